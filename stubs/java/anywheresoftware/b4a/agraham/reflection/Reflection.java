// Stand-in for agraham's Reflection library (absent, served by no registry): calls methods and reads
// fields of Target by name, and listens to a view's keys.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object GetField(String name) throws ReflectiveOperationException {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private Object invoke(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Target.getClass().getMethod(name, types);
        m.setAccessible(true);
        try {
            return m.invoke(Target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public Object RunMethod(String name) throws Exception {
        return invoke(name, new Class<?>[0]);
    }

    /** Calls a one-argument method; type java.lang.boolean names the primitive. */
    public Object RunMethod2(String name, String arg, String type) throws Exception {
        if (type.equals("java.lang.boolean"))
            return invoke(name, new Class<?>[] {boolean.class}, BA.parseBoolean(arg));
        // Any type other than java.lang.boolean is loaded by name and gets the text unconverted,
        // so primitive names such as java.lang.int fail to load, unlike agraham's Reflection,
        // which converts the argument to the named type.
        return invoke(name, new Class<?>[] {Class.forName(type)}, arg);
    }

    /** Raises sub(viewTag, keyCode, keyEvent) on ba for each key on the Target view; its result consumes the key. */
    public void SetOnKeyListener(BA ba, String sub) {
        ((View) Target).setOnKeyListener((v, keyCode, event) ->
                Boolean.TRUE.equals(ba.raiseEvent(v, sub, v.getTag(), keyCode, event)));
    }
}
