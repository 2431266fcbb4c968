/*
 * Hosts the app in one Android activity. onCreate ties the BA runtime to the activity, builds the
 * method table and the process-wide BA, and runs every module's _process_globals once per
 * Application. On a first start it also runs starter._service_create, and it then raises
 * activity_create, which gives a login page to the B4XPages manager _pm. Resume, key and menu
 * callbacks are passed on to _pm, so _pm must exist before any of them; main._process_globals
 * creates it.
 */
package tech.dravomex;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The app's only activity. It sets up the process, starts the Starter and hosts the B4XPages,
 * beginning with the login page.
 */
public class main extends android.app.Activity {
/**
 * Set on every onCreate so the static subs reach the activity's BA through it. After a recreate it
 * points to the newest activity.
 */
public static main mostCurrent;
public static BA processBA;
public BA activityBA;
/**
 * Sub-name to method table. It is loaded once from this class by reflection and then shared by
 * every later instance of the activity.
 */
private static HashMap<String, Method> htSubs;
/** The application whose process globals are set: under the test host every test has its own. */
private static android.app.Application processGlobalsRun;
public static b4xpagesmanager _pm = null;

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
BA.applicationContext = getApplication();
// Must be read before initializeProcessGlobals, which updates processGlobalsRun. Read afterwards,
// the comparison would always be false.
boolean _firsttime = processGlobalsRun != getApplication();
// On the very first create htSubs is still null, so the table is filled right after this line and
// kept for later instances.
activityBA = new BA(this, null, htSubs, BA.SharedProcessBA.ModuleType.ACTIVITY, "tech.dravomex.main");
if (htSubs == null) {
activityBA.loadHtSubs(main.class);
htSubs = activityBA.htSubs;
}
// A recreated activity in the same Application keeps the existing processBA; only a new
// Application gets a fresh one.
if (_firsttime)
processBA = new BA(getApplication(), null, htSubs, BA.SharedProcessBA.ModuleType.ACTIVITY, "tech.dravomex.main");
activityBA.processBA = processBA;
// Must run before activity_create, because _activity_create and the event forwarders use _pm,
// which main._process_globals creates.
initializeProcessGlobals();
try {
if (_firsttime) {
// The starter runs once per Application, before the first activity_create. A checked exception
// from it is rethrown unchecked and ends onCreate.
starter._service_create();
}
} catch (Exception e) {
throw new RuntimeException(e);
}
// Dispatched through htSubs to _activity_create, which builds a new login page on every create,
// whether or not it is the first.
activityBA.raiseEvent(null, "activity_create", _firsttime);
}
@Override
public void onResume() {
super.onResume();
activityBA.raiseEvent(null, "activity_resume");
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
// The key is consumed only when the sub returns Boolean.TRUE. Any other result, including none,
// falls back to the platform's handling.
if (Boolean.TRUE.equals(activityBA.raiseEvent(null, "activity_keypress", keyCode)))
return true;
return super.onKeyDown(keyCode, event);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
// Returning true always shows the menu that _pm filled.
_pm._createmenu(menu);
return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
return _pm._menuitemclick(item);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
BA.onActivityResult(requestCode, resultCode, data);
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
anywheresoftware.b4a.objects.RuntimePermissions.onRequestPermissionsResult(permissions, grantResults);
}
public static void initializeProcessGlobals() {
// Compared by identity with the current Application, so each Application instance runs the module
// globals exactly once and any later call does nothing. main runs first. An exception stops the
// remaining modules and is rethrown unchecked.
if (processGlobalsRun != BA.applicationContext) {
processGlobalsRun = (android.app.Application) BA.applicationContext;
try {
main._process_globals();
b4a.example.dateutils._process_globals();
subscomunes._process_globals();
varglobals._process_globals();
excelrapido._process_globals();
mailparserxml._process_globals();
starter._process_globals();
b4xpages._process_globals();
b4xcollections._process_globals();
situacioncomprobante._process_globals();
tipocodigo._process_globals();
tipocomprobante._process_globals();
tipodocumentoreferencia._process_globals();
tipoexoneracion._process_globals();
tipoidentificacion._process_globals();
tipoimpuesto._process_globals();
tipolinea._process_globals();
tipomensaje._process_globals();
tipootroscargos._process_globals();
validatedata._process_globals();
codigoreferencia._process_globals();
codigosdescuento._process_globals();
codigotarifa._process_globals();
codinstitucionexo._process_globals();
condicionpago._process_globals();
condicionventa._process_globals();
errorhandler._process_globals();
factoresiva._process_globals();
fomafarmaceutica._process_globals();
gessaref._process_globals();
mediopago._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
public static String _process_globals() throws Exception{
// A new Application replaces the pages manager, dropping any pages created under the previous one.
_pm = new b4xpagesmanager();
return "";
}
/**
 * The _firsttime flag is not read here. On every create, _pm is initialized again with a fresh
 * loginacceso as its first page.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
loginacceso _loginpage = new loginacceso();
_loginpage._initialize(mostCurrent.activityBA);
_pm._initialize(mostCurrent.activityBA,(Object)(_loginpage));
return "";
}
public static String _activity_resume() throws Exception{
_pm._activity_resume();
return "";
}
public static String _activity_permissionresult(String _permission,boolean _result) throws Exception{
_pm._activity_permissionresult(_permission,_result);
return "";
}
/** BACK goes to the shown page's B4XPage_CloseRequest, any other key to its B4XPage_KeyPress. */
public static boolean _activity_keypress(int _keycode) throws Exception{
// Returning True consumes BACK, so the system never finishes the activity on its own; closing is
// left to the pages manager.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_pm._backpressed();
return Common.True;
}
Object _page = _pm._gettoppage();
// A page without a B4XPage_KeyPress sub is skipped and False lets the platform handle the key.
// Otherwise the page's boolean result decides.
if (Common.SubExists(mostCurrent.activityBA,_page,"B4XPage_KeyPress")) {
return BA.ObjectToBoolean(Common.CallSubNew2(mostCurrent.activityBA,_page,"B4XPage_KeyPress",(Object)(_keycode)));
}
return Common.False;
}
/**
 * Plain record types shared across modules. Every String field is null and every number is 0 until
 * Initialize, which sets all strings to "".
 */
public static class _datosdocumento{
public boolean IsInitialized;
public String Clave;
public String Consecutivo;
public String Factura;
public String Fecha;
public String Hora;
public String MetodoPago;
public String NumContingencia;
public String Obsevacion;
public String RefClave;
public String RefFactura;
public String TipoDoc;
public String TipoPago;
public String AbonoInicial;
public boolean Contingencia;
public boolean IsPrefactura;
public int Prof;
public int PorcentajeServicio;
public long TicksContingencia;
public void Initialize() {
IsInitialized = true;
Clave = "";
Consecutivo = "";
Factura = "";
Fecha = "";
Hora = "";
MetodoPago = "";
NumContingencia = "";
Obsevacion = "";
RefClave = "";
RefFactura = "";
TipoDoc = "";
TipoPago = "";
AbonoInicial = "";
Contingencia = false;
IsPrefactura = false;
Prof = 0;
PorcentajeServicio = 0;
TicksContingencia = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _encabezadocliente{
public boolean IsInitialized;
public String Cliente;
public String CedCliente;
public String Telefono;
public String Email;
public void Initialize() {
IsInitialized = true;
Cliente = "";
CedCliente = "";
Telefono = "";
Email = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _lineaimp{
public boolean IsInitialized;
public String Cod;
public String Articulo;
public String PerDesc;
public String Precio;
public String Total;
public String Cant;
public String Tarifa;
public void Initialize() {
IsInitialized = true;
Cod = "";
Articulo = "";
PerDesc = "";
Precio = "";
Total = "";
Cant = "";
Tarifa = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Amounts are held as doubles here, unlike the text totals of minpdf. Initialize zeroes all of
 * them.
 */
public static class _totalesdocumento{
public boolean IsInitialized;
public double TOTAL;
public double TOTALOTROS;
public double IVA1;
public double IVA2;
public double IVA4;
public double IVA13;
public double IVA0P5;
public double IVAExo;
public double Descuento;
public double Gravado;
public double Exento;
public double Mercancias_Exentas;
public double Mercancias_Gravadas;
public double Mercancias_Exoneradas;
public double Servicios_Exentas;
public double Servicios_Gravadas;
public double Servicios_Exoneradas;
public void Initialize() {
IsInitialized = true;
TOTAL = 0;
TOTALOTROS = 0;
IVA1 = 0;
IVA2 = 0;
IVA4 = 0;
IVA13 = 0;
IVA0P5 = 0;
IVAExo = 0;
Descuento = 0;
Gravado = 0;
Exento = 0;
Mercancias_Exentas = 0;
Mercancias_Gravadas = 0;
Mercancias_Exoneradas = 0;
Servicios_Exentas = 0;
Servicios_Gravadas = 0;
Servicios_Exoneradas = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
