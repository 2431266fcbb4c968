/*
 * Lays out a label at the centre of the view with a description centred beneath it, plus a bottom
 * row that has a button in each lower corner and a details label centred between them. Views whose
 * size is not set here keep the size scaleAll gave them.
 */
package tech.dravomex.designerscripts;

public class LS_actualizar
{

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues oldLS, java.util.Map imageCaches, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int vwidth, int vheight, float s) throws Exception
	{
		
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
		props.get("lb_printer").vw.setLeft((int)((0.50d*vwidth)-(props.get("lb_printer").vw.getWidth()/2.00d)));
		props.get("lb_printer").vw.setTop((int)((0.50d*vheight)-(props.get("lb_printer").vw.getHeight()/2.00d)));
	
		
		// The width is set before the left edge because the centring on the next line reads the
		// new width; with vwidth 800 the label is 400 wide at left 200.
		props.get("lb_desc").vw.setWidth((int)(0.50d*vwidth));
		props.get("lb_desc").vw.setLeft((int)((0.50d*vwidth)-(props.get("lb_desc").vw.getWidth()/2.00d)));
		props.get("lb_desc").vw.setTop((int)(props.get("lb_printer").vw.getTop()+props.get("lb_printer").vw.getHeight()+5.0d*s));
		
		
		// Anchors the button 25*s from the right and bottom edges, using its size after scaling.
		props.get("btn_update").vw.setLeft((int)(1.0d*vwidth-25.0d*s-props.get("btn_update").vw.getWidth()));
		props.get("btn_update").vw.setTop((int)(1.00d*vheight-25.0d*s-props.get("btn_update").vw.getHeight()));
		
		
		props.get("btn_later").vw.setLeft((int)(25.0d*s));
		props.get("btn_later").vw.setTop((int)(1.00d*vheight-25.0d*s-props.get("btn_later").vw.getHeight()));
		
		
		props.get("lb_details").vw.setWidth((int)(0.50d*vwidth));
		// lb_details copies btn_later's height and top, so it lines up with the bottom row.
		props.get("lb_details").vw.setHeight((props.get("btn_later").vw.getHeight()));
		props.get("lb_details").vw.setTop((int)(props.get("btn_later").vw.getTop()));
		props.get("lb_details").vw.setLeft((int)((0.50d*vwidth)-(props.get("lb_details").vw.getWidth()/2.00d)));
	
	}

}
