// Stand-in for the B4A runtime's WebViewWrapper (absent, served by no registry): a WebView.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    /**
     * No WebViewClient is set, so page events that B4A's WebView raises, such as PageFinished,
     * never fire from this stub.
     */
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new WebView(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
