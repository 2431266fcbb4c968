package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import it.norvatro.xnGrid.b4aGrid;

/**
 * Billing page. The fields keep the page's state between events, and _inprocess blocks most
 * actions while a process is running.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public b4aGrid _gridfacturados = null;
    public PanelWrapper _pn_grid_art = null;
    public PanelWrapper _pn_grid_facturado = null;
    public Map _mapcliente = null;
    public b4xfloattextfield _txt_cant = null;
    public b4xfloattextfield _txt_cod = null;
    public b4xfloattextfield _txt_precio = null;
    public double _cant = 0.0;
    public LabelWrapper _lb_cliente = null;
    public String _nf = "";
    public boolean _inprocess = false;
    public String _nombretiquete = "";
    public EditTextWrapper _txtcantbot = null;
    public boolean _modonota = false;
    public String _temptable = "";
    public String _comentario = "";
    public Map _mapzonas = null;
    public ButtonWrapper _btn_comanda = null;
    public comboboxplusl _sp_zonas = null;

public String  _b4xpage_appear() throws Exception{
SQL.CursorWrapper _te = null;
int _i = 0;
Phone.PhoneWakeState.PartialLock(ba);
subscomunes._loadconfig(ba);
// A client code set elsewhere is loaded once and then cleared. "-1" is the marker set when this
// page opens the Clientes page, so it is cleared without loading anything.
if ((varglobals._codclientelink).equals("-1") == false && varglobals._codclientelink.length()>0) { 
_getcliente(varglobals._codclientelink);
varglobals._codclientelink = "";
 };
if ((varglobals._codclientelink).equals("-1")) { 
varglobals._codclientelink = "";
 };
if (varglobals._activarpreciomanual) { 
_txt_precio._mbase.setVisible(true);
 }else {
_txt_precio._mbase.setVisible(false);
 };
subscomunes._impresora_vincular(ba);
if (varglobals._modorestaurante) { 
if (varglobals._modozonas) { 
_btn_comanda.setVisible(true);
 }else {
_btn_comanda.setVisible(false);
 };
 }else {
// Zone mode only applies in restaurant mode, so it is switched off here for every other mode.
varglobals._modozonas = false;
if (varglobals._facturacionbigmode == false) { 
_pn_grid_art.setVisible(true);
_pn_grid_art.setLeft(Common.DipToCurrent(5));
_pn_grid_art.setWidth(Common.PerXToCurrent(40.0F,ba));
_pn_grid_art.setTop(Common.PerYToCurrent(12.0F,ba));
_pn_grid_art.setHeight(Common.PerYToCurrent(63.0F,ba));
_pn_grid_facturado.setLeft(Common.PerXToCurrent(40.0F,ba)+Common.DipToCurrent(10));
_pn_grid_facturado.setWidth(Common.PerXToCurrent(35.0F,ba));
 }else {
_pn_grid_art.setVisible(false);
 };
 };
_txt_cod._setnextfield(_txt_cant);
_txt_cant._setnextfield(_txt_cant);
_txt_precio._setnextfield(_txt_precio);
if (varglobals._modoreemplazo == false) { 
// Without replacement mode, the invoice and key values are reset to "0" so earlier values do not
// carry over.
varglobals._modoreemplazofactura = BA.NumberToString(0);
varglobals._modoreemplazoclave = BA.NumberToString(0);
 };
if (varglobals._modozonas == false && _modonota == false && varglobals._modorestaurante) { 
_sp_zonas._setvisible(false);
 };
// Zones are loaded only once, while the combo is still empty
if (varglobals._modozonas && _sp_zonas._getitems().getSize()==0) { 
_mapzonas.Clear();
if (varglobals._istelefono) { 
_sp_zonas._setexpandedheight(Common.PerYToCurrent(75.0F,ba));
 }else {
_sp_zonas._setexpandedheight(Common.PerYToCurrent(65.0F,ba));
 };
// The map links each zone name to its "servicio" value. The combo lists the same names in name
// order, so index 0 is the first name alphabetically.
_te = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),varglobals._bd_getsqldatos(ba).ExecQuery("select * from zonas order by nombre"));
for (_i = 0; _i <= _te.getRowCount()-1; _i++) {
_te.setPosition(_i);
_mapzonas.Put(_te.GetString("nombre"),_te.GetString("servicio"));
_sp_zonas._additems(_te.GetString("nombre"),Colors.Black,true);
}
_te.Close();
_sp_zonas._setvisible(true);
// The first zone becomes the current NF, and the billed grid is reloaded for it.
_sp_zonas._setselectedindex(0);
_nf = _sp_zonas._getselectedvalue();
_recargargridfacturado();
 };
if (varglobals._simplificado == false) { 
subscomunes._checkactividad(ba);
 };
if (_modonota) { 
_sp_zonas._setvisible(false);};
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
public boolean  _b4xpage_keypress(int _keycode) throws Exception{
Common.LogImpl("523986177",BA.NumberToString(_keycode),0);
// Keyboard shortcuts; only the reprint works while a process is running
if (_keycode==158) { 
if (_inprocess == false) { 
_eliminarlinea_teclado();};
 };
if (_keycode==151) { 
if (_inprocess == false) { 
_btn_procesar_click();};
 };
if (_keycode==131) { 
subscomunes._reprintlast(ba);
 };
if (_keycode==113) { 
if (_inprocess == false) { 
_btn_cliente_click();};
 };
// Returning true marks every key as handled, including keys without a shortcut.
return true;
}
public String  _b4xpage_menuclick(String _item) throws Exception{
SQL.CursorWrapper _c = null;
int _i = 0;
_gridfacturados.SelectClear();
if (_inprocess == false) { 
// Only "F1" and "F2" change the NF. Any other item still reloads the client for the current NF.
switch (BA.switchObjectToInt(_item,"F1","F2")) {
case 0: {
_nf = "F1";
_recargargridfacturado();
 break; }
case 1: {
_nf = "F2";
_recargargridfacturado();
 break; }
}
;
// With "limit 1" the loop below runs at most once, and it reads only the first billed row of this
// NF.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+_temptable+" where NF=? limit 1",new String[]{_nf}));
for (_i = 0; _i <= _c.getRowCount()-1; _i++) {
_c.setPosition(0);
if (_i==0) { 
_getcliente(_c.GetString("CodCliente"));
// A cash sale can carry a ticket name different from the default client
if ((_c.GetString("CodCliente")).equals(BA.NumberToString(0)) && (_c.GetString("Cliente")).equals("Cliente Contado")==false) { 
_nombretiquete = _c.GetString("Cliente");
_lb_cliente.setText(BA.ObjectToCharSequence(_c.GetString("Cliente")));
_mapcliente.Put("Cliente",_nombretiquete);
 };
 };
}
// If the NF has no lines, the client falls back to code "0".
if (_c.getRowCount()==0) { 
_getcliente(BA.NumberToString(0));
 };
 };
return "";
}
public String  _botonera(PanelWrapper _bombo) throws Exception{
ColorDrawable _cddr = null;
int _tamanoboton = 0;
int _yy = 0;
int _mx = 0;
BitmapDrawable _bvn = null;
BitmapDrawable _bvn1 = null;
BitmapDrawable _bvn2 = null;
int _cc = 0;
int _i = 0;
int _j = 0;
ButtonWrapper _sotdd = null;
StateListDrawable _bgdr = null;
ButtonWrapper _sertdzero = null;
StateListDrawable _btdr = null;
ButtonWrapper _sertt = null;
StateListDrawable _bjdr = null;
ButtonWrapper _btnc = null;
StateListDrawable _btdc = null;
ButtonWrapper _btnmas = null;
StateListDrawable _btdmas = null;
ButtonWrapper _btnb = null;
StateListDrawable _btdb = null;
ButtonWrapper _btns = null;
StateListDrawable _btds = null;
_cddr = new ColorDrawable();
if (varglobals._istelefono) { 
// On a phone the cells are a little larger. For example, a 500 px panel gives 108 px cells on a
// phone and 100 px on a tablet.
_tamanoboton = (int) ((_bombo.getHeight()/(double)4.6));
 }else {
_tamanoboton = (int) ((_bombo.getHeight()/(double)5));
 };
// Offsets that center the keypad inside the panel
_yy = (int) ((_bombo.getHeight()/(double)2)-(_tamanoboton*5/(double)2));
// The keypad is 4 cells wide and 5 tall. For example, a 600x500 panel with 100 px cells gives _yy
// = 250 - 250 = 0 and _mx = 300 - 200 = 100.
_mx = (int) ((_bombo.getWidth()/(double)2)-(_tamanoboton*4/(double)2));
_bvn = new BitmapDrawable();
_bvn.Initialize(Common.LoadBitmap(File.getDirAssets(),"small_green_button.png").getObject());
_bvn.setGravity(Gravity.FILL);
_bvn1 = new BitmapDrawable();
_bvn1.Initialize(Common.LoadBitmap(File.getDirAssets(),"small_green_button.png").getObject());
_bvn1.setGravity(Gravity.FILL);
_bvn2 = new BitmapDrawable();
_bvn2.Initialize(Common.LoadBitmap(File.getDirAssets(),"small_green_button.png").getObject());
_bvn2.setGravity(Gravity.FILL);
_cddr.Initialize(Colors.ARGB(255,0,150,136),10);
_cc = 0;
// Digits 1 to 9 in a 3x3 grid
for (_i = 1; _i <= 3; _i++) {
for (_j = 0; _j <= 2; _j++) {
_sotdd = new ButtonWrapper();
_sotdd.Initialize(ba,"botonera");
_cc = _cc+1;
// Each tag pairs the key with the quantity field, and the shared "botonera" event reads both.
// Digit keys carry an Integer, while the other keys carry a String.
_sotdd.setTag(new Object[]{_cc,_txtcantbot.getObject()});
_sotdd.setText(BA.ObjectToCharSequence(Integer.valueOf(_cc)));
_bgdr = new StateListDrawable();
_bgdr.Initialize();
_bgdr.AddState(-android.R.attr.state_enabled,_bvn.getObject());
_bgdr.AddState(android.R.attr.state_pressed,_cddr.getObject());
_sotdd.setTextSize(14.0F);
_sotdd.setTypeface(TypefaceWrapper.MONOSPACE);
_sotdd.setGravity(Gravity.CENTER);
_sotdd.setTextColor(Colors.White);
_sotdd.setBackground(_bgdr.getObject());
_bombo.AddView(_sotdd.getObject(),_j*_tamanoboton+Common.DipToCurrent(0)+_mx,(_i-1)*_tamanoboton+Common.DipToCurrent(0)+_yy,_tamanoboton,_tamanoboton);
}
}
_sertdzero = new ButtonWrapper();
_btdr = new StateListDrawable();
_btdr.Initialize();
_btdr.AddState(-android.R.attr.state_enabled,_bvn.getObject());
_btdr.AddState(android.R.attr.state_pressed,_cddr.getObject());
_sertdzero.Initialize(ba,"botonera");
_sertdzero.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
_sertdzero.setTag(new Object[]{"0",_txtcantbot.getObject()});
_sertdzero.setBackground(_btdr.getObject());
_sertdzero.setTextSize(14.0F);
_sertdzero.setTextColor(Colors.White);
_sertdzero.setGravity(Gravity.FILL);
// Bottom row (row 3): "." in column 0, 0 in column 1 and C in column 2. These cells are 1 dip
// smaller and offset by 1 dip.
_bombo.AddView(_sertdzero.getObject(),(_tamanoboton+Common.DipToCurrent(1))+_mx,(_tamanoboton*3)+Common.DipToCurrent(1)+_yy,_tamanoboton-Common.DipToCurrent(1),_tamanoboton-Common.DipToCurrent(1));
_sertt = new ButtonWrapper();
_bjdr = new StateListDrawable();
_bjdr.Initialize();
_bjdr.AddState(-android.R.attr.state_enabled,_bvn.getObject());
_bjdr.AddState(android.R.attr.state_pressed,_cddr.getObject());
_sertt.Initialize(ba,"botonera");
_sertt.setTag(new Object[]{".",_txtcantbot.getObject()});
_sertt.setText(BA.ObjectToCharSequence("."));
_sertt.setBackground(_bjdr.getObject());
_sertt.setTextSize(16.0F);
_sertt.setTextColor(Colors.White);
_sertt.setGravity(Gravity.FILL);
_bombo.AddView(_sertt.getObject(),Common.DipToCurrent(1)+_mx,(_tamanoboton*3)+Common.DipToCurrent(1)+_yy,_tamanoboton-Common.DipToCurrent(1),_tamanoboton-Common.DipToCurrent(1));
_btnc = new ButtonWrapper();
_btdc = new StateListDrawable();
_btdc.Initialize();
_btdc.AddState(-android.R.attr.state_enabled,_bvn.getObject());
_btdc.AddState(android.R.attr.state_pressed,_cddr.getObject());
_btnc.Initialize(ba,"botonera");
_btnc.setText(BA.ObjectToCharSequence("C"));
_btnc.setTag(new Object[]{"C",_txtcantbot.getObject()});
_btnc.setBackground(_btdc.getObject());
_btnc.setGravity(Gravity.FILL);
_btnc.setTextSize(14.0F);
_btnc.setTextColor(Colors.White);
_bombo.AddView(_btnc.getObject(),(_tamanoboton*2+Common.DipToCurrent(1))+_mx,(_tamanoboton*3)+Common.DipToCurrent(1)+_yy,_tamanoboton-Common.DipToCurrent(1),_tamanoboton-Common.DipToCurrent(1));
_btnmas = new ButtonWrapper();
_btdmas = new StateListDrawable();
_btdmas.Initialize();
_btdmas.AddState(-android.R.attr.state_enabled,_bvn1.getObject());
_btdmas.AddState(android.R.attr.state_pressed,_cddr.getObject());
_btnmas.Initialize(ba,"botonera");
_bvn1.setGravity(Gravity.FILL);
_btnmas.setText(BA.ObjectToCharSequence("+"));
_btnmas.setTag(new Object[]{"+",_txtcantbot.getObject()});
_btnmas.setBackground(_btdmas.getObject());
_btnmas.setTextSize(15.0F);
_btnmas.setTextColor(Colors.White);
_btnmas.setGravity(Gravity.FILL);
// "+" sits in column 3 and is two cells tall, covering rows 0 and 1.
_bombo.AddView(_btnmas.getObject(),(_tamanoboton*3+Common.DipToCurrent(1))+_mx,Common.DipToCurrent(1)+_yy,_tamanoboton,_tamanoboton*2);
_btnb = new ButtonWrapper();
_btdb = new StateListDrawable();
_btdb.Initialize();
_btdb.AddState(-android.R.attr.state_enabled,_bvn1.getObject());
_btdb.AddState(android.R.attr.state_pressed,_cddr.getObject());
_btnb.Initialize(ba,"botonera");
_bvn1.setGravity(Gravity.FILL);
if (varglobals._istelefono) { 
_btnb.setText(BA.ObjectToCharSequence("B"));
 }else {
_btnb.setText(BA.ObjectToCharSequence("Bono"));
 };
_btnb.setTag(new Object[]{"B",_txtcantbot.getObject()});
_btnb.setBackground(_btdb.getObject());
_btnb.setTextSize(15.0F);
_btnb.setTextColor(Colors.White);
_btnb.setGravity(Gravity.FILL);
// The voucher key sits in column 3, covering rows 2 and 3.
_bombo.AddView(_btnb.getObject(),(_tamanoboton*3+Common.DipToCurrent(1))+_mx,(_tamanoboton*2)+Common.DipToCurrent(1)+_yy,_tamanoboton,_tamanoboton*2);
if (varglobals._modozonas && _modonota == false) { 
_btns = new ButtonWrapper();
_btds = new StateListDrawable();
_btds.Initialize();
_btds.AddState(-android.R.attr.state_enabled,_bvn2.getObject());
_btds.AddState(android.R.attr.state_pressed,_cddr.getObject());
_btns.Initialize(ba,"botonera");
_bvn2.setGravity(Gravity.FILL);
if (varglobals._istelefono) { 
_btns.setText(BA.ObjectToCharSequence("Separa"));
 }else {
_btns.setText(BA.ObjectToCharSequence("Separa Cuenta"));
 };
_btns.setTag(new Object[]{"Separa",_txtcantbot.getObject()});
_btns.setBackground(_btds.getObject());
_btns.setTextSize(15.0F);
_btns.setTextColor(Colors.White);
_btns.setGravity(Gravity.FILL);
// In zone mode an extra row is added at row 4. It spans three columns and is 1.2 cells tall.
_bombo.AddView(_btns.getObject(),Common.DipToCurrent(1)+_mx,(_tamanoboton*4)+Common.DipToCurrent(1)+_yy,_tamanoboton*3,(int) (_tamanoboton*1.2));
// The panel grows by 10% on each call in zone mode, so repeated calls keep enlarging it.
_bombo.setHeight((int) (_bombo.getHeight()*1.1));
 };
return "";
}
public void  _botonera_click() throws Exception{
new ResumableSub_botonera_click(this).resume(ba, null);
}
public String  _btn_add_click() throws Exception{
// Non-numeric quantities are ignored without a message. The text is trimmed and checked again
// before the line is added.
if (Common.IsNumber(_txt_cant._gettext())) { 
_cant = Double.parseDouble(_txt_cant._gettext());
_txt_cant._settext(_txt_cant._gettext().trim());
_txt_cant._settext(_txt_cant._gettext().replace("..","."));
if (Common.IsNumber(_txt_cant._gettext())) { 
_agregarlinea(false);
 };
 };
return "";
}
public String  _btn_add_cliente_click() throws Exception{
// Marks that Clientes was opened from here, so the page's appear handler clears the marker instead
// of loading a client.
varglobals._codclientelink = "-1";
b4xpages._showpage(ba,"Clientes");
return "";
}
public String  _btn_add_comment_click() throws Exception{
InputDialog _dialog = null;
int _result = 0;
_dialog = new InputDialog();
_dialog.setInputType(1);
_dialog.setInput(_comentario);
_result = _dialog.Show("Agregar Observacion","Aviso","Agregar","Cancelar","Eliminar",ba,(Bitmap) Common.Null);
// "Agregar" stores the input and "Eliminar" clears the comment. "Cancelar" leaves the comment
// unchanged.
switch (BA.switchObjectToInt(_result,DialogResponse.POSITIVE,DialogResponse.NEGATIVE,DialogResponse.CANCEL)) {
case 0: {
_comentario = _dialog.getInput();
 break; }
case 1: {
_comentario = "";
 break; }
}
;
Common.LogImpl("525821199",_comentario,0);
return "";
}
}
