/*
 * A page class with no behaviour of its own. When created it only keeps the root view passed in,
 * and it loads no layout, so the page stays empty. Initialization and dispatch follow the same
 * pattern as the other page classes: a static method map, _class_globals run once per instance,
 * and callSub matching only B4XPAGE_CREATED.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagos extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	
	/**
	 * Filled by the first instance's loadHtSubs and shared by all later ones.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA at most once per instance, then runs _class_globals so _root and _xui are
	 * non-null before B4XPAGE_CREATED arrives.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null){
				ba = new BA(_ba, this, htSubs, "tech.dravomex.pagos");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", pagos.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender; any sub name other than B4XPAGE_CREATED returns the SubNotFound
		// marker.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub,"B4XPAGE_CREATED"))
			return _b4xpage_created((B4XViewWrapper) args[0]);
			return BA.SubDelegator.SubNotFound;
	}

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4a.example.dateutils _dateutils = null;
	/**
	 * Never assigned in this class, so it remains null.
	 */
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
;
	/**
	 * Keeps the root without loading any layout, so nothing is added to the page.
	 */
	public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}
/**
 * Creates empty root and XUI wrappers; _b4xpage_created later replaces _root with the view it
 * receives.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Returns this object so initialization can be chained.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
}
