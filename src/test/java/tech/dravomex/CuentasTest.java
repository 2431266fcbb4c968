package tech.dravomex;

import android.content.DialogInterface;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.io.File;
import java.nio.file.Files;

import jxl.Sheet;
import jxl.Workbook;

import org.robolectric.annotation.Config;

/**
 * What the purchase, payable, receivable and note tests share: a tablet's screen, which the app is made for, the program as the
 * menu leaves it, rows of its schema, a register and the outputs.
 */
@Config(qualifiers = "w1280dp-h800dp")
public abstract class CuentasTest extends AppTest {
    protected static String today;

    /** Starts the program with its schema and the printer, which the menu starts once the licence passes. */
    protected void startCuentas() throws Exception {
        startWithSchema();
        subscomunes._impresora_iniciar(ba);
        DateTime.setDateFormat("yyyy-MM-dd");
        today = DateTime.Date(DateTime.getNow());
    }

    /** Opens a register through the Caja page, as a cashier does; that sets varglobals._numcaja. */
    protected void openCaja() throws Exception {
        caja page = show("Caja", new caja());
        page._txt_monto_inicial.setText("10000");
        click(page._btn_apertura);
        answer(DialogInterface.BUTTON_POSITIVE);
        b4xpages._closepage(ba, page);
        idle();
    }

    /** Adds a page under its id, as the menu registers it, without showing it. */
    protected <T> T add(String id, T page) throws Exception {
        page.getClass().getMethod("_initialize", anywheresoftware.b4a.BA.class).invoke(page, ba);
        b4xpages._addpage(ba, id, page);
        return page;
    }

    protected void main(String sql, Object... args) throws Exception {
        varglobals._bd_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    protected void fact(String sql, Object... args) throws Exception {
        varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    /** Clicks a cell of a grid (a check, a button or a text), as a user does: base, scroll views, table, rows under the header. */
    protected static void clickCell(b4a.example.flexgrid grid, int row, int col) throws Exception {
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) grid._getbase().getObject()).getChildAt(0)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) table.getChildAt(row + 1)).getChildAt(col).performClick();
        idle();
    }

    /** What the printer stand-in received. */
    protected static String printed() throws Exception {
        File f = new File(anywheresoftware.b4a.BA.applicationContext.getFilesDir(), "printer.bin");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "IBM437") : "";
    }

    /** The first sheet of the only workbook in that report folder. */
    protected static Sheet excel(String folder) throws Exception {
        File[] files = new File(varglobals._getsafedir(null), folder).listFiles();
        return Workbook.getWorkbook(files[0]).getSheet(0);
    }
}
