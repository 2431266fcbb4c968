/*
 * Lays out three full-screen panels, then places a search field and a grid inside the customer and
 * invoice panels, all as fractions of the parent's width and height. pn_base covers the screen at
 * left 0. The two other panels share its size but start at left = width, just past the right edge.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_notafinanciera
{
public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map userData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate(0.3);
// A left equal to the full width puts this panel exactly past the right edge of the screen, with
// the same size as pn_base.
props.get("pn_base_cliente").vw.setLeft((int)(width*1.000000d));
props.get("pn_base_cliente").vw.setWidth((int)(width*1.000000d));
props.get("pn_base_cliente").vw.setHeight((int)(height*1.000000d));
props.get("pn_base_cliente").vw.setTop(0);
props.get("pn_base_factura").vw.setLeft((int)(width*1.000000d));
props.get("pn_base_factura").vw.setWidth((int)(width*1.000000d));
props.get("pn_base_factura").vw.setHeight((int)(height*1.000000d));
props.get("pn_base_factura").vw.setTop(0);
props.get("pn_base").vw.setLeft(0);
props.get("pn_base").vw.setWidth((int)(width*1.000000d));
props.get("pn_base").vw.setHeight((int)(height*1.000000d));
props.get("pn_base").vw.setTop(0);
props.get("txt_search_clientes").vw.setWidth((int)((width*1.000000d)-(20d*scale)));
// The grid is centred: its left is at 25% and its width is half the screen less 5*scale. For
// example, width 1000 and scale 1 give left 250 and width 495. Its top at 15% plus its 80% height
// ends at 95% of the height.
props.get("pn_grid_clientes").vw.setLeft((int)(0.250000d*width));
props.get("pn_grid_clientes").vw.setWidth((int)(width*0.500000d-(5d*scale)));
props.get("pn_grid_clientes").vw.setHeight((int)(height*0.800000d));
props.get("pn_grid_clientes").vw.setTop((int)(0.150000d*height));
// The search field sits right above the grid: top 5% plus height 10% ends at 15%, where the grid
// starts.
props.get("txt_search_clientes").vw.setLeft((int)(0.250000d*width));
props.get("txt_search_clientes").vw.setWidth((int)(width*0.500000d));
props.get("txt_search_clientes").vw.setHeight((int)(height*0.100000d));
props.get("txt_search_clientes").vw.setTop((int)(0.050000d*height));
// The invoice grid and search field repeat the customer numbers, so both panels share one
// arrangement.
props.get("pn_grid_factura").vw.setLeft((int)(0.250000d*width));
props.get("pn_grid_factura").vw.setWidth((int)(width*0.500000d-(5d*scale)));
props.get("pn_grid_factura").vw.setHeight((int)(height*0.800000d));
props.get("pn_grid_factura").vw.setTop((int)(0.150000d*height));
props.get("txt_search_factura").vw.setLeft((int)(0.250000d*width));
props.get("txt_search_factura").vw.setWidth((int)(width*0.500000d));
props.get("txt_search_factura").vw.setHeight((int)(height*0.100000d));
props.get("txt_search_factura").vw.setTop((int)(0.050000d*height));
}
}
