/*
 * Tests build the menu with start and menuPage and choose which servers run: HACIENDA, FILES, FTP
 * or MAIL. A server left out exercises the matching fallback. Because the start stops at the
 * licence check, the later steps (_printer, _openftp, _obtenertipocambio) are called directly and
 * awaited with idle or until. Several behaviours hinge on files in the safe directory that tests
 * write or check, such as back.ini, post_tp.inf, TC.inf, pin.inf, admins.inf, CC and lastreport.
 * The back override answers the exit question, so loops that return to the menu never stall on it.
 */
package tech.dravomex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.zip.ZipFile;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import tech.dravomex.StandinServers.Server;

/**
 * The menu page as its own B4XPage_Created builds it. Its start ends where it refreshes the licence
 * from data.inf, which only a login writes: the uncaught error ends the app there. The menu's other
 * jobs are tried on that page.
 */
public class MenuTest extends AppTest {
    /**
     * One day in milliseconds, 86,400,000, used to age back.ini.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * The runtime permission the printer start asks for.
     */
    private static final String BLUETOOTH = "android.permission.BLUETOOTH_CONNECT";
    /**
     * The bytes served as the new apk; the download and the provider's stream must match them byte
     * for byte.
     */
    private static final byte[] APK = "PK apk de la version 1061".getBytes();

    private String dir() throws Exception {
        return varglobals._getsafedir(ba);
    }

    private static boolean showing() {
        // dialog() can be null before any dialog has been shown, so it is checked before
        // isShowing.
        return dialog() != null && dialog().isShowing();
    }

    /** The device's back key; a page that asks first is answered yes. */
    @Override
    protected void back() {
        super.back();
        // Only the exit question is answered; any other dialog is left for the test to handle.
        if (showing() && "¿Desea Salir?".equals(dialogText()))
            answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void withoutALicenceTheStartEndsAtTheLicenceCheck() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        // The pages are registered before the licence check, but the license label keeps its
        // default text and no printer is set up.
        assertEquals("Version: 1060", page._lb_version.getText());
        assertNotNull(main._pm._pages.get("facturacion"));
        assertNotNull(main._pm._pages.get("backup"));
        // what follows the licence check never ran
        assertEquals("Licencia", page._lb_license.getText());
        assertNull(subscomunes._printerseta._printersistema);
    }

    @Test
    public void createBaseDBMakesTheTablesAndSeedsThemOnce() throws Exception {
        // The loop runs the checks twice, the second time after a fresh menu has run _createbasedb
        // again. The seeds must not duplicate: each seeded table keeps one row, zonas keeps 6, and
        // clients, invoices and signatures stay empty.
        startWithSchema();
        String[][] seeds = {{"numconsecutivos", "PTV", "5"}, {"configuracion", "TipoFacturacion", "Ampliado"},
                {"tipo_gastos", "Tipo", "ADMINISTRATIVOS"}, {"correoentrada", "Correo", "0"}, {"correosalida", "Correo", "0"}};
        for (int run = 0; run < 2; run++) {
            for (String[] seed : seeds) {
                assertEquals(seed[0], "1", mainDb("select count(*) from " + seed[0]));
                assertEquals(seed[0], seed[2], mainDb("select " + seed[1] + " from " + seed[0]));
            }
            assertEquals("6", mainDb("select count(*) from zonas"));
            assertEquals("0", mainDb("select servicio from zonas where nombre = ?", "EXPRESS"));
            assertEquals("0", mainDb("select count(*) from clientes"));
            assertEquals("0", factDb("select count(*) from facturainfo"));
            assertEquals("0", varglobals._bd_sig_getsqldatos(ba).ExecQuerySingleResult("select count(*) from signatures"));
            menu again = new menu();
            again._initialize(ba);
            again._createbasedb();
            idle();
        }
    }

    /** Validaciones (6) is opened through the menu, and refused, by ValidacionesTest. */
    @Test
    public void theArcMenuOpensEachPageOnceARegisterIsOpen() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        // the printer start that a passed licence check makes, which the Caja page needs
        shadowOf(activity.getApplication()).grantPermissions(BLUETOOTH);
        page._printer();
        idle();
        answer(DialogInterface.BUTTON_NEUTRAL);

        clickText("Caja");
        caja register = (caja) main._pm._gettoppage();
        // Opening the register with 1000 unlocks the gated items. Each item is then opened from
        // the arc menu, checked by page class, and left with back.
        register._txt_monto_inicial.setText("1000");
        click(register._btn_apertura);
        answer(DialogInterface.BUTTON_POSITIVE);
        back();
        Object[][] items = {{"Cobros", reportescobros.class}, {"Reportes", reportes.class},
                {"Clientes", clientes.class}, {"Inventarios", inventarios.class},
                {"Compras", opcionescompras.class}, {"Notas", menunotas.class}};
        for (Object[] item : items) {
            clickText("MENU");
            clickText((String) item[0]);
            assertSame(item[1], main._pm._gettoppage().getClass());
            back();
        }
        clickText("MENU");
        // Articulos asks for the PIN, which is given ahead of the click.
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        clickText("Articulos");
        assertTrue(main._pm._gettoppage() instanceof articulos);
        back();
        clickText("MENU");
        clickText("Salir");
        // Salir ends the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theArcMenuRefusesItsGatedPagesWithoutARegisterOrTheRightPin() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        for (String item : new String[] {"Facturacion", "Cobros", "Reportes", "Notas"}) {
            clickText(item);
            // With no open register, each gated item shows the same refusal and the menu stays on
            // top.
            assertEquals(item, "Debe abrir caja para continuar", dialogText());
            answer(DialogInterface.BUTTON_POSITIVE);
            assertSame(page, main._pm._gettoppage());
            clickText("MENU");
        }
        // A wrong PIN refuses Articulos.
        answerNextModal("0000", DialogInterface.BUTTON_POSITIVE);
        clickText("Articulos");
        assertEquals("Pin Invalido", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertSame(page, main._pm._gettoppage());
    }

    @Test
    public void thePrinterStartAsksForBluetoothThenStartsThePrinterAndTheBackupReminder() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        // Without the permission granted, _printer slides the permission panel in to left 0 and
        // hides the menu.
        page._printer();
        idle();
        assertEquals(0, page._pn_permiso.getLeft());
        assertFalse(page._pn_menu.getVisible());
        // Siguiente requests the Bluetooth permission; the test grants it by replaying the
        // request's result.
        clickText("Siguiente");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(BLUETOOTH, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        // Once granted, the panel moves away, the menu returns and the printer is initialized. The
        // backup reminder then follows.
        assertTrue(page._pn_menu.getVisible());
        assertTrue(page._pn_permiso.getLeft() > 0);
        assertTrue(subscomunes._printerseta._printersistema.IsInitialized());
        // CheckSend: no backup was ever made
        assertEquals("¿Desea realizar un respaldo? (Recomendado)", dialogText());
    }

    @Test
    public void theVersionCheckShowsTheReleaseNotesAndTheNoticeScrolls() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        // The file server offers the same version 1060, so _newvv stays 0. The menu remains
        // visible, the update panel stays off screen, and the details show that version's notes.
        assertEquals(0, page._newvv);
        assertTrue(page._pn_menu.getVisible());
        assertTrue(page._pn_actualizar.getLeft() > 0);
        assertTrue(page._lb_details.getText().startsWith("Version 1060\n"));
        // The notice is loaded asynchronously into the scroll view.
        until(() -> notice(page).length() > 0);
        assertEquals("Servidor de facturacion en funcionamiento normal.", notice(page).trim());
    }

    @Test
    public void theDollarRateComesFromHaciendaAndIsKeptForTheDay() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        // Hacienda's rate sets both rate fields and is cached in post_tp.inf. With the servers
        // stopped and the rate zeroed, a new request takes the cached value without showing a
        // dialog.
        assertEquals(510.25, varglobals._tc_dolar, 0);
        assertEquals(510.25, varglobals._tcc_dolar, 0);
        assertTrue(File.ReadString(dir(), "post_tp.inf").contains("510.25"));
        StandinServers.stop();
        varglobals._tc_dolar = 0;
        page._obtenertipocambio();
        idle();
        assertEquals(510.25, varglobals._tc_dolar, 0);
        assertFalse(showing());
    }

    @Test
    public void aFailedRateRequestFallsBackToTheLastKnownRateOrToOne() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        // the start's last request is done
        until(() -> notice(page).length() > 0);
        // With the servers stopped, the request fails and the cached rate is used. The message
        // names the cache's fecha field, and the rate becomes 500.5.
        StandinServers.stop();
        File.WriteString(dir(), "post_tp.inf", "{\"venta\":{\"valor\":500.5,\"fecha\":\"2024-01-02T00:00:00\"}}");
        page._obtenertipocambio();
        until(() -> showing() && dialogText().startsWith("Imposible"));
        assertEquals("Imposible obtener tipo de cambio, se utilizara el ultimo conocido (2024-01-02T00:00:00)", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(500.5, varglobals._tc_dolar, 0);

        // With no cache left, a failed request shows the plain message and falls back to 1.
        File.Delete(dir(), "post_tp.inf");
        page._obtenertipocambio();
        until(() -> showing() && "Imposible obtener tipo de cambio".equals(dialogText()));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, varglobals._tc_dolar, 0);
    }

    @Test
    public void aManualRateInTCinfIsUsedWithoutAsking() throws Exception {
        StandinServers.start(Server.FILES);
        start();
        // TC.inf is written before the menu starts. Its 600 becomes _tcc_dolar, and no rate is
        // requested, so post_tp.inf is never written.
        File.WriteString(dir(), "TC.inf", "600");
        menuPage();
        assertEquals(600, varglobals._tcc_dolar, 0);
        assertFalse(File.Exists(dir(), "post_tp.inf"));
    }

    @Test
    public void adminModeIsEnteredWithThePinAndLeftOnRequest() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        assertFalse(page._btn_bitacora.getVisible());
        // The PIN 1234 turns admin mode on and writes admins.inf, which the exit below deletes
        // again.
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        click(page._lb_adminmode);
        assertTrue(varglobals._adminmode);
        assertTrue(File.Exists(dir(), "admins.inf"));
        // no PIN is asked for in admin mode (a wrong one would be answered if it were)
        answerNextModal("0000", DialogInterface.BUTTON_POSITIVE);
        clickText("Articulos");
        assertTrue(main._pm._gettoppage() instanceof articulos);
        back();
        clickText("Bitácora");
        assertTrue(main._pm._gettoppage() instanceof bitacora);
        back();

        // Leaving admin mode asks first. Confirming clears the flag, deletes admins.inf and hides
        // the log button again.
        click(page._lb_adminmode);
        assertEquals("¿Desea Salir del Modo Admin?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(varglobals._adminmode);
        assertFalse(File.Exists(dir(), "admins.inf"));
        assertFalse(page._btn_bitacora.getVisible());
    }

    @Test
    public void aWrongPinKeepsAdminModeOffAndPinInfReplacesTheDefault() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        // pin.inf written with 4321 replaces the default: 1234 is now refused, and only 4321
        // enters admin mode.
        File.WriteString(dir(), "pin.inf", "4321");
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        click(page._lb_adminmode);
        assertEquals("Pin Invalido", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(File.Exists(dir(), "admins.inf"));
        answerNextModal("4321", DialogInterface.BUTTON_POSITIVE);
        click(page._lb_adminmode);
        assertTrue(File.Exists(dir(), "admins.inf"));
    }

    @Test
    public void aWeekAfterTheLastBackupTheDatabasesGoToTheFtpServer() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES, Server.FTP);
        start();
        menu page = menuPage();
        // back.ini holds the last backup time in milliseconds. Eight days back is past the week,
        // so _openftp asks.
        File.WriteString(dir(), "back.ini", BA.NumberToString(System.currentTimeMillis() - 8 * DAY));
        page._openftp();
        idle();
        assertEquals("¿Desea realizar un respaldo? (Recomendado)", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the upload, back.ini is rewritten to a time within the last day.
        until(() -> Double.parseDouble(readBackIni()) > System.currentTimeMillis() - DAY);
        // The zip lands under the account folder and then the 3101000000 folder, holding both
        // database files.
        Path zip = StandinServers.ftpRoot.resolve("cuenta@respaldos.example/3101000000/backup.zip");
        try (ZipFile backup = new ZipFile(zip.toFile())) {
            assertNotNull(backup.getEntry("backup/maindb.db"));
            assertNotNull(backup.getEntry("backup/factdb.db"));
        }
    }

    @Test
    public void theBackupIsAskedForOnlyAfterAWeekAndDecliningAsksAgainTheNextDay() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menu page = menuPage();
        long now = System.currentTimeMillis();
        // Six days back is still within the week, so nothing is asked.
        File.WriteString(dir(), "back.ini", BA.NumberToString(now - 6 * DAY));
        page._openftp();
        idle();
        assertFalse(showing());
        File.WriteString(dir(), "back.ini", BA.NumberToString(now - 8 * DAY));
        page._openftp();
        idle();
        answer(DialogInterface.BUTTON_NEUTRAL);
        // Eight days back asks. Declining with the neutral button sets back.ini one day ahead
        // (within a minute's tolerance), so the question returns the next day.
        assertEquals(now + DAY, Double.parseDouble(readBackIni()), 60000);
    }

    @Test
    public void theAccountantsReportReachesTheMailServerWithBothSpreadsheets() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES, Server.MAIL);
        StandinServers.mail.setUser("tienda@mail.example", "tienda@mail.example", "clave");
        startWithSchema();
        // The outgoing account is pointed at the SMTPS server on port 465 before the menu starts.
        main("update correosalida set Correo = ?, Puerto = ?, Server = ?, Pass = ?", "tienda@mail.example", "465", StandinServers.SMTPS_HOST, "clave");
        menuPage();
        answerNextModal("contador@conta.example", DialogInterface.BUTTON_POSITIVE);
        clickText("Contabilidad");
        until(() -> StandinServers.mail.getReceivedMessages().length > 0);
        MimeMessage mail = StandinServers.mail.getReceivedMessages()[0];
        // The subject names the previous month. For example, when the current month is March,
        // minusMonths(1) gives month value 2, and index 1 picks Febrero; in January it gives
        // Diciembre.
        String month = new String[] {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre",
                "Octubre", "Noviembre", "Diciembre"}[LocalDate.now().minusMonths(1).getMonthValue() - 1];
        assertEquals("Reporte Contable 3101000000 - " + month, mail.getSubject());
        assertEquals("contador@conta.example", mail.getAllRecipients()[0].toString());
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        String body = (String) parts.getBodyPart(0).getContent();
        assertTrue(body, body.contains("<p>Reporte contable de Cliente, c&eacute;dula 3101000000, correspondiente a " + month + ".</p>"));
        assertTrue(body.contains("<p>Se adjunta reporte de ventas, notas, validaciones</p>"));
        // The HTML body comes first, followed by the two spreadsheets, Contable_ and
        // Validaciones_.
        assertEquals(3, parts.getCount());
        assertTrue(parts.getBodyPart(1).getFileName().matches("Contable_.*\\.xls"));
        assertTrue(parts.getBodyPart(2).getFileName().matches("Validaciones_.*\\.xls"));
        assertEquals("contador@conta.example", File.ReadString(dir(), "CC"));
        // lastreport is written only after the send completes, so the test lets the queue settle
        // first.
        idle();
        assertTrue(File.Exists(dir(), "lastreport"));
    }

    @Test
    public void anInvalidAccountantAddressIsNeitherKeptNorMailed() throws Exception {
        StandinServers.start(Server.HACIENDA, Server.FILES);
        start();
        menuPage();
        // An address the menu rejects is neither stored in CC nor mailed, so lastreport is not
        // written either.
        answerNextModal("contador", DialogInterface.BUTTON_POSITIVE);
        clickText("Contabilidad");
        idle();
        assertFalse(File.Exists(dir(), "CC"));
        assertFalse(File.Exists(dir(), "lastreport"));
    }

    @Test
    public void whenTheVersionCannotBeReadTheStartGoesOnToTheLicenceCheck() throws Exception {
        // Only HACIENDA runs, so the version cannot be read. The start goes on with _newvv at 0,
        // the menu visible and the details empty.
        StandinServers.start(Server.HACIENDA);
        start();
        menu page = menuPage();
        assertEquals(0, page._newvv);
        assertTrue(page._pn_menu.getVisible());
        assertEquals("", page._lb_details.getText());
    }

    /** The menu started while the file server offers version 1061, its release notes, its apk and a notice. */
    private menu menuWithAnUpdate() throws Exception {
        // The temporary newApp folder is served through startFiles on its parent directory.
        Path files = Files.createDirectories(Files.createTempDirectory("files").resolve("newApp"));
        Files.writeString(files.resolve("version"), "1061");
        Files.writeString(files.resolve("1061"), "Version 1061\n- Nueva version");
        Files.write(files.resolve("1061.apk"), APK);
        Files.writeString(files.resolve("notice.txt"), "Aviso");
        StandinServers.start(Server.HACIENDA);
        StandinServers.startFiles(files.getParent());
        start();
        menu page = menuPage();
        // 1061 is newer than the installed 1060, so the update is forced. The menu is hidden, the
        // update panel is at left 0, the later button is hidden, and the details show the 1061
        // notes.
        assertEquals(1061, page._newvv);
        assertFalse(page._pn_menu.getVisible());
        assertEquals(0, page._pn_actualizar.getLeft());
        assertFalse(page._btn_later.getVisible());
        assertTrue(page._lb_details.getText().startsWith("Version 1061\n"));
        // the start's last request, whose JobDone wait takes any job's, is done
        until(() -> notice(page).length() > 0);
        return page;
    }

    @Test
    public void aNewerVersionForcesTheUpdateWhichDownloadsTheApkAndOpensTheInstaller() throws Exception {
        menuWithAnUpdate();
        // With storage mounted and leave to install granted, Actualizar downloads the apk into the
        // safe directory. It then starts the installer with a content URI from the app's provider
        // and read permission granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        clickText("Actualizar");
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://tech.dravomex.provider/shared/1061.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(APK, Files.readAllBytes(Path.of(dir(), "1061.apk")));
        // the installer reads the apk through the app's content provider
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(APK, in.readAllBytes());
        }
    }

    @Test
    public void anUpdateWithoutStorageOrLeaveToInstallIsRefusedAfterAskingForIt() throws Exception {
        menuWithAnUpdate();
        clickText("Actualizar");
        until(() -> showing() && dialogText().equals("Los permisos estan denegados"));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Without mounted storage, a storage message is shown before the denial. That message is
        // the second-to-last shown dialog.
        TextView storage = shown.get(shown.size() - 2).findViewById(android.R.id.message);
        assertTrue(storage.getText().toString().startsWith("Storage card not available."));
        answer(DialogInterface.BUTTON_POSITIVE);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric keeps this leave from one test to the next
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        // With storage available but no leave to install, the app explains what to do and then
        // opens the unknown-sources settings for its package.
        clickText("Actualizar");
        until(() -> showing() && dialogText().startsWith("Favor"));
        assertEquals("Favor en la siguiente opcion luego de dar ok, darle permisos a la app.", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        assertEquals("package:tech.dravomex", settings.getDataString());
        // the user comes back without giving it
        activity.onResume();
        idle();
        assertEquals("Los permisos estan denegados", dialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String notice(menu page) {
        // The notice text is the first child of the scroll view's base panel.
        return ((TextView) ((ViewGroup) page._scroll_new._mbase.getObject()).getChildAt(0)).getText().toString();
    }

    private String readBackIni() throws Exception {
        // back.ini holds a number written with BA.NumberToString, so callers parse it as a double.
        return File.ReadString(dir(), "back.ini");
    }
}
