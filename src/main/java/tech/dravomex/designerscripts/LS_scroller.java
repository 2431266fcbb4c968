/*
 * After the library scales the views, sv_scs is made to cover the whole parent, from its origin to
 * its full width and height.
 */
package tech.dravomex.designerscripts;

public class LS_scroller { 

public static void LS_general(anywheresoftware.b4a.BA ba,
    android.view.View parent,
    anywheresoftware.b4a.keywords.LayoutValues layout_values,
    java.util.Map props,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("sv_scs").vw.setWidth((int)((1.0)*width));
views.get("sv_scs").vw.setHeight((int)((1.0)*height));
views.get("sv_scs").vw.setLeft((int)(0));
views.get("sv_scs").vw.setTop((int)(0));
}
}
