/*
 * Static factory functions that each return a new _tipo_impuesto record carrying one fixed
 * two-character code in Tipo. Every factory builds the record the same way: it constructs the
 * record, calls Initialize so that IsInitialized is true and Tipo starts empty, then overwrites
 * Tipo and returns the record. Each call returns a fresh object, so a caller may change the
 * returned record without affecting later calls or other callers. Every factory takes a BA
 * argument but none of them reads it, so any BA, including null, gives the same result.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class tipoimpuesto {
/**
 * Static single instance of the module, created when the class loads; the instance fields declared
 * below belong to this one object.
 */
private static tipoimpuesto mostCurrent = new tipoimpuesto();
public static Object getObject() {
    // Always throws, so this module can never be passed around as an object value; callers only
    // reach its static functions.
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
 * Codes are kept as text rather than numbers, so the leading zero in values such as "04" survives
 * when the code is compared or written out.
 */
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _impuesto_bedidas_alcoholicas(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
// Initialize must run before Tipo is assigned, because it resets Tipo to the empty string and
// would wipe out any value set before it.
_i.Initialize();
_i.Tipo = "04";
return _i;
}
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _impuesto_bedidas_no_alcoholicas(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_i.Initialize();
_i.Tipo = "05";
return _i;
}
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _impuesto_combustibles(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_i.Initialize();
_i.Tipo = "03";
return _i;
}
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _impuesto_general_ventas(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _im = null;
_im = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_im.Initialize();
_im.Tipo = "01";
return _im;
}
/**
 * There are no process-wide variables to set up, so this only returns the empty string that subs
 * without a result give back.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _impuesto_tabaco(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_i.Initialize();
_i.Tipo = "06";
return _i;
}
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _impusto_selectivo_consumo(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_i.Initialize();
_i.Tipo = "02";
return _i;
}
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _iva_bienes_usados(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_i.Initialize();
_i.Tipo = "08";
return _i;
}
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _iva_especial(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_i.Initialize();
_i.Tipo = "07";
return _i;
}
/**
 * _otros gives "99", which lies outside the "01" to "08" range that the other factories here
 * cover.
 */
public static tech.dravomex.tipoimpuesto._tipo_impuesto  _otros(anywheresoftware.b4a.BA _ba) throws Exception{
tech.dravomex.tipoimpuesto._tipo_impuesto _i = null;
_i = new tech.dravomex.tipoimpuesto._tipo_impuesto();
_i.Initialize();
_i.Tipo = "99";
return _i;
}
/**
 * Plain record type: until Initialize is called, IsInitialized is false and Tipo is null, so
 * callers should create it through the factories above.
 */
public static class _tipo_impuesto{
public boolean IsInitialized;
public String Tipo;
public void Initialize() {
IsInitialized = true;
Tipo = "";
}
@Override
		public String toString() {
			// Delegates to BA.TypeToString, which renders the record's fields as readable text for
			// logging.
			return BA.TypeToString(this, false);
		}}
}
