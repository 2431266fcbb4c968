/*
 * A page that processes one electronic document. The caller fills _numdoc and _tipo. The send
 * button then passes both to a docelectronica instance, which loads the data and generates the
 * electronic invoice, and the page shows _pn_block while this runs. Status changes come back
 * through callSub: SETESTADO writes the label and hides the block panel, ACTIVARCONTINGENCIA
 * leaves only the contingency button enabled, and CONTINGENCIACONVERTIDA closes the page.
 * _initialize must run first, because it creates ba and runs _class_globals, which allocates every
 * view wrapper.
 */
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class procesarelectronica
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {
    /**
     * Static, so every instance shares one sub table; it is loaded from this class's methods on
     * the first initialization and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public docelectronica _el = null;
    public tipocomprobante._tipo_comprobante _tipo = null;
    public String _numdoc = "";
    public ButtonWrapper _btn_enviar = null;
    public ButtonWrapper _btn_impresion = null;
    public ButtonWrapper _btn_contingencia = null;
    public LabelWrapper _lb_estado = null;
    public PanelWrapper _pn_block = null;
    public PanelWrapper _pn_procesar = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public subscomunes _subscomunes = null;
    public varglobals _varglobals = null;
    public excelrapido _excelrapido = null;
    public mailparserxml _mailparserxml = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public situacioncomprobante _situacioncomprobante = null;
    public tipocodigo _tipocodigo = null;
    public tipocomprobante _tipocomprobante = null;
    public tipodocumentoreferencia _tipodocumentoreferencia = null;
    public tipoexoneracion _tipoexoneracion = null;
    public tipoidentificacion _tipoidentificacion = null;
    public tipoimpuesto _tipoimpuesto = null;
    public tipolinea _tipolinea = null;
    public tipomensaje _tipomensaje = null;
    public tipootroscargos _tipootroscargos = null;
    public validatedata _validatedata = null;
    public codigoreferencia _codigoreferencia = null;
    public codigosdescuento _codigosdescuento = null;
    public codigotarifa _codigotarifa = null;
    public codinstitucionexo _codinstitucionexo = null;
    public condicionpago _condicionpago = null;
    public condicionventa _condicionventa = null;
    public errorhandler _errorhandler = null;
    public factoresiva _factoresiva = null;
    public fomafarmaceutica _fomafarmaceutica = null;
    public gessaref _gessaref = null;
    public mediopago _mediopago = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only when absent, so a repeated _initialize keeps the existing BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.procesarelectronica");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode _class_globals is invoked reflectively, and otherwise it is raised as an
        // event; either branch resets every field to a fresh value.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.procesarelectronica.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Disables send and print and leaves contingency enabled, then hides _pn_block so that the
 * contingency button can actually be clicked.
 */
public String  _activarcontingencia() throws Exception{
_btn_enviar.setEnabled(__c.False);
_btn_impresion.setEnabled(__c.False);
_btn_contingencia.setEnabled(__c.True);
_pn_block.setVisible(__c.False);
return "";
}
public String  _b4xpage_appear() throws Exception{
return "";
}
/**
 * The resumable sub ends during the first resume call with False, so the returned wrapper always
 * carries False and the close request is refused.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(tech.dravomex.procesarelectronica parent) {
this.parent = parent;
}
tech.dravomex.procesarelectronica parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// the page refuses to be closed by the user
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

default:
if (false) break;
}
}
}
}
/**
 * LoadLayout binds the layout's views to the matching wrapper fields, so the buttons, label and
 * panels are usable only after this runs.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("procesarelectronica",ba);
return "";
}
public String  _btn_contingencia_click() throws Exception{
_el._setcontingencia();
return "";
}
public String  _btn_enviar_click() throws Exception{
_send();
return "";
}
public String  _btn_impresion_click() throws Exception{
return "";
}
/**
 * Replaces each view field with a new, unbound wrapper; _numdoc is empty until the caller assigns
 * it.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_el = new tech.dravomex.docelectronica();
_tipo = new tech.dravomex.tipocomprobante._tipo_comprobante();
_numdoc = "";
_btn_enviar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_impresion = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_contingencia = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb_estado = new anywheresoftware.b4a.objects.LabelWrapper();
_pn_block = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_procesar = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _contingenciaconvertida() throws Exception{
_b4xpages._closepage(ba,this);
return "";
}
/**
 * The starting button state has only send enabled; any exception is stored and logged rather than
 * thrown.
 */
public String  _init() throws Exception{
try {
_btn_enviar.setEnabled(__c.True);
_btn_impresion.setEnabled(__c.False);
_btn_contingencia.setEnabled(__c.False);
} catch (Exception e) {
ba.setLastException(e);
__c.LogImpl("5131661830","",0);
}
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;}

/**
 * _el is initialized with this page as its parent before its fields are set, then loads data and
 * generates the invoice. _pn_block is shown afterwards, and _setestado or _activarcontingencia
 * hide it again.
 */
public String  _send() throws Exception{
_el._initialize(ba,this);
_el._facturainterno = _numdoc;
_el._tipodocumentoprocesar = _tipo;
_el._loaddata();
_el._generarfacturaelectronica();
_pn_block.setVisible(__c.True);
return "";
}
/**
 * Does the same as _send, but also sets _contmode, shows the block panel, waits for sendconti and
 * then notifies the sender.
 */
public void  _send2(Object _sender) throws Exception{
ResumableSub_Send2 rsub = new ResumableSub_Send2(this,_sender);
rsub.resume(this.ba, null);
}
public static class ResumableSub_Send2 extends BA.ResumableSub {
public ResumableSub_Send2(tech.dravomex.procesarelectronica parent,Object _sender) {
this.parent = parent;
this._sender = _sender;
}
tech.dravomex.procesarelectronica parent;
Object _sender;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
// The normal path runs states 0, 1, 3, 6 and then 7; an exception raised in state 3 jumps to state
// 5, which logs it and continues to state 6.
this.state = 1;
parent._el._initialize(ba,parent);
parent._el._facturainterno = parent._numdoc;
parent._el._tipodocumentoprocesar = parent._tipo;
parent._el._loaddata();
parent._el._generarfacturaelectronica();
parent._el._contmode = parent.__c.True;
break;

case 1:
// errors from here on continue at state 5
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
parent._pn_block.setVisible(parent.__c.True);
break;

case 5:
this.state = 6;
this.catchState = 0;
parent.__c.LogImpl("5131203082","",0);
break;

case 6:
this.state = -1;
this.catchState = 0;
// Suspends the sub until a sendconti event is raised; execution resumes in state 7.
parent.__c.WaitFor("sendconti", ba, this, null);
this.state = 7;
return;

case 7:
this.state = -1;
// Queues a delayed call to ContiSend on the sender after the wait ends, rather than calling it
// directly.
parent.__c.CallSubDelayed(ba,_sender,"ContiSend");
break;

default:
break;
}
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates; otherwise
            // execution jumps to the handler state and the exception is recorded.
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Shows the new status text and hides _pn_block, which _send had made visible.
 */
public String  _setestado(String _estado) throws Exception{
_lb_estado.setText(BA.ObjectToCharSequence(_estado));
_pn_block.setVisible(__c.False);
return "";
}
public void  _sendconti() throws Exception{
}
/**
 * Dispatches only four subs by name, after storing the sender in senderHolder; any other name
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender must be stored before dispatch so that the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ACTIVARCONTINGENCIA"))
	return _activarcontingencia();
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "CONTINGENCIACONVERTIDA"))
	return _contingenciaconvertida();
if (BA.fastSubCompare(sub, "SETESTADO"))
	return _setestado((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
