/*
 * Drives the cobros page, where payments are taken against a customer's receivables, and the pages
 * it opens. Each test starts with CuentasTest's startCuentas; receivable() writes an invoice and a
 * matching cxc row whose Total and Saldo are both the given amount, and page() adds customer ANA
 * MORA with one 5000 credit sale FAC-1 before showing the page. Taking a payment needs an open
 * register, so tests that pay call openCaja first, and a refusal leaves a message dialog that the
 * test reads and answers.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;

public class CobrosTest extends CuentasTest {
    /** A customer's sale on credit or layaway as the billing page leaves it: its invoice and its receivable. */
    private void receivable(String factura, String tipo, String saldo) throws Exception {
        // Enviada starts at 9 here; the layaway test checks that paying it off resets it to 0.
        fact("insert into facturainfo (Hora,Fecha,CodCliente,Cliente,Cedula,Total,Factura,Moneda,TipoCambio,TipoDocumento,CondicionVenta,Enviada,TipoPago) values ('10:00',?,'1','ANA MORA','101110111',?,?,'CRC','1','FACTURA ELECTRONICA',?,'9','1000')",
                today, saldo, factura, tipo);
        main("insert into cxc (Plazo,Vence,Factura,Total,Saldo,Fecha,Hora,CodCliente,Nombre,Cedula,Tipo) values ('30','2999-01-01',?,?,?,?,'10:00','1','ANA MORA','101110111',?)",
                factura, saldo, saldo, today, tipo);
    }

    private cobros page() throws Exception {
        main("insert into clientes (Cod,Cedula,Cliente) values ('1','101110111','ANA MORA')");
        receivable("FAC-1", "Credito", "5000");
        return show("Cobros", new cobros());
    }

    /**
     * Types the amount, clicks Cobrar and accepts the dialog that follows.
     */
    private void pay(cobros page, String amount) {
        page._txt_monto.setText(amount);
        click(page._btn_cobrar);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void appliesAPaymentToTheCheckedInvoiceAndPrintsTheReceipt() throws Exception {
        startCuentas();
        openCaja();
        cobros page = page();

        // Column 0 is the check box; checking FAC-1 puts its 5000 balance in the total to pay,
        // shown with a thousands separator.
        clickCell(page._tb_cobros, 0, 0);
        assertEquals("5,000", page._lb_total_pagar.getText());
        pay(page, "2000");
        assertEquals("3000", mainDb("select Saldo from cxc where Factura = 'FAC-1'"));
        // Payment 1 of 2000 on a 5000 balance leaves 3000; being partial it is an Abono, and with
        // no other method all 2000 is cash.
        assertEquals("1|2000|Abono|5000|3000|2000", mainDb("select Pago||'|'||Monto||'|'||Tipo||'|'||SaldoAnterior||'|'||Saldo||'|'||Efectivo from pagos"));
        assertEquals("1", mainDb("select Cobros from numconsecutivos"));
        assertTrue(printed().contains("# Pago: \t1"));
        assertTrue(printed().contains("ANA MORA"));
        assertEquals("3,000", page._lb_total_aldia.getText());

        // F1 on the activity asks what to reprint; accepting prints the same receipt again, so its
        // marker appears twice.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1));
        idle();
        assertEquals("\u00bfQue desea reimprimir?", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, printed().split("# Pago: \t1").length - 1);
    }

    @Test
    public void aLayawayPaidInFullGoesToBeSentAsAnInvoice() throws Exception {
        startCuentas();
        openCaja();
        cobros page = page();
        receivable("APA-1", "Apartado", "3000");
        // Switching to layaways reloads the grid, so row 0 is APA-1 rather than FAC-1; idle() lets
        // the reload run.
        page._rb_apartado.setChecked(true);
        idle();

        clickCell(page._tb_cobros, 0, 0);
        // Paying the whole 3000 makes it a Cancelacion, resets Enviada to 0 and shows the
        // electronic processing page for APA-1.
        pay(page, "3000");
        assertEquals("0", mainDb("select Saldo from cxc where Factura = 'APA-1'"));
        assertEquals("Cancelacion", mainDb("select Tipo from pagos where Factura = 'APA-1'"));
        assertEquals("0", factDb("select Enviada from facturainfo where Factura = 'APA-1'"));
        assertSame(page._objprocesarelectronica, main._pm._gettoppage());
        assertEquals("APA-1", page._objprocesarelectronica._numdoc);
    }

    @Test
    public void refusesWithTheRegisterClosedOrAnAmountOverTheBalance() throws Exception {
        startCuentas();
        cobros page = page();
        clickCell(page._tb_cobros, 0, 0);
        page._txt_monto.setText("2000");
        // With no register open the payment is refused before the amount is looked at.
        click(page._btn_cobrar);
        assertEquals("Debe abrir caja para continuar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        openCaja();
        // 6000 exceeds the checked 5000, so nothing is paid and the balance stays.
        pay(page, "6000");
        assertEquals("El monto a pagar no puede ser mayor a las facturas a cancelar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from pagos"));
        assertEquals("5000", mainDb("select Saldo from cxc"));

        // After Filtrar reloads the grid even 2000 is refused, and neither pagos nor the Cobros
        // counter changes.
        clickText("Filtrar");
        pay(page, "2000");
        assertEquals("El monto a pagar no puede ser mayor a las facturas a cancelar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0|0", mainDb("select count(*) from pagos") + "|" + mainDb("select Cobros from numconsecutivos"));
    }

    @Test
    public void listsSettledInvoicesOnlyWhenAsked() throws Exception {
        startCuentas();
        cobros page = page();
        // FAC-2 has no balance left, so the plain list hides it until Canceladas is checked.
        receivable("FAC-2", "Credito", "0");
        clickText("Filtrar");
        assertEquals(1, page._tb_cobros._getrowcount());
        click(page._chk_canceladas);
        assertEquals(2, page._tb_cobros._getrowcount());
    }

    @Test
    public void takesOneLayawayAtATime() throws Exception {
        startCuentas();
        cobros page = page();
        receivable("APA-1", "Apartado", "3000");
        receivable("APA-2", "Apartado", "1000");
        page._rb_apartado.setChecked(true);
        idle();
        clickCell(page._tb_cobros, 0, 0);
        // A second layaway check is refused, and the total still holds only APA-1's 3000.
        clickCell(page._tb_cobros, 1, 0);
        assertEquals("Apartados solo de manera individual", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3,000", page._lb_total_pagar.getText());
    }

    @Test
    public void exportsTheReceivablesToExcel() throws Exception {
        startCuentas();
        page();
        clickText("Exportar");
        answer(DialogInterface.BUTTON_POSITIVE);
        // Cells are read as column, row: FAC-1 and its customer sit in row 6, and column 8 of row
        // 8 holds the formatted 5,000.
        jxl.Sheet sheet = excel("ReporteCXC").getSheet(0);
        assertEquals("FAC-1", sheet.getCell(0, 6).getContents());
        assertEquals("ANA MORA", sheet.getCell(3, 6).getContents());
        assertEquals("5,000", sheet.getCell(8, 8).getContents());
    }

    @Test
    public void itsPaymentsButtonShowsThatInvoicesPayments() throws Exception {
        startCuentas();
        openCaja();
        cobros page = page();
        clickCell(page._tb_cobros, 0, 0);
        pay(page, "2000");

        // Column 11 of a row opens its payments in the page's own abonoscxc instance.
        clickCell(page._tb_cobros, 0, 11);
        abonoscxc abonos = (abonoscxc) main._pm._gettoppage();
        assertSame(page._objabonoscxc, abonos);
        clickText("Filtrar");
        assertEquals(1, abonos._grid_pagos._getrowcount());
        assertEquals("FAC-1", abonos._grid_pagos._getcellvalue(0, 2));
    }

    @Test
    public void theReportsPageOpensReceivablesAndPayables() throws Exception {
        startCuentas();
        cobros receivables = add("Cobros", new cobros());
        cxp payables = add("CXP", new cxp());
        reportescobros page = show("ReportesCobros", new reportescobros());
        click(page._btn_cxc);
        // Each button shows the page already added under its name; the reports page is shown again
        // between clicks.
        assertSame(receivables, main._pm._gettoppage());
        b4xpages._showpage(ba, "ReportesCobros");
        click(page._btn_cxp);
        assertSame(payables, main._pm._gettoppage());
    }
}
