/*
 * Runs a point-of-sale billing page. Article lookups fill _maparticulo and client lookups fill
 * _mapcliente. _agregarlinea prices each line and writes it to the temp table under the open
 * account key _nf, and _recargargridfacturado reads those rows back into the grid and into the
 * total, discount and tax labels. Processing opens a payment panel. GuardarFactura then checks the
 * split payment, takes the next consecutive number, stamps the pending rows and calls
 * _procesardocumento, which copies them into the info and detail tables and posts stock, payment
 * and receivable records. Actions that wait on dialogs or the network run as resumable subs driven
 * by a state field.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import it.norvatro.xnGrid.b4aGrid;
import it.norvatro.xnGrid.b4aGridCol;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Invoice screen class. Its state lives in the public fields below. Methods fill them in and read
 * them later instead of passing values, so a result such as the note limit stays until another
 * call overwrites it.
 * Billing page. The fields keep the page's state between events, and _inprocess blocks most
 * actions while a process is running.
 * Billing screen state: the grids, views and panels it drives, the selected article and client
 * maps, and the current sale number. Every field is reset by _class_globals.
 * Screen class for invoicing. Its grid handlers read column 0 of the selected row, so the "cod"
 * column must stay first in each grid.
 * Sales screen. In nota mode it works on the dev* tables instead of the factura* ones. The table
 * names are concatenated into every query, so they must come only from _initialize.
 * Billing screen: fills the article, category, client and billed-line grids from the local
 * database and keeps the total, discount and tax labels in step with the temp table rows of the
 * open account _nf.
 * Billing screen class. Each Click handler that waits on a dialog is a resumable sub whose resume
 * runs a state machine, where state -1 means finished.
 * This is the invoicing screen. It holds the invoiced-lines grid, the payment panel inputs, and
 * the flags for pre-invoice, note mode and processing state.
 * Billing form. It holds the payment fields and the table names chosen per document type: invoice,
 * note or pre-invoice.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance. The first innerInitialize call fills it through
     * loadHtSubs, and later instances pass the filled table to their BA, so the class is scanned
     * for subs only once per class load.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA bridge only when ba is still null, so a second call keeps the
     * existing bridge. It then runs class_globals, which resets every field. In shell mode
     * _class_globals is invoked through reflection instead of being raised as an event, with the
     * same effect. _initialize calls this first, so anything it assigns afterwards overrides the
     * reset values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.facturacion");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.facturacion.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Article grid. Column 0 holds the article Cod, which _gridarticulos_select passes to GetArticulo
 * and also copies into the code field.
 */
public b4aGrid _gridarticulos = null;
public b4aGrid _gridlineas = null;
/**
 * Grid of the open account's lines. Column 0 holds the temp row's rowid, which
 * _gridfacturados_select and the long-press handler copy into _selectline so a line can be deleted
 * by rowid.
 */
public b4aGrid _gridfacturados = null;
public b4aGrid _gridclientes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_art = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_facturado = null;
/**
 * Column-name-to-value map of the article about to be added. GetArticulo fills it from every
 * articulos column, and _agregarlinea reads keys such as Precio, IV, CodTarifa, Codigocabys and
 * Costo. An empty map makes _agregarlinea return false without writing anything.
 */
public anywheresoftware.b4a.objects.collections.Map _maparticulo = null;
/**
 * Column-name-to-value map of the current client. _getcliente fills it from every clientes column,
 * or with cash-sale defaults where Cod is 0. Its Cod, Cliente and Cedula are copied onto every
 * pending line and into the document header.
 */
public anywheresoftware.b4a.objects.collections.Map _mapcliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_add = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_remove = null;
/**
 * Floating text fields for the article code, quantity and manual price. The hardware key listeners
 * call the Cod, Cant and Precio handlers for them, and _focus tells them apart by the tags Cod,
 * Cant and Precio that are set at page creation.
 */
public tech.dravomex.b4xfloattextfield _txt_cant = null;
public tech.dravomex.b4xfloattextfield _txt_cod = null;
public tech.dravomex.b4xfloattextfield _txt_precio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_search = null;
/**
 * Quantity for the next _agregarlinea call. Every caller sets it just before the call: from the
 * quantity field, from the keypad, as 1 for a scan or double tap, or from a saved detail row.
 */
public double _cant = 0;
/**
 * Shows the account total, formatted without digit grouping. That lets _ime_handleaction,
 * GuardarFactura and the process click parse it back with Double.parseDouble.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lb_total = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_descuento = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_base = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_base_cliente = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_clientes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_cliente = null;
/**
 * Discount percentage applied to each line _agregarlinea adds. _getcliente loads the client's
 * Descuento into it, and the cash client resets it to 0.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_descuento = null;
/**
 * _ime raises IME_HandleAction for the payment fields, and _imelock raises IMELock_HandleAction
 * for the client search, discount and article search fields. Page creation initializes them with
 * those two prefixes.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.IME _imelock = null;
/**
 * Exchange rate stored on each line: varglobals._tc_dolar when _moneda is USD, 1 for CRC, and 0
 * for any other currency code, since neither case of the switch runs.
 */
public double _tipocambio = 0;
/**
 * Currency code stored on each line. _agregarlinea copies it from varglobals on every add, so the
 * CRC default only lasts until the first line.
 */
public String _moneda = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txt_search_clientes = null;
/**
 * Payment panel. Its tag is 1 while it is slid in, and the close request checks that tag so it
 * slides the panel out instead of leaving the page.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pn_procesar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aprobar_nombre = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_procesar_atras = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_guardar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_add_cliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_clear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_procesar = null;
/**
 * Payment amount inputs plus the ticket-name editor. Non-numeric text in any amount field is
 * replaced by 0 before it is summed, both in _ime_handleaction and in GuardarFactura.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_tranferencia = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nombre_tiquete = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_efectivo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_tarjeta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_sinpe = null;
/**
 * Credit and layaway options. When both are ticked, layaway wins in _procesardocumento, and each
 * of the two writes a receivable row.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_efectivo = null;
/**
 * The label text shows the change in local currency and dollars for display. Its tag keeps the raw
 * amount, which _procesardocumento subtracts from the cash received.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lb_vuelto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_tranferencia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_sinpe = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_tarjeta = null;
/**
 * Page that sends electronic documents. _initialize registers it under a name that depends on note
 * mode, and GuardarFactura sets its document number and type before calling _init and _send.
 */
public tech.dravomex.procesarelectronica _objprocesarelectronica = null;
/**
 * Client code of the last row _recargargridfacturado listed. Page creation reloads that client
 * when the value is not empty.
 */
public String _cclienteload = "";
/**
 * Key of the open account whose temp rows are shown and processed: F1 to F3, a zone name, Separa,
 * or F9 in replacement mode. Every temp-table read and write filters by it.
 */
public String _nf = "";
/**
 * Set while the payment panel is open. The keyboard shortcuts and menu switching ignore their
 * actions while it is true, and going back or a successful save clears it.
 */
public boolean _inprocess = false;
/**
 * Rowid of the billed line picked in the grid, or empty when none is picked. EliminarLinea deletes
 * that row and then empties the field.
 */
public String _selectline = "";
/**
 * Toggle used by _imelock_handleaction so that only every other action event is handled.
 */
public boolean _doubleh = false;
/**
 * Name printed in place of the client name on a cash sale. It is empty for the default cash
 * client.
 */
public String _nombretiquete = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txt_email_copia = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_busqueda_articulos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dis_colones = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dis_dolares = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_efectivo_dolares = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_total_dolares = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dis_iva = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_iva = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dis_total = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dis_descuento = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_bar = null;
/**
 * Time in milliseconds of the last tap on the article grid, or 0 before the first tap. A second
 * tap within 250 ms adds the article directly.
 */
public long _fastadd = 0L;
/**
 * Time in milliseconds of the last tap on the billed grid, or 0 before the first tap. A second tap
 * within 250 ms asks to delete the line.
 */
public long _fastdelete = 0L;
/**
 * Account buttons F1 to F3 of restaurant mode. _recargargridfacturado writes each account's
 * running total into its caption.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btn_c_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_c_2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_c_3 = null;
/**
 * Quantity field that every keypad key edits. Its object is stored in each key's tag, and
 * botonera_click reads it back from there.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtcantbot = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_botonera = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_abono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_abono = null;
/**
 * When 1, the next _agregarlinea call marks the line as a bonus and resets the flag to 0, so one
 * bonus request affects exactly one line.
 */
public int _bonoflag = 0;
/**
 * CAByS codes covered by the client's exemption. An empty list means no restriction, and
 * _getcliente rebuilds it on every client change.
 */
public anywheresoftware.b4a.objects.collections.List _listaexo = null;
/**
 * True for a note page. It is set only by _initialize and selects the dev* tables, the note
 * numbering and note-specific UI.
 */
public boolean _modonota = false;
/**
 * Table names for pending lines, saved lines and document headers. They hold the factura* tables,
 * the dev* tables in note mode, or the prefactura_ tables while GuardarFactura saves a
 * pre-invoice.
 */
public String _temptable = "";
public String _dettable = "";
public String _inftable = "";
/**
 * Reference to the invoice a note corrects, loaded by _addreferencianotas: its number, key, date,
 * payment condition, open balance as text and client code. _procesardocumento writes them into the
 * note header and, for a credit invoice, into the payment record.
 */
public String _referencianotafactura = "";
public String _referencianotaclave = "";
public String _referencianotafecha = "";
public String _referencianotatipof = "";
public String _referencianotatiposaldo = "";
public String _referencianotacodcliente = "";
/**
 * Product state given to _addreferencianotas and kept as it was passed.
 */
public String _estadoproducto = "";
/**
 * Largest amount the note being built may reach, computed by _addreferencianotas. The process
 * click compares the account total against it.
 */
public double _limitenota = 0;
/**
 * Note type set by _addreferencianotas. "NOTA CREDITO" selects credit-note handling; any other
 * value is treated as a debit note.
 */
public String _tiponota = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_produto = null;
/**
 * Reflection helper. It attaches the hardware key listeners at page creation and reads getAction
 * from each key event in the onKey handlers.
 */
public anywheresoftware.b4a.agraham.reflection.Reflection _re = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_fact1 = null;
/**
 * Signature pad shown on the payment panel for credit sales when varglobals._firmacredito is set.
 * _savesig stores its drawing under the invoice number.
 */
public tech.dravomex.b4xsignature _b4xsignature1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_clearsig = null;
/**
 * Free-text observation for the next document. It is saved in the header's Observacion column and
 * emptied after a save or when the account is cleared.
 */
public String _comentario = "";
/**
 * Zone name mapped to its servicio value from the zonas table. _agregarlinea turns that value into
 * the 10 percent service flag, and the move-table dialog lists the map's keys.
 */
public anywheresoftware.b4a.objects.collections.Map _mapzonas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_comanda = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_pin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pin_old = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pin_new = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pinant = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancelar_sep = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aplicar_sep = null;
/**
 * Split-bill panel. _lv_facturado lists the lines still in the account and _lv_new lists the lines
 * moved to Separa; tapping an item moves it to the other list.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pn_base_separa = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_new = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_facturado = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cambiarmesa = null;
/**
 * When ticked at save time, its state is stored as ComoServicio in the header, and the box is then
 * unticked.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_combinarlineas = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_lineas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_lineas = null;
/**
 * True while a pre-invoice is being saved. Stock moves are skipped, the temp rows are kept and
 * their Factura is set back to 0, and GuardarFactura clears the flag at its end.
 */
public boolean _isprefactura = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_prefactura = null;
/**
 * Wake-state object whose partial lock the close request releases when the user confirms leaving.
 */
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _pws = null;
/**
 * Zone combo of restaurant zone mode. Each zone name is also an account key for _nf, and while the
 * temporary Separa entry is selected, its tag holds the zone to return to.
 */
public tech.dravomex.comboboxplusl _sp_zonas = null;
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

  // Loads the referenced invoice and computes the amount limit allowed for a credit or debit note.
  public String _addreferencianotas(String factura,String _tnota,String _estado) throws Exception{
// Cursors and totals for the three lookups. _valor1 first holds the invoice total and is later
// replaced by the open balance when one exists.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
double _valor1 = 0;
int _index = 0;
int _index1 = 0;
double _valordeb = 0;
double _valorcred = 0;
boolean _abonoflag = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor5 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor6 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor51 = null;
// Stores the note type and product state before any query, so GuardarFactura and
// _procesardocumento see them even when a lookup finds nothing.
_tiponota = _tnota;
_estadoproducto = _estado;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the referenced invoice header from the billing database. If several rows match, the loop
// leaves the fields from the last one. If none match, the reference fields keep their earlier
// values and _valor1 stays 0.
_cursor1.setObject((android.database.Cursor)(_varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where Factura=?", new String[] {String.valueOf(factura)})));
_valor1 = 0;
{
final int step7 = 1;
final int limit7 = (int) (_cursor1.getRowCount()-1);
for (_index = 0 ; (step7 > 0 && _index <= limit7) || (step7 < 0 && _index >= limit7); _index = ((int)(0 + _index + step7))  ) {
_cursor1.setPosition(_index);
_referencianotafactura = _cursor1.GetString("Factura");
_referencianotaclave = _cursor1.GetString("Clave");
_referencianotafecha = _cursor1.GetString("Fecha");
_referencianotatipof = _cursor1.GetString("CondicionVenta");
_referencianotacodcliente = _cursor1.GetString("CodCliente");
// Total is parsed as a double, so a non-numeric Total throws and ends the method before
// _limitenota is changed.
_valor1 = Double.parseDouble(_cursor1.GetString("Total"));
 }
};
_cursor1.Close();
// Loads the invoice's client into _mapcliente and stamps it onto the note's pending rows, so the
// note goes to the same client as the invoice.
_getcliente(_referencianotacodcliente);
// Pending balance in accounts receivable, if the invoice has one
_cursor5 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Receivables are read from the main database, unlike facturainfo and devinfo, which come from the
// billing database.
_cursor5.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from cxc where Factura=? limit 1", new String[] {String.valueOf(_referencianotafactura)})));
_abonoflag = false;
{
final int step23 = 1;
final int limit23 = (int) (_cursor5.getRowCount()-1);
for (_index = 0 ; (step23 > 0 && _index <= limit23) || (step23 < 0 && _index >= limit23); _index = ((int)(0 + _index + step23))  ) {
_cursor5.setPosition(_index);
// With a non-null balance, _valor1 is replaced by it, so from here on _valor1 means the open
// balance and no longer the invoice total. The balance is also kept as text for the payment record
// that _procesardocumento writes.
if (_cursor5.GetString("Saldo")!= null) { 
_valor1 = Double.parseDouble(_cursor5.GetString("Saldo"));
_referencianotatiposaldo = BA.NumberToString(_valor1);
_abonoflag = __c.True;
 };
 }
};
// Sum of credit notes already issued for the invoice
_cursor6 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A sum query returns one row even without matching notes. In that case Total is null, and the
// guard leaves _valorcred at 0.
_cursor6.setObject((android.database.Cursor)(_varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select sum(Total) as Total from devinfo where Ref_Factura=? and TipoDocumento='NOTA CREDITO' limit 1", new String[] {String.valueOf(_referencianotafactura)})));
_valorcred = 0;
{
final int step31 = 1;
final int limit31 = (int) (_cursor6.getRowCount()-1);
for (_index = 0 ; (step31 > 0 && _index <= limit31) || (step31 < 0 && _index >= limit31); _index = ((int)(0 + _index + step31))  ) {
// Position 0 is used because a sum query yields a single row, so the loop body runs once at most.
_cursor6.setPosition((int) (0));
if (_cursor6.GetString("Total")!= null) { 
_valorcred = Double.parseDouble(_cursor6.GetString("Total"));
 };
 }
};
// Sum of debit notes already issued for the invoice
_cursor51 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same query for debit notes, read from the same devinfo table. _valordeb stays 0 when the sum is
// null.
_cursor51.setObject((android.database.Cursor)(_varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select sum(Total) as Total from devinfo where Ref_Factura=? and TipoDocumento='NOTA DEBITO' limit 1", new String[] {String.valueOf(_referencianotafactura)})));
_valordeb = 0;
{
final int step40 = 1;
final int limit40 = (int) (_cursor51.getRowCount()-1);
for (_index1 = 0 ; (step40 > 0 && _index1 <= limit40) || (step40 < 0 && _index1 >= limit40); _index1 = ((int)(0 + _index1 + step40))  ) {
_cursor51.setPosition((int) (0));
if (_cursor51.GetString("Total")!= null) { 
_valordeb = Double.parseDouble(_cursor51.GetString("Total"));
 };
 }
};
// Worked example without a receivable: invoice total 1000, credit notes 200 and debit notes 50
// give a credit-note limit of 1000 - 200 + 50 = 850. With an open balance of 400, a credit note is
// limited to 400. A debit note's limit is credit minus debit in both cases, here 150.
if (_abonoflag==__c.True) { 
if (_tnota.equals("NOTA CREDITO")) { 
_limitenota = _valor1;
 }else {
_limitenota = _valorcred-_valordeb;
 };
 }else {
if (_tnota.equals("NOTA CREDITO")) { 
_limitenota = _valor1-_valorcred+_valordeb;
 }else {
_limitenota = _valorcred-_valordeb;
 };
 };
// The result lives in _limitenota and the reference fields; the empty string is only the sub's
// return value.
return "";
}
  /**
   * Sets the captions of the main buttons. In restaurant mode the keypad is built by _botonera and
   * the caption block is skipped. Otherwise each button gets an icon-plus-text caption from
   * _createcs. Restaurant buttons then get icon-only captions on phones and icon-over-text
   * captions on tablets.
   */
  public String _agregarestilos() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
if (varglobals._modorestaurante==__c.True) { 
_botonera(_pn_botonera);
 }else {
// _createcs returns a CSBuilder holding an icon drawn from the given glyph, a " | " separator and
// the caption. The button receives the built text through getObject.
_btn_remove.setText(BA.ObjectToCharSequence(_createcs("Eliminar Linea",BA.ObjectToString(__c.Chr((int) (0xf00d)))).getObject()));
_btn_cliente.setText(BA.ObjectToCharSequence(_createcs("Cliente",BA.ObjectToString(__c.Chr((int) (0xf2be)))).getObject()));
_btn_add_cliente.setText(BA.ObjectToCharSequence(_createcs("Cliente",BA.ObjectToString(__c.Chr((int) (0xf234)))).getObject()));
_btn_clear.setText(BA.ObjectToCharSequence(_createcs("Borrar Factura",BA.ObjectToString(__c.Chr((int) (0xf06d)))).getObject()));
_btn_procesar.setText(BA.ObjectToCharSequence(_createcs("Procesar",BA.ObjectToString(__c.Chr((int) (0xf288)))).getObject()));
 };
// Larger total label on screens of 6.2 inches or more
if (!(_varglobals._getinches(ba)<6.2)) { 
_lb_total.setTextSize((float) (26));
 };
// Both lines of each search result use size 11, and the second line, which shows stock, is drawn
// in yellow.
_lv_busqueda_articulos.getTwoLinesLayout().Label.setTextSize((float) (11));
_lv_busqueda_articulos.getTwoLinesLayout().SecondLabel.setTextSize((float) (11));
_lv_busqueda_articulos.getTwoLinesLayout().SecondLabel.setTextColor(__c.Colors.Yellow);
// Phones get icon-only buttons, tablets get icon plus caption
if (_varglobals._istelefono) { 
// The inner checks repeat the restaurant test, so outside restaurant mode neither phone nor tablet
// branch changes anything beyond the captions set above.
if (_varglobals._modorestaurante==__c.True) { 
_btn_c_1.setColor(__c.Colors.RGB((int) (255),(int) (200),(int) (107)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// The icon is drawn white at size 24 and shown 20 dip square. Size(12) applies to text after the
// image, but nothing is appended, so the caption is the icon alone.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf1f8))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)),__c.False).Size((int) (12));
_cs.PopAll();
_btn_remove.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf234))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)),__c.False).Size((int) (12));
_cs.PopAll();
_btn_add_cliente.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf014))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)),__c.False).Size((int) (12));
_cs.PopAll();
_btn_clear.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
// The process button shows only the word Procesar, centered, at size 20 on phones.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (20)).Append(BA.ObjectToCharSequence("Procesar"));
_cs.PopAll();
_btn_procesar.setText(BA.ObjectToCharSequence(_cs.getObject()));
 };
 }else {
if (_varglobals._modorestaurante==__c.True) { 
_btn_c_1.setColor(__c.Colors.RGB((int) (255),(int) (200),(int) (107)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// Chr(13) moves the caption to a second line under the 35 dip icon on tablets.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf1f8))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)),__c.False).Size((int) (12)).Append(BA.ObjectToCharSequence(__c.Chr((int) (13)))).Append(BA.ObjectToCharSequence("Eliminar Linea"));
_cs.PopAll();
_btn_remove.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
// An empty string is appended after the line break, so these two buttons show only the icon even
// on tablets.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf234))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)),__c.False).Size((int) (12)).Append(BA.ObjectToCharSequence(__c.Chr((int) (13)))).Append(BA.ObjectToCharSequence(""));
_cs.PopAll();
_btn_add_cliente.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf014))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)),__c.False).Size((int) (12)).Append(BA.ObjectToCharSequence(__c.Chr((int) (13)))).Append(BA.ObjectToCharSequence(""));
_cs.PopAll();
_btn_clear.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
// Same text-only caption as on phones, at size 24.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("Procesar"));
_cs.PopAll();
_btn_procesar.setText(BA.ObjectToCharSequence(_cs.getObject()));
 };
 };
return "";
}
/**
 * Prices the article in _maparticulo for quantity _cant, writes or updates its row in the temp
 * table of account _nf, and reloads the grid. Returns false without writing when no article is
 * loaded, the discount is invalid, a CAByS rule fails or stock is short; otherwise it returns
 * true. _comanda is stored as the line's Comanda flag.
 */
public boolean  _agregarlinea(boolean _comanda) throws Exception{
int _indice = 0;
String _cabys = "";
String _codart = "";
String _art = "";
SQL.CursorWrapper _cur = null;
boolean _exo = false;
double _tarifa = 0;
double _precio = 0;
double _pd = 0;
double _porcentajedescuento = 0;
double _descuento = 0;
double _costo = 0;
double _iv = 0;
double _t01 = 0;
double _t02 = 0;
double _t04 = 0;
double _t08 = 0;
double _t13 = 0;
double _iva01 = 0;
double _iva02 = 0;
double _iva04 = 0;
double _iva08 = 0;
double _iva0p5 = 0;
double _iva13 = 0;
double _ported = 0;
double _t0p5 = 0;
double _ivaexo = 0;
int _bono = 0;
SQL.CursorWrapper _cur1 = null;
double _base = 0;
double _cantidad = 0;
boolean _nuevalinea = false;
double _gravadodescuento = 0;
double _gravado = 0;
double _exento = 0;
double _exentodescuento = 0;
double _total = 0;
double _ganancia = 0;
double _regimen10 = 0;
boolean _zona = false;
// Only the map's size is used here; an empty map means no article was found, or the map was
// cleared after the last add.
_indice = _maparticulo.getSize();
if (_indice==0) { 
return false;};
// Replacement mode always adds to account F9, whatever account was open.
if (varglobals._modoreemplazo==Common.True) { 
_nf = "F9";};
// A non-numeric discount, or one above 99 percent, is reset to 0 and the add is abandoned, so the
// user must add again with the corrected value.
if (Common.IsNumber(_txt_descuento.getText())==Common.False) { 
_txt_descuento.setText(BA.ObjectToCharSequence(0));return false;};
if ((double)(Double.parseDouble(_txt_descuento.getText()))>99) { 
_txt_descuento.setText(BA.ObjectToCharSequence(0));return false;};
DateTime.setDateFormat("yyyy-MM-dd");
_moneda = varglobals._moneda;
_tipocambio = 0;
switch (BA.switchObjectToInt(_moneda,"USD","CRC")) {
case 0:
_tipocambio = varglobals._tc_dolar;
 break;
case 1:
_tipocambio = 1;
 break;
}
;
// _gettarifa maps the article's CodTarifa to its percentage as text, falling back to the general
// rate for unknown codes. _tarifa is therefore a percentage, such as 13.
_tarifa = (double)(Double.parseDouble(_gettarifa(BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa")))))) ;
_cabys = BA.ObjectToString(_maparticulo.Get((Object)("Codigocabys")));
// Simplified mode skips every CAByS check, including the type correction below.
if (varglobals._simplificado==Common.False) { 
if (_listaexo.getSize()>0) { 
// Only CAByS codes covered by the client's exemption are allowed
if (_listaexo.IndexOf(_maparticulo.Get((Object)("Codigocabys")))==-1) { 
_msg_cabysexo();
return false;
 };
 };
// A CAByS code that subscomunes classes as medicine needs a FormaFarma value before it can be
// billed.
if (subscomunes._ismedicamento(ba,BA.ObjectToString(_maparticulo.Get((Object)("Codigocabys"))))==Common.True && BA.ObjectToString(_maparticulo.Get((Object)("FormaFarma"))).length()==0) { 
_msg_cabysmed();
return false;
 };
// Keep the article type in line with its CAByS code
if (subscomunes._isservicio(ba,BA.ObjectToString(_maparticulo.Get((Object)("Codigocabys"))))==Common.True) { 
if ((_maparticulo.Get((Object)("Tipo"))).equals((Object)("SERVICIO")) == false) { 
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update articulos set Tipo='SERVICIO' where Cod=?",Common.ArrayToList(new Object[]{BA.ObjectToString(_maparticulo.Get((Object)("Cod")))}));
_maparticulo.Put((Object)("Tipo"),(Object)("SERVICIO"));
 };
 }else {
if ((_maparticulo.Get((Object)("Tipo"))).equals((Object)("MERCANCIA")) == false) { 
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update articulos set Tipo='MERCANCIA' where Cod=?",Common.ArrayToList(new Object[]{BA.ObjectToString(_maparticulo.Get((Object)("Cod")))}));
_maparticulo.Put((Object)("Tipo"),(Object)("MERCANCIA"));
 };
 };
 };
// Code and description are taken before the stock check so the warning path can clear the code
// field.
_codart = BA.ObjectToString(_maparticulo.Get((Object)("Cod")));
_art = BA.ObjectToString(_maparticulo.Get((Object)("Descripcion")));
// _revisarexistencias counts this article's pending quantity in every account and then adds _cant,
// so several accounts together cannot exceed stock unless negative billing is allowed.
if (_revisarexistencias(_codart,_cant)==Common.False) { 
_msg_sinexistencias();
_txt_cod._settext("");
return false;
 };
_exo = Common.False;
// Any positive N_Exo marks the client as exempt. The cash client has "0", so it never is.
if (BA.ObjectToNumber(_mapcliente.Get((Object)("N_Exo")))>0) { 
_exo = Common.True;};
_cur = new SQL.CursorWrapper();
// Looks for an existing non-bonus line of this article in the account so its billed price can be
// reused.
_cur.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from "+_temptable+" where CodArticulo=? and Bono=? and NF=?",new String[]{_codart,BA.NumberToString(0),_nf})));
// An existing line keeps the price it was billed with
if (_cur.getRowCount()>0 && varglobals._modozonas==Common.False) { 
_cur.setPosition((int) (0));
if ((_maparticulo.Get((Object)("IV"))).equals((Object)("1"))) { 
// For a tax-included article the stored Unitario is net of tax, so it is grossed back up. Unitario
// 100 at 13 percent gives Precio 113, which the tax-removal step below turns back into 100.
_maparticulo.Put((Object)("Precio"),(Object)(Double.parseDouble(_cur.GetString("Unitario"))*(Double.parseDouble(_gettarifa(_cur.GetString("CodTarifa")))/(double)100+1)));
 }else {
_maparticulo.Put((Object)("Precio"),(Object)(_cur.GetString("Unitario")));
 };
 }else if(varglobals._activarpreciomanual==Common.True) { 
_txt_precio._settext(_cleartextnumero(_txt_precio._gettext()));
if (Common.IsNumber(_txt_precio._gettext())) { 
_maparticulo.Put((Object)("Precio"),(Object)(_txt_precio._gettext()));
 };
 };
_cur.Close();
// The percentage as typed, for example 10; _descuento holds it as a fraction, 0.1.
_porcentajedescuento = (double)(Double.parseDouble(_txt_descuento.getText()));
_descuento = (double)(Double.parseDouble(_txt_descuento.getText()))/(double)100;
// IV equal to "1" marks a price that includes tax. The leading asterisk marks such lines in the
// description.
if (_maparticulo.Get((Object)("IV")).equals((Object)("1"))) { 
// Price includes tax: take the tax out to get the unit price
_art = "*"+_art;
// Precio is divided by 1 + rate/100 and rounded to two decimals: 113 at 13 percent gives 100.
// Grouping is off, so the formatted text parses back as a number.
_precio = (double)(Double.parseDouble(Common.NumberFormat2(BA.ObjectToNumber(_maparticulo.Get((Object)("Precio")))/(_tarifa/(double)100+1),(int) (1),(int) (2),(int) (0),Common.False)));
// Cost is rounded to four decimals here but is used unrounded in the branch for tax-free prices.
_costo = (double)(Double.parseDouble(Common.NumberFormat2(BA.ObjectToNumber(_maparticulo.Get((Object)("Costo"))),(int) (1),(int) (4),(int) (0),Common.False)));
if (_descuento==0) { 
_pd = 0;
 }else {
// The discount is per unit at this point: 10 percent of 100 is 10.
_pd = _descuento*_precio;
 };
_base = _precio-_pd;
// Tax per unit is charged on the discounted base: 100 - 10 = 90, and 13 percent of 90 is 11.7.
_iv = _base*_tarifa/(double)100;
if (_exo==Common.True) { 
// The rate's text picks which client exemption percentage to subtract. With rate 13 and
// PorcentajeExo13 of 4, _ported is 9, and on a base of 90 the exempt tax per unit is 8.1.
switch (BA.switchObjectToInt(_gettarifa(BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa")))),"13","8","4","2","1","0.5")) {
case 0:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo13")));
 break;
case 1:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo8")));
 break;
case 2:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo4")));
 break;
case 3:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo2")));
 break;
case 4:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo1")));
 break;
case 5:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo0P5")));
 break;
// A rate not in the list leaves _ported equal to the full rate, so the whole tax counts as exempt.
default:
_ported = _tarifa;
 break;
}
;
// Still a per-unit amount; it is multiplied by the quantity below.
_ivaexo = (_ported/(double)100)*_base;
 }else {
_ported = 0;
_ivaexo = 0;
 };
 }else {
// Prices without IV "1" are taken as they are and carry no tax, so _iv, _ported and _ivaexo stay 0
// and the line lands in no taxed bucket.
_precio = BA.ObjectToNumber(_maparticulo.Get((Object)("Precio")));
if (_descuento==0) { 
_pd = 0;
 }else {
_pd = _precio*_descuento;
 };
_costo = BA.ObjectToNumber(_maparticulo.Get((Object)("Costo")));
_ported = 0;
_ivaexo = 0;
_iv = 0;
 };
// The bonus flag is used up here, so the next line is a normal one unless the flag is set again.
if (_bonoflag==1) { 
_art = "(Bono) "+_art;
_bonoflag = (int) (0);
_bono = (int) (1);
 }else {
_bono = (int) (0);
 };
_cur1 = new SQL.CursorWrapper();
// A second lookup that also matches the bonus flag, so bonus and paid units of the same article
// stay on separate rows.
_cur1.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from "+_temptable+" where CodArticulo=? and NF=? and Bono=?",new String[]{_codart,_nf,BA.NumberToString(_bono)})));
// An existing line gets its quantity increased instead of a new line
if (_cur1.getRowCount()>0 && varglobals._modozonas==Common.False) { 
_cur1.setPosition((int) (0));
_cantidad = Double.parseDouble(_cur1.GetString("Cantidad"))+_cant;
_nuevalinea = Common.False;
 }else {
_cantidad = _cant;
_nuevalinea = Common.True;
 };
_cur1.Close();
// Per-unit values become line totals for the full quantity, because the update below overwrites
// the row's totals instead of adding to them.
_pd = _pd*_cantidad;
_costo = _costo*_cantidad;
DateTime.setDateFormat("yyyy-MM-dd");
_iv = _iv*_cantidad;
_ivaexo = _ivaexo*_cantidad;
// _total is before discount and tax. Three units at 100 give 300, while _pd holds the 30 discount
// and _iv the 35.1 tax.
_total = _cantidad*_precio;
// Margin is the total less cost and discount: with cost 60 per unit, 300 - 180 - 30 = 90.
_ganancia = _total-_costo-_pd;
// A bonus line keeps its quantity and cost but has every money amount set to zero, so it adds
// nothing to the totals.
if (_bono==1) { 
_ganancia = -0.0;
_precio = 0;
_pd = 0;
_iv = 0;
_total = 0;
 };
// Only taxed lines fill Gravado and GravadoDescuento; lines with no tax leave both at 0.
if (_iv==0) { 
_gravado = 0;
_gravadodescuento = 0;
 }else {
_gravado = _total;
_gravadodescuento = _pd;
 };
// Only the bucket of this line's rate is filled; the other IVA and T fields stay 0. T is net of
// discount and IVA is net of exemption: 300 - 30 gives T13 = 270, and 35.1 - 24.3 gives IVA13 =
// 10.8. A code not listed fills no bucket.
switch (BA.switchObjectToInt(_maparticulo.Get((Object)("CodTarifa")),codigotarifa._tarifa_0(ba).Cod,codigotarifa._tarifa_general(ba).Cod,codigotarifa._tarifa_reducida1(ba).Cod,codigotarifa._tarifa_reducida2(ba).Cod,codigotarifa._tarifa_reducida4(ba).Cod,codigotarifa._tarifa_reducida0punto5(ba).Cod,codigotarifa._transitorio_8(ba).Cod)) {
case 0:
_exento = _total;
_exentodescuento = _pd;
 break;
case 1:
_iva13 = _iv-_ivaexo;
_t13 = _total-_pd;
 break;
case 2:
_iva01 = _iv-_ivaexo;
_t01 = _total-_pd;
 break;
case 3:
_iva02 = _iv-_ivaexo;
_t02 = _total-_pd;
 break;
case 4:
_iva04 = _iv-_ivaexo;
_t04 = _total-_pd;
 break;
case 5:
_iva0p5 = _iv-_ivaexo;
_t0p5 = _total-_pd;
 break;
case 6:
_iva08 = _iv-_ivaexo;
_t08 = _total-_pd;
 break;
}
;
_zona = Common.False;
// In zone mode the service flag comes from the zone's servicio value. In Separa the combo's tag
// names the original zone, because Separa itself is not in _mapzonas.
if (varglobals._modozonas==Common.True) { 
if ((_nf).equals("Separa")) { 
_zona = subscomunes._inttobool(ba,(int)(BA.ObjectToNumber(_mapzonas.Get((Object)(_sp_zonas._tag)))));
 }else {
_zona = subscomunes._inttobool(ba,(int)(BA.ObjectToNumber(_mapzonas.Get((Object)(_sp_zonas._getselectedvalue())))));
 };
 };
_regimen10 = 0;
// 10% service charge, never on bonus lines
if ((varglobals._agregar10per==Common.True || _zona==Common.True) && _bono==0) { 
_regimen10 = ((_total+_iv)-_pd-_ivaexo)*0.1;
 };
// Factura starts as 0, the pending marker that GuardarFactura and the client updates filter on.
// TipoDocumento, SPI, TipoPago and CondicionVenta start as fixed literals; GuardarFactura later
// overwrites TipoDocumento.
if (_nuevalinea) { 
varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into "+_temptable+"  (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,unitario,costo,iv,total,Factura,Descuento,PorcentajeDescuento,Precio,Ganancia,tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,SPI,TipoPago,CondicionVenta,NF, Medida, TipoArticulo,Exonerado , PorcentajeExo , IVAExo, CodActividad,DateF,Bono,OtrosCargos,Comanda,FormaFarma,RegistroSanitario,CodInstituExo,ArticuloExo,IncisoExo) values("+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,'TIQUETE_ELECTRONICO',?,'SPI','0101','Contado',"+"?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{DateTime.Date(DateTime.getNow()),BA.ObjectToString(_mapcliente.Get((Object)("Cod"))),BA.ObjectToString(_mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(_mapcliente.Get((Object)("Cedula"))),BA.ObjectToString(_maparticulo.Get((Object)("Cod"))),BA.ObjectToString(_maparticulo.Get((Object)("CodBarra"))),_art,BA.NumberToString(_cantidad),BA.NumberToString(_precio),BA.NumberToString(_costo),BA.NumberToString(_iv),BA.NumberToString(_total),BA.NumberToString(0.0),BA.NumberToString(_pd),BA.NumberToString(_porcentajedescuento),BA.ObjectToString(_maparticulo.Get((Object)("Precio"))),BA.NumberToString(_ganancia),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.ObjectToString(_maparticulo.Get((Object)("Unidad"))),BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa"))),BA.ObjectToString(_maparticulo.Get((Object)("CodImpuesto"))),BA.ObjectToString(_maparticulo.Get((Object)("Tarifa"))),_cabys,BA.NumberToString(_iva01),BA.NumberToString(_iva02),BA.NumberToString(_iva04),BA.NumberToString(_iva0p5),BA.NumberToString(_iva08),BA.NumberToString(_iva13),BA.NumberToString(_t01),BA.NumberToString(_t02),BA.NumberToString(_t04),BA.NumberToString(_t0p5),BA.NumberToString(_t08),BA.NumberToString(_t13),BA.NumberToString(_gravado),BA.NumberToString(_exento),BA.NumberToString(_gravadodescuento),BA.NumberToString(_exentodescuento),_moneda,BA.NumberToString(_tipocambio),BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(0),_nf,BA.ObjectToString(_maparticulo.Get((Object)("Medida"))),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.NumberToString(subscomunes._booltoint(ba,_exo)),BA.NumberToString(_ported),BA.NumberToString(_ivaexo),BA.ObjectToString(_maparticulo.Get((Object)("CodActividad"))),BA.NumberToString(DateTime.getNow()),BA.NumberToString(_bono),BA.NumberToString(_regimen10),BA.NumberToString(subscomunes._booltoint(ba,_comanda)),BA.ObjectToString(_maparticulo.Get((Object)("FormaFarma"))),BA.ObjectToString(_maparticulo.Get((Object)("RegistroSanitario"))),BA.ObjectToString(_mapcliente.Get((Object)("CodInstituExo"))),BA.ObjectToString(_mapcliente.Get((Object)("ArticuloExo"))),BA.ObjectToString(_mapcliente.Get((Object)("IncisoExo")))}));
 }else if(varglobals._modozonas==Common.True) { 
varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into "+_temptable+"  (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,unitario,costo,iv,total,Factura,Descuento,PorcentajeDescuento,Precio,Ganancia,tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,SPI,TipoPago,CondicionVenta,NF, Medida, TipoArticulo,Exonerado , PorcentajeExo , IVAExo, CodActividad,DateF,Bono,OtrosCargos,Comanda,FormaFarma,RegistroSanitario,CodInstituExo,ArticuloExo,IncisoExo) values("+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,'TIQUETE_ELECTRONICO',?,'SPI','0101','Contado',"+"?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{DateTime.Date(DateTime.getNow()),BA.ObjectToString(_mapcliente.Get((Object)("Cod"))),BA.ObjectToString(_mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(_mapcliente.Get((Object)("Cedula"))),BA.ObjectToString(_maparticulo.Get((Object)("Cod"))),BA.ObjectToString(_maparticulo.Get((Object)("CodBarra"))),_art,BA.NumberToString(_cantidad),BA.NumberToString(_precio),BA.NumberToString(_costo),BA.NumberToString(_iv),BA.NumberToString(_total),BA.NumberToString(0.0),BA.NumberToString(_pd),BA.NumberToString(_porcentajedescuento),BA.ObjectToString(_maparticulo.Get((Object)("Precio"))),BA.NumberToString(_ganancia),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.ObjectToString(_maparticulo.Get((Object)("Unidad"))),BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa"))),BA.ObjectToString(_maparticulo.Get((Object)("CodImpuesto"))),BA.ObjectToString(_maparticulo.Get((Object)("Tarifa"))),_cabys,BA.NumberToString(_iva01),BA.NumberToString(_iva02),BA.NumberToString(_iva04),BA.NumberToString(_iva0p5),BA.NumberToString(_iva08),BA.NumberToString(_iva13),BA.NumberToString(_t01),BA.NumberToString(_t02),BA.NumberToString(_t04),BA.NumberToString(_t0p5),BA.NumberToString(_t08),BA.NumberToString(_t13),BA.NumberToString(_gravado),BA.NumberToString(_exento),BA.NumberToString(_gravadodescuento),BA.NumberToString(_exentodescuento),_moneda,BA.NumberToString(_tipocambio),BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(0),_nf,BA.ObjectToString(_maparticulo.Get((Object)("Medida"))),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.NumberToString(subscomunes._booltoint(ba,_exo)),BA.NumberToString(_ported),BA.NumberToString(_ivaexo),BA.ObjectToString(_maparticulo.Get((Object)("CodActividad"))),BA.NumberToString(DateTime.getNow()),BA.NumberToString(_bono),BA.NumberToString(_regimen10),BA.NumberToString(subscomunes._booltoint(ba,_comanda)),BA.ObjectToString(_maparticulo.Get((Object)("FormaFarma"))),BA.ObjectToString(_maparticulo.Get((Object)("RegistroSanitario"))),BA.ObjectToString(_mapcliente.Get((Object)("CodInstituExo"))),BA.ObjectToString(_mapcliente.Get((Object)("ArticuloExo"))),BA.ObjectToString(_mapcliente.Get((Object)("IncisoExo")))}));
 }else {
// Overwrites the row's amounts with the totals recomputed for the summed quantity. Fecha, client,
// description and Comanda keep the values from the first insert.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+_temptable+" set Cantidad=? ,unitario=?,costo=?,iv=?,total=?,Descuento=?,PorcentajeDescuento=?,Precio=?,IVA01=?,IVA02=?,IVA04=?,IVA0P5=?,IVA08=?,IVA13=?,T01=?,T02=?,T04=?,T0P5=?,T08=?,T13=?,Gravado=?,Exento=?,GravadoDescuento=?,ExentoDescuento=?,Exonerado=? , PorcentajeExo=? , IVAExo=?,DateF=?,OtrosCargos=?  where CodArticulo=? and NF=? and Bono=?",Common.ArrayToList(new Object[]{BA.NumberToString(_cantidad),BA.NumberToString(_precio),BA.NumberToString(_costo),BA.NumberToString(_iv),BA.NumberToString(_total),BA.NumberToString(_pd),BA.NumberToString(_porcentajedescuento),BA.ObjectToString(_maparticulo.Get((Object)("Precio"))),BA.NumberToString(_iva01),BA.NumberToString(_iva02),BA.NumberToString(_iva04),BA.NumberToString(_iva0p5),BA.NumberToString(_iva08),BA.NumberToString(_iva13),BA.NumberToString(_t01),BA.NumberToString(_t02),BA.NumberToString(_t04),BA.NumberToString(_t0p5),BA.NumberToString(_t08),BA.NumberToString(_t13),BA.NumberToString(_gravado),BA.NumberToString(_exento),BA.NumberToString(_gravadodescuento),BA.NumberToString(_exentodescuento),BA.NumberToString(subscomunes._booltoint(ba,_exo)),BA.NumberToString(_ported),BA.NumberToString(_ivaexo),BA.NumberToString(DateTime.getNow()),BA.NumberToString(_regimen10),_codart,_nf,BA.NumberToString(_bono)}));
 };
// Reloading recomputes the labels from the table, so the screen always reflects what was written.
_recargargridfacturado();
_ime.HideKeyboard(ba);
return true;
}
/**
 * Runs each time the page is shown. It rereads configuration, loads a client chosen on the
 * Clientes page, shows or hides controls for the active modes, fills the zone combo once, and
 * checks the economic activity outside simplified mode.
 */
public String  _b4xpage_appear() throws Exception{
SQL.CursorWrapper _te = null;
int _i = 0;
// Takes a partial wake lock while billing; the close request releases it through _pws when the
// user leaves.
Phone.PhoneWakeState.PartialLock(ba);
subscomunes._loadconfig(ba);
// A client code left by the Clientes page is loaded once and then cleared. "-1" means that page
// was opened only to add a client, so nothing is loaded and the marker is simply cleared below.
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
// Outside restaurant mode zones are always off. The article panel takes 40 percent of the width
// from 12 to 75 percent of the height, and the billed panel sits to its right at 35 percent.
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
// Sets which field receives focus next; quantity and price point to themselves.
_txt_cod._setnextfield(_txt_cant);
_txt_cant._setnextfield(_txt_cant);
_txt_precio._setnextfield(_txt_precio);
// Outside replacement mode the replaced-invoice references are reset to "0", the value stored in
// new headers.
if (varglobals._modoreemplazo == false) { 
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
_te = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),varglobals._bd_getsqldatos(ba).ExecQuery("select * from zonas order by nombre"));
for (_i = 0; _i <= _te.getRowCount()-1; _i++) {
_te.setPosition(_i);
// Each zone's servicio value is kept for _agregarlinea's 10 percent rule.
_mapzonas.Put(_te.GetString("nombre"),_te.GetString("servicio"));
_sp_zonas._additems(_te.GetString("nombre"),Colors.Black,true);
}
_te.Close();
_sp_zonas._setvisible(true);
// The first zone becomes the open account, and the grid is reloaded for it.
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
/**
 * Returns a wrapper whose completion value tells the page manager whether to close: false while a
 * side panel is closed instead, or when the user answers no.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Page setup runs as a resumable sub because it waits on an HTTP job; the method returns before
 * that job finishes.
 */
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
/**
 * Hardware key shortcuts. Every key code is logged, and the method returns true whatever the code.
 */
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
return true;
}
/**
 * Menu items F1 and F2 switch the open account and reload its client. Other items only clear the
 * selection and reload the client of the current account. Nothing happens while a process is
 * running.
 */
public String  _b4xpage_menuclick(String _item) throws Exception{
SQL.CursorWrapper _c = null;
int _i = 0;
// The grid selection is cleared, but _selectline keeps the last picked rowid.
_gridfacturados.SelectClear();
if (_inprocess == false) { 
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
// The first row of the account gives the client, because every pending row carries the same
// client.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+_temptable+" where NF=? limit 1",new String[]{_nf}));
for (_i = 0; _i <= _c.getRowCount()-1; _i++) {
// Position 0 is used because the query returns one row at most.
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
// An empty account goes back to the cash client.
if (_c.getRowCount()==0) { 
_getcliente(BA.NumberToString(0));
 };
 };
return "";
}
/**
 * Builds the restaurant keypad inside _bombo: digits 1 to 9, '.', 0, C, a tall + key and a Bono
 * key, plus a Separa key in zone mode. Every key raises the botonera event and carries in its tag
 * an array of its key text and the quantity field.
 */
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
// Key size is the panel height divided by 4.6 on phones and by 5 on tablets: a 500 px panel gives
// 100 px keys on a tablet.
_tamanoboton = (int) ((_bombo.getHeight()/(double)4.6));
 }else {
_tamanoboton = (int) ((_bombo.getHeight()/(double)5));
 };
// Offsets that center the keypad inside the panel
_yy = (int) ((_bombo.getHeight()/(double)2)-(_tamanoboton*5/(double)2));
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
// Pressed color with a corner radius of 10, shared by all keys.
_cddr.Initialize(Colors.ARGB(255,0,150,136),10);
_cc = 0;
// Digits 1 to 9 in a 3x3 grid
for (_i = 1; _i <= 3; _i++) {
for (_j = 0; _j <= 2; _j++) {
_sotdd = new ButtonWrapper();
_sotdd.Initialize(ba,"botonera");
_cc = _cc+1;
// Digit keys carry their number as an Integer; botonera_click turns the tag text into a string
// before appending it.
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
// The bottom row holds '.', 0 and C in columns 0, 1 and 2 of the fourth row, each shrunk by 1 dip.
_sertdzero.setTag(new Object[]{"0",_txtcantbot.getObject()});
_sertdzero.setBackground(_btdr.getObject());
_sertdzero.setTextSize(14.0F);
_sertdzero.setTextColor(Colors.White);
_sertdzero.setGravity(Gravity.FILL);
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
// The + key fills column 3 over rows 1 and 2 at double height; the Bono key below it fills rows 3
// and 4.
_bombo.AddView(_btnmas.getObject(),(_tamanoboton*3+Common.DipToCurrent(1))+_mx,Common.DipToCurrent(1)+_yy,_tamanoboton,_tamanoboton*2);
_btnb = new ButtonWrapper();
_btdb = new StateListDrawable();
_btdb.Initialize();
_btdb.AddState(-android.R.attr.state_enabled,_bvn1.getObject());
_btdb.AddState(android.R.attr.state_pressed,_cddr.getObject());
_btnb.Initialize(ba,"botonera");
_bvn1.setGravity(Gravity.FILL);
// Phones show the short label B; both labels carry the same tag text "B".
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
_bombo.AddView(_btnb.getObject(),(_tamanoboton*3+Common.DipToCurrent(1))+_mx,(_tamanoboton*2)+Common.DipToCurrent(1)+_yy,_tamanoboton,_tamanoboton*2);
// Separa appears only in zone mode outside note mode. It spans three columns on a fifth row, and
// the panel grows by 10 percent to make room.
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
_bombo.AddView(_btns.getObject(),Common.DipToCurrent(1)+_mx,(_tamanoboton*4)+Common.DipToCurrent(1)+_yy,_tamanoboton*3,(int) (_tamanoboton*1.2));
_bombo.setHeight((int) (_bombo.getHeight()*1.1));
 };
return "";
}
public void  _botonera_click() throws Exception{
new ResumableSub_botonera_click(this).resume(ba, null);
}
/**
 * The quantity is parsed from the raw text before trimming. The line is added only if the cleaned
 * text is still numeric, and _cant keeps the raw value.
 */
public String  _btn_add_click() throws Exception{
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
/**
 * "-1" tells the page, when it appears again, that the Clientes page was opened to add a client,
 * so no client is loaded on return.
 */
public String  _btn_add_cliente_click() throws Exception{
varglobals._codclientelink = "-1";
b4xpages._showpage(ba,"Clientes");
return "";
}
/**
 * Modal input dialog for the observation. The positive button keeps the text, the negative button,
 * Eliminar, empties it, and cancel leaves it unchanged.
 */
public String  _btn_add_comment_click() throws Exception{
InputDialog _dialog = null;
int _result = 0;
_dialog = new InputDialog();
// Input type 1 is the plain text class of Android's InputType.
_dialog.setInputType(1);
_dialog.setInput(_comentario);
_result = _dialog.Show("Agregar Observacion","Aviso","Agregar","Cancelar","Eliminar",ba,(Bitmap) Common.Null);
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
/**
 * Leaves the split panel with the chosen lines as the "Separa" account. The zone list shows
 * "Separa" and keeps the zone to return to in its tag, which GuardarFactura and the "Separa" key
 * read when they leave split mode.
 */
public String  _btn_aplicar_sep_click() throws Exception{
_pn_base_separa.setVisible(false);
_pn_base.setLeft((int) (0));
// The Separa entry is added, and the tag set, only once, so a second apply keeps the first zone as
// the one to return to.
if (_sp_zonas._getindex("Separa")==-1) { 
_sp_zonas._tag = (Object)(_nf);
_sp_zonas._additems("Separa",Colors.Black,true);
 };
_sp_zonas._setselectedindex(_sp_zonas._getindex("Separa"));
// The combo is locked so the account cannot change while lines are split; the Separa key or a save
// unlocks it.
_sp_zonas._setenabled(false);
// From here the Separa rows are the open account, and the grid and client follow them.
_nf = "Separa";
_reloadcliente();
_recargargridfacturado();
return "";
}
/**
 * The typed name replaces the client name on the ticket of the current account, where
 * _reloadcliente and the F1/F2 menu read it back.
 */
public String  _btn_aprobar_nombre_click() throws Exception{
// An empty name leaves the client unchanged but still closes the editor and shows the label again.
_nombretiquete = _txt_nombre_tiquete.getText().trim();
if (_nombretiquete.length()>0) { 
_mapcliente.Put((Object)("Cliente"),(Object)(_nombretiquete));
_lb_cliente.setText(BA.ObjectToCharSequence(_nombretiquete));
// Only pending rows of the open account get the ticket name.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+_temptable+" set Cliente=? where NF=? and Factura='0'",Common.ArrayToList(new Object[]{_nombretiquete,_nf}));
 };
_txt_nombre_tiquete.setVisible(false);
_btn_aprobar_nombre.setVisible(false);
_lb_cliente.setVisible(true);
_btn_cliente.setVisible(true);
return "";
}
/**
 * The three account buttons only switch _nf and reload the grid; the client label is not reloaded
 * here.
 */
public String  _btn_c_1_click() throws Exception{
_nf = "F1";
_recargargridfacturado();
return "";
}
public String  _btn_c_2_click() throws Exception{
_nf = "F2";
_recargargridfacturado();
return "";
}
public String  _btn_c_3_click() throws Exception{
_nf = "F3";
_recargargridfacturado();
return "";
}
public void  _btn_cajon_click() throws Exception{
new ResumableSub_btn_cajon_Click(this).resume(ba, null);
}
public void  _btn_cambiarmesa_click() throws Exception{
new ResumableSub_btn_cambiarmesa_Click(this).resume(ba, null);
}
/**
 * Closes the split panel and puts every separated line back in its own account.
 */
public String  _btn_cancelar_sep_click() throws Exception{
// Works on every temp row still marked in any account; '' and '0' count as unmarked. Rows move
// back to the account kept in Separa.
varglobals._bd_getsqldatos(ba).ExecNonQuery("update facturatemp set NF=Separa,Separa='' where Separa <>'' and Separa <> '0'");
_pn_base_separa.setVisible(false);
_pn_base.setLeft((int) (0));
_recargargridfacturado();
return "";
}
public void  _btn_clear_click() throws Exception{
new ResumableSub_btn_clear_Click(this).resume(ba, null);
}
public void  _btn_clear_sel_cliente_click() throws Exception{
new ResumableSub_btn_clear_sel_cliente_Click(this).resume(ba, null);
}
public String  _btn_clearsig_click() throws Exception{
_clearsig();
return "";
}
/**
 * Slides the client panel in over the base panel, the reverse of _btn_close_clientes_click.
 */
public String  _btn_cliente_click() throws Exception{
// Tag 1 marks the client panel as open, which the close request reads.
_pn_base_cliente.setTag((Object)(1));
_pn_base_cliente.setVisible(true);
// Slides the base panel one screen to the left while the client panel slides in from the right
// over 250 ms.
_pn_base.SetLayoutAnimated((int) (250),-Common.PerXToCurrent(100f,ba),(int) (0),Common.PerXToCurrent(100f,ba),Common.PerYToCurrent(100f,ba));
_pn_base_cliente.SetLayoutAnimated((int) (250),(int) (0),(int) (0),Common.PerXToCurrent(100f,ba),Common.PerYToCurrent(100f,ba));
_txt_search_clientes.setEnabled(true);
return "";
}
public String  _btn_close_clientes_click() throws Exception{
_pn_base.SetLayoutAnimated((int) (250),(int) (0),(int) (0),Common.PerXToCurrent(100f,ba),Common.PerYToCurrent(100f,ba));
// The client panel parks at 200 percent of the width, off screen to the right.
_pn_base_cliente.SetLayoutAnimated((int) (250),Common.PerXToCurrent(200f,ba),(int) (0),Common.PerXToCurrent(100f,ba),Common.PerYToCurrent(100f,ba));
_pn_base_cliente.setTag((Object)(0));
_txt_search_clientes.setEnabled(false);
return "";
}
public void  _btn_comanda_click() throws Exception{
new ResumableSub_btn_comanda_Click(this).resume(ba, null);
}
/**
 * Starts a normal save. The pre-invoice flag is cleared first so a leftover true does not turn
 * this save into a pre-invoice.
 */
public void  _btn_guardar_click() throws Exception{
// a pre-invoice declined at its question leaves the flag set
_isprefactura = false;
// varglobals._puedeprof is passed as the _prof argument of GuardarFactura, where 1 saves the
// document with a Prof number.
_guardarfactura(varglobals._puedeprof);
}
/**
 * Shows the line (category) grid in place of the article grid; _gridlineas_select swaps them back.
 */
public String  _btn_lineas_click() throws Exception{
_pn_grid_art.setVisible(false);
_pn_grid_lineas.setVisible(true);
return "";
}
public void  _btn_prefactura_click() throws Exception{
// Flags a pre-invoice and saves with prof 0. GuardarFactura switches to the prefactura_ tables and
// clears the flag when it ends.
_isprefactura = true;
_guardarfactura((int) (0));
}
public void  _btn_procesar_click() throws Exception{
new ResumableSub_btn_procesar_Click(this).resume(ba, null);
}
/**
 * Slides the payment panel out without saving, as the close request does.
 */
public String  _btn_procesar_atras_click() throws Exception{
_pn_base.SetLayoutAnimated((int) (250),(int) (0),(int) (0),Common.PerXToCurrent(100f,ba),Common.PerYToCurrent(100f,ba));
_pn_procesar.SetLayoutAnimated((int) (250),Common.PerXToCurrent(200f,ba),(int) (0),Common.PerXToCurrent(100f,ba),Common.PerYToCurrent(100f,ba));
_pn_procesar.setTag((Object)(0));
_inprocess = false;
return "";
}
public String  _btn_remove_click() throws Exception{
// Deletion asks first and needs a line picked in the grid.
_eliminarlinea();
return "";
}
public String  _btn_reprint_click() throws Exception{
subscomunes._reprintlast(ba);
return "";
}
public String  _buscarclientes(String _txt) throws Exception{
// Searches and then empties the search box.
_searchclientes(_txt);
_txt_search_clientes.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Fills the floating result list with active articles whose description matches. Each item's
 * value is the article Cod, which _lv_busqueda_articulos_itemclick reads.
 */
public String  _busquedaarticuloslv(String _texto) throws Exception{
SQL.CursorWrapper _crbusqueda = null;
_lv_busqueda_articulos.Clear();
_lv_busqueda_articulos.setVisible(true);
_gridfacturados.setEnabled(false);
// Up to 100 active articles whose description contains the text anywhere.
_crbusqueda = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where Descripcion like ? and Activo='1' limit 100",new String[]{"%"+_texto+"%"}));
for (int _x = 0; _x <= _crbusqueda.getRowCount()-1; _x++) {
_crbusqueda.setPosition(_x);
// First line: barcode in brackets and description. Second line: stock with one to three decimals.
_lv_busqueda_articulos.AddTwoLines2(BA.ObjectToCharSequence("("+_crbusqueda.GetString("CodBarra")+") "+_crbusqueda.GetString("Descripcion")),BA.ObjectToCharSequence("Existencias: "+Common.NumberFormat2(Double.parseDouble(_crbusqueda.GetString("Stock")),1,3,0,false)),(Object)(_crbusqueda.GetString("Cod")));
}
_crbusqueda.Close();
// The search box is emptied after each search.
_txt_search.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Starts the message sub and returns at once; the caller does not wait for the box to close.
 */
public void  _callmessagenoasync(String _msg) throws Exception{
new ResumableSub_CallMessageNoAsync(this,_msg).resume(ba, null);
}
/**
 * Enter on the quantity field. An empty quantity means one unit. The article is looked up from the
 * code field, which the grid and the search list fill too. With manual prices the price field
 * comes next and PrecioHandler adds the line; otherwise the line is added here and the entry
 * fields are reset for the next article.
 */
public String  _canthandler() throws Exception{
// Cleans the quantity before it is tested: "2..5" becomes "2.5".
_txt_cant._settext(_cleartextnumero(_txt_cant._gettext()));
if (_txt_cant._gettext().length()==0) { 
_txt_cant._settext("1");
 };
if (Common.IsNumber(_txt_cant._gettext())==false) { 
_txt_cant._settext("");
_txt_cant._requestfocusandshowkeyboard();
return "";
 };
// With autoadd true, _searcharticulos loads the first active article whose barcode or Cod matches
// into _maparticulo. False means nothing matched, so the code field is cleared.
if (_searcharticulos(_txt_cod._gettext(),true)==false) { 
_txt_cod._settext("");
_txt_cod._requestfocusandshowkeyboard();
return "";
 };
if (varglobals._activarpreciomanual) { 
_txt_precio._requestfocusandshowkeyboard();
return "";
 };
_cant = (double)(Double.parseDouble(_txt_cant._gettext()));
_agregarlinea(false);
// Clearing the map means a second Enter without a new code adds nothing.
_maparticulo.Clear();
_txt_cod._settext("");
_txt_cant._settext("");
_txt_cod._requestfocusandshowkeyboard();
return "";
}
/**
 * Starts the PIN check for a changed discount and returns at once.
 */
public void  _checkdesc() throws Exception{
new ResumableSub_CheckDesc(this).resume(ba, null);
}
	/**
	 * Resets every field to its initial value. innerInitialize runs it, so the values _initialize
	 * assigns afterwards, such as the table names and _modonota, override these.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_gridarticulos = new b4aGrid();
		_gridlineas = new b4aGrid();
		_gridfacturados = new b4aGrid();
		_gridclientes = new b4aGrid();
		_pn_grid_art = new PanelWrapper();
		_pn_grid_facturado = new PanelWrapper();
		_maparticulo = new Map();
		_mapcliente = new Map();
		_btn_add = new ButtonWrapper();
		_btn_remove = new ButtonWrapper();
		_txt_cant = new b4xfloattextfield();
		_txt_cod = new b4xfloattextfield();
		_txt_precio = new b4xfloattextfield();
		_txt_search = new EditTextWrapper();
		_cant = 0.0;
		_lb_total = new LabelWrapper();
		_lb_descuento = new LabelWrapper();
		_pn_base = new PanelWrapper();
		_pn_base_cliente = new PanelWrapper();
		_pn_grid_clientes = new PanelWrapper();
		_lb_cliente = new LabelWrapper();
		_txt_descuento = new EditTextWrapper();
		_ime = new IME();
		_imelock = new IME();
		_tipocambio = 0.0;
		_moneda = "CRC";
		_txt_search_clientes = new EditTextWrapper();
		_pn_procesar = new PanelWrapper();
		_btn_aprobar_nombre = new ButtonWrapper();
		_btn_procesar_atras = new ButtonWrapper();
		_btn_guardar = new ButtonWrapper();
		_btn_cliente = new ButtonWrapper();
		_btn_add_cliente = new ButtonWrapper();
		_btn_clear = new ButtonWrapper();
		_btn_procesar = new ButtonWrapper();
		_txt_tranferencia = new EditTextWrapper();
		_txt_nombre_tiquete = new EditTextWrapper();
		_txt_efectivo = new EditTextWrapper();
		_txt_tarjeta = new EditTextWrapper();
		_txt_sinpe = new EditTextWrapper();
		_chk_credito = new CompoundButtonWrapper.CheckBoxWrapper();
		_chk_apartado = new CompoundButtonWrapper.CheckBoxWrapper();
		_lb_efectivo = new LabelWrapper();
		_lb_vuelto = new LabelWrapper();
		_lb_tranferencia = new LabelWrapper();
		_lb_sinpe = new LabelWrapper();
		_lb_tarjeta = new LabelWrapper();
		_objprocesarelectronica = new procesarelectronica();
		_cclienteload = "";
		// F1 is the account open by default.
		_nf = "F1";
		_inprocess = false;
		_selectline = "";
		_doubleh = false;
		_nombretiquete = "";
		_txt_email_copia = new EditTextWrapper();
		_lv_busqueda_articulos = new ListViewWrapper();
		_lb_dis_colones = new LabelWrapper();
		_lb_dis_dolares = new LabelWrapper();
		_txt_efectivo_dolares = new EditTextWrapper();
		_lb_total_dolares = new LabelWrapper();
		_lb_dis_iva = new LabelWrapper();
		_lb_iva = new LabelWrapper();
		_lb_dis_total = new LabelWrapper();
		_lb_dis_descuento = new LabelWrapper();
		_pn_bar = new PanelWrapper();
		_fastadd = 0L;
		_fastdelete = 0L;
		_btn_c_1 = new ButtonWrapper();
		_btn_c_2 = new ButtonWrapper();
		_btn_c_3 = new ButtonWrapper();
		_txtcantbot = new EditTextWrapper();
		_pn_botonera = new PanelWrapper();
		_lb_abono = new LabelWrapper();
		_txt_abono = new EditTextWrapper();
		_bonoflag = 0;
		_listaexo = new List();
		_modonota = false;
		_temptable = "";
		_dettable = "";
		_inftable = "";
		_referencianotafactura = "";
		_referencianotaclave = "";
		_referencianotafecha = "";
		_referencianotatipof = "";
		_referencianotatiposaldo = "";
		_referencianotacodcliente = "";
		_limitenota = 0.0;
		_tiponota = "";
		_estadoproducto = "";
		_sp_produto = new SpinnerWrapper();
		_re = new Reflection();
		_sp_fact1 = new SpinnerWrapper();
		_b4xsignature1 = new b4xsignature();
		_btn_clearsig = new ButtonWrapper();
		_comentario = "";
		_mapzonas = new Map();
		_btn_comanda = new ButtonWrapper();
		_btn_pin = new ButtonWrapper();
		_txt_pin_old = new EditTextWrapper();
		_txt_pin_new = new EditTextWrapper();
		_txt_pinant = new EditTextWrapper();
		_btn_cancelar_sep = new ButtonWrapper();
		_btn_aplicar_sep = new ButtonWrapper();
		_pn_base_separa = new PanelWrapper();
		_lv_new = new ListViewWrapper();
		_lv_facturado = new ListViewWrapper();
		_btn_cambiarmesa = new ButtonWrapper();
		_chk_combinarlineas = new CompoundButtonWrapper.CheckBoxWrapper();
		_pn_grid_lineas = new PanelWrapper();
		_btn_lineas = new ButtonWrapper();
		_isprefactura = false;
		_btn_prefactura = new ButtonWrapper();
		_pws = new Phone.PhoneWakeState();
		_sp_zonas = new comboboxplusl();
		return "";
	}
	/**
	 * Clears the pad only when something has been drawn.
	 */
	public String _clearsig() throws Exception {
		if (_b4xsignature1._getissignature()) {
			_b4xsignature1._clear();
		}
		return "";
	}
	/**
	 * Trims the text and collapses doubled dots in one pass: "1..5" becomes "1.5", but "1...5"
	 * becomes "1..5". "**." becomes "*".
	 */
	public String _cleartextnumero(String _qtextnumero) throws Exception {
		String _textnumero = "";
		_textnumero = _qtextnumero.trim();
		_textnumero = _textnumero.replace("..", ".");
		_textnumero = _textnumero.replace("**.", "*");
		return _textnumero;
	}
	/**
	 * Enter on the code field. With a scanner (_activarlector) a match adds one unit at once and
	 * keeps focus on the code. Without a scanner a match moves focus to the quantity. A miss
	 * clears the code in both cases.
	 */
	public String _codhandler() throws Exception {
		_txt_cod._settext(_txt_cod._gettext().trim());
		if (_txt_cod._gettext().length() == 0) {
			_txt_cod._requestfocusandshowkeyboard();
			return "";
		}
		if (varglobals._activarlector) {
			Common.LogImpl("519398664", "Isherecalle", 0);
			if (_searcharticulos(_txt_cod._gettext(), true)) {
				Common.LogImpl("519398666", "Ishereadd", 0);
				_cant = 1;
				_agregarlinea(false);
				_txt_cod._settext("");
				_txt_cod._requestfocusandshowkeyboard();
			} else {
				_txt_cod._settext("");
			}
		} else {
			if (_searcharticulos(_txt_cod._gettext(), true)) {
				_txt_cant._requestfocusandshowkeyboard();
			} else {
				_txt_cod._settext("");
			}
		}
		return "";
	}
	/**
	 * Caption builder for the main buttons. Screens over 6.2 inches get a 40 dip icon and size 18
	 * text; others get 20 dip and size 12. A screen of exactly 6.2 inches takes the smaller
	 * branch.
	 */
	public CSBuilder _createcs(String _txt, String _iconpath) throws Exception {
		CSBuilder _cs = null;
		if (varglobals._getinches(ba) > 6.2) {
			_cs = new CSBuilder();
			_cs.Initialize();
			_cs.VerticalAlign(Common.DipToCurrent(0)).Alignment(
					BA.getEnumFromString(Layout.Alignment.class,
							"ALIGN_NORMAL"))
					.RelativeSize(0.5f)
					.Image(subscomunes._fontawesometobitmap(ba, _iconpath, 24f,
							B4XViewWrapper.XUI.Color_ARGB(255, 0, 0, 0)).getObject(),
							Common.DipToCurrent(40), Common.DipToCurrent(40), true)
					.VerticalAlign(-Common.DipToCurrent(10)).Size((int) (30))
					.Append((CharSequence) (BA.ObjectToCharSequence(" | ")))
					.Size((int) (18)).Append((CharSequence) (BA.ObjectToCharSequence(_txt)));
			_cs.PopAll();
		} else {
			_cs = new CSBuilder();
			_cs.Initialize();
			_cs.VerticalAlign(Common.DipToCurrent(0)).Alignment(
					BA.getEnumFromString(Layout.Alignment.class,
							"ALIGN_NORMAL"))
					.RelativeSize(1.0f)
					.Image(subscomunes._fontawesometobitmap(ba, _iconpath, 20f,
							B4XViewWrapper.XUI.Color_ARGB(255, 0, 0, 0)).getObject(),
							Common.DipToCurrent(20), Common.DipToCurrent(20), true)
					.VerticalAlign(-Common.DipToCurrent(10)).Size((int) (15))
					.Append((CharSequence) (BA.ObjectToCharSequence(" | ")))
					.Size((int) (12)).Append((CharSequence) (BA.ObjectToCharSequence(_txt)));
			_cs.PopAll();
		}
		return _cs;
	}
	public void _eliminarlinea() throws Exception {
		new ResumableSub_EliminarLinea(this).resume(ba, null);
	}
	public String _eliminarlinea_teclado() throws Exception {
		// Keyboard shortcut path to the same confirm-and-delete sub.
		_eliminarlinea();
		return "";
	}
	/**
	 * Called through callSub as FOCUS. A _def other than "NO" replaces the field text first.
	 * Without a scanner the tag decides: Cant reloads the article and copies its price into the
	 * price field, Precio selects all, and Cod adds the line through _btn_add_click.
	 */
	public String _focus(EditTextWrapper _t, String _def) throws Exception {
		if (_def.equals("NO") == false) {
			_t.setText(BA.ObjectToCharSequence(_def));
		}
		if (varglobals._activarlector == false) {
			if (_t.getTag().equals((Object) ("Cant"))) {
				if (_searcharticulos(_txt_cod._gettext(), true)) {
					_txt_precio._settext(BA.ObjectToString(_maparticulo.Get((Object) ("Precio"))));
					_txt_cant._gettextfield().SelectAll();
				}
			}
			if (_t.getTag().equals((Object) ("Precio"))) {
				_txt_precio._gettextfield().SelectAll();
			}
			if (_t.getTag().equals((Object) ("Cod"))) {
				_btn_add_click();
			}
		}
		_t.RequestFocus();
		_t.getText().equals("");
		return "";
	}
	/**
	 * GetArticulo never waits, so the map is filled before this returns.
	 */
	public void _getarticulo(String _cod) throws Exception {
		new ResumableSub_GetArticulo(this, _cod).resume(ba, null);
	}
	/**
	 * Code "0" resets to the cash client without touching the temp rows. Any other code loads
	 * every clientes column into a fresh _mapcliente and stamps the client onto the pending rows
	 * of _nf. Both paths rebuild _listaexo and reset the deposit field.
	 */
	public String _getcliente(String _cod) throws Exception {
		SQL.CursorWrapper _cu = null;
		if (_cod.equals(BA.NumberToString(0))) {
			_nombretiquete = "";
			_mapcliente.Put((Object)("Cod"),(Object)(0));
			_mapcliente.Put((Object)("Cliente"),(Object)("Cliente Contado"));
			_mapcliente.Put((Object)("Cedula"),(Object)("0"));
			_maparticulo.Put((Object)("Descuento"),(Object)("0"));
			_maparticulo.Put((Object)("Plazo"),(Object)("0"));
			_mapcliente.Put((Object)("N_Exo"),(Object)("0"));
			_mapcliente.Put((Object)("TipoExo"),(Object)(""));
			_lb_cliente.setText(BA.ObjectToCharSequence("CLIENTE CONTADO"));
			_txt_descuento.setText(BA.ObjectToCharSequence(0));
			_chk_credito.setEnabled(false);
			_txt_email_copia.setText(BA.ObjectToCharSequence(""));
			_txt_email_copia.setEnabled(false);
			_chk_credito.setChecked(false);
		}
		else {
			_cu = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from clientes where Cod=?", new String[] {_cod}));
			_cu.setPosition((int) (0));
			// A fresh map drops keys left by the previous client, such as exemption fields.
			_mapcliente.Initialize();
			final int lastColumn = _cu.getColumnCount() - 1;
			for (int _i = 0; _i <= lastColumn; _i++) {
				_cu.setPosition((int) (0));
				_mapcliente.Put((Object)(_cu.GetColumnName(_i)),(Object)(_cu.GetString(_cu.GetColumnName(_i))));
			}
			// The client's discount goes into the discount field, where _agregarlinea reads it for
			// every line added afterwards.
			_txt_descuento.setText(BA.ObjectToCharSequence(_cu.GetString("Descuento")));
			_lb_cliente.setText(BA.ObjectToCharSequence(_cu.GetString("Cliente")+" - "+_cu.GetString("Cedula")));
			_txt_email_copia.setText(BA.ObjectToCharSequence(_cu.GetString("Correo")));
			// The copy e-mail can be edited only in simplified mode; otherwise it just shows the
			// client's address.
			if (varglobals._simplificado) {
				_txt_email_copia.setEnabled(true);
			}
			// A positive Plazo, in days, enables credit and ticks it by default.
			if (Double.parseDouble(_cu.GetString("Plazo")) > 0.0) {
				_chk_credito.setEnabled(true);
				_chk_credito.setChecked(true);
			}
			else {
				_chk_credito.setChecked(false);
				_chk_credito.setEnabled(false);
			}
			// Client values are bound as parameters; only the table name is concatenated
			List _args = new List();
			_args.Initialize();
			_args.Add((Object)(BA.ObjectToString(_mapcliente.Get((Object)("Cod")))));
			_args.Add((Object)(BA.ObjectToString(_mapcliente.Get((Object)("Cedula")))));
			_args.Add((Object)(BA.ObjectToString(_mapcliente.Get((Object)("Cliente")))));
			_args.Add((Object)(_nf));
			varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+_temptable+" set CodCliente=?, Cedula=?,Cliente=? where NF=? and Factura='0'", _args);
			_cu.Close();
		}
		// Reset on every call, so a client without a file-backed exemption leaves no CAByS
		// restriction.
		_listaexo.Initialize();
		// Exemptions issued by the tax authority keep their detail list in a file named after the exemption number
		if (_mapcliente.Get((Object)("TipoExo")).equals((Object)("Emitida por Hacienda"))) {
			// The file is looked up in the safe directory; a missing file leaves the list empty.
			if (File.Exists(varglobals._getsafedir(ba),BA.ObjectToString(_mapcliente.Get((Object)("NumeroExo"))))) {
				_listaexo = File.ReadList(varglobals._getsafedir(ba),BA.ObjectToString(_mapcliente.Get((Object)("NumeroExo"))));
			}
		}
		// The deposit is reset on every client change.
		_txt_abono.setText(BA.ObjectToCharSequence(0));
		return "";
	}
	// Maps a tax rate code to its percentage; unknown codes fall back to the general rate.
	public String _gettarifa(String _n) throws Exception {
		try {

			// switchObjectToInt returns the index of the first matching code, or -1, which goes to
			// the default branch.
			switch (BA.switchObjectToInt(_n,codigotarifa._tarifa_0(ba).Cod,codigotarifa._tarifa_general(ba).Cod,codigotarifa._tarifa_reducida1(ba).Cod,codigotarifa._tarifa_reducida2(ba).Cod,codigotarifa._tarifa_reducida4(ba).Cod,codigotarifa._transitorio_0(ba).Cod,codigotarifa._transitorio_4(ba).Cod,codigotarifa._transitorio_8(ba).Cod,codigotarifa._tarifa_reducida0punto5(ba).Cod,codigotarifa._tarifa_0_ley9635(ba).Cod)) {
				case 0:
					return BA.NumberToString(codigotarifa._tarifa_0(ba).Porcentaje);
				case 1:
					return BA.NumberToString(codigotarifa._tarifa_general(ba).Porcentaje);
				case 2:
					return BA.NumberToString(codigotarifa._tarifa_reducida1(ba).Porcentaje);
				case 3:
					return BA.NumberToString(codigotarifa._tarifa_reducida2(ba).Porcentaje);
				case 4:
					return BA.NumberToString(codigotarifa._tarifa_reducida4(ba).Porcentaje);
				case 5:
					return BA.NumberToString(codigotarifa._transitorio_0(ba).Porcentaje);
				case 6:
					return BA.NumberToString(codigotarifa._transitorio_4(ba).Porcentaje);
				case 7:
					return BA.NumberToString(codigotarifa._transitorio_8(ba).Porcentaje);
				case 8:
					return BA.NumberToString(codigotarifa._tarifa_reducida0punto5(ba).Porcentaje);
				case 9:
					return BA.NumberToString(codigotarifa._tarifa_0_ley9635(ba).Porcentaje);
				default:
					return BA.NumberToString(codigotarifa._tarifa_general(ba).Porcentaje);
			}
		} catch (Exception e) {
			// A failure in the lookup also yields the general rate, after the exception is
			// recorded.
			ba.setLastException(e);return BA.NumberToString(codigotarifa._tarifa_general(ba).Porcentaje);
		}
	}
	public String _gridarticulos_header_click() throws Exception {
		return "";
	}
	public String _gridarticulos_long_select() throws Exception {
		return "";
	}
/**
 * Column 0 of the selected row is the article Cod. The map is filled at once because GetArticulo
 * never waits.
 */
public String  _gridarticulos_select() throws Exception{
_getarticulo(_gridarticulos.GetValue(_gridarticulos.getRowSelected(),(int) (0)));
_txt_cod._settext(_gridarticulos.GetValue(_gridarticulos.getRowSelected(),(int) (0)));
if (varglobals._modorestaurante==anywheresoftware.b4a.keywords.Common.True) { 
// The first tap only records the time; a later tap compares against it.
if (_fastadd==0) {
_fastadd = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
}else {
// A second tap within 250 ms adds one unit of the article directly
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_fastadd)<250) {
_cant = 1;
_agregarlinea(anywheresoftware.b4a.keywords.Common.False);
 };
// The time is refreshed on every tap, so each new tap is measured from the one before it.
_fastadd = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
 };
// Outside big and restaurant modes focus moves to the quantity, with 1 preselected for typing
// over.
if (varglobals._facturacionbigmode==anywheresoftware.b4a.keywords.Common.False && varglobals._modorestaurante==anywheresoftware.b4a.keywords.Common.False) { 
_txt_cant._gettextfield().RequestFocus();
_txt_cant._settext(BA.NumberToString(1));
_txt_cant._gettextfield().SelectAll();
_ime.ShowKeyboard((android.view.View)(_txt_cant._gettextfield().getObject()));
 };
return "";
}
public void  _gridclientes_select() throws Exception{
ResumableSub_GridClientes_select rsub = new ResumableSub_GridClientes_select(this);
rsub.resume(ba, null);
}
public void  _gridfacturados_long_select() throws Exception{
ResumableSub_GridFacturados_long_select rsub = new ResumableSub_GridFacturados_long_select(this);
rsub.resume(ba, null);
}
public String  _gridfacturados_select() throws Exception{
// Column 0 holds the temp row's rowid, which EliminarLinea deletes by.
_selectline = _gridfacturados.GetValue(_gridfacturados.getRowSelected(),(int) (0));
if (_fastdelete==0) {
_fastdelete = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
}else {
// A second tap within 250 ms removes the selected line
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_fastdelete)<250) {
_btn_remove_click();
 };
_fastdelete = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
return "";
}
public String  _gridlineas_select() throws Exception{
// Rows are deleted first so the category's articles replace the previous list.
_gridarticulos.RowsDelete();
_recargargridarticulos(_gridlineas.GetValue(_gridlineas.getRowSelected(),(int) (0)));
_pn_grid_lineas.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pn_grid_art.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds the article grid in _pn_grid_art. Code and barcode columns get width 0; only description
 * and price get a width. Rows are loaded before GridCreate2 draws the grid.
 */
public String  _gridloadarticulos() throws Exception{
int _largothpx = 0;
b4aGridCol[] _columnas = null;
_gridarticulos.Initialize(ba,"GridArticulos");
_gridarticulos.setRowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_gridarticulos.setRowEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (202),(int) (202),(int) (202)));
_gridarticulos.setRowOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220)));
_gridarticulos.setHeaderHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_gridarticulos.setHeaderTextSize((float) (12));
_gridarticulos.setRowTextSize((float) (11));
_gridarticulos.setHeaderColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridarticulos.setHeaderTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridarticulos.setRowTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridarticulos.setHeaderTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_gridarticulos.setSelectedOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
_gridarticulos.setSelectedEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
// The grid is 40 percent of the screen width.
_largothpx = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba);
if (varglobals._modorestaurante==anywheresoftware.b4a.keywords.Common.True) { 
_columnas = new b4aGridCol[(int) (4)];
{
int d0 = _columnas.length;
for (int i0 = 0;i0 < d0;i0++) {
_columnas[i0] = new b4aGridCol();
}
}
;
_columnas[(int) (0)].Initialize2("Codigo","cod",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (0)]);
_columnas[(int) (1)].Initialize2("CodigoBarra","codbarra",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (1)]);
// Restaurant mode uses a fixed 225 dip description, and the price column gets width 0; the price
// shows inside the description text.
_columnas[(int) (2)].Initialize2("Articulo","art",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (225)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (2)]);
_columnas[(int) (3)].Initialize2("Precio","prec",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (3)]);
 }else {
_columnas = new b4aGridCol[(int) (4)];
{
int d0 = _columnas.length;
for (int i0 = 0;i0 < d0;i0++) {
_columnas[i0] = new b4aGridCol();
}
}
;
_columnas[(int) (0)].Initialize2("Codigo","cod",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (0)]);
_columnas[(int) (1)].Initialize2("CodigoBarra","codbarra",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (1)]);
// Description and price together fill the 40 percent width. On a 1000 px screen at density 1 that
// is 400 px: 250 for description and 150 for price.
_columnas[(int) (2)].Initialize2("Articulo","art",(int) (_largothpx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (2)]);
_columnas[(int) (3)].Initialize2("Precio","prec",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridarticulos.ColAppend(_columnas[(int) (3)]);
 };
// Height is 63 percent of the screen, matching the panel set in _b4xpage_appear.
_pn_grid_art.AddView((android.view.View)(_gridarticulos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),_largothpx,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (63),ba));
_recargargridarticulos("");
_gridarticulos.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridarticulos.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds the client grid at half the screen width. Client, phone and cedula get widths, and the
 * code column gets 0.
 */
public String  _gridloadclientes() throws Exception{
int _largothpx = 0;
b4aGridCol[] _columnas = null;
_gridclientes.Initialize(ba,"GridClientes");
_gridclientes.setRowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_gridclientes.setRowEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (202),(int) (202),(int) (202)));
_gridclientes.setRowOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220)));
_gridclientes.setHeaderHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_gridclientes.setHeaderTextSize((float) (12));
_gridclientes.setRowTextSize((float) (14));
_gridclientes.setHeaderColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridclientes.setHeaderTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_gridclientes.setRowTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridclientes.setHeaderTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_gridclientes.setSelectedOddColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
_gridclientes.setSelectedEvenColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (137),(int) (187),(int) (0)));
_largothpx = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba);
_columnas = new b4aGridCol[(int) (5)];
{
int d0 = _columnas.length;
for (int i0 = 0;i0 < d0;i0++) {
_columnas[i0] = new b4aGridCol();
}
}
;
_columnas[(int) (0)].Initialize2("Codigo","cod",(int) (0),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (0)]);
// Name width is 50 percent less the 150 and 100 dip of the next two columns, so the three fill the
// grid.
_columnas[(int) (1)].Initialize2("Cliente","art",(int) (_largothpx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (1)]);
_columnas[(int) (2)].Initialize2("Telefono","prec",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (2)]);
_columnas[(int) (3)].Initialize2("Cedula","cant",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_gridclientes.ColAppend(_columnas[(int) (3)]);
_pn_grid_clientes.AddView((android.view.View)(_gridclientes.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),_largothpx,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_gridclientes.setMultiselect(anywheresoftware.b4a.keywords.Common.False);
_gridclientes.GridCreate2(anywheresoftware.b4a.keywords.Common.False);
// Rows are loaded after the grid is created.
_recargargridclientes();
return "";
}
    /**
     * Builds the billed-lines grid. Column 0 is the temp rowid and column 1 the article code, both
     * width 0. Big mode adds a price column and uses 75 percent of the width; the other modes show
     * price inside the description.
     */
    public String _gridloadfacturado() throws Exception {
        boolean bigMode = varglobals._facturacionbigmode;
        float headerTextSize = 16.0F;
        if (!bigMode) {
            _gridfacturados.Initialize(ba, "GridFacturados");
            _gridfacturados.setRowHeight(Common.DipToCurrent(80));
            _gridfacturados.setRowEvenColor(Colors.ARGB(255, 202, 202, 202));
            _gridfacturados.setRowOddColor(Colors.ARGB(255, 220, 220, 220));
            _gridfacturados.setHeaderTextSize(headerTextSize);
            _gridfacturados.setRowTextSize(14.0F);
            _gridfacturados.setHeaderColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTextColor(-1);
            _gridfacturados.setRowTextColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
            _gridfacturados.setHeaderHeight(0);
            _gridfacturados.setSelectedOddColor(Colors.ARGB(255, 137, 187, 0));
            _gridfacturados.setSelectedEvenColor(Colors.ARGB(255, 137, 187, 0));
            if (varglobals._modorestaurante) {
                // Restaurant width is the screen less the article panel, 10 dip of gap and 190
                // dip. This depends on _pn_grid_art, so _gridloadarticulos runs first at page
                // creation.
                int gridWidth = Common.PerXToCurrent(100.0F, ba) - _pn_grid_art.getWidth() - Common.DipToCurrent(10)
                        - Common.DipToCurrent(190);
                b4aGridCol[] cols = new b4aGridCol[5];
                for (int index = 0; index < 5; index++) {
                    cols[index] = new b4aGridCol();
                }
                // 17 = centered horizontally and vertically
                cols[0].Initialize2("ID", "id", 0, 17);
                _gridfacturados.ColAppend(cols[0]);
                cols[1].Initialize2("Codigo", "cod", 0, 17);
                _gridfacturados.ColAppend(cols[1]);
                // The description takes what is left after the 50 dip quantity and 100 dip total
                // columns.
                int articuloWidth = gridWidth - Common.DipToCurrent(150);
                cols[2].Initialize2("Articulo", "art", articuloWidth, 17);
                _gridfacturados.ColAppend(cols[2]);
                int cantWidth = Common.DipToCurrent(50);
                cols[3].Initialize2("Cant", "cant", cantWidth, 17);
                _gridfacturados.ColAppend(cols[3]);
                int totalWidth = Common.DipToCurrent(100);
                cols[4].Initialize2("Total", "total", totalWidth, 17);
                _gridfacturados.ColAppend(cols[4]);
                // Height leaves room for the bar panel and 150 dip below the grid.
                _pn_grid_facturado.AddView(_gridfacturados.getObject(), Common.DipToCurrent(0),
                        Common.PerYToCurrent(0.0F, ba), gridWidth,
                        Common.PerYToCurrent(100.0F, ba) - _pn_bar.getHeight() - Common.DipToCurrent(150));
            } else {
                int gridWidth = Common.PerXToCurrent(35.0F, ba);
                b4aGridCol[] cols = new b4aGridCol[5];
                for (int index = 0; index < 5; index++) {
                    cols[index] = new b4aGridCol();
                }
                cols[0].Initialize2("ID", "id", 0, 17);
                _gridfacturados.ColAppend(cols[0]);
                cols[1].Initialize2("Codigo", "cod", 0, 17);
                _gridfacturados.ColAppend(cols[1]);
                // In classic mode the grid is 35 percent wide, matching the panel set up in
                // _b4xpage_appear.
                int articuloWidth = gridWidth - Common.DipToCurrent(150);
                cols[2].Initialize2("Articulo", "art", articuloWidth, 17);
                _gridfacturados.ColAppend(cols[2]);
                int cantWidth = Common.DipToCurrent(50);
                cols[3].Initialize2("Cant", "cant", cantWidth, 17);
                _gridfacturados.ColAppend(cols[3]);
                int totalWidth = Common.DipToCurrent(100);
                cols[4].Initialize2("Total", "total", totalWidth, 17);
                _gridfacturados.ColAppend(cols[4]);
                _pn_grid_facturado.AddView(_gridfacturados.getObject(), Common.DipToCurrent(0),
                        Common.PerYToCurrent(0.0F, ba), gridWidth, Common.PerYToCurrent(63.0F, ba));
            }
            _gridfacturados.setMultiselect(false);
            _gridfacturados.GridCreate2(false);
            _recargargridfacturado();
            // Total and tax labels are set to size 14 only outside big mode. In restaurant mode
            // this runs before _agregarestilos, which can enlarge the total label afterwards.
            _lb_iva.setTextSize(14.0F);
            _lb_descuento.setTextSize(14.0F);
            _lb_total.setTextSize(14.0F);
            _lb_dis_iva.setTextSize(14.0F);
            _lb_dis_total.setTextSize(14.0F);
            _lb_dis_descuento.setTextSize(14.0F);
        } else {
            _gridfacturados.Initialize(ba, "GridFacturados");
            _gridfacturados.setRowHeight(Common.DipToCurrent(60));
            _gridfacturados.setRowEvenColor(Colors.ARGB(255, 202, 202, 202));
            _gridfacturados.setRowOddColor(Colors.ARGB(255, 220, 220, 220));
            _gridfacturados.setHeaderTextSize(headerTextSize);
            _gridfacturados.setRowTextSize(headerTextSize);
            _gridfacturados.setHeaderColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTextColor(-1);
            _gridfacturados.setRowTextColor(Colors.ARGB(255, 48, 49, 77));
            _gridfacturados.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
            _gridfacturados.setHeaderHeight(0);
            _gridfacturados.setSelectedOddColor(Colors.ARGB(255, 137, 187, 0));
            _gridfacturados.setSelectedEvenColor(Colors.ARGB(255, 137, 187, 0));
            int gridWidth = Common.PerXToCurrent(75.0F, ba);
            b4aGridCol[] cols = new b4aGridCol[6];
            for (int index = 0; index < 6; index++) {
                cols[index] = new b4aGridCol();
            }
            cols[0].Initialize2("ID", "id", 0, 17);
            _gridfacturados.ColAppend(cols[0]);
            cols[1].Initialize2("Codigo", "cod", 0, 17);
            _gridfacturados.ColAppend(cols[1]);
            // The 375 dip taken out equals price 175, quantity 50 and total 150, so the
            // description fills the rest of the 75 percent width.
            int articuloWidth = gridWidth - Common.DipToCurrent(375);
            cols[2].Initialize2("Articulo", "art", articuloWidth, 17);
            _gridfacturados.ColAppend(cols[2]);
            int precioWidth = Common.DipToCurrent(175);
            cols[3].Initialize2("Precio", "prec", precioWidth, 17);
            _gridfacturados.ColAppend(cols[3]);
            int cantWidth = Common.DipToCurrent(50);
            cols[4].Initialize2("Cant", "cant", cantWidth, 17);
            _gridfacturados.ColAppend(cols[4]);
            int totalWidth = Common.DipToCurrent(150);
            cols[5].Initialize2("Total", "total", totalWidth, 17);
            _gridfacturados.ColAppend(cols[5]);
            _pn_grid_facturado.AddView(_gridfacturados.getObject(), Common.DipToCurrent(0),
                    Common.PerYToCurrent(0.0F, ba), gridWidth, Common.PerYToCurrent(63.0F, ba));
            _gridfacturados.setMultiselect(false);
            _gridfacturados.GridCreate2(false);
            _recargargridfacturado();
        }
        return "";
    }
    /**
     * Builds the category grid, with a single column of category names, in the lines panel.
     */
    public String _gridloadlineas() throws Exception {
        _gridlineas.Initialize(ba, "GridLineas");
        _gridlineas.setRowHeight(Common.DipToCurrent(80));
        _gridlineas.setRowEvenColor(Colors.ARGB(255, 202, 202, 202));
        _gridlineas.setRowOddColor(Colors.ARGB(255, 220, 220, 220));
        _gridlineas.setHeaderHeight(Common.DipToCurrent(0));
        _gridlineas.setHeaderTextSize(12.0F);
        _gridlineas.setRowTextSize(11.0F);
        _gridlineas.setHeaderColor(Colors.ARGB(255, 48, 49, 77));
        _gridlineas.setHeaderTextColor(-1);
        _gridlineas.setRowTextColor(Colors.ARGB(255, 48, 49, 77));
        _gridlineas.setHeaderTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _gridlineas.setSelectedOddColor(Colors.ARGB(255, 137, 187, 0));
        _gridlineas.setSelectedEvenColor(Colors.ARGB(255, 137, 187, 0));
        int gridWidth = Common.PerXToCurrent(40.0F, ba);
        // Restaurant mode sizes the column to the panel's current width; classic mode uses 40
        // percent of the screen.
        if (varglobals._modorestaurante) {
            b4aGridCol[] cols = {new b4aGridCol()};
            int width = _pn_grid_lineas.getWidth();
            // 17 = centered horizontally and vertically
            cols[0].Initialize2("Articulo", "art", width, 17);
            _gridlineas.ColAppend(cols[0]);
        } else {
            b4aGridCol[] cols = {new b4aGridCol()};
            cols[0].Initialize2("Articulo", "art", gridWidth, 17);
            _gridlineas.ColAppend(cols[0]);
        }
        _pn_grid_lineas.AddView(_gridlineas.getObject(), Common.DipToCurrent(0), Common.PerYToCurrent(0.0F, ba), gridWidth,
                Common.PerYToCurrent(63.0F, ba));
        _recargargridlineas();
        _gridlineas.setMultiselect(false);
        _gridlineas.GridCreate2(false);
        return "";
    }
    public void _guardarfactura(int _decimales_prioridad) throws Exception {
        new ResumableSub_GuardarFactura(this, _decimales_prioridad).resume(ba, null);
    }
    /**
     * Encodes the bitmap as PNG into a byte array. PNG is lossless, so the quality value of 100
     * does not change the output.
     */
    public byte[] _imagetobytes(B4XViewWrapper.B4XBitmapWrapper bitmap) throws Exception {
        File.OutputStreamWrapper output = new File.OutputStreamWrapper();
        output.InitializeToBytesArray(0);
        bitmap.WriteToStream(output.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        output.Close();
        return output.ToBytesArray();
    }
    /**
     * Enter handler of the payment fields. With layaway ticked it only hides the keyboard.
     * Otherwise it turns the four amounts into numbers, fills or balances them against _lb_total,
     * shows the change, and hides the keyboard.
     */
    public boolean _ime_handleaction() throws Exception {
        if (_chk_apartado.getChecked()) {
            _ime.HideKeyboard(ba);
        } else {
            // Dollar cash is converted to local currency cash
            if (!Common.IsNumber(_txt_efectivo_dolares.getText())) {
                _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
            } else if (Double.parseDouble(_txt_efectivo_dolares.getText()) > 0.0) {
                // Dollars replace the local cash at the current rate: 10 dollars at 500 become
                // 5000 in the cash field.
                _txt_efectivo.setText(BA.ObjectToCharSequence(Double.parseDouble(_txt_efectivo_dolares.getText())
                        * varglobals._tcc_dolar));
            }
            double efectivo;
            if (!Common.IsNumber(_txt_efectivo.getText())) {
                _txt_efectivo.setText(BA.ObjectToCharSequence(0));
                efectivo = 0.0;
            } else {
                efectivo = Double.parseDouble(_txt_efectivo.getText());
            }
            double tarjeta;
            if (!Common.IsNumber(_txt_tarjeta.getText())) {
                _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
                tarjeta = 0.0;
            } else {
                tarjeta = Double.parseDouble(_txt_tarjeta.getText());
            }
            double sinpe;
            if (!Common.IsNumber(_txt_sinpe.getText())) {
                _txt_sinpe.setText(BA.ObjectToCharSequence(0));
                sinpe = 0.0;
            } else {
                sinpe = Double.parseDouble(_txt_sinpe.getText());
            }
            double transferencia;
            if (!Common.IsNumber(_txt_tranferencia.getText())) {
                _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
                transferencia = 0.0;
            } else {
                transferencia = Double.parseDouble(_txt_tranferencia.getText());
            }
            double efectivoTotal = efectivo + 0.0;
            // Cash short of the total with no other payments: the rest goes to card
            if (efectivoTotal < Double.parseDouble(_lb_total.getText()) && transferencia + sinpe + tarjeta == 0.0) {
                _txt_tarjeta.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_lb_total.getText())
                        - efectivo - 0.0, 1, 2, 0, false)));
            }
            // Cash above the total: with no other payment, 12000 against 10000 gives 2000 change.
            // Other payments covering the whole total are zeroed and the full excess is change.
            // With 3000 on card, the change is 12000 - (10000 - 3000) = 5000.
            if (efectivoTotal > Double.parseDouble(_lb_total.getText())) {
                double otrosPagos = transferencia + sinpe + tarjeta;
                if (otrosPagos == 0.0) {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - Double.parseDouble(_lb_total.getText())));
                } else if (otrosPagos >= Double.parseDouble(_lb_total.getText())) {
                    _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
                    _txt_sinpe.setText(BA.ObjectToCharSequence(0));
                    _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - Double.parseDouble(_lb_total.getText())));
                } else {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - (Double.parseDouble(_lb_total.getText()) - otrosPagos)));
                }
            } else {
                double otrosPagos = transferencia + sinpe + tarjeta;
                // Cash not above the total: with no other payment the difference is negative and
                // is clamped to 0 below. Other payments above the total are zeroed. Other payments
                // equal to the total zero the cash. No cash fills cash with the remainder.
                // Otherwise change is computed as above.
                if (otrosPagos == 0.0) {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - Double.parseDouble(_lb_total.getText())));
                } else if (otrosPagos > Double.parseDouble(_lb_total.getText())) {
                    _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
                    _txt_sinpe.setText(BA.ObjectToCharSequence(0));
                    _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
                    _lb_vuelto.setText(BA.ObjectToCharSequence(0));
                } else if (otrosPagos == Double.parseDouble(_lb_total.getText())) {
                    _txt_efectivo.setText(BA.ObjectToCharSequence(0));
                    _lb_vuelto.setText(BA.ObjectToCharSequence(0));
                } else if (efectivo == 0.0) {
                    _txt_efectivo.setText(BA.ObjectToCharSequence(Double.parseDouble(_lb_total.getText())
                            - otrosPagos));
                    _lb_vuelto.setText(BA.ObjectToCharSequence(0));
                } else {
                    _lb_vuelto.setText(BA.ObjectToCharSequence(efectivoTotal
                            - (Double.parseDouble(_lb_total.getText()) - otrosPagos)));
                }
            }
            // Change never shows negative.
            if (Double.parseDouble(_lb_vuelto.getText()) < 0.0) {
                _lb_vuelto.setText(BA.ObjectToCharSequence(0));
            }
            // Keep the raw change in the tag and show it in local currency and dollars
            LabelWrapper vuelto = _lb_vuelto;
            // The tag keeps the raw number and the label shows local and dollar change: 2000 at
            // rate 500 shows "2000 / $4".
            vuelto.setTag(vuelto.getText());
            _lb_vuelto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(BA.ObjectToNumber(_lb_vuelto.getTag()), 1,
                    2, 0, false) + " / $" + Common.NumberFormat2(BA.ObjectToNumber(_lb_vuelto.getTag())
                    / varglobals._tcc_dolar, 1, 2, 0, false)));
        }
        _ime.HideKeyboard(ba);
        return true;
    }
    public boolean _imelock_handleaction() throws Exception {
        Common.LogImpl("519988481", "BBBUUSSS000", 0);
        // Manual control keeps the toggle set, so every event is handled.
        if (varglobals._controlmanual) {
            _doubleh = varglobals._controlmanual;
        }
        // Only every other call is handled; the calls in between just re-arm the flag
        if (_doubleh) {
            _doubleh = false;
            EditTextWrapper sender = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) Common.Sender(ba));
            Common.LogImpl("519988489", BA.ObjectToString(sender.getTag()) + " 1454", 0);
            // The sender's tag, set at page creation, picks the action.
            if (sender.getTag().equals("BusquedaClientes")) {
                Common.LogImpl("519988491", "BBBUUSSS", 0);
                _buscarclientes(sender.getText());
            }
            if (sender.getTag().equals("Busqueda")) {
                if (varglobals._facturacionbigmode) {
                    _busquedaarticuloslv(sender.getText());
                } else {
                    // Outside big mode the search reads _txt_search itself through
                    // _recargargridarticulos.
                    _recargargridarticulos("");
                }
                // Returns early, so a search never reaches the discount branch.
                return true;
            }
            if (sender.getTag().equals("Descuento")) {
                _txt_descuento.setText(BA.ObjectToCharSequence(_txt_descuento.getText().trim()));
                if (!Common.IsNumber(_txt_descuento.getText())) {
                    _txt_descuento.setText(BA.ObjectToCharSequence(0));
                }
                // the discount is a percentage between 0 and 100
                if (Double.parseDouble(_txt_descuento.getText()) > 100.0
                        || Double.parseDouble(_txt_descuento.getText()) < 0.0) {
                    _txt_descuento.setText(BA.ObjectToCharSequence(0));
                }
                // Delayed so the PIN dialog opens after this event has finished.
                Common.CallSubDelayed(ba, this, "CheckDesc");
            }
        } else {
            _doubleh = true;
        }
        return true;
    }
    /**
     * Must be called once after construction. It resets fields through innerInitialize, registers
     * the electronic-document page under a name chosen by mode, and sets the temp, detail and info
     * tables. It returns this so the call can be chained.
     */
    public Object _initialize(BA ba, boolean isNota) throws Exception {
        innerInitialize(ba);
        _mapzonas.Initialize();
        _objprocesarelectronica._initialize(this.ba);
        if (isNota) {
            // Note and invoice pages register the processing page under different names, and
            // GuardarFactura shows the one matching _modonota.
            b4xpages._addpage(this.ba, "ProcesarElectronicaNota", _objprocesarelectronica);
        } else {
            b4xpages._addpage(this.ba, "ProcesarElectronica", _objprocesarelectronica);
        }
        _listaexo.Initialize();
        _modonota = isNota;
        _temptable = "facturatemp";
        _dettable = "facturadet";
        _inftable = "facturainfo";
        _referencianotafactura = "";
        _referencianotaclave = "";
        // Note mode points the three table names at the dev* tables; GuardarFactura sets them the
        // same way again on every save.
        if (isNota) {
            _temptable = "devtemp";
            _dettable = "devdet";
            _inftable = "devinfo";
        }
        return this;
    }
    /**
     * Swaps the client label for the ticket-name editor, starting with an empty name.
     */
    public String _lb_cliente_click() throws Exception {
        _txt_nombre_tiquete.setText(BA.ObjectToCharSequence(""));
        _lb_cliente.setVisible(false);
        _txt_nombre_tiquete.setVisible(true);
        _btn_aprobar_nombre.setVisible(true);
        _btn_cliente.setVisible(false);
        return "";
    }
    /**
     * Puts the whole total in cash and zeroes the other fields. Layaway ignores the tap so the
     * deposit split stays as typed.
     */
    public String _lb_efectivo_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        _txt_efectivo.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        _txt_sinpe.setText(BA.ObjectToCharSequence(0));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
        return "";
    }
    public String _lb_rest_busqueda_click() throws Exception {
        _txt_search_enterpressed();
        return "";
    }
    /**
     * Same as the cash label, with SINPE taking the whole total.
     */
    public String _lb_sinpe_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        _txt_efectivo.setText(BA.ObjectToCharSequence(0));
        _txt_sinpe.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
        return "";
    }
    /**
     * Same pattern, with card taking the whole total.
     */
    public String _lb_tarjeta_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        _txt_efectivo.setText(BA.ObjectToCharSequence(0));
        _txt_sinpe.setText(BA.ObjectToCharSequence(0));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        return "";
    }
    /**
     * Same pattern, with transfer taking the whole total.
     */
    public String _lb_tranferencia_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        _txt_efectivo.setText(BA.ObjectToCharSequence(0));
        _txt_sinpe.setText(BA.ObjectToCharSequence(0));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
        return "";
    }
    /**
     * Lists the lines moved to Separa, newest first. Each item's value is the temp rowid, which
     * _lv_new_itemclick sends back.
     */
    public String _loadnewsepara() throws Exception {
        _lv_new.Clear();
        // red price line, black article line
        _lv_new.getTwoLinesLayout().SecondLabel.setTextColor(-65536);
        _lv_new.getTwoLinesLayout().Label.setTextColor(-16777216);
        // Price text is formatted with grouping for display.
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery("select *,rowid from " + _temptable + " where NF='Separa' order by DateF desc"));
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            _lv_new.AddTwoLines2(BA.ObjectToCharSequence(cursor.GetString("Articulo")),
                    BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(cursor.GetString("Precio")), 1, 2,
                    0, true)), cursor.GetString("rowid"));
        }
        cursor.Close();
        return "";
    }
    /**
     * Rebuilds the invoice named in varglobals._modoreemplazofactura as pending lines. Each detail
     * row goes through _agregarlinea with its saved quantity, price, bonus flag and discount, so
     * totals are recomputed from current rates. Client buttons are disabled afterwards.
     */
    public String _loadreemplazo() throws Exception {
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_fact_getsqldatos(ba)
                .ExecQuery2("select * from " + _dettable + " where Factura=?",
                new String[]{BA.ObjectToString(varglobals._modoreemplazofactura)}));
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            _cant = Double.parseDouble(cursor.GetString("Cantidad"));
            // GetArticulo loads the current catalog data, and the saved price then overrides
            // Precio.
            _getarticulo(cursor.GetString("CodArticulo"));
            // The saved Bono value becomes the flag _agregarlinea uses up, so bonus rows stay
            // bonus rows.
            _bonoflag = (int) Double.parseDouble(cursor.GetString("Bono"));
            _maparticulo.Put("Precio", cursor.GetString("Precio"));
            // The customer is read from the first row and the payment mode from the replaced
            // invoice's header, so all rows are taken to belong to the same customer.
            if (row == 0) {
                _getcliente(cursor.GetString("CodCliente"));
                // Only a Credito header ticks credit. Both checkboxes are locked either way so the
                // condition cannot change.
                if (varglobals._bd_fact_getsqldatos(ba).ExecQuerySingleResult2("select CondicionVenta from " + _inftable
                        + " where Factura=?", new String[]{BA.ObjectToString(varglobals._modoreemplazofactura)}).equals("Credito")) {
                    _chk_credito.setEnabled(false);
                    _chk_credito.setChecked(true);
                    _chk_apartado.setEnabled(false);
                    _chk_apartado.setChecked(false);
                } else {
                    _chk_credito.setEnabled(false);
                    _chk_credito.setChecked(false);
                    _chk_apartado.setEnabled(false);
                    _chk_apartado.setChecked(false);
                }
            }
            // Each row's discount percentage is put in the field, because _agregarlinea reads the
            // discount there.
            _txt_descuento.setText(BA.ObjectToCharSequence(cursor.GetString("PorcentajeDescuento")));
            _agregarlinea(false);
        }
        cursor.Close();
        _btn_cliente.setEnabled(false);
        _btn_add_cliente.setEnabled(false);
        return "";
    }
    /**
     * Lists the open account's lines that are still in it, newest first; the item value is the
     * rowid.
     */
    public String _loadsepara() throws Exception {
        _lv_facturado.Clear();
        // red price line, black article line
        _lv_facturado.getTwoLinesLayout().SecondLabel.setTextColor(-65536);
        _lv_facturado.getTwoLinesLayout().Label.setTextColor(-16777216);
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery2("select *,rowid from " + _temptable + " where NF=?"
                + " and NF<>'Separa' order by DateF desc", new String[]{_nf}));
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            _lv_facturado.AddTwoLines2(BA.ObjectToCharSequence(cursor.GetString("Articulo")),
                    BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(cursor.GetString("Precio")), 1, 2,
                    0, true)), cursor.GetString("rowid"));
        }
        cursor.Close();
        return "";
    }
    /**
     * The value is the article Cod. Its barcode goes into the code field with quantity 1, so the
     * next Enter finds and adds it.
     */
    public String _lv_busqueda_articulos_itemclick(int position, Object value) throws Exception {
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery2("select * from articulos where Cod = ?", new String[]{BA.ObjectToString(value)}));
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            _txt_cod._settext(cursor.GetString("CodBarra"));
            _txt_cant._settext(BA.NumberToString(1));
        }
        cursor.Close();
        if (!varglobals._modorestaurante) {
            // With manual prices the quantity is left empty so it can be typed before the price.
            if (varglobals._activarpreciomanual) {
                _txt_cant._settext("");
                _txt_cant._requestfocusandshowkeyboard();
            } else {
                _txt_cant._requestfocusandshowkeyboard();
            }
        }
        _lv_busqueda_articulos.setVisible(false);
        return "";
    }
    /**
     * Moves a tapped line from the account list to the split list and redraws both lists.
     */
    public String _lv_facturado_itemclick(int position, Object value) throws Exception {
        List args = new List();
        args.Initialize();
        args.Add(BA.ObjectToString(value));
        // moves the line to the "Separa" list, keeping its previous NF in Separa
        varglobals._bd_getsqldatos(ba)
                .ExecNonQuery2("update " + _temptable + " set Separa=NF,NF='Separa' where rowid=?", args);
        _loadnewsepara();
        _loadsepara();
        return "";
    }
    /**
     * Moves a tapped line from the split list back to its account and redraws both lists.
     */
    public String _lv_new_itemclick(int position, Object value) throws Exception {
        List args = new List();
        args.Initialize();
        args.Add(BA.ObjectToString(value));
        // restores the line's NF from Separa
        varglobals._bd_getsqldatos(ba)
                .ExecNonQuery2("update " + _temptable + " set NF=Separa,Separa='' where rowid=?", args);
        _loadnewsepara();
        _loadsepara();
        return "";
    }
    /**
     * Each Msg_ wrapper starts its sub and returns at once, so the caller carries on while the
     * message is shown.
     */
    public void _msg_cabysexo() throws Exception {
        new ResumableSub_Msg_CabysExo(this).resume(ba, null);
    }
    public void _msg_cabysmed() throws Exception {
        new ResumableSub_Msg_CabysMed(this).resume(ba, null);
    }
    public void _msg_isservicio() throws Exception {
        new ResumableSub_Msg_IsServicio(this).resume(ba, null);
    }
    public void _msg_isservicio2() throws Exception {
        new ResumableSub_Msg_IsServicio2(this).resume(ba, null);
    }
    public void _msg_sinexistencias() throws Exception {
        new ResumableSub_Msg_SinExistencias(this).resume(ba, null);
    }
    // key codes 66 and 160 are Enter and numpad Enter; action 0 is key down, 1 is key up
    public boolean _onkey(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        // getAction is read through reflection from the key event object.
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        // Returning false for other keys, or under manual control, lets the field handle the key
        // itself.
        if (keyCode != 66 && keyCode != 160 || varglobals._controlmanual) {
            Common.LogImpl("519267598", "noStop", 0);
            return false;
        }
        // Enter acts on key down; numpad Enter also acts on key up. CodHandler is queued to run
        // after this event returns.
        if (action == 0 || keyCode == 160 && action == 1) {
            Common.LogImpl("519267592", "CodHandler", 0);
            Common.CallSubDelayed(ba, this, "CodHandler");
        }
        // Returning true consumes the Enter key.
        return true;
    }
    /**
     * Enter on the quantity field. The text is trimmed, and CantHandler is queued to run after the
     * event.
     */
    public boolean _onkey1(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        String eventText = BA.ObjectToString(keyEvent);
        boolean consumed = false;
        Common.LogImpl("519529729", eventText, 0);
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        Common.LogImpl("519529732", BA.NumberToString(action), 0);
        if ((keyCode == 66 || keyCode == 160) && !varglobals._controlmanual) {
            consumed = true;
            if (action == 0 || keyCode == 160 && action == 1) {
                _txt_cant._settext(_txt_cant._gettext().trim());
                Common.CallSubDelayed(ba, this, "CantHandler");
            }
        }
        return consumed;
    }
    /**
     * Enter on the price field queues PrecioHandler. Unlike the other handlers, an Enter key-up
     * returns false, so that event is not consumed.
     */
    public boolean _onkey2(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        Common.LogImpl("519595266", BA.ObjectToString(keyEvent), 0);
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        Common.LogImpl("519595269", BA.NumberToString(action), 0);
        if (keyCode != 66 && keyCode != 160 || varglobals._controlmanual
                || action != 0 && (keyCode != 160 || action != 1)) {
            return false;
        }
        Common.CallSubDelayed(ba, this, "PrecioHandler");
        Common.LogImpl("519595273", BA.ObjectToString(viewTag), 0);
        return true;
    }
    /**
     * Enter on the search field. Restaurant mode reloads the article grid from the box; other
     * modes fill the floating result list.
     */
    public boolean _onkey3(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        if (keyCode != 66 && keyCode != 160 || varglobals._controlmanual) {
            Common.LogImpl("519333137", "noStop", 0);
            return false;
        }
        if (action == 0 || keyCode == 160 && action == 1) {
            if (varglobals._modorestaurante) {
                _recargargridarticulos("");
            } else {
                _busquedaarticuloslv(_txt_search.getText());
            }
        }
        return true;
    }
    public String _pn_grid_clientes_click() throws Exception {
        return "";
    }
    public String _pn_grid_lineas_click() throws Exception {
        return "";
    }
    public void _preciohandler() throws Exception {
        new ResumableSub_PrecioHandler(this).resume(ba, null);
    }
    /**
     * Saves the pending temp rows of _nf numbered _factura as a document. It sets payment flags,
     * sums the rows, writes receivables, payments and stock moves, queues the header and detail
     * inserts, runs them, deletes the temp rows and stores the new consecutive. Returns false,
     * with the rows' Factura reset to 0, when a queued statement fails.
     */
    public boolean _procesardocumento(String _factura, int _profmode) throws Exception {
        DateTime.setDateFormat("yyyy-MM-dd");
        String condicion;
        // A signature is saved only for a credit sale.
        if (_chk_credito.getChecked()) {
            _savesig(_factura);
            condicion = "Credito";
        } else {
            condicion = "Contado";
        }
        int apartados;
        // Layaway overrides credit. Apartados 2 is stored in the header's Apartados column.
        if (_chk_apartado.getChecked()) {
            condicion = "Apartado";
            apartados = 2;
        } else {
            apartados = 0;
        }
        // In note mode the condition stored is the note type.
        if (_modonota) {
            condicion = _tiponota;
        }
        // Statements and their parameter lists are kept by matching index, so every added
        // statement needs a parameter entry, empty or not.
        List querys = new List();
        querys.Initialize();
        List parametrosQuerys = new List();
        parametrosQuerys.Initialize();
        // Payment flags in order: cash, SINPE, transfer, card
        String tipoPago = Double.parseDouble(_txt_efectivo.getText()) > 0.0 ? "1" : "0";
        tipoPago = Double.parseDouble(_txt_sinpe.getText()) > 0.0 ? tipoPago + "1" : tipoPago + "0";
        tipoPago = Double.parseDouble(_txt_tranferencia.getText()) > 0.0 ? tipoPago + "1" : tipoPago + "0";
        tipoPago = Double.parseDouble(_txt_tarjeta.getText()) > 0.0 ? tipoPago + "1" : tipoPago + "0";
        // TipoPago is written before the totals query so that query reads it back.
        varglobals._bd_getsqldatos(this.ba)
                .ExecNonQuery("update " + _temptable + " set TipoPago='" + tipoPago + "' where Factura='" + _factura
                + "' and NF='" + _nf + "'");
        // Sums all pending non-bonus rows. TipoDocumento, TipoPago, CondicionVenta, TipoCambio and
        // Moneda are not aggregated, so SQLite takes them from one of the rows.
        SQL.CursorWrapper totales = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(IVAExo) as IVA_Exonerado,sum(costo) as Costo,sum(iv) as IV,sum(total) as Total,sum(Factura) as Factura,sum(Descuento) as Descuento,sum(PorcentajeDescuento) as PorcentajeDescuento,sum(Precio) as Precio,sum(Ganancia) as Ganancia,sum(IVA01) as IVA01,sum(IVA02) as IVA02,sum(IVA04) as IVA04,sum(IVA0P5) as IVA0P5,sum(IVA08) as IVA08,sum(IVA13) as IVA13,sum(T01) as T01,sum(T02) as T02,sum(T04) as T04,sum(T0P5) as T0P5,sum(T08) as T08,sum(T13) as T13,sum(Gravado) as Gravado,sum(Exento) as Exento,sum(GravadoDescuento) as GravadoDescuento,sum(ExentoDescuento) as ExentoDescuento,TipoDocumento ,TipoPago, CondicionVenta,TipoCambio,Sum(OtrosCargos) as OtrosCargos,Moneda,sum(Total+IV-Descuento+OtrosCargos) as RTotal from "
                + _temptable + " where factura='" + _factura + "' and NF='" + _nf + "' and Bono='0'"));
        totales.setPosition(0);
        DateTime.setDateFormat("yyyy-MM-dd");
        double notaCredito;
        double tarjeta;
        double efectivo;
        double transferencia;
        double sinpe;
        double dolares;
        double montoApartado;
        double totalCredito;
        String consecutivo;
        // Cash-type sales. A note records no payments, and a sale records what was paid.
        if (!condicion.equals("Credito") && !condicion.equals("Apartado")) {
            if (_modonota) {
                notaCredito = 0.0;
                tarjeta = 0.0;
                efectivo = 0.0;
                transferencia = 0.0;
                sinpe = 0.0;
                dolares = 0.0;
                montoApartado = 0.0;
                consecutivo = "";
                totalCredito = 0.0;
            } else {
                _txt_abono.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
                tarjeta = Double.parseDouble(_txt_tarjeta.getText());
                // Cash received minus the change given back
                efectivo = Common.IsNumber(BA.ObjectToString(_lb_vuelto.getTag()))
                        ? Double.parseDouble(_txt_efectivo.getText())
                        - Double.parseDouble(BA.ObjectToString(_lb_vuelto.getTag()).replace(",", ""))
                        : Double.parseDouble(_txt_efectivo.getText());
                transferencia = Double.parseDouble(_txt_tranferencia.getText());
                dolares = Common.IsNumber(_txt_efectivo_dolares.getText())
                        ? Double.parseDouble(_txt_efectivo_dolares.getText()) : 0.0;
                sinpe = Double.parseDouble(_txt_sinpe.getText());
                notaCredito = 0.0;
                montoApartado = 0.0;
                totalCredito = 0.0;
                consecutivo = "";
            }
        } else {
            String vence;
            if (condicion.equals("Apartado")) {
                // Layaway is due after varglobals._apartadosdias days, counted as 86,400,000 ms
                // per day.
                vence = DateTime.Date(DateTime.getNow() + varglobals._apartadosdias * 86400000L);
            } else {
                double ahora = DateTime.getNow();
                // Credit is due after the client's Plazo days; 8.64E07 is milliseconds per day.
                double plazo = BA.ObjectToNumber(_mapcliente.Get("Plazo")) * 8.64E07;
                vence = DateTime.Date((long) (ahora + plazo));
            }
            // RTotal is Total + IV - Descuento + OtrosCargos per row; exempt tax is not
            // subtracted.
            totalCredito = Double.parseDouble(totales.GetString("RTotal"));
            notaCredito = 0.0;
            // A layaway with a deposit records an initial payment and takes the next Cobros
            // number.
            if (condicion.equals("Apartado") && Double.parseDouble(_txt_abono.getText()) > 0.0) {
                montoApartado = Double.parseDouble(totales.GetString("Total"))
                        + Double.parseDouble(totales.GetString("IV"))
                        - Double.parseDouble(totales.GetString("Descuento"))
                        - Double.parseDouble(totales.GetString("IVA_Exonerado"));
                SQL.CursorWrapper secuencia = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        varglobals._bd_getsqldatos(this.ba).ExecQuery("Select Cobros from numconsecutivos"));
                int ultimaFila = secuencia.getRowCount() - 1;
                consecutivo = "";
                // The loop reads row 0 each pass, so the single row of numconsecutivos gives the
                // next number; with no row, consecutivo stays empty.
                for (int fila = 0; fila <= ultimaFila; fila++) {
                    secuencia.setPosition(0);
                    consecutivo = Common.NumberFormat2(Double.parseDouble(secuencia.GetString("Cobros")) + 1.0, 1, 0, 0,
                            false);
                }
                secuencia.Close();
                tarjeta = Double.parseDouble(_txt_tarjeta.getText());
                efectivo = Double.parseDouble(_txt_efectivo.getText());
                transferencia = Double.parseDouble(_txt_tranferencia.getText());
                sinpe = Double.parseDouble(_txt_sinpe.getText());
                dolares = Common.IsNumber(_txt_efectivo_dolares.getText())
                        ? Double.parseDouble(_txt_efectivo_dolares.getText()) : 0.0;
                // The deposit becomes the sum of the four payment fields.
                _txt_abono.setText(BA.ObjectToCharSequence(Double.valueOf(tarjeta + efectivo + transferencia + sinpe)));
                SQL sql = varglobals._bd_getsqldatos(this.ba);
                String hora = DateTime.Time(DateTime.getNow());
                // Payment record: SaldoAnterior is RTotal and Saldo is RTotal less the deposit.
                // With 10000 and a 3000 deposit, Saldo is 7000.
                sql.ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Efectivo ,Tarjeta ,Transferencia ,Sinpe,Caja) values (?,?,?,?,?,?,?,?,'Inicial','Abono',?,?,?,?,?,?,?,?,?)",
                        _parametros(consecutivo, hora, DateTime.Date(DateTime.getNow()), _factura,
                        _txt_abono.getText(), BA.ObjectToString(_mapcliente.Get("Cod")),
                        BA.ObjectToString(_mapcliente.Get("Cliente")),
                        BA.ObjectToString(_mapcliente.Get("Cedula")),
                        Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal")), 1, 2, 0, false),
                        Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal"))
                        - Double.parseDouble(_txt_abono.getText()), 1, 2, 0, false),
                        BA.NumberToString(0), BA.NumberToString(0), BA.NumberToString(efectivo),
                        BA.NumberToString(tarjeta), BA.NumberToString(transferencia),
                        BA.NumberToString(sinpe), varglobals._numcaja));
                // The counter is stored after the payment insert, so it holds the last number
                // used.
                varglobals._bd_getsqldatos(this.ba)
                        .ExecNonQuery("update numconsecutivos set Cobros='" + consecutivo + "'");
            } else {
                // Credit, or layaway without a deposit, records no payment amounts.
                montoApartado = 0.0;
                tarjeta = 0.0;
                efectivo = 0.0;
                transferencia = 0.0;
                sinpe = 0.0;
                dolares = 0.0;
                consecutivo = "";
            }
            SQL sql = varglobals._bd_getsqldatos(this.ba);
            String plazo = BA.ObjectToString(_mapcliente.Get("Plazo"));
            // Total and balance in receivables are both what remains after the deposit, 7000 in
            // the example. For credit the deposit field was zeroed when the panel opened, so the
            // full RTotal is owed.
            String total = Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal"))
                    - Double.parseDouble(_txt_abono.getText()), 1, 2, 0, false);
            String saldo = Common.NumberFormat2(Double.parseDouble(totales.GetString("RTotal"))
                    - Double.parseDouble(_txt_abono.getText()), 1, 2, 0, false);
            String fecha = DateTime.Date(DateTime.getNow());
            sql.ExecNonQuery2("insert into cxc (Plazo,Vence,Factura,Total,Saldo,Fecha,Hora,CodCliente,Nombre,Cedula,Tipo) values(?,?,?,?,?,?,?,?,?,?,?)",
                    _parametros(plazo, vence, _factura, total, saldo, fecha,
                    DateTime.Time(DateTime.getNow()), BA.ObjectToString(_mapcliente.Get("Cod")),
                    BA.ObjectToString(_mapcliente.Get("Cliente")),
                    BA.ObjectToString(_mapcliente.Get("Cedula")), condicion));
        }
        // Taxed amounts split into goods and services
        SQL.CursorWrapper gravados = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(Gravado) as Gravado,TipoArticulo from " + _temptable + " where factura='" + _factura
                + "' and NF='" + _nf + "' and IV > 0 group by TipoArticulo"));
        int ultimaGravado = gravados.getRowCount() - 1;
        double gravadoMercancias = 0.0;
        double gravadoServicios = 0.0;
        for (int fila = 0; fila <= ultimaGravado; fila++) {
            gravados.setPosition(fila);
            if (gravados.GetString("TipoArticulo").equalsIgnoreCase("Servicio")) {
                if (gravados.GetString("Gravado") != null) {
                    gravadoServicios += Double.parseDouble(gravados.GetString("Gravado"));
                }
            } else if (gravados.GetString("Gravado") != null) {
                gravadoMercancias += Double.parseDouble(gravados.GetString("Gravado"));
            }
        }
        gravados.Close();
        // Tax-free amounts follow the same grouping, using rows with IV 0.
        SQL.CursorWrapper exentos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(Exento) as Exento,TipoArticulo from " + _temptable + " where factura='" + _factura
                + "' and NF='" + _nf + "' and IV = 0 group by TipoArticulo"));
        int ultimaExento = exentos.getRowCount() - 1;
        double exentoMercancias = 0.0;
        double exentoServicios = 0.0;
        for (int fila = 0; fila <= ultimaExento; fila++) {
            exentos.setPosition(fila);
            if (exentos.GetString("TipoArticulo").equalsIgnoreCase("Servicio")) {
                if (exentos.GetString("Exento") != null) {
                    exentoServicios += Double.parseDouble(exentos.GetString("Exento"));
                }
            } else if (exentos.GetString("Exento") != null) {
                exentoMercancias += Double.parseDouble(exentos.GetString("Exento"));
            }
        }
        exentos.Close();
        // The exempt amount per type is Total × PorcentajeExo summed over rows with exempt tax.
        SQL.CursorWrapper exonerados = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select sum(Total*PorcentajeExo) as Exonerado,TipoArticulo from " + _temptable
                + " where factura='" + _factura + "' and NF='" + _nf + "' and IVAExo > 0 group by TipoArticulo"));
        int ultimaExonerado = exonerados.getRowCount() - 1;
        double exoneradoMercancias = 0.0;
        double exoneradoServicios = 0.0;
        for (int fila = 0; fila <= ultimaExonerado; fila++) {
            exonerados.setPosition(fila);
            if (exonerados.GetString("TipoArticulo").equalsIgnoreCase("Servicio")) {
                if (exonerados.GetString("Exonerado") != null) {
                    exoneradoServicios += Double.parseDouble(exonerados.GetString("Exonerado"));
                }
            } else if (exonerados.GetString("Exonerado") != null) {
                exoneradoMercancias += Double.parseDouble(exonerados.GetString("Exonerado"));
            }
        }
        exonerados.Close();
        // Eight-digit verification number, first digit never below 2
        String numeroComprobacion = BA.NumberToString(Common.Rnd(2, 9)) + BA.NumberToString(Common.Rnd(1, 9))
                + BA.NumberToString(Common.Rnd(1, 9)) + BA.NumberToString(Common.Rnd(1, 9))
                + BA.NumberToString(Common.Rnd(1, 9)) + BA.NumberToString(Common.Rnd(1, 9))
                + BA.NumberToString(Common.Rnd(1, 9)) + BA.NumberToString(Common.Rnd(1, 9));
        Common.LogImpl("522937815", totales.GetString("IVA0P5"), 0);
        String tablaInfo = _inftable;
        String horaInfo = DateTime.Time(DateTime.getNow());
        // Header insert. EstadoDGT starts as the literal 'Sin Enviar', so the statement has one
        // placeholder fewer than its column list.
        querys.Add("insert into " + tablaInfo
                + " (Hora,Fecha ,CodCliente ,Cliente ,Cedula ,Costo ,IV ,Total ,Factura ,Descuento ,PorcentajeDescuento  ,Ganancia ,IVA01 ,IVA02 ,IVA04 ,IVA0P5 ,IVA08 ,IVA13 ,T01 ,T02 ,T04 ,T0P5 ,T08 ,T13 ,Gravado ,Exento ,GravadoDescuento ,ExentoDescuento ,Moneda ,TipoCambio ,Clave ,Consecutivo ,TipoDocumento ,EstadoDGT ,TipoPago, CondicionVenta,Efectivo,Tarjeta,Sinpe,Transferencia,Caja,Credito,GravadoMercancias,ExentoMercancias, GravadoServicios ,ExentoServicios ,IVA_Exonerado,ExoneradoMercancias,ExoneradoServicios,NumeroComprobacion,Enviada,AbonoInicial,Apartados,OtrosCargos,ServicioPorcentaje,ReemplazadoFactura,ReemplazadoClave,Observacion,Dolares,ComoServicio,Prof) VALUES ("
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,'Sin Enviar',"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?)");
        // Header Total = Total + IV - Descuento - IVA_Exonerado + OtrosCargos: 300 + 35.1 - 30 - 0
        // + 30.51 = 335.61.
        parametrosQuerys.Add(_parametros(horaInfo, DateTime.Date(DateTime.getNow()),
                BA.ObjectToString(_mapcliente.Get("Cod")), BA.ObjectToString(_mapcliente.Get("Cliente")),
                BA.ObjectToString(_mapcliente.Get("Cedula")), totales.GetString("Costo"),
                totales.GetString("IV"), BA.NumberToString(Double.parseDouble(totales.GetString("Total"))
                + Double.parseDouble(totales.GetString("IV")) - Double.parseDouble(totales.GetString("Descuento"))
                - Double.parseDouble(totales.GetString("IVA_Exonerado"))
                + Double.parseDouble(totales.GetString("OtrosCargos"))), _factura,
                totales.GetString("Descuento"), totales.GetString("PorcentajeDescuento"),
                totales.GetString("Ganancia"), totales.GetString("IVA01"),
                totales.GetString("IVA02"), totales.GetString("IVA04"), totales.GetString("IVA0P5"),
                totales.GetString("IVA08"), totales.GetString("IVA13"),
                totales.GetString("T01"), totales.GetString("T02"), totales.GetString("T04"),
                totales.GetString("T0P5"), totales.GetString("T08"), totales.GetString("T13"),
                totales.GetString("Gravado"), totales.GetString("Exento"),
                totales.GetString("GravadoDescuento"), totales.GetString("ExentoDescuento"),
                totales.GetString("Moneda"), totales.GetString("TipoCambio"), BA.NumberToString(0),
                BA.NumberToString(0), totales.GetString("TipoDocumento"),
                totales.GetString("TipoPago"), condicion, BA.NumberToString(efectivo),
                BA.NumberToString(tarjeta), BA.NumberToString(sinpe), BA.NumberToString(transferencia),
                varglobals._numcaja, BA.NumberToString(totalCredito), BA.NumberToString(gravadoMercancias),
                BA.NumberToString(exentoMercancias), BA.NumberToString(gravadoServicios), BA.NumberToString(exentoServicios),
                totales.GetString("IVA_Exonerado"), BA.NumberToString(exoneradoMercancias), BA.NumberToString(exoneradoServicios),
                numeroComprobacion, BA.NumberToString(apartados), _txt_abono.getText(),
                BA.NumberToString(montoApartado), totales.GetString("OtrosCargos"),
                BA.NumberToString(subscomunes._booltoint(this.ba, varglobals._agregar10per)),
                varglobals._modoreemplazofactura, varglobals._modoreemplazoclave, _comentario,
                BA.NumberToString(dolares),
                BA.NumberToString(subscomunes._booltoint(this.ba, _chk_combinarlineas.getChecked())),
                BA.NumberToString(_profmode)));
        // The same total is kept for the note accounting below.
        double totalDocumento = Double.parseDouble(totales.GetString("Total")) + Double.parseDouble(totales.GetString("IV"))
                - Double.parseDouble(totales.GetString("Descuento"))
                - Double.parseDouble(totales.GetString("IVA_Exonerado"))
                + Double.parseDouble(totales.GetString("OtrosCargos"));
        // The combine-lines box is read into the header above and then unticked.
        _chk_combinarlineas.setChecked(false);
        // Replacing an invoice puts its items back in stock, deletes its receivable and marks its
        // header with Enviada 3. These steps run at once, before the queued statements.
        if (varglobals._modoreemplazo) {
            // Return the replaced invoice's items to stock
            SQL.CursorWrapper reemplazo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    varglobals._bd_fact_getsqldatos(this.ba)
                    .ExecQuery("select * from " + _dettable + " where Factura='" + varglobals._modoreemplazofactura
                    + "'"));
            List movimientosReemplazo = new List();
            movimientosReemplazo.Initialize();
            int ultimaReemplazo = reemplazo.getRowCount() - 1;
            for (int fila = 0; fila <= ultimaReemplazo; fila++) {
                reemplazo.setPosition(fila);
                String fecha = DateTime.Date(DateTime.getNow());
                movimientosReemplazo.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                        reemplazo.GetString("CodArticulo"), reemplazo.GetString("CodBarra"),
                        reemplazo.GetString("Articulo"), "+", reemplazo.GetString("Cantidad"), "Facturacion - Reemplazo",
                        reemplazo.GetString("Factura"), reemplazo.GetString("Cedula"), reemplazo.GetString("Cliente")));
            }
            try {
                int ultimoMovimiento = movimientosReemplazo.getSize() - 1;
                for (int indice = 0; indice <= ultimoMovimiento; indice++) {
                    varglobals._bd_getsqldatos(this.ba).ExecNonQuery(BA.ObjectToString(movimientosReemplazo.Get(indice)));
                }
            } catch (Exception e) {
                this.ba.setLastException(e);
                Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(this.ba).getMessage()),
                        BA.ObjectToCharSequence("Error"), this.ba);
            }
            reemplazo.Close();
            varglobals._bd_getsqldatos(this.ba)
                    .ExecNonQuery("delete from cxc where Factura='" + varglobals._modoreemplazofactura + "'");
            querys.Add("update " + _inftable + " set ReemplazoFactura='" + consecutivo + "',Enviada='3' where Factura='"
                    + varglobals._modoreemplazofactura + "'");
            // The empty list keeps statements and parameter lists aligned by index.
            parametrosQuerys.Add(_parametros());
            varglobals._modoreemplazo = false;
            varglobals._modoreemplazoclave = BA.NumberToString(0);
            varglobals._modoreemplazofactura = BA.NumberToString(0);
            _btn_add_cliente.setEnabled(true);
            _btn_cliente.setEnabled(true);
        }
        // All rows of the document, bonus rows included, become detail rows.
        SQL.CursorWrapper items = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(this.ba)
                .ExecQuery("select * from " + _temptable + " where factura='" + _factura + "' and NF='" + _nf + "'"));
        List movimientos = new List();
        movimientos.Initialize();
        int ultimoItem = items.getRowCount() - 1;
        for (int fila = 0; fila <= ultimoItem; fila++) {
            items.setPosition(fila);
            String tablaDetalle = _dettable;
            // Detail insert per row. SPI is a literal, so it has one placeholder fewer than its
            // column list.
            querys.Add("insert into " + tablaDetalle
                    + "  (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,unitario,costo,iv,total,Factura,Descuento,PorcentajeDescuento,Precio,Ganancia,tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,SPI,TipoPago,CondicionVenta,CodActividad,Exonerado , PorcentajeExo , IVAExo, OtrosCargos, Prof, FormaFarma, RegistroSanitario,CodInstituExo,ArticuloExo,IncisoExo) values("
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?,?,?,'SPI',"
                    + "?,?,?,?,?,?,?,?,?,?,"
                    + "?,?,?)");
            parametrosQuerys.Add(_parametros(DateTime.Date(DateTime.getNow()), items.GetString("CodCliente"),
                    items.GetString("Cliente"), items.GetString("Cedula"),
                    items.GetString("CodArticulo"), items.GetString("CodBarra"),
                    items.GetString("Articulo"), items.GetString("Cantidad"),
                    items.GetString("Unitario"), items.GetString("Costo"),
                    items.GetString("IV"), items.GetString("Total"),
                    items.GetString("Factura"), items.GetString("Descuento"),
                    items.GetString("PorcentajeDescuento"), items.GetString("Precio"),
                    items.GetString("Ganancia"), items.GetString("Tipo"),
                    items.GetString("Unidad"), items.GetString("CodTarifa"),
                    items.GetString("CodImpuesto"), items.GetString("Tarifa"),
                    items.GetString("Cabys"), items.GetString("IVA01"),
                    items.GetString("IVA02"), items.GetString("IVA04"),
                    items.GetString("IVA0P5"), items.GetString("IVA08"),
                    items.GetString("IVA13"), items.GetString("T01"),
                    items.GetString("T02"), items.GetString("T04"), items.GetString("T0P5"),
                    items.GetString("T08"), items.GetString("T13"),
                    items.GetString("Gravado"), items.GetString("Exento"),
                    items.GetString("GravadoDescuento"), items.GetString("ExentoDescuento"),
                    items.GetString("Moneda"), items.GetString("TipoCambio"),
                    BA.NumberToString(0), BA.NumberToString(0), items.GetString("TipoDocumento"),
                    BA.NumberToString(0), items.GetString("TipoPago"),
                    items.GetString("CondicionVenta"), items.GetString("CodActividad"),
                    items.GetString("Exonerado"), items.GetString("PorcentajeExo"),
                    items.GetString("IVAExo"), items.GetString("OtrosCargos"),
                    BA.NumberToString(_profmode), items.GetString("FormaFarma"),
                    items.GetString("RegistroSanitario"), items.GetString("CodInstituExo"),
                    items.GetString("ArticuloExo"), items.GetString("IncisoExo")));
            // A pre-invoice moves no stock. A credit note puts items back with "+"; sales and
            // debit notes take them out with "-".
            if (!_isprefactura) {
                // Credit notes put stock back; everything else takes it out
                if (!_modonota) {
                    String fecha = DateTime.Date(DateTime.getNow());
                    movimientos.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                            items.GetString("CodArticulo"), items.GetString("CodBarra"),
                            items.GetString("Articulo"), "-", items.GetString("Cantidad"), "Facturacion",
                            items.GetString("Factura"), items.GetString("Cedula"), items.GetString("Cliente")));
                } else if (_tiponota.equals("NOTA CREDITO")) {
                    String fecha = DateTime.Date(DateTime.getNow());
                    movimientos.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                            items.GetString("CodArticulo"), items.GetString("CodBarra"),
                            items.GetString("Articulo"), "+", items.GetString("Cantidad"), "Facturacion",
                            items.GetString("Factura"), items.GetString("Cedula"), items.GetString("Cliente")));
                } else {
                    String fecha = DateTime.Date(DateTime.getNow());
                    movimientos.AddAll(subscomunes._inventario_movimiento(this.ba, fecha, DateTime.Time(DateTime.getNow()),
                            items.GetString("CodArticulo"), items.GetString("CodBarra"),
                            items.GetString("Articulo"), "-", items.GetString("Cantidad"), "Facturacion",
                            items.GetString("Factura"), items.GetString("Cedula"), items.GetString("Cliente")));
                }
            }
        }
        double notaDebito;
        // Note amounts: a credit note adds the total to NotaCredito, and anything else adds it to
        // NotaDebito.
        if (_tiponota.equals("NOTA CREDITO")) {
            notaDebito = 0.0;
            notaCredito = totalDocumento;
        } else {
            notaDebito = totalDocumento;
        }
        if (_modonota) {
            // The referenced invoice's note totals accumulate across notes.
            querys.Add("update facturainfo set NotaCredito=NotaCredito+'" + BA.NumberToString(notaCredito)
                    + "',NotaDebito=NotaDebito+'" + BA.NumberToString(notaDebito) + "' where Factura='"
                    + _referencianotafactura + "'");
            parametrosQuerys.Add(_parametros());
            // The note header records the invoice it refers to.
            querys.Add("update devinfo set RefClave='" + _referencianotaclave + "',Ref_Factura='" + _referencianotafactura
                    + "',RefFecha='" + _referencianotafecha + "' where Factura='" + _factura + "'");
            parametrosQuerys.Add(_parametros());
            // When the referenced invoice was on credit, the note becomes a payment and changes
            // the receivable: a credit note lowers a 5000 balance to 4000 for a 1000 note, and a
            // debit note raises it to 6000.
            if (_referencianotatipof.equals("Credito")) {
                // The referenced invoice was on credit: register the note as a payment and adjust its balance
                SQL.CursorWrapper notaNegativo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        varglobals._bd_getsqldatos(this.ba).ExecQuery("Select Cobros from numconsecutivos"));
                int ultimaNota = notaNegativo.getRowCount() - 1;
                for (int fila = 0; fila <= ultimaNota; fila++) {
                    notaNegativo.setPosition(0);
                    consecutivo = Common.NumberFormat2(Double.parseDouble(notaNegativo.GetString("Cobros")) + 1.0, 1, 0, 0, false);
                }
                notaNegativo.Close();
                if (_tiponota.equals("NOTA CREDITO")) {
                    SQL sql = varglobals._bd_getsqldatos(this.ba);
                    String hora = DateTime.Time(DateTime.getNow());
                    sql.ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Efectivo ,Tarjeta ,Transferencia ,Sinpe,Caja) values (?,?,?,?,?,?,?,?,'Nota Credito','Abono',?,?,?,?,?,?,?,?,?)",
                            _parametros(consecutivo, hora, DateTime.Date(DateTime.getNow()), _factura,
                            BA.NumberToString(totalDocumento), BA.ObjectToString(_mapcliente.Get("Cod")),
                            BA.ObjectToString(_mapcliente.Get("Cliente")),
                            BA.ObjectToString(_mapcliente.Get("Cedula")),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo), 1, 2, 0, false),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo) - totalDocumento, 1, 2, 0, false),
                            BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(totalDocumento), BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(0), varglobals._numcaja));
                    varglobals._bd_getsqldatos(this.ba)
                            .ExecNonQuery("update cxc set Saldo=Saldo-" + BA.NumberToString(totalDocumento) + " where Factura='"
                            + _referencianotafactura + "'");
                } else {
                    SQL sql = varglobals._bd_getsqldatos(this.ba);
                    String hora = DateTime.Time(DateTime.getNow());
                    sql.ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Efectivo ,Tarjeta ,Transferencia ,Sinpe,Caja) values (?,?,?,?,?,?,?,?,'Nota Debito','Abono',?,?,?,?,?,?,?,?,?)",
                            _parametros(consecutivo, hora, DateTime.Date(DateTime.getNow()), _factura,
                            BA.NumberToString(totalDocumento), BA.ObjectToString(_mapcliente.Get("Cod")),
                            BA.ObjectToString(_mapcliente.Get("Cliente")),
                            BA.ObjectToString(_mapcliente.Get("Cedula")),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo), 1, 2, 0, false),
                            Common.NumberFormat2(Double.parseDouble(_referencianotatiposaldo) + totalDocumento, 1, 2, 0, false),
                            BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(totalDocumento), BA.NumberToString(0), BA.NumberToString(0),
                            BA.NumberToString(0), varglobals._numcaja));
                    varglobals._bd_getsqldatos(this.ba)
                            .ExecNonQuery("update cxc set Saldo=Saldo+" + BA.NumberToString(totalDocumento) + " where Factura='"
                            + _referencianotafactura + "'");
                }
                varglobals._bd_getsqldatos(this.ba).ExecNonQuery("update numconsecutivos set Cobros='" + consecutivo + "'");
            }
        }
        // Header and detail statements run on the billing database; stock moves then run on the
        // main database.
        try {
            int ultimaQuery = querys.getSize() - 1;
            for (int indice = 0; indice <= ultimaQuery; indice++) {
                varglobals._bd_fact_getsqldatos(this.ba).ExecNonQuery2(BA.ObjectToString(querys.Get(indice)),
                        (List) parametrosQuerys.Get(indice));
            }
            int ultimoMovimiento = movimientos.getSize() - 1;
            for (int indice = 0; indice <= ultimoMovimiento; indice++) {
                varglobals._bd_getsqldatos(this.ba).ExecNonQuery(BA.ObjectToString(movimientos.Get(indice)));
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(this.ba).getMessage()),
                    BA.ObjectToCharSequence("Error"), this.ba);
            items.Close();
            // The rows go back to Factura 0, the pending marker, so the document can be processed
            // again.
            varglobals._bd_getsqldatos(this.ba).ExecNonQuery2("update " + _temptable
                    + " set Factura='0' where Factura=? and NF=?", _parametros(_factura, _nf));
            return false;
        }
        // A pre-invoice keeps its temp rows; GuardarFactura then sets their Factura back to 0.
        if (!_isprefactura) {
            varglobals._bd_getsqldatos(this.ba).ExecNonQuery("Delete from " + _temptable + " where NF='" + _nf + "'");
        }
        _pn_base.SetLayoutAnimated(250, 0, 0, Common.PerXToCurrent(100.0F, this.ba),
                Common.PerYToCurrent(100.0F, this.ba));
        _pn_procesar.SetLayoutAnimated(250, Common.PerXToCurrent(200.0F, this.ba), 0,
                Common.PerXToCurrent(100.0F, this.ba), Common.PerYToCurrent(100.0F, this.ba));
        _recargargridfacturado();
        // Stores the number just used in the counter for its document type. Prof numbers drop
        // their prefix: "Prof42" is stored as 42.
        if (_modonota) {
            varglobals._bd_getsqldatos(this.ba)
                    .ExecNonQuery("update numconsecutivos set Notas='" + _factura.replace("Prof", "") + "'");
        } else if (_profmode == 1) {
            varglobals._bd_getsqldatos(this.ba)
                    .ExecNonQuery("update numconsecutivos set Prof='" + _factura.replace("Prof", "") + "'");
        } else if (_isprefactura) {
            varglobals._bd_getsqldatos(this.ba).ExecNonQuery("update numconsecutivos set PreFactura='" + _factura + "'");
        } else {
            varglobals._bd_getsqldatos(this.ba).ExecNonQuery("update numconsecutivos set Factura='" + _factura + "'");
        }
        items.Close();
        _comentario = "";
        _inprocess = false;
        return true;
    }
    /**
     * Builds a parameter list with each value turned into text, in the order given; no values
     * gives an empty list.
     */
    private List _parametros(Object... valores) {
        List lista = new List();
        lista.Initialize();
        for (Object valor : valores) {
            lista.Add(BA.ObjectToString(valor));
        }
        return lista;
    }
public String  _recargargridarticulos(String _linea) throws Exception{
SQL.CursorWrapper _cur1 = null;
int _i = 0;
_gridarticulos.RowsDelete();
_cur1 = new SQL.CursorWrapper();
// with a line given, list its articles; otherwise search by the text box
if (_linea.length()>0) { 
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where Linea=? and Activo='1'", new String[]{_linea}));
 }else {
// Up to 150 active articles that match the box by description, category, Cod or barcode.
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where (Descripcion like ? or Linea=? or Cod=? or CodBarra=?) and Activo='1' limit 150", new String[]{"%"+_txt_search.getText()+"%",_txt_search.getText(),_txt_search.getText(),_txt_search.getText()}));
 };
if (varglobals._modorestaurante) { 
{
final int step27 = 1;
final int limit27 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
_cur1.setPosition(_i);
// Restaurant rows show barcode, grouped price and stock in the description cell, and price with
// stock in the last cell.
_gridarticulos.RowAppend(new String[]{_cur1.GetString("Cod"),_cur1.GetString("CodBarra"),_cur1.GetString("Descripcion")+"\n("+_cur1.GetString("CodBarra")+") - "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Precio")),0,2,0,true)+"\nStock: "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Stock")),0,2,0,false),Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Precio")),0,2,0,false)+"\nCant: "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Stock")),0,2,0,false)});
 }
};
 }else {
{
final int step30 = 1;
final int limit30 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30)) ) {
_cur1.setPosition(_i);
_gridarticulos.RowAppend(new String[]{_cur1.GetString("Cod"),_cur1.GetString("CodBarra"),_cur1.GetString("Descripcion")+"\n("+_cur1.GetString("CodBarra")+")",Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Precio")),0,2,0,false)+"\nStock: "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Stock")),0,2,0,false)});
 }
};
 };
_cur1.Close();
_gridarticulos.setMultiselect(Common.False);
_gridarticulos.GridCreate2(Common.False);
// The box is emptied only after a text search, not after a category pick.
if (_linea.length()==0) { 
_txt_search.setText(BA.ObjectToCharSequence(""));
 };
_ime.HideKeyboard(ba);
return "";
}
/**
 * Loads the first 100 clients into the client grid.
 */
public String  _recargargridclientes() throws Exception{
SQL.CursorWrapper _cur1 = null;
int _i = 0;
_gridclientes.RowsDelete();
_cur1 = new SQL.CursorWrapper();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery("select * from clientes limit 100"));
{
final int step3 = 1;
final int limit3 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cur1.setPosition(_i);
_gridclientes.RowAppend(new String[]{_cur1.GetString("Cod"),_cur1.GetString("Cliente"),_cur1.GetString("Telefono"),_cur1.GetString("Cedula")});
 }
};
_cur1.Close();
_gridclientes.setMultiselect(Common.False);
_gridclientes.GridCreate2(Common.False);
return "";
}
/**
 * Redraws the billed grid for _nf, newest first, and recomputes the total, discount and tax
 * labels. In restaurant mode it also writes each of F1 to F3's running totals on its button.
 */
public String  _recargargridfacturado() throws Exception{
CSBuilder _s = null;
String _exo = "";
SQL.CursorWrapper _cur2 = null;
double _totalf = 0;
double _totaldescuento = 0;
double _iva = 0;
String _des = "";
String _c1 = "";
String _c2 = "";
String _c3 = "";
int _i = 0;
// Replacement mode always shows account F9.
if (varglobals._modoreemplazo) { 
_nf = "F9";
 };
_s = new CSBuilder().Initialize();
_s.Color(Colors.Red).Size((int) (6)).Append(BA.ObjectToCharSequence("Hellos World!")).PopAll();
_gridfacturados.RowsDelete();
_cur2 = new SQL.CursorWrapper();
_cur2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+_temptable+" where NF=? order by DateF desc", new String[]{_nf}));
_totalf = 0;
_totaldescuento = 0;
_iva = 0;
_des = "";
{
final int step16 = 1;
final int limit16 = (int) (_cur2.getRowCount()-1);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_cur2.setPosition(_i);
_exo = "";
_des = "";
// "(EXO)" prefixes lines with exempt tax, and discounted lines show their percentage.
if (Double.parseDouble(_cur2.GetString("IVAExo"))>0) { 
_exo = "(EXO)";};
if (Double.parseDouble(_cur2.GetString("Descuento"))>0) { 
_des = " - %D:"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("PorcentajeDescuento")),1,2,0,true);};
if (varglobals._facturacionbigmode) { 
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo"),Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true),_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 }else if(varglobals._modorestaurante) { 
if (varglobals._modozonas) { 
// lines already sent to the kitchen are marked with " !"
if (_cur2.GetString("Comanda").equals("0")) { 
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true)+_des,_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 }else {
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+" !"+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true)+_des,_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 };
 }else {
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true)+_des,_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 };
 }else {
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true),_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 };
// bonus lines are not added to the totals
if (_cur2.GetString("Bono").equals("0")) { 
// Bonus rows are skipped. Worked example: 300 + 35.1 - 30 - 0 + 30.51 = 335.61. The grid's row
// total leaves out exemption and service charge, so it shows 305.1.
_totalf = _totalf+Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV"))-Double.parseDouble(_cur2.GetString("Descuento"))-Double.parseDouble(_cur2.GetString("IVAExo"))+Double.parseDouble(_cur2.GetString("OtrosCargos"));
_totaldescuento = _totaldescuento+Double.parseDouble(_cur2.GetString("Descuento"));
_iva = _iva+Double.parseDouble(_cur2.GetString("IV"))-Double.parseDouble(_cur2.GetString("IVAExo"));
 };
// Ends holding the client of the last row listed, the oldest line.
_cclienteload = _cur2.GetString("CodCliente");
 }
};
_cur2.Close();
// No grouping, so other methods can parse the labels back as numbers.
_lb_total.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_totalf,(int) (0),(int) (2),(int) (0),Common.False)));
_lb_descuento.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_totaldescuento,(int) (0),(int) (2),(int) (0),Common.False)));
_lb_iva.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_iva,(int) (0),(int) (2),(int) (0),Common.False)));
_gridfacturados.setMultiselect(Common.False);
_gridfacturados.GridCreate2(Common.False);
_c1 = "         0";
_c2 = "         0";
_c3 = "         0";
if (varglobals._modorestaurante) { 
// totals of the open accounts F1, F2 and F3
_cur2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery("select sum(total+iv-descuento) as Total,NF from "+_temptable+" group by NF order by DateF desc"));
{
final int step84 = 1;
final int limit84 = (int) (_cur2.getRowCount()-1);
for (_i = (int) (0) ; (step84 > 0 && _i <= limit84) || (step84 < 0 && _i >= limit84); _i = ((int)(0 + _i + step84)) ) {
_cur2.setPosition(_i);
switch (BA.switchObjectToInt(_cur2.GetString("NF"),"F1","F2","F3")) {
case 0:
_c1 = Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Total")),(int) (0),(int) (2),(int) (0),Common.True);
break;
case 1:
_c2 = Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Total")),(int) (0),(int) (2),(int) (0),Common.True);
break;
case 2:
_c3 = Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Total")),(int) (0),(int) (2),(int) (0),Common.True);
break;
}
;
 }
};
 };
if (varglobals._modorestaurante) { 
if (varglobals._istelefono) { 
// Phones use size 12 for the account number and tablets 24; the total is size 8 on both.
_btn_c_1.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (12)).Append(BA.ObjectToCharSequence("1     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c1)).PopAll().getObject()));
_btn_c_2.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (12)).Append(BA.ObjectToCharSequence("2     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c2)).PopAll().getObject()));
_btn_c_3.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (12)).Append(BA.ObjectToCharSequence("3     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c3)).PopAll().getObject()));
 }else {
_btn_c_1.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("1     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c1)).PopAll().getObject()));
_btn_c_2.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("2     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c2)).PopAll().getObject()));
_btn_c_3.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("3     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c3)).PopAll().getObject()));
 };
 };
return "";
}
/**
 * Loads every category name, sorted, into the single-column grid.
 */
public String  _recargargridlineas() throws Exception{
SQL.CursorWrapper _cur1 = null;
int _i = 0;
_gridlineas.RowsDelete();
_cur1 = new SQL.CursorWrapper();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery("select * from categorias order by Nombre"));
{
final int step3 = 1;
final int limit3 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cur1.setPosition(_i);
_gridlineas.RowAppend(new String[]{_cur1.GetString("Nombre")});
 }
};
_cur1.Close();
_gridlineas.setMultiselect(Common.False);
_gridlineas.GridCreate2(Common.False);
return "";
}
/**
 * Loads the client of the open account's first row, restoring any ticket name. An empty account
 * falls back to the cash client.
 */
public String  _reloadcliente() throws Exception{
SQL.CursorWrapper _cur1 = null;
int _st = 0;
int _i = 0;
_cur1 = new SQL.CursorWrapper();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+_temptable+" where NF=? limit 1", new String[]{_nf}));
_st = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cur1.setPosition((int) (0));
if (_i==0) { 
_getcliente(_cur1.GetString("CodCliente"));
// a cash sale with a custom name on the ticket
if (_cur1.GetString("CodCliente").equals(BA.NumberToString(0)) && (_cur1.GetString("Cliente").equals("Cliente Contado")==false)) { 
_nombretiquete = _cur1.GetString("Cliente");
_lb_cliente.setText(BA.ObjectToCharSequence(_cur1.GetString("Cliente")));
_mapcliente.Put((Object)("Cliente"),(Object)(_nombretiquete));
 };
_st = (int) (1);
 };
 }
};
_cur1.Close();
if (_st==0) { 
_getcliente(BA.NumberToString(0));};
return "";
}
/**
 * Sums Cantidad of this article over the pending rows of every account and compares it with Stock.
 * With stock 10, 7 pending and 4 more, 10 < 11 fails unless negative billing is allowed. An
 * unknown article counts as stock 0.
 */
public boolean  _revisarexistencias(String _cod,double _cantidad) throws Exception{
SQL.CursorWrapper _cur1 = null;
double _suma = 0;
int _i = 0;
int _j = 0;
SQL.CursorWrapper _cur2 = null;
// This local holds the stock and hides the field of the same name, so the field is not changed.
double _cant = 0;
_cur1 = new SQL.CursorWrapper();
_cur2 = new SQL.CursorWrapper();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("Select Sum(Cantidad) as Cantidad from "+_temptable+" where CodArticulo=?", new String[]{_cod}));
_suma = 0;
{
final int step3 = 1;
final int limit3 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cur1.setPosition(_i);
if (_cur1.GetString("Cantidad")!= null) { 
_suma = Double.parseDouble(_cur1.GetString("Cantidad"));};
 }
};
_cur2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("Select Stock from articulos where Cod=?", new String[]{_cod}));
_cant = 0;
{
final int step12 = 1;
final int limit12 = (int) (_cur2.getRowCount()-1);
for (_j = (int) (0) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12)) ) {
_cur2.setPosition(_j);
_cant = Double.parseDouble(_cur2.GetString("Stock"));
 }
};
// not enough stock, unless selling into negative stock is allowed
if (_cant<_suma+_cantidad && varglobals._facturanegativo==Common.False) { 
return Common.False;
 }else {
return Common.True;
 }
}
/**
 * Saves a drawn signature as a base64 PNG under the invoice number, then clears the pad. Nothing
 * happens when the pad is empty.
 */
public String  _savesig(String _factura) throws Exception{
String _base64text = "";
if (_b4xsignature1._getissignature()) { 
// A title with the current date and time is drawn on the signature before it is saved.
_b4xsignature1._title("Signature: "+Common.SmartStringFormatter("datetime",(Object)(DateTime.getNow())),Colors.Black,(float) (20),Common.True);
// Resized to fit 350 by 350, keeping proportions, before encoding.
_base64text = new StringUtils().EncodeBase64(_imagetobytes(_b4xsignature1._bitmap().Resize((int) (350),(int) (350),Common.True)));
varglobals._bd_sig_getsqldatos(ba).ExecNonQuery2("insert into signatures (Factura,Firma) values(?,?)", Common.ArrayToList(new Object[]{(Object)(_factura),(Object)(_base64text)}));
Common.LogImpl("525559061","Base64 Text: "+Common.SmartStringFormatter("",(Object)(_base64text)),0);
_b4xsignature1._clear();
 };
return "";
}
    /**
     * With autoadd true, looks up one active article by exact barcode or Cod and loads it into
     * _maparticulo. With false, lists every active match, including description matches, in the
     * article grid. Returns whether anything matched; the map is cleared first in both modes.
     */
    public boolean _searcharticulos(String _p, boolean _autoadd) throws Exception {
        SQL.CursorWrapper _d = null;
        boolean _found = false;

        _maparticulo.Clear();
        if (_autoadd == false) {
            _gridarticulos.RowsDelete();
        }
        _d = new SQL.CursorWrapper();
        Common.LogImpl("521168139", "Busqueda: " + (_p), 0);
        _p = _p.trim();
        if (_autoadd) {
            _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from articulos where (CodBarra=? or Cod=?) and Activo='1' limit 1",
                            new String[]{_p, _p}));
        } else {
            _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from articulos where (CodBarra=? or Cod=? or Descripcion like ?) and Activo='1'",
                            new String[]{_p, _p, "%" + _p + "%"}));
        }

        for (int i = 0; i <= _d.getRowCount() - 1; i++) {
            _d.setPosition(i);
            if (_autoadd == false) {
                _gridarticulos.RowAppend(new String[]{_d.GetString("Cod"),
                            _d.GetString("CodBarra"), _d.GetString("Descripcion"), Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, false)});

            }

            _found = true;
        }
        // when adding directly, the cursor is left on the last matched row
        if (_autoadd && _found) {
            _getarticulo(_d.GetString("Cod"));
        }
        _d.Close();
        if (_autoadd == false) {
            _gridarticulos.setMultiselect(false);
            _gridarticulos.GridCreate2(false);
        }
        return _found;
    }
    /**
     * Lists clients whose phone or cedula equals the text or whose name contains it. A numeric
     * search with a single match selects that client and closes the panel.
     */
    public String _searchclientes(String _p) throws Exception {
        SQL.CursorWrapper _d = null;

        _gridclientes.RowsDelete();
        _d = new SQL.CursorWrapper();
        _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from clientes where Telefono=? or Cedula=? or Cliente like ?",
                        new String[]{_p, _p, "%" + _p + "%"}));
        for (int i = 0; i <= _d.getRowCount() - 1; i++) {
            _d.setPosition(i);
            _gridclientes.RowAppend(new String[]{_d.GetString("Cod"),
                        _d.GetString("Cliente"), _d.GetString("Telefono"), _d.GetString("Cedula")});
        }
        _d.Close();
        // a numeric search with a single match selects that client directly
        if (Common.IsNumber(_p)) {
            if (_d.getRowCount() == 1) {
                _getcliente(_gridclientes.GetValue(0, 0));
                _btn_close_clientes_click();

            }

        }
        _txt_search_clientes.setText(BA.ObjectToCharSequence(""));
        _gridclientes.setMultiselect(false);
        _gridclientes.GridCreate2(false);

        return "";
    }
    /**
     * Dropdown positions 0, 1 and 2 open accounts F1, F2 and F3; other positions do nothing.
     */
    public String _sp_fact1_itemclick(int _index, Object _value) throws Exception {
        switch ((int) Double.parseDouble((BA.NumberToString(_index)))) {
            case (int) 0:
                _nf = "F1";
                _recargargridfacturado();
                break;
            case (int) 1:
                _nf = "F2";
                _recargargridfacturado();
                break;
            case (int) 2:
                _nf = "F3";
                _recargargridfacturado();
                break;
        }

        return "";
    }
    public String _sp_tipo_itemclick(int _index, Object _value) throws Exception {
        return "";
    }
    public String _sp_zonas_closed() throws Exception {
        _btn_procesar.setVisible(true);
        return "";
    }
    /**
     * On phones the process button is hidden while the list is open. Every zone gets color index
     * 3, then zones with pending rows get index 1.
     */
    public String _sp_zonas_opened() throws Exception {
        SQL.CursorWrapper _db = null;

        if (varglobals._istelefono) {
            _btn_procesar.setVisible(false);

        }

        for (int i = 0; i <= _sp_zonas._getitems().getSize() - 1; i++) {

            _sp_zonas._setitemcolor(i, 3);

        }

        // highlight the zones that have pending invoice lines
        _db = new SQL.CursorWrapper();
        // Reads facturatemp directly, so this always shows invoice rows.
        _db = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                (varglobals._bd_getsqldatos(ba)).ExecQuery("select NF from facturatemp group by NF"));
        for (int i = 0; i <= _db.getRowCount() - 1; i++) {
            _db.setPosition(i);
            if (_sp_zonas._getindex(_db.GetString("NF")) != Double.parseDouble("-1")) {

                _sp_zonas._setitemcolor(_sp_zonas._getindex(_db.GetString("NF")), 1);

            }
        }

        return "";
    }
    /**
     * Switches the account to the chosen zone, then loads that zone's client.
     */
    public String _sp_zonas_selected(int _index, String _value) throws Exception {

        _nf = _value;
        _recargargridfacturado();
        _reloadcliente();
        if (varglobals._modozonas) {
            _btn_procesar.setVisible(true);
        }

        return "";
    }
    /**
     * EnterPressed handles the quantity only under manual control, outside restaurant and scanner
     * modes; otherwise the key listeners handle Enter.
     */
    public String _txt_cant_enterpressed() throws Exception {

        if (varglobals._modorestaurante == false && (varglobals._activarlector) == false && (varglobals._controlmanual)) {
            _canthandler();
        }

        return "";
    }
    public String _txt_cant_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }
    public String _txt_cod_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }
    public String _txt_cod_onkeyshortcut(String _keycode, String _additionalinfo) throws Exception {

        Common.LogImpl("519136513", _keycode, 0);

        return "";
    }
    public String _txt_descuento_enterpressed() throws Exception {
        return "";
    }
    /**
     * Each payment field is emptied when it gains focus, so a new amount replaces the old one.
     */
    public String _txt_efectivo_dolares_focuschanged(boolean _hasfocus) throws Exception {

        if (_hasfocus) {
            _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(""));
        }

        return "";
    }
    public String _txt_efectivo_focuschanged(boolean _hasfocus) throws Exception {

        if (_hasfocus) {
            _txt_efectivo.setText(BA.ObjectToCharSequence(""));
        }
        return "";
    }
    public String _txt_precio_enterpressed() throws Exception {

        // The price Enter event counts only under manual control, where no key listener is
        // attached.
        if (varglobals._controlmanual) {
            _preciohandler();
        }

        return "";
    }
    public String _txt_search_enterpressed() throws Exception {

        // The search Enter event counts only under manual control.
        if (varglobals._controlmanual) {
            if (varglobals._facturacionbigmode) {
                _lv_busqueda_articulos.setVisible(true);
                _busquedaarticuloslv(_txt_search.getText());
            } else {
                _recargargridarticulos("");
            }
        }

        return "";
    }
    public String _txt_search_focuschanged(boolean _hasfocus) throws Exception {

        // Losing focus hides the floating results and re-enables the billed grid that the search
        // disabled.
        if (!(_hasfocus)) {
            _lv_busqueda_articulos.setVisible(false);
            _gridfacturados.setEnabled(true);
        }

        return "";
    }
    /**
     * Live search as the user types, only in restaurant mode, using the same query as
     * _recargargridarticulos.
     */
    public String _txt_search_textchanged(String _old, String _new) throws Exception {
        if (varglobals._modorestaurante) {
            SQL.CursorWrapper _d = null;

            _gridarticulos.RowsDelete();
            _d = new SQL.CursorWrapper();
            _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from articulos where (Descripcion like ? or Linea=? or Cod=? or CodBarra=?) and Activo='1' limit 150",
                            new String[]{"%" + _txt_search.getText() + "%", _txt_search.getText(), _txt_search.getText(), _txt_search.getText()}));

            if (varglobals._modorestaurante) {

                for (int i = 0; i <= _d.getRowCount() - 1; i++) {
                    _d.setPosition(i);
                    _gridarticulos.RowAppend(new String[]{_d.GetString("Cod"),
                                _d.GetString("CodBarra"), (_d.GetString("Descripcion")) + "\n(" + (_d.GetString("CodBarra")) + ") - " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, true) + "\nStock: " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Stock")), 0, 2, 0, false), Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, false) + "\nCant: " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Stock")), 0, 2, 0, false)});
                }
            } else {

                for (int i = 0; i <= _d.getRowCount() - 1; i++) {
                    _d.setPosition(i);
                    _gridarticulos.RowAppend(new String[]{_d.GetString("Cod"),
                                _d.GetString("CodBarra"), (_d.GetString("Descripcion")) + "\n(" + (_d.GetString("CodBarra")) + ")", Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, false) + "\nStock: " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Stock")), 0, 2, 0, false)});
                }
            }
            _d.Close();
            _gridarticulos.setMultiselect(false);
            _gridarticulos.GridCreate2(false);
        }

        return "";
    }
    public String _txt_sinpe_focuschanged(boolean _hasfocus) throws Exception {

        if (_hasfocus) {
            _txt_sinpe.setText(BA.ObjectToCharSequence(""));
        }

        return "";
    }
    public String _txt_tarjeta_focuschanged(boolean _hasfocus) throws Exception {

        if (_hasfocus) {
            _txt_tarjeta.setText(BA.ObjectToCharSequence(""));
        }

        return "";
    }
    public String _txt_tranferencia_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _txt_tranferencia.setText(BA.ObjectToCharSequence(""));
        }
        return "";
    }
    /**
     * Direct dispatch for the three subs called by name through CallSubDelayed and FOCUS. The
     * sender is stored first so Sender works inside them; any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "CANTHANDLER")) {
            return _canthandler();
        } else if (BA.fastSubCompare(sub, "CODHANDLER")) {
            return _codhandler();
        } else if (BA.fastSubCompare(sub, "FOCUS")) {
            return _focus((EditTextWrapper) args[0], (String) args[1]);
        }
        return BA.SubDelegator.SubNotFound;
    }
    public void _msgbox_result(int _result) throws Exception {
    }
    public void _inputlist_result(int _index) throws Exception {
    }
    public void _jobdone(final httpjob _job) throws Exception {
    }
    /**
     * Back-button handling. An open client or payment panel is closed and the page stays.
     * Otherwise a yes or no dialog decides, and the sub returns true to close after releasing the
     * wake lock.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(tech.dravomex.facturacion parent) {
            this.parent = parent;
        }
        tech.dravomex.facturacion parent;
        int _result = 0;

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
                        return;
                    }
                    case 0: {
                        state = 1;
                        continue;
                    }
                    case 1:
                        // client panel open: close it instead of leaving
                        this.state = 4;
                        if (BA.ObjectToString(parent._pn_base_cliente.getTag()).equals(BA.NumberToString(1))) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        parent._pn_base.SetLayoutAnimated((int) (250), (int) (0), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_base_cliente.SetLayoutAnimated((int) (250), anywheresoftware.b4a.keywords.Common.PerXToCurrent(200, ba), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_base_cliente.setTag((Object)(0));
                        parent._txt_search_clientes.setEnabled(false);
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        // payment panel open: close it instead of leaving
                        this.state = 7;
                        if (BA.ObjectToString(parent._pn_procesar.getTag()).equals(BA.NumberToString(1))) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        parent._pn_base.SetLayoutAnimated((int) (250), (int) (0), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_procesar.SetLayoutAnimated((int) (250), anywheresoftware.b4a.keywords.Common.PerXToCurrent(200, ba), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_procesar.setTag((Object)(0));
                        parent._inprocess = parent.__c.False;
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
                        return;
                    case 7:
                        this.state = 8;
                        anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea Salir?"), BA.ObjectToCharSequence("Aviso"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)), ba, false);
                        // The answer arrives through msgbox_result; state 14 stores it and goes on
                        // to state 8.
                        anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 14;
                        return;
                    case 8:
                        this.state = 13;
                        if (_result== anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }
                        continue;
                    case 10:
                        this.state = 13;
                        // Releases the partial lock taken in _b4xpage_appear before the page
                        // closes.
                        parent._pws.ReleasePartialLock();
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.__c.True);
                        return;
                    case 12:
                        this.state = 13;
                         /*Cancel close*/ 
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
                        return;
                    case 13:
                        this.state = -1;
                        continue;
                    case 14:
                        this.state = 8;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * One-time page setup. It loads the layout for restaurant phone, restaurant tablet or classic
 * mode, adapts controls to zone and note modes, attaches key listeners, builds the grids, wires
 * IME actions, adds the F1 and F2 menu items, loads the client, and on first run downloads an
 * activity list for varglobals._cedula.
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
parent._root = _root1;
parent._mapcliente.Initialize();
parent._maparticulo.Initialize();
// Configuration is loaded before any mode flag is read.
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
// Split-bill controls exist only in zone mode outside note pages.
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
// Classic mode always turns zones off.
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
// Dropdown items 1 to 3 map to accounts F1 to F3 by position.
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
// Under manual control no key listeners are attached, and the EnterPressed events do the work
// instead.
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
// Each field gets its own handler: onKey for code, onKey1 for quantity, onKey2 for price and
// onKey3 for search.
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
// Note pages lock the account buttons and hide the client, credit, layaway and pre-invoice
// controls.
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
// Article grid before billed grid: in restaurant mode the billed grid's width is derived from the
// article panel.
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
parent._maparticulo.Initialize();
// The event prefixes IME and IMELock route to _ime_handleaction and _imelock_handleaction.
parent._ime.Initialize("IME");
parent._imelock.Initialize("IMELock");
parent._ime.AddHandleActionEvent(parent._txt_efectivo.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_tranferencia.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_tarjeta.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_sinpe.getObject(),ba);
parent._ime.AddHandleActionEvent(parent._txt_efectivo_dolares.getObject(),ba);
// These tags drive the dispatch in _imelock_handleaction, and the Cod, Cant and Precio tags drive
// _focus.
parent._txt_search_clientes.setTag((Object)("BusquedaClientes"));
parent._txt_descuento.setTag((Object)("Descuento"));
parent._txt_search.setTag((Object)("Busqueda"));
parent._imelock.AddHandleActionEvent(parent._txt_search_clientes.getObject(),ba);
parent._imelock.AddHandleActionEvent(parent._txt_descuento.getObject(),ba);
parent._txt_cod._tag = (Object)("Cod");
parent._txt_cant._tag = (Object)("Cant");
parent._txt_precio._tag = (Object)("Precio");
// Menu items F1 and F2 raise _b4xpage_menuclick with their names.
_mi = b4xpages._addmenuitem(ba,parent,"F1");
_mi.AddToBar =Common.True;
_mi.Bitmap = subscomunes._fontawesometobitmap(ba,"F1",(float) (20),B4XViewWrapper.XUI.Color_White);
b4xpages._settitle(ba,parent,"Facturacion - "+"F1");
_mi = b4xpages._addmenuitem(ba,parent,"F2");
_mi.AddToBar =Common.True;
_mi.Bitmap = subscomunes._fontawesometobitmap(ba,"F2",(float) (20),B4XViewWrapper.XUI.Color_White);
// Styles are applied after the layout, since they size views it created.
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
// Zone mode hides the account buttons; zones replace them.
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
// _gridloadfacturado has already run _recargargridfacturado, which leaves the client of the listed
// account's last row here.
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
this.catchState = 73;
this.state = 57;
if (true) break;

case 57:
//C
this.state = 58;
this.catchState = 73;
_job = new httpjob();
_job._initialize(ba,"EX",parent);
// The request times out after 5 seconds; the response comes back through jobdone in state 76.
_job._download("https://api.hacienda.go.cr/fe/ae?identificacion="+parent._varglobals._cedula);
_job._getrequest().setTimeout((int) (5000));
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
// On success the activity list is parsed and the marker file is written. On failure nothing is
// written, so the lookup runs again on the next page creation.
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
// Active activities carry estado "A".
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
// catchState 0 means no try region is active, so the exception is thrown to the caller.
if (catchState == 0) throw e0;
this.state = catchState;
ba.setLastException(e0);}
    }
}
}
/**
 * Keypad handler. The pressed key's tag gives its text and the quantity field. Digits and '.'
 * append, C clears, + adds the loaded article with the typed quantity or 1, B asks and then adds
 * it as a bonus, and Separa opens or leaves the split panel.
 */
public static class ResumableSub_botonera_click extends BA.ResumableSub {
public ResumableSub_botonera_click(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;
ButtonWrapper _button1 = null;
Object[] _obj = null;
EditTextWrapper _txtbot = null;
String _aux = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
// the button's tag holds the key text and the target EditText
_button1 = new ButtonWrapper();
_button1 = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(ba)));
_obj = (Object[])(_button1.getTag());
_txtbot = new EditTextWrapper();
_txtbot = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_obj[(int) (1)]));
_aux = "";
_aux = BA.ObjectToString(_obj[(int) (0)]);
if (true) break;

case 1:
//if
this.state = 4;
// Separa pressed while already in Separa leaves split mode.
if ((_aux.equals("Separa") && parent._sp_zonas._getselectedvalue().equals("Separa"))) { 
this.state = 3;
;}
if (true) break;

case 3:
//C
this.state = 4;
// leave split mode: move the separated lines back to their zone
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update facturatemp set NF=Separa,Separa='' where Separa <>'' and Separa <> '0'");
// The zone kept in the combo's tag becomes the account again, and the temporary entry is removed.
parent._sp_zonas._setselectedindex(parent._sp_zonas._getindex(BA.ObjectToString(parent._sp_zonas._tag)));
parent._nf = BA.ObjectToString(parent._sp_zonas._tag);
parent._sp_zonas._removeitemat(parent._sp_zonas._getindex("Separa"));
parent._sp_zonas._setenabled(Common.True);
// reload clients
parent._reloadcliente();
parent._recargargridfacturado();
return;

case 4:
//if
this.state = 7;
// Keys other than Separa need an article loaded first.
if (parent._maparticulo.ContainsKey((Object)("Cod"))==Common.False && _aux.equals("Separa")==Common.False) { 
this.state = 6;
;}
if (true) break;

case 6:
//C
this.state = 7;
return;

case 7:
//select
this.state = 67;
switch (BA.switchObjectToInt(_aux,"C","Separa","B","+")) {
case 0: {
this.state = 9;
;
 break; }
case 1: {
this.state = 11;
;
 break; }
case 2: {
this.state = 17;
;
 break; }
case 3: {
this.state = 38;
;
 break; }
default: {
this.state = 56;
;
 break; }
}
if (true) break;

case 9:
//C
this.state = 67;
_txtbot.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//if
this.state = 15;
// Splitting needs at least two lines in the account.
if (parent._gridfacturados.getRowCount()>1) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
parent._pn_base_separa.setVisible(Common.True);
parent._pn_base.setLeft(-Common.PerXToCurrent((float) (200),ba));
// Any earlier split marks are undone before the two lists are loaded.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update facturatemp set NF=Separa,Separa='' where Separa <>'' and Separa <> '0'");
parent._loadsepara();
parent._loadnewsepara();
 if (true) break;

case 15:
//C
this.state = 67;
;
 if (true) break;

case 17:
//C
this.state = 18;
// ask before adding the line as a bonus
Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea bonificar "+parent._txtcantbot.getText()+" unidades de "+BA.ObjectToString(parent._maparticulo.Get((Object)("Descripcion")))+"?"),BA.ObjectToCharSequence("Bono"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 68;
return;

case 68:
//C
this.state = 18;
_result = (Integer) result[0];
;
if (true) break;

case 18:
//if
this.state = 21;
if (_result!=DialogResponse.POSITIVE) { 
this.state = 20;
;}if (true) break;

case 20:
//C
this.state = 21;
return;

case 21:
//if
this.state = 24;
if (Common.IsNumber(_txtbot.getText())==Common.False) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 24;
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 24:
//if
this.state = 31;
if (Common.IsNumber(_txtbot.getText())) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
if (true) break;

case 27:
//if
this.state = 30;
// Quantities above 100000 are rejected. After the message the field is empty, so state 35 adds one
// unit.
if (Double.parseDouble(_txtbot.getText())>100000.0) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
_txtbot.setText(BA.ObjectToCharSequence(""));
Common.MsgboxAsync(BA.ObjectToCharSequence("Cantidad invalida"),BA.ObjectToCharSequence("Titulo"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 69;
return;

case 69:
//C
this.state = 30;
if (true) break;

case 30:
//C
this.state = 31;
if (true) break;

case 31:
//if
this.state = 36;
if (_txtbot.getText().length()>0) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
//C
this.state = 36;
// The quantity is read from _txtcantbot, the same field the key's tag refers to.
parent._cant = (double)(Double.parseDouble(parent._txtcantbot.getText()));
parent._bonoflag = (int) (Double.parseDouble("1"));
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 35:
//C
this.state = 36;
parent._bonoflag = (int) (Double.parseDouble("1"));
parent._cant = 1;
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 36:
//C
this.state = 67;
;
 if (true) break;

case 38:
//C
this.state = 39;
if (true) break;

case 39:
//if
this.state = 42;
if (Common.IsNumber(_txtbot.getText())==Common.False) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 42:
//if
this.state = 49;
if (Common.IsNumber(_txtbot.getText())) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
if (true) break;

case 45:
//if
this.state = 48;
if (Double.parseDouble(_txtbot.getText())>100000.0) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 48;
_txtbot.setText(BA.ObjectToCharSequence(""));
Common.MsgboxAsync(BA.ObjectToCharSequence("Cantidad invalida"),BA.ObjectToCharSequence("Titulo"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 70;
return;

case 70:
//C
this.state = 48;
if (true) break;

case 48:
//C
this.state = 49;
if (true) break;

case 49:
//if
this.state = 54;
if (_txtbot.getText().length()>0) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
//C
this.state = 54;
parent._cant = (double)(Double.parseDouble(parent._txtcantbot.getText()));
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 53:
//C
this.state = 54;
parent._cant = 1;
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 54:
//C
this.state = 67;
;
 if (true) break;

case 56:
//C
this.state = 57;
if (true) break;

case 57:
//if
this.state = 66;
// Digit keys append their text; '.' is handled separately so only one decimal point can be
// entered.
if ((_obj[0]).equals((Object)("."))) { 
this.state = 59;
}else 
{this.state = 65;
;}if (true) break;

case 59:
//C
this.state = 60;
if (true) break;

case 60:
//if
this.state = 63;
// only one decimal point allowed
if (_txtbot.getText().contains(".")==Common.False) { 
this.state = 62;
}if (true) break;

case 62:
//C
this.state = 63;
_txtbot.setText(BA.ObjectToCharSequence(_txtbot.getText()+BA.ObjectToString(_obj[(int) (0)])));
 if (true) break;

case 63:
//C
this.state = 66;
if (true) break;

case 65:
//C
this.state = 66;
_txtbot.setText(BA.ObjectToCharSequence(_txtbot.getText()+BA.ObjectToString(_obj[(int) (0)])));
 if (true) break;

case 66:
//C
this.state = 67;
;
 if (true) break;

case 67:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Opens the cash drawer after a valid PIN and a confirmation; an invalid PIN ends after its
 * message.
 */
public static class ResumableSub_btn_cajon_Click extends BA.ResumableSub {
public ResumableSub_btn_cajon_Click(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
if (parent._subscomunes._checkpin(ba)==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 9;
return;

case 9:
//C
this.state = 4;
return;

case 4:
//C
this.state = 5;
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Abrir el cajon de dinero"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;

case 10:
//C
this.state = 5;
_result = (Integer) result[0];
;
if (true) break;

case 5:
//if
this.state = 8;
if (_result!=DialogResponse.POSITIVE) { 
this.state = 7;
;}if (true) break;

case 7:
//C
this.state = 8;
return;

case 8:
//C
this.state = -1;
;
// opens the cash drawer through the printer
parent._subscomunes._impresora_imprimir(ba,"Cajon","0",Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Moves every temp row of the selected zone to another zone picked from a list of the other zone
 * names, then switches to it. Nothing happens on an empty account or in Separa.
 */
public static class ResumableSub_btn_cambiarmesa_Click extends BA.ResumableSub {
public ResumableSub_btn_cambiarmesa_Click(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;
List _options = null;
BA.IterableList keys;
int keyIndex,keyCount;
String _k = "";
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 16;
if (parent._gridfacturados.getRowCount()>0 && parent._nf.equals("Separa")==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_options = new List();
_options.Initialize();
if (true) break;

case 4:
//for
this.state = 11;
keys = parent._mapzonas.Keys();
keyIndex = 0;
keyCount = keys.getSize();
this.state = 17;
if (true) break;

case 17:
//C
this.state = 11;
if (keyIndex < keyCount) {
this.state = 6;
_k = BA.ObjectToString(keys.Get(keyIndex));
}
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// every zone except the current one is a destination
if ((_k).equals(parent._nf)==Common.False) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
_options.Add((Object)(_k));
 if (true) break;

case 10:
//C
this.state = 18;
;
if (true) break;

case 18:
//C
this.state = 17;
keyIndex++;
if (true) break;

case 11:
//C
this.state = 12;
// The picked position comes back through inputlist_result.
Common.InputListAsync(_options,BA.ObjectToCharSequence("Trasladar A:"),0,ba,true);
Common.WaitFor("inputlist_result", ba, this, null);
this.state = 19;
return;

case 19:
//C
this.state = 12;
_index = (Integer) result[0];
;
if (true) break;

case 12:
//if
this.state = 15;
// A cancelled list returns DialogResponse.CANCEL, and nothing is moved.
if (_index!=DialogResponse.CANCEL) { 
this.state = 14;
;}if (true) break;

case 14: {
//C
this.state = 15;
Common.LogImpl("526607628","Trasladar A: "+BA.ObjectToString(_options.Get(_index)),0);
List args = new List();
args.Initialize();
args.Add((Object)(BA.ObjectToString(_options.Get(_index))));
args.Add((Object)(parent._sp_zonas._getselectedvalue()));
// Rows move by the combo's selected zone into the chosen one in facturatemp.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update facturatemp set NF=? where NF=?", args);
parent._sp_zonas._setselectedindex(parent._sp_zonas._getindex(BA.ObjectToString(_options.Get(_index))));
parent._nf = BA.ObjectToString(_options.Get(_index));
parent._recargargridfacturado();
 if (true) break;
}

case 15:
//C
this.state = 16;
;
if (true) break;

case 16:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Clears the open account after a valid PIN and a confirmation. In replacement mode it also
 * deletes the F9 lines and leaves replacement mode.
 */
public static class ResumableSub_btn_clear_Click extends BA.ResumableSub {
public ResumableSub_btn_clear_Click(facturacion parent) {
this.parent = parent;
}
facturacion parent;
int _result = 0;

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
//if
this.state = 12;
if (parent._subscomunes._checkpin(ba)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea eliminar el contenido facturado?"),BA.ObjectToCharSequence("Eliminar"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
//if
this.state = 11;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._comentario = "";
if (true) break;

case 7:
//if
this.state = 10;
if (parent._varglobals._modoreemplazo) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("Delete from "+parent._temptable+" where NF='F9'");
parent._varglobals._modoreemplazo = false;
parent._varglobals._modoreemplazofactura = "0";
parent._varglobals._modoreemplazoclave = "0";
parent._nf = "F1";
parent._btn_cliente.setEnabled(true);
parent._btn_add_cliente.setEnabled(true);
if (true) break;

case 10:
this.state = 11;
// Deletes the rows of _nf, then returns to the cash client with credit unticked.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("Delete from "+parent._temptable+" where NF=?", Common.ArrayToList(new Object[]{parent._nf}));
parent._getcliente(BA.NumberToString(0));
parent._chk_credito.setChecked(false);
parent._recargargridfacturado();
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = -1;
if (true) break;

default:
break;
}
}
}
}
/**
 * After confirmation, resets to the cash client, the same defaults _getcliente uses for "0". It
 * writes the cash client onto the pending rows and closes the client panel.
 */
public static class ResumableSub_btn_clear_sel_cliente_Click extends BA.ResumableSub {
public ResumableSub_btn_clear_sel_cliente_Click(facturacion parent) {
this.parent = parent;
}
facturacion parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea remover el cliente selecionado?"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._nombretiquete = "";
parent._mapcliente.Put((Object)("Cod"),(Object)(0));
parent._mapcliente.Put((Object)("Cliente"),(Object)("Cliente Contado"));
parent._mapcliente.Put((Object)("Cedula"),(Object)("0"));
parent._maparticulo.Put((Object)("Descuento"),(Object)("0"));
parent._maparticulo.Put((Object)("Plazo"),(Object)("0"));
parent._mapcliente.Put((Object)("N_Exo"),(Object)("0"));
parent._mapcliente.Put((Object)("TipoExo"),(Object)(""));
parent._lb_cliente.setText(BA.ObjectToCharSequence("CLIENTE CONTADO"));
parent._txt_descuento.setText(BA.ObjectToCharSequence(0));
parent._chk_credito.setEnabled(false);
parent._txt_email_copia.setText(BA.ObjectToCharSequence(""));
parent._txt_email_copia.setEnabled(false);
parent._chk_credito.setChecked(false);
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set CodCliente=?, Cedula=?,Cliente=? where NF=? and Factura='0'", Common.ArrayToList(new Object[]{BA.ObjectToString(parent._mapcliente.Get((Object)("Cod"))), BA.ObjectToString(parent._mapcliente.Get((Object)("Cedula"))), BA.ObjectToString(parent._mapcliente.Get((Object)("Cliente"))), parent._nf}));
parent._btn_close_clientes_click();
parent._pn_base.SetLayoutAnimated((int) (250),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
parent._pn_base_cliente.SetLayoutAnimated((int) (250),Common.PerXToCurrent((float) (200),ba),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
parent._txt_search_clientes.setEnabled(false);
if (true) break;

case 4:
this.state = -1;
if (true) break;

default:
break;
}
}
}
}
/**
 * After confirmation, takes the next Comandas number and tags every unsent line of the zone with
 * it. It copies those lines into comandas and prints them. The counter is stored only when at
 * least one line was copied.
 */
public static class ResumableSub_btn_comanda_Click extends BA.ResumableSub {
public ResumableSub_btn_comanda_Click(facturacion parent) {
this.parent = parent;
}
facturacion parent;
int _result = 0;
SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _n = "";
SQL.ResultSetWrapper _cr1 = null;
boolean _iscomanda = false;
int step6;
int limit6;
int step16;
int limit16;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Imprimir esta comanda?"),BA.ObjectToCharSequence("Imprimir"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 15;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_cursor1 = new SQL.CursorWrapper();
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Comandas from numconsecutivos"));
if (true) break;

case 4:
//for
this.state = 7;
step6 = 1;
limit6 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 6:
this.state = 18;
_cursor1.setPosition(0);
_n = Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Comandas")) + 1.0, 1, 0, 0, false);
if (true) break;
case 17:
this.state = 7;
if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) this.state = 6;
if (true) break;
case 18:
this.state = 17;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 7:
this.state = 8;
_cursor1.Close();
// Reads and writes facturatemp directly, so this works on invoice rows only.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update facturatemp set Comanda=? where NF=? and Comanda='0'", Common.ArrayToList(new Object[]{_n, parent._nf}));
_cr1 = new SQL.ResultSetWrapper();
_cr1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+parent._temptable+" where NF=? and Comanda=? order by DateF desc", new String[]{parent._nf, _n}));
DateTime.setDateFormat("yyyy-MM-dd");
_iscomanda = false;
if (true) break;

case 8:
//for
this.state = 11;
step16 = 1;
limit16 = (int) (_cr1.getRowCount()-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 10:
this.state = 20;
_cr1.setPosition(_i);
// values are bound as parameters so quotes in article names cannot break the statement
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into comandas (numero,articulo,cantidad,fecha,hora,impresa,zona) values(?,?,?,?,?,?,?)", Common.ArrayToList(new Object[]{_n, _cr1.GetString("Articulo"), _cr1.GetString("Cantidad"), DateTime.Date(DateTime.getNow()), DateTime.Time(DateTime.getNow()), BA.NumberToString(0), parent._sp_zonas._getselectedvalue()}));
_iscomanda = true;
if (true) break;
case 19:
this.state = 11;
if (step16 > 0 && _i <= limit16 || step16 < 0 && _i >= limit16) this.state = 10;
if (true) break;
case 20:
this.state = 19;
_i = ((int)(0 + _i + step16)) ;
if (true) break;

case 11:
//if
this.state = 14;
if (_iscomanda) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// The counter is stored and the grid reloaded so sent lines show their mark.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set Comandas=?", Common.ArrayToList(new Object[]{_n}));
parent._recargargridfacturado();
parent._subscomunes._impresora_imprimir(ba,"Comanda",_n,false);
if (true) break;

case 14:
this.state = 15;
_cr1.Close();
if (true) break;

case 15:
this.state = -1;
if (true) break;

default:
break;
}
}
}
}
/**
 * Opens the payment panel after checks: at least one line, the monthly document limit, a named
 * client for layaway, and _limitenota for notes. It also prepares the payment fields for cash,
 * credit, layaway or note mode, and shows the signature pad for credit when _firmacredito is set.
 */
public static class ResumableSub_btn_procesar_Click extends BA.ResumableSub {
	public ResumableSub_btn_procesar_Click(tech.dravomex.facturacion parent) {
		this.parent = parent;
	}
	tech.dravomex.facturacion parent;
	String _mm = "";
	anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsclaves = null;
	int _cc = 0;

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
				this.state = 4;
				if (parent._isprefactura) { 
					this.state = 3;
				}if (true) break;

			case 3:
				this.state = 4;
				// A pre-invoice is never credit or layaway.
				parent._chk_apartado.setChecked(parent.__c.False);
				parent._chk_credito.setChecked(parent.__c.False);
				 if (true) break;

			case 4:
				this.state = 54;
				if (parent._gridfacturados.getRowCount()>0) { 
					this.state = 6;
				}else {
					this.state = 53;
				}if (true) break;

			case 6:
				this.state = 7;
				anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
				_mm = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
				 if (true) break;

			case 7:
				this.state = 10;
				if (_mm.length()==1) { 
					this.state = 9;
				}if (true) break;

			case 9:
				this.state = 10;
				// Months are zero-padded: 3 becomes "03".
				_mm = "0"+_mm;
				 if (true) break;

			case 10:
				this.state = 17;
				if (parent._varglobals._limitefact>0 && parent._varglobals._key.equals(BA.NumberToString(1))) { 
					this.state = 12;
				}if (true) break;

			case 12:
				this.state = 13;
				_rsclaves = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
				// Counts headers dated from day 01 to day 31 of this month by text comparison on
				// yyyy-MM-dd.
				_rsclaves = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), (android.database.Cursor)(parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery("Select Factura from facturainfo where Fecha between '"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"-"+_mm+"-01' and '"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"-"+_mm+"-31'")));
				_cc = _rsclaves.getRowCount();
				_rsclaves.Close();
				 if (true) break;

			case 13:
				this.state = 16;
				if (_cc>=parent._varglobals._limitefact) { 
					this.state = 15;
				}if (true) break;

			case 15:
				this.state = 16;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Ha llegado al limite documentos mensuales"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 55;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 55:
				// monthly limit reached: the sub ends once the message is closed
				this.state = 16;
				;
				return;

			case 16:
				this.state = 17;
				;
				 if (true) break;

			case 17:
				this.state = 28;
				if (parent._chk_credito.getChecked()) { 
					this.state = 19;
				}else {
					this.state = 27;
				}if (true) break;

			case 19:
				this.state = 20;
				 if (true) break;

			case 20:
				this.state = 25;
				if (parent._varglobals._firmacredito) { 
					this.state = 22;
				}else {
					this.state = 24;
				}if (true) break;

			case 22:
				this.state = 25;
				parent._b4xsignature1._clear();
				parent._b4xsignature1._mbase.setVisible(parent.__c.True);
				parent._btn_clearsig.setEnabled(parent.__c.True);
				 if (true) break;

			case 24:
				this.state = 25;
				parent._b4xsignature1._mbase.setVisible(parent.__c.False);
				parent._btn_clearsig.setEnabled(parent.__c.False);
				 if (true) break;

			case 25:
				this.state = 28;
				;
				 if (true) break;

			case 27:
				this.state = 28;
				parent._b4xsignature1._mbase.setVisible(parent.__c.False);
				parent._btn_clearsig.setEnabled(parent.__c.False);
				 if (true) break;

			case 28:
				this.state = 29;
				parent._gridfacturados.SelectClear();
				 if (true) break;

			case 29:
				this.state = 34;
				if (parent._chk_apartado.getChecked()==parent.__c.False) { 
					this.state = 31;
				}else {
					this.state = 33;
				}if (true) break;

			case 31:
				this.state = 34;
				// Cash defaults to the whole total unless layaway is ticked.
				parent._txt_efectivo.setText(BA.ObjectToCharSequence(parent._lb_total.getText()));
				parent._txt_efectivo_dolares.setEnabled(parent.__c.True);
				 if (true) break;

			case 33:
				this.state = 34;
				parent._txt_efectivo_dolares.setEnabled(parent.__c.False);
				parent._txt_efectivo.setText(BA.ObjectToCharSequence(0));
				 if (true) break;

			case 34:
				this.state = 35;
				parent._txt_efectivo_dolares.setText(BA.ObjectToCharSequence(""));
				parent._lb_vuelto.setText(BA.ObjectToCharSequence(0));
				// The change tag starts at 0, so nothing is subtracted from cash unless
				// _ime_handleaction runs.
				parent._lb_vuelto.setTag((Object)(0));
				parent._txt_sinpe.setText(BA.ObjectToCharSequence(0));
				parent._txt_tranferencia.setText(BA.ObjectToCharSequence(0));
				parent._txt_tarjeta.setText(BA.ObjectToCharSequence(0));
				parent._inprocess = parent.__c.True;
				// Dollar total at the current rate, with two decimals: 10000 at 500 shows "$20".
				parent._lb_total_dolares.setText(BA.ObjectToCharSequence(Double.parseDouble(parent._lb_total.getText())/(double)parent._varglobals._tcc_dolar));
				parent._lb_total_dolares.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(Double.parseDouble(parent._lb_total_dolares.getText()),(int) (1),(int) (2),(int) (0),parent.__c.False)));
				parent._lb_total_dolares.setText(BA.ObjectToCharSequence("$"+parent._lb_total_dolares.getText()));
				 if (true) break;

			case 35:
				this.state = 38;
				if (parent._chk_apartado.getChecked()==parent.__c.True && parent._lb_cliente.getText().equals("CLIENTE CONTADO")) { 
					this.state = 37;
				}if (true) break;

			case 37:
				this.state = 38;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El apartado debe llevar un nombre"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 56;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 56:
				// a layaway without a customer name: the sub ends once the message is closed
				this.state = 38;
				;
				return;

			case 38:
				this.state = 45;
				if (parent._modonota) { 
					this.state = 40;
				}if (true) break;

			case 40:
				this.state = 41;
				 if (true) break;

			case 41:
				this.state = 44;
				// Commas are removed before parsing, and a total above the limit ends the sub
				// after the message.
				if (parent._limitenota<Double.parseDouble(parent._lb_total.getText().replace(",",""))) { 
					this.state = 43;
				}if (true) break;

			case 43:
				this.state = 44;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto de la nota exede el limite ("+BA.NumberToString(parent._limitenota)+")"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 57;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 57:
				// note amount over the limit: the sub ends once the message is closed
				this.state = 44;
				;
				return;

			case 44:
				this.state = 45;
				;
				 if (true) break;

			case 45:
				this.state = 46;
				parent._lb_abono.setVisible(parent.__c.False);
				parent._txt_abono.setVisible(parent.__c.False);
				parent._txt_abono.setEnabled(parent.__c.False);
				if (true) break;

			case 46:
				this.state = 51;
				if (parent._chk_credito.getChecked()==parent.__c.True || parent._modonota==parent.__c.True) { 
					this.state = 48;
				}else {
					this.state = 50;
				}if (true) break;

			case 48:
				this.state = 51;
				// Credit and notes take no payments, so every payment input is zeroed and locked.
				parent._txt_efectivo.setText(BA.ObjectToCharSequence(0));
				parent._txt_sinpe.setText(BA.ObjectToCharSequence(0));
				parent._txt_tranferencia.setText(BA.ObjectToCharSequence(0));
				parent._txt_tarjeta.setText(BA.ObjectToCharSequence(0));
				parent._txt_abono.setText(BA.ObjectToCharSequence(0));
				parent._txt_efectivo_dolares.setEnabled(parent.__c.False);
				parent._lb_efectivo.setEnabled(parent.__c.False);
				parent._lb_sinpe.setEnabled(parent.__c.False);
				parent._lb_tranferencia.setEnabled(parent.__c.False);
				parent._lb_tarjeta.setEnabled(parent.__c.False);
				parent._txt_efectivo.setEnabled(parent.__c.False);
				parent._txt_sinpe.setEnabled(parent.__c.False);
				parent._txt_tranferencia.setEnabled(parent.__c.False);
				parent._txt_tarjeta.setEnabled(parent.__c.False);
				parent._txt_efectivo_dolares.setEnabled(parent.__c.False);
				 if (true) break;

			case 50:
				this.state = 51;
				parent._txt_efectivo.setEnabled(parent.__c.True);
				parent._txt_sinpe.setEnabled(parent.__c.True);
				parent._txt_tranferencia.setEnabled(parent.__c.True);
				parent._txt_tarjeta.setEnabled(parent.__c.True);
				parent._lb_efectivo.setEnabled(parent.__c.True);
				parent._lb_sinpe.setEnabled(parent.__c.True);
				parent._lb_tranferencia.setEnabled(parent.__c.True);
				parent._lb_tarjeta.setEnabled(parent.__c.True);
				 if (true) break;

			case 51:
				this.state = 54;
				// Tag 1 marks the panel as open for the close request.
				parent._pn_procesar.setTag((Object)(1));
				parent._pn_procesar.setVisible(parent.__c.True);
				parent._pn_base.SetLayoutAnimated((int) (250),-(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,ba));
				parent._pn_procesar.SetLayoutAnimated((int) (250),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,ba));
				 if (true) break;

			case 53:
				this.state = 54;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe agregar almenos una linea"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 58;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 58:
				this.state = 54;
				;
				if (true) break;

			case 54:
				this.state = -1;
				;
				 if (true) break;
            }
        }
    }
}
/**
 * Shows _msg and ends when the box closes; callers do not wait for it.
 */
public static class ResumableSub_CallMessageNoAsync extends BA.ResumableSub {
	public ResumableSub_CallMessageNoAsync(tech.dravomex.facturacion parent,String _msg) {
		this.parent = parent;
		this._msg = _msg;
	}
	tech.dravomex.facturacion parent;
	String _msg;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				this.state = 1;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_msg), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 1:
				this.state = -1;
				;
				 if (true) break;
            }
        }
    }
}
/**
 * After a discount change, asks for the PIN. An invalid PIN sets the discount back to 0.
 */
public static class ResumableSub_CheckDesc extends BA.ResumableSub {
	public ResumableSub_CheckDesc(tech.dravomex.facturacion parent) {
		this.parent = parent;
	}
	tech.dravomex.facturacion parent;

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
				this.state = 4;
				if (tech.dravomex.subscomunes._checkpin(ba)==parent.__c.False) { 
					this.state = 3;
				}if (true) break;

			case 3:
				this.state = 4;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"), BA.ObjectToCharSequence("Aviso"), ba);
				parent._txt_descuento.setText(BA.ObjectToCharSequence(0));
				this.state = 5;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 5:
				this.state = 4;
				parent._ime.HideKeyboard(ba);
				;
				 if (true) break;

			case 4:
				this.state = -1;
				;
				 if (true) break;
            }
        }
    }
}
/**
 * Asks before deleting the billed line whose rowid is in _selectline, then reloads the grid.
 */
public static class ResumableSub_EliminarLinea extends BA.ResumableSub {
public ResumableSub_EliminarLinea(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 4;
// Nothing happens until a line has been selected.
if (parent._selectline.equals("")==false) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 2;
Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea eliminar la linea seleccionada?"),BA.ObjectToCharSequence("Eliminar"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;

case 5:
this.state = 2;
_result = (Integer) result[0];
if (true) break;

case 2:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("delete from "+parent._temptable+" where rowid=?",Common.ArrayToList(new Object[]{parent._selectline}));
// Cleared after the delete so a second request cannot target the removed rowid.
parent._selectline = "";
parent._recargargridfacturado();
if (true) break;

case 4:
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Loads every column of the article into _maparticulo before returning, so callers can read the
 * map right after the call. An unknown code leaves the map empty and shows a notice.
 */
public static class ResumableSub_GetArticulo extends BA.ResumableSub {
public ResumableSub_GetArticulo(tech.dravomex.facturacion parent,String _cod) {
this.parent = parent;
this._cod = _cod;
}
tech.dravomex.facturacion parent;
String _cod;
SQL.CursorWrapper _cr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = -1;
_cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),parent._varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from articulos where Cod=?",new String[]{_cod}));
parent._maparticulo.Initialize();
if (_cr.getRowCount()==0) { 
parent._callmessagenoasync("Este Articulo No existe");
 }else {
_cr.setPosition((int) (0));
for (int _i = 0; _i <= _cr.getColumnCount()-1; _i++) {
parent._maparticulo.Put((Object)(_cr.GetColumnName(_i)),(Object)(_cr.GetString(_cr.GetColumnName(_i))));
}
 };
_cr.Close();
if (true) break;
            }
        }
    }
}
/**
 * Loads the chosen client (column 0 holds Cod) and closes the client panel. The short sleep lets
 * the select event return before the selection is read.
 */
public static class ResumableSub_GridClientes_select extends BA.ResumableSub {
public ResumableSub_GridClientes_select(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
Common.Sleep(ba,this,50);
return;

case 1:
this.state = -1;
parent._getcliente(parent._gridclientes.GetValue(parent._gridclientes.getRowSelected(),(int) (0)));
parent._btn_close_clientes_click();
if (true) break;
            }
        }
    }
}
/**
 * A long press selects the billed line (column 0 holds its rowid) and offers to delete it.
 */
public static class ResumableSub_GridFacturados_long_select extends BA.ResumableSub {
public ResumableSub_GridFacturados_long_select(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
Common.Sleep(ba,this,50);
return;

case 1:
this.state = -1;
parent._selectline = parent._gridfacturados.GetValue(parent._gridfacturados.getRowSelected(),(int) (0));
parent._eliminarlinea();
if (true) break;
            }
        }
    }
}
/**
 * Confirms and saves the pending lines of _nf. It checks payments, chooses tables, asks for
 * confirmation, takes the next consecutive for the document type, stamps the rows and runs
 * _procesardocumento. On success it prints or sends the document and resets the client or leaves
 * split mode; _isprefactura is cleared at the end either way.
 */
public static class ResumableSub_GuardarFactura extends BA.ResumableSub {
public ResumableSub_GuardarFactura(tech.dravomex.facturacion parent,int _prof) {
this.parent = parent;
this._prof = _prof;
}
facturacion parent;
int limitNotas;
int stepNotas;
int limitProf;
int stepProf;
int limitPrefactura;
int stepPrefactura;
int limitFactura;
int stepFactura;
int _result = 0;
String _td = "";
SQL.CursorWrapper _cursor = null;
int _i = 0;
String _n = "";
int _prof;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
// Balances the payment fields first, so the checks below see normalized numbers.
parent._ime_handleaction();
if (true) break;

case 1:
// a single payment above the total cancels the save
this.state = 4;
// Card 12000 against a total of 10000 ends the save here without a message.
if (Double.parseDouble(parent._txt_tarjeta.getText())>Double.parseDouble(parent._lb_total.getText())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
if (Double.parseDouble(parent._txt_sinpe.getText())>Double.parseDouble(parent._lb_total.getText())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
return;

case 7:
this.state = 10;
if (Double.parseDouble(parent._txt_tranferencia.getText())>Double.parseDouble(parent._lb_total.getText())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
return;

case 10:
this.state = 11;
// Tables are set again on every save, so a previous pre-invoice does not leave its tables in use.
parent._temptable = "facturatemp";
parent._dettable = "facturadet";
parent._inftable = "facturainfo";
if (true) break;

case 11:
this.state = 14;
if (parent._modonota==parent.__c.True) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._temptable = "devtemp";
parent._dettable = "devdet";
parent._inftable = "devinfo";
if (true) break;

case 14:
this.state = 17;
if (parent._isprefactura) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
parent._temptable = "facturatemp";
// Pre-invoice lines still come from facturatemp but are saved to the prefactura_ tables.
parent._dettable = "prefactura_facturadet";
parent._inftable = "prefactura_facturainfo";
if (true) break;

case 17:
this.state = 20;
if (parent.__c.IsNumber(parent._txt_efectivo.getText())==parent.__c.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._txt_efectivo.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 20:
this.state = 23;
if (parent.__c.IsNumber(parent._txt_tarjeta.getText())==parent.__c.False) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._txt_tarjeta.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 23:
this.state = 26;
if (parent.__c.IsNumber(parent._txt_sinpe.getText())==parent.__c.False) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent._txt_sinpe.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 26:
this.state = 29;
if (parent.__c.IsNumber(parent._txt_tranferencia.getText())==parent.__c.False) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._txt_tranferencia.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 29:
this.state = 40;
if (parent._isprefactura==parent.__c.False) { 
this.state = 31;
}else {
this.state = 39;
}if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
// A _prof of 1 asks about a Prof document.
if (_prof==Double.parseDouble("1")) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea guardar el documento (Prof)"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
if (true) break;

case 36:
this.state = 37;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea guardar el documento"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
if (true) break;

case 37:
this.state = 40;
if (true) break;

case 39:
this.state = 40;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea imprimir una prefactura"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
if (true) break;

case 40:
// wait for the answer to the confirmation dialog
this.state = 41;
// One wait serves all three confirmation dialogs; state 182 stores the answer.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 182;
return;

case 41:
this.state = 181;
if (_result==DialogResponse.POSITIVE) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
DateTime.setDateFormat("yyyy-MM-dd");
_td = "";
if (true) break;

case 44:
this.state = 61;
if (parent._isprefactura==parent.__c.False) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 60;
if (parent._chk_apartado.getChecked()) { 
this.state = 49;
}else {
this.state = 55;
}if (true) break;

case 49:
this.state = 50;
_td = "Apartado";
// The deposit is the sum of the four payment fields.
parent._txt_abono.setText(BA.ObjectToCharSequence(Double.parseDouble(parent._txt_tarjeta.getText())+Double.parseDouble(parent._txt_efectivo.getText())+Double.parseDouble(parent._txt_tranferencia.getText())+Double.parseDouble(parent._txt_sinpe.getText())));
if (true) break;

case 50:
this.state = 53;
if (Double.parseDouble(parent._txt_abono.getText())>=Double.parseDouble(parent._lb_total.getText().replace(",",""))) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto del abono inicial debe ser menor al monto total"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 183;
return;

case 53:
this.state = 60;
if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
// a short payment is only allowed on credit or in note mode
this.state = 59;
// Payments short of the total stop a cash sale: 9000 paid against 10000 shows the message and
// ends. Credit and notes may be short.
if (Double.parseDouble(parent._txt_tarjeta.getText())+Double.parseDouble(parent._txt_efectivo.getText())+Double.parseDouble(parent._txt_tranferencia.getText())+Double.parseDouble(parent._txt_sinpe.getText())<Double.parseDouble(parent._lb_total.getText())) { 
if (parent._chk_credito.getChecked()==parent.__c.False && parent._modonota==parent.__c.False) { 
this.state = 58;
}
}if (true) break;

case 58:
this.state = 59;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto desglozado debe ser igual o mayor al de la factura"),BA.ObjectToCharSequence("Aviso"),ba);
return;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
// next consecutive number for the document type
this.state = 94;
if (parent._modonota) { 
this.state = 63;
}else {
this.state = 69;
}if (true) break;

case 63:
this.state = 64;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Notas from numconsecutivos")));
if (true) break;

case 64:
this.state = 67;
this.stepNotas = 1;
this.limitNotas = _cursor.getRowCount()-1;
_i = 0;
this.state = 184;
if (true) break;

case 66:
this.state = 185;
_cursor.setPosition(0);
// The next number is the stored one plus one, without grouping: "41" gives "42".
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("Notas"))+1.0,1,0,0,parent.__c.False);
if (true) break;

case 67:
this.state = 94;
_cursor.Close();
if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
this.state = 93;
if (_prof==1) { 
this.state = 72;
}else {
this.state = 78;
}if (true) break;

case 72:
this.state = 73;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Prof from numconsecutivos")));
if (true) break;

case 73:
this.state = 76;
this.stepProf = 1;
this.limitProf = _cursor.getRowCount()-1;
_i = 0;
this.state = 186;
if (true) break;

case 75:
this.state = 187;
_cursor.setPosition(0);
// The Prof prefix is removed to add one and then put back: "Prof41" becomes "Prof42".
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("Prof").replace("Prof",""))+1.0,1,0,0,parent.__c.False);
_n = "Prof"+_n;
if (true) break;

case 76:
this.state = 93;
_cursor.Close();
if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 92;
if (parent._isprefactura) { 
this.state = 81;
}else {
this.state = 87;
}if (true) break;

case 81:
this.state = 82;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select PreFactura from numconsecutivos")));
if (true) break;

case 82:
this.state = 85;
this.stepPrefactura = 1;
this.limitPrefactura = _cursor.getRowCount()-1;
_i = 0;
this.state = 188;
if (true) break;

case 84:
this.state = 189;
_cursor.setPosition(0);
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("PreFactura"))+1.0,1,0,0,parent.__c.False);
if (true) break;

case 85:
this.state = 92;
_cursor.Close();
if (true) break;

case 87:
this.state = 88;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Factura from numconsecutivos")));
if (true) break;

case 88:
this.state = 91;
this.stepFactura = 1;
this.limitFactura = _cursor.getRowCount()-1;
_i = 0;
this.state = 190;
if (true) break;

case 90:
this.state = 191;
_cursor.setPosition(0);
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("Factura"))+1.0,1,0,0,parent.__c.False);
if (true) break;

case 91:
this.state = 92;
_cursor.Close();
if (true) break;

case 92:
this.state = 93;
if (true) break;

case 93:
this.state = 94;
if (true) break;

case 94:
this.state = 105;
// Simplified mode saves FACTURA. Otherwise the cash client gets a ticket and any other client an
// invoice. Layaway and note types then override that.
if (parent._varglobals._simplificado) { 
this.state = 96;
}else {
this.state = 98;
}if (true) break;

case 96:
this.state = 105;
_td = "FACTURA";
if (true) break;

case 98:
this.state = 99;
if (true) break;

case 99:
this.state = 104;
if (BA.ObjectToString(parent._mapcliente.Get("Cod")).equals("0")) { 
this.state = 101;
}else {
this.state = 103;
}if (true) break;

case 101:
this.state = 104;
_td = "TIQUETE ELECTRONICO";
if (true) break;

case 103:
this.state = 104;
_td = "FACTURA ELECTRONICA";
if (true) break;

case 104:
this.state = 105;
if (true) break;

case 105:
this.state = 112;
if (parent._isprefactura==parent.__c.False) { 
this.state = 107;
}if (true) break;

case 107:
this.state = 108;
if (true) break;

case 108:
this.state = 111;
if (parent._chk_apartado.getChecked()) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_td = "Apartado";
if (true) break;

case 111:
this.state = 112;
if (true) break;

case 112:
this.state = 115;
if (parent._modonota) { 
this.state = 114;
}if (true) break;

case 114:
this.state = 115;
_td = parent._tiponota;
if (true) break;

case 115:
this.state = 116;
// TipoDocumento is written first because the second update changes Factura, which is the value
// both updates filter on.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set TipoDocumento=? where factura='0' and NF=?",parent.__c.ArrayToList(new Object[] {_td, parent._nf}));
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set Factura=? where factura='0' and NF=?",parent.__c.ArrayToList(new Object[] {_n, parent._nf}));
if (true) break;

case 116:
this.state = 180;
// Nothing after this runs when processing fails, apart from clearing the pre-invoice flag.
if (parent._procesardocumento(_n,_prof)) { 
this.state = 118;
}if (true) break;

case 118:
this.state = 119;
if (true) break;

case 119:
// electronic documents are sent, the rest only printed
this.state = 171;
// Only non-simplified documents that are not layaways, Prof documents or pre-invoices are sent
// electronically; the rest are printed.
if (!parent._varglobals._simplificado && !_td.equals("Apartado") && _prof!=Double.parseDouble("1") && !parent._isprefactura) { 
this.state = 139;
}else {
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
this.state = 137;
if (parent._isprefactura) { 
this.state = 124;
}else {
this.state = 126;
}if (true) break;

case 124:
this.state = 137;
parent._subscomunes._impresora_imprimir(ba,"PreFactura",_n,parent.__c.False);
if (true) break;

case 126:
this.state = 127;
if (true) break;

case 127:
this.state = 136;
if (parent._modonota) { 
this.state = 129;
}else {
this.state = 131;
}if (true) break;

case 129:
this.state = 136;
parent._subscomunes._impresora_imprimir(ba,"Nota",_n,parent.__c.False);
if (true) break;

case 131:
this.state = 132;
parent._subscomunes._impresora_imprimir(ba,"Factura",_n,parent.__c.False);
if (true) break;

case 132:
this.state = 135;
if (Double.parseDouble(parent._txt_efectivo.getText())>0.0) { 
this.state = 134;
}if (true) break;

case 134:
// cash payment opens the drawer
this.state = 135;
// A cash payment opens the drawer after the invoice is printed.
parent._subscomunes._impresora_imprimir(ba,"Cajon","0",parent.__c.False);
if (true) break;

case 135:
this.state = 136;
if (true) break;

case 136:
this.state = 137;
if (true) break;

case 137:
this.state = 171;
if (true) break;

case 139:
this.state = 140;
// The processing page gets the document number and its type before it is shown.
parent._objprocesarelectronica._numdoc = _n;
if (true) break;

case 140:
this.state = 157;
if (parent._modonota) { 
this.state = 142;
}else {
this.state = 150;
}if (true) break;

case 142:
this.state = 143;
if (true) break;

case 143:
this.state = 148;
if (parent._tiponota.equals("NOTA CREDITO")) { 
this.state = 145;
}else {
this.state = 147;
}if (true) break;

case 145:
this.state = 148;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._nota_credito_electronica(ba);
if (true) break;

case 147:
this.state = 148;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._nota_debito_electronica(ba);
if (true) break;

case 148:
this.state = 157;
if (true) break;

case 150:
this.state = 151;
if (true) break;

case 151:
this.state = 156;
if (BA.ObjectToString(parent._mapcliente.Get("Cod")).equals("0")) { 
this.state = 153;
}else {
this.state = 155;
}if (true) break;

case 153:
this.state = 156;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._tiquete_electronico(ba);
if (true) break;

case 155:
this.state = 156;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._factura_electronica(ba);
if (true) break;

case 156:
this.state = 157;
if (true) break;

case 157:
this.state = 166;
if (parent._modonota) { 
this.state = 159;
}else {
this.state = 161;
}if (true) break;

case 159:
this.state = 166;
parent._b4xpages._showpage(ba,"ProcesarElectronicaNota");
if (true) break;

case 161:
this.state = 162;
parent._b4xpages._showpage(ba,"ProcesarElectronica");
if (true) break;

case 162:
this.state = 165;
if (Double.parseDouble(parent._txt_efectivo.getText())>0.0) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 165;
parent._subscomunes._impresora_imprimir(ba,"Cajon","0",parent.__c.False);
if (true) break;

case 165:
this.state = 166;
if (true) break;

case 166:
this.state = 167;
// _init then _send starts the electronic submission.
parent._objprocesarelectronica._init();
parent._objprocesarelectronica._send();
if (true) break;

case 167:
this.state = 170;
if (parent._modonota) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
// A note page closes itself after sending.
parent._b4xpages._closepage(ba,parent);
if (true) break;

case 170:
this.state = 171;
if (true) break;

case 171:
this.state = 176;
if (parent._varglobals._modozonas && parent._nf.equals("Separa")) { 
this.state = 173;
}else {
this.state = 175;
}if (true) break;

case 173:
// leave the separated zone and go back to the original one
this.state = 176;
parent._sp_zonas._setselectedindex(parent._sp_zonas._getindex(BA.ObjectToString(parent._sp_zonas._tag)));
parent._sp_zonas._setenabled(parent.__c.True);
parent._sp_zonas._removeitemat(parent._sp_zonas._getindex("Separa"));
parent._nf = BA.ObjectToString(parent._sp_zonas._tag);
parent._sp_zonas._tag = "";
parent._reloadcliente();
parent._recargargridfacturado();
if (true) break;

case 175:
this.state = 176;
// Outside split mode the ticket name is emptied and the cash client loaded for the next sale.
parent._txt_nombre_tiquete.setText(BA.ObjectToCharSequence(""));
parent._getcliente(BA.NumberToString(0));
if (true) break;

case 176:
this.state = 179;
if (parent._isprefactura) { 
this.state = 178;
}if (true) break;

case 178:
// a pre-invoice leaves the pending lines unbilled
this.state = 179;
// The pre-invoice's rows go back to Factura 0 so they stay pending.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set Factura=? where factura=? and NF=?",parent.__c.ArrayToList(new Object[] {BA.NumberToString(0), _n, parent._nf}));
if (true) break;

case 179:
this.state = 180;
parent._isprefactura = parent.__c.False;
if (true) break;

case 180:
this.state = 181;
// Also reached when processing failed, so the flag never outlives the save.
parent._isprefactura = parent.__c.False;
if (true) break;

case 181:
this.state = -1;
if (true) break;

case 182:
this.state = 41;
// Stores the dialog answer and goes on to state 41.
_result = (Integer) result[0];
if (true) break;

case 183:
// an initial deposit not below the total stops the save
this.state = 53;
return;

case 184:
this.state = 67;
// The loop runs once per numconsecutivos row. With no row it is skipped and _n keeps its previous
// value, empty on first use.
if ((stepNotas > 0 && _i <= limitNotas) || (stepNotas < 0 && _i >= limitNotas)) this.state = 66;
if (true) break;

case 185:
this.state = 184;
_i += stepNotas;
if (true) break;

case 186:
this.state = 76;
if ((stepProf > 0 && _i <= limitProf) || (stepProf < 0 && _i >= limitProf)) this.state = 75;
if (true) break;

case 187:
this.state = 186;
_i += stepProf;
if (true) break;

case 188:
this.state = 85;
if ((stepPrefactura > 0 && _i <= limitPrefactura) || (stepPrefactura < 0 && _i >= limitPrefactura)) this.state = 84;
if (true) break;

case 189:
this.state = 188;
_i += stepPrefactura;
if (true) break;

case 190:
this.state = 91;
if ((stepFactura > 0 && _i <= limitFactura) || (stepFactura < 0 && _i >= limitFactura)) this.state = 90;
if (true) break;

case 191:
this.state = 190;
_i += stepFactura;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Shows a warning box and waits for msgbox_result before finishing. The four Msg_ classes below
 * follow the same pattern and differ only in their text.
 * Two-state resumable sub. State 0 shows the message and suspends; state 1 runs when
 * msgbox_result arrives and ends the sub with state -1.
 */
public static class ResumableSub_Msg_CabysExo extends BA.ResumableSub {

public ResumableSub_Msg_CabysExo(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este Articulo no esta autorizado en su exoneracion"),BA.ObjectToCharSequence("Aviso"),_ba);
                // Registers this sub to resume on msgbox_result. The return that follows gives
                // control back, and state 1 then ends the sub.
                // resume returns here, so the caller carries on before the dialog is
                // dismissed. The framework calls resume again later with state 1.
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_CabysMed extends BA.ResumableSub {

public ResumableSub_Msg_CabysMed(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Datos faltantes (FormaFarma)"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_IsServicio extends BA.ResumableSub {

public ResumableSub_Msg_IsServicio(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este producto posee un cabys de servicio y no puede ser mercacia, favor modificar en articulos"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_IsServicio2 extends BA.ResumableSub {

public ResumableSub_Msg_IsServicio2(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este producto posee un cabys de Mercancia y no puede ser Servicio, favor modificar en articulos"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_SinExistencias extends BA.ResumableSub {

public ResumableSub_Msg_SinExistencias(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Inventario Insuficiente"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
/**
 * Enter on the price field, handled after a 100 ms sleep. An empty price takes the field's tag, an
 * empty quantity becomes 1, and a non-numeric quantity ends without adding. Otherwise the line is
 * added, with _agregarlinea reading the manual price from the field, and all entry fields are
 * cleared for the next article.
 */
public static class ResumableSub_PrecioHandler extends BA.ResumableSub {

public ResumableSub_PrecioHandler(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.Sleep(_ba,this,100);
                this.state = 11;
                return;
            case 1:
                this.state = 4;
                if ((parent._txt_precio._gettext()).length()==0) { 
                    this.state = 3;
                }if (true) break;
                
            case 3:
                // an empty price falls back to the value kept in the tag
                this.state = 4;
                parent._txt_precio._settext(BA.ObjectToString(parent._txt_precio._tag));
            // No break after state 3 or 6, so each case falls through into the next check.
            case 4:
                this.state = 7;
                if (parent._txt_cant._gettext().equals("")) { 
                    this.state = 6;
                }if (true) break;
                
            case 6:
                this.state = 7;
                parent._txt_cant._settext("1");
            case 7:
                this.state = 10;
                if (!parent.__c.IsNumber(parent._txt_cant._gettext())) { 
                    this.state = 9;
                }if (true) break;
                
            case 9:
                this.state = 10;
                // A non-numeric quantity ends the sub and leaves the fields as they are.
                return;
            case 10:
                this.state = -1;
                parent._cant = (double)(Double.parseDouble(parent._txt_cant._gettext()));
                parent._agregarlinea(false);
                // The map and the three fields are cleared so the next Enter starts a new article.
                parent._maparticulo.Clear();
                parent._txt_cod._settext("");
                parent._txt_cant._settext("");
                parent._txt_precio._settext("");
                parent._txt_cod._requestfocusandshowkeyboard();
                break;
            case 11:
                // resumed after the sleep
                this.state = 1;
                break;
              
            }
        }
        
    }
}
}
