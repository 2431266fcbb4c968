// Stand-in for the B4XFloatTextField class of the XUI Views library (absent, served by no registry): a one-line EditText that raises EnterPressed and FocusChanged(hasFocus) and hands the focus on to its next field.
package tech.dravomex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "tech.dravomex.b4xfloattextfield");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object _mcallback = null;
public String _meventname = "";
public B4XViewWrapper _mbase = null;
public Object _tag = null;
private EditText _et;
private b4xfloattextfield _nextfield;

public String _class_globals() throws Exception {
_mbase = new B4XViewWrapper();
return "";
}
public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
/** The designer's Hint property, when given, is shown in the empty field. */
public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_et = new EditText(((View) _base).getContext());
_et.setSingleLine(true);
if (_props.Get("Hint") != null)
_et.setHint(BA.ObjectToString(_props.Get("Hint")));
_et.setOnEditorActionListener((v, actionId, event) -> {
Common.CallSubNew(ba, _mcallback, _meventname + "_EnterPressed");
if (_nextfield != null)
_nextfield._et.requestFocus();
return true;
});
_et.setOnFocusChangeListener((v, hasFocus) -> Common.CallSubNew2(ba, _mcallback, _meventname + "_FocusChanged", hasFocus));
((ViewGroup) _base).addView(_et, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public String _gettext() throws Exception {
return _et.getText().toString();
}
public String _settext(String _text) throws Exception {
_et.setText(_text);
return "";
}
public B4XViewWrapper _gettextfield() throws Exception {
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _et);
}
public String _setnextfield(b4xfloattextfield _field) throws Exception {
_nextfield = _field;
return "";
}
public String _requestfocusandshowkeyboard() throws Exception {
_et.requestFocus();
((InputMethodManager) _et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(_et, 0);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
