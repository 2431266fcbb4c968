package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public scrollinglabel _scroll_new = null;
	public LabelWrapper _lb_details = null;
	public int _newvv = 0;
	public LabelWrapper _lb_adminmode = null;
	public ButtonWrapper _btn_bitacora = null;
	public subscomunes _subscomunes = null;
	public varglobals _varglobals = null;
	public httputils2service _httputils2service = null;
    
	public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {

		public ResumableSub_DownloadAndTrackProgress(tech.dravomex.menu parent,String _url) {
			this.parent = parent;
			this._url = _url;
		}
		tech.dravomex.menu parent;
		String _url;
		httpjob _j = null;
		anywheresoftware.b4a.objects.collections.Map _tasktojob = null;
		int _taskid = 0;
		int _id = 0;
		boolean[] _b = null;
		anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
		anywheresoftware.b4a.BA.IterableList keys;
		int keyIndex;
		int keyCount;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this,null);return;
			case 0:
				state = 1;
				_j = new httpjob();
				_j._initialize(ba,"",parent);
				_j._download(_url);
				_tasktojob = new anywheresoftware.b4a.objects.collections.Map();
				_tasktojob = parent._httputils2service._taskidtojob;
				if (true) break;

			case 1:
				state = 4;
				if (parent._httputils2service._taskidtojob.IsInitialized()==Common.False) { 
					 state = 3; } 
if (true) break;

case 3:
state = 1;
Common.LogImpl("517563654","Waiting for HttpUtils2Service to be ready.",0);
Common.Sleep(ba,this,30);
state = 23;
return;

case 4:
state = 5;
_taskid = 0;
if (true) break;

			case 5:
				// look up the task id of this job until the service has registered it
				state = 16;
				if (_taskid==0) { 
					 state = 7; } 
if (true) break;

case 7:
state = 8;
if (true) break;

case 8:
state = 15;
keys = _tasktojob.Keys();

keyIndex = 0;
keyCount = keys.getSize();
state = 24;
 if (true) break;

case 10:
state = 11;
if (true) break;

case 11:
state = 14;
if (_tasktojob.Get(_id).equals(_j)) {
state = 13;
}
if (true) break;

case 13:
state = 14;
_taskid = _id;
state = 15;
 if (true) break;

case 14:
state = 25;
 if (true) break;

case 15:
state = 5;
Common.Sleep(ba,this,10);
state = 26;
return;

case 16:
state = 17;
_b = new boolean[]{false};
parent._trackprogress(_j,_b,_taskid);
Common.WaitFor("jobdone", ba, this, _j);
state = 27;
return;

case 17:
state = 22;
if (_j._success) { 
state = 19;
 } else {
state = 21;
};
if (true) break;

case 19:
state = 22;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._varglobals._getsafedir(ba),BA.NumberToString(parent._newvv)+".apk",false);
Common.File.Copy2(_j._getinputstream().getObject(), _out.getObject());
_out.Close();
 if (true) break;

case 21:
state = 22;
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Imposible Obtener Archivo"), BA.ObjectToCharSequence(false), ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
_b[0] = true;
_j._release();
Common.LogImpl("517563684","complete",0);
Common.ReturnFromResumableSub(this,_j._success);
return;

case 23:
this.state = 1;
 if (true) break;

case 24:
this.state = 15;
if (keyIndex < keyCount) {
this.state = 10;
_id = (int)(BA.ObjectToNumber(keys.Get(keyIndex)));}
if (true) break;

case 25:
this.state = 24;
keyIndex++;
 if (true) break;

case 26:
this.state = 5;
 if (true) break;

case 27:
this.state = 17;
_j = (httpjob) result[0];
 if (true) break;
		}
        }
	}
	}
public static class ResumableSub_lb_adminmode_Click extends BA.ResumableSub {
public ResumableSub_lb_adminmode_Click(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._varglobals._getsafedir(ba),"admins.inf")) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Salir del Modo Admin?"),BA.ObjectToCharSequence("Sistema"),"Si","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Positive)) {
case 0: {
this.state = 6;
// leave admin mode
parent._varglobals._adminmode = anywheresoftware.b4a.keywords.Common.False;
parent._lb_adminmode.setText(BA.ObjectToCharSequence(Common.Chr((int)(0xf023))));
parent._btn_bitacora.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Delete(parent._varglobals._getsafedir(ba),"admins.inf");
 break; }
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 16;
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (parent._subscomunes._checkpin(ba)) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// enter admin mode
parent._varglobals._adminmode = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(ba),"admins.inf","1");
parent._lb_adminmode.setText(BA.ObjectToCharSequence(Common.Chr((int)(0xf13e))));
parent._btn_bitacora.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 15;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"), BA.ObjectToCharSequence("Aviso"), ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 15;
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
if (true) break;
}
    }
}
}
public static class ResumableSub_Loads extends BA.ResumableSub {
public ResumableSub_Loads(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result2 = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando APP"),anywheresoftware.b4a.keywords.Common.False);
parent._cadenarevision();
Common.WaitFor("cadenarevisionf", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
parent._reloadlicense();
Common.WaitFor("license", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_rp.CheckAndRequest(ba,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
Common.WaitFor("activity_permissionresult", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_permission = (String) result[0];
_result2 = (Boolean) result[1];
if (true) break;

case 1:
this.state = 6;
if (_result2) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("515925260","permiso",0);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
    }
}
}
public static class ResumableSub_min2 extends BA.ResumableSub {
public ResumableSub_min2(tech.dravomex.menu parent,int _vv) {
this.parent = parent;
this._vv = _vv;
}
tech.dravomex.menu parent;
int _vv;
httpjob _job4 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
Common.Sleep(ba,this,100);
this.state = 17;
return;
case 17:
this.state = 4;
_job4 = new httpjob();
_job4._initialize(ba,"A",parent);
_job4._download("https://downloads.example/newApp/"+BA.NumberToString(_vv));
_job4._getrequest().setTimeout((int) (1000));
Common.WaitFor("jobdone", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 4;
_job4 = (httpjob) result[0];
if (true) break;

case 4:
this.state = 13;
if (_job4._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
parent._lb_details.setText(BA.ObjectToCharSequence(_job4._getstring()));
 if (true) break;

case 11:
this.state = 12;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("517367055",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 15;
 if (true) break;

case 13:
this.state = 16;
_job4._release();
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("517367063","",0);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"ActualVerF");
 if (true) break;
}
} 
       catch (Exception e) {
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);}
			}
		}
	}
}
public static class ResumableSub_Notice extends BA.ResumableSub {
public ResumableSub_Notice(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
httpjob _job4 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("517432578","Notice",0);
Common.Sleep(ba,this,5000);
this.state = 17;
return;
case 17:
this.state = 4;
_job4 = new httpjob();
_job4._initialize(ba,"AAADWERR",parent);
_job4._download("https://downloads.example/newApp/notice.txt");
_job4._getrequest().setTimeout((int) (1000));
Common.WaitFor("jobdone", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 4;
_job4 = (httpjob) result[0];
if (true) break;

case 4:
this.state = 13;
if (_job4._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
parent._scroll_new._settext(_job4._getstring());
 if (true) break;

case 11:
this.state = 12;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("517432592",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 15;
 if (true) break;

case 13:
this.state = 16;
_job4._release();
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("517432600","",0);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
 if (true) break;
}
} 
       catch (Exception e) {
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);}
			}
		}
	}
}
}
