/*
 * Runs a page that backs up local data files to a folder the user picks on external storage. When
 * the page is created it loads the "backup" layout, sets the title and shows an animated gif. The
 * button click starts PickFloder, which waits for the storage helper to report a chosen folder. It
 * then resets _foldersstack to the storage root and starts CreateBackup. CreateBackup copies the
 * database files into a "backup" subfolder, archives that subfolder, and copies the archive to the
 * chosen root. _initialize must run first, because it prepares the storage helper and the folder
 * stack that both resumable subs depend on.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class backup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: filled from this class's methods on the first initialization, then
     * reused by later instances so they skip loadHtSubs.
     */
    private static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA, so calling innerInitialize again keeps the existing
        // one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.backup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // The class_globals sub is reached by reflection in shell mode and by raiseEvent2
        // otherwise; it creates the field objects that _initialize then initializes.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.backup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds externalfile entries from the root down to the current folder; _enterfolder appends and
 * PickFloder clears it.
 */
public anywheresoftware.b4a.objects.collections.List _foldersstack = null;
public tech.dravomex.externalstorage._externalfile _upitem = null;
public tech.dravomex.b4xgifview _b4xgifview1 = null;
public b4a.example.dateutils _dateutils = null;
public tech.dravomex.main _main = null;
public tech.dravomex.subscomunes _subscomunes = null;
public tech.dravomex.varglobals _varglobals = null;
public tech.dravomex.excelrapido _excelrapido = null;
public tech.dravomex.mailparserxml _mailparserxml = null;
public tech.dravomex.starter _starter = null;
public tech.dravomex.b4xpages _b4xpages = null;
public tech.dravomex.b4xcollections _b4xcollections = null;
public tech.dravomex.situacioncomprobante _situacioncomprobante = null;
public tech.dravomex.tipocodigo _tipocodigo = null;
public tech.dravomex.tipocomprobante _tipocomprobante = null;
public tech.dravomex.tipodocumentoreferencia _tipodocumentoreferencia = null;
public tech.dravomex.tipoexoneracion _tipoexoneracion = null;
public tech.dravomex.tipoidentificacion _tipoidentificacion = null;
public tech.dravomex.tipoimpuesto _tipoimpuesto = null;
public tech.dravomex.tipolinea _tipolinea = null;
public tech.dravomex.tipomensaje _tipomensaje = null;
public tech.dravomex.tipootroscargos _tipootroscargos = null;
public tech.dravomex.validatedata _validatedata = null;
public tech.dravomex.codigoreferencia _codigoreferencia = null;
public tech.dravomex.codigosdescuento _codigosdescuento = null;
public tech.dravomex.codigotarifa _codigotarifa = null;
public tech.dravomex.codinstitucionexo _codinstitucionexo = null;
public tech.dravomex.condicionpago _condicionpago = null;
public tech.dravomex.condicionventa _condicionventa = null;
public tech.dravomex.errorhandler _errorhandler = null;
public tech.dravomex.factoresiva _factoresiva = null;
public tech.dravomex.fomafarmaceutica _fomafarmaceutica = null;
public tech.dravomex.gessaref _gessaref = null;
public tech.dravomex.mediopago _mediopago = null;
public tech.dravomex.httputils2service _httputils2service = null;
public tech.dravomex.xuiviewsutils _xuiviewsutils = null;
/**
 * Reached through callSub when the framework dispatches B4XPAGE_CREATED; _root must be assigned
 * before the layout is loaded into it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("backup",ba);
_b4xpages._settitle(ba,this,"Respaldos Locales");
_b4xgifview1._setgif(__c.File.getDirAssets(),"backup.gif");
return "";
}
/**
 * Event target for ListFilesAsync; its success flag and file list reach CreateBackup through
 * WaitFor as result[0] and result[1].
 */
public void  _complete(boolean _success,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
}
public void  _createbackup() throws Exception{
// Returns to the caller as soon as the resumable sub reaches its first WaitFor; the remaining
// steps run when the awaited events arrive.
ResumableSub_CreateBackup rsub = new ResumableSub_CreateBackup(this);
rsub.resume(ba, null);
}
// Copies the database files into a "backup" folder, packs it as backup.tar.gz
// and copies the archive to the root of the external storage.
public static class ResumableSub_CreateBackup extends BA.ResumableSub {
public ResumableSub_CreateBackup(tech.dravomex.backup parent) {
this.parent = parent;
}
tech.dravomex.backup parent;
/**
 * Bounds of the file-listing loop: the step is always 1 and the limit is the list size minus one.
 */
int limit6;
int step6;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
flm.b4a.archiver.ArchiverForB4A _arc = null;
int _nf = 0;
String _filename = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _istream = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ostream = null;
tech.dravomex.externalstorage._externalfile _ef = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The subfolder is created first so the copies below have a destination.
parent.__c.File.MakeDir(parent._varglobals._getsafedir(ba),"backup");
parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._factbd_datos,parent._varglobals._getsafedir(ba)+"/backup",parent._varglobals._factbd_datos);
parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._nombrebd_datos,parent._varglobals._getsafedir(ba)+"/backup",parent._varglobals._nombrebd_datos);
parent.__c.File.Copy(parent._varglobals._getsafedir(ba),"data.inf",parent._varglobals._getsafedir(ba)+"/backup","data.inf");
// Lists the safe directory itself, not the backup subfolder; execution resumes at state 15 when
// "complete" fires.
parent.__c.WaitFor("complete", ba, this, parent.__c.File.ListFilesAsync(ba,parent._varglobals._getsafedir(ba)));
this.state = 15;
return;
case 15:
this.state = 1;
_success = (Boolean) result[0];
_files = (anywheresoftware.b4a.objects.collections.List) result[1];
if (true) break;

case 1:
this.state = 4;
this.step6 = 1;
// With three files, _i runs 0, 1 and 2; an empty list gives a limit of -1, so the loop body is
// skipped and execution goes straight to archiving.
this.limit6 = _files.getSize()-1;
_i = 0;
this.state = 16;
if (true) break;

case 3:
this.state = 17;
parent.__c.LogImpl("551511307",BA.ObjectToString(_files.Get(_i)),0);
 if (true) break;

case 17:
this.state = 16;
_i = _i + this.step6 ;
 if (true) break;

case 16:
this.state = 4;
// Because step6 is always 1, only the first test matters, and state 3 runs while _i is at most
// limit6.
if ((this.step6 > 0 && _i <= this.limit6) || (this.step6 < 0 && _i >= this.limit6)) this.state = 3;
if (true) break;

case 4:
this.state = 5;
_arc = new flm.b4a.archiver.ArchiverForB4A();
// Archives safedir/backup into safedir under the name "backup" with event prefix "gz", so
// completion raises gz_targzdone, which the next WaitFor catches.
_arc.AsyncTarGzFolder(ba,parent._varglobals._getsafedir(ba)+"/backup",parent._varglobals._getsafedir(ba),"backup","gz");
parent.__c.WaitFor("gz_targzdone", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 5;
// This overwrites the listing's success flag, so only the archive result decides whether the copy
// step runs.
_success = (Boolean) result[0];
_nf = (Integer) result[1];
parent.__c.LogImpl("551511313",BA.ObjectToString(_success),0);
 if (true) break;

case 5:
this.state = 14;
// If the archive failed, the state stays 14 and the sub ends without copying or logging.
if (_success) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_filename = "backup.tar.gz";
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Looks up or creates the file in the storage root that PickFloder reset the stack to; an
// uninitialized result sends execution to the log branch.
_ef = parent._varglobals._storage._findfileorcreate(parent._varglobals._storage._root,_filename);
if (true) break;

case 8:
this.state = 13;
if (_ef.IsInitialized) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_istream = parent.__c.File.OpenInput(parent._varglobals._getsafedir(ba),_filename);
_ostream = parent._varglobals._storage._openoutputstream(_ef);
// Copy2 moves the whole input stream into the external file, and both streams are closed
// afterwards.
parent.__c.File.Copy2(_istream.getObject(),_ostream.getObject());
_istream.Close();
_ostream.Close();
 if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("551511326","CopyFolderInternalToExternal: Cannot open file from external storage",0);
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Returns right after PickFloder reaches its first WaitFor, so the click handler does not block
 * while the user picks a folder.
 */
public String  _btn_backup_click() throws Exception{
// PickFloder starts CreateBackup once the user has chosen the external folder.
_pickfloder();
return "";
}
/**
 * Runs during innerInitialize, before _initialize calls Initialize on the list and on the
 * externalfile.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_foldersstack = new anywheresoftware.b4a.objects.collections.List();
_upitem = new tech.dravomex.externalstorage._externalfile();
_b4xgifview1 = new tech.dravomex.b4xgifview();
return "";
}
/**
 * Mirrors a local folder tree into an external folder by recursion. It returns False if _folder is
 * not a directory or if a file cannot be created, and True otherwise.
 */
public boolean  _copyfolderinternaltoexternal(String _folder,tech.dravomex.externalstorage._externalfile _dest) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
String _f = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _istream = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ostream = null;
tech.dravomex.externalstorage._externalfile _ef = null;
// An empty file name makes IsDirectory test the folder path itself.
if (__c.File.IsDirectory(_folder,"")==__c.False) { 
if (true) return __c.False;};
_files = __c.File.ListFiles(_folder);
{
final int step11 = 1;
final int limit11 = _files.getSize()-1;
_i = 0 ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_f = BA.ObjectToString(_files.Get(_i));
if (__c.File.IsDirectory(_folder,_f)) { 
// Creates or finds a subfolder of the same name under _dest and recurses into it. The recursive
// call's result is not checked, so the loop goes on with the next entry.
_copyfolderinternaltoexternal(__c.File.Combine(_folder,_f),_varglobals._storage._finddirorcreate(_dest,_f));
 }else {
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_ef = _varglobals._storage._findfileorcreate(_dest,_f);
if (_ef.IsInitialized) { 
_istream = __c.File.OpenInput(_folder,_f);
_ostream = _varglobals._storage._openoutputstream(_ef);
__c.File.Copy2(_istream.getObject(),_ostream.getObject());
_istream.Close();
_ostream.Close();
 }else {
__c.LogImpl("551576854","CopyFolderInternalToExternal: Cannot open file from external storage",0);
// The method stops at the first file that cannot be created, and files copied before it stay in
// place.
if (true) return __c.False;
 };
 };
 }
};
return __c.True;
}
/**
 * Pushes _folder onto the stack and builds a breadcrumb from the stack; for example, [root, A, B]
 * yields "Root / A / B".
 */
public String  _enterfolder(tech.dravomex.externalstorage._externalfile _folder) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _path = null;
int _i = 0;
tech.dravomex.externalstorage._externalfile _item = null;
_foldersstack.Add(_folder);
_path = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_path.Initialize();
{
final int step3 = 1;
final int limit3 = _foldersstack.getSize()-1;
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_item = (tech.dravomex.externalstorage._externalfile)(_foldersstack.Get(_i));
// Comparing each entry with the storage root makes the root's segment read "Root" instead of its
// name.
if ((_item).equals(_varglobals._storage._root)) { 
_path.Append("Root");
 }else {
_path.Append(" / ").Append(_item.Name);
 };
 }
};
__c.LogImpl("551380235",_varglobals._storage._previousurifilename,0);
return "";
}
/**
 * Event target for the archiver; its success flag and count reach CreateBackup through WaitFor.
 */
public void  _gz_targzdone(boolean _success,int _nf) throws Exception{
}
/**
 * innerInitialize must come first so the BA and the field objects exist; the "Storage" prefix
 * routes the storage helper's events to subs such as _storage_externalfolderavailable.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_varglobals._storage._initialize(ba,this,"Storage");
_foldersstack.Initialize();
_upitem.Initialize();
return this;
}
public void  _pickfloder() throws Exception{
ResumableSub_PickFloder rsub = new ResumableSub_PickFloder(this);
rsub.resume(ba, null);
}
// Asks the user for an external folder, resets the folder stack to the storage root, then starts the backup.
public static class ResumableSub_PickFloder extends BA.ResumableSub {
public ResumableSub_PickFloder(tech.dravomex.backup parent) {
this.parent = parent;
}
tech.dravomex.backup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Opens the folder picker; execution resumes at state 1 only when storage_externalfolderavailable
// fires.
parent._varglobals._storage._selectdir(parent.__c.True);
parent.__c.WaitFor("storage_externalfolderavailable", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// Clearing first keeps repeated backups from stacking roots, so after _enterfolder the stack holds
// only the root.
parent._foldersstack.Clear();
parent._enterfolder(parent._varglobals._storage._root);
// Starts the backup without waiting for it, so PickFloder ends while CreateBackup is still
// running.
parent._createbackup();
if (true) break;

            }
        }
    }
}
/**
 * Event target that exists so the WaitFor in PickFloder has an event to resume on.
 */
public void  _storage_externalfolderavailable() throws Exception{
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it; any name other than
// B4XPAGE_CREATED returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
