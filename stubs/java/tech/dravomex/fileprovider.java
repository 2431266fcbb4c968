// Stand-in for the B4X FileProvider class (absent, served by no registry): shares files put in a
// folder under the app's files dir with other apps as content://<package>.provider/shared/<name>.
package tech.dravomex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;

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

    /** The content provider that the manifest declares for these URIs: it lets other apps read the shared files. */
    public static class Provider extends ContentProvider {
        private java.io.File file(Uri uri) {
            return new java.io.File(new java.io.File(getContext().getFilesDir(), "shared"), uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode is ignored and the file is always opened read-only, while androidx
            // FileProvider opens it in the requested mode.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // An unknown extension gives null here, while androidx FileProvider answers
            // application/octet-stream.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection is ignored and both columns always come back, while androidx
            // FileProvider returns only the requested ones.
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
