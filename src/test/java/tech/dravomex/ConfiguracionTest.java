/*
 * Exercises the settings page through its four panels the way a user would: it fills in fields,
 * presses buttons, answers dialogs and then checks what was written. Results are read from the
 * main database, from files in varglobals._getsafedir(ba) and from varglobals fields. Most tests
 * get the page from open() and move forward with toPanel(). A few servers from StandinServers are
 * started before the program when a test needs network answers or an FTP upload.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import anywheresoftware.b4a.objects.streams.File;

import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ConfiguracionTest extends AppTest {
    /** The settings page, shown as the menu that registers it would show it. */
    private configuracion open() throws Exception {
        // The program and its schema must be running before the page is built, because the page
        // registers under "Configuracion" against the same ba.
        startWithSchema();
        return show("Configuracion", new configuracion());
    }

    /** Goes forward to the page's panel n (1 to 4) with its "Siguiente" button. */
    private void toPanel(int n) {
        // Clicks n - 1 times, so toPanel(1) stays on the first panel and toPanel(4) presses
        // "Siguiente" three times.
        for (int i = 1; i < n; i++)
            clickText("Siguiente");
    }

    @Test
    public void savesTheMailAccountsTheFlagsAndTheCountersThenSaysTheAppWillClose() throws Exception {
        // The HACIENDA server starts before the program because this test goes through the menu,
        // whose start works with the licence data.
        StandinServers.start(StandinServers.Server.HACIENDA);
        startWithSchema();
        menuPage();
        menuItem("Configuracion");
        // After the menu item runs, the page it opened is the top page, which makes the cast hold.
        configuracion page = (configuracion) main._pm._gettoppage();
        // Spinner index 2 is written as the text "2" in the TP file, as the assertion on TP below
        // shows.
        page._sp_tipofact.setSelectedIndex(2);
        page._chk_negativo.setChecked(true);
        page._txt_papel_extra.setText("3");
        clickText("Siguiente");
        page._txt_email.setText("ventas@miempresa.example");
        page._txt_pass.setText("clave1");
        page._txt_server.setText(StandinServers.SMTPS_HOST);
        page._txt_port.setText("465");
        // This button brings the receiving-mail panel into view; a left edge at zero or more means
        // the panel is no longer placed off screen to the left.
        clickText("Correo de recepción");
        assertTrue(((View) page._pn_correo_valid.getObject()).getLeft() >= 0);
        page._txt_email_valid.setText("facturas@miempresa.example");
        page._txt_pass_valid.setText("clave2");
        page._txt_server_valid.setText(StandinServers.POP3S_HOST);
        page._txt_port_valid.setText("995");
        clickText("Siguiente");
        // FE and Validaciones go to the numconsecutivos row whose PTV is '5', as the query below
        // expects.
        page._txt_fe.setText("41");
        page._txt_ve.setText("7");
        clickText("Siguiente");

        // Nothing is stored until Guardar, so every value typed on the three panels is checked
        // after this single save.
        clickText("Guardar");
        // closing shows the menu, whose start needs the licence data
        assertEquals("Configuración Guardada, la app se cerrara", dialogText());
        // The outgoing account goes to correosalida with its host and port 465, and the incoming
        // one goes to correoentrada. The POP3S host is also kept in varglobals._mailserverpop.
        assertEquals("ventas@miempresa.example", mainDb("select Correo from correosalida where Server = ? and Puerto = '465'",
                StandinServers.SMTPS_HOST));
        assertEquals("facturas@miempresa.example", mainDb("select Correo from correoentrada where Pass = 'clave2'"));
        assertEquals("1", mainDb("select TipoCod from configuracion where FactNegativo = '1'"));
        assertEquals("41", mainDb("select FE from numconsecutivos where Validaciones = '7' and PTV = '5'"));
        assertEquals("2", File.ReadString(varglobals._getsafedir(ba), "TP"));
        assertEquals("3", File.ReadString(varglobals._getsafedir(ba), "extra.inf"));
        assertEquals(StandinServers.POP3S_HOST, varglobals._mailserverpop);
    }

    @Test
    public void changesThePinOnlyWithTheCurrentPinAndAConfirmedNewPinOfFourCharacters() throws Exception {
        configuracion page = open();
        toPanel(4);
        // Each row is the current pin, the new pin and its confirmation. The rows give a wrong
        // current pin, a three-character new pin and a confirmation that differs. Only "1234" is
        // taken as the current pin, as the successful change below shows.
        String[][] tries = {{"1111", "5678", "5678"}, {"1234", "567", "567"}, {"1234", "5678", "5679"}};
        for (String[] pins : tries) {
            page._txt_pinant.setText(pins[0]);
            page._txt_pin_new.setText(pins[1]);
            page._txt_pin_old.setText(pins[2]);
            click(page._btn_pin);
            assertEquals("Pin No es Correcto", dialogText());
            answer(DialogInterface.BUTTON_POSITIVE);
            // A refused change must not leave pin.inf behind.
            assertFalse(File.Exists(varglobals._getsafedir(ba), "pin.inf"));
        }
        page._txt_pinant.setText("1234");
        page._txt_pin_new.setText("5678");
        page._txt_pin_old.setText("5678");
        click(page._btn_pin);
        assertEquals("Pin Actualizado", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5678", File.ReadString(varglobals._getsafedir(ba), "pin.inf"));

        // The current-pin field still holds "1234", but the pin is now 5678, so this change is
        // refused.
        page._txt_pin_new.setText("9999");
        page._txt_pin_old.setText("9999");
        click(page._btn_pin);
        assertEquals("Pin No es Correcto", dialogText());
    }

    @Test
    public void aManualExchangeRateIsWrittenAndRemoved() throws Exception {
        configuracion page = open();
        toPanel(3);
        page._chk_tc.setChecked(true);
        // The typed value is negative, yet TC.inf receives "512.5", so the sign is dropped when
        // the rate is written.
        page._txt_dolar.setText("-512.5");
        click(page._btn_tipo_cambio);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("512.5", File.ReadString(varglobals._getsafedir(ba), "TC.inf"));

        // With the box unchecked, the same button deletes TC.inf without a dialog to answer.
        page._chk_tc.setChecked(false);
        click(page._btn_tipo_cambio);
        assertFalse(File.Exists(varglobals._getsafedir(ba), "TC.inf"));
    }

    @Test
    public void aLogoChosenFromTheDeviceIsKeptAsPngAndRemoved() throws Exception {
        configuracion page = open();
        // A 40 by 20 JPEG is written into the safe directory so the picker result can point at a
        // real file.
        java.io.File picture = new java.io.File(varglobals._getsafedir(ba), "foto.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(page._btn_logo);
        ShadowActivity screen = shadowOf(activity);
        // Hands the intent the page started for a result back with RESULT_OK and the picture's
        // file Uri, as a picker would.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The result is handled on the main looper, so the dialog only appears after idling.
        idle();
        assertEquals("Logo Cargado", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // A width of 40 shows the picture was kept at its own size when it was stored as logo.png.
        assertEquals(40, BitmapFactory.decodeFile(varglobals._getsafedir(ba) + "/logo.png").getWidth());
        // Loading swaps the buttons: the delete button becomes visible, and after a delete the
        // load button becomes visible again.
        assertTrue(page._btn_logo_eliminar.getVisible());

        click(page._btn_logo_eliminar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(File.Exists(varglobals._getsafedir(ba), "logo.png"));
        assertTrue(page._btn_logo.getVisible());
    }

    @Test
    public void resettingTheActivityForgetsTheSavedActivityCode() throws Exception {
        configuracion page = open();
        // The activity code file is written directly so the reset has something to remove.
        File.WriteString(varglobals._getsafedir(ba), "CodActividad.inf", "523101");
        clickText("Reiniciar actividad");
        assertEquals("Actividad Reseteada", dialogText());
        assertFalse(File.Exists(varglobals._getsafedir(ba), "CodActividad.inf"));
    }

    @Test
    public void zonesAreAddedOnceAndDeleted() throws Exception {
        configuracion page = open();
        toPanel(4);
        // The name is stored upper-cased, so "terraza" becomes TERRAZA, and the checked box stores
        // servicio = 1.
        page._txt_nombre_zona.setText("terraza");
        page._chk_10perzona.setChecked(true);
        clickText("Agregar");
        assertEquals("Zona Creada", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", mainDb("select servicio from zonas where nombre = 'TERRAZA'"));
        // "Terraza" differs only in case, so it counts as the existing zone and the count stays 1.
        page._txt_nombre_zona.setText("Terraza");
        clickText("Agregar");
        assertEquals("Zona ya Existe", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", mainDb("select count(*) from zonas where nombre = 'TERRAZA'"));

        ListView zones = (ListView) page._lv_zonas.getObject();
        int position = 0;
        // Scans from position 0 and stops only when it reaches the zone's name in the list.
        while (!"TERRAZA".equals(zones.getItemAtPosition(position)))
            position++;
        // Selecting the row enables the delete button; after the delete it is disabled again.
        shadowOf(zones).performItemClick(position);
        click(page._btn_eliminarzona);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from zonas where nombre = 'TERRAZA'"));
        assertFalse(page._btn_eliminarzona.getEnabled());
    }

    @Test
    public void scaleLimitsAreSavedOnlyWhenTheyFitTheBarcode() throws Exception {
        configuracion page = open();
        toPanel(3);
        page._chk_balanza.setChecked(true);
        // Limits 2 and 9 for the code and 8 and 12 for the X limits. After the first save the row
        // still has ActivaBalanza '0'.
        page._txt_lim1.setText("2");
        page._txt_lim2.setText("9");
        page._txt_limx1.setText("8");
        page._txt_limx2.setText("12");
        clickText("Guardar balanza");
        assertEquals("2", mainDb("select LimCod1 from configuracion where ActivaBalanza = '0'"));

        // Changing the second limit to 7 makes the save show a dialog. Once it is confirmed,
        // LimCod2 is 7, LimX2 is 12 and ActivaBalanza is '1'.
        page._txt_lim2.setText("7");
        clickText("Guardar balanza");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("7", mainDb("select LimCod2 from configuracion where ActivaBalanza = '1' and LimX2 = '12'"));
    }

    @Test
    public void thePrinterButtonUnlinksTheStoredPrinterThenSearchesForOne() throws Exception {
        startWithSchema();
        // A stored printer is set before the printer starts, so the page opens offering
        // "Desvincular".
        main("update configuracion set Impresora='00:11', NombreImpresora='PT-210'");
        subscomunes._impresora_iniciar(ba);
        configuracion page = show("Configuracion", new configuracion());
        assertEquals("Desvincular", page._btn_impresora.getText());
        // The first click clears the stored printer and relabels the button "Busqueda". The second
        // click searches and leaves the system printer connected.
        click(page._btn_impresora);
        assertEquals("", mainDb("select NombreImpresora from configuracion where Impresora = ''"));
        assertEquals("Busqueda", page._btn_impresora.getText());

        click(page._btn_impresora);
        assertTrue(subscomunes._printerseta._printersistema._isconnected());
    }

    @Test
    public void theDatabasesAreZippedToFtpAndRestoredOnlyOnASystemWithoutData() throws Exception {
        StandinServers.start(StandinServers.Server.FTP);
        configuracion page = open();
        toPanel(2);
        clickText("Subir respaldo");
        // The upload lands under the FTP root in a folder for the backup user, then the cédula,
        // then the username.
        java.io.File uploaded = StandinServers.ftpRoot.resolve("backup-user@backup.example/" + varglobals._cedula
                + "/" + varglobals._username + "/backup.zip").toFile();
        // The upload runs in the background, so the test polls until the zip exists.
        until(uploaded::exists);
        try (ZipFile zip = new ZipFile(uploaded)) {
            // Both databases must be in the zip under backup/.
            assertTrue(zip.getEntry("backup/maindb.db") != null && zip.getEntry("backup/factdb.db") != null);
        }

        // Emptying zonas lets the count below show the six zones brought back by the restore.
        main("delete from zonas");
        clickText("Descargar respaldo");
        until(() -> dialog().isShowing() && dialogText().equals("Respaldo Cargado"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Opens the restored file read-only and directly, so the count is read from the file
        // itself.
        SQLiteDatabase restored = SQLiteDatabase.openDatabase(varglobals._getsafedir(ba) + "/maindb.db", null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(6, DatabaseUtils.queryNumEntries(restored, "zonas"));
        restored.close();
        // A restore leaves uplock behind, and after that a second download is refused with the
        // message below.
        assertTrue(File.Exists(varglobals._getsafedir(ba), "uplock"));

        clickText("Descargar respaldo");
        assertEquals("Este sistema ya contiene datos", dialogText());
    }
}
