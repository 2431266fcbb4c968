/*
 * Turns the XML of an electronic tax document into typed values that callers read through getters.
 * _initialize converts the text to nested Maps with xml2map, picks the schema version from the
 * namespace, and dispatches on the root element name, but only for signed documents. Documents go
 * to _readdocumento, which reads the header first. It then calls _parseentidad for issuer and
 * receiver and _parselineas for the detail lines, and reads the summary, references, sale
 * condition and payment methods after that. Receiver messages go to _readmensaje instead. All
 * results live in instance fields that _class_globals resets, and innerInitialize runs it on every
 * _initialize, so one instance holds the most recently parsed document.
 */
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class feparser extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance of this class; it is filled by reflection the first
     * time any instance initializes and reused by all later instances.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Document key read from Clave by either read method; empty until a document or message has
     * been read.
     */
    public String _clave = "";
    public String _numeroconsecutivo = "";
    public String _fechaemision = "";
    public String _plazocredito = "";
    /**
     * Parsed detail lines, each a lineadetalle._resumen built by _parselineas; the whole list is
     * replaced on each _readdocumento call.
     */
    public List _listaresumenes = null;
    public List _listareferencias = null;
    public tipocomprobante._tipo_comprobante _vtipocomprobante = null;
    public String _codigomoneda = "";
    public String _tipocambio = "";
    /**
     * Summary amounts are kept as the text found in ResumenFactura, not as numbers. A missing
     * element becomes "0" through _nulltozero. The exonerated, other-charges and returned-VAT
     * totals are read only for versions 4.3 and 4.4; otherwise they keep the empty string set by
     * _class_globals.
     */
    public String _totalservgravados = "";
    public String _totalservexentos = "";
    public String _totalmercanciasgravadas = "";
    public String _totalmercanciasexentas = "";
    public String _totalmercexonerada = "";
    public String _totalservexonerado = "";
    public String _totalgravado = "";
    public String _totalexento = "";
    public String _totalventa = "";
    public String _totalotroscargos = "";
    public String _totalexonerado = "";
    public String _totaldescuentos = "";
    public String _totalventaneta = "";
    public String _totalimpuesto = "";
    public String _totalcomprobante = "";
    /**
     * Texts of every OtroTexto under Otros, in document order; exposed by _getotros.
     */
    public List _observaciones = null;
    public String _totalivadevuelto = "";
    public condicionventa._condicion_venta _vcondicionventa = null;
    public List _listamediospago = null;
    public List _otrocargos = null;
    /**
     * Holds "4.3", "4.4" or empty. The empty value sends several branches in _parselineas and
     * _readdocumento to the older paths, which expect MontoDescuento on the line and CodigoMoneda
     * directly in the summary.
     */
    public String _version = "";
    public documentoelectronico._emisor _vemisor = null;
    public documentoelectronico._receptor _vreceptor = null;
    public String _codactividad = "";
    public String _codactividadreceptor = "";
    /**
     * Written by _parseentidad from whichever entity carries IdentificacionExtranjero; when both
     * Emisor and Receptor carry it, the Receptor value remains because it is parsed second.
     */
    public String _videntificacionextranjero = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public subscomunes _subscomunes = null;
    public varglobals _varglobals = null;
    public excelrapido _excelrapido = null;
    public mailparserxml _mailparserxml = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public situacioncomprobante _situacioncomprobante = null;
    public tipocodigo _tipocodigo = null;
    public tipocomprobante _tipocomprobante = null;
    public tipodocumentoreferencia _tipodocumentoreferencia = null;
    public tipoexoneracion _tipoexoneracion = null;
    public tipoidentificacion _tipoidentificacion = null;
    public tipoimpuesto _tipoimpuesto = null;
    public tipolinea _tipolinea = null;
    public tipomensaje _tipomensaje = null;
    public tipootroscargos _tipootroscargos = null;
    public validatedata _validatedata = null;
    public codigoreferencia _codigoreferencia = null;
    public codigosdescuento _codigosdescuento = null;
    public codigotarifa _codigotarifa = null;
    public codinstitucionexo _codinstitucionexo = null;
    public condicionpago _condicionpago = null;
    public condicionventa _condicionventa = null;
    public errorhandler _errorhandler = null;
    public factoresiva _factoresiva = null;
    public fomafarmaceutica _fomafarmaceutica = null;
    public gessaref _gessaref = null;
    public mediopago _mediopago = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA only once, sharing the static htSubs table and loading it by
     * reflection only on first use. The class_globals step sits outside the null check, so it runs
     * on every call and each _initialize starts from freshly reset fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.feparser");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the reset is reached by a reflective call; otherwise the runtime raises it
        // under the name class_globals.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", feparser.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Puts every parsed field back to its empty state and creates fresh record objects. The Lists
     * are new wrappers; _initialize and the read methods call Initialize on the ones they fill
     * before adding to them.
     */
    public String _class_globals() throws Exception {
        _clave = "";
        _numeroconsecutivo = "";
        _fechaemision = "";
        _plazocredito = "";
        _listaresumenes = new List();
        _listareferencias = new List();
        _vtipocomprobante = new tipocomprobante._tipo_comprobante();
        _codigomoneda = "";
        _tipocambio = "";
        _totalservgravados = "";
        _totalservexentos = "";
        _totalmercanciasgravadas = "";
        _totalmercanciasexentas = "";
        _totalmercexonerada = "";
        _totalservexonerado = "";
        _totalgravado = "";
        _totalexento = "";
        _totalventa = "";
        _totalotroscargos = "";
        _totalexonerado = "";
        _totaldescuentos = "";
        _totalventaneta = "";
        _totalimpuesto = "";
        _totalcomprobante = "";
        _observaciones = new List();
        _totalivadevuelto = "";
        _vcondicionventa = new condicionventa._condicion_venta();
        _listamediospago = new List();
        _otrocargos = new List();
        _version = "";
        _vemisor = new documentoelectronico._emisor();
        _vreceptor = new documentoelectronico._receptor();
        _codactividad = "";
        _codactividadreceptor = "";
        _videntificacionextranjero = "";
        return "";
    }

    public String _getclave() throws Exception {
        return _clave;
    }

    public String _getcodactividad() throws Exception {
        return _codactividad;
    }

    /**
     * Empty unless a 4.4 document carried CodigoActividadReceptor.
     */
    public String _getcodigoactividadreceptor() throws Exception {
        return _codactividadreceptor;
    }

    public String _getcodigomoneda() throws Exception {
        return _codigomoneda;
    }

    /**
     * Returns the same field as _getvcondicionventa; after a document read it holds
     * condicionventa._otros when CondicionVenta had no known code.
     */
    public condicionventa._condicion_venta _getcondicionventa() throws Exception {
        return _vcondicionventa;
    }

    // Returns the element(s) stored under the key as a list, whether the XML held one or several
    public List _getelements(Map _m, String _xx) throws Exception {
        List _lst = new List();
        // A missing key gives an initialized empty list, so callers loop zero times instead of
        // failing.
        if (!_m.ContainsKey(_xx)) {
            _lst.Initialize();
            return _lst;
        }
        Object _x = _m.Get(_xx);
        // A repeated element arrives as a java.util.List and is wrapped as it stands. Any other
        // value, such as a single nested Map or plain text, becomes a one-item list. Example: two
        // LineaDetalle siblings give size 2, while one gives a list holding its single Map.
        if (_x instanceof java.util.List) {
            return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _x);
        }
        _lst.Initialize();
        _lst.Add(_x);
        return _lst;
    }

    public documentoelectronico._emisor _getemisor() throws Exception {
        return _vemisor;
    }

    /**
     * Reformats the stored FechaEmision to its yyyy-MM-dd part. DateTime's format is process-wide,
     * so the method first sets the offset-aware pattern to parse, then yyyy-MM-dd to render, then
     * the offset-aware pattern again; that last pattern is what later DateTime calls anywhere see.
     * If parsing fails, for example on an empty date, the raw stored text is returned.
     */
    public String _getfechaemision_printformat() throws Exception {
        String _fecha;
        try {
            DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            long _ticks = DateTime.DateParse(_fechaemision);
            DateTime.setDateFormat("yyyy-MM-dd");
            _fecha = DateTime.Date(_ticks);
            DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        } catch (Exception e) {
            ba.setLastException(e);
            _fecha = _fechaemision;
        }
        return _fecha;
    }

    /**
     * Returns the issue date exactly as read: FechaEmision for documents, FechaEmisionDoc for
     * receiver messages.
     */
    public String _getfechaemision_rcf3339() throws Exception {
        return _fechaemision;
    }

    public String _getidentificacionextranjero() throws Exception {
        return _videntificacionextranjero;
    }

    /**
     * One mediopago._medio_pago per MedioPago element, built in _readdocumento; after a receiver
     * message the list is initialized and empty.
     */
    public List _getlistamediospago() throws Exception {
        return _listamediospago;
    }

    /**
     * Returns the parser's own List object, so changes made by a caller show in later calls until
     * the next read.
     */
    public List _getlistreferencias() throws Exception {
        return _listareferencias;
    }

    public List _getlistresumeneslineas() throws Exception {
        return _listaresumenes;
    }

    public String _getnumeroconsecutivo() throws Exception {
        return _numeroconsecutivo;
    }

    /**
     * Returns the collected OtroTexto values, not an amount.
     */
    public List _getotros() throws Exception {
        return _observaciones;
    }

    /**
     * Other charges, each tagged with tipootroscargos._otros_cargos. The list is initialized in
     * _initialize, so it is empty rather than uninitialized when nothing was added.
     */
    public List _getotroscargos() throws Exception {
        return _otrocargos;
    }

    public String _getplazocredito() throws Exception {
        return _plazocredito;
    }

    /**
     * An initialized but empty record when the document has no Receptor element.
     */
    public documentoelectronico._receptor _getreceptor() throws Exception {
        return _vreceptor;
    }

    /**
     * Text: "1" when a currency was given without a rate, "0" when no currency was given at all.
     */
    public String _gettipocambio() throws Exception {
        return _tipocambio;
    }

    public tipocomprobante._tipo_comprobante _gettipocomprobante() throws Exception {
        return _vtipocomprobante;
    }

    public String _gettotalcomprobante() throws Exception {
        return _totalcomprobante;
    }

    public String _gettotaldescuentos() throws Exception {
        return _totaldescuentos;
    }

    public String _gettotalexento() throws Exception {
        return _totalexento;
    }

    public String _gettotalexonerado() throws Exception {
        return _totalexonerado;
    }

    public String _gettotalgravado() throws Exception {
        return _totalgravado;
    }

    public String _gettotalimpuesto() throws Exception {
        return _totalimpuesto;
    }

    public String _gettotalmercanciasexentas() throws Exception {
        return _totalmercanciasexentas;
    }

    public String _gettotalmercanciasgravadas() throws Exception {
        return _totalmercanciasgravadas;
    }

    public String _gettotalmercexonerada() throws Exception {
        return _totalmercexonerada;
    }

    /**
     * Returns _totalotroscargos, which is read only for 4.3 and 4.4 documents.
     */
    public String _gettotalotros() throws Exception {
        return _totalotroscargos;
    }

    public String _gettotalservexentos() throws Exception {
        return _totalservexentos;
    }

    public String _gettotalservexonerado() throws Exception {
        return _totalservexonerado;
    }

    public String _gettotalservgravados() throws Exception {
        return _totalservgravados;
    }

    public String _gettotalventa() throws Exception {
        return _totalventa;
    }

    public String _gettotalventaneta() throws Exception {
        return _totalventaneta;
    }

    public condicionventa._condicion_venta _getvcondicionventa() throws Exception {
        return _vcondicionventa;
    }

    /**
     * Returns false only when xml2map throws, or when a signed document has an unknown root name.
     * Unsigned input and MensajeHacienda return true with no document fields read, so true does
     * not prove that data was found.
     */
    public boolean _initialize(BA ba, String _xml) throws Exception {
        innerInitialize(ba);
        // These two are initialized here because a document without a Receptor keeps this record,
        // and _readdocumento only appends to _otrocargos.
        _otrocargos.Initialize();
        _vreceptor.Initialize();
        // The schema version is taken from the namespace used in the document
        if (_xml.contains("https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.3/")) {
            _version = "4.3";
        }
        // This check runs after the 4.3 check, so text that mentions both namespaces ends up as
        // 4.4; text with neither leaves _version empty.
        if (_xml.contains("https://cdn.comprobanteselectronicos.go.cr/xml-schemas/v4.4/")) {
            _version = "4.4";
        }
        Map _xmln;
        try {
            // Initialized inside the try, so a failed parse still leaves an initialized empty line
            // list behind the false result.
            _listaresumenes.Initialize();
            xml2map _m = new xml2map();
            _m._initialize(this.ba);
            _xmln = _m._parse(_xml);
        } catch (Exception e) {
            this.ba.setLastException(e);
            return false;
        }
        // The root element is the first entry of the parsed map: its key gives the document name
        // and its value holds the child elements.
        Map _doc = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _xmln.GetValueAt(0));
        String _docname = BA.ObjectToString(_xmln.GetKeyAt(0));
        // Only documents carrying a signature element, with or without the ds prefix, are read;
        // without one nothing is dispatched and true is returned.
        if (_doc.ContainsKey("ds:Signature") || _doc.ContainsKey("Signature")) {
            // The six document kinds set _vtipocomprobante and then go through _readdocumento.
            // MensajeHacienda is accepted without reading anything. MensajeReceptor goes to
            // _readmensaje, which sets the type itself from the Mensaje code.
            switch (BA.switchObjectToInt(_docname, "FacturaElectronica", "TiqueteElectronico", "NotaCreditoElectronica",
                    "NotaDebitoElectronica", "FacturaElectronicaCompra", "FacturaElectronicaExportacion",
                    "MensajeHacienda", "MensajeReceptor")) {
                case 0:
                    _vtipocomprobante = tipocomprobante._factura_electronica(getActivityBA());
                    _readdocumento(_doc);
                    break;
                case 1:
                    _vtipocomprobante = tipocomprobante._tiquete_electronico(getActivityBA());
                    _readdocumento(_doc);
                    break;
                case 2:
                    _vtipocomprobante = tipocomprobante._nota_credito_electronica(getActivityBA());
                    _readdocumento(_doc);
                    break;
                case 3:
                    _vtipocomprobante = tipocomprobante._nota_debito_electronica(getActivityBA());
                    _readdocumento(_doc);
                    break;
                case 4:
                    _vtipocomprobante = tipocomprobante._factura_electronica_compra(getActivityBA());
                    _readdocumento(_doc);
                    break;
                case 5:
                    _vtipocomprobante = tipocomprobante._factura_electronica_exportacion(getActivityBA());
                    _readdocumento(_doc);
                    break;
                case 6:
                    break;
                case 7:
                    _readmensaje(_doc);
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Gives an empty string for an uninitialized map or a missing key; otherwise it gives the
     * value's text form.
     */
    public String _nulltoemptystring(Map _map, String _key) throws Exception {
        if (_map.IsInitialized() && _map.ContainsKey(_key)) {
            return BA.ObjectToString(_map.Get(_key));
        }
        return "";
    }

    /**
     * Maps exactly the text "null" to "0". BA.ObjectToString yields that text for a missing Map
     * entry. An empty string or any other text passes through unchanged. Example: an absent
     * TotalDescuentos reads as "null" and is returned as "0".
     */
    public String _nulltozero(String _nlstring) throws Exception {
        return _nlstring.equals("null") ? BA.NumberToString(0) : _nlstring;
    }

    /**
     * Builds an Emisor or Receptor record from the child element named by _key. The key also picks
     * the return type: "Emisor" gives documentoelectronico._emisor and any other key a _receptor,
     * so the caller casts to match. Missing Nombre, NombreComercial or CorreoElectronico come back
     * as empty strings.
     */
    public Object _parseentidad(Map _doc, String _key) throws Exception {
        tipoidentificacion._tipo_identificacion _ti = new tipoidentificacion._tipo_identificacion();
        Map _entidad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _doc.Get(_key));
        String _nombre = _nulltoemptystring(_entidad, "Nombre");
        String _nombrecomercial = _nulltoemptystring(_entidad, "NombreComercial");
        String _email = _nulltoemptystring(_entidad, "CorreoElectronico");
        String _identificationnumber = "";
        // Any exception while reading Identificacion is logged. The number then stays empty and
        // the type stays the blank record created above.
        try {
            Map _identificacion = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _entidad.Get("Identificacion"));
            if (_identificacion.ContainsKey("Numero")) {
                _identificationnumber = _nulltoemptystring(_identificacion, "Numero");
                // A Tipo that matches none of the four known codes leaves _ti as the blank record,
                // while the number read above is still kept.
                switch (BA.switchObjectToInt(_identificacion.Get("Tipo"),
                        tipoidentificacion._cedula_fisica(getActivityBA()).Tipo,
                        tipoidentificacion._cedula_juridica(getActivityBA()).Tipo,
                        tipoidentificacion._dimex(getActivityBA()).Tipo,
                        tipoidentificacion._nite(getActivityBA()).Tipo)) {
                    case 0:
                        _ti = tipoidentificacion._cedula_fisica(getActivityBA());
                        break;
                    case 1:
                        _ti = tipoidentificacion._cedula_juridica(getActivityBA());
                        break;
                    case 2:
                        _ti = tipoidentificacion._dimex(getActivityBA());
                        break;
                    case 3:
                        _ti = tipoidentificacion._nite(getActivityBA());
                        break;
                }
            } else {
                _identificationnumber = "";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("570320171", "", 0);
        }
        // Written to the shared field rather than to the returned record.
        if (_entidad.ContainsKey("IdentificacionExtranjero")) {
            _videntificacionextranjero = BA.ObjectToString(_entidad.Get("IdentificacionExtranjero"));
        }
        String _provincia;
        String _canton;
        String _distrito;
        String _barrio;
        String _dir;
        Map _ubicacion = new Map();
        // Without Ubicacion all five address parts are empty. Each part is read on its own, so a
        // missing Barrio alone gives an empty Barrio.
        if (_entidad.ContainsKey("Ubicacion")) {
            _ubicacion = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entidad.Get("Ubicacion"));
            _provincia = _nulltoemptystring(_ubicacion, "Provincia");
            _canton = _nulltoemptystring(_ubicacion, "Canton");
            _distrito = _nulltoemptystring(_ubicacion, "Distrito");
            _barrio = _nulltoemptystring(_ubicacion, "Barrio");
            _dir = _nulltoemptystring(_ubicacion, "OtrasSenas");
        } else {
            _provincia = "";
            _canton = "";
            _distrito = "";
            _barrio = "";
            _dir = "";
        }
        // A foreign address replaces OtrasSenas whenever it is present, even when Ubicacion
        // already supplied one.
        if (_entidad.ContainsKey("OtrasSenasExtranjero")) {
            _dir = _nulltoemptystring(_entidad, "OtrasSenasExtranjero");
        }
        String _codp;
        String _nump;
        // CodigoPais and NumTelefono are read as text here and converted below, with different
        // rules for each entity.
        if (_entidad.ContainsKey("Telefono")) {
            Map _telefono = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _entidad.Get("Telefono"));
            _codp = BA.ObjectToString(_telefono.Get("CodigoPais"));
            _nump = BA.ObjectToString(_telefono.Get("NumTelefono"));
        } else {
            _nump = "";
            _codp = "";
        }
        if (_key.equals("Emisor")) {
            documentoelectronico._emisor _xemisor = new documentoelectronico._emisor();
            _xemisor.Initialize();
            _xemisor.CorreoElectronico = _email;
            _xemisor.NombreComercial = _nombrecomercial;
            documentoelectronico._ubicacion _xubicacion = new documentoelectronico._ubicacion();
            _xubicacion.Initialize();
            _xubicacion.Provincia = _provincia;
            _xubicacion.Canton = _canton;
            _xubicacion.Distrito = _distrito;
            _xubicacion.Barrio = _barrio;
            _xubicacion.OtrasSenas = _dir;
            documentoelectronico._telefono _xtelefono = new documentoelectronico._telefono();
            _xtelefono.Initialize();
            // Falls back to 506 when the code is empty or not numeric. A numeric code is parsed as
            // a double and truncated, so "506" and "506.0" both give 506.
            if (!_codp.equals("") && Common.IsNumber(_codp)) {
                _xtelefono.CodPais = (int) Double.parseDouble(_codp);
            } else {
                _xtelefono.CodPais = 506;
            }
            // The phone number is parsed the same way and becomes 0 when it is missing or not
            // numeric. Example: "1234" gives 1234L.
            if (!_nump.equals("") && Common.IsNumber(_nump)) {
                _xtelefono.Telefono = (long) Double.parseDouble(_nump);
            } else {
                _xtelefono.Telefono = 0L;
            }
            documentoelectronico._identificacion _issuer = new documentoelectronico._identificacion();
            _issuer.Nombre = _nombre;
            _issuer.Numero = _identificationnumber;
            _issuer.Tipo = _ti;
            _xemisor.Identificacion = _issuer;
            _xemisor.Ubicacion = _xubicacion;
            _xemisor.Telefono = _xtelefono;
            return _xemisor;
        }
        documentoelectronico._receptor _xreceptor = new documentoelectronico._receptor();
        _xreceptor.Initialize();
        _xreceptor.CorreoElectronico = _email;
        _xreceptor.NombreComercial = _nombrecomercial;
        documentoelectronico._ubicacion _xubicacion = new documentoelectronico._ubicacion();
        _xubicacion.Initialize();
        _xubicacion.Provincia = _provincia;
        _xubicacion.Canton = _canton;
        _xubicacion.Distrito = _distrito;
        _xubicacion.Barrio = _barrio;
        _xubicacion.OtrasSenas = _dir;
        documentoelectronico._telefono _teltteca = new documentoelectronico._telefono();
        _teltteca.Initialize();
        // For the receiver, the fallback to 506 applies only to an empty code; any other text is
        // parsed as a number directly.
        if (_codp.equals("")) {
            _teltteca.CodPais = 506;
        } else {
            _teltteca.CodPais = (int) Double.parseDouble(_codp);
        }
        if (!_nump.equals("") && Common.IsNumber(_nump)) {
            _teltteca.Telefono = (long) Double.parseDouble(_nump);
        } else {
            _teltteca.Telefono = 0L;
        }
        documentoelectronico._identificacion _issuer = new documentoelectronico._identificacion();
        _issuer.Nombre = _nombre;
        _issuer.Numero = _identificationnumber;
        _issuer.Tipo = _ti;
        _xreceptor.Identificacion = _issuer;
        _xreceptor.Ubicacion = _xubicacion;
        _xreceptor.Telefono = _teltteca;
        return _xreceptor;
    }

    /**
     * Converts each LineaDetalle under DetalleServicio into a lineadetalle._resumen, keeping
     * document order. Without DetalleServicio the wrapper is uninitialized and an empty
     * initialized list is returned. The method reads _version, so _initialize must set it before
     * _readdocumento calls this.
     */
    public List _parselineas(Map _m) throws Exception {
        Map _xm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("DetalleServicio"));
        List _outx;
        if (_xm.IsInitialized()) {
            List _xlines = _getelements(_xm, "LineaDetalle");
            _outx = new List();
            _outx.Initialize();
            int _limit = _xlines.getSize() - 1;
            // These keep their value from the previous line when a line does not provide them
            String _strcabys = "";
            String _formafarmaceutica = "";
            String _registromedicamento = "";
            // The bound is size minus one, inclusive; an empty LineaDetalle list gives -1, so no
            // lines are produced.
            for (int _i = 0; _i <= _limit; _i++) {
                Map _xlinea = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _xlines.Get(_i));
                List _codigos;
                // CodigoComercial entries are preferred and Codigo is used otherwise. An entry
                // that is not a Map fails the cast in the code loop below and is logged and
                // skipped.
                if (_xlinea.ContainsKey("CodigoComercial")) {
                    _codigos = _getelements(_xlinea, "CodigoComercial");
                } else {
                    _codigos = _getelements(_xlinea, "Codigo");
                }
                // In 4.4 the CABYS code comes from CodigoCABYS; in other versions it comes from
                // the text of Codigo.
                if (_version.equals("4.4")) {
                    if (_xlinea.ContainsKey("CodigoCABYS")) {
                        _strcabys = BA.ObjectToString(_xlinea.Get("CodigoCABYS"));
                    }
                } else if (_xlinea.ContainsKey("Codigo")) {
                    _strcabys = BA.ObjectToString(_xlinea.Get("Codigo"));
                }
                String _cantidad = BA.ObjectToString(_xlinea.Get("Cantidad"));
                // The acute-accent character and double quotes are removed from the description.
                String _nombre = BA.ObjectToString(_xlinea.Get("Detalle")).replace("\u00b4", "").replace("\"", "");
                // In 4.4 both values are read again on every line, so a missing one becomes the
                // text "null" rather than carrying over; in other versions they stay empty.
                if (_version.equals("4.4")) {
                    _formafarmaceutica = BA.ObjectToString(_xlinea.Get("FormaFarmaceutica"));
                    _registromedicamento = BA.ObjectToString(_xlinea.Get("RegistroMedicamento"));
                }
                String _unidad = BA.ObjectToString(_xlinea.Get("UnidadMedida"));
                String _unitario = BA.ObjectToString(_xlinea.Get("PrecioUnitario"));
                String _naturaleza;
                String _descuento;
                // Outside 4.3 and 4.4 the discount sits directly on the line; without
                // MontoDescuento the line gets "0" and "N/A".
                if (!_version.equals("4.3") && !_version.equals("4.4")) {
                    if (!_xlinea.ContainsKey("MontoDescuento")) {
                        _descuento = "0";
                        _naturaleza = "N/A";
                    } else {
                        _descuento = BA.ObjectToString(_xlinea.Get("MontoDescuento"));
                        _naturaleza = BA.ObjectToString(_xlinea.Get("NaturalezaDescuento"));
                    }
                } else if (!_xlinea.ContainsKey("Descuento")) {
                    _descuento = "0";
                    _naturaleza = "N/A";
                } else {
                    // A single Descuento converts to a Map. When the element repeats, its value is
                    // a java.util.List, the cast throws, and the catch below sums the entries
                    // instead.
                    try {
                        Map _m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _xlinea.Get("Descuento"));
                        _descuento = BA.ObjectToString(_m2.Get("MontoDescuento"));
                        _naturaleza = BA.ObjectToString(_m2.Get("NaturalezaDescuento"));
                    } catch (Exception e) {
                        ba.setLastException(e);
                        // Several Descuento elements: the amounts are added up
                        List _descuentos = _getelements(_xlinea, "Descuento");
                        _descuento = BA.NumberToString(0);
                        int _limitdesc = _descuentos.getSize() - 1;
                        _naturaleza = "";
                        // The running total passes through text: each step parses it, adds the
                        // entry and formats it again. The nature kept is the one from the last
                        // entry. Example: amounts 100 and 50 give "150", with the second entry's
                        // NaturalezaDescuento.
                        for (int _x = 0; _x <= _limitdesc; _x++) {
                            Map _m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _descuentos.Get(_x));
                            _descuento = BA.NumberToString(Double.parseDouble(_descuento)
                                    + BA.ObjectToNumber(_m2.Get("MontoDescuento")));
                            _naturaleza = BA.ObjectToString(_m2.Get("NaturalezaDescuento"));
                        }
                    }
                }
                String _montototal = BA.ObjectToString(_xlinea.Get("MontoTotal"));
                double _impuestoneto;
                // ImpuestoNeto defaults to 0 when absent and is stored on the line as formatted
                // text.
                if (_xlinea.ContainsKey("ImpuestoNeto")) {
                    _impuestoneto = BA.ObjectToNumber(_xlinea.Get("ImpuestoNeto"));
                } else {
                    _impuestoneto = 0.0;
                }
                codigotarifa._codigo_tarifa _ctar = new codigotarifa._codigo_tarifa();
                tipoimpuesto._tipo_impuesto _ti = new tipoimpuesto._tipo_impuesto();
                double _parcialexonerado;
                boolean _gravada;
                double _totaliv;
                // Any Impuesto element marks the line as taxed, even when it is fully exonerated.
                // Monto is summed over all entries, but tariff, tax type and exonerated amount are
                // overwritten on each entry, so the last entry decides them. Example: entries with
                // Monto 13 and 2 give IV "15".
                if (_xlinea.ContainsKey("Impuesto")) {
                    List _impuestos = _getelements(_xlinea, "Impuesto");
                    int _limitimp = _impuestos.getSize() - 1;
                    _totaliv = 0.0;
                    _parcialexonerado = 0.0;
                    for (int _x = 0; _x <= _limitimp; _x++) {
                        Map _m1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _impuestos.Get(_x));
                        _totaliv = _totaliv + BA.ObjectToNumber(_m1.Get("Monto"));
                        String _tipo = BA.ObjectToString(_m1.Get("CodigoTarifa"));
                        String _ctarifa = BA.ObjectToString(_m1.Get("Codigo"));
                        // A missing CodigoTarifa arrives as the text "null", which is listed last
                        // and maps to the general tariff; an unknown code leaves _ctar as the
                        // blank record.
                        switch (BA.switchObjectToInt(_tipo, codigotarifa._tarifa_0(getActivityBA()).Cod,
                                codigotarifa._tarifa_general(getActivityBA()).Cod,
                                codigotarifa._tarifa_reducida1(getActivityBA()).Cod,
                                codigotarifa._tarifa_reducida2(getActivityBA()).Cod,
                                codigotarifa._tarifa_reducida4(getActivityBA()).Cod,
                                codigotarifa._transitorio_0(getActivityBA()).Cod,
                                codigotarifa._transitorio_4(getActivityBA()).Cod,
                                codigotarifa._transitorio_8(getActivityBA()).Cod, "null")) {
                            case 0:
                                _ctar = codigotarifa._tarifa_0(getActivityBA());
                                break;
                            case 1:
                                _ctar = codigotarifa._tarifa_general(getActivityBA());
                                break;
                            case 2:
                                _ctar = codigotarifa._tarifa_reducida1(getActivityBA());
                                break;
                            case 3:
                                _ctar = codigotarifa._tarifa_reducida2(getActivityBA());
                                break;
                            case 4:
                                _ctar = codigotarifa._tarifa_reducida4(getActivityBA());
                                break;
                            case 5:
                                _ctar = codigotarifa._transitorio_0(getActivityBA());
                                break;
                            case 6:
                                _ctar = codigotarifa._transitorio_4(getActivityBA());
                                break;
                            case 7:
                                _ctar = codigotarifa._transitorio_8(getActivityBA());
                                break;
                            case 8:
                                _ctar = codigotarifa._tarifa_general(getActivityBA());
                                break;
                        }
                        // Codigo chooses the tax type the same way: a missing code gives the
                        // general sales tax, and an unknown code leaves the blank record.
                        switch (BA.switchObjectToInt(_ctarifa, tipoimpuesto._iva_especial(getActivityBA()).Tipo,
                                tipoimpuesto._otros(getActivityBA()).Tipo,
                                tipoimpuesto._iva_bienes_usados(getActivityBA()).Tipo,
                                tipoimpuesto._impusto_selectivo_consumo(getActivityBA()).Tipo,
                                tipoimpuesto._impuesto_tabaco(getActivityBA()).Tipo,
                                tipoimpuesto._impuesto_general_ventas(getActivityBA()).Tipo,
                                tipoimpuesto._impuesto_bedidas_no_alcoholicas(getActivityBA()).Tipo,
                                tipoimpuesto._impuesto_bedidas_alcoholicas(getActivityBA()).Tipo, "null")) {
                            case 0:
                                _ti = tipoimpuesto._iva_especial(getActivityBA());
                                break;
                            case 1:
                                _ti = tipoimpuesto._otros(getActivityBA());
                                break;
                            case 2:
                                _ti = tipoimpuesto._iva_bienes_usados(getActivityBA());
                                break;
                            case 3:
                                _ti = tipoimpuesto._impusto_selectivo_consumo(getActivityBA());
                                break;
                            case 4:
                                _ti = tipoimpuesto._impuesto_tabaco(getActivityBA());
                                break;
                            case 5:
                                _ti = tipoimpuesto._impuesto_general_ventas(getActivityBA());
                                break;
                            case 6:
                                _ti = tipoimpuesto._impuesto_bedidas_no_alcoholicas(getActivityBA());
                                break;
                            case 7:
                                _ti = tipoimpuesto._impuesto_bedidas_alcoholicas(getActivityBA());
                                break;
                            case 8:
                                _ti = tipoimpuesto._impuesto_general_ventas(getActivityBA());
                                break;
                        }
                        // Only entries carrying Exoneracion change _parcialexonerado; the others
                        // keep whatever value an earlier entry left.
                        if (_m1.ContainsKey("Exoneracion")) {
                            Map _exoneracion = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _m1.Get("Exoneracion"));
                            double _monto;
                            double _porcentaje;
                            double _divisor;
                            // With PorcentajeExoneracion, the percentage is divided by the
                            // Tarifa of the Impuesto entry. Otherwise the percentage is
                            // divided by 100; it comes from TarifaExonerada in 4.4 and from
                            // PorcentajeCompra before.
                            if (_exoneracion.ContainsKey("PorcentajeExoneracion")) {
                                _monto = Double.parseDouble(_montototal);
                                _porcentaje = BA.ObjectToNumber(_exoneracion.Get("PorcentajeExoneracion"));
                                _divisor = BA.ObjectToNumber(_m1.Get("Tarifa"));
                            } else {
                                if (_version.equals("4.4")) {
                                    _monto = Double.parseDouble(_montototal);
                                    _porcentaje = BA.ObjectToNumber(_exoneracion.Get("TarifaExonerada"));
                                } else {
                                    _monto = Double.parseDouble(_montototal);
                                    _porcentaje = BA.ObjectToNumber(_exoneracion.Get("PorcentajeCompra"));
                                }
                                _divisor = 100.0;
                            }
                            // The base is the line's MontoTotal in all three branches, not the tax
                            // amount. Example: MontoTotal 1000 with PorcentajeExoneracion 13 and
                            // Tarifa 13 gives 1000 * (13 / 13) = 1000 exonerated. With
                            // TarifaExonerada 50 in 4.4 it gives 1000 * (50 / 100) = 500.
                            _parcialexonerado = _monto * (_porcentaje / _divisor);
                        }
                    }
                    _gravada = true;
                } else {
                    // A line with no Impuesto is untaxed, with zero tax and zero exonerated.
                    _gravada = false;
                    _parcialexonerado = 0.0;
                    _totaliv = 0.0;
                }
                lineadetalle._resumen _linea = new lineadetalle._resumen();
                _linea.Cantidad = _cantidad;
                _linea.Unidad = _unidad;
                _linea.TipoImp = _ti;
                _linea.CodigoTarifa = _ctar;
                _linea.Forma_Farmaceutica = _formafarmaceutica;
                _linea.Registro_Medicamento = _registromedicamento;
                List _codigoslinea = new List();
                _codigoslinea.Initialize();
                // Codes that fail conversion are logged and skipped, so Codigos may be shorter
                // than the source list or even empty. A Tipo that matches no known code leaves
                // that code's Tipo unset.
                int _limitcod = _codigos.getSize() - 1;
                for (int _x = 0; _x <= _limitcod; _x++) {
                    try {
                        Map _mcodigo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _codigos.Get(_x));
                        lineadetalle._codigolinea _codlinea = new lineadetalle._codigolinea();
                        _codlinea.Codigo = BA.ObjectToString(_mcodigo.Get("Codigo"));
                        switch (BA.switchObjectToInt(_mcodigo.Get("Tipo"),
                                tipocodigo._codigo_asignado_industria(getActivityBA()).Tipo,
                                tipocodigo._codigo_comprador(getActivityBA()).Tipo,
                                tipocodigo._codigo_interno(getActivityBA()).Tipo,
                                tipocodigo._otros(getActivityBA()).Tipo,
                                tipocodigo._codigo_vendedor(getActivityBA()).Tipo)) {
                            case 0:
                                _codlinea.Tipo = tipocodigo._codigo_asignado_industria(getActivityBA());
                                break;
                            case 1:
                                _codlinea.Tipo = tipocodigo._codigo_comprador(getActivityBA());
                                break;
                            case 2:
                                _codlinea.Tipo = tipocodigo._codigo_interno(getActivityBA());
                                break;
                            case 3:
                                _codlinea.Tipo = tipocodigo._otros(getActivityBA());
                                break;
                            case 4:
                                _codlinea.Tipo = tipocodigo._codigo_vendedor(getActivityBA());
                                break;
                        }
                        _codigoslinea.Add(_codlinea);
                    } catch (Exception e) {
                        ba.setLastException(e);
                        Common.LogImpl("570254801", "Sin Cod de Articulo ", 0);
                    }
                }
                _linea.Codigos = _codigoslinea;
                _linea.Descuento = _descuento;
                _linea.Gravada = _gravada;
                _linea.IV = BA.NumberToString(_totaliv);
                _linea.Nombre = _nombre;
                _linea.ImpuestoNeto = BA.NumberToString(_impuestoneto);
                // The taxed amount is MontoTotal minus the exonerated part: 1000 with 500
                // exonerated gives "500", and a fully exonerated line gives "0".
                _linea.TotalGravado = BA.NumberToString(Double.parseDouble(_montototal) - (double) _parcialexonerado);
                _linea.Codigocabys = _strcabys;
                _linea.TotalExonerado = BA.NumberToString(_parcialexonerado);
                // Units Sp, Os, Spe and St mark a service line; every other unit, including a
                // missing one, marks merchandise.
                if (!_unidad.equals("Sp") && !_unidad.equals("Os") && !_unidad.equals("Spe") && !_unidad.equals("St")) {
                    _linea.TipoLinea = tipolinea._mercancia(getActivityBA());
                } else {
                    _linea.TipoLinea = tipolinea._servicio(getActivityBA());
                }
                _linea.Total = _montototal;
                _linea.Unitario = _unitario;
                _linea.NaturalezaDescuento = _naturaleza;
                _outx.Add(_linea);
            }
        } else {
            _outx = new List();
            _outx.Initialize();
        }
        return _outx;
    }

    /**
     * Fills the header, entities, lines and summary from the root's child Map. _version must
     * already be set, because it selects the key names used in each step. The ResumenFactura Map
     * is wrapped once and reused for currency and totals. Fields read only on the message path are
     * not touched.
     */
    public String _readdocumento(Map _m) throws Exception {
        _clave = BA.ObjectToString(_m.Get("Clave"));
        // The activity code comes from CodigoActividad in 4.3 and from CodigoActividadEmisor in
        // 4.4. For other versions it stays empty, and the receiver's code stays empty outside 4.4.
        if (_version.equals("4.3")) {
            _codactividad = BA.ObjectToString(_m.Get("CodigoActividad"));
        }
        if (_version.equals("4.4")) {
            _codactividad = BA.ObjectToString(_m.Get("CodigoActividadEmisor"));
            if (_m.ContainsKey("CodigoActividadReceptor")) {
                _codactividadreceptor = BA.ObjectToString(_m.Get("CodigoActividadReceptor"));
            } else {
                _codactividadreceptor = "";
            }
        }
        _numeroconsecutivo = BA.ObjectToString(_m.Get("NumeroConsecutivo"));
        _fechaemision = BA.ObjectToString(_m.Get("FechaEmision"));
        _plazocredito = BA.ObjectToString(_m.Get("PlazoCredito"));
        String _strcondicionventa = BA.ObjectToString(_m.Get("CondicionVenta"));
        List _mediospago;
        // In 4.4 payment methods sit inside ResumenFactura; in other versions they are direct
        // children of the document.
        if (_version.equals("4.4")) {
            _mediospago = _getelements((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _m.Get("ResumenFactura")), "MedioPago");
        } else {
            _mediospago = _getelements(_m, "MedioPago");
        }
        _vemisor = (documentoelectronico._emisor) _parseentidad(_m, "Emisor");
        // Without a Receptor, the record initialized in _initialize remains in place.
        if (_m.ContainsKey("Receptor")) {
            _vreceptor = (documentoelectronico._receptor) _parseentidad(_m, "Receptor");
        }
        _listaresumenes = _parselineas(_m);
        Map _resumen_factura = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("ResumenFactura"));
        // Older layouts keep CodigoMoneda directly in the summary, while 4.3 and 4.4 nest it
        // inside CodigoTipoMoneda. In both layouts a currency without TipoCambio gets "1", and no
        // currency at all gives CRC with "0".
        if (!_version.equals("4.3") && !_version.equals("4.4")) {
            if (_resumen_factura.ContainsKey("CodigoMoneda")) {
                _codigomoneda = BA.ObjectToString(_resumen_factura.Get("CodigoMoneda"));
                if (_resumen_factura.ContainsKey("TipoCambio")) {
                    _tipocambio = BA.ObjectToString(_resumen_factura.Get("TipoCambio"));
                } else {
                    _tipocambio = "1";
                }
            } else {
                _codigomoneda = "CRC";
                _tipocambio = BA.NumberToString(0);
            }
        } else if (_resumen_factura.ContainsKey("CodigoTipoMoneda")) {
            Map _currencycode = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _resumen_factura.Get("CodigoTipoMoneda"));
            _codigomoneda = BA.ObjectToString(_currencycode.Get("CodigoMoneda"));
            if (_currencycode.ContainsKey("TipoCambio")) {
                _tipocambio = BA.ObjectToString(_currencycode.Get("TipoCambio"));
            } else {
                _tipocambio = "1";
            }
        } else {
            _codigomoneda = "CRC";
            _tipocambio = BA.NumberToString(0);
        }
        // Each OtrosCargos entry adds its Detalle and MontoCargo as text, always tagged with the
        // generic other-charges type.
        List _otroscargos = _getelements(_m, "OtrosCargos");
        if (_otroscargos.getSize() > 0) {
            int _limit = _otroscargos.getSize() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                documentoelectronico._otrocargos _x = new documentoelectronico._otrocargos();
                _x.Initialize();
                _x.Detalle = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) _otroscargos.Get(_i))).Get("Detalle"));
                _x.MontoCargo = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) _otroscargos.Get(_i))).Get("MontoCargo"));
                _x.Tipo = tipootroscargos._otros_cargos(getActivityBA());
                _otrocargos.Add(_x);
            }
        }
        // Each total passes through _nulltozero, so an absent element reads "0" while an element
        // that is present but empty stays empty.
        _totalservgravados = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalServGravados")));
        _totalservexentos = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalServExentos")));
        _totalmercanciasgravadas = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalMercanciasGravadas")));
        _totalmercanciasexentas = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalMercanciasExentas")));
        _totalgravado = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalGravado")));
        _totalexento = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalExento")));
        _totalventa = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalVenta")));
        _totaldescuentos = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalDescuentos")));
        _totalventaneta = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalVentaNeta")));
        _totalimpuesto = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalImpuesto")));
        _totalcomprobante = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalComprobante")));
        if (_version.equals("4.3") || _version.equals("4.4")) {
            _totalexonerado = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalExonerado")));
            _totalotroscargos = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalOtrosCargos")));
            _totalivadevuelto = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalIVADevuelto")));
            _totalmercexonerada = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalMercExonerada")));
            _totalservexonerado = _nulltozero(BA.ObjectToString(_resumen_factura.Get("TotalServExonerado")));
        }
        _observaciones.Initialize();
        // Otros given as non-empty plain text fails the Map cast and is only logged; the
        // observations then stay empty.
        if (_m.ContainsKey("Otros") && !_m.Get("Otros").equals("")) {
            try {
                Map _m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("Otros"));
                if (_m2.ContainsKey("OtroTexto")) {
                    List _xotros = _getelements(_m2, "OtroTexto");
                    int _limit = _xotros.getSize() - 1;
                    for (int _i = 0; _i <= _limit; _i++) {
                        _observaciones.Add(_xotros.Get(_i));
                    }
                }
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("569861582", "", 0);
            }
        }
        _listareferencias.Initialize();
        // A Codigo or TipoDoc matching no listed value leaves that field as set by the record's
        // Initialize.
        if (_m.ContainsKey("InformacionReferencia")) {
            List _referenciasx = _getelements(_m, "InformacionReferencia");
            int _limit = _referenciasx.getSize() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                Map _m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _referenciasx.Get(_i));
                documentoelectronico._referencia _ref = new documentoelectronico._referencia();
                _ref.Initialize();
                _ref.FechaEmision = BA.ObjectToString(_m2.Get("FechaEmision"));
                _ref.Numero = BA.ObjectToString(_m2.Get("Numero"));
                _ref.Razon = BA.ObjectToString(_m2.Get("Razon"));
                switch (BA.switchObjectToInt(_m2.Get("Codigo"),
                        codigoreferencia._anula_documento(getActivityBA()).Tipo,
                        codigoreferencia._corrige_monto(getActivityBA()).Tipo,
                        codigoreferencia._otros(getActivityBA()).Tipo,
                        codigoreferencia._referencia_otro_documento(getActivityBA()).Tipo,
                        codigoreferencia._sustituye_provisional_por_contingencia(getActivityBA()).Tipo)) {
                    case 0:
                        _ref.Codigo = codigoreferencia._anula_documento(getActivityBA());
                        break;
                    case 1:
                        _ref.Codigo = codigoreferencia._corrige_monto(getActivityBA());
                        break;
                    case 2:
                        _ref.Codigo = codigoreferencia._otros(getActivityBA());
                        break;
                    case 3:
                        _ref.Codigo = codigoreferencia._referencia_otro_documento(getActivityBA());
                        break;
                    case 4:
                        _ref.Codigo = codigoreferencia._sustituye_provisional_por_contingencia(getActivityBA());
                        break;
                }
                switch (BA.switchObjectToInt(_m2.Get("TipoDoc"),
                        tipodocumentoreferencia._contrato(getActivityBA()).Tipo,
                        tipodocumentoreferencia._emitido_contingencia(getActivityBA()).Tipo,
                        tipodocumentoreferencia._factura_electronica(getActivityBA()).Tipo,
                        tipodocumentoreferencia._nota_credito_electronica(getActivityBA()).Tipo,
                        tipodocumentoreferencia._nota_debito_electronica(getActivityBA()).Tipo,
                        tipodocumentoreferencia._nota_despacho(getActivityBA()).Tipo,
                        tipodocumentoreferencia._otros(getActivityBA()).Tipo,
                        tipodocumentoreferencia._procedimineto(getActivityBA()).Tipo,
                        tipodocumentoreferencia._tiquete_electronico(getActivityBA()).Tipo)) {
                    case 0:
                        _ref.TipoDoc = tipodocumentoreferencia._contrato(getActivityBA());
                        break;
                    case 1:
                        _ref.TipoDoc = tipodocumentoreferencia._emitido_contingencia(getActivityBA());
                        break;
                    case 2:
                        _ref.TipoDoc = tipodocumentoreferencia._factura_electronica(getActivityBA());
                        break;
                    case 3:
                        _ref.TipoDoc = tipodocumentoreferencia._nota_credito_electronica(getActivityBA());
                        break;
                    case 4:
                        _ref.TipoDoc = tipodocumentoreferencia._nota_debito_electronica(getActivityBA());
                        break;
                    case 5:
                        _ref.TipoDoc = tipodocumentoreferencia._nota_despacho(getActivityBA());
                        break;
                    case 6:
                        _ref.TipoDoc = tipodocumentoreferencia._otros(getActivityBA());
                        break;
                    case 7:
                        _ref.TipoDoc = tipodocumentoreferencia._procedimineto(getActivityBA());
                        break;
                    case 8:
                        _ref.TipoDoc = tipodocumentoreferencia._tiquete_electronico(getActivityBA());
                        break;
                }
                _listareferencias.Add(_ref);
            }
        }
        // An unknown or missing CondicionVenta falls back to the otros condition, so after a
        // document read this field holds one of the five known values.
        switch (BA.switchObjectToInt(_strcondicionventa, condicionventa._apartado(getActivityBA()).Tipo,
                condicionventa._consignacion(getActivityBA()).Tipo, condicionventa._contado(getActivityBA()).Tipo,
                condicionventa._credito(getActivityBA()).Tipo, condicionventa._otros(getActivityBA()).Tipo)) {
            case 0:
                _vcondicionventa = condicionventa._apartado(getActivityBA());
                break;
            case 1:
                _vcondicionventa = condicionventa._consignacion(getActivityBA());
                break;
            case 2:
                _vcondicionventa = condicionventa._contado(getActivityBA());
                break;
            case 3:
                _vcondicionventa = condicionventa._credito(getActivityBA());
                break;
            case 4:
                _vcondicionventa = condicionventa._otros(getActivityBA());
                break;
            default:
                _vcondicionventa = condicionventa._otros(getActivityBA());
                break;
        }
        (_listamediospago = new List()).Initialize();
        int _limit = _mediospago.getSize() - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            mediopago._medio_pago _mp = new mediopago._medio_pago();
            // In 4.4 each MedioPago is an element holding TipoMedioPago; in 4.3 it is the code itself
            if (_version.equals("4.4")) {
                Map _xm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mediospago.Get(_i));
                switch (BA.switchObjectToInt(_xm.Get("TipoMedioPago"), mediopago._cheque(getActivityBA()).Tipo,
                        mediopago._efectivo(getActivityBA()).Tipo, mediopago._otros(getActivityBA()).Tipo,
                        mediopago._recaudado(getActivityBA()).Tipo, mediopago._tarjeta(getActivityBA()).Tipo,
                        mediopago._transferencia(getActivityBA()).Tipo, mediopago._sinpe_movil(getActivityBA()).Tipo)) {
                    case 0:
                        _mp = mediopago._cheque(getActivityBA());
                        break;
                    case 1:
                        _mp = mediopago._efectivo(getActivityBA());
                        break;
                    case 2:
                        _mp = mediopago._otros(getActivityBA());
                        break;
                    case 3:
                        _mp = mediopago._recaudado(getActivityBA());
                        break;
                    case 4:
                        _mp = mediopago._tarjeta(getActivityBA());
                        break;
                    case 5:
                        _mp = mediopago._transferencia(getActivityBA());
                        break;
                    case 6:
                        _mp = mediopago._sinpe_movil(getActivityBA());
                        break;
                }
            }
            // For a version other than 4.3 or 4.4, and for codes matching no listed value, the
            // blank record created at the start of the loop is added. The list therefore has one
            // entry per MedioPago in every case.
            if (_version.equals("4.3")) {
                switch (BA.switchObjectToInt(_mediospago.Get(_i), mediopago._cheque(getActivityBA()).Tipo,
                        mediopago._efectivo(getActivityBA()).Tipo, mediopago._otros(getActivityBA()).Tipo,
                        mediopago._recaudado(getActivityBA()).Tipo, mediopago._tarjeta(getActivityBA()).Tipo,
                        mediopago._transferencia(getActivityBA()).Tipo, mediopago._sinpe_movil(getActivityBA()).Tipo)) {
                    case 0:
                        _mp = mediopago._cheque(getActivityBA());
                        break;
                    case 1:
                        _mp = mediopago._efectivo(getActivityBA());
                        break;
                    case 2:
                        _mp = mediopago._otros(getActivityBA());
                        break;
                    case 3:
                        _mp = mediopago._recaudado(getActivityBA());
                        break;
                    case 4:
                        _mp = mediopago._tarjeta(getActivityBA());
                        break;
                    case 5:
                        _mp = mediopago._transferencia(getActivityBA());
                        break;
                    case 6:
                        _mp = mediopago._sinpe_movil(getActivityBA());
                        break;
                }
            }
            _listamediospago.Add(_mp);
        }
        return "";
    }

    /**
     * Fills fields from a receiver message: key, document date, total tax and invoice total, plus
     * minimal issuer and receiver records that carry only a name and identification numbers.
     * Address and phone values are fixed, and both identification types are the blank record. The
     * three lists are initialized empty, so their getters return empty lists. _codactividad, the
     * currency and the other totals keep their reset values.
     */
    public String _readmensaje(Map _m) throws Exception {
        _listareferencias.Initialize();
        _observaciones.Initialize();
        _listamediospago.Initialize();
        _clave = BA.ObjectToString(_m.Get("Clave"));
        _fechaemision = BA.ObjectToString(_m.Get("FechaEmisionDoc"));
        _totalimpuesto = BA.ObjectToString(_m.Get("MontoTotalImpuesto"));
        _totalcomprobante = BA.ObjectToString(_m.Get("TotalFactura"));
        tipoidentificacion._tipo_identificacion _ti = new tipoidentificacion._tipo_identificacion();
        String _nombreemisor = BA.ObjectToString(_m.Get("NombreEmisor"));
        // Mensaje codes "1", "2" and "3" map to accepted, partially accepted and rejected; any
        // other value leaves _vtipocomprobante as reset by _class_globals.
        switch (BA.switchObjectToInt(_m.Get("Mensaje"), "1", "2", "3")) {
            case 0:
                _vtipocomprobante = tipocomprobante._client_acept_comprobante_electronico(getActivityBA());
                break;
            case 1:
                _vtipocomprobante = tipocomprobante._client_acept_parcial_comprobante_electronico(getActivityBA());
                break;
            case 2:
                _vtipocomprobante = tipocomprobante._client_rechazo_comprobante_electronico(getActivityBA());
                break;
        }
        documentoelectronico._emisor _w = new documentoelectronico._emisor();
        _w.Initialize();
        _w.CorreoElectronico = "";
        _w.NombreComercial = "";
        documentoelectronico._ubicacion _ubi = new documentoelectronico._ubicacion();
        _ubi.Initialize();
        _ubi.Provincia = "01";
        _ubi.Canton = "00";
        _ubi.Distrito = "00";
        _ubi.Barrio = "00";
        _ubi.OtrasSenas = "00";
        documentoelectronico._telefono _teltteca = new documentoelectronico._telefono();
        _teltteca.Initialize();
        // Both fixed texts parse to 0, so the phone record holds 0 for the country code and for
        // the number.
        _teltteca.CodPais = (int) Double.parseDouble("000");
        _teltteca.Telefono = (long) Double.parseDouble("00000000");
        documentoelectronico._identificacion _issuer = new documentoelectronico._identificacion();
        _issuer.Nombre = _nombreemisor;
        _issuer.Numero = BA.ObjectToString(_m.Get("NumeroCedulaEmisor"));
        _issuer.Tipo = _ti;
        _w.Identificacion = _issuer;
        _w.Ubicacion = _ubi;
        _w.Telefono = _teltteca;
        _vemisor = _w;
        String _identificationnumberreceptor = BA.ObjectToString(_m.Get("NumeroCedulaReceptor"));
        // The consecutive number is taken from NumeroConsecutivoReceptor, which is then returned
        // by _getnumeroconsecutivo.
        _numeroconsecutivo = BA.ObjectToString(_m.Get("NumeroConsecutivoReceptor"));
        documentoelectronico._receptor _w2 = new documentoelectronico._receptor();
        _w2.Initialize();
        _w2.CorreoElectronico = "";
        _w2.NombreComercial = "";
        documentoelectronico._ubicacion _ubi2 = new documentoelectronico._ubicacion();
        _ubi2.Initialize();
        _ubi2.Provincia = "01";
        _ubi2.Canton = "00";
        _ubi2.Distrito = "00";
        _ubi2.Barrio = "00";
        _ubi2.OtrasSenas = "00";
        documentoelectronico._telefono _teltteca2 = new documentoelectronico._telefono();
        _teltteca2.Initialize();
        _teltteca2.CodPais = (int) Double.parseDouble("000");
        _teltteca2.Telefono = (long) Double.parseDouble("00000000");
        documentoelectronico._identificacion _issuer2 = new documentoelectronico._identificacion();
        _issuer2.Nombre = "";
        _issuer2.Numero = _identificationnumberreceptor;
        _issuer2.Tipo = _ti;
        _w2.Identificacion = _issuer2;
        _w2.Ubicacion = _ubi2;
        _w2.Telefono = _teltteca2;
        _vreceptor = _w2;
        return "";
    }

    /**
     * Stores the sender for the runtime and reports SubNotFound for every name, leaving the call
     * to the runtime's own dispatch.
     */
    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
