/*
 * A shared base for the purchase, payable, receivable and note tests. startCuentas starts the
 * program, the printer and today's date; openCaja then opens a register through the Caja page.
 */
package tech.dravomex;

import android.content.DialogInterface;

import anywheresoftware.b4a.keywords.DateTime;

import org.robolectric.annotation.Config;

/**
 * What the purchase, payable, receivable and note tests share: a tablet's screen, which the app is made for, the program as the
 * menu leaves it and a register.
 */
@Config(qualifiers = "w1280dp-h800dp")
public abstract class CuentasTest extends AppTest {
    /**
     * Static, and set only by startCuentas as a yyyy-MM-dd date, which subclasses write into date
     * columns.
     */
    protected static String today;

    /** Starts the program with its schema and the printer, which the menu starts once the licence passes. */
    protected void startCuentas() throws Exception {
        startWithSchema();
        subscomunes._impresora_iniciar(ba);
        // The format is set before reading the date so that today comes out as yyyy-MM-dd.
        DateTime.setDateFormat("yyyy-MM-dd");
        today = DateTime.Date(DateTime.getNow());
    }

    /** Opens a register through the Caja page, as a cashier does; that sets varglobals._numcaja. */
    protected void openCaja() throws Exception {
        caja page = show("Caja", new caja());
        page._txt_monto_inicial.setText("10000");
        click(page._btn_apertura);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The Caja page is closed so the next page shown becomes the top page.
        b4xpages._closepage(ba, page);
        idle();
    }
}
