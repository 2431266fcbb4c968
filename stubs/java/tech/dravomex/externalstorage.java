// Stand-in for the B4X ExternalStorage class (absent, served by no registry): the storage-access
// folder picker is a device dialog, so SelectDir takes the folder "external" of the app's external
// files dir as the chosen root and raises <event>_ExternalFolderAvailable to the callback.
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;

public class externalstorage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public _externalfile _root = null;
    public String _previousurifilename = "PreviousUri";
    private Object _callback;
    private String _eventname = "";

    /** A file or folder of the external storage; Native is its java.io.File. */
    public static class _externalfile {
        public boolean IsInitialized;
        public String Name;
        /**
         * Native is a java.io.File here, while ExternalStorage keeps a DocumentFile in it and also
         * fills Length, LastModified and IsFolder.
         */
        public java.io.File Native;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Native = null;
        }
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, null, "tech.dravomex.externalstorage");
            ba.loadHtSubs(getClass());
        }
        this._callback = _callback;
        this._eventname = _eventname;
        _root = new _externalfile();
        return "";
    }

    public String _selectdir(boolean _useprevious) throws Exception {
        // _useprevious is ignored here, while ExternalStorage reuses the folder it stored earlier
        // when it is True and asks the user otherwise.
        _root = _createfile(BA.applicationContext.getExternalFilesDir("external"));
        Common.CallSubDelayed(ba, _callback, _eventname + "_ExternalFolderAvailable");
        return "";
    }

    public _externalfile _finddirorcreate(_externalfile _parent, String _name) throws Exception {
        java.io.File f = new java.io.File(_parent.Native, _name);
        return _parent.IsInitialized && (f.isDirectory() || f.mkdirs()) ? _createfile(f) : new _externalfile();
    }

    public _externalfile _findfileorcreate(_externalfile _parent, String _name) throws Exception {
        java.io.File f = new java.io.File(_parent.Native, _name);
        return _parent.IsInitialized && (f.isFile() || f.createNewFile()) ? _createfile(f) : new _externalfile();
    }

    public File.OutputStreamWrapper _openoutputstream(_externalfile _ef) throws Exception {
        return (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), new FileOutputStream(_ef.Native));
    }

    private _externalfile _createfile(java.io.File f) {
        _externalfile ef = new _externalfile();
        ef.Initialize();
        ef.Name = f.getName();
        ef.Native = f;
        return ef;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
