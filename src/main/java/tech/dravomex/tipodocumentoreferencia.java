/*
 * Builds reference-document records: each static factory returns a fresh _tipo_documento_refencia
 * with Tipo set to a two-digit string code and Nombre set to a label. Initialize runs before the
 * fields are set, marking the object initialized and replacing null strings with empty ones. Codes
 * 01 to 14 and 99 are each produced by exactly one factory, so Tipo identifies a type uniquely.
 * The Nombre texts differ in letter case and word separators, which makes them poor keys. No state
 * is shared between calls.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class tipodocumentoreferencia {
private static tipodocumentoreferencia mostCurrent = new tipodocumentoreferencia();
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
 * Always throws, so this module is used only through its static factories.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Record for one reference-document type. All members are public, so a caller can overwrite Tipo
 * or Nombre on a returned object without affecting later calls, since every call builds a new one.
 */
public static class _tipo_documento_refencia {
public boolean IsInitialized;
public String Nombre;
public String Tipo;
public void Initialize() {
IsInitialized = true;
Tipo = "";
Nombre = "";
}
/**
 * Text form comes from the library helper BA.TypeToString rather than from formatting written in
 * this class.
 */
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Code "14" is the highest numbered code here. Its label is mixed case, unlike the upper-case
 * labels that most of the other factories use.
 */
public static _tipo_documento_refencia  _comprobante_simplificado(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "14";
_new_documento.Nombre = "Comprobante aportado por Cliente Simplificado";
return _new_documento;
}
public static _tipo_documento_refencia  _contrato(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "06";
_new_documento.Nombre = "CONTRATO";
return _new_documento;
}
/**
 * This label uses an underscore, "DEVOLUCION_MERCADERIA", as does "MES_VENCIDO" with code "13".
 * Code that formats or matches on Nombre must allow for both spaces and underscores.
 */
public static _tipo_documento_refencia  _devolucion_mercaderia(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "09";
_new_documento.Nombre = "DEVOLUCION_MERCADERIA";
return _new_documento;
}
public static _tipo_documento_refencia  _emitido_contingencia(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "08";
_new_documento.Nombre = "EMITIDO CONTINGENCIA";
return _new_documento;
}
/**
 * Codes 01 to 04 here equal the codes of the same-named factories in tipocomprobante, for example
 * "01" for _factura_electronica in both files, and their labels match too.
 */
public static _tipo_documento_refencia  _factura_electronica(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "01";
_new_documento.Nombre = "FACTURA ELECTRONICA";
return _new_documento;
}
public static _tipo_documento_refencia  _mes_vencido(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "13";
_new_documento.Nombre = "MES_VENCIDO";
return _new_documento;
}
public static _tipo_documento_refencia  _nota_credito_electronica(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "03";
_new_documento.Nombre = "NOTA CREDITO ELECTRONICA";
return _new_documento;
}
public static _tipo_documento_refencia  _nota_debito_electronica(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "02";
_new_documento.Nombre = "NOTA DEBITO ELECTRONICA";
return _new_documento;
}
public static _tipo_documento_refencia  _nota_despacho(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "05";
_new_documento.Nombre = "NOTA DESPACHO";
return _new_documento;
}
/**
 * Catch-all "99" sits apart from the 01–14 run. Fifteen factories cover 01 through 14 plus 99,
 * with no gaps and no repeats.
 */
public static _tipo_documento_refencia  _otros(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "99";
_new_documento.Nombre = "OTROS";
return _new_documento;
}
public static _tipo_documento_refencia  _procedimineto(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "07";
_new_documento.Nombre = "PROCEDIMIENTO";
return _new_documento;
}
/**
 * Declared among the factories because members are in name order. It returns an empty string and
 * prepares no state that the factories need.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Codes "10" to "12" come from the three sustituye factories, whose labels are sentence-style
 * rather than upper case. This one contains the non-ASCII letter ó, so not every Nombre is plain
 * ASCII, and sorting, matching or file output must handle that character.
 */
public static _tipo_documento_refencia  _sustituye_exportacion(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "12";
_new_documento.Nombre = "Sustituye Factura de exportación";
return _new_documento;
}
public static _tipo_documento_refencia  _sustituye_rechazada_por_dgt(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "10";
_new_documento.Nombre = "Sustituye factura rechazada por el Ministerio";
return _new_documento;
}
public static _tipo_documento_refencia  _sustituye_rechazada_por_receptor(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "11";
_new_documento.Nombre = "SUSTITUYE factura rechazada por el Receptor del comprobante";
return _new_documento;
}
/**
 * Same code, "04", and same label as _tiquete_electronico in tipocomprobante.
 */
public static _tipo_documento_refencia  _tiquete_electronico(anywheresoftware.b4a.BA _ba) throws Exception{
_tipo_documento_refencia _new_documento = new _tipo_documento_refencia();
_new_documento.Initialize();
_new_documento.Tipo = "04";
_new_documento.Nombre = "TIQUETE ELECTRONICO";
return _new_documento;
}
}
