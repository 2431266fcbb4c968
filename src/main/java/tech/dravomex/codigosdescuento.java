/*
 * Supplies a fixed set of discount codes as static methods, each returning a new _codigo_descuento
 * with a two-character code in Tipo and a description in Nombre. Codes 01 through 09 have exactly
 * one method each. Codes 06, 07, 08 and 09 share the same description, so only Tipo tells them
 * apart, and no state is kept between calls.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;

public class codigosdescuento {
	 /**
	  * Module-level instance; the static factory methods do not use it.
	  */
	 private static codigosdescuento mostCurrent = new codigosdescuento();
/**
 * Code modules have no object instance, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Record for one discount code; both strings stay null until Initialize runs.
     */
    public static class _codigo_descuento{
public boolean IsInitialized;
public String Tipo;
public String Nombre;
/**
 * Marks the record initialized and resets Tipo and Nombre to empty strings.
 */
public void Initialize() {
IsInitialized = true;
Tipo = "";
Nombre = "";
}
@Override
		public String toString() {
			// Field dump of the record, useful for logging.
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
public tech.dravomex.codigoreferencia _codigoreferencia = null;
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
 * A new object is returned on every call, so callers may change it without affecting other
 * results.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _bono(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "03";
_codigo.Nombre = "Descuento por Bonificación";
return _codigo;
}
/**
 * Shares its Nombre with codes 06, 08 and 09; compare Tipo, not Nombre, to identify the code.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _comercial(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "07";
_codigo.Nombre = "Descuento promocional";
return _codigo;
}
/**
 * Same description as 06, 07 and 09; only Tipo "08" distinguishes it.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _frecuencia(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "08";
_codigo.Nombre = "Descuento promocional";
return _codigo;
}
/**
 * Nothing to initialize at process level.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Code "06" carries the description shared by 06 through 09.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _promocional(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "06";
_codigo.Nombre = "Descuento promocional";
return _codigo;
}
/**
 * Tipo stays a string so the leading zero of "01" is kept.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _regalia(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "01";
_codigo.Nombre = "Descuento por Regalía";
return _codigo;
}
/**
 * Differs from "01" only in Tipo and in its description.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _regalia_iva_cobrada(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "02";
_codigo.Nombre = "Descuento por Regalía IVA Cobrado al Cliente";
return _codigo;
}
/**
 * Same description as 06, 07 and 08; only Tipo "09" identifies it.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _sostenido(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "09";
_codigo.Nombre = "Descuento promocional";
return _codigo;
}
/**
 * Returns code "05" with its own distinct description.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _temporada(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "05";
_codigo.Nombre = "Descuento por Temporada";
return _codigo;
}
/**
 * Code "04"; like the others it is fully initialized before being returned.
 */
public static tech.dravomex.codigosdescuento._codigo_descuento  _volumen(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.codigosdescuento._codigo_descuento _codigo = null;
_codigo = new tech.dravomex.codigosdescuento._codigo_descuento();
_codigo.Initialize();
_codigo.Tipo = "04";
_codigo.Nombre = "Descuento por volumen";
return _codigo;
}
}
