package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;


import com.icegreen.greenmail.util.GreenMailUtil;

import jakarta.mail.Message;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

import standin.servers.FeServer;

public class ValidacionesTest extends AppTest {
    private static final String CLAVE = "50601012500310199999900100001010000000123100000001";
    private static final String ACCOUNT = "facturas@miempresa.example";

    /** A supplier's signed v4.4 invoice to this company, issued today. */
    private static String invoice(String condicionVenta) {
        SimpleDateFormat today = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        today.setTimeZone(TimeZone.getTimeZone("America/Costa_Rica"));
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<FacturaElectronica"
                + " xmlns=\"https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/facturaElectronica\">\n"
                + "<Clave>" + CLAVE + "</Clave><CodigoActividadEmisor>523101</CodigoActividadEmisor>\n"
                + "<NumeroConsecutivo>" + CLAVE.substring(21, 41) + "</NumeroConsecutivo>\n"
                + "<FechaEmision>" + today.format(new Date()) + "</FechaEmision>\n"
                + "<Emisor><Nombre>Distribuidora Norte S.A.</Nombre><Identificacion><Tipo>02</Tipo><Numero>3101999999</Numero>"
                + "</Identificacion><NombreComercial>Dinorte</NombreComercial><Ubicacion><Provincia>1</Provincia>"
                + "<Canton>01</Canton><Distrito>01</Distrito><OtrasSenas>Calle 1</OtrasSenas></Ubicacion><Telefono>"
                + "<CodigoPais>506</CodigoPais><NumTelefono>22221111</NumTelefono></Telefono>"
                + "<CorreoElectronico>ventas@dinorte.example</CorreoElectronico></Emisor>\n"
                + "<Receptor><Nombre>Mi Empresa</Nombre><Identificacion><Tipo>02</Tipo><Numero>" + varglobals._cedula
                + "</Numero></Identificacion></Receptor>\n"
                + "<CondicionVenta>" + condicionVenta + "</CondicionVenta><PlazoCredito>30 d\u00edas</PlazoCredito>\n"
                + "<DetalleServicio><LineaDetalle><NumeroLinea>1</NumeroLinea><CodigoCABYS>2441000000100</CodigoCABYS>"
                + "<CodigoComercial><Tipo>04</Tipo><Codigo>A001</Codigo></CodigoComercial><Cantidad>2</Cantidad>"
                + "<UnidadMedida>Unid</UnidadMedida><Detalle>Agua embotellada</Detalle><PrecioUnitario>500.00000</PrecioUnitario>"
                + "<MontoTotal>1000.00000</MontoTotal><SubTotal>1000.00000</SubTotal><BaseImponible>1000.00000</BaseImponible>"
                + "<Impuesto><Codigo>01</Codigo><CodigoTarifaIVA>08</CodigoTarifaIVA><Tarifa>13.00</Tarifa>"
                + "<Monto>130.00000</Monto></Impuesto><ImpuestoNeto>130.00000</ImpuestoNeto>"
                + "<MontoTotalLinea>1130.00000</MontoTotalLinea></LineaDetalle></DetalleServicio>\n"
                + "<ResumenFactura><CodigoTipoMoneda><CodigoMoneda>CRC</CodigoMoneda><TipoCambio>1.00000</TipoCambio>"
                + "</CodigoTipoMoneda><TotalGravado>1000.00000</TotalGravado><TotalExento>0.00000</TotalExento>"
                + "<TotalVenta>1000.00000</TotalVenta><TotalDescuentos>0.00000</TotalDescuentos>"
                + "<TotalVentaNeta>1000.00000</TotalVentaNeta><TotalImpuesto>130.00000</TotalImpuesto>"
                + "<MedioPago><TipoMedioPago>01</TipoMedioPago></MedioPago><TotalComprobante>1130.00000</TotalComprobante>"
                + "</ResumenFactura>\n<ds:Signature xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"/>\n</FacturaElectronica>\n";
    }

    /**
     * The mail and invoicing servers, the supplier's mail with the invoice attached in the company's
     * incoming account, that account in the settings (the password given), a register opened on
     * the Caja page and the Validaciones page opened from the menu.
     */
    private validaciones openWithSupplierMail(String condicionVenta, String password) throws Exception {
        StandinServers.start(StandinServers.Server.MAIL, StandinServers.Server.FE);
        startWithSchema();
        StandinServers.mail.setUser(ACCOUNT, ACCOUNT, "secreto");
        MimeMultipart parts = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText("Adjuntamos su factura");
        parts.addBodyPart(text);
        MimeBodyPart file = new MimeBodyPart();
        file.setContent(invoice(condicionVenta).getBytes(StandardCharsets.UTF_8), "application/xml");
        file.setFileName(CLAVE + ".xml");
        file.setHeader("Content-Transfer-Encoding", "base64");
        parts.addBodyPart(file);
        MimeMessage mail = new MimeMessage(GreenMailUtil.getSession(StandinServers.mail.getSmtp().getServerSetup()));
        mail.setFrom(new InternetAddress("ventas@dinorte.example"));
        mail.addRecipient(Message.RecipientType.TO, new InternetAddress(ACCOUNT));
        mail.setSubject("Factura electronica");
        mail.setContent(parts);
        mail.saveChanges();
        StandinServers.mail.getUserManager().getUser(ACCOUNT).deliver(mail);

        main("update correoentrada set Correo=?,Puerto=?,Server=?,Pass=?", ACCOUNT, "995", StandinServers.POP3S_HOST, password);
        // what the menu's start does
        subscomunes._loadconfig(ba);
        subscomunes._impresora_iniciar(ba);
        caja register = show("Caja", new caja());
        register._txt_monto_inicial.setText("10000");
        click(register._btn_apertura);
        answer(DialogInterface.BUTTON_POSITIVE);
        return fromMenu();
    }

    /**
     * The page as the menu's arc menu item 6 opens it. The menu is not shown: its own start needs
     * the licence data; the page is registered as that start registers it.
     */
    private validaciones fromMenu() throws Exception {
        menu m = new menu();
        m._initialize(ba);
        validaciones page = add("Validaciones", new validaciones());
        m._arcmenu_click(6);
        idle();
        return page;
    }

    private static MimeMessage[] mailsToSupplier() {
        return StandinServers.mail.getReceivedMessagesForDomain("dinorte.example");
    }

    @Test
    public void downloadsASuppliersInvoiceShowsItsLinesAcceptsItAndMailsTheAcceptance() throws Exception {
        validaciones page = openWithSupplierMail("01", "secreto");
        FeServer.markPaid(varglobals._id_electronica);

        click(page._btn_cargar);
        until(() -> page._gridvalidaciones._getrowcount() > 0);
        assertEquals(CLAVE, page._gridvalidaciones._getcellvalue(0, 13));
        viewWithText("Distribuidora Norte S.A.").performLongClick();
        idle();
        assertTrue(viewWithText("Agua embotellada").isShown());
        click(page._btn_salir_detalle);

        click(page._btn_validar);
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> mailsToSupplier().length > 0);
        assertEquals("ACEPTADO", mainDb("select Tipo from validaciones where Clave = ?", CLAVE));
        assertEquals("1", mainDb("select count(*) from infocompras where Clave = ? and Tipo = 'Compra'", CLAVE));
        assertEquals("1", mainDb("select count(*) from factdetvalida where Clave = ? and Articulo = 'Agua embotellada'", CLAVE));
        assertEquals("1", mainDb("select EsCompra from proveedor where Cedula = '3101999999'"));
        assertEquals("1", mainDb("select Aceptados from numconsecutivos"));
        assertEquals(0, page._gridvalidaciones._getrowcount());
        MimeMessage acceptance = mailsToSupplier()[0];
        assertEquals("ACEPTACION Comprobante " + CLAVE, acceptance.getSubject());
        assertTrue(GreenMailUtil.getWholeMessage(acceptance).contains("ARC_" + CLAVE + ".xml"));
    }

    @Test
    public void aCreditExpenseIsKeptAsExpenseAndAccountPayable() throws Exception {
        validaciones page = openWithSupplierMail("02", "secreto");
        FeServer.markPaid(varglobals._id_electronica);
        click(page._btn_cargar);
        until(() -> page._gridvalidaciones._getrowcount() > 0);
        View choice = viewWithText("Compra");
        ((Spinner) choice.getParent()).setSelection(2);
        idle();

        click(page._btn_validar);
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> mailsToSupplier().length > 0);
        assertEquals("1130", mainDb("select Monto from gastos where Clave = ?", CLAVE));
        assertEquals("30", mainDb("select Plazo from cxp where Clave = ?", CLAVE));
        assertEquals("1130.00000", mainDb("select Saldo from cxp where Cedula = '3101999999'"));
    }

    @Test
    public void anInvoiceAlreadyValidatedIsNotListedAgain() throws Exception {
        validaciones page = openWithSupplierMail("01", "secreto");
        main("insert into validaciones (Clave) values (?)", CLAVE);

        click(page._btn_cargar);
        until(() -> page._pn_validacion.getVisible());
        assertEquals(0, page._gridvalidaciones._getrowcount());
    }

    @Test
    public void theMenuOpensItOnlyWithAnOpenRegister() throws Exception {
        startWithSchema();
        validaciones page = fromMenu();
        assertEquals("Debe abrir caja para continuar", dialogText());
        assertTrue(main._pm._gettoppage() != page);
    }

    @Test
    public void refusalsOfTheMailServerAndOfTheInvoicingServerAreShown() throws Exception {
        validaciones page = openWithSupplierMail("01", "wrong");
        click(page._btn_cargar);
        until(() -> dialog() != null && dialog().isShowing() && dialogText().contains("Correo"));
        assertEquals("Imposible Conectarse al Correo", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        main("update correoentrada set Pass='secreto'");
        subscomunes._loadconfig(ba);
        click(page._btn_cargar);
        until(() -> page._gridvalidaciones._getrowcount() > 0);
        click(page._btn_validar);
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> dialogText().contains("morosa"));
        assertEquals("Su Mensualidad esta morosa", dialogText());
        assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        assertEquals("0", mainDb("select count(*) from validaciones"));
        assertEquals("0", mainDb("select Aceptados from numconsecutivos"));
        assertEquals(0, mailsToSupplier().length);
    }
}
