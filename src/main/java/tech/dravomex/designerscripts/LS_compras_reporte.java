/*
 * Lays out a full-screen panel, pn_validaciones, with a search box above a grid on the left and a
 * narrow right column of date fields, buttons and label pairs. The method first scales all views
 * by the library's rate. It then overrides the position and size of each named view using the
 * screen width, height and scale, placing most right-column views at fixed fractions of the
 * height.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_compras_reporte {

    public static void LS_general(BA ba, android.view.View rootWhenDesigner, anywheresoftware.b4a.keywords.LayoutValues layoutValue, Map parent, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
	 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	 // scaleAll runs before the explicit assignments, so each property set below replaces whatever
	 // scaleAll produced for it.
	 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// btnAltura holds 65*scale as text and is parsed back with Double.parseDouble for the three button
// heights. With scale 1, each button is 65 pixels tall.
String btnAltura = BA.NumberToString(65d * scale);
views.get("pn_validaciones").vw.setLeft((int)(0));
views.get("pn_validaciones").vw.setTop((int)(0));
views.get("pn_validaciones").vw.setHeight((int)((100d / 100 * height)));
views.get("pn_validaciones").vw.setWidth((int)((100d / 100 * width)));
views.get("txt_busqueda_factura").vw.setWidth((int)((70d / 100 * width)));
views.get("txt_busqueda_factura").vw.setHeight((int)(75d * scale));
views.get("txt_busqueda_factura").vw.setLeft((int)(5d*scale));
// The top is 20% of the height minus the box's own height, so its bottom edge lands exactly where
// gridcompras begins. With height 800 and scale 1 that top is 160 - 75 = 85. The height must be
// set before this line reads it.
views.get("txt_busqueda_factura").vw.setTop((int)((20d / 100 * height -views.get("txt_busqueda_factura").vw.getHeight())));
views.get("txt_desde").vw.setWidth((int)((20d / 100 * width)));
views.get("txt_desde").vw.setHeight((int)(((double)(50d * scale))));
// The right column starts at 77.5% of the width and is 20% wide, so it ends at 97.5%.
views.get("txt_desde").vw.setLeft((int)((77.5d / 100 * width)));
views.get("txt_desde").vw.setTop((int)((13d / 100 * height)));
views.get("txt_hasta").vw.setWidth((int)((20d / 100 * width)));
views.get("txt_hasta").vw.setHeight((int)(((double)(50d * scale))));
views.get("txt_hasta").vw.setLeft((int)(views.get("txt_desde").vw.getLeft()));
views.get("txt_hasta").vw.setTop((int)(views.get("txt_desde").vw.getTop()+views.get("txt_desde").vw.getHeight()));
views.get("btn_filtrar").vw.setWidth((int)((20d / 100 * width)));
views.get("btn_filtrar").vw.setHeight((int)(Double.parseDouble(btnAltura)));
views.get("btn_filtrar").vw.setLeft((int)((77.5d / 100 * width)));
views.get("btn_filtrar").vw.setTop((int)((32d / 100 * height)));
views.get("btn_anular").vw.setWidth((int)((20d / 100 * width)));
views.get("btn_anular").vw.setHeight((int)(Double.parseDouble(btnAltura)));
views.get("btn_anular").vw.setLeft((int)((77.5d / 100 * width)));
// Button tops are fixed fractions of the height, so btn_exportar at 45% sits between btn_filtrar
// at 32% and btn_anular at 58%, whatever the statement order.
views.get("btn_anular").vw.setTop((int)((58d / 100 * height)));
views.get("btn_exportar").vw.setWidth((int)((20d / 100 * width)));
views.get("btn_exportar").vw.setHeight((int)(Double.parseDouble(btnAltura)));
views.get("btn_exportar").vw.setLeft((int)((77.5d / 100 * width)));
views.get("btn_exportar").vw.setTop((int)((45d / 100 * height)));
views.get("lb_t_total").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_t_total").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_t_total").vw.setLeft((int)((77.5d / 100 * width)));
views.get("lb_t_total").vw.setTop((int)((70d / 100 * height)));
views.get("lb_total").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_total").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_total").vw.setLeft((int)((77.5d / 100 * width)));
// Each value label sits directly under its caption label, so lb_total spans 76% to 82% of the
// height.
views.get("lb_total").vw.setTop((int)(views.get("lb_t_total").vw.getTop()+views.get("lb_t_total").vw.getHeight()));
views.get("lb_t_ingresar").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_t_ingresar").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_t_ingresar").vw.setLeft((int)((77.5d / 100 * width)));
views.get("lb_t_ingresar").vw.setTop((int)((82d / 100 * height)));
views.get("lb_ingresar").vw.setWidth((int)((20d / 100 * width)));
views.get("lb_ingresar").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_ingresar").vw.setLeft((int)((77.5d / 100 * width)));
views.get("lb_ingresar").vw.setTop((int)(views.get("lb_t_ingresar").vw.getTop()+views.get("lb_t_ingresar").vw.getHeight()));
// Because the grid starts at 20%, its bottom lands at 100% of the height minus 10*scale.
views.get("gridcompras").vw.setHeight((int)((80d / 100 * height - 10d*scale)));
views.get("gridcompras").vw.setWidth((int)((70d / 100 * width)));
views.get("gridcompras").vw.setLeft((int)(5d*scale));
views.get("gridcompras").vw.setTop((int)((20d / 100 * height)));
}
}
