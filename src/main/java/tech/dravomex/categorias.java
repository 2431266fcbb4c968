/*
 * Runs a page for listing and maintaining categories stored in a SQL table. On creation it loads
 * the layout, sets up a one-column grid and fills it from the categorias table filtered by the
 * search box. Clicking a row records its name in _codeditando and copies it to the text field. The
 * New, Edit, Save and Cancel handlers switch between a browsing mode (clearb and lockall) and an
 * editing mode (cleara and unlockall). _editando tells the save routine whether to update the
 * clicked row or insert a new one numbered from the numconsecutivos counter, and every save or
 * cancel ends back in browsing mode with the grid reloaded.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class categorias extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance fills it from the class and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA context is built only once per instance, so a repeated call keeps the existing one.
     * _class_globals then creates the view wrappers and resets the fields, by reflection in shell
     * mode or through the class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.categorias");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", tech.dravomex.categorias.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public b4a.example.flexgrid _tb_categorias = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancelar = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_editar = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_guardar = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_nuevo = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_buscador_categorias = null;
    /**
     * True from an Edit click until the next save or cancel; the save routine reads it to choose
     * between updating and inserting.
     */
    public boolean _editando = false;
    /**
     * Name of the grid row last clicked. It is both the lookup key for _loadeditar and the WHERE
     * value of the update, so it must be set before Edit is pressed.
     */
    public String _codeditando = "";
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_categoria = null;
    /**
     * Column list for the INSERT; its two names must line up with the two placeholders and with
     * the order of the bound values, code first, then name.
     */
    public String _campos = "";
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
// The layout is loaded before the grid and buttons are configured below, so those views exist when
// they are set up.
_root.LoadLayout("categorias",ba);
_tb_categorias._setcolsname(new String[]{"Nombre"});
// The single column takes half the screen width less 10 dip; on a 1080-pixel screen at density 3
// that is 540 - 30 = 510 pixels.
_tb_categorias._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)});
_tb_categorias._setcolstype(new int[]{_tb_categorias._typestring});
_tb_categorias._setcolsalignment(new String[]{"CENTER"});
// Starts in browsing mode: grid filled, text field locked and only New enabled.
_recargargridcategorias();
_lockall();
_clearb();
return "";
}
public String  _btn_cancelar_click() throws Exception{
// Leaves editing mode without writing anything; the grid is reloaded because New and Edit both
// emptied it.
_lockall();
_clearb();
_txt_buscador_categorias.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_editando = anywheresoftware.b4a.keywords.Common.False;
_recargargridcategorias();
return "";
}
public String  _btn_editar_click() throws Exception{
// Editing happens only in the text field, so the grid and search box are disabled and emptied
// until save or cancel refills them.
_tb_categorias._getbase().setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_buscador_categorias.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tb_categorias._clearrows();
_editando = anywheresoftware.b4a.keywords.Common.True;
// Reloads the name from the database by _codeditando, replacing anything typed since the click.
// Edit is enabled only by a cell click, so _codeditando has been set by then.
_loadeditar();
_unlockall();
_cleara();
return "";
}
public void  _btn_guardar_click() throws Exception{
// Saving runs as a resumable sub because the edit branch waits for the user to close a message box
// before resetting the page.
ResumableSub_btn_guardar_Click rsub = new ResumableSub_btn_guardar_Click(this);
rsub.resume(ba, null);
}
/**
 * Each case of the state switch is one step, and the loop runs until a step sets state -1 or
 * resume returns while a WaitFor is pending. States 1, 11, 3 and 12 loop over the counter cursor,
 * 5 chooses update (7 then 13) or insert (9), and 10 restores browsing mode.
 */
public static class ResumableSub_btn_guardar_Click extends BA.ResumableSub {
public ResumableSub_btn_guardar_Click(tech.dravomex.categorias parent) {
this.parent = parent;
}
tech.dravomex.categorias parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
String _n = "";
int step4;
int limit4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Single quotes are removed from the typed name and the result is shown back in the field; for
// example "D'ORO" becomes "DORO".
parent._txt_categoria.setText(BA.ObjectToCharSequence(parent._txt_categoria.getText().replace("'","")));
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The next category code is the last consecutive number plus one
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_c1, parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Categorias from numconsecutivos"));
if (true) break;

case 1:
this.state = 4;
step4 = 1;
// The loop runs once per counter row but every pass reads row 0, so the value used is the first
// row's. With no rows _n stays empty, and a non-numeric value makes parseDouble throw.
limit4 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
this.state = 11;
if (true) break;

case 3:
this.state = 12;
_c1.setPosition(0);
// At least one integer digit, no decimals and no grouping: a stored "41" becomes 41 + 1 = "42".
_n = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_c1.GetString("Categorias"))+1,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 4:
this.state = 5;
// The cursor is closed before branching, so neither branch reads it.
_c1.Close();
if (true) break;

case 5:
this.state = 10;
// _n is computed in both modes, but only the insert branch uses it.
if (parent._editando) {
this.state = 7;
}
else {
this.state = 9;
}
if (true) break;

case 7:
this.state = 10;
// The name is stored in uppercase and matched by the name taken from the grid.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update categorias set Nombre=? where Nombre=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._txt_categoria.getText().toUpperCase(), parent._codeditando}));
// Editing mode ends here, before the dialog, because the page reset in state 10 runs only after
// the user closes it.
parent._editando = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Articulo Editado"),BA.ObjectToCharSequence("Aviso"),ba);
// Control returns to the caller at this point. Resume is called again when msgbox_result fires and
// continues at state 13, which moves straight on to state 10.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO categorias ("+parent._campos+") values(?,?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_n, parent._txt_categoria.getText().toUpperCase()}));
// The counter is advanced only after the insert has run; if the insert throws, the counter stays
// unchanged. The update has no WHERE clause, so every row of numconsecutivos receives the new
// value.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set Categorias=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_n}));
 if (true) break;

case 10:
this.state = -1;
// Runs after either branch: it locks the field, returns the buttons to browsing mode, re-enables
// search and reloads the grid so the saved name appears.
parent._lockall();
parent._clearb();
parent._txt_buscador_categorias.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._recargargridcategorias();
 if (true) break;

case 11:
this.state = 4;
// Goes to the body (state 3) while _i is within the limit, otherwise to state 4, which closes the
// cursor.
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step4)) ;
if (true) break;
}
}
}
}
public String  _btn_nuevo_click() throws Exception{
// The field is disabled here and then re-enabled by _unlockall, so it ends up editable. New is
// enabled only in browsing mode, where _editando is false, so the following save inserts.
_tb_categorias._clearrows();
_txt_categoria.setText(BA.ObjectToCharSequence(""));
_txt_categoria.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_unlockall();
_cleara();
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Creates fresh wrappers and resets the editing state; innerInitialize runs this before the layout
 * is loaded.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tb_categorias = new b4a.example.flexgrid();
_btn_cancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_editar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_guardar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_nuevo = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_buscador_categorias = new anywheresoftware.b4a.objects.EditTextWrapper();
_editando = false;
_codeditando = "";
_txt_categoria = new anywheresoftware.b4a.objects.EditTextWrapper();
_campos = "Categoria,Nombre";
return "";
}
/**
 * Button set for editing mode: only Cancel and Save can be pressed.
 */
public String  _cleara() throws Exception{
_btn_cancelar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btn_editar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_nuevo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_guardar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Button set for browsing mode: the grid is clickable and only New is enabled, while Edit waits
 * for a cell click.
 */
public String  _clearb() throws Exception{
_tb_categorias._getbase().setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btn_cancelar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_editar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_nuevo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btn_guardar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Target of the WaitFor in the save routine; the body is empty because the wait itself resumes the
 * save.
 */
public void  _msgbox_result() throws Exception{
}
/**
 * Fills the name from the rows whose Nombre equals _codeditando, the name taken from the grid. With
 * several matches the last one wins; with none the field keeps its text. The date format it sets applies to DateTime
 * globally.
 */
public String  _loadeditar() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cd = null;
_cd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_cd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cd = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cd, _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from categorias where Nombre=?", new String[]{_codeditando}));
{
final int step5 = 1;
final int limit5 = (int) (_cd.getRowCount()-1);
for (int _i = (int) (0) ;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))) {
_cd.setPosition(_i);
_txt_categoria.setText(BA.ObjectToCharSequence(_cd.GetString("Nombre")));
 }
};
_cd.Close();
return "";
}
public String  _lockall() throws Exception{
_txt_categoria.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _recargargridcategorias() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cd = null;
// Rows are cleared first so repeated reloads do not duplicate entries.
_tb_categorias._clearrows();
_cd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_cd = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The search text is wrapped in % wildcards and bound as a parameter, and at most 100 rows come
// back. An empty box gives "%%", which matches every non-null name.
_cd = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cd, _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from categorias where Nombre like ?  limit 100", new String[]{"%"+_txt_buscador_categorias.getText()+"%"}));
{
final int step7 = 1;
final int limit7 = (int) (_cd.getRowCount()-1);
for (int _i = (int) (0) ;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))) {
_cd.setPosition(_i);
// Each grid row holds only Nombre, which the cell-click handler reads back from column 0.
_tb_categorias._addrow(new Object[]{(Object)(_cd.GetString("Nombre"))},anywheresoftware.b4a.keywords.Common.True);
 }
};
_cd.Close();
return "";
}
public String  _tb_clientes_cellclick(int _row,int _column) throws Exception{
_tb_categorias._selectrow(_row);
// The clicked row's name becomes the editing key and is shown in the text field; this is the only
// place Edit becomes enabled.
_codeditando = BA.ObjectToString(_tb_categorias._getcellrow(_row)[(int) (0)]);
_loadeditar();
_btn_editar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _unlockall() throws Exception{
_txt_categoria.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so the called sub can read it.
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
    return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[(int) (0)]);
}
return BA.SubDelegator.SubNotFound;
}
}
