/*
 * Runs a page that picks a customer and one of their invoices, shows what the invoice can still
 * take as a credit or debit note, and hands the choice to the billing page. Three panels share one
 * screen: the main form, a customer search grid and an invoice grid, and only one of them is
 * visible at a time. _getcliente fills _mapcliente, whose Cod then filters the invoice grid.
 * _getfactura fills the invoice fields, the totals and _existincxc, which _getdisponible reads.
 * _initialize must run before the page is created, and _getcliente(0) must run before the grids
 * load.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import it.norvatro.xnGrid.b4aGrid;
import it.norvatro.xnGrid.b4aGridCol;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * SubDelegator lets callSub dispatch events by name to this instance. All other state is per
 * instance, except the shared sub table.
 */
public class notacredito extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * The first instance fills this table in innerInitialize, and later instances reuse it instead
	 * of loading it again.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;

	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;

	public b4a.example.dateutils _dateutils = null;
	public tech.dravomex.main _main = null;
	public tech.dravomex.subscomunes _subscomunes = null;
	public tech.dravomex.varglobals _varglobals = null;
	public tech.dravomex.excelrapido _excelrapido = null;
	public tech.dravomex.mailparserxml _mailparserxml = null;
	public tech.dravomex.starter _starter = null;
	public tech.dravomex.b4xpages _b4xpages = null;
	public tech.dravomex.b4xcollections _b4xcollections = null;
	public tech.dravomex.situacioncomprobante _situacioncomprobante = null;
	public tech.dravomex.tipocodigo _tipocodigo = null;
	public tech.dravomex.tipocomprobante _tipocomprobante = null;
	public tech.dravomex.tipodocumentoreferencia _tipodocumentoreferencia = null;
	public tech.dravomex.tipoexoneracion _tipoexoneracion = null;
	public tech.dravomex.tipoidentificacion _tipoidentificacion = null;
	public tech.dravomex.tipoimpuesto _tipoimpuesto = null;
	public tech.dravomex.tipolinea _tipolinea = null;
	public tech.dravomex.tipomensaje _tipomensaje = null;
	public tech.dravomex.tipootroscargos _tipootroscargos = null;
	public tech.dravomex.validatedata _validatedata = null;
	public tech.dravomex.codigoreferencia _codigoreferencia = null;
	public tech.dravomex.codigosdescuento _codigosdescuento = null;
	public tech.dravomex.codigotarifa _codigotarifa = null;
	public tech.dravomex.codinstitucionexo _codinstitucionexo = null;
	public tech.dravomex.condicionpago _condicionpago = null;
	public tech.dravomex.condicionventa _condicionventa = null;
	public tech.dravomex.errorhandler _errorhandler = null;
	public tech.dravomex.factoresiva _factoresiva = null;
	public tech.dravomex.fomafarmaceutica _fomafarmaceutica = null;
	public tech.dravomex.gessaref _gessaref = null;
	public tech.dravomex.mediopago _mediopago = null;
	public tech.dravomex.httputils2service _httputils2service = null;
	public tech.dravomex.xuiviewsutils _xuiviewsutils = null;
	/**
	 * Toggle for _imelock_handleaction. It starts false, so the first action event is skipped and
	 * the second one runs.
	 */
	public boolean _doubleh = false;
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
	/**
	 * The one IME object whose HandleAction event serves both search boxes; they are registered in
	 * _b4xpage_created.
	 */
	public anywheresoftware.b4a.objects.IME _imelock = null;
	/**
	 * The current customer. For id "0" it holds fixed cash-customer values. Otherwise it holds one
	 * string entry per column of the clientes row. Its Cod entry filters the invoice grid.
	 */
	public anywheresoftware.b4a.objects.collections.Map _mapcliente = null;
	/**
	 * Set by _getfactura. _clear and _clearall empty these.
	 */
	public String _factura = "";
	public String _fecha = "";
	public String _consecutivo = "";
	public String _clave = "";
	/**
	 * The invoice Total from facturainfo, replaced by the cxc Saldo when that balance is not null.
	 */
	public double _total = 0.0;
	/**
	 * Sums of earlier credit and debit notes for the selected invoice. Each is 0 when there are
	 * none.
	 */
	public double _totalcredito = 0.0;
	public double _totaldebito = 0.0;
	public PanelWrapper _pn_base_factura = null;
	public PanelWrapper _pn_grid_factura = null;
	public EditTextWrapper _txt_search_factura = null;
	public SpinnerWrapper _sp_tipo = null;
	public SpinnerWrapper _sp_moneda = null;
	/**
	 * True only when _getfactura found a non-null Saldo. It switches the formula used in
	 * _getdisponible.
	 */
	public boolean _existincxc = false;
	/**
	 * Child page created in _class_globals, initialised in _initialize and registered as
	 * "ProcesarElectronicaNC".
	 */
	public tech.dravomex.procesarelectronica _objprocesarelectronica = null;
	public LabelWrapper _label1 = null;
	/**
	 * Billing page registered as "FacturacionN". _btn_procesar_click shows it and passes it the
	 * note reference.
	 */
	public tech.dravomex.facturacion _objfacturacion = null;
	public SpinnerWrapper _sp_produto = null;
	public ScrollViewWrapper _sv_scs = null;

/**
 * Builds the BA context only once per instance, then runs _class_globals so that every field has a
 * fresh value before any other sub uses it.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "tech.dravomex.notacredito");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
// In shell mode the globals sub is invoked by reflection. Otherwise it is raised as the
// class_globals event.
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", notacredito.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Calls subscomunes._impresora_vincular each time the page appears, not only the first time.
 */
public String  _b4xpage_appear() throws Exception{
subscomunes._impresora_vincular(ba);
return "";
}
/**
 * Loads the layout, sets up the spinners and search boxes, then selects the cash customer and
 * builds both grids. The grids must come after the layout, because the invoice grid reads
 * _pn_grid_factura's width.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
// On a phone the form sits in a scroll view whose inner panel is twice the available height. The
// height is set again after loading, so the panel keeps that height once the layout is inside it.
if (varglobals._istelefono) { 
_root.LoadLayout("scroller",ba);
_sv_scs.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (200),ba));
_sv_scs.getPanel().LoadLayout("notacredito",ba);
_sv_scs.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (200),ba));
 }else {
_root.LoadLayout("notacredito",ba);
 };
// The amount field and _label1 stay hidden. _clearall still empties the amount field.
_txt_monto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imelock.Initialize("IMELock");
// _imelock_handleaction compares the sender's tag against these exact strings to pick the search
// to run, so a change here must be matched there.
_txt_search_clientes.setTag((Object)("BusquedaClientes"));
_txt_search_factura.setTag((Object)("BusquedaFactura"));
// Both search boxes send their keyboard action to IMELock_HandleAction.
_imelock.AddHandleActionEvent(_txt_search_clientes.getObject(),ba);
_imelock.AddHandleActionEvent(_txt_search_factura.getObject(),ba);
// These texts are compared literally in _getdisponible and _sp_tipo_itemclick, and they are passed
// on to the billing page. Index 0, the credit note, is the default, and _clearall restores it.
_sp_tipo.Add("NOTA CREDITO");
_sp_tipo.Add("NOTA DEBITO");
_sp_tipo.setSelectedIndex((int) (0));
// The user cannot change the currency. _getfactura selects it by matching the invoice's Moneda
// text against these items.
_sp_moneda.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sp_moneda.Add("CRC");
_sp_moneda.Add("USD");
_sp_moneda.setSelectedIndex((int) (0));
// The product condition text is passed to _addreferencianotas when the note is processed.
_sp_produto.Add("Buen Estado");
_sp_produto.Add("Dañado");
_sp_produto.setSelectedIndex((int) (0));
// Starts with the cash customer, so _mapcliente has Cod 0 before _gridloadfacturas queries by that
// code.
_getcliente(BA.NumberToString(0));
_gridloadclientes();
_gridloadfacturas();
return "";
}
/**
 * Starts the close dialog as a resumable sub and returns its wrapper. A True result lets the page
 * close, and False keeps it open.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * An open customer panel or invoice panel is closed first and the page stays open. Only when
 * neither is open does the user get asked to exit, and only the "Si" answer returns True.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(tech.dravomex.notacredito parent) {
this.parent = parent;
}
tech.dravomex.notacredito parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (parent._pn_base_cliente.getVisible()) { 
this.state = 3;
}
break;

case 3:
// an open client search panel is closed instead of the page
this.state = 4;
parent._pn_base_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._pn_base.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 7;
// The invoice panel is handled the same way as the customer panel: it is hidden, the main form is
// shown and the page stays open.
if (parent._pn_base_factura.getVisible()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._pn_base_factura.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._pn_base_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._pn_base.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 7:
this.state = 8;
// A Si/No dialog with no cancel button that cannot be dismissed by tapping outside it. The sub
// suspends until it closes.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Salir?"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) anywheresoftware.b4a.keywords.Common.Null),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 14;
return;

case 8:
this.state = 13;
if (_result==DialogResponse.POSITIVE) { 
this.state = 10;
}else {
this.state = 12;
}
break;

case 10:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 13:
this.state = -1;
break;

// Resumes here after the dialog: it stores the button code from result[0] and moves to state 8 to
// compare it with POSITIVE.
case 14:
this.state = 8;
_result = (Integer) result[0];
break;

            }
        }
    }
}
/**
 * Logs every key code and returns True for every key.
 */
public boolean  _b4xpage_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5126943233",BA.NumberToString(_keycode),0);
// F1 reprints the last document
if (_keycode==131) { 
subscomunes._reprintlast(ba);
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Asks for confirmation first. Only the "Si" answer calls _clearall, which also resets the
 * customer to cash.
 */
public void  _btn_cancelar_click() throws Exception{
ResumableSub_btn_cancelar_Click rsub = new ResumableSub_btn_cancelar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_cancelar_Click extends BA.ResumableSub {
public ResumableSub_btn_cancelar_Click(tech.dravomex.notacredito parent) {
this.parent = parent;
}
tech.dravomex.notacredito parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Desea remover la seleccion actual"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) anywheresoftware.b4a.keywords.Common.Null),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
// After the dialog the answer is stored, then state 1 tests it.
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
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
 * Shows the invoice panel at the left edge, hides the other two, and reloads the invoice grid for
 * the customer now in _mapcliente.
 */
public String  _btn_factura_click() throws Exception{
_pn_base_factura.setLeft((int) (0));
_pn_base_factura.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pn_base.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pn_base_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
_recargargridfacturas();
return "";
}
/**
 * Checks the invoice and the reason, each with a message that ends the sub once it is closed. It
 * then prepares and opens the billing page and resets this form.
 */
public void  _btn_procesar_click() throws Exception{
ResumableSub_btn_procesar_Click rsub = new ResumableSub_btn_procesar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_procesar_Click extends BA.ResumableSub {
public ResumableSub_btn_procesar_Click(tech.dravomex.notacredito parent) {
this.parent = parent;
}
tech.dravomex.notacredito parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// No invoice is taken as chosen when the label is empty or holds "0".
if (parent._lb_factura.getText().length()==0 || parent._lb_factura.getText().equals(BA.NumberToString(0))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Debe seleccionar una factura"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 8;
return;
case 8:
// the message was closed; processing stops here
this.state = 4;
return;

case 4:
this.state = 7;
if (parent._txt_motivo.getText().length()==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Debe agregar un motivo"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 7;
return;

case 7:
this.state = -1;
// Removes every single quote from the reason before the page is left.
parent._txt_motivo.setText(BA.ObjectToCharSequence(parent._txt_motivo.getText().replace("'","")));
// Empties the devtemp table in the main database before the billing page opens.
varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from devtemp");
b4xpages._showpage(ba,"FacturacionN");
// Passes the invoice number shown in the label, the note type text and the product condition text.
parent._objfacturacion._addreferencianotas(parent._lb_factura.getText(),parent._sp_tipo.getSelectedItem(),parent._sp_produto.getSelectedItem());
// _clear resets the ids and the customer, and _clearall then also resets totals, labels and
// spinners. Both set the customer back to cash.
parent._clear();
parent._clearall();
break;

            }
        }
    }
}
/**
 * Opens the customer search panel. _clear forgets the selected invoice ids and resets the customer
 * to cash.
 */
public String  _btn_search_cliente_click() throws Exception{
_pn_base_cliente.setLeft((int) (0));
_pn_base_cliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pn_base.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pn_base_factura.setVisible(anywheresoftware.b4a.keywords.Common.False);
_clear();
return "";
}
/**
 * Runs the customer search, then empties the box for the next search.
 */
public String  _buscarclientes(String _txt) throws Exception{
_searchclientes(_txt);
_txt_search_clientes.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Reloads the invoice grid for the current customer and empties the search box.
 */
public String  _buscarfactura(String _txt) throws Exception{
_recargargridfacturas();
_txt_search_factura.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Runs from innerInitialize before any other sub. It gives every view field a new wrapper and
 * every value field its starting value.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_btn_procesar = new ButtonWrapper();
_btn_cancelar = new ButtonWrapper();
_btn_factura = new ButtonWrapper();
_btn_search_cliente = new ButtonWrapper();
_lb_consecutivo = new LabelWrapper();
_lb_cliente = new LabelWrapper();
_lb_factura = new LabelWrapper();
_lb_monto_factura = new LabelWrapper();
_lb_credito = new LabelWrapper();
_lb_debito = new LabelWrapper();
_lb_disponible = new LabelWrapper();
_txt_monto = new EditTextWrapper();
_txt_motivo = new EditTextWrapper();
_pn_grid_clientes = new PanelWrapper();
_pn_base_cliente = new PanelWrapper();
_txt_search_clientes = new EditTextWrapper();
_pn_base = new PanelWrapper();
_gridclientes = new b4aGrid();
_gridfacturas = new b4aGrid();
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
_pn_base_factura = new PanelWrapper();
_pn_grid_factura = new PanelWrapper();
_txt_search_factura = new EditTextWrapper();
_sp_tipo = new SpinnerWrapper();
_sp_moneda = new SpinnerWrapper();
_existincxc = false;
_objprocesarelectronica = new tech.dravomex.procesarelectronica();
_label1 = new LabelWrapper();
_objfacturacion = new tech.dravomex.facturacion();
_sp_produto = new SpinnerWrapper();
_sv_scs = new ScrollViewWrapper();
return "";
}
/**
 * A lighter reset than _clearall. The invoice labels and totals stay as they are.
 */
public String  _clear() throws Exception{
_factura = "";
_clave = "";
_consecutivo = "";
_getcliente(BA.NumberToString(0));
return "";
}
/**
 * The full reset after a cancel or a processed note. Money labels go back to "0" and the type goes
 * back to the credit note.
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
 * For id "0" it fills the fixed cash-customer map. Otherwise it reads the customer's row and
 * copies each column into _mapcliente. The label shows Cliente and Cedula joined by " - ", so
 * Cliente C with Cedula 7 reads "C - 7".
 */
public String  _getcliente(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// id "0" stands for the cash customer
if ((_id).equals(BA.NumberToString(0))) { 
_mapcliente.Initialize();
// In this branch Cod is the integer 0. In the other branch every value is a string.
// _recargargridfacturas converts Cod with ObjectToString, so both forms give "0" or the code text.
_mapcliente.Put((Object)("Cod"),(Object)(0));
_mapcliente.Put((Object)("Cliente"),(Object)("Cliente Contado"));
_mapcliente.Put((Object)("Cedula"),(Object)("0"));
_mapcliente.Put((Object)("N_Exo"),(Object)("0"));
_lb_cliente.setText(BA.ObjectToCharSequence("CLIENTE CONTADO"));
 }else {
_rs.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from clientes where Cod=?",new String[]{_id})));
_rs.setPosition((int) (0));
_mapcliente.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_rs.getColumnCount()-1);
// Walks column indexes 0 to count-1. The position stays on row 0, so only the first matching row
// is copied.
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_rs.setPosition((int) (0));
_mapcliente.Put((Object)(_rs.GetColumnName(_i)),(Object)(_rs.GetString(_rs.GetColumnName(_i))));
 }
};
_lb_cliente.setText(BA.ObjectToCharSequence(_rs.GetString("Cliente")+" - "+_rs.GetString("Cedula")));
_rs.Close();
 };
return "";
}
/**
 * How much a new note can use. With a receivables balance, a credit note gets the balance itself,
 * for example Saldo 600 gives 600. A debit note always gets credits minus debits, so credits 300
 * and debits 100 give 200. Without a balance, a credit note gets the total minus credits plus
 * debits.
 */
public double  _getdisponible() throws Exception{
if (_existincxc) { 
if ((_sp_tipo.getSelectedItem()).equals("NOTA CREDITO")) { 
return _total;
 }else {
return _totalcredito-_totaldebito;
 }
 }else {
if ((_sp_tipo.getSelectedItem()).equals("NOTA CREDITO")) { 
return _total-_totalcredito+_totaldebito;
 }else {
return _totalcredito-_totaldebito;
 }
 }
}
/**
 * Resets the flag and both sums, then reads the invoice and the receivables balance from their two
 * databases and the note sums from the billing database. It then fills every label. The flag and
 * all three numbers must be set before _getdisponible runs at the end.
 */
public String  _getfactura(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_existincxc = false;
_totalcredito = 0;
_totaldebito = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select * from facturainfo where Factura=? limit 1",new String[]{_id})));
{
final int step4 = 1;
final int limit4 = (int) (_rs.getRowCount()-1);
// With limit 1 this loop runs at most once. When no invoice matches, the fields keep their earlier
// values.
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_rs.setPosition((int) (0));
_fecha = _rs.GetString("Fecha");
_factura = _rs.GetString("Factura");
_clave = _rs.GetString("Clave");
_consecutivo = _rs.GetString("Consecutivo");
// Total must be numeric text. Otherwise parseDouble throws NumberFormatException and the labels
// are not updated.
_total = (double)(Double.parseDouble(_rs.GetString("Total")));
_sp_moneda.setSelectedIndex(_sp_moneda.IndexOf(_rs.GetString("Moneda")));
 }
};
// an open balance in accounts receivable replaces the invoice total
_rs.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from cxc where Factura=? limit 1",new String[]{_id})));
{
final int step11 = 1;
final int limit11 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_rs.setPosition(_i);
// A null Saldo leaves the invoice total in place and the flag false.
if (_rs.GetString("Saldo")!= null) { 
_total = (double)(Double.parseDouble(_rs.GetString("Saldo")));
_existincxc = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
// sum() always returns a single row, even when no credit notes exist. Its Total is then null, the
// guard skips parsing, and _totalcredito stays 0.
_rs.setObject((android.database.Cursor)(varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select sum(Total) as Total from devinfo where Ref_Factura=? and TipoDocumento='NOTA CREDITO' limit 1",new String[]{_id})));
{
final int step19 = 1;
final int limit19 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_rs.setPosition((int) (0));
if (_rs.GetString("Total")!= null) { 
_totalcredito = (double)(Double.parseDouble(_rs.GetString("Total")));
 };
 }
};
// Same single-row aggregate as above. A null sum leaves _totaldebito at 0.
_rs.setObject((android.database.Cursor)(varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select sum(Total) as Total from devinfo where Ref_Factura=? and TipoDocumento='NOTA DEBITO' limit 1",new String[]{_id})));
{
final int step27 = 1;
final int limit27 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
_rs.setPosition((int) (0));
if (_rs.GetString("Total")!= null) { 
_totaldebito = (double)(Double.parseDouble(_rs.GetString("Total")));
 };
 }
};
_lb_factura.setText(BA.ObjectToCharSequence(_factura));
_lb_consecutivo.setText(BA.ObjectToCharSequence(_consecutivo));
// Format with at least one integer digit, exactly two decimals and grouping, so 1234.5 shows two
// decimals with grouped thousands and 0.5 shows as 0.50.
_lb_monto_factura.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_total,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
_lb_credito.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcredito,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
_lb_debito.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totaldebito,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
_lb_disponible.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_getdisponible(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
_rs.Close();
return "";
}
/**
 * The event prefix "GridClientes" set in _gridloadclientes routes the selection here. It resets
 * the form, loads the customer from column 0 (Cod) of the selected row and returns to the main
 * form.
 */
public String  _gridclientes_select() throws Exception{
_clearall();
_getcliente(_gridclientes.GetValue(_gridclientes.getRowSelected(),(int) (0)));
_pn_base_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pn_base.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pn_base_factura.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Waits 50 ms, then reads the invoice number from column 1 of the selected row, loads that invoice
 * and returns to the main form.
 */
public void  _gridfactura_select() throws Exception{
ResumableSub_GridFactura_select rsub = new ResumableSub_GridFactura_select(this);
rsub.resume(ba, null);
}
public static class ResumableSub_GridFactura_select extends BA.ResumableSub {
public ResumableSub_GridFactura_select(tech.dravomex.notacredito parent) {
this.parent = parent;
}
tech.dravomex.notacredito parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,50);
return;
case 1:
this.state = -1;
parent._getfactura(parent._gridfacturas.GetValue(parent._gridfacturas.getRowSelected(),(int) (1)));
parent._pn_base_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._pn_base.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._pn_base_factura.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

            }
        }
    }
}
/**
 * Builds the customer grid. Its width r is half the screen width. Codigo has width 0, so the code
 * is hidden but still readable by GetValue for column 0. Cliente takes r minus 350dip, Telefono
 * 150dip and Cedula 50dip. At density 1 and a screen 1600 px wide, r is 800 and Cliente is 450.
 */
public String  _gridloadclientes() throws Exception{
int _r = 0;
b4aGridCol[] _c = null;
// The name "GridClientes" is the event prefix that _gridclientes_select depends on.
_gridclientes.Initialize(ba,"GridClientes");
_gridclientes.setRowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_gridclientes.setRowEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (237),(int) (231),(int) (246)));
_gridclientes.setRowOddColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridclientes.setHeaderHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_gridclientes.setHeaderTextSize((float) (16));
_gridclientes.setRowTextSize((float) (16));
_gridclientes.setHeaderColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridclientes.setHeaderTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridclientes.setRowTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridclientes.setHeaderTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_gridclientes.setSelectedOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (240),(int) (229),(int) (0)));
_gridclientes.setSelectedEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (240),(int) (229),(int) (0)));
_r = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba);
// Five columns are allocated and four are appended. Column indexes 0 to 3 match the row arrays in
// _recargargridclientes and _searchclientes.
_c = new b4aGridCol[(int) (5)];
{
int d1 = _c.length;
for (int i1 = 0;i1 < d1;i1++) {
_c[i1] = new b4aGridCol();
}
}
;
_c[(int) (0)].Initialize2("Codigo","cod",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (0)]);
_c[(int) (1)].Initialize2("Cliente","art",(int) ((_r-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (1)]);
_c[(int) (2)].Initialize2("Telefono","prec",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (2)]);
_c[(int) (3)].Initialize2("Cedula","cant",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_c[(int) (3)]);
_pn_grid_clientes.AddView(_gridclientes.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),_r,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_gridclientes.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridclientes.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
_recargargridclientes();
return "";
}
/**
 * Builds the invoice grid across the whole panel width r: Fecha and Factura take 100dip each,
 * Monto 150dip and Consecutivo the rest. At density 1 with a panel 1000 px wide, Consecutivo is
 * 650 and the four columns sum to 1000.
 */
public String  _gridloadfacturas() throws Exception{
int _r = 0;
b4aGridCol[] _c = null;
// The name "GridFactura" is the event prefix that _gridfactura_select depends on.
_gridfacturas.Initialize(ba,"GridFactura");
_gridfacturas.setRowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_gridfacturas.setRowEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (237),(int) (231),(int) (246)));
_gridfacturas.setRowOddColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridfacturas.setHeaderHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_gridfacturas.setHeaderTextSize((float) (16));
_gridfacturas.setRowTextSize((float) (14));
_gridfacturas.setHeaderColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridfacturas.setHeaderTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridfacturas.setRowTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridfacturas.setHeaderTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_gridfacturas.setSelectedOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (240),(int) (229),(int) (0)));
_gridfacturas.setSelectedEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (240),(int) (229),(int) (0)));
_r = _pn_grid_factura.getWidth();
_c = new b4aGridCol[(int) (5)];
{
int d1 = _c.length;
for (int i1 = 0;i1 < d1;i1++) {
_c[i1] = new b4aGridCol();
}
}
;
_c[(int) (0)].Initialize2("Fecha","cod",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (0)]);
_c[(int) (1)].Initialize2("Factura","art",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (1)]);
_c[(int) (2)].Initialize2("Consecutivo","prec",(int) ((_r-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (2)]);
_c[(int) (3)].Initialize2("Monto","cant",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridfacturas.ColAppend(_c[(int) (3)]);
_pn_grid_factura.AddView(_gridfacturas.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),_r,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_gridfacturas.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridfacturas.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
_recargargridfacturas();
return "";
}
/**
 * Trace with manual control off: the first call sets the toggle and does nothing, the second
 * clears it and runs the search chosen by the sender's tag. With manual control on, the toggle is
 * forced true, so every call runs a search. Every call returns True.
 */
public boolean  _imelock_handleaction() throws Exception{
// the action is handled only on every second call, unless manual control is on
if (varglobals._controlmanual) {
_doubleh = varglobals._controlmanual;};
if (_doubleh) { 
_doubleh = anywheresoftware.b4a.keywords.Common.False;
if (((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText) anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag().equals("BusquedaClientes")) {
_buscarclientes(((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText) anywheresoftware.b4a.keywords.Common.Sender(ba))).getText());};
if (((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText) anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag().equals("BusquedaFactura")) {
_buscarfactura(((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText) anywheresoftware.b4a.keywords.Common.Sender(ba))).getText());};
 }else {
_doubleh = anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * innerInitialize must run first, because both child pages are initialised with this.ba. The
 * processing page has an id of its own, apart from NotaFinanciera's "ProcesarElectronicaN".
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_objprocesarelectronica._initialize(this.ba);
// These ids are the names the pages are shown by. "FacturacionN" must match the id used in
// _btn_procesar_click.
b4xpages._addpage(this.ba,"ProcesarElectronicaNC",_objprocesarelectronica);
_objfacturacion._initialize(this.ba,true);
b4xpages._addpage(this.ba,"FacturacionN",_objfacturacion);
return this;
}
/**
 * Refills the customer grid with up to 100 customers in the order the database returns them. Old
 * rows are deleted first and the grid is created again.
 */
public String  _recargargridclientes() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_gridclientes.RowsDelete();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery("select * from clientes limit 100")));
{
final int step4 = 1;
final int limit4 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_rs.setPosition(_i);
_gridclientes.RowAppend(new String[]{_rs.GetString("Cod"),_rs.GetString("Cliente"),_rs.GetString("Telefono"),_rs.GetString("Cedula")});
 }
};
_rs.Close();
_gridclientes.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridclientes.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Lists up to 100 of the current customer's invoices, newest Fecha first, skipping those with
 * Estado 'Anulada'. Monto gets the same two-decimal format as the labels. A non-numeric Total
 * throws.
 */
public String  _recargargridfacturas() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
String _z = "";
_gridfacturas.RowsDelete();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// outside simplified mode only invoices accepted by the tax authority are listed
if (varglobals._simplificado) {
_z = "";}
else {
_z = " and EstadoDGT='Aceptado' ";};
// Only one of two fixed fragments is joined into the SQL, and the customer code is passed as a
// parameter.
_rs.setObject((android.database.Cursor)(varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where CodCliente=? and Estado <> 'Anulada' "+_z+" order by fecha desc limit 100 ",new String[]{BA.ObjectToString(_mapcliente.Get((Object)("Cod")))})));
{
final int step5 = 1;
final int limit5 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_rs.setPosition(_i);
_gridfacturas.RowAppend(new String[]{_rs.GetString("Fecha"),_rs.GetString("Factura"),_rs.GetString("Consecutivo"),anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_rs.GetString("Total")),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)});
 }
};
_rs.Close();
_gridfacturas.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridfacturas.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Matches phone and Cedula exactly and the name as a substring. Empty text gives "%%", which
 * matches every customer with a non-null name. Unlike the reload, this query has no row limit.
 */
public String  _searchclientes(String _txt) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_gridclientes.RowsDelete();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("select * from clientes where Telefono=? or Cedula=? or Cliente like ?",new String[]{_txt,_txt,"%"+_txt+"%"})));
{
final int step4 = 1;
final int limit4 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_rs.setPosition(_i);
_gridclientes.RowAppend(new String[]{_rs.GetString("Cod"),_rs.GetString("Cliente"),_rs.GetString("Telefono"),_rs.GetString("Cedula")});
 }
};
_rs.Close();
_gridclientes.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridclientes.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * A credit note shows _getdisponible, for the type now selected. Outside receivables, with a total
 * of 1000, credits of 200 and debits of 50, this shows 850 or 150.
 */
public String  _sp_tipo_itemclick(int _position,Object _value) throws Exception{
// The debit branch computes credits minus debits directly, which is the value _getdisponible gives
// for a debit note with or without a receivables balance.
if ((_value).equals((Object)("NOTA CREDITO"))) { 
_lb_disponible.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_getdisponible(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
 }else {
_lb_disponible.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcredito-_totaldebito,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
 };
return "";
}
public String  _txt_search_factura_textchanged(String _old,String _new) throws Exception{
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Event name that the resumable subs wait on. They read the button code from their own result
 * array, so this body stays empty.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
