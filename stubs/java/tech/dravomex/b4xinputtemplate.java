// Stand-in for the B4XInputTemplate class of the XUI Views library (absent, served by no registry): a title label over a text field, shown by b4xdialog; Text holds what was typed.
package tech.dravomex;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "tech.dravomex.b4xinputtemplate");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _lbltitle = null;
public B4XViewWrapper _textfield1 = null;
/**
 * Nothing here copies the field's text into Text, unlike XUI Views, which sets it from TextField1
 * when the dialog closes with the positive result.
 */
public String _text = "";

public String _class_globals() throws Exception {
_text = "";
return "";
}
public String _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
LinearLayout pnl = new LinearLayout(ba.context);
pnl.setOrientation(LinearLayout.VERTICAL);
TextView lbl = new TextView(ba.context);
EditText et = new EditText(ba.context);
et.setSingleLine(true);
pnl.addView(lbl);
pnl.addView(et);
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), pnl);
_lbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl);
_textfield1 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), et);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
