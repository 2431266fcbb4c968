// Stand-in for the B4A runtime's TabHostWrapper (absent, served by no registry): a TabHost; the
// project only creates and places it.
package anywheresoftware.b4a.objects;

import android.widget.TabHost;

import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<TabHost> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        // Bare TabHost without tabs or content, unlike B4A's.
        if (!keepOldObject)
            setObject(new TabHost(ba.context, null));
        super.innerInitialize(ba, eventName, true);
    }
}
