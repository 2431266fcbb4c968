/*
 * Screen for maintaining the expense types stored in the tipo_gastos table: a grid lists them, a
 * search box filters them by name, and a text field with New, Edit, Save and Cancel buttons
 * creates or renames entries. The page is built when B4XPAGE_CREATED reaches callSub, which loads
 * the layout, sets up a two-column grid whose code column is hidden, and fills it. Clicking a row
 * stores its code in _codeditando; Edit then sets _editando, and Save reads that flag to choose
 * between inserting under the next consecutive number and updating the stored row.
 * _lockall/_unlockall and _clearb/_cleara switch the form between browsing and entry, and every
 * finishing path returns to browsing and reloads the grid.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tipogasto extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled once, by the first instance to initialize, and reused by
     * every later one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root;
    public B4XViewWrapper.XUI _xui = null;
public b4a.example.dateutils _dateutils;
public tech.dravomex.main _main;
public tech.dravomex.subscomunes _subscomunes;
public tech.dravomex.varglobals _varglobals;
public tech.dravomex.excelrapido _excelrapido;
public tech.dravomex.mailparserxml _mailparserxml;
public tech.dravomex.starter _starter;
public tech.dravomex.b4xpages _b4xpages;
public tech.dravomex.b4xcollections _b4xcollections;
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
public tech.dravomex.httputils2service _httputils2service;
public tech.dravomex.xuiviewsutils _xuiviewsutils;
public flexgrid _tb_categorias;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancelar;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_editar;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_guardar;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_nuevo;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_buscador_categorias;
/**
 * True only between an Edit click and the end of Save or Cancel; Save inserts when it is false and
 * updates when it is true.
 */
public boolean _editando;
/**
 * Code of the row last clicked in the grid, used as the key for loading and updating. It keeps its
 * old value after Save or Cancel.
 */
public String _codeditando = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txt_categoria;
/**
 * Column list for the INSERT; its order must match the two values Save binds, code first and then
 * name.
 */
public String _campos = "";
 /**
  * Creates this instance's BA only once, then runs class_globals. In shell mode it is invoked by
  * reflection; otherwise it is raised as an event.
  */
 private void innerInitialize(BA ba) throws Exception { 
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "tech.dravomex.tipogasto");
        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba))
        this.getClass().getMethod("_class_globals", tech.dravomex.tipogasto.class).invoke(this, new Object[] {null});
    else
        this.ba.raiseEvent2(null, true, "class_globals", false);
 }
 /**
  * Records the sender, then routes only B4XPAGE_CREATED to its handler; any other name returns
  * SubNotFound.
  */
 @Override public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
        return _b4xpage_created((B4XViewWrapper) args[0]);
    return BA.SubDelegator.SubNotFound;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("tipogastos",ba);
_b4xpages._settitle(ba,this,"Tipos de Gastos");
// Column 0 holds the code at width 0, so it is hidden yet still readable by the cell-click
// handlers. Column 1 takes half the screen width minus 10 dip.
_tb_categorias._setcolsname(new String[]{"Cod","Tipo"});
_tb_categorias._setcolswidth(new int[]{(int) (0),(int) (__c.PerXToCurrent((float) (50),ba)-__c.DipToCurrent((int) (10)))});
_tb_categorias._setcolstype(new int[]{_tb_categorias._typestring,_tb_categorias._typestring});
_tb_categorias._setcolsalignment(new String[]{"CENTER"});
// The grid is filled first, then the form is put into browsing state: search and grid on, name
// field off, only New enabled.
_recargargridcategorias();
_lockall();
_clearb();
return "";
}
/**
 * Abandons any edit or new entry without writing anything, clears _editando, and reloads the grid
 * using the current search text.
 */
public String  _btn_cancelar_click() throws Exception{
_lockall();
_clearb();
_txt_buscador_categorias.setEnabled(__c.True);
_editando = __c.False;
_recargargridcategorias();
return "";
}
/**
 * Relies on a row having been clicked first, since Edit is enabled only by the cell-click handler.
 * Rows are cleared and the grid and search are disabled, so the selection cannot change while
 * editing.
 */
public String  _btn_editar_click() throws Exception{
_tb_categorias._getbase().setEnabled(__c.False);
_txt_buscador_categorias.setEnabled(__c.False);
_tb_categorias._clearrows();
_editando = __c.True;
_loadeditar();
_unlockall();
_cleara();
return "";
}
/**
 * Starts the save sequence; it may pause at the confirmation dialog, so this method returns before
 * the save finishes.
 */
public void  _btn_guardar_click() throws Exception{
ResumableSub_btn_guardar_Click rsub = new ResumableSub_btn_guardar_Click(this);
rsub.resume(ba, null);
}
// Reads the next consecutive number, inserts or updates the expense type, then resets the form.
public static class ResumableSub_btn_guardar_Click extends BA.ResumableSub {
public ResumableSub_btn_guardar_Click(tech.dravomex.tipogasto parent) {
this.parent = parent;
}
tech.dravomex.tipogasto parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
String _n = "";
int limit;
int step;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine that resumes where it paused: 0 queries the counter, 1/11/3/12 loop over the
    // rows, 4 closes the cursor, 5 chooses insert (7) or update (9), 13 continues after the
    // dialog, and 10 resets the form.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Single quotes are removed from the entered name before it is saved; the name field itself then
// shows the stripped text.
parent._txt_categoria.setText(BA.ObjectToCharSequence(parent._txt_categoria.getText().replace("'","")));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select TipoGastos from numconsecutivos"));
if (true) break;

case 1:
this.state = 4;
this.step = 1;
// With one counter row, limit is 0, so state 3 runs once for i = 0; with no rows, limit is -1 and
// the loop is skipped, leaving _n empty.
this.limit = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 11;
if (true) break;

case 3:
this.state = 12;
// Always reads row 0, whatever the loop index, so with several rows the same value is computed
// each pass.
_cursor.setPosition((int) (0));
// Parses the stored counter, adds 1 and formats it with no decimals and no grouping: a stored "41"
// becomes "42", and "999" becomes "1000" without a separator.
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("TipoGastos"))+1,(int) (1),(int) (0),(int) (0),parent.__c.False);
 if (true) break;

case 4:
this.state = 5;
_cursor.Close();
if (true) break;

case 5:
this.state = 10;
// _editando selects the branch: false goes to the insert in state 7, true goes to the update in
// state 9.
if (parent._editando==parent.__c.False) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
// The new row's code is the number just computed, and the name is saved in upper case, so
// "papelería" is stored as "PAPELERÍA".
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO tipo_gastos ("+parent._campos+") values(?,?)", parent.__c.ArrayToList(new Object[]{(Object)(_n),(Object)(parent._txt_categoria.getText().toUpperCase())}));
// Stores the number just used back as the counter. This UPDATE has no WHERE, so it applies to
// every row of numconsecutivos.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set TipoGastos=?", parent.__c.ArrayToList(new Object[]{(Object)(_n)}));
 if (true) break;

case 9:
this.state = 10;
// Renames the row chosen by _codeditando, again in upper case; the code itself is never changed.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update tipo_gastos set Tipo=? where TipoGasto=?", parent.__c.ArrayToList(new Object[]{(Object)(parent._txt_categoria.getText().toUpperCase()),(Object)(parent._codeditando)}));
parent._editando = parent.__c.False;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Tipo Gasto Editado"),BA.ObjectToCharSequence("Aviso"),ba);
// Execution pauses here until the dialog is dismissed; resume is then called again and continues
// at state 13.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
// Reached by both the insert and the update path, so the form always goes back to browsing and the
// grid is reloaded.
parent._lockall();
parent._clearb();
parent._txt_buscador_categorias.setEnabled(parent.__c.True);
parent._recargargridcategorias();
if (true) break;

case 11:
this.state = 4;
// The loop test is written for either step direction; with step 1 it reads simply i <= limit.
if (this.step>0 && _i<=this.limit || this.step<0 && _i>=this.limit) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step)) ;
if (true) break;
}
}
}
}
/**
 * Empties the grid and the name field for a new entry. The field is disabled and then re-enabled
 * and focused by _unlockall, so it ends up editable.
 */
public String  _btn_nuevo_click() throws Exception{
_tb_categorias._clearrows();
_txt_categoria.setText(BA.ObjectToCharSequence(""));
_txt_categoria.setEnabled(__c.False);
_unlockall();
_cleara();
return "";
}
public void  _msgbox_result() throws Exception{
}
/**
 * Entry state: only Cancel and Save are enabled.
 */
public String  _cleara() throws Exception{
_btn_cancelar.setEnabled(__c.True);
_btn_editar.setEnabled(__c.False);
_btn_nuevo.setEnabled(__c.False);
_btn_guardar.setEnabled(__c.True);
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tb_categorias = new flexgrid();
_btn_cancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_editar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_guardar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_nuevo = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_buscador_categorias = new anywheresoftware.b4a.objects.EditTextWrapper();
_editando = false;
_codeditando = "";
_txt_categoria = new anywheresoftware.b4a.objects.EditTextWrapper();
// Names the key and name columns of tipo_gastos used by the INSERT in Save.
_campos = "TipoGasto,Tipo";
_txt_buscador_categorias = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Browsing state: only New is enabled, so Edit needs a new row click after each save or cancel.
 */
public String  _clearb() throws Exception{
_btn_cancelar.setEnabled(__c.False);
_btn_editar.setEnabled(__c.False);
_btn_nuevo.setEnabled(__c.True);
_btn_guardar.setEnabled(__c.False);
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Copies into the name field the Tipo of the row whose code is _codeditando. It also sets the
 * global DateTime format.
 */
public String  _loadeditar() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
__c.DateTime.setDateFormat("yyyy-MM-dd");
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from tipo_gastos where TipoGasto=?", new String[]{_codeditando}));
{
final int step3 = 1;
final int limit3 = (int) (_cursor.getRowCount()-1);
// If several rows share the code, the last one wins; if none match, the field keeps its previous
// text.
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cursor.setPosition(_i);
_txt_categoria.setText(BA.ObjectToCharSequence(_cursor.GetString("Tipo")));
 }
};
_cursor.Close();
return "";
}
public String  _lockall() throws Exception{
_tb_categorias._getbase().setEnabled(__c.True);
_txt_buscador_categorias.setEnabled(__c.True);
_txt_categoria.setEnabled(__c.False);
return "";
}
/**
 * Clears and refills the grid from tipo_gastos, filtered by the search text.
 */
public String  _recargargridcategorias() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_tb_categorias._clearrows();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
__c.DateTime.setDateFormat("yyyy-MM-dd");
// A substring match capped at 100 rows: searching "ofi" turns into "%ofi%", and an empty box
// matches every row whose Tipo is not null.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from tipo_gastos where Tipo like ?  limit 100", new String[]{"%"+_txt_buscador_categorias.getText()+"%"}));
{
final int step4 = 1;
final int limit4 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_cursor.setPosition(_i);
_tb_categorias._addrow(new Object[]{(Object)(_cursor.GetString("TipoGasto")),(Object)(_cursor.GetString("Tipo"))},__c.True);
 }
};
_cursor.Close();
return "";
}
/**
 * Selects the clicked row, reads the hidden code from column 0, loads that name into the field and
 * enables Edit.
 */
public String  _tb_categorias_cellclick(int _row,int _column) throws Exception{
_tb_categorias._selectrow(_row);
_codeditando = BA.ObjectToString(_tb_categorias._getcellrow(_row)[(int) (0)]);
_loadeditar();
_btn_editar.setEnabled(__c.True);
return "";
}
/**
 * Performs the same steps as the category grid's click handler, always against _tb_categorias.
 */
public String  _tb_clientes_cellclick(int _row,int _column) throws Exception{
_tb_categorias._selectrow(_row);
_codeditando = BA.ObjectToString(_tb_categorias._getcellrow(_row)[(int) (0)]);
_loadeditar();
_btn_editar.setEnabled(__c.True);
return "";
}
/**
 * Filters the grid and then empties the search box, so the next reload from Cancel or Save shows
 * all rows again.
 */
public String  _txt_buscador_categorias_enterpressed() throws Exception{
_recargargridcategorias();
_txt_buscador_categorias.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Makes the name field editable and focused, and disables search so the grid cannot be refreshed
 * during entry.
 */
public String  _unlockall() throws Exception{
_txt_categoria.setEnabled(__c.True);
_txt_categoria.RequestFocus();
_txt_buscador_categorias.setEnabled(__c.False);
return "";
}
}
