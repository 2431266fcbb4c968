/*
 * Holds six static message texts for values that are invalid, too long, non-numeric, missing or
 * not a valid mail, and for totals that do not match. They stay empty strings until
 * _process_globals assigns them, which main.initializeProcessGlobals does once per application, so
 * reading them earlier gives "". The instance fields that refer to the app's other modules all
 * start null.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Code module with the error messages that exceptionhandler writes into its report.
 */
public class errorhandler {
private static errorhandler mostCurrent = new errorhandler();
public static Object getObject() {
    // A code module is used only through its static members, so asking for its instance object
    // always fails.
    throw new RuntimeException("Code module does not support this method.");
}
    public Common __c = null;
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
public static String _e_valueisinvalid = "";
public static String _e_valueoverflow = "";
public static String _e_nonnumber = "";
public static String _e_valueisempty = "";
public static String _e_nonmail = "";
public static String _e_invalidcheck = "";
/**
 * Running it again only reassigns the same texts, and its empty return value carries nothing.
 */
public static String  _process_globals() throws Exception{
_e_valueisinvalid = "El valor no es valido";
_e_valueoverflow = "El valor excede la longitud permitida";
_e_nonnumber = "El valor no es numerico";
_e_valueisempty = "El valor es requerido";
_e_nonmail = "El correo electronico no es valido";
_e_invalidcheck = "Los totales no coinciden";
return "";
}
}
