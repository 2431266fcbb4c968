/*
 * Lays out the EULA screen only by applying the framework's uniform view scaling at rate 0.3, with
 * no per-view sizing or positioning.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_eula {
 public static void LS_general(BA ba, View root, LayoutValues lv, Map otherLayoutsValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		}
}
