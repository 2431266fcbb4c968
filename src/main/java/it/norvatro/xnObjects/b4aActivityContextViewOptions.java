/*
 * Settings that the ViewSetOptions* methods read field by field; a new instance carries the
 * defaults set below.
 */
package it.norvatro.xnObjects;

import anywheresoftware.b4a.BA;

@BA.ShortName("b4aActivityContextViewOptions")
public class b4aActivityContextViewOptions {
	
	public float TextSize=18.1818f;
	public int TextColor=0xffd2d2d2;
	public int InputType=0x00020001;
	public float Width=0.0f;
	public float Height=0.0f;
	
	public int Color=0x0;
	public boolean Enabled=true;
	public boolean Visible=true;

	public boolean Underscore=false;
	public String Bmp="";
	

}
