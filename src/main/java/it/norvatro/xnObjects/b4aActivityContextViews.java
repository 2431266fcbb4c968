/*
 * Maps each view name to a b4aActivityContextView that wraps either a plain view or an xnEditDate.
 * Check must run before Put to reject a reused name, because Put replaces an existing entry
 * without any error.
 */
package it.norvatro.xnObjects;

import java.util.HashMap;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * The name table of b4aActivityContext: one entry per view name.
 */
class b4aActivityContextViews {

	private HashMap<String,b4aActivityContextView> views=new HashMap<String,b4aActivityContextView>();

	/**
	 * A name can be used only once in an activity.
	 */
	public void Check(String name) {
		if (views.containsKey(name))
			throw new RuntimeException("View name already used: "+name);
	}

	public void Put(String name,ConcreteViewWrapper view) {
		views.put(name,new b4aActivityContextView(name,view));
	}

	public void Put(String name,xnEditDate editDate) {
		views.put(name,new b4aActivityContextView(name,editDate));
	}

	/**
	 * Returns null for an unknown name.
	 */
	public b4aActivityContextView Get(String name) {
		// A HashMap lookup, so an unknown name gives null rather than an exception.
		return(views.get(name));
	}
}
