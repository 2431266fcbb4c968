/*
 * Lays out a search-and-filter screen in a B4A designer script: a full-screen panel, a search box
 * and a grid on the left 70% of the width, and a column of two inputs and three buttons from 77.5%
 * of the width. Each view in the column is placed below the one before by reading back its top and
 * height, so the statement order matters.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_validaciones_reporte {
public static void LS_general(BA ba, View rootPanel, LayoutValues prevLayout, Map screenOrientationData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(designerMap);
Double.isNaN(scale);
// Button height is 65*scale, kept as a string and parsed back for each of the three buttons; with
// scale 1 they are 65 px tall.
String buttonHeightText = BA.NumberToString(65.0d * ((double) scale));
designerMap.get("pn_validaciones").vw.setLeft(0);
designerMap.get("pn_validaciones").vw.setTop(0);
ViewWrapper<?> viewWrapper = designerMap.get("pn_validaciones").vw;
Double.isNaN(height);
// The panel covers the whole screen from the origin.
viewWrapper.setHeight((int) (((double) height) * 1.0d));
ViewWrapper<?> viewWrapper2 = designerMap.get("pn_validaciones").vw;
Double.isNaN(width);
viewWrapper2.setWidth((int) (1.0d * ((double) width)));
ViewWrapper<?> viewWrapper3 = designerMap.get("txt_busqueda_factura").vw;
Double.isNaN(width);
viewWrapper3.setWidth((int) (0.7d * ((double) width)));
ViewWrapper<?> viewWrapper4 = designerMap.get("txt_busqueda_factura").vw;
Double.isNaN(scale);
viewWrapper4.setHeight((int) (75.0d * scale));
ViewWrapper<?> viewWrapper5 = designerMap.get("txt_busqueda_factura").vw;
Double.isNaN(scale);
viewWrapper5.setLeft((int) (5.0d * scale));
ViewWrapper<?> viewWrapper6 = designerMap.get("txt_busqueda_factura").vw;
double screenHeight = (double) height;
Double.isNaN(screenHeight);
double height2 = (double) designerMap.get("txt_busqueda_factura").vw.getHeight();
Double.isNaN(height2);
// The search box's bottom edge sits at 20% of the height, where the grid starts; with height 600
// and scale 1 its top is 120 - 75 = 45. If 0.2*height is less than 75*scale, the top is negative.
// Its height must be set before this line because the line reads it back.
viewWrapper6.setTop((int) ((screenHeight * 0.2d) - height2));
designerMap.get("txt_desde").vw.setWidth((int) (0.2d * ((double) width)));
ViewWrapper<?> viewWrapper7 = designerMap.get("txt_desde").vw;
Double.isNaN(scale);
viewWrapper7.setHeight((int) (scale * 50.0d));
// The right column starts at 77.5% of the width and is 20% wide, so with width 1000 it runs from
// 775 to 975.
designerMap.get("txt_desde").vw.setLeft((int) (0.775d * ((double) width)));
designerMap.get("txt_desde").vw.setTop((int) (0.13d * ((double) height)));
designerMap.get("txt_hasta").vw.setWidth((int) (0.2d * ((double) width)));
designerMap.get("txt_hasta").vw.setHeight((int) (scale * 50.0d));
// txt_hasta shares txt_desde's left and starts at its bottom edge; with height 600 and scale 1,
// txt_desde runs 78 to 128 and txt_hasta 128 to 178.
designerMap.get("txt_hasta").vw.setLeft(designerMap.get("txt_desde").vw.getLeft());
ViewWrapper<?> viewWrapper8 = designerMap.get("txt_hasta").vw;
double top = (double) designerMap.get("txt_desde").vw.getTop();
double height3 = (double) designerMap.get("txt_desde").vw.getHeight();
Double.isNaN(height3);
Double.isNaN(top);
viewWrapper8.setTop((int) (top + height3));
designerMap.get("btn_filtrar").vw.setWidth((int) (0.2d * ((double) width)));
designerMap.get("btn_filtrar").vw.setHeight((int) Double.parseDouble(buttonHeightText));
designerMap.get("btn_filtrar").vw.setLeft((int) (0.775d * ((double) width)));
ViewWrapper<?> viewWrapper9 = designerMap.get("btn_filtrar").vw;
double top2 = (double) designerMap.get("txt_hasta").vw.getTop();
double height4 = (double) designerMap.get("txt_hasta").vw.getHeight();
Double.isNaN(height4);
Double.isNaN(top2);
// btn_filtrar sits 5*scale below txt_hasta (183 in the example), and btn_excel stacks 5*scale
// below btn_filtrar (253).
viewWrapper9.setTop((int) (top2 + height4 + (5.0d * scale)));
designerMap.get("btn_excel").vw.setWidth((int) (0.2d * ((double) width)));
designerMap.get("btn_excel").vw.setHeight((int) Double.parseDouble(buttonHeightText));
designerMap.get("btn_excel").vw.setLeft((int) (0.775d * ((double) width)));
ViewWrapper<?> viewWrapper10 = designerMap.get("btn_excel").vw;
double top3 = (double) designerMap.get("btn_filtrar").vw.getTop();
double height5 = (double) designerMap.get("btn_filtrar").vw.getHeight();
Double.isNaN(height5);
Double.isNaN(top3);
viewWrapper10.setTop((int) (top3 + height5 + (5.0d * scale)));
designerMap.get("btn_anular").vw.setWidth((int) (0.2d * ((double) width)));
designerMap.get("btn_anular").vw.setHeight((int) Double.parseDouble(buttonHeightText));
designerMap.get("btn_anular").vw.setLeft((int) (0.775d * ((double) width)));
ViewWrapper<?> viewWrapper11 = designerMap.get("btn_anular").vw;
Double.isNaN(height);
// btn_anular's top is fixed at 55% of the height (330 for height 600) and does not depend on the
// chain above it.
viewWrapper11.setTop((int) (((double) height) * 0.55d));
ViewWrapper<?> viewWrapper12 = designerMap.get("gridvalidaciones").vw;
double gridScreenHeight = (double) height;
Double.isNaN(gridScreenHeight);
double gridHeight = 0.8d * gridScreenHeight;
Double.isNaN(scale);
// The grid runs from 20% of the height down to 10*scale above the bottom edge: with height 600 and
// scale 1 it is 480 - 10 = 470 tall, from 120 to 590, and 700 wide from left 5.
viewWrapper12.setHeight((int) (gridHeight - (10.0d * scale)));
designerMap.get("gridvalidaciones").vw.setWidth((int) (0.7d * ((double) width)));
designerMap.get("gridvalidaciones").vw.setLeft((int) (5.0d * scale));
designerMap.get("gridvalidaciones").vw.setTop((int) (gridScreenHeight * 0.2d));
}
}
