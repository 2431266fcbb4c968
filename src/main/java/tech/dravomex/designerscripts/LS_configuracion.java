/*
 * Sets the fixed position and size of each view in one screen layout from the screen's width,
 * height and dip scale. The four pn_c panels each cover the whole screen at the origin, and the
 * buttons are placed in the bottom-right corner. Every name read from views must be present, or
 * get returns null and the call that follows throws NullPointerException.
 */
package tech.dravomex.designerscripts;

// Designer script: positions and sizes the views of the "configuracion" layout.
public class LS_configuracion{
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _hm, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
// The scale rate is set first, before any view is sized.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Each pn_c panel gets the same full-screen bounds, so the panels lie exactly on top of one
// another.
views.get("pn_c3").vw.setTop((int) (0d));
views.get("pn_c3").vw.setLeft((int) (0d));
views.get("pn_c3").vw.setWidth((int) (1*_width));
views.get("pn_c3").vw.setHeight((int) (1*_height));
views.get("pn_c2").vw.setTop((int) (0d));
views.get("pn_c2").vw.setLeft((int) (0d));
views.get("pn_c2").vw.setWidth((int) (1*_width));
views.get("pn_c2").vw.setHeight((int) (1*_height));
views.get("pn_c1").vw.setTop((int) (0d));
views.get("pn_c1").vw.setLeft((int) (0d));
views.get("pn_c1").vw.setWidth((int) (1*_width));
views.get("pn_c1").vw.setHeight((int) (1*_height));
views.get("pn_c4").vw.setTop((int) (0d));
views.get("pn_c4").vw.setLeft((int) (0d));
views.get("pn_c4").vw.setWidth((int) (1*_width));
views.get("pn_c4").vw.setHeight((int) (1*_height));
// Navigation buttons sit in the bottom-right corner, 5dip from the edges.
views.get("btn_next").vw.setTop((int) (_height-5d*_scale-views.get("btn_next").vw.getHeight()));
views.get("btn_next").vw.setLeft((int) (_width-5d*_scale-views.get("btn_next").vw.getWidth()));
// The top and left set just above subtract the height and width the view had before this script
// ran, because the 50dip size is set only afterwards.
views.get("btn_next").vw.setWidth((int) (50d*_scale));
views.get("btn_next").vw.setHeight((int) (50d*_scale));
views.get("button3").vw.setTop((int) (_height-5d*_scale-views.get("button3").vw.getHeight()));
views.get("button3").vw.setLeft((int) (_width-5d*_scale-views.get("button3").vw.getWidth()));
views.get("button3").vw.setWidth((int) (50d*_scale));
views.get("button3").vw.setHeight((int) (50d*_scale));
views.get("button1").vw.setTop((int) (_height-5d*_scale-views.get("button1").vw.getHeight()));
views.get("button1").vw.setLeft((int) (_width-5d*_scale-views.get("button1").vw.getWidth()));
views.get("button1").vw.setWidth((int) (50d*_scale));
views.get("button1").vw.setHeight((int) (50d*_scale));
// btn_guardar sits 10dip in from the right and bottom edges. With height 480, width 800 and scale
// 1.5, its top is 480-112.5-15=352.5, which truncates to 352, and its left is 800-225-15=560, so
// its right edge is at 785.
views.get("btn_guardar").vw.setTop((int) (_height-75d*_scale -10d*_scale));
views.get("btn_guardar").vw.setLeft((int) (_width-150d*_scale -10d*_scale));
views.get("btn_guardar").vw.setWidth((int) (150d*_scale));
views.get("btn_guardar").vw.setHeight((int) (75d*_scale));
}
}
