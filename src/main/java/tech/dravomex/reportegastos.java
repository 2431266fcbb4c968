/*
 * Shows a page of expense records from the gastos table for a date range and a search text, with
 * per-category totals, deletion of manual entries and export to a spreadsheet. When the page
 * appears, _btn_filtrar_click refills the grid, the category list and the total label from the
 * database. Tapping a grid cell copies that row into _rowdata, and the delete flow reads Origen,
 * Cedula and Factura from it. Deleting and exporting run as resumable state machines that pause at
 * each message box and continue when msgbox_result arrives. _initialize must run first, because it
 * creates the BA instance every other method passes on.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

public class reportegastos extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance; it is filled from the first instance's class on its first
     * initialization and reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ButtonWrapper _btn_filtrar = null;
    public PanelWrapper _pn_pago = null;
    public ButtonWrapper _btn_anular = null;
    public anotherdatepicker _txt_desde = null;
    public anotherdatepicker _txt_hasta = null;
    public flexgrid _fg_gastos = null;
    public ButtonWrapper _btn_reimprimir = null;
    public EditTextWrapper _txt_busqueda_factura = null;
    /**
     * Values of the grid row the user last tapped, in the column order used by _addrow; it is
     * empty when nothing is selected or right after a deletion.
     */
    public Object[] _rowdata = null;
    public PanelWrapper _pn_gastos = null;
    public ListViewWrapper _lv_gastos = null;
    public LabelWrapper _lb_total = null;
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
	 * Creates the BA context only on the first call, so calling it again keeps the existing
	 * context and only reruns class_globals.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "tech.dravomex.reportegastos");
			// Method lookup is done once per class, and later instances receive the cached map
			// through the BA constructor.
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
		// Both branches run _class_globals: directly by reflection in shell mode, otherwise as a
		// raised event.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", tech.dravomex.reportegastos.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

/**
 * Builds the export column map and filter, asks whether to open, send or cancel, then hands
 * everything to _crearexcelbasico. Each case sets the next state and breaks out of the switch, and
 * the while loop then runs that state. A WaitFor returns from resume, and the message box result
 * re-enters it in the state set just before returning.
 */
public static class ResumableSub_GenerarExcelGastos extends BA.ResumableSub {
public ResumableSub_GenerarExcelGastos(tech.dravomex.reportegastos parent) {
this.parent = parent;
}
tech.dravomex.reportegastos parent;
Map _mapcolumnas;
List _listtotalizables;
/**
 * SQL condition passed to the exporter; it combines the search text with the selected date range.
 */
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
_mapcolumnas = new Map();
_mapcolumnas.Initialize();
_mapcolumnas.Put((Object)("Factura"),(Object)("Factura"));
_mapcolumnas.Put((Object)("Cedula"),(Object)("Cedula"));
_mapcolumnas.Put((Object)("Proveedor"),(Object)("Proveedor"));
_mapcolumnas.Put((Object)("Fecha"),(Object)("Fecha"));
_mapcolumnas.Put((Object)("Detalle"),(Object)("Detalle"));
_mapcolumnas.Put((Object)("IVA*TipoCambio"),(Object)("IVA"));
_mapcolumnas.Put((Object)("Descuento*TipoCambio"),(Object)("Descuento"));
_mapcolumnas.Put((Object)("Monto*TipoCambio"),(Object)("Monto"));
_mapcolumnas.Put((Object)("Categoria"),(Object)("Categoria"));
_mapcolumnas.Put((Object)("Origen"),(Object)("Origen"));
if (true) break;

// Clave and Consecutivo are added only when _simplificado is False; in simplified mode state 3 is
// skipped.
case 1:
this.state = 4;
if (parent._varglobals._simplificado ==anywheresoftware.b4a.keywords.Common.False) { 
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
// With the Map kept in insertion order, indices 5, 6 and 7 line up with the IVA, Descuento and
// Monto entries above.
_listtotalizables.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (5),(int) (6),(int) (7)}));
_filtros = "";
// quotes in the search text are doubled so the filter stays a single SQL literal
_filtros = "((Cedula like '%"+parent._txt_busqueda_factura.getText().replace("'", "''")+"%'  or Proveedor like '%"+parent._txt_busqueda_factura.getText().replace("'", "''")+"%') And Fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_hasta._getdate())+"')";
_tipo = (int) (0);
// Abrir is the positive button, Cancelar the cancel button and Enviar the negative button, so the
// dialog codes map to those actions.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Que desea realizar con el reporte?"),BA.ObjectToCharSequence("Reporte Gastos"),"Abrir","Cancelar","Enviar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),ba,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
// result[0] holds the dialog response delivered when resume is re-entered after the WaitFor.
case 16:
this.state = 5;
_result = (Integer) result[0];
;
if (true) break;

case 5:
// tipo: 0 opens the report, 1 sends it, -1 cancels
this.state = 12;
// switchObjectToInt returns 0, 1 or 2 for positive, negative or cancel. Abrir therefore leads to
// state 7, Enviar to 9 and Cancelar to 11. Any other value leaves state 12 with _tipo still 0.
switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Positive ,parent._xui.DialogResponse_Negative ,parent._xui.DialogResponse_Cancel )) {
case 0: {
this.state = 7;
continue;
}
case 1: {
this.state = 9;
continue;
}
case 2: {
this.state = 11;
continue;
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
// A cancelled dialog ends the routine without creating a file.
if (_tipo!=-1) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// The export's date bounds come from DateTime.Date, so they use the format last set by
// _btn_filtrar_click.
parent._excelrapido._crearexcelbasico(ba,"ReporteGastos","Gastos",_mapcolumnas,"gastos",_listtotalizables,_filtros,parent.__c.False,_tipo);
 if (true) break;

case 15:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Checks that a row is selected and that it was entered manually, asks for confirmation, deletes
 * it, then refreshes the page. Each message box suspends the routine until msgbox_result resumes
 * it.
 */
public static class ResumableSub_btn_anular_Click extends BA.ResumableSub {
public ResumableSub_btn_anular_Click(tech.dravomex.reportegastos parent) {
this.parent = parent;
}
tech.dravomex.reportegastos parent;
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
this.state = 16;
// An empty _rowdata means no row is selected, which leads to the warning in state 15.
if (parent._rowdata.length>0) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// only manually entered expenses may be deleted
this.state = 13;
if ((parent._rowdata[(int) (7)]).equals((Object)("Manual")) == false) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("El gasto debe ser manual para ser eliminado"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 13;
;
 if (true) break;

case 8:
this.state = 9;
// The buttons are Si (positive), Cancelar and No, and only Si leads to the delete.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Desea eliminar este gasto?"),BA.ObjectToCharSequence("Eliminar"),"Si","Cancelar","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),ba,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 9;
_result = (Integer) result[0];
;
if (true) break;

case 9:
this.state = 12;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
// Rows are matched on Cedula (index 2) and Factura (index 1), so every stored expense sharing that
// pair is removed.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("delete from gastos where Cedula=? and Factura=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(parent._rowdata[(int) (2)]),BA.ObjectToString(parent._rowdata[(int) (1)])}));
// Clearing the selection makes a second press show the selection warning instead of deleting
// again.
parent._rowdata = new Object[(int) (0)];
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Gasto Eliminado"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 12;
;
// The refresh waits until the confirmation box is dismissed, so the grid still shows the deleted
// row until then.
parent._btn_filtrar_click();
 if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Debe Seleccionar un Gasto"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 16;
;
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Reloads the data each time the page is shown, and this also sets the date format the export
 * relies on.
 */
public String  _b4xpage_appear() throws Exception{
_btn_filtrar_click();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _vw) throws Exception{
_root = _vw;
_vw.LoadLayout("informe_gastos",ba);
// Eight column names are set here, and the indices read from _rowdata elsewhere follow this order.
_fg_gastos._setcolsname(new String[]{"Fecha","Factura","Cedula","Proveedor","Detalle","Monto","Categoria","Origen"});
_fg_gastos._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))});
_fg_gastos._setcolstype(new int[]{_fg_gastos._typestring ,_fg_gastos._typestring ,_fg_gastos._typestring ,_fg_gastos._typestring ,_fg_gastos._typestring ,_fg_gastos._typestring ,_fg_gastos._typestring ,_fg_gastos._typestring });
_fg_gastos._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
_b4xpages._settitle(ba,this,"Reporte de Gastos");
return "";
}
public String  _btn_agregar_click() throws Exception{
_b4xpages._showpage(ba,"Gastos");
return "";
}
/**
 * Starts the delete flow, which returns at its first message box and finishes later through
 * resume.
 */
public void  _btn_anular_click() throws Exception{
ResumableSub_btn_anular_Click rsub = new ResumableSub_btn_anular_Click(this);
rsub.resume(ba, null);
}
public String  _btn_exportar_click() throws Exception{
_generarexcelgastos();
return "";
}
/**
 * Rebuilds the grid from rows whose date is in range and whose Cedula equals the search text or
 * whose Proveedor contains it. It then rebuilds the per-category list and the total label. With an
 * empty search text, Cedula='' or Proveedor like '%%' matches every row with a non-null Proveedor.
 */
public String  _btn_filtrar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mostrar = null;
double _m = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _sumag = null;
double _total = 0;
_lv_gastos.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lv_gastos.getTwoLinesLayout().Label.setTextSize((float) (14));
_lv_gastos.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_fg_gastos._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))});
_fg_gastos._clearrows();
_mostrar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This format is global, so every later DateTime.Date call, including the export filter, produces
// yyyy-MM-dd text such as 2024-03-05 for comparison with the stored Fecha.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_mostrar = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_mostrar, _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from gastos where fecha between ? and ? and (Cedula=? or Proveedor like ?)", new String[]{anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate()),anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate()),_txt_busqueda_factura.getText(),"%"+_txt_busqueda_factura.getText()+"%"}));
{
final int step10 = 1;
// With zero rows the limit is -1, so the loop body never runs and the grid stays empty.
final int limit10 = (int) (_mostrar.getRowCount()-1);
for (int _x = (int) (0); (step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10); _x = ((int)(0 + _x + step10))) {
_mostrar.setPosition(_x);
// A null or non-numeric Monto or TipoCambio makes parseDouble throw, which stops the refresh
// partway through.
_m = (double)(Double.parseDouble(_mostrar.GetString("Monto")));
// Amounts are multiplied by the stored exchange rate, as in the totals and the export
_m = (double) (_m*(Double.parseDouble(_mostrar.GetString("TipoCambio"))));
// Formatted with at most two decimals and no grouping: Monto 100 at TipoCambio 540.255 gives
// 54025.5.
_fg_gastos._addrow(new Object[]{(Object)(_mostrar.GetString("Fecha")),(Object)(_mostrar.GetString("Factura")),(Object)(_mostrar.GetString("Cedula")),(Object)(_mostrar.GetString("Proveedor")),(Object)(_mostrar.GetString("Detalle")),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_m,(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False)),(Object)(_mostrar.GetString("Categoria")),(Object)(_mostrar.GetString("Origen"))},__c.True);
 }
};
_mostrar.Close();
_sumag = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The totals are grouped by category and limited by the date range only, so the search text does
// not narrow them.
_sumag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_sumag, _varglobals._bd_getsqldatos(ba).ExecQuery("select Categoria,Sum(Monto*TipoCambio) as Monto from gastos where fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate())+"' group by Categoria"));
_lv_gastos.Clear();
_total = 0;
{
final int step24 = 1;
final int limit24 = (int) (_sumag.getRowCount()-1);
for (int _x = (int) (0); (step24 > 0 && _x <= limit24) || (step24 < 0 && _x >= limit24); _x = ((int)(0 + _x + step24))) {
_sumag.setPosition(_x);
_lv_gastos.AddTwoLines(BA.ObjectToCharSequence(_sumag.GetString("Categoria")),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_sumag.GetString("Monto")),(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
// The label total is the sum of the category sums. For example, 1000 and 250.5 give 1250.5, shown
// with grouping as 1,250.5.
_total = _total+(double)(Double.parseDouble(_sumag.GetString("Monto")));
 }
};
_lb_total.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_total,(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
_sumag.Close();
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_btn_filtrar = new anywheresoftware.b4a.objects.ButtonWrapper();
_pn_pago = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_anular = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_desde = new tech.dravomex.anotherdatepicker();
_txt_hasta = new tech.dravomex.anotherdatepicker();
_fg_gastos = new b4a.example.flexgrid();
_btn_reimprimir = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_busqueda_factura = new anywheresoftware.b4a.objects.EditTextWrapper();
// The selection starts as an empty array, so the fill loop below does nothing.
_rowdata = new Object[(int) (0)];
{
int d0 = _rowdata.length;
for (int i0 = 0;i0 < d0;i0++) {
_rowdata[i0] = new Object();
}
}
;
_pn_gastos = new anywheresoftware.b4a.objects.PanelWrapper();
_lv_gastos = new anywheresoftware.b4a.objects.ListViewWrapper();
_lb_total = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Selects the tapped row and keeps its values for the delete button.
 */
public String  _fg_gastos_cellclick(int _row,int _column) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5139919361",BA.NumberToString(_row),0);
_fg_gastos._selectrow(_row);
_rowdata = _fg_gastos._getcellrow(_row);
return "";
}
public void  _generarexcelgastos() throws Exception{
ResumableSub_GenerarExcelGastos rsub = new ResumableSub_GenerarExcelGastos(this);
rsub.resume(ba, null);
}
public Object  _initialize(BA _bmainpage) throws Exception{
innerInitialize(_bmainpage);
return this;
}
/**
 * The refresh runs before the box is cleared, so the grid keeps the filtered result. A later
 * refresh, such as after a delete, searches with empty text.
 */
public String  _txt_busqueda_factura_enterpressed() throws Exception{
_btn_filtrar_click();
_txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Changing either date does not reload anything; the new range applies on the next filter, appear
 * or export.
 */
public String  _txt_desde_datechanged(long _date) throws Exception{
return "";
}
public String  _txt_hasta_datechanged(long _date) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
// Every other name is reported as not found here.
return BA.SubDelegator.SubNotFound;
}
/**
 * Event name the WaitFor calls above wait on; its own body does nothing.
 */
public void  _msgbox_result() throws Exception{
}
}
