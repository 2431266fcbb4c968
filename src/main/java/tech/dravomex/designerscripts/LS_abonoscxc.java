/*
 * Lays out a full-screen panel with a grid at the bottom left, a search box in the top-left
 * corner, and a right-hand column of two inputs and four buttons. Sizes are mostly fractions of
 * vwidth and vheight, and s scales the fixed gaps. Several views take their top from a view placed
 * earlier, so the statements must keep their order.
 */
package tech.dravomex.designerscripts;

public class LS_abonoscxc
{
    
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues oldLS, java.util.Map imageCaches, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int vwidth, int vheight, float s) throws Exception
	{

		// scaleAll uses the rate set just before it. The explicit sizes below then replace what
		// scaleAll gave these views.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
		
		// Every key must be present in props, or get returns null and this line throws
		// NullPointerException. With vwidth 1000 and vheight 600, this box is 190 by 72 at left
		// 780 and top 50.
		props.get("txt_pagos_desde").vw.setWidth((int)(0.19d*vwidth));
		props.get("txt_pagos_desde").vw.setHeight((int)(0.12d*vheight));
		props.get("txt_pagos_desde").vw.setLeft((int)(0.78d*vwidth));
		props.get("txt_pagos_desde").vw.setTop((int)(0.05d*vwidth));
		
		props.get("txt_pagos_hasta").vw.setWidth((int)(0.19d*vwidth));
		props.get("txt_pagos_hasta").vw.setHeight((int)(0.12d*vheight));
		props.get("txt_pagos_hasta").vw.setLeft((int)(props.get("txt_pagos_desde").vw.getLeft()));
		// Sits directly under txt_pagos_desde with no gap, so in that example its top is 50 + 72 =
		// 122.
		props.get("txt_pagos_hasta").vw.setTop((int)(props.get("txt_pagos_desde").vw.getTop()+props.get("txt_pagos_desde").vw.getHeight()));
		
		props.get("btn_pagos_filtrar").vw.setWidth((int)(0.19d*vwidth));
		props.get("btn_pagos_filtrar").vw.setHeight((int)(0.10d*vheight));
		props.get("btn_pagos_filtrar").vw.setLeft((int)(0.78d*vwidth));
		props.get("btn_pagos_filtrar").vw.setTop((int)(0.38d*vheight));
		
		props.get("pn_pagos").vw.setWidth((int)(1.00d*vwidth));
		props.get("pn_pagos").vw.setHeight((int)(1.00d*vheight));
		props.get("pn_pagos").vw.setLeft((int)(0));
		props.get("pn_pagos").vw.setTop((int)(0));
		
		props.get("grid_pagos").vw.setWidth((int)(0.75d*vwidth));
		props.get("grid_pagos").vw.setHeight((int)(0.85d*vheight));
		props.get("grid_pagos").vw.setLeft((int)(10.0d*s));
		// Aligns the grid to the bottom edge by subtracting its height, set just above, so with
		// vheight 600 its top is 600 - 510 = 90.
		props.get("grid_pagos").vw.setTop((int)((1.00d*vheight)-props.get("grid_pagos").vw.getHeight()));
		
		props.get("btn_reversar").vw.setWidth((int)(0.19d*vwidth));
		props.get("btn_reversar").vw.setHeight((int)(0.10d*vheight));
		props.get("btn_reversar").vw.setLeft((int)(0.78d*vwidth));
		// From here down, each button sits 5*s below the previous one; with vheight 600 and s 1
		// the tops are 228, 293, 358 and 423.
		props.get("btn_reversar").vw.setTop((int)(props.get("btn_pagos_filtrar").vw.getTop()+props.get("btn_pagos_filtrar").vw.getHeight()+5.0d*s));
		
		props.get("btn_exportar").vw.setWidth((int)(0.19d*vwidth));
		props.get("btn_exportar").vw.setHeight((int)(0.10d*vheight));
		props.get("btn_exportar").vw.setLeft((int)(0.78d*vwidth));
		props.get("btn_exportar").vw.setTop((int)(props.get("btn_reversar").vw.getTop()+props.get("btn_reversar").vw.getHeight()+5.0d*s));
		
		props.get("btn_reimprimir").vw.setWidth((int)(0.19d*vwidth));
		props.get("btn_reimprimir").vw.setHeight((int)(0.10d*vheight));
		props.get("btn_reimprimir").vw.setLeft((int)(0.78d*vwidth));
		props.get("btn_reimprimir").vw.setTop((int)(props.get("btn_exportar").vw.getTop()+props.get("btn_exportar").vw.getHeight()+5.0d*s));
		
		props.get("txt_pagos_buscador").vw.setWidth((int)(0.30d*vwidth));
		props.get("txt_pagos_buscador").vw.setHeight((int)(0.15d*vheight));
		props.get("txt_pagos_buscador").vw.setLeft((int)(1*s));
		props.get("txt_pagos_buscador").vw.setTop((int)(1*s));
	}

}
