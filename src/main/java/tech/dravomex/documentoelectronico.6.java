package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Holds one electronic document's issuer, receiver and key data. It mails the signed XML and posts
 * the document for validation, reporting both results through events on _target named with
 * _eventname.
 */
public class documentoelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;

public tech.dravomex.documentoelectronico._emisor _vemisor = null;
public tech.dravomex.documentoelectronico._receptor _vreceptor = null;
public String _vclave = "";
public String _vfechaemision = "";
public tech.dravomex.tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
public Object _target = null;
public String _clientsecret = "";
public String _eventname = "";
public String _textotros = "";
public String _correoenviocc = "";
public String _servervalidate = "";
public String _correoenvio = "";
public boolean _isdebug = false;
public boolean _mailsend = false;
public String _mailserver = "";
public String _mailport = "";
public String _mailcustom = "";
public String _mailclave = "";
public boolean _requiresauth = false;
public String _totalcomprobante = "";
public List _listareferencias = null;
public tech.dravomex.httpjob _job = null;
public String _nvalidando = "";
public String _nomenclatura = "";
public String _newsender = "";
public String _securedir = "";
public tech.dravomex.tipocomprobante _tipocomprobante = null;
public tech.dravomex.codigoreferencia _codigoreferencia = null;
/**
 * One referenced document; SendMail reads only TipoDoc and Numero.
 */
public static class _referencia{
public boolean IsInitialized;
public tech.dravomex.tipodocumentoreferencia._tipo_documento_refencia TipoDoc;
public String Numero;
public String FechaEmision;
public tech.dravomex.codigoreferencia._codigo_referencia Codigo;
public String Razon;
public void Initialize() {
IsInitialized = true;
TipoDoc = new tech.dravomex.tipodocumentoreferencia._tipo_documento_refencia();
Numero = "";
FechaEmision = "";
Codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
Razon = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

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

// Builds the e-mail from the assets template, attaches the signed XML and waits for SMTP_MessageSent.
public static class ResumableSub_SendMail extends BA.ResumableSub {
public ResumableSub_SendMail(tech.dravomex.documentoelectronico parent) {
this.parent = parent;
}
tech.dravomex.documentoelectronico parent;
SMTPWrapper _stmp = null;
String _body = "";
tech.dravomex.documentoelectronico._referencia _ref = null;
Object _obj = null;
boolean _success = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 58;
// An empty recipient skips the whole send. No _SendEmail event is raised and _mailsend stays
// unchanged.
if (parent._correoenvio.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_stmp = new SMTPWrapper();
// The port string is parsed as a double and truncated, so "465.0" gives 465. A non-numeric port
// throws before anything is sent.
_stmp.Initialize(parent._mailserver,(int)(Double.parseDouble(parent._mailport)),parent._mailcustom,parent._mailclave,"smtp");
if (true) break;

case 4:
this.state = 9;
// This is an exact string match. Only "587" selects STARTTLS; any other text, including "587.0",
// uses implicit SSL.
if ((parent._mailport.equals("587"))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_stmp.setStartTLSMode(parent.__c.True);
if (true) break;

case 8:
this.state = 9;
_stmp.setUseSSL(parent.__c.True);
if (true) break;

case 9:
this.state = 10;
_stmp.setHtmlBody(parent.__c.True);
if (true) break;

case 10:
this.state = 13;
if ((parent._newsender.length()>0)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_stmp.Sender = parent._newsender;
if (true) break;

case 13:
this.state = 18;
if ((parent._correoenviocc.length()>0)) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_stmp.getTo().Add(parent._correoenvio);
_stmp.getTo().Add(parent._correoenviocc);
if (true) break;

case 17:
this.state = 18;
_stmp.getTo().Add(parent._correoenvio);
if (true) break;

case 18:
this.state = 21;
if (parent._requiresauth) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_stmp.setAuthMethod(SMTPWrapper.AUTH_LOGIN);
if (true) break;

case 21:
this.state = 28;
switch (BA.switchObjectToInt(parent._vtipo_comprobante.Tipo,parent._tipocomprobante._nota_credito_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_debito_electronica(parent.getActivityBA()).Tipo)) {
case 0: {
this.state = 23;
break; }
case 1: {
this.state = 25;
break; }
default: {
this.state = 27;
break; }
}
if (true) break;

case 23:
this.state = 28;
_body = File.ReadString(File.getDirAssets(),"email.html");
if (true) break;

case 25:
this.state = 28;
_body = File.ReadString(File.getDirAssets(),"email.html");
if (true) break;

case 27:
this.state = 28;
_body = File.ReadString(File.getDirAssets(),"email.html");
if (true) break;

case 28:
this.state = 29;
_body = _body.replace("(Clave)",parent._vclave);
_body = _body.replace("(Fecha)",parent._vfechaemision);
_body = _body.replace("(Emisor)",parent._vemisor.NombreComercial+" - "+parent._vemisor.Identificacion.Nombre);
_body = _body.replace("(Receptor)",parent._vreceptor.NombreComercial+"  "+parent._vreceptor.Identificacion.Nombre);
_body = _body.replace("(CedEmisor)",parent._vemisor.Identificacion.Numero);
_body = _body.replace("(CedReceptor)",parent._vreceptor.Identificacion.Numero);
_body = _body.replace("(Tipo)",parent._vtipo_comprobante.Nombre);
_body = _body.replace("(COMENTARIO)",parent._textotros);
// Every "=" becomes "=3D", including any "=" inside the values substituted above. "(Prueba)",
// "(Tipo Nota)", "(Nota)" and "(Monto)" are replaced after this step, so their text is not
// escaped, and any "=" in the template's own markers for them must already be "=3D" or they no
// longer match.
_body = _body.replace("=","=3D");
if (true) break;

case 29:
this.state = 34;
if (parent._isdebug) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
_body = _body.replace("(Prueba)","Este es un Documento de Prueba");
if (true) break;

case 33:
this.state = 34;
_body = _body.replace("(Prueba)","");
if (true) break;

case 34:
this.state = 47;
// Only the first reference in the list is used. With an empty list, "(Tipo Nota)" and "(Nota)"
// stay in the body unreplaced.
if (parent._listareferencias.getSize()==0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 47;
if (true) break;

case 38:
this.state = 39;
_ref = (tech.dravomex.documentoelectronico._referencia)(parent._listareferencias.Get((int) (0)));
if (true) break;

case 39:
this.state = 46;
// This switch has no default. A type matching none of the three leaves "(Tipo Nota)" as is, but
// "(Nota)" is still filled in.
switch (BA.switchObjectToInt(_ref.TipoDoc.Tipo,parent._codigoreferencia._anula_documento(parent.getActivityBA()).Tipo,parent._codigoreferencia._corrige_monto(parent.getActivityBA()).Tipo,parent._codigoreferencia._sustituye_provisional_por_contingencia(parent.getActivityBA()).Tipo)) {
case 0: {
this.state = 41;
break; }
case 1: {
this.state = 43;
break; }
case 2: {
this.state = 45;
break; }
}
if (true) break;

case 41:
this.state = 46;
_body = _body.replace("(Tipo Nota)","Anulación");
if (true) break;

case 43:
this.state = 46;
_body = _body.replace("(Tipo Nota)","Correción Monto");
if (true) break;

case 45:
this.state = 46;
_body = _body.replace("(Tipo Nota)","Sustitucion Provicional");
if (true) break;

case 46:
this.state = 47;
_body = _body.replace("(Nota)",_ref.Numero);
if (true) break;

case 47:
this.state = 48;
_body = _body.replace("(Monto)",parent._totalcomprobante);
if (true) break;

case 48:
this.state = 53;
if (parent._isdebug) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 53;
// In debug mode the subject is marked as a test, and "(Prueba)" is filled with the test notice
// above.
_stmp.setSubject("(PRUEBA) Comprobante "+parent._vtipo_comprobante.Nombre);
if (true) break;

case 52:
this.state = 53;
_stmp.setSubject("Comprobante "+parent._vtipo_comprobante.Nombre);
if (true) break;

case 53:
this.state = 54;
_stmp.setBody(_body);
// The attachment is read from <securedir>/signed-xml and renamed. For example, nomenclatura "A"
// and clave "123" give "A_123.xml".
_stmp.AddAttachment(parent._securedir+"/signed-xml",parent._nomenclatura+"_"+parent._vclave+".xml");
_obj = _stmp.Send(ba);
// The sub suspends here until SMTP_MessageSent fires, and result[0] then carries the success flag.
Common.WaitFor("smtp_messagesent", ba, this, _obj);
this.state = 59;
return;
case 59:
this.state = 54;
_success = (Boolean) result[0];
if (true) break;

case 54:
this.state = 57;
if (!_success) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
Common.LogImpl("56029397",Common.LastException(parent.getActivityBA()).getMessage(),0);
if (true) break;

case 57:
this.state = 58;
Common.LogImpl("56029400","Correo: Enviado "+BA.ObjectToString(_success),0);
// The event is raised with the real result, but _mailsend is set true after any attempt, failed
// ones included.
Common.CallSubDelayed2(ba,parent._target,parent._eventname+"_SendEmail",(Object)(_success));
parent._mailsend = parent.__c.True;
if (true) break;

case 58:
this.state = -1;
if (true) break;

}
}
}
}

// Posts the document to the validation server and raises <eventname>_DocumentoValidado with the result.
public static class ResumableSub_Validar_DGT extends BA.ResumableSub {
public ResumableSub_Validar_DGT(tech.dravomex.documentoelectronico parent,String _documento_electronico) {
this.parent = parent;
this._documento_electronico = _documento_electronico;
}
tech.dravomex.documentoelectronico parent;
String _documento_electronico;
anywheresoftware.b4a.objects.collections.Map _map_body = null;
String _payload = "";
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
tech.dravomex.httpjob _j = null;
boolean _s = false;
String _d = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_map_body = new anywheresoftware.b4a.objects.collections.Map();
// The document is kept so that a failed request reports the sent document in place of a server
// response.
parent._nvalidando = _documento_electronico;
_map_body.Initialize();
_map_body.Put((Object)("documento_electronico"),(Object)(_documento_electronico));
_map_body.Put((Object)("user"),(Object)(parent._clientsecret));
_payload = "";
_str = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_map_body);
// JSON is turned into UTF-8 bytes, then Base64. The Base64 is URL-encoded below because '+', '/'
// and '=' would otherwise be altered in the form body.
_payload = _str.EncodeBase64(_json.ToString().getBytes("UTF8"));
// The shared job is re-initialised on every call. Overlapping validations on one instance share
// it, and _nvalidando as well.
parent._job._initialize(ba,"Validate2",parent);
parent._job._poststring(parent._servervalidate,"payload="+_str.EncodeUrl(_payload,"UTF8"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._job);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (tech.dravomex.httpjob) result[0];
_s = _j._success;
;
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_d = _j._getstring();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._target,parent._eventname+"_DocumentoValidado",(Object)(_s),(Object)(_d));
_j._release();
parent._job._release();
if (true) break;

case 5:
this.state = 6;
// On failure the second argument is the original document, not a response string.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._target,parent._eventname+"_DocumentoValidado",(Object)(_s),(Object)(parent._nvalidando));
parent._job._release();
_j._release();
if (true) break;

case 6:
this.state = -1;
;
if (true) break;

}
}
}
}
}
