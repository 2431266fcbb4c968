/*
 * Manages the customer records of a local SQLite table from a B4XPages screen. A search grid lists
 * the newest matching customers, and clicking a row copies its columns into the form. The New,
 * Edit, Save and Cancel buttons switch the form between a locked browse mode and an unlocked
 * editing mode. A second panel holds tax exoneration data: four radio buttons preset its
 * percentages, and a remote service can check its number. Saving validates through _check_info,
 * then updates the row by Cod or inserts one with the next code from numconsecutivos. When the
 * table is empty, a downloaded SQL script refills it in batches, and every asynchronous step is a
 * nested resumable class that continues from its integer state after each WaitFor or Sleep.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance backs the page. BA.SubDelegator lets the framework call subs by name through
 * callSub. The public fields are the view wrappers and flags that the event handlers read and
 * write, and so do the nested resumable classes through their parent field.
 */
public class clientes extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Table from sub name to method, shared by every instance: the first instance fills it through
	 * loadHtSubs and later instances hand the cached table to their own BA.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public SpinnerWrapper _sp_tipocedula = null;
	public EditTextWrapper _txt_cedula = null;
	public EditTextWrapper _txt_nombre = null;
	public EditTextWrapper _txt_telefono = null;
	public EditTextWrapper _txt_correo = null;
	public EditTextWrapper _txt_direccion = null;
	public EditTextWrapper _txt_plazo = null;
	public EditTextWrapper _txt_descuento = null;
	public ButtonWrapper _btn_guardar = null;
	public ButtonWrapper _btn_editar = null;
	public ButtonWrapper _btn_nuevo = null;
	public ButtonWrapper _btn_cancelar = null;
	/**
	 * True only from _btn_editar_click until a successful save or a cancel. It makes Save update
	 * the row named by _codeditando instead of inserting, and it stops ResumableSub_Focus from
	 * writing default texts.
	 */
	public boolean _editando = false;
	/**
	 * Cod of the last grid row clicked; _loadeditar reads it, and the update in
	 * ResumableSub_btn_guardar_Click uses it in its where clause.
	 */
	public String _codeditando = "";
	public String _campos = "";
	public EditTextWrapper _txt_buscador_clientes = null;
	public flexgrid _tb_clientes = null;
	public IME _ime = null;
	/**
	 * Toggle used by _ime_handleaction so that only every second keyboard action event is acted
	 * on, unless varglobals._controlmanual forces every one through.
	 */
	public boolean _doubleh = false;
	public ButtonWrapper _btn_exoneraciones = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_activo = null;
	public EditTextWrapper _txt_numeroexo = null;
	public SpinnerWrapper _sp_tipoexo = null;
	public EditTextWrapper _txt_institucion = null;
	public anotherdatepicker _txt_fecha = null;
	public EditTextWrapper _txt_13 = null;
	public EditTextWrapper _txt_8 = null;
	public EditTextWrapper _txt_4 = null;
	public EditTextWrapper _txt_2 = null;
	public EditTextWrapper _txt_1 = null;
	public EditTextWrapper _txt_p5 = null;
	public PanelWrapper _pn_exo = null;
	public PanelWrapper _pn_base = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_mag = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_completa = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_personalizada = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_ninguna = null;
	/**
	 * Set by ResumableSub_GetDatosExo when an exoneration number is rejected or cannot be checked,
	 * reset at the start of _check_info, and read by the save flow after the lookup completes.
	 */
	public boolean _exoerror = false;
	/**
	 * Most recent exoneration lookup started by _getdatosexo; the save flow waits on this exact
	 * run before reading _exoerror.
	 */
	private ResumableSub_GetDatosExo _exocheck = null;
	public httpjob _job1 = null;
	public ButtonWrapper _btn_load = null;
	/**
	 * Label that mirrors the text of whichever tracked field has focus, and is visible only while
	 * one of them has it.
	 */
	public LabelWrapper _txt_visor = null;
	public SpinnerWrapper _sp_institucion = null;
	/**
	 * Institution code to name. _b4xpage_created fills it, its values feed _sp_institucion, and it
	 * translates both ways between the stored CodInstituExo code and the spinner text.
	 */
	public Map _mapinstituciones = null;
	public EditTextWrapper _txt_insiso = null;
	public EditTextWrapper _txt_articulo = null;
	public EditTextWrapper _txt_actividad = null;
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
	 * Creates this instance's BA only on the first call, then always runs _class_globals, so a
	 * second _initialize resets the fields but keeps the same BA.
	 */
	private void innerInitialize(BA _parentba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_parentba, this, htSubs, "tech.dravomex.clientes");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// Both branches end in _class_globals: in shell mode it is invoked by reflection,
		// otherwise it is raised through the BA as the class_globals event.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", clientes.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public Object _initialize(BA _parentba) throws Exception {
		innerInitialize(_parentba);
		return this;
	}

	/**
	 * Replaces every view wrapper and state field with a new, empty object or its default value.
	 * _b4xpage_created relies on this having run, since it fills the map, spinners and grid right
	 * after loading the layouts.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_sp_tipocedula = new SpinnerWrapper();
		_txt_cedula = new EditTextWrapper();
		_txt_nombre = new EditTextWrapper();
		_txt_telefono = new EditTextWrapper();
		_txt_correo = new EditTextWrapper();
		_txt_direccion = new EditTextWrapper();
		_txt_plazo = new EditTextWrapper();
		_txt_descuento = new EditTextWrapper();
		_btn_guardar = new ButtonWrapper();
		_btn_editar = new ButtonWrapper();
		_btn_nuevo = new ButtonWrapper();
		_btn_cancelar = new ButtonWrapper();
		_editando = false;
		_codeditando = "";
		// Column list for the INSERT in ResumableSub_btn_guardar_Click. Its 25 names must stay in
		// the same order as the 25 values passed there, so a column added here needs a value and a
		// placeholder in the same position.
		_campos = "Cod,TipoCedula, Cedula, Telefono, Cliente, Correo, Direccion, Descuento, Plazo, Activo, N_Exo ,PorcentajeExo13,PorcentajeExo8,PorcentajeExo0P5 ,PorcentajeExo4 ,PorcentajeExo2  ,PorcentajeExo1 ,InstitucionExo,NumeroExo ,FechaExo ,TipoExo,\tCodInstituExo, IncisoExo, ArticuloExo, Actividad";
		_txt_buscador_clientes = new EditTextWrapper();
		_tb_clientes = new flexgrid();
		_ime = new IME();
		_doubleh = false;
		_btn_exoneraciones = new ButtonWrapper();
		_chk_activo = new CompoundButtonWrapper.CheckBoxWrapper();
		_txt_numeroexo = new EditTextWrapper();
		_sp_tipoexo = new SpinnerWrapper();
		_txt_institucion = new EditTextWrapper();
		_txt_fecha = new anotherdatepicker();
		_txt_13 = new EditTextWrapper();
		_txt_8 = new EditTextWrapper();
		_txt_4 = new EditTextWrapper();
		_txt_2 = new EditTextWrapper();
		_txt_1 = new EditTextWrapper();
		_txt_p5 = new EditTextWrapper();
		_pn_exo = new PanelWrapper();
		_pn_base = new PanelWrapper();
		_rb_mag = new CompoundButtonWrapper.RadioButtonWrapper();
		_rb_completa = new CompoundButtonWrapper.RadioButtonWrapper();
		_rb_personalizada = new CompoundButtonWrapper.RadioButtonWrapper();
		_rb_ninguna = new CompoundButtonWrapper.RadioButtonWrapper();
		_exoerror = false;
		_job1 = new httpjob();
		_btn_load = new ButtonWrapper();
		_txt_visor = new LabelWrapper();
		_sp_institucion = new SpinnerWrapper();
		_mapinstituciones = new Map();
		_txt_insiso = new EditTextWrapper();
		_txt_articulo = new EditTextWrapper();
		_txt_actividad = new EditTextWrapper();
		return "";
	}

	/**
	 * Builds the page once when it is created: loads both layouts, fills the id type, institution
	 * and exoneration type spinners, and sets up the grid columns. It then puts the form in browse
	 * mode, registers the keyboard action handlers and fills the grid with the newest customers.
	 */
	public String _b4xpage_created(B4XViewWrapper _rootview) throws Exception {
		_root = _rootview;
		_root.LoadLayout("clientes", ba);
		
		// The exoneration controls live in a separate layout inside _pn_exo, which
		// _btn_exoneraciones_click and the close request swap with _pn_base.
		_pn_exo.LoadLayout("exoneraciones", ba);
		
		// The order of these entries matters. ResumableSub_GetCedulaData selects them by index 0
		// to 3, and _check_info validates id lengths by their text, with the fifth entry outside
		// that switch.
		_sp_tipocedula.Add("CEDULA_FISICA");
		_sp_tipocedula.Add("CEDULA_JURIDICA");
		_sp_tipocedula.Add("DIMEX");
		_sp_tipocedula.Add("NITE");
		_sp_tipocedula.Add("EXTRANJERO/PASAPORTE");
		
		// Four columns matching the four values _recargargridclientes adds per row; Cod comes
		// first so _tb_clientes_cellclick can read it at index 0.
		_tb_clientes._setcolsname(new String[]{"Cod" , "Cliente" ,"Cedula","Correo"}  );
		// A width of 0 keeps Cod out of sight while it is still stored in each row.
		_tb_clientes._setcolswidth(new int[]{
						0,
						Common.DipToCurrent(300) ,
						Common.DipToCurrent(120) ,
						Common.DipToCurrent(200)
				});
		_tb_clientes._setcolstype(new int[]{ _tb_clientes._typestring , _tb_clientes._typestring , _tb_clientes._typestring  , _tb_clientes._typestring });
		_tb_clientes._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER"}  );

		_mapinstituciones.Initialize();
	
		_mapinstituciones.Put("01" , "Ministerio de Hacienda");
		_mapinstituciones.Put("02" , "Ministerio de Relaciones Exteriores y Culto");
		_mapinstituciones.Put("03" , "Ministerio de Agricultura y Ganadería");
		_mapinstituciones.Put("04" , "Ministerio de Economía, Industria y Comercio");
		_mapinstituciones.Put("05" , "Cruz Roja Costarricense");
		_mapinstituciones.Put("06" , "Benemérito Cuerpo de Bomberos de Costa Rica");
		_mapinstituciones.Put("07" , "Asociación Obras del Espíritu Santo");
		_mapinstituciones.Put("08" , "Federación Cruzada Nacional de protección al Anciano (Fecrunapa)");
		_mapinstituciones.Put("09" , "Escuela de Agricultura de la Región Húmeda (EARTH)");
		_mapinstituciones.Put("10" , "Instituto Centroamericano de Administración de Empresas (INCAE)");
		_mapinstituciones.Put("11" , "Junta de Protección Social (JPS)");
		_mapinstituciones.Put("12" , "Autoridad Reguladora de los Servicios Públicos (Aresep)");
	
		// B4A maps keep insertion order, so the spinner lists the names in code order 01 to 12 and
		// index 0 is the code 01 entry, matching the text set just below.
		BA.IterableList _keys = _mapinstituciones.Keys();
		int _size = _keys.getSize();
		for (int _i = 0; _i < _size; _i++) {
			String _key = BA.ObjectToString(_keys.Get(_i));
			_sp_institucion.Add(BA.ObjectToString(_mapinstituciones.Get(_key)));
		}

		_sp_institucion.setSelectedIndex(0);
		_txt_institucion.setText(BA.ObjectToCharSequence("Ministerio de Hacienda"));
		
		// _lockall also reloads the grid with an empty filter, and _clearb leaves only the New
		// button enabled.
		_lockall();
		_clearb();
		
		// The event prefix IME routes the action events of the registered fields to
		// _ime_handleaction.
		_ime.Initialize("IME");
		
		// These tags are the keys _ime_handleaction switches on to choose the next field, and
		// ResumableSub_Focus checks for the Nombre tag, so renaming one breaks that chain.
		_txt_correo.setTag("Correo");
		_txt_descuento.setTag("Descuento");
		_txt_direccion.setTag("Direccion");
		_txt_nombre.setTag("Nombre");
		_txt_plazo.setTag("Plazo");
		_txt_telefono.setTag("Telefono");
		_txt_cedula.setTag("Cedula");
		
		_txt_actividad.setTag("Actividad");
		 
		// Only these seven fields raise action events; _txt_actividad carries a tag but is not
		// registered.
		_ime.AddHandleActionEvent(_txt_cedula.getObject(), ba);
		_ime.AddHandleActionEvent(_txt_correo.getObject(), ba);
		_ime.AddHandleActionEvent(_txt_descuento.getObject(), ba);
		_ime.AddHandleActionEvent(_txt_direccion.getObject(), ba);
		_ime.AddHandleActionEvent(_txt_nombre.getObject(), ba);
		_ime.AddHandleActionEvent(_txt_plazo.getObject(), ba);
		_ime.AddHandleActionEvent(_txt_telefono.getObject(), ba);
	
		_sp_tipoexo.Add("Emitida por Hacienda");
		_sp_tipoexo.Add("Ley Especial");
		_sp_tipoexo.Add("TransitorioV");
		_sp_tipoexo.Add("Instituto Costarricense de Turismo (ICT)");
		_sp_tipoexo.Add("Zona Franca");
		_sp_tipoexo.Add("(Concreta) Emitida por Hacienda");
		
		// Index 1 is Ley Especial, while selecting index 0 starts a remote lookup through
		// _sp_tipoexo_itemclick.
		_sp_tipoexo.setSelectedIndex(1);
	
		// An empty filter lists the 25 newest customers, the same query _lockall already ran
		// above.
		_txt_buscador_clientes_textchanged("", "");
		return "";
	}

	public String _b4xpage_appear() throws Exception {
		return "";
	}
	
	/**
	 * Starts the close check and returns its wrapper; B4XPages waits for the boolean the resumable
	 * returns to decide whether the page closes.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest _request = new ResumableSub_B4XPage_CloseRequest(this);
		_request.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _request);
	}

	/**
	 * Every tracked field has a focus handler and a text handler following this pattern. Gaining
	 * focus copies the field's text into _txt_visor and shows it, losing focus empties and hides
	 * it, and each keystroke keeps the label in step.
	 */
	public String _txt_correo_focuschanged(boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_correo.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}

	public String _txt_correo_textchanged(String _old, String _new) throws Exception {
		_txt_visor.setText(BA.ObjectToCharSequence(_new));
		return "";
	}

	/**
	 * Find on a pattern anchored with ^ and $ acts as a whole-string match, and (?i) makes it
	 * case-insensitive. The text needs a local part of allowed symbols in dot-separated runs, then
	 * an @. After it come one or more dot-terminated labels and a final label that neither starts
	 * nor ends with a hyphen, so a value with no dot after the @ fails.
	 */
	public boolean _validate_email(String _str) throws Exception {
		if (Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_str).Find()) {
			return true;

		}

		return false;

	}
	
	/**
	 * Button set for editing: Save and Cancel on, New and Edit off.
	 */
	public String _cleara() throws Exception {
		_btn_cancelar.setEnabled(true);
		_btn_editar.setEnabled(false);
		_btn_nuevo.setEnabled(false);
		_btn_guardar.setEnabled(true);
		return "";
	}
	
	
	/**
	 * Button set for browsing: only New is on, and Edit is enabled again only by a grid row click.
	 */
	public String _clearb() throws Exception {
		_btn_cancelar.setEnabled(false);
		_btn_editar.setEnabled(false);
		_btn_nuevo.setEnabled(true);
		_btn_guardar.setEnabled(false);
		return "";
	}
	
	
	/**
	 * Reads the row whose Cod equals _codeditando and copies every column into the form and the
	 * exoneration panel; called on a grid click and again when Edit is pressed. If no row matches,
	 * the loop never runs and the form keeps its previous contents.
	 */
	public String _loadeditar() throws Exception {

		// DateParse of FechaExo below depends on this pattern, so stored dates must be in
		// year-month-day form.
		DateTime.setDateFormat("yyyy-MM-dd");
		SQL.CursorWrapper _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				varglobals._bd_getsqldatos(ba).ExecQuery("select * from clientes where Cod='" +_codeditando+ "'"));


		for (int _i = 0; _i <= _cr1.getRowCount()-1; _i++) {
			_cr1.setPosition(_i);

			_txt_cedula.setText(BA.ObjectToCharSequence(_cr1.GetString("Cedula")));
			_txt_correo.setText(BA.ObjectToCharSequence(_cr1.GetString("Correo")));
			_txt_descuento.setText(BA.ObjectToCharSequence(_cr1.GetString("Descuento")));
			_txt_direccion.setText(BA.ObjectToCharSequence(_cr1.GetString("Direccion")));
			_txt_nombre.setText(BA.ObjectToCharSequence(_cr1.GetString("Cliente")));
			_txt_plazo.setText(BA.ObjectToCharSequence(_cr1.GetString("Plazo")));
			_txt_telefono.setText(BA.ObjectToCharSequence(_cr1.GetString("Telefono")));
			_txt_actividad.setText(BA.ObjectToCharSequence(_cr1.GetString("Actividad")));
			
			
			_txt_insiso.setText(BA.ObjectToCharSequence(_cr1.GetString("IncisoExo")));
			_txt_articulo.setText(BA.ObjectToCharSequence(_cr1.GetString("ArticuloExo")));
			

			// IndexOf returns -1 when the stored text is not one of the five spinner entries.
			_sp_tipocedula.setSelectedIndex(_sp_tipocedula.IndexOf(_cr1.GetString("TipoCedula")));

			// A code found in the map selects its name and keeps the code in the spinner tag,
			// which Save writes back as CodInstituExo. An unknown code falls back to code 01 at
			// index 0.
			if (_mapinstituciones.ContainsKey(_cr1.GetString("CodInstituExo"))) {
			
				// el spinner muestra el nombre de la institucion, no el codigo
				_sp_institucion.setSelectedIndex(_sp_institucion.IndexOf(BA.ObjectToString(_mapinstituciones.Get(_cr1.GetString("CodInstituExo")))));
				_sp_institucion.setTag(_cr1.GetString("CodInstituExo"));
				
			}else {
				
				// This text is replaced a few lines further down by the stored InstitucionExo
				// column.
				_txt_institucion.setText(BA.ObjectToCharSequence("Ministerio de Hacienda"));
				_sp_institucion.setTag("01");
				_sp_institucion.setSelectedIndex(0);
								   
			}
			
			// Activo is parsed as a double and truncated before conversion, so a stored 1.0 reads
			// as 1.
			_chk_activo.setChecked(subscomunes._inttobool(ba, (int) Double.parseDouble(_cr1.GetString("Activo"))));

			// N_Exo 0 to 3 are the values Save derives from the radio buttons: 0 _rb_ninguna, 1
			// _rb_completa, 2 _rb_personalizada, 3 _rb_mag. Any other value leaves the radio
			// buttons as they were.
			if (_cr1.GetString("N_Exo").equals("0")) {

				_rb_ninguna.setChecked(true);
				_rb_completa.setChecked(false);
				_rb_personalizada.setChecked(false);
				_rb_mag.setChecked(false);
				

			}
			if (_cr1.GetString("N_Exo").equals("1")) {

				_rb_ninguna.setChecked(false);
				_rb_completa.setChecked(true);
				_rb_personalizada.setChecked(false);
				_rb_mag.setChecked(false);
				

			}
			if (_cr1.GetString("N_Exo").equals("2")) {

				_rb_ninguna.setChecked(false);
				_rb_completa.setChecked(false);
				_rb_personalizada.setChecked(true);
				_rb_mag.setChecked(false);
				

			}
			if (_cr1.GetString("N_Exo").equals("3")) {

				_rb_ninguna.setChecked(false);
				_rb_completa.setChecked(false);
				_rb_personalizada.setChecked(false);
				_rb_mag.setChecked(true);
				

			}
			
			_txt_numeroexo.setText(BA.ObjectToCharSequence(_cr1.GetString("NumeroExo")));
			
			_txt_institucion.setText(BA.ObjectToCharSequence(_cr1.GetString("InstitucionExo")));
			
			// A stored 0 means no date, and the date picker keeps whatever it held before.
			if (!_cr1.GetString("FechaExo").equals(BA.NumberToString(0)))
				_txt_fecha._setdate(DateTime.DateParse(_cr1.GetString("FechaExo")));
			// An unknown TipoExo text falls back to index 1, the same default set when the page is
			// created.
			if(_sp_tipoexo.IndexOf(_cr1.GetString("TipoExo")) != -1) 
				_sp_tipoexo.setSelectedIndex(_sp_tipoexo.IndexOf(_cr1.GetString("TipoExo")));
			else
				_sp_tipoexo.setSelectedIndex(1);
			
			// NumberFormat2 with at most two decimals, none forced and no grouping, so 13.0 shows
			// as 13 and 0.5 as 0.5; a non-numeric stored value makes parseDouble throw.
			_txt_13.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_cr1.GetString("PorcentajeExo13")) , 1, 2, 0, false)));
			_txt_8.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_cr1.GetString("PorcentajeExo8")), 1, 2, 0, false)));
			_txt_p5.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_cr1.GetString("PorcentajeExo0P5")) , 1, 2, 0, false)));
			_txt_4.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_cr1.GetString("PorcentajeExo4")) , 1, 2, 0, false)));
			_txt_2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_cr1.GetString("PorcentajeExo2")) , 1, 2, 0, false)));
			_txt_1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_cr1.GetString("PorcentajeExo1")), 1, 2, 0, false)));
			
			_txt_institucion.setText(BA.ObjectToCharSequence(_cr1.GetString("InstitucionExo")));
			_txt_numeroexo.setText(BA.ObjectToCharSequence(_cr1.GetString("NumeroExo")));
			

		}
		
		_cr1.Close();
		return "";
	}
	
	/**
	 * Browse mode: disables the customer fields, the id type spinner, the exoneration button and
	 * the active checkbox, re-enables the search box and reloads the grid unfiltered. The
	 * exoneration panel's own fields are not touched here.
	 */
	public String _lockall() throws Exception {
		_txt_cedula.setEnabled(false);
		_txt_actividad.setEnabled(false);
		_txt_correo.setEnabled(false);
		_txt_descuento.setEnabled(false);
		_txt_direccion.setEnabled(false);
		_txt_nombre.setEnabled(false);
		_txt_plazo.setEnabled(false);
		_txt_telefono.setEnabled(false);

		_sp_tipocedula.setEnabled(false);

		_btn_exoneraciones.setEnabled(false);

		_chk_activo.setEnabled(false);

		_txt_buscador_clientes.setEnabled(true);

		_txt_visor.setVisible(false);

		_recargargridclientes("");
		return "";
	}

	/**
	 * Editing mode, the mirror of _lockall but without a grid reload; the search box is disabled
	 * so the grid cannot be refiltered while a record is open.
	 */
	public String _unlockall() throws Exception {

		_txt_buscador_clientes.setEnabled(false);
		_btn_exoneraciones.setEnabled(true);
		_chk_activo.setEnabled(true);

		_txt_cedula.setEnabled(true);
		_txt_actividad.setEnabled(true);
		_txt_correo.setEnabled(true);
		_txt_descuento.setEnabled(true);
		_txt_direccion.setEnabled(true);
		_txt_nombre.setEnabled(true);
		_txt_plazo.setEnabled(true);
		_txt_telefono.setEnabled(true);
		_sp_tipocedula.setEnabled(true);

		_txt_visor.setVisible(false);
		return "";
	}
	
	/**
	 * Every keystroke in the search box requeries the grid with the full new text.
	 */
	public String _txt_buscador_clientes_textchanged(String _old, String _new) throws Exception {
		_recargargridclientes(_new);
		return "";
	}
	
	/**
	 * Clears and refills the grid with up to 25 customers, newest rowid first. A customer matches
	 * when Cliente contains the filter or when Cedula or Telefono equals it exactly. For a filter
	 * of ANA, a name such as MARIANA matches through LIKE, while an id matches only if it is
	 * exactly ANA.
	 */
	public String _recargargridclientes(String _filtro) throws Exception {
	
		_tb_clientes._clearrows();
		
		DateTime.setDateFormat("yyyy-MM-dd");

		Common.LogImpl("511665414", _txt_buscador_clientes.getText() , 0);

		// The filter is bound as parameters and wrapped in % for the LIKE, so an empty filter
		// matches every row with a non-null Cliente.
		SQL.CursorWrapper _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				varglobals._bd_getsqldatos(ba).ExecQuery2("select * from clientes where Cliente like ? or Cedula = ? or Telefono = ? order by rowid desc limit 25",
						new String[]{"%" + _filtro + "%", _filtro, _filtro}));
		
		for (int _i = 0; _i <= _cr1.getRowCount()-1; _i++) {
			_cr1.setPosition(_i);

			_tb_clientes._addrow(new Object[]{_cr1.GetString("Cod") , _cr1.GetString("Cliente") , _cr1.GetString("Cedula") , _cr1.GetString("Correo")}, true);
		}
		
		// The download button shows only when nothing matches, which for an empty filter means the
		// table is empty and can be filled by _cargarclientes.
		if (_cr1.getRowCount() == 0) { 
			_btn_load.setVisible(true);
		
		}else {
			_btn_load.setVisible(false);
		}

		_cr1.Close();
		return "";
	}

	
	public String _txt_actividad_focuschanged (boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_actividad.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}
	
	public String _txt_actividad_textchanged (String _old , String _new ) throws Exception {
		_txt_visor.setText(BA.ObjectToCharSequence(_new));
		return "";
	}
	
	
	public String _txt_cedula_focuschanged (boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_cedula.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}
	
	public String _txt_descuento_focuschanged(boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_descuento.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}
	
	public String _txt_descuento_textchanged(String _old, String _new) throws Exception {

		_txt_visor.setText(BA.ObjectToCharSequence(_new));
		return "";
	}

	public String _txt_direccion_focuschanged(boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_direccion.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}

	public String _txt_direccion_textchanged(String _Old, String _New) throws Exception {

		_txt_visor.setText(BA.ObjectToCharSequence(_New));
		return "";
	}
	
	public String _txt_nombre_focuschanged(boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_nombre.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}
	
	public String _txt_nombre_textchanged(String _Old, String _New) throws Exception {
		_txt_visor.setText(BA.ObjectToCharSequence(_New));
		return "";
	}
	
	public String _txt_plazo_focuschanged(boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_plazo.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}

	public String _txt_plazo_textchanged(String _Old, String _New) throws Exception {
		_txt_visor.setText(BA.ObjectToCharSequence(_New));
		return "";
	}
	
	public String _txt_telefono_focuschanged(boolean _hasfocus) throws Exception {
		if (_hasfocus) {
			_txt_visor.setText(BA.ObjectToCharSequence(_txt_telefono.getText()));
		} else {
			_txt_visor.setText(BA.ObjectToCharSequence(""));

		}

		_txt_visor.setVisible(_hasfocus);
		return "";
	}

	public String _txt_telefono_textchanged(String _Old, String _New) throws Exception {
		_txt_visor.setText(BA.ObjectToCharSequence(_New));
		return "";
	}

	public String _txt_cedula_textchanged(String _Old, String _New) throws Exception {

		_txt_visor.setText(BA.ObjectToCharSequence(_New));
		return "";
	}
	
	/**
	 * Runs ResumableSub_Focus; _ime_handleaction schedules it through CallSubDelayed3 to move to
	 * the next field with a default text.
	 */
	public void _focus(EditTextWrapper _obj, String _text) throws Exception {
		new ResumableSub_Focus(this, _obj, _text).resume(ba, null);
	}
	
	public String _txt_visor_click() throws Exception {
		return "";
	}
	
	public String _lb_tipocedula_longclick() throws Exception {
		return "";
	}
	
	public String _lb_cedula_longclick() throws Exception {
		return "";
	}
	
	public String _lb_telefono_longclick() throws Exception {
		return "";
	}
	
	public String _lb_nombre_longclick() throws Exception {
		return "";
	}
	
	public String _lb_correo_longclick() throws Exception {
		return "";
	}
	
	public String _lb_direccion_longclick() throws Exception {
		return "";
	}
	
	public String _lb_descuento_longclick() throws Exception {
		return "";
	}
	
	public String _lb_plazo_longclick() throws Exception {
		return "";
	}
	
	
	/**
	 * Ignored while the New button's tag is 1, which New and Edit set so a grid click cannot
	 * replace a record being edited. Otherwise it selects the row, loads it into the form and
	 * enables Edit.
	 */
	public String _tb_clientes_cellclick(int _cell, int _collumn) throws Exception {
		
		if  ( !_btn_nuevo.getTag().equals("1") ) {

			_tb_clientes._selectrow(_cell);
			
			// Column 0 is the hidden Cod.
			_codeditando = BA.ObjectToString(_tb_clientes._getcellrow(_cell)[0] );
			
			_loadeditar();
			
			_btn_editar.setEnabled(true);
			
		}
		return "";
	}
	
	public String _txt_fecha_datechanged (long _date1) throws Exception {
		return "";
	}
	
	/**
	 * Returns to browse mode without saving: tag 0 re-enables grid clicks and _lockall reloads the
	 * grid, while the field contents stay until the next load or New.
	 */
	public String _btn_cancelar_click() throws Exception {
		
		_btn_nuevo.setTag("0");
		
		_lockall();
		
		_clearb();
		
		_editando = false;
		return "";
	}
	
	/**
	 * Pressing Enter in the exoneration number field checks the number remotely right away.
	 */
	public String _txt_numeroexo_enterpressed () throws Exception {
		
		_getdatosexo(_txt_numeroexo.getText());
		return "";
	}
	
	/**
	 * Stores the lookup in _exocheck before starting it, so the save flow can wait for this exact
	 * run; a later call replaces the reference.
	 */
	public void _getdatosexo(String _value) throws Exception {
		_exocheck = new ResumableSub_GetDatosExo(this, _value);
		_exocheck.resume(ba, null);
	}

	/**
	 * The four exoneration radio handlers act only when their button becomes checked, and each
	 * presets the six percentage fields that Save stores. This one locks all six at 0 and enables
	 * the number, institution, date and type controls.
	 */
	public String _rb_completa_checkedchange(boolean _new) throws Exception {
		
		if (_new) {
			
			_txt_1.setEnabled(false);

			_txt_13.setEnabled(false);

			_txt_4.setEnabled(false);

			_txt_8.setEnabled(false);

			_txt_p5.setEnabled(false);

			_txt_2.setEnabled(false);

			_txt_1.setText(BA.ObjectToCharSequence(0));

			_txt_13.setText(BA.ObjectToCharSequence(0));

			_txt_4.setText(BA.ObjectToCharSequence(0));

			_txt_8.setText(BA.ObjectToCharSequence(0));

			_txt_p5.setText(BA.ObjectToCharSequence(0));

			_txt_2.setText(BA.ObjectToCharSequence(0));

			_txt_numeroexo.setEnabled(true); 

			_txt_fecha._mbase.setVisible(true);

			_txt_institucion.setEnabled(true); 

			_sp_tipoexo.setEnabled(true);

		}
		return "";
	}
	
	/**
	 * Shows the chosen name, then finds its code by comparing each map value with the selected
	 * item and stores the match in the spinner tag. Choosing the twelfth entry, for example,
	 * leaves the tag at 12.
	 */
	public String _sp_institucion_itemclick (int _position, Object _value) throws Exception {
		 
		// Position -1 means nothing was selected, so the text and tag stay unchanged.
		if (_position != -1) {

			_txt_institucion.setText(BA.ObjectToCharSequence(_value));

			Common.LogImpl("515335427",BA.ObjectToString(_value),0);
			
			BA.IterableList _keys = _mapinstituciones.Keys();
			int _size = _keys.getSize();
			for (int _i = 0; _i < _size; _i++) {

				String _key = BA.ObjectToString(_keys.Get(_i));

				if (BA.ObjectToString(_mapinstituciones.Get(_key)).equals(_sp_institucion.getSelectedItem())) {

					_sp_institucion.setTag(_key);
					
				}

			}

		}
		return "";
	}
	
	/**
	 * Unlocks the percentage fields for manual entry, starting _txt_p5 at 0.5, _txt_2 at 2 and the
	 * other four at 0.
	 */
	public String _rb_personalizada_checkedchange(boolean _new) throws Exception {

		if (_new) {

			_txt_1.setEnabled(true);

			_txt_13.setEnabled(true);

			_txt_4.setEnabled(true);

			_txt_8.setEnabled(true);

			_txt_p5.setEnabled(true);

			_txt_2.setEnabled(true);

			_txt_numeroexo.setEnabled(true);

			_txt_fecha._mbase.setVisible(true);

			_txt_institucion.setEnabled(true);

			_sp_tipoexo.setEnabled(true);
			
			_txt_1.setText(BA.ObjectToCharSequence(0));

			_txt_13.setText(BA.ObjectToCharSequence(0));

			_txt_4.setText(BA.ObjectToCharSequence(0));

			_txt_8.setText(BA.ObjectToCharSequence(0));

			_txt_p5.setText(BA.ObjectToCharSequence(0.5));

			_txt_2.setText(BA.ObjectToCharSequence(2));


		}
		return "";
	}
	
	/**
	 * Locks the percentages at 1, with _txt_p5 at 0.5, and enables the exoneration detail
	 * controls.
	 */
	public String _rb_mag_checkedchange(boolean _new) throws Exception {

		if (_new) {

			_txt_1.setEnabled(false);

			_txt_13.setEnabled(false);

			_txt_4.setEnabled(false);

			_txt_8.setEnabled(false);

			_txt_p5.setEnabled(false);

			_txt_2.setEnabled(false);

			_txt_numeroexo.setEnabled(true);

			_txt_fecha._mbase.setVisible(true);

			_txt_institucion.setEnabled(true);

			_sp_tipoexo.setEnabled(true);


			_txt_1.setText(BA.ObjectToCharSequence(1));

			_txt_13.setText(BA.ObjectToCharSequence(1));

			_txt_4.setText(BA.ObjectToCharSequence(1));

			_txt_8.setText(BA.ObjectToCharSequence(1));

			_txt_p5.setText(BA.ObjectToCharSequence(0.5));

			_txt_2.setText(BA.ObjectToCharSequence(1));

		}
		return "";
	}
	
	/**
	 * No exoneration: disables every exoneration input and hides the date picker. Each percentage
	 * field gets the number in its own name (13, 8, 4, 2, 1 and 0.5), and all of these pass the
	 * limits in _check_info.
	 */
	public String _rb_ninguna_checkedchange(boolean _new) throws Exception {

		if (_new) {


			_txt_1.setEnabled(false);

			_txt_13.setEnabled(false);

			_txt_4.setEnabled(false);

			_txt_8.setEnabled(false);

			_txt_p5.setEnabled(false);

			_txt_2.setEnabled(false);

			_txt_numeroexo.setEnabled(false);

			_txt_fecha._mbase.setVisible(false);

			_txt_institucion.setEnabled(false);

			_sp_tipoexo.setEnabled(false);

			_txt_1.setText(BA.ObjectToCharSequence(1));

			_txt_13.setText(BA.ObjectToCharSequence(13));

			_txt_4.setText(BA.ObjectToCharSequence(4));

			_txt_8.setText(BA.ObjectToCharSequence(8));

			_txt_p5.setText(BA.ObjectToCharSequence(0.5));

			_txt_2.setText(BA.ObjectToCharSequence(2));

		}
		return "";
	}
	
	/**
	 * Index 0 looks the current exoneration number up remotely. For the Ley Especial, ICT and Zona
	 * Franca types, inciso and articulo are enabled while the form is unlocked, or cleared and
	 * disabled while it is locked; other types leave them as they are.
	 */
	public String _sp_tipoexo_itemclick (int _position, Object _value) throws Exception {
		
		Common.LogImpl("513762561", BA.NumberToString(_position), 0);

	
		if (_position == 0) {

			_getdatosexo(_txt_numeroexo.getText());
		
		} 
 
		if (_value.equals("Ley Especial") || _value.equals("Instituto Costarricense de Turismo (ICT)") || _value.equals("Zona Franca")) {
			 
			// _txt_nombre is enabled only between _unlockall and _lockall, so its state tells
			// whether the form is in editing mode.
			if (_txt_nombre.getEnabled()) {

				_txt_articulo.setEnabled(true);
				
				_txt_insiso.setEnabled(true);
				
			} else {
				
				_txt_articulo.setText(BA.ObjectToCharSequence(""));
				_txt_insiso.setText(BA.ObjectToCharSequence(""));
				
				_txt_articulo.setEnabled(false);
				_txt_insiso.setEnabled(false);
				
			}
			
		}
		return "";
	}
	
	/**
	 * Hides the base panel and shows the exoneration panel at x 0; the close request reverses
	 * this.
	 */
	public String _btn_exoneraciones_click() throws Exception {
		
		_pn_base.setVisible(false);
		
		_pn_exo.setVisible(true);
		_pn_exo.setLeft(0);
		return "";
	}
	
	/**
	 * Normalizes the text fields in place, then runs every check and collects all failures into
	 * one message so the user sees them together. It returns false if any check failed. It also
	 * resets _exoerror and may start the remote exoneration lookup.
	 */
	public boolean _check_info() throws Exception {

		boolean _valueretorno;
		_valueretorno = true;
		_exoerror = false;
		
		// Apostrophes are stripped from the free-text fields, and phone and id lose surrounding
		// spaces and dashes before their lengths are checked, so an id typed as 1-2345-6789 counts
		// as 9 characters.
		_txt_correo.setText(BA.ObjectToCharSequence((_txt_correo.getText()).replace("'", "")));

		_txt_nombre.setText(BA.ObjectToCharSequence((_txt_nombre.getText()).replace("'", "")));

		_txt_nombre.setText(BA.ObjectToCharSequence((_txt_nombre.getText().toUpperCase()).trim()));

		_txt_direccion.setText(BA.ObjectToCharSequence((_txt_direccion.getText()).replace("'", "")));

		_txt_institucion.setText(BA.ObjectToCharSequence((_txt_institucion.getText()).replace("'", "")));

		_txt_telefono.setText(BA.ObjectToCharSequence(((_txt_telefono.getText()).trim()).replace("-", "")));

		_txt_cedula.setText(BA.ObjectToCharSequence(((_txt_cedula.getText()).trim()).replace("-", "")));
 
		String _valor = "";
 
		// Required id length per type once the dashes are gone: 9 for CEDULA_FISICA, 10 for
		// CEDULA_JURIDICA and NITE, 11 or 12 for DIMEX. EXTRANJERO/PASAPORTE is not listed, so
		// switchObjectToInt returns -1 and no length rule applies.
		switch (BA.switchObjectToInt(_sp_tipocedula.getSelectedItem(),"CEDULA_FISICA" , "CEDULA_JURIDICA" , "DIMEX" , "NITE")) {

			case 0: {

				if (_txt_cedula.getText().length() != 9) {

					_valor = _valor + "El formato de la cedula es invalido, " + BA.ObjectToString(Common.Chr(13));

					_valueretorno = false;

				}

				break;

			}

			case 1: {

				if (_txt_cedula.getText().length() != 10) {

					_valor = _valor + "El formato de la cedula es invalido, " + BA.ObjectToString(Common.Chr(13));

					_valueretorno = false;

				}

				break;

			}

			case 2: {

				if ((_txt_cedula.getText().length() != 12) && (_txt_cedula.getText().length() != 11)) {

					_valor = _valor + "El formato de la cedula es invalido, " + BA.ObjectToString(Common.Chr(13));

					_valueretorno = false;

				}

				break;

			}

			case 3: {

				if ((_txt_cedula.getText().length() != 10)) {

					_valor = _valor + "El formato de la cedula es invalido, " + BA.ObjectToString(Common.Chr(13));

					_valueretorno = false;

				}

				break;

			}

		}

		//***************************************
		//  VERIFICAMOS CODIGO ACTIVIDAD 
		//***************************************

		if (! varglobals._simplificado) {

			// Checked only outside simplified mode and only when a code was typed; it must be a
			// key of varglobals._codactividades or varglobals._codactividadesr.
			if (_txt_actividad.getText().length() > 0) {

				boolean _ispresente = false;
				_ispresente = varglobals._codactividades.ContainsKey(_txt_actividad.getText());

				if ((! _ispresente)) {

					_ispresente = varglobals._codactividadesr.ContainsKey(_txt_actividad.getText());

				}

				if ((! _ispresente)) {

					_valor = _valor + "Codigo de Actividad Invalido, " + BA.ObjectToString(Common.Chr(13));

					_valueretorno = false;

				}

			}

		}
		
		//***************************************
		//  VERIFICAMOS CODIGO INCISO Y ARTICULO 
		//***************************************

		if (! varglobals._simplificado) 
		{

			// Inciso and articulo are checked only when the articulo field is enabled and an
			// exoneration is selected; each must be numeric and at most 6 characters.
			if (_txt_articulo.getEnabled() && (_rb_ninguna.getChecked() == false )) {

				if ((! Common.IsNumber(_txt_articulo.getText())) || (! Common.IsNumber(_txt_insiso.getText()) ) || (_txt_articulo.getText().length() > 6) || (_txt_insiso.getText().length() > 6) ) 
				{

					_valor = _valor + "Inciso o Articulo Invalido, " + BA.ObjectToString(Common.Chr(13));

					_valueretorno = false;

				}
				
			}

		}

		// The name is required and, after uppercasing and trimming, may be at most 100 characters.
		if (_txt_nombre.getText().equals("")) {

			_valor = _valor + "Es Necesaria una Razon Social, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		if (_txt_nombre.getText().length() > 100) {

			_valor = _valor + "Nombre demasiado largo, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		if (_txt_direccion.getText().length() > 160) {

			_valor = _valor + "Direccion demasiada largo, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		if (_txt_correo.getText().length() > 160) {

			_valor = _valor + "Direccion de correo demasiada largo, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		if (_txt_plazo.getText().length() > 20) {

			_valor = _valor + "Telefono demaiaso largo, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		if (_txt_direccion.getText().equals("")) {

			_valor = _valor + "La direccion no puede ir vacia, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		// A phone shorter than 8 characters, counted after dashes are removed, is rejected.
		if (_txt_telefono.getText().length() < 8) {

			_valor = _valor + "El formato del telefono es invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}
 

		if (! (Common.IsNumber( BA.NumberToString( _txt_telefono.getText().length()) ))) {

			_valor = _valor + "El telefono es invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		if (! varglobals._simplificado) {

			if (! (Common.IsNumber( BA.NumberToString( _txt_telefono.getText().length()) ))) {

				_valor = _valor + "El telefono es invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;

			}

			if (! (Common.IsNumber( BA.NumberToString( _txt_telefono.getText().length()) ))) {

				_valor = _valor + "El telefono es invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;

			}

		}

		 
		// With any exoneration option other than none, the exoneration number is required.
		if (! _rb_ninguna.getChecked()) {

			if (_txt_numeroexo.getText().equals("")) {

				_valor = _valor + "Numero de exoneración vacío, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;

			}

			// The lookup started here sets _exoerror only after it resumes from a wait, so its
			// verdict arrives after this method returns. ResumableSub_btn_guardar_Click waits for
			// _exocheck to complete and reads the flag then.
			if (_sp_tipoexo.getSelectedIndex() == 0) {

				_getdatosexo(_txt_numeroexo.getText());
		
			}

			if (_exoerror) {

				_valor = _valor + "Exoneracion Invalida, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;

			}

		}
		
		// EXONERACIONES PORCENTAJES 
		
		if (Common.IsNumber(_txt_1.getText())) {
			// Each percentage field is first replaced by its absolute value, so a typed -0.5
			// becomes 0.5 and passes; non-numeric text is left for the check below to reject.
			_txt_1.setText(BA.ObjectToCharSequence(Common.Abs(Double.parseDouble(_txt_1.getText()))));
		}
		
		// _txt_1 may not exceed 1, while the other five percentage fields are capped at 13.
		if (Common.IsNumber(_txt_1.getText())) {
			
			if (Double.parseDouble(_txt_1.getText()) > 1) {
		
				_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));
	
				_valueretorno = false;
				
			}
			
		}else {
			
			_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}
		
		if (Common.IsNumber(_txt_13.getText())) {
			_txt_13.setText(BA.ObjectToCharSequence(Common.Abs(Double.parseDouble(_txt_13.getText()))));
		}

		if (Common.IsNumber(_txt_13.getText() )) {
			
			if (Double.parseDouble(_txt_13.getText()) > 13) {

				_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;
				
			}
			
		}else {
			
			_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}
		
		if (Common.IsNumber(_txt_2.getText())) {
			_txt_2.setText(BA.ObjectToCharSequence(Common.Abs(Double.parseDouble(_txt_2.getText()))));
		}

		if (Common.IsNumber(_txt_2.getText() )) {
			
			if (Double.parseDouble(_txt_2.getText()) > 13) {

				_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;
				
			}
			
		}else {
			
			_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}
		
		if (Common.IsNumber(_txt_4.getText())) {
			_txt_4.setText(BA.ObjectToCharSequence(Common.Abs(Double.parseDouble(_txt_4.getText()))));
		}

		if (Common.IsNumber(_txt_4.getText() )) {
			
			if (Double.parseDouble(_txt_4.getText()) > 13) {

				_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;
				
			}
			
		}else {
			
			_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}
		
		if (Common.IsNumber(_txt_8.getText())) {
			_txt_8.setText(BA.ObjectToCharSequence(Common.Abs(Double.parseDouble(_txt_8.getText()))));
		}

		if (Common.IsNumber(_txt_8.getText() )) {
			
			if (Double.parseDouble(_txt_8.getText()) > 13) {

				_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;
				
			}
			
		}else {
			
			_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}

		if (Common.IsNumber(_txt_p5.getText())) {
			_txt_p5.setText(BA.ObjectToCharSequence(Common.Abs(Double.parseDouble(_txt_p5.getText()))));
		}

		if (Common.IsNumber(_txt_p5.getText() )) {
			
			if (Double.parseDouble(_txt_p5.getText()) > 13) {

				_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;
				
			}
			
		}else {
			
			_valor = _valor + "Porcentaje Exoneracion Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}
		
		// Discount must be numeric and at most 99; an empty field is not a number and fails.
		if (Common.IsNumber(_txt_descuento.getText() )) {
			
			if (Double.parseDouble(_txt_descuento.getText()) > 99) {

				_valor = _valor + "Descuento Invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;
				
			}
			
		}else {
			
			_valor = _valor + "Descuento Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}
		
		// The term must be numeric and at most 300.
		if (Common.IsNumber(_txt_plazo.getText() )) {
			
			if (Double.parseDouble(_txt_plazo.getText()) > 300) {

				_valor = _valor + "Plazo Invalido, " + BA.ObjectToString(Common.Chr(13));

				_valueretorno = false;
				
			}
 
		}else {
			
			_valor = _valor + "Plazo Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false; 
			
		}
		 
		// el correo es obligatorio y debe tener formato valido
		if ( _txt_correo.getText().equals("") || _validate_email(_txt_correo.getText()) == false ) {
			
			_valor = _valor + "Formato de Correo Invalido, " + BA.ObjectToString(Common.Chr(13));

			_valueretorno = false;

		}

		// Msgbox is modal, so the user dismisses the list of errors before the caller continues
		// with the false result.
		if (_valor.length() > 0) {

			Common.Msgbox(BA.ObjectToCharSequence(_valor + " Imposible guardar Cliente" + BA.ObjectToString(Common.Chr(13))), BA.ObjectToCharSequence("Clientes"), ba);

		}


		return _valueretorno;
	}
	
	/**
	 * Starts the save flow; _ime_handleaction also reaches it when Enter is pressed in the email
	 * field.
	 */
	public void _btn_guardar_click() throws Exception {
		new ResumableSub_btn_guardar_Click(this).resume(ba, null);
	}
	
	/**
	 * Clears the form to defaults: id, name and phone empty, discount and term 0, address
	 * Desconocida, and a placeholder email only in simplified mode. It sets the tag that makes
	 * grid clicks ignored, unlocks the form and focuses the id field. _editando stays false, so
	 * Save will insert, and the exoneration fields keep whatever they last held.
	 */
	public String _btn_nuevo_click() throws Exception {

		_txt_cedula.setText(BA.ObjectToCharSequence(""));

		if (varglobals._simplificado) 

		{

			_txt_correo.setText(BA.ObjectToCharSequence("notiene@correo.example"));

		}
		else 

		{

			_txt_correo.setText(BA.ObjectToCharSequence(""));

		}

		_txt_descuento.setText(BA.ObjectToCharSequence("0"));

		_txt_direccion.setText(BA.ObjectToCharSequence("Desconocida"));

		_txt_nombre.setText(BA.ObjectToCharSequence(""));

		_txt_plazo.setText(BA.ObjectToCharSequence("0"));

		_txt_telefono.setText(BA.ObjectToCharSequence(""));
		
		_txt_actividad.setText(BA.ObjectToCharSequence("")); 


		_btn_nuevo.setTag("1");

		_unlockall();

		_cleara();

		_txt_cedula.RequestFocus();
		return "";
	}
	
	/**
	 * Relies on a row chosen in the grid, the only place that enables this button and sets
	 * _codeditando; it reloads that row so editing starts from the stored values.
	 */
	public String _btn_editar_click() throws Exception {

		_btn_nuevo.setTag("1");
		
		_editando = true;
		
		_loadeditar();

		_unlockall();
			
		_cleara();
		return "";
	}
	
	/**
	 * Starts the once-a-second progress display for a download, which keeps running until the
	 * shared _stop flag becomes true.
	 */
	public void _trackprogress (httpjob _job , boolean[] _stop  , int _taskid ) throws Exception {
		new ResumableSub_TrackProgress(this, _job, _stop, _taskid).resume(ba, null);
	}
	
	/**
	 * This button is visible only when the last grid query returned no rows.
	 */
	public String _btn_load_click() throws Exception {
		_cargarclientes();
		return "";
	}
	
	public void _cargarclientes() throws Exception {
		new ResumableSub_CargarClientes(this).resume(ba, null);
	}
	
	/**
	 * Returns a wrapper that completes with the job's success flag once the file is saved or the
	 * failure shown; callers wait on its complete event.
	 */
	public Common.ResumableSubWrapper _downloadandtrackprogress(String _url ) throws Exception {
		ResumableSub_DownloadAndTrackProgress _progress = new ResumableSub_DownloadAndTrackProgress(this, _url);
		_progress.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _progress);
	}
	
	public void _articulosload() throws Exception {
		new ResumableSub_ArticulosLoad(this).resume(ba, null);
	}
	
	/**
	 * Asks for a PIN and deletes every customer only when it matches; see
	 * ResumableSub_btn_clear_Click.
	 */
	public void _btn_clear_click() throws Exception {
		new ResumableSub_btn_clear_Click(this).resume(ba, null);
	}
	
	/**
	 * Moves focus along the form when the keyboard action key is pressed, acting on every second
	 * event only. The first call sets _doubleh and returns, and the second clears it and handles
	 * the sender. When varglobals._controlmanual is true the flag is forced on, so every event is
	 * handled.
	 */
	public boolean _ime_handleaction() throws Exception {

		if	(varglobals._controlmanual) { 
			
			_doubleh = varglobals._controlmanual;
			
		}
		
		if	(_doubleh) { 
			
			_doubleh = false;
			
			// The sender's tag picks the step, in the order Cedula, Telefono, Nombre, Plazo,
			// Direccion, Descuento, Correo, and Enter in Correo saves. Cedula also starts the
			// remote name lookup. Each move uses CallSubDelayed3 so Focus runs after this event
			// finishes, and its text argument is the default written into an empty field.
			switch (BA.switchObjectToInt(((EditTextWrapper)AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) Common.Sender(ba))).getTag(),"Cedula","Telefono","Correo","Nombre","Direccion","Descuento","Plazo")) {

				case 0: {
					
					_getceduladata();

					Common.CallSubDelayed3(ba, this, "Focus",_txt_telefono, "00000000");

					break;
				}

				case 1: {

					Common.CallSubDelayed3(ba, this, "Focus",_txt_nombre, "");

					break;

				}

				case 2: {

					_btn_guardar_click();

					break;

				}

				case 3: {

					Common.CallSubDelayed3(ba, this, "Focus",_txt_plazo, "0");

					break;

				}

				case 4: {

					Common.CallSubDelayed3(ba, this, "Focus",_txt_descuento, "0");

					break;

				}

				case 5: {

					Common.CallSubDelayed3(ba, this, "Focus",_txt_correo, "nocorreo@correo.example");

					break;

				}


				case 6: {

					Common.CallSubDelayed3(ba, this, "Focus",_txt_direccion, "-");

					break;

				}

				default: {

					break;

				}

			}
			
			return true;
			 
		}
		
		// First event of a pair: it only arms the flag so the next one is handled.
		_doubleh = true;
		
		return true;
	}
	
	public void _getceduladata() throws Exception {
		new ResumableSub_GetCedulaData(this).resume(ba, null);
	}

	/**
	 * The sender is stored first so Common.Sender works inside the called sub. Only
	 * B4XPAGE_CREATED is dispatched here, and any other name returns SubNotFound.
	 */
	@Override
	public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
		BA.senderHolder.set(_sender);
		if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) _args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * These empty subs share their names with the events the resumable classes below wait for:
	 * complete, endload, jobdone, msgbox_result and sql_nonquerycomplete.
	 */
	public void _complete(boolean _success) throws Exception {}

	public void _endload() throws Exception {}

	public void _jobdone(httpjob _job) throws Exception {}

	public void _msgbox_result() throws Exception {}

	public void _sql_nonquerycomplete(boolean _success) throws Exception {}

	/**
	 * Replays the downloaded clientes.sql script into the database, only when the customers table
	 * is empty. The script is split on semicolons, and the statements are queued with
	 * AddNonQueryToBatch and flushed in batches, each flush waiting for sql_nonquerycomplete.
	 * Afterwards numconsecutivos is set to the highest Cod. Every path ends by raising EndLoad,
	 * which ResumableSub_CargarClientes waits for.
	 */
	public static class ResumableSub_ArticulosLoad extends BA.ResumableSub {
		int _limit;
		int _step;
		SQL.CursorWrapper _cr1 = null;
		String _arts = "";
		String[] _components = null;
		int _i = 0;
		Object _senderfilter = null;
		boolean _success = false;
		clientes parent;

		public ResumableSub_ArticulosLoad(clientes parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
								varglobals._bd_getsqldatos(ba).ExecQuery("select * from clientes limit 1"));
						continue;
					case 1:
						state = 26;
						// With existing rows it goes straight to the EndLoad state, so the script
						// never runs over a filled table.
						if (_cr1.getRowCount() == 0) {
							state = 3;
							continue;
						}
						state = 25;
						continue;
					case 3:
						state = 4;
						Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Cargando Clientes"), false);
						// Reads the file ResumableSub_DownloadAndTrackProgress saved in the folder
						// from varglobals._getsafedir and splits it at every semicolon.
						_arts = File.ReadString(varglobals._getsafedir(ba), "clientes.sql");
						_components = new String[0];
						_components = Regex.Split(";", _arts);
						continue;
					case 4:
						state = 15;
						_step = 1;
						// Loop bounds over all pieces; states 27 and 28 test and advance the
						// index.
						_limit = _components.length - 1;
						_i = 0;
						state = 27;
						continue;
					case 6:
						state = 7;
						varglobals._bd_getsqldatos(ba).AddNonQueryToBatch(_components[_i],
								(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
						continue;
					case 7:
						state = 14;
						// se ejecuta el lote cada 100 sentencias
						if (_i % 100 == 0) {
							state = 9;
						}
						continue;
					case 9:
						// Flushes when _i is a multiple of 100, including 0. For 250 pieces the
						// batches hold piece 0, then 1 to 100, then 101 to 200, and the final
						// flush in state 15 runs 201 to 249.
						_senderfilter = varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
						Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
						state = 29;
						return;
					case 10:
						state = 13;
						if (!_success) {
							state = 12;
						}
						continue;
					case 12:
						state = 13;
						// A failed batch is only logged, and the loop goes on with the next
						// pieces.
						Common.LogImpl("513959189", Common.LastException(ba).getMessage(), 0);
						continue;
					case 13:
						state = 14;
						Common.LogImpl("513959192", BA.NumberToString(_i), 0);
						continue;
					case 14:
						state = 28;
						continue;
					case 15:
						_senderfilter = varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
						Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
						state = 30;
						return;
					case 16:
						state = 19;
						if (!_success) {
							state = 18;
						}
						continue;
					case 18:
						state = 19;
						Common.LogImpl("513959201", Common.LastException(ba).getMessage(), 0);
						continue;
					case 19:
						state = 20;
						// Cod is cast to a number and the maximum is written to numconsecutivos,
						// which the insert path of the save flow reads to build the next code.
						_cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
								varglobals._bd_getsqldatos(ba)
										.ExecQuery("select max(Cast(Cod as NUMBER)) as MC from Clientes limit 1"));
						continue;
					case 20:
						state = 23;
						if (_cr1.getRowCount() == 1) {
							state = 22;
						}
						continue;
					case 22:
						state = 23;
						_cr1.setPosition(0);
						varglobals._bd_getsqldatos(ba)
								.ExecNonQuery("update numconsecutivos set Clientes='" + _cr1.GetString("MC") + "'");
						continue;
					case 23:
						state = 26;
						_cr1.Close();
						continue;
					case 25:
						state = 26;
						continue;
					// Both the empty and the non-empty branch reach this state, so a waiting
					// CargarClientes always resumes.
					case 26:
						state = -1;
						Common.CallSubDelayed(ba, parent, "EndLoad");
						continue;
					case 27:
						state = 15;
						if (_step > 0 && _i <= _limit || _step < 0 && _i >= _limit) {
							state = 6;
						}
						continue;
					case 28:
						state = 27;
						_i += _step;
						continue;
					case 29:
						state = 10;
						_success = (Boolean) _result[0];
						Common.LogImpl("513959187", "NonQuery: " + BA.ObjectToString(_success), 0);
						continue;
					case 30:
						state = 16;
						_success = (Boolean) _result[0];
						Common.LogImpl("513959199", "NonQuery: " + BA.ObjectToString(_success), 0);
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Keeps the page open while the exoneration panel is showing and switches back to the base
	 * panel instead; otherwise it completes with true and the page may close.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		clientes parent;

		public ResumableSub_B4XPage_CloseRequest(clientes parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 4;
						if (parent._pn_exo.getVisible()) {
							state = 3;
						}
						continue;
					case 3:
						// con el panel de exoneraciones abierto se vuelve al panel base sin cerrar
						state = 4;
						parent._pn_exo.setVisible(false);
						parent._pn_base.setVisible(true);
						Common.ReturnFromResumableSub(this, false);
						return;
					case 4:
						state = -1;
						Common.ReturnFromResumableSub(this, true);
						return;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Deletes all customers behind a confirmation dialog and a PIN check; a negative answer or a
	 * wrong PIN ends the flow without changes or message.
	 */
	public static class ResumableSub_btn_clear_Click extends BA.ResumableSub {
		InputDialog _dialog = null;
		clientes parent;

		public ResumableSub_btn_clear_Click(clientes parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_dialog = new InputDialog();
						_dialog.setInputType(1);
						_dialog.setInput("");
						continue;
					case 1:
						state = 8;
						// Only the positive button continues to the PIN comparison.
						if (_dialog.Show("PIN", "Aviso", "ELIMINAR", "Cancelar", "", ba, (Bitmap) Common.Null) == DialogResponse.POSITIVE) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						{
							state = 7;
							// PIN de borrado: prefijo + dia del mes * 2 + hora * 2
							String _pin = "admin" + BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow()) * 2)
									+ BA.NumberToString(DateTime.GetHour(DateTime.getNow()) * 2);
							if (_dialog.getInput().equals(_pin)) {
								state = 6;
							}
							continue;
						}
					case 6:
						state = 7;
						// After the delete the grid is requeried with an empty filter, which now
						// returns nothing and so shows the download button.
						varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from clientes");
						parent._txt_buscador_clientes_textchanged("", "");
						Common.MsgboxAsync(BA.ObjectToCharSequence("Eliminado"), BA.ObjectToCharSequence("Aviso"), ba);
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 9;
						return;
					case 7:
						state = 8;
						continue;
					case 8:
						state = -1;
						continue;
					case 9:
						state = 7;
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Save flow: asks for confirmation, validates with _check_info, waits for a pending
	 * exoneration lookup, derives N_Exo from the radio buttons, then updates or inserts. After
	 * saving it either hands the customer code to varglobals._codclientelink and closes this page,
	 * or shows a confirmation. The New tag returns to 0 only after a successful save, so failed
	 * validation leaves the form in editing mode.
	 */
	public static class ResumableSub_btn_guardar_Click extends BA.ResumableSub {
		int _limit;
		int _step;
		String _mensaje = "";
		int _result = 0;
		int _n_exo = 0;
		SQL.CursorWrapper _cursor1 = null;
		int _i = 0;
		String _newcode = "";
		clientes parent;

		public ResumableSub_btn_guardar_Click(clientes parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] _args) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						DateTime.setDateFormat("yyyy-MM-dd");
						_mensaje = "";
						continue;
					case 1:
						state = 6;
						// Only the wording of the question depends on the mode.
						if (parent._editando) {
							state = 3;
							continue;
						}
						state = 5;
						continue;
					case 3:
						state = 6;
						_mensaje = "¿Desea editar este cliente?";
						continue;
					case 5:
						state = 6;
						_mensaje = "¿Desea guardar este cliente?";
						continue;
					case 6:
						{
							state = 7;
							CanvasWrapper.BitmapWrapper _icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
									new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
							// The answer is stored into _result in state 49; only a positive
							// response leads on, and any other result ends the flow.
							Common.Msgbox2Async(BA.ObjectToCharSequence(_mensaje), BA.ObjectToCharSequence("Clientes"),
									"Si", "", "No", _icon, ba, false);
							Common.WaitFor("msgbox_result", ba, this, null);
							state = 49;
							return;
						}
					case 7:
						state = 48;
						if (_result == DialogResponse.POSITIVE) {
							state = 9;
						}
						continue;
					case 9:
						state = 10;
						continue;
					case 10:
						state = 47;
						if (parent._check_info()) {
							state = 12;
							// When validation passed and an exoneration of type index 0 is in use,
							// _check_info has just started a lookup. The flow waits for that run
							// through _exocheck and continues in state 54 only if it did not set
							// _exoerror.
							if (!parent._rb_ninguna.getChecked() && parent._sp_tipoexo.getSelectedIndex() == 0) {
								Common.WaitFor("complete", ba, this,
										AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), parent._exocheck));
								state = 54;
								return;
							}
						}
						continue;
					case 12:
						state = 13;
						// Each checked radio button overwrites the value, and with one checked the
						// result is 0 to 3, the codes _loadeditar reads back.
						_n_exo = 0;
						continue;
					case 13:
						state = 16;
						if (parent._rb_ninguna.getChecked()) {
							state = 15;
						}
						continue;
					case 15:
						state = 16;
						_n_exo = 0;
						continue;
					case 16:
						state = 19;
						if (parent._rb_completa.getChecked()) {
							state = 18;
						}
						continue;
					case 18:
						state = 19;
						_n_exo = 1;
						continue;
					case 19:
						state = 22;
						if (parent._rb_personalizada.getChecked()) {
							state = 21;
						}
						continue;
					case 21:
						state = 22;
						_n_exo = 2;
						continue;
					case 22:
						state = 25;
						if (parent._rb_mag.getChecked()) {
							state = 24;
						}
						continue;
					case 24:
						state = 25;
						_n_exo = 3;
						continue;
					case 25:
						state = 46;
						// _editando chooses between the update in state 27 and the insert path
						// starting at state 35.
						if (parent._editando) {
							state = 27;
							continue;
						}
						state = 35;
						continue;
					case 27:
						{
							state = 28;
							String _fecha = DateTime.Date(parent._txt_fecha._getdate());
							// Parameters bind in placeholder order. The date picker value is
							// formatted with the yyyy-MM-dd pattern set at the start of the flow,
							// the same one _loadeditar parses.
							varglobals._bd_getsqldatos(ba).ExecNonQuery2("update clientes set TipoCedula=?,Cedula=?"
									+ ",Telefono=?,Cliente=?,Correo=?,Direccion=?,Descuento=?,Plazo=?"
									+ ",Activo=?,N_Exo=?,PorcentajeExo13=?,PorcentajeExo8=?,PorcentajeExo4=?,PorcentajeExo2=?"
									+ ",PorcentajeExo1=?,PorcentajeExo0P5=?,InstitucionExo=?,NumeroExo=?,FechaExo=?"
									+ ",FechaExo=?,TipoExo=?,CodInstituExo=?,IncisoExo=?,ArticuloExo=?,Actividad=?"
									+ " where Cod=?",
									Common.ArrayToList(new Object[]{
											parent._sp_tipocedula.getSelectedItem(),
											parent._txt_cedula.getText(),
											parent._txt_telefono.getText(),
											parent._txt_nombre.getText(),
											parent._txt_correo.getText(),
											parent._txt_direccion.getText(),
											parent._txt_descuento.getText(),
											parent._txt_plazo.getText(),
											BA.NumberToString(subscomunes._booltoint(ba, parent._chk_activo.getChecked())),
											BA.NumberToString(_n_exo),
											parent._txt_13.getText(),
											parent._txt_8.getText(),
											parent._txt_4.getText(),
											parent._txt_2.getText(),
											parent._txt_1.getText(),
											parent._txt_p5.getText(),
											parent._sp_institucion.getSelectedItem(),
											parent._txt_numeroexo.getText(),
											_fecha,
											DateTime.Date(parent._txt_fecha._getdate()),
											parent._sp_tipoexo.getSelectedItem(),
											BA.ObjectToString(parent._sp_institucion.getTag()),
											parent._txt_insiso.getText(),
											parent._txt_articulo.getText(),
											parent._txt_actividad.getText(),
											parent._codeditando}));
							// The grid is refiltered with the text 0, listing names that contain 0
							// or an id or phone equal to 0. Browse mode is restored and _editando
							// cleared before choosing how to finish.
							parent._txt_buscador_clientes_textchanged(BA.NumberToString(0), BA.NumberToString(0));
							parent._editando = false;
							parent._lockall();
							parent._clearb();
							continue;
						}
					case 28:
						state = 33;
						// When varglobals._codclientelink is -1 the edited code is stored there
						// and this page is closed through b4xpages; otherwise a message confirms
						// the edit.
						if (varglobals._codclientelink.equals("-1")) {
							state = 30;
							continue;
						}
						state = 32;
						continue;
					case 30:
						state = 33;
						varglobals._codclientelink = parent._codeditando;
						b4xpages._closepage(ba, parent);
						continue;
					case 32:
						Common.MsgboxAsync(BA.ObjectToCharSequence("Cliente Editado"), BA.ObjectToCharSequence("Aviso"), ba);
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 50;
						return;
					case 33:
						state = 46;
						continue;
					case 35:
						state = 36;
						// Reads the last customer code from numconsecutivos; the loop below only
						// ever reads row 0, however many rows come back.
						_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
								varglobals._bd_getsqldatos(ba).ExecQuery("Select Clientes from numconsecutivos"));
						continue;
					case 36:
						state = 39;
						_step = 1;
						_limit = _cursor1.getRowCount() - 1;
						_i = 0;
						state = 51;
						continue;
					case 38:
						{
							// siguiente consecutivo de cliente con el prefijo C
							state = 52;
							_cursor1.setPosition(0);
							// The C prefix is stripped, 1 is added, and the number is formatted
							// with no decimals or grouping, then prefixed again. C41 becomes C42,
							// and a stored plain 41 also becomes C42.
							double _siguiente = Double.parseDouble(_cursor1.GetString("Clientes").replace("C", "")) + 1.0;
							_newcode = Common.NumberFormat2(_siguiente, 1, 0, 0, false);
							_newcode = "C" + _newcode;
							continue;
						}
					case 39:
						state = 40;
						_cursor1.Close();
						// The counter is advanced before the insert, and both use the same
						// _newcode.
						varglobals._bd_getsqldatos(ba).ExecNonQuery("update numconsecutivos set Clientes='" + _newcode + "'");
						// The values follow the column order of _campos one for one, starting with
						// the new code.
						varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO clientes (" + parent._campos
								+ ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
								Common.ArrayToList(new Object[]{
										_newcode,
										parent._sp_tipocedula.getSelectedItem(),
										parent._txt_cedula.getText(),
										parent._txt_telefono.getText(),
										parent._txt_nombre.getText(),
										parent._txt_correo.getText(),
										parent._txt_direccion.getText(),
										parent._txt_descuento.getText(),
										parent._txt_plazo.getText(),
										BA.NumberToString(subscomunes._booltoint(ba, parent._chk_activo.getChecked())),
										BA.NumberToString(_n_exo),
										parent._txt_13.getText(),
										parent._txt_8.getText(),
										parent._txt_p5.getText(),
										parent._txt_4.getText(),
										parent._txt_2.getText(),
										parent._txt_1.getText(),
										parent._sp_institucion.getSelectedItem(),
										parent._txt_numeroexo.getText(),
										DateTime.Date(parent._txt_fecha._getdate()),
										parent._sp_tipoexo.getSelectedItem(),
										BA.ObjectToString(parent._sp_institucion.getTag()),
										parent._txt_insiso.getText(),
										parent._txt_articulo.getText(),
										parent._txt_actividad.getText()}));
						parent._txt_buscador_clientes_textchanged(BA.NumberToString(0), BA.NumberToString(0));
						parent._lockall();
						parent._clearb();
						continue;
					case 40:
						state = 45;
						if (varglobals._codclientelink.equals("-1")) {
							state = 42;
							continue;
						}
						state = 44;
						continue;
					case 42:
						state = 45;
						varglobals._codclientelink = _newcode;
						b4xpages._closepage(ba, parent);
						continue;
					case 44:
						Common.MsgboxAsync(BA.ObjectToCharSequence("Cliente Creado"), BA.ObjectToCharSequence("Aviso"), ba);
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 53;
						return;
					case 45:
						state = 46;
						continue;
					case 46:
						state = 47;
						parent._btn_nuevo.setTag("0");
						continue;
					case 47:
						state = 48;
						continue;
					case 48:
						state = -1;
						continue;
					case 49:
						state = 7;
						// The message box result arrives as the first element of the resume
						// arguments.
						_result = (Integer) _args[0];
						continue;
					case 50:
						state = 33;
						continue;
					case 51:
						state = 39;
						if (_step > 0 && _i <= _limit || _step < 0 && _i >= _limit) {
							state = 38;
						}
						continue;
					case 52:
						state = 51;
						_i += _step;
						continue;
					case 53:
						state = 45;
						continue;
					// The lookup has finished. If it set _exoerror after showing its own message,
					// the flow ends here without saving.
					case 54:
						state = 47;
						if (!parent._exoerror) {
							state = 12;
						}
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Downloads the customer script and replays it, only when the customers table is empty. It
	 * shows a progress dialog and waits for the download to complete. It then runs
	 * ResumableSub_ArticulosLoad and waits for its EndLoad before hiding the dialog and refreshing
	 * the grid. A failed download skips the replay.
	 */
	public static class ResumableSub_CargarClientes extends BA.ResumableSub {
		SQL.CursorWrapper _cr1 = null;
		boolean _success = false;
		clientes parent;

		public ResumableSub_CargarClientes(clientes parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
								varglobals._bd_getsqldatos(ba).ExecQuery("select * from clientes limit 1"));
						continue;
					case 1:
						state = 10;
						// A table that already has rows skips straight to the end.
						if (_cr1.getRowCount() == 0) {
							state = 3;
							continue;
						}
						state = 9;
						continue;
					case 3:
						state = 4;
						Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Descargando"), false);
						parent._job1._initialize(ba, "j", parent);
						// The file is named after varglobals._cedula; the returned wrapper
						// completes with the job's success flag, read in state 11.
						Common.WaitFor("complete", ba, this,
								parent._downloadandtrackprogress("https://files.example/newApp/data/clientes/"
										+ varglobals._cedula + ".sql"));
						state = 11;
						return;
					case 4:
						state = 7;
						if (_success) {
							state = 6;
						}
						continue;
					case 6:
						// ArticulosLoad raises EndLoad through CallSubDelayed when it finishes,
						// and this wait resumes on it.
						parent._articulosload();
						Common.WaitFor("endload", ba, this, null);
						state = 12;
						return;
					case 7:
						state = 10;
						continue;
					case 9:
						state = 10;
						continue;
					case 10:
						state = -1;
						continue;
					case 11:
						state = 4;
						_success = (Boolean) _result[0];
						continue;
					case 12:
						state = 7;
						Common.ProgressDialogHide();
						parent._txt_buscador_clientes_textchanged("", "");
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Downloads one URL into clientes.sql while showing progress. It waits for httputils2service
	 * to be ready, then searches the service's task map for its own job's id, since TrackProgress
	 * sizes the temp file named after that id. At the end the shared one-element _stop array is
	 * set to true, ending the progress loop, and the resumable completes with the job's success
	 * flag.
	 */
	public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {
		BA.IterableList _keys;
		int _keycount;
		int _keyindex;
		httpjob _job = null;
		Map _tasktojob = null;
		int _taskid = 0;
		int _id = 0;
		boolean[] _stop = null;
		File.OutputStreamWrapper _out = null;
		clientes parent;
		String _url;

		public ResumableSub_DownloadAndTrackProgress(clientes parent, String _url) {
			this.parent = parent;
			this._url = _url;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						_job = new httpjob();
						_job._initialize(ba, "", parent);
						_job._download(_url);
						_tasktojob = httputils2service._taskidtojob;
						continue;
					case 1:
						state = 4;
						// Polls every 30 ms until the service's task map has been initialized.
						if (!httputils2service._taskidtojob.IsInitialized()) {
							state = 3;
						}
						continue;
					case 3:
						state = 1;
						Common.LogImpl("514024710", "Waiting for HttpUtils2Service to be ready.", 0);
						Common.Sleep(ba, this, 30);
						state = 23;
						return;
					case 4:
						state = 5;
						_taskid = 0;
						continue;
					case 5:
						state = 16;
						// Rescans the map every 10 ms until this job's entry appears; even a found
						// id passes through one more 10 ms sleep before the test here exits the
						// loop.
						if (_taskid == 0) {
							state = 7;
						}
						continue;
					case 7:
						state = 8;
						continue;
					case 8:
						// se busca el id de la tarea que corresponde a esta descarga
						state = 15;
						_keys = _tasktojob.Keys();
						_keyindex = 0;
						_keycount = _keys.getSize();
						state = 24;
						continue;
					case 10:
						state = 11;
						continue;
					case 11:
						state = 14;
						// Compares the stored job with this one through equals; a match records
						// the id and leaves the key scan early through state 15.
						if (_tasktojob.Get(_id).equals(_job)) {
							state = 13;
						}
						continue;
					case 13:
						state = 14;
						_taskid = _id;
						state = 15;
						continue;
					case 14:
						state = 25;
						continue;
					case 15:
						state = 5;
						Common.Sleep(ba, this, 10);
						state = 26;
						return;
					case 16:
						state = 17;
						// An array rather than a plain boolean, so TrackProgress sees the change
						// made later in state 22.
						_stop = new boolean[]{false};
						parent._trackprogress(_job, _stop, _taskid);
						Common.WaitFor("jobdone", ba, this, _job);
						state = 27;
						return;
					case 17:
						state = 22;
						if (_job._success) {
							state = 19;
							continue;
						}
						state = 21;
						continue;
					case 19:
						state = 22;
						// On success the response stream is copied into clientes.sql, replacing
						// any earlier file, which ArticulosLoad then reads.
						_out = File.OpenOutput(varglobals._getsafedir(ba), "clientes.sql", false);
						File.Copy2(_job._getinputstream().getObject(), _out.getObject());
						_out.Close();
						continue;
					case 21:
						Common.ProgressDialogHide();
						Common.MsgboxAsync(BA.ObjectToCharSequence("Imposible Obtener Archivo"), BA.ObjectToCharSequence(false), ba);
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 28;
						return;
					case 22:
						state = -1;
						// Runs on both outcomes: stops the progress loop, releases the job and
						// returns its success flag.
						_stop[0] = true;
						_job._release();
						Common.LogImpl("514024740", "complete", 0);
						Common.ReturnFromResumableSub(this, _job._success);
						return;
					case 23:
						state = 1;
						continue;
					case 24:
						state = 15;
						if (_keyindex < _keycount) {
							state = 10;
							_id = (int) BA.ObjectToNumber(_keys.Get(_keyindex));
						}
						continue;
					case 25:
						state = 24;
						_keyindex++;
						continue;
					case 26:
						state = 5;
						continue;
					case 27:
						state = 17;
						_job = (httpjob) _result[0];
						continue;
					case 28:
						state = 22;
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Moves focus to a field after a 200 ms pause. While inserting a new customer, an empty field
	 * gets the given default, selected so typing replaces it, but the Nombre field never gets one.
	 * Focus is requested in every case.
	 */
	public static class ResumableSub_Focus extends BA.ResumableSub {
		clientes parent;
		EditTextWrapper _obj;
		String _text;

		public ResumableSub_Focus(clientes parent, EditTextWrapper _obj, String _text) {
			this.parent = parent;
			this._obj = _obj;
			this._text = _text;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						Common.Sleep(ba, this, 200);
						state = 11;
						return;
					case 1:
						state = 10;
						if (!parent._editando && _obj.getText().length() == 0) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						// el nombre no recibe texto por defecto
						state = 9;
						if (BA.switchObjectToInt(_obj.getTag(), "Nombre") != 0) {
							state = 8;
							continue;
						}
						state = 6;
						continue;
					case 6:
						state = 9;
						continue;
					case 8:
						state = 9;
						_obj.setText(BA.ObjectToCharSequence(_text));
						_obj.SelectAll();
						continue;
					case 9:
						state = 10;
						continue;
					case 10:
						state = -1;
						_obj.RequestFocus();
						continue;
					case 11:
						state = 1;
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Looks up the typed id on a remote service and, if the request succeeds, fills the name and
	 * selects the id type; a failed request leaves the form untouched.
	 */
	public static class ResumableSub_GetCedulaData extends BA.ResumableSub {
		httpjob _job = null;
		JSONParser _json1 = null;
		Map _data = null;
		clientes parent;

		public ResumableSub_GetCedulaData(clientes parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_job = new httpjob();
						_job._initialize(ba, "EX", parent);
						_job._download("https://api.hacienda.go.cr/fe/ae?identificacion=" + parent._txt_cedula.getText());
						// A null sender filter means any jobdone event raised to this page resumes
						// the wait.
						Common.WaitFor("jobdone", ba, this, null);
						state = 15;
						return;
					case 1:
						state = 14;
						if (_job._success) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						Common.LogImpl("512648454", _job._getstring(), 0);
						_json1 = new JSONParser();
						_json1.Initialize(_job._getstring());
						_data = _json1.NextObject();
						parent._txt_nombre.setText(BA.ObjectToCharSequence(_data.Get("nombre")));
						continue;
					case 4:
						state = 13;
						// The response code picks the spinner index: 01 selects CEDULA_FISICA, 02
						// CEDULA_JURIDICA, 03 DIMEX and 04 NITE, and any other code leaves the
						// selection as it was.
						switch (BA.switchObjectToInt(_data.Get("tipoIdentificacion"), "02", "01", "03", "04")) {
							case 0:
								state = 6;
								break;
							case 1:
								state = 8;
								break;
							case 2:
								state = 10;
								break;
							case 3:
								state = 12;
								break;
							default:
								break;
						}
						continue;
					case 6:
						state = 13;
						parent._sp_tipocedula.setSelectedIndex(1);
						continue;
					case 8:
						state = 13;
						parent._sp_tipocedula.setSelectedIndex(0);
						continue;
					case 10:
						state = 13;
						parent._sp_tipocedula.setSelectedIndex(2);
						continue;
					case 12:
						state = 13;
						parent._sp_tipocedula.setSelectedIndex(3);
						continue;
					case 13:
						state = 14;
						continue;
					case 14:
						state = -1;
						continue;
					case 15:
						state = 1;
						_job = (httpjob) _result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Checks an exoneration number on a remote service. On success it fills the issue date and
	 * institution, saves the listed cabys entries to a file named after the number, and warns when
	 * the exoneration has expired. A rejected number or any exception shows a message, sets
	 * parent._exoerror and selects type index 0. It completes with null, and the save flow waits
	 * for that through _exocheck.
	 */
	public static class ResumableSub_GetDatosExo extends BA.ResumableSub {
		httpjob _job = null;
		JSONParser _json1 = null;
		Map _data = null;
		List _cabys = null;
		clientes parent;
		String _value;

		public ResumableSub_GetDatosExo(clientes parent, String _value) {
			this.parent = parent;
			this._value = _value;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 20;
								// catchState 19 routes any exception thrown while requesting or
								// handling the response to state 19, the connection error message.
								catchState = 19;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 19;
								_job = new httpjob();
								_job._initialize(ba, "EX", parent);
								_job._download("https://api.hacienda.go.cr/fe/ex?autorizacion=" + _value);
								_job._getrequest().setTimeout(5000);
								Common.WaitFor("jobdone", ba, this, null);
								state = 21;
								return;
							case 4:
								state = 17;
								if (_job._success) {
									state = 6;
									continue;
								}
								state = 16;
								continue;
							case 6:
								state = 7;
								Common.LogImpl("513565960", _job._getstring(), 0);
								_json1 = new JSONParser();
								_json1.Initialize(_job._getstring());
								//  datos de exoneracion
								_data = _json1.NextObject();
								DateTime.setDateFormat("yyyy-MM-dd");
								// Only the first ten characters of fechaEmision are parsed, with
								// the pattern set just above, so any time part after the date is
								// dropped.
								parent._txt_fecha._setdate(DateTime.DateParse(BA.ObjectToString(_data.Get("fechaEmision")).substring(0, 10)));
								_cabys = new List();
								_cabys.Initialize();
								continue;
							case 7:
								state = 10;
								if (BA.ObjectToBoolean(_data.Get("poseeCabys"))) {
									state = 9;
								}
								continue;
							case 9:
								state = 10;
								_cabys = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("cabys"));
								// The file name is the number currently in the field, in the
								// folder from varglobals._getsafedir, and an existing file of that
								// name is overwritten.
								File.WriteList(varglobals._getsafedir(ba), parent._txt_numeroexo.getText(), _cabys);
								continue;
							case 10:
								state = 11;
								parent._txt_institucion.setText(BA.ObjectToCharSequence(_data.Get("nombreInstitucion")));
								continue;
							case 11:
								state = 14;
								// Expiry is compared with the current time. An expired exoneration
								// only warns and selects type index 0 without setting _exoerror,
								// so the save flow still goes on.
								if (DateTime.DateParse(BA.ObjectToString(_data.Get("fechaVencimiento")).substring(0, 10)) < DateTime.getNow()) {
									state = 13;
								}
								continue;
							case 13:
								Common.MsgboxAsync(BA.ObjectToCharSequence("La exoneracion de este cliente esta vencida, comuniquese con su cliente"),
										BA.ObjectToCharSequence("Aviso"), ba);
								Common.WaitFor("msgbox_result", ba, this, null);
								state = 22;
								return;
							case 14:
								state = 17;
								continue;
							case 16:
								Common.MsgboxAsync(BA.ObjectToCharSequence("Numero de Exoneracion no es valido"),
										BA.ObjectToCharSequence("Aviso"), ba);
								Common.WaitFor("msgbox_result", ba, this, null);
								state = 23;
								return;
							case 17:
								state = 20;
								continue;
							case 19:
								catchState = 0;
								Common.MsgboxAsync(BA.ObjectToCharSequence("Imposible verificar exoneracion, verifique su internet"),
										BA.ObjectToCharSequence("Aviso"), ba);
								Common.WaitFor("msgbox_result", ba, this, null);
								state = 24;
								return;
							case 20:
								state = -1;
								catchState = 0;
								continue;
							case 21:
								state = 4;
								_job = (httpjob) _result[0];
								continue;
							case 22:
								state = 14;
								parent._sp_tipoexo.setSelectedIndex(0);
								continue;
							case 23:
								state = 17;
								// A rejected number sets the flag the save flow tests in state 54.
								parent._exoerror = true;
								parent._sp_tipoexo.setSelectedIndex(0);
								continue;
							case 24:
								state = 20;
								parent._exoerror = true;
								parent._sp_tipoexo.setSelectedIndex(0);
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// With catchState 0 there is no handler and the exception propagates;
					// otherwise the loop resumes in the handler state with the exception recorded
					// for LastException.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Shows download progress as a percentage in the progress dialog once a second while _stop[0]
	 * stays false. The downloaded size is the size of the service's temp file named after the task
	 * id, measured against the response's content length.
	 */
	public static class ResumableSub_TrackProgress extends BA.ResumableSub {
		long _totallength = 0L;
		long _size = 0L;
		clientes parent;
		httpjob _job;
		boolean[] _stop;
		int _taskid;

		public ResumableSub_TrackProgress(clientes parent, httpjob _job, boolean[] _stop, int _taskid) {
			this.parent = parent;
			this._job = _job;
			this._stop = _stop;
			this._taskid = _taskid;
		}

		@Override
		public void resume(BA ba, Object[] _result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 8;
						if (!_stop[0]) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 7;
						// Until the job's _out stream is initialized, each pass only sleeps.
						if (_job._out.IsInitialized()) {
							state = 6;
						}
						continue;
					case 6:
						{
							state = 7;
							_totallength = _job._response.getContentLength();
							_size = File.Size(httputils2service._tempfolder, BA.NumberToString(_taskid));
							Common.LogImpl("514090245", BA.NumberToString(_size) + ", " + BA.NumberToString(_totallength), 0);
							double _descargado = _size;
							double _total = _totallength;
							// The division is done in doubles and truncated: 512000 of 2048000
							// bytes shows 25%, and 1023999 of 2048000 shows 49%.
							Common.ProgressDialogShow2(ba,
									BA.ObjectToCharSequence(BA.NumberToString((int) (_descargado / _total * 100.0)) + "%"), false);
							continue;
						}
					case 7:
						state = 1;
						Common.Sleep(ba, this, 1000);
						state = 9;
						return;
					case 8:
						state = -1;
						// Logs the last measured size and length once the stop flag is seen.
						Common.LogImpl("514090250", BA.NumberToString(_size) + ", " + BA.NumberToString(_totallength), 0);
						continue;
					case 9:
						state = 1;
						continue;
					default:
						continue;
				}
			}
		}
	}
}
