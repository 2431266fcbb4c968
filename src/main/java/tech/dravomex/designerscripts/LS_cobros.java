/*
 * Sizes and places every named view of one layout from the parent's width and height and a density
 * scale factor, in a single pass of absolute setters. Many views are placed from the left, top,
 * width or height already given to another view, so each getter reads a value set by an earlier
 * line and the order of statements matters. The views fall into a top row of controls, a large
 * table at the left, a right-hand column stacked from top to bottom, and a bottom row of labels
 * chained left to right.
 */
package tech.dravomex.designerscripts;

public class LS_cobros {
/**
 * Each name is looked up in the views map; an absent key gives null from get, so every name used
 * here must exist in the layout or the call throws.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV
,java.util.Map Props,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
int width,int height,float scale) throws Exception{
// Sets the layout builder's scale rate before any view is placed.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Every cast to int truncates, so fractional pixels are dropped; chained positions below read
// these truncated values. Example: width 1000 and scale 1 give a table width of 750 - 10 = 740.
views.get("tb_cobros").vw.setWidth((int)((0.75d*width)-(10d*scale)));
views.get("tb_cobros").vw.setHeight((int)((0.65d*height)-(10d*scale)));
views.get("tb_cobros").vw.setLeft((int)(10d*scale));
// The height must be set on the line above, because this line reads it to put the table's bottom
// edge 10*scale above 0.85 of the parent height. Example: height 600 and scale 1 give a table
// height of 390 - 10 = 380 and a top of 510 - 10 - 380 = 120.
views.get("tb_cobros").vw.setTop((int)((0.85d*height)-(10d*scale)-(views.get("tb_cobros").vw.getHeight())));
views.get("txt_buscador").vw.setWidth((int)((0.3d*width)));
views.get("txt_buscador").vw.setHeight((int)((0.15d*height)));
views.get("txt_buscador").vw.setLeft((int)(10d*scale));
views.get("txt_buscador").vw.setTop((int)(1d*scale));
views.get("chk_canceladas").vw.setWidth((int)((0.2d*width)));
views.get("chk_canceladas").vw.setHeight((int)((0.15d*height)));
// Starts a left-to-right chain on the top row, with each control's left set to the previous
// control's right edge. Example: width 1000 and scale 1 give 10 + 300 = 310.
views.get("chk_canceladas").vw.setLeft((int)((views.get("txt_buscador").vw.getLeft()+views.get("txt_buscador").vw.getWidth())));
views.get("chk_canceladas").vw.setTop((int)(1d*scale));
views.get("lb_total").vw.setWidth((int)((0.25d*width)));
views.get("lb_total").vw.setHeight((int)(30d*scale));
// The table's right edge is 10*scale + (0.75*width - 10*scale) = 0.75*width, so this label starts
// where the table ends.
views.get("lb_total").vw.setLeft((int)((0.75d*width)));
views.get("lb_total").vw.setTop((int)((0.11d*height)));
views.get("lb_t_pagar").vw.setWidth((int)((0.19d*width)));
views.get("lb_t_pagar").vw.setHeight((int)((0.05d*height)));
views.get("lb_t_pagar").vw.setLeft((int)((0.78d*width)));
views.get("lb_t_pagar").vw.setTop((int)((0.48d*height)));
views.get("txt_monto").vw.setWidth((int)((0.19d*width)));
views.get("txt_monto").vw.setHeight((int)((0.11d*height)));
views.get("txt_monto").vw.setLeft((int)((0.78d*width)));
// From here down to the last button, each view in the right column takes its top from the bottom
// edge of the view placed just before it. Changing one height shifts all the views below it.
views.get("txt_monto").vw.setTop((int)((views.get("lb_t_pagar").vw.getTop()+views.get("lb_t_pagar").vw.getHeight())));
views.get("lb_total_pagar").vw.setWidth((int)((0.19d*width)));
views.get("lb_total_pagar").vw.setHeight((int)((0.05d*height)));
views.get("lb_total_pagar").vw.setLeft((int)((0.78d*width)));
views.get("lb_total_pagar").vw.setTop((int)((views.get("txt_monto").vw.getTop()+views.get("txt_monto").vw.getHeight())));
views.get("lb_text_rest").vw.setWidth((int)((0.19d*width)));
views.get("lb_text_rest").vw.setHeight((int)((0.05d*height)));
views.get("lb_text_rest").vw.setLeft((int)((0.78d*width)));
views.get("lb_text_rest").vw.setTop((int)((views.get("lb_total_pagar").vw.getTop()+views.get("lb_total_pagar").vw.getHeight())));
views.get("lb_resta").vw.setWidth((int)((0.19d*width)));
views.get("lb_resta").vw.setHeight((int)((0.05d*height)));
views.get("lb_resta").vw.setLeft((int)((0.78d*width)));
views.get("lb_resta").vw.setTop((int)((views.get("lb_text_rest").vw.getTop()+views.get("lb_text_rest").vw.getHeight())));
views.get("sp_pago").vw.setWidth((int)((0.19d*width)));
views.get("sp_pago").vw.setHeight((int)((0.1d*height)));
views.get("sp_pago").vw.setLeft((int)((0.78d*width)));
views.get("sp_pago").vw.setTop((int)((views.get("lb_resta").vw.getTop()+views.get("lb_resta").vw.getHeight())));
views.get("btn_cobrar").vw.setWidth((int)((0.19d*width)));
views.get("btn_cobrar").vw.setHeight((int)((0.08d*height)));
views.get("btn_cobrar").vw.setLeft((int)((0.78d*width)));
views.get("btn_cobrar").vw.setTop((int)((views.get("sp_pago").vw.getTop()+views.get("sp_pago").vw.getHeight())));
views.get("btn_pagos").vw.setWidth((int)((0.19d*width)));
views.get("btn_pagos").vw.setHeight((int)((0.1d*height)));
views.get("btn_pagos").vw.setLeft((int)((0.78d*width)));
views.get("btn_pagos").vw.setTop((int)((views.get("btn_cobrar").vw.getTop()+views.get("btn_cobrar").vw.getHeight())));
views.get("txt_desde").vw.setWidth((int)((0.19d*width)));
views.get("txt_desde").vw.setHeight((int)((0.1d*height)));
views.get("txt_desde").vw.setLeft((int)((0.78d*width)));
views.get("txt_desde").vw.setTop((int)((0.01d*width)));
views.get("txt_hasta").vw.setWidth((int)((0.19d*width)));
views.get("txt_hasta").vw.setHeight((int)((0.1d*height)));
views.get("txt_hasta").vw.setLeft((int)((views.get("txt_desde").vw.getLeft())));
views.get("txt_hasta").vw.setTop((int)((views.get("txt_desde").vw.getTop()+views.get("txt_desde").vw.getHeight())));
views.get("btn_filtrar").vw.setWidth((int)((0.19d*width)));
views.get("btn_filtrar").vw.setHeight((int)((0.1d*height)));
views.get("btn_filtrar").vw.setLeft((int)((0.78d*width)));
// Unlike the column above, the two lower buttons each add a gap of 5*scale below the view they
// follow.
views.get("btn_filtrar").vw.setTop((int)((views.get("txt_hasta").vw.getTop()+views.get("txt_hasta").vw.getHeight())+(5d*scale)));
views.get("btn_exportar_cxc").vw.setWidth((int)((0.19d*width)));
views.get("btn_exportar_cxc").vw.setHeight((int)((0.1d*height)));
views.get("btn_exportar_cxc").vw.setLeft((int)((0.78d*width)));
views.get("btn_exportar_cxc").vw.setTop((int)((views.get("btn_filtrar").vw.getTop()+views.get("btn_filtrar").vw.getHeight())+(5d*scale)));
// This view fills the whole parent; no other view reads its bounds, so its place in the order has
// no effect on the rest.
views.get("pn_cobros").vw.setWidth((int)((1d*width)));
views.get("pn_cobros").vw.setHeight((int)((1d*height)));
views.get("pn_cobros").vw.setLeft((int)(0.0d*scale));
views.get("pn_cobros").vw.setTop((int)(0));
views.get("rb_credito").vw.setWidth((int)((0.12d*width)));
views.get("rb_credito").vw.setHeight((int)((0.15d*height)));
// Continues the top-row chain after the check box, and the next view follows this one in the same
// way.
views.get("rb_credito").vw.setLeft((int)((views.get("chk_canceladas").vw.getLeft()+views.get("chk_canceladas").vw.getWidth())));
views.get("rb_credito").vw.setTop((int)(0));
views.get("rb_apartado").vw.setWidth((int)((0.12d*width)));
views.get("rb_apartado").vw.setHeight((int)((0.15d*height)));
views.get("rb_apartado").vw.setLeft((int)((views.get("rb_credito").vw.getLeft()+views.get("rb_credito").vw.getWidth())));
views.get("rb_apartado").vw.setTop((int)(0));
// This panel spans 0.77 to 0.98 of the width, which encloses the column views placed at 0.78 with
// a width of 0.19.
views.get("pn_pag").vw.setWidth((int)((0.21d*width)));
views.get("pn_pag").vw.setHeight((int)((0.53d*height)));
views.get("pn_pag").vw.setLeft((int)((0.77d*width)));
views.get("pn_pag").vw.setTop((int)((0.46d*height)));
views.get("lb_t_vencidas").vw.setWidth((int)((0.12d*width)));
views.get("lb_t_vencidas").vw.setHeight((int)((0.08d*height)));
views.get("lb_t_vencidas").vw.setLeft((int)(10d*scale));
// The bottom-row pattern: top = height - 10*scale - own height keeps a 10*scale margin below the
// view, and so needs its height set first. Example: height 600 and scale 1 give 48 and 600 - 10 -
// 48 = 542.
views.get("lb_t_vencidas").vw.setTop((int)((1d*height)-((10d*scale))-(views.get("lb_t_vencidas").vw.getHeight())));
views.get("lb_vencidas").vw.setWidth((int)((0.08d*width)));
views.get("lb_vencidas").vw.setHeight((int)((0.08d*height)));
// Each bottom-row view after the first starts 10*scale past the right edge of the one before it.
// Example: width 1000 and scale 1 give 10 + 120 + 10 = 140.
views.get("lb_vencidas").vw.setLeft((int)((views.get("lb_t_vencidas").vw.getLeft()+views.get("lb_t_vencidas").vw.getWidth())+(10d*scale)));
views.get("lb_vencidas").vw.setTop((int)((1d*height)-((10d*scale))-(views.get("lb_vencidas").vw.getHeight())));
views.get("lb_total_vencidas").vw.setWidth((int)((0.15d*width)));
views.get("lb_total_vencidas").vw.setHeight((int)((0.08d*height)));
views.get("lb_total_vencidas").vw.setLeft((int)((views.get("lb_vencidas").vw.getLeft()+views.get("lb_vencidas").vw.getWidth())+(10d*scale)));
views.get("lb_total_vencidas").vw.setTop((int)((1d*height)-((10d*scale))-(views.get("lb_total_vencidas").vw.getHeight())));
views.get("lb_t_aldia").vw.setWidth((int)((0.12d*width)));
views.get("lb_t_aldia").vw.setHeight((int)((0.08d*height)));
views.get("lb_t_aldia").vw.setLeft((int)((views.get("lb_total_vencidas").vw.getLeft()+views.get("lb_total_vencidas").vw.getWidth())+(10d*scale)));
views.get("lb_t_aldia").vw.setTop((int)((1d*height)-((10d*scale))-(views.get("lb_t_aldia").vw.getHeight())));
views.get("lb_aldia").vw.setWidth((int)((0.08d*width)));
views.get("lb_aldia").vw.setHeight((int)((0.08d*height)));
views.get("lb_aldia").vw.setLeft((int)((views.get("lb_t_aldia").vw.getLeft()+views.get("lb_t_aldia").vw.getWidth())+(10d*scale)));
views.get("lb_aldia").vw.setTop((int)((1d*height)-((10d*scale))-(views.get("lb_aldia").vw.getHeight())));
views.get("lb_total_aldia").vw.setWidth((int)((0.15d*width)));
views.get("lb_total_aldia").vw.setHeight((int)((0.08d*height)));
// The same 10*scale gap as the other bottom-row views, written with its terms in a different
// order. The six widths add up to 0.70*width, so with width 1000 and scale 1 the row ends at 700 +
// 60 = 760.
views.get("lb_total_aldia").vw.setLeft((int)((10d*scale)+(views.get("lb_aldia").vw.getLeft()+views.get("lb_aldia").vw.getWidth())));
views.get("lb_total_aldia").vw.setTop((int)((1d*height)-((10d*scale))-(views.get("lb_total_aldia").vw.getHeight())));
}
}
