/*
 * Builds a menu of six buttons stacked in one centred column, each 25% of width by 12% of height,
 * separated by 5*scale gaps. btn_compras is the anchor at 20% of height, btn_validaciones goes
 * above it, and the rest chain downward. btn_cobros gets its left early, but its top is only set
 * at the end, once btn_devs has a position.
 */
package tech.dravomex.designerscripts;

public class LS_reportes { 

public static void LS_general(anywheresoftware.b4a.BA ba,
    android.view.View parent,
    anywheresoftware.b4a.keywords.LayoutValues layout_values,
    java.util.Map props,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btn_compras").vw.setWidth((int)((0.25)*width));
views.get("btn_compras").vw.setHeight((int)((0.12)*height));
// To centre horizontally, half the button's width is subtracted from the midpoint; for width 800
// the button is 200 wide and sits at 300.
views.get("btn_compras").vw.setLeft((int)((0.5)*width - views.get("btn_compras").vw.getWidth()/2d));
views.get("btn_compras").vw.setTop((int)((0.2)*height));
views.get("btn_validaciones").vw.setWidth((int)((0.25)*width));
views.get("btn_validaciones").vw.setHeight((int)((0.12)*height));
views.get("btn_validaciones").vw.setLeft((int)((0.5)*width - views.get("btn_validaciones").vw.getWidth()/2d));
// The button is placed above btn_compras: for height 1000 and scale 2 its top is 200 - 10 - 120 =
// 70.
views.get("btn_validaciones").vw.setTop((int)((views.get("btn_compras").vw.getTop()) - (5.0)*scale - views.get("btn_validaciones").vw.getHeight()));
views.get("btn_cobros").vw.setWidth((int)((0.25)*width));
views.get("btn_cobros").vw.setHeight((int)((0.12)*height));
// The centring here reads btn_validaciones' width, which matches because every button is sized at
// 25% of width.
views.get("btn_cobros").vw.setLeft((int)((0.5)*width - views.get("btn_validaciones").vw.getWidth()/2d));
views.get("btn_ventas").vw.setWidth((int)((0.25)*width));
views.get("btn_ventas").vw.setHeight((int)((0.12)*height));
views.get("btn_ventas").vw.setLeft((int)((0.5)*width - views.get("btn_validaciones").vw.getWidth()/2d));
views.get("btn_ventas").vw.setTop((int)(((views.get("btn_compras").vw.getTop())+(views.get("btn_compras").vw.getHeight()))+(5.0)*scale));
views.get("btn_gastos").vw.setWidth((int)((0.25)*width));
views.get("btn_gastos").vw.setHeight((int)((0.12)*height));
views.get("btn_gastos").vw.setLeft((int)((0.5)*width - views.get("btn_validaciones").vw.getWidth()/2d));
views.get("btn_gastos").vw.setTop((int)(((views.get("btn_ventas").vw.getTop())+(views.get("btn_ventas").vw.getHeight()))+(5.0)*scale));
views.get("btn_devs").vw.setWidth((int)((0.25)*width));
views.get("btn_devs").vw.setHeight((int)((0.12)*height));
views.get("btn_devs").vw.setLeft((int)((0.5)*width - views.get("btn_gastos").vw.getWidth()/2d));
views.get("btn_devs").vw.setTop((int)(((views.get("btn_gastos").vw.getTop())+(views.get("btn_gastos").vw.getHeight()))+(5.0)*scale));
// This has to come after btn_devs is placed; for height 1000 and scale 2 the tops are 330, 460,
// 590 and then 720 here.
views.get("btn_cobros").vw.setTop((int)(((views.get("btn_devs").vw.getTop())+(views.get("btn_devs").vw.getHeight()))+(5.0)*scale));
}
}
