package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public varglobals _varglobals = null;

    public static class ResumableSub_ObtenerTipoCambio extends BA.ResumableSub {
        public ResumableSub_ObtenerTipoCambio(tech.dravomex.menu parent) {
            this.parent = parent;
        }
        tech.dravomex.menu parent;
        String _t_arc = "";
        String _t_fecha = "";
        boolean _preloaded = false;
        JSONParser _jparser = null;
        anywheresoftware.b4a.objects.collections.Map _m = null;
        String _url_q = "";
        httpjob _j = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
            try {

                    switch (state) {
                        case -1:
    return;

case 0:
this.state = 1;
_t_arc = "";
_t_fecha = "";
_preloaded = parent.__c.False;
parent.__c.DateTime.setDateFormat("yyyy-MM-dd");
if (true) break;

case 1:
// Use the cached exchange rate if it is from today
this.state = 18;
if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"post_tp.inf")) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 15;
this.catchState = 14;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 14;
_jparser = new JSONParser();
_jparser.Initialize(parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"post_tp.inf"));
parent.__c.LogImpl("516646153",parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"post_tp.inf"),0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _jparser.NextObject();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get((Object)("venta")));
if (true) break;

case 7:
//if
this.state = 12;
if ((parent.__c.DateTime.Date(parent.__c.DateTime.getNow())).equals(BA.ObjectToString(_m.Get((Object)("fecha"))).substring((int) (0),(int) (10)))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._varglobals._tc_dolar = BA.ObjectToNumber(_m.Get((Object)("valor")));
_preloaded = parent.__c.True;
 if (true) break;

case 11:
// Keep the outdated rate as a fallback
this.state = 12;
_t_arc = BA.ObjectToString(_m.Get((Object)("valor")));
_t_fecha = BA.ObjectToString(_m.Get((Object)("fecha")));
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
// The cached file could not be read
this.state = 15;
this.catchState = 0;
parent.__c.File.Delete(parent._varglobals._getsafedir(ba),"post_tp.inf");
parent.__c.LogImpl("516646166","archivo dañado",0);
 if (true) break;

case 15:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
//if
this.state = 43;
if (_preloaded==parent.__c.False) { 
this.state = 20;
}if (true) break;

case 20:
// Download the current rate
this.state = 21;
_url_q = "https://api.hacienda.go.cr/indicadores/tc/dolar";
_j = new httpjob();
_j._initialize(ba,"TC",parent);
_j._download(_url_q);
parent.__c.WaitFor("jobdone", ba, this, null);
this.state = 44;
return;
case 44:
this.state = 21;
_j = (httpjob) result[0];
if (true) break;

case 21:
//if
this.state = 38;
if (_j._success) { 
this.state = 23;
}else {
this.state = 31;
}if (true) break;

case 23:
this.state = 24;
_jparser = new JSONParser();
parent.__c.LogImpl("516646180",_j._getstring(),0);
_jparser.Initialize(_j._getstring());
parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"post_tp.inf",_j._getstring());
if (true) break;

case 24:
//try
this.state = 29;
this.catchState = 28;
this.state = 26;
if (true) break;

case 26:
this.state = 29;
this.catchState = 28;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _jparser.NextArray().Get((int) (0)));
parent._varglobals._tc_dolar = BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _jparser.NextObject().Get((Object)("venta")))).Get((Object)("valor")));
 if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
parent._varglobals._tc_dolar = (double) (1);
 if (true) break;

case 29:
this.state = 38;
this.catchState = 0;
 if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
//if
this.state = 37;
if (_t_arc.length()>0) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
// Download failed: fall back to the last known rate
this.state = 37;
parent._varglobals._tc_dolar = Double.parseDouble(_t_arc);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Imposible obtener tipo de cambio, se utilizara el ultimo conocido ("+_t_fecha+")"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 45;
return;
case 45:
this.state = 37;
 if (true) break;

case 36:
this.state = 37;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Imposible obtener tipo de cambio"),BA.ObjectToCharSequence("Error"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
parent._varglobals._tc_dolar = (double) (1);
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 39;
_j._release();
if (true) break;

case 39:
//if
this.state = 42;
if (parent._varglobals._tc_dolar==0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Imposible obtener tipo de cambio"),BA.ObjectToCharSequence("Error"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 42;
parent._varglobals._tc_dolar = (double) (1);
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = -1;
parent.__c.LogImpl("516646213",BA.NumberToString(parent._varglobals._tc_dolar),0);
parent.__c.CallSubDelayed(ba,parent,"FinTipoCambio");
if (true) break;

            }
        }
        catch (Exception e) {
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e);}
            }
        }
    }
public static class ResumableSub_OpenFTP extends BA.ResumableSub {
public ResumableSub_OpenFTP(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
long _l = 0L;
int _result = 0;
FTPWrapper _ftp = null;
flm.b4a.archiver.ArchiverForB4A _arc = null;
Object _sf = null;
String _serverpath = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_l = 0L;
if (true) break;

case 1:
// back.ini holds the time of the last backup
this.state = 4;
if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"back.ini")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_l = (long) (Double.parseDouble(parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"back.ini")));
 if (true) break;

case 4:
// Days since the last backup
this.state = 5;
_l = (long) (parent.__c.DateTime.getNow()-_l);
_l = (long) (_l/(double)(24*60*60*1000));
parent.__c.LogImpl("518677768",BA.NumberToString(_l),0);
if (true) break;

case 5:
//if
this.state = 22;
if (_l>7) { 
this.state = 7;
}else {
this.state = 21;
}if (true) break;

case 7:
this.state = 8;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("¿Desea realizar un respaldo? (Recomendado)"),BA.ObjectToCharSequence("Respaldos"),"Si","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 8;
_result = (Integer) result[0];
if (true) break;

case 8:
//select: -1 is the positive dialog response
this.state = 19;
switch (BA.switchObjectToInt(_result,Integer.valueOf(-1))) {
case 0: {
this.state = 10;
break; }
default: {
this.state = 18;
break; }
}
if (true) break;

case 10:
// Zip the databases and upload them
this.state = 11;
_ftp = new FTPWrapper();
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Respaldando"),parent.__c.False);
parent.__c.LogImpl("518677776","Begin",0);
parent.__c.File.MakeDir(parent._varglobals._getsafedir(ba),"backup");
parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._nombrebd_datos,parent._varglobals._getsafedir(ba)+"/backup/",parent._varglobals._nombrebd_datos);
parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._factbd_datos,parent._varglobals._getsafedir(ba)+"/backup/",parent._varglobals._factbd_datos);
_arc = new flm.b4a.archiver.ArchiverForB4A();
_arc.ZipFolder(ba,parent._varglobals._getsafedir(ba)+"/backup",parent._varglobals._getsafedir(ba),"backup.zip","backupzip");
_ftp.Initialize(ba,"ftpreps","ftp.respaldos.example",(int) (21),"cuenta@respaldos.example","<FTP_PASSWORD>");
_ftp.setPassiveMode(parent.__c.True);
_ftp.SendCommand(ba,"MKD","/"+parent._varglobals._cedula+"/");
_ftp.SendCommand(ba,"MKD","/"+parent._varglobals._cedula+"/"+parent._varglobals._username+"/");
_ftp.Close();
_sf = _ftp.UploadFile(ba,parent._varglobals._getsafedir(ba),"backup.zip",parent.__c.False,"/"+parent._varglobals._cedula+"/"+parent._varglobals._username+"/backup.zip");
parent.__c.WaitFor("ftpreps_uploadcompleted", ba, this, _sf);
this.state = 24;
return;
case 24:
this.state = 11;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
parent.__c.LogImpl("518677791",BA.ObjectToString(_success),0);
if (true) break;

case 11:
//if
this.state = 16;
if (_success==parent.__c.False) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent.__c.LogImpl("518677793",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 15:
this.state = 16;
parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"back.ini",BA.NumberToString(parent.__c.DateTime.getNow()));
 if (true) break;

case 16:
this.state = 19;
parent.__c.LogImpl("518677797",_serverpath,0);
parent.__c.LogImpl("518677798","End",0);
parent.__c.ProgressDialogHide();
 if (true) break;

case 18:
// Backup declined: ask again in one day
this.state = 19;
parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"back.ini",BA.NumberToString(parent.__c.DateTime.getNow()+24*60*60*1000));
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
parent._aaa();
 if (true) break;

case 22:
this.state = -1;
if (true) break;

            }
        }
        }
}
}
