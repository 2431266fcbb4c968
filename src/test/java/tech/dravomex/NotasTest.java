package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;

import org.junit.Test;

public class NotasTest extends CuentasTest {
    private menunotas menu;

    /** The notes menu, and a customer's accepted credit invoice of 10000 with its receivable, as the billing page leaves them. */
    private menunotas menu() throws Exception {
        main("insert into clientes (Cod,Cedula,Cliente,Telefono) values ('1','101110111','ANA MORA','88887777')");
        fact("insert into facturainfo (Hora,Fecha,CodCliente,Cliente,Cedula,Total,Factura,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,CondicionVenta,TipoPago,Enviada)"
                + " values ('10:00',?,'1','ANA MORA','101110111','10000','FAC-9','CRC','1','50601','00100001010000000009','FACTURA ELECTRONICA','Aceptado','Credito','1000','1')", today);
        main("insert into cxc (Plazo,Vence,Factura,Total,Saldo,Fecha,Hora,CodCliente,Nombre,Cedula,Tipo) values ('30','2999-01-01','FAC-9','10000','10000',?,'10:00','1','ANA MORA','101110111','Credito')", today);
        return menu = show("MenuNotas", new menunotas());
    }

    /** Picks the customer and then her invoice, as a user does on either note page. */
    private void pick(anywheresoftware.b4a.objects.ButtonWrapper cliente, anywheresoftware.b4a.objects.ButtonWrapper factura) {
        click(cliente);
        clickText("ANA MORA");
        click(factura);
        clickText("FAC-9");
    }

    @Test
    public void itsButtonsOpenTheNotePagesOnlyWithARegisterOpen() throws Exception {
        startCuentas();
        menunotas page = menu();
        click(page._btn_notas);
        assertEquals("Debe abrir caja para continuar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        click(page._btn_financieras);
        assertEquals("Debe abrir caja para continuar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertSame(page, main._pm._gettoppage());

        openCaja();
        click(page._btn_notas);
        assertSame(page._objnotacredito, main._pm._gettoppage());
        b4xpages._showpage(ba, "MenuNotas");
        click(page._btn_financieras);
        assertSame(page._objnotafinaciera, main._pm._gettoppage());
    }

    @Test
    public void aCreditNoteOpensTheBillingPageOnTheChosenInvoice() throws Exception {
        startCuentas();
        anywheresoftware.b4a.objects.streams.File.WriteString(varglobals._getsafedir(ba), "CodActividad.inf", "523201");
        openCaja();
        click(menu()._btn_notas);
        notacredito page = menu._objnotacredito;
        main("insert into devtemp (Factura,Articulo) values ('X','LINEA VIEJA')");
        fact("insert into facturainfo (Hora,Fecha,CodCliente,Cliente,Cedula,Total,Factura,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,CondicionVenta,TipoPago,Enviada)"
                + " values ('10:00',?,'1','ANA MORA','101110111','5000','FAC-8','CRC','1','50602','00100001010000000008','FACTURA ELECTRONICA','Aceptado','Contado','1000','1')", today);
        fact("insert into devinfo (Factura,Ref_Factura,Total,TipoDocumento) values ('1','FAC-9','4000','NOTA CREDITO')");
        pick(page._btn_search_cliente, page._btn_factura);
        click(page._btn_factura);
        clickText("FAC-8");
        assertEquals("5,000.00", page._lb_disponible.getText());

        pick(page._btn_search_cliente, page._btn_factura);
        assertEquals("ANA MORA - 101110111", page._lb_cliente.getText());
        assertEquals("10,000.00", page._lb_disponible.getText());
        page._txt_motivo.setText("Producto devuelto");
        click(page._btn_procesar);
        assertEquals("0", mainDb("select count(*) from devtemp"));
        facturacion billing = page._objfacturacion;
        assertSame(billing, main._pm._gettoppage());
        assertEquals("FAC-9", billing._referencianotafactura);
        assertEquals("NOTA CREDITO", billing._tiponota);
        assertEquals(10000, billing._limitenota, 0);
        assertEquals("", page._lb_factura.getText());
    }

    @Test
    public void aFinancialCreditNoteLowersTheBalanceAndGoesToBeSent() throws Exception {
        startCuentas();
        openCaja();
        click(menu()._btn_financieras);
        notafinanciera page = menu._objnotafinaciera;

        pick(page._btn_search_cliente, page._btn_factura);
        page._txt_monto.setText("4000");
        page._txt_motivo.setText("Descuento por pronto pago");
        click(page._btn_procesar);
        assertEquals("\u00bfDesea Procesar esta Nota?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("4000", factDb("select NotaCredito from facturainfo where Factura = 'FAC-9'"));
        assertEquals(6000, Double.parseDouble(mainDb("select Saldo from cxc")), 0);
        assertEquals("Nota Credito|Abono|4000|10000|6000", mainDb("select TipoPago||'|'||Tipo||'|'||Monto||'|'||SaldoAnterior||'|'||Saldo from pagos"));
        assertEquals("1|FAC-9|4000|NOTA CREDITO", factDb("select Factura||'|'||Ref_Factura||'|'||Total||'|'||TipoDocumento from devinfo"));
        assertEquals("Descuento por pronto pago|CRC", factDb("select Articulo||'|'||Moneda from devdet where Factura = '1'"));
        assertEquals("1|1", mainDb("select Notas||'|'||Cobros from numconsecutivos"));
        assertSame(page._objprocesarelectronica, main._pm._gettoppage());
        assertEquals("1", page._objprocesarelectronica._numdoc);
    }

    @Test
    public void refusesAFinancialNoteOverWhatTheInvoiceHasLeft() throws Exception {
        startCuentas();
        openCaja();
        click(menu()._btn_financieras);
        notafinanciera page = menu._objnotafinaciera;
        pick(page._btn_search_cliente, page._btn_factura);
        page._txt_monto.setText("12000");
        page._txt_motivo.setText("Descuento");
        click(page._btn_procesar);
        assertEquals("El monto es mayor al monto disponible", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", factDb("select count(*) from devinfo"));
        assertEquals("10000", mainDb("select Saldo from cxc"));

        // her other invoice has no credit notes, so it takes no debit note, whatever the first one had
        fact("insert into facturainfo (Hora,Fecha,CodCliente,Cliente,Cedula,Total,Factura,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,CondicionVenta,TipoPago,Enviada)"
                + " values ('10:00',?,'1','ANA MORA','101110111','5000','FAC-8','CRC','1','50602','00100001010000000008','FACTURA ELECTRONICA','Aceptado','Contado','1000','1')", today);
        fact("insert into devinfo (Factura,Ref_Factura,Total,TipoDocumento) values ('1','FAC-9','4000','NOTA CREDITO')");
        click(page._btn_factura);
        clickText("FAC-9");
        click(page._btn_factura);
        clickText("FAC-8");
        page._sp_tipo.setSelectedIndex(1);
        page._txt_monto.setText("1000");
        click(page._btn_procesar);
        assertEquals("El monto es mayor al monto disponible", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", factDb("select count(*) from devinfo where Ref_Factura = 'FAC-8'"));
    }

    @Test
    public void aFinancialDebitNoteTakesUpToTheCreditNotesAndRaisesTheBalance() throws Exception {
        startCuentas();
        openCaja();
        click(menu()._btn_financieras);
        notafinanciera page = menu._objnotafinaciera;
        fact("insert into devinfo (Factura,Ref_Factura,Total,TipoDocumento) values ('1','FAC-9','4000','NOTA CREDITO')");
        main("update numconsecutivos set Notas = '1'");
        pick(page._btn_search_cliente, page._btn_factura);
        page._sp_tipo.setSelectedIndex(1);
        page._txt_motivo.setText("Intereses");
        page._txt_monto.setText("5000");
        click(page._btn_procesar);
        assertEquals("El monto es mayor al monto disponible", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        page._txt_monto.setText("1000");
        click(page._btn_procesar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1000", factDb("select NotaDebito from facturainfo"));
        assertEquals(11000, Double.parseDouble(mainDb("select Saldo from cxc")), 0);
        assertEquals("Nota Debito|10000|11000", mainDb("select TipoPago||'|'||SaldoAnterior||'|'||Saldo from pagos"));
        assertEquals("NOTA DEBITO", factDb("select TipoDocumento from devinfo where Ref_Factura = 'FAC-9' and Total = '1000'"));
    }
}
