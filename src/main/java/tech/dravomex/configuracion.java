/*
 * Runs a settings page that copies stored configuration into its controls and writes the user's
 * edits back. Values come from the configuracion, correosalida, correoentrada, numconsecutivos and
 * zonas tables, plus small files in the safe directory: TC.inf, pin.inf, extra.inf, TP, logo.png,
 * CodActividad.inf and uplock. _initialize runs class_globals to create unbound view wrappers.
 * B4XPage_Created then loads the layout, which binds them, fills the spinners and calls
 * _loadconfig. Any handler that must wait for a message box, image picker or FTP transfer is a
 * ResumableSub state machine whose resume is re-entered with the awaited event's arguments. _cpa
 * records which of the four settings panels _panecontrol shows next.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CSBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance per page, and every handler reads and writes its public view fields. The nested
 * ResumableSub classes reach those fields through their parent reference instead of holding
 * copies.
 */
public class configuracion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Maps sub names to reflected methods. It is static, so the first instance fills it and later
 * instances reuse it without scanning the class again.
 */
private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only when this instance has none, then always resets class globals, so a
     * second call keeps the BA but replaces every view wrapper and resets _cpa.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.configuracion");
            // Only the first instance in the process loads the method table from its class; later
            // instances receive the cached map through the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches run _class_globals: by reflection when the runtime reports shell mode,
        // otherwise as a raised event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", tech.dravomex.configuracion.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * Adds a zone after cleaning and checking its name. Each stopping point is a state number, and _cr
 * is a field so the cursor survives between the resume calls.
 */
public static class ResumableSub_btn_agregar_zonas_Click extends BA.ResumableSub {
		    public ResumableSub_btn_agregar_zonas_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    // Every case stores its successor in state before doing its work. A case that calls WaitFor
    // stores a resume state and returns; the framework later calls resume again, and the loop
    // picks up at that state. State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
				// Apostrophes are removed first, then the text is trimmed and upper-cased. For
				// example " o'Hara " becomes " oHara " and then "OHARA", so names are always
				// stored in one canonical form.
				parent._txt_nombre_zona.setText(BA.ObjectToCharSequence(parent._txt_nombre_zona.getText().replace("'", "")));
				parent._txt_nombre_zona.setText(BA.ObjectToCharSequence(parent._txt_nombre_zona.getText().trim().toUpperCase()));
                ;
                break;
            case 1:
                state = 4;
                // An empty name after cleaning goes to state 3 for a warning. Any other name skips
                // straight to the lookup in state 4.
                if (parent._txt_nombre_zona.getText().length() == 0) {
                    state = 3;
                }
                ;
                break;
            case 3:
                state = 4;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Nombre Vacio"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
// After the warning is dismissed, state 11 sets state 4 and returns at once instead of breaking,
// so this run ends without querying or inserting anything.
state = 11;
				return;
case 11:
state = 4;
				return;
            case 4:
                state = 5;
				_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
				_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery2("select * from zonas where nombre=? order by nombre", new String[] {parent._txt_nombre_zona.getText()}));
                break;
            case 5:
                state = 10;
                // Zero matching rows means the name is new and goes to the insert in state 7. Any
                // match goes to state 9, which reports a duplicate.
                if (_cr.getRowCount() == 0) {
                    state = 7;
                } else {
                    state = 9;
                }
                ;
                break;
            case 7:
                state = 10;
                // The servicio column gets the number that _booltoint returns for the 10%
                // checkbox, concatenated into the statement, while the name stays a bound
                // parameter. The list is rebuilt before the confirmation box so the new zone is
                // already visible behind it.
                parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO zonas (nombre,servicio) values(?, "+BA.NumberToString(parent._subscomunes._booltoint(ba,(parent._chk_10perzona.getChecked())))+");", parent.__c.ArrayToList(new Object[] {parent._txt_nombre_zona.getText()}));
				parent._loadzonas();
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Zona Creada"), BA.ObjectToCharSequence("Aviso"), ba);
				parent._txt_nombre_zona.setText(BA.ObjectToCharSequence(""));
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 12;
				return;
case 12:
state = 10;
                ;
                break;
            case 9:
                state = 10;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Zona ya Existe"), BA.ObjectToCharSequence("Aviso"), ba);
				parent._txt_nombre_zona.setText(BA.ObjectToCharSequence(""));
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 13;
				return;
case 13:
state = 10;
                ;
                break;
            case 10:
                state = -1;
                ;
                break;
        }
    }
}
}
/**
 * Deletes the zone whose name _lv_zonas_itemclick stored in _indexzona. After the confirmation is
 * dismissed, it reloads the list and disables the delete button, so another delete needs a new
 * list selection.
 */
public static class ResumableSub_btn_eliminarzona_Click extends BA.ResumableSub {
		    public ResumableSub_btn_eliminarzona_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
				parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("delete from zonas where nombre=?", parent.__c.ArrayToList(new Object[] {parent._indexzona}));
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Zona Eliminada"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 2;
				return;
case 2:
// Resumes here after the message box and falls into state 1, so the reload runs only once the user
// has dismissed the dialog.
state = 1;
                ;
                break;
            case 1:
                state = -1;
				parent._loadzonas();
				parent._btn_eliminarzona.setEnabled(parent.__c.False);
                ;
                break;
        }
    }
}
}
/**
 * Saves the scale (balanza) settings only when _checkbalanza accepts the four limit fields. If it
 * rejects them, the machine jumps straight to state 11 and ends with no message.
 */
public static class ResumableSub_btn_guardar_balanza_Click extends BA.ResumableSub {
		    public ResumableSub_btn_guardar_balanza_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    int _ac = 0;
		    int _tp = 0;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                break;
            case 1:
                state = 11;
                if (parent._checkbalanza()) {
                    state = 3;
                }
                ;
                break;
            case 3:
                state = 4;
				// _ac and _tp start at 0 and become 1 only when the matching control is checked,
				// so they are always stored as 0 or 1.
				_ac = 0;
				_tp = 0;
                ;
                break;
            case 4:
                state = 7;
                if (parent._chk_balanza.getChecked()) {
                    state = 6;
                }
                ;
                break;
            case 6:
                state = 7;
				_ac = 1;
                ;
                break;
            case 7:
                state = 10;
                if (parent._rb_precio.getChecked()) {
                    state = 9;
                }
                ;
                break;
            case 9:
                state = 10;
				_tp = 1;
                ;
                break;
            case 10:
                state = 11;
				// The update has no WHERE clause, so it sets these columns on every configuracion
				// row. The limit fields are stored as their raw text, already checked as numeric
				// by _checkbalanza.
				parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update configuracion set LimCod1=?,LimCod2=?,Limx1=?,Limx2=?,ActivaBalanza=?,TipoBalanza=?", parent.__c.ArrayToList(new Object[] {parent._txt_lim1.getText(), parent._txt_lim2.getText(), parent._txt_limx1.getText(), parent._txt_limx2.getText(), BA.NumberToString(_ac), BA.NumberToString(_tp)}));
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Configuracion de Balanza"), BA.ObjectToCharSequence("Guardada"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 12;
				return;
case 12:
state = 11;
                ;
                break;
            case 11:
                state = -1;
                ;
                break;
        }
    }
}
}
/**
 * Restores a backup from the FTP server only once per install. It downloads backup.zip, unpacks
 * it, copies both database files over the current ones and then writes the uplock marker.
 */
public static class ResumableSub_btn_load_resp_Click extends BA.ResumableSub {
		    public ResumableSub_btn_load_resp_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    Object _sf = null;
		    String _serverpath = "";
		    boolean _success = false;
		    flm.b4a.archiver.ArchiverForB4A _arc = null;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                break;
            case 1:
                state = 12;
                // uplock is written only at the end of a successful restore, so once it exists
                // every later press just shows the "already has data" notice.
                if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"uplock")) {
                    state = 3;
                }else {
                    state = 5;
                }
                ;
                break;
            case 3:
                state = 12;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este sistema ya contiene datos"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 13;
				return;
case 13:
state = 12;
                ;
                break;
            case 5:
                state = 6;
				// The progress dialog is created non-cancelable, and both the failure path and the
				// success path hide it.
				parent.__c.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Cargando"),parent.__c.False);
				parent._ftp.Initialize(ba, "ftpreps", "ftp.backup.example", (int) (21), "backup-user@backup.example", "FTP_PASSWORD");
				// The remote path /<cedula>/<username>/backup.zip is the same one OpenFTP uploads
				// to, so a device gets back the backup sent under the same cedula and username.
				_sf = parent._ftp.DownloadFile(ba,"/"+parent._varglobals._cedula+"/"+parent._varglobals._username+"/backup.zip",parent.__c.False,parent._varglobals._getsafedir(ba),"backupd.zip");
				// Passing _sf as the sender filter means only this download's completion event
				// resumes the sub. result[0] carries the server path and result[1] the success
				// flag.
				parent.__c.WaitFor("ftpreps_downloadcompleted", ba, this, _sf);
state = 14;
				return;
case 14:
state = 6;
				_serverpath = (String) result[0];
				_success = (Boolean) result[1];
                ;
                break;
            case 6:
                state = 11;
                // On failure it logs the last exception's message and hides the dialog. It writes
                // no uplock, so the user can press again.
                if (_success == false) {
                    state = 8;
                }else {
                    state = 10;
                }
                ;
                break;
            case 8:
                state = 11;
				parent.__c.LogImpl("543057162",parent.__c.LastException(ba).getMessage(),0);
				parent.__c.ProgressDialogHide();
                ;
                break;
            case 10:
                state = 11;
				_arc = new flm.b4a.archiver.ArchiverForB4A();
				// The copies that follow read from the backup subfolder of the safe directory, so
				// the archive has to unpack into a folder named backup there.
				_arc.UnZip(ba,parent._varglobals._getsafedir(ba),"backupd.zip",parent._varglobals._getsafedir(ba),"unzip1");
				// Both database files are overwritten in place under their configured names in the
				// safe directory, first the datos database and then the factura database.
				parent.__c.File.Copy(parent._varglobals._getsafedir(ba)+ "/backup",parent._varglobals._nombrebd_datos,parent._varglobals._getsafedir(ba),parent._varglobals._nombrebd_datos);
				parent.__c.File.Copy(parent._varglobals._getsafedir(ba)+ "/backup",parent._varglobals._factbd_datos,parent._varglobals._getsafedir(ba),parent._varglobals._factbd_datos);
				parent._ftp.Close();
				parent.__c.ProgressDialogHide();
				// The lock is written only after both copies and the FTP close have run without
				// throwing, so an exception during the restore leaves no lock.
				parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"uplock","1");
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Respaldo Cargado"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 15;
				return;
case 15:
state = 11;
                ;
                break;
            case 11:
                state = 12;
                ;
                break;
            case 12:
                state = -1;
                ;
                break;
        }
    }
}
}
/**
 * Lets the user pick an image and stores it as logo.png in the safe directory. The picker's
 * success flag, folder and file name are kept in fields across the wait.
 */
public static class ResumableSub_btn_logo_Click extends BA.ResumableSub {
		    public ResumableSub_btn_logo_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
		    boolean _success = false;
		    String _dir = "";
		    String _filename = "";

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
				_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
				_cc.Initialize("CC");
				_cc.Show(ba,"image/*","Choose image");
				// On resume, state 7 unpacks the picker result before the branch in state 1. The
				// order of the case labels does not matter; only the state numbers chain the
				// steps.
				parent.__c.WaitFor("cc_result", ba, this, null);
state = 7;
				return;
            case 1:
                state = 6;
                // A cancelled or failed pick goes to state 5, which ends the sub and leaves the
                // buttons and the stored logo unchanged.
                if (_success) {
                    state = 3;
                }else {
                    state = 5;
                }
                ;
                break;
            case 3:
                state = 6;
				// _convertjpgtopng decodes whatever image file was picked and re-encodes it as
				// PNG, so the stored file is always logo.png, whatever the source format.
				parent._convertjpgtopng(_filename,_dir,"logo.png",parent._varglobals._getsafedir(ba));
				// The preview is resized to fit a 100 by 100 dip box, with the last argument
				// keeping the aspect ratio, in the same way _loadconfig shows an existing logo.
				parent._iv_logo.setBitmap(parent.__c.LoadBitmapResize(parent._varglobals._getsafedir(ba),"logo.png",parent.__c.DipToCurrent((int) (100)),parent.__c.DipToCurrent((int) (100)),parent.__c.True).getObject());
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Logo Cargado"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 8;
				return;
case 8:
state = 6;
				// The buttons swap only after the confirmation is dismissed: delete becomes
				// visible and load is hidden, matching what _loadconfig does when logo.png exists.
				parent._btn_logo_eliminar.setVisible(parent.__c.True);
				parent._btn_logo.setVisible(parent.__c.False);
                ;
                break;
            case 5:
                state = 6;
                ;
                break;
            case 6:
                state = -1;
                ;
                break;
            case 7:
                state = 1;
				_success = (Boolean) result[0];
				_dir = (String) result[1];
				_filename = (String) result[2];
                ;
                break;
        }
    }
}
}
/**
 * Asks for confirmation and deletes logo.png only on a positive answer. When the file is already
 * gone, it changes nothing, including the buttons.
 */
public static class ResumableSub_btn_logo_eliminar_Click extends BA.ResumableSub {
		    public ResumableSub_btn_logo_eliminar_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    int _result = 0;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
				// Two-button dialog: the third button text is empty and no icon is shown. The
				// user's choice comes back as result[0], an Integer compared with
				// DialogResponse.POSITIVE.
				parent.__c.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea Eliminar el logo?"), BA.ObjectToCharSequence("Logo"), "Si", "No", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null), ba, false);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 9;
				return;
case 9:
state = 1;
				_result = (Integer) result[0];
                ;
                break;
            case 1:
                state = 8;
                if (_result==parent.__c.DialogResponse.POSITIVE) {
                    state = 3;
                }
                ;
                break;
            case 3:
                state = 4;
                ;
                break;
            case 4:
                state = 7;
                if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"logo.png")) {
                    state = 6;
                }
                ;
                break;
            case 6:
                state = 7;
				parent.__c.File.Delete(parent._varglobals._getsafedir(ba),"logo.png");
				parent._btn_logo_eliminar.setVisible(parent.__c.False);
				parent._btn_logo.setVisible(parent.__c.True);
                ;
                break;
            case 7:
                state = 8;
                ;
                break;
            case 8:
                state = -1;
                ;
                break;
        }
    }
}
}
/**
 * Changes the PIN kept in pin.inf. The current PIN is the file's content, or a fixed default when
 * the file does not exist.
 */
public static class ResumableSub_btn_pin_Click extends BA.ResumableSub {
		    public ResumableSub_btn_pin_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    String _pin = "";

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
				_pin = "";
                ;
                break;
            case 1:
                state = 6;
                if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"pin.inf")) {
                    state = 3;
                }else {
                    state = 5;
                }
                ;
                break;
            case 3:
                state = 6;
				_pin = parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"pin.inf");
                ;
                break;
            case 5:
                state = 6;
				// Without pin.inf, the current PIN is a fixed default number in text form, so the
				// first change must supply that value in _txt_pinant.
				_pin = BA.NumberToString(1234);
                ;
                break;
            case 6:
                state = 11;
                // Three conditions must all hold: _txt_pinant equals the current PIN, _txt_pin_old
                // and _txt_pin_new are equal to each other, and the new PIN has at least four
                // characters. For example, current "5678", with "5678", "9012", "9012", is
                // accepted; a new value "901" is rejected.
                if ((parent._txt_pinant.getText().equals(_pin)) && (parent._txt_pin_old.getText().equals(parent._txt_pin_new.getText())) && (parent._txt_pin_new.getText().length()>3)) {
                    state = 8;
                }else {
                    state = 10;
                }
                ;
                break;
            case 8:
                state = 11;
				_pin = parent._txt_pin_new.getText();
				// The new PIN replaces the whole file content. Nothing is stored when any check
				// fails.
				parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"pin.inf",_pin);
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Pin Actualizado"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 12;
				return;
case 12:
state = 11;
                ;
                break;
            case 10:
                state = 11;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Pin No es Correcto"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 13;
				return;
case 13:
state = 11;
                ;
                break;
            case 11:
                state = -1;
                ;
                break;
        }
    }
}
}
/**
 * Deletes CodActividad.inf when it exists and confirms the reset. When the file is absent, the sub
 * ends at once without any message.
 */
public static class ResumableSub_btn_resetactividad_Click extends BA.ResumableSub {
		    public ResumableSub_btn_resetactividad_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                break;
            case 1:
                state = 4;
                if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"CodActividad.inf")) {
                    state = 3;
                } ;
                break;
            case 3:
                state = 4;
				parent.__c.File.Delete(parent._varglobals._getsafedir(ba),"CodActividad.inf");
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Actividad Reseteada"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 5;
				return;
case 5:
state = 4;
                ;
                break;
            case 4:
                state = -1;
                ;
                break;
        }
    }
}
}
/**
 * Saves or clears the exchange rate in TC.inf, depending on _chk_tc. The "saved" message appears
 * on every path, including when non-numeric text means nothing was written.
 */
public static class ResumableSub_btn_tipo_cambio_Click extends BA.ResumableSub {
		    public ResumableSub_btn_tipo_cambio_Click(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                break;
            case 1:
                state = 10;
                if (parent._chk_tc.getChecked()) {
                    state = 3;
                }else {
                    state = 9;
                } ;
                break;
            case 3:
                state = 4;
                // A numeric entry is first replaced by its absolute value, so for example "-540.5"
                // becomes the text form of 540.5 before it is stored.
                if (parent.__c.IsNumber(parent._txt_dolar.getText())) {
				parent._txt_dolar.setText(BA.ObjectToCharSequence(Double.valueOf(parent.__c.Abs(Double.parseDouble(parent._txt_dolar.getText())))));
                }
                ;
                break;
            case 4:
                state = 7;
                // The file is written only when the text is still numeric. Non-numeric input
                // leaves any earlier TC.inf as it was.
                if (parent.__c.IsNumber(parent._txt_dolar.getText())) {
                    state = 6;
                } ;
                break;
            case 6:
                state = 7;
				parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"TC.inf",parent._txt_dolar.getText());
                ;
                break;
            case 7:
                state = 10;
                ;
                break;
            case 9:
                state = 10;
				// An unchecked box removes the file, so _b4xpage_appear later shows the field
				// empty and disabled.
				parent.__c.File.Delete(parent._varglobals._getsafedir(ba),"TC.inf");
                ;
                break;
            case 10:
                state = -1;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Tipo Cambio Guardado"), BA.ObjectToCharSequence("Guardado"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 11;
				return;
case 11:
state = -1;
                ;
                break;
        }
    }
}
}
/**
 * Compresses the factura database with gzip, waits a fixed 10,000 ms behind a progress dialog,
 * then offers the .gz file to other apps through a SEND intent.
 */
public static class ResumableSub_Enviardata extends BA.ResumableSub {
		    public ResumableSub_Enviardata(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    flm.b4a.archiver.ArchiverForB4A _arc = null;
		    String _filetosend = "";
		    anywheresoftware.b4a.objects.IntentWrapper _in1 = null;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = -1;
				_arc = new flm.b4a.archiver.ArchiverForB4A();
				_arc.Gzip(ba,parent._varglobals._getsafedir(ba),parent._varglobals._factbd_datos,parent._varglobals._getsafedir(ba));
				parent.__c.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Procesando"),parent.__c.False);
				// The pause is time-based only; no completion event from the archiver is awaited
				// before the .gz file is copied.
				parent.__c.Sleep(ba,this,10000);
state = 1;
				return;
            case 1:
                state = -1;
				parent.__c.ProgressDialogHide();
				_filetosend = parent._varglobals._factbd_datos+".gz";
				// The file is copied into _starter._provider's shared folder, and the intent's
				// stream extra is the URI that _getfileuri returns for that name, not a path in
				// the safe directory.
				parent.__c.File.Copy(parent._varglobals._getsafedir(ba),_filetosend,parent._starter._provider._sharedfolder,_filetosend);
				_in1 = new anywheresoftware.b4a.objects.IntentWrapper();
				_in1.Initialize("android.intent.action.SEND","");
				_in1.SetType("application/octet-stream");
				_in1.PutExtra("android.intent.extra.STREAM",(Object)(parent._starter._provider._getfileuri(_filetosend)));
				// grant read permission on the shared file URI
				_in1.setFlags(1);
				parent.__c.StartActivity(ba,(Object)(_in1.getObject()));
                ;
                break;
        }
    }
}
}
/**
 * Saves the general settings. It turns the spinner and checkboxes into 0/1 columns and text
 * values, updates configuracion and numconsecutivos, reloads the shared config, resets the panels
 * and exits the app after a message.
 */
public static class ResumableSub_GuardarConfig extends BA.ResumableSub {
		    public ResumableSub_GuardarConfig(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    int _lector = 0;
		    int _edita = 0;
		    int _negati = 0;
		    int _keybo = 0;
		    String _tf = "";

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
				_lector = 0;
				_edita = 0;
				_negati = 0;
				_keybo = 0;
                ;
                break;
            case 1:
                state = 8;
                    // switchObjectToInt returns the position of the selected index among 0, 1 and
                    // 2. An index of -1, with nothing selected, matches no case, so the flow stays
                    // at state 8 with _lector and _edita still 0. For example index 2 leads to
                    // state 7, which sets _edita to 1.
                    switch (BA.switchObjectToInt(parent._sp_tipofact.getSelectedIndex(),0,1,2)) {
                case 0: {
                    state = 3;
                    break; }
                case 1: {
                    state = 5;
                    break; }
                case 2: {
                    state = 7;
                    break; } }
                ;
                break;
            case 3:
                state = 8;
				_lector = 1;
				parent._varglobals._activarlector = parent.__c.True;
                ;
                break;
            case 5:
                state = 8;
				parent._varglobals._activarlector = parent.__c.False;
				parent._varglobals._activarpreciomanual = parent.__c.False;
				_lector = 0;
				_edita = 0;
                ;
                break;
            case 7:
                state = 8;
				parent._varglobals._activarpreciomanual = parent.__c.True;
				parent._varglobals._activarlector = parent.__c.False;
				_lector = 0;
				_edita = 1;
                ;
                break;
            case 8:
                state = 11;
                // A non-numeric ApartadoDias field is overwritten with 30 before the update at
                // state 26, so that column always receives a number.
                if (parent.__c.IsNumber(parent._txt_diasapartado.getText()) == parent.__c.False) {
                    state = 10;
                } ;
                break;
            case 10:
                state = 11;
				parent._txt_diasapartado.setText(BA.ObjectToCharSequence(30));
                ;
                break;
            case 11:
                state = 12;
				// The TP file keeps the spinner index as text, separately from the Lector and
				// TipoCod columns that _loadconfig reads back.
				parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"TP",BA.NumberToString(parent._sp_tipofact.getSelectedIndex()));
                ;
                break;
            case 12:
                state = 17;
                if (parent._chk_negativo.getChecked()) {
                    state = 14;
                }else {
                    state = 16;
                } ;
                break;
            case 14:
                state = 17;
				_negati = 1;
				parent._varglobals._facturanegativo = parent.__c.True;
                ;
                break;
            case 16:
                state = 17;
				parent._varglobals._facturanegativo = parent.__c.False;
				_negati = 0;
                ;
                break;
            case 17:
                state = 22;
                if (parent._chk_teclado.getChecked()) {
                    state = 19;
                }else {
                    state = 21;
                } ;
                break;
            case 19:
                state = 22;
				_keybo = 1;
                ;
                break;
            case 21:
                state = 22;
				_keybo = 0;
                ;
                break;
            case 22:
                state = 23;
				// TipoFacturacion is "Doble" unless the big-mode checkbox is ticked. _loadconfig
				// treats only "Expandida" as big mode and every other value as normal.
				_tf = "Doble";
                ;
                break;
            case 23:
                state = 26;
                if (parent._chk_big.getChecked()) {
                    state = 25;
                } ;
                break;
            case 25:
                state = 26;
				_tf = "Expandida";
                ;
                break;
            case 26:
                state = 27;
				// The parameter order must match the placeholders one to one. TipoCod receives
				// _edita, which _loadconfig uses to reselect spinner index 2, and Lector receives
				// _lector, which selects index 0.
				parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update configuracion set Firma=?, Lector=?,TipoCod=?,FactNegativo=?, Teclado=?,TipoFacturacion=?,Sinpe=?, Telefono=?, Direccion=?,ModoAlternativo=?,ApartadoDias=?,IVABono=?,ServicioPer=?,AgruparComanda=?", parent.__c.ArrayToList(new Object[] {BA.NumberToString(parent._subscomunes._booltoint(ba,parent._chk_credito_firma.getChecked())), BA.NumberToString(_lector), BA.NumberToString(_edita), BA.NumberToString(_negati), BA.NumberToString(_keybo), _tf, parent._txt_sinpe.getText(), parent._txt_telefono.getText(), parent._txt_direccion.getText(), BA.NumberToString(parent._subscomunes._booltoint(ba,(parent._chk_modorest.getChecked()))), parent._txt_diasapartado.getText(), BA.NumberToString(parent._subscomunes._booltoint(ba,(parent._chk_ivabono.getChecked()))), BA.NumberToString(parent._subscomunes._booltoint(ba,(parent._chk_servicioper.getChecked()))), BA.NumberToString(parent._subscomunes._booltoint(ba,(parent._chk_comanda_agrupar.getChecked())))}));
				// PTV is stored as the selected spinner text, "1" to "20", and _loadconfig finds
				// it again by text with IndexOf.
				parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set FE=?,TE=?,NC=?, ND=?,PTV=?,Validaciones=?", parent.__c.ArrayToList(new Object[] {parent._txt_fe.getText(), parent._txt_te.getText(), parent._txt_nc.getText(), parent._txt_nd.getText(), parent._sp_ptv.getSelectedItem(), parent._txt_ve.getText()}));
				// Zonas is written as the quoted text '1' or '0', which _loadconfig compares
				// against "1".
				parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update configuracion set Zonas='"+ BA.NumberToString(parent._subscomunes._booltoint(ba,(parent._chk_zonas.getChecked())))+"'");
                ;
                break;
            case 27:
                state = 32;
                if (parent._chk_zonas.getChecked()) {
                    state = 29;
                }else {
                    state = 31;
                } ;
                break;
            case 29:
                state = 32;
				// With zones enabled, this runs after the general update, so it overrides the
				// ServicioPer value written just before with 0. Moving it ahead of that update
				// would let the checkbox value win.
				parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update configuracion set ServicioPer='"+ BA.NumberToString(0) +"'");
				parent._varglobals._agregar10per = parent.__c.False;
                ;
                break;
            case 31:
                state = 32;
                ;
                break;
            case 32:
                state = 33;
				parent._varglobals._modozonas = parent._chk_zonas.getChecked();
				// Shared settings are reloaded from the database through _subscomunes, so other
				// pages see the saved values. _cpa is set to 0 and panel 1 is shown.
				parent._subscomunes._loadconfig(ba);
				parent._cpa = 0;
				parent._pn_c1.setVisible(parent.__c.True);
				parent._pn_c2.setVisible(parent.__c.False);
				parent._pn_c3.setVisible(parent.__c.False);
				parent._pn_c4.setVisible(parent.__c.False);
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Configuraci\u00f3n Guardada, la app se cerrara"), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 34;
				return;
case 34:
state = 33;
                ;
                break;
            case 33:
                state = -1;
				// With _cpa at 0, _panecontrol takes its default branch, shows panel 1 and leaves
				// _cpa at 1, just before ExitApplication runs.
				parent._panecontrol();
				parent.__c.ExitApplication();
				parent._b4xpages._showpageandremovepreviouspages(ba,"Menu");
                ;
                break;
        }
    }
}
}
/**
 * Backs up both databases. It copies them into the backup subfolder of the safe directory, zips
 * that folder into backup.zip, and uploads it in passive mode to /<cedula>/<username>/backup.zip.
 */
public static class ResumableSub_OpenFTP extends BA.ResumableSub {
		    public ResumableSub_OpenFTP(tech.dravomex.configuracion parent) {
		        this.parent = parent;
		    }
		    tech.dravomex.configuracion parent;
		    Object _sf = null;
		    String _serverpath = "";
		    boolean _success = false;
		    flm.b4a.archiver.ArchiverForB4A _arc = null;

		    @Override
		    public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;
            // States 1, 3 and 4 run only after the upload completes: a failure logs the last
            // exception's message, and both outcomes log the server path and hide the dialog.
            case 1:
                state = 4;
                if (_success == false) {
                    state = 3;
                } ;
                break;
            case 3:
                state = 4;
				parent.__c.LogImpl("542926099",parent.__c.LastException(ba).getMessage(),0);
                ;
                break;
            case 4:
                state = -1;
				parent.__c.LogImpl("542926101",_serverpath,0);
				parent.__c.LogImpl("542926102","End",0);
				parent.__c.ProgressDialogHide();
                ;
                break;
            // State 7 forwards to this state, which unpacks the upload result: result[0] is the
            // server path and result[1] the success flag.
            case 5:
                state = 1;
				_serverpath = (String) result[0];
				_success = (Boolean) result[1];
				parent.__c.LogImpl("542926097",BA.ObjectToString(_success),0);
                ;
                break;
            case 0:
                state = 5;
				parent.__c.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Respaldando"),parent.__c.False);
				parent.__c.LogImpl("542926082","Begin",0);
				// The two databases are copied into the backup folder under their own names, and
				// that folder is what ZipFolder packs, so the archive holds exactly those two
				// files plus anything left in the folder from before.
				parent.__c.File.MakeDir(parent._varglobals._getsafedir(ba),"backup");
				parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._nombrebd_datos,parent._varglobals._getsafedir(ba)+ "/backup/",parent._varglobals._nombrebd_datos);
				parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._factbd_datos,parent._varglobals._getsafedir(ba)+ "/backup/",parent._varglobals._factbd_datos);
				_arc = new flm.b4a.archiver.ArchiverForB4A();
				_arc.ZipFolder(ba,parent._varglobals._getsafedir(ba)+ "/backup",parent._varglobals._getsafedir(ba),"backup.zip","backupzip");
				parent._ftp.Initialize(ba, "ftpreps", "ftp.backup.example", (int) (21), "backup-user@backup.example", "FTP_PASSWORD");
				parent._ftp.setPassiveMode(parent.__c.True);
				// Both directory levels are requested before the upload, which needs
				// /<cedula>/<username>/ to exist. The command results are not awaited.
				parent._ftp.SendCommand(ba,"MKD","/"+parent._varglobals._cedula+"/");
				parent._ftp.SendCommand(ba,"MKD","/"+parent._varglobals._cedula+"/"+parent._varglobals._username+"/");
				_sf = parent._ftp.UploadFile(ba,parent._varglobals._getsafedir(ba),"backup.zip",parent.__c.False,"/"+parent._varglobals._cedula+"/"+parent._varglobals._username+"/backup.zip");
				// The upload's sender object filters the wait, so only this transfer's
				// uploadcompleted event resumes the sub.
				parent.__c.WaitFor("ftpreps_uploadcompleted", ba, this, _sf);
state = 7;
				return;
case 7:
state = 5;
                ;
                break;
        }
    }
}
}
/**
 * Shared keywords object used for every dialog, file, conversion and wait call on this page and in
 * its resumable subs.
 */
public Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_impresora = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_impresora = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_load_resp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_send_resp = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_tipofact = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_big = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_teclado = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_negativo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_correo_valid = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_correo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_envios = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_gmail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_port = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_server = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pass = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_email = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_gmail_valid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_port_valid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_server_valid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pass_valid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_email_valid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_direccion = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_telefono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_sinpe = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_logo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_logo_eliminar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_logo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_limx2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_limx1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_balanza = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_lim1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_lim2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_peso = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rb_precio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_test = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_dolar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_tc = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_tipo_cambio = null;
/**
 * Panel step counter read and advanced by _panecontrol. class_globals starts it at 1, and
 * GuardarConfig resets it to 0.
 */
public int _cpa = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pn_c3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_c2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_c1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nd = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_te = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_fe = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ve = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_ptv = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_modorest = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_diasapartado = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_ivabono = null;
/**
 * One FTP wrapper shared by the upload and restore handlers. Each handler calls Initialize on it
 * before use.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_servicioper = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_credito_firma = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_c4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_zonas = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_zonas1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_zonas2 = null;
/**
 * Name of the zone last tapped in _lv_zonas, since each list item's value is its name. It is the
 * key the delete handler uses.
 */
public String _indexzona = "";
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_10perzona = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nombre_zona = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_eliminarzona = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_zonas = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pinant = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pin_new = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pin_old = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_pin = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_comanda_agrupar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_papel_extra = null;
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
 * Runs every time the page appears, so values saved elsewhere show up again. TC.inf alone decides
 * the exchange-rate checkbox, the field text and whether the field is enabled.
 */
public String  _b4xpage_appear() throws Exception{
_loadconfig();
if (__c.File.Exists(_varglobals._getsafedir(ba),"TC.inf")) { 
_txt_dolar.setText(BA.ObjectToCharSequence(__c.File.ReadString(_varglobals._getsafedir(ba),"TC.inf")));
_txt_dolar.setEnabled(__c.True);
_chk_tc.setChecked(__c.True);
 }else {
_txt_dolar.setText(BA.ObjectToCharSequence(""));
_chk_tc.setChecked(__c.False);
_txt_dolar.setEnabled(__c.False);
 };
return "";
}
/**
 * Loading the layout binds the wrapper fields created by class_globals to real views, so it must
 * come before any control is touched. The spinner's three entries must stay in this order, because
 * GuardarConfig and _loadconfig treat indexes 0, 1 and 2 as these modes.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
int _i = 0;
_root = _root1;
_root.LoadLayout("configuracion",ba);
_sp_tipofact.Add("Con Lector");
_sp_tipofact.Add("Sin Lector");
_sp_tipofact.Add("Sin Lector + Edita de Precios");
_sp_tipofact.setSelectedIndex((int) (0));
// The stored port text is parsed as a number here, so a non-numeric value throws and stops page
// creation at this point.
new anywheresoftware.b4a.net.SMTPWrapper().Initialize(_varglobals._mailserverpop_envios,(int)(Double.parseDouble(_varglobals._mailportpop_envios)),_varglobals._mailcustompop_envios,_varglobals._mailclavepop_envios,"smtp");
_loadconfig();
if (__c.File.Exists(_varglobals._getsafedir(ba),"TC.inf")) { 
_txt_dolar.setText(BA.ObjectToCharSequence(__c.File.ReadString(_varglobals._getsafedir(ba),"TC.inf")));
_chk_tc.setChecked(__c.True);
 }else {
_txt_dolar.setText(BA.ObjectToCharSequence(""));
_chk_tc.setChecked(__c.False);
 };
// The PTV spinner holds the texts "1" to "20", which are saved and looked up again by text.
for (_i = 1; _i <= 20; _i++) {
_sp_ptv.Add(BA.NumberToString(_i));
 }
return "";
}
/**
 * Each click creates a new state machine and runs it until its first wait, so this method returns
 * before any dialog is dismissed. A second click starts an independent instance.
 */
public void  _btn_agregar_zonas_click() throws Exception{
ResumableSub_btn_agregar_zonas_Click rsub = new ResumableSub_btn_agregar_zonas_Click(this);
rsub.resume(ba, null);
}
public void  _btn_eliminarzona_click() throws Exception{
ResumableSub_btn_eliminarzona_Click rsub = new ResumableSub_btn_eliminarzona_Click(this);
rsub.resume(ba, null);
}
public void  _btn_guardar_balanza_click() throws Exception{
ResumableSub_btn_guardar_balanza_Click rsub = new ResumableSub_btn_guardar_balanza_Click(this);
rsub.resume(ba, null);
}
/**
 * The outgoing account goes to correosalida (true) and the incoming one to correoentrada (false).
 * GuardarConfig returns at its first message box, so the extra.inf write below runs before the app
 * exits. Only a numeric value below 11 is saved: "10.5" is written, "11" is not.
 */
public String  _btn_guardar_click() throws Exception{
_guardarcorreo(_txt_email.getText(),_txt_port.getText(),_txt_server.getText(),_txt_pass.getText(),__c.True);
_guardarcorreo(_txt_email_valid.getText(),_txt_port_valid.getText(),_txt_server_valid.getText(),_txt_pass_valid.getText(),__c.False);
_guardarconfig();
if (__c.IsNumber(_txt_papel_extra.getText()) && (double)(Double.parseDouble(_txt_papel_extra.getText()))<11) { 
__c.File.WriteString(_varglobals._getsafedir(ba),"extra.inf",_txt_papel_extra.getText());
 };
return "";
}
public String  _btn_impresora_click() throws Exception{
// The tag "1" is set by _loadconfig when a printer name is stored. In that case the click unlinks
// the printer by clearing both columns and reloading; otherwise it starts the printer search in
// _subscomunes.
if (BA.ObjectToString(_btn_impresora.getTag()).equals("1")) { 
_lb_impresora.setText(BA.ObjectToCharSequence(""));
_varglobals._bd_getsqldatos(ba).ExecNonQuery("update configuracion set Impresora='',NombreImpresora=''");
_loadconfig();
 }else {
_subscomunes._impresora_buscar(ba);
 };
return "";
}
public void  _btn_load_resp_click() throws Exception{
ResumableSub_btn_load_resp_Click rsub = new ResumableSub_btn_load_resp_Click(this);
rsub.resume(ba, null);
}
public void  _btn_logo_click() throws Exception{
ResumableSub_btn_logo_Click rsub = new ResumableSub_btn_logo_Click(this);
rsub.resume(ba, null);
}
public void  _btn_logo_eliminar_click() throws Exception{
ResumableSub_btn_logo_eliminar_Click rsub = new ResumableSub_btn_logo_eliminar_Click(this);
rsub.resume(ba, null);
}
public String  _btn_next_click() throws Exception{
_panecontrol();
return "";
}
public void  _btn_pin_click() throws Exception{
ResumableSub_btn_pin_Click rsub = new ResumableSub_btn_pin_Click(this);
rsub.resume(ba, null);
}
public String  _btn_prefactura_click() throws Exception{
return "";
}
public void  _btn_resetactividad_click() throws Exception{
ResumableSub_btn_resetactividad_Click rsub = new ResumableSub_btn_resetactividad_Click(this);
rsub.resume(ba, null);
}
public String  _btn_send_resp_click() throws Exception{
_openftp();
return "";
}
public void  _btn_tipo_cambio_click() throws Exception{
ResumableSub_btn_tipo_cambio_Click rsub = new ResumableSub_btn_tipo_cambio_Click(this);
rsub.resume(ba, null);
}
/**
 * Checks the scale limit fields and, when they pass, draws a preview in _lb_test. Two 1-based,
 * inclusive position ranges over a fixed 13-character sample are coloured: red for lim1 to lim2
 * and green for limx1 to limx2. All four must be numeric, neither range may exceed 13 or run
 * backwards, lim1 must be positive and lim2 may not pass limx1.
 */
public boolean  _checkbalanza() throws Exception{
CSBuilder _csb = null;
if (__c.Not(__c.IsNumber(_txt_limx1.getText()))) { 
return __c.False;};
if (__c.Not(__c.IsNumber(_txt_limx2.getText()))) { 
return __c.False;};
if (Double.parseDouble(_txt_limx1.getText())>Double.parseDouble(_txt_limx2.getText()) || Double.parseDouble(_txt_limx1.getText())>13 || Double.parseDouble(_txt_limx2.getText())>13) { 
return __c.False;};
if (__c.Not(__c.IsNumber(_txt_lim1.getText()))) { 
return __c.False;};
if (__c.Not(__c.IsNumber(_txt_lim2.getText()))) { 
return __c.False;};
if (Double.parseDouble(_txt_lim1.getText())>Double.parseDouble(_txt_lim2.getText()) || Double.parseDouble(_txt_lim1.getText())<=0 || Double.parseDouble(_txt_lim1.getText())>13 || Double.parseDouble(_txt_lim2.getText())>13) { 
return __c.False;};
// lim2 equal to limx1 is still accepted, so the two ranges may share one position. For example
// lim2=6 and limx1=6 colour position 6 in both.
if (Double.parseDouble(_txt_lim2.getText())>Double.parseDouble(_txt_limx1.getText())) { 
return __c.False;};
_csb = new CSBuilder();
_csb.Initialize();
// substring(start-1, end) turns 1-based inclusive positions into Java indexes. For example lim1=2
// and lim2=6 give substring(1,6), which is positions 2 to 6. Fractional values are truncated by
// the int casts.
_csb.Color(__c.Colors.Red).Append(BA.ObjectToCharSequence("7ABCDEFGHIJK0".substring((int) (Double.parseDouble(_txt_lim1.getText())-1),(int) Double.parseDouble(_txt_lim2.getText()))));
_csb.Color(__c.Colors.Black).Append(BA.ObjectToCharSequence("  "));
_csb.Color(__c.Colors.Green).Append(BA.ObjectToCharSequence("7ABCDEFGHIJK0".substring((int) (Double.parseDouble(_txt_limx1.getText())-1),(int) Double.parseDouble(_txt_limx2.getText()))));
_csb.PopAll();
_lb_test.setText(BA.ObjectToCharSequence(_csb.getObject()));
return __c.True;
}
/**
 * Ticking this box locks the _valid server and port fields to the Gmail POP server on port 995.
 * Unticking it unlocks them and clears them.
 */
public String  _chk_gmail_checkedchange(boolean _checked) throws Exception{
if (_checked==__c.True) { 
_txt_server_valid.setEnabled(__c.False);
_txt_port_valid.setEnabled(__c.False);
_txt_server_valid.setText(BA.ObjectToCharSequence("pop.gmail.com"));
_txt_port_valid.setText(BA.ObjectToCharSequence("995"));
 }else {
_txt_server_valid.setEnabled(__c.True);
_txt_port_valid.setEnabled(__c.True);
_txt_server_valid.setText(BA.ObjectToCharSequence(""));
_txt_port_valid.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Ticking this box locks the outgoing server and port fields to Gmail SMTP on port 465, which
 * _guardarcorreo then sets up with SSL and login auth. Unticking it clears and unlocks them.
 */
public String  _chk_gmail_valid_checkedchange(boolean _checked) throws Exception{
if (_checked==__c.True) { 
_txt_server.setEnabled(__c.False);
_txt_port.setEnabled(__c.False);
_txt_server.setText(BA.ObjectToCharSequence("smtp.gmail.com"));
_txt_port.setText(BA.ObjectToCharSequence("465"));
 }else {
_txt_server.setEnabled(__c.True);
_txt_port.setEnabled(__c.True);
_txt_server.setText(BA.ObjectToCharSequence(""));
_txt_port.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Restaurant mode and big invoice mode exclude each other in the controls: ticking restaurant mode
 * unticks and disables big mode, the same way _loadconfig applies ModoAlternativo.
 */
public String  _chk_modorest_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_chk_big.setEnabled(__c.False);
_chk_big.setChecked(__c.False);
 }else {
_chk_big.setEnabled(__c.True);
 };
return "";
}
/**
 * Clearing the box empties the field, so a later save through the exchange-rate button deletes
 * TC.inf.
 */
public String  _chk_tc_checkedchange(boolean _checked) throws Exception{
_txt_dolar.setEnabled(_checked);
if (_checked==__c.False) { 
_txt_dolar.setText(BA.ObjectToCharSequence(""));};
return "";
}
public String  _chk_zonas_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Creates unbound wrapper objects that LoadLayout in _b4xpage_created attaches to views. _cpa
 * starts at 1, so the first _panecontrol call shows panel 2.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_btn_impresora = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb_impresora = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_load_resp = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_send_resp = new anywheresoftware.b4a.objects.ButtonWrapper();
_sp_tipofact = new anywheresoftware.b4a.objects.SpinnerWrapper();
_chk_big = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk_teclado = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk_negativo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_pn_correo_valid = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_correo = new anywheresoftware.b4a.objects.PanelWrapper();
_rb_envios = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_chk_gmail = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_txt_port = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_server = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_pass = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_email = new anywheresoftware.b4a.objects.EditTextWrapper();
_chk_gmail_valid = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_txt_port_valid = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_server_valid = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_pass_valid = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_email_valid = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_direccion = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_telefono = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_sinpe = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_logo = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_logo_eliminar = new anywheresoftware.b4a.objects.ButtonWrapper();
_iv_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_txt_limx2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_limx1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_chk_balanza = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_txt_lim1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_lim2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_rb_peso = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb_precio = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lb_test = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_dolar = new anywheresoftware.b4a.objects.EditTextWrapper();
_chk_tc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_btn_tipo_cambio = new anywheresoftware.b4a.objects.ButtonWrapper();
_cpa = (int) (1);
_pn_c3 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_c2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_c1 = new anywheresoftware.b4a.objects.PanelWrapper();
_txt_nd = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_nc = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_te = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_fe = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_ve = new anywheresoftware.b4a.objects.EditTextWrapper();
_sp_ptv = new anywheresoftware.b4a.objects.SpinnerWrapper();
_chk_modorest = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_txt_diasapartado = new anywheresoftware.b4a.objects.EditTextWrapper();
_chk_ivabono = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
_chk_servicioper = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk_credito_firma = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_pn_c4 = new anywheresoftware.b4a.objects.PanelWrapper();
_button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_lv_zonas = new anywheresoftware.b4a.objects.ListViewWrapper();
_pn_zonas1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_zonas2 = new anywheresoftware.b4a.objects.PanelWrapper();
_indexzona = "";
_chk_10perzona = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_txt_nombre_zona = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_eliminarzona = new anywheresoftware.b4a.objects.ButtonWrapper();
_chk_zonas = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_txt_pinant = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_pin_new = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_pin_old = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_pin = new anywheresoftware.b4a.objects.ButtonWrapper();
_chk_comanda_agrupar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_txt_papel_extra = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Decodes the image at _dirname/_filename and writes it as PNG to _dir/_newname. Append is false,
 * so any existing file is overwritten. The quality of 100 has no effect on PNG, which Android
 * always compresses losslessly.
 */
public String  _convertjpgtopng(String _filename,String _dirname,String _newname,String _dir) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _Bitmap1 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_Bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_Bitmap1.Initialize(_dirname,_filename);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = __c.File.OpenOutput(_dir,_newname,__c.False);
_Bitmap1.WriteToStream((java.io.OutputStream)(_out.getObject()),100,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
return "";
}
public void  _enviardata() throws Exception{
ResumableSub_Enviardata rsub = new ResumableSub_Enviardata(this);
rsub.resume(ba, null);
}
public void  _guardarconfig() throws Exception{
ResumableSub_GuardarConfig rsub = new ResumableSub_GuardarConfig(this);
rsub.resume(ba, null);
}
/**
 * Saves one mail account after two checks: the address must match _validate_email and the port
 * must be numeric. A failed check stores nothing and shows no message. The SMTP settings built
 * here depend on the port: 587 selects StartTLS, 465 selects SSL, and either one selects
 * AUTH_LOGIN.
 */
public String  _guardarcorreo(String _cuen,String _port,String _server,String _pass,boolean _ficuen) throws Exception{
anywheresoftware.b4a.net.SMTPWrapper _sender = null;
boolean _resp = _validate_email(_cuen);
if (__c.IsNumber(_port)==__c.False) { 
_resp = __c.False;};
if (_resp) { 
try {
_sender = new anywheresoftware.b4a.net.SMTPWrapper();
_sender.Initialize(_server,(int)(Double.parseDouble(_port)),_cuen,_pass,"stmp");
if (_port.equals(BA.NumberToString(587))) { 
_sender.setStartTLSMode(__c.True);};
if (_port.equals(BA.NumberToString(465))) { 
_sender.setUseSSL(__c.True);};
if (_port.equals(BA.NumberToString(587)) || _port.equals(BA.NumberToString(465))) { 
_sender.setAuthMethod(_sender.AUTH_LOGIN);};
_sender.getTo().Add((Object)("test@mail.example"));
_sender.setBody("TestMail");
_sender.setSubject("TestMail");
 } 
       catch (Exception e12) {
			// An exception while setting up the sender is recorded as the last exception, and the
			// method returns before any update, so that account is not saved.
			ba.setLastException(e12);
return "";
 };
 };
// _ficuen picks the table: true for correosalida and false for correoentrada. The update has no
// WHERE clause, so every row in that table gets the values.
if (_resp) { 
if (_ficuen==__c.True) { 
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update correosalida set Correo=?,Puerto=?,Server=?, Pass=?",__c.ArrayToList(new Object[] {_cuen,_port,_server,_pass}));
 }else {
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update correoentrada set Correo=?,Puerto=?,Server=?, Pass=?",__c.ArrayToList(new Object[] {_cuen,_port,_server,_pass}));
 };
 };
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Copies stored settings into the controls and into the shared _varglobals flags. It reads
 * configuracion, both mail tables, logo.png, the scale preview and numconsecutivos, then rebuilds
 * the zone list. If a table has several rows, each row overwrites the controls, so the last row
 * wins.
 */
public String  _loadconfig() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
String _ti = "";
int _i = 0;
int _i2 = 0;
int _i3 = 0;
// Both panels remember _pn_correo's current x position, so the radio handlers can slide either one
// back to that spot while moving the other to -1000.
_pn_correo.setTag((Object)(_pn_correo.getLeft()));
_pn_correo_valid.setTag((Object)(_pn_correo.getLeft()));
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery("select * from configuracion")));
{
final int step3 = 1;
// The limit is the row count minus 1, so an empty table gives -1 and the loop body never runs,
// leaving the controls as they were.
final int limit3 = (int) (_cr.getRowCount()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_cr.setPosition(_i);
// Lector=1 wins and selects index 0. Otherwise TipoCod=1 selects index 2 and turns on manual
// pricing, and any other value selects index 1. This mirrors how GuardarConfig writes _lector and
// _edita.
if ((_cr.GetString("Lector")).equals(BA.NumberToString(1))) { 
_sp_tipofact.setSelectedIndex((int) (0));
 }else {
if ((_cr.GetString("TipoCod")).equals(BA.NumberToString(1))) { 
_sp_tipofact.setSelectedIndex((int) (2));
_varglobals._activarpreciomanual = __c.True;
 }else {
_sp_tipofact.setSelectedIndex((int) (1));
 };
 };
_txt_diasapartado.setText(BA.ObjectToCharSequence(_cr.GetString("ApartadoDias")));
_ti = "";
_ti = _cr.GetString("TipoFacturacion");
if ((_ti).equals("Expandida")) { 
_varglobals._facturacionbigmode = __c.True;
_chk_big.setChecked(__c.True);
 }else {
_varglobals._facturacionbigmode = __c.False;
_chk_big.setChecked(__c.False);
 };
if ((_cr.GetString("FactNegativo")).equals(BA.NumberToString(1))) { 
_varglobals._facturanegativo = __c.True;}
else {
_varglobals._facturanegativo = __c.False;};
if ((_cr.GetString("Firma")).equals(BA.NumberToString(0))) { 
_varglobals._firmacredito = __c.False;
_chk_credito_firma.setChecked(__c.False);
 }else {
_varglobals._firmacredito = __c.True;
_chk_credito_firma.setChecked(__c.True);
 };
if (__c.File.Exists(_varglobals._getsafedir(ba),"extra.inf")) { 
_txt_papel_extra.setText(BA.ObjectToCharSequence(__c.File.ReadString(_varglobals._getsafedir(ba),"extra.inf")));
 };
// FactNegativo is checked a second time here, and this pass also sets the checkbox. The resulting
// global flag matches the first check.
if ((_cr.GetString("FactNegativo")).equals(BA.NumberToString(1))) { 
_varglobals._facturanegativo = __c.True;
_chk_negativo.setChecked(__c.True);
 }else {
_varglobals._facturanegativo = __c.False;
_chk_negativo.setChecked(__c.False);
 };
// The flag is inverted: Teclado=1 ticks the box but sets _controlmanual to false, and any other
// value sets it to true.
if ((_cr.GetString("Teclado")).equals(BA.NumberToString(1))) { 
_chk_teclado.setChecked(__c.True);
_varglobals._controlmanual = __c.False;
 }else {
_chk_teclado.setChecked(__c.False);
_varglobals._controlmanual = __c.True;
 };
if ((_cr.GetString("ServicioPer")).equals(BA.NumberToString(1))) { 
_chk_servicioper.setChecked(__c.True);
_varglobals._agregar10per = __c.True;
 }else {
_chk_servicioper.setChecked(__c.False);
_varglobals._agregar10per = __c.False;
 };
// Zonas=1 overrides the ServicioPer result above: it clears _agregar10per and unticks and disables
// the service checkbox. This only works because it runs after the ServicioPer block.
if ((_cr.GetString("Zonas")).equals(BA.NumberToString(1))) { 
_varglobals._modozonas = __c.True;
_varglobals._agregar10per = __c.False;
_chk_servicioper.setEnabled(__c.False);
_chk_servicioper.setChecked(__c.False);
_chk_zonas.setChecked(__c.True);
 }else {
_varglobals._modozonas = __c.False;
_chk_zonas.setChecked(__c.False);
 };
if ((_cr.GetString("IVABono")).equals(BA.NumberToString(1))) { 
_chk_ivabono.setChecked(__c.True);
 }else {
_chk_ivabono.setChecked(__c.False);
 };
if ((_cr.GetString("AgruparComanda")).equals(BA.NumberToString(1))) { 
_chk_comanda_agrupar.setChecked(__c.True);
 }else {
_chk_comanda_agrupar.setChecked(__c.False);
 };
_txt_sinpe.setText(BA.ObjectToCharSequence(_cr.GetString("Sinpe")));
_txt_telefono.setText(BA.ObjectToCharSequence(_cr.GetString("Telefono")));
_txt_direccion.setText(BA.ObjectToCharSequence(_cr.GetString("Direccion")));
_lb_impresora.setText(BA.ObjectToCharSequence(_cr.GetString("NombreImpresora")));
// A stored printer name longer than one character counts as linked. It sets the tag to "1" and the
// button label to unlink, and _btn_impresora_click reads that tag.
if (_lb_impresora.getText().length()>1) { 
_btn_impresora.setTag((Object)("1"));
_btn_impresora.setText(BA.ObjectToCharSequence("Desvincular"));
 }else {
_btn_impresora.setTag((Object)("0"));
_btn_impresora.setText(BA.ObjectToCharSequence("Busqueda"));
 };
_txt_lim1.setText(BA.ObjectToCharSequence(_cr.GetString("LimCod1")));
_txt_lim2.setText(BA.ObjectToCharSequence(_cr.GetString("LimCod2")));
_txt_limx1.setText(BA.ObjectToCharSequence(_cr.GetString("LimX1")));
_txt_limx2.setText(BA.ObjectToCharSequence(_cr.GetString("LimX2")));
if ((_cr.GetString("TipoBalanza")).equals(BA.NumberToString(1))) { 
_rb_peso.setChecked(__c.True);
_rb_precio.setChecked(__c.False);
 }else {
_rb_peso.setChecked(__c.False);
_rb_precio.setChecked(__c.True);
 };
if ((_cr.GetString("ActivaBalanza")).equals(BA.NumberToString(1))) { 
_chk_balanza.setChecked(__c.True);
 }else {
_chk_balanza.setChecked(__c.False);
 };
// This runs after TipoFacturacion, so restaurant mode unticks and disables big mode even when
// "Expandida" was stored. _facturacionbigmode keeps the value set earlier.
if ((_cr.GetString("ModoAlternativo")).equals(BA.NumberToString(1))) { 
_varglobals._modorestaurante = __c.True;
_chk_big.setChecked(__c.False);
_chk_big.setEnabled(__c.False);
_chk_modorest.setChecked(__c.True);
 }else {
_varglobals._modorestaurante = __c.False;
_chk_big.setEnabled(__c.True);
_chk_modorest.setChecked(__c.False);
 };
 }
};
_cr.Close();
_cr.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery("select * from correosalida where Correo <> 0")));
{
final int step184 = 1;
final int limit184 = (int) (_cr.getRowCount()-1);
_i2 = (int) (0) ;
for (;(step184 > 0 && _i2 <= limit184) || (step184 < 0 && _i2 >= limit184) ;_i2 = ((int)(0 + _i2 + step184))  ) {
_cr.setPosition(_i2);
// Any further matching rows overwrite these fields, so the last outgoing account read is the one
// shown.
_txt_email.setText(BA.ObjectToCharSequence(_cr.GetString("Correo")));
_txt_pass.setText(BA.ObjectToCharSequence(_cr.GetString("Pass")));
_txt_port.setText(BA.ObjectToCharSequence(_cr.GetString("Puerto")));
_txt_server.setText(BA.ObjectToCharSequence(_cr.GetString("Server")));
 }
};
_cr.Close();
_cr.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery("select * from correoentrada where Correo <> 0")));
{
final int step189 = 1;
final int limit189 = (int) (_cr.getRowCount()-1);
_i3 = (int) (0) ;
for (;(step189 > 0 && _i3 <= limit189) || (step189 < 0 && _i3 >= limit189) ;_i3 = ((int)(0 + _i3 + step189))  ) {
_cr.setPosition(_i3);
_txt_email_valid.setText(BA.ObjectToCharSequence(_cr.GetString("Correo")));
_txt_pass_valid.setText(BA.ObjectToCharSequence(_cr.GetString("Pass")));
_txt_port_valid.setText(BA.ObjectToCharSequence(_cr.GetString("Puerto")));
_txt_server_valid.setText(BA.ObjectToCharSequence(_cr.GetString("Server")));
 }
};
_cr.Close();
if (__c.File.Exists(_varglobals._getsafedir(ba),"logo.png")) { 
_iv_logo.setBitmap((android.graphics.Bitmap)(__c.LoadBitmapResize(_varglobals._getsafedir(ba),"logo.png",__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.True).getObject()));
_btn_logo_eliminar.setVisible(__c.True);
_btn_logo.setVisible(__c.False);
 }else {
_btn_logo.setVisible(__c.True);
_btn_logo_eliminar.setVisible(__c.False);
 };
// The result is ignored; the call only refreshes the preview label when the stored limits are
// valid.
_checkbalanza();
_cr.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery("select * from numconsecutivos")));
{
final int step213 = 1;
final int limit213 = (int) (_cr.getRowCount()-1);
_i = (int) (0) ;
for (;(step213 > 0 && _i <= limit213) || (step213 < 0 && _i >= limit213) ;_i = ((int)(0 + _i + step213))  ) {
_cr.setPosition(_i);
_txt_fe.setText(BA.ObjectToCharSequence(_cr.GetString("FE")));
_txt_te.setText(BA.ObjectToCharSequence(_cr.GetString("TE")));
_txt_nc.setText(BA.ObjectToCharSequence(_cr.GetString("NC")));
_txt_nd.setText(BA.ObjectToCharSequence(_cr.GetString("ND")));
_txt_ve.setText(BA.ObjectToCharSequence(_cr.GetString("Validaciones")));
// The stored PTV text is matched against the spinner items by text. A value that is not among them
// makes IndexOf return -1.
_sp_ptv.setSelectedIndex(_sp_ptv.IndexOf(_cr.GetString("PTV")));
 }
};
_loadzonas();
return "";
}
/**
 * Rebuilds the zone list sorted by name. The second line shows "Si" when servicio is 1 and "No"
 * for any other value, and each item's value is the zone name, which is later used as the delete
 * key.
 */
public String  _loadzonas() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
int _i = 0;
String _ta = "";
_lv_zonas.Clear();
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery("select * from zonas  order by nombre")));
{
final int step56 = 1;
final int limit56 = (int) (_cr.getRowCount()-1);
_i = (int) (0) ;
for (;(step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56) ;_i = ((int)(0 + _i + step56))  ) {
_cr.setPosition(_i);
_ta = "";
if ((_cr.GetString("servicio")).equals(BA.NumberToString(1))) { 
_ta = "Si";}
else {
_ta = "No";};
_lv_zonas.AddTwoLines2(BA.ObjectToCharSequence(_cr.GetString("nombre")),BA.ObjectToCharSequence("Paga 10%: "+_ta),(Object)(_cr.GetString("nombre")));
 }
};
_cr.Close();
return "";
}
/**
 * Remembers the tapped zone's name and enables the delete button, which the delete handler
 * disables again after use.
 */
public String  _lv_zonas_itemclick(int _position,Object _value) throws Exception{
_indexzona = BA.ObjectToString(_value);
_btn_eliminarzona.setEnabled(__c.True);
return "";
}
public void  _openftp() throws Exception{
ResumableSub_OpenFTP rsub = new ResumableSub_OpenFTP(this);
rsub.resume(ba, null);
}
/**
 * Shows one of four panels based on _cpa, then adds 1. Trace: 1 shows panel 2 and leaves 2, 2
 * shows panel 3 and leaves 3, 3 shows panel 4 and leaves 0+1=1. So after panel 4 the next call
 * shows panel 2; panel 1 appears only from 0 or any other value, through the default branch.
 */
public String  _panecontrol() throws Exception{
switch (_cpa) {
case 1:
_pn_c1.setVisible(__c.False);
_pn_c2.setVisible(__c.True);
_pn_c3.setVisible(__c.False);
_pn_c4.setVisible(__c.False);
 break;
case 2:
_pn_c1.setVisible(__c.False);
_pn_c2.setVisible(__c.False);
_pn_c3.setVisible(__c.True);
_pn_c4.setVisible(__c.False);
 break;
case 3:
_pn_c1.setVisible(__c.False);
_pn_c2.setVisible(__c.False);
_pn_c3.setVisible(__c.False);
_pn_c4.setVisible(__c.True);
_cpa = (int) (0);
 break;
default:
_cpa = (int) (0);
_pn_c1.setVisible(__c.True);
_pn_c2.setVisible(__c.False);
_pn_c3.setVisible(__c.False);
_pn_c4.setVisible(__c.False);
 break;
}
;
_cpa = (int) (_cpa+1);
return "";
}
/**
 * Checked shows the outgoing panel at the saved x and moves the incoming panel to -1000; unchecked
 * does the reverse. The tag read here holds _pn_correo's x, stored by _loadconfig.
 */
public String  _rb_envios_checkedchange(boolean _checked) throws Exception{
if (_checked==__c.False) { 
_pn_correo_valid.setLeft((int)(BA.ObjectToNumber(_pn_correo_valid.getTag())));
_pn_correo.setLeft((int) (-1000));
 }else {
_pn_correo.setLeft((int)(BA.ObjectToNumber(_pn_correo_valid.getTag())));
_pn_correo_valid.setLeft((int) (-1000));
 };
return "";
}
/**
 * The reverse of the sending handler: checked brings the incoming panel on screen and moves the
 * outgoing one to -1000.
 */
public String  _rb_recepcion_checkedchange(boolean _checked) throws Exception{
if (_checked==__c.True) { 
_pn_correo_valid.setLeft((int)(BA.ObjectToNumber(_pn_correo_valid.getTag())));
_pn_correo.setLeft((int) (-1000));
 }else {
_pn_correo.setLeft((int)(BA.ObjectToNumber(_pn_correo_valid.getTag())));
_pn_correo_valid.setLeft((int) (-1000));
 };
return "";
}
public String  _txt_nombre_zona_textchanged(String _old,String _new) throws Exception{
return "";
}
public boolean  _validate_email(String _o) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _r = null;
_r = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_r = __c.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_o);
return _r.Find();
}
/**
 * Dispatches B4XPAGE_CREATED directly after storing the sender for the called sub. Every other
 * name returns the SubNotFound marker.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * These empty subs carry the event names used by the WaitFor calls above. The event arguments
 * reach the waiting state machine through resume's result array, not through these bodies.
 */
public void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
}
public void  _ftpreps_downloadcompleted(String _serverpath,boolean _success) throws Exception{
}
public void  _ftpreps_uploadcompleted(String _serverpath,boolean _success) throws Exception{
}
public void  _msgbox_result() throws Exception{
}
}
