package tech.dravomex;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/** What the purchase, payable, receivable and note tests share: the program as the menu leaves it, rows of its schema, a register and the outputs. */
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

    protected void main(String sql, Object... args) throws Exception {
        varglobals._bd_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    protected void fact(String sql, Object... args) throws Exception {
        varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    /** The message of the dialog on screen, or "" when none shows. */
    protected static String message() {
        if (dialog() == null || !dialog().isShowing())
            return "";
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Ticks the check cell of that grid row, as a user does. */
    protected static void check(b4a.example.flexgrid grid, int row) throws Exception {
        cells(grid, CheckBox.class).get(row).performClick();
        idle();
    }

    /** Clicks the button cell of that grid row. */
    protected static void clickButton(b4a.example.flexgrid grid, int row) throws Exception {
        cells(grid, Button.class).get(row).performClick();
        idle();
    }

    private static <T extends View> List<T> cells(b4a.example.flexgrid grid, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        collect((View) grid._getbase().getObject(), type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
        if (v.getClass() == type)
            found.add(type.cast(v));
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), type, found);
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
