package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Holds one electronic document and drives its HTTP steps: save ("Saved"), send ("Sended"),
 * validate ("Validate"). Each step reports to _target through subs named _eventname plus a fixed
 * suffix.
 */
public class documentoelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator {
  public _emisor _vemisor = null;
  public _receptor _vreceptor = null;
  public String _vclave = "";
  public String _vday = "";
  public String _vmonth = "";
  public String _vyear = "";
  public String _vnumeroconsecutivo = "";
  public String _vcodigoseguridad = "";
  public String _vfechaemision = "";
  public tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
  public exceptionhandler _e_handler = null;
  public condicionventa._condicion_venta _vcondicionventa = null;
  public List _vmediopago = null;
  public String _xmlresult = "";
  public Object _target = null;
  public String _clientsecret = "";
  public String _eventname = "";
  public boolean _blocksend = false;
  public String _codigoactividad = "";
  public boolean _onwait = false;
  public String _correoenviocc = "";
  public String _serversave = "";
  public String _serversend = "";
  public String _consecutiveserver = "";
  public String _correoenvio = "";
  public boolean _mailsend = false;
  public int _cretry = 0;
  public String _codigomoneda = "";
  public String _totalgravado = "";
  public String _totalexento = "";
  public String _totalventa = "";
  public String _totalventaneta = "";
  public String _totalimpuesto = "";
  public String _totalcomprobante = "";
  public List _listareferencias = null;
  public Map _codactividades = null;
  public httpjob _job = null;
  public String _vcodcliente = "";
  public boolean _bigf = false;
  public int _clineasc = 0;
  public String _nvalidando = "";
  public String _vcodigoactividadreceptor = "";
  public boolean _mostrarcabys1 = false;
  public boolean _ocultarsugerido1 = false;
  public String _nomenclatura = "";
  public String _newsender = "";
  public String _securedir = "";

  /**
   * Number format passed to _validatenumber. _setfechaemision uses Fill on, MaxInt 2, MaxLen 2 and
   * no decimals.
   */
  public static class _nformat{
    public boolean Fill;
    public boolean IsInitialized;
    public int MaxDecimal;
    public int MaxInt;
    public int MaxLen;
    public void Initialize() {
      IsInitialized = true;
      MaxLen = 0;
      MaxInt = 0;
      MaxDecimal = 0;
      Fill = false;
    }
    @Override
		 public String toString() {
      return BA.TypeToString(this, false);
    }
  }
  /**
   * One entry of _listareferencias. For credit and debit notes, Numero is what _send posts as
   * "referencia".
   */
  public static class _referencia{
    public codigoreferencia._codigo_referencia Codigo;
    public String FechaEmision;
    public boolean IsInitialized;
    public String Numero;
    public String Razon;
    public tipodocumentoreferencia._tipo_documento_refencia TipoDoc;
    public void Initialize() {
      IsInitialized = true;
      TipoDoc = new tipodocumentoreferencia._tipo_documento_refencia();
      Numero = "";
      FechaEmision = "";
      Codigo = new codigoreferencia._codigo_referencia();
      Razon = "";
    }
    @Override
		 public String toString() {
      return BA.TypeToString(this, false);
    }
  }
  public static class _identificacion{
    public String Nombre;
    public tipoidentificacion._tipo_identificacion Tipo;
    public String Numero;
    public boolean IsInitialized;
    public void Initialize() {
      IsInitialized = true;
      Nombre = "";
      Tipo = new tipoidentificacion._tipo_identificacion();
      Numero = "";
    }
    @Override
		 public String toString() {
      return BA.TypeToString(this, false);
    }
  }
  public static class _telefono{
    public int CodPais;
    public long Telefono;
    public boolean IsInitialized;
    public void Initialize() {
      IsInitialized = true;
      CodPais = 0;
      Telefono = 0L;
    }
    @Override
		 public String toString() {
      return BA.TypeToString(this, false);
    }
  }
  public static class _ubicacion{
    public String Provincia;
    public String Canton;
    public String Distrito;
    public String Barrio;
    public String OtrasSenas;
    public boolean IsInitialized;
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
    }
  }
/**
 * Dispatches finished jobs by name. Returns true only for a successful step. Every final outcome
 * also reaches the target as a success flag plus the response text or "Error".
 */
public boolean _jobdone(httpjob _job) throws Exception{
if ((_job._jobname).equals("Saved")) { 
Common.LogImpl("55636098","1",0);
if (_job._success) { 
String _response = _job._getstring();
final boolean _success = _job._success;
// "NOPAID" and "DUP" are treated as failure. The response text goes to the target with false, and
// the send step is never started.
switch (BA.switchObjectToInt(_response,"NOPAID","DUP")) {
case 0:
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(false),(Object)(_response));
_job._release();
return false;
case 1:
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(false),(Object)(_response));
_job._release();
return false;
default:
// Decoding, writing the signed XML and mailing happen only while _mailsend is false. Otherwise the
// raw Base64 response is what reaches the target.
if (!_mailsend) { 
// The server answers with the signed XML in Base64
StringUtils _sm = new StringUtils();
byte[] _decoded = _sm.DecodeBase64(_response);
_response = Common.BytesToString(_decoded,0,_decoded.length,"UTF-8");
// The file name is <nomenclatura>_<clave>.xml, e.g. "FE_123.xml" for nomenclatura "FE" and key
// "123". Saving the same key again overwrites it.
File.WriteString(_securedir+"/signed-xml",_nomenclatura+"_"+_vclave+".xml",_response);
_sendmail();
 };
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(_success),(Object)(_response));
// While _onwait is set, the caller starts the send step itself. Otherwise it is chained right
// after a successful save.
if (!_onwait) { 
_send_dgt(_consecutiveserver);
 };
_job._release();
return true;
}
 }else {
final boolean _success = _job._success;
// _cretry is shared by the save, send and validate steps and is reset only in _reintentarenvio.
// Each failure adds one, and the third failure in total reports "Error" to the target. Any earlier
// failure re-runs the whole upload through _send, not the step that failed.
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(_success),(Object)("Error"));
_job._release();
return false;
 }else {
_send();
 };
 };
 };
if ((_job._jobname).equals("Sended")) { 
final boolean _success = _job._success;
Common.LogImpl("55636151","2",0);
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",(Object)(_success),(Object)(_response));
_valid_dgt(_consecutiveserver);
_job._release();
return true;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
Common.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",(Object)(_success),(Object)("Error"));
_job._release();
return false;
 }else {
_send();
 };
 };
 };
if ((_job._jobname).equals("Validate")) { 
final boolean _success = _job._success;
Common.LogImpl("55636176","3",0);
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",(Object)(_success),(Object)(_response));
_job._release();
return true;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
Common.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",(Object)(_success),(Object)("Error"));
_job._release();
return false;
 }else {
_send();
 };
 };
 };
// There is no retry here. On failure the target receives _nvalidando instead of an error text.
if ((_job._jobname).equals("Validate2")) { 
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",(Object)(_job._success),(Object)(_response));
_job._release();
return true;
 }else {
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",(Object)(_job._success),(Object)(_nvalidando));
_job._release();
return false;
 }
 };
// This is the result of _push_dgt. There is no retry, and no validation follows.
if ((_job._jobname).equals("Sended2")) { 
final boolean _success = _job._success;
Common.LogImpl("55636218","2s",0);
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",(Object)(_success),(Object)(_response));
_job._release();
return true;
 }else {
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",(Object)(_success),(Object)("Error"));
_job._release();
 };
 };
// Unknown job names and failures that are being retried end here with false.
return false;
}
public String  _localsave(String _filetext) throws Exception{
String _path = "";
String _filename = "";
_path = _vemisor.Identificacion.Tipo.Tipo+"-"+_vemisor.Identificacion.Numero+"/"+_vtipo_comprobante.Nombre;
_filename = _vnumeroconsecutivo;
if (!File.Exists(_securedir,_path)) { 
File.MakeDir(_securedir,_path);
 };
File.WriteString(_securedir+"/"+_path,_filename+".xml",_filetext);
return "";
}
public String  _mostrarcabys(boolean _habilitar) throws Exception{
_mostrarcabys1 = _habilitar;
return "";
}
public String  _ocultarsugerido(boolean _habilitar) throws Exception{
_ocultarsugerido1 = _habilitar;
return "";
}
/**
 * Same request as _send_dgt, but the job name "Sended2" routes the result to _DocumentoPushed
 * without a validation step.
 */
public String  _push_dgt(String _nomenclaturadocumento) throws Exception{
Map _parameters = null;
_parameters = new Map();
_parameters.Initialize();
_parameters.Put((Object)("documento_electronico"),(Object)(_nomenclaturadocumento));
_parameters.Put((Object)("user"),(Object)(_clientsecret));
StringUtils _sm = new StringUtils();
JSONParser.JSONGenerator _jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_parameters);
String _jsonencode = _jsongenerator.ToString();
// The parameters are turned into JSON, then Base64, then URL-encoded into the form field
// "payload". The receiver has to undo them in reverse order.
String _encodepayload = _sm.EncodeBase64(_jsonencode.getBytes("UTF8"));
_job._initialize(ba,"Sended2",documentoelectronico.this);
_job._poststring(_serversend,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
return "";
}
/**
 * Gives a manual retry three fresh attempts. Does nothing while _blocksend is set.
 */
public String  _reintentarenvio() throws Exception{
if (!_blocksend) { 
_cretry = (int) (0);
_send();
 };
return "";
}
public String  _removereferencias() throws Exception{
_listareferencias.Clear();
return "";
}
/**
 * Resends only once _mailsend is true. The automatic mail in _jobdone runs only while it is false.
 */
public String  _renviocorreo() throws Exception{
if (_mailsend) { 
_sendmail();
 };
return "";
}
public String  _send() throws Exception{
Map _parameters = null;
_parameters = new Map();
_parameters.Initialize();
// DateTime.DateFormat is a process-wide setting. This call replaces the format left by
// _setfechaemision, and the reverse also holds.
DateTime.setDateFormat("yyyy-MM-dd");
// _consecutiveserver must be set here, before the request goes out. _jobdone later passes it to
// _send_dgt and _valid_dgt.
_consecutiveserver = _clientsecret+"-"+_vnumeroconsecutivo;
_parameters.Put((Object)("documento_electronico"),(Object)(_clientsecret+"-"+_vnumeroconsecutivo));
_parameters.Put((Object)("tipo_documento"),(Object)(_vtipo_comprobante.Tipo));
_parameters.Put((Object)("user"),(Object)(_clientsecret));
_parameters.Put((Object)("consecutivo"),(Object)(_vnumeroconsecutivo));
_parameters.Put((Object)("referencia"),(Object)(""));
// Credit and debit notes carry the number of the document they refer to
if (tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo.equals(_vtipo_comprobante.Tipo) || tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo.equals(_vtipo_comprobante.Tipo)) { 
// Each matching reference overwrites the same "referencia" key, so the last non-contingency entry
// wins. An empty list skips the loop (limit -1) and leaves "".
final int limit14 = (int) (_listareferencias.getSize()-1);
for (int _i = 0 ; _i <= limit14; _i++) {
_referencia _ref = (_referencia)(_listareferencias.Get(_i));
if ((_ref.Codigo.Tipo).equals(codigoreferencia._sustituye_provisional_por_contingencia(getActivityBA()).Tipo) == false) { 
_parameters.Put((Object)("referencia"),(Object)(_ref.Numero));
 };
 }
 };
_parameters.Put((Object)("clave"),(Object)(_vclave));
_parameters.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_parameters.Put((Object)("mail_envio"),(Object)(_correoenvio));
_parameters.Put((Object)("tipo_iden_emisor"),(Object)(_vtipo_comprobante.Tipo));
_parameters.Put((Object)("emisor"),(Object)(_vemisor.Identificacion.Numero));
_parameters.Put((Object)("nombre_emisor"),(Object)(_vemisor.Identificacion.Nombre));
_parameters.Put((Object)("nombre_emisor_comercial"),(Object)(_vemisor.NombreComercial));
// Only a null receptor number selects the anonymous receiver ("00", "0"). An empty string still
// takes the first branch.
if (_vreceptor.Identificacion.Numero!= null) { 
_parameters.Put((Object)("tipo_iden_receptor"),(Object)(_vreceptor.Identificacion.Tipo.Tipo));
_parameters.Put((Object)("receptor"),(Object)(_vreceptor.Identificacion.Numero));
_parameters.Put((Object)("nombre_receptor"),(Object)(_vreceptor.Identificacion.Nombre));
_parameters.Put((Object)("nombre_receptor_comercial"),(Object)(_vreceptor.NombreComercial));
 }else {
_parameters.Put((Object)("nombre_receptor"),(Object)(""));
_parameters.Put((Object)("nombre_receptor_comercial"),(Object)(""));
_parameters.Put((Object)("tipo_iden_receptor"),(Object)("00"));
_parameters.Put((Object)("receptor"),(Object)("0"));
 };
// All six payment flags start at 0, and each type found in _vmediopago sets its flag to 1.
// Repeated types change nothing, and unknown types set no flag.
_parameters.Put((Object)("cheque"),(Object)(0));
_parameters.Put((Object)("otros"),(Object)(0));
_parameters.Put((Object)("efectivo"),(Object)(0));
_parameters.Put((Object)("recaudado"),(Object)(0));
_parameters.Put((Object)("tarjeta"),(Object)(0));
_parameters.Put((Object)("tranferencia"),(Object)(0));
final int limit57 = (int) (_vmediopago.getSize()-1);
for (int _i = 0 ; _i <= limit57; _i++) {
new mediopago._medio_pago();
switch (BA.switchObjectToInt(((mediopago._medio_pago)_vmediopago.Get(_i)).Tipo,mediopago._cheque(getActivityBA()).Tipo,mediopago._otros(getActivityBA()).Tipo,mediopago._efectivo(getActivityBA()).Tipo,mediopago._recaudado(getActivityBA()).Tipo,mediopago._tarjeta(getActivityBA()).Tipo,mediopago._transferencia(getActivityBA()).Tipo)) {
case 0:
_parameters.Put((Object)("cheque"),(Object)(1));
 break;
case 1:
_parameters.Put((Object)("otros"),(Object)(1));
 break;
case 2:
_parameters.Put((Object)("efectivo"),(Object)(1));
 break;
case 3:
_parameters.Put((Object)("recaudado"),(Object)(1));
 break;
case 4:
_parameters.Put((Object)("tarjeta"),(Object)(1));
 break;
case 5:
_parameters.Put((Object)("tranferencia"),(Object)(1));
 break;
}
;
 }
_parameters.Put((Object)("condicion_venta"),(Object)(_vcondicionventa.Tipo));
_parameters.Put((Object)("impuesto"),(Object)(_totalimpuesto));
_parameters.Put((Object)("exento"),(Object)(_totalexento));
_parameters.Put((Object)("grabado"),(Object)(_totalgravado));
_parameters.Put((Object)("venta_bruta"),(Object)(_totalventa));
_parameters.Put((Object)("venta_neta"),(Object)(_totalventaneta));
_parameters.Put((Object)("total"),(Object)(_totalcomprobante));
// The XML is Base64 inside the JSON, and the whole JSON is Base64 again in the payload.
_parameters.Put((Object)("xml"),(Object)(new StringUtils().EncodeBase64(_xmlresult.getBytes("UTF8"))));
StringUtils _sm = new StringUtils();
JSONParser.JSONGenerator _jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_parameters);
String _jsonencode = _jsongenerator.ToString();
String _encodepayload = _sm.EncodeBase64(_jsonencode.getBytes("UTF8"));
// The same _job field is reinitialized by every step before posting.
_job._initialize(ba,"Saved",documentoelectronico.this);
// With _bigf set, a payload shorter than _clineasc characters goes as a form field, and anything
// else is uploaded as a file. With _clineasc 50000, a 49999-character payload posts inline and a
// 50000-character one goes multipart.
if (_bigf) { 
if (_encodepayload.length()<_clineasc) { 
_job._poststring(_serversave,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
Common.LogImpl("55439584","Enviado como factura pequeña",0);
 }else {
Common.LogImpl("55439586","Enviado como factura Grande",0);
// Large payloads are uploaded as a file through a multipart request
File.WriteString(_securedir,"docmultipart",_encodepayload);
httpjob._multipartfiledata _data = new httpjob._multipartfiledata();
_data.Initialize();
_data.KeyName = "file";
_data.Dir = _securedir;
_data.FileName = "docmultipart";
_data.ContentType = "multipart/form-data";
_job._postmultipart(_serversave,Common.createMap(new Object[] {(Object)("name"),(Object)("tempmultipart")}),Common.ArrayToList(new Object[] {(Object)(_data)}));
 };
 }else {
Common.LogImpl("55439597","intenta enviar al server",0);
_job._poststring(_serversave,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
 };
return "";
}
public String  _send_dgt(String _nomenclaturadocumento) throws Exception{
Map _parameters = null;
_parameters = new Map();
_parameters.Initialize();
_parameters.Put((Object)("documento_electronico"),(Object)(_nomenclaturadocumento));
_parameters.Put((Object)("user"),(Object)(_clientsecret));
StringUtils _sm = new StringUtils();
JSONParser.JSONGenerator _jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_parameters);
String _jsonencode = _jsongenerator.ToString();
String _encodepayload = _sm.EncodeBase64(_jsonencode.getBytes("UTF8"));
_job._initialize(ba,"Sended",documentoelectronico.this);
_job._poststring(_serversend,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
return "";
}
public void  _sendmail() throws Exception{
ResumableSub_SendMail rsub = new ResumableSub_SendMail(this);
rsub.resume(ba, null);
}
public String  _setcodcliente(String _codigodeformulario) throws Exception{
_vcodcliente = _codigodeformulario;
return "";
}
/**
 * Known codes are mapped through _codactividades. Unknown ones are stored unchanged, without
 * length checks.
 */
public String  _setcodigoactividad(String _codigoactividadin) throws Exception{
if (_codactividades.ContainsKey((Object)(_codigoactividadin))) { 
_codigoactividad = BA.ObjectToString(_codactividades.Get((Object)(_codigoactividadin)));
 }else {
_codigoactividad = _codigoactividadin;
 };
return "";
}
public String  _setcodigoactividadreceptor(String _codigoactividadreceptor) throws Exception{
// _validatestring enforces the 6-character limit and records any error. The stored value then
// comes from the map lookup or the raw input.
_vcodigoactividadreceptor = _e_handler._validatestring("SetCodigoActividad",_codigoactividadreceptor,(int) (6),false,false);
if (_codactividades.ContainsKey((Object)(_codigoactividadreceptor))) { 
_vcodigoactividadreceptor = BA.ObjectToString(_codactividades.Get((Object)(_codigoactividadreceptor)));
 }else {
_vcodigoactividadreceptor = _codigoactividadreceptor;
 };
return "";
}
public String  _setcodigomoneda(String _codigomonedain) throws Exception{
_codigomoneda = _e_handler._validatestring("SetTipoMoneda",_codigomonedain,(int) (3),false,false);
return "";
}
public String  _setcodigoseguridad(int _codigoseguridad) throws Exception{
// Only values whose decimal text is exactly 8 characters are kept, e.g. 12345678. An int cannot
// hold leading zeros, so 01234567 cannot be set. On rejection the previous code stays and no error
// is recorded.
if (BA.NumberToString(_codigoseguridad).length()==8) { 
if (Common.IsNumber(BA.NumberToString(_codigoseguridad))) { 
_vcodigoseguridad = BA.NumberToString(_codigoseguridad);
 };
 };
return "";
}
public String  _setcondicionventa(condicionventa._condicion_venta _condicionventa) throws Exception{
// Only the six listed sale conditions are accepted. Any other value is recorded as invalid, and
// the previous condition stays.
switch (BA.switchObjectToInt(_condicionventa.Tipo,condicionventa._apartado(getActivityBA()).Tipo,condicionventa._consignacion(getActivityBA()).Tipo,condicionventa._contado(getActivityBA()).Tipo,condicionventa._credito(getActivityBA()).Tipo,condicionventa._pago_servicios_prestado_estado(getActivityBA()).Tipo,condicionventa._servicios_prestados_estado(getActivityBA()).Tipo)) {
case 0:
case 1:
case 2:
case 3:
case 4:
case 5:
_vcondicionventa = _condicionventa;
 break;
default:
_e_handler._adderror(errorhandler._e_valueisinvalid,_condicionventa.Tipo,"SetCondicionVenta");
 break;
}
;
return "";
}
public String  _setcorreoenvio(String _correo) throws Exception{
// Setting the main address always clears the CC address, even when the new address is rejected.
// _setcorreoenviocc must therefore be called after this.
_correoenviocc = "";
if (_e_handler._validate_email(_correo)) { 
_correoenvio = _correo;
 };
return "";
}
public String  _setcorreoenviocc(String _correo) throws Exception{
if (_e_handler._validate_email(_correo)) { 
_correoenviocc = _correo;
 };
return "";
}
public String  _setemisor(String _nombrecomercial,_identificacion _identificacion,_telefono _telefonoin,_ubicacion _ubicacionin,String _correoelectronico) throws Exception{
String _vnombrecomercial = "";
_identificacion _videntificacion = null;
_telefono _vtelefono = null;
_ubicacion _vubicacion = null;
String _vcorreoelectronico = "";
_vnombrecomercial = _e_handler._validatestring("SetEmisor",_nombrecomercial,(int) (80),false,false);
_vcorreoelectronico = _e_handler._validatestring("SetEmisor",_correoelectronico,(int) (60),true,true);
_videntificacion = _validateidentificacion(_identificacion);
_vtelefono = _validatetelefono(_telefonoin);
_vubicacion = _validateubicacion(_ubicacionin);
// Initialize resets the issuer before the validated fields are assigned. Values are length-checked
// to 80 and 60 characters first.
_vemisor.Initialize();
_vemisor.NombreComercial = _vnombrecomercial;
_vemisor.Identificacion = _videntificacion;
_vemisor.Telefono = _vtelefono;
_vemisor.CorreoElectronico = _vcorreoelectronico;
_vemisor.Ubicacion = _vubicacion;
return "";
}
public String  _setfechaemision(long _fechaemision) throws Exception{
_nformat _fmt = null;
_nformat _fmt1 = null;
_nformat _fmt2 = null;
// Dates before 2018-01-01 (UTC-6) are rejected
if (_fechaemision>1514786400000L) { 
// The pattern includes the zone offset, e.g. 2024-03-05T14:30:00-06:00.
DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
_vfechaemision = DateTime.Date(_fechaemision);
_fmt = new _nformat();
_fmt.Fill = true;
_fmt.MaxDecimal = (int) (0);
_fmt.MaxInt = (int) (2);
_fmt.MaxLen = (int) (2);
_vday = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(DateTime.GetDayOfMonth(_fechaemision)),_fmt);
_fmt1 = new _nformat();
_fmt1.Fill = true;
_fmt1.MaxDecimal = (int) (0);
_fmt1.MaxInt = (int) (2);
_fmt1.MaxLen = (int) (2);
_vmonth = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(DateTime.GetMonth(_fechaemision)),_fmt1);
_vyear = BA.NumberToString(DateTime.GetYear(_fechaemision));
// Keeps characters 2 to 3 of the four-digit year, so 2024 becomes "24".
_vyear = _vyear.substring((int) (2),(int) (4));
_fmt2 = new _nformat();
_fmt2.Fill = true;
_fmt2.MaxDecimal = (int) (0);
_fmt2.MaxInt = (int) (2);
_fmt2.MaxLen = (int) (2);
_vyear = _e_handler._validatenumber("SetFechaEmision",_vyear,_fmt2);
Common.LogImpl("54587548",_vfechaemision,0);
 }else {
_e_handler._adderror(errorhandler._e_valueisinvalid,BA.NumberToString(_fechaemision),"SetFechaEmision");
 };
return "";
}
/**
 * An invalid sender is ignored, and the previous _newsender stays.
 */
public String  _setfrommail(String _sender) throws Exception{
if (_e_handler._validate_email(_sender)) { 
_newsender = _sender;
 };
return "";
}
}
