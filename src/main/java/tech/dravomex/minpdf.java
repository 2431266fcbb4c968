/*
 * Lays out one PDF with the pdfjet wrappers from a data map. _initialize resets every field
 * through class_globals and then stores the map, the callback and the debug flag. _generar opens
 * the file, starts a page, calls _encabezado, _lineas, _totales and _observaciones in that order,
 * and closes the document. All sections share the vertical cursor _y: each one draws at it and
 * moves it down, and a new page starts whenever the bottom margin of 40 would be crossed. Fonts
 * are cached per size and weight, and the totals are text fields that _calculodetotales adds up.
 */
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import com.pdfjet.CoreFont;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4j.pdfjet.CellWrapper;
import uk.co.martinpearman.b4j.pdfjet.Constants;
import uk.co.martinpearman.b4j.pdfjet.FontWrapper;
import uk.co.martinpearman.b4j.pdfjet.PDFWrapper;
import uk.co.martinpearman.b4j.pdfjet.PageWrapper;
import uk.co.martinpearman.b4j.pdfjet.TableWrapper;
import uk.co.martinpearman.b4j.pdfjet.TextLineWrapper;

/**
 * Builds the PDF of an electronic document from the map its callers fill (emisor, receptor, tipo,
 * lineas, medios, referencias, otroscargos, otros ...): header, parties, lines, totals and notes, or
 * only the header and parties of an acceptance or rejection message ("mensaje"). The file is
 * <PathFile, else starter._securefedir>/pdf/<name>.pdf, where name is _nombredirecto when set, else
 * FE_ or TE_ plus the clave for invoices and tickets and the bare clave for every other type.
 * PDF_Complete(Success) is raised to the callback, with this object as sender, once the file is closed.
 */
public class minpdf extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name to method table shared by all instances. It is loaded by reflection on the first
	 * innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c=null;
	public PDFWrapper _pdfjetpdf1=null;
	public PageWrapper _current_page=null;
	public float _pagewidth=0f;
	public float _pageheight=0f;
	/**
	 * Vertical cursor in page points, growing downward. _newpage resets it to 40, and every
	 * section reads it and moves it down.
	 */
	public float _y=0f;
	public Object _defaultfont=null;
	public Object _defaultfontbond=null;
	public Map _data=null;
	/**
	 * Font cache keyed by size followed by true or false. _setfont fills it, and every _initialize
	 * empties it.
	 */
	public Map _fonts=null;
	public Object _callback=null;
	public boolean _isdebug=false;
	/**
	 * When true, the suggested amount is never appended to a line's description.
	 */
	public boolean _ocultarsugerido=false;
	/**
	 * When true, the line table gets an extra CABYS column after Codigo.
	 */
	public boolean _vercabys=false;
	/**
	 * When not empty, this file name (without .pdf) replaces the name built from the clave.
	 */
	public String _nombredirecto="";
	/**
	 * Holds only the file name while the file is being opened, then the combined folder and file
	 * name.
	 */
	public String _path="";
	/**
	 * Running totals kept as number text. Each starts as the text of 0, and _calculodetotales
	 * parses, adds and writes them back, so they must always hold parseable numbers.
	 */
	public String _totalservgravados="";
	public String _totalservexentos="";
	public String _totalservexonerado="";
	public String _totalmercanciasgravadas="";
	public String _totalmercanciasexentas="";
	public String _totalmercexonerada="";
	public String _totaldescuentos="";
	public String _totalimpuesto="";
	public String _totalotroscargos="";
	public String _totalventa="";
	public String _totalventaneta="";
	public String _totalcomprobante="";
/**
 * Text style. Bold and Size pick the cached font in _setfont.
 */
public static class _penproperties{
public boolean IsInitialized;
public boolean Bold;
public int Size;
public int Color;
public void Initialize() {
IsInitialized = true;
Bold = false;
Size = 0;
Color = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _pencellproperties{
public boolean IsInitialized;
public boolean Border;
public int BorderSize;
public int BgColor;
public void Initialize() {
IsInitialized = true;
Border = false;
BorderSize = 0;
BgColor = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Size of a text in a given pen: H is the font's body height and W the string width.
 */
public static class _textdimensions{
public boolean IsInitialized;
public float W;
public float H;
public void Initialize() {
IsInitialized = true;
W = 0f;
H = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Creates the BA only on the first call for this instance but raises class_globals on every call.
 * Each _initialize therefore resets all fields, including the totals and the font cache. In shell
 * mode the sub is invoked by reflection instead.
 */
private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "tech.dravomex.minpdf");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
	}
	if (BA.isShellModeRuntimeCheck(ba)) {
		this.getClass().getMethod("_class_globals", tech.dravomex.minpdf.class).invoke(this, new Object[] {null});
	} else {
		ba.raiseEvent2(null, true, "class_globals", false);
	}
}
public CellWrapper  _addcell(String _text,_penproperties _textpen) throws Exception{
CellWrapper _cell = null;
_cell = new CellWrapper();
// The font comes from the cache, so cells with equal pens share one font object.
_cell.Initialize(_setfont(_textpen.Size,_textpen.Bold).getObject());
_cell.SetText(_text);
return _cell;
}
/**
 * Adds a label and value row, or nothing when the value is Null or empty.
 */
public String  _addrow(TableWrapper.TableData _pdfdata,String _label,Object _value,_penproperties _labelpen,_penproperties _valuepen) throws Exception{
TableWrapper.CellList _cellarray = null;
// An empty value drops the row. Because _montopositivo returns "" for amounts of zero or less,
// those totals leave no row.
if (_value==null || BA.ObjectToString(_value).length()==0) {
return "";
};
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell(_label,_labelpen).getObject()));
_cellarray.Add((Object)(_addcell(BA.ObjectToString(_value),_valuepen).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
return "";
}
/**
 * Draws at once on the current page at the given position and leaves _y as it is; callers move _y
 * themselves.
 */
public String  _addtextline(String _text,float _x,float _ytext,_penproperties _textpen) throws Exception{
TextLineWrapper _textline = null;
_textline = new TextLineWrapper();
_textline.Initialize(_setfont(_textpen.Size,_textpen.Bold).getObject());
_textline.SetPosition(_x,_ytext);
_textline.SetText(_text);
_textline.DrawOn(_current_page.getObject());
return "";
}
/**
 * The document totals, added up from the lines and other charges as documentoelectronico does.
 */
public String  _calculodetotales(List _lineas,List _cargos) throws Exception{
lineadetalle._resumen _linea = null;
documentoelectronico._otrocargos _oh = null;
// Each line is a lineadetalle._resumen. Every numeric field except ImpuestoNeto is parsed
// directly, so an empty or non-numeric value throws NumberFormatException and stops the PDF.
for (int _i = 0 ; _i <= (int) (_lineas.getSize()-1); _i++) {
_linea = (lineadetalle._resumen)(_lineas.Get(_i));
_totaldescuentos = BA.NumberToString(Double.parseDouble(_totaldescuentos)+Double.parseDouble(_linea.Descuento));
// A line counts as a service only when its TipoLinea.Tipo matches tipolinea._servicio; every other
// type is counted as goods.
if ((_linea.TipoLinea.Tipo).equals(tipolinea._servicio(getActivityBA()).Tipo)) { 
// Taxed lines add their taxed and exonerated parts. Untaxed lines add their whole Total as exempt.
if (_linea.Gravada) { 
_totalservgravados = BA.NumberToString(Double.parseDouble(_totalservgravados)+Double.parseDouble(_linea.TotalGravado));
_totalservexonerado = BA.NumberToString(Double.parseDouble(_totalservexonerado)+Double.parseDouble(_linea.TotalExonerado));
 }else {
_totalservexentos = BA.NumberToString(Double.parseDouble(_totalservexentos)+Double.parseDouble(_linea.Total));
 };
 }else {
if (_linea.Gravada) { 
_totalmercanciasgravadas = BA.NumberToString(Double.parseDouble(_totalmercanciasgravadas)+Double.parseDouble(_linea.TotalGravado));
_totalmercexonerada = BA.NumberToString(Double.parseDouble(_totalmercexonerada)+Double.parseDouble(_linea.TotalExonerado));
 }else {
_totalmercanciasexentas = BA.NumberToString(Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_linea.Total));
 };
 };
// An empty ImpuestoNeto adds nothing instead of failing to parse.
if ((_linea.ImpuestoNeto).equals("") == false) { 
_totalimpuesto = BA.NumberToString(Double.parseDouble(_totalimpuesto)+Double.parseDouble(_linea.ImpuestoNeto));
 };
 }
for (int _j = 0 ; _j <= (int) (_cargos.getSize()-1); _j++) {
_oh = (documentoelectronico._otrocargos)(_cargos.Get(_j));
_totalotroscargos = BA.NumberToString(Double.parseDouble(_totalotroscargos)+Double.parseDouble(_oh.MontoCargo));
 }
// Example: one taxed service line with TotalGravado 1000, TotalExonerado 0, Descuento 100 and
// ImpuestoNeto 117, plus one cargo of 50, gives venta 1000, neta 900 and comprobante 900 + 117 +
// 50 = 1067.
_totalventa = BA.NumberToString(Double.parseDouble(_totalservgravados)+Double.parseDouble(_totalservexentos)+Double.parseDouble(_totalservexonerado)+Double.parseDouble(_totalmercanciasgravadas)+Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_totalmercexonerada));
_totalventaneta = BA.NumberToString(Double.parseDouble(_totalventa)-Double.parseDouble(_totaldescuentos));
_totalcomprobante = BA.NumberToString(Double.parseDouble(_totalventaneta)+Double.parseDouble(_totalimpuesto)+Double.parseDouble(_totalotroscargos));
return "";
}
/**
 * Resets every field. The Maps are new but not initialized, and _initialize then replaces _data
 * and initializes _fonts.
 */
public String  _class_globals() throws Exception{
_pdfjetpdf1 = new PDFWrapper();
_current_page = new PageWrapper();
_pagewidth = 0f;
_pageheight = 0f;
_y = 0f;
_defaultfont = Constants.CoreFont.TIMES_ROMAN;
_defaultfontbond = Constants.CoreFont.TIMES_BOLD;
_data = new Map();
_fonts = new Map();
_callback = new Object();
_isdebug = false;
_ocultarsugerido = false;
_vercabys = false;
_nombredirecto = "";
_path = "";
_totalservgravados = BA.NumberToString(0);
_totalservexentos = BA.NumberToString(0);
_totalservexonerado = BA.NumberToString(0);
_totalmercanciasgravadas = BA.NumberToString(0);
_totalmercanciasexentas = BA.NumberToString(0);
_totalmercexonerada = BA.NumberToString(0);
_totaldescuentos = BA.NumberToString(0);
_totalimpuesto = BA.NumberToString(0);
_totalotroscargos = BA.NumberToString(0);
_totalventa = BA.NumberToString(0);
_totalventaneta = BA.NumberToString(0);
_totalcomprobante = BA.NumberToString(0);
return "";
}
/**
 * Draws a table at _y, on a new page when it does not fit, and moves _y below it.
 */
public String  _drawtable(TableWrapper.TableData _pdfdata,float _x,_penproperties _textpen,boolean _borders) throws Exception{
TableWrapper _table = null;
float _h = 0f;
// An empty table draws nothing and leaves _y unchanged.
if (_pdfdata.getObject().size()==0) {
return "";
};
// The height is estimated as rows × (body height of "A" in the given pen + 4). With 10 rows at
// body height 6 that is 100, so at _y 700 on a page 792 high the sum 800 passes the limit 752 and
// the table moves to a new page.
_h = _pdfdata.getObject().size()*(_getsize("A",_textpen).H+4);
if (_y+_h>_pageheight-40) { 
_newpage();
 };
_table = new TableWrapper();
_table.Initialize();
_table.SetData((java.util.List)(_pdfdata.getObject()));
_table.SetPosition(_x,_y);
if (_borders==false) { 
_table.SetNoCellBorders();
 };
_table.AutoAdjustColumnWidths();
_table.DrawOn(_current_page.getObject());
// Leaves a gap of 10 below the estimated height, not below the height actually drawn.
_y = (float) (_y+_h+10);
return "";
}
public String  _encabezado(tipocomprobante._tipo_comprobante _tipo,boolean _mensaje) throws Exception{
_penproperties _titlepen = null;
_penproperties _labelpen = null;
_penproperties _valuepen = null;
TableWrapper.TableData _pdfdata = null;
String _titulo = "";
documentoelectronico._emisor _emisor = null;
documentoelectronico._receptor _receptor = null;
condicionventa._condicion_venta _condicion = null;
float _ypartes = 0f;
float _yemisor = 0f;
_titlepen = new _penproperties();
_titlepen.Bold = __c.True;
_titlepen.Size = (int) (13);
_labelpen = new _penproperties();
_labelpen.Bold = __c.True;
_labelpen.Size = (int) (8);
_valuepen = new _penproperties();
_valuepen.Bold = __c.False;
_valuepen.Size = (int) (8);
// Acceptance and rejection types carry no Nombre, so messages are titled from their code.
_titulo = _tipo.Nombre;
if (_mensaje) { 
// "05" and "75" give acceptance and "06" and "76" give partial acceptance. Any other code, for
// example "07", falls through to rejection.
switch (BA.switchObjectToInt(_tipo.Tipo,"05","75","06","76")) {
case 0: 
case 1: 
_titulo = "MENSAJE DE ACEPTACION";
 break;
case 2: 
case 3: 
_titulo = "MENSAJE DE ACEPTACION PARCIAL";
 break;
default: 
_titulo = "MENSAJE DE RECHAZO";
 break;
}
;
 };
_addtextline(_titulo,(float) (30),(float) (45),_titlepen);
if (_isdebug) { 
_addtextline("DOCUMENTO DE PRUEBA",(float) (_pagewidth-160),(float) (45),_titlepen);
 };
// The data table always starts at 60, below the title drawn at 45, whatever _y was before.
_y = (float) (60);
_pdfdata = new TableWrapper.TableData();
_pdfdata.Initialize();
_addrow(_pdfdata,"Clave:",_data.Get("clave"),_labelpen,_valuepen);
_addrow(_pdfdata,"Consecutivo:",_data.Get("consecutivo"),_labelpen,_valuepen);
_addrow(_pdfdata,"Fecha:",_data.Get("fecha"),_labelpen,_valuepen);
// The sale condition, term and currency rows are written only for documents, not messages. The
// condicion entry must then be present, or reading its Nombre throws.
if (_mensaje==false) { 
_condicion = (condicionventa._condicion_venta)(_data.Get("condicion"));
_addrow(_pdfdata,"Condicion Venta:",_condicion.Nombre,_labelpen,_valuepen);
// A term of "0" is hidden. A missing term is not "0", but _addrow then drops its null value.
if ((BA.ObjectToString(_data.Get("plazo"))).equals("0") == false) { 
_addrow(_pdfdata,"Plazo Credito:",_data.Get("plazo"),_labelpen,_valuepen);
 };
_addrow(_pdfdata,"Moneda:",BA.ObjectToString(_data.Get("moneda"))+"   Tipo de Cambio: "+BA.ObjectToString(_data.Get("cambio")),_labelpen,_valuepen);
 };
_drawtable(_pdfdata,(float) (30),_valuepen,__c.False);
// Both parties start at this height, so the receptor column at x 310 sits level with the emisor
// column at x 30.
_ypartes = _y;
_emisor = (documentoelectronico._emisor)(_data.Get("emisor"));
// Starts a fresh row list: the header rows are already drawn and would otherwise be drawn again.
_pdfdata.Initialize();
_addtextline("EMISOR",(float) (30),(float) (_y+8),_labelpen);
_y = (float) (_y+12);
_partes(_pdfdata,_emisor.Identificacion,_emisor.NombreComercial,_emisor.Telefono,_emisor.CorreoElectronico,_emisor.Ubicacion,_labelpen,_valuepen);
_drawtable(_pdfdata,(float) (30),_valuepen,__c.False);
_yemisor = _y;
// A ticket may have no receptor; its identification then holds no number.
_receptor = (documentoelectronico._receptor)(_data.Get("receptor"));
if (_receptor!=null && _receptor.Identificacion!=null && _receptor.Identificacion.Numero!=null) { 
_y = _ypartes;
_addtextline("RECEPTOR",(float) (310),(float) (_y+8),_labelpen);
_y = (float) (_y+12);
_pdfdata.Initialize();
_partes(_pdfdata,_receptor.Identificacion,_receptor.NombreComercial,_receptor.Telefono,_receptor.CorreoElectronico,_receptor.Ubicacion,_labelpen,_valuepen);
_addrow(_pdfdata,"Id. Extranjero:",_data.Get("vIdentificacionExtranjero"),_labelpen,_valuepen);
_drawtable(_pdfdata,(float) (310),_valuepen,__c.False);
 };
// Takes the lower of the two columns so the next section clears both.
_y = Math.max(_y,_yemisor);
return "";
}
public String  _generar() throws Exception{
String _dir = "";
String _clave = "";
boolean _mensaje = false;
tipocomprobante._tipo_comprobante _tipo = null;
File.OutputStreamWrapper _out = null;
try {
_tipo = (tipocomprobante._tipo_comprobante)(_data.Get("tipo"));
_clave = BA.ObjectToString(_data.Get("clave"));
_mensaje = BA.ObjectToBoolean(_data.Get("mensaje"));
// The default folder is starter._securefedir. A PathFile entry overrides it, and the pdf subfolder
// is created under whichever folder is used.
_dir = starter._securefedir;
if (_data.ContainsKey("PathFile")) { 
_dir = BA.ObjectToString(_data.Get("PathFile"));
 };
File.MakeDir(_dir,"pdf");
_dir = _dir+"/pdf";
// infofacturas and reciboelectronico read invoices and tickets back with their prefix, and
// infodevs reads notes by their clave alone.
if (_nombredirecto.length()>0) { 
_path = _nombredirecto+".pdf";
 }else {
// Example: with clave K, a factura is written as FE_K.pdf, a ticket as TE_K.pdf and any other type
// as K.pdf.
switch (BA.switchObjectToInt(_tipo.Tipo,tipocomprobante._factura_electronica(getActivityBA()).Tipo,tipocomprobante._tiquete_electronico(getActivityBA()).Tipo)) {
case 0: 
_path = "FE_"+_clave+".pdf";
 break;
case 1: 
_path = "TE_"+_clave+".pdf";
 break;
default: 
_path = _clave+".pdf";
 break;
}
;
 };
// Opened without append, so an existing file with the same name is overwritten.
_out = File.OpenOutput(_dir,_path,__c.False);
_path = File.Combine(_dir,_path);
// The event prefix PDFjetPDF1 routes the close event to _pdfjetpdf1_closecomplete. Any other
// prefix would leave PDF_Complete(True) unsent.
_pdfjetpdf1.Initialize("PDFjetPDF1",_out.getObject());
_pdfjetpdf1.SetTitle(_tipo.Nombre+" "+_clave);
// A page must exist before _encabezado draws, and it sets the page size and the _y that every
// section uses.
_newpage();
_encabezado(_tipo,_mensaje);
// Messages get no lines or totals; observations are added for both documents and messages.
if (_mensaje==false) { 
_lineas();
_totales();
 };
_observaciones();
_pdfjetpdf1.Close(ba);
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("5108003329","Error al generar el PDF "+BA.ObjectToString(__c.LastException(ba)),0);
__c.CallSubDelayed2(ba,_callback,"PDF_Complete",(Object)(__c.False));
 };
return _path;
}
public String  _getpath() throws Exception{
return _path;
}
public _textdimensions  _getsize(String _text,_penproperties _textpen) throws Exception{
FontWrapper _fontw = null;
_textdimensions _text_dimensions1 = null;
// Uses the cached font, so measuring also fills the cache.
_fontw = _setfont(_textpen.Size,_textpen.Bold);
_text_dimensions1 = new _textdimensions();
_text_dimensions1.Initialize();
_text_dimensions1.H = _fontw.GetBodyHeight();
_text_dimensions1.W = _fontw.StringWidth(_text);
return _text_dimensions1;
}
public String  _initialize(BA _ba,Map _datos,Object _callback1,boolean _isdebug1) throws Exception{
innerInitialize(_ba);
// Stored after innerInitialize, because class_globals would otherwise overwrite these values.
_data = _datos;
_fonts.Initialize();
_callback = _callback1;
_isdebug = _isdebug1;
return "";
}
/**
 * The line table, continued on new pages with its header row repeated.
 */
public String  _lineas() throws Exception{
List _lineas = null;
lineadetalle._resumen _linea = null;
lineadetalle._codigolinea _codigo = null;
_penproperties _headpen = null;
_penproperties _textpen = null;
TableWrapper.TableData _pdfdata = null;
TableWrapper.CellList _cellarray = null;
String _nombre = "";
float _rowh = 0f;
_headpen = new _penproperties();
_headpen.Bold = __c.True;
_headpen.Size = (int) (7);
_textpen = new _penproperties();
_textpen.Bold = __c.False;
_textpen.Size = (int) (7);
// One row height for the page-break test, taken from the same 7-point pen the rows use.
_rowh = (float) (_getsize("A",_textpen).H+4);
// The lineas entry must be a java.util.List of lineadetalle._resumen.
_lineas = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get("lineas")));
_pdfdata = new TableWrapper.TableData();
_pdfdata.Initialize();
for (int _i = 0 ; _i <= (int) (_lineas.getSize()-1); _i++) {
// The header row is added whenever the table is empty, which happens at the start and after each
// page break.
if (_pdfdata.getObject().size()==0) { 
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Codigo",_headpen).getObject()));
if (_vercabys) { 
_cellarray.Add((Object)(_addcell("CABYS",_headpen).getObject()));
 };
_cellarray.Add((Object)(_addcell("Descripcion",_headpen).getObject()));
_cellarray.Add((Object)(_addcell("Cantidad",_headpen).getObject()));
_cellarray.Add((Object)(_addcell("Precio",_headpen).getObject()));
_cellarray.Add((Object)(_addcell("Descuento",_headpen).getObject()));
_cellarray.Add((Object)(_addcell("IVA",_headpen).getObject()));
_cellarray.Add((Object)(_addcell("Total",_headpen).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
_linea = (lineadetalle._resumen)(_lineas.Get(_i));
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
// Only the line's first code is printed. An uninitialized or empty Codigos list leaves the cell
// blank.
if (_linea.Codigos.IsInitialized() && _linea.Codigos.getSize()>0) { 
_codigo = (lineadetalle._codigolinea)(_linea.Codigos.Get((int) (0)));
_cellarray.Add((Object)(_addcell(_codigo.Codigo,_textpen).getObject()));
 }else {
_cellarray.Add((Object)(_addcell("",_textpen).getObject()));
 };
if (_vercabys) { 
_cellarray.Add((Object)(_addcell(_linea.Codigocabys,_textpen).getObject()));
 };
_nombre = _linea.Nombre;
// Names longer than 60 characters are cut to their first 60; a 75-character name loses its last
// 15.
if (_nombre.length()>60) { 
_nombre = _nombre.substring((int) (0),(int) (60));
 };
// The suggestion is shown only when it parses to a positive amount: "1500" adds it with two
// decimals, while "0" adds nothing. A non-numeric value throws.
if (_ocultarsugerido==false && _linea.Sugerido!=null && _linea.Sugerido.length()>0 && _montopositivo(_linea.Sugerido).length()>0) { 
_nombre = _nombre+" (Sugerido: "+_montopositivo(_linea.Sugerido)+")";
 };
_cellarray.Add((Object)(_addcell(_nombre,_textpen).getObject()));
_cellarray.Add((Object)(_addcell(_linea.Cantidad,_textpen).getObject()));
// The unit price keeps up to 5 decimals and at least 2; the other amounts use exactly 2.
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_linea.Unitario),(int) (1),(int) (5),(int) (2),__c.True),_textpen).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_linea.Descuento),(int) (1),(int) (2),(int) (2),__c.True),_textpen).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_linea.IV),(int) (1),(int) (2),(int) (2),__c.True),_textpen).getObject()));
// The line total is its amount less the discount plus the net tax.
if ((_linea.ImpuestoNeto).equals("")) { 
// Rewrites the line object itself, so anything that later reads this line sees "0".
_linea.ImpuestoNeto = BA.NumberToString(0);
 };
// For example, Total 1000, Descuento 100 and ImpuestoNeto 117 print as 1017.
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_linea.Total)-Double.parseDouble(_linea.Descuento)+Double.parseDouble(_linea.ImpuestoNeto),(int) (1),(int) (2),(int) (2),__c.True),_textpen).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
// Flushes the table before the next row would cross the bottom margin. With _y at 40, a row height
// of 10 and a page 792 high, the test 40 + (n + 1) × 10 > 752 first holds at n = 71 rows, header
// included.
if (_y+(_pdfdata.getObject().size()+1)*_rowh>_pageheight-40) { 
_drawtable(_pdfdata,(float) (30),_textpen,__c.True);
_newpage();
_pdfdata.Initialize();
 };
 }
// Draws what is left after the last page break; an empty remainder draws nothing.
_drawtable(_pdfdata,(float) (30),_textpen,__c.True);
return "";
}
public String  _newpage() throws Exception{
_current_page = new PageWrapper();
// Every page is Letter portrait, and its width and height are read back as the limits for the
// layout.
_current_page.Initialize(_pdfjetpdf1.getObject(),Constants.PageSize.Letter_PORTRAIT);
_pagewidth = _current_page.GetWidth();
_pageheight = _current_page.GetHeight();
// Top margin of 40. The page-break tests keep the same 40 at the bottom.
_y = (float) (40);
return "";
}
/**
 * The "otros" text: a String from documentoelectronico and reciboelectronico, a List of texts from
 * the parsed XML of infodevs and infofacturas. It is written in lines of 110 characters.
 */
public String  _observaciones() throws Exception{
Object _otros = null;
String _texto = "";
List _lista = null;
_penproperties _labelpen = null;
_penproperties _textpen = null;
_labelpen = new _penproperties();
_labelpen.Bold = __c.True;
_labelpen.Size = (int) (8);
_textpen = new _penproperties();
_textpen.Bold = __c.False;
_textpen.Size = (int) (8);
_otros = _data.Get("otros");
// List items are joined with single spaces and then trimmed.
if (_otros instanceof java.util.List) { 
_lista = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_otros));
for (int _i = 0 ; _i <= (int) (_lista.getSize()-1); _i++) {
_texto = _texto+BA.ObjectToString(_lista.Get(_i))+" ";
 }
 }else if (_otros!=null) { 
_texto = BA.ObjectToString(_otros);
 };
_texto = _texto.trim();
// With no text there is no section and no page break.
if (_texto.length()==0) { 
return "";
 };
// Keeps the label and the first text line together on one page.
if (_y+30>_pageheight-40) { 
_newpage();
 };
_addtextline("Observaciones:",(float) (30),(float) (_y+8),_labelpen);
_y = (float) (_y+20);
while (_texto.length()>0) {
if (_y>_pageheight-40) { 
_newpage();
 };
// Cuts every 110 characters regardless of words: 250 characters give lines of 110, 110 and 30,
// placed 11 points apart.
_addtextline(_texto.substring((int) (0),Math.min(110,_texto.length())),(float) (30),_y,_textpen);
_texto = _texto.substring(Math.min(110,_texto.length()));
_y = (float) (_y+11);
 }
;
return "";
}
/**
 * The rows of one party: name, commercial name, id, phone, mail and address.
 */
public String  _partes(TableWrapper.TableData _pdfdata,documentoelectronico._identificacion _id,String _comercial,documentoelectronico._telefono _tel,String _correo,documentoelectronico._ubicacion _ubi,_penproperties _labelpen,_penproperties _valuepen) throws Exception{
_addrow(_pdfdata,"Nombre:",_id.Nombre,_labelpen,_valuepen);
_addrow(_pdfdata,"Nombre Comercial:",_comercial,_labelpen,_valuepen);
_addrow(_pdfdata,"Identificacion:",_id.Numero,_labelpen,_valuepen);
// A missing phone, or a number of 0 or less, is left out; otherwise it prints as (CodPais)
// Telefono.
if (_tel!=null && _tel.Telefono>0) { 
_addrow(_pdfdata,"Telefono:","("+BA.NumberToString(_tel.CodPais)+") "+BA.NumberToString(_tel.Telefono),_labelpen,_valuepen);
 };
_addrow(_pdfdata,"Correo:",_correo,_labelpen,_valuepen);
// The address row shows only OtrasSenas.
if (_ubi!=null) { 
_addrow(_pdfdata,"Direccion:",_ubi.OtrasSenas,_labelpen,_valuepen);
 };
return "";
}
/**
 * Reports the end of writing to the callback, with this object as the sender.
 */
public String  _pdfjetpdf1_closecomplete(boolean _success) throws Exception{
// Delayed, so PDF_Complete runs after the current event finishes and receives one boolean
// argument.
__c.CallSubDelayed2(ba,_callback,"PDF_Complete",(Object)(_success));
return "";
}
/**
 * Totals, medios de pago, referencias and otros cargos.
 */
public String  _totales() throws Exception{
List _medios = null;
List _referencias = null;
List _cargos = null;
documentoelectronico._referencia _ref = null;
documentoelectronico._otrocargos _oh = null;
_penproperties _labelpen = null;
_penproperties _valuepen = null;
TableWrapper.TableData _pdfdata = null;
TableWrapper.CellList _cellarray = null;
String _texto = "";
_labelpen = new _penproperties();
_labelpen.Bold = __c.True;
_labelpen.Size = (int) (8);
_valuepen = new _penproperties();
_valuepen.Bold = __c.False;
_valuepen.Size = (int) (8);
// These entries must be java.util.List values; the otroscargos items must be
// documentoelectronico._otrocargos.
_medios = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get("medios")));
_referencias = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get("referencias")));
_cargos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get("otroscargos")));
// The sums are added onto the fields that class_globals zeroed, so they start from 0 only once per
// _initialize.
_calculodetotales((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get("lineas"))),_cargos);
_pdfdata = new TableWrapper.TableData();
_pdfdata.Initialize();
// Zero totals are dropped through _montopositivo, so a sale of goods only shows no service rows.
_addrow(_pdfdata,"Total Servicios Gravados:",_montopositivo(_totalservgravados),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Servicios Exentos:",_montopositivo(_totalservexentos),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Servicios Exonerados:",_montopositivo(_totalservexonerado),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Mercancias Gravadas:",_montopositivo(_totalmercanciasgravadas),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Mercancias Exentas:",_montopositivo(_totalmercanciasexentas),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Mercancias Exoneradas:",_montopositivo(_totalmercexonerada),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Venta:",_montopositivo(_totalventa),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Descuentos:",_montopositivo(_totaldescuentos),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Venta Neta:",_montopositivo(_totalventaneta),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Impuesto:",_montopositivo(_totalimpuesto),_labelpen,_valuepen);
_addrow(_pdfdata,"Total Otros Cargos:",_montopositivo(_totalotroscargos),_labelpen,_valuepen);
// Total Comprobante is always shown, even at 0, in bold and with the currency appended.
_addrow(_pdfdata,"Total Comprobante:",__c.NumberFormat2(Double.parseDouble(_totalcomprobante),(int) (1),(int) (2),(int) (2),__c.True)+" "+BA.ObjectToString(_data.Get("moneda")),_labelpen,_labelpen);
// The totals table sits in a right column at x 330. The next tables start at x 30 below it,
// because _drawtable moved _y past it.
_drawtable(_pdfdata,(float) (330),_valuepen,__c.True);
// Payment names are joined with two spaces. With no medios the row is dropped and nothing is
// drawn.
for (int _i = 0 ; _i <= (int) (_medios.getSize()-1); _i++) {
_texto = _texto+((mediopago._medio_pago)(_medios.Get(_i))).Nombre+"  ";
 }
_pdfdata.Initialize();
_addrow(_pdfdata,"Medios de Pago:",_texto.trim(),_labelpen,_valuepen);
_drawtable(_pdfdata,(float) (30),_valuepen,__c.False);
_pdfdata.Initialize();
// Each reference gets one bordered row. With no references the table stays empty and nothing is
// drawn.
for (int _i = 0 ; _i <= (int) (_referencias.getSize()-1); _i++) {
_ref = (documentoelectronico._referencia)(_referencias.Get(_i));
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Referencia: "+_ref.Numero,_labelpen).getObject()));
_cellarray.Add((Object)(_addcell(_ref.FechaEmision,_valuepen).getObject()));
_cellarray.Add((Object)(_addcell(_ref.Codigo.Nombre,_valuepen).getObject()));
_cellarray.Add((Object)(_addcell(_ref.Razon,_valuepen).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 }
_drawtable(_pdfdata,(float) (30),_valuepen,__c.True);
_pdfdata.Initialize();
for (int _i = 0 ; _i <= (int) (_cargos.getSize()-1); _i++) {
_oh = (documentoelectronico._otrocargos)(_cargos.Get(_i));
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Otro Cargo: "+_oh.Detalle,_labelpen).getObject()));
_cellarray.Add((Object)(_addcell(_oh.NombreTercero,_valuepen).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_oh.MontoCargo),(int) (1),(int) (2),(int) (2),__c.True),_valuepen).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 }
_drawtable(_pdfdata,(float) (30),_valuepen,__c.True);
return "";
}
/**
 * An amount formatted for printing, or "" when it is not above zero, so that the row is left out.
 */
public String  _montopositivo(String _monto) throws Exception{
// For example, "1234.5" prints with two decimals and grouping, "0" and "-5" give "", and a
// non-numeric text throws.
if (Double.parseDouble(_monto)>0) { 
return __c.NumberFormat2(Double.parseDouble(_monto),(int) (1),(int) (2),(int) (2),__c.True);
 };
return "";
}
/**
 * One font per size and weight, shared by every text of the document.
 */
public FontWrapper  _setfont(int _size,boolean _bold) throws Exception{
FontWrapper _myfont = null;
String _key = "";
// The key is the size followed by true or false; size 8 in bold gives "8true".
_key = BA.NumberToString(_size)+BA.ObjectToString(_bold);
if (_fonts.ContainsKey(_key)) { 
return (FontWrapper)(_fonts.Get(_key));
 };
_myfont = new FontWrapper();
if (_bold) { 
// Bold text uses _defaultfontbond (Times Bold) and all other text uses _defaultfont (Times Roman).
_myfont.Initialize(_pdfjetpdf1.getObject(),(CoreFont)(_defaultfontbond));
 }else {
_myfont.Initialize(_pdfjetpdf1.getObject(),(CoreFont)(_defaultfont));
 };
_myfont.SetSize(_size);
_fonts.Put(_key,_myfont);
return _myfont;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and always reports SubNotFound, which leaves the call to the reflective
// method table.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
