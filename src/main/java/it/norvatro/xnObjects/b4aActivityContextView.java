/*
 * Holds one named registry entry that wraps either a generic view or an edit date; Type tells
 * which, and each constructor nulls the other field, so getView is null for edit dates and
 * getEditDate is null for the rest.
 */
package it.norvatro.xnObjects;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;

class b4aActivityContextView {

	private b4aActivityContextViewType Type;
	private String Name;
	private ConcreteViewWrapper View;
	private xnEditDate EditDate;
	
	public b4aActivityContextView(String name,ConcreteViewWrapper view) {
		Name=name;
		Type=b4aActivityContextViewType.acvtView;
		View=view;
		EditDate=null;
	}

	public b4aActivityContextView(String name,xnEditDate editDate) {
		Name=name;
		Type=b4aActivityContextViewType.acvtEditDate;
		View=null;
		EditDate=editDate;
	}

	public b4aActivityContextViewType getType() {
		return(Type);
	}
	
	public String getName() {
		return(Name);
	}

	public ConcreteViewWrapper getView() {
		return(View);
	}
	
	public xnEditDate getEditDate() {
		return(EditDate);
	}
	
}
