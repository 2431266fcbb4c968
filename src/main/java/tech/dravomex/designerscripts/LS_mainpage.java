/*
 * Positions the main page's views for the given screen width and height, with scale converting dip
 * values to pixels. The one static method first scales every view at a 0.3 rate, then sets size
 * and position for each named view in turn. Several views are placed from another view's final
 * top, left, width or height, so a view must be set before any view anchored to it.
 */
package tech.dravomex.designerscripts;

public class LS_mainpage {

    // Designer script layout: sizes are fractions of the screen or dip values multiplied by scale.
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv,
                                  java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception {
        // The scale rate must be set before scaleAll runs on the next line, because scaleAll uses
        // it.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("imv_wa").vw.setWidth((int)((20d / 100 * width)));
        views.get("imv_wa").vw.setHeight((int)((12d / 100 * height)));
        // The height is set first so that getHeight returns the new value. On a 1280 by 800 screen
        // the image is 256 by 96 with top 800 - 96 = 704, so with left 1024 it sits flush in the
        // bottom-right corner.
        views.get("imv_wa").vw.setTop((int)((100d / 100 * height) - (views.get("imv_wa").vw.getHeight())));
        views.get("imv_wa").vw.setLeft((int)((80d / 100 * width)));
        views.get("pn_menu").vw.setWidth((int)((100d / 100 * width)));
        views.get("pn_menu").vw.setHeight((int)((100d / 100 * height)));
        views.get("pn_menu").vw.setTop((int)((0d / 100 * height)));
        views.get("pn_menu").vw.setLeft((int)((0d / 100 * width)));
        views.get("pn_drawmenu").vw.setWidth((int)((100d / 100 * width)));
        views.get("pn_drawmenu").vw.setHeight((int)((100d / 100 * height)));
        views.get("pn_drawmenu").vw.setTop((int)((0d / 100 * height)));
        views.get("pn_drawmenu").vw.setLeft((int)((0d / 100 * width)));
        views.get("lb_license").vw.setTop((int)((10d * scale)));
        // This method never sets lb_license's width, so the label keeps its scaled width, and its
        // right edge ends 10 dip inside the screen.
        views.get("lb_license").vw.setLeft((int)((100d / 100 * width) - (10d * scale) - (views.get("lb_license").vw.getWidth())));
        views.get("lb_cpy").vw.setWidth((int)((20d / 100 * width)));
        views.get("lb_cpy").vw.setHeight((int)((12d / 100 * height)));
        views.get("lb_cpy").vw.setTop((int)((100d / 100 * height) - (5d * scale) - (views.get("lb_cpy").vw.getHeight())));
        views.get("lb_cpy").vw.setLeft((int)((0d / 100 * width) + (5d * scale)));
        views.get("pn_permiso").vw.setWidth((int)((100d / 100 * width)));
        views.get("pn_permiso").vw.setHeight((int)((100d / 100 * height)));
        views.get("pn_permiso").vw.setTop((int)((0d / 100 * height)));
        // Both panels fill the screen but start at left = width, just past the right edge, so
        // neither is visible after this layout.
        views.get("pn_permiso").vw.setLeft((int)((100d / 100 * width)));
        views.get("pn_actualizar").vw.setWidth((int)((100d / 100 * width)));
        views.get("pn_actualizar").vw.setHeight((int)((100d / 100 * height)));
        views.get("pn_actualizar").vw.setTop((int)((0d / 100 * height)));
        views.get("pn_actualizar").vw.setLeft((int)((100d / 100 * width)));
        views.get("scroll_new").vw.setWidth((int)((50d / 100 * width)));
        views.get("scroll_new").vw.setHeight((int)((12d / 100 * height)));
        views.get("scroll_new").vw.setTop((int)((100d / 100 * height) - (5d * scale) - (views.get("scroll_new").vw.getHeight())));
        views.get("scroll_new").vw.setLeft((int)((25d / 100 * width)));
        views.get("btn_contabilidad").vw.setWidth((int)((25d / 100 * width)));
        views.get("btn_contabilidad").vw.setHeight((int)((12d / 100 * height)));
        // This reads lb_cpy's top, so lb_cpy must be placed first. At 1280 by 800 with scale 2,
        // lb_cpy's top is 694, and this button's top is 694 - 10 - 96 = 588.
        views.get("btn_contabilidad").vw.setTop((int)((views.get("lb_cpy").vw.getTop()) - (5d * scale) - (views.get("btn_contabilidad").vw.getHeight())));
        views.get("btn_contabilidad").vw.setLeft((int)((5d * scale)));
        views.get("lb_adminmode").vw.setWidth((int)((40d * scale)));
        views.get("lb_adminmode").vw.setHeight((int)((40d * scale)));
        // The label sits directly under lb_license, and its left edge is 70 dip before the label's
        // right edge.
        views.get("lb_adminmode").vw.setTop((int)((views.get("lb_license").vw.getTop()) + (views.get("lb_license").vw.getHeight())));
        views.get("lb_adminmode").vw.setLeft((int)((views.get("lb_license").vw.getLeft()) + (views.get("lb_license").vw.getWidth()) - (70d * scale)));
        views.get("btn_bitacora").vw.setWidth((int)((86d * scale)));
        views.get("btn_bitacora").vw.setHeight((int)((50d * scale)));
        // The button stacks directly under lb_adminmode. With its 86 dip width and a left 100 dip
        // before lb_license's right edge, it ends 14 dip short of that edge.
        views.get("btn_bitacora").vw.setTop((int)((views.get("lb_adminmode").vw.getTop()) + (views.get("lb_adminmode").vw.getHeight())));
        views.get("btn_bitacora").vw.setLeft((int)((views.get("lb_license").vw.getLeft()) + (views.get("lb_license").vw.getWidth()) - (100d * scale)));
    }
}
