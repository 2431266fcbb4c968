// Stand-in for the B4A runtime's IntentWrapper (absent, served by no registry): an Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.io.Serializable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_SEND = Intent.ACTION_SEND;

    /** An empty uri leaves the intent without data. */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action));
        if (uri.length() > 0)
            getObject().setData(Uri.parse(uri));
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            getObject().putExtra(name, (Parcelable) value);
        else if (value instanceof String)
            getObject().putExtra(name, (String) value);
        else
            getObject().putExtra(name, (Serializable) value);
    }

    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }
}
