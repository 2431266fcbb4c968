/*
 * Only sets the auto-scale rate to 0.3 and applies it to the views in designerMap, with no
 * explicit positions.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_validaciones {
public static void LS_general(BA ba, View rootPanel, LayoutValues prevLayout, Map screenOrientationData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(designerMap);
}
}
