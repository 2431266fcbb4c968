/*
 * Backs up the app's local data to an external folder the user picks, from a B4XPages page. A
 * button click starts PickFloder. It asks for the folder and waits for the storage object to
 * report it available. It then resets the folder stack to the storage root and starts
 * CreateBackup. CreateBackup copies the two database files and data.inf into a backup subfolder of
 * the safe directory, packs that subfolder as a tar.gz and streams the archive to the external
 * root. Both flows are resumable state machines that return at each WaitFor and continue when
 * resume is called with the event's arguments.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.reflect.Method;
import java.util.HashMap;

public class backupreload extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name-to-method table shared by every instance, filled by reflection on the first
	 * initialization and reused afterwards.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// The BA context is built only on the first call, so initializing again keeps the same
		// context and event wiring.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "tech.dravomex.backupreload");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// In shell mode class_globals is invoked reflectively, otherwise it is raised as an event;
		// either way the fields are created before _initialize calls Initialize on them.
		if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.backupreload.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 
	public Common __c = null;
	public main _main = null;
	public B4XViewWrapper _root = null;
	 
	public B4XViewWrapper.XUI _xui = null;

	/**
	 * Folders entered in order, starting from the storage root; PickFloder clears it and re-enters
	 * the root before each backup.
	 */
	public List _foldersstack = null;
	public subscomunes _subscomunes = null;
	public varglobals _varglobals = null;
public b4xpages _b4xpages = null;
public externalstorage._externalfile _upitem = null;
public b4xgifview _b4xgifview1 = null;
public dateutils _dateutils = null;
public excelrapido _excelrapido = null;
public mailparserxml _mailparserxml = null;
public starter _starter = null;
public b4xcollections _b4xcollections = null;
public situacioncomprobante _situacioncomprobante = null;
public tipocodigo _tipocodigo = null;
public tipocomprobante _tipocomprobante = null;
public tipodocumentoreferencia _tipodocumentoreferencia = null;
public tipoexoneracion _tipoexoneracion = null;
public tipoidentificacion _tipoidentificacion = null;
public tipoimpuesto _tipoimpuesto = null;
public tipolinea _tipolinea = null;
public tipomensaje _tipomensaje = null;
public tipootroscargos _tipootroscargos = null;
public validatedata _validatedata = null;
public codigoreferencia _codigoreferencia = null;
public codigosdescuento _codigosdescuento = null;
public codigotarifa _codigotarifa = null;
public codinstitucionexo _codinstitucionexo = null;
public condicionpago _condicionpago = null;
public condicionventa _condicionventa = null;
public errorhandler _errorhandler = null;
public factoresiva _factoresiva = null;
public fomafarmaceutica _fomafarmaceutica = null;
public gessaref _gessaref = null;
public mediopago _mediopago = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Entry point for the backup button; it returns at once while the folder picker and the backup
 * continue asynchronously.
 */
public String  _btn_backup_click() throws Exception{
_pickfloder();
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_foldersstack = new List();
_upitem = new externalstorage._externalfile();
_b4xgifview1 = new b4xgifview();
return "";
}
/**
 * Left empty: the complete event's success flag and file list are read by the WaitFor in
 * CreateBackup through its result array.
 */
public void  _complete(boolean _success,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
}
public void  _createbackup() throws Exception{
// Resuming with null starts the state machine at state 0; later resumes come from WaitFor and
// carry the event arguments.
ResumableSub_CreateBackup rsub = new ResumableSub_CreateBackup(this);
rsub.resume(ba, null);
}
// Copies the data files into a "backup" folder, packs it as backup.tar.gz and copies the archive to the external storage root.
public static class ResumableSub_CreateBackup extends BA.ResumableSub {
public ResumableSub_CreateBackup(tech.dravomex.backupreload parent) {
this.parent = parent;
}
tech.dravomex.backupreload parent;
int limit5;
int step5;
boolean _success = false;
List _files = null;
int _i = 0;
ArchiverForB4A _arc = null;
int _nf = 0;
String _filename = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _istream = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ostream = null;
externalstorage._externalfile _ef = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case sets the next state before doing its work; cases that call WaitFor return and
        // are re-entered through resume, and the others break so the loop runs the next state at
        // once.
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
// The backup subfolder is created before the copies, and each file keeps its own name inside it.
anywheresoftware.b4a.keywords.Common.File.MakeDir(varglobals._getsafedir(ba),"backup");
anywheresoftware.b4a.keywords.Common.File.Copy(varglobals._getsafedir(ba),varglobals._factbd_datos,varglobals._getsafedir(ba)+"/backup",varglobals._factbd_datos);
anywheresoftware.b4a.keywords.Common.File.Copy(varglobals._getsafedir(ba),varglobals._nombrebd_datos,varglobals._getsafedir(ba)+"/backup",varglobals._nombrebd_datos);
anywheresoftware.b4a.keywords.Common.File.Copy(varglobals._getsafedir(ba),"data.inf",varglobals._getsafedir(ba)+"/backup","data.inf");
// Lists the safe directory asynchronously; the names are only logged by the loop that follows.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, anywheresoftware.b4a.keywords.Common.File.ListFilesAsync(ba,varglobals._getsafedir(ba)));
this.state = 15;
return;
case 15:
//C
this.state = 1;
// result holds the complete event arguments in order: the success flag, then the file list.
_success = (Boolean) result[0];
_files = (List) result[1];
;
if (true) break;

case 1:
//for
this.state = 4;
step5 = 1;
// An empty list gives a limit of -1, so the body is skipped; with 3 files the limit is 2 and i
// runs 0, 1, 2.
limit5 = (int) (_files.getSize()-1);
_i = (int) (0) ;
this.state = 16;
if (true) break;

case 16:
//C
this.state = 4;
// State 16 is the loop test: it goes to state 3 (the body) while i is within the limit, otherwise
// it leaves the loop at state 4.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 17:
//C
this.state = 16;
// State 17 advances i by the step and returns to the test in state 16.
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 3:
//C
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("552035595",BA.ObjectToString(_files.Get(_i)),0);
 if (true) break;

case 4:
//C
this.state = 5;
_arc = new ArchiverForB4A();
// Packs the backup subfolder into the safe directory under the name backup; the gz prefix makes
// completion arrive as gz_targzdone, and the copy step reads the archive as backup.tar.gz.
_arc.AsyncTarGzFolder(ba,varglobals._getsafedir(ba)+"/backup",varglobals._getsafedir(ba),"backup","gz");
anywheresoftware.b4a.keywords.Common.WaitFor("gz_targzdone", ba, this, null);
this.state = 18;
return;
case 18:
//C
this.state = 5;
// The archiver's success flag overwrites the listing's flag, so only the packing result decides
// whether the archive is copied.
_success = (Boolean) result[0];
_nf = (Integer) result[1];
;
anywheresoftware.b4a.keywords.Common.LogImpl("552035601",BA.ObjectToString(_success),0);
 if (true) break;

case 5:
//if
this.state = 14;
// When packing fails, state 5 leads straight to 14 and the sub ends without copying anything.
if (_success) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_filename = "backup.tar.gz";
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Finds or creates backup.tar.gz in the external root; an uninitialized result means the file
// could not be made.
_ef = varglobals._storage._findfileorcreate(varglobals._storage._root,_filename);
 if (true) break;

case 8:
//if
this.state = 13;
if (_ef.IsInitialized) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
//C
this.state = 13;
_istream = anywheresoftware.b4a.keywords.Common.File.OpenInput(varglobals._getsafedir(ba),_filename);
_ostream = varglobals._storage._openoutputstream(_ef);
// Copy2 streams the whole archive from internal to external storage, after which both streams are
// closed.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_istream.getObject()),(java.io.OutputStream)(_ostream.getObject()));
_istream.Close();
_ostream.Close();
 if (true) break;

case 12:
//C
this.state = 13;
// This failure is only logged; the sub still ends normally through states 13 and 14.
anywheresoftware.b4a.keywords.Common.LogImpl("552035614","CopyFolderInternalToExternal: Cannot open file from external storage",0);
 if (true) break;

case 13:
//C
this.state = 14;
;
 if (true) break;

case 14:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("backupreload",ba);
b4xpages._settitle(ba,this,"Respaldos Locales");
_b4xgifview1._setgif(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"backup.gif");
return "";
}
/**
 * Recursively copies every file under a local folder into an external folder, creating missing
 * files and subfolders. It returns False if the source is not a directory or a destination file
 * cannot be created; in that case files already copied stay in place.
 */
public boolean  _copyfolderinternaltoexternal(String _sourcefolder,externalstorage._externalfile _destfolder) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _istream = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ostream = null;
int _i = 0;
String _filename = "";
String _sourcefile = "";
externalstorage._externalfile _destfile = null;
anywheresoftware.b4a.objects.collections.List _items = null;
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_sourcefolder,"")==false) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_items = new anywheresoftware.b4a.objects.collections.List();
_items = anywheresoftware.b4a.keywords.Common.File.ListFiles(_sourcefolder);
{
final int step22 = 1;
final int limit22 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
_filename = BA.ObjectToString(_items.Get(_i));
_sourcefile = anywheresoftware.b4a.keywords.Common.File.Combine(_sourcefolder,_filename);
// The directory test uses the folder and the name separately, while sourcefile holds the combined
// path passed to the recursive call.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_sourcefolder,_filename)) { 
// Subfolders are copied recursively into a matching external folder.
_copyfolderinternaltoexternal(_sourcefile,varglobals._storage._finddirorcreate(_destfolder,_filename));
 }else {
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_destfile = varglobals._storage._findfileorcreate(_destfolder,_filename);
if (_destfile.IsInitialized) { 
_istream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_sourcefolder,_filename);
_ostream = varglobals._storage._openoutputstream(_destfile);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_istream.getObject()),(java.io.OutputStream)(_ostream.getObject()));
_istream.Close();
_ostream.Close();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("552101142","CopyFolderInternalToExternal: Cannot open file from external storage",0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Pushes a folder onto the stack, then walks the whole stack to build a breadcrumb text: the
 * storage root shows as Root, and each other entry adds " / " and its name. For example, the root
 * followed by a folder named Docs yields "Root / Docs".
 */
public String  _enterfolder(externalstorage._externalfile _folder) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
externalstorage._externalfile _prev = null;
_foldersstack.Add((Object)(_folder));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group6 = _foldersstack;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
_prev = (externalstorage._externalfile)(group6.Get(index6));
// Equality with the storage root object, not a name match, decides which entry gets the Root
// label.
if ((_prev).equals((Object)(varglobals._storage._root))) { 
_sb.Append((CharSequence)("Root"));
 }else {
_sb.Append(" / ").Append((CharSequence)(_prev.Name));
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("551904523",varglobals._storage._previousurifilename,0);
return "";
}
/**
 * Left empty: the success flag and file count reach the WaitFor in CreateBackup as result[0] and
 * result[1].
 */
public void  _gz_targzdone(boolean _success,int _nfiles) throws Exception{
}
public void  _storage_externalfolderavailable() throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}

/**
 * innerInitialize must run first, because it creates the folder stack and upload item that are
 * initialized below. The storage object is bound to this instance with the Storage event prefix,
 * so its folder-available event can reach PickFloder.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
varglobals._storage._initialize(ba,this,"Storage");
_foldersstack.Initialize();
_upitem.Initialize();
return this;
}
public void  _pickfloder() throws Exception{
ResumableSub_PickFloder rsub = new ResumableSub_PickFloder(this);
rsub.resume(ba, null);
}
// Asks the user for an external folder, makes it the current one once it is available, then runs the backup.
public static class ResumableSub_PickFloder extends BA.ResumableSub {
public ResumableSub_PickFloder(tech.dravomex.backupreload parent) {
this.parent = parent;
}
tech.dravomex.backupreload parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = -1;
// Opens the directory picker; the chosen folder arrives as the storage_externalfolderavailable
// event awaited next.
varglobals._storage._selectdir(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("storage_externalfolderavailable", ba, this, null);
this.state = 2;
return;
case 2:
//C
this.state = -1;
;
// Clearing the stack before entering the root keeps folders from earlier backups out of the
// breadcrumb.
parent._foldersstack.Clear();
parent._enterfolder(varglobals._storage._root);
// CreateBackup is started without being awaited, so this sub ends while the backup runs on through
// its own WaitFor steps.
parent._createbackup();
 if (true) break;

            }
        }
    }
}
}
