/*
 * Lays out one screen in a B4A designer script: after auto-scaling, it puts four equal buttons in
 * a row along the bottom edge, a search box above a list in the right half, and a label above an
 * input box in the left half. Sizes are fractions of width and height, and margins are multiples
 * of scale. Some views read back sizes already set on other views, so the order of the statements
 * matters.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_tipogastos {
public static void LS_general(BA ba, View rootPanel, LayoutValues prevLayout, Map screenOrientationData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height, float scale) throws Exception {
// Sets the auto-scale rate to 0.3 and applies it to the views in designerMap before any explicit
// size or position is set, so the values set below override the scaled ones.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(designerMap);
LayoutBuilder.setScaleRate(0.3d);
Double.isNaN(height);
// Label height is 5% of the screen height, for example 30 px when height is 600.
double labelHeight = ((double) height) * 0.05d;
BA.NumberToString(labelHeight);
Double.isNaN(height);
double buttonHeight = 0.1d * ((double) height);
BA.NumberToString(buttonHeight);
// Button height is 10% of the height. It passes through a string and Double.parseDouble before the
// int cast, so each of the four buttons gets the same truncated value.
String buttonHeightText = BA.NumberToString(buttonHeight);
// Each button is 24% of the width, and their lefts step by 25% (0, 0.25, 0.5, 0.75), which leaves
// a 1% gap; with width 1000 the lefts are 0, 250, 500 and 750, each 240 wide.
designerMap.get("btn_nuevo").vw.setWidth((int) (((double) width) * 0.24d));
designerMap.get("btn_nuevo").vw.setHeight((int) Double.parseDouble(buttonHeightText));
ViewWrapper<?> viewWrapper = designerMap.get("btn_nuevo").vw;
Double.isNaN(width);
viewWrapper.setLeft((int) (((double) width) * 0.0d));
// The top comes from the height just set, so the button sits flush with the bottom: 600 - 60 = 540
// for height 600.
designerMap.get("btn_nuevo").vw.setTop((int) ((((double) height) * 1.0d) - ((double) designerMap.get("btn_nuevo").vw.getHeight())));
designerMap.get("btn_guardar").vw.setWidth((int) (((double) width) * 0.24d));
designerMap.get("btn_guardar").vw.setHeight((int) Double.parseDouble(buttonHeightText));
ViewWrapper<?> viewWrapper2 = designerMap.get("btn_guardar").vw;
Double.isNaN(width);
viewWrapper2.setLeft((int) (((double) width) * 0.25d));
designerMap.get("btn_guardar").vw.setTop((int) ((((double) height) * 1.0d) - ((double) designerMap.get("btn_guardar").vw.getHeight())));
designerMap.get("btn_editar").vw.setWidth((int) (((double) width) * 0.24d));
designerMap.get("btn_editar").vw.setHeight((int) Double.parseDouble(buttonHeightText));
ViewWrapper<?> viewWrapper3 = designerMap.get("btn_editar").vw;
Double.isNaN(width);
viewWrapper3.setLeft((int) (((double) width) * 0.5d));
designerMap.get("btn_editar").vw.setTop((int) ((((double) height) * 1.0d) - ((double) designerMap.get("btn_editar").vw.getHeight())));
designerMap.get("btn_cancelar").vw.setWidth((int) (((double) width) * 0.24d));
designerMap.get("btn_cancelar").vw.setHeight((int) Double.parseDouble(buttonHeightText));
ViewWrapper<?> viewWrapper4 = designerMap.get("btn_cancelar").vw;
Double.isNaN(width);
viewWrapper4.setLeft((int) (((double) width) * 0.75d));
designerMap.get("btn_cancelar").vw.setTop((int) ((((double) height) * 1.0d) - ((double) designerMap.get("btn_cancelar").vw.getHeight())));
designerMap.get("tb_categorias").vw.setWidth((int) (((double) width) * 0.5d));
ViewWrapper<?> viewWrapper5 = designerMap.get("tb_categorias").vw;
Double.isNaN(height);
double height2 = (double) designerMap.get("btn_cancelar").vw.getHeight();
Double.isNaN(height2);
// The list starts at 15% of the height and is 85% minus the button height minus 5*scale tall, so
// its bottom ends 5*scale above the button row; with height 600 and scale 1 it is 510 - 60 - 5 =
// 445 tall, from 90 to 535. It reads btn_cancelar's height, so that button must be sized first.
viewWrapper5.setHeight((int) ((((double) height) * 0.85d) - height2 - (5.0d * scale)));
designerMap.get("tb_categorias").vw.setLeft((int) (((double) width) * 0.5d));
designerMap.get("tb_categorias").vw.setTop((int) (((double) height) * 0.15d));
// The search box fills the top 15% band of the right half, directly above tb_categorias, and
// shares its left edge at half the width.
designerMap.get("txt_buscador_categorias").vw.setLeft((int) (((double) width) * 0.5d));
ViewWrapper<?> viewWrapper6 = designerMap.get("txt_buscador_categorias").vw;
Double.isNaN(scale);
viewWrapper6.setTop((int) (0.0d * scale));
designerMap.get("txt_buscador_categorias").vw.setWidth((int) (((double) width) * 0.5d));
designerMap.get("txt_buscador_categorias").vw.setHeight((int) (((double) height) * 0.15d));
// The left column is inset 5*scale on the left and is 10*scale narrower than half the width, so it
// ends 5*scale short of the centre line.
designerMap.get("lb_categoria").vw.setLeft((int) (5.0d * scale));
designerMap.get("lb_categoria").vw.setTop((int) (0.0d * scale));
ViewWrapper<?> viewWrapper7 = designerMap.get("lb_categoria").vw;
double width2 = (double) width;
Double.isNaN(width2);
Double.isNaN(scale);
viewWrapper7.setWidth((int) ((width2 * 0.5d) - (scale * 10.0d)));
designerMap.get("lb_categoria").vw.setHeight((int) labelHeight);
designerMap.get("txt_categoria").vw.setLeft((int) (5.0d * scale));
// txt_categoria starts at lb_categoria's bottom edge, read after the label's top and height are
// set above, so the two stack with no gap.
designerMap.get("txt_categoria").vw.setTop(designerMap.get("lb_categoria").vw.getTop() + designerMap.get("lb_categoria").vw.getHeight());
designerMap.get("txt_categoria").vw.setWidth((int) ((width2 * 0.5d) - (scale * 10.0d)));
ViewWrapper<?> viewWrapper8 = designerMap.get("txt_categoria").vw;
Double.isNaN(height);
viewWrapper8.setHeight((int) (((double) height) * 0.12d));
}
}
