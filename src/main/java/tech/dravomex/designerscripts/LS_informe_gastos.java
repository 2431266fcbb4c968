/*
 * Sets the bounds of a layout's views after a uniform scaling pass: a full-size panel, a table
 * taking 80% of the width with a search field above it, and a right-hand column of date fields and
 * buttons. Inside the table area, a grid and a fixed-width list share the width, and a total label
 * fills the row under the list. Later views read the bounds of earlier ones, so statement order
 * matters, and every looked-up name must be in views.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_informe_gastos{
public static void  LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map newSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
 {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
double padding = 5d*scale ;
// Row height scales with density, e.g. scale 2 gives 80 pixels; it sizes the buttons, the label
// under the list, and the space the list leaves for that label.
double row_height = 40d * scale ;
// Button height is passed through its string form, as the designer script does
String a_row_h = BA.NumberToString(row_height) ;
views.get("pn_gastos").vw.setLeft((int)(0d));
views.get("pn_gastos").vw.setTop((int)(0d));
views.get("pn_gastos").vw.setHeight((int)((height)*(double)(1d)));
views.get("pn_gastos").vw.setWidth((int)((width)*(double)(1d)));
views.get("tb_infofacturas").vw.setWidth((int)((width)*(.8)));
views.get("tb_infofacturas").vw.setHeight((int)((height)*(.85)));
views.get("tb_infofacturas").vw.setLeft((int)(padding));
// The table starts one padding below 10% of the height and is 85% tall; with height 1000 and scale
// 2 it covers 110 to 960.
views.get("tb_infofacturas").vw.setTop((int)((height)*(.1)+padding));
views.get("txt_busqueda_factura").vw.setWidth((int)((width)*(.4)));
views.get("txt_busqueda_factura").vw.setHeight((int)(50d*scale));
views.get("txt_busqueda_factura").vw.setLeft((int)(padding));
views.get("txt_busqueda_factura").vw.setTop((int)(padding));
views.get("txt_desde").vw.setWidth((int)((width)*(.15)));
views.get("txt_desde").vw.setHeight((int)(50d*scale));
// The right column begins at 82.5% of the width and is 15% wide, ending at 97.5%.
views.get("txt_desde").vw.setLeft((int)((width)*(.825)));
views.get("txt_desde").vw.setTop((int)((height)*(.13)));
views.get("txt_hasta").vw.setWidth((int)((width)*(.15)));
views.get("txt_hasta").vw.setHeight((int)(50d*scale));
views.get("txt_hasta").vw.setLeft((int)(views.get("txt_desde").vw.getLeft()));
views.get("txt_hasta").vw.setTop((int)(views.get("txt_desde").vw.getTop()+views.get("txt_desde").vw.getHeight()));
views.get("btn_filtrar").vw.setWidth((int)((width)*(.15)));
views.get("btn_filtrar").vw.setHeight((int)(Double.parseDouble(a_row_h)));
views.get("btn_filtrar").vw.setLeft((int)((width)*(.825)));
views.get("btn_filtrar").vw.setTop((int)(views.get("txt_hasta").vw.getTop()+views.get("txt_hasta").vw.getHeight()));
views.get("btn_anular").vw.setWidth((int)((width)*(.15)));
views.get("btn_anular").vw.setHeight((int)(Double.parseDouble(a_row_h)));
views.get("btn_anular").vw.setLeft((int)((width)*(.825)));
// This second group starts at a fixed 55% of the height rather than under btn_filtrar, and each
// next button sits one padding lower.
views.get("btn_anular").vw.setTop((int)((height)*(.55)));
views.get("btn_exportar").vw.setWidth((int)((width)*(.15)));
views.get("btn_exportar").vw.setHeight((int)(Double.parseDouble(a_row_h)));
views.get("btn_exportar").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_exportar").vw.setTop((int)(views.get("btn_anular").vw.getTop()+views.get("btn_anular").vw.getHeight()+padding));
views.get("btn_agregar").vw.setWidth((int)((width)*(.15)));
views.get("btn_agregar").vw.setHeight((int)(Double.parseDouble(a_row_h)));
views.get("btn_agregar").vw.setLeft((int)(views.get("btn_exportar").vw.getLeft()));
views.get("btn_agregar").vw.setTop((int)(views.get("btn_exportar").vw.getTop()+views.get("btn_exportar").vw.getHeight()+padding));
views.get("fg_gastos").vw.setHeight((int)(views.get("tb_infofacturas").vw.getHeight()));
// The grid is narrowed by the list's fixed 150*scale width, and the list is placed at the grid's
// right edge, so together they match the table's width; at scale 2 the list is 300 wide.
views.get("fg_gastos").vw.setWidth((int)(views.get("tb_infofacturas").vw.getWidth()-(150d*scale)));
views.get("fg_gastos").vw.setLeft((int)(0));
views.get("fg_gastos").vw.setTop((int)(0));
// The list stops one row short of the table height, and lb_total fills that row directly below it,
// so together they equal the table height.
views.get("lv_gastos").vw.setHeight((int)(views.get("tb_infofacturas").vw.getHeight()-row_height));
views.get("lv_gastos").vw.setWidth((int)(150d*scale));
views.get("lv_gastos").vw.setLeft((int)(views.get("fg_gastos").vw.getLeft()+views.get("fg_gastos").vw.getWidth()));
views.get("lv_gastos").vw.setTop((int)(0));
views.get("lb_total").vw.setHeight((int)(row_height));
views.get("lb_total").vw.setWidth((int)(views.get("lv_gastos").vw.getWidth()));
views.get("lb_total").vw.setLeft((int)(views.get("lv_gastos").vw.getLeft()));
views.get("lb_total").vw.setTop((int)(views.get("lv_gastos").vw.getTop()+views.get("lv_gastos").vw.getHeight()));
}
}
