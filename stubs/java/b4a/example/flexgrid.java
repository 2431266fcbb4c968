// Stand-in for the FlexGrid B4X class library (absent, served by no registry): a grid shown as a scrolling panel of rows of labels, check boxes, buttons and lists; raises CellClick and CellLongClick.
package b4a.example;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class flexgrid extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "b4a.example.flexgrid");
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
public int _typestring = 0;
public int _typecheck = 0;
public int _typebutton = 0;
public int _typelist = 0;
private LinearLayout _table;
private String[] _names;
private int[] _widths;
private int[] _types;
private String[] _alignments;
private int _rowsheight;
// One array of values per row, in the order of the row views under the header.
private ArrayList<Object[]> _rows;
private View _selected;

public String _class_globals() throws Exception {
_mbase = new B4XViewWrapper();
_typestring = 0;
_typecheck = 1;
_typebutton = 2;
_typelist = 3;
_names = new String[0];
_widths = new int[0];
_types = new int[0];
_alignments = new String[0];
_rowsheight = Common.DipToCurrent(40);
_rows = new ArrayList<Object[]>();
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
Context ctx = ((View) _base).getContext();
_table = new LinearLayout(ctx);
_table.setOrientation(LinearLayout.VERTICAL);
HorizontalScrollView hsv = new HorizontalScrollView(ctx);
hsv.addView(_table);
ScrollView sv = new ScrollView(ctx);
sv.addView(hsv);
((ViewGroup) _base).addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
_rebuild();
return "";
}
public B4XViewWrapper _getbase() throws Exception {
return _mbase;
}
public String _setcolsname(String[] _cols) throws Exception {
_names = _cols.clone();
return _rebuild();
}
public String _setcolswidth(int[] _w) throws Exception {
_widths = _w.clone();
return _rebuild();
}
public String _setcolstype(int[] _t) throws Exception {
_types = _t.clone();
return _rebuild();
}
public String _setcolsalignment(String[] _a) throws Exception {
_alignments = _a.clone();
return _rebuild();
}
public int _getcolcount() throws Exception {
return _names.length;
}
public int _getrowcount() throws Exception {
return _rows.size();
}
public int _gettypecol(int _col) throws Exception {
return _col < _types.length ? _types[_col] : _typestring;
}
/** A width of 0 hides the column; its values stay readable. */
public String _setcolwidth(int _col, int _width) throws Exception {
if (_col >= _widths.length) {
int n = _widths.length;
_widths = Arrays.copyOf(_widths, _col + 1);
Arrays.fill(_widths, n, _col, -1);
}
_widths[_col] = _width;
for (int i = 0; _table != null && i < _table.getChildCount(); i++) {
ViewGroup row = (ViewGroup) _table.getChildAt(i);
if (_col < row.getChildCount())
row.getChildAt(_col).getLayoutParams().width = _width;
}
return _invalidate();
}
public String _setrowsheight(int _height) throws Exception {
_rowsheight = _height;
for (int i = 1; _table != null && i < _table.getChildCount(); i++)
_table.getChildAt(i).getLayoutParams().height = _height;
return _invalidate();
}
public String _addrow(Object[] _values, boolean _refresh) throws Exception {
return _addrowat(_rows.size(), _values, _refresh);
}
/** The values are copied, so the caller may reuse its array. */
public String _addrowat(int _index, Object[] _values, boolean _refresh) throws Exception {
Object[] values = Arrays.copyOf(_values, Math.max(_values.length, _names.length), Object[].class);
_rows.add(_index, values);
if (_table != null)
_table.addView(_createrow(values), _index + 1);
return "";
}
public String _removerow(int _row) throws Exception {
_rows.remove(_row);
if (_table.getChildAt(_row + 1) == _selected)
_selected = null;
_table.removeViewAt(_row + 1);
return "";
}
public String _clearrows() throws Exception {
_rows.clear();
_selected = null;
if (_table != null)
_table.removeViews(1, _table.getChildCount() - 1);
return "";
}
public Object[] _getcellrow(int _row) throws Exception {
return _rows.get(_row);
}
/** A check cell holds a Boolean and a list cell the item chosen. */
public Object _getcellvalue(int _row, int _col) throws Exception {
return _rows.get(_row)[_col];
}
public String _setcellvalue(int _row, int _col, Object _value) throws Exception {
_rows.get(_row)[_col] = _value;
View v = _cell(_row, _col);
if (v instanceof CheckBox)
((CheckBox) v).setChecked(BA.ObjectToBoolean(_value));
else if (v instanceof TextView)
((TextView) v).setText(BA.ObjectToCharSequence(_value));
return "";
}
public String _setcellcustomize(int _row, int _col, int _textcolor, int _backcolor, B4XViewWrapper.B4XFont _font) throws Exception {
View v = _cell(_row, _col);
v.setBackgroundColor(_backcolor);
if (v instanceof TextView) {
TextView tv = (TextView) v;
tv.setTextColor(_textcolor);
tv.setTypeface(_font.ToNativeFont());
tv.setTextSize(_font.getSize());
}
return "";
}
public String _setrowcustomize(int _row, int _textcolor, int _backcolor, B4XViewWrapper.B4XFont _font) throws Exception {
for (int c = 0; c < _names.length; c++)
_setcellcustomize(_row, c, _textcolor, _backcolor, _font);
return "";
}
/** One row at a time is selected; its background shows it. */
public String _selectrow(int _row) throws Exception {
_clearselection();
_selected = _table.getChildAt(_row + 1);
_selected.setBackgroundColor(0xFFB3D4FC);
return "";
}
public String _clearselection() throws Exception {
if (_selected != null)
_selected.setBackgroundColor(Color.WHITE);
_selected = null;
return "";
}
public String _invalidate() throws Exception {
if (_table != null)
_table.requestLayout();
return "";
}
private View _cell(int _row, int _col) {
return ((ViewGroup) _table.getChildAt(_row + 1)).getChildAt(_col);
}
private int _width(int _col) {
return _col < _widths.length && _widths[_col] >= 0 ? _widths[_col] : Common.DipToCurrent(100);
}
/** Lays the header and every row out again, after the columns changed. */
private String _rebuild() throws Exception {
if (_table == null)
return "";
_table.removeAllViews();
_selected = null;
LinearLayout header = new LinearLayout(_table.getContext());
header.setBackgroundColor(Color.DKGRAY);
for (int c = 0; c < _names.length; c++) {
TextView tv = new TextView(_table.getContext());
tv.setText(_names[c]);
tv.setTextColor(Color.WHITE);
tv.setGravity(Gravity.CENTER);
header.addView(tv, new LinearLayout.LayoutParams(_width(c), _rowsheight));
}
_table.addView(header);
for (Object[] values : _rows)
_table.addView(_createrow(values));
return "";
}
private View _createrow(final Object[] _values) {
Context ctx = _table.getContext();
final LinearLayout row = new LinearLayout(ctx);
row.setBackgroundColor(Color.WHITE);
for (int c = 0; c < _names.length; c++) {
final int col = c;
int type = _types.length > c ? _types[c] : _typestring;
View v;
if (type == _typecheck) {
final CheckBox cb = new CheckBox(ctx);
cb.setChecked(BA.ObjectToBoolean(_values[c]));
_values[c] = cb.isChecked();
cb.setOnClickListener(x -> {
_values[col] = cb.isChecked();
_raise("_CellClick", row, col);
});
v = cb;
} else if (type == _typelist) {
// The cell's value lists the choices, separated by commas; the first is chosen.
final String[] items = BA.ObjectToString(_values[c]).split(",");
Spinner sp = new Spinner(ctx);
sp.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, items));
_values[c] = items[0];
sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
@Override
public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
_values[col] = items[position];
}
@Override
public void onNothingSelected(AdapterView<?> parent) {
}
});
v = sp;
} else {
TextView tv = type == _typebutton ? new Button(ctx) : new TextView(ctx);
tv.setText(BA.ObjectToCharSequence(_values[c] == null ? "" : _values[c]));
if (type != _typebutton)
tv.setTextColor(Color.BLACK);
String a = c < _alignments.length ? _alignments[c] : "CENTER";
tv.setGravity(a.equals("LEFT") ? Gravity.LEFT | Gravity.CENTER_VERTICAL : a.equals("RIGHT") ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
tv.setOnClickListener(x -> _raise("_CellClick", row, col));
v = tv;
}
v.setOnLongClickListener(x -> {
_raise("_CellLongClick", row, col);
return true;
});
row.addView(v, new LinearLayout.LayoutParams(_width(c), _rowsheight));
}
return row;
}
private void _raise(String _event, View _row, int _col) {
Common.CallSubNew3(ba, _mcallback, _meventname + _event, _table.indexOfChild(_row) - 1, _col);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
