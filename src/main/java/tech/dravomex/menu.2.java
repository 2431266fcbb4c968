package tech.dravomex;

import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import flm.b4a.archiver.ArchiverForB4A;

public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public Phone _phone = null;
    public varglobals _varglobals = null;
    public excelrapido _excelrapido = null;

    /*
     * Asks for the accountant's e-mail address, builds the sales and validation
     * reports of the previous month and mails them as attachments.
     */
    public static class ResumableSub_btn_conta_click extends BA.ResumableSub {
        InputDialog _dialog = null;
        String _cc = "";
        List _listtotalizables = null;
        int _y = 0;
        int _m = 0;
        String _ma = "";
        String _filtros = "";
        String _path1 = "";
        Map _mapcolumnas = null;
        String _filtros1 = "";
        String _path2 = "";
        SMTPWrapper _stmp = null;
        String _body = "";
        Object _sf = null;
        boolean _success = false;
        menu parent;

        public ResumableSub_btn_conta_click(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Resumable state machine: each case sets the next state before doing its work.
            // Returning after a WaitFor suspends the sub, and the framework later calls resume
            // again with the event arguments in os.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The dialog cannot be cancelled by the user. Every exit path below hides
                        // it: an invalid address, Cancel, or the end of the mail attempt.
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Procesando"), false);
                        _dialog = new InputDialog();
                        _dialog.setInputType(1);
                        continue;
                    case 1:
                        state = 6;
                        // Pre-fill with the last address used, if any
                        if (File.Exists(varglobals._getsafedir(ba), "CC")) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _dialog.setInput(File.ReadString(varglobals._getsafedir(ba), "CC"));
                        continue;
                    case 5:
                        state = 6;
                        _dialog.setInput("");
                        continue;
                    case 6:
                        state = 7;
                        _cc = "";
                        continue;
                    case 7:
                        {
                            state = 18;
                            // Show is modal and returns the pressed button. Anything other than
                            // Enviar ends the sub without building or sending reports.
                            int i = _dialog.Show("Correo Contador", "Aviso", "Enviar", "Cancelar", "", ba,
                                    (Bitmap) Common.Null);
                            if (i == DialogResponse.POSITIVE) {
                                state = 9;
                                continue;
                            }
                            state = 17;
                            continue;
                        }
                    case 9:
                        state = 10;
                        _cc = _dialog.getInput();
                        continue;
                    case 10:
                        state = 15;
                        // An address that fails validation hides the progress dialog and ends the
                        // sub. Nothing is sent or stored.
                        if (parent._validate_email(_cc)) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        // The address is saved only after validation, so the next run pre-fills a
                        // valid address.
                        File.WriteString(varglobals._getsafedir(ba), "CC", _cc);
                        continue;
                    case 14:
                        state = 15;
                        Common.ProgressDialogHide();
                        return;
                    case 15:
                        state = 18;
                        continue;
                    case 17:
                        state = 18;
                        Common.ProgressDialogHide();
                        return;
                    case 18:
                        state = 19;
                        // This sets the DateTime date format for the whole app, not only for this
                        // sub.
                        DateTime.setDateFormat("yyyy-MM-dd");
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8}));
                        // Report covers the previous month
                        _y = DateTime.GetYear(DateTime.getNow());
                        // GetMonth returns 1 to 12, so subtracting one gives 0 in January. That
                        // case is rolled back to month 12 of the previous year just below.
                        _m = DateTime.GetMonth(DateTime.getNow()) - 1;
                        _ma = "";
                        continue;
                    case 19:
                        state = 22;
                        if (_m == 0) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        _y--;
                        _m = 12;
                        continue;
                    case 22:
                        state = 47;
                        // _m is always 1 to 12 by this point. The state is preset to 47, so the
                        // default branch would carry on with _ma still empty.
                        switch (_m) {
                            case 1:
                                state = 24;
                                continue;
                            case 2:
                                state = 26;
                                continue;
                            case 3:
                                state = 28;
                                continue;
                            case 4:
                                state = 30;
                                continue;
                            case 5:
                                state = 32;
                                continue;
                            case 6:
                                state = 34;
                                continue;
                            case 7:
                                state = 36;
                                continue;
                            case 8:
                                state = 38;
                                continue;
                            case 9:
                                state = 40;
                                continue;
                            case 10:
                                state = 42;
                                continue;
                            case 11:
                                state = 44;
                                continue;
                            case 12:
                                state = 46;
                                continue;
                            default:
                                continue;
                        }
                    case 24:
                        state = 47;
                        _ma = "Enero";
                        continue;
                    case 26:
                        state = 47;
                        _ma = "Febrero";
                        continue;
                    case 28:
                        state = 47;
                        _ma = "Marzo";
                        continue;
                    case 30:
                        state = 47;
                        _ma = "Abril";
                        continue;
                    case 32:
                        state = 47;
                        _ma = "Mayo";
                        continue;
                    case 34:
                        state = 47;
                        _ma = "Junio";
                        continue;
                    case 36:
                        state = 47;
                        _ma = "Julio";
                        continue;
                    case 38:
                        state = 47;
                        _ma = "Agosto";
                        continue;
                    case 40:
                        state = 47;
                        _ma = "Septiembre";
                        continue;
                    case 42:
                        state = 47;
                        _ma = "Octubre";
                        continue;
                    case 44:
                        state = 47;
                        _ma = "Noviembre";
                        continue;
                    case 46:
                        state = 47;
                        _ma = "Diciembre";
                        continue;
                    case 47:
                        state = 48;
                        // The month is not zero-padded and the day bound is always 31. With _m 3
                        // the range runs from '<y>-3-01' to '<y>-3-31'.
                        _filtros = "(Fecha between '" + BA.NumberToString(_y) + "-" + BA.NumberToString(_m)
                                + "-01' and '" + BA.NumberToString(_y) + "-" + BA.NumberToString(_m)
                                + "-31') and Prof='0' ";
                        _path1 = excelrapido._crearexcelventas(ba, "ReporteContable", "Contable", _filtros, true, 0);
                        _mapcolumnas = new Map();
                        _mapcolumnas.Initialize();
                        _mapcolumnas.Put("Fecha_Factura", "Fecha_Factura");
                        _mapcolumnas.Put("Fecha", "Fecha");
                        _mapcolumnas.Put("Proveedor", "Proveedor");
                        _mapcolumnas.Put("Cedula", "Cedula");
                        _mapcolumnas.Put("Consecutivo", "Consecutivo");
                        _mapcolumnas.Put("Clave", "Clave");
                        _mapcolumnas.Put("TipoDocumento", "TipoDocumento");
                        _mapcolumnas.Put("Descuento", "Descuento");
                        _mapcolumnas.Put("IV", "IV");
                        _mapcolumnas.Put("Monto", "Monto");
                        _mapcolumnas.Put("Moneda", "Moneda");
                        _mapcolumnas.Put("Tipo_cambio", "Tipo_cambio");
                        _mapcolumnas.Put("Estado", "Estado");
                        _mapcolumnas.Put("Tipo", "Tipo");
                        _mapcolumnas.Put("Dias_credito", "Dias_credito");
                        _mapcolumnas.Put("Movimiento", "Movimiento");
                        _mapcolumnas.Put("GravadoDescuento", "GravadoDescuento");
                        _mapcolumnas.Put("GravadoTotal", "GravadoTotal");
                        _mapcolumnas.Put("ExentoDescuento", "ExentoDescuento");
                        _mapcolumnas.Put("ExentoTotal", "ExentoTotal");
                        _mapcolumnas.Put("IVA1", "IVA1");
                        _mapcolumnas.Put("IVA2", "IVA2");
                        _mapcolumnas.Put("IVA4", "IVA4");
                        _mapcolumnas.Put("IVA8", "IVA8");
                        _mapcolumnas.Put("IVA13", "IVA13");
                        _mapcolumnas.Put("T1", "T1");
                        _mapcolumnas.Put("T2", "T2");
                        _mapcolumnas.Put("T4", "T4");
                        _mapcolumnas.Put("T8", "T8");
                        _mapcolumnas.Put("T13", "T13");
                        _mapcolumnas.Put("IVA05", "IVA05");
                        _mapcolumnas.Put("T05", "T05");
                        _mapcolumnas.Put("CondicionVenta", "CondicionVenta");
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8, 9, 16, 17, 18, 19, 20, 21, 22,
                                23, 24, 25, 26, 27, 28, 29, 30, 31}));
                        // Same month range as the sales filter, but applied to Fecha_Factura and
                        // without the Prof condition.
                        _filtros1 = "Fecha_Factura between '" + BA.NumberToString(_y) + "-" + BA.NumberToString(_m)
                                + "-01' and '" + BA.NumberToString(_y) + "-" + BA.NumberToString(_m) + "-31'";
                        _path2 = excelrapido._crearexcelbasico(ba, "ReporteValidaciones", "Validaciones", _mapcolumnas,
                                "validaciones", _listtotalizables, _filtros1, true, 0);
                        _stmp = new SMTPWrapper();
                        // The port is stored as text and goes through double before truncation, so
                        // "465" becomes 465. A non-numeric value throws NumberFormatException.
                        _stmp.Initialize(varglobals._mailserverpop_envios,
                                (int) Double.parseDouble(varglobals._mailportpop_envios),
                                varglobals._mailcustompop_envios, varglobals._mailclavepop_envios, "smtp");
                        _stmp.setUseSSL(true);
                        _stmp.setHtmlBody(true);
                        _stmp.getTo().Add(_cc);
                        _body = File.ReadString(File.getDirAssets(), "emailconta.html");
                        // replace swaps every occurrence of each marker in the template. A null
                        // name or cedula would throw here.
                        _stmp.setBody(_body.replace("(Emisor)", varglobals._nombre)
                                .replace("(CedEmisor)", varglobals._cedula).replace("(Mes)", _ma)
                                .replace("(Comentario)", "Se adjunta reporte de ventas, notas, validaciones"));
                        _stmp.setSubject("Reporte Contable " + varglobals._cedula + " - " + _ma);
                        _stmp.AddAttachment("", _path1);
                        _stmp.AddAttachment("", _path2);
                        // WaitFor is keyed to the sender returned by Send, so only this message's
                        // smtp_messagesent event resumes the sub, at state 54.
                        _sf = _stmp.Send(ba);
                        Common.WaitFor("smtp_messagesent", ba, this, _sf);
                        state = 54;
                        return;
                    case 48:
                        state = 53;
                        if (_success) {
                            state = 50;
                            continue;
                        }
                        state = 52;
                        continue;
                    case 50:
                        state = 53;
                        // Stored as DateTime ticks, in milliseconds, only when the mail was
                        // reported as sent.
                        File.WriteString(varglobals._getsafedir(ba), "lastreport",
                                BA.NumberToString(DateTime.getNow()));
                        continue;
                    case 52:
                        state = 53;
                        Common.LogImpl("518612364", Common.LastException(ba).getMessage(), 0);
                        continue;
                    case 53:
                        state = -1;
                        // Reached after both success and failure, so the progress dialog never
                        // stays open after a send attempt.
                        Common.ProgressDialogHide();
                        continue;
                    case 54:
                        state = 48;
                        // os[0] carries the event's success flag, which decides at state 48
                        // whether the timestamp is saved or the error is logged.
                        _success = (Boolean) os[0];
                        Common.LogImpl("518612360", "Correo: Enviado " + BA.ObjectToString(_success), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /*
     * Waits for the current version check to finish, then hands over to CadenaRevisionF.
     */
    public static class ResumableSub_CadenaRevision extends BA.ResumableSub {
        menu parent;

        public ResumableSub_CadenaRevision(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // The version check starts first. The sub then waits, with no timeout,
                        // until the actualverf event arrives.
                        parent._versionactual();
                        Common.WaitFor("actualverf", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.ProgressDialogHide();
                        // CallSubDelayed queues CadenaRevisionF, so it runs after this sub has
                        // returned rather than nested inside it.
                        Common.CallSubDelayed(ba, parent, "CadenaRevisionF");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /*
     * Checks that external storage is writable and that the app may install
     * packages, sending the user to the settings screen when it may not.
     */
    public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
        int _result = 0;
        IntentWrapper _in = null;
        menu parent;

        public ResumableSub_CheckInstallationRequirements(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 10;
                        // The checks run in a fixed order: storage, then the per-app install
                        // permission, then the unknown-sources setting. The first one that fails
                        // decides the result.
                        if (!File.getExternalWritable()) {
                            state = 3;
                            continue;
                        }
                        // Android 8 and later grant the install permission per app
                        if (Phone.getSdkVersion() >= 26 && !parent._canrequestpackageinstalls()) {
                            state = 5;
                            continue;
                        }
                        // This runs on every SDK level once the earlier checks pass, including 26
                        // and later with the per-app permission granted.
                        if (!parent._checknonmarketappsenabled()) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 3:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Storage card not available. Make sure that your device is not connected in USB storage mode."),
                                BA.ObjectToCharSequence(""), ba);
                        // Every exit reports a Boolean to the caller through
                        // ReturnFromResumableSub before returning.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 5:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Favor en la siguiente opcion luego de dar ok, darle permisos a la app."),
                                BA.ObjectToCharSequence(""), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 11;
                        return;
                    case 7:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Favor en ajustes dar permisos de instalar app desconocidas.\nUnder Settings - Security - Unknown sources\nOr Settings - Applications - Unknown sources"),
                                BA.ObjectToCharSequence(""), ba);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 9:
                        state = 10;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 10;
                        // The message box result is not used. The settings screen opens whichever
                        // button was pressed.
                        _result = (Integer) os[0];
                        _in = new IntentWrapper();
                        // This opens the unknown-app-sources settings page for this package only.
                        _in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                "package:" + B4AApplication.getPackageName());
                        Common.StartActivity(ba, _in.getObject());
                        // The sub resumes when the activity comes back to the foreground after the
                        // settings screen. The permission is then checked again and that answer is
                        // returned.
                        Common.WaitFor("activity_resume", ba, this, null);
                        state = 12;
                        return;
                    case 12:
                        state = 10;
                        Common.ReturnFromResumableSub(this, parent._canrequestpackageinstalls());
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_CreateBaseDB extends BA.ResumableSub {
        SQL.CursorWrapper _cr1 = null;
        ArchiverForB4A _arc = null;
        menu parent;

        public ResumableSub_CreateBaseDB(menu parent) {
            this.parent = parent;
        }
    }
}
