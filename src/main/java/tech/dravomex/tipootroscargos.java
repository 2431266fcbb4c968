/*
 * Eight static factories each return a fresh _tipo_otroscargos record that pairs a two-character
 * code in Tipo with an upper-case label in Nombre. The codes run from "01" to "07", plus "99" from
 * _otros_cargos. Every factory builds its record the same way: it constructs it, calls Initialize
 * so the record is marked initialized with both strings empty, then fills both fields and returns
 * it. Several labels contain accented capitals, so the source file's encoding must be kept for
 * those literals to reach callers unchanged.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class tipootroscargos {
private static tipootroscargos mostCurrent = new tipootroscargos();
public static Object getObject() {
    // Always throws, so the module is reached only through its static functions and never as an
    // object.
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
public tipolinea _tipolinea = null;
public tipomensaje _tipomensaje = null;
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
 * The factories are ordered by name rather than by code; for example, this one returns "04" while
 * _contribucion_parafiscal just below returns "01".
 */
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _cobro_tercero(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
// Initialize runs first because it blanks Tipo and Nombre, which would erase values assigned
// before it.
_to.Initialize();
_to.Tipo = "04";
_to.Nombre = "COBRO DE UN TERCERO";
return _to;
}
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _contribucion_parafiscal(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
_to.Initialize();
_to.Tipo = "01";
// The label contains the non-ASCII "Ó", so any code that matches Nombre must use exactly the same
// characters.
_to.Nombre = "CONTRIBUCIÓN PARAFISCAL";
return _to;
}
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _costos_exportacion(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
_to.Initialize();
_to.Tipo = "05";
_to.Nombre = "COSTOS DE EXPORTACIÓN";
return _to;
}
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _impuesto_servicio(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
_to.Initialize();
_to.Tipo = "06";
_to.Nombre = "IMPUESTO DE SERVICIO";
return _to;
}
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _otros_cargos(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
_to.Initialize();
// "99" stands outside the "01" to "07" run used by the other seven factories.
_to.Tipo = "99";
_to.Nombre = "OTROS CARGOS";
return _to;
}
/**
 * There are no process-wide variables to set, so this only returns the empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _timbre_colegios_profesionales(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
_to.Initialize();
_to.Tipo = "07";
_to.Nombre = "TIMBRE DE COLEGIOS PROFESIONALES";
return _to;
}
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _timbre_cruz_roja(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
_to.Initialize();
_to.Tipo = "02";
_to.Nombre = "TIMBRE DE LA CRUZ ROJA";
return _to;
}
public static tech.dravomex.tipootroscargos._tipo_otroscargos  _timbre_cuerpo_bomberos(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipootroscargos._tipo_otroscargos _to = null;
_to = new tech.dravomex.tipootroscargos._tipo_otroscargos();
_to.Initialize();
_to.Tipo = "03";
_to.Nombre = "TIMBRE DE BENEMÉRITO CUERPO DE BOMBEROS DE COSTA RICA";
return _to;
}
/**
 * Record type for all eight factories; until Initialize runs, IsInitialized is false and Tipo and
 * Nombre are null.
 */
public static class _tipo_otroscargos{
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
			// Delegates to BA.TypeToString for a readable dump of the record's fields.
			return BA.TypeToString(this, false);
		}}
}
