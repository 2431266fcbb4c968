/*
 * Tests the payments page: listing a recorded payment, reversing it, refusing a second reversal,
 * refusing to reverse with the register closed, reprinting a receipt and exporting to a workbook.
 * Each test starts through startCuentas, opens the register where it needs to, and then calls
 * page(), which seeds one credit invoice with one payment, shows the page and applies its filter.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

public class AbonosCxcTest extends CuentasTest {
    /** A payment of 2000 on an invoice of 5000, as Cobros records it, listed by the page's filter. */
    private abonoscxc page() throws Exception {
        // The invoice's balance is already after the payment: 5000 total minus 2000 paid leaves
        // 3000, matching the payment row's SaldoAnterior 5000 and Saldo 3000.
        main("insert into cxc (Factura,Total,Saldo,Fecha,CodCliente,Nombre,Cedula,Tipo) values ('FAC-1','5000','3000',?,'1','ANA MORA','101110111','Credito')", today);
        main("insert into pagos (Pago,Hora,Fecha,Factura,Monto,CodCliente,Cliente,Cedula,TipoPago,Tipo,SaldoAnterior,Saldo,Efectivo,Caja) values ('1','10:00',?,'FAC-1','2000','1','ANA MORA','101110111','Efectivo','Abono','5000','3000','2000','1')", today);
        // With the Cobros counter at 1, the reversal gets payment number 2, as the reversal test
        // checks.
        main("update numconsecutivos set Cobros = '1'");
        abonoscxc page = show("AbonosCXC", new abonoscxc());
        // Clicking Filtrar lists the seeded payment, which the tests then select by the client's
        // name.
        clickText("Filtrar");
        return page;
    }

    @Test
    public void reversesTheSelectedPayment() throws Exception {
        startCuentas();
        openCaja();
        abonoscxc page = page();
        clickText("ANA MORA");
        click(page._btn_reversar);
        assertEquals("1", mainDb("select Reversado from pagos where Pago = '1'"));
        assertEquals("5000", mainDb("select Saldo from cxc"));
        // The reversal is a new payment row numbered 2 that moves the balance back: SaldoAnterior
        // 3000 plus the 2000 reversed gives Saldo 5000.
        assertEquals("2|Reversion|2000|3000|5000", mainDb("select Pago||'|'||TipoPago||'|'||Monto||'|'||SaldoAnterior||'|'||Saldo from pagos where Pago = '2'"));
        assertEquals("2", mainDb("select Cobros from numconsecutivos"));
        // The reversed row's client cell, in column 3, now carries the (REVERSADO) prefix.
        assertEquals("(REVERSADO) ANA MORA", page._grid_pagos._getcellvalue(0, 3));

        // Reversing the same payment a second time is refused, and the balance stays at 5000.
        clickText("(REVERSADO) ANA MORA");
        click(page._btn_reversar);
        assertEquals("Este Pago no puede ser reversado", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5000", mainDb("select Saldo from cxc"));

        // The reversal row, found by its Reversion type, cannot be reversed either.
        clickText("Reversion");
        click(page._btn_reversar);
        assertEquals("Este Pago no puede ser reversado", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5000", mainDb("select Saldo from cxc"));
    }

    @Test
    public void refusesToReverseWithTheRegisterClosed() throws Exception {
        // openCaja is not called here, so the register stays closed.
        startCuentas();
        abonoscxc page = page();
        clickText("ANA MORA");
        click(page._btn_reversar);
        assertEquals("Debe abrir caja para continuar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // With the register closed, neither the payment's flag nor the invoice's balance changes.
        assertEquals("0", mainDb("select Reversado from pagos"));
        assertEquals("3000", mainDb("select Saldo from cxc"));
    }

    @Test
    public void reprintsTheSelectedReceiptOnly() throws Exception {
        startCuentas();
        abonoscxc page = page();
        // With no row selected the page only warns, and nothing reaches the printer output file.
        clickText("Reimprimir");
        assertEquals("Debe Seleccionar un Recibo", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", printed());

        clickText("ANA MORA");
        clickText("Reimprimir");
        // After the positive answer, the receipt holds the payment number and the amount with a
        // thousands separator.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(printed().contains("# Pago: \t1"));
        assertTrue(printed().contains("ABONO: \t2,000"));
    }

    @Test
    public void exportsThePaymentsToExcel() throws Exception {
        startCuentas();
        abonoscxc page = page();
        click(page._btn_exportar);
        answer(DialogInterface.BUTTON_POSITIVE);
        // jxl addresses cells by column first, then row: (0,5) holds the header's first cell,
        // (3,6) the invoice and (9,8) the amount formatted as 2,000.
        jxl.Sheet sheet = excel("ReportePagos").getSheet(0);
        assertEquals("#Recibo", sheet.getCell(0, 5).getContents());
        assertEquals("FAC-1", sheet.getCell(3, 6).getContents());
        assertEquals("2,000", sheet.getCell(9, 8).getContents());
    }
}
