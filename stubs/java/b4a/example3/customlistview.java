// Stand-in for the xCustomListView B4X class library (absent, served by no registry): a scrolling column of item panels, each with a value; raises ItemClick(index, value).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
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
private LinearLayout _items;
private ArrayList<Object> _values;

public String _class_globals() throws Exception {
_mbase = new B4XViewWrapper();
_values = new ArrayList<Object>();
return "";
}
public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_items = new LinearLayout(((View) _base).getContext());
_items.setOrientation(LinearLayout.VERTICAL);
ScrollView sv = new ScrollView(_items.getContext());
sv.addView(_items);
((ViewGroup) _base).addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public B4XViewWrapper _getbase() throws Exception {
return _mbase;
}
public B4XViewWrapper _asview() throws Exception {
return _mbase;
}
/** The list fills its base, so it follows the base's size by itself. */
public String _base_resize(double _width, double _height) throws Exception {
// The real xCustomListView resizes its inner scroll view here, but this stub does nothing.
return "";
}
public int _getsize() throws Exception {
return _values.size();
}
public Object _getvalue(int _index) throws Exception {
return _values.get(_index);
}
public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
return _insertat(_values.size(), _pnl, _value);
}
public String _insertat(int _index, B4XViewWrapper _pnl, Object _value) throws Exception {
final View v = (View) _pnl.getObject();
ViewGroup.LayoutParams lp = v.getLayoutParams();
_values.add(_index, _value);
_items.addView(v, _index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
v.setOnClickListener(x -> {
int i = _items.indexOfChild(v);
Common.CallSubNew3(ba, _mcallback, _meventname + "_ItemClick", i, _values.get(i));
});
return "";
}
public String _removeat(int _index) throws Exception {
_values.remove(_index);
_items.removeViewAt(_index);
return "";
}
public String _clear() throws Exception {
_values.clear();
_items.removeAllViews();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
