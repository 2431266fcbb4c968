/*
 * Supplies exemption-type values through static factories that each build a new _tipo_exoneracion,
 * initialize it and set its Tipo to a fixed two-digit code. Each call returns an independent
 * object, so a caller may change it without affecting anyone else. The ten factories cover codes
 * 01 to 08, 11 and 99. None of them reads its BA argument or any shared state, so they can be
 * called in any order. The module keeps no data of its own: process_globals returns an empty
 * string and every module-reference field starts as null.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;

public class tipoexoneracion {
private static tipoexoneracion mostCurrent = new tipoexoneracion();
/**
 * Always throws, because this module is reached only through its static methods and gives callers
 * no object to hold.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * References to the program's other modules; no code in this module reads them, and each stays
 * null here.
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
public tech.dravomex.tipoidentificacion _tipoidentificacion = null;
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
 * Returns Tipo "01". Initialize must run before Tipo is assigned, because Initialize resets Tipo
 * to an empty string; with the two lines swapped the factory would return an empty code. Every
 * factory below keeps the same order.
 */
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _compras_autorizadas(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "01";
return _corte;
}
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _dg_hacienda(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "04";
return _corte;
}
/**
 * Returns "11", which falls outside the 01 to 08 run of the other named factories, so a caller
 * that checks codes by numeric range rather than by exact string would miss it.
 */
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _dg_hacienda_local_concreta(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "11";
return _corte;
}
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _ley_especial(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "03";
return _corte;
}
/**
 * Returns "99", the highest code in this module.
 */
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _otros(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "99";
return _corte;
}
public static String  _process_globals() throws Exception{
return "";
}
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _transitorioix(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "06";
return _corte;
}
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _transitoriov(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "05";
return _corte;
}
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _transitorioxvii(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "07";
return _corte;
}
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _ventas_exentas_diplomaticos(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "02";
return _corte;
}
/**
 * Returns "08". As with every factory here, two calls yield distinct objects, so == between them
 * is false; equality has to be checked on the Tipo strings.
 */
public static tech.dravomex.tipoexoneracion._tipo_exoneracion  _zonafranca(BA _ba) throws Exception{
tech.dravomex.tipoexoneracion._tipo_exoneracion _corte = null;
_corte = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_corte.Initialize();
_corte.Tipo /*String*/  = "08";
return _corte;
}
/**
 * Record holding one exemption code. On a bare new instance IsInitialized is false and Tipo is
 * null until Initialize runs; each factory above calls it before setting the code.
 */
public static class _tipo_exoneracion{
public boolean IsInitialized;
public String Tipo;
public void Initialize() {
IsInitialized = true;
Tipo = "";
}
/**
 * Builds its text with BA.TypeToString from the record's fields, so a logged value shows its Tipo
 * code.
 */
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
