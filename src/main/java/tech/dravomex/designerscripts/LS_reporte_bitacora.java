/*
 * Lays out a log report screen on top of the layout library's automatic scaling, with a full-size
 * panel, a search box and a grid in the left 70%, and a column of date fields and buttons in a
 * right strip. After scaling, every named view gets explicit bounds from the parent's width,
 * height and scale. The right column is a chain in which each view's top is read from the one
 * placed just before it, so the statements must keep their order.
 */
package tech.dravomex.designerscripts;

public class LS_reporte_bitacora { 

public static void LS_general(anywheresoftware.b4a.BA ba,
    android.view.View parent,
    anywheresoftware.b4a.keywords.LayoutValues layout_values,
    java.util.Map props,
    java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception {
// The rate has to be set before scaleAll runs so that the scaling uses it; the explicit bounds
// below then replace the scaled ones for each view they touch.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The button height is kept as text and parsed back in each setHeight; for scale 2 it is "110",
// giving 110 px after truncation.
String barh = anywheresoftware.b4a.BA.NumberToString((55.0)*scale);
views.get("pn_validaciones").vw.setLeft((int)(0));
views.get("pn_validaciones").vw.setTop((int)(0));
views.get("pn_validaciones").vw.setHeight((int)((1.0)*height));
views.get("pn_validaciones").vw.setWidth((int)((1.0)*width));
views.get("txt_busqueda_factura").vw.setWidth((int)((0.7)*width));
views.get("txt_busqueda_factura").vw.setHeight((int)((75.0)*scale));
views.get("txt_busqueda_factura").vw.setLeft((int)((5.0)*scale));
// The top is computed so that the box's bottom edge sits at 20% of height; for height 1000 and
// scale 2 that is 200 - 150 = 50.
views.get("txt_busqueda_factura").vw.setTop((int)((0.2)*height - views.get("txt_busqueda_factura").vw.getHeight()));
views.get("txt_desde").vw.setWidth((int)((0.2)*width));
views.get("txt_desde").vw.setHeight((int)((50.0)*scale));
// The right column starts at 77.5% and is 20% wide, so it ends at 97.5% of width and leaves a gap
// after the left column's 70%.
views.get("txt_desde").vw.setLeft((int)((0.775)*width));
views.get("txt_desde").vw.setTop((int)((0.13)*height));
views.get("txt_hasta").vw.setWidth((int)((0.2)*width));
views.get("txt_hasta").vw.setHeight((int)((50.0)*scale));
views.get("txt_hasta").vw.setLeft((int)((views.get("txt_desde").vw.getLeft())));
// This is where the chain of 5*scale gaps starts; for height 1000 and scale 2 the tops run 130,
// 240, 350, 470, 590 and 710 down to btn_imprimir.
views.get("txt_hasta").vw.setTop((int)(((views.get("txt_desde").vw.getTop())+(views.get("txt_desde").vw.getHeight()))+(5.0)*scale));
views.get("btn_filtrar").vw.setWidth((int)((0.2)*width));
views.get("btn_filtrar").vw.setHeight((int)(Double.parseDouble(barh)));
views.get("btn_filtrar").vw.setLeft((int)((0.775)*width));
views.get("btn_filtrar").vw.setTop((int)(((views.get("txt_hasta").vw.getTop())+(views.get("txt_hasta").vw.getHeight()))+(5.0)*scale));
views.get("btn_excel").vw.setWidth((int)((0.2)*width));
views.get("btn_excel").vw.setHeight((int)(Double.parseDouble(barh)));
views.get("btn_excel").vw.setLeft((int)((0.775)*width));
views.get("btn_excel").vw.setTop((int)(((views.get("btn_filtrar").vw.getTop())+(views.get("btn_filtrar").vw.getHeight()))+(5.0)*scale));
views.get("btn_verdetalle").vw.setWidth((int)((0.2)*width));
views.get("btn_verdetalle").vw.setHeight((int)(Double.parseDouble(barh)));
views.get("btn_verdetalle").vw.setLeft((int)((0.775)*width));
views.get("btn_verdetalle").vw.setTop((int)(((views.get("btn_excel").vw.getTop())+(views.get("btn_excel").vw.getHeight()))+(5.0)*scale));
views.get("btn_imprimir").vw.setWidth((int)((0.2)*width));
views.get("btn_imprimir").vw.setHeight((int)(Double.parseDouble(barh)));
views.get("btn_imprimir").vw.setLeft((int)((0.775)*width));
views.get("btn_imprimir").vw.setTop((int)(((views.get("btn_verdetalle").vw.getTop())+(views.get("btn_verdetalle").vw.getHeight()))+(5.0)*scale));
// Placed at 20% of height, just under the search box, the grid ends 10*scale above the bottom, at
// 980 for height 1000 and scale 2.
views.get("gridbitacora").vw.setHeight((int)((0.8)*height - (10.0)*scale));
views.get("gridbitacora").vw.setWidth((int)((0.7)*width));
views.get("gridbitacora").vw.setLeft((int)((5.0)*scale));
views.get("gridbitacora").vw.setTop((int)((0.2)*height));
}
}
