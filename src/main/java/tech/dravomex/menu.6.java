package tech.dravomex;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_menu = null;
public tech.dravomex.httpjob _job = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_permiso = null;
public tech.dravomex.subscomunes _subscomunes = null;
public tech.dravomex.varglobals _varglobals = null;

// Asks for the Bluetooth permission on Android 12 and later before starting the printer.
public static class ResumableSub_Printer extends BA.ResumableSub {
public ResumableSub_Printer(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {

        switch (state) {
        case -1:
return;

case 0:
state = 1;
parent._phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
//if
state = 18;
// From SDK 31 (Android 12) BLUETOOTH_CONNECT must be granted at run time; older versions start the
// printer directly in state 17.
if (parent._phone.getSdkVersion()>=31) { 
state = 3;
}else {
state = 17;
}if (true) break;

case 3:
state = 4;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
if (true) break;

case 4:
//if
state = 9;
  if(_rp.Check("android.permission.BLUETOOTH_CONNECT")==false){ state = 6; break;}else{ state = 8; break;} 

case 6:
state = 9;
// A left of 0% puts the permission panel on screen and hides the menu until the siguienteimpresora
// event arrives.
parent._pn_permiso.setLeft(parent.__c.PerXToCurrent((float) (0),ba));
parent._pn_menu.setVisible(false);
anywheresoftware.b4a.keywords.Common.WaitFor("siguienteimpresora", ba, this, null);
state = 19;
return;
case 19:
state = 9;
if (true) break;

case 8:
state = 9;
parent._pn_menu.setVisible(true);
// A left of 100% moves the permission panel off the right edge.
parent._pn_permiso.setLeft(parent.__c.PerXToCurrent((float) (100),ba));
 if (true) break;

case 9:
state = 10;
// The request runs on both branches; the reply gives the permission name and a granted flag.
_rp.CheckAndRequest(ba,"android.permission.BLUETOOTH_CONNECT");
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
state = 20;
return;
case 20:
state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 10:
//if
state = 15;
if (_result) { 
state = 12;
}else {
state = 14;
}if (true) break;

case 12:
state = 15;
parent._subscomunes._impresora_iniciar(ba);
 if (true) break;

// If permission is refused the printer is not started, but _checksend still runs.
case 14:
state = 15;
if (true) break;

case 15:
state = 18;
if (true) break;

case 17:
state = 18;
parent._pn_menu.setVisible(true);
parent._pn_permiso.setLeft(parent.__c.PerXToCurrent((float) (100),ba));
parent._subscomunes._impresora_iniciar(ba);
if (true) break;

case 18:
state = -1;
parent._checksend();
if (true) break;

            }
        }
    }
}
// Refreshes the stored license data from the server and warns when the subscription is suspended, inactive or unpaid.
public static class ResumableSub_ReloadLicense extends BA.ResumableSub {
public ResumableSub_ReloadLicense(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _mapkey = "";
String _mapvalue = "";
String _link = "";
anywheresoftware.b4a.objects.collections.Map _token = null;
tech.dravomex.httpjob _jobdone = null;
String _textresponse = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
String _k = "";
BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {

        switch (state) {
        case -1:
return;

case 0:
state = 1;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_map = new anywheresoftware.b4a.objects.collections.Map();
_mapkey = "";
_mapvalue = "";
_link = "https://license.example/newApp/auth/authid.php";
_token = new anywheresoftware.b4a.objects.collections.Map();
_token = anywheresoftware.b4a.keywords.Common.File.ReadMap(parent._varglobals._getsafedir(ba),"data.inf");
_map.Initialize();
_mapvalue = BA.ObjectToString(_token.Get((Object)("ID_Row")));
_mapkey = "id";
_map.Put((Object)(_mapkey),(Object)(_mapvalue));
_json.Initialize(_map);
// The job's events go to this class with the LoginCheck- name.
parent._job._initialize(ba,"LoginCheck-",parent);
// The body is {"id": ID_Row} taken from the stored data.inf.
parent._job._postbytes(_link,_json.ToString().getBytes("ISO-8859-1"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
state = 21;
return;
case 21:
state = 1;
_jobdone = (tech.dravomex.httpjob) result[0];
if (true) break;

case 1:
//if
state = 10;
if (_jobdone._success) { 
state = 3;
}else {
// If the request fails, data.inf stays unchanged and the checks below use the values already
// stored.
state = 9;
}if (true) break;

case 3:
state = 4;
_textresponse = "";
_textresponse = _jobdone._getstring();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_map = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_textresponse);
anywheresoftware.b4a.keywords.Common.LogImpl("518022431",_textresponse,0);
anywheresoftware.b4a.keywords.Common.LogImpl("518022432","RES: "+_textresponse,0);
_map = _jsonp.NextObject();
if (true) break;

case 4:
//for
state = 7;
// Every response value is base64-decoded in place; overwriting existing keys leaves the key list
// being walked unchanged.
group11 = _map.Keys();
index11 = 0;
groupLen11 = group11.getSize();
state = 22;
if (true) break;

case 22:
state = 7;
if (index11 < groupLen11) {
state = 6;
_k = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 23:
state = 22;
index11++;
 if (true) break;

case 6:
state = 23;
_map.Put((Object)(_k),(Object)(parent._subscomunes._decode64utf8(ba,BA.ObjectToString(_map.Get((Object)(_k))))));
if (true) break;

case 7:
state = 10;
// The date is added after decoding, so it is stored as the raw tick count.
_map.Put((Object)("date"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The whole file is replaced by the response, so stored keys the server did not return are
// dropped.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._varglobals._getsafedir(ba),"data.inf",_map);
if (true) break;

case 9:
state = 10;
 if (true) break;

case 10:
state = 11;
_jobdone._release();
parent._job._release();
parent._subscomunes._loadlogin(ba);
if (true) break;

case 11:
//if
state = 14;
if (parent._varglobals._suspendido) { 
state = 13;
}if (true) break;

case 13:
state = 14;
// The menu is pushed off the left edge so it can't be used while a warning is shown.
parent._pn_menu.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripsion se encuentra suspendida"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
state = 24;
return;
case 24:
state = 14;
// Returning here ends the sub: later checks, _checklicense and License are skipped.
return;

case 14:
//if
state = 17;
if (parent._varglobals._activo==anywheresoftware.b4a.keywords.Common.False) { 
state = 16;
}if (true) break;

case 16:
state = 17;
parent._pn_menu.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripsion esta inactiva"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
state = 25;
return;
case 25:
state = 17;
return;

case 17:
//if
state = 20;
// A payment date already past counts as unpaid.
if (anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent._varglobals._fechapago)<anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
state = 19;
}if (true) break;

case 19:
state = 20;
parent._pn_menu.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripci\u00f3n no se encuentra paga ("+parent._varglobals._monto+")"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
state = 26;
return;
case 26:
state = 20;
return;

case 20:
state = -1;
parent._checklicense();
// License runs only after every check has passed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"License");
if (true) break;

            }
        }
    }
}
}
