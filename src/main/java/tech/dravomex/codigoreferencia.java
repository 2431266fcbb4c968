/*
 * Provides a fixed catalogue of reference codes, each exposed as a static method that builds a
 * fresh _codigo_referencia with a two-character code in Tipo and a description in Nombre. Callers
 * choose the case by calling the matching method and then read Tipo and Nombre. No state is
 * shared, since every call returns a new object.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;

public class codigoreferencia {
	 /**
	  * Single instance held for the module; the catalogue methods are static and do not use it.
	  */
	 private static codigoreferencia mostCurrent = new codigoreferencia();
/**
 * A code module has no object instance to hand out, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Plain record for one reference code; Initialize must run before the fields are read, and
     * every factory method below calls it.
     */
    public static class _codigo_referencia{
public boolean IsInitialized;
public String Tipo;
public String Nombre;
/**
 * Sets IsInitialized and resets both strings to empty. A record created with new but never
 * initialized reports false and has null strings.
 */
public void Initialize() {
IsInitialized = true;
Tipo = "";
Nombre = "";
}
@Override
		public String toString() {
			// Renders the record's fields as text, useful for logging.
			return BA.TypeToString(this, false);
		}}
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
/**
 * Tipo is kept as text rather than a number, so the leading zero of "01" survives.
 */
public static tech.dravomex.codigoreferencia._codigo_referencia  _anula_documento(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigoreferencia._codigo_referencia _codigo = null;
_codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
_codigo.Initialize();
_codigo.Tipo = "01";
_codigo.Nombre = "ANULA DOCUMENTO";
return _codigo;
}
/**
 * Each method builds its own object, so changing Tipo on one result never affects the result of
 * another call.
 */
public static tech.dravomex.codigoreferencia._codigo_referencia  _corrige_monto(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigoreferencia._codigo_referencia _codigo = null;
_codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
_codigo.Initialize();
_codigo.Tipo = "02";
_codigo.Nombre = "CORRIGE MONTO";
return _codigo;
}
public static tech.dravomex.codigoreferencia._codigo_referencia  _nota_credito_financiera(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigoreferencia._codigo_referencia _codigo = null;
_codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
_codigo.Initialize();
_codigo.Tipo = "09";
_codigo.Nombre = "Nota de credito financiera";
return _codigo;
}
public static tech.dravomex.codigoreferencia._codigo_referencia  _nota_debito_financiera(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigoreferencia._codigo_referencia _codigo = null;
_codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
_codigo.Initialize();
_codigo.Tipo = "10";
_codigo.Nombre = "Nota de debito financiera";
return _codigo;
}
public static tech.dravomex.codigoreferencia._codigo_referencia  _otros(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigoreferencia._codigo_referencia _codigo = null;
_codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
_codigo.Initialize();
// "99" is the catch-all code for cases outside the listed ones.
_codigo.Tipo = "99";
_codigo.Nombre = "OTROS";
return _codigo;
}
/**
 * The module keeps no process-level state, so there is nothing to set up.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The codes offered are not contiguous: only 01, 02, 04, 05, 09, 10 and 99 exist here.
 */
public static tech.dravomex.codigoreferencia._codigo_referencia  _referencia_otro_documento(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigoreferencia._codigo_referencia _codigo = null;
_codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
_codigo.Initialize();
_codigo.Tipo = "04";
_codigo.Nombre = "REFERENCIA OT-RO DOCUMENTO";
return _codigo;
}
/**
 * Like every factory here, it returns a fully initialized record, so IsInitialized is true on the
 * result.
 */
public static tech.dravomex.codigoreferencia._codigo_referencia  _sustituye_provisional_por_contingencia(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigoreferencia._codigo_referencia _codigo = null;
_codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
_codigo.Initialize();
_codigo.Tipo = "05";
_codigo.Nombre = "SUSTITUYE PROVISIONAL POR CONTINGENCIA";
return _codigo;
}
}
