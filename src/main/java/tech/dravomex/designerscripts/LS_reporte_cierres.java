/*
 * Sizes a closing-report screen, using the same two-column arrangement as the log report but with
 * one button fewer. After the library scales the views, the panel fills the parent. Below the
 * search box there is a grid, and a right column holds date fields, then the filter, Excel and
 * print buttons. Each item in that column takes its top from the bottom of the item above plus a
 * 5*scale gap, so the order of the statements matters.
 */
package tech.dravomex.designerscripts;

public class LS_reporte_cierres { 

public static void LS_general(anywheresoftware.b4a.BA ba,
    android.view.View parent,
    anywheresoftware.b4a.keywords.LayoutValues layout_values,
    java.util.Map props,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// This string is parsed back into the height of each of the three buttons; for scale 3 it is
// "165".
String barh = anywheresoftware.b4a.BA.NumberToString((55.0)*scale);
views.get("pn_validaciones").vw.setLeft((int)(0));
views.get("pn_validaciones").vw.setTop((int)(0));
views.get("pn_validaciones").vw.setHeight((int)((1.0)*height));
views.get("pn_validaciones").vw.setWidth((int)((1.0)*width));
views.get("txt_busqueda_factura").vw.setWidth((int)((0.7)*width));
views.get("txt_busqueda_factura").vw.setHeight((int)((75.0)*scale));
views.get("txt_busqueda_factura").vw.setLeft((int)((5.0)*scale));
// Subtracting the box's own height pins its bottom to 20% of height, which is exactly where the
// grid's top goes.
views.get("txt_busqueda_factura").vw.setTop((int)((0.2)*height - views.get("txt_busqueda_factura").vw.getHeight()));
views.get("txt_desde").vw.setWidth((int)((0.2)*width));
views.get("txt_desde").vw.setHeight((int)((50.0)*scale));
views.get("txt_desde").vw.setLeft((int)((0.775)*width));
views.get("txt_desde").vw.setTop((int)((0.13)*height));
views.get("txt_hasta").vw.setWidth((int)((0.2)*width));
views.get("txt_hasta").vw.setHeight((int)((50.0)*scale));
views.get("txt_hasta").vw.setLeft((int)((views.get("txt_desde").vw.getLeft())));
// For height 1000 and scale 2, the date field's top is 130 and its height 100, so this field
// starts at 240.
views.get("txt_hasta").vw.setTop((int)(((views.get("txt_desde").vw.getTop())+(views.get("txt_desde").vw.getHeight()))+(5.0)*scale));
views.get("btn_filtrar").vw.setWidth((int)((0.2)*width));
views.get("btn_filtrar").vw.setHeight((int)(Double.parseDouble(barh)));
views.get("btn_filtrar").vw.setLeft((int)((0.775)*width));
views.get("btn_filtrar").vw.setTop((int)(((views.get("txt_hasta").vw.getTop())+(views.get("txt_hasta").vw.getHeight()))+(5.0)*scale));
views.get("btn_excel").vw.setWidth((int)((0.2)*width));
views.get("btn_excel").vw.setHeight((int)(Double.parseDouble(barh)));
views.get("btn_excel").vw.setLeft((int)((0.775)*width));
views.get("btn_excel").vw.setTop((int)(((views.get("btn_filtrar").vw.getTop())+(views.get("btn_filtrar").vw.getHeight()))+(5.0)*scale));
views.get("btn_imprimir").vw.setWidth((int)((0.2)*width));
views.get("btn_imprimir").vw.setHeight((int)(Double.parseDouble(barh)));
views.get("btn_imprimir").vw.setLeft((int)((0.775)*width));
// Print now follows Excel directly; with height 1000 and scale 2 the tops come out at 350, 470 and
// 590.
views.get("btn_imprimir").vw.setTop((int)(((views.get("btn_excel").vw.getTop())+(views.get("btn_excel").vw.getHeight()))+(5.0)*scale));
// The grid's height leaves a 10*scale margin below it, because it starts at 0.2*height and takes
// 0.8*height minus that margin.
views.get("gridcierres").vw.setHeight((int)((0.8)*height - (10.0)*scale));
views.get("gridcierres").vw.setWidth((int)((0.7)*width));
views.get("gridcierres").vw.setLeft((int)((5.0)*scale));
views.get("gridcierres").vw.setTop((int)((0.2)*height));
}
}
