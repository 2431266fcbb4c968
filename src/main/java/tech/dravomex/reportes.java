/*
 * Backs the reports menu page. When the page is created, it loads the reportes layout into the
 * supplied root view and gives six buttons their captions. Each button's click handler asks the
 * b4xpages module to show another page, chosen by a string id. _initialize must run first: it
 * builds the per-instance BA context and then resets the view fields through _class_globals.
 * callSub routes only the B4XPAGE_CREATED event to its handler.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class reportes extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance. It starts null, the first instance to initialize
     * fills it from this class, and later instances pass the filled table into their BA
     * constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, so a second _initialize call skips
        // straight to resetting the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.reportes");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked through reflection; otherwise it is raised as the
        // class_globals event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.reportes.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ventas = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cobros = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_validaciones = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_compras = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gastos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_devs = null;
/**
 * References to other modules of the program. Of these, the shown methods use only subscomunes, to
 * build captions, and b4xpages, to switch pages.
 */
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
 * Runs when the page is first created. The root view is stored in _root and the layout is loaded
 * before the captions are set, because setText is called on the button fields that the layout
 * populates.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("reportes",ba);
 // Each caption combines a label with an icon-font glyph
_btn_gastos.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Gastos",BA.ObjectToString(__c.Chr((int) (0xf09d)))).getObject()));
_btn_cobros.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Cobros",BA.ObjectToString(__c.Chr((int) (0xf288)))).getObject()));
_btn_validaciones.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Validaciones",BA.ObjectToString(__c.Chr((int) (0xf044)))).getObject()));
_btn_compras.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Compras",BA.ObjectToString(__c.Chr((int) (0xf217)))).getObject()));
_btn_ventas.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Ventas",BA.ObjectToString(__c.Chr((int) (0xf005)))).getObject()));
_btn_devs.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Notas",BA.ObjectToString(__c.Chr((int) (0xf122)))).getObject()));
return "";
}
public String  _btn_cobros_click() throws Exception{
// Each click handler only switches pages, choosing the target by string id. Here the Cobros button
// opens AbonosCXC, so renaming a page id means changing the matching string in this class.
_b4xpages._showpage(ba,"AbonosCXC");
return "";
}
public String  _btn_compras_click() throws Exception{
_b4xpages._showpage(ba,"ReporteCompras");
return "";
}
/**
 * The button captioned Notas opens InfoDevs, and Ventas opens InfoFacturas, so for these buttons
 * the caption and the page id differ.
 */
public String  _btn_devs_click() throws Exception{
_b4xpages._showpage(ba,"InfoDevs");
return "";
}
public String  _btn_gastos_click() throws Exception{
_b4xpages._showpage(ba,"ReporteGastos");
return "";
}
public String  _btn_validaciones_click() throws Exception{
_b4xpages._showpage(ba,"ReporteValidaciones");
return "";
}
public String  _btn_ventas_click() throws Exception{
_b4xpages._showpage(ba,"InfoFacturas");
return "";
}
/**
 * Replaces each view field with a new wrapper. _root is overwritten again in _b4xpage_created with
 * the view the framework passes in.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_btn_ventas = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_cobros = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_validaciones = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_compras = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_gastos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_devs = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Returns this instance, so the call can be used where the constructed object is expected.
 */
public Object _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}

/**
 * Stores the sender, then dispatches by name. Only B4XPAGE_CREATED is matched here, with its root
 * view cast from args[0]. Every other name, the click handlers included, returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
