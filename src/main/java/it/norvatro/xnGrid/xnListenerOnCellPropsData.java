/*
 * Holds the background color, text color and text size of one cell. The copy constructor copies
 * all three values into a new object, so a listener can change its copy without changing the
 * defaults it came from.
 */
package it.norvatro.xnGrid;

/**
 * The paint settings of one cell. The grid seeds a copy from the row defaults and hands it to
 * the cell listener, which may change it before the cell is drawn.
 */
public class xnListenerOnCellPropsData {
	private int BackGroundColor;
	private int TextColor;
	private float TextSize;

	public xnListenerOnCellPropsData() {}

	public xnListenerOnCellPropsData(xnListenerOnCellPropsData def) {
		BackGroundColor=def.BackGroundColor;
		TextColor=def.TextColor;
		TextSize=def.TextSize;
	}

	public int getBackGroundColor() { return(BackGroundColor); }
	public void setBackGroundColor(int color) { BackGroundColor=color; }

	public int getTextColor() { return(TextColor); }
	public void setTextColor(int color) { TextColor=color; }

	public float getTextSize() { return(TextSize); }
	public void setTextSize(float size) { TextSize=size; }
}
