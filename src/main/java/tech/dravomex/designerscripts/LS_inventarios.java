/*
 * Sets the position and size of one layout's views, looked up by key in vwItems. LayoutBuilder
 * first auto-scales every view at rate 0.3, and each set call afterwards replaces the scaled value
 * for that view. Values are fractions of clientWidth and clientHeight with margins multiplied by
 * scale, or they are read from a view placed earlier, so the order of the statements matters. Each
 * key used here must be present in vwItems.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_inventarios{ 


public static void LS_general(BA ba, View parent, LayoutValues defaultHeightWidthScale, Map NamedArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vwItems, int clientWidth, int clientHeight,float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vwItems);
// gridinventario takes the left half below a top strip of 0.12*clientHeight. With clientWidth
// 1000, clientHeight 600 and scale 1.5 it gets left 7, top 72, width 500 and height 528 - 15 =
// 513.
vwItems.get("gridinventario").vw.setLeft((int)((5d*scale)));
vwItems.get("gridinventario").vw.setTop((int)((0.12d)*clientHeight));
vwItems.get("gridinventario").vw.setWidth((int)((0.50d)*clientWidth));
vwItems.get("gridinventario").vw.setHeight((int)((0.88d)*clientHeight-(10d*scale)));


// btn_ajuste and btn_kardex share the right column, and each top adds 5*scale before truncation.
// In the example btn_kardex spans 439 to 511 and btn_ajuste spans 517 to 589.
vwItems.get("btn_ajuste").vw.setLeft((int)((0.50d)*clientWidth+(10d*scale)));
vwItems.get("btn_ajuste").vw.setTop((int)((0.85d)*clientHeight+(5d*scale)));
vwItems.get("btn_ajuste").vw.setWidth((int)((0.50d)*clientWidth-(15d*scale)));
vwItems.get("btn_ajuste").vw.setHeight((int)((0.12d)*clientHeight));

vwItems.get("btn_kardex").vw.setLeft((int)((0.50d)*clientWidth+(10d*scale)));
vwItems.get("btn_kardex").vw.setTop((int)((0.72d)*clientHeight+(5d*scale)));
vwItems.get("btn_kardex").vw.setWidth((int)((0.50d)*clientWidth-(15d*scale)));
vwItems.get("btn_kardex").vw.setHeight((int)((0.12d)*clientHeight));

vwItems.get("lb_categorias").vw.setLeft((int)((0.50d)*clientWidth+(5d*scale)));
vwItems.get("lb_categorias").vw.setTop((int)((0.12d)*clientHeight));
vwItems.get("lb_categorias").vw.setWidth((int)((0.50d)*clientWidth-(10d*scale)));
vwItems.get("lb_categorias").vw.setHeight((int)((0.08d)*clientHeight));

vwItems.get("lv_totales").vw.setLeft((int)((0.50d)*clientWidth+(5d*scale)));
vwItems.get("lv_totales").vw.setTop((int)((0.2d)*clientHeight));
vwItems.get("lv_totales").vw.setWidth((int)((0.50d)*clientWidth-(10d*scale)));
vwItems.get("lv_totales").vw.setHeight((int)((0.48d)*clientHeight-(20d*scale)));

vwItems.get("lb_total_dis").vw.setLeft((int)((0.50d)*clientWidth+(5d*scale)));
// This reads lv_totales after it was set above, so lb_total_dis sits 5*scale below it: 120 + 258 +
// 7.5 truncates to 385. Placing these lines before lv_totales would read only its auto-scaled
// bounds.
vwItems.get("lb_total_dis").vw.setTop((int)(vwItems.get("lv_totales").vw.getTop()+vwItems.get("lv_totales").vw.getHeight()+(5d*scale)));
vwItems.get("lb_total_dis").vw.setWidth((int)((0.15d)*clientWidth));
vwItems.get("lb_total_dis").vw.setHeight((int)((0.08d)*clientHeight));

// lb_total starts 5*scale to the right of lb_total_dis: 507 + 150 + 7.5 truncates to 664.
vwItems.get("lb_total").vw.setLeft((int)(vwItems.get("lb_total_dis").vw.getLeft()+vwItems.get("lb_total_dis").vw.getWidth()+(5d*scale)));
vwItems.get("lb_total").vw.setTop((int)(vwItems.get("lv_totales").vw.getTop()+vwItems.get("lv_totales").vw.getHeight()+(5d*scale)));
vwItems.get("lb_total").vw.setWidth((int)((0.3d)*clientWidth));
vwItems.get("lb_total").vw.setHeight((int)((0.08d)*clientHeight));

vwItems.get("txt_buscador_articulos").vw.setLeft((int)((5d*scale)));
vwItems.get("txt_buscador_articulos").vw.setTop((int)(0));
vwItems.get("txt_buscador_articulos").vw.setWidth((int)((0.3d)*clientWidth));
vwItems.get("txt_buscador_articulos").vw.setHeight((int)((0.12d)*clientHeight));

// The top row chains from left to right, so sp_categorias starts at 7 + 300 = 307 and chk_cero at
// 307 + 200 = 507. Each view must be set after the one it follows.
vwItems.get("sp_categorias").vw.setLeft((int)(vwItems.get("txt_buscador_articulos").vw.getLeft()+vwItems.get("txt_buscador_articulos").vw.getWidth()));
vwItems.get("sp_categorias").vw.setTop((int)(0));
vwItems.get("sp_categorias").vw.setWidth((int)((0.2d)*clientWidth));
vwItems.get("sp_categorias").vw.setHeight((int)((0.12d)*clientHeight));

vwItems.get("chk_cero").vw.setLeft((int)(vwItems.get("sp_categorias").vw.getLeft()+vwItems.get("sp_categorias").vw.getWidth()));
vwItems.get("chk_cero").vw.setTop((int)(0));
vwItems.get("chk_cero").vw.setWidth((int)((0.25d)*clientWidth));
vwItems.get("chk_cero").vw.setHeight((int)((0.12d)*clientHeight));

}
}
