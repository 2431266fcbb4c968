/*
 * Lists stock movement records from the kardex table in a twelve-column grid, filtered by search
 * text, a number matched against Detalle and a date range taken from two pickers. When the page is
 * created it sets up the columns and fills the grid. It reloads again when the page appears and
 * when the filter button is clicked. Editing the fields or changing a date does nothing until one
 * of those reloads.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class kardex extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance; loaded by the first instance and reused after.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui;

public anywheresoftware.b4a.objects.EditTextWrapper _txt_buscador_numero;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_buscador;
public b4a.example.flexgrid _gridkardex;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_filtrar;
public anotherdatepicker _txt_desde;
public anotherdatepicker _txt_hasta;
public dateutils _dateutils;
public tech.dravomex.main _main;
public tech.dravomex.subscomunes _subscomunes;
public tech.dravomex.varglobals _varglobals;
public tech.dravomex.excelrapido _excelrapido;
public tech.dravomex.mailparserxml _mailparserxml;
public tech.dravomex.starter _starter;
public tech.dravomex.b4xpages _b4xpages;
public tech.dravomex.b4xcollections _b4xcollections;
public tech.dravomex.httputils2service _httputils2service;
public tech.dravomex.situacioncomprobante _situacioncomprobante;
public tech.dravomex.tipocodigo _tipocodigo;
public tech.dravomex.tipocomprobante _tipocomprobante;
public tech.dravomex.tipodocumentoreferencia _tipodocumentoreferencia;
public tech.dravomex.tipoexoneracion _tipoexoneracion;
public tech.dravomex.tipoidentificacion _tipoidentificacion;
public tech.dravomex.tipoimpuesto _tipoimpuesto;
public tech.dravomex.tipolinea _tipolinea;
public tech.dravomex.tipomensaje _tipomensaje;
public tech.dravomex.tipootroscargos _tipootroscargos;
public tech.dravomex.validatedata _validatedata;
public tech.dravomex.codigoreferencia _codigoreferencia;
public tech.dravomex.codigosdescuento _codigosdescuento;
public tech.dravomex.codigotarifa _codigotarifa;
public tech.dravomex.codinstitucionexo _codinstitucionexo;
public tech.dravomex.condicionpago _condicionpago;
public tech.dravomex.condicionventa _condicionventa;
public tech.dravomex.errorhandler _errorhandler;
public tech.dravomex.factoresiva _factoresiva;
public tech.dravomex.fomafarmaceutica _fomafarmaceutica;
public tech.dravomex.gessaref _gessaref;
public tech.dravomex.mediopago _mediopago;
public tech.dravomex.xuiviewsutils _xuiviewsutils;

public anywheresoftware.b4a.keywords.Common __c;

    /**
     * Creates the BA only once per instance, fills htSubs on the first instance, then runs
     * _class_globals by reflection in shell mode or as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.kardex");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", kardex.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Sets names, widths and alignment for the twelve columns; called from _b4xpage_created before
     * the first load.
     */
    public String  _agregarestilos() throws Exception{
_gridkardex._setcolsname(new String[]{"Fecha","Hora","Cod","Descripcion","Antes","Cantidad","Despues","Tipo","Modulo","Detalle","Cedula","Cliente"});
// Descripcion gets 75%x less 650 dip; on a view 1600 px wide at scale 1 that is 1200 - 650 = 550
// px.
_gridkardex._setcolswidth(new int[]{__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (150)),(int) (__c.PerXToCurrent((float) (75),ba)-__c.DipToCurrent((int) (650))),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (150)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100))});
_gridkardex._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
return "";
}
public String  _b4xpage_appear() throws Exception{
_recargargridkardex();
return "";
}
/**
 * Loads the kardex layout, styles the grid and fills it once with the current field values.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("kardex",ba);
_agregarestilos();
_recargargridkardex();
return "";
}
/**
 * Applies whatever text, number and dates are in the fields at the moment of the click.
 */
public String  _btn_filtrar_click() throws Exception{
_recargargridkardex();
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_txt_buscador_numero = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_buscador = new anywheresoftware.b4a.objects.EditTextWrapper();
_gridkardex = new b4a.example.flexgrid();
_txt_desde = new anotherdatepicker();
_txt_hasta = new anotherdatepicker();
_btn_filtrar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Empty, unlike the inventory page: a click does not select the row.
 */
public String  _gridkardex_cellclick(int _row,int _column) throws Exception{
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Clears the grid, reads up to 1000 matching movements in ROWID order and adds one grid row for
 * each; the cursor is closed after the loop.
 */
public String  _recargargridkardex() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_gridkardex._clearrows();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Must come before the query: DateTime.Date formats both picker dates with this pattern to build
// the BETWEEN bounds. The format is shared, so it stays set afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// BETWEEN includes both ends, so equal Desde and Hasta select a single day. The text matches part
// of Descripcion or equals Cod, and Detalle equals the number field unless that field is empty.
// Empty text gives '%%', which matches any non-null Descripcion.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select * from kardex where ((Descripcion like ? or Cod = ?) and (Detalle=? or ?='')) and Fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate())+"'   order by ROWID limit 1000", new String[]{"%"+_txt_buscador.getText()+"%", _txt_buscador.getText(), _txt_buscador_numero.getText(), _txt_buscador_numero.getText()})));
_i = 0;
{
final int step11 = 1;
// No match gives a limit of -1, so the loop never runs and the grid stays empty.
final int limit11 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))) {
_rs.setPosition(_i);
// StockAnterior fills the Antes column and StockFinal the Despues column; the other fields keep
// their own names.
_gridkardex._addrow(new Object[]{(Object)(_rs.GetString("Fecha")),(Object)(_rs.GetString("Hora")),(Object)(_rs.GetString("Cod")),(Object)(_rs.GetString("Descripcion")),(Object)(_rs.GetString("StockAnterior")),(Object)(_rs.GetString("Cantidad")),(Object)(_rs.GetString("StockFinal")),(Object)(_rs.GetString("Tipo")),(Object)(_rs.GetString("Modulo")),(Object)(_rs.GetString("Detalle")),(Object)(_rs.GetString("Cedula")),(Object)(_rs.GetString("Cliente"))},__c.True);
 }
};
_rs.Close();
return "";
}
/**
 * Date changes do not reload; the new range takes effect on the next filter click or appear.
 */
public String  _txt_desde_datechanged(long _date) throws Exception{
return "";
}
public String  _txt_hasta_datechanged(long _date) throws Exception{
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched directly; any other name returns SubNotFound.
 */
@Override
public Object callSub(String methodName, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(methodName, "B4XPAGE_CREATED")) {
        return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper)(args[0]));
    }
    return BA.SubDelegator.SubNotFound;
}
}
