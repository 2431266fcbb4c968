/*
 * Runs the main menu page of an invoicing app. B4XPage_Created prepares the databases through
 * CreateBaseDB, builds the arc menu, registers every other page under a string id, settles the
 * dollar rate and then starts Loads through CallSubDelayed. Loads runs the version check
 * (VersionActual, Min2), then the license refresh (ReloadLicense, CheckLicense, Printer,
 * CheckSend, which starts the TimerFE check and the backup prompt), then the storage permission,
 * in that order. Several steps hand over by raising a named sub with CallSubDelayed that a WaitFor
 * on the lowercase name catches, so both names must match. The shared httpjob, _newvv and
 * varglobals carry state between the steps.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * This is the main menu page. It registers every other page, loads the exchange rate and config,
 * and routes arc-menu selections.
 * The menu class holds CreateBaseDB below. All database work in it goes through
 * parent._varglobals, whose three connection getters (_bd_sig_getsqldatos, _bd_getsqldatos,
 * _bd_fact_getsqldatos) decide which database file each table lands in.
 */
public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to Methods and is shared by every instance of this class. Reflection fills it
     * on the first initialization only; later BA objects reuse the same table.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds this instance's BA once, then runs Class_Globals. The ba==null guard covers only BA
     * creation, so a second call to _initialize keeps the same BA but still resets every field to
     * fresh objects through class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.menu");
            // htSubs is static, so the reflection scan of this class runs once per process, not
            // once per instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection with one null argument. Otherwise
        // class_globals is raised as an event through BA, which finds it in htSubs.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.menu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Used only to reach static keyword members such as MsgboxAsync, File, Sleep, True and False from
 * the resumable subs.
 */
public Common __c = null;
/**
 * Root view handed in by b4xpages in B4XPage_Created; the MainPage layout is loaded into it.
 */
public B4XViewWrapper _root = null;
/**
 * One page object per page id. class_globals creates them and B4XPage_Created initializes and
 * registers each with b4xpages. After that, navigation reaches them only through the string ids
 * given to _addpage, never through these fields.
 */
public facturacion _objfacturacion = null;
public infofacturas _objinfofacturas = null;
public clientes _objclientes = null;
public categorias _objcategorias = null;
public articulos _objarticulos = null;
public notascaja _objnotacajas = null;
public proveedores _objproveedores = null;
public caja _objcaja = null;
public inventarios _objinventarios = null;
public ajusteinventario _objajusteinventario = null;
public cobros _objcobros = null;
public reportescobros _objreportescobros = null;
public cxp _objcxp = null;
public compras _objcompras = null;
public kardex _objkardex = null;
public validaciones _objvalidaciones = null;
public visordetalles _objvisordetalles = null;
public configuracion _objconfiguracion = null;
public reportevalidaciones _objreportevalidaciones = null;
public infodevs _objinfodevs = null;
public reportes _objreportes = null;
public opcionescompras _objopcionescompras = null;
public reportecompras _objreportecompras = null;
public abonoscxc _objabonoscxc = null;
public bitacora _objbitacora = null;
public gastos _objgastos = null;
public reportegastos _objreportegastos = null;
public backup _objbackup = null;
public tipogasto _objtipogasto = null;
public menunotas _objmenunotas = null;
/**
 * Scrolling text strip. B4XPage_Created empties it and Notice later fills it with downloaded text,
 * so it stays blank when that download fails.
 */
public scrollinglabel _scroll_new = null;
/**
 * Fires the Test0 event every 11 seconds once B4XPage_Created enables it; _test0_tick is its
 * handler.
 */
public Timer _timeranimated = null;
/**
 * Holds the printer permission layout. Printer slides it onto the screen (left 0) while the
 * Bluetooth permission is missing, and _btn_next_click moves it to a left of 100% of the width,
 * just past the right edge.
 */
public PanelWrapper _pn_permiso = null;
public LabelWrapper _lb_version = null;
/**
 * Holds the update layout. VersionActual moves it to left 0 and hides _pn_menu when the server
 * reports a version above the installed one.
 */
public PanelWrapper _pn_actualizar = null;
/**
 * Arc menu. The order in which _createmenu adds items gives the positions that ArcMenu_Click
 * receives.
 */
public arcmenu _menuarc = null;
public LabelWrapper _lb_adminmode = null;
/**
 * Opens the log page. It is visible only in admin mode and is switched together with the character
 * shown in _lb_adminmode.
 */
public ButtonWrapper _btn_bitacora = null;
public Phone _phone = null;
public B4XViewWrapper.XUI _xui = null;
public LabelWrapper _lb_details = null;
/**
 * Newest version number found by VersionActual; it stays 0 until a higher one is found. It names
 * both the download path and the local file: 57 gives 57.apk, which DownloadAndTrackProgress
 * writes, UpdateA checks and _sendinstallintent installs.
 */
public int _newvv = 0;
/**
 * Main menu panel. It is hidden while the update or permission panel is up, and it is moved one
 * screen width to the left when ReloadLicense rejects the subscription.
 */
public PanelWrapper _pn_menu = null;
/**
 * One httpjob shared by VersionActual, ReloadLicense and UpdateA. Each of them re-initializes it
 * under its own job name before use. Loads runs the version and license checks one after the
 * other, so the first has released it before the second takes it.
 */
public httpjob _job = null;
/**
 * Lets the user postpone an update. VersionActual hides it when a newer version exists.
 */
public ButtonWrapper _btn_later = null;
public LabelWrapper _lb_license = null;
/**
 * Minute timer whose TimerFE event starts one pass of the pending electronic document check;
 * CheckSend initializes and enables it.
 */
public Timer _timerfe = null;
/**
 * Module references that the resumable subs reach as parent._subscomunes, parent._varglobals and
 * so on; class_globals leaves them untouched.
 */
public subscomunes _subscomunes = null;
public varglobals _varglobals = null;
public excelrapido _excelrapido = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;

/**
 * Called by OpenFTP when the last backup is at most 7 days old. What it did is not known, so it
 * does nothing.
 */
public String  _aaa() throws Exception{
return "";
}
/**
 * Starts the menu routing. The call returns as soon as the routing waits for a message box, so the
 * caller never waits for the chosen page to open.
 */
public void  _arcmenu_click(int _position) throws Exception{
new ResumableSub_ArcMenu_Click(this,_position).resume(ba, null);
}
/**
 * Routes one arc menu position to a page. Positions 1, 2, 3, 6 and 11 need an open cash register,
 * 7 needs the PIN, 4 closes the app, and 5, 8, 9 and 10 open their page with no condition. A
 * blocked choice shows a message, waits until the user closes it and ends without navigating.
 */
public static class ResumableSub_ArcMenu_Click extends BA.ResumableSub {
public ResumableSub_ArcMenu_Click(tech.dravomex.menu parent,int _position) {
this.parent = parent;
this._position = _position;
}
tech.dravomex.menu parent;
int _position;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    switch (state) {
        case -1:
return;

case 0:
// State 1 is replaced at once by 60, the end state. A position that matches no case therefore
// falls straight through to the end.
this.state = 1;
this.state = 60;
// switchObjectToInt returns the index of the first listed value equal to _position, or -1 when
// none is. Position 7 gives index 6, which leads to state 39 and the PIN check for Articulos.
// Position 12 gives -1, matches no case and ends the sub.
switch (BA.switchObjectToInt(_position,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11))) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 11;
break;
}
case 2: {
this.state = 19;
break;
}
case 3: {
this.state = 27;
break;
}
case 4: {
this.state = 29;
break;
}
case 5: {
this.state = 31;
break;
}
case 6: {
this.state = 39;
break;
}
case 7: {
this.state = 47;
break;
}
case 8: {
this.state = 49;
break;
}
case 9: {
this.state = 51;
break;
}
case 10: {
this.state = 53;
break;
}
}
if (true) break;

case 3:
this.state = 4;
this.state = 9;
// A non-empty _numcaja stands for an open cash register. An empty string blocks Facturacion and
// the other pages tied to the register, and shows the Caja Cerrada message instead.
if (parent._varglobals._numcaja.length()>0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// The id must equal one passed to _addpage in B4XPage_Created; "Facturacion" is registered there
// with _objfacturacion.
parent._b4xpages._showpage(ba,"Facturacion");
if (true) break;

case 8:
this.state = 9;
// The message is asynchronous. WaitFor parks the sub until the user closes it, and the return
// below leaves resume until msgbox_result brings it back at state 61, which only rejoins the end.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 61;
return;
case 61:
this.state = 9;
if (true) break;

case 9:
this.state = 60;
if (true) break;

case 11:
this.state = 12;
this.state = 17;
if (parent._varglobals._numcaja.length()>0) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// Position 2 is the item labelled Cobros in _createmenu, but it opens the ReportesCobros page, not
// the Cobros page.
parent._b4xpages._showpage(ba,"ReportesCobros");
if (true) break;

case 16:
this.state = 17;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 62;
return;
case 62:
this.state = 17;
if (true) break;

case 17:
this.state = 60;
if (true) break;

case 19:
this.state = 20;
this.state = 25;
if (parent._varglobals._numcaja.length()>0) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
parent._b4xpages._showpage(ba,"Reportes");
if (true) break;

case 24:
this.state = 25;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 25;
if (true) break;

case 25:
this.state = 60;
if (true) break;

case 27:
this.state = 60;
// Position 4, the Salir item, ends the application instead of opening a page.
parent.__c.ExitApplication();
if (true) break;

case 29:
this.state = 60;
parent._b4xpages._showpage(ba,"Clientes");
if (true) break;

case 31:
this.state = 32;
this.state = 37;
if (parent._varglobals._numcaja.length()>0) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
parent._b4xpages._showpage(ba,"Validaciones");
if (true) break;

case 36:
this.state = 37;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 37;
if (true) break;

case 37:
this.state = 60;
if (true) break;

case 39:
this.state = 40;
this.state = 45;
// Articulos is gated by the PIN check in subscomunes, not by the cash register. A false result
// shows Pin Invalido and leaves the menu as it was.
if (parent._subscomunes._checkpin(ba)) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
parent._b4xpages._showpage(ba,"Articulos");
if (true) break;

case 44:
this.state = 45;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 65;
return;
case 65:
this.state = 45;
if (true) break;

case 45:
this.state = 60;
if (true) break;

case 47:
this.state = 60;
// Caja, Inventarios and OpcionesCompras open with no gate, so the Caja page is reachable while the
// register is still closed.
parent._b4xpages._showpage(ba,"Caja");
if (true) break;

case 49:
this.state = 60;
parent._b4xpages._showpage(ba,"Inventarios");
if (true) break;

case 51:
this.state = 60;
// Position 10, labelled Compras in _createmenu, opens the OpcionesCompras page.
parent._b4xpages._showpage(ba,"OpcionesCompras");
if (true) break;

case 53:
this.state = 54;
this.state = 59;
if (parent._varglobals._numcaja.length()>0) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
parent._b4xpages._showpage(ba,"MenuNotas");
if (true) break;

case 58:
this.state = 59;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 66;
return;
case 66:
this.state = 59;
if (true) break;

case 59:
this.state = 60;
if (true) break;

// State 60 joins every branch. Setting -1 and falling into default makes the next loop pass hit
// case -1 and return.
case 60:
this.state = -1;

default: break;
            }
}
}
}
/**
 * Loads articulos.sql from the safe folder into the articles table while that table is still
 * empty, then raises AAEL, which CreateBaseDB waits for.
 */
public String  _articulosload() throws Exception{
SQL.CursorWrapper _cr1 = null;
String[] _components = null;
// The limit 1 query only tests whether articulos has any row. Any existing catalogue, even one
// row, stops the import.
_cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos limit 1"));
if (_cr1.getRowCount()==0 && File.Exists(_varglobals._getsafedir(ba),"articulos.sql")) { 
// The script is cut at every semicolon, so each piece must hold exactly one full statement. A
// semicolon inside a quoted value also cuts there.
_components = Common.Regex.Split(";",File.ReadString(_varglobals._getsafedir(ba),"articulos.sql"));
for (int _i = 0; _i <= _components.length-1; _i++) {
// Pieces holding only whitespace, such as a final newline after the last semicolon, are skipped
// instead of being run as empty SQL.
if (_components[_i].trim().length()>0) { 
_varglobals._bd_getsqldatos(ba).ExecNonQuery(_components[_i]);
 };
}
// Imported rows without an Activo value are marked active. CreateBaseDB runs the same update on
// every start.
_varglobals._bd_getsqldatos(ba).ExecNonQuery("update articulos set Activo='1' where Activo is null");
 };
_cr1.Close();
// AAEL is raised whether or not anything was imported. CallSubDelayed delivers it only after the
// current code returns, so CreateBaseDB has already registered its WaitFor for aael and receives
// it.
Common.CallSubDelayed(ba,this,"AAEL");
return "";
}
/**
 * Called by b4xpages when the page is first created. The work goes on in
 * ResumableSub_B4XPage_Created, which can pause for the exchange rate and for a short sleep.
 */
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
/**
 * Builds the page, prepares the databases, registers every page, settles the dollar rate used for
 * invoicing and shows the admin state. It then opens the menu and starts Loads. The only waits are
 * the rate lookup, when TC.inf is absent, and the 250 ms sleep.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(tech.dravomex.menu parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
/**
 * Parser created near the end from the 1.xml asset; it is a local of this sub and is not stored in
 * any field.
 */
tech.dravomex.feparser _fep = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
// MainPage must load first because _pn_permiso and _pn_actualizar are views of that layout. Only
// after that can they receive their own layouts.
parent._root = _root1;
parent._root.LoadLayout("MainPage",ba);
parent._pn_permiso.LoadLayout("permiso_impresora",ba);
parent._pn_actualizar.LoadLayout("actualizar",ba);
// CreateBaseDB runs every CREATE, seed and ALTER step before it first waits (for aael), so the
// tables exist when the pages below are initialized.
parent._createbasedb();
parent._lb_version.setText(BA.ObjectToCharSequence("Version: "+parent._varglobals._version));
// The menu items are added before any page is registered. Their order fixes the positions that
// ArcMenu_Click routes.
parent._createmenu();
// Each page object is initialized with this BA and then registered under the id used by _showpage,
// ArcMenu_Click and the action bar items. An id spelled differently in one of those places does
// not find the page.
parent._objreportevalidaciones._initialize(ba);
parent._b4xpages._addpage(ba,"ReporteValidaciones",(Object)(parent._objreportevalidaciones));
parent._objreportecompras._initialize(ba);
parent._b4xpages._addpage(ba,"ReporteCompras",(Object)(parent._objreportecompras));
parent._objreportescobros._initialize(ba);
parent._b4xpages._addpage(ba,"ReportesCobros",(Object)(parent._objreportescobros));
parent._objabonoscxc._initialize(ba);
parent._b4xpages._addpage(ba,"AbonosCXC",(Object)(parent._objabonoscxc));
parent._objinfofacturas._initialize(ba);
parent._b4xpages._addpage(ba,"InfoFacturas",(Object)(parent._objinfofacturas));
parent._objnotacajas._initialize(ba);
parent._b4xpages._addpage(ba,"NotaCajas",(Object)(parent._objnotacajas));
// Facturacion is the only page whose initializer takes a second argument, False here. The same
// object is later stored in varglobals._modoreemplazoobj.
parent._objfacturacion._initialize(ba,parent.__c.False);
parent._b4xpages._addpage(ba,"Facturacion",(Object)(parent._objfacturacion));
parent._objmenunotas._initialize(ba);
parent._b4xpages._addpage(ba,"MenuNotas",(Object)(parent._objmenunotas));
parent._objtipogasto._initialize(ba);
parent._b4xpages._addpage(ba,"TipoGasto",(Object)(parent._objtipogasto));
parent._objopcionescompras._initialize(ba);
parent._b4xpages._addpage(ba,"OpcionesCompras",(Object)(parent._objopcionescompras));
parent._objreportegastos._initialize(ba);
parent._b4xpages._addpage(ba,"ReporteGastos",(Object)(parent._objreportegastos));
parent._objgastos._initialize(ba);
parent._b4xpages._addpage(ba,"Gastos",(Object)(parent._objgastos));
parent._objproveedores._initialize(ba);
parent._b4xpages._addpage(ba,"Proveedores",(Object)(parent._objproveedores));
parent._objclientes._initialize(ba);
parent._b4xpages._addpage(ba,"Clientes",(Object)(parent._objclientes));
parent._objvisordetalles._initialize(ba);
parent._b4xpages._addpage(ba,"VisorDetalles",(Object)(parent._objvisordetalles));
parent._objajusteinventario._initialize(ba);
parent._b4xpages._addpage(ba,"AjusteInventario",(Object)(parent._objajusteinventario));
parent._objcategorias._initialize(ba);
parent._b4xpages._addpage(ba,"Categorias",(Object)(parent._objcategorias));
parent._objarticulos._initialize(ba);
parent._b4xpages._addpage(ba,"Articulos",(Object)(parent._objarticulos));
parent._objcaja._initialize(ba);
parent._b4xpages._addpage(ba,"Caja",(Object)(parent._objcaja));
parent._objcobros._initialize(ba);
parent._b4xpages._addpage(ba,"Cobros",(Object)(parent._objcobros));
parent._objcxp._initialize(ba);
parent._b4xpages._addpage(ba,"CXP",(Object)(parent._objcxp));
parent._objinventarios._initialize(ba);
parent._b4xpages._addpage(ba,"Inventarios",(Object)(parent._objinventarios));
parent._objkardex._initialize(ba);
parent._b4xpages._addpage(ba,"Kardex",(Object)(parent._objkardex));
parent._objcompras._initialize(ba);
parent._b4xpages._addpage(ba,"Compras",(Object)(parent._objcompras));
parent._objvalidaciones._initialize(ba);
parent._b4xpages._addpage(ba,"Validaciones",(Object)(parent._objvalidaciones));
parent._objreportes._initialize(ba);
parent._b4xpages._addpage(ba,"Reportes",(Object)(parent._objreportes));
parent._objinfodevs._initialize(ba);
parent._b4xpages._addpage(ba,"InfoDevs",(Object)(parent._objinfodevs));
parent._objbitacora._initialize(ba);
parent._b4xpages._addpage(ba,"Bitacora",(Object)(parent._objbitacora));
parent._objconfiguracion._initialize(ba);
parent._b4xpages._addpage(ba,"Configuracion",(Object)(parent._objconfiguracion));
parent._objbackup._initialize(ba);
parent._b4xpages._addpage(ba,"BackUp",(Object)(parent._objbackup));
// The action bar's items are tagged with the ids of the pages they show.
parent._b4xpages._addmenuitem(ba,parent,"Configuracion");
parent._b4xpages._addmenuitem(ba,parent,"BackUp");
parent._b4xpages._settitle(ba,parent,"Menu Principal");
// Test0 ticks every 11000 ms. The direct call below runs the handler once right away instead of
// waiting for the first interval.
parent._timeranimated.Initialize(ba,"Test0",(long) (11000));
parent._timeranimated.setEnabled(parent.__c.True);
parent._test0_tick();
// Default for tcc_dolar. It is replaced below by the value in TC.inf or by the rate
// ObtenerTipoCambio settles.
parent._varglobals._tcc_dolar = parent._varglobals._tc_dolar;
if (true) break;

case 1:
this.state = 6;
// A TC.inf file in the safe folder sets the rate by hand and skips the lookup. Its text must parse
// as a number, such as "540.25"; otherwise parseDouble throws out of this sub, because no catch
// state is active here.
if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"TC.inf")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._varglobals._tcc_dolar = Double.parseDouble(parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"TC.inf"));
if (true) break;

case 5:
this.state = 6;
// ObtenerTipoCambio raises FinTipoCambio through CallSubDelayed when it finishes. The WaitFor is
// therefore registered before the event arrives, even when a cached rate is used without any
// download.
parent._obtenertipocambio();
parent.__c.WaitFor("fintipocambio", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 6;
// Copies the rate ObtenerTipoCambio left in tc_dolar, which is 1 when no rate could be found.
parent._varglobals._tcc_dolar = parent._varglobals._tc_dolar;
 if (true) break;

case 6:
this.state = 7;
// The configuration loads only after the rate is settled, whichever branch was taken.
parent._checkkeyboard();
parent._subscomunes._loadconfig(ba);
 if (true) break;

case 7:
// Empty try block; its catch only logs
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
 if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
parent.__c.LogImpl("515794301","1",0);
 if (true) break;

case 12:
this.state = 17;
this.catchState = 0;
// Picks one of two fixed characters for the label and the visibility of the log button from the
// admin flag. _lb_adminmode_click later switches the same pair of values.
if (parent._varglobals._adminmode) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent._lb_adminmode.setText(BA.ObjectToCharSequence(parent.__c.Chr((int)(0xf13e))));
parent._btn_bitacora.setVisible(parent.__c.True);
 if (true) break;

case 16:
this.state = 17;
parent._lb_adminmode.setText(BA.ObjectToCharSequence(parent.__c.Chr((int)(0xf023))));
parent._btn_bitacora.setVisible(parent.__c.False);
 if (true) break;

case 17:
this.state = -1;
// The sub yields here, so page creation returns to b4xpages. The steps below run 250 ms later.
parent.__c.Sleep(ba,this,(int) (250));
this.state = 19;
return;
case 19:
this.state = -1;
// Opens the arc menu by calling its button click handler, as a tap would.
parent._menuarc._menubutton_click();
parent._scroll_new._settext("");
// Loads is started through CallSubDelayed, so it runs only after this sub gives back control. It
// drives the version, license and permission checks.
parent.__c.CallSubDelayed(ba,parent,"Loads");
parent._notice();
// Shared reference to the invoicing page object.
parent._varglobals._modoreemplazoobj = (Object)(parent._objfacturacion);
_fep = new tech.dravomex.feparser();
// The whole 1.xml asset is read into a string and handed to the parser.
_fep._initialize(ba,parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"1.xml"));
if (true) break;

default: break;
            }
        } 
    catch (Exception e) {
			// An exception in a state with no active try (catchState 0) leaves resume. Otherwise
			// the matching catch state runs next and LastException holds the error.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e);} 
}
}
}
/**
 * The action bar items were added with page ids as tags, so the tag goes to _showpage unchanged.
 */
public String  _b4xpage_menuclick(String _tag) throws Exception{
_b4xpages._showpage(ba,_tag);
return "";
}
/**
 * Reached only while admin mode makes the button visible.
 */
public String  _btn_bitacora_click() throws Exception{
_b4xpages._showpage(ba,"Bitacora");
return "";
}
/**
 * Starts the accountant report. The click handler returns when the sub first parks, which is while
 * the mail is being sent.
 */
public void  _btn_conta_click() throws Exception{
new ResumableSub_btn_conta_click(this).resume(ba, null);
}
    /*
     * Asks for the accountant's e-mail address, builds the sales and validation
     * reports of the previous month and mails them as attachments.
     */
    public static class ResumableSub_btn_conta_click extends BA.ResumableSub {
        InputDialog _dialog = null;
        String _cc = "";
        List _listtotalizables = null;
        /**
         * Year and month of the report period. The month runs 1 to 12 after the January rollover
         * in state 21.
         */
        int _y = 0;
        int _m = 0;
        String _ma = "";
        String _filtros = "";
        String _path1 = "";
        Map _mapcolumnas = null;
        String _filtros1 = "";
        String _path2 = "";
        SMTPWrapper _stmp = null;
        String _body = "";
        Object _sf = null;
        boolean _success = false;
        menu parent;

        public ResumableSub_btn_conta_click(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The progress dialog stays up through the prompt and the report building.
                        // Each exit path hides it: cancel, invalid address, and the end after the
                        // send.
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Procesando"), false);
                        _dialog = new InputDialog();
                        _dialog.setInputType(1);
                        continue;
                    case 1:
                        state = 6;
                        // Pre-fill with the last address used, if any
                        if (File.Exists(varglobals._getsafedir(ba), "CC")) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _dialog.setInput(File.ReadString(varglobals._getsafedir(ba), "CC"));
                        continue;
                    case 5:
                        state = 6;
                        _dialog.setInput("");
                        continue;
                    case 6:
                        state = 7;
                        _cc = "";
                        continue;
                    case 7:
                        {
                            state = 18;
                            // InputDialog.Show is modal and returns the pressed button. Only
                            // Enviar (POSITIVE) goes on; any other answer hides the dialog and
                            // ends the sub.
                            int i = _dialog.Show("Correo Contador", "Aviso", "Enviar", "Cancelar", "", ba,
                                    (Bitmap) Common.Null);
                            if (i == DialogResponse.POSITIVE) {
                                state = 9;
                                continue;
                            }
                            state = 17;
                            continue;
                        }
                    case 9:
                        state = 10;
                        _cc = _dialog.getInput();
                        continue;
                    case 10:
                        state = 15;
                        // An address that fails _validate_email ends the sub with no message, and
                        // the saved CC file is not overwritten.
                        if (parent._validate_email(_cc)) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        // The accepted address is stored so the next prompt is prefilled with it.
                        File.WriteString(varglobals._getsafedir(ba), "CC", _cc);
                        continue;
                    case 14:
                        state = 15;
                        // The sub returns without any later wait, so it is never resumed again.
                        Common.ProgressDialogHide();
                        return;
                    case 15:
                        state = 18;
                        continue;
                    case 17:
                        state = 18;
                        Common.ProgressDialogHide();
                        return;
                    case 18:
                        state = 19;
                        // Sets the process-wide date format, so DateTime.Date and DateParse
                        // elsewhere use yyyy-MM-dd after this point.
                        DateTime.setDateFormat("yyyy-MM-dd");
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8}));
                        // Report covers the previous month
                        _y = DateTime.GetYear(DateTime.getNow());
                        _m = DateTime.GetMonth(DateTime.getNow()) - 1;
                        _ma = "";
                        continue;
                    case 19:
                        state = 22;
                        // Month 0 rolls back to December of the previous year: a run in January of
                        // year Y reports on month 12 of Y-1.
                        if (_m == 0) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        _y--;
                        _m = 12;
                        continue;
                    case 22:
                        state = 47;
                        // Turns the month number into its Spanish name, used in the mail subject
                        // and in the (Mes) placeholder of the body.
                        switch (_m) {
                            case 1:
                                state = 24;
                                continue;
                            case 2:
                                state = 26;
                                continue;
                            case 3:
                                state = 28;
                                continue;
                            case 4:
                                state = 30;
                                continue;
                            case 5:
                                state = 32;
                                continue;
                            case 6:
                                state = 34;
                                continue;
                            case 7:
                                state = 36;
                                continue;
                            case 8:
                                state = 38;
                                continue;
                            case 9:
                                state = 40;
                                continue;
                            case 10:
                                state = 42;
                                continue;
                            case 11:
                                state = 44;
                                continue;
                            case 12:
                                state = 46;
                                continue;
                            default:
                                continue;
                        }
                    case 24:
                        state = 47;
                        _ma = "Enero";
                        continue;
                    case 26:
                        state = 47;
                        _ma = "Febrero";
                        continue;
                    case 28:
                        state = 47;
                        _ma = "Marzo";
                        continue;
                    case 30:
                        state = 47;
                        _ma = "Abril";
                        continue;
                    case 32:
                        state = 47;
                        _ma = "Mayo";
                        continue;
                    case 34:
                        state = 47;
                        _ma = "Junio";
                        continue;
                    case 36:
                        state = 47;
                        _ma = "Julio";
                        continue;
                    case 38:
                        state = 47;
                        _ma = "Agosto";
                        continue;
                    case 40:
                        state = 47;
                        _ma = "Septiembre";
                        continue;
                    case 42:
                        state = 47;
                        _ma = "Octubre";
                        continue;
                    case 44:
                        state = 47;
                        _ma = "Noviembre";
                        continue;
                    case 46:
                        state = 47;
                        _ma = "Diciembre";
                        continue;
                    case 47:
                        state = 48;
                        // The month is padded to two digits and the day bound is always 31. With _m 3
                        // the range runs from '<y>-03-01' to '<y>-03-31'.
                        _filtros = "(Fecha between '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0)
                                + "-01' and '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0)
                                + "-31') and Prof='0' ";
                        // Builds the sales workbook for the month from _filtros and returns the
                        // path of the file, which becomes the first attachment.
                        _path1 = excelrapido._crearexcelventas(ba, "ReporteContable", "Contable", _filtros, true, 0);
                        // Maps column names to headers for the validations workbook. Every key
                        // maps to itself, so the headers keep the table's column names.
                        _mapcolumnas = new Map();
                        _mapcolumnas.Initialize();
                        _mapcolumnas.Put("Fecha_Factura", "Fecha_Factura");
                        _mapcolumnas.Put("Fecha", "Fecha");
                        _mapcolumnas.Put("Proveedor", "Proveedor");
                        _mapcolumnas.Put("Cedula", "Cedula");
                        _mapcolumnas.Put("Consecutivo", "Consecutivo");
                        _mapcolumnas.Put("Clave", "Clave");
                        _mapcolumnas.Put("TipoDocumento", "TipoDocumento");
                        _mapcolumnas.Put("Descuento", "Descuento");
                        _mapcolumnas.Put("IV", "IV");
                        _mapcolumnas.Put("Monto", "Monto");
                        _mapcolumnas.Put("Moneda", "Moneda");
                        _mapcolumnas.Put("Tipo_cambio", "Tipo_cambio");
                        _mapcolumnas.Put("Estado", "Estado");
                        _mapcolumnas.Put("Tipo", "Tipo");
                        _mapcolumnas.Put("Dias_credito", "Dias_credito");
                        _mapcolumnas.Put("Movimiento", "Movimiento");
                        _mapcolumnas.Put("GravadoDescuento", "GravadoDescuento");
                        _mapcolumnas.Put("GravadoTotal", "GravadoTotal");
                        _mapcolumnas.Put("ExentoDescuento", "ExentoDescuento");
                        _mapcolumnas.Put("ExentoTotal", "ExentoTotal");
                        _mapcolumnas.Put("IVA1", "IVA1");
                        _mapcolumnas.Put("IVA2", "IVA2");
                        _mapcolumnas.Put("IVA4", "IVA4");
                        _mapcolumnas.Put("IVA8", "IVA8");
                        _mapcolumnas.Put("IVA13", "IVA13");
                        _mapcolumnas.Put("T1", "T1");
                        _mapcolumnas.Put("T2", "T2");
                        _mapcolumnas.Put("T4", "T4");
                        _mapcolumnas.Put("T8", "T8");
                        _mapcolumnas.Put("T13", "T13");
                        _mapcolumnas.Put("IVA05", "IVA05");
                        _mapcolumnas.Put("T05", "T05");
                        _mapcolumnas.Put("CondicionVenta", "CondicionVenta");
                        // Columns to total. Counting the map's insertion order from zero,
                        // positions 7, 8 and 9 are Descuento, IV and Monto, and 16 to 31 run from
                        // GravadoDescuento to T05; text columns and CondicionVenta are left out.
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8, 9, 16, 17, 18, 19, 20, 21, 22,
                                23, 24, 25, 26, 27, 28, 29, 30, 31}));
                        // Uses the same month bounds as _filtros, but on Fecha_Factura and without
                        // the Prof condition. For month 11 it selects Fecha_Factura from
                        // '<y>-11-01' through '<y>-11-31'.
                        _filtros1 = "Fecha_Factura between '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0)
                                + "-01' and '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0) + "-31'";
                        // Builds the validations workbook from the validaciones table with the
                        // columns, totals and filter above; its path becomes the second
                        // attachment.
                        _path2 = excelrapido._crearexcelbasico(ba, "ReporteValidaciones", "Validaciones", _mapcolumnas,
                                "validaciones", _listtotalizables, _filtros1, true, 0);
                        _stmp = new SMTPWrapper();
                        // The port is stored as text and converted through a double, so "465"
                        // gives 465. Text that is not a number throws here and ends the sub with
                        // the progress dialog still shown. The "smtp" event name yields the
                        // smtp_messagesent event waited for below.
                        _stmp.Initialize(varglobals._mailserverpop_envios,
                                (int) Double.parseDouble(varglobals._mailportpop_envios),
                                varglobals._mailcustompop_envios, varglobals._mailclavepop_envios, "smtp");
                        // SSL is on, the body is sent as HTML, and the only recipient is the
                        // address from the prompt.
                        _stmp.setUseSSL(true);
                        _stmp.setHtmlBody(true);
                        _stmp.getTo().Add(_cc);
                        _body = File.ReadString(File.getDirAssets(), "emailconta.html");
                        // The asset template carries the placeholders (Emisor), (CedEmisor), (Mes)
                        // and (Comentario). String replace swaps every occurrence of each with
                        // plain text.
                        _stmp.setBody(_body.replace("(Emisor)", varglobals._nombre)
                                .replace("(CedEmisor)", varglobals._cedula).replace("(Mes)", _ma)
                                .replace("(Comentario)", "Se adjunta reporte de ventas, notas, validaciones"));
                        _stmp.setSubject("Reporte Contable " + varglobals._cedula + " - " + _ma);
                        _stmp.AddAttachment("", _path1);
                        _stmp.AddAttachment("", _path2);
                        // Send returns a sender object. Passing it to WaitFor means only the
                        // completion of this message resumes the sub, at state 54.
                        _sf = _stmp.Send(ba);
                        Common.WaitFor("smtp_messagesent", ba, this, _sf);
                        state = 54;
                        return;
                    case 48:
                        state = 53;
                        // A successful send records the current time in lastreport; a failed one
                        // only logs the last exception message.
                        if (_success) {
                            state = 50;
                            continue;
                        }
                        state = 52;
                        continue;
                    case 50:
                        state = 53;
                        File.WriteString(varglobals._getsafedir(ba), "lastreport",
                                BA.NumberToString(DateTime.getNow()));
                        continue;
                    case 52:
                        state = 53;
                        Common.LogImpl("518612364", Common.LastException(ba).getMessage(), 0);
                        continue;
                    case 53:
                        state = -1;
                        Common.ProgressDialogHide();
                        continue;
                    case 54:
                        state = 48;
                        // The event's first value is the send result; state 48 branches on it.
                        _success = (Boolean) os[0];
                        Common.LogImpl("518612360", "Correo: Enviado " + BA.ObjectToString(_success), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * Moves the printer permission panel off screen and lets Printer go on to ask for the permission.
 */
public String  _btn_next_click() throws Exception{
_pn_menu.setVisible(true);
// A left of 100% of the width puts the panel's left edge at the right screen edge, out of view.
_pn_permiso.setLeft(Common.PerXToCurrent((float) (100),ba));
Common.CallSubDelayed(ba,this,"SiguienteImpresora");
return "";
}
/**
 * Starts UpdateA, which downloads and installs the version stored in _newvv.
 */
public void  _btn_update_click() throws Exception{
_updatea();
}
public void  _cadenarevision() throws Exception{
new ResumableSub_CadenaRevision(this).resume(ba, null);
}
    /*
     * Waits for the current version check to finish, then hands over to CadenaRevisionF.
     */
    public static class ResumableSub_CadenaRevision extends BA.ResumableSub {
        menu parent;

        public ResumableSub_CadenaRevision(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // VersionActual ends by calling Min2 through CallSubDelayed2, and Min2
                        // raises ActualVerF on every path it completes. This wait therefore ends
                        // only after both the version number and its details have been fetched or
                        // have failed.
                        state = -1;
                        parent._versionactual();
                        Common.WaitFor("actualverf", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // Hides the Verificando APP dialog that Loads opened before this check,
                        // then raises CadenaRevisionF, which Loads is waiting for.
                        Common.ProgressDialogHide();
                        Common.CallSubDelayed(ba, parent, "CadenaRevisionF");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * Android 8 and later grant the permission to install packages per app.
 */
public boolean  _canrequestpackageinstalls() throws Exception{
// Below API 26 there is no per-app permission to ask for, so true lets callers go on to the older
// setting check.
if (Phone.getSdkVersion()<26) { 
return true;
 };
// Asks the package manager whether this app currently holds the install-unknown-apps permission.
return BA.applicationContext.getPackageManager().canRequestPackageInstalls();
}
/**
 * Returns a wrapper so the caller can Wait For its complete event; the Boolean passed to
 * ReturnFromResumableSub becomes the result.
 */
public Common.ResumableSubWrapper  _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
    /*
     * Checks that external storage is writable and that the app may install
     * packages, sending the user to the settings screen when it may not.
     */
    public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
        int _result = 0;
        IntentWrapper _in = null;
        menu parent;

        public ResumableSub_CheckInstallationRequirements(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 10;
                        // Storage is checked first: when external storage is not writable the sub
                        // returns False before any permission is checked.
                        if (!File.getExternalWritable()) {
                            state = 3;
                            continue;
                        }
                        // Android 8 and later grant the install permission per app
                        if (Phone.getSdkVersion() >= 26 && !parent._canrequestpackageinstalls()) {
                            state = 5;
                            continue;
                        }
                        // Before Android 8 the global unknown-sources setting must be on. From 8
                        // on, _checknonmarketappsenabled returns true and only the per-app check
                        // above decides.
                        if (!parent._checknonmarketappsenabled()) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 3:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Storage card not available. Make sure that your device is not connected in USB storage mode."),
                                BA.ObjectToCharSequence(""), ba);
                        // Returns False right after showing the message, without waiting for the
                        // user to close it.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 5:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Favor en la siguiente opcion luego de dar ok, darle permisos a la app."),
                                BA.ObjectToCharSequence(""), ba);
                        // Only this branch waits for the message to be closed, then opens the
                        // settings screen.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 11;
                        return;
                    case 7:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Favor en ajustes dar permisos de instalar app desconocidas.\nUnder Settings - Security - Unknown sources\nOr Settings - Applications - Unknown sources"),
                                BA.ObjectToCharSequence(""), ba);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 9:
                        state = 10;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 10;
                        _result = (Integer) os[0];
                        _in = new IntentWrapper();
                        // The package: data points the settings screen at this app's own entry for
                        // installing unknown apps.
                        _in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                "package:" + B4AApplication.getPackageName());
                        Common.StartActivity(ba, _in.getObject());
                        // Resumes when the user comes back to the app. The permission is then read
                        // again and returned, so the result reflects what was switched on in
                        // settings.
                        Common.WaitFor("activity_resume", ba, this, null);
                        state = 12;
                        return;
                    case 12:
                        state = 10;
                        Common.ReturnFromResumableSub(this, parent._canrequestpackageinstalls());
                        return;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * Runs before the configuration is loaded. What it checked is not known, so it does nothing.
 */
public String  _checkkeyboard() throws Exception{
return "";
}
/**
 * Runs once the license checks of ReloadLicense have passed: shows who the license belongs to and
 * when it is paid until, then starts the printer.
 */
public String  _checklicense() throws Exception{
// The second line shows fechapago as stored, the same value ReloadLicense compared with the
// current time.
_lb_license.setText(BA.ObjectToCharSequence(_varglobals._nombrecomercial+" - "+_varglobals._cedula+"\nPago: "+_varglobals._fechapago));
// Printer starts only from here, so it runs only after every license check has passed.
_printer();
return "";
}
/**
 * Before Android 8 installing an APK needs the unknown-sources setting; from 8 on the per-app
 * permission checked by _canrequestpackageinstalls replaces it.
 */
public boolean  _checknonmarketappsenabled() throws Exception{
if (Phone.getSdkVersion()>=26) { 
return true;
 };
// The setting is read with 0 as default, so a device that lacks it counts as not enabled.
return android.provider.Settings.Secure.getInt(BA.applicationContext.getContentResolver(),"install_non_market_apps",0)==1;
}
/**
 * Called when Printer ends: TimerFE then checks the pending electronic documents every minute, and
 * the backup reminder runs.
 */
public String  _checksend() throws Exception{
// 60000 ms is one minute, and each tick starts one TimerFE_Tick pass. The backup check in OpenFTP
// follows right after, in the same call.
_timerfe.Initialize(ba,"TimerFE",(long) (60000));
_timerfe.setEnabled(true);
_openftp();
return "";
}
/**
 * Resets every instance field to a new object: B4XPage_Created later initializes the pages, and
 * loading the layouts fills the views. _newvv returns to 0.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_objfacturacion = new facturacion();
_objinfofacturas = new infofacturas();
_objclientes = new clientes();
_objcategorias = new categorias();
_objarticulos = new articulos();
_objnotacajas = new notascaja();
_objproveedores = new proveedores();
_objcaja = new caja();
_objinventarios = new inventarios();
_objajusteinventario = new ajusteinventario();
_objcobros = new cobros();
_objreportescobros = new reportescobros();
_objcxp = new cxp();
_objcompras = new compras();
_objkardex = new kardex();
_objvalidaciones = new validaciones();
_objvisordetalles = new visordetalles();
_objconfiguracion = new configuracion();
_objreportevalidaciones = new reportevalidaciones();
_objinfodevs = new infodevs();
_objreportes = new reportes();
_objopcionescompras = new opcionescompras();
_objreportecompras = new reportecompras();
_objabonoscxc = new abonoscxc();
_objbitacora = new bitacora();
_objgastos = new gastos();
_objreportegastos = new reportegastos();
_objbackup = new backup();
_objtipogasto = new tipogasto();
_objmenunotas = new menunotas();
_scroll_new = new scrollinglabel();
_timeranimated = new Timer();
_pn_permiso = new PanelWrapper();
_lb_version = new LabelWrapper();
_pn_actualizar = new PanelWrapper();
_menuarc = new arcmenu();
_lb_adminmode = new LabelWrapper();
_btn_bitacora = new ButtonWrapper();
_phone = new Phone();
_xui = new B4XViewWrapper.XUI();
_lb_details = new LabelWrapper();
// A reset also forgets any newer version found earlier.
_newvv = 0;
_pn_menu = new PanelWrapper();
_job = new httpjob();
_btn_later = new ButtonWrapper();
_lb_license = new LabelWrapper();
_timerfe = new Timer();
return "";
}
/**
 * Starts the schema work. The call returns when ResumableSub_CreateBaseDB first waits, which is
 * after every table, seed and column step has run.
 */
public void  _createbasedb() throws Exception{
new ResumableSub_CreateBaseDB(this).resume(ba, null);
}
    // Creates the local tables, seeds defaults and applies column migrations; every migration step
    // runs guarded, so a failure (e.g. column already present) is only logged.
    public static class ResumableSub_CreateBaseDB extends BA.ResumableSub {
        /**
         * One cursor variable reused for each seed query; each query assigns it again.
         */
        SQL.CursorWrapper _cr1 = null;
        ArchiverForB4A _arc = null;
        tech.dravomex.menu parent;

        public ResumableSub_CreateBaseDB(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba2, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // The yyyy-MM-dd format set here is also what DateTime.Date uses
                                // in the clientes statement below.
                                DateTime.setDateFormat("yyyy-MM-dd");
                                // The signatures table goes to the _bd_sig database. The tables up
                                // to bitacora go to _bd, and facturadet, facturainfo, the two
                                // prefactura_factura tables, devinfo and devdet go to _bd_fact.
                                parent._varglobals._bd_sig_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS signatures (Factura VARCHAR Not Null DEFAULT 0,Firma VARCHAR Not Null DEFAULT 0);");
                                // CREATE TABLE IF NOT EXISTS leaves an existing table as it is. A
                                // column added only to this text therefore reaches new databases
                                // only; existing databases get new columns from the ALTER TABLE
                                // steps further down.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS categorias (Categoria VARCHAR Not Null DEFAULT 0,Nombre VARCHAR Not Null DEFAULT 0)");
                                // One-row counter table, seeded in state 3 while it is empty.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS numconsecutivos (Clientes VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Cobros VARCHAR Not Null DEFAULT 0,Creditos VARCHAR Not Null DEFAULT 0,FE VARCHAR Not Null DEFAULT 0,TE VARCHAR Not Null DEFAULT 0,NC VARCHAR Not Null DEFAULT 0,ND VARCHAR Not Null DEFAULT 0,Validaciones VARCHAR Not Null DEFAULT 0,Contingencias VARCHAR Not Null DEFAULT 0,NotaCajas VARCHAR Not Null DEFAULT 0, AperturaCaja VARCHAR Not Null DEFAULT 0, Categorias VARCHAR Not Null DEFAULT 0, AjusteInventario VARCHAR Not Null DEFAULT 0, Contingencia VARCHAR Not Null DEFAULT 0, TipoGastos VARCHAR Not Null DEFAULT 0, Pagos VARCHAR Not Null DEFAULT 0, Notas VARCHAR Not Null DEFAULT 0, Articulos VARCHAR Not Null DEFAULT 0, PTV VARCHAR Not Null DEFAULT 0,Aceptados VARCHAR Not Null DEFAULT 0,Rechazados VARCHAR Not Null DEFAULT 0,Parciales VARCHAR Not Null DEFAULT 0,Comandas VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS configuracion (Impresora VARCHAR Not Null DEFAULT 0,NombreImpresora VARCHAR Not Null DEFAULT 0,TipoFacturacion VARCHAR Not Null DEFAULT 0,TipoCod VARCHAR Not Null DEFAULT 0,FactNegativo VARCHAR Not Null DEFAULT 0,Lector VARCHAR Not Null DEFAULT 0,Teclado VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Telefono VARCHAR Not Null DEFAULT 0,Direccion VARCHAR Not Null DEFAULT 0,\tLimCod1 VARCHAR Not Null DEFAULT 2,LimCod2 VARCHAR Not Null DEFAULT 7,LimX1 VARCHAR Not Null DEFAULT 8,LimX2 VARCHAR Not Null DEFAULT 12,ActivaBalanza VARCHAR Not Null DEFAULT 0,TipoBalanza VARCHAR Not Null DEFAULT 0,ModoAlternativo VARCHAR Not Null DEFAULT 1,ApartadoDias VARCHAR Not Null DEFAULT 30,IVABono  VARCHAR Not Null DEFAULT 1,ServicioPer  VARCHAR Not Null DEFAULT 0,Firma VARCHAR Not Null DEFAULT 0,AgruparComanda VARCHAR Not Null DEFAULT 0,Zonas VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS correosalida (Correo VARCHAR Not Null DEFAULT 0,Puerto VARCHAR Not Null DEFAULT 0,Server VARCHAR Not Null DEFAULT 0, Pass VARCHAR Not Null DEFAULT 0,IsEnvios VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS correoentrada (Correo VARCHAR Not Null DEFAULT 0,Puerto VARCHAR Not Null DEFAULT 0,Server VARCHAR Not Null DEFAULT 0, Pass VARCHAR Not Null DEFAULT 0,IsEnvios VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS articulos ( id TEXT, Proveedor TEXT, Linea TEXT, Cod TEXT, CodBarra TEXT, CodBarra2 TEXT, CantidadXDisplay TEXT, Descripcion TEXT, Costo TEXT, IV TEXT, Precio TEXT, Precio2 TEXT, Precio3 TEXT, Precio4 TEXT, Precio5 TEXT, Sugerido TEXT, Activo TEXT, Fraccionado TEXT, Medida TEXT, Tipo TEXT, MP TEXT, Sucursal TEXT, Foto TEXT, Sindesc TEXT, Comision TEXT, DescSug TEXT, SugPorc TEXT, Familia TEXT, Marca TEXT, P TEXT, PartidaArancelaria TEXT, CodImpuesto TEXT, CodTarifa TEXT, Tarifa TEXT, Codigocabys TEXT, Descripcioncabys TEXT, NumBodega TEXT, Peso TEXT, Simplificado TEXT, Descefectivo TEXT, descuento_especial TEXT, Caducidad TEXT, TipoGTIN TEXT, ValorGTIN TEXT, CantidadGTIN TEXT, min TEXT, max TEXT, rest_ubic_comandera TEXT, PrecioProf TEXT, CodActividad VARCHAR Not Null DEFAULT 0,Relleno VARCHAR Not Null DEFAULT 0,Stock VARCHAR Not Null DEFAULT 0,Stock1 VARCHAR Not Null DEFAULT 0,Stock2 VARCHAR Not Null DEFAULT 0,Stock3 VARCHAR Not Null DEFAULT 0,StockD VARCHAR Not Null DEFAULT 0,CostoTotal VARCHAR Not Null DEFAULT 0,CostoTotalD VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS infoajuste (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Ajuste VARCHAR Not Null DEFAULT 0,Motivo,CostoTotal VARCHAR Not Null DEFAULT 0);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS detajuste \t (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Ajuste VARCHAR Not Null DEFAULT 0,Cod,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,CostoTotal VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Motivo VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Anterior VARCHAR Not Null DEFAULT 0,Actual VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS detajustetemp (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Ajuste VARCHAR Not Null DEFAULT 0,Cod,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,CostoTotal VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Motivo VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Anterior VARCHAR Not Null DEFAULT 0,Actual VARCHAR Not Null DEFAULT 0)");
                                // facturatemp and prefactura_facturatemp have the same column
                                // list; devtemp has the same list without Separa.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS facturatemp (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, NF VARCHAR Not Null DEFAULT 1, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, TipoExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, DateF VARCHAR Not Null DEFAULT 0, OtrosCargos VARCHAR Not Null DEFAULT 0,Separa VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS prefactura_facturatemp (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, NF VARCHAR Not Null DEFAULT 1, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, TipoExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, DateF VARCHAR Not Null DEFAULT 0, OtrosCargos VARCHAR Not Null DEFAULT 0,Separa VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS devtemp (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, NF VARCHAR Not Null DEFAULT 1, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, TipoExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, DateF VARCHAR Not Null DEFAULT 0, OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                // The default date is concatenated in at run time. A table created
                                // on day D keeps 'D' as yyyy-MM-dd for FechaExo in every later
                                // row, because the default is fixed in the schema when the table
                                // is first created.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS clientes (Cod VARCHAR Not Null DEFAULT 0,TipoCedula VARCHAR Not Null DEFAULT 0, Cedula VARCHAR Not Null DEFAULT 0, Telefono VARCHAR Not Null DEFAULT 0, Cliente VARCHAR Not Null DEFAULT 0, Correo VARCHAR Not Null DEFAULT 0, Direccion VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0, Plazo VARCHAR Not Null DEFAULT 0,\tActivo VARCHAR Not Null DEFAULT 1,N_Exo  VARCHAR Not Null DEFAULT 0,PorcentajeExo13 VARCHAR Not Null DEFAULT 13,PorcentajeExo8 VARCHAR Not Null DEFAULT 8,PorcentajeExo0P5 VARCHAR Not Null DEFAULT 0.5 ,PorcentajeExo4 VARCHAR Not Null DEFAULT 4 ,PorcentajeExo2  VARCHAR Not Null DEFAULT 2 ,PorcentajeExo1  VARCHAR Not Null DEFAULT 1,InstitucionExo VARCHAR Not Null DEFAULT 0,NumeroExo  VARCHAR Not Null DEFAULT 0,FechaExo VARCHAR Not Null DEFAULT '" + DateTime.Date(DateTime.getNow()) + "' ,TipoExo  VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS cxc (Factura VARCHAR Not Null DEFAULT 0,Plazo VARCHAR Not Null DEFAULT 0,Vence VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Saldo VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Nombre VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS caja (HoraInicio VARCHAR Not Null DEFAULT 0,HoraCierre VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0,Inicio VARCHAR Not Null DEFAULT 0,Fin VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,MontoCierre VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Cierre VARCHAR Not Null DEFAULT 0,Credito VARCHAR Not Null DEFAULT 0,NotasCaja VARCHAR Not Null DEFAULT 0,Apertura VARCHAR Not Null DEFAULT 0,AbonosIniciales VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,NotasCreditoCaja VARCHAR Not Null DEFAULT 0,NotasDebitoCaja VARCHAR Not Null DEFAULT 0,Pagos VARCHAR Not Null DEFAULT 0,REfectivo VARCHAR Not Null DEFAULT 0,RDatafono VARCHAR Not Null DEFAULT 0, Total VARCHAR Not Null DEFAULT 0,Pagos_Efectivo VARCHAR Not Null DEFAULT 0,Pagos_Sinpe VARCHAR Not Null DEFAULT 0,Pagos_Tarjeta VARCHAR Not Null DEFAULT 0,Pagos_Transferencia VARCHAR Not Null DEFAULT 0,Ventas VARCHAR Not Null DEFAULT 0,TotalEfectivo VARCHAR Not Null DEFAULT 0,TotalTransferencia VARCHAR Not Null DEFAULT 0,TotalSinpe VARCHAR Not Null DEFAULT 0,TotalTarjeta VARCHAR Not Null DEFAULT 0,NotasCredito VARCHAR Not Null DEFAULT 0,NotasDebito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS pagos  (Pago VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,SaldoAnterior VARCHAR Not Null DEFAULT 0,Saldo VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0,Reversado VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0, Tarjeta VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS notascaja (Fecha VARCHAR Not Null DEFAULT 0,Nota VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Descripcion VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS kardex (Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Cod VARCHAR Not Null DEFAULT 0,Codbarra VARCHAR Not Null DEFAULT 0,Descripcion VARCHAR Not Null DEFAULT 0,StockAnterior VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,StockFinal VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Modulo VARCHAR Not Null DEFAULT 0,Detalle VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS proveedor (TipoCedula VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Telefono VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,NombreComercial VARCHAR Not Null DEFAULT 0,Correo VARCHAR Not Null DEFAULT 0,Direccion VARCHAR Not Null DEFAULT 0,CodActividad VARCHAR Not Null DEFAULT 0,Simplificado  VARCHAR Not Null DEFAULT 0,EsCompra  VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS validaciones (Fecha VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,Tipo_cambio VARCHAR Not Null DEFAULT 0,Estado VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Dias_credito VARCHAR Not Null DEFAULT 0,Movimiento VARCHAR Not Null DEFAULT 0,ConsVal VARCHAR Not Null DEFAULT 0,ClaveVal VARCHAR Not Null DEFAULT 0,NumeroAprobacion VARCHAR Not Null DEFAULT 0,Fecha_Factura VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,GravadoTotal VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,ExentoTotal VARCHAR Not Null DEFAULT 0,IVA1 VARCHAR Not Null DEFAULT 0,IVA2 VARCHAR Not Null DEFAULT 0,IVA4 VARCHAR Not Null DEFAULT 0,IVA8 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T1 VARCHAR Not Null DEFAULT 0,T2 VARCHAR Not Null DEFAULT 0,T4 VARCHAR Not Null DEFAULT 0,T8 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,referencia VARCHAR Not Null DEFAULT 0,IVA05 VARCHAR Not Null DEFAULT 0,T05 VARCHAR Not Null DEFAULT 0,CondicionVenta VARCHAR Not Null DEFAULT 0,IngresadaCompra VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS factdetvalida (Fecha VARCHAR Not Null DEFAULT 0, Proveedor VARCHAR Not Null DEFAULT 0, Cedula VARCHAR Not Null DEFAULT 0, Cod VARCHAR Not Null DEFAULT 0, CodBarra VARCHAR Not Null DEFAULT 0, Articulo VARCHAR Not Null DEFAULT 0, Cantidad VARCHAR Not Null DEFAULT 0, Unitario VARCHAR Not Null DEFAULT 0, Costo VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0, Consecutivo VARCHAR Not Null DEFAULT 0, Clave VARCHAR Not Null DEFAULT 0, TipoDocumento VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 0, CodMoneda VARCHAR Not Null DEFAULT 0, Moneda VARCHAR Not Null DEFAULT 0, Tipo_Cambio VARCHAR Not Null DEFAULT 0, CodImpuesto VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, TipoDoc VARCHAR Not Null DEFAULT 0,Referencia VARCHAR Not Null DEFAULT 0,TVenta VARCHAR Not Null DEFAULT 0,cabys VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS gastos (Factura VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,Detalle VARCHAR Not Null DEFAULT 0,Monto VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,Categoria VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Origen VARCHAR Not Null DEFAULT 'Validacion',Moneda VARCHAR Not Null DEFAULT 'CRC',TipoCambio VARCHAR Not Null DEFAULT 0,IVA VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS cxp (Factura VARCHAR Not Null DEFAULT 0,Plazo VARCHAR Not Null DEFAULT 0,Vence VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Saldo VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Hora VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Nombre VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS tipo_gastos (TipoGasto VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS vinculos (CodEnFactura  VARCHAR Not Null DEFAULT 0,CodVinculo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Cod VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,Conversion VARCHAR Not Null DEFAULT 1,Descuento VARCHAR Not Null DEFAULT 0,AplicaDescuento VARCHAR Not Null DEFAULT 0,NombreFactura VARCHAR Not Null DEFAULT 0, Cedula VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS comprastemp (id VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0, Fecha VARCHAR Not Null DEFAULT 0, Hora VARCHAR Not Null DEFAULT 0, CodIncluido VARCHAR Not Null DEFAULT 0, Cod VARCHAR Not Null DEFAULT 0, CodBarra VARCHAR Not Null DEFAULT 0, Articulo VARCHAR Not Null DEFAULT 0, Cantidad VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0, IVA VARCHAR Not Null DEFAULT 0, PrecioAnt VARCHAR Not Null DEFAULT 0, PrecioAct VARCHAR Not Null DEFAULT 0, CostoAnt VARCHAR Not Null DEFAULT 0, CostoActual VARCHAR Not Null DEFAULT 0, CodImpuesto VARCHAR Not Null DEFAULT 0, CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, CodVinculo VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, Cabys VARCHAR Not Null DEFAULT 0, NombreIncluido VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,SubTotal VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,PorcentajeCosto VARCHAR Not Null DEFAULT 0, CostoEnFactura VARCHAR Not Null DEFAULT 0, CantidadVinculo  VARCHAR Not Null DEFAULT 1,Consecutivo  VARCHAR Not Null DEFAULT 1,Clave  VARCHAR Not Null DEFAULT 1,Factura  VARCHAR Not Null DEFAULT 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS compras     (id VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0, Fecha VARCHAR Not Null DEFAULT 0, Hora VARCHAR Not Null DEFAULT 0, CodIncluido VARCHAR Not Null DEFAULT 0, Cod VARCHAR Not Null DEFAULT 0, CodBarra VARCHAR Not Null DEFAULT 0, Articulo VARCHAR Not Null DEFAULT 0, Cantidad VARCHAR Not Null DEFAULT 0, Descuento VARCHAR Not Null DEFAULT 0, IVA VARCHAR Not Null DEFAULT 0, PrecioAnt VARCHAR Not Null DEFAULT 0, PrecioAct VARCHAR Not Null DEFAULT 0, CostoAnt VARCHAR Not Null DEFAULT 0, CostoActual VARCHAR Not Null DEFAULT 0, CodImpuesto VARCHAR Not Null DEFAULT 0, CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, CodVinculo VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, Cabys VARCHAR Not Null DEFAULT 0, NombreIncluido VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,SubTotal VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,PorcentajeCosto VARCHAR Not Null DEFAULT 0, CostoEnFactura VARCHAR Not Null DEFAULT 0, CantidadVinculo  VARCHAR Not Null DEFAULT 1,Consecutivo  VARCHAR Not Null DEFAULT 1,Clave  VARCHAR Not Null DEFAULT 1,Factura  VARCHAR Not Null DEFAULT 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS infocompras (Factura VARCHAR Not Null DEFAULT 0,Fecha_Ingreso VARCHAR Not Null DEFAULT 0,Hora_Ingreso VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,Proveedor VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Nota_credito VARCHAR Not Null DEFAULT 0,Nota_debito VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,CodMoneda VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,Tipo_Cambio VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0, Tarifa VARCHAR Not Null DEFAULT 0, Consecutivo VARCHAR Not Null DEFAULT 0, Clave VARCHAR Not Null DEFAULT 0, GravadoDescuento VARCHAR Not Null DEFAULT 0,GravadoTotal VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,ExentoTotal VARCHAR Not Null DEFAULT 0,IVA1 VARCHAR Not Null DEFAULT 0,IVA2 VARCHAR Not Null DEFAULT 0,IVA4 VARCHAR Not Null DEFAULT 0,IVA8 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,T1 VARCHAR Not Null DEFAULT 0,T2 VARCHAR Not Null DEFAULT 0,T4 VARCHAR Not Null DEFAULT 0,T8 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,Ingresada VARCHAR Not Null DEFAULT 0);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS zonas (nombre VARCHAR Not Null DEFAULT 0,servicio VARCHAR Not Null DEFAULT 0);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS comandas (numero VARCHAR Not Null DEFAULT 0,articulo VARCHAR Not Null DEFAULT 0,cantidad VARCHAR Not Null DEFAULT 0,fecha VARCHAR Not Null DEFAULT 0,hora VARCHAR Not Null DEFAULT 0,impresa VARCHAR Not Null DEFAULT 0,zona VARCHAR Not Null DEFAULT 0);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("CREATE TABLE If Not EXISTS bitacora (detalle VARCHAR Not Null DEFAULT 0,motivo VARCHAR Not Null DEFAULT 0,modulo VARCHAR Not Null DEFAULT 0,fecha VARCHAR Not Null DEFAULT 0,hora VARCHAR Not Null DEFAULT 0,admin VARCHAR Not Null DEFAULT 0,caja VARCHAR Not Null DEFAULT 0,documento VARCHAR Not Null DEFAULT 0,detallado VARCHAR Not Null DEFAULT 0);");
                                // Invoice detail rows live in the _bd_fact database, apart from
                                // the working tables in _bd.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS facturadet (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT Activa, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0,ExoneradoDescuento VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, Enviada VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS facturainfo (Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula  VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0, Ganancia VARCHAR Not Null DEFAULT 0, IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 'Activa',Credito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0,NumeroContingencia VARCHAR Not Null DEFAULT 0,Contingencia VARCHAR Not Null DEFAULT 0,FechaContingencia VARCHAR Not Null DEFAULT 0, ExoneradoMercancias VARCHAR Not Null DEFAULT 0 ,ExoneradoServicios VARCHAR Not Null DEFAULT 0 ,GravadoMercancias VARCHAR Not Null DEFAULT 0,ExentoMercancias VARCHAR Not Null DEFAULT 0,GravadoServicios VARCHAR Not Null DEFAULT 0,ExentoServicios VARCHAR Not Null DEFAULT 0,IVA_Exonerado VARCHAR Not Null DEFAULT 0,NotaCredito VARCHAR Not Null DEFAULT 0,NotaDebito VARCHAR Not Null DEFAULT 0,NumeroComprobacion VARCHAR Not Null DEFAULT 0,Enviada VARCHAR Not Null DEFAULT 0,NumContingencia VARCHAR Not Null DEFAULT 0,TicksContingencia VARCHAR Not Null DEFAULT 0,AbonoInicial VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0,ReemplazoClave VARCHAR Not Null DEFAULT 0,ReemplazoFactura VARCHAR Not Null DEFAULT 0,ReemplazadoClave VARCHAR Not Null DEFAULT 0,ReemplazadoFactura VARCHAR Not Null DEFAULT 0,ComoServicio VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS prefactura_facturainfo (Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula  VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0, Ganancia VARCHAR Not Null DEFAULT 0, IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 'Activa',Credito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0,NumeroContingencia VARCHAR Not Null DEFAULT 0,Contingencia VARCHAR Not Null DEFAULT 0,FechaContingencia VARCHAR Not Null DEFAULT 0, ExoneradoMercancias VARCHAR Not Null DEFAULT 0 ,ExoneradoServicios VARCHAR Not Null DEFAULT 0 ,GravadoMercancias VARCHAR Not Null DEFAULT 0,ExentoMercancias VARCHAR Not Null DEFAULT 0,GravadoServicios VARCHAR Not Null DEFAULT 0,ExentoServicios VARCHAR Not Null DEFAULT 0,IVA_Exonerado VARCHAR Not Null DEFAULT 0,NotaCredito VARCHAR Not Null DEFAULT 0,NotaDebito VARCHAR Not Null DEFAULT 0,NumeroComprobacion VARCHAR Not Null DEFAULT 0,Enviada VARCHAR Not Null DEFAULT 0,NumContingencia VARCHAR Not Null DEFAULT 0,TicksContingencia VARCHAR Not Null DEFAULT 0,AbonoInicial VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0,ReemplazoClave VARCHAR Not Null DEFAULT 0,ReemplazoFactura VARCHAR Not Null DEFAULT 0,ReemplazadoClave VARCHAR Not Null DEFAULT 0,ReemplazadoFactura VARCHAR Not Null DEFAULT 0,ComoServicio VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS prefactura_facturadet (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT Activa, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0,ExoneradoDescuento VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, Enviada VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS devinfo (Hora VARCHAR Not Null DEFAULT 0,Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula  VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0, Ganancia VARCHAR Not Null DEFAULT 0, IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0,Efectivo VARCHAR Not Null DEFAULT 0,Tarjeta VARCHAR Not Null DEFAULT 0,Sinpe VARCHAR Not Null DEFAULT 0,Transferencia VARCHAR Not Null DEFAULT 0,Caja VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT 'Activa',Credito VARCHAR Not Null DEFAULT 0,Dolares VARCHAR Not Null DEFAULT 0,NumeroContingencia VARCHAR Not Null DEFAULT 0,Contingencia VARCHAR Not Null DEFAULT 0,FechaContingencia VARCHAR Not Null DEFAULT 0, ExoneradoMercancias VARCHAR Not Null DEFAULT 0 ,ExoneradoServicios VARCHAR Not Null DEFAULT 0 ,GravadoMercancias VARCHAR Not Null DEFAULT 0,ExentoMercancias VARCHAR Not Null DEFAULT 0,GravadoServicios VARCHAR Not Null DEFAULT 0,ExentoServicios VARCHAR Not Null DEFAULT 0,IVA_Exonerado VARCHAR Not Null DEFAULT 0,NotaCredito VARCHAR Not Null DEFAULT 0,NotaDebito VARCHAR Not Null DEFAULT 0,NumeroComprobacion VARCHAR Not Null DEFAULT 0,Enviada VARCHAR Not Null DEFAULT 0,NumContingencia VARCHAR Not Null DEFAULT 0,TicksContingencia VARCHAR Not Null DEFAULT 0,AbonoInicial VARCHAR Not Null DEFAULT 0,Apartados VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0,ReemplazoClave VARCHAR Not Null DEFAULT 0,ReemplazoFactura VARCHAR Not Null DEFAULT 0,ReemplazadoClave VARCHAR Not Null DEFAULT 0,ReemplazadoFactura VARCHAR Not Null DEFAULT 0,Ref_Factura VARCHAR Not Null DEFAULT 0, RefClave VARCHAR Not Null DEFAULT 0, RefFecha VARCHAR Not Null DEFAULT 0, ComoServicio VARCHAR Not Null DEFAULT 0)");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE TABLE IF NOT EXISTS devdet (Fecha VARCHAR Not Null DEFAULT 0,CodCliente VARCHAR Not Null DEFAULT 0,Cliente VARCHAR Not Null DEFAULT 0,Cedula VARCHAR Not Null DEFAULT 0,CodArticulo VARCHAR Not Null DEFAULT 0,CodBarra VARCHAR Not Null DEFAULT 0,Articulo VARCHAR Not Null DEFAULT 0,Cantidad VARCHAR Not Null DEFAULT 0,Unitario VARCHAR Not Null DEFAULT 0,Costo VARCHAR Not Null DEFAULT 0,IV VARCHAR Not Null DEFAULT 0,Total VARCHAR Not Null DEFAULT 0,Factura VARCHAR Not Null DEFAULT 0,Descuento VARCHAR Not Null DEFAULT 0,PorcentajeDescuento VARCHAR Not Null DEFAULT 0,Precio VARCHAR Not Null DEFAULT 0,Ganancia VARCHAR Not Null DEFAULT 0,Tipo VARCHAR Not Null DEFAULT 0,Unidad VARCHAR Not Null DEFAULT 0,CodTarifa VARCHAR Not Null DEFAULT 0,CodImpuesto VARCHAR Not Null DEFAULT 0,Tarifa VARCHAR Not Null DEFAULT 0,Cabys VARCHAR Not Null DEFAULT 0,IVA01 VARCHAR Not Null DEFAULT 0,IVA02 VARCHAR Not Null DEFAULT 0,IVA04 VARCHAR Not Null DEFAULT 0,IVA0P5 VARCHAR Not Null DEFAULT 0,IVA08 VARCHAR Not Null DEFAULT 0,IVA13 VARCHAR Not Null DEFAULT 0,T01 VARCHAR Not Null DEFAULT 0,T02 VARCHAR Not Null DEFAULT 0,T04 VARCHAR Not Null DEFAULT 0,T0P5 VARCHAR Not Null DEFAULT 0,T08 VARCHAR Not Null DEFAULT 0,T13 VARCHAR Not Null DEFAULT 0,Gravado VARCHAR Not Null DEFAULT 0,Exento VARCHAR Not Null DEFAULT 0,GravadoDescuento VARCHAR Not Null DEFAULT 0,ExentoDescuento VARCHAR Not Null DEFAULT 0,Moneda VARCHAR Not Null DEFAULT 0,TipoCambio VARCHAR Not Null DEFAULT 0,Clave VARCHAR Not Null DEFAULT 0,Consecutivo VARCHAR Not Null DEFAULT 0,TipoDocumento VARCHAR Not Null DEFAULT 0,EstadoDGT VARCHAR Not Null DEFAULT 0,SPI VARCHAR Not Null DEFAULT 0,TipoPago VARCHAR Not Null DEFAULT 0, Bono VARCHAR Not Null DEFAULT 0, CondicionVenta VARCHAR Not Null DEFAULT 0, Estado VARCHAR Not Null DEFAULT Activa, Medida VARCHAR Not Null DEFAULT 0, TipoArticulo VARCHAR Not Null DEFAULT 0, Exonerado VARCHAR Not Null DEFAULT 0,ExoneradoDescuento VARCHAR Not Null DEFAULT 0, PorcentajeExo VARCHAR Not Null DEFAULT 0, IVAExo VARCHAR Not Null DEFAULT 0, Ref_Factura VARCHAR Not Null DEFAULT 0, RefClave VARCHAR Not Null DEFAULT 0, CodActividad VARCHAR Not Null DEFAULT 0, Enviada VARCHAR Not Null DEFAULT 0,OtrosCargos VARCHAR Not Null DEFAULT 0)");
                                _cr1 = new SQL.CursorWrapper();
                                // From here on, each seed step queries one table and inserts
                                // default rows only when the query returns none. Running this on
                                // every start therefore adds nothing to a filled database.
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from numconsecutivos"));
                                break;
                            case 1:
                                state = 4;
                                // A count of 0 means a new or emptied table. A single existing row
                                // of any content keeps the seed out.
                                if (_cr1.getRowCount() == 0) {
                                    state = 3;
                                }
                                break;
                            case 3:
                                state = 4;
                                // Counters not listed take their column default of 0; PTV starts
                                // at 5.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO numconsecutivos (Clientes,Factura ,Cobros,Creditos,FE,TE,NC,NotaCajas,AperturaCaja,Categorias,AjusteInventario,Contingencia,TipoGastos,Pagos,Notas,Articulos,Validaciones,PTV) VALUES (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,5)");
                                break;
                            case 4:
                                state = 5;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from tipo_gastos"));
                                break;
                            case 5:
                                state = 8;
                                if (_cr1.getRowCount() == 0) {
                                    state = 7;
                                }
                                break;
                            case 7:
                                state = 8;
                                // A single default expense type with code 99999 is added while
                                // tipo_gastos is empty.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO tipo_gastos (TipoGasto,Tipo) VALUES ('99999','ADMINISTRATIVOS')");
                                break;
                            case 8:
                                state = 9;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from correoentrada"));
                                break;
                            case 9:
                                state = 12;
                                if (_cr1.getRowCount() == 0) {
                                    state = 11;
                                }
                                break;
                            case 11:
                                state = 12;
                                // Each mail table gets one row with 0 in every column while it has
                                // none.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO correoentrada (Correo ,Puerto,Server,Pass,IsEnvios) VALUES (0,0,0,0,0)");
                                break;
                            case 12:
                                state = 13;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from correosalida"));
                                break;
                            case 13:
                                state = 16;
                                if (_cr1.getRowCount() == 0) {
                                    state = 15;
                                }
                                break;
                            case 15:
                                state = 16;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO correosalida (Correo ,Puerto,Server,Pass,IsEnvios) VALUES (0,0,0,0,0)");
                                break;
                            case 16:
                                state = 17;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from configuracion"));
                                break;
                            case 17:
                                state = 20;
                                if (_cr1.getRowCount() == 0) {
                                    state = 19;
                                }
                                break;
                            case 19:
                                state = 20;
                                // TipoFacturacion starts as 'Ampliado' and TipoCod, FactNegativo
                                // and Lector as the text 0. Both printer fields start empty, and
                                // the other columns take their defaults.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO configuracion (TipoFacturacion,TipoCod,FactNegativo,Lector,Impresora,NombreImpresora) values('Ampliado','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','','')");
                                break;
                            case 20:
                                state = 21;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from clientes"));
                                break;
                            case 21:
                                state = 24;
                                // Demo clients are inserted only into an empty clientes table, and
                                // only when varglobals._key is exactly "No". Any other key value
                                // leaves the table empty.
                                if (_cr1.getRowCount() == 0 && (parent._varglobals._key).equals("No")) {
                                    state = 23;
                                }
                                break;
                            case 23:
                                state = 24;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5487987-084840','CEDULA_FISICA','100000001','20000000','CLIENTE PRUEBA','cliente@correo.example','DIRECCION','15',0)");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5487997-4984840','CEDULA_FISICA','100000001','20000000','CLIENTE CREDITO','cliente@correo.example','DIRECCION','15','12')");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5445997-4984840','CEDULA_FISICA','100000002','20000000','CLIENTE CREDITO 2','cliente@correo.example','DIRECCION','15','12')");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5445997-4984841','CEDULA_FISICA','100000003','20000000','CLIENTE DEMO 1','cliente@correo.example','DIRECCION','15','12')");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO clientes (Cod,TipoCedula,Cedula,Telefono,Cliente,Correo,Direccion,Descuento,Plazo) values('5445997-4984841','CEDULA_FISICA','100000003','20000000','CLIENTE DEMO 1','demo@correo.example','DIRECCION','15','12')");
                                break;
                            case 24:
                                state = 25;
                                _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba2).ExecQuery("select * from zonas"));
                                break;
                            case 25:
                                state = 28;
                                if (_cr1.getRowCount() == 0) {
                                    state = 27;
                                }
                                break;
                            case 27:
                                state = 28;
                                // While zonas is empty, five MESA rows with servicio 1 and one
                                // EXPRESS row with servicio 0 are inserted.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 1', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 2', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 3', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 4', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('MESA 5', 1);");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("INSERT INTO zonas (nombre,servicio) values('EXPRESS',0);");
                                break;
                            case 28:
                                state = 29;
                                _cr1.Close();
                                break;
                            case 29:
                                state = 34;
                                // From here each guarded step sets catchState to its catch state
                                // before running. An exception jumps there; the catch state logs,
                                // sets catchState back to 0 and moves to the next step. No failure
                                // inside this section stops the rest of the sub.
                                this.catchState = 33;
                                state = 31;
                                break;
                            case 31:
                                state = 34;
                                this.catchState = 33;
                                // CREATE INDEX without IF NOT EXISTS fails once the index exists.
                                // From the second start on, this block therefore stops at its
                                // first statement and logs "index already". Within any block, the
                                // statements after the one that fails are not run.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  ffactura ON facturainfo(clave,factura,codcliente,consecutivo);");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  dfactura ON devinfo(clave,factura,codcliente,consecutivo);");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  iarticulos ON articulos(Cod,CodBarra);");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("CREATE INDEX  ffacturadet ON facturadet(factura);");
                                parent._varglobals._bd_sig_getsqldatos(ba2).ExecNonQuery("CREATE INDEX ffacturasig ON facturadet(Factura);");
                                break;
                            case 33:
                                state = 34;
                                this.catchState = 0;
                                Common.LogImpl("518415734", "index already", 0);
                                break;
                            case 34:
                                state = 39;
                                this.catchState = 0;
                                this.catchState = 38;
                                state = 36;
                                break;
                            case 36:
                                state = 39;
                                this.catchState = 38;
                                // IVABono is already in the configuracion CREATE text, so on a new
                                // database this ALTER fails and is only logged. On a configuracion
                                // table that lacks the column, it adds the column with default 1.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN IVABono VARCHAR Not Null DEFAULT 1");
                                break;
                            case 38:
                                state = 39;
                                this.catchState = 0;
                                Common.LogImpl("518415740", "alrteady", 0);
                                break;
                            case 39:
                                state = 44;
                                this.catchState = 0;
                                this.catchState = 43;
                                state = 41;
                                break;
                            case 41:
                                state = 44;
                                this.catchState = 43;
                                // Zonas, Firma, AgruparComanda and ServicioPer follow the same
                                // one-column pattern. Each has its own try, so one column that
                                // already exists does not block the next.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN Zonas VARCHAR Not Null DEFAULT 0");
                                break;
                            case 43:
                                state = 44;
                                this.catchState = 0;
                                Common.LogImpl("518415746", "alrteady", 0);
                                break;
                            case 44:
                                state = 49;
                                this.catchState = 0;
                                this.catchState = 48;
                                state = 46;
                                break;
                            case 46:
                                state = 49;
                                this.catchState = 48;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN Firma VARCHAR Not Null DEFAULT 0");
                                break;
                            case 48:
                                state = 49;
                                this.catchState = 0;
                                Common.LogImpl("518415752", "alrteady", 0);
                                break;
                            case 49:
                                state = 54;
                                this.catchState = 0;
                                this.catchState = 53;
                                state = 51;
                                break;
                            case 51:
                                state = 54;
                                this.catchState = 53;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN AgruparComanda VARCHAR Not Null DEFAULT 0");
                                break;
                            case 53:
                                state = 54;
                                this.catchState = 0;
                                Common.LogImpl("518415758", "alrteady", 0);
                                break;
                            case 54:
                                state = 59;
                                this.catchState = 0;
                                this.catchState = 58;
                                state = 56;
                                break;
                            case 56:
                                state = 59;
                                this.catchState = 58;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE configuracion ADD COLUMN ServicioPer VARCHAR Not Null DEFAULT 0");
                                break;
                            case 58:
                                state = 59;
                                this.catchState = 0;
                                Common.LogImpl("518415764", "alrteady", 0);
                                break;
                            case 59:
                                state = 64;
                                this.catchState = 0;
                                this.catchState = 63;
                                state = 61;
                                break;
                            case 61:
                                state = 64;
                                this.catchState = 63;
                                // bitacora already lists detallado in its CREATE text; this step
                                // changes only a table that lacks it.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE bitacora ADD COLUMN detallado VARCHAR Not Null DEFAULT 0");
                                break;
                            case 63:
                                state = 64;
                                this.catchState = 0;
                                Common.LogImpl("518415770", "alrteady", 0);
                                break;
                            case 64:
                                state = 69;
                                this.catchState = 0;
                                this.catchState = 68;
                                state = 66;
                                break;
                            case 66:
                                state = 69;
                                this.catchState = 68;
                                // Tables created through _bd_fact_getsqldatos are altered through
                                // the same getter; each getter serves its own database file.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 68:
                                state = 69;
                                this.catchState = 0;
                                Common.LogImpl("518415776", "alrteady", 0);
                                break;
                            case 69:
                                state = 74;
                                this.catchState = 0;
                                this.catchState = 73;
                                state = 71;
                                break;
                            case 71:
                                state = 74;
                                this.catchState = 73;
                                // Observacion is not in the CREATE text of facturainfo, so on a
                                // new database this step succeeds and adds it. The same holds for
                                // prefactura_facturainfo and devinfo below.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN Observacion VARCHAR Not Null DEFAULT 0");
                                break;
                            case 73:
                                state = 74;
                                this.catchState = 0;
                                Common.LogImpl("518415782", "alrteady", 0);
                                break;
                            case 74:
                                state = 79;
                                this.catchState = 0;
                                this.catchState = 78;
                                state = 76;
                                break;
                            case 76:
                                state = 79;
                                this.catchState = 78;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN Observacion VARCHAR Not Null DEFAULT 0");
                                break;
                            case 78:
                                state = 79;
                                this.catchState = 0;
                                Common.LogImpl("518415788", "alrteady", 0);
                                break;
                            case 79:
                                state = 84;
                                this.catchState = 0;
                                this.catchState = 83;
                                state = 81;
                                break;
                            case 81:
                                state = 84;
                                this.catchState = 83;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ComoServicio VARCHAR Not Null DEFAULT 0");
                                break;
                            case 83:
                                state = 84;
                                this.catchState = 0;
                                Common.LogImpl("518415794", "alrteady", 0);
                                break;
                            case 84:
                                state = 89;
                                this.catchState = 0;
                                this.catchState = 88;
                                state = 86;
                                break;
                            case 86:
                                state = 89;
                                this.catchState = 88;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ComoServicio VARCHAR Not Null DEFAULT 0");
                                break;
                            case 88:
                                state = 89;
                                this.catchState = 0;
                                Common.LogImpl("518415800", "alrteady", 0);
                                break;
                            case 89:
                                state = 94;
                                this.catchState = 0;
                                this.catchState = 93;
                                state = 91;
                                break;
                            case 91:
                                state = 94;
                                this.catchState = 93;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ComoServicio VARCHAR Not Null DEFAULT 0");
                                break;
                            case 93:
                                state = 94;
                                this.catchState = 0;
                                Common.LogImpl("518415806", "alrteady", 0);
                                break;
                            case 94:
                                state = 99;
                                this.catchState = 0;
                                this.catchState = 98;
                                state = 96;
                                break;
                            case 96:
                                state = 99;
                                this.catchState = 98;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN Observacion VARCHAR Not Null DEFAULT 0");
                                break;
                            case 98:
                                state = 99;
                                this.catchState = 0;
                                Common.LogImpl("518415812", "alrteady", 0);
                                break;
                            case 99:
                                state = 104;
                                this.catchState = 0;
                                this.catchState = 103;
                                state = 101;
                                break;
                            case 101:
                                state = 104;
                                this.catchState = 103;
                                // facturadet, devdet and devinfo already list OtrosCargos in their
                                // CREATE text, so these steps change only tables that lack it.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 103:
                                state = 104;
                                this.catchState = 0;
                                Common.LogImpl("518415818", "alrteady", 0);
                                break;
                            case 104:
                                state = 109;
                                this.catchState = 0;
                                this.catchState = 108;
                                state = 106;
                                break;
                            case 106:
                                state = 109;
                                this.catchState = 108;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 108:
                                state = 109;
                                this.catchState = 0;
                                Common.LogImpl("518415824", "alrteady", 0);
                                break;
                            case 109:
                                state = 114;
                                this.catchState = 0;
                                this.catchState = 113;
                                state = 111;
                                break;
                            case 111:
                                state = 114;
                                this.catchState = 113;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 113:
                                state = 114;
                                this.catchState = 0;
                                Common.LogImpl("518415830", "alrteady", 0);
                                break;
                            case 114:
                                state = 119;
                                this.catchState = 0;
                                this.catchState = 118;
                                state = 116;
                                break;
                            case 116:
                                state = 119;
                                this.catchState = 118;
                                // Two tables share one try. If devtemp already has OtrosCargos,
                                // the failure also skips the facturatemp statement, whatever
                                // facturatemp holds.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                break;
                            case 118:
                                state = 119;
                                this.catchState = 0;
                                Common.LogImpl("518415837", "alrteady", 0);
                                break;
                            case 119:
                                state = 124;
                                this.catchState = 0;
                                this.catchState = 123;
                                state = 121;
                                break;
                            case 121:
                                state = 124;
                                this.catchState = 123;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN facturatemp VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN facturatemp VARCHAR Not Null DEFAULT 0");
                                break;
                            case 123:
                                state = 124;
                                this.catchState = 0;
                                Common.LogImpl("518415844", "alrteady", 0);
                                break;
                            case 124:
                                state = 129;
                                this.catchState = 0;
                                this.catchState = 128;
                                state = 126;
                                break;
                            case 126:
                                state = 129;
                                this.catchState = 128;
                                // Comanda is not in the CREATE text of devtemp or facturatemp, so
                                // on a new database both statements run and both columns are
                                // added.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN Comanda VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN Comanda VARCHAR Not Null DEFAULT 0");
                                break;
                            case 128:
                                state = 129;
                                this.catchState = 0;
                                Common.LogImpl("518415851", "alrteady", 0);
                                break;
                            case 129:
                                state = 134;
                                this.catchState = 0;
                                this.catchState = 133;
                                state = 131;
                                break;
                            case 131:
                                state = 134;
                                this.catchState = 133;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN ComandaImpresa VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN ComandaImpresa VARCHAR Not Null DEFAULT 0");
                                break;
                            case 133:
                                state = 134;
                                this.catchState = 0;
                                Common.LogImpl("518415858", "alrteady", 0);
                                break;
                            case 134:
                                state = 139;
                                this.catchState = 0;
                                this.catchState = 138;
                                state = 136;
                                break;
                            case 136:
                                state = 139;
                                this.catchState = 138;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN OtrosCargos VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN Separa VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN Comanda VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturatemp ADD COLUMN ComandaImpresa VARCHAR Not Null DEFAULT 0");
                                break;
                            case 138:
                                state = 139;
                                this.catchState = 0;
                                Common.LogImpl("518415870", "alrteady", 0);
                                break;
                            case 139:
                                state = 144;
                                this.catchState = 0;
                                this.catchState = 143;
                                state = 141;
                                break;
                            case 141:
                                state = 144;
                                this.catchState = 143;
                                // ServicioPorcentaje is not in the CREATE text of devinfo,
                                // facturainfo or prefactura_facturainfo, so each of these three
                                // steps adds it on a new database.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ServicioPorcentaje VARCHAR Not Null DEFAULT 0");
                                break;
                            case 143:
                                state = 144;
                                this.catchState = 0;
                                Common.LogImpl("518415878", "alrteady", 0);
                                break;
                            case 144:
                                state = 149;
                                this.catchState = 0;
                                this.catchState = 148;
                                state = 146;
                                break;
                            case 146:
                                state = 149;
                                this.catchState = 148;
                                // caja gets NotaCredito, NotaDebito and Dolares in three separate
                                // tries. The CREATE text has NotasCredito and NotasDebito under
                                // other names, and Dolares as is, so on a new database only the
                                // Dolares step fails.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE caja ADD COLUMN NotaCredito VARCHAR Not Null DEFAULT 0");
                                break;
                            case 148:
                                state = 149;
                                this.catchState = 0;
                                Common.LogImpl("518415885", "alrteady", 0);
                                break;
                            case 149:
                                state = 154;
                                this.catchState = 0;
                                this.catchState = 153;
                                state = 151;
                                break;
                            case 151:
                                state = 154;
                                this.catchState = 153;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE caja ADD COLUMN NotaDebito VARCHAR Not Null DEFAULT 0");
                                break;
                            case 153:
                                state = 154;
                                this.catchState = 0;
                                Common.LogImpl("518415891", "alrteady", 0);
                                break;
                            case 154:
                                state = 159;
                                this.catchState = 0;
                                this.catchState = 158;
                                state = 156;
                                break;
                            case 156:
                                state = 159;
                                this.catchState = 158;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE caja ADD COLUMN Dolares VARCHAR Not Null DEFAULT 0");
                                break;
                            case 158:
                                state = 159;
                                this.catchState = 0;
                                Common.LogImpl("518415898", "alrteady", 0);
                                break;
                            case 159:
                                state = 164;
                                this.catchState = 0;
                                this.catchState = 163;
                                state = 161;
                                break;
                            case 161:
                                state = 164;
                                this.catchState = 163;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ServicioPorcentaje VARCHAR Not Null DEFAULT 0");
                                break;
                            case 163:
                                state = 164;
                                this.catchState = 0;
                                Common.LogImpl("518415906", "alrteady", 0);
                                break;
                            case 164:
                                state = 169;
                                this.catchState = 0;
                                this.catchState = 168;
                                state = 166;
                                break;
                            case 166:
                                state = 169;
                                this.catchState = 168;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ServicioPorcentaje VARCHAR Not Null DEFAULT 0");
                                break;
                            case 168:
                                state = 169;
                                this.catchState = 0;
                                Common.LogImpl("518415912", "alrteady", 0);
                                break;
                            case 169:
                                state = 174;
                                this.catchState = 0;
                                this.catchState = 173;
                                state = 171;
                                break;
                            case 171:
                                state = 174;
                                this.catchState = 173;
                                // The four Reemplazo columns are already in the facturainfo CREATE
                                // text, so on a new database the first statement fails and the
                                // block ends there. On a table without them, all four are added in
                                // order.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazadoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN ReemplazadoFactura VARCHAR Not Null DEFAULT 0");
                                break;
                            case 173:
                                state = 174;
                                this.catchState = 0;
                                Common.LogImpl("518415921", "alrteady", 0);
                                break;
                            case 174:
                                state = 179;
                                this.catchState = 0;
                                this.catchState = 178;
                                state = 176;
                                break;
                            case 176:
                                state = 179;
                                this.catchState = 178;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazadoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN ReemplazadoFactura VARCHAR Not Null DEFAULT 0");
                                break;
                            case 178:
                                state = 179;
                                this.catchState = 0;
                                Common.LogImpl("518415931", "alrteady", 0);
                                break;
                            case 179:
                                state = 184;
                                this.catchState = 0;
                                this.catchState = 183;
                                state = 181;
                                break;
                            case 181:
                                state = 184;
                                this.catchState = 183;
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazadoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazoClave VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazoFactura VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN ReemplazadoClave VARCHAR Not Null DEFAULT 0");
                                break;
                            case 183:
                                state = 184;
                                this.catchState = 0;
                                Common.LogImpl("518415941", "alrteady", 0);
                                break;
                            case 184:
                                state = 189;
                                this.catchState = 0;
                                this.catchState = 188;
                                state = 186;
                                break;
                            case 186:
                                state = 189;
                                this.catchState = 188;
                                // AbonoInicial and Apartados are in the devinfo CREATE text. On a
                                // table without AbonoInicial both are added; on one that has it,
                                // neither is.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN AbonoInicial VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN Apartados VARCHAR Not Null DEFAULT 0");
                                break;
                            case 188:
                                state = 189;
                                this.catchState = 0;
                                Common.LogImpl("518415948", "alrteady", 0);
                                break;
                            case 189:
                                state = 194;
                                this.catchState = 0;
                                this.catchState = 193;
                                state = 191;
                                break;
                            case 191:
                                state = 194;
                                this.catchState = 193;
                                // Aceptados, Rechazados and Parciales are in the CREATE text. An
                                // older numconsecutivos without Aceptados gets all three; one that
                                // already has Aceptados gets none from this block.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Aceptados VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Rechazados VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Parciales VARCHAR Not Null DEFAULT 0");
                                break;
                            case 193:
                                state = 194;
                                this.catchState = 0;
                                Common.LogImpl("518415957", "alrteady", 0);
                                break;
                            case 194:
                                state = 199;
                                this.catchState = 0;
                                this.catchState = 198;
                                state = 196;
                                break;
                            case 196:
                                state = 199;
                                this.catchState = 198;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Comandas VARCHAR Not Null DEFAULT 0");
                                break;
                            case 198:
                                state = 199;
                                this.catchState = 0;
                                Common.LogImpl("518415963", "alrteady", 0);
                                break;
                            case 199:
                                state = 204;
                                this.catchState = 0;
                                this.catchState = 203;
                                state = 201;
                                break;
                            case 201:
                                state = 204;
                                this.catchState = 203;
                                // PreFactura is not in the numconsecutivos CREATE text, so it is
                                // added to every table that lacks it; Prof in the next step
                                // likewise.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN PreFactura VARCHAR Not Null DEFAULT 0");
                                break;
                            case 203:
                                state = 204;
                                this.catchState = 0;
                                Common.LogImpl("518415970", "alrteady", 0);
                                break;
                            case 204:
                                state = 209;
                                this.catchState = 0;
                                this.catchState = 208;
                                state = 206;
                                break;
                            case 206:
                                state = 209;
                                this.catchState = 208;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE numconsecutivos ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                break;
                            case 208:
                                state = 209;
                                this.catchState = 0;
                                Common.LogImpl("518415976", "alrteady", 0);
                                break;
                            case 209:
                                state = 214;
                                this.catchState = 0;
                                this.catchState = 213;
                                state = 211;
                                break;
                            case 211:
                                state = 214;
                                this.catchState = 213;
                                // Six tables share one try. The Prof column is what the Prof='0'
                                // conditions of the facturainfo queries in TimerFE_Tick read. The
                                // first of these tables that already has it skips the other five.
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturainfo ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturainfo ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devinfo ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN Prof VARCHAR Not Null DEFAULT 0");
                                break;
                            case 213:
                                state = 214;
                                this.catchState = 0;
                                Common.LogImpl("518415994", "alrteady", 0);
                                break;
                            case 214:
                                state = 219;
                                this.catchState = 0;
                                this.catchState = 218;
                                state = 216;
                                break;
                            case 216:
                                state = 219;
                                this.catchState = 218;
                                // Any article row with a null Activo becomes '1' on every start.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("update articulos set Activo='1' where Activo is null");
                                break;
                            case 218:
                                state = 219;
                                this.catchState = 0;
                                Common.LogImpl("518416006", "ejejejejej nooooo", 0);
                                break;
                            case 219:
                                state = 224;
                                this.catchState = 0;
                                this.catchState = 223;
                                state = 221;
                                break;
                            case 221:
                                state = 224;
                                this.catchState = 223;
                                // FormaFarma and RegistroSanitario are added to articulos with an
                                // empty-string default instead of 0.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE articulos ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                break;
                            case 223:
                                state = 224;
                                this.catchState = 0;
                                Common.LogImpl("518416013", "alrteady", 0);
                                break;
                            case 224:
                                state = 229;
                                this.catchState = 0;
                                this.catchState = 228;
                                state = 226;
                                break;
                            case 226:
                                state = 229;
                                this.catchState = 228;
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE articulos ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                break;
                            case 228:
                                state = 229;
                                this.catchState = 0;
                                Common.LogImpl("518416019", "alrteady", 0);
                                break;
                            case 229:
                                state = 234;
                                this.catchState = 0;
                                this.catchState = 233;
                                state = 231;
                                break;
                            case 231:
                                state = 234;
                                this.catchState = 233;
                                // clientes gets Actividad with an empty default; its catch logs an
                                // empty text.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN Actividad VARCHAR Not Null DEFAULT ''");
                                break;
                            case 233:
                                state = 234;
                                this.catchState = 0;
                                Common.LogImpl("518416025", "", 0);
                                break;
                            case 234:
                                state = 239;
                                this.catchState = 0;
                                this.catchState = 238;
                                state = 236;
                                break;
                            case 236:
                                state = 239;
                                this.catchState = 238;
                                // The largest guarded block: 28 statements over clientes, devtemp,
                                // facturatemp and the three detail tables in _bd_fact. The first
                                // column that already exists skips every statement after it in the
                                // block.
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE clientes ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devtemp ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturatemp ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN CodInstituExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN ArticuloExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN IncisoExo VARCHAR Not Null DEFAULT 0");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN FormaFarma VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE prefactura_facturadet ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE facturadet ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                parent._varglobals._bd_fact_getsqldatos(ba2).ExecNonQuery("ALTER TABLE devdet ADD COLUMN RegistroSanitario VARCHAR Not Null DEFAULT ''");
                                break;
                            case 238:
                                state = 239;
                                this.catchState = 0;
                                Common.LogImpl("518416065", "alrteady", 0);
                                break;
                            case 239:
                                state = 242;
                                this.catchState = 0;
                                // The database file named by _cabisbd is created only when
                                // missing: the archive named by _cabysversion is copied from the
                                // assets and unzipped into the safe folder.
                                if (!File.Exists(parent._varglobals._getsafedir(ba2), parent._varglobals._cabisbd)) {
                                    this.state = 241;
                                }
                                break;
                            case 241:
                                this.state = 242;
                                File.Copy(File.getDirAssets(), parent._varglobals._cabysversion, parent._varglobals._getsafedir(ba2), parent._varglobals._cabysversion);
                                _arc = new ArchiverForB4A();
                                // The unzip reports through the unzip1 event, and this sub goes on
                                // without waiting for it.
                                _arc.UnZip(ba2, parent._varglobals._getsafedir(ba2), parent._varglobals._cabysversion, parent._varglobals._getsafedir(ba2), "unzip1");
                                Common.LogImpl("518416072", "cabysexiste", 0);
                                break;
                            case 242:
                                state = 245;
                                // formafarma.db is copied from the assets only when the safe
                                // folder lacks it, so an existing copy is never overwritten.
                                if (!File.Exists(parent._varglobals._getsafedir(ba2), "formafarma.db")) {
                                    this.state = 244;
                                }
                                break;
                            case 244:
                                this.state = 245;
                                File.Copy(File.getDirAssets(), "formafarma.db", parent._varglobals._getsafedir(ba2), "formafarma.db");
                                break;
                            case 245:
                                this.state = -1;
                                // ArticulosLoad raises AAEL through CallSubDelayed, so this
                                // WaitFor is registered first. The sub ends when the event
                                // arrives.
                                parent._articulosload();
                                Common.WaitFor("aael", ba2, this, null);
                                this.state = 246;
                                return;
                            case 246:
                                this.state = -1;
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no guarded step is running, so the error leaves resume.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba2.setLastException(e);
                }
            }
        }
    }
/**
 * Adds the arc menu items in the order of the positions that ArcMenu_Click reads (1 to 11).
 */
public String  _createmenu() throws Exception{
// Position 1. Positions count from 1 in the order of these calls, matching the values
// ArcMenu_Click switches on.
_menuarc._additem("Facturacion");
// Position 2. The label order here and the branches in ArcMenu_Click must change together:
// inserting an item shifts every later position by one.
_menuarc._additem("Cobros");
_menuarc._additem("Reportes");
_menuarc._additem("Salir");
_menuarc._additem("Clientes");
_menuarc._additem("Validaciones");
_menuarc._additem("Articulos");
_menuarc._additem("Caja");
_menuarc._additem("Inventarios");
// Position 10, "Compras", opens the OpcionesCompras page; position 11, "Notas", opens MenuNotas.
_menuarc._additem("Compras");
_menuarc._additem("Notas");
return "";
}
/**
 * Returns a wrapper that the caller waits on with Wait For complete; its value is the job's
 * success flag.
 */
public Common.ResumableSubWrapper  _downloadandtrackprogress(String _url) throws Exception{
ResumableSub_DownloadAndTrackProgress rsub = new ResumableSub_DownloadAndTrackProgress(this,_url);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
	/**
	 * Downloads _url with its own httpjob and writes the body to <_newvv>.apk in the safe folder.
	 * It first waits until the download service's task map is initialized, then scans that map for
	 * the task id of its job, so TrackProgress can read the partial temp file. A one-element
	 * boolean array is shared with TrackProgress as its stop flag.
	 */
	public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {

		public ResumableSub_DownloadAndTrackProgress(tech.dravomex.menu parent,String _url) {
			this.parent = parent;
			this._url = _url;
		}
		tech.dravomex.menu parent;
		String _url;
		httpjob _j = null;
		anywheresoftware.b4a.objects.collections.Map _tasktojob = null;
		int _taskid = 0;
		int _id = 0;
		/**
		 * A one-element array, so that both subs hold the same object. Setting _b[0] here is seen
		 * by TrackProgress on its next check.
		 */
		boolean[] _b = null;
		anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
		anywheresoftware.b4a.BA.IterableList keys;
		int keyIndex;
		int keyCount;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this,null);return;
			case 0:
				state = 1;
				_j = new httpjob();
				// Empty job name with parent as target; the wait below picks this job out by the
				// job object itself.
				_j._initialize(ba,"",parent);
				_j._download(_url);
				_tasktojob = new anywheresoftware.b4a.objects.collections.Map();
				// The same Map object as the service's field, not a copy, so entries the service
				// adds later are visible through _tasktojob.
				_tasktojob = parent._httputils2service._taskidtojob;
				if (true) break;

			case 1:
				state = 4;
				// Polls every 30 ms until the service's task map has been initialized.
				if (parent._httputils2service._taskidtojob.IsInitialized()==Common.False) { 
					 state = 3; } 
if (true) break;

case 3:
state = 1;
Common.LogImpl("517563654","Waiting for HttpUtils2Service to be ready.",0);
Common.Sleep(ba,this,30);
state = 23;
return;

case 4:
state = 5;
_taskid = 0;
if (true) break;

			case 5:
				// look up the task id of this job until the service has registered it
				state = 16;
				// 0 stands for not found yet. The map is scanned again every 10 ms until one entry
				// holds this job.
				if (_taskid==0) { 
					 state = 7; } 
if (true) break;

case 7:
state = 8;
if (true) break;

case 8:
state = 15;
keys = _tasktojob.Keys();

keyIndex = 0;
keyCount = keys.getSize();
state = 24;
 if (true) break;

case 10:
state = 11;
if (true) break;

case 11:
state = 14;
// Entries are matched with equals against _j, the job started above, not by name.
if (_tasktojob.Get(_id).equals(_j)) {
state = 13;
}
if (true) break;

case 13:
state = 14;
// When the job is found, its id is kept and the key loop is left. The 10 ms sleep in state 15
// still runs once before state 5 sees the id and moves on.
_taskid = _id;
state = 15;
 if (true) break;

case 14:
state = 25;
 if (true) break;

case 15:
state = 5;
// Runs after every full scan that found nothing, and once more after a match.
Common.Sleep(ba,this,10);
state = 26;
return;

case 16:
state = 17;
_b = new boolean[]{false};
// TrackProgress gets the job, the stop flag and the task id, and runs on its own while this sub
// waits.
parent._trackprogress(_j,_b,_taskid);
// The job is the sender filter, so the JobDone of any other job does not resume this sub.
Common.WaitFor("jobdone", ba, this, _j);
state = 27;
return;

case 17:
state = 22;
if (_j._success) { 
state = 19;
 } else {
state = 21;
};
if (true) break;

case 19:
state = 22;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// With _newvv 57 this writes 57.apk into the safe folder, replacing any earlier file of that name
// because append is false.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._varglobals._getsafedir(ba),BA.NumberToString(parent._newvv)+".apk",false);
Common.File.Copy2(_j._getinputstream().getObject(), _out.getObject());
_out.Close();
 if (true) break;

case 21:
state = 22;
Common.ProgressDialogHide();
// After the message is closed, state 22 still stops TrackProgress and returns the failed flag.
Common.MsgboxAsync(BA.ObjectToCharSequence("Imposible Obtener Archivo"), BA.ObjectToCharSequence(false), ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
// Set on success and on failure alike, so TrackProgress stops within about a second.
_b[0] = true;
_j._release();
Common.LogImpl("517563684","complete",0);
// The success flag becomes the value of the complete event that UpdateA waits for.
Common.ReturnFromResumableSub(this,_j._success);
return;

case 23:
this.state = 1;
 if (true) break;

case 24:
this.state = 15;
if (keyIndex < keyCount) {
this.state = 10;
_id = (int)(BA.ObjectToNumber(keys.Get(keyIndex)));}
if (true) break;

case 25:
this.state = 24;
keyIndex++;
 if (true) break;

case 26:
this.state = 5;
 if (true) break;

case 27:
this.state = 17;
_j = (httpjob) result[0];
 if (true) break;
		}
        }
	}
	}
/**
 * Returns this object after innerInitialize; a repeated call resets the fields as described there.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public void  _lb_adminmode_click() throws Exception{
new ResumableSub_lb_adminmode_Click(this).resume(ba, null);
}
/**
 * Switches admin mode. The presence of admins.inf decides the current state: with the file, a Si
 * answer leaves admin mode; without it, a correct PIN enters admin mode. Both branches change the
 * flag, the file, the label character and the log button together.
 */
public static class ResumableSub_lb_adminmode_Click extends BA.ResumableSub {
public ResumableSub_lb_adminmode_Click(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
// The file, not varglobals._adminmode, decides whether the user is offered to leave or to enter.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._varglobals._getsafedir(ba),"admins.inf")) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Salir del Modo Admin?"),BA.ObjectToCharSequence("Sistema"),"Si","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
// Only the positive answer, Si, gives index 0. No changes nothing.
switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Positive)) {
case 0: {
this.state = 6;
// leave admin mode
parent._varglobals._adminmode = anywheresoftware.b4a.keywords.Common.False;
parent._lb_adminmode.setText(BA.ObjectToCharSequence(Common.Chr((int)(0xf023))));
parent._btn_bitacora.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Deleting the file is what records admin mode as off in storage; the flag alone lives only in
// memory.
anywheresoftware.b4a.keywords.Common.File.Delete(parent._varglobals._getsafedir(ba),"admins.inf");
 break; }
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 16;
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// Entering needs the PIN; leaving only needs the confirmation above.
if (parent._subscomunes._checkpin(ba)) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// enter admin mode
parent._varglobals._adminmode = anywheresoftware.b4a.keywords.Common.True;
// The file holds "1", but this handler checks only whether the file exists.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(ba),"admins.inf","1");
parent._lb_adminmode.setText(BA.ObjectToCharSequence(Common.Chr((int)(0xf13e))));
parent._btn_bitacora.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 15;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"), BA.ObjectToCharSequence("Aviso"), ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 15;
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
if (true) break;
}
    }
}
}
/**
 * Started by B4XPage_Created through CallSubDelayed; it runs the startup checks one after the
 * other.
 */
public void  _loads() throws Exception{
new ResumableSub_Loads(this).resume(ba, null);
}
/**
 * Runs the version check, the license check and the storage permission in that order, each waiting
 * for the one before. A refused storage permission ends the app.
 */
public static class ResumableSub_Loads extends BA.ResumableSub {
public ResumableSub_Loads(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result2 = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// The dialog cannot be cancelled. CadenaRevision hides it when the version check ends, and state 8
// hides it again.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando APP"),anywheresoftware.b4a.keywords.Common.False);
// CadenaRevision raises CadenaRevisionF through CallSubDelayed once the version and detail lookups
// are over, which ends this wait.
parent._cadenarevision();
Common.WaitFor("cadenarevisionf", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// ReloadLicense raises License only when the subscription passes. When it stops at a suspended,
// inactive or unpaid warning, this sub keeps waiting and the storage permission step never runs.
parent._reloadlicense();
Common.WaitFor("license", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
// The answer comes back as activity_permissionresult with the permission name and a granted flag.
_rp.CheckAndRequest(ba,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
Common.WaitFor("activity_permissionresult", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_permission = (String) result[0];
_result2 = (Boolean) result[1];
if (true) break;

case 1:
this.state = 6;
// Only the granted flag is used; the permission name is stored but not checked.
if (_result2) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("515925260","permiso",0);
 if (true) break;

case 5:
this.state = 6;
// A refused storage permission closes the app.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
    }
}
}
public void  _min2(int _vv) throws Exception{
new ResumableSub_min2(this,_vv).resume(ba, null);
}
/**
 * Fetches the detail text for version _vv and shows it in _lb_details, then raises ActualVerF.
 * Every path, including a failed download or an exception, reaches state 16, so CadenaRevision
 * always resumes.
 */
public static class ResumableSub_min2 extends BA.ResumableSub {
public ResumableSub_min2(tech.dravomex.menu parent,int _vv) {
this.parent = parent;
this._vv = _vv;
}
tech.dravomex.menu parent;
int _vv;
httpjob _job4 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
// A 100 ms pause comes first; the request follows in state 17.
Common.Sleep(ba,this,100);
this.state = 17;
return;
case 17:
this.state = 4;
_job4 = new httpjob();
_job4._initialize(ba,"A",parent);
// The download path ends with the version number, so _vv 57 asks for the details of 57. _vv is
// what VersionActual read, or 0 when it read none, and a request is made in both cases.
_job4._download("https://downloads.example/newApp/"+BA.NumberToString(_vv));
// A one-second timeout, so a slow server ends as a failed job instead of holding up the startup
// chain.
_job4._getrequest().setTimeout((int) (1000));
Common.WaitFor("jobdone", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 4;
_job4 = (httpjob) result[0];
if (true) break;

case 4:
this.state = 13;
// Only a successful job sets the label, with the text as received; an error while doing so is
// logged in state 11.
if (_job4._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
parent._lb_details.setText(BA.ObjectToCharSequence(_job4._getstring()));
 if (true) break;

case 11:
this.state = 12;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("517367055",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 15;
 if (true) break;

case 13:
this.state = 16;
// Released on both paths before ActualVerF is raised.
_job4._release();
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("517367063","",0);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
// Caught by the WaitFor in CadenaRevision; this class defines no sub with that name.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"ActualVerF");
 if (true) break;
}
} 
       catch (Exception e) {
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);}
			}
		}
	}
}
public void  _notice() throws Exception{
new ResumableSub_Notice(this).resume(ba, null);
}
/**
 * Five seconds after it starts, downloads a notice text and shows it on the scrolling label.
 * Failures are logged and leave the label empty.
 */
public static class ResumableSub_Notice extends BA.ResumableSub {
public ResumableSub_Notice(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
httpjob _job4 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("517432578","Notice",0);
Common.Sleep(ba,this,5000);
this.state = 17;
return;
case 17:
this.state = 4;
_job4 = new httpjob();
_job4._initialize(ba,"AAADWERR",parent);
_job4._download("https://downloads.example/newApp/notice.txt");
_job4._getrequest().setTimeout((int) (1000));
Common.WaitFor("jobdone", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 4;
_job4 = (httpjob) result[0];
if (true) break;

case 4:
this.state = 13;
if (_job4._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
// The downloaded text replaces the empty text set in B4XPage_Created.
parent._scroll_new._settext(_job4._getstring());
 if (true) break;

case 11:
this.state = 12;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("517432592",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 15;
 if (true) break;

case 13:
this.state = 16;
_job4._release();
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("517432600","",0);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
 if (true) break;
}
} 
       catch (Exception e) {
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);}
			}
		}
	}
}
public void  _obtenertipocambio() throws Exception{
new ResumableSub_ObtenerTipoCambio(this).resume(ba, null);
}
    /**
     * Settles varglobals._tc_dolar. A cached response in post_tp.inf is used when its venta.fecha
     * starts with today's date; otherwise the current rate is downloaded and cached. When the
     * download fails, the stale cached value is used with a notice, or 1 with an error. 1 is also
     * used when parsing fails or the rate is 0. FinTipoCambio is raised at the end.
     */
    public static class ResumableSub_ObtenerTipoCambio extends BA.ResumableSub {
        public ResumableSub_ObtenerTipoCambio(tech.dravomex.menu parent) {
            this.parent = parent;
        }
        tech.dravomex.menu parent;
        String _t_arc = "";
        String _t_fecha = "";
        boolean _preloaded = false;
        JSONParser _jparser = null;
        anywheresoftware.b4a.objects.collections.Map _m = null;
        String _url_q = "";
        httpjob _j = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
            try {

                    switch (state) {
                        case -1:
    return;

case 0:
this.state = 1;
_t_arc = "";
_t_fecha = "";
_preloaded = parent.__c.False;
// fecha is compared with DateTime.Date, so the format must be yyyy-MM-dd for the first ten
// characters of fecha to match.
parent.__c.DateTime.setDateFormat("yyyy-MM-dd");
if (true) break;

case 1:
// Use the cached exchange rate if it is from today
this.state = 18;
if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"post_tp.inf")) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 15;
this.catchState = 14;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 14;
_jparser = new JSONParser();
// The cache holds the raw response body, read here as a JSON object whose venta object holds fecha
// and valor.
_jparser.Initialize(parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"post_tp.inf"));
parent.__c.LogImpl("516646153",parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"post_tp.inf"),0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _jparser.NextObject();
// A file without venta, or one that is not JSON, throws here. Catch state 14 then deletes it, so
// the next run downloads again.
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get((Object)("venta")));
if (true) break;

case 7:
//if
this.state = 12;
// Only the first ten characters of fecha are compared: a fecha starting with today's yyyy-MM-dd
// counts as today whatever follows. A fecha shorter than ten characters throws, and the file is
// deleted.
if ((parent.__c.DateTime.Date(parent.__c.DateTime.getNow())).equals(BA.ObjectToString(_m.Get((Object)("fecha"))).substring((int) (0),(int) (10)))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// A match takes the cached valor and skips the download entirely.
parent._varglobals._tc_dolar = BA.ObjectToNumber(_m.Get((Object)("valor")));
_preloaded = parent.__c.True;
 if (true) break;

case 11:
// Keep the outdated rate as a fallback
this.state = 12;
_t_arc = BA.ObjectToString(_m.Get((Object)("valor")));
_t_fecha = BA.ObjectToString(_m.Get((Object)("fecha")));
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
// The cached file could not be read
this.state = 15;
this.catchState = 0;
// Removing the damaged cache means the next run does not fail on it again.
parent.__c.File.Delete(parent._varglobals._getsafedir(ba),"post_tp.inf");
parent.__c.LogImpl("516646166","archivo dañado",0);
 if (true) break;

case 15:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
//if
this.state = 43;
// No usable cached rate for today, so the rate is downloaded.
if (_preloaded==parent.__c.False) { 
this.state = 20;
}if (true) break;

case 20:
// Download the current rate
this.state = 21;
_url_q = "https://api.hacienda.go.cr/indicadores/tc/dolar";
_j = new httpjob();
_j._initialize(ba,"TC",parent);
_j._download(_url_q);
// Resumes at state 44 with the finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, null);
this.state = 44;
return;
case 44:
this.state = 21;
_j = (httpjob) result[0];
if (true) break;

case 21:
//if
this.state = 38;
if (_j._success) { 
this.state = 23;
}else {
this.state = 31;
}if (true) break;

case 23:
this.state = 24;
_jparser = new JSONParser();
parent.__c.LogImpl("516646180",_j._getstring(),0);
_jparser.Initialize(_j._getstring());
// The raw body is cached before it is parsed, so an unparsable body is still written. The next run
// then fails to read it, deletes it and downloads again.
parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"post_tp.inf",_j._getstring());
if (true) break;

case 24:
//try
this.state = 29;
this.catchState = 28;
this.state = 26;
if (true) break;

case 26:
this.state = 29;
this.catchState = 28;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Takes venta.valor from the downloaded JSON; any missing level throws into state 28.
parent._varglobals._tc_dolar = BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _jparser.NextObject().Get((Object)("venta")))).Get((Object)("valor")));
 if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
// A body that cannot be read as the expected JSON leaves the rate at 1.
parent._varglobals._tc_dolar = (double) (1);
 if (true) break;

case 29:
this.state = 38;
this.catchState = 0;
 if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
//if
this.state = 37;
// _t_arc is non-empty only when a readable cache file existed whose fecha was not today.
if (_t_arc.length()>0) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
// Download failed: fall back to the last known rate
this.state = 37;
// A cache from an earlier day with valor 505.5 gives tc_dolar 505.5 and a message naming that
// fecha.
parent._varglobals._tc_dolar = Double.parseDouble(_t_arc);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Imposible obtener tipo de cambio, se utilizara el ultimo conocido ("+_t_fecha+")"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 45;
return;
case 45:
this.state = 37;
 if (true) break;

case 36:
this.state = 37;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Imposible obtener tipo de cambio"),BA.ObjectToCharSequence("Error"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 37;
// With no cached value and a failed download, the rate becomes 1 after the error message.
parent._varglobals._tc_dolar = (double) (1);
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 39;
// Reached only after a download was attempted, so _j has been initialized here.
_j._release();
if (true) break;

case 39:
//if
this.state = 42;
// Catches a rate that parsed as 0 from either source and replaces it with 1 after a message.
if (parent._varglobals._tc_dolar==0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Imposible obtener tipo de cambio"),BA.ObjectToCharSequence("Error"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 42;
parent._varglobals._tc_dolar = (double) (1);
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = -1;
parent.__c.LogImpl("516646213",BA.NumberToString(parent._varglobals._tc_dolar),0);
// Caught by the WaitFor in B4XPage_Created; this class defines no sub with that name.
parent.__c.CallSubDelayed(ba,parent,"FinTipoCambio");
if (true) break;

            }
        }
        catch (Exception e) {
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e);}
            }
        }
    }
public void  _openftp() throws Exception{
new ResumableSub_OpenFTP(this).resume(ba, null);
}
/**
 * Offers a backup when the last one is more than seven whole days old. Si copies the two database
 * files into a backup folder, zips it and uploads the zip by FTP, and a successful upload stores
 * the current time in back.ini. No stores now plus one day. When no prompt is due, _aaa is called.
 */
public static class ResumableSub_OpenFTP extends BA.ResumableSub {
public ResumableSub_OpenFTP(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
long _l = 0L;
int _result = 0;
FTPWrapper _ftp = null;
flm.b4a.archiver.ArchiverForB4A _arc = null;
Object _sf = null;
String _serverpath = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_l = 0L;
if (true) break;

case 1:
// back.ini holds the time of the last backup
this.state = 4;
if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"back.ini")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Without back.ini, _l stays 0, so the elapsed time counts from the epoch and the prompt always
// appears.
_l = (long) (Double.parseDouble(parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"back.ini")));
 if (true) break;

case 4:
// Days since the last backup
this.state = 5;
_l = (long) (parent.__c.DateTime.getNow()-_l);
// Milliseconds become whole days, cut toward zero: 7.9 days elapsed gives 7, which is not above 7.
_l = (long) (_l/(double)(24*60*60*1000));
parent.__c.LogImpl("518677768",BA.NumberToString(_l),0);
if (true) break;

case 5:
//if
this.state = 22;
// After a backup at time T, the prompt returns once 8 full days have passed. After a No at T,
// back.ini holds T plus one day, so the count starts at minus one and the next prompt comes 9 days
// after T.
if (_l>7) { 
this.state = 7;
}else {
this.state = 21;
}if (true) break;

case 7:
this.state = 8;
// The last argument makes the dialog not cancellable by touching outside it; the answer arrives as
// msgbox_result.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("¿Desea realizar un respaldo? (Recomendado)"),BA.ObjectToCharSequence("Respaldos"),"Si","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 8;
_result = (Integer) result[0];
if (true) break;

case 8:
//select: -1 is the positive dialog response
this.state = 19;
switch (BA.switchObjectToInt(_result,Integer.valueOf(-1))) {
case 0: {
this.state = 10;
break; }
default: {
this.state = 18;
break; }
}
if (true) break;

case 10:
// Zip the databases and upload them
this.state = 11;
_ftp = new FTPWrapper();
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Respaldando"),parent.__c.False);
parent.__c.LogImpl("518677776","Begin",0);
// The data and invoice database files are copied into a backup subfolder first, and that folder is
// what gets zipped.
parent.__c.File.MakeDir(parent._varglobals._getsafedir(ba),"backup");
parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._nombrebd_datos,parent._varglobals._getsafedir(ba)+"/backup/",parent._varglobals._nombrebd_datos);
parent.__c.File.Copy(parent._varglobals._getsafedir(ba),parent._varglobals._factbd_datos,parent._varglobals._getsafedir(ba)+"/backup/",parent._varglobals._factbd_datos);
_arc = new flm.b4a.archiver.ArchiverForB4A();
_arc.ZipFolder(ba,parent._varglobals._getsafedir(ba)+"/backup",parent._varglobals._getsafedir(ba),"backup.zip","backupzip");
_ftp.Initialize(ba,"ftpreps","ftp.respaldos.example",(int) (21),"cuenta@respaldos.example","<FTP_PASSWORD>");
_ftp.setPassiveMode(parent.__c.True);
// Creates /<cedula>/ and then /<cedula>/<username>/ on the server, the folder the upload writes
// backup.zip into.
_ftp.SendCommand(ba,"MKD","/"+parent._varglobals._cedula+"/");
_ftp.SendCommand(ba,"MKD","/"+parent._varglobals._cedula+"/"+parent._varglobals._username+"/");
_ftp.Close();
// The sender object filters the upload-completed event, so only this upload resumes the sub, at
// state 24 with the server path and the success flag.
_sf = _ftp.UploadFile(ba,parent._varglobals._getsafedir(ba),"backup.zip",parent.__c.False,"/"+parent._varglobals._cedula+"/"+parent._varglobals._username+"/backup.zip");
parent.__c.WaitFor("ftpreps_uploadcompleted", ba, this, _sf);
this.state = 24;
return;
case 24:
this.state = 11;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
parent.__c.LogImpl("518677791",BA.ObjectToString(_success),0);
if (true) break;

case 11:
//if
this.state = 16;
// A failed upload leaves back.ini unchanged, so the prompt comes back the next time OpenFTP runs.
if (_success==parent.__c.False) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent.__c.LogImpl("518677793",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 15:
this.state = 16;
// Stores the upload time in ms; the next check counts whole days from it.
parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"back.ini",BA.NumberToString(parent.__c.DateTime.getNow()));
 if (true) break;

case 16:
this.state = 19;
parent.__c.LogImpl("518677797",_serverpath,0);
parent.__c.LogImpl("518677798","End",0);
parent.__c.ProgressDialogHide();
 if (true) break;

case 18:
// Backup declined: ask again in one day
this.state = 19;
parent.__c.File.WriteString(parent._varglobals._getsafedir(ba),"back.ini",BA.NumberToString(parent.__c.DateTime.getNow()+24*60*60*1000));
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
// When no backup is due, only _aaa runs, with no prompt.
parent._aaa();
 if (true) break;

case 22:
this.state = -1;
if (true) break;

            }
        }
        }
}
public void  _printer() throws Exception{
new ResumableSub_Printer(this).resume(ba, null);
}
// Asks for the Bluetooth permission on Android 12 and later before starting the printer.
public static class ResumableSub_Printer extends BA.ResumableSub {
public ResumableSub_Printer(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {

        switch (state) {
        case -1:
return;

case 0:
state = 1;
// A fresh Phone object, read here only for the SDK version.
parent._phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
//if
state = 18;
if (parent._phone.getSdkVersion()>=31) { 
state = 3;
}else {
state = 17;
}if (true) break;

case 3:
state = 4;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
if (true) break;

case 4:
//if
state = 9;
  // Without BLUETOOTH_CONNECT, the permission panel covers the screen and the menu is hidden until
  // the user presses its next button, which raises SiguienteImpresora.
  if(_rp.Check("android.permission.BLUETOOTH_CONNECT")==false){ state = 6; break;}else{ state = 8; break;} 

case 6:
state = 9;
// Left 0 puts the panel on screen; _btn_next_click moves it back to 100% of the width.
parent._pn_permiso.setLeft(parent.__c.PerXToCurrent((float) (0),ba));
parent._pn_menu.setVisible(false);
anywheresoftware.b4a.keywords.Common.WaitFor("siguienteimpresora", ba, this, null);
state = 19;
return;
case 19:
state = 9;
if (true) break;

case 8:
state = 9;
// Permission already held: the menu stays visible, the panel stays off screen, and the request
// below reports it as granted.
parent._pn_menu.setVisible(true);
parent._pn_permiso.setLeft(parent.__c.PerXToCurrent((float) (100),ba));
 if (true) break;

case 9:
state = 10;
// Runs in both branches on API 31 and later. The answer comes back as b4xpage_permissionresult
// with the permission name and a granted flag.
_rp.CheckAndRequest(ba,"android.permission.BLUETOOTH_CONNECT");
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
state = 20;
return;
case 20:
state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 10:
//if
state = 15;
// A refused permission skips starting the printer, but CheckSend below runs either way.
if (_result) { 
state = 12;
}else {
state = 14;
}if (true) break;

case 12:
state = 15;
parent._subscomunes._impresora_iniciar(ba);
 if (true) break;

case 14:
state = 15;
if (true) break;

case 15:
state = 18;
if (true) break;

case 17:
state = 18;
// Below API 31 no runtime permission is asked, so the printer starts right away.
parent._pn_menu.setVisible(true);
parent._pn_permiso.setLeft(parent.__c.PerXToCurrent((float) (100),ba));
parent._subscomunes._impresora_iniciar(ba);
if (true) break;

case 18:
state = -1;
// Every path ends here, so the document timer and the backup check start whether or not the
// printer started.
parent._checksend();
if (true) break;

            }
        }
    }
}
public void  _reloadlicense() throws Exception{
new ResumableSub_ReloadLicense(this).resume(ba, null);
}
// Refreshes the stored license data from the server and warns when the subscription is suspended, inactive or unpaid.
public static class ResumableSub_ReloadLicense extends BA.ResumableSub {
public ResumableSub_ReloadLicense(tech.dravomex.menu parent) {
this.parent = parent;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _mapkey = "";
String _mapvalue = "";
String _link = "";
anywheresoftware.b4a.objects.collections.Map _token = null;
tech.dravomex.httpjob _jobdone = null;
String _textresponse = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
String _k = "";
BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {

        switch (state) {
        case -1:
return;

case 0:
state = 1;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_map = new anywheresoftware.b4a.objects.collections.Map();
_mapkey = "";
_mapvalue = "";
_link = "https://license.example/newApp/auth/authid.php";
_token = new anywheresoftware.b4a.objects.collections.Map();
// data.inf is read as a key/value map. Only its ID_Row value is sent, as the id field of a JSON
// object.
_token = anywheresoftware.b4a.keywords.Common.File.ReadMap(parent._varglobals._getsafedir(ba),"data.inf");
_map.Initialize();
_mapvalue = BA.ObjectToString(_token.Get((Object)("ID_Row")));
_mapkey = "id";
_map.Put((Object)(_mapkey),(Object)(_mapvalue));
_json.Initialize(_map);
// Re-initializes the shared _job under the LoginCheck- name; VersionActual released it before
// Loads came here.
parent._job._initialize(ba,"LoginCheck-",parent);
// The JSON text is posted as ISO-8859-1 bytes; the wait below resumes with the finished job.
parent._job._postbytes(_link,_json.ToString().getBytes("ISO-8859-1"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
state = 21;
return;
case 21:
state = 1;
_jobdone = (tech.dravomex.httpjob) result[0];
if (true) break;

case 1:
//if
state = 10;
// On success the stored data is refreshed. On failure data.inf keeps its previous content, and the
// checks below run on what loadlogin reads.
if (_jobdone._success) { 
state = 3;
}else {
state = 9;
}if (true) break;

case 3:
state = 4;
_textresponse = "";
_textresponse = _jobdone._getstring();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_map = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_textresponse);
anywheresoftware.b4a.keywords.Common.LogImpl("518022431",_textresponse,0);
anywheresoftware.b4a.keywords.Common.LogImpl("518022432","RES: "+_textresponse,0);
_map = _jsonp.NextObject();
if (true) break;

case 4:
//for
state = 7;
// Each value of the response is passed through _decode64utf8 and stored back under the same key.
// The key set does not change, so the loop over it stays valid.
group11 = _map.Keys();
index11 = 0;
groupLen11 = group11.getSize();
state = 22;
if (true) break;

case 22:
state = 7;
if (index11 < groupLen11) {
state = 6;
_k = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 23:
state = 22;
index11++;
 if (true) break;

case 6:
state = 23;
_map.Put((Object)(_k),(Object)(parent._subscomunes._decode64utf8(ba,BA.ObjectToString(_map.Get((Object)(_k))))));
if (true) break;

case 7:
state = 10;
// Adds a date entry with the current ticks and writes the map as the whole new content of
// data.inf. The next run reads ID_Row from this rewritten file, so the value must come back in the
// response.
_map.Put((Object)("date"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._varglobals._getsafedir(ba),"data.inf",_map);
if (true) break;

case 9:
state = 10;
 if (true) break;

case 10:
state = 11;
_jobdone._release();
parent._job._release();
// Runs on both paths, after any rewrite of data.inf.
parent._subscomunes._loadlogin(ba);
if (true) break;

case 11:
//if
state = 14;
// Each failed condition moves the menu one screen width to the left, shows its message and ends
// the sub without raising License, so Loads keeps waiting.
if (parent._varglobals._suspendido) { 
state = 13;
}if (true) break;

case 13:
state = 14;
parent._pn_menu.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripsion se encuentra suspendida"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
state = 24;
return;
case 24:
state = 14;
return;

case 14:
//if
state = 17;
if (parent._varglobals._activo==anywheresoftware.b4a.keywords.Common.False) { 
state = 16;
}if (true) break;

case 16:
state = 17;
parent._pn_menu.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripsion esta inactiva"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
state = 25;
return;
case 25:
state = 17;
return;

case 17:
//if
state = 20;
// fechapago is parsed with the current date format, which is yyyy-MM-dd by this point. A value
// equal to today parses to its midnight, which has already passed, so the subscription counts as
// unpaid from the start of that day.
if (anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent._varglobals._fechapago)<anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
state = 19;
}if (true) break;

case 19:
state = 20;
parent._pn_menu.setLeft(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Su suscripci\u00f3n no se encuentra paga ("+parent._varglobals._monto+")"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
state = 26;
return;
case 26:
state = 20;
return;

case 20:
state = -1;
// All three checks passed. The license line and the printer start come first, then License
// releases Loads.
parent._checklicense();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"License");
if (true) break;

            }
        }
    }
}
/**
 * Opens the installer on the downloaded <_newvv>.apk, shared through the FileProvider folder.
 */
public String  _sendinstallintent() throws Exception{
IntentWrapper _in = null;
// File name from _newvv, such as 57.apk, the same name DownloadAndTrackProgress wrote.
String _apk = BA.NumberToString(_newvv)+".apk";
// The APK is copied from the safe folder into the provider's shared folder, so the installer can
// open it through the content URI set below.
File.Copy(_varglobals._getsafedir(ba),_apk,starter._provider._sharedfolder,_apk);
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","");
starter._provider._setfileuriasintentdata(_in,_apk);
// The standard MIME type for Android packages, so the system installer handles the intent.
_in.SetType("application/vnd.android.package-archive");
Common.StartActivity(ba,_in.getObject());
return "";
}
/**
 * Tick of the Test0 timer (every 11 s, and once at page creation). What it refreshed is not known,
 * so it does nothing.
 */
public String  _test0_tick() throws Exception{
return "";
}
/**
 * Each tick starts a new pass, even while an earlier pass is still waiting for a query or for the
 * server.
 */
public void  _timerfe_tick() throws Exception{
new ResumableSub_TimerFE_Tick(this).resume(ba, null);
}
    /*
     * Checks electronic documents pending with the tax authority server:
     * documents already received are validated and marked 'Verificada',
     * documents only sent are pushed and marked 'Recibida'.
     */
    public static class ResumableSub_TimerFE_Tick extends BA.ResumableSub {
        public ResumableSub_TimerFE_Tick(tech.dravomex.menu parent) {
            this.parent = parent;
        }
        tech.dravomex.menu parent;
        Object _senderfilter = null;
        boolean _success = false;
        SQL.ResultSetWrapper _rs = null;
        tech.dravomex.documentoelectronico _fe = null;
        String _text = "";
        String _c = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 76;
// The check runs only when varglobals._simplificado is False; otherwise the tick does nothing.
if (parent._varglobals._simplificado==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// the query result arrives in the matching resume state
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from facturainfo where Enviada='1' and EstadoDGT='Recibida' and Prof='0' limit 1 ",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 77;
return;
case 77:
this.state = 4;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 4:
this.state = 21;
if (_success) { 
this.state = 6;
}else {
this.state = 20;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
// The while works as an if. After a row is handled, state 17 goes back to state 7 and NextRow,
// which returns false because of limit 1.
while (_rs.NextRow()) {
this.state = 9;
if (true) break;
}
if (true) break;

case 9:
this.state = 10;
_fe = new tech.dravomex.documentoelectronico();
// PFE is the event prefix, giving the pfe_documentovalidado and pfe_documentopushed events waited
// for below.
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219019","Verifica Factura: "+_rs.GetString("Consecutivo"),0);
// The document id is the issuer id, a dash and the row's Consecutivo.
_fe._validar_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.LogImpl("518219022",parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"),0);
parent.__c.WaitFor("pfe_documentovalidado", ba, this, null);
this.state = 78;
return;
case 78:
this.state = 10;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 10:
this.state = 17;
if (_success) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("518219025",_text,0);
_c = "";
// With "<id>-" removed, the reply must be 20 characters long. A reply of "<id>-" followed by a
// 20-character consecutive passes; anything else leaves the row for a later tick.
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219028","verficada Factura: "+_c,0);
if (true) break;

case 13:
this.state = 16;
if (_c.length()==20) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// The update uses the queried Consecutivo, while the push branches below update with the text the
// server returned.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `facturainfo` SET `EstadoDGT`='Verificada' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_rs.GetString("Consecutivo")}));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 7;
 if (true) break;

case 18:
this.state = 21;
// The result set is closed before the next query starts.
_rs.Close();
 if (true) break;

case 20:
this.state = 21;
// A failed query is only logged; the next query still runs.
parent.__c.LogImpl("518219038",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 21:
this.state = 22;
// Returns have no Prof condition, unlike the invoice queries.
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from devinfo where Enviada='1' and EstadoDGT='Recibida' limit 1",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 79;
return;
case 79:
this.state = 22;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 22:
this.state = 39;
if (_success) { 
this.state = 24;
}else {
this.state = 38;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 36;
while (_rs.NextRow()) {
this.state = 27;
if (true) break;
}
if (true) break;

case 27:
this.state = 28;
_fe = new tech.dravomex.documentoelectronico();
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219048","Nota Factura: "+_rs.GetString("Consecutivo"),0);
_fe._validar_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.WaitFor("pfe_documentovalidado", ba, this, null);
this.state = 80;
return;
case 80:
this.state = 28;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 28:
this.state = 35;
if (_success) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
parent.__c.LogImpl("518219052",_text,0);
_c = "";
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219055","verficada Nota: "+_c,0);
if (true) break;

case 31:
this.state = 34;
if (_c.length()==20) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
// Returns move to Verificada the same way, matched by the queried Consecutivo.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `devinfo` SET `EstadoDGT`='Verificada' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_rs.GetString("Consecutivo")}));
 if (true) break;

case 34:
this.state = 35;
 if (true) break;

case 35:
this.state = 25;
 if (true) break;

case 36:
this.state = 39;
_rs.Close();
 if (true) break;

case 38:
this.state = 39;
parent.__c.LogImpl("518219065",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 39:
this.state = 40;
// Only invoices dated after a fixed cutoff are pushed; older rows still in 'Enviada' are left
// alone.
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from facturainfo where Enviada='1' and EstadoDGT='Enviada' and Fecha > '2024-10-20' and Prof='0' limit 1",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 81;
return;
case 81:
this.state = 40;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 40:
this.state = 57;
if (_success) { 
this.state = 42;
}else {
this.state = 56;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 54;
while (_rs.NextRow()) {
this.state = 45;
if (true) break;
}
if (true) break;

case 45:
this.state = 46;
_fe = new tech.dravomex.documentoelectronico();
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219076","Enviado Factura: "+_rs.GetString("Consecutivo"),0);
parent.__c.LogImpl("518219077",parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"),0);
// Push instead of validate: the result arrives as pfe_documentopushed with a success flag and the
// reply text.
_fe._push_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.WaitFor("pfe_documentopushed", ba, this, null);
this.state = 82;
return;
case 82:
this.state = 46;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 46:
this.state = 53;
if (_success) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
parent.__c.LogImpl("518219082",_text,0);
_c = "";
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219085","Recibido Factura: "+_c,0);
if (true) break;

case 49:
this.state = 52;
if (_c.length()==20) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
// 'Recibida' makes the row match the first query on a later tick, which then moves it to
// 'Verificada'.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `facturainfo` SET `EstadoDGT`='Recibida' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_c}));
 if (true) break;

case 52:
this.state = 53;
 if (true) break;

case 53:
this.state = 43;
 if (true) break;

case 54:
this.state = 57;
_rs.Close();
 if (true) break;

case 56:
this.state = 57;
parent.__c.LogImpl("518219093",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 57:
this.state = 58;
// The same push step for returns, with the same cutoff and no Prof condition.
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecQueryAsync(ba,"SQLFE","Select Consecutivo  from devinfo where Enviada='1' and EstadoDGT='Enviada' and Fecha > '2024-10-20' limit 1",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
parent.__c.WaitFor("sqlfe_querycomplete", ba, this, _senderfilter);
this.state = 83;
return;
case 83:
this.state = 58;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
if (true) break;

case 58:
this.state = 75;
if (_success) { 
this.state = 60;
}else {
this.state = 74;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = 72;
while (_rs.NextRow()) {
this.state = 63;
if (true) break;
}
if (true) break;

case 63:
this.state = 64;
_fe = new tech.dravomex.documentoelectronico();
_fe._initialize(ba,"PFE",parent,parent._varglobals._id_electronica);
_fe._setserver("fe-server.example","8861");
parent.__c.LogImpl("518219103","Enviado Nota: "+_rs.GetString("Consecutivo"),0);
_fe._push_dgt(parent._varglobals._id_electronica+"-"+_rs.GetString("Consecutivo"));
parent.__c.WaitFor("pfe_documentopushed", ba, this, null);
this.state = 84;
return;
case 84:
this.state = 64;
_success = (Boolean) result[0];
_text = (String) result[1];
if (true) break;

case 64:
this.state = 71;
if (_success) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
parent.__c.LogImpl("518219107",_text,0);
_c = "";
_c = _text.replace(parent._varglobals._id_electronica+"-","");
parent.__c.LogImpl("518219110","Recibido Nota: "+_c,0);
if (true) break;

case 67:
this.state = 70;
if (_c.length()==20) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("UPDATE `devinfo` SET `EstadoDGT`='Recibida' WHERE Consecutivo=?",parent.__c.ArrayToList(new Object[]{_c}));
 if (true) break;

case 70:
this.state = 71;
 if (true) break;

case 71:
this.state = 61;
 if (true) break;

case 72:
this.state = 75;
_rs.Close();
 if (true) break;

case 74:
this.state = 75;
parent.__c.LogImpl("518219118",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 75:
this.state = 76;
 if (true) break;

case 76:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _trackprogress(httpjob _j,boolean[] _stop,int _taskid) throws Exception{
new ResumableSub_TrackProgress(this,_j,_stop,_taskid).resume(ba, null);
}
/*
 * Shows the download progress of a job once a second until stop(0) is set.
 */
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
    public ResumableSub_TrackProgress(tech.dravomex.menu parent,tech.dravomex.httpjob _j,boolean[] _stop,int _taskid) {
        this.parent = parent;
        this._j = _j;
        this._stop = _stop;
        this._taskid = _taskid;
    }
    tech.dravomex.menu parent;
    tech.dravomex.httpjob _j;
    boolean[] _stop;
    int _taskid;
    long _totallength = 0L;
    long _size = 0L;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// Loops until DownloadAndTrackProgress sets _stop[0] to true.
while (_stop[(int) (0)]==parent.__c.False) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Progress is shown only once the job's _out stream has been initialized.
if (_j._out.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_totallength = _j._response.getContentLength();
// The partial download is the file named after the task id in the service's temp folder, which is
// why DownloadAndTrackProgress had to find the task id first.
_size = File.Size(parent._httputils2service._tempfolder,BA.NumberToString(_taskid));
parent.__c.LogImpl("517629189",BA.NumberToString(_size)+", "+BA.NumberToString(_totallength),0);
// Percentage of the content length, cut to an integer: 2,500,000 of 10,000,000 bytes shows 25%.
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence(BA.NumberToString((int) ((double) _size/(double) _totallength*100.0))+"%"),parent.__c.False);
 if (true) break;

case 7:
this.state = 1;
// One-second pause between updates, so the loop sees the stop flag within about a second.
parent.__c.Sleep(ba,this,1000);
this.state = 9;
return;

case 8:
this.state = -1;
// Logs the last size and length it read, once the loop has ended.
parent.__c.LogImpl("517629194",BA.NumberToString(_size)+", "+BA.NumberToString(_totallength),0);
if (true) break;

case 9:
this.state = 1;
if (true) break;
          }
        }
    }
}
public void  _updatea() throws Exception{
new ResumableSub_UpdateA(this).resume(ba, null);
}
    // Downloads the new APK and, when the installation requirements are met, sends the install intent.
    public static class ResumableSub_UpdateA extends BA.ResumableSub {
        boolean _success = false;
        boolean _result = false;
        menu parent;

        public ResumableSub_UpdateA(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] results) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // Descargando stays up until the download ends; TrackProgress replaces
                            // the text with percentages in the meantime.
                            Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Descargando"), false);
                            parent._job._initialize(ba, "j", parent);
                            Common.LogImpl("517498117", "descargado  " + BA.NumberToString(parent._newvv) + ".apk", 0);
                            // Waits for the complete event of the wrapper the download returns.
                            // State 13 then takes the success flag and hides the dialog.
                            Common.WaitFor("complete", ba, this,
                                    parent._downloadandtrackprogress("https://downloads.example/newApp/"
                                    + BA.NumberToString(parent._newvv) + ".apk"));
                            state = 13;
                            break;
                        }
                    case 1:
                        {
                            state = 12;
                            // The next step is chosen by whether <_newvv>.apk exists in the safe
                            // folder, not by the success flag just read.
                            if (File.Exists(varglobals._getsafedir(ba), BA.NumberToString(parent._newvv) + ".apk")) {
                                state = 3;
                                continue;
                            }
                            state = 11;
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            // Resumes at state 14 with True only when storage is writable and
                            // installing is allowed.
                            Common.WaitFor("complete", ba, this, parent._checkinstallationrequirements());
                            state = 14;
                            return;
                        }
                    case 4:
                        state = 9;
                        if (_result) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        {
                            state = 9;
                            // Opens the system installer on the downloaded file.
                            parent._sendinstallintent();
                            continue;
                        }
                    case 8:
                        {
                            state = 9;
                            // When the installation requirements are not met, this message is
                            // shown and the sub ends once it is closed.
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Los permisos estan denegados"), BA.ObjectToCharSequence(false), ba);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 15;
                            return;
                        }
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        {
                            state = 12;
                            // A missing file leaves only a log line, with no message to the user.
                            Common.LogImpl("517498148", "What?", 0);
                            continue;
                        }
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        {
                            state = 1;
                            _success = (Boolean) results[0];
                            Common.ProgressDialogHide();
                            continue;
                        }
                    case 14:
                        state = 4;
                        _result = (Boolean) results[0];
                        continue;
                    case 15:
                        state = 9;
                        continue;
                    default:
                        continue;
                }
                // Leaving the switch with break lands here; this is how state -1 and the download
                // wait at state 0 exit resume.
                return;
            }
        }
    }
public boolean  _validate_email(String _email) throws Exception{
return Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_.{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email).Find();
}
/**
 * Started by CadenaRevision, which waits for the ActualVerF that Min2 raises later.
 */
public void  _versionactual() throws Exception{
new ResumableSub_VersionActual(this).resume(ba, null);
}
    // Asks the server for the latest version number and shows the update panel if it is newer.
    public static class ResumableSub_VersionActual extends BA.ResumableSub {
        int _vv = 0;
        httpjob _job1 = null;
        menu parent;

        public ResumableSub_VersionActual(menu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] results) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 20;
                                catchState = 19;
                                state = 3;
                                continue;
                            case 3:
                                {
                                    state = 4;
                                    catchState = 19;
                                    // Reuses the shared _job under the name B, with a one-second
                                    // timeout set below.
                                    parent._job._initialize(ba, "B", parent);
                                    parent._job._download("https://downloads.example/newApp/version");
                                    parent._job._getrequest().setTimeout(1000);
                                    // _vv starts at 0, so any failure leaves a value that is not
                                    // above an installed version of 0 or more, and no update is
                                    // offered.
                                    _vv = 0;
                                    Common.WaitFor("jobdone", ba, this, null);
                                    state = 21;
                                    return;
                                }
                            case 4:
                                state = 13;
                                if (_job1._success) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 12;
                                catchState = 11;
                                state = 9;
                                continue;
                            case 9:
                                {
                                    state = 12;
                                    catchState = 11;
                                    // The body is parsed as a double and cut to an int, so "57"
                                    // and "57.9" both give 57. Text that is not a number is logged
                                    // in state 11, and _vv stays 0.
                                    _vv = (int) Double.parseDouble(_job1._getstring());
                                    Common.LogImpl("517301518", _job1._getstring(), 0);
                                    continue;
                                }
                            case 11:
                                {
                                    state = 12;
                                    catchState = 19;
                                    Common.LogImpl("517301521", BA.ObjectToString(Common.LastException(ba)), 0);
                                    continue;
                                }
                            case 12:
                                state = 13;
                                catchState = 19;
                                continue;
                            case 13:
                                {
                                    state = 14;
                                    _job1._release();
                                    parent._job._release();
                                    continue;
                                }
                            case 14:
                                {
                                    state = 17;
                                    double d = _vv;
                                    // Compared with the installed varglobals._version as numbers:
                                    // with "56" installed, 57 from the server shows the update
                                    // panel and 56 does not. A version text that is not a number
                                    // throws into state 19.
                                    if (d > Double.parseDouble(varglobals._version)) {
                                        state = 16;
                                    }
                                    continue;
                                }
                            case 16:
                                {
                                    state = 17;
                                    // The newer number is kept for UpdateA, which downloads and
                                    // installs <_newvv>.apk.
                                    parent._newvv = _vv;
                                    parent._pn_menu.setVisible(false);
                                    parent._pn_actualizar.setVisible(true);
                                    parent._pn_actualizar.setLeft(0);
                                    // With the later button hidden, the update button is the way
                                    // forward on this panel.
                                    parent._btn_later.setVisible(false);
                                    continue;
                                }
                            case 17:
                                state = 20;
                                continue;
                            case 19:
                                {
                                    state = 20;
                                    catchState = 0;
                                    Common.LogImpl("517301538", "", 0);
                                    continue;
                                }
                            case 20:
                                {
                                    state = -1;
                                    catchState = 0;
                                    // Runs on every path, including errors caught in state 19,
                                    // with the number read or 0.
                                    Common.CallSubDelayed2(ba, parent, "Min2", _vv);
                                    continue;
                                }
                            case 21:
                                {
                                    state = 4;
                                    _job1 = (httpjob) results[0];
                                    Common.LogImpl("517301513", parent._job._jobname, 0);
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for the Sender keyword. Every name is then reported as not found, so BA looks
// the sub up in htSubs instead.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
