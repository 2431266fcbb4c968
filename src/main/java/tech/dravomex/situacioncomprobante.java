/*
 * Provides three static factories that each build a fresh _situacion_comprobante, initialize it
 * and set its Tipo to a fixed one-character code: _normal gives "1", _contingencia "2" and
 * _sin_internet "3". Each call returns a new object, so changing one result's Tipo never affects
 * another.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class situacioncomprobante {
	private static situacioncomprobante mostCurrent = new situacioncomprobante();
	public static Object getObject() {
		// Always throws a RuntimeException, so no instance can be obtained through this method.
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
 * Plain record carrying a single string code, with IsInitialized telling an object that went
 * through Initialize apart from a freshly constructed one.
 */
public static class _situacion_comprobante{
public boolean IsInitialized;
public String Tipo;
/**
 * Leaves Tipo as an empty string rather than null, so an initialized record always has a non-null
 * code.
 */
public void Initialize() {
IsInitialized = true;
Tipo = "";
}
@Override
 public String toString() {
			 // Delegates to BA.TypeToString to build the text form of the record's fields.
			 return BA.TypeToString(this, false);
		 }}
public static String  _process_globals() throws Exception{
// There are no process globals to set up, so this only returns an empty string.
return "";
}
public static situacioncomprobante._situacion_comprobante  _contingencia(BA _ba) throws Exception{
situacioncomprobante._situacion_comprobante _situacion = null;
_situacion = new tech.dravomex.situacioncomprobante._situacion_comprobante();
// Must come before the Tipo assignment, because Initialize resets Tipo to "" and would overwrite
// the code if called afterwards.
_situacion.Initialize();
_situacion.Tipo = "2";
return _situacion;
}
public static situacioncomprobante._situacion_comprobante  _normal(BA _ba) throws Exception{
situacioncomprobante._situacion_comprobante _situacion = null;
_situacion = new tech.dravomex.situacioncomprobante._situacion_comprobante();
_situacion.Initialize();
_situacion.Tipo = "1";
return _situacion;
}
public static situacioncomprobante._situacion_comprobante  _sin_internet(BA _ba) throws Exception{
situacioncomprobante._situacion_comprobante _situacion = null;
_situacion = new tech.dravomex.situacioncomprobante._situacion_comprobante();
_situacion.Initialize();
_situacion.Tipo = "3";
return _situacion;
}
}
