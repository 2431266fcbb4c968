/*
 * Builds code-type records, each pairing a two-digit string code in Tipo with an upper-case label
 * in Nombre. Every static factory creates a new _tipo_codigo, runs Initialize, then fills both
 * fields. Each call therefore returns an independent object that callers may change without
 * affecting other calls. The five factories use distinct codes, so callers can compare or look up
 * by Tipo, and the class keeps no state between calls.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class tipocodigo {
private static tipocodigo mostCurrent = new tipocodigo();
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
 * Always throws, so this module is reached only through its static members and never as an object
 * instance.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Plain record with public fields. A value made with new but never passed through Initialize has
 * null Tipo and Nombre and IsInitialized false.
 */
public static class _tipo_codigo {
public boolean IsInitialized;
public String Nombre;
public String Tipo;
public void Initialize() {
IsInitialized = true;
Tipo = "";
Nombre = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Codes are held as strings so the leading zero survives: this returns "03", where an int field
 * would hold 3.
 */
public static _tipo_codigo  _codigo_asignado_industria(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_codigo _new_codigo = new _tipo_codigo();
_new_codigo.Initialize();
_new_codigo.Tipo = "03";
_new_codigo.Nombre = "CODIGO ASIGNADO INDUSTRIA";
return _new_codigo;
}
public static _tipo_codigo  _codigo_comprador(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_codigo _new_codigo = new _tipo_codigo();
_new_codigo.Initialize();
_new_codigo.Tipo = "02";
_new_codigo.Nombre = "CODIGO COMPRADOR";
return _new_codigo;
}
public static _tipo_codigo  _codigo_interno(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_codigo _new_codigo = new _tipo_codigo();
_new_codigo.Initialize();
_new_codigo.Tipo = "04";
_new_codigo.Nombre = "CODIGO INTERNO";
return _new_codigo;
}
public static _tipo_codigo  _codigo_vendedor(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_codigo _new_codigo = new _tipo_codigo();
_new_codigo.Initialize();
_new_codigo.Tipo = "01";
_new_codigo.Nombre = "CODIGO VENDEDOR";
return _new_codigo;
}
/**
 * Catch-all entry with code "99". It sits outside the unbroken 01–04 run used by the other four
 * factories.
 */
public static _tipo_codigo  _otros(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_codigo _new_codigo = new _tipo_codigo();
_new_codigo.Initialize();
_new_codigo.Tipo = "99";
_new_codigo.Nombre = "OTROS";
return _new_codigo;
}
/**
 * Sets up no process-wide variables and only returns an empty string. The factories do not depend
 * on it being called first.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
