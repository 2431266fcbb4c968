/*
 * Scales all views, then centres lb_printer on the screen. lb_desc is half the screen wide and
 * centred just under it. btn_next is pinned to the bottom-right corner with a 10*scale margin.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_permiso_impresora
{
public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map userData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
// This uses the size scaleAll left, since no size is set here for lb_printer.
props.get("lb_printer").vw.setLeft((int)(width*0.500000d-(props.get("lb_printer").vw.getWidth()/2d)));
props.get("lb_printer").vw.setTop((int)(height*0.500000d-(props.get("lb_printer").vw.getHeight()/2d)));
props.get("lb_desc").vw.setWidth((int)(width*0.500000d));
props.get("lb_desc").vw.setLeft((int)(width*0.500000d-(props.get("lb_desc").vw.getWidth()/2d)));
props.get("lb_desc").vw.setTop((int)((props.get("lb_printer").vw.getTop()+props.get("lb_printer").vw.getHeight())+(5d*scale)));
// The right edge lands 10*scale inside the screen: left = width - 10*scale - button width.
props.get("btn_next").vw.setLeft((int)((1d*width)-(10d*scale)-props.get("btn_next").vw.getWidth()));
props.get("btn_next").vw.setTop((int)((1d*height)-(10d*scale)-props.get("btn_next").vw.getHeight()));
}
}
