/*
 * Keeps a registry of named views for one B4A activity. The AddView* methods create a wrapper
 * bound to the shared ba and event name, place its widget on the activity and store it under
 * ViewName. The ViewGet* and ViewExists* methods look a name up and rewrap the native widget as
 * the requested type. The 2 and 3 variants add the view first and then apply options or text,
 * because the options methods find the view again by its name. Initialize must run before any
 * adding or lookup, since those rely on ba, activity and views.
 */
package it.norvatro.xnObjects;

import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;

@BA.ShortName("b4aActivityContext")
public class b4aActivityContext {

	/**
	 * Passed to each wrapper created here, so the new widget's events go through this B4A context.
	 */
	private BA ba;
	/**
	 * Target container for each new widget, which is placed with absolute Left, Top, Width and
	 * Height.
	 */
	private ActivityWrapper activity;
	/**
	 * Registry from name to entry; an entry holds either a ConcreteViewWrapper or an xnEditDate,
	 * never both.
	 */
	private b4aActivityContextViews views;
	
	/**
	 * Calling it again starts an empty registry, so earlier names can no longer be found even
	 * though their widgets stay on the activity.
	 */
	public void Initialize(BA BaVal, ActivityWrapper ActivityVal) {
		ba=BaVal;
		activity=ActivityVal;
		views=new b4aActivityContextViews();
	}
	
	/**
	 * Appends a space after each part and logs at debug level under tag B4A; Log("a","b") writes
	 * "a b ", and a call with no arguments writes an empty message.
	 */
	public void Log(String ... msg) {
		StringBuilder s=new StringBuilder();
		for(String cur_msg : msg) {
			s.append(cur_msg);
			s.append(" ");
		}
		Log.d("B4A",s.toString());
	}
	
	/**
	 * An edit date entry has no ConcreteViewWrapper, so ViewGet returns null for it: this gives
	 * false for an edit date while ViewExistsEditDate gives true.
	 */
	public boolean ViewExists(String ViewName) 
	{ return (ViewGet(ViewName)!=null); }
	
	/**
	 * Each typed test is false both for an unknown name and for a name whose widget is of another
	 * type.
	 */
	public boolean ViewExistsButton(String ViewName) 
	{ return (ViewGetButton(ViewName)!=null); }

	public boolean ViewExistsEditText(String ViewName) 
	{ return (ViewGetEditText(ViewName)!=null); }
	
	/**
	 * Also true for buttons, edit texts and check boxes, because ViewGetLabel accepts any
	 * TextView.
	 */
	public boolean ViewExistsLabel(String ViewName) 
	{ return (ViewGetLabel(ViewName)!=null); }

	public boolean ViewExistsCheckBox(String ViewName) 
	{ return (ViewGetCheckBox(ViewName)!=null); }

	public boolean ViewExistsSpinner(String ViewName) 
	{ return (ViewGetSpinner(ViewName)!=null); }

	public boolean ViewExistsEditDate(String ViewName) 
	{ return (ViewGetEditDate(ViewName)!=null); }
	
	public boolean ViewExistsTabHost(String ViewName) 
	{ return (ViewGetTabHost(ViewName)!=null); }
	
	/**
	 * Null for an unknown name and also for an edit date entry, whose view field is null.
	 */
	public ConcreteViewWrapper ViewGet(String ViewName) {
		b4aActivityContextView view=views.Get(ViewName);
		if (view==null) return(null);
		return(view.getView());
	}
	
	/**
	 * Returns the raw entry, so callers can read its type and its edit date, which ViewGet cannot
	 * return.
	 */
	public b4aActivityContextView ActivityContextViewGet(String ViewName) {
		b4aActivityContextView view=views.Get(ViewName);
		if (view==null) return(null);
		return(view);
	}
	
	/**
	 * Each typed getter wraps the same native widget in a new wrapper, so changes made through it
	 * act on the widget on screen; a type mismatch gives null rather than an exception.
	 */
	public ButtonWrapper ViewGetButton(String ViewName) {
		ButtonWrapper ret=null;
		ConcreteViewWrapper view=ViewGet(ViewName);
		if (view==null) return(null);
		// getObjectOrNull gives null for a wrapper with no object, which then fails the type test.
		Object v=view.getObjectOrNull();
		if (v instanceof Button) {
			ret=new ButtonWrapper();
			ret.setObject((Button)view.getObject());
		}
		return(ret);
	}

	public EditTextWrapper ViewGetEditText(String ViewName) {
		EditTextWrapper ret=null;
		ConcreteViewWrapper view=ViewGet(ViewName);
		if (view==null) return(null);
		Object v=view.getObjectOrNull();
		if (v instanceof EditText) {
			ret=new EditTextWrapper();
			ret.setObject((EditText)view.getObject());
		}
		return(ret);
	}

	public LabelWrapper ViewGetLabel(String ViewName) {
		LabelWrapper ret=null;
		ConcreteViewWrapper view=ViewGet(ViewName);
		if (view==null) return(null);
		Object v=view.getObjectOrNull();
		// Button, EditText and CheckBox all extend TextView, so they pass this test too and come
		// back as a LabelWrapper.
		if (v instanceof TextView) {
			ret=new LabelWrapper();
			ret.setObject((TextView)view.getObject());
		}
		return(ret);
	}

	public CheckBoxWrapper ViewGetCheckBox(String ViewName) {
		CheckBoxWrapper ret=null;
		ConcreteViewWrapper view=ViewGet(ViewName);
		if (view==null) return(null);
		Object v=view.getObjectOrNull();
		if (v instanceof CheckBox) {
			ret=new CheckBoxWrapper();
			ret.setObject((CheckBox)view.getObject());
		}
		return(ret);
	}

	public SpinnerWrapper ViewGetSpinner(String ViewName) {
		SpinnerWrapper ret=null;
		ConcreteViewWrapper view=ViewGet(ViewName);
		if (view==null) return(null);
		Object v=view.getObjectOrNull();
		// The cast needs a SpinnerWrapper.B4ASpinner; a Spinner of another class passes the
		// instanceof test and then throws ClassCastException here.
		if (v instanceof Spinner) {
			ret=new SpinnerWrapper();
			ret.setObject((SpinnerWrapper.B4ASpinner)view.getObject());
		}
		return(ret);
	}

	public xnEditDate ViewGetEditDate(String ViewName) {
		xnEditDate ret=null;
		// Uses the raw entry because an edit date is stored without a ConcreteViewWrapper; entries
		// of any other type give null.
		b4aActivityContextView view=ActivityContextViewGet(ViewName);
		if (view==null) return(null);
		if (view.getType()==b4aActivityContextViewType.acvtEditDate)
			ret=view.getEditDate();
		return(ret);
	}

	public TabHostWrapper ViewGetTabHost(String ViewName) {
		TabHostWrapper ret=null;
		ConcreteViewWrapper view=ViewGet(ViewName);
		if (view==null) return(null);
		Object v = view.getObjectOrNull();
		if (v instanceof TabHost) {
			ret=new TabHostWrapper();
			ret.setObject((TabHost)view.getObject());
		}
		return(ret);
	}
	
	
	/**
	 * Rewraps the same native object in a generic wrapper so the shared AddView and ViewSetOptions
	 * code can handle every type; a null argument throws NullPointerException.
	 */
	public ConcreteViewWrapper ToConcreteViewWrapper(ButtonWrapper View) {
		return((ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), View.getObject()));
	}
	
	public ConcreteViewWrapper ToConcreteViewWrapper(EditTextWrapper View) {
		return((ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), View.getObject()));
	}

	public ConcreteViewWrapper ToConcreteViewWrapper(LabelWrapper View) {
		return((ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), View.getObject()));
	}

	public ConcreteViewWrapper ToConcreteViewWrapper(CheckBoxWrapper View) {
		return((ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), View.getObject()));
	}

	public ConcreteViewWrapper ToConcreteViewWrapper(SpinnerWrapper View) {
		return((ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), View.getObject()));
	}

	public ConcreteViewWrapper ToConcreteViewWrapper(TabHostWrapper View) {
		return((ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), View.getObject()));
	}
	
	/**
	 * The name is checked, the widget is placed, and only then registered; if placing fails, no
	 * entry is left behind for a widget that is not on screen.
	 */
	public void AddView(
			ConcreteViewWrapper View,
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height) 
	{
		views.Check(ViewName);
		activity.AddView(View.getObject(),Left,Top,Width,Height);
		views.Put(ViewName, View);
	}
	
	public ButtonWrapper AddViewButton(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height) 
	{
		// Initialize creates the native widget and binds it to the EventName prefix through the
		// shared ba; it must come before the conversion, which reads the native object.
		ButtonWrapper str=new ButtonWrapper();
		str.Initialize(ba,EventName);
		AddView(ToConcreteViewWrapper(str),ViewName,EventName,Left,Top,Width,Height);
		return(str);
	}
	
	public EditTextWrapper AddViewEditText(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height) 
	{
		EditTextWrapper str=new EditTextWrapper();
		str.Initialize(ba,EventName);
		AddView(ToConcreteViewWrapper(str),ViewName,EventName,Left,Top,Width,Height);
		return(str);
	}

	public LabelWrapper AddViewLabel(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height) 
	{
		LabelWrapper str=new LabelWrapper();
		str.Initialize(ba, EventName);
		AddView(ToConcreteViewWrapper(str),ViewName,EventName,Left,Top,Width,Height);
		return(str);
	}

	public CheckBoxWrapper AddViewCheckBox(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height)
	{
		CheckBoxWrapper str=new CheckBoxWrapper();
		str.Initialize(ba, EventName);
		AddView(ToConcreteViewWrapper(str),ViewName,EventName,Left,Top,Width,Height);
		return(str);
	}
	
	public SpinnerWrapper AddViewSpinner(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height)
	{
		SpinnerWrapper str=new SpinnerWrapper();
		str.Initialize(ba, EventName);
		AddView(ToConcreteViewWrapper(str),ViewName,EventName,Left,Top,Width,Height);
		return(str);
	}

	public xnEditDate AddViewEditDate(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height)
	{
		// xnEditDate is not a ConcreteViewWrapper, so it skips AddView but follows the same check,
		// place, register order.
		xnEditDate str=new xnEditDate();
		str.Initialize(ba, EventName);
		views.Check(ViewName);
		activity.AddView(str.getObject(),Left,Top,Width,Height);
		views.Put(ViewName, str);
		return(str);
	}

	public TabHostWrapper AddViewTabHost(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height)
	{
		TabHostWrapper str=new TabHostWrapper();
		str.Initialize(ba, EventName);
		AddView(ToConcreteViewWrapper(str),ViewName,EventName,Left,Top,Width,Height);
		return(str);
	}

	/**
	 * Adds first, because ViewSetOptionsButton finds the button by ViewName and would get null
	 * before it is registered.
	 */
	public ButtonWrapper AddViewButton2(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			b4aActivityContextViewOptions Options, String Text) 
	{
		ButtonWrapper view=AddViewButton(ViewName,EventName,Left,Top,Width,Height);
		ViewSetOptionsButton(ViewName,Options);
		view.setText(Text);
		return(view);
	}
	
	public EditTextWrapper AddViewEditText2(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			b4aActivityContextViewOptions Options, String Text) 
	{
		EditTextWrapper view=AddViewEditText(ViewName,EventName,Left,Top,Width,Height);
		ViewSetOptionsEditText(ViewName,Options);
		view.setText(Text);
		return(view);
	}

	public LabelWrapper AddViewLabel2(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			b4aActivityContextViewOptions Options, String Text) 
	{
		LabelWrapper view=AddViewLabel(ViewName,EventName,Left,Top,Width,Height);
		ViewSetOptionsLabel(ViewName,Options);
		view.setText(Text);
		return(view);
	}

	public CheckBoxWrapper AddViewCheckBox2(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			b4aActivityContextViewOptions Options, String Text) 
	{
		CheckBoxWrapper view=AddViewCheckBox(ViewName,EventName,Left,Top,Width,Height);
		ViewSetOptionsCheckBox(ViewName,Options);
		view.setText(Text);
		return(view);
	}

	public SpinnerWrapper AddViewSpinner2(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			b4aActivityContextViewOptions Options) 
	{
		SpinnerWrapper view=AddViewSpinner(ViewName,EventName,Left,Top,Width,Height);
		ViewSetOptionsSpinner(ViewName,Options);
		return(view);
	}

	/**
	 * Text must be an eight-digit yyyyMMdd string; anything else makes setDateAsSql throw after
	 * the widget has already been placed and registered.
	 */
	public xnEditDate AddViewEditDate2(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			b4aActivityContextViewOptions Options, String Text) 
	{
		xnEditDate view=AddViewEditDate(ViewName,EventName,Left,Top,Width,Height);
		ViewSetOptionsEditDate(ViewName,Options);
		view.setDateAsSql(Text);
		return(view);
	}

	public TabHostWrapper AddViewTabHost2(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			b4aActivityContextViewOptions Options) 
	{
		TabHostWrapper view=AddViewTabHost(ViewName,EventName,Left,Top,Width,Height);
		ViewSetOptionsTabHost(ViewName,Options);
		return(view);
	}
	
	/**
	 * The 3 variants skip the options, so the widget keeps its wrapper defaults apart from the
	 * text.
	 */
	public ButtonWrapper AddViewButton3(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			String Text) 
	{
		ButtonWrapper view=AddViewButton(ViewName,EventName,Left,Top,Width,Height);
		view.setText(Text);
		return(view);
	}
	
	public EditTextWrapper AddViewEditText3(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			String Text) 
	{
		EditTextWrapper view=AddViewEditText(ViewName,EventName,Left,Top,Width,Height);
		view.setText(Text);
		return(view);
	}

	public LabelWrapper AddViewLabel3(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			String Text) 
	{
		LabelWrapper view=AddViewLabel(ViewName,EventName,Left,Top,Width,Height);
		view.setText(Text);
		return(view);
	}

	public CheckBoxWrapper AddViewCheckBox3(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			String Text) 
	{
		CheckBoxWrapper view=AddViewCheckBox(ViewName,EventName,Left,Top,Width,Height);
		view.setText(Text);
		return(view);
	}

	/**
	 * A malformed DateSql throws, as in AddViewEditDate2, after the widget is placed.
	 */
	public xnEditDate AddViewEditDate3(
			String ViewName, String EventName,
			int Left, int Top, int Width, int Height,
			String DateSql) 
	{
		xnEditDate view=AddViewEditDate(ViewName,EventName,Left,Top,Width,Height);
		view.setDateAsSql(DateSql);
		return(view);
	}

	
	/*
	 * 
	 * AddViewXXXX2: add, generic_options, specific_options
	 * 
	 */
	
	private void ViewSetOptions(
			ConcreteViewWrapper View, 
			b4aActivityContextViewOptions Options) {
		// a color of 0 keeps the view's default color
		if (Options.Color!=0) 
			View.setColor(Options.Color);
		
		// Enabled and Visible are always applied, so an Options object with default fields leaves
		// the view enabled and visible.
		View.setEnabled(Options.Enabled);
		View.setVisible(Options.Visible);
	}

	/**
	 * Edit dates get only Color and Enabled; Options.Visible has no effect through this overload.
	 */
	private void ViewSetOptions(
			xnEditDate View, 
			b4aActivityContextViewOptions Options) {
		if (Options.Color!=0) 
			View.setColor(Options.Color);
		View.setEnabled(Options.Enabled);
	}
	
	/**
	 * ViewName must name a registered widget of the right type; otherwise the typed getter returns
	 * null and a NullPointerException is thrown before any option is set. This holds for every
	 * ViewSetOptions* method.
	 */
	public void ViewSetOptionsButton(
			String ViewName,
			b4aActivityContextViewOptions Options) {
		ButtonWrapper View=ViewGetButton(ViewName);
		ViewSetOptions(ToConcreteViewWrapper(View),Options);
		// Text size and color are always set, so the defaults in b4aActivityContextViewOptions
		// replace the widget's own values unless the caller changes them.
		View.setTextSize(Options.TextSize);
		View.setTextColor(Options.TextColor);
	}

	public void ViewSetOptionsEditText(
			String ViewName,
			b4aActivityContextViewOptions Options) {
		EditTextWrapper View=ViewGetEditText(ViewName);
		ViewSetOptions(ToConcreteViewWrapper(View),Options);
		View.setTextSize(Options.TextSize);
		View.setTextColor(Options.TextColor);
		// InputType comes only from Options, so its default field value replaces the edit text's
		// own input type.
		View.setInputType(Options.InputType);
	}

	public void ViewSetOptionsLabel(
			String ViewName,
			b4aActivityContextViewOptions Options) {
		LabelWrapper View=ViewGetLabel(ViewName);
		ViewSetOptions(ToConcreteViewWrapper(View),Options);
		View.setTextSize(Options.TextSize);
		View.setTextColor(Options.TextColor);
	}

	public void ViewSetOptionsCheckBox(
			String ViewName,
			b4aActivityContextViewOptions Options) {
		CheckBoxWrapper View=ViewGetCheckBox(ViewName);
		ViewSetOptions(ToConcreteViewWrapper(View),Options);
		View.setTextSize(Options.TextSize);
		View.setTextColor(Options.TextColor);
	}

	public void ViewSetOptionsSpinner(
			String ViewName,
			b4aActivityContextViewOptions Options) {
		SpinnerWrapper View=ViewGetSpinner(ViewName);
		ViewSetOptions(ToConcreteViewWrapper(View),Options);
		View.setTextSize(Options.TextSize);
		View.setTextColor(Options.TextColor);
	}

	public void ViewSetOptionsEditDate(
			String ViewName,
			b4aActivityContextViewOptions Options) {
		xnEditDate View=ViewGetEditDate(ViewName);
		ViewSetOptions(View,Options);
		View.setTextSize(Options.TextSize);
		View.setTextColor(Options.TextColor);
	}

	public void ViewSetOptionsTabHost(
			String ViewName,
			b4aActivityContextViewOptions Options) {
		// A tab host gets only the generic options, since no text size or color is set for it.
		ConcreteViewWrapper View=ToConcreteViewWrapper(ViewGetTabHost(ViewName));
		ViewSetOptions(View,Options);
	}

}
