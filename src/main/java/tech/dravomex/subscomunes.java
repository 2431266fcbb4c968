/*
 * Holds shared static helpers for the app. It loads the stored login map and configuration tables
 * into the static fields of varglobals and writes audit rows. It builds stock-movement SQL, checks
 * numbers, PINs, e-mail addresses and CABYS codes, and draws icon-font glyphs into bitmaps for
 * labelled spans. Most methods take a BA only to reach varglobals' databases and the app's safe
 * folder. Printing goes through one impclass2 instance in _printerseta, which _process_globals
 * creates together with the three-slot _lastprint buffer. _impresora_imprimir records each job
 * there so _reprintlast can send it again.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Layout;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class subscomunes extends  Object{
    private static subscomunes mostCurrent = new subscomunes();
    /**
     * Static-only module: asking it for an instance object always throws.
     */
    public static Object getObject(){
		  throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Shared XUI object, created in _process_globals and replaced again on every font-to-bitmap
	 * call.
	 */
	public static B4XViewWrapper.XUI _xui = null;
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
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
	 * Writes one audit row stamped with the current date and time, the admin flag as 1 or 0, and
	 * the till number. Setting the date format here changes it for every later DateTime.Date call
	 * in the process, not only for this one. The date and the time come from two separate getNow
	 * readings. Always returns an empty string.
	 */
	public static String _addbitacora(BA _ba,String _detalle,String _motivo,String _modulo,String _dets) throws Exception{
		String _fecha = "";
		String _hora = "";
		DateTime.setDateFormat("yyyy-MM-dd");
		_fecha = DateTime.Date(DateTime.getNow());
		_hora = DateTime.Time(DateTime.getNow());
		// bound parameters keep quotes in the texts from breaking the statement
		varglobals._bd_getsqldatos(_ba).ExecNonQuery2("insert into bitacora (detalle,motivo,modulo,fecha,hora,admin,caja,detallado) values (?,?,?,?,?,?,?,?);",
				Common.ArrayToList(new Object[]{_detalle,_motivo,_modulo,_fecha,_hora,BA.NumberToString(_booltoint(_ba,varglobals._adminmode)),String.valueOf(varglobals._numcaja),_dets}));
		return "";
	}
	/**
	 * Formats one changed field as "campo: old => new" followed by a carriage return, or returns
	 * "" when the values are equal. For example ("Precio","100","120") gives "Precio: 100 => 120"
	 * plus CR. Several results can be concatenated, and unchanged fields add nothing. The
	 * comparison is exact and case-sensitive, and a null _oldv throws.
	 */
	public static String  _detbit(BA _ba,String _campo,String _oldv,String _newv) throws Exception{
		if (_oldv.equals(_newv)) 
			return "";
		return _campo+": "+_oldv+" => "+_newv+BA.ObjectToString(Common.Chr(13));
	}
	/**
	 * Returns the _elemento column of every row of _table as strings, in cursor order.
	 */
	public static List  _cargaspinner(BA _ba,String _table,String _elemento) throws Exception{
		SQL.CursorWrapper _psgcurcat = null;
		int _k = 0;
		List _rfq = new List();
		_psgcurcat = new SQL.CursorWrapper();
		_psgcurcat.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(_ba).ExecQuery((String)("Select * from "+_table+""))));
		_rfq = new List();
		_rfq.Initialize();
		{
			// With an empty table the bound is -1, so the loop is skipped and an empty list is
			// returned.
			final int limit10 = (int) (_psgcurcat.getRowCount()-1);
			for (_k = 0; _k <= limit10; _k++) {
				_psgcurcat.setPosition(_k);
				_rfq.Add((Object)(_psgcurcat.GetString(_elemento)));
			}
		}
		_psgcurcat.Close();
		return _rfq;
	}
	/**
	 * Returns true at once when CodActividad.inf already exists. Otherwise it prompts for a code
	 * and accepts it only if it is a key of _codactividades or of _codactividadesr. An accepted
	 * code is saved to the file and written into articulos. Any other button, or an unknown code,
	 * opens the prompt again through a nested call. On this prompt path the method itself returns
	 * false.
	 */
	public static boolean  _checkactividad(BA _ba) throws Exception{
		InputDialog _dialog = null;
		_dialog = new InputDialog();
		_dialog.setInputType(12290);
		_dialog.setInput("");
		if (Common.File.Exists(varglobals._getsafedir(_ba),"CodActividad.inf")) { 
			return Common.True;
		}else {
			int _r = 0;
			// asks again until a known activity code is entered
			_r = _dialog.Show("Ingrese su CODIGO DE ACTIVIDAD ECONOMICA, OBLIGATORIO para la nueva version de factura electronica (4.4), favor asegurar de ingresar el correcto incluido en su documentacion de Hacienda, o sus facturas se rechazaran","Aviso","Ingresar","","",_ba,(Bitmap) (Common.Null));
			switch (_r) {
				case DialogResponse.POSITIVE: {
					if (varglobals._codactividades.ContainsKey((Object)(_dialog.getInput()))==Common.False && varglobals._codactividadesr.ContainsKey((Object)(_dialog.getInput()))==Common.False) {
						_checkactividad(_ba);
					}else {
						Common.File.WriteString(varglobals._getsafedir(_ba),"CodActividad.inf",_dialog.getInput());
						// Has no where clause, so every article row gets the new activity code.
						varglobals._bd_getsqldatos(_ba).ExecNonQuery2("update articulos set CodActividad=?",Common.ArrayToList(new Object[]{_dialog.getInput()}));
						Common.LogImpl("532374808","valido",0);
					}
					break; }
				default: {
					_checkactividad(_ba);
					break; }
			}
		}
		return Common.False;
	}
	/**
	 * True only for numeric text strictly between 0 and 100000000: "0" and "100000000" fail, while
	 * "0.5" passes. Non-numeric text returns false before any conversion, because &&
	 * short-circuits.
	 */
	public static boolean  _checknumero(BA _ba,String _num) throws Exception{
		return (Common.IsNumber(_num)) && ((BA.numberCast(double.class, _num)>0 && BA.numberCast(double.class, _num)<100000000));
	}
	/**
	 * Same test with an exclusive upper bound of 99: "98.9" passes and "99" fails.
	 */
	public static boolean  _checknumero99(BA _ba,String _num) throws Exception{
		return (Common.IsNumber(_num)) && ((BA.numberCast(double.class, _num)>0 && BA.numberCast(double.class, _num)<99));
	}
	/**
	 * Same test with an exclusive upper bound of 99999: "99998" passes and "99999" fails.
	 */
	public static boolean  _checknumero99999(BA _ba,String _num) throws Exception{
		return (Common.IsNumber(_num)) && ((BA.numberCast(double.class, _num)>0 && BA.numberCast(double.class, _num)<99999));
	}
	/**
	 * Admin mode returns true before any dialog is shown. Otherwise the typed PIN must equal the
	 * whole contents of pin.inf, with no trimming on either side. Pressing Cancel or dismissing
	 * the dialog returns false.
	 */
	public static boolean  _checkpin(BA _ba) throws Exception{
		InputDialog _dialog = null;
		int _r = 0;
		_dialog = new InputDialog();
		_dialog.setInputType(((int)0x00000002));
		_dialog.setPasswordMode(Common.True);
		_dialog.setInput("");
		if (varglobals._adminmode) { 
			return Common.True;}
		_r = _dialog.Show("Ingrese Pin","Aviso","Ingresar","Cancelar","",_ba,(Bitmap) (Common.Null));
		switch (_r) {
			case DialogResponse.POSITIVE: {
				if (Common.File.Exists(varglobals._getsafedir(_ba),"pin.inf")) { 
					if ((_dialog.getInput()).equals(Common.File.ReadString(varglobals._getsafedir(_ba),"pin.inf"))) { 
						return Common.True;
					}else {
						return Common.False;
					}
				}else if (_dialog.getInput().equals("1234")) { 
					// default pin while no pin.inf exists
					return Common.True;
				}else if(varglobals._adminmode) { 
					return Common.True;
				}else {
					return Common.False;
				}
			}
			default: {
				return Common.False;
			}
		}
	}
	/**
	 * Removes every single quote and semicolon, and each " OR " and " AND " together with its
	 * surrounding spaces. For example "a' OR b;" becomes "a OR b;", then "a OR b", then "ab". The
	 * replace calls are case-sensitive, so " or " in lower case, or OR without spaces around it,
	 * stays.
	 */
	public static String  _clearstring(BA _ba,String _data) throws Exception{
		_data = _data.replace("\'","");
		_data = _data.replace(";","");
		_data = _data.replace(" OR ","");
		_data = _data.replace(" AND ","");
		return _data;
	}
	/**
	 * Builds a span of a FontAwesome icon bitmap, a " | " separator and the text, sized by screen.
	 * Above 6 inches the glyph is drawn at size 24, shown at 40x40 dip with a vertical offset of
	 * -10 dip, with the separator at size 30 and the text at 18. Otherwise the glyph is drawn at
	 * 12 and shown at 20x20 dip, with the separator at 12 and the text at 16. PopAll closes every
	 * style span the chain opened.
	 */
	public static CSBuilder  _createcs(BA _ba,String _texto,String _icono) throws Exception{
		CSBuilder _res = null;
		CSBuilder _res2 = null;
		if (varglobals._getinches(_ba)>6) { 
			_res = new CSBuilder();
			_res.Initialize();
			_res.VerticalAlign(Common.DipToCurrent((int) (0))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL")).RelativeSize(0.5f).Image((Bitmap)(_fontawesometobitmap(_ba,_icono,(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (49),(int) (48),(int) (77))).getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)),Common.True).VerticalAlign(-Common.DipToCurrent((int) (10))).Size((int) (30)).Append(BA.ObjectToCharSequence((Object)(" | "))).Size((int) (18)).Append(BA.ObjectToCharSequence((Object)(_texto)));
			_res.PopAll();
			return _res;
		}else {
			_res2 = new CSBuilder();
			_res2.Initialize();
			_res2.VerticalAlign(Common.DipToCurrent((int) (0))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL")).RelativeSize(0.5f).Image((Bitmap)(_fontawesometobitmap(_ba,_icono,(float) (12),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (49),(int) (48),(int) (77))).getObject()),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)),Common.True).VerticalAlign((int) (0)).Size((int) (12)).Append(BA.ObjectToCharSequence((Object)(" | "))).Size((int) (16)).Append(BA.ObjectToCharSequence((Object)(_texto)));
			_res2.PopAll();
			return _res2;
		}
	}
	/**
	 * Same layout as _createcs but with a Material Icons glyph. The small-screen branch differs:
	 * it keeps the -10 dip offset and uses size 15 for the separator and 9 for the text.
	 */
	public static CSBuilder  _createcsmaterial(BA _ba,String _texto,String _icono) throws Exception{
		CSBuilder _res = null;
		CSBuilder _res2 = null;
		if (varglobals._getinches(_ba)>6) { 
			_res = new CSBuilder();
			_res.Initialize();
			_res.VerticalAlign(Common.DipToCurrent((int) (0))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL")).RelativeSize(0.5f).Image((Bitmap)(_fontmateriatobitmap(_ba,_icono,(float) (24),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (49),(int) (48),(int) (77))).getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)),Common.True).VerticalAlign(-Common.DipToCurrent((int) (10))).Size((int) (30)).Append(BA.ObjectToCharSequence((Object)(" | "))).Size((int) (18)).Append(BA.ObjectToCharSequence((Object)(_texto)));
			_res.PopAll();
			return _res;
		}else {
			_res2 = new CSBuilder();
			_res2.Initialize();
			_res2.VerticalAlign(Common.DipToCurrent((int) (0))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL")).RelativeSize(0.5f).Image((Bitmap)(_fontmateriatobitmap(_ba,_icono,(float) (12),B4XViewWrapper.XUI.Color_ARGB((int) (255),(int) (49),(int) (48),(int) (77))).getObject()),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20)),Common.True).VerticalAlign(-Common.DipToCurrent((int) (10))).Size((int) (15)).Append(BA.ObjectToCharSequence((Object)(" | "))).Size((int) (9)).Append(BA.ObjectToCharSequence((Object)(_texto)));
			_res2.PopAll();
			return _res2;
		}
	}
	/**
	 * Decodes the Base64 text and builds the string with ISO-8859-1, which maps each decoded byte
	 * to exactly one character.
	 */
	public static String  _decode64utf8(BA _ba,String _data) throws Exception{
		StringUtils _s = null;
		byte[] _btye = null;
		_s = new StringUtils();
		_btye = _s.DecodeBase64(_data);
		return Common.BytesToString(_btye,(int) (0),_btye.length,"ISO-8859-1");
	}
	/**
	 * Draws one FontAwesome glyph centred on a 32x32 dip panel and returns a bitmap of the canvas.
	 * The glyph is measured first so that its bounds, not its baseline, sit at the centre. For
	 * example, with the panel at 32 px and a measured rect of top -20 and height 24, the baseline
	 * is 16 - 12 + 20 = 24. The canvas is released after the bitmap is taken.
	 */
	public static B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(BA _ba,String _icon,float _fontsize,Object _color) throws Exception{
		B4XViewWrapper.B4XFont _lblfont1 = null;
		B4XViewWrapper.B4XBitmapWrapper _b = null;
		PanelWrapper _p = null;
		B4XViewWrapper _pb = null;
		B4XCanvas _cvs = null;
		B4XCanvas.B4XRect _r = null;
		double _centerx = 0;
		double _centery = 0;
		// Replaces the shared static _xui on each call.
		_xui = new B4XViewWrapper.XUI();
		_p = new PanelWrapper();
		_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)((_xui.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"")).getObject()));
		_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (32)));
		_pb = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject());
		_cvs = new B4XCanvas();
		_cvs.Initialize(_pb);
		_lblfont1 = _xui.CreateFontAwesome(_fontsize);
		_r = _cvs.MeasureText(_icon,_lblfont1);
		_centerx = _cvs.getTargetRect().getLeft()+_cvs.getTargetRect().getWidth()/(double)2;
		_centery = _cvs.getTargetRect().getTop()+_cvs.getTargetRect().getHeight()/(double)2;
		// vertically centers the glyph on its measured bounds
		_centery = _centery-_r.getHeight()/(double)2-_r.getTop();
		_cvs.DrawText(_ba.processBA != null ? _ba.processBA : _ba,_icon,(float) _centerx,(int) (_centery),_lblfont1,(int)(BA.ObjectToNumber(_color)),BA.getEnumFromString(Paint.Align.class,"CENTER"));
		_b = new B4XViewWrapper.B4XBitmapWrapper();
		_b = _cvs.CreateBitmap();
		_cvs.Release();
		return _b;
	}
	/**
	 * Same as _fontawesometobitmap, but uses the Material Icons font.
	 */
	public static B4XViewWrapper.B4XBitmapWrapper  _fontmateriatobitmap(BA _ba,String _icon,float _fontsize,Object _color) throws Exception{
		B4XViewWrapper.B4XFont _lblfont1 = null;
		B4XViewWrapper.B4XBitmapWrapper _b = null;
		PanelWrapper _p = null;
		B4XViewWrapper _pb = null;
		B4XCanvas _cvs = null;
		B4XCanvas.B4XRect _r = null;
		double _centerx = 0;
		double _centery = 0;
		_xui = new B4XViewWrapper.XUI();
		_p = new PanelWrapper();
		_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)((_xui.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"")).getObject()));
		_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (32)));
		_pb = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject());
		_cvs = new B4XCanvas();
		_cvs.Initialize(_pb);
		_lblfont1 = _xui.CreateMaterialIcons(_fontsize);
		_r = _cvs.MeasureText(_icon,_lblfont1);
		_centerx = _cvs.getTargetRect().getLeft()+_cvs.getTargetRect().getWidth()/(double)2;
		_centery = _cvs.getTargetRect().getTop()+_cvs.getTargetRect().getHeight()/(double)2;
		// vertically centers the glyph on its measured bounds
		_centery = _centery-_r.getHeight()/(double)2-_r.getTop();
		_cvs.DrawText(_ba.processBA != null ? _ba.processBA : _ba,_icon,(float) _centerx,(int) (_centery),_lblfont1,(int)(BA.ObjectToNumber(_color)),BA.getEnumFromString(Paint.Align.class,"CENTER"));
		_b = new B4XViewWrapper.B4XBitmapWrapper();
		_b = _cvs.CreateBitmap();
		_cvs.Release();
		return _b;
	}
	/**
	 * The one shared printer helper, created in _process_globals. Every impresora method calls it
	 * directly.
	 */
	public static impclass2 _printerseta = null;
	/**
	 * Hands the search over to the helper's _conectarimpresora2.
	 */
	public static String  _impresora_buscar(BA _ba) throws Exception{
		_printerseta._conectarimpresora2();
		return "";
	}
	/**
	 * Holds the arguments of the most recent job by slot: 0 is the text, 1 the name and 2 the
	 * with-till flag. It has three slots from _process_globals.
	 */
	public static Object[] _lastprint = null;
	/**
	 * Set once a job has gone through _impresora_imprimir; _reprintlast does nothing while it is
	 * false.
	 */
	public static boolean _printed = false;
	/**
	 * Stores the job before sending it, so _reprintlast has the job even if the send throws.
	 */
	public static String  _impresora_imprimir(BA _ba,String _txtprint,String _nombreubm,boolean _ifwithcaja) throws Exception{
		_lastprint[(int) (0)] = (Object)(_txtprint);
		_lastprint[(int) (1)] = (Object)(_nombreubm);
		_lastprint[(int) (2)] = (Object)(_ifwithcaja);
		_printed = Common.True;
		_printerseta._imprimirdoc(_txtprint,_nombreubm,_ifwithcaja);
		return "";
	}
	/**
	 * Initialises the helper with the process context only on first use, then always runs its
	 * printer set-up.
	 */
	public static String  _impresora_iniciar(BA _ba) throws Exception{
		if (_printerseta.IsInitialized()==Common.False) { 
			_printerseta._initialize(_ba.processBA != null ? _ba.processBA : _ba);}
		_printerseta._inicializarimpresoras();
		return "";
	}
	/**
	 * Hands the pairing over to the helper's _conectarimpresora.
	 */
	public static String  _impresora_vincular(BA _ba) throws Exception{
		_printerseta._conectarimpresora();
		return "";
	}
	/**
	 * True only for 1; 0, 2 and -1 all give false.
	 */
	public static boolean  _inttobool(BA _ba,int _val) throws Exception{
		return _val==(double)(Double.parseDouble("1"));
	}
	public static String  _inventario_limpiarcategoria(BA _ba) throws Exception{
		return "";
	}
	public static String  _inventario_limpiartodo(BA _ba) throws Exception{
		return "";
	}
	/**
	 * Computes a stock movement for article _cod and returns two SQL statements without running
	 * them: first the kardex insert with the stock before, the quantity and the stock after, then
	 * the articulos stock update. The starting stock is the Stock of the last matching row, or 0
	 * when no row matches. _tipo "+" adds, "-" subtracts and "=" sets; any other value leaves the
	 * new stock at 0. For example, stock 10 with "-" and "2.5" gives 7.5.
	 */
	public static List  _inventario_movimiento(BA _ba,String _fecha,String _hora,String _cod,String _codbarra,String _descripcion,String _tipo,String _cantidad,String _modulo,String _detalle,String _cedulaprov,String _cliente) throws Exception{
		SQL.CursorWrapper _query = null;
		int _q = 0;
		double _numanterior = 0;
		double _nuevonum = 0;
		List _queries = new List();
		String _kardexquery = "";
		String _articlequery = "";
		_query = new SQL.CursorWrapper();
		_query.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(_ba).ExecQuery2("Select Stock from articulos where Cod=?",new String[]{_cod})));
		_q = 0;
		_numanterior = 0;
		{
			final int limit6 = (int) (_query.getRowCount()-1);
			for (_q = 0; _q <= limit6; _q++) {
				_query.setPosition(_q);
				// Stock text that is not a number throws NumberFormatException here, as does a
				// non-numeric _cantidad below.
				_numanterior = (double)(Double.parseDouble(_query.GetString("Stock")));
			}
		}
		_nuevonum = 0;
		switch (BA.switchObjectToInt(_tipo,"+","-","=")) {
			case 0: {
				_nuevonum = _numanterior+(double)(Double.parseDouble(_cantidad));
				break; }
			case 1: {
				_nuevonum = _numanterior-(double)(Double.parseDouble(_cantidad));
				break; }
			case 2: {
				_nuevonum = (double)(Double.parseDouble(_cantidad));
				break; }
		}
		// Keeps at most 3 decimals, with no grouping, so the text parses back: 7.12345 becomes
		// 7.123. Grouping separators would make parseDouble fail for values of 1000 or more.
		_nuevonum = (double)(Double.parseDouble(Common.NumberFormat2(_nuevonum,(int) (1),(int) (3),(int) (0),Common.False)));
		_queries = new List();
		_queries.Initialize();
		_kardexquery = "";
		_articlequery = "";
		// Each text value passes through _sqltexto, while both stock figures come from
		// NumberToString.
		_kardexquery = ("insert into kardex (Fecha,Hora,Cod,Codbarra,Descripcion,StockAnterior,Cantidad,StockFinal,Tipo,Modulo,Detalle,Cedula,Cliente) values "+"('"+_sqltexto(_fecha)+"','"+_sqltexto(_hora)+"','"+_sqltexto(_cod)+"','"+_sqltexto(_codbarra)+"','"+_sqltexto(_descripcion)+"','"+BA.NumberToString(_numanterior)+"','"+_sqltexto(_cantidad)+"','"+BA.NumberToString(_nuevonum)+"','"+_sqltexto(_tipo)+"','"+_sqltexto(_modulo)+"','"+_sqltexto(_detalle)+"','"+_sqltexto(_cedulaprov)+"','"+_sqltexto(_cliente)+"')");
		_articlequery = ("update articulos set Stock='"+BA.NumberToString(_nuevonum)+"' where Cod='"+_sqltexto(_cod)+"'");
		_queries.Add((Object)(_kardexquery));
		_queries.Add((Object)(_articlequery));
		return _queries;
	}
	/**
	 * String.valueOf turns null into the text "null" instead of throwing. For example, O'Neil
	 * becomes O''Neil.
	 */
	private static String _sqltexto(String _v) {
		// doubles single quotes so the text stays inside its SQL string literal
		return String.valueOf((Object) _v).replace("'","''");
	}
	/**
	 * True when the CABYS table has a row whose cat9 equals the code and whose des5 contains
	 * "Medicamento"; SQLite LIKE ignores ASCII case. An empty code returns false without running a
	 * query.
	 */
	public static boolean  _ismedicamento(BA _ba,String _codcabys) throws Exception{
		SQL.CursorWrapper _dt = null;
		if (_codcabys.length()>0) { 
			_dt = new SQL.CursorWrapper();
			_dt.setObject((android.database.Cursor)(varglobals._bd_cabys_getsqldatos(_ba).ExecQuery2("select * from cabysfull where cat9=? and des5 like '%Medicamento%' limit 1",new String[]{_codcabys})));
			if (_dt.getRowCount()>0) { 
				return Common.True;}
		}
		return Common.False;
	}
	/**
	 * True when the first matching row's cat1 parses to a number above 4, so "5" gives true and
	 * "4" gives false. An empty code, or no matching row, gives false. A non-numeric cat1 throws
	 * NumberFormatException.
	 */
	public static boolean  _isservicio(BA _ba,String _codcabys) throws Exception{
		SQL.CursorWrapper _dt = null;
		if (_codcabys.length()>0) { 
			_dt = new SQL.CursorWrapper();
			_dt.setObject((android.database.Cursor)(varglobals._bd_cabys_getsqldatos(_ba).ExecQuery2("select cat1 from cabysfull where cat9=? limit 1",new String[]{_codcabys})));
			if (_dt.getRowCount()>0) { 
				_dt.setPosition((int) (0));
				Common.LogImpl("532571397",_dt.GetString("cat1"),0);
				if (Double.parseDouble(_dt.GetString("cat1"))>4) { 
					return Common.True;
				}
			}
		}
		return Common.False;
	}
	/**
	 * Copies settings into varglobals. Each configuracion row overwrites the same fields, so the
	 * last row wins. The order inside the loop matters: Zonas=1 clears the service percentage just
	 * set from ServicioPer, and ModoAlternativo=1 clears the expanded billing mode set from
	 * TipoFacturacion. When Lector is 1, _activarpreciomanual keeps its previous value.
	 */
	public static String  _loadconfig(BA _ba) throws Exception{
		SQL.CursorWrapper _config = null;
		int _i = 0;
		SQL.CursorWrapper _correo = null;
		int _j = 0;
		SQL.CursorWrapper _consecutivos = null;
		int _k = 0;
		SQL.CursorWrapper _correosalida = null;
		int _p = 0;
		_config = new SQL.CursorWrapper();
		_config.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(_ba).ExecQuery((String)("select * from configuracion"))));
		_i = 0;
		{
			final int limit5 = (int) (_config.getRowCount()-1);
			for (_i = 0; _i <= limit5; _i++) {
				_config.setPosition(_i);
				if ((_config.GetString("Lector")).equals("1")) { 
					varglobals._activarlector = Common.True;
				}else {
					if ((_config.GetString("TipoCod")).equals("1")) { 
						varglobals._activarlector = Common.False;
						varglobals._activarpreciomanual = Common.True;
					}else {
						varglobals._activarlector = Common.False;
						varglobals._activarpreciomanual = Common.False;
					}
				}
				// A non-numeric ApartadoDias throws here and stops the rest of the loading.
				varglobals._apartadosdias = (int) (Double.parseDouble(_config.GetString("ApartadoDias")));
				if ((_config.GetString("FactNegativo")).equals("1")) { 
					varglobals._facturanegativo = Common.True;
				}else {
					varglobals._facturanegativo = Common.False;
				}
				if ((_config.GetString("Firma")).equals("0")) { 
					varglobals._firmacredito = Common.False;
				}else {
					varglobals._firmacredito = Common.True;
				}
				if ((_config.GetString("TipoFacturacion")).equals("Expandida")) { 
					varglobals._facturacionbigmode = Common.True;
				}else {
					varglobals._facturacionbigmode = Common.False;
				}
				if ((_config.GetString("Teclado")).equals("1")) { 
					varglobals._controlmanual = Common.False;
				}else {
					varglobals._controlmanual = Common.True;
				}
				if ((_config.GetString("ServicioPer")).equals("1")) { 
					varglobals._agregar10per = Common.True;
				}else {
					varglobals._agregar10per = Common.False;
				}
				if ((_config.GetString("AgruparComanda")).equals("1")) { 
					varglobals._agruparcomanda = BA.ObjectToString(Common.True);
				}else {
					varglobals._agruparcomanda = BA.ObjectToString(Common.False);
				}
				if ((_config.GetString("Zonas")).equals("1")) { 
					varglobals._agregar10per = Common.False;
					varglobals._modozonas = Common.True;
				}else {
					varglobals._modozonas = Common.False;
				}
				// Read once per configuration row, so with no rows extra.inf is not read at all.
				if (Common.File.Exists(varglobals._getsafedir(_ba),"extra.inf")) { 
					varglobals._extrafeed = (int) (Double.parseDouble(Common.File.ReadString(varglobals._getsafedir(_ba),"extra.inf")));
				}
				if ((_config.GetString("ModoAlternativo")).equals("1")) { 
					varglobals._facturacionbigmode = Common.False;
					varglobals._modorestaurante = Common.True;
				}else {
					varglobals._modorestaurante = Common.False;
				}
				if ((_config.GetString("IVABono")).equals("1")) { 
					varglobals._ivabono = Common.True;
				}else {
					varglobals._ivabono = Common.False;
				}
				varglobals._impresion_sinpe = _config.GetString("Sinpe");
				varglobals._impresion_telefono = _config.GetString("Telefono");
				varglobals._impresion_direccion = _config.GetString("Direccion");
				varglobals._limcod1 = _config.GetString("LimCod1");
				varglobals._limcod2 = _config.GetString("LimCod2");
				varglobals._limx1 = _config.GetString("LimX1");
				varglobals._limx2 = _config.GetString("LimX2");
				varglobals._tipobalanza = _config.GetString("TipoBalanza");
				varglobals._activarbalanza = _config.GetString("ActivaBalanza");
			}
		}
		// The exchange rate starts from _tc_dolar and is overridden only by the contents of
		// TC.inf.
		varglobals._tcc_dolar = varglobals._tc_dolar;
		if (Common.File.Exists(varglobals._getsafedir(_ba),"TC.inf")) { 
			varglobals._tcc_dolar = (double)(Double.parseDouble(Common.File.ReadString(varglobals._getsafedir(_ba),"TC.inf")));
		}
		// This file can only turn admin mode on; nothing here turns it off.
		if (Common.File.Exists(varglobals._getsafedir(_ba),"admins.inf")) { 
			varglobals._adminmode = Common.True;
		}
		// Screens larger than 6.20 inches are treated as non-phone. One specific _cedula value is
		// forced to non-phone as well.
		if (varglobals._getinches(_ba)>6.20) { 
			varglobals._istelefono = Common.False;
		}else {
			varglobals._istelefono = Common.True;
		}
		if ((varglobals._cedula).equals("100000001")) { 
			varglobals._istelefono = Common.False;}
		_correo = new SQL.CursorWrapper();
		// With several rows, the last one supplies the incoming mail settings.
		_correo.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(_ba).ExecQuery((String)("select * from correoentrada"))));
		_j = 0;
		{
			final int limit180 = (int) (_correo.getRowCount()-1);
			for (_j = 0; _j <= limit180; _j++) {
				_correo.setPosition(_j);
				varglobals._mailcustompop = _correo.GetString("Correo");
				varglobals._mailclavepop = _correo.GetString("Pass");
				varglobals._mailportpop = _correo.GetString("Puerto");
				varglobals._mailserverpop = _correo.GetString("Server");
			}
		}
		_correo.Close();
		_consecutivos = new SQL.CursorWrapper();
		// PTV must be numeric; the last row wins.
		_consecutivos.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(_ba).ExecQuery((String)("select * from numconsecutivos"))));
		_k = 0;
		{
			final int limit190 = (int) (_consecutivos.getRowCount()-1);
			for (_k = 0; _k <= limit190; _k++) {
				_consecutivos.setPosition(_k);
				varglobals._puntoventafe = (int) (Double.parseDouble(_consecutivos.GetString("PTV")));
			}
		}
		_consecutivos.Close();
		_correosalida = new SQL.CursorWrapper();
		// Only rows whose Correo differs from 0 are read. Each value is trimmed, and the last row
		// wins.
		_correosalida.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(_ba).ExecQuery((String)("select * from correosalida where Correo <> 0"))));
		_p = 0;
		{
			final int limit197 = (int) (_correosalida.getRowCount()-1);
			for (_p = 0; _p <= limit197; _p++) {
				_correosalida.setPosition(_p);
				varglobals._mailcustompop_envios = _correosalida.GetString("Correo").trim();
				varglobals._mailclavepop_envios = _correosalida.GetString("Pass").trim();
				varglobals._mailportpop_envios = _correosalida.GetString("Puerto").trim();
				varglobals._mailserverpop_envios = _correosalida.GetString("Server").trim();
			}
		}
		_correosalida.Close();
		return "";
	}
	/**
	 * Loads the account fields from the data.inf map into varglobals. A missing LimiteF or Prof
	 * defaults to 0. _activo is only ever set to true here, never cleared. One specific _cedula
	 * value always gets _puedeprof 1. Suspendido counts only when its number is exactly 1.
	 */
	public static String  _loadlogin(BA _ba) throws Exception{
		Map _datos = null;
		_datos = new Map();
		_datos = Common.File.ReadMap(varglobals._getsafedir(_ba),"data.inf");
		varglobals._cedula = BA.ObjectToString(_datos.Get((Object)("Cedula")));
		varglobals._nombre = BA.ObjectToString(_datos.Get((Object)("Nombre")));
		varglobals._nombrecomercial = BA.ObjectToString(_datos.Get((Object)("Comercial")));
		varglobals._telefono = BA.ObjectToString(_datos.Get((Object)("Telefonos")));
		varglobals._email = BA.ObjectToString(_datos.Get((Object)("Correo")));
		varglobals._direccion = BA.ObjectToString(_datos.Get((Object)("Direccion")));
		varglobals._username = BA.ObjectToString(_datos.Get((Object)("ID_Row")));
		if ((_datos.Get((Object)("Activo"))).equals("1")) { 
			varglobals._activo = Common.True;}
		if (_datos.ContainsKey((Object)("LimiteF"))) { 
			varglobals._limitefact = (int) (BA.ObjectToNumber(_datos.Get((Object)("LimiteF"))));}
		else {
			varglobals._limitefact = (int) (0);}
		if (_datos.ContainsKey((Object)("Prof"))) { 
			varglobals._puedeprof = (int) (BA.ObjectToNumber(_datos.Get((Object)("Prof"))));}
		else {
			varglobals._puedeprof = (int) (0);}
		if ((varglobals._cedula).equals("3101000001")) { 
			varglobals._puedeprof = (int) (Double.parseDouble("1"));}
		varglobals._fechapago = BA.ObjectToString(_datos.Get((Object)("Fecha_Pago")));
		varglobals._suspendido = _inttobool(_ba,(int) (BA.ObjectToNumber(_datos.Get((Object)("Suspendido")))));
		varglobals._monto = BA.ObjectToString(_datos.Get((Object)("Monto")));
		varglobals._id_electronica = BA.ObjectToString(_datos.Get((Object)("ID")));
		// neither a staging nor a production id means simplified mode
		if (varglobals._id_electronica.contains("stag")==Common.False && varglobals._id_electronica.contains("prod")==Common.False) { 
			varglobals._simplificado = Common.True;}
		else {
			varglobals._simplificado = Common.False;}
		varglobals._logo = BA.ObjectToString(_datos.Get((Object)("Logo")));
		return "";
	}
	/**
	 * Creates the static state: the XUI, the printer helper and _lastprint with three placeholder
	 * objects, and clears _printed. It must run before any printer method, since those use
	 * _printerseta and _lastprint directly.
	 */
	public static String  _process_globals() throws Exception{
		_xui = new B4XViewWrapper.XUI();
		_printerseta = new impclass2();
		_lastprint = new Object[(int) (3)];
		{
			int d0 = _lastprint.length;
			for (int i0 = 0;i0 < d0;i0++) {
				_lastprint[i0] = new Object();
			}
		}
		_printed = false;
		return "";
	}
	/**
	 * Sends the stored job again only after at least one print; slot 2 is converted back to a
	 * boolean.
	 */
	public static String  _reprintlast(BA _ba) throws Exception{
		if (_printed) { 
			_printerseta._reimprimirdoc(BA.ObjectToString(_lastprint[(int) (0)]),BA.ObjectToString(_lastprint[(int) (1)]),BA.ObjectToBoolean(_lastprint[(int) (2)]));
		}
		return "";
	}
	public static boolean  _validate_email(BA _ba,String _mail) throws Exception{
		Regex.MatcherWrapper _matcher1 = null;
		_matcher1 = new Regex.MatcherWrapper();
		_matcher1 = Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_mail);
		if (_matcher1.Find()) { 
			return Common.True;
		}
		return Common.False;
	}
	/**
	 * Returns 1 for true and 0 for false; _addbitacora uses it for the admin column.
	 */
	public static int  _booltoint(BA _ba,boolean _bool) throws Exception{
		if (_bool) { 
			return (int) (1);}
		else {
			return (int) (0);}
	}
}
