/*
 * Applies only the uniform scaling pass at rate 0.3 to every view of its layout, with no explicit
 * positioning, so each view keeps its scaled bounds.
 */
package tech.dravomex.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_info_facturas_detalle{
public static void  LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map newSizes, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
 {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

 }
}
