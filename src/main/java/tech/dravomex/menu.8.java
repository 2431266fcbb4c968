package tech.dravomex;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public PanelWrapper _pn_menu = null;
    public httpjob _job = null;
    public ButtonWrapper _btn_later = null;
    public PanelWrapper _pn_actualizar = null;
    public int _newvv = 0;
    public varglobals _varglobals = null;

    // Downloads the new APK and, when the installation requirements are met, sends the install intent.
    public static class ResumableSub_UpdateA extends BA.ResumableSub {
        boolean _success = false;
        boolean _result = false;
        menu parent;

        public ResumableSub_UpdateA(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] results) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Descargando"), false);
                            parent._job._initialize(ba, "j", parent);
                            Common.LogImpl("517498117", "descargado  " + BA.NumberToString(parent._newvv) + ".apk", 0);
                            Common.WaitFor("complete", ba, this,
                                    parent._downloadandtrackprogress("https://downloads.example/newApp/"
                                    + BA.NumberToString(parent._newvv) + ".apk"));
                            state = 13;
                            break;
                        }
                    case 1:
                        {
                            state = 12;
                            if (File.Exists(varglobals._getsafedir(ba), BA.NumberToString(parent._newvv) + ".apk")) {
                                state = 3;
                                continue;
                            }
                            state = 11;
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            Common.WaitFor("complete", ba, this, parent._checkinstallationrequirements());
                            state = 14;
                            return;
                        }
                    case 4:
                        state = 9;
                        if (_result) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        {
                            state = 9;
                            parent._sendinstallintent();
                            continue;
                        }
                    case 8:
                        {
                            state = 9;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Los permisos estan denegados"), BA.ObjectToCharSequence(false), ba);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 15;
                            return;
                        }
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        {
                            state = 12;
                            Common.LogImpl("517498148", "What?", 0);
                            continue;
                        }
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        {
                            state = 1;
                            _success = (Boolean) results[0];
                            Common.ProgressDialogHide();
                            continue;
                        }
                    case 14:
                        state = 4;
                        _result = (Boolean) results[0];
                        continue;
                    case 15:
                        state = 9;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    // Asks the server for the latest version number and shows the update panel if it is newer.
    public static class ResumableSub_VersionActual extends BA.ResumableSub {
        int _vv = 0;
        httpjob _job1 = null;
        menu parent;

        public ResumableSub_VersionActual(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] results) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 20;
                                catchState = 19;
                                state = 3;
                                continue;
                            case 3:
                                {
                                    state = 4;
                                    catchState = 19;
                                    parent._job._initialize(ba, "B", parent);
                                    parent._job._download("https://downloads.example/newApp/version");
                                    parent._job._getrequest().setTimeout(1000);
                                    _vv = 0;
                                    Common.WaitFor("jobdone", ba, this, null);
                                    state = 21;
                                    return;
                                }
                            case 4:
                                state = 13;
                                if (_job1._success) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 12;
                                catchState = 11;
                                state = 9;
                                continue;
                            case 9:
                                {
                                    state = 12;
                                    catchState = 11;
                                    _vv = (int) Double.parseDouble(_job1._getstring());
                                    Common.LogImpl("517301518", _job1._getstring(), 0);
                                    continue;
                                }
                            case 11:
                                {
                                    state = 12;
                                    catchState = 19;
                                    Common.LogImpl("517301521", BA.ObjectToString(Common.LastException(ba)), 0);
                                    continue;
                                }
                            case 12:
                                state = 13;
                                catchState = 19;
                                continue;
                            case 13:
                                {
                                    state = 14;
                                    _job1._release();
                                    parent._job._release();
                                    continue;
                                }
                            case 14:
                                {
                                    state = 17;
                                    double d = _vv;
                                    if (d > Double.parseDouble(varglobals._version)) {
                                        state = 16;
                                    }
                                    continue;
                                }
                            case 16:
                                {
                                    state = 17;
                                    parent._newvv = _vv;
                                    parent._pn_menu.setVisible(false);
                                    parent._pn_actualizar.setVisible(true);
                                    parent._pn_actualizar.setLeft(0);
                                    parent._btn_later.setVisible(false);
                                    continue;
                                }
                            case 17:
                                state = 20;
                                continue;
                            case 19:
                                {
                                    state = 20;
                                    catchState = 0;
                                    Common.LogImpl("517301538", "", 0);
                                    continue;
                                }
                            case 20:
                                {
                                    state = -1;
                                    catchState = 0;
                                    Common.CallSubDelayed2(ba, parent, "Min2", _vv);
                                    continue;
                                }
                            case 21:
                                {
                                    state = 4;
                                    _job1 = (httpjob) results[0];
                                    Common.LogImpl("517301513", parent._job._jobname, 0);
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
