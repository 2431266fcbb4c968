/*
 * Supplies an empty onAllow callback for a row position, its values and allow data.
 */
package it.norvatro.xnGrid;

public class xnListenerOnSelectAllow {
    public void onAllow(int Pos, String[] Row, xnListenerOnSelectAllowData Allow) {}
}
