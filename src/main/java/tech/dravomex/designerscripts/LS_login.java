/*
 * Lays out a login layout by key after LayoutBuilder auto-scales all views at rate 0.3, then
 * replaces the bounds of each listed view. pn_login covers the client area, and pn_1 is a column
 * of fixed scaled width centered in it, with pn_shadow copied from pn_1 and offset by 5*scale. The
 * labels, text fields, panels and btn_acceso are placed from the bounds of views set before them,
 * so the order of the statements must be kept.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_login{ 


public static void LS_general(BA ba, View parent, LayoutValues defaultHeightWidthScale, Map NamedArgs, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vwItems, int clientWidth, int clientHeight,float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(vwItems);
vwItems.get("pn_login").vw.setTop((int)(0));
vwItems.get("pn_login").vw.setLeft((int)(0));
vwItems.get("pn_login").vw.setWidth((int)((1d)*clientWidth));
vwItems.get("pn_login").vw.setHeight((int)((1d)*clientHeight));

vwItems.get("pn_1").vw.setWidth((int)((400d*scale)));
vwItems.get("pn_1").vw.setHeight((int)((1d)*clientHeight-(20d*scale)));
// Centering reads pn_1's height and width, so these must be set first. With clientWidth 1000,
// clientHeight 600 and scale 1.5, a size of 600 by 570 gives top 15 and left 200.
vwItems.get("pn_1").vw.setTop((int)((0.5d)*clientHeight-(vwItems.get("pn_1").vw.getHeight()/2d)));
vwItems.get("pn_1").vw.setLeft((int)((0.5d)*clientWidth-(vwItems.get("pn_1").vw.getWidth()/2d)));

vwItems.get("pn_shadow").vw.setWidth((int)((400d*scale)));
vwItems.get("pn_shadow").vw.setHeight((int)((1d)*clientHeight-(20d*scale)));
// pn_shadow reuses pn_1's size and shifts 5*scale on both axes, which gives top 22 and left 207 in
// the example after truncation.
vwItems.get("pn_shadow").vw.setTop((int)((0.5d)*clientHeight-(vwItems.get("pn_1").vw.getHeight()/2d)+(5d*scale)));
vwItems.get("pn_shadow").vw.setLeft((int)((0.5d)*clientWidth-(vwItems.get("pn_1").vw.getWidth()/2d)+(5d*scale)));

vwItems.get("panel4").vw.setHeight((int)(1d*clientHeight));
// panel4 and panel5 are a full client height tall but start at 0.75 and 0.8 of it. In the example
// they extend 450 and 480 past clientHeight.
vwItems.get("panel4").vw.setTop((int)((0.75d)*clientHeight));
vwItems.get("panel4").vw.setLeft(0);
vwItems.get("panel4").vw.setWidth((int)((1d)*clientWidth));

vwItems.get("panel5").vw.setHeight((int)(1d*clientHeight));
vwItems.get("panel5").vw.setTop((int)((0.8d)*clientHeight));
vwItems.get("panel5").vw.setLeft(0);
vwItems.get("panel5").vw.setWidth((int)((1d)*clientWidth));

vwItems.get("lb_title").vw.setTop((int)((0.25d)*clientHeight/4));
vwItems.get("lb_title").vw.setLeft((int)((50d*scale)));
vwItems.get("lb_title").vw.setWidth((int)((200d*scale)));
vwItems.get("lb_title").vw.setHeight((int)((0.2d)*clientHeight));

vwItems.get("lb_user").vw.setTop((int)(vwItems.get("lb_title").vw.getTop()+vwItems.get("lb_title").vw.getHeight()+(5d*scale)));
vwItems.get("lb_user").vw.setLeft((int)((50d*scale)));
vwItems.get("lb_user").vw.setWidth((int)((200d*scale)));
vwItems.get("lb_user").vw.setHeight((int)((0.06d)*clientHeight));

// txt_user shares panel1's top and is inset 10*scale on each side. In the example both start at
// 164 + 36 = 200, panel1 spans 75 to 375 and txt_user spans 90 to 360.
vwItems.get("txt_user").vw.setTop((int)(vwItems.get("lb_user").vw.getTop()+vwItems.get("lb_user").vw.getHeight()));
vwItems.get("txt_user").vw.setLeft((int)(vwItems.get("lb_user").vw.getLeft()+(10d*scale)));
vwItems.get("txt_user").vw.setWidth((int)((200d*scale)-(20d*scale)));
vwItems.get("txt_user").vw.setHeight((int)((50d*scale)));

vwItems.get("panel1").vw.setTop((int)(vwItems.get("lb_user").vw.getTop()+vwItems.get("lb_user").vw.getHeight()));
vwItems.get("panel1").vw.setLeft((int)(vwItems.get("lb_user").vw.getLeft()));
vwItems.get("panel1").vw.setWidth((int)((200d*scale)));
vwItems.get("panel1").vw.setHeight((int)((50d*scale)));

vwItems.get("lb_pass").vw.setTop((int)(vwItems.get("txt_user").vw.getTop()+vwItems.get("txt_user").vw.getHeight()));
vwItems.get("lb_pass").vw.setLeft((int)(vwItems.get("lb_user").vw.getLeft()));
vwItems.get("lb_pass").vw.setWidth((int)((200d*scale)));
vwItems.get("lb_pass").vw.setHeight((int)((0.06d)*clientHeight));

vwItems.get("txt_pass").vw.setTop((int)(vwItems.get("lb_pass").vw.getTop()+vwItems.get("lb_pass").vw.getHeight()));
vwItems.get("txt_pass").vw.setLeft((int)(vwItems.get("lb_user").vw.getLeft()+(10d*scale)));
vwItems.get("txt_pass").vw.setWidth((int)((200d*scale)-(20d*scale)));
vwItems.get("txt_pass").vw.setHeight((int)((50d*scale)));

vwItems.get("panel3").vw.setTop((int)(vwItems.get("lb_pass").vw.getTop()+vwItems.get("lb_pass").vw.getHeight()));
vwItems.get("panel3").vw.setLeft((int)(vwItems.get("lb_user").vw.getLeft()));
vwItems.get("panel3").vw.setWidth((int)((200d*scale)));
vwItems.get("panel3").vw.setHeight((int)((50d*scale)));

vwItems.get("btn_acceso").vw.setHeight((int)((60d*scale)));
// This top is derived from the height set just before and leaves 20*scale plus 15*scale below the
// button: 600 - 30 - 90 - 22.5 truncates to 457.
vwItems.get("btn_acceso").vw.setTop((int)((1d)*clientHeight-(20d*scale)-vwItems.get("btn_acceso").vw.getHeight()-(15d*scale)));
vwItems.get("btn_acceso").vw.setWidth((int)((200d*scale)));
// The left centers the button across pn_1's width, not clientWidth: (600 - 300) / 2 = 150 in the
// example.
vwItems.get("btn_acceso").vw.setLeft((int)((vwItems.get("pn_1").vw.getWidth()/2d)-(vwItems.get("btn_acceso").vw.getWidth()/2d)));

}
}
