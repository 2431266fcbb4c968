/*
 * Supplies an empty onClick callback that takes no arguments.
 */
package it.norvatro.xnGrid;

public class xnListenerOnClick {
    public void onClick() {}
}
