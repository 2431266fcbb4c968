/*
 * Holds the program's process-wide settings as static fields and opens, on demand, the four SQLite
 * databases kept in one writable folder. _process_globals sets every default and creates the SQL
 * holders and the two maps. It must run before any other method here, because they call methods on
 * what it creates. Each database has an open method that initializes its SQL object once, guarded
 * by a boolean flag, and a getter that returns the shared object. _bd_cabys also seeds its files
 * from the app assets, and _bd_fact_datos rebuilds two lookup maps between two string code formats
 * before opening. Small helpers log download progress, measure the screen width in inches and
 * resolve the storage folder.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.archiver.ArchiverForB4A;

/**
 * The class is used only through its static members; it has no object form, as getObject shows.
 */
public class varglobals {
    /**
     * A single instance is created when the class loads. No method in this class reads it, and the
     * static fields and methods below do not depend on it.
     */
    private static varglobals mostCurrent = new varglobals();
	/**
	 * Any call throws a RuntimeException, so callers have to reach the settings and database
	 * helpers through the static members directly.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
    /**
     * These are bare file names, not paths. Each open method joins one with the folder returned by
     * _getsafedir. They stay empty until _process_globals runs, so opening a database before then
     * would pass an empty file name to Initialize.
     */
    static public String _nombrebd_datos = "";
	static public String _factbd_datos = "";
    static public String _factbd_config = "";
    static public String _sigbd_config = "";
    /**
     * This caches the writable folder. An empty value means it has not been resolved yet, and
     * _getsafedir fills it on first use. If a path is assigned here before that first call, every
     * database method uses that path instead of the default folder.
     */
    static public String _safedir = "";
	 
    static public String _codclientelink = "";
	/**
	 * The version is kept as a string, not a number. _process_globals produces it from an integer
	 * with BA.NumberToString, so any comparison made on this field is a text comparison.
	 */
	static public String _version = "";
	 
    /**
     * _cabysversion names the zip asset that _bd_cabys copies and unpacks, and _cabisbd names the
     * database file expected inside it. _bd_cabys tests for _cabisbd, not for the zip, when it
     * decides whether to unpack again.
     */
    static public String _cabysversion = "";
	static public String _cabisbd = "";
    /**
     * Both doubles start at the same value in _process_globals. No method in this class changes
     * them afterwards.
     */
    static public double _tc_dolar,_tcc_dolar;
	static public String _moneda = "";
	static public String _numcaja = "";
     
    /**
     * These are process-wide switches. _process_globals sets each of them to false except
     * _activarpin and _activarlector, which start true.
     */
    static public boolean _simplificado;
    static public boolean _istelefono;
    static public boolean _facturanegativo;
    /**
     * This is an int, not a boolean like its neighbours, and it starts at 0.
     */
    static public int _puedeprof;
	static public String _username = "";
	static public boolean _faturalineaxlinea;
	static public boolean _firmacredito;
	static public boolean _adminmode;
    static public boolean _facturacionbigmode;
    static public boolean _activarpin;
    static public boolean _modorestaurante;
    static public boolean _ivabono;
    static public boolean _agregar10per;
    static public boolean _modozonas;
    static public boolean _activarlector;
    static public boolean _activarpreciomanual;

    /**
     * There is one SQL holder per database. Each is created empty in _process_globals and
     * initialized only by its matching open method. The getters hand out these same shared
     * objects, so whatever one caller does to a holder, such as closing it, every other user of
     * that database sees.
     */
    static public SQL _sqldata;
    static public SQL _sqldata_fact;
    static public SQL _sqldata_cabys;
    static public SQL _sqldata_sig;
    
	/**
	 * These flags keep each Initialize call to one. An open method tests its flag and sets it true
	 * only after Initialize has returned. Apart from _process_globals, only _bd_closedatos sets a
	 * flag back to false. They record what these methods did, not the real connection state, so
	 * closing a holder through a getter's result leaves its flag true.
	 */
	static public boolean _db_datos_open ;
	static public boolean _db_fact_open ;
	static public boolean _db_cabys_open ;
	static public boolean _db_sig_open ;
	static public boolean _controlmanual ;
	/**
	 * The XUI object is created in _process_globals. _getsafedir calls the static getDefaultFolder
	 * and does not go through this instance.
	 */
	static public B4XViewWrapper.XUI _xui;

    // compra de pos
    static public String _cedula = "";
    /**
     * The account fields, from _cedula onward, start with fixed non-empty values in
     * _process_globals. Code that tests them for an empty string will therefore find them filled
     * before any other data is loaded into them.
     */
    static public String _nombre = "";
    static public String _nombrecomercial = "";
    static public String _telefono = "";
    static public String _email = "";
    static public String _direccion = "";
    /**
     * _suspendido, _activo and _activado are three separate booleans, and all of them start false.
     */
    static public boolean _suspendido;
    static public boolean _activo;
    static public String _key = "";
    static public boolean _activado;
    /**
     * The amount is kept as text, not as a number. It starts empty, like the id, logo and date
     * strings after it.
     */
    static public String _monto = "";
    static public String _id_electronica = "";
    static public String _logo = "";
    static public String _fechapago = "";
    static public String _agruparcomanda = "";


    /**
     * There are two sets of mail settings: this _envios set and the plain set below. Each set has
     * four strings, the last holding a port number as text, and its own SSL flag. _process_globals
     * fills only the two ports and sets both SSL flags true; the other strings start empty.
     */
    static public String _mailserverpop_envios = "";
    static public String _mailcustompop_envios = "";
    static public String _mailclavepop_envios = "";
    static public String _mailportpop_envios = "";
    static public boolean _is_ssl_envios;

    /**
     * This is the plain set. Its SSL flag, _is_ssl, is declared after a gap rather than next to
     * these four strings.
     */
    static public String _mailserverpop = "";
    static public String _mailcustompop = "";
    static public String _mailclavepop = "";
    static public String _mailportpop = "";


    static public boolean _is_ssl;

    /**
     * The three print strings start empty and _impresion_logo starts false.
     */
    static public String _impresion_sinpe = "";
    static public String _impresion_direccion = "";
    static public String _impresion_telefono = "";
    static public boolean _impresion_logo;

    /**
     * These four limits are stored as strings and left empty by _process_globals. Any numeric use
     * has to parse them first.
     */
    static public String _limcod1 = "";
    static public String _limcod2 = "";

    static public String _limx1 = "";
    static public String _limx2 = "";

    /**
     * Unlike the boolean activar switches above, _activarbalanza is a string, so it has to be
     * tested as text. Both it and _tipobalanza start empty.
     */
    static public String _activarbalanza = "";
    static public String _tipobalanza = "";

    /**
     * The storage helper is only constructed in _process_globals. No setup call is made on it in
     * this class.
     */
    static public externalstorage _storage;
    /**
     * This map is created with new Map() and is never passed to Initialize in this class. Whoever
     * uses it first has to initialize it before any Put or Get.
     */
    static public Map _datosvisor;

    /**
     * _impuestobono starts false and _apartadosdias starts at 0.
     */
    static public boolean _impuestobono;
    static public int _apartadosdias;
    /**
     * These start at 9 and 2 in _process_globals. No method in this class reads or changes them
     * afterwards.
     */
    static public int _sucursalfe;
    static public int _puntoventafe;

    /**
     * _modoreemplazo starts false. The three fields after it start as a plain new Object and two
     * empty strings, so none of them is null after _process_globals.
     */
    static public boolean _modoreemplazo;

    static public Object _modoreemplazoobj;
    static public String _modoreemplazofactura = "";
    static public String _modoreemplazoclave = "";

    /**
     * Both ints start at 0.
     */
    static public int _limitefact;
    static public int _extrafeed;
    /**
     * These two maps run between two string formats of the same codes. _codactividades is keyed by
     * the digit-only codes and _codactividadesr by the dotted codes. Both are created in
     * _process_globals and filled only through _loadactividades, which fills the first map itself
     * and calls _load2 for the second.
     */
    static public Map _codactividades ;
    static public Map _codactividadesr ;

	/**
	 * These instance references are all left null. The static methods in this class never read
	 * them.
	 */
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public subscomunes _subscomunes = null;
	public excelrapido _excelrapido = null;
	public mailparserxml _mailparserxml = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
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
	public xuiviewsutils _xuiviewsutils = null;
	/**
	 * Makes sure the packed product database and cabysf.db are present in the writable folder,
	 * then opens the unpacked database once. The file checks and copies run on every call, even
	 * when the database is already open. The return value is true only for the call that
	 * initialized _sqldata_cabys and false on every later call until the flag is cleared.
	 */
	public static boolean  _bd_cabys(BA _ba) throws Exception{


		 // The check is on the unpacked database, not on the zip, so an earlier unpack is not
		 // repeated. If that database file is deleted later, the next call copies and unpacks
		 // again.
		 if(File.Exists(_getsafedir(_ba),_cabisbd) == false ){
			 // The zip is copied out of the assets first because UnZip is then pointed at this
			 // copy in the writable folder, not at the assets.
			 File.Copy(File.getDirAssets(),  _cabysversion ,_getsafedir(_ba),  _cabysversion);
			 ArchiverForB4A _archiver = new ArchiverForB4A();
			 // The archive is unpacked into the same folder it sits in, with the event name
			 // unzip1. The process BA is passed when one exists, otherwise the BA given to this
			 // method. The copied zip is not deleted afterwards.
			 _archiver.UnZip( _ba.processBA == null ? _ba : _ba.processBA,_getsafedir(_ba),_cabysversion,_getsafedir(_ba),"unzip1");
			 // This log line is written only when the copy-and-unpack branch ran.
			 Common.LogImpl("540435719","cabysexiste",0);
		 }
		// cabysf.db is handled apart from the zip. If it is absent it is copied straight from the
		// assets; if it is present only an OK line is logged. Nothing in this method opens it.
		if(File.Exists(_getsafedir(_ba),  "cabysf.db" )){
			Common.LogImpl("540435723","OK",0);
		}else{
			File.Copy(File.getDirAssets(), "cabysf.db",_getsafedir(_ba), "cabysf.db");
		}
		
	// The open flag, not the file checks, decides the return value. Because the create flag is
	// false, Initialize needs _cabisbd already on disk, either from an earlier call or from the
	// unpack above.
	if(_db_cabys_open == false){
		_sqldata_cabys.Initialize(_getsafedir(_ba),_cabisbd,false);
		// The flag is set only after Initialize returns. If Initialize throws, the flag stays
		// false and a later call tries to open the database again.
		_db_cabys_open = true;
		return true;
	}else{
		return false;
	}
	}
	/**
	 * Returns the shared holder as it is. It is uninitialized until _bd_cabys has opened it, and
	 * this call does not open it.
	 */
	public static SQL  _bd_cabys_getsqldatos(BA _ba) throws Exception{
		 
		return _sqldata_cabys;
	}
	/**
	 * Closes the main database. The empty string returned is how these procedures return nothing.
	 */
	public static String  _bd_closedatos(BA _ba) throws Exception{
		// The flag is cleared before Close runs, so it already reads closed even if Close throws.
		// The next _bd_opendatos call then initializes the holder again.
		_db_datos_open = false;
		 
		_sqldata.Close();
		return "";
	}
	/**
	 * Rebuilds both activity code maps and then opens the invoice database once, creating the file
	 * if it does not exist. The return value follows the same rule as the other open methods: true
	 * only when this call initialized _sqldata_fact.
	 */
	public static boolean  _bd_fact_datos(BA _ba) throws Exception{
	 // This runs on every call, before the open check, so the maps are cleared and refilled even
	 // when the database is already open. It depends on _process_globals having created both map
	 // holders.
	 _loadactividades(_ba);
	 

	if(_db_fact_open == false){
			// The create flag is true here, so an absent file is created empty instead of making
			// Initialize fail, unlike the CABYS database.
			_sqldata_fact.Initialize(_getsafedir(_ba),_factbd_datos,true);
			_db_fact_open = true;
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Returns the shared invoice holder without opening it. It is usable only after _bd_fact_datos
	 * has initialized it.
	 */
	public static SQL  _bd_fact_getsqldatos(BA _ba) throws Exception{
		 
		return _sqldata_fact;
	}
	/**
	 * Returns the shared main holder without opening it. It is usable only between a _bd_opendatos
	 * call and the next _bd_closedatos call.
	 */
	public static SQL  _bd_getsqldatos(BA _ba) throws Exception{
		 
		return _sqldata;
	}
	/**
	 * Opens the main database file named by _nombrebd_datos in the writable folder, creating it if
	 * it does not exist. It returns true only when this call initialized _sqldata. When the flag
	 * says the database is already open, nothing is touched and it returns false. After
	 * _bd_closedatos the flag is false again, so the next call reopens.
	 */
	public static boolean  _bd_opendatos(BA _ba) throws Exception{
		if(_db_datos_open == false){
			_sqldata.Initialize(_getsafedir(_ba),_nombrebd_datos,true);
			_db_datos_open = true;
		return true;
		}else{
			return false;
		}
	}
	/**
	 * Returns the shared signature holder. It is usable only after _bd_signature_datos has
	 * initialized it.
	 */
	public static SQL  _bd_sig_getsqldatos(BA _ba) throws Exception{
		 
		return _sqldata_sig;
	}
	/**
	 * Opens the signature database once, creating the file if it does not exist. It follows the
	 * same true-or-false rule as _bd_opendatos, guarded here by _db_sig_open, with the flag set
	 * only after Initialize succeeds.
	 */
	public static boolean  _bd_signature_datos(BA _ba) throws Exception{

		if(_db_sig_open == false){
			_sqldata_sig.Initialize(_getsafedir(_ba),_sigbd_config,true);
			_db_sig_open = true;
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Logs the end of a download: the server path together with the success flag as text. It
	 * returns an empty string and does not throw or rethrow on failure. The caller learns about a
	 * failure only through the log.
	 */
	public static String  _ftp_downloadcompleted(BA _ba,String _serverpath,boolean _success) throws Exception{
		Common.LogImpl("541091073",_serverpath+", Success="+BA.ObjectToString(_success),0);
		// Only when the download failed is a second line logged, holding the message of the last
		// exception recorded for this BA.
		if (_success == false)
			Common.LogImpl("541091075",Common.LastException(_ba).getMessage(),0);
		return "";
	}
	/**
	 * Builds one progress line in kilobytes and logs it. Byte counts are divided by 1000, not
	 * 1024, and rounded to whole numbers. Example: 1536 downloaded out of 10000 gives 1.536, which
	 * rounds to 2, and 10.0, which rounds to 10, so the line reads Downloaded 2KB out of 10KB.
	 */
	public static String  _ftp_downloadprogress(BA _ba,String _serverpath,long _downloaded,long _total) throws Exception{
		String _msg = "";

		_msg = "Downloaded " + BA.NumberToString(Common.Round(_downloaded / (double)1000)) + "KB";

		// A total of 0 or less is treated as unknown and the out-of part is left off. Example:
		// 1536 bytes with a total of -1 logs only Downloaded 2KB.
		if (_total > 0)
			_msg = _msg + " out of " + BA.NumberToString(Common.Round(_total / (double)1000)) + "KB";
		Common.LogImpl("541025540",_msg,0);

		return "";
	}
	/**
	 * Returns the screen width in inches. It reads the horizontal density, xdpi, through
	 * reflection from the Android display metrics of the app context. Example: a width of 1080
	 * pixels with an xdpi of 400 gives 2.7.
	 */
	public static double  _getinches(BA _ba) throws Exception{
		Reflection _r = new Reflection();
		// Despite its name, this holds the final quotient in inches.
		double _totaldpi = 0;
		 
		// Each RunMethod replaces Target with the object it returns, going from the context to its
		// resources and then to the display metrics. The steps have to stay in this order. The
		// process BA is used when one exists.
		_r.Target = _r.GetContext(_ba.processBA == null ? _ba : _ba.processBA);
		_r.Target = _r.RunMethod("getResources");
		_r.Target = _r.RunMethod("getDisplayMetrics");
		// screen width in pixels divided by horizontal dots per inch
		_totaldpi = Common.GetDeviceLayoutValues(_ba).Width / (double)(BA.ObjectToNumber(_r.GetField("xdpi")));
		// If xdpi reads as 0, the double division yields Infinity instead of throwing.
		return _totaldpi;
	}
	/**
	 * Resolves the folder that holds every database file. The first call made while _safedir is
	 * empty stores the XUI default folder, and later calls reuse it. _process_globals resets the
	 * cache to empty, so the folder is looked up again after it runs.
	 */
	public static String  _getsafedir(BA _ba) throws Exception{
		if (_safedir.length() == 0)
			_safedir = B4XViewWrapper.XUI.getDefaultFolder();
		 
		return _safedir;
	}
	/**
	 * Fills _codactividadesr, which maps dotted codes to digit codes, the opposite direction of
	 * _loadactividades. Keys and values are both Strings, so a lookup has to pass the dotted text
	 * exactly, such as 0111.9, not a number. Many dotted keys are Put more than once. Put replaces
	 * the earlier value, so only the last value given for each key survives.
	 */
	public static String  _load2(BA _ba) throws Exception{

      
// Initialize starts the map empty, so calling _load2 again rebuilds it instead of adding to old
// entries. The holder has to exist already, which _process_globals ensures.
_codactividadesr.Initialize();
_codactividadesr.Put("0000.1","960105");
_codactividadesr.Put("0000.2","642009");
// These four Puts share the key 0111.9. After all of them, 0111.9 maps to 11201, the last value
// given; 11101, 11802 and 11231 are overwritten.
_codactividadesr.Put("0111.9","11101");
_codactividadesr.Put("0111.9","11802");
_codactividadesr.Put("0111.9","11231");
_codactividadesr.Put("0111.9","11201");
// 0113.9 is Put twice and keeps 11218.
_codactividadesr.Put("0113.9","11105");
_codactividadesr.Put("0113.9","11218");
_codactividadesr.Put("0114.0","11701");
_codactividadesr.Put("0115.0","11104");
_codactividadesr.Put("0116.0","11106");
_codactividadesr.Put("0119.1","11901");
_codactividadesr.Put("0122.1","11501");
_codactividadesr.Put("0122.3","11340");
_codactividadesr.Put("0122.9","11302");
_codactividadesr.Put("0125.0","11322");
_codactividadesr.Put("0126.1","11102");
_codactividadesr.Put("0127.1","11401");
_codactividadesr.Put("0127.9","11349");
_codactividadesr.Put("0127.9","11329");
_codactividadesr.Put("0128.0","11301");
// 0130.0 ends as 11103; the earlier 11903 is replaced.
_codactividadesr.Put("0130.0","11903");
_codactividadesr.Put("0130.0","11103");
_codactividadesr.Put("0141.1","12301");
_codactividadesr.Put("0141.2","12302");
_codactividadesr.Put("0141.9","12102");
_codactividadesr.Put("0142.0","12101");
_codactividadesr.Put("0144.0","12103");
_codactividadesr.Put("0145.0","12201");
_codactividadesr.Put("0146.2","12403");
// 0146.9 ends as 12401.
_codactividadesr.Put("0146.9","12202");
_codactividadesr.Put("0146.9","12401");
// The three Puts for 0149.0 leave 12402.
_codactividadesr.Put("0149.0","12203");
_codactividadesr.Put("0149.0","12204");
_codactividadesr.Put("0149.0","12402");
_codactividadesr.Put("0150.0","13001");
_codactividadesr.Put("0161.2","14003");
_codactividadesr.Put("0161.2","14005");
_codactividadesr.Put("0161.9","14006");
_codactividadesr.Put("0161.9","14004");
_codactividadesr.Put("0162.9","930908");
_codactividadesr.Put("0163.1","154904");
_codactividadesr.Put("0163.9","14002");
_codactividadesr.Put("0170.0","15001");
_codactividadesr.Put("0210.0","20005");
_codactividadesr.Put("0210.0","20001");
_codactividadesr.Put("0220.0","20002");
// The three Puts for 0311.0 leave 50005.
_codactividadesr.Put("0311.0","50001");
_codactividadesr.Put("0311.0","50002");
_codactividadesr.Put("0311.0","50005");
_codactividadesr.Put("0321.0","50003");
_codactividadesr.Put("0510.0","101001");
_codactividadesr.Put("0620.0","111001");
_codactividadesr.Put("0721.0","120001");
_codactividadesr.Put("0810.0","141001");
_codactividadesr.Put("0891.0","142101");
_codactividadesr.Put("0893.0","142201");
_codactividadesr.Put("0899.0","142001");
_codactividadesr.Put("0899.0","142901");
_codactividadesr.Put("1010.1","151103");
_codactividadesr.Put("1010.1","151105");
_codactividadesr.Put("1010.9","151101");
_codactividadesr.Put("1020.0","151201");
_codactividadesr.Put("1030.0","151301");
_codactividadesr.Put("1030.0","151304");
_codactividadesr.Put("1040.0","151401");
// Four values are given for 1050.0 and only 152001 remains. The forward map sends all four of
// these digit codes, 12303 included, to 1050.0.
_codactividadesr.Put("1050.0","12303");
_codactividadesr.Put("1050.0","152003");
_codactividadesr.Put("1050.0","152002");
_codactividadesr.Put("1050.0","152001");
_codactividadesr.Put("1061.1","153103");
// 1061.9 is Put five times and keeps 154905, while 1061.1 is a separate key holding 153103.
_codactividadesr.Put("1061.9","153104");
_codactividadesr.Put("1061.9","153102");
_codactividadesr.Put("1061.9","153101");
_codactividadesr.Put("1061.9","154908");
_codactividadesr.Put("1061.9","154905");
_codactividadesr.Put("1062.0","153201");
_codactividadesr.Put("1071.9","154102");
_codactividadesr.Put("1071.9","154104");
_codactividadesr.Put("1071.9","154101");
_codactividadesr.Put("1072.0","154201");
_codactividadesr.Put("1072.0","154202");
_codactividadesr.Put("1073.0","154301");
_codactividadesr.Put("1073.0","154302");
_codactividadesr.Put("1073.0","154303");
_codactividadesr.Put("1074.0","154402");
_codactividadesr.Put("1074.0","154401");
_codactividadesr.Put("1079.9","154902");
_codactividadesr.Put("1079.9","155404");
_codactividadesr.Put("1080.0","153303");
_codactividadesr.Put("1080.0","153301");
_codactividadesr.Put("1080.0","153302");
_codactividadesr.Put("1101.0","155104");
_codactividadesr.Put("1101.0","155101");
_codactividadesr.Put("1101.0","155102");
_codactividadesr.Put("1101.0","155103");
_codactividadesr.Put("1103.0","155302");
_codactividadesr.Put("1103.0","155301");
_codactividadesr.Put("1104.0","155403");
_codactividadesr.Put("1200.0","160001");
_codactividadesr.Put("1312.0","171101");
_codactividadesr.Put("1313.0","171202");
_codactividadesr.Put("1313.0","172902");
_codactividadesr.Put("1313.0","171201");
_codactividadesr.Put("1313.0","930102");
_codactividadesr.Put("1391.0","173001");
_codactividadesr.Put("1392.0","172101");
_codactividadesr.Put("1393.0","172201");
_codactividadesr.Put("1394.0","172301");
_codactividadesr.Put("1394.0","172302");
_codactividadesr.Put("1410.9","181001");
_codactividadesr.Put("1410.9","181002");
_codactividadesr.Put("1511.0","182001");
_codactividadesr.Put("1512.0","191101");
_codactividadesr.Put("1520.0","192001");
_codactividadesr.Put("1610.0","201002");
_codactividadesr.Put("1621.0","202101");
_codactividadesr.Put("1622.0","202201");
_codactividadesr.Put("1622.0","202301");
_codactividadesr.Put("1701.0","210101");
_codactividadesr.Put("1709.0","210201");
_codactividadesr.Put("1811.0","222104");
_codactividadesr.Put("1811.0","222105");
_codactividadesr.Put("1811.0","222102");
_codactividadesr.Put("1820.0","223001");
_codactividadesr.Put("1920.0","232001");
_codactividadesr.Put("1920.0","232002");
_codactividadesr.Put("2011.0","241101");
_codactividadesr.Put("2011.0","232005");
_codactividadesr.Put("2012.0","241201");
_codactividadesr.Put("2013.0","241301");
_codactividadesr.Put("2013.0","241302");
_codactividadesr.Put("2021.0","242101");
_codactividadesr.Put("2022.0","242201");
_codactividadesr.Put("2022.0","242202");
_codactividadesr.Put("2023.1","242405");
_codactividadesr.Put("2023.1","242406");
_codactividadesr.Put("2023.1","242401");
_codactividadesr.Put("2023.2","242404");
_codactividadesr.Put("2029.0","242901");
_codactividadesr.Put("2029.0","242902");
_codactividadesr.Put("2030.0","243001");
_codactividadesr.Put("2100.0","242301");
_codactividadesr.Put("2211.0","251101");
_codactividadesr.Put("2211.0","251102");
_codactividadesr.Put("2219.0","251901");
_codactividadesr.Put("2220.9","252001");
_codactividadesr.Put("2310.0","261001");
_codactividadesr.Put("2391.0","269201");
_codactividadesr.Put("2392.0","269301");
_codactividadesr.Put("2393.0","269101");
_codactividadesr.Put("2394.0","269402");
_codactividadesr.Put("2394.0","269401");
_codactividadesr.Put("2395.0","269501");
_codactividadesr.Put("2396.0","269601");
_codactividadesr.Put("2399.0","269901");
_codactividadesr.Put("2410.0","271001");
_codactividadesr.Put("2420.0","272001");
_codactividadesr.Put("2431.0","273101");
_codactividadesr.Put("2432.0","273201");
_codactividadesr.Put("2511.0","281101");
_codactividadesr.Put("2512.0","281201");
_codactividadesr.Put("2513.0","281301");
_codactividadesr.Put("2520.0","292701");
_codactividadesr.Put("2592.0","289302");
_codactividadesr.Put("2592.0","289201");
_codactividadesr.Put("2592.0","289202");
_codactividadesr.Put("2592.0","289304");
_codactividadesr.Put("2592.0","289306");
_codactividadesr.Put("2599.0","289305");
_codactividadesr.Put("2599.0","289902");
_codactividadesr.Put("2610.0","321001");
_codactividadesr.Put("2610.0","321002");
_codactividadesr.Put("2630.0","322001");
_codactividadesr.Put("2651.0","331201");
_codactividadesr.Put("2652.0","333001");
_codactividadesr.Put("2670.0","332001");
_codactividadesr.Put("2710.0","311001");
_codactividadesr.Put("2710.0","401004");
_codactividadesr.Put("2720.0","314001");
_codactividadesr.Put("2732.0","313001");
_codactividadesr.Put("2740.0","315001");
_codactividadesr.Put("2750.0","293001");
_codactividadesr.Put("2790.0","319001");
_codactividadesr.Put("2811.0","291101");
_codactividadesr.Put("2813.0","291201");
_codactividadesr.Put("2815.0","291401");
_codactividadesr.Put("2817.0","300001");
_codactividadesr.Put("2821.0","292101");
_codactividadesr.Put("2822.0","292201");
_codactividadesr.Put("2823.0","292301");
_codactividadesr.Put("2824.0","292401");
_codactividadesr.Put("2825.0","292501");
_codactividadesr.Put("2826.0","292601");
_codactividadesr.Put("2829.0","292901");
_codactividadesr.Put("2910.0","341001");
_codactividadesr.Put("2920.0","342002");
_codactividadesr.Put("2920.0","342001");
_codactividadesr.Put("2930.0","343001");
_codactividadesr.Put("3012.0","351102");
_codactividadesr.Put("3020.0","352001");
_codactividadesr.Put("3030.0","353001");
_codactividadesr.Put("3091.0","359101");
_codactividadesr.Put("3092.0","359201");
_codactividadesr.Put("3099.0","359901");
_codactividadesr.Put("3100.1","361001");
_codactividadesr.Put("3100.9","361004");
_codactividadesr.Put("3211.0","369101");
_codactividadesr.Put("3220.0","369201");
_codactividadesr.Put("3230.0","369301");
_codactividadesr.Put("3240.0","369401");
_codactividadesr.Put("3250.0","331103");
_codactividadesr.Put("3250.0","331101");
_codactividadesr.Put("3250.0","331102");
// Six Puts for 3290.0 leave only 525904.
_codactividadesr.Put("3290.0","202902");
_codactividadesr.Put("3290.0","369903");
_codactividadesr.Put("3290.0","369901");
_codactividadesr.Put("3290.0","369904");
_codactividadesr.Put("3290.0","369902");
_codactividadesr.Put("3290.0","525904");
_codactividadesr.Put("3311.0","242903");
// Seven Puts for 3312.0 leave 290001.
_codactividadesr.Put("3312.0","523926");
_codactividadesr.Put("3312.0","725003");
_codactividadesr.Put("3312.0","725004");
_codactividadesr.Put("3312.0","291901");
_codactividadesr.Put("3312.0","291903");
_codactividadesr.Put("3312.0","290003");
_codactividadesr.Put("3312.0","290001");
_codactividadesr.Put("3314.0","453009");
_codactividadesr.Put("3315.0","351101");
_codactividadesr.Put("3510.0","401002");
_codactividadesr.Put("3520.0","402001");
_codactividadesr.Put("3530.0","403001");
_codactividadesr.Put("3530.0","154903");
_codactividadesr.Put("3600.0","410001");
_codactividadesr.Put("3600.0","919906");
_codactividadesr.Put("3700.0","900002");
_codactividadesr.Put("3811.0","900001");
_codactividadesr.Put("3830.0","372001");
_codactividadesr.Put("3830.0","372003");
_codactividadesr.Put("4100.0","452002");
_codactividadesr.Put("4210.0","452005");
_codactividadesr.Put("4311.0","451001");
_codactividadesr.Put("4312.0","451002");
_codactividadesr.Put("4321.0","453004");
_codactividadesr.Put("4321.0","453005");
_codactividadesr.Put("4321.0","453008");
_codactividadesr.Put("4321.0","453011");
_codactividadesr.Put("4321.0","526005");
_codactividadesr.Put("4321.0","453003");
_codactividadesr.Put("4322.0","453001");
_codactividadesr.Put("4322.0","453006");
_codactividadesr.Put("4329.0","453002");
_codactividadesr.Put("4329.0","453007");
_codactividadesr.Put("4329.0","453010");
_codactividadesr.Put("4330.0","454001");
_codactividadesr.Put("4330.0","526010");
_codactividadesr.Put("4330.0","452003");
_codactividadesr.Put("4390.0","455001");
_codactividadesr.Put("4390.0","292402");
_codactividadesr.Put("4390.0","526012");
_codactividadesr.Put("4390.0","452006");
_codactividadesr.Put("4510.0","501002");
_codactividadesr.Put("4510.0","501001");
_codactividadesr.Put("4520.0","502001");
_codactividadesr.Put("4520.0","502002");
_codactividadesr.Put("4520.0","502003");
_codactividadesr.Put("4520.0","502007");
_codactividadesr.Put("4520.0","502004");
_codactividadesr.Put("4530.0","503005");
_codactividadesr.Put("4530.0","503004");
_codactividadesr.Put("4540.0","504003");
_codactividadesr.Put("4540.0","504001");
_codactividadesr.Put("4540.0","504004");
_codactividadesr.Put("4610.0","511001");
_codactividadesr.Put("4620.0","512102");
_codactividadesr.Put("4620.0","522102");
_codactividadesr.Put("4620.0","519014");
_codactividadesr.Put("4620.0","523912");
_codactividadesr.Put("4620.0","523908");
_codactividadesr.Put("4630.3","512202");
_codactividadesr.Put("4630.3","512235");
_codactividadesr.Put("4630.4","512210");
_codactividadesr.Put("4630.4","512213");
_codactividadesr.Put("4630.4","512217");
_codactividadesr.Put("4630.4","512234");
_codactividadesr.Put("4630.4","512209");
_codactividadesr.Put("4630.4","512225");
// Eleven Puts for 4630.9 leave 519013.
_codactividadesr.Put("4630.9","512201");
_codactividadesr.Put("4630.9","512204");
_codactividadesr.Put("4630.9","512208");
_codactividadesr.Put("4630.9","512211");
_codactividadesr.Put("4630.9","512214");
_codactividadesr.Put("4630.9","512232");
_codactividadesr.Put("4630.9","512233");
_codactividadesr.Put("4630.9","519010");
_codactividadesr.Put("4630.9","512222");
_codactividadesr.Put("4630.9","512237");
_codactividadesr.Put("4630.9","519013");
_codactividadesr.Put("4641.1","513101");
_codactividadesr.Put("4649.1","513906");
_codactividadesr.Put("4649.2","513602");
_codactividadesr.Put("4649.2","519003");
_codactividadesr.Put("4649.3","519005");
_codactividadesr.Put("4649.3","519011");
_codactividadesr.Put("4649.9","513710");
_codactividadesr.Put("4649.9","513904");
_codactividadesr.Put("4649.9","513907");
_codactividadesr.Put("4649.9","513501");
_codactividadesr.Put("4651.0","515201");
_codactividadesr.Put("4652.0","519016");
_codactividadesr.Put("4653.0","515003");
_codactividadesr.Put("4653.0","515002");
_codactividadesr.Put("4659.0","291202");
_codactividadesr.Put("4659.0","515203");
_codactividadesr.Put("4659.0","515001");
_codactividadesr.Put("4659.0","513604");
_codactividadesr.Put("4659.0","513601");
_codactividadesr.Put("4661.0","514101");
_codactividadesr.Put("4661.0","514103");
_codactividadesr.Put("4662.0","514201");
_codactividadesr.Put("4663.0","514304");
_codactividadesr.Put("4663.0","514308");
_codactividadesr.Put("4669.1","514903");
_codactividadesr.Put("4669.9","503006");
_codactividadesr.Put("4669.9","514701");
_codactividadesr.Put("4669.9","514901");
_codactividadesr.Put("4669.9","519006");
_codactividadesr.Put("4669.9","371001");
_codactividadesr.Put("4690.0","513910");
_codactividadesr.Put("4690.0","142902");
_codactividadesr.Put("4690.0","519015");
_codactividadesr.Put("4690.0","515004");
_codactividadesr.Put("4711.1","521101");
_codactividadesr.Put("4711.2","521202");
_codactividadesr.Put("4711.2","521201");
_codactividadesr.Put("4719.1","521901");
_codactividadesr.Put("4719.9","523201");
_codactividadesr.Put("4721.1","522002");
_codactividadesr.Put("4721.1","522010");
_codactividadesr.Put("4721.1","522017");
_codactividadesr.Put("4721.3","522005");
_codactividadesr.Put("4721.3","522018");
_codactividadesr.Put("4721.4","522004");
_codactividadesr.Put("4721.4","522009");
_codactividadesr.Put("4721.4","522014");
_codactividadesr.Put("4721.9","523916");
_codactividadesr.Put("4721.9","522008");
_codactividadesr.Put("4721.9","522001");
_codactividadesr.Put("4721.9","522021");
_codactividadesr.Put("4721.9","521102");
_codactividadesr.Put("4721.9","522015");
_codactividadesr.Put("4721.9","523922");
_codactividadesr.Put("4722.0","522012");
_codactividadesr.Put("4722.0","522013");
_codactividadesr.Put("4722.0","522007");
_codactividadesr.Put("4723.0","522016");
_codactividadesr.Put("4730.0","505001");
_codactividadesr.Put("4730.0","505003");
_codactividadesr.Put("4730.0","505002");
_codactividadesr.Put("4741.0","523406");
_codactividadesr.Put("4741.0","523601");
_codactividadesr.Put("4741.0","523906");
_codactividadesr.Put("4742.0","523918");
_codactividadesr.Put("4751.0","523208");
_codactividadesr.Put("4751.0","523204");
_codactividadesr.Put("4752.1","523401");
_codactividadesr.Put("4752.1","523402");
_codactividadesr.Put("4752.1","523403");
_codactividadesr.Put("4752.1","523405");
_codactividadesr.Put("4752.1","523407");
_codactividadesr.Put("4752.2","523404");
_codactividadesr.Put("4753.0","525901");
_codactividadesr.Put("4759.0","523304");
_codactividadesr.Put("4759.0","523308");
_codactividadesr.Put("4759.0","523301");
_codactividadesr.Put("4759.0","523302");
_codactividadesr.Put("4759.0","523805");
_codactividadesr.Put("4759.0","523501");
_codactividadesr.Put("4761.0","523702");
_codactividadesr.Put("4761.0","523703");
_codactividadesr.Put("4761.0","523701");
_codactividadesr.Put("4761.0","523902");
_codactividadesr.Put("4762.0","523303");
_codactividadesr.Put("4762.0","921902");
_codactividadesr.Put("4763.0","523917");
_codactividadesr.Put("4763.0","513901");
_codactividadesr.Put("4763.0","351103");
_codactividadesr.Put("4764.0","523910");
_codactividadesr.Put("4771.1","523207");
_codactividadesr.Put("4771.1","523202");
_codactividadesr.Put("4771.1","523205");
_codactividadesr.Put("4771.2","523203");
_codactividadesr.Put("4772.0","523102");
_codactividadesr.Put("4772.0","522003");
_codactividadesr.Put("4772.0","523919");
_codactividadesr.Put("4772.0","523101");
// Twenty-two Puts for 4773.0 leave only the last one, 524005. The forward map keeps all twenty-two
// digit codes pointing at 4773.0.
_codactividadesr.Put("4773.0","523209");
_codactividadesr.Put("4773.0","523901");
_codactividadesr.Put("4773.0","523903");
_codactividadesr.Put("4773.0","523905");
_codactividadesr.Put("4773.0","523909");
_codactividadesr.Put("4773.0","523911");
_codactividadesr.Put("4773.0","523913");
_codactividadesr.Put("4773.0","523920");
_codactividadesr.Put("4773.0","523923");
_codactividadesr.Put("4773.0","523803");
_codactividadesr.Put("4773.0","523914");
_codactividadesr.Put("4773.0","523935");
_codactividadesr.Put("4773.0","523807");
_codactividadesr.Put("4773.0","523915");
_codactividadesr.Put("4773.0","523801");
_codactividadesr.Put("4773.0","523921");
_codactividadesr.Put("4773.0","523925");
_codactividadesr.Put("4773.0","523309");
_codactividadesr.Put("4773.0","402002");
_codactividadesr.Put("4773.0","523929");
_codactividadesr.Put("4773.0","523907");
_codactividadesr.Put("4773.0","524005");
_codactividadesr.Put("4774.0","523808");
_codactividadesr.Put("4774.0","523306");
_codactividadesr.Put("4774.0","524001");
_codactividadesr.Put("4774.0","503002");
_codactividadesr.Put("4774.0","524006");
_codactividadesr.Put("4774.0","524004");
_codactividadesr.Put("4774.0","523806");
_codactividadesr.Put("4781.0","11907");
_codactividadesr.Put("4781.0","11904");
_codactividadesr.Put("4799.0","525902");
_codactividadesr.Put("4799.0","525903");
_codactividadesr.Put("4799.0","525201");
_codactividadesr.Put("4799.0","523930");
_codactividadesr.Put("4799.0","525101");
_codactividadesr.Put("4911.0","601001");
_codactividadesr.Put("4921.0","602102");
_codactividadesr.Put("4922.1","602101");
_codactividadesr.Put("4922.2","602202");
_codactividadesr.Put("4922.2","602203");
_codactividadesr.Put("4922.3","602201");
_codactividadesr.Put("4923.1","602304");
_codactividadesr.Put("4923.9","602001");
_codactividadesr.Put("4923.9","602301");
_codactividadesr.Put("4923.9","602002");
_codactividadesr.Put("4930.0","603001");
_codactividadesr.Put("5012.0","611001");
_codactividadesr.Put("5110.0","621002");
_codactividadesr.Put("5110.0","622001");
_codactividadesr.Put("5120.0","621001");
_codactividadesr.Put("5210.0","630201");
_codactividadesr.Put("5221.1","602302");
_codactividadesr.Put("5221.2","630301");
_codactividadesr.Put("5221.2","630302");
_codactividadesr.Put("5221.9","630303");
_codactividadesr.Put("5223.0","551005");
_codactividadesr.Put("5223.0","630001");
_codactividadesr.Put("5224.0","630101");
_codactividadesr.Put("5229.0","630901");
_codactividadesr.Put("5229.0","630903");
_codactividadesr.Put("5229.0","630904");
_codactividadesr.Put("5229.0","741407");
_codactividadesr.Put("5229.0","749907");
_codactividadesr.Put("5310.0","641101");
_codactividadesr.Put("5510.1","551002");
_codactividadesr.Put("5510.1","551004");
_codactividadesr.Put("5510.9","551001");
_codactividadesr.Put("5590.0","853103");
_codactividadesr.Put("5610.0","552002");
_codactividadesr.Put("5610.0","552007");
_codactividadesr.Put("5610.0","552004");
_codactividadesr.Put("5610.0","552005");
_codactividadesr.Put("5610.0","522011");
_codactividadesr.Put("5621.0","552003");
_codactividadesr.Put("5630.0","552001");
_codactividadesr.Put("5811.0","221101");
_codactividadesr.Put("5813.0","221201");
_codactividadesr.Put("5911.0","921101");
_codactividadesr.Put("5914.0","921201");
_codactividadesr.Put("5920.0","924906");
_codactividadesr.Put("6010.0","642004");
_codactividadesr.Put("6010.0","921303");
_codactividadesr.Put("6010.0","921301");
_codactividadesr.Put("6020.0","921501");
_codactividadesr.Put("6020.0","921302");
_codactividadesr.Put("6110.0","642005");
_codactividadesr.Put("6110.0","642002");
_codactividadesr.Put("6110.0","642007");
_codactividadesr.Put("6120.0","642008");
_codactividadesr.Put("6190.1","712301");
_codactividadesr.Put("6190.9","525905");
_codactividadesr.Put("6190.9","642003");
_codactividadesr.Put("6190.9","642001");
_codactividadesr.Put("6201.0","722003");
_codactividadesr.Put("6202.0","721001");
_codactividadesr.Put("6209.0","729001");
_codactividadesr.Put("6311.0","723001");
_codactividadesr.Put("6311.0","724001");
_codactividadesr.Put("6391.0","922001");
_codactividadesr.Put("6411.0","651101");
_codactividadesr.Put("6419.0","651905");
_codactividadesr.Put("6419.0","651906");
_codactividadesr.Put("6419.0","651901");
_codactividadesr.Put("6419.0","651903");
_codactividadesr.Put("6419.0","651904");
_codactividadesr.Put("6420.0","659906");
_codactividadesr.Put("6430.0","659905");
_codactividadesr.Put("6430.0","659902");
_codactividadesr.Put("6430.0","659903");
_codactividadesr.Put("6491.0","659101");
_codactividadesr.Put("6492.0","659901");
_codactividadesr.Put("6492.0","659202");
_codactividadesr.Put("6492.0","659201");
_codactividadesr.Put("6492.0","524002");
_codactividadesr.Put("6499.0","659907");
_codactividadesr.Put("6499.0","659904");
_codactividadesr.Put("6511.0","660101");
_codactividadesr.Put("6512.0","660303");
_codactividadesr.Put("6530.0","660202");
_codactividadesr.Put("6530.0","660201");
_codactividadesr.Put("6611.0","671101");
_codactividadesr.Put("6612.0","671901");
_codactividadesr.Put("6612.0","671201");
_codactividadesr.Put("6612.0","671202");
_codactividadesr.Put("6619.0","659203");
_codactividadesr.Put("6619.0","671902");
_codactividadesr.Put("6622.0","660301");
_codactividadesr.Put("6622.0","660302");
_codactividadesr.Put("6629.0","672001");
_codactividadesr.Put("6810.0","701003");
_codactividadesr.Put("6810.0","701002");
_codactividadesr.Put("6810.0","701004");
_codactividadesr.Put("6810.0","702002");
_codactividadesr.Put("6810.0","701001");
_codactividadesr.Put("6820.0","702001");
_codactividadesr.Put("6910.0","741101");
_codactividadesr.Put("6920.0","741203");
_codactividadesr.Put("7010.0","751401");
_codactividadesr.Put("7020.0","741402");
_codactividadesr.Put("7110.0","742102");
_codactividadesr.Put("7110.0","742108");
_codactividadesr.Put("7110.0","742112");
_codactividadesr.Put("7110.0","851911");
_codactividadesr.Put("7110.0","742105");
_codactividadesr.Put("7120.0","742201");
_codactividadesr.Put("7120.0","742202");
_codactividadesr.Put("7120.0","502008");
_codactividadesr.Put("7120.0","742107");
_codactividadesr.Put("7210.0","731001");
_codactividadesr.Put("7220.0","732001");
_codactividadesr.Put("7310.0","743005");
_codactividadesr.Put("7310.0","743001");
_codactividadesr.Put("7310.0","743004");
_codactividadesr.Put("7310.0","743006");
_codactividadesr.Put("7320.0","741302");
_codactividadesr.Put("7320.0","741301");
_codactividadesr.Put("7410.0","749904");
_codactividadesr.Put("7410.0","172103");
_codactividadesr.Put("7410.0","221901");
_codactividadesr.Put("7420.0","749401");
_codactividadesr.Put("7420.0","749402");
_codactividadesr.Put("7420.0","749911");
_codactividadesr.Put("7490.0","853202");
_codactividadesr.Put("7490.0","731003");
_codactividadesr.Put("7490.0","741401");
_codactividadesr.Put("7490.0","749906");
_codactividadesr.Put("7490.0","749917");
_codactividadesr.Put("7490.0","749102");
_codactividadesr.Put("7490.0","621003");
_codactividadesr.Put("7490.0","742110");
_codactividadesr.Put("7500.0","852001");
_codactividadesr.Put("7500.0","852002");
_codactividadesr.Put("7710.1","711101");
_codactividadesr.Put("7721.0","713002");
_codactividadesr.Put("7721.0","711105");
_codactividadesr.Put("7721.0","713053");
_codactividadesr.Put("7722.0","712904");
_codactividadesr.Put("7729.0","713013");
_codactividadesr.Put("7729.0","713001");
_codactividadesr.Put("7729.0","713012");
// Fifteen Puts for 7730.0 leave 711103.
_codactividadesr.Put("7730.0","712302");
_codactividadesr.Put("7730.0","712901");
_codactividadesr.Put("7730.0","712902");
_codactividadesr.Put("7730.0","712905");
_codactividadesr.Put("7730.0","712906");
_codactividadesr.Put("7730.0","712907");
_codactividadesr.Put("7730.0","712909");
_codactividadesr.Put("7730.0","712910");
_codactividadesr.Put("7730.0","712911");
_codactividadesr.Put("7730.0","713003");
_codactividadesr.Put("7730.0","711102");
_codactividadesr.Put("7730.0","712101");
_codactividadesr.Put("7730.0","712201");
_codactividadesr.Put("7730.0","713004");
_codactividadesr.Put("7730.0","711103");
_codactividadesr.Put("7740.0","701005");
_codactividadesr.Put("7740.0","701006");
_codactividadesr.Put("7740.0","701007");
_codactividadesr.Put("7830.0","749101");
_codactividadesr.Put("7911.0","630401");
_codactividadesr.Put("7912.0","630403");
_codactividadesr.Put("7912.0","630405");
_codactividadesr.Put("8010.0","749201");
_codactividadesr.Put("8110.0","702003");
_codactividadesr.Put("8121.0","749302");
_codactividadesr.Put("8129.0","749301");
_codactividadesr.Put("8130.0","14001");
_codactividadesr.Put("8219.0","523206");
_codactividadesr.Put("8219.0","749901");
_codactividadesr.Put("8219.0","749902");
_codactividadesr.Put("8219.0","749903");
_codactividadesr.Put("8220.0","749905");
_codactividadesr.Put("8291.0","749914");
_codactividadesr.Put("8291.0","749918");
_codactividadesr.Put("8292.0","749501");
_codactividadesr.Put("8299.0","749908");
// Eight Puts for 8411.0 leave 525303.
_codactividadesr.Put("8411.0","751103");
_codactividadesr.Put("8411.0","751202");
_codactividadesr.Put("8411.0","751102");
_codactividadesr.Put("8411.0","751101");
_codactividadesr.Put("8411.0","751105");
_codactividadesr.Put("8411.0","659908");
_codactividadesr.Put("8411.0","659909");
_codactividadesr.Put("8411.0","525303");
_codactividadesr.Put("8413.0","751301");
_codactividadesr.Put("8413.0","751302");
_codactividadesr.Put("8421.0","752101");
_codactividadesr.Put("8422.0","752201");
_codactividadesr.Put("8423.0","752301");
_codactividadesr.Put("8423.0","752302");
_codactividadesr.Put("8430.0","753001");
_codactividadesr.Put("8510.0","801002");
_codactividadesr.Put("8510.0","801001");
_codactividadesr.Put("8510.0","851913");
_codactividadesr.Put("8521.0","802101");
_codactividadesr.Put("8521.0","802102");
_codactividadesr.Put("8522.0","802202");
_codactividadesr.Put("8530.1","803003");
_codactividadesr.Put("8530.1","803002");
_codactividadesr.Put("8530.2","802201");
_codactividadesr.Put("8541.0","924104");
_codactividadesr.Put("8541.0","924103");
_codactividadesr.Put("8542.0","809005");
_codactividadesr.Put("8542.0","809007");
_codactividadesr.Put("8549.0","749204");
_codactividadesr.Put("8549.0","809006");
_codactividadesr.Put("8549.0","809004");
_codactividadesr.Put("8549.0","809001");
_codactividadesr.Put("8550.0","841214");
_codactividadesr.Put("8550.0","851214");
_codactividadesr.Put("8610.0","851101");
_codactividadesr.Put("8610.0","851909");
// Twelve Puts for 8620.1 leave 851201, while 8620.2 is its own key.
_codactividadesr.Put("8620.1","851202");
_codactividadesr.Put("8620.1","851203");
_codactividadesr.Put("8620.1","851204");
_codactividadesr.Put("8620.1","851206");
_codactividadesr.Put("8620.1","851208");
_codactividadesr.Put("8620.1","851209");
_codactividadesr.Put("8620.1","851210");
_codactividadesr.Put("8620.1","851906");
_codactividadesr.Put("8620.1","851212");
_codactividadesr.Put("8620.1","851213");
_codactividadesr.Put("8620.1","851917");
_codactividadesr.Put("8620.1","851201");
_codactividadesr.Put("8620.2","851207");
_codactividadesr.Put("8690.1","851908");
_codactividadesr.Put("8690.1","851915");
_codactividadesr.Put("8690.1","851218");
// Eleven Puts for 8690.9 leave 851216.
_codactividadesr.Put("8690.9","851901");
_codactividadesr.Put("8690.9","851902");
_codactividadesr.Put("8690.9","851907");
_codactividadesr.Put("8690.9","851910");
_codactividadesr.Put("8690.9","851914");
_codactividadesr.Put("8690.9","851905");
_codactividadesr.Put("8690.9","851912");
_codactividadesr.Put("8690.9","851916");
_codactividadesr.Put("8690.9","851217");
_codactividadesr.Put("8690.9","851215");
_codactividadesr.Put("8690.9","851216");
_codactividadesr.Put("8720.0","919905");
_codactividadesr.Put("8790.0","853102");
_codactividadesr.Put("8790.0","853104");
_codactividadesr.Put("8810.0","853101");
_codactividadesr.Put("8890.0","853203");
_codactividadesr.Put("8890.0","853201");
_codactividadesr.Put("9000.0","923202");
_codactividadesr.Put("9000.0","921403");
_codactividadesr.Put("9000.0","921401");
_codactividadesr.Put("9000.0","921402");
_codactividadesr.Put("9000.0","741408");
_codactividadesr.Put("9000.0","924908");
_codactividadesr.Put("9101.0","923101");
_codactividadesr.Put("9102.0","923201");
_codactividadesr.Put("9103.0","923301");
_codactividadesr.Put("9200.0","924902");
_codactividadesr.Put("9200.0","924910");
_codactividadesr.Put("9200.0","525301");
_codactividadesr.Put("9200.0","924907");
_codactividadesr.Put("9311.0","924101");
_codactividadesr.Put("9311.0","924102");
_codactividadesr.Put("9311.0","924105");
_codactividadesr.Put("9311.0","924107");
_codactividadesr.Put("9319.0","924903");
_codactividadesr.Put("9319.0","924106");
_codactividadesr.Put("9329.0","921903");
_codactividadesr.Put("9329.0","921904");
_codactividadesr.Put("9329.0","924901");
_codactividadesr.Put("9329.0","924904");
_codactividadesr.Put("9329.0","924905");
_codactividadesr.Put("9329.0","924909");
_codactividadesr.Put("9329.0","930907");
_codactividadesr.Put("9411.0","911102");
_codactividadesr.Put("9411.0","911101");
_codactividadesr.Put("9412.0","911201");
_codactividadesr.Put("9420.0","912002");
_codactividadesr.Put("9420.0","912001");
_codactividadesr.Put("9491.0","919101");
_codactividadesr.Put("9492.0","919201");
_codactividadesr.Put("9499.0","853301");
_codactividadesr.Put("9499.0","919903");
_codactividadesr.Put("9499.0","919901");
_codactividadesr.Put("9499.0","919902");
_codactividadesr.Put("9499.0","751201");
_codactividadesr.Put("9511.0","725001");
_codactividadesr.Put("9511.0","725002");
_codactividadesr.Put("9512.0","526011");
_codactividadesr.Put("9521.0","523927");
_codactividadesr.Put("9522.0","526006");
_codactividadesr.Put("9523.0","526001");
_codactividadesr.Put("9524.0","361002");
_codactividadesr.Put("9524.0","526002");
_codactividadesr.Put("9529.0","523904");
_codactividadesr.Put("9529.0","526003");
_codactividadesr.Put("9601.0","930101");
_codactividadesr.Put("9601.0","930103");
_codactividadesr.Put("9601.0","526008");
_codactividadesr.Put("9602.0","930202");
_codactividadesr.Put("9603.0","930302");
_codactividadesr.Put("9603.0","930301");
_codactividadesr.Put("9603.0","930303");
_codactividadesr.Put("9609.0","930915");
_codactividadesr.Put("9609.0","930901");
_codactividadesr.Put("9609.0","930903");
_codactividadesr.Put("9609.0","930904");
_codactividadesr.Put("9609.0","930905");
_codactividadesr.Put("9609.0","930906");
_codactividadesr.Put("9700.0","950001");
// 9900.0 is Put twice and ends as 990001.
_codactividadesr.Put("9900.0","990002");
_codactividadesr.Put("9900.0","990001");
		// The map is filled in place, and the empty string is only the procedure's way of
		// returning nothing.
		return "";
	}
	/**
	 * Fills _codactividades, which maps each digit code string to its dotted code string, and then
	 * calls _load2 for the reverse map, so one call refreshes both. Several digit codes point to
	 * the same dotted code, so the two maps do not round-trip. Example: 11101 maps to 0111.9, but
	 * 0111.9 maps back to 11201.
	 */
	public static String  _loadactividades(BA _ba) throws Exception{

		// Initialize empties the map before it is refilled, so repeated calls from _bd_fact_datos
		// do not pile up entries.
		_codactividades.Initialize();
_codactividades.Put("960105","0000.1");
_codactividades.Put("642009","0000.2");
// All four of these keys map to 0111.9. This map keeps all four, while the reverse map keeps only
// one value for each dotted key.
_codactividades.Put("11101","0111.9");
_codactividades.Put("11802","0111.9");
_codactividades.Put("11231","0111.9");
_codactividades.Put("11201","0111.9");
_codactividades.Put("11105","0113.9");
_codactividades.Put("11218","0113.9");
_codactividades.Put("11701","0114.0");
_codactividades.Put("11104","0115.0");
_codactividades.Put("11106","0116.0");
_codactividades.Put("11901","0119.1");
_codactividades.Put("11501","0122.1");
_codactividades.Put("11340","0122.3");
_codactividades.Put("11302","0122.9");
_codactividades.Put("11322","0125.0");
_codactividades.Put("11102","0126.1");
_codactividades.Put("11401","0127.1");
_codactividades.Put("11349","0127.9");
_codactividades.Put("11329","0127.9");
_codactividades.Put("11301","0128.0");
_codactividades.Put("11903","0130.0");
_codactividades.Put("11103","0130.0");
_codactividades.Put("12301","0141.1");
_codactividades.Put("12302","0141.2");
_codactividades.Put("12102","0141.9");
_codactividades.Put("12101","0142.0");
_codactividades.Put("12103","0144.0");
_codactividades.Put("12201","0145.0");
_codactividades.Put("12403","0146.2");
_codactividades.Put("12202","0146.9");
_codactividades.Put("12401","0146.9");
_codactividades.Put("12203","0149.0");
_codactividades.Put("12204","0149.0");
_codactividades.Put("12402","0149.0");
_codactividades.Put("13001","0150.0");
_codactividades.Put("14003","0161.2");
_codactividades.Put("14005","0161.2");
_codactividades.Put("14006","0161.9");
_codactividades.Put("14004","0161.9");
_codactividades.Put("930908","0162.9");
_codactividades.Put("154904","0163.1");
_codactividades.Put("14002","0163.9");
_codactividades.Put("15001","0170.0");
_codactividades.Put("20005","0210.0");
_codactividades.Put("20001","0210.0");
_codactividades.Put("20002","0220.0");
_codactividades.Put("50001","0311.0");
_codactividades.Put("50002","0311.0");
_codactividades.Put("50005","0311.0");
_codactividades.Put("50003","0321.0");
_codactividades.Put("101001","0510.0");
_codactividades.Put("111001","0620.0");
_codactividades.Put("120001","0721.0");
_codactividades.Put("141001","0810.0");
_codactividades.Put("142101","0891.0");
_codactividades.Put("142201","0893.0");
_codactividades.Put("142001","0899.0");
_codactividades.Put("142901","0899.0");
_codactividades.Put("151103","1010.1");
_codactividades.Put("151105","1010.1");
_codactividades.Put("151101","1010.9");
_codactividades.Put("151201","1020.0");
_codactividades.Put("151301","1030.0");
_codactividades.Put("151304","1030.0");
_codactividades.Put("151401","1040.0");
// 12303 maps to 1050.0 here, but the reverse map sends 1050.0 back to 152001.
_codactividades.Put("12303","1050.0");
_codactividades.Put("152003","1050.0");
_codactividades.Put("152002","1050.0");
_codactividades.Put("152001","1050.0");
_codactividades.Put("153103","1061.1");
_codactividades.Put("153104","1061.9");
_codactividades.Put("153102","1061.9");
_codactividades.Put("153101","1061.9");
_codactividades.Put("154908","1061.9");
_codactividades.Put("154905","1061.9");
_codactividades.Put("153201","1062.0");
_codactividades.Put("154102","1071.9");
_codactividades.Put("154104","1071.9");
_codactividades.Put("154101","1071.9");
_codactividades.Put("154201","1072.0");
_codactividades.Put("154202","1072.0");
_codactividades.Put("154301","1073.0");
_codactividades.Put("154302","1073.0");
_codactividades.Put("154303","1073.0");
_codactividades.Put("154402","1074.0");
_codactividades.Put("154401","1074.0");
_codactividades.Put("154902","1079.9");
_codactividades.Put("155404","1079.9");
_codactividades.Put("153303","1080.0");
_codactividades.Put("153301","1080.0");
_codactividades.Put("153302","1080.0");
_codactividades.Put("155104","1101.0");
_codactividades.Put("155101","1101.0");
_codactividades.Put("155102","1101.0");
_codactividades.Put("155103","1101.0");
_codactividades.Put("155302","1103.0");
_codactividades.Put("155301","1103.0");
_codactividades.Put("155403","1104.0");
_codactividades.Put("160001","1200.0");
_codactividades.Put("171101","1312.0");
_codactividades.Put("171202","1313.0");
_codactividades.Put("172902","1313.0");
_codactividades.Put("171201","1313.0");
_codactividades.Put("930102","1313.0");
_codactividades.Put("173001","1391.0");
_codactividades.Put("172101","1392.0");
_codactividades.Put("172201","1393.0");
_codactividades.Put("172301","1394.0");
_codactividades.Put("172302","1394.0");
_codactividades.Put("181001","1410.9");
_codactividades.Put("181002","1410.9");
_codactividades.Put("182001","1511.0");
_codactividades.Put("191101","1512.0");
_codactividades.Put("192001","1520.0");
_codactividades.Put("201002","1610.0");
_codactividades.Put("202101","1621.0");
_codactividades.Put("202201","1622.0");
_codactividades.Put("202301","1622.0");
_codactividades.Put("210101","1701.0");
_codactividades.Put("210201","1709.0");
_codactividades.Put("222104","1811.0");
_codactividades.Put("222105","1811.0");
_codactividades.Put("222102","1811.0");
_codactividades.Put("223001","1820.0");
_codactividades.Put("232001","1920.0");
_codactividades.Put("232002","1920.0");
_codactividades.Put("241101","2011.0");
_codactividades.Put("232005","2011.0");
_codactividades.Put("241201","2012.0");
_codactividades.Put("241301","2013.0");
_codactividades.Put("241302","2013.0");
_codactividades.Put("242101","2021.0");
_codactividades.Put("242201","2022.0");
_codactividades.Put("242202","2022.0");
_codactividades.Put("242405","2023.1");
_codactividades.Put("242406","2023.1");
_codactividades.Put("242401","2023.1");
_codactividades.Put("242404","2023.2");
_codactividades.Put("242901","2029.0");
_codactividades.Put("242902","2029.0");
_codactividades.Put("243001","2030.0");
_codactividades.Put("242301","2100.0");
_codactividades.Put("251101","2211.0");
_codactividades.Put("251102","2211.0");
_codactividades.Put("251901","2219.0");
_codactividades.Put("252001","2220.9");
_codactividades.Put("261001","2310.0");
_codactividades.Put("269201","2391.0");
_codactividades.Put("269301","2392.0");
_codactividades.Put("269101","2393.0");
_codactividades.Put("269402","2394.0");
_codactividades.Put("269401","2394.0");
_codactividades.Put("269501","2395.0");
_codactividades.Put("269601","2396.0");
_codactividades.Put("269901","2399.0");
_codactividades.Put("271001","2410.0");
_codactividades.Put("272001","2420.0");
_codactividades.Put("273101","2431.0");
_codactividades.Put("273201","2432.0");
_codactividades.Put("281101","2511.0");
_codactividades.Put("281201","2512.0");
_codactividades.Put("281301","2513.0");
_codactividades.Put("292701","2520.0");
_codactividades.Put("289302","2592.0");
_codactividades.Put("289201","2592.0");
_codactividades.Put("289202","2592.0");
_codactividades.Put("289304","2592.0");
_codactividades.Put("289306","2592.0");
_codactividades.Put("289305","2599.0");
_codactividades.Put("289902","2599.0");
_codactividades.Put("321001","2610.0");
_codactividades.Put("321002","2610.0");
_codactividades.Put("322001","2630.0");
_codactividades.Put("331201","2651.0");
_codactividades.Put("333001","2652.0");
_codactividades.Put("332001","2670.0");
_codactividades.Put("311001","2710.0");
_codactividades.Put("401004","2710.0");
_codactividades.Put("314001","2720.0");
_codactividades.Put("313001","2732.0");
_codactividades.Put("315001","2740.0");
_codactividades.Put("293001","2750.0");
_codactividades.Put("319001","2790.0");
_codactividades.Put("291101","2811.0");
_codactividades.Put("291201","2813.0");
_codactividades.Put("291401","2815.0");
_codactividades.Put("300001","2817.0");
_codactividades.Put("292101","2821.0");
_codactividades.Put("292201","2822.0");
_codactividades.Put("292301","2823.0");
_codactividades.Put("292401","2824.0");
_codactividades.Put("292501","2825.0");
_codactividades.Put("292601","2826.0");
_codactividades.Put("292901","2829.0");
_codactividades.Put("341001","2910.0");
_codactividades.Put("342002","2920.0");
_codactividades.Put("342001","2920.0");
_codactividades.Put("343001","2930.0");
_codactividades.Put("351102","3012.0");
_codactividades.Put("352001","3020.0");
_codactividades.Put("353001","3030.0");
_codactividades.Put("359101","3091.0");
_codactividades.Put("359201","3092.0");
_codactividades.Put("359901","3099.0");
_codactividades.Put("361001","3100.1");
_codactividades.Put("361004","3100.9");
_codactividades.Put("369101","3211.0");
_codactividades.Put("369201","3220.0");
_codactividades.Put("369301","3230.0");
_codactividades.Put("369401","3240.0");
_codactividades.Put("331103","3250.0");
_codactividades.Put("331101","3250.0");
_codactividades.Put("331102","3250.0");
_codactividades.Put("202902","3290.0");
_codactividades.Put("369903","3290.0");
_codactividades.Put("369901","3290.0");
_codactividades.Put("369904","3290.0");
_codactividades.Put("369902","3290.0");
_codactividades.Put("525904","3290.0");
_codactividades.Put("242903","3311.0");
// Seven digit codes share 3312.0 here. Looked up in the reverse map, 3312.0 gives only 290001.
_codactividades.Put("523926","3312.0");
_codactividades.Put("725003","3312.0");
_codactividades.Put("725004","3312.0");
_codactividades.Put("291901","3312.0");
_codactividades.Put("291903","3312.0");
_codactividades.Put("290003","3312.0");
_codactividades.Put("290001","3312.0");
_codactividades.Put("453009","3314.0");
_codactividades.Put("351101","3315.0");
_codactividades.Put("401002","3510.0");
_codactividades.Put("402001","3520.0");
_codactividades.Put("403001","3530.0");
_codactividades.Put("154903","3530.0");
_codactividades.Put("410001","3600.0");
_codactividades.Put("919906","3600.0");
_codactividades.Put("900002","3700.0");
_codactividades.Put("900001","3811.0");
_codactividades.Put("372001","3830.0");
_codactividades.Put("372003","3830.0");
_codactividades.Put("452002","4100.0");
_codactividades.Put("452005","4210.0");
_codactividades.Put("451001","4311.0");
_codactividades.Put("451002","4312.0");
_codactividades.Put("453004","4321.0");
_codactividades.Put("453005","4321.0");
_codactividades.Put("453008","4321.0");
_codactividades.Put("453011","4321.0");
_codactividades.Put("526005","4321.0");
_codactividades.Put("453003","4321.0");
_codactividades.Put("453001","4322.0");
_codactividades.Put("453006","4322.0");
_codactividades.Put("453002","4329.0");
_codactividades.Put("453007","4329.0");
_codactividades.Put("453010","4329.0");
_codactividades.Put("454001","4330.0");
_codactividades.Put("526010","4330.0");
_codactividades.Put("452003","4330.0");
_codactividades.Put("455001","4390.0");
_codactividades.Put("292402","4390.0");
_codactividades.Put("526012","4390.0");
_codactividades.Put("452006","4390.0");
_codactividades.Put("501002","4510.0");
_codactividades.Put("501001","4510.0");
_codactividades.Put("502001","4520.0");
_codactividades.Put("502002","4520.0");
_codactividades.Put("502003","4520.0");
_codactividades.Put("502007","4520.0");
_codactividades.Put("502004","4520.0");
_codactividades.Put("503005","4530.0");
_codactividades.Put("503004","4530.0");
_codactividades.Put("504003","4540.0");
_codactividades.Put("504001","4540.0");
_codactividades.Put("504004","4540.0");
_codactividades.Put("511001","4610.0");
_codactividades.Put("512102","4620.0");
_codactividades.Put("522102","4620.0");
_codactividades.Put("519014","4620.0");
_codactividades.Put("523912","4620.0");
_codactividades.Put("523908","4620.0");
_codactividades.Put("512202","4630.3");
_codactividades.Put("512235","4630.3");
_codactividades.Put("512210","4630.4");
_codactividades.Put("512213","4630.4");
_codactividades.Put("512217","4630.4");
_codactividades.Put("512234","4630.4");
_codactividades.Put("512209","4630.4");
_codactividades.Put("512225","4630.4");
_codactividades.Put("512201","4630.9");
_codactividades.Put("512204","4630.9");
_codactividades.Put("512208","4630.9");
_codactividades.Put("512211","4630.9");
_codactividades.Put("512214","4630.9");
_codactividades.Put("512232","4630.9");
_codactividades.Put("512233","4630.9");
_codactividades.Put("519010","4630.9");
_codactividades.Put("512222","4630.9");
_codactividades.Put("512237","4630.9");
_codactividades.Put("519013","4630.9");
_codactividades.Put("513101","4641.1");
_codactividades.Put("513906","4649.1");
_codactividades.Put("513602","4649.2");
_codactividades.Put("519003","4649.2");
_codactividades.Put("519005","4649.3");
_codactividades.Put("519011","4649.3");
_codactividades.Put("513710","4649.9");
_codactividades.Put("513904","4649.9");
_codactividades.Put("513907","4649.9");
_codactividades.Put("513501","4649.9");
_codactividades.Put("515201","4651.0");
_codactividades.Put("519016","4652.0");
_codactividades.Put("515003","4653.0");
_codactividades.Put("515002","4653.0");
_codactividades.Put("291202","4659.0");
_codactividades.Put("515203","4659.0");
_codactividades.Put("515001","4659.0");
_codactividades.Put("513604","4659.0");
_codactividades.Put("513601","4659.0");
_codactividades.Put("514101","4661.0");
_codactividades.Put("514103","4661.0");
_codactividades.Put("514201","4662.0");
_codactividades.Put("514304","4663.0");
_codactividades.Put("514308","4663.0");
_codactividades.Put("514903","4669.1");
_codactividades.Put("503006","4669.9");
_codactividades.Put("514701","4669.9");
_codactividades.Put("514901","4669.9");
_codactividades.Put("519006","4669.9");
_codactividades.Put("371001","4669.9");
_codactividades.Put("513910","4690.0");
_codactividades.Put("142902","4690.0");
_codactividades.Put("519015","4690.0");
_codactividades.Put("515004","4690.0");
_codactividades.Put("521101","4711.1");
_codactividades.Put("521202","4711.2");
_codactividades.Put("521201","4711.2");
_codactividades.Put("521901","4719.1");
_codactividades.Put("523201","4719.9");
_codactividades.Put("522002","4721.1");
_codactividades.Put("522010","4721.1");
_codactividades.Put("522017","4721.1");
_codactividades.Put("522005","4721.3");
_codactividades.Put("522018","4721.3");
_codactividades.Put("522004","4721.4");
_codactividades.Put("522009","4721.4");
_codactividades.Put("522014","4721.4");
_codactividades.Put("523916","4721.9");
_codactividades.Put("522008","4721.9");
_codactividades.Put("522001","4721.9");
_codactividades.Put("522021","4721.9");
_codactividades.Put("521102","4721.9");
_codactividades.Put("522015","4721.9");
_codactividades.Put("523922","4721.9");
_codactividades.Put("522012","4722.0");
_codactividades.Put("522013","4722.0");
_codactividades.Put("522007","4722.0");
_codactividades.Put("522016","4723.0");
_codactividades.Put("505001","4730.0");
_codactividades.Put("505003","4730.0");
_codactividades.Put("505002","4730.0");
_codactividades.Put("523406","4741.0");
_codactividades.Put("523601","4741.0");
_codactividades.Put("523906","4741.0");
_codactividades.Put("523918","4742.0");
_codactividades.Put("523208","4751.0");
_codactividades.Put("523204","4751.0");
_codactividades.Put("523401","4752.1");
_codactividades.Put("523402","4752.1");
_codactividades.Put("523403","4752.1");
_codactividades.Put("523405","4752.1");
_codactividades.Put("523407","4752.1");
_codactividades.Put("523404","4752.2");
_codactividades.Put("525901","4753.0");
_codactividades.Put("523304","4759.0");
_codactividades.Put("523308","4759.0");
_codactividades.Put("523301","4759.0");
_codactividades.Put("523302","4759.0");
_codactividades.Put("523805","4759.0");
_codactividades.Put("523501","4759.0");
_codactividades.Put("523702","4761.0");
_codactividades.Put("523703","4761.0");
_codactividades.Put("523701","4761.0");
_codactividades.Put("523902","4761.0");
_codactividades.Put("523303","4762.0");
_codactividades.Put("921902","4762.0");
_codactividades.Put("523917","4763.0");
_codactividades.Put("513901","4763.0");
_codactividades.Put("351103","4763.0");
_codactividades.Put("523910","4764.0");
_codactividades.Put("523207","4771.1");
_codactividades.Put("523202","4771.1");
_codactividades.Put("523205","4771.1");
_codactividades.Put("523203","4771.2");
_codactividades.Put("523102","4772.0");
_codactividades.Put("522003","4772.0");
_codactividades.Put("523919","4772.0");
_codactividades.Put("523101","4772.0");
// From here on, twenty-two digit codes map to 4773.0.
_codactividades.Put("523209","4773.0");
_codactividades.Put("523901","4773.0");
_codactividades.Put("523903","4773.0");
_codactividades.Put("523905","4773.0");
_codactividades.Put("523909","4773.0");
_codactividades.Put("523911","4773.0");
_codactividades.Put("523913","4773.0");
_codactividades.Put("523920","4773.0");
_codactividades.Put("523923","4773.0");
_codactividades.Put("523803","4773.0");
_codactividades.Put("523914","4773.0");
_codactividades.Put("523935","4773.0");
_codactividades.Put("523807","4773.0");
_codactividades.Put("523915","4773.0");
_codactividades.Put("523801","4773.0");
_codactividades.Put("523921","4773.0");
_codactividades.Put("523925","4773.0");
_codactividades.Put("523309","4773.0");
_codactividades.Put("402002","4773.0");
_codactividades.Put("523929","4773.0");
_codactividades.Put("523907","4773.0");
_codactividades.Put("524005","4773.0");
_codactividades.Put("523808","4774.0");
_codactividades.Put("523306","4774.0");
_codactividades.Put("524001","4774.0");
_codactividades.Put("503002","4774.0");
_codactividades.Put("524006","4774.0");
_codactividades.Put("524004","4774.0");
_codactividades.Put("523806","4774.0");
// These keys have five characters, with no leading zero. Lookups have to match the stored text
// exactly, so 11907 is found but 011907 is not.
_codactividades.Put("11907","4781.0");
_codactividades.Put("11904","4781.0");
_codactividades.Put("525902","4799.0");
_codactividades.Put("525903","4799.0");
_codactividades.Put("525201","4799.0");
_codactividades.Put("523930","4799.0");
_codactividades.Put("525101","4799.0");
_codactividades.Put("601001","4911.0");
_codactividades.Put("602102","4921.0");
_codactividades.Put("602101","4922.1");
_codactividades.Put("602202","4922.2");
_codactividades.Put("602203","4922.2");
_codactividades.Put("602201","4922.3");
_codactividades.Put("602304","4923.1");
_codactividades.Put("602001","4923.9");
_codactividades.Put("602301","4923.9");
_codactividades.Put("602002","4923.9");
_codactividades.Put("603001","4930.0");
_codactividades.Put("611001","5012.0");
_codactividades.Put("621002","5110.0");
_codactividades.Put("622001","5110.0");
_codactividades.Put("621001","5120.0");
_codactividades.Put("630201","5210.0");
_codactividades.Put("602302","5221.1");
_codactividades.Put("630301","5221.2");
_codactividades.Put("630302","5221.2");
_codactividades.Put("630303","5221.9");
_codactividades.Put("551005","5223.0");
_codactividades.Put("630001","5223.0");
_codactividades.Put("630101","5224.0");
_codactividades.Put("630901","5229.0");
_codactividades.Put("630903","5229.0");
_codactividades.Put("630904","5229.0");
_codactividades.Put("741407","5229.0");
_codactividades.Put("749907","5229.0");
_codactividades.Put("641101","5310.0");
_codactividades.Put("551002","5510.1");
_codactividades.Put("551004","5510.1");
_codactividades.Put("551001","5510.9");
_codactividades.Put("853103","5590.0");
_codactividades.Put("552002","5610.0");
_codactividades.Put("552007","5610.0");
_codactividades.Put("552004","5610.0");
_codactividades.Put("552005","5610.0");
_codactividades.Put("522011","5610.0");
_codactividades.Put("552003","5621.0");
_codactividades.Put("552001","5630.0");
_codactividades.Put("221101","5811.0");
_codactividades.Put("221201","5813.0");
_codactividades.Put("921101","5911.0");
_codactividades.Put("921201","5914.0");
_codactividades.Put("924906","5920.0");
_codactividades.Put("642004","6010.0");
_codactividades.Put("921303","6010.0");
_codactividades.Put("921301","6010.0");
_codactividades.Put("921501","6020.0");
_codactividades.Put("921302","6020.0");
_codactividades.Put("642005","6110.0");
_codactividades.Put("642002","6110.0");
_codactividades.Put("642007","6110.0");
_codactividades.Put("642008","6120.0");
_codactividades.Put("712301","6190.1");
_codactividades.Put("525905","6190.9");
_codactividades.Put("642003","6190.9");
_codactividades.Put("642001","6190.9");
_codactividades.Put("722003","6201.0");
_codactividades.Put("721001","6202.0");
_codactividades.Put("729001","6209.0");
_codactividades.Put("723001","6311.0");
_codactividades.Put("724001","6311.0");
_codactividades.Put("922001","6391.0");
_codactividades.Put("651101","6411.0");
_codactividades.Put("651905","6419.0");
_codactividades.Put("651906","6419.0");
_codactividades.Put("651901","6419.0");
_codactividades.Put("651903","6419.0");
_codactividades.Put("651904","6419.0");
_codactividades.Put("659906","6420.0");
_codactividades.Put("659905","6430.0");
_codactividades.Put("659902","6430.0");
_codactividades.Put("659903","6430.0");
_codactividades.Put("659101","6491.0");
_codactividades.Put("659901","6492.0");
_codactividades.Put("659202","6492.0");
_codactividades.Put("659201","6492.0");
_codactividades.Put("524002","6492.0");
_codactividades.Put("659907","6499.0");
_codactividades.Put("659904","6499.0");
_codactividades.Put("660101","6511.0");
_codactividades.Put("660303","6512.0");
_codactividades.Put("660202","6530.0");
_codactividades.Put("660201","6530.0");
_codactividades.Put("671101","6611.0");
_codactividades.Put("671901","6612.0");
_codactividades.Put("671201","6612.0");
_codactividades.Put("671202","6612.0");
_codactividades.Put("659203","6619.0");
_codactividades.Put("671902","6619.0");
_codactividades.Put("660301","6622.0");
_codactividades.Put("660302","6622.0");
_codactividades.Put("672001","6629.0");
_codactividades.Put("701003","6810.0");
_codactividades.Put("701002","6810.0");
_codactividades.Put("701004","6810.0");
_codactividades.Put("702002","6810.0");
_codactividades.Put("701001","6810.0");
_codactividades.Put("702001","6820.0");
_codactividades.Put("741101","6910.0");
_codactividades.Put("741203","6920.0");
_codactividades.Put("751401","7010.0");
_codactividades.Put("741402","7020.0");
_codactividades.Put("742102","7110.0");
_codactividades.Put("742108","7110.0");
_codactividades.Put("742112","7110.0");
_codactividades.Put("851911","7110.0");
_codactividades.Put("742105","7110.0");
_codactividades.Put("742201","7120.0");
_codactividades.Put("742202","7120.0");
_codactividades.Put("502008","7120.0");
_codactividades.Put("742107","7120.0");
_codactividades.Put("731001","7210.0");
_codactividades.Put("732001","7220.0");
_codactividades.Put("743005","7310.0");
_codactividades.Put("743001","7310.0");
_codactividades.Put("743004","7310.0");
_codactividades.Put("743006","7310.0");
_codactividades.Put("741302","7320.0");
_codactividades.Put("741301","7320.0");
_codactividades.Put("749904","7410.0");
_codactividades.Put("172103","7410.0");
_codactividades.Put("221901","7410.0");
_codactividades.Put("749401","7420.0");
_codactividades.Put("749402","7420.0");
_codactividades.Put("749911","7420.0");
_codactividades.Put("853202","7490.0");
_codactividades.Put("731003","7490.0");
_codactividades.Put("741401","7490.0");
_codactividades.Put("749906","7490.0");
_codactividades.Put("749917","7490.0");
_codactividades.Put("749102","7490.0");
_codactividades.Put("621003","7490.0");
_codactividades.Put("742110","7490.0");
_codactividades.Put("852001","7500.0");
_codactividades.Put("852002","7500.0");
_codactividades.Put("711101","7710.1");
_codactividades.Put("713002","7721.0");
_codactividades.Put("711105","7721.0");
_codactividades.Put("713053","7721.0");
_codactividades.Put("712904","7722.0");
_codactividades.Put("713013","7729.0");
_codactividades.Put("713001","7729.0");
_codactividades.Put("713012","7729.0");
// Fifteen digit codes share 7730.0.
_codactividades.Put("712302","7730.0");
_codactividades.Put("712901","7730.0");
_codactividades.Put("712902","7730.0");
_codactividades.Put("712905","7730.0");
_codactividades.Put("712906","7730.0");
_codactividades.Put("712907","7730.0");
_codactividades.Put("712909","7730.0");
_codactividades.Put("712910","7730.0");
_codactividades.Put("712911","7730.0");
_codactividades.Put("713003","7730.0");
_codactividades.Put("711102","7730.0");
_codactividades.Put("712101","7730.0");
_codactividades.Put("712201","7730.0");
_codactividades.Put("713004","7730.0");
_codactividades.Put("711103","7730.0");
_codactividades.Put("701005","7740.0");
_codactividades.Put("701006","7740.0");
_codactividades.Put("701007","7740.0");
_codactividades.Put("749101","7830.0");
_codactividades.Put("630401","7911.0");
_codactividades.Put("630403","7912.0");
_codactividades.Put("630405","7912.0");
_codactividades.Put("749201","8010.0");
_codactividades.Put("702003","8110.0");
_codactividades.Put("749302","8121.0");
_codactividades.Put("749301","8129.0");
_codactividades.Put("14001","8130.0");
_codactividades.Put("523206","8219.0");
_codactividades.Put("749901","8219.0");
_codactividades.Put("749902","8219.0");
_codactividades.Put("749903","8219.0");
_codactividades.Put("749905","8220.0");
_codactividades.Put("749914","8291.0");
_codactividades.Put("749918","8291.0");
_codactividades.Put("749501","8292.0");
_codactividades.Put("749908","8299.0");
_codactividades.Put("751103","8411.0");
_codactividades.Put("751202","8411.0");
_codactividades.Put("751102","8411.0");
_codactividades.Put("751101","8411.0");
_codactividades.Put("751105","8411.0");
_codactividades.Put("659908","8411.0");
_codactividades.Put("659909","8411.0");
_codactividades.Put("525303","8411.0");
_codactividades.Put("751301","8413.0");
_codactividades.Put("751302","8413.0");
_codactividades.Put("752101","8421.0");
_codactividades.Put("752201","8422.0");
_codactividades.Put("752301","8423.0");
_codactividades.Put("752302","8423.0");
_codactividades.Put("753001","8430.0");
_codactividades.Put("801002","8510.0");
_codactividades.Put("801001","8510.0");
_codactividades.Put("851913","8510.0");
_codactividades.Put("802101","8521.0");
_codactividades.Put("802102","8521.0");
_codactividades.Put("802202","8522.0");
_codactividades.Put("803003","8530.1");
_codactividades.Put("803002","8530.1");
_codactividades.Put("802201","8530.2");
_codactividades.Put("924104","8541.0");
_codactividades.Put("924103","8541.0");
_codactividades.Put("809005","8542.0");
_codactividades.Put("809007","8542.0");
_codactividades.Put("749204","8549.0");
_codactividades.Put("809006","8549.0");
_codactividades.Put("809004","8549.0");
_codactividades.Put("809001","8549.0");
_codactividades.Put("841214","8550.0");
_codactividades.Put("851214","8550.0");
_codactividades.Put("851101","8610.0");
_codactividades.Put("851909","8610.0");
_codactividades.Put("851202","8620.1");
_codactividades.Put("851203","8620.1");
_codactividades.Put("851204","8620.1");
_codactividades.Put("851206","8620.1");
_codactividades.Put("851208","8620.1");
_codactividades.Put("851209","8620.1");
_codactividades.Put("851210","8620.1");
_codactividades.Put("851906","8620.1");
_codactividades.Put("851212","8620.1");
_codactividades.Put("851213","8620.1");
_codactividades.Put("851917","8620.1");
_codactividades.Put("851201","8620.1");
_codactividades.Put("851207","8620.2");
_codactividades.Put("851908","8690.1");
_codactividades.Put("851915","8690.1");
_codactividades.Put("851218","8690.1");
_codactividades.Put("851901","8690.9");
_codactividades.Put("851902","8690.9");
_codactividades.Put("851907","8690.9");
_codactividades.Put("851910","8690.9");
_codactividades.Put("851914","8690.9");
_codactividades.Put("851905","8690.9");
_codactividades.Put("851912","8690.9");
_codactividades.Put("851916","8690.9");
_codactividades.Put("851217","8690.9");
_codactividades.Put("851215","8690.9");
_codactividades.Put("851216","8690.9");
_codactividades.Put("919905","8720.0");
_codactividades.Put("853102","8790.0");
_codactividades.Put("853104","8790.0");
_codactividades.Put("853101","8810.0");
_codactividades.Put("853203","8890.0");
_codactividades.Put("853201","8890.0");
_codactividades.Put("923202","9000.0");
_codactividades.Put("921403","9000.0");
_codactividades.Put("921401","9000.0");
_codactividades.Put("921402","9000.0");
_codactividades.Put("741408","9000.0");
_codactividades.Put("924908","9000.0");
_codactividades.Put("923101","9101.0");
_codactividades.Put("923201","9102.0");
_codactividades.Put("923301","9103.0");
_codactividades.Put("924902","9200.0");
_codactividades.Put("924910","9200.0");
_codactividades.Put("525301","9200.0");
_codactividades.Put("924907","9200.0");
_codactividades.Put("924101","9311.0");
_codactividades.Put("924102","9311.0");
_codactividades.Put("924105","9311.0");
_codactividades.Put("924107","9311.0");
_codactividades.Put("924903","9319.0");
_codactividades.Put("924106","9319.0");
_codactividades.Put("921903","9329.0");
_codactividades.Put("921904","9329.0");
_codactividades.Put("924901","9329.0");
_codactividades.Put("924904","9329.0");
_codactividades.Put("924905","9329.0");
_codactividades.Put("924909","9329.0");
_codactividades.Put("930907","9329.0");
_codactividades.Put("911102","9411.0");
_codactividades.Put("911101","9411.0");
_codactividades.Put("911201","9412.0");
_codactividades.Put("912002","9420.0");
_codactividades.Put("912001","9420.0");
_codactividades.Put("919101","9491.0");
_codactividades.Put("919201","9492.0");
_codactividades.Put("853301","9499.0");
_codactividades.Put("919903","9499.0");
_codactividades.Put("919901","9499.0");
_codactividades.Put("919902","9499.0");
_codactividades.Put("751201","9499.0");
_codactividades.Put("725001","9511.0");
_codactividades.Put("725002","9511.0");
_codactividades.Put("526011","9512.0");
_codactividades.Put("523927","9521.0");
_codactividades.Put("526006","9522.0");
_codactividades.Put("526001","9523.0");
_codactividades.Put("361002","9524.0");
_codactividades.Put("526002","9524.0");
_codactividades.Put("523904","9529.0");
_codactividades.Put("526003","9529.0");
_codactividades.Put("930101","9601.0");
_codactividades.Put("930103","9601.0");
_codactividades.Put("526008","9601.0");
_codactividades.Put("930202","9602.0");
_codactividades.Put("930302","9603.0");
_codactividades.Put("930301","9603.0");
_codactividades.Put("930303","9603.0");
_codactividades.Put("930915","9609.0");
_codactividades.Put("930901","9609.0");
_codactividades.Put("930903","9609.0");
_codactividades.Put("930904","9609.0");
_codactividades.Put("930905","9609.0");
_codactividades.Put("930906","9609.0");
_codactividades.Put("950001","9700.0");
// 990002 and 990001 both give 9900.0. In the reverse map, 9900.0 gives 990001.
_codactividades.Put("990002","9900.0");
_codactividades.Put("990001","9900.0");
		
		// This is called last so that the reverse map is rebuilt in the same call. Within this
		// class, this is the only call to _load2.
		_load2(_ba);
		return "";
	}
	/**
	 * Sets every static field to its starting value and creates the SQL holders, the maps and the
	 * helper objects. It has to run before any other method here. Running it again replaces the
	 * SQL holders with new, uninitialized ones and clears the open flags, so each open method
	 * initializes a fresh holder on its next call.
	 */
	public static String  _process_globals() throws Exception{
		// These are bare names. The open methods place them in the folder returned by _getsafedir.
		_nombrebd_datos = "maindb.db";
		_factbd_datos = "factdb.db";
		_factbd_config = "config.db";
		_sigbd_config = "signature.db";
		// Clearing the cache makes the next _getsafedir call look up the default folder again.
		_safedir = "";
		_codclientelink = "";
		// The version is the text 1060, converted from an integer.
		_version = BA.NumberToString(1060);
		// The zip and the database inside it are named separately. _bd_cabys copies the zip only
		// while the database file is absent.
		_cabysversion = "cabysfull4.4v1.zip";
		_cabisbd = "cabysfull4.4.db";
		// Both start at the same value.
		_tc_dolar = 516.0;
		_tcc_dolar = 516.0;
		_moneda = "CRC";
		_numcaja = "";
		_simplificado = false;
		_istelefono = false;
		_facturanegativo = false;
		_puedeprof = 0;
		_username = "";
		_faturalineaxlinea = false;
		_firmacredito = false;
		_adminmode = false;
		_facturacionbigmode = false;
		// In this block, only _activarpin and _activarlector start true.
		_activarpin = true;
		_modorestaurante = false;
		_ivabono = false;
		_agregar10per = false;
		_modozonas = false;
		_activarlector = true;
		_activarpreciomanual = false;
		// These are fresh, uninitialized holders. The open flags cleared below are what tell the
		// open methods to initialize them, so holders and flags are reset together.
		_sqldata = new SQL();
		_sqldata_fact = new SQL();
		_sqldata_cabys = new SQL();
		_sqldata_sig = new SQL();
		_db_datos_open = false;
		_db_fact_open = false;
		_db_cabys_open = false;
		_db_sig_open = false;
		_controlmanual = false;
		_xui = new B4XViewWrapper.XUI();
		// The account fields start with fixed non-empty values, so empty-string checks will not
		// treat them as unset.
		_cedula = "3101000000";
		_nombre = "Cliente";
		_nombrecomercial = "Comercio Ejemplo";
		_telefono = "80000000";
		_email = "cliente@correo.example";
		_direccion = "Ciudad Ejemplo";
		_suspendido = false;
		_activo = false;
		// _key starts as the string 0, not as an empty string.
		_key = "0";
		_activado = false;
		_monto = "";
		_id_electronica = "";
		_logo = "";
		_fechapago = "";
        _agruparcomanda = "" ;
        _mailserverpop = "";
        _mailcustompop = "" ;
        _mailclavepop = "" ;
        // Ports are stored as text. The plain set gets 995 and the _envios set gets 465, and each
        // set has its SSL flag set true.
        _mailportpop = "995";
        _is_ssl = true;
        _mailserverpop_envios = "";
        _mailcustompop_envios = "" ;
        _mailclavepop_envios = "" ;
        _mailportpop_envios = "465";
        _is_ssl_envios = true;
        _impresion_sinpe ="" ;
        _impresion_direccion = "";
        _impresion_telefono = "";
        _impresion_logo = false ;
        _limcod1 = "";
        _limcod2 = "";
        _limx1 = "";
        _limx2 = "";
        _activarbalanza = "";
        _tipobalanza = "";

        // The storage helper is only constructed here.
        _storage = new externalstorage();
        // This map is created without Initialize, unlike the two code maps, which _loadactividades
        // and _load2 initialize before putting entries.
        _datosvisor = new Map();

        _impuestobono = false;
        _apartadosdias = 0;
        // The two ints start at 9 and 2.
        _sucursalfe = 9;
        _puntoventafe = 2;
        _modoreemplazo = false;
        // A new plain Object is assigned so the field is non-null from the start.
        _modoreemplazoobj = new Object() ;
        _modoreemplazofactura = "";
        _modoreemplazoclave = "";

        _limitefact = 0;
        _extrafeed = 0;
        // Both maps are created but left uninitialized here. They must not be read before
        // _loadactividades, directly or through _bd_fact_datos, has initialized and filled them.
        _codactividades = new Map();
        _codactividadesr = new Map();

		return "";
	}

}
