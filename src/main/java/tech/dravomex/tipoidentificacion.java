/*
 * Supplies identification types as static factories, each returning a new _tipo_identificacion
 * that holds a two-digit Tipo code and a character count. The six factories cover codes 01 to 06
 * with counts of 9, 10, 11, 10, 20 and 20. Codes 02 and 04 share a count of 10, and 05 and 06
 * share 20, so the count alone does not identify a type; the code does. None of the factories
 * reads its BA argument or any shared state, and since each call builds a fresh object, a caller
 * may change its copy freely.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;

public class tipoidentificacion {
private static tipoidentificacion mostCurrent = new tipoidentificacion();
/**
 * Always throws, because this module is reached only through its static methods.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * References to the program's other modules; the code here never reads them, and each stays null.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
/**
 * Record pairing a type code with its character count. On a bare new instance, Tipo is null and
 * the count is 0 until Initialize runs.
 */
public static class _tipo_identificacion{
public boolean IsInitialized;
public String Tipo;
public int CantidadCaracteres;
/**
 * Resets both fields, so each factory sets Tipo and CantidadCaracteres only after calling it;
 * reversing that order would leave "" and 0.
 */
public void Initialize() {
IsInitialized = true;
Tipo = "";
CantidadCaracteres = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Code "01" with a count of 9.
 */
public static tech.dravomex.tipoidentificacion._tipo_identificacion  _cedula_fisica(BA _ba) throws Exception{
tech.dravomex.tipoidentificacion._tipo_identificacion _corte = null;
_corte = new tech.dravomex.tipoidentificacion._tipo_identificacion();
_corte.Initialize();
_corte.Tipo /*String*/  = "01";
_corte.CantidadCaracteres /*int*/  = (int) (9);
return _corte;
}
/**
 * Code "02" with a count of 10, the same count as code "04" from _nite.
 */
public static tech.dravomex.tipoidentificacion._tipo_identificacion  _cedula_juridica(BA _ba) throws Exception{
tech.dravomex.tipoidentificacion._tipo_identificacion _corte = null;
_corte = new tech.dravomex.tipoidentificacion._tipo_identificacion();
_corte.Initialize();
_corte.Tipo /*String*/  = "02";
_corte.CantidadCaracteres /*int*/  = (int) (10);
return _corte;
}
/**
 * Code "03" with a count of 11, the only type here with that count.
 */
public static tech.dravomex.tipoidentificacion._tipo_identificacion  _dimex(BA _ba) throws Exception{
tech.dravomex.tipoidentificacion._tipo_identificacion _corte = null;
_corte = new tech.dravomex.tipoidentificacion._tipo_identificacion();
_corte.Initialize();
_corte.Tipo /*String*/  = "03";
_corte.CantidadCaracteres /*int*/  = (int) (11);
return _corte;
}
/**
 * Code "05" with a count of 20. The factories are not ordered by code: this one comes before
 * _nite, which returns "04".
 */
public static tech.dravomex.tipoidentificacion._tipo_identificacion  _extranjero(BA _ba) throws Exception{
tech.dravomex.tipoidentificacion._tipo_identificacion _corte = null;
_corte = new tech.dravomex.tipoidentificacion._tipo_identificacion();
_corte.Initialize();
_corte.Tipo /*String*/  = "05";
_corte.CantidadCaracteres /*int*/  = (int) (20);
return _corte;
}
public static tech.dravomex.tipoidentificacion._tipo_identificacion  _nite(BA _ba) throws Exception{
tech.dravomex.tipoidentificacion._tipo_identificacion _corte = null;
_corte = new tech.dravomex.tipoidentificacion._tipo_identificacion();
_corte.Initialize();
_corte.Tipo /*String*/  = "04";
_corte.CantidadCaracteres /*int*/  = (int) (10);
return _corte;
}
/**
 * Code "06" with a count of 20, matching the count for "05".
 */
public static tech.dravomex.tipoidentificacion._tipo_identificacion  _nocontribuyente(BA _ba) throws Exception{
tech.dravomex.tipoidentificacion._tipo_identificacion _corte = null;
_corte = new tech.dravomex.tipoidentificacion._tipo_identificacion();
_corte.Initialize();
_corte.Tipo /*String*/  = "06";
_corte.CantidadCaracteres /*int*/  = (int) (20);
return _corte;
}
}
