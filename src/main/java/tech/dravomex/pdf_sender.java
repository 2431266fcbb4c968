/*
 * Builds an invoice or purchase-order PDF with PDFjet, page by page, and tells a caller object
 * when the file has been written. _initialize must run first: it stores the document data, opens
 * the output file and works out the page count at 28 item lines per page. _generar then adds the
 * first page and sums the totals. For each page it draws the header blocks and a table of up to 28
 * item rows, adding a new page between tables. _finalpage writes the totals, observations,
 * currency and signature on the last page before the PDF is closed. All drawing goes through the
 * shared _pdfjetpdf1 and _current_page, money totals are kept as number strings that are parsed
 * again at each use, and the close-complete handler calls PDF_GENERADO on the object given to
 * _initialize.
 */
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import com.pdfjet.CoreFont;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4j.pdfjet.B4APDF;
import uk.co.martinpearman.b4j.pdfjet.BoxWrapper;
import uk.co.martinpearman.b4j.pdfjet.CellWrapper;
import uk.co.martinpearman.b4j.pdfjet.Constants;
import uk.co.martinpearman.b4j.pdfjet.FontWrapper;
import uk.co.martinpearman.b4j.pdfjet.ImageWrapper;
import uk.co.martinpearman.b4j.pdfjet.PDFWrapper;
import uk.co.martinpearman.b4j.pdfjet.PageWrapper;
import uk.co.martinpearman.b4j.pdfjet.TableWrapper;
import uk.co.martinpearman.b4j.pdfjet.TextLineWrapper;

/**
 * One instance holds the state of one document under construction. Its running totals and page
 * counter only grow during generation and are set back to zero only in _class_globals, so an
 * instance should produce a single PDF.
 */
public class pdf_sender extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so every instance shares the map of subs; the first instance to initialize fills it
	 * through loadHtSubs, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c=null;
	public Constants _pdfjetconstants1=null;
	public PDFWrapper _pdfjetpdf1=null;
	/**
	 * Folder that holds the output file: the app's safe directory followed by "/no_electronico",
	 * set in _initialize.
	 */
	public String _dirfolder="";
	/**
	 * Number of pages the items need, computed in _initialize; _generar loops this many times, and
	 * _newpage prints it as the "de N" part of the page label.
	 */
	public int _totalpaginas=0;
	public int _totallineas=0;
	public Object _objref=null;
	/**
	 * Item rows per page, set to 28 in _class_globals; both the page count and the break inside
	 * _generar's row loop depend on it.
	 */
	public int _lineasporhoja=0;
	public int _numpage=0;
	/**
	 * Page that every draw call targets; _newpage replaces it, so anything drawn after a _newpage
	 * call lands on the new page.
	 */
	public PageWrapper _current_page=null;
	public float _pagewidth=0f;
	public float _pageheight=0f;
	/**
	 * PDFjet core fonts, Times Roman for normal text and Times Bold for bold text; _setfont and
	 * _getsize cast these back to CoreFont.
	 */
	public Object _defaultfont=null;
	public Object _defaultfontbond=null;
	/**
	 * Totals are stored as number strings, all "0" after _class_globals; each update parses, adds
	 * and converts back with BA.NumberToString.
	 */
	public String _totalservgravados="";
	public String _totalservexentos="";
	public String _totalmercanciasgravadas="";
	public String _totalmercanciasexentas="";
	public String _totalexonerado="";
	public String _totalgravado="";
	public String _totalexento="";
	public String _totalventa="";
	public String _totalmercexonerada="";
	public String _totalservexonerado="";
	public String _totaldescuentos="";
	public String _totalotroscargos="";
	public String _totalventaneta="";
	public String _totalimpuesto="";
	public String _totalcomprobante="";
	public int _finalenum=0;
	public String _codcliente="";
	public String _numeropre="";
	public String _filen="";
	/**
	 * When true, the header labels the party "Proveedor:", the item table drops the price columns
	 * for a comment column, and the grand total is printed even when it is zero.
	 */
	public boolean _esordencompra=false;
	/**
	 * Item lines, each a String array read by index: 0 code, 1 description, 2 quantity, 3 unit
	 * price, 4 subtotal, 5 discount, 6 tax, 7 line total, 8 CABYS code, 9 comment.
	 */
	public List _datosfactura=null;
	public String _tipodocumento="";
	public int _plazocredito=0;
	public String _metodop="";
	public String _tipocambiomoneda="";
	public String _otros="";
	public String _piedepagina="";
	public String _usuario="";
	/**
	 * Holds the print flag as the text of a boolean; the close-complete handler turns it back into
	 * a boolean to choose between printing and notifying.
	 */
	public String _isimprimir="";
	public boolean _addcabys=false;
	/**
	 * When true, the first header row reads "N° FACTURA" instead of "N° DOCUMENTO".
	 */
	public boolean _agregarfacturaencabezado=false;
	public boolean _isprof=false;
	public String _setimp="";
	/**
	 * Optional date shown in the header in place of today's date; _generate_encabezados clears it
	 * after use, so only the first page gets it.
	 */
	public String _fechaprof="";
	public dateutils _dateutils=null;
	public main _main=null;
	public subscomunes _subscomunes=null;
	public varglobals _varglobals=null;
	public excelrapido _excelrapido=null;
	public mailparserxml _mailparserxml=null;
	public starter _starter=null;
	public b4xpages _b4xpages=null;
	public b4xcollections _b4xcollections=null;
	public situacioncomprobante _situacioncomprobante=null;
	public tipocodigo _tipocodigo=null;
	public tipocomprobante _tipocomprobante=null;
	public tipodocumentoreferencia _tipodocumentoreferencia=null;
	public tipoexoneracion _tipoexoneracion=null;
	public tipoidentificacion _tipoidentificacion=null;
	public tipoimpuesto _tipoimpuesto=null;
	public tipolinea _tipolinea=null;
	public tipomensaje _tipomensaje=null;
	public tipootroscargos _tipootroscargos=null;
	public validatedata _validatedata=null;
	public codigoreferencia _codigoreferencia=null;
	public codigosdescuento _codigosdescuento=null;
	public codigotarifa _codigotarifa=null;
	public codinstitucionexo _codinstitucionexo=null;
	public condicionpago _condicionpago=null;
	public condicionventa _condicionventa=null;
	public errorhandler _errorhandler=null;
	public factoresiva _factoresiva=null;
	public fomafarmaceutica _fomafarmaceutica=null;
	public gessaref _gessaref=null;
	public mediopago _mediopago=null;
	public httputils2service _httputils2service=null;
	public xuiviewsutils _xuiviewsutils=null;

/**
 * Creates the BA context once per instance, loads the shared sub map once, then runs
 * _class_globals to set every field to its starting value.
 */
private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "tech.dravomex.pdf_sender");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
	}
	// In shell mode the globals sub is invoked by reflection with a null argument; otherwise it
	// runs as the "class_globals" event through raiseEvent2.
	if (BA.isShellModeRuntimeCheck(ba)) {
		this.getClass().getMethod("_class_globals", tech.dravomex.pdf_sender.class).invoke(this, new Object[] {null});
	} else {
		ba.raiseEvent2(null, true, "class_globals", false);
	}
}

/**
 * Builds one table cell whose text is forced to an exact character count, so cells with the same
 * width value line up as fixed-width columns. Border size comes from the cell properties, or no
 * border at all when Border is false.
 */
public CellWrapper  _addcell(String _text,String _width,minpdf._penproperties _textpen,minpdf._pencellproperties _cellprops) throws Exception{
CellWrapper _cell = null;
String _celltext = "";
Object _bgcolor = null;
Object _textcolor = null;
_cell = new CellWrapper();
// pad with spaces and cut to the column width in characters
_celltext = (_text+"                                                                                                         ").substring((int) (0),(int) (Double.parseDouble(_width)));
// The font comes from _setfont, so _pdfjetpdf1 must already be initialized before any cell is
// built.
_cell.Initialize(_setfont(_textpen.Size,_textpen.Bold).getObject());
_bgcolor = _cellprops.BgColor;
_textcolor = _textpen.Color;
_cell.SetText(_celltext);
if (_cellprops.Border) { 
_cell.SetBorder(_cellprops.BorderSize,__c.True);
 }else {
_cell.SetBorder((int) (0),__c.False);
 };
return _cell;
}
/**
 * Draws one line of text directly onto _current_page at the given x and y in points, using a font
 * built from the pen's size and bold flag; it returns an empty string.
 */
public String  _addtextline(String _text,int _x,int _y,minpdf._penproperties _textpen) throws Exception{
FontWrapper _myfont = null;
TextLineWrapper _textline = null;
_myfont = new FontWrapper();
_myfont = _setfont(_textpen.Size,_textpen.Bold);
_textline = new TextLineWrapper();
_textline.Initialize(_myfont.getObject());
_textline.SetPosition(_x,_y);
_textline.SetText(_text);
_textline.DrawOn(_current_page.getObject());
return "";
}
/**
 * Turns the CABYS column on or off; _generar reads this for both the header row and every item
 * row, so it has to be set before generation.
 */
public String  _agregarcabys(boolean _v) throws Exception{
_addcabys = _v;
 return "";
}
/**
 * Only stores the value; nothing else in this class reads _setimp.
 */
public String  _agregarimpresora(String _v) throws Exception{
_setimp = _v;
 return "";
}
/**
 * Adds the item lines into the goods, discount and tax totals, then derives the summary totals
 * from them. Because it adds onto the current field values, it relies on them starting at "0" and
 * must run once per instance. The service and exonerated fields are never added to here; they
 * enter the sums with whatever value they already hold.
 */
public String  _calculodetotales() throws Exception{
int _factura = 0;
String[] _det = null;
_factura = 0;
while (_factura<=(_datosfactura.getSize()-1)) {
_det = new String[(int) (0)];
java.util.Arrays.fill(_det,"");
_det = (String[])(_datosfactura.Get(_factura));
// Every line's discount (index 5) counts toward the total discount, whatever its tax.
_totaldescuentos = BA.NumberToString(Double.parseDouble(_totaldescuentos)+Double.parseDouble(_det[(int) (5)]));
// a line with tax counts as taxed goods
if (Double.parseDouble(_det[(int) (6)])>0) { 
_totalmercanciasgravadas = BA.NumberToString(Double.parseDouble(_totalmercanciasgravadas)+Double.parseDouble(_det[(int) (4)]));
 }else {
_totalmercanciasexentas = BA.NumberToString(Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_det[(int) (4)]));
 };
// Example: lines with subtotal 100, discount 10, tax 11.7 and subtotal 50, discount 0, tax 0 give
// taxed goods 100, exempt goods 50, discounts 10 and tax 11.7.
_totalimpuesto = BA.NumberToString(Double.parseDouble(_totalimpuesto)+Double.parseDouble(_det[(int) (6)]));
_factura = (int) (_factura+1);
 }
;
_totalexento = BA.NumberToString(Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_totalservexentos));
_totalgravado = BA.NumberToString(Double.parseDouble(_totalservgravados)+Double.parseDouble(_totalmercanciasgravadas));
_totalexonerado = BA.NumberToString(Double.parseDouble(_totalmercexonerada)+Double.parseDouble(_totalservexonerado));
// Continuing the example: exempt 50 plus taxed 100 plus exonerated 0 gives a sale of 150.
_totalventa = BA.NumberToString(Double.parseDouble(_totalgravado)+Double.parseDouble(_totalexento)+Double.parseDouble(_totalexonerado));
_totalventaneta = BA.NumberToString(Double.parseDouble(_totalventa)-Double.parseDouble(_totaldescuentos));
// Net is 150 - 10 = 140, and the document total is 140 + 11.7 tax + 0 other charges = 151.7.
_totalcomprobante = BA.NumberToString(Double.parseDouble(_totalventaneta)+Double.parseDouble(_totalimpuesto)+Double.parseDouble(_totalotroscargos));
return "";
}
/**
 * Sets every field to its starting value: 28 lines per page, Times fonts, all totals "0", an empty
 * item list and all flags false.
 */
public String  _class_globals() throws Exception{
_pdfjetconstants1 = new Constants();
_pdfjetpdf1 = new PDFWrapper();
_dirfolder = "";
_totalpaginas = 0;
_totallineas = 0;
_objref = new Object();
_lineasporhoja = 28;
_numpage = 0;
_current_page = new PageWrapper();
_pagewidth = 0f;
_pageheight = 0f;
_defaultfont = Constants.CoreFont.TIMES_ROMAN;
_defaultfontbond = Constants.CoreFont.TIMES_BOLD;
_totalservgravados = BA.NumberToString(0);
_totalservexentos = BA.NumberToString(0);
_totalmercanciasgravadas = BA.NumberToString(0);
_totalmercanciasexentas = BA.NumberToString(0);
_totalexonerado = BA.NumberToString(0);
_totalgravado = BA.NumberToString(0);
_totalexento = BA.NumberToString(0);
_totalventa = BA.NumberToString(0);
_totalmercexonerada = BA.NumberToString(0);
_totalservexonerado = BA.NumberToString(0);
_totaldescuentos = BA.NumberToString(0);
_totalotroscargos = BA.NumberToString(0);
_totalventaneta = BA.NumberToString(0);
_totalimpuesto = BA.NumberToString(0);
_totalcomprobante = BA.NumberToString(0);
_finalenum = 1;
_codcliente = "";
_numeropre = "";
_filen = "";
_esordencompra = false;
_datosfactura = new List();
_tipodocumento = "";
_plazocredito = 0;
_metodop = "";
_tipocambiomoneda = "";
_otros = "";
_piedepagina = "";
_usuario = "";
_isimprimir = "";
_addcabys = false;
_agregarfacturaencabezado = false;
_isprof = false;
_setimp = "";
_fechaprof = "";
return "";
}
/**
 * Opens the output file and initializes the PDF with the event prefix "PDFjetPDF1", which routes
 * the close-complete event to _pdfjetpdf1_closecomplete.
 */
public PDFWrapper  _createbasepdfdocument(String _dir,String _name) throws Exception{
File.OutputStreamWrapper _stream1list = null;
try {
// Creates a "no_electronico" subfolder under _dirfolder before the file is opened.
File.MakeDir(_dirfolder,"no_electronico");
_stream1list = new File.OutputStreamWrapper();
// The second argument false opens the file for overwrite rather than append, so a document with
// the same type and number replaces the earlier file.
_stream1list = File.OpenOutput(_dir,_name+".pdf",__c.False);
_pdfjetpdf1.Initialize("PDFjetPDF1",_stream1list.getObject());
_pdfjetpdf1.SetAuthor("Compania Ejemplo");
_pdfjetpdf1.SetSubject("Documento");
_pdfjetpdf1.SetTitle("");
return _pdfjetpdf1;
 } 
       catch (Exception e) {
			// On failure, the exception is kept for the runtime, a message is logged and a wrapper
			// around Null is returned; callers get no PDF object to draw on.
			ba.setLastException(e);
Common.LogImpl("5130088971","eRROR AL GENERAR EL pdf",0);
return (PDFWrapper) AbsObjectWrapper.ConvertToWrapper(new PDFWrapper(), (B4APDF) Common.Null);
 }
}
/**
 * Draws the closing block on the current, last page: a two-column totals table, the footer text,
 * the observations, the currency and exchange rate, and a signature line.
 */
public String  _finalpage() throws Exception{
minpdf._pencellproperties _cellprops1 = null;
minpdf._penproperties _textpen1 = null;
TableWrapper _table = null;
TableWrapper.TableData _pdfdata = null;
TableWrapper.CellList _cellarray = null;
minpdf._textdimensions _text_dimensions1 = null;
minpdf._penproperties _textpen3 = null;
minpdf._penproperties _textpen2 = null;
int _nline = 0;
_cellprops1 = new minpdf._pencellproperties();
_cellprops1.Border = __c.True;
_cellprops1.BorderSize = (int) (1);
_textpen1 = new minpdf._penproperties();
_textpen1.Bold = __c.True;
_textpen1.Size = (int) (7);
// Each totals row is only added when its value is above zero, so the table shrinks to the totals
// that apply; label cells are 30 characters wide and value cells 17.
_table = new TableWrapper();
_table.Initialize();
_pdfdata = new TableWrapper.TableData();
_pdfdata.Initialize();
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
if (Double.parseDouble(_totalservgravados)>0) { 
// The cell list is re-initialized before each row, so rows added earlier keep their own cells
// while this one starts empty.
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Servicios Gravados:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
// Formats with at least 1 integer digit, exactly 2 decimals and grouping; for example 1234.5 is
// shown as 1,234.50.
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalservgravados),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalservexentos)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Servicios Exentos:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalservexentos),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalservexonerado)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Servicios Exonerados:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalservexonerado),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalmercanciasgravadas)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Mercancias Gravadas:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalmercanciasgravadas),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalmercanciasexentas)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Mercancias Exentas:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalmercanciasexentas),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalmercexonerada)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Mercancias Exoneradas:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalmercexonerada),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalgravado)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Gravado:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalgravado),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalexento)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Exento:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalexento),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalexonerado)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Exonerado:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalexonerado),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalventa)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Venta:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalventa),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totaldescuentos)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Descuento:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totaldescuentos),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalventaneta)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Venta Neta:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalventaneta),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalimpuesto)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Impuestos:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalimpuesto),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
if (Double.parseDouble(_totalotroscargos)>0) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Otros:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalotroscargos),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
// The grand total is the one row also shown at zero, but only for purchase orders.
if (Double.parseDouble(_totalcomprobante)>0 || _esordencompra) { 
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Total Comprobante:",BA.NumberToString(30),_textpen1,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_totalcomprobante),1,(int) (2),(int) (2),__c.True),BA.NumberToString(17),_textpen1,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
_table.SetData((java.util.List)(_pdfdata.getObject()));
// The table starts 300 points from the left and 590 points down, to the right of the observations
// text that starts at x 35, y 600.
_table.SetPosition((float) (300),(float) (590));
_table.AutoAdjustColumnWidths();
_table.DrawOn(_current_page.getObject());
_text_dimensions1 = new minpdf._textdimensions();
// The height of "A" in the 7-point bold pen is used as the line height for placing the footer
// lines near the bottom edge.
_text_dimensions1 = _getsize("A",_textpen1);
_textpen3 = new minpdf._penproperties();
_textpen3.Initialize();
_textpen3.Bold = __c.True;
_textpen3.Size = (int) (8);
// The footer text sits 10 points plus one line height above the bottom of the page.
_addtextline(_piedepagina,(int) (35),(int) (_pageheight-10-_text_dimensions1.H),_textpen3);
_addtextline("Observaciones:",(int) (35),(int) (600),_textpen1);
// A currency code of "1" prints colones with a fixed rate of 1; any other value prints dollars and
// uses the field's text as the exchange rate.
if ((_tipocambiomoneda).equals("1")) { 
_addtextline("MONEDA: CRC",(int) (_pagewidth-200),(int) (_pageheight-20-_text_dimensions1.H*2),_textpen1);
_addtextline("T. CAMBIO: 1",(int) (_pagewidth-100),(int) (_pageheight-20-_text_dimensions1.H*2),_textpen1);
 }else {
_addtextline("MONEDA: USD",(int) (_pagewidth-200),(int) (_pageheight-20-_text_dimensions1.H*2),_textpen1);
_addtextline("T. CAMBIO: "+_tipocambiomoneda,(int) (_pagewidth-100),(int) (_pageheight-20-_text_dimensions1.H*2),_textpen1);
 };
// The underline is drawn 10 points above the "Firma" label, since y grows toward the bottom of the
// page.
_addtextline("______________________",(int) (35),(int) (_pageheight-50-_text_dimensions1.H*2),_textpen1);
_addtextline("Firma",(int) (35),(int) (_pageheight-40-_text_dimensions1.H*2),_textpen1);
_textpen2 = new minpdf._penproperties();
_textpen2.Bold = __c.True;
_textpen2.Size = (int) (6);
// Spaces are added before cutting, so the last chunk of 60 characters cannot run past the end of
// the string.
_otros = _otros+"                                                                      ";
// the observations are written in lines of 60 characters
_nline = (int) (_otros.length()/(double)60);
if (_otros.length()<=60) { 
_otros = _otros+"                                                                      ";
 };
{
final int step216 = 1;
final int limit216 = (int) (_nline-1);
for (int _i = (int) (0); (step216 > 0 && _i <= limit216) || (step216 < 0 && _i >= limit216); _i = ((int)(0 + _i + step216))) {
// Chunk i is drawn at y 650 + (i + 1) * 10, so the lines fall at 660, 670 and so on below the
// "Observaciones:" label.
_addtextline(_otros.substring((int) (0+(_i*60)),(int) (0+(_i*60)+60)),(int) (35),(int) (650+(_i+1)*10),_textpen2);
 }
};
return "";
}
/**
 * Produces the whole document and returns the file name. It must run after _initialize, because
 * the page count and PDF come from there.
 */
public String  _generar() throws Exception{
int _indicelineas = 0;
int _indexi = 0;
int _nlinea = 0;
minpdf._pencellproperties _cellprops = null;
minpdf._penproperties _textpen = null;
TableWrapper _table = null;
TableWrapper.TableData _pdfdata = null;
TableWrapper.CellList _cellarray = null;
int _i = 0;
String[] _det = null;
// The first page is created before the loop; later pages are added at the end of each pass except
// the last.
_newpage();
// Totals are summed up front, though they are only drawn by _finalpage after all item pages.
_calculodetotales();
_indicelineas = 0;
_nlinea = 1;
_cellprops = new minpdf._pencellproperties();
_cellprops.Border = __c.True;
_cellprops.BorderSize = (int) (1);
_textpen = new minpdf._penproperties();
_textpen.Bold = __c.True;
_textpen.Size = (int) (6);
{
// One pass per page; _indicelineas carries the position in the item list from one page to the
// next.
final int step14 = 1;
final int limit14 = (int) ((_totalpaginas -1));
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_table = new TableWrapper();
_table.Initialize();
_pdfdata = new TableWrapper.TableData();
_pdfdata.Initialize();
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
// Each page repeats the full header from _generate_encabezados before its item table.
_generate_encabezados();
// Header widths are one less than the row widths for the same column; for example "Codigo" is cut
// to 20 characters, like the item code cells.
_cellarray.Add((Object)(_addcell("L",BA.NumberToString(4-1),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell("Codigo",BA.NumberToString(21-1),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell("Descripcion",BA.NumberToString(46-1),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell("Cantidad",BA.NumberToString(11-1),_textpen,_cellprops).getObject()));
// Regular documents show price, subtotal, discount, tax and total columns; purchase orders show
// only a comment column after the quantity.
if (_esordencompra==__c.False) { 
_cellarray.Add((Object)(_addcell("Unitario",BA.NumberToString(15-1),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell("SubTotal",BA.NumberToString(11-1),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell("Descuento",BA.NumberToString(15-1),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell("IVA",BA.NumberToString(15-1),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell("Total",BA.NumberToString(11-1),_textpen,_cellprops).getObject()));
if (_addcabys) { 
_cellarray.Add((Object)(_addcell("CABYS",BA.NumberToString(21-1),_textpen,_cellprops).getObject()));
 };
 }else {
_cellarray.Add((Object)(_addcell("Comentario",BA.NumberToString(31-1),_textpen,_cellprops).getObject()));
 };
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
// From here on the pen is 7-point regular. Because the same variables are reused, the header row
// of the next page is built with this pen too.
_textpen = new minpdf._penproperties();
_textpen.Bold = __c.False;
_textpen.Size = (int) (7);
_cellprops = new minpdf._pencellproperties();
_cellprops.Border = __c.True;
_cellprops.BorderSize = (int) (1);
// _indexi advances together with _indicelineas and is written back after the loop, so the next
// page resumes at the first line not yet drawn.
_indexi = _indicelineas;
while (_indicelineas<=(_datosfactura.getSize()-1)) {
_det = new String[(int) (0)];
java.util.Arrays.fill(_det,"");
_det = (String[])(_datosfactura.Get(_indicelineas));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell(BA.NumberToString(_nlinea),BA.NumberToString(4),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell(_det[(int) (0)],BA.NumberToString(20),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell(_det[(int) (1)],BA.NumberToString(45),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell(_det[(int) (2)],BA.NumberToString(10),_textpen,_cellprops).getObject()));
if (_esordencompra==__c.False) { 
// The unit price shows up to 5 decimals with at least 1, and the other amounts show up to 2 with
// at least 1; for example 3.14159 stays 3.14159 as a price and 12.5 stays 12.5 as a subtotal.
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_det[(int) (3)]),1,(int) (5),(int) (1),__c.True),BA.NumberToString(14),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_det[(int) (4)]),1,(int) (2),(int) (1),__c.True),BA.NumberToString(14),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_det[(int) (5)]),1,(int) (2),(int) (1),__c.True),BA.NumberToString(14),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_det[(int) (6)]),1,(int) (2),(int) (1),__c.True),BA.NumberToString(14),_textpen,_cellprops).getObject()));
_cellarray.Add((Object)(_addcell(__c.NumberFormat2(Double.parseDouble(_det[(int) (7)]),1,(int) (2),(int) (1),__c.True),BA.NumberToString(14),_textpen,_cellprops).getObject()));
if (_addcabys) { 
_cellarray.Add((Object)(_addcell(_det[(int) (8)],BA.NumberToString(20),_textpen,_cellprops).getObject()));
 };
 }else {
_cellarray.Add((Object)(_addcell(_det[(int) (9)],BA.NumberToString(40),_textpen,_cellprops).getObject()));
 };
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_nlinea = (int) (_nlinea+1);
_finalenum = (int) (_finalenum+1);
_indicelineas = (int) (_indicelineas+1);
// a page holds lineasporhoja lines
if (_indicelineas % _lineasporhoja==0) { 
_indexi = (int) (_indexi+1);
_finalenum = (int) (0);
if (true) break;
 }else {
_indexi = (int) (_indexi+1);
 };
 }
;
_indicelineas = _indexi;
_table.SetData((java.util.List)(_pdfdata.getObject()));
// Item tables start at x 30, y 200, below the header blocks that end near y 188.
_table.SetPosition((float) (30),(float) (200));
_table.AutoAdjustColumnWidths();
_table.DrawOn(_current_page.getObject());
// No new page after the last table, so _finalpage draws onto the page with the last items.
if (_totalpaginas-1!=_i) { 
_newpage();
 };
 }
};
_finalpage();
// Closing the PDF raises the close-complete event that leads to the PDF_GENERADO notification.
_pdfjetpdf1.Close(ba);
return _filen;
}
/**
 * Draws the page header on the current page: the optional logo, two framing boxes, the document
 * number/date/type table, a payment conditions row, a borderless contact block and, when a client
 * code is set, the customer block.
 */
public String  _generate_encabezados() throws Exception{
ImageWrapper _img = null;
BoxWrapper _jetbox = null;
BoxWrapper _box2 = null;
TableWrapper _table = null;
TableWrapper.TableData _pdfdata = null;
String _date = "";
minpdf._pencellproperties _cellprops1 = null;
minpdf._penproperties _tablelabel = null;
minpdf._penproperties _textpen = null;
TableWrapper.CellList _cellarray = null;
minpdf._penproperties _tablevalue = null;
minpdf._penproperties _mailpen = null;
minpdf._penproperties _emptypen = null;
// The logo is the PNG in the safe directory named after _varglobals._cedula; when the file is
// missing, the header is drawn without it.
if (File.Exists(_varglobals._getsafedir(getActivityBA()),_varglobals._cedula+".png")) { 
_img = new ImageWrapper();
_jetbox = new BoxWrapper();
_jetbox.Initialize2((float) (10),(float) (37),(float) (85),(float) (70));
_jetbox.SetColor(65535);
_img.Initialize(_pdfjetpdf1.getObject(),File.OpenInput(_varglobals._getsafedir(getActivityBA()),_varglobals._cedula+".png").getObject(),1);
_img.SetPosition((float) (10),(float) (30));
// scale the logo so its larger side is 75 points
if (_img.GetHeight()>_img.GetWidth()) { 
// For example, a 300 by 150 logo is wider than tall, so it is scaled by 1 / (300 / 75) = 0.25 to
// 75 by 37.5.
_img.ScaleBy((float) (1/(_img.GetHeight()/(double)75)));
 }else {
_img.ScaleBy((float) (1/(_img.GetWidth()/(double)75)));
 };
_img.DrawOn(_current_page.getObject());
 };
_box2 = new BoxWrapper();
_box2.Initialize();
// The outer frame spans y 110 to 188, around the customer block.
_box2.SetSize((float) (500),(float) (78));
_box2.SetPosition((float) (30),(float) (110));
_box2.ScaleBy((float) (1));
_box2.SetLineWidth((float) (0.25));
_box2.DrawOn(_current_page.getObject());
_box2 = new BoxWrapper();
_box2.Initialize();
_box2.SetSize((float) (500),(float) (23));
// The second box starts 55 points into the frame and is 23 tall, so its bottom edge meets the
// frame's at y 188 and it frames the payment conditions row drawn at y 170.
_box2.SetPosition((float) (30),(float) (110+55));
_box2.ScaleBy((float) (1));
_box2.SetLineWidth((float) (0.25));
_box2.DrawOn(_current_page.getObject());
_table = new TableWrapper();
_table.Initialize();
_pdfdata = new TableWrapper.TableData();
_pdfdata.Initialize();
// This sets the shared DateTime date format, so any later DateTime.Date call in the app also uses
// yyyy-MM-dd.
DateTime.setDateFormat("yyyy-MM-dd");
_date = DateTime.Date(DateTime.getNow());
// A stored date is used once and then cleared, so pages after the first fall back to today's date.
if (_fechaprof.length()>0) { 
_date = _fechaprof;
_fechaprof = "";
 };
_cellprops1 = new minpdf._pencellproperties();
_cellprops1.Border = __c.True;
_cellprops1.BorderSize = (int) (1);
_tablelabel = new minpdf._penproperties();
_tablelabel.Bold = __c.True;
_tablelabel.Size = (int) (8);
_textpen = new minpdf._penproperties();
_textpen.Bold = __c.True;
_textpen.Size = (int) (8);
_cellarray = new TableWrapper.CellList();
_cellarray.Initialize();
if (_agregarfacturaencabezado==__c.True) { 
_cellarray.Add((Object)(_addcell("N° FACTURA",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(_numeropre,BA.NumberToString(25),_textpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 }else {
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("N° DOCUMENTO",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(_numeropre,BA.NumberToString(25),_textpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
 };
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Fecha",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(_date,BA.NumberToString(25),_textpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Tipo Documento",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(_tipodocumento,BA.NumberToString(25),_textpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_table.SetData((java.util.List)(_pdfdata.getObject()));
// The number, date and type table sits at the top right, 350 points from the left edge.
_table.SetPosition((float) (350),(float) (35));
_table.AutoAdjustColumnWidths();
_table.SetTextAlignInColumn((int) (0),(int) (0));
_table.SetTextAlignInColumn((int) (0),(int) (0));
_table.DrawOn(_current_page.getObject());
// The same table and data objects are emptied and reused for the next block, so each DrawOn call
// must come before the reset that follows it.
_cellarray.Initialize();
_pdfdata.Initialize();
// A credit term above zero prints the term in days and "Credito" as the condition; zero prints
// "Efectivo". All of these cells go into a single row.
if (_plazocredito>0) { 
_cellarray.Add((Object)(_addcell("Plazo Credito:",BA.NumberToString(30),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(BA.NumberToString(_plazocredito)+" dias",BA.NumberToString(15),_textpen,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("Condicion:",BA.NumberToString(30),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("Credito",BA.NumberToString(30),_textpen,_cellprops1).getObject()));
 }else {
_cellarray.Add((Object)(_addcell("Condicion:",BA.NumberToString(30),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("Efectivo",BA.NumberToString(30),_textpen,_cellprops1).getObject()));
 };
if (_metodop.length()>0) { 
_cellarray.Add((Object)(_addcell("Metodo Pago:",BA.NumberToString(30),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(_metodop,BA.NumberToString(30),_textpen,_cellprops1).getObject()));
 };
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_table.SetData((java.util.List)(_pdfdata.getObject()));
_table.SetPosition((float) (30),(float) (170));
_table.SetNoCellBorders();
_table.DrawOn(_current_page.getObject());
_mailpen = new minpdf._penproperties();
_mailpen.Bold = __c.True;
_mailpen.Size = (int) (8);
_tablevalue = new minpdf._penproperties();
_tablevalue.Bold = __c.False;
_tablevalue.Size = (int) (8);
_pdfdata.Initialize();
_cellarray.Initialize();
// Five single-cell rows, each 100 characters wide, placed to the right of the logo at x 95, y 30;
// most of their text is blank or only a label.
_cellarray.Add((Object)(_addcell("",BA.NumberToString(100),_mailpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("",BA.NumberToString(100),_mailpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Ced: ",BA.NumberToString(100),_mailpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Telefono: ("+BA.NumberToString(506)+") ",BA.NumberToString(100),_mailpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("",BA.NumberToString(100),_mailpen,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_table.SetData((java.util.List)(_pdfdata.getObject()));
_table.SetPosition((float) (95),(float) (30));
_table.SetNoCellBorders();
_table.AutoAdjustColumnWidths();
_table.DrawOn(_current_page.getObject());
_pdfdata.Initialize();
_table.Initialize();
_cellarray.Initialize();
// No customer block is built when the client code is empty, so the table drawn below gets no rows
// in that case.
if ((_codcliente).equals("") == false) { 
// Client code "0" is the walk-in customer and prints "CLIENTE CONTADO" as the name; any other code
// prints an empty name cell.
if ((_codcliente).equals(BA.NumberToString(0))) { 
if (_esordencompra==__c.True) { 
_cellarray.Add((Object)(_addcell("Proveedor:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
 }else {
_cellarray.Add((Object)(_addcell("Cliente:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
 };
_cellarray.Add((Object)(_addcell("CLIENTE CONTADO",BA.NumberToString(50),_tablevalue,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("Cedula:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("",BA.NumberToString(30),_tablevalue,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Nombre Comer.:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("",BA.NumberToString(50),_tablevalue,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("Telefono:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("("+BA.NumberToString(506)+") ",BA.NumberToString(30),_tablevalue,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Email:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("",BA.NumberToString(50),_tablevalue,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(" ",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(" ",BA.NumberToString(30),_tablelabel,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
 }else {
if (_esordencompra==__c.True) { 
_cellarray.Add((Object)(_addcell("Proveedor:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
 }else {
_cellarray.Add((Object)(_addcell("Cliente:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
 };
_cellarray.Add((Object)(_addcell("",BA.NumberToString(50),_tablevalue,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("Cedula:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("",BA.NumberToString(30),_tablevalue,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Nombre Comer.:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("",BA.NumberToString(50),_tablevalue,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("Telefono:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("("+BA.NumberToString(506)+") ",BA.NumberToString(30),_tablevalue,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
_cellarray.Add((Object)(_addcell("Email:",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell("",BA.NumberToString(50),_tablevalue,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(" ",BA.NumberToString(15),_tablelabel,_cellprops1).getObject()));
_cellarray.Add((Object)(_addcell(" ",BA.NumberToString(30),_tablelabel,_cellprops1).getObject()));
_pdfdata.AddRow((java.util.List)(_cellarray.getObject()));
_cellarray.Initialize();
 };
 };
_emptypen = new minpdf._penproperties();
_emptypen.Bold = __c.False;
// Draws an empty string at x 85, y 160 with a pen that has no size set.
_addtextline("",(int) (85),(int) (160),_emptypen);
_tablevalue.Bold = __c.False;
_tablevalue.Size = (int) (8);
_table.SetData((java.util.List)(_pdfdata.getObject()));
// The customer block starts at x 30, y 110, inside the outer frame drawn earlier.
_table.SetPosition((float) (30),(float) (110));
_table.SetNoCellBorders();
_table.SetTextAlignInColumn((int) (1),(int) (3));
_table.SetTextAlignInColumn((int) (1),(int) (3));
_table.AutoAdjustColumnWidths();
_table.DrawOn(_current_page.getObject());
return "";
}
/**
 * Measures text in the same Times fonts that _setfont uses: H is the font's body height and W is
 * the string's width, both in points at the pen's size.
 */
public minpdf._textdimensions  _getsize(String _text,minpdf._penproperties _textpen) throws Exception{
FontWrapper _fontw = null;
minpdf._textdimensions _text_dimensions1 = null;
_fontw = new FontWrapper();
if (_textpen.Bold) { 
_fontw.Initialize(_pdfjetpdf1.getObject(),(CoreFont)(_defaultfontbond));
 }else {
_fontw.Initialize(_pdfjetpdf1.getObject(),(CoreFont)(_defaultfont));
 };
_fontw.SetSize(_textpen.Size);
_text_dimensions1 = new minpdf._textdimensions();
_text_dimensions1.H = _fontw.GetBodyHeight();
_text_dimensions1.W = _fontw.StringWidth(_text);
return _text_dimensions1;
}
public String  _imprimir() throws Exception{
return "";
}
/**
 * Stores the flag as text; a value of true makes the close-complete handler call _imprimir instead
 * of notifying the caller.
 */
public String  _imprimir_documento(boolean _documento) throws Exception{
_isimprimir = BA.ObjectToString(_documento);
return "";
}
/**
 * Stores the document data, creates the PDF file named document type plus number with ".pdf"
 * added, and computes the page count. The credit term arrives as text and is parsed as a number,
 * so it must be numeric.
 */
public String  _initialize(BA _ba,String _premun,String _tipodoc,Object _object,anywheresoftware.b4a.objects.collections.List _details,String _codcliente1,String _plazocredito1,String _metodopago,String _tipocambio,String _otros1,String _piedepagina1,String _usuario1) throws Exception{
innerInitialize(_ba);
FontWrapper _myfont = null;
_usuario = _usuario1;
_tipodocumento = _tipodoc;
_piedepagina = _piedepagina1;
_otros = _otros1;
_plazocredito = (int) (Double.parseDouble(_plazocredito1));
_datosfactura = _details;
_objref = _object;
_numeropre = _premun;
_metodop = _metodopago;
_tipocambiomoneda = _tipocambio;
// The output folder is built from the safe directory, so _varglobals must be ready before this
// call.
_dirfolder = _varglobals._getsafedir(getActivityBA())+"/"+"no_electronico";
_pdfjetpdf1 = new PDFWrapper();
// The document number goes after the type with no separator; for example type "FAC" and number
// "12" produce "FAC12.pdf".
_pdfjetpdf1 = _createbasepdfdocument(_dirfolder,_tipodoc+_premun);
_filen = _tipodoc+_premun+".pdf";
_myfont = new FontWrapper();
_myfont.Initialize(_pdfjetpdf1.getObject(),(CoreFont)(_defaultfont));
_totallineas = _datosfactura.getSize();
_codcliente = _codcliente1;
// one more page when the lines do not fill the last page exactly
if ((BA.NumberToString(_totallineas/(double)_lineasporhoja)).equals(BA.NumberToString((int) (_totallineas/(double)_lineasporhoja)))) { 
_totalpaginas = (int) ((_totallineas/(double)_lineasporhoja));
 }else {
_totalpaginas = (int) ((_totallineas/(double)_lineasporhoja)+1);
 };
return "";
}
/**
 * Adds a Letter portrait page, makes it the current page, records its size and labels it with
 * "Pagina n de N" and the generating user.
 */
public String  _newpage() throws Exception{
PageWrapper _page = null;
minpdf._penproperties _textpen = null;
String _textpagina = "";
minpdf._textdimensions _text_dimensions1 = null;
int _tpx = 0;
// The counter is increased before the label is built, so the first page reads "Pagina 1".
_numpage = (int) (_numpage+1);
_page = new PageWrapper();
_page.Initialize(_pdfjetpdf1.getObject(),Constants.PageSize.Letter_PORTRAIT);
_current_page = _page;
_pagewidth = _current_page.GetWidth();
_pageheight = _current_page.GetHeight();
_textpen = new minpdf._penproperties();
_textpagina = "Pagina "+BA.NumberToString(_numpage)+" de "+BA.NumberToString(_totalpaginas);
_text_dimensions1 = new minpdf._textdimensions();
_textpen.Initialize();
_textpen.Bold = __c.True;
_textpen.Size = (int) (8);
_text_dimensions1 = _getsize(_textpagina,_textpen);
// The label is right-aligned 35 points from the right edge; on a 612-point-wide Letter page, a
// label 60 points wide starts at x 517.
_tpx = (int) (_pagewidth-_text_dimensions1.W-35);
_addtextline(_textpagina,_tpx,(int) (_pageheight-10-_text_dimensions1.H),_textpen);
_text_dimensions1 = _getsize("A",_textpen);
// The user line goes at the top right (x 350, y 33), next to the document info table.
_addtextline("GENERADO POR EL USUARIO "+_usuario,(int) (350),(int) (33),_textpen);
return "";
}
/**
 * Runs when the PDF finishes closing. PDF_GENERADO is called on the caller object whenever the
 * close fails, or when it succeeds and printing was not requested. CallSubDelayed queues that call
 * instead of running it during this event.
 */
public String  _pdfjetpdf1_closecomplete(boolean _success) throws Exception{
if (_success) { 
if (BA.ObjectToBoolean(_isimprimir)) { 
_imprimir();
 }else {
__c.CallSubDelayed(ba,_objref,"PDF_GENERADO");
 };
 }else {
__c.CallSubDelayed(ba,_objref,"PDF_GENERADO");
 };
return "";
}
/**
 * Returns a new font for each call, Times Bold when bold is set and Times Roman otherwise, at the
 * given point size; it needs _pdfjetpdf1 to be initialized.
 */
public FontWrapper  _setfont(int _size,boolean _bold) throws Exception{
FontWrapper _myfont = null;
_myfont = new FontWrapper();
if (_bold) { 
_myfont.Initialize(_pdfjetpdf1.getObject(),(CoreFont)(_defaultfontbond));
 }else {
_myfont.Initialize(_pdfjetpdf1.getObject(),(CoreFont)(_defaultfont));
 };
_myfont.SetSize(_size);
return _myfont;
}
/**
 * Switches purchase-order layout; call it before _generar so the header labels, item columns and
 * grand-total rule all follow it.
 */
public String  _setordencompra(boolean _v) throws Exception{
_esordencompra = _v;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded for the runtime, and SubNotFound tells it that no sub is handled here, so
// the lookup goes through the shared sub map instead.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
