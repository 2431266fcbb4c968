// Stand-in for an arc menu custom view (absent, served by no registry): a menu button in the lower left corner that opens its items on a quarter circle; a click on item k (1-based) raises Click(k).
package tech.dravomex;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class arcmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "tech.dravomex.arcmenu");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object _mcallback = null;
public String _meventname = "";
private FrameLayout _pnl;
private ArrayList<Button> _items;
private boolean _open;

public String _class_globals() throws Exception {
_items = new ArrayList<Button>();
_open = false;
return "";
}
public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
_pnl = new FrameLayout(((View) _base).getContext());
Button menu = new Button(_pnl.getContext());
menu.setText("MENU");
menu.setOnClickListener(x -> _menubutton_click());
int size = Common.DipToCurrent(64);
_pnl.addView(menu, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT));
((ViewGroup) _base).addView(_pnl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
/** Adds the next item; the first added is position 1. */
public String _additem(String _text) {
final Button b = new Button(_pnl.getContext());
b.setText(_text);
b.setTextSize(10);
b.setVisibility(_open ? View.VISIBLE : View.GONE);
b.setOnClickListener(x -> {
_menubutton_click();
Common.CallSubNew2(ba, _mcallback, _meventname + "_Click", _items.indexOf(b) + 1);
});
_items.add(b);
_pnl.addView(b);
return "";
}
/** Opens or closes the menu. The items sit side by side on a quarter circle around the menu button. */
public String _menubutton_click() {
_open = !_open;
int size = Common.DipToCurrent(64);
double radius = Math.max(2 * size, _items.size() * size * 2 / Math.PI);
for (int i = 0; i < _items.size(); i++) {
double angle = _items.size() == 1 ? Math.PI / 4 : Math.PI / 2 * i / (_items.size() - 1);
FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT);
lp.leftMargin = (int) (radius * Math.sin(angle));
lp.bottomMargin = (int) (radius * Math.cos(angle));
_items.get(i).setLayoutParams(lp);
_items.get(i).setVisibility(_open ? View.VISIBLE : View.GONE);
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
