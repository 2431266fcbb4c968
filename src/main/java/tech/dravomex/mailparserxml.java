/*
 * Parses raw email text into a _message record and saves XML and other non-ZIP attachments as rows
 * in a "mail" SQL table. _parsemail resets the shared static state and calls _parseheaders, which
 * reads header lines through _readnextline until a blank line. If a multipart content type was
 * found, _parsemultipartbody then walks the boundary-separated parts and hands each one to
 * _handlepart. Every method reads and moves the static _index within the same body string, so a
 * parse must start at _parsemail, and only one parse can run at a time.
 */
package tech.dravomex;

import anywheresoftware.b4a.BA;

public class mailparserxml {
private static mailparserxml mostCurrent = new mailparserxml();
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Character offset into the body being parsed. _readnextline moves it past each line it reads, and
 * _parsemultipartbody jumps it to each boundary.
 */
public static int _index = 0;
/**
 * Boundary text with its quotes removed; parts are found by searching for "--" followed by this
 * value.
 */
public static String _boundary = "";
/**
 * Set once a Content-Type header containing "multipart/" is seen; _parsemail only walks the parts
 * when this is true.
 */
public static boolean _multipart = false;
public static String _dir = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public tech.dravomex.main _main = null;
public tech.dravomex.subscomunes _subscomunes = null;
public tech.dravomex.varglobals _varglobals = null;
public tech.dravomex.excelrapido _excelrapido = null;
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
public static String  _bytestofile(anywheresoftware.b4a.BA _ba,String _folder,String _filename,byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.objects.streams.File.OpenOutput(_folder,_filename,false);
_out.WriteBytes(_data,(int) (0),_data.length);
_out.Close();
return "";
}
/**
 * Order matters: "=3D0D" first becomes "=0D" through the "=3D" replacement, and the second "=0D"
 * replacement then removes it. A "=" followed by a bare LF keeps its "=", because only the LF is
 * removed.
 */
public static String  _decode(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
// strips quoted-printable line breaks and the UTF-8 BOM
return _s.replace("=0D","").replace("=0A","").replace("=0C","").replace("="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"").replace("=3D","=").replace("=0D","").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))),"").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),"").replace("=EF=BB=BF","");
}
/**
 * The pattern is built with "q" replaced by a double quote, so it matches a quoted value or an
 * unquoted run that ends at whitespace or ";". Example: boundary="abc123" gives abc123. On no
 * match it returns false and _boundary keeps its value.
 */
public static boolean  _findboundary(anywheresoftware.b4a.BA _ba,String _contenttype) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_matcher = anywheresoftware.b4a.keywords.Regex.Matcher2("boundary=(\\q[^q]+\\q|[^\\s;]+)".replace("q","\""),(int) (anywheresoftware.b4a.keywords.Regex.CASE_INSENSITIVE),_contenttype);
if (_matcher.Find()) { 
_boundary = _matcher.Group((int) (1)).replace("\"","");
return true;
 }
return false;
}
/**
 * Picks one of three paths: bodies that link to the receipts CDN, base64 parts stored as
 * attachments, or text parts that become the message body. Each stored row holds the sender, the
 * content, a file name, a key made of the current time, a digit from Rnd(1, 10) and _fecha, and
 * "0".
 */
public static String  _handlepart(anywheresoftware.b4a.BA _ba,String _headers,String _body,tech.dravomex.mailparserxml._message _msg,String _fecha,anywheresoftware.b4a.sql.SQL _sql) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
String _filename = "";
String _bodystring = "";
// bodies linking to the receipts CDN are decoded and stored Base64-encoded
if (_body.contains("cdn.comprobantesele")) { 
// The file name is a number from Rnd(1, 1000) followed by ".xml", so two such parts in one mail
// can get the same name.
_bodystring = new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(_decode(_ba,_body).getBytes("UTF8"));
_sql.ExecNonQuery2("INSERT INTO mail VALUES(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_msg.FromField),(Object)(_bodystring),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (1000)))+".xml"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10)))+_fecha),(Object)(BA.NumberToString(0))}));
 }else {
if (anywheresoftware.b4a.keywords.Regex.Matcher2("Content-Transfer-Encoding:\\s*base64",(int) (anywheresoftware.b4a.keywords.Regex.CASE_INSENSITIVE),_headers).Find()) { 
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Quotes are removed and "=2E" becomes "." so that the later name patterns see plain dots.
_headers = _headers.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),"").replace("=2E",".");
_matcher = anywheresoftware.b4a.keywords.Regex.Matcher2("filename=\\s*q([^q]+)q".replace("q","\""),(int) (anywheresoftware.b4a.keywords.Regex.CASE_INSENSITIVE),_headers);
if (_matcher.Find()) { 
_filename = _matcher.Group((int) (1));
 }else {
_filename = "attachment"+BA.NumberToString((_msg.Attachments.getSize()+1));
 };
// Any name containing "attachment", whether a fallback or a real name, is retried with the looser
// "name=" pattern. That pattern stops at the first ".xml" after "name=" in the joined headers.
if (_filename.contains("attachment")) { 
_matcher = anywheresoftware.b4a.keywords.Regex.Matcher2("name=\\s*(?i)([^q]+?.xml)".replace("q","\""),(int) (anywheresoftware.b4a.keywords.Regex.CASE_INSENSITIVE),_headers);
if (_matcher.Find()) { 
_filename = _matcher.Group((int) (1));
 }else {
_filename = "attachment"+BA.NumberToString((_msg.Attachments.getSize()+1));
 };
 };
// Bodies of 4 characters or fewer are not stored as XML; they go to the generic path instead. The
// body is stored still transfer-encoded, as it appeared in the mail.
if (_filename.trim().toUpperCase().contains(".XML") && _body.length()>4) { 
_sql.ExecNonQuery2("INSERT INTO mail VALUES(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_msg.FromField),(Object)(_body),(Object)(_filename),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10)))+_fecha),(Object)(BA.NumberToString(0))}));
_msg.Attachments.Add((Object)(_filename));
 }else {
// Headers were joined with spaces, so this match ends at the first space, which can run into the
// next header's text.
_matcher = anywheresoftware.b4a.keywords.Regex.Matcher2("filename=\\s*([^ ]+)",(int) (anywheresoftware.b4a.keywords.Regex.CASE_INSENSITIVE),_headers);
if (_matcher.Find()) { 
_filename = _matcher.Group((int) (1));
 }else {
_filename = "attachment"+BA.NumberToString((_msg.Attachments.getSize()+1));
 };
// ZIP parts are neither stored nor listed. For other parts, an insert failure is logged and the
// name is not added to Attachments.
if (_filename.trim().toUpperCase().contains(".ZIP")==false) { 
try { 
_sql.ExecNonQuery2("INSERT INTO mail VALUES(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_msg.FromField),(Object)(_body),(Object)(_filename),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10)))+_fecha),(Object)(BA.NumberToString(0))}));
_msg.Attachments.Add((Object)(_filename));
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("578577737","0",0);
 };
 };
 };
 }else {
if (anywheresoftware.b4a.keywords.Regex.Matcher2("Content-Type:\\s*text/",(int) (anywheresoftware.b4a.keywords.Regex.CASE_INSENSITIVE),_headers).Find()) { 
// A later text part overwrites the body set by an earlier one.
_msg.Body = _body;
 }else 
{ 
if (anywheresoftware.b4a.keywords.Regex.Matcher2("application/x-zip-compressed*text/",(int) (anywheresoftware.b4a.keywords.Regex.CASE_INSENSITIVE),_headers).Find()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("578577747","atv",0);
 };
 };
 };
 };
return "";
}
/**
 * A line is split on every ":", so "Subject: Re: Factura" keeps only " Re", and each value keeps
 * its leading space. Key names are lowercased but not trimmed. A line without ":" is skipped. The
 * loop ends at the first empty line, which is either the blank line after the headers or the end
 * of the body.
 */
public static String  _parseheaders(anywheresoftware.b4a.BA _ba,String _body,tech.dravomex.mailparserxml._message _msg) throws Exception{
String _line = "";
String[] _kv = null;
String _contenttype = "";
_line = _readnextline(_ba,_body);
while (_line.length()>0) {
_kv = new String[(int) (0)];
java.util.Arrays.fill(_kv,"");
_kv = anywheresoftware.b4a.keywords.Regex.Split(":",_line);
if (_kv.length>=2) { 
switch (BA.switchObjectToInt(_kv[(int) (0)].toLowerCase(),"from","to","cc","bcc","subject","content-type")) {
case 0: {
_msg.FromField = _kv[(int) (1)];
anywheresoftware.b4a.keywords.Common.LogImpl("578708748",_msg.FromField,0);
 break; }
case 1: {
_msg.ToField = _kv[(int) (1)];
 break; }
case 2: {
_msg.CCField = _kv[(int) (1)];
 break; }
case 3: {
_msg.BCCField = _kv[(int) (1)];
 break; }
case 4: {
_msg.Subject = _kv[(int) (1)];
 break; }
case 5: {
// The lowercased copy is used only for the multipart test; the message keeps the original text.
_contenttype = _kv[(int) (1)].toLowerCase();
_msg.ContentType = _kv[(int) (1)];
if (_contenttype.contains("multipart/")) { 
_multipart = true;
// the boundary may be on the following header line
if (_findboundary(_ba,_line)==false) { 
// The line read here is consumed, so the header loop never sees it.
_findboundary(_ba,_readnextline(_ba,_body));
 };
 };
 break; }
}
;
 };
_line = _readnextline(_ba,_body);
 }
;
return "";
}
/**
 * The statics are reset first because they keep their values from the previous call. For a mail
 * that is not multipart, the returned message has an empty Body and no attachments.
 */
public static tech.dravomex.mailparserxml._message  _parsemail(anywheresoftware.b4a.BA _ba,String _body,String _dirsavelocation,String _fecha,anywheresoftware.b4a.sql.SQL _sql) throws Exception{
tech.dravomex.mailparserxml._message _msg = null;
_index = (int) (0);
_multipart = false;
_boundary = "";
_msg = new tech.dravomex.mailparserxml._message();
_msg.Initialize();
_msg.Attachments.Initialize();
_parseheaders(_ba,_body,_msg);
if (_multipart) { 
_dir = _dirsavelocation;
_parsemultipartbody(_ba,_body,_msg,_fecha,_sql);
 };
return _msg;
}
/**
 * Begins at the first "--boundary"; the first read skips the boundary line. Header lines are
 * collected with spaces between them until a blank line, and the part body then runs up to the
 * character before the next boundary. Example: for "ABC\r\n--b", the part is "ABC\r", because e-1
 * drops only the LF.
 */
public static String  _parsemultipartbody(anywheresoftware.b4a.BA _ba,String _body,tech.dravomex.mailparserxml._message _msg,String _fecha,anywheresoftware.b4a.sql.SQL _sql) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _headers = null;
String _line = "";
int _e = 0;
_index = _body.indexOf("--"+_boundary,_index);
_headers = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_headers.Initialize();
_line = _readnextline(_ba,_body);
while (true) {
_line = _readnextline(_ba,_body);
if (_line.length()>0) { 
_headers.Append(_line).Append(" ");
 }else {
// A blank line read at the end of the body ends the walk, which also covers text after the closing
// boundary.
if (_index>=_body.length()) { 
break;};
_e = _body.indexOf("--"+_boundary,_index);
// An empty part, where the next boundary follows at once, is skipped. When no boundary remains,
// the rest of the body is taken as the last part.
if (_e-1>_index) { 
_handlepart(_ba,_headers.ToString(),_body.substring(_index,_e-1),_msg,_fecha,_sql);
 }else if(_e==-1) { 
_handlepart(_ba,_headers.ToString(),_body.substring(_index,_body.length()),_msg,_fecha,_sql);
 };
if (_e==-1) { 
break;};
_index = _e;
// skip the boundary line
_readnextline(_ba,_body);
_headers.Initialize();
 };
 }
;
return "";
}
/**
 * Resets the same four statics that _parsemail clears.
 */
public static String  _process_globals() throws Exception{
_index = (int) (0);
_boundary = "";
_multipart = false;
_dir = "";
return "";
}
/**
 * Returns the characters from _index up to the next CR or LF and moves _index past that line
 * break. Example: for "ab\r\ncd" starting at 0, it returns "ab" and leaves _index at 4. A blank
 * line and the end of the body both return "", so callers check _index against the length to tell
 * them apart.
 */
public static String  _readnextline(anywheresoftware.b4a.BA _ba,String _body) throws Exception{
char _c = '\0';
anywheresoftware.b4a.keywords.StringBuilderWrapper _line = null;
_c = '\0';
_line = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_line.Initialize();
while (_index<_body.length()) {
_c = _body.charAt(_index);
_index = (int) (_index+1);
if (_c==anywheresoftware.b4a.keywords.Common.Chr((int) (13)) || _c==anywheresoftware.b4a.keywords.Common.Chr((int) (10))) { 
// treat CRLF as a single line break
if (_c==anywheresoftware.b4a.keywords.Common.Chr((int) (13)) && _index<_body.length() && _body.charAt(_index)==anywheresoftware.b4a.keywords.Common.Chr((int) (10))) { 
_index = (int) (_index+1);
 };
break;
 }else {
_line.Append(BA.ObjectToString(_c));
 };
 }
;
return _line.ToString();
}
/**
 * Parsed mail record. Initialize sets each text field to "" and creates the Attachments list,
 * which _parsemail initializes in a separate call before parts are added.
 */
public static class _message{
public boolean IsInitialized;
public String FromField;
public String ToField;
public String CCField;
public String BCCField;
public String Subject;
public String Body;
public String ContentType;
public anywheresoftware.b4a.objects.collections.List Attachments;
public void Initialize() {
IsInitialized = true;
FromField = "";
ToField = "";
CCField = "";
BCCField = "";
Subject = "";
Body = "";
ContentType = "";
Attachments = new anywheresoftware.b4a.objects.collections.List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
