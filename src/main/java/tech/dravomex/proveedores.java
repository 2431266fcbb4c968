/*
 * Runs a supplier maintenance screen: a searchable grid of suppliers over the `proveedor` table
 * plus an entry form for creating or editing one supplier. The page starts read-only. "New" or
 * "Edit" unlocks the form, and "Save" confirms, validates through `_check_info` and then inserts
 * or updates a row before returning to read-only mode. Two shared pieces of state decide what a
 * save does. `_editando` chooses update versus insert, and `_codeditando` holds the ID number of
 * the row being edited. Leaving the ID field, or pressing the keyboard action on it, starts a
 * remote lookup that pre-fills the name, activity code, regime flag and ID type. Keyboard actions
 * then move focus field to field with default text.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class proveedores
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {

	/**
	 * Sub-name-to-method map shared by every instance; it is filled once by the first instance
	 * that initializes and reused afterwards.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's `BA` only once and loads the static sub map only if no earlier
	 * instance did. It then runs `_class_globals` so every view and field gets its initial object
	 * before the page is used.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "tech.dravomex.proveedores");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode `_class_globals` is called by reflection with one null argument; otherwise
		// it is raised as the `class_globals` event.
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", proveedores.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_tipocedula = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cedula = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nombre = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_telefono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_correo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_direccion = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_guardar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_editar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_nuevo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancelar = null;
/**
 * True while an existing supplier is open for editing; it makes Save issue an UPDATE, and it skips
 * the duplicate-ID check and the default-text fill in `Focus`.
 */
public boolean _editando = false;
/**
 * ID number of the supplier being edited, taken from the grid's hidden first column; it is the key
 * used by both `_loadeditar` and the UPDATE.
 */
public String _codeditando = "";
/**
 * Comma-separated column list for the INSERT; its nine names must stay in the same order as the
 * nine values bound in the save routine.
 */
public String _campos = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txt_buscador_proveedores = null;
public b4a.example.flexgrid _tb_proveedores = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Toggle used by `_ime_handleaction` so that only every second action press is acted on.
 */
public boolean _doubleh = false;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codactividad = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_comercial = null;
/**
 * Regime flag saved in the Simplificado column: 1 when the remote lookup reports the simplified
 * regime, otherwise 0, and reset to 0 by `_cleara` and `_clearb`.
 */
public int _simplificado = 0;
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

public String  _b4xpage_appear() throws Exception{
return "";
}
/**
 * The layout must be loaded first, because it binds the spinner, text fields, buttons and grid
 * used by every following step.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout(("proveedor"),ba);
_sp_tipocedula.Add("CEDULA_FISICA");
_sp_tipocedula.Add("CEDULA_JURIDICA");
_sp_tipocedula.Add("DIMEX");
_sp_tipocedula.Add("NITE");
// Four grid columns. The first, "Cod", is given width 0 below, so it stays hidden while carrying
// the ID number that a cell click reads back as the edit key.
_tb_proveedores._setcolsname(new String[]{"Cod","Proveedor","Cedula","Correo"});
_tb_proveedores._setcolswidth(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))});
_tb_proveedores._setcolstype(new int[]{_tb_proveedores._typestring,_tb_proveedores._typestring,_tb_proveedores._typestring,_tb_proveedores._typestring});
_tb_proveedores._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER"});
// Starts in idle mode: inputs locked and search enabled, with only the "New" button active.
_lockall();
_clearb();
_ime.Initialize("IME");
// The tags are the keys that `_ime_handleaction` and `Focus` switch on, so renaming one breaks its
// keyboard navigation or default-text handling.
_txt_correo.setTag((Object)("Correo"));
_txt_codactividad.setTag((Object)("CodActividad"));
_txt_direccion.setTag((Object)("Direccion"));
_txt_nombre.setTag((Object)("Nombre"));
_txt_comercial.setTag((Object)("Comercial"));
_txt_telefono.setTag((Object)("Telefono"));
_txt_cedula.setTag((Object)("Cedula"));
// Routes the keyboard action key of each of the seven form fields to `_ime_handleaction`.
_ime.AddHandleActionEvent((android.widget.EditText)(_txt_cedula.getObject()),ba);
_ime.AddHandleActionEvent((android.widget.EditText)(_txt_correo.getObject()),ba);
_ime.AddHandleActionEvent((android.widget.EditText)(_txt_codactividad.getObject()),ba);
_ime.AddHandleActionEvent((android.widget.EditText)(_txt_direccion.getObject()),ba);
_ime.AddHandleActionEvent((android.widget.EditText)(_txt_nombre.getObject()),ba);
_ime.AddHandleActionEvent((android.widget.EditText)(_txt_comercial.getObject()),ba);
_ime.AddHandleActionEvent((android.widget.EditText)(_txt_telefono.getObject()),ba);
// Fills the grid on first display by running the search with the current, initially empty, filter
// text.
_txt_buscador_proveedores_textchanged(BA.NumberToString(0),BA.NumberToString(0));
return "";
}
/**
 * Discards the form: it locks the inputs, returns the buttons to idle mode and leaves edit mode,
 * without clearing the field texts.
 */
public String  _btn_cancelar_click() throws Exception{
_lockall();
_clearb();
_editando = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Edit mode reloads the selected supplier from the database before unlocking the fields. Unlocking
 * also empties the grid and disables the search.
 */
public String  _btn_editar_click() throws Exception{
_editando = anywheresoftware.b4a.keywords.Common.True;
_loadeditar();
_unlockall();
_cleara();
return "";
}
/**
 * Starts the asynchronous save flow; this call returns at the first wait, before the user answers
 * the confirmation.
 */
public void  _btn_guardar_click() throws Exception{
ResumableSub_btn_guardar_Click rsub = new ResumableSub_btn_guardar_Click(this);
rsub.resume(ba, null);
}
/**
 * Save flow: confirm, validate, then either update the row keyed by `_codeditando` or insert a new
 * row, and finally refresh the grid and return to idle mode.
 */
public static class ResumableSub_btn_guardar_Click extends BA.ResumableSub {
public ResumableSub_btn_guardar_Click(tech.dravomex.proveedores parent) {
this.parent = parent;
}
tech.dravomex.proveedores parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Asks for confirmation with a "Si" and a "No" button; only the positive response leads on to
// saving.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea guardar este Proveedor?"),BA.ObjectToCharSequence("Proveedores"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
// Resumes here with the dialog response; any answer other than POSITIVE skips straight to the end,
// leaving the form as it was.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 14;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// When validation fails, `_check_info` has already shown its error message and nothing is written.
if (parent._check_info()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._editando==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// The WHERE clause uses `_codeditando`, not the text field. If the ID number was changed in the
// form, the row found by the old number gets the new one.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update proveedor set TipoCedula=?,Cedula=?,Telefono=?,Proveedor=?,NombreComercial=?,Correo=?,Direccion=?,CodActividad=? where Cedula=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._sp_tipocedula.getSelectedItem(),parent._txt_cedula.getText(),parent._txt_telefono.getText(),parent._txt_nombre.getText(),parent._txt_comercial.getText(),parent._txt_correo.getText(),parent._txt_direccion.getText(),parent._txt_codactividad.getText(),parent._codeditando}));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Proveedor Editado"),BA.ObjectToCharSequence("Aviso"),ba);
// Waits until the user dismisses the "edited" notice before refreshing and resetting the page.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 12;
;
parent._txt_buscador_proveedores_textchanged(BA.NumberToString(0),BA.NumberToString(0));
parent._editando = anywheresoftware.b4a.keywords.Common.False;
parent._lockall();
parent._clearb();
 if (true) break;

case 11:
this.state = 12;
// Values follow the column order in `_campos`, ending with the regime flag; the insert path shows
// no notice and resets the page at once.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO proveedor ("+parent._campos+") values(?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._sp_tipocedula.getSelectedItem(),parent._txt_cedula.getText(),parent._txt_telefono.getText(),parent._txt_nombre.getText(),parent._txt_comercial.getText(),parent._txt_correo.getText(),parent._txt_direccion.getText(),parent._txt_codactividad.getText(),parent._simplificado}));
parent._txt_buscador_proveedores_textchanged(BA.NumberToString(0),BA.NumberToString(0));
parent._lockall();
parent._clearb();
 if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Prepares an empty form for a new supplier: it pre-fills address "Desconocida" and activity code
 * "0", unlocks the inputs, enables Save/Cancel and focuses the ID field.
 */
public String  _btn_nuevo_click() throws Exception{
_txt_cedula.setText(BA.ObjectToCharSequence(""));
_txt_correo.setText(BA.ObjectToCharSequence(""));
_txt_comercial.setText(BA.ObjectToCharSequence(""));
_txt_direccion.setText(BA.ObjectToCharSequence("Desconocida"));
_txt_nombre.setText(BA.ObjectToCharSequence(""));
_txt_codactividad.setText(BA.ObjectToCharSequence("0"));
_txt_telefono.setText(BA.ObjectToCharSequence(""));
_unlockall();
_cleara();
_txt_cedula.RequestFocus();
return "";
}
/**
 * Validates every form field in turn, collecting one message per failure separated by carriage
 * returns. It shows them together in one dialog and returns false if any check failed.
 */
public boolean  _check_info() throws Exception{
String _infofinal = "";
boolean _correcto = false;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cur = null;
_infofinal = "";
_correcto = false;
_correcto = anywheresoftware.b4a.keywords.Common.True;
// Required ID length by type: CEDULA_FISICA 9 characters, CEDULA_JURIDICA 10, DIMEX 11 or 12. NITE
// matches no case, so its length is not checked.
switch (BA.switchObjectToInt(_sp_tipocedula.getSelectedItem(),"CEDULA_FISICA","CEDULA_JURIDICA","DIMEX")) {
case 0: {
if (_txt_cedula.getText().length()==9) { 
 }else {
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"El formato de la cedula es invalido, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
 break; }
case 1: {
if (_txt_cedula.getText().length()==10) { 
 }else {
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"El formato de la cedula es invalido, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
 break; }
case 2: {
if (_txt_cedula.getText().length()==12 || _txt_cedula.getText().length()==11) { 
 }else {
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"El formato de la cedula es invalido, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
 break; }
}
;
// An empty legal name and an empty address each fail; a blank address typed as spaces still
// passes.
if ((_txt_nombre.getText()).equals("")) { 
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"Es Necesaria una Razon Social, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
if ((_txt_direccion.getText()).equals("")) { 
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"La direccion no puede ir vacia, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
// The phone needs at least 8 characters; for example "2222-333" (8 characters) passes and
// "2222333" (7) fails.
if (_txt_telefono.getText().length()<8) { 
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"El formato del telefono es invalido, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
// The activity code must be numeric and at most 999999; "1234567" fails and an empty text fails
// the numeric test.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txt_codactividad.getText())) { 
if ((double)(Double.parseDouble(_txt_codactividad.getText()))>999999) { 
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"CodActividad Invalido, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
 }else {
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"Descuento Invalido, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
// A new supplier must not reuse an existing ID number
if (_editando==anywheresoftware.b4a.keywords.Common.False) { 
// Each row already stored with this ID number adds one failure message, so two stored rows would
// add the message twice.
_cur = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_cur.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("select * from proveedor where Cedula=?",new String[]{_txt_cedula.getText()})));
{
final int step61 = 1;
final int limit61 = (int) (_cur.getRowCount()-1);
for (int _i = (int) (0); (step61 > 0 && _i <= limit61) || (step61 < 0 && _i >= limit61); _i = ((int)(0 + _i + step61)) ) {
_cur.setPosition(_i);
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"Proveedor ya Existe, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 }
};
 };
// The e-mail must be non-empty and match `_validate_email`; an empty field fails with the format
// message.
if ((_txt_correo.getText()).equals("") == false && _validate_email(_txt_correo.getText())) { 
 }else {
_correcto = anywheresoftware.b4a.keywords.Common.False;
_infofinal = _infofinal+"Formato de Correo Invalido, "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)));
 };
// The dialog is asynchronous, so this method returns its result while the message is still on
// screen.
if (_infofinal.length()>0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_infofinal+" "+"Imposible crear Proveedor"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))),BA.ObjectToCharSequence("Proveedor"),ba);
 };
return _correcto;
}
/**
 * Gives every view wrapper and state field a fresh instance or default value; it runs from
 * `innerInitialize` before the layout binds the views.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sp_tipocedula = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_cedula = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_nombre = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_telefono = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_correo = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_direccion = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_guardar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_editar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_nuevo = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_cancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
_editando = false;
_codeditando = "";
// Nine columns matching the nine "?" placeholders of the INSERT in the save flow.
_campos = "TipoCedula,Cedula,Telefono,Proveedor,NombreComercial,Correo,Direccion,CodActividad,Simplificado";
_txt_buscador_proveedores = new anywheresoftware.b4a.objects.EditTextWrapper();
_tb_proveedores = new b4a.example.flexgrid();
_ime = new anywheresoftware.b4a.objects.IME();
_doubleh = false;
_txt_codactividad = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_comercial = new anywheresoftware.b4a.objects.EditTextWrapper();
_simplificado = (int) (0);
return "";
}
/**
 * Editing-mode buttons: Cancel and Save enabled, Edit and New disabled, with the regime flag reset
 * so only a new lookup can set it again.
 */
public String  _cleara() throws Exception{
_btn_cancelar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btn_editar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_nuevo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_guardar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_simplificado = (int) (0);
return "";
}
/**
 * Idle-mode buttons: only New enabled; Edit is turned on later by a grid cell click.
 */
public String  _clearb() throws Exception{
_simplificado = (int) (0);
_btn_cancelar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_editar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn_nuevo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btn_guardar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the delayed focus move; callers reach it through `CallSubDelayed3` with a target field
 * and its default text.
 */
public void  _focus(final anywheresoftware.b4a.objects.EditTextWrapper _obj,final String _text) throws Exception{
ResumableSub_Focus rsub = new ResumableSub_Focus(this,_obj,_text);
rsub.resume(ba, null);
}
/**
 * Waits 200 ms, then fills a default into the target field if it is still empty and not in edit
 * mode, and always gives it focus.
 */
public static class ResumableSub_Focus extends BA.ResumableSub {
public ResumableSub_Focus(tech.dravomex.proveedores parent,anywheresoftware.b4a.objects.EditTextWrapper _obj,String _text) {
this.parent = parent;
this._obj = _obj;
this._text = _text;
}
tech.dravomex.proveedores parent;
anywheresoftware.b4a.objects.EditTextWrapper _obj;
String _text;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The 200 ms pause lets the earlier key action finish before the new field takes focus.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 11;
return;
case 11:
this.state = 1;
;
if (true) break;

case 1:
this.state = 10;
// Defaults are applied only to empty fields on new records, so typed or loaded values are never
// overwritten.
if (parent._editando==anywheresoftware.b4a.keywords.Common.False && _obj.getText().length()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// An empty name field keeps no default text
switch (BA.switchObjectToInt(_obj.getTag(),"Nombre")) {
case 0: {
this.state = 6;
break; }
default: {
this.state = 8;
break; }
}
if (true) break;

case 6:
this.state = 9;
 if (true) break;

case 8:
this.state = 9;
// The default is selected in full so typing replaces it; for example an empty phone field becomes
// "00000000" with all eight characters selected.
_obj.setText(BA.ObjectToCharSequence(_text));
_obj.SelectAll();
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
;
// Focus is requested on every path, including for the name field and for non-empty fields.
_obj.RequestFocus();
if (true) break;
}
}
}
}
/**
 * Starts the asynchronous ID lookup; it returns at once and the form fields are filled later when
 * the HTTP job finishes.
 */
public void  _getceduladata() throws Exception{
ResumableSub_GetCedulaData rsub = new ResumableSub_GetCedulaData(this);
rsub.resume(ba, null);
}
// Looks up the entered ID in the Hacienda registry and fills name, activity code, regime and ID type
public static class ResumableSub_GetCedulaData extends BA.ResumableSub {
public ResumableSub_GetCedulaData(tech.dravomex.proveedores parent) {
this.parent = parent;
}
tech.dravomex.proveedores parent;
tech.dravomex.httpjob _job = null;
anywheresoftware.b4a.objects.collections.JSONParser _json1 = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _actv = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _c = null;
anywheresoftware.b4a.objects.collections.Map _reg = null;
int step13;
int limit13;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 31;
// Any exception raised in the lookup states jumps to the catch state, which only logs it; the form
// keeps whatever was filled before the error.
this.catchState = 30;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 30;
_job = new tech.dravomex.httpjob();
// The job is created with this page as its target, and the WaitFor below receives its `jobdone`
// completion.
_job._initialize(ba,"EX",parent);
_job._download("https://api.hacienda.go.cr/fe/ae?identificacion="+parent._txt_cedula.getText());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 4;
// Resumes with the finished job; a job that did not succeed ends the lookup without changing the
// form.
_job = (tech.dravomex.httpjob) result[0];
;
if (true) break;

case 4:
this.state = 28;
if (_job._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("5133103623",_job._getstring(),0);
_json1 = new anywheresoftware.b4a.objects.collections.JSONParser();
_json1.Initialize(_job._getstring());
_m = new anywheresoftware.b4a.objects.collections.Map();
// The top-level JSON object supplies `nombre`, `actividades`, `regimen` and `tipoIdentificacion`;
// the name field is overwritten as soon as the response parses.
_m = _json1.NextObject();
parent._txt_nombre.setText(BA.ObjectToCharSequence(_m.Get((Object)("nombre"))));
_actv = new anywheresoftware.b4a.objects.collections.List();
_actv.setObject((java.util.List)(_m.Get((Object)("actividades"))));
if (true) break;

case 7:
this.state = 14;
this.step13 = 1;
this.limit13 = (int) (_actv.getSize()-1);
_i = (int) (0) ;
this.state = 33;
if (true) break;

case 33:
this.state = 14;
// Visits every activity entry. Each one with `estado` "A" writes its `codigo`, so when several are
// active the last one in the list wins.
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 9;
if (true) break;

case 34:
this.state = 33;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 9:
this.state = 10;
_c = new anywheresoftware.b4a.objects.collections.Map();
_c = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_actv.Get(_i)));
if (true) break;

case 10:
this.state = 13;
if ((_c.Get((Object)("estado"))).equals((Object)("A"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent._txt_codactividad.setText(BA.ObjectToCharSequence(_c.Get((Object)("codigo"))));
 if (true) break;

case 13:
this.state = 34;
;
 if (true) break;

case 14:
this.state = 15;
;
_reg = new anywheresoftware.b4a.objects.collections.Map();
_reg = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("regimen"))));
if (true) break;

case 15:
this.state = 18;
// Only an exact regime description match sets the flag to 1. A non-matching response leaves the
// flag at its current value, which `_cleara` set to 0.
if ((_reg.Get((Object)("descripcion"))).equals((Object)("Régimen Simplificado"))) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._simplificado = (int) (1);
 if (true) break;

case 18:
this.state = 27;
// Maps the ID type code to the spinner order set in `_b4xpage_created`: "01" to 0 (physical), "02"
// to 1 (legal entity), "03" to 2 (DIMEX), "04" to 3 (NITE). Any other code leaves the spinner
// unchanged.
switch (BA.switchObjectToInt(_m.Get((Object)("tipoIdentificacion")),"02","01","03","04")) {
case 0: {
this.state = 20;
break; }
case 1: {
this.state = 22;
break; }
case 2: {
this.state = 24;
break; }
case 3: {
this.state = 26;
break; }
}
if (true) break;

case 20:
this.state = 27;
parent._sp_tipocedula.setSelectedIndex((int) (1));
if (true) break;

case 22:
this.state = 27;
parent._sp_tipocedula.setSelectedIndex((int) (0));
if (true) break;

case 24:
this.state = 27;
parent._sp_tipocedula.setSelectedIndex((int) (2));
if (true) break;

case 26:
this.state = 27;
parent._sp_tipocedula.setSelectedIndex((int) (3));
if (true) break;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = 31;
;
 if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
// Logs the caught exception and ends the lookup.
anywheresoftware.b4a.keywords.Common.LogImpl("5133103656",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 31:
this.state = -1;
this.catchState = 0;
;
 if (true) break;
}
} catch (Exception e) {
		// With no active catch state the exception is rethrown; otherwise control resumes in the
		// catch state with the exception recorded for `LastException`.
		if (this.catchState == 0)
			throw e;
		this.state = this.catchState;
		ba.setLastException(e);
}
}
}
}
/**
 * Handles the keyboard action key on the form fields, using the sender's tag to choose the next
 * step, and always returns true.
 */
public boolean  _ime_handleaction() throws Exception{
// When manual control is on, the toggle is forced true, so every press acts rather than every
// second one.
if (varglobals._controlmanual==anywheresoftware.b4a.keywords.Common.True) { 
_doubleh = varglobals._controlmanual;};
// The first action press only arms the handler; the next one moves on to the following field
if (_doubleh) { 
_doubleh = anywheresoftware.b4a.keywords.Common.False;
// Order of travel: ID number to phone, phone to name, name to trade name, trade name to address,
// address to activity code, activity code to e-mail, and e-mail to Save.
switch (BA.switchObjectToInt(((anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)))).getTag(),"Cedula","Telefono","Correo","Nombre","Direccion","CodActividad","Comercial")) {
case 0:
_getceduladata();
// Leaving the ID field by the action key also starts the remote lookup before focus moves to the
// phone field.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"Focus",(Object)(_txt_telefono),(Object)("00000000"));
 break;
case 1:
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"Focus",(Object)(_txt_nombre),(Object)(""));
 break;
case 2:
_btn_guardar_click();
 break;
case 3:
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"Focus",(Object)(_txt_comercial),(Object)("0"));
 break;
case 4:
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"Focus",(Object)(_txt_codactividad),(Object)("0"));
 break;
case 5:
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"Focus",(Object)(_txt_correo),(Object)("nocorreo@no.com"));
 break;
case 6:
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"Focus",(Object)(_txt_direccion),(Object)("-"));
 break;
}
;
 }else {
_doubleh = anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Initializes the page with the given `BA` and returns this instance.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Empty handler; job completion is received by the WaitFor in the lookup routine.
 */
public void  _jobdone(tech.dravomex.httpjob _job) throws Exception{
}
/**
 * Copies the stored supplier whose ID number equals `_codeditando` into the form and selects the
 * matching spinner entry. If several rows match, the last one read wins.
 */
public String  _loadeditar() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_cur.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("select * from proveedor where Cedula=?",new String[]{_codeditando})));
{
final int step40 = 1;
final int limit40 = (int) (_cur.getRowCount()-1);
for (int _i = (int) (0); (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40)) ) {
_cur.setPosition(_i);
_txt_cedula.setText(BA.ObjectToCharSequence(_cur.GetString("Cedula")));
_txt_correo.setText(BA.ObjectToCharSequence(_cur.GetString("Correo")));
_txt_comercial.setText(BA.ObjectToCharSequence(_cur.GetString("NombreComercial")));
_txt_direccion.setText(BA.ObjectToCharSequence(_cur.GetString("Direccion")));
_txt_nombre.setText(BA.ObjectToCharSequence(_cur.GetString("Proveedor")));
_txt_codactividad.setText(BA.ObjectToCharSequence(_cur.GetString("CodActividad")));
_txt_telefono.setText(BA.ObjectToCharSequence(_cur.GetString("Telefono")));
_sp_tipocedula.setSelectedIndex(_sp_tipocedula.IndexOf(_cur.GetString("TipoCedula")));
 }
};
_cur.Close();
return "";
}
/**
 * Read-only mode: all form inputs and the ID type spinner disabled, the search box enabled.
 */
public String  _lockall() throws Exception{
_txt_cedula.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_correo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_codactividad.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_direccion.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_nombre.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_comercial.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_telefono.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sp_tipocedula.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_txt_buscador_proveedores.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Empty handler; dialog answers are received by the WaitFor calls in the save flow.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Rebuilds the grid from the search box text, showing at most 25 suppliers.
 */
public String  _recargargridproveedores() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_tb_proveedores._clearrows();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// Names and trade names match by substring and ID number or phone only exactly; empty search text
// becomes "%%", which matches every non-null name, so the first 25 rows are listed.
_cur.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("select * from proveedor where Proveedor like ? or NombreComercial like ? or Cedula = ? or Telefono = ? limit 25",new String[]{"%"+_txt_buscador_proveedores.getText()+"%","%"+_txt_buscador_proveedores.getText()+"%",_txt_buscador_proveedores.getText(),_txt_buscador_proveedores.getText()})));
{
final int step96 = 1;
final int limit96 = (int) (_cur.getRowCount()-1);
for (int _i = (int) (0); (step96 > 0 && _i <= limit96) || (step96 < 0 && _i >= limit96); _i = ((int)(0 + _i + step96)) ) {
_cur.setPosition(_i);
// Suppliers with Simplificado "1" get a "(Simplificado)" prefix in the combined name column, e.g.
// "(Simplificado)ACME - Acme".
if ((_cur.GetString("Simplificado")).equals("1")) { 
_tb_proveedores._addrow(new Object[]{(Object)(_cur.GetString("Cedula")),(Object)("(Simplificado)"+_cur.GetString("Proveedor")+" - "+_cur.GetString("NombreComercial")),(Object)(_cur.GetString("Cedula")),(Object)(_cur.GetString("Correo"))},anywheresoftware.b4a.keywords.Common.True);
 }else {
_tb_proveedores._addrow(new Object[]{(Object)(_cur.GetString("Cedula")),(Object)(_cur.GetString("Proveedor")+" - "+_cur.GetString("NombreComercial")),(Object)(_cur.GetString("Cedula")),(Object)(_cur.GetString("Correo"))},anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
_cur.Close();
return "";
}
/**
 * Selecting a row loads it into the still-locked form and enables Edit; the edit key is the hidden
 * first column, which holds the ID number.
 */
public String  _tb_proveedores_cellclick(int _row,int _col) throws Exception{
_tb_proveedores._selectrow(_row);
_codeditando = BA.ObjectToString(_tb_proveedores._getcellrow(_row)[(int) (0)]);
_loadeditar();
_btn_editar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Every change to the search text reruns the grid query.
 */
public String  _txt_buscador_proveedores_textchanged(String _old,String _new) throws Exception{
_recargargridproveedores();
return "";
}
/**
 * Losing focus on the ID field triggers the remote lookup, so a blur after the action key can run
 * a second lookup.
 */
public String  _txt_cedula_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_getceduladata();
 };
return "";
}
/**
 * Editing mode: all form inputs enabled. The search box is disabled and the grid emptied, so no
 * row can be selected while a form is open.
 */
public String  _unlockall() throws Exception{
_txt_cedula.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt_correo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt_codactividad.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt_direccion.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt_nombre.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt_comercial.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt_telefono.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sp_tipocedula.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt_buscador_proveedores.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tb_proveedores._clearrows();
return "";
}
/**
 * Returns true only if the whole text, case-insensitively, is one local part of allowed
 * characters, an "@" and at least two dot-separated domain labels.
 */
public boolean  _validate_email(String _email1) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email1);
if (_matcher1.Find()==anywheresoftware.b4a.keywords.Common.True) { 
return anywheresoftware.b4a.keywords.Common.True;
}
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Dispatches subs called by name; only `B4XPAGE_CREATED` is handled here, with the root view as
 * its first argument.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
// Any other sub name returns the not-found marker.
return BA.SubDelegator.SubNotFound;
}
}
