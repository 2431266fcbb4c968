package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public Map _maparticulo = null;
    public Map _mapcliente = null;
    public b4xfloattextfield _txt_cant = null;
    public b4xfloattextfield _txt_cod = null;
    public b4xfloattextfield _txt_precio = null;
    public EditTextWrapper _txt_search = null;
    public LabelWrapper _lb_cliente = null;
    public EditTextWrapper _txt_descuento = null;
    public IME _ime = null;
    public IME _imelock = null;
    public EditTextWrapper _txt_search_clientes = null;
    public ButtonWrapper _btn_cliente = null;
    public ButtonWrapper _btn_add_cliente = null;
    public ButtonWrapper _btn_clear = null;
    public EditTextWrapper _txt_tranferencia = null;
    public EditTextWrapper _txt_efectivo = null;
    public EditTextWrapper _txt_tarjeta = null;
    public EditTextWrapper _txt_sinpe = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
    public String _cclienteload = "";
    public EditTextWrapper _txt_efectivo_dolares = null;
    public ButtonWrapper _btn_c_1 = null;
    public ButtonWrapper _btn_c_2 = null;
    public ButtonWrapper _btn_c_3 = null;
    public boolean _modonota = false;
    public Reflection _re = null;
    public SpinnerWrapper _sp_fact1 = null;
    public Map _mapzonas = null;
    public PanelWrapper _pn_base_separa = null;
    public ButtonWrapper _btn_cambiarmesa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_combinarlineas = null;
    public ButtonWrapper _btn_lineas = null;
    public ButtonWrapper _btn_prefactura = null;
    public subscomunes _subscomunes = null;
    public varglobals _varglobals = null;
    public b4xpages _b4xpages = null;

/**
 * Runs page creation as a resumable sub so it can wait for the HTTP lookup without blocking.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(tech.dravomex.facturacion parent, B4XViewWrapper _root) {
this.parent = parent;
this._root1 = _root;
}
tech.dravomex.facturacion parent;
B4XViewWrapper _root1;
b4xpagesmanager._b4amenuitem _mi = null;
httpjob _job = null;
JSONParser _json1 = null;
Map _m = null;
List _l = null;
int _i = 0;
int step127;
int limit127;

/**
 * Each case is one step; state -1 ends the sub, and a wait returns and later re-enters here at the
 * saved state.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Root must be set before any LoadLayout call below.
parent._root = _root1;
parent._mapcliente.Initialize();
parent._maparticulo.Initialize();
subscomunes._loadconfig(ba);
if (true) break;

case 1:
//C
this.state = 21;
if (parent._varglobals._modorestaurante ==Common.True) {
this.state = 3;
}else {
this.state = 14;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//C
this.state = 9;
if (parent._varglobals._istelefono ==Common.True) {
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
parent._root.LoadLayout("facturacionrestamini",ba);
if (true) break;

case 8:
//C
this.state = 9;
parent._root.LoadLayout("facturacionresta",ba);
if (true) break;

case 9:
//C
this.state = 12;
// The split-bill panel fills the screen and stays hidden until needed; it is set up only in zone
// mode when _modonota is false.
if (parent._varglobals._modozonas ==Common.True && parent._modonota==Common.False) {
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
parent._btn_cambiarmesa.setVisible(Common.True);
parent._chk_combinarlineas.setVisible(Common.True);
parent._pn_base_separa.setLeft(((int)(0)));
parent._pn_base_separa.setTop(((int)(0)));
parent._pn_base_separa.setWidth(Common.PerXToCurrent((float) (100),ba));
parent._pn_base_separa.setHeight(Common.PerYToCurrent((float) (100),ba));
parent._pn_base_separa.LoadLayout("separacuenta",ba);
parent._pn_base_separa.setVisible(Common.False);
// Lines left in a split bill go back to their own invoice number
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update facturatemp set NF=Separa,Separa='' where Separa <>'' and Separa <> '0'");
if (true) break;

case 12:
//C
this.state = 21;
if (true) break;

case 14:
//C
this.state = 15;
// Outside restaurant mode zones are forced off, so state 38 always takes the non-zone branch.
parent._varglobals._modozonas =Common.False;
parent._root.LoadLayout("Facturacion2",ba);
if (true) break;

case 15:
//C
this.state = 20;
if (parent._modonota==Common.True) {
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
//C
this.state = 20;
parent._sp_fact1.setVisible(Common.False);
if (true) break;

case 19:
//C
this.state = 20;
// The spinner gets options 1 to 3 only when _modonota is false; otherwise it is hidden.
parent._sp_fact1.Add("1");
parent._sp_fact1.Add("2");
parent._sp_fact1.Add("3");
if (true) break;

case 20:
//C
this.state = 21;
if (true) break;

case 21:
//C
this.state = 26;
// With _controlmanual true no key listeners are attached.
if (parent._varglobals._controlmanual ==Common.True) {
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
//C
this.state = 26;
if (true) break;

case 25:
//C
this.state = 26;
// Hardware key listeners for the code, quantity, price and search fields
parent._re.Target = (Object)(parent._txt_cod._gettextfield().getObject());
parent._re.SetOnKeyListener(ba,"onKey");
parent._re.RunMethod2("setFocusable","True","java.lang.boolean");
parent._re.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
parent._re.Target = (Object)(parent._txt_cant._gettextfield().getObject());
parent._re.SetOnKeyListener(ba,"onKey1");
parent._re.RunMethod2("setFocusable","True","java.lang.boolean");
parent._re.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
parent._re.Target = (Object)(parent._txt_precio._gettextfield().getObject());
parent._re.SetOnKeyListener(ba,"onKey2");
parent._re.RunMethod2("setFocusable","True","java.lang.boolean");
parent._re.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
parent._re.Target = (Object)(parent._txt_search.getObject());
parent._re.SetOnKeyListener(ba,"onKey3");
parent._re.RunMethod2("setFocusable","True","java.lang.boolean");
parent._re.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
if (true) break;

case 26:
//C
this.state = 33;
// With _modonota true the client controls are locked, and in restaurant mode the three c buttons
// are disabled too.
if (parent._modonota==Common.True) {
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
if (true) break;

case 29:
//C
this.state = 32;
if (parent._varglobals._modorestaurante ==Common.True) {
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
parent._btn_c_1.setEnabled(Common.False);
parent._btn_c_2.setEnabled(Common.False);
parent._btn_c_3.setEnabled(Common.False);
if (true) break;

case 32:
//C
this.state = 33;
parent._btn_add_cliente.setEnabled(Common.False);
parent._btn_clear.setEnabled(Common.False);
parent._lb_cliente.setEnabled(Common.False);
parent._chk_apartado.setVisible(Common.False);
parent._chk_credito.setVisible(Common.False);
parent._btn_cliente.setVisible(Common.False);
parent._btn_prefactura.setVisible(Common.False);
if (true) break;

case 33:
//C
this.state = 34;
parent._gridloadarticulos();
parent._gridloadfacturado();
parent._gridloadclientes();
if (true) break;

case 34:
//C
this.state = 37;
if (parent._varglobals._modorestaurante ==Common.True) {
this.state = 36;
}if (true) break;

case 36:
//C
this.state = 37;
parent._gridloadlineas();
parent._btn_lineas.setVisible(Common.True);
if (true) break;

case 37:
//C
this.state = 38;
// Initialized again after the grid loads, so the page starts with an empty article map.
parent._maparticulo.Initialize();
// Two IME objects with different event prefixes: the payment fields raise IME events, while the
// client search and discount fields raise IMELock events; the tags set below tell the fields apart
// inside those handlers.
parent._ime.Initialize("IME");
parent._imelock.Initialize("IMELock");
parent._ime.AddHandleActionEvent(parent._txt_efectivo.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_tranferencia.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_tarjeta.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_sinpe.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_efectivo_dolares.getObject(),ba);
parent._txt_search_clientes.setTag((Object)("BusquedaClientes"));
parent._txt_descuento.setTag((Object)("Descuento"));
parent._txt_search.setTag((Object)("Busqueda"));
parent._imelock.AddHandleActionEvent(parent._txt_search_clientes.getObject(),ba);
parent._imelock.AddHandleActionEvent(parent._txt_descuento.getObject(),ba);
parent._txt_cod._tag = (Object)("Cod");
parent._txt_cant._tag = (Object)("Cant");
parent._txt_precio._tag = (Object)("Precio");
_mi = b4xpages._addmenuitem(ba,parent,"F1");
_mi.AddToBar =Common.True;
_mi.Bitmap = subscomunes._fontawesometobitmap(ba,"F1",(float) (20),B4XViewWrapper.XUI.Color_White);
b4xpages._settitle(ba,parent,"Facturacion - "+"F1");
_mi = b4xpages._addmenuitem(ba,parent,"F2");
_mi.AddToBar =Common.True;
_mi.Bitmap = subscomunes._fontawesometobitmap(ba,"F2",(float) (20),B4XViewWrapper.XUI.Color_White);
parent._agregarestilos();
if (true) break;

case 38:
//C
this.state = 47;
if (parent._varglobals._modozonas ==Common.True) {
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
//C
this.state = 47;
parent._btn_c_1.setVisible(Common.False);
parent._btn_c_2.setVisible(Common.False);
parent._btn_c_3.setVisible(Common.False);
parent._mapzonas.Clear();
if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//C
this.state = 46;
if (parent._varglobals._modorestaurante ==Common.True && parent._modonota==Common.False) {
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 46;
parent._btn_c_1.setVisible(Common.True);
parent._btn_c_2.setVisible(Common.True);
parent._btn_c_3.setVisible(Common.True);
if (true) break;

case 46:
//C
this.state = 47;
if (true) break;

case 47:
//C
this.state = 52;
// A preset client code takes precedence over reloading the current client.
if (parent._cclienteload.length()>0) {
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
//C
this.state = 52;
parent._getcliente(parent._cclienteload);
if (true) break;

case 51:
//C
this.state = 52;
parent._reloadcliente();
if (true) break;

case 52:
//C
this.state = 75;
// The activity lookup runs only until correct1.inf has been written
if (Common.File.Exists(parent._varglobals._getsafedir(ba),"correct1.inf")==Common.False) {
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
if (true) break;

case 55:
//try
this.state = 74;
// Any exception from here to state 73, including a parse failure or an entry with no "estado"
// (equals on null), goes to state 73, which only clears the handler, so correct1.inf is not
// written and the lookup runs again on the next page creation.
this.catchState = 73;
this.state = 57;
if (true) break;

case 57:
//C
this.state = 58;
this.catchState = 73;
_job = new httpjob();
_job._initialize(ba,"EX",parent);
_job._download("https://api.hacienda.go.cr/fe/ae?identificacion="+parent._varglobals._cedula);
_job._getrequest().setTimeout((int) (5000));
// Returns here; when jobdone arrives, resume continues at state 76 with the finished job in
// result[0].
Common.WaitFor("jobdone", ba, this, null);
this.state = 76;
return;

case 76:
//C
this.state = 58;
_job = (httpjob) result[0];
if (true) break;

case 58:
//if
this.state = 71;
// When the job fails nothing is written, so the check repeats on the next creation.
if (_job._success) {
this.state = 60;
}else {
this.state = 70;
}if (true) break;

case 60:
//C
this.state = 61;
Common.LogImpl("519202238",_job._getstring(),0);
_json1 = new JSONParser();
_json1.Initialize(_job._getstring());
_m = new Map();
_m = _json1.NextObject();
_l = new List();
_l = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_m.Get((Object)("actividades")))));
if (true) break;

case 61:
//for
this.state = 68;
step127 = 1;
limit127 = (int) (_l.getSize()-1);
_i = 0 ;
this.state = 77;
if (true) break;

case 77:
//C
this.state = 68;
// This form handles either step sign; with step 1 and limit size-1, i runs from 0 to size-1, so
// three activities give i = 0, 1, 2.
if ((step127 > 0 && _i <= limit127) || (step127 < 0 && _i >= limit127)) this.state = 63;
if (true) break;

case 78:
//C
this.state = 77;
_i = ((int)(0 + _i + step127)) ;
if (true) break;

case 63:
//C
this.state = 64;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_l.Get(_i)));
if (true) break;

case 64:
//if
this.state = 67;
// A match leads to an empty state, so "A" entries do not change what follows.
if ((_m.Get((Object)("estado"))).equals((Object)("A"))) {
this.state = 66;
}if (true) break;

case 66:
//C
this.state = 67;
if (true) break;

case 67:
//C
this.state = 78;
if (true) break;

case 68:
//C
this.state = 71;
// Reached after the loop whatever the "estado" values were; with an empty "actividades" list the
// limit is -1, the loop body never runs and the file is still written.
Common.File.WriteString(parent._varglobals._getsafedir(ba),"correct1.inf","1");
if (true) break;

case 70:
//C
this.state = 71;
if (true) break;

case 71:
//C
this.state = 74;
if (true) break;

case 73:
//C
this.state = 74;
this.catchState = 0;
if (true) break;

case 74:
//C
this.state = 75;
this.catchState = 0;
if (true) break;

case 75:
//C
this.state = -1;
if (true) break;
}
}
       catch (Exception e0) {
// A catchState of zero means no handler is active, so the exception is rethrown; otherwise the
// machine jumps to the handler state and records the exception.
if (catchState == 0) throw e0;
this.state = catchState;
ba.setLastException(e0);}
    }
}
}
}
