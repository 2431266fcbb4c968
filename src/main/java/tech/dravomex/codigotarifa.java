/*
 * Builds fixed tax-rate records. Each static factory creates a fresh _codigo_tarifa, clears it
 * with Initialize, and then fills in a two-character code, a display name and a percentage. No
 * factory keeps or shares the record it returns, so a caller can change one result without
 * affecting any later one. The BA argument is accepted but never read, and getObject throws, so
 * these static calls are the only way to use the module.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class codigotarifa {
	public static Object getObject() {
		// Always throws, so any attempt to use this module as an object fails at run time instead
		// of returning something.
		throw new RuntimeException("Code module does not support this method.");
	}
	private static codigotarifa mostCurrent = new codigotarifa();
    public static _codigo_tarifa _tarifa_0(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
// Initialize must run before the assignments below. It blanks Cod and Nombre to empty strings and
// zeroes Porcentaje, so calling it afterwards would wipe the values just set.
_t.Initialize();
_t.Cod = "01";
_t.Nombre = "Tarifa 0%";
// Three factories return Porcentaje 0: this one, _tarifa_0_ley9635 and _transitorio_0. Compare Cod
// rather than the rate to tell them apart.
_t.Porcentaje = 0;
return _t;
}
public static _codigo_tarifa _tarifa_0_ley9635(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "10";
_t.Nombre = "TARIFA_0_LEY9635";
_t.Porcentaje = 0;
return _t;
}
public static _codigo_tarifa _tarifa_general(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "08";
_t.Nombre = "Tarifa General";
// The rate is stored as a whole percent, not a fraction. 13 stands for 13 percent, so 13 / 100 *
// 1000 gives 130 on a base of 1000.
_t.Porcentaje = 13;
return _t;
}
public static _codigo_tarifa _tarifa_reducida0punto5(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "09";
_t.Nombre = "Tarifa reducida 0.5%";
// This is the only rate that is not a whole number. A double holds 0.5, which an int field could
// not.
_t.Porcentaje = 0.5;
return _t;
}
public static _codigo_tarifa _tarifa_reducida1(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "02";
_t.Nombre = "Tarifa Reducida 1%";
_t.Porcentaje = 1;
return _t;
}
public static _codigo_tarifa _tarifa_reducida2(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "03";
_t.Nombre = "Tarifa Reducida 2%";
_t.Porcentaje = 2;
return _t;
}
public static _codigo_tarifa _tarifa_reducida4(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "04";
_t.Nombre = "Tarifa Reducida 4%";
// _transitorio_4 also returns Porcentaje 4 but with Cod "06", so the same rate maps to two
// different codes.
_t.Porcentaje = 4;
return _t;
}
public static _codigo_tarifa _transitorio_0(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "05";
_t.Nombre = "Transitorio 0%";
_t.Porcentaje = 0;
return _t;
}
public static _codigo_tarifa _transitorio_4(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "06";
_t.Nombre = "Transitorio 4%";
_t.Porcentaje = 4;
return _t;
}
public static _codigo_tarifa _transitorio_8(BA ba)throws Exception{
_codigo_tarifa _t = new _codigo_tarifa();
_t.Initialize();
_t.Cod = "07";
_t.Nombre = "Transitorio 8%";
_t.Porcentaje = 8;
return _t;
}

        /**
         * A mutable record with public fields. A newly constructed instance has IsInitialized
         * false and null strings until Initialize sets the flag and clears every other field.
         */
        public static class _codigo_tarifa{
		public boolean IsInitialized;
		public String Cod;
		public String Nombre;
		public double Porcentaje;

		public void Initialize() {
            IsInitialized = true;
            Cod = "";
            Nombre = "";
			Porcentaje = 0;
		}
		@Override
		public String toString() {
			// Delegates text formatting to BA.TypeToString instead of building the string here.
			return BA.TypeToString(this, false);
		}}
/**
 * Returns an empty string and sets nothing, because the module holds no shared state to prepare.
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
}
