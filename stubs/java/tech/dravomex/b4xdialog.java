// Stand-in for the B4XDialog class of the XUI Views library (absent, served by no registry): shows a template in an AlertDialog and completes with the DialogResponse of the button pressed.
package tech.dravomex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "tech.dravomex.b4xdialog");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object _title = null;
private B4XViewWrapper _parent = null;

public String _class_globals() throws Exception {
_title = "";
return "";
}
public String _initialize(BA _ba, B4XViewWrapper _parentview) throws Exception {
innerInitialize(_ba);
_parent = _parentview;
return "";
}
/** An empty button text leaves that button out. Positive keeps what was typed in the template's Text. */
public Common.ResumableSubWrapper _showtemplate(b4xinputtemplate _template, Object _yes, Object _no, Object _cancel) throws Exception {
final BA.ResumableSub rsub = new BA.ResumableSub() {
@Override
public void resume(BA ba, Object[] result) {
}
};
final EditText et = (EditText) _template._textfield1.getObject();
et.setText(_template._text);
View v = (View) _template._mbase.getObject();
if (v.getParent() != null)
((ViewGroup) v.getParent()).removeView(v);
DialogInterface.OnClickListener l = (d, which) -> {
if (which == DialogInterface.BUTTON_POSITIVE)
_template._text = et.getText().toString();
Common.ReturnFromResumableSub(rsub, which == DialogInterface.BUTTON_POSITIVE ? B4XViewWrapper.XUI.DialogResponse_Positive
: which == DialogInterface.BUTTON_NEGATIVE ? B4XViewWrapper.XUI.DialogResponse_Negative : B4XViewWrapper.XUI.DialogResponse_Cancel);
};
AlertDialog.Builder b = new AlertDialog.Builder(((View) _parent.getObject()).getContext()).setTitle(BA.ObjectToCharSequence(_title)).setView(v);
if (!"".equals(_yes))
b.setPositiveButton(BA.ObjectToCharSequence(_yes), l);
if (!"".equals(_no))
b.setNegativeButton(BA.ObjectToCharSequence(_no), l);
if (!"".equals(_cancel))
b.setNeutralButton(BA.ObjectToCharSequence(_cancel), l);
b.setOnCancelListener(d -> Common.ReturnFromResumableSub(rsub, B4XViewWrapper.XUI.DialogResponse_Cancel));
b.show();
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
