package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.jamesmurty.utils.XMLBuilder;

/**
 * Builds one electronic receipt as XML under the comprobanteselectronicos schema namespaces, v4.4
 * when _is4p4 is true and v4.3 otherwise. Every field read by _xmlbuild must be set first: the
 * lists, the maps, the emitter, the receptor and all five complement objects are dereferenced
 * without null checks.
 */
public class documentoelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public _emisor _vemisor = null;
    public _receptor _vreceptor = null;
    public String _vclave = "";
    public String _vnumeroconsecutivo = "";
    public String _vfechaemision = "";
    public tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
    public exceptionhandler _e_handler = null;
    public condicionventa._condicion_venta _vcondicionventa = null;
    public String _vplazocredito = "";
    /**
     * Used only for v4.3 output, where each entry becomes its own MedioPago element right after
     * CondicionVenta.
     */
    public List _vmediopago = null;
    /**
     * Used only for v4.4 output. Keys are mediopago._medio_pago objects and values are the
     * amounts, written as TipoMedioPago and TotalMedioPago inside ResumenFactura.
     */
    public Map _vmediopagodet = null;
    public String _codigoactividad = "";
    public String _codigomoneda = "";
    public String _tipocambio = "";
    /**
     * Each total here must parse as a number, because _xmlbuild passes them to Double.parseDouble,
     * which throws otherwise.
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
    public String _totalimpuestoasumindo = "";
    public String _totalcomprobante = "";
    public String _vproveedorsistemas = "";
    public String _vcodigoactividadreceptor = "";
/**
 * One OtrosCargos entry. Porcentaje left at its initial value means no Porcentaje element. Tipo
 * "04" also writes the third party's id and name, and in v4.4 Tipo "99" also writes
 * DetalleOtrosCod.
 */
public static class _otrocargos {
        public String MontoCargo;
        public String Detalle;
        public String Porcentaje;
        public String NumeroIdentidadTercero;
        public boolean IsInitialized;
        public String DetalleOtrosCod;
        public tipootroscargos._tipo_otroscargos Tipo;
        public String NombreTercero;
    
	public void Initialize() {
            IsInitialized = true;
            MontoCargo = "";
            Detalle = "";
            Porcentaje = "";
            NumeroIdentidadTercero = "";
            DetalleOtrosCod = "";
            Tipo = new tipootroscargos._tipo_otroscargos();
            NombreTercero = "";
        }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One InformacionReferencia entry. For v4.4, FechaEmision must be in yyyy-MM-dd form, and
 * _xmlbuild overwrites it with the full date-time text.
 */
public static class _referencia {
        public String Razon;
        public String Numero;
        public codigoreferencia._codigo_referencia Codigo;
        public boolean IsInitialized;
        public String FechaEmision;
        public tipodocumentoreferencia._tipo_documento_refencia TipoDoc;
    
	public void Initialize() {
            IsInitialized = true;
            Razon = "";
            Numero = "";
            FechaEmision = "";
            Codigo = new codigoreferencia._codigo_referencia();
            TipoDoc = new tipodocumentoreferencia._tipo_documento_refencia();
        }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public List _mapotroscargos = null;
    public List _resumeneslineas = null;
    public List _listareferencias = null;
    public _referenciagessa _gessa = null;
    public _referenciagessa _wm = null;
    public _referenciapequemundo _peqmund = null;
    public _referenciaunificadags1_compra _gs1ref = null;
    public _referenciaunificadags1_nota _gs1refn = null;
    public String _videntificacionextranjero = "";
    public List _lineas = null;
    public String _textotros = "";
    /**
     * Switches root namespaces, element names and the placement of payment methods between the
     * v4.4 and v4.3 layouts.
     */
    public boolean _is4p4 = false;

    /**
     * Regenerates the key first so that Clave holds the current value. Elements are appended in
     * call order, so the order of the steps below is the element order in the output.
     */
    public String _xmlbuild() throws Exception{
_generarclave();
String _xmlresult = "";
anywheresoftware.b4a.objects.collections.Map _p = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize();
// Output properties for the indentation, applied when the document is serialized at the end.
_p.Put((Object)("{http://xml.apache.org/xslt}indent-amount"),(Object)("1"));
_p.Put((Object)("indent"),(Object)("yes"));
XMLBuilder _d = new XMLBuilder();
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
// switchObjectToInt returns the position of the match in the argument list, so cases 0 to 5 follow
// the order of the listed receipt types. A type outside the list creates no root element.
switch (BA.switchObjectToInt(_vtipo_comprobante.Tipo,tech.dravomex.tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._factura_electronica(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo)) {
case 0:
_d = _d.create("TiqueteElectronico").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/tiqueteElectronico");
 break;
case 1:
_d = _d.create("FacturaElectronica").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/facturaElectronica");
 break;
case 2:
_d = _d.create("NotaCreditoElectronica").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/notaCreditoElectronica");
 break;
case 3:
_d = _d.create("NotaDebitoElectronica").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/notaDebitoElectronica");
 break;
case 4:
_d = _d.create("FacturaElectronicaCompra").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/facturaElectronicaCompra");
 break;
case 5:
_d = _d.create("FacturaElectronicaExportacion").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/facturaElectronicaExportacion");
 break;
}
;
 } else {
switch (BA.switchObjectToInt(_vtipo_comprobante.Tipo,tech.dravomex.tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._factura_electronica(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo,tech.dravomex.tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo)) {
case 0:
_d = _d.create("TiqueteElectronico").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/tiqueteElectronico");
 break;
case 1:
_d = _d.create("FacturaElectronica").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/facturaElectronica");
 break;
case 2:
_d = _d.create("NotaCreditoElectronica").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/notaCreditoElectronica");
 break;
case 3:
_d = _d.create("NotaDebitoElectronica").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/notaDebitoElectronica");
 break;
case 4:
_d = _d.create("FacturaElectronicaCompra").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/facturaElectronicaCompra");
 break;
case 5:
_d = _d.create("FacturaElectronicaExportacion").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema").attribute("xmlns","https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/facturaElectronicaExportacion");
 break;
}
;
 };
_d = _d.element("Clave").text(_vclave).up();
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
// An empty provider falls back to the emitter's id number. The field itself is overwritten, so
// later builds reuse that value.
if (_vproveedorsistemas.length()==0) { 
_vproveedorsistemas = _vemisor.Identificacion.Numero;
 };
_d = _d.element("ProveedorSistemas").text(_vproveedorsistemas).up();
 };
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
_d = _d.element("CodigoActividadEmisor").text(_codigoactividad).up();
if (_vcodigoactividadreceptor.length()>0) { 
_d = _d.element("CodigoActividadReceptor").text(_vcodigoactividadreceptor).up();
 };
 } else {
_d = _d.element("CodigoActividad").text(_codigoactividad).up();
 };
_d = _d.element("NumeroConsecutivo").text(_vnumeroconsecutivo).up();
_d = _d.element("FechaEmision").text(_vfechaemision).up();
// The chain ends back at Emisor, so NombreComercial and Ubicacion become its children.
_d = _d.element("Emisor").element("Nombre").text(_vemisor.Identificacion.Nombre).up().element("Identificacion").element("Tipo").text(_vemisor.Identificacion.Tipo.Tipo).up().element("Numero").text(_vemisor.Identificacion.Numero).up().up();
if ((_vemisor.NombreComercial).equals("") == false) { 
_d = _d.element("NombreComercial").text(_vemisor.NombreComercial).up();};
// The chain stays inside Ubicacion, so OtrasSenas on the next step lands in it.
_d = _d.element("Ubicacion").element("Provincia").text(_vemisor.Ubicacion.Provincia).up().element("Canton").text(_vemisor.Ubicacion.Canton).up().element("Distrito").text(_vemisor.Ubicacion.Distrito).up();
if ((_vemisor.Ubicacion.Barrio).equals("") == false && (_vemisor.Ubicacion.Barrio).equals("0")==false) { 
if ((_vemisor.Ubicacion.Barrio).equals("00")==false) { 
 };};
_d = _d.element("OtrasSenas").text(_vemisor.Ubicacion.OtrasSenas).up().up().element("Telefono").element("CodigoPais").text(BA.NumberToString(_vemisor.Telefono.CodPais)).up().element("NumTelefono").text(BA.NumberToString(_vemisor.Telefono.Telefono)).up().up();
_d = _d.element("CorreoElectronico").text(_vemisor.CorreoElectronico).up().up().up();
// A null id number leaves out the whole Receptor element.
if (_vreceptor.Identificacion.Numero!= null) { 
_d = _d.element("Receptor").element("Nombre").text(_vreceptor.Identificacion.Nombre).up();
// Identificacion is skipped only when the number is empty and the type is export, ticket, credit
// note or debit note. Any other type writes it even when the number is empty.
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._tiquete_electronico(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
_d = _d.element("Identificacion").element("Tipo").text(_vreceptor.Identificacion.Tipo.Tipo).up().element("Numero").text(_vreceptor.Identificacion.Numero).up().up();
 };
 };
 };
 };
// v4.4 writes the foreign id as an Identificacion with the foreign type code, after any
// Identificacion written above. v4.3 uses IdentificacionExtranjero instead.
if (_videntificacionextranjero.length()>0) { 
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
_d = _d.element("Identificacion").element("Tipo").text(tech.dravomex.tipoidentificacion._extranjero(getActivityBA()).Tipo).up().element("Numero").text(_videntificacionextranjero).up().up();
 } else {
_d = _d.element("IdentificacionExtranjero").text(_videntificacionextranjero).up();
 };
 };
if ((_vreceptor.NombreComercial).equals("") == false) { 
_d = _d.element("NombreComercial").text(_vreceptor.NombreComercial).up();
 };
// Ubicacion is written only for non-export documents with no foreign id. Otherwise the same
// OtrasSenas text goes into OtrasSenasExtranjero.
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo) == false && _videntificacionextranjero.length()<=0) { 
_d = _d.element("Ubicacion").element("Provincia").text(_vreceptor.Ubicacion.Provincia).up().element("Canton").text(_vreceptor.Ubicacion.Canton).up().element("Distrito").text(_vreceptor.Ubicacion.Distrito).up().element("OtrasSenas").text(_vreceptor.Ubicacion.OtrasSenas).up().up();
 }else {
_d = _d.element("OtrasSenasExtranjero").text(_vreceptor.Ubicacion.OtrasSenas).up();
 };
_d = _d.element("Telefono").element("CodigoPais").text(BA.NumberToString(_vreceptor.Telefono.CodPais)).up().element("NumTelefono").text(BA.NumberToString(_vreceptor.Telefono.Telefono)).up().up();
// Both branches climb by the same net amount as the end of the Emisor block, so the following
// elements do not depend on whether an email was written.
if ((_vreceptor.CorreoElectronico).equals("") == false) { 
_d = _d.element("CorreoElectronico").text(_vreceptor.CorreoElectronico).up().up().up();
 }else {
_d = _d.up().up();
 };
 };
_d = _d.element("CondicionVenta").text(_vcondicionventa.Tipo).up();
if ((_vcondicionventa.Tipo).equals(tech.dravomex.condicionventa._credito(getActivityBA()).Tipo)) { 
_d = _d.element("PlazoCredito").text(_vplazocredito).up();
 };
if (_is4p4==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step69 = 1;
final int limit69 = (int) (_vmediopago.getSize()-1);
// With step 1 this runs from index 0 to size-1. An empty list gives a limit of -1 and no
// iterations.
for (int i = (int) (0) ; (step69 > 0 && i <= limit69) || (step69 < 0 && i >= limit69); i = ((int)(0 + i + step69)) ) {
tech.dravomex.mediopago._medio_pago _pago = (tech.dravomex.mediopago._medio_pago) _vmediopago.Get(i);
_d = _d.element("MedioPago").text(_pago.Tipo).up();
 }
};
 };
if (_lineas.getSize()>0) { 
_d = _d.element("DetalleServicio");
{
final int step73 = 1;
final int limit73 = (int) (_lineas.getSize()-1);
for (int i = (int) (0) ; (step73 > 0 && i <= limit73) || (step73 < 0 && i >= limit73); i = ((int)(0 + i + step73)) ) {
// Each line is an XMLBuilder built elsewhere and is grafted in as a child of DetalleServicio. The
// up() after the loop closes DetalleServicio.
_d.importXMLBuilder((com.jamesmurty.utils.XMLBuilder)(_lineas.Get(i)));
 }
};
_d = _d.up();
 };
if (_mapotroscargos.getSize()>0) { 
{
final int step77 = 1;
final int limit77 = (int) (_mapotroscargos.getSize()-1);
for (int i = (int) (0) ; (step77 > 0 && i <= limit77) || (step77 < 0 && i >= limit77); i = ((int)(0 + i + step77)) ) {
tech.dravomex.documentoelectronico._otrocargos _o = (tech.dravomex.documentoelectronico._otrocargos)(_mapotroscargos.Get(i));
_d = _d.element("OtrosCargos");
if (_is4p4== anywheresoftware.b4a.keywords.Common.True) { 
_d = _d.element("TipoDocumentoOC").text(_o.Tipo.Tipo).up();
if ((_o.Tipo.Tipo).equals("99")) { 
_d = _d.element("TipoDocumentoOTROS").text(_o.DetalleOtrosCod).up();
 };
 }else {
_d = _d.element("TipoDocumento").text(_o.Tipo.Tipo).up();
 };
if ((_o.Tipo.Tipo).equals("04")) { 
_d = _d.element("NumeroIdentidadTercero").text(_o.NumeroIdentidadTercero).up().element("NombreTercero").text(_o.NombreTercero).up();
 };
_d = _d.element("Detalle").text(_o.Detalle).up();
if ((_o.Porcentaje).equals("") == false) { 
_d = _d.element("Porcentaje").text(_o.Porcentaje).up();
 };
// The second up() closes OtrosCargos, so each charge is a sibling.
_d = _d.element("MontoCargo").text(_o.MontoCargo).up().up();
 }
};
 };
_d = _d.element("ResumenFactura");
if ((_codigomoneda).equals("") == false) { 
_d = _d.element("CodigoTipoMoneda").element("CodigoMoneda").text(_codigomoneda).up().element("TipoCambio").text(_tipocambio).up().up();
 };
// TotalServGravados also appears when only merchandise is taxed or services are exonerated. For
// example, services "0" and merchandise "1500" write both TotalServGravados "0" and
// TotalMercanciasGravadas "1500". Negative totals fail every > 0.0 test and are left out.
if (Double.parseDouble(_totalservgravados)>0.0 || Double.parseDouble(_totalmercanciasgravadas)>0.0 || Double.parseDouble(_totalservexonerado)>0.0) { 
_d = _d.element("TotalServGravados").text(_totalservgravados).up();
 };
if (Double.parseDouble(_totalservexentos)>0.0) { 
_d = _d.element("TotalServExentos").text(_totalservexentos).up();};
if (Double.parseDouble(_totalservexonerado)>0.0) { 
_d = _d.element("TotalServExonerado").text(_totalservexonerado).up();};
if (Double.parseDouble(_totalmercanciasgravadas)>0.0 || Double.parseDouble(_totalservgravados)>0.0 || Double.parseDouble(_totalmercexonerada)>0.0 || Double.parseDouble(_totalservexonerado)>0.0) { 
_d = _d.element("TotalMercanciasGravadas").text(_totalmercanciasgravadas).up();
 };
if (Double.parseDouble(_totalmercanciasexentas)>0.0) { 
_d = _d.element("TotalMercanciasExentas").text(_totalmercanciasexentas).up();};
if (Double.parseDouble(_totalmercexonerada)>0.0 || Double.parseDouble(_totalservexonerado)>0.0) { 
_d = _d.element("TotalMercExonerada").text(_totalmercexonerada).up();
 };
if (Double.parseDouble(_totalgravado)>0.0 || Double.parseDouble(_totalmercexonerada)>0.0 || Double.parseDouble(_totalservexonerado)>0.0) { 
_d = _d.element("TotalGravado").text(_totalgravado).up();
 };
if (Double.parseDouble(_totalexento)>0.0) { 
_d = _d.element("TotalExento").text(_totalexento).up();};
if (Double.parseDouble(_totalexonerado)>0.0) { 
_d = _d.element("TotalExonerado").text(_totalexonerado).up();};
// TotalVenta and TotalVentaNeta are always written, even at zero.
_d = _d.element("TotalVenta").text(_totalventa).up();
if (Double.parseDouble(_totaldescuentos)>0.0) { 
_d = _d.element("TotalDescuentos").text(_totaldescuentos).up();};
_d = _d.element("TotalVentaNeta").text(_totalventaneta).up();
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
// tax totals grouped by rate code
anywheresoftware.b4a.objects.collections.Map _mapdet = new anywheresoftware.b4a.objects.collections.Map();
_mapdet.Initialize();
{
final int step100 = 1;
final int limit100 = (int) (_resumeneslineas.getSize()-1);
for (int i = (int) (0) ; (step100 > 0 && i <= limit100) || (step100 < 0 && i >= limit100); i = ((int)(0 + i + step100)) ) {
tech.dravomex.lineadetalle._resumen _r = (tech.dravomex.lineadetalle._resumen)(_resumeneslineas.Get(i));
if (_mapdet.ContainsKey(_r.CodigoTarifa.Cod)) { 
// The first amount for a rate is stored as the raw string, and later ones are summed as doubles.
// Lines with a null rate code are skipped. For example, two lines at the same rate with "130" and
// "26" give 156.
_mapdet.Put((Object)(_r.CodigoTarifa.Cod),(Object)(BA.ObjectToNumber(_mapdet.Get((Object)(_r.CodigoTarifa.Cod)))+Double.parseDouble(_r.ImpuestoNeto)));
 }else if(_r.CodigoTarifa.Cod!=null){ 
_mapdet.Put((Object)(_r.CodigoTarifa.Cod),(Object)(_r.ImpuestoNeto));
 };
 }
};
{
final int step108 = 1;
final int limit108 = (int) (_mapdet.getSize()-1);
for (int i = (int) (0) ; (step108 > 0 && i <= limit108) || (step108 < 0 && i >= limit108); i = ((int)(0 + i + step108)) ) {
// Entries come out in map order, which is the order in which each rate first appeared. Every entry
// uses the general sales tax code. NumberFormat2 with 1 minimum integer digit, 6 maximum and 0
// minimum fraction digits and no grouping turns 156.0 into "156" and 0.1234567 into "0.123457".
_d = _d.element("TotalDesgloseImpuesto").element("Codigo").text(tech.dravomex.tipoimpuesto._impuesto_general_ventas(getActivityBA()).Tipo).up().element("CodigoTarifaIVA").text(BA.ObjectToString(_mapdet.GetKeyAt(i))).up().element("TotalMontoImpuesto").text(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_mapdet.GetValueAt(i)),1,6,0,false)).up().up();
 }
};
 };
if (Double.parseDouble(_totalimpuesto)>0.0) { 
_d = _d.element("TotalImpuesto").text(_totalimpuesto).up();};
if (Double.parseDouble(_totalimpuestoasumindo)>0.0) { 
_d = _d.element("TotalImpAsumEmisorFabrica").text(_totalimpuestoasumindo).up();};
if (Double.parseDouble(_totalotroscargos)>0.0) { 
_d = _d.element("TotalOtrosCargos").text(_totalotroscargos).up();};
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
// All payment pairs share a single MedioPago element, which is closed by the up() after the
// checks.
_d = _d.element("MedioPago");
{
final int step115 = 1;
final int limit115 = (int) (_vmediopagodet.getSize()-1);
for (int i = (int) (0) ; (step115 > 0 && i <= limit115) || (step115 < 0 && i >= limit115); i = ((int)(0 + i + step115)) ) {
tech.dravomex.mediopago._medio_pago _pago = (tech.dravomex.mediopago._medio_pago)(_vmediopagodet.GetKeyAt(i));
_d = _d.element("TipoMedioPago").text(_pago.Tipo).up();
// A single payment method always reports the full TotalComprobante, whatever amount is stored for
// it.
if (_vmediopagodet.getSize()==1) { 
_d = _d.element("TotalMedioPago").text(_totalcomprobante).up();
 }else {
_d = _d.element("TotalMedioPago").text(BA.ObjectToString(_vmediopagodet.GetValueAt(i))).up();
 };
 }
};
// No payment method defaults to cash for the full TotalComprobante.
if (_vmediopagodet.getSize()==0) { 
_d = _d.element("TipoMedioPago").text(tech.dravomex.mediopago._efectivo(getActivityBA()).Tipo).up().element("TotalMedioPago").text(_totalcomprobante).up();
 }else if(_vmediopagodet.getSize()>1 && 0.0 < Double.parseDouble(_totalcomprobante)) { 
_e_handler._adderror(errorhandler._e_valueisinvalid,BA.NumberToString(0.0),"AddMedioPagosTT");
 };
_d = _d.up();
 };
_d = _d.element("TotalComprobante").text(_totalcomprobante).up();
// Closes ResumenFactura. The references and Otros follow as its siblings.
_d = _d.up();
{
final int step126 = 1;
final int limit126 = (int) (_listareferencias.getSize()-1);
for (int i = (int) (0) ; (step126 > 0 && i <= limit126) || (step126 < 0 && i >= limit126); i = ((int)(0 + i + step126)) ) {
tech.dravomex.documentoelectronico._referencia _r = (tech.dravomex.documentoelectronico._referencia)(_listareferencias.Get(i));
_d = _d.element("InformacionReferencia");
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
_d = _d.element("TipoDocIR").text(_r.TipoDoc.Tipo).up();
 }else {
_d = _d.element("TipoDoc").text(_r.TipoDoc.Tipo).up();
 };
_d = _d.element("Numero").text(_r.Numero).up();
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
// the reference date is rewritten as a full date-time, then the date format is restored
DateTime.setDateFormat("yyyy-MM-dd");
long _fechaticks = DateTime.DateParse(_r.FechaEmision);
DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
// This writes back into the list entry, so the reference keeps the date-time form after the build.
_r.FechaEmision = DateTime.Date(_fechaticks);
DateTime.setDateFormat("yyyy-MM-dd");
_d = _d.element("FechaEmisionIR").text(_r.FechaEmision).up();
 }else {
_d = _d.element("FechaEmision").text(_r.FechaEmision).up();
 };
_d = _d.element("Codigo").text(_r.Codigo.Tipo).up();
_d = _d.element("Razon").text(_r.Razon).up();
_d = _d.up();
 }
};
// Otros and OtroTexto are always written. Each complement below is added only when its order or
// claim number is non-empty, so several can appear together.
_d = _d.element("Otros").element("OtroTexto").text(_textotros).up();
if ((_gessa.NumeroOrden).equals("") == false) { 
_d = _d.element("OtroContenido").element("retail:Complemento").attribute("xmlns:retail","https://invoicer.ekomercio.com/esquemas").attribute("xmlns:retail","https://invoicer.ekomercio.com/esquemas").attribute("xmlns:xs","http://www.w3.org/2001/XMLSchema").element("retail:NumeroVendedor").text(_gessa.NumeroVendedor).up().element("retail:OrdenDeCompra").element("retail:NumeroOrden").text(_gessa.NumeroOrden).up();
if ((_gessa.FechaOrden).equals("") == false) { 
_d = _d.element("retail:FechaOrden").text(_gessa.FechaOrden).up();};
_d = _d.up().element("retail:LugarDeEntrega").element("retail:GLNLugarDeEntrega").text(_gessa.GLNLugarDeEntrega).up().up();
if ((_gessa.NumeroDocRecepcion).equals("") == false) { 
_d = _d.element("retail:DocumentoDeRecepcion").element("retail:NumeroDocRecepcion").text(_gessa.NumeroDocRecepcion).up();
if ((_gessa.FechaDocRecepcion).equals("") == false) { 
_d = _d.element("retail:FechaDocRecepcion").text(_gessa.FechaDocRecepcion).up();};
_d = _d.up();
 };
// Climbs from Complemento back to Otros, so the next complement starts a sibling OtroContenido.
_d = _d.up().up();
 };
if ((_wm.NumeroOrden).equals("") == false) { 
// Same layout as the block above but with the WM prefix, filled from _wm.
_d = _d.element("OtroContenido").element("WM:Complemento").attribute("xmlns:WM","https://invoicer.ekomercio.com/esquemas").attribute("xmlns:WM","https://invoicer.ekomercio.com/esquemas").attribute("xmlns:xs","http://www.w3.org/2001/XMLSchema").element("WM:NumeroVendedor").text(_wm.NumeroVendedor).up().element("WM:OrdenDeCompra").element("WM:NumeroOrden").text(_wm.NumeroOrden).up();
if ((_wm.FechaOrden).equals("") == false) { 
_d = _d.element("WM:FechaOrden").text(_wm.FechaOrden).up();};
_d = _d.up().element("WM:LugarDeEntrega").element("WM:GLNLugarDeEntrega").text(_wm.GLNLugarDeEntrega).up().up();
if ((_wm.NumeroDocRecepcion).equals("") == false) { 
_d = _d.element("WM:DocumentoDeRecepcion").element("WM:NumeroDocRecepcion").text(_wm.NumeroDocRecepcion).up();
if ((_wm.FechaDocRecepcion).equals("") == false) { 
_d = _d.element("WM:FechaDocRecepcion").text(_wm.FechaDocRecepcion).up();};
_d = _d.up();
 };
_d = _d.up().up();
 };
if ((_peqmund.NumeroOrden).equals("") == false) { 
_d = _d.element("OtroContenido").element("retail:Complemento").attribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance").attribute("xsi:schemaLocation","https://invoicer.ekomercio.com/esquemas https://invoice.ekomercio.com/esquemas/ComplementoRetail_PM_CR_V1_0.xsd").attribute("xmlns:retail","https://invoicer.ekomercio.com/esquemas").element("retail:OrdenDeCompra").element("retail:NumeroOrden").text(_peqmund.NumeroOrden).up().up();
 };
if ((_gs1ref.NumeroOrden).equals("") == false) { 
_d = _d.element("OtroContenido").element("CompraEntrega").attribute("xmlns","http://www.ComprobantesElectronicosCR.com/esquemas/CompraEntrega/").element("NumeroVendedor").text(_gs1ref.NumeroVendedor).up().element("NumeroOrden").text(_gs1ref.NumeroOrden).up().element("EnviarGLN").text(_gs1ref.EnviarGLN).up();
if ((_gs1ref.FechaOrden).equals("") == false) { 
_d = _d.element("FechaOrden").text(_gs1ref.FechaOrden).up();};
_d = _d.element("NumeroRecepcion").text(_gs1ref.NumeroRecepcion).up();
_d = _d.up();
 };
if ((_gs1refn.NumeroReclamo).equals("") == false) { 
_d = _d.element("OtroContenido").element("NotaCredito").attribute("xmlns","http://www.ComprobantesElectronicosCR.com/esquemas/CompraEntrega/").element("NumeroVendedor").text(_gs1refn.NumeroVendedor).up().element("NumeroReclamo").text(_gs1refn.NumeroReclamo).up();
if ((_gs1refn.FechaReclamo).equals("") == false) { 
_d = _d.element("FechaReclamo").text(_gs1refn.FechaReclamo).up();};
_d = _d.element("EnviarGLN").text(_gs1refn.EnviarGLN).up().up();
 };
// Serializes the whole document with the indentation properties set at the start.
_xmlresult = _d.asString2((java.util.Map)(_p.getObject()));
return _xmlresult;
}
}
