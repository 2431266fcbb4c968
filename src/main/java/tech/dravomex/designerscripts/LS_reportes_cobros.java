/*
 * Centres btn_cxc on the screen and stacks btn_cxp above it. Both are 30% of width and 12% of
 * height, and btn_cxp's bounds come from btn_cxc's position.
 */
package tech.dravomex.designerscripts;

public class LS_reportes_cobros { 

public static void LS_general(anywheresoftware.b4a.BA ba,
    android.view.View parent,
    anywheresoftware.b4a.keywords.LayoutValues layout_values,
    java.util.Map props,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btn_cxc").vw.setWidth((int)((0.3)*width));
views.get("btn_cxc").vw.setHeight((int)((0.12)*height));
views.get("btn_cxc").vw.setLeft((int)((0.5)*width - views.get("btn_cxc").vw.getWidth()/2d));
// Both axes are centred; for height 1000 the button is 120 tall and its top lands at 440.
views.get("btn_cxc").vw.setTop((int)((0.5)*height - views.get("btn_cxc").vw.getHeight()/2d));
views.get("btn_cxp").vw.setWidth((int)((0.3)*width));
views.get("btn_cxp").vw.setHeight((int)((0.12)*height));
views.get("btn_cxp").vw.setLeft((int)((0.5)*width - views.get("btn_cxc").vw.getWidth()/2d));
// For scale 2, the top is 440 - 10 - 120 = 310, which leaves a 10 px gap above btn_cxc.
views.get("btn_cxp").vw.setTop((int)((views.get("btn_cxc").vw.getTop()) - (5.0)*scale - views.get("btn_cxp").vw.getHeight()));
}
}
