package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class documentoelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender first so the called sub can read it through Sender.
		BA.senderHolder.set(sender);
        // JOBDONE is the only sub this class dispatches by name.
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((tech.dravomex.httpjob) args[0]);
        }
        // Any other name returns this marker so the framework can report or skip the missing sub.
        return BA.SubDelegator.SubNotFound;
	}
public _emisor _vemisor = null;
public _receptor _vreceptor = null;
public String _vclave = "";
public String _vnumeroconsecutivo = "";
public String _vfechaemision = "";
public tech.dravomex.tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
public tech.dravomex.situacioncomprobante._situacion_comprobante _vsituacion_comprobante = null;
public tech.dravomex.condicionventa._condicion_venta _vcondicionventa = null;
public String _vplazocredito = "";
public anywheresoftware.b4a.objects.collections.List _vmediopago = null;
public anywheresoftware.b4a.objects.collections.Map _pdfdata = null;
public String _textotros = "";
public String _nombredirecto = "";
public boolean _isdebug = false;

public String _codigomoneda = "";
public String _tipocambio = "";
public anywheresoftware.b4a.objects.collections.List _mapotroscargos = null;
public anywheresoftware.b4a.objects.collections.List _resumeneslineas = null;
public anywheresoftware.b4a.objects.collections.List _listareferencias = null;
public String _pdfpath = "";
public String _vguia = "";
public String _vcodcliente = "";
public String _vruta = "";
public String _vrutareparto = "";
public String _videntificacionextranjero = "";
public boolean _mostrarcabys1 = false;
public boolean _ocultarsugerido1 = false;
/**
 * IsInitialized stays false until Initialize runs; both numbers then start at zero.
 */
public static class _telefono{
public boolean IsInitialized;
public int CodPais;
public long Telefono;
public void Initialize() {
IsInitialized = true;
CodPais = 0;
Telefono = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _ubicacion{
public boolean IsInitialized;
public String Provincia;
public String Canton;
public String Distrito;
public String Barrio;
public String OtrasSenas;
public void Initialize() {
IsInitialized = true;
Provincia = "";
Canton = "";
Distrito = "";
Barrio = "";
OtrasSenas = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public  void  _pdf_complete(boolean _success) throws Exception{
}
public  void  _smtp_messagesent(boolean _success) throws Exception{
}
public static class _emisor{
public boolean IsInitialized;
public String NombreComercial;
public _identificacion Identificacion;
public _ubicacion Ubicacion;
public _telefono Telefono;
public String CorreoElectronico;
public void Initialize() {
IsInitialized = true;
NombreComercial = "";
Identificacion = new _identificacion();
Ubicacion = new _ubicacion();
Telefono = new _telefono();
CorreoElectronico = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _receptor{
public boolean IsInitialized;
public String NombreComercial;
public _identificacion Identificacion;
public String IdentificacionExtranjero;
public _ubicacion Ubicacion;
public _telefono Telefono;
public String CorreoElectronico;
public void Initialize() {
IsInitialized = true;
NombreComercial = "";
Identificacion = new _identificacion();
Ubicacion = new _ubicacion();
Telefono = new _telefono();
CorreoElectronico = "";
IdentificacionExtranjero = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _referenciagessa{
public boolean IsInitialized;
public String NumeroOrden;
public String FechaOrden;
public String GLNLugarDeEntrega;
public String FechaDocRecepcion;
public String NumeroDocRecepcion;
public String NumeroVendedor;
public void Initialize() {
IsInitialized = true;
NumeroOrden = "";
FechaOrden = "";
GLNLugarDeEntrega = "";
FechaDocRecepcion = "";
NumeroDocRecepcion = "";
NumeroVendedor = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _referenciapequemundo{
public boolean IsInitialized;
public String NumeroOrden;
public void Initialize() {
IsInitialized = true;
NumeroOrden = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _referenciaunificadags1_compra{
public boolean IsInitialized;
public String NumeroVendedor;
public String NumeroOrden;
public String EnviarGLN;
public String FechaOrden;
public String NumeroRecepcion;
public void Initialize() {
IsInitialized = true;
NumeroVendedor = "";
NumeroOrden = "";
EnviarGLN = "";
FechaOrden = "";
NumeroRecepcion = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _referenciaunificadags1_compra_v3{
public boolean IsInitialized;
public String NumeroVendedor;
public String NumeroOrden;
public String EnviarGLN;
public String FechaOrden;
public String NumeroRecepcion;
public void Initialize() {
IsInitialized = true;
NumeroVendedor = "";
NumeroOrden = "";
EnviarGLN = "";
FechaOrden = "";
NumeroRecepcion = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _referenciaunificadags1_nota{
public boolean IsInitialized;
public String NumeroVendedor;
public String NumeroReclamo;
public String FechaReclamo;
public String EnviarGLN;
public void Initialize() {
IsInitialized = true;
NumeroVendedor = "";
NumeroReclamo = "";
FechaReclamo = "";
EnviarGLN = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Initialize sets every limit to zero and Fill to false, so callers must set each limit
 * themselves.
 */
public static class _nformat{
public boolean IsInitialized;
public int MaxLen;
public int MaxInt;
public int MaxDecimal;
public boolean Fill;
public void Initialize() {
IsInitialized = true;
MaxLen = 0;
MaxInt = 0;
MaxDecimal = 0;
Fill = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Porcentaje and MontoCargo are kept as text, not numbers.
 */
public static class _otrocargos{
public boolean IsInitialized;
public tech.dravomex.tipootroscargos._tipo_otroscargos Tipo;
public String NumeroIdentidadTercero;
public String NombreTercero;
public String Detalle;
public String Porcentaje;
public String MontoCargo;
public String DetalleOtrosCod;
public void Initialize() {
IsInitialized = true;
Tipo = new tech.dravomex.tipootroscargos._tipo_otroscargos();
NumeroIdentidadTercero = "";
NombreTercero = "";
Detalle = "";
Porcentaje = "";
MontoCargo = "";
DetalleOtrosCod = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _referencia{
public boolean IsInitialized;
public tech.dravomex.tipodocumentoreferencia._tipo_documento_refencia TipoDoc;
public String Numero;
public String FechaEmision;
public tech.dravomex.codigoreferencia._codigo_referencia Codigo;
public String Razon;
public void Initialize() {
IsInitialized = true;
TipoDoc = new tech.dravomex.tipodocumentoreferencia._tipo_documento_refencia();
Numero = "";
FechaEmision = "";
Codigo = new tech.dravomex.codigoreferencia._codigo_referencia();
Razon = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _referenciawm{
public boolean IsInitialized;
public String NumeroOrden;
public String FechaOrden;
public String GLNLugarDeEntrega;
public String FechaDocRecepcion;
public String NumeroDocRecepcion;
public String NumeroVendedor;
public void Initialize() {
IsInitialized = true;
NumeroOrden = "";
FechaOrden = "";
GLNLugarDeEntrega = "";
FechaDocRecepcion = "";
NumeroDocRecepcion = "";
NumeroVendedor = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _identificacion{
public boolean IsInitialized;
public String Nombre;
public tech.dravomex.tipoidentificacion._tipo_identificacion Tipo;
public String Numero;
public void Initialize() {
IsInitialized = true;
Nombre = "";
Tipo = new tech.dravomex.tipoidentificacion._tipo_identificacion();
Numero = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// Fills the PDF data map, starts the PDF generator and waits for it to finish.
public static class ResumableSub_CreatePDF extends BA.ResumableSub {
public ResumableSub_CreatePDF(tech.dravomex.documentoelectronico parent) {
this.parent = parent;
}
tech.dravomex.documentoelectronico parent;
tech.dravomex.minpdf _pdf = null;
boolean _success = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each break leaves the switch and loops back to run the case now held in state. Only a return
    // gives control back to the caller.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pdf = new tech.dravomex.minpdf();
// Initialize starts a fresh map, so keys from an earlier call do not carry over.
parent._pdfdata.Initialize();
parent._pdfdata.Put((Object)("emisor"),(Object)(parent._vemisor));
parent._pdfdata.Put((Object)("mensaje"),(Object)(parent.__c.False));
parent._pdfdata.Put((Object)("receptor"),(Object)(parent._vreceptor));
parent._pdfdata.Put((Object)("tipo"),(Object)(parent._vtipo_comprobante));
parent._pdfdata.Put((Object)("condicion"),(Object)(parent._vcondicionventa));
parent._pdfdata.Put((Object)("fecha"),(Object)(parent._vfechaemision));
// The lists are stored by their underlying object. They must be initialized before this runs, as
// must vmediopago, listareferencias and mapotroscargos.
parent._pdfdata.Put((Object)("lineas"),(Object)(parent._resumeneslineas.getObject()));
parent._pdfdata.Put((Object)("clave"),(Object)(parent._vclave));
parent._pdfdata.Put((Object)("consecutivo"),(Object)(parent._vnumeroconsecutivo));
parent._pdfdata.Put((Object)("medios"),(Object)(parent._vmediopago.getObject()));
parent._pdfdata.Put((Object)("plazo"),(Object)(parent._vplazocredito));
parent._pdfdata.Put((Object)("otros"),(Object)(parent._textotros));
parent._pdfdata.Put((Object)("referencias"),(Object)(parent._listareferencias.getObject()));
parent._pdfdata.Put((Object)("moneda"),(Object)(parent._codigomoneda));
parent._pdfdata.Put((Object)("cambio"),(Object)(parent._tipocambio));
parent._pdfdata.Put((Object)("guia"),(Object)(parent._vguia));
parent._pdfdata.Put((Object)("rutareparto"),(Object)(parent._vrutareparto));
parent._pdfdata.Put((Object)("ruta"),(Object)(parent._vruta));
parent._pdfdata.Put((Object)("codcliente"),(Object)(parent._vcodcliente));
parent._pdfdata.Put((Object)("situacion"),(Object)(parent._vsituacion_comprobante));
parent._pdfdata.Put((Object)("otroscargos"),(Object)(parent._mapotroscargos.getObject()));
// The version is a fixed value here and does not depend on any field.
parent._pdfdata.Put((Object)("version"),(Object)("4.4"));
if (true) break;

case 1:
// The default path skips case 3. The foreign identification key is added only when the text is
// non-empty, so for an empty value the key is absent, not blank.
this.state = 4;
if (parent._videntificacionextranjero.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._pdfdata.Put((Object)("vIdentificacionExtranjero"),(Object)(parent._videntificacionextranjero));
 if (true) break;

case 4:
this.state = -1;
// The generator receives the map only after every key is in place, including the optional one.
_pdf._initialize(ba,parent._pdfdata,parent,parent._isdebug);
// These three fields are set after _initialize and before _generar, so the generation step sees
// them.
_pdf._ocultarsugerido = parent._ocultarsugerido1;
_pdf._vercabys = parent._mostrarcabys1;
_pdf._nombredirecto = parent._nombredirecto;
_pdf._generar();
// Suspends until this _pdf raises pdf_complete. Setting state to 5 before returning makes the next
// resume continue at case 5.
parent.__c.WaitFor("pdf_complete", ba, this, (Object)(_pdf));
this.state = 5;
return;
case 5:
this.state = -1;
// The event's first argument is the success flag.
_success = (boolean) result[0];
// The path is read whether or not generation succeeded, so pdfpath can be set even when _success
// is false.
parent._pdfpath = _pdf._getpath();
parent.__c.LogImpl("55898278",BA.ObjectToString(_success),0);
 if (true) break;
            }
        }
    }
}
}
