/*
 * Drives an invoice report page: it lists facturainfo rows for the date range of two pickers in a
 * grid, shows a selected invoice's lines, and acts on the selected row. A click on fg_facturas
 * fills _rowdata, and most actions read it by column index (0 shown number, 7 document type, 8
 * status, 12 internal id, 14 key). Actions run as resumable state machines that park on dialogs,
 * HTTP jobs, SMTP sends, SQL batches and PDF generation. DescargarXML fetches a document's XML and
 * response, builds its PDF and raises FinishPDF, which the PDF, resend and rejection buttons wait
 * for. Anular voids an invoice by copying it into the credit-note tables, returning stock and
 * starting the electronic send.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Each page instance keeps its own views and selection; only the sub table htSubs is shared by all
 * instances.
 */
public class infofacturas extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map from sub name to method, filled by reflection once per process and handed to the BA of
     * every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, so a second initialization of the same instance
        // keeps its existing event context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.infofacturas");
            // The first instance scans its own methods; later instances get the cached table
            // through the BA constructor and skip the scan.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by calling _class_globals through reflection,
        // otherwise by raising class_globals; either way every view and helper field is recreated
        // before use.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", tech.dravomex.infofacturas.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.flexgrid _fg_facturas = null;
/**
 * Cells of the row last clicked in fg_facturas, indexed like the grid's 15 columns. It starts
 * empty and is emptied again after an annulment, so it holds no cells until a row is clicked.
 */
public Object[] _rowdata = null;
/**
 * Date pickers that bound every query on the page; their dates are turned into yyyy-MM-dd text
 * before being compared with the fecha columns.
 */
public tech.dravomex.anotherdatepicker _txt_hasta = null;
public tech.dravomex.anotherdatepicker _txt_desde = null;
public b4a.example.flexgrid _fg_detalle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_detalle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_cobros = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_total = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_credito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_contado = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_reimprimir = null;
/**
 * Electronic-sending page object, registered as page ProcesarElectronicaAN in _initialize; Anular
 * and the contingency button set its _numdoc and _tipo before calling _init and a send method.
 */
public tech.dravomex.procesarelectronica _objprocesarelectronica = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_opciones = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_cliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_consecutivo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_factura = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_razon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_opciones = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_verificarestado = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_reenviar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ver_rechazo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_pdf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_contingencias = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_reemplazar = null;
/**
 * Its Tag doubles as a mode flag: "1" lists proformas too, "0" filters them out, and every page
 * appear sets it back to "0".
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_busqueda_factura = null;
/**
 * Module references used to reach shared helpers such as the databases in varglobals, the common
 * subs and the page manager; this class never assigns them.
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
 * Opens a PDF in an external viewer: the file is copied into the starter provider's shared folder,
 * and the intent carries the provider URI of that copy rather than the private path.
 */
public String  _abrirarchivopdf(String _path,String _archivo) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// Same file name is used in the shared folder, so each open overwrites the copy left by the
// previous one.
anywheresoftware.b4a.objects.streams.File.Copy(_path,_archivo,_starter._provider._sharedfolder,_archivo);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","");
_starter._provider._setfileuriasintentdata(_i,_archivo);
// The URI goes both into the intent data and into the stream extra, so either way of reading it
// finds the file.
_i.PutExtra("android.intent.extra.STREAM",_starter._provider._getfileuri(_archivo));
_i.PutExtra("android.intent.extra.SUBJECT","Envio");
_i.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(_i.getObject()));
return "";
}
/**
 * Voids invoice _factura; _consecutivo builds the document id for the status service and _estado
 * is the status read from the grid. It runs until its first wait, so the caller continues before
 * voiding is done whenever a dialog or status request is pending.
 */
public void  _anular(String _factura,String _consecutivo,String _estado) throws Exception{
ResumableSub_Anular rsub = new ResumableSub_Anular(this,_factura,_consecutivo,_estado);
rsub.resume(ba, null);
}
/**
 * State machine for Anular: each case is a step, state names the next one, and a return after
 * WaitFor parks it until the awaited event calls resume again with the event's values in result.
 */
public static class ResumableSub_Anular extends BA.ResumableSub {
public ResumableSub_Anular(tech.dravomex.infofacturas parent,String _factura,String _consecutivo,String _estado) {
this.parent = parent;
this._factura = _factura;
this._consecutivo = _consecutivo;
this._estado = _estado;
}
tech.dravomex.infofacturas parent;
String _factura;
String _consecutivo;
String _estado;
/**
 * Total of the last facturainfo row read, later written as the credit-note amount.
 */
double _tt = 0;
/**
 * One cursor reused for facturainfo, pagos and facturadet in turn; each earlier result is closed
 * before the next query replaces it.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _cranular = null;
/**
 * Collects inventory SQL statements from the stock-return helper; they are run only after all
 * detail rows have been read.
 */
anywheresoftware.b4a.objects.collections.List _listinv = null;
int _i = 0;
tech.dravomex.httpjob _job = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor1 = null;
String _n = "";
/**
 * Step and last index of each For loop are kept as fields because the loop may span a suspension,
 * and locals would not survive the return.
 */
int step6;
int limit6;
int step57;
int limit57;
int step62;
int limit62;
int step71;
int limit71;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Plain steps fall through to the next state by looping; only a WaitFor or the end state
    // leaves resume.
    while (true) {
        try {
        switch (state) {
            // State -1 ends the sub; a resume that arrives after the end returns at once.
            case -1:
return;

case 0:
this.state = 1;
_tt = 0;
_cranular = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads every facturainfo row with this id; normally there is one, and with several each is
// checked while _tt keeps the last Total.
_cranular = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where Factura=?",new String[]{_factura}));
_listinv = new anywheresoftware.b4a.objects.collections.List();
_listinv.Initialize();
break;

case 1:
this.state = 11;
step6 = 1;
// RowCount 0 gives limit -1, so the loop body never runs and _tt stays 0.
limit6 = (int) (_cranular.getRowCount()-1);
_i = (int) (0) ;
this.state = 60;
break;

case 60:
this.state = 11;
// Loop test written for either step sign; with step 1 it reduces to i <= limit.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
break;

case 61:
this.state = 60;
_i = ((int)(0 + _i + step6)) ;
break;

case 3:
this.state = 4;
_cranular.setPosition(_i);
// Total must parse as a number; a non-numeric value throws, and with catchState 0 at this point
// the exception leaves the sub.
_tt = (double)(Double.parseDouble(_cranular.GetString("Total")));
break;

case 4:
this.state = 7;
if ((_cranular.GetString("Estado")).equals("Anulada")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Each guard shows its message and, once dismissed, returns without scheduling another wait, so
// nothing resumes the sub and voiding ends with no writes.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Este Documento ya esta Anulado"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 62;
return;
case 62:
this.state = 7;
return;

case 7:
this.state = 10;
// Example: NotaCredito "0" and NotaDebito "1500.00" gives 1500 > 0, so the invoice is refused
// because a note already refers to it.
if (((double)(Double.parseDouble(_cranular.GetString("NotaCredito")))>Double.parseDouble("0")) || ((double)(Double.parseDouble(_cranular.GetString("NotaDebito")))>Double.parseDouble("0"))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Este Documento contiene notas"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 10;
return;

case 10:
this.state = 61;
break;

case 11:
this.state = 12;
_cranular.Close();
_cranular = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A single non-reversed payment (Reversado '0') is enough to block voiding, which is why one row
// is all the query fetches.
_cranular = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery2("select * from pagos where Factura=? and Reversado='0' limit 1",new String[]{_factura}));
_listinv = new anywheresoftware.b4a.objects.collections.List();
_listinv.Initialize();
break;

case 12:
this.state = 15;
if (_cranular.getRowCount()==1) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_cranular.setPosition(_i);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Este Documento tiene movimientos de cobro"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 15;
return;

case 15:
this.state = 16;
_cranular.Close();
break;

case 16:
this.state = 34;
// Status checks apply only to electronic documents: not in simplified mode and not a proforma (an
// id containing "Prof"); anything else goes straight to the writes.
if (parent._varglobals._simplificado==anywheresoftware.b4a.keywords.Common.False && _factura.contains("Prof")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 30;
// Rechazado and Aceptado count as final, so the status service is asked only when the grid status
// is something else.
if (_estado.equals("Rechazado")==anywheresoftware.b4a.keywords.Common.False && _estado.equals("Aceptado")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_job = new tech.dravomex.httpjob();
_job._initialize(ba,"XZX",parent);
// Document id sent is the electronic user id, a dash and the consecutive number.
_job._download("http://einvoice.example:8861/status?doc="+parent._varglobals._id_electronica+"-"+_consecutivo);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 65;
return;
case 65:
this.state = 22;
_job = (tech.dravomex.httpjob) result[0];
break;

case 22:
this.state = 29;
if (_job._success) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 28;
// A reply of 25 or more characters is not taken as a status and is ignored; a short one, for
// example "Aceptado", is saved in EstadoDGT and replaces _estado.
if (_job._getstring().length()<25) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturainfo set EstadoDGT=? where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_job._getstring(),_factura}));
_estado = _job._getstring();
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 33;
// Checked again after the request, so a fresh Aceptado or Rechazado lets voiding go on; any other
// answer, or a failed request, stops here with a message.
if (_estado.equals("Rechazado")==anywheresoftware.b4a.keywords.Common.False && _estado.equals("Aceptado")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Para Anular este documento debe estar aceptado"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 66;
return;
case 66:
this.state = 33;
return;

case 33:
this.state = 34;
break;

case 34:
this.state = 35;
_cranular = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Header is marked Anulada and NotaCredito is set to _tt, so voiding a 1500 invoice shows 1500 in
// its credit-note column; every detail line is marked next.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturainfo set Estado='Anulada',NotaCredito=? where factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.NumberToString(_tt),_factura}));
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturadet set Estado='Anulada' where factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_factura}));
// Detail rows are read after being marked, to build one stock-return statement per line with a "+"
// movement.
_cranular = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturadet where Factura=?",new String[]{_factura}));
_listinv = new anywheresoftware.b4a.objects.collections.List();
_listinv.Initialize();
break;

case 35:
this.state = 38;
step57 = 1;
limit57 = (int) (_cranular.getRowCount()-1);
_i = (int) (0) ;
this.state = 67;
break;

case 67:
this.state = 38;
if ((step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57)) this.state = 37;
break;

case 68:
this.state = 67;
_i = ((int)(0 + _i + step57)) ;
break;

case 37:
this.state = 68;
_cranular.setPosition(_i);
// Returns the inventory statements that put the voided items back in stock
_listinv.AddAll(parent._subscomunes._inventario_movimiento(ba,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_cranular.GetString("CodArticulo"),_cranular.GetString("CodBarra"),_cranular.GetString("Articulo"),"+",_cranular.GetString("Cantidad"),"Informe de Facturas - Anulación",_cranular.GetString("Factura"),_cranular.GetString("Cedula"),_cranular.GetString("Cliente")));
break;

case 38:
this.state = 47;
// Statements run inside a try region: catchState 46 sends any exception to the error message, the
// statements not yet run are skipped, and voiding then continues at 47.
this.catchState = 46;
this.state = 40;
break;

case 40:
this.state = 41;
this.catchState = 46;
break;

case 41:
this.state = 44;
step62 = 1;
limit62 = (int) (_listinv.getSize()-1);
_i = (int) (0) ;
this.state = 69;
break;

case 69:
this.state = 44;
if ((step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62)) this.state = 43;
break;

case 70:
this.state = 69;
_i = ((int)(0 + _i + step62)) ;
break;

case 43:
this.state = 70;
// Each list entry is a whole SQL string from the inventory helper, run on the main database rather
// than the invoice database.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery(BA.ObjectToString(_listinv.Get(_i)));
break;

case 44:
this.state = 47;
break;

case 46:
this.state = 47;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Error"),ba);
break;

case 47:
this.state = 48;
this.catchState = 0;
_cranular.Close();
_cursor1 = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Next credit-note number comes from the Notas counter of numconsecutivos.
_cursor1 = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Notas from numconsecutivos"));
break;

case 48:
this.state = 51;
step71 = 1;
limit71 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 71;
break;

case 71:
this.state = 51;
if ((step71 > 0 && _i <= limit71) || (step71 < 0 && _i >= limit71)) this.state = 50;
break;

case 72:
this.state = 71;
_i = ((int)(0 + _i + step71)) ;
break;

case 50:
this.state = 72;
// Position 0 is used on every pass, so only the first counter row matters however many rows exist.
_cursor1.setPosition((int) (0));
// Adds one and formats with no decimals and no grouping: Notas "41" gives _n "42"; with no counter
// row _n stays empty.
_n = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Notas"))+1.0,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
break;

case 51:
this.state = 52;
_cursor1.Close();
// Set here because DateTime.Date below writes the credit-note Fecha, which the page later compares
// with yyyy-MM-dd picker dates.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// Copies each detail line into devdet as the credit note: Factura becomes _n, Clave and
// Consecutivo '0', TipoDocumento 'NOTA CREDITO', while Ref_Factura and RefClave keep the original
// invoice's id and key.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("insert into devdet (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,Unitario,Costo,IV,Total,Factura,Descuento,PorcentajeDescuento,Precio,Ganancia,Tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,SPI,TipoPago, Bono, CondicionVenta, Estado, Medida, TipoArticulo, Exonerado,ExoneradoDescuento, PorcentajeExo, IVAExo, Ref_Factura, RefClave, CodActividad) Select '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,Unitario,Costo,IV,Total,'"+_n+"',Descuento,PorcentajeDescuento,Precio,Ganancia,Tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,'0','0','NOTA CREDITO',EstadoDGT,SPI,TipoPago, Bono, CondicionVenta, Estado, Medida, TipoArticulo, Exonerado,ExoneradoDescuento, PorcentajeExo, IVAExo, Factura, Clave, CodActividad from facturadet where factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_factura}));
// Header copy into devinfo: the four payment amounts are zeroed, Caja is this device's box number,
// RefFecha keeps the original Fecha, and the contingency and send fields start at '0'.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("insert into devinfo (Hora,Fecha,CodCliente,Cliente,Cedula ,Costo,IV,Total,Factura,Descuento,PorcentajeDescuento, Ganancia, IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,TipoPago, CondicionVenta,Efectivo,Tarjeta,Sinpe,Transferencia,Caja,Estado ,Credito,Dolares,NumeroContingencia,Contingencia,FechaContingencia, ExoneradoMercancias ,ExoneradoServicios ,GravadoMercancias,ExentoMercancias,GravadoServicios,ExentoServicios,IVA_Exonerado, Ref_Factura, RefClave, RefFecha,NumeroComprobacion,NumContingencia,TicksContingencia,Enviada) select '"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"','"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"',CodCliente,Cliente,Cedula ,Costo,IV,Total,'"+_n+"',Descuento,PorcentajeDescuento, Ganancia, IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,'0','0','NOTA CREDITO',EstadoDGT,TipoPago, CondicionVenta,'0','0','0','0','"+parent._varglobals._numcaja+"',Estado ,Credito,Dolares,NumeroContingencia,Contingencia,FechaContingencia, ExoneradoMercancias ,ExoneradoServicios ,GravadoMercancias,ExentoMercancias,GravadoServicios,ExentoServicios,IVA_Exonerado, Factura, Clave, Fecha,'0','0','0','0' from facturainfo where factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_factura}));
// Stores the new counter with no WHERE clause, so every numconsecutivos row receives it; it has to
// follow the inserts that used _n.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update numconsecutivos set Notas='"+_n+"'");
break;

case 52:
this.state = 55;
// Same electronic test as above; it depends only on the mode and the id, not on the rows just
// written.
if (parent._varglobals._simplificado==anywheresoftware.b4a.keywords.Common.False && _factura.contains("Prof")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 54;
}
break;

case 54:
this.state = 55;
// The sending object is pointed at the new credit note, not at the voided invoice.
parent._objprocesarelectronica._numdoc = _n;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._nota_credito_electronica(ba);
break;

case 55:
this.state = 56;
// Audit entry written for every voiding that reaches this point, electronic or not.
parent._subscomunes._addbitacora(ba,"Anula Factura "+_factura+" - "+_consecutivo,"Anula Factura","InfoFacturas","");
break;

case 56:
this.state = 59;
if (parent._varglobals._simplificado==anywheresoftware.b4a.keywords.Common.False && _factura.contains("Prof")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 58;
}
break;

case 58:
this.state = 59;
// The page is shown before _init and _send, which then send the credit note with the number and
// type set above.
parent._b4xpages._showpage(ba,"ProcesarElectronicaAN");
parent._objprocesarelectronica._init();
parent._objprocesarelectronica._send();
break;

case 59:
this.state = -1;
break;

default:
break;
            }
        } catch (Exception e) {
            // Inside a try region catchState names the handler state; with 0 the exception goes on
            // to whoever called resume.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Runs each time the page shows: turns proforma listing off, reloads the grid and links the
 * printer.
 */
public String  _b4xpage_appear() throws Exception{
_txt_busqueda_factura.setTag((Object)("0"));
_btn_filtrar_click();
_subscomunes._impresora_vincular(ba);
// Simplified mode has no electronic documents, so the buttons for status, rejection, resend, PDF,
// contingencies and replacement are hidden.
if (_varglobals._simplificado) { 
_btn_ver_rechazo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_verificarestado.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_reenviar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_pdf.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_contingencias.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_reemplazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Close or back request: yields False while a sub-panel is open so the press only closes that
 * panel, and True otherwise so the page may close.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Options panel is checked first; with both panels open, one request closes only the options
// panel.
if (parent._pn_opciones.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._pn_opciones.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._pn_cobros.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 7;
if (parent._pn_detalle.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._pn_cobros.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._pn_detalle.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 7:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

default:
break;
            }
        }
    }
}
/**
 * Builds the page once: loads the layout, then sets names, widths, types and alignment of both
 * grids' columns.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// Date pattern that every DateTime.Date call in this page's queries relies on.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_root = _root1;
_root.LoadLayout("info_facturas",ba);
// Column order defines the _rowdata indexes used elsewhere: 0 shown number, 2 client, 7
// TipoDocumento, 8 EstadoDGT, 11 Estado, 12 Factura, 13 button, 14 Clave.
_fg_facturas._setcolsname(new String[]{"Consecutivo","Fecha","Cliente","Total","NotaCredito","NotaDebito","Moneda","TipoDocumento","EstadoDGT","TipoPago","CondicionVenta","Estado","Factura","Ver Detalle","Clave"});
// Estado and Clave get width 0, so they are hidden from view but still present in each row's data.
_fg_facturas._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (0)});
// Only column 13 is a button, the Ver Detalle cell that opens the detail panel.
_fg_facturas._setcolstype(new int[]{_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typebutton,_fg_facturas._typestring});
_fg_facturas._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
_fg_detalle._setcolsname(new String[]{"CodBarra","Articulo","Cantidad","Unitario","Descuento","PorcentajeDescuento","Costo","IVA","Total","Ganancia","Tarifa","Cabys"});
_fg_detalle._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))});
_fg_detalle._setcolstype(new int[]{_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring,_fg_facturas._typestring});
_fg_detalle._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
return "";
}
public void  _btn_anular_click() throws Exception{
ResumableSub_btn_anular_Click rsub = new ResumableSub_btn_anular_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_anular_Click extends BA.ResumableSub {
public ResumableSub_btn_anular_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 14;
// With no selected row nothing is voided; the selection and options button are still reset at the
// end.
if (parent._rowdata.length>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 13;
// Index 11 is the hidden Estado column, which reads Anulada once an invoice was voided.
if ((parent._rowdata[(int) (11)]).equals((Object)("Anulada"))) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta Factura ya esta anulada"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 13;
break;

case 8:
this.state = 9;
// Positive button is "Si"; any other choice leaves the invoice untouched.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Anular Esta Factura?"),BA.ObjectToCharSequence("Anular"),"Si","Cancelar","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 9;
_result = (Integer) result[0];
break;

case 9:
this.state = 12;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
// Passes Factura (12), the shown number (0) and EstadoDGT (8).
parent._anular(BA.ObjectToString(parent._rowdata[(int) (12)]),BA.ObjectToString(parent._rowdata[(int) (0)]),BA.ObjectToString(parent._rowdata[(int) (8)]));
// Cleared at once because Anular keeps its own copies; the reload that follows can run before
// Anular's awaited steps have finished.
parent._rowdata = new Object[(int) (0)];
parent._btn_filtrar_click();
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
// Selection is dropped and the options button disabled, so no action works on a stale row.
parent._fg_facturas._clearselection();
parent._btn_opciones.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

default:
break;
            }
        }
    }
}
/**
 * Monthly accounting report by email.
 */
public String  _btn_conta_click() throws Exception{
_correocontabilidad();
return "";
}
public void  _btn_contingencias_click() throws Exception{
// Sends every unsent invoice of the range one after another.
ResumableSub_btn_contingencias_Click rsub = new ResumableSub_btn_contingencias_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_contingencias_Click extends BA.ResumableSub {
public ResumableSub_btn_contingencias_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Candidates are non-proforma invoices of the picker range that were never sent (Enviada '0').
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery("select * from facturainfo where fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_hasta._getdate())+"' and Enviada='0' and Prof='0'"));
break;

case 1:
this.state = 10;
step3 = 1;
limit3 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 11;
break;

case 11:
this.state = 10;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step3)) ;
break;

case 3:
this.state = 4;
_cursor1.setPosition(_i);
// Invoice id goes into _numdoc; TipoDocumento picks the type, and anything other than FACTURA
// ELECTRONICA is sent as a ticket.
parent._objprocesarelectronica._numdoc = _cursor1.GetString("Factura");
break;

case 4:
this.state = 9;
if ((_cursor1.GetString("TipoDocumento")).equals("FACTURA ELECTRONICA")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._factura_electronica(ba);
break;

case 8:
this.state = 9;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._tiquete_electronico(ba);
break;

case 9:
this.state = 12;
parent._b4xpages._showpage(ba,"ProcesarElectronicaAN");
parent._objprocesarelectronica._init();
// send2 receives this page so it can raise contisend back here; each document waits for that event
// before the next starts, so sends never overlap.
parent._objprocesarelectronica._send2(parent);
anywheresoftware.b4a.keywords.Common.WaitFor("contisend", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("537552143","111",0);
break;

case 10:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Sales workbook for the picker range.
 */
public String  _btn_exportar_click() throws Exception{
_generarexcelcxc();
return "";
}
/**
 * Rebuilds the invoice grid and the three total labels from facturainfo for the picker range, with
 * the search box and its Tag choosing the query.
 */
public String  _btn_filtrar_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _cobros = "";
String _columna = "";
String _busqueda = "";
double _total1 = 0;
double _credito = 0;
_fg_facturas._clearrows();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
if (_txt_busqueda_factura.getText().length()>0) { 
// A typed search is used only outside proforma mode; typing VERPROF in any case, or typing
// anything while the Tag is "1", switches to proforma mode instead.
if (!(_txt_busqueda_factura.getText().toUpperCase()).equals("VERPROF") && !(_txt_busqueda_factura.getTag()).equals((Object)("1"))) { 
_busqueda = _txt_busqueda_factura.getText();
// Matches an exact Factura or Cedula, a Consecutivo ending with the text, or a Cliente containing
// it; "123" finds a consecutive ending in 00123 and a client named A123B.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where (fecha between ? and ?) and (Factura=? or Consecutivo like ? or Cliente like ? or Cedula=?) and Prof='0'",new String[]{anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate()),anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate()),_busqueda,"%"+_busqueda,"%"+_busqueda+"%",_busqueda}));
 }else {
// "VERPROF" switches the list to include proformas
_txt_busqueda_factura.setTag((Object)("1"));
_txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
// The box was just emptied, so the patterns become Factura='' or Consecutivo like '%' or Cliente
// like '%%' or Cedula='', which lists every row of the range that has a Consecutivo or Cliente,
// proformas included.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where (fecha between ? and ?) and (Factura=? or Consecutivo like ? or Cliente like ? or Cedula=?)",new String[]{anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate()),anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate()),_txt_busqueda_factura.getText(),"%"+_txt_busqueda_factura.getText(),"%"+_txt_busqueda_factura.getText()+"%",_txt_busqueda_factura.getText()}));
 }
;
// Box is emptied after each search, so the next reload falls back to the range query of the
// current mode.
_txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
 }else if ((_txt_busqueda_factura.getTag()).equals((Object)("1"))) { 
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery("select * from facturainfo where fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate())+"'"));
 }else {
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery("select * from facturainfo where fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_txt_hasta._getdate())+"' and Prof='0'"));
 }
;
_total1 = 0;
_credito = 0;
{
// An empty result gives limit -1, so no rows are added and all three labels show 0.00.
final int limit47 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; _i <= limit47 ; _i++) {
_cursor1.setPosition(_i);
// TipoPago holds one flag per payment method: cash, SINPE, transfer, card
if ((_cursor1.GetString("TipoPago")).charAt((int) (0))==BA.ObjectToChar("1")) { 
_cobros = " EFECTIVO ";
 }else {
_cobros = "";
 };
if ((_cursor1.GetString("TipoPago")).charAt((int) (1))==BA.ObjectToChar("1")) { 
_cobros = _cobros+" SINPE ";
 };
if ((_cursor1.GetString("TipoPago")).charAt((int) (2))==BA.ObjectToChar("1")) { 
_cobros = _cobros+" TRANSFERNCIA ";
 };
if ((_cursor1.GetString("TipoPago")).charAt((int) (3))==BA.ObjectToChar("1")) { 
_cobros = _cobros+" TARJETA ";
 };
// Proformas and simplified mode show the internal Factura id, electronic documents their
// Consecutivo.
if ((_cursor1.GetString("Prof")).equals("1") || _varglobals._simplificado) { 
_columna = "Factura";
 }else {
_columna = "Consecutivo";
 };
// Voided rows keep their total in the grid, with "Anulada - " before the client.
if ((_cursor1.GetString("Estado")).equals("Anulada")) { 
_fg_facturas._addrow(new Object[]{(Object)(_cursor1.GetString(_columna)),(Object)(_cursor1.GetString("Fecha")),(Object)("Anulada - "+_cursor1.GetString("Cliente")),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Total")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("NotaCredito")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("NotaDebito")),(int) (1),(int) (2),(int) (2),true)),(Object)(_cursor1.GetString("Moneda")),(Object)(_cursor1.GetString("TipoDocumento")),(Object)(_cursor1.GetString("EstadoDGT")),(Object)(_cobros),(Object)(_cursor1.GetString("CondicionVenta")),(Object)(_cursor1.GetString("Estado")),(Object)(_cursor1.GetString("Factura")),(Object)("Ver Detalle"),(Object)(_cursor1.GetString("Clave"))},anywheresoftware.b4a.keywords.Common.False);
 }else if((_cursor1.GetString("Enviada")).equals("3")) { 
_fg_facturas._addrow(new Object[]{(Object)(_cursor1.GetString(_columna)),(Object)(_cursor1.GetString("Fecha")),(Object)("Reemplazada - "+_cursor1.GetString("Cliente")),(Object)(0),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("NotaCredito")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("NotaDebito")),(int) (1),(int) (2),(int) (2),true)),(Object)(_cursor1.GetString("Moneda")),(Object)(_cursor1.GetString("TipoDocumento")),(Object)(_cursor1.GetString("EstadoDGT")),(Object)(_cobros),(Object)(_cursor1.GetString("CondicionVenta")),(Object)(_cursor1.GetString("Estado")),(Object)(_cursor1.GetString("Factura")),(Object)("Ver Detalle"),(Object)(_cursor1.GetString("Clave"))},anywheresoftware.b4a.keywords.Common.False);
 }else {
_fg_facturas._addrow(new Object[]{(Object)(_cursor1.GetString(_columna)),(Object)(_cursor1.GetString("Fecha")),(Object)(_cursor1.GetString("Cliente")),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Total")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("NotaCredito")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("NotaDebito")),(int) (1),(int) (2),(int) (2),true)),(Object)(_cursor1.GetString("Moneda")),(Object)(_cursor1.GetString("TipoDocumento")),(Object)(_cursor1.GetString("EstadoDGT")),(Object)(_cobros),(Object)(_cursor1.GetString("CondicionVenta")),(Object)(_cursor1.GetString("Estado")),(Object)(_cursor1.GetString("Factura")),(Object)("Ver Detalle"),(Object)(_cursor1.GetString("Clave"))},anywheresoftware.b4a.keywords.Common.False);
 };
// Colors the shown number by status: Aceptado gets a custom ARGB color, Rechazado red, the four
// in-progress states blue, anything else black; i matches the grid row because rows were added in
// cursor order after clearing.
switch (BA.switchObjectToInt(_cursor1.GetString("EstadoDGT"),"Aceptado","Rechazado","Enviada","Verificada","Recibida","Guardado")) {
case 0: {
_fg_facturas._setcellcustomize(_i,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (63),(int) (176),(int) (7)),(int) (0),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (14)));
 break; }
case 1: {
_fg_facturas._setcellcustomize(_i,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (0),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (14)));
 break; }
case 2: {
_fg_facturas._setcellcustomize(_i,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Blue,(int) (0),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (14)));
 break; }
case 3: {
_fg_facturas._setcellcustomize(_i,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Blue,(int) (0),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (14)));
 break; }
case 4: {
_fg_facturas._setcellcustomize(_i,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Blue,(int) (0),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (14)));
 break; }
case 5: {
_fg_facturas._setcellcustomize(_i,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Blue,(int) (0),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (14)));
 break; }
default: {
_fg_facturas._setcellcustomize(_i,(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (0),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (14)));
 break; }
}
;
// Replaced invoices do not count towards the totals
if ((_cursor1.GetString("Enviada")).equals("3") == false) { 
// Rows are split by CondicionVenta: exactly "Credito" adds to credit, every other value to cash;
// voided rows are still counted.
if ((_cursor1.GetString("CondicionVenta")).equals("Credito")) { 
_credito = _credito+Double.parseDouble(_cursor1.GetString("Total"));
 }else {
_total1 = _total1+Double.parseDouble(_cursor1.GetString("Total"));
 };
 };
 }
};
// Example: cash rows of 100 and a credit row of 50 give Total 150.00, Credito 50.00 and Contado
// 100.00.
_lb_total.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_credito+_total1,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
_lb_credito.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_credito,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
_lb_contado.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_total1,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True)));
_fg_facturas._invalidate();
_cursor1.Close();
return "";
}
/**
 * Shows the options panel in place of the payments panel; the close request reverses this.
 */
public String  _btn_opciones_click() throws Exception{
_pn_opciones.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pn_cobros.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public void  _btn_pdf_click() throws Exception{
ResumableSub_btn_pdf_Click rsub = new ResumableSub_btn_pdf_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_pdf_Click extends BA.ResumableSub {
public ResumableSub_btn_pdf_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
int _result = 0;
String _nomenclatura = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 15;
// Proformas have no electronic PDF; for them column 0 holds the Factura id, which contains "Prof".
if (BA.ObjectToString(parent._rowdata[(int) (0)]).contains("Prof")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Que desea realizar con el PDF?"),BA.ObjectToCharSequence("Informe de Ventas"),"Abrir","Cancelar","Enviar",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 4;
_result = (Integer) result[0];
_nomenclatura = "";
break;

case 4:
this.state = 9;
// Prefix has to match the one DescargarXML gives the generated file; any other document type
// leaves it empty.
switch (BA.switchObjectToInt(parent._rowdata[(int) (7)],"TIQUETE ELECTRONICO","FACTURA ELECTRONICA")) {
case 0: {
this.state = 6;
 break; }
case 1: {
this.state = 8;
 break; }
}
break;

case 6:
this.state = 9;
_nomenclatura = "TE_";
break;

case 8:
this.state = 9;
_nomenclatura = "FE_";
break;

case 9:
this.state = 14;
// -1: open the PDF, -2: send it
switch (BA.switchObjectToInt(_result,-1,-2)) {
case 0: {
this.state = 11;
 break; }
case 1: {
this.state = 13;
 break; }
}
break;

case 11:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando"),anywheresoftware.b4a.keywords.Common.False);
// Regenerates the PDF for the shown number in lb_consecutivo, then waits for FinishPDF, which
// DescargarXML raises after building the files and also when the XML download fails.
parent._descargarxml(parent._lb_consecutivo.getText(),anywheresoftware.b4a.keywords.Common.False,"");
anywheresoftware.b4a.keywords.Common.WaitFor("finishpdf", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// File name is the prefix plus Clave from column 14 and ".pdf", looked up in the pdf folder of the
// safe directory.
parent._abrirarchivopdf(parent._varglobals._getsafedir(ba)+"/pdf",_nomenclatura+BA.ObjectToString(parent._rowdata[(int) (14)])+".pdf");
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando"),anywheresoftware.b4a.keywords.Common.False);
parent._descargarxml(parent._lb_consecutivo.getText(),anywheresoftware.b4a.keywords.Common.False,"");
anywheresoftware.b4a.keywords.Common.WaitFor("finishpdf", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Same file as the open branch, handed to a send intent instead of a viewer.
parent._enviararchivopdf(parent._varglobals._getsafedir(ba)+"/pdf",_nomenclatura+BA.ObjectToString(parent._rowdata[(int) (14)])+".pdf");
break;

case 14:
this.state = 15;
break;

case 15:
this.state = -1;
break;

default:
break;
}
}
}
}
public void  _btn_reemplazar_click() throws Exception{
ResumableSub_btn_reemplazar_Click rsub = new ResumableSub_btn_reemplazar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_reemplazar_Click extends BA.ResumableSub {
public ResumableSub_btn_reemplazar_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsclaves = null;
int _i = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_rsclaves = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Only a rejected invoice that was not already replaced (Enviada not '3') qualifies; at most one
// row is fetched.
_rsclaves = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery2("Select * from facturainfo where Factura=? and Enviada<>'3' and EstadoDGT='Rechazado' limit 1",new String[]{BA.ObjectToString(parent._rowdata[(int) (12)])}));
break;

case 1:
this.state = 4;
step2 = 1;
limit2 = (int) (_rsclaves.getRowCount()-1);
_i = (int) (0) ;
this.state = 8;
break;

case 8:
this.state = 4;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
break;

case 9:
this.state = 8;
_i = ((int)(0 + _i + step2)) ;
break;

case 3:
this.state = 9;
_rsclaves.setPosition(_i);
// Replacement mode and the original id and key are left in globals for the billing page to read.
parent._varglobals._modoreemplazo = anywheresoftware.b4a.keywords.Common.True;
parent._varglobals._modoreemplazofactura = BA.ObjectToString(parent._rowdata[(int) (12)]);
parent._varglobals._modoreemplazoclave = BA.ObjectToString(parent._rowdata[(int) (14)]);
// Clears temporary lines tagged NF '9' before the billing page loads the replacement.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("Delete from facturatemp where NF='9'");
// The billing page is shown first; _loadreemplazo is then called on the object stored in
// _modoreemplazoobj, cast to the billing class.
parent._b4xpages._showpage(ba,"Facturacion");
((tech.dravomex.facturacion) parent._varglobals._modoreemplazoobj)._loadreemplazo();
break;

case 4:
this.state = 7;
// No qualifying row: the loop above did nothing and the user is told why.
if (_rsclaves.getRowCount()==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta Factura no esta rechazada o ya fue Anulada"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 7;
break;

case 7:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public void  _btn_reenviar_click() throws Exception{
ResumableSub_btn_reenviar_Click rsub = new ResumableSub_btn_reenviar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_reenviar_Click extends BA.ResumableSub {
public ResumableSub_btn_reenviar_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
int _result = 0;
String _cc = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _crenvio = null;
anywheresoftware.b4a.objects.collections.List _listinv = null;
int _i = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _a = null;
int step11;
int limit11;
int step19;
int limit19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Reenviar esta Factura?"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Any answer but Si ends the sub before anything is read.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_cc = "";
_crenvio = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crenvio = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturainfo where Factura=?",new String[]{BA.ObjectToString(parent._rowdata[(int) (12)])}));
_listinv = new anywheresoftware.b4a.objects.collections.List();
_listinv.Initialize();
break;

case 5:
this.state = 8;
step11 = 1;
limit11 = (int) (_crenvio.getRowCount()-1);
_i = (int) (0) ;
this.state = 27;
break;

case 27:
this.state = 8;
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 7;
break;

case 28:
this.state = 27;
_i = ((int)(0 + _i + step11)) ;
break;

case 7:
this.state = 28;
_crenvio.setPosition(_i);
// Client code of the invoice; "0" means no registered client, skips the client lookup and leaves
// "0" as the proposed address.
_cc = _crenvio.GetString("CodCliente");
break;

case 8:
this.state = 15;
if ((_cc).equals(BA.NumberToString(0)) == false) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// Correo of the last matching client row becomes the proposed address.
_crenvio = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery2("select * from clientes where Cod=?",new String[]{_cc}));
_listinv = new anywheresoftware.b4a.objects.collections.List();
_listinv.Initialize();
break;

case 11:
this.state = 14;
step19 = 1;
limit19 = (int) (_crenvio.getRowCount()-1);
_i = (int) (0) ;
this.state = 29;
break;

case 29:
this.state = 14;
if ((step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19)) this.state = 13;
break;

case 30:
this.state = 29;
_i = ((int)(0 + _i + step19)) ;
break;

case 13:
this.state = 30;
_crenvio.setPosition(_i);
_cc = _crenvio.GetString("Correo");
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 16;
_crenvio.Close();
_a = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_a.setInputType((int) (1));
_a.setInput(_cc);
break;

case 16:
this.state = 25;
// InputDialog.Show is modal and returns the button pressed without a Wait For.
if (_a.Show("Ingrese un correo destino","Envio","Enviar","Cancelar","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
// Address must pass _validate_email; an invalid one shows Correo Invalido and ends without
// sending.
if (parent._validate_email(_a.getInput())) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
_cc = _a.getInput();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando"),anywheresoftware.b4a.keywords.Common.False);
// sendmailn True makes DescargarXML email the XML, response and PDF to _cc once they are built.
parent._descargarxml(parent._lb_consecutivo.getText(),anywheresoftware.b4a.keywords.Common.True,_cc);
anywheresoftware.b4a.keywords.Common.WaitFor("finishpdf", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Correo Invalido"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 24;
break;

case 24:
this.state = 25;
break;

case 25:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public String  _btn_refrescar_estados_click() throws Exception{
_reloadestados();
return "";
}
public void  _btn_reimprimir_click() throws Exception{
ResumableSub_btn_reimprimir_Click rsub = new ResumableSub_btn_reimprimir_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_reimprimir_Click extends BA.ResumableSub {
public ResumableSub_btn_reimprimir_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Reimprimir el Documento?"),BA.ObjectToCharSequence("Informe de Ventas"),"Imprimir","Cancelar","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// -1 is the positive button, Imprimir; Cancelar does nothing.
if (BA.switchObjectToInt(_result,-1)==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Prints by the internal Factura id of column 12, not by the shown number.
parent._subscomunes._impresora_imprimir(ba,"Factura",BA.ObjectToString(parent._rowdata[(int) (12)]),anywheresoftware.b4a.keywords.Common.False);
break;

case 4:
this.state = -1;
break;

default:
break;
}
}
}
}
public void  _btn_ver_rechazo_click() throws Exception{
ResumableSub_btn_ver_rechazo_Click rsub = new ResumableSub_btn_ver_rechazo_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_ver_rechazo_Click extends BA.ResumableSub {
public ResumableSub_btn_ver_rechazo_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando"),anywheresoftware.b4a.keywords.Common.False);
// Rebuilds the files for the shown document; along the way DescargarXML parses the response and
// writes the rejection reason into lb_razon.
parent._descargarxml(parent._lb_consecutivo.getText(),anywheresoftware.b4a.keywords.Common.False,"");
anywheresoftware.b4a.keywords.Common.WaitFor("finishpdf", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Asks the status service for the selected document and saves the answer when it is Aceptado or
 * Rechazado.
 */
public void  _btn_verificarestado_click() throws Exception{
ResumableSub_btn_verificarestado_Click rsub = new ResumableSub_btn_verificarestado_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_verificarestado_Click extends BA.ResumableSub {
public ResumableSub_btn_verificarestado_Click(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
String _estado = "";
tech.dravomex.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Verificando"),anywheresoftware.b4a.keywords.Common.False);
_estado = "";
_job = new tech.dravomex.httpjob();
_job._initialize(ba,"XZX",parent);
// Asks by the shown number of column 0, which is the Consecutivo for electronic documents.
_job._download("http://einvoice.example:8861/status?doc="+parent._varglobals._id_electronica+"-"+BA.ObjectToString(parent._rowdata[(int) (0)]));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_job = (tech.dravomex.httpjob) result[0];
break;

case 1:
this.state = 12;
if (_job._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 11;
// Replies of 25 characters or more are not taken as a status, and _estado then stays empty in the
// message.
if (_job._getstring().length()<25) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_estado = _job._getstring();
break;

case 7:
this.state = 10;
if (_estado.equals("Aceptado") || _estado.equals("Rechazado")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// Saved by the internal Factura id of column 12.
parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQuery2("update facturainfo set EstadoDGT=? where Factura=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_job._getstring(),BA.ObjectToString(parent._rowdata[(int) (12)])}));
_estado = _job._getstring();
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The final message is reached on every path, showing an empty state when the request failed or
// the reply was not a status.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Esta Factura esta en el estado: "+_estado),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 14;
return;
case 14:
this.state = -1;
// Grid reloads only after the message is dismissed, so the new status and color show.
parent._btn_filtrar_click();
break;

default:
break;
}
}
}
}
/**
 * Fills the detail grid with the facturadet lines of the selected invoice (column 12), money
 * columns with two decimals and grouping.
 */
public String  _cargardetalle() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_fg_detalle._clearrows();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_fact_getsqldatos(ba).ExecQuery2("select * from facturadet where Factura=?",new String[]{BA.ObjectToString(_rowdata[(int) (12)])}));
{
final int limit2 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0) ; _i <= limit2 ; _i++) {
_cursor1.setPosition(_i);
// Unitario, Descuento, Costo, IV, Total and Ganancia must parse as numbers; Cantidad,
// PorcentajeDescuento, Tarifa and Cabys are shown as stored.
_fg_detalle._addrow(new Object[]{(Object)(_cursor1.GetString("CodBarra")),(Object)(_cursor1.GetString("Articulo")),(Object)(_cursor1.GetString("Cantidad")),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Unitario")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Descuento")),(int) (1),(int) (2),(int) (2),true)),(Object)(_cursor1.GetString("PorcentajeDescuento")),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Costo")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("IV")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Total")),(int) (1),(int) (2),(int) (2),true)),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Ganancia")),(int) (1),(int) (2),(int) (2),true)),(Object)(_cursor1.GetString("Tarifa")),(Object)(_cursor1.GetString("Cabys"))},anywheresoftware.b4a.keywords.Common.False);
 }
};
_fg_detalle._invalidate();
return "";
}
/**
 * Creates fresh wrappers for every view and helper field; the views are bound to real controls
 * when the layout loads.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fg_facturas = new b4a.example.flexgrid();
// Empty array: the fill loop below runs zero times, and _rowdata has no cells until a row is
// clicked.
_rowdata = new Object[(int) (0)];
{
int d0 = _rowdata.length;
for (int i0 = 0;i0 < d0;i0++) {
_rowdata[i0] = new Object();
}
}
;
_txt_hasta = new tech.dravomex.anotherdatepicker();
_txt_desde = new tech.dravomex.anotherdatepicker();
_fg_detalle = new b4a.example.flexgrid();
_pn_detalle = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_cobros = new anywheresoftware.b4a.objects.PanelWrapper();
_lb_total = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_credito = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_contado = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_reimprimir = new anywheresoftware.b4a.objects.ButtonWrapper();
_objprocesarelectronica = new tech.dravomex.procesarelectronica();
_pn_opciones = new anywheresoftware.b4a.objects.PanelWrapper();
_lb_cliente = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_consecutivo = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_factura = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_razon = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_opciones = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_verificarestado = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_reenviar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_ver_rechazo = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_pdf = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_contingencias = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_reemplazar = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_busqueda_factura = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public void  _correocontabilidad() throws Exception{
ResumableSub_CorreoContabilidad rsub = new ResumableSub_CorreoContabilidad(this);
rsub.resume(ba, null);
}
public static class ResumableSub_CorreoContabilidad extends BA.ResumableSub {
public ResumableSub_CorreoContabilidad(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
anywheresoftware.b4a.agraham.dialogs.InputDialog _a = null;
String _cc = "";
anywheresoftware.b4a.objects.collections.List _listtotalizables = null;
int _y = 0;
int _m = 0;
String _ma = "";
String _filtros = "";
String _path1 = "";
anywheresoftware.b4a.objects.collections.Map _mapcolumnas = null;
String _filtros1 = "";
String _path2 = "";
anywheresoftware.b4a.net.SMTPWrapper _stmp = null;
String _body = "";
Object _sf = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Procesando"),anywheresoftware.b4a.keywords.Common.False);
_a = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_a.setInputType((int) (1));
break;

case 1:
this.state = 6;
// Last address used is kept in file CC of the safe folder and offered again.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._varglobals._getsafedir(ba),"CC")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_a.setInput(anywheresoftware.b4a.keywords.Common.File.ReadString(parent._varglobals._getsafedir(ba),"CC"));
break;

case 5:
this.state = 6;
_a.setInput("");
break;

case 6:
this.state = 7;
_cc = "";
break;

case 7:
this.state = 18;
if (_a.Show("Correo Contador","Aviso","Enviar","Cancelar","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}else {
this.state = 17;
}
break;

case 9:
this.state = 10;
_cc = _a.getInput();
break;

case 10:
this.state = 15;
// A valid address is saved for next time; an invalid one, or Cancelar, hides the progress dialog
// and ends without sending.
if (parent._validate_email(_cc)) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(ba),"CC",_cc);
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_listtotalizables = new anywheresoftware.b4a.objects.collections.List();
_listtotalizables.Initialize();
_listtotalizables.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{7,8}));
_y = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Report covers the previous month
_m = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-1);
_ma = "";
break;

case 19:
this.state = 22;
// January gives month 0, which becomes December of the previous year.
if (_m==0) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_y = (int) (_y-1);
_m = (int) (12);
break;

case 22:
this.state = 47;
// Month name for the subject and body; month 2, for example, gives Febrero.
switch (_m) {
case 1:
this.state = 24;
 break;
case 2:
this.state = 26;
 break;
case 3:
this.state = 28;
 break;
case 4:
this.state = 30;
 break;
case 5:
this.state = 32;
 break;
case 6:
this.state = 34;
 break;
case 7:
this.state = 36;
 break;
case 8:
this.state = 38;
 break;
case 9:
this.state = 40;
 break;
case 10:
this.state = 42;
 break;
case 11:
this.state = 44;
 break;
case 12:
this.state = 46;
 break;
}
break;

case 24:
this.state = 47;
_ma = "Enero";
break;

case 26:
this.state = 47;
_ma = "Febrero";
break;

case 28:
this.state = 47;
_ma = "Marzo";
break;

case 30:
this.state = 47;
_ma = "Abril";
break;

case 32:
this.state = 47;
_ma = "Mayo";
break;

case 34:
this.state = 47;
_ma = "Junio";
break;

case 36:
this.state = 47;
_ma = "Julio";
break;

case 38:
this.state = 47;
_ma = "Agosto";
break;

case 40:
this.state = 47;
_ma = "Septiembre";
break;

case 42:
this.state = 47;
_ma = "Octubre";
break;

case 44:
this.state = 47;
_ma = "Noviembre";
break;

case 46:
this.state = 47;
_ma = "Diciembre";
break;

case 47:
this.state = 48;
// Month padded to two digits: 2 gives "-02-01" to "-02-31"; ending at day 31 keeps every day of a
// shorter month inside the text range, given yyyy-MM-dd dates.
_filtros = "(Fecha between '"+BA.NumberToString(_y)+"-"+Common.NumberFormat(_m,2,0)+"-01' and '"+BA.NumberToString(_y)+"-"+Common.NumberFormat(_m,2,0)+"-31')";
// Sales workbook from the Excel helper; the returned path is attached below.
_path1 = parent._excelrapido._crearexcelventas(ba,"ReporteContable","Contable",_filtros,anywheresoftware.b4a.keywords.Common.True,(int) (0));
// Column map for the validations workbook, each column keeping its own name as header.
_mapcolumnas = new anywheresoftware.b4a.objects.collections.Map();
_mapcolumnas.Initialize();
_mapcolumnas.Put((Object)("Fecha_Factura"),(Object)("Fecha_Factura"));
_mapcolumnas.Put((Object)("Fecha"),(Object)("Fecha"));
_mapcolumnas.Put((Object)("Proveedor"),(Object)("Proveedor"));
_mapcolumnas.Put((Object)("Cedula"),(Object)("Cedula"));
_mapcolumnas.Put((Object)("Consecutivo"),(Object)("Consecutivo"));
_mapcolumnas.Put((Object)("Clave"),(Object)("Clave"));
_mapcolumnas.Put((Object)("TipoDocumento"),(Object)("TipoDocumento"));
_mapcolumnas.Put((Object)("Descuento"),(Object)("Descuento"));
_mapcolumnas.Put((Object)("IV"),(Object)("IV"));
_mapcolumnas.Put((Object)("Monto"),(Object)("Monto"));
_mapcolumnas.Put((Object)("Moneda"),(Object)("Moneda"));
_mapcolumnas.Put((Object)("Tipo_cambio"),(Object)("Tipo_cambio"));
_mapcolumnas.Put((Object)("Estado"),(Object)("Estado"));
_mapcolumnas.Put((Object)("Tipo"),(Object)("Tipo"));
_mapcolumnas.Put((Object)("Dias_credito"),(Object)("Dias_credito"));
_mapcolumnas.Put((Object)("Movimiento"),(Object)("Movimiento"));
_mapcolumnas.Put((Object)("GravadoDescuento"),(Object)("GravadoDescuento"));
_mapcolumnas.Put((Object)("GravadoTotal"),(Object)("GravadoTotal"));
_mapcolumnas.Put((Object)("ExentoDescuento"),(Object)("ExentoDescuento"));
_mapcolumnas.Put((Object)("ExentoTotal"),(Object)("ExentoTotal"));
_mapcolumnas.Put((Object)("IVA1"),(Object)("IVA1"));
_mapcolumnas.Put((Object)("IVA2"),(Object)("IVA2"));
_mapcolumnas.Put((Object)("IVA4"),(Object)("IVA4"));
_mapcolumnas.Put((Object)("IVA8"),(Object)("IVA8"));
_mapcolumnas.Put((Object)("IVA13"),(Object)("IVA13"));
_mapcolumnas.Put((Object)("T1"),(Object)("T1"));
_mapcolumnas.Put((Object)("T2"),(Object)("T2"));
_mapcolumnas.Put((Object)("T4"),(Object)("T4"));
_mapcolumnas.Put((Object)("T8"),(Object)("T8"));
_mapcolumnas.Put((Object)("T13"),(Object)("T13"));
_mapcolumnas.Put((Object)("IVA05"),(Object)("IVA05"));
_mapcolumnas.Put((Object)("T05"),(Object)("T05"));
_mapcolumnas.Put((Object)("CondicionVenta"),(Object)("CondicionVenta"));
_listtotalizables = new anywheresoftware.b4a.objects.collections.List();
_listtotalizables.Initialize();
// Indexes of the columns the helper totals in the validations workbook.
_listtotalizables.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{7,8,9,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31}));
_filtros1 = "Fecha_Factura between '"+BA.NumberToString(_y)+"-"+Common.NumberFormat(_m,2,0)+"-01' and '"+BA.NumberToString(_y)+"-"+Common.NumberFormat(_m,2,0)+"-31'";
_path2 = parent._excelrapido._crearexcelbasico(ba,"ReporteValidaciones","Validaciones",_mapcolumnas,"validaciones",_listtotalizables,_filtros1,anywheresoftware.b4a.keywords.Common.True,(int) (0));
_stmp = new anywheresoftware.b4a.net.SMTPWrapper();
// Port is stored as text and parsed; a non-numeric value throws before anything is sent.
_stmp.Initialize(parent._varglobals._mailserverpop_envios,(int) (Double.parseDouble(parent._varglobals._mailportpop_envios)),parent._varglobals._mailcustompop_envios,parent._varglobals._mailclavepop_envios,"smtp");
_stmp.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
_stmp.setHtmlBody(anywheresoftware.b4a.keywords.Common.True);
_stmp.getTo().Add((Object)(_cc));
_body = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"emailconta.html");
// Every "=" of the template becomes "=3D" before the placeholders are filled, so the values
// inserted afterwards are not escaped.
_body = _body.replace("=","=3D");
// Upper-case (COMENTARIO) is removed, while the mixed-case (Comentario) below gets the fixed text.
_body = _body.replace("(COMENTARIO)","");
_stmp.setBody(_body.replace("(Emisor)",parent._varglobals._nombre).replace("(CedEmisor)",parent._varglobals._cedula).replace("(Mes)",_ma).replace("(Comentario)","Se adjunta reporte de ventas, notas, validaciones"));
_stmp.setSubject("Reporte Contable "+parent._varglobals._cedula+" - "+_ma);
_stmp.AddAttachment("",_path1);
_stmp.AddAttachment("",_path2);
// Send returns the sender object used as the Wait For filter, so only this message's event resumes
// the sub.
_sf = _stmp.Send(ba);
anywheresoftware.b4a.keywords.Common.WaitFor("smtp_messagesent", ba, this, _sf);
this.state = 54;
return;
case 54:
this.state = 48;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("537879946","Correo: Enviado "+BA.ObjectToString(_success),0);
break;

case 48:
this.state = 53;
if (_success) { 
this.state = 50;
}else {
this.state = 52;
}
break;

case 50:
this.state = 53;
// A successful send records the current ticks in file lastreport.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(ba),"lastreport",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
break;

case 52:
this.state = 53;
// On failure only the log gets the error; the user sees the progress dialog close.
anywheresoftware.b4a.keywords.Common.LogImpl("537879950",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 53:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Builds the PDF, XML and response files of one document, optionally emails them, and then raises
 * FinishPDF for whoever waits.
 */
public void  _descargarxml(String _consecutivo,boolean _sendmailn,String _mail) throws Exception{
ResumableSub_DescargarXML rsub = new ResumableSub_DescargarXML(this,_consecutivo,_sendmailn,_mail);
rsub.resume(ba, null);
}
public static class ResumableSub_DescargarXML extends BA.ResumableSub {
public ResumableSub_DescargarXML(tech.dravomex.infofacturas parent,String _consecutivo,boolean _sendmailn,String _mail) {
this.parent = parent;
this._consecutivo = _consecutivo;
this._sendmailn = _sendmailn;
this._mail = _mail;
}
tech.dravomex.infofacturas parent;
String _consecutivo;
boolean _sendmailn;
String _mail;
String _iddoc = "";
String _v = "";
String _dataxml = "";
String _resdataxml = "";
tech.dravomex.httpjob _job = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
byte[] _b1 = null;
tech.dravomex.feparser _parse = null;
anywheresoftware.b4a.objects.collections.Map _pdfdata = null;
String _nomenclatura = "";
tech.dravomex.minpdf _pdf = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
int step83;
int limit83;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Document id: electronic user id, a dash and the consecutive; _v holds the same value.
_iddoc = parent._varglobals._id_electronica+"-"+_consecutivo;
_v = _iddoc;
// Both folders are created if missing before any file is written.
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent._varglobals._getsafedir(ba),"tempdownload");
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent._varglobals._getsafedir(ba),"pdf");
_dataxml = "";
_resdataxml = "";
break;

case 1:
this.state = 10;
// Response download sits in a try region with handler 9; a failure only logs and leaves
// _resdataxml empty.
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
// Response message from the tax authority for this document
_job = new tech.dravomex.httpjob();
_job._initialize(ba,"",parent);
_job._download("http://einvoice.example:8861/response?doc="+_v);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 43;
return;
case 43:
this.state = 4;
_job = (tech.dravomex.httpjob) result[0];
break;

case 4:
this.state = 7;
if (_job._success) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_su = new anywheresoftware.b4a.objects.StringUtils();
// Job body is base64 text, decoded to UTF-8 XML.
_b1 = _su.DecodeBase64(_job._getstring());
_resdataxml = anywheresoftware.b4a.keywords.Common.BytesToString(_b1,(int) (0),_b1.length,"UTF-8");
break;

case 7:
this.state = 10;
_job._release();
break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("537158938","Sin validas",0);
break;

case 10:
this.state = 11;
this.catchState = 0;
// Signed XML of the document itself
_job = new tech.dravomex.httpjob();
_job._initialize(ba,"",parent);
_job._download("http://einvoice.example:8861/xml?doc="+_v);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 44;
return;
case 44:
this.state = 11;
_job = (tech.dravomex.httpjob) result[0];
break;

case 11:
this.state = 42;
// Without the document XML nothing can be built: the job is released and FinishPDF raised, so
// waiting callers resume anyway.
if (_job._success) { 
this.state = 13;
}else {
_job._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(parent),"FinishPDF");
}
break;

case 13:
this.state = 14;
_su = new anywheresoftware.b4a.objects.StringUtils();
_b1 = _su.DecodeBase64(_job._getstring());
_dataxml = anywheresoftware.b4a.keywords.Common.BytesToString(_b1,(int) (0),_b1.length,"UTF-8");
_job._release();
_parse = new tech.dravomex.feparser();
_parse._initialize(ba,_dataxml);
_pdfdata = new anywheresoftware.b4a.objects.collections.Map();
_pdfdata.Initialize();
_pdfdata.Put((Object)("emisor"),(Object)(_parse._getemisor()));
break;

case 14:
this.state = 23;
// The three confirmation message types set mensaje True for the PDF builder; any other type sets
// False.
switch (BA.switchObjectToInt(_parse._gettipocomprobante().Tipo,parent._tipocomprobante._confirm_acept_comprobante_electronico(ba).Tipo,parent._tipocomprobante._confirm_acept_parcial_comprobante_electronico(ba).Tipo,parent._tipocomprobante._confirm_rechazo_comprobante_electronico(ba).Tipo)) {
case 0: {
this.state = 16;
 break; }
case 1: {
this.state = 18;
 break; }
case 2: {
this.state = 20;
 break; }
default: {
this.state = 22;
 break; }
}
break;

case 16:
this.state = 23;
_pdfdata.Put((Object)("mensaje"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 18:
this.state = 23;
_pdfdata.Put((Object)("mensaje"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 20:
this.state = 23;
_pdfdata.Put((Object)("mensaje"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 22:
this.state = 23;
_pdfdata.Put((Object)("mensaje"),(Object)(anywheresoftware.b4a.keywords.Common.False));
break;

case 23:
this.state = 24;
_nomenclatura = "";
break;

case 24:
this.state = 33;
// File prefix by type code: 01 FE_, 02 ND_, 03 NC_, 04 TE_; other codes leave no prefix.
switch (BA.switchObjectToInt(_parse._gettipocomprobante().Tipo,"01","02","03","04")) {
case 0: {
this.state = 26;
 break; }
case 1: {
this.state = 28;
 break; }
case 2: {
this.state = 30;
 break; }
case 3: {
this.state = 32;
 break; }
}
break;

case 26:
this.state = 33;
_nomenclatura = "FE_";
break;

case 28:
this.state = 33;
_nomenclatura = "ND_";
break;

case 30:
this.state = 33;
_nomenclatura = "NC_";
break;

case 32:
this.state = 33;
_nomenclatura = "TE_";
break;

case 33:
this.state = 34;
_pdfdata.Put((Object)("receptor"),(Object)(_parse._getreceptor()));
_pdfdata.Put((Object)("tipo"),(Object)(_parse._gettipocomprobante()));
_pdfdata.Put((Object)("condicion"),(Object)(_parse._getcondicionventa()));
_pdfdata.Put((Object)("fecha"),(Object)(_parse._getfechaemision_rcf3339()));
_pdfdata.Put((Object)("lineas"),(Object)(_parse._getlistresumeneslineas().getObject()));
_pdfdata.Put((Object)("clave"),(Object)(_parse._getclave()));
_pdfdata.Put((Object)("cambio"),(Object)(_parse._gettipocambio()));
_pdfdata.Put((Object)("moneda"),(Object)(_parse._getcodigomoneda()));
_pdfdata.Put((Object)("consecutivo"),(Object)(_parse._getnumeroconsecutivo()));
_pdfdata.Put((Object)("medios"),(Object)(_parse._getlistamediospago().getObject()));
_pdfdata.Put((Object)("plazo"),(Object)(_parse._getplazocredito()));
_pdfdata.Put((Object)("otros"),(Object)(_parse._getotros().getObject()));
_pdfdata.Put((Object)("referencias"),(Object)(_parse._getlistreferencias().getObject()));
// PathFile passes the safe folder; the generated file is later read from its pdf subfolder.
_pdfdata.Put((Object)("PathFile"),(Object)(parent._varglobals._getsafedir(ba)));
_pdfdata.Put((Object)("otroscargos"),(Object)(_parse._getotroscargos().getObject()));
_pdfdata.Put((Object)("version"),(Object)("4.4"));
_pdf = new tech.dravomex.minpdf();
_pdf._initialize(ba,_pdfdata,parent,anywheresoftware.b4a.keywords.Common.False);
_pdf._generar();
// Waits for pdf_complete from this generator only, using it as sender filter.
anywheresoftware.b4a.keywords.Common.WaitFor("pdf_complete", ba, this, _pdf);
this.state = 45;
return;
case 45:
this.state = 34;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("537159009",BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("537159010",_parse._getclave(),0);
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent._varglobals._getsafedir(ba),"pdf");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"pdf");
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// The pdf folder is listed only to log its file names.
_l = anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._varglobals._getsafedir(ba)+"/pdf");
break;

case 34:
this.state = 37;
step83 = 1;
limit83 = (int) (_l.getSize()-1);
_i = (int) (0) ;
this.state = 46;
break;

case 46:
this.state = 37;
if ((step83 > 0 && _i <= limit83) || (step83 < 0 && _i >= limit83)) this.state = 36;
break;

case 47:
this.state = 46;
_i = ((int)(0 + _i + step83)) ;
break;

case 36:
this.state = 47;
anywheresoftware.b4a.keywords.Common.LogImpl("537159019",BA.ObjectToString(_l.Get(_i)),0);
break;

case 37:
this.state = 38;
// Stores the XML and a copy of the PDF under the key in tempdownload, the names SendMail attaches.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(ba)+"/tempdownload",_parse._getclave()+".xml",_dataxml);
anywheresoftware.b4a.keywords.Common.File.Copy(parent._varglobals._getsafedir(ba)+"/pdf",_nomenclatura+_parse._getclave()+".pdf",parent._varglobals._getsafedir(ba)+"/tempdownload",_parse._getclave()+".pdf");
// Response saved as ACH_ plus the key; it is written even when empty after a failed download.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent._varglobals._getsafedir(ba)+"/tempdownload","ACH_"+_parse._getclave()+".xml",_resdataxml);
// Rejection reason goes to lb_razon; an empty response gives the no-reason text.
parent._parserespuestarechazo(_resdataxml);
break;

case 38:
this.state = 41;
if (_sendmailn) { 
this.state = 40;
}
break;

case 40:
this.state = 41;
// isdebug is true when the electronic user id contains "stag"; names, ids, type and total come
// from the parsed XML.
parent._sendmail(_mail,_parse._getclave(),_parse._getemisor().Identificacion.Nombre,_parse._getreceptor().Identificacion.Nombre,_parse._getemisor().Identificacion.Numero,_parse._getreceptor().Identificacion.Numero,_parse._gettipocomprobante().Tipo,parent._varglobals._id_electronica.contains("stag"),_parse._gettotalcomprobante());
break;

case 41:
this.state = 42;
// FinishPDF is raised right after SendMail starts, so the email may still be sending when callers
// resume.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(parent),"FinishPDF");
break;

case 42:
this.state = -1;
break;

default:
break;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Same copy into the shared folder as _abrirarchivopdf, but with a send action so the user picks
 * where the PDF goes.
 */
public String  _enviararchivopdf(String _path,String _archivo) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
anywheresoftware.b4a.objects.streams.File.Copy(_path,_archivo,_starter._provider._sharedfolder,_archivo);
_i.Initialize(_i.ACTION_SEND,"");
_starter._provider._setfileuriasintentdata(_i,_archivo);
_i.PutExtra("android.intent.extra.STREAM",(Object)(_starter._provider._getfileuri(_archivo)));
_i.PutExtra("android.intent.extra.SUBJECT","Envio");
_i.SetType("application/pdf");
// Grants the receiving app read access to the shared file
_i.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public String  _fg_facturas_cellclick(int _row,int _column) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("536306945",BA.NumberToString(_row),0);
_fg_facturas._selectrow(_row);
// Row cells are kept in _rowdata for every later action on the selection.
_rowdata = _fg_facturas._getcellrow(_row);
// Labels copy the shown number, Factura id and client; lb_consecutivo is what the PDF, resend and
// rejection lookups use.
_lb_consecutivo.setText(BA.ObjectToCharSequence(_rowdata[(int) (0)]));
_lb_factura.setText(BA.ObjectToCharSequence(_rowdata[(int) (12)]));
_lb_cliente.setText(BA.ObjectToCharSequence(_rowdata[(int) (2)]));
_btn_opciones.setEnabled(anywheresoftware.b4a.keywords.Common.True);
switch (_column) {
// Column 13 is Ver Detalle: shows the detail panel and loads the lines.
case 13: {
anywheresoftware.b4a.keywords.Common.LogImpl("536306957","VerDetalle",0);
_pn_detalle.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pn_cobros.setVisible(anywheresoftware.b4a.keywords.Common.True);
_cargardetalle();
 break; }
}
;
return "";
}
public void  _generarexcelcxc() throws Exception{
ResumableSub_GenerarExcelCXC rsub = new ResumableSub_GenerarExcelCXC(this);
rsub.resume(ba, null);
}
public static class ResumableSub_GenerarExcelCXC extends BA.ResumableSub {
public ResumableSub_GenerarExcelCXC(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
anywheresoftware.b4a.objects.collections.List _listtotalizables = null;
String _filtros = "";
int _tipo = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_listtotalizables = new anywheresoftware.b4a.objects.collections.List();
_listtotalizables.Initialize();
_listtotalizables.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{7,8}));
// Range from the pickers, formatted with the page date pattern.
_filtros = "(Fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_hasta._getdate())+"')";
_tipo = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Que desea realizar con el reporte?"),BA.ObjectToCharSequence("Informe de Ventas"),"Abrir","Cancelar","Enviar",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 8;
// -1: open, -2: send, -3: cancel
switch (BA.switchObjectToInt(_result,-1,-2,-3)) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 5;
 break; }
case 2: {
this.state = 7;
 break; }
}
break;

case 3:
this.state = 8;
_tipo = (int) (0);
break;

case 5:
this.state = 8;
_tipo = (int) (1);
break;

case 7:
this.state = 8;
_tipo = (int) (-1);
break;

case 8:
this.state = 11;
// _tipo 0 opens and 1 sends; -1 from Cancelar skips building the report.
if (_tipo!=-1) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// Builds the sales workbook for the picker range and lets the helper open or send it according to
// _tipo.
parent._excelrapido._crearexcelventas(ba,"ReporteContable","Contable",_filtros,anywheresoftware.b4a.keywords.Common.False,_tipo);
break;

case 11:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Has to be called before the page is used: sets up the BA and globals, then registers the sending
 * object as page ProcesarElectronicaAN, the name later shown by Anular and the contingency button.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_objprocesarelectronica._initialize(ba);
_b4xpages._addpage(ba,"ProcesarElectronicaAN",(Object)(_objprocesarelectronica));
return this;
}
public String  _lb_razon_click() throws Exception{
return "";
}
public String  _lb_total_click() throws Exception{
return "";
}
/**
 * Pulls DetalleMensaje out of the response XML and shows it in lb_razon, minus one fixed sentence
 * about the issuer's location data.
 */
public String  _parserespuestarechazo(String _xml) throws Exception{
tech.dravomex.xml2map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _detallemensaje = null;
try {
_map1 = new tech.dravomex.xml2map();
_map1._initialize(ba);
_detallemensaje = new anywheresoftware.b4a.objects.collections.Map();
_detallemensaje = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map1._parse(_xml).Get((Object)("MensajeHacienda"))));
anywheresoftware.b4a.keywords.Common.LogImpl("537355526",BA.ObjectToString(_detallemensaje.Get((Object)("DetalleMensaje"))),0);
// That standard notice is removed so only the actual reason remains.
_lb_razon.setText(BA.ObjectToCharSequence(BA.ObjectToString(_detallemensaje.Get((Object)("DetalleMensaje"))).replace("Estimado obligado tributario los datos suministrados en provincia, cantón y distrito del 'emisor' no concuerdan con la información registrada en la Dirección General de Tributación, favor proceder actualizar sus datos","")));
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
// Any parse failure, including an empty response or a missing MensajeHacienda entry, shows the
// no-reason text.
_lb_razon.setText(BA.ObjectToCharSequence("No hay motivo de rechazo"));
anywheresoftware.b4a.keywords.Common.LogImpl("537355530","No hay rechazo",0);
 };
return "";
}
public void  _reloadestados() throws Exception{
ResumableSub_ReloadEstados rsub = new ResumableSub_ReloadEstados(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ReloadEstados extends BA.ResumableSub {
public ResumableSub_ReloadEstados(tech.dravomex.infofacturas parent) {
this.parent = parent;
}
tech.dravomex.infofacturas parent;
int _result = 0;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _mapkey = "";
String _mapvalue = "";
String _link1 = "";
tech.dravomex.httpjob _job = null;
tech.dravomex.httpjob _job1 = null;
String _textresponse = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp1 = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;
anywheresoftware.b4a.objects.collections.List _listclaves = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsclaves = null;
int _i = 0;
String _tipodocest = "";
anywheresoftware.b4a.objects.collections.Map _m1 = null;
String _estado = "";
Object _senderfilter = null;
boolean _success = false;
int step43;
int limit43;
int step48;
int limit48;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea actualizar estados?"),BA.ObjectToCharSequence("Estados"),"Si","Cancelar","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 56;
return;
case 56:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Any answer but Si ends the sub before the request.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Actualizando.."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_json1 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_mapkey = "";
_mapvalue = "";
_link1 = "https://einvoice.example/newApp/func/estados.php";
_map1.Initialize();
_mapvalue = parent._varglobals._id_electronica;
_mapkey = "usuariofiltro";
// Request body is a JSON object with usuariofiltro, fechaini and fechafinal; the generator is
// initialized again after each Put, so the final one holds all three keys.
_map1.Put((Object)(_mapkey),(Object)(_mapvalue));
_json1.Initialize(_map1);
_mapvalue = anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_desde._getdate());
_mapkey = "fechaini";
_map1.Put((Object)(_mapkey),(Object)(_mapvalue));
_json1.Initialize(_map1);
_mapvalue = anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_hasta._getdate());
_mapkey = "fechafinal";
_map1.Put((Object)(_mapkey),(Object)(_mapvalue));
_json1.Initialize(_map1);
_job = new tech.dravomex.httpjob();
_job._initialize(ba,"Login",parent);
// Posted as ISO-8859-1 bytes of the JSON text.
_job._postbytes(_link1,_json1.ToString().getBytes("ISO-8859-1"));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 57;
return;
case 57:
this.state = 5;
_job1 = (tech.dravomex.httpjob) result[0];
break;

case 5:
this.state = 55;
if (_job1._success) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_textresponse = "";
_textresponse = _job1._getstring();
_jsonp1 = new anywheresoftware.b4a.objects.collections.JSONParser();
_l1 = new anywheresoftware.b4a.objects.collections.List();
_jsonp1.Initialize(_textresponse);
anywheresoftware.b4a.keywords.Common.LogImpl("537617711",_textresponse,0);
// Reply has to be a JSON array of objects carrying tipo_documento, estado and clave.
_l1 = _jsonp1.NextArray();
anywheresoftware.b4a.keywords.Common.LogImpl("537617713",BA.NumberToString(_l1.getSize()),0);
_listclaves = new anywheresoftware.b4a.objects.collections.List();
_listclaves.Initialize();
_rsclaves = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Keys of sent invoices in the range not yet Aceptado; only these may be updated in facturainfo.
_rsclaves = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery("Select Clave from facturainfo where EstadoDGT <> 'Aceptado' and Enviada='1' and fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_desde._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(parent._txt_hasta._getdate())+"'"));
break;

case 8:
this.state = 11;
step43 = 1;
limit43 = (int) (_rsclaves.getRowCount()-1);
_i = (int) (0) ;
this.state = 58;
break;

case 58:
this.state = 11;
if ((step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43)) this.state = 10;
break;

case 59:
this.state = 58;
_i = ((int)(0 + _i + step43)) ;
break;

case 10:
this.state = 59;
_rsclaves.setPosition(_i);
_listclaves.Add((Object)(_rsclaves.GetString("Clave")));
break;

case 11:
this.state = 12;
_tipodocest = "";
break;

case 12:
this.state = 54;
step48 = 1;
limit48 = (int) (_l1.getSize()-1);
_i = (int) (0) ;
this.state = 60;
break;

case 60:
this.state = 54;
if ((step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48)) this.state = 14;
break;

case 61:
this.state = 60;
_i = ((int)(0 + _i + step48)) ;
break;

case 14:
this.state = 15;
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l1.Get(_i)));
_estado = "";
break;

case 15:
this.state = 24;
switch (BA.switchObjectToInt(_m1.Get((Object)("tipo_documento")),"01","02","03","04")) {
case 0: {
this.state = 17;
 break; }
case 1: {
this.state = 19;
 break; }
case 2: {
this.state = 21;
 break; }
case 3: {
this.state = 23;
 break; }
}
break;

case 17:
this.state = 24;
_tipodocest = "Factura";
break;

case 19:
this.state = 24;
_tipodocest = "Nota debito";
break;

case 21:
this.state = 24;
_tipodocest = "Nota Credito";
break;

case 23:
this.state = 24;
_tipodocest = "Tiquete";
break;

case 24:
this.state = 29;
// Remote estado "2" means Aceptado and "3" Rechazado; any other value leaves _estado empty and the
// entry is skipped.
switch (BA.switchObjectToInt(_m1.Get((Object)("estado")),"2","3")) {
case 0: {
this.state = 26;
 break; }
case 1: {
this.state = 28;
 break; }
}
break;

case 26:
this.state = 29;
_estado = "Aceptado";
break;

case 28:
this.state = 29;
_estado = "Rechazado";
break;

case 29:
this.state = 53;
if (_estado.length()>0) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 49;
// Invoices and tickets update facturainfo only for keys in _listclaves; debit and credit notes
// update devinfo for any key.
switch (BA.switchObjectToInt(_tipodocest,"Factura","Tiquete","Nota debito","Nota Credito")) {
case 0: {
this.state = 34;
 break; }
case 1: {
this.state = 40;
 break; }
case 2: {
this.state = 46;
 break; }
case 3: {
this.state = 48;
 break; }
}
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 38;
if (_listclaves.IndexOf(_m1.Get((Object)("clave")))!=-1) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
parent._varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch("UPDATE `facturainfo` SET `EstadoDGT`=? WHERE Clave=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_estado,BA.ObjectToString(_m1.Get((Object)("clave")))}));
break;

case 38:
this.state = 49;
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 44;
if (_listclaves.IndexOf(_m1.Get((Object)("clave")))!=-1) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
parent._varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch("UPDATE `facturainfo` SET `EstadoDGT`=? WHERE Clave=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_estado,BA.ObjectToString(_m1.Get((Object)("clave")))}));
break;

case 44:
this.state = 49;
break;

case 46:
this.state = 49;
parent._varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch("UPDATE `devinfo` SET `EstadoDGT`=? WHERE Clave=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_estado,BA.ObjectToString(_m1.Get((Object)("clave")))}));
break;

case 48:
this.state = 49;
parent._varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch("UPDATE `devinfo` SET `EstadoDGT`=? WHERE Clave=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_estado,BA.ObjectToString(_m1.Get((Object)("clave")))}));
break;

case 49:
this.state = 52;
// Flush the pending batch every 50 entries
if (_i % 50 == 0) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
// Runs the queued updates asynchronously; the returned sender filters the sql_nonquerycomplete
// wait.
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQueryBatch(ba,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 62;
return;
case 62:
this.state = 52;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("537617774","NonQuery: "+BA.ObjectToString(_success),0);
break;

case 52:
this.state = 53;
break;

case 53:
this.state = 61;
break;

case 54:
this.state = 55;
// Final flush of whatever the loop left queued; the grid then reloads with the new states.
_senderfilter = parent._varglobals._bd_fact_getsqldatos(ba).ExecNonQueryBatch(ba,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 63;
return;
case 63:
this.state = 55;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("537617781","NonQuery: "+BA.ObjectToString(_success),0);
parent._btn_filtrar_click();
break;

case 55:
this.state = -1;
// Releases the request job on success and failure alike, along with the progress dialog.
_job1._release();
_job._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
}
}
}
}
public void  _sendmail(String _correoenvio,String _clave1,String _nombre_emisor,String _nombre_receptor,String _emisor,String _receptor,String _tipo_documento,boolean _isdebug,String _total1) throws Exception{
ResumableSub_SendMail rsub = new ResumableSub_SendMail(this,_correoenvio,_clave1,_nombre_emisor,_nombre_receptor,_emisor,_receptor,_tipo_documento,_isdebug,_total1);
rsub.resume(ba, null);
}
public static class ResumableSub_SendMail extends BA.ResumableSub {
public ResumableSub_SendMail(tech.dravomex.infofacturas parent,String _correoenvio,String _clave1,String _nombre_emisor,String _nombre_receptor,String _emisor,String _receptor,String _tipo_documento,boolean _isdebug,String _total1) {
this.parent = parent;
this._correoenvio = _correoenvio;
this._clave1 = _clave1;
this._nombre_emisor = _nombre_emisor;
this._nombre_receptor = _nombre_receptor;
this._emisor = _emisor;
this._receptor = _receptor;
this._tipo_documento = _tipo_documento;
this._isdebug = _isdebug;
this._total1 = _total1;
}
tech.dravomex.infofacturas parent;
String _correoenvio;
String _clave1;
String _nombre_emisor;
String _nombre_receptor;
String _emisor;
String _receptor;
String _tipo_documento;
boolean _isdebug;
String _total1;
String _nomenclatura = "";
anywheresoftware.b4a.net.SMTPWrapper _stmp = null;
String _body = "";
Object _sf = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_nomenclatura = "";
_stmp = new anywheresoftware.b4a.net.SMTPWrapper();
// Port text is parsed to a number here and compared as text just below.
_stmp.Initialize(parent._varglobals._mailserverpop_envios,(int) (Double.parseDouble(parent._varglobals._mailportpop_envios)),parent._varglobals._mailcustompop_envios,parent._varglobals._mailclavepop_envios,"smtp");
break;

case 1:
this.state = 6;
// Port "587" selects STARTTLS; every other port uses implicit SSL.
if ((parent._varglobals._mailportpop_envios).equals("587")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_stmp.setStartTLSMode(anywheresoftware.b4a.keywords.Common.True);
break;

case 5:
this.state = 6;
_stmp.setUseSSL(anywheresoftware.b4a.keywords.Common.True);
break;

case 6:
this.state = 7;
_stmp.setAuthMethod(_stmp.AUTH_LOGIN);
_stmp.setHtmlBody(anywheresoftware.b4a.keywords.Common.True);
_stmp.getTo().Add((Object)(_correoenvio));
// Template email.html from the assets; placeholders in parentheses are replaced in the steps
// below.
_body = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email.html");
_body = _body.replace("(Clave)",_clave1);
_body = _body.replace("(Fecha)",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_body = _body.replace("(Emisor)",_nombre_emisor);
break;

case 7:
this.state = 12;
// Tickets ("04") have no receiver
if ((_tipo_documento).equals("04")) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_body = _body.replace("(Receptor)","");
_body = _body.replace("(CedReceptor)","");
break;

case 11:
this.state = 12;
_body = _body.replace("(Receptor)",_nombre_receptor);
_body = _body.replace("(CedReceptor)",_receptor);
break;

case 12:
this.state = 13;
_body = _body.replace("(CedEmisor)",_emisor);
// Escaping runs after the key, date, names and ids are inserted and before type, test notice and
// amount, so only those later values keep a plain "=".
_body = _body.replace("=","=3D");
break;

case 13:
this.state = 22;
// Type code gives the document name used in body and subject; 03, for example, becomes NOTA
// CREDITO ELECTRONICA.
switch (BA.switchObjectToInt(_tipo_documento,"01","02","03","04")) {
case 0: {
this.state = 15;
 break; }
case 1: {
this.state = 17;
 break; }
case 2: {
this.state = 19;
 break; }
case 3: {
this.state = 21;
 break; }
}
break;

case 15:
this.state = 22;
_nomenclatura = "FE";
_tipo_documento = "FACTURA ELECTRONICA";
break;

case 17:
this.state = 22;
_nomenclatura = "ND";
_tipo_documento = "NOTA DEBITO ELECTRONICA";
break;

case 19:
this.state = 22;
_nomenclatura = "NC";
_tipo_documento = "NOTA CREDITO ELECTRONICA";
break;

case 21:
this.state = 22;
_nomenclatura = "TE";
_tipo_documento = "TIQUETE ELECTRONICO";
break;

case 22:
this.state = 23;
_body = _body.replace("(Tipo)",_tipo_documento);
break;

case 23:
this.state = 28;
// Test documents get a notice in the body and a (PRUEBA) prefix in the subject.
if (_isdebug) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 28;
_body = _body.replace("(Prueba)","Este es un Documento de Prueba");
break;

case 27:
this.state = 28;
_body = _body.replace("(Prueba)","");
break;

case 28:
this.state = 29;
_body = _body.replace("(Monto)",_total1);
break;

case 29:
this.state = 34;
if (_isdebug) { 
this.state = 31;
}else {
this.state = 33;
}
break;

case 31:
this.state = 34;
_stmp.setSubject("(PRUEBA) Reenvio de "+_tipo_documento);
break;

case 33:
this.state = 34;
_stmp.setSubject("Reenvio de "+_tipo_documento);
break;

case 34:
this.state = 35;
_stmp.setBody(_body);
break;

case 35:
this.state = 38;
// Response XML is attached only if DescargarXML saved it; the XML and PDF named by the key are
// attached in every case.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._varglobals._getsafedir(ba)+"/tempdownload","ACH_"+_clave1+".xml")) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
_stmp.AddAttachment(parent._varglobals._getsafedir(ba)+"/tempdownload","ACH_"+_clave1+".xml");
break;

case 38:
this.state = 39;
_stmp.AddAttachment(parent._varglobals._getsafedir(ba)+"/tempdownload",_clave1+".xml");
_stmp.AddAttachment(parent._varglobals._getsafedir(ba)+"/tempdownload",_clave1+".pdf");
_sf = _stmp.Send(ba);
anywheresoftware.b4a.keywords.Common.WaitFor("smtp_messagesent", ba, this, _sf);
this.state = 43;
return;
case 43:
this.state = 39;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("537486684","Correo Enviado: "+BA.ObjectToString(_success),0);
break;

case 39:
this.state = 42;
// On failure the error from LastException is shown and then logged.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Imposible Envio"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 44;
return;
case 44:
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("537486688",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 42:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Enter in the search box runs the same filter as the button.
 */
public String  _txt_busqueda_factura_enterpressed() throws Exception{
_btn_filtrar_click();
return "";
}
/**
 * Date changes do nothing; the grid follows new dates only on filter, search or page appear.
 */
public String  _txt_desde_datechanged(long _date) throws Exception{
return "";
}
public String  _txt_hasta_datechanged(long _date) throws Exception{
return "";
}
/**
 * Example: an address with a local part, @ and a domain like x.co passes; one whose domain has no
 * dot, or whose last label is one character, fails.
 */
public boolean  _validate_email(String _ae) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _ms = null;
_ms = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_ms = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_ae);
// Pattern is anchored at both ends, so Find succeeds only when the whole text matches.
if (_ms.Find()) { 
return anywheresoftware.b4a.keywords.Common.True;
 }
return anywheresoftware.b4a.keywords.Common.False;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Sender is stored first so the called sub can read it.
BA.senderHolder.set(sender);
// Fast dispatch only for B4XPAGE_CREATED; every other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
// Event targets for Wait For; the waiting subs do the work
public void  _contisend() throws Exception{
}
/**
 * Raised by DescargarXML through CallSubDelayed, after building the files and also when the XML
 * download fails.
 */
public void  _finishpdf() throws Exception{
}
/**
 * The finished job reaches waiting subs as result[0].
 */
public void  _jobdone(tech.dravomex.httpjob _job) throws Exception{
}
public void  _msgbox_result() throws Exception{
}
/**
 * Waited for with the generator as sender filter; result[0] carries the success flag.
 */
public void  _pdf_complete(boolean _success) throws Exception{
}
/**
 * Waited for with the object returned by Send as filter; result[0] is the success flag.
 */
public void  _smtp_messagesent(boolean _success) throws Exception{
}
/**
 * Waited for with the sender from ExecNonQueryBatch; result[0] reports whether the batch
 * succeeded.
 */
public void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
}
