/*
 * Stacks three equal buttons in a centred column. btn_compras is centred on the screen, btn_pagos
 * sits 5*scale above it and btn_proveedores 5*scale below it. Both outer buttons take their top
 * from btn_compras, so it must be positioned first.
 */
package tech.dravomex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_opciones_compras
{
public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map userData, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("btn_compras").vw.setWidth((int)(width*0.250000d));
props.get("btn_compras").vw.setHeight((int)(height*0.120000d));
// Centring reads back the width set just above. For example, width 1000 gives a width of 250 and a
// left of 375.
props.get("btn_compras").vw.setLeft((int)(width*0.500000d-(props.get("btn_compras").vw.getWidth()/2d)));
props.get("btn_compras").vw.setTop((int)(height*0.500000d-(props.get("btn_compras").vw.getHeight()/2d)));
props.get("btn_pagos").vw.setWidth((int)(width*0.250000d));
props.get("btn_pagos").vw.setHeight((int)(height*0.120000d));
props.get("btn_pagos").vw.setLeft((int)(width*0.500000d-(props.get("btn_compras").vw.getWidth()/2d)));
// With height 800 and scale 1 the buttons are 96 tall and compras' top is 352, so pagos' top is
// 352 - 5 - 96 = 251.
props.get("btn_pagos").vw.setTop((int)(props.get("btn_compras").vw.getTop()-(5d*scale)-props.get("btn_pagos").vw.getHeight()));
props.get("btn_proveedores").vw.setWidth((int)(width*0.250000d));
props.get("btn_proveedores").vw.setHeight((int)(height*0.120000d));
props.get("btn_proveedores").vw.setLeft((int)(width*0.500000d-(props.get("btn_pagos").vw.getWidth()/2d)));
// The top is compras' bottom plus the gap: 352 + 96 + 5 = 453.
props.get("btn_proveedores").vw.setTop((int)(1d*(props.get("btn_compras").vw.getTop()+props.get("btn_compras").vw.getHeight())+(5d*scale)));
}
}
