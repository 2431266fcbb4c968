/*
 * Scales every view in props at a rate of 0.3 and positions none of them individually;
 * setScaleRate comes first because scaleAll uses that rate.
 */
package tech.dravomex.designerscripts;

public class LS_acomboboxplus2l
{

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues oldLS, java.util.Map imageCaches, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int vwidth, int vheight, float s) throws Exception
	{

		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
		

	}

}
