// Stand-in for the B4XPagesManager class of the B4XPages library (absent, served by no registry): it keeps
// the pages by id and their stack, shows each page's root in the activity and raises the B4XPage_* events.
package tech.dravomex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;

public class b4xpagesmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static class _b4amenuitem{
public boolean IsInitialized;
public boolean AddToBar;
public Object Bitmap;
public String Title;
public Object Tag;
public void Initialize() {
IsInitialized = true;
AddToBar = false;
Bitmap = null;
Title = "";
Tag = null;
}
}
/** A page added under an id: its object, root panel, title and menu items. */
public static class _b4xpageinfo{
public Object Page;
public B4XViewWrapper Root;
public String Title;
public ArrayList<_b4amenuitem> MenuItems = new ArrayList<>();
}
public Activity _activity = null;
public HashMap<String, _b4xpageinfo> _pages = null;
public ArrayList<_b4xpageinfo> _stack = null;

/** Shows the main page, the first one, under the id "MainPage". */
public String _initialize(BA _ba, Object _mainpage) throws Exception{
ba = new BA(_ba, this, null, "tech.dravomex.b4xpagesmanager");
ba.loadHtSubs(getClass());
_activity = (Activity) ba.getActivityBA().context;
_pages = new HashMap<>();
_stack = new ArrayList<>();
_addpage("MainPage", _mainpage);
_showpage("MainPage");
return "";
}
/** Ids are case-insensitive; a page added under an id already used replaces the earlier one. */
public String _addpage(String _id, Object _page) {
_b4xpageinfo _pi = new _b4xpageinfo();
_pi.Page = _page;
_pi.Title = _id;
_pages.put(_id.toLowerCase(Locale.ROOT), _pi);
return "";
}
public Object _gettoppage() {
return _stack.isEmpty() ? null : _top().Page;
}
private _b4xpageinfo _top() {
return _stack.get(_stack.size() - 1);
}
/** The page's entry: the one shown last, else the one added. */
private _b4xpageinfo _infoof(Object _page) {
for (int i = _stack.size() - 1; i >= 0; i--)
	if (_stack.get(i).Page == _page)
		return _stack.get(i);
for (_b4xpageinfo _pi : _pages.values())
	if (_pi.Page == _page)
		return _pi;
return null;
}
private Object _raise(_b4xpageinfo _pi, String _event, Object... _args) {
return ((B4AClass) _pi.Page).getBA().raiseEvent(_pi.Page, _event, _args);
}
public String _showpage(String _id) {
_b4xpageinfo _pi = _pages.get(_id.toLowerCase(Locale.ROOT));
_b4xpageinfo _previous = _stack.isEmpty() ? null : _top();
_stack.remove(_pi);
_stack.add(_pi);
if (_previous != _pi)
	_switch(_previous, _pi);
return "";
}
public String _showpageandremovepreviouspages(String _id) {
_showpage(_id);
_b4xpageinfo _pi = _top();
_stack.clear();
_stack.add(_pi);
return "";
}
/** Removes the page from the stack; the page below it is shown again. */
public String _closepage(Object _page) {
_b4xpageinfo _pi = _infoof(_page);
if (!_stack.contains(_pi))
	return "";
boolean _wastop = _top() == _pi;
_stack.remove(_pi);
if (_stack.isEmpty())
	_activity.finish();
else if (_wastop)
	_switch(_pi, _top());
return "";
}
private void _switch(_b4xpageinfo _from, _b4xpageinfo _to) {
boolean _created = _to.Root == null;
if (_created) {
	_to.Root = new B4XViewWrapper.XUI().CreatePanel(ba, "");
	View _v = (View) _to.Root.getObject();
	ViewGroup _content = _activity.findViewById(android.R.id.content);
	_content.addView(_v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	// the root gets the page's size (100%x, 100%y, below the action bar) at once, so B4XPage_Created places the layout on it
	_v.layout(0, 0, _activity.getResources().getDisplayMetrics().widthPixels, anywheresoftware.b4a.keywords.Common.pageHeight(_activity));
	_raise(_to, "B4XPage_Created", _to.Root);
}
if (_from != null && _from.Root != null) {
	_from.Root.setVisible(false);
	_raise(_from, "B4XPage_Disappear");
}
_to.Root.setVisible(true);
((View) _to.Root.getObject()).bringToFront();
_activity.setTitle(_to.Title);
_activity.invalidateOptionsMenu();
// a page just created appears after what its layout's custom views posted to finish their creation
if (_created)
	BA.handler().post(() -> { if (!_stack.isEmpty() && _top() == _to) _raise(_to, "B4XPage_Appear"); });
else
	_raise(_to, "B4XPage_Appear");
}
public String _settitle(Object _page, String _title) {
_b4xpageinfo _pi = _infoof(_page);
_pi.Title = _title;
if (!_stack.isEmpty() && _top() == _pi)
	_activity.setTitle(_title);
return "";
}
public _b4amenuitem _addmenuitem(Object _page, String _tag) {
_b4amenuitem _mi = new _b4amenuitem();
_mi.Initialize();
_mi.Title = _tag;
_mi.Tag = _tag;
_infoof(_page).MenuItems.add(_mi);
_activity.invalidateOptionsMenu();
return _mi;
}
/** The options menu shows the items of the page on top. */
public void _createmenu(Menu _menu) {
_menu.clear();
if (_stack.isEmpty())
	return;
ArrayList<_b4amenuitem> _items = _top().MenuItems;
for (int i = 0; i < _items.size(); i++) {
	_b4amenuitem _mi = _items.get(i);
	MenuItem _item = _menu.add(0, i, i, _mi.Title);
	Object _bmp = _mi.Bitmap instanceof ObjectWrapper ? ((ObjectWrapper<?>) _mi.Bitmap).getObjectOrNull() : _mi.Bitmap;
	if (_bmp instanceof Bitmap)
		_item.setIcon(new BitmapDrawable(_activity.getResources(), (Bitmap) _bmp));
	if (_mi.AddToBar)
		_item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
}
}
public boolean _menuitemclick(MenuItem _item) {
_b4xpageinfo _pi = _top();
_raise(_pi, "B4XPage_MenuClick", _pi.MenuItems.get(_item.getItemId()).Tag);
return true;
}
/** BACK: the page on top answers B4XPage_CloseRequest (a page without it closes). */
public void _backpressed() {
_b4xpageinfo _pi = _top();
Object _rs = _raise(_pi, "B4XPage_CloseRequest");
if (_rs instanceof Common.ResumableSubWrapper)
	Common.WaitFor("complete", ba, new ResumableSub_CloseRequest(this, _pi), _rs);
else
	_closeanswered(_pi, true);
}
public static class ResumableSub_CloseRequest extends BA.ResumableSub {
b4xpagesmanager parent;
_b4xpageinfo _pi;
public ResumableSub_CloseRequest(b4xpagesmanager parent, _b4xpageinfo _pi) {
this.parent = parent;
this._pi = _pi;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{
parent._closeanswered(_pi, Boolean.TRUE.equals(result[0]));
}
}
private void _closeanswered(_b4xpageinfo _pi, boolean _close) {
if (!_close)
	return;
if (_stack.size() > 1)
	_closepage(_pi.Page);
else
	_activity.finish();
}
/** The pages created so far, each once. */
private ArrayList<_b4xpageinfo> _createdpages() {
IdentityHashMap<Object, _b4xpageinfo> _seen = new IdentityHashMap<>();
for (_b4xpageinfo _pi : _pages.values())
	if (_pi.Root != null)
		_seen.put(_pi.Page, _pi);
return new ArrayList<>(_seen.values());
}
/** Activity_Resume reaches the pages as B4XPage_Foreground, and under its own name for the subs that wait for it. */
public void _activity_resume() {
// No pause handler exists here, so pages never get B4XPage_Background, which B4XPages raises when
// the activity is paused.
for (_b4xpageinfo _pi : _createdpages()) {
	_raise(_pi, "activity_resume");
	_raise(_pi, "B4XPage_Foreground");
}
}
/** Activity_PermissionResult reaches the pages as B4XPage_PermissionResult, and under its own name. */
public void _activity_permissionresult(String _permission, boolean _result) {
for (_b4xpageinfo _pi : _createdpages()) {
	_raise(_pi, "activity_permissionresult", _permission, _result);
	_raise(_pi, "B4XPage_PermissionResult", _permission, _result);
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
return BA.SubDelegator.SubNotFound;
}
}
