/*
 * Assembles one electronic receipt from setter calls, turns it into XML and carries it through a
 * chain of HTTP posts whose answers arrive in _jobdone. Setters and add methods pass every value
 * through the shared error handler before storing it in the instance fields, and
 * _calculartotalesdocumento sums the line summaries into text totals when called.
 * _generardocumento checks the handler, lets _xmlbuild derive the key and build the XML, saves it
 * locally, may start the PDF and posts it to the save endpoint. A successful save writes the
 * signed XML, mails it unless already mailed, and chains to the send and validate posts, each
 * result reaching _target as a delayed sub call. _initialize must run first because it resets
 * every field and sets up the collections, the handler and the secure directory.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import com.jamesmurty.utils.XMLBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds one electronic document and drives its HTTP steps: save ("Saved"), send ("Sended"),
 * validate ("Validate"). Each step reports to _target through subs named _eventname plus a fixed
 * suffix.
 * Holds one electronic document's issuer, receiver and key data. It mails the signed XML and posts
 * the document for validation, reporting both results through events on _target named with
 * _eventname.
 * Builds one electronic receipt as XML under the comprobanteselectronicos schema namespaces, v4.4
 * when _is4p4 is true and v4.3 otherwise. Every field read by _xmlbuild must be set first: the
 * lists, the maps, the emitter, the receptor and all five complement objects are dereferenced
 * without null checks.
 */
public class documentoelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-method table shared by every instance; the first innerInitialize fills it and later
     * instances reuse it instead of scanning the class again.
     */
    private static HashMap<String, Method> htSubs;

	/**
	 * Number-format limits passed to _validatenumber. Initialize zeroes every limit and turns Fill
	 * off.
	 * Number format passed to _validatenumber. _setfechaemision uses Fill on, MaxInt 2, MaxLen 2 and
	 * no decimals.
	 * This holds the limits passed to validatenumber. MaxDecimal and MaxInt are 0 in the
	 * integer-only formats of the number, branch, point-of-sale, term, id and phone checks.
	 * Initialize sets every limit to zero and Fill to false, so callers must set each limit
	 * themselves.
	 */
	public static class _nformat {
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
		}
	}
	/**
	 * Initialize creates the three sub-objects without initializing them, so Identificacion.Numero
	 * stays null until a caller supplies a filled identification; _generardocumento, _send and
	 * _xmlbuild all read a null Numero as "no receptor".
	 */
	public static class _receptor {
		public boolean IsInitialized;

		public _identificacion Identificacion;

		public String NombreComercial;
		public _ubicacion Ubicacion;
		public _telefono Telefono;
		public String IdentificacionExtranjero;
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
		}
	}

	/**
	 * _setemisor calls Initialize and then replaces every sub-object with the validated arguments,
	 * so the objects created here exist only until that call.
	 */
	public static class _emisor {
		public boolean IsInitialized;

		public _identificacion Identificacion;

		public String NombreComercial;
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
		}
	}

	/**
	 * Holds the retail complement as text ready for the XML, dates already formatted by the add
	 * method. An empty NumeroOrden keeps the whole complement out of the XML. The same type also
	 * backs the _wm field.
	 */
	public static class _referenciagessa {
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
		}
	}

	/**
	 * Only NumeroOrden is kept; while it is empty _xmlbuild writes no block for this reference.
	 */
	public static class _referenciapequemundo {
		public boolean IsInitialized;

		public String NumeroOrden;

		public void Initialize() {
			IsInitialized = true;
			NumeroOrden = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Filled by _addreferenciags1compra. _xmlbuild writes the CompraEntrega block only when
	 * NumeroOrden is not empty, and then writes NumeroRecepcion even when it is still empty.
	 */
	public static class _referenciaunificadags1_compra {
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
		}
	}

	public static class _referenciaunificadags1_compra_v3 {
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
		}
	}
	/**
	 * _xmlbuild writes the NotaCredito complement only when NumeroReclamo is not empty;
	 * FechaReclamo is added only when set.
	 */
	public static class _referenciaunificadags1_nota {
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
		}
	}

	/**
	 * Other-charge entry. The amount and percentage are kept as strings and checked by the error
	 * handler when added.
	 * One OtrosCargos entry. Porcentaje left at its initial value means no Porcentaje element. Tipo
	 * "04" also writes the third party's id and name, and in v4.4 Tipo "99" also writes
	 * DetalleOtrosCod.
	 * Porcentaje and MontoCargo are kept as text, not numbers.
	 */
	public static class _otrocargos {
		public boolean IsInitialized;
		/**
		 * _xmlbuild compares Tipo.Tipo against "04" and "99" to decide which extra elements this
		 * charge gets.
		 */
		public tipootroscargos._tipo_otroscargos Tipo;
		public String NumeroIdentidadTercero;
		public String NombreTercero;
		public String Detalle;
		public String Porcentaje;
		public String MontoCargo;
		public String DetalleOtrosCod;

		public void Initialize() {
			IsInitialized = true;
			Tipo = new tipootroscargos._tipo_otroscargos();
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
		}
	}

/**
 * One entry of _listareferencias. For credit and debit notes, Numero is what _send posts as
 * "referencia".
 * One InformacionReferencia entry. For v4.4, FechaEmision must be in yyyy-MM-dd form, and
 * _xmlbuild overwrites it with the full date-time text.
 * One referenced document; SendMail reads only TipoDoc and Numero.
 */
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
/**
 * Input type for _addreferenciawm. Its values are validated and copied into the _wm field; the
 * item itself is not kept.
 */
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
/**
 * Numero is null on a new instance until Initialize or the caller sets it, and that null is the
 * marker the receptor checks rely on.
 */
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
/**
 * Initialize leaves Telefono at 0, which ValidateTelefono replaces with the placeholder.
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
/**
 * All parts are text. _setreceptor stores a location with a null Provincia as given; any other
 * goes through _validateubicacion.
 */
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

	public Common __c = null;
	public _emisor _vemisor = null;
	public _receptor _vreceptor = null;
	/**
	 * Built by _generarclave from the country prefix, date parts, an identification number, the
	 * consecutive number, the situation code and the security code.
	 */
	public String _vclave = "";
	/**
	 * First part of every key built by _generarclave.
	 */
	public String _vcodpais = "";
	/**
	 * _vday, _vmonth and _vyear are filled only by _setfechaemision; until then _generarclave
	 * joins empty strings into the key.
	 */
	public String _vday = "";
	public String _vmonth = "";
	public String _vyear = "";
	/**
	 * Branch (validated with MaxLen 3), point of sale (MaxLen 5), document type code and receipt
	 * number (MaxLen 10) joined by _generarclave. It names the local XML file and, prefixed by the
	 * client id, identifies the document to the server.
	 */
	public String _vnumeroconsecutivo = "";
	public String _vnumerocomprobante = "";
	public String _vsucursal = "";
	public String _vpuntoventa = "";
	/**
	 * The initial value is the sentinel _generarclave checks: while it is unchanged, eight random
	 * digits replace it.
	 */
	public String _vcodigoseguridad = "";
	public String _vfechaemision = "";
	public tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
	public situacioncomprobante._situacion_comprobante _vsituacion_comprobante = null;
	public exceptionhandler _e_handler = null;
	public condicionventa._condicion_venta _vcondicionventa = null;
	public String _vplazocredito = "";
	/**
	 * Payment means for the 4.3 MedioPago list and the payment flags in _send; _addmediopago keeps
	 * at most four.
	 */
	public List _vmediopago = null;
	/**
	 * Payment means mapped to amounts, read only when building 4.4 XML.
	 */
	public Map _vmediopagodet = null;
	/**
	 * Last XML stored by _generardocumento; _send sends it Base64-encoded in the "xml" field, so
	 * it must be set before any save post.
	 */
	public String _xmlresult = "";
	/**
	 * Object whose subs receive every result; each sub name is _eventname followed by a suffix
	 * such as _SaveDocument.
	 */
	public Object _target = null;
	/**
	 * Client id posted as "user" in every request and used as the prefix of _consecutiveserver. An
	 * id containing "stag" switches on _isdebug.
	 */
	public String _clientsecret = "";
	public String _eventname = "";
	public Map _pdfdata = null;
	/**
	 * XMLBuilder per detail line, kept at the same index as its summary in _resumeneslineas
	 * because _addlinea adds both together.
	 */
	public List _lineas = null;
	public String _textotros = "";
	public boolean _blocksend = false;
	public String _codigoactividad = "";
	/**
	 * When true, a successful save reports _SaveDocument but does not chain to the send step.
	 */
	public boolean _onwait = false;
	public String _nombredirecto = "";
	public String _correoenviocc = "";
	/**
	 * _setserver fills the four URLs; class_globals builds the endpoint paths from an empty host,
	 * so requests need _setserver first.
	 */
	public String _server = "";
	public String _serversave = "";
	public String _serversend = "";
	public String _servervalidate = "";
	/**
	 * Client id plus consecutive, set by _send and reused by _send_dgt and _valid_dgt on chained
	 * posts and retries.
	 */
	public String _consecutiveserver = "";
	public String _correoenvio = "";
	public boolean _isdebug = false;
	/**
	 * Set true by SendMail once a mail attempt ends, whether or not it succeeded. It makes
	 * _generardocumento skip the PDF and _jobdone skip decoding and mailing, and it is what allows
	 * _renviocorreo to resend.
	 */
	public boolean _mailsend = false;
	/**
	 * Failure count across the save, send and validate steps.
	 */
	public int _cretry = 0;
	public String _mailserver = "";
	public String _mailport = "";
	public String _mailcustom = "";
	public String _mailclave = "";
	public boolean _usessslmail = false;
	public boolean _usestlsmail = false;
	public boolean _requiresauth = false;
	/**
	 * When empty, _xmlbuild leaves out the CodigoTipoMoneda block, including the exchange rate.
	 */
	public String _codigomoneda = "";
	public String _tipocambio = "";
	/**
	 * All totals are kept as numeric text; _calculartotalesdocumento parses and rewrites them, the
	 * SetTotal methods overwrite single ones, and _xmlbuild writes most of them only when greater
	 * than zero.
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
	public List _mapotroscargos = null;
	/**
	 * One summary per detail line; it feeds the totals, the PDF data and the 4.4 tax breakdown.
	 */
	public List _resumeneslineas = null;
	public List _listareferencias = null;
	/**
	 * Looked up by the activity-code setters: a key found there replaces the input with its stored
	 * value. It starts empty after _initialize.
	 */
	public Map _codactividades = null;
	/**
	 * One job object shared by every post; each post reinitializes it with the name that _jobdone
	 * dispatches on, so only one request can be tracked at a time.
	 */
	public httpjob _job = null;
	public String _pdfpath = "";
	public _referenciagessa _gessa = null;
	public _referenciagessa _wm = null;
	public String _vguia = "";
	public _referenciapequemundo _peqmund = null;
	public _referenciaunificadags1_compra _gs1ref = null;
	public _referenciaunificadags1_compra_v3 _gs1refv3 = null;
	public _referenciaunificadags1_nota _gs1refn = null;
	public String _vcodcliente = "";
	public String _vruta = "";
	public String _vrutareparto = "";
	/**
	 * When true, _generarclave keeps whatever key and consecutive number are already set.
	 */
	public boolean _bgf = false;
	public boolean _bigf = false;
	/**
	 * Length limit, in characters of the Base64 payload, above which _send uploads a large invoice
	 * as a multipart file.
	 */
	public int _clineasc = 0;
	/**
	 * Document id of the last _validar_dgt call, returned to the target in place of a response
	 * when that validation fails.
	 */
	public String _nvalidando = "";
	public String _videntificacionextranjero = "";
	public String _vproveedorsistemas = "";
	public String _vregistrofiscal8707 = "";
	public String _vcodigoactividadreceptor = "";
	/**
	 * Selects 4.4 over 4.3 rules, both in _xmlbuild and in _validateubicacion and
	 * _setplazocredito, which read it when called.
	 */
	public boolean _is4p4 = false;
	public boolean _mostrarcabys1 = false;
	public boolean _ocultarsugerido1 = false;
	/**
	 * Prefix of the signed XML file name, set by _settipocomprobante; the mail attachment is found
	 * through this same name.
	 */
	public String _nomenclatura = "";
	public String _newsender = "";
	public String _securedir = "";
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
	 * Creates the BA wrapper once and then runs class_globals, by reflection in shell mode and as
	 * an event otherwise. Every field goes back to its default here, so values set before
	 * _initialize are lost.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "tech.dravomex.documentoelectronico");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", documentoelectronico.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Both lists grow together so that index i of each describes the same line.
	 */
	public String _addlinea(XMLBuilder builder, lineadetalle._resumen resumen) throws Exception{
		_resumeneslineas.Add((Object)(resumen));
		_lineas.Add((Object)(builder));
		return "";
	}

	/**
	 * A fifth or later payment means is ignored without an error.
	 */
	public String _addmediopago(mediopago._medio_pago mediopago) throws Exception{
		if (_vmediopago.getSize()<4)
		_vmediopago.Add((Object)(mediopago));
		return "";
	}
	/**
	 * Put replaces the amount when the same payment object is added twice. With a single entry
	 * _xmlbuild writes the receipt total instead of this amount.
	 */
	public String _addmediopagodet(mediopago._medio_pago mediopago,double monto) throws Exception{
		_vmediopagodet.Put((Object)(mediopago),(Object)(monto));
		return "";
	}

	/**
	 * MontoCargo is always validated, Porcentaje only when given. A third-party id longer than 12
	 * characters records an error and is cleared, but the charge is still added. The list keeps
	 * the caller's object, so later changes to it show up in the totals and the XML.
	 */
	public String _addotrocargo(_otrocargos item) throws Exception{

		_nformat format = new _nformat();
		format.Fill=false;
		format.MaxDecimal=5;
		format.MaxInt=13;
		format.MaxLen=18;
		item.MontoCargo=_e_handler._validatenumber("AddOtroCargo",item.MontoCargo,format);
		if (item.NumeroIdentidadTercero.length()>12) {
			_e_handler._adderror(errorhandler._e_valueisinvalid, item.NumeroIdentidadTercero, "AddOtroCargo");
			item.NumeroIdentidadTercero = "";
		}
		format = new _nformat();
		format.Fill=false;
		format.MaxDecimal=5;
		format.MaxInt=6;
		format.MaxLen=11;
		if (item.Porcentaje.equals("")==false) {
			item.Porcentaje=_e_handler._validatenumber("AddOtroCargo",item.Porcentaje,format);
		}
		_mapotroscargos.Add((Object)(item));
		return "";

	}
	/**
	 * FechaEmision arrives as millisecond ticks in text; text that is not a number makes
	 * parseDouble throw NumberFormatException. A date at or before the same cutoff
	 * _setfechaemision uses records an error and the reference is not added. Once ten references
	 * are held, every new one is refused.
	 */
	public String _addreferencia(_referencia item) throws Exception{
		if (_listareferencias.getSize()<10) {
			if (Double.parseDouble(item.FechaEmision)>1514786400000L) {
				// Changes the shared DateTime format, which stays in effect for later Date calls
				// until another setter changes it.
				Common.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
				item.FechaEmision = Common.DateTime.Date((long)(Double.parseDouble(item.FechaEmision)));
				_nformat format = new _nformat();
				format.Fill=true;
				format.MaxDecimal=0;
				format.MaxInt=0;
				format.MaxLen=20;
				item.Numero = _e_handler._validatestring("Numero Ref",item.Numero,50,false,false);
				// Una referencia por nota debe poseer su razon.
				if ((_vtipo_comprobante.Tipo.equals(tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) || _vtipo_comprobante.Tipo.equals(tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) && item.Razon.equals("")) {
					_e_handler._adderror("Una referencia por nota debe poseer Razon", item.Razon, "AddReferencia");
				}
				item.Razon = _e_handler._validatestring("RazonRef",item.Razon,180,false,false);

				_listareferencias.Add((Object)(item));

			}
			else{
				_e_handler._adderror(errorhandler._e_valueisinvalid, item.FechaEmision, "AddReferencia");
			}
		} else {
			_e_handler._adderror("Un Maximo de 10 Referencias", item.Razon, "AddReferencia");
		}
		return "";
	}
	/**
	 * Copies validated values into _gessa rather than keeping the item. FechaOrden is turned from
	 * ticks into yyyyMMdd text; the receipt date is read only when a receipt number is given and
	 * becomes a date-time without offset.
	 */
	public String _addreferenciagessa(_referenciagessa item) throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			_gessa.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		// Each field is cut or checked against its own length: 10 for the order, 13 for the
		// delivery location, 8 for the seller.
		_gessa.NumeroOrden = _e_handler._validatestring("AddReferenciaGessa",item.NumeroOrden,10,true,false);
		_gessa.GLNLugarDeEntrega = _e_handler._validatestring("AddReferenciaGessa",item.GLNLugarDeEntrega,13,true,false);
		_gessa.NumeroVendedor = _e_handler._validatestring("AddReferenciaGessa",item.NumeroVendedor,8,true,false);
		if (item.NumeroDocRecepcion.equals("")==false){
			_gessa.NumeroDocRecepcion = _e_handler._validatestring("AddReferenciaGessa",item.NumeroDocRecepcion,10,true,false);
			if (item.FechaDocRecepcion.equals("")==false){
				Common.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				_gessa.FechaDocRecepcion =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaDocRecepcion)));
			}
		}
		return "";
	}
	/**
	 * Same shape as the retail reference: order date as yyyyMMdd, seller up to 12, order up to 10,
	 * GLN up to 13, receipt number up to 11 and only when given.
	 */
	public String _addreferenciags1compra(_referenciaunificadags1_compra item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			_gs1ref.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		_gs1ref.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1",item.NumeroVendedor,12,true,false);
		_gs1ref.NumeroOrden = _e_handler._validatestring("AddReferenciaGS1",item.NumeroOrden,10,true,false);
		_gs1ref.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",item.EnviarGLN,13,true,false);
		if (item.NumeroRecepcion.equals("")==false){
			_gs1ref.NumeroRecepcion = _e_handler._validatestring("AddReferenciaGS1",item.NumeroRecepcion,11,true,false);
		}
		return "";
	}
	/**
	 * Fills _gs1refv3 with the same lengths as _addreferenciags1compra but passes false as the
	 * fourth validatestring flag for the seller and receipt numbers.
	 */
	public String _addreferenciags1compra_v3(_referenciaunificadags1_compra_v3 item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			_gs1refv3.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		_gs1refv3.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1_V3",item.NumeroVendedor,12,false,false);
		_gs1refv3.NumeroOrden = _e_handler._validatestring("AddReferenciaGS1",item.NumeroOrden,10,true,false);
		_gs1refv3.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",item.EnviarGLN,13,true,false);
		if (item.NumeroRecepcion.equals("")==false){
			_gs1refv3.NumeroRecepcion = _e_handler._validatestring("AddReferenciaGS1",item.NumeroRecepcion,11,false,false);
		}
		return "";
	}


	/**
	 * The claim date becomes yyyyMMdd text; seller, claim number and GLN are validated to 12, 10
	 * and 13.
	 */
	public String _addreferenciags1nota(_referenciaunificadags1_nota item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaReclamo.equals("")==false)
		{
			_gs1refn.FechaReclamo =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaReclamo)));
		}
		_gs1refn.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1",item.NumeroVendedor,12,true,false);
		_gs1refn.NumeroReclamo = _e_handler._validatestring("AddReferenciaGS1",item.NumeroReclamo,10,true,false);
		_gs1refn.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",item.EnviarGLN,13,true,false);

		return "";
	}
	/**
	 * Unlike the other reference adders, this keeps the caller's object itself after validating
	 * its order number.
	 */
	public String _addreferenciapequemundo(_referenciapequemundo item)throws Exception{
		item.NumeroOrden = _e_handler._validatestring("AddReferenciaPequeMundo",item.NumeroOrden,10,true,false);
		_peqmund = item;
		return "";
	}
	/**
	 * Copies into _wm; its receipt number is limited to 8 characters, where the retail reference
	 * allows 10.
	 */
	public String _addreferenciawm(_referenciawm item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			_wm.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		_wm.NumeroVendedor = _e_handler._validatestring("AddReferenciaWM",item.NumeroVendedor,8,true,false);
		_wm.NumeroOrden = _e_handler._validatestring("AddReferenciaWM",item.NumeroOrden,10,true,false);
		_wm.GLNLugarDeEntrega = _e_handler._validatestring("AddReferenciaWM",item.GLNLugarDeEntrega,13,true,false);
		if (item.NumeroDocRecepcion.equals("")==false){
			_wm.NumeroDocRecepcion = _e_handler._validatestring("AddReferenciaWM",item.NumeroDocRecepcion,8,true,false);
			if (item.FechaDocRecepcion.equals("")==false){
				Common.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				_wm.FechaDocRecepcion =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaDocRecepcion)));
			}
		}
		return "";
	}
/**
 * While blocked, _generardocumento still builds and saves the XML but posts nothing, and
 * _reintentarenvio does nothing.
 */
public String  _bloquearenvio(boolean _block) throws Exception{
_blocksend = _block;
return "";
}
/**
 * Adds onto the current totals instead of starting from zero, so a second call counts every line
 * again. Example: a taxed service line with TotalGravado 1000, Descuento 100 and ImpuestoNeto 117,
 * plus an exempt goods line with Total 500, gives TotalVenta 1500, TotalVentaNeta 1400 and
 * TotalComprobante 1517.
 */
public String  _calculartotalesdocumento() throws Exception{
lineadetalle._resumen _lineaxml = null;
_otrocargos _oh = null;
_nformat _ft = null;
// The line summaries are added up by kind (service or goods) and by taxed or exempt
final int limit1 = (int) (_resumeneslineas.getSize()-1);
for (int _i = 0 ; _i <= limit1; _i++) {
_lineaxml = (lineadetalle._resumen)(_resumeneslineas.Get(_i));
// Every summary field read here must be numeric text; an empty Descuento or TotalGravado makes
// parseDouble throw. Only ImpuestoNeto is checked for empty.
_totaldescuentos = BA.NumberToString(Double.parseDouble(_totaldescuentos)+Double.parseDouble(_lineaxml.Descuento));
if ((_lineaxml.TipoLinea.Tipo).equals(tipolinea._servicio(getActivityBA()).Tipo)) { 
if (_lineaxml.Gravada) { 
_totalservgravados = BA.NumberToString(Double.parseDouble(_totalservgravados)+Double.parseDouble(_lineaxml.TotalGravado));
_totalservexonerado = BA.NumberToString(Double.parseDouble(_totalservexonerado)+Double.parseDouble(_lineaxml.TotalExonerado));
 }else {
_totalservexentos = BA.NumberToString(Double.parseDouble(_totalservexentos)+Double.parseDouble(_lineaxml.Total));
 };
 }else {
if (_lineaxml.Gravada) { 
_totalmercanciasgravadas = BA.NumberToString(Double.parseDouble(_totalmercanciasgravadas)+Double.parseDouble(_lineaxml.TotalGravado));
_totalmercexonerada = BA.NumberToString(Double.parseDouble(_totalmercexonerada)+Double.parseDouble(_lineaxml.TotalExonerado));
 }else {
_totalmercanciasexentas = BA.NumberToString(Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_lineaxml.Total));
 };
 };
if ((_lineaxml.ImpuestoNeto).equals("") == false) { 
_totalimpuesto = BA.NumberToString(Double.parseDouble(_totalimpuesto)+Double.parseDouble(_lineaxml.ImpuestoNeto));
 };
_totalimpuestoasumindo = BA.NumberToString(Double.parseDouble(_totalimpuestoasumindo)+_lineaxml.ImpuestoAsumido);
 }
final int limit2 = (int) (_mapotroscargos.getSize()-1);
for (int _j = 0 ; _j <= limit2; _j++) {
_oh = (_otrocargos)(_mapotroscargos.Get(_j));
// Each charge's MontoCargo was already validated by _addotrocargo, so it parses as a number here.
_totalotroscargos = BA.NumberToString(Double.parseDouble(_totalotroscargos)+Double.parseDouble(_oh.MontoCargo));
 }
_totalexento = BA.NumberToString(Double.parseDouble(_totalmercanciasexentas)+Double.parseDouble(_totalservexentos));
_totalgravado = BA.NumberToString(Double.parseDouble(_totalservgravados)+Double.parseDouble(_totalmercanciasgravadas));
_totalexonerado = BA.NumberToString(Double.parseDouble(_totalmercexonerada)+Double.parseDouble(_totalservexonerado));
_totalventa = BA.NumberToString(Double.parseDouble(_totalgravado)+Double.parseDouble(_totalexento)+Double.parseDouble(_totalexonerado));
_totalventaneta = BA.NumberToString(Double.parseDouble(_totalventa)-Double.parseDouble(_totaldescuentos));
// TotalComprobante is net sale plus tax plus other charges; the tax the emitter assumed is summed
// separately and not included.
_totalcomprobante = BA.NumberToString(Double.parseDouble(_totalventaneta)+Double.parseDouble(_totalimpuesto)+Double.parseDouble(_totalotroscargos));
// Every total gets the limits of the SetTotal setters: 13 integer digits, 5 decimals, 18 in all
_ft = new _nformat();
_ft.Fill = Common.False;
_ft.MaxDecimal = (int) (5);
_ft.MaxInt = (int) (13);
_ft.MaxLen = (int) (18);
_totaldescuentos = _e_handler._validatenumber("TotalDescuentos",_totaldescuentos,_ft);
_totalservgravados = _e_handler._validatenumber("TotalServGravados",_totalservgravados,_ft);
_totalservexentos = _e_handler._validatenumber("TotalServExentos",_totalservexentos,_ft);
_totalservexonerado = _e_handler._validatenumber("TotalServExonerado",_totalservexonerado,_ft);
_totalmercanciasgravadas = _e_handler._validatenumber("TotalMercanciasGravadas",_totalmercanciasgravadas,_ft);
_totalmercanciasexentas = _e_handler._validatenumber("TotalMercanciasExentas",_totalmercanciasexentas,_ft);
_totalmercexonerada = _e_handler._validatenumber("TotalMercExonerada",_totalmercexonerada,_ft);
_totalimpuesto = _e_handler._validatenumber("TotalImpuesto",_totalimpuesto,_ft);
_totalimpuestoasumindo = _e_handler._validatenumber("TotalImpuestoAsumido",_totalimpuestoasumindo,_ft);
_totalexento = _e_handler._validatenumber("TotalExento",_totalexento,_ft);
_totalgravado = _e_handler._validatenumber("TotalGravado",_totalgravado,_ft);
_totalexonerado = _e_handler._validatenumber("TotalExonerado",_totalexonerado,_ft);
_totalventa = _e_handler._validatenumber("TotalVenta",_totalventa,_ft);
_totalventaneta = _e_handler._validatenumber("TotalVentaNeta",_totalventaneta,_ft);
_totalotroscargos = _e_handler._validatenumber("TotalOtrosCargos",_totalotroscargos,_ft);
_totalcomprobante = _e_handler._validatenumber("TotalComprobante",_totalcomprobante,_ft);
return "";
}
/**
 * Defaults restored by innerInitialize. The collections created here are wrappers that _initialize
 * initializes; using them before that fails.
 */
public String  _class_globals() throws Exception{
_vemisor = new _emisor();
_vreceptor = new _receptor();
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
_vtipo_comprobante = new tipocomprobante._tipo_comprobante();
_vsituacion_comprobante = new situacioncomprobante._situacion_comprobante();
_e_handler = new exceptionhandler();
_vcondicionventa = new condicionventa._condicion_venta();
_vplazocredito = "";
_vmediopago = new List();
_vmediopagodet = new Map();
_xmlresult = "";
_target = new Object();
_clientsecret = "";
_eventname = "";
_pdfdata = new Map();
_lineas = new List();
_textotros = "";
_blocksend = false;
_codigoactividad = "";
_onwait = false;
_nombredirecto = "";
_correoenviocc = "";
_server = "";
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
_totalimpuestoasumindo = BA.NumberToString(0);
_totalcomprobante = BA.NumberToString(0);
_mapotroscargos = new List();
_resumeneslineas = new List();
_listareferencias = new List();
_codactividades = new Map();
_job = new httpjob();
_pdfpath = "";
_gessa = new _referenciagessa();
_wm = new _referenciagessa();
_vguia = "";
_peqmund = new _referenciapequemundo();
_gs1ref = new _referenciaunificadags1_compra();
_gs1refv3 = new _referenciaunificadags1_compra_v3();
_gs1refn = new _referenciaunificadags1_nota();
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
_newsender = "";
_securedir = "";
return "";
}
/**
 * Empties both payment collections so a new set can be added; _addmediopago's four-entry limit
 * then counts from zero again.
 */
public String  _clearmediopago() throws Exception{
_vmediopago.Clear();
_vmediopagodet.Clear();
return "";
}
/**
 * Returns to the caller at the first WaitFor, so _generardocumento goes on to post the document
 * before the PDF is finished.
 */
public void  _createpdf() throws Exception{
ResumableSub_CreatePDF rsub = new ResumableSub_CreatePDF(this);
rsub.resume(ba, null);
}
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

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pdf = new tech.dravomex.minpdf();
// Reinitializing the map drops every key left by an earlier run, including the foreign id when it
// is now empty.
parent._pdfdata.Initialize();
parent._pdfdata.Put((Object)("emisor"),(Object)(parent._vemisor));
parent._pdfdata.Put((Object)("mensaje"),(Object)(parent.__c.False));
parent._pdfdata.Put((Object)("receptor"),(Object)(parent._vreceptor));
parent._pdfdata.Put((Object)("tipo"),(Object)(parent._vtipo_comprobante));
parent._pdfdata.Put((Object)("condicion"),(Object)(parent._vcondicionventa));
parent._pdfdata.Put((Object)("fecha"),(Object)(parent._vfechaemision));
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
parent._pdfdata.Put((Object)("version"),(Object)("4.4"));
if (true) break;

case 1:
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
// The generator receives this instance as its parent and the filled map; the sub resumes when the
// generator raises pdf_complete with a success flag in result[0].
_pdf._initialize(ba,parent._pdfdata,parent,parent._isdebug);
_pdf._ocultarsugerido = parent._ocultarsugerido1;
_pdf._vercabys = parent._mostrarcabys1;
_pdf._nombredirecto = parent._nombredirecto;
_pdf._generar();
parent.__c.WaitFor("pdf_complete", ba, this, (Object)(_pdf));
this.state = 5;
return;
case 5:
this.state = -1;
_success = (boolean) result[0];
// The path is stored whether or not generation succeeded.
parent._pdfpath = _pdf._getpath();
parent.__c.LogImpl("55898278",BA.ObjectToString(_success),0);
 if (true) break;
            }
        }
    }
}
/**
 * Example: with date parts "05", "03", "24" the key starts "506050324", followed by the
 * identification number validated with Fill on and MaxLen 12, the consecutive number, the
 * situation code and the eight-digit security code. The date, branch, point of sale, type and
 * number must all be set first.
 */
public String  _generarclave() throws Exception{
_nformat _ft = null;
// The default placeholder code is replaced by eight random digits
if ((_vcodigoseguridad).equals("12345678")) { 
_vcodigoseguridad = "";
for (int _i = 1 ; _i <= 8; _i++) {
// Rnd with bounds 0 and 10 yields one digit from 0 to 9 per pass, so the code always has eight
// digits.
_vcodigoseguridad = _vcodigoseguridad+BA.NumberToString(Common.Rnd((int) (0),(int) (10)));
 }
 };
if (_bgf == false) { 
_ft = new _nformat();
_ft.Fill = Common.True;
_ft.MaxDecimal = (int) (0);
_ft.MaxInt = (int) (0);
_ft.MaxLen = (int) (12);
_vnumeroconsecutivo = _vsucursal+_vpuntoventa+_vtipo_comprobante.Tipo+_vnumerocomprobante;
// The purchase invoice is keyed by the receptor's id, every other type by the emisor's
if ((_vtipo_comprobante.Tipo).equals(tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo)) { 
_vclave = _vcodpais+_vday+_vmonth+_vyear+_e_handler._validatenumber("GenerarClave",_vreceptor.Identificacion.Numero,_ft)+_vnumeroconsecutivo+_vsituacion_comprobante.Tipo+_vcodigoseguridad;
 }else {
_vclave = _vcodpais+_vday+_vmonth+_vyear+_e_handler._validatenumber("GenerarClave",_vemisor.Identificacion.Numero,_ft)+_vnumeroconsecutivo+_vsituacion_comprobante.Tipo+_vcodigoseguridad;
 };
 };
return "";
}
/**
 * Builds, saves and (unless blocked) uploads the document. Returns the XML, or "Error" when the
 * error handler holds any error.
 */
public String  _generardocumento() throws Exception{
String _xml = "";
// A null receptor number means no receptor was ever set; an empty number passes this check.
if (((_vtipo_comprobante.Tipo).equals(tipocomprobante._factura_electronica(getActivityBA()).Tipo) || (_vtipo_comprobante.Tipo).equals(tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo) || (_vtipo_comprobante.Tipo).equals(tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo)) && _vreceptor.Identificacion.Numero == null) { 
_e_handler._adderror("Una Factura Electronica debe llevar receptor",BA.NumberToString(0),"GenerarDocumento");
 };
if (((_vtipo_comprobante.Tipo).equals(tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) || (_vtipo_comprobante.Tipo).equals(tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo)) && _listareferencias.getSize()==0) { 
_e_handler._adderror("Una Nota debe llevar una referencia",BA.NumberToString(0),"GenerarDocumento");
 };
// _xmlbuild has to run before _localsave because it produces the key and the consecutive number
// that name the file. Errors that _xmlbuild records do not change the outcome of this call.
if (_e_handler._isdocumentvalid()) { 
_xml = _xmlbuild();
_localsave(_xml);
_xmlresult = _xml;
if (_mailsend == false) { 
_createpdf();
 };
if (_blocksend == false) { 
_send();
 };
return _xml;
 }else {
return "Error";
 }
}
public String  _getclave() throws Exception{
return _vclave;
}
public String  _getconsecutivo() throws Exception{
return _vnumeroconsecutivo;
}
/**
 * innerInitialize runs first and resets every field, so the event name, target and client id must
 * be assigned after it. Each B4A collection is initialized here because class_globals only created
 * the wrappers.
 */
public String  _initialize(BA _ba,String _eventname1,Object _mobj,String _clientid) throws Exception{
innerInitialize(_ba);
_securedir = starter._securefedir;
File.MakeDir(_securedir,"signed-xml");
_eventname = _eventname1;
_target = _mobj;
_clientsecret = _clientid;
_vmediopago.Initialize();
_vmediopagodet.Initialize();
_e_handler._initialize(ba);
_resumeneslineas.Initialize();
_lineas.Initialize();
_vreceptor.Initialize();
_gs1ref.Initialize();
_gs1refn.Initialize();
_gs1refv3.Initialize();
_pdfdata.Initialize();
_listareferencias.Initialize();
_codactividades.Initialize();
_gessa.Initialize();
_wm.Initialize();
_peqmund.Initialize();
_mapotroscargos.Initialize();
// A staging client id marks every document as a test
if (_clientsecret.contains("stag")) { 
_isdebug = Common.True;
 };
return "";
}
/**
 * Called through callSub when any post finishes; the job name chooses the step. true means a step
 * succeeded; false covers reported failures and also the paths that start a retry.
 */
public boolean _jobdone(httpjob _job) throws Exception{
if ((_job._jobname).equals("Saved")) { 
Common.LogImpl("55636098","1",0);
if (_job._success) { 
String _response = _job._getstring();
final boolean _success = _job._success;
// "NOPAID" and "DUP" are plain server answers: they are reported as failures with the text and are
// not retried or chained.
switch (BA.switchObjectToInt(_response,"NOPAID","DUP")) {
case 0:
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(false),(Object)(_response));
_job._release();
return false;
case 1:
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(false),(Object)(_response));
_job._release();
return false;
default:
if (!_mailsend) { 
// The server answers with the signed XML in Base64
StringUtils _sm = new StringUtils();
byte[] _decoded = _sm.DecodeBase64(_response);
_response = Common.BytesToString(_decoded,0,_decoded.length,"UTF-8");
// The file name matches the attachment SendMail looks for, so the mail step must come after this
// write.
File.WriteString(_securedir+"/signed-xml",_nomenclatura+"_"+_vclave+".xml",_response);
_sendmail();
 };
// When the document was already mailed, the decode above is skipped and the target gets the
// server's Base64 text as the response.
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(_success),(Object)(_response));
if (!_onwait) { 
_send_dgt(_consecutiveserver);
 };
_job._release();
return true;
}
 }else {
final boolean _success = _job._success;
// _cretry is shared by the save, send and validate steps and is reset only in _reintentarenvio.
// Each failure adds one, and the third failure in total reports "Error" to the target. Any earlier
// failure repeats the step that failed.
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
Common.CallSubDelayed3(ba,_target,_eventname+"_SaveDocument",(Object)(_success),(Object)("Error"));
_job._release();
return false;
 }else {
_send();
 };
 };
 };
// The send step chains straight to validation on success; on failure it resends the same document
// id until the shared counter reaches three.
if ((_job._jobname).equals("Sended")) { 
final boolean _success = _job._success;
Common.LogImpl("55636151","2",0);
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",(Object)(_success),(Object)(_response));
_valid_dgt(_consecutiveserver);
_job._release();
return true;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
Common.CallSubDelayed3(ba,_target,_eventname+"_SendDocument",(Object)(_success),(Object)("Error"));
_job._release();
return false;
 }else {
_send_dgt(_consecutiveserver);
 };
 };
 };
// Last step of the chain; success raises _ValidateDocument with the server text and nothing
// further is posted.
if ((_job._jobname).equals("Validate")) { 
final boolean _success = _job._success;
Common.LogImpl("55636176","3",0);
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",(Object)(_success),(Object)(_response));
_job._release();
return true;
 }else {
_cretry = (int) (_cretry+1);
if (_cretry>=3) { 
Common.CallSubDelayed3(ba,_target,_eventname+"_ValidateDocument",(Object)(_success),(Object)("Error"));
_job._release();
return false;
 }else {
_valid_dgt(_consecutiveserver);
 };
 };
 };
// Answer to a _validar_dgt post. A failure hands back the document id saved in _nvalidando instead
// of the response.
if ((_job._jobname).equals("Validate2")) { 
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",(Object)(_job._success),(Object)(_response));
_job._release();
return true;
 }else {
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoValidado",(Object)(_job._success),(Object)(_nvalidando));
_job._release();
return false;
 }
 };
// Answer to _push_dgt; reported once, with no retry.
if ((_job._jobname).equals("Sended2")) { 
final boolean _success = _job._success;
Common.LogImpl("55636218","2s",0);
if (_job._success) { 
final String _response = _job._getstring();
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",(Object)(_success),(Object)(_response));
_job._release();
return true;
 }else {
Common.CallSubDelayed3(ba,_target,_eventname+"_DocumentoPushed",(Object)(_success),(Object)("Error"));
_job._release();
 };
 };
return false;
}
public String  _localsave(String _filetext) throws Exception{
String _path = "";
String _filename = "";
_path = _vemisor.Identificacion.Tipo.Tipo+"-"+_vemisor.Identificacion.Numero+"/"+_vtipo_comprobante.Nombre;
_filename = _vnumeroconsecutivo;
if (!File.Exists(_securedir,_path)) { 
File.MakeDir(_securedir,_path);
 };
File.WriteString(_securedir+"/"+_path,_filename+".xml",_filetext);
return "";
}
public String  _mostrarcabys(boolean _habilitar) throws Exception{
_mostrarcabys1 = _habilitar;
return "";
}
public String  _ocultarsugerido(boolean _habilitar) throws Exception{
_ocultarsugerido1 = _habilitar;
return "";
}
/**
 * Same request as _send_dgt, but the job name "Sended2" makes _jobdone report it as
 * _DocumentoPushed and never retry.
 */
public String  _push_dgt(String _nomenclaturadocumento) throws Exception{
Map _parameters = null;
_parameters = new Map();
_parameters.Initialize();
_parameters.Put((Object)("documento_electronico"),(Object)(_nomenclaturadocumento));
_parameters.Put((Object)("user"),(Object)(_clientsecret));
StringUtils _sm = new StringUtils();
JSONParser.JSONGenerator _jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_parameters);
String _jsonencode = _jsongenerator.ToString();
String _encodepayload = _sm.EncodeBase64(_jsonencode.getBytes("UTF8"));
_job._initialize(ba,"Sended2",documentoelectronico.this);
_job._poststring(_serversend,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
return "";
}
/**
 * Resetting the counter gives the save step three fresh attempts; the post reuses _xmlresult from
 * the last build.
 */
public String  _reintentarenvio() throws Exception{
if (!_blocksend) { 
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
 * Only resends after a first mail attempt has finished.
 */
public String  _renviocorreo() throws Exception{
if (_mailsend) { 
_sendmail();
 };
return "";
}
/**
 * Every field goes into one JSON map, which is Base64-encoded, URL-encoded and posted as the form
 * field "payload". The job name "Saved" routes the answer to _jobdone.
 */
public String  _send() throws Exception{
Map _parameters = null;
_parameters = new Map();
_parameters.Initialize();
DateTime.setDateFormat("yyyy-MM-dd");
_consecutiveserver = _clientsecret+"-"+_vnumeroconsecutivo;
_parameters.Put((Object)("documento_electronico"),(Object)(_clientsecret+"-"+_vnumeroconsecutivo));
_parameters.Put((Object)("tipo_documento"),(Object)(_vtipo_comprobante.Tipo));
_parameters.Put((Object)("user"),(Object)(_clientsecret));
_parameters.Put((Object)("consecutivo"),(Object)(_vnumeroconsecutivo));
_parameters.Put((Object)("referencia"),(Object)(""));
// Credit and debit notes carry the number of the document they refer to
if (tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo.equals(_vtipo_comprobante.Tipo) || tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo.equals(_vtipo_comprobante.Tipo)) { 
final int limit14 = (int) (_listareferencias.getSize()-1);
for (int _i = 0 ; _i <= limit14; _i++) {
_referencia _ref = (_referencia)(_listareferencias.Get(_i));
if ((_ref.Codigo.Tipo).equals(codigoreferencia._sustituye_provisional_por_contingencia(getActivityBA()).Tipo) == false) { 
_parameters.Put((Object)("referencia"),(Object)(_ref.Numero));
 };
 }
 };
_parameters.Put((Object)("clave"),(Object)(_vclave));
_parameters.Put((Object)("codigo_seguridad"),(Object)(_vcodigoseguridad));
_parameters.Put((Object)("mail_envio"),(Object)(_correoenvio));
_parameters.Put((Object)("tipo_iden_emisor"),(Object)(_vemisor.Identificacion.Tipo.Tipo));
_parameters.Put((Object)("emisor"),(Object)(_vemisor.Identificacion.Numero));
_parameters.Put((Object)("nombre_emisor"),(Object)(_vemisor.Identificacion.Nombre));
_parameters.Put((Object)("nombre_emisor_comercial"),(Object)(_vemisor.NombreComercial));
// Without a receptor the server gets type "00", number "0" and empty names.
if (_vreceptor.Identificacion.Numero!= null) { 
_parameters.Put((Object)("tipo_iden_receptor"),(Object)(_vreceptor.Identificacion.Tipo.Tipo));
_parameters.Put((Object)("receptor"),(Object)(_vreceptor.Identificacion.Numero));
_parameters.Put((Object)("nombre_receptor"),(Object)(_vreceptor.Identificacion.Nombre));
_parameters.Put((Object)("nombre_receptor_comercial"),(Object)(_vreceptor.NombreComercial));
 }else {
_parameters.Put((Object)("nombre_receptor"),(Object)(""));
_parameters.Put((Object)("nombre_receptor_comercial"),(Object)(""));
_parameters.Put((Object)("tipo_iden_receptor"),(Object)("00"));
_parameters.Put((Object)("receptor"),(Object)("0"));
 };
_parameters.Put((Object)("cheque"),(Object)(0));
_parameters.Put((Object)("otros"),(Object)(0));
_parameters.Put((Object)("efectivo"),(Object)(0));
_parameters.Put((Object)("recaudado"),(Object)(0));
_parameters.Put((Object)("tarjeta"),(Object)(0));
_parameters.Put((Object)("tranferencia"),(Object)(0));
// Each listed payment means sets its flag to 1; repeated means leave it at 1 and unknown types
// change nothing.
final int limit57 = (int) (_vmediopago.getSize()-1);
for (int _i = 0 ; _i <= limit57; _i++) {
new mediopago._medio_pago();
switch (BA.switchObjectToInt(((mediopago._medio_pago)_vmediopago.Get(_i)).Tipo,mediopago._cheque(getActivityBA()).Tipo,mediopago._otros(getActivityBA()).Tipo,mediopago._efectivo(getActivityBA()).Tipo,mediopago._recaudado(getActivityBA()).Tipo,mediopago._tarjeta(getActivityBA()).Tipo,mediopago._transferencia(getActivityBA()).Tipo)) {
case 0:
_parameters.Put((Object)("cheque"),(Object)(1));
 break;
case 1:
_parameters.Put((Object)("otros"),(Object)(1));
 break;
case 2:
_parameters.Put((Object)("efectivo"),(Object)(1));
 break;
case 3:
_parameters.Put((Object)("recaudado"),(Object)(1));
 break;
case 4:
_parameters.Put((Object)("tarjeta"),(Object)(1));
 break;
case 5:
_parameters.Put((Object)("tranferencia"),(Object)(1));
 break;
}
;
 }
_parameters.Put((Object)("condicion_venta"),(Object)(_vcondicionventa.Tipo));
_parameters.Put((Object)("impuesto"),(Object)(_totalimpuesto));
_parameters.Put((Object)("exento"),(Object)(_totalexento));
_parameters.Put((Object)("grabado"),(Object)(_totalgravado));
_parameters.Put((Object)("venta_bruta"),(Object)(_totalventa));
_parameters.Put((Object)("venta_neta"),(Object)(_totalventaneta));
_parameters.Put((Object)("total"),(Object)(_totalcomprobante));
_parameters.Put((Object)("xml"),(Object)(new StringUtils().EncodeBase64(_xmlresult.getBytes("UTF8"))));
StringUtils _sm = new StringUtils();
JSONParser.JSONGenerator _jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_parameters);
String _jsonencode = _jsongenerator.ToString();
String _encodepayload = _sm.EncodeBase64(_jsonencode.getBytes("UTF8"));
_job._initialize(ba,"Saved",documentoelectronico.this);
// Without _bigf every payload goes as a form post. With it, a payload shorter than _clineasc
// characters still does, and a longer one is written to the file "docmultipart" in the secure
// directory and uploaded from there.
if (_bigf) { 
if (_encodepayload.length()<_clineasc) { 
_job._poststring(_serversave,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
Common.LogImpl("55439584","Enviado como factura pequeña",0);
 }else {
Common.LogImpl("55439586","Enviado como factura Grande",0);
// Large payloads are uploaded as a file through a multipart request
File.WriteString(_securedir,"docmultipart",_encodepayload);
httpjob._multipartfiledata _data = new httpjob._multipartfiledata();
_data.Initialize();
_data.KeyName = "file";
_data.Dir = _securedir;
_data.FileName = "docmultipart";
_data.ContentType = "multipart/form-data";
_job._postmultipart(_serversave,Common.createMap(new Object[] {(Object)("name"),(Object)("tempmultipart")}),Common.ArrayToList(new Object[] {(Object)(_data)}));
 };
 }else {
Common.LogImpl("55439597","intenta enviar al server",0);
_job._poststring(_serversave,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
 };
return "";
}
/**
 * Sends only the document id and the client id; the server must already hold the document from the
 * save step.
 */
public String  _send_dgt(String _nomenclaturadocumento) throws Exception{
Map _parameters = null;
_parameters = new Map();
_parameters.Initialize();
_parameters.Put((Object)("documento_electronico"),(Object)(_nomenclaturadocumento));
_parameters.Put((Object)("user"),(Object)(_clientsecret));
StringUtils _sm = new StringUtils();
JSONParser.JSONGenerator _jsongenerator = new JSONParser.JSONGenerator();
_jsongenerator.Initialize(_parameters);
String _jsonencode = _jsongenerator.ToString();
String _encodepayload = _sm.EncodeBase64(_jsonencode.getBytes("UTF8"));
_job._initialize(ba,"Sended",documentoelectronico.this);
_job._poststring(_serversend,"payload="+_sm.EncodeUrl(_encodepayload,"UTF8"));
return "";
}
/**
 * Returns at the first wait, so the caller continues while the message is being sent.
 */
public void  _sendmail() throws Exception{
ResumableSub_SendMail rsub = new ResumableSub_SendMail(this);
rsub.resume(ba, null);
}
// Builds the e-mail from the assets template, attaches the signed XML and waits for SMTP_MessageSent.
public static class ResumableSub_SendMail extends BA.ResumableSub {
public ResumableSub_SendMail(tech.dravomex.documentoelectronico parent) {
this.parent = parent;
}
tech.dravomex.documentoelectronico parent;
SMTPWrapper _stmp = null;
String _body = "";
tech.dravomex.documentoelectronico._referencia _ref = null;
Object _obj = null;
boolean _success = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 58;
// With no recipient the sub jumps to its end state: no message, no _SendEmail event, and _mailsend
// stays false.
if (parent._correoenvio.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_stmp = new SMTPWrapper();
// The port is stored as text and parsed here; text that is not a number throws
// NumberFormatException.
_stmp.Initialize(parent._mailserver,(int)(Double.parseDouble(parent._mailport)),parent._mailcustom,parent._mailclave,"smtp");
if (true) break;

case 4:
this.state = 9;
// The transport depends only on the port text: "587" uses STARTTLS and any other port uses SSL.
if ((parent._mailport.equals("587"))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_stmp.setStartTLSMode(parent.__c.True);
if (true) break;

case 8:
this.state = 9;
_stmp.setUseSSL(parent.__c.True);
if (true) break;

case 9:
this.state = 10;
_stmp.setHtmlBody(parent.__c.True);
if (true) break;

case 10:
this.state = 13;
if ((parent._newsender.length()>0)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_stmp.Sender = parent._newsender;
if (true) break;

case 13:
this.state = 18;
// The copy address becomes a second To recipient, not a Cc.
if ((parent._correoenviocc.length()>0)) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_stmp.getTo().Add(parent._correoenvio);
_stmp.getTo().Add(parent._correoenviocc);
if (true) break;

case 17:
this.state = 18;
_stmp.getTo().Add(parent._correoenvio);
if (true) break;

case 18:
this.state = 21;
if (parent._requiresauth) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_stmp.setAuthMethod(SMTPWrapper.AUTH_LOGIN);
if (true) break;

case 21:
this.state = 28;
// Credit notes, debit notes and all other types currently read the same asset template.
switch (BA.switchObjectToInt(parent._vtipo_comprobante.Tipo,parent._tipocomprobante._nota_credito_electronica(parent.getActivityBA()).Tipo,parent._tipocomprobante._nota_debito_electronica(parent.getActivityBA()).Tipo)) {
case 0: {
this.state = 23;
break; }
case 1: {
this.state = 25;
break; }
default: {
this.state = 27;
break; }
}
if (true) break;

case 23:
this.state = 28;
_body = File.ReadString(File.getDirAssets(),"email.html");
if (true) break;

case 25:
this.state = 28;
_body = File.ReadString(File.getDirAssets(),"email.html");
if (true) break;

case 27:
this.state = 28;
_body = File.ReadString(File.getDirAssets(),"email.html");
if (true) break;

case 28:
this.state = 29;
_body = _body.replace("(Clave)",parent._vclave);
_body = _body.replace("(Fecha)",parent._vfechaemision);
_body = _body.replace("(Emisor)",parent._vemisor.NombreComercial+" - "+parent._vemisor.Identificacion.Nombre);
_body = _body.replace("(Receptor)",parent._vreceptor.NombreComercial+"  "+parent._vreceptor.Identificacion.Nombre);
_body = _body.replace("(CedEmisor)",parent._vemisor.Identificacion.Numero);
_body = _body.replace("(CedReceptor)",parent._vreceptor.Identificacion.Numero);
_body = _body.replace("(Tipo)",parent._vtipo_comprobante.Nombre);
_body = _body.replace("(COMENTARIO)",parent._textotros);
// Runs after every placeholder is filled, so an equals sign inside an inserted value is escaped as
// well; a placeholder added after this line would not be escaped.
_body = _body.replace("=","=3D");
if (true) break;

case 29:
this.state = 34;
if (parent._isdebug) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
_body = _body.replace("(Prueba)","Este es un Documento de Prueba");
if (true) break;

case 33:
this.state = 34;
_body = _body.replace("(Prueba)","");
if (true) break;

case 34:
this.state = 47;
// Without references the note placeholders stay in the body. Otherwise only the first reference is
// used, and a type matching none of the three codes leaves "(Tipo Nota)" in place.
if (parent._listareferencias.getSize()==0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 47;
if (true) break;

case 38:
this.state = 39;
_ref = (tech.dravomex.documentoelectronico._referencia)(parent._listareferencias.Get((int) (0)));
if (true) break;

case 39:
this.state = 46;
switch (BA.switchObjectToInt(_ref.TipoDoc.Tipo,parent._codigoreferencia._anula_documento(parent.getActivityBA()).Tipo,parent._codigoreferencia._corrige_monto(parent.getActivityBA()).Tipo,parent._codigoreferencia._sustituye_provisional_por_contingencia(parent.getActivityBA()).Tipo)) {
case 0: {
this.state = 41;
break; }
case 1: {
this.state = 43;
break; }
case 2: {
this.state = 45;
break; }
}
if (true) break;

case 41:
this.state = 46;
_body = _body.replace("(Tipo Nota)","Anulación");
if (true) break;

case 43:
this.state = 46;
_body = _body.replace("(Tipo Nota)","Correción Monto");
if (true) break;

case 45:
this.state = 46;
_body = _body.replace("(Tipo Nota)","Sustitucion Provicional");
if (true) break;

case 46:
this.state = 47;
_body = _body.replace("(Nota)",_ref.Numero);
if (true) break;

case 47:
this.state = 48;
_body = _body.replace("(Monto)",parent._totalcomprobante);
if (true) break;

case 48:
this.state = 53;
if (parent._isdebug) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 53;
_stmp.setSubject("(PRUEBA) Comprobante "+parent._vtipo_comprobante.Nombre);
if (true) break;

case 52:
this.state = 53;
_stmp.setSubject("Comprobante "+parent._vtipo_comprobante.Nombre);
if (true) break;

case 53:
this.state = 54;
_stmp.setBody(_body);
// The attachment is the signed file _jobdone wrote, found under the same prefix and key.
_stmp.AddAttachment(parent._securedir+"/signed-xml",parent._nomenclatura+"_"+parent._vclave+".xml");
_obj = _stmp.Send(ba);
Common.WaitFor("smtp_messagesent", ba, this, _obj);
this.state = 59;
return;
case 59:
this.state = 54;
// result[0] carries the success flag raised with smtp_messagesent for the message object passed to
// WaitFor.
_success = (Boolean) result[0];
if (true) break;

case 54:
this.state = 57;
if (!_success) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
Common.LogImpl("56029397",Common.LastException(parent.getActivityBA()).getMessage(),0);
if (true) break;

case 57:
this.state = 58;
Common.LogImpl("56029400","Correo: Enviado "+BA.ObjectToString(_success),0);
// The target hears about every attempt, and _mailsend turns true even after a failed send.
Common.CallSubDelayed2(ba,parent._target,parent._eventname+"_SendEmail",(Object)(_success));
parent._mailsend = parent.__c.True;
if (true) break;

case 58:
this.state = -1;
if (true) break;

}
}
}
}
/**
 * _setcodcliente, _setruta, _setsetrutareparto and _setnumeroguia store the text unchecked; those
 * values only reach the PDF data.
 */
public String  _setcodcliente(String _codigodeformulario) throws Exception{
_vcodcliente = _codigodeformulario;
return "";
}
/**
 * The argument is not validated; a code found in _codactividades is replaced by its mapped value,
 * any other is kept as given.
 */
public String  _setcodigoactividad(String _codigoactividadin) throws Exception{
if (_codactividades.ContainsKey((Object)(_codigoactividadin))) { 
_codigoactividad = BA.ObjectToString(_codactividades.Get((Object)(_codigoactividadin)));
 }else {
_codigoactividad = _codigoactividadin;
 };
return "";
}
public String  _setcodigoactividadreceptor(String _codigoactividadreceptor) throws Exception{
_vcodigoactividadreceptor = _e_handler._validatestring("SetCodigoActividad",_codigoactividadreceptor,(int) (6),false,false);
if (_codactividades.ContainsKey((Object)(_codigoactividadreceptor))) { 
_vcodigoactividadreceptor = BA.ObjectToString(_codactividades.Get((Object)(_codigoactividadreceptor)));
 }else {
_vcodigoactividadreceptor = _codigoactividadreceptor;
 };
return "";
}
public String  _setcodigomoneda(String _codigomonedain) throws Exception{
_codigomoneda = _e_handler._validatestring("SetTipoMoneda",_codigomonedain,(int) (3),false,false);
return "";
}
/**
 * Accepts only integers whose text has exactly eight characters; others are ignored without an
 * error. A code with leading zeros cannot be set this way because the int drops them.
 */
public String  _setcodigoseguridad(int _codigoseguridad) throws Exception{
if (BA.NumberToString(_codigoseguridad).length()==8) { 
if (Common.IsNumber(BA.NumberToString(_codigoseguridad))) { 
_vcodigoseguridad = BA.NumberToString(_codigoseguridad);
 };
 };
return "";
}
/**
 * Any of the six listed conditions is stored; anything else records an error and keeps the
 * previous condition.
 */
public String  _setcondicionventa(condicionventa._condicion_venta _condicionventa) throws Exception{
switch (BA.switchObjectToInt(_condicionventa.Tipo,condicionventa._apartado(getActivityBA()).Tipo,condicionventa._consignacion(getActivityBA()).Tipo,condicionventa._contado(getActivityBA()).Tipo,condicionventa._credito(getActivityBA()).Tipo,condicionventa._pago_servicios_prestado_estado(getActivityBA()).Tipo,condicionventa._servicios_prestados_estado(getActivityBA()).Tipo)) {
case 0:
case 1:
case 2:
case 3:
case 4:
case 5:
_vcondicionventa = _condicionventa;
 break;
default:
_e_handler._adderror(errorhandler._e_valueisinvalid,_condicionventa.Tipo,"SetCondicionVenta");
 break;
}
;
return "";
}
/**
 * Clears the copy address first, so _setcorreoenviocc has to follow this call. An address the
 * handler rejects leaves the previous recipient in place.
 */
public String  _setcorreoenvio(String _correo) throws Exception{
_correoenviocc = "";
if (_e_handler._validate_email(_correo)) { 
_correoenvio = _correo;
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
 * Every part is validated before the emitter is rebuilt; name up to 80 and mail up to 60
 * characters.
 */
public String  _setemisor(String _nombrecomercial,_identificacion _identificacion,_telefono _telefonoin,_ubicacion _ubicacionin,String _correoelectronico) throws Exception{
String _vnombrecomercial = "";
_identificacion _videntificacion = null;
_telefono _vtelefono = null;
_ubicacion _vubicacion = null;
String _vcorreoelectronico = "";
_vnombrecomercial = _e_handler._validatestring("SetEmisor",_nombrecomercial,(int) (80),false,false);
_vcorreoelectronico = _e_handler._validatestring("SetEmisor",_correoelectronico,(int) (60),true,true);
_videntificacion = _validateidentificacion(_identificacion);
_vtelefono = _validatetelefono(_telefonoin);
_vubicacion = _validateubicacion(_ubicacionin);
_vemisor.Initialize();
_vemisor.NombreComercial = _vnombrecomercial;
_vemisor.Identificacion = _videntificacion;
_vemisor.Telefono = _vtelefono;
_vemisor.CorreoElectronico = _vcorreoelectronico;
_vemisor.Ubicacion = _vubicacion;
return "";
}
/**
 * The argument is milliseconds since the epoch; the parts come from DateTime in the device time
 * zone. Example: a date in 2024 gives year text "2024", and substring(2, 4) keeps "24".
 */
public String  _setfechaemision(long _fechaemision) throws Exception{
_nformat _fmt = null;
_nformat _fmt1 = null;
_nformat _fmt2 = null;
// Dates before 2018-01-01 (UTC-6) are rejected
if (_fechaemision>1514786400000L) { 
DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
_vfechaemision = DateTime.Date(_fechaemision);
_fmt = new _nformat();
_fmt.Fill = true;
_fmt.MaxDecimal = (int) (0);
_fmt.MaxInt = (int) (2);
_fmt.MaxLen = (int) (2);
_vday = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(DateTime.GetDayOfMonth(_fechaemision)),_fmt);
_fmt1 = new _nformat();
_fmt1.Fill = true;
_fmt1.MaxDecimal = (int) (0);
_fmt1.MaxInt = (int) (2);
_fmt1.MaxLen = (int) (2);
_vmonth = _e_handler._validatenumber("SetFechaEmision",BA.NumberToString(DateTime.GetMonth(_fechaemision)),_fmt1);
_vyear = BA.NumberToString(DateTime.GetYear(_fechaemision));
_vyear = _vyear.substring((int) (2),(int) (4));
_fmt2 = new _nformat();
_fmt2.Fill = true;
_fmt2.MaxDecimal = (int) (0);
_fmt2.MaxInt = (int) (2);
_fmt2.MaxLen = (int) (2);
_vyear = _e_handler._validatenumber("SetFechaEmision",_vyear,_fmt2);
Common.LogImpl("54587548",_vfechaemision,0);
 }else {
_e_handler._adderror(errorhandler._e_valueisinvalid,BA.NumberToString(_fechaemision),"SetFechaEmision");
 };
return "";
}
public String  _setfrommail(String _sender) throws Exception{
if (_e_handler._validate_email(_sender)) { 
_newsender = _sender;
 };
return "";
}
public String  _setidentificacionextranjero(String _id) throws Exception{
_videntificacionextranjero = _e_handler._validatestring("SetIdentificacionExtranjero",_id,(int) (20),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Call before the location and credit-term setters, which apply the rules of whichever version is
 * set when they run.
 */
public String  _setis4p4(boolean _enabled) throws Exception{
_is4p4 = _enabled;
return "";
}
/**
 * The 10-character limit matches the last part of the consecutive number built in _generarclave.
 */
public String  _setnumerocomprobante(String _numero) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (10);
_vnumerocomprobante = _e_handler._validatenumber("SetNumeroComprobante",_numero,_format);
return "";
}
public String  _setnumeroguia(String _guiaa) throws Exception{
_vguia = _guiaa;
return "";
}
public String  _setobservaciones(String _tx) throws Exception{
_textotros = _e_handler._validatestring("SetObservaciones",_tx,(int) (300),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Does nothing unless the sale condition is already set to credit or state services. Under 4.4 the
 * term must be a whole number of up to five digits other than 0; under 4.3 it is text of up to ten
 * characters.
 */
public String  _setplazocredito(String _plazo) throws Exception{
_nformat _format = null;
String _p = "";
// The term only applies to credit sales and to services rendered to the state
if ((_vcondicionventa.Tipo).equals(condicionventa._credito(getActivityBA()).Tipo) || (_vcondicionventa.Tipo).equals(condicionventa._servicios_prestados_estado(getActivityBA()).Tipo)) { 
if (_is4p4) { 
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (5);
_p = _e_handler._validatenumber("SetPlazoCredito",_plazo,_format);
if ((_p).equals(BA.NumberToString(0))) { 
_e_handler._adderror("Plazo no puede ser 0",BA.NumberToString(0),"SetPlazoCredito");
 };
_vplazocredito = _p;
 }else {
_vplazocredito = _e_handler._validatestring("SetPlazoCredito",_plazo,(int) (10),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Left empty, _xmlbuild fills it with the emitter's identification number for 4.4 output.
 */
public String  _setproveedorsistemas(String _ps) throws Exception{
_vproveedorsistemas = _e_handler._validatestring("SetProveedorSistemas",_ps,(int) (20),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setpuntoventa(String _punto) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (5);
_vpuntoventa = _e_handler._validatenumber("SetPuntoVEnta",_punto,_format);
return "";
}
/**
 * The document type must be set first because it decides whether the identification is required.
 * For export, ticket and note types an uninitialized or empty identification is stored
 * unvalidated, and a null Numero then means no receptor.
 */
public String  _setreceptor(String _nombre,tech.dravomex.documentoelectronico._identificacion _identificacion,tech.dravomex.documentoelectronico._telefono _telefono,tech.dravomex.documentoelectronico._ubicacion _ubicacion,String _correoelectronico,String _idextranjero) throws Exception{
tech.dravomex.documentoelectronico._ubicacion _ubicacionv = null;
_nombre = _e_handler._validatestring("SetReceptor",_nombre,(int) (80),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
if ((_idextranjero).equals("") == false) { 
_idextranjero = _e_handler._validatestring("SetReceptor",_idextranjero,(int) (20),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
if ((_correoelectronico).equals("") == false) { 
_correoelectronico = _e_handler._validatestring("SetReceptor",_correoelectronico,(int) (60),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
// Export invoices, tickets and credit/debit notes only validate the identification when one is given
if ((_vtipo_comprobante.Tipo).equals(tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo) == false && (_vtipo_comprobante.Tipo).equals(tipocomprobante._tiquete_electronico(getActivityBA()).Tipo) == false && (_vtipo_comprobante.Tipo).equals(tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) == false && (_vtipo_comprobante.Tipo).equals(tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo) == false) { 
_identificacion = _validateidentificacion(_identificacion);
 }else {
if (_identificacion.IsInitialized && (_identificacion.Numero).equals("") == false) { 
_identificacion = _validateidentificacion(_identificacion);
 };
 };
_telefono = _validatetelefono(_telefono);
_vreceptor.Initialize();
// A location without province is stored without validation
if (_ubicacion.Provincia== null) { 
_vreceptor.Ubicacion = _ubicacion;
 }else {
_ubicacionv = _validateubicacion(_ubicacion);
_vreceptor.Ubicacion = _ubicacionv;
 };
_vreceptor.IdentificacionExtranjero = _idextranjero;
_vreceptor.NombreComercial = _nombre;
_vreceptor.Identificacion = _identificacion;
_vreceptor.Telefono = _telefono;
_vreceptor.CorreoElectronico = _correoelectronico;
return "";
}
public String  _setregistrofiscal8707(String _r) throws Exception{
_vregistrofiscal8707 = _e_handler._validatestring("SetRegistrofiscal8707",_r,(int) (12),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setruta(String _rr) throws Exception{
_vruta = _rr;
return "";
}
public String  _setserver(String _ip,String _port) throws Exception{
_server = "http://"+_ip+":"+_port;
_serversave = _server+"/savedoc";
_serversend = _server+"/send";
_servervalidate = _server+"/validate";
return "";
}
/**
 * The port chosen here also decides SSL or STARTTLS in SendMail; the two flags are stored
 * alongside it.
 */
public String  _setservidorcorreopersonalizado(String _server,String _port,String _emailuncorreofamiliar,String _clavecorreofamiliar,boolean _usessl,boolean _usestls,boolean _requierereqauth) throws Exception{
_mailserver = _server;
_mailport = _port;
_mailcustom = _emailuncorreofamiliar;
_usessslmail = _usessl;
_mailclave = _clavecorreofamiliar;
_usestlsmail = _usestls;
_requiresauth = _requierereqauth;
return "";
}
public String  _setsetrutareparto(String _rrr) throws Exception{
_vrutareparto = _rrr;
return "";
}
/**
 * Only normal, contingency and no-internet situations are accepted; anything else records an error
 * and keeps the previous value.
 */
public String  _setsituacioncomprobante(situacioncomprobante._situacion_comprobante _tipo) throws Exception{
switch (BA.switchObjectToInt(_tipo.Tipo,situacioncomprobante._normal(getActivityBA()).Tipo,situacioncomprobante._contingencia(getActivityBA()).Tipo,situacioncomprobante._sin_internet(getActivityBA()).Tipo)) {
case 0: 
_vsituacion_comprobante = _tipo;
 break;
case 1: 
_vsituacion_comprobante = _tipo;
 break;
case 2: 
_vsituacion_comprobante = _tipo;
 break;
default:
_e_handler._adderror(errorhandler._e_valueisinvalid,_tipo.Tipo,"SetSituacionComprobante");
 break;
}
;
return "";
}
public String  _setsucursal(String _sucursal) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (3);
_vsucursal = _e_handler._validatenumber("SetSucursal",_sucursal,_format);
return "";
}
public String  _settipocambiomoneda(String _tipo) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_tipocambio = _e_handler._validatenumber("SetTipoCambioMoneda",_tipo,_format);
return "";
}
/**
 * Each accepted type also sets the file-name prefix; a rejected type keeps both the previous type
 * and its prefix.
 */
public String  _settipocomprobante(tipocomprobante._tipo_comprobante _tipo) throws Exception{
switch (BA.switchObjectToInt(_tipo.Tipo,tipocomprobante._factura_electronica(getActivityBA()).Tipo,tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo,tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo,tipocomprobante._tiquete_electronico(getActivityBA()).Tipo,tipocomprobante._factura_electronica_compra(getActivityBA()).Tipo,tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo)) {
case 0: 
_vtipo_comprobante = _tipo;
_nomenclatura = "FE";
 break;
case 1: 
_vtipo_comprobante = _tipo;
_nomenclatura = "NC";
 break;
case 2: 
_vtipo_comprobante = _tipo;
_nomenclatura = "ND";
 break;
case 3: 
_vtipo_comprobante = _tipo;
_nomenclatura = "TE";
 break;
case 4: 
_vtipo_comprobante = _tipo;
_nomenclatura = "FEC";
 break;
case 5: 
_vtipo_comprobante = _tipo;
_nomenclatura = "FEE";
 break;
default:
_e_handler._adderror(errorhandler._e_valueisinvalid,_tipo.Tipo,"SetTipoComprobante");
 break;
}
;
return "";
}
/**
 * The SetTotal methods take floats, which hold about seven significant digits, so 12345678.91
 * arrives as 12345679 before validation.
 */
public String  _settotaldescuentos(float _totaldescuentos1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totaldescuentos = _e_handler._validatenumber("SetTotalDescuentos",BA.NumberToString(_totaldescuentos1),_format);
return "";
}
public String  _settotalexento(float _totalexento1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalexento = _e_handler._validatenumber("SetTotalExento",BA.NumberToString(_totalexento1),_format);
return "";
}
public String  _settotalgravado(float _totalgravado1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalgravado = _e_handler._validatenumber("SetTotalGravado",BA.NumberToString(_totalgravado1),_format);
return "";
}
public String  _settotalimpuesto(float _totalimpuesto1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalimpuesto = _e_handler._validatenumber("SetTotalImpuesto",BA.NumberToString(_totalimpuesto1),_format);
return "";
}
public String  _settotalmercanciasexentas(float _totalmercanciasexentas1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalmercanciasexentas = _e_handler._validatenumber("SetTotalMercanciasExentas",BA.NumberToString(_totalmercanciasexentas1),_format);
return "";
}
public String  _settotalmercanciasgravadas(float _totalmercanciasgravadas1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalmercanciasgravadas = _e_handler._validatenumber("SetTotalMercanciasGravadas",BA.NumberToString(_totalmercanciasgravadas1),_format);
return "";
}
public String  _settotalservexentos(float _totalservexentos1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalservexentos = _e_handler._validatenumber("SetTotalServExentos",BA.NumberToString(_totalservexentos1),_format);
return "";
}
public String  _settotalservgravados(float _totalservgravados1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalservgravados = _e_handler._validatenumber("SetTotalServGravados",BA.NumberToString(_totalservgravados1),_format);
return "";
}
public String  _settotalventa(float _totalventa1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalventa = _e_handler._validatenumber("SetTotalVenta",BA.NumberToString(_totalventa1),_format);
return "";
}
public String  _settotalventaneta(float _totalventaneta1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (5);
_format.MaxInt = (int) (13);
_format.MaxLen = (int) (18);
_totalventaneta = _e_handler._validatenumber("SetTotalVentaNeta",BA.NumberToString(_totalventaneta1),_format);
return "";
}
/**
 * True stops a successful save from chaining to the send step; the posted document stays saved on
 * the server.
 */
public String  _sologuardar(boolean _w) throws Exception{
_onwait = _w;
return "";
}
public String  _soportefacturasgrandes(boolean _b) throws Exception{
_bigf = _b;
return "";
}
/**
 * The parameter is reused to hold the encoded payload; the job name "Validate" lets failures retry
 * through _jobdone.
 */
public String  _valid_dgt(String _payload) throws Exception{
anywheresoftware.b4a.objects.collections.Map _maper = null;
anywheresoftware.b4a.objects.StringUtils _sutil = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgenerator = null;
String _json = "";
_maper = new anywheresoftware.b4a.objects.collections.Map();
_maper.Initialize();
_maper.Put((Object)("documento_electronico"),(Object)(_payload));
_maper.Put((Object)("user"),(Object)(_clientsecret));
_sutil = new anywheresoftware.b4a.objects.StringUtils();
_jgenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgenerator.Initialize(_maper);
_json = _jgenerator.ToString();
// The JSON document is sent Base64-encoded in the "payload" form field
_payload = _sutil.EncodeBase64(_json.getBytes("UTF8"));
_job._initialize(ba,"Validate",documentoelectronico.this);
_job._poststring(_servervalidate,"payload="+_sutil.EncodeUrl(_payload,"UTF8"));
return "";
}
public void  _validar_dgt(final String _payload) throws Exception{
new ResumableSub_Validar_DGT(this,_payload).resume(ba, null);
}
// Posts the document to the validation server and raises <eventname>_DocumentoValidado with the result.
public static class ResumableSub_Validar_DGT extends BA.ResumableSub {
public ResumableSub_Validar_DGT(tech.dravomex.documentoelectronico parent,String _documento_electronico) {
this.parent = parent;
this._documento_electronico = _documento_electronico;
}
tech.dravomex.documentoelectronico parent;
String _documento_electronico;
anywheresoftware.b4a.objects.collections.Map _map_body = null;
String _payload = "";
anywheresoftware.b4a.objects.StringUtils _str = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
tech.dravomex.httpjob _j = null;
boolean _s = false;
String _d = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_map_body = new anywheresoftware.b4a.objects.collections.Map();
// Stored before posting so a failed validation can report which document it was.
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
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._job);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (tech.dravomex.httpjob) result[0];
_s = _j._success;
;
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_d = _j._getstring();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._target,parent._eventname+"_DocumentoValidado",(Object)(_s),(Object)(_d));
_j._release();
parent._job._release();
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._target,parent._eventname+"_DocumentoValidado",(Object)(_s),(Object)(parent._nvalidando));
parent._job._release();
_j._release();
if (true) break;

case 6:
this.state = -1;
;
if (true) break;

}
}
}
}
/**
 * Changes the given object in place and returns it; the number is limited to 12 characters, the
 * name to 80.
 */
public _identificacion  _validateidentificacion(_identificacion _identificacion1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (12);
_identificacion1.Numero = _e_handler._validatenumber("ValidateIdentificacion",_identificacion1.Numero,_format);
_identificacion1.Nombre = _e_handler._validatestring("ValidateIdentificacion",_identificacion1.Nombre,(int) (80),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return _identificacion1;
}
public _telefono  _validatetelefono(_telefono _telefono1) throws Exception{
_nformat _format = null;
// Numbers with fewer than eight digits are replaced by a placeholder number
if (_telefono1.Telefono<10000000L) { 
_telefono1.Telefono = 88888888L;
 };
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (3);
// The country code is limited to three digits; the value goes to text for validation and is parsed
// back, so it must come out numeric.
_telefono1.CodPais = (int) (Double.parseDouble(_e_handler._validatenumber("ValidateTelefono",BA.NumberToString(_telefono1.CodPais),_format)));
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.False;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (0);
_format.MaxLen = (int) (8);
_telefono1.Telefono = (long) (Double.parseDouble(_e_handler._validatenumber("ValidateTelefono",BA.NumberToString(_telefono1.Telefono),_format)));
return _telefono1;
}
/**
 * Example: under 4.4 a Barrio of "Sur" (under five characters) is replaced with the text "Barrio",
 * while "Centro" is kept. Other signs shorter than five characters become "Direccion_Incompleta"
 * before the 250-character check.
 */
public _ubicacion  _validateubicacion(_ubicacion _ubicacion1) throws Exception{
_nformat _format = null;
_format = new _nformat();
_format.Fill = anywheresoftware.b4a.keywords.Common.True;
_format.MaxDecimal = (int) (0);
_format.MaxInt = (int) (2);
_format.MaxLen = (int) (2);
_ubicacion1.Provincia = _e_handler._validatestring("ValidateUbicacionP",_ubicacion1.Provincia,(int) (1),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_ubicacion1.Distrito = _e_handler._validatenumber("ValidateIdentificacionD",_ubicacion1.Distrito,_format);
_ubicacion1.Canton = _e_handler._validatenumber("ValidateIdentificacionC",_ubicacion1.Canton,_format);
// In the 4.4 format the neighbourhood is free text; before it was a numeric code
if (_is4p4) { 
if (_ubicacion1.Barrio.length()<5) { 
_ubicacion1.Barrio = _e_handler._validatestring("ValidateIdentificacionB","Barrio",(int) (50),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_ubicacion1.Barrio = _e_handler._validatestring("ValidateIdentificacionB",_ubicacion1.Barrio,(int) (50),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_ubicacion1.Barrio = _e_handler._validatenumber("ValidateIdentificacionB",_ubicacion1.Barrio,_format);
 };
if (_ubicacion1.OtrasSenas.length()<5) { 
_ubicacion1.OtrasSenas = "Direccion_Incompleta";
 };
_ubicacion1.OtrasSenas = _e_handler._validatestring("ValidateIdentificacionOtras",_ubicacion1.OtrasSenas,(int) (250),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return _ubicacion1;
}

    /**
     * Every element is added through chained element, text and up calls; each up closes the
     * current element, so the count of up calls after a block decides where the next element
     * lands.
     */
    public String _xmlbuild() throws Exception{
// Runs first so the key and consecutive number written below reflect the current setters.
_generarclave();
String _xmlresult = "";
anywheresoftware.b4a.objects.collections.Map _p = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize();
_p.Put((Object)("{http://xml.apache.org/xslt}indent-amount"),(Object)("1"));
_p.Put((Object)("indent"),(Object)("yes"));
XMLBuilder _d = new XMLBuilder();
// A document type outside the six cases leaves the builder without a root, and the element calls
// that follow have nothing to attach to.
if (_is4p4==anywheresoftware.b4a.keywords.Common.True) { 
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
// Fills the field itself, so a later _send or build sees the emitter number as the provider.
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
_d = _d.element("Emisor").element("Nombre").text(_vemisor.Identificacion.Nombre).up().element("Identificacion").element("Tipo").text(_vemisor.Identificacion.Tipo.Tipo).up().element("Numero").text(_vemisor.Identificacion.Numero).up().up();
if ((_vemisor.NombreComercial).equals("") == false) { 
_d = _d.element("NombreComercial").text(_vemisor.NombreComercial).up();};
_d = _d.element("Ubicacion").element("Provincia").text(_vemisor.Ubicacion.Provincia).up().element("Canton").text(_vemisor.Ubicacion.Canton).up().element("Distrito").text(_vemisor.Ubicacion.Distrito).up();
if ((_vemisor.Ubicacion.Barrio).equals("") == false && (_vemisor.Ubicacion.Barrio).equals("0")==false) { 
if ((_vemisor.Ubicacion.Barrio).equals("00")==false) { 
 };};
_d = _d.element("OtrasSenas").text(_vemisor.Ubicacion.OtrasSenas).up().up().element("Telefono").element("CodigoPais").text(BA.NumberToString(_vemisor.Telefono.CodPais)).up().element("NumTelefono").text(BA.NumberToString(_vemisor.Telefono.Telefono)).up().up();
_d = _d.element("CorreoElectronico").text(_vemisor.CorreoElectronico).up().up().up();
// The whole Receptor block is skipped when no receptor number was ever set. For export invoices,
// tickets and notes, Identificacion is written only when the number is not empty; for other types
// it is always written.
if (_vreceptor.Identificacion.Numero!= null) { 
_d = _d.element("Receptor").element("Nombre").text(_vreceptor.Identificacion.Nombre).up();
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._tiquete_electronico(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._nota_credito_electronica(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._nota_debito_electronica(getActivityBA()).Tipo) == false || (_vreceptor.Identificacion.Numero).equals("") == false) { 
_d = _d.element("Identificacion").element("Tipo").text(_vreceptor.Identificacion.Tipo.Tipo).up().element("Numero").text(_vreceptor.Identificacion.Numero).up().up();
 };
 };
 };
 };
// A foreign id becomes an Identificacion with the foreign type under 4.4 and an
// IdentificacionExtranjero element under 4.3.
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
// Export invoices and receptors with a foreign id get only OtrasSenasExtranjero instead of a full
// location.
if ((_vtipo_comprobante.Tipo).equals(tech.dravomex.tipocomprobante._factura_electronica_exportacion(getActivityBA()).Tipo) == false && _videntificacionextranjero.length()<=0) { 
_d = _d.element("Ubicacion").element("Provincia").text(_vreceptor.Ubicacion.Provincia).up().element("Canton").text(_vreceptor.Ubicacion.Canton).up().element("Distrito").text(_vreceptor.Ubicacion.Distrito).up().element("OtrasSenas").text(_vreceptor.Ubicacion.OtrasSenas).up().up();
 }else {
_d = _d.element("OtrasSenasExtranjero").text(_vreceptor.Ubicacion.OtrasSenas).up();
 };
_d = _d.element("Telefono").element("CodigoPais").text(BA.NumberToString(_vreceptor.Telefono.CodPais)).up().element("NumTelefono").text(BA.NumberToString(_vreceptor.Telefono.Telefono)).up().up();
if ((_vreceptor.CorreoElectronico).equals("") == false) { 
_d = _d.element("CorreoElectronico").text(_vreceptor.CorreoElectronico).up().up().up();
 }else {
_d = _d.up().up();
 };
 };
_d = _d.element("CondicionVenta").text(_vcondicionventa.Tipo).up();
// PlazoCredito is written only for credit sales, even though _setplazocredito also accepts a term
// for state services.
if ((_vcondicionventa.Tipo).equals(tech.dravomex.condicionventa._credito(getActivityBA()).Tipo)) { 
_d = _d.element("PlazoCredito").text(_vplazocredito).up();
 };
// Under 4.3 each payment means is a plain MedioPago element; 4.4 writes them later inside
// ResumenFactura with amounts.
if (_is4p4==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step69 = 1;
final int limit69 = (int) (_vmediopago.getSize()-1);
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
_d.importXMLBuilder((com.jamesmurty.utils.XMLBuilder)(_lineas.Get(i)));
 }
};
_d = _d.up();
 };
// Each charge gets its own OtrosCargos element with the type element of the active version;
// Porcentaje appears only when it is not empty.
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
_d = _d.element("MontoCargo").text(_o.MontoCargo).up().up();
 }
};
 };
// Example: only exempt goods of 500 produces TotalMercanciasExentas, TotalExento, TotalVenta and
// TotalVentaNeta; zero amounts are left out except TotalVenta, TotalVentaNeta and
// TotalComprobante.
_d = _d.element("ResumenFactura");
if ((_codigomoneda).equals("") == false) { 
_d = _d.element("CodigoTipoMoneda").element("CodigoMoneda").text(_codigomoneda).up().element("TipoCambio").text(_tipocambio).up().up();
 };
// Written whenever taxed services, taxed goods or exonerated services are positive, so an invoice
// with only taxed goods still carries TotalServGravados with 0.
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
// Each group is written under the general sales tax code, formatted with at most six decimals and
// no grouping.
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
_d = _d.element("MedioPago");
{
final int step115 = 1;
final int limit115 = (int) (_vmediopagodet.getSize()-1);
for (int i = (int) (0) ; (step115 > 0 && i <= limit115) || (step115 < 0 && i >= limit115); i = ((int)(0 + i + step115)) ) {
tech.dravomex.mediopago._medio_pago _pago = (tech.dravomex.mediopago._medio_pago)(_vmediopagodet.GetKeyAt(i));
_d = _d.element("TipoMedioPago").text(_pago.Tipo).up();
// With one payment means the receipt total is written instead of the stored amount.
if (_vmediopagodet.getSize()==1) { 
_d = _d.element("TotalMedioPago").text(_totalcomprobante).up();
 }else {
_d = _d.element("TotalMedioPago").text(BA.ObjectToString(_vmediopagodet.GetValueAt(i))).up();
 };
 }
};
// With no payment means, cash for the full total is written. With several means and a positive
// total an error is recorded, and the amounts are still written.
if (_vmediopagodet.getSize()==0) { 
_d = _d.element("TipoMedioPago").text(tech.dravomex.mediopago._efectivo(getActivityBA()).Tipo).up().element("TotalMedioPago").text(_totalcomprobante).up();
 }else if(_vmediopagodet.getSize()>1 && 0.0 < Double.parseDouble(_totalcomprobante)) { 
_e_handler._adderror(errorhandler._e_valueisinvalid,BA.NumberToString(0.0),"AddMedioPagosTT");
 };
_d = _d.up();
 };
_d = _d.element("TotalComprobante").text(_totalcomprobante).up();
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
// Parsed with the date-only pattern and rewritten as a full date-time; the stored reference object
// keeps the rewritten text.
long _fechaticks = DateTime.DateParse(_r.FechaEmision);
DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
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
// Each complement below is added only when its key field is not empty.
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
_d = _d.up().up();
 };
if ((_wm.NumeroOrden).equals("") == false) { 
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
// Serialized with indentation of one space. This local variable hides the field; _generardocumento
// copies the result into the field.
_xmlresult = _d.asString2((java.util.Map)(_p.getObject()));
return _xmlresult;
}
	/**
	 * BA calls this with sub names in upper case; only JOBDONE is handled here, and any other name
	 * returns SubNotFound to the BA dispatcher.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((tech.dravomex.httpjob) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
	}
public  void  _pdf_complete(boolean _success) throws Exception{
}
public  void  _smtp_messagesent(boolean _success) throws Exception{
}
}
