/*
 * Shows the licence text in a web view on a page with accept and cancel buttons, and hands over to
 * the menu page once the user accepts. _initialize builds the BA context and then runs
 * _class_globals, which creates fresh view wrappers and a menu instance. Later, the page-created
 * event loads the "eula" layout, starts loading the remote licence text, and initializes the menu
 * and registers it under the name "Menu". Accepting shows that page and drops earlier ones, while
 * cancelling ends the application. callSub dispatches only the page-created event by name.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class eula extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; the first instance to initialize fills it through loadHtSubs and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance, but the globals step below still runs on
        // every call, so repeating _initialize replaces all wrappers and the menu object.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.eula");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", tech.dravomex.eula.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_aceptar_eula = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancelar_eula = null;
	public tech.dravomex.menu _objmenu = null;
	public anywheresoftware.b4a.objects.WebViewWrapper _wv_contrato = null;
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

   /**Loads the page layout and the licence text, then registers the menu page.*/
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
		this._root = _root1;
		_root1.LoadLayout("eula",ba);
		
		// Nothing in this method waits for the load to finish or handles a failed download.
		_wv_contrato.LoadUrl("https://pos-vendor.example/newApp/eula.txt");
		
		// The menu must be initialized before it is added, and "Menu" is the key the accept
		// handler looks up, so both names have to stay in step.
		_objmenu._initialize(ba);
		b4xpages._addpage(ba, "Menu",_objmenu);
		return "";
	}
    
    public String _btn_aceptar_eula_click() throws Exception{
		 
		 // Removing the previous pages takes this licence page off the page stack, so going back
		 // cannot return to it.
		 b4xpages._showpageandremovepreviouspages(ba,"Menu");
		 
		return "";
	}
	public String _btn_cancelar_eula_click() throws Exception{
		 
		  Common.ExitApplication();
		return "";
	}
	/**
	 * Runs from innerInitialize; _objmenu is only constructed here and stays uninitialized until
	 * the page-created event.
	 */
	public String _class_globals() throws Exception{
		_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
		_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
		_btn_aceptar_eula = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn_cancelar_eula = new anywheresoftware.b4a.objects.ButtonWrapper();
		_objmenu = new tech.dravomex.menu();
		_wv_contrato = new anywheresoftware.b4a.objects.WebViewWrapper();
		return "";
	}
	public Object _initialize(BA _ba) throws Exception{
		innerInitialize(_ba);
		return this;
	}
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Any other event name, including the button clicks, falls through to SubNotFound here.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
}
