package tech.dravomex;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import it.norvatro.xnGrid.b4aGrid;

/**
 * Billing screen state: the grids, views and panels it drives, the selected article and client
 * maps, and the current sale number. Every field is reset by _class_globals.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4aGrid _gridarticulos = null;
	public b4aGrid _gridlineas = null;
	public b4aGrid _gridfacturados = null;
	public b4aGrid _gridclientes = null;
	public PanelWrapper _pn_grid_art = null;
	public PanelWrapper _pn_grid_facturado = null;
	public Map _maparticulo = null;
	public Map _mapcliente = null;
	public ButtonWrapper _btn_add = null;
	public ButtonWrapper _btn_remove = null;
	public b4xfloattextfield _txt_cant = null;
	public b4xfloattextfield _txt_cod = null;
	public b4xfloattextfield _txt_precio = null;
	public EditTextWrapper _txt_search = null;
	public double _cant = 0.0;
	public LabelWrapper _lb_total = null;
	public LabelWrapper _lb_descuento = null;
	public PanelWrapper _pn_base = null;
	public PanelWrapper _pn_base_cliente = null;
	public PanelWrapper _pn_grid_clientes = null;
	public LabelWrapper _lb_cliente = null;
	public EditTextWrapper _txt_descuento = null;
	public IME _ime = null;
	public IME _imelock = null;
	public double _tipocambio = 0.0;
	public String _moneda = "";
	public EditTextWrapper _txt_search_clientes = null;
	public PanelWrapper _pn_procesar = null;
	public ButtonWrapper _btn_aprobar_nombre = null;
	public ButtonWrapper _btn_procesar_atras = null;
	public ButtonWrapper _btn_guardar = null;
	public ButtonWrapper _btn_cliente = null;
	public ButtonWrapper _btn_add_cliente = null;
	public ButtonWrapper _btn_clear = null;
	public ButtonWrapper _btn_procesar = null;
	public EditTextWrapper _txt_tranferencia = null;
	public EditTextWrapper _txt_nombre_tiquete = null;
	public EditTextWrapper _txt_efectivo = null;
	public EditTextWrapper _txt_tarjeta = null;
	public EditTextWrapper _txt_sinpe = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
	public LabelWrapper _lb_efectivo = null;
	public LabelWrapper _lb_vuelto = null;
	public LabelWrapper _lb_tranferencia = null;
	public LabelWrapper _lb_sinpe = null;
	public LabelWrapper _lb_tarjeta = null;
	public procesarelectronica _objprocesarelectronica = null;
	public String _cclienteload = "";
	public String _nf = "";
	public boolean _inprocess = false;
	public String _selectline = "";
	public boolean _doubleh = false;
	public String _nombretiquete = "";
	public EditTextWrapper _txt_email_copia = null;
	public ListViewWrapper _lv_busqueda_articulos = null;
	public LabelWrapper _lb_dis_colones = null;
	public LabelWrapper _lb_dis_dolares = null;
	public EditTextWrapper _txt_efectivo_dolares = null;
	public LabelWrapper _lb_total_dolares = null;
	public LabelWrapper _lb_dis_iva = null;
	public LabelWrapper _lb_iva = null;
	public LabelWrapper _lb_dis_total = null;
	public LabelWrapper _lb_dis_descuento = null;
	public PanelWrapper _pn_bar = null;
	public long _fastadd = 0L;
	public long _fastdelete = 0L;
	public ButtonWrapper _btn_c_1 = null;
	public ButtonWrapper _btn_c_2 = null;
	public ButtonWrapper _btn_c_3 = null;
	public EditTextWrapper _txtcantbot = null;
	public PanelWrapper _pn_botonera = null;
	public LabelWrapper _lb_abono = null;
	public EditTextWrapper _txt_abono = null;
	public int _bonoflag = 0;
	public List _listaexo = null;
	public boolean _modonota = false;
	public String _temptable = "";
	public String _dettable = "";
	public String _inftable = "";
	public String _referencianotafactura = "";
	public String _referencianotaclave = "";
	public String _referencianotafecha = "";
	public String _referencianotatipof = "";
	public String _referencianotatiposaldo = "";
	public String _referencianotacodcliente = "";
	public String _estadoproducto = "";
	public double _limitenota = 0.0;
	public String _tiponota = "";
	public SpinnerWrapper _sp_produto = null;
	public Reflection _re = null;
	public SpinnerWrapper _sp_fact1 = null;
	public b4xsignature _b4xsignature1 = null;
	public ButtonWrapper _btn_clearsig = null;
	public String _comentario = "";
	public Map _mapzonas = null;
	public ButtonWrapper _btn_comanda = null;
	public ButtonWrapper _btn_pin = null;
	public EditTextWrapper _txt_pin_old = null;
	public EditTextWrapper _txt_pin_new = null;
	public EditTextWrapper _txt_pinant = null;
	public ButtonWrapper _btn_cancelar_sep = null;

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_gridarticulos = new b4aGrid();
		_gridlineas = new b4aGrid();
		_gridfacturados = new b4aGrid();
		_gridclientes = new b4aGrid();
		_pn_grid_art = new PanelWrapper();
		_pn_grid_facturado = new PanelWrapper();
		_maparticulo = new Map();
		_mapcliente = new Map();
		_btn_add = new ButtonWrapper();
		_btn_remove = new ButtonWrapper();
		_txt_cant = new b4xfloattextfield();
		_txt_cod = new b4xfloattextfield();
		_txt_precio = new b4xfloattextfield();
		_txt_search = new EditTextWrapper();
		_cant = 0.0;
		_lb_total = new LabelWrapper();
		_lb_descuento = new LabelWrapper();
		_pn_base = new PanelWrapper();
		_pn_base_cliente = new PanelWrapper();
		_pn_grid_clientes = new PanelWrapper();
		_lb_cliente = new LabelWrapper();
		_txt_descuento = new EditTextWrapper();
		_ime = new IME();
		_imelock = new IME();
		_tipocambio = 0.0;
		// New sales start in colones until another currency is chosen.
		_moneda = "CRC";
		_txt_search_clientes = new EditTextWrapper();
		_pn_procesar = new PanelWrapper();
		_btn_aprobar_nombre = new ButtonWrapper();
		_btn_procesar_atras = new ButtonWrapper();
		_btn_guardar = new ButtonWrapper();
		_btn_cliente = new ButtonWrapper();
		_btn_add_cliente = new ButtonWrapper();
		_btn_clear = new ButtonWrapper();
		_btn_procesar = new ButtonWrapper();
		_txt_tranferencia = new EditTextWrapper();
		_txt_nombre_tiquete = new EditTextWrapper();
		_txt_efectivo = new EditTextWrapper();
		_txt_tarjeta = new EditTextWrapper();
		_txt_sinpe = new EditTextWrapper();
		_chk_credito = new CompoundButtonWrapper.CheckBoxWrapper();
		_chk_apartado = new CompoundButtonWrapper.CheckBoxWrapper();
		_lb_efectivo = new LabelWrapper();
		_lb_vuelto = new LabelWrapper();
		_lb_tranferencia = new LabelWrapper();
		_lb_sinpe = new LabelWrapper();
		_lb_tarjeta = new LabelWrapper();
		_objprocesarelectronica = new procesarelectronica();
		_cclienteload = "";
		// Sale number used to key rows in the temp table. _getcliente writes the client only onto
		// rows of this number.
		_nf = "F1";
		_inprocess = false;
		_selectline = "";
		_doubleh = false;
		_nombretiquete = "";
		_txt_email_copia = new EditTextWrapper();
		_lv_busqueda_articulos = new ListViewWrapper();
		_lb_dis_colones = new LabelWrapper();
		_lb_dis_dolares = new LabelWrapper();
		_txt_efectivo_dolares = new EditTextWrapper();
		_lb_total_dolares = new LabelWrapper();
		_lb_dis_iva = new LabelWrapper();
		_lb_iva = new LabelWrapper();
		_lb_dis_total = new LabelWrapper();
		_lb_dis_descuento = new LabelWrapper();
		_pn_bar = new PanelWrapper();
		_fastadd = 0L;
		_fastdelete = 0L;
		_btn_c_1 = new ButtonWrapper();
		_btn_c_2 = new ButtonWrapper();
		_btn_c_3 = new ButtonWrapper();
		_txtcantbot = new EditTextWrapper();
		_pn_botonera = new PanelWrapper();
		_lb_abono = new LabelWrapper();
		_txt_abono = new EditTextWrapper();
		_bonoflag = 0;
		_listaexo = new List();
		_modonota = false;
		_temptable = "";
		_dettable = "";
		_inftable = "";
		_referencianotafactura = "";
		_referencianotaclave = "";
		_referencianotafecha = "";
		_referencianotatipof = "";
		_referencianotatiposaldo = "";
		_referencianotacodcliente = "";
		_limitenota = 0.0;
		_tiponota = "";
		_estadoproducto = "";
		_sp_produto = new SpinnerWrapper();
		_re = new Reflection();
		_sp_fact1 = new SpinnerWrapper();
		_b4xsignature1 = new b4xsignature();
		_btn_clearsig = new ButtonWrapper();
		_comentario = "";
		_mapzonas = new Map();
		_btn_comanda = new ButtonWrapper();
		_btn_pin = new ButtonWrapper();
		_txt_pin_old = new EditTextWrapper();
		_txt_pin_new = new EditTextWrapper();
		_txt_pinant = new EditTextWrapper();
		_btn_cancelar_sep = new ButtonWrapper();
		_btn_aplicar_sep = new ButtonWrapper();
		_pn_base_separa = new PanelWrapper();
		_lv_new = new ListViewWrapper();
		_lv_facturado = new ListViewWrapper();
		_btn_cambiarmesa = new ButtonWrapper();
		_chk_combinarlineas = new CompoundButtonWrapper.CheckBoxWrapper();
		_pn_grid_lineas = new PanelWrapper();
		_btn_lineas = new ButtonWrapper();
		_isprefactura = false;
		_btn_prefactura = new ButtonWrapper();
		_pws = new Phone.PhoneWakeState();
		_sp_zonas = new comboboxplusl();
		return "";
	}

	/**
	 * Clears the pad only when something has been drawn, so an empty pad is left alone.
	 */
	public String _clearsig() throws Exception {
		if (_b4xsignature1._getissignature()) {
			_b4xsignature1._clear();
		}
		return "";
	}

	/**
	 * Each replace is a single left-to-right pass over non-overlapping matches. "1..5" becomes
	 * "1.5", but "1...5" becomes "1..5". "2**.5" becomes "2*5".
	 */
	public String _cleartextnumero(String _qtextnumero) throws Exception {
		String _textnumero = "";
		_textnumero = _qtextnumero.trim();
		_textnumero = _textnumero.replace("..", ".");
		_textnumero = _textnumero.replace("**.", "*");
		return _textnumero;
	}

	/**
	 * The code is trimmed first, so input made only of spaces counts as empty and focus returns to
	 * the code field.
	 */
	public String _codhandler() throws Exception {
		_txt_cod._settext(_txt_cod._gettext().trim());
		if (_txt_cod._gettext().length() == 0) {
			_txt_cod._requestfocusandshowkeyboard();
			return "";
		}
		// In scanner mode a found article is added at once with quantity 1 and the field is
		// cleared for the next scan. In manual mode the user is sent on to the quantity field
		// instead. Either way, an unknown code is wiped.
		if (varglobals._activarlector) {
			Common.LogImpl("519398664", "Isherecalle", 0);
			if (_searcharticulos(_txt_cod._gettext(), true)) {
				Common.LogImpl("519398666", "Ishereadd", 0);
				_cant = 1;
				_agregarlinea(false);
				_txt_cod._settext("");
				_txt_cod._requestfocusandshowkeyboard();
			} else {
				_txt_cod._settext("");
			}
		} else {
			if (_searcharticulos(_txt_cod._gettext(), true)) {
				_txt_cant._requestfocusandshowkeyboard();
			} else {
				_txt_cod._settext("");
			}
		}
		return "";
	}

	/**
	 * Builds a label of icon, " | " and text.
	 */
	public CSBuilder _createcs(String _txt, String _iconpath) throws Exception {
		CSBuilder _cs = null;
		// Screens wider than 6.2 inches get a 40dip icon and 30/18 text sizes. Smaller ones get a
		// 20dip icon and 15/12 sizes.
		if (varglobals._getinches(ba) > 6.2) {
			_cs = new CSBuilder();
			_cs.Initialize();
			_cs.VerticalAlign(Common.DipToCurrent(0)).Alignment(
					BA.getEnumFromString(Layout.Alignment.class,
							"ALIGN_NORMAL"))
					.RelativeSize(0.5f)
					.Image(subscomunes._fontawesometobitmap(ba, _iconpath, 24f,
							B4XViewWrapper.XUI.Color_ARGB(255, 0, 0, 0)).getObject(),
							Common.DipToCurrent(40), Common.DipToCurrent(40), true)
					.VerticalAlign(-Common.DipToCurrent(10)).Size((int) (30))
					.Append((CharSequence) (BA.ObjectToCharSequence(" | ")))
					.Size((int) (18)).Append((CharSequence) (BA.ObjectToCharSequence(_txt)));
			// Closes every span still open, so nothing appended to the builder later inherits the
			// size or alignment.
			_cs.PopAll();
		} else {
			_cs = new CSBuilder();
			_cs.Initialize();
			_cs.VerticalAlign(Common.DipToCurrent(0)).Alignment(
					BA.getEnumFromString(Layout.Alignment.class,
							"ALIGN_NORMAL"))
					.RelativeSize(1.0f)
					.Image(subscomunes._fontawesometobitmap(ba, _iconpath, 20f,
							B4XViewWrapper.XUI.Color_ARGB(255, 0, 0, 0)).getObject(),
							Common.DipToCurrent(20), Common.DipToCurrent(20), true)
					.VerticalAlign(-Common.DipToCurrent(10)).Size((int) (15))
					.Append((CharSequence) (BA.ObjectToCharSequence(" | ")))
					.Size((int) (12)).Append((CharSequence) (BA.ObjectToCharSequence(_txt)));
			_cs.PopAll();
		}
		return _cs;
	}

	/**
	 * Starts a resumable sub and returns before it ends. Callers must not assume the line is gone
	 * when this returns.
	 */
	public void _eliminarlinea() throws Exception {
		new ResumableSub_EliminarLinea(this).resume(ba, null);
	}

	public String _eliminarlinea_teclado() throws Exception {
		_eliminarlinea();
		return "";
	}

	/**
	 * A default of "NO" leaves the field text untouched; any other value replaces it.
	 */
	public String _focus(EditTextWrapper _t, String _def) throws Exception {
		if (_def.equals("NO") == false) {
			_t.setText(BA.ObjectToCharSequence(_def));
		}
		// The per-tag handling below runs only when the scanner is off. With the scanner on, this
		// only moves focus.
		if (varglobals._activarlector == false) {
			// Entering quantity looks the code up again, so the price shown always comes from the
			// article map just loaded.
			if (_t.getTag().equals((Object) ("Cant"))) {
				if (_searcharticulos(_txt_cod._gettext(), true)) {
					_txt_precio._settext(BA.ObjectToString(_maparticulo.Get((Object) ("Precio"))));
					_txt_cant._gettextfield().SelectAll();
				}
			}
			if (_t.getTag().equals((Object) ("Precio"))) {
				_txt_precio._gettextfield().SelectAll();
			}
			// Landing back on the code field acts like pressing add, committing the line just
			// typed.
			if (_t.getTag().equals((Object) ("Cod"))) {
				_btn_add_click();
			}
		}
		_t.RequestFocus();
		_t.getText().equals("");
		return "";
	}

	/**
	 * Runs as a resumable sub and returns before the lookup finishes.
	 */
	public void _getarticulo(String _cod) throws Exception {
		new ResumableSub_GetArticulo(this, _cod).resume(ba, null);
	}

	/**
	 * Code "0" is the walk-in client. It fills fixed defaults, turns credit off and disables the
	 * copy email, without reading the database.
	 */
	public String _getcliente(String _cod) throws Exception {
		SQL.CursorWrapper _cu = null;
		if (_cod.equals(BA.NumberToString(0))) {
			_nombretiquete = "";
			_mapcliente.Put((Object)("Cod"),(Object)(0));
			_mapcliente.Put((Object)("Cliente"),(Object)("Cliente Contado"));
			_mapcliente.Put((Object)("Cedula"),(Object)("0"));
			_maparticulo.Put((Object)("Descuento"),(Object)("0"));
			_maparticulo.Put((Object)("Plazo"),(Object)("0"));
			_mapcliente.Put((Object)("N_Exo"),(Object)("0"));
			_mapcliente.Put((Object)("TipoExo"),(Object)(""));
			_lb_cliente.setText(BA.ObjectToCharSequence("CLIENTE CONTADO"));
			_txt_descuento.setText(BA.ObjectToCharSequence(0));
			_chk_credito.setEnabled(false);
			_txt_email_copia.setText(BA.ObjectToCharSequence(""));
			_txt_email_copia.setEnabled(false);
			_chk_credito.setChecked(false);
		}
		else {
			// The code must exist. Position 0 on an empty result fails before any field is filled.
			_cu = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from clientes where Cod=?", new String[] {_cod}));
			_cu.setPosition((int) (0));
			// The map is rebuilt from the row, so values left from a previous client do not carry
			// over.
			_mapcliente.Initialize();
			final int lastColumn = _cu.getColumnCount() - 1;
			for (int _i = 0; _i <= lastColumn; _i++) {
				_cu.setPosition((int) (0));
				_mapcliente.Put((Object)(_cu.GetColumnName(_i)),(Object)(_cu.GetString(_cu.GetColumnName(_i))));
			}
			_txt_descuento.setText(BA.ObjectToCharSequence(_cu.GetString("Descuento")));
			_lb_cliente.setText(BA.ObjectToCharSequence(_cu.GetString("Cliente")+" - "+_cu.GetString("Cedula")));
			_txt_email_copia.setText(BA.ObjectToCharSequence(_cu.GetString("Correo")));
			if (varglobals._simplificado) {
				_txt_email_copia.setEnabled(true);
			}
			// Plazo must be numeric. A null or non-numeric value throws. A positive term turns
			// credit on and checks it; zero or less turns it off.
			if (Double.parseDouble(_cu.GetString("Plazo")) > 0.0) {
				_chk_credito.setEnabled(true);
				_chk_credito.setChecked(true);
			}
			else {
				_chk_credito.setChecked(false);
				_chk_credito.setEnabled(false);
			}
			// Client values are bound as parameters; only the table name is concatenated
			List _args = new List();
			_args.Initialize();
			_args.Add((Object)(BA.ObjectToString(_mapcliente.Get((Object)("Cod")))));
			_args.Add((Object)(BA.ObjectToString(_mapcliente.Get((Object)("Cedula")))));
			_args.Add((Object)(BA.ObjectToString(_mapcliente.Get((Object)("Cliente")))));
			_args.Add((Object)(_nf));
			// _temptable must already hold a table name, or the statement has no table. Only lines
			// of the current sale that are not yet billed (Factura='0') get the client.
			varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+_temptable+" set CodCliente=?, Cedula=?,Cliente=? where NF=? and Factura='0'", _args);
			_cu.Close();
		}
		// The exemption list starts empty each time. It stays empty when the client has no
		// authority-issued exemption or its file is not on disk.
		_listaexo.Initialize();
		// Exemptions issued by the tax authority keep their detail list in a file named after the exemption number
		if (_mapcliente.Get((Object)("TipoExo")).equals((Object)("Emitida por Hacienda"))) {
			if (File.Exists(varglobals._getsafedir(ba),BA.ObjectToString(_mapcliente.Get((Object)("NumeroExo"))))) {
				_listaexo = File.ReadList(varglobals._getsafedir(ba),BA.ObjectToString(_mapcliente.Get((Object)("NumeroExo"))));
			}
		}
		// Any down payment typed for the previous client is reset.
		_txt_abono.setText(BA.ObjectToCharSequence(0));
		return "";
	}

	// Maps a tax rate code to its percentage; unknown codes fall back to the general rate.
	public String _gettarifa(String _n) throws Exception {
		try {

			// Each code matches the first case with the same Cod. An unmatched code gives -1 and
			// falls to the default.
			switch (BA.switchObjectToInt(_n,codigotarifa._tarifa_0(ba).Cod,codigotarifa._tarifa_general(ba).Cod,codigotarifa._tarifa_reducida1(ba).Cod,codigotarifa._tarifa_reducida2(ba).Cod,codigotarifa._tarifa_reducida4(ba).Cod,codigotarifa._transitorio_0(ba).Cod,codigotarifa._transitorio_4(ba).Cod,codigotarifa._transitorio_8(ba).Cod,codigotarifa._tarifa_reducida0punto5(ba).Cod,codigotarifa._tarifa_0_ley9635(ba).Cod)) {
				case 0:
					return BA.NumberToString(codigotarifa._tarifa_0(ba).Porcentaje);
				case 1:
					return BA.NumberToString(codigotarifa._tarifa_general(ba).Porcentaje);
				case 2:
					return BA.NumberToString(codigotarifa._tarifa_reducida1(ba).Porcentaje);
				case 3:
					return BA.NumberToString(codigotarifa._tarifa_reducida2(ba).Porcentaje);
				case 4:
					return BA.NumberToString(codigotarifa._tarifa_reducida4(ba).Porcentaje);
				case 5:
					return BA.NumberToString(codigotarifa._transitorio_0(ba).Porcentaje);
				case 6:
					return BA.NumberToString(codigotarifa._transitorio_4(ba).Porcentaje);
				case 7:
					return BA.NumberToString(codigotarifa._transitorio_8(ba).Porcentaje);
				case 8:
					return BA.NumberToString(codigotarifa._tarifa_reducida0punto5(ba).Porcentaje);
				case 9:
					return BA.NumberToString(codigotarifa._tarifa_0_ley9635(ba).Porcentaje);
				default:
					return BA.NumberToString(codigotarifa._tarifa_general(ba).Porcentaje);
			}
		} catch (Exception e) {
			// Any failure is recorded on ba and still yields the general rate, so callers always
			// receive a percentage string.
			ba.setLastException(e);return BA.NumberToString(codigotarifa._tarifa_general(ba).Porcentaje);
		}
	}

	public String _gridarticulos_header_click() throws Exception {
		return "";
	}

	public String _gridarticulos_long_select() throws Exception {
		return "";
	}
}
