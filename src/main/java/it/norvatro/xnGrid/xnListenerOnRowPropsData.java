/*
 * Carries one int, Height, which starts at 0 and is read through getHeight.
 */
package it.norvatro.xnGrid;

/**
 * The settings of one row that the grid hands to the row listener. A height of 0 keeps the grid's
 * row height.
 */
public class xnListenerOnRowPropsData {
	private int Height=0;

	public int getHeight() { return(Height); }
}
