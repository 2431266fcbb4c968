package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import it.norvatro.xnGrid.b4aGrid;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Invoice screen class. Its state lives in the public fields below. Methods fill them in and read
 * them later instead of passing values, so a result such as the note limit stays until another
 * call overwrites it.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. The sub lookup table is built from the class on the first
     * initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second call on the same instance keeps its existing BA and does not rebuild it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.facturacion");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Field defaults come from class_globals. In shell mode it is invoked by reflection,
        // otherwise it is raised as an event. Either way it runs on every call, even when ba
        // already existed.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.facturacion.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public b4aGrid _gridarticulos = null;
public b4aGrid _gridlineas = null;
public b4aGrid _gridfacturados = null;
public b4aGrid _gridclientes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_art = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_facturado = null;
public anywheresoftware.b4a.objects.collections.Map _maparticulo = null;
public anywheresoftware.b4a.objects.collections.Map _mapcliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_add = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_remove = null;
public tech.dravomex.b4xfloattextfield _txt_cant = null;
public tech.dravomex.b4xfloattextfield _txt_cod = null;
public tech.dravomex.b4xfloattextfield _txt_precio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_search = null;
public double _cant = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lb_total = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_descuento = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_base = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_base_cliente = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_clientes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_cliente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_descuento = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.IME _imelock = null;
public double _tipocambio = 0;
public String _moneda = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txt_search_clientes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_procesar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aprobar_nombre = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_procesar_atras = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_guardar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_add_cliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_clear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_procesar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_tranferencia = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nombre_tiquete = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_efectivo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_tarjeta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_sinpe = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_efectivo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_vuelto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_tranferencia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_sinpe = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_tarjeta = null;
public tech.dravomex.procesarelectronica _objprocesarelectronica = null;
public String _cclienteload = "";
public String _nf = "";
public boolean _inprocess = false;
public String _selectline = "";
public boolean _doubleh = false;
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
public long _fastadd = 0L;
public long _fastdelete = 0L;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_c_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_c_2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_c_3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcantbot = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_botonera = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_abono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_abono = null;
public int _bonoflag = 0;
public anywheresoftware.b4a.objects.collections.List _listaexo = null;
public boolean _modonota = false;
public String _temptable = "";
public String _dettable = "";
public String _inftable = "";
public String _referencianotafactura = "";
public String _referencianotaclave = "";
public String _referencianotafecha = "";
public String _referencianotatipof = "";
public String _referencianotatiposaldo = "";
public String _referencianotacodcliente = "";
public String _estadoproducto = "";
/**
 * Upper amount accepted for the note being prepared. It is set by _addreferencianotas and kept
 * until that method runs again.
 */
public double _limitenota = 0;
public String _tiponota = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_produto = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _re = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_fact1 = null;
public tech.dravomex.b4xsignature _b4xsignature1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_clearsig = null;
public String _comentario = "";
public anywheresoftware.b4a.objects.collections.Map _mapzonas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_comanda = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_pin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pin_old = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pin_new = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pinant = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancelar_sep = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aplicar_sep = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_base_separa = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_new = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_facturado = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cambiarmesa = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_combinarlineas = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_lineas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_lineas = null;
public boolean _isprefactura = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_prefactura = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _pws = null;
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
// Stored before any query, so they hold the new type and state even if the invoice lookup finds
// nothing.
_tiponota = _tnota;
_estadoproducto = _estado;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where Factura=?", new String[] {String.valueOf(factura)})));
_valor1 = 0;
{
final int step7 = 1;
final int limit7 = (int) (_cursor1.getRowCount()-1);
// Each row overwrites the reference fields, so with several rows the last one wins. With no rows
// the fields keep whatever an earlier call left, and the invoice total stays 0.
for (_index = 0 ; (step7 > 0 && _index <= limit7) || (step7 < 0 && _index >= limit7); _index = ((int)(0 + _index + step7))  ) {
_cursor1.setPosition(_index);
_referencianotafactura = _cursor1.GetString("Factura");
_referencianotaclave = _cursor1.GetString("Clave");
_referencianotafecha = _cursor1.GetString("Fecha");
_referencianotatipof = _cursor1.GetString("CondicionVenta");
_referencianotacodcliente = _cursor1.GetString("CodCliente");
// Throws if Total is null or not numeric. The method then ends before any limit is computed, and
// _limitenota keeps its old value.
_valor1 = Double.parseDouble(_cursor1.GetString("Total"));
 }
};
_cursor1.Close();
// Loads the customer of the referenced invoice using the code just read, or an earlier one if no
// row matched.
_getcliente(_referencianotacodcliente);
// Pending balance in accounts receivable, if the invoice has one
_cursor5 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up by the reference field rather than the argument, so it follows the invoice number read
// from facturainfo.
_cursor5.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from cxc where Factura=? limit 1", new String[] {String.valueOf(_referencianotafactura)})));
_abonoflag = false;
{
final int step23 = 1;
final int limit23 = (int) (_cursor5.getRowCount()-1);
for (_index = 0 ; (step23 > 0 && _index <= limit23) || (step23 < 0 && _index >= limit23); _index = ((int)(0 + _index + step23))  ) {
_cursor5.setPosition(_index);
// A non-null balance replaces the invoice total in _valor1. From here on _valor1 means the pending
// balance, and the flag records that switch.
if (_cursor5.GetString("Saldo")!= null) { 
_valor1 = Double.parseDouble(_cursor5.GetString("Saldo"));
_referencianotatiposaldo = BA.NumberToString(_valor1);
_abonoflag = __c.True;
 };
 }
};
// Sum of credit notes already issued for the invoice
_cursor6 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An aggregate sum always returns exactly one row, with a null Total when no note exists, so the
// null check keeps _valorcred at 0 in that case.
_cursor6.setObject((android.database.Cursor)(_varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select sum(Total) as Total from devinfo where Ref_Factura=? and TipoDocumento='NOTA CREDITO' limit 1", new String[] {String.valueOf(_referencianotafactura)})));
_valorcred = 0;
{
final int step31 = 1;
final int limit31 = (int) (_cursor6.getRowCount()-1);
for (_index = 0 ; (step31 > 0 && _index <= limit31) || (step31 < 0 && _index >= limit31); _index = ((int)(0 + _index + step31))  ) {
// Always reads row 0. The loop body runs once because the cursor has a single row.
_cursor6.setPosition((int) (0));
if (_cursor6.GetString("Total")!= null) { 
_valorcred = Double.parseDouble(_cursor6.GetString("Total"));
 };
 }
};
// Sum of debit notes already issued for the invoice
_cursor51 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same single-row aggregate as above, for debit notes, so _valordeb stays 0 when none exist.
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
// Worked limits. With a pending balance of 4000, a credit note may cover up to 4000. Without a
// balance, take a total of 10000, prior credit notes of 3000 and debit notes of 500: a credit note
// may cover 10000 - 3000 + 500 = 7500. In both cases a debit note is capped at credits minus
// debits, here 3000 - 500 = 2500. That cap is 0 or negative when no credit note exists.
if (_abonoflag==__c.True) { 
// Any type other than exactly "NOTA CREDITO" falls into the debit branch.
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
return "";
}
  /**
   * Sets button captions and text sizes for the invoice screen according to restaurant mode and
   * screen type.
   */
  public String _agregarestilos() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// In restaurant mode the button panel is built by _botonera. Otherwise each button gets a caption
// plus a glyph through _createcs.
if (varglobals._modorestaurante==__c.True) { 
_botonera(_pn_botonera);
 }else {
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
_lv_busqueda_articulos.getTwoLinesLayout().Label.setTextSize((float) (11));
_lv_busqueda_articulos.getTwoLinesLayout().SecondLabel.setTextSize((float) (11));
_lv_busqueda_articulos.getTwoLinesLayout().SecondLabel.setTextColor(__c.Colors.Yellow);
// Phones get icon-only buttons, tablets get icon plus caption
if (_varglobals._istelefono) { 
if (_varglobals._modorestaurante==__c.True) { 
_btn_c_1.setColor(__c.Colors.RGB((int) (255),(int) (200),(int) (107)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// The glyph code point is rendered to a bitmap by _fontawesometobitmap at size 24 in opaque white,
// then drawn at 20x20 dip.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf1f8))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)),__c.False).Size((int) (12));
// PopAll closes the open color, alignment and size spans before the builder's result is taken.
_cs.PopAll();
_btn_remove.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Initialize resets the builder so each button starts from empty text.
_cs.Initialize();
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf234))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)),__c.False).Size((int) (12));
_cs.PopAll();
_btn_add_cliente.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf014))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (20)),__c.False).Size((int) (12));
_cs.PopAll();
_btn_clear.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
// The process button gets a caption only, with no glyph, at size 20.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (20)).Append(BA.ObjectToCharSequence("Procesar"));
_cs.PopAll();
_btn_procesar.setText(BA.ObjectToCharSequence(_cs.getObject()));
 };
 }else {
if (_varglobals._modorestaurante==__c.True) { 
_btn_c_1.setColor(__c.Colors.RGB((int) (255),(int) (200),(int) (107)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// The image is larger here, at 35x35 dip, and Chr(13) puts the caption on its own line under the
// icon.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf1f8))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)),__c.False).Size((int) (12)).Append(BA.ObjectToCharSequence(__c.Chr((int) (13)))).Append(BA.ObjectToCharSequence("Eliminar Linea"));
_cs.PopAll();
_btn_remove.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
// The caption after the line break is empty, so only the icon is visible on this button.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf234))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)),__c.False).Size((int) (12)).Append(BA.ObjectToCharSequence(__c.Chr((int) (13)))).Append(BA.ObjectToCharSequence(""));
_cs.PopAll();
_btn_add_cliente.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Image((_subscomunes._fontawesometobitmap(ba,BA.ObjectToString(__c.Chr((int) (0xf014))),(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (255),(int) (255),(int) (255)))).getObject(),__c.DipToCurrent((int) (35)),__c.DipToCurrent((int) (35)),__c.False).Size((int) (12)).Append(BA.ObjectToCharSequence(__c.Chr((int) (13)))).Append(BA.ObjectToCharSequence(""));
_cs.PopAll();
_btn_clear.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
// Same caption-only process button as on phones, at size 24.
_cs.Color(__c.Colors.White).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("Procesar"));
_cs.PopAll();
_btn_procesar.setText(BA.ObjectToCharSequence(_cs.getObject()));
 };
 };
return "";
}
}
