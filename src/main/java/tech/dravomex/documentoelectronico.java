package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import com.jamesmurty.utils.XMLBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;

public class documentoelectronico extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;

	/**
	 * Number-format limits passed to _validatenumber. Initialize zeroes every limit and turns Fill
	 * off.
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
	public static class _receptor {
		public boolean IsInitialized;

		public _identificacion Identificacion;

		public String NombreComercial;
		public _ubicacion Ubicacion;
		public _telefono Telefono;
		public String IdentificacionExtranjero;
		public String CorreoElectronico;

		/**
		 * The nested identification, location and phone objects are created here, so their fields
		 * can be set right after Initialize without null checks.
		 */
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
	 */
	public static class _otrocargos {
		public boolean IsInitialized;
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

	public Common __c = null;
	public _emisor _vemisor = null;
	public _receptor _vreceptor = null;
	public String _vclave = "";
	public String _vcodpais = "";
	public String _vday = "";
	public String _vmonth = "";
	public String _vyear = "";
	public String _vnumeroconsecutivo = "";
	public String _vnumerocomprobante = "";
	public String _vsucursal = "";
	public String _vpuntoventa = "";
	public String _vcodigoseguridad = "";
	public String _vfechaemision = "";
	public tipocomprobante._tipo_comprobante _vtipo_comprobante = null;
	public situacioncomprobante._situacion_comprobante _vsituacion_comprobante = null;
	public exceptionhandler _e_handler = null;
	public condicionventa._condicion_venta _vcondicionventa = null;
	public String _vplazocredito = "";
	public List _vmediopago = null;
	public Map _vmediopagodet = null;
	public String _xmlresult = "";
	public Object _target = null;
	public String _clientsecret = "";
	public String _eventname = "";
	public Map _pdfdata = null;
	public List _lineas = null;
	public String _textotros = "";
	public boolean _blocksend = false;
	public String _codigoactividad = "";
	public boolean _onwait = false;
	public String _nombredirecto = "";
	public String _correoenviocc = "";
	public String _server = "";
	public String _serversave = "";
	public String _serversend = "";
	public String _servervalidate = "";
	public String _consecutiveserver = "";
	public String _correoenvio = "";
	public boolean _isdebug = false;
	public boolean _mailsend = false;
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
	public List _resumeneslineas = null;
	public List _listareferencias = null;
	public Map _codactividades = null;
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
	public boolean _bgf = false;
	public boolean _bigf = false;
	public int _clineasc = 0;
	public String _nvalidando = "";
	public String _videntificacionextranjero = "";
	public String _vproveedorsistemas = "";
	public String _vregistrofiscal8707 = "";
	public String _vcodigoactividadreceptor = "";
	public boolean _is4p4 = false;
	public boolean _mostrarcabys1 = false;
	public boolean _ocultarsugerido1 = false;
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

	private void innerInitialize(BA ba) throws Exception {
		// The BA wrapper is created once per instance. The static htSubs table is filled on the
		// first instance only and reused by all later ones.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "tech.dravomex.documentoelectronico");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// Shell mode calls _class_globals through reflection, and the normal runtime raises the
		// class_globals event instead. Either way, field defaults are set up before the instance
		// is used.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", documentoelectronico.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _addlinea(XMLBuilder builder, lineadetalle._resumen resumen) throws Exception{
		// Summaries and XML builders are appended in step, so index i in _resumeneslineas and
		// _lineas describes the same line. Anything that removes from one list must remove from
		// the other.
		_resumeneslineas.Add((Object)(resumen));
		_lineas.Add((Object)(builder));
		return "";
	}

	public String _addmediopago(mediopago._medio_pago mediopago) throws Exception{
		// At most 4 payment methods are kept. Any beyond the fourth are dropped without recording
		// an error.
		if (_vmediopago.getSize()<4)
		_vmediopago.Add((Object)(mediopago));
		return "";
	}
	public String _addmediopagodet(mediopago._medio_pago mediopago,double monto) throws Exception{
		// The medio_pago object is the map key, so adding the same object again replaces its
		// amount instead of summing it.
		_vmediopagodet.Put((Object)(mediopago),(Object)(monto));
		return "";
	}

	public String _addotrocargo(_otrocargos item) throws Exception{

		// The first amount check allows 13 integer and 5 decimal digits, and MaxLen 18 equals 13 +
		// 5.
		_nformat format = new _nformat();
		format.Fill=false;
		format.MaxDecimal=5;
		format.MaxInt=13;
		format.MaxLen=18;
		item.MontoCargo=_e_handler._validatenumber("AddOtroCargo",item.MontoCargo,format);
		// An identity number longer than 12 characters is cleared after the error is recorded. The
		// charge itself is still added.
		if (item.NumeroIdentidadTercero.length()>12) {
			_e_handler._adderror(errorhandler._e_valueisinvalid, item.NumeroIdentidadTercero, "AddOtroCargo");
			item.NumeroIdentidadTercero = "";
		}
		format = new _nformat();
		format.Fill=false;
		format.MaxDecimal=5;
		format.MaxInt=6;
		format.MaxLen=11;
		item.MontoCargo=_e_handler._validatenumber("AddOtroCargo",item.MontoCargo,format);
		_mapotroscargos.Add((Object)(item));
		return "";

	}
	public String _addreferencia(_referencia item) throws Exception{
		// The list holds at most 10 references.
		if (_listareferencias.getSize()<10) {
			// FechaEmision arrives as a numeric string of epoch milliseconds. Double.parseDouble
			// throws on an empty or non-numeric value, and a value at or below this threshold only
			// records an error, so the reference is not added.
			if (Double.parseDouble(item.FechaEmision)>1514786400000L) {
				// The date format is shared DateTime state, so it is set here just before
				// formatting. The XXX pattern appends the zone offset to the emission date.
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
					// A credit or debit note reference without Razon only records an error. The
					// reference is still validated and added below.
					_e_handler._adderror("Una referencia por nota debe poseer Razon", item.Razon, "AddReferencia");
				}
				item.Razon = _e_handler._validatestring("RazonRef",item.Razon,180,false,false);

				_listareferencias.Add((Object)(item));

			}
			else{
				_e_handler._adderror(errorhandler._e_valueisinvalid, item.FechaEmision, "AddReferencia");
			}
		} else {
			// Once 10 references are stored, each further call records an error and the list stays
			// unchanged.
			_e_handler._adderror("Un Maximo de 10 Referencias", item.Razon, "AddReferencia");
		}
		return "";
	}
	public String _addreferenciagessa(_referenciagessa item) throws Exception{
		// The item's fields are copied into _gessa rather than stored. An empty FechaOrden leaves
		// the previously stored order date untouched.
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			_gessa.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		_gessa.NumeroOrden = _e_handler._validatestring("AddReferenciaGessa",item.NumeroOrden,10,true,false);
		_gessa.GLNLugarDeEntrega = _e_handler._validatestring("AddReferenciaGessa",item.GLNLugarDeEntrega,13,true,false);
		_gessa.NumeroVendedor = _e_handler._validatestring("AddReferenciaGessa",item.NumeroVendedor,8,true,false);
		// The reception date is only read when a reception number is present. A date without a
		// number is ignored.
		if (item.NumeroDocRecepcion.equals("")==false){
			_gessa.NumeroDocRecepcion = _e_handler._validatestring("AddReferenciaGessa",item.NumeroDocRecepcion,10,true,false);
			if (item.FechaDocRecepcion.equals("")==false){
				// This switches the shared format to include the time. The next reference call
				// resets it to yyyyMMdd before formatting.
				Common.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				_gessa.FechaDocRecepcion =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaDocRecepcion)));
			}
		}
		return "";
	}
	public String _addreferenciags1compra(_referenciaunificadags1_compra item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			_gs1ref.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		_gs1ref.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1",item.NumeroVendedor,12,true,false);
		_gs1ref.NumeroOrden = _e_handler._validatestring("AddReferenciaGS1",item.NumeroOrden,10,true,false);
		_gs1ref.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",item.EnviarGLN,13,true,false);
		// An empty NumeroRecepcion keeps whatever value _gs1ref already held.
		if (item.NumeroRecepcion.equals("")==false){
			_gs1ref.NumeroRecepcion = _e_handler._validatestring("AddReferenciaGS1",item.NumeroRecepcion,11,true,false);
		}
		return "";
	}
	public String _addreferenciags1compra_v3(_referenciaunificadags1_compra_v3 item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			_gs1refv3.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		// Unlike the other GS1 purchase fields, NumeroVendedor and NumeroRecepcion pass false as
		// the fourth argument of _validatestring.
		_gs1refv3.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1_V3",item.NumeroVendedor,12,false,false);
		_gs1refv3.NumeroOrden = _e_handler._validatestring("AddReferenciaGS1",item.NumeroOrden,10,true,false);
		_gs1refv3.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",item.EnviarGLN,13,true,false);
		if (item.NumeroRecepcion.equals("")==false){
			_gs1refv3.NumeroRecepcion = _e_handler._validatestring("AddReferenciaGS1",item.NumeroRecepcion,11,false,false);
		}
		return "";
	}


	public String _addreferenciags1nota(_referenciaunificadags1_nota item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaReclamo.equals("")==false)
		{
			_gs1refn.FechaReclamo =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaReclamo)));
		}
		// Only FechaReclamo, when present, is formatted as a date. The other fields are
		// length-checked to 12, 10 and 13 characters.
		_gs1refn.NumeroVendedor = _e_handler._validatestring("AddReferenciaGS1",item.NumeroVendedor,12,true,false);
		_gs1refn.NumeroReclamo = _e_handler._validatestring("AddReferenciaGS1",item.NumeroReclamo,10,true,false);
		_gs1refn.EnviarGLN = _e_handler._validatestring("AddReferenciaGS1",item.EnviarGLN,13,true,false);

		return "";
	}
	public String _addreferenciapequemundo(_referenciapequemundo item)throws Exception{
		item.NumeroOrden = _e_handler._validatestring("AddReferenciaPequeMundo",item.NumeroOrden,10,true,false);
		// The caller's object itself is stored, not a copy, so later changes the caller makes to
		// it are seen here. The other reference kinds copy fields into a held instance instead.
		_peqmund = item;
		return "";
	}
	public String _addreferenciawm(_referenciawm item)throws Exception{
		Common.DateTime.setDateFormat("yyyyMMdd");
		if(item.FechaOrden.equals("")==false)
		{
			// Walmart-style data is written into _wm, which has the _referenciagessa layout, with
			// the same empty-date rule as the GESSA reference.
			_wm.FechaOrden =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaOrden)));
		}
		_wm.NumeroVendedor = _e_handler._validatestring("AddReferenciaWM",item.NumeroVendedor,8,true,false);
		_wm.NumeroOrden = _e_handler._validatestring("AddReferenciaWM",item.NumeroOrden,10,true,false);
		_wm.GLNLugarDeEntrega = _e_handler._validatestring("AddReferenciaWM",item.GLNLugarDeEntrega,13,true,false);
		if (item.NumeroDocRecepcion.equals("")==false){
			// The reception number here is capped at 8 characters, while the GESSA reference
			// allows 10.
			_wm.NumeroDocRecepcion = _e_handler._validatestring("AddReferenciaWM",item.NumeroDocRecepcion,8,true,false);
			if (item.FechaDocRecepcion.equals("")==false){
				Common.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				_wm.FechaDocRecepcion =  Common.DateTime.Date((long)(Double.parseDouble(item.FechaDocRecepcion)));
			}
		}
		return "";
	}
}
