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

import org.junit.Test;
import org.robolectric.Shadows;

/** The credit notes report (InfoDevs) over devinfo/devdet, with the invoicing server's documents. */
public class InfoDevsTest extends ReportTest {
    /**
     * Set by open(); options() and every assertion read its widgets, so open() must run first.
     */
    private infodevs page;

    private void open() throws Exception {
        page = show("InfoDevs", new infodevs());
    }

    /**
     * Selects the note's row by its customer text, then opens the actions; the button clicked next
     * acts on that selected note.
     */
    private void options(String cliente) {
        clickText(cliente);
        click(page._btn_opciones);
    }

    /** A credit note sent through the page's own contingency sending; the page is open and lists it. */
    private String sentNote() throws Exception {
        // The last two arguments are "0" here, where notes that are only listed pass "Aceptado"
        // and "1".
        sale("devinfo", "devdet", "5", "JUAN", "1500", "Contado", "0", "0");
        open();
        click(page._btn_contingencias);
        // Sending runs in the background, so the database is polled until exactly one note is
        // marked sent.
        until(() -> count("select count(*) from devinfo where Enviada='1'") == 1);
        // Filtering again reloads the grid so that options() can find the sent note.
        clickText("Filtrar");
        return factDb("select Clave from devinfo");
    }

    @Test
    public void listsTheNotesOfTheRangeAndFindsBySearch() throws Exception {
        startReports();
        sale("devinfo", "devdet", "5", "JUAN", "1500", "Contado", "Aceptado", "1");
        sale("devinfo", "devdet", "6", "ANA", "500", "Credito", "Aceptado", "1");
        sale("devinfo", "devdet", "7", "PEDRO", "900", "Contado", "Aceptado", "1");
        // Moving note 7 forty days back puts it outside the page's opening range, so only notes 5
        // and 6 load: 1500 + 500 shows as 2,000.00.
        fact("update devinfo set Fecha=? where Factura='7'", daysAgo(40));
        open();
        assertEquals(2, page._fg_facturas._getrowcount());
        assertEquals("2,000.00", page._lb_total.getText());
        assertEquals("1", page._fg_facturas._getcellvalue(0, 9));

        page._txt_busqueda_factura.setText("ANA");
        clickText("Filtrar");
        assertEquals(1, page._fg_facturas._getrowcount());

        // No note falls between 20 and 10 days ago, and the search text is still set, so the grid
        // empties.
        page._txt_desde._setdate(DateTime.getNow() - 20 * DateTime.TicksPerDay);
        page._txt_hasta._setdate(DateTime.getNow() - 10 * DateTime.TicksPerDay);
        clickText("Filtrar");
        assertEquals(0, page._fg_facturas._getrowcount());
    }

    @Test
    public void selectingANoteShowsItsLinesAndReprintsIt() throws Exception {
        startReports();
        sale("devinfo", "devdet", "5", "JUAN", "1500", "Contado", "Aceptado", "1");
        open();
        // Clicking column 13 opens the note's lines; back() then returns to the list before the
        // options.
        clickCell(page._fg_facturas, 0, 13);
        assertEquals("CAFE", page._fg_detalle._getcellvalue(0, 1));
        back();
        options("JUAN");
        click(page._btn_reimprimir);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(printed().contains("CAFE"));
    }

    @Test
    public void contingencySendsTheUnsentNotesAsCreditNotes() throws Exception {
        startReports(StandinServers.Server.FE);
        String clave = sentNote();
        assertEquals("03", clave.substring(29, 31));
        assertTrue(http("/xml?doc=-" + factDb("select Consecutivo from devinfo"), null).length() > 0);
    }

    @Test
    public void pdfAndXmlAreFetchedFromTheServerAndOpened() throws Exception {
        startReports(StandinServers.Server.FE);
        String clave = sentNote();
        options("JUAN");
        click(page._btn_pdf);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Opening the PDF starts a viewer activity, and the file checks wait for it.
        until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        // Both downloads land in the app's folder and are named by the note's key: the PDF under
        // pdf/ and the XML under tempdownload/.
        String dir = varglobals._getsafedir(ba);
        assertTrue(new File(dir + "/pdf/" + clave + ".pdf").length() > 0);
        assertTrue(new File(dir + "/tempdownload/" + clave + ".xml").length() > 0);
        Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void verifyingStoresTheAcceptedStateAndReloadingStatesToo() throws Exception {
        startReports(StandinServers.Server.FE);
        sentNote();
        // decide() is given the note's consecutive number before its state is asked, and the
        // answer expected is Aceptado.
        decide(factDb("select Consecutivo from devinfo"));
        options("JUAN");
        click(page._btn_verificarestado);
        until(() -> showing("Esta Nota esta en el estado"));
        assertEquals("Esta Nota esta en el estado: Aceptado", dialogText());
        assertEquals("Aceptado", factDb("select EstadoDGT from devinfo"));
        answer(DialogInterface.BUTTON_POSITIVE);

        // Resetting the stored state shows that the bulk refresh writes it again from the server.
        fact("update devinfo set EstadoDGT='Enviada'");
        back();
        clickText("Refrescar estados");
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> count("select count(*) from devinfo where EstadoDGT='Aceptado'") == 1);
        assertEquals("Aceptado", factDb("select EstadoDGT from devinfo"));
    }

    @Test
    public void resendMailsTheNoteToTheCustomer() throws Exception {
        startReports(StandinServers.Server.FE, StandinServers.Server.MAIL);
        mailAccount();
        main("insert into clientes (Cod,TipoCedula,Cedula,Cliente,Correo) values ('7','01','101110111','JUAN','juan@cliente.example')");
        sale("devinfo", "devdet", "5", "JUAN", "1500", "Contado", "0", "0");
        fact("update devinfo set CodCliente='7'");
        open();
        click(page._btn_contingencias);
        until(() -> count("select count(*) from devinfo where Enviada='1'") == 1);
        clickText("Filtrar");
        String clave = factDb("select Clave from devinfo");
        decide(factDb("select Consecutivo from devinfo"));
        options("JUAN");
        click(page._btn_reenviar);
        // Queues the answer to the address prompt with the positive button; the next answer
        // confirms the send.
        answerNextModal("juan@cliente.example", DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> resent() != null);
        MimeMessage m = resent();
        assertEquals("juan@cliente.example", m.getAllRecipients()[0].toString());
        assertEquals("Reenvio de NOTA CREDITO ELECTRONICA", m.getSubject());
        Multipart parts = (Multipart) m.getContent();
        // Body parts 1 and 3 carry the attachments, both named by the key: the XML with an ACH_
        // prefix and the PDF.
        assertEquals("ACH_" + clave + ".xml", parts.getBodyPart(1).getFileName());
        assertEquals(clave + ".pdf", parts.getBodyPart(3).getFileName());
    }

    /**
     * Returns the first received message whose subject starts with "Reenvio", or null while none
     * has arrived; a failure reading a subject fails the test.
     */
    private static MimeMessage resent() {
        for (MimeMessage m : StandinServers.mail.getReceivedMessages())
            try {
                if (m.getSubject().startsWith("Reenvio"))
                    return m;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        return null;
    }

    @Test
    public void replacingARejectedNoteOpensBillingInReplacementMode() throws Exception {
        startReports();
        article();
        // the activity code that billing asks for once, kept in the app's folder
        java.nio.file.Files.write(new File(varglobals._getsafedir(ba), "CodActividad.inf").toPath(), "523101".getBytes());
        // Billing is built and registered by hand and set as the replacement target, so the
        // replace button has a page to switch to.
        facturacion billing = new facturacion();
        billing._initialize(ba, false);
        b4xpages._addpage(ba, "Facturacion", billing);
        varglobals._modoreemplazoobj = billing;
        sale("devinfo", "devdet", "5", "JUAN", "1500", "Contado", "Rechazado", "1");
        open();
        options("JUAN");
        click(page._btn_reemplazar);
        // Replacing a rejected note turns on replacement mode, records note 5 as the note being
        // replaced, and brings billing to the top.
        assertTrue(varglobals._modoreemplazo);
        assertEquals("5", varglobals._modoreemplazofactura);
        assertTrue(main._pm._gettoppage() == billing);
    }

    @Test
    public void accountantMailAndExportWriteTheReports() throws Exception {
        startReports(StandinServers.Server.MAIL);
        mailAccount();
        sale("devinfo", "devdet", "5", "JUAN", "1500", "Contado", "Aceptado", "1");
        open();
        // The first attempt answers the address prompt with empty text and cancel, and no progress
        // dialog may be left showing.
        answerNextModal("", DialogInterface.BUTTON_NEGATIVE);
        clickText("Enviar a contabilidad");
        assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        // The second attempt gives an address and confirms, and the mail must reach that
        // recipient.
        answerNextModal("conta@despacho.example", DialogInterface.BUTTON_POSITIVE);
        clickText("Enviar a contabilidad");
        until(() -> StandinServers.mail.getReceivedMessages().length > 0);
        assertEquals("conta@despacho.example", StandinServers.mail.getReceivedMessages()[0].getAllRecipients()[0].toString());

        clickText("Exportar");
        answer(DialogInterface.BUTTON_POSITIVE);
        // The export writes a ReporteContable workbook whose sheet at index 1 lists the note's
        // customer.
        assertTrue(excel("ReporteContable").getSheet(1).findCell("JUAN") != null);
    }
}
