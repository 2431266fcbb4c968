/*
 * Places the backup screen's views after rescaling every view at rate 0.3, centering an animation
 * and two labels on the width and putting a button in the bottom-right corner.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_backup {

public static void LS_general(BA ba, View vwThis, LayoutValues vals, Map otherArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {

anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Center the animation and labels horizontally
views.get("b4xgifview1").vw.setLeft((int)(width*0.5-views.get("b4xgifview1").vw.getWidth()/2.0));
views.get("lb_backup").vw.setLeft((int)(width*0.5-views.get("lb_backup").vw.getWidth()/2.0));
views.get("lb_backup").vw.setTop((int)(height*0.5-views.get("lb_backup").vw.getHeight()/2.0));
// Width must be set before the centering line reads it; width 1000 gives 500, so the left becomes
// 250.
views.get("lb_desc").vw.setWidth((int)(width*0.5));
views.get("lb_desc").vw.setLeft((int)(width*0.5-views.get("lb_desc").vw.getWidth()/2.0));
// Sits 5*scale below the animation's bottom; the animation's top keeps its scaled value.
views.get("lb_desc").vw.setTop((int)(views.get("b4xgifview1").vw.getTop()+views.get("b4xgifview1").vw.getHeight()+5.0*scale));
// Button in the bottom-right corner
views.get("btn_backup").vw.setLeft((int)(width*1-10.0*scale-views.get("btn_backup").vw.getWidth()));
// Margins are 10*scale from both edges, using the button's scaled size.
views.get("btn_backup").vw.setTop((int)(height*1-10.0*scale-views.get("btn_backup").vw.getHeight()));
}
}
