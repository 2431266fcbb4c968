/*
 * Runs the login page. The user's name and password are sent to a remote auth service, and the
 * answer is saved to a local file. The user is then led to the EULA page or shown a subscription
 * warning. If that file already exists, login is skipped and the Menu page opens. Each async step
 * is a ResumableSub state machine that returns after each WaitFor and resumes when the named event
 * arrives. LoginLoad ends by raising LoginFinished, which the click handler waits for. KeyUpdate
 * runs alongside it and reports a freshly made key to the server.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;

import b4a.example.dateutils;

public class loginacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub lookup table shared by every instance. The first instance fills it, and later instances
     * reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * One shared generator used only to build the activation key in LoginLoad.
     */
    private static final java.security.SecureRandom _keyrandom = new java.security.SecureRandom();
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public EditTextWrapper _txt_user = null;
    public EditTextWrapper _txt_pass = null;
    public eula _objeula = null;
    public ButtonWrapper _btn_reloadbackup = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public subscomunes _subscomunes = null;
    public varglobals _varglobals = null;
    public excelrapido _excelrapido = null;
    public mailparserxml _mailparserxml = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public situacioncomprobante _situacioncomprobante = null;
    public tipocodigo _tipocodigo = null;
    public tipocomprobante _tipocomprobante = null;
    public tipodocumentoreferencia _tipodocumentoreferencia = null;
    public tipoexoneracion _tipoexoneracion = null;
    public tipoidentificacion _tipoidentificacion = null;
    public tipoimpuesto _tipoimpuesto = null;
    public tipolinea _tipolinea = null;
    public tipomensaje _tipomensaje = null;
    public tipootroscargos _tipootroscargos = null;
    public validatedata _validatedata = null;
    public codigoreferencia _codigoreferencia = null;
    public codigosdescuento _codigosdescuento = null;
    public codigotarifa _codigotarifa = null;
    public codinstitucionexo _codinstitucionexo = null;
    public condicionpago _condicionpago = null;
    public condicionventa _condicionventa = null;
    public errorhandler _errorhandler = null;
    public factoresiva _factoresiva = null;
    public fomafarmaceutica _fomafarmaceutica = null;
    public gessaref _gessaref = null;
    public mediopago _mediopago = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA context only on the first call and then runs class_globals, so the view
     * wrappers exist before the layout is loaded into them.
     */
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
         if (ba == null) {
             ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "tech.dravomex.loginacceso");
             if (htSubs == null) {
                 ba.loadHtSubs(this.getClass());
                 htSubs = ba.htSubs;
             }
         }
         // In shell mode class_globals is called through reflection; otherwise it is raised as an
         // event on the new BA.
         if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba))
             getClass().getMethod("_class_globals", loginacceso.class).invoke(this, new Object[] {null});
         else
             ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Loads the Login layout into the page root. Load2 is deferred so it runs only after this creation
 * callback has returned.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
b4xpages._settitle(ba,this,"Ingreso");
_root.LoadLayout("Login",ba);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"Load2");
return "";
}
public void  _btn_acceso_click() throws Exception{
ResumableSub_btn_acceso_Click rsub = new ResumableSub_btn_acceso_Click(this);
rsub.resume(ba, null);
}
/**
 * Handles a login tap. It waits for LoginFinished, then checks three conditions in order:
 * suspended, inactive, unpaid. If any of them holds, a message is shown and the sub ends once it
 * is dismissed, so the EULA page is not shown.
 */
public static class ResumableSub_btn_acceso_Click extends BA.ResumableSub {
public ResumableSub_btn_acceso_Click(loginacceso parent) {
this.parent = parent;
}
loginacceso parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sets the pattern that DateParse uses on fechapago below. A stored value like "yyyy-MM-dd" digits
// parses only under this format.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando"),anywheresoftware.b4a.keywords.Common.False);
// LoginLoad returns at its first WaitFor. The result comes back through the LoginFinished event
// that is awaited next.
parent._loginload();
anywheresoftware.b4a.keywords.Common.WaitFor("loginfinished", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
// The flag is LoginLoad's HTTP success flag, not a check of the credentials themselves.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("543974661",BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 1:
this.state = 14;
// On false, control goes straight to the end state, so the login page stays and no further message
// is shown here.
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The EULA page is registered before the subscription checks. It is only shown if all three checks
// pass.
parent._objeula._initialize(ba);
b4xpages._addpage(ba,"EULA",(Object)(parent._objeula));
if (true) break;

case 4:
this.state = 7;
if (varglobals._suspendido) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripsion se encuentra suspendida"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
// Returning after the message ends the whole sub. The later checks in states 7 to 13 never run for
// a suspended account.
case 16:
this.state = 7;
return;

case 7:
this.state = 10;
if (varglobals._activo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripsion esta inactiva"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 10;
return;

case 10:
this.state = 13;
// Both sides are in ticks. A payment date earlier than the current moment counts as unpaid, and
// the amount from varglobals is shown in the message.
if (anywheresoftware.b4a.keywords.Common.DateTime.DateParse(varglobals._fechapago)<anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripción no se encuentra paga ("+varglobals._monto+")"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 13;
return;

case 13:
this.state = 14;
// Switches to EULA and drops the login page from the stack.
b4xpages._showpageandremovepreviouspages(ba,"EULA");
 if (true) break;

case 14:
this.state = -1;
if (true) break;
}
}
}
}
public String  _btn_reloadbackup_click() throws Exception{
return "";
}
public void  _keyupdate(String _id,String _key) throws Exception{
ResumableSub_KeyUpdate rsub = new ResumableSub_KeyUpdate(this,_id,_key);
rsub.resume(ba, null);
}
/**
 * Sends the ID and the new key as JSON to the key update endpoint. On success it only logs the
 * reply text; on failure it does nothing, and both job references are released either way.
 */
public static class ResumableSub_KeyUpdate extends BA.ResumableSub {
public ResumableSub_KeyUpdate(loginacceso parent,String _id,String _key) {
this.parent = parent;
this._id = _id;
this._key = _key;
}
loginacceso parent;
String _id;
String _key;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _mapkey = "";
String _mapvalue = "";
String _link1 = "";
httpjob _job = null;
httpjob _job1 = null;
String _textresponse = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_json1 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_mapkey = "";
_mapvalue = "";
_link1 = "https://electronica.example/newApp/auth/updatekey.php";
_map1.Initialize();
_mapvalue = _id;
_mapkey = "ID";
_map1.Put((Object)("ID"),(Object)(_id));
_json1.Initialize(_map1);
_mapvalue = _key;
_mapkey = "Key";
_map1.Put((Object)("Key"),(Object)(_key));
// Re-initialising after each Put is harmless, because only the final ToString is sent and that
// includes both entries.
_json1.Initialize(_map1);
_job = new httpjob();
_job._initialize(ba,"LoginKey",parent);
// The JSON text is encoded as ISO-8859-1. Java replaces characters outside that set with '?' in
// the bytes sent.
_job._postbytes(_link1,_json1.ToString().getBytes("ISO-8859-1"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// The job delivered with jobdone becomes the sender for the success check.
_job1 = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_job1._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_textresponse = "";
_textresponse = _job1._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("544105760",_textresponse,0);
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
_job1._release();
_job._release();
if (true) break;
}
}
}
}
public void  _load2() throws Exception{
ResumableSub_Load2 rsub = new ResumableSub_Load2(this);
rsub.resume(ba, null);
}
/**
 * Checks for a saved session. The 10 ms Sleep yields once so the page finishes showing before the
 * switch.
 */
public static class ResumableSub_Load2 extends BA.ResumableSub {
public ResumableSub_Load2(loginacceso parent) {
this.parent = parent;
}
loginacceso parent;
menu _objmenu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,10);
this.state = 5;
return;
case 5:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// data.inf is written only by a completed LoginLoad. Its presence means a previous login
// succeeded.
if (anywheresoftware.b4a.keywords.Common.File.Exists(varglobals._getsafedir(ba),"data.inf")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_objmenu = new menu();
_objmenu._initialize(ba);
b4xpages._addpage(ba,"Menu",(Object)(_objmenu));
// Opens Menu and removes Login, so the back action cannot return to the login page.
b4xpages._showpageandremovepreviouspages(ba,"Menu");
 if (true) break;

case 4:
this.state = -1;
 if (true) break;
}
}
}
}
/**
 * Creates empty wrappers that LoadLayout later binds to the views in the Login layout.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_txt_user = new EditTextWrapper();
_txt_pass = new EditTextWrapper();
_objeula = new eula();
_btn_reloadbackup = new ButtonWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public void  _loginload() throws Exception{
ResumableSub_LoginLoad rsub = new ResumableSub_LoginLoad(this);
rsub.resume(ba, null);
}
/**
 * Posts the credentials and parses the JSON reply into a map. Every value is decoded, the local
 * fields are added, and an activation key is chosen or rejected. Any completed path writes
 * data.inf and back.ini, then raises LoginFinished with the HTTP success flag.
 */
public static class ResumableSub_LoginLoad extends BA.ResumableSub {
public ResumableSub_LoginLoad(loginacceso parent) {
this.parent = parent;
}
loginacceso parent;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _mapkey = "";
String _mapvalue = "";
String _link1 = "";
httpjob _job = null;
httpjob _job1 = null;
String _textresponse = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp1 = null;
String _k = "";
String _key = "";
boolean _res = false;
BA.IterableList keysGroup;
int keysIndex;
int keysLen;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_json1 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_mapkey = "";
_mapvalue = "";
_link1 = "https://electronica.example/newApp/auth/auth.php";
_map1.Initialize();
// Single quotes are stripped from both fields before sending. The raw field text is still stored
// later under "user" and "pass".
_mapvalue = parent._txt_user.getText().replace("'","");
_mapkey = "Usuario";
_map1.Put((Object)("Usuario"),(Object)(parent._txt_user.getText().replace("'","")));
_json1.Initialize(_map1);
_mapvalue = parent._txt_pass.getText().replace("'","");
_mapkey = "Clave";
_map1.Put((Object)("Clave"),(Object)(parent._txt_pass.getText().replace("'","")));
_json1.Initialize(_map1);
_job = new httpjob();
_job._initialize(ba,"Login",parent);
// The job is created with this page as its target, so its jobdone event reaches the WaitFor below.
_job._postbytes(_link1,_json1.ToString().getBytes("ISO-8859-1"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 1;
_job1 = (httpjob) result[0];
if (true) break;

case 1:
this.state = 25;
// On HTTP failure, states 3 to 22 are skipped and only the final cleanup and LoginFinished(false)
// run.
if (_job1._success) { 
this.state = 3;
}else {
this.state = 24;
}if (true) break;

case 3:
this.state = 4;
_textresponse = "";
_textresponse = _job1._getstring();
_jsonp1 = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_jsonp1.Initialize(_textresponse);
anywheresoftware.b4a.keywords.Common.LogImpl("544040229",_textresponse,0);
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) continue;
case 6:
this.state = 9;
this.catchState = 8;
// If NextObject throws, the catch block below jumps to state 8 because catchState is set to 8.
_map1 = _jsonp1.NextObject();
 if (true) break;

case 8:
// The response could not be parsed as an object
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Credenciales Invalidas"),BA.ObjectToCharSequence("Acceso"),ba);
parent._txt_pass.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;

case 9:
this.state = 12;
this.catchState = 0;
// The keys are taken once before the loop. Replacing a value under an existing key in state 11
// does not change the list being walked.
keysGroup = _map1.Keys();
keysIndex = 0;
keysLen = keysGroup.getSize();
this.state = 28;
if (true) break;

case 28:
this.state = 12;
if (keysIndex < keysLen) {
this.state = 11;
_k = BA.ObjectToString(keysGroup.Get(keysIndex));}
if (true) break;

case 29:
this.state = 28;
keysIndex++;
if (true) break;

case 11:
// Every value in the response comes base64 encoded
this.state = 29;
_map1.Put((Object)(_k),(Object)(subscomunes._decode64utf8(ba,BA.ObjectToString(_map1.Get((Object)(_k))))));
 if (true) break;

case 12:
this.state = 13;
// These three entries are added after decoding, so they are stored as-is and not base64 decoded.
_map1.Put((Object)("date"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_map1.Put((Object)("pass"),(Object)(parent._txt_pass.getText()));
_map1.Put((Object)("user"),(Object)(parent._txt_user.getText()));
_key = "";
// Activation key: two letters, a number from 1 to 999 and a letter
_key = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(65 + _keyrandom.nextInt(25)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(65 + _keyrandom.nextInt(25)))+BA.NumberToString(1 + _keyrandom.nextInt(999))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(65 + _keyrandom.nextInt(25)));
if (true) break;

case 13:
this.state = 22;
// The two demo user names skip the activation check and are stored with key "No".
if ((parent._txt_user.getText().replace("'","").equals("ClienteDemo") || parent._txt_user.getText().replace("'","").equals("Demo"))) { 
this.state = 21;
}else {
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// Any value other than "No" rejects the login. LoginFinished(false) is raised first, and the
// method then returns without writing data.inf.
if (!_map1.Get((Object)("Activado")).equals((Object)("No"))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"LoginFinished",(Object)(false));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta llave ya fue activada"),BA.ObjectToCharSequence("Acceso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;

case 19:
this.state = 22;
// Sends ID_Row with the new key in a separate job. This sub does not wait for that reply before
// saving the map.
parent._keyupdate(BA.ObjectToString(_map1.Get((Object)("ID_Row"))),_key);
_map1.Put((Object)("key"),(Object)(_key));
 if (true) break;

case 21:
this.state = 22;
varglobals._key = "No";
_map1.Put((Object)("key"),(Object)("No"));
 if (true) break;

case 22:
this.state = 25;
// Saves the session that Load2 later looks for. A rejected activation never reaches this line.
anywheresoftware.b4a.keywords.Common.File.WriteMap(varglobals._getsafedir(ba),"data.inf",_map1);
// Stores an expiry seven days ahead, which is 7 × 86,400,000 = 604,800,000 ms after now, written
// as a number string.
anywheresoftware.b4a.keywords.Common.File.WriteString(varglobals._getsafedir(ba),"back.ini",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*7));
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = -1;
// Reached on both HTTP success and failure, so the waiting click handler always gets a value from
// this path.
_res = _job1._success;
_job1._release();
_job._release();
subscomunes._loadlogin(ba);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"LoginFinished",(Object)(_res));
if (true) break;
}
} 
       catch (Exception e) {
			// catchState 0 means no try region is active, so the error is rethrown. Otherwise
			// control resumes at the handler state, with the exception recorded on ba.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);
			}
		}
    }
}
}
/**
 * Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Left empty; the work for jobdone, loginfinished and msgbox_result is done by the resumable subs
 * that WaitFor these event names.
 */
public void  _jobdone(httpjob _job) throws Exception{
}
public void  _loginfinished(boolean _success) throws Exception{
}
public void  _msgbox_result() throws Exception{
}
}
