// Stand-in for the AnotherDatePicker class of the XUI Views library (absent, served by no registry): shows the chosen date, picks another in a DatePickerDialog and raises DateChanged(ticks).
package tech.dravomex;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class anotherdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "tech.dravomex.anotherdatepicker");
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
private TextView _lbldate;
private long _date;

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
/** Opens on today's date. */
public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_lbldate = new TextView(((View) _base).getContext());
_lbldate.setGravity(Gravity.CENTER);
_lbldate.setOnClickListener(x -> _showdialog());
((ViewGroup) _base).addView(_lbldate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
_setdate(DateTime.getNow());
return "";
}
/** The chosen day, at its start. */
public long _getdate() throws Exception {
return _date;
}
public String _setdate(long _ticks) {
Calendar c = Calendar.getInstance();
c.setTimeInMillis(_ticks);
c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
c.set(Calendar.MILLISECOND, 0);
_date = c.getTimeInMillis();
_lbldate.setText(DateTime.Date(_date));
return "";
}
public String _setenable(boolean _enabled) throws Exception {
_lbldate.setEnabled(_enabled);
return "";
}
private void _showdialog() {
Calendar c = Calendar.getInstance();
c.setTimeInMillis(_date);
new DatePickerDialog(_lbldate.getContext(), (view, year, month, day) -> {
Calendar d = Calendar.getInstance();
d.set(year, month, day, 0, 0, 0);
_setdate(d.getTimeInMillis());
Common.CallSubNew2(ba, _mcallback, _meventname + "_DateChanged", _date);
}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
