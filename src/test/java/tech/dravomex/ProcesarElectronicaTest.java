/*
 * Runs each electronic document through the sending page and checks where it ends up. begin starts
 * the program, its printer and the FE server and sets today; sale or saleIn writes the saved rows;
 * send opens a procesarelectronica page and starts its sending. Sending is asynchronous, so tests
 * wait with until or idle before reading the two databases, the signed XML and PDF files in the
 * safe dir, the server's status, the printed text and received mail. begin must run before sale,
 * since the rows carry today's date.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.DateTime;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.junit.Test;

import standin.servers.FeServer;

/**
 * The electronic documents: a sale or a note saved by Facturacion is sent by the ProcesarElectronica
 * page to the invoicing middleware (the stand-in FE server), with its PDF, the customer's mail, the
 * contingency when it cannot be sent, and the menu's TimerFE that follows it up.
 */
public class ProcesarElectronicaTest extends AppTest {
    /**
     * Set by begin in yyyy-MM-dd form and written into every Fecha column by the helpers.
     */
    private String today;

    /** The program started with its schema, settings and printer (as the menu starts them), and the FE server. */
    private void begin() throws Exception {
        startWithSchema();
        subscomunes._loadconfig(ba);
        subscomunes._impresora_iniciar(ba);
        StandinServers.start(StandinServers.Server.FE);
        // The format is set before today is taken, so the date string has that form.
        DateTime.setDateFormat("yyyy-MM-dd");
        today = DateTime.Date(DateTime.getNow());
    }

    /**
     * A cash sale of 2 x CAFE at 750 with 13% IVA (1695 in all), in the rows that Facturacion's
     * GuardarFactura writes: a ticket for the walk-in customer "0", else an invoice for that customer.
     */
    private void sale(String factura, String cliente) throws Exception {
        // The walk-in code "0" gets a ticket, and any other code gets an invoice.
        saleIn("facturainfo", "facturadet", factura, cliente, cliente.equals("0") ? "TIQUETE ELECTRONICO" : "FACTURA ELECTRONICA");
    }

    private void saleIn(String info, String det, String factura, String cliente, String tipo) throws Exception {
        // The numbers hold together: 2 x 750 = 1500, 13% of 1500 = 195, and 1500 + 195 = 1695,
        // paid fully in cash. Enviada '0' with state 'Sin Enviar' leaves the sale unsent. The
        // table names are parameters, so the same rows also serve as a note in devinfo and devdet.
        fact("insert into " + info + " (Hora,Fecha,CodCliente,Cliente,Total,IV,Factura,TipoDocumento,EstadoDGT,TipoPago,"
                + "CondicionVenta,Efectivo,NumeroComprobacion,Enviada) values (?,?,?,?,?,?,?,?,'Sin Enviar','1000','Contado',"
                + "'1695','23456789','0')", "10:00", today, cliente, "CLIENTE", "1695", "195", factura, tipo);
        fact("insert into " + det + " (Fecha,CodCliente,CodArticulo,CodBarra,Articulo,Cantidad,Unitario,Costo,IV,Total,Factura,"
                + "Tipo,CodTarifa,Tarifa,Cabys,TipoDocumento,CondicionVenta,CodActividad) values (?,?,'A1','7441001',"
                + "'CAFE','2','750','400','195','1500',?,'Mercancia','08','13','2391000000000',?,'Contado','552004')",
                today, cliente, factura, tipo);
    }

    /** A customer with a mail address, as the Clientes page saves it. */
    private void customer(String cod, String correo) throws Exception {
        main("insert into clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion)"
                + " values (?,'CEDULA_FISICA','112340567','88881234','JUAN PEREZ',?,'San Jose, Barrio Amon')", cod, correo);
    }

    /** What Facturacion does after saving a sale: shows the page, then starts its sending. */
    private procesarelectronica send(String pageId, tipocomprobante._tipo_comprobante tipo, String factura) throws Exception {
        // The page id picks which registered page is used: one id for sales, and two more for
        // product and financial notes.
        procesarelectronica page = show(pageId, new procesarelectronica());
        // Document number and type must be set before _init, and _init must run before _send.
        page._numdoc = factura;
        page._tipo = tipo;
        page._init();
        page._send();
        return page;
    }

    private static boolean closed(Object page) {
        // The page closes itself after a successful send, so not being on top means the send
        // finished.
        return main._pm._gettoppage() != page;
    }

    /** The document's state on the FE server, under the id that the app gives it. */
    private String serverState(String consecutivo) throws Exception {
        // The server knows a document by the invoicing id joined to its consecutive with a hyphen.
        return http("/status?doc=" + varglobals._id_electronica + "-" + consecutivo, null);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void sendsASaleOnlyOnceItsSubscriptionIsPaidAndStoresTheSignedDocument() throws Exception {
        begin();
        // Without data.inf the program is not in simplified mode: the sale goes out as an electronic
        // document, under an empty invoicing id.
        assertFalse(varglobals._simplificado);
        assertEquals("", varglobals._id_electronica);
        sale("1", "0");

        procesarelectronica page = send("ProcesarElectronica", tipocomprobante._tiquete_electronico(ba), "1");
        // The server refuses an unpaid subscription, and the page says so and stays open.
        until(() -> page._lb_estado.getText().equals("Su Subscripción no esta paga"));
        assertEquals("Su Subscripción no esta paga", page._lb_estado.getText());
        // Nothing is used up by the refused send: the sale is unsent, the TE counter stays 0, the
        // server has no status for it and no signed file is kept.
        assertEquals("0", factDb("select Enviada from facturainfo where Factura='1'"));
        assertEquals("0", mainDb("select TE from numconsecutivos"));
        assertEquals("", serverState("00900005040000000001"));
        assertEquals(0, new File(varglobals._getsafedir(ba), "signed-xml").list().length);
        // the page refuses to be closed by the user
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // idle lets the back key be handled before the test checks that the page is still on top.
        idle();
        assertFalse(closed(page));

        FeServer.markPaid(varglobals._id_electronica);
        // With the subscription marked paid, the Enviar button retries the same sale.
        click(page._btn_enviar);
        until(() -> closed(page));
        assertTrue(closed(page));
        String clave = factDb("select Clave from facturainfo where Factura='1'");
        String consecutivo = factDb("select Consecutivo from facturainfo where Factura='1'");
        // The clave is 50 digits, and the consecutive is the first TE number.
        assertTrue(clave, clave.matches("\\d{50}"));
        assertEquals("00900005040000000001", consecutivo);
        assertEquals("1/Enviada", factDb("select Enviada||'/'||EstadoDGT from facturainfo where Factura='1'"));
        // The detail rows receive the same clave and are marked sent.
        assertEquals(clave + "/1", factDb("select Clave||'/'||Enviada from facturadet where Factura='1'"));
        assertEquals("1", mainDb("select TE from numconsecutivos"));
        assertEquals("Recibida", serverState(consecutivo));
        String signed = read(new File(varglobals._getsafedir(ba), "signed-xml/TE_" + clave + ".xml"));
        assertTrue(signed.contains("<TiqueteElectronico") && signed.contains("<ds:Signature"));
        // The server returns the stored XML in base64, and it must equal the locally kept signed
        // file exactly.
        assertEquals(signed, new String(Base64.getDecoder().decode(http("/xml?doc=" + varglobals._id_electronica + "-" + consecutivo, null)), StandardCharsets.UTF_8));
        assertTrue(printed().contains("Consecutivo: \t" + consecutivo));
        // The ticket prints the clave across two lines: its first 25 digits, then the rest.
        assertTrue(printed().contains("Clave\n" + clave.substring(0, 25) + "\n" + clave.substring(25) + "\n"));
    }

    @Test
    public void aDuplicateConsecutiveIsSkippedAndTheDocumentRebuiltAtMostFiveTimes() throws Exception {
        begin();
        FeServer.markPaid(varglobals._id_electronica);
        // Six sales are sent in turn. After the first, the TE counter is reset, so the second sale
        // first tries number 1, which the server already has.
        for (int n = 1; n <= 6; n++) {
            sale("" + n, "0");
            procesarelectronica page = send("ProcesarElectronica", tipocomprobante._tiquete_electronico(ba), "" + n);
            until(() -> closed(page));
            if (n == 1)
                // the counters go back, as after restoring an older backup
                main("update numconsecutivos set TE=0");
        }
        // the second sale took the next free number, 2, with its own line only
        assertEquals("00900005040000000002", factDb("select Consecutivo from facturainfo where Factura='2'"));
        // Splitting on the tag and counting the pieces gives the number of detail lines. It is
        // one, so rebuilding after the duplicate did not append the line again.
        String signed = read(new File(varglobals._getsafedir(ba), "signed-xml/TE_" + factDb("select Clave from facturainfo where Factura='2'") + ".xml"));
        assertEquals(1, signed.split("<LineaDetalle>").length - 1);
        assertTrue(signed.contains("<TotalComprobante>1695</TotalComprobante>"));
        // Each of the six sales ended on its own number, leaving the counter at 6.
        assertEquals("6", mainDb("select TE from numconsecutivos"));

        // Reset again with numbers 1 to 6 all taken on the server, the page gives up with the
        // counter at 5, before reaching the free number 7, and offers only contingency.
        main("update numconsecutivos set TE=0");
        sale("7", "0");
        procesarelectronica page = send("ProcesarElectronica", tipocomprobante._tiquete_electronico(ba), "7");
        until(() -> page._btn_contingencia.getEnabled());
        assertEquals("El consecutivo se encuentra mal, contacte a soporte", page._lb_estado.getText());
        assertEquals("5", mainDb("select TE from numconsecutivos"));
        assertEquals("0", factDb("select Enviada from facturainfo where Factura='7'"));
        assertFalse(page._btn_enviar.getEnabled());
    }

    @Test
    public void whenTheMiddlewareCannotBeReachedTheSaleIsTurnedIntoAContingencyAndPrinted() throws Exception {
        begin();
        // Stopping the servers makes the middleware unreachable before the sale is sent.
        StandinServers.stop();
        sale("1", "0");
        procesarelectronica page = send("ProcesarElectronica", tipocomprobante._tiquete_electronico(ba), "1");
        until(() -> page._btn_contingencia.getEnabled());
        assertEquals("El documento no pudo ser firmado ni guardado", page._lb_estado.getText());
        // The blocking panel is hidden so the user can reach the contingency button.
        assertFalse(((View) page._pn_block.getObject()).getVisibility() == View.VISIBLE);

        click(page._btn_contingencia);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(closed(page));
        // The sale gets contingency number 1 and its ticks while staying unsent, and the printed
        // ticket shows that number.
        assertEquals("1", mainDb("select Contingencias from numconsecutivos"));
        assertEquals("1/0", factDb("select NumContingencia||'/'||Enviada from facturainfo where Factura='1'"));
        assertTrue(Long.parseLong(factDb("select TicksContingencia from facturainfo where Factura='1'")) > 0);
        assertTrue(printed().contains("Numero Contingencia: \t1"));
    }

    @Test
    public void anInvalidDocumentIsReportedAndNotSent() throws Exception {
        begin();
        FeServer.markPaid(varglobals._id_electronica);
        // An incomplete mail address, which the receptor section rejects.
        customer("1", "juan@");
        sale("1", "1");
        procesarelectronica page = send("ProcesarElectronica", tipocomprobante._factura_electronica(ba), "1");
        // The page stays open, so the test only lets pending work run.
        idle();
        // The error report names the sub and the rejected value.
        String report = read(new File(starter._securefedir, "errorstackelectronica.txt"));
        assertTrue(report, report.contains("Sub: SetReceptor") && report.contains("Value: juan@"));
        // the document is neither kept nor sent
        assertFalse(new File(varglobals._getsafedir(ba), "02-3101000000").exists());
        assertEquals("", serverState("00900005010000000001"));
        assertEquals("0", factDb("select Enviada from facturainfo where Factura='1'"));
        // No FE number is taken by the rejected document.
        assertEquals("0", mainDb("select FE from numconsecutivos"));
        assertFalse(closed(page));
    }

    /** A sent sale's clave. */
    private String sent(String factura, String cliente) throws Exception {
        sale(factura, cliente);
        // Chooses the type as sale does, from the customer code.
        procesarelectronica page = send("ProcesarElectronica", cliente.equals("0") ? tipocomprobante._tiquete_electronico(ba)
                : tipocomprobante._factura_electronica(ba), factura);
        until(() -> closed(page));
        // It waits until the page closes, so the returned clave is the one saved after sending.
        return factDb("select Clave from facturainfo where Factura=?", factura);
    }

    @Test
    public void sendsACreditNoteThatReferencesItsInvoice() throws Exception {
        begin();
        FeServer.markPaid(varglobals._id_electronica);
        String invoice = sent("1", "0");
        // the note, as Facturacion writes it in note mode
        saleIn("devinfo", "devdet", "1", "0", "NOTA CREDITO");
        fact("update devinfo set RefClave=?,Ref_Factura='1',RefFecha=? where Factura='1'", invoice, today);

        // Product notes use their own page id.
        procesarelectronica page = send("ProcesarElectronicaNota", tipocomprobante._nota_credito_electronica(ba), "1");
        until(() -> closed(page));
        assertTrue(closed(page));
        String clave = factDb("select Clave from devinfo where Factura='1'");
        // Notes have their own counter, NC, so this first note gets number 1 while the ticket used
        // TE.
        assertEquals("00900005030000000001/1/Enviada", factDb("select Consecutivo||'/'||Enviada||'/'||EstadoDGT from devinfo"));
        assertEquals(clave, factDb("select Clave from devdet where Factura='1'"));
        assertEquals("1", mainDb("select NC from numconsecutivos"));
        assertEquals("Recibida", serverState("00900005030000000001"));
        String signed = read(new File(varglobals._getsafedir(ba), "signed-xml/NC_" + clave + ".xml"));
        assertTrue(signed.contains("<NotaCreditoElectronica"));
        // DOTALL lets the match span lines, and the lazy parts keep Numero and Razon inside the
        // first reference.
        Matcher ref = Pattern.compile("<InformacionReferencia>.*?<Numero>(\\d+)</Numero>.*?<Razon>([^<]*)</Razon>", Pattern.DOTALL).matcher(signed);
        assertTrue(ref.find());
        // The reference number is the invoice's clave, and the reason text is not in the inserted
        // rows.
        assertEquals(invoice, ref.group(1));
        assertEquals("Devolucion Producto", ref.group(2));

        // a financial note (NotaFinanciera's rows) carries its amount as another charge
        main("insert into articulos (Cod,Descripcion,CodActividad) values ('A1','CAFE','552004')");
        // CondicionVenta 'Financiera' and a detail whose type and measure are 'Financiera' make up
        // a financial note for 500 against the same ticket.
        fact("insert into devinfo (Hora,Fecha,CodCliente,Cliente,Total,Factura,TipoDocumento,EstadoDGT,CondicionVenta,Ref_Factura,"
                + "RefClave,RefFecha,NumeroComprobacion) values ('10:00',?,'0','CLIENTE','500','2','NOTA CREDITO','Pendiente',"
                + "'Financiera','1',?,?,'34567891')", today, invoice, today);
        fact("insert into devdet (Fecha,CodCliente,CodArticulo,CodBarra,Articulo,Cantidad,Unitario,Costo,Total,Factura,Tipo,Medida,"
                + "Ref_Factura,RefClave) values (?,'0','NF','NF','Ajuste de precio','1','500','500','500','2','Financiera','Financiera',"
                + "'1',?)", today, invoice);
        // Financial notes are sent under a third page id, still as a credit note.
        procesarelectronica financial = send("ProcesarElectronicaN", tipocomprobante._nota_credito_electronica(ba), "2");
        until(() -> closed(financial));
        signed = read(new File(varglobals._getsafedir(ba), "signed-xml/NC_" + factDb("select Clave from devinfo where Factura='2'") + ".xml"));
        // No detail line is written; the whole note is carried as one other charge of 500.
        assertFalse(signed.contains("<LineaDetalle>"));
        // Whitespace between tags is dropped so the check holds whatever the indentation.
        assertTrue(signed.replaceAll(">\\s+<", "><").contains("<TipoDocumentoOTROS>NOTA FINANCIERA</TipoDocumentoOTROS>"
                + "<Detalle>Ajuste de precio</Detalle><MontoCargo>500</MontoCargo>"));
        assertTrue(signed.contains("<TotalOtrosCargos>500</TotalOtrosCargos>"));
        assertTrue(signed.contains("<Codigo>09</Codigo>"));
        // The NC counter goes on to 2.
        assertEquals("00900005030000000002", factDb("select Consecutivo from devinfo where Factura='2'"));
    }

    @Test
    public void mailsTheSignedInvoiceToTheCustomer() throws Exception {
        begin();
        StandinServers.start(StandinServers.Server.MAIL);
        FeServer.markPaid(varglobals._id_electronica);
        customer("1", "juan@cliente.example");
        String clave = sent("1", "1");
        // Delivery is waited for separately from the send.
        until(() -> StandinServers.mail.getReceivedMessages().length > 0);
        MimeMessage mail = StandinServers.mail.getReceivedMessages()[0];
        assertEquals("juan@cliente.example", mail.getAllRecipients()[0].toString());
        assertEquals("docs@sender-domain.example", mail.getFrom()[0].toString());
        assertEquals("Comprobante FACTURA ELECTRONICA", mail.getSubject());
        // The body names the clave, and the single attachment is the signed XML, byte for byte the
        // kept file.
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        assertTrue(((String) parts.getBodyPart(0).getContent()).contains(clave));
        assertEquals("FE_" + clave + ".xml", parts.getBodyPart(1).getFileName());
        assertEquals(read(new File(varglobals._getsafedir(ba), "signed-xml/FE_" + clave + ".xml")),
                new String(parts.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.UTF_8));

        // with the shop's own outgoing account saved in the settings, the mail goes out through it
        StandinServers.mail.setUser("ventas@comercio.example", "ventas@comercio.example", "clave");
        main("update correosalida set Correo=?,Puerto=?,Server=?, Pass=?", "ventas@comercio.example", "465", StandinServers.SMTPS_HOST, "clave");
        // Reloaded so the program reads the new outgoing account.
        subscomunes._loadconfig(ba);
        sent("2", "1");
        until(() -> StandinServers.mail.getReceivedMessages().length > 1);
        assertEquals("ventas@comercio.example", StandinServers.mail.getReceivedMessages()[1].getFrom()[0].toString());
    }

    /** The text that the PDF's pages show, one piece a line. */
    private static String pdfText(File pdf) throws Exception {
        byte[] b = Files.readAllBytes(pdf.toPath());
        String s = new String(b, StandardCharsets.ISO_8859_1);
        StringBuilder content = new StringBuilder();
        // Each "stream\n" begins a PDF stream, whose data runs to the next endstream.
        for (int at = s.indexOf("stream\n"); at >= 0; at = s.indexOf("stream\n", at + 1)) {
            // A match inside "endstream\n" is skipped by looking at the three characters before
            // it.
            if (s.startsWith("end", at - 3))
                continue;
            // 7 is the length of "stream\n".
            int start = at + 7, end = s.indexOf("endstream", start);
            Inflater inflater = new Inflater();
            inflater.setInput(b, start, end - start);
            // At most 1 MiB of each stream is inflated, and inflate returns how many bytes it
            // wrote.
            byte[] out = new byte[1 << 20];
            try {
                content.append(new String(out, 0, inflater.inflate(out), StandardCharsets.ISO_8859_1));
            } catch (DataFormatException e) {
                // not a compressed stream (an image, a font)
            }
        }
        StringBuilder text = new StringBuilder();
        // Only text drawn by TJ with a single bracketed hex string is read, each decoded as
        // ISO-8859-1.
        for (Matcher m = Pattern.compile("\\[<([0-9A-Fa-f]*)>\\] TJ").matcher(content); m.find();)
            text.append(new String(HexFormat.of().parseHex(m.group(1)), StandardCharsets.ISO_8859_1)).append('\n');
        return text.toString();
    }

    @Test
    public void buildsThePdfOfTheDocumentWithItsNumberLinesAndTotals() throws Exception {
        begin();
        sale("1", "0");
        procesarelectronica page = send("ProcesarElectronica", tipocomprobante._tiquete_electronico(ba), "1");
        // The PDF path is filled in once the PDF is written, even though the subscription is
        // unpaid here.
        until(() -> !page._el._de._pdfpath.isEmpty());
        assertEquals(new File(varglobals._getsafedir(ba), "pdf/TE_" + page._el._clave + ".pdf").getPath(), page._el._de._pdfpath);
        String text = pdfText(new File(page._el._de._pdfpath));
        assertTrue(text, text.contains("TIQUETE ELECTRONICO\nClave:\n" + page._el._clave + "\nConsecutivo:\n00900005040000000001\n"));
        // The line reads code, article, quantity 2, unit 750.00, 0.00, tax 195.00 and total
        // 1,695.00.
        assertTrue(text, text.contains("\nA1\nCAFE\n2\n750.00\n0.00\n195.00\n1,695.00\n"));
        assertTrue(text, text.contains("\nTotal Impuesto:\n195.00\nTotal Comprobante:\n1,695.00 CRC\n"));
    }

    @Test
    public void timerFePushesTheSentDocumentsAndThenVerifiesThem() throws Exception {
        begin();
        FeServer.markPaid(varglobals._id_electronica);
        sent("1", "0");
        // The menu is initialized but not shown, and its timer is driven by calling the tick
        // directly.
        menu m = new menu();
        m._initialize(ba);

        // The first tick pushes the sent ticket: it becomes Recibida locally and Enviada on the
        // server.
        m._timerfe_tick();
        until(() -> factDb("select EstadoDGT from facturainfo").equals("Recibida"));
        assertEquals("Recibida", factDb("select EstadoDGT from facturainfo"));
        assertEquals("Enviada", serverState("00900005040000000001"));

        // The second tick verifies it: Verificada locally and Aceptado on the server, so the ticks
        // must run in this order.
        m._timerfe_tick();
        until(() -> factDb("select EstadoDGT from facturainfo").equals("Verificada"));
        assertEquals("Verificada", factDb("select EstadoDGT from facturainfo"));
        assertEquals("Aceptado", serverState("00900005040000000001"));
    }
}
