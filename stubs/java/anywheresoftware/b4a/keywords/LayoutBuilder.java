// Stand-in for the B4A runtime's LayoutBuilder (absent, served by no registry): loads a layout from
// assets/layouts/<name>.json into a panel, binds its views to the page's fields and events, and runs
// the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** Positions are in device pixels already (dip times the density), so nothing is left to scale. */
    public static void setScaleRate(double rate) {
    }

    /**
     * This does nothing, whereas the runtime scales each view's position, size and text size by
     * the rate.
     */
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
    }

    public static void loadLayout(String layout, ViewGroup root, BA ba) throws Exception {
        String name = layout.toLowerCase(Locale.ROOT);
        // The views come from a JSON list, where the runtime reads the designer's binary .bal file
        // of that name.
        JSONArray list = new JSONObject(File.ReadString(File.getDirAssets(), "layouts/" + name + ".json")).getJSONArray("views");
        float density = ba.context.getResources().getDisplayMetrics().density;
        Object target = ba.eventsTarget;
        HashMap<String, ViewGroup> containers = new HashMap<>();
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            String viewName = v.getString("name").toLowerCase(Locale.ROOT);
            String type = v.getString("type");
            String event = v.optString("event", viewName);
            ViewGroup parent = v.optString("parent", "").length() == 0 ? root : containers.get(v.getString("parent").toLowerCase(Locale.ROOT));
            ConcreteViewWrapper pw = new ConcreteViewWrapper();
            pw.setObject(parent);
            int left = Math.round((float) v.optDouble("left", 0) * density);
            int top = Math.round((float) v.optDouble("top", 0) * density);
            int width = v.has("width") ? Math.round((float) v.getDouble("width") * density) : pw.getWidth();
            int height = Math.round((float) v.optDouble("height", 40) * density);
            boolean custom = type.contains(".");
            ViewWrapper<?> vw;
            if (custom) {
                vw = new PanelWrapper();
                vw.Initialize(ba, "");
            } else {
                String cls = type.equals("CheckBox") || type.equals("RadioButton") ? "CompoundButtonWrapper$" + type : type;
                vw = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + cls + "Wrapper").getDeclaredConstructor().newInstance();
                vw.innerInitialize(ba, "", false);
            }
            View view = vw.getObject();
            parent.addView(view, new BALayout.LayoutParams(left, top, width, height));
            view.setTag(v.optString("tag", ""));
            view.setVisibility(v.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
            view.setEnabled(v.optBoolean("enabled", true));
            Object bound = vw;
            if (custom) {
                LabelWrapper label = new LabelWrapper();
                label.Initialize(ba, "");
                setText(label.getObject(), v);
                Map props = new Map();
                props.Initialize();
                JSONObject p = v.optJSONObject("props");
                if (p != null)
                    for (Iterator<String> keys = p.keys(); keys.hasNext();) {
                        String key = keys.next();
                        props.Put(key, p.get(key));
                    }
                props.Put("eventname", event);
                bound = Class.forName(type).getDeclaredConstructor().newInstance();
                invoke(bound, "_initialize", new Class<?>[] {BA.class, Object.class, String.class}, ba, target, event);
                invoke(bound, "_designercreateview", new Class<?>[] {Object.class, LabelWrapper.class, Map.class}, view, label, props);
            } else {
                if (view instanceof TextView)
                    setText((TextView) view, v);
                if (view instanceof EditText)
                    ((EditText) view).setHint(v.optString("hint", ""));
                // the events are bound once the designer's values are set, which raise none
                vw.innerInitialize(ba, event, true);
            }
            if (view instanceof ScrollView) {
                ((ScrollView) view).getChildAt(0).setLayoutParams(new ScrollView.LayoutParams(width, height));
                containers.put(viewName, (ViewGroup) ((ScrollView) view).getChildAt(0));
            } else if (view instanceof ViewGroup) {
                containers.put(viewName, (ViewGroup) view);
            }
            views.put(viewName, new ViewWrapperAndAnchor(vw));
            bind(target, viewName, bound, view);
        }
        Class<?> script;
        try {
            script = Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            return;
        }
        ConcreteViewWrapper rw = new ConcreteViewWrapper();
        rw.setObject(root);
        // Only the all-variants script LS_general runs here, while the runtime also runs the
        // script of the layout variant it chose for the device.
        invoke(null, script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class, int.class, int.class, float.class),
                ba, root, Common.GetDeviceLayoutValues(ba), new HashMap<String, Object>(), views, rw.getWidth(), rw.getHeight(), density);
    }

    private static void setText(TextView tv, JSONObject v) throws Exception {
        tv.setText(v.optString("text", ""));
        if (v.has("textSize"))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) v.getDouble("textSize"));
    }

    private static void invoke(Object target, String method, Class<?>[] types, Object... args) throws Exception {
        invoke(target, target.getClass().getMethod(method, types), args);
    }

    private static void invoke(Object target, Method method, Object... args) throws Exception {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
        }
    }

    /** Puts the view into the target's field _<name>: the wrapper or custom view itself when the type fits, else a new wrapper of the field's type. */
    @SuppressWarnings("unchecked")
    private static void bind(Object target, String viewName, Object bound, View view) throws Exception {
        if (target == null)
            return;
        Field f;
        try {
            f = target.getClass().getField("_" + viewName);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (f.getType().isInstance(bound)) {
            f.set(target, bound);
        } else if (ObjectWrapper.class.isAssignableFrom(f.getType())) {
            ObjectWrapper<Object> w = (ObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
            w.setObject(view);
            f.set(target, w);
        }
    }
}
