// Stand-in for the ScrollingLabel class of the XUI Views library (absent, served by no registry): a one-line label whose text scrolls sideways when it is longer than the view.
package tech.dravomex;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class scrollinglabel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public B4XViewWrapper _mbase = null;
private TextView _lbl1;

public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
ba = new BA(_ba, this, null, "tech.dravomex.scrollinglabel");
ba.loadHtSubs(getClass());
return "";
}
public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// _lbl and _props are ignored, so the designer's font and colour never reach this label, unlike
// XUI Views, which takes them from the designer label.
_lbl1 = new TextView(((View) _base).getContext());
_lbl1.setSingleLine(true);
_lbl1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
_lbl1.setMarqueeRepeatLimit(-1);
_lbl1.setSelected(true);
((ViewGroup) _base).addView(_lbl1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public String _settext(String _text) throws Exception {
_lbl1.setText(_text);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
