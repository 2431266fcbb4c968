/*
 * Menu page with two buttons that open the note pages. When the page is created, it loads its
 * layout, initializes the two note page objects and registers them under the names
 * "NotaFinanciera" and "NotaCredito". Each click handler later shows the page by that same name,
 * so the registered names and the shown names must match. A click first checks that
 * _varglobals._numcaja is non-empty; if it is empty, the handler shows an asynchronous message and
 * waits for msgbox_result before it ends. _initialize must run before _b4xpage_created, because
 * the page objects are created in _class_globals.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class menunotas extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Cache of this class's sub methods, shared by all instances and loaded by the first instance
     * that initializes.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ButtonWrapper _btn_notas = null;
    public ButtonWrapper _btn_financieras = null;
    /**
     * Financial-note page object, created in _class_globals and then initialized and registered in
     * _b4xpage_created.
     */
    public notafinanciera _objnotafinaciera = null;
    public notacredito _objnotacredito = null;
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
    /**
     * Creates the BA wrapper only once per instance; if ba is already set, only the globals step
     * below runs again.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "tech.dravomex.menunotas");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as the
        // class_globals event. Either way the fields are allocated before the page is used.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", menunotas.class).invoke(this, new Object[] {null});
        } else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Loads the MenuNotas layout into the root, then initializes each note page before _addpage
     * registers it. The click handlers pass these same names to _showpage.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("MenuNotas",ba);
_objnotafinaciera._initialize(ba);
_b4xpages._addpage(ba,"NotaFinanciera",_objnotafinaciera);
_objnotacredito._initialize(ba);
_b4xpages._addpage(ba,"NotaCredito",_objnotacredito);
return "";
}
/**
 * Starts a resumable sub and runs it at once; the call returns when the sub finishes or pauses at
 * WaitFor.
 */
public void  _btn_financieras_click() throws Exception{
ResumableSub_btn_financieras_Click rsub = new ResumableSub_btn_financieras_Click(this);
rsub.resume(ba, null);
}
/**
 * States: 0 moves to the check at 1, 3 shows the page, 5 shows the message and pauses, 7 resumes
 * after the message is dismissed, and 6 ends at -1.
 */
public static class ResumableSub_btn_financieras_Click extends BA.ResumableSub {
public ResumableSub_btn_financieras_Click(tech.dravomex.menunotas parent) {
this.parent = parent;
}
tech.dravomex.menunotas parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// the page opens only while a cash register is open
this.state = 5;
// For example, an empty _numcaja has length 0 and goes to state 5, while any non-empty value goes
// to state 3.
if (parent._varglobals._numcaja.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._b4xpages._showpage(ba,"NotaFinanciera");
 if (true) break;
;

case 5:
this.state = 6;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
// State 7 is set before return, so when msgbox_result arrives, resume continues at case 7, which
// only finishes; the dialog result is not read.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
;
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Same flow as _btn_financieras_click, but it shows the NotaCredito page.
 */
public void  _btn_notas_click() throws Exception{
ResumableSub_btn_notas_Click rsub = new ResumableSub_btn_notas_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_notas_Click extends BA.ResumableSub {
public ResumableSub_btn_notas_Click(tech.dravomex.menunotas parent) {
this.parent = parent;
}
tech.dravomex.menunotas parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// the page opens only while a cash register is open
this.state = 5;
if (parent._varglobals._numcaja.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._b4xpages._showpage(ba,"NotaCredito");
 if (true) break;
;

case 5:
this.state = 6;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
;
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Allocates the wrappers and both page objects; _b4xpage_created depends on these existing before
 * it calls _initialize on them.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_btn_notas = new ButtonWrapper();
_btn_financieras = new ButtonWrapper();
_objnotafinaciera = new notafinanciera();
_objnotacredito = new notacredito();
return "";
}
/**
 * Returns this instance so the result can be passed on directly.
 */
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;}
/**
 * Records the sender, then routes only B4XPAGE_CREATED by name; any other sub name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}

/**
 * Handler named after the msgbox_result event that the click subs wait for; its body does nothing.
 */
public void  _msgbox_result() throws Exception{
}
}
