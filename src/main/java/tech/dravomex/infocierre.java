/*
 * Shows a cash register closing report page that lists rows of the caja table in a grid and lets
 * the user filter, pick and print one. _initialize sets up the BA context and runs _class_globals
 * to create the view fields. When the page is created, the layout is loaded and the grid is filled
 * by _recargargridcierres, which queries caja by start date range and a text match on Caja. A cell
 * click stores the row's Caja value in _cierre, and the print button sends that value to the
 * shared printing routine. The filter button and the Enter key in the search box both reload the
 * grid.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class infocierre extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so the sub lookup table is loaded on the first instance only and then shared by all
	 * instances.
	 */
	private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, but class globals are re-run on every
        // initialize, resetting all view fields and _cierre.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.infocierre");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", infocierre.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.flexgrid _gridcierres = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_busqueda_factura = null;
public tech.dravomex.anotherdatepicker _txt_hasta = null;
public tech.dravomex.anotherdatepicker _txt_desde = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_filtrar = null;
/**
 * Caja value of the selected row; 0 means no row has been picked.
 */
public int _cierre = 0;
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
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("reporte_cierres",ba);
_b4xpages._settitle(ba,this,"Reporte de Caja");
_gridcierres._setcolsname(new String[]{"Caja","Inicio","Fin","Hora Inicio","Hora Cierre","Monto Inicial","Monto Cierre"});
// The button caption is built from the word "Filtrar" combined with a character passed through
// _createcs.
_btn_filtrar.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Filtrar",BA.ObjectToString(__c.Chr((int) (0xf002)))).getObject()));
_recargargridcierres();
return "";
}
public String  _btn_excel_click() throws Exception{
_generarexcelvalid();
return "";
}
public String  _btn_filtrar_click() throws Exception{
_recargargridcierres();
// Only three widths are set, then column 0 (Caja) is set to zero width, hiding it after the first
// filter while it still supplies the value on cell click.
_gridcierres._setcolswidth(new int[]{__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (175))});
_gridcierres._setcolwidth((int) (0),(int) (0));
return "";
}
public String  _btn_imprimir_click() throws Exception{
// Printing is skipped until a row has been clicked.
if (_cierre!=0) { 
_subscomunes._impresora_imprimir(ba,"Cierre",BA.NumberToString(_cierre),__c.False);
 };
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_gridcierres = new b4a.example.flexgrid();
_txt_busqueda_factura = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_hasta = new tech.dravomex.anotherdatepicker();
_txt_desde = new tech.dravomex.anotherdatepicker();
_btn_filtrar = new anywheresoftware.b4a.objects.ButtonWrapper();
_cierre = 0;
return "";
}
public String  _generarexcelvalid() throws Exception{
return "";
}
public String  _gridcierres_cellclick(int _row,int _column) throws Exception{
// Any column in the row selects it, but the value always comes from column 0.
_gridcierres._selectrow(_row);
_cierre = (int) (BA.ObjectToNumber(_gridcierres._getcellvalue(_row,(int) (0))));
return "";
}
public Object _initialize(BA ba) throws Exception {
    innerInitialize(ba);
    return this;
}
public String  _recargargridcierres() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _j = 0;
_gridcierres._clearrows();
// This sets the DateTime date format for the whole process, so both bounds are rendered as
// year-month-day text for comparison with Inicio.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// BETWEEN includes both ends, and the search text is wrapped in % signs, so "3" matches Caja
// values such as "3" or "13", and empty text matches all rows.
_c.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("select * from caja where Inicio between ? and ? and Caja like ?",new String[]{anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate()),anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate()),"%"+_txt_busqueda_factura.getText()+"%"})));
{
final int step10 = 1;
// With zero rows the limit is -1 and the loop body never runs.
final int limit10 = (int) (_c.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= limit10 ;_j = _j + step10 ) {
_c.setPosition(_j);
_gridcierres._addrow((Object[])(new String[]{_c.GetString("Caja"),_c.GetString("Inicio"),_c.GetString("Fin"),_c.GetString("HoraInicio"),_c.GetString("HoraCierre"),_c.GetString("Monto"),_c.GetString("MontoCierre")}),anywheresoftware.b4a.keywords.Common.True);
 }
};
_c.Close();
return "";
}
public String  _txt_busqueda_factura_enterpressed() throws Exception{
_recargargridcierres();
// The box is cleared after the reload, so the next reload matches every Caja value.
_txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
return "";
}
public String  _txt_desde_datechanged(long _date1) throws Exception{
return "";
}
public String  _txt_hasta_datechanged(long _date1) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
 // Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
 if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
  return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
 }
return BA.SubDelegator.SubNotFound;
}
}
