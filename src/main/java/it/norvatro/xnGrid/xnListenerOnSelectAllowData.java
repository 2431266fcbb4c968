package it.norvatro.xnGrid;

/**
 * The answer of the select-allow listener. Selection is allowed unless the listener sets false.
 */
public class xnListenerOnSelectAllowData {
	private boolean Allow=true;

	public boolean getAllow() { return(Allow); }
	public void setAllow(boolean allow) { Allow=allow; }
}
