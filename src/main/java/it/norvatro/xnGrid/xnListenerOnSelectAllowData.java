package it.norvatro.xnGrid;

/**
 * The answer of the select-allow listener: selection is allowed.
 */
public class xnListenerOnSelectAllowData {
	private boolean Allow=true;

	public boolean getAllow() { return(Allow); }
}
