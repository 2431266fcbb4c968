/*
 * Builds an electronic tax document (invoice, ticket, credit or debit note, or a cancelling credit
 * note) from locally stored sale rows, using the documentoelectronico builder held in _de, then
 * numbers it, prints it and reports to a page object. The caller runs _initialize with the page,
 * sets the document type and internal sale number, and calls _loaddata, which reads the sale
 * header, payments and client into fields. _btnenviar_click then calls _generarfacturaelectronica
 * to feed everything into _de. _de answers through the _de_* callbacks: on success _upconsecutivo
 * stores the counter and key on the sale rows and the page is closed; a DUP answer rebuilds with
 * the next number, and other failures ask the page to switch to contingency, which
 * _setcontingencia carries out after user confirmation. All state lives in instance fields plus
 * two database handles reached through _varglobals.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Fields hold the state of one document at a time; _class_globals, run from innerInitialize,
 * resets every field, so each _initialize starts from a clean state.
 */
public class docelectronica extends B4AClass.ImplB4AClass implements BA.SubDelegator{
   
    /**
     * Static, so the first instance loads the reflected sub table and later instances reuse it in
     * innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Type of the document being built. _loaddata, _getconsecutivo, _upconsecutivo, _printersave
     * and _setcontingencia all branch on its Tipo, so it must be set before _loaddata runs.
     */
    public tipocomprobante._tipo_comprobante _tipodocumentoprocesar = null;
    /**
     * When true, the built document is always a credit note, the NC counter is used by
     * _getconsecutivo and the DUP recovery, the source row must already be marked sent, and its
     * own Fecha and Clave become the reference.
     */
    public boolean _isanulacion = false;
    /**
     * Set on the first successful save callback; once it is true, the generic failure path of
     * _de_savedocument no longer requests contingency.
     */
    public boolean _issaved = false;
    /**
     * Set at the start of _upconsecutivo so that a repeated success callback does not advance the
     * counter, reprint or close the page a second time.
     */
    public boolean _isupped = false;
    public boolean _isretry = false;
    /**
     * Payment methods for the document. _loaddata fills it from the TipoPago flags and adds cash
     * when none is found, and every build copies it into _de.
     */
    public List _listamediospago = null;
    /**
     * Document builder, initialized with event prefix DE so its callbacks land in the _de_* subs
     * here. It is re-initialized before each DUP rebuild.
     */
    public documentoelectronico _de = null;
    /**
     * True when the source row's Contingencia column is "1". The build then marks the situation as
     * contingency and adds a reference to the provisional document, and _upconsecutivo sets
     * Contingencia to 2 for invoices and tickets.
     */
    public boolean _conversioncontingencia = false;
    public String _codcliente = "";
    public condicionventa._condicion_venta _condicionventa1 = null;
    /**
     * Ticks of the provisional document, parsed by _loaddata from the row's Fecha; used as the
     * date of the contingency reference.
     */
    public String _contingenciaticks = "";
    /**
     * Number placed in the contingency reference that is built when _conversioncontingencia is
     * true.
     */
    public String _contingencianumero = "";
    /**
     * Key read back from _de after generation; _upconsecutivo writes it into the sale rows.
     */
    public String _clave = "";
    /**
     * Counter value used for this build, one above the stored column value; _upconsecutivo writes
     * this same value back as the new column value.
     */
    public String _conslocal = "";
    public String _consecutivo = "";
    /**
     * Client columns keyed by column name, all stored as strings by _getcliente. Keys read
     * elsewhere include Cliente, Cedula, TipoCedula, Telefono, Correo, Direccion, Actividad,
     * Plazo, N_Exo and the other *Exo keys.
     */
    public anywheresoftware.b4a.objects.collections.Map _mapcliente = null;
    /**
     * When true, a successful save also queues SendConti on the page.
     */
    public boolean _contmode = false;
    public String _c_comercial = "";
    public String _c_otrassenas = "";
    public String _fechadoc = "";
    public String _otrassenas = "";
    public String _razon = "";
    public String _comercial = "";
    public String _telefono = "";
    public String _cedula = "";
    public String _reffecha = "";
    public boolean _inprint = false;
    public boolean _incontingencia = false;
    public String _c = "";
    /**
     * Recipient address. _btnenviar_click validates it for invoices, _loadreceptor overwrites it
     * from the client's Correo, and the build passes it to _de._setcorreoenvio.
     */
    public String _correoenvio = "";
    public String _refclave = "";
    public String _vcomp = "";
    public int _failcounter = 0;
    /**
     * Starts true in _class_globals. It is passed to _de._sologuardar on each build and, after a
     * successful save, makes _de_savedocument call _printsolog.
     */
    public boolean _solog = false;
    /**
     * Electronic id, a dash and the consecutive from _de; for example, id X and consecutive 123
     * give X-123.
     */
    public String _trueconsecutivo = "";
    /**
     * Set by _loaddata for credit and debit notes. It selects the devinfo and devdet tables and
     * adds the reference to the original invoice.
     */
    public boolean _isnota = false;
    public String _correoenviocc = "";
    public String _nombrecliente = "";
    public double _totaldocumento = 0;
    /**
     * Internal sale number, used as the key in every facturainfo, facturadet, devinfo, devdet and
     * cxc query.
     */
    public String _facturainterno = "";
    /**
     * Page object given to _initialize. It receives the SetEstado, ActivarContingencia, SendConti
     * and ContingenciaConvertida calls and is closed after a successful save.
     */
    public Object _referenciapage = null;
    /**
     * Count of DUP rebuilds. _de_savedocument rebuilds only while it is below 5, so at most five
     * rebuilds run before the error path is taken.
     */
    public int _consrecovery = 0;
    /**
     * Copied from the ComoServicio column; the value 1 selects the single summed-line query in
     * _generarfacturaelectronica.
     */
    public int _comoservicio = 0;
    public String _reemplazofactura = "";
    /**
     * Key of a rejected document that this one replaces; any value other than "0" adds a
     * replacement reference.
     */
    public String _reemplazoclave = "";
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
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
     * Creates the BA context only once per instance and loads the shared sub table if no instance
     * has done so yet. It then runs class_globals, which resets every field: in shell mode by
     * reflection, otherwise through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.docelectronica");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", docelectronica.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * If the back key is pressed while printing or cancelling, the user is asked to confirm. A YES
     * answer returns false, so the back key is not consumed; any other answer returns true to
     * consume it. Every other key returns false.
     */
    public boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_inprint==anywheresoftware.b4a.keywords.Common.True || _isanulacion==anywheresoftware.b4a.keywords.Common.True) { 
int _respuesta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea Salir"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),getActivityBA());
if (_respuesta==anywheresoftware.b4a.keywords.Common.DialogResponse.YES) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Back key is consumed while no print or cancellation is in progress
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public String  _add(String _texto) throws Exception{
return "";
}
public String  _anular(String _factura) throws Exception{
return "";
}
/**
 * Marks the document as a retry before asking _de to resend; this is the only place _isretry
 * becomes true.
 */
public String  _btn_retry_click() throws Exception{
_isretry = anywheresoftware.b4a.keywords.Common.True;
_de._reintentarenvio();
return "";
}
public String  _btnenviar_click() throws Exception{
// An electronic invoice requires a valid e-mail address
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_tipodocumentoprocesar.Tipo).equals(_tipocomprobante._factura_electronica(getActivityBA()).Tipo) && _validate_email(_correoenvio)==anywheresoftware.b4a.keywords.Common.False)) {
// switchObjectToInt compares True with the condition. Case 0 is therefore an electronic invoice
// with an invalid address and only shows a toast. Every other case, including tickets and notes
// whatever their address, re-initializes _de and builds the document.
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El Correo no es valido"),anywheresoftware.b4a.keywords.Common.False);
 break; }
default: {
_de._initialize(ba,"DE",this,_varglobals._id_electronica);
_generarfacturaelectronica();
 break; }
}
;
return "";
}
/**
 * Resets every field to its starting value; _solog is the only flag that starts true. New list,
 * map, builder and sale-condition objects are created so that each instance owns its own.
 */
public String  _class_globals() throws Exception{
_tipodocumentoprocesar = new tipocomprobante._tipo_comprobante();
_isanulacion = anywheresoftware.b4a.keywords.Common.False;
_issaved = anywheresoftware.b4a.keywords.Common.False;
_isupped = anywheresoftware.b4a.keywords.Common.False;
_isretry = anywheresoftware.b4a.keywords.Common.False;
_listamediospago = new anywheresoftware.b4a.objects.collections.List();
_de = new tech.dravomex.documentoelectronico();
_conversioncontingencia = false;
_codcliente = "";
_condicionventa1 = new tech.dravomex.condicionventa._condicion_venta();
_contingenciaticks = "";
_contingencianumero = "";
_clave = "";
_conslocal = "";
_consecutivo = "";
_mapcliente = new anywheresoftware.b4a.objects.collections.Map();
_contmode = false;
_c_comercial = "";
_c_otrassenas = "";
_fechadoc = "";
_otrassenas = "";
_razon = "";
_comercial = "";
_telefono = "";
_cedula = "";
_reffecha = "";
_inprint = false;
_incontingencia = false;
_c = "";
_correoenvio = "";
_refclave = "";
_vcomp = "";
_failcounter = 0;
_solog = anywheresoftware.b4a.keywords.Common.True;
_trueconsecutivo = "";
_isnota = false;
_correoenviocc = "";
_nombrecliente = "";
_totaldocumento = 0;
_facturainterno = "";
_referenciapage = new Object();
_consrecovery = 0;
_comoservicio = 0;
_reemplazofactura = "";
_reemplazoclave = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Save callback from _de. A true first argument means success: the document is numbered, printed
 * and its page closed, only once thanks to _isupped. Otherwise _estado picks the reaction: NOPAID
 * reports an unpaid subscription, DUP retries with the next consecutive, and any other state
 * reports failure and may ask for contingency.
 */
public String  _de_savedocument(boolean _firmado,String _estado) throws Exception{
if (_firmado) { 
anywheresoftware.b4a.keywords.Common.LogImpl("58257539","Factura firmada y guardada",0);
_issaved = anywheresoftware.b4a.keywords.Common.True;
if (_isupped==anywheresoftware.b4a.keywords.Common.False) { 
// Counter and sale rows are updated first, then the printout, then the optional SendConti request,
// and the page is closed last.
_upconsecutivo(_tipodocumentoprocesar);
_printersave(_facturainterno);
if (_solog) { 
_printsolog();
 };
if (_contmode) { 
// Queued with CallSubDelayed, so SendConti runs after this callback returns rather than inline.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_referenciapage,"SendConti");};
_b4xpages._closepage(getActivityBA(),_referenciapage);
 };
 }else {
// switchObjectToInt gives 0 for NOPAID, 1 for DUP and -1 for any other state, which takes the
// default branch.
switch (BA.switchObjectToInt(_estado,"NOPAID","DUP")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("58257569","Moroso",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_referenciapage,"SetEstado",(Object)("Su Subscripción no esta paga"));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("58257580","Duplicado",0);
// Under cancellation the counter raised is NC, matching the column _getconsecutivo reads in that
// mode. Example: a stored FE of 41 means the failed build used 42; the update makes FE 42 and the
// rebuild reads 43.
if (_consrecovery<5) { 
// Skip the duplicated consecutive number and try again
switch (BA.switchObjectToInt((_isanulacion ? _tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo : _tipodocumentoprocesar.Tipo),_tipocomprobante._factura_electronica(getActivityBA()).Tipo,_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,_tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) {
case 0: {
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set FE=FE+1");
 break; }
case 1: {
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set NC=NC+1");
 break; }
case 2: {
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set TE=TE+1");
 break; }
case 3: {
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set ND=ND+1");
 break; }
}
;
_consrecovery = (int) (_consrecovery+1);
// The rebuild starts from an empty document, as the first build does.
_de._initialize(ba,"DE",this,_varglobals._id_electronica);
// Re-applies _setis4p4(True) as _initialize does, because the builder was just re-initialized.
_de._setis4p4(anywheresoftware.b4a.keywords.Common.True);
// The rebuild can lead to another save callback; the _consrecovery check above bounds how often
// this path repeats.
_generarfacturaelectronica();
 }else {
// After five DUP rebuilds, a normal document asks the page to enter contingency through
// CallSubNew, which runs immediately. Contingency conversions and cancellations only get a long
// toast.
if (_conversioncontingencia==anywheresoftware.b4a.keywords.Common.False && _isanulacion==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_referenciapage,"SetEstado",(Object)("El consecutivo se encuentra mal, contacte a soporte"));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_referenciapage,"ActivarContingencia");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Hay un problema con algun consecutivo contacte a soporte"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 break; }
default: {
anywheresoftware.b4a.keywords.Common.LogImpl("58257608","El documento no pudo ser firmado ni guardado",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_referenciapage,"SetEstado",(Object)("El documento no pudo ser firmado ni guardado"));
// Contingency is requested only for a normal document that has not yet been saved.
if (_conversioncontingencia==anywheresoftware.b4a.keywords.Common.False && _isanulacion==anywheresoftware.b4a.keywords.Common.False && _issaved==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_referenciapage,"ActivarContingencia");
 };
 }
}
;
 };
return "";
}
public String  _de_senddocument(boolean _status,String _mensaje) throws Exception{
return "";
}
/**
 * Only logs a successful send; a false argument has no effect.
 */
public String  _de_sendemail(boolean _send) throws Exception{
if (_send) { 
anywheresoftware.b4a.keywords.Common.LogImpl("58454147","Correo Enviado",0);
 };
return "";
}
/**
 * Validation callback: a true first argument logs and shows a short success toast, and a false one
 * does nothing.
 */
public String  _de_validatedocument(boolean _firmado,String _estado) throws Exception{
if (_firmado) { 
anywheresoftware.b4a.keywords.Common.LogImpl("58388610","Factura checkeada Correctamente",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Documento Exitoso"),anywheresoftware.b4a.keywords.Common.False);
if (_isanulacion==anywheresoftware.b4a.keywords.Common.False) { 
switch (BA.switchObjectToInt(_tipodocumentoprocesar.Tipo,_tipocomprobante._factura_electronica(getActivityBA()).Tipo,_tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo)) {
case 0:
case 1:
case 2:
 break;
}
;
 };
 };
return "";
}
/**
 * Needs at least four characters, because charAt(3) is always read and String.charAt throws past
 * the end. Example: flags set at positions 1 and 3 give Tarjeta; no set flag gives an empty
 * string.
 */
public String  _decodempago(String _pago) throws Exception{
// Each position of the payment flags stands for one payment method; the last set flag wins
String _noformato = "";
if (_pago.charAt((int) (0))==BA.ObjectToChar(1)) { 
_noformato = "Efectivo";};
if (_pago.charAt((int) (1))==BA.ObjectToChar(1)) { 
_noformato = "Sinpe";};
if (_pago.charAt((int) (2))==BA.ObjectToChar(1)) { 
_noformato = "Transf.";};
if (_pago.charAt((int) (3))==BA.ObjectToChar(1)) { 
_noformato = "Tarjeta";};
if (true) return _noformato;
return "";
}
/**
 * Left-pads with zeros up to the given length. For ("42", 5) the loop runs three times and returns
 * 00042; a string already that long or longer is returned unchanged and never cut.
 */
public String  _fillwithzeros(String _basestring,int _amounttofill) throws Exception{
int _z;
if (_basestring.length()<_amounttofill) { 
{
final int step3 = 1;
final int limit3 = (int) (_amounttofill-_basestring.length());
for (_z = (int) (1); (step3 > 0 && _z <= limit3) || (step3 < 0 && _z >= limit3); _z = ((int)(0 + _z + step3))  ) {
_basestring = "0"+_basestring;
 }
};
 };
if (true) return _basestring;
return "";
}
public String  _generarcontenidodinero(String _consecutivo) throws Exception{
return "";
}
/**
 * Builds the full document in _de: configuration, emitter and receiver, numbering, payments,
 * detail lines, other charges and references, then totals and generation. It needs _loaddata to
 * have run, since it reads _mapcliente, _listamediospago, _condicionventa1, _facturainterno and
 * the reference fields. Called from _btnenviar_click and again by the DUP recovery.
 */
public String  _generarfacturaelectronica() throws Exception{
_de._bloquearenvio(anywheresoftware.b4a.keywords.Common.False);
_de._setserver("electronica.example","8861");
_de._sologuardar(_solog);
// A cancellation is always issued as a credit note, whatever the original type.
if (_isanulacion) { 
_de._settipocomprobante(_tipocomprobante._nota_credito_electronica(getActivityBA()));
 }else {
_de._settipocomprobante(_tipodocumentoprocesar);
 };
_de._setproveedorsistemas(_varglobals._cedula);
tech.dravomex.condicionventa._condicion_venta _condicionventa = new tech.dravomex.condicionventa._condicion_venta();
_condicionventa = _condicionventa1;
String _sucursal = "";
_sucursal = anywheresoftware.b4a.keywords.Common.NumberToString(_varglobals._sucursalfe);
String _ptv = "";
_ptv = anywheresoftware.b4a.keywords.Common.NumberToString(_varglobals._puntoventafe);
// These fields must be filled before the _loademisor call below, because that method reads _razon,
// _cedula, _comercial and _otrassenas rather than _varglobals.
_razon = _varglobals._nombre;
_comercial = _varglobals._nombrecomercial;
_telefono = _varglobals._telefono;
_cedula = _varglobals._cedula;
_otrassenas = _varglobals._direccion;
String _idelectronica = _varglobals._id_electronica;
// Code "0" is the cash client set up by _getcliente, which has no receiver data, so no receiver is
// set.
if ((_codcliente).equals(BA.NumberToString(0)) == false) { 
_loadreceptor();
 };
boolean _usetls = false;
boolean _usessl = false;
boolean _domain = false;
// TLS is on exactly for ports 465 and 587, and SSL is on for every other port.
_usetls = _varglobals._mailportpop_envios.equals("465") || _varglobals._mailportpop_envios.equals("587");
_usessl = anywheresoftware.b4a.keywords.Common.False;
// Ports 465 and 587 use the domain setting; any other port uses the plain one
if (_varglobals._mailportpop_envios.equals("465") || _varglobals._mailportpop_envios.equals("587")) { 
_usessl = anywheresoftware.b4a.keywords.Common.False;
_domain = anywheresoftware.b4a.keywords.Common.True;
 }else {
_usessl = anywheresoftware.b4a.keywords.Common.True;
_domain = anywheresoftware.b4a.keywords.Common.False;
 };
// A custom mail server is passed only when the send password is neither empty nor "0".
if (_varglobals._mailclavepop_envios.equals("") == false && _varglobals._mailclavepop_envios.equals("0") == false) { 
_de._setservidorcorreopersonalizado(_varglobals._mailserverpop_envios,_varglobals._mailportpop_envios,_varglobals._mailcustompop_envios,_varglobals._mailclavepop_envios,_usessl,_domain,_usetls);
 };
_loademisor();
_de._setcorreoenvio(_correoenvio);
// Any N_Exo value other than "0" writes the exoneration number, date and institution into the
// observations; otherwise the observations are set empty.
if ((_mapcliente.Get((Object)(("N_Exo")))).equals(BA.NumberToString(0)) == false) { 
_de._setobservaciones("Exonerado Mediante Doc #"+BA.ObjectToString(_mapcliente.Get((Object)(("NumeroExo"))))+" emitido el "+BA.ObjectToString(_mapcliente.Get((Object)(("FechaExo"))))+" por "+BA.ObjectToString(_mapcliente.Get((Object)(("InstitucionExo")))));
 }else {
_de._setobservaciones("");
 };
// The emission time is kept as a ticks string in _fechadoc and parsed back to a long for _de.
_fechadoc = anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_de._setfechaemision((long)(Double.parseDouble(_fechadoc)));
anywheresoftware.b4a.sql.SQL.CursorWrapper _actcurs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects the distinct non-zero activity codes from the articles table. The loop keeps only the
// last row's code, and with no rows _codigofamilia stays empty.
_actcurs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(getActivityBA()).ExecQuery("select CodActividad from articulos where CodActividad <> '0' group by CodActividad")));
String _codigofamilia = "";
int _i;
{
final int step40 = 1;
final int limit40 = (int) (_actcurs.getRowCount()-1);
for (_i = (int) (0); (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40))  ) {
_actcurs.setPosition(_i);
_codigofamilia = _actcurs.GetString("CodActividad");
 }
};
// The security code is passed only when NumeroComprobacion was read and is numeric.
if (_vcomp.equals("") == false && anywheresoftware.b4a.keywords.Common.IsNumber(_vcomp)) { 
_de._setcodigoseguridad((int)(Double.parseDouble(_vcomp)));
 };
// Next number from the counter column for this type; for example, a stored TE of 9 gives 10.
// _upconsecutivo later stores this same value.
_conslocal = _getconsecutivo(_tipodocumentoprocesar);
_de._setnumerocomprobante(_conslocal);
_de._setpuntoventa(_ptv);
_de._setsucursal(_sucursal);
// Clears the payment methods on _de first, then adds every entry of _listamediospago in order.
_de._clearmediopago();
int _m;
{
final int step60 = 1;
final int limit60 = (int) (_listamediospago.getSize()-1);
for (_m = (int) (0); (step60 > 0 && _m <= limit60) || (step60 < 0 && _m >= limit60); _m = ((int)(0 + _m + step60))  ) {
_de._addmediopago((tech.dravomex.mediopago._medio_pago)(_listamediospago.Get(_m)));
 }
};
if (_conversioncontingencia) { 
_de._setsituacioncomprobante(_situacioncomprobante._contingencia(getActivityBA()));
 }else {
_de._setsituacioncomprobante(_situacioncomprobante._normal(getActivityBA()));
 };
_de._setcondicionventa(_condicionventa);
// Credit sales take the term from the client's Plazo; every other condition sends 0.
if ((_condicionventa.Tipo).equals(condicionventa._credito(getActivityBA()).Tipo)) { 
_de._setplazocredito(BA.ObjectToString(_mapcliente.Get((Object)(("Plazo")))));
 }else {
_de._setplazocredito(anywheresoftware.b4a.keywords.Common.NumberToString(0));
 };
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_comoservicio==1) { 
// Service mode: all lines are summed into a single line
if (_isnota==anywheresoftware.b4a.keywords.Common.True) { 
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecQuery2("select TipoPago,CodActividad,Sum(Cantidad*Unitario) as Unitario,sum(OtrosCargos) as OtrosCargos,Cabys,Tipo,CodArticulo,CodBarra,'Servicio Restaurante' as Articulo,'1' as Cantidad,sum(Descuento) as Descuento,sum(IV) as IV,Tarifa,sum(IVAExo) as IVAExo,CodTarifa,sum(IV)  as IV,Medida,FormaFarma,RegistroSanitario from devdet where factura=?",new String[]{_facturainterno})));
 }else {
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecQuery2("select TipoPago,CodActividad,Sum(Cantidad*Unitario) as Unitario,sum(OtrosCargos) as OtrosCargos,Cabys,Tipo,CodArticulo,CodBarra,'Servicio Restaurante' as Articulo,'1' as Cantidad,sum(Descuento) as Descuento,sum(IV) as IV,Tarifa,sum(IVAExo) as IVAExo,CodTarifa,sum(IV) as IV ,Medida,FormaFarma,RegistroSanitario  from facturadet where factura=?",new String[]{_facturainterno})));
 };
 }else {
// Outside service mode each detail row becomes its own line; notes read devdet, other types read
// facturadet.
if (_isnota==anywheresoftware.b4a.keywords.Common.True) { 
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecQuery2("select * from devdet where factura=?",new String[]{_facturainterno})));
 }else {
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecQuery2("select * from facturadet where factura=?",new String[]{_facturainterno})));
 };
 };
boolean _servicioptes = false;
// Set when the lines end at a financial note row
boolean _notafinanciera = false;
double _totalcargoservicio = 0;
{
final int step98 = 1;
final int limit98 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0); (step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98); _i = ((int)(0 + _i + step98))  ) {
_cursor1.setPosition(_i);
// A row whose Medida is Financiera becomes an other-charge entry using its Total column, and the
// loop stops there, so later rows are not added as lines.
if ((_cursor1.GetString("Medida")).equals("Financiera")) { 
tech.dravomex.documentoelectronico._otrocargos _ocargos = new tech.dravomex.documentoelectronico._otrocargos();
_ocargos.Initialize();
_ocargos.MontoCargo = _cursor1.GetString("Total");
_ocargos.Tipo = _tipootroscargos._otros_cargos(getActivityBA());
_ocargos.Detalle = _cursor1.GetString("Articulo");
_ocargos.DetalleOtrosCod = "NOTA FINANCIERA";
_de._addotrocargo(_ocargos);
// In this case the activity code falls back to the one from the articles table.
_de._setcodigoactividad(_codigofamilia);
_notafinanciera = anywheresoftware.b4a.keywords.Common.True;
break;
 }else {
tech.dravomex.lineadetalle _linea = new tech.dravomex.lineadetalle();
_linea._initialize(ba);
_linea._setis4p4(anywheresoftware.b4a.keywords.Common.True);
_linea._setnumerolinea(anywheresoftware.b4a.keywords.Common.NumberToString(_i+1));
// A six-character CodActividad on the row sets the document activity. The articles-table code is
// used only while no row has set one, and later rows with a six-character code still replace it,
// so the last such row wins.
if (_cursor1.GetString("CodActividad").length()==6) { 
_de._setcodigoactividad(_cursor1.GetString("CodActividad"));
_servicioptes = anywheresoftware.b4a.keywords.Common.True;
 }else {
if (_servicioptes==anywheresoftware.b4a.keywords.Common.False && _codigofamilia.length()==6) { 
_de._setcodigoactividad(_codigofamilia);
_servicioptes = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Each row's OtrosCargos is summed, and after the loop a positive total becomes a single service
// charge. Example: rows with 50 and 75 give one charge of 125.
_totalcargoservicio = _totalcargoservicio+Double.parseDouble(_cursor1.GetString("OtrosCargos"));
_linea._setcodigoobligatorio(_cursor1.GetString("Cabys"));
// Tipo is compared in upper case, so servicio and Servicio also produce a service line with unit
// Sp; anything else is merchandise counted in Unid.
if ((_cursor1.GetString("Tipo").toUpperCase()).equals("SERVICIO")) { 
_linea._settipolinea(_tipolinea._servicio(getActivityBA()));
_linea._setunidadmedida("Sp");
 }else {
_linea._settipolinea(_tipolinea._mercancia(getActivityBA()));
_linea._setunidadmedida("Unid");
 };
// The article code is added as the seller code and the barcode as the industry-assigned code.
_linea._addcodigo(_cursor1.GetString("CodArticulo"),_tipocodigo._codigo_vendedor(getActivityBA()));
_linea._addcodigo(_cursor1.GetString("CodBarra"),_tipocodigo._codigo_asignado_industria(getActivityBA()));
_linea._setdetalle(_cursor1.GetString("Articulo"));
// Pharmaceutical form and sanitary registry are set only when FormaFarma is non-empty.
if (_cursor1.GetString("FormaFarma").length()>0) { 
_linea._setformafarmaceutica(_cursor1.GetString("FormaFarma"));
_linea._setregistromedicamento(_cursor1.GetString("RegistroSanitario"));
 };
String _impuestoitem = BA.NumberToString(0);
String _impuestototal = BA.NumberToString(0);
String _montototal = BA.NumberToString(0);
String _subtotal = BA.NumberToString(0);
// NumberFormat2 rounds the quantity to at most 3 decimals and the price to at most 5, without
// grouping, before multiplying. Example: Cantidad 2 and Unitario 1500.123456 give 2 x 1500.12346 =
// 3000.24692.
_montototal = BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Cantidad")),(int) (1),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False))*Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Unitario")),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
String _descuentoformateado = _cursor1.GetString("Descuento");
// Subtotal is the total minus the discount, both rounded to five decimals first; a discount of 100
// turns the example above into 2900.24692.
_subtotal = BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_montototal),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))-Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_descuentoformateado),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_impuestoitem = _cursor1.GetString("IV");
_impuestoitem = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_impuestoitem),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_linea._setpreciounitario(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Unitario")),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False));
_linea._setcantidad(_cursor1.GetString("Cantidad"));
// Discount nature and amount are set only when the discount is positive, and the raw Descuento
// string is passed rather than the rounded one.
if (Double.parseDouble(_descuentoformateado)>0) { 
_linea._setnaturalezadescuento("Convenio Cliente");
_linea._setmontodescuento(_cursor1.GetString("Descuento"));
 };
_linea._setmontototal(_montototal);
_linea._setsubtotal(_subtotal);
// A positive tax amount creates a general sales tax with the row's rate and a code resolved by
// _gettarifa; a zero or negative amount adds a zero-rate tax instead.
if (Double.parseDouble(_impuestoitem)>0) { 
double _ivaexo = 0;
if (Double.parseDouble(_cursor1.GetString("IVAExo"))>0) { 
_ivaexo = Double.parseDouble(_cursor1.GetString("IVAExo"));
 };
tech.dravomex.lineadetalle._impuesto _impuesto = new tech.dravomex.lineadetalle._impuesto();
_impuesto.Codigo = _tipoimpuesto._impuesto_general_ventas(getActivityBA());
_impuesto.Tarifa = _cursor1.GetString("Tarifa");
_impuesto.Monto = _impuestoitem;
_impuesto.CodigoTarifa = _gettarifa(_cursor1.GetString("CodTarifa"));
// An IVAExo above zero attaches an exoneration. It is built from the client's TipoExo, FechaExo,
// NumeroExo and InstitucionExo plus the row's percentage, article, clause and institution code.
if (Double.parseDouble(_cursor1.GetString("IVAExo"))>0) { 
tech.dravomex.lineadetalle._exoneracion _exoneracion = new tech.dravomex.lineadetalle._exoneracion();
_exoneracion.Initialize();
// Each of the six TipoExo texts maps to one exoneration code; any other text sets no code here.
switch (BA.switchObjectToInt(_mapcliente.Get((Object)(("TipoExo"))),"Emitida por Hacienda","Ley Especial","Transitorio V","Instituto Costarricense DE Turismo (ICT)","Zona Franca","(Concreta) Emitida por Hacienda")) {
case 0: {
_exoneracion.Codigo = _tipoexoneracion._dg_hacienda(getActivityBA());
 break; }
case 1: {
_exoneracion.Codigo = _tipoexoneracion._ley_especial(getActivityBA());
 break; }
case 2: {
_exoneracion.Codigo = _tipoexoneracion._transitoriov(getActivityBA());
 break; }
case 3: {
_exoneracion.Codigo = _tipoexoneracion._transitorioix(getActivityBA());
 break; }
case 4: {
_exoneracion.Codigo = _tipoexoneracion._zonafranca(getActivityBA());
 break; }
case 5: {
_exoneracion.Codigo = _tipoexoneracion._dg_hacienda_local_concreta(getActivityBA());
 break; }
}
;
// setDateFormat changes B4A's process-wide date format, and it stays changed afterwards. FechaExo
// must be in yyyy-MM-dd form or DateParse throws.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_exoneracion.FechaEmision = anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.ObjectToString(_mapcliente.Get((Object)(("FechaExo"))))));
_exoneracion.MontoImpuesto = anywheresoftware.b4a.keywords.Common.NumberToString(_ivaexo);
// The percentage is truncated to an int, so 13.9 becomes 13.
_exoneracion.PorcentajeCompra = (int)(Double.parseDouble(_cursor1.GetString("PorcentajeExo")));
_exoneracion.Articulo = _cursor1.GetString("ArticuloExo");
_exoneracion.Inciso = _cursor1.GetString("IncisoExo");
_exoneracion.CodInstitucionExo = _getinstitucionexo(_cursor1.GetString("CodInstituExo"));
_exoneracion.NumeroDocumento = BA.ObjectToString(_mapcliente.Get((Object)(("NumeroExo"))));
_exoneracion.NombreInstitucion = BA.ObjectToString(_mapcliente.Get((Object)(("InstitucionExo"))));
_linea._addimpuesto(_impuesto,_exoneracion);
 }else {
_linea._addimpuesto(_impuesto,anywheresoftware.b4a.keywords.Common.Null);
 };
 }else {
tech.dravomex.lineadetalle._impuesto _impuesto = new tech.dravomex.lineadetalle._impuesto();
_impuesto.Codigo = _tipoimpuesto._impuesto_general_ventas(getActivityBA());
_impuesto.Tarifa = anywheresoftware.b4a.keywords.Common.NumberToString(0);
_impuesto.Monto = anywheresoftware.b4a.keywords.Common.NumberToString(0);
// Zero tax uses rate 0 and the fixed zero-rate code, not the row's CodTarifa.
_impuesto.CodigoTarifa = _codigotarifa._tarifa_0_ley9635(getActivityBA());
_linea._addimpuesto(_impuesto,anywheresoftware.b4a.keywords.Common.Null);
 };
// Each line adds its generated content, together with its summary, to _de.
_de._addlinea(_linea._generarlinea(),_linea._getresumen());
 };
 }
};
if (_totalcargoservicio>0) { 
tech.dravomex.documentoelectronico._otrocargos _ocargos = new tech.dravomex.documentoelectronico._otrocargos();
_ocargos.Initialize();
_ocargos.MontoCargo = anywheresoftware.b4a.keywords.Common.NumberToString(_totalcargoservicio);
_ocargos.Tipo = _tipootroscargos._impuesto_servicio(getActivityBA());
_ocargos.Detalle = "10% Servicio";
_de._addotrocargo(_ocargos);
 };
// The detail cursor is closed only after the loop, including when a financial row ended it early.
_cursor1.Close();
// Any replacement key other than "0" adds a reference to the rejected document being replaced,
// dated now.
if ((_reemplazoclave).equals(BA.NumberToString(0)) == false) { 
tech.dravomex.documentoelectronico._referencia _referencias = new tech.dravomex.documentoelectronico._referencia();
_referencias.Initialize();
_referencias.Codigo = _codigoreferencia._referencia_otro_documento(getActivityBA());
_referencias.TipoDoc = _tipodocumentoreferencia._sustituye_rechazada_por_dgt(getActivityBA());
_referencias.Numero = _reemplazoclave;
_referencias.Razon = "Error por rechazo";
_referencias.FechaEmision = anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_de._addreferencia(_referencias);
 };
// A contingency conversion references the provisional document by its number and by the ticks
// parsed from its date.
if (_conversioncontingencia) { 
tech.dravomex.documentoelectronico._referencia _referencias = new tech.dravomex.documentoelectronico._referencia();
_referencias.Codigo = _codigoreferencia._sustituye_provisional_por_contingencia(getActivityBA());
_referencias.FechaEmision = _contingenciaticks;
_referencias.Numero = _contingencianumero;
_referencias.TipoDoc = _tipodocumentoreferencia._emitido_contingencia(getActivityBA());
_referencias.Razon = "Imposible Conectar al Servidor";
_de._addreferencia(_referencias);
 };
// Notes reference the original invoice by RefClave and RefFecha, which must be in yyyy-MM-dd form.
// A financial row picks the financial credit or debit code by type; otherwise the
// amount-correction code is used.
if ((_isnota==anywheresoftware.b4a.keywords.Common.True)) { 
tech.dravomex.documentoelectronico._referencia _referencias = new tech.dravomex.documentoelectronico._referencia();
if (_notafinanciera) { 
switch (BA.switchObjectToInt(_tipodocumentoprocesar.Tipo,_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) {
case 0: {
_referencias.Codigo = _codigoreferencia._nota_credito_financiera(getActivityBA());
 break; }
case 1: {
_referencias.Codigo = _codigoreferencia._nota_debito_financiera(getActivityBA());
 break; }
}
;
 }else {
_referencias.Codigo = _codigoreferencia._corrige_monto(getActivityBA());
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_referencias.FechaEmision = anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_reffecha));
_referencias.Numero = _refclave;
_referencias.TipoDoc = _tipodocumentoreferencia._factura_electronica(getActivityBA());
_referencias.Razon = "Devolucion Producto";
_de._addreferencia(_referencias);
 };
// A cancellation references the original document by the Fecha and Clave that _loaddata copied
// into _reffecha and _refclave.
if (_isanulacion==anywheresoftware.b4a.keywords.Common.True) { 
tech.dravomex.documentoelectronico._referencia _referencias = new tech.dravomex.documentoelectronico._referencia();
_referencias.Codigo = _codigoreferencia._anula_documento(getActivityBA());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_referencias.FechaEmision = anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_reffecha));
_referencias.Numero = _refclave;
// TipoDoc is picked by comparing the processed type with the reference-type codes for invoice and
// ticket; with no match TipoDoc is left unset here.
switch (BA.switchObjectToInt(_tipodocumentoprocesar.Tipo,_tipodocumentoreferencia._factura_electronica(getActivityBA()).Tipo,_tipodocumentoreferencia._tiquete_electronico(getActivityBA()).Tipo)) {
case 0: {
_referencias.TipoDoc = _tipodocumentoreferencia._factura_electronica(getActivityBA());
 break; }
case 1: {
_referencias.TipoDoc = _tipodocumentoreferencia._tiquete_electronico(getActivityBA());
 break; }
}
;
_referencias.Razon = "Anulacion de Documento";
_de._addreferencia(_referencias);
 };
// Totals are computed after all lines, charges and references are added and before generation.
_de._calculartotalesdocumento();
// When generation returns Error for an invoice or ticket, _anular is called with the internal
// number; notes skip this step.
if ((_de._generardocumento().equals("Error")) && (_isnota==anywheresoftware.b4a.keywords.Common.False)) { 
_anular(_facturainterno);
 };
// Key and consecutive are read back after generation for use by _upconsecutivo and the caller.
_clave = _de._getclave();
_consecutivo = _de._getconsecutivo();
_trueconsecutivo = _idelectronica+"-"+_consecutivo;
return "";
}
/**
 * Fills _mapcliente. Code "0" gives a fixed cash-client entry with N_Exo "0"; any other code
 * copies every column of the matching clientes row as a string. That row must exist, because
 * values are read at position 0.
 */
public String  _getcliente(String _codigo) throws Exception{
_mapcliente.Initialize();
if (_codigo.equals(anywheresoftware.b4a.keywords.Common.NumberToString(0))==anywheresoftware.b4a.keywords.Common.True) { 
_mapcliente.Put((Object)("Cod"),(Object)(0));
_mapcliente.Put((Object)("Cliente"),(Object)("Cliente Contado"));
_mapcliente.Put((Object)("Cedula"),(Object)("0"));
_mapcliente.Put((Object)("N_Exo"),(Object)("0"));
 }else {
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_getsqldatos(getActivityBA()).ExecQuery2("Select * from clientes where Cod=?",new String[]{_codigo})));
_cursor1.setPosition((int) (0));
_mapcliente.Initialize();
int _columna;
{
final int step5 = 1;
final int limit5 = (int) (_cursor1.getColumnCount()-1);
for (_columna = (int) (0); (step5 > 0 && _columna <= limit5) || (step5 < 0 && _columna >= limit5); _columna = ((int)(0 + _columna + step5))  ) {
// Every value is stored through GetString, so numbers such as Plazo and Telefono arrive as text
// and are parsed where they are used.
_cursor1.setPosition((int) (0));
_mapcliente.Put((Object)(_cursor1.GetColumnName(_columna)),(Object)(_cursor1.GetString(_cursor1.GetColumnName(_columna))));
 }
};
 };
return "";
}
/**
 * Returns the stored counter plus one, as text. Cancellation always reads NC; otherwise the column
 * follows the type, so a stored FE of 41 gives 42. An unknown type leaves an empty query.
 */
public String  _getconsecutivo(tech.dravomex.tipocomprobante._tipo_comprobante _tipodocumento) throws Exception{
String _query = "select NC from numconsecutivos";
if (_isanulacion==anywheresoftware.b4a.keywords.Common.True) { 
 }else {
switch (BA.switchObjectToInt(_tipodocumento.Tipo,_tipocomprobante._factura_electronica(getActivityBA()).Tipo,_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,_tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) {
case 0: {
_query = "select FE from numconsecutivos";
 break; }
case 1: {
_query = "select NC from numconsecutivos";
 break; }
case 2: {
_query = "select TE from numconsecutivos";
 break; }
case 3: {
_query = "select ND from numconsecutivos";
 break; }
default: {
_query = "";
 break; }
}
;
 };
if (true) return anywheresoftware.b4a.keywords.Common.NumberToString((Double.parseDouble(_varglobals._bd_getsqldatos(getActivityBA()).ExecQuerySingleResult(_query))+1));
return "";
}
/**
 * Maps an institution code to its entry by comparing it with each entry's Cod; an unknown code
 * returns the same entry as _ministerio_hacienda.
 */
public tech.dravomex.codinstitucionexo._institucionexo  _getinstitucionexo(String _tipo) throws Exception{
switch (BA.switchObjectToInt(_tipo,_codinstitucionexo._aresep(getActivityBA()).Cod,_codinstitucionexo._bomberos_costa_rica(getActivityBA()).Cod,_codinstitucionexo._cruz_roja_costarricense(getActivityBA()).Cod,_codinstitucionexo._earth(getActivityBA()).Cod,_codinstitucionexo._fecrunapa(getActivityBA()).Cod,_codinstitucionexo._incae(getActivityBA()).Cod,_codinstitucionexo._jps(getActivityBA()).Cod,_codinstitucionexo._ministerio_agricultura_ganaderia(getActivityBA()).Cod,_codinstitucionexo._ministerio_economia_industria_comercio(getActivityBA()).Cod,_codinstitucionexo._ministerio_hacienda(getActivityBA()).Cod,_codinstitucionexo._ministerio_relaciones_exteriores_culto(getActivityBA()).Cod,_codinstitucionexo._obras_espiritu_santo(getActivityBA()).Cod)) {
case 0: {
if (true) return _codinstitucionexo._aresep(getActivityBA());
 break; }
case 1: {
if (true) return _codinstitucionexo._bomberos_costa_rica(getActivityBA());
 break; }
case 2: {
if (true) return _codinstitucionexo._cruz_roja_costarricense(getActivityBA());
 break; }
case 3: {
if (true) return _codinstitucionexo._earth(getActivityBA());
 break; }
case 4: {
if (true) return _codinstitucionexo._fecrunapa(getActivityBA());
 break; }
case 5: {
if (true) return _codinstitucionexo._incae(getActivityBA());
 break; }
case 6: {
if (true) return _codinstitucionexo._jps(getActivityBA());
 break; }
case 7: {
if (true) return _codinstitucionexo._ministerio_agricultura_ganaderia(getActivityBA());
 break; }
case 8: {
if (true) return _codinstitucionexo._ministerio_economia_industria_comercio(getActivityBA());
 break; }
case 9: {
if (true) return _codinstitucionexo._ministerio_hacienda(getActivityBA());
 break; }
case 10: {
if (true) return _codinstitucionexo._ministerio_relaciones_exteriores_culto(getActivityBA());
 break; }
case 11: {
if (true) return _codinstitucionexo._obras_espiritu_santo(getActivityBA());
 break; }
default: {
if (true) return _codinstitucionexo._ministerio_hacienda(getActivityBA());
 break; }
}
;
return null;
}
/**
 * Maps a tariff code to its entry. An unknown code, or any exception while comparing, falls back
 * to _tarifa_general, and the exception is kept by setLastException.
 */
public tech.dravomex.codigotarifa._codigo_tarifa  _gettarifa(String _tipo) throws Exception{
try {
switch (BA.switchObjectToInt(_tipo,_codigotarifa._tarifa_0(getActivityBA()).Cod,_codigotarifa._tarifa_general(getActivityBA()).Cod,_codigotarifa._tarifa_reducida1(getActivityBA()).Cod,_codigotarifa._tarifa_reducida2(getActivityBA()).Cod,_codigotarifa._tarifa_reducida4(getActivityBA()).Cod,_codigotarifa._transitorio_0(getActivityBA()).Cod,_codigotarifa._transitorio_4(getActivityBA()).Cod,_codigotarifa._transitorio_8(getActivityBA()).Cod,_codigotarifa._tarifa_reducida0punto5(getActivityBA()).Cod,_codigotarifa._tarifa_0_ley9635(getActivityBA()).Cod)) {
case 0: {
if (true) return _codigotarifa._tarifa_0(getActivityBA());
 break; }
case 1: {
if (true) return _codigotarifa._tarifa_general(getActivityBA());
 break; }
case 2: {
if (true) return _codigotarifa._tarifa_reducida1(getActivityBA());
 break; }
case 3: {
if (true) return _codigotarifa._tarifa_reducida2(getActivityBA());
 break; }
case 4: {
if (true) return _codigotarifa._tarifa_reducida4(getActivityBA());
 break; }
case 5: {
if (true) return _codigotarifa._transitorio_0(getActivityBA());
 break; }
case 6: {
if (true) return _codigotarifa._transitorio_4(getActivityBA());
 break; }
case 7: {
if (true) return _codigotarifa._transitorio_8(getActivityBA());
 break; }
case 8: {
if (true) return _codigotarifa._tarifa_reducida0punto5(getActivityBA());
 break; }
case 9: {
if (true) return _codigotarifa._tarifa_0_ley9635(getActivityBA());
 break; }
default: {
if (true) return _codigotarifa._tarifa_general(getActivityBA());
 break; }
}
;
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
if (true) return _codigotarifa._tarifa_general(getActivityBA());
 };
return null;
}
/**
 * Must be called before anything else. innerInitialize creates the context and resets the fields;
 * then the payment list and _de are initialized, _de with event prefix DE and this object as its
 * target.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _par) throws Exception{
innerInitialize(_ba);
_listamediospago.Initialize();
_de._initialize(ba,"DE",this,_varglobals._id_electronica);
_de._setis4p4(anywheresoftware.b4a.keywords.Common.True);
// Stored last; every later page call goes to this object.
_referenciapage = _par;
return "";
}
/**
 * Reads the sale's header row into the fields. It expects _tipodocumentoprocesar and
 * _facturainterno to be set, and fills payments, codes, totals, sale condition, references and
 * contingency data before loading the client. It must run before _generarfacturaelectronica.
 */
public String  _loaddata() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
String _query = "";
switch (BA.switchObjectToInt(_tipodocumentoprocesar.Tipo,_tipocomprobante._factura_electronica(getActivityBA()).Tipo,_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,_tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) {
case 0: {
// An invoice to send must not be sent yet (Enviada '0'), while one to cancel must already be sent
// (Enviada '1'); for a cancellation the number first loses a leading Seleccionada: label.
if (_isanulacion==anywheresoftware.b4a.keywords.Common.False) { 
_query = "select * from facturainfo where factura=? and Enviada='0' limit 1";};
if (_isanulacion==anywheresoftware.b4a.keywords.Common.True) { 
_facturainterno = _facturainterno.replace("Seleccionada: ","");
_query = "select * from facturainfo where factura=? and Enviada='1' limit 1";
 };
 break; }
case 1: {
// Notes read devinfo and switch the rest of the flow to the note tables.
_query = "select * from devinfo where factura=? limit 1";
_isnota = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 2: {
if (_isanulacion==anywheresoftware.b4a.keywords.Common.False) { 
_query = "select * from facturainfo where factura=? and Enviada='0' limit 1";};
if (_isanulacion==anywheresoftware.b4a.keywords.Common.True) { 
_facturainterno = _facturainterno.replace("Seleccionada: ","");
_query = "select * from facturainfo where factura=? and Enviada='1' limit 1";
 };
 break; }
case 3: {
_query = "select * from devinfo where factura=? limit 1";
_isnota = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecQuery2(_query,new String[]{_facturainterno})));
// With no matching row, all header fields keep their previous values and only the client is
// loaded.
if (_cursor1.getRowCount()-1 >= 0) { 
_cursor1.setPosition((int) (0));
// Credit notes always pay cash; other types need a TipoPago of at least four characters.
if ((_tipodocumentoprocesar.Tipo).equals(_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) == false) { 
// TipoPago holds one flag per payment method
String _tipodepago = _cursor1.GetString("TipoPago");
if (_tipodepago.charAt((int) (0))==BA.ObjectToChar(1)) { 
_listamediospago.Add((Object)(_mediopago._efectivo(getActivityBA())));
 };
if (_tipodepago.charAt((int) (1))==BA.ObjectToChar(1)) { 
_listamediospago.Add((Object)(_mediopago._sinpe_movil(getActivityBA())));
 };
if (_tipodepago.charAt((int) (2))==BA.ObjectToChar(1)) { 
_listamediospago.Add((Object)(_mediopago._transferencia(getActivityBA())));
 };
if (_tipodepago.charAt((int) (3))==BA.ObjectToChar(1)) { 
_listamediospago.Add((Object)(_mediopago._tarjeta(getActivityBA())));
 };
 }else {
_listamediospago.Add((Object)(_mediopago._efectivo(getActivityBA())));
 };
// Cash is the fallback when no flag was set, so the list is never empty.
if (_listamediospago.getSize()==0) { 
_listamediospago.Add((Object)(_mediopago._efectivo(getActivityBA())));};
// NumeroComprobacion is read inside a try block, so an exception while reading it leaves _vcomp
// empty without stopping the load.
try {
_vcomp = "";
_vcomp = _cursor1.GetString("NumeroComprobacion");
 } 
       catch (Exception e46) {
			ba.setLastException(e46);
anywheresoftware.b4a.keywords.Common.LogImpl("57667776","",0);
 };
// ComoServicio must be numeric, because it is parsed and then truncated to an int.
_comoservicio = (int)(Double.parseDouble(_cursor1.GetString("ComoServicio")));
_reemplazofactura = _cursor1.GetString("ReemplazadoFactura");
_reemplazoclave = _cursor1.GetString("ReemplazadoClave");
_codcliente = _cursor1.GetString("CodCliente");
_totaldocumento = (double)(Double.parseDouble(_cursor1.GetString("Total")));
_nombrecliente = _cursor1.GetString("Cliente");
// Notes take the original key and date from RefClave and RefFecha and are always cash sales. Other
// types use credit when CondicionVenta is Credito and cash for any other text.
if (_isnota) { 
_reffecha = _cursor1.GetString("RefFecha");
_refclave = _cursor1.GetString("RefClave");
_condicionventa1 = _condicionventa._contado(getActivityBA());
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("57667799",_cursor1.GetString("CondicionVenta"),0);
if ((_cursor1.GetString("CondicionVenta")).equals("Credito")) { 
_condicionventa1 = _condicionventa._credito(getActivityBA());
 }else {
_condicionventa1 = _condicionventa._contado(getActivityBA());
 };
 };
// A cancellation overrides the reference with the row's own Fecha and Clave.
if (_isanulacion) { 
_reffecha = _cursor1.GetString("Fecha");
_refclave = _cursor1.GetString("Clave");
 };
// A Contingencia of "1" turns the build into a contingency conversion, with the row's Fecha in
// ticks as the reference date.
if ((_cursor1.GetString("Contingencia")).equals("1")) { 
_conversioncontingencia = anywheresoftware.b4a.keywords.Common.True;
_contingenciaticks = anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("Fecha")));
 };
 };
// Runs even when no header row matched, using the current _codcliente.
_getcliente(_codcliente);
return "";
}
/**
 * Sets the emitter on _de from the fields filled at the start of _generarfacturaelectronica and
 * from _varglobals.
 */
public String  _loademisor() throws Exception{
tech.dravomex.documentoelectronico._identificacion _identificacion = new tech.dravomex.documentoelectronico._identificacion();
_identificacion.Initialize();
_identificacion.Nombre = _razon;
_identificacion.Numero = _cedula;
// The identification type is derived from the length of the id number
switch (BA.switchObjectToInt(_cedula.length(),(int) (10),(int) (9),(int) (11),(int) (12))) {
case 0: {
_identificacion.Tipo = _tipoidentificacion._cedula_juridica(getActivityBA());
 break; }
case 1: {
_identificacion.Tipo = _tipoidentificacion._cedula_fisica(getActivityBA());
 break; }
case 2: {
_identificacion.Tipo = _tipoidentificacion._dimex(getActivityBA());
 break; }
case 3: {
_identificacion.Tipo = _tipoidentificacion._dimex(getActivityBA());
 break; }
}
;
tech.dravomex.documentoelectronico._telefono _telefono = new tech.dravomex.documentoelectronico._telefono();
_telefono.Initialize();
// The phone is parsed as a number, so _varglobals._telefono must hold digits only.
_telefono.Telefono = (long)(Double.parseDouble(_varglobals._telefono));
_telefono.CodPais = (int)(Double.parseDouble("506"));
tech.dravomex.documentoelectronico._ubicacion _ubicacion = new tech.dravomex.documentoelectronico._ubicacion();
_ubicacion.Initialize();
// Province, canton and district are fixed at 1; only the other-signs text comes from settings.
_ubicacion.Provincia = BA.NumberToString(1);
_ubicacion.Canton = BA.NumberToString(1);
_ubicacion.Distrito = BA.NumberToString(1);
_ubicacion.Barrio = "";
_ubicacion.OtrasSenas = _otrassenas;
// The address sent is _mailcustompop when _mailclavepop passes validation, otherwise _email when
// it is valid. If neither is valid, or the second check throws, a fixed placeholder address is
// used.
if (_subscomunes._validate_email(getActivityBA(),_varglobals._mailclavepop)==anywheresoftware.b4a.keywords.Common.True) { 
_de._setemisor(_comercial,_identificacion,_telefono,_ubicacion,_varglobals._mailcustompop);
 }else {
try {
if (_subscomunes._validate_email(getActivityBA(),_varglobals._email)==anywheresoftware.b4a.keywords.Common.True) { 
_de._setemisor(_comercial,_identificacion,_telefono,_ubicacion,_varglobals._email);
 }else {
_de._setemisor(_comercial,_identificacion,_telefono,_ubicacion,"nocorreo@nocorreo.com");
 };
 } 
       catch (Exception e34) {
			ba.setLastException(e34);
_de._setemisor(_comercial,_identificacion,_telefono,_ubicacion,"nocorreo@nocorreo.com");
 };
 };
return "";
}
/**
 * Sets the receiver from _mapcliente; it is only called for a client code other than "0".
 */
public String  _loadreceptor() throws Exception{
tech.dravomex.documentoelectronico._identificacion _identificacion = new tech.dravomex.documentoelectronico._identificacion();
_identificacion.Initialize();
_identificacion.Nombre = BA.ObjectToString(_mapcliente.Get((Object)(("Cliente"))));
_identificacion.Numero = BA.ObjectToString(_mapcliente.Get((Object)(("Cedula")))).trim();
// The TipoCedula text picks the identification type; any other text leaves the type unset here.
switch (BA.switchObjectToInt(_mapcliente.Get((Object)(("TipoCedula"))),"CEDULA_JURIDICA","CEDULA_FISICA","DIMEX","NITE")) {
case 0: {
_identificacion.Tipo = _tipoidentificacion._cedula_juridica(getActivityBA());
 break; }
case 1: {
_identificacion.Tipo = _tipoidentificacion._cedula_fisica(getActivityBA());
 break; }
case 2: {
_identificacion.Tipo = _tipoidentificacion._dimex(getActivityBA());
 break; }
case 3: {
_identificacion.Tipo = _tipoidentificacion._nite(getActivityBA());
 break; }
}
;
tech.dravomex.documentoelectronico._telefono _telefono = new tech.dravomex.documentoelectronico._telefono();
_telefono.Initialize();
// Telefono is trimmed and parsed, so it must hold a number.
_telefono.Telefono = (long)(Double.parseDouble(BA.ObjectToString(_mapcliente.Get((Object)(("Telefono")))).trim()));
_telefono.CodPais = (int)(Double.parseDouble("506"));
// The receiver activity is set only when Actividad has more than five characters.
if (BA.ObjectToString(_mapcliente.Get((Object)(("Actividad")))).length()>5) { 
_de._setcodigoactividadreceptor(BA.ObjectToString(_mapcliente.Get((Object)(("Actividad")))));
 };
tech.dravomex.documentoelectronico._ubicacion _ubicacion = new tech.dravomex.documentoelectronico._ubicacion();
_ubicacion.Initialize();
_ubicacion.Provincia = BA.NumberToString(1);
_ubicacion.Canton = BA.NumberToString(1);
_ubicacion.Distrito = BA.NumberToString(1);
_ubicacion.Barrio = "";
_ubicacion.OtrasSenas = BA.ObjectToString(_mapcliente.Get((Object)(("Direccion")))).trim();
// Also overwrites _correoenvio with the client's trimmed address, which the build later passes to
// _de._setcorreoenvio.
_correoenvio = BA.ObjectToString(_mapcliente.Get((Object)(("Correo")))).trim();
// A valid raw address is passed as stored; otherwise the trimmed one is passed.
if (_validate_email(BA.ObjectToString(_mapcliente.Get((Object)(("Correo")))))) { 
_de._setreceptor(_c_comercial,_identificacion,_telefono,_ubicacion,BA.ObjectToString(_mapcliente.Get((Object)(("Correo")))),"");
 }else {
_de._setreceptor(_c_comercial,_identificacion,_telefono,_ubicacion,_correoenvio.trim(),"");
 };
return "";
}
/**
 * Prints with layout Factura for invoices and tickets, and Nota for credit and debit notes and for
 * any cancellation; other types print nothing. The last argument is false here, while
 * _setcontingencia passes true.
 */
public String  _printersave(String _factura) throws Exception{
if (_isanulacion==anywheresoftware.b4a.keywords.Common.False) { 
switch (BA.switchObjectToInt(_tipodocumentoprocesar.Tipo,_tipocomprobante._factura_electronica(getActivityBA()).Tipo,_tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) {
case 0: {
_subscomunes._impresora_imprimir(getActivityBA(),"Factura",_factura,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_subscomunes._impresora_imprimir(getActivityBA(),"Factura",_factura,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
_subscomunes._impresora_imprimir(getActivityBA(),"Nota",_factura,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_subscomunes._impresora_imprimir(getActivityBA(),"Nota",_factura,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 }else {
_subscomunes._impresora_imprimir(getActivityBA(),"Nota",_factura,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _printsolog() throws Exception{
return "";
}
/**
 * Starts the resumable confirmation flow. This method returns once the dialog is shown, and the
 * rest runs when the answer arrives.
 */
public void  _setcontingencia() throws Exception{
ResumableSub_SetContingencia rsub = new ResumableSub_SetContingencia(this);
rsub.resume(ba, null);
}
/**
 * B4A resumable state machine. State 0 shows the dialog and waits, 17 reads the answer, 1 exits on
 * a negative or cancel answer, and 6 raises the contingency counter. State 7 picks the table by
 * type, 9 to 15 stamp the sale row, and 16 prints and notifies the page.
 */
public static class ResumableSub_SetContingencia extends BA.ResumableSub {
public ResumableSub_SetContingencia(tech.dravomex.docelectronica parent) {
this.parent = parent;
}
tech.dravomex.docelectronica parent;
int _result = 0;
int _nn = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Convertir a contingencia?"),BA.ObjectToCharSequence("Electronica"),"Si","No","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
// WaitFor suspends here; resume is called again with the answer in result[0] and continues at
// state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
// Negative or cancelled answer leaves the document unchanged
this.state = 6;
switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Negative,parent._xui.DialogResponse_Cancel)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 5:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = 7;
// Reads Contingencias, adds one and writes it back, so 7 becomes 8; the new value is the one
// stamped on the sale.
_nn = (int) (Double.parseDouble(parent._varglobals._bd_getsqldatos(parent.getActivityBA()).ExecQuerySingleResult("select Contingencias from numconsecutivos"))+1);
parent._varglobals._bd_getsqldatos(parent.getActivityBA()).ExecNonQuery("update numconsecutivos set Contingencias='"+anywheresoftware.b4a.keywords.Common.NumberToString(_nn)+"'");
if (true) break;

case 7:
this.state = 16;
// Invoices and tickets stamp facturainfo and notes stamp devinfo; an unknown type goes straight to
// printing.
switch (BA.switchObjectToInt(parent._tipodocumentoprocesar.Tipo,parent._tipocomprobante._factura_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_credito_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._tiquete_electronico(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_debito_electronica(parent.getActivityBA()).Tipo)) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
case 2:
this.state = 13;
break;
case 3:
this.state = 15;
break;
}
if (true) break;

case 9:
this.state = 16;
// The NumContingencia='0' condition keeps any number already stamped, although the counter above
// is still raised.
parent._varglobals._bd_fact_getsqldatos(parent.getActivityBA()).ExecNonQuery2("update facturainfo set NumContingencia=?,TicksContingencia=? where Factura=? and NumContingencia='0'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.NumberToString(_nn),anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),parent._facturainterno}));
if (true) break;

case 11:
this.state = 16;
parent._varglobals._bd_fact_getsqldatos(parent.getActivityBA()).ExecNonQuery2("update devinfo set NumContingencia=?,TicksContingencia=? where Factura=? and NumContingencia='0'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.NumberToString(_nn),anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),parent._facturainterno}));
if (true) break;

case 13:
this.state = 16;
parent._varglobals._bd_fact_getsqldatos(parent.getActivityBA()).ExecNonQuery2("update facturainfo set NumContingencia=?,TicksContingencia=? where Factura=? and NumContingencia='0'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.NumberToString(_nn),anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),parent._facturainterno}));
if (true) break;

case 15:
this.state = 16;
parent._varglobals._bd_fact_getsqldatos(parent.getActivityBA()).ExecNonQuery2("update devinfo set NumContingencia=?,TicksContingencia=? where Factura=? and NumContingencia='0'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.NumberToString(_nn),anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),parent._facturainterno}));
if (true) break;

case 16:
this.state = -1;
// Prints with the last argument true, then tells the page through CallSubNew that the conversion
// is done.
parent._subscomunes._impresora_imprimir(parent.getActivityBA(),"Factura",parent._facturainterno,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._referenciapage,"ContingenciaConvertida");

            }
        }
    }
}
/**
 * Commits a successful save: stores _conslocal as the new counter value and writes _clave,
 * _consecutivo, Enviada 1 and EstadoDGT Enviada to the header and detail rows. Invoices also
 * update cxc. Converted invoices and tickets get Contingencia 2, so a later _loaddata no longer
 * treats them as pending conversions.
 */
public String  _upconsecutivo(tech.dravomex.tipocomprobante._tipo_comprobante _tipodocumento) throws Exception{
// Set first so that _de_savedocument does not repeat this work.
_isupped = anywheresoftware.b4a.keywords.Common.True;
if (_isanulacion==anywheresoftware.b4a.keywords.Common.True) { 
// A cancellation only sets NC and then calls _generarcontenidodinero and _anular; no sale rows are
// updated here.
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set NC = '"+_conslocal+"'");
_generarcontenidodinero(_consecutivo);
_anular(_facturainterno);
 }else {
switch (BA.switchObjectToInt(_tipodocumento.Tipo,_tipocomprobante._factura_electronica(getActivityBA()).Tipo,_tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,_tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,_tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) {
case 0: {
// The counter is set to the number just used, not incremented: with _conslocal at 42, FE becomes
// 42 and the next _getconsecutivo returns 43.
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set FE = '"+_conslocal+"'");
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update facturainfo set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update facturadet set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery2("update cxc set Clave=?, Consecutivo=? where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
if (_conversioncontingencia) { 
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update facturainfo set Contingencia='"+anywheresoftware.b4a.keywords.Common.NumberToString(2)+"' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_facturainterno}));
 };
 break; }
case 1: {
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set NC = '"+_conslocal+"'");
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update devinfo set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update devdet set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
 break; }
case 2: {
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set TE = '"+_conslocal+"'");
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update facturainfo set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update facturadet set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
if (_conversioncontingencia) { 
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update facturainfo set Contingencia='"+anywheresoftware.b4a.keywords.Common.NumberToString(2)+"' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_facturainterno}));
 };
 break; }
case 3: {
_varglobals._bd_getsqldatos(getActivityBA()).ExecNonQuery("update numconsecutivos set ND = '"+_conslocal+"'");
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update devinfo set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
_varglobals._bd_fact_getsqldatos(getActivityBA()).ExecNonQuery2("update devdet set Clave=?, Consecutivo=?,Enviada='1',EstadoDGT='Enviada' where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_clave,_consecutivo,_facturainterno}));
 break; }
}
;
 };
return "";
}
public boolean  _validate_email(String _email) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _validomatcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_validomatcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email);
if ((_validomatcher.Find()==anywheresoftware.b4a.keywords.Common.True)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Has no body; the dialog answer is read by the WaitFor in ResumableSub_SetContingencia.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Records the sender for Sender lookups and reports SubNotFound, so no sub is dispatched from here
 * directly.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
