package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

/**
 * This is the main menu page. It registers every other page, loads the exchange rate and config,
 * and routes arc-menu selections.
 */
public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper _root = null;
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
public scrollinglabel _scroll_new = null;
public Timer _timeranimated = null;
public PanelWrapper _pn_permiso = null;
public LabelWrapper _lb_version = null;
public PanelWrapper _pn_actualizar = null;
public arcmenu _menuarc = null;
public LabelWrapper _lb_adminmode = null;
public ButtonWrapper _btn_bitacora = null;
public subscomunes _subscomunes = null;
public varglobals _varglobals = null;
public b4xpages _b4xpages = null;

/**
 * This handles an arc-menu selection as a resumable sub, so it can wait on message boxes.
 * _position is 1-based.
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
this.state = 1;
// State 60 is the shared exit. Every branch, and any unmatched position, ends there.
this.state = 60;
// Positions 1 to 11 map to cases 0 to 10. Any other position matches no case, so the state stays
// 60 and the click does nothing.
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
// An empty cash register number means no register is open. Positions 1, 2, 3, 6 and 11 are refused
// until one is opened. The other positions skip this check.
if (parent._varglobals._numcaja.length()>0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._b4xpages._showpage(ba,"Facturacion");
if (true) break;

case 8:
this.state = 9;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
// This suspends until the message box closes and then resumes at 61. The message only informs the
// user; the page is not shown afterwards and there is no retry.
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
// Position 4 closes the whole application.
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
// Position 7 is gated by the PIN check, not by an open register.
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
parent._b4xpages._showpage(ba,"Caja");
if (true) break;

case 49:
this.state = 60;
parent._b4xpages._showpage(ba,"Inventarios");
if (true) break;

case 51:
this.state = 60;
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

case 60:
this.state = -1;

default: break;
            }
}
}
}
/**
 * This builds the main page. It loads layouts, creates the database and registers pages, then
 * resolves the dollar exchange rate before applying the config and the admin-mode state.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(tech.dravomex.menu parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
tech.dravomex.menu parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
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
// The root must be assigned before any layout is loaded into it.
parent._root = _root1;
parent._root.LoadLayout("MainPage",ba);
// This is loaded after MainPage, which creates the panels it fills.
parent._pn_permiso.LoadLayout("permiso_impresora",ba);
parent._pn_actualizar.LoadLayout("actualizar",ba);
parent._createbasedb();
parent._lb_version.setText(BA.ObjectToCharSequence("Version: "+parent._varglobals._version));
parent._createmenu();
parent._objreportevalidaciones._initialize(ba);
// A page must be added before _showpage can be called with its name. Every name shown from the
// menu click is registered below.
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
// The Facturacion page is the only one initialized with an extra argument, False.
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
parent._b4xpages._settitle(ba,parent,"Menu Principal");
// The timer raises the Test0 event every 11000 ms (11 s).
parent._timeranimated.Initialize(ba,"Test0",(long) (11000));
parent._timeranimated.setEnabled(parent.__c.True);
// The first tick is called directly, so it runs now instead of 11 s later.
parent._test0_tick();
// The file value or the fetched rate replaces this default. It only remains if the fetch leaves it
// unchanged.
parent._varglobals._tcc_dolar = parent._varglobals._tc_dolar;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.File.Exists(parent._varglobals._getsafedir(ba),"TC.inf")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The file text must parse as a double; any other content throws here.
parent._varglobals._tcc_dolar = Double.parseDouble(parent.__c.File.ReadString(parent._varglobals._getsafedir(ba),"TC.inf"));
if (true) break;

case 5:
this.state = 6;
parent._obtenertipocambio();
// This suspends until the fintipocambio event is raised. If that event never comes, the rest of
// page creation never runs.
parent.__c.WaitFor("fintipocambio", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 6;
 if (true) break;

case 6:
this.state = 7;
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
// Admin mode sets the lock label and controls whether the Bitacora button is visible.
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
// The sub resumes at state 19 after 250 ms. State -1 is set first so that the sub ends once that
// block finishes.
parent.__c.Sleep(ba,this,(int) (250));
this.state = 19;
return;
case 19:
this.state = -1;
parent._menuarc._menubutton_click();
parent._scroll_new._settext("");
// "Loads" runs only after the current event has finished, not inline.
parent.__c.CallSubDelayed(ba,parent,"Loads");
parent._notice();
// The replace-mode object is the Facturacion instance registered above.
parent._varglobals._modoreemplazoobj = (Object)(parent._objfacturacion);
_fep = new tech.dravomex.feparser();
// This reads 1.xml from the assets folder. The parser is local and is not kept after this sub.
_fep._initialize(ba,parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"1.xml"));
if (true) break;

default: break;
            }
        } 
    catch (Exception e) {
			// With no handler set, the exception propagates. Otherwise control jumps to the
			// handler state and the exception is recorded.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e);} 
}
}
}
}
