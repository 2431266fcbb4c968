// Stand-in for the B4A runtime's BA (absent, served by no registry): one BA per activity,
// service, receiver or class instance; it holds the context, the table of subs and raises events.
package anywheresoftware.b4a;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    private static Handler handler;

    public Context context;
    public BA processBA;
    public BA activityBA;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    private Exception lastException;

    /** A BA for a class instance: it shares the parent's context and process. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        if (parent != null) {
            this.context = parent.context;
            this.processBA = parent.processBA != null ? parent.processBA : parent;
            this.activityBA = parent.activityBA != null ? parent.activityBA : parent;
        }
    }

    /** A BA for an activity, service or receiver. */
    public BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, SharedProcessBA.ModuleType type, String className) {
        this.context = context;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        if (context != null)
            applicationContext = (Application) context.getApplicationContext();
    }

    public static Handler handler() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && !htSubs.containsKey(n.substring(1).toLowerCase(Locale.ROOT)))
                htSubs.put(n.substring(1).toLowerCase(Locale.ROOT), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
    }

    public BA getActivityBA() {
        return activityBA != null ? activityBA : this;
    }

    // ---------------------------------------------------------------- events and waits

    /** A resumable sub waiting for an event on a BA, from one sender when a filter is given. */
    static final class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;
        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }
    }

    private static final ArrayList<Waiter> waiters = new ArrayList<>();

    public static void addWaiter(String event, BA ba, ResumableSub rs, Object filter) {
        if (filter instanceof ObjectWrapper)
            filter = ((ObjectWrapper<?>) filter).getObjectOrNull();
        synchronized (waiters) {
            // a resumable sub waits for one thing at a time
            waiters.removeIf(w -> w.rs == rs);
            // a newer wait for the same event of the same target, with no sender filter, takes the place of an older one
            if (filter == null)
                waiters.removeIf(w -> w.filter == null && w.event.equalsIgnoreCase(event)
                        && (w.ba == ba || w.ba.eventsTarget != null && w.ba.eventsTarget == ba.eventsTarget));
            waiters.add(new Waiter(event.toLowerCase(Locale.ROOT), ba, rs, filter));
        }
    }

    private static Waiter takeWaiter(String event, BA ba, Object sender) {
        synchronized (waiters) {
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
                Waiter w = it.next();
                if (!w.event.equals(event))
                    continue;
                if (w.ba != ba && (w.ba.eventsTarget == null || w.ba.eventsTarget != ba.eventsTarget))
                    continue;
                if (w.filter != null && w.filter != sender && !w.filter.equals(sender))
                    continue;
                it.remove();
                return w;
            }
        }
        return null;
    }

    /** Resumes a waiting sub, or calls the sub named after the event. Returns the sub's result. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Both boolean arguments are ignored in this stub, so a missing sub gives null with no error.
     * B4A raises an error for a missing sub when asked to.
     */
    public Object raiseEvent2(Object sender, boolean throwErrorIfMissingSub, String event, boolean throwErrorIfMissingSub2, Object... params) {
        String ev = event.toLowerCase(Locale.ROOT);
        Waiter w = takeWaiter(ev, this, sender);
        if (w != null) {
            senderHolder.set(sender);
            resumeSub(w.rs, w.ba, params == null ? new Object[0] : params);
            return null;
        }
        return callSubByName(sender, ev, params);
    }

    private Object callSubByName(Object sender, String ev, Object[] params) {
        Object target = eventsTarget;
        senderHolder.set(sender);
        try {
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(ev, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(ev);
            if (m == null)
                return null;
            Object[] args = params == null ? new Object[0] : params;
            Class<?>[] types = m.getParameterTypes();
            if (Modifier.isStatic(m.getModifiers()) && types.length == args.length + 1 && types.length > 0 && types[0] == BA.class) {
                Object[] a2 = new Object[args.length + 1];
                a2[0] = this;
                System.arraycopy(args, 0, a2, 1, args.length);
                args = a2;
            }
            if (types.length != args.length)
                throw new RuntimeException("Sub " + ev + " expects " + types.length + " arguments, got " + args.length);
            for (int i = 0; i < args.length; i++)
                args[i] = castArgument(args[i], types[i]);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
        } catch (InvocationTargetException e) {
            throw uncaught(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object castArgument(Object o, Class<?> type) {
        if (o == null || type.isInstance(o))
            return o;
        if (type.isPrimitive() && o instanceof Number) {
            Number n = (Number) o;
            if (type == int.class) return n.intValue();
            if (type == long.class) return n.longValue();
            if (type == double.class) return n.doubleValue();
            if (type == float.class) return n.floatValue();
            if (type == short.class) return n.shortValue();
            if (type == byte.class) return n.byteValue();
        }
        if (type == String.class)
            return String.valueOf(o);
        if (ObjectWrapper.class.isAssignableFrom(type) && !(o instanceof ObjectWrapper)) {
            try {
                @SuppressWarnings("unchecked")
                ObjectWrapper<Object> w = (ObjectWrapper<Object>) type.getDeclaredConstructor().newInstance();
                w.setObject(o);
                return w;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return o;
    }

    static RuntimeException uncaught(Throwable t) {
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw uncaught(e);
        }
    }

    /** Raised from another thread: the event is delivered on the main thread. */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwErrorIfMissingSub, final Object[] params) {
        handler().post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler().post(() -> raiseEvent(sender, event, params));
    }

    /**
     * Empty in this stub, so events still run while an activity is paused. B4A records the pause
     * and ignores events raised meanwhile.
     */
    public void setActivityPaused(boolean paused) {
    }

    // ---------------------------------------------------------------- activity results

    /** Told the result of an activity started for a result, or of a permission request. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, android.content.Intent data);
    }

    private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
    private static int lastRequestCode = 1000;

    /** Starts an activity for a result through the hosting activity (main hands the result back). */
    public void startActivityForResult(IOnActivityResult listener, android.content.Intent intent) {
        int code = ++lastRequestCode;
        resultListeners.put(code, listener);
        ((android.app.Activity) getActivityBA().context).startActivityForResult(intent, code);
    }

    /** Called by the hosting activity's onActivityResult. */
    public static void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        IOnActivityResult l = resultListeners.remove(requestCode);
        if (l != null)
            l.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) {
        lastException = e;
        if (processBA != null)
            processBA.lastException = e;
    }

    public Exception getLastException() {
        if (lastException == null && processBA != null)
            return processBA.lastException;
        return lastException;
    }

    /**
     * Always false in this stub. In B4A this reports whether the code runs in the debugger's shell
     * mode, so generated code here always takes its non-shell path.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        android.util.Log.i("B4A", msg);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    // ---------------------------------------------------------------- conversions

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        String s = Double.toString(value);
        if (s.contains("E"))
            s = new java.math.BigDecimal(value).stripTrailingZeros().toPlainString();
        return s;
    }

    public static String NumberToString(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9)
            return Long.toString((long) value);
        return Float.toString(value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String ObjectToString(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static String ObjectToString(boolean b) {
        return b ? "true" : "false";
    }

    public static String ObjectToString(char c) {
        return String.valueOf(c);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Boolean)
            throw new NumberFormatException("Boolean is not a number");
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return parseBoolean(String.valueOf(o));
    }

    public static boolean parseBoolean(String s) {
        if (s.equalsIgnoreCase("true"))
            return true;
        if (s.equalsIgnoreCase("false"))
            return false;
        throw new RuntimeException("Cannot parse: " + s + " as boolean");
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        String s = String.valueOf(o);
        return s.length() == 0 ? '\0' : s.charAt(0);
    }

    public static double numberCast(Class<?> cls, Object o) {
        return ObjectToNumber(o);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return (T) Enum.valueOf((Class) cls, name);
    }

    /** The index of the first case equal to the value, or -1: the B4A Select Case. */
    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (value instanceof Number && c instanceof Number) {
                if (((Number) value).doubleValue() == ((Number) c).doubleValue())
                    return i;
            } else if (value instanceof Number || c instanceof Number) {
                try {
                    if (ObjectToNumber(value) == ObjectToNumber(c))
                        return i;
                } catch (NumberFormatException e) {
                    // not equal
                }
            } else if (value instanceof Boolean || c instanceof Boolean) {
                if (String.valueOf(value).equalsIgnoreCase(String.valueOf(c)))
                    return i;
            } else if (value != null && value.equals(c)) {
                return i;
            } else if (value != null && c != null && ObjectToString(value).equals(ObjectToString(c))) {
                return i;
            }
        }
        return -1;
    }

    /** The text form of a Type: its public fields, as [name=value, ...]. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            if (!first)
                sb.append(", ");
            first = false;
            try {
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                sb.append(f.getName());
            }
        }
        return sb.append(']').toString();
    }

    // ---------------------------------------------------------------- nested types

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** The state machine of a sub that can wait. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public Object returnValue;
        /** The sub waiting for this one's "complete", and its BA. */
        public ResumableSub waiter;
        public BA waiterBA;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** The iterable that Map.Keys returns. */
    public interface IterableList extends Iterable<Object> {
        Object Get(int index);
        int getSize();
    }

    public static class SharedProcessBA {
        public enum ModuleType {
            ACTIVITY, SERVICE, RECEIVER
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ShortName {
        String value();
    }
}
