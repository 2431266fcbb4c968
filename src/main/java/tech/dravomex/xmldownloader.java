/*
 * Downloads mail over POP3 into a per-user SQLite database, then reads the stored attachments back
 * as electronic-document XML and sorts them into two in-memory lists. _initialize stores the
 * credentials and the ids used later for matching. DescargarArchivos1 lists the mailbox, recreates
 * the database and downloads up to _limit unseen messages, handing each text to mailparserxml with
 * the open database. ListaAsync then filters the stored rows, decodes and classifies each one, and
 * fills _listdata and _listdata2. Both routines are resumable state machines that suspend at
 * WaitFor and resume on the POP3 or SQL event, reporting progress and completion to the object
 * passed as _obj2.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One instance holds one mailbox configuration; the two list getters return the same list objects
 * that ListaAsync refills on every run.
 */
public class xmldownloader extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public xmldownloader() {
}
    /**
     * Shared by every instance, so the sub lookup table is built by reflection only for the first
     * instance initialized.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call, so calling _initialize again reuses it but
     * still resets every field through class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.xmldownloader");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which must happen before _initialize copies its
        // arguments into the fields or they would be overwritten with defaults.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.xmldownloader.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _mailserverpop = "";
public String _mailportpop = "";
public String _mailcustompop = "";
public String _mailclavepop = "";
/**
 * Id compared against the issuer id of acceptance documents and against the receiver id of
 * invoices, tickets and notes in ListaAsync.
 */
public String _cedular = "";
public anywheresoftware.b4a.net.POPWrapper _pop = null;
/**
 * Target object for the XMLDescargaRealizada, VerificandoCorreo and XML_OBTENIDOS callbacks;
 * replaced by the caller's object in _initialize.
 */
public Object _obj1 = null;
/**
 * When true, the POP3 connection is switched to SSL before listing messages.
 */
public boolean _sss = false;
/**
 * Set only when the global electronic id contains "stag"; it widens the ListaAsync query and keeps
 * SANDBOX documents valid.
 */
public boolean _isdebug = false;
/**
 * Base name of the mail database; the file opened is this value plus "_mail.db".
 */
public String _username = "";
/**
 * Upper bound on how many message ids one DescargarArchivos1 run checks; defaults to 500 and can
 * be changed with _setlimit.
 */
public int _limit = 0;
/**
 * Filled by ListaAsync with _xmlcorreo records for invoices, tickets and credit or debit notes
 * addressed to _cedular.
 */
public anywheresoftware.b4a.objects.collections.List _listdata = null;
/**
 * Filled by ListaAsync with _xmlcorreocliente records for acceptance, partial acceptance and
 * rejection messages issued by _cedular.
 */
public anywheresoftware.b4a.objects.collections.List _listdata2 = null;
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
 * Resets every field to its default, creating a fresh POP3 wrapper and empty lists; the lists
 * still need Initialize, which ListaAsync calls.
 */
public String  _class_globals() throws Exception{
_mailserverpop = "";
_mailportpop = "";
_mailcustompop = "";
_mailclavepop = "";
_cedular = "";
_pop = new anywheresoftware.b4a.net.POPWrapper();
_obj1 = new Object();
_sss = false;
_isdebug = false;
_username = "";
_limit = (int) (500);
_listdata = new anywheresoftware.b4a.objects.collections.List();
_listdata2 = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Soft delete: sets delete1 to '1' for the row with this id, which keeps it out of the ListaAsync
 * queries that require delete1='0'. Opens the database without create, so the file must already
 * exist from a download run.
 */
public String  _deletexmlcorreo(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql1.Initialize(tech.dravomex.varglobals._getsafedir(getActivityBA()),_username+"_mail.db",anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery2("update  mail set delete1='1' where id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id}));
_sql1.Close();
return "";
}
/**
 * Starts the download and returns at once; the work continues asynchronously and ends with an
 * XMLDescargaRealizada callback.
 */
public String  _descargararchivos() throws Exception{
_descargararchivos1();
return "";
}
/**
 * Runs the state machine until its first WaitFor; later steps resume when the POP3 events arrive.
 */
public void  _descargararchivos1() throws Exception{
ResumableSub_DescargarArchivos1 rsub = new ResumableSub_DescargarArchivos1(this);
rsub.resume(ba, null);
}
/**
 * State machine for the download: each case is one step, state selects the next one, and a return
 * after WaitFor suspends until resume is called again with the event's parameters in result.
 */
public static class ResumableSub_DescargarArchivos1 extends BA.ResumableSub {
public ResumableSub_DescargarArchivos1(tech.dravomex.xmldownloader parent) {
this.parent = parent;
}
tech.dravomex.xmldownloader parent;
/**
 * Upper bound and step of the message loop, kept as fields so the loop survives suspension at each
 * download.
 */
int limit39;
int step39;
Object _obj = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.Map _messages = null;
anywheresoftware.b4a.sql.SQL _sql1 = null;
int _sizer = 0;
int _size1 = 0;
/**
 * Count of ids visited so far, sent as progress together with _size1 on every iteration whether or
 * not the message was downloaded.
 */
int _au = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
boolean _noexistm = false;
boolean _success2 = false;
int _messageid = 0;
String _messagetext = "";
tech.dravomex.mailparserxml._message _m = null;
boolean _containxml = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The port text is parsed as a double and truncated, so "995" gives 995; a non-numeric port throws
// here with catchState 0, so the exception leaves resume.
parent._pop.Initialize(parent._mailserverpop,(int)(Double.parseDouble(parent._mailportpop)),parent._mailcustompop,parent._mailclavepop,"POP3");
if (true) break;

case 1:
//if
this.state = 4;
if (parent._sss) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._pop.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
//C
this.state = 5;
// ListMessages completes with a success flag and a map; result[0] and result[1] below are those
// two values, with the map keys used as message ids.
_obj = parent._pop.ListMessages(ba);
anywheresoftware.b4a.keywords.Common.WaitFor("pop3_listcompleted", ba, this, _obj);
this.state = 57;
return;
case 57:
//C
this.state = 5;
_success = (Boolean) result[0];
_messages = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
if (true) break;

case 5:
//if
this.state = 56;
// On a failed listing the database is left untouched, the caller gets XMLDescargaRealizada with
// False, and state 56 closes the connection.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
//C
this.state = 56;
anywheresoftware.b4a.keywords.Common.LogImpl("5144637965",anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage(),0);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._obj1,"XMLDescargaRealizada",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 9:
//C
this.state = 10;
// Deleting the file first means the reg and mail tables start empty on every successful listing.
anywheresoftware.b4a.keywords.Common.File.Delete(parent._varglobals._getsafedir(parent.getActivityBA()),parent._username+"_mail.db");
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql1.Initialize(parent._varglobals._getsafedir(parent.getActivityBA()),parent._username+"_mail.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 10:
//try
this.state = 15;
// catchState routes an exception from CREATE TABLE to case 14, which logs an empty message and
// continues, so a table that already exists does not stop the run.
this.catchState = 14;
this.state = 12;
;
_sql1.ExecNonQuery("CREATE TABLE reg (id	TEXT);");
 if (true) break;

case 12:
//C
this.state = 15;
this.catchState = 14;
;
 if (true) break;

case 14:
//C
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5144637977","",0);
 if (true) break;

case 15:
//try
this.state = 20;
this.catchState = 0;
this.catchState = 19;
this.state = 17;
;
if (true) break;

case 17:
//C
this.state = 20;
this.catchState = 19;
;
// The parser is given this database, so this table must exist before any message is parsed.
_sql1.ExecNonQuery("CREATE TABLE mail (mail	TEXT,file	TEXT,filename	TEXT,id	TEXT,delete1  TEXT);");
 if (true) break;

case 19:
//C
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5144637984","",0);
 if (true) break;

case 20:
//C
this.state = 21;
this.catchState = 0;
;
// _sizer is the first index visited and _size1 the total reported as progress; without a cap every
// id from 0 is visited.
_sizer = 0;
_size1 = 0;
_size1 = _messages.getSize();
if (true) break;

case 21:
//if
this.state = 34;
// Both branches apply the same cap, e.g. 620 messages with _limit 500 gives _sizer 120 and _size1
// 500.
if (parent._mailserverpop.contains("gmail")) { 
this.state = 23;
}else {
this.state = 29;
}if (true) break;

case 23:
//C
this.state = 24;
if (true) break;

case 24:
//if
this.state = 27;
if (_messages.getSize()>parent._limit) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
// only the newest messages up to the limit are checked
_size1 = parent._limit;
_sizer = (int) (_messages.getSize()-parent._limit);
 if (true) break;

case 27:
//C
this.state = 34;
;
 if (true) break;

case 29:
//C
this.state = 30;
if (true) break;

case 30:
//if
this.state = 33;
if (_messages.getSize()>parent._limit) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
_size1 = parent._limit;
_sizer = (int) (_messages.getSize()-parent._limit);
 if (true) break;

case 33:
//C
this.state = 34;
;
 if (true) break;

case 34:
//C
this.state = 35;
;
// Progress counter starts at zero for this run.
_au = (int) (0);
if (true) break;

case 35:
//for
this.state = 55;
this.step39 = 1;
// The loop runs from _sizer to the last index; with 620 messages and _limit 500 that is indexes
// 120 to 619, 500 iterations. With _limit 0 and any messages, _sizer equals the size and the loop
// body never runs.
this.limit39 = (int) (_messages.getSize()-1);
_i = _sizer;
this.state = 58;
if (true) break;

case 58:
//C
this.state = 55;
// Generic for-loop test that works for either step sign; with step 1 it exits to case 55 once _i
// passes limit39.
if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 37;
if (true) break;

case 59:
//C
this.state = 58;
// Advances _i and returns to the bound check in case 58.
_i = ((int)(0 + _i + step39)) ;
if (true) break;

case 37:
//C
this.state = 38;
// The reg lookup key is _mailcustompop plus the message id, e.g. "recent:user" and id 7 give
// "recent:user7".
_au = (int) ((_au+1));
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// messages already registered in reg are skipped
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql1.ExecQuery2("select * from reg where id=?",new String[]{parent._mailcustompop+BA.ObjectToString(_messages.GetKeyAt(_i))}));
_noexistm = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 38:
//do while
this.state = 41;
if (_rs.NextRow()) { 
this.state = 40;
}if (true) break;

case 40:
//C
this.state = 38;
_noexistm = anywheresoftware.b4a.keywords.Common.False;
this.state = 41;
 if (true) break;

case 41:
//if
this.state = 54;
// _noexistm stays true only when the query returned no row.
if (_noexistm) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 44;
anywheresoftware.b4a.keywords.Common.LogImpl("5144638018",BA.ObjectToString(_messages.GetKeyAt(_i)),0);
// The id is registered before downloading, so a failed download is not retried later in the same
// run.
_sql1.ExecNonQuery2("insert into reg values (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._mailcustompop+BA.ObjectToString(_messages.GetKeyAt(_i))}));
// The false argument leaves the message on the server; the run then suspends until
// pop3_downloadcompleted delivers success, id and text.
parent._pop.DownloadMessage(ba,(int)(BA.ObjectToNumber(_messages.GetKeyAt(_i))),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("pop3_downloadcompleted", ba, this, null);
this.state = 60;
return;
case 60:
//C
this.state = 44;
_success2 = (Boolean) result[0];
_messageid = (Integer) result[1];
_messagetext = (String) result[2];
;
if (true) break;

case 44:
//if
this.state = 53;
// A failed download only logs the last exception message; the loop still reports progress and
// moves to the next id.
if (_success2==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
//C
this.state = 53;
anywheresoftware.b4a.keywords.Common.LogImpl("5144638025",anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage(),0);
if (true) break;

case 48:
//C
this.state = 49;
_m = new tech.dravomex.mailparserxml._message();
// Attachment output folder under the safe directory; making it before each parse makes sure the
// path passed to the parser exists.
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent._varglobals._getsafedir(parent.getActivityBA()),"ArchivosCorreos");
_containxml = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 49:
//if
this.state = 52;
if (_containxml) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 52;
// Each downloaded text overwrites the same mail.txt file, so only the last message remains there.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(parent.getActivityBA()),"mail.txt",_messagetext);
// Files go to ArchivosCorreos under the prefix _mailcustompop plus the message id, and the parser
// receives the open database.
_m = parent._mailparserxml._parsemail(parent.getActivityBA(),_messagetext,parent._varglobals._getsafedir(parent.getActivityBA())+"/ArchivosCorreos",parent._mailcustompop+BA.NumberToString(_messageid),_sql1);
anywheresoftware.b4a.keywords.Common.LogImpl("5144638042",_m.ToField,0);
 if (true) break;

case 52:
//C
this.state = 53;
;
 if (true) break;

case 53:
//C
this.state = 54;
;
 if (true) break;

case 54:
//C
this.state = 59;
// Progress callback with the planned total and current count, e.g. 500 and 37.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._obj1,"VerificandoCorreo",(Object)(_size1),(Object)(_au));
 if (true) break;

case 55:
//C
this.state = 56;
;
// Closes the database only on the success path, before reporting True; the connection itself is
// closed in case 56.
_sql1.Close();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._obj1,"XMLDescargaRealizada",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 56:
//C
this.state = -1;
;
// Both the failed-listing and completed paths end here, so the POP3 connection is closed in either
// case.
parent._pop.Close();
if (true) break;

            }
        }
       catch (Exception e) {
			// Outside a try region the exception leaves resume; inside one, execution jumps to the
			// catch case and the exception is kept as LastException for logging there.
			if (catchState == 0)
				 throw e;
			this.state = this.catchState;
			ba.setLastException(e);
		}
    }
}
}
/**
 * Must be called before any other method: sets up the BA context, copies the credentials and
 * derives the database name and debug flag from the global electronic id.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _mailserver,String _mailport,String _mailcustom,String _mailclave,boolean _ss,String _cedular1,String _username1,Object _obj2) throws Exception{
innerInitialize(_ba);
_mailserverpop = _mailserver;
_mailportpop = _mailport;
_mailcustompop = _mailcustom;
_mailclavepop = _mailclave;
// For a server name containing "gmail" the login is prefixed with "recent:", and that prefixed
// value is also what reg ids and parsed file names start with.
if (_mailserver.contains("gmail")) { 
_mailcustompop = "recent:"+_mailcustompop;
 };
_cedular = _cedular1;
_obj1 = _obj2;
_sss = _ss;
// e.g. a global id "abc" gives _username "abc.db" and a database file "abc.db_mail.db".
_username = tech.dravomex.varglobals._id_electronica+".db";
if (tech.dravomex.varglobals._id_electronica.contains("stag")) { 
_isdebug = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Starts the listing and returns at once; results are ready when XML_OBTENIDOS is delivered to
 * _obj1.
 */
public void  _listaasync() throws Exception{
ResumableSub_ListaAsync rsub = new ResumableSub_ListaAsync(this);
rsub.resume(ba, null);
}
/**
 * State machine for the listing, resumed once by sql_querycomplete and then run row by row without
 * further suspension.
 */
public static class ResumableSub_ListaAsync extends BA.ResumableSub {
public ResumableSub_ListaAsync(tech.dravomex.xmldownloader parent) {
this.parent = parent;
}
tech.dravomex.xmldownloader parent;
anywheresoftware.b4a.sql.SQL _sql12 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _query = "";
Object _senderfilter = null;
boolean _success = false;
int _aa = 0;
/**
 * A new parser is created for every row, so values from one document never carry into the next.
 */
tech.dravomex.feparser _xmlp = null;
tech.dravomex.xmldownloader._xmlcorreo _x = null;
tech.dravomex.xmldownloader._xmlcorreocliente _x2 = null;
byte[] _buffer = null;
String _filexml = "";
boolean _isvalid = false;
boolean _isvalid2 = false;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _parsef = "";
boolean _isold = false;
String _aux = "";
long _aux1 = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Re-initializing empties both lists, so results from an earlier run are dropped when a new run
// starts.
parent._listdata.Initialize();
parent._listdata2.Initialize();
_sql12 = new anywheresoftware.b4a.sql.SQL();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_query = "";
_sql12.Initialize(parent._varglobals._getsafedir(parent.getActivityBA()),parent._username+"_mail.db",anywheresoftware.b4a.keywords.Common.False);
// These two updates mark rows deleted by fixed patterns in the stored file text, before any row is
// decoded; VACUUM then compacts the file.
_sql12.ExecNonQuery("update mail set delete1='1' where delete1='0' and file not like '%PD94bWwgdmV%'");
_sql12.ExecNonQuery("update mail set delete1='1' where delete1='0' and file like '%TWVuc2FqZUhhY2llbmRh%'");
_sql12.ExecNonQuery("VACUUM");
if (true) break;

case 1:
//if
this.state = 6;
// The debug query returns every undeleted row; the other one also leaves out rows whose file text
// contains a fixed pattern.
if (parent._isdebug) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_query = "select * from mail where delete1='0'";
 if (true) break;

case 5:
//C
this.state = 6;
_query = "select * from mail where delete1='0' and file not like '%TUlOSVNURVJJTyBERSBIQUNJRU5EQSAtIFNBTkRCT1g%'";
 if (true) break;

case 6:
//C
this.state = 7;
;
// Runs the query off the main thread with no arguments; result[0] and result[1] below are the
// success flag and result set from sql_querycomplete.
_senderfilter = _sql12.ExecQueryAsync(ba, "SQL", _query, (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.WaitFor("sql_querycomplete", ba, this, _senderfilter);
this.state = 155;
return;
case 155:
//C
this.state = 7;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
;
if (true) break;

case 7:
//if
this.state = 12;
// A failed query is only logged; the row loop below still runs on the returned result set.
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
;
 if (true) break;

case 11:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("5144834585",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA())),0);
 if (true) break;

case 12:
//C
this.state = 13;
;
_aa = (int) (0);
if (true) break;

case 13:
//do while
this.state = 154;
// Loops once per row; case 153 always returns here and case 154 runs after the last row.
if (_rs.NextRow()) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// Row counter used to name the copy written to "<count>.txt", e.g. the third row writes 3.txt.
_aa = (int) ((_aa+1));
_xmlp = new tech.dravomex.feparser();
_x = new tech.dravomex.xmldownloader._xmlcorreo();
_x2 = new tech.dravomex.xmldownloader._xmlcorreocliente();
_buffer = new byte[(int) (0)];
;
_filexml = "";
_isvalid = anywheresoftware.b4a.keywords.Common.False;
_isvalid2 = anywheresoftware.b4a.keywords.Common.False;
_x.Initialize();
if (true) break;

case 16:
//try
this.state = 30;
this.catchState = 29;
this.state = 18;
;
_su = new anywheresoftware.b4a.objects.StringUtils();
// The file column holds base64 text; it is decoded to bytes and read as UTF-8 before the parser is
// initialized.
_buffer = _su.DecodeBase64(_rs.GetString("file"));
_filexml = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_xmlp._initialize(ba,_filexml);
 if (true) break;

case 18:
//if
this.state = 24;
this.catchState = 29;
// Valid here means the parser found a type that is not null and not the text "null".
if (_xmlp._gettipocomprobante().Tipo==null == false && _xmlp._gettipocomprobante().Tipo.equals("null") == false) { 
this.state = 23;
}else {
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_isvalid = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 23:
//C
this.state = 24;
_isvalid = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 24:
//if
this.state = 27;
// sandbox documents are only accepted in debug mode
if (_filexml.contains("SANDBOX") && parent._isdebug==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
_isvalid = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 27:
//C
this.state = 30;
;
 if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
// Any exception while decoding or parsing marks the row deleted and leaves it invalid.
_sql12.ExecNonQuery2("update  mail set delete1='1' where id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_rs.GetString("id")}));
_isvalid = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 30:
//if
this.state = 148;
this.catchState = 0;
;
if (_isvalid) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
if (true) break;

case 33:
//if
this.state = 50;
// Only numeric types are matched against the known codes; a non-numeric type marks the row
// deleted.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_xmlp._gettipocomprobante().Tipo)) { 
this.state = 35;
}else {
this.state = 49;
}if (true) break;

case 35:
//C
this.state = 36;
if (true) break;

case 36:
//select
this.state = 47;
// switchObjectToInt returns the index of the first matching code, or -1, which falls to the
// default case.
switch (BA.switchObjectToInt(_xmlp._gettipocomprobante().Tipo,parent._tipocomprobante._factura_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._tiquete_electronico(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_credito_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_debito_electronica(parent.getActivityBA()).Tipo)) {
case 0: {
this.state = 38;
if (true) break;
}
case 1: {
this.state = 40;
if (true) break;
}
case 2: {
this.state = 42;
if (true) break;
}
case 3: {
this.state = 44;
if (true) break;
}
default: {
this.state = 46;
if (true) break;
}
}
;
if (true) break;

case 38:
//C
this.state = 47;
_isvalid = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 40:
//C
this.state = 47;
_isvalid = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 42:
//C
this.state = 47;
_isvalid = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 44:
//C
this.state = 47;
_isvalid = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 46:
//C
this.state = 47;
_isvalid = anywheresoftware.b4a.keywords.Common.False;
// An unknown type is not a listable invoice, but it counts as an acceptance when it matches any of
// the three client response codes, index 0 to 2.
_isvalid2 = BA.switchObjectToInt(_xmlp._gettipocomprobante().Tipo,parent._tipocomprobante._client_acept_comprobante_electronico(parent.getActivityBA()).Tipo,parent._tipocomprobante._client_acept_parcial_comprobante_electronico(parent.getActivityBA()).Tipo,parent._tipocomprobante._client_rechazo_comprobante_electronico(parent.getActivityBA()).Tipo) >= 0;
 if (true) break;

case 47:
//C
this.state = 50;
;
 if (true) break;

case 49:
//C
this.state = 50;
_sql12.ExecNonQuery2("update  mail set delete1='1' where id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_rs.GetString("id")}));
 if (true) break;

case 50:
//if
this.state = 95;
;
if (_isvalid2) { 
this.state = 52;
}if (true) break;

case 52:
//C
this.state = 53;
// Builds the acceptance record from the parser and the row; the date is copied into _parsef for
// the age check.
_x2.Initialize();
_x2.Total = _xmlp._gettotalcomprobante();
_x2.CorreoEnvio = _rs.GetString("mail");
_x2.ID = _rs.GetString("ID");
_x2.TipoComprob = _xmlp._gettipocomprobante();
_x2.NombreArchivo = _rs.GetString("filename");
_x2.XML = _filexml;
_x2.Clave = _xmlp._getclave();
_x2.ConsecutivoAceptacion = _xmlp._getnumeroconsecutivo();
_x2.IVA = _xmlp._gettotalimpuesto();
_x2.Fecha = _xmlp._getfechaemision_printformat();
_parsef = _x2.Fecha;
_isold = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 53:
//try
this.state = 62;
this.catchState = 61;
this.state = 55;
;
// age of the document in days; older than 80 days counts as old
_parsef = _parsef.substring((int) (0),(int) (10));
// Sets the shared date format so DateParse reads the first ten characters, e.g. "2024-01-31"; a
// date 100 days back gives 100 > 80 and is old. If parsing fails, the catch only logs and _isold
// stays false, so the document is kept.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_parsef = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_parsef));
_parsef = BA.NumberToString((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-Double.parseDouble(_parsef))/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
 if (true) break;

case 55:
//if
this.state = 59;
if (Double.parseDouble(_parsef)>80) { 
this.state = 58;
}if (true) break;

case 58:
//C
this.state = 59;
_isold = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 59:
//C
this.state = 62;
;
 if (true) break;

case 61:
//C
this.state = 62;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5144834741","",0);
 if (true) break;

case 62:
//try
this.state = 67;
this.catchState = 0;
this.catchState = 66;
this.state = 64;
;
if (true) break;

case 64:
//C
this.state = 67;
this.catchState = 66;
// A missing receiver throws and leaves Cedula empty instead of stopping the loop.
_x2.Cedula = _xmlp._getreceptor().Identificacion.Numero;
 if (true) break;

case 66:
//C
this.state = 67;
this.catchState = 0;
_x2.Cedula = "";
 if (true) break;

case 67:
//C
this.state = 68;
this.catchState = 0;
_aux = "";
if (true) break;

case 68:
//try
this.state = 73;
this.catchState = 72;
this.state = 70;
;
// A missing receiver number becomes "0", which still passes the numeric test below.
_aux = _xmlp._getreceptor().Identificacion.Numero;
 if (true) break;

case 70:
//C
this.state = 73;
this.catchState = 72;
 if (true) break;

case 72:
//C
this.state = 73;
this.catchState = 0;
_aux = BA.NumberToString(0);
 if (true) break;

case 73:
//if
this.state = 94;
this.catchState = 0;
;
if (_isold==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 75;
}if (true) break;

case 75:
//C
this.state = 76;
if (true) break;

case 76:
//if
this.state = 93;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_aux) || anywheresoftware.b4a.keywords.Common.IsNumber(_xmlp._gettipocomprobante().Tipo)) { 
this.state = 78;
}if (true) break;

case 78:
//C
this.state = 79;
if (true) break;

case 79:
//if
this.state = 92;
// Acceptance messages are kept only when the issuer id equals _cedular.
if (parent._cedular.equals(_xmlp._getemisor().Identificacion.Numero)) { 
this.state = 81;
}if (true) break;

case 81:
//C
this.state = 82;
// Writes the decoded XML to "<row count>.txt" in the safe directory before it is added to the
// list.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(parent.getActivityBA()),BA.NumberToString(_aa)+".txt",_filexml);
if (true) break;

case 82:
//select
this.state = 91;
// Each of the three response codes adds the record; any other type adds nothing.
switch (BA.switchObjectToInt(_xmlp._gettipocomprobante().Tipo,parent._tipocomprobante._client_acept_comprobante_electronico(parent.getActivityBA()).Tipo,parent._tipocomprobante._client_acept_parcial_comprobante_electronico(parent.getActivityBA()).Tipo,parent._tipocomprobante._client_rechazo_comprobante_electronico(parent.getActivityBA()).Tipo)) {
case 0: {
this.state = 84;
if (true) break;
}
case 1: {
this.state = 86;
if (true) break;
}
case 2: {
this.state = 88;
if (true) break;
}
default: {
this.state = 90;
if (true) break;
}
}
;
 if (true) break;

case 84:
//C
this.state = 91;
parent._listdata2.Add((Object)(_x2));
 if (true) break;

case 86:
//C
this.state = 91;
parent._listdata2.Add((Object)(_x2));
 if (true) break;

case 88:
//C
this.state = 91;
parent._listdata2.Add((Object)(_x2));
 if (true) break;

case 90:
//C
this.state = 91;
 if (true) break;

case 91:
//C
this.state = 92;
;
 if (true) break;

case 92:
//C
this.state = 93;
;
 if (true) break;

case 93:
//C
this.state = 94;
;
 if (true) break;

case 94:
//C
this.state = 95;
;
 if (true) break;

case 95:
//if
this.state = 147;
;
if (_isvalid) { 
this.state = 97;
}if (true) break;

case 97:
//C
this.state = 98;
// The same parser results fill the invoice record; the age check below repeats the 80-day rule for
// it.
_x.Total = _xmlp._gettotalcomprobante();
_x.CorreoEnvio = _rs.GetString("mail");
_x.ID = _rs.GetString("id");
_x.TipoComprob = _xmlp._gettipocomprobante();
_x.NombreArchivo = _rs.GetString("filename");
_x.XML = _filexml;
_x.Clave = _xmlp._getclave();
_x.IVA = _xmlp._gettotalimpuesto();
_x.Fecha = _xmlp._getfechaemision_printformat();
_parsef = _x.Fecha;
_isold = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 98:
//try
this.state = 107;
this.catchState = 106;
this.state = 100;
;
_parsef = _parsef.substring((int) (0),(int) (10));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_parsef = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_parsef));
_parsef = BA.NumberToString((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-Double.parseDouble(_parsef))/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
 if (true) break;

case 100:
//if
this.state = 104;
if (Double.parseDouble(_parsef)>80) { 
this.state = 103;
}if (true) break;

case 103:
//C
this.state = 104;
_isold = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 104:
//C
this.state = 107;
;
 if (true) break;

case 106:
//C
this.state = 107;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5144834867","",0);
 if (true) break;

case 107:
//try
this.state = 112;
this.catchState = 0;
this.catchState = 111;
this.state = 109;
;
if (true) break;

case 109:
//C
this.state = 112;
this.catchState = 111;
// Missing issuer data leaves the supplier name and id empty rather than dropping the row.
_x.NombreProveedor = _xmlp._getemisor().Identificacion.Nombre;
_x.CedulaProveedor = _xmlp._getemisor().Identificacion.Numero;
 if (true) break;

case 111:
//C
this.state = 112;
this.catchState = 0;
_x.NombreProveedor = "";
_x.CedulaProveedor = "";
 if (true) break;

case 112:
//try
this.state = 117;
this.catchState = 0;
this.catchState = 116;
this.state = 114;
;
if (true) break;

case 114:
//C
this.state = 117;
this.catchState = 116;
_x.NombreComercialProveedor = _xmlp._getemisor().NombreComercial;
 if (true) break;

case 116:
//C
this.state = 117;
this.catchState = 0;
_x.NombreComercialProveedor = "";
 if (true) break;

case 117:
//C
this.state = 118;
this.catchState = 0;
;
_aux1 = (long) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("5144834885",_x.Clave,0);
if (true) break;

case 118:
//try
this.state = 123;
this.catchState = 122;
this.state = 120;
;
// The receiver id is parsed as a number and truncated, e.g. "3101123456" becomes 3101123456; a
// missing or non-numeric id throws and leaves 0.
_aux1 = (long) (Double.parseDouble(_xmlp._getreceptor().Identificacion.Numero));
 if (true) break;

case 120:
//C
this.state = 123;
this.catchState = 122;
 if (true) break;

case 122:
//C
this.state = 123;
this.catchState = 0;
_aux1 = (long) (0);
 if (true) break;

case 123:
//if
this.state = 146;
this.catchState = 0;
;
if (_isold==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 125;
}if (true) break;

case 125:
//C
this.state = 126;
if (true) break;

case 126:
//if
this.state = 145;
// _aux1 is printed from a long, so the first test always holds and the type test is not needed to
// pass.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_aux1)) || anywheresoftware.b4a.keywords.Common.IsNumber(_xmlp._gettipocomprobante().Tipo)) { 
this.state = 128;
}if (true) break;

case 128:
//C
this.state = 129;
if (true) break;

case 129:
//if
this.state = 144;
// only documents addressed to this receiver's id are listed
if (parent._cedular.equals(BA.NumberToString(_aux1))) { 
this.state = 131;
}if (true) break;

case 131:
//C
this.state = 132;
// Same per-row file copy as for acceptances, written only for documents that match _cedular.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(parent.getActivityBA()),BA.NumberToString(_aa)+".txt",_filexml);
if (true) break;

case 132:
//select
this.state = 143;
// Invoice, ticket and credit or debit note types are added to _listdata; any other type adds
// nothing.
switch (BA.switchObjectToInt(_xmlp._gettipocomprobante().Tipo,parent._tipocomprobante._factura_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._tiquete_electronico(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_credito_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_debito_electronica(parent.getActivityBA()).Tipo)) {
case 0: {
this.state = 134;
if (true) break;
}
case 1: {
this.state = 136;
if (true) break;
}
case 2: {
this.state = 138;
if (true) break;
}
case 3: {
this.state = 140;
if (true) break;
}
default: {
this.state = 142;
if (true) break;
}
}
;
 if (true) break;

case 134:
//C
this.state = 143;
parent._listdata.Add((Object)(_x));
 if (true) break;

case 136:
//C
this.state = 143;
parent._listdata.Add((Object)(_x));
 if (true) break;

case 138:
//C
this.state = 143;
parent._listdata.Add((Object)(_x));
 if (true) break;

case 140:
//C
this.state = 143;
parent._listdata.Add((Object)(_x));
 if (true) break;

case 142:
//C
this.state = 143;
 if (true) break;

case 143:
//C
this.state = 144;
;
 if (true) break;

case 144:
//C
this.state = 145;
;
 if (true) break;

case 145:
//C
this.state = 146;
;
 if (true) break;

case 146:
//C
this.state = 147;
;
 if (true) break;

case 147:
//C
this.state = 148;
;
if (true) break;

case 148:
//if
this.state = 153;
// A row that is neither listable nor an acceptance is marked deleted, so later runs skip it in the
// query.
if ((_isvalid==anywheresoftware.b4a.keywords.Common.False) && (_isvalid2==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 152;
}else {
this.state = 150;
}if (true) break;

case 150:
//C
this.state = 153;
 if (true) break;

case 152:
//C
this.state = 153;
_sql12.ExecNonQuery2("update  mail set delete1='1' where id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_rs.GetString("id")}));
 if (true) break;

case 153:
//C
this.state = 13;
 if (true) break;

case 154:
//C
this.state = -1;
;
// Closes the database before the callback, so the handler may open it again.
_sql12.Close();
// Delivered later through the message queue rather than called directly; both lists are complete
// by then.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._obj1,"XML_OBTENIDOS");
if (true) break;

            }
        } 
       catch (Exception e) {
			if (catchState == 0)
				 throw e;
			this.state = this.catchState;
			ba.setLastException(e);
		}
    }
}
}
/**
 * Returns the live list, not a copy; it is emptied and refilled when ListaAsync starts again.
 */
public anywheresoftware.b4a.objects.collections.List  _obtenerlista() throws Exception{
return _listdata;
}
/**
 * Returns the live acceptance list, which ListaAsync also empties and refills on each run.
 */
public anywheresoftware.b4a.objects.collections.List  _obtenerlistaaceptaciones() throws Exception{
return _listdata2;
}
/**
 * Left empty; DescargarArchivos1 receives this event's parameters through its WaitFor call.
 */
public void  _pop3_downloadcompleted(boolean _success,int _messageid,String _messagetext) throws Exception{
}
public void  _pop3_listcompleted(boolean _success,anywheresoftware.b4a.objects.collections.Map _messages) throws Exception{
}
/**
 * No range check: 0 makes the next download visit no messages when the mailbox is not empty.
 */
public String  _setlimit(int _max) throws Exception{
_limit = _max;
return "";
}
/**
 * Left empty; ListaAsync receives the query result through its WaitFor call.
 */
public void  _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs) throws Exception{
}
/**
 * Stores the sender and reports every name as not found, so no sub is resolved through this
 * method.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Record for an invoice, ticket or note addressed to _cedular; every field is a string except the
 * type and the initialized flag.
 */
public static class _xmlcorreo{
public boolean IsInitialized;
public String NombreArchivo;
public String CorreoEnvio;
public String XML;
public String ID;
public String Clave;
public tech.dravomex.tipocomprobante._tipo_comprobante TipoComprob;
public String Fecha;
public String CedulaProveedor;
public String NombreComercialProveedor;
public String NombreProveedor;
public String Total;
public String IVA;
/**
 * Sets every string to empty and creates a new type object, so no field is null after this call.
 */
public void Initialize() {
IsInitialized = true;
NombreArchivo = "";
CorreoEnvio = "";
XML = "";
ID = "";
Clave = "";
TipoComprob = new tech.dravomex.tipocomprobante._tipo_comprobante();
Fecha = "";
CedulaProveedor = "";
NombreComercialProveedor = "";
NombreProveedor = "";
Total = "";
IVA = "";
}
@Override
		public String toString() {
			// Formats the fields with the platform's type formatter.
			return BA.TypeToString(this, false);
		}}
/**
 * Record for a client acceptance, partial acceptance or rejection issued by _cedular, holding the
 * consecutive number and receiver id in place of supplier data.
 */
public static class _xmlcorreocliente{
public boolean IsInitialized;
public String NombreArchivo;
public String CorreoEnvio;
public String XML;
public String ID;
public String Clave;
public String ConsecutivoAceptacion;
public tech.dravomex.tipocomprobante._tipo_comprobante TipoComprob;
public String Fecha;
public String Cedula;
public String Total;
public String IVA;
/**
 * Same reset as _xmlcorreo.Initialize, including the consecutive number and receiver id.
 */
public void Initialize() {
IsInitialized = true;
NombreArchivo = "";
CorreoEnvio = "";
XML = "";
ID = "";
Clave = "";
ConsecutivoAceptacion = "";
TipoComprob = new tech.dravomex.tipocomprobante._tipo_comprobante();
Fecha = "";
Cedula = "";
Total = "";
IVA = "";
}
@Override
		public String toString() {
			// Formats the fields with the platform's type formatter.
			return BA.TypeToString(this, false);
		}}
}
