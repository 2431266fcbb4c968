/*
 * Supplies an empty onProps callback for a cell's row, column and props.
 */
package it.norvatro.xnGrid;

public class xnListenerOnCellProps {
	public void onProps(int Row, int Col, String Column, xnListenerOnCellPropsData Props) {}
}
