// Stand-in for the B4XGifView class (absent, served by no registry): shows an image file; a GIF is shown as its first frame.
package tech.dravomex;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class b4xgifview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private ImageView _iv;

public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
ba = new BA(_ba, this, null, "tech.dravomex.b4xgifview");
ba.loadHtSubs(getClass());
return "";
}
public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
_iv = new ImageView(((View) _base).getContext());
_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
((ViewGroup) _base).addView(_iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public String _setgif(String _dir, String _filename) throws Exception {
File.InputStreamWrapper in = File.OpenInput(_dir, _filename);
_iv.setImageBitmap(BitmapFactory.decodeStream(in.getObject()));
in.Close();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
