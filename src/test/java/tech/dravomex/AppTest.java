/*
 * Base class for the Robolectric tests. It builds the main activity, keeps its BA and drives the
 * app as a user would, through clicks, keys, menu items and dialog buttons. Each action is
 * followed by idle() so that the work queued on the main looper runs. Pages are registered and
 * shown through b4xpages, and the databases are written and read through the SQL handles from
 * varglobals. Dialogs that block in place are answered by posting a handler before the call that
 * opens them, and pending HTTP jobs are waited on before the servers stop after each test.
 */
package tech.dravomex;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;

import jxl.Workbook;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import standin.Hosts;

/**
 * What the job tests share: the program started from main (it shows the login page), the schema
 * made by the menu's own CreateBaseDB, and pages shown directly behind the licence check, as the
 * menu would show them, with a user's clicks and answers.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    protected main activity;
    protected BA ba;

    /** Starts the program from its main activity. */
    protected main start() {
        // setup() runs the activity through create, start and resume; activityBA is kept for every
        // later call into the app's modules.
        activity = Robolectric.buildActivity(main.class).setup().get();
        ba = activity.activityBA;
        // Runs the work posted during startup before the test goes on.
        idle();
        return activity;
    }

    /** Starts the program and creates its databases' tables and seed rows through the menu's CreateBaseDB. */
    protected main startWithSchema() throws Exception {
        start();
        // This menu instance is initialized only to call its schema builder; it is not added as a
        // page.
        menu m = new menu();
        m._initialize(ba);
        m._createbasedb();
        idle();
        return activity;
    }

    /** Lets the HTTP jobs still running finish before the servers stop, so none is answered in the next test. */
    @After
    public void stopServers() throws Exception {
        answered();
        StandinServers.stop();
    }

    /** Lets real time pass until every HTTP request sent is answered. */
    protected static void answered() throws Exception {
        // Done when the job map is null, uninitialized or empty; until gives up silently after its
        // time limit, so a job still pending is not reported here.
        until(() -> httputils2service._taskidtojob == null || !httputils2service._taskidtojob.IsInitialized()
                || httputils2service._taskidtojob.getSize() == 0);
    }

    /** Runs what the main looper has to do, letting a second of the fake clock pass. */
    protected static void idle() {
        // idleFor moves the fake clock forward one second, so delayed posts due within that second
        // run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Adds the page under its id, as the menu registers it, without showing it. */
    protected <T> T add(String id, T page) throws Exception {
        // Called by reflection because the page classes share no type here; a page without
        // _initialize(BA) throws NoSuchMethodException.
        page.getClass().getMethod("_initialize", BA.class).invoke(page, ba);
        b4xpages._addpage(ba, id, page);
        return page;
    }

    /** Adds the page under its id, as the menu does, and shows it. */
    @SuppressWarnings("unchecked")
    protected <T> T show(String id, T page) throws Exception {
        add(id, page);
        b4xpages._showpage(ba, id);
        idle();
        // Returns whatever page is on top after showing; the cast is unchecked, so a different
        // page on top fails only at the caller's assignment.
        return (T) main._pm._gettoppage();
    }

    /**
     * The menu page as its own B4XPage_Created builds it. Its start ends where it refreshes the licence
     * from data.inf, which only a login writes: the uncaught error ends the app there.
     */
    protected menu menuPage() throws Exception {
        menu page = show("Menu", new menu());
        // until(() -> false) keeps the looper running for its whole limit; the app's uncaught
        // error comes out of idle() as this RuntimeException, whose cause must be the missing
        // data.inf.
        RuntimeException end = assertThrows(RuntimeException.class, () -> until(() -> false));
        assertTrue(end.getCause() instanceof FileNotFoundException && end.getCause().getMessage().contains("data.inf"));
        return page;
    }

    /** Taps the item of the top page's action bar that shows this title. */
    protected void menuItem(String title) {
        // A fresh menu is filled by the activity's onCreateOptionsMenu on each call, so its items
        // are those of the page on top now.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Every item whose title matches is clicked; if none matches, nothing is clicked and no
        // error is raised.
        for (int i = 0; i < menu.size(); i++)
            if (title.contentEquals(menu.getItem(i).getTitle()))
                shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
        idle();
    }

    /**
     * performClick runs the view's listener at once; idle then runs whatever the listener posted.
     */
    protected static void click(ObjectWrapper<?> view) {
        ((View) view.getObject()).performClick();
        idle();
    }

    /** A user's click on the cell of a grid (a check, a button or a text): base, scroll views, table, rows under the header. */
    protected static void clickCell(b4a.example.flexgrid grid, int row, int col) throws Exception {
        // Three getChildAt(0) steps go from the base through the two scroll views to the table;
        // data row 0 is child 1 because child 0 is the header.
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) grid._getbase().getObject()).getChildAt(0)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) table.getChildAt(row + 1)).getChildAt(col).performClick();
        idle();
    }

    /** The Enter key of a keyboard on that field. */
    protected static void enter(EditTextWrapper field) {
        EditText f = (EditText) field.getObject();
        // Focus comes first so the key events reach this field, and both the down and the up
        // events of one key press are sent.
        f.requestFocus();
        f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The device's back key. */
    protected void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The shown view (in the page on screen, or a dialog) whose text is that, as a user finds it. */
    protected View viewWithText(String text) {
        // The activity's window is searched first; the latest dialog is searched only when nothing
        // matched there and the dialog is still showing.
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null && dialog() != null && dialog().isShowing())
            v = find(dialog().getWindow().getDecorView(), text);
        if (v == null)
            throw new AssertionError("No view shows \"" + text + "\"");
        return v;
    }

    /**
     * Depth-first search that skips subtrees not shown and returns the first TextView, buttons
     * included since Button extends TextView, whose text matches exactly.
     */
    private static View find(View v, String text) {
        if (!v.isShown())
            return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** A view without a click listener in a list's item is clicked as that item of its list. */
    protected void clickText(String text) {
        View v = viewWithText(text);
        // Climbs from the found view toward an AdapterView parent; the loop tests v rather than
        // row, so a view with its own listener skips the climb and is clicked directly.
        for (View row = v; !v.hasOnClickListeners() && row.getParent() instanceof View; row = (View) row.getParent())
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                // performItemClick calls the list's item listener with the row's position and id,
                // as a tap on the item would.
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        // Reached when v has its own listener or no AdapterView was found above it.
        v.performClick();
        idle();
    }

    /** The dialog on screen now. */
    protected static AlertDialog dialog() {
        // The most recent dialog created, which may already be dismissed; the cast fails if that
        // dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog on screen. */
    protected static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Answers, with that button, the next dialog that waits in place (Msgbox2, InputDialog). */
    protected static void answerNextModal(int button) {
        // Must be posted before the call that opens the dialog, since that call waits in place
        // until the dialog is answered.
        new Handler(Looper.getMainLooper()).post(() -> dialog().getButton(button).performClick());
    }

    /**
     * Answers, with that button, the next dialog that waits in place (Msgbox, InputDialog) once it shows within a
     * second, typing the input into its field unless it is null (then it waits for a dialog with a field); the array
     * then holds the message that it showed.
     */
    protected static String[] answerNextModal(String input, int button) {
        // The dialog on screen before the call is remembered so the retries can tell when a new
        // one appears.
        AlertDialog before = dialog();
        String[] shown = new String[1];
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int tries;

            @Override
            public void run() {
                AlertDialog d = dialog();
                // Retries every 10 ms, up to 100 times or about a second, while the latest dialog
                // is still the old one, is hidden or lacks the field it needs; after that the
                // dialog is left unanswered.
                if (d == before || !d.isShowing() || input != null && field(d.getWindow().getDecorView()) == null) {
                    if (++tries < 100)
                        h.postDelayed(this, 10);
                    return;
                }
                // The message is read before the click, while the dialog is still on screen.
                shown[0] = dialogText();
                if (input != null)
                    field(d.getWindow().getDecorView()).setText(input);
                d.getButton(button).performClick();
            }
        });
        // Filled only when the posted runnable answers, so the caller reads shown[0] after the
        // call that raised the dialog has returned.
        return shown;
    }

    /**
     * Depth-first search for the first EditText, which is the dialog's input field.
     */
    private static EditText field(View v) {
        if (v instanceof EditText)
            return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText f = field(((ViewGroup) v).getChildAt(i));
            if (f != null)
                return f;
        }
        return null;
    }

    /** A user's click on what shows that text within that view (a grid, when a field shows the same text). */
    protected static void clickTextIn(ObjectWrapper<?> within, String text) {
        // Unlike clickText, the search never leaves this view and never falls back to list items
        // or dialogs.
        View v = find((View) within.getObject(), text);
        if (v == null)
            throw new AssertionError("No view shows \"" + text + "\"");
        v.performClick();
        idle();
    }

    /** A user's choice of that item in a spinner's list. */
    protected static void choose(SpinnerWrapper spinner, String item) {
        ((Spinner) spinner.getObject()).setSelection(spinner.IndexOf(item));
        idle();
    }

    /** Lets the servers' threads and the main looper work until the condition holds (20 s at most). */
    protected static void until(Callable<Boolean> done) throws Exception {
        // At most 400 rounds of a 50 ms real sleep plus one fake second each; when time runs out
        // the loop simply ends, so callers assert the outcome themselves.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The message of the dialog on screen now. */
    protected static String dialogText() {
        // android.R.id.message is the standard message view of an AlertDialog.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * main and fact write to the databases that _bd_getsqldatos and _bd_fact_getsqldatos return;
     * the args fill the statement's ? parameters in order.
     */
    protected void main(String sql, Object... args) throws Exception {
        varglobals._bd_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    protected void fact(String sql, Object... args) throws Exception {
        varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2(sql, Common.ArrayToList(args));
    }

    /**
     * mainDb and factDb return the first column of the first row, as text.
     */
    protected String mainDb(String sql, String... args) throws Exception {
        return varglobals._bd_getsqldatos(ba).ExecQuerySingleResult2(sql, args);
    }

    protected String factDb(String sql, String... args) throws Exception {
        return varglobals._bd_fact_getsqldatos(ba).ExecQuerySingleResult2(sql, args);
    }

    /** What the printer stand-in received. */
    protected static String printed() throws Exception {
        // ISO-8859-1 maps each byte to one char, so control bytes in the output survive; a missing
        // file means nothing was printed.
        File f = new File(BA.applicationContext.getFilesDir(), "printer.bin");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : "";
    }

    /** The newest workbook that a report wrote into its folder. */
    protected Workbook excel(String folder) throws Exception {
        // After sorting, the last name is taken as the newest, which relies on the report naming
        // its files so that they sort by time.
        File[] files = new File(varglobals._getsafedir(ba), folder).listFiles((d, n) -> n.endsWith(".xls"));
        Arrays.sort(files);
        return Workbook.getWorkbook(files[files.length - 1]);
    }

    /** A request to the invoicing server stand-in, posting the payload as the app does when there is one; "" unless it answers 200. */
    protected static String http(String path, String formPayload) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create("http://" + Hosts.resolve("einvoice.example", 8861) + path));
        // With a payload, the body is payload= followed by the URL-encoded Base64 of its UTF-8
        // bytes, so "a" is sent as payload=YQ%3D%3D; with null the request stays a GET.
        if (formPayload != null)
            r.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString("payload="
                    + URLEncoder.encode(Base64.getEncoder().encodeToString(formPayload.getBytes(StandardCharsets.UTF_8)), "UTF-8")));
        HttpResponse<String> a = HttpClient.newHttpClient().send(r.build(), HttpResponse.BodyHandlers.ofString());
        // Any status other than 200 gives "", the same as an empty body.
        return a.statusCode() == 200 ? a.body() : "";
    }
}
