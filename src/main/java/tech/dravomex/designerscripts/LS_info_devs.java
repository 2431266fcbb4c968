/*
 * Lays out an invoice-listing screen by setting the position and size of named views from the
 * screen width, height and scale. A search field sits above a table on the left, and a column of
 * buttons fills the right quarter. A second column of buttons is aligned on btn_anular, with a
 * label beside them. Most buttons take their height from one shared value, numRen, and stack
 * downward, each reading the bottom of the one placed before it. The call order therefore fixes
 * the result.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_info_devs {

	/**
	 * Only views, width, height and scale are read. Each name must be present in views, because
	 * Map.get returns null for a missing key and the vw access then throws a NullPointerException.
	 */
	public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
        java.util.Map nameOverrides,
             java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale
        ) throws Exception{ 

// scaleAll adjusts every view first; the setters below overwrite it only for the properties they
// set. Views that are read but never set here, such as btn_anular, keep their scaled positions.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The button height is a tenth of the screen height, turned into a String here and parsed back
// with Double.parseDouble where used. With height 600 each button is 60 tall.
String numRen = BA.NumberToString((0.10)*height);
// pn_cobros, pn_detalle and pn_opciones each cover the full area from the origin, so they overlap
// one another.
views.get("pn_cobros").vw.setLeft((int)((0)*scale));
views.get("pn_cobros").vw.setTop((int)((0)*scale));
views.get("pn_cobros").vw.setHeight((int)((1)*height));
views.get("pn_cobros").vw.setWidth((int)((1)*width));

views.get("pn_detalle").vw.setLeft((int)((0)*scale));
views.get("pn_detalle").vw.setTop((int)((0)*scale));
views.get("pn_detalle").vw.setHeight((int)((1)*height));
views.get("pn_detalle").vw.setWidth((int)((1)*width));

// fg_detalle has a 5*scale margin on the left, right and bottom. With height 600 and scale 2: top
// 120, height 600*0.8-10=470, so its bottom is at 590.
views.get("fg_detalle").vw.setLeft((int)((5.0)*scale));
views.get("fg_detalle").vw.setTop((int)((0.2)*height));
views.get("fg_detalle").vw.setHeight((int)(((0.8)*height)-(5.0)*scale));
views.get("fg_detalle").vw.setWidth((int)(((1)*width)-(10.0)*scale));



// The search field's height is fixed at 50*scale, not a fraction of height.
views.get("txt_busqueda_factura").vw.setWidth((int)((0.4)*width));
views.get("txt_busqueda_factura").vw.setHeight((int)((50.0)*scale));
views.get("txt_busqueda_factura").vw.setLeft((int)((5.0)*scale));
views.get("txt_busqueda_factura").vw.setTop((int)((5.0)*scale));


views.get("tb_infofacturas").vw.setWidth((int)((0.75)*width));
views.get("tb_infofacturas").vw.setHeight((int)((0.75)*height));
views.get("tb_infofacturas").vw.setLeft((int)((5.0)*scale));
// The table starts right at the search field's bottom with no gap: 5*scale+50*scale, which is 110
// at scale 2.
views.get("tb_infofacturas").vw.setTop((int)((views.get("txt_busqueda_factura").vw.getTop()+views.get("txt_busqueda_factura").vw.getHeight())));

views.get("txt_desde").vw.setWidth((int)((0.2)*width));
views.get("txt_desde").vw.setHeight((int)((50.0)*scale));
// The right column spans 0.775 to 0.975 of the width: left 775, right edge 975 when width is 1000.
views.get("txt_desde").vw.setLeft((int)((0.775)*width));
// Reads fg_facturas's top as it stands here, before fg_facturas itself is placed at the end of
// this method.
views.get("txt_desde").vw.setTop((int)((views.get("fg_facturas").vw.getTop())));

views.get("txt_hasta").vw.setWidth((int)((0.2)*width));
views.get("txt_hasta").vw.setHeight((int)((50.0)*scale));
views.get("txt_hasta").vw.setLeft((int)((views.get("txt_desde").vw.getLeft())));
// txt_hasta sits flush under txt_desde, with no gap.
views.get("txt_hasta").vw.setTop((int)((views.get("txt_desde").vw.getTop()+views.get("txt_desde").vw.getHeight())));

views.get("btn_filtrar").vw.setWidth((int)((0.2)*width));
views.get("btn_filtrar").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_filtrar").vw.setLeft((int)((0.775)*width));
// Each button in this column starts 5*scale below the previous one's bottom. With numRen 60 and
// scale 2, each step down is 70.
views.get("btn_filtrar").vw.setTop((int)((views.get("txt_hasta").vw.getTop()+views.get("txt_hasta").vw.getHeight()+5.0*scale)));

views.get("btn_exportar").vw.setWidth((int)((0.2)*width));
views.get("btn_exportar").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_exportar").vw.setLeft((int)((0.775)*width));
views.get("btn_exportar").vw.setTop((int)((views.get("btn_filtrar").vw.getTop()+views.get("btn_filtrar").vw.getHeight()+5.0*scale)));

views.get("btn_opciones").vw.setWidth((int)((0.2)*width));
views.get("btn_opciones").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_opciones").vw.setLeft((int)((0.775)*width));
views.get("btn_opciones").vw.setTop((int)((views.get("btn_exportar").vw.getTop()+views.get("btn_exportar").vw.getHeight()+5.0*scale)));

views.get("btn_contingencias").vw.setWidth((int)((0.2)*width));
views.get("btn_contingencias").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_contingencias").vw.setLeft((int)((0.775)*width));
views.get("btn_contingencias").vw.setTop((int)((views.get("btn_opciones").vw.getTop()+views.get("btn_opciones").vw.getHeight()+5.0*scale)));

views.get("btn_refrescar_estados").vw.setWidth((int)((0.2)*width));
views.get("btn_refrescar_estados").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_refrescar_estados").vw.setLeft((int)((0.775)*width));
views.get("btn_refrescar_estados").vw.setTop((int)((views.get("btn_contingencias").vw.getTop()+views.get("btn_contingencias").vw.getHeight()+5.0*scale)));

views.get("btn_conta").vw.setWidth((int)((0.2)*width));
views.get("btn_conta").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_conta").vw.setLeft((int)((0.775)*width));
views.get("btn_conta").vw.setTop((int)((views.get("btn_refrescar_estados").vw.getTop()+views.get("btn_refrescar_estados").vw.getHeight()+5.0*scale)));

// pn_opciones likewise fills the full area.
views.get("pn_opciones").vw.setLeft((int)((0)*width));
views.get("pn_opciones").vw.setWidth((int)((1)*width));
views.get("pn_opciones").vw.setTop((int)((0)*height));
views.get("pn_opciones").vw.setHeight((int)((1)*height));

views.get("btn_reenviar").vw.setWidth((int)((0.2)*width));
views.get("btn_reenviar").vw.setHeight((int)(Double.parseDouble(numRen)));
// This second column, down to btn_reemplazar, shares btn_anular's left. btn_anular is read but not
// positioned in this method.
views.get("btn_reenviar").vw.setLeft((int)((views.get("btn_anular").vw.getLeft())));
// The first button of this column starts at a tenth of the height, and later ones chain below it.
views.get("btn_reenviar").vw.setTop((int)((0.1)*height));


views.get("btn_reimprimir").vw.setWidth((int)((0.2)*width));
views.get("btn_reimprimir").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_reimprimir").vw.setLeft((int)((views.get("btn_anular").vw.getLeft())));
views.get("btn_reimprimir").vw.setTop((int)((views.get("btn_reenviar").vw.getTop()+views.get("btn_reenviar").vw.getHeight()+5.0*scale)));

views.get("btn_verificarestado").vw.setWidth((int)((0.2)*width));
views.get("btn_verificarestado").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_verificarestado").vw.setLeft((int)((views.get("btn_anular").vw.getLeft())));
views.get("btn_verificarestado").vw.setTop((int)((views.get("btn_reimprimir").vw.getTop()+views.get("btn_reimprimir").vw.getHeight()+5.0*scale)));

views.get("btn_ver_rechazo").vw.setWidth((int)((0.2)*width));
views.get("btn_ver_rechazo").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_ver_rechazo").vw.setLeft((int)((views.get("btn_anular").vw.getLeft())));
views.get("btn_ver_rechazo").vw.setTop((int)((views.get("btn_verificarestado").vw.getTop()+views.get("btn_verificarestado").vw.getHeight()+5.0*scale)));

views.get("btn_pdf").vw.setWidth((int)((0.2)*width));
views.get("btn_pdf").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_pdf").vw.setLeft((int)((views.get("btn_anular").vw.getLeft())));
views.get("btn_pdf").vw.setTop((int)((views.get("btn_ver_rechazo").vw.getTop()+views.get("btn_ver_rechazo").vw.getHeight()+5.0*scale)));

views.get("btn_pdf").vw.setWidth((int)((0.2)*width));
views.get("btn_pdf").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_pdf").vw.setLeft((int)((views.get("btn_anular").vw.getLeft())));
views.get("btn_pdf").vw.setTop((int)((views.get("btn_ver_rechazo").vw.getTop()+views.get("btn_ver_rechazo").vw.getHeight()+5.0*scale)));

views.get("btn_reemplazar").vw.setWidth((int)((0.2)*width));
views.get("btn_reemplazar").vw.setHeight((int)(Double.parseDouble(numRen)));
views.get("btn_reemplazar").vw.setLeft((int)((views.get("btn_anular").vw.getLeft())));
views.get("btn_reemplazar").vw.setTop((int)((views.get("btn_pdf").vw.getTop()+views.get("btn_pdf").vw.getHeight()+5.0*scale)));

views.get("lb_razon").vw.setWidth((int)((0.3)*width));
// The label is five button heights plus 20*scale tall, which equals five stacked buttons with
// their four 5*scale gaps. With numRen 60 and scale 2 that is 300+40=340.
views.get("lb_razon").vw.setHeight((int)((5*Double.parseDouble(numRen)+20.0*scale)));
// Placed 10*scale to the right of btn_anular, and it shares btn_anular's top.
views.get("lb_razon").vw.setLeft((int)((views.get("btn_anular").vw.getLeft()+views.get("btn_anular").vw.getWidth()+10.0*scale)));
views.get("lb_razon").vw.setTop((int)((views.get("btn_anular").vw.getTop())));
// fg_facturas copies the table's size and left. Its top is 0, so it starts at the top edge instead
// of under the search field as tb_infofacturas does.
views.get("fg_facturas").vw.setHeight((int)((views.get("tb_infofacturas").vw.getHeight())));
views.get("fg_facturas").vw.setWidth((int)((views.get("tb_infofacturas").vw.getWidth())));
views.get("fg_facturas").vw.setLeft((int)((views.get("tb_infofacturas").vw.getLeft())));
views.get("fg_facturas").vw.setTop((int)((0)*height));
}
}
