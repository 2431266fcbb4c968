// Stand-in for the B4A runtime's ScrollViewWrapper (absent, served by no registry): a vertical
// ScrollView holding one panel as wide as the view, whose height the code sets.
package anywheresoftware.b4a.objects;

import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new ScrollView(ba.context));
            getObject().addView(new BALayout(ba.context), new ScrollView.LayoutParams(0, 0));
        }
        super.innerInitialize(ba, eventName, true);
    }

    public PanelWrapper getPanel() {
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        getPanel().setWidth(width);
    }
}
