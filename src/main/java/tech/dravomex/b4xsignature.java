/*
 * Implements a signature pad that draws finger strokes onto a canvas and can export the result as
 * a bitmap. _initialize runs class setup and then creates the panel with the "Signature" event
 * prefix, so its touches arrive in _signature_touch. It must run before _designercreateview, which
 * reads colours and stroke width from the designer properties, places that panel over the base
 * view and binds the canvas to it. Clearing, resizing and changing the background colour all
 * repaint the canvas and reset the drawn flag, while _bitmap can stamp a title before taking the
 * snapshot.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class b4xsignature extends B4AClass.ImplB4AClass implements BA.SubDelegator
 {
    /**
     * Static, so every instance shares the sub lookup table; only the first instance fills it.
     */
    private static HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Runs the class_globals setup, which resets every field, so callers must assign their own
	 * fields only after this returns.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.b4xsignature");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				 htSubs = ba.htSubs;
			}
            
        }
        // Both branches run class_globals: in shell mode by reflection, otherwise as a raised
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.b4xsignature.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String  _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mlbl = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _signature = null;
public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
public int _backgroundcolor = 0;
public float _strokewidth = 0f;
public int _strokecolor = 0;
/**
 * Last touch point, used as the start of the next line segment.
 */
public float _lastx = 0f;
public float _lasty = 0f;
public String _titletext = "";
public int _titlecolor = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _titlesize = null;
/**
 * Becomes true only after a move has drawn something, and goes back to false whenever the canvas
 * is cleared.
 */
public boolean _isdrawsignature = false;
public boolean _istitlesignature = false;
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
public String  _base_resize(double _width,double _height) throws Exception{
// Resizing always ends in _clear, so any strokes already drawn are wiped.
_signature.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
_cvs.Resize((float) (_width),(float) (_height));
_clear();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _bitmap() throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
int _y = 0;
if (_istitlesignature==__c.True) { 
// "M" gives the glyph height and its top relative to the baseline (negative above it); with bottom
// 200, height 20, top -15 and 4dip = 4, y = 200 - 20 + 15 - 4 = 191, so the glyph ends at 196, 4
// pixels above the edge.
_r = _cvs.MeasureText("M",_titlesize);
 // baseline of the title, just above the bottom edge
_y = (int) (_cvs.getTargetRect().getBottom()-_r.getHeight()-_r.getTop()-__c.DipToCurrent((int) (4)));
// The title goes onto the same canvas as the strokes, so it stays there until the next clear.
_cvs.DrawText(ba,_titletext,(float) (__c.DipToCurrent((int) (6))),(float) (_y),_titlesize,_titlecolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_cvs.Invalidate();
 }
// The snapshot is cropped to the canvas target rectangle, so the bitmap matches the panel size.
return _cvs.CreateBitmap().Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight())).Crop((int) (0),(int) (0),(int) (_cvs.getTargetRect().getWidth()),(int) (_cvs.getTargetRect().getHeight()));
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mlbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_signature = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_backgroundcolor = 0;
_strokewidth = 0f;
_strokecolor = 0;
_lastx = 0f;
_lasty = 0f;
_titletext = "";
_titlecolor = 0;
_titlesize = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_isdrawsignature = __c.False;
_istitlesignature = __c.False;
return "";
}
public String  _clear() throws Exception{
// Fills the whole target rectangle with the background colour, covering every stroke.
_cvs.DrawRect(_cvs.getTargetRect(),_backgroundcolor,__c.True,(float) (0));
_cvs.Invalidate();
_isdrawsignature = __c.False;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base));
_mlbl = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject()));
// The props map must hold the keys BackgroundColor, StrokeColor and StrokeWidth.
_backgroundcolor = _xui.PaintOrColorToColor(_props.Get((Object)("BackgroundColor")));
_strokecolor = _xui.PaintOrColorToColor(_props.Get((Object)("StrokeColor")));
_strokewidth = (float) (__c.DipToCurrent((int) (BA.ObjectToNumber(_props.Get((Object)("StrokeWidth"))))));
// _signature is the panel created in _initialize, so that call has to come first.
_mbase.AddView((android.view.View)(_signature.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
_cvs.Initialize(_signature);
// Sizes the canvas to the base view and paints the background through _clear.
_base_resize(_mbase.getWidth(),_mbase.getHeight());
return "";
}
public int  _getcolor() throws Exception{
return _backgroundcolor;
}
public boolean  _getissignature() throws Exception{
return _isdrawsignature;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_signature = _xui.CreatePanel(ba,"Signature");
_isdrawsignature = __c.False;
_istitlesignature = __c.False;
return "";
}
/**
 * Applying the colour clears the pad at once, so existing strokes are lost.
 */
public String  _setcolor(int _bc) throws Exception{
_backgroundcolor = _bc;
_clear();
return "";
}
public String  _signature_touch(int _action,float _x,float _y) throws Exception{
 // action 0 = down, 2 = move
switch (BA.switchObjectToInt(_action,0,2)) {
case 0: {
_lastx = _x;
_lasty = _y;
 break; }
case 1: {
_cvs.DrawLine(_lastx,_lasty,_x,_y,_strokecolor,_strokewidth);
// A filled circle with a radius of half the stroke width rounds each joint; for example, a 4 pixel
// stroke gets a 2 pixel dot.
_cvs.DrawCircle(_x,_y,(float) (_strokewidth/(double)2),_strokecolor,__c.True,(float) (_strokewidth/(double)2));
_cvs.Invalidate();
_lastx = _x;
_lasty = _y;
// Marks the pad as signed only once a segment has been drawn, so a touch without movement does not
// count.
_isdrawsignature = __c.True;
 break; }
}
;
return "";
}
public String  _stroke(int _color,float _width) throws Exception{
_strokecolor = _color;
// The width is cast to int before the dip conversion, so 2.5 becomes 2 dip; the new values only
// affect strokes drawn later.
_strokewidth = (float) (__c.DipToCurrent((int) (_width)));
return "";
}
public String  _title(String _txt,int _clr,float _textsize,boolean _isbold) throws Exception{
_titletext = _txt;
_titlecolor = _clr;
// The regular font is replaced by the bold one when _isbold is true.
_titlesize = _xui.CreateDefaultFont(_textsize);
if (_isbold) { 
_titlesize = _xui.CreateDefaultBoldFont(_textsize);
 }
// The title is only stored here and is drawn the next time _bitmap is called.
_istitlesignature = __c.True;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns the not-found marker, so this class does not handle any sub by
// name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
