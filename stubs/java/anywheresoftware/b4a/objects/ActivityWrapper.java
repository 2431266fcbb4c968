// Stand-in for the B4A runtime's ActivityWrapper (absent, served by no registry): the activity's
// content, an absolute layout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
}
