/*
 * Collects the data of one detail line of an electronic document and turns it into a LineaDetalle
 * XML element. After _initialize, each setter passes its value through exceptionhandler validation
 * and stores the result in a field and, for most values, in the shared _resumen summary.
 * _addcodigo, _addimpuesto and _addnumerovinoserie append to lists, and _addimpuesto also updates
 * the summary totals, using _addexoneracion for an optional exoneration. _generarlinea returns an
 * Error element when the handler reports the document invalid, otherwise the tree built by
 * _xmlbuild. The _is4p4 flag switches element names and extra elements, and enables a bonus case
 * in which a line with unit price 0 is written as a fully discounted line. Call order matters:
 * _initialize comes first, and _setis4p4 and _setmontototal come before any _addimpuesto.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import com.jamesmurty.utils.XMLBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends the B4A class base so that innerInitialize can give each instance its own BA; the
 * SubDelegator side is only callSub at the end of the class.
 */
public class lineadetalle extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    /**
     * Sub table loaded by reflection for the first instance and kept in this static field, so
     * every later instance reuses it instead of scanning the class again.
     */
    private static HashMap<String, Method> htSubs = null;
    public Common __c = null;
    
    /**Define el concepto de número de línea**/
    public int _numerolinea = 0;
    
    /**Define el concepto de cantidad de bienes o servicios**/
    public String _cantidad = "";
    
    /**Define el concepto de unidad de medida**/
    public String _unidadmedida = "";
    
    /**Define el concepto de detalle**/
    public String _detalle = "";
    
    /**Define el concepto de precio unitario**/
    public String _preciounitario = "";
    
    /**Define el concepto de monto total**/
    public String _montototal = "";
    
    /**Define el concepto de monto del descuento**/
    public String _montodescuento = "";
    
    /**Define el concepto de impuesto neto**/
    public String _impuestoneto = "";
    
    /**Define la naturaleza del descuento**/
    public String _naturalezadescuento = "";
    
    /**Define el concepto de subtotal**/
    public String _subtotal = "";
    
    /**Define la lista-array de Códigos**/
    public List _listcodigos = null;
    
    /**Define el concepto del código del producto**/
    public String _codigoobligatorio = "";
    
    /**Define la lista-array de impuestos**/
    public List _listimpuesto = null;
    
    /**Permite llamar a las funciones de excepciones que revisan la información antes de estructurar el documento electrónico**/
    public exceptionhandler _e_handler = null;
    
    /**Define el concepto de un resumen de la linea**/
    public _resumen _vresumen = null;
    
    /**Define el tipificador de las líneas de detalle**/
    public tipolinea._tipo_linea _vtipolinea = null;
    
    /**Partida arancelaria de la línea del detalle**/
    public String _partidaarancelaria = "";
    
    /**Guarda el precio sugerido de la línea del detalle**/
    public String _sugerido = "";
    
    /**Guarda la lista de VIN o Series de la línea del detalle**/
    public List _vnumerovinoserie = null;
    
    /**Permite establecer el registro del medicamento de la línea del detalle**/
    public String _vregistromedicamento = "";
    
    /**Define la forma farmacéutica del medicamento**/
    public String _vformafarmaceutica = "";
    
    /**Indica si la línea se genera con el formato 4p4**/
    public boolean _is4p4 = false;
    public dateutils _dateutils = null;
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
     * Creates this instance's BA once, then runs _class_globals: by reflection in shell mode,
     * otherwise as the class_globals event. _class_globals replaces the lists, handler and summary
     * with new objects, so anything set up before this call would be lost; that is why _initialize
     * calls it before initializing them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.lineadetalle");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", tech.dravomex.lineadetalle.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * One commercial code of the line. _addcodigo fills Codigo and Tipo directly without calling
 * Initialize, and _xmlbuild writes each one as a CodigoComercial element.
 */
public static class _codigolinea{
public boolean IsInitialized;
public String Codigo;
public tech.dravomex.tipocodigo._tipo_codigo Tipo;
public void Initialize() {
IsInitialized = true;
Codigo = "";
Tipo = new tech.dravomex.tipocodigo._tipo_codigo();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);}}
/**
 * Exoneration data for one tax. FechaEmision holds two kinds of value: the object passed to
 * _addimpuesto must carry a numeric tick count as text, because it is read with
 * Double.parseDouble, while the copy built by _addexoneracion holds the formatted date text that
 * ends up in the XML.
 */
public static class _exoneracion{
public boolean IsInitialized;
public tech.dravomex.codinstitucionexo._institucionexo CodInstitucionExo;
public tech.dravomex.tipoexoneracion._tipo_exoneracion Codigo;
public String NumeroDocumento;
public String NombreInstitucion;
public String FechaEmision;
public String MontoImpuesto;
public int PorcentajeCompra;
public String Articulo;
public String Inciso;
public void Initialize() {
IsInitialized = true;
CodInstitucionExo = new tech.dravomex.codinstitucionexo._institucionexo();
Codigo = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
NumeroDocumento = "";
NombreInstitucion = "";
FechaEmision = "";
MontoImpuesto = "";
PorcentajeCompra = 0;
Articulo = "";
Inciso = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);}}
/**
 * One tax of the line. Initialize gives every nested type a new object, so FactorIVA is non-null
 * until the caller sets it to null; both _addimpuesto and _xmlbuild behave differently when
 * FactorIVA is non-null. _addimpuesto overwrites Exonerado and DetalleExoneracion.
 */
public static class _impuesto{
public boolean IsInitialized;
public tech.dravomex.tipoimpuesto._tipo_impuesto Codigo;
public tech.dravomex.codigotarifa._codigo_tarifa CodigoTarifa;
public String Tarifa;
public tech.dravomex.factoresiva._factores_iva FactorIVA;
public String Monto;
public boolean Exonerado;
public String MontoExportacion;
public tech.dravomex.lineadetalle._exoneracion DetalleExoneracion;
public void Initialize() {
IsInitialized = true;
Codigo = new tech.dravomex.tipoimpuesto._tipo_impuesto();
CodigoTarifa = new tech.dravomex.codigotarifa._codigo_tarifa();
Tarifa = "";
FactorIVA = new tech.dravomex.factoresiva._factores_iva();
Monto = "";
Exonerado = false;
MontoExportacion = "";
DetalleExoneracion = new tech.dravomex.lineadetalle._exoneracion();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);}}
/**
 * Summary of the line, returned by _getresumen. Amounts are kept as text and several are read back
 * with Double.parseDouble, so those must hold a number: _initialize sets IV, Total and Descuento
 * to 0, and _addimpuesto sets TotalExonerado, TotalGravado, TotalExento and ImpuestoNeto to 0
 * while they are still empty.
 */
public static class _resumen{
public boolean IsInitialized;
public boolean NoSujeta;
public String TotalNoSujeto;
public String TotalExento;
public boolean Gravada;
public String Cantidad;
public String Unidad;
public String Nombre;
public String Unitario;
public String Descuento;
public String Total;
public String TotalGravado;
public String TotalExonerado;
public String NaturalezaDescuento;
public tech.dravomex.codigotarifa._codigo_tarifa CodigoTarifa;
public String ImpuestoNeto;
public tech.dravomex.tipoimpuesto._tipo_impuesto TipoImp;
public String IV;
public String Sugerido;
public tech.dravomex.tipolinea._tipo_linea TipoLinea;
public anywheresoftware.b4a.objects.collections.List Codigos;
public String Codigocabys;
public double ImpuestoAsumido;
public String Forma_Farmaceutica;
public String Registro_Medicamento;
public void Initialize() {
IsInitialized = true;
TotalNoSujeto = "";
ImpuestoNeto = "";
Total = "";
TotalExonerado = "";
TotalGravado = "";
TotalExento = "";
IV = "";
TipoLinea = new tech.dravomex.tipolinea._tipo_linea();
Descuento = "";
Gravada = false;
Codigos = new anywheresoftware.b4a.objects.collections.List();
Nombre = "";
Unidad = "";
Cantidad = "";
Unitario = "";
NaturalezaDescuento = "";
CodigoTarifa = new tech.dravomex.codigotarifa._codigo_tarifa();
TipoImp = new tech.dravomex.tipoimpuesto._tipo_impuesto();
Sugerido = "";
Codigocabys = "";
NoSujeta = false;
ImpuestoAsumido = 0;
Forma_Farmaceutica = "";
Registro_Medicamento = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);}}
/**Agrega un código comercial a la línea**/
public String  _addcodigo(String _codigoproducto,tech.dravomex.tipocodigo._tipo_codigo _vtipocodigo) throws Exception{
tech.dravomex.tipocodigo._tipo_codigo _vobj = new tech.dravomex.tipocodigo._tipo_codigo();
tech.dravomex.lineadetalle._codigolinea _vcodigo = new tech.dravomex.lineadetalle._codigolinea();
// BA.switchObjectToInt returns the index of the first Tipo that matches, or -1. The five known
// code types fall through with no action; anything else reaches default.
switch (BA.switchObjectToInt(_vtipocodigo.Tipo,tipocodigo._codigo_vendedor(getActivityBA()).Tipo,tipocodigo._codigo_comprador(getActivityBA()).Tipo,tipocodigo._codigo_interno(getActivityBA()).Tipo,tipocodigo._codigo_asignado_industria(getActivityBA()).Tipo,tipocodigo._otros(getActivityBA()).Tipo)) {
case 0: {
 break; }
case 1: {
 break; }
case 2: {
 break; }
case 3: {
 break; }
case 4: {
 break; }
default: {
// Tipo desconocido: se registra el error y se usa un tipo vacío
_e_handler._adderror(errorhandler._e_valueisinvalid,_vtipocodigo.Tipo,"SetCodigo");
_vtipocodigo = _vobj;
 break; }
}
;
// The code goes through the handler's string validation, and the value returned by it is stored
// rather than the raw argument.
_vcodigo.Codigo = _e_handler._validatestring("SetCodigo",_codigoproducto,(int) (20),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_vcodigo.Tipo = _vtipocodigo;
// The same _codigolinea object goes into _listcodigos, which _xmlbuild iterates, and into the
// summary's Codigos list, which can only take it after _initialize has called that list's
// Initialize.
_listcodigos.Add((Object)(_vcodigo));
_vresumen.Codigos.Add((Object)(_vcodigo));
return "";
}
/**
 * In this class it is called only from _addimpuesto, which unpacks a caller-supplied _exoneracion
 * into these arguments and keeps the returned copy. The result is a new object built without
 * Initialize, holding the validated document number, name, amount and percentage; Articulo and
 * Inciso are stored as given.
 */
public tech.dravomex.lineadetalle._exoneracion  _addexoneracion(tech.dravomex.codinstitucionexo._institucionexo _vcodinstexcla,tech.dravomex.tipoexoneracion._tipo_exoneracion _vcodexoneracion,String _numerodoc,String _nombrecli,long _fechaemision,String _montoimp,int _porcentajeexo,String _vvarvalidarticulo,String _vvarvalidainciso) throws Exception{
tech.dravomex.lineadetalle._exoneracion _vexo = null;
tech.dravomex.tipoexoneracion._tipo_exoneracion _varvalid = null;
String _validatedocumento = "";
String _validanombreinstitucion = "";
String _fecha = "";
tech.dravomex.documentoelectronico._nformat _valmontoimp = null;
String _validamontoimpuesto = "";
tech.dravomex.documentoelectronico._nformat _valporexo = null;
int _validaporcentaje = 0;
_vexo = new tech.dravomex.lineadetalle._exoneracion();
_varvalid = new tech.dravomex.tipoexoneracion._tipo_exoneracion();
_validatedocumento = _e_handler._validatestring("SetCodigoExo",_numerodoc,(int) (40),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// The stored institution name is read from the Nombre of the institution object and validated
// under the label SetIntitu.
_validanombreinstitucion = _e_handler._validatestring("SetIntitu",_vcodinstexcla.Nombre,(int) (100),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// setDateFormat changes the format that B4A's DateTime object shares for DateTime.Date and
// DateTime.DateParse, so every later date call uses this pattern until it is reset; _addimpuesto
// resets it right after this method returns.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
// Turns the tick count into text following the pattern above, a timestamp with a zone offset.
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.Date(_fechaemision);
_valmontoimp = new tech.dravomex.documentoelectronico._nformat();
_valmontoimp.Fill = anywheresoftware.b4a.keywords.Common.False;
_valmontoimp.MaxDecimal = (int) (5);
_valmontoimp.MaxInt = (int) (13);
_valmontoimp.MaxLen = (int) (18);
_validamontoimpuesto = _e_handler._validatenumber("AddExoneracion",_montoimp,_valmontoimp);
_valporexo = new tech.dravomex.documentoelectronico._nformat();
_valporexo.Fill = anywheresoftware.b4a.keywords.Common.False;
_valporexo.MaxDecimal = (int) (2);
_valporexo.MaxInt = (int) (2);
_valporexo.MaxLen = (int) (2);
// The int percentage is turned into text, checked with the two-digit format, then parsed back and
// truncated to int; for example 13 becomes "13" and returns as 13.
_validaporcentaje = (int) (Double.parseDouble(_e_handler._validatenumber("AddExoneracion",BA.NumberToString(_porcentajeexo),_valporexo)));
_vexo.Codigo = _vcodexoneracion;
_vexo.MontoImpuesto = _validamontoimpuesto;
_vexo.NombreInstitucion = _validanombreinstitucion;
_vexo.PorcentajeCompra = _validaporcentaje;
_vexo.FechaEmision = _fecha;
_vexo.NumeroDocumento = _validatedocumento;
_vexo.Articulo = _vvarvalidarticulo;
_vexo.Inciso = _vvarvalidainciso;
_vexo.CodInstitucionExo = _vcodinstexcla;
return _vexo;
}
/**Agrega un impuesto a la línea**/
public String  _addimpuesto(tech.dravomex.lineadetalle._impuesto _vimpuesto,Object _vexo) throws Exception{
// Validates one tax, stores it in _listimpuesto and folds it into the summary. _initialize and
// _setmontototal must run first because the summary IV and _montototal are parsed as numbers, and
// _setis4p4 too because _is4p4 decides whether _impuestoneto is set when there is no exoneration.
// _vexo is either null for a plain tax or an _exoneracion whose FechaEmision is a tick count as
// text.
tech.dravomex.tipoimpuesto._tipo_impuesto _vimp = null;
tech.dravomex.documentoelectronico._nformat _valvarimpperexo = null;
tech.dravomex.documentoelectronico._nformat _valpreuniz = null;
tech.dravomex.documentoelectronico._nformat _valdescuento = null;
tech.dravomex.lineadetalle._exoneracion _vexo_local = null;
tech.dravomex.lineadetalle._exoneracion _vexo_items = null;
// Exoneration state is cleared first, so an _impuesto object reused from an earlier call keeps no
// previous exoneration when _vexo is null.
_vimpuesto.Exonerado = anywheresoftware.b4a.keywords.Common.False;
_vimpuesto.DetalleExoneracion = (tech.dravomex.lineadetalle._exoneracion)(anywheresoftware.b4a.keywords.Common.Null);
_vimp = new tech.dravomex.tipoimpuesto._tipo_impuesto();
// Each of the eight known tax types keeps its code. An unknown type is reported as an invalid
// value and _vimp stays a new empty _tipo_impuesto, which still replaces Codigo further down, so
// the tax is kept in the list.
switch (BA.switchObjectToInt(_vimpuesto.Codigo.Tipo,tipoimpuesto._impuesto_bedidas_alcoholicas(getActivityBA()).Tipo,tipoimpuesto._impuesto_combustibles(getActivityBA()).Tipo,tipoimpuesto._impuesto_general_ventas(getActivityBA()).Tipo,tipoimpuesto._impuesto_tabaco(getActivityBA()).Tipo,tipoimpuesto._impusto_selectivo_consumo(getActivityBA()).Tipo,tipoimpuesto._iva_bienes_usados(getActivityBA()).Tipo,tipoimpuesto._iva_especial(getActivityBA()).Tipo,tipoimpuesto._otros(getActivityBA()).Tipo)) {
case 0: {
_vimp = _vimpuesto.Codigo;
 break; }
case 1: {
_vimp = _vimpuesto.Codigo;
 break; }
case 2: {
_vimp = _vimpuesto.Codigo;
 break; }
case 3: {
_vimp = _vimpuesto.Codigo;
 break; }
case 4: {
_vimp = _vimpuesto.Codigo;
 break; }
case 5: {
_vimp = _vimpuesto.Codigo;
 break; }
case 6: {
_vimp = _vimpuesto.Codigo;
 break; }
case 7: {
_vimp = _vimpuesto.Codigo;
 break; }
default: {
_e_handler._adderror(errorhandler._e_valueisinvalid,_vimpuesto.Codigo.Tipo,"AddImpuesto");
 break; }
}
;
// An empty tariff code falls back to the general tariff from codigotarifa.
if ((_vimpuesto.CodigoTarifa.Cod).equals("")) { 
_vimpuesto.CodigoTarifa = codigotarifa._tarifa_general(getActivityBA());
 };
_valvarimpperexo = new tech.dravomex.documentoelectronico._nformat();
_valvarimpperexo.Fill = anywheresoftware.b4a.keywords.Common.False;
_valvarimpperexo.MaxDecimal = (int) (2);
_valvarimpperexo.MaxInt = (int) (2);
_valvarimpperexo.MaxLen = (int) (4);
// Tarifa is checked with MaxInt 2, MaxDecimal 2 and MaxLen 4, and the returned text replaces it.
_vimpuesto.Tarifa = _e_handler._validatenumber("AddImpuesto",_vimpuesto.Tarifa,_valvarimpperexo);
_valpreuniz = new tech.dravomex.documentoelectronico._nformat();
_valpreuniz.Fill = anywheresoftware.b4a.keywords.Common.False;
_valpreuniz.MaxDecimal = (int) (5);
_valpreuniz.MaxInt = (int) (13);
_valpreuniz.MaxLen = (int) (18);
// Codigo is replaced by _vimp only after the type check; for a known type this is the same object.
_vimpuesto.Codigo = _vimp;
_valdescuento = new tech.dravomex.documentoelectronico._nformat();
_valdescuento.Fill = anywheresoftware.b4a.keywords.Common.False;
_valdescuento.MaxDecimal = (int) (5);
_valdescuento.MaxInt = (int) (13);
_valdescuento.MaxLen = (int) (18);
_vimpuesto.Monto = _e_handler._validatenumber("AddImpuesto",_vimpuesto.Monto,_valdescuento);
// When FactorIVA is present, Monto is divided by its Porcentaje and validated again; for example
// Monto 26 with Porcentaje "2" becomes 13. Porcentaje must parse as a number.
if (_vimpuesto.FactorIVA!= null) { 
_vimpuesto.Monto = _e_handler._validatenumber("AddImpuesto",BA.NumberToString(Double.parseDouble(_vimpuesto.Monto)/(double)Double.parseDouble(_vimpuesto.FactorIVA.Porcentaje)),_valdescuento);
 };
// The list holds this same object, so the Exonerado flag and DetalleExoneracion set below are
// visible through _listimpuesto when _xmlbuild runs.
_listimpuesto.Add((Object)(_vimpuesto));
// Totals that are still empty are set to 0 so the Double.parseDouble calls that follow can read
// them.
if ((_vresumen.TotalExonerado).equals("")) { 
_vresumen.TotalExonerado = BA.NumberToString(0);
 };
if ((_vresumen.TotalGravado).equals("")) { 
_vresumen.TotalGravado = BA.NumberToString(0);
 };
if ((_vresumen.TotalExento).equals("")) { 
_vresumen.TotalExento = BA.NumberToString(0);
 };
if ((_vresumen.ImpuestoNeto).equals("")) { 
_vresumen.ImpuestoNeto = BA.NumberToString(0);
 };
if (_vexo!= null) { 
_vexo_local = new tech.dravomex.lineadetalle._exoneracion();
_vexo_items = new tech.dravomex.lineadetalle._exoneracion();
// The Object argument is cast to _exoneracion, so any other type throws ClassCastException here.
_vexo_items = (tech.dravomex.lineadetalle._exoneracion)(_vexo);
// FechaEmision of the input is parsed as a number and truncated to long ticks before
// _addexoneracion formats it; text that is not a number throws NumberFormatException.
_vexo_local = _addexoneracion(_vexo_items.CodInstitucionExo,_vexo_items.Codigo,_vexo_items.NumeroDocumento,_vexo_items.NombreInstitucion,(long)(Double.parseDouble(_vexo_items.FechaEmision)),_vexo_items.MontoImpuesto,_vexo_items.PorcentajeCompra,_vexo_items.Articulo,_vexo_items.Inciso);
_vimpuesto.Exonerado = anywheresoftware.b4a.keywords.Common.True;
_vimpuesto.DetalleExoneracion = _vexo_local;
// Restores the yyyy-MM-dd pattern after _addexoneracion changed it; the DateParse in the condition
// below needs it to read its literal.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_vresumen.Gravada = anywheresoftware.b4a.keywords.Common.True;
// IV adds up the Monto of every tax, exonerated or not; two taxes of 13 and 2 give 15.
_vresumen.IV = BA.NumberToString(Double.parseDouble(_vresumen.IV)+Double.parseDouble(_vimpuesto.Monto));
// The summary keeps only the tariff code, tax type and net tax of the most recent tax.
_vresumen.CodigoTarifa = _vimpuesto.CodigoTarifa;
// Antes del 2020-07-01 y con porcentaje de compra de al menos 25 se reparte el monto total entre exonerado y gravado
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<anywheresoftware.b4a.keywords.Common.DateTime.DateParse("2020-07-01")==true && _vexo_local.PorcentajeCompra>=25) { 
// Exonerated share of the total is _montototal times PorcentajeCompra/100, rounded by
// NumberFormat2 to at most 5 decimals without grouping. With a total of 1000 and a percentage of
// 50, 500 is added here and the other 500 to TotalGravado on the next line.
_vresumen.TotalExonerado = BA.NumberToString(Double.parseDouble(_vresumen.TotalExonerado)+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_montototal)*((double)_vexo_local.PorcentajeCompra/(double)100),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_vresumen.TotalGravado = BA.NumberToString(Double.parseDouble(_vresumen.TotalGravado)+Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_montototal)*(1-(double)_vexo_local.PorcentajeCompra/(double)100),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_vresumen.TotalExento = BA.NumberToString(0);
// ImpuestoNeto grows by the tax Monto minus the exonerated MontoImpuesto, each rounded to 5
// decimals; Monto 130 with MontoImpuesto 40 adds 90.
_vresumen.ImpuestoNeto = BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vresumen.ImpuestoNeto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))+(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vimpuesto.Monto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))-Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vexo_local.MontoImpuesto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))));
_vresumen.TipoImp = _vimp;
// The _impuestoneto field holds only this tax's difference, not the running sum; _xmlbuild writes
// it as ImpuestoNeto and uses it for MontoTotalLinea when a tax is exonerated.
_impuestoneto = BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vimpuesto.Monto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))-Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vexo_local.MontoImpuesto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }else {
// A tariff whose validated text is exactly "0" sets TotalExonerado to 0 instead of dividing by
// zero.
if (_vimpuesto.Tarifa.equals(BA.NumberToString(0))) { 
_vresumen.TotalExonerado = BA.NumberToString(0);
 }else {
// Exonerated total is PorcentajeCompra over Tarifa times the line total: percentage 4, tariff 13
// and total 1300 give about 400 (up to double rounding), leaving TotalGravado at about 900 on the
// next line.
_vresumen.TotalExonerado = BA.NumberToString(((double)_vexo_local.PorcentajeCompra/(double)Double.parseDouble(_vimpuesto.Tarifa))*Double.parseDouble(_montototal));
 };
// TotalExonerado and TotalGravado are assigned here rather than added to, unlike the branch above.
_vresumen.TotalGravado = BA.NumberToString(Double.parseDouble(_montototal)-Double.parseDouble(_vresumen.TotalExonerado));
_vresumen.TotalExento = BA.NumberToString(0);
_vresumen.ImpuestoNeto = BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vresumen.ImpuestoNeto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))+(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vimpuesto.Monto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))-Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vexo_local.MontoImpuesto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))));
_vresumen.TipoImp = _vimp;
_impuestoneto = BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vimpuesto.Monto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))-Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vexo_local.MontoImpuesto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 };
 }else {
_vresumen.IV = BA.NumberToString(Double.parseDouble(_vresumen.IV)+Double.parseDouble(_vimpuesto.Monto));
// Gravada is false only when the tariff code equals the code of codigotarifa._tarifa_0_ley9635;
// any other code marks the line as taxed.
if ((_vimpuesto.CodigoTarifa.Cod).equals(codigotarifa._tarifa_0_ley9635(getActivityBA()).Cod)) { 
_vresumen.Gravada = anywheresoftware.b4a.keywords.Common.False;
 }else {
_vresumen.Gravada = anywheresoftware.b4a.keywords.Common.True;
 };
_vresumen.CodigoTarifa = _vimpuesto.CodigoTarifa;
// Without an exoneration the whole _montototal is added to TotalGravado, and TotalExento is reset
// to 0.
_vresumen.TotalGravado = BA.NumberToString(Double.parseDouble(_vresumen.TotalGravado)+Double.parseDouble(_montototal));
_vresumen.TotalExento = BA.NumberToString(0);
// ImpuestoNeto is assigned, not added: with two non-exonerated taxes of 13 and 2 the summary keeps
// 2 here while IV holds 15.
_vresumen.ImpuestoNeto = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vimpuesto.Monto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
// Only the 4p4 format sets the _impuestoneto field on this path; outside 4p4, _xmlbuild reads that
// field only when a tax is exonerated, a case the branch above already sets.
if (_is4p4) { 
_impuestoneto = _vimpuesto.Monto;
 };
_vresumen.TipoImp = _vimp;
 };
return "";
}
/**Número de serie o VIN**/
public String  _addnumerovinoserie(String _vvarvalid) throws Exception{
// The list stores the argument as passed; the value returned by _validatestring is not kept.
_e_handler._validatestring("AddNumeroVINoSerie",_vvarvalid,(int) (17),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_vnumerovinoserie.Add((Object)(_vvarvalid));
return "";
}
public String  _addotrocargo() throws Exception{
return "";
}
/**
 * Resets every field to its starting value and creates new lists, handler and summary that are not
 * yet initialized; innerInitialize runs it, and _initialize then initializes those objects.
 */
public String  _class_globals() throws Exception{
_numerolinea = 0;
_cantidad = "";
_unidadmedida = "";
_detalle = "";
_preciounitario = "";
_montototal = "";
_montodescuento = "";
_impuestoneto = "";
_naturalezadescuento = "";
_subtotal = "";
_listcodigos = new anywheresoftware.b4a.objects.collections.List();
_codigoobligatorio = "";
_listimpuesto = new anywheresoftware.b4a.objects.collections.List();
_e_handler = new tech.dravomex.exceptionhandler();
_vresumen = new tech.dravomex.lineadetalle._resumen();
_vtipolinea = new tech.dravomex.tipolinea._tipo_linea();
_partidaarancelaria = "";
_sugerido = "";
_vnumerovinoserie = new anywheresoftware.b4a.objects.collections.List();
_vregistromedicamento = "";
_vformafarmaceutica = "";
_is4p4 = false;
return "";
}
public XMLBuilder _generarlinea() throws Exception{
com.jamesmurty.utils.XMLBuilder _xb1 = null;
_xb1 = new com.jamesmurty.utils.XMLBuilder();
_xb1 = com.jamesmurty.utils.XMLBuilder.create("Error");
// Gives a builder whose only element is Error when the handler reports the document invalid, for
// example after an _adderror for an unknown code or tax type; otherwise the full line from
// _xmlbuild.
if (_e_handler._isdocumentvalid()==anywheresoftware.b4a.keywords.Common.False) { 
return _xb1;};
return _xmlbuild();
}
/**Resumen de la Línea de detalle**/
public lineadetalle._resumen  _getresumen() throws Exception{
// Returns the live summary object, so later set and add calls, and the bonus changes made inside
// _xmlbuild, alter what the caller already holds.
return _vresumen;
}
/**
 * Must be the first call: innerInitialize runs _class_globals, which replaces the lists and
 * summary, and only afterwards are they initialized. IV starts at 0 because _addimpuesto parses it
 * as a number.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_e_handler._initialize(ba);
_listcodigos.Initialize();
_listimpuesto.Initialize();
_vresumen.Initialize();
_vresumen.IV = BA.NumberToString(0);
_vresumen.Total = BA.NumberToString(0);
_vresumen.Descuento = BA.NumberToString(0);
// The Codigos list created by _resumen.Initialize still needs its own Initialize before _addcodigo
// can add to it.
_vresumen.Codigos.Initialize();
_vnumerovinoserie.Initialize();
return "";
}
/**Cantidad**/
public String  _setcantidad(String _vvarcantidad) throws Exception{
tech.dravomex.documentoelectronico._nformat _valcanti = null;
_valcanti = new tech.dravomex.documentoelectronico._nformat();
_valcanti.Fill = anywheresoftware.b4a.keywords.Common.False;
_valcanti.MaxDecimal = (int) (3);
_valcanti.MaxInt = (int) (13);
_valcanti.MaxLen = (int) (16);
// Quantity is checked with MaxInt 13, MaxDecimal 3 and MaxLen 16, and the validated text goes to
// both the field and the summary. _xmlbuild multiplies it in the 4p4 bonus case, so there it must
// parse as a number.
_cantidad = _e_handler._validatenumber("SetCantidad",_vvarcantidad,_valcanti);
_vresumen.Cantidad = _cantidad;
return "";
}
public String  _setcodigoobligatorio(String _vvarcodigo) throws Exception{
// The validated code is written by _xmlbuild as CodigoCABYS in 4p4 format or as Codigo otherwise,
// and is copied to the summary's Codigocabys.
_codigoobligatorio = _e_handler._validatestring("SetCodigoObligatorio",_vvarcodigo,(int) (13),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_vresumen.Codigocabys = _codigoobligatorio;
return "";
}
/**Detalle**/
public String  _setdetalle(String _vvarvalid) throws Exception{
_detalle = _e_handler._validatestring("SetDetalle",_vvarvalid,(int) (160),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_vresumen.Nombre = _detalle;
return "";
}
/**Forma farmaceutica**/
public String  _setformafarmaceutica(String _vvarvalid) throws Exception{
// Only the field is set; the summary's Forma_Farmaceutica keeps its Initialize value. _xmlbuild
// writes it only in 4p4 format and only when non-empty.
_vformafarmaceutica = _e_handler._validatestring("SetFormaFarmaceutica",_vvarvalid,(int) (3),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**Activa el formato 4p4 de la línea**/
public String  _setis4p4(boolean _is4p4local) throws Exception{
// The flag is read by _addimpuesto as well as _xmlbuild, so it has to be set before taxes are
// added.
_is4p4 = _is4p4local;
return "";
}
/**Monto del descuento**/
public String  _setmontodescuento(String _varmontodescuento) throws Exception{
tech.dravomex.documentoelectronico._nformat _valmontodescuento = null;
_valmontodescuento = new tech.dravomex.documentoelectronico._nformat();
_valmontodescuento.Fill = anywheresoftware.b4a.keywords.Common.False;
_valmontodescuento.MaxDecimal = (int) (5);
_valmontodescuento.MaxInt = (int) (13);
_valmontodescuento.MaxLen = (int) (18);
// _xmlbuild writes a Descuento element for this amount only when the stored text is neither "0"
// nor the initial empty string.
_montodescuento = _e_handler._validatenumber("SetMontoDescuento",_varmontodescuento,_valmontodescuento);
_vresumen.Descuento = _montodescuento;
return "";
}
/**Monto Total**/
public String  _setmontototal(String _vvarmontototal) throws Exception{
tech.dravomex.documentoelectronico._nformat _valmontotal = null;
_valmontotal = new tech.dravomex.documentoelectronico._nformat();
_valmontotal.Fill = anywheresoftware.b4a.keywords.Common.False;
_valmontotal.MaxDecimal = (int) (5);
_valmontotal.MaxInt = (int) (13);
_valmontotal.MaxLen = (int) (18);
// _montototal is parsed by _addimpuesto, so it must be set before any tax is added; in 4p4 format
// it is also the MontoTotal written for lines that are not bonuses.
_montototal = _e_handler._validatenumber("SetMontoTotal",_vvarmontototal,_valmontotal);
_vresumen.Total = _montototal;
return "";
}
/**Naturaleza del descuento que se aplica**/
public String  _setnaturalezadescuento(String _varnaturalezadescuento) throws Exception{
_naturalezadescuento = _e_handler._validatestring("SetNaturalezaDescuento",_varnaturalezadescuento,(int) (20),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_vresumen.NaturalezaDescuento = _naturalezadescuento;
return "";
}
/**Número de la línea**/
public String  _setnumerolinea(String _vvarnumerolinea) throws Exception{
tech.dravomex.documentoelectronico._nformat _num_int = null;
_num_int = new tech.dravomex.documentoelectronico._nformat();
_num_int.Fill = anywheresoftware.b4a.keywords.Common.False;
_num_int.MaxDecimal = (int) (0);
_num_int.MaxInt = (int) (4);
_num_int.MaxLen = (int) (4);
// Line numbers are checked with MaxInt 4, MaxDecimal 0 and MaxLen 4, then parsed and truncated to
// int; "12" gives 12.
_numerolinea = (int) (Double.parseDouble(_e_handler._validatenumber("NumeroLinea",_vvarnumerolinea,_num_int)));
return "";
}
public String  _setpartidaarencelaria(String _tempstr) throws Exception{
// The validated value is written as PartidaArancelaria only when non-empty; the summary is not
// updated.
_partidaarancelaria = _e_handler._validatestring("SetPartidaArencelaria",_tempstr,(int) (12),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**Precio unitario del producto o servicio**/
public String  _setpreciounitario(String _varpreciounitario) throws Exception{
tech.dravomex.documentoelectronico._nformat _valpreuniz = null;
_valpreuniz = new tech.dravomex.documentoelectronico._nformat();
_valpreuniz.Fill = anywheresoftware.b4a.keywords.Common.False;
_valpreuniz.MaxDecimal = (int) (5);
_valpreuniz.MaxInt = (int) (13);
_valpreuniz.MaxLen = (int) (18);
// In 4p4 format the exact text "0" marks a bonus line in _xmlbuild, so what matters there is the
// validated text, not its numeric value.
_preciounitario = _e_handler._validatenumber("SetPrecioUnitario",_varpreciounitario,_valpreuniz);
_vresumen.Unitario = _preciounitario;
return "";
}
/**Establece el registro del medicamento**/
public String  _setregistromedicamento(String _vvarvalid) throws Exception{
// Stored for _xmlbuild, which writes RegistroMedicamento only in 4p4 format and only when
// non-empty; the summary field is left unchanged.
_vregistromedicamento = _e_handler._validatestring("SetRegistroMedicamento",_vvarvalid,(int) (100),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setsubtotal(String _vvarsubtotal) throws Exception{
tech.dravomex.documentoelectronico._nformat _valsubtotal = null;
_valsubtotal = new tech.dravomex.documentoelectronico._nformat();
_valsubtotal.Fill = anywheresoftware.b4a.keywords.Common.False;
_valsubtotal.MaxDecimal = (int) (5);
_valsubtotal.MaxInt = (int) (13);
_valsubtotal.MaxLen = (int) (18);
// _subtotal feeds SubTotal, BaseImponible and MontoTotalLinea in _xmlbuild and may be parsed
// there, so it has to be set unless the 4p4 bonus branch replaces it with 0.
_subtotal = _e_handler._validatenumber("SetSubtotal",_vvarsubtotal,_valsubtotal);
return "";
}
/**Precio sugerido de la línea**/
public String  _setsugerido(String _sugeridolocal) throws Exception{
tech.dravomex.documentoelectronico._nformat _valsugerido = null;
_valsugerido = new tech.dravomex.documentoelectronico._nformat();
_valsugerido.Fill = anywheresoftware.b4a.keywords.Common.False;
_valsugerido.MaxDecimal = (int) (5);
_valsugerido.MaxInt = (int) (13);
_valsugerido.MaxLen = (int) (18);
// Kept in the field and the summary; _xmlbuild does not write it.
_sugerido = _e_handler._validatenumber("SetSugerido",_sugeridolocal,_valsugerido);
_vresumen.Sugerido = _sugerido;
return "";
}
/**Tipo de linea que define este objeto**/
public String  _settipolinea(tech.dravomex.tipolinea._tipo_linea _tipolinea) throws Exception{
// The same object is kept in the field and in the summary; _xmlbuild does not read it.
_vtipolinea = _tipolinea;
_vresumen.TipoLinea = _tipolinea;
return "";
}
/**Establece la unidad de medida**/
public String  _setunidadmedida(String _varunidadmedida) throws Exception{
// The validated unit is written as UnidadMedida and copied to the summary's Unidad.
_unidadmedida = _e_handler._validatestring("SetUnidadMedida",_varunidadmedida,(int) (20),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_vresumen.Unidad = _unidadmedida;
return "";
}
/**Construir la línea del Items**/
public com.jamesmurty.utils.XMLBuilder  _xmlbuild() throws Exception{
// Builds LineaDetalle in a fixed order: number, PartidaArancelaria when set, code, commercial
// codes, quantity, unit, detail, 4p4 extras, price, totals, discounts, subtotal, taxes with
// exonerations, then net tax and line total. The 4p4 bonus branch also rewrites _subtotal,
// _impuestoneto and several summary fields, so the summary read after this call can differ from
// the one read before it.
com.jamesmurty.utils.XMLBuilder _root = null;
lineadetalle._codigolinea _vimp = null;
double _imt = 0;
String _saldo = "";
String _montobono = "";
int _conrefalim = 0;
String _impuestosdesel = "";
lineadetalle._impuesto _vit = null;
boolean _exo = false;
com.jamesmurty.utils.XMLBuilder _nodeexoneracion = null;
anywheresoftware.b4a.objects.collections.Map _properties = null;
_root = new com.jamesmurty.utils.XMLBuilder();
// Each element(...).text(...).up() step adds a child and returns to its parent, so _root keeps
// pointing at LineaDetalle between steps.
_root = com.jamesmurty.utils.XMLBuilder.create("LineaDetalle").element("NumeroLinea").text(BA.NumberToString(_numerolinea)).up();
if (_partidaarancelaria.length()>0) { 
_root = _root.element("PartidaArancelaria").text(_partidaarancelaria).up();
 };
if (_is4p4) { 
if (anywheresoftware.b4a.keywords.Common.Not(_codigoobligatorio.equals(""))) { 
_root = _root.element("CodigoCABYS").text(_codigoobligatorio).up();
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_codigoobligatorio.equals(""))) { 
_root = _root.element("Codigo").text(_codigoobligatorio).up();
 };
 };
{
// Commercial codes are written in the order _addcodigo added them, each as a CodigoComercial with
// Tipo and Codigo children.
final anywheresoftware.b4a.BA.IterableList group21 = _listcodigos;
final int groupLen21 = group21.getSize()
;int index21 = 0;
;
for (; index21 < groupLen21;index21++){
_vimp = (lineadetalle._codigolinea)(group21.Get(index21));
_root = _root.element("CodigoComercial").element("Tipo").text(_vimp.Tipo.Tipo).up().element("Codigo").text(_vimp.Codigo).up().up();
 }
};
_root = _root.element("Cantidad").text(_cantidad).up().element("UnidadMedida").text(_unidadmedida).up().up().element("Detalle").text(_detalle).up().up();
if (_is4p4) { 
{
final int step54 = 1;
final int limit54 = (int) (_vnumerovinoserie.getSize()-1);
// One NumeroVINoSerie element per stored value, from index 0 to size-1; an empty list writes
// nothing.
for (int i = (int) (0) ; (step54 > 0 && i <= limit54) || (step54 < 0 && i >= limit54); i = ((int)(0 + i + step54)) ) {
_root = _root.element("NumeroVINoSerie").text(BA.ObjectToString(_vnumerovinoserie.Get((int) (i)))).up().up();
 }
};
if (_vregistromedicamento.length()>0) { 
_root = _root.element("RegistroMedicamento").text(_vregistromedicamento).up().up();
 };
if (_vformafarmaceutica.length()>0) { 
_root = _root.element("FormaFarmaceutica").text(_vformafarmaceutica).up().up();
 };
 };
// _saldo and _impuestosdesel stay 0 except in the 4p4 bonus branch, which keeps the bonus
// Descuento out and ImpuestoAsumidoEmisorFabrica at 0 for ordinary lines.
_saldo = BA.NumberToString(0);
_impuestosdesel = BA.NumberToString(0);
if (_is4p4) { 
// Sin precio unitario: el impuesto queda asumido por el emisor y la línea se declara como bono
if (_listimpuesto.getSize()>0 && _preciounitario.equals(BA.NumberToString(0))) { 
{
// After this loop _impuestosdesel and _vit refer to the last tax in the list and _impuestoneto is
// 0; only that last tax drives the bonus amounts below.
final anywheresoftware.b4a.BA.IterableList group60 = _listimpuesto;
final int groupLen60 = group60.getSize()
;int index60 = 0;
;
for (; index60 < groupLen60;index60++){
_vit = (lineadetalle._impuesto)(group60.Get(index60));
_impuestosdesel = _vit.Monto;
_impuestoneto = BA.NumberToString(0);
 }
};
// A bonus line has a zero subtotal, so SubTotal and BaseImponible are written as 0.
_subtotal = BA.NumberToString(0);
if (_impuestosdesel.equals(BA.NumberToString(0))) { 
// With a zero tax amount the price becomes the fixed 0.00001 per unit; for a quantity of 3 the
// summary Descuento and TotalExento are 0.00003, and the line is marked not taxed.
_saldo = "0.00001";
_root = _root.element("PrecioUnitario").text("0.00001").up().up();
_vresumen.Descuento = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble("0.00001")*Double.parseDouble(_cantidad),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_vresumen.TotalExento = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble("0.00001")*Double.parseDouble(_cantidad),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_vresumen.Gravada = anywheresoftware.b4a.keywords.Common.False;
_vresumen.Unitario = "0.00001";
_vresumen.ImpuestoNeto = BA.NumberToString(0);
_vresumen.ImpuestoAsumido = 0;
 }else {
// Otherwise the unit price is rebuilt from the tax as Monto divided by Tarifa times 100, rounded
// to 5 decimals. Monto 13 at Tarifa 13 gives 100, and with quantity 2 the bonus amount is 200,
// used as the summary's Descuento and TotalGravado.
_saldo = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_vit.Monto)/(double)Double.parseDouble(_vit.Tarifa)*100,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_montobono = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_saldo)*Double.parseDouble(_cantidad),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_root = _root.element("PrecioUnitario").text(_saldo).up().up();
_vresumen.Descuento = _montobono;
_vresumen.TotalGravado = _montobono;
_vresumen.Gravada = anywheresoftware.b4a.keywords.Common.True;
_vresumen.Unitario = _saldo;
_vresumen.ImpuestoNeto = BA.NumberToString(0);
// ImpuestoAsumido keeps the last tax's Monto, the same value later written as
// ImpuestoAsumidoEmisorFabrica.
_vresumen.ImpuestoAsumido = Double.parseDouble(_vit.Monto);
 };
 }else {
_root = _root.element("PrecioUnitario").text(_preciounitario).up().up();
 };
 }else {
_root = _root.element("PrecioUnitario").text(_preciounitario).up().up();
 };
if (_is4p4) { 
// A positive _saldo only comes from the bonus branch, and then MontoTotal is _saldo times
// quantity, e.g. 100 x 2 = 200, instead of _montototal.
if (anywheresoftware.b4a.keywords.Common.Not(Double.parseDouble(_saldo)>0)) { 
_root = _root.element("MontoTotal").text(_montototal).up().up();
 }else {
_root = _root.element("MontoTotal").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_saldo)*Double.parseDouble(_cantidad),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up().up();
 };
 }else {
_root = _root.element("MontoTotal").text(_montototal).up().up();
 };
// The bonus is written as a discount with the bonus code and the fixed nature Bono, equal to
// MontoTotal, which matches the zero SubTotal.
if (_is4p4 && Double.parseDouble(_saldo)>0) { 
_root = _root.element("Descuento").element("MontoDescuento").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_saldo)*Double.parseDouble(_cantidad),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up().element("CodigoDescuento").text(codigosdescuento._bono(getActivityBA()).Tipo).up().element("NaturalezaDescuento").text("Bono").up().up();
 };
// A commercial discount is added on top when set, and 4p4 also writes the commercial
// CodigoDescuento; a 4p4 bonus line with a discount therefore gets two Descuento elements.
if (!_montodescuento.equals("0") && !_montodescuento.equals("")) { 
if (_is4p4) { 
_root = _root.element("Descuento").element("MontoDescuento").text(_montodescuento).up().element("CodigoDescuento").text(codigosdescuento._comercial(getActivityBA()).Tipo).up().element("NaturalezaDescuento").text(_naturalezadescuento).up().up();
 }else {
_root = _root.element("Descuento").element("MontoDescuento").text(_montodescuento).up().element("NaturalezaDescuento").text(_naturalezadescuento).up().up();
 };
 };
_root = _root.element("SubTotal").text(_subtotal).up().up();
{
final anywheresoftware.b4a.BA.IterableList group72 = _listimpuesto;
final int groupLen72 = group72.getSize()
;int index72 = 0;
;
for (; index72 < groupLen72;index72++){
_vit = (lineadetalle._impuesto)(group72.Get(index72));
if (_vit.FactorIVA!= null) { 
_imt = Double.parseDouble(_subtotal)/(double)Double.parseDouble(_vit.FactorIVA.Porcentaje);
anywheresoftware.b4a.keywords.Common.NumberFormat2(_imt,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_conrefalim = (int) (1);
 };
 }
};
_exo = false;
// BaseImponible repeats the SubTotal text.
_root = _root.element("BaseImponible").text(_subtotal).up().up();
if (_listimpuesto.getSize()>0) { 
{
final anywheresoftware.b4a.BA.IterableList group88 = _listimpuesto;
final int groupLen88 = group88.getSize()
;int index88 = 0;
;
for (; index88 < groupLen88;index88++){
_vit = (lineadetalle._impuesto)(group88.Get(index88));
// Each tax becomes an Impuesto element; the tariff code element is CodigoTarifaIVA in 4p4 format
// and CodigoTarifa otherwise.
_root = _root.element("Impuesto").element("Codigo").text(_vit.Codigo.Tipo).up();
if (_is4p4) { 
_root = _root.element("CodigoTarifaIVA").text(_vit.CodigoTarifa.Cod).up();
 }else {
_root = _root.element("CodigoTarifa").text(_vit.CodigoTarifa.Cod).up();
 };
_root = _root.element("Tarifa").text(_vit.Tarifa).up();
// Once any tax has a FactorIVA, every Impuesto element gets a FactorIVA child with its Porcentaje.
if (_conrefalim!=0) { 
_root = _root.element("FactorIVA").text(_vit.FactorIVA.Porcentaje).up();
 };
_root = _root.element("Monto").text(_vit.Monto).up();
// Initialize sets MontoExportacion to an empty string, which is non-null, so the element is
// written empty unless the caller sets it to null.
if (_vit.MontoExportacion!= null) { 
_root = _root.element("MontoExportacion").text(_vit.MontoExportacion).up();
 };
// Any exonerated tax sets _exo, which later makes ImpuestoNeto and MontoTotalLinea use
// _impuestoneto.
if (_vit.Exonerado) { 
_exo = anywheresoftware.b4a.keywords.Common.True;
_nodeexoneracion = new com.jamesmurty.utils.XMLBuilder();
if (_is4p4) { 
_nodeexoneracion = _root.element("Exoneracion").element("TipoDocumentoEX1").text(_vit.DetalleExoneracion.Codigo.Tipo).up().element("NumeroDocumento").text(_vit.DetalleExoneracion.NumeroDocumento).up();
// Articulo and Inciso are added only for the five type codes listed; the comparison is on the
// code's text.
switch (BA.switchObjectToInt(BA.ObjectToString(_vit.DetalleExoneracion.Codigo.Tipo),"02","03","06","07","08")) {
case 0: {
_nodeexoneracion = _nodeexoneracion.element("Articulo").text(_vit.DetalleExoneracion.Articulo).up().element("Inciso").text(_vit.DetalleExoneracion.Inciso).up();
 break; }
case 1: {
_nodeexoneracion = _nodeexoneracion.element("Articulo").text(_vit.DetalleExoneracion.Articulo).up().element("Inciso").text(_vit.DetalleExoneracion.Inciso).up();
 break; }
case 2: {
_nodeexoneracion = _nodeexoneracion.element("Articulo").text(_vit.DetalleExoneracion.Articulo).up().element("Inciso").text(_vit.DetalleExoneracion.Inciso).up();
 break; }
case 3: {
_nodeexoneracion = _nodeexoneracion.element("Articulo").text(_vit.DetalleExoneracion.Articulo).up().element("Inciso").text(_vit.DetalleExoneracion.Inciso).up();
 break; }
case 4: {
_nodeexoneracion = _nodeexoneracion.element("Articulo").text(_vit.DetalleExoneracion.Articulo).up().element("Inciso").text(_vit.DetalleExoneracion.Inciso).up();
 break; }
}
;
// In 4p4 format NombreInstitucion carries the institution code; the free-text name goes to
// NombreInstitucionOtros only when that code equals the codinstitucionexo._otros code.
_nodeexoneracion = _nodeexoneracion.element("NombreInstitucion").text(_vit.DetalleExoneracion.CodInstitucionExo.Cod).up();
if ((_vit.DetalleExoneracion.CodInstitucionExo.Cod).equals(codinstitucionexo._otros(getActivityBA()).Cod)) { 
_nodeexoneracion = _nodeexoneracion.element("NombreInstitucionOtros").text(_vit.DetalleExoneracion.NombreInstitucion).up();
 };
// PorcentajeCompra is written as TarifaExonerada and MontoImpuesto as MontoExoneracion; the
// closing up() calls climb from Exoneracion back to LineaDetalle for the next tax.
_root = _nodeexoneracion.element("FechaEmisionEX").text(_vit.DetalleExoneracion.FechaEmision).up().element("TarifaExonerada").text(BA.NumberToString(_vit.DetalleExoneracion.PorcentajeCompra)).up().element("MontoExoneracion").text(_vit.DetalleExoneracion.MontoImpuesto).up().up().up();
 }else {
// This layout writes the free-text institution name, FechaEmision and PorcentajeExoneracion, with
// no Articulo or Inciso.
_root = _root.element("Exoneracion").element("TipoDocumento").text(_vit.DetalleExoneracion.Codigo.Tipo).up().element("NumeroDocumento").text(_vit.DetalleExoneracion.NumeroDocumento).up().element("NombreInstitucion").text(_vit.DetalleExoneracion.NombreInstitucion).up().element("FechaEmision").text(_vit.DetalleExoneracion.FechaEmision).up().element("PorcentajeExoneracion").text(BA.NumberToString(_vit.DetalleExoneracion.PorcentajeCompra)).up().element("MontoExoneracion").text(_vit.DetalleExoneracion.MontoImpuesto).up().up().up();
 };
 }else {
// Without an exoneration the builder climbs from the Impuesto element back to LineaDetalle.
_root = _root.up().up().up();
 };
 }
};
if (_is4p4) { 
// Written as 0 unless the bonus branch took a non-zero tax amount.
_root = _root.element("ImpuestoAsumidoEmisorFabrica").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_impuestosdesel),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up();
 };
if (_is4p4) { 
// 4p4 always writes ImpuestoNeto; the other layout writes it only when some tax is exonerated, the
// case in which _addimpuesto set _impuestoneto.
_root = _root.element("ImpuestoNeto").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_impuestoneto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up();
 }else {
if (_exo==anywheresoftware.b4a.keywords.Common.True) { 
_root = _root.element("ImpuestoNeto").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_impuestoneto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up();
 };
 };
// With an exoneration, the line total is SubTotal plus the line's net tax. A bonus line with a tax
// amount totals 0. Otherwise the total is SubTotal plus the Monto of every tax in the list; for
// example, 100 + 13 gives 113.
if (_exo==anywheresoftware.b4a.keywords.Common.True) { 
_root = _root.element("MontoTotalLinea").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_subtotal)+Double.parseDouble(_impuestoneto),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up();
 }else {
if (Double.parseDouble(_impuestosdesel)>0) { 
_root = _root.element("MontoTotalLinea").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up();
 }else {
_root = _root.element("MontoTotalLinea").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_subtotal)+Double.parseDouble(_vresumen.IV),(int) (1),(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False)).up();
 };
 };
 }else {
// In this branch MontoTotalLinea is the SubTotal text with no tax added.
_root = _root.element("MontoTotalLinea").text(_subtotal).up();
 };
_properties = new anywheresoftware.b4a.objects.collections.Map();
_properties.Initialize();
_properties.Put((Object)("{http://xml.apache.org/xslt}indent-amount"),(Object)("4"));
_properties.Put((Object)("indent"),(Object)("yes"));
return _root;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and answers SubNotFound for every name, so no sub of this class runs through
// callSub.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
