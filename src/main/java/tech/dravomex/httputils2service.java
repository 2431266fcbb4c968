/*
 * Runs HTTP requests on a shared OkHttp client and hands each result back to the httpjob that
 * asked for it. _submitjob gives a job the next task id, stores it in _taskidtojob and starts the
 * request. The client then raises hc_ResponseSuccess or hc_ResponseError with that id. On success
 * the body is streamed to a temp file, and response_StreamFinish calls _completejob. _completejob
 * removes the id from the map and then calls the job's _complete. All state is static and shared;
 * _service_create must run before any submit, and _submitjob runs it on demand when the map is not
 * yet initialized.
 */
package tech.dravomex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httputils2service extends BroadcastReceiver{
	/**
	 * Set to the latest receiver instance on each onReceive call.
	 */
	static httputils2service mostCurrent;
	/**
	 * Cleared after the first receive_receive event, so only the first broadcast in the process
	 * triggers _service_create.
	 */
	private static boolean firstTime = true;
    private ReceiverHelper _receiver;
	public static BA processBA;
	public static Class<?> getObject() {
    	return httputils2service.class;
	}
    public static OkHttpClientWrapper _hc;
    /**
     * Last task id handed out; ids start at 1 and are never reused while the process lives.
     */
    public static int _taskcounter;
    /**
     * Maps each pending task id to its httpjob; an id is removed once, when its job completes.
     */
    public static Map _taskidtojob;
    /**
     * Folder where response bodies are written, one file per task id; set by _service_create.
     */
    public static String _tempfolder = "";
    public Common __c =null;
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
	public tech.dravomex.xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        if (processBA == null) {
            // processBA is static, so this setup runs once per process, not once per broadcast.
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "tech.dravomex.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            // process globals are set up through the main module
            try {
                // Any failure to find or run main.initializeProcessGlobals is rethrown unchecked
                // and stops the receive.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "tech.dravomex.httputils2service", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (httputils2service) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper _intent = new IntentWrapper();
        _intent.setObject(intent);
        // The event is raised before firstTime is cleared, so the first handler call sees true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, _intent);
        firstTime = false;
    }

public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
httpjob _job = null;
_job = (httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job == null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5101384198","HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
// Removing the id first means a later success, error or stream event for the same id finds no job
// and only logs.
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
httpjob _job = null;
anywheresoftware.b4a.keywords.Common.LogImpl("5101318658","ResponseError. Reason: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reason))+", Response: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_response.getErrorResponse())),0);
// The response is released before the job stores it.
_response.Release();
_job = (httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job == null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5101318663","HttpUtils2Service (hc_ResponseError): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_job._response = _response;
// An empty error body falls back to the client's reason; for example, reason "timeout" with an
// empty body gives the job the message "timeout".
if ((_response.getErrorResponse()).equals("")) { 
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
 }else {
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_response.getErrorResponse());
 };
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
httpjob _job = null;
_job = (httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job == null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5101187587","HttpUtils2Service (hc_ResponseSuccess): job completed multiple times - "+BA.NumberToString(_taskid),0);
if (true) return "";
 };
_job._response = _response;
// The file name is the task id with append off, so task 7 overwrites any old file named "7" in
// _tempfolder.
_job._out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False);
// The "response" prefix routes the end of the stream to _response_streamfinish with the same task
// id; the True flag has the stream closed when copying ends.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_job._out.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
// The map is created here but not initialized, which is what makes _submitjob call _service_create
// on first use.
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
_service_create();};
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
// On failure the message is taken from the last exception recorded in processBA.
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// falls back to the internal folder when the cache folder is not writable
try { 
// Writing and then deleting a probe file tests that the cache folder can be written to.
anywheresoftware.b4a.keywords.Common.File.WriteString(_tempfolder,"~test.test","test");
anywheresoftware.b4a.keywords.Common.File.Delete(_tempfolder,"~test.test");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("5100859911",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("5100859912","Switching to File.DirInternal",0);
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
if (_hc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The "hc" event prefix ties the client's callbacks to the hc_ResponseSuccess and hc_ResponseError
// methods; initialization is skipped if a previous call already did it.
_hc.Initialize("hc");};
// Initialize starts a new empty map, so calling this while jobs are pending drops their entries.
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _submitjob(httpjob _job) throws Exception{
int _taskid = 0;
if (_taskidtojob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();};
// The counter is incremented before use, so the first job gets id 1.
_taskcounter = (int) (_taskcounter+1);
_taskid = 0;
_taskid = _taskcounter;
_taskidtojob.Put((Object)(_taskid),(Object)(_job));
// Credentials are sent only when both username and password are non-empty; otherwise the plain
// Execute path is used.
if (!(_job._username).equals("") && !(_job._password).equals("")) { 
_hc.ExecuteCredentials(processBA,_job._getrequest(),_taskid,_job._username,_job._password);
 }else {
_hc.Execute(processBA,_job._getrequest(),_taskid);
 };
return "";
}
}
