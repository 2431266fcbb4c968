/*
 * Provides four payment-condition records that hold only a type code. Each static factory creates
 * a fresh _condicion_pago, calls Initialize to blank it, and then writes Tipo, so no instance is
 * shared between calls. The BA argument is never read. getObject throws, which leaves these static
 * factories as the only entry point.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class condicionpago {
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	private static condicionpago mostCurrent = new condicionpago();
    public static _condicion_pago _apartado(BA ba)throws Exception{
_condicion_pago _c = new _condicion_pago();
_c.Initialize();
// Tipo is a string, not a number. This lets "04" keep its leading zero, and it compares unequal to
// "4".
_c.Tipo = "04";
return _c;
}
public static _condicion_pago _consignacion(BA ba)throws Exception{
_condicion_pago _c = new _condicion_pago();
_c.Initialize();
_c.Tipo = "03";
return _c;
}
public static _condicion_pago _contado(BA ba)throws Exception{
_condicion_pago _c = new _condicion_pago();
_c.Initialize();
// The same codes 01 to 04 appear in condicionventa under matching method names, but that record
// also carries a Nombre. The two record types are distinct classes and cannot be substituted for
// each other.
_c.Tipo = "01";
return _c;
}
public static _condicion_pago _credito(BA ba)throws Exception{
_condicion_pago _c = new _condicion_pago();
_c.Initialize();
_c.Tipo = "02";
return _c;
}

        /**
         * Holds just a flag and one code. Until Initialize runs, Tipo is null rather than an empty
         * string.
         */
        public static class _condicion_pago{
		public boolean IsInitialized;
		public String Tipo;

		public void Initialize() {
            IsInitialized = true;
            Tipo = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Returns an empty string, since there is no module state to set up.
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
public tech.dravomex.condicionventa _condicionventa = null;
public tech.dravomex.errorhandler _errorhandler = null;
public tech.dravomex.factoresiva _factoresiva = null;
public tech.dravomex.fomafarmaceutica _fomafarmaceutica = null;
public tech.dravomex.gessaref _gessaref = null;
public tech.dravomex.mediopago _mediopago = null;
public tech.dravomex.httputils2service _httputils2service = null;
public tech.dravomex.xuiviewsutils _xuiviewsutils = null;
}
