/*
 * Tells which field of a b4aActivityContextView entry holds its view.
 */
package it.norvatro.xnObjects;

public enum b4aActivityContextViewType {
	acvtView,
	acvtEditDate
}
