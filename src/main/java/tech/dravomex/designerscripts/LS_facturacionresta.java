/*
 * Computes pixel bounds for the views this method names and writes them onto those views through
 * the map passed in, using the activity width, the activity height and the scale factor. The one
 * static method runs top to bottom as a chain. Most positions are read back from views placed
 * earlier through getLeft, getTop, getWidth and getHeight, so moving a block can shift every view
 * that depends on it. Several views are placed twice, and only the last assignment is kept. Each
 * lookup is a Map.get by string key, so a key missing from the map returns null and the .vw access
 * that follows throws NullPointerException out of the method.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

/**
 * Holds only the static layout routine and declares no fields, so each call recomputes the bounds
 * from its arguments and from the views' current state.
 */
public class LS_facturacionresta {
// Places and sizes the views of the layout from the screen size and the scale.
public static void LS_general(BA ba, View activity, LayoutValues lv, Map formSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The scale rate is a static setting on LayoutBuilder, so it is set before any view is placed. The
// sizes below do not read it back; they multiply by the scale argument directly.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
// Every expression of the form 100d / 100 * width or height is the full activity width or height
// as a double. Each result is cast with (int), which truncates toward zero. With width 1280,
// height 800 and scale 1.5, pn_bar becomes 1280 wide and 75 × 1.5 = 112.5, truncated to 112, tall.
views.get("pn_bar").vw.setLeft((int)(0));
views.get("pn_bar").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_bar").vw.setHeight((int)((75d * scale)));
views.get("pn_bar").vw.setTop((int)(0));
views.get("pn_base").vw.setLeft((int)(0));
views.get("pn_base").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_base").vw.setHeight((int)((100d / 100 * height)));
views.get("pn_base").vw.setTop((int)(0));
// pn_bar must be sized first. Both grids take their top from its bottom edge, and their height is
// what remains after the bar and a 150 × scale strip at the bottom. With the example numbers the
// height is 800 − 112 − 225 = 463 and the top is 0 + 112 = 112.
views.get("pn_grid_art").vw.setLeft((int)(0));
views.get("pn_grid_art").vw.setWidth((int)((250d * scale)));
views.get("pn_grid_art").vw.setHeight((int)((100d / 100 * height)-views.get("pn_bar").vw.getHeight()-150d*scale));
views.get("pn_grid_art").vw.setTop((int)(views.get("pn_bar").vw.getTop()+views.get("pn_bar").vw.getHeight()));
// pn_grid_lineas gets the same four values as pn_grid_art, so the two occupy the same rectangle.
views.get("pn_grid_lineas").vw.setLeft((int)(0));
views.get("pn_grid_lineas").vw.setWidth((int)(250d *scale));
views.get("pn_grid_lineas").vw.setHeight((int)((100d / 100 * height)-views.get("pn_bar").vw.getHeight()-150d*scale));
views.get("pn_grid_lineas").vw.setTop((int)(views.get("pn_bar").vw.getTop()+views.get("pn_bar").vw.getHeight()));
// pn_grid_facturado starts 5 × scale right of pn_grid_art. Its width is what remains after
// pn_grid_art, 10 × scale of gaps and a 300 × scale column on the right. Example: left = 0 + 375 +
// 7.5 → 382 and width = 1280 − 375 − 15 − 450 = 440. The expression has no lower bound, so any
// activity width below 560 × scale gives a negative result.
views.get("pn_grid_facturado").vw.setLeft((int)(views.get("pn_grid_art").vw.getLeft()+views.get("pn_grid_art").vw.getWidth()+5d*scale));
views.get("pn_grid_facturado").vw.setWidth((int)((100d / 100 * width)-views.get("pn_grid_art").vw.getWidth()-10d*scale-300d*scale));
views.get("pn_grid_facturado").vw.setHeight((int)((100d / 100 * height)-views.get("pn_bar").vw.getHeight()-150d*scale));
views.get("pn_grid_facturado").vw.setTop((int)(views.get("pn_bar").vw.getTop()+views.get("pn_bar").vw.getHeight()));
// lb_opciones starts at pn_grid_art's bottom edge, inside the 150 × scale strip the grids leave
// free. Its 50 × scale height plus the 75 × scale buttons under it use 125 × scale of that strip.
views.get("lb_opciones").vw.setTop((int)(views.get("pn_grid_art").vw.getTop()+views.get("pn_grid_art").vw.getHeight()));
views.get("lb_opciones").vw.setLeft((int)(5d*scale));
views.get("lb_opciones").vw.setWidth((int)(150d*scale));
views.get("lb_opciones").vw.setHeight((int)(50d*scale));
// lb_rest_busqueda and txt_search both take pn_bar's full height at top 0, so they must stay after
// pn_bar is sized. txt_search begins at lb_rest_busqueda's right edge, 25 + 50 = 75 × scale from
// the left.
views.get("lb_rest_busqueda").vw.setLeft((int)(25d*scale));
views.get("lb_rest_busqueda").vw.setHeight((int)(views.get("pn_bar").vw.getHeight()));
views.get("lb_rest_busqueda").vw.setTop((int)(0));
views.get("lb_rest_busqueda").vw.setWidth((int)(50d*scale));
views.get("txt_search").vw.setLeft((int)(views.get("lb_rest_busqueda").vw.getLeft()+views.get("lb_rest_busqueda").vw.getWidth()));
views.get("txt_search").vw.setHeight((int)(views.get("pn_bar").vw.getHeight()));
views.get("txt_search").vw.setTop((int)(0));
views.get("txt_search").vw.setWidth((int)(170d * scale));
// pn_base_cliente is as large as the activity, but its left edge is set to the full width, so it
// starts just outside the visible area on the right. The client-search views below are placed by
// fractions of the activity size, not relative to this panel.
views.get("pn_base_cliente").vw.setLeft((int)((100d / 100 * width)));
views.get("pn_base_cliente").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_base_cliente").vw.setHeight((int)((100d / 100 * height)));
views.get("pn_base_cliente").vw.setTop((int)(0));
views.get("btn_close_clientes").vw.setTop((int)(1d*scale));
views.get("btn_close_clientes").vw.setLeft((int)(1d*scale));
views.get("btn_close_clientes").vw.setWidth((int)(100d*scale));
views.get("btn_close_clientes").vw.setHeight((int)(100d*scale));
// txt_search_clientes, pn_back_cliente and pn_grid_clientes share a centred column from 25% to 75%
// of the width. pn_back_cliente spans the top 15% of the height, the search field lies inside it
// from 5% to 15%, and the client grid fills the remaining 85%.
views.get("txt_search_clientes").vw.setLeft((int)((100d / 100 * width)*0.25));
views.get("txt_search_clientes").vw.setWidth((int)((100d / 100 * width)*0.5));
views.get("txt_search_clientes").vw.setHeight((int)((100d / 100 * height)*0.1));
views.get("txt_search_clientes").vw.setTop((int)((100d / 100 * height)*0.05));
views.get("pn_back_cliente").vw.setLeft((int)((100d / 100 * width)*0.25));
views.get("pn_back_cliente").vw.setWidth((int)((100d / 100 * width)*0.5));
views.get("pn_back_cliente").vw.setHeight((int)((100d / 100 * height)*0.15));
views.get("pn_back_cliente").vw.setTop((int)(0));
views.get("pn_grid_clientes").vw.setLeft((int)((100d / 100 * width)*0.25));
views.get("pn_grid_clientes").vw.setWidth((int)((100d / 100 * width)*0.5));
views.get("pn_grid_clientes").vw.setHeight((int)((100d / 100 * height)*0.85));
views.get("pn_grid_clientes").vw.setTop((int)((100d / 100 * height)*0.15));
// txt_cod, txt_cant and txt_precio are three 15%-wide fields starting at 25%, 40% and 55% of the
// width. Each one is shifted by one more 10 × scale step, which leaves a 10 × scale gap between
// neighbours. For example, txt_cod ends at 0.40 × width + 10 × scale and txt_cant starts at 0.40 ×
// width + 20 × scale.
views.get("txt_cod").vw.setLeft((int)((100d / 100 * width)*0.25+10d * scale));
views.get("txt_cod").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("txt_cod").vw.setHeight((int)((100d / 100 * height)*0.12));
views.get("txt_cod").vw.setTop((int)((100d / 100 * height)*0));
views.get("txt_cant").vw.setLeft((int)((100d / 100 * width)*0.4+10d * scale * 2));
views.get("txt_cant").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("txt_cant").vw.setHeight((int)((100d / 100 * height)*0.12));
views.get("txt_cant").vw.setTop((int)((100d / 100 * height)*0));
views.get("txt_precio").vw.setLeft((int)(((100d / 100 * width)*0.55)+10d * scale * 3));
views.get("txt_precio").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("txt_precio").vw.setHeight((int)((100d / 100 * height)*0.12));
views.get("txt_precio").vw.setTop((int)((100d / 100 * height)*0));
// lb_desc and txt_descuento are 50 × scale squares on the bottom edge, placed side by side so that
// lb_desc ends where txt_descuento starts, 50 × scale from the right. Each top is computed from
// the height just assigned, so the height must be set first.
views.get("lb_desc").vw.setLeft((int)((100d / 100 * width)-100d*scale));
views.get("lb_desc").vw.setWidth((int)(50d*scale));
views.get("lb_desc").vw.setHeight((int)(50d*scale));
views.get("lb_desc").vw.setTop((int)((100d / 100 * height)-views.get("lb_desc").vw.getHeight()));
views.get("txt_descuento").vw.setLeft((int)((100d / 100 * width)-50d*scale));
views.get("txt_descuento").vw.setWidth((int)(50d*scale));
views.get("txt_descuento").vw.setHeight((int)(50d*scale));
views.get("txt_descuento").vw.setTop((int)((100d / 100 * height)-views.get("txt_descuento").vw.getHeight()));
// btn_add_cliente sits under lb_opciones. btn_clear copies its size and top with a 5 × scale gap
// to the right, so resizing btn_add_cliente resizes both.
views.get("btn_add_cliente").vw.setLeft((int)(5d*scale));
views.get("btn_add_cliente").vw.setWidth((int)(75d*scale));
views.get("btn_add_cliente").vw.setHeight((int)(75d*scale));
views.get("btn_add_cliente").vw.setTop((int)(views.get("lb_opciones").vw.getTop()+views.get("lb_opciones").vw.getHeight()));
views.get("btn_clear").vw.setLeft((int)(views.get("btn_add_cliente").vw.getLeft()+views.get("btn_add_cliente").vw.getWidth()+5d*scale));
views.get("btn_clear").vw.setWidth((int)(views.get("btn_add_cliente").vw.getWidth()));
views.get("btn_clear").vw.setHeight((int)(views.get("btn_add_cliente").vw.getHeight()));
views.get("btn_clear").vw.setTop((int)(views.get("btn_add_cliente").vw.getTop()));
// The totals labels are first stacked under pn_grid_facturado, with widths taken from the height
// rather than the width. lb_dis_totales keeps this placement. lb_dis_descuento, lb_descuento,
// lb_dis_iva and lb_iva are all placed again further down, and only those later bounds remain when
// the method returns.
views.get("lb_dis_totales").vw.setWidth((int)((100d / 100 * height)*0.45+10d*scale));
views.get("lb_dis_totales").vw.setHeight((int)((100d / 100 * height)*0.06));
views.get("lb_dis_totales").vw.setTop((int)(views.get("pn_grid_facturado").vw.getTop()+views.get("pn_grid_facturado").vw.getHeight()+1d*scale));
views.get("lb_dis_totales").vw.setLeft((int)(10d * scale));
views.get("lb_dis_descuento").vw.setWidth((int)((100d / 100 * height)*0.2));
views.get("lb_dis_descuento").vw.setHeight((int)((100d / 100 * height)*0.06));
views.get("lb_dis_descuento").vw.setTop((int)(views.get("lb_dis_totales").vw.getTop()+views.get("lb_dis_totales").vw.getHeight()));
views.get("lb_dis_descuento").vw.setLeft((int)(10d * scale));
views.get("lb_descuento").vw.setWidth((int)((100d / 100 * height)*0.25));
views.get("lb_descuento").vw.setHeight((int)((100d / 100 * height)*0.06));
views.get("lb_descuento").vw.setTop((int)(views.get("lb_dis_totales").vw.getTop()+views.get("lb_dis_totales").vw.getHeight()));
views.get("lb_descuento").vw.setLeft((int)(views.get("lb_dis_descuento").vw.getLeft()+views.get("lb_dis_descuento").vw.getWidth()+10d*scale));
views.get("lb_dis_iva").vw.setWidth((int)((100d / 100 * height)*0.2));
views.get("lb_dis_iva").vw.setHeight((int)((100d / 100 * height)*0.06));
views.get("lb_dis_iva").vw.setTop((int)(views.get("lb_dis_descuento").vw.getTop()+views.get("lb_dis_descuento").vw.getHeight()));
views.get("lb_dis_iva").vw.setLeft((int)(views.get("lb_dis_descuento").vw.getLeft()));
views.get("lb_iva").vw.setWidth((int)((100d / 100 * height)*0.25));
views.get("lb_iva").vw.setHeight((int)((100d / 100 * height)*0.06));
views.get("lb_iva").vw.setTop((int)(views.get("lb_dis_iva").vw.getTop()));
views.get("lb_iva").vw.setLeft((int)(views.get("lb_dis_iva").vw.getLeft()+views.get("lb_dis_iva").vw.getWidth()+10d*scale));
views.get("lb_dis_total").vw.setWidth((int)((100d / 100 * height)*0.2));
views.get("lb_dis_total").vw.setHeight((int)((100d / 100 * height)*0.06));
views.get("lb_dis_total").vw.setTop((int)(views.get("lb_dis_iva").vw.getTop()+views.get("lb_dis_iva").vw.getHeight()));
views.get("lb_dis_total").vw.setLeft((int)(views.get("lb_dis_iva").vw.getLeft()));
// lb_total fills the column to the right of pn_grid_facturado. Its width is the activity width
// minus the grid's right edge minus 10 × scale, and its left adds 5 × scale, leaving 5 × scale of
// margin on each side. Example: the grid's right edge is 382 + 440 = 822, so width = 1280 − 822 −
// 15 = 443 and left = 822 + 7.5 → 829. Its top is a fixed 125 × scale.
views.get("lb_total").vw.setWidth((int)((100d / 100 * width)-(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth())-10d*scale));
views.get("lb_total").vw.setHeight((int)((100d / 100 * height)*0.06));
views.get("lb_total").vw.setTop((int)(125d*scale));
views.get("lb_total").vw.setLeft((int)(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth()+5d*scale));
// This second placement splits the same right-hand column into two halves, with 25 × scale rows
// starting just under pn_bar. Labels go in the left half and values in the right half. The
// division happens before the cast, so with the example numbers 443 / 2 = 221.5 → 221.
views.get("lb_dis_descuento").vw.setWidth((int)(((100d / 100 * width)-(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth())-10d*scale)/2));
views.get("lb_dis_descuento").vw.setHeight((int)(25d*scale));
views.get("lb_dis_descuento").vw.setTop((int)(views.get("pn_bar").vw.getTop()+views.get("pn_bar").vw.getHeight()+1d*scale));
views.get("lb_dis_descuento").vw.setLeft((int)(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth()+5d*scale));
views.get("lb_descuento").vw.setWidth((int)(((100d / 100 * width)-(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth())-10d*scale)/2));
views.get("lb_descuento").vw.setHeight((int)(25d*scale));
views.get("lb_descuento").vw.setTop((int)(views.get("pn_bar").vw.getTop()+views.get("pn_bar").vw.getHeight()+1d*scale));
// The offset reads lb_descuento's own width, so the width assignment above must stay before this
// line.
views.get("lb_descuento").vw.setLeft((int)(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth()+5d*scale+views.get("lb_descuento").vw.getWidth()));
views.get("lb_dis_iva").vw.setWidth((int)(((100d / 100 * width)-(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth())-10d*scale)/2));
views.get("lb_dis_iva").vw.setHeight((int)(25d*scale));
views.get("lb_dis_iva").vw.setTop((int)(views.get("lb_dis_descuento").vw.getTop()+views.get("lb_dis_descuento").vw.getHeight()));
views.get("lb_dis_iva").vw.setLeft((int)(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth()+5d*scale));
views.get("lb_iva").vw.setWidth((int)(((100d / 100 * width)-(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth())-10d*scale)/2));
views.get("lb_iva").vw.setHeight((int)(25d*scale));
views.get("lb_iva").vw.setTop((int)(views.get("lb_dis_descuento").vw.getTop()+views.get("lb_dis_descuento").vw.getHeight()));
// lb_iva takes its offset from lb_descuento's width, not its own. Both widths come from the same
// expression, so the two values match.
views.get("lb_iva").vw.setLeft((int)(views.get("pn_grid_facturado").vw.getLeft()+views.get("pn_grid_facturado").vw.getWidth()+5d*scale+views.get("lb_descuento").vw.getWidth()));
views.get("lb_dis_condicion").vw.setLeft((int)(views.get("lb_total").vw.getLeft()+views.get("lb_total").vw.getWidth()));
views.get("lb_dis_condicion").vw.setWidth((int)(views.get("lb_total").vw.getWidth()));
views.get("lb_dis_condicion").vw.setHeight((int)(views.get("lb_total").vw.getHeight()));
views.get("lb_dis_condicion").vw.setTop((int)(views.get("pn_grid_facturado").vw.getTop()+views.get("pn_grid_facturado").vw.getHeight()+1d*scale));
// chk_apartado is placed here from chk_credito's current bounds, which are the values chk_credito
// had before this method runs, because chk_credito is only positioned further down. All four of
// chk_apartado's bounds are assigned again after chk_credito is placed, and those later values are
// the ones kept.
views.get("chk_apartado").vw.setLeft((int)(views.get("chk_credito").vw.getLeft()));
views.get("chk_apartado").vw.setWidth((int)(views.get("chk_credito").vw.getWidth()));
views.get("chk_apartado").vw.setHeight((int)(views.get("chk_credito").vw.getHeight()));
views.get("chk_apartado").vw.setTop((int)(views.get("chk_credito").vw.getTop()+views.get("chk_credito").vw.getHeight()+5d*scale));
// lb_dis_cliente starts 5 × scale right of btn_clear and shares lb_opciones' top. Its height comes
// from lb_total, so lb_total must already be placed.
views.get("lb_dis_cliente").vw.setLeft((int)(views.get("btn_clear").vw.getLeft()+views.get("btn_clear").vw.getWidth()+5d*scale));
views.get("lb_dis_cliente").vw.setWidth((int)((100d / 100 * width)*0.3));
views.get("lb_dis_cliente").vw.setHeight((int)(views.get("lb_total").vw.getHeight()));
views.get("lb_dis_cliente").vw.setTop((int)(views.get("lb_opciones").vw.getTop()));
views.get("lb_cliente").vw.setLeft((int)(views.get("lb_dis_cliente").vw.getLeft()+5d*scale));
views.get("lb_cliente").vw.setWidth((int)(120d * scale));
views.get("lb_cliente").vw.setHeight((int)(50d*scale));
views.get("lb_cliente").vw.setTop((int)(views.get("lb_dis_cliente").vw.getTop()+views.get("lb_dis_cliente").vw.getHeight()+1d*scale));
views.get("btn_cliente").vw.setLeft((int)(views.get("lb_cliente").vw.getLeft()+views.get("lb_cliente").vw.getWidth()+5d*scale));
views.get("btn_cliente").vw.setWidth((int)(75d*scale));
views.get("btn_cliente").vw.setHeight((int)(views.get("lb_cliente").vw.getHeight()));
views.get("btn_cliente").vw.setTop((int)(views.get("lb_cliente").vw.getTop()));
// txt_nombre_tiquete and btn_aprobar_nombre share one row under lb_dis_cliente. The field's width
// subtracts 10 × scale and 0.15 × height. The button's width is 0.15 × height − 10 × scale, so
// together they span lb_dis_cliente's width minus 20 × scale, starting 5 × scale in.
views.get("txt_nombre_tiquete").vw.setLeft((int)(views.get("lb_dis_cliente").vw.getLeft()+5d*scale));
views.get("txt_nombre_tiquete").vw.setWidth((int)(views.get("lb_dis_cliente").vw.getWidth()-10d*scale-(100d / 100 * height)*0.15));
views.get("txt_nombre_tiquete").vw.setHeight((int)(views.get("lb_dis_cliente").vw.getHeight()*2));
views.get("txt_nombre_tiquete").vw.setTop((int)(views.get("lb_dis_cliente").vw.getTop()+views.get("lb_dis_cliente").vw.getHeight()+1d*scale));
views.get("btn_aprobar_nombre").vw.setLeft((int)(views.get("txt_nombre_tiquete").vw.getLeft()+views.get("txt_nombre_tiquete").vw.getWidth()));
views.get("btn_aprobar_nombre").vw.setWidth((int)((100d / 100 * height)*0.15-10d*scale));
views.get("btn_aprobar_nombre").vw.setHeight((int)(views.get("lb_dis_cliente").vw.getHeight()*2));
views.get("btn_aprobar_nombre").vw.setTop((int)(views.get("lb_dis_cliente").vw.getTop()+views.get("lb_dis_cliente").vw.getHeight()+1d*scale));
// txt_email_copia is as wide as lb_cliente plus btn_cliente, 120 + 75 = 195 × scale. It starts
// directly under lb_cliente and is 1.25 times lb_dis_cliente's height.
views.get("txt_email_copia").vw.setLeft((int)(views.get("lb_dis_cliente").vw.getLeft()+5d*scale));
views.get("txt_email_copia").vw.setWidth((int)(views.get("lb_cliente").vw.getWidth()+views.get("btn_cliente").vw.getWidth()));
views.get("txt_email_copia").vw.setHeight((int)(views.get("lb_dis_cliente").vw.getHeight()*1.25));
views.get("txt_email_copia").vw.setTop((int)(views.get("lb_cliente").vw.getTop()+views.get("lb_cliente").vw.getHeight()));
// pn_procesar covers the whole activity. The payment views after it are placed by fractions of the
// activity size.
views.get("pn_procesar").vw.setLeft((int)(0));
views.get("pn_procesar").vw.setTop((int)(0));
views.get("pn_procesar").vw.setWidth((int)((100d / 100 * width)));
views.get("pn_procesar").vw.setHeight((int)((100d / 100 * height)));
// btn_guardar sits in the bottom-right corner with a 10 × scale margin, and btn_prefactura sits 20
// × scale to its left. Both set width and height before left and top, because those positions
// subtract the view's own size.
views.get("btn_guardar").vw.setWidth((int)(125d*scale));
views.get("btn_guardar").vw.setHeight((int)(125d*scale));
views.get("btn_guardar").vw.setLeft((int)((100d / 100 * width)-10d*scale-views.get("btn_guardar").vw.getWidth()));
views.get("btn_guardar").vw.setTop((int)((100d / 100 * height)-10d*scale-views.get("btn_guardar").vw.getHeight()));
views.get("btn_prefactura").vw.setWidth((int)(125d*scale));
views.get("btn_prefactura").vw.setHeight((int)(125d*scale));
views.get("btn_prefactura").vw.setLeft((int)(views.get("btn_guardar").vw.getLeft()-20d*scale-views.get("btn_prefactura").vw.getWidth()));
views.get("btn_prefactura").vw.setTop((int)((100d / 100 * height)-10d*scale-views.get("btn_prefactura").vw.getHeight()));
// Payment rows start at 15% of the height. Each row is 15% of the height minus 5 × scale tall,
// with 5 × scale between rows, so each row starts one 15% step below the previous one, less
// truncation. Example with height 800 and scale 1.5: each row is 120 − 7.5 → 112 tall. The tops
// are 120, then 120 + 112 + 7.5 → 239, then 358 and 477, and lb_abono's row further down lands at
// 596.
views.get("lb_efectivo").vw.setLeft((int)(10d*scale));
views.get("lb_efectivo").vw.setTop((int)((100d / 100 * height)*0.15));
views.get("lb_efectivo").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("lb_efectivo").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("lb_tarjeta").vw.setLeft((int)(10d*scale));
views.get("lb_tarjeta").vw.setTop((int)(views.get("lb_efectivo").vw.getTop()+views.get("lb_efectivo").vw.getHeight()+5d*scale));
views.get("lb_tarjeta").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("lb_tarjeta").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("lb_sinpe").vw.setLeft((int)(10d*scale));
views.get("lb_sinpe").vw.setTop((int)(views.get("lb_tarjeta").vw.getTop()+views.get("lb_tarjeta").vw.getHeight()+5d*scale));
views.get("lb_sinpe").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("lb_sinpe").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("lb_tranferencia").vw.setLeft((int)(10d*scale));
views.get("lb_tranferencia").vw.setTop((int)(views.get("lb_sinpe").vw.getTop()+views.get("lb_sinpe").vw.getHeight()+5d*scale));
views.get("lb_tranferencia").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("lb_tranferencia").vw.setWidth((int)((100d / 100 * width)*0.15));
// Each input column begins at its label's right edge, 10 × scale plus 15% of the width, and is 25%
// of the width wide. txt_efectivo_dolares continues the efectivo row in a second 25% column.
views.get("txt_efectivo").vw.setLeft((int)(views.get("lb_efectivo").vw.getLeft()+views.get("lb_efectivo").vw.getWidth()));
views.get("txt_efectivo").vw.setTop((int)(views.get("lb_efectivo").vw.getTop()));
views.get("txt_efectivo").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("txt_efectivo").vw.setWidth((int)((100d / 100 * width)*0.25));
views.get("txt_efectivo_dolares").vw.setLeft((int)(views.get("txt_efectivo").vw.getLeft()+views.get("txt_efectivo").vw.getWidth()));
views.get("txt_efectivo_dolares").vw.setTop((int)(views.get("lb_efectivo").vw.getTop()));
views.get("txt_efectivo_dolares").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("txt_efectivo_dolares").vw.setWidth((int)((100d / 100 * width)*0.25));
// lb_total_dolares sits in the dollar column directly under txt_efectivo_dolares, so
// txt_efectivo_dolares must be sized first.
views.get("lb_total_dolares").vw.setLeft((int)(views.get("txt_efectivo").vw.getLeft()+views.get("txt_efectivo").vw.getWidth()));
views.get("lb_total_dolares").vw.setTop((int)(views.get("txt_efectivo_dolares").vw.getTop()+views.get("txt_efectivo_dolares").vw.getHeight()));
views.get("lb_total_dolares").vw.setHeight((int)(100d / 100 * height * 0.08));
views.get("lb_total_dolares").vw.setWidth((int)((100d / 100 * width)*0.25));
// txt_efectivo is given the same four values a second time. The result is unchanged because
// lb_efectivo has not moved since the first assignment.
views.get("txt_efectivo").vw.setLeft((int)(views.get("lb_efectivo").vw.getLeft()+views.get("lb_efectivo").vw.getWidth()));
views.get("txt_efectivo").vw.setTop((int)(views.get("lb_efectivo").vw.getTop()));
views.get("txt_efectivo").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("txt_efectivo").vw.setWidth((int)((100d / 100 * width)*0.25));
views.get("txt_tarjeta").vw.setLeft((int)(views.get("lb_tarjeta").vw.getLeft()+views.get("lb_tarjeta").vw.getWidth()));
views.get("txt_tarjeta").vw.setTop((int)(views.get("lb_tarjeta").vw.getTop()));
views.get("txt_tarjeta").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("txt_tarjeta").vw.setWidth((int)((100d / 100 * width)*0.25));
views.get("txt_sinpe").vw.setLeft((int)(views.get("lb_sinpe").vw.getLeft()+views.get("lb_sinpe").vw.getWidth()));
views.get("txt_sinpe").vw.setTop((int)(views.get("lb_sinpe").vw.getTop()));
views.get("txt_sinpe").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("txt_sinpe").vw.setWidth((int)((100d / 100 * width)*0.25));
views.get("txt_tranferencia").vw.setLeft((int)(views.get("lb_tranferencia").vw.getLeft()+views.get("lb_tranferencia").vw.getWidth()));
views.get("txt_tranferencia").vw.setTop((int)(views.get("lb_tranferencia").vw.getTop()));
views.get("txt_tranferencia").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("txt_tranferencia").vw.setWidth((int)((100d / 100 * width)*0.25));
// lb_dis_colones and lb_dis_dolares head the two 25% input columns. They sit at 5% of the height
// and are 10% tall, so they end at 15%, where the first payment row begins.
views.get("lb_dis_colones").vw.setLeft((int)(views.get("lb_tranferencia").vw.getLeft()+views.get("lb_tranferencia").vw.getWidth()));
views.get("lb_dis_colones").vw.setTop((int)((100d / 100 * height)*0.05));
views.get("lb_dis_colones").vw.setHeight((int)((100d / 100 * height)*0.1));
views.get("lb_dis_colones").vw.setWidth((int)((100d / 100 * width)*0.25));
views.get("lb_dis_dolares").vw.setLeft((int)(views.get("lb_dis_colones").vw.getLeft()+views.get("lb_dis_colones").vw.getWidth()));
views.get("lb_dis_dolares").vw.setTop((int)((100d / 100 * height)*0.05));
views.get("lb_dis_dolares").vw.setHeight((int)((100d / 100 * height)*0.1));
views.get("lb_dis_dolares").vw.setWidth((int)((100d / 100 * width)*0.25));
// lb_vuelto_text and lb_vuelto continue the efectivo row after the dollar column, aligned to
// txt_efectivo's top. Both are 20% of the height tall, which is more than one 15% row step.
views.get("lb_vuelto_text").vw.setLeft((int)(views.get("lb_dis_dolares").vw.getLeft()+views.get("lb_dis_dolares").vw.getWidth()));
views.get("lb_vuelto_text").vw.setTop((int)(views.get("txt_efectivo").vw.getTop()));
views.get("lb_vuelto_text").vw.setHeight((int)((100d / 100 * height)*0.2));
views.get("lb_vuelto_text").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("lb_vuelto").vw.setLeft((int)(views.get("lb_vuelto_text").vw.getLeft()+views.get("lb_vuelto_text").vw.getWidth()));
views.get("lb_vuelto").vw.setTop((int)(views.get("txt_efectivo").vw.getTop()));
views.get("lb_vuelto").vw.setHeight((int)((100d / 100 * height)*0.2));
views.get("lb_vuelto").vw.setWidth((int)((100d / 100 * width)*0.25));
// btn_procesar_atras is a 125 × scale square in the top-right corner with no margin. Its left
// needs its width first.
views.get("btn_procesar_atras").vw.setWidth((int)(125d*scale));
views.get("btn_procesar_atras").vw.setHeight((int)(125d*scale));
views.get("btn_procesar_atras").vw.setLeft((int)((100d / 100 * width)-views.get("btn_procesar_atras").vw.getWidth()));
views.get("btn_procesar_atras").vw.setTop((int)(0));
// lv_busqueda_articulos hangs below txt_search and is 65% of the height tall. It is as wide as
// txt_search plus txt_cod, so txt_cod must already be sized.
views.get("lv_busqueda_articulos").vw.setLeft((int)(views.get("txt_search").vw.getLeft()));
views.get("lv_busqueda_articulos").vw.setTop((int)(views.get("txt_search").vw.getTop()+views.get("txt_search").vw.getHeight()));
views.get("lv_busqueda_articulos").vw.setHeight((int)(100d / 100 * height * 0.65));
views.get("lv_busqueda_articulos").vw.setWidth((int)(views.get("txt_search").vw.getWidth()+views.get("txt_cod").vw.getWidth()));
// This method never positions btn_remove, so pn_td, pn_td2 and pn_td3 take their top from its
// existing bounds: thin 4 × scale strips 10 × scale above it. pn_td's width equals btn_clear's
// right edge measured from x = 0.
views.get("pn_td").vw.setLeft((int)(views.get("btn_remove").vw.getLeft()));
views.get("pn_td").vw.setTop((int)(views.get("btn_remove").vw.getTop()-10d*scale));
views.get("pn_td").vw.setHeight((int)(4d * scale));
views.get("pn_td").vw.setWidth((int)(views.get("btn_clear").vw.getLeft()+views.get("btn_clear").vw.getWidth()));
// lb_clientes shares lb_opciones' top under pn_grid_art and aligns with lb_cliente's left edge, so
// lb_cliente must be placed before it.
views.get("lb_clientes").vw.setTop((int)(views.get("pn_grid_art").vw.getTop()+views.get("pn_grid_art").vw.getHeight()));
views.get("lb_clientes").vw.setLeft((int)(views.get("lb_cliente").vw.getLeft()));
views.get("lb_clientes").vw.setWidth((int)(200d * scale));
views.get("lb_clientes").vw.setHeight((int)(50d*scale));
views.get("pn_td2").vw.setLeft((int)(views.get("lb_cliente").vw.getLeft()));
views.get("pn_td2").vw.setTop((int)(views.get("btn_remove").vw.getTop()-10d*scale));
views.get("pn_td2").vw.setHeight((int)(4d * scale));
views.get("pn_td2").vw.setWidth((int)(views.get("btn_clear").vw.getLeft()+views.get("btn_clear").vw.getWidth()));
// btn_procesar matches lb_total's column and sits 5 × scale below it. The checkboxes and
// pn_botonera further down are chained from its bottom.
views.get("btn_procesar").vw.setLeft((int)(views.get("lb_total").vw.getLeft()));
views.get("btn_procesar").vw.setWidth((int)(views.get("lb_total").vw.getWidth()));
views.get("btn_procesar").vw.setHeight((int)(50d*scale));
views.get("btn_procesar").vw.setTop((int)(views.get("lb_total").vw.getTop()+views.get("lb_total").vw.getHeight()+5d*scale));
// pn_td3 starts 5 × scale after pn_td2's right edge, so pn_td2 must be placed first.
views.get("pn_td3").vw.setLeft((int)(views.get("pn_td2").vw.getLeft()+views.get("pn_td2").vw.getWidth()+5d*scale));
views.get("pn_td3").vw.setTop((int)(views.get("btn_remove").vw.getTop()-10d*scale));
views.get("pn_td3").vw.setHeight((int)(4d * scale));
views.get("pn_td3").vw.setWidth((int)(120d * scale));
// lb_cuentas shares lb_clientes' top and starts 5 × scale after its right edge.
views.get("lb_cuentas").vw.setTop((int)(views.get("pn_grid_art").vw.getTop()+views.get("pn_grid_art").vw.getHeight()));
views.get("lb_cuentas").vw.setLeft((int)(views.get("lb_clientes").vw.getLeft()+views.get("lb_clientes").vw.getWidth()+5d*scale));
views.get("lb_cuentas").vw.setWidth((int)(200d * scale));
views.get("lb_cuentas").vw.setHeight((int)(50d*scale));
// btn_c_1, btn_c_2 and btn_c_3 are 75 × scale squares in a row under lb_cuentas. Each one starts 5
// × scale after the previous one's right edge.
views.get("btn_c_1").vw.setLeft((int)(views.get("lb_cuentas").vw.getLeft()));
views.get("btn_c_1").vw.setWidth((int)(75d*scale));
views.get("btn_c_1").vw.setHeight((int)(75d*scale));
views.get("btn_c_1").vw.setTop((int)(views.get("lb_cuentas").vw.getTop()+views.get("lb_cuentas").vw.getHeight()));
views.get("btn_c_2").vw.setLeft((int)(views.get("btn_c_1").vw.getLeft()+views.get("btn_c_1").vw.getWidth()+5d*scale));
views.get("btn_c_2").vw.setWidth((int)(75d*scale));
views.get("btn_c_2").vw.setHeight((int)(75d*scale));
views.get("btn_c_2").vw.setTop((int)(views.get("lb_cuentas").vw.getTop()+views.get("lb_cuentas").vw.getHeight()));
views.get("btn_c_3").vw.setLeft((int)(views.get("btn_c_2").vw.getLeft()+views.get("btn_c_2").vw.getWidth()+5d*scale));
views.get("btn_c_3").vw.setWidth((int)(75d*scale));
views.get("btn_c_3").vw.setHeight((int)(75d*scale));
views.get("btn_c_3").vw.setTop((int)(views.get("lb_cuentas").vw.getTop()+views.get("lb_cuentas").vw.getHeight()));
// sp_zonas gets a width of 240 × scale here. All of its bounds are assigned again later from
// btn_c_1, and only that later placement remains.
views.get("sp_zonas").vw.setLeft((int)(views.get("btn_c_1").vw.getLeft()));
views.get("sp_zonas").vw.setWidth((int)(80d*scale*3));
views.get("sp_zonas").vw.setHeight((int)(75d*scale));
views.get("sp_zonas").vw.setTop((int)(views.get("lb_cuentas").vw.getTop()+views.get("lb_cuentas").vw.getHeight()));
// chk_credito is made visible, then placed just below btn_procesar with half of lb_total's width,
// truncated. Example: 443 / 2 = 221.5 → 221.
views.get("chk_credito").vw.setVisible(BA.parseBoolean("true"));
views.get("chk_credito").vw.setLeft((int)(views.get("btn_procesar").vw.getLeft()));
views.get("chk_credito").vw.setWidth((int)(views.get("lb_total").vw.getWidth()/(double)2));
views.get("chk_credito").vw.setHeight((int)(views.get("lb_total").vw.getHeight()));
views.get("chk_credito").vw.setTop((int)(views.get("btn_procesar").vw.getTop()+views.get("btn_procesar").vw.getHeight()+5d*scale));
views.get("chk_apartado").vw.setVisible(BA.parseBoolean("true"));
// chk_apartado's width is half of lb_total minus 2 × scale. Its left adds that width plus 4 ×
// scale to btn_procesar's left, so the width must be set first. Example: width = 221.5 − 3 → 218
// and left = 829 + 218 + 6 = 1053. That is 3 pixels after chk_credito's right edge at 829 + 221 =
// 1050.
views.get("chk_apartado").vw.setWidth((int)(views.get("lb_total").vw.getWidth()/(double)2-2d*scale));
views.get("chk_apartado").vw.setHeight((int)(views.get("lb_total").vw.getHeight()));
views.get("chk_apartado").vw.setTop((int)(views.get("btn_procesar").vw.getTop()+views.get("btn_procesar").vw.getHeight()+5d*scale));
views.get("chk_apartado").vw.setLeft((int)(views.get("btn_procesar").vw.getLeft()+views.get("chk_apartado").vw.getWidth()+4d*scale));
// pn_botonera sits below chk_credito, with btn_procesar's width and a fixed 275 × scale height.
views.get("pn_botonera").vw.setLeft((int)(views.get("chk_credito").vw.getLeft()));
views.get("pn_botonera").vw.setWidth((int)(views.get("btn_procesar").vw.getWidth()));
views.get("pn_botonera").vw.setHeight((int)(275d * scale));
views.get("pn_botonera").vw.setTop((int)(views.get("chk_credito").vw.getTop()+views.get("chk_credito").vw.getHeight()+5d*scale));
// txtcantbot gets only a new left. Its current width is read to right-align it 5 × scale from the
// activity's right edge, and the bar buttons that follow chain leftward from it.
views.get("txtcantbot").vw.setLeft((int)((100d / 100 * width)-5d*scale-views.get("txtcantbot").vw.getWidth()));
views.get("lb_abono").vw.setLeft((int)(10d*scale));
views.get("lb_abono").vw.setTop((int)(views.get("lb_tranferencia").vw.getTop()+views.get("lb_tranferencia").vw.getHeight()+5d*scale));
views.get("lb_abono").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("lb_abono").vw.setWidth((int)((100d / 100 * width)*0.15));
views.get("txt_abono").vw.setLeft((int)(views.get("lb_abono").vw.getLeft()+views.get("lb_abono").vw.getWidth()));
views.get("txt_abono").vw.setTop((int)(views.get("lb_abono").vw.getTop()));
views.get("txt_abono").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("txt_abono").vw.setWidth((int)((100d / 100 * width)*0.25));
// btn_add_comment, btn_comanda and btn_cajon run right to left from txtcantbot, each 5 × scale
// left of the previous one, so each width must be set before its left. Their tops centre them in
// pn_bar: half the bar height minus half the button height. Example: bar 112, button height 800 ×
// 0.08 = 64, top = 56 − 32 = 24.
views.get("btn_add_comment").vw.setHeight((int)(100d / 100 * height * 0.08));
views.get("btn_add_comment").vw.setWidth((int)((100d / 100 * width)*0.05));
views.get("btn_add_comment").vw.setLeft((int)(views.get("txtcantbot").vw.getLeft()-5d*scale-views.get("btn_add_comment").vw.getWidth()));
views.get("btn_add_comment").vw.setTop((int)(views.get("pn_bar").vw.getHeight()/(double)2-views.get("btn_add_comment").vw.getHeight()/(double)2));
views.get("btn_comanda").vw.setHeight((int)(45d * scale-2d*scale));
views.get("btn_comanda").vw.setWidth((int)((views.get("btn_add_comment").vw.getWidth())*1.8));
views.get("btn_comanda").vw.setLeft((int)(views.get("btn_add_comment").vw.getLeft()-5d*scale-views.get("btn_comanda").vw.getWidth()));
views.get("btn_comanda").vw.setTop((int)(views.get("pn_bar").vw.getHeight()/(double)2-views.get("btn_comanda").vw.getHeight()/(double)2));
views.get("btn_cajon").vw.setHeight((int)(45d * scale-2d*scale));
views.get("btn_cajon").vw.setWidth((int)((100d / 100 * width)*0.05));
views.get("btn_cajon").vw.setLeft((int)(views.get("btn_comanda").vw.getLeft()-5d*scale-views.get("btn_cajon").vw.getWidth()));
// btn_cajon's top uses btn_comanda's height. Both are 45 × scale − 2 × scale tall, so the centring
// comes out the same as with its own height.
views.get("btn_cajon").vw.setTop((int)(views.get("pn_bar").vw.getHeight()/(double)2-views.get("btn_comanda").vw.getHeight()/(double)2));
// This final placement lays sp_zonas over btn_c_1's square and stretches it to twice that width.
// btn_cambiarmesa follows at sp_zonas' right edge, so btn_c_1 must be sized before both.
views.get("sp_zonas").vw.setLeft((int)(views.get("btn_c_1").vw.getLeft()));
views.get("sp_zonas").vw.setWidth((int)(views.get("btn_c_1").vw.getWidth()*2));
views.get("sp_zonas").vw.setHeight((int)(views.get("btn_c_1").vw.getHeight()));
views.get("sp_zonas").vw.setTop((int)(views.get("btn_c_1").vw.getTop()));
views.get("btn_cambiarmesa").vw.setLeft((int)(views.get("sp_zonas").vw.getLeft()+views.get("sp_zonas").vw.getWidth()));
views.get("btn_cambiarmesa").vw.setWidth((int)(views.get("btn_c_1").vw.getWidth()));
views.get("btn_cambiarmesa").vw.setHeight((int)(views.get("btn_c_1").vw.getHeight()));
views.get("btn_cambiarmesa").vw.setTop((int)(views.get("btn_c_1").vw.getTop()));
// chk_combinarlineas extends the lb_abono row past txt_abono's right edge, with the same height as
// the payment rows.
views.get("chk_combinarlineas").vw.setLeft((int)(views.get("txt_abono").vw.getLeft()+views.get("txt_abono").vw.getWidth()));
views.get("chk_combinarlineas").vw.setTop((int)(views.get("lb_abono").vw.getTop()));
views.get("chk_combinarlineas").vw.setHeight((int)((100d / 100 * height)*0.15-5d*scale));
views.get("chk_combinarlineas").vw.setWidth((int)((100d / 100 * width)*0.25));
// btn_lineas sits 3 × scale right of txt_search and is centred in pn_bar the same way as the bar
// buttons on the right. Example: 43 × 1.5 = 64.5 → 64 tall, top = 56 − 32 = 24.
views.get("btn_lineas").vw.setLeft((int)(views.get("txt_search").vw.getLeft()+views.get("txt_search").vw.getWidth()+3d*scale));
views.get("btn_lineas").vw.setHeight((int)(45d * scale-2d*scale));
views.get("btn_lineas").vw.setWidth((int)((60d*scale)));
views.get("btn_lineas").vw.setTop((int)(views.get("pn_bar").vw.getHeight()/(double)2-views.get("btn_lineas").vw.getHeight()/(double)2));
return;
}
}
