/*
 * A purchases menu page. When created it loads the "opciones_compras" layout, sets the page title,
 * and labels three buttons with an icon glyph plus text built by subscomunes._createcs. Each
 * button's click shows another page by its id: "Proveedores", "Compras" or "CXP". Initialization
 * and event dispatch follow the same BA pattern as the other page classes: a shared htSubs map,
 * _class_globals run once, and callSub matching only B4XPAGE_CREATED.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class opcionescompras extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	
	/**
	 * Static, so the method map is loaded once by the first instance and reused by later ones.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Builds the BA only when none exists yet, then runs _class_globals so the three button fields
	 * exist before the layout is loaded.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null){
				ba = new BA(_ba, this, htSubs, "tech.dravomex.opcionescompras");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", opcionescompras.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is kept before dispatch; names other than B4XPAGE_CREATED get the SubNotFound
		// marker.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub,"B4XPAGE_CREATED"))
			return _b4xpage_created((B4XViewWrapper) args[0]);
			return BA.SubDelegator.SubNotFound;
	}

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_pagos = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_compras = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_proveedores = null;
	public b4a.example.dateutils _dateutils = null;
	/**
	 * These module fields are never assigned in this class; the code calls b4xpages and
	 * subscomunes statically instead.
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
	 * Loads the layout first, because the setText calls below act on buttons that the layout
	 * provides.
	 */
	public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("opciones_compras",ba);
// Sets the title shown for this page; b4xpages receives the page instance as well as the text.
tech.dravomex.b4xpages._settitle(ba,this,"Opciones Compras");
// button captions combine an icon-font glyph with the label text
_btn_proveedores.setText(BA.ObjectToCharSequence(tech.dravomex.subscomunes._createcs(ba,"Proveedores",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62141)))).getObject()));
_btn_compras.setText(BA.ObjectToCharSequence(tech.dravomex.subscomunes._createcs(ba,"Compras",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61976)))).getObject()));
_btn_pagos.setText(BA.ObjectToCharSequence(tech.dravomex.subscomunes._createcs(ba,"Pagos",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62088)))).getObject()));
return "";
}
/**
 * The id passed to _showpage must match a page already registered with b4xpages, or there is
 * nothing for it to show.
 */
public String  _btn_compras_click() throws Exception{
tech.dravomex.b4xpages._showpage(ba,"Compras");
return "";
}
/**
 * Opens the page registered as "CXP", although the button is labelled "Pagos".
 */
public String  _btn_pagos_click() throws Exception{
tech.dravomex.b4xpages._showpage(ba,"CXP");
return "";
}
public String  _btn_proveedores_click() throws Exception{
tech.dravomex.b4xpages._showpage(ba,"Proveedores");
return "";
}
/**
 * Creates non-null wrappers for the root, the XUI and the three buttons; innerInitialize runs it
 * before any page event.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_btn_pagos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_compras = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_proveedores = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Returns this object, so a caller can initialize it and use the result in one expression.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
}
