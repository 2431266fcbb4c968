/*
 * Runs an accounts-receivable collection page: it lists cxc rows in a flexgrid, filtered by search
 * text, a date range, layaway versus credit and whether paid-off rows are shown, and lets the user
 * tick rows and pay them. Ticking a row runs ReadTotal, which checks the selection and keeps the
 * sum of ticked balances in the Tag of lb_total_pagar. btn_cobrar reads that Tag, spreads the
 * typed amount over the ticked rows in grid order, updates cxc, inserts pagos rows under one
 * receipt number, then prints, reloads and re-totals. Every method reads grid cells by fixed
 * column index, so the column order set in B4XPage_Created is shared state. _initialize must run
 * before the page is shown, because btn_cobrar opens the ProcesarElectronicaCXC page that it
 * registers.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4XPages page object. Handlers named _view_event are found by name through htSubs. callSub
 * answers only B4XPage_Created directly.
 */
public class cobros extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static, so it is shared by every instance of the page. It is filled by loadHtSubs on the
	 * first initialization only, and later instances reuse it.
	 */
	private static  HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * Grid column indices used everywhere: 0 check, 1 Factura, 2 Consecutivo (or Factura in
	 * simplified mode), 5 Cedula, 6 Cliente, 8 Saldo, 9 CodCliente, 10 Clave, 11 the Ver Pagos
	 * button. Reordering columns means changing every _getcellvalue index in this class.
	 */
	public flexgrid _tb_cobros = null;
	public EditTextWrapper _txt_buscador = null;
	/**
	 * Its text is the formatted total. Its Tag holds the numeric total that btn_cobrar and
	 * txt_monto_textchanged compare against.
	 */
	public LabelWrapper _lb_total_pagar = null;
	public SpinnerWrapper _sp_pago = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_apartado = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_credito = null;
	public EditTextWrapper _txt_monto = null;
	public PanelWrapper _pn_cobros = null;
	public ButtonWrapper _btn_cobrar = null;
	public LabelWrapper _lb_resta = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_canceladas = null;
	public anotherdatepicker _txt_hasta = null;
	public anotherdatepicker _txt_desde = null;
	public LabelWrapper _lb_vencidas = null;
	public LabelWrapper _lb_total_vencidas = null;
	public LabelWrapper _lb_aldia = null;
	public LabelWrapper _lb_total_aldia = null;
	/**
	 * Registered as the AbonosCXC page in B4XPage_Created. The grid's button column sets
	 * _selcxcview on it before showing it.
	 */
	public abonoscxc _objabonoscxc = null;
	/**
	 * Registered as ProcesarElectronicaCXC in _initialize. btn_cobrar sets _numdoc and _tipo on it
	 * before calling _init and _send.
	 */
	public procesarelectronica _objprocesarelectronica = null;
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
 * Creates the BA once per instance and reuses the static sub map. It then runs _class_globals,
 * directly by reflection in shell mode or as the class_globals event otherwise. This must happen
 * before any view field is used.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "tech.dravomex.cobros");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Either way _class_globals runs and creates fresh wrappers for the view fields.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", cobros.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Runs each time the page is shown. It reloads the grid the same way the Filtrar button does, so
 * the list is refreshed after returning from AbonosCXC.
 */
public String  _b4xpage_appear() throws Exception{
_btn_filtrar_click();
_subscomunes._impresora_vincular(ba);
return "";
}
/**
 * Sets up the page once: loads the layout, defines the grid columns, fills the payment spinner,
 * adds the toolbar item and registers the AbonosCXC page.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("cobros",ba);
// The order of these names fixes the column indices that every other method uses.
_tb_cobros._setcolsname(new String[]{"Check","Factura","Consecutivo","Fecha","Vence","Cedula","Cliente","Total","Saldo","CodCliente","Clave","Ver Pagos"});
// DipToCurrent scales dip to pixels for the screen. Columns 9 (CodCliente) and 10 (Clave) get
// width 0, so they are hidden but still hold values that the pagos insert reads.
_tb_cobros._setcolswidth(new int[]{__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (75)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (180)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (120)),(int) (0),(int) (0),__c.DipToCurrent((int) (120))});
_tb_cobros._setcolstype(new int[]{_tb_cobros._typecheck,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typestring,_tb_cobros._typebutton});
_tb_cobros._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
_recargargridcxc();
// In simplified mode the "Consecutivo" column is hidden
if (_varglobals._simplificado) {
_tb_cobros._setcolwidth(2,(int) (0));};
_b4xpages._settitle(ba,this,"Cuentas por Cobrar");
// These exact strings are matched in btn_cobrar. An item not in that match leaves Efectivo,
// Tarjeta, Transferencia and Sinpe all at 0 in the pagos row.
_sp_pago.Add("Efectivo");
_sp_pago.Add("Tarjeta");
_sp_pago.Add("Transferencia");
_sp_pago.Add("Sinpe");
_recargargridcxc();
b4xpagesmanager._b4amenuitem _menuitem = null;
// Tag "F1" is shown on the bar. _b4xpage_menuclick ignores the tag and always opens AbonosCXC.
_menuitem = _b4xpages._addmenuitem(ba,this,"F1");
_menuitem.AddToBar = __c.True;
// The glyph comes from _fontawesometobitmap at size 20, drawn in white.
_menuitem.Bitmap = (Object)(_fontawesometobitmap(BA.ObjectToString(__c.Chr((int) (0xf1c4))),(float) (20),(Object)(__c.Colors.White)));
// The abonos page is initialized before it is registered, so showing AbonosCXC later finds a ready
// page.
_objabonoscxc._initialize(ba);
_b4xpages._addpage(ba,"AbonosCXC",(Object)(_objabonoscxc));
return "";
}
/**
 * Logs every key code and returns True for every key, not only F1.
 */
public boolean  _b4xpage_keypress(int _keycode) throws Exception{
__c.LogImpl("554722561",BA.NumberToString(_keycode),0);
// 131 = F1: reprint the last document
if (_keycode==131) { 
_subscomunes._reprintlast(ba);};
// consume key
if (true) return __c.True;
return false;
}
/**
 * Any menu item, whatever its tag, opens the payments page.
 */
public String  _b4xpage_menuclick(String _tag) throws Exception{
_b4xpages._showpage(ba,"AbonosCXC");
return "";
}
/**
 * The resumable sub runs until its first message box. It then returns, and the rest continues when
 * the box is closed.
 */
public void  _btn_cobrar_click() throws Exception{
ResumableSub_btn_cobrar_Click rsub = new ResumableSub_btn_cobrar_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the payment flow. Each state value is one step. A step that calls WaitFor sets
 * the state to continue at, then returns, and resume is called again with the dialog result.
 * Locals live in fields so they survive these pauses.
 */
public static class ResumableSub_btn_cobrar_Click extends BA.ResumableSub {
public ResumableSub_btn_cobrar_Click(cobros parent) {
this.parent = parent;
}
cobros parent;
int _result = 0;
int _i = 0;
SQL.CursorWrapper _cursor1 = null;
String _n = "";
double _tt = 0;
double _total = 0;
String _tp = "";
double _efectivo = 0;
double _transferencia = 0;
double _sinpe = 0;
double _tarjeta = 0;
int _j = 0;
/**
 * Start and limit pairs for the three For loops. They live in fields because the loops can pause
 * inside a wait.
 */
int step18;
int limit18;
int step37;
int limit37;
int step69;
int limit69;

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
// the cash register must be open
this.state = 4;
// An empty caja number shows a message. When it is closed, the state after the wait returns
// without anything else being resumed, so no payment is made.
if (parent._varglobals._numcaja.length()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 61;
return;
case 61:
this.state = 4;
return;

case 4:
this.state = 7;
// A non-numeric amount ends the flow before the confirmation, without any message.
if (parent.__c.IsNumber(parent._txt_monto.getText())==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) return ;
if (true) break;

case 7:
this.state = 8;
// Confirmation showing the amount with at most two decimals. Only Si returns
// DialogResponse.POSITIVE.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea aplicar este monto a las facturas seleccionadas? ("+parent.__c.NumberFormat(Double.parseDouble(parent._txt_monto.getText()),(int) (1),(int) (2))+")"),BA.ObjectToCharSequence("Eliminar"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 62;
return;
case 62:
this.state = 8;
_result = (Integer) result[0];
if (true) break;

case 8:
this.state = 11;
// Any answer other than Si (No or dismissing the box) ends the flow here.
if (_result!=parent.__c.DialogResponse.POSITIVE) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) return ;
if (true) break;

case 11:
this.state = 14;
if (parent.__c.IsNumber(parent._txt_monto.getText())==parent.__c.False) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto debe ser un numero valido"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 14;
if (true) return ;
 if (true) break;

case 14:
this.state = 15;
// The amount text is replaced by its absolute value, so a typed -200 is treated as 200 from here
// on.
parent._txt_monto.setText(BA.ObjectToCharSequence(parent.__c.Abs(Double.parseDouble(parent._txt_monto.getText()))));
if (true) break;

case 15:
this.state = 18;
// Compares against the numeric Tag set by ReadTotal, not the label text. Example: Tag 5000 and
// amount 6000 shows the message and stops.
if (BA.ObjectToNumber(parent._lb_total_pagar.getTag())<Double.parseDouble(parent._txt_monto.getText())) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto a pagar no puede ser mayor a las facturas a cancelar"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 18;
if (true) return ;
 if (true) break;

case 18:
this.state = 19;
// The yyyy-MM-dd format makes DateTime.Date produce the same text format that the date columns are
// compared in.
parent.__c.DateTime.setDateFormat("yyyy-MM-dd");
_cursor1 = new SQL.CursorWrapper();
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Cobros from numconsecutivos"));
if (true) break;

case 19:
// next receipt number
this.state = 22;
// Each pass reads row 0 and adds 1, formatted without decimals or grouping, so a stored 41 gives
// "42". With no row in numconsecutivos, _n stays "" and that value is used for the receipt.
step18 = 1;
limit18 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 65;
if (true) break;

case 65:
this.state = 22;
if ((step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18)) this.state = 21;
if (true) break;

case 66:
this.state = 65;
_i = ((int)(0 + _i + step18)) ;
if (true) break;

case 21:
this.state = 66;
_cursor1.setPosition((int) (0));
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor1.GetString("Cobros"))+1,(int) (1),(int) (0),(int) (0),parent.__c.False);
if (true) break;

case 22:
this.state = 23;
_cursor1.Close();
_tt = 0;
// _total is the amount still to distribute. _tt becomes the part applied to the current row.
_total = Double.parseDouble(parent._txt_monto.getText());
parent.__c.DateTime.setDateFormat("yyyy-MM-dd");
_tp = "Abono";
if (true) break;

case 23:
// apply the amount to each selected invoice
this.state = 60;
// Rows are visited in grid order, so earlier ticked rows are paid in full first.
step37 = 1;
limit37 = (int) (parent._tb_cobros._getrowcount()-1);
_i = (int) (0) ;
this.state = 67;
if (true) break;

case 67:
this.state = 60;
if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) this.state = 25;
if (true) break;

case 68:
this.state = 67;
_i = ((int)(0 + _i + step37)) ;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 59;
// Unticked rows fall through to the next index unchanged.
if (BA.ObjectToBoolean(parent._tb_cobros._getcellvalue(_i,(int) (0)))==parent.__c.True) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
// Worked case: amount 700 with ticked balances 300 then 500. Row one gets Cancelacion with _tt
// 300, leaving 400. Row two gets Abono with _tt 400, leaving 0. Any later ticked row gets Abono
// with _tt 0 but still gets a pagos row.
if (BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)))<=_total) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
// the balance is paid off completely
this.state = 34;
_tp = "Cancelacion";
_total = _total-BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)));
_tt = BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)));
// The balance is set to the text '0', matching the "0" check in ReadTotal.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxc set saldo='0' where factura=?",parent.__c.ArrayToList(new Object[]{BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (1)))}));
 if (true) break;

case 33:
// partial payment with the remaining amount
this.state = 34;
_tp = "Abono";
_tt = _total;
_total = 0;
// Subtracts _tt inside the SQL, so the stored balance becomes saldo minus this row's share.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxc set saldo=saldo-"+BA.NumberToString(_tt)+" where factura=?",parent.__c.ArrayToList(new Object[]{BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (1)))}));
 if (true) break;

case 34:
this.state = 35;
// Reset for each row, so only the selected method's column is nonzero.
_efectivo = 0;
_transferencia = 0;
_sinpe = 0;
_tarjeta = 0;
if (true) break;

case 35:
this.state = 44;
// The column gets the full typed amount from txt_monto, not this row's share _tt, for every ticked
// row.
switch (BA.switchObjectToInt(parent._sp_pago.getSelectedItem(),"Efectivo","Transferencia","Sinpe","Tarjeta")) {
case 0: {
this.state = 37;
if (true) break;
}
case 1: {
this.state = 39;
if (true) break;
}
case 2: {
this.state = 41;
if (true) break;
}
case 3: {
this.state = 43;
if (true) break;
}
}
if (true) break;

case 37:
this.state = 44;
_efectivo = Double.parseDouble(parent._txt_monto.getText());
 if (true) break;

case 39:
this.state = 44;
_transferencia = Double.parseDouble(parent._txt_monto.getText());
 if (true) break;

case 41:
this.state = 44;
_sinpe = Double.parseDouble(parent._txt_monto.getText());
 if (true) break;

case 43:
this.state = 44;
_tarjeta = Double.parseDouble(parent._txt_monto.getText());
 if (true) break;

case 44:
this.state = 45;
// SaldoAnterior is the grid's Saldo, which is not reloaded during the loop, so it is the balance
// before this payment. Saldo is that minus _tt. Consecutivo comes from column 2, which is Factura
// in simplified mode. Every row of one click shares receipt _n and the current caja.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Efectivo ,Tarjeta ,Transferencia ,Sinpe,Caja) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",parent.__c.ArrayToList(new Object[]{_n,parent.__c.DateTime.Time(parent.__c.DateTime.getNow()),parent.__c.DateTime.Date(parent.__c.DateTime.getNow()),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (1))),BA.NumberToString(_tt),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (9))),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (6))),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (5))),parent._sp_pago.getSelectedItem(),_tp,BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (8))),BA.NumberToString(BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)))-_tt),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (10))),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (2))),BA.NumberToString(_efectivo),BA.NumberToString(_tarjeta),BA.NumberToString(_transferencia),BA.NumberToString(_sinpe),parent._varglobals._numcaja}));
if (true) break;

case 45:
// a fully paid layaway is sent as an electronic document
this.state = 58;
// Needs both the Apartado mode and a row that was fully paid in this pass.
if (parent._rb_apartado.getChecked() && (_tp).equals("Cancelacion")) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
// These two updates use the separate invoice database. Enviada 0 and today's date are written
// before the document is processed.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturainfo set Enviada=?,Fecha=? where Factura=?",parent.__c.ArrayToList(new Object[]{BA.NumberToString(0),parent.__c.DateTime.Date(parent.__c.DateTime.getNow()),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (1)))}));
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturadet set Fecha=? where Factura=?",parent.__c.ArrayToList(new Object[]{parent.__c.DateTime.Date(parent.__c.DateTime.getNow()),BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (1)))}));
// _cursor1 is reused here. With limit 1 the inner loop runs at most once, and it does not run when
// facturainfo has no row for this invoice.
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select * from facturainfo where Factura=? limit 1",new String[]{BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (1)))}));
if (true) break;

case 48:
this.state = 57;
step69 = 1;
limit69 = (int) (_cursor1.getRowCount()-1);
_j = (int) (0) ;
this.state = 69;
if (true) break;

case 69:
this.state = 57;
if ((step69 > 0 && _j <= limit69) || (step69 < 0 && _j >= limit69)) this.state = 50;
if (true) break;

case 70:
this.state = 69;
_j = ((int)(0 + _j + step69)) ;
if (true) break;

case 50:
this.state = 51;
_cursor1.setPosition(_j);
parent._objprocesarelectronica._numdoc = BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (1)));
if (true) break;

case 51:
// customer code "0" means a ticket instead of an invoice
this.state = 56;
if ((_cursor1.GetString("CodCliente")).equals("0")) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
// A ticket is used when CodCliente is "0". Any other value gives a factura electronica.
parent._objprocesarelectronica._tipo = parent._tipocomprobante._tiquete_electronico(ba);
 if (true) break;

case 55:
this.state = 56;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._factura_electronica(ba);
 if (true) break;

case 56:
this.state = 70;
// The processing page is shown and sending starts. This sub does not wait, so the loop goes on to
// the next row at once.
parent._b4xpages._showpage(ba,"ProcesarElectronicaCXC");
parent._objprocesarelectronica._init();
parent._objprocesarelectronica._send();
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
this.state = 68;
if (true) break;

case 60:
this.state = -1;
// Closes whichever cursor was opened last: the counter cursor, or the last facturainfo cursor.
_cursor1.Close();
// The counter is saved only once, after all rows, which is why every pagos row of this click has
// the same number.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update numconsecutivos set Cobros='"+_n+"'");
parent._subscomunes._impresora_imprimir(ba,"Recibo",_n,parent.__c.False);
// The reload unticks every row, so the ReadTotal after it finds a total of 0 and disables the
// amount, spinner and button.
parent._recargargridcxc();
parent._readtotal();
if (true) break;

}
}
}
}
/**
 * Export starts a resumable sub that first asks what to do with the report.
 */
public String  _btn_exportar_cxc_click() throws Exception{
_generarexcelcxc();
return "";
}
public String  _btn_filtrar_click() throws Exception{
_recargargridcxc();
return "";
}
public String  _btn_pagos_click() throws Exception{
return "";
}
public String  _btn_pagos_filtrar_click() throws Exception{
return "";
}
public String  _btn_pagos_filtrar_longclick() throws Exception{
return "";
}
/**
 * Showing or hiding paid-off rows reloads the grid, which also clears every tick.
 */
public String  _chk_canceladas_checkedchange(boolean _checked) throws Exception{
_recargargridcxc();
return "";
}
/**
 * Gives each view and page field a fresh object. The date pickers and the two page objects still
 * need their own initialization elsewhere (pages in _initialize and B4XPage_Created).
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tb_cobros = new flexgrid();
_txt_buscador = new EditTextWrapper();
_lb_total_pagar = new LabelWrapper();
_sp_pago = new SpinnerWrapper();
_rb_apartado = new CompoundButtonWrapper.RadioButtonWrapper();
_rb_credito = new CompoundButtonWrapper.RadioButtonWrapper();
_txt_monto = new EditTextWrapper();
_pn_cobros = new PanelWrapper();
_btn_cobrar = new ButtonWrapper();
_lb_resta = new LabelWrapper();
_objabonoscxc = new abonoscxc();
_objprocesarelectronica = new procesarelectronica();
_chk_canceladas = new CompoundButtonWrapper.CheckBoxWrapper();
_txt_hasta = new anotherdatepicker();
_txt_desde = new anotherdatepicker();
_lb_vencidas = new LabelWrapper();
_lb_total_vencidas = new LabelWrapper();
_lb_aldia = new LabelWrapper();
_lb_total_aldia = new LabelWrapper();
return "";
}
/**
 * Draws the text with the FontAwesome font onto a 32x32 dip panel canvas and returns the result as
 * a bitmap for the menu bar.
 */
public B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(String _text,float _fontsize,Object _color) throws Exception{
B4XViewWrapper _v = null;
B4XCanvas _c = null;
B4XViewWrapper.B4XFont _font = null;
B4XCanvas.B4XRect _r = null;
B4XViewWrapper.B4XBitmapWrapper _b = null;
// A new XUI replaces the one from _class_globals on every call.
_xui = new B4XViewWrapper.XUI();
_v = _xui.CreatePanel(ba,"");
_v.SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.DipToCurrent((int) (32)),__c.DipToCurrent((int) (32)));
_c = new B4XCanvas();
_c.Initialize(_v);
_font = _xui.CreateFontAwesome(_fontsize);
_r = _c.MeasureText(_text,_font);
// text centered vertically in the 32dip square
_c.DrawText(ba,_text,(float) (_c.getTargetRect().getCenterX()),(int) (_c.getTargetRect().getCenterY()-_r.getHeight()/(double)2-_r.getTop()),_font,(int)(BA.ObjectToNumber(_color)),BA.getEnumFromString(Paint.Align.class,"CENTER"));
_b = new B4XViewWrapper.B4XBitmapWrapper();
_b = _c.CreateBitmap();
// The bitmap is taken before Release frees the canvas.
_c.Release();
if (true) return _b;
return null;
}
/**
 * Report export. It runs as a resumable sub because it waits for the user's choice.
 */
public void  _generarexcelcxc() throws Exception{
ResumableSub_GenerarExcelCXC rsub = new ResumableSub_GenerarExcelCXC(this);
rsub.resume(ba, null);
}
/**
 * Builds the column map and filter for excelrapido, asks whether to open or send the report, and
 * calls _crearexcelbasico unless the user cancels.
 */
public static class ResumableSub_GenerarExcelCXC extends BA.ResumableSub {
public ResumableSub_GenerarExcelCXC(cobros parent) {
this.parent = parent;
}
cobros parent;
Map _mapcolumnas = null;
List _listtotalizables = null;
String _filtros = "";
int _tipo = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Keys and values are the same names here, so each cxc column keeps its name in the sheet.
_mapcolumnas = new Map();
_mapcolumnas.Initialize();
_mapcolumnas.Put((Object)("Factura"),(Object)("Factura"));
_mapcolumnas.Put((Object)("Cedula"),(Object)("Cedula"));
_mapcolumnas.Put((Object)("CodCliente"),(Object)("CodCliente"));
_mapcolumnas.Put((Object)("Nombre"),(Object)("Nombre"));
_mapcolumnas.Put((Object)("Fecha"),(Object)("Fecha"));
_mapcolumnas.Put((Object)("Hora"),(Object)("Hora"));
_mapcolumnas.Put((Object)("Tipo"),(Object)("Tipo"));
_mapcolumnas.Put((Object)("Total"),(Object)("Total"));
_mapcolumnas.Put((Object)("Saldo"),(Object)("Saldo"));
if (true) break;

case 1:
this.state = 4;
// Clave and Consecutivo are exported only outside simplified mode.
if (parent.__c.Not(parent._varglobals._simplificado)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mapcolumnas.Put((Object)("Clave"),(Object)("Clave"));
_mapcolumnas.Put((Object)("Consecutivo"),(Object)("Consecutivo"));
 if (true) break;

case 4:
this.state = 5;
_listtotalizables = new List();
_listtotalizables.Initialize();
// columns 7 and 8 (Total, Saldo) are summed
_listtotalizables.AddAll(parent.__c.ArrayToList(new int[]{(int) (7),(int) (8)}));
// Each value passes through escaparLiteral because it is placed in the SQL text. Due to the
// parentheses, Factura = text matches without the date range, while the Cedula and Nombre matches
// need Fecha within Desde and Hasta.
_filtros = ("((Cedula like '%"+parent.escaparLiteral(parent._txt_buscador.getText())+"%'  or Nombre like '%"+parent.escaparLiteral(parent._txt_buscador.getText())+"%'  or Cedula = '"+parent.escaparLiteral(parent._txt_buscador.getText())+"') And Fecha between '"+parent.escaparLiteral(parent.__c.DateTime.Date(parent._txt_desde._getdate()))+"' and '"+parent.escaparLiteral(parent.__c.DateTime.Date(parent._txt_hasta._getdate()))+"')  or Factura = '"+parent.escaparLiteral(parent._txt_buscador.getText())+"'");
// If the result is none of the three codes, _tipo stays 0 and the report is opened.
_tipo = (int) (0);
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea realizar con el reporte?"),BA.ObjectToCharSequence("Cuentas por Cobrar"),"Abrir","Cancelar","Enviar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
// -1 positive (open), -2 negative (send), -3 cancel
this.state = 12;
switch (BA.switchObjectToInt(_result,-1,-2,-3)) {
case 0: {
this.state = 7;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
}
if (true) break;

case 7:
this.state = 12;
_tipo = (int) (0);
 if (true) break;

case 9:
this.state = 12;
_tipo = (int) (1);
 if (true) break;

case 11:
this.state = 12;
_tipo = (int) (-1);
 if (true) break;

case 12:
this.state = 15;
// Only Cancelar (-1) skips building the report.
if (_tipo!=-1) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent._excelrapido._crearexcelbasico(ba,"ReporteCXC","CXC",_mapcolumnas,"cxc",_listtotalizables,_filtros,parent.__c.False,_tipo);
 if (true) break;

case 15:
this.state = -1;
if (true) break;

}
}
}
}
/**
 * Doubles every single quote so the text stays one SQL string literal, for example a'b becomes
 * a''b. null gives "".
 */
private String escaparLiteral(String texto) {
return texto == null ? "" : texto.replace("'", "''");
}
/**
 * Registers the electronic processing page here, so it exists before any payment can call
 * _showpage on it.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_objprocesarelectronica._initialize(this.ba);
_b4xpages._addpage(this.ba,"ProcesarElectronicaCXC",(Object)(_objprocesarelectronica));
return this;
}
/**
 * Switching between layaway and credit changes the Tipo filter, so the grid is reloaded and all
 * ticks are cleared.
 */
public String  _rb_apartado_checkedchange(boolean _checked) throws Exception{
_recargargridcxc();
return "";
}
public String  _rb_credito_checkedchange(boolean _checked) throws Exception{
_recargargridcxc();
return "";
}
/**
 * Starts the selection check. It pauses only while a warning box is open.
 */
public void  _readtotal() throws Exception{
ResumableSub_ReadTotal rsub = new ResumableSub_ReadTotal(this);
rsub.resume(ba, null);
}
/**
 * Walks every grid row. Zero-balance rows are unticked, and ticked rows are kept only if they
 * share one Cedula (credit mode) or are the first ticked row (layaway mode). The Saldo of kept
 * rows is summed, then shown in lb_total_pagar, and the payment controls are enabled or disabled.
 */
public static class ResumableSub_ReadTotal extends BA.ResumableSub {
public ResumableSub_ReadTotal(cobros parent) {
this.parent = parent;
}
cobros parent;
String _ced = "";
boolean _apt = false;
double _tt = 0;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _ced is the Cedula of the first kept ticked row. _apt marks that a ticked row was already kept
// in layaway mode.
_ced = "";
_apt = parent.__c.False;
_tt = 0;
if (true) break;

case 1:
this.state = 54;
step3 = 1;
limit3 = (int) (parent._tb_cobros._getrowcount()-1);
_i = (int) (0) ;
this.state = 61;
if (true) break;

case 61:
this.state = 54;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 62:
this.state = 61;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 53;
if (parent._rb_apartado.getChecked()) { 
this.state = 6;
}else {
this.state = 33;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// rows without balance cannot be selected
this.state = 10;
// Compares text, so only a Saldo stored exactly as "0" is unticked.
if ((BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (8)))).equals(BA.NumberToString(0))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._tb_cobros._setcellvalue(_i,(int) (0),parent.__c.False);
 if (true) break;

case 10:
this.state = 31;
if (BA.ObjectToBoolean(parent._tb_cobros._getcellvalue(_i,(int) (0)))==parent.__c.True) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// only one layaway can be selected at a time
this.state = 30;
// After the first ticked row sets _apt, every later ticked row is unticked. In this mode the
// Cedula branch therefore runs only for the first ticked row, which always takes the empty-_ced
// path.
if (_apt) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 30;
parent._tb_cobros._setcellvalue(_i,(int) (0),parent.__c.False);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Apartados solo de manera individual"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 30;
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 29;
if (_ced.length()>0) { 
this.state = 20;
}else {
this.state = 28;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 26;
// A row whose Cedula differs from the first kept row is unticked and not added.
if ((_ced).equals(BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (5))))) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_tt = _tt+BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)));
 if (true) break;

case 25:
this.state = 26;
parent._tb_cobros._setcellvalue(_i,(int) (0),parent.__c.False);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe seleccionar factura de un mismo cliente o cedula"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 26;
if (true) break;

case 26:
this.state = 29;
if (true) break;

case 28:
this.state = 29;
_ced = BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (5)));
_tt = _tt+BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)));
 if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 31;
// Reached for every ticked row in layaway mode, including the first.
_apt = parent.__c.True;
 if (true) break;

case 31:
this.state = 53;
if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 37;
// Same zero-balance rule as in layaway mode.
if ((BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (8)))).equals(BA.NumberToString(0))) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
parent._tb_cobros._setcellvalue(_i,(int) (0),parent.__c.False);
 if (true) break;

case 37:
this.state = 52;
if (BA.ObjectToBoolean(parent._tb_cobros._getcellvalue(_i,(int) (0)))==parent.__c.True) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
// all selected invoices must belong to the same customer
this.state = 51;
// The first ticked row fixes _ced. Later ticked rows must match it.
if (_ced.length()>0) { 
this.state = 42;
}else {
this.state = 50;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if ((_ced).equals(BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (5))))) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_tt = _tt+BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)));
 if (true) break;

case 47:
this.state = 48;
parent._tb_cobros._setcellvalue(_i,(int) (0),parent.__c.False);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe seleccionar factura de un mismo cliente o cedula"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 65;
return;
case 65:
this.state = 48;
if (true) break;

case 48:
this.state = 51;
if (true) break;

case 50:
this.state = 51;
_ced = BA.ObjectToString(parent._tb_cobros._getcellvalue(_i,(int) (5)));
_tt = _tt+BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i,(int) (8)));
 if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 62;
if (true) break;

case 54:
this.state = 55;
// Text is grouped with up to two decimals, so 1234.5 shows as 1,234.5. The Tag keeps the raw
// double for later comparisons.
parent._lb_total_pagar.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(_tt,(int) (1),(int) (2),(int) (0),parent.__c.True)));
parent._lb_total_pagar.setTag((Object)(_tt));
if (true) break;

case 55:
this.state = 60;
// Both branches clear the amount and the remainder. Only a positive total enables input and the
// Cobrar button.
if (_tt>0) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
this.state = 60;
parent._lb_resta.setText(BA.ObjectToCharSequence(""));
parent._txt_monto.setText(BA.ObjectToCharSequence(""));
parent._txt_monto.setEnabled(parent.__c.True);
parent._btn_cobrar.setEnabled(parent.__c.True);
parent._sp_pago.setEnabled(parent.__c.True);
 if (true) break;

case 59:
this.state = 60;
parent._lb_resta.setText(BA.ObjectToCharSequence(""));
parent._txt_monto.setText(BA.ObjectToCharSequence(""));
parent._txt_monto.setEnabled(parent.__c.False);
parent._btn_cobrar.setEnabled(parent.__c.False);
parent._sp_pago.setEnabled(parent.__c.False);
 if (true) break;

case 60:
this.state = -1;
if (true) break;

}
}
}
}
/**
 * Rebuilds the grid from cxc and fills the overdue and on-time counters and sums. It resets the
 * total to 0 and disables Cobrar, which drops any earlier ticks.
 */
public String  _recargargridcxc() throws Exception{
SQL.CursorWrapper _versaldos = null;
int _i = 0;
double _totalvenc = 0;
int _cantvenc = 0;
double _totalaldia = 0;
int _cantaldia = 0;
String _punto = "";
String _filtros = "";

__c.DateTime.setDateFormat("yyyy-MM-dd");
_lb_total_pagar.setText(BA.ObjectToCharSequence("0"));
_lb_total_pagar.setTag((Object)(0));
_btn_cobrar.setEnabled(__c.False);
_tb_cobros._clearrows();
_versaldos = new SQL.CursorWrapper();
__c.DateTime.setDateFormat("yyyy-MM-dd");
// Layaway mode shows only Tipo Apartado. Credit mode shows every other Tipo.
if (_rb_apartado.getChecked()) { 
_filtros = " and Tipo='Apartado' ";
 }else {
_filtros = " and Tipo <> 'Apartado' ";
 };
// hide paid-off accounts unless requested
if (_chk_canceladas.getChecked()==__c.False) { 
_filtros = _filtros + " and Saldo>0 ";
 };
// Returns at most 100 rows. The search text matches Nombre as a substring and Cedula or Factura
// exactly, and the dates are compared as yyyy-MM-dd text. An empty search text gives LIKE '%%',
// which matches any non-null name.
_versaldos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from cxc where (Nombre like ? or Cedula = ? or Factura = ?)  and Fecha between ? and ?"+_filtros+" limit 100",new String[]{"%"+_txt_buscador.getText()+"%",_txt_buscador.getText(),_txt_buscador.getText(),__c.DateTime.Date(_txt_desde._getdate()),__c.DateTime.Date(_txt_hasta._getdate())}));
_totalvenc = 0;
_cantvenc = 0;
_totalaldia = 0;
_cantaldia = (int) (0);
// Column 2 shows Factura in simplified mode, where Consecutivo is also hidden.
if (_varglobals._simplificado) { 
_punto = "Factura";}
else {
_punto = "Consecutivo";};
final int limit16 = (int) (_versaldos.getRowCount()-1);
for (_i = 0 ; _i <= limit16 ; _i = _i + 1 ) {
_versaldos.setPosition(_i);
// Each row starts unticked. The last argument is passed to flexgrid as True.
_tb_cobros._addrow(new Object[]{(Object)(__c.False),(Object)(_versaldos.GetString("Factura")),(Object)(_versaldos.GetString(_punto)),(Object)(_versaldos.GetString("Fecha")),(Object)(_versaldos.GetString("Vence")),(Object)(_versaldos.GetString("Cedula")),(Object)(_versaldos.GetString("Nombre")),(Object)(_versaldos.GetString("Total")),(Object)(_versaldos.GetString("Saldo")),(Object)(_versaldos.GetString("CodCliente")),(Object)(_versaldos.GetString("Clave")),(Object)("Ver Pagos")}, (boolean)(__c.True));
// overdue rows are highlighted in red
if (__c.DateTime.DateParse(_versaldos.GetString("Vence"))<__c.DateTime.getNow()) { 
_tb_cobros._setcellcustomize(_i,(int) (1),__c.Colors.Red,__c.Colors.White,_xui.CreateDefaultFont((float) (12)));
_cantvenc = (int) (_cantvenc+1);
// Saldo must be numeric text, because parseDouble throws on empty or non-numeric values.
_totalvenc = _totalvenc+Double.parseDouble(_versaldos.GetString("Saldo"));
 }else {
_cantaldia = (int) (_cantaldia+1);
_totalaldia = _totalaldia+Double.parseDouble(_versaldos.GetString("Saldo"));
 };
}
_lb_aldia.setText(BA.ObjectToCharSequence(_cantaldia));
_lb_total_aldia.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_totalaldia,(int) (1),(int) (2),(int) (0),__c.True)));
_lb_vencidas.setText(BA.ObjectToCharSequence(_cantvenc));
_lb_total_vencidas.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_totalvenc,(int) (1),(int) (2),(int) (0),__c.True)));
_versaldos.Close();
return "";
}
/**
 * Check-column clicks re-total the selection. Button-column clicks pass the row's Factura to the
 * payments page and show it. Clicks on other columns do nothing.
 */
public String  _tb_cobros_cellclick(int _row,int _column) throws Exception{
switch (BA.switchObjectToInt(_tb_cobros._gettypecol(_column),_tb_cobros._typecheck,_tb_cobros._typebutton)) {
case 0: {
_readtotal();
break; }
case 1: {
_objabonoscxc._selcxcview = BA.ObjectToString(_tb_cobros._getcellvalue(_row,(int) (1)));
_b4xpages._showpage(ba,"AbonosCXC");
 break; }
}
;
return "";
}
/**
 * Every keystroke in the search box runs a new query and clears all ticks.
 */
public String  _txt_buscador_textchanged(String _old,String _new) throws Exception{
_recargargridcxc();
return "";
}
/**
 * A date change does not reload the grid. The new range applies on the next reload, for example
 * Filtrar or a search keystroke.
 */
public String  _txt_desde_datechanged(long _date) throws Exception{
return "";
}
public String  _txt_hasta_datechanged(long _date) throws Exception{
return "";
}
/**
 * Shows what would remain of the total. With Tag 1000, typing 250 shows 750. Typing 1200 shows the
 * warning text, and non-numeric input shows "?".
 */
public String  _txt_monto_textchanged(String _old,String _new) throws Exception{
if (__c.IsNumber(_new)) { 
if (Double.parseDouble(_new)>BA.ObjectToNumber(_lb_total_pagar.getTag())) { 
_lb_resta.setText(BA.ObjectToCharSequence("DIGITE MONTO MENOR"));
 }else {
_lb_resta.setText(BA.ObjectToCharSequence(__c.NumberFormat(BA.ObjectToNumber(_lb_total_pagar.getTag())-Double.parseDouble(_txt_monto.getText()),(int) (1),(int) (2))));
 };
 }else {
_lb_resta.setText(BA.ObjectToCharSequence("?"));
 };
return "";
}
public String  _txt_pagos_buscador_enterpressed() throws Exception{
return "";
}
/**
 * Stores the sender so handlers can read it. Only B4XPage_Created is handled here, and every other
 * name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
public void _msgbox_result() throws Exception {
}
}
