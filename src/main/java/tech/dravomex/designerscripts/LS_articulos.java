/*
 * Positions the articulos screen's views from the given width, height and scale, after the layout
 * runtime rescales every view at rate 0.3. sv_datos and panel2 fill a left column, the right half
 * holds a search field, panel1 and the tb_articulos table, and four buttons run along the bottom.
 * pn_base_cabys and pn_forma are full-screen panels that start at the right edge, each with a
 * table and search field. Several views read sizes or positions set earlier, so statement order
 * matters.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_articulos {

public static void LS_general(BA ba, View vwThis, LayoutValues vals, Map otherArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {

// Scaling runs first, so the explicit assignments below replace the scaled values for the
// properties they set.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
double fl0 = height*0.05;
BA.NumberToString(fl0);
double fl1 = height*0.1;
BA.NumberToString(fl1);
// Button height is 11% of the height, passed through a string and back; height 800 gives 88 px.
double fl2 = height*0.11;
String f2 = BA.NumberToString(fl2);
views.get("sv_datos").vw.setTop((int)(0));
views.get("sv_datos").vw.setLeft((int)(0));
views.get("sv_datos").vw.setWidth((int)(width*0.51));
views.get("sv_datos").vw.setHeight((int)(height*0.88));
// Only the size is set, so this view keeps the position left by the scaling step.
views.get("pb_base_articulos").vw.setHeight((int)(height*1));
views.get("pb_base_articulos").vw.setWidth((int)(width*1));
views.get("txt_visor").vw.setTop((int)(1));
views.get("txt_visor").vw.setWidth((int)(width*0.3));
views.get("txt_visor").vw.setLeft((int)(width*.4));
// Height comes from the width, not the height: width 1000 gives 40 px.
views.get("txt_visor").vw.setHeight((int)(width*0.04));
// Action buttons sit in a row along the bottom edge, each placed right after the previous one
views.get("btn_nuevo_articulos").vw.setWidth((int)(width*0.24));
views.get("btn_nuevo_articulos").vw.setHeight((int)(Double.parseDouble(f2)));
views.get("btn_nuevo_articulos").vw.setLeft((int)(10.0*scale));
// Puts the button's bottom 5*scale above the screen bottom, reading the height just set; with
// height 800, scale 1 and 88 px it is 800-5-88 = 707.
views.get("btn_nuevo_articulos").vw.setTop((int)(height*1-5.0*scale-views.get("btn_nuevo_articulos").vw.getHeight()));
views.get("btn_guardar_articulos").vw.setWidth((int)(width*0.24));
views.get("btn_guardar_articulos").vw.setHeight((int)(Double.parseDouble(f2)));
// Left is the previous button's right edge plus 5*scale, so the previous button must be placed
// first; at width 1000, scale 1 the lefts are 10, 255, 500, 745.
views.get("btn_guardar_articulos").vw.setLeft((int)(views.get("btn_nuevo_articulos").vw.getLeft()+views.get("btn_nuevo_articulos").vw.getWidth()+5.0*scale));
views.get("btn_guardar_articulos").vw.setTop((int)(height*1-5.0*scale-views.get("btn_guardar_articulos").vw.getHeight()));
views.get("btn_editar_articulos").vw.setWidth((int)(width*0.24));
views.get("btn_editar_articulos").vw.setHeight((int)(Double.parseDouble(f2)));
views.get("btn_editar_articulos").vw.setLeft((int)(views.get("btn_guardar_articulos").vw.getLeft()+views.get("btn_guardar_articulos").vw.getWidth()+5.0*scale));
views.get("btn_editar_articulos").vw.setTop((int)(height*1-5.0*scale-views.get("btn_editar_articulos").vw.getHeight()));
views.get("btn_cancelar_articulos").vw.setWidth((int)(width*0.24));
views.get("btn_cancelar_articulos").vw.setHeight((int)(Double.parseDouble(f2)));
views.get("btn_cancelar_articulos").vw.setLeft((int)(views.get("btn_editar_articulos").vw.getLeft()+views.get("btn_editar_articulos").vw.getWidth()+5.0*scale));
views.get("btn_cancelar_articulos").vw.setTop((int)(height*1-5.0*scale-views.get("btn_cancelar_articulos").vw.getHeight()));
views.get("tb_articulos").vw.setWidth((int)(width*0.5-15.0*scale));
// Reads btn_cancelar_articulos, so it must follow the buttons; at height 800, scale 1 it is
// 680-88-10 = 582, ending at 702, five pixels above the buttons.
views.get("tb_articulos").vw.setHeight((int)(height*0.85-views.get("btn_cancelar_articulos").vw.getHeight()-10.0*scale));
views.get("tb_articulos").vw.setLeft((int)(width*.5+10.0*scale));
views.get("tb_articulos").vw.setTop((int)(height*.15));
// Search field and panel1 share one rectangle above the table.
views.get("txt_buscador_articulos").vw.setLeft((int)(width*.5+10.0*scale));
views.get("txt_buscador_articulos").vw.setTop((int)(0*scale));
views.get("txt_buscador_articulos").vw.setWidth((int)(width*.5-15.0*scale));
views.get("txt_buscador_articulos").vw.setHeight((int)(height*.15));
views.get("panel1").vw.setLeft((int)(width*.5+10.0*scale));
views.get("panel1").vw.setTop((int)(0*scale));
views.get("panel1").vw.setWidth((int)(width*0.5-15.0*scale));
views.get("panel1").vw.setHeight((int)(height*.15));
// The cabys panel starts just past the right edge of the screen
views.get("pn_base_cabys").vw.setLeft((int)(width*1));
views.get("pn_base_cabys").vw.setTop((int)(0));
views.get("pn_base_cabys").vw.setWidth((int)(width*1));
views.get("pn_base_cabys").vw.setHeight((int)(height*1));
views.get("tb_cabys").vw.setLeft((int)(width*0.25));
views.get("tb_cabys").vw.setWidth((int)(width*0.5-5.0*scale));
views.get("tb_cabys").vw.setHeight((int)(height*0.8));
views.get("tb_cabys").vw.setTop((int)(height*.15));
views.get("btn_close_cabys").vw.setTop((int)(1*scale));
views.get("btn_close_cabys").vw.setLeft((int)(1*scale));
views.get("btn_close_cabys").vw.setWidth((int)(100.0*scale));
views.get("btn_close_cabys").vw.setHeight((int)(100.0*scale));
views.get("txt_search_cabys").vw.setLeft((int)(width*.25));
views.get("txt_search_cabys").vw.setWidth((int)(width*0.5));
views.get("txt_search_cabys").vw.setHeight((int)(fl1));
views.get("txt_search_cabys").vw.setTop((int)(fl0));
views.get("panel2").vw.setTop((int)(0));
views.get("panel2").vw.setLeft((int)(0));
views.get("panel2").vw.setWidth((int)(width*0.51));
views.get("panel2").vw.setHeight((int)(height*0.88));
// The forma panel also starts just past the right edge of the screen
views.get("pn_forma").vw.setLeft((int)(width*1));
views.get("pn_forma").vw.setTop((int)(0));
views.get("pn_forma").vw.setWidth((int)(width*1));
views.get("pn_forma").vw.setHeight((int)(height*1));
// Wider than tb_cabys: starts at 15% and spans 70% less 5*scale.
views.get("tb_forma").vw.setLeft((int)(width*.15));
views.get("tb_forma").vw.setWidth((int)(width*0.7-5.0*scale));
views.get("tb_forma").vw.setHeight((int)(height*0.8));
views.get("tb_forma").vw.setTop((int)(height*.15));
views.get("txt_search_forma").vw.setLeft((int)(width*.25));
views.get("txt_search_forma").vw.setWidth((int)(width*0.5));
views.get("txt_search_forma").vw.setHeight((int)(fl1));
views.get("txt_search_forma").vw.setTop((int)(fl0));
}
}
