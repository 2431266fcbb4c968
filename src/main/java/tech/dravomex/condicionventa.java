/*
 * Produces sale-condition records that pair a string code with a display name. Each static factory
 * allocates a new _condicion_venta, resets it with Initialize, then fills in Tipo and Nombre
 * before returning it, so every call yields a separate object. The BA parameter is never read, and
 * getObject throws, so the module is reachable only through these statics. The codes used are 01
 * to 04, 08 to 11 and 99; no factory returns 05, 06 or 07.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class condicionventa {
	public static Object getObject() {
		// Always fails, because this module is used through its static methods, never as an
		// instance.
		throw new RuntimeException("Code module does not support this method.");
	}
	private static condicionventa mostCurrent = new condicionventa();
    public static _condicion_venta _apartado(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
// Initialize must come before the field writes. It resets Tipo and Nombre to empty strings and
// would erase them if it were called afterwards.
_c.Initialize();
_c.Tipo = "04";
// The first four names are uppercase words without accents, while the later ones are mixed-case
// phrases, some with accents such as "crédito". A String.equals comparison on Nombre is therefore
// sensitive to both case and accents.
_c.Nombre = "APARTADO";
return _c;
}
public static _condicion_venta _consignacion(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
_c.Tipo = "03";
_c.Nombre = "CONSIGNACION";
return _c;
}
public static _condicion_venta _contado(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
_c.Tipo = "01";
_c.Nombre = "CONTADO";
return _c;
}
public static _condicion_venta _credito(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
_c.Tipo = "02";
_c.Nombre = "CREDITO";
return _c;
}
public static _condicion_venta _credito_90(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
_c.Tipo = "10";
// This factory, with code "10", pairs by wording with _pago_90, which has code "11". The names are
// separate literals, and neither is built from the other.
_c.Nombre = "Venta a credito en IVA hasta 90 días";
return _c;
}
public static _condicion_venta _otros(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
// Catch-all code "99", set apart from the 01 to 11 range of the named conditions.
_c.Tipo = "99";
_c.Nombre = "OTROS";
return _c;
}
public static _condicion_venta _pago_90(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
_c.Tipo = "11";
_c.Nombre = "Pago de venta a credito en IVA hasta 90 dias";
return _c;
}
public static _condicion_venta _pago_servicios_prestado_estado(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
_c.Tipo = "09";
_c.Nombre = "Pago del Servicios prestado al Estado";
return _c;
}
public static _condicion_venta _servicios_prestados_estado(BA ba)throws Exception{
_condicion_venta _c = new _condicion_venta();
_c.Initialize();
_c.Tipo = "08";
_c.Nombre = "Servicios prestados al Estado a crédito";
return _c;
}

        /**
         * A mutable record whose strings start as null. After Initialize they are empty until
         * assigned.
         */
        public static class _condicion_venta{
		public boolean IsInitialized;
		public String Tipo;
		public String Nombre;

		public void Initialize() {
            IsInitialized = true;
            Tipo = "";
            Nombre = "";
		}
		@Override
		public String toString() {
			// Defers the text form to BA.TypeToString instead of formatting Tipo and Nombre here.
			return BA.TypeToString(this, false);
		}}
/**
 * Returns an empty string, because this module declares no globals to initialise.
 */
public static String  _process_globals() throws Exception{
		return "";
}
public Common __c = null;
public dateutils _dateutils = null;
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
public tech.dravomex.codigosdescuento _codigosdescuento = null;
public tech.dravomex.codigotarifa _codigotarifa = null;
public tech.dravomex.codinstitucionexo _codinstitucionexo = null;
public tech.dravomex.condicionpago _condicionpago = null;
public tech.dravomex.errorhandler _errorhandler = null;
public tech.dravomex.factoresiva _factoresiva = null;
public tech.dravomex.fomafarmaceutica _fomafarmaceutica = null;
public tech.dravomex.gessaref _gessaref = null;
public tech.dravomex.mediopago _mediopago = null;
public tech.dravomex.httputils2service _httputils2service = null;
public tech.dravomex.xuiviewsutils _xuiviewsutils = null;
}
