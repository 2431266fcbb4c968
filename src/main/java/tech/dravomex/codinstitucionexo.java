/*
 * Supplies fixed institution records, each pairing a two-character code with a full display name.
 * Every static factory builds a new _institucionexo, clears it with Initialize and only then sets
 * Cod and Nombre, so that order matters. The results are independent objects that are never cached
 * or reused, and the BA parameter is ignored. Codes run from "01" to "12" plus "99" for the
 * catch-all, and the factories are ordered alphabetically by method name, not by code.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class codinstitucionexo {
	public static Object getObject() {
		// Throws on every call, so the module is used only through its static factories.
		throw new RuntimeException("Code module does not support this method.");
	}
	private static codinstitucionexo mostCurrent = new codinstitucionexo();
    public static _institucionexo _aresep(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
// Initialize sets IsInitialized to true and blanks both strings, and the two assignments below
// then overwrite the blanks.
_i.Initialize();
_i.Cod = "12";
// Nombre holds non-ASCII characters such as accented letters. It keeps them intact only through an
// encoding that supports them, such as UTF-8.
_i.Nombre = "Autoridad Reguladora de los Servicios Públicos (Aresep)";
return _i;
}
public static _institucionexo _bomberos_costa_rica(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "06";
_i.Nombre = "Benemérito Cuerpo de Bomberos de Costa Rica";
return _i;
}
public static _institucionexo _cruz_roja_costarricense(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "05";
_i.Nombre = "Cruz Roja Costarricense";
return _i;
}
public static _institucionexo _earth(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "09";
_i.Nombre = "Escuela de Agricultura de la Región Húmeda (EARTH)";
return _i;
}
public static _institucionexo _fecrunapa(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "08";
_i.Nombre = "Federación Cruzada Nacional de protección al Anciano (Fecrunapa)";
return _i;
}
public static _institucionexo _incae(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "10";
_i.Nombre = "Instituto Centroamericano de Administración de Empresas (INCAE)";
return _i;
}
public static _institucionexo _jps(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "11";
_i.Nombre = "Junta de Protección Social (JPS)";
return _i;
}
public static _institucionexo _ministerio_agricultura_ganaderia(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "03";
_i.Nombre = "Ministerio de Agricultura y Ganadería";
return _i;
}
public static _institucionexo _ministerio_economia_industria_comercio(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "04";
_i.Nombre = "Ministerio de Economía, Industria y Comercio";
return _i;
}
public static _institucionexo _ministerio_hacienda(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "01";
_i.Nombre = "Ministerio de Hacienda";
return _i;
}
public static _institucionexo _ministerio_relaciones_exteriores_culto(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "02";
_i.Nombre = "Ministerio de Relaciones Exteriores y Culto";
return _i;
}
public static _institucionexo _obras_espiritu_santo(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
_i.Cod = "07";
_i.Nombre = "Asociación Obras del Espíritu Santo";
return _i;
}
public static _institucionexo _otros(BA ba)throws Exception{
_institucionexo _i = new _institucionexo();
_i.Initialize();
// This is the catch-all entry. Its code "99" lies outside the 01 to 12 range used by the named
// institutions, so a lookup by code can treat it separately.
_i.Cod = "99";
_i.Nombre = "Otros";
return _i;
}

/**
 * Holds only a code and a name, with no rate. The fields are public and stay null until Initialize
 * runs.
 */
public static class _institucionexo{
		public boolean IsInitialized;
		public String Nombre;
		public String Cod;

		public void Initialize() {
            IsInitialized = true;
            Nombre = "";
            Cod = "";
		}
		@Override
		public String toString() {
			// Formatting is left to BA.TypeToString rather than done here.
			return BA.TypeToString(this, false);
		}}
/**
 * There is nothing to set up, because the module keeps no globals, so this returns an empty
 * string.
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
