/*
 * Drives the caja page through opening, closing, cash notes and reprints, checking its controls,
 * the rows it writes to the main database, the uplock file and the printed text. open() and
 * opened() give the shared starting points, a page with no register and one with register 1 open.
 * A test that needs a register with sales inserts its rows before the page is shown, because the
 * page reads the open register when it appears. Tests that compare dates set the date format to
 * yyyy-MM-dd first, the form the stored Inicio and Fin values are compared in.
 */
package tech.dravomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

/** The cash register: opening, the totals of the open register, closing, cash notes and past closings. */
public class CajaTest extends AppTest {
    /** The Caja page as the menu shows it, with the printer started as the menu's permission step does. */
    private caja open() throws Exception {
        startWithSchema();
        subscomunes._impresora_iniciar(ba);
        return show("Caja", new caja());
    }

    /**
     * Opens a register with the given amount and accepts the dialog that follows, so on a fresh
     * schema the page is left with register 1 open.
     */
    private caja opened(String amount) throws Exception {
        caja page = open();
        page._txt_monto_inicial.setText(amount);
        click(page._btn_apertura);
        answer(DialogInterface.BUTTON_POSITIVE);
        return page;
    }

    @Test
    public void opensARegisterWithTheNextNumberAndOpensTheGate() throws Exception {
        caja page = opened("10000");
        DateTime.setDateFormat("yyyy-MM-dd");
        assertEquals("1", varglobals._numcaja);
        assertEquals("10000", mainDb("select Monto from caja where Caja = ? and Fin = '0'", "1"));
        assertEquals(DateTime.Date(DateTime.getNow()), mainDb("select Inicio from caja where Caja = ?", "1"));
        assertEquals("1", mainDb("select AperturaCaja from numconsecutivos"));
        assertEquals("1", File.ReadString(varglobals._getsafedir(ba), "uplock"));
        assertEquals("Apertura de Caja #1", mainDb("select detalle from bitacora where motivo = ?", "Apertura Caja"));
        assertFalse(page._btn_apertura.getEnabled());
        assertTrue(page._btn_cierre.getEnabled());
    }

    @Test
    public void refusesANegativeOrNonNumericOpeningAmount() throws Exception {
        caja page = open();
        // A negative number and plain text get the same refusal, and the dialog is answered each
        // time so the page can take the next try.
        for (String amount : new String[] {"-5", "diez"}) {
            page._txt_monto_inicial.setText(amount);
            click(page._btn_apertura);
            assertEquals("Monto Invalido", dialogText());
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        // Neither refusal stored a row or set a register number.
        assertEquals("0", mainDb("select count(*) from caja"));
        assertEquals("", varglobals._numcaja);
    }

    @Test
    public void showsTheOpenRegistersSalesPaymentsAndNotesWhenItAppears() throws Exception {
        startWithSchema();
        subscomunes._impresora_iniciar(ba);
        // Register 7 is inserted with no closing date before the page is shown, so the page must
        // find it as the open register by itself.
        main("insert into caja (Caja, Inicio, Monto) values ('7', '2024-05-01', '10000')");
        // Only register 7's accepted invoices count: the annulled 9000 and register 6's 4000 are
        // left out.
        fact("insert into facturainfo (Caja, Efectivo, Tarjeta, Sinpe, Transferencia, Credito, CodCliente, NotaCredito, NotaDebito, Estado, Enviada) values "
                + "('7', '5000', '3000', '0', '0', '0', '0', '0', '0', 'Aceptado', '1'), "
                + "('7', '0', '0', '0', '0', '2000', 'C1', '0', '0', 'Aceptado', '1'), "
                + "('7', '9000', '0', '0', '0', '0', '0', '0', '0', 'Anulada', '1'), "
                + "('6', '4000', '0', '0', '0', '0', '0', '0', '0', 'Aceptado', '1')");
        main("insert into pagos (Caja, Efectivo, Tarjeta, Sinpe, Transferencia, Monto, TipoPago, Reversado) values ('7', '1500', '0', '0', '0', '1500', 'Abono', '0')");
        main("insert into notascaja (Caja, Monto, Tipo) values ('7', '700', 'Credito'), ('7', '200', 'Debito')");
        caja page = show("Caja", new caja());
        assertEquals("7", varglobals._numcaja);
        // Sales are 5000 cash + 3000 card + 2000 credit from the accepted invoices plus the 1500
        // payment, 11500.
        assertEquals("11500", page._lb_venta.getText());
        // Cash counts only cash: 5000 from sales + 1500 from the payment + the 700 credit note −
        // the 200 debit note = 7000; the 10000 opening amount is not part of it.
        assertEquals("7000", page._lb_dinero.getText());
        assertEquals("10000", page._txt_monto_inicial.getText());
    }

    @Test
    public void closesTheRegisterWithItsTotalsPrintsItAndClosesTheGate() throws Exception {
        caja page = opened("10000");
        // One accepted invoice on register 1: 5000 cash and 3000 card.
        fact("insert into facturainfo (Caja, Efectivo, Tarjeta, Sinpe, Transferencia, Credito, Estado, Enviada) values ('1', '5000', '3000', '0', '0', '0', 'Aceptado', '1')");
        page._txt_monto_cierre.setText("15000");
        page._txt_monto_datafono.setText("3000");
        click(page._btn_cierre);
        DateTime.setDateFormat("yyyy-MM-dd");
        assertEquals(DateTime.Date(DateTime.getNow()), mainDb("select Fin from caja where Caja = ?", "1"));
        // Ventas sums every payment kind (5000 + 3000), while TotalEfectivo keeps the cash part
        // alone and leaves out the 10000 opening amount.
        assertEquals("8000", mainDb("select Ventas from caja where Caja = ?", "1"));
        assertEquals("5000", mainDb("select TotalEfectivo from caja where Caja = ?", "1"));
        assertEquals("15000", mainDb("select MontoCierre from caja where Caja = ?", "1"));
        assertTrue(printed().contains("#Cierre:1"));
        assertEquals("Cierre de Caja #1", mainDb("select detalle from bitacora where motivo = ?", "Cierre Caja"));
        // The register number is already cleared while the closing dialog is up; the apertura
        // button is checked once it is answered.
        assertEquals("", varglobals._numcaja);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(page._btn_apertura.getEnabled());
    }

    @Test
    public void appliesACashNoteToTheOpenRegisterBehindThePin() throws Exception {
        caja page = opened("10000");
        // The notes page is added to the page manager first, so the notes button has a page to
        // show.
        notascaja notes = add("NotaCajas", new notascaja());
        // The PIN prompt is modal, so its answer is queued before the click that raises it.
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_notas);
        assertTrue(main._pm._gettoppage() == notes);

        click(notes._rb_credito);
        notes._txt_monto_nota.setText("2500");
        notes._txt_descripcion_nota.setText("Cambio");
        click(notes._btn_aplicar_nota);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ajuste a Caja Aplicado", dialogText());
        assertEquals("2500", mainDb("select Monto from notascaja where Caja = ? and Tipo = 'Credito'", "1"));
        assertEquals("1", mainDb("select NotaCajas from numconsecutivos"));
        assertEquals(1, notes._gridnotas._getrowcount());
        answer(DialogInterface.BUTTON_POSITIVE);
        b4xpages._closepage(ba, notes);
        idle();
        // With no sales the cash shown is just the 2500 credit note, so the page re-reads its
        // totals when the notes page closes.
        assertEquals("2500", page._lb_dinero.getText());
    }

    @Test
    public void refusesCashNotesForAWrongPinOrWithNoOpenRegister() throws Exception {
        caja page = open();
        notascaja notes = add("NotaCajas", new notascaja());
        // Enabled by hand so the click reaches the PIN and register checks even with no register
        // open.
        page._btn_notas.setEnabled(true);
        answerNextModal("1111", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_notas);
        assertEquals("Pin Invalido", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);

        // With the right PIN the register check still refuses, and the notes page is never shown.
        answerNextModal("1234", DialogInterface.BUTTON_POSITIVE);
        click(page._btn_notas);
        assertEquals("Debe abrir caja para continuar", dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main._pm._gettoppage() == page);
    }

    @Test
    public void reprintsAPastClosingPickedFromTheFilteredList() throws Exception {
        caja page = open();
        DateTime.setDateFormat("yyyy-MM-dd");
        String today = DateTime.Date(DateTime.getNow());
        // Two closed registers from today whose MontoCierre values, 9000 and 7000, differ, so a
        // click on one cell picks one closing.
        main("insert into caja (Caja, Inicio, Fin, Monto, MontoCierre) values ('3', '" + today + "', '" + today + "', '5000', '9000'), "
                + "('4', '" + today + "', '" + today + "', '6000', '7000')");
        clickText("Cierres anteriores");
        infocierre info = (infocierre) main._pm._gettoppage();
        // Filtering by 4 keeps register 4 alone in the grid.
        info._txt_busqueda_factura.setText("4");
        click(info._btn_filtrar);
        assertEquals(1, info._gridcierres._getrowcount());
        clickTextIn(info._gridcierres._getbase(), "7000");
        clickText("Imprimir");
        assertTrue(printed().contains("#Cierre:4"));
        // Only the picked closing is printed.
        assertFalse(printed().contains("#Cierre:3"));
    }
}
