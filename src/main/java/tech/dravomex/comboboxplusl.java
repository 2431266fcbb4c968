/*
 * Builds a drop-down combo box view: a compact row that shows the selected text and an arrow, and
 * a CustomListView of item rows that opens above that row. The designer entry point reads designer
 * properties and stacks the compact labels on the host view. Each item is a panel whose list value
 * is a _cardviewl holding its text, color key and enabled flag. Tapping the compact row opens or
 * closes the list; tapping an enabled item updates _cardselected, repaints the compact row and
 * raises callback events named from the event prefix. _initialize must run before the designer
 * code, because it creates the BA context and the _xui object that the designer code uses.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class comboboxplusl extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it: the first instance to initialize fills it from this class
     * by reflection, and later instances reuse it when they build their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only while it is still null, but runs _class_globals on every call. A second
     * call therefore keeps the context and still resets every field to its default. In shell mode
     * the globals routine is called by reflection; otherwise it is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.comboboxplusl");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.comboboxplusl.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Event prefix; callbacks are looked up on _mcallback as this prefix plus "_selected", "_changed",
 * "_opened" or "_closed".
 */
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds the tag the host view had before the designer code replaced it with this instance.
 */
public Object _tag = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labeldown = null;
/**
 * Item list; each row's value is a _cardviewl, and every item accessor casts the value back to
 * that type.
 */
public b4a.example3.customlistview _clvcb = null;
/**
 * Index of the selected item; it starts at 0 even when the list is empty.
 */
public int _cardselected = 0;
/**
 * Height of the compact row and of every item row, copied from the host view's height when the
 * designer code runs.
 */
public float _compactht = 0f;
/**
 * Font size kept as a decimal string and parsed with Double.parseDouble wherever it is used, so
 * any font change throws until it holds a number.
 */
public String _fs = "";
public boolean _visible1 = false;
/**
 * Points to the label of the most recently built item, because every add overwrites it.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _bblabelsuit = null;
/**
 * 0 shows a disabled item with grey text; 1 shows it with the DisableColor background.
 */
public int _disablestringbackground = 0;
/**
 * Total height of the view while the list is open.
 */
public float _expandedheightvalue = 0f;
public float _scale = 0f;
public boolean _autoclosevalue = false;
public String _fonttype = "";
public boolean _enabledvalue = false;
/**
 * Design-time top of the host view, used to put it back when the list closes.
 */
public int _origin = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _labeldisplay = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labeldisplayborder = null;
/**
 * Label in the compact row that shows the selected text. It is 30dip narrower than the row, so it
 * leaves room for the arrow label.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _pnbb = null;
public int _btntop = 0;
public int _btnbot = 0;
public int _clvback = 0;
/**
 * Text colors for color keys 0 to 5, in order.
 */
public int _colors1 = 0;
public int _colors2 = 0;
public int _colors3 = 0;
public int _colors4 = 0;
public int _colors5 = 0;
public int _colors6 = 0;
public int _disablecolor = 0;
/**
 * Ratio of the dummy label's text size to 14, applied to the designer FontSize.
 */
public float _fontscale = 0f;
public anywheresoftware.b4a.objects.LabelWrapper _lbldummyfontsize = null;
public b4a.example.dateutils _dateutils = null;
public tech.dravomex.main _main = null;
public tech.dravomex.subscomunes _subscomunes = null;
public tech.dravomex.varglobals _varglobals = null;
public tech.dravomex.excelrapido _excelrapido = null;
public tech.dravomex.mailparserxml _mailparserxml = null;
public tech.dravomex.starter _starter = null;
public tech.dravomex.b4xpages _b4xpages = null;
public tech.dravomex.b4xcollections _b4xcollections = null;
public tech.dravomex.situacioncomprobante _situacioncomprobante = null;
public tech.dravomex.tipocodigo _tipocodigo = null;
public tech.dravomex.tipocomprobante _tipocomprobante = null;
public tech.dravomex.tipodocumentoreferencia _tipodocumentoreferencia = null;
public tech.dravomex.tipoexoneracion _tipoexoneracion = null;
public tech.dravomex.tipoidentificacion _tipoidentificacion = null;
public tech.dravomex.tipoimpuesto _tipoimpuesto = null;
public tech.dravomex.tipolinea _tipolinea = null;
public tech.dravomex.tipomensaje _tipomensaje = null;
public tech.dravomex.tipootroscargos _tipootroscargos = null;
public tech.dravomex.validatedata _validatedata = null;
public tech.dravomex.codigoreferencia _codigoreferencia = null;
public tech.dravomex.codigosdescuento _codigosdescuento = null;
public tech.dravomex.codigotarifa _codigotarifa = null;
public tech.dravomex.codinstitucionexo _codinstitucionexo = null;
public tech.dravomex.condicionpago _condicionpago = null;
public tech.dravomex.condicionventa _condicionventa = null;
public tech.dravomex.errorhandler _errorhandler = null;
public tech.dravomex.factoresiva _factoresiva = null;
public tech.dravomex.fomafarmaceutica _fomafarmaceutica = null;
public tech.dravomex.gessaref _gessaref = null;
public tech.dravomex.mediopago _mediopago = null;
public tech.dravomex.httputils2service _httputils2service = null;
public tech.dravomex.xuiviewsutils _xuiviewsutils = null;
/**
 * Per-item state stored as the list value, so text, color key and enabled flag can be read back by
 * index without touching the views.
 */
public static class _cardviewl{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.B4XViewWrapper  LabelSuit;
public anywheresoftware.b4a.objects.B4XViewWrapper  PaneCard;
public int colorkey;
public String Text;
public boolean Enabled;
public void Initialize() {
IsInitialized = true;
LabelSuit = new anywheresoftware.b4a.objects.B4XViewWrapper();
PaneCard = new anywheresoftware.b4a.objects.B4XViewWrapper();
colorkey = 0;
Text = "";
Enabled = false;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);}}
/**
 * Inserts only at an existing position. With 3 items, index 2 inserts before the last one, while
 * index 3 does nothing, so appending must go through _additems. On an empty list any index of 0 or
 * more is ignored, because size minus 1 is -1.
 */
public String  _additemat(int _index,String _txt,int _colorkey,boolean _enable) throws Exception{
int _width = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pane1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
comboboxplusl._cardviewl _buffer = null;
if (_index<=_clvcb._getsize()-1) { 
_width = _mbase.getWidth();
_pane1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Each row is a plain panel, as wide as the host view and one compact height tall, holding a
// single label.
_pane1 = _xui.CreatePanel(ba,"");
_pane1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,(int) (_compactht));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The label uses the event prefix "BBLabelSuit".
_lbl.Initialize(ba,"BBLabelSuit");
_bblabelsuit = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bblabelsuit = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_lbl.getObject()));
_bblabelsuit.SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_width,(int) (_compactht));
_pane1.AddView((android.view.View)(_bblabelsuit.getObject()),(int) (0),(int) (0),_width,(int) (_compactht));
_buffer = new comboboxplusl._cardviewl();
_buffer.Initialize();
_buffer.colorkey = _colorkey;
_buffer.Text = _txt;
_buffer.LabelSuit = _bblabelsuit;
_buffer.Enabled = _enable;
_clvcb._insertat(_index,_pane1,(Object)(_buffer));
// Runs after the insert and makes the label 20dip narrower than the row, so its text is centered
// in a slightly narrower area.
_buffer.LabelSuit.SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_width-__c.DipToCurrent((int) (20))),(int) (_compactht));
_buffer.LabelSuit.SetTextAlignment("CENTER","CENTER");
// In background mode a disabled item gets DisableColor. In every other case the label keeps the
// list background, and the text color written below marks the disabled state.
if (_disablestringbackground==1) { 
if (_enable) { 
_buffer.LabelSuit.setColor(_clvback);
 }else {
_buffer.LabelSuit.setColor(_disablecolor);
 };
 }else {
_buffer.LabelSuit.setColor(_clvback);
 };
_bbtextwriter1(_txt,_colorkey,_bblabelsuit,_enable);
 };
return "";
}
/**
 * Appends at the end of the list. It builds the row exactly as _additemat does.
 */
public String  _additems(String _txt,int _colorkey,boolean _enable) throws Exception{
int _width = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pane1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
comboboxplusl._cardviewl _buffer = null;
_width = _mbase.getWidth();
_pane1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pane1 = _xui.CreatePanel(ba,"");
_pane1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,(int) (_compactht));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"BBLabelSuit");
_bblabelsuit = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bblabelsuit = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_lbl.getObject()));
_bblabelsuit.SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_width,(int) (_compactht));
_pane1.AddView((android.view.View)(_bblabelsuit.getObject()),(int) (0),(int) (0),_width,(int) (_compactht));
_buffer = new comboboxplusl._cardviewl();
_buffer.Initialize();
_buffer.colorkey = _colorkey;
_buffer.Text = _txt;
_buffer.LabelSuit = _bblabelsuit;
_buffer.Enabled = _enable;
_clvcb._add(_pane1,(Object)(_buffer));
_buffer.LabelSuit.SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_width-__c.DipToCurrent((int) (20))),(int) (_compactht));
_buffer.LabelSuit.SetTextAlignment("CENTER","CENTER");
if (_disablestringbackground==1) { 
if (_enable) { 
_buffer.LabelSuit.setColor(_clvback);
 }else {
_buffer.LabelSuit.setColor(_disablecolor);
 };
 }else {
_buffer.LabelSuit.setColor(_clvback);
 };
_bbtextwriter1(_txt,_colorkey,_bblabelsuit,_enable);
return "";
}
/**
 * Keeps the three stacked compact labels at full width and the selected-text label 30dip narrower.
 * It places the list directly under the compact row and makes it fill the remaining height.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_labeldisplay.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_compactht));
_labeldisplayborder.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_compactht));
_labeldown.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_compactht));
_pnbb.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width-__c.DipToCurrent((int) (30))),(int) (_compactht));
_clvcb._getbase().SetLayoutAnimated((int) (0),(int) (0),(int) (_compactht),(int) (_width),(int) (_height-_compactht));
return "";
}
/**
 * Writes text into a label and sets its color. It builds an 8-digit ARGB hex string and converts
 * it back to an int through _stringtoint.
 */
public String  _bbtextwriter1(String _txt,int _colorkey,anywheresoftware.b4a.objects.B4XViewWrapper _bb1,boolean _enable) throws Exception{
String _sand = "";
// colorkey -1 is white, 0 to 5 pick colors1 to colors6, anything else is black
switch (BA.switchObjectToInt(_colorkey,(int) (-1),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_sand = ("FFFFFFFF");
 break; }
case 1: {
// The first two hex digits (alpha) are replaced with FF, so the text is always opaque. Example: a
// color of 0x80FF0000 becomes the hex string 80FF0000, then FF0000 after the substring, then
// FFFF0000, which is opaque red.
_sand = ("FF")+_colortohex(_xui.PaintOrColorToColor((Object)(_colors1))).substring((int) (2));
 break; }
case 2: {
_sand = ("FF")+_colortohex(_xui.PaintOrColorToColor((Object)(_colors2))).substring((int) (2));
 break; }
case 3: {
_sand = ("FF")+_colortohex(_xui.PaintOrColorToColor((Object)(_colors3))).substring((int) (2));
 break; }
case 4: {
_sand = ("FF")+_colortohex(_xui.PaintOrColorToColor((Object)(_colors4))).substring((int) (2));
 break; }
case 5: {
_sand = ("FF")+_colortohex(_xui.PaintOrColorToColor((Object)(_colors5))).substring((int) (2));
 break; }
case 6: {
_sand = ("FF")+_colortohex(_xui.PaintOrColorToColor((Object)(_colors6))).substring((int) (2));
 break; }
default: {
_sand = ("FF000000");
 break; }
}
;
// disabled items are greyed out unless the disabled state is shown by the background
if (!_enable) { 
if (_disablestringbackground==0) { 
_sand = ("FFC0C0C0");};
 };
// The font is applied after the text and before the color, so the label's font always follows the
// current _fonttype and _fs.
_bb1.setText(BA.ObjectToCharSequence(_txt));
_changefontsize(_bb1);
_bb1.setTextColor(_stringtoint(_sand));
return "";
}
/**
 * Rebuilds the font from _fonttype and _fs. A _fonttype outside the five names leaves the font
 * unchanged, and parseDouble throws if _fs does not hold a number.
 */
public String  _changefontsize(anywheresoftware.b4a.objects.B4XViewWrapper _ff) throws Exception{
switch (BA.switchObjectToInt(_fonttype,"DEFAULT","DEFAULT_BOLD","MONOSPACE","SANS_SERIF","SERIF")) {
case 0: {
_ff.setFont(_xui.CreateFont(__c.Typeface.DEFAULT,(float) (Double.parseDouble(_fs))));
 break; }
case 1: {
_ff.setFont(_xui.CreateFont(__c.Typeface.DEFAULT_BOLD,(float) (Double.parseDouble(_fs))));
 break; }
case 2: {
_ff.setFont(_xui.CreateFont(__c.Typeface.MONOSPACE,(float) (Double.parseDouble(_fs))));
 break; }
case 3: {
_ff.setFont(_xui.CreateFont(__c.Typeface.SANS_SERIF,(float) (Double.parseDouble(_fs))));
 break; }
case 4: {
_ff.setFont(_xui.CreateFont(__c.Typeface.SERIF,(float) (Double.parseDouble(_fs))));
 break; }
}
;
return "";
}
/**
 * Resets every field to its default. The designer code must run afterward to rebuild the views.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_labeldown = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clvcb = new b4a.example3.customlistview();
_cardselected = 0;
_compactht = 0f;
_fs = "";
_visible1 = false;
_bblabelsuit = new anywheresoftware.b4a.objects.B4XViewWrapper();
_disablestringbackground = (int) (0);
_expandedheightvalue = 0f;
_scale = 0f;
_autoclosevalue = false;
_fonttype = "";
_enabledvalue = false;
_origin = 0;
_labeldisplay = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labeldisplayborder = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnbb = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btntop = 0;
_btnbot = 0;
_clvback = 0;
_colors1 = 0;
_colors2 = 0;
_colors3 = 0;
_colors4 = 0;
_colors5 = 0;
_colors6 = 0;
_disablecolor = 0;
_fontscale = 0f;
_lbldummyfontsize = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Empties the list and blanks the selected-text label with white text. It leaves _cardselected
 * unchanged.
 */
public String  _clear() throws Exception{
_clvcb._clear();
_bbtextwriter1("",(int) (-1),_pnbb,__c.True);
return "";
}
/**
 * Closes the list the same way a second tap on the compact row does, then raises _closed.
 */
public String  _close() throws Exception{
_clvcb._getbase().setVisible(__c.False);
_mbase.setHeight((int) (_compactht));
// The list goes back below the compact row and the row back to the top, reversing the opening
// layout.
_clvcb._asview().setTop(_labeldisplay.getHeight());
_labeldisplay.setTop((int) (0));
_mbase.setTop(_origin);
_createclosedevent();
return "";
}
/**
 * Handles a tap on an item; the index and value come from the list.
 */
public String  _clvcb_itemclick(int _index,Object _value) throws Exception{
comboboxplusl._cardviewl _card = null;
String _text = "";
String _sand = "";
int _previous = 0;
_card = (comboboxplusl._cardviewl)(_value);
// Taps on disabled items do nothing: no selection, no event and no auto close.
if (_card.Enabled==__c.False) { 
return "";};
_text = ""+__c.SmartStringFormatter("",(Object)(_card.Text));
// The previous index is saved before the update, so _changed can be raised only when the selection
// actually moves.
_previous = _cardselected;
_cardselected = _index;
_refreshbutton(_index);
// _selected is raised for every tap on an enabled item, even on the item already selected.
// Exceptions from the handler are caught and logged, so the change event and auto close still run.
try { 
if (_xui.SubExists(ba,_mcallback,_meventname+"_selected",(int) (0))) { 
__c.CallSubNew3(ba,_mcallback,_meventname+"_selected",(Object)(_index),(Object)(_text));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.LogImpl("558523660",BA.ObjectToString(""),(int) (0));
 };
if (_previous!=_index) { 
_sand = ""+__c.SmartStringFormatter("",(Object)(_card.Text));
try { 
if (_xui.SubExists(ba,_mcallback,_meventname+"_changed",(int) (0))) { 
__c.CallSubNew3(ba,_mcallback,_meventname+"_changed",(Object)(_index),(Object)(_sand));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.LogImpl("558523670",BA.ObjectToString(""),(int) (0));
 };
 };
// Auto close undoes the open layout, as a second tap on the label does, without raising _closed.
if (_autoclosevalue==__c.True) { 
_clvcb._getbase().setVisible(__c.False);
_mbase.setHeight((int) (_compactht));
_clvcb._asview().setTop(_labeldisplay.getHeight());
_labeldisplay.setTop((int) (0));
_mbase.setTop(_origin);
 };
return "";
}
/**
 * Turns an int into hex text through its four bytes, most significant first. The first two
 * characters are therefore the alpha byte.
 */
public String  _colortohex(int _color) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _b = null;
_b = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return (_b.HexFromBytes(_b.IntsToBytes(new int[]{_color})));
}
/**
 * Raises _closed only if the callback has a routine with that name; an exception from it is
 * logged, not passed on.
 */
public String  _createclosedevent() throws Exception{
try { 
if (_xui.SubExists(ba,_mcallback,_meventname+"_closed",(int) (0))) { 
__c.CallSubNew(ba,_mcallback,_meventname+"_closed");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.LogImpl("558458119",BA.ObjectToString(""),(int) (0));
 };
return "";
}
/**
 * Raises _opened under the same rules as _closed.
 */
public String  _createopenedevent() throws Exception{
try { 
if (_xui.SubExists(ba,_mcallback,_meventname+"_opened",(int) (0))) { 
__c.CallSubNew(ba,_mcallback,_meventname+"_opened");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.LogImpl("558392583",BA.ObjectToString(""),(int) (0));
 };
return "";
}
/**
 * Starts the designer setup as a resumable sub. It runs synchronously only until its Sleep(0), so
 * this method returns before the selected-text label and the list layout exist.
 */
public void  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
ResumableSub_DesignerCreateView rsub = new ResumableSub_DesignerCreateView(this,_base,_lbl,_props);
rsub.resume(ba, null);
}
public boolean  _getautoclose() throws Exception{
return (_autoclosevalue);
}
/**
 * Reads the enabled flag stored on the item, not the state of its view.
 */
public boolean  _getenable(int _index) throws Exception{
comboboxplusl._cardviewl _card = null;
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_index));
return _card.Enabled;
}
public boolean  _getenabled() throws Exception{
return (_enabledvalue);
}
public float  _getexpandedheight() throws Exception{
return (_expandedheightvalue);
}
/**
 * Throws when _fs does not hold a number.
 */
public float  _getfontsize() throws Exception{
return (float) (Double.parseDouble(_fs));
}
/**
 * Linear search for an exact, case-sensitive text match. It returns the first match, or -1 when no
 * item matches or the list is empty.
 */
public int  _getindex(String _text) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_clvcb._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (((comboboxplusl._cardviewl)(_clvcb._getvalue(_i))).Text.equals(_text)) { 
return _i;
 };
 }
};
return (int) (-1);
}
public int  _getitemcolorkey(int _index) throws Exception{
comboboxplusl._cardviewl _card = null;
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_index));
return _card.colorkey;
}
/**
 * Returns the item texts in list order, as a new list on each call.
 */
public anywheresoftware.b4a.objects.collections.List  _getitems() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
comboboxplusl._cardviewl _card = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_clvcb._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_i));
_l.Add((Object)(_card.Text));
 }
};
return _l;
}
public int  _getselectedindex() throws Exception{
return _cardselected;
}
/**
 * Reads the item at _cardselected, so the list must contain that index.
 */
public String  _getselectedvalue() throws Exception{
comboboxplusl._cardviewl _card = null;
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_cardselected));
return ""+__c.SmartStringFormatter("",(Object)(_card.Text));
}
public String  _getvalue(int _index) throws Exception{
comboboxplusl._cardviewl _card = null;
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_index));
return _card.Text;
}
public String  _getversion() throws Exception{
return ("Version 20.0");
}
public boolean  _getvisible() throws Exception{
return (_visible1);
}
/**
 * Must run first: it builds the BA context and resets the fields before the event name and
 * callback are stored.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
/**
 * Shared tap handler for every label created with the "LabelCBSelected" prefix, so a tap anywhere
 * on the compact row toggles the list. It does nothing while the control is disabled.
 */
public String  _labelcbselected_click() throws Exception{
if (_enabledvalue==__c.False) { 
return "";};
if (_clvcb._getbase().getVisible()==__c.True) { 
// Closing restores the compact height, puts the list back below the row and returns the host view
// to its design-time top.
_clvcb._getbase().setVisible(__c.False);
_mbase.setHeight((int) (_compactht));
_clvcb._asview().setTop(_labeldisplay.getHeight());
_labeldisplay.setTop((int) (0));
_mbase.setTop(_origin);
_createclosedevent();
 }else {
_clvcb._getbase().setVisible(__c.True);
// Opening grows the host view to its expanded height. Note that _opened is raised before the list
// and label are moved into place.
_mbase.setHeight((int) (_expandedheightvalue));
_createopenedevent();
// the list opens above the display label
_clvcb._asview().setTop((int) (0));
_labeldisplay.setTop(_clvcb._asview().getHeight());
// Moves the host view up so its bottom edge stays where the compact row's bottom was. Example:
// origin 500, compact 40, expanded 240 gives a top of 300 and a bottom at 540, the same as 500
// plus 40.
_mbase.setTop((int) (_origin-_expandedheightvalue+_compactht));
 };
return "";
}
/**
 * Copies the item's text, color key and enabled state into the selected-text label.
 */
public String  _refreshbutton(int _index) throws Exception{
comboboxplusl._cardviewl _card = null;
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_index));
_bbtextwriter1(_card.Text,_card.colorkey,_pnbb,_card.Enabled);
return "";
}
/**
 * Ignores an index past the last item.
 */
public String  _removeitemat(int _index) throws Exception{
if (_index>_clvcb._getsize()-1) { 
return "";};
_clvcb._removeat(_index);
return "";
}
public String  _setautoclose(boolean _value) throws Exception{
_autoclosevalue = _value;
return "";
}
/**
 * In background mode only the background changes. In text mode the background is reset and the
 * text is rewritten, grey when disabled.
 */
public String  _setenable(int _index,boolean _value) throws Exception{
comboboxplusl._cardviewl _card = null;
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_index));
_card.Enabled = _value;
if (_disablestringbackground==1) { 
if (_value) { 
_card.LabelSuit.setColor(_clvback);
 }else {
_card.LabelSuit.setColor(_disablecolor);
 };
 }else {
_card.LabelSuit.setColor(_clvback);
_bbtextwriter1(_card.Text,_card.colorkey,_card.LabelSuit,_card.Enabled);
 };
return "";
}
/**
 * Only changes the compact row's look and the flag that _labelcbselected_click checks; the items
 * are left as they are.
 */
public String  _setenabled(boolean _value) throws Exception{
if (_value==__c.True) { 
_enabledvalue = __c.True;
((android.view.View)(_labeldisplay.getObject())).setBackground((android.graphics.drawable.Drawable)(_setgradientcolor(_btntop,_btnbot).getObject()));
 }else {
// A flat grey replaces the gradient while the control is disabled.
_labeldisplay.setColor(_xui.Color_RGB((int) (206),(int) (206),(int) (206)));
_enabledvalue = __c.False;
 };
return "";
}
/**
 * Shows arbitrary text in the compact row with color key 0 (colors1). It does not change the
 * selection and does not raise any event.
 */
public String  _setentry(String _txt) throws Exception{
_bbtextwriter1(_txt,(int) (0),_pnbb,__c.True);
return "";
}
/**
 * Unlike the designer property, this value is used as given, with no scaling and no clamp to the
 * compact height. The list gets the expanded height minus the compact height, placed under the
 * row.
 */
public String  _setexpandedheight(float _value) throws Exception{
_expandedheightvalue = _value;
_clvcb._base_resize(_mbase.getWidth(),_expandedheightvalue-_compactht);
_clvcb._getbase().SetLayoutAnimated((int) (0),(int) (0),(int) (_compactht),_mbase.getWidth(),(int) (_expandedheightvalue-_compactht));
return "";
}
/**
 * Stores the size as given, without _fontscale, unlike the designer FontSize. The arrow is sized 2
 * larger.
 */
public String  _setfontsize(float _size) throws Exception{
int _i = 0;
comboboxplusl._cardviewl _card = null;
_fs = BA.NumberToString(_size);
_labeldown.setFont(_xui.CreateFontAwesome((float) (Double.parseDouble(_fs)+2)));
_changefontsize(_pnbb);
{
final int step3 = 1;
final int limit3 = (int) (_clvcb._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_i));
// Each item label is laid out again at the current host width minus 20dip before its font changes.
_card.LabelSuit.SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_mbase.getWidth()-__c.DipToCurrent((int) (20))),(int) (_compactht));
_changefontsize(_card.LabelSuit);
 }
};
return "";
}
/**
 * Vertical gradient from the first color to the second, with corner radius 2 passed without dip
 * conversion.
 */
public anywheresoftware.b4a.objects.drawable.GradientDrawable  _setgradientcolor(int _color1,int _color2) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _ed = null;
_ed = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_ed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_color1,_color2});
_ed.setCornerRadius((float) (2));
return _ed;
}
/**
 * Repaints only the item's own label. The compact row keeps its old color until it is refreshed.
 */
public String  _setitemcolor(int _index,int _value) throws Exception{
comboboxplusl._cardviewl _card = null;
_card = (comboboxplusl._cardviewl)(_clvcb._getvalue(_index));
_card.colorkey = _value;
_bbtextwriter1(_card.Text,_card.colorkey,_card.LabelSuit,_card.Enabled);
return "";
}
/**
 * Indexes at or past the list size are ignored.
 */
public String  _setselectedindex(int _index) throws Exception{
String _sand = "";
if (_index<_clvcb._getsize()) { 
// _changed is raised before the index is stored, and only when the index differs; no _selected
// event is raised here.
if (_cardselected!=_index) { 
_sand = ((comboboxplusl._cardviewl)(_clvcb._getvalue(_index))).Text;
try { 
if (_xui.SubExists(ba,_mcallback,_meventname+"_changed",(int) (0))) { 
__c.CallSubNew3(ba,_mcallback,_meventname+"_changed",(Object)(_index),(Object)(""+__c.SmartStringFormatter("",(Object)(_sand))));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.LogImpl("556688651",BA.ObjectToString(""),(int) (0));
 };
 };
_cardselected = _index;
// The compact row is repainted only once the list's base view is initialized, so an index set
// before the designer setup is stored but not shown.
if (_clvcb._getbase().IsInitialized()) { 
_refreshbutton(_cardselected);};
 };
return "";
}
/**
 * Returns early when the requested state already holds.
 */
public String  _setvisible(boolean _value) throws Exception{
if (_value==__c.True) { 
if (_visible1==__c.True) { 
return "";};
_visible1 = _value;
_labeldisplay.setVisible(__c.True);
_labeldown.setVisible(__c.True);
_mbase.setVisible(__c.True);
_labeldisplayborder.setVisible(__c.True);
_pnbb.setVisible(__c.True);
 }else {
if (_visible1==__c.False) { 
return "";};
_visible1 = _value;
_labeldisplay.setVisible(__c.False);
_labeldown.setVisible(__c.False);
_mbase.setVisible(__c.False);
_labeldisplayborder.setVisible(__c.False);
_pnbb.setVisible(__c.False);
// Hiding also collapses the host view to its compact height; showing it again does not reopen the
// list.
_mbase.setHeight((int) (_compactht));
 };
return "";
}
/**
 * Parses hex text into bytes and reads the first four bytes as one int, so "FFC0C0C0" yields an
 * opaque light grey.
 */
public int  _stringtoint(String _hex) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _b = null;
_b = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return _b.IntsFromBytes(_b.HexToBytes(_hex))[(int) (0)];
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * State machine for the designer setup. Each case sets the next state before it runs its step, and
 * state 23 is where execution resumes after Sleep(0).
 */
public static class ResumableSub_DesignerCreateView extends BA.ResumableSub {
public ResumableSub_DesignerCreateView(tech.dravomex.comboboxplusl parent,Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) {
this.parent = parent;
this._base = _base;
this._lbl = _lbl;
this._props = _props;
}
tech.dravomex.comboboxplusl parent;
Object _base;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
anywheresoftware.b4a.objects.collections.Map _props;
String _dtemp = "";
anywheresoftware.b4a.objects.LabelWrapper _ld = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _bblabelcbselected = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Wraps the designer's base view; its height and top at this moment become the compact height and
// the origin.
parent._mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_base));
parent._tag = parent._mbase.getTag();
// The host view's tag is replaced with this instance, and its earlier tag is kept in _tag.
parent._mbase.setTag(parent);
parent._origin = parent._mbase.getTop();
parent._visible1 = parent.__c.True;
_dtemp = BA.ObjectToString(_props.Get((Object)("DisableType")));
break;

case 1:
this.state = 6;
// DisableType "String" selects the grey-text style; any other value, including a missing one,
// selects background mode.
if ((_dtemp).equals("String")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent._disablestringbackground = (int) (0);
break;

case 5:
this.state = 6;
parent._disablestringbackground = (int) (1);
break;

case 6:
this.state = 7;
parent._disablecolor = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("DisableColor"))));
parent._autoclosevalue = parent.__c.True;
// The expand height is scaled by host height divided by 40. Example: a 120-high view gives scale
// 3, so ExpandHeight 200 becomes 600; a 40-high view keeps 200.
parent._scale = (float) ((parent._mbase.getHeight()/(double)120)*3);
parent._compactht = parent._mbase.getHeight();
parent._btntop = (int) (BA.ObjectToNumber(_props.Get((Object)("ButtonTopColor"))));
parent._btnbot = (int) (BA.ObjectToNumber(_props.Get((Object)("ButtonBottomColor"))));
parent._expandedheightvalue = (float) (BA.ObjectToNumber(_props.Get((Object)("ExpandHeight"))));
parent._expandedheightvalue = (float) (parent._expandedheightvalue*parent._scale);
break;

case 7:
this.state = 10;
// An expanded height smaller than the compact row is raised to the compact height.
if (parent._expandedheightvalue<parent._compactht) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._expandedheightvalue = parent._compactht;
break;

case 10:
this.state = 11;
parent._clvback = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("CLVBackground"))));
parent._colors1 = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("Color1"))));
parent._colors2 = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("Color2"))));
parent._colors3 = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("Color3"))));
parent._colors4 = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("Color4"))));
parent._colors5 = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("Color5"))));
parent._colors6 = parent._xui.PaintOrColorToColor((Object)(_props.Get((Object)("Color6"))));
// Enabled was just set to true, so the state-11 test selects state 13 and the gradient background.
parent._enabledvalue = parent.__c.True;
_ld = new anywheresoftware.b4a.objects.LabelWrapper();
_ld.Initialize(ba,"LabelCBSelected");
break;

case 11:
this.state = 16;
if (parent._enabledvalue==parent.__c.True) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
_ld.setBackground((android.graphics.drawable.Drawable)(parent._setgradientcolor(parent._btntop,parent._btnbot).getObject()));
break;

case 15:
this.state = 16;
_ld.setColor(parent._xui.Color_RGB((int) (206),(int) (206),(int) (206)));
break;

case 16:
this.state = 17;
// Three full-row labels are stacked in order: the colored background, a transparent border label
// with a grey 1dip border, and the right-aligned arrow label.
parent._labeldisplay = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_ld.getObject()));
parent._mbase.AddView((android.view.View)(parent._labeldisplay.getObject()),(int) (0),(int) (0),parent._mbase.getWidth(),(int) (parent._compactht));
_ld = new anywheresoftware.b4a.objects.LabelWrapper();
_ld.Initialize(ba,"LabelCBSelected");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(parent._xui.Color_Transparent,parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (1)),parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150)));
_ld.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
parent._labeldisplayborder = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_ld.getObject()));
parent._mbase.AddView((android.view.View)(parent._labeldisplayborder.getObject()),(int) (0),(int) (0),parent._mbase.getWidth(),(int) (parent._compactht));
_ld = new anywheresoftware.b4a.objects.LabelWrapper();
_ld.Initialize(ba,"LabelCBSelected");
parent._labeldown = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_ld.getObject()));
parent._labeldown.SetColorAndBorder(parent._xui.Color_Transparent,parent.__c.DipToCurrent((int) (0)),parent.__c.Colors.Black,parent.__c.DipToCurrent((int) (2)));
parent._labeldown.setFont(parent._xui.CreateFontAwesome((float) (16)));
parent._labeldown.SetTextAlignment("CENTER","RIGHT");
// FontAwesome drop-down arrow
parent._labeldown.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent.__c.Chr((int) (0xf107)))+"   "));
parent._mbase.AddView((android.view.View)(parent._labeldown.getObject()),(int) (0),(int) (0),parent._mbase.getWidth(),(int) (parent._compactht));
// Suspends here and returns control to the caller. The rest of the setup runs later, starting at
// state 23.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 23;
return;
case 23:
this.state = 17;
_bblabelcbselected = new anywheresoftware.b4a.objects.LabelWrapper();
_bblabelcbselected.Initialize(ba,"LabelCBSelected");
parent._pnbb = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_bblabelcbselected.getObject()));
parent._pnbb.SetTextAlignment("CENTER","CENTER");
parent._pnbb.setColor(parent._xui.Color_Transparent);
// The selected-text label is added last, on top of the other three, and is 30dip narrower so it
// does not cover the arrow.
parent._mbase.AddView((android.view.View)(parent._pnbb.getObject()),(int) (0),(int) (0),(int) (parent._mbase.getWidth()-parent.__c.DipToCurrent((int) (30))),(int) (parent._compactht));
// Loads a layout into the host view. The list is then sized to the expanded height minus the
// compact row, placed under the row, and hidden.
parent._mbase.LoadLayout("aComboBoxPlus2L",ba);
parent._clvcb._base_resize(parent._mbase.getWidth(),parent._expandedheightvalue-parent._compactht);
parent._clvcb._getbase().SetLayoutAnimated((int) (0),(int) (0),(int) (parent._compactht),parent._mbase.getWidth(),(int) (parent._expandedheightvalue-parent._compactht));
parent._clvcb._getbase().setVisible(parent.__c.False);
// Example: a dummy text size of 28 gives a scale of 2, so FontSize 15 becomes "30" and the arrow
// gets 32.
parent._fontscale = (float) (parent._lbldummyfontsize.getTextSize()/(double)14);
parent._fonttype = BA.ObjectToString(_props.Get((Object)("FontType")));
parent._fs = BA.ObjectToString(_props.Get((Object)("FontSize")));
parent._fs = BA.NumberToString(Double.parseDouble(parent._fs)*parent._fontscale);
parent._labeldown.setTextSize((float) (Double.parseDouble(parent._fs)+2));
break;

case 17:
this.state = 22;
// The visible flag is taken from the host view after setup, so a view hidden in the designer
// reports false.
if (parent._mbase.getVisible()==parent.__c.True) { 
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
parent._visible1 = parent.__c.True;
break;

case 21:
this.state = 22;
parent._visible1 = parent.__c.False;
break;

case 22:
this.state = -1;
break;

            }
        }
    }
}
}
