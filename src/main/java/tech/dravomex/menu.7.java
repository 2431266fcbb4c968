package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public varglobals _varglobals = null;
    public httputils2service _httputils2service = null;

    /*
     * Checks electronic documents pending with the tax authority server:
     * documents already received are validated and marked 'Verificada',
     * documents only sent are pushed and marked 'Recibida'.
     */
    public static class ResumableSub_TimerFE_Tick extends BA.ResumableSub {
        public ResumableSub_TimerFE_Tick(tech.dravomex.menu parent) {
            this.parent = parent;
        }
        tech.dravomex.menu parent;
        Object _senderfilter = null;
        boolean _success = false;
        SQL.ResultSetWrapper _rs = null;
        tech.dravomex.documentoelectronico _fe = null;
        String _text = "";
        String _c = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 76;
// The whole check runs only when _simplificado is False; otherwise the state jumps straight to the
// end and the tick does nothing.
if (parent._varglobals._simplificado==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// the query result arrives in the matching resume state
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from facturainfo where Enviada='1' and EstadoDGT='Recibida' and Prof='0' limit 1 ",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
// Every query uses limit 1, so each tick handles at most one document per table and status, and
// the remaining rows wait for later ticks.
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 77;
return;
case 77:
this.state = 4;
// result[0] is the query success flag and result[1] is the result set; both are overwritten by
// each later query and server call.
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 4:
this.state = 21;
if (_success) { 
this.state = 6;
}else {
this.state = 20;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
// The loop exits into the state that closes the result set; every WaitFor inside it returns and
// resumes in the case numbered by the state set just before.
while (_rs.NextRow()) {
this.state = 9;
if (true) break;
}
if (true) break;

case 9:
this.state = 10;
// A fresh object is built per row, and its "PFE" prefix is what makes pfe_documentovalidado reach
// the WaitFor below.
_fe = new tech.dravomex.documentoelectronico();
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219019","Verifica Factura: "+_rs.GetString("Consecutivo"),0);
_fe._validar_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.LogImpl("518219022",parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"),0);
// With a null sender filter, any pfe_documentovalidado event resumes this sub, not only one raised
// by this _fe.
parent.__c.WaitFor("pfe_documentovalidado", ba, this, null);
this.state = 78;
return;
case 78:
this.state = 10;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 10:
this.state = 17;
if (_success) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("518219025",_text,0);
_c = "";
// Strips every occurrence of "<id_electronica>-" from the reply, leaving the bare consecutive
// number.
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219028","verficada Factura: "+_c,0);
if (true) break;

case 13:
this.state = 16;
// The status changes only when the stripped reply is exactly 20 characters long; any other reply
// leaves the row as it is, so it is tried again on a later tick.
if (_c.length()==20) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Matches on the Consecutivo read from the query row, not on the server reply.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `facturainfo` SET `EstadoDGT`='Verificada' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_rs.GetString("Consecutivo")}));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 7;
 if (true) break;

case 18:
this.state = 21;
_rs.Close();
 if (true) break;

case 20:
this.state = 21;
// On a failed query only the exception is logged; the next query still runs, and there is no
// result set to close.
parent.__c.LogImpl("518219038",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 21:
this.state = 22;
// This is the same check as above, applied to devinfo; unlike facturainfo, it has no Prof filter.
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from devinfo where Enviada='1' and EstadoDGT='Recibida' limit 1",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 79;
return;
case 79:
this.state = 22;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 22:
this.state = 39;
if (_success) { 
this.state = 24;
}else {
this.state = 38;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 36;
while (_rs.NextRow()) {
this.state = 27;
if (true) break;
}
if (true) break;

case 27:
this.state = 28;
_fe = new tech.dravomex.documentoelectronico();
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219048","Nota Factura: "+_rs.GetString("Consecutivo"),0);
_fe._validar_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.WaitFor("pfe_documentovalidado", ba, this, null);
this.state = 80;
return;
case 80:
this.state = 28;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 28:
this.state = 35;
if (_success) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
parent.__c.LogImpl("518219052",_text,0);
_c = "";
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219055","verficada Nota: "+_c,0);
if (true) break;

case 31:
this.state = 34;
if (_c.length()==20) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `devinfo` SET `EstadoDGT`='Verificada' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_rs.GetString("Consecutivo")}));
 if (true) break;

case 34:
this.state = 35;
 if (true) break;

case 35:
this.state = 25;
 if (true) break;

case 36:
this.state = 39;
_rs.Close();
 if (true) break;

case 38:
this.state = 39;
parent.__c.LogImpl("518219065",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 39:
this.state = 40;
// The push steps run after the verify steps, so a document moved to 'Recibida' here is verified on
// a later tick at the earliest.
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from facturainfo where Enviada='1' and EstadoDGT='Enviada' and Fecha > '2024-10-20' and Prof='0' limit 1",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 81;
return;
case 81:
this.state = 40;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 40:
this.state = 57;
if (_success) { 
this.state = 42;
}else {
this.state = 56;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 54;
while (_rs.NextRow()) {
this.state = 45;
if (true) break;
}
if (true) break;

case 45:
this.state = 46;
_fe = new tech.dravomex.documentoelectronico();
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219076","Enviado Factura: "+_rs.GetString("Consecutivo"),0);
parent.__c.LogImpl("518219077",parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"),0);
_fe._push_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.WaitFor("pfe_documentopushed", ba, this, null);
this.state = 82;
return;
case 82:
this.state = 46;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 46:
this.state = 53;
if (_success) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
parent.__c.LogImpl("518219082",_text,0);
_c = "";
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219085","Recibido Factura: "+_c,0);
if (true) break;

case 49:
this.state = 52;
if (_c.length()==20) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
// Unlike the verify branch, this matches on the consecutive number taken from the server reply
// rather than on the row that was read.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `facturainfo` SET `EstadoDGT`='Recibida' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_c}));
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 43;
 if (true) break;

case 54:
this.state = 57;
_rs.Close();
 if (true) break;

case 56:
this.state = 57;
parent.__c.LogImpl("518219093",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 57:
this.state = 58;
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from devinfo where Enviada='1' and EstadoDGT='Enviada' and Fecha > '2024-10-20' limit 1",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 83;
return;
case 83:
this.state = 58;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 58:
this.state = 75;
if (_success) { 
this.state = 60;
}else {
this.state = 74;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = 72;
while (_rs.NextRow()) {
this.state = 63;
if (true) break;
}
if (true) break;

case 63:
this.state = 64;
_fe = new tech.dravomex.documentoelectronico();
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219103","Enviado Nota: "+_rs.GetString("Consecutivo"),0);
_fe._push_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.WaitFor("pfe_documentopushed", ba, this, null);
this.state = 84;
return;
case 84:
this.state = 64;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 64:
this.state = 71;
if (_success) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
parent.__c.LogImpl("518219107",_text,0);
_c = "";
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219110","Recibido Nota: "+_c,0);
if (true) break;

case 67:
this.state = 70;
if (_c.length()==20) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `devinfo` SET `EstadoDGT`='Recibida' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_c}));
 if (true) break;

case 70:
this.state = 71;
 if (true) break;

case 71:
this.state = 61;
 if (true) break;

case 72:
this.state = 75;
_rs.Close();
 if (true) break;

case 74:
this.state = 75;
parent.__c.LogImpl("518219118",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 75:
this.state = 76;
 if (true) break;

case 76:
this.state = -1;
if (true) break;

            }
        }
    }
}
/*
 * Shows the download progress of a job once a second until stop(0) is set.
 */
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
    public ResumableSub_TrackProgress(tech.dravomex.menu parent,tech.dravomex.httpjob _j,boolean[] _stop,int _taskid) {
        this.parent = parent;
        this._j = _j;
        this._stop = _stop;
        this._taskid = _taskid;
    }
    tech.dravomex.menu parent;
    tech.dravomex.httpjob _j;
    boolean[] _stop;
    int _taskid;
    long _totallength = 0L;
    long _size = 0L;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// _stop is a one-element array so the caller can set _stop(0) to True while this sub is paused.
while (_stop[(int) (0)]==parent.__c.False) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Progress is shown only once the job's output stream is open, meaning the download has started
// writing.
if (_j._out.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_totallength = _j._response.getContentLength();
// The download is written to a temp file named after the task id.
_size = File.Size(parent._httputils2service._tempfolder,BA.NumberToString(_taskid));
parent.__c.LogImpl("517629189",BA.NumberToString(_size)+", "+BA.NumberToString(_totallength),0);
// The percentage is truncated to an int; for example, 512000 of 2048000 bytes shows "25%". The
// dialog cannot be cancelled by the user.
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence(BA.NumberToString((int) ((double) _size/(double) _totallength*100.0))+"%"),parent.__c.False);
 if (true) break;

case 7:
this.state = 1;
// _stop is re-checked only after this one-second pause, so a stop request takes effect within
// about one second.
parent.__c.Sleep(ba,this,1000);
this.state = 9;
return;

case 8:
this.state = -1;
// Logs the last values read; the progress dialog is not hidden here.
parent.__c.LogImpl("517629194",BA.NumberToString(_size)+", "+BA.NumberToString(_totallength),0);
if (true) break;

case 9:
this.state = 1;
if (true) break;
          }
        }
    }
}
}
