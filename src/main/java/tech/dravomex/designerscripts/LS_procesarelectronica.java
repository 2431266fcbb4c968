/*
 * Scales every view, then centres progressbar1 and label1 horizontally using their scaled widths.
 * Their tops and all other views keep what scaleAll gave them.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_procesarelectronica
{
public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map userData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
// Left is half the width minus half the view's width.
props.get("progressbar1").vw.setLeft((int)(width*0.500000d-(props.get("progressbar1").vw.getWidth()/2d)));
props.get("label1").vw.setLeft((int)(width*0.500000d-(props.get("label1").vw.getWidth()/2d)));
}
}
