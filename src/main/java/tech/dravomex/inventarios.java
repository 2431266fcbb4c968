/*
 * Shows active articles from the articulos table in a grid, with per-category cost totals in a
 * two-line list and their grand total in a label. Each reload reads three filters from the views:
 * the search text (part of Descripcion or equal to Cod), the category spinner, and the checkbox
 * that limits rows to Stock > 0. When the page appears, CostoTotal is recomputed first, then the
 * grid, the spinner and the totals are rebuilt, and the grid reload also calls the totals itself.
 * The adjustment button requires a PIN check before it opens another page, and _doubleh carries
 * state between keyboard actions on the search box.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class inventarios extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance; the first instance to initialize loads it and later
     * ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui;
public b4a.example.flexgrid _gridinventario;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ajuste;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_buscador_articulos;
public anywheresoftware.b4a.objects.LabelWrapper _lb_total;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_totales;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_categorias;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_cero;
public anywheresoftware.b4a.objects.IME _imelock;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_kardex;

    /**
     * Carried between keyboard actions on the search box: false means the next action only arms
     * it, true means the next action runs the search. _class_globals resets it to false.
     */
    public boolean _doubleh = false;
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
     * Creates the BA only once per instance and fills htSubs on the first instance, then runs
     * _class_globals, by reflection in shell mode or as an event otherwise, so the view wrappers
     * exist before the layout is loaded.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.inventarios");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", inventarios.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String  _b4xpage_appear() throws Exception{
// This updates CostoTotal before the grid and the category totals below show it.
_recargarcostos();
// The grid uses the spinner selection as it stands at this point; the next call rebuilds the
// spinner and resets it to TODAS, and the totals after it follow that reset selection.
_recargargridarticulos();
_cargarcategorias();
_cargartotalescategorias();
return "";
}
/**
 * Loads the inventarios layout into the root, ties the search box's keyboard action to the IMELock
 * events, styles the totals list and sets up the grid columns.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("inventarios",ba);
_imelock.Initialize("IMELock");
_imelock.AddHandleActionEvent((android.widget.EditText)(_txt_buscador_articulos.getObject()),ba);
_lv_totales.getTwoLinesLayout().Label.setTextSize((float) (14));
_lv_totales.getTwoLinesLayout().SecondLabel.setTextSize((float) (14));
_lv_totales.getTwoLinesLayout().SecondLabel.setTextColor(__c.Colors.Yellow);
_gridinventario._setcolsname(new String[]{"Cod","Descripcion","Stock","Categoria","Total Costo"});
// Column two takes half the screen width less 250 dip: on a view 1200 px wide at scale 1, 50%x is
// 600 px and 250 dip is 250 px, so it gets 350 px.
_gridinventario._setcolswidth(new int[]{__c.DipToCurrent((int) (150)),(int) (__c.PerXToCurrent((float) (50),ba)-__c.DipToCurrent((int) (250))),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (150))});
_gridinventario._setcolstype(new int[]{_gridinventario._typestring,_gridinventario._typestring,_gridinventario._typestring,_gridinventario._typestring,_gridinventario._typestring});
_gridinventario._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER"});
_gridinventario._setrowsheight(__c.DipToCurrent((int) (60)));
return "";
}
/**
 * Runs the resumable sub at once; control comes back here after the PIN check, or when the sub
 * reaches its message box wait.
 */
public void  _btn_ajuste_click() throws Exception{
ResumableSub_btn_ajuste_Click rsub = new ResumableSub_btn_ajuste_Click(this);
rsub.resume(ba, null);
}
// Asks for the PIN; opens the stock adjustment page or shows a warning
public static class ResumableSub_btn_ajuste_Click extends BA.ResumableSub {
public ResumableSub_btn_ajuste_Click(tech.dravomex.inventarios parent) {
this.parent = parent;
}
tech.dravomex.inventarios parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass of the loop runs one state; state -1 ends the sub, and the return after WaitFor
    // suspends it until the message box result arrives.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 3;
// A valid PIN leads to state 3 and the page change; otherwise state 5 shows the warning.
if (parent._subscomunes._checkpin(ba)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._b4xpages._showpage(ba,"AjusteInventario");
 if (true) break;

case 5:
this.state = 6;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"),BA.ObjectToCharSequence("Aviso"),ba);
// Registers this sub to resume on msgbox_result, which re-enters resume in state 7 and then falls
// through to the end.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
public String  _btn_kardex_click() throws Exception{
_b4xpages._showpage(ba,"Kardex");
return "";
}
/**
 * Does nothing, so ticking the box changes no rows until the next reload of the grid or totals.
 */
public String  _chk_cero_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Rebuilds the spinner with two fixed entries ahead of the Nombre values from categorias; index 0
 * is selected, so the filter becomes TODAS. DESCONOCIDA is a literal that filters on Linea like
 * any other name.
 */
public String  _cargarcategorias() throws Exception{
_sp_categorias.Clear();
_sp_categorias.Add("TODAS");
_sp_categorias.Add("DESCONOCIDA");
_sp_categorias.AddAll(_subscomunes._cargaspinner(ba,"categorias","Nombre"));
_sp_categorias.setSelectedIndex((int) (0));
return "";
}
/**
 * Picks one of four grouped queries, by whether the search box is empty and whether a category is
 * chosen, sums CostoTotal per Linea, and lists each group, then puts the sum of all groups in the
 * label.
 */
public String  _cargartotalescategorias() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _where = "";
int _i = 0;
double _totalg = 0;
_lv_totales.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_where = "";
if (_chk_cero.getChecked()==__c.True) { 
_where = " and Stock > 0 ";
 }else {
_where = "";
 };
if ((_txt_buscador_articulos.getText()).equals("")) { 
// An empty selection is treated the same as TODAS, so no Linea condition is added.
if ((_sp_categorias.getSelectedItem()).equals("TODAS") || (_sp_categorias.getSelectedItem()).equals("")) { 
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery("select sum(CostoTotal) as Costo,Linea as Categoria from articulos where Activo='1' "+_where+" Group by Linea ")));
 }else {
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select sum(CostoTotal) as Costo,Linea as Categoria from articulos where   Linea=? "+_where+" and Activo='1' Group by Linea", new String[]{_sp_categorias.getSelectedItem()})));
 };
 }else {
if ((_sp_categorias.getSelectedItem()).equals("TODAS") || (_sp_categorias.getSelectedItem()).equals("")) { 
// The same search text is bound twice: once wrapped in % for a partial match on Descripcion and
// once as typed for an exact Cod.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select sum(CostoTotal) as Costo,Linea as Categoria from articulos where (Descripcion like ? or Cod = ?) "+_where+" and Activo='1' Group by Linea ", new String[]{"%"+_txt_buscador_articulos.getText()+"%", _txt_buscador_articulos.getText()})));
 }else {
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select sum(CostoTotal) as Costo,Linea as Categoria from articulos where (Descripcion like ? or Cod = ?) and Activo='1' and Linea=? "+_where+"  Group by Linea", new String[]{"%"+_txt_buscador_articulos.getText()+"%", _txt_buscador_articulos.getText(), _sp_categorias.getSelectedItem()})));
 };
 };
_i = 0;
_totalg = 0;
{
final int step13 = 1;
// With no rows the limit is -1, the loop never runs, and the label shows 0.
final int limit13 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0); (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13))) {
_rs.setPosition(_i);
// NumberFormat2 keeps at least one integer digit, up to two decimals with none forced, and digit
// grouping; 1234.5 shows as 1,234.5. The category name is stored as the item's value.
_lv_totales.AddTwoLines2(BA.ObjectToCharSequence(_rs.GetString("Categoria")),BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble(_rs.GetString("Costo")),(int) (1),(int) (2),(int) (0),__c.True)),(Object)(_rs.GetString("Categoria")));
_totalg = _totalg+Double.parseDouble(_rs.GetString("Costo"));
 }
};
_lb_total.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_totalg,(int) (1),(int) (2),(int) (0),__c.True)));
_rs.Close();
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_gridinventario = new b4a.example.flexgrid();
_btn_ajuste = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_kardex = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_buscador_articulos = new anywheresoftware.b4a.objects.EditTextWrapper();
_lb_total = new anywheresoftware.b4a.objects.LabelWrapper();
_lv_totales = new anywheresoftware.b4a.objects.ListViewWrapper();
_sp_categorias = new anywheresoftware.b4a.objects.SpinnerWrapper();
_chk_cero = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_imelock = new anywheresoftware.b4a.objects.IME();
_doubleh = false;
return "";
}
/**
 * Only highlights the clicked row; the column argument is not used.
 */
public String  _gridinventario_cellclick(int _row,int _column) throws Exception{
_gridinventario._selectrow(_row);
return "";
}
/**
 * With manual control off, the first action only sets _doubleh and the second searches and clears
 * the box; with it on, _doubleh is forced true so every action searches.
 */
public boolean  _imelock_handleaction() throws Exception{
if (_varglobals._controlmanual) { 
_doubleh = _varglobals._controlmanual;
 };
// The search only runs on the second action unless manual control is on
if (_doubleh) { 
_doubleh = __c.False;
_recargargridarticulos();
_txt_buscador_articulos.setText(BA.ObjectToCharSequence(""));
 }else {
_doubleh = __c.True;
 };
// Consumes the keyboard action
return __c.True;
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lv_totales_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * No WHERE clause, so inactive articles are recomputed too. It runs before any read of CostoTotal
 * so the grid and totals reflect current Costo and Stock.
 */
public String  _recargarcostos() throws Exception{
_varglobals._bd_getsqldatos(ba).ExecNonQuery("update articulos set CostoTotal=Costo*Stock");
return "";
}
public String  _recargargridarticulos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _where = "";
int _i = 0;
// The progress dialog cannot be cancelled and is hidden at the end of this method.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Cargando"),__c.False);
_gridinventario._clearrows();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_where = "";
if (_chk_cero.getChecked()==__c.True) { 
_where = " and Stock > 0 ";
 }else {
_where = "";
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
if ((_sp_categorias.getSelectedItem()).equals("TODAS") || (_sp_categorias.getSelectedItem()).equals("")) { 
// Unlike the totals, the grid always binds the search text; an empty box gives '%%', matching any
// non-null Descripcion. At most 150 rows are read, ordered by Descripcion.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where (Descripcion like ? or Cod = ?) "+_where+" and Activo='1' order by Descripcion limit 150", new String[]{"%"+_txt_buscador_articulos.getText()+"%", _txt_buscador_articulos.getText()})));
 }else {
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where (Descripcion like ? or Cod = ?) and Activo='1' and Linea=? "+_where+" order by Descripcion limit 150", new String[]{"%"+_txt_buscador_articulos.getText()+"%", _txt_buscador_articulos.getText(), _sp_categorias.getSelectedItem()})));
 };
_i = 0;
{
final int step14 = 1;
final int limit14 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0); (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14))) {
_rs.setPosition(_i);
// The Cod column shows CodBarra, not Cod. Rows are added with False and the grid is invalidated
// once after the loop.
_gridinventario._addrow(new Object[]{(Object)(_rs.GetString("CodBarra")),(Object)(_rs.GetString("Descripcion")),(Object)(_rs.GetString("Stock")),(Object)(_rs.GetString("Linea")),(Object)(_rs.GetString("CostoTotal"))},__c.False);
 }
};
_gridinventario._invalidate();
_rs.Close();
// Keeps the category totals in step with the filters just used for the grid.
_cargartotalescategorias();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Choosing a category reloads the grid, which also reloads the totals.
 */
public String  _sp_categorias_itemclick(int _position,Object _value) throws Exception{
_recargargridarticulos();
return "";
}
/**
 * Searches, then clears the box, so a later reload, such as a category change, runs with empty
 * search text.
 */
public String  _txt_buscador_articulos_enterpressed() throws Exception{
_recargargridarticulos();
_txt_buscador_articulos.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Empty: typing does not search; only Enter or the keyboard action does.
 */
public String  _txt_buscador_articulos_textchanged(String _old,String _new) throws Exception{
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String methodName, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(methodName, "B4XPAGE_CREATED")) {
        return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper)(args[0]));
    }
    return BA.SubDelegator.SubNotFound;
}
/**
 * Carries the event name the adjustment sub waits for; its body is empty.
 */
public void  _msgbox_result() throws Exception{
}
}
