/*
 * Builds one electronic tax document, stores it, and submits it to a remote service. Callers first
 * run _initialize, then set the issuer, receptor, dates, numbering, lines, payments, references
 * and totals through setters that validate input and record problems in _e_handler.
 * _generardocumento refuses to build if any error was recorded. Otherwise _xmlbuild (which first
 * runs _generarclave) produces the XML, which is saved locally, optionally rendered to PDF, and
 * posted by _send. Server replies come back through callSub into _jobdone, which routes them by
 * job name along a save, send, validate chain and raises events on _target named _eventname plus a
 * suffix. The single _job and the _cretry counter are shared by every stage.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends the framework's class base and implements SubDelegator, so HTTP job completions are
 * delivered through callSub instead of by reflective lookup.
 */
public class reciboelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, shared by all instances. The first innerInitialize
     * fills it and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA context once per instance and then runs the globals sub. That sub resets
	 * every field to its default, so anything assigned before this call is lost.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.reciboelectronico");
            // Only the first instance in the process pays for the reflective method scan. The
            // resulting table is kept in the static field.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively. Otherwise it is raised as the
        // "class_globals" event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.reciboelectronico.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public tech.dravomex.documentoelectronico._emisor _vemisor = null;
public tech.dravomex.documentoelectronico._receptor _vreceptor = null;
/**
 * Document key assembled by _generarclave from country code, date parts, identification,
 * consecutive number, situation and security code. It is used in file names and in the mail
 * template.
 */
public String _vclave = "";
public String _vcodpais = "";
public String _vday = "";
public String _vmonth = "";
public String _vyear = "";
/**
 * Consecutive number formed by _generarclave as branch plus point of sale plus document type plus
 * document number. It also names the locally saved XML file.
 */
public String _vnumeroconsecutivo = "";
public String _vnumerocomprobante = "";
public String _vsucursal = "";
public String _vpuntoventa = "";
/**
 * Eight-digit security code placed at the end of the key. _setcodigoseguridad can replace it, and
 * _generarclave replaces it when it still holds the default.
 */
public String _vcodigoseguridad = "";
public String _vfechaemision = "";
public tech.dravomex.tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
public tech.dravomex.situacioncomprobante._situacion_comprobante _vsituacion_comprobante = null;
/**
 * Collects validation errors from every setter. _generardocumento builds nothing while
 * _isdocumentvalid reports a problem.
 */
public tech.dravomex.exceptionhandler _e_handler = null;
public tech.dravomex.condicionventa._condicion_venta _vcondicionventa = null;
public String _vplazocredito = "";
/**
 * Payment methods used for the flags in _send and for the PDF. _addmediopago stops adding once
 * four are stored.
 */
public anywheresoftware.b4a.objects.collections.List _vmediopago = null;
/**
 * Payment amounts keyed by payment type. This map feeds the MedioPago block that _xmlbuild writes
 * in 4.4 mode.
 */
public anywheresoftware.b4a.objects.collections.Map _vmediopagodet = null;
public String _xmlresult = "";
public Object _target = null;
/**
 * Client identifier sent as "user" in every payload and used as the prefix of _consecutiveserver.
 * If it contains "stag", _initialize turns on debug mode.
 */
public String _clientsecret = "";
public String _eventname = "";
public anywheresoftware.b4a.objects.collections.Map _pdfdata = null;
public anywheresoftware.b4a.objects.collections.List _lineas = null;
public String _textotros = "";
/**
 * When true, _generardocumento and _reintentarenvio skip _send, so the document is only built and
 * saved locally.
 */
public boolean _blocksend = false;
public String _codigoactividad = "";
/**
 * When true, a successful save in _jobdone does not go on to _send_dgt.
 */
public boolean _onwait = false;
public String _nombredirecto = "";
public String _correoenviocc = "";
public String _server = "";
public String _serversave = "";
public String _serversend = "";
public String _servervalidate = "";
/**
 * Server-side document identifier, "client-consecutive", set by _send. It is reused by the send
 * and validate stages triggered from _jobdone.
 */
public String _consecutiveserver = "";
public String _correoenvio = "";
public boolean _isdebug = false;
/**
 * Becomes true once the mail flow finishes. It stops _generardocumento from creating the PDF again
 * and stops _jobdone from rewriting the signed XML and mailing again.
 */
public boolean _mailsend = false;
/**
 * Failure counter shared by the save, send and validate stages. It is reset only by
 * _reintentarenvio and by the globals defaults.
 */
public int _cretry = 0;
public String _mailserver = "";
public String _mailport = "";
public String _mailcustom = "";
public String _mailclave = "";
public boolean _usessslmail = false;
public boolean _usestlsmail = false;
public boolean _requiresauth = false;
public String _codigomoneda = "";
public String _tipocambio = "";
/**
 * All totals are kept as numeric strings. Every arithmetic step parses them with
 * Double.parseDouble, so each must hold a parsable number and never be empty.
 */
public String _totalservgravados = "";
public String _totalservexentos = "";
public String _totalservexonerado = "";
public String _totalmercanciasgravadas = "";
public String _totalmercanciasexentas = "";
public String _totalmercexonerada = "";
public String _totalotroscargos = "";
public String _totalgravado = "";
public String _totalexento = "";
public String _totalexonerado = "";
public String _totalventa = "";
public String _totaldescuentos = "";
public String _totalventaneta = "";
public String _totalimpuesto = "";
public String _totalcomprobante = "";
public anywheresoftware.b4a.objects.collections.List _mapotroscargos = null;
public anywheresoftware.b4a.objects.collections.List _resumeneslineas = null;
public anywheresoftware.b4a.objects.collections.List _listareferencias = null;
/**
 * One HTTP job object reused for every request. Its job name, set by _initialize before each post,
 * decides which branch of _jobdone handles the reply.
 */
public tech.dravomex.httpjob _job = null;
public String _pdfpath = "";
public tech.dravomex.documentoelectronico._referenciagessa _gessa = null;
public tech.dravomex.documentoelectronico._referenciagessa _wm = null;
public String _vguia = "";
public tech.dravomex.documentoelectronico._referenciapequemundo _peqmund = null;
public tech.dravomex.documentoelectronico._referenciaunificadags1_compra _gs1ref = null;
public tech.dravomex.documentoelectronico._referenciaunificadags1_compra_v3 _gs1refv3 = null;
public tech.dravomex.documentoelectronico._referenciaunificadags1_nota _gs1refn = null;
public String _vcodcliente = "";
public String _vruta = "";
public String _vrutareparto = "";
/**
 * When true, _generarclave leaves the key and the consecutive number untouched. _initialize sets
 * it back to false.
 */
public boolean _bgf = false;
/**
 * Enables the large-payload path in _send. Payloads at or above _clineasc characters are then
 * uploaded as a multipart file.
 */
public boolean _bigf = false;
/**
 * Character-count threshold for the multipart path in _send. It defaults to 175000 and is changed
 * by _cantidadcaracterescorte.
 */
public int _clineasc = 0;
/**
 * Document identifier last passed to _validar_dgt. A failed validation reports this value in place
 * of a response body.
 */
public String _nvalidando = "";
public String _videntificacionextranjero = "";
public String _vproveedorsistemas = "";
public String _vregistrofiscal8707 = "";
public String _vcodigoactividadreceptor = "";
/**
 * Selects the 4.4 layout in _xmlbuild. That layout adds ProveedorSistemas and MedioPago and uses
 * the TipoDocIR and FechaEmisionIR reference tags.
 */
public boolean _is4p4 = false;
public boolean _mostrarcabys1 = false;
public boolean _ocultarsugerido1 = false;
/**
 * Prefix for the signed XML and PDF file names, written as prefix_key.ext. Both _jobdone and the
 * mail attachments rely on the same pattern.
 */
public String _nomenclatura = "";
public String _newsender = "";
/**
 * Base directory for every file written here. _initialize takes it from the starter module.
 */
public String _securedir = "";
public anywheresoftware.b4a.objects.collections.List _listpagos = null;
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
 * Appends the line summary and its XML fragment to two parallel lists, so index i in one
 * corresponds to index i in the other.
 */
public String  _addlinea(com.jamesmurty.utils.XMLBuilder _linea,tech.dravomex.lineadetalle._resumen _resumen) throws Exception{
_resumeneslineas.Add((Object)(_resumen));
_lineas.Add((Object)(_linea));
return "";
}
/**
 * A fifth and any later method is dropped without recording an error. For example, after four
 * calls the list size stays at 4.
 */
public String  _addmediopago(tech.dravomex.mediopago._medio_pago _medio) throws Exception{
if (_vmediopago.getSize()<4) { 
_vmediopago.Add((Object)(_medio));
 };
return "";
}
/**
 * Stores the amount under its payment type. Putting the same key again replaces the earlier amount
 * instead of adding to it.
 */
public String  _addmediopagodet(tech.dravomex.mediopago._medio_pago _tipo,double _monto) throws Exception{
_vmediopagodet.Put((Object)(_tipo),(Object)(_monto));
return "";
}
/**
 * Normalises the charge amount to 13 integer and 5 decimal digits within 18 characters. A
 * third-party identity longer than 12 characters is blanked and an error is recorded. The charge
 * is still appended, because errors only stop the build later in _generardocumento.
 */
public String  _addotrocargo(tech.dravomex.documentoelectronico._otrocargos _otros) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
tech.dravomex.documentoelectronico._nformat _ft1 = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_otros.MontoCargo = _e_handler._validatenumber("AddOtroCargo",_otros.MontoCargo,_ft);
if (_otros.NumeroIdentidadTercero.length()>12) { 
_otros.NumeroIdentidadTercero = "";
_e_handler._adderror(errorhandler._e_valueisinvalid,_otros.NumeroIdentidadTercero,"AddOtroCargo");
 };
_ft1 = new tech.dravomex.documentoelectronico._nformat();
_ft1.Fill = __c.False;
_ft1.MaxDecimal = (int) (5);
_ft1.MaxInt = (int) (6);
_ft1.MaxLen = (int) (11);
// The percentage is optional. An empty value skips validation and is stored empty.
if (_otros.Porcentaje.equals("")==__c.False) { 
_otros.Porcentaje = _e_handler._validatenumber("AddOtroCargo",_otros.Porcentaje,_ft1);};
_mapotroscargos.Add((Object)(_otros));
return "";
}
/**
 * Accepts at most ten references. A date not above the tick threshold records an error and the
 * reference is not added. For credit and debit notes an empty Razon records an error, but the
 * reference is still added. The number is cut to 50 characters and the reason to 180.
 */
public String  _addreferencia(tech.dravomex.documentoelectronico._referencia _ref) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
if ((_listareferencias.getSize()<10)) { 
// FechaEmision arrives as ticks
if (Double.parseDouble(_ref.FechaEmision)>1514786400000L) { 
// The date format is process-wide DateTime state. Every later DateTime.Date call uses whatever
// pattern was set last until another method changes it.
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
_ref.FechaEmision = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaEmision)));
 }else {
_e_handler._adderror(errorhandler._e_valueisinvalid,_ref.FechaEmision,"AddReferencia");
if (true) return "";
 };
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.True;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (20);
_ref.Numero = _e_handler._validatestring("Numero Ref",_ref.Numero,(int) (50),__c.False,__c.False);
if ((_vtipo_comprobante.Tipo.equals(_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo))) { 
if ((_ref.Razon.equals(""))) { 
_e_handler._adderror("Una referencia por nota debe poseer Razon",_ref.Razon,"AddReferencia");
 };
 };
_ref.Razon = _e_handler._validatestring("RazonRef",_ref.Razon,(int) (180),__c.False,__c.False);
_listareferencias.Add((Object)(_ref));
 }else {
_e_handler._adderror("Un Maximo de 10 Referencias",_ref.Razon,"AddReferencia");
if (true) return "";
 };
return "";
}
/**
 * Copies validated values into the _gessa field rather than storing the argument object. The order
 * date is rendered as yyyyMMdd. The reception date is converted only when a reception number is
 * present, and it uses a full timestamp pattern.
 */
public String  _addreferenciagessa(tech.dravomex.documentoelectronico._referenciagessa _ref) throws Exception{
__c.DateTime.setDateFormat("yyyyMMdd");
if ((_ref.FechaOrden.equals("") == false)) { 
_gessa.FechaOrden = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaOrden)));
 };
_gessa.NumeroOrden = _e_handler._validatestring("AddReferenciaGessa",_ref.NumeroOrden,(int) (10),__c.True,__c.False);
_gessa.GLNLugarDeEntrega = _e_handler._validatestring("AddReferenciaGessa",_ref.GLNLugarDeEntrega,(int) (13),__c.True,__c.False);
_gessa.NumeroVendedor = _e_handler._validatestring("AddReferenciaGessa",_ref.NumeroVendedor,(int) (8),__c.True,__c.False);
if ((_ref.NumeroDocRecepcion.equals("") == false)) { 
_gessa.NumeroDocRecepcion = _e_handler._validatestring("AddReferenciaGessa",_ref.NumeroDocRecepcion,(int) (10),__c.True,__c.False);
if (((_ref.FechaDocRecepcion).equals("") == false)) { 
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
_gessa.FechaDocRecepcion = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaDocRecepcion)));
 };
 };
return "";
}
/**
 * Fills _gs1ref from the argument. Vendor is limited to 12 characters, order to 10, delivery GLN
 * to 13, and the optional reception number to 11.
 */
public String  _addreferenciags1compra(tech.dravomex.documentoelectronico._referenciaunificadags1_compra _ref) throws Exception{
__c.DateTime.setDateFormat("yyyyMMdd");
if ((_ref.FechaOrden.equals("") == false)) { 
_gs1ref.FechaOrden = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaOrden)));
 };
_gs1ref.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1",_ref.NumeroVendedor,(int) (12),__c.True,__c.False);
_gs1ref.NumeroOrden = _e_handler._validatestring("AddReferenciaGS1",_ref.NumeroOrden,(int) (10),__c.True,__c.False);
_gs1ref.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",_ref.EnviarGLN,(int) (13),__c.True,__c.False);
if ((_ref.NumeroRecepcion.equals("") == false)) { 
_gs1ref.NumeroRecepcion = _e_handler._validatestring("AddReferenciaGS1",_ref.NumeroRecepcion,(int) (11),__c.True,__c.False);
 };
return "";
}
/**
 * Same limits as _addreferenciags1compra, but the vendor and reception number are validated with
 * the fourth _validatestring flag set to false instead of true.
 */
public String  _addreferenciags1compra_v3(tech.dravomex.documentoelectronico._referenciaunificadags1_compra_v3 _ref) throws Exception{
__c.DateTime.setDateFormat("yyyyMMdd");
if ((_ref.FechaOrden.equals("") == false)) { 
_gs1refv3.FechaOrden = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaOrden)));
 };
_gs1refv3.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1_V3",_ref.NumeroVendedor,(int) (12),__c.False,__c.False);
_gs1refv3.NumeroOrden = _e_handler._validatestring("AddReferenciaGS1",_ref.NumeroOrden,(int) (10),__c.True,__c.False);
_gs1refv3.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",_ref.EnviarGLN,(int) (13),__c.True,__c.False);
if ((_ref.NumeroRecepcion.equals("") == false)) { 
_gs1refv3.NumeroRecepcion = _e_handler._validatestring("AddReferenciaGS1",_ref.NumeroRecepcion,(int) (11),__c.False,__c.False);
 };
return "";
}
/**
 * Fills _gs1refn for notes. The claim date is formatted as yyyyMMdd only when present, and vendor,
 * claim number and GLN are cut to 12, 10 and 13 characters.
 */
public String  _addreferenciags1nota(tech.dravomex.documentoelectronico._referenciaunificadags1_nota _ref) throws Exception{
__c.DateTime.setDateFormat("yyyyMMdd");
if ((_ref.FechaReclamo.equals("") == false)) { 
_gs1refn.FechaReclamo = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaReclamo)));
 };
_gs1refn.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1",_ref.NumeroVendedor,(int) (12),__c.True,__c.False);
_gs1refn.NumeroReclamo = _e_handler._validatestring("AddReferenciaGS1",_ref.NumeroReclamo,(int) (10),__c.True,__c.False);
_gs1refn.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",_ref.EnviarGLN,(int) (13),__c.True,__c.False);
return "";
}
/**
 * Validates the order number on the caller's object and keeps that same object, so later changes
 * the caller makes to it show up in _peqmund.
 */
public String  _addreferenciapequemundo(tech.dravomex.documentoelectronico._referenciapequemundo _ref) throws Exception{
_ref.NumeroOrden = _e_handler._validatestring("AddReferenciaPequeMundo",_ref.NumeroOrden,(int) (10),__c.True,__c.False);
_peqmund = _ref;
return "";
}
/**
 * Stores validated values into _wm. Vendor is limited to 8 characters, order to 10, GLN to 13 and
 * reception document to 8. The reception date is rendered only when a reception number exists.
 */
public String  _addreferenciawm(tech.dravomex.documentoelectronico._referenciawm _ref) throws Exception{
__c.DateTime.setDateFormat("yyyyMMdd");
if ((_ref.FechaOrden.equals("") == false)) { 
_wm.FechaOrden = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaOrden)));
 };
_wm.NumeroVendedor = _e_handler._validatestring("AddReferenciaWM",_ref.NumeroVendedor,(int) (8),__c.True,__c.False);
_wm.NumeroOrden = _e_handler._validatestring("AddReferenciaWM",_ref.NumeroOrden,(int) (10),__c.True,__c.False);
_wm.GLNLugarDeEntrega = _e_handler._validatestring("AddReferenciaWM",_ref.GLNLugarDeEntrega,(int) (13),__c.True,__c.False);
if ((_ref.NumeroDocRecepcion.equals("") == false)) { 
_wm.NumeroDocRecepcion = _e_handler._validatestring("AddReferenciaWM",_ref.NumeroDocRecepcion,(int) (8),__c.True,__c.False);
if (((_ref.FechaDocRecepcion).equals("") == false)) { 
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
_wm.FechaDocRecepcion = __c.DateTime.Date((long)(Double.parseDouble(_ref.FechaDocRecepcion)));
 };
 };
return "";
}
/**
 * Adds only a summary with no XML fragment, so after this call _resumeneslineas can hold more
 * entries than _lineas.
 */
public String  _addresumenlinea(tech.dravomex.lineadetalle._resumen _lineas) throws Exception{
_resumeneslineas.Add((Object)(_lineas));
return "";
}
public String  _bloquearenvio(boolean _block) throws Exception{
_blocksend = _block;
return "";
}
/**
 * Public entry point for the totals calculation. It should run once, after every line and other
 * charge has been added.
 */
public String  _calculartotalesdocumento() throws Exception{
_calculodetotales();
return "";
}
/**
 * Adds each line's values onto the current totals without clearing them first, so a second call
 * counts every line again and values set through the _settotal setters are added to. Example: one
 * taxed service line with TotalGravado 1000, TotalExonerado 0, Descuento 100 and ImpuestoNeto 117
 * gives venta 1000, neta 900 and comprobante 1017.
 */
public String  _calculodetotales() throws Exception{
tech.dravomex.lineadetalle._resumen _lineaxml = null;
int _i = 0;
tech.dravomex.documentoelectronico._otrocargos _oh = null;
int _j = 0;
tech.dravomex.documentoelectronico._nformat _ft = null;
tech.dravomex.documentoelectronico._nformat _ft1 = null;
tech.dravomex.documentoelectronico._nformat _ft2 = null;
tech.dravomex.documentoelectronico._nformat _ft3 = null;
tech.dravomex.documentoelectronico._nformat _ft4 = null;
tech.dravomex.documentoelectronico._nformat _ft5 = null;
tech.dravomex.documentoelectronico._nformat _ft6 = null;
tech.dravomex.documentoelectronico._nformat _ft7 = null;
tech.dravomex.documentoelectronico._nformat _ft8 = null;
tech.dravomex.documentoelectronico._nformat _ft9 = null;
tech.dravomex.documentoelectronico._nformat _ft10 = null;
tech.dravomex.documentoelectronico._nformat _ft11 = null;
tech.dravomex.documentoelectronico._nformat _ft12 = null;
tech.dravomex.documentoelectronico._nformat _ft13 = null;
tech.dravomex.documentoelectronico._nformat _ft14 = null;
_lineaxml = new tech.dravomex.lineadetalle._resumen();
{
final int step5 = 1;
final int limit5 = (int) (_resumeneslineas.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_lineaxml = (tech.dravomex.lineadetalle._resumen)(_resumeneslineas.Get(_i));
// Descuento, TotalGravado, TotalExonerado and Total are parsed without an emptiness check, so an
// empty string in any of them throws NumberFormatException. Only ImpuestoNeto is allowed to be
// empty.
_totaldescuentos = BA.NumberToString(Double.parseDouble(_totaldescuentos)+Double.parseDouble(_lineaxml.Descuento));
// Any line whose type is not service is counted as merchandise. Lines that are not taxed
// contribute their full Total to the exempt bucket.
if ((_lineaxml.TipoLinea.Tipo.equals(_tipolinea._servicio(getActivityBA()).Tipo))) { 
if ((_lineaxml.Gravada)) { 
_totalservgravados = BA.NumberToString(Double.parseDouble(_totalservgravados)+Double.parseDouble(_lineaxml.TotalGravado));
_totalservexonerado = BA.NumberToString(Double.parseDouble(_totalservexonerado)+Double.parseDouble(_lineaxml.TotalExonerado));
 }else {
_totalservexentos = BA.NumberToString(Double.parseDouble(_totalservexentos)+Double.parseDouble(_lineaxml.Total));
 };
 }else {
if ((_lineaxml.Gravada)) { 
_totalmercanciasgravadas = BA.NumberToString(Double.parseDouble(_totalmercanciasgravadas)+Double.parseDouble(_lineaxml.TotalGravado));
_totalmercexonerada = BA.NumberToString(Double.parseDouble(_totalmercexonerada)+Double.parseDouble(_lineaxml.TotalExonerado));
 }else {
_totalmercanciasexentas = BA.NumberToString(Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_lineaxml.Total));
 };
 };
if (__c.Not((_lineaxml.ImpuestoNeto).equals(""))) { 
_totalimpuesto = BA.NumberToString(Double.parseDouble(_totalimpuesto)+Double.parseDouble(_lineaxml.ImpuestoNeto));
 };
 }
};
{
final int step28 = 1;
final int limit28 = (int) (_mapotroscargos.getSize()-1);
_j = (int) (0) ;
// Sums the amount of every other charge. These are added only to the final document total, not to
// the sale total.
for (;_j <= limit28 ;_j = _j + step28 ) {
_oh = (tech.dravomex.documentoelectronico._otrocargos)(_mapotroscargos.Get(_j));
_totalotroscargos = BA.NumberToString(Double.parseDouble(_totalotroscargos)+Double.parseDouble(_oh.MontoCargo));
 }
};
// The derived totals depend on one another in this order. Sale equals taxed plus exempt plus
// exonerated, net equals sale minus discounts, and document total equals net plus tax plus other
// charges.
_totalexento = BA.NumberToString(Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_totalservexentos));
_totalgravado = BA.NumberToString(Double.parseDouble(_totalservgravados)+Double.parseDouble(_totalmercanciasgravadas));
_totalexonerado = BA.NumberToString(Double.parseDouble(_totalmercexonerada)+Double.parseDouble(_totalservexonerado));
_totalventa = BA.NumberToString(Double.parseDouble(_totalgravado)+Double.parseDouble(_totalexento)+Double.parseDouble(_totalexonerado));
_totalventaneta = BA.NumberToString(Double.parseDouble(_totalventa)-Double.parseDouble(_totaldescuentos));
_totalcomprobante = BA.NumberToString(Double.parseDouble(_totalventaneta)+Double.parseDouble(_totalimpuesto)+Double.parseDouble(_totalotroscargos));
// Each total is passed through _validatenumber with 13 integer digits, 5 decimals and 18
// characters, and the returned string replaces the computed value.
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totaldescuentos = _e_handler._validatenumber("TotalDescuentos",_totaldescuentos,_ft);
_ft1 = new tech.dravomex.documentoelectronico._nformat();
_ft1.Fill = __c.False;
_ft1.MaxDecimal = (int) (5);
_ft1.MaxInt = (int) (13);
_ft1.MaxLen = (int) (18);
_totalservgravados = _e_handler._validatenumber("TotalServGravados",_totalservgravados,_ft1);
_ft2 = new tech.dravomex.documentoelectronico._nformat();
_ft2.Fill = __c.False;
_ft2.MaxDecimal = (int) (5);
_ft2.MaxInt = (int) (13);
_ft2.MaxLen = (int) (18);
_totalservexentos = _e_handler._validatenumber("TotalServExentos",_totalservexentos,_ft2);
_ft3 = new tech.dravomex.documentoelectronico._nformat();
_ft3.Fill = __c.False;
_ft3.MaxDecimal = (int) (5);
_ft3.MaxInt = (int) (13);
_ft3.MaxLen = (int) (18);
_totalservexonerado = _e_handler._validatenumber("TotalServExonerado",_totalservexonerado,_ft3);
_ft4 = new tech.dravomex.documentoelectronico._nformat();
_ft4.Fill = __c.False;
_ft4.MaxDecimal = (int) (5);
_ft4.MaxInt = (int) (13);
_ft4.MaxLen = (int) (18);
_totalmercanciasgravadas = _e_handler._validatenumber("TotalMercanciasGravadas",_totalmercanciasgravadas,_ft4);
_ft5 = new tech.dravomex.documentoelectronico._nformat();
_ft5.Fill = __c.False;
_ft5.MaxDecimal = (int) (5);
_ft5.MaxInt = (int) (13);
_ft5.MaxLen = (int) (18);
_totalmercanciasexentas = _e_handler._validatenumber("TotalMercanciasExentas",_totalmercanciasexentas,_ft5);
_ft6 = new tech.dravomex.documentoelectronico._nformat();
_ft6.Fill = __c.False;
_ft6.MaxDecimal = (int) (5);
_ft6.MaxInt = (int) (13);
_ft6.MaxLen = (int) (18);
_totalmercexonerada = _e_handler._validatenumber("TotalMercExonerada",_totalmercexonerada,_ft6);
_ft7 = new tech.dravomex.documentoelectronico._nformat();
_ft7.Fill = __c.False;
_ft7.MaxDecimal = (int) (5);
_ft7.MaxInt = (int) (13);
_ft7.MaxLen = (int) (18);
_totalimpuesto = _e_handler._validatenumber("TotalImpuesto",_totalimpuesto,_ft7);
_ft8 = new tech.dravomex.documentoelectronico._nformat();
_ft8.Fill = __c.False;
_ft8.MaxDecimal = (int) (5);
_ft8.MaxInt = (int) (13);
_ft8.MaxLen = (int) (18);
_totalexento = _e_handler._validatenumber("TotalExento",_totalexento,_ft8);
_ft9 = new tech.dravomex.documentoelectronico._nformat();
_ft9.Fill = __c.False;
_ft9.MaxDecimal = (int) (5);
_ft9.MaxInt = (int) (13);
_ft9.MaxLen = (int) (18);
_totalgravado = _e_handler._validatenumber("TotalGravado",_totalgravado,_ft9);
_ft10 = new tech.dravomex.documentoelectronico._nformat();
_ft10.Fill = __c.False;
_ft10.MaxDecimal = (int) (5);
_ft10.MaxInt = (int) (13);
_ft10.MaxLen = (int) (18);
_totalventa = _e_handler._validatenumber("TotalVenta",_totalventa,_ft10);
_ft11 = new tech.dravomex.documentoelectronico._nformat();
_ft11.Fill = __c.False;
_ft11.MaxDecimal = (int) (5);
_ft11.MaxInt = (int) (13);
_ft11.MaxLen = (int) (18);
_totalventaneta = _e_handler._validatenumber("TotalVentaNeta",_totalventaneta,_ft11);
_ft12 = new tech.dravomex.documentoelectronico._nformat();
_ft12.Fill = __c.False;
_ft12.MaxDecimal = (int) (5);
_ft12.MaxInt = (int) (13);
_ft12.MaxLen = (int) (18);
_totalotroscargos = _e_handler._validatenumber("TotalOtrosCargos",_totalotroscargos,_ft12);
_ft13 = new tech.dravomex.documentoelectronico._nformat();
_ft13.Fill = __c.False;
_ft13.MaxDecimal = (int) (5);
_ft13.MaxInt = (int) (13);
_ft13.MaxLen = (int) (18);
_totalcomprobante = _e_handler._validatenumber("TotalComprobante",_totalcomprobante,_ft13);
_ft14 = new tech.dravomex.documentoelectronico._nformat();
_ft14.Fill = __c.False;
_ft14.MaxDecimal = (int) (5);
_ft14.MaxInt = (int) (13);
_ft14.MaxLen = (int) (18);
_totalexonerado = _e_handler._validatenumber("TotalExonerado",_totalexonerado,_ft14);
return "";
}
/**
 * Sets the payload length at which _send switches to multipart upload, when large-document support
 * is on.
 */
public String  _cantidadcaracterescorte(int _cantidad) throws Exception{
_clineasc = _cantidad;
return "";
}
/**
 * Default state for each new instance. The server URLs are derived here from an empty _server, so
 * they stay bare paths until _setserver is called. Every total starts as "0" so the first parse
 * succeeds.
 */
public String  _class_globals() throws Exception{
_vemisor = new tech.dravomex.documentoelectronico._emisor();
_vreceptor = new tech.dravomex.documentoelectronico._receptor();
_vclave = "";
_vcodpais = "506";
_vday = "";
_vmonth = "";
_vyear = "";
_vnumeroconsecutivo = "";
_vnumerocomprobante = "";
_vsucursal = "";
_vpuntoventa = "";
_vcodigoseguridad = "12345678";
_vfechaemision = "";
_vtipo_comprobante = new tech.dravomex.tipocomprobante._tipo_comprobante();
_vsituacion_comprobante = new tech.dravomex.situacioncomprobante._situacion_comprobante();
_e_handler = new tech.dravomex.exceptionhandler();
_vcondicionventa = new tech.dravomex.condicionventa._condicion_venta();
_vplazocredito = "";
_vmediopago = new anywheresoftware.b4a.objects.collections.List();
_vmediopagodet = new anywheresoftware.b4a.objects.collections.Map();
_xmlresult = "";
_target = new Object();
_clientsecret = "";
_eventname = "";
_pdfdata = new anywheresoftware.b4a.objects.collections.Map();
_lineas = new anywheresoftware.b4a.objects.collections.List();
_textotros = "";
_blocksend = false;
_codigoactividad = "";
_onwait = false;
_nombredirecto = "";
_correoenviocc = "";
_server = "";
// These three URLs are recomputed by _setserver. Assigning _server directly would not update them.
_serversave = _server+"/savedoc";
_serversend = _server+"/send";
_servervalidate = _server+"/validate";
_consecutiveserver = "";
_correoenvio = "";
_isdebug = false;
_mailsend = false;
_cretry = 0;
_mailserver = "mail.sender-domain.example";
_mailport = "465";
_mailcustom = "docs@sender-domain.example";
_mailclave = "YOUR_MAIL_PASSWORD";
_usessslmail = true;
_usestlsmail = false;
_requiresauth = true;
_codigomoneda = "CRC";
_tipocambio = "1";
_totalservgravados = BA.NumberToString(0);
_totalservexentos = BA.NumberToString(0);
_totalservexonerado = BA.NumberToString(0);
_totalmercanciasgravadas = BA.NumberToString(0);
_totalmercanciasexentas = BA.NumberToString(0);
_totalmercexonerada = BA.NumberToString(0);
_totalotroscargos = BA.NumberToString(0);
_totalgravado = BA.NumberToString(0);
_totalexento = BA.NumberToString(0);
_totalexonerado = BA.NumberToString(0);
_totalventa = BA.NumberToString(0);
_totaldescuentos = BA.NumberToString(0);
_totalventaneta = BA.NumberToString(0);
_totalimpuesto = BA.NumberToString(0);
_totalcomprobante = BA.NumberToString(0);
_mapotroscargos = new anywheresoftware.b4a.objects.collections.List();
_resumeneslineas = new anywheresoftware.b4a.objects.collections.List();
_listareferencias = new anywheresoftware.b4a.objects.collections.List();
_job = new tech.dravomex.httpjob();
_pdfpath = "";
_gessa = new tech.dravomex.documentoelectronico._referenciagessa();
_wm = new tech.dravomex.documentoelectronico._referenciagessa();
_vguia = "";
_peqmund = new tech.dravomex.documentoelectronico._referenciapequemundo();
_gs1ref = new tech.dravomex.documentoelectronico._referenciaunificadags1_compra();
_gs1refv3 = new tech.dravomex.documentoelectronico._referenciaunificadags1_compra_v3();
_gs1refn = new tech.dravomex.documentoelectronico._referenciaunificadags1_nota();
_vcodcliente = "";
_vruta = "";
_vrutareparto = "";
_bgf = false;
_bigf = false;
_clineasc = 175000;
_nvalidando = "";
_videntificacionextranjero = "";
_vproveedorsistemas = "";
_vregistrofiscal8707 = "";
_vcodigoactividadreceptor = "";
_is4p4 = false;
_mostrarcabys1 = false;
_ocultarsugerido1 = false;
_nomenclatura = "FE";
_securedir = "";
_listpagos = new anywheresoftware.b4a.objects.collections.List();
_newsender = "";
return "";
}
/**
 * Empties only the payment-method list. The detail amounts in _vmediopagodet are kept.
 */
public String  _clearmediopago() throws Exception{
_vmediopago.Clear();
return "";
}
/**
 * Compares the caller's total with _totalcomprobante as text. Numerically equal values written
 * differently, such as "1017" and "1017.00", record an invalid-check error.
 */
public String  _comprobartotales(String _totalrequerido) throws Exception{
__c.LogImpl("5136445953","Valor en Libreria: "+_totalcomprobante,0);
__c.LogImpl("5136445954","Valor en Enviado: "+_totalrequerido,0);
if (__c.Not((_totalrequerido).equals(_totalcomprobante))) { 
_e_handler._adderror(errorhandler._e_invalidcheck,_totalrequerido,"ComprobarTotales");
if (true) return "";
 };
return "";
}
/**
 * Starts the PDF flow. The call returns as soon as the resumable sub reaches its first wait, so
 * the PDF may not exist yet when _generardocumento continues to _send.
 */
public void  _createpdf() throws Exception{
ResumableSub_CreatePDF rsub = new ResumableSub_CreatePDF(this);
rsub.resume(ba, null);
}
/**
 * State machine behind _createpdf. Each case runs one step, and the loop continues until state -1
 * or until a wait returns control to the framework.
 */
public static class ResumableSub_CreatePDF extends BA.ResumableSub {
public ResumableSub_CreatePDF(tech.dravomex.reciboelectronico parent) {
this.parent = parent;
}
tech.dravomex.reciboelectronico parent;
tech.dravomex.minpdf _pdf = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pdf = new tech.dravomex.minpdf();
// Re-initialising clears any data from an earlier run. The lists are passed as their underlying
// objects, so the PDF reads the live collections.
parent._pdfdata.Initialize();
parent._pdfdata.Put((Object)("emisor"),(Object)(parent._vemisor));
parent._pdfdata.Put((Object)("mensaje"),(Object)(parent.__c.False));
parent._pdfdata.Put((Object)("receptor"),(Object)(parent._vreceptor));
parent._pdfdata.Put((Object)("tipo"),(Object)(parent._vtipo_comprobante));
parent._pdfdata.Put((Object)("condicion"),(Object)(parent._vcondicionventa));
parent._pdfdata.Put((Object)("fecha"),(Object)(parent._vfechaemision));
parent._pdfdata.Put((Object)("lineas"),parent._resumeneslineas.getObject());
parent._pdfdata.Put((Object)("clave"),(Object)(parent._vclave));
parent._pdfdata.Put((Object)("consecutivo"),(Object)(parent._vnumeroconsecutivo));
parent._pdfdata.Put((Object)("medios"),parent._vmediopago.getObject());
parent._pdfdata.Put((Object)("plazo"),(Object)(parent._vplazocredito));
parent._pdfdata.Put((Object)("otros"),(Object)(parent._textotros));
parent._pdfdata.Put((Object)("referencias"),parent._listareferencias.getObject());
parent._pdfdata.Put((Object)("moneda"),(Object)(parent._codigomoneda));
parent._pdfdata.Put((Object)("cambio"),(Object)(parent._tipocambio));
parent._pdfdata.Put((Object)("guia"),(Object)(parent._vguia));
parent._pdfdata.Put((Object)("rutareparto"),(Object)(parent._vrutareparto));
parent._pdfdata.Put((Object)("ruta"),(Object)(parent._vruta));
parent._pdfdata.Put((Object)("codcliente"),(Object)(parent._vcodcliente));
parent._pdfdata.Put((Object)("situacion"),(Object)(parent._vsituacion_comprobante));
parent._pdfdata.Put((Object)("otroscargos"),parent._mapotroscargos.getObject());
if (true) break;

case 1:
this.state = 4;
// The foreign identification key is added only when it is non-empty, so the PDF sees the key as
// present or absent.
if (parent._videntificacionextranjero.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._pdfdata.Put((Object)("vIdentificacionExtranjero"),(Object)(parent._videntificacionextranjero));
 if (true) break;

case 4:
this.state = 5;
// Passes the collected data and display flags to the PDF generator, then waits for its
// pdf_complete event, which resumes at state 6.
_pdf._initialize(ba,parent._pdfdata,parent,parent._isdebug);
_pdf._ocultarsugerido = parent._ocultarsugerido1;
_pdf._vercabys = parent._mostrarcabys1;
_pdf._nombredirecto = parent._nombredirecto;
_pdf._generar();
parent.__c.WaitFor("pdf_complete", ba, this, _pdf);
this.state = 6;
return;
case 6:
this.state = 5;
// result[0] carries the success flag from pdf_complete. The generator's path is stored for
// _getpathpdf.
_success = (Boolean) result[0];
parent._pdfpath = _pdf._getpath();
parent.__c.LogImpl("5136970277",BA.ObjectToString(_success),0);
 if (true) break;

case 5:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Builds the key only when _bgf is false. A purchase invoice uses the receptor's identification
 * and every other type uses the issuer's. For example, country 506, day, month and two-digit year,
 * a 12-character identification, the consecutive number, the situation code and 8 security digits
 * are concatenated in that order.
 */
public String  _generarclave() throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
// the default placeholder code is replaced by eight random digits
if ((_vcodigoseguridad).equals("12345678")) { 
// Each Rnd call yields one digit, and eight are joined into the security code.
_vcodigoseguridad = BA.NumberToString(__c.Rnd((int) (0),(int) (9)))+BA.NumberToString(__c.Rnd((int) (0),(int) (9)))+BA.NumberToString(__c.Rnd((int) (0),(int) (9)))+BA.NumberToString(__c.Rnd((int) (0),(int) (9)))+BA.NumberToString(__c.Rnd((int) (0),(int) (9)))+BA.NumberToString(__c.Rnd((int) (0),(int) (9)))+BA.NumberToString(__c.Rnd((int) (0),(int) (9)))+BA.NumberToString(__c.Rnd((int) (0),(int) (9)));
 };
if (__c.Not(_bgf)) { 
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.True;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (12);
// Example: branch "001", point of sale "00001", type "01" and number "0000000042" give the
// consecutive "00100001010000000042".
_vnumeroconsecutivo = _vsucursal+_vpuntoventa+_vtipo_comprobante.Tipo+_vnumerocomprobante;
if ((_vtipo_comprobante.Tipo.equals(_tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo))) { 
_vclave = _vcodpais+_vday+_vmonth+_vyear+_e_handler._validatenumber("GenerarClave",_vreceptor.Identificacion.Numero,_ft)+_vnumeroconsecutivo+_vsituacion_comprobante.Tipo+_vcodigoseguridad;
 }else {
_vclave = _vcodpais+_vday+_vmonth+_vyear+_e_handler._validatenumber("GenerarClave",_vemisor.Identificacion.Numero,_ft)+_vnumeroconsecutivo+_vsituacion_comprobante.Tipo+_vcodigoseguridad;
 };
 };
return "";
}
/**
 * Requires a receptor for the three invoice types and at least one reference for notes. Only when
 * no error has been recorded from any earlier setter does it build, save, optionally render the
 * PDF and send. It returns the XML, or "Error".
 */
public String  _generardocumento() throws Exception{
String _xml = "";
if ((_vtipo_comprobante.Tipo.equals(_tipocomprobante._factura_electronica(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(_tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(_tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo)) && ((_vreceptor.Identificacion.Numero == null))) { 
_e_handler._adderror("Una Factura Electronica debe llevar receptor",BA.NumberToString(0),"GenerarDocumento");
 };
if ((_vtipo_comprobante.Tipo.equals(_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) && ((_listareferencias.getSize()==0))) { 
_e_handler._adderror("Una Nota debe llevar una referencia",BA.NumberToString(0),"GenerarDocumento");
 };
if ((_e_handler._isdocumentvalid())) { 
_xml = _xmlbuild();
_localsave(_xml);
// _xmlresult must be assigned before _send runs, because _send encodes this field into the
// payload.
_xmlresult = _xml;
// The PDF is created only while no mail has gone out. After a completed mail flow, a rebuild skips
// it.
if ((__c.Not(_mailsend))) { 
_createpdf();
 };
if (__c.Not(_blocksend)) { 
_send();
 };
if (true) return (_xml);
 }else {
if (true) return ("Error");
 };
return "";
}
public String  _getclave() throws Exception{
if (true) return (_vclave);
return "";
}
public String  _getconsecutivo() throws Exception{
if (true) return (_vnumeroconsecutivo);
return "";
}
public String  _getpathpdf() throws Exception{
if (true) return (_pdfpath);
return "";
}
/**
 * Must be the first call, because innerInitialize resets every field. It prepares the signed-xml
 * directory, initialises the collections that the setters and _send use, and turns on debug mode
 * when the client identifier contains "stag".
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _eventname1,Object _mobj,String _clientid) throws Exception{
innerInitialize(_ba);
_securedir = _starter._securefedir;
__c.File.MakeDir(_securedir,"signed-xml");
_eventname = _eventname1;
_target = _mobj;
_clientsecret = _clientid;
_vmediopago.Initialize();
_listpagos.Initialize();
_vmediopagodet.Initialize();
_e_handler._initialize(ba);
_resumeneslineas.Initialize();
_lineas.Initialize();
_vreceptor.Initialize();
_listpagos.Initialize();
_gs1ref.Initialize();
_gs1refn.Initialize();
_gs1refv3.Initialize();
_pdfdata.Initialize();
_listareferencias.Initialize();
_gessa.Initialize();
_wm.Initialize();
_peqmund.Initialize();
_mapotroscargos.Initialize();
_bgf = __c.False;
if (_clientsecret.contains("stag")) { 
_isdebug = __c.True;
 };
return "";
}
/**
 * Routes each finished HTTP job by name. Saved, Sended and Validate form the main chain: each
 * success raises an event and starts the next stage. Failures retry the same stage until the
 * shared _cretry reaches 3. For example, two failed saves followed by one failed send reach 3 and
 * end the flow.
 */
public boolean  _jobdone(tech.dravomex.httpjob _j) throws Exception{
String _d = "";
boolean _s = false;
anywheresoftware.b4a.objects.StringUtils _str = null;
byte[] _bytes = null;
if ((_j._jobname.equals("Saved"))) { 
__c.LogImpl("5136708098","1",0);
if ((_j._success==__c.True)) { 
_d = _j._getstring();
_s = _j._success;
// A reply of exactly "NOPAID" or "DUP" is reported as a failed save with that text, and the chain
// stops.
switch (BA.switchObjectToInt(_d,"NOPAID","DUP")) {
case 0: 
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",__c.False,_d);
_j._release();
if (true) return __c.False;
 break;
case 1: 
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",__c.False,_d);
_j._release();
if (true) return __c.False;
 break;
default: 
// The signed XML is decoded and written as prefix_key.xml, the name _sendmail attaches. Once mail
// has been sent, this step is skipped and the raw reply goes to the event unchanged.
if (_mailsend==__c.False) { 
// the answer holds the signed XML encoded in Base64
_str = new anywheresoftware.b4a.objects.StringUtils();
_bytes = _str.DecodeBase64(_d);
_d = __c.BytesToString(_bytes,(int) (0),_bytes.length,"UTF-8");
__c.File.WriteString(_securedir+"/signed-xml",_nomenclatura+"_"+_vclave+".xml",_d);
_sendmail();
 };
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",_s,_d);
// The send stage starts only when _onwait is false. Otherwise the flow ends after the save.
if (_onwait==__c.False) { 
_send_dgt(_consecutiveserver);
 };
_j._release();
if (true) return __c.True;
 break;
}
;
 }else {
_s = _j._success;
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",_s,"Error");
_j._release();
if (true) return __c.False;
 }else {
// A failed save repeats the whole _send, which rebuilds the payload from the current fields.
_send();
 };
 };
 };
if ((_j._jobname.equals("Sended"))) { 
_s = _j._success;
__c.LogImpl("5136708151","2",0);
if ((_j._success==__c.True)) { 
_d = _j._getstring();
__c.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",_s,_d);
// A successful send immediately requests validation using the identifier saved by _send.
_valid_dgt(_consecutiveserver);
_j._release();
if (true) return __c.True;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",_s,"Error");
_j._release();
if (true) return __c.False;
 }else {
_send_dgt(_consecutiveserver);
 };
 };
 };
if ((_j._jobname.equals("Validate"))) { 
_s = _j._success;
__c.LogImpl("5136708176","3",0);
if ((_j._success==__c.True)) { 
_d = _j._getstring();
__c.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",_s,_d);
_j._release();
if (true) return __c.True;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",_s,"Error");
_j._release();
if (true) return __c.False;
 }else {
_valid_dgt(_consecutiveserver);
 };
 };
 };
// Reply to a _validar_dgt request. A failure reports the identifier that was being validated
// instead of a body.
if ((_j._jobname.equals("Validate2"))) { 
_s = _j._success;
if ((_j._success==__c.True)) { 
_d = _j._getstring();
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",_s,_d);
_j._release();
if (true) return __c.True;
 }else {
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",_s,_nvalidando);
_j._release();
if (true) return __c.False;
 };
 };
// Reply to _push_dgt. There is no retry here, and both outcomes raise _DocumentoPushed.
if ((_j._jobname.equals("Sended2"))) { 
_s = _j._success;
__c.LogImpl("5136708218","2s",0);
if ((_j._success==__c.True)) { 
_d = _j._getstring();
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",_s,_d);
_j._release();
if (true) return __c.True;
 }else {
__c.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",_s,"Error");
_j._release();
 };
 };
// Any other job name falls through to false.
if (true) return __c.False;
return false;
}
/**
 * Saves the XML under a per-issuer folder named identification type, a dash and number, with the
 * document type name below it. The file is named after the consecutive number, for example
 * "02-123456789/<type name>/<consecutive>.xml".
 */
public String  _localsave(String _xml) throws Exception{
String _path = "";
String _name = "";
_path = _vemisor.Identificacion.Tipo.Tipo+"-"+_vemisor.Identificacion.Numero+"/"+_vtipo_comprobante.Nombre;
_name = _vnumeroconsecutivo;
if (__c.File.Exists(_securedir,_path)==__c.False) { 
__c.File.MakeDir(_securedir,_path);
 };
__c.File.WriteString(_securedir+"/"+_path,_name+".xml",_xml);
return "";
}
/**
 * Stores the flag that _createpdf hands to the PDF generator as _vercabys.
 */
public String  _mostrarcabys(boolean _value) throws Exception{
_mostrarcabys1 = _value;
return "";
}
/**
 * Stores the flag that _createpdf hands to the PDF generator as _ocultarsugerido.
 */
public String  _ocultarsugerido(boolean _oculto) throws Exception{
_ocultarsugerido1 = _oculto;
return "";
}
/**
 * Posts a previously saved document to the send endpoint under the job name "Sended2". The body is
 * JSON, then Base64, then URL-encoded into the payload form field.
 */
public String  _push_dgt(String _documento_electronico) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_body = null;
String _payload = "";
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_map_body = new anywheresoftware.b4a.objects.collections.Map();
_map_body.Initialize();
_map_body.Put((Object)("documento_electronico"),(Object)(_documento_electronico));
_map_body.Put((Object)("user"),(Object)(_clientsecret));
_payload = "";
_str = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_map_body);
_payload = _str.EncodeBase64(_json.ToString().getBytes("UTF8"));
_job._initialize(ba,"Sended2",this);
_job._poststring(_serversend,"payload="+_str.EncodeUrl(_payload,"UTF8"));
return "";
}
/**
 * Restarts from the save stage with a fresh retry budget, unless sending is blocked.
 */
public String  _reintentarenvio() throws Exception{
if (__c.Not(_blocksend)) { 
_cretry = (int) (0);
_send();
 };
return "";
}
public String  _removereferencias() throws Exception{
_listareferencias.Clear();
return "";
}
/**
 * Re-sends the mail only after a first mail flow has completed. Before that, mail is triggered
 * from _jobdone.
 */
public String  _renviocorreo() throws Exception{
if (_mailsend==__c.True) { 
_sendmail();
 };
return "";
}
/**
 * Builds the save request that starts the server chain. It sets _consecutiveserver, which later
 * stages reuse. It posts the document data and the Base64 XML as one Base64-encoded JSON payload
 * under the job name "Saved".
 */
public String  _send() throws Exception{
anywheresoftware.b4a.objects.collections.Map _maps = null;
int _i = 0;
tech.dravomex.documentoelectronico._referencia _refencia = null;
tech.dravomex.mediopago._medio_pago _medios = null;
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
String _payload = "";
tech.dravomex.httpjob._multipartfiledata _fd = null;
_maps = new anywheresoftware.b4a.objects.collections.Map();
_maps.Initialize();
__c.DateTime.setDateFormat("yyyy-MM-dd");
_consecutiveserver = _clientsecret+"-"+_vnumeroconsecutivo;
_maps.Put((Object)("documento_electronico"),(Object)(_clientsecret+"-"+_vnumeroconsecutivo));
_maps.Put((Object)("tipo_documento"),(Object)(_vtipo_comprobante.Tipo));
_maps.Put((Object)("user"),(Object)(_clientsecret));
_maps.Put((Object)("consecutivo"),(Object)(_vnumeroconsecutivo));
_maps.Put((Object)("referencia"),(Object)(""));
// For notes, the loop overwrites "referencia" on each match, so the last reference whose code is
// not a contingency substitution wins. If none matches, the value stays empty.
if ((_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo.equals(_vtipo_comprobante.Tipo) || _tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo.equals(_vtipo_comprobante.Tipo))) { 
{
final int step49 = 1;
final int limit49 = (int) ((_listareferencias.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit49 ;_i = _i + step49 ) {
_refencia = new tech.dravomex.documentoelectronico._referencia();
_refencia = (tech.dravomex.documentoelectronico._referencia)(_listareferencias.Get(_i));
if (__c.Not(_refencia.Codigo.Tipo.equals(_codigoreferencia._sustituye_provisional_por_contingencia(getActivityBA()).Tipo))) { 
_maps.Put((Object)("referencia"),(Object)(_refencia.Numero));
 };
 }
};
 };
_maps.Put((Object)("clave"),(Object)(_vclave));
_maps.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_maps.Put((Object)("mail_envio"),(Object)(_correoenvio));
_maps.Put((Object)("tipo_iden_emisor"),(Object)(_vemisor.Identificacion.Tipo.Tipo));
_maps.Put((Object)("emisor"),(Object)(_vemisor.Identificacion.Numero));
_maps.Put((Object)("nombre_emisor"),(Object)(_vemisor.Identificacion.Nombre));
_maps.Put((Object)("nombre_emisor_comercial"),(Object)(_vemisor.NombreComercial));
// Without a receptor identification number, fixed placeholders are sent: type "00", number "0" and
// empty names.
if (__c.Not(_vreceptor.Identificacion.Numero == null)) { 
_maps.Put((Object)("tipo_iden_receptor"),(Object)(_vreceptor.Identificacion.Tipo.Tipo));
_maps.Put((Object)("receptor"),(Object)(_vreceptor.Identificacion.Numero));
_maps.Put((Object)("nombre_receptor"),(Object)(_vreceptor.Identificacion.Nombre));
_maps.Put((Object)("nombre_receptor_comercial"),(Object)(_vreceptor.NombreComercial));
 }else {
_maps.Put((Object)("nombre_receptor"),(Object)(""));
_maps.Put((Object)("nombre_receptor_comercial"),(Object)(""));
_maps.Put((Object)("tipo_iden_receptor"),(Object)("00"));
_maps.Put((Object)("receptor"),(Object)("0"));
 };
// Each payment flag starts at 0 and becomes 1 when a method of that type is in the list. The keys
// are written into the payload exactly as spelled here.
_maps.Put((Object)("cheque"),(Object)(0));
_maps.Put((Object)("otros"),(Object)(0));
_maps.Put((Object)("efectivo"),(Object)(0));
_maps.Put((Object)("recaudado"),(Object)(0));
_maps.Put((Object)("tarjeta"),(Object)(0));
_maps.Put((Object)("tranferencia"),(Object)(0));
{
final int step80 = 1;
final int limit80 = (int) ((_vmediopago.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit80 ;_i = _i + step80 ) {
_medios = new tech.dravomex.mediopago._medio_pago();
_medios = (tech.dravomex.mediopago._medio_pago)(_vmediopago.Get(_i));
switch (BA.switchObjectToInt(_medios.Tipo,_mediopago._cheque(getActivityBA()).Tipo,_mediopago._otros(getActivityBA()).Tipo,_mediopago._efectivo(getActivityBA()).Tipo,_mediopago._recaudado(getActivityBA()).Tipo,_mediopago._tarjeta(getActivityBA()).Tipo,_mediopago._transferencia(getActivityBA()).Tipo)) {
case 0: 
_maps.Put((Object)("cheque"),(Object)(1));
 break;
case 1: 
_maps.Put((Object)("otros"),(Object)(1));
 break;
case 2: 
_maps.Put((Object)("efectivo"),(Object)(1));
 break;
case 3: 
_maps.Put((Object)("recaudado"),(Object)(1));
 break;
case 4: 
_maps.Put((Object)("tarjeta"),(Object)(1));
 break;
case 5: 
_maps.Put((Object)("tranferencia"),(Object)(1));
 break;
}
;
 }
};
_maps.Put((Object)("condicion_venta"),(Object)(_vcondicionventa.Tipo));
_maps.Put((Object)("impuesto"),(Object)(_totalimpuesto));
_maps.Put((Object)("exento"),(Object)(_totalexento));
_maps.Put((Object)("grabado"),(Object)(_totalgravado));
_maps.Put((Object)("venta_bruta"),(Object)(_totalventa));
_maps.Put((Object)("venta_neta"),(Object)(_totalventaneta));
_maps.Put((Object)("total"),(Object)(_totalcomprobante));
_maps.Put((Object)("xml"),(Object)((new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(_xmlresult.getBytes("UTF8")))));
_str = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_maps);
_payload = _str.EncodeBase64(_json.ToString().getBytes("UTF8"));
_job._initialize(ba,"Saved",this);
// Without large-document support the payload is always sent as a form field. With it, for example,
// a 200000-character payload against the default 175000 goes through the multipart branch.
if (_bigf) { 
if (_payload.length()<_clineasc) { 
_job._poststring(_serversave,"payload="+_str.EncodeUrl(_payload,"UTF8"));
__c.LogImpl("5136511584","Enviado como factura pequeña",0);
 }else {
// large payloads are uploaded as a multipart file
__c.LogImpl("5136511586","Enviado como factura Grande",0);
// The payload file is overwritten on every large send, because the name is fixed inside
// _securedir.
__c.File.WriteString(_securedir,"docmultipart",_payload);
_fd = new tech.dravomex.httpjob._multipartfiledata();
_fd.Initialize();
_fd.KeyName = "file";
_fd.Dir = _securedir;
_fd.FileName = "docmultipart";
_fd.ContentType = "multipart/form-data";
_job._postmultipart(_serversave,__c.createMap(new Object[]{(Object)("name"),(Object)("tempmultipart")}),__c.ArrayToList(new Object[]{(Object)(_fd)}));
 };
 }else {
__c.LogImpl("5136511597","intenta enviar al server",0);
_job._poststring(_serversave,"payload="+_str.EncodeUrl(_payload,"UTF8"));
 };
return "";
}
/**
 * Same body format as _push_dgt, but under the job name "Sended", which ties the reply into the
 * retry chain in _jobdone.
 */
public String  _send_dgt(String _documento_electronico) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_body = null;
String _payload = "";
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_map_body = new anywheresoftware.b4a.objects.collections.Map();
_map_body.Initialize();
_map_body.Put((Object)("documento_electronico"),(Object)(_documento_electronico));
_map_body.Put((Object)("user"),(Object)(_clientsecret));
_payload = "";
_str = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_map_body);
_payload = _str.EncodeBase64(_json.ToString().getBytes("UTF8"));
_job._initialize(ba,"Sended",this);
_job._poststring(_serversend,"payload="+_str.EncodeUrl(_payload,"UTF8"));
return "";
}
/**
 * Starts the mail flow. It returns at the first wait, and completion is reported through the
 * _SendEmail event.
 */
public void  _sendmail() throws Exception{
ResumableSub_SendMail rsub = new ResumableSub_SendMail(this);
rsub.resume(ba, null);
}
/**
 * State machine for building and sending the document mail. If no recipient is set, it ends at
 * once and leaves _mailsend false.
 */
public static class ResumableSub_SendMail extends BA.ResumableSub {
public ResumableSub_SendMail(tech.dravomex.reciboelectronico parent) {
this.parent = parent;
}
tech.dravomex.reciboelectronico parent;
anywheresoftware.b4a.net.SMTPWrapper _stmp = null;
String _body = "";
tech.dravomex.documentoelectronico._referencia _ref = null;
Object _obj = null;
boolean _success = false;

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
this.state = 48;
if (parent._correoenvio.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_stmp = new anywheresoftware.b4a.net.SMTPWrapper();
// The port string is parsed as a number, so "465" becomes port 465. A non-numeric port throws
// here.
_stmp.Initialize(parent._mailserver,(int)(Double.parseDouble(parent._mailport)),parent._mailcustom,parent._mailclave,"smtp");
_stmp.setStartTLSMode(parent._usestlsmail);
_stmp.setUseSSL(parent._usessslmail);
_stmp.setHtmlBody(parent.__c.True);
 if (true) break;

case 4:
this.state = 7;
if (parent._newsender.length()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_stmp.Sender = parent._newsender;
 if (true) break;

// The copy address is added as a second To recipient.
case 7:
this.state = 12;
if (parent._correoenviocc.length()>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_stmp.getTo().Add((Object)(parent._correoenvio));
_stmp.getTo().Add((Object)(parent._correoenviocc));
 if (true) break;

case 11:
this.state = 12;
_stmp.getTo().Add((Object)(parent._correoenvio));
 if (true) break;

case 12:
this.state = 15;
if (parent._requiresauth) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_stmp.setAuthMethod(anywheresoftware.b4a.net.SMTPWrapper.AUTH_LOGIN);
 if (true) break;

case 15:
this.state = 22;
// Every document type reads the same asset template, whichever branch is taken.
switch (BA.switchObjectToInt(parent._vtipo_comprobante.Tipo,parent._tipocomprobante._nota_credito_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_debito_electronica(parent.getActivityBA()).Tipo)) {
case 0: 
this.state = 17;
break;
case 1: 
this.state = 19;
break;
default: 
this.state = 21;
break;
}
 if (true) break;

case 17:
this.state = 22;
_body = parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"email.html");
 if (true) break;

case 19:
this.state = 22;
_body = parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"email.html");
 if (true) break;

case 21:
this.state = 22;
_body = parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"email.html");
 if (true) break;

case 22:
this.state = 23;
// Template placeholders are replaced in this order. The "=" escaping runs after these values are
// inserted but before the test, note and amount placeholders, so only the earlier values are
// escaped.
_body = _body.replace("(Clave)",parent._vclave);
_body = _body.replace("(Fecha)",parent._vfechaemision);
_body = _body.replace("(Emisor)",parent._vemisor.NombreComercial+" - "+parent._vemisor.Identificacion.Nombre);
_body = _body.replace("(Receptor)",parent._vreceptor.NombreComercial+"  "+parent._vreceptor.Identificacion.Nombre);
_body = _body.replace("(CedEmisor)",parent._vemisor.Identificacion.Numero);
_body = _body.replace("(CedReceptor)",parent._vreceptor.Identificacion.Numero);
_body = _body.replace("(Tipo)",parent._vtipo_comprobante.Nombre);
_body = _body.replace("(COMENTARIO)",parent._textotros);
_body = _body.replace("=","=3D");
 if (true) break;

case 23:
this.state = 28;
if (parent._isdebug) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
_body = _body.replace("(Prueba)","Este es un Documento de Prueba");
 if (true) break;

case 27:
this.state = 28;
_body = _body.replace("(Prueba)","");
 if (true) break;

// Only the first reference fills the note text. A code other than the three listed leaves "(Tipo
// Nota)" in place, though "(Nota)" is still replaced.
case 28:
this.state = 41;
if (parent._listareferencias.getSize()==0) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 41;
 if (true) break;

case 32:
this.state = 33;
_ref = (tech.dravomex.documentoelectronico._referencia)(parent._listareferencias.Get((int)(0)));
 if (true) break;

case 33:
this.state = 40;
switch (BA.switchObjectToInt(_ref.Codigo.Tipo,parent._codigoreferencia._anula_documento(parent.getActivityBA()).Tipo,parent._codigoreferencia._corrige_monto(parent.getActivityBA()).Tipo,parent._codigoreferencia._sustituye_provisional_por_contingencia(parent.getActivityBA()).Tipo)) {
case 0: 
this.state = 35;
break;
case 1: 
this.state = 37;
break;
case 2: 
this.state = 39;
break;
}
 if (true) break;

case 35:
this.state = 40;
_body = _body.replace("(Tipo Nota)","Anulación");
 if (true) break;

case 37:
this.state = 40;
_body = _body.replace("(Tipo Nota)","Correción Monto");
 if (true) break;

case 39:
this.state = 40;
_body = _body.replace("(Tipo Nota)","Sustitucion Provicional");
 if (true) break;

case 40:
this.state = 41;
_body = _body.replace("(Nota)",_ref.Numero);
 if (true) break;

case 41:
this.state = 42;
_body = _body.replace("(Monto)",parent._totalcomprobante);
 if (true) break;

case 42:
this.state = 47;
if (parent._isdebug) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
_stmp.setSubject("(PRUEBA) Comprobante "+parent._vtipo_comprobante.Nombre);
 if (true) break;

case 46:
this.state = 47;
_stmp.setSubject("Comprobante "+parent._vtipo_comprobante.Nombre);
 if (true) break;

case 47:
this.state = 48;
_stmp.setBody(_body);
// Both attachments are looked up by the prefix_key file name, in the pdf and signed-xml
// directories under _securedir.
_stmp.AddAttachment(parent._securedir+"/pdf",parent._nomenclatura+"_"+parent._vclave+".pdf");
_stmp.AddAttachment(parent._securedir+"/signed-xml",parent._nomenclatura+"_"+parent._vclave+".xml");
_obj = _stmp.Send(ba);
parent.__c.WaitFor("smtp_messagesent", ba, this, _obj);
this.state = 49;
return;
case 49:
this.state = 48;
// _mailsend becomes true even when sending failed, so later saves will not trigger another
// automatic mail.
_success = (Boolean) result[0];
parent.__c.LogImpl("5137101391","Correo: Enviado "+BA.ObjectToString(_success),0);
parent.__c.CallSubDelayed2(ba,parent._target,parent._eventname+"_SendEmail",(Object)(_success));
parent._mailsend = parent.__c.True;
 if (true) break;

case 48:
this.state = -1;
 if (true) break;

default: break;
            }
        }
    }
}
public String  _setcodcliente(String _v) throws Exception{
_vcodcliente = _v;
return "";
}
public String  _setcodigoactividad(String _codigo) throws Exception{
// Activity codes are limited to 6 characters.
_codigoactividad = _e_handler._validatestring("SetCodigoActividad",_codigo,(int) (6),__c.False,__c.False);
return "";
}
public String  _setcodigoactividadreceptor(String _cod) throws Exception{
_vcodigoactividadreceptor = _e_handler._validatestring("SetCodigoActividad",_cod,(int) (6),__c.False,__c.False);
return "";
}
public String  _setcodigomoneda(String _cod) throws Exception{
_codigomoneda = _e_handler._validatestring("SetTipoMoneda",_cod,(int) (3),__c.False,__c.False);
return "";
}
/**
 * Takes an int, so a code with leading zeros loses them and fails the 8-character check. Rejected
 * codes leave the current value in place without recording an error.
 */
public String  _setcodigoseguridad(int _codigo) throws Exception{
if ((BA.NumberToString(_codigo).length()==8) && __c.IsNumber(BA.NumberToString(_codigo))) { 
_vcodigoseguridad = BA.NumberToString(_codigo);
 };
return "";
}
/**
 * Accepts only the six known sale conditions. Any other value records an error and keeps the
 * previous condition.
 */
public String  _setcondicionventa(tech.dravomex.condicionventa._condicion_venta _temp) throws Exception{
switch (BA.switchObjectToInt(_temp.Tipo,_condicionventa._apartado(getActivityBA()).Tipo,_condicionventa._consignacion(getActivityBA()).Tipo,_condicionventa._contado(getActivityBA()).Tipo,_condicionventa._credito(getActivityBA()).Tipo,_condicionventa._pago_servicios_prestado_estado(getActivityBA()).Tipo,_condicionventa._servicios_prestados_estado(getActivityBA()).Tipo)) {
case 0: 
_vcondicionventa = _temp;
 break;
case 1: 
_vcondicionventa = _temp;
 break;
case 2: 
_vcondicionventa = _temp;
 break;
case 3: 
_vcondicionventa = _temp;
 break;
case 4: 
_vcondicionventa = _temp;
 break;
case 5: 
_vcondicionventa = _temp;
 break;
default: 
_e_handler._adderror(errorhandler._e_valueisinvalid,_temp.Tipo,"SetCondicionVenta");
 break;
}
;
return "";
}
/**
 * Clears the copy address first, so _setcorreoenviocc must be called after this method. An invalid
 * address keeps the earlier recipient.
 */
public String  _setcorreoenvio(String _correo) throws Exception{
_correoenviocc = "";
if (_e_handler._validate_email(_correo)) { 
_correoenvio = _correo;
 }else {
if (true) return "";
 };
return "";
}
public String  _setcorreoenviocc(String _correo) throws Exception{
if (_e_handler._validate_email(_correo)) { 
_correoenviocc = _correo;
 };
return "";
}
/**
 * The name given here becomes NombreComercial. The identification object's own Nombre is what
 * _xmlbuild writes as the issuer name. The three helpers validate the given objects in place.
 */
public String  _setemisor(String _nombre,tech.dravomex.documentoelectronico._identificacion _identificacion,tech.dravomex.documentoelectronico._telefono _telefono,tech.dravomex.documentoelectronico._ubicacion _ubicacion,String _correo) throws Exception{
tech.dravomex.documentoelectronico._identificacion _id = null;
tech.dravomex.documentoelectronico._telefono _tel = null;
tech.dravomex.documentoelectronico._ubicacion _ubi = null;
_nombre = _e_handler._validatestring("SetEmisor",_nombre,(int) (80),__c.False,__c.False);
_correo = _e_handler._validatestring("SetEmisor",_correo,(int) (60),__c.True,__c.True);
_id = new tech.dravomex.documentoelectronico._identificacion();
_id = _validateidentificacion(_identificacion);
_tel = new tech.dravomex.documentoelectronico._telefono();
_tel = _validatetelefono(_telefono);
_ubi = new tech.dravomex.documentoelectronico._ubicacion();
_ubi = _validateubicacion(_ubicacion);
_vemisor.Initialize();
_vemisor.NombreComercial = _nombre;
_vemisor.Identificacion = _id;
_vemisor.Telefono = _tel;
_vemisor.CorreoElectronico = _correo;
_vemisor.Ubicacion = _ubi;
return "";
}
/**
 * Takes epoch ticks. It sets the timestamp text and the two-digit day, month and year that
 * _generarclave uses. Values not above the threshold record an error and leave all of these
 * unchanged.
 */
public String  _setfechaemision(long _tiempo) throws Exception{
tech.dravomex.documentoelectronico._nformat _ftu = null;
tech.dravomex.documentoelectronico._nformat _ft = null;
tech.dravomex.documentoelectronico._nformat _ft1 = null;
if (_tiempo>1514786400000L) { 
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
_vfechaemision = __c.DateTime.Date(_tiempo);
_ftu = new tech.dravomex.documentoelectronico._nformat();
_ftu.Fill = __c.True;
_ftu.MaxInt = (int) (2);
_ftu.MaxDecimal = (int) (0);
_ftu.MaxLen = (int) (2);
_vday = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(__c.DateTime.GetDayOfMonth(_tiempo)),_ftu);
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.True;
_ft.MaxInt = (int) (2);
_ft.MaxDecimal = (int) (0);
_ft.MaxLen = (int) (2);
_vmonth = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(__c.DateTime.GetMonth(_tiempo)),_ft);
_vyear = BA.NumberToString(__c.DateTime.GetYear(_tiempo));
// Keeps characters 2 and 3 of the four-digit year, that is, its last two digits.
_vyear = _vyear.substring((int) (2),(int) (4));
_ft1 = new tech.dravomex.documentoelectronico._nformat();
_ft1.Fill = __c.True;
_ft1.MaxInt = (int) (2);
_ft1.MaxDecimal = (int) (0);
_ft1.MaxLen = (int) (2);
_vyear = _e_handler._validatenumber("SetFechaEmision",_vyear,_ft1);
__c.LogImpl("5135725084",_vfechaemision,0);
 }else {
_e_handler._adderror(errorhandler._e_valueisinvalid,BA.NumberToString(_tiempo),"SetFechaEmision");
 };
return "";
}
public String  _setfrommail(String _newfrom) throws Exception{
if (_e_handler._validate_email(_newfrom)) { 
_newsender = _newfrom;
 };
return "";
}
public String  _setidentificacionextranjero(String _identify) throws Exception{
_videntificacionextranjero = _e_handler._validatestring("SetIdentificacionExtranjero",_identify,(int) (20),__c.True,__c.False);
return "";
}
public String  _setis4p4(boolean _valor) throws Exception{
_is4p4 = _valor;
return "";
}
/**
 * The document number is validated to 10 characters with fill enabled, and it forms the tail of
 * the consecutive number.
 */
public String  _setnumerocomprobante(String _num) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.True;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (10);
_vnumerocomprobante = _e_handler._validatenumber("SetNumeroComprobante",_num,_ft);
return "";
}
public String  _setnumeroguia(String _guia) throws Exception{
_vguia = _guia;
return "";
}
public String  _setobservaciones(String _observaciones) throws Exception{
_textotros = _e_handler._validatestring("SetObservaciones",_observaciones,(int) (300),__c.False,__c.False);
return "";
}
public String  _setproveedorsistemas(String _proveedor) throws Exception{
_vproveedorsistemas = _e_handler._validatestring("SetProveedorSistemas",_proveedor,(int) (20),__c.False,__c.False);
return "";
}
public String  _setpuntoventa(String _puntoventa) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.True;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (5);
_vpuntoventa = _e_handler._validatenumber("SetPuntoVEnta",_puntoventa,_ft);
return "";
}
/**
 * For export invoices, tickets and notes, the identification is validated only when it is
 * initialised and has a number. Other types always validate it. The receptor counts as present
 * elsewhere only when Identificacion.Numero is not null.
 */
public String  _setreceptor(String _nombre,tech.dravomex.documentoelectronico._identificacion _id,tech.dravomex.documentoelectronico._telefono _telefono,tech.dravomex.documentoelectronico._ubicacion _ubicacion,String _correo,String _iden) throws Exception{
tech.dravomex.documentoelectronico._telefono _telef = null;
tech.dravomex.documentoelectronico._ubicacion _ubi = null;
_nombre = _e_handler._validatestring("SetReceptor",_nombre,(int) (80),__c.False,__c.False);
if (__c.Not((_iden).equals(""))) { 
_iden = _e_handler._validatestring("SetReceptor",_iden,(int) (20),__c.False,__c.False);
 };
if (__c.Not((_correo).equals(""))) { 
_correo = _e_handler._validatestring("SetReceptor",_correo,(int) (60),__c.True,__c.True);
 };
// these document types accept a receptor without identification
if ((_vtipo_comprobante.Tipo.equals(_tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(_tipocomprobante._tiquete_electronico(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo))) { 
if (_id.IsInitialized && __c.Not(_id.Numero.equals(""))) { 
_id = _validateidentificacion(_id);
 };
 }else {
_id = _validateidentificacion(_id);
 };
_telef = _validatetelefono(_telefono);
_vreceptor.Initialize();
// A location with no province is stored without validation.
if (_ubicacion.Provincia == null) { 
_vreceptor.Ubicacion = _ubicacion;
 }else {
_ubi = _validateubicacion(_ubicacion);
_vreceptor.Ubicacion = _ubi;
 };
_vreceptor.IdentificacionExtranjero = _iden;
_vreceptor.NombreComercial = _nombre;
_vreceptor.Identificacion = _id;
_vreceptor.Telefono = _telef;
_vreceptor.CorreoElectronico = _correo;
return "";
}
public String  _setregistrofiscal8707(String _r) throws Exception{
_vregistrofiscal8707 = _e_handler._validatestring("SetRegistrofiscal8707",_r,(int) (12),__c.False,__c.False);
return "";
}
public String  _setruta(String _r) throws Exception{
_vruta = _r;
return "";
}
/**
 * Joins the host and port into a plain http base and derives the three endpoint URLs from it. It
 * must be called before any send.
 */
public String  _setserver(String _h,String _p) throws Exception{
_server = "http://"+_h+":"+_p;
_serversave = _server+"/savedoc";
_serversend = _server+"/send";
_servervalidate = _server+"/validate";
return "";
}
/**
 * Replaces the SMTP host, port, account, password, SSL, STARTTLS and authentication settings used
 * by _sendmail.
 */
public String  _setservidorcorreopersonalizado(String _h,String _p,String _custommail,String _clave,boolean _ssl,boolean _tsl,boolean _at) throws Exception{
_mailserver = _h;
_mailport = _p;
_mailcustom = _custommail;
_usessslmail = _ssl;
_mailclave = _clave;
_usestlsmail = _tsl;
_requiresauth = _at;
return "";
}
public String  _setsetrutareparto(String _ruta) throws Exception{
_vrutareparto = _ruta;
return "";
}
/**
 * Accepts only normal, contingency or no-internet situations. Anything else records an error and
 * keeps the previous value.
 */
public String  _setsituacioncomprobante(tech.dravomex.situacioncomprobante._situacion_comprobante _temp) throws Exception{
switch (BA.switchObjectToInt(_temp.Tipo,_situacioncomprobante._normal(getActivityBA()).Tipo,_situacioncomprobante._contingencia(getActivityBA()).Tipo,_situacioncomprobante._sin_internet(getActivityBA()).Tipo)) {
case 0: 
_vsituacion_comprobante = _temp;
 break;
case 1: 
_vsituacion_comprobante = _temp;
 break;
case 2: 
_vsituacion_comprobante = _temp;
 break;
default: 
_e_handler._adderror(errorhandler._e_valueisinvalid,_temp.Tipo,"SetSituacionComprobante");
 break;
}
;
return "";
}
public String  _setsucursal(String _sucursal) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.True;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (3);
_vsucursal = _e_handler._validatenumber("SetSucursal",_sucursal,_ft);
return "";
}
public String  _settipocambiomoneda(String _cambio) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_tipocambio = _e_handler._validatenumber("SetTipoCambioMoneda",_cambio,_ft);
return "";
}
/**
 * These total setters overwrite a single total. _calculodetotales later adds line values onto
 * whatever they stored.
 */
public String  _settotaldescuentos(float _total) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totaldescuentos = _e_handler._validatenumber("SetTotalDescuentos",BA.NumberToString(_total),_ft);
return "";
}
public String  _settotalexento(float _totalexento1) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalexento = _e_handler._validatenumber("SetTotalExento",BA.NumberToString(_totalexento1),_ft);
return "";
}
public String  _settotalgravado(float _totalg) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalgravado = _e_handler._validatenumber("SetTotalGravado",BA.NumberToString(_totalg),_ft);
return "";
}
public String  _settotalimpuesto(float _totalimp) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalimpuesto = _e_handler._validatenumber("SetTotalImpuesto",BA.NumberToString(_totalimp),_ft);
return "";
}
public String  _settotalmercanciasexentas(float _exetamer) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalmercanciasexentas = _e_handler._validatenumber("SetTotalMercanciasExentas",BA.NumberToString(_exetamer),_ft);
return "";
}
public String  _settotalmercanciasgravadas(float _gravamer) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalmercanciasgravadas = _e_handler._validatenumber("SetTotalMercanciasGravadas",BA.NumberToString(_gravamer),_ft);
return "";
}
public String  _settotalservexentos(float _exeservi) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalservexentos = _e_handler._validatenumber("SetTotalServExentos",BA.NumberToString(_exeservi),_ft);
return "";
}
public String  _settotalservgravados(float _gravserv) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalservgravados = _e_handler._validatenumber("SetTotalServGravados",BA.NumberToString(_gravserv),_ft);
return "";
}
public String  _settotalventa(float _total) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalventa = _e_handler._validatenumber("SetTotalVenta",BA.NumberToString(_total),_ft);
return "";
}
public String  _settotalventaneta(float _total) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totalventaneta = _e_handler._validatenumber("SetTotalVentaNeta",BA.NumberToString(_total),_ft);
return "";
}
public String  _sologuardar(boolean _valor) throws Exception{
_onwait = _valor;
return "";
}
public String  _soportefacturasgrandes(boolean _igf) throws Exception{
_bigf = _igf;
return "";
}
/**
 * Requests validation under the job name "Validate", so a failure retries through the shared
 * counter in _jobdone.
 */
public String  _valid_dgt(String _documento_electronico) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_body = null;
String _payload = "";
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_map_body = new anywheresoftware.b4a.objects.collections.Map();
_map_body.Initialize();
_map_body.Put((Object)("documento_electronico"),(Object)(_documento_electronico));
_map_body.Put((Object)("user"),(Object)(_clientsecret));
_payload = "";
_str = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_map_body);
_payload = _str.EncodeBase64(_json.ToString().getBytes("UTF8"));
_job._initialize(ba,"Validate",this);
_job._poststring(_servervalidate,"payload="+_str.EncodeUrl(_payload,"UTF8"));
return "";
}
/**
 * Validates a document by identifier outside the main chain, and reports the result through the
 * _DocumentoValidado event.
 */
public void  _validar_dgt(String _documento_electronico) throws Exception{
ResumableSub_Validar_DGT rsub = new ResumableSub_Validar_DGT(this,_documento_electronico);
rsub.resume(ba, null);
}
public static class ResumableSub_Validar_DGT extends BA.ResumableSub {
public ResumableSub_Validar_DGT(tech.dravomex.reciboelectronico parent,String _documento_electronico) {
this.parent = parent;
this._documento_electronico = _documento_electronico;
}
tech.dravomex.reciboelectronico parent;
String _documento_electronico;
anywheresoftware.b4a.objects.collections.Map _map_body = null;
String _payload = "";
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
tech.dravomex.httpjob _j = null;
boolean _s = false;
String _d = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Records the identifier for failure reports, posts under the job name "Validate2", and waits for
// jobdone from _job.
case 0:
this.state = 1;
_map_body = new anywheresoftware.b4a.objects.collections.Map();
parent._nvalidando = _documento_electronico;
_map_body.Initialize();
_map_body.Put((Object)("documento_electronico"),(Object)(_documento_electronico));
_map_body.Put((Object)("user"),(Object)(parent._clientsecret));
_payload = "";
_str = new anywheresoftware.b4a.objects.StringUtils();
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_map_body);
_payload = _str.EncodeBase64(_json.ToString().getBytes("UTF8"));
parent._job._initialize(ba,"Validate2",parent);
parent._job._poststring(parent._servervalidate,"payload="+_str.EncodeUrl(_payload,"UTF8"));
parent.__c.WaitFor("jobdone", ba, this, parent._job);
this.state = 7;
return;
case 7:
this.state = 1;
// result[0] is the completed job. Its success flag chooses which event payload is sent.
_j = (tech.dravomex.httpjob) result[0];
_s = _j._success;
if (true) break;

case 1:
this.state = 6;
if (_j._success==parent.__c.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_d = _j._getstring();
parent.__c.CallSubDelayed3(ba,parent._target,parent._eventname+"_DocumentoValidado",_s,_d);
_j._release();
parent._job._release();
 if (true) break;

case 5:
this.state = 6;
parent.__c.CallSubDelayed3(ba,parent._target,parent._eventname+"_DocumentoValidado",_s,parent._nvalidando);
parent._job._release();
_j._release();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Validates the number (at most 12 characters, no fill) and the name (80 characters) on the given
 * object and returns that same object.
 */
public documentoelectronico._identificacion  _validateidentificacion(documentoelectronico._identificacion _id) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (12);
_id.Numero = _e_handler._validatenumber("ValidateIdentificacion",_id.Numero,_ft);
_id.Nombre = _e_handler._validatestring("ValidateIdentificacion",_id.Nombre,(int) (80),__c.True,__c.False);
if (true) return _id;
return null;
}
/**
 * Regenerates the key, then writes header, issuer, optional receptor, sale condition, summary and
 * references into one XML string. In 4.4 mode, one payment entry is written with the document
 * total. With no entries, cash is written with the total. With more than one entry and a positive
 * total, an error is recorded.
 */
public String  _xmlbuild() throws Exception{
anywheresoftware.b4a.objects.collections.Map _prop = null;
com.jamesmurty.utils.XMLBuilder _default_ = null;
com.jamesmurty.utils.XMLBuilder _xml = null;
int _i = 0;
_lineapagoelect _pago = null;
tech.dravomex.mediopago._medio_pago _tipo = null;
tech.dravomex.documentoelectronico._referencia _r = null;
long _fecha = 0L;
_generarclave();
_prop = new anywheresoftware.b4a.objects.collections.Map();
_prop.Initialize();
_prop.Put((Object)("{http://xml.apache.org/xslt}indent-amount"),(Object)("1"));
_prop.Put((Object)("indent"),(Object)("yes"));
_default_ = new com.jamesmurty.utils.XMLBuilder();
_default_ = com.jamesmurty.utils.XMLBuilder.create("FacturaElectronica").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/facturaElectronica").element("Clave").text(_vclave).up();
// ProveedorSistemas defaults to the issuer's identification number when it is empty. The default
// is stored back into the field.
if (_is4p4) { 
if ((_vproveedorsistemas.length()==0)) { 
_vproveedorsistemas = _vemisor.Identificacion.Numero;
 };
_default_ = _default_.element("ProveedorSistemas").text(_vproveedorsistemas).up();
 };
_default_ = _default_.element("NumeroConsecutivo").text(_vnumeroconsecutivo).up();
_default_ = _default_.element("FechaEmision").text(_vfechaemision).up();
_default_ = _default_.element("Emisor").element("Nombre").text(_vemisor.Identificacion.Nombre).up().element("Identificacion").element("Tipo").text(_vemisor.Identificacion.Tipo.Tipo).up().element("Numero").text(_vemisor.Identificacion.Numero).up().up();
if (((_vemisor.NombreComercial).equals("") == false)) { 
_default_ = _default_.element("NombreComercial").text(_vemisor.NombreComercial).up();
 };
// The receptor block is written only when an identification number exists. The ups return to the
// root whether or not an email is written.
if (__c.Not(_vreceptor.Identificacion.Numero == null)) { 
_xml = _default_.element("Receptor").element("Nombre").text(_vreceptor.Identificacion.Nombre).up();
if ((_videntificacionextranjero.length()>0)) { 
_xml = _xml.element("IdentificacionExtranjero").text(_videntificacionextranjero).up();
 };
if (__c.Not((_vreceptor.NombreComercial).equals(""))) { 
_xml = _xml.element("NombreComercial").text(_vreceptor.NombreComercial).up();
 };
if (__c.Not(_vreceptor.CorreoElectronico.equals(""))) { 
_default_ = _xml.element("CorreoElectronico").text(_vreceptor.CorreoElectronico).up().up().up();
 }else {
_default_ = _xml.up().up();
 };
 };
_default_ = _default_.element("CondicionVenta").text(_vcondicionventa.Tipo).up();
{
final int step53 = 1;
final int limit53 = (int) ((_listpagos.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit53 ;_i = _i + step53 ) {
_pago = new _lineapagoelect();
_pago = (_lineapagoelect)(_listpagos.Get(_i));
_default_.element("DetalleServicio");
_default_ = com.jamesmurty.utils.XMLBuilder.create("LineaDetalle").element("NumeroLinea").text(BA.NumberToString((_i+1))).up().element("Detalle").text(_pago.Detalle).up().up().element("MontoTotal").text(_pago.MontoTotal).up().up().element("SubTotal").text(_pago.MontoTotal).up().up().element("ImpuestoNeto").text(BA.NumberToString(0)).up().element("MontoTotalLinea").text(_pago.MontoTotal).up().up();
 }
};
// TotalImpuesto is written as 0 here rather than taken from _totalimpuesto.
_default_ = _default_.element("ResumenFactura").element("CodigoTipoMoneda").element("CodigoMoneda").text(_codigomoneda).up().element("TipoCambio").text(_tipocambio).up().up().element("TotalVenta").text(_totalventa).up().element("TotalImpuesto").text(BA.NumberToString(0)).up();
if (_is4p4) { 
_default_ = _default_.element("MedioPago");
{
final int step60 = 1;
final int limit60 = (int) (_vmediopagodet.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit60 ;_i = _i + step60 ) {
_tipo = (tech.dravomex.mediopago._medio_pago)(_vmediopagodet.GetKeyAt(_i));
_default_ = _default_.element("TipoMedioPago").text(_tipo.Tipo).up();
if (_vmediopagodet.getSize()==1) { 
_default_ = _default_.element("TotalMedioPago").text(_totalcomprobante).up();
 }else {
_default_ = _default_.element("TotalMedioPago").text(BA.ObjectToString(_vmediopagodet.GetValueAt(_i))).up();
 };
 }
};
if (_vmediopagodet.getSize()==0) { 
_default_ = _default_.element("TipoMedioPago").text(_mediopago._efectivo(getActivityBA()).Tipo).up().element("TotalMedioPago").text(_totalcomprobante).up();
 }else if (_vmediopagodet.getSize()>1 && 0.0<Double.parseDouble(_totalcomprobante)) { 
_e_handler._adderror(errorhandler._e_valueisinvalid,BA.NumberToString(0.0),"AddMedioPagosTT");
 };
_default_ = _default_.up();
 };
_default_ = _default_.element("TotalComprobante").text(_totalcomprobante).up().up();
{
final int step75 = 1;
final int limit75 = (int) ((_listareferencias.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit75 ;_i = _i + step75 ) {
_r = new tech.dravomex.documentoelectronico._referencia();
_r = (tech.dravomex.documentoelectronico._referencia)(_listareferencias.Get(_i));
_default_ = _default_.element("InformacionReferencia");
if (_is4p4) { 
_default_ = _default_.element("TipoDocIR").text(_r.TipoDoc.Tipo).up();
 }else {
_default_ = _default_.element("TipoDoc").text(_r.TipoDoc.Tipo).up();
 };
_default_ = _default_.element("Numero").text(_r.Numero).up();
// In 4.4 mode the stored reference date is re-parsed and re-formatted, and the new text is written
// back into the reference object. The date format is left as yyyy-MM-dd afterwards.
if (_is4p4) { 
__c.DateTime.setDateFormat("yyyy-MM-dd");
_fecha = __c.DateTime.DateParse(_r.FechaEmision);
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
_r.FechaEmision = __c.DateTime.Date(_fecha);
__c.DateTime.setDateFormat("yyyy-MM-dd");
_default_ = _default_.element("FechaEmisionIR").text(_r.FechaEmision).up();
 }else {
_default_ = _default_.element("FechaEmision").text(_r.FechaEmision).up();
 };
_default_ = _default_.element("Codigo").text(_r.Codigo.Tipo).up();
_default_ = _default_.element("Razon").text(_r.Razon).up().up();
 }
};
// Serialises with indentation, using an indent amount of 1.
if (true) return _default_.asString2((java.util.Map)(_prop.getObject()));
return "";
}
/**
 * Routes the framework's JOBDONE calls from httpjob into _jobdone. Other sub names return
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((tech.dravomex.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has no body. The pdf_complete result is consumed by the wait in ResumableSub_CreatePDF.
 */
public void  _pdf_complete(boolean _success) throws Exception{
}
/**
 * Has no body. The smtp_messagesent result is consumed by the wait in ResumableSub_SendMail.
 */
public void  _smtp_messagesent(boolean _success) throws Exception{
}
/**
 * Converts the country code and number to text, validates them to 20 characters, and parses the
 * results back into int and long on the same object.
 */
public documentoelectronico._telefono  _validatetelefono(documentoelectronico._telefono _tel) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (20);
_tel.CodPais = (int) (Double.parseDouble(_e_handler._validatenumber("ValidateTelefono",BA.NumberToString(_tel.CodPais),_ft)));
_tel.Telefono = (long) (Double.parseDouble(_e_handler._validatenumber("ValidateTelefono",BA.NumberToString(_tel.Telefono),_ft)));
if (true) return _tel;
return null;
}
/**
 * One format object is reused. Its length is set to 1 for the province and to 2 for canton and
 * district before each call.
 */
public documentoelectronico._ubicacion  _validateubicacion(documentoelectronico._ubicacion _ubi) throws Exception{
tech.dravomex.documentoelectronico._nformat _ft = null;
_ft = new tech.dravomex.documentoelectronico._nformat();
_ft.Fill = __c.False;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (1);
_ubi.Provincia = _e_handler._validatenumber("ValidateUbicacion",_ubi.Provincia,_ft);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (2);
_ubi.Canton = _e_handler._validatenumber("ValidateUbicacion",_ubi.Canton,_ft);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (2);
_ubi.Distrito = _e_handler._validatenumber("ValidateUbicacion",_ubi.Distrito,_ft);
if (true) return _ubi;
return null;
}
/**
 * Simple payment line record read from _listpagos by _xmlbuild. Initialize sets IsInitialized,
 * empty strings and a fresh document type.
 */
public static class _lineapagoelect {
public String Clave;
public String Detalle;
public boolean IsInitialized;
public String MontoTotal;
public tech.dravomex.tipocomprobante._tipo_comprobante TipoComp;
public void Initialize() {
IsInitialized = true;
Detalle = "";
MontoTotal = "";
Clave = "";
TipoComp = new tech.dravomex.tipocomprobante._tipo_comprobante();
}
/**
 * Renders the record through the framework's generic type formatter.
 */
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
