/*
 * Sets the bounds of every named view of one layout after a uniform scaling pass, working in
 * pixels from the given width, height and scale. Three panels are stretched to the full area. A
 * search field and a table sit at the left, and two stacks of equal-height buttons are built by
 * placing each one under the previous one's top plus height plus padding. Later views read getTop,
 * getHeight, getLeft and getWidth of views set earlier, so statement order is part of the layout.
 * Every name looked up must be present in views, or the lookup yields null and the call fails.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_info_facturas{
public static void  LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map newSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
 {
// Scaling runs first so every explicit setter below overrides the scaled bounds; views not touched
// here keep only their scaled ones.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Padding grows with scale, e.g. scale 2 gives 10 pixels.
double padding = 5d*scale ;
int pn_height = (int)(height) ;
// Button height is a tenth of the full height; for height 1000 this is 100.0, and btn_height
// becomes 100 after truncation.
double pn_height_copy = (double)(pn_height)*(double)(.1) ;
// Button height is passed through its string form, as the designer script does
String a_btn_h=BA.NumberToString(pn_height_copy) ;
int btn_height = (int) Double.parseDouble(a_btn_h) ;
views.get("pn_cobros").vw.setLeft((int)(0d));
views.get("pn_cobros").vw.setTop((int)(0d));
views.get("pn_cobros").vw.setHeight((int)((height)*(double)(1d)));
views.get("pn_cobros").vw.setWidth((int)((width)*(double)(1d)));
views.get("pn_detalle").vw.setLeft((int)(0d));
views.get("pn_detalle").vw.setTop((int)(0d));
views.get("pn_detalle").vw.setHeight((int)((height)*(double)(1d)));
views.get("pn_detalle").vw.setWidth((int)((width)*(double)(1d)));
views.get("fg_detalle").vw.setLeft((int)(padding));
// The grid starts at 20% of the height and is 80% tall minus one padding, so its bottom stops one
// padding above the bottom; with height 1000 and scale 2 that is top 200, height 790, bottom 990.
views.get("fg_detalle").vw.setTop((int)((pn_height)*(double)(.2)));
views.get("fg_detalle").vw.setHeight((int)(((pn_height)*(double)(.8))-padding));
views.get("fg_detalle").vw.setWidth((int)((width)-(2*padding)));
views.get("txt_busqueda_factura").vw.setWidth((int)((width)*(.4)));
views.get("txt_busqueda_factura").vw.setHeight((int)(50d*scale));
views.get("txt_busqueda_factura").vw.setLeft((int)(padding));
views.get("txt_busqueda_factura").vw.setTop((int)(padding));
views.get("tb_infofacturas").vw.setWidth((int)((width)*(.75)));
views.get("tb_infofacturas").vw.setHeight((int)((pn_height)*(.7)));
views.get("tb_infofacturas").vw.setLeft((int)(padding));
// The table starts directly under the search field with no gap, so moving or resizing the field
// shifts the table.
views.get("tb_infofacturas").vw.setTop((int)(views.get("txt_busqueda_factura").vw.getTop()+views.get("txt_busqueda_factura").vw.getHeight()));
views.get("txt_desde").vw.setWidth((int)((width)*(.2)));
views.get("txt_desde").vw.setHeight((int)(50d*scale));
// The right column starts at 77.5% of the width and is 20% wide, so it ends at 97.5%; every button
// in the column repeats these two fractions.
views.get("txt_desde").vw.setLeft((int)((width)*(.775)));
// fg_facturas is positioned only at the end of this method, so this reads the top it holds after
// scaleAll.
views.get("txt_desde").vw.setTop((int)(views.get("fg_facturas").vw.getTop()));
views.get("txt_hasta").vw.setWidth((int)((width)*(.2)));
views.get("txt_hasta").vw.setHeight((int)(50d*scale));
views.get("txt_hasta").vw.setLeft((int)(views.get("txt_desde").vw.getLeft()));
views.get("txt_hasta").vw.setTop((int)(views.get("txt_desde").vw.getTop()+views.get("txt_desde").vw.getHeight()));
views.get("btn_filtrar").vw.setWidth((int)((width)*(.2)));
views.get("btn_filtrar").vw.setHeight((int)(btn_height));
views.get("btn_filtrar").vw.setLeft((int)((width)*(.775)));
// Each button in the column sits one padding below the bottom of the one before it, giving the
// chain txt_hasta, btn_filtrar, btn_exportar, btn_opciones, btn_contingencias,
// btn_refrescar_estados, btn_conta. Inserting a button means repointing the next one's top.
views.get("btn_filtrar").vw.setTop((int)(views.get("txt_hasta").vw.getTop()+views.get("txt_hasta").vw.getHeight()+padding));
views.get("btn_exportar").vw.setWidth((int)((width)*(.2)));
views.get("btn_exportar").vw.setHeight((int)(btn_height));
views.get("btn_exportar").vw.setLeft((int)((width)*(.775)));
views.get("btn_exportar").vw.setTop((int)(views.get("btn_filtrar").vw.getTop()+views.get("btn_filtrar").vw.getHeight()+padding));
views.get("btn_opciones").vw.setWidth((int)((width)*(.2)));
views.get("btn_opciones").vw.setHeight((int)(btn_height));
views.get("btn_opciones").vw.setLeft((int)((width)*(.775)));
views.get("btn_opciones").vw.setTop((int)(views.get("btn_exportar").vw.getTop()+views.get("btn_exportar").vw.getHeight()+padding));
views.get("btn_contingencias").vw.setWidth((int)((width)*(.2)));
views.get("btn_contingencias").vw.setHeight((int)(btn_height));
views.get("btn_contingencias").vw.setLeft((int)((width)*(.775)));
views.get("btn_contingencias").vw.setTop((int)(views.get("btn_opciones").vw.getTop()+views.get("btn_opciones").vw.getHeight()+padding));
views.get("btn_refrescar_estados").vw.setWidth((int)((width)*(.2)));
views.get("btn_refrescar_estados").vw.setHeight((int)(btn_height));
views.get("btn_refrescar_estados").vw.setLeft((int)((width)*(.775)));
views.get("btn_refrescar_estados").vw.setTop((int)(views.get("btn_contingencias").vw.getTop()+views.get("btn_contingencias").vw.getHeight()+padding));
views.get("btn_conta").vw.setWidth((int)((width)*(.2)));
views.get("btn_conta").vw.setHeight((int)(btn_height));
views.get("btn_conta").vw.setLeft((int)((width)*(.775)));
views.get("btn_conta").vw.setTop((int)(views.get("btn_refrescar_estados").vw.getTop()+views.get("btn_refrescar_estados").vw.getHeight()+padding));
views.get("pn_opciones").vw.setLeft((int)(0d));
views.get("pn_opciones").vw.setWidth((int)((width)*(double)(1d)));
views.get("pn_opciones").vw.setTop((int)(0d));
views.get("pn_opciones").vw.setHeight((int)((height)*(double)(1d)));
views.get("btn_anular").vw.setWidth((int)((width)*(.2)));
views.get("btn_anular").vw.setHeight((int)(btn_height));
// The width is set first so getWidth can be read back to center the button; for width 1000 it is
// 200 wide and starts at 400.
views.get("btn_anular").vw.setLeft((int)((width)*(.5)-(views.get("btn_anular").vw.getWidth()/2d)));
views.get("btn_anular").vw.setTop((int)((pn_height)*(.1)));
views.get("btn_reenviar").vw.setWidth((int)((width)*(.2)));
views.get("btn_reenviar").vw.setHeight((int)(btn_height));
// The remaining buttons of this panel copy btn_anular's left and chain downward with one padding
// between each.
views.get("btn_reenviar").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_reenviar").vw.setTop((int)(views.get("btn_anular").vw.getTop()+views.get("btn_anular").vw.getHeight()+padding));
views.get("btn_reimprimir").vw.setWidth((int)((width)*(.2)));
views.get("btn_reimprimir").vw.setHeight((int)(btn_height));
views.get("btn_reimprimir").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_reimprimir").vw.setTop((int)(views.get("btn_reenviar").vw.getTop()+views.get("btn_reenviar").vw.getHeight()+padding));
views.get("btn_verificarestado").vw.setWidth((int)((width)*(.2)));
views.get("btn_verificarestado").vw.setHeight((int)(btn_height));
views.get("btn_verificarestado").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_verificarestado").vw.setTop((int)(views.get("btn_reimprimir").vw.getTop()+views.get("btn_reimprimir").vw.getHeight()+padding));
views.get("btn_ver_rechazo").vw.setWidth((int)((width)*(.2)));
views.get("btn_ver_rechazo").vw.setHeight((int)(btn_height));
views.get("btn_ver_rechazo").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_ver_rechazo").vw.setTop((int)(views.get("btn_verificarestado").vw.getTop()+views.get("btn_verificarestado").vw.getHeight()+padding));
views.get("btn_pdf").vw.setWidth((int)((width)*(.2)));
views.get("btn_pdf").vw.setHeight((int)(btn_height));
views.get("btn_pdf").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_pdf").vw.setTop((int)(views.get("btn_ver_rechazo").vw.getTop()+views.get("btn_ver_rechazo").vw.getHeight()+padding));
views.get("btn_pdf").vw.setWidth((int)((width)*(.2)));
views.get("btn_pdf").vw.setHeight((int)(btn_height));
views.get("btn_pdf").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_pdf").vw.setTop((int)(views.get("btn_ver_rechazo").vw.getTop()+views.get("btn_ver_rechazo").vw.getHeight()+padding));
views.get("btn_reemplazar").vw.setWidth((int)((width)*(.2)));
views.get("btn_reemplazar").vw.setHeight((int)(btn_height));
views.get("btn_reemplazar").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()));
views.get("btn_reemplazar").vw.setTop((int)(views.get("btn_pdf").vw.getTop()+views.get("btn_pdf").vw.getHeight()+padding));
views.get("lb_razon").vw.setWidth((int)((width)*(.3)));
// The height spans five button heights plus four gaps, and the top comes from btn_anular, so the
// label lines up with the stack from btn_anular down to btn_ver_rechazo; with btn_height 100 and
// padding 10 that is 540.
views.get("lb_razon").vw.setHeight((int)((Double.parseDouble(a_btn_h)*5)+(padding*4)));
// Placed two paddings right of btn_anular's right edge.
views.get("lb_razon").vw.setLeft((int)(views.get("btn_anular").vw.getLeft()+views.get("btn_anular").vw.getWidth()+(padding*2)));
views.get("lb_razon").vw.setTop((int)(views.get("btn_anular").vw.getTop()));
// fg_facturas copies the table's size and left but takes top 0.
views.get("fg_facturas").vw.setHeight((int)(views.get("tb_infofacturas").vw.getHeight()));
views.get("fg_facturas").vw.setWidth((int)(views.get("tb_infofacturas").vw.getWidth()));
views.get("fg_facturas").vw.setLeft((int)(views.get("tb_infofacturas").vw.getLeft()));
views.get("fg_facturas").vw.setTop((int)(0));
}
}
