/*
 * Prints sales documents and reports on an ESC/POS printer: invoices, pre-invoices, notes read
 * from devinfo, kitchen orders, cash closings and payment receipts. It can also open the cash
 * drawer. A caller runs _initialize, then _inicializarimpresoras, then one of the connect flows,
 * and finally asks _imprimirdoc for a document type and number. The resumable ImprimirDoc reads
 * the matching rows from the databases exposed by varglobals, fills header, client and totals
 * records, and hands them to _imprimir or to one of the fixed-layout report methods. All output
 * goes through the single _printersistema object, so justification, tab stops and line spacing
 * stay in effect until the next call changes them. Printer events arrive through the Printer1
 * prefix and set the shared _retry and _error1 flags, which the connect and print flows read
 * later.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator, but callSub below reports every name as not found, so no sub is
 * dispatched from this class's own callSub.
 */
public class impclass2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Maps sub names to reflected methods and is shared by all instances. It is filled by
     * loadHtSubs only on the first initialization, and the same table is passed to every later BA,
     * so the class is scanned once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * The one printer driver that every print method writes to. It is created in _class_globals
     * but only receives its events after _inicializarimpresoras has called its _initialize with
     * the Printer1 prefix.
     */
    public escposprinter _printersistema = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Set once a failed connection has triggered one automatic reconnect, so a second failure in
     * _printer1_connected shows a message instead of reconnecting again. A successful connection
     * clears it.
     */
    public boolean _retry = false;
    /**
     * Raised by _printer1_error and checked at the end of every ImprimirDoc run, which clears it
     * and reconnects the printer.
     */
    public boolean _error1 = false;
    /**
     * Start time of the last ImprimirDoc run, kept as the text of DateTime.getNow ticks in
     * milliseconds. It stays empty until the first print, and _printersetauto then does nothing.
     */
    public String _lastp = "";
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
     * Builds the BA context only when this instance has none, and loads the sub table only when
     * the class has none. It then always runs class_globals. Calling it a second time therefore
     * keeps the BA but still resets the globals, including replacing the driver with a new,
     * unconnected one.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.impclass2");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection with a null argument. Otherwise
        // it is raised as the class_globals event through the BA, so the field values come out the
        // same either way.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", impclass2.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Turns an encoded image held in a byte array into a B4X bitmap. The bytes are wrapped in an
     * in-memory input stream, decoded by Initialize2, and the resulting Android Bitmap is
     * rewrapped as a B4XBitmapWrapper. A null array fails on _data.length before any decoding
     * starts.
     */
    public B4XViewWrapper.B4XBitmapWrapper _bytestoimage(byte[] _data) throws Exception {
        File.InputStreamWrapper _is1 = new File.InputStreamWrapper();
        _is1.InitializeFromBytesArray(_data, 0, _data.length);
        CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
        _bmp.Initialize2(_is1.getObject());
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) _bmp.getObject());
    }

    /**
     * Resets the printer state and sends only the drawer-open command, with no paper output.
     * ImprimirDoc reaches it for the Cajon type.
     */
    public String _cajondinero() throws Exception {
        _printersistema._reset();
        _printersistema._abrircaja();
        return "";
    }

    /**
     * Gives every instance field its starting value. Because innerInitialize calls it each time, a
     * re-initialization discards the current driver object and clears the retry flag, the error
     * flag and the last-print time.
     */
    public String _class_globals() throws Exception {
        _printersistema = new escposprinter();
        _xui = new B4XViewWrapper.XUI();
        _retry = false;
        _error1 = false;
        _lastp = "";
        return "";
    }

    /**
     * Starts the connect flow as a resumable sub. The call returns to the caller as soon as the
     * flow first waits, for example on the Bluetooth message box, or when it finishes.
     */
    public void _conectarimpresora() throws Exception {
        new ResumableSub_ConectarImpresora(this).resume(ba, null);
    }

    /**
     * Same flow as _conectarimpresora, but it connects through _connect2, and it closes and
     * reopens a connection that is already live instead of leaving it alone.
     */
    public void _conectarimpresora2() throws Exception {
        new ResumableSub_ConectarImpresora2(this).resume(ba, null);
    }

    // Each of the first four positions flags a payment method; the last flagged one wins.
    public String _decodempago(String _codmpago) throws Exception {
        // Fallback result for a code that is too short or has no flagged position.
        String _sinpago = "-";
        // Codes shorter than four characters return here, so the charAt calls at indexes 0 to 3
        // below cannot go out of range. A null code throws on length().
        if (_codmpago.length() < 4) {
            return "-";
        }
        String _strpago;
        // Position 0 is the only check with an else branch; when it is not flagged, it starts the
        // result as empty so the later checks can fill it. Example: only positions 1 and 3 flagged
        // gives Sinpe first, then Tarjeta.
        if (_codmpago.charAt(0) == BA.ObjectToChar(Integer.valueOf(1))) {
            _strpago = "Efectivo";
        } else {
            _strpago = "";
        }
        if (_codmpago.charAt(1) == BA.ObjectToChar(Integer.valueOf(1))) {
            _strpago = "Sinpe";
        }
        if (_codmpago.charAt(2) == BA.ObjectToChar(Integer.valueOf(1))) {
            _strpago = "Transf.";
        }
        if (_codmpago.charAt(3) == BA.ObjectToChar(Integer.valueOf(1))) {
            _strpago = "Tarjeta";
        }
        // An empty result means no position matched, so a four-character code with nothing flagged
        // returns the dash.
        return !_strpago.equals("") ? _strpago : _sinpago;
    }

    /**
     * Only closes the link; the driver object is kept, so either connect flow can reopen it.
     */
    public String _desconectarimpresora() throws Exception {
        _printersistema._disconnect();
        return "";
    }

    /**
     * Returns one client as a map from column name to text value. Code 0 is the walk-in client and
     * builds fixed values without any query. Any other code is looked up in clientes, and every
     * column of the first matching row is copied under its own column name, so callers read keys
     * such as Cedula, Correo and Telefono.
     */
    public Map _getcliente(String _cod) throws Exception {
        Map _result = new Map();
        _result.Initialize();
        // Compared as text with NumberToString(0), so only exactly "0" takes the walk-in branch; a
        // code such as "00" goes to the database.
        if (_cod.equals(BA.NumberToString(0))) {
            _result.Put("Cod", 0);
            _result.Put("Cliente", "Cliente Contado");
            _result.Put("Cedula", "0");
        } else {
            SQL.CursorWrapper _data = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    varglobals._bd_getsqldatos(getActivityBA())
                    .ExecQuery2("Select * from clientes where Cod=?", new String[]{_cod}));
            // Row 0 is used without checking the row count, so a code with no matching client
            // makes the GetString calls below fail on the empty cursor.
            _data.setPosition(0);
            _result.Initialize();
            // Loop bound is the last column index; for example, five columns give indexes 0 to 4,
            // each copied as text from row 0.
            int _last = _data.getColumnCount() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                _data.setPosition(0);
                _result.Put(_data.GetColumnName(_i), _data.GetString(_data.GetColumnName(_i)));
            }
        }
        return _result;
    }

    /**
     * Prints the cash-closing report for one caja number. It prints the shop header, then one
     * block per matching caja row covering sales by payment method, recovered payments, cash
     * notes, layaways and credits, totals, and the cash and card-terminal differences. It ends
     * with a signature line, extra feed and a paper cut. Amounts are read as text and parsed with
     * Double.parseDouble, so an empty or non-numeric column throws and leaves the report cut short
     * on the paper.
     */
    public String _impcierres(String _numero) throws Exception {
        // Reset comes first so that justification, fonts and spacing left by the previous print do
        // not carry into this one.
        _printersistema._reset();
        _printersistema._setjustify(1);
        // The logo is printed only when logo.png exists in the safe folder. It is loaded scaled to
        // fit 256 by 256, then converted to black and white, dithered and packed, each step taking
        // the previous result, before _printimage sends it.
        if (File.Exists(varglobals._getsafedir(getActivityBA()), "logo.png")) {
            CanvasWrapper.BitmapWrapper _mybmp = new CanvasWrapper.BitmapWrapper();
            _mybmp.InitializeResize(varglobals._getsafedir(getActivityBA()), "logo.png", 256, 256, true);
            escposprinter._animage _bwimage = _printersistema._imagetobwimage(_mybmp);
            escposprinter._animage _dimage = _printersistema._ditherimage2d(_bwimage, 128);
            escposprinter._animage _animg = _printersistema._packimage(_dimage);
            _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
            _printersistema._printimage(_animg);
        }
        _printersistema._setjustify(1);
        _printersistema._setlinespacing(35);
        // The trade name is printed in _high mode, and _single is written before the newline so
        // the lines after it return to normal size.
        _printersistema._writestring(_printersistema._high + " " + varglobals._nombrecomercial + _printersistema._single
                + "\n");
        _printersistema._writestring(_printersistema._bold + " " + varglobals._nombre + _printersistema._nobold + "\n");
        // The receipt-specific phone replaces the stored phone unless it is empty or "0". The
        // SINPE line uses the same test but is simply left out when unset, and the address falls
        // back like the phone.
        if (!varglobals._impresion_telefono.equals(BA.NumberToString(0)) && !varglobals._impresion_telefono.equals("")) {
            _printersistema._writestring("Cedula: " + varglobals._cedula + " Telefono: "
                    + varglobals._impresion_telefono + "\n");
        } else {
            _printersistema._writestring("Cedula: " + varglobals._cedula + " Telefono: " + varglobals._telefono + "\n");
        }
        if (!varglobals._impresion_sinpe.equals(BA.NumberToString(0)) && !varglobals._impresion_sinpe.equals("")) {
            _printersistema._writestring("SINPE: " + varglobals._impresion_sinpe + "\n");
        }
        if (!varglobals._impresion_direccion.equals(BA.NumberToString(0)) && !varglobals._impresion_direccion.equals("")) {
            _printersistema._writestring("Direccion: " + varglobals._impresion_direccion + "\n");
        } else {
            _printersistema._writestring("Direccion: " + varglobals._direccion + "\n");
        }
        _printersistema._writestring(varglobals._mailcustompop + "\n");
        // Every caja row with this number gets its own block. When none match, only the header,
        // the signature area and the feed come out.
        SQL.CursorWrapper _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(getActivityBA())
                .ExecQuery2("select * from caja where Caja=?", new String[]{_numero}));
        // The body is left-justified (0), while the header above was centred (1).
        _printersistema._setjustify(0);
        int _last = _cr.getRowCount() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _cr.setPosition(_i);
            _printersistema._writestring("#Cierre:" + _cr.GetString("Caja") + "\n");
            _printersistema._writestring("Inicio:" + _cr.GetString("Inicio") + " / "
                    + _cr.GetString("HoraInicio") + "\n");
            _printersistema._writestring("Fin:" + _cr.GetString("Fin") + " / " + _cr.GetString("HoraCierre")
                    + "\n\n");
            // A Fin value of the text "0" marks a closing that has not ended, and a warning line
            // is inserted before the amounts.
            if (_cr.GetString("Fin").equals("0")) {
                _printersistema._writestring(_printersistema._ht + _printersistema._high + "CAJA AUN ABIERTA"
                        + _printersistema._ht + "\n" + _printersistema._single);
            }
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "Caja Inicial: "
                    + _printersistema._ht + _cr.GetString("Monto") + _printersistema._ht + "\n\n");
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "Ventas Contado "
                    + _printersistema._ht + "\n" + _printersistema._single);
            _printersistema._writestring("  -------------------------------------------\n");
            // Cash sales are shown net of notes: Efectivo minus NotaCredito plus NotaDebito. For
            // example, 50000 - 2000 + 1000 prints 49000.
            _printersistema._writestring(_printersistema._ht + "Efectivo: " + _printersistema._ht
                    + BA.NumberToString(Double.parseDouble(_cr.GetString("Efectivo"))
                    - Double.parseDouble(_cr.GetString("NotaCredito"))
                    + Double.parseDouble(_cr.GetString("NotaDebito"))) + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Tarjeta: " + _printersistema._ht
                    + _cr.GetString("Tarjeta") + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Transferencia: " + _printersistema._ht
                    + _cr.GetString("Transferencia") + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Sinpe: " + _printersistema._ht
                    + _cr.GetString("Sinpe") + _printersistema._ht + "\n");
            _printersistema._writestring("  -------------------------------------------\n");
            // This total adds the raw Efectivo, Tarjeta, Transferencia and Sinpe columns, without
            // the note adjustment used on the Efectivo line. For example, 50000 + 10000 + 5000 + 0
            // gives 65000.
            _printersistema._writestring(_printersistema._ht + "Total Ventas Contado: " + _printersistema._ht
                    + BA.NumberToString(Double.parseDouble(_cr.GetString("Efectivo"))
                    + Double.parseDouble(_cr.GetString("Tarjeta"))
                    + Double.parseDouble(_cr.GetString("Transferencia"))
                    + Double.parseDouble(_cr.GetString("Sinpe"))) + _printersistema._ht + "\n\n");
            // The recovered-payments block appears only when Pagos is above zero. Its total is the
            // sum of the four Pagos_ columns, for example 3000 + 0 + 2000 + 0 gives 5000.
            if (Double.parseDouble(_cr.GetString("Pagos")) > 0.0) {
                _printersistema._writestring(_printersistema._ht + _printersistema._high + "Recuperado "
                        + _printersistema._ht + "\n" + _printersistema._single);
                _printersistema._writestring("  -------------------------------------------\n");
                _printersistema._writestring(_printersistema._ht + "Efectivo: " + _printersistema._ht
                        + _cr.GetString("Pagos_Efectivo") + _printersistema._ht + "\n");
                _printersistema._writestring(_printersistema._ht + "Tarjeta: " + _printersistema._ht
                        + _cr.GetString("Pagos_Tarjeta") + _printersistema._ht + "\n");
                _printersistema._writestring(_printersistema._ht + "Transferencia: " + _printersistema._ht
                        + _cr.GetString("Pagos_Transferencia") + _printersistema._ht + "\n");
                _printersistema._writestring(_printersistema._ht + "Sinpe: " + _printersistema._ht
                        + _cr.GetString("Pagos_Sinpe") + _printersistema._ht + "\n");
                _printersistema._writestring("  -------------------------------------------\n");
                _printersistema._writestring(_printersistema._ht + "Total Recuperacion: " + _printersistema._ht
                        + BA.NumberToString(Double.parseDouble(_cr.GetString("Pagos_Efectivo"))
                        + Double.parseDouble(_cr.GetString("Pagos_Tarjeta"))
                        + Double.parseDouble(_cr.GetString("Pagos_Transferencia"))
                        + Double.parseDouble(_cr.GetString("Pagos_Sinpe"))) + _printersistema._ht + "\n\n");
            }
            // The cash-notes block appears when either the credit or the debit amount is positive;
            // otherwise nothing is printed for notes.
            if (Double.parseDouble(_cr.GetString("NotasCreditoCaja")) > 0.0
                    || Double.parseDouble(_cr.GetString("NotasDebitoCaja")) > 0.0) {
                _printersistema._writestring(_printersistema._ht + _printersistema._high + "Notas de Caja "
                        + _printersistema._ht + "\n" + _printersistema._single);
                _printersistema._writestring("  -------------------------------------------\n");
                _printersistema._writestring(_printersistema._ht + "Acredita: " + _printersistema._ht
                        + _cr.GetString("NotasCreditoCaja") + _printersistema._ht + "\n");
                _printersistema._writestring(_printersistema._ht + "Debita: " + _printersistema._ht
                        + _cr.GetString("NotasDebitoCaja") + _printersistema._ht + "\n");
                _printersistema._writestring("  -------------------------------------------\n");
                _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
            }
            // Layaways and credits share one block, shown when either of them is positive.
            if (Double.parseDouble(_cr.GetString("Apartados")) > 0.0
                    || Double.parseDouble(_cr.GetString("Credito")) > 0.0) {
                _printersistema._writestring(_printersistema._ht + _printersistema._high + "Otros" + _printersistema._ht
                        + "\n" + _printersistema._single);
                _printersistema._writestring("  -------------------------------------------\n");
                _printersistema._writestring(_printersistema._ht + "Apartados: " + _printersistema._ht
                        + _cr.GetString("Apartados") + _printersistema._ht + "\n");
                _printersistema._writestring(_printersistema._ht + "Creditos: " + _printersistema._ht
                        + _cr.GetString("Credito") + _printersistema._ht + "\n");
                _printersistema._writestring("  -------------------------------------------\n");
                _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
            }
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "Totales" + _printersistema._ht
                    + "\n" + _printersistema._single);
            _printersistema._writestring("  -------------------------------------------\n");
            _printersistema._writestring(_printersistema._ht + "REF. DOLARES: " + _printersistema._ht
                    + _cr.GetString("Dolares") + _printersistema._ht + "\n\n");
            _printersistema._writestring(_printersistema._ht + "Total Efectivo: " + _printersistema._ht
                    + _cr.GetString("TotalEfectivo") + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Total Tarjeta: " + _printersistema._ht
                    + _cr.GetString("TotalTarjeta") + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Total Transferencia: " + _printersistema._ht
                    + _cr.GetString("TotalTransferencia") + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Total Sinpe: " + _printersistema._ht
                    + _cr.GetString("TotalSinpe") + _printersistema._ht + "\n");
            // Net cash notes are credits minus debits, for example 3000 - 1000 gives 2000.
            _printersistema._writestring(_printersistema._ht + "Total Notas Caja: " + _printersistema._ht
                    + BA.NumberToString(Double.parseDouble(_cr.GetString("NotasCreditoCaja"))
                    - Double.parseDouble(_cr.GetString("NotasDebitoCaja"))) + _printersistema._ht + "\n\n");
            _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
            _printersistema._writestring(_printersistema._ht + "Total Fisico: " + _printersistema._ht
                    + _cr.GetString("REfectivo") + _printersistema._ht + "\n");
            // The cash difference is REfectivo - TotalEfectivo - NotasCreditoCaja +
            // NotasDebitoCaja. For example, 100000 - 95000 - 3000 + 1000 gives 3000. A negative
            // result means the counted cash is below the expected amount.
            _printersistema._writestring(_printersistema._ht + "Diferencia Dinero: " + _printersistema._ht
                    + BA.NumberToString(Double.parseDouble(_cr.GetString("REfectivo"))
                    - Double.parseDouble(_cr.GetString("TotalEfectivo"))
                    - Double.parseDouble(_cr.GetString("NotasCreditoCaja"))
                    + Double.parseDouble(_cr.GetString("NotasDebitoCaja"))) + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Total Datafono: " + _printersistema._ht
                    + _cr.GetString("RDatafono") + _printersistema._ht + "\n");
            // The card-terminal difference is RDatafono minus TotalTarjeta, for example 20000 -
            // 21000 gives -1000.
            _printersistema._writestring(_printersistema._ht + "Diferencia Datafono: " + _printersistema._ht
                    + BA.NumberToString(Double.parseDouble(_cr.GetString("RDatafono"))
                    - Double.parseDouble(_cr.GetString("TotalTarjeta"))) + _printersistema._ht + "\n");
            _printersistema._writestring("  -------------------------------------------\n");
        }
        // Five carriage returns leave blank space above the signature rule.
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._setjustify(1);
        _printersistema._writestring("____________________________\n");
        _printersistema._writestring("Firma\n\n\n");
        // The loop runs from 0 to extrafeed - 1, adding exactly extrafeed blank lines. For
        // example, 3 gives three lines, and 0 gives none.
        int _feeds = varglobals._extrafeed - 1;
        for (int _i = 0; _i <= _feeds; _i++) {
            _printersistema._writestring("\n");
        }
        // The cut is sent after all text and feeds for the report.
        _printersistema._cutpaper();
        return "";
    }

    /**
     * Prints a kitchen order for one order number and then marks its rows as printed. With
     * agruparcomanda on, rows are summed per articulo, so a repeated item appears once with its
     * total quantity; otherwise every stored row prints on its own. The date, time and zone come
     * from the first row only.
     */
    public String _impcomanda(String _numero) throws Exception {
        SQL.CursorWrapper _cr;
        // The grouped query returns one row per articulo. Its fecha, zona and hora come from one
        // of that article's rows, as SQLite does for bare columns in GROUP BY.
        if (BA.ObjectToBoolean(varglobals._agruparcomanda)) {
            _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    varglobals._bd_getsqldatos(getActivityBA())
                    .ExecQuery2("select sum(cantidad) as cantidad,articulo,fecha,zona,hora from comandas where numero=? group by articulo",
                    new String[]{_numero}));
        } else {
            _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    varglobals._bd_getsqldatos(getActivityBA())
                    .ExecQuery2("select * from comandas where numero=?", new String[]{_numero}));
        }
        int _i = 0;
        // The row count is not checked. _reset and the COMANDA title are sent before the first
        // GetString, so an order number with no rows fails right after the title.
        _cr.setPosition(0);
        _printersistema._reset();
        _printersistema._setjustify(1);
        _printersistema._writestring("COMANDA\n");
        _printersistema._writestring(_cr.GetString("fecha") + " " + _cr.GetString("hora") + "\n");
        _printersistema._writestring("#" + _numero + "\n");
        _printersistema._writestring("Zona: " + _cr.GetString("zona") + "\n");
        _printersistema._setcharacterfont(0);
        _printersistema._setjustify(0);
        // Tab stops at columns 5, 10, 25 and 55 line up the quantity and the article on each item
        // line.
        int[] _tabs = {5, 10, 25, 55};
        _printersistema._settabpositions(_tabs);
        _printersistema._setlinespacing(20);
        // The separator is drawn centred with zero line spacing; left justification and spacing 20
        // are restored before the item lines.
        _printersistema._setjustify(1);
        _printersistema._setlinespacing(0);
        _printersistema._writestring(_printersistema._ht + "-------------------------------------------"
                + _printersistema._ht + "\n");
        _printersistema._setlinespacing(20);
        _printersistema._setjustify(0);
        int _last = _cr.getRowCount() - 1;
        // One entry per row: tab, quantity, tab, article name, followed by a blank line.
        for (int _row = 0; _row <= _last; _row++) {
            _cr.setPosition(_row);
            _printersistema._writestring(_printersistema._ht + _cr.GetString("cantidad") + _printersistema._ht
                    + _cr.GetString("articulo") + "\n\n");
        }
        _printersistema._writestring(_printersistema._ht + "-------------------------------------------\n\n\n");
        _printersistema._setjustify(1);
        _printersistema._writestring("Esto no es una factura\n");
        _printersistema._writestring("Generada por Sistemas PuntoTech\n");
        _printersistema._writestring(" \n\n\n");
        _printersistema._writestring(".\n\n");
        // This feed loop uses the method-level _i, which is still 0 here, so it writes extrafeed
        // blank lines, the same count as the other reports.
        int _feeds = varglobals._extrafeed - 1;
        for (; _i <= _feeds; _i++) {
            _printersistema._writestring("\n");
        }
        // Every comanda row with this number is set to impresa '1' after the text has been sent
        // and before the cut.
        varglobals._bd_getsqldatos(getActivityBA())
                .ExecNonQuery2("update comandas set impresa='1' where numero=?", Common.ArrayToList(new Object[]{_numero}));
        _cr.Close();
        _printersistema._cutpaper();
        return "";
    }

    /**
     * Formats one fiscal document from the records filled by ImprimirDoc. The parts are the issuer
     * header, the document identifiers, the client block, two lines per item, the nonzero totals,
     * an optional credit signature, and a closing legend that depends on the type. Prof 0 adds the
     * logo, the issuer block and the resolution footer; any other value leaves them out. It always
     * ends by sending the drawer-open code and then cutting, so the drawer opens with every
     * document printed here.
     */
    public String _imprimir(List _docs, main._encabezadocliente _dc,
            main._datosdocumento _dd, main._totalesdocumento _totales) throws Exception {
        _printersistema._reset();
        _printersistema._setjustify(1);
        // The logo is used only for Prof 0, and only when logo.png exists in the safe folder.
        if (_dd.Prof == 0) {
            if (File.Exists(varglobals._getsafedir(getActivityBA()), "logo.png")) {
                CanvasWrapper.BitmapWrapper _mybmp = new CanvasWrapper.BitmapWrapper();
                _mybmp.InitializeResize(varglobals._getsafedir(getActivityBA()), "logo.png", 256, 256, true);
                escposprinter._animage _bwimage = _printersistema._imagetobwimage(_mybmp);
                escposprinter._animage _dimage = _printersistema._ditherimage2d(_bwimage, 128);
                escposprinter._animage _animg = _printersistema._packimage(_dimage);
                _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
                _printersistema._printimage(_animg);
            }
        }
        _printersistema._setjustify(1);
        _printersistema._setlinespacing(35);
        if (_dd.Prof == 0) {
            _printersistema._writestring(_printersistema._high + " " + varglobals._nombrecomercial
                    + _printersistema._single + "\n");
            _printersistema._writestring(_printersistema._bold + " " + varglobals._nombre + _printersistema._nobold
                    + "\n");
            if (!varglobals._impresion_telefono.equals(BA.NumberToString(0))
                    && !varglobals._impresion_telefono.equals("")) {
                _printersistema._writestring("Cedula: " + varglobals._cedula + " Telefono: "
                        + varglobals._impresion_telefono + "\n");
            } else {
                _printersistema._writestring("Cedula: " + varglobals._cedula + " Telefono: " + varglobals._telefono
                        + "\n");
            }
            if (!varglobals._impresion_sinpe.equals(BA.NumberToString(0)) && !varglobals._impresion_sinpe.equals("")) {
                _printersistema._writestring("SINPE: " + varglobals._impresion_sinpe + "\n");
            }
            // Long addresses are split over two lines; on failure the whole address is printed.
            if (!varglobals._impresion_direccion.equals(BA.NumberToString(0))
                    && !varglobals._impresion_direccion.equals("")) {
                // The length test is 37 but the split is at 40. A 60-character address prints 40
                // characters, then 20. A 38- or 39-character address makes substring(0, 40) throw
                // before anything is written, so it falls back to a single line.
                if (varglobals._impresion_direccion.length() > 37) {
                    try {
                        _printersistema._writestring(varglobals._impresion_direccion.substring(0, 40) + "\n");
                        _printersistema._writestring(varglobals._impresion_direccion.substring(40) + "\n");
                    } catch (Exception e) {
                        ba.setLastException(e);
                        _printersistema._writestring(varglobals._impresion_direccion + "\n");
                    }
                } else {
                    _printersistema._writestring(varglobals._impresion_direccion + "\n");
                }
            } else if (varglobals._direccion.length() > 37) {
                try {
                    _printersistema._writestring(varglobals._direccion.substring(0, 40) + "\n");
                    _printersistema._writestring(varglobals._direccion.substring(40) + "\n");
                } catch (Exception e) {
                    ba.setLastException(e);
                    _printersistema._writestring(varglobals._direccion + "\n");
                }
            } else {
                _printersistema._writestring(varglobals._direccion + "\n");
            }
            _printersistema._writestring(varglobals._mailcustompop + "\n");
        }
        _printersistema._writestring(_dd.Fecha + " " + _dd.Hora + "\n");
        // The key is printed only for documents that are not simplified, not contingency and not
        // pre-invoices. For an Apartado it is printed only when a key was assigned, meaning Clave
        // is not "0".
        if (!varglobals._simplificado && !_dd.Contingencia && !_dd.IsPrefactura
                && (!_dd.TipoDoc.equals("Apartado") || !_dd.Clave.equals("0"))) {
            try {
                // A key of any other length prints nothing. A 50-character key goes out as two
                // 25-character lines: indexes 0–24, then 25–49.
                if (_dd.Clave.length() == 50) {
                    String _parte1 = _dd.Clave.substring(0, 25);
                    String _parte2 = _dd.Clave.substring(25, 50);
                    _printersistema._writestring("Clave\n");
                    _printersistema._writestring(_parte1 + "\n");
                    _printersistema._writestring(_parte2 + "\n");
                }
            } catch (Exception e) {
                // A failure here is recorded and logged without a message, and printing carries on
                // with the next section.
                ba.setLastException(e);
                Common.LogImpl("574514514", "", 0);
            }
        }
        if (_dd.IsPrefactura) {
            // Pre-invoices carry a two-line warning in _high mode; _single at the end of each line
            // restores normal size.
            _printersistema._writestring(_printersistema._high + "PREFACTURA" + _printersistema._high
                    + _printersistema._single + "\n");
            _printersistema._writestring(_printersistema._high + "SIN VALIDEZ TRIBUTARIA" + _printersistema._high
                    + _printersistema._single + "\n");
        }
        _printersistema._setjustify(0);
        // Consecutivo follows the same conditions as the key block above.
        if (!_dd.IsPrefactura && !varglobals._simplificado && !_dd.Contingencia
                && (!_dd.TipoDoc.equals("Apartado") || !_dd.Clave.equals("0"))) {
            _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Consecutivo: "
                    + _printersistema._ht + _dd.Consecutivo + _printersistema._ht + "\n"));
        }
        // The internal number is hidden only in simplified mode.
        if (!varglobals._simplificado) {
            _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "# Interno: "
                    + _printersistema._ht + _dd.Factura + _printersistema._ht + "\n"));
        }
        if (_dd.Contingencia) {
            _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Numero Contingencia: "
                    + _printersistema._ht + _dd.NumContingencia + _printersistema._ht + "\n"));
        }
        if (!_dd.IsPrefactura) {
            _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Tipo Doc.: "
                    + _printersistema._ht + _dd.TipoDoc + _printersistema._ht + "\n"));
        }
        // The payment label sits on its own line; the method and the sale condition follow on the
        // next line.
        _printersistema._writestring(_printersistema._ht + " Metodo Pago: " + _printersistema._ht + "\n");
        _printersistema._writestring(_printersistema._writestring(_printersistema._ht + _dd.MetodoPago
                + _printersistema._ht + " / Condicion: " + _printersistema._ht + _dd.TipoPago
                + _printersistema._ht + "\n"));
        _printersistema._writestring(_printersistema._ht + " Cliente: " + _printersistema._ht + "\n");
        _printersistema._writestring(_printersistema._ht + _dc.Cliente + _printersistema._ht + "\n");
        // Contact lines are skipped when the id is the text "0", which _getcliente gives for the
        // walk-in client.
        if (!_dc.CedCliente.equals(BA.NumberToString(0))) {
            _printersistema._writestring(_printersistema._ht + "Cedula: " + _printersistema._ht
                    + _dc.CedCliente + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Telefono: " + _printersistema._ht
                    + _dc.Telefono + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "Email: " + _printersistema._ht
                    + _dc.Email + _printersistema._ht + "\n");
        }
        // The reference block appears only when RefFactura is non-empty; among the ImprimirDoc
        // paths, only the Nota path sets RefFactura.
        if (_dd.RefFactura.length() > 0) {
            _printersistema._writestring(_printersistema._ht + "Aplicada a" + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Factura: "
                    + _printersistema._ht + _dd.RefFactura + _printersistema._ht + "\n"));
            _printersistema._writestring(_printersistema._ht + "Clave" + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + _dd.RefClave + _printersistema._ht + "\n");
        }
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._setcharacterfont(0);
        _printersistema._setjustify(0);
        // Item-table tab stops are at 6, 16, 35 and 54. Each item prints its name on one line,
        // then quantity, unit price and line total on the next.
        int[] _tabs = {6, 16, 35, 54};
        _printersistema._settabpositions(_tabs);
        _printersistema._setlinespacing(20);
        _printersistema._writestring(_printersistema._ht + "Cant" + _printersistema._ht + "Precio."
                + _printersistema._ht + "Total" + _printersistema._ht + " \n");
        _printersistema._setjustify(1);
        _printersistema._setlinespacing(0);
        _printersistema._writestring("-----------------------------------------\n");
        _printersistema._setlinespacing(20);
        _printersistema._setjustify(0);
        int _last = _docs.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            main._lineaimp _doc = (main._lineaimp) _docs.Get(_i);
            _printersistema._writestring(_printersistema._ht + _doc.Articulo + "\n");
            // The line total is re-parsed and formatted with NumberFormat2 to exactly two decimals
            // with grouping, for example 1234.5 becomes 1,234.50. Quantity and price are printed
            // exactly as stored.
            _printersistema._writestring(_printersistema._ht + _doc.Cant + _printersistema._ht + _doc.Precio
                    + _printersistema._ht + Common.NumberFormat2(Double.parseDouble(_doc.Total), 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        _printersistema._setjustify(1);
        _printersistema._setlinespacing(0);
        _printersistema._writestring(_printersistema._ht + "-----------------------------------------\n");
        _printersistema._setlinespacing(20);
        _printersistema._setjustify(0);
        // Totals switch to two tab stops, 5 and 35, for label and amount.
        int[] _tabs2 = {5, 35};
        _printersistema._settabpositions(_tabs2);
        // Each total line is printed only when its amount is above zero, so zero or negative
        // values leave no line at all.
        if (_totales.Exento > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "EXENTO: " + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.Exento, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        if (_totales.Mercancias_Exoneradas > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "SUB.EXO.MERC.: "
                    + _printersistema._ht + _printersistema._high
                    + Common.NumberFormat2(_totales.Mercancias_Exoneradas, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        if (_totales.Servicios_Exoneradas > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "SUB.EXO.SERV.: "
                    + _printersistema._ht + _printersistema._high
                    + Common.NumberFormat2(_totales.Servicios_Exoneradas, 1, 2, 2, true) + _printersistema._ht
                    + "\n");
        }
        if (_totales.Gravado > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "GRAVADO: " + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.Gravado, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        if (_totales.Descuento > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "DESCUENTO: "
                    + _printersistema._ht + _printersistema._high
                    + Common.NumberFormat2(_totales.Descuento, 1, 2, 2, true) + _printersistema._ht + "\n");
        }
        if (_totales.IVA13 > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "IVA  13%: "
                    + _printersistema._ht + _printersistema._high
                    + Common.NumberFormat2(_totales.IVA13, 1, 2, 2, true) + _printersistema._ht + "\n");
        }
        if (_totales.IVA1 > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "IVA   1%:" + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.IVA1, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        if (_totales.IVA2 > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "IVA   2%:" + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.IVA2, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        if (_totales.IVA4 > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "IVA   4%:" + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.IVA4, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        if (_totales.IVA0P5 > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "IVA 0.5%:" + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.IVA0P5, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        if (_totales.IVAExo > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "IVA EXO:" + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.IVAExo, 1, 2, 2, true)
                    + _printersistema._ht + "\n");
        }
        // Other charges are labelled as a 10% service when PorcentajeServicio is exactly 1, and as
        // generic other charges otherwise. In both cases they appear only when positive.
        if (_dd.PorcentajeServicio == 1) {
            if (_totales.TOTALOTROS > 0.0) {
                _printersistema._writestring(_printersistema._ht + _printersistema._high + "10% SERVICIO:"
                        + _printersistema._ht + _printersistema._high
                        + Common.NumberFormat2(_totales.TOTALOTROS, 1, 2, 2, true) + _printersistema._ht
                        + "\n");
            }
        } else if (_totales.TOTALOTROS > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "OTROS CARGOS:"
                    + _printersistema._ht + _printersistema._high
                    + Common.NumberFormat2(_totales.TOTALOTROS, 1, 2, 2, true) + _printersistema._ht + "\n");
        }
        // TOTAL is also dropped when it is zero, so a zero-value document shows no total line.
        if (_totales.TOTAL > 0.0) {
            _printersistema._writestring(_printersistema._ht + _printersistema._high + "TOTAL: " + _printersistema._ht
                    + _printersistema._high + Common.NumberFormat2(_totales.TOTAL, 1, 2, 2, true)
                    + _printersistema._ht + "\n\n");
        }
        _printersistema._setjustify(1);
        // The signature section applies only when the sale condition is exactly "Credito".
        if (_dd.TipoPago.equals("Credito")) {
            if (varglobals._firmacredito) {
                // Stored signatures are Base64 PNGs; each one is written out to firma.png.
                SQL.CursorWrapper _firmas = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        varglobals._bd_sig_getsqldatos(getActivityBA())
                        .ExecQuery2("SELECT Firma FROM signatures where Factura=?", new String[]{_dd.Factura}));
                // Each row reopens firma.png without append, so when a document has several stored
                // signatures, only the last row's image remains in the file.
                int _lastfirma = _firmas.getRowCount() - 1;
                for (int _i = 0; _i <= _lastfirma; _i++) {
                    _firmas.setPosition(_i);
                    String _firmastr = _firmas.GetString("Firma");
                    StringUtils _bs = new StringUtils();
                    File.OutputStreamWrapper _out = File.OpenOutput(B4XViewWrapper.XUI.getDefaultFolder(),
                            "firma.png", false);
                    // The decoded bytes become a bitmap that is re-encoded as PNG at quality 100
                    // into the open stream, which is then closed.
                    _bytestoimage(_bs.DecodeBase64(_firmastr))
                            .WriteToStream(_out.getObject(), 100,
                            BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                    _out.Close();
                }
                _firmas.Close();
            }
            // When firma.png exists in the safe folder, it is printed and then deleted, so it is
            // not picked up again by a later document. Without the file, four blank lines leave
            // room for a handwritten signature.
            if (File.Exists(varglobals._getsafedir(getActivityBA()), "firma.png")) {
                CanvasWrapper.BitmapWrapper _mybmp = new CanvasWrapper.BitmapWrapper();
                _mybmp.InitializeResize(varglobals._getsafedir(getActivityBA()), "firma.png", 256, 256, true);
                escposprinter._animage _bwimage = _printersistema._imagetobwimage(_mybmp);
                escposprinter._animage _dimage = _printersistema._ditherimage2d(_bwimage, 128);
                escposprinter._animage _animg = _printersistema._packimage(_dimage);
                _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
                _printersistema._printimage(_animg);
                File.Delete(varglobals._getsafedir(getActivityBA()), "firma.png");
            } else {
                _printersistema._writestring("\n\n\n\n");
            }
            _printersistema._writestring(_printersistema._single + "____________________________\n");
            _printersistema._writestring(_printersistema._single + "Firma\n\n");
        }
        // The DateTime date format is global, so this setting also governs the DateParse below and
        // any later DateTime.Date call in the app.
        DateTime.setDateFormat("yyyy-MM-dd");
        _printersistema._writestring(_printersistema._single + DateTime.Date(DateTime.getNow()) + " - "
                + DateTime.Time(DateTime.getNow()) + "\n\n");
        // Footer choice: an Apartado without a key gets its initial payment and an expiry date.
        // Simplified mode gets its fixed authorization text. Everything else gets an optional
        // contingency notice, the observation, and for Prof 0 the resolution text.
        if (!_dd.IsPrefactura) {
            if (_dd.TipoDoc.equals("Apartado") && _dd.Clave.equals("0")) {
                _printersistema._writestring(_printersistema._high + "ABONO INICIAL: " + _dd.AbonoInicial
                        + "\n");
                _printersistema._writestring(_printersistema._high + "ESTO NO ES UNA FACTURA\n");
                // Fecha must match the yyyy-MM-dd format just set, or DateParse throws. Expiry is
                // that date plus apartadosdias days in ticks; for example, with apartadosdias 30
                // the printed date is 30 days after Fecha.
                long _fecha = DateTime.DateParse(_dd.Fecha);
                _printersistema._writestring(_printersistema._single + " Este apartado es valido hasta "
                        + DateTime.Date(_fecha + varglobals._apartadosdias * DateTime.TicksPerDay) + "\n\n\n\n");
            } else if (varglobals._simplificado) {
                _printersistema._writestring(_printersistema._single + "Autorizado mediante oficio Numero\n");
                _printersistema._writestring(_printersistema._single
                        + " 4521000005356 fecha 12/04/2011 de la D.G.T\n\n\n\n");
            } else {
                if (_dd.Contingencia) {
                    _printersistema._writestring(_printersistema._high + "COMPROBANTE PROVISIONAL\n\n");
                }
                // The observation prints only when it is longer than one character, so empty or
                // single-character text is skipped.
                if (_dd.Obsevacion.length() > 1) {
                    _printersistema._writestring(_printersistema._high + "Comentario:\n");
                    _printersistema._writestring(_printersistema._single + _dd.Obsevacion + "\n\n");
                }
                if (_dd.Prof == 0) {
                    _printersistema._setjustify(1);
                    _printersistema._writestring(_printersistema._single + "Autorizada mediante resolucion\n");
                    _printersistema._writestring(_printersistema._single + " N\u00b0 H-DGT-RES-0027-2024\n");
                    _printersistema._writestring(_printersistema._single + "(v4.4)\n\n\n\n");
                    _printersistema._setjustify(0);
                }
            }
        }
        // The loop runs from 0 to extrafeed inclusive, so this ticket gets extrafeed + 1 blank
        // lines, one more than the other reports; for example, 2 gives 3.
        int _feeds = varglobals._extrafeed;
        for (int _i = 0; _i <= _feeds; _i++) {
            _printersistema._writestring(" \n");
        }
        // The drawer-open code goes out before the cut on every document printed here, whatever
        // its type.
        _printersistema._writestring(_printersistema._open_drawer);
        _printersistema._cutpaper();
        return "";
    }

    /**
     * Entry point for printing by type name and number. It returns once the resumable flow first
     * waits at the copy prompt, or once it finishes.
     */
    public void _imprimirdoc(String _tipo, String _numero, boolean _contingencia) throws Exception {
        new ResumableSub_ImprimirDoc(this, _tipo, _numero, _contingencia).resume(ba, null);
    }

    /**
     * Prints a payment receipt for one Pago number. It shows the header, then one block per pagos
     * row with the invoice paid, the balance before and after, and the amount, then the total paid
     * and a signature line. It ends with the client's remaining debt over all of their open pagos
     * rows.
     */
    public String _imprimirrecibo(String _numero) throws Exception {
        _printersistema._reset();
        _printersistema._setjustify(1);
        if (File.Exists(varglobals._getsafedir(getActivityBA()), "logo.png")) {
            CanvasWrapper.BitmapWrapper _mybmp = new CanvasWrapper.BitmapWrapper();
            _mybmp.InitializeResize(varglobals._getsafedir(getActivityBA()), "logo.png", 256, 256, true);
            escposprinter._animage _bwimage = _printersistema._imagetobwimage(_mybmp);
            escposprinter._animage _dimage = _printersistema._ditherimage2d(_bwimage, 128);
            escposprinter._animage _animg = _printersistema._packimage(_dimage);
            _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
            _printersistema._printimage(_animg);
        }
        _printersistema._setjustify(1);
        _printersistema._setlinespacing(35);
        _printersistema._writestring(_printersistema._high + " " + varglobals._nombrecomercial + _printersistema._single
                + "\n");
        _printersistema._writestring(_printersistema._bold + " " + varglobals._nombre + _printersistema._nobold + "\n");
        if (!varglobals._impresion_telefono.equals(BA.NumberToString(0)) && !varglobals._impresion_telefono.equals("")) {
            _printersistema._writestring("Cedula: " + varglobals._cedula + " Telefono: "
                    + varglobals._impresion_telefono + "\n");
        } else {
            _printersistema._writestring("Cedula: " + varglobals._cedula + " Telefono: " + varglobals._telefono + "\n");
        }
        if (!varglobals._impresion_sinpe.equals(BA.NumberToString(0)) && !varglobals._impresion_sinpe.equals("")) {
            _printersistema._writestring("SINPE: " + varglobals._impresion_sinpe + "\n");
        }
        if (!varglobals._impresion_direccion.equals(BA.NumberToString(0)) && !varglobals._impresion_direccion.equals("")) {
            _printersistema._writestring("Direccion: " + varglobals._impresion_direccion + "\n");
        } else {
            _printersistema._writestring("Direccion: " + varglobals._direccion + "\n");
        }
        _printersistema._writestring(varglobals._mailcustompop + "\n\n");
        SQL.CursorWrapper _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(getActivityBA())
                .ExecQuery2("select * from pagos where Pago=?", new String[]{_numero}));
        _printersistema._setjustify(0);
        int _last = _cr.getRowCount() - 1;
        String _cedula = "";
        double _total = 0.0;
        // Guard for the one-time header; the first row also supplies _cedula, which the balance
        // query after the loop depends on.
        int _printed = 0;
        for (int _i = 0; _i <= _last; _i++) {
            _cr.setPosition(_i);
            // The header is printed only once, from the first row.
            if (_printed == 0) {
                _printersistema._writestring(_printersistema._ht + _cr.GetString("Fecha") + " "
                        + _cr.GetString("Hora") + "\n");
                _printersistema._writestring(_printersistema._ht + "Cedula Cliente: " + _printersistema._ht
                        + _cr.GetString("Cedula") + _printersistema._ht + "\n");
                _printersistema._writestring(_printersistema._ht + "# Pago: " + _printersistema._ht
                        + _cr.GetString("Pago") + _printersistema._ht + "\n");
                _cedula = _cr.GetString("Cedula");
                _printed = 1;
            }
            _printersistema._writestring("  -------------------------------------------\n");
            // A remaining balance of zero or less labels the row CANCELACION; any positive balance
            // labels it ABONO.
            if (Double.parseDouble(_cr.GetString("Saldo")) <= 0.0) {
                _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Tipo: "
                        + _printersistema._ht + "CANCELACION" + _printersistema._ht + "\n"));
            } else {
                _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Tipo: "
                        + _printersistema._ht + "ABONO" + _printersistema._ht + "\n"));
            }
            _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Metodo Pago: "
                    + _printersistema._ht + _cr.GetString("TipoPago") + _printersistema._ht + "\n"));
            _printersistema._writestring(_printersistema._ht + " Cliente: " + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + _cr.GetString("Cliente") + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "APLICADO A: " + _printersistema._ht
                    + _cr.GetString("Factura") + _printersistema._ht + "\n");
            if (!varglobals._simplificado) {
                _printersistema._writestring(_printersistema._ht + "Clave" + _printersistema._ht + "\n");
                _printersistema._writestring(_printersistema._ht + _cr.GetString("Clave") + _printersistema._ht
                        + "\n");
            }
            if (!varglobals._simplificado) {
                _printersistema._writestring(_printersistema._writestring(_printersistema._ht + "Consecutivo: "
                        + _printersistema._ht + _cr.GetString("Consecutivo") + _printersistema._ht + "\n"));
            }
            // These amounts use no minimum decimals, so 1500 prints as 1,500 and 1500.5 as
            // 1,500.5.
            _printersistema._writestring(_printersistema._ht + "MONTO ANTERIOR: " + _printersistema._ht
                    + Common.NumberFormat2(Double.parseDouble(_cr.GetString("SaldoAnterior")), 1, 2, 0, true)
                    + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "ABONO: " + _printersistema._ht
                    + Common.NumberFormat2(Double.parseDouble(_cr.GetString("Monto")), 1, 2, 0, true)
                    + _printersistema._ht + "\n");
            // Running sum of Monto over every row, printed after the loop with two fixed decimals.
            // For example, 2000 and 3500 give 5,500.00.
            _total += Double.parseDouble(_cr.GetString("Monto"));
            _printersistema._writestring(_printersistema._ht + "SALDO ACTUAL: " + _printersistema._ht
                    + Common.NumberFormat2(Double.parseDouble(_cr.GetString("Saldo")), 1, 2, 0, true)
                    + _printersistema._ht + "\n");
            _printersistema._writestring("  -------------------------------------------\n");
        }
        _printersistema._writestring(_printersistema._ht + _printersistema._high + "TOTAL ABONADO: "
                + _printersistema._ht + _printersistema._high + Common.NumberFormat2(_total, 1, 2, 2, true)
                + _printersistema._ht + "\n");
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._setjustify(1);
        _printersistema._writestring("____________________________\n");
        _printersistema._writestring("Firma Y Cedula\n");
        _printersistema._writestring("AUTOR. MEDIANTE OFICIO N\u00b0 DGT-R-033-2019\n\n");
        // Open balance for the same client: every pagos row with Saldo above zero, newest date
        // first. When no row matched the receipt number, _cedula is still empty and the query
        // searches for an empty id.
        SQL.CursorWrapper _mycursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(getActivityBA())
                .ExecQuery2("select * from pagos where Cedula=? and Saldo > 0 order by Fecha desc",
                new String[]{_cedula}));
        int _lastsaldo = _mycursor.getRowCount() - 1;
        String _proxvencimiento = "";
        double _totalsaldo = 0.0;
        // Because rows come newest first, the last Fecha read is the oldest open row's date, which
        // prints as the next due date. For example, saldos of 5000 and 3000 give a remaining
        // balance of 8,000.
        for (int _i = 0; _i <= _lastsaldo; _i++) {
            _mycursor.setPosition(_i);
            _totalsaldo += Double.parseDouble(_mycursor.GetString("Saldo"));
            _proxvencimiento = _mycursor.GetString("Fecha");
        }
        // Justification 2 right-aligns the balance lines.
        _printersistema._setjustify(2);
        if (_totalsaldo > 0.0) {
            _printersistema._writestring(_printersistema._ht + "PROXIMO VENCIMIENTO: " + _printersistema._ht
                    + _proxvencimiento + _printersistema._ht + "\n");
            _printersistema._writestring(_printersistema._ht + "SALDO RESTANTE: " + _printersistema._ht
                    + Common.NumberFormat2(_totalsaldo, 1, 2, 0, true) + _printersistema._ht + "\n");
        }
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        _printersistema._writestring(BA.ObjectToString(Common.Chr(13)));
        // Same feed rule as the closing report: exactly extrafeed blank lines before the cut.
        int _feeds = varglobals._extrafeed - 1;
        for (int _i = 0; _i <= _feeds; _i++) {
            _printersistema._writestring("\n");
        }
        _printersistema._cutpaper();
        return "";
    }

    /**
     * Must run after _initialize and before any connect flow. It binds the driver to this instance
     * with the Printer1 prefix, which is how the _printer1_ methods receive its events.
     */
    public String _inicializarimpresoras() throws Exception {
        _printersistema._initialize(ba, this, "Printer1");
        return "";
    }

    /**
     * Delegates to innerInitialize and returns the empty string that every sub here returns.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    /**
     * Fires when the printer link ends. It only shows a long toast and does not try to reconnect.
     */
    public String _printer1_terminated() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Impresora Desconectada"), true);
        return "";
    }

    // A failed connection is retried once before giving up.
    public String _printer1_connected(boolean _ok) throws Exception {
        // A success clears _retry, so a later failure again gets one automatic retry. Trace: first
        // failure sets _retry and reconnects; a second failure shows the toast; success at any
        // point clears _retry.
        if (_ok) {
            _retry = false;
        } else if (!_retry) {
            try {
                // _retry is set before reconnecting, so a failure reported for the new attempt
                // takes the toast branch rather than looping.
                _retry = true;
                Common.LogImpl("573990155", Common.LastException(getActivityBA()).getMessage(), 0);
                _conectarimpresora();
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("573990160", "", 0);
            }
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Imposible conectar a la impresora"), true);
        }
        return "";
    }

    /**
     * Marks the error for ImprimirDoc and at once reconnects through _connect, never through
     * _connect2.
     */
    public String _printer1_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Error de Impresora"), false);
        _error1 = true;
        _printersistema._disconnect();
        _printersistema._connect();
        return "";
    }

    /**
     * Incoming printer data is accepted and ignored.
     */
    public String _printer1_newdata(byte[] _data) throws Exception {
        return "";
    }

    // Disconnects the printer once a minute has passed since the last print.
    public String _printersetauto() throws Exception {
        // Ticks are milliseconds. For example, _lastp 1000000 and now 1070000 give 70000 > 60000,
        // so the printer disconnects. _lastp is not cleared here, so every later call past the
        // minute disconnects again.
        if (!_lastp.equals("") && DateTime.getNow() - Double.parseDouble(_lastp) > 60000.0) {
            _printersistema._disconnect();
        }
        return "";
    }

    /**
     * Always asks before reprinting, and delegates to _imprimirdoc only on a positive answer.
     */
    public void _reimprimirdoc(String _tipo, String _numero, boolean _contingencia) throws Exception {
        new ResumableSub_ReImprimirDoc(this, _tipo, _numero, _contingencia).resume(ba, null);
    }

    /**
     * The text-field handlers from here down accept their events and do nothing.
     */
    public String _txt_cedula_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_cedula_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public String _txt_correo_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_correo_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public String _txt_descuento_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_descuento_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public String _txt_direccion_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_direccion_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public String _txt_nombre_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_nombre_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public String _txt_plazo_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_plazo_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public String _txt_telefono_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_telefono_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    /**
     * Stores the sender in BA.senderHolder and returns SubNotFound for every name, whatever the
     * arguments.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty target for the msgbox_result event named in the WaitFor calls; the resumable subs read
     * the dialog result from the resume arguments instead.
     */
    public void _msgbox_result() throws Exception {}

    /**
     * State machine for the connect flow. State 1 checks Bluetooth and then the connection, 3
     * shows a message and suspends, 5 connects, and 8 ends. The state field keeps its value
     * between resume calls, so after the dialog closes, resuming at 9 goes straight to the end
     * without trying to connect.
     */
    public static class ResumableSub_ConectarImpresora extends BA.ResumableSub {
        impclass2 parent;

        public ResumableSub_ConectarImpresora(impclass2 parent) {
            this.parent = parent;
        }

        /**
         * Loops until state -1 or until a state returns to wait; each case assigns the next state
         * before doing its work.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        // Bluetooth being off takes priority: the user is asked to turn it on, and
                        // nothing connects in this run.
                        if (!parent._printersistema._isbluetoothon()) {
                            state = 3;
                            continue;
                        }
                        // Only an unconnected printer gets _connect; a connected one passes
                        // through state 7 to the end untouched.
                        if (!parent._printersistema._isconnected()) {
                            state = 5;
                            continue;
                        }
                        state = 7;
                        continue;
                    case 3:
                        state = 8;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Active su Bluetooth"),
                                BA.ObjectToCharSequence("Error"), ba);
                        // WaitFor registers this object for msgbox_result; state 9 is set before
                        // returning, so the resumed call skips straight to the end.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 9;
                        return;
                    case 5:
                        state = 8;
                        parent._printersistema._connect();
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 8;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Same states as ConectarImpresora, except that the connect branches use _connect2, and an
     * already connected printer is disconnected first.
     */
    public static class ResumableSub_ConectarImpresora2 extends BA.ResumableSub {
        impclass2 parent;

        public ResumableSub_ConectarImpresora2(impclass2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        if (!parent._printersistema._isbluetoothon()) {
                            state = 3;
                            continue;
                        }
                        if (!parent._printersistema._isconnected()) {
                            state = 5;
                            continue;
                        }
                        state = 7;
                        continue;
                    case 3:
                        state = 8;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Active su Bluetooth"),
                                BA.ObjectToCharSequence("Error"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 9;
                        return;
                    case 5:
                        state = 8;
                        parent._printersistema._connect2();
                        continue;
                    case 7:
                        state = 8;
                        // In this branch the live link is closed before _connect2, so the printer
                        // is reopened through _connect2 even if _connect had opened it.
                        parent._printersistema._disconnect();
                        parent._printersistema._connect2();
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 8;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Resumable print dispatcher. It stamps _lastp and switches on the type name. For Factura,
     * PreFactura and Nota it fills the header, client and totals records from an info table and
     * the item list from a detail table, then calls _imprimir; the other types call their own
     * method. Every type then reads the configured printer name, may offer a copy, and reconnects
     * when _printer1_error has fired.
     */
    public static class ResumableSub_ImprimirDoc extends BA.ResumableSub {
        /**
         * Bound and step of each loop, kept as fields so the loop survives across states. Each
         * step is set to 1, and each limit is the row count minus 1.
         */
        int limit136;
        int limit153;
        int limit197;
        int limit20;
        int limit216;
        int limit71;
        int limit90;
        int step136;
        int step153;
        int step197;
        int step20;
        int step216;
        int step71;
        int step90;
        /**
         * Records passed to _imprimir; new ones are created in state 0 on every run, so nothing
         * carries over from a previous document.
         */
        main._datosdocumento _dd = null;
        main._encabezadocliente _dc = null;
        main._totalesdocumento _totales = null;
        SQL.CursorWrapper _crinfo = null;
        int _comoservicio = 0;
        /**
         * Loop counter shared by every loop in this flow; each loop resets it to 0 before
         * starting.
         */
        int _i = 0;
        Map _mapcliente = null;
        List _lineas = null;
        SQL.CursorWrapper _crdet = null;
        main._lineaimp _a = null;
        String _impresora = "";
        SQL.CursorWrapper _cr1 = null;
        /**
         * Button code copied from the copy prompt's resume arguments in state 91.
         */
        int _result = 0;
        impclass2 parent;
        String _tipo;
        String _numero;
        boolean _contingencia;

        public ResumableSub_ImprimirDoc(impclass2 parent, String _tipo, String _numero, boolean _contingencia) {
            this.parent = parent;
            this._tipo = _tipo;
            this._numero = _numero;
            this._contingencia = _contingencia;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Print time for _printersetauto, stamped before the type switch, so it is
                        // also set for Cajon and for unknown types.
                        parent._lastp = BA.NumberToString(DateTime.getNow());
                        (_dd = new main._datosdocumento()).Initialize();
                        (_dc = new main._encabezadocliente()).Initialize();
                        (_totales = new main._totalesdocumento()).Initialize();
                        _crinfo = new SQL.CursorWrapper();
                        // The format is set before any date work in this run, including the
                        // DateParse that _imprimir may perform.
                        DateTime.setDateFormat("yyyy-MM-dd");
                        continue;
                    case 1:
                        state = 57;
                        // The type names map to indexes 0 to 6. An unknown name falls to default
                        // with state already set to 57, so nothing is printed, but the
                        // printer-name read, the copy check and the error check still run.
                        switch (BA.switchObjectToInt(_tipo, "Comanda", "Cierre", "Recibo", "Factura", "Cajon",
                                "PreFactura", "Nota")) {
                            case 0:
                                state = 3;
                                continue;
                            case 1:
                                state = 5;
                                continue;
                            case 2:
                                state = 7;
                                continue;
                            case 3:
                                state = 9;
                                continue;
                            case 4:
                                state = 28;
                                continue;
                            case 5:
                                state = 30;
                                continue;
                            case 6:
                                state = 44;
                                continue;
                            default:
                                continue;
                        }
                    case 3:
                        state = 57;
                        parent._impcomanda(_numero);
                        continue;
                    case 5:
                        state = 57;
                        parent._impcierres(_numero);
                        continue;
                    case 7:
                        state = 57;
                        parent._imprimirrecibo(_numero);
                        continue;
                    case 9:
                        state = 10;
                        // Invoice header rows come from facturainfo in the fact database. Each row
                        // overwrites the same records, so with several rows the last one wins.
                        _crinfo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(parent.getActivityBA())
                                .ExecQuery2("select * from facturainfo where factura=?", new String[]{_numero}));
                        // Defaults to the itemized detail when no info row is found, because the
                        // ComoServicio read never runs.
                        _comoservicio = 0;
                        continue;
                    case 10:
                        state = 17;
                        step20 = 1;
                        // The info loop runs through states 77 (test), 12 to 16 (body) and 78
                        // (increment). With zero rows the limit is -1, so it goes straight to 17.
                        limit20 = _crinfo.getRowCount() - 1;
                        _i = 0;
                        state = 77;
                        continue;
                    case 12:
                        state = 13;
                        _crinfo.setPosition(_i);
                        _mapcliente = new Map();
                        // For client code 0 the lookup returns the walk-in map without touching
                        // the clientes table.
                        _mapcliente = parent._getcliente(_crinfo.GetString("CodCliente"));
                        // The client name comes from the info row itself, while the id comes from
                        // the clientes lookup.
                        _dc.Cliente = _crinfo.GetString("Cliente");
                        _dc.CedCliente = BA.ObjectToString(_mapcliente.Get("Cedula"));
                        continue;
                    case 13:
                        state = 16;
                        // Email and phone are copied only for a registered client; for code 0 they
                        // keep the values that Initialize gave them.
                        if (!_crinfo.GetString("CodCliente").equals(BA.NumberToString(0))) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _dc.Email = BA.ObjectToString(_mapcliente.Get("Correo"));
                        _dc.Telefono = BA.ObjectToString(_mapcliente.Get("Telefono"));
                        continue;
                    case 16:
                        state = 78;
                        // Numeric text is parsed as a double and then truncated, so "1.0" gives 1.
                        // An empty value throws NumberFormatException and ends the flow before
                        // anything is printed.
                        _comoservicio = (int) Double.parseDouble(_crinfo.GetString("ComoServicio"));
                        _dd.Clave = _crinfo.GetString("Clave");
                        _dd.Consecutivo = _crinfo.GetString("Consecutivo");
                        _dd.Contingencia = _contingencia;
                        _dd.Prof = (int) Double.parseDouble(_crinfo.GetString("Prof"));
                        _dd.PorcentajeServicio = (int) Double.parseDouble(_crinfo.GetString("ServicioPorcentaje"));
                        _dd.Fecha = _crinfo.GetString("Fecha");
                        _dd.Hora = _crinfo.GetString("Hora");
                        // TipoPago holds the four-position flag code that _decodempago turns into
                        // a method name.
                        _dd.MetodoPago = parent._decodempago(_crinfo.GetString("TipoPago"));
                        _dd.TipoDoc = _crinfo.GetString("TipoDocumento");
                        _dd.TipoPago = _crinfo.GetString("CondicionVenta");
                        _dd.NumContingencia = _crinfo.GetString("NumContingencia");
                        _dd.TicksContingencia = (long) Double.parseDouble(_crinfo.GetString("TicksContingencia"));
                        _dd.Factura = _crinfo.GetString("Factura");
                        _dd.AbonoInicial = _crinfo.GetString("AbonoInicial");
                        _dd.Obsevacion = _crinfo.GetString("Observacion");
                        _totales.TOTAL = Double.parseDouble(_crinfo.GetString("Total"));
                        _totales.IVA1 = Double.parseDouble(_crinfo.GetString("IVA01"));
                        _totales.IVA2 = Double.parseDouble(_crinfo.GetString("IVA02"));
                        _totales.IVA4 = Double.parseDouble(_crinfo.GetString("IVA04"));
                        _totales.IVA13 = Double.parseDouble(_crinfo.GetString("IVA13"));
                        _totales.IVA0P5 = Double.parseDouble(_crinfo.GetString("IVA0P5"));
                        _totales.Descuento = Double.parseDouble(_crinfo.GetString("Descuento"));
                        _totales.TOTAL = Double.parseDouble(_crinfo.GetString("Total"));
                        _totales.Mercancias_Exentas = Double.parseDouble(_crinfo.GetString("ExentoMercancias"));
                        _totales.Mercancias_Gravadas = Double.parseDouble(_crinfo.GetString("GravadoMercancias"));
                        _totales.Servicios_Exentas = Double.parseDouble(_crinfo.GetString("ExentoServicios"));
                        _totales.Servicios_Gravadas = Double.parseDouble(_crinfo.GetString("GravadoServicios"));
                        _totales.Mercancias_Exoneradas = Double.parseDouble(_crinfo.GetString("ExoneradoMercancias"));
                        _totales.Servicios_Exoneradas = Double.parseDouble(_crinfo.GetString("ExoneradoServicios"));
                        _totales.IVAExo = Double.parseDouble(_crinfo.GetString("IVA_Exonerado"));
                        _totales.TOTALOTROS = Double.parseDouble(_crinfo.GetString("OtrosCargos"));
                        _totales.Gravado = Double.parseDouble(_crinfo.GetString("Gravado"));
                        _totales.Exento = Double.parseDouble(_crinfo.GetString("Exento"));
                        continue;
                    case 17:
                        state = 18;
                        // The info cursor is closed before the detail query, and the item list is
                        // rebuilt empty for this document.
                        _crinfo.Close();
                        (_lineas = new List()).Initialize();
                        continue;
                    case 18:
                        state = 23;
                        // ComoServicio 1 collapses the whole invoice into one summary line; any
                        // other value lists every detail row.
                        if (_comoservicio == 1) {
                            state = 20;
                            continue;
                        }
                        state = 22;
                        continue;
                    case 20:
                        // Invoice printed as a single service line that sums up all details.
                        state = 23;
                        _crdet = new SQL.CursorWrapper();
                        // The summary row has quantity 1 and rate 0. Unit price and total are both
                        // sum(Total), so the printed price equals the pre-tax subtotal of all
                        // lines.
                        _crdet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(parent.getActivityBA())
                                .ExecQuery2("select CodArticulo,'Servicio Restaurante' as Articulo,PorcentajeDescuento,sum(Total) as Unitario,sum(Total) as Total,sum(IVAExo) as IVAExo, SUM(IVA01) as IVA01,SUM(IVA04) as IVA04,SUM(IVA08) as IVA08,SUM(IVA02) as IVA02,SUM(IVA0P5) as IVA0P5,SUM(IVA13) as IVA13,SUM(Descuento) as Descuento,1 as Cantidad,0 as Tarifa from facturadet where factura=?",
                                new String[]{_numero}));
                        continue;
                    case 22:
                        state = 23;
                        _crdet = new SQL.CursorWrapper();
                        _crdet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(parent.getActivityBA())
                                .ExecQuery2("select * from facturadet where factura=?", new String[]{_numero}));
                        continue;
                    case 23:
                        state = 26;
                        step71 = 1;
                        // Detail loop: state 79 tests, 25 builds one line, 80 increments, and 26
                        // closes the cursor and prints.
                        limit71 = _crdet.getRowCount() - 1;
                        _i = 0;
                        state = 79;
                        continue;
                    case 25:
                        state = 80;
                        _crdet.setPosition(_i);
                        (_a = new main._lineaimp()).Initialize();
                        _a.Cod = _crdet.GetString("CodArticulo");
                        _a.Articulo = _crdet.GetString("Articulo");
                        _a.PerDesc = _crdet.GetString("PorcentajeDescuento");
                        _a.Precio = _crdet.GetString("Unitario");
                        // The printed line total adds every IVA column to Total, then subtracts
                        // Descuento and IVAExo. For example, 1000 + 130 - 50 - 0 gives 1080.
                        _a.Total = BA.NumberToString(Double.parseDouble(_crdet.GetString("Total"))
                                + Double.parseDouble(_crdet.GetString("IVA01"))
                                + Double.parseDouble(_crdet.GetString("IVA04"))
                                + Double.parseDouble(_crdet.GetString("IVA08"))
                                + Double.parseDouble(_crdet.GetString("IVA02"))
                                + Double.parseDouble(_crdet.GetString("IVA0P5"))
                                + Double.parseDouble(_crdet.GetString("IVA13"))
                                - Double.parseDouble(_crdet.GetString("Descuento"))
                                - Double.parseDouble(_crdet.GetString("IVAExo")));
                        _a.Cant = _crdet.GetString("Cantidad");
                        _a.Tarifa = _crdet.GetString("Tarifa");
                        _lineas.Add(_a);
                        continue;
                    case 26:
                        state = 57;
                        _crdet.Close();
                        // _imprimir runs to completion inside this state; the flow suspends only
                        // later, at the copy prompt.
                        parent._imprimir(_lineas, _dc, _dd, _totales);
                        continue;
                    case 28:
                        state = 57;
                        // Cajon only opens the drawer, and state 62 later skips the copy prompt
                        // for it.
                        parent._cajondinero();
                        continue;
                    case 30:
                        state = 31;
                        // Pre-invoices read the prefactura_ tables. Clave is cleared and
                        // IsPrefactura is set, which makes _imprimir hide the key, Consecutivo and
                        // Tipo Doc lines.
                        _crinfo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(parent.getActivityBA())
                                .ExecQuery2("select * from prefactura_facturainfo where factura=?", new String[]{_numero}));
                        continue;
                    case 31:
                        state = 38;
                        step90 = 1;
                        limit90 = _crinfo.getRowCount() - 1;
                        _i = 0;
                        state = 81;
                        continue;
                    case 33:
                        state = 34;
                        _crinfo.setPosition(_i);
                        _mapcliente = new Map();
                        _mapcliente = parent._getcliente(_crinfo.GetString("CodCliente"));
                        _dc.Cliente = _crinfo.GetString("Cliente");
                        _dc.CedCliente = BA.ObjectToString(_mapcliente.Get("Cedula"));
                        continue;
                    case 34:
                        state = 37;
                        if (!_crinfo.GetString("CodCliente").equals(BA.NumberToString(0))) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 37;
                        _dc.Email = BA.ObjectToString(_mapcliente.Get("Correo"));
                        _dc.Telefono = BA.ObjectToString(_mapcliente.Get("Telefono"));
                        continue;
                    case 37:
                        state = 82;
                        _dd.Clave = "";
                        _dd.Consecutivo = _crinfo.GetString("Consecutivo");
                        _dd.Contingencia = _contingencia;
                        _dd.Prof = (int) Double.parseDouble(_crinfo.GetString("Prof"));
                        _dd.PorcentajeServicio = (int) Double.parseDouble(_crinfo.GetString("ServicioPorcentaje"));
                        _dd.Fecha = _crinfo.GetString("Fecha");
                        _dd.Hora = _crinfo.GetString("Hora");
                        _dd.MetodoPago = parent._decodempago(_crinfo.GetString("TipoPago"));
                        _dd.TipoDoc = _crinfo.GetString("TipoDocumento");
                        _dd.TipoPago = _crinfo.GetString("CondicionVenta");
                        _dd.NumContingencia = _crinfo.GetString("NumContingencia");
                        _dd.TicksContingencia = (long) Double.parseDouble(_crinfo.GetString("TicksContingencia"));
                        _dd.Factura = _crinfo.GetString("Factura");
                        _dd.AbonoInicial = _crinfo.GetString("AbonoInicial");
                        _dd.Obsevacion = _crinfo.GetString("Observacion");
                        _dd.IsPrefactura = true;
                        _totales.TOTAL = Double.parseDouble(_crinfo.GetString("Total"));
                        _totales.IVA1 = Double.parseDouble(_crinfo.GetString("IVA01"));
                        _totales.IVA2 = Double.parseDouble(_crinfo.GetString("IVA02"));
                        _totales.IVA4 = Double.parseDouble(_crinfo.GetString("IVA04"));
                        _totales.IVA13 = Double.parseDouble(_crinfo.GetString("IVA13"));
                        _totales.IVA0P5 = Double.parseDouble(_crinfo.GetString("IVA0P5"));
                        _totales.Descuento = Double.parseDouble(_crinfo.GetString("Descuento"));
                        _totales.TOTAL = Double.parseDouble(_crinfo.GetString("Total"));
                        _totales.Mercancias_Exentas = Double.parseDouble(_crinfo.GetString("ExentoMercancias"));
                        _totales.Mercancias_Gravadas = Double.parseDouble(_crinfo.GetString("GravadoMercancias"));
                        _totales.Servicios_Exentas = Double.parseDouble(_crinfo.GetString("ExentoServicios"));
                        _totales.Servicios_Gravadas = Double.parseDouble(_crinfo.GetString("GravadoServicios"));
                        _totales.Mercancias_Exoneradas = Double.parseDouble(_crinfo.GetString("ExoneradoMercancias"));
                        _totales.Servicios_Exoneradas = Double.parseDouble(_crinfo.GetString("ExoneradoServicios"));
                        _totales.IVAExo = Double.parseDouble(_crinfo.GetString("IVA_Exonerado"));
                        _totales.TOTALOTROS = Double.parseDouble(_crinfo.GetString("OtrosCargos"));
                        _totales.Gravado = Double.parseDouble(_crinfo.GetString("Gravado"));
                        _totales.Exento = Double.parseDouble(_crinfo.GetString("Exento"));
                        continue;
                    case 38:
                        state = 39;
                        _crinfo.Close();
                        (_lineas = new List()).Initialize();
                        _crdet = new SQL.CursorWrapper();
                        _crdet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(parent.getActivityBA())
                                .ExecQuery2("select * from prefactura_facturadet where factura=?", new String[]{_numero}));
                        continue;
                    case 39:
                        state = 42;
                        step136 = 1;
                        limit136 = _crdet.getRowCount() - 1;
                        _i = 0;
                        state = 83;
                        continue;
                    case 41:
                        state = 84;
                        _crdet.setPosition(_i);
                        (_a = new main._lineaimp()).Initialize();
                        _a.Cod = _crdet.GetString("CodArticulo");
                        _a.Articulo = _crdet.GetString("Articulo");
                        _a.PerDesc = _crdet.GetString("PorcentajeDescuento");
                        _a.Precio = _crdet.GetString("Unitario");
                        // This line total has no IVAExo term. For example, 1000 + 130 - 50 gives
                        // 1080 whatever IVAExo holds.
                        _a.Total = BA.NumberToString(Double.parseDouble(_crdet.GetString("Total"))
                                + Double.parseDouble(_crdet.GetString("IVA01"))
                                + Double.parseDouble(_crdet.GetString("IVA04"))
                                + Double.parseDouble(_crdet.GetString("IVA08"))
                                + Double.parseDouble(_crdet.GetString("IVA02"))
                                + Double.parseDouble(_crdet.GetString("IVA0P5"))
                                + Double.parseDouble(_crdet.GetString("IVA13"))
                                - Double.parseDouble(_crdet.GetString("Descuento")));
                        _a.Cant = _crdet.GetString("Cantidad");
                        _a.Tarifa = _crdet.GetString("Tarifa");
                        _lineas.Add(_a);
                        continue;
                    case 42:
                        state = 57;
                        _crdet.Close();
                        parent._imprimir(_lineas, _dc, _dd, _totales);
                        continue;
                    case 44:
                        state = 45;
                        // Notes read devinfo and devdet. Their client name comes from the clientes
                        // lookup rather than the info row, and Ref_Factura and RefClave fill the
                        // reference block in _imprimir.
                        _crinfo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(parent.getActivityBA())
                                .ExecQuery2("select * from devinfo where factura=?", new String[]{_numero}));
                        continue;
                    case 45:
                        state = 52;
                        step153 = 1;
                        limit153 = _crinfo.getRowCount() - 1;
                        _i = 0;
                        state = 85;
                        continue;
                    case 47:
                        state = 48;
                        _crinfo.setPosition(_i);
                        _mapcliente = new Map();
                        _mapcliente = parent._getcliente(_crinfo.GetString("CodCliente"));
                        // For code 0 this is the fixed walk-in name set by _getcliente.
                        _dc.Cliente = BA.ObjectToString(_mapcliente.Get("Cliente"));
                        _dc.CedCliente = BA.ObjectToString(_mapcliente.Get("Cedula"));
                        continue;
                    case 48:
                        state = 51;
                        if (!_crinfo.GetString("CodCliente").equals(BA.NumberToString(0))) {
                            state = 50;
                        }
                        continue;
                    case 50:
                        state = 51;
                        _dc.Email = BA.ObjectToString(_mapcliente.Get("Correo"));
                        _dc.Telefono = BA.ObjectToString(_mapcliente.Get("Telefono"));
                        continue;
                    case 51:
                        // Prof, ServicioPorcentaje and AbonoInicial are not assigned on this path,
                        // so _imprimir sees whatever values _dd received from Initialize.
                        state = 86;
                        _dd.Clave = _crinfo.GetString("Clave");
                        _dd.Consecutivo = _crinfo.GetString("Consecutivo");
                        _dd.Contingencia = _contingencia;
                        _dd.Fecha = _crinfo.GetString("Fecha");
                        _dd.Hora = _crinfo.GetString("Hora");
                        _dd.MetodoPago = parent._decodempago(_crinfo.GetString("TipoPago"));
                        _dd.TipoDoc = _crinfo.GetString("TipoDocumento");
                        _dd.TipoPago = _crinfo.GetString("CondicionVenta");
                        _dd.NumContingencia = _crinfo.GetString("NumContingencia");
                        _dd.TicksContingencia = (long) Double.parseDouble(_crinfo.GetString("TicksContingencia"));
                        _dd.RefFactura = _crinfo.GetString("Ref_Factura");
                        _dd.RefClave = _crinfo.GetString("RefClave");
                        _dd.Factura = _crinfo.GetString("Factura");
                        _dd.Obsevacion = _crinfo.GetString("Observacion");
                        _totales.TOTAL = Double.parseDouble(_crinfo.GetString("Total"));
                        _totales.IVA1 = Double.parseDouble(_crinfo.GetString("IVA01"));
                        _totales.IVA2 = Double.parseDouble(_crinfo.GetString("IVA02"));
                        _totales.IVA4 = Double.parseDouble(_crinfo.GetString("IVA04"));
                        _totales.IVA13 = Double.parseDouble(_crinfo.GetString("IVA13"));
                        _totales.IVA0P5 = Double.parseDouble(_crinfo.GetString("IVA0P5"));
                        _totales.Descuento = Double.parseDouble(_crinfo.GetString("Descuento"));
                        _totales.TOTAL = Double.parseDouble(_crinfo.GetString("Total"));
                        _totales.Mercancias_Exentas = Double.parseDouble(_crinfo.GetString("ExentoMercancias"));
                        _totales.Mercancias_Gravadas = Double.parseDouble(_crinfo.GetString("GravadoMercancias"));
                        _totales.Servicios_Exentas = Double.parseDouble(_crinfo.GetString("ExentoServicios"));
                        _totales.Servicios_Gravadas = Double.parseDouble(_crinfo.GetString("GravadoServicios"));
                        _totales.Mercancias_Exoneradas = Double.parseDouble(_crinfo.GetString("ExoneradoMercancias"));
                        _totales.Servicios_Exoneradas = Double.parseDouble(_crinfo.GetString("ExoneradoServicios"));
                        _totales.IVAExo = Double.parseDouble(_crinfo.GetString("IVA_Exonerado"));
                        _totales.TOTALOTROS = Double.parseDouble(_crinfo.GetString("OtrosCargos"));
                        _totales.Gravado = Double.parseDouble(_crinfo.GetString("Gravado"));
                        _totales.Exento = Double.parseDouble(_crinfo.GetString("Exento"));
                        continue;
                    case 52:
                        state = 53;
                        _crinfo.Close();
                        (_lineas = new List()).Initialize();
                        _crdet = new SQL.CursorWrapper();
                        _crdet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(parent.getActivityBA())
                                .ExecQuery2("select * from devdet where factura=?", new String[]{_numero}));
                        continue;
                    case 53:
                        state = 56;
                        step197 = 1;
                        limit197 = _crdet.getRowCount() - 1;
                        _i = 0;
                        state = 87;
                        continue;
                    case 55:
                        state = 88;
                        _crdet.setPosition(_i);
                        (_a = new main._lineaimp()).Initialize();
                        _a.Cod = _crdet.GetString("CodArticulo");
                        _a.Articulo = _crdet.GetString("Articulo");
                        _a.PerDesc = _crdet.GetString("PorcentajeDescuento");
                        _a.Precio = _crdet.GetString("Unitario");
                        _a.Total = BA.NumberToString(Double.parseDouble(_crdet.GetString("Total"))
                                + Double.parseDouble(_crdet.GetString("IVA01"))
                                + Double.parseDouble(_crdet.GetString("IVA04"))
                                + Double.parseDouble(_crdet.GetString("IVA08"))
                                + Double.parseDouble(_crdet.GetString("IVA02"))
                                + Double.parseDouble(_crdet.GetString("IVA0P5"))
                                + Double.parseDouble(_crdet.GetString("IVA13"))
                                - Double.parseDouble(_crdet.GetString("Descuento")));
                        _a.Cant = _crdet.GetString("Cantidad");
                        _a.Tarifa = _crdet.GetString("Tarifa");
                        _lineas.Add(_a);
                        continue;
                    case 56:
                        state = 57;
                        _crdet.Close();
                        parent._imprimir(_lineas, _dc, _dd, _totales);
                        continue;
                    case 57:
                        state = 58;
                        _impresora = "";
                        _cr1 = new SQL.CursorWrapper();
                        // The printer name comes from configuracion. With several rows the last
                        // one is kept; with none it stays empty, which skips the copy prompt.
                        _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(parent.getActivityBA())
                                .ExecQuery("select Impresora from configuracion"));
                        continue;
                    case 58:
                        state = 61;
                        step216 = 1;
                        limit216 = _cr1.getRowCount() - 1;
                        _i = 0;
                        state = 89;
                        continue;
                    case 60:
                        state = 90;
                        _cr1.setPosition(_i);
                        _impresora = _cr1.GetString("Impresora");
                        continue;
                    case 61:
                        state = 62;
                        _cr1.Close();
                        continue;
                    case 62:
                        state = 73;
                        // Cajon jumps straight to the error check, with no copy prompt.
                        if (!_tipo.equals("Cajon")) {
                            state = 64;
                        }
                        continue;
                    case 64:
                        state = 65;
                        continue;
                    case 65:
                        state = 72;
                        if (_impresora.length() > 0) {
                            state = 67;
                        }
                        continue;
                    case 67:
                        {
                            state = 68;
                            // A null icon and an empty cancel text leave a dialog with just the Si
                            // and No buttons.
                            CanvasWrapper.BitmapWrapper _noicon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea una copia?"),
                                    BA.ObjectToCharSequence("Copia"), "Si", "", "No", _noicon, ba, false);
                            // Suspends here. The runtime resumes in state 91, which stores the
                            // button code in _result before state 68 tests it.
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 91;
                            return;
                        }
                    case 68:
                        state = 71;
                        // Yes starts a new ImprimirDoc for the same document, which prints again
                        // and asks again, so each Yes adds one more copy. This run continues to
                        // the error check as soon as that call returns at its own prompt.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 70;
                        }
                        continue;
                    case 70:
                        state = 71;
                        parent._imprimirdoc(_tipo, _numero, _contingencia);
                        continue;
                    case 71:
                        state = 72;
                        continue;
                    case 72:
                        state = 73;
                        continue;
                    case 73:
                        state = 76;
                        // The check runs last, so an error raised while this document printed
                        // leads to one reconnect through _connect; the flag is cleared first.
                        if (parent._error1) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 76;
                        parent._error1 = false;
                        parent._printersistema._disconnect();
                        parent._printersistema._connect();
                        continue;
                    case 76:
                        state = -1;
                        continue;
                    case 77:
                        state = 17;
                        // Loop test: with step 1 the body runs while _i is at most the limit. The
                        // negative-step branch cannot apply, because every step is set to 1.
                        if (step20 > 0 && _i <= limit20 || step20 < 0 && _i >= limit20) {
                            state = 12;
                        }
                        continue;
                    case 78:
                        state = 77;
                        _i += step20;
                        continue;
                    case 79:
                        state = 26;
                        if (step71 > 0 && _i <= limit71 || step71 < 0 && _i >= limit71) {
                            state = 25;
                        }
                        continue;
                    case 80:
                        state = 79;
                        _i += step71;
                        continue;
                    case 81:
                        state = 38;
                        if (step90 > 0 && _i <= limit90 || step90 < 0 && _i >= limit90) {
                            state = 33;
                        }
                        continue;
                    case 82:
                        state = 81;
                        _i += step90;
                        continue;
                    case 83:
                        state = 42;
                        if (step136 > 0 && _i <= limit136 || step136 < 0 && _i >= limit136) {
                            state = 41;
                        }
                        continue;
                    case 84:
                        state = 83;
                        _i += step136;
                        continue;
                    case 85:
                        state = 52;
                        if (step153 > 0 && _i <= limit153 || step153 < 0 && _i >= limit153) {
                            state = 47;
                        }
                        continue;
                    case 86:
                        state = 85;
                        _i += step153;
                        continue;
                    case 87:
                        state = 56;
                        if (step197 > 0 && _i <= limit197 || step197 < 0 && _i >= limit197) {
                            state = 55;
                        }
                        continue;
                    case 88:
                        state = 87;
                        _i += step197;
                        continue;
                    case 89:
                        state = 61;
                        if (step216 > 0 && _i <= limit216 || step216 < 0 && _i >= limit216) {
                            state = 60;
                        }
                        continue;
                    case 90:
                        state = 89;
                        _i += step216;
                        continue;
                    case 91:
                        state = 68;
                        // The dialog result arrives as the first element of the resume arguments,
                        // unboxed here into _result.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reprint flow: a Si answer (POSITIVE) calls _imprimirdoc with the same arguments; No or any
     * other result ends without printing.
     */
    public static class ResumableSub_ReImprimirDoc extends BA.ResumableSub {
        int _result = 0;
        impclass2 parent;
        String _tipo;
        String _numero;
        boolean _contingencia;

        public ResumableSub_ReImprimirDoc(impclass2 parent, String _tipo, String _numero, boolean _contingencia) {
            this.parent = parent;
            this._tipo = _tipo;
            this._numero = _numero;
            this._contingencia = _contingencia;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            CanvasWrapper.BitmapWrapper _noicon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            // This question is shown every time, whatever printer name is
                            // configured, unlike the copy prompt in ImprimirDoc.
                            Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea reimprimir?"),
                                    BA.ObjectToCharSequence("Impresora"), "Si", "", "No", _noicon, ba, false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 7;
                            return;
                        }
                    case 1:
                        state = 6;
                        switch (BA.switchObjectToInt(_result, DialogResponse.POSITIVE, DialogResponse.NEGATIVE)) {
                            case 0:
                                state = 3;
                                continue;
                            case 1:
                                state = 5;
                                continue;
                            default:
                                continue;
                        }
                    case 3:
                        state = 6;
                        parent._imprimirdoc(_tipo, _numero, _contingencia);
                        continue;
                    case 5:
                        state = 6;
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    case 7:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
