/*
 * Lays out the categorias screen after rescaling every view at rate 0.3: four buttons fill the
 * bottom edge in quarters, the right half holds a search field over the tb_categorias table, and
 * the left column stacks a label over a text field. The table and text field read sizes set
 * earlier, so statement order matters.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_categorias {

public static void LS_general(BA ba, View vwThis, LayoutValues vals, Map otherArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
double fl0 = height*0.05;
BA.NumberToString(fl0);
double fl1 = height*0.1;
BA.NumberToString(fl1);
double fl2 = height*0.12;
// Button height is 12% of the height, passed through a string and back; height 800 gives 96 px.
String f2 = BA.NumberToString(fl2);
// Four action buttons split the bottom edge into quarters
views.get("btn_nuevo").vw.setWidth((int)(width*0.24));
views.get("btn_nuevo").vw.setHeight((int)(Double.parseDouble(f2)));
views.get("btn_nuevo").vw.setLeft((int)(width*0.00));
// Buttons sit flush on the bottom edge with no margin, top 704 at height 800. At width 1000 the
// lefts are 0, 250, 500, 750, each 240 wide, leaving 10 px gaps.
views.get("btn_nuevo").vw.setTop((int)(height*1.0-views.get("btn_nuevo").vw.getHeight()));
views.get("btn_guardar").vw.setWidth((int)(width*0.24));
views.get("btn_guardar").vw.setHeight((int)(Double.parseDouble(f2)));
views.get("btn_guardar").vw.setLeft((int)(width*0.25));
views.get("btn_guardar").vw.setTop((int)(height*1.0-views.get("btn_guardar").vw.getHeight()));
views.get("btn_editar").vw.setWidth((int)(width*0.24));
views.get("btn_editar").vw.setHeight((int)(Double.parseDouble(f2)));
views.get("btn_editar").vw.setLeft((int)(width*0.5));
views.get("btn_editar").vw.setTop((int)(height*1.0-views.get("btn_editar").vw.getHeight()));
views.get("btn_cancelar").vw.setWidth((int)(width*0.24));
views.get("btn_cancelar").vw.setHeight((int)(Double.parseDouble(f2)));
views.get("btn_cancelar").vw.setLeft((int)(width*0.75));
views.get("btn_cancelar").vw.setTop((int)(height*1.0-views.get("btn_cancelar").vw.getHeight()));
views.get("tb_categorias").vw.setWidth((int)(width*0.5));
// Reads btn_cancelar, so it must follow the buttons: 680-96-5 = 579 at height 800 and scale 1,
// ending 5 px above them.
views.get("tb_categorias").vw.setHeight((int)(height*0.85-views.get("btn_cancelar").vw.getHeight()-5.0*scale));
views.get("tb_categorias").vw.setLeft((int)(width*0.5));
views.get("tb_categorias").vw.setTop((int)(height*0.15));
views.get("txt_buscador_categorias").vw.setLeft((int)(width*0.5));
views.get("txt_buscador_categorias").vw.setTop((int)(0*scale));
views.get("txt_buscador_categorias").vw.setWidth((int)(width*0.5));
views.get("txt_buscador_categorias").vw.setHeight((int)(height*0.15));
views.get("lb_categoria").vw.setLeft((int)(5.0*scale));
views.get("lb_categoria").vw.setTop((int)(0*scale));
views.get("lb_categoria").vw.setWidth((int)(width*0.5-10.0*scale));
views.get("lb_categoria").vw.setHeight((int)(height*0.07));
views.get("txt_categoria").vw.setLeft((int)(5.0*scale));
// Top is the label's bottom, so the label must be placed first.
views.get("txt_categoria").vw.setTop((int)(views.get("lb_categoria").vw.getTop()+views.get("lb_categoria").vw.getHeight()));
views.get("txt_categoria").vw.setWidth((int)(width*0.5-10.0*scale));
// Uses fl2, the same height as the buttons.
views.get("txt_categoria").vw.setHeight((int)(fl2));
}
}
