/*
 * Supplies an empty onProps callback for a row position, its values and props.
 */
package it.norvatro.xnGrid;

public class xnListenerOnRowProps {
	public void onProps(int Pos, String[] Row, xnListenerOnRowPropsData Props) {}
}
