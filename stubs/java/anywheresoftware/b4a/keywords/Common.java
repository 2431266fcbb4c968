// Stand-in for the B4A runtime's keywords (absent, served by no registry): the built-in functions
// that generated code calls as Common.X or __c.X.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;

    // ---------------------------------------------------------------- resumable subs and events

    /** A sub that returns a value while it can still wait: callers wait for its "complete". */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
        public boolean getCompleted() {
            return getObject().completed;
        }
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

    public static void Log(String message) {
        LogImpl("0", message, 0);
    }
}
