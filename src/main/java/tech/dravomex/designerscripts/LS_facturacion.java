/*
 * Positions and sizes every named view of a billing screen from the available width and height and
 * a density factor `scale`. A single static method reads each view from the `views` map by name
 * and writes left, top, width and height in pixels. Many later views take their coordinates from
 * views set earlier in the same call, so the statement order is a dependency chain. The screen has
 * a main panel and two full-size panels. Those two start one full width to the right of it: one
 * for picking a client, one for entering payment amounts.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

/**
 * Holds only the static layout routine and no state, so the layout is rebuilt from scratch on each
 * call.
 */
public class LS_facturacion { 
 /**
  * Every name looked up must be a key in `views`, or `get` returns null and the chained `.vw`
  * throws a NullPointerException. Only `width`, `height` and `scale` drive the arithmetic. Each
  * `(int)` cast truncates toward zero, so 0.08 times 601 gives 48. The trailing multiplications by
  * 1.0 or 1 leave values unchanged. The worked examples below assume width 1000, height 600 and
  * scale 2.
  */
 public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv,
    Map _vals,Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height, float scale) throws Exception{
// Sets the layout builder's scale rate before any view is positioned.
LayoutBuilder.setScaleRate(0.3);
// The base panel fills the whole area from the origin.
views.get("pn_base").vw.setLeft(0);views.get("pn_base").vw.setWidth((int)((width)*(1.0)));views.get("pn_base").vw.setHeight((int)(((height))*(1.0)));views.get("pn_base").vw.setTop((int)((0)*(1.0)));
// Height is set before top because top reads it back to pin the label to the bottom edge. Height
// is 0.08 times 600, which is 48, so top is 600 minus 48, which is 552.
views.get("lb_cliente").vw.setLeft((int)((1.0*scale)*(1d)));views.get("lb_cliente").vw.setWidth((int)((0.5*(width))*(1d)));views.get("lb_cliente").vw.setHeight((int)((0.08*(height))*(1d)));views.get("lb_cliente").vw.setTop((int)((height*1.0-views.get("lb_cliente").vw.getHeight())*(1.0)));
// Left equals `width`, so this full-size panel starts exactly where the base panel ends.
views.get("pn_base_cliente").vw.setLeft((int)((width)*(1.0)));views.get("pn_base_cliente").vw.setWidth((int)((width)*(1.0)));views.get("pn_base_cliente").vw.setHeight((int)(((height))*(1.0)));views.get("pn_base_cliente").vw.setTop((int)((0)*(1.0)));
views.get("btn_close_clientes").vw.setLeft((int)((1.0*scale)*(1d)));views.get("btn_close_clientes").vw.setTop((int)((1.0*scale)*(1d)));views.get("btn_close_clientes").vw.setWidth((int)((100.0*scale)*(1d)));views.get("btn_close_clientes").vw.setHeight((int)((100.0*scale)*(1d)));
// The search box spans 0.25 to 0.75 of the width, which is 250 to 750. It runs from top 30 with
// height 60, ending at 90.
views.get("txt_search_clientes").vw.setLeft((int)((0.25*(width))*(1d)));views.get("txt_search_clientes").vw.setTop((int)((0.05*(height))*(1d)));views.get("txt_search_clientes").vw.setWidth((int)((0.5*(width))*(1.0)));views.get("txt_search_clientes").vw.setHeight((int)((0.1*(height))*(1.0)));
// Top 0.15 times 600 is 90, which starts the grid right under the search box above. Width is 500
// minus 5 times 2, which is 490.
views.get("pn_grid_clientes").vw.setLeft((int)((0.25*(width))*(1d)));views.get("pn_grid_clientes").vw.setTop((int)((0.15*height)*(1d)));views.get("pn_grid_clientes").vw.setWidth((int)(((0.5*(width))-(5.0*scale))*(1d)));views.get("pn_grid_clientes").vw.setHeight((int)((0.8*(height))*(1d)));
// The article grid fills the right column from 0.6 of the width. Its width of 400 minus 10 is 390,
// so its right edge stops at 990, leaving a margin of 5 times `scale`.
views.get("pn_grid_art").vw.setLeft((int)((0.6*(width))*(1d)));views.get("pn_grid_art").vw.setTop((int)((0.0*(height))*(1d)));views.get("pn_grid_art").vw.setWidth((int)(((0.4*(width))-(5.0*scale))*(1d)));views.get("pn_grid_art").vw.setHeight((int)((0.7*(height))*(1d)));
// Top is the grid's bottom, 0 plus 0.7 times 600, which is 420. The grid must therefore be sized
// first. Height is 75 times 2, which is 150.
views.get("txt_search").vw.setLeft((int)((0.6*(width))*(1d)));views.get("txt_search").vw.setTop((int)((views.get("pn_grid_art").vw.getTop()+views.get("pn_grid_art").vw.getHeight())*(1d)));views.get("txt_search").vw.setWidth((int)((0.4*(width))*(1d)));views.get("txt_search").vw.setHeight((int)((75.0*scale)*(1d)));
// Top is 420 plus 150, which is 570. The code field takes the first 0.2 of the width in the right
// column.
views.get("txt_cod").vw.setLeft((int)((0.6*(width))*(1d)));views.get("txt_cod").vw.setTop((int)((views.get("txt_search").vw.getTop()+views.get("txt_search").vw.getHeight())*(1d)));views.get("txt_cod").vw.setWidth((int)((0.2*(width))*(1d)));views.get("txt_cod").vw.setHeight((int)((0.1*(height))*(1d)));
// Starts at 0.8 of the width, right where the code field's 0.2 width ends. It shares the code
// field's top, taken from the search box.
views.get("txt_cant").vw.setLeft((int)((0.8*(width))*(1d)));views.get("txt_cant").vw.setTop((int)((views.get("txt_search").vw.getTop()+views.get("txt_search").vw.getHeight())*(1d)));views.get("txt_cant").vw.setWidth((int)((0.2*(width))*(1d)));views.get("txt_cant").vw.setHeight((int)((0.1*(height))*(1d)));
// Sits under the quantity field at the same left, using half its width.
views.get("lb_desc").vw.setLeft((int)((0.8*(width))*(1d)));views.get("lb_desc").vw.setTop((int)((views.get("txt_cant").vw.getTop()+views.get("txt_cant").vw.getHeight())*(1d)));views.get("lb_desc").vw.setWidth((int)((0.1*(width))*(1d)));views.get("lb_desc").vw.setHeight((int)((0.1*(height))*(1d)));
// Fills the last 0.1 of the width, beside the label that ends at 0.9.
views.get("txt_descuento").vw.setLeft((int)((0.9*(width))*(1d)));views.get("txt_descuento").vw.setTop((int)((views.get("txt_cant").vw.getTop()+views.get("txt_cant").vw.getHeight())*(1d)));views.get("txt_descuento").vw.setWidth((int)((0.1*(width))*(1d)));views.get("txt_descuento").vw.setHeight((int)((0.1*(height))*(1d)));
// The billed-items grid starts 5 times `scale` in, which is 10. With width 400 it ends at 410,
// leaving the band from 410 to 600 between the two grids.
views.get("pn_grid_facturado").vw.setLeft((int)((0.0*(width)+5.0*scale)*(1d)));views.get("pn_grid_facturado").vw.setTop((int)((0.0*(height))*(1d)));views.get("pn_grid_facturado").vw.setWidth((int)((0.4*(width))*(1d)));views.get("pn_grid_facturado").vw.setHeight((int)((0.7*(height))*(1d)));
// The button column starts at 0.425 of the width, which is 425, with width 150. It ends at 575,
// inside the band between the grids. Top is 6 and height is 66.
views.get("btn_add").vw.setLeft((int)((0.425*(width))*(1d)));views.get("btn_add").vw.setTop((int)((0.01*(height))*(1d)));views.get("btn_add").vw.setWidth((int)((0.15*(width))*(1d)));views.get("btn_add").vw.setHeight((int)((0.11*(height))*(1d)));
// Copies the add button's left, width and height and stacks below it, so its top is 6 plus 66,
// which is 72.
views.get("btn_remove").vw.setLeft((int)((views.get("btn_add").vw.getLeft())*(1d)));views.get("btn_remove").vw.setTop((int)((views.get("btn_add").vw.getTop()+views.get("btn_add").vw.getHeight())*(1d)));views.get("btn_remove").vw.setWidth((int)((views.get("btn_add").vw.getWidth())*(1d)));views.get("btn_remove").vw.setHeight((int)((views.get("btn_add").vw.getHeight())*(1d)));
// Continues the stack under the remove button, so its top is 72 plus 66, which is 138.
views.get("btn_cliente").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())*(1d)));views.get("btn_cliente").vw.setTop((int)((views.get("btn_remove").vw.getTop()+views.get("btn_remove").vw.getHeight())*(1d)));views.get("btn_cliente").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())*(1d)));views.get("btn_cliente").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())*(1d)));
// Takes left and size from the remove button, which match the add button. Top is 138 plus 66,
// which is 204.
views.get("btn_add_cliente").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())*(1d)));views.get("btn_add_cliente").vw.setTop((int)((views.get("btn_cliente").vw.getTop()+views.get("btn_cliente").vw.getHeight())*(1d)));views.get("btn_add_cliente").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())*(1d)));views.get("btn_add_cliente").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())*(1d)));
// Next in the stack, with top 204 plus 66, which is 270.
views.get("btn_clear").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())*(1d)));views.get("btn_clear").vw.setTop((int)((views.get("btn_add_cliente").vw.getTop()+views.get("btn_add_cliente").vw.getHeight())*(1d)));views.get("btn_clear").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())*(1d)));views.get("btn_clear").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())*(1d)));
// Last button in the column, with top 270 plus 66, which is 336.
views.get("btn_procesar").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())*(1d)));views.get("btn_procesar").vw.setTop((int)((views.get("btn_clear").vw.getTop()+views.get("btn_clear").vw.getHeight())*(1d)));views.get("btn_procesar").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())*(1d)));views.get("btn_procesar").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())*(1d)));
views.get("lb_dis_descuento").vw.setLeft((int)((0.1*(height))*(1d)));views.get("lb_dis_descuento").vw.setTop((int)((views.get("pn_grid_facturado").vw.getTop()+views.get("pn_grid_facturado").vw.getHeight())*(1d)));views.get("lb_dis_descuento").vw.setWidth((int)((0.2*(height))*(1d)));views.get("lb_dis_descuento").vw.setHeight((int)((0.05*(height))*(1d)));
// Placed 10 times `scale` to the right of its caption and aligned with the billed grid's bottom.
// It must follow the caption's sizing.
views.get("lb_descuento").vw.setLeft((int)(((views.get("lb_dis_descuento").vw.getLeft()+views.get("lb_dis_descuento").vw.getWidth())+10.0*scale)*(1d)));views.get("lb_descuento").vw.setTop((int)((views.get("pn_grid_facturado").vw.getTop()+views.get("pn_grid_facturado").vw.getHeight())*(1d)));views.get("lb_descuento").vw.setWidth((int)((0.25*(height))*(1d)));views.get("lb_descuento").vw.setHeight((int)((0.05*(height))*(1d)));
// Stacks directly under the discount caption at the same left.
views.get("lb_dis_total").vw.setLeft((int)((views.get("lb_dis_descuento").vw.getLeft())*(1d)));views.get("lb_dis_total").vw.setTop((int)((views.get("lb_dis_descuento").vw.getTop()+views.get("lb_dis_descuento").vw.getHeight())*(1d)));views.get("lb_dis_total").vw.setWidth((int)((0.2*(height))*(1d)));views.get("lb_dis_total").vw.setHeight((int)((0.05*(height))*(1d)));
// Its left is the total caption's right edge plus 10 times `scale`. Its top matches that caption's
// top, so the caption must be set first.
views.get("lb_total").vw.setLeft((int)(((views.get("lb_dis_total").vw.getLeft()+views.get("lb_dis_total").vw.getWidth())+10.0*scale)*(1d)));views.get("lb_total").vw.setTop((int)((views.get("lb_dis_total").vw.getTop())*(1d)));views.get("lb_total").vw.setWidth((int)((0.25*(height))*(1d)));views.get("lb_total").vw.setHeight((int)((0.05*(height))*(1d)));
// Copies the total label's left and size and sits just below it.
views.get("chk_credito").vw.setLeft((int)((views.get("lb_total").vw.getLeft())*(1d)));views.get("chk_credito").vw.setTop((int)((views.get("lb_total").vw.getTop()+views.get("lb_total").vw.getHeight())*(1d)));views.get("chk_credito").vw.setWidth((int)((views.get("lb_total").vw.getWidth())*(1d)));views.get("chk_credito").vw.setHeight((int)((views.get("lb_total").vw.getHeight())*(1d)));
// Stacks under the credit checkbox with identical left and size.
views.get("chk_apartado").vw.setLeft((int)((views.get("chk_credito").vw.getLeft())*(1d)));views.get("chk_apartado").vw.setTop((int)((views.get("chk_credito").vw.getTop()+views.get("chk_credito").vw.getHeight())*(1d)));views.get("chk_apartado").vw.setWidth((int)((views.get("chk_credito").vw.getWidth())*(1d)));views.get("chk_apartado").vw.setHeight((int)((views.get("chk_credito").vw.getHeight())*(1d)));
// Another full-size panel, placed one width to the right like the client panel.
views.get("pn_procesar").vw.setLeft((int)((width)*(1.0)));views.get("pn_procesar").vw.setTop((int)((0)*(1.0)));views.get("pn_procesar").vw.setWidth((int)((width)*(1.0)));views.get("pn_procesar").vw.setHeight((int)(((height))*(1.0)));
// Width and height are set first because left and top subtract them to keep a 10 times `scale`
// margin from the bottom-right corner. Each side is 250, so left is 1000 minus 20 minus 250, which
// is 730. Top is 600 minus 20 minus 250, which is 330.
views.get("btn_guardar").vw.setWidth((int)((125.0*scale)*(1d)));views.get("btn_guardar").vw.setHeight((int)((125.0*scale)*(1d)));views.get("btn_guardar").vw.setLeft((int)((width*1.0-10.0*scale-views.get("btn_guardar").vw.getWidth())*(1)));views.get("btn_guardar").vw.setTop((int)((height*1.0-10.0*scale-views.get("btn_guardar").vw.getHeight())*(1)));
// The first payment field has top 30, height 120 and width 250, starting at 150.
views.get("txt_efectivo").vw.setLeft((int)((0.15*(width))*(1d)));views.get("txt_efectivo").vw.setTop((int)((0.05*(height))*(1d)));views.get("txt_efectivo").vw.setHeight((int)((0.2*(height))*(1d)));views.get("txt_efectivo").vw.setWidth((int)((0.25*(width))*(1d)));
// Stacks under the cash field, so its top is 30 plus 120, which is 150.
views.get("txt_tarjeta").vw.setLeft((int)((0.15*(width))*(1d)));views.get("txt_tarjeta").vw.setTop((int)((views.get("txt_efectivo").vw.getTop()+views.get("txt_efectivo").vw.getHeight())*(1d)));views.get("txt_tarjeta").vw.setHeight((int)((0.2*(height))*(1d)));views.get("txt_tarjeta").vw.setWidth((int)((0.25*(width))*(1d)));
// Next in the stack, with top 150 plus 120, which is 270.
views.get("txt_sinpe").vw.setLeft((int)((0.15*(width))*(1d)));views.get("txt_sinpe").vw.setTop((int)((views.get("txt_tarjeta").vw.getTop()+views.get("txt_tarjeta").vw.getHeight())*(1d)));views.get("txt_sinpe").vw.setHeight((int)((0.2*(height))*(1d)));views.get("txt_sinpe").vw.setWidth((int)((0.25*(width))*(1d)));
// Next in the stack, with top 270 plus 120, which is 390.
views.get("txt_tranferencia").vw.setLeft((int)((0.15*(width))*(1d)));views.get("txt_tranferencia").vw.setTop((int)((views.get("txt_sinpe").vw.getTop()+views.get("txt_sinpe").vw.getHeight())*(1d)));views.get("txt_tranferencia").vw.setHeight((int)((0.2*(height))*(1d)));views.get("txt_tranferencia").vw.setWidth((int)((0.25*(width))*(1d)));
views.get("txt_tranferencia").vw.setLeft((int)((0.15*(width))*(1d)));views.get("txt_tranferencia").vw.setTop((int)((views.get("txt_sinpe").vw.getTop()+views.get("txt_sinpe").vw.getHeight())*(1d)));views.get("txt_tranferencia").vw.setHeight((int)((0.2*(height))*(1d)));views.get("txt_tranferencia").vw.setWidth((int)((0.25*(width))*(1d)));
// Each caption takes the top of its matching field, so the fields must be laid out first. Its
// height is 120 minus 10, which is 110, shorter than the field by 5 times `scale`.
views.get("lb_efectivo").vw.setLeft((int)((1.0*scale)*(1d)));views.get("lb_efectivo").vw.setTop((int)((views.get("txt_efectivo").vw.getTop())*(1d)));views.get("lb_efectivo").vw.setHeight((int)(((0.2*(height))-(5.0*scale))*(1d)));views.get("lb_efectivo").vw.setWidth((int)((0.15*(width))*(1d)));
views.get("lb_tarjeta").vw.setLeft((int)((1.0*scale)*(1d)));views.get("lb_tarjeta").vw.setTop((int)((views.get("txt_tarjeta").vw.getTop())*(1d)));views.get("lb_tarjeta").vw.setHeight((int)(((0.2*(height))-(5.0*scale))*(1d)));views.get("lb_tarjeta").vw.setWidth((int)((0.15*(width))*(1d)));
views.get("lb_sinpe").vw.setLeft((int)((1.0*scale)*(1d)));views.get("lb_sinpe").vw.setTop((int)((views.get("txt_sinpe").vw.getTop())*(1d)));views.get("lb_sinpe").vw.setHeight((int)(((0.2*(height))-(5.0*scale))*(1d)));views.get("lb_sinpe").vw.setWidth((int)((0.15*(width))*(1d)));
views.get("lb_tranferencia").vw.setLeft((int)((1.0*scale)*(1d)));views.get("lb_tranferencia").vw.setTop((int)((views.get("txt_tranferencia").vw.getTop())*(1d)));views.get("lb_tranferencia").vw.setHeight((int)(((0.2*(height))-(5.0*scale))*(1d)));views.get("lb_tranferencia").vw.setWidth((int)((0.15*(width))*(1d)));
// Starts at the cash field's right edge, 150 plus 250, which is 400. It shares that field's top.
views.get("lb_vuelto_text").vw.setLeft((int)(((views.get("txt_efectivo").vw.getLeft()+views.get("txt_efectivo").vw.getWidth()))*(1d)));views.get("lb_vuelto_text").vw.setTop((int)((views.get("txt_efectivo").vw.getTop())*(1d)));views.get("lb_vuelto_text").vw.setHeight((int)((0.2*(height))*(1d)));views.get("lb_vuelto_text").vw.setWidth((int)((0.15*(width))*(1d)));
// Follows the change caption, with left 400 plus 150, which is 550, and width 250. It also aligns
// with the cash field's top.
views.get("lb_vuelto").vw.setLeft((int)(((views.get("lb_vuelto_text").vw.getLeft()+views.get("lb_vuelto_text").vw.getWidth()))*(1d)));views.get("lb_vuelto").vw.setTop((int)((views.get("txt_efectivo").vw.getTop())*(1d)));views.get("lb_vuelto").vw.setHeight((int)((0.2*(height))*(1d)));views.get("lb_vuelto").vw.setWidth((int)((0.25*(width))*(1d)));
// A 250-pixel square pinned to the top-right corner: left is 1000 minus 250, which is 750. Width
// is set before left because left reads it back.
views.get("btn_procesar_atras").vw.setWidth((int)((125.0*scale)*(1d)));views.get("btn_procesar_atras").vw.setHeight((int)((125.0*scale)*(1d)));views.get("btn_procesar_atras").vw.setLeft((int)((width*1.0-views.get("btn_procesar_atras").vw.getWidth())*(1)));views.get("btn_procesar_atras").vw.setTop((int)((0)*(1)));

 }
}
