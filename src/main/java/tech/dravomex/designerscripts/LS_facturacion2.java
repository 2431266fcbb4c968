/*
 * Computes an absolute position and size for each named view of a billing screen from the width,
 * height and scale passed in, and writes them through the views map. Each coordinate is a
 * percentage of width or height, a multiple of scale, or derived from a view placed earlier in the
 * same pass, so statement order matters: a view must be sized and placed before any later line
 * reads its left, top, width or height. Every value is truncated to int by a cast. The worked
 * numbers below all assume width 1280, height 800 and scale 2.
 */
package tech.dravomex.designerscripts;

/**
 * Holds no fields; its one static method works only through the views map and the width, height
 * and scale it is given, so repeated calls with equal inputs yield equal placements.
 */
public class LS_facturacion2 {
	// Positions and sizes the views of the billing layout from the available width, height and scale.
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map D, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
		// Runs before any view is moved, so every later step happens under this rate; the value is
		// handed to the library unchanged.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);

// Each views.get must find its name: a name with no entry makes get return null, the .vw access
// throws, and every view after it keeps its old bounds. 100d / 100 * width is simply width, e.g.
// 1280.
views.get("pn_base").vw.setLeft((int)(0d));
views.get("pn_base").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_base").vw.setHeight((int)((100d / 100 * height)));
views.get("pn_base").vw.setTop((int)(0d));
// The bar takes the top 12% of height, 96 px here; the top input fields and pn_grid_facturado
// below reuse that same 12% figure.
views.get("pn_barra").vw.setTop((int)(0d));
views.get("pn_barra").vw.setLeft((int)(0d));
views.get("pn_barra").vw.setHeight((int)((12d / 100 * height)));
views.get("pn_barra").vw.setWidth((int)((100d / 100 * width)));
// Bar buttons are laid out right to left, and each one's width is set before its left because the
// left is computed from its own width.
views.get("btn_reprint").vw.setHeight((int)((10d / 100 * height)));
views.get("btn_reprint").vw.setWidth((int)((5d / 100 * width)));
// Right-aligned with a 5*scale margin: width 1280 * 5% = 64, so left is 1280 - 10 - 64 = 1206.
views.get("btn_reprint").vw.setLeft((int)(((width)-(5d * scale)-(views.get("btn_reprint").vw.getWidth()))));
views.get("btn_reprint").vw.setTop((int)((1d / 100 * height)));
views.get("sp_fact1").vw.setHeight((int)((10d / 100 * height)));
views.get("sp_fact1").vw.setWidth((int)((10d / 100 * width)));
// Chained to btn_reprint's left with the same 10 px gap: width 128 gives left 1206 - 10 - 128 =
// 1068, and btn_add_comment then lands at 1068 - 10 - 64 = 994, so moving btn_reprint shifts both.
views.get("sp_fact1").vw.setLeft((int)((views.get("btn_reprint").vw.getLeft())-(5d * scale)-(views.get("sp_fact1").vw.getWidth())));
views.get("sp_fact1").vw.setTop((int)((1d / 100 * height)));
views.get("btn_add_comment").vw.setHeight((int)((10d / 100 * height)));
views.get("btn_add_comment").vw.setWidth((int)((5d / 100 * width)));
views.get("btn_add_comment").vw.setLeft((int)((views.get("sp_fact1").vw.getLeft())-(5d * scale)-(views.get("btn_add_comment").vw.getWidth())));
views.get("btn_add_comment").vw.setTop((int)((1d / 100 * height)));
// Left equals the full width, so this panel begins at x = 1280, wholly to the right of the
// 0..width range; the client views below still get coordinates inside 0..width.
views.get("pn_base_cliente").vw.setLeft((int)((100d / 100 * width)));
views.get("pn_base_cliente").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_base_cliente").vw.setHeight((int)((100d / 100 * height)));
views.get("pn_base_cliente").vw.setTop((int)(0d));
// Sized in scale units only, 100*scale = 200 px square, so it does not follow the width or height.
views.get("btn_close_clientes").vw.setTop((int)((1d * scale)));
views.get("btn_close_clientes").vw.setLeft((int)((1d * scale)));
views.get("btn_close_clientes").vw.setWidth((int)((100d * scale)));
views.get("btn_close_clientes").vw.setHeight((int)((100d * scale)));
views.get("txt_search_clientes").vw.setLeft((int)((25d / 100 * width)));
views.get("txt_search_clientes").vw.setWidth((int)((50d / 100 * width)));
views.get("txt_search_clientes").vw.setHeight((int)((10d / 100 * height)));
views.get("txt_search_clientes").vw.setTop((int)((5d / 100 * height)));
// Shares txt_search_clientes' left edge and starts at 15% of height, exactly where that field ends
// (5% + 10%); it is 5*scale narrower, 640 - 10 = 630 px.
views.get("pn_grid_clientes").vw.setLeft((int)((25d / 100 * width)));
views.get("pn_grid_clientes").vw.setWidth((int)((50d / 100 * width)-(5d * scale)));
views.get("pn_grid_clientes").vw.setHeight((int)((80d / 100 * height)));
views.get("pn_grid_clientes").vw.setTop((int)((15d / 100 * height)));
// Occupies the right 40% from the top: left 768, width 512 - 10 = 502, height 560.
views.get("pn_grid_art").vw.setLeft((int)((60d / 100 * width)));
views.get("pn_grid_art").vw.setWidth((int)((40d / 100 * width)-(5d * scale)));
views.get("pn_grid_art").vw.setHeight((int)((70d / 100 * height)));
views.get("pn_grid_art").vw.setTop((int)((0d / 100 * height)));
// The top input row is 12% of height tall; each left adds one more 10*scale gap, giving txt_search
// 20, txt_cod 340, txt_cant 552 and txt_precio 764, so each field begins 20 px after the previous
// one ends.
views.get("txt_search").vw.setLeft((int)((0d / 100 * width)+(10d * scale)));
views.get("txt_search").vw.setWidth((int)((25d / 100 * width)));
views.get("txt_search").vw.setHeight((int)((12d / 100 * height)));
views.get("txt_search").vw.setTop((int)((0d / 100 * height)));
views.get("txt_cod").vw.setLeft((int)((25d / 100 * width)+(10d * scale)));
views.get("txt_cod").vw.setWidth((int)((15d / 100 * width)));
views.get("txt_cod").vw.setHeight((int)((12d / 100 * height)));
views.get("txt_cod").vw.setTop((int)((0d / 100 * height)));
views.get("txt_cant").vw.setLeft((int)((40d / 100 * width)+(20d * scale)));
views.get("txt_cant").vw.setWidth((int)((15d / 100 * width)));
views.get("txt_cant").vw.setHeight((int)((12d / 100 * height)));
views.get("txt_cant").vw.setTop((int)((0d / 100 * height)));
views.get("txt_precio").vw.setLeft((int)((55d / 100 * width)+(30d * scale)));
views.get("txt_precio").vw.setWidth((int)((15d / 100 * width)));
views.get("txt_precio").vw.setHeight((int)((12d / 100 * height)));
views.get("txt_precio").vw.setTop((int)((0d / 100 * height)));
views.get("lb_desc").vw.setLeft((int)((75d / 100 * width)));
views.get("lb_desc").vw.setWidth((int)((15d / 100 * width)));
views.get("lb_desc").vw.setHeight((int)((12d / 100 * height)));
// Bottom-aligned as height minus its own height, which is why the height is set on the line
// before: 800 - 96 = 704. txt_descuento repeats this.
views.get("lb_desc").vw.setTop((int)((height)-(views.get("lb_desc").vw.getHeight())));
views.get("txt_descuento").vw.setLeft((int)((90d / 100 * width)));
views.get("txt_descuento").vw.setWidth((int)((10d / 100 * width)));
views.get("txt_descuento").vw.setHeight((int)((12d / 100 * height)));
views.get("txt_descuento").vw.setTop((int)((height)-(views.get("txt_descuento").vw.getHeight())));
views.get("pn_grid_facturado").vw.setLeft((int)((0d / 100 * width)+(10d * scale)));
views.get("pn_grid_facturado").vw.setWidth((int)((75d / 100 * width)));
views.get("pn_grid_facturado").vw.setHeight((int)((63d / 100 * height)));
// Starts under the bar at 96 and is 504 tall, so its bottom is 600; the totals, condition and
// client labels all start from this top-plus-height sum.
views.get("pn_grid_facturado").vw.setTop((int)((12d / 100 * height)));
views.get("btn_remove").vw.setLeft((int)((77.5d / 100 * width)));
views.get("btn_remove").vw.setWidth((int)((20d / 100 * width)));
// Height is 15% of height minus 8*scale and each following button sits that height plus 8*scale
// lower, so the step is exactly 15% of height before truncation: height 104, top 96 + 10 = 106.
views.get("btn_remove").vw.setHeight((int)((15d / 100 * height)-(8d * scale)));
views.get("btn_remove").vw.setTop((int)((views.get("pn_grid_facturado").vw.getTop())+(5d * scale)));
// The next three buttons copy btn_remove's left, width and height, so changing btn_remove resizes
// the whole column.
views.get("btn_cliente").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())));
views.get("btn_cliente").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())));
views.get("btn_cliente").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())));
// Continuing the stack, tops come out 226, 346, 466 and 586 for btn_cliente, btn_add_cliente,
// btn_clear and btn_procesar.
views.get("btn_cliente").vw.setTop((int)((views.get("btn_remove").vw.getTop())+(views.get("btn_remove").vw.getHeight())+(8d * scale)));
views.get("btn_add_cliente").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())));
views.get("btn_add_cliente").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())));
views.get("btn_add_cliente").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())));
views.get("btn_add_cliente").vw.setTop((int)((views.get("btn_cliente").vw.getTop())+(views.get("btn_cliente").vw.getHeight())+(8d * scale)));
views.get("btn_clear").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())));
views.get("btn_clear").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())));
views.get("btn_clear").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())));
views.get("btn_clear").vw.setTop((int)((views.get("btn_add_cliente").vw.getTop())+(views.get("btn_add_cliente").vw.getHeight())+(8d * scale)));
views.get("btn_procesar").vw.setLeft((int)((views.get("btn_remove").vw.getLeft())));
views.get("btn_procesar").vw.setWidth((int)((views.get("btn_remove").vw.getWidth())));
views.get("btn_procesar").vw.setHeight((int)((views.get("btn_remove").vw.getHeight())));
views.get("btn_procesar").vw.setTop((int)((views.get("btn_clear").vw.getTop())+(views.get("btn_clear").vw.getHeight())+(8d * scale)));
// Width comes from height, not width: 45% of 800 plus 20 = 380. Its top is the grid bottom plus
// 1*scale, 600 + 2 = 602.
views.get("lb_dis_totales").vw.setWidth((int)((45d / 100 * height)+(10d * scale)));
views.get("lb_dis_totales").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_dis_totales").vw.setTop((int)((views.get("pn_grid_facturado").vw.getTop())+(views.get("pn_grid_facturado").vw.getHeight())+(1d * scale)));
views.get("lb_dis_totales").vw.setLeft((int)((10d * scale)));
// The rows below pair a caption 20% of height wide (160) at 10*scale with a value 25% of height
// wide (200) placed after a 10*scale gap, at 20 + 160 + 20 = 200.
views.get("lb_dis_descuento").vw.setWidth((int)((20d / 100 * height)));
views.get("lb_dis_descuento").vw.setHeight((int)((6d / 100 * height)));
// Each row is 6% of height (48) and starts at the previous row's top plus height, so the discount,
// tax and total rows sit at 650, 698 and 746, ending at 794.
views.get("lb_dis_descuento").vw.setTop((int)((views.get("lb_dis_totales").vw.getTop())+(views.get("lb_dis_totales").vw.getHeight())));
views.get("lb_dis_descuento").vw.setLeft((int)((10d * scale)));
views.get("lb_descuento").vw.setWidth((int)((25d / 100 * height)));
views.get("lb_descuento").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_descuento").vw.setTop((int)((views.get("lb_dis_totales").vw.getTop())+(views.get("lb_dis_totales").vw.getHeight())));
views.get("lb_descuento").vw.setLeft((int)((views.get("lb_dis_descuento").vw.getLeft())+(views.get("lb_dis_descuento").vw.getWidth())+(10d * scale)));
views.get("lb_dis_iva").vw.setWidth((int)((20d / 100 * height)));
views.get("lb_dis_iva").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_dis_iva").vw.setTop((int)((views.get("lb_dis_descuento").vw.getTop())+(views.get("lb_dis_descuento").vw.getHeight())));
views.get("lb_dis_iva").vw.setLeft((int)((views.get("lb_dis_descuento").vw.getLeft())));
views.get("lb_iva").vw.setWidth((int)((25d / 100 * height)));
views.get("lb_iva").vw.setHeight((int)((6d / 100 * height)));
// The value copies its caption's top rather than computing its own, so the two always stay on one
// line.
views.get("lb_iva").vw.setTop((int)((views.get("lb_dis_iva").vw.getTop())));
views.get("lb_iva").vw.setLeft((int)((views.get("lb_dis_iva").vw.getLeft())+(views.get("lb_dis_iva").vw.getWidth())+(10d * scale)));
views.get("lb_dis_total").vw.setWidth((int)((20d / 100 * height)));
views.get("lb_dis_total").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_dis_total").vw.setTop((int)((views.get("lb_dis_iva").vw.getTop())+(views.get("lb_dis_iva").vw.getHeight())));
views.get("lb_dis_total").vw.setLeft((int)((views.get("lb_dis_iva").vw.getLeft())));
views.get("lb_total").vw.setWidth((int)((25d / 100 * height)));
views.get("lb_total").vw.setHeight((int)((6d / 100 * height)));
views.get("lb_total").vw.setTop((int)((views.get("lb_dis_total").vw.getTop())));
views.get("lb_total").vw.setLeft((int)((views.get("lb_dis_total").vw.getLeft())+(views.get("lb_dis_total").vw.getWidth())+(10d * scale)));
// Begins at lb_total's right edge, 200 + 200 = 400, with the same size, but its top is the grid
// bottom (602), level with lb_dis_totales rather than the total row.
views.get("lb_dis_condicion").vw.setLeft((int)((views.get("lb_total").vw.getLeft())+(views.get("lb_total").vw.getWidth())));
views.get("lb_dis_condicion").vw.setWidth((int)((views.get("lb_total").vw.getWidth())));
views.get("lb_dis_condicion").vw.setHeight((int)((views.get("lb_total").vw.getHeight())));
views.get("lb_dis_condicion").vw.setTop((int)((views.get("pn_grid_facturado").vw.getTop())+(views.get("pn_grid_facturado").vw.getHeight())+(1d * scale)));
views.get("chk_credito").vw.setLeft((int)((views.get("lb_total").vw.getLeft())+(views.get("lb_total").vw.getWidth())));
views.get("chk_credito").vw.setWidth((int)((views.get("lb_total").vw.getWidth())));
views.get("chk_credito").vw.setHeight((int)((views.get("lb_total").vw.getHeight())));
// Sits under lb_dis_condicion with a 5*scale gap: 602 + 48 + 10 = 660, and chk_apartado follows at
// 660 + 48 + 10 = 718.
views.get("chk_credito").vw.setTop((int)((views.get("lb_dis_condicion").vw.getTop())+(views.get("lb_dis_condicion").vw.getHeight())+(5d * scale)));
views.get("chk_apartado").vw.setLeft((int)((views.get("chk_credito").vw.getLeft())));
views.get("chk_apartado").vw.setWidth((int)((views.get("chk_credito").vw.getWidth())));
views.get("chk_apartado").vw.setHeight((int)((views.get("chk_credito").vw.getHeight())));
views.get("chk_apartado").vw.setTop((int)((views.get("chk_credito").vw.getTop())+(views.get("chk_credito").vw.getHeight())+(5d * scale)));
// Placed right of lb_dis_condicion at 400 + 200 = 600 and 30% of width wide, 384 px; the views
// after it are inset from this block.
views.get("lb_dis_cliente").vw.setLeft((int)((views.get("lb_dis_condicion").vw.getLeft())+(views.get("lb_dis_condicion").vw.getWidth())));
views.get("lb_dis_cliente").vw.setWidth((int)((30d / 100 * width)));
views.get("lb_dis_cliente").vw.setHeight((int)((views.get("lb_total").vw.getHeight())));
views.get("lb_dis_cliente").vw.setTop((int)((views.get("pn_grid_facturado").vw.getTop())+(views.get("pn_grid_facturado").vw.getHeight())+(1d * scale)));
// Inset by 5*scale on each side, left 610 and width 364, with a fixed 60*scale = 120 px height;
// its top is 602 + 48 + 2 = 652.
views.get("lb_cliente").vw.setLeft((int)((views.get("lb_dis_cliente").vw.getLeft())+(5d * scale)));
views.get("lb_cliente").vw.setWidth((int)((views.get("lb_dis_cliente").vw.getWidth())-(10d * scale)));
views.get("lb_cliente").vw.setHeight((int)((60d * scale)));
views.get("lb_cliente").vw.setTop((int)((views.get("lb_dis_cliente").vw.getTop())+(views.get("lb_dis_cliente").vw.getHeight())+(1d * scale)));
views.get("txt_nombre_tiquete").vw.setLeft((int)((views.get("lb_dis_cliente").vw.getLeft())+(5d * scale)));
// Leaves 15% of height for btn_aprobar_nombre, which starts at this field's right edge: field
// width 384 - 20 - 120 = 244, button left 610 + 244 = 854 and width 120 - 20 = 100. Both are 96
// tall and share lb_cliente's top of 652.
views.get("txt_nombre_tiquete").vw.setWidth((int)((views.get("lb_dis_cliente").vw.getWidth())-(10d * scale)-(15d / 100 * height)));
views.get("txt_nombre_tiquete").vw.setHeight((int)((views.get("lb_dis_cliente").vw.getHeight())*2d));
views.get("txt_nombre_tiquete").vw.setTop((int)((views.get("lb_dis_cliente").vw.getTop())+(views.get("lb_dis_cliente").vw.getHeight())+(1d * scale)));
views.get("btn_aprobar_nombre").vw.setLeft((int)((views.get("txt_nombre_tiquete").vw.getLeft())+(views.get("txt_nombre_tiquete").vw.getWidth())));
views.get("btn_aprobar_nombre").vw.setWidth((int)((15d / 100 * height)-(10d * scale)));
views.get("btn_aprobar_nombre").vw.setHeight((int)((views.get("lb_dis_cliente").vw.getHeight())*2d));
views.get("btn_aprobar_nombre").vw.setTop((int)((views.get("lb_dis_cliente").vw.getTop())+(views.get("lb_dis_cliente").vw.getHeight())+(1d * scale)));
views.get("txt_email_copia").vw.setLeft((int)((views.get("lb_dis_cliente").vw.getLeft())+(5d * scale)));
views.get("txt_email_copia").vw.setWidth((int)((views.get("lb_dis_cliente").vw.getWidth())-(10d * scale)));
views.get("txt_email_copia").vw.setHeight((int)((views.get("lb_dis_cliente").vw.getHeight())*1.25d));
// Follows lb_cliente's bottom, 652 + 120 = 772; its height is 1.25 * 48 = 60.
views.get("txt_email_copia").vw.setTop((int)((views.get("lb_cliente").vw.getTop())+(views.get("lb_cliente").vw.getHeight())));
// Starts at x = width like pn_base_cliente; the payment views below use coordinates inside
// 0..width.
views.get("pn_procesar").vw.setLeft((int)((100d / 100 * width)));
views.get("pn_procesar").vw.setTop((int)(0d));
views.get("pn_procesar").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_procesar").vw.setHeight((int)((100d / 100 * height)));
views.get("btn_guardar").vw.setWidth((int)((125d * scale)));
views.get("btn_guardar").vw.setHeight((int)((125d * scale)));
// A 125*scale = 250 px square kept 10*scale off the right and bottom: left 1280 - 20 - 250 = 1010,
// top 800 - 20 - 250 = 530. btn_prefactura sits 10 px to its left at 750.
views.get("btn_guardar").vw.setLeft((int)((100d / 100 * width)-(10d * scale)-(views.get("btn_guardar").vw.getWidth())));
views.get("btn_guardar").vw.setTop((int)((100d / 100 * height)-(10d * scale)-(views.get("btn_guardar").vw.getHeight())));
views.get("btn_prefactura").vw.setWidth((int)((125d * scale)));
views.get("btn_prefactura").vw.setHeight((int)((125d * scale)));
views.get("btn_prefactura").vw.setLeft((int)((views.get("btn_guardar").vw.getLeft())-(5d * scale)-(views.get("btn_prefactura").vw.getWidth())));
views.get("btn_prefactura").vw.setTop((int)((100d / 100 * height)-(10d * scale)-(views.get("btn_prefactura").vw.getHeight())));
views.get("lb_efectivo").vw.setLeft((int)((10d * scale)));
// The payment captions stack from 15% of height; each is 15% of height minus 5*scale tall (110)
// and the next is 5*scale lower, a 15% step: tops 120, 240, 360, 480, with lb_abono at 600.
views.get("lb_efectivo").vw.setTop((int)((15d / 100 * height)));
views.get("lb_efectivo").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("lb_efectivo").vw.setWidth((int)((15d / 100 * width)));
views.get("lb_tarjeta").vw.setLeft((int)((10d * scale)));
views.get("lb_tarjeta").vw.setTop((int)((views.get("lb_efectivo").vw.getTop())+(views.get("lb_efectivo").vw.getHeight())+(5d * scale)));
views.get("lb_tarjeta").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("lb_tarjeta").vw.setWidth((int)((15d / 100 * width)));
views.get("lb_sinpe").vw.setLeft((int)((10d * scale)));
views.get("lb_sinpe").vw.setTop((int)((views.get("lb_tarjeta").vw.getTop())+(views.get("lb_tarjeta").vw.getHeight())+(5d * scale)));
views.get("lb_sinpe").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("lb_sinpe").vw.setWidth((int)((15d / 100 * width)));
views.get("lb_tranferencia").vw.setLeft((int)((10d * scale)));
views.get("lb_tranferencia").vw.setTop((int)((views.get("lb_sinpe").vw.getTop())+(views.get("lb_sinpe").vw.getHeight())+(5d * scale)));
views.get("lb_tranferencia").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("lb_tranferencia").vw.setWidth((int)((15d / 100 * width)));
// Each amount field starts at its caption's right edge, 20 + 192 = 212, is 25% of width (320) wide
// and copies the caption's top.
views.get("txt_efectivo").vw.setLeft((int)((views.get("lb_efectivo").vw.getLeft())+(views.get("lb_efectivo").vw.getWidth())));
views.get("txt_efectivo").vw.setTop((int)((views.get("lb_efectivo").vw.getTop())));
views.get("txt_efectivo").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("txt_efectivo").vw.setWidth((int)((25d / 100 * width)));
// The second cash field follows at 212 + 320 = 532; lb_total_dolares takes that left and sits
// under it at 120 + 110 = 230, 64 px tall.
views.get("txt_efectivo_dolares").vw.setLeft((int)((views.get("txt_efectivo").vw.getLeft())+(views.get("txt_efectivo").vw.getWidth())));
views.get("txt_efectivo_dolares").vw.setTop((int)((views.get("lb_efectivo").vw.getTop())));
views.get("txt_efectivo_dolares").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("txt_efectivo_dolares").vw.setWidth((int)((25d / 100 * width)));
views.get("lb_total_dolares").vw.setLeft((int)((views.get("txt_efectivo").vw.getLeft())+(views.get("txt_efectivo").vw.getWidth())));
views.get("lb_total_dolares").vw.setTop((int)((views.get("txt_efectivo_dolares").vw.getTop())+(views.get("txt_efectivo_dolares").vw.getHeight())));
views.get("lb_total_dolares").vw.setHeight((int)((8d / 100 * height)));
views.get("lb_total_dolares").vw.setWidth((int)((25d / 100 * width)));
views.get("txt_efectivo").vw.setLeft((int)((views.get("lb_efectivo").vw.getLeft())+(views.get("lb_efectivo").vw.getWidth())));
views.get("txt_efectivo").vw.setTop((int)((views.get("lb_efectivo").vw.getTop())));
views.get("txt_efectivo").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("txt_efectivo").vw.setWidth((int)((25d / 100 * width)));
views.get("txt_tarjeta").vw.setLeft((int)((views.get("lb_tarjeta").vw.getLeft())+(views.get("lb_tarjeta").vw.getWidth())));
views.get("txt_tarjeta").vw.setTop((int)((views.get("lb_tarjeta").vw.getTop())));
views.get("txt_tarjeta").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("txt_tarjeta").vw.setWidth((int)((25d / 100 * width)));
views.get("txt_sinpe").vw.setLeft((int)((views.get("lb_sinpe").vw.getLeft())+(views.get("lb_sinpe").vw.getWidth())));
views.get("txt_sinpe").vw.setTop((int)((views.get("lb_sinpe").vw.getTop())));
views.get("txt_sinpe").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("txt_sinpe").vw.setWidth((int)((25d / 100 * width)));
views.get("txt_tranferencia").vw.setLeft((int)((views.get("lb_tranferencia").vw.getLeft())+(views.get("lb_tranferencia").vw.getWidth())));
views.get("txt_tranferencia").vw.setTop((int)((views.get("lb_tranferencia").vw.getTop())));
views.get("txt_tranferencia").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("txt_tranferencia").vw.setWidth((int)((25d / 100 * width)));
// The column headers start at 5% of height and are 10% tall, ending at 15% where the first caption
// begins; lb_dis_colones aligns with the amount column at 212 and lb_dis_dolares with the second
// cash field at 532.
views.get("lb_dis_colones").vw.setLeft((int)((views.get("lb_tranferencia").vw.getLeft())+(views.get("lb_tranferencia").vw.getWidth())));
views.get("lb_dis_colones").vw.setTop((int)((5d / 100 * height)));
views.get("lb_dis_colones").vw.setHeight((int)((10d / 100 * height)));
views.get("lb_dis_colones").vw.setWidth((int)((25d / 100 * width)));
views.get("lb_dis_dolares").vw.setLeft((int)((views.get("lb_dis_colones").vw.getLeft())+(views.get("lb_dis_colones").vw.getWidth())));
views.get("lb_dis_dolares").vw.setTop((int)((5d / 100 * height)));
views.get("lb_dis_dolares").vw.setHeight((int)((10d / 100 * height)));
views.get("lb_dis_dolares").vw.setWidth((int)((25d / 100 * width)));
views.get("lb_vuelto_text").vw.setLeft((int)((views.get("lb_dis_dolares").vw.getLeft())+(views.get("lb_dis_dolares").vw.getWidth())));
// Reads txt_efectivo's top, so it depends on that field being placed already; its left is 532 +
// 320 = 852 and it is 20% of height tall, spanning two rows' worth of space.
views.get("lb_vuelto_text").vw.setTop((int)((views.get("txt_efectivo").vw.getTop())));
views.get("lb_vuelto_text").vw.setHeight((int)((20d / 100 * height)));
views.get("lb_vuelto_text").vw.setWidth((int)((15d / 100 * width)));
views.get("lb_vuelto").vw.setLeft((int)((views.get("lb_vuelto_text").vw.getLeft())+(views.get("lb_vuelto_text").vw.getWidth())));
views.get("lb_vuelto").vw.setTop((int)((views.get("txt_efectivo").vw.getTop())));
views.get("lb_vuelto").vw.setHeight((int)((20d / 100 * height)));
views.get("lb_vuelto").vw.setWidth((int)((25d / 100 * width)));
views.get("btn_procesar_atras").vw.setWidth((int)((125d * scale)));
views.get("btn_procesar_atras").vw.setHeight((int)((125d * scale)));
// Flush to the top-right corner with no margin: left 1280 - 250 = 1030, top 0.
views.get("btn_procesar_atras").vw.setLeft((int)((100d / 100 * width)-(views.get("btn_procesar_atras").vw.getWidth())));
views.get("btn_procesar_atras").vw.setTop((int)(0d));
views.get("lv_busqueda_articulos").vw.setLeft((int)((views.get("txt_search").vw.getLeft())));
// Hangs directly under txt_search, at top 0 + 96 = 96, and is as wide as txt_search plus txt_cod,
// 320 + 192 = 512; at 65% of height (520) it ends at 616. All three values depend on those two
// fields being placed first.
views.get("lv_busqueda_articulos").vw.setTop((int)((views.get("txt_search").vw.getTop())+(views.get("txt_search").vw.getHeight())));
views.get("lv_busqueda_articulos").vw.setHeight((int)((65d / 100 * height)));
views.get("lv_busqueda_articulos").vw.setWidth((int)((views.get("txt_search").vw.getWidth())+(views.get("txt_cod").vw.getWidth())));
views.get("lb_abono").vw.setLeft((int)((10d * scale)));
// Continues the payment stack from lb_tranferencia's bottom with the same 5*scale gap, giving top
// 600 and bottom 710.
views.get("lb_abono").vw.setTop((int)((views.get("lb_tranferencia").vw.getTop())+(views.get("lb_tranferencia").vw.getHeight())+(5d * scale)));
views.get("lb_abono").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("lb_abono").vw.setWidth((int)((15d / 100 * width)));
views.get("txt_abono").vw.setLeft((int)((views.get("lb_abono").vw.getLeft())+(views.get("lb_abono").vw.getWidth())));
views.get("txt_abono").vw.setTop((int)((views.get("lb_abono").vw.getTop())));
views.get("txt_abono").vw.setHeight((int)((15d / 100 * height)-(5d * scale)));
views.get("txt_abono").vw.setWidth((int)((25d / 100 * width)));
}
}
