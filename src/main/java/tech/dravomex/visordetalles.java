/*
 * Page that shows rows from a database table in a flexgrid. The page framework calls _initialize,
 * which runs class_globals to create fresh root, xui and grid objects; _b4xpage_created then takes
 * over the root view it is given and loads the "visordetalles" layout. Each time the page appears,
 * it reads the table name, column array and filter from the shared varglobals._datosvisor map and
 * passes them to _verdetalle, which queries the database and fills the grid. The page then
 * reinitializes the map, so the caller must fill it again before every showing.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class visordetalles extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static and shared by all instances: the first instance fills it by scanning this class's
 * methods, and later instances reuse that table.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public flexgrid _griddetalles = null;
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

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so calling _initialize again keeps the same BA
        // and the same sub table.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.visordetalles");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode, _class_globals is called directly through reflection; otherwise it is
        // raised as the "class_globals" event. Either path ends up creating fresh _root, _xui and
        // _griddetalles objects.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", tech.dravomex.visordetalles.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public String  _b4xpage_created(B4XViewWrapper _root_1) throws Exception{
_root = _root_1;
_root.LoadLayout("visordetalles", ba);
return "";
}
public String  _b4xpage_appear() throws Exception{
String[] _p = null;
// The "Columnas" entry must hold a String array; its length decides how many columns are sized,
// selected and copied per row.
_p = (String[]) (varglobals._datosvisor.Get("Columnas"));
_verdetalle(BA.ObjectToString(varglobals._datosvisor.Get("Tabla")),_p,BA.ObjectToString(varglobals._datosvisor.Get("Filtro")));
// Initializing the map clears it after use, so a later appear with no freshly stored values would
// find no Tabla, Columnas or Filtro entries.
varglobals._datosvisor.Initialize();
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_griddetalles = new flexgrid();
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Sets the grid headers and widths, builds a select over the requested columns, runs it against
 * the data database and copies every result row into the grid.
 */
public String  _verdetalle(String _tabladetalle,String[] _columnas,String _filtro) throws Exception{
SQL.CursorWrapper _cur = null;
String _lista = "";
String[] _fila = null;
int _i = 0;
int _t = 0;
_cur = new SQL.CursorWrapper();
_lista = "";
_griddetalles._setcolsname(_columnas);
{
final int step12 = 1;
final int limit12 = (int) (_columnas.length-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
// Every requested column gets 175 dip, which DipToCurrent scales to pixels for the screen's
// density.
_griddetalles._setcolwidth(_i,Common.DipToCurrent(175));
 }
};
// Hide the grid columns beyond the requested ones
{
final int step15 = 1;
final int limit15 = (int) (_griddetalles._getcolcount()-1);
// The loop starts just past the requested columns: with 3 requested and a grid of 5 columns,
// columns 3 and 4 are set to width 0.
_i = (int) (_columnas.length) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_griddetalles._setcolwidth(_i,(int) (0));
 }
};
// Comma-separated column list for the query
{
final int step18 = 1;
final int limit18 = (int) (_columnas.length-1);
_t = (int) (0) ;
for (;_t <= limit18 ;_t = _t + step18 ) {
// Only the first name goes in without a comma, so ["Codigo","Detalle"] becomes "Codigo,Detalle".
if (_lista.length()==0) { 
_lista = _columnas[_t];
 }else {
_lista = _lista+","+_columnas[_t];
 };
 }
};
// The table name and filter are inserted as given, and "where" is always emitted, so _filtro must
// be a complete condition: for example, "select Codigo,Detalle from T where Id=5".
_cur.setObject(varglobals._bd_getsqldatos(ba).ExecQuery("select "+_lista+" from "+_tabladetalle+" where "+_filtro));
// The select list is exactly _columnas, so the cursor's column count matches this array's length
// and the inner loop stays within its bounds.
_fila = new String[_columnas.length];
Arrays.fill(_fila,"");
{
final int step25 = 1;
final int limit25 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
_cur.setPosition(_i);
{
final int step27 = 1;
final int limit27 = (int) (_cur.getColumnCount()-1);
_t = (int) (0) ;
for (;_t <= limit27 ;_t = _t + step27 ) {
// GetString2 reads each value by column index, returning it as a string in the order the columns
// were selected.
_fila[_t] = _cur.GetString2(_t);
 }
};
_griddetalles._addrow((Object[])(_fila),false);
 }
};
// Invalidate runs once, after every row has been added, so the grid redraws with the complete
// result.
_griddetalles._invalidate();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that the sub it calls can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
// Any name other than B4XPAGE_CREATED returns SubNotFound, telling the caller that this delegate
// did not handle the call.
return BA.SubDelegator.SubNotFound;
}
}
