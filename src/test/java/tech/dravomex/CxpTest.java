/*
 * Tests the supplier payables page. payable() inserts a credit invoice of 1000, and page() shows
 * the abonoscxc page and then cxp over it. A test checks a row in _tb_cobros, types an amount and
 * pays with pay(). The results are then read from cxp, pagos and numconsecutivos. Paying needs an
 * open register, so tests that pay call openCaja first.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;

import org.junit.Test;

public class CxpTest extends CuentasTest {
    /** A supplier's credit invoice of 1000, due in a month, as Validaciones records it. */
    private void payable(String factura, String cedula, String nombre) throws Exception {
        // Saldo starts equal to Total, Clave is "506" followed by the invoice number, and the
        // supplier's cédula is used both as CodCliente and Cedula.
        main("insert into cxp (Factura,Plazo,Vence,Clave,Consecutivo,Total,Saldo,Fecha,Hora,CodCliente,Nombre,Cedula,Tipo) values (?,'30','2999-01-01',?,?,'1000','1000',?,'10:00',?,?,?,'Compra')",
                factura, "506" + factura, factura, today, cedula, nombre, cedula);
    }

    private cxp page() throws Exception {
        payable("F-100", "3101999999", "DISTRIBUIDORA SA");
        // abonoscxc is registered before cxp so that the payments button and menu item have a page
        // to open.
        show("AbonosCXC", new abonoscxc());
        return show("CXP", new cxp());
    }

    private void pay(cxp page, String amount) {
        page._txt_monto.setText(amount);
        click(page._btn_cobrar);
        // Confirms the payment dialog; a refusal shows its own message, which callers read
        // afterwards.
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void paysPartOfTheCheckedSupplierInvoice() throws Exception {
        startCuentas();
        openCaja();
        cxp page = page();

        // Checking column 0 of row 0 selects the invoice and puts its balance, shown as "1,000",
        // in the amount to pay.
        clickCell(page._tb_cobros, 0, 0);
        assertEquals("1,000", page._lb_total_pagar.getText());
        pay(page, "600");
        assertEquals("400", mainDb("select Saldo from cxp where Factura = 'F-100'"));
        // A 600 payment on 1000 is recorded as an Abono in cash with previous balance 1000 and new
        // balance 400, and the invoice number is used as its consecutive.
        assertEquals("600|Abono|1000|400|Efectivo|F-100", mainDb("select Monto||'|'||Tipo||'|'||SaldoAnterior||'|'||Saldo||'|'||TipoPago||'|'||Consecutivo from pagos where Factura = 'F-100'"));
        assertEquals("1", mainDb("select Pagos from numconsecutivos"));
        // The payment carries the register number that openCaja set.
        assertEquals(varglobals._numcaja, mainDb("select Caja from pagos"));
    }

    @Test
    public void refusesToPayWithTheRegisterClosed() throws Exception {
        startCuentas();
        cxp page = page();
        clickCell(page._tb_cobros, 0, 0);
        page._txt_monto.setText("600");
        click(page._btn_cobrar);
        assertEquals("Debe abrir caja para continuar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from pagos"));
        assertEquals("1000", mainDb("select Saldo from cxp"));
    }

    @Test
    public void refusesAnAmountOverTheBalanceLeft() throws Exception {
        startCuentas();
        openCaja();
        cxp page = page();
        clickCell(page._tb_cobros, 0, 0);
        pay(page, "600");

        clickCell(page._tb_cobros, 0, 0);
        assertEquals("400", page._lb_total_pagar.getText());
        // 1000 is more than the 400 left, so it is refused with no new payment row.
        pay(page, "1000");
        assertEquals("El monto a pagar no puede ser mayor a las facturas a cancelar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("400", mainDb("select Saldo from cxp"));
        assertEquals("1", mainDb("select count(*) from pagos"));

        // Paying exactly the 400 left brings the balance to 0 and records the payment as
        // Cancelacion rather than Abono.
        pay(page, "400");
        assertEquals("0", mainDb("select Saldo from cxp"));
        assertEquals("Cancelacion", mainDb("select Tipo from pagos where Monto = '400'"));
    }

    @Test
    public void takesInvoicesOfOneSupplierAtATime() throws Exception {
        startCuentas();
        // The second supplier's invoice is inserted before page() adds F-100, so there are two
        // rows with different cédulas.
        payable("F-200", "3101888888", "OTRO PROVEEDOR");
        cxp page = page();
        clickCell(page._tb_cobros, 0, 0);
        clickCell(page._tb_cobros, 1, 0);
        assertEquals("Debe seleccionar factura de un mismo cliente o cedula", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The refused check is undone on row 1, and the total keeps only the first invoice.
        assertEquals(Boolean.FALSE, page._tb_cobros._getcellvalue(1, 0));
        assertEquals("1,000", page._lb_total_pagar.getText());
    }

    @Test
    public void exportsThePayablesToExcel() throws Exception {
        startCuentas();
        cxp page = page();
        clickText("Exportar");
        answer(DialogInterface.BUTTON_POSITIVE);
        jxl.Sheet sheet = excel("ReporteCXP").getSheet(0);
        // The exported sheet has its header row at row 5 and the first invoice at row 6. Column 3
        // holds the supplier name, and column 8 of row 8 holds "1,000".
        assertEquals("Factura", sheet.getCell(0, 5).getContents());
        assertEquals("F-100", sheet.getCell(0, 6).getContents());
        assertEquals("DISTRIBUIDORA SA", sheet.getCell(3, 6).getContents());
        assertEquals("1,000", sheet.getCell(8, 8).getContents());
    }

    @Test
    public void itsPaymentsButtonOpensThePaymentsPage() throws Exception {
        startCuentas();
        cxp page = page();
        // Column 11 of a row is the payments button. Menu item 0 opens the same page once that one
        // is closed.
        clickCell(page._tb_cobros, 0, 11);
        assertSame(abonoscxc.class, main._pm._gettoppage().getClass());
        b4xpages._closepage(ba, main._pm._gettoppage());
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(0);
        idle();
        assertSame(abonoscxc.class, main._pm._gettoppage().getClass());
    }
}
