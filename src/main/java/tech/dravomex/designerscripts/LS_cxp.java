/*
 * Lays out a screen that has a table, a search and filter row across the top, a column of payment
 * and filter controls on the right, and a row of summary labels along the bottom. Sizes come from
 * fractions of the screen width and height, and gaps come from dip values times _scale. Many views
 * are chained: a view's left or top reads the bounds of a view set earlier in the same call.
 * Moving a statement above the one it reads would therefore place that view from stale bounds.
 */
package tech.dravomex.designerscripts;

// Designer script: positions and sizes the views of the "cxp" layout.
public class LS_cxp{
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _hm, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The table runs from 10dip on the left to 0.75 of the width, which is where lb_total begins.
views.get("tb_cobros").vw.setWidth((int) (0.75*_width-10d*_scale));
views.get("tb_cobros").vw.setHeight((int) (0.65*_height-10d*_scale));
views.get("tb_cobros").vw.setLeft((int) (10d*_scale));
// The top is measured back from a bottom edge at 0.85*height-10dip, which works out to about
// 0.2*height. With height 480 and scale 1.5, the height is 312-15=297 and the top is
// 408-15-297=96.
views.get("tb_cobros").vw.setTop((int) (0.85*_height-10d*_scale-views.get("tb_cobros").vw.getHeight()));
views.get("txt_buscador").vw.setWidth((int) (0.3*_width));
views.get("txt_buscador").vw.setHeight((int) (0.15*_height));
views.get("txt_buscador").vw.setLeft((int) (10d*_scale));
views.get("txt_buscador").vw.setTop((int) (1d*_scale));
views.get("chk_canceladas").vw.setWidth((int) (0.2*_width));
views.get("chk_canceladas").vw.setHeight((int) (0.15*_height));
// Starts the top row chain txt_buscador, chk_canceladas, rb_credito, rb_apartado, where each left
// is the right edge of the one before. With width 800 and scale 1.5, the edges fall at 15, 255,
// 415, 511 and 607.
views.get("chk_canceladas").vw.setLeft((int) (views.get("txt_buscador").vw.getLeft()+views.get("txt_buscador").vw.getWidth()));
views.get("chk_canceladas").vw.setTop((int) (1d*_scale));
views.get("lb_total").vw.setWidth((int) (0.25*_width));
views.get("lb_total").vw.setHeight((int) (30d*_scale));
// Starts at 0.75 of the width, right where the table's right edge ends.
views.get("lb_total").vw.setLeft((int) (0.75*_width));
views.get("lb_total").vw.setTop((int) (0.11*_height));
// Payment column on the right, each view stacked below the previous one.
views.get("lb_t_pagar").vw.setWidth((int) (0.19*_width));
views.get("lb_t_pagar").vw.setHeight((int) (0.05*_height));
views.get("lb_t_pagar").vw.setLeft((int) (0.78*_width));
views.get("lb_t_pagar").vw.setTop((int) (0.48*_height));
views.get("txt_monto").vw.setWidth((int) (0.19*_width));
views.get("txt_monto").vw.setHeight((int) (0.11*_height));
views.get("txt_monto").vw.setLeft((int) (0.78*_width));
// From here down, each top is the previous view's top plus its height, so every view in the column
// needs its height set before the next one reads it. With height 480, lb_t_pagar spans 230 to 254
// and txt_monto starts at 254.
views.get("txt_monto").vw.setTop((int) (views.get("lb_t_pagar").vw.getTop()+views.get("lb_t_pagar").vw.getHeight()));
views.get("lb_total_pagar").vw.setWidth((int) (0.19*_width));
views.get("lb_total_pagar").vw.setHeight((int) (0.05*_height));
views.get("lb_total_pagar").vw.setLeft((int) (0.78*_width));
views.get("lb_total_pagar").vw.setTop((int) (views.get("txt_monto").vw.getTop()+views.get("txt_monto").vw.getHeight()));
views.get("lb_text_rest").vw.setWidth((int) (0.19*_width));
views.get("lb_text_rest").vw.setHeight((int) (0.05*_height));
views.get("lb_text_rest").vw.setLeft((int) (0.78*_width));
views.get("lb_text_rest").vw.setTop((int) (views.get("lb_total_pagar").vw.getTop()+views.get("lb_total_pagar").vw.getHeight()));
views.get("lb_resta").vw.setWidth((int) (0.19*_width));
views.get("lb_resta").vw.setHeight((int) (0.05*_height));
views.get("lb_resta").vw.setLeft((int) (0.78*_width));
views.get("lb_resta").vw.setTop((int) (views.get("lb_text_rest").vw.getTop()+views.get("lb_text_rest").vw.getHeight()));
views.get("sp_pago").vw.setWidth((int) (0.19*_width));
views.get("sp_pago").vw.setHeight((int) (0.1*_height));
views.get("sp_pago").vw.setLeft((int) (0.78*_width));
views.get("sp_pago").vw.setTop((int) (views.get("lb_resta").vw.getTop()+views.get("lb_resta").vw.getHeight()));
views.get("btn_cobrar").vw.setWidth((int) (0.19*_width));
views.get("btn_cobrar").vw.setHeight((int) (0.08*_height));
views.get("btn_cobrar").vw.setLeft((int) (0.78*_width));
views.get("btn_cobrar").vw.setTop((int) (views.get("sp_pago").vw.getTop()+views.get("sp_pago").vw.getHeight()));
views.get("btn_pagos").vw.setWidth((int) (0.19*_width));
views.get("btn_pagos").vw.setHeight((int) (0.1*_height));
views.get("btn_pagos").vw.setLeft((int) (0.78*_width));
views.get("btn_pagos").vw.setTop((int) (views.get("btn_cobrar").vw.getTop()+views.get("btn_cobrar").vw.getHeight()));
views.get("txt_desde").vw.setWidth((int) (0.19*_width));
views.get("txt_desde").vw.setHeight((int) (0.1*_height));
views.get("txt_desde").vw.setLeft((int) (0.78*_width));
views.get("txt_desde").vw.setTop((int) (0.01*_width));
views.get("txt_hasta").vw.setWidth((int) (0.19*_width));
views.get("txt_hasta").vw.setHeight((int) (0.1*_height));
// txt_hasta takes txt_desde's left and sits directly below it.
views.get("txt_hasta").vw.setLeft((int) (views.get("txt_desde").vw.getLeft()));
views.get("txt_hasta").vw.setTop((int) (views.get("txt_desde").vw.getTop()+views.get("txt_desde").vw.getHeight()));
views.get("btn_filtrar").vw.setWidth((int) (0.19*_width));
views.get("btn_filtrar").vw.setHeight((int) (0.1*_height));
views.get("btn_filtrar").vw.setLeft((int) (0.78*_width));
// btn_filtrar and btn_exportar_cxc each add a 5dip gap below the view above.
views.get("btn_filtrar").vw.setTop((int) (views.get("txt_hasta").vw.getTop()+views.get("txt_hasta").vw.getHeight()+5d*_scale));
views.get("btn_exportar_cxc").vw.setWidth((int) (0.19*_width));
views.get("btn_exportar_cxc").vw.setHeight((int) (0.1*_height));
views.get("btn_exportar_cxc").vw.setLeft((int) (0.78*_width));
views.get("btn_exportar_cxc").vw.setTop((int) (views.get("btn_filtrar").vw.getTop()+views.get("btn_filtrar").vw.getHeight()+5d*_scale));
// pn_cobros covers the full screen, and its bounds are not read by any other view here.
views.get("pn_cobros").vw.setWidth((int) (1*_width));
views.get("pn_cobros").vw.setHeight((int) (1*_height));
views.get("pn_cobros").vw.setLeft((int) (0d*_scale));
views.get("pn_cobros").vw.setTop((int) (0d));
views.get("rb_credito").vw.setWidth((int) (0.12*_width));
views.get("rb_credito").vw.setHeight((int) (0.15*_height));
// The cast is applied to the right edge of chk_canceladas, which must already be set.
views.get("rb_credito").vw.setLeft((int) ((views.get("chk_canceladas").vw.getLeft()+views.get("chk_canceladas").vw.getWidth())));
views.get("rb_credito").vw.setTop((int) (0d));
views.get("rb_apartado").vw.setWidth((int) (0.12*_width));
views.get("rb_apartado").vw.setHeight((int) (0.15*_height));
views.get("rb_apartado").vw.setLeft((int) (views.get("rb_credito").vw.getLeft()+views.get("rb_credito").vw.getWidth()));
views.get("rb_apartado").vw.setTop((int) (0d));
// pn_pag spans from 0.77 to 0.98 of the width and from 0.46 to 0.99 of the height, so it starts
// 0.01 of the width left of the payment column at 0.78 and 0.02 of the height above it at 0.48.
views.get("pn_pag").vw.setWidth((int) (0.21*_width));
views.get("pn_pag").vw.setHeight((int) (0.53*_height));
views.get("pn_pag").vw.setLeft((int) (0.77*_width));
views.get("pn_pag").vw.setTop((int) (0.46*_height));
// Summary labels along the bottom edge, 10dip from the bottom and from each other.
views.get("lb_t_vencidas").vw.setWidth((int) (0.12*_width));
views.get("lb_t_vencidas").vw.setHeight((int) (0.08*_height));
views.get("lb_t_vencidas").vw.setLeft((int) (10d*_scale));
// Each bottom label's top is height-10dip minus its own height, which was set just before, so all
// their bottom edges line up 10dip above the screen bottom. With height 480 and scale 1.5, a
// height of 38.4 truncates to 38 and the top is 427.
views.get("lb_t_vencidas").vw.setTop((int) ((1*_height-10d*_scale)-views.get("lb_t_vencidas").vw.getHeight()));
views.get("lb_vencidas").vw.setWidth((int) (0.08*_width));
views.get("lb_vencidas").vw.setHeight((int) (0.08*_height));
// Each label starts 10dip after the right edge of the previous label. With width 800 and scale
// 1.5, the lefts are 15, 126, 205, 340, 451 and 530, and the last label ends at 650.
views.get("lb_vencidas").vw.setLeft((int) ((views.get("lb_t_vencidas").vw.getLeft()+views.get("lb_t_vencidas").vw.getWidth())+10d*_scale));
views.get("lb_vencidas").vw.setTop((int) ((1*_height-10d*_scale)-views.get("lb_vencidas").vw.getHeight()));
views.get("lb_total_vencidas").vw.setWidth((int) (0.15*_width));
views.get("lb_total_vencidas").vw.setHeight((int) (0.08*_height));
views.get("lb_total_vencidas").vw.setLeft((int) ((views.get("lb_vencidas").vw.getLeft()+views.get("lb_vencidas").vw.getWidth())+10d*_scale));
views.get("lb_total_vencidas").vw.setTop((int) ((1*_height-10d*_scale)-views.get("lb_total_vencidas").vw.getHeight()));
views.get("lb_t_aldia").vw.setWidth((int) (0.12*_width));
views.get("lb_t_aldia").vw.setHeight((int) (0.08*_height));
views.get("lb_t_aldia").vw.setLeft((int) ((views.get("lb_total_vencidas").vw.getLeft()+views.get("lb_total_vencidas").vw.getWidth())+10d*_scale));
views.get("lb_t_aldia").vw.setTop((int) ((1*_height-10d*_scale)-views.get("lb_t_aldia").vw.getHeight()));
views.get("lb_aldia").vw.setWidth((int) (0.08*_width));
views.get("lb_aldia").vw.setHeight((int) (0.08*_height));
views.get("lb_aldia").vw.setLeft((int) ((views.get("lb_t_aldia").vw.getLeft()+views.get("lb_t_aldia").vw.getWidth())+10d*_scale));
views.get("lb_aldia").vw.setTop((int) ((1*_height-10d*_scale)-views.get("lb_aldia").vw.getHeight()));
views.get("lb_total_aldia").vw.setWidth((int) (0.15*_width));
views.get("lb_total_aldia").vw.setHeight((int) (0.08*_height));
// The terms are written in a different order here, but they give the same 10dip gap after lb_aldia
// as the other labels.
views.get("lb_total_aldia").vw.setLeft((int) (10d*_scale+(views.get("lb_aldia").vw.getLeft()+views.get("lb_aldia").vw.getWidth())));
views.get("lb_total_aldia").vw.setTop((int) ((1*_height-10d*_scale)-views.get("lb_total_aldia").vw.getHeight()));
}
}
