/*
 * Splits a screen into two list halves, with two buttons under the right list. A full-size panel
 * is the background. lv_facturado fills the left half inside 5*scale margins, and lv_new takes the
 * top 80% of the right half. The cancel and apply buttons sit under lv_new side by side, and the
 * apply button's left is read from the cancel button's final bounds.
 */
package tech.dravomex.designerscripts;

public class LS_separacuenta { 

public static void LS_general(anywheresoftware.b4a.BA ba,
    android.view.View parent,
    anywheresoftware.b4a.keywords.LayoutValues layout_values,
    java.util.Map props,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pn_separacion").vw.setTop((int)(0));
views.get("pn_separacion").vw.setHeight((int)((1.0)*height));
views.get("pn_separacion").vw.setWidth((int)((1.0)*width));
views.get("pn_separacion").vw.setLeft((int)(0));
views.get("lv_facturado").vw.setTop((int)((5.0)*scale));
views.get("lv_facturado").vw.setLeft((int)((5.0)*scale));
// Because of the 5*scale margins on both sides, the list spans from 5*scale to 0.5*width -
// 5*scale.
views.get("lv_facturado").vw.setWidth((int)((0.5)*width - (10.0)*scale));
views.get("lv_facturado").vw.setHeight((int)((1.0)*height - (10.0)*scale));
views.get("lv_new").vw.setTop((int)((5.0)*scale));
views.get("lv_new").vw.setLeft((int)((0.5)*width + (5.0)*scale));
views.get("lv_new").vw.setWidth((int)((0.5)*width - (10.0)*scale));
views.get("lv_new").vw.setHeight((int)((0.8)*height - (10.0)*scale));
// The bottom of lv_new works out to 0.8*height - 5*scale, so the buttons start at 0.8*height; for
// height 1000 they are 180 tall and end at 980.
views.get("btn_cancelar_sep").vw.setTop((int)(((views.get("lv_new").vw.getTop())+(views.get("lv_new").vw.getHeight()))+(5.0)*scale));
views.get("btn_cancelar_sep").vw.setWidth((int)((0.25)*width - (10.0)*scale));
views.get("btn_cancelar_sep").vw.setHeight((int)((0.18)*height));
views.get("btn_cancelar_sep").vw.setLeft((int)((0.5)*width + (5.0)*scale));
views.get("btn_aplicar_sep").vw.setTop((int)(((views.get("lv_new").vw.getTop())+(views.get("lv_new").vw.getHeight()))+(5.0)*scale));
views.get("btn_aplicar_sep").vw.setWidth((int)(0.25*width - (5.0)*scale));
views.get("btn_aplicar_sep").vw.setHeight((int)((0.18)*height));
// For width 1000 and scale 2, the cancel button covers 510 to 740, and the apply button starts at
// 750 and ends at 990, 5*scale from the right edge.
views.get("btn_aplicar_sep").vw.setLeft((int)(((views.get("btn_cancelar_sep").vw.getLeft())+(views.get("btn_cancelar_sep").vw.getWidth()))+(5.0)*scale));
}
}
