/*
 * Builds, stores and submits a receptor's response message (acceptance, partial acceptance or
 * rejection) for a received electronic invoice. The caller first runs _initialize with an event
 * name, a target and a client secret. It then loads the sender and receiver data, either by
 * parsing the received XML with _cargar or by calling _cargamanual, and uses the setters for date,
 * branch, point of sale, number and message type. Finally _generardocumento assembles the key,
 * builds the MensajeReceptor XML, writes it under the secure directory and, unless sending is
 * blocked, posts it to the configured server. Replies return through _jobdone, which chains the
 * save, send and validate requests on one shared httpjob, counts failures in _cretry and raises
 * events on the target named after the event name plus a suffix such as _SaveDocument.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Subs are looked up by name through BA; callSub at the bottom is the entry point for the HTTP
 * job's completion event.
 */
public class mensajerespuesta extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map from sub name to reflective Method, filled from the first instance's class and then
     * shared by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA only on the first call, but resets the globals on every call, so calling
	 * _initialize again wipes all previously set data.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.mensajerespuesta");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", tech.dravomex.mensajerespuesta.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Composed in _generarclave from country code, date parts, receptor id, receptor consecutive,
	 * situation and security code.
	 */
	public String _vclave2 = "";
	public String _numerocedulaemisor = "";
	public String _fechaemisiondoc = "";
	/**
	 * Message type: _setmensaje maps it to _vtipocomprobante, and _sendmail uses it to pick the
	 * mail subject.
	 */
	public tech.dravomex.tipomensaje._tipo_mensaje _mensaje = null;
	public String _detallemensaje = "";
	/**
	 * When true, _jobdone stops after a successful save and does not continue to the send step;
	 * set through _sologuardar.
	 */
	public boolean _onwait = false;
	public String _montototalimpuesto = "";
	public String _totalfactura = "";
	public String _codigoactividad = "";
	public String _numerocedulareceptor = "";
	public String _numconsecutivoreceptor = "";
	public String _vyear = "";
	public tech.dravomex.exceptionhandler _e_handler = null;
	public String _vnumerocomprobante = "";
	public String _vsucursal = "";
	public String _vpuntoventa = "";
	public tech.dravomex.tipocomprobante._tipo_comprobante _vtipocomprobante = null;
	public anywheresoftware.b4a.objects.collections.Map _pdfdata = null;
	public Object _target = null;
	public String _clientsecret = "";
	public String _eventname = "";
	public boolean _blocksend = false;
	/**
	 * Last generated XML; _send refuses to post while it is empty, so _reintentarenvio can only
	 * resend after a _generardocumento call.
	 */
	public String _xmlresult = "";
	public String _vcodigoseguridad = "";
	public String _tipocedulaemisor = "";
	public String _tipocedulareceptor = "";
	public String _vcodpais = "";
	public String _vday = "";
	public String _vmonth = "";
	public String _vclave = "";
	/**
	 * Base URL; empty after class_globals, so the three endpoints below are only usable once
	 * _setserver has run.
	 */
	public String _server = "";
	public String _serversave = "";
	public String _serversend = "";
	public String _servervalidate = "";
	/**
	 * Client secret plus "-" plus the receptor consecutive, set in _send and used as the document
	 * id by the send and validate steps.
	 */
	public String _consecutiveserver = "";
	public String _correoenvio = "";
	public boolean _isdebug = false;
	/**
	 * Set once a mail has been handed to SMTP; gates the decode, file write and mail in _jobdone
	 * and the resend in _renviocorreo.
	 */
	public boolean _mailsend = false;
	/**
	 * Failure counter shared by the save, send and validate steps; three failures end the chain.
	 */
	public int _cretry = 0;
	public boolean _is4p4 = false;
	public String _nombreemisor = "";
	public String _nombrereceptor = "";
	public String _dirsafe = "";
	public tech.dravomex.feparser _parser = null;
	/**
	 * A single job is reused for every request; each request re-initializes it with a new job
	 * name, and that name is how _jobdone tells the replies apart.
	 */
	public tech.dravomex.httpjob _job = null;
	public b4a.example.dateutils _dateutils = null;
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
	public tech.dravomex.condicionventa _condicionventa = null;
	public tech.dravomex.errorhandler _errorhandler = null;
	public tech.dravomex.factoresiva _factoresiva = null;
	public tech.dravomex.fomafarmaceutica _fomafarmaceutica = null;
	public tech.dravomex.gessaref _gessaref = null;
	public tech.dravomex.mediopago _mediopago = null;
	public tech.dravomex.httputils2service _httputils2service = null;
	public tech.dravomex.xuiviewsutils _xuiviewsutils = null;
/**
 * Read by _generardocumento and _reintentarenvio; while true, documents are built and saved
 * locally but never posted.
 */
public String  _bloquearenvio(boolean _block) throws Exception{
_blocksend = _block;
return "";
}
/**
 * Alternative to _cargar that sets the ids, types and amounts directly; the emitter and receiver
 * names are left as they were, which is empty after _initialize.
 */
public String  _cargamanual(String _tipocedulaemisor,String _numerocedulaemisor,String _tipocedulareceptor,String _numerocedulareceptor,String _montototalimpuesto,String _totalfactura) throws Exception{
this._numerocedulaemisor = _numerocedulaemisor;
this._numerocedulareceptor = _numerocedulareceptor;
this._montototalimpuesto = _montototalimpuesto;
this._totalfactura = _totalfactura;
this._tipocedulaemisor = _tipocedulaemisor;
this._tipocedulareceptor = _tipocedulareceptor;
return "";
}
/**
 * Returns false and leaves every field unchanged when the parser cannot load the XML; otherwise
 * copies ids, names, types and totals from it.
 */
public boolean  _cargar(String _xml) throws Exception{
if (_parser._initialize(ba,_xml)==__c.False) { 
return __c.False;
 };
tech.dravomex.documentoelectronico._emisor _emisor = _parser._getemisor();
tech.dravomex.documentoelectronico._receptor _receptor = _parser._getreceptor();
_numerocedulaemisor = _emisor.Identificacion.Numero;
_numerocedulareceptor = _receptor.Identificacion.Numero;
_nombreemisor = _emisor.Identificacion.Nombre;
_nombrereceptor = _receptor.Identificacion.Nombre;
_montototalimpuesto = _parser._gettotalimpuesto();
_totalfactura = _parser._gettotalcomprobante();
_tipocedulaemisor = _emisor.Identificacion.Tipo.Tipo;
_tipocedulareceptor = _receptor.Identificacion.Tipo.Tipo;
return __c.True;
}
/**
 * Resets every field to its default; with _server empty the endpoints become "/savedoc", "/send"
 * and "/validate" until _setserver replaces them.
 */
public String  _class_globals() throws Exception{
_vclave2 = "";
_numerocedulaemisor = "";
_fechaemisiondoc = "";
_mensaje = new tech.dravomex.tipomensaje._tipo_mensaje();
_detallemensaje = "";
_onwait = false;
_montototalimpuesto = "";
_totalfactura = "";
_codigoactividad = "";
_numerocedulareceptor = "";
_numconsecutivoreceptor = "";
_vyear = "";
_e_handler = new tech.dravomex.exceptionhandler();
_vnumerocomprobante = "";
_vsucursal = "";
_vpuntoventa = "";
_vtipocomprobante = new tech.dravomex.tipocomprobante._tipo_comprobante();
_pdfdata = new anywheresoftware.b4a.objects.collections.Map();
_target = new Object();
_clientsecret = "";
_eventname = "";
_blocksend = false;
_xmlresult = "";
_vcodigoseguridad = "12345678";
_tipocedulaemisor = "";
_tipocedulareceptor = "";
_vcodpais = "506";
_vday = "";
_vmonth = "";
_vyear = "";
_vclave = "";
_server = "";
_serversave = _server+"/savedoc";
_serversend = _server+"/send";
_servervalidate = _server+"/validate";
_consecutiveserver = "";
_correoenvio = "";
_isdebug = false;
_mailsend = false;
_cretry = 0;
_is4p4 = false;
_nombreemisor = "";
_nombrereceptor = "";
_dirsafe = "";
_parser = new tech.dravomex.feparser();
_job = new tech.dravomex.httpjob();
return "";
}
/**
 * Needs the parser loaded by _cargar, because _vclave comes from the parsed document rather than
 * being generated here.
 */
public String  _generarclave() throws Exception{
// Eight random digits form the security code
java.security.SecureRandom _rnd = new java.security.SecureRandom();
StringBuilder _sb = new StringBuilder(8);
for (int _i = 0; _i < 8; _i++) {
_sb.append(_rnd.nextInt(10));
 }
_vcodigoseguridad = _sb.toString();
// Concatenates branch, point of sale, comprobante type and number, whose setters pass MaxLen 3, 5
// and 10 to the number validator.
_numconsecutivoreceptor = _vsucursal+_vpuntoventa+_vtipocomprobante.Tipo+_vnumerocomprobante;
_vclave = _parser._getclave();
// The receptor id is formatted without fill and with at most 12 characters.
tech.dravomex.documentoelectronico._nformat _nformat = new tech.dravomex.documentoelectronico._nformat();
_nformat.Fill = __c.False;
_nformat.MaxDecimal = (int) (0);
_nformat.MaxInt = (int) (0);
_nformat.MaxLen = (int) (12);
_vclave2 = _vcodpais+_vday+_vmonth+_vyear+_e_handler._validatenumber("ValidateIdentificacion",_numerocedulareceptor,_nformat)+_numconsecutivoreceptor+_situacioncomprobante._normal(getActivityBA()).Tipo+_vcodigoseguridad;
return "";
}
/**
 * Returns "Error" before touching the key or any file when the handler reports the document as
 * invalid; otherwise returns the XML.
 */
public String  _generardocumento() throws Exception{
String _xml = "";
if (_e_handler._isdocumentvalid()==__c.False) { 
return "Error";
 };
// The key must be built first, because _xmlbuild writes _vclave and the consecutive, and
// _localsave names the file after that consecutive.
_generarclave();
_xml = _xmlbuild();
_localsave(_xml);
// Stored before _send, which refuses to post while this field is empty.
_xmlresult = _xml;
if (_blocksend==__c.False) { 
_send();
 };
return _xml;
}
public String  _getconsecutivoreceptor() throws Exception{
return _numconsecutivoreceptor;
}
/**
 * Everything set before this call is lost, because innerInitialize resets all fields first.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _eventname1,Object _target1,String _clientsecret1) throws Exception{
innerInitialize(_ba);
_e_handler._initialize(ba);
_eventname = _eventname1;
_target = _target1;
_clientsecret = _clientsecret1;
_dirsafe = _starter._securefedir;
// Creates the signed-xml folder where _jobdone writes the ARC_ files that _sendmail attaches.
__c.File.MakeDir(_dirsafe,"signed-xml");
// Staging clients run in test mode
if (_clientsecret1.contains("stag")) { 
_isdebug = __c.True;
 };
return "";
}
/**
 * Dispatches on the job name set by the method that issued the request: Saved, Sended and Validate
 * form the retried chain, while Validate2 and Sended2 are one-shot calls.
 */
public boolean  _jobdone(tech.dravomex.httpjob _job) throws Exception{
String _rurl = "";
byte[] _bt = null;
if (_job._jobname.equals("Saved")) { 
__c.LogImpl("545875202","1",0);
if (_job._success) { 
_rurl = _job._getstring();
// "NOPAID" and "DUP" are rejections; anything else is the signed document in Base64
switch (BA.switchObjectToInt(_rurl,"NOPAID","DUP")) {
case 0:
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",__c.False,_rurl);
return __c.False;
case 1:
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",__c.False,_rurl);
return __c.False;
default:
// Only the first successful save decodes the reply, writes ARC_<clave>.xml and mails it; once
// _mailsend is true these steps are skipped.
if (_mailsend==__c.False) { 
_bt = new anywheresoftware.b4a.objects.StringUtils().DecodeBase64(_rurl);
_rurl = __c.BytesToString(_bt,(int) (0),_bt.length,"UTF-8");
__c.File.WriteString(_dirsafe+"/signed-xml","ARC_"+_vclave+".xml",_rurl);
_sendmail();
 };
// When the mail was already sent, _rurl is still the raw Base64 reply rather than decoded XML.
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",_job._success,_rurl);
// Chains to the send step unless _sologuardar requested save only.
if (_onwait==__c.False) { 
_send_dgt(_consecutiveserver);};
return __c.True;
}
 }else {
// The counter is never reset on success, so failures add up across stages. For example, two failed
// saves followed by one failed send reach 3 and end the chain.
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",_job._success,"Error");
return __c.False;
 }else {
// The retry re-posts the whole save payload built from _xmlresult.
_send();
_job._release();
 };
 };
 };
if (_job._jobname.equals("Sended")) { 
__c.LogImpl("545875247","2",0);
// On success the response is reported and validation starts for the same server document id.
if (_job._success) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",_job._success,_job._getstring());
_valid_dgt(_consecutiveserver);
return __c.True;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",_job._success,"Error");
return __c.False;
 }else {
_send_dgt(_consecutiveserver);
_job._release();
 };
 };
 };
if (_job._jobname.equals("Validate")) { 
__c.LogImpl("545875265","3",0);
// Validation is the last step of the chain, so success here only raises the event.
if (_job._success) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",_job._success,_job._getstring());
return __c.True;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",_job._success,"Error");
return __c.False;
 }else {
_valid_dgt(_consecutiveserver);
_job._release();
 };
 };
 };
// Reply to _validar_dgt. There is no retry, and the event carries _consecutiveserver in place of
// the response body.
if (_job._jobname.equals("Validate2")) { 
if (_job._success) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",_job._success,_consecutiveserver);
return __c.True;
 }else {
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",_job._success,_consecutiveserver);
return __c.False;
 }
 };
// Reply to _push_dgt. There is no retry: a failure raises the event with "Error" and falls through
// to return false.
if (_job._jobname.equals("Sended2")) { 
__c.LogImpl("545875291","2s",0);
if (_job._success) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",_job._success,_job._getstring());
return __c.True;
 }else {
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",_job._success,"Error");
 };
 };
// Reached for unknown job names and for a failed Sended2.
return __c.False;
}
/**
 * Writes to <dirsafe>/Mensajes/<comprobante type>/<consecutive>.xml, creating the folder when
 * needed and overwriting a file with the same consecutive.
 */
public String  _localsave(String _xml) throws Exception{
String _dir = "";
String _xmlname = "";
_dir = "Mensajes/"+_vtipocomprobante.Tipo;
_xmlname = _numconsecutivoreceptor;
if (__c.File.Exists(_dirsafe,_dir)==__c.False) { 
__c.File.MakeDir(_dirsafe,_dir);};
__c.File.WriteString(_dirsafe+"/"+_dir,_xmlname+".xml",_xml);
return "";
}
/**
 * Same payload as _send_dgt for any document id, but tagged Sended2 so the reply goes to
 * _DocumentoPushed without retries.
 */
public String  _push_dgt(String _documento) throws Exception{
anywheresoftware.b4a.objects.collections.Map _myparams = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_myparams = new anywheresoftware.b4a.objects.collections.Map();
_myparams.Initialize();
_myparams.Put((Object)("documento_electronico"),(Object)(_documento));
_myparams.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_myparams.Put((Object)("user"),(Object)(_clientsecret));
_su = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_myparams);
String _myjson = _json.ToString();
// Wire format for every request: JSON, then Base64 of its UTF-8 bytes, then URL-encoded into the
// form field "payload".
_myjson = _su.EncodeBase64(_myjson.getBytes("UTF8"));
_job._initialize(ba,"Sended2",this);
String _postdata = "payload="+_su.EncodeUrl(_myjson,"UTF8");
_job._poststring(_serversend,_postdata);
return "";
}
/**
 * Resets the failure counter and restarts the chain from the save step with the stored XML; does
 * nothing while sending is blocked.
 */
public String  _reintentarenvio() throws Exception{
if (_blocksend==__c.False) { 
_cretry = (int) (0);
_send();
 };
return "";
}
/**
 * Resends the mail only after a first one was handed to SMTP, so the ARC_ file already exists.
 */
public String  _renviocorreo() throws Exception{
if (_mailsend==__c.True) { 
_sendmail();
 };
return "";
}
/**
 * Posts the full save request; returns false only when no XML has been generated, and otherwise
 * returns true as soon as the request is issued.
 */
public boolean  _send() throws Exception{
anywheresoftware.b4a.objects.collections.Map _myparams = null;
anywheresoftware.b4a.objects.collections.List _l = null;
tech.dravomex.mediopago._medio_pago _medio = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
String _mystjson = "";
if (_xmlresult.equals("")) { 
return __c.False;};
_myparams = new anywheresoftware.b4a.objects.collections.Map();
_myparams.Initialize();
__c.DateTime.setDateFormat("yyyy-MM-dd");
// Must be set here because every later stage, including retries from _jobdone, uses it as the
// document id.
_consecutiveserver = _clientsecret+"-"+_numconsecutivoreceptor;
_myparams.Put((Object)("documento_electronico"),(Object)(_clientsecret+"-"+_numconsecutivoreceptor));
_myparams.Put((Object)("tipo_documento"),(Object)(_vtipocomprobante.Tipo));
_myparams.Put((Object)("user"),(Object)(_clientsecret));
_myparams.Put((Object)("consecutivo"),(Object)(_numconsecutivoreceptor));
_myparams.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_myparams.Put((Object)("clave"),(Object)(_vclave));
_myparams.Put((Object)("referencia"),(Object)(_vclave));
_myparams.Put((Object)("tipo_iden_emisor"),(Object)(_tipocedulaemisor));
_myparams.Put((Object)("emisor"),(Object)(_numerocedulaemisor));
_myparams.Put((Object)("tipo_iden_emisor"),(Object)(_tipocedulaemisor));
_myparams.Put((Object)("emisor"),(Object)(_numerocedulaemisor));
_myparams.Put((Object)("nombre_emisor"),(Object)(_nombreemisor));
_myparams.Put((Object)("nombre_emisor_comercial"),(Object)(""));
_myparams.Put((Object)("nombre_receptor"),(Object)(_nombrereceptor));
_myparams.Put((Object)("nombre_receptor_comercial"),(Object)(""));
_myparams.Put((Object)("tipo_iden_receptor"),(Object)(_tipocedulareceptor));
_myparams.Put((Object)("receptor"),(Object)(_numerocedulareceptor));
// An empty receptor type is sent as "00" with receptor "0"; otherwise the loaded values are
// repeated.
if ((_tipocedulareceptor).equals("") == false) { 
_myparams.Put((Object)("tipo_iden_receptor"),(Object)(_tipocedulareceptor));
_myparams.Put((Object)("receptor"),(Object)(_numerocedulareceptor));
 }else {
_myparams.Put((Object)("tipo_iden_receptor"),(Object)("00"));
_myparams.Put((Object)("receptor"),(Object)("0"));
 };
// All six flags start at 0 so every key is always present. For example, a document paid in cash
// and by card ends with efectivo 1, tarjeta 1 and the rest 0.
_myparams.Put((Object)("cheque"),(Object)(0));
_myparams.Put((Object)("otros"),(Object)(0));
_myparams.Put((Object)("efectivo"),(Object)(0));
_myparams.Put((Object)("recaudado"),(Object)(0));
_myparams.Put((Object)("tarjeta"),(Object)(0));
_myparams.Put((Object)("tranferencia"),(Object)(0));
_l = new anywheresoftware.b4a.objects.collections.List();
_l = _parser._getlistamediospago();
// Flag every payment method present in the document
final int _count = _l.getSize();
for (int _i = 0; _i < _count; _i++) {
_medio = (tech.dravomex.mediopago._medio_pago)(_l.Get(_i));
switch (BA.switchObjectToInt(_medio.Tipo,_mediopago._cheque(getActivityBA()).Tipo,_mediopago._otros(getActivityBA()).Tipo,_mediopago._efectivo(getActivityBA()).Tipo,_mediopago._recaudado(getActivityBA()).Tipo,_mediopago._tarjeta(getActivityBA()).Tipo,_mediopago._transferencia(getActivityBA()).Tipo)) {
case 0:
_myparams.Put((Object)("cheque"),(Object)(1));
 break;
case 1:
_myparams.Put((Object)("otros"),(Object)(1));
 break;
case 2:
_myparams.Put((Object)("efectivo"),(Object)(1));
 break;
case 3:
_myparams.Put((Object)("recaudado"),(Object)(1));
 break;
case 4:
_myparams.Put((Object)("tarjeta"),(Object)(1));
 break;
case 5:
_myparams.Put((Object)("tranferencia"),(Object)(1));
 break;
}
;
 }
// Condition of sale and totals are read from the parser, so they come from whatever XML _cargar
// last parsed, even if amounts were later set by _cargamanual.
_myparams.Put((Object)("condicion_venta"),(Object)(_parser._getcondicionventa().Tipo));
_myparams.Put((Object)("impuesto"),(Object)(_parser._gettotalimpuesto()));
_myparams.Put((Object)("exento"),(Object)(_parser._gettotalexento()));
_myparams.Put((Object)("grabado"),(Object)(_parser._gettotalgravado()));
_myparams.Put((Object)("venta_bruta"),(Object)(_parser._gettotalventa()));
_myparams.Put((Object)("venta_neta"),(Object)(_parser._gettotalventaneta()));
_myparams.Put((Object)("total"),(Object)(_parser._gettotalcomprobante()));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The XML is Base64-encoded inside the JSON, and the JSON itself is then Base64-encoded again
// below.
_myparams.Put((Object)("xml"),(Object)(_su.EncodeBase64(_xmlresult.getBytes("UTF8"))));
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_myparams);
_mystjson = _json.ToString();
_mystjson = _su.EncodeBase64(_mystjson.getBytes("UTF8"));
// Renaming the job to Saved before posting routes the reply to the save branch of _jobdone.
_job._initialize(ba,"Saved",this);
String _postdata = "payload="+_su.EncodeUrl(_mystjson,"UTF8");
_job._poststring(_serversave,_postdata);
return true;
}
/**
 * Posts the send request for the given server document id; its reply is handled, with retries, by
 * the Sended branch of _jobdone.
 */
public String  _send_dgt(String _documento) throws Exception{
anywheresoftware.b4a.objects.collections.Map _myparams = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_myparams = new anywheresoftware.b4a.objects.collections.Map();
_myparams.Initialize();
_myparams.Put((Object)("documento_electronico"),(Object)(_documento));
_myparams.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_myparams.Put((Object)("user"),(Object)(_clientsecret));
_su = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_myparams);
String _myjson = _json.ToString();
_myjson = _su.EncodeBase64(_myjson.getBytes("UTF8"));
_job._initialize(ba,"Sended",this);
String _postdata = "payload="+_su.EncodeUrl(_myjson,"UTF8");
_job._poststring(_serversend,_postdata);
return "";
}
/**
 * Does nothing when no address was accepted by _setcorreoenvio.
 */
public String  _sendmail() throws Exception{
anywheresoftware.b4a.net.SMTPWrapper _smtpw1 = null;
if (_correoenvio.length()>0) { 
_smtpw1 = new anywheresoftware.b4a.net.SMTPWrapper();
_smtpw1.Initialize("smtp.mailhost.example",(int) (465),"sender@mailhost.example","SMTP_PASSWORD","smtp");
_smtpw1.setUseSSL(__c.True);
_smtpw1.setHtmlBody(__c.False);
_smtpw1.getTo().Add(_correoenvio);
// Subject depends on the message type; test mode adds "(Prueba)" only for accepted and partially
// accepted messages, and an unmatched type leaves subject and body unset.
switch (BA.switchObjectToInt(_mensaje.Tipo,_tipomensaje._aceptado(getActivityBA()).Tipo,_tipomensaje._aceptado_parcial(getActivityBA()).Tipo,_tipomensaje._rechazado(getActivityBA()).Tipo)) {
case 0:
if (_isdebug) { 
_smtpw1.setBody("En este correo se adjunta la aceptacion o rechazo del comprobante #"+_vclave+" que fue generado a el "+_fechaemisiondoc);
_smtpw1.setSubject("(Prueba) ACEPTACION Comprobante "+_vclave);
 }else {
_smtpw1.setBody("En este correo se adjunta la aceptacion o rechazo del comprobante #"+_vclave+" que fue generado a el "+_fechaemisiondoc);
_smtpw1.setSubject("ACEPTACION Comprobante "+_vclave);
 };
 break;
case 1:
if (_isdebug) { 
_smtpw1.setBody("En este correo se adjunta la aceptacion o rechazo del comprobante #"+_vclave+" que fue generado a el "+_fechaemisiondoc);
_smtpw1.setSubject("(Prueba) ACEPTADO_PARCIAL Comprobante "+_vclave);
 }else {
_smtpw1.setBody("En este correo se adjunta la aceptacion o rechazo del comprobante #"+_vclave+" que fue generado a el "+_fechaemisiondoc);
_smtpw1.setSubject("ACEPTADO_PARCIAL Comprobante "+_vclave);
 };
 break;
case 2:
if (_isdebug) { 
_smtpw1.setBody("En este correo se adjunta la aceptacion o rechazo del comprobante #"+_vclave+" que fue generado a el "+_fechaemisiondoc);
_smtpw1.setSubject("RECHAZADO"+" Comprobante "+_vclave);
 }else {
_smtpw1.setBody("En este correo se adjunta la aceptacion o rechazo del comprobante #"+_vclave+" que fue generado a el "+_fechaemisiondoc);
_smtpw1.setSubject("RECHAZADO"+" Comprobante "+_vclave);
 };
 break;
}
;
// The attachment must already exist; _jobdone writes it just before calling this method.
_smtpw1.AddAttachment(_dirsafe+"/signed-xml","ARC_"+_vclave+".xml");
_smtpw1.Send(ba);
// Set as soon as Send is called, before the outcome is known; the outcome arrives in
// _smtp_messagesent.
_mailsend = __c.True;
 };
return "";
}
public String  _setcodigoactividad(String _codigo) throws Exception{
// The activity code goes through the handler's string check with length 6, and the handler's
// result is stored.
_codigoactividad = _e_handler._validatestring("SetCodigoActividad",_codigo,(int) (6),__c.False,__c.False);
return "";
}
public String  _setcorreoenvio(String _correo) throws Exception{
// An address rejected by the check leaves the previous value in place, so mail keeps going to the
// earlier address or is skipped.
if (_e_handler._validate_email(_correo)) { 
_correoenvio = _correo;
 };
return "";
}
public String  _setdetallemensaje(String _detalle) throws Exception{
_detallemensaje = _e_handler._validatestring("SetDetalleMensaje",_detalle,(int) (80),__c.False,__c.False);
return "";
}
/**
 * Fills the emission timestamp and the two-digit day, month and year used in _vclave2; a rejected
 * date only records an error and keeps the previous values.
 */
public String  _setfechaemision(long _date) throws Exception{
tech.dravomex.documentoelectronico._nformat _nformat = null;
// Only dates after 2018-01-01 00:00 (UTC-6) are accepted
if (_date>1514786400000L) { 
// The pattern includes the zone offset, so the timestamp is written with the device's offset.
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
_fechaemisiondoc = __c.DateTime.Date(_date);
_nformat = new tech.dravomex.documentoelectronico._nformat();
_nformat.Fill = __c.True;
_nformat.MaxDecimal = (int) (0);
_nformat.MaxInt = (int) (2);
_nformat.MaxLen = (int) (2);
_vday = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(__c.DateTime.GetDayOfMonth(_date)),_nformat);
_nformat = new tech.dravomex.documentoelectronico._nformat();
_nformat.Fill = __c.True;
_nformat.MaxDecimal = (int) (0);
_nformat.MaxInt = (int) (2);
_nformat.MaxLen = (int) (2);
_vmonth = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(__c.DateTime.GetMonth(_date)),_nformat);
_vyear = BA.NumberToString(__c.DateTime.GetYear(_date));
// Keeps the last two digits of the year; for example, 2024 becomes "24".
_vyear = _vyear.substring((int) (2),(int) (4));
_nformat = new tech.dravomex.documentoelectronico._nformat();
_nformat.Fill = __c.True;
_nformat.MaxDecimal = (int) (0);
_nformat.MaxInt = (int) (2);
_nformat.MaxLen = (int) (2);
_vyear = _e_handler._validatenumber("SetFechaEmision",_vyear,_nformat);
 }else {
_e_handler._adderror(_errorhandler._e_valueisinvalid,BA.NumberToString(_date),"SetFechaEmision");
 };
return "";
}
public String  _setis4p4(boolean _is4x4) throws Exception{
_is4p4 = _is4x4;
return "";
}
/**
 * Maps the message type to the comprobante type used in the consecutive, the local folder and the
 * payload's tipo_documento; an unmatched type leaves the previous comprobante type.
 */
public String  _setmensaje(tech.dravomex.tipomensaje._tipo_mensaje _msj) throws Exception{
_mensaje = _msj;
switch (BA.switchObjectToInt(_msj.Tipo,_tipomensaje._aceptado(getActivityBA()).Tipo,_tipomensaje._aceptado_parcial(getActivityBA()).Tipo,_tipomensaje._rechazado(getActivityBA()).Tipo)) {
case 0:
_vtipocomprobante = _tipocomprobante._confirm_acept_comprobante_electronico(getActivityBA());
 break;
case 1:
_vtipocomprobante = _tipocomprobante._confirm_acept_parcial_comprobante_electronico(getActivityBA());
 break;
case 2:
_vtipocomprobante = _tipocomprobante._confirm_rechazo_comprobante_electronico(getActivityBA());
 break;
}
;
return "";
}
/**
 * The number is checked with fill and MaxLen 10; it is the last part of the consecutive.
 */
public String  _setnumerocomprobante(String _number) throws Exception{
tech.dravomex.documentoelectronico._nformat _nformat = null;
_nformat = new tech.dravomex.documentoelectronico._nformat();
_nformat.Fill = __c.True;
_nformat.MaxDecimal = (int) (0);
_nformat.MaxInt = (int) (0);
_nformat.MaxLen = (int) (10);
_vnumerocomprobante = _e_handler._validatenumber("SetNumeroComprobante",_number,_nformat);
return "";
}
/**
 * The point of sale is checked with fill and MaxLen 5; it is the second part of the consecutive.
 */
public String  _setpuntoventa(String _pventa) throws Exception{
tech.dravomex.documentoelectronico._nformat _nformat = null;
_nformat = new tech.dravomex.documentoelectronico._nformat();
_nformat.Fill = __c.True;
_nformat.MaxDecimal = (int) (0);
_nformat.MaxInt = (int) (0);
_nformat.MaxLen = (int) (5);
_vpuntoventa = _e_handler._validatenumber("SetPuntoVEnta",_pventa,_nformat);
return "";
}
public String  _setserver(String _ip,String _port) throws Exception{
_server = "http://"+_ip+":"+_port;
_serversave = _server+"/savedoc";
_serversend = _server+"/send";
_servervalidate = _server+"/validate";
return "";
}
/**
 * The branch is checked with fill and MaxLen 3; it is the first part of the consecutive.
 */
public String  _setsucursal(String _sucursal) throws Exception{
tech.dravomex.documentoelectronico._nformat _nformat = null;
_nformat = new tech.dravomex.documentoelectronico._nformat();
_nformat.Fill = __c.True;
_nformat.MaxDecimal = (int) (0);
_nformat.MaxInt = (int) (0);
_nformat.MaxLen = (int) (3);
_vsucursal = _e_handler._validatenumber("SetSucursal",_sucursal,_nformat);
return "";
}
// Raised by the SMTP object once the mail has been sent
public String  _smtp_messagesent(boolean _success) throws Exception{
// Forwards the SMTP outcome to the target as <eventname>_SendEmail.
__c.CallSubDelayed2(ba,_target,_eventname+"_SendEmail",_success);
return "";
}
/**
 * Sets _onwait, which makes _jobdone stop after the save step.
 */
public String  _sologuardar(boolean _flag) throws Exception{
_onwait = _flag;
return "";
}
/**
 * Posts the validation request tagged Validate, so failures are retried by _jobdone up to the
 * shared limit.
 */
public String  _valid_dgt(String _consecutivo) throws Exception{
anywheresoftware.b4a.objects.collections.Map _myparams = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_myparams = new anywheresoftware.b4a.objects.collections.Map();
_myparams.Initialize();
_myparams.Put((Object)("documento_electronico"),(Object)(_consecutivo));
_myparams.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_myparams.Put((Object)("user"),(Object)(_clientsecret));
_su = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_myparams);
String _myjson = _json.ToString();
_myjson = _su.EncodeBase64(_myjson.getBytes("UTF8"));
_job._initialize(ba,"Validate",this);
String _postdata = "payload="+_su.EncodeUrl(_myjson,"UTF8");
_job._poststring(_servervalidate,_postdata);
return "";
}
/**
 * Same request as _valid_dgt but tagged Validate2, for a standalone check of any document id
 * without retries.
 */
public String  _validar_dgt(String _documento) throws Exception{
anywheresoftware.b4a.objects.collections.Map _myparams = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_myparams = new anywheresoftware.b4a.objects.collections.Map();
_myparams.Initialize();
_myparams.Put((Object)("documento_electronico"),(Object)(_documento));
_myparams.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_myparams.Put((Object)("user"),(Object)(_clientsecret));
_su = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_myparams);
String _myjson = _json.ToString();
_myjson = _su.EncodeBase64(_myjson.getBytes("UTF8"));
_job._initialize(ba,"Validate2",this);
String _postdata = "payload="+_su.EncodeUrl(_myjson,"UTF8");
_job._poststring(_servervalidate,_postdata);
return "";
}
/**
 * Needs _generarclave to have run first, since the key and consecutive written here are set there.
 */
public String  _xmlbuild() throws Exception{
com.jamesmurty.utils.XMLBuilder _space = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// The replacement is stored in the field, so the twelve zeros also appear later in _send's
// payload.
if (_numerocedulareceptor.length()==0) { 
_numerocedulareceptor = "000000000000";};
_space = new com.jamesmurty.utils.XMLBuilder();
// Version 4.4 uses its own namespace without a schemaLocation; otherwise the 4.3 namespace and
// schema location are written.
if (_is4p4) { 
_space = com.jamesmurty.utils.XMLBuilder.create("MensajeReceptor").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/mensajeReceptor");
 }else {
_space = com.jamesmurty.utils.XMLBuilder.create("MensajeReceptor").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/mensajeReceptor").attribute("xsi:schemaLocation","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/mensajeReceptor https://tribunet.hacienda.go.cr/docs/esquemas/2017/v4.3/mensajeReceptor.xsd");
 };
_space.element("Clave").text(_vclave).up();
_space.element("NumeroCedulaEmisor").text(_numerocedulaemisor).up();
_space.element("FechaEmisionDoc").text(_fechaemisiondoc).up();
_space.element("Mensaje").text(_mensaje.Tipo).up();
_space.element("DetalleMensaje").text(_detallemensaje).up();
// The tax amount is only written when it is positive
if (Double.parseDouble(_montototalimpuesto)>0) { 
_space.element("MontoTotalImpuesto").text(_montototalimpuesto).up();
 };
_space.element("TotalFactura").text(_totalfactura).up();
_space.element("NumeroCedulaReceptor").text(_numerocedulareceptor).up();
_space.element("NumeroConsecutivoReceptor").text(_numconsecutivoreceptor).up();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Output is indented with four spaces per level.
_m.Put((Object)("{http://xml.apache.org/xslt}indent-amount"),(Object)("4"));
_m.Put((Object)("indent"),(Object)("yes"));
return _space.asString2((java.util.Map) _m.getObject());
}
/**
 * Routes the JOBDONE event from the HTTP job to _jobdone after recording the sender; any other sub
 * is reported as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((tech.dravomex.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
