// Stand-in for the B4A runtime's keywords (absent, served by no registry): the built-in functions
// that generated code calls as Common.X or __c.X.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;

    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
    public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
    public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final float Density = Resources.getSystem().getDisplayMetrics().density;

    // ---------------------------------------------------------------- resumable subs and events

    /** A sub that returns a value while it can still wait: callers wait for its "complete". */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** The next raise of the event on that BA (from that sender, if given) resumes the sub. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        Object filter = senderFilter;
        if (filter instanceof ResumableSubWrapper)
            filter = ((ResumableSubWrapper) filter).getObject();
        if (filter instanceof BA.ResumableSub && event.equalsIgnoreCase("complete")) {
            final BA.ResumableSub awaited = (BA.ResumableSub) filter;
            if (awaited.completed) {
                BA.handler().post(() -> BA.resumeSub(rs, ba, new Object[] {awaited.returnValue}));
                return;
            }
            awaited.waiterBA = ba;
            awaited.waiter = rs;
            return;
        }
        BA.addWaiter(event, ba, rs, filter);
    }

    /** Ends a resumable sub with a value; whoever waits for its "complete" resumes next. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        if (rs.completed)
            return;
        rs.completed = true;
        rs.returnValue = value;
        final BA.ResumableSub waiter = rs.waiter;
        final BA waiterBA = rs.waiterBA;
        if (waiter != null) {
            rs.waiter = null;
            BA.handler().post(() -> BA.resumeSub(waiter, waiterBA, new Object[] {value}));
        }
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler().postDelayed(() -> BA.resumeSub(rs, ba, null), Math.max(0, milliseconds));
    }

    private static BA targetBA(BA ba, Object target) {
        if (target instanceof B4AClass && ((B4AClass) target).getBA() != null)
            return ((B4AClass) target).getBA();
        if (target instanceof BA)
            return (BA) target;
        return ba;
    }

    private static Object callSubNow(BA ba, Object target, String sub, Object... args) {
        BA t = targetBA(ba, target);
        Object sender = ba.eventsTarget;
        return t.raiseEvent(sender, sub, args);
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSubNow(ba, target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        return callSubNow(ba, target, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSubNow(ba, target, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        // This only posts the call to run later on the main thread. B4A's CallSubDelayed also
        // starts the target activity or service when it is not running, and delivers the call once
        // it is ready.
        BA.handler().post(() -> callSubNow(ba, target, sub));
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        BA.handler().post(() -> callSubNow(ba, target, sub, arg));
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        BA.handler().post(() -> callSubNow(ba, target, sub, arg1, arg2));
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        return targetBA(ba, target).subExists(sub);
    }

    /** The object that raised the event being handled; views give their Android view. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static void LogImpl(String id, String message, int color) {
        android.util.Log.i("B4A", message == null ? "null" : message);
    }

    // ---------------------------------------------------------------- numbers and strings

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static long Round(double n) {
        return Math.round(n);
    }

    private static final Random random = new Random();

    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String NumberToString(double n) {
        return BA.NumberToString(n);
    }

    public static String NumberToString(long n) {
        return BA.NumberToString(n);
    }

    public static String NumberToString(int n) {
        return BA.NumberToString(n);
    }

    /** The number with at least minInt integer digits, at most maxFrac decimals, grouped with commas. */
    public static String NumberFormat(double n, int minInt, int maxFrac) {
        return NumberFormat2(n, minInt, maxFrac, 0, true);
    }

    public static String NumberFormat2(double n, int minInt, int maxFrac, int minFrac, boolean grouping) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(Locale.US);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(n);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    /** The value as a smart string shows it: "datetime" gives the date and time of ticks. */
    public static String SmartStringFormatter(String format, Object value) {
        // Only the datetime format is handled here. Any other format, such as date, time or a
        // number format like 1.2, falls through to the plain string of the value, unlike B4A's
        // smart strings, which format those too.
        if (format.equalsIgnoreCase("datetime")) {
            long ticks = (long) BA.ObjectToNumber(value);
            return anywheresoftware.b4a.keywords.DateTime.Date(ticks) + " " + anywheresoftware.b4a.keywords.DateTime.Time(ticks);
        }
        return BA.ObjectToString(value);
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(items)));
        return l;
    }

    public static List ArrayToList(int[] items) {
        List l = new List();
        l.Initialize();
        for (int i : items)
            l.Add(i);
        return l;
    }

    /** A map of the pairs key1, value1, key2, value2... */
    public static Map createMap(Object[] pairs) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < pairs.length; i += 2)
            m.Put(pairs[i], pairs[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- screen

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int DipToCurrent(int length) {
        return Math.round(length * metrics(BA.applicationContext).density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * metrics(ba.context).widthPixels);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * pageHeight(ba.context));
    }

    /** The height pages get: the activity's content, below its action bar. */
    public static int pageHeight(Context context) {
        DisplayMetrics dm = metrics(context);
        if (context instanceof Activity) {
            android.view.View content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null && content.getHeight() > 0)
                return content.getHeight();
            android.app.ActionBar bar = ((Activity) context).getActionBar();
            android.util.TypedValue tv = new android.util.TypedValue();
            if (bar != null && bar.isShowing() && context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                return dm.heightPixels - android.util.TypedValue.complexToDimensionPixelSize(tv.data, dm);
        }
        return dm.heightPixels;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = metrics(ba.context);
        LayoutValues lv = new LayoutValues();
        // Only Width is set here, while B4A also fills Height and Scale from the display.
        lv.Width = dm.widthPixels;
        return lv;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return b;
    }

    // ---------------------------------------------------------------- activities

    /** Starts the activity of an Intent from the BA's activity. */
    public static void StartActivity(BA ba, Object intent) {
        Context c = ba.getActivityBA().context;
        Intent i = (Intent) intent;
        if (!(c instanceof Activity)) {
            c = BA.applicationContext;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(i);
    }

    /** Finishes every activity of the app; the process is left to Android. */
    public static void ExitApplication() {
        // This only finishes the activities, whereas B4A's ExitApplication also ends the process
        // at once.
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Field activities = at.getDeclaredField("mActivities");
            activities.setAccessible(true);
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            for (Object record : ((java.util.Map<?, ?>) activities.get(thread)).values()) {
                Field activity = record.getClass().getDeclaredField("activity");
                activity.setAccessible(true);
                ((Activity) activity.get(record)).finish();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- dialogs

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static ProgressDialog progressDialog;

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(ba.getActivityBA().context);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** The answer of a dialog: a DialogResponse value (CANCEL when it is cancelled) or a list index. */
    public static final class Answer implements android.content.DialogInterface.OnClickListener {
        public int value = anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            value = which;
            dialog.dismiss();
        }
    }

    public static AlertDialog.Builder builder(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba, Answer answer) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().context).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            b.setPositiveButton(positive, answer);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, answer);
        if (negative.length() > 0)
            b.setNegativeButton(negative, answer);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.getActivityBA().context.getResources(), icon));
        return b;
    }

    /** Shows the dialog and raises event(answer) on ba from the dialog when it closes. */
    private static Dialog showAsync(AlertDialog.Builder b, boolean cancelable, Answer answer, BA ba, String event) {
        AlertDialog d = b.setCancelable(cancelable).create();
        d.setOnDismissListener(x -> ba.raiseEvent(d, event, answer.value));
        d.show();
        return d;
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Answer a = new Answer();
        showAsync(builder(message, title, "OK", "", "", null, ba, a), true, a, ba, "msgbox_result");
    }

    /** Returns the dialog, which raises msgbox_result. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Answer a = new Answer();
        return showAsync(builder(message, title, positive, cancel, negative, icon.getObjectOrNull(), ba, a), cancelable, a, ba, "msgbox_result");
    }

    /** Returns the dialog, which raises inputlist_result with the chosen index. */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        Answer a = new Answer();
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().context).setTitle(title).setSingleChoiceItems(texts, checkedItem, a);
        return showAsync(b, cancelable, a, ba, "inputlist_result");
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Answer a = new Answer();
        ShowModal(builder(message, title, "OK", "", "", null, ba, a).create());
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        Answer a = new Answer();
        ShowModal(builder(message, title, positive, cancel, negative, icon, ba, a).create());
        return a.value;
    }

    /**
     * Shows a modal dialog: runs the messages of the main looper until the dialog is dismissed, so that
     * the user's click (or work that a test posted to the main looper before) answers it. The dialog's
     * own button listeners record the answer; this sets its OnDismissListener.
     */
    public static void ShowModal(Dialog dialog) {
        final boolean[] closed = {false};
        dialog.setOnDismissListener(x -> closed[0] = true);
        dialog.show();
        RunLooperUntil(() -> closed[0]);
    }

    private static void RunLooperUntil(BooleanSupplier done) {
        try {
            MessageQueue queue = Looper.getMainLooper().getQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!done.getAsBoolean()) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    return;
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
