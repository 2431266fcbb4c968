package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class documentoelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * IsInitialized is checked in SetReceptor to decide whether an optional identification was
 * supplied.
 */
public static class _identificacion{
        public boolean IsInitialized;
        public String Nombre;
        public tipoidentificacion._tipo_identificacion Tipo;
        public String Numero;
        public void Initialize() {
            IsInitialized = true;
            Nombre = "";
            Tipo = new tipoidentificacion._tipo_identificacion();
            Numero = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
/**
 * This holds the limits passed to validatenumber. MaxDecimal and MaxInt are 0 in every
 * integer-only format in this file.
 */
public static class _nformat{
        public boolean IsInitialized;
        public boolean Fill;
        public int MaxDecimal;
        public int MaxInt;
        public int MaxLen;
        public void Initialize() {
            IsInitialized = true;
            Fill = false;
            MaxDecimal = 0;
            MaxInt = 0;
            MaxLen = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
/**
 * Initialize leaves Telefono at 0, which ValidateTelefono replaces with the placeholder.
 */
public static class _telefono{
        public boolean IsInitialized;
        public int CodPais;
        public long Telefono;
        public void Initialize() {
            IsInitialized = true;
            CodPais = 0;
            Telefono = 0L;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public static class _ubicacion{
        public boolean IsInitialized;
        public String Provincia;
        public String Canton;
        public String Distrito;
        public String Barrio;
        public String OtrasSenas;
        public void Initialize() {
            IsInitialized = true;
            Provincia = "";
            Canton = "";
            Distrito = "";
            Barrio = "";
            OtrasSenas = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public _receptor _vreceptor = null;
public String _vnumerocomprobante = "";
public String _vsucursal = "";
public String _vpuntoventa = "";
public tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
public situacioncomprobante._situacion_comprobante _vsituacion_comprobante = null;
public tech.dravomex.exceptionhandler _e_handler = null;
public condicionventa._condicion_venta _vcondicionventa = null;
public String _vplazocredito = "";
public String _clientsecret = "";
public String _textotros = "";
public boolean _onwait = false;
public String _server = "";
public String _serversave = "";
public String _serversend = "";
public String _servervalidate = "";
public String _mailserver = "";
public String _mailport = "";
public String _mailcustom = "";
public String _mailclave = "";
public boolean _usessslmail = false;
public boolean _usestlsmail = false;
public boolean _requiresauth = false;
public String _tipocambio = "";
public String _totalservgravados = "";
public String _totalservexentos = "";
public String _totalmercanciasgravadas = "";
public String _totalmercanciasexentas = "";
public String _totalgravado = "";
public String _totalexento = "";
public String _totalventa = "";
public String _totaldescuentos = "";
public String _totalventaneta = "";
public String _totalimpuesto = "";
public httpjob _job = null;
public String _vguia = "";
public String _vruta = "";
public String _vrutareparto = "";
public boolean _bigf = false;
public String _videntificacionextranjero = "";
public String _vproveedorsistemas = "";
public String _vregistrofiscal8707 = "";
public boolean _is4p4 = false;
public String _nomenclatura = "";
public String  _setidentificacionextranjero(String _id) throws Exception{
// The foreign identification is limited to 20 characters.
_videntificacionextranjero = _e_handler._validatestring("SetIdentificacionExtranjero",_id,(int) (20),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setis4p4(boolean _enabled) throws Exception{
_is4p4 = _enabled;
return "";
}
/**
 * This is an integer of up to 10 digits with Fill on. The branch uses 3 digits and the point of
 * sale uses 5, both with Fill on too.
 */
public String  _setnumerocomprobante(String _numero) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (10);
_vnumerocomprobante = _e_handler._validatenumber("SetNumeroComprobante",_numero,_format);
return "";
}
public String  _setnumeroguia(String _guiaa) throws Exception{
_vguia = _guiaa;
return "";
}
public String  _setobservaciones(String _tx) throws Exception{
// Observations are limited to 300 characters.
_textotros = _e_handler._validatestring("SetObservaciones",_tx,(int) (300),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setplazocredito(String _plazo) throws Exception{
_nformat _format = null;
String _p = "";
// The term only applies to credit sales and to services rendered to the state
if ((_vcondicionventa.Tipo).equals(condicionventa._credito(getActivityBA()).Tipo) || (_vcondicionventa.Tipo).equals(condicionventa._servicios_prestados_estado(getActivityBA()).Tipo)) { 
// In the 4.4 format the term is digits only, at most 5, with no decimals. Otherwise it is free
// text of up to 10 characters.
if (_is4p4) { 
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (5);
_p = _e_handler._validatenumber("SetPlazoCredito",_plazo,_format);
// A zero term records an error but is still stored on the next line.
if ((_p).equals(BA.NumberToString(0))) { 
_e_handler._adderror("Plazo no puede ser 0",BA.NumberToString(0),"SetPlazoCredito");
 };
_vplazocredito = _p;
 }else {
_vplazocredito = _e_handler._validatestring("SetPlazoCredito",_plazo,(int) (10),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public String  _setproveedorsistemas(String _ps) throws Exception{
_vproveedorsistemas = _e_handler._validatestring("SetProveedorSistemas",_ps,(int) (20),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setpuntoventa(String _punto) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (5);
_vpuntoventa = _e_handler._validatenumber("SetPuntoVEnta",_punto,_format);
return "";
}
public String  _setreceptor(String _nombre,tech.dravomex.documentoelectronico._identificacion _identificacion,tech.dravomex.documentoelectronico._telefono _telefono,tech.dravomex.documentoelectronico._ubicacion _ubicacion,String _correoelectronico,String _idextranjero) throws Exception{
tech.dravomex.documentoelectronico._ubicacion _ubicacionv = null;
_nombre = _e_handler._validatestring("SetReceptor",_nombre,(int) (80),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
if ((_idextranjero).equals("") == false) { 
_idextranjero = _e_handler._validatestring("SetReceptor",_idextranjero,(int) (20),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
// An empty e-mail or foreign id is stored as "" without validation, so "" is the only way to leave
// them unset.
if ((_correoelectronico).equals("") == false) { 
_correoelectronico = _e_handler._validatestring("SetReceptor",_correoelectronico,(int) (60),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
// Export invoices, tickets and credit/debit notes only validate the identification when one is given
if ((_vtipo_comprobante.Tipo).equals(tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo) == false && (_vtipo_comprobante.Tipo).equals(tipocomprobante._tiquete_electronico(getActivityBA()).Tipo) == false && (_vtipo_comprobante.Tipo).equals(tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) == false && (_vtipo_comprobante.Tipo).equals(tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo) == false) { 
_identificacion = _validateidentificacion(_identificacion);
 }else {
// For these document types the identification object is stored on the receptor unchanged when it
// is uninitialized or has no number.
if (_identificacion.IsInitialized && (_identificacion.Numero).equals("") == false) { 
_identificacion = _validateidentificacion(_identificacion);
 };
 };
// The phone is always validated, so a receptor with no phone ends up with the placeholder number.
_telefono = _validatetelefono(_telefono);
// This resets the receptor before the new values are copied in. _vreceptor starts as null, so it
// must be assigned before this method is called.
_vreceptor.Initialize();
// A location without province is stored without validation
if (_ubicacion.Provincia== null) { 
_vreceptor.Ubicacion = _ubicacion;
 }else {
_ubicacionv = _validateubicacion(_ubicacion);
_vreceptor.Ubicacion = _ubicacionv;
 };
_vreceptor.IdentificacionExtranjero = _idextranjero;
_vreceptor.NombreComercial = _nombre;
_vreceptor.Identificacion = _identificacion;
_vreceptor.Telefono = _telefono;
_vreceptor.CorreoElectronico = _correoelectronico;
return "";
}
public String  _setregistrofiscal8707(String _r) throws Exception{
// This is limited to 12 characters.
_vregistrofiscal8707 = _e_handler._validatestring("SetRegistrofiscal8707",_r,(int) (12),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setruta(String _rr) throws Exception{
_vruta = _rr;
return "";
}
public String  _setserver(String _ip,String _port) throws Exception{
_server = "http://"+_ip+":"+_port;
_serversave = _server+"/savedoc";
_serversend = _server+"/send";
_servervalidate = _server+"/validate";
return "";
}
public String  _setservidorcorreopersonalizado(String _server,String _port,String _emailuncorreofamiliar,String _clavecorreofamiliar,boolean _usessl,boolean _usestls,boolean _requierereqauth) throws Exception{
_mailserver = _server;
_mailport = _port;
_mailcustom = _emailuncorreofamiliar;
_usessslmail = _usessl;
_mailclave = _clavecorreofamiliar;
_usestlsmail = _usestls;
_requiresauth = _requierereqauth;
return "";
}
public String  _setsetrutareparto(String _rrr) throws Exception{
_vrutareparto = _rrr;
return "";
}
public String  _setsituacioncomprobante(situacioncomprobante._situacion_comprobante _tipo) throws Exception{
// Only normal, contingency and no-internet situations are accepted. Any other value records an
// error and keeps the previous situation.
switch (BA.switchObjectToInt(_tipo.Tipo,situacioncomprobante._normal(getActivityBA()).Tipo,situacioncomprobante._contingencia(getActivityBA()).Tipo,situacioncomprobante._sin_internet(getActivityBA()).Tipo)) {
case 0: 
_vsituacion_comprobante = _tipo;
 break;
case 1: 
_vsituacion_comprobante = _tipo;
 break;
case 2: 
_vsituacion_comprobante = _tipo;
 break;
default:
_e_handler._adderror(errorhandler._e_valueisinvalid,_tipo.Tipo,"SetSituacionComprobante");
 break;
}
;
return "";
}
public String  _setsucursal(String _sucursal) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (3);
_vsucursal = _e_handler._validatenumber("SetSucursal",_sucursal,_format);
return "";
}
/**
 * The exchange rate uses the same limits as the totals, but it is passed in as text, with no float
 * conversion.
 */
public String  _settipocambiomoneda(String _tipo) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_tipocambio = _e_handler._validatenumber("SetTipoCambioMoneda",_tipo,_format);
return "";
}
public String  _settipocomprobante(tipocomprobante._tipo_comprobante _tipo) throws Exception{
// Each accepted document type also sets its short code, e.g. a credit note gives "NC". An unknown
// type records an error and keeps both the previous type and the previous code.
switch (BA.switchObjectToInt(_tipo.Tipo,tipocomprobante._factura_electronica(getActivityBA()).Tipo,tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo,tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo,tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo)) {
case 0: 
_vtipo_comprobante = _tipo;
_nomenclatura = "FE";
 break;
case 1: 
_vtipo_comprobante = _tipo;
_nomenclatura = "NC";
 break;
case 2: 
_vtipo_comprobante = _tipo;
_nomenclatura = "ND";
 break;
case 3: 
_vtipo_comprobante = _tipo;
_nomenclatura = "TE";
 break;
case 4: 
_vtipo_comprobante = _tipo;
_nomenclatura = "FEC";
 break;
case 5: 
_vtipo_comprobante = _tipo;
_nomenclatura = "FEE";
 break;
default:
_e_handler._adderror(errorhandler._e_valueisinvalid,_tipo.Tipo,"SetTipoComprobante");
 break;
}
;
return "";
}
/**
 * Each total is a float turned into text with BA.NumberToString, then limited to 13 integer
 * digits, 5 decimals and 18 characters in all. The other total setters use the same limits.
 */
public String  _settotaldescuentos(float _totaldescuentos1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totaldescuentos = _e_handler._validatenumber("SetTotalDescuentos",BA.NumberToString(_totaldescuentos1),_format);
return "";
}
public String  _settotalexento(float _totalexento1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalexento = _e_handler._validatenumber("SetTotalExento",BA.NumberToString(_totalexento1),_format);
return "";
}
public String  _settotalgravado(float _totalgravado1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalgravado = _e_handler._validatenumber("SetTotalGravado",BA.NumberToString(_totalgravado1),_format);
return "";
}
public String  _settotalimpuesto(float _totalimpuesto1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalimpuesto = _e_handler._validatenumber("SetTotalImpuesto",BA.NumberToString(_totalimpuesto1),_format);
return "";
}
public String  _settotalmercanciasexentas(float _totalmercanciasexentas1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalmercanciasexentas = _e_handler._validatenumber("SetTotalMercanciasExentas",BA.NumberToString(_totalmercanciasexentas1),_format);
return "";
}
public String  _settotalmercanciasgravadas(float _totalmercanciasgravadas1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalmercanciasgravadas = _e_handler._validatenumber("SetTotalMercanciasGravadas",BA.NumberToString(_totalmercanciasgravadas1),_format);
return "";
}
public String  _settotalservexentos(float _totalservexentos1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalservexentos = _e_handler._validatenumber("SetTotalServExentos",BA.NumberToString(_totalservexentos1),_format);
return "";
}
public String  _settotalservgravados(float _totalservgravados1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalservgravados = _e_handler._validatenumber("SetTotalServGravados",BA.NumberToString(_totalservgravados1),_format);
return "";
}
public String  _settotalventa(float _totalventa1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalventa = _e_handler._validatenumber("SetTotalVenta",BA.NumberToString(_totalventa1),_format);
return "";
}
public String  _settotalventaneta(float _totalventaneta1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalventaneta = _e_handler._validatenumber("SetTotalVentaNeta",BA.NumberToString(_totalventaneta1),_format);
return "";
}
public String  _sologuardar(boolean _w) throws Exception{
_onwait = _w;
return "";
}
public String  _soportefacturasgrandes(boolean _b) throws Exception{
_bigf = _b;
return "";
}
public String  _valid_dgt(String _payload) throws Exception{
anywheresoftware.b4a.objects.collections.Map _maper = null;
anywheresoftware.b4a.objects.StringUtils _sutil = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgenerator = null;
String _json = "";
_maper = new anywheresoftware.b4a.objects.collections.Map();
_maper.Initialize();
// The JSON sent has two keys: the document under "documento_electronico" and _clientsecret under
// "user".
_maper.Put((Object)("documento_electronico"),(Object)(_payload));
_maper.Put((Object)("user"),(Object)(_clientsecret));
_sutil = new anywheresoftware.b4a.objects.StringUtils();
_jgenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgenerator.Initialize(_maper);
_json = _jgenerator.ToString();
// The JSON document is sent Base64-encoded in the "payload" form field
_payload = _sutil.EncodeBase64(_json.getBytes("UTF8"));
// The job is re-initialized on every call. The response comes back to this object under the name
// "Validate". _job starts as null and must be assigned before this call.
_job._initialize(ba,"Validate",documentoelectronico.this);
// Base64 output may contain '+', '/' and '=', which have meaning in a form body, so the value is
// URL-encoded before it is placed after "payload=".
_job._poststring(_servervalidate,"payload="+_sutil.EncodeUrl(_payload,"UTF8"));
return "";
}
public void  _validar_dgt(final String _payload) throws Exception{
new ResumableSub_Validar_DGT(this,_payload).resume(ba, null);
}
public _identificacion  _validateidentificacion(_identificacion _identificacion1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (12);
// The identification number has at most 12 digits and no decimals. The name has at most 80
// characters.
_identificacion1.Numero = _e_handler._validatenumber("ValidateIdentificacion",_identificacion1.Numero,_format);
_identificacion1.Nombre = _e_handler._validatestring("ValidateIdentificacion",_identificacion1.Nombre,(int) (80),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return _identificacion1;
}
public _telefono  _validatetelefono(_telefono _telefono1) throws Exception{
_nformat _format = null;
// Numbers with fewer than eight digits are replaced by a placeholder number
if (_telefono1.Telefono<10000000L) { 
_telefono1.Telefono = 88888888L;
 };
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (3);
// The validated text is parsed back through a Double and truncated to int, e.g. "123" gives 123.
// If the returned text is not numeric, parseDouble throws NumberFormatException and the method
// exits with it.
_telefono1.CodPais = (int) (Double.parseDouble(_e_handler._validatenumber("ValidateTelefono",BA.NumberToString(_telefono1.CodPais),_format)));
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (8);
// Same round trip for the number itself, with at most 8 digits and no decimals.
_telefono1.Telefono = (long) (Double.parseDouble(_e_handler._validatenumber("ValidateTelefono",BA.NumberToString(_telefono1.Telefono),_format)));
return _telefono1;
}
public _ubicacion  _validateubicacion(_ubicacion _ubicacion1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (2);
_format.MaxLen = (int) (2);
// The province is checked as a string of at most 1 character.
_ubicacion1.Provincia = _e_handler._validatestring("ValidateUbicacionP",_ubicacion1.Provincia,(int) (1),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// The same two-digit format is used for district, canton and the pre-4.4 neighbourhood.
_ubicacion1.Distrito = _e_handler._validatenumber("ValidateIdentificacionD",_ubicacion1.Distrito,_format);
_ubicacion1.Canton = _e_handler._validatenumber("ValidateIdentificacionC",_ubicacion1.Canton,_format);
// In the 4.4 format the neighbourhood is free text; before it was a numeric code
if (_is4p4) { 
// A neighbourhood shorter than 5 characters is replaced by the literal "Barrio" before the
// 50-character check. A null Barrio throws here.
if (_ubicacion1.Barrio.length()<5) { 
_ubicacion1.Barrio = _e_handler._validatestring("ValidateIdentificacionB","Barrio",(int) (50),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_ubicacion1.Barrio = _e_handler._validatestring("ValidateIdentificacionB",_ubicacion1.Barrio,(int) (50),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_ubicacion1.Barrio = _e_handler._validatenumber("ValidateIdentificacionB",_ubicacion1.Barrio,_format);
 };
// Short addresses become "Direccion_Incompleta", 20 characters, which fits the 250 limit checked
// next. A null OtrasSenas throws here.
if (_ubicacion1.OtrasSenas.length()<5) { 
_ubicacion1.OtrasSenas = "Direccion_Incompleta";
 };
_ubicacion1.OtrasSenas = _e_handler._validatestring("ValidateIdentificacionOtras",_ubicacion1.OtrasSenas,(int) (250),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return _ubicacion1;
}
}
