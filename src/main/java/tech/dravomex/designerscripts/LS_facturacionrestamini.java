/*
 * Computes the pixel bounds for the views of a billing layout, one view at a time, from the screen
 * width and height and the dip-to-pixel factor passed in. Each bound is either a fixed dip amount
 * times scale, a fraction of the screen, or an offset from a view already placed, so statements
 * read the current bounds of earlier views and their order decides the result. The views fall into
 * three groups: a main billing area with a top bar, grids, totals and buttons; a customer panel
 * placed past the right edge; and a full-screen payment panel. Each name looked up has to be a key
 * in vwXml, because a missing one gives a null entry and the following field access throws,
 * stopping the rest of the layout.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.BA;

/**
 * Holds only the static layout routine and keeps no state, so each call places the same views
 * again purely from its arguments.
 */
public class LS_facturacionrestamini { 

// Designer script for the restaurant billing layout: width/height are the screen size in pixels, scale converts dip to pixels.
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View views, anywheresoftware.b4a.keywords.LayoutValues lv
, java.util.Map vw, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwXml
, int width, int height, float scale) throws Exception{
// Runs before the first bound is set; the rate is handed to the library's layout builder and
// nothing below reads it back.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The factor 100/100.0 used throughout is exactly 1.0, so this bar spans the full width (1280 px
// for width 1280), and with scale 2 its 45 dip height becomes 90 px. Its bottom edge anchors most
// of the main area, so the bar has to be sized before anything that reads it.
vwXml.get("pn_bar").vw.setLeft(0);
vwXml.get("pn_bar").vw.setWidth((int) ((((double)100)/100.0)*(width)));
vwXml.get("pn_bar").vw.setHeight((int) ((45.0 * scale)));
vwXml.get("pn_bar").vw.setTop(0);
// Base panel covers the whole screen at the origin.
vwXml.get("pn_base").vw.setLeft(0);
vwXml.get("pn_base").vw.setWidth((int) ((((double)100)/100.0)*(width)));
vwXml.get("pn_base").vw.setHeight((int) ((((double)100)/100.0)*(height)));
vwXml.get("pn_base").vw.setTop(0);
// Article grid on the left, 225 dip wide, starting right under the bar; its height leaves 80 dip
// free at the bottom for the options row and buttons. With height 800 and scale 2: 800 - 90 - 160
// = 550 px tall, top 0 + 90 = 90.
vwXml.get("pn_grid_art").vw.setLeft(0);
vwXml.get("pn_grid_art").vw.setWidth((int) ((225.0 * scale)));
vwXml.get("pn_grid_art").vw.setHeight((int) ((((double)100)/100.0)*(height) - vwXml.get("pn_bar").vw.getHeight() - (80.0 * scale)));
vwXml.get("pn_grid_art").vw.setTop((int) (vwXml.get("pn_bar").vw.getTop()+vwXml.get("pn_bar").vw.getHeight()));
// Gets exactly the same rectangle as pn_grid_art, so the two overlap; changing one formula without
// the other makes them differ.
vwXml.get("pn_grid_lineas").vw.setLeft(0);
vwXml.get("pn_grid_lineas").vw.setWidth((int) ((225.0 * scale)));
vwXml.get("pn_grid_lineas").vw.setHeight((int) ((((double)100)/100.0)*(height) - vwXml.get("pn_bar").vw.getHeight() - (80.0 * scale)));
vwXml.get("pn_grid_lineas").vw.setTop((int) (vwXml.get("pn_bar").vw.getTop()+vwXml.get("pn_bar").vw.getHeight()));
// Sits 5 dip right of the article grid and takes the width left after that gap, another 5 dip and
// a 190 dip column at the right. Example width 1280, scale 2: left 0 + 450 + 10 = 460, width 1280
// - 450 - 20 - 380 = 430. Its height reserves 150 dip below it for totals and check boxes: 800 -
// 90 - 300 = 410.
vwXml.get("pn_grid_facturado").vw.setLeft((int) (vwXml.get("pn_grid_art").vw.getLeft()+vwXml.get("pn_grid_art").vw.getWidth()+(5.0 * scale)));
vwXml.get("pn_grid_facturado").vw.setWidth((int) ((((double)100)/100.0)*(width) - vwXml.get("pn_grid_art").vw.getWidth() - (10.0 * scale) - (190.0 * scale)));
vwXml.get("pn_grid_facturado").vw.setHeight((int) ((((double)100)/100.0)*(height) - vwXml.get("pn_bar").vw.getHeight() - (150.0 * scale)));
vwXml.get("pn_grid_facturado").vw.setTop((int) (vwXml.get("pn_bar").vw.getTop()+vwXml.get("pn_bar").vw.getHeight()));
// Starts at the article grid's bottom edge (90 + 550 = 640 in the example), inside the 80 dip
// strip left free under it.
vwXml.get("lb_opciones").vw.setTop((int) (vwXml.get("pn_grid_art").vw.getTop()+vwXml.get("pn_grid_art").vw.getHeight()));
vwXml.get("lb_opciones").vw.setLeft((int) ((5.0 * scale)));
vwXml.get("lb_opciones").vw.setWidth((int) ((130.0 * scale)));
vwXml.get("lb_opciones").vw.setHeight((int) ((25.0 * scale)));
// Label and search field sit in the bar band at top 0 and copy the bar's height, so they depend on
// the bar being sized first; the field then starts at the label's right edge, 25 + 50 = 75 dip.
vwXml.get("lb_rest_busqueda").vw.setLeft((int) ((25.0 * scale)));
vwXml.get("lb_rest_busqueda").vw.setHeight(vwXml.get("pn_bar").vw.getHeight());
vwXml.get("lb_rest_busqueda").vw.setTop(0);
vwXml.get("lb_rest_busqueda").vw.setWidth((int) ((50.0 * scale)));
vwXml.get("txt_search").vw.setLeft((int) (vwXml.get("lb_rest_busqueda").vw.getLeft()+vwXml.get("lb_rest_busqueda").vw.getWidth()));
vwXml.get("txt_search").vw.setHeight(vwXml.get("pn_bar").vw.getHeight());
vwXml.get("txt_search").vw.setTop(0);
vwXml.get("txt_search").vw.setWidth((int) ((170.0 * scale)));
// Full-screen sized, but its left edge equals the screen width, so at these bounds the customer
// panel lies wholly beyond the right edge and none of it shows.
vwXml.get("pn_base_cliente").vw.setLeft((int) ((((double)100)/100.0)*(width)));
vwXml.get("pn_base_cliente").vw.setWidth((int) ((((double)100)/100.0)*(width)));
vwXml.get("pn_base_cliente").vw.setHeight((int) ((((double)100)/100.0)*(height)));
vwXml.get("pn_base_cliente").vw.setTop(0);
// Close button is a 100 dip square 1 dip in from the top-left corner.
vwXml.get("btn_close_clientes").vw.setTop((int) ((1.0 * scale)));
vwXml.get("btn_close_clientes").vw.setLeft((int) ((1.0 * scale)));
vwXml.get("btn_close_clientes").vw.setWidth((int) ((100.0 * scale)));
vwXml.get("btn_close_clientes").vw.setHeight((int) ((100.0 * scale)));
// Customer search and grid use the middle half of the screen: left at 25 % and width 50 %, e.g.
// 320 and 640 px for width 1280. The field spans 5 % to 15 % of height and the grid starts right
// at 15 %, runs 80 % and so ends 5 % above the bottom; the grid is 5 dip narrower than the field.
vwXml.get("txt_search_clientes").vw.setLeft((int) ((((double)100)/100.0)*(width)*0.25));
vwXml.get("txt_search_clientes").vw.setWidth((int) ((((double)100)/100.0)*(width)*0.5));
vwXml.get("txt_search_clientes").vw.setHeight((int) ((((double)100)/100.0)*(height)*0.1));
vwXml.get("txt_search_clientes").vw.setTop((int) ((((double)100)/100.0)*(height)*0.05));
vwXml.get("pn_grid_clientes").vw.setLeft((int) ((((double)100)/100.0)*(width)*0.25));
vwXml.get("pn_grid_clientes").vw.setWidth((int) ((((double)100)/100.0)*(width)*0.5-(5.0 * scale)));
vwXml.get("pn_grid_clientes").vw.setHeight((int) ((((double)100)/100.0)*(height)*0.8));
vwXml.get("pn_grid_clientes").vw.setTop((int) ((((double)100)/100.0)*(height)*0.15));
// Three fields of 15 % width at the top edge; each left adds 15 % of width and 10 dip more than
// the previous, giving 25 % + 10 dip, 40 % + 20 dip and 55 % + 30 dip, so neighbours are 10 dip
// apart. The (int) cast truncates: 0.15 × 1366 = 204.9 gives 204 px.
vwXml.get("txt_cod").vw.setLeft((int) ((((double)100)/100.0)*(width)*0.25+(10.0 * scale)));
vwXml.get("txt_cod").vw.setWidth((int) ((((double)100)/100.0)*(width)*0.15));
vwXml.get("txt_cod").vw.setHeight((int) ((((double)100)/100.0)*(height)*0.12));
vwXml.get("txt_cod").vw.setTop((int) ((((double)100)/100.0)*(height)*0));
vwXml.get("txt_cant").vw.setLeft((int) ((((double)100)/100.0)*(width)*0.4 + (20.0 * scale)));
vwXml.get("txt_cant").vw.setWidth((int) ((((double)100)/100.0)*(width)*0.15));
vwXml.get("txt_cant").vw.setHeight((int) ((((double)100)/100.0)*(height)*0.12));
vwXml.get("txt_cant").vw.setTop((int) ((((double)100)/100.0)*(height)*0));
vwXml.get("txt_precio").vw.setLeft((int) ((((double)100)/100.0)*(width)*0.55+(30.0 * scale)));
vwXml.get("txt_precio").vw.setWidth((int) ((((double)100)/100.0)*(width)*0.15));
vwXml.get("txt_precio").vw.setHeight((int) ((((double)100)/100.0)*(height)*0.12));
vwXml.get("txt_precio").vw.setTop((int) ((((double)100)/100.0)*(height)*0));
// Bottom-right label, 100 dip wide starting 150 dip from the right edge; its top is derived from
// the height set just before, so the height line must come first.
vwXml.get("lb_desc").vw.setLeft((int) ((((double)100)/100.0)*(width)-(150.0 * scale)));
vwXml.get("lb_desc").vw.setWidth((int) ((100.0 * scale)));
vwXml.get("lb_desc").vw.setHeight((int) ((25.0 * scale)));
vwXml.get("lb_desc").vw.setTop((int) ((((double)100)/100.0)*(height)-vwXml.get("lb_desc").vw.getHeight()));
// 50 dip square flush in the bottom-right corner, its top again read from its own newly set
// height.
vwXml.get("txt_descuento").vw.setLeft((int) ((((double)100)/100.0)*(width)-(50.0 * scale)));
vwXml.get("txt_descuento").vw.setWidth((int) ((50.0 * scale)));
vwXml.get("txt_descuento").vw.setHeight((int) ((50.0 * scale)));
vwXml.get("txt_descuento").vw.setTop((int) ((((double)100)/100.0)*(height)-vwXml.get("txt_descuento").vw.getHeight()));
// First of a row of three 40 dip buttons 5 dip under lb_opciones; the other two copy its size and
// top, so resizing this button resizes the row. Example: top 640 + 50 + 10 = 700, lefts 10, 100
// and 190 px.
vwXml.get("btn_remove").vw.setLeft((int) ((5.0 * scale)));
vwXml.get("btn_remove").vw.setWidth((int) ((40.0 * scale)));
vwXml.get("btn_remove").vw.setHeight((int) ((40.0 * scale)));
vwXml.get("btn_remove").vw.setTop((int) (vwXml.get("lb_opciones").vw.getTop()+vwXml.get("lb_opciones").vw.getHeight()+(5.0 * scale)));
// Each following button starts 5 dip after the previous one's right edge, so these lines must stay
// in left-to-right order.
vwXml.get("btn_add_cliente").vw.setLeft((int) (vwXml.get("btn_remove").vw.getLeft()+vwXml.get("btn_remove").vw.getWidth()+(5.0 * scale)));
vwXml.get("btn_add_cliente").vw.setWidth(vwXml.get("btn_remove").vw.getWidth());
vwXml.get("btn_add_cliente").vw.setHeight(vwXml.get("btn_remove").vw.getHeight());
vwXml.get("btn_add_cliente").vw.setTop(vwXml.get("btn_remove").vw.getTop());
vwXml.get("btn_clear").vw.setLeft((int) (vwXml.get("btn_add_cliente").vw.getLeft()+vwXml.get("btn_add_cliente").vw.getWidth()+(5.0 * scale)));
vwXml.get("btn_clear").vw.setWidth(vwXml.get("btn_remove").vw.getWidth());
vwXml.get("btn_clear").vw.setHeight(vwXml.get("btn_remove").vw.getHeight());
vwXml.get("btn_clear").vw.setTop(vwXml.get("btn_remove").vw.getTop());
// These sizes are fractions of the screen height, not width; with height 800 and scale 2 the width
// is 360 + 20 = 380 px and the top is 90 + 410 + 2 = 502, 1 dip under pn_grid_facturado.
vwXml.get("lb_dis_totales").vw.setWidth((int) ((((double)100)/100.0) *(height) * 0.45+(10.0 * scale)));
vwXml.get("lb_dis_totales").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.06));
vwXml.get("lb_dis_totales").vw.setTop((int) (vwXml.get("pn_grid_facturado").vw.getTop() + vwXml.get("pn_grid_facturado").vw.getHeight() + (1.0 * scale)));
vwXml.get("lb_dis_totales").vw.setLeft((int) ((10.0 * scale)));
vwXml.get("lb_dis_descuento").vw.setWidth((int) ((50.0 * scale)));
vwXml.get("lb_dis_descuento").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.06));
vwXml.get("lb_dis_descuento").vw.setTop((int) (vwXml.get("lb_dis_totales").vw.getTop() +vwXml.get("lb_dis_totales").vw.getHeight()));
vwXml.get("lb_dis_descuento").vw.setLeft((int) ((10.0 * scale)));
// At this point lb_dis_descuento still has its first bounds, so the left here is 10 + 100 + 20 =
// 130 px in the example.
vwXml.get("lb_descuento").vw.setWidth((int) ((((double)100)/100.0) *(height) * 0.25));
vwXml.get("lb_descuento").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.06));
vwXml.get("lb_descuento").vw.setTop((int) (vwXml.get("lb_dis_totales").vw.getTop() +vwXml.get("lb_dis_totales").vw.getHeight()));
vwXml.get("lb_descuento").vw.setLeft((int) (vwXml.get("lb_dis_descuento").vw.getLeft() + vwXml.get("lb_dis_descuento").vw.getWidth()+(10.0 * scale)));
vwXml.get("lb_dis_iva").vw.setWidth((int) ((((double)100)/100.0) *(height) * 0.2));
vwXml.get("lb_dis_iva").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.06));
vwXml.get("lb_dis_iva").vw.setTop((int) (vwXml.get("lb_dis_descuento").vw.getTop() + vwXml.get("lb_dis_descuento").vw.getHeight()));
vwXml.get("lb_dis_iva").vw.setLeft((int) (vwXml.get("lb_dis_descuento").vw.getLeft()));
vwXml.get("lb_iva").vw.setWidth((int) ((((double)100)/100.0) *(height) * 0.25));
vwXml.get("lb_iva").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.06));
vwXml.get("lb_iva").vw.setTop((int) (vwXml.get("lb_dis_iva").vw.getTop()));
vwXml.get("lb_iva").vw.setLeft((int) (vwXml.get("lb_dis_iva").vw.getLeft() + vwXml.get("lb_dis_iva").vw.getWidth()+(10.0 * scale)));
// These four labels are set again here and the last assignment wins, so their final place is a
// two-row block 170 dip from the right edge just under the bar. Later lines that read them, such
// as lb_dis_total and lb_total, get these new bounds.
vwXml.get("lb_dis_descuento").vw.setWidth((int) ((65.0 * scale)));
vwXml.get("lb_dis_descuento").vw.setHeight((int) ((25.0 * scale)));
// Example with scale 2: top 0 + 90 + 2 = 92, left 1280 - 340 = 940; the value beside it starts at
// 940 + 130 = 1070.
vwXml.get("lb_dis_descuento").vw.setTop((int) (vwXml.get("pn_bar").vw.getTop() + vwXml.get("pn_bar").vw.getHeight()+(1.0 * scale)));
vwXml.get("lb_dis_descuento").vw.setLeft((int) ((((double)100)/100.0)*(width)-(170.0 * scale)));
vwXml.get("lb_descuento").vw.setWidth((int) ((100.0 * scale)));
vwXml.get("lb_descuento").vw.setHeight((int) ((25.0 * scale)));
vwXml.get("lb_descuento").vw.setTop((int) (vwXml.get("pn_bar").vw.getTop() + vwXml.get("pn_bar").vw.getHeight()+(1.0 * scale)));
vwXml.get("lb_descuento").vw.setLeft((int) (vwXml.get("lb_dis_descuento").vw.getLeft()+vwXml.get("lb_dis_descuento").vw.getWidth()));
vwXml.get("lb_dis_iva").vw.setWidth((int) ((65.0 * scale)));
vwXml.get("lb_dis_iva").vw.setHeight((int) ((25.0 * scale)));
// The second row follows directly under the first with no gap: 92 + 50 = 142 in the example.
vwXml.get("lb_dis_iva").vw.setTop((int) (vwXml.get("lb_dis_descuento").vw.getTop() + vwXml.get("lb_dis_descuento").vw.getHeight()));
vwXml.get("lb_dis_iva").vw.setLeft((int) ((((double)100)/100.0)*(width)-(170.0 * scale)));
vwXml.get("lb_iva").vw.setWidth((int) ((100.0 * scale)));
vwXml.get("lb_iva").vw.setHeight((int) ((25.0 * scale)));
vwXml.get("lb_iva").vw.setTop((int) (vwXml.get("lb_dis_descuento").vw.getTop() + vwXml.get("lb_dis_descuento").vw.getHeight()));
vwXml.get("lb_iva").vw.setLeft((int) (vwXml.get("lb_dis_iva").vw.getLeft() + vwXml.get("lb_dis_iva").vw.getWidth()));
// Placed under the final lb_dis_iva row (142 + 50 = 192 in the example) and aligned with its left
// edge.
vwXml.get("lb_dis_total").vw.setWidth((int) ((((double)100)/100.0) *(height) * 0.2));
vwXml.get("lb_dis_total").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.06));
vwXml.get("lb_dis_total").vw.setTop((int) (vwXml.get("lb_dis_iva").vw.getTop() + vwXml.get("lb_dis_iva").vw.getHeight()));
vwXml.get("lb_dis_total").vw.setLeft((int) (vwXml.get("lb_dis_iva").vw.getLeft()));
// 160 dip wide from the block's left edge, so it ends 10 dip before the screen edge; its 25 dip
// height is copied below by lb_dis_condicion, lb_dis_cliente and chk_credito.
vwXml.get("lb_total").vw.setWidth((int) ((160.0 * scale)));
vwXml.get("lb_total").vw.setHeight((int) ((25.0 * scale)));
vwXml.get("lb_total").vw.setTop((int) (vwXml.get("lb_dis_iva").vw.getTop() + vwXml.get("lb_dis_iva").vw.getHeight()+(1.0 * scale)));
vwXml.get("lb_total").vw.setLeft((int) (vwXml.get("lb_dis_descuento").vw.getLeft()));
// Takes lb_total's size and starts at its right edge, but its top follows pn_grid_facturado's
// bottom plus 1 dip rather than lb_total.
vwXml.get("lb_dis_condicion").vw.setLeft((int) (vwXml.get("lb_total").vw.getLeft()+vwXml.get("lb_total").vw.getWidth()));
vwXml.get("lb_dis_condicion").vw.setWidth(vwXml.get("lb_total").vw.getWidth());
vwXml.get("lb_dis_condicion").vw.setHeight(vwXml.get("lb_total").vw.getHeight());
vwXml.get("lb_dis_condicion").vw.setTop((int) (vwXml.get("pn_grid_facturado").vw.getTop() + vwXml.get("pn_grid_facturado").vw.getHeight()+(1.0 * scale)));
// Starts 5 dip after btn_clear's right edge (190 + 80 + 10 = 280 px in the example), on the
// options row, 30 % of width wide.
vwXml.get("lb_dis_cliente").vw.setLeft((int) (vwXml.get("btn_clear").vw.getLeft() + vwXml.get("btn_clear").vw.getWidth()+(5.0 * scale)));
vwXml.get("lb_dis_cliente").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.3));
vwXml.get("lb_dis_cliente").vw.setHeight(vwXml.get("lb_total").vw.getHeight());
vwXml.get("lb_dis_cliente").vw.setTop((int) (vwXml.get("lb_opciones").vw.getTop()));
// Indented 5 dip inside lb_dis_cliente and aligned with the button row's top, 160 × 40 dip;
// btn_cliente sits at its right edge with the same height and top.
vwXml.get("lb_cliente").vw.setLeft((int) (vwXml.get("lb_dis_cliente").vw.getLeft() + (5.0 * scale)));
vwXml.get("lb_cliente").vw.setWidth((int) ((160.0 * scale)));
vwXml.get("lb_cliente").vw.setHeight((int) ((40.0 * scale)));
vwXml.get("lb_cliente").vw.setTop(vwXml.get("btn_remove").vw.getTop());
vwXml.get("btn_cliente").vw.setLeft((int) (vwXml.get("lb_cliente").vw.getLeft() + vwXml.get("lb_cliente").vw.getWidth()));
vwXml.get("btn_cliente").vw.setWidth((int) ((40.0 * scale)));
vwXml.get("btn_cliente").vw.setHeight(vwXml.get("lb_cliente").vw.getHeight());
vwXml.get("btn_cliente").vw.setTop(vwXml.get("lb_cliente").vw.getTop());
// The field and its button share lb_dis_cliente's width: the field loses 10 dip plus 15 % of
// height and the button gets that 15 % less 10 dip, so after the 5 dip indent they end together 15
// dip before lb_dis_cliente's right edge. Both are twice its height and start 1 dip below it.
vwXml.get("txt_nombre_tiquete").vw.setLeft((int) (vwXml.get("lb_dis_cliente").vw.getLeft() + (5.0 * scale)));
vwXml.get("txt_nombre_tiquete").vw.setWidth((int) (vwXml.get("lb_dis_cliente").vw.getWidth() - (10.0 * scale) - (((double)100)/100.0) *(height) * 0.15));
vwXml.get("txt_nombre_tiquete").vw.setHeight((int) (vwXml.get("lb_dis_cliente").vw.getHeight()*2));
vwXml.get("txt_nombre_tiquete").vw.setTop((int) (vwXml.get("lb_dis_cliente").vw.getTop() + vwXml.get("lb_dis_cliente").vw.getHeight()+(1.0 * scale)));
vwXml.get("btn_aprobar_nombre").vw.setLeft((int) (vwXml.get("txt_nombre_tiquete").vw.getLeft() + vwXml.get("txt_nombre_tiquete").vw.getWidth()));
vwXml.get("btn_aprobar_nombre").vw.setWidth((int) ((((double)100)/100.0) *(height) * 0.15 - (10.0 * scale)));
vwXml.get("btn_aprobar_nombre").vw.setHeight((int) (vwXml.get("lb_dis_cliente").vw.getHeight()*2));
vwXml.get("btn_aprobar_nombre").vw.setTop((int) (vwXml.get("lb_dis_cliente").vw.getTop() + vwXml.get("lb_dis_cliente").vw.getHeight()+(1.0 * scale)));

// Same left indent and width as lb_cliente, directly under it, 1.25 times lb_dis_cliente's height
// (25 dip gives 31.25 dip before truncation).
vwXml.get("txt_email_copia").vw.setLeft((int) (vwXml.get("lb_dis_cliente").vw.getLeft() + (5.0 * scale)));
vwXml.get("txt_email_copia").vw.setWidth(vwXml.get("lb_cliente").vw.getWidth());
vwXml.get("txt_email_copia").vw.setHeight((int) (vwXml.get("lb_dis_cliente").vw.getHeight()*1.25));
vwXml.get("txt_email_copia").vw.setTop((int) (vwXml.get("lb_cliente").vw.getTop() + vwXml.get("lb_cliente").vw.getHeight()));

// Full-screen payment panel; the payment views below are measured from the screen size, matching
// this panel's extent.
vwXml.get("pn_procesar").vw.setLeft(0);
vwXml.get("pn_procesar").vw.setTop(0);
vwXml.get("pn_procesar").vw.setWidth((int) ((((double)100)/100.0)*(width)));
vwXml.get("pn_procesar").vw.setHeight((int) ((((double)100)/100.0)*(height)));
// Left and top are worked out from the button's own width and height, so the size lines must come
// first. 125 dip square 10 dip in from the bottom-right corner: with scale 2, left 1280 - 20 - 250
// = 1010, top 800 - 20 - 250 = 530.
vwXml.get("btn_guardar").vw.setWidth((int) ((125.0 * scale)));
vwXml.get("btn_guardar").vw.setHeight((int) ((125.0 * scale)));
vwXml.get("btn_guardar").vw.setLeft((int) (((double)100)/100.0*(width) - (10.0 * scale) - vwXml.get("btn_guardar").vw.getWidth()));
vwXml.get("btn_guardar").vw.setTop((int) (((double)100)/100.0*(height)-(10.0 * scale)-vwXml.get("btn_guardar").vw.getHeight()));
vwXml.get("btn_prefactura").vw.setWidth((int) ((125.0 * scale)));
vwXml.get("btn_prefactura").vw.setHeight((int) ((125.0 * scale)));
// Sits 5 dip left of btn_guardar and therefore depends on btn_guardar being placed first.
vwXml.get("btn_prefactura").vw.setLeft((int) (vwXml.get("btn_guardar").vw.getLeft() - (5.0 * scale) - vwXml.get("btn_prefactura").vw.getWidth()));
vwXml.get("btn_prefactura").vw.setTop((int) (((double)100)/100.0*(height)-(10.0 * scale)-vwXml.get("btn_prefactura").vw.getHeight()));
// Payment rows start at 15 % of height; each is 15 % tall less 5 dip and the next starts 5 dip
// below it, so rows land on 15 %, 30 %, 45 %, 60 % and, for lb_abono, 75 %. Example height 800,
// scale 2: top 120, height 110, next top 120 + 110 + 10 = 240.
vwXml.get("lb_efectivo").vw.setLeft((int) ((10.0 * scale)));
vwXml.get("lb_efectivo").vw.setTop((int) ((((double)100)/100.0) *(height) * 0.15));
vwXml.get("lb_efectivo").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("lb_efectivo").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.15));
vwXml.get("lb_tarjeta").vw.setLeft((int) ((10.0 * scale)));
vwXml.get("lb_tarjeta").vw.setTop((int) (vwXml.get("lb_efectivo").vw.getTop() + vwXml.get("lb_efectivo").vw.getHeight()+(5.0 * scale)));
vwXml.get("lb_tarjeta").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("lb_tarjeta").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.15));
vwXml.get("lb_sinpe").vw.setLeft((int) ((10.0 * scale)));
vwXml.get("lb_sinpe").vw.setTop((int) (vwXml.get("lb_tarjeta").vw.getTop() + vwXml.get("lb_tarjeta").vw.getHeight()+(5.0 * scale)));
vwXml.get("lb_sinpe").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("lb_sinpe").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.15));
vwXml.get("lb_tranferencia").vw.setLeft((int) ((10.0 * scale)));
vwXml.get("lb_tranferencia").vw.setTop((int) (vwXml.get("lb_sinpe").vw.getTop() + vwXml.get("lb_sinpe").vw.getHeight()+(5.0 * scale)));
vwXml.get("lb_tranferencia").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("lb_tranferencia").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.15));
// Each amount field starts at its label's right edge, 10 dip + 15 % of width, and takes 25 % of
// width, forming one column under lb_dis_colones.
vwXml.get("txt_efectivo").vw.setLeft((int) (vwXml.get("lb_efectivo").vw.getLeft() + vwXml.get("lb_efectivo").vw.getWidth()));
vwXml.get("txt_efectivo").vw.setTop((int) (vwXml.get("lb_efectivo").vw.getTop()));
vwXml.get("txt_efectivo").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("txt_efectivo").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));

// Second column directly right of txt_efectivo, which lines it up under lb_dis_dolares.
vwXml.get("txt_efectivo_dolares").vw.setLeft((int) (vwXml.get("txt_efectivo").vw.getLeft() + vwXml.get("txt_efectivo").vw.getWidth()));
vwXml.get("txt_efectivo_dolares").vw.setTop((int) (vwXml.get("lb_efectivo").vw.getTop()));
vwXml.get("txt_efectivo_dolares").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("txt_efectivo_dolares").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));

// Shares that second column and starts where txt_efectivo_dolares ends vertically, 8 % of height
// tall.
vwXml.get("lb_total_dolares").vw.setLeft((int) (vwXml.get("txt_efectivo").vw.getLeft() + vwXml.get("txt_efectivo").vw.getWidth()));
vwXml.get("lb_total_dolares").vw.setTop((int) (vwXml.get("txt_efectivo_dolares").vw.getTop() + vwXml.get("txt_efectivo_dolares").vw.getHeight()));
vwXml.get("lb_total_dolares").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.08));
vwXml.get("lb_total_dolares").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));
vwXml.get("txt_efectivo").vw.setLeft((int) (vwXml.get("lb_efectivo").vw.getLeft() + vwXml.get("lb_efectivo").vw.getWidth()));
vwXml.get("txt_efectivo").vw.setTop((int) (vwXml.get("lb_efectivo").vw.getTop()));
vwXml.get("txt_efectivo").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("txt_efectivo").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));
vwXml.get("txt_tarjeta").vw.setLeft((int) (vwXml.get("lb_tarjeta").vw.getLeft() + vwXml.get("lb_tarjeta").vw.getWidth()));
vwXml.get("txt_tarjeta").vw.setTop((int) (vwXml.get("lb_tarjeta").vw.getTop()));
vwXml.get("txt_tarjeta").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("txt_tarjeta").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));
vwXml.get("txt_sinpe").vw.setLeft((int) (vwXml.get("lb_sinpe").vw.getLeft() + vwXml.get("lb_sinpe").vw.getWidth()));
vwXml.get("txt_sinpe").vw.setTop((int) (vwXml.get("lb_sinpe").vw.getTop()));
vwXml.get("txt_sinpe").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("txt_sinpe").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));
vwXml.get("txt_tranferencia").vw.setLeft((int) (vwXml.get("lb_tranferencia").vw.getLeft() + vwXml.get("lb_tranferencia").vw.getWidth()));
vwXml.get("txt_tranferencia").vw.setTop((int) (vwXml.get("lb_tranferencia").vw.getTop()));
vwXml.get("txt_tranferencia").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("txt_tranferencia").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));
// Column header from 5 % to 15 % of height, just above the first row; starting at
// lb_tranferencia's right edge makes it flush with the amount column's left.
vwXml.get("lb_dis_colones").vw.setLeft((int) (vwXml.get("lb_tranferencia").vw.getLeft() + vwXml.get("lb_tranferencia").vw.getWidth()));
vwXml.get("lb_dis_colones").vw.setTop((int) ((((double)100)/100.0)*(height) * 0.05));
vwXml.get("lb_dis_colones").vw.setHeight((int) ((((double)100)/100.0)*(height) * 0.1));
vwXml.get("lb_dis_colones").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));

// Next header 25 % further right, matching the width of the column under it.
vwXml.get("lb_dis_dolares").vw.setLeft((int) (vwXml.get("lb_dis_colones").vw.getLeft() + vwXml.get("lb_dis_colones").vw.getWidth()));
vwXml.get("lb_dis_dolares").vw.setTop((int) ((((double)100)/100.0)*(height) * 0.05));
vwXml.get("lb_dis_dolares").vw.setHeight((int) ((((double)100)/100.0)*(height) * 0.1));
vwXml.get("lb_dis_dolares").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));

// Starts after lb_dis_dolares on the first payment row and is 20 % of height tall; lb_vuelto
// continues from its right edge at the same top.
vwXml.get("lb_vuelto_text").vw.setLeft((int) (vwXml.get("lb_dis_dolares").vw.getLeft() + vwXml.get("lb_dis_dolares").vw.getWidth()));
vwXml.get("lb_vuelto_text").vw.setTop((int) (vwXml.get("txt_efectivo").vw.getTop()));
vwXml.get("lb_vuelto_text").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.2));
vwXml.get("lb_vuelto_text").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.15));

vwXml.get("lb_vuelto").vw.setLeft((int) (vwXml.get("lb_vuelto_text").vw.getLeft() + vwXml.get("lb_vuelto_text").vw.getWidth()));
vwXml.get("lb_vuelto").vw.setTop((int) (vwXml.get("txt_efectivo").vw.getTop()));
vwXml.get("lb_vuelto").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.2));
vwXml.get("lb_vuelto").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));

// 125 dip square flush in the top-right corner with no margin.
vwXml.get("btn_procesar_atras").vw.setWidth((int) ((125.0 * scale)));
vwXml.get("btn_procesar_atras").vw.setHeight((int) ((125.0 * scale)));
vwXml.get("btn_procesar_atras").vw.setLeft((int) (((double)100)/100.0*(width) - vwXml.get("btn_procesar_atras").vw.getWidth()));
vwXml.get("btn_procesar_atras").vw.setTop(0);
// Drops down from under the search field and is as wide as the field plus txt_cod, so txt_cod's
// width set further up has to be in place; 65 % of height tall.
vwXml.get("lv_busqueda_articulos").vw.setLeft((int) (vwXml.get("txt_search").vw.getLeft()));
vwXml.get("lv_busqueda_articulos").vw.setTop((int) (vwXml.get("txt_search").vw.getTop() + vwXml.get("txt_search").vw.getHeight()));
vwXml.get("lv_busqueda_articulos").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.65));
vwXml.get("lv_busqueda_articulos").vw.setWidth((int) (vwXml.get("txt_search").vw.getWidth()+vwXml.get("txt_cod").vw.getWidth()));
// 4 dip strip 5 dip above the button row (700 - 10 = 690 px in the example); its width is
// btn_clear's right-edge coordinate, 190 + 80 = 270 px, counted from the screen's left rather than
// from btn_remove.
vwXml.get("pn_td").vw.setLeft((int) (vwXml.get("btn_remove").vw.getLeft()));
vwXml.get("pn_td").vw.setTop((int) (vwXml.get("btn_remove").vw.getTop() - (5.0 * scale)));
vwXml.get("pn_td").vw.setHeight((int) ((4.0 * scale)));
vwXml.get("pn_td").vw.setWidth((int) (vwXml.get("btn_clear").vw.getLeft() + vwXml.get("btn_clear").vw.getWidth()));
// Heading at the article grid's bottom edge, on the same line as lb_opciones, aligned with
// lb_cliente.
vwXml.get("lb_clientes").vw.setTop((int) (vwXml.get("pn_grid_art").vw.getTop() + vwXml.get("pn_grid_art").vw.getHeight()));
vwXml.get("lb_clientes").vw.setLeft((int) (vwXml.get("lb_cliente").vw.getLeft()));
vwXml.get("lb_clientes").vw.setWidth((int) ((200.0 * scale)));
vwXml.get("lb_clientes").vw.setHeight((int) ((25.0 * scale)));
// Strip over the customer column, as wide as lb_clientes, at the same height as pn_td.
vwXml.get("pn_td2").vw.setLeft((int) (vwXml.get("lb_cliente").vw.getLeft()));
vwXml.get("pn_td2").vw.setTop((int) (vwXml.get("btn_remove").vw.getTop()-(5.0 * scale)));
vwXml.get("pn_td2").vw.setHeight((int) ((4.0 * scale)));
vwXml.get("pn_td2").vw.setWidth(vwXml.get("lb_clientes").vw.getWidth());

// Third strip 5 dip after pn_td2, 130 dip wide; lb_cuentas and the account buttons take their left
// from it.
vwXml.get("pn_td3").vw.setLeft((int) (vwXml.get("pn_td2").vw.getLeft() + vwXml.get("pn_td2").vw.getWidth()+(5.0 * scale)));
vwXml.get("pn_td3").vw.setTop((int) (vwXml.get("btn_remove").vw.getTop()-(5.0 * scale)));
vwXml.get("pn_td3").vw.setHeight((int) ((4.0 * scale)));
vwXml.get("pn_td3").vw.setWidth((int) ((130.0 * scale)));

vwXml.get("lb_cuentas").vw.setTop((int) (vwXml.get("pn_grid_art").vw.getTop() + vwXml.get("pn_grid_art").vw.getHeight()));
vwXml.get("lb_cuentas").vw.setLeft((int) (vwXml.get("pn_td3").vw.getLeft()));
vwXml.get("lb_cuentas").vw.setWidth((int) ((130.0 * scale)));
vwXml.get("lb_cuentas").vw.setHeight((int) ((25.0 * scale)));
// Three 40 dip buttons 5 dip under lb_cuentas with 5 dip gaps, each left read from the one before.
vwXml.get("btn_c_1").vw.setLeft((int) (vwXml.get("lb_cuentas").vw.getLeft()));
vwXml.get("btn_c_1").vw.setWidth((int) ((40.0 * scale)));
vwXml.get("btn_c_1").vw.setHeight((int) ((40.0 * scale)));
vwXml.get("btn_c_1").vw.setTop((int) (vwXml.get("lb_cuentas").vw.getTop()+vwXml.get("lb_cuentas").vw.getHeight()+(5.0 * scale)));
vwXml.get("btn_c_2").vw.setLeft((int) (vwXml.get("btn_c_1").vw.getLeft()+vwXml.get("btn_c_1").vw.getWidth()+(5.0 * scale)));
vwXml.get("btn_c_2").vw.setWidth((int) ((40.0 * scale)));
vwXml.get("btn_c_2").vw.setHeight((int) ((40.0 * scale)));
vwXml.get("btn_c_2").vw.setTop((int) (vwXml.get("lb_cuentas").vw.getTop()+vwXml.get("lb_cuentas").vw.getHeight()+(5.0 * scale)));
vwXml.get("btn_c_3").vw.setLeft((int) (vwXml.get("btn_c_2").vw.getLeft()+vwXml.get("btn_c_2").vw.getWidth()+(5.0 * scale)));
vwXml.get("btn_c_3").vw.setWidth((int) ((40.0 * scale)));
vwXml.get("btn_c_3").vw.setHeight((int) ((40.0 * scale)));
vwXml.get("btn_c_3").vw.setTop((int) (vwXml.get("lb_cuentas").vw.getTop()+vwXml.get("lb_cuentas").vw.getHeight()+(5.0 * scale)));
// BA.parseBoolean("true") yields true, so the box is shown; it lines up with pn_grid_facturado's
// left (460 px in the example) and sits 5 dip under that grid.
vwXml.get("chk_credito").vw.setVisible(BA.parseBoolean("true"));
vwXml.get("chk_credito").vw.setLeft((int) (vwXml.get("pn_grid_art").vw.getLeft()+vwXml.get("pn_grid_art").vw.getWidth()+(5.0 * scale)));
vwXml.get("chk_credito").vw.setWidth((int) ((100.0 * scale)));
vwXml.get("chk_credito").vw.setHeight(vwXml.get("lb_total").vw.getHeight());
vwXml.get("chk_credito").vw.setTop((int) (vwXml.get("pn_grid_facturado").vw.getTop()+vwXml.get("pn_grid_facturado").vw.getHeight()+(5.0 * scale)));
// Copies chk_credito's left and size and stacks 5 dip under it.
vwXml.get("chk_apartado").vw.setLeft((int) (vwXml.get("chk_credito").vw.getLeft()));
vwXml.get("chk_apartado").vw.setWidth(vwXml.get("chk_credito").vw.getWidth());
vwXml.get("chk_apartado").vw.setHeight(vwXml.get("chk_credito").vw.getHeight());
vwXml.get("chk_apartado").vw.setTop((int) (vwXml.get("chk_credito").vw.getTop()+vwXml.get("chk_credito").vw.getHeight()+(5.0 * scale)));
vwXml.get("chk_apartado").vw.setVisible(BA.parseBoolean("true"));
// Placed 5 dip right of chk_credito, on the same top, 140 × 50 dip.
vwXml.get("btn_procesar").vw.setLeft((int) (vwXml.get("chk_credito").vw.getLeft()+vwXml.get("chk_credito").vw.getWidth()+(5.0 * scale)));
vwXml.get("btn_procesar").vw.setWidth((int) ((140.0 * scale)));
vwXml.get("btn_procesar").vw.setHeight((int) ((50.0 * scale)));
vwXml.get("btn_procesar").vw.setTop(vwXml.get("chk_credito").vw.getTop());
// Fills the width from pn_grid_facturado's right edge to the screen edge (1280 - 460 - 430 = 390
// px) and hangs under lb_total; with lb_total ending at 194 + 50 = 244, the 340 px panel spans 244
// to 584.
vwXml.get("pn_botonera").vw.setLeft((int) (vwXml.get("pn_grid_facturado").vw.getLeft() + vwXml.get("pn_grid_facturado").vw.getWidth()));
vwXml.get("pn_botonera").vw.setWidth((int) (((double)100)/100.0*(width) - vwXml.get("pn_grid_facturado").vw.getLeft() - vwXml.get("pn_grid_facturado").vw.getWidth()));
vwXml.get("pn_botonera").vw.setHeight((int) ((170.0 * scale)));
vwXml.get("pn_botonera").vw.setTop((int) (vwXml.get("lb_total").vw.getTop() + vwXml.get("lb_total").vw.getHeight()));
// Its width is not assigned here, so the left edge comes from the width it already has, leaving 5
// dip to the screen edge; it must be placed before btn_add_comment, which is measured from it.
vwXml.get("txtcantbot").vw.setLeft((int) (((double)100)/100.0*(width) - (5.0 * scale) - vwXml.get("txtcantbot").vw.getWidth()));
vwXml.get("txtcantbot").vw.setTop(0);
vwXml.get("txtcantbot").vw.setHeight((int) ((45.0 * scale)));
// Fifth payment row at 75 % of height, under lb_tranferencia with the same 5 dip step.
vwXml.get("lb_abono").vw.setLeft((int) ((10.0 * scale)));
vwXml.get("lb_abono").vw.setTop((int) (vwXml.get("lb_tranferencia").vw.getTop() + vwXml.get("lb_tranferencia").vw.getHeight()+(5.0 * scale)));
vwXml.get("lb_abono").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("lb_abono").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.15));
vwXml.get("txt_abono").vw.setLeft((int) (vwXml.get("lb_abono").vw.getLeft() + vwXml.get("lb_abono").vw.getWidth()));
vwXml.get("txt_abono").vw.setTop((int) (vwXml.get("lb_abono").vw.getTop()));
vwXml.get("txt_abono").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("txt_abono").vw.setWidth((int) ((((double)100)/100.0) *(width) * 0.25));
// Continues the abono row right of txt_abono, 20 % of width wide.
vwXml.get("chk_combinarlineas").vw.setLeft((int) (vwXml.get("txt_abono").vw.getLeft() + vwXml.get("txt_abono").vw.getWidth()));
vwXml.get("chk_combinarlineas").vw.setTop((int) (vwXml.get("lb_abono").vw.getTop()));
vwXml.get("chk_combinarlineas").vw.setHeight((int) ((((double)100)/100.0) *(height) * 0.15 - (5.0 * scale)));
vwXml.get("chk_combinarlineas").vw.setWidth((int) ((((double)100)/100.0)*(width)*0.2));

// 43 dip tall at top 1 dip, leaving 1 dip above and below inside the 45 dip bar. This button,
// btn_comanda and btn_cajon are chained leftwards from txtcantbot with 5 dip gaps, each left
// computed from its own width set just before it.
vwXml.get("btn_add_comment").vw.setHeight((int) ((45.0 * scale) - (2.0 * scale)));
vwXml.get("btn_add_comment").vw.setWidth((int) ((50.0 * scale)));
vwXml.get("btn_add_comment").vw.setLeft((int) (vwXml.get("txtcantbot").vw.getLeft() - (5.0 * scale) - vwXml.get("btn_add_comment").vw.getWidth()));
vwXml.get("btn_add_comment").vw.setTop((int) ((1.0 * scale)));
vwXml.get("btn_comanda").vw.setHeight((int) ((45.0 * scale) - (2.0 * scale)));
vwXml.get("btn_comanda").vw.setWidth((int) ((100.0 * scale)));
vwXml.get("btn_comanda").vw.setLeft((int) (vwXml.get("btn_add_comment").vw.getLeft() - (5.0 * scale) - vwXml.get("btn_comanda").vw.getWidth()));
vwXml.get("btn_comanda").vw.setTop((int) ((1.0 * scale)));
vwXml.get("btn_cajon").vw.setHeight((int) ((45.0 * scale) - (2.0 * scale)));
vwXml.get("btn_cajon").vw.setWidth((int) ((50.0 * scale)));
vwXml.get("btn_cajon").vw.setLeft((int) (vwXml.get("btn_comanda").vw.getLeft() - (5.0 * scale) - vwXml.get("btn_cajon").vw.getWidth()));
vwXml.get("btn_cajon").vw.setTop((int) ((1.0 * scale)));
// Shares btn_c_1's top and height and starts at its left, 3.5 × 40 = 140 dip wide, so it covers
// the row where the three account buttons end at 3 × 40 + 2 × 5 = 130 dip from that left.
vwXml.get("sp_zonas").vw.setLeft((int) (vwXml.get("btn_c_1").vw.getLeft()));
vwXml.get("sp_zonas").vw.setWidth((int) (vwXml.get("btn_c_1").vw.getWidth() * 3.5));
vwXml.get("sp_zonas").vw.setHeight(vwXml.get("btn_c_1").vw.getHeight());
vwXml.get("sp_zonas").vw.setTop(vwXml.get("btn_c_1").vw.getTop());
// Sits at sp_zonas's right edge with btn_c_1's size and top.
vwXml.get("btn_cambiarmesa").vw.setLeft((int) (vwXml.get("sp_zonas").vw.getLeft() +vwXml.get("sp_zonas").vw.getWidth()));
vwXml.get("btn_cambiarmesa").vw.setWidth(vwXml.get("btn_c_1").vw.getWidth());
vwXml.get("btn_cambiarmesa").vw.setHeight(vwXml.get("btn_c_1").vw.getHeight());
vwXml.get("btn_cambiarmesa").vw.setTop(vwXml.get("btn_c_1").vw.getTop());
// Placed in the bar directly after the search field, copying its top and height.
vwXml.get("btn_lineas").vw.setLeft((int) (vwXml.get("txt_search").vw.getLeft() + vwXml.get("txt_search").vw.getWidth()));
vwXml.get("btn_lineas").vw.setTop(vwXml.get("txt_search").vw.getTop());
vwXml.get("btn_lineas").vw.setHeight(vwXml.get("txt_search").vw.getHeight());
vwXml.get("btn_lineas").vw.setWidth((int) ((50.0 * scale)));
}
}
