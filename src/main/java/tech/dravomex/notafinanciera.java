/*
 * Runs a page that issues a credit or debit note against an existing invoice. The user picks a
 * customer and one of their invoices, enters an amount and a reason, and confirms. The customer
 * and invoice pickers are grids on panels that take the base panel's place; the select handlers
 * and the close request switch back to it. Selecting an invoice loads its total, any open
 * receivable balance and the sums of earlier notes into shared fields, which _getdisponible turns
 * into the amount still available. Confirming writes the note, updates the invoice's running note
 * totals and, when a receivable exists, its balance and a payment row, then either reports success
 * or hands the note to the electronic processing page.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import it.norvatro.xnGrid.b4aGrid;
import it.norvatro.xnGrid.b4aGridCol;

import java.lang.reflect.Method;
import java.util.HashMap;

public class notafinanciera extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Maps sub names to methods; filled by the first instance's innerInitialize and then shared by
	 * every later instance.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public ButtonWrapper _btn_procesar = null;
	public ButtonWrapper _btn_cancelar = null;
	public ButtonWrapper _btn_factura = null;
	public ButtonWrapper _btn_search_cliente = null;
	public LabelWrapper _lb_consecutivo = null;
	public LabelWrapper _lb_cliente = null;
	public LabelWrapper _lb_factura = null;
	public LabelWrapper _lb_monto_factura = null;
	public LabelWrapper _lb_credito = null;
	public LabelWrapper _lb_debito = null;
	public LabelWrapper _lb_disponible = null;
	public EditTextWrapper _txt_monto = null;
	public EditTextWrapper _txt_motivo = null;
	public PanelWrapper _pn_grid_clientes = null;
	public PanelWrapper _pn_base_cliente = null;
	public EditTextWrapper _txt_search_clientes = null;
	public PanelWrapper _pn_base = null;
	public b4aGrid _gridclientes = null;
	public b4aGrid _gridfacturas = null;
	public IME _imelock = null;
	/**
	 * Holds the selected customer as column name to value: either the fixed walk-in entries or
	 * every column of a clientes row read as a string. Its Cod, Cliente and Cedula feed every
	 * insert.
	 */
	public Map _mapcliente = null;
	/**
	 * Number, date, key and consecutive of the selected invoice, set by _getfactura and copied
	 * into the note as its references.
	 */
	public String _factura = "";
	public String _fecha = "";
	public String _consecutivo = "";
	public String _clave = "";
	/**
	 * Amount the note is measured against: the invoice total, replaced by the receivable balance
	 * when the invoice has a cxc row with a non-null Saldo.
	 */
	public double _total = 0;
	/**
	 * Sums of the credit and debit notes already issued for the selected invoice, read from
	 * devinfo by _getfactura.
	 */
	public double _totalcredito = 0;
	public double _totaldebito = 0;
	/**
	 * Toggle flipped by each IME action so that, without manual control, only every second event
	 * runs a search.
	 */
	public boolean _doubleh = false;
	public PanelWrapper _pn_base_factura = null;
	public PanelWrapper _pn_grid_factura = null;
	public EditTextWrapper _txt_search_factura = null;
	public SpinnerWrapper _sp_tipo = null;
	public SpinnerWrapper _sp_moneda = null;
	/**
	 * True when the selected invoice has a cxc row with a non-null balance. It picks the
	 * available-amount formula and decides whether the receivable and a payment row are written.
	 */
	public boolean _existincxc = false;
	/**
	 * Electronic processing page registered in _initialize; _btn_procesar_click sets its document
	 * number and type before showing it and calling _init and _send.
	 */
	public procesarelectronica _objprocesarelectronica = null;
	public ScrollViewWrapper _sv_scs = null;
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
 * Creates the BA context once per instance and fills the static sub table on first use. It then
 * runs _class_globals, by reflection in shell mode or otherwise through the class_globals event,
 * so every wrapper field exists before _initialize goes on.
 */
private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.notafinanciera");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", notafinanciera.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Calls _subscomunes._impresora_vincular every time the page appears, not only once when it is
 * created.
 */
public String  _b4xpage_appear() throws Exception{
_subscomunes._impresora_vincular(ba);
return "";
}
/**
 * Back handling: if the customer or invoice picker is open, it hides that picker, shows the base
 * panel and returns false so the page stays. Otherwise it asks for confirmation and returns true
 * only when the answer is Si.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(tech.dravomex.notafinanciera parent) {
this.parent = parent;
}
tech.dravomex.notafinanciera parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine driven by resume: states 3 and 6 end early when a picker was open, and state
    // 14 is where the dialog answer arrives before state 8 decides.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 4;
// The customer picker is checked first; when it was open, the invoice picker is not looked at in
// this run.
if (parent._pn_base_cliente.getVisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._pn_base_cliente.setVisible(false);
parent._pn_base.setVisible(true);
// Returning false to the close request keeps the page open, so Back only leaves the picker.
Common.ReturnFromResumableSub(this,false);
return;

case 4:
//if
this.state = 7;
if (parent._pn_base_factura.getVisible()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._pn_base_factura.setVisible(false);
parent._pn_base_cliente.setVisible(false);
parent._pn_base.setVisible(true);
Common.ReturnFromResumableSub(this,false);
return;

case 7:
this.state = 8;
// The buttons map Si to POSITIVE and No to NEGATIVE; the empty middle text shows no third button,
// and the dialog cannot be dismissed by touching outside it.
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Salir?"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 14;
return;

case 14:
this.state = 8;
_result = (int) result[0];
break;

case 8:
//if
this.state = 13;
if (_result==DialogResponse.POSITIVE) { 
this.state = 10;
}else {
this.state = 12;
}
break;

case 10:
this.state = 13;
Common.ReturnFromResumableSub(this,true);
return;

case 12:
this.state = 13;
Common.ReturnFromResumableSub(this,false);
return;

case 13:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Builds the UI once. On phones the layout goes into a scroll panel 200% of the screen height,
 * otherwise straight into the root. It then wires the search fields to IME actions, fills the type
 * and currency spinners, selects the walk-in customer and builds both grids.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;

_root = _root1;
if (_varglobals._istelefono==__c.True) { 
_root.LoadLayout("scroller",ba);
_sv_scs.getPanel().setHeight(__c.PerYToCurrent((float) (200),ba));
_sv_scs.getPanel().LoadLayout("notafinanciera",ba);
_sv_scs.getPanel().setHeight(__c.PerYToCurrent((float) (200),ba));
 }else {
_root.LoadLayout("notafinanciera",ba);
 };
_imelock.Initialize("IMELock");
// The tags let _imelock_handleaction tell which search field raised the action.
_txt_search_clientes.setTag((Object)("BusquedaClientes"));
_txt_search_factura.setTag((Object)("BusquedaFactura"));
_imelock.AddHandleActionEvent((EditText)(_txt_search_clientes.getObject()),ba);
_imelock.AddHandleActionEvent((EditText)(_txt_search_factura.getObject()),ba);
_sp_tipo.Add("NOTA CREDITO");
_sp_tipo.Add("NOTA DEBITO");
_sp_tipo.setSelectedIndex((int) (0));
// The user does not choose the currency: _getfactura selects CRC or USD from the invoice's Moneda,
// and _btn_procesar_click derives the exchange rate from that index.
_sp_moneda.setEnabled(__c.False);
_sp_moneda.Add("CRC");
_sp_moneda.Add("USD");
_sp_moneda.setSelectedIndex((int) (0));
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select CodActividad from articulos group by CodActividad"));
{
final int step16 = 1;
final int limit16 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16) ;_i = ((int)(0 + _i + step16))  ) {
_cursor1.setPosition(_i);
_cursor1.GetString("CodActividad");
 }
};
_cursor1.Close();
// The walk-in customer is set before the grids are built, so _gridloadfacturas, which filters by
// the map's Cod, first lists the invoices for Cod 0.
_getcliente(BA.NumberToString(0));
_gridloadclientes();
_gridloadfacturas();
return "";
}
public boolean  _b4xpage_keypress(int _keycode) throws Exception{
__c.LogImpl("59568257",BA.NumberToString(_keycode),0);
// F1 reprints the last document
if (_keycode==131) { 
_subscomunes._reprintlast(ba);
 };
return __c.True;
}
/**
 * Asks for confirmation and resets the customer, invoice, totals and inputs through _clearall only
 * on Si.
 */
public void  _btn_cancelar_click() throws Exception{
ResumableSub_btn_cancelar_Click rsub = new ResumableSub_btn_cancelar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_cancelar_Click extends BA.ResumableSub {
public ResumableSub_btn_cancelar_Click(tech.dravomex.notafinanciera parent) {
this.parent = parent;
}
tech.dravomex.notafinanciera parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea remover la seleccion actual"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (int) result[0];
break;

case 1:
//if
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._clearall();
break;

case 4:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Shows the invoice picker and refills its grid for the currently selected customer, because
 * selecting a customer does not reload that grid.
 */
public String  _btn_factura_click() throws Exception{
_pn_base_factura.setLeft((int) (0));
_pn_base_factura.setVisible(__c.True);
_pn_base.setVisible(__c.False);
_pn_base_cliente.setVisible(__c.False);
_recargargridfacturas();
return "";
}
/**
 * Validates the inputs and issues the note. Each failed check shows a message and ends the flow
 * once the user dismisses it.
 */
public void  _btn_procesar_click() throws Exception{
ResumableSub_btn_procesar_Click rsub = new ResumableSub_btn_procesar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_procesar_Click extends BA.ResumableSub {
public ResumableSub_btn_procesar_Click(tech.dravomex.notafinanciera parent) {
this.parent = parent;
}
tech.dravomex.notafinanciera parent;
int limit34;
int step34;
double _montod = 0;
int _result = 0;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor1 = null;
int _i = 0;
String _n = "";
String _tc = "";
String _monto = "";
String _vcodigoseguridad = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 4;
// An empty label or "0" means no invoice has been picked yet.
if (parent._lb_factura.getText().length()==0 || parent._lb_factura.getText().equals(BA.NumberToString(0))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Debe seleccionar una factura"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 58;
return;

case 4:
this.state = 5;
// Reloads the invoice from the databases so the amounts checked below are current, not the ones
// shown when it was picked.
parent._getfactura(parent._lb_factura.getText());
_montod = 0;
// Example without a receivable, with invoice 1000, credits 300 and debits 100: a credit note may
// be up to 800 and a debit note up to 200.
_montod = parent._getdisponible();
break;

case 5:
//if
this.state = 14;
if (Common.IsNumber(parent._txt_monto.getText())) { 
this.state = 7;
}else {
this.state = 13;
}
break;

case 7:
this.state = 8;
// Writes the absolute value back into the field, so a typed -50 is treated as 50 wherever the
// field text is read later, including every insert.
parent._txt_monto.setText(BA.ObjectToCharSequence(Double.valueOf(Common.Abs(Double.parseDouble(parent._txt_monto.getText())))));
break;

case 8:
//if
this.state = 11;
// The rewritten text is parsed again here; an amount above the available figure ends the flow
// after the message.
if (Double.parseDouble(parent._txt_monto.getText())>_montod) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
Common.MsgboxAsync(BA.ObjectToCharSequence("El monto es mayor al monto disponible"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 59;
return;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
Common.MsgboxAsync(BA.ObjectToCharSequence("Monto Invalido"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 60;
return;

case 14:
//if
this.state = 17;
if (parent._txt_motivo.getText().length()==0) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
Common.MsgboxAsync(BA.ObjectToCharSequence("El motivo no puede estar eb blanco"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 61;
return;

case 17:
this.state = 18;
// Fixes the date format so every DateTime.Date call in the inserts below writes yyyy-MM-dd.
DateTime.setDateFormat("yyyy-MM-dd");
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Procesar esta Nota?"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 62;
return;

case 18:
//if
this.state = 21;
// Only an explicit No stops here; _result is filled in state 62 when the dialog returns.
if (_result==DialogResponse.NEGATIVE) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
return;

case 21:
this.state = 22;
_cursor1 = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// The next note number comes from the Notas counter in numconsecutivos. It is written back only in
// state 57, after all the inserts.
_cursor1 = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Notas from numconsecutivos"));
break;

case 22:
//for
this.state = 25;
step34 = 1;
limit34 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 63;
break;
case 63:
this.state = 25;
if ((step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34)) this.state = 24;
break;
case 64:
this.state = 63;
_i = ((int)(0 + _i + step34)) ;
break;
// Every pass reads row 0, so _n is Notas plus one with no decimals and no grouping, e.g. 41 gives
// "42"; with no rows _n stays "".
case 24:
this.state = 64;
_cursor1.setPosition((int) (0));
_n = Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Notas"))+1,(int) (1),(int) (0),(int) (0),false);
break;

case 25:
this.state = 26;
_cursor1.Close();
_tc = "";
break;

case 26:
//if
this.state = 31;
// Index 0 is CRC with a rate of 1; USD uses the global dollar rate stored in the note.
if (parent._sp_moneda.getSelectedIndex()==0) { 
this.state = 28;
}else {
this.state = 30;
}
break;

case 28:
this.state = 31;
_tc = BA.NumberToString(1);
break;

case 30:
this.state = 31;
_tc = BA.NumberToString(parent._varglobals._tc_dolar);
break;

case 31:
this.state = 32;
_monto = parent._txt_monto.getText();
break;

case 32:
//if
this.state = 45;
if (parent._sp_tipo.getSelectedItem().equals("NOTA CREDITO")) { 
this.state = 34;
}else {
this.state = 40;
}
break;

case 34:
this.state = 35;
// Keeps a running total on the invoice: with 300 already credited and 50 now, NotaCredito becomes
// 350.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturainfo set NotaCredito=? where factura=?",Common.ArrayToList(new Object[]{BA.NumberToString((Double.parseDouble(_monto)+parent._totalcredito)),parent._factura}));
break;

case 35:
//if
this.state = 38;
// Only invoices with an open receivable get a balance change and a payment row.
if (parent._existincxc) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
parent._procesascreditocxc();
break;

case 38:
this.state = 45;
break;

case 40:
this.state = 41;
// The same running total for debit notes: 100 earlier plus 40 now gives 140 in NotaDebito.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturainfo set NotaDebito=? where factura=?",Common.ArrayToList(new Object[]{BA.NumberToString((Double.parseDouble(_monto)+parent._totaldebito)),parent._factura}));
break;

case 41:
//if
this.state = 44;
if (parent._existincxc) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
parent._procesasdebitocxc();
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 46;
_vcodigoseguridad = "";
// eight-digit security code: first digit 2-9, the rest 1-9
_vcodigoseguridad = BA.NumberToString(Common.Rnd((int) (2),(int) (9)))+BA.NumberToString(Common.Rnd((int) (1),(int) (9)))+BA.NumberToString(Common.Rnd((int) (1),(int) (9)))+BA.NumberToString(Common.Rnd((int) (1),(int) (9)))+BA.NumberToString(Common.Rnd((int) (1),(int) (9)))+BA.NumberToString(Common.Rnd((int) (1),(int) (9)))+BA.NumberToString(Common.Rnd((int) (1),(int) (9)))+BA.NumberToString(Common.Rnd((int) (1),(int) (9)));
// In the header row, Factura holds the new note number _n, while Ref_Factura, RefClave and
// RefFecha point back to the invoice. The amount goes to Total and Exento, and cost and tax are
// '0'. TipoDocumento stores the spinner text, which _getfactura's sums filter on, so this note
// lowers later available amounts.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("insert into devinfo  (Hora,Fecha,CodCliente,Cliente,Cedula ,Costo,IV,Total,Factura,Moneda,TipoCam"+"bio,Clave,Consecutivo,TipoDocumento,EstadoDGT, CondicionVenta,Caja, Est"+"ado, NumeroContingencia,Contingencia,FechaContingencia, Ref_Factura,"+" RefClave,Exento,RefFecha,NumeroComprobacion) values (?,?,?,?,?,'0','0',?,?,?,?,'0','0',?,'Pendiente','Financiera',?,'Activa','0','0','',?,?,?,?,?)",Common.ArrayToList(new Object[]{DateTime.Time(DateTime.getNow()),DateTime.Date(DateTime.getNow()),BA.ObjectToString(parent._mapcliente.Get((Object)("Cod"))),BA.ObjectToString(parent._mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(parent._mapcliente.Get((Object)("Cedula"))),parent._txt_monto.getText(),_n,parent._sp_moneda.getSelectedItem(),_tc,parent._sp_tipo.getSelectedItem(),BA.ObjectToString(parent._varglobals._numcaja),parent._factura,parent._clave,parent._txt_monto.getText(),parent._fecha,_vcodigoseguridad}));
// no payment flag set: the document loader reads four flags and then takes cash
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update devinfo set TipoPago=? where Factura=?",Common.ArrayToList(new Object[]{"0000",_n}));
// the free-text reason is passed as a bound argument
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("insert into devdet  (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Artic"+"ulo,Cantidad,Unitario,Costo,IV,Total,Factura,Descuento,PorcentajeDe"+"scuento,Precio,Ganancia,Tipo,Unidad,Moneda,TipoCambio,Clave,Consec"+"utivo,TipoDocumento,EstadoDGT,SPI,TipoPago, Bono, CondicionVenta, E"+"stado , Medida, Ref_Factura, RefClave,Exento) values(?,?,?,?,'NF','NF',?,'1',?,?,'0',?,?,'0','0',?,'0','Financiera','Financiera',?,?,'0','0',?,'Pendiente','SPI',?,'0','Finaciera','Activa','Financiera',?,?,?)",Common.ArrayToList(new Object[]{DateTime.Date(DateTime.getNow()),BA.ObjectToString(parent._mapcliente.Get((Object)("Cod"))),BA.ObjectToString(parent._mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(parent._mapcliente.Get((Object)("Cedula"))),parent._txt_motivo.getText(),parent._txt_monto.getText(),parent._txt_monto.getText(),parent._txt_monto.getText(),_n,parent._txt_monto.getText(),parent._sp_moneda.getSelectedItem(),_tc,parent._sp_tipo.getSelectedItem(),parent._sp_tipo.getSelectedItem(),parent._factura,parent._clave,parent._txt_monto.getText()}));
break;

case 46:
//if
this.state = 57;
// Simplified mode only confirms the note. Otherwise the note goes to the electronic processing
// page with the document type that matches the spinner.
if (parent._varglobals._simplificado) { 
this.state = 48;
}else {
this.state = 50;
}
break;

case 48:
this.state = 57;
Common.MsgboxAsync(BA.ObjectToCharSequence("Nota Aplicada"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 65;
return;

case 50:
this.state = 51;
// The processing page receives the new note number, the same value stored as Factura in devinfo.
parent._objprocesarelectronica._numdoc = _n;
break;

case 51:
//if
this.state = 56;
if (parent._sp_tipo.getSelectedItem().equals("NOTA CREDITO")) { 
this.state = 53;
}else {
this.state = 55;
}
break;

case 53:
this.state = 56;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._nota_credito_electronica(ba);
break;

case 55:
this.state = 56;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._nota_debito_electronica(ba);
break;

case 56:
this.state = 57;
// This page name must match the one registered in _initialize.
parent._b4xpages._showpage(ba,"ProcesarElectronicaN");
parent._objprocesarelectronica._init();
parent._objprocesarelectronica._send();
break;

case 57:
this.state = -1;
// The counter is saved after both branches, including after the electronic send was started; then
// both clear routines reset the form.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set Notas=?",Common.ArrayToList(new Object[]{_n}));
parent._clear();
parent._clearall();
break;

// Resume points after the validation messages: each sets a state and returns without waiting
// again, which ends this run of the flow.
case 58:
this.state = 4;
return;
case 59:
this.state = 11;
return;
case 60:
this.state = 14;
return;
case 61:
this.state = 17;
return;
case 62:
this.state = 18;
_result = (int) result[0];
break;

case 65:
this.state = 57;
break;
}
}
}
}
/**
 * Opens the customer picker and, through _clear, resets to the walk-in customer, so leaving the
 * picker without choosing keeps Cod 0.
 */
public String  _btn_search_cliente_click() throws Exception{
_pn_base_cliente.setLeft((int) (0));
_pn_base_cliente.setVisible(__c.True);
_pn_base.setVisible(__c.False);
_pn_base_factura.setVisible(__c.False);
_clear();
return "";
}
/**
 * Runs from the IME action and empties the field afterwards, so the next search starts from blank
 * text.
 */
public String  _buscarclientes(String _codigo) throws Exception{
_searchclientes(_codigo);
_txt_search_clientes.setText(BA.ObjectToCharSequence(""));
return "";
}
public String  _buscarfactura(String _codigo) throws Exception{
__c.LogImpl("510420225","busqueda",0);
_searchfactura(_codigo);
_txt_search_factura.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Runs from innerInitialize before any other method reads the fields; it creates the wrappers and
 * resets every scalar to its empty value.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_btn_procesar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_cancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_factura = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_search_cliente = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb_consecutivo = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_cliente = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_factura = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_monto_factura = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_credito = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_debito = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_disponible = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_monto = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_motivo = new anywheresoftware.b4a.objects.EditTextWrapper();
_pn_grid_clientes = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_base_cliente = new anywheresoftware.b4a.objects.PanelWrapper();
_txt_search_clientes = new anywheresoftware.b4a.objects.EditTextWrapper();
_pn_base = new anywheresoftware.b4a.objects.PanelWrapper();
_gridclientes = new it.norvatro.xnGrid.b4aGrid();
_gridfacturas = new it.norvatro.xnGrid.b4aGrid();
_imelock = new anywheresoftware.b4a.objects.IME();
_mapcliente = new anywheresoftware.b4a.objects.collections.Map();
_factura = "";
_fecha = "";
_consecutivo = "";
_clave = "";
_total = 0;
_totalcredito = 0;
_totaldebito = 0;
_doubleh = false;
_pn_base_factura = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_grid_factura = new anywheresoftware.b4a.objects.PanelWrapper();
_txt_search_factura = new anywheresoftware.b4a.objects.EditTextWrapper();
_sp_tipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp_moneda = new anywheresoftware.b4a.objects.SpinnerWrapper();
_existincxc = false;
_objprocesarelectronica = new tech.dravomex.procesarelectronica();
_sv_scs = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Clears the invoice identifiers and returns to the walk-in customer, but leaves the totals,
 * labels and inputs; _clearall clears those as well.
 */
public String  _clear() throws Exception{
_factura = "";
_clave = "";
_consecutivo = "";
_getcliente(BA.NumberToString(0));
return "";
}
/**
 * Full reset after a note or a cancel. The totals go to 0 and the labels to "0", so _getdisponible
 * reads 0 until another invoice is loaded.
 */
public String  _clearall() throws Exception{
_mapcliente.Initialize();
_getcliente(BA.NumberToString(0));
_factura = "";
_consecutivo = "";
_clave = "";
_total = 0;
_totalcredito = 0;
_totaldebito = 0;
_lb_factura.setText(BA.ObjectToCharSequence(""));
_lb_consecutivo.setText(BA.ObjectToCharSequence(""));
_lb_monto_factura.setText(BA.ObjectToCharSequence("0"));
_lb_credito.setText(BA.ObjectToCharSequence("0"));
_lb_debito.setText(BA.ObjectToCharSequence("0"));
_lb_disponible.setText(BA.ObjectToCharSequence("0"));
_sp_tipo.setSelectedIndex((int) (0));
_txt_monto.setText(BA.ObjectToCharSequence(""));
_txt_motivo.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Fills _mapcliente and the customer label. The code "0" gives fixed walk-in values; any other
 * code copies every column of the matching clientes row as strings.
 */
public String  _getcliente(String _codigo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;

// code 0 is the walk-in (cash) customer
if ((_codigo).equals(BA.NumberToString(0))) { 
_mapcliente.Initialize();
_mapcliente.Put((Object)("Cod"),(Object)(0));
_mapcliente.Put((Object)("Cliente"),(Object)("Cliente Contado"));
_mapcliente.Put((Object)("Cedula"),(Object)("0"));
_mapcliente.Put((Object)("N_Exo"),(Object)("0"));
_lb_cliente.setText(BA.ObjectToCharSequence("CLIENTE CONTADO"));
 }else {
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from clientes where Cod=?",new String[]{_codigo}));
_cursor1.setPosition((int) (0));
_mapcliente.Initialize();
{
final int step12 = 1;
final int limit12 = (int) (_cursor1.getColumnCount()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
_cursor1.setPosition((int) (0));
// Only row 0 is read. Column names become the map keys, so a later Get("Cod") finds the database
// column.
_mapcliente.Put((Object)(_cursor1.GetColumnName(_i)),(Object)(_cursor1.GetString(_cursor1.GetColumnName(_i))));
 }
};
_lb_cliente.setText(BA.ObjectToCharSequence(_cursor1.GetString("Cliente")+" - "+_cursor1.GetString("Cedula")));
_cursor1.Close();
 };
return "";
}
/**
 * Returns the amount available for the selected note type. With a receivable, a credit note uses
 * the balance held in _total, e.g. 500. In both branches a debit note uses credits minus debits,
 * e.g. 300 - 100 = 200.
 */
public double  _getdisponible() throws Exception{
if (_existincxc==__c.True) { 
if (_sp_tipo.getSelectedItem().equals("NOTA CREDITO")) { 
return _total;};
return (_totalcredito-_totaldebito);
 }else {
if (_sp_tipo.getSelectedItem().equals("NOTA CREDITO")) { 
return (_total-_totalcredito)+_totaldebito;};
return (_totalcredito-_totaldebito);
 }
}
/**
 * Loads an invoice into the shared fields in four reads: facturainfo for its identifiers, total
 * and currency; cxc for an open balance; then the devinfo sums of earlier credit and debit notes.
 * Finally it shows all four amounts in the labels with two decimals and grouping.
 */
public String  _getfactura(String _factura1) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
int _h = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor3 = null;
int _j = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor4 = null;
int _k = 0;

// Reset first, so an invoice without a receivable or notes never inherits them from the previous one.
_existincxc = __c.False;
_totalcredito = 0;
_totaldebito = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select * from facturainfo where Factura=? limit 1",new String[]{_factura1}));
{
final int step9 = 1;
final int limit9 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_cursor1.setPosition((int) (0));
_fecha = _cursor1.GetString("Fecha");
_factura = _cursor1.GetString("Factura");
_clave = _cursor1.GetString("Clave");
_consecutivo = _cursor1.GetString("Consecutivo");
_total = (double)(Double.parseDouble(_cursor1.GetString("Total")));
// Selects the currency spinner entry whose text equals the invoice's Moneda.
_sp_moneda.setSelectedIndex(_sp_moneda.IndexOf(_cursor1.GetString("Moneda")));
 }
};
// an open receivable replaces the invoice total with its balance
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from cxc where Factura=? limit 1",new String[]{_factura1}));
{
final int step22 = 1;
final int limit22 = (int) (_cursor2.getRowCount()-1);
_h = (int) (0) ;
for (;(step22 > 0 && _h <= limit22) || (step22 < 0 && _h >= limit22) ;_h = ((int)(0 + _h + step22))  ) {
_cursor2.setPosition(_h);
if (_cursor2.GetString("Saldo")!= null) { 
_total = (double)(Double.parseDouble(_cursor2.GetString("Saldo")));
_existincxc = __c.True;};
 }
};
// SQL sum() over no matching rows gives one row with a null Total, which the null check below
// leaves at 0.
_cursor3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select sum(Total) as Total from devinfo where Ref_Factura=? and TipoDocumento='NOTA CREDITO' limit 1",new String[]{_factura1}));
{
final int step31 = 1;
final int limit31 = (int) (_cursor3.getRowCount()-1);
_j = (int) (0) ;
for (;(step31 > 0 && _j <= limit31) || (step31 < 0 && _j >= limit31) ;_j = ((int)(0 + _j + step31))  ) {
_cursor3.setPosition((int) (0));
if (_cursor3.GetString("Total")!= null) { 
_totalcredito = (double)(Double.parseDouble(_cursor3.GetString("Total")));};
 }
};
_cursor4 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select sum(Total) as Total from devinfo where Ref_Factura=? and TipoDocumento='NOTA DEBITO' limit 1",new String[]{_factura1}));
{
final int step39 = 1;
final int limit39 = (int) (_cursor4.getRowCount()-1);
_k = (int) (0) ;
for (;(step39 > 0 && _k <= limit39) || (step39 < 0 && _k >= limit39) ;_k = ((int)(0 + _k + step39))  ) {
_cursor4.setPosition((int) (0));
if (_cursor4.GetString("Total")!= null) { 
_totaldebito = (double)(Double.parseDouble(_cursor4.GetString("Total")));};
 }
};
_lb_factura.setText(BA.ObjectToCharSequence(_factura));
_lb_consecutivo.setText(BA.ObjectToCharSequence(_consecutivo));
_lb_monto_factura.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_total,(int) (1),(int) (2),(int) (2),__c.True)));
_lb_credito.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_totalcredito,(int) (1),(int) (2),(int) (2),__c.True)));
_lb_debito.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_totaldebito,(int) (1),(int) (2),(int) (2),__c.True)));
_lb_disponible.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_getdisponible(),(int) (1),(int) (2),(int) (2),__c.True)));
_cursor4.Close();
return "";
}
/**
 * Column 0 of the customer grid holds Cod at zero width and is read here to load the customer. The
 * previous invoice and totals are cleared first.
 */
public String  _gridclientes_select() throws Exception{
_clearall();
_getcliente(_gridclientes.GetValue(_gridclientes.getRowSelected(),(int) (0)));
_pn_base_cliente.setVisible(__c.False);
_pn_base.setVisible(__c.True);
_pn_base_factura.setVisible(__c.False);
return "";
}
/**
 * Pauses 50 ms and then loads the invoice from column 1, the Factura column of the invoice grid,
 * and returns to the base panel.
 */
public void  _gridfactura_select() throws Exception{
ResumableSub_GridFactura_select rsub = new ResumableSub_GridFactura_select(this);
rsub.resume(ba, null);
}
public static class ResumableSub_GridFactura_select extends BA.ResumableSub {
public ResumableSub_GridFactura_select(tech.dravomex.notafinanciera parent) {
this.parent = parent;
}
tech.dravomex.notafinanciera parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Sleep(ba,this,(int) (50));
return;

case 1:
this.state = -1;
parent._getfactura(parent._gridfacturas.GetValue(parent._gridfacturas.getRowSelected(),(int) (1)));
parent._pn_base_cliente.setVisible(false);
parent._pn_base.setVisible(true);
parent._pn_base_factura.setVisible(false);
break;

            }
        }
    }
}
/**
 * Builds the customer grid with zero width for the first column, so Cod is kept for selection
 * without being shown. The name column takes half the screen width minus 350 dip.
 */
public String  _gridloadclientes() throws Exception{
int _scale = 0;
it.norvatro.xnGrid.b4aGridCol[] _c = null;

_gridclientes.Initialize(ba,"GridClientes");
_gridclientes.setRowHeight(__c.DipToCurrent((int) (60)));
_gridclientes.setRowEvenColor(Colors.ARGB(255,237,231,246));
_gridclientes.setRowOddColor(Colors.White);
_gridclientes.setHeaderHeight(__c.DipToCurrent((int) (60)));
_gridclientes.setHeaderTextSize((float) (16));
_gridclientes.setRowTextSize((float) (16));
_gridclientes.setHeaderColor(Colors.ARGB(255,48,49,77));
_gridclientes.setHeaderTextColor(Colors.White);
_gridclientes.setRowTextColor(Colors.ARGB(255,48,49,77));
_gridclientes.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
_gridclientes.setSelectedOddColor(Colors.ARGB(255,240,229,(int) (0)));
_gridclientes.setSelectedEvenColor(Colors.ARGB(255,240,229,(int) (0)));
_scale = __c.PerXToCurrent((float) (50),ba);
_c = new it.norvatro.xnGrid.b4aGridCol[(int) (5)];
{
int d0 = _c.length;
for (int i0 = 0;i0 < d0;i0++) {
_c[i0] = new it.norvatro.xnGrid.b4aGridCol();
}
}
;
_c[(int) (0)].Initialize2("Codigo","cod",(int) (0),Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (0)]);
_c[(int) (1)].Initialize2("Cliente","art",_scale-__c.DipToCurrent((int) (350)),Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (1)]);
_c[(int) (2)].Initialize2("Telefono","prec",__c.DipToCurrent((int) (150)),Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (2)]);
_c[(int) (3)].Initialize2("Cedula","cant",__c.DipToCurrent((int) (50)),Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (3)]);
// The grid is half the screen width and the panel's full height.
_pn_grid_clientes.AddView((android.view.View)(_gridclientes.getObject()),__c.DipToCurrent((int) (0)),__c.PerYToCurrent((float) (0),ba),_scale,__c.PerYToCurrent((float) (100),ba));
_gridclientes.setMultiselect(__c.False);
_gridclientes.GridCreate2(__c.False);
_recargargridclientes();
return "";
}
/**
 * Styled like the customer grid, but its width comes from the invoice picker panel, so that panel
 * must already have its size; the Consecutivo column gets the width left after 350 dip.
 */
public String  _gridloadfacturas() throws Exception{
int _scale = 0;
it.norvatro.xnGrid.b4aGridCol[] _c = null;

_gridfacturas.Initialize(ba,"GridFactura");
_gridfacturas.setRowHeight(__c.DipToCurrent((int) (60)));
_gridfacturas.setRowEvenColor(Colors.ARGB(255,237,231,246));
_gridfacturas.setRowOddColor(Colors.White);
_gridfacturas.setHeaderHeight(__c.DipToCurrent((int) (60)));
_gridfacturas.setHeaderTextSize((float) (16));
_gridfacturas.setRowTextSize((float) (14));
_gridfacturas.setHeaderColor(Colors.ARGB(255,48,49,77));
_gridfacturas.setHeaderTextColor(Colors.White);
_gridfacturas.setRowTextColor(Colors.ARGB(255,48,49,77));
_gridfacturas.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
_gridfacturas.setSelectedOddColor(Colors.ARGB(255,240,229,(int) (0)));
_gridfacturas.setSelectedEvenColor(Colors.ARGB(255,240,229,(int) (0)));
_scale = _pn_grid_factura.getWidth();
_c = new it.norvatro.xnGrid.b4aGridCol[(int) (5)];
{
int d0 = _c.length;
for (int i0 = 0;i0 < d0;i0++) {
_c[i0] = new it.norvatro.xnGrid.b4aGridCol();
}
}
;
_c[(int) (0)].Initialize2("Fecha","cod",__c.DipToCurrent((int) (100)),Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (0)]);
_c[(int) (1)].Initialize2("Factura","art",__c.DipToCurrent((int) (100)),Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (1)]);
_c[(int) (2)].Initialize2("Consecutivo","prec",_scale-__c.DipToCurrent((int) (350)),Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (2)]);
_c[(int) (3)].Initialize2("Monto","cant",__c.DipToCurrent((int) (150)),Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (3)]);
_pn_grid_factura.AddView((android.view.View)(_gridfacturas.getObject()),__c.DipToCurrent((int) (0)),__c.PerYToCurrent((float) (0),ba),_scale,__c.PerYToCurrent((float) (100),ba));
_gridfacturas.setMultiselect(__c.False);
_gridfacturas.GridCreate2(__c.False);
_recargargridfacturas();
return "";
}
/**
 * The sender's tag, set in _b4xpage_created, picks the customer or invoice search, and the method
 * returns true for every event.
 */
public boolean  _imelock_handleaction() throws Exception{
// the search runs on every second action event unless manual control is on
if (_varglobals._controlmanual==__c.True) { 
// With manual control on, this forces the toggle true, so every event passes the check below.
_doubleh = _varglobals._controlmanual;};
if (_doubleh==__c.True) { 
_doubleh = __c.False;
// Sender is the EditText that raised the action, and its text is the search term.
if (((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) __c.Sender(ba))).getTag().equals((Object)("BusquedaClientes"))) { 
_buscarclientes(((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) __c.Sender(ba))).getText());};
if (((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) __c.Sender(ba))).getTag().equals((Object)("BusquedaFactura"))) { 
_buscarfactura(((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) __c.Sender(ba))).getText());};
 }else {
_doubleh = __c.True;
 };
return __c.True;
}

/**
 * Order matters: the processing page is initialized and added under "ProcesarElectronicaN" here,
 * so the later showpage call finds it.
 */
public Object  _initialize(BA _ba) throws Exception{
        innerInitialize(_ba);
_objprocesarelectronica._initialize(ba);
_b4xpages._addpage(ba,"ProcesarElectronicaN",_objprocesarelectronica);
return this;
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Records a credit note against the receivable. _saldoa is the available amount, which with a
 * receivable is the cxc balance, and the Cobros counter plus one becomes the payment number.
 */
public String  _procesascreditocxc() throws Exception{
String _saldoa = "";
String _cobros = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _metodo = "";
double _saldon = 0;

_saldoa = BA.NumberToString(_getdisponible());
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("Select Cobros from numconsecutivos"));
_cobros = "";
{
final int step6 = 1;
final int limit6 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
// Reads row 0 on each pass, so the result is Cobros plus one as a plain integer string, e.g. 17
// gives "18".
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_cursor1.setPosition((int) (0));
_cobros = __c.NumberFormat2(Double.parseDouble(_cursor1.GetString("Cobros"))+1,(int) (1),(int) (0),(int) (0),__c.False);
 }
};
_cursor1.Close();
// paying the full balance cancels the receivable, otherwise it is a partial payment
if ((_txt_monto.getText()).equals(_saldoa)) { 
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxc set Saldo='0' where Factura=?",__c.ArrayToList(new Object[]{_factura}));
_metodo = "Cancelacion";
_saldon = 0;
 }else {
// Example with balance 500 and amount 200: Saldo drops by 200, and the payment row records 500
// before, 300 after, as Abono.
_saldon = Double.parseDouble(_saldoa)-Double.parseDouble(_txt_monto.getText());
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxc set Saldo=Saldo-? where factura=?",__c.ArrayToList(new Object[]{Double.valueOf(Double.parseDouble(_txt_monto.getText())),_factura}));
_metodo = "Abono";
 };
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Caja) values (?,?,?,?,?,?,?,?,'Nota Credito',?,?,?,?,?,?)",__c.ArrayToList(new Object[]{_cobros,DateTime.Time(DateTime.getNow()),DateTime.Date(DateTime.getNow()),_factura,_txt_monto.getText(),BA.ObjectToString(_mapcliente.Get((Object)("Cod"))),BA.ObjectToString(_mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(_mapcliente.Get((Object)("Cedula"))),_metodo,_saldoa,BA.NumberToString(_saldon),_clave,_consecutivo,BA.ObjectToString(_varglobals._numcaja)}));
// The counter is saved after the payment row that used the same number.
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set Cobros=?",__c.ArrayToList(new Object[]{_cobros}));
return "";
}
/**
 * Records a debit note against the receivable: it raises the balance and writes a 'Reverso por
 * Debito' payment with the old and new balance, e.g. 300 plus 50 gives 350.
 */
public String  _procesasdebitocxc() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _cobros = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
int _j = 0;
String _saldo = "";

_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("Select Cobros from numconsecutivos"));
_cobros = "";
{
final int step3 = 1;
final int limit3 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_cursor1.setPosition((int) (0));
_cobros = __c.NumberFormat2(Double.parseDouble(_cursor1.GetString("Cobros"))+1,(int) (1),(int) (0),(int) (0),__c.False);
 }
};
_cursor1.Close();
_cursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from cxc where Factura=? limit 1",new String[]{_factura}));
_saldo = "";
{
final int step10 = 1;
final int limit10 = (int) (_cursor2.getColumnCount()-1);
_j = (int) (0) ;
for (;(step10 > 0 && _j <= limit10) || (step10 < 0 && _j >= limit10) ;_j = ((int)(0 + _j + step10))  ) {
_cursor2.setPosition((int) (0));
// The loop runs once per column but always reads Saldo from row 0, so _saldo ends as that balance.
_saldo = _cursor2.GetString("Saldo");
 }
};
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxc set Saldo=Saldo+? where factura=?",__c.ArrayToList(new Object[]{Double.valueOf(Double.parseDouble(_txt_monto.getText())),_factura}));
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Caja) values (?,?,?,?,?,?,?,?,'Nota Debito','Reverso por Debito',?,?,?,?,?)",__c.ArrayToList(new Object[]{_cobros,DateTime.Time(DateTime.getNow()),DateTime.Date(DateTime.getNow()),_factura,_txt_monto.getText(),BA.ObjectToString(_mapcliente.Get((Object)("Cod"))),BA.ObjectToString(_mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(_mapcliente.Get((Object)("Cedula"))),_saldo,BA.NumberToString(Double.parseDouble(_saldo)+Double.parseDouble(_txt_monto.getText())),_clave,_consecutivo,BA.ObjectToString(_varglobals._numcaja)}));
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set Cobros=?",__c.ArrayToList(new Object[]{_cobros}));
return "";
}
/**
 * Deletes the old rows first, then shows the first 100 clientes rows and redraws the grid.
 */
public String  _recargargridclientes() throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;

_gridclientes.RowsDelete();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select * from clientes limit 100"));
{
final int step4 = 1;
final int limit4 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_cursor1.setPosition(_i);
_gridclientes.RowAppend(new String[]{_cursor1.GetString("Cod"),_cursor1.GetString("Cliente"),_cursor1.GetString("Telefono"),_cursor1.GetString("Cedula")});
 }
};
_cursor1.Close();
_gridclientes.setMultiselect(__c.False);
_gridclientes.GridCreate2(__c.False);
return "";
}
/**
 * Refills the invoice grid with up to 100 of the current customer's newest invoices that are not
 * 'Anulada', with totals shown at two decimals.
 */
public String  _recargargridfacturas() throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _filtro = "";

_gridfacturas.RowsDelete();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_filtro = "";
// only invoices accepted by the tax authority unless in simplified mode
if (_varglobals._simplificado==__c.False) { 
// The filter is a constant string; only the customer code is a bound argument.
_filtro = " and EstadoDGT='Aceptado' ";
 };
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where CodCliente=? and Estado <> 'Anulada' "+_filtro+" order by fecha desc limit 100 ",new String[]{BA.ObjectToString(_mapcliente.Get((Object)("Cod")))}));
{
final int step5 = 1;
final int limit5 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_cursor1.setPosition(_i);
_gridfacturas.RowAppend(new String[]{_cursor1.GetString("Fecha"),_cursor1.GetString("Factura"),_cursor1.GetString("Consecutivo"),__c.NumberFormat2(Double.parseDouble(_cursor1.GetString("Total")),(int) (1),(int) (2),(int) (2),__c.True)});
 }
};
_cursor1.Close();
_gridfacturas.setMultiselect(__c.False);
_gridfacturas.GridCreate2(__c.False);
return "";
}
/**
 * Matches an exact phone or Cedula, or any name that contains the text; the results replace the
 * grid rows.
 */
public String  _searchclientes(String _codigo) throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
// the search text is passed as a bound argument
String _busqueda = _codigo;

_gridclientes.RowsDelete();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from clientes where Telefono=? or Cedula=? or Cliente like '%' || ? || '%'",new String[]{_busqueda,_busqueda,_busqueda}));
{
final int step4 = 1;
final int limit4 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_cursor1.setPosition(_i);
_gridclientes.RowAppend(new String[]{_cursor1.GetString("Cod"),_cursor1.GetString("Cliente"),_cursor1.GetString("Telefono"),_cursor1.GetString("Cedula")});
 }
};
_cursor1.Close();
_gridclientes.setMultiselect(__c.False);
_gridclientes.GridCreate2(__c.False);
return "";
}
/**
 * Searches every invoice, not only the current customer's. Outside simplified mode a Consecutivo
 * that ends in the text also matches, e.g. "1234", and rows with Consecutivo '0' are left out.
 * Totals are shown as stored, without formatting.
 */
public String  _searchfactura(String _codigo) throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
// the search text is passed as a bound argument
String _busqueda = _codigo;

_gridfacturas.RowsDelete();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_varglobals._simplificado==__c.False) { 
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where (Factura=? or Fecha=? or Consecutivo like '%' || ?) and Consecutivo <> '0' order by Fecha desc",new String[]{_busqueda,_busqueda,_busqueda}));
 }else {
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where Factura=? or Fecha=? order by Fecha desc",new String[]{_busqueda,_busqueda}));
 };
{
final int step8 = 1;
final int limit8 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_cursor1.setPosition(_i);
_gridfacturas.RowAppend(new String[]{_cursor1.GetString("Fecha"),_cursor1.GetString("Factura"),_cursor1.GetString("Consecutivo"),_cursor1.GetString("Total")});
 }
};
_cursor1.Close();
_gridfacturas.setMultiselect(__c.False);
_gridfacturas.GridCreate2(__c.False);
return "";
}
/**
 * On a type change, updates the available label with the formulas _getdisponible uses when no
 * receivable exists, whatever _existincxc holds.
 */
public String  _sp_tipo_itemclick(int _index,Object _text) throws Exception{
if ((_text).equals((Object)("NOTA CREDITO"))) { 
_lb_disponible.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_total-_totalcredito+_totaldebito,(int) (1),(int) (2),(int) (2),__c.True)));}
else {
_lb_disponible.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_totalcredito-_totaldebito,(int) (1),(int) (2),(int) (2),__c.True)));};
return "";
}
public String  _txt_search_factura_textchanged(String _old,String _new) throws Exception{
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched here. The sender is stored first so Sender works inside it,
 * and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
