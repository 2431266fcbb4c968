/*
 * Drives the expense entry page through its UI, starting from the expense report's add button, and
 * checks the dialogs it raises and the rows it writes to the gastos table. Each test calls
 * startCuentas() first and then page(), which seeds one supplier and registers the pages so the
 * expense page is on top. enter() picks that supplier, fills a full expense and saves it; the
 * caller answers the dialog that follows.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;

import org.junit.Test;

public class GastosTest extends CuentasTest {
    /** The expense page as the expense report's add button opens it, with one supplier on file. */
    private gastos page() throws Exception {
        // This supplier is listed by the search as "DISTRIBUIDORA SA - DISTRI", the text the tests
        // click to choose it.
        main("insert into proveedor (TipoCedula,Cedula,Proveedor,NombreComercial,Telefono) values ('02','3101999999','DISTRIBUIDORA SA','DISTRI','22223333')");
        gastos page = add("Gastos", new gastos());
        // The report is shown so that its "Agregar gasto" button is on screen; the assertion below
        // proves the button brings the registered expense page to the top.
        reportegastos report = show("ReporteGastos", new reportegastos());
        clickText("Agregar gasto");
        assertSame(page, main._pm._gettoppage());
        return page;
    }

    private void enter(gastos page, String factura) {
        click(page._btn_buscar);
        clickText("DISTRIBUIDORA SA - DISTRI");
        page._txt_factura.setText(factura);
        page._txt_descripcion.setText("Alquiler de enero");
        page._txt_monto.setText("150000");
        click(page._btn_guardar);
    }

    @Test
    public void savesAManualExpenseOfTheChosenSupplier() throws Exception {
        startCuentas();
        gastos page = page();
        enter(page, "F-77");
        assertEquals("Gasto Guardado", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The stored row keeps the supplier's id number and "name - trade name" label with the
        // typed values, plus the values the page adds itself: category, manual origin, currency,
        // exchange rate 1 and today's date.
        assertEquals("3101999999|DISTRIBUIDORA SA - DISTRI|Alquiler de enero|150000|ADMINISTRATIVOS|Manual|CRC|1|" + today,
                mainDb("select Cedula||'|'||Proveedor||'|'||Detalle||'|'||Monto||'|'||Categoria||'|'||Origen||'|'||Moneda||'|'||TipoCambio||'|'||Fecha from gastos where Factura = 'F-77'"));
        // A successful save clears the supplier label, so the next entry has to choose a supplier
        // again.
        assertEquals("", page._lb_proveedor.getText());
    }

    @Test
    public void refusesTheSameInvoiceOfTheSameSupplierTwice() throws Exception {
        startCuentas();
        gastos page = page();
        enter(page, "F-77");
        answer(DialogInterface.BUTTON_POSITIVE);
        // The same supplier and invoice are entered a second time: the save is refused and the
        // count stays at one.
        enter(page, "F-77");
        assertEquals("Este gasto ya existe", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", mainDb("select count(*) from gastos"));
    }

    @Test
    public void refusesAnExpenseWithoutSupplierOrWithInvalidData() throws Exception {
        startCuentas();
        gastos page = page();
        // Only an invoice number is typed and no supplier is chosen, so the supplier check fires
        // before any data check.
        page._txt_factura.setText("F-78");
        click(page._btn_guardar);
        assertEquals("Debe Seleccionar un Proveedor", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        click(page._btn_buscar);
        clickText("DISTRIBUIDORA SA - DISTRI");
        page._txt_monto.setText("mucho");
        click(page._btn_guardar);
        // Each failed field is added after the heading, each followed by a comma and a space; here
        // the non-numeric amount and the empty description both fail.
        assertEquals("Datos Invalidos,  Monto Invalido,  Descripcion Invalida, ", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", mainDb("select count(*) from gastos"));
    }

    @Test
    public void itsTypesButtonOpensTheExpenseTypes() throws Exception {
        startCuentas();
        // The types page is registered before page() so the "Tipos de gasto" button has a page to
        // bring to the top.
        tipogasto types = add("TipoGasto", new tipogasto());
        gastos page = page();
        clickText("Tipos de gasto");
        assertSame(types, main._pm._gettoppage());
    }
}
