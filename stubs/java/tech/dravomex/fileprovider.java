// Stand-in for the B4X FileProvider class (absent, served by no registry): shares files put in a
// folder under the app's files dir with other apps as content://<package>.provider/shared/<name>.
package tech.dravomex;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /** The folder whose files can be shared: the same for every instance. */
    public String _sharedfolder = "";

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "tech.dravomex.fileprovider");
        ba.loadHtSubs(getClass());
        java.io.File folder = new java.io.File(BA.applicationContext.getFilesDir(), "shared");
        folder.mkdirs();
        _sharedfolder = folder.getAbsolutePath();
        return "";
    }

    public Object _getfileuri(String _filename) throws Exception {
        return Uri.parse("content://" + BA.applicationContext.getPackageName() + ".provider/shared/" + Uri.encode(_filename));
    }

    /** Sets the file's URI as the intent's data and lets the receiving app read it. */
    public String _setfileuriasintentdata(IntentWrapper _intent, String _filename) throws Exception {
        Intent i = _intent.getObject();
        i.setData((Uri) _getfileuri(_filename));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
