/*
 * Builds .xls reports from SQLite query results and hands them to other apps. _crearexcelbasico
 * writes one sheet from a table, column map and filter given by the caller. _crearexcelventas
 * writes invoice and note sheets from the billing database, plus one summary sheet per activity
 * code with VAT by rate. Both initialize the shared _provider on demand and save under a
 * per-report folder inside the directory from _varglobals. They then return the full path, or pass
 * the file to _abrirarchivo (view) or _enviararchivo (send), which copy it into the provider's
 * shared folder first. _process_globals must already have run so that _provider exists.
 */
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.WorkbookWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

/**
 * Static code module: all behaviour is in static methods, and the single instance below only
 * carries the module-reference fields.
 */
public class excelrapido{
	/**
	 * Single instance through which every method reaches _varglobals and _starter, so those fields
	 * must be set before a report is built or the first access throws NullPointerException.
	 */
	private static excelrapido mostCurrent = new excelrapido();
/**
 * Shared file provider, created by _process_globals and initialized on demand by the two report
 * builders. _abrirarchivo and _enviararchivo read its shared folder without initializing it, so
 * when called on their own they depend on a report builder having run first.
 */
public static tech.dravomex.fileprovider _provider = null;
public static B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public tech.dravomex.main _main = null;
public tech.dravomex.subscomunes _subscomunes = null;
public tech.dravomex.varglobals _varglobals = null;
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
 * Always throws, because the module has no instance object to hand out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Opens a saved workbook in another app. The file is copied into the provider's shared folder
 * under the same name because the provider gets only the file name when it builds the URI. The
 * MIME type matches the .xls files written here. The activity is started from processBA when
 * present, otherwise from the given BA, and the method always returns an empty string.
 */
public static String  _abrirarchivo(BA _ba,String _directorio,String _archivo) throws Exception{
IntentWrapper _ie = null;
File.Copy(_directorio,_archivo,_provider._sharedfolder,_archivo);
_ie = new IntentWrapper();
_ie.Initialize("android.intent.action.VIEW","");
_provider._setfileuriasintentdata(_ie,_archivo);
_ie.SetType("application/vnd.ms-excel");
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,_ie.getObject());
return "";
}
/**
 * Writes a one-sheet report. _encabezado maps SQL select expressions (keys) to header labels
 * (values), and its key order fixes both the query's column order and the sheet's, so cursor
 * column c lands under header c. _totales lists zero-based column indexes whose values are summed
 * and printed below the data. _clausulawhere is pasted after where, so it must be a non-empty
 * condition. Returns the full path when _solorutayarchivo is true; otherwise returns an empty
 * string after opening (_tipo 0), sending (_tipo 1) or only saving the file.
 */
public static String  _crearexcelbasico(BA _ba,String _reporte,String _nombreexcel,Map _encabezado,String _table,List _totales,String _clausulawhere,boolean _solorutayarchivo,int _tipo) throws Exception{
String _titulo = "";
String _carpeta = "";
String _fecha = "";
String _hora = "";
String _minuto = "";
String _archivo = "";
int _fila = 0;
int _cnt = 0;
String _columnas = "";
WorkbookWrapper.WritableWorkbookWrapper _excel = null;
WorkbookWrapper.WritableSheetWrapper _hoja = null;
WorkbookWrapper.WritableCellFormatWrapper _negrita = null;
WorkbookWrapper.WritableCellWrapper _celda = null;
WorkbookWrapper.WritableCellFormatWrapper _centrado = null;
WorkbookWrapper.WritableCellFormatWrapper _encabezado_fondo = null;
BA.IterableList _listakeys = null;
String _k = "";
Map _sumas = null;
SQL.CursorWrapper _datos = null;
WorkbookWrapper.WritableCellWrapper _celdadatos = null;
int _r = 0;
int _c = 0;
WorkbookWrapper.WritableCellFormatWrapper _tot = null;
// Uses the process BA when there is one, so _abrirarchivo and _enviararchivo can use the
// provider's shared folder afterwards.
if (_provider.IsInitialized()==Common.False) {
_provider._initialize(_ba.processBA == null ? _ba : _ba.processBA);
 };
_titulo = _reporte+" - "+_nombreexcel;
// Spaces become underscores in the folder name, so report "Ventas Mes" is stored under Ventas_Mes.
_carpeta = _reporte.replace(" ","_");
// Creates the report folder only when it does not exist yet.
if (!File.Exists(mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,"")) {
File.MakeDir(mostCurrent._varglobals._getsafedir(_ba),_carpeta);
 };
// Changes the shared date format for every later DateTime.Date call in the app, not only here;
// both _fecha and the timestamp title line below use it.
DateTime.setDateFormat("yyyy-MM-dd");
_fecha = DateTime.Date(DateTime.getNow());
_hora = BA.NumberToString(DateTime.GetHour(DateTime.getNow()));
_minuto = BA.NumberToString(DateTime.GetMinute(DateTime.getNow()));
// Hour, minute and second are appended without padding or separators, so 14:05:09 gives the suffix
// 1459 after the date.
_archivo = _nombreexcel+"_"+_fecha+"_"+_hora+_minuto+BA.NumberToString(DateTime.GetSecond(DateTime.getNow()));
_excel = new WorkbookWrapper.WritableWorkbookWrapper();
_excel.Initialize(mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,_archivo+".xls");
_hoja = _excel.AddSheet("Reporte",(int) (0));
_negrita = new WorkbookWrapper.WritableCellFormatWrapper();
_negrita.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_negrita.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,0,_encabezado.getSize()-1,0});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,1,_encabezado.getSize()-1,1});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,2,_encabezado.getSize()-1,2});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,3,_encabezado.getSize()-1,3});
// Rows 0 to 3 were merged across all header columns (mergeCells takes first column, first row,
// last column, last row), so these three centred title lines on rows 1, 2 and 3 span the whole
// table. Row 0 stays empty and row 4 is left as a gap before the header on row 5.
_celda = new WorkbookWrapper.WritableCellWrapper();
_celda.InitializeText((int) (0),(int) (1),mostCurrent._varglobals._nombre+" - "+mostCurrent._varglobals._nombrecomercial);
_celda.SetCellFormat(_negrita);
_hoja.AddCell(_celda.getObject());
// Timestamp line combines the yyyy-MM-dd date just set with the current time format.
_celda.InitializeText((int) (0),(int) (2),DateTime.Date(DateTime.getNow())+" - "+DateTime.Time(DateTime.getNow()));
_celda.SetCellFormat(_negrita);
_hoja.AddCell(_celda.getObject());
_celda.InitializeText((int) (0),(int) (3),_titulo);
_celda.SetCellFormat(_negrita);
_hoja.AddCell(_celda.getObject());
_encabezado_fondo = new WorkbookWrapper.WritableCellFormatWrapper();
_encabezado_fondo.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_WHITE);
_encabezado_fondo.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
_encabezado_fondo.SetBorder(WorkbookWrapper.WritableCellFormatWrapper.BORDER_ALL,WorkbookWrapper.WritableCellFormatWrapper.BORDER_STYLE_MEDIUM,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_encabezado_fondo.setVertivalAlignment(WorkbookWrapper.WritableCellFormatWrapper.VALIGN_CENTRE);
_encabezado_fondo.setBackgroundColor(WorkbookWrapper.WritableCellFormatWrapper.COLOR_SKY_BLUE);
// Header row: one cell per column; the keys also build the select list
_listakeys = _encabezado.Keys();
{
// Walks the keys in insertion order. Each key gets a header cell on row 5 holding its label and
// joins the select list, so keys A and B*2 give the list A,B*2.
final BA.IterableList group88 = _listakeys;
final int groupLen88 = group88.getSize();
for (int index88 = 0; index88 < groupLen88;index88++){
_k = BA.ObjectToString(group88.Get(index88));
WorkbookWrapper.WritableCellWrapper _celdaencabezado = new WorkbookWrapper.WritableCellWrapper();
_celdaencabezado.InitializeText(_cnt,(int) (5),BA.ObjectToString(_encabezado.Get((Object)(_k))));
_celdaencabezado.SetCellFormat(_encabezado_fondo);
_hoja.AddCell(_celdaencabezado.getObject());
// Each column first gets width 15, then _setautosize reads that column view back and switches
// autosize on.
_hoja.SetColumnWidth(_cnt,(int) (15));
_setautosize(_ba,_cnt,_hoja);
_cnt = (int) (_cnt+1);
// The first key starts the list and each later key brings its own comma, so the list never has a
// leading or trailing comma.
if (_columnas.length()==0) { 
_columnas = _k;
 }else {
_columnas = _columnas+","+_k;
 };
 }
};
// Runs after the loop, so this later call replaces the width 15 given to column 1 above.
_hoja.SetColumnWidth((int) (1),(int) (40));
_hoja.SetRowHeight((int) (0),15.0F);
_centrado = new WorkbookWrapper.WritableCellFormatWrapper();
_centrado.Initialize();
_centrado.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
// Every listed column starts at 0 so the first addition below has a number to add to; with an
// empty _totales both loops run zero times.
_sumas = new Map();
_sumas.Initialize();
{
final int limit55 = (int) (_totales.getSize()-1);
for (_r = 0;_r <= limit55 ;_r++) {
_sumas.Put(_totales.Get(_r),(Object)(0));
 }
};
// _table and _clausulawhere are concatenated as given, so together with the key list they must
// form valid SQL for the database returned by _bd_getsqldatos.
_datos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_getsqldatos(_ba).ExecQuery("select "+_columnas+" from "+_table+" where "+_clausulawhere));
DateTime.setDateFormat("yyyy-MM-dd");
_celdadatos = new WorkbookWrapper.WritableCellWrapper();
{
// Data starts one row below the header: cursor row r goes to sheet row r+6. An empty result skips
// both loops.
final int limit105 = (int) (_datos.getRowCount()-1);
for (_r = 0;_r <= limit105 ;_r++) {
// The cursor must sit on row r before GetString2 reads its columns.
_datos.setPosition(_r);
{
final int limit107 = (int) (_datos.getColumnCount()-1);
for (_c = 0;_c <= limit107 ;_c++) {
// Columns listed in _totales are parsed, added to their running sum and shown with at most two
// decimals and no forced zeros, so 12.5 stays 12.5 and 3 shows as 3. A NULL or non-numeric value
// there makes parseDouble throw and ends the report. IndexOf compares against a boxed int, so the
// list entries must be Integer values to match.
if (_totales.IndexOf((Object)(_c))!=-1) { 
_sumas.Put((Object)(_c),(Object)(BA.ObjectToNumber(_sumas.Get((Object)(_c)))+Double.parseDouble(_datos.GetString2(_c))));
_celdadatos.InitializeText(_c,(int) (_r+6),Common.NumberFormat2(Double.parseDouble(_datos.GetString2(_c)),(int) (1),(int) (2),(int) (0),Common.True));
_celdadatos.SetCellFormat(_centrado);
_hoja.AddCell(_celdadatos.getObject());
 }else {
// Other columns are copied as the cursor's text without number formatting.
_celdadatos.InitializeText(_c,(int) (_r+6),_datos.GetString2(_c));
_celdadatos.SetCellFormat(_centrado);
_hoja.AddCell(_celdadatos.getObject());
 };
 }
};
 }
};
// Totals go two rows below the last data row: with 3 rows the data fills rows 6 to 8, row 9 stays
// empty and the totals land on row 10.
_fila = (int) (7+_datos.getRowCount());
_datos.Close();
_tot = new WorkbookWrapper.WritableCellFormatWrapper();
_tot.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_tot.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
{
final int limit136 = (int) (_totales.getSize()-1);
for (_c = 0;_c <= limit136 ;_c++) {
WorkbookWrapper.WritableCellWrapper _celdatot = new WorkbookWrapper.WritableCellWrapper();
// Each total is written in the column named by its _totales entry, so it sits under the column it
// sums.
_celdatot.InitializeText((int) BA.ObjectToNumber(_totales.Get(_c)),_fila,Common.NumberFormat2(BA.ObjectToNumber(_sumas.Get(_totales.Get(_c))),(int) (1),(int) (2),(int) (0),Common.True));
_celdatot.SetCellFormat(_tot);
_hoja.AddCell(_celdatot.getObject());
 }
};
// Both calls come before the file is opened or sent, so the copy handed to another app holds the
// finished sheet.
_excel.Write();
_excel.Close();
if (_solorutayarchivo==Common.False) {
// _tipo 0 opens the file, 1 shares it, and any other value only leaves it saved; in all three
// cases the caller gets an empty string.
switch (BA.switchObjectToInt(_tipo,(int) (0),(int) (1),(int) (-1))) {
case 0: {
_abrirarchivo(_ba,mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,_archivo+".xls");
 break; }
case 1: {
_enviararchivo(_ba,mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,_archivo+".xls");
 break; }
default: {
 break; }
}
;
if (true) return "";
 }else {
// Path is built the same way as when the workbook was created: report folder plus the timestamped
// .xls name.
if (true) return mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta+"/"+_archivo+".xls";
 };
return "";
}
/**
 * Writes the sales workbook from the billing database. It holds a Facturas sheet from facturainfo,
 * a Notas sheet from devinfo, and one Resumen sheet per activity code found in facturadet or
 * devdet, ending with VAT by rate. _clausulawhere is pasted into every query after where or after
 * other conditions joined with and, so it must be valid for all four tables. Return value and
 * _tipo work as in _crearexcelbasico.
 */
public static String  _crearexcelventas(BA _ba,String _reporte,String _nombreexcel,String _clausulawhere,boolean _solorutayarchivo,int _tipo) throws Exception{
Map _encabezado = null;
List _totales = null;
String _clausulawhere2 = "";
String _titulo = "";
String _carpeta = "";
String _fecha = "";
String _hora = "";
String _minuto = "";
String _archivo = "";
int _fila = 0;
int _cnt = 0;
String _columnas = "";
WorkbookWrapper.WritableWorkbookWrapper _excel = null;
WorkbookWrapper.WritableSheetWrapper _hoja = null;
WorkbookWrapper.WritableCellFormatWrapper _negrita = null;
WorkbookWrapper.WritableCellFormatWrapper _resumen_fondo = null;
WorkbookWrapper.WritableCellWrapper _celda = null;
WorkbookWrapper.WritableCellFormatWrapper _centrado = null;
WorkbookWrapper.WritableCellFormatWrapper _encabezado_fondo = null;
BA.IterableList _listakeys = null;
String _k = "";
Map _sumas = null;
SQL.CursorWrapper _datos = null;
WorkbookWrapper.WritableCellWrapper _celdadatos = null;
int _r = 0;
int _c = 0;
WorkbookWrapper.WritableCellFormatWrapper _tot = null;
Map _encabezado2 = null;
List _totales2 = null;
WorkbookWrapper.WritableSheetWrapper _hoja2 = null;
WorkbookWrapper.WritableCellWrapper _celda2 = null;
WorkbookWrapper.WritableCellFormatWrapper _encabezado_fondo2 = null;
BA.IterableList _listakeys2 = null;
String _columnas2 = "";
int _cnt2 = 0;
WorkbookWrapper.WritableCellFormatWrapper _centrado2 = null;
Map _sumas2 = null;
SQL.CursorWrapper _datos2 = null;
WorkbookWrapper.WritableCellWrapper _celda_fact = null;
int _fila2 = 0;
WorkbookWrapper.WritableCellFormatWrapper _tot2 = null;
List _actividades = null;
SQL.CursorWrapper _cactividades = null;
SQL.CursorWrapper _cactividades2 = null;
String _valor = "";
int _i = 0;
SQL.CursorWrapper _iva = null;
WorkbookWrapper.WritableCellWrapper _celda_iva = null;
int _filaiva = 0;
int _filanc = 0;
int _filand = 0;
String _ruta = "";
if (_provider.IsInitialized()==Common.False) {
_provider._initialize(_ba.processBA == null ? _ba : _ba.processBA);
 };
// Same scheme as _crearexcelbasico: keys are select expressions, values are header labels, and
// insertion order fixes the column order.
_encabezado = new Map();
_totales = new List();
_totales.Initialize();
_encabezado.Initialize();
_encabezado.Put((Object)("Fecha"),(Object)("Fecha"));
_encabezado.Put((Object)("Factura"),(Object)("Factura"));
_encabezado.Put((Object)("Consecutivo"),(Object)("Consecutivo"));
_encabezado.Put((Object)("Clave"),(Object)("Clave"));
_encabezado.Put((Object)("CondicionVenta"),(Object)("CondicionVenta"));
_encabezado.Put((Object)("CodCliente"),(Object)("CodCliente"));
_encabezado.Put((Object)("Cliente"),(Object)("Cliente"));
// Money columns are multiplied by each row's TipoCambio value; the as aliases only rename the
// result columns.
_encabezado.Put((Object)("(Total+Descuento-IV)*TipoCambio as SubTotal"),(Object)("SubTotal"));
_encabezado.Put((Object)("Descuento*TipoCambio"),(Object)("Descuento"));
_encabezado.Put((Object)("IV*TipoCambio"),(Object)("IVA"));
_encabezado.Put((Object)("IVA_Exonerado*TipoCambio"),(Object)("IVA Exonerado"));
_encabezado.Put((Object)("(IV-IVA_Exonerado)*TipoCambio"),(Object)("IVA Total"));
_encabezado.Put((Object)("(Gravado)*TipoCambio"),(Object)("Gravado"));
_encabezado.Put((Object)("(Gravado-GravadoDescuento)*TipoCambio as Gravado_Con_Descuento"),(Object)("Gravado_Con_Descuento"));
_encabezado.Put((Object)("Exento*TipoCambio"),(Object)("Exento"));
_encabezado.Put((Object)("(Exento-ExentoDescuento)*TipoCambio as Exento_Con_Descuento"),(Object)("Exento_Con_Descuento"));
_encabezado.Put((Object)("Total*TipoCambio"),(Object)("Total"));
_encabezado.Put((Object)("NotaCredito"),(Object)("NotaCredito"));
_encabezado.Put((Object)("NotaDebito"),(Object)("NotaDebito"));
_encabezado.Put((Object)("TipoDocumento"),(Object)("TipoDocumento"));
_encabezado.Put((Object)("Moneda"),(Object)("Moneda"));
_encabezado.Put((Object)("TipoCambio"),(Object)("TipoCambio"));
_encabezado.Put((Object)("Estado"),(Object)("Estado"));
_encabezado.Put((Object)("Hora"),(Object)("Hora"));
_encabezado.Put((Object)("IVA01"),(Object)("IVA01"));
_encabezado.Put((Object)("IVA02"),(Object)("IVA02"));
_encabezado.Put((Object)("IVA04"),(Object)("IVA04"));
_encabezado.Put((Object)("IVA08"),(Object)("IVA08"));
_encabezado.Put((Object)("IVA13"),(Object)("IVA13"));
_encabezado.Put((Object)("IVA0P5"),(Object)("IVA0P5"));
_encabezado.Put((Object)("T01"),(Object)("GRAVADO 1%"));
_encabezado.Put((Object)("T02"),(Object)("GRAVADO 2%"));
_encabezado.Put((Object)("T04"),(Object)("GRAVADO 4%"));
_encabezado.Put((Object)("T08"),(Object)("GRAVADO 8%"));
_encabezado.Put((Object)("T13"),(Object)("GRAVADO 13%"));
_encabezado.Put((Object)("T0P5"),(Object)("GRAVADO 0.5%"));
_encabezado.Put((Object)("OtrosCargos"),(Object)("Otros Cargos"));
// Outside the simplified regime only sent, non-rejected documents count
if (mostCurrent._varglobals._simplificado==Common.False) {
// The extra terms are joined with and, so _clausulawhere must be a complete condition that more
// terms can follow.
_clausulawhere2 = _clausulawhere+" and Enviada = '1' and EstadoDGT <> 'Rechazado'";
 }else {
_clausulawhere2 = _clausulawhere;
 };
_titulo = _reporte+" - "+_nombreexcel;
_carpeta = _reporte.replace(" ","_");
if (!File.Exists(mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,"")) {
File.MakeDir(mostCurrent._varglobals._getsafedir(_ba),_carpeta);
 };
DateTime.setDateFormat("yyyy-MM-dd");
_fecha = DateTime.Date(DateTime.getNow());
_hora = BA.NumberToString(DateTime.GetHour(DateTime.getNow()));
_minuto = BA.NumberToString(DateTime.GetMinute(DateTime.getNow()));
_archivo = _nombreexcel+"_"+_fecha+"_"+_hora+_minuto+BA.NumberToString(DateTime.GetSecond(DateTime.getNow()));
_excel = new WorkbookWrapper.WritableWorkbookWrapper();
_excel.Initialize(mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,_archivo+".xls");
// Sheet index 0; Notas goes at index 1 and each summary sheet at index 2.
_hoja = _excel.AddSheet("Facturas",(int) (0));
_negrita = new WorkbookWrapper.WritableCellFormatWrapper();
_negrita.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_negrita.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
// White bold text on light blue with a thin border, used for labels and the CRC and USD headers on
// the summary sheets.
_resumen_fondo = new WorkbookWrapper.WritableCellFormatWrapper();
_resumen_fondo.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_WHITE);
_resumen_fondo.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
_resumen_fondo.setBackgroundColor(WorkbookWrapper.WritableCellFormatWrapper.COLOR_LIGHT_BLUE);
_resumen_fondo.SetBorder(WorkbookWrapper.WritableCellFormatWrapper.BORDER_ALL,WorkbookWrapper.WritableCellFormatWrapper.BORDER_STYLE_THIN,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,0,_encabezado.getSize()-1,0});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,1,_encabezado.getSize()-1,1});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,2,_encabezado.getSize()-1,2});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja.getObject())).RunMethod("mergeCells",new Object[]{0,3,_encabezado.getSize()-1,3});
_celda = new WorkbookWrapper.WritableCellWrapper();
_celda.InitializeText((int) (0),(int) (1),mostCurrent._varglobals._nombre+" - "+mostCurrent._varglobals._nombrecomercial);
_celda.SetCellFormat(_negrita);
_hoja.AddCell(_celda.getObject());
_celda.InitializeText((int) (0),(int) (2),DateTime.Date(DateTime.getNow())+" - "+DateTime.Time(DateTime.getNow()));
_celda.SetCellFormat(_negrita);
_hoja.AddCell(_celda.getObject());
_celda.InitializeText((int) (0),(int) (3),_titulo);
_celda.SetCellFormat(_negrita);
_hoja.AddCell(_celda.getObject());
_encabezado_fondo = new WorkbookWrapper.WritableCellFormatWrapper();
_encabezado_fondo.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_WHITE);
_encabezado_fondo.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
_encabezado_fondo.SetBorder(WorkbookWrapper.WritableCellFormatWrapper.BORDER_ALL,WorkbookWrapper.WritableCellFormatWrapper.BORDER_STYLE_MEDIUM,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_encabezado_fondo.setVertivalAlignment(WorkbookWrapper.WritableCellFormatWrapper.VALIGN_CENTRE);
_encabezado_fondo.setBackgroundColor(WorkbookWrapper.WritableCellFormatWrapper.COLOR_SKY_BLUE);
_listakeys = _encabezado.Keys();
{
final BA.IterableList group118 = _listakeys;
final int groupLen118 = group118.getSize();
for (int index118 = 0; index118 < groupLen118;index118++){
_k = BA.ObjectToString(group118.Get(index118));
WorkbookWrapper.WritableCellWrapper _celdaencabezado = new WorkbookWrapper.WritableCellWrapper();
_celdaencabezado.InitializeText(_cnt,(int) (5),BA.ObjectToString(_encabezado.Get((Object)(_k))));
_celdaencabezado.SetCellFormat(_encabezado_fondo);
_hoja.AddCell(_celdaencabezado.getObject());
_hoja.SetColumnWidth(_cnt,(int) (15));
_setautosize(_ba,_cnt,_hoja);
_cnt = (int) (_cnt+1);
if (_columnas.length()==0) { 
_columnas = _k;
 }else {
_columnas = _columnas+","+_k;
 };
 }
};
_hoja.SetColumnWidth((int) (1),(int) (40));
_hoja.SetRowHeight((int) (0),15.0F);
_centrado = new WorkbookWrapper.WritableCellFormatWrapper();
_centrado.Initialize();
_centrado.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
_sumas = new Map();
_sumas.Initialize();
{
final int limit84 = (int) (_totales.getSize()-1);
for (_r = 0;_r <= limit84 ;_r++) {
_sumas.Put(_totales.Get(_r),(Object)(0));
 }
};
// Invoices come through _bd_fact_getsqldatos, not the _bd_getsqldatos accessor the basic report
// uses.
_datos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select "+_columnas+" from facturainfo where "+_clausulawhere2));
DateTime.setDateFormat("yyyy-MM-dd");
_celdadatos = new WorkbookWrapper.WritableCellWrapper();
{
final int limit138 = (int) (_datos.getRowCount()-1);
for (_r = 0;_r <= limit138 ;_r++) {
_datos.setPosition(_r);
{
final int limit140 = (int) (_datos.getColumnCount()-1);
for (_c = 0;_c <= limit140 ;_c++) {
if (_totales.IndexOf((Object)(_c))!=-1) { 
_sumas.Put((Object)(_c),(Object)(BA.ObjectToNumber(_sumas.Get((Object)(_c)))+Double.parseDouble(_datos.GetString2(_c))));
_celdadatos.InitializeText(_c,(int) (_r+6),Common.NumberFormat2(Double.parseDouble(_datos.GetString2(_c)),(int) (1),(int) (2),(int) (0),Common.True));
_celdadatos.SetCellFormat(_centrado);
_hoja.AddCell(_celdadatos.getObject());
_setautosize(_ba,_c,_hoja);
 }else {
_celdadatos.InitializeText(_c,(int) (_r+6),_datos.GetString2(_c));
_celdadatos.SetCellFormat(_centrado);
_hoja.AddCell(_celdadatos.getObject());
 };
 }
};
 }
};
// Same layout as the basic report: the totals row sits two rows below the last data row.
_fila = (int) (_datos.getRowCount()+7);
_datos.Close();
_tot = new WorkbookWrapper.WritableCellFormatWrapper();
_tot.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_tot.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
{
final int limit168 = (int) (_totales.getSize()-1);
for (_c = 0;_c <= limit168 ;_c++) {
WorkbookWrapper.WritableCellWrapper _celdatot = new WorkbookWrapper.WritableCellWrapper();
_celdatot.InitializeText((int) BA.ObjectToNumber(_totales.Get(_c)),_fila,Common.NumberFormat2(BA.ObjectToNumber(_sumas.Get(_totales.Get(_c))),(int) (1),(int) (2),(int) (0),Common.True));
_celdatot.SetCellFormat(_tot);
_hoja.AddCell(_celdatot.getObject());
 }
};
// Second sheet: credit and debit notes
_encabezado2 = new Map();
// Same expressions as the Facturas sheet except NotaCredito and NotaDebito, so the Notas sheet has
// two fewer columns.
_totales2 = new List();
_totales2.Initialize();
_encabezado2.Initialize();
_encabezado2.Put((Object)("Fecha"),(Object)("Fecha"));
_encabezado2.Put((Object)("Factura"),(Object)("Factura"));
_encabezado2.Put((Object)("Consecutivo"),(Object)("Consecutivo"));
_encabezado2.Put((Object)("Clave"),(Object)("Clave"));
_encabezado2.Put((Object)("CondicionVenta"),(Object)("CondicionVenta"));
_encabezado2.Put((Object)("CodCliente"),(Object)("CodCliente"));
_encabezado2.Put((Object)("Cliente"),(Object)("Cliente"));
_encabezado2.Put((Object)("(Total+Descuento-IV)*TipoCambio as SubTotal"),(Object)("SubTotal"));
_encabezado2.Put((Object)("Descuento*TipoCambio"),(Object)("Descuento"));
_encabezado2.Put((Object)("IV*TipoCambio"),(Object)("IVA"));
_encabezado2.Put((Object)("IVA_Exonerado*TipoCambio"),(Object)("IVA Exonerado"));
_encabezado2.Put((Object)("(IV-IVA_Exonerado)*TipoCambio"),(Object)("IVA Total"));
_encabezado2.Put((Object)("(Gravado)*TipoCambio"),(Object)("Gravado"));
_encabezado2.Put((Object)("(Gravado-GravadoDescuento)*TipoCambio as Gravado_Con_Descuento"),(Object)("Gravado_Con_Descuento"));
_encabezado2.Put((Object)("Exento*TipoCambio"),(Object)("Exento"));
_encabezado2.Put((Object)("(Exento-ExentoDescuento)*TipoCambio as Exento_Con_Descuento"),(Object)("Exento_Con_Descuento"));
_encabezado2.Put((Object)("Total*TipoCambio"),(Object)("Total"));
_encabezado2.Put((Object)("TipoDocumento"),(Object)("TipoDocumento"));
_encabezado2.Put((Object)("Moneda"),(Object)("Moneda"));
_encabezado2.Put((Object)("TipoCambio"),(Object)("TipoCambio"));
_encabezado2.Put((Object)("Estado"),(Object)("Estado"));
_encabezado2.Put((Object)("Hora"),(Object)("Hora"));
_encabezado2.Put((Object)("IVA01"),(Object)("IVA01"));
_encabezado2.Put((Object)("IVA02"),(Object)("IVA02"));
_encabezado2.Put((Object)("IVA04"),(Object)("IVA04"));
_encabezado2.Put((Object)("IVA08"),(Object)("IVA08"));
_encabezado2.Put((Object)("IVA13"),(Object)("IVA13"));
_encabezado2.Put((Object)("IVA0P5"),(Object)("IVA0P5"));
_encabezado2.Put((Object)("T01"),(Object)("GRAVADO 1%"));
_encabezado2.Put((Object)("T02"),(Object)("GRAVADO 2%"));
_encabezado2.Put((Object)("T04"),(Object)("GRAVADO 4%"));
_encabezado2.Put((Object)("T08"),(Object)("GRAVADO 8%"));
_encabezado2.Put((Object)("T13"),(Object)("GRAVADO 13%"));
_encabezado2.Put((Object)("T0P5"),(Object)("GRAVADO 0.5%"));
_encabezado2.Put((Object)("OtrosCargos"),(Object)("Otros Cargos"));
DateTime.setDateFormat("yyyy-MM-dd");
// Added at index 1, right after Facturas.
_hoja2 = _excel.AddSheet("Notas",(int) (1));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja2.getObject())).RunMethod("mergeCells",new Object[]{0,0,_encabezado2.getSize()-1,0});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja2.getObject())).RunMethod("mergeCells",new Object[]{0,1,_encabezado2.getSize()-1,1});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja2.getObject())).RunMethod("mergeCells",new Object[]{0,2,_encabezado2.getSize()-1,2});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja2.getObject())).RunMethod("mergeCells",new Object[]{0,3,_encabezado2.getSize()-1,3});
// Title lines reuse _tot, which has the same font, size, bold and centring as _negrita, so _tot
// must stay initialized before this point.
_celda2 = new WorkbookWrapper.WritableCellWrapper();
_celda2.InitializeText((int) (0),(int) (1),mostCurrent._varglobals._nombre+" - "+mostCurrent._varglobals._nombrecomercial);
_celda2.SetCellFormat(_tot);
_hoja2.AddCell(_celda2.getObject());
_celda2.InitializeText((int) (0),(int) (2),DateTime.Date(DateTime.getNow())+" - "+DateTime.Time(DateTime.getNow()));
_celda2.SetCellFormat(_tot);
_hoja2.AddCell(_celda2.getObject());
_celda2.InitializeText((int) (0),(int) (3),_titulo);
_celda2.SetCellFormat(_tot);
_hoja2.AddCell(_celda2.getObject());
_encabezado_fondo2 = new WorkbookWrapper.WritableCellFormatWrapper();
_encabezado_fondo2.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_WHITE);
_encabezado_fondo2.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
_encabezado_fondo2.SetBorder(WorkbookWrapper.WritableCellFormatWrapper.BORDER_ALL,WorkbookWrapper.WritableCellFormatWrapper.BORDER_STYLE_MEDIUM,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_encabezado_fondo2.setVertivalAlignment(WorkbookWrapper.WritableCellFormatWrapper.VALIGN_CENTRE);
_encabezado_fondo2.setBackgroundColor(WorkbookWrapper.WritableCellFormatWrapper.COLOR_SKY_BLUE);
_listakeys2 = _encabezado2.Keys();
{
final BA.IterableList group221 = _listakeys2;
final int groupLen221 = group221.getSize();
for (int index221 = 0; index221 < groupLen221;index221++){
_k = BA.ObjectToString(group221.Get(index221));
WorkbookWrapper.WritableCellWrapper _celdaencabezado = new WorkbookWrapper.WritableCellWrapper();
_celdaencabezado.InitializeText(_cnt2,(int) (5),BA.ObjectToString(_encabezado2.Get((Object)(_k))));
_celdaencabezado.SetCellFormat(_encabezado_fondo2);
_hoja2.AddCell(_celdaencabezado.getObject());
_hoja2.SetColumnWidth(_cnt2,(int) (15));
_setautosize(_ba,_cnt2,_hoja2);
_cnt2 = (int) (_cnt2+1);
if (_columnas2.length()==0) { 
_columnas2 = _k;
 }else {
_columnas2 = _columnas2+","+_k;
 };
 }
};
_hoja2.SetColumnWidth((int) (1),(int) (40));
_hoja2.SetRowHeight((int) (0),15.0F);
_centrado2 = new WorkbookWrapper.WritableCellFormatWrapper();
_centrado2.Initialize();
_centrado2.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
_sumas2 = new Map();
_sumas2.Initialize();
{
final int limit310 = (int) (_totales2.getSize()-1);
for (_r = 0;_r <= limit310 ;_r++) {
_sumas2.Put(_totales2.Get(_r),(Object)(0));
 }
};
// Notes use the same combined where clause as the invoices.
_datos2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select "+_columnas2+" from devinfo where "+_clausulawhere2));
DateTime.setDateFormat("yyyy-MM-dd");
_celda_fact = new WorkbookWrapper.WritableCellWrapper();
{
final int limit226 = (int) (_datos2.getRowCount()-1);
for (_r = 0;_r <= limit226 ;_r++) {
_datos2.setPosition(_r);
{
final int limit228 = (int) (_datos2.getColumnCount()-1);
for (_c = 0;_c <= limit228 ;_c++) {
if (_totales2.IndexOf((Object)(_c))!=-1) { 
_sumas2.Put((Object)(_c),(Object)(BA.ObjectToNumber(_sumas2.Get((Object)(_c)))+Double.parseDouble(_datos2.GetString2(_c))));
_celda_fact.InitializeText(_c,(int) (_r+6),Common.NumberFormat2(Double.parseDouble(_datos2.GetString2(_c)),(int) (1),(int) (2),(int) (0),Common.True));
_celda_fact.SetCellFormat(_centrado2);
_hoja2.AddCell(_celda_fact.getObject());
_setautosize(_ba,_c,_hoja2);
 }else {
_celda_fact.InitializeText(_c,(int) (_r+6),_datos2.GetString2(_c));
_celda_fact.SetCellFormat(_centrado2);
_hoja2.AddCell(_celda_fact.getObject());
 };
 }
};
 }
};
// Totals row for the notes, again two rows below the last data row.
_fila2 = (int) (7+_datos2.getRowCount());
_datos2.Close();
_tot2 = new WorkbookWrapper.WritableCellFormatWrapper();
_tot2.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL,(int) (11),Common.True,Common.False,Common.False,WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
_tot2.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
{
final int limit284 = (int) (_totales2.getSize()-1);
for (_c = 0;_c <= limit284 ;_c++) {
_celda_fact = new WorkbookWrapper.WritableCellWrapper();
_celda_fact.InitializeText((int) BA.ObjectToNumber(_totales2.Get(_c)),_fila2,Common.NumberFormat2(BA.ObjectToNumber(_sumas2.Get(_totales2.Get(_c))),(int) (1),(int) (2),(int) (0),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
// Economic activities found in invoices and notes
_actividades = new List();
_actividades.Initialize();
// group by returns each code once per table.
_cactividades = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select CodActividad from facturadet where "+_clausulawhere2+"  group by CodActividad"));
{
final int limit300 = (int) (_cactividades.getRowCount()-1);
for (_i = 0;_i <= limit300 ;_i++) {
_cactividades.setPosition(_i);
_actividades.Add((Object)(_cactividades.GetString("CodActividad")));
 }
};
// A code from devdet is added only when it is not in the list yet, so each code appears once and
// invoice codes come first.
_cactividades2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select CodActividad from devdet where "+_clausulawhere2+"  group by CodActividad"));
{
final int limit303 = (int) (_cactividades2.getRowCount()-1);
for (_i = 0;_i <= limit303 ;_i++) {
_cactividades2.setPosition(_i);
if (_actividades.IndexOf((Object)(_cactividades2.GetString("CodActividad")))==-1) { 
_actividades.Add((Object)(_cactividades2.GetString("CodActividad")));
 };
 }
};
// One summary sheet per activity: CRC in column 1, USD in column 2
{
// Each pass fills one Resumen-<code> sheet. In the usual layout it has CRC and USD headers on row
// 2, the seven invoice sums on rows 3 to 9, credit and debit notes on rows 10 and 11, and Total
// Neto on row 12.
final int limit308 = (int) (_actividades.getSize()-1);
for (_i = 0;_i <= limit308 ;_i++) {
// _hoja2 is reused for each new summary sheet. After the loop it points to the last one created,
// or still to Notas when there are no activity codes, and the VAT block and the column widths at
// the end go to that sheet.
_hoja2 = _excel.AddSheet("Resumen-"+BA.ObjectToString(_actividades.Get(_i)),(int) (2));
WorkbookWrapper.WritableCellWrapper _celda_nombre = new WorkbookWrapper.WritableCellWrapper();
_celda_fact = new WorkbookWrapper.WritableCellWrapper();
String _codactividad = BA.ObjectToString(_actividades.Get(_i));
// Sums facturadet rows of CRC documents for this activity. The code is bound as a parameter, while
// _clausulawhere2 is appended as text.
SQL.CursorWrapper _factividad = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery2("select Sum((Total)*TipoCambio) as SubTotal,Sum(Gravado*TipoCambio) as Gravado,Sum(Exento*TipoCambio) as Exento,Sum(Descuento*TipoCambio) as Descuento,Sum((IV-IVAExo)*TipoCambio) as IV,Sum(OtrosCargos*TipoCambio) as OtrosCargos,Sum(Total*TipoCambio) as Total from facturadet where Moneda='CRC' and CodActividad=? and "+_clausulawhere2,new String[]{_codactividad}));
// Column 1 holds CRC figures and column 2 USD figures, with row labels in column 0.
_celda_fact.InitializeText((int) (1),(int) (2),"CRC");
_celda_fact.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_fact.getObject());
_celda_fact.InitializeText((int) (2),(int) (2),"USD");
_celda_fact.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_fact.getObject());
double _ndusd = 0.0;
_valor = "";
double _totalcrc = 0.0;
// Starts at 2 and goes up before each write, so SubTotal, Gravado, Exento, Descuento, IV,
// OtrosCargos and Total fill rows 3 to 9.
int _filacrc = 2;
{
final int limit291 = (int) (_factividad.getRowCount()-1);
for (_r = 0;_r <= limit291 ;_r++) {
_factividad.setPosition(_r);
{
final int limit293 = (int) (_factividad.getColumnCount()-1);
for (_c = 0;_c <= limit293 ;_c++) {
_filacrc = (int) (_filacrc+1);
_valor = _factividad.GetString2(_c);
// SUM over no matching rows gives NULL, read here as null; replacing it with 0 keeps parseDouble
// from throwing.
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_celda_fact.InitializeText((int) (1),_filacrc,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
// Labels are the column aliases from the query.
_celda_nombre.InitializeText((int) (0),_filacrc,_factividad.GetColumnName(_c));
_celda_nombre.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_nombre.getObject());
 }
};
// After the inner loop _valor holds the last column, Total, which feeds the net total, so
// reordering the select list changes what the net starts from.
_totalcrc = Double.parseDouble(_valor);
 }
};
// Same seven sums for USD documents. Both queries multiply by TipoCambio and differ only in the
// Moneda filter; no labels are written because the CRC pass already placed them.
_factividad = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery2("select Sum((Total)*TipoCambio) as SubTotal,Sum(Gravado*TipoCambio) as Gravado,Sum(Exento*TipoCambio) as Exento,Sum(Descuento*TipoCambio) as Descuento,Sum((IV-IVAExo)*TipoCambio) as IV,Sum(OtrosCargos*TipoCambio) as OtrosCargos,Sum(Total*TipoCambio) as Total from facturadet where Moneda='USD' and CodActividad=? and "+_clausulawhere2,new String[]{_codactividad}));
double _totalusd = 0.0;
// Restarts at 2 so the USD sums sit beside the CRC ones on rows 3 to 9, leaving _fila2 at 9.
_fila2 = 2;
{
final int limit321 = (int) (_factividad.getRowCount()-1);
for (_r = 0;_r <= limit321 ;_r++) {
_factividad.setPosition(_r);
{
final int limit323 = (int) (_factividad.getColumnCount()-1);
for (_c = 0;_c <= limit323 ;_c++) {
_valor = _factividad.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_fila2 = (int) (_fila2+1);
_celda_fact.InitializeText((int) (2),_fila2,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
// Last column again, the USD Total.
_totalusd = Double.parseDouble(_valor);
 }
};
_factividad.Close();
// CRC credit notes for this activity: a single sum written on row 10 with its NotasCredito label.
_factividad = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery2("select sum(Total*TipoCambio) as NotasCredito from devdet where  Moneda='CRC' and  TipoDocumento='NOTA CREDITO' and CodActividad=? and "+_clausulawhere2,new String[]{_codactividad}));
double _nccrc = 0.0;
{
final int limit340 = (int) (_factividad.getRowCount()-1);
for (_r = 0;_r <= limit340 ;_r++) {
_factividad.setPosition(_r);
{
final int limit342 = (int) (_factividad.getColumnCount()-1);
for (_c = 0;_c <= limit342 ;_c++) {
_valor = _factividad.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_fila2 = (int) (_fila2+1);
_celda_fact.InitializeText((int) (1),_fila2,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
_celda_nombre.InitializeText((int) (0),_fila2,_factividad.GetColumnName(_c));
_celda_nombre.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_nombre.getObject());
 }
};
_nccrc = Double.parseDouble(_valor);
 }
};
// CRC debit notes: written on row 11 and later added back in the net total.
_factividad = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery2("select sum(Total*TipoCambio) as NotasDebito from devdet where  Moneda='CRC' and  TipoDocumento='NOTA DEBITO' and CodActividad=? and "+_clausulawhere2,new String[]{_codactividad}));
double _ndcrc = 0.0;
{
final int limit361 = (int) (_factividad.getRowCount()-1);
for (_r = 0;_r <= limit361 ;_r++) {
_factividad.setPosition(_r);
{
final int limit363 = (int) (_factividad.getColumnCount()-1);
for (_c = 0;_c <= limit363 ;_c++) {
_valor = _factividad.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_fila2 = (int) (_fila2+1);
_celda_fact.InitializeText((int) (1),_fila2,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
_celda_nombre.InitializeText((int) (0),_fila2,_factividad.GetColumnName(_c));
_celda_nombre.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_nombre.getObject());
 }
};
_ndcrc = Double.parseDouble(_valor);
 }
};
_factividad.Close();
// USD notes go next to the CRC notes rows
_fila2 = (int) (_fila2-2);
// After the step back _fila2 is 9, so the USD credit notes land on row 10 and the USD debit notes
// on row 11, beside the CRC values.
_factividad = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery2("select sum(Total*TipoCambio) as NotasCredito from devdet where  Moneda='USD' and  TipoDocumento='NOTA CREDITO' and CodActividad=? and "+_clausulawhere2,new String[]{_codactividad}));
double _ncusd = 0.0;
{
final int limit383 = (int) (_factividad.getRowCount()-1);
for (_r = 0;_r <= limit383 ;_r++) {
_factividad.setPosition(_r);
{
final int limit385 = (int) (_factividad.getColumnCount()-1);
for (_c = 0;_c <= limit385 ;_c++) {
_valor = _factividad.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_fila2 = (int) (_fila2+1);
_celda_fact.InitializeText((int) (2),_fila2,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
_ncusd = Double.parseDouble(_valor);
 }
};
_factividad = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery2("select sum(Total*TipoCambio) as NotasDebito from devdet where  Moneda='USD' and  TipoDocumento='NOTA DEBITO' and CodActividad=? and "+_clausulawhere2,new String[]{_codactividad}));
{
final int limit400 = (int) (_factividad.getRowCount()-1);
for (_r = 0;_r <= limit400 ;_r++) {
_factividad.setPosition(_r);
{
final int limit402 = (int) (_factividad.getColumnCount()-1);
for (_c = 0;_c <= limit402 ;_c++) {
_valor = _factividad.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_fila2 = (int) (_fila2+1);
_celda_fact.InitializeText((int) (2),_fila2,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
_ndusd = Double.parseDouble(_valor);
 }
};
_factividad.Close();
// Net total: invoices minus credit notes plus debit notes
int _filaneto = (int) (_fila2+1);
// Net row is one below the notes, row 12 in the usual layout. Example: a CRC Total of 1000 with
// 200 in credit notes and 50 in debit notes gives 850.
_celda_fact.InitializeText((int) (1),_filaneto,Common.NumberFormat2(_totalcrc-_nccrc+_ndcrc,(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
_celda_fact.InitializeText((int) (2),_filaneto,Common.NumberFormat2(_totalusd-_ncusd+_ndusd,(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
_celda_fact.InitializeText((int) (0),_filaneto,"Total Neto");
_celda_fact.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_fact.getObject());
// _fila2 moves to the net row; the next loop advances it once more, to 13 in the usual layout.
_fila2 = _filaneto;
_factividad = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select sum(Total*TipoCambio) as NotasDebito from devdet where  Moneda='USD' and  TipoDocumento='NOTA DEBITO' and "+_clausulawhere2));
{
final int limit430 = (int) (_factividad.getRowCount()-1);
for (_r = 0;_r <= limit430 ;_r++) {
_factividad.setPosition(_r);
{
final int limit432 = (int) (_factividad.getColumnCount()-1);
for (_c = 0;_c <= limit432 ;_c++) {
_valor = _factividad.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_fila2 = (int) (_fila2+1);
_celda_fact.InitializeText((int) (2),_fila2,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
Double.parseDouble(_valor);
 }
};
_factividad.Close();
 }
};
// VAT by rate for invoices, credit notes and debit notes
_filaiva = (int) (_fila2+2);
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _hoja2.getObject())).RunMethod("mergeCells",new Object[]{_filaiva,3,_encabezado2.getSize()-1,3});
// The VAT block starts two rows below _fila2, on row 15 after the usual layout, with the IVA
// FACTURAS label in column 0.
_celda_fact.InitializeText((int) (0),_filaiva,"IVA FACTURAS");
_celda_fact.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_fact.getObject());
// CRC invoice VAT per rate: six sums on the six rows under the label, values in column 1 and
// aliases in column 0. Unlike the USD query, these sums are not multiplied by TipoCambio.
_iva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select sum(IVA01) As IVA01,sum(IVA02) As IVA02,sum(IVA04) As IVA04,sum(IVA08) As IVA08,sum(IVA13) As IVA13,sum(IVA0P5) As IVA0P5 from facturainfo where Moneda='CRC' and "+_clausulawhere2));
_celda_iva = new WorkbookWrapper.WritableCellWrapper();
{
final int limitA = (int) (_iva.getRowCount()-1);
for (_r = 0;_r <= limitA ;_r++) {
_iva.setPosition(_r);
{
final int limitB = (int) (_iva.getColumnCount()-1);
for (_c = 0;_c <= limitB ;_c++) {
_valor = _iva.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_filaiva = (int) (_filaiva+1);
_celda_fact.InitializeText((int) (1),_filaiva,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
Common.LogImpl("568944417",_iva.GetColumnName(_c),0);
_celda_iva.InitializeText((int) (0),_filaiva,_iva.GetColumnName(_c));
_celda_iva.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_iva.getObject());
 }
};
Double.parseDouble(_valor);
// Steps back by the six columns so the USD values share the same rows. From row 15 the CRC pass
// ends at 21, this resets it to 15, and the USD pass ends at 21 again.
_filaiva = (int) (_filaiva-_iva.getColumnCount());
 }
};
_iva.Close();
_iva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select sum(IVA01*TipoCambio) As IVA01,sum(IVA02*TipoCambio) As IVA02,sum(IVA04*TipoCambio) As IVA04,sum(IVA08*TipoCambio) As IVA08,sum(IVA13*TipoCambio) As IVA13,sum(IVA0P5*TipoCambio) As IVA0P5 from facturainfo where Moneda='USD' and "+_clausulawhere2));
{
final int limitC = (int) (_iva.getRowCount()-1);
for (_r = 0;_r <= limitC ;_r++) {
_iva.setPosition(_r);
{
final int limitD = (int) (_iva.getColumnCount()-1);
for (_c = 0;_c <= limitD ;_c++) {
_valor = _iva.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_filaiva = (int) (_filaiva+1);
_celda_fact.InitializeText((int) (2),_filaiva,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
Double.parseDouble(_valor);
 }
};
_iva.Close();
// Credit note block starts two rows below the invoice block: label on row 23, rates on rows 24 to
// 29.
_filanc = (int) (_filaiva+2);
_celda_fact.InitializeText((int) (0),_filanc,"IVA NOTAS CREDITO");
_celda_fact.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_fact.getObject());
_iva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select sum(IVA01) As IVA01,sum(IVA02) As IVA02,sum(IVA04) As IVA04,sum(IVA08) As IVA08,sum(IVA13) As IVA13,sum(IVA0P5) As IVA0P5 from devinfo where Moneda='CRC' and TipoDocumento='NOTA CREDITO' and "+_clausulawhere2));
{
final int limitE = (int) (_iva.getRowCount()-1);
for (_r = 0;_r <= limitE ;_r++) {
_iva.setPosition(_r);
{
final int limitF = (int) (_iva.getColumnCount()-1);
for (_c = 0;_c <= limitF ;_c++) {
_valor = _iva.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_filanc = (int) (_filanc+1);
_celda_fact.InitializeText((int) (1),_filanc,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
_celda_iva.InitializeText((int) (0),_filanc,_iva.GetColumnName(_c));
_celda_iva.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_iva.getObject());
 }
};
Double.parseDouble(_valor);
// Same step back, so the USD credit note VAT shares rows 24 to 29.
_filanc = (int) (_filanc-_iva.getColumnCount());
 }
};
_iva.Close();
_iva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select sum(IVA01*TipoCambio) As IVA01,sum(IVA02*TipoCambio) As IVA02,sum(IVA04*TipoCambio) As IVA04,sum(IVA08*TipoCambio) As IVA08,sum(IVA13*TipoCambio) As IVA13,sum(IVA0P5*TipoCambio) As IVA0P5 from devinfo where Moneda='USD' and TipoDocumento='NOTA CREDITO' and "+_clausulawhere2));
{
final int limitG = (int) (_iva.getRowCount()-1);
for (_r = 0;_r <= limitG ;_r++) {
_iva.setPosition(_r);
{
final int limitH = (int) (_iva.getColumnCount()-1);
for (_c = 0;_c <= limitH ;_c++) {
_valor = _iva.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_filanc = (int) (_filanc+1);
_celda_fact.InitializeText((int) (2),_filanc,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
Double.parseDouble(_valor);
 }
};
_iva.Close();
// Debit note block follows the same pattern: label on row 31, rates on rows 32 to 37.
_filand = (int) (_filanc+2);
_celda_fact.InitializeText((int) (0),_filand,"IVA NOTAS DEBITO");
_celda_fact.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_fact.getObject());
_iva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select sum(IVA01) As IVA01,sum(IVA02) As IVA02,sum(IVA04) As IVA04,sum(IVA08) As IVA08,sum(IVA13) As IVA13,sum(IVA0P5) As IVA0P5 from devinfo where Moneda='CRC' and TipoDocumento='NOTA DEBITO' and "+_clausulawhere2));
{
final int limitI = (int) (_iva.getRowCount()-1);
for (_r = 0;_r <= limitI ;_r++) {
_iva.setPosition(_r);
{
final int limitJ = (int) (_iva.getColumnCount()-1);
for (_c = 0;_c <= limitJ ;_c++) {
_valor = _iva.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_filand = (int) (_filand+1);
_celda_fact.InitializeText((int) (1),_filand,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
_celda_iva.InitializeText((int) (0),_filand,_iva.GetColumnName(_c));
_celda_iva.SetCellFormat(_resumen_fondo);
_hoja2.AddCell(_celda_iva.getObject());
 }
};
Double.parseDouble(_valor);
// Step back again so the USD debit note VAT sits beside the CRC values.
_filand = (int) (_filand-_iva.getColumnCount());
 }
};
_iva.Close();
_iva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._varglobals._bd_fact_getsqldatos(_ba).ExecQuery("select sum(IVA01*TipoCambio) As IVA01,sum(IVA02*TipoCambio) As IVA02,sum(IVA04*TipoCambio) As IVA04,sum(IVA08*TipoCambio) As IVA08,sum(IVA13*TipoCambio) As IVA13,sum(IVA0P5*TipoCambio) As IVA0P5 from devinfo where Moneda='USD' and TipoDocumento='NOTA DEBITO' and "+_clausulawhere2));
{
final int limitK = (int) (_iva.getRowCount()-1);
for (_r = 0;_r <= limitK ;_r++) {
_iva.setPosition(_r);
{
final int limitL = (int) (_iva.getColumnCount()-1);
for (_c = 0;_c <= limitL ;_c++) {
_valor = _iva.GetString2(_c);
if (_valor== null) { 
_valor = BA.NumberToString(0);};
_filand = (int) (_filand+1);
_celda_fact.InitializeText((int) (2),_filand,Common.NumberFormat2(Double.parseDouble(_valor),(int) (1),(int) (2),(int) (2),Common.True));
_celda_fact.SetCellFormat(_tot2);
_hoja2.AddCell(_celda_fact.getObject());
 }
};
Double.parseDouble(_valor);
 }
};
_iva.Close();
// These widths apply only to the sheet _hoja2 points at by now.
_hoja2.SetColumnWidth((int) (0),(int) (20));
_hoja2.SetColumnWidth((int) (1),(int) (30));
_hoja2.SetColumnWidth((int) (2),(int) (30));
// The workbook is written and closed before the path is built and before any copy is made for
// viewing or sharing.
_excel.Write();
_excel.Close();
// Built before the switch but returned only when _solorutayarchivo is true; otherwise the method
// returns an empty string after opening (0), sending (1) or doing nothing.
_ruta = mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta+"/"+_archivo+".xls";
if (_solorutayarchivo==Common.False) {
switch (BA.switchObjectToInt(_tipo,(int) (0),(int) (1),(int) (-1))) {
case 0: {
_abrirarchivo(_ba,mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,_archivo+".xls");
 break; }
case 1: {
_enviararchivo(_ba,mostCurrent._varglobals._getsafedir(_ba)+"/"+_carpeta,_archivo+".xls");
 break; }
default: {
 break; }
}
;
 }else {
if (true) return _ruta;
 };
return "";
}
/**
 * Shares a saved workbook through a send intent. As in _abrirarchivo, the file is first copied by
 * name into the provider's shared folder. The intent data comes from this module's _provider and
 * the stream extra from the provider held by _starter, both given the same file name. Always
 * returns an empty string.
 */
public static String  _enviararchivo(BA _ba,String _directorio,String _archivo) throws Exception{
IntentWrapper _ie = null;
File.Copy(_directorio,_archivo,_provider._sharedfolder,_archivo);
_ie = new IntentWrapper();
_ie.Initialize("android.intent.action.SEND","");
_provider._setfileuriasintentdata(_ie,_archivo);
_ie.SetType("application/vnd.ms-excel");
// EXTRA_STREAM carries the content URI of the copy so the receiving app can read it.
_ie.PutExtra("android.intent.extra.STREAM",(Object)(mostCurrent._starter._provider._getfileuri(_archivo)));
_ie.PutExtra("android.intent.extra.SUBJECT",(Object)("Envio"));
// FLAG_GRANT_READ_URI_PERMISSION
_ie.setFlags((int) (1));
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,_ie.getObject());
return "";
}
/**
 * Creates the module's provider and XUI objects. It must run before any other method here, because
 * the report builders call IsInitialized on _provider and would throw on null.
 */
public static String  _process_globals() throws Exception{
_provider = new tech.dravomex.fileprovider();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Turns on autosize for one column by reflection on the underlying sheet. It reads the column's
 * current view with getColumnView, sets autosize on it and stores it back with setColumnView, so
 * whatever else that view carried, such as a width set just before, is kept.
 */
public static String  _setautosize(BA _ba,int _index,WorkbookWrapper.WritableSheetWrapper _sheet) throws Exception{
JavaObject _j = null;
JavaObject _columnfrm = null;
_j = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sheet.getObject());
_columnfrm = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _j.RunMethod("getColumnView",new Object[]{(Object)(_index)}));
_columnfrm.RunMethod("setAutosize",new Object[]{(Object)(Common.True)});
_j.RunMethod("setColumnView",new Object[]{(Object)(_index),(Object)(_columnfrm.getObject())});
return "";
}
/**
 * Returns true only when the whole string matches the email pattern. The pattern is anchored at
 * both ends and made case-insensitive by (?i), so Find succeeds only on a full match. It requires
 * a local part of allowed characters in dot-separated runs, an @, at least one dot-ended domain
 * label and a last label of two or more characters.
 */
public static boolean  _validate_email(BA _ba,String _email) throws Exception{
Regex.MatcherWrapper _m = null;
_m = Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email);
if (_m.Find()==Common.False) {
if (true) return Common.False;
 }else {
if (true) return Common.True;
 };
return false;
}
}
