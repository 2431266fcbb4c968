/*
 * Lists validation records from the local SQL database in a grid and exports them to a spreadsheet
 * through the excelrapido helper. On page creation it loads the layout, sets the title and column
 * headers, and fills the grid. The filter button and Enter in the search box both rerun the same
 * query. The export runs as a resumable state machine: it builds a column map, a list of column
 * indexes to total and an SQL date filter, asks the user what to do in an async dialog, then hands
 * everything to the helper or stops.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class reportevalidaciones extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Each call to resume continues from the case held in state. Setting state to 12 and returning
	 * suspends the machine until the msgbox_result event resumes it with the dialog's answer in
	 * result[0].
	 */
	public static class ResumableSub_GenerarExcelValid extends BA.ResumableSub {
		public ResumableSub_GenerarExcelValid(reportevalidaciones parent) {
			this.parent = parent;
		}
		reportevalidaciones parent;
		/**
		 * These locals are fields so their values survive the suspension between case 0 and case
		 * 12.
		 */
		anywheresoftware.b4a.objects.collections.Map _mapcolumnas = null;
		anywheresoftware.b4a.objects.collections.List _listtotalizables = null;
		String _filtros = "";
		int _tipo = 0;
		int _result = 0;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			// Each case sets the next state and breaks out of the switch, so the loop keeps
			// stepping until a return, at state -1 or while waiting on the dialog.
			while (true) {
				switch (state) {
					case -1:
					return;

					case 0:
						this.state = 1;
						// crea el mapa de las columnas con la correspondencia de nombre en espanol
						_mapcolumnas = new anywheresoftware.b4a.objects.collections.Map();
						_mapcolumnas.Initialize();
						// Each value here equals its key, so every header keeps the table's own
						// column name.
						_mapcolumnas.Put((Object)("Fecha_Factura"),(Object)("Fecha_Factura"));
						_mapcolumnas.Put((Object)("Fecha"),(Object)("Fecha"));
						_mapcolumnas.Put((Object)("Proveedor"),(Object)("Proveedor"));
						_mapcolumnas.Put((Object)("Cedula"),(Object)("Cedula"));
						_mapcolumnas.Put((Object)("Consecutivo"),(Object)("Consecutivo"));
						_mapcolumnas.Put((Object)("Clave"),(Object)("Clave"));
						_mapcolumnas.Put((Object)("TipoDocumento"),(Object)("TipoDocumento"));
						_mapcolumnas.Put((Object)("Descuento"),(Object)("Descuento"));
						_mapcolumnas.Put((Object)("IV"),(Object)("IV"));
						_mapcolumnas.Put((Object)("Monto"),(Object)("Monto"));
						_mapcolumnas.Put((Object)("Moneda"),(Object)("Moneda"));
						_mapcolumnas.Put((Object)("Tipo_cambio"),(Object)("Tipo_cambio"));
						_mapcolumnas.Put((Object)("Estado"),(Object)("Estado"));
						_mapcolumnas.Put((Object)("Tipo"),(Object)("Tipo"));
						_mapcolumnas.Put((Object)("Dias_credito"),(Object)("Dias_credito"));
						_mapcolumnas.Put((Object)("Movimiento"),(Object)("Movimiento"));
						_mapcolumnas.Put((Object)("GravadoDescuento"),(Object)("GravadoDescuento"));
						_mapcolumnas.Put((Object)("GravadoTotal"),(Object)("GravadoTotal"));
						_mapcolumnas.Put((Object)("ExentoDescuento"),(Object)("ExentoDescuento"));
						_mapcolumnas.Put((Object)("ExentoTotal"),(Object)("ExentoTotal"));
						_mapcolumnas.Put((Object)("IVA1"),(Object)("IVA1"));
						_mapcolumnas.Put((Object)("IVA2"),(Object)("IVA2"));
						_mapcolumnas.Put((Object)("IVA4"),(Object)("IVA4"));
						_mapcolumnas.Put((Object)("IVA8"),(Object)("IVA8"));
						_mapcolumnas.Put((Object)("IVA13"),(Object)("IVA13"));
						_mapcolumnas.Put((Object)("T1"),(Object)("T1"));
						_mapcolumnas.Put((Object)("T2"),(Object)("T2"));
						_mapcolumnas.Put((Object)("T4"),(Object)("T4"));
						_mapcolumnas.Put((Object)("T8"),(Object)("T8"));
						_mapcolumnas.Put((Object)("T13"),(Object)("T13"));
						_mapcolumnas.Put((Object)("IVA05"),(Object)("IVA05"));
						_mapcolumnas.Put((Object)("T05"),(Object)("T05"));
						_mapcolumnas.Put((Object)("CondicionVenta"),(Object)("CondicionVenta"));
						// Indica en cuales columnas debe aplicar la totalizacion
						_listtotalizables = new anywheresoftware.b4a.objects.collections.List();
						_listtotalizables.Initialize();
						// Counted from zero in the map's insertion order, these indexes are
						// Descuento, IV, Monto and GravadoDescuento through T05, which leaves the
						// text columns and CondicionVenta out.
						_listtotalizables.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{7,8,9,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31}));
						// The dates are written as quoted literals in whatever DateTime format is
						// current. _recargargridvalidaciones sets that format to yyyy-MM-dd, and
						// page creation runs it before the export button can be used.
						_filtros = " Fecha_Factura between '"+parent.__c.DateTime.Date(parent._txt_desde._getdate())+"' and '"+parent.__c.DateTime.Date(parent._txt_hasta._getdate())+"'";
						// Tipo: Abrir, Enviar o cancelar
						_tipo = 0;
						// The positive button is Abrir, the cancel button is Cancelar and the
						// negative button is Enviar. The final false makes the dialog not
						// cancelable.
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea realizar con el reporte?"),BA.ObjectToCharSequence("Validaciones"),"Abrir","Cancelar","Enviar",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null)),ba,false);
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 12;
						return;
					case 12:
						this.state = 1;
						_result = (int) result[0];
						;
						this.state = 8;
						// switchObjectToInt maps Positive, Negative and Cancel to 0, 1 and 2. Any
						// other value matches no case, so state stays 8 with _tipo still 0, which
						// opens the report.
						switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Positive,parent._xui.DialogResponse_Negative,parent._xui.DialogResponse_Cancel)) {
							case 0: {
								this.state = 3;
								break;
							}
							case 1: {
								this.state = 5;
								break;
							}
							case 2: {
								this.state = 7;
								break;
							}
						}
						;
						break;
					// Each of the three cases stores the chosen mode and falls through to case 8
					// on the next loop pass, for example Enviar giving _tipo 1.
					case 3:
						this.state = 8;
						// Abrir
						_tipo = (int) (0);
						if (true) break;
					case 5:
						this.state = 8;
						// Enviar
						_tipo = (int) (1);
						if (true) break;
					case 7:
						this.state = 8;
						// Cancelar
						_tipo = (int) (-1);
						if (true) break;
					case 8:
						this.state = 11;
						// Only modes 0 and 1 reach the export in case 10. Cancel (-1) goes
						// straight to case 11 and ends.
						if (_tipo>-1) { 
							this.state = 10;
						}
						;
						if (true) break;
					case 10:
						this.state = 11;
						// Recibe: mapa de equivalencia por columna, lista de totalizables si desea sumar las columnas indica en cuales, y los filtros de SQL
						parent._excelrapido._crearexcelbasico(ba,"ReporteValidaciones","Validaciones",_mapcolumnas,"validaciones",_listtotalizables,_filtros,anywheresoftware.b4a.keywords.Common.False,_tipo);
						if (true) break;

					case 11:
						// State -1 makes the next loop pass return, ending the machine.
						this.state = -1;
						;
						if (true) break;
				}
			}
		}
	}
/**
 * Static cache of sub names to methods, shared by every instance. It is filled once, on the first
 * initialize.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Its column headers are set in _b4xpage_created and its rows in _recargargridvalidaciones.
 */
public b4a.example.flexgrid _gridvalidaciones = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_busqueda_factura = null;
public tech.dravomex.anotherdatepicker _txt_hasta = null;
public tech.dravomex.anotherdatepicker _txt_desde = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_filtrar = null;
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
 * The BA is created only once per instance. Then _class_globals runs, by reflection in shell mode
 * and by raiseEvent2 otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "tech.dravomex.reportevalidaciones");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", tech.dravomex.reportevalidaciones.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Sender is stored before dispatch. Only B4XPAGE_CREATED is dispatched directly, and any other
 * name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * The layout load must come before the grid and button calls below, and the grid is filled only
 * after the headers are set.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("validaciones_reporte",ba);
_b4xpages._settitle(ba,this,"Reporte de Validaciones");
// These 15 headers match, in order, the 15 values each row gets in _recargargridvalidaciones.
_gridvalidaciones._setcolsname(new String[]{"Fecha Valida","Fecha Factura","Proveedor","Cedula","Consecutivo","TipoDocumento","Monto","Descuento","IV","Moneda","Tipo_cambio","Estado","Tipo","Dias_credito","Movimiento"});
_btn_filtrar.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Filtrar",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf002)))).getObject()));
_recargargridvalidaciones();
return "";
}
public String  _btn_excel_click() throws Exception{
_generarexcelvalid();
return "";
}
/**
 * Column 0 is set to width 0 after the three widths of 100, 100 and 175 dip, so the hide overrides
 * its 100. This only happens on filter clicks, not on the first load.
 */
public String  _btn_filtrar_click() throws Exception{
_recargargridvalidaciones();
_gridvalidaciones._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175))});
// Oculta la primera columna
_gridvalidaciones._setcolwidth((int) (0),(int) (0));
return "";
}
/**
 * Creates fresh wrappers for the views and the XUI helper used by this page.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_gridvalidaciones = new b4a.example.flexgrid();
_txt_busqueda_factura = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_hasta = new tech.dravomex.anotherdatepicker();
_txt_desde = new tech.dravomex.anotherdatepicker();
_btn_filtrar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * resume runs until the dialog suspends it, so this returns before the user answers and before any
 * export.
 */
public void  _generarexcelvalid() throws Exception{
ResumableSub_GenerarExcelValid rsub = new ResumableSub_GenerarExcelValid(this);
rsub.resume(ba, null);
}
/**
 * Selects the clicked row and ignores the column.
 */
public String  _gridvalidaciones_cellclick(int _row,int _col) throws Exception{
_gridvalidaciones._selectrow(_row);
return "";
}
public Object _initialize(anywheresoftware.b4a.BA _ba) throws Exception {
innerInitialize(_ba);
return this;
}
public String  _recargargridvalidaciones() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _recordset1 = null;
anywheresoftware.b4a.sql.SQL _sql = null;
int _i = 0;
_gridvalidaciones._clearrows();
_recordset1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This sets the date format for the whole app. The query's text comparison of dates assumes
// Fecha_Factura is stored in the same yyyy-MM-dd form, which sorts chronologically.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_sql = _varglobals._bd_getsqldatos(ba);
// Busca por proveedor o cedula dentro del rango de fechas, o por consecutivo
_recordset1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery2("select * from validaciones where ((Proveedor like ?  or Cedula = ?) and Fecha_Factura between ? and ? ) or Consecutivo = ? order by ROWID limit 1000", new String[]{"%"+_txt_busqueda_factura.getText()+"%",_txt_busqueda_factura.getText(),anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate()),anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate()),_txt_busqueda_factura.getText()}));
{
final int step23 = 1;
// With zero rows the limit is -1 and the loop body never runs.
final int limit23 = (int) (_recordset1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_recordset1.setPosition(_i);
// Monto, Descuento and IV must hold numbers, because null or non-numeric text makes parseDouble
// throw. NumberFormat2 keeps at least one integer digit, up to two decimals and grouping, so
// 1234.50 shows as 1,234.5 and 7 as 7.
_gridvalidaciones._addrow(new String[]{_recordset1.GetString("Fecha"),_recordset1.GetString("Fecha_Factura"),_recordset1.GetString("Proveedor"),_recordset1.GetString("Cedula"),_recordset1.GetString("Consecutivo"),_recordset1.GetString("TipoDocumento"),anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_recordset1.GetString("Monto")),1,2,0,true),anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_recordset1.GetString("Descuento")),1,2,0,true),anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_recordset1.GetString("IV")),1,2,0,true),_recordset1.GetString("Moneda"),_recordset1.GetString("Tipo_cambio"),_recordset1.GetString("Estado"),_recordset1.GetString("Tipo"),_recordset1.GetString("Dias_credito"),_recordset1.GetString("Movimiento")},anywheresoftware.b4a.keywords.Common.True);
 }
};
// The cursor is closed only after every row has been copied into the grid.
_recordset1.Close();
return "";
}
/**
 * The reload uses the text before it is cleared, so a later filter click searches with empty text
 * and lists everything in the date range.
 */
public String  _txt_busqueda_factura_enterpressed() throws Exception{
_recargargridvalidaciones();
_txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Empty, so changing a date does not refresh the grid until the filter, Enter or page creation
 * runs.
 */
public String  _txt_desde_datechanged(long _millis) throws Exception{
return "";
}
public String  _txt_hasta_datechanged(long _millis) throws Exception{
return "";
}
/**
 * The export dialog's answer reaches the waiting state machine through WaitFor. This body does
 * nothing with it.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
