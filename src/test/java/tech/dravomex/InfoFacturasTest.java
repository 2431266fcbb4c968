/*
 * Drives the InfoFacturas sales report through the UI helpers inherited from ReportTest. Each test
 * first seeds facturainfo and facturadet rows with sale and fact. It then opens the page with open
 * and clicks through the page's buttons and dialogs. Afterwards it checks grid cells, labels,
 * database rows, written files, started intents and received mail. Tests that reach the invoicing
 * server start it with startReports(StandinServers.Server.FE). Sending, status checks, PDF
 * building and mail all finish asynchronously, so results are awaited with until rather than read
 * straight after a click.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import anywheresoftware.b4a.keywords.DateTime;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;

import jxl.Workbook;

import org.junit.Test;
import org.robolectric.Shadows;

/** The sales report (InfoFacturas) over facturainfo/facturadet, with the invoicing server's documents. */
public class InfoFacturasTest extends ReportTest {
    /**
     * The page under test, shared by every helper and assertion; it is null until open runs inside
     * the test, so open must come before options or any page access.
     */
    private infofacturas page;

    private void open() throws Exception {
        // show registers the page under the name "InfoFacturas" and brings it to the top; the
        // returned instance is the one whose views the test then reads and clicks.
        page = show("InfoFacturas", new infofacturas());
    }

    /** Selects the client's row and opens the options panel. */
    private void options(String cliente) {
        // The row is found by its visible client text, so the name must be unique among the listed
        // rows. A voided invoice lists as "Anulada - NAME", which is why the void-refusal cases
        // pass that prefixed text.
        clickText(cliente);
        // The options button only becomes usable once a row is selected
        // (selectingARowShowsItsLinesAndReprintsIt checks it is enabled after the click), so
        // selecting must come first.
        click(page._btn_opciones);
    }

    @Test
    public void listsTheRangeWithTotalsAndFindsBySearch() throws Exception {
        // Trace: sales 1 (1500, Contado) and 2 (500, Credito) fall in the default range. Sale 3 is
        // moved out of it, and the proforma is hidden. That gives 2 rows, a total of 1500 + 500 =
        // 2,000.00, and 500.00 on credit.
        startReports();
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "Aceptado", "1");
        sale("facturainfo", "facturadet", "2", "ANA", "500", "Credito", "Aceptado", "1");
        sale("facturainfo", "facturadet", "3", "PEDRO", "900", "Contado", "Aceptado", "1");
        // Moving sale 3 forty days back puts it before the default range, so it never counts in
        // any list below.
        fact("update facturainfo set Fecha=? where Factura='3'", daysAgo(40));
        sale("facturainfo", "facturadet", "Prof4", "LUIS", "300", "Contado", "0", "0");
        // Prof='1' marks Prof4 as a proforma, which the ordinary listing leaves out.
        fact("update facturainfo set Prof='1' where Factura='Prof4'");
        open();
        assertEquals(2, page._fg_facturas._getrowcount());
        assertEquals("2,000.00", page._lb_total.getText());
        assertEquals("500.00", page._lb_credito.getText());

        // The search box filters by client name, leaving only ANA's invoice.
        page._txt_busqueda_factura.setText("ANA");
        clickText("Filtrar");
        assertEquals(1, page._fg_facturas._getrowcount());
        assertEquals("ANA", page._fg_facturas._getcellvalue(0, 2));

        // the proformas show only after VERPROF
        page._txt_busqueda_factura.setText("verprof");
        // The keyword is typed in lowercase and still works, so the page ignores its case. It also
        // replaces the name filter, so all three in-range documents list, with the proforma last
        // in column 0.
        clickText("Filtrar");
        assertEquals(3, page._fg_facturas._getrowcount());
        assertEquals("Prof4", page._fg_facturas._getcellvalue(2, 0));

        // an empty range
        page._txt_desde._setdate(DateTime.getNow() - 20 * DateTime.TicksPerDay);
        page._txt_hasta._setdate(DateTime.getNow() - 10 * DateTime.TicksPerDay);
        clickText("Filtrar");
        assertEquals(0, page._fg_facturas._getrowcount());
        assertEquals("0.00", page._lb_total.getText());
    }

    @Test
    public void selectingARowShowsItsLinesAndReprintsIt() throws Exception {
        startReports();
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "Aceptado", "1");
        open();
        // Clicking column 13 of the invoice row opens the detail panel. The invoice's lines load
        // into _fg_detalle, whose column 1 holds the article description.
        clickCell(page._fg_facturas, 0, 13);
        assertTrue(page._pn_detalle.getVisible());
        assertEquals("CAFE", page._fg_detalle._getcellvalue(0, 1));
        assertTrue(page._btn_opciones.getEnabled());

        click(page._btn_opciones);
        assertEquals("JUAN", page._lb_cliente.getText());
        click(page._btn_reimprimir);
        // The reprint asks for confirmation first; only after the positive answer does the printed
        // output contain the invoice's article.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(printed().contains("CAFE"));
    }

    @Test
    public void contingencySendsEveryUnsentDocumentOfTheRange() throws Exception {
        // Both sales are stored with Enviada and EstadoDGT set to "0", so both count as unsent.
        // The contingency button must send them all, which is why the wait expects exactly 2.
        startReports(StandinServers.Server.FE);
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "0", "0");
        sale("facturainfo", "facturadet", "2", "ANA", "500", "Contado", "0", "0");
        open();
        click(page._btn_contingencias);
        until(() -> count("select count(*) from facturainfo where Enviada='1'") == 2);
        // Every sent document gets a 50-character Clave written back to its row.
        assertEquals(2, count("select count(*) from facturainfo where Enviada='1' and length(Clave)=50"));
        // The server's copy of the XML is looked up by the document's Consecutivo with a minus
        // sign in front.
        assertTrue(http("/xml?doc=-" + factDb("select Consecutivo from facturainfo where Factura='2'"), null).length() > 0);
    }

    @Test
    public void pdfIsBuiltFromTheServersDocumentAndOpened() throws Exception {
        startReports(StandinServers.Server.FE);
        // sentSale leaves the page open and listing the sent sale. Its Clave names every file
        // checked below.
        String clave = sentSale();
        options("JUAN");
        click(page._btn_pdf);
        answer(DialogInterface.BUTTON_POSITIVE);
        String dir = varglobals._getsafedir(ba);
        // The PDF is built in the background and the viewer is started last, so the files are only
        // checked once the viewer intent has been queued.
        until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(new File(dir + "/pdf/TE_" + clave + ".pdf").length() > 0);
        // tempdownload holds the server's XML, which must carry the same Clave, next to a copy of
        // the PDF and an ACH_-prefixed XML.
        assertTrue(new String(Files.readAllBytes(new File(dir + "/tempdownload/" + clave + ".xml").toPath())).contains(clave));
        assertTrue(new File(dir + "/tempdownload/" + clave + ".pdf").exists());
        assertTrue(new File(dir + "/tempdownload/ACH_" + clave + ".xml").exists());
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at
        // above.
        Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void resendMailsTheDocumentsToTheCustomer() throws Exception {
        startReports(StandinServers.Server.FE, StandinServers.Server.MAIL);
        // mailAccount sets up the sending account that the resend goes out through.
        mailAccount();
        main("insert into clientes (Cod,Cliente,Correo) values ('7','JUAN','juan@cliente.example')");
        String clave = sentSale();
        // This has no where clause, so every invoice is linked to client 7; here that is just the
        // one sent sale.
        fact("update facturainfo set CodCliente='7'");
        options("JUAN");
        click(page._btn_reenviar);
        // The address prompt that the resend button opens is answered ahead of time. The following
        // positive answer confirms the send.
        answerNextModal("juan@cliente.example", DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> StandinServers.mail.getReceivedMessages().length > 0);
        MimeMessage m = StandinServers.mail.getReceivedMessages()[0];
        assertEquals("juan@cliente.example", m.getAllRecipients()[0].toString());
        assertEquals("Reenvio de TIQUETE ELECTRONICO", m.getSubject());
        Multipart parts = (Multipart) m.getContent();
        // The message has four parts, and the PDF named after the Clave is the last one, at index
        // 3.
        assertEquals(4, parts.getCount());
        assertEquals(clave + ".pdf", parts.getBodyPart(3).getFileName());
    }

    @Test
    public void verifyingStoresTheAcceptedState() throws Exception {
        startReports(StandinServers.Server.FE);
        sentSale();
        // decide makes the FE server reach its decision on the document with that consecutive. The
        // status check can then read the state and store it in EstadoDGT.
        decide(factDb("select Consecutivo from facturainfo"));
        options("JUAN");
        click(page._btn_verificarestado);
        // The state comes back asynchronously, so the test waits for the result dialog before
        // reading the column.
        until(() -> showing("Esta Factura esta en el estado"));
        assertEquals("Aceptado", factDb("select EstadoDGT from facturainfo"));
        assertTrue(dialogText().endsWith("Aceptado"));
    }

    @Test
    public void theRejectionReasonComesFromTheAuthoritysAnswer() throws Exception {
        startReports(StandinServers.Server.FE);
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "0", "0");
        // no economic activity on the line: the tax authority rejects the ticket
        fact("update facturadet set CodActividad='0'");
        open();
        // The ticket goes out through the contingency button, so the server sees the line with the
        // zeroed activity code.
        click(page._btn_contingencias);
        until(() -> count("select count(*) from facturainfo where Enviada='1'") == 1);
        decide(factDb("select Consecutivo from facturainfo"));
        // Filtrar reloads the list so the selected row reflects the sent document before its
        // options are opened.
        clickText("Filtrar");
        options("JUAN");
        click(page._btn_ver_rechazo);
        // The reason is fetched from the authority's answer in the background; the label stays
        // empty until it arrives.
        until(() -> page._lb_razon.getText().length() > 0);
        assertEquals("Falta CodigoActividadEmisor", page._lb_razon.getText());
    }

    @Test
    public void aFailedStatusRequestLeavesTheStoredState() throws Exception {
        // No FE server is started here, so the status request fails.
        startReports();
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "Enviada", "1");
        open();
        options("JUAN");
        click(page._btn_verificarestado);
        until(() -> showing("Esta Factura esta en el estado"));
        assertEquals("Enviada", factDb("select EstadoDGT from facturainfo"));
        // The failed request leaves EstadoDGT at its stored value, and the dialog shows the prefix
        // followed by an empty state.
        assertEquals("Esta Factura esta en el estado: ", dialogText());
    }

    @Test
    public void reloadingStatesUpdatesTheDecidedDocuments() throws Exception {
        startReports(StandinServers.Server.FE);
        sentSale();
        decide(factDb("select Consecutivo from facturainfo"));
        clickText("Refrescar estados");
        // Refreshing every state asks for confirmation first.
        answer(DialogInterface.BUTTON_POSITIVE);
        // Any exception from the read counts as not done yet, so the wait keeps polling instead of
        // ending early.
        until(() -> {
            try {
                return factDb("select EstadoDGT from facturainfo").equals("Aceptado");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("Aceptado", factDb("select EstadoDGT from facturainfo"));
    }

    @Test
    public void voidingIssuesACreditNoteReturnsTheStockAndLogsIt() throws Exception {
        startReports(StandinServers.Server.FE);
        // article seeds the article A1 that the sale's line refers to. The stock of 7 checked
        // below is its level after the voided line's quantity goes back.
        article();
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "Aceptado", "1");
        open();
        options("JUAN");
        clickText("Anular");
        answer(DialogInterface.BUTTON_POSITIVE);
        // Voiding marks the invoice Anulada and records its whole 1500 as NotaCredito. It also
        // writes a NOTA CREDITO header in devinfo and a devdet line whose number is the current
        // Notas counter.
        assertEquals("Anulada", factDb("select Estado from facturainfo"));
        assertEquals("1500", factDb("select NotaCredito from facturainfo"));
        assertEquals("NOTA CREDITO", factDb("select TipoDocumento from devinfo where Ref_Factura='1'"));
        String nota = mainDb("select Notas from numconsecutivos");
        assertEquals(nota, factDb("select Factura from devdet where Ref_Factura='1'"));
        assertEquals("7", mainDb("select Stock from articulos where Cod='A1'"));
        // Exactly one log row is written per void.
        assertEquals("1", mainDb("select count(*) from bitacora where motivo='Anula Factura'"));
        // After the void, the electronic-processing page is on top; it sends the note, which the
        // next wait observes through devinfo.Enviada.
        assertTrue(main._pm._gettoppage() instanceof procesarelectronica);
        until(() -> count("select count(*) from devinfo where Enviada='1'") == 1);
        // SQLite's substr is 1-based, so this reads the 30th and 31st characters of the note's
        // 50-character key, which must be 03.
        assertEquals("03", factDb("select substr(Clave,30,2) from devinfo"));
        assertTrue(http("/xml?doc=-" + factDb("select Consecutivo from devinfo"), null).length() > 0);
    }

    @Test
    public void voidIsRefusedForVoidedNotedPaidOrUnacceptedInvoices() throws Exception {
        startReports(StandinServers.Server.FE);
        sale("facturainfo", "facturadet", "1", "ANULADA", "100", "Contado", "Aceptado", "1");
        fact("update facturainfo set Estado='Anulada' where Factura='1'");
        sale("facturainfo", "facturadet", "2", "CON NOTA", "100", "Contado", "Aceptado", "1");
        fact("update facturainfo set NotaCredito='50' where Factura='2'");
        sale("facturainfo", "facturadet", "3", "CON PAGO", "100", "Credito", "Aceptado", "1");
        // An unreversed payment of 40 against invoice 3 is enough to count as a collection
        // movement.
        main("insert into pagos (Factura,Monto,Reversado) values ('3','40','0')");
        sale("facturainfo", "facturadet", "4", "SIN ACEPTAR", "100", "Contado", "Enviada", "1");
        open();
        String[][] cases = {{"Anulada - ANULADA", "Esta Factura ya esta anulada"}, {"CON NOTA", "Este Documento contiene notas"},
                {"CON PAGO", "Este Documento tiene movimientos de cobro"}, {"SIN ACEPTAR", "Para Anular este documento debe estar aceptado"}};
        for (String[] c : cases) {
            options(c[0]);
            clickText("Anular");
            // The voided invoice is refused before any confirmation is asked. The others are
            // refused only after the user confirms, so only they need the extra positive answer.
            if (!c[0].startsWith("Anulada"))
                answer(DialogInterface.BUTTON_POSITIVE);
            until(() -> showing(c[1]));
            assertEquals(c[1], dialogText());
            answer(DialogInterface.BUTTON_POSITIVE);
            // back leaves the options so the next case starts from the list.
            back();
        }
        // Invoices 2, 3 and 4 stay Activa and devinfo stays empty, so no refused void wrote
        // anything.
        assertEquals("3", factDb("select count(*) from facturainfo where Estado='Activa'"));
        assertEquals("0", factDb("select count(*) from devinfo"));
    }

    @Test
    public void replacingARejectedCashTicketSavesAndSendsItAsCash() throws Exception {
        startReports(StandinServers.Server.FE);
        // The cash register is opened with 10000 before the billing page is used to save the
        // replacement.
        caja register = show("Caja", new caja());
        register._txt_monto_inicial.setText("10000");
        click(register._btn_apertura);
        answer(DialogInterface.BUTTON_POSITIVE);
        article();
        // the activity code that billing asks for once, kept in the app's folder
        java.nio.file.Files.write(new File(varglobals._getsafedir(ba), "CodActividad.inf").toPath(), "523101".getBytes());
        // The billing page is built and registered by hand and stored in _modoreemplazoobj, the
        // object the report hands a replaced invoice to. idle lets its creation finish before the
        // report opens over it.
        facturacion billing = new facturacion();
        billing._initialize(ba, false);
        b4xpages._addpage(ba, "Facturacion", billing);
        varglobals._modoreemplazoobj = billing;
        b4xpages._showpage(ba, "Facturacion");
        idle();
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "Aceptado", "1");
        sale("facturainfo", "facturadet", "2", "ANA", "1500", "Contado", "Rechazado", "1");
        open();
        options("JUAN");
        click(page._btn_reemplazar);
        // JUAN's invoice is Aceptado, not rejected, so replacement is refused and replacement mode
        // stays off.
        assertEquals("Esta Factura no esta rechazada o ya fue Anulada", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(false, varglobals._modoreemplazo);

        back();
        options("ANA");
        click(page._btn_reemplazar);
        // ANA's rejected cash invoice switches replacement mode on and remembers invoice 2. It
        // also brings the billing page forward with its one line loaded and credit unchecked,
        // because the sale was Contado.
        assertTrue(varglobals._modoreemplazo);
        assertEquals("2", varglobals._modoreemplazofactura);
        assertTrue(main._pm._gettoppage() == billing);
        assertEquals(1, billing._gridarticulos.getRowCount());
        assertFalse(billing._chk_credito.getChecked());

        // With the counter at 2, the saved replacement becomes invoice 3, which the checks below
        // read.
        main("update numconsecutivos set Factura='2'");
        click(billing._btn_procesar);
        // The cash label chooses cash payment before saving.
        click(billing._lb_efectivo);
        click(billing._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> main._pm._gettoppage() == billing);
        // Invoice 3 is saved as Contado, sent (Enviada 1) with state Enviada, and points back to
        // invoice 2. Invoice 2's Enviada then turns to 3.
        assertEquals("Contado|1|Enviada|2", factDb("select CondicionVenta||'|'||Enviada||'|'||EstadoDGT||'|'||ReemplazadoFactura from facturainfo where Factura='3'"));
        assertTrue(factDb("select Clave from facturainfo where Factura='3'").matches("\\d{50}"));
        assertEquals("3", factDb("select Enviada from facturainfo where Factura='2'"));
    }

    @Test
    public void accountantMailCarriesLastMonthsReports() throws Exception {
        startReports(StandinServers.Server.MAIL);
        mailAccount();
        open();
        // The first attempt answers the address prompt with an empty text and the negative button.
        // No mail goes out and no progress dialog is left showing.
        answerNextModal("", DialogInterface.BUTTON_NEGATIVE);
        clickText("Enviar a contabilidad");
        assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        // The second attempt gives an address. The message goes to it with three parts, and the
        // address is saved in the file CC.
        answerNextModal("conta@despacho.example", DialogInterface.BUTTON_POSITIVE);
        clickText("Enviar a contabilidad");
        until(() -> StandinServers.mail.getReceivedMessages().length > 0);
        MimeMessage m = StandinServers.mail.getReceivedMessages()[0];
        assertEquals("conta@despacho.example", m.getAllRecipients()[0].toString());
        assertTrue(m.getSubject().startsWith("Reporte Contable " + varglobals._cedula));
        assertEquals(3, ((Multipart) m.getContent()).getCount());
        assertEquals("conta@despacho.example", new String(Files.readAllBytes(new File(varglobals._getsafedir(ba), "CC").toPath())));
    }

    @Test
    public void exportWritesTheRangeToAnExcelFileAndOpensIt() throws Exception {
        startReports();
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "Aceptado", "1");
        open();
        clickText("Exportar");
        answer(DialogInterface.BUTTON_POSITIVE);
        // excel opens the workbook written as ReporteContable, whose first sheet must contain the
        // client's name. The file is then opened with the Excel MIME type.
        Workbook book = excel("ReporteContable");
        assertTrue(book.getSheet(0).findCell("JUAN") != null);
        assertEquals("application/vnd.ms-excel", Shadows.shadowOf(activity).getNextStartedActivity().getType());
    }

    /** A sale sent through the page's own contingency sending; the page is open and lists it. */
    private String sentSale() throws Exception {
        // The sale is stored unsent so the page's own contingency button sends it and assigns the
        // Clave.
        sale("facturainfo", "facturadet", "1", "JUAN", "1500", "Contado", "0", "0");
        open();
        click(page._btn_contingencias);
        until(() -> count("select count(*) from facturainfo where Enviada='1'") == 1);
        // Filtrar reloads the list so the row shows the sent state. The single facturainfo row
        // makes the Clave query unambiguous.
        clickText("Filtrar");
        return factDb("select Clave from facturainfo");
    }
}
