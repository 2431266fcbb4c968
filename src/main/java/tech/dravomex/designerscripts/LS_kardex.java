/*
 * Lays out one layout's views by key after LayoutBuilder auto-scales all of them at rate 0.3, then
 * replaces the size and position of each listed view with values from clientWidth, clientHeight
 * and scale. Several views take their position from a view set earlier, so the statement order
 * must be kept. pn_cobros is set last, to the whole client area.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_kardex{ 


public static void LS_general(BA ba, View parent, LayoutValues defaultHeightWidthScale, Map NamedArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vwItems, int clientWidth, int clientHeight,float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vwItems);
vwItems.get("gridkardex").vw.setWidth((int)((0.75d)*clientWidth-(10d*scale)));
vwItems.get("gridkardex").vw.setHeight((int)((0.85d)*clientHeight-(10d*scale)));
vwItems.get("gridkardex").vw.setLeft((int)((10d*scale)));
// The top is derived from the height set just above, so the grid's bottom ends 10*scale above
// clientHeight. With clientWidth 1000, clientHeight 600 and scale 1.5, a height of 495 gives a top
// of 600 - 15 - 495 = 90.
vwItems.get("gridkardex").vw.setTop((int)(1.0d*clientHeight-(10d*scale)-vwItems.get("gridkardex").vw.getHeight()));

vwItems.get("txt_buscador").vw.setWidth((int)((0.30d)*clientWidth));
vwItems.get("txt_buscador").vw.setHeight((int)((0.12d)*clientHeight));
vwItems.get("txt_buscador").vw.setLeft((int)((10d*scale)));
vwItems.get("txt_buscador").vw.setTop((int)(1*scale));

vwItems.get("txt_buscador_numero").vw.setWidth((int)((0.30d)*clientWidth));
vwItems.get("txt_buscador_numero").vw.setHeight((int)((0.12d)*clientHeight));
vwItems.get("txt_buscador_numero").vw.setLeft((int)(vwItems.get("txt_buscador").vw.getLeft()+vwItems.get("txt_buscador").vw.getWidth()));
vwItems.get("txt_buscador_numero").vw.setTop((int)(1*scale));

vwItems.get("txt_desde").vw.setWidth((int)((0.19d)*clientWidth));
vwItems.get("txt_desde").vw.setHeight((int)((0.12d)*clientHeight));
vwItems.get("txt_desde").vw.setLeft((int)((0.78d)*clientWidth));
vwItems.get("txt_desde").vw.setTop((int)((0.01d)*clientWidth));

vwItems.get("txt_hasta").vw.setWidth((int)((0.19d)*clientWidth));
vwItems.get("txt_hasta").vw.setHeight((int)((0.12d)*clientHeight));
vwItems.get("txt_hasta").vw.setLeft((int)(vwItems.get("txt_desde").vw.getLeft()));
// txt_hasta and then btn_filtrar stack under txt_desde in one column. In the example txt_desde's
// top is 0.01*1000 = 10, txt_hasta's is 10 + 72 = 82, and btn_filtrar's is 82 + 72 + 15 = 169.
vwItems.get("txt_hasta").vw.setTop((int)(vwItems.get("txt_desde").vw.getTop()+vwItems.get("txt_desde").vw.getHeight()));

vwItems.get("btn_filtrar").vw.setWidth((int)((0.19d)*clientWidth));
vwItems.get("btn_filtrar").vw.setHeight((int)((0.1d)*clientHeight));
vwItems.get("btn_filtrar").vw.setLeft((int)((0.78d)*clientWidth));
vwItems.get("btn_filtrar").vw.setTop((int)(vwItems.get("txt_hasta").vw.getTop()+vwItems.get("txt_hasta").vw.getHeight()+(10d*scale)));

vwItems.get("pn_cobros").vw.setWidth((int)((1.0d)*clientWidth));
vwItems.get("pn_cobros").vw.setHeight((int)((1.0d)*clientHeight));
vwItems.get("pn_cobros").vw.setLeft((int)((0.0d)*scale));
vwItems.get("pn_cobros").vw.setTop((int)(0));

}
}
