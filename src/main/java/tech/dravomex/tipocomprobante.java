/*
 * Builds document-type records, each a _tipo_comprobante whose Tipo holds a two-digit string code
 * and whose Nombre may hold an upper-case label. Each static factory makes a new object and calls
 * Initialize, which sets IsInitialized and empties both strings. It then assigns the code and, for
 * some types, the label. Factories that set only Tipo therefore return an empty Nombre rather than
 * null. No state is shared between calls, and the fourteen codes are all distinct, so Tipo alone
 * identifies a type.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class tipocomprobante {
private static tipocomprobante mostCurrent = new tipocomprobante();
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
 * Always throws a RuntimeException, so callers use the static factories directly instead of
 * fetching a module instance.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static class _tipo_comprobante {
public boolean IsInitialized;
public String Nombre;
public String Tipo;
/**
 * Empties both strings, so the factories that assign only Tipo still return a non-null Nombre.
 */
public void Initialize() {
IsInitialized = true;
Tipo = "";
Nombre = "";
}
/**
 * Formatting is delegated to the library helper BA.TypeToString rather than built by hand in this
 * class.
 */
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Returns Tipo "75" with Nombre left empty. The next two factories continue the run with "76" and
 * "77", and neither of them sets a label.
 */
public static _tipo_comprobante  _client_acept_comprobante_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "75";
return _new_comprobante;
}
public static _tipo_comprobante  _client_acept_parcial_comprobante_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "76";
return _new_comprobante;
}
public static _tipo_comprobante  _client_rechazo_comprobante_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "77";
return _new_comprobante;
}
/**
 * The confirm group uses "05", "06" and "07" in the same name order (acept, acept_parcial,
 * rechazo) as the 75–77 group above, again with no Nombre.
 */
public static _tipo_comprobante  _confirm_acept_comprobante_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "05";
return _new_comprobante;
}
public static _tipo_comprobante  _confirm_acept_parcial_comprobante_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "06";
return _new_comprobante;
}
public static _tipo_comprobante  _confirm_rechazo_comprobante_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "07";
return _new_comprobante;
}
/**
 * Code "01". Every factory that sets a label uses the method name in upper case with spaces for
 * underscores, for example "FACTURA ELECTRONICA" here.
 */
public static _tipo_comprobante  _factura_electronica(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "01";
_new_comprobante.Nombre = "FACTURA ELECTRONICA";
return _new_comprobante;
}
public static _tipo_comprobante  _factura_electronica_compra(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "08";
_new_comprobante.Nombre = "FACTURA ELECTRONICA COMPRA";
return _new_comprobante;
}
public static _tipo_comprobante  _factura_electronica_exportacion(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "09";
_new_comprobante.Nombre = "FACTURA ELECTRONICA EXPORTACION";
return _new_comprobante;
}
/**
 * The two response factories use high codes, "98" here and "97" in the next one. Like the 05–07
 * and 75–77 groups, they carry no Nombre, so a caller displaying the label gets an empty string.
 */
public static _tipo_comprobante  _mensaje_respuesta_hacienda_aceptado(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "98";
return _new_comprobante;
}
public static _tipo_comprobante  _mensaje_respuesta_hacienda_rechazado(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "97";
return _new_comprobante;
}
public static _tipo_comprobante  _nota_credito_electronica(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "03";
_new_comprobante.Nombre = "NOTA CREDITO ELECTRONICA";
return _new_comprobante;
}
public static _tipo_comprobante  _nota_debito_electronica(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "02";
_new_comprobante.Nombre = "NOTA DEBITO ELECTRONICA";
return _new_comprobante;
}
/**
 * Placed between factories because members are ordered by name. It sets up no process-wide
 * variables and only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Code "04" completes the unbroken 01–09 series, formed together with the unlabelled 05–07 confirm
 * factories and the labelled 08–09 invoices.
 */
public static _tipo_comprobante  _tiquete_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_comprobante _new_comprobante = new _tipo_comprobante();
_new_comprobante.Initialize();
_new_comprobante.Tipo = "04";
_new_comprobante.Nombre = "TIQUETE ELECTRONICO";
return _new_comprobante;
}
}
