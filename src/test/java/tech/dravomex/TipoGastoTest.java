/*
 * Adds an expense category through its page and checks it is stored upper-cased under code 1, with
 * the counter in numconsecutivos at 1. It then selects the category, renames it, confirms, and
 * checks the new name is upper-cased too.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Test;

public class TipoGastoTest extends AppTest {
    @Test
    public void addsAnExpenseTypeWithTheNextCodeAndRenamesIt() throws Exception {
        startWithSchema();
        tipogasto page = show("TipoGasto", new tipogasto());
        click(page._btn_nuevo);
        page._txt_categoria.setText("Combustible");
        click(page._btn_guardar);
        // Typed as "Combustible", stored as "COMBUSTIBLE"; the first code given out is 1.
        assertEquals("COMBUSTIBLE", mainDb("select Tipo from tipo_gastos where TipoGasto = ?", "1"));
        assertEquals("1", mainDb("select TipoGastos from numconsecutivos"));

        clickText("COMBUSTIBLE");
        click(page._btn_editar);
        page._txt_categoria.setText("Combustibles");
        click(page._btn_guardar);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("COMBUSTIBLES", mainDb("select Tipo from tipo_gastos where TipoGasto = ?", "1"));
        assertEquals(2, page._tb_categorias._getrowcount());
    }
}
