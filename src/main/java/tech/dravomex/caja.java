/*
 * Manages a cash register session for a sales page: opening it with a starting amount, showing
 * running totals while it is open, and closing it with counted amounts. _cajacheck is the shared
 * refresh step: it finds the open register row (Fin='0') in the data database, stores its number
 * in varglobals._numcaja, enables or disables the controls to match, and fills _lv_montos and the
 * two total labels from sums over invoices, payments and register notes. The open and close button
 * handlers run as resumable state machines that validate input, write to the caja table and call
 * _cajacheck again so the screen matches the new state. Within _cajacheck every query after the
 * first filters on varglobals._numcaja, so that value must be set before the totals are read, and
 * closing clears it.
 */
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object for B4XPages: _b4xpage_created runs once with the root view, _b4xpage_appear runs
 * each time the page becomes visible, and the button events reach the _btn_*_click methods by
 * their names.
 */
public class caja extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name-to-method table shared by all instances; the first _initialize loads it from the
     * class and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ButtonWrapper _btn_apertura = null;
    public ButtonWrapper _btn_cierre = null;
    public EditTextWrapper _txt_monto_cierre = null;
    public EditTextWrapper _txt_monto_inicial = null;
    public ListViewWrapper _lv_montos = null;
    public ButtonWrapper _btn_notas = null;
    public LabelWrapper _lb_dinero = null;
    public LabelWrapper _lb_venta = null;
    public EditTextWrapper _txt_monto_datafono = null;
    /**
     * The InfoCierre page instance; it is created in _class_globals and initialized and registered
     * with B4XPages in _b4xpage_created.
     */
    public infocierre _objinfocierre = null;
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
     * Builds the BA context only on the first call, so a second _initialize keeps the same context
     * and controls. The static htSubs is loaded from the class by the first instance and handed to
     * every later one. Both branches below run the class_globals sub, which creates the wrapper
     * objects that the layout and the handlers use.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.caja");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the sub is invoked by reflection; otherwise it is raised through the BA as
        // an event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", caja.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Refreshes register state and totals on every appearance, so changes made on other pages (for
     * example register notes) show up here. Then styles the two-line list rows, second line text
     * white and first label background ARGB 255,241,96,0, and links the printer through
     * subscomunes.
     */
    public String _b4xpage_appear() throws Exception {
        _cajacheck();
        _lv_montos.getTwoLinesLayout().SecondLabel.setTextColor(Colors.White);
        _lv_montos.getTwoLinesLayout().Label.setColor(Colors.ARGB(255, 241, 96, 0));
        subscomunes._impresora_vincular(ba);
        return "";
    }

    /**
     * Runs once when the page is created: loads the Caja layout into the root view, which gives
     * the control fields their views, then initializes the InfoCierre page and registers it under
     * that id. The registration must happen before _btn_info_click asks B4XPages to show
     * "InfoCierre".
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        _root.LoadLayout("Caja", ba);
        _objinfocierre._initialize(ba);
        b4xpages._addpage(ba, "InfoCierre", _objinfocierre);
        return "";
    }

    /**
     * Starts the opening flow as a resumable sub; this call returns when the flow first waits for
     * a message box or finishes, and the flow later continues from its saved state.
     */
    public void _btn_apertura_click() throws Exception {
        new ResumableSub_btn_apertura_Click(this).resume(ba, null);
    }

    /**
     * Same pattern as the open button: the closing flow runs as a resumable sub and suspends at
     * each message box.
     */
    public void _btn_cierre_click() throws Exception {
        new ResumableSub_btn_cierre_Click(this).resume(ba, null);
    }

    public String _btn_info_click() throws Exception {
        b4xpages._showpage(ba, "InfoCierre");
        return "";
    }

    /**
     * The notes flow also suspends on message boxes, so it runs as a resumable sub too.
     */
    public void _btn_notas_click() throws Exception {
        new ResumableSub_btn_notas_Click(this).resume(ba, null);
    }

    /**
     * Central refresh. First decides whether a register is open and sets the inputs to match, then
     * reads sums for that register from the invoice database and the data database and fills
     * _lv_montos, _lb_venta and _lb_dinero. It runs when the page appears and after each opening
     * and closing, so it overwrites any enabled state or text set on these controls in between.
     */
    public String _cajacheck() throws Exception {
        DateTime.setDateFormat("yyyy-MM-dd");
        // An open register is one whose Fin column is still '0'; closing writes a date into Fin,
        // which takes the row out of this query.
        SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery("select * from caja where Fin='0'"));
        // Cleared first so that when no row matches _numcaja stays empty; the notes flow treats an
        // empty number as no open register.
        varglobals._numcaja = "";
        int _limit1 = _cursor1.getRowCount() - 1;
        int _i = 0;
        // 1 when an open register was found
        int _abierta = 0;
        double _monto = 0.0;
        // The loop runs once per returned row; _abierta becomes 1 when there is at least one, and
        // _monto holds the parsed opening amount. Monto must parse as a number, otherwise
        // Double.parseDouble throws and the refresh stops.
        while (_i <= _limit1) {
            _cursor1.setPosition(0);
            varglobals._numcaja = _cursor1.GetString("Caja");
            _monto = Double.parseDouble(_cursor1.GetString("Monto"));
            _i++;
            _abierta = 1;
        }
        // Open register: the closing inputs and notes button are enabled, opening is disabled and
        // the opening amount is shown read-only. NumberFormat2 with at least 1 integer digit, at
        // most 2 decimals and no grouping turns 15000.5 into "15000.5" and 200 into "200".
        if (_abierta == 1) {
            _btn_cierre.setEnabled(true);
            _btn_apertura.setEnabled(false);
            _txt_monto_cierre.setEnabled(true);
            _txt_monto_inicial.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_monto, 1, 2, 0, false)));
            _txt_monto_inicial.setEnabled(false);
            _btn_notas.setEnabled(true);
            _txt_monto_datafono.setEnabled(true);
            _txt_monto_datafono.setText(BA.ObjectToCharSequence(""));
            _txt_monto_cierre.setText(BA.ObjectToCharSequence(""));
        } else {
            _txt_monto_datafono.setEnabled(false);
            _txt_monto_datafono.setText(BA.ObjectToCharSequence(0));
            _txt_monto_cierre.setText(BA.ObjectToCharSequence(0));
            _btn_notas.setEnabled(false);
            _btn_cierre.setEnabled(false);
            _btn_apertura.setEnabled(true);
            _txt_monto_cierre.setEnabled(false);
            _txt_monto_inicial.setEnabled(true);
            _txt_monto_inicial.setText(BA.ObjectToCharSequence(""));
            _lb_dinero.setText(BA.ObjectToCharSequence("0"));
            _lb_venta.setText(BA.ObjectToCharSequence("0"));
        }
        DateTime.setDateFormat("yyyy-MM-dd");
        // One aggregate query without GROUP BY, so it returns a single row; each sum is NULL when
        // no invoice matches, which is why every column is checked for null before parsing.
        // Invoices with Estado 'Anulada' or Enviada '3' are left out, and these sums come from the
        // invoice database through _bd_fact_getsqldatos.
        SQL.CursorWrapper _cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_fact_getsqldatos(ba)
                .ExecQuery("select sum(Dolares) as Dolares,sum(Sinpe) as Sinpe,sum(Efectivo) as Efectivo,sum(Tarjeta) as Tarjeta, sum(Transferencia) as Transferencia, sum(Credito) as Credito, sum(AbonoInicial) as AbonoApartados, sum(Apartados) as Apartados, sum(NotaCredito) as NotaCredito, sum(NotaDebito) as NotaDebito from facturainfo where Caja='"
                + varglobals._numcaja + "' and Estado <> 'Anulada' and Enviada <> '3'"));
        // The list is rebuilt from empty on each refresh so rows do not pile up across calls.
        _lv_montos.Clear();
        int _limit2 = _cursor2.getRowCount() - 1;
        double _tarjeta = 0.0;
        double _efectivo = 0.0;
        double _transferencia = 0.0;
        double _sinpe = 0.0;
        double _credito = 0.0;
        double _nc = 0.0;
        double _nd = 0.0;
        // Each payment method adds a list row and keeps its sum only when the sum is positive; a
        // zero or NULL sum leaves its local at 0.0 and adds no row.
        for (int _i2 = 0; _i2 <= _limit2; _i2++) {
            _cursor2.setPosition(_i2);
            // Logs the raw card sum, which is null when no invoice matched.
            Common.LogImpl("553215304", _cursor2.GetString("Tarjeta"), 0);
            if (_cursor2.GetString("Tarjeta") != null && Double.parseDouble(_cursor2.GetString("Tarjeta")) > 0.0) {
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Ventas/Tarjeta"),
                        BA.ObjectToCharSequence(_cursor2.GetString("Tarjeta")));
                _tarjeta = Double.parseDouble(_cursor2.GetString("Tarjeta"));
            }
            if (_cursor2.GetString("Efectivo") != null && Double.parseDouble(_cursor2.GetString("Efectivo")) > 0.0) {
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Ventas/Efectivo"),
                        BA.ObjectToCharSequence(_cursor2.GetString("Efectivo")));
                _efectivo = Double.parseDouble(_cursor2.GetString("Efectivo"));
            }
            if (_cursor2.GetString("Transferencia") != null
                    && Double.parseDouble(_cursor2.GetString("Transferencia")) > 0.0) {
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Ventas/Transferencia"),
                        BA.ObjectToCharSequence(_cursor2.GetString("Transferencia")));
                _transferencia = Double.parseDouble(_cursor2.GetString("Transferencia"));
            }
            if (_cursor2.GetString("Sinpe") != null && Double.parseDouble(_cursor2.GetString("Sinpe")) > 0.0) {
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Ventas/Sinpe"),
                        BA.ObjectToCharSequence(_cursor2.GetString("Sinpe")));
                _sinpe = Double.parseDouble(_cursor2.GetString("Sinpe"));
            }
            // credit sales only count invoices with a customer
            SQL.CursorWrapper _cursor3 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    varglobals._bd_fact_getsqldatos(ba)
                    .ExecQuery("select sum(Dolares) as Dolares,sum(Sinpe) as Sinpe,sum(Efectivo) as Efectivo,sum(Tarjeta) as Tarjeta, sum(Transferencia) as Transferencia, sum(Credito) as Credito, sum(AbonoInicial) as AbonoApartados, sum(Apartados) as Apartados, sum(NotaCredito) as NotaCredito, sum(NotaDebito) as NotaDebito from facturainfo where Caja='"
                    + varglobals._numcaja + "' and Estado <> 'Anulada' and Enviada <> '3' and CodCliente <> '0'"));
            int _limit3 = _cursor2.getRowCount() - 1;
            for (int _i3 = 0; _i3 <= _limit3; _i3++) {
                _cursor3.setPosition(_i3);
                // Credit is read from the customer-only sums, so credit on invoices whose
                // CodCliente is '0' appears neither in the list nor in _lb_venta.
                if (_cursor3.GetString("Credito") != null && Double.parseDouble(_cursor3.GetString("Credito")) > 0.0) {
                    _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Credito"),
                            BA.ObjectToCharSequence(_cursor3.GetString("Credito")));
                    _credito = Double.parseDouble(_cursor3.GetString("Credito"));
                }
            }
            // A new cursor3 is opened on each pass of the outer loop, so it is closed on each pass
            // too.
            _cursor3.Close();
            // The Apartados and Dolares sums are shown in the list only; neither feeds the two
            // totals computed at the end.
            if (_cursor2.GetString("Apartados") != null && Double.parseDouble(_cursor2.GetString("Apartados")) > 0.0) {
                double _montosa = Double.parseDouble(_cursor2.GetString("Apartados"));
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Apartados"), BA.ObjectToCharSequence(_montosa));
            }
            // The invoice NotaCredito sum _nc is later subtracted from the cash figure, and the
            // NotaDebito sum _nd added to it.
            if (_cursor2.GetString("NotaCredito") != null && Double.parseDouble(_cursor2.GetString("NotaCredito")) > 0.0) {
                _nc = Double.parseDouble(_cursor2.GetString("NotaCredito"));
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("NotaCredito"), BA.ObjectToCharSequence(_nc));
            }
            if (_cursor2.GetString("NotaDebito") != null && Double.parseDouble(_cursor2.GetString("NotaDebito")) > 0.0) {
                _nd = Double.parseDouble(_cursor2.GetString("NotaDebito"));
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("NotaDebito"), BA.ObjectToCharSequence(_nd));
            }
            if (_cursor2.GetString("Dolares") != null && Double.parseDouble(_cursor2.GetString("Dolares")) > 0.0) {
                double _montosa = Double.parseDouble(_cursor2.GetString("Dolares"));
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("REF. Dolares"), BA.ObjectToCharSequence(_montosa));
            }
        }
        // Payments in the data database for this register, counting only rows with Reversado '0';
        // again one aggregate row whose sums are NULL when nothing matches.
        SQL.CursorWrapper _cursor4 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery("select sum(Sinpe) as Sinpe,sum(Efectivo) as Efectivo,sum(Tarjeta) as Tarjeta, sum(Transferencia) as Transferencia from pagos where Caja='"
                + varglobals._numcaja + "' and Reversado = '0'"));
        int _limit4 = _cursor4.getRowCount() - 1;
        double _pagos_efectivo = 0.0;
        for (int _i4 = 0; _i4 <= _limit4; _i4++) {
            _cursor4.setPosition(_i4);
            // Card, transfer and Sinpe payments are listed as rows, but only the cash payment sum
            // is kept in a local and added to _lb_venta.
            if (_cursor4.GetString("Tarjeta") != null && Double.parseDouble(_cursor4.GetString("Tarjeta")) > 0.0) {
                Double.parseDouble(_cursor4.GetString("Tarjeta"));
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Recuperado/Tarjeta"),
                        BA.ObjectToCharSequence(_cursor4.GetString("Tarjeta")));
            }
            if (_cursor4.GetString("Efectivo") != null && Double.parseDouble(_cursor4.GetString("Efectivo")) > 0.0) {
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Recuperado/Efectivo"),
                        BA.ObjectToCharSequence(_cursor4.GetString("Efectivo")));
                _pagos_efectivo = Double.parseDouble(_cursor4.GetString("Efectivo"));
            }
            if (_cursor4.GetString("Transferencia") != null
                    && Double.parseDouble(_cursor4.GetString("Transferencia")) > 0.0) {
                Double.parseDouble(_cursor4.GetString("Transferencia"));
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Recuperado/Transferencia"),
                        BA.ObjectToCharSequence(_cursor4.GetString("Transferencia")));
            }
            if (_cursor4.GetString("Sinpe") != null && Double.parseDouble(_cursor4.GetString("Sinpe")) > 0.0) {
                _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Recuperado/Sinpe"),
                        BA.ObjectToCharSequence(_cursor4.GetString("Sinpe")));
                Double.parseDouble(_cursor4.GetString("Sinpe"));
            }
        }
        DateTime.setDateFormat("yyyy-MM-dd");
        // Grouping by Tipo gives one row per note type; only Tipo values exactly "Debito" or
        // "Credito" are used, and other types or a NULL Tipo add nothing.
        SQL.CursorWrapper _cursor8 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery("select sum(Monto) as Monto,Tipo from notascaja where Caja='" + varglobals._numcaja
                + "' group by Tipo"));
        int _limit8 = _cursor8.getRowCount() - 1;
        double _ncc = 0.0;
        double _ndc = 0.0;
        for (int _i8 = 0; _i8 <= _limit8; _i8++) {
            _cursor8.setPosition(_i8);
            if (_cursor8.GetString("Tipo") != null) {
                // Debito notes reduce the cash figure and Credito notes increase it.
                if (_cursor8.GetString("Tipo").equals("Debito")) {
                    _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Nota Caja/Debito"),
                            BA.ObjectToCharSequence(_cursor8.GetString("Monto")));
                    _ndc = Double.parseDouble(_cursor8.GetString("Monto"));
                }
                if (_cursor8.GetString("Tipo").equals("Credito")) {
                    _lv_montos.AddTwoLines(BA.ObjectToCharSequence("Nota Caja/Credito"),
                            BA.ObjectToCharSequence(_cursor8.GetString("Monto")));
                    _ncc = Double.parseDouble(_cursor8.GetString("Monto"));
                }
            }
        }
        // Total of all payments for this register except those whose TipoPago contains Nota or
        // Reversa; this query does not look at Reversado. The sum feeds the cash figure.
        SQL.CursorWrapper _cursor9 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery("select sum(Monto) as Monto from pagos where Caja='" + varglobals._numcaja
                + "' and TipoPago not like '%Nota%' and TipoPago not like '%Reversa%'"));
        int _limit9 = _cursor9.getRowCount() - 1;
        double _monto_pagos = 0.0;
        for (int _i9 = 0; _i9 <= _limit9; _i9++) {
            _cursor9.setPosition(_i9);
            if (_cursor9.GetString("Monto") != null) {
                _monto_pagos = Double.parseDouble(_cursor9.GetString("Monto"));
            }
        }
        // Sales total: credit, Sinpe, transfer, cash and card invoice sums plus cash payments.
        // Example: 2000 credit + 500 Sinpe + 0 transfer + 10000 cash + 3000 card + 1500 cash
        // payments gives "17000".
        _lb_venta.setText(BA.ObjectToCharSequence(Common.NumberFormat2(
                _credito + _sinpe + _transferencia + _efectivo + _tarjeta + _pagos_efectivo, 1, 2, 0, false)));
        // Cash figure: invoice cash plus Credito notes, minus Debito notes, plus the non-note
        // payment total, minus invoice credit notes, plus invoice debit notes. Example: 10000 +
        // 1000 - 200 + 1500 - 300 + 0 = 12000, shown as "12000".
        _lb_dinero.setText(BA.ObjectToCharSequence(Common.NumberFormat2(
                _efectivo + _ncc - _ndc + _monto_pagos - _nc + _nd, 1, 2, 0, false)));
        _cursor9.Close();
        return "";
    }

    /**
     * Creates the wrapper objects and the InfoCierre instance; it must run before _b4xpage_created
     * loads the layout and initializes _objinfocierre.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _btn_apertura = new ButtonWrapper();
        _btn_cierre = new ButtonWrapper();
        _txt_monto_cierre = new EditTextWrapper();
        _txt_monto_inicial = new EditTextWrapper();
        _lv_montos = new ListViewWrapper();
        _btn_notas = new ButtonWrapper();
        _lb_dinero = new LabelWrapper();
        _lb_venta = new LabelWrapper();
        _txt_monto_datafono = new EditTextWrapper();
        _objinfocierre = new infocierre();
        return "";
    }

    /**
     * Entry point used to set up the page; it returns this so the caller can keep the instance.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    /**
     * Direct dispatch for the one event routed here: B4XPAGE_CREATED is matched by name and its
     * root view argument is cast and passed on, while every other name returns SubNotFound. The
     * sender is stored first so the called sub can read it.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Has no body; the resumable subs below wait on the msgbox_result event name and never read
     * the result passed back to them.
     */
    public void _msgbox_result() throws Exception {}

    /**
     * State machine for the open button. Each case runs one step and sets state to the next;
     * continue moves on at once, while return after Common.WaitFor suspends until the message box
     * closes and then resumes at the saved state. Path: validate the opening amount, read the last
     * opening number, insert the new caja row, update the counter, write the uplock file, refresh
     * the page, log and confirm.
     */
    public static class ResumableSub_btn_apertura_Click extends BA.ResumableSub {
        int limit19;
        int step19;
        /**
         * True only when the amount text is numeric and not negative; states 20 and 21 set it back
         * to false after an error message.
         */
        boolean _isvalido = false;
        SQL.CursorWrapper _cursor1 = null;
        int _i = 0;
        /**
         * New register number as text, shared by the insert and the counter update.
         */
        String _n = "";
        caja parent;

        public ResumableSub_btn_apertura_Click(caja parent) {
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
                        _isvalido = false;
                        // Fixes the format used by DateTime.Date in the insert below, so Inicio is
                        // stored as yyyy-MM-dd.
                        DateTime.setDateFormat("yyyy-MM-dd");
                        continue;
                    case 1:
                        state = 12;
                        // Non-numeric text goes to state 11 for the error message; numeric text
                        // goes on to the sign check in state 4.
                        if (Common.IsNumber(parent._txt_monto_inicial.getText())) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // Zero is accepted as an opening amount; only a negative amount shows the
                        // error.
                        if (Double.parseDouble(parent._txt_monto_inicial.getText()) >= 0.0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        _isvalido = true;
                        continue;
                    case 8:
                        state = 9;
                        // After the message box closes, state 20 clears _isvalido and the flow
                        // reaches state 12, which ends at state 19 without writing anything.
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Monto Invalido"),
                                BA.ObjectToCharSequence("Caja"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 20;
                        return;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Monto Invalido"),
                                BA.ObjectToCharSequence("Caja"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 21;
                        return;
                    // Gate: only a valid amount reaches the database steps that start at state 14.
                    case 12:
                        state = 19;
                        if (_isvalido) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        _cursor1 = new SQL.CursorWrapper();
                        // numconsecutivos holds the last used opening number in its AperturaCaja
                        // column.
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("Select AperturaCaja from numconsecutivos"));
                        continue;
                    case 15:
                        state = 18;
                        // Loop over the numconsecutivos rows with step 1 from 0 to row count minus
                        // 1; state 22 tests the bound and state 23 advances _i.
                        step19 = 1;
                        limit19 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 22;
                        continue;
                    // With no rows in numconsecutivos this state never runs and _n keeps its
                    // initial value when the insert below uses it.
                    case 17:
                        {
                            state = 23;
                            _cursor1.setPosition(0);
                            // next register number
                            double _siguiente = Double.parseDouble(_cursor1.GetString("AperturaCaja")) + 1.0;
                            // Formatting with no decimals turns an AperturaCaja of "41" plus one
                            // into "42".
                            _n = Common.NumberFormat2(_siguiente, 1, 0, 0, false);
                            continue;
                        }
                    case 18:
                        state = 19;
                        _cursor1.Close();
                        // The new row gets the number, today's date in Inicio, the typed amount as
                        // text in Monto and the current time in HoraInicio.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("insert into caja (Caja,Inicio,Monto,HoraInicio) values('"
                                + _n + "','" + DateTime.Date(DateTime.getNow()) + "','"
                                + parent._txt_monto_inicial.getText() + "','" + DateTime.Time(DateTime.getNow()) + "')");
                        // The counter update runs after the insert, so the next opening reads _n
                        // and adds one to it.
                        varglobals._bd_getsqldatos(ba)
                                .ExecNonQuery("update numconsecutivos set AperturaCaja='" + _n + "'");
                        File.WriteString(varglobals._getsafedir(ba), "uplock", "1");
                        // The refresh must come after the insert so _cajacheck finds the new open
                        // row, sets varglobals._numcaja and switches the controls to the open
                        // layout.
                        parent._cajacheck();
                        // Records the opening with its number in the log kept by subscomunes.
                        subscomunes._addbitacora(ba, "Apertura de Caja #" + _n, "Apertura Caja", "Caja", "");
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Caja Abierta"), BA.ObjectToCharSequence("Caja"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 24;
                        return;
                    case 19:
                        state = -1;
                        continue;
                    // Return point after the negative-amount message.
                    case 20:
                        state = 9;
                        _isvalido = false;
                        continue;
                    case 21:
                        state = 12;
                        _isvalido = false;
                        continue;
                    // Loop test; with the step fixed at 1 only the first half of the condition can
                    // be true.
                    case 22:
                        state = 18;
                        if (step19 > 0 && _i <= limit19 || step19 < 0 && _i >= limit19) {
                            state = 17;
                        }
                        continue;
                    case 23:
                        state = 22;
                        _i += step19;
                        continue;
                    // Return point after the "Caja Abierta" message; the flow then ends.
                    case 24:
                        state = 19;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * State machine for the close button: validates _txt_monto_cierre and _txt_monto_datafono,
     * gathers the invoice, payment, register-note and non-note payment sums into fields, then
     * writes them into the open caja row, prints the closing, logs it, clears the register number
     * and refreshes the page. States 13 to 94 form four loops, one per query, whose tests and
     * steps sit in states 98 to 105.
     */
    public static class ResumableSub_btn_cierre_Click extends BA.ResumableSub {
        /**
         * Limit and step pairs for the four cursor loops; each pair is set just before its loop
         * and read by that loop's test state.
         */
        int limit103;
        int limit35;
        int limit75;
        int limit91;
        int step103;
        int step35;
        int step75;
        int step91;
        /**
         * Holds each of the four queries in turn; every new query is assigned over the previous
         * one.
         */
        SQL.CursorWrapper _cursor1 = null;
        double _tarjeta = 0.0;
        double _efectivo = 0.0;
        double _transferencia = 0.0;
        double _sinpe = 0.0;
        double _pagos_tarjeta = 0.0;
        double _pagos_efectivo = 0.0;
        double _pagos_transferencia = 0.0;
        double _pagos_sinpe = 0.0;
        double _credito = 0.0;
        double _apartados = 0.0;
        double _abonosapartado = 0.0;
        double _ncc = 0.0;
        double _ndc = 0.0;
        double _pagosc = 0.0;
        double _nc = 0.0;
        double _nd = 0.0;
        double _dolares = 0.0;
        int _i = 0;
        /**
         * Separate connection opened for the final update and closed only after the closing
         * message box is dismissed.
         */
        SQL _sql1 = null;
        caja parent;

        public ResumableSub_btn_cierre_Click(caja parent) {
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
                        DateTime.setDateFormat("yyyy-MM-ddd");
                        continue;
                    case 1:
                        state = 12;
                        // Both amounts must be numeric and not negative; either failure shows
                        // "Monto Invalido".
                        if (Common.IsNumber(parent._txt_monto_cierre.getText())
                                && Common.IsNumber(parent._txt_monto_datafono.getText())) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (Double.parseDouble(parent._txt_monto_cierre.getText()) >= 0.0
                                && Double.parseDouble(parent._txt_monto_datafono.getText()) >= 0.0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        continue;
                    case 8:
                        state = 9;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Monto Invalido"),
                                BA.ObjectToCharSequence("Caja"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        // State 96 runs when the message box closes.
                        state = 96;
                        return;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Monto Invalido"),
                                BA.ObjectToCharSequence("Caja"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 97;
                        return;
                    case 12:
                        state = 13;
                        _cursor1 = new SQL.CursorWrapper();
                        // Resets the format to yyyy-MM-dd so DateTime.Date in the final update
                        // writes Fin in that form.
                        DateTime.setDateFormat("yyyy-MM-dd");
                        // Same invoice sums as _cajacheck; here the Credito sum is taken without
                        // the CodCliente filter.
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(ba).ExecQuery("select sum(Dolares) as Dolares,sum(Sinpe) as Sinpe,sum(Efectivo) as Efectivo,sum(Tarjeta) as Tarjeta, sum(Transferencia) as Transferencia, sum(Credito) as Credito, sum(AbonoInicial) as AbonoApartados, sum(Apartados) as Apartados, sum(NotaCredito) as NotaCredito, sum(NotaDebito) as NotaDebito  from facturainfo where Caja='"
                                + varglobals._numcaja + "' and Estado <> 'Anulada' and Enviada <> '3'"));
                        // Every total starts at 0 for this click, and a NULL sum leaves its total
                        // at 0.
                        _tarjeta = 0.0;
                        _efectivo = 0.0;
                        _transferencia = 0.0;
                        _sinpe = 0.0;
                        _pagos_tarjeta = 0.0;
                        _pagos_efectivo = 0.0;
                        _pagos_transferencia = 0.0;
                        _pagos_sinpe = 0.0;
                        _credito = 0.0;
                        _apartados = 0.0;
                        _abonosapartado = 0.0;
                        _ncc = 0.0;
                        _pagosc = 0.0;
                        _ndc = 0.0;
                        _nc = 0.0;
                        _nd = 0.0;
                        _dolares = 0.0;
                        continue;
                    case 13:
                        // Loop over the invoice sum row; when it ends, state 55 runs the payments
                        // query.
                        state = 55;
                        step35 = 1;
                        limit35 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 98;
                        continue;
                    case 15:
                        state = 16;
                        _cursor1.setPosition(_i);
                        continue;
                    case 16:
                        state = 19;
                        // Unlike the on-screen refresh, zero and negative sums are stored too;
                        // only a NULL sum is skipped.
                        if (_cursor1.GetString("Tarjeta") != null) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        _tarjeta = Double.parseDouble(_cursor1.GetString("Tarjeta"));
                        continue;
                    case 19:
                        state = 22;
                        if (_cursor1.GetString("Efectivo") != null) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        _efectivo = Double.parseDouble(_cursor1.GetString("Efectivo"));
                        continue;
                    case 22:
                        state = 25;
                        if (_cursor1.GetString("Transferencia") != null) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        _transferencia = Double.parseDouble(_cursor1.GetString("Transferencia"));
                        continue;
                    case 25:
                        state = 28;
                        if (_cursor1.GetString("Sinpe") != null) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 28;
                        _sinpe = Double.parseDouble(_cursor1.GetString("Sinpe"));
                        continue;
                    case 28:
                        state = 31;
                        if (_cursor1.GetString("Credito") != null) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 31;
                        _credito = Double.parseDouble(_cursor1.GetString("Credito"));
                        continue;
                    case 31:
                        state = 34;
                        if (_cursor1.GetString("AbonoApartados") != null) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        _abonosapartado = Double.parseDouble(_cursor1.GetString("AbonoApartados"));
                        continue;
                    case 34:
                        state = 37;
                        if (_cursor1.GetString("Apartados") != null) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 37;
                        _apartados = Double.parseDouble(_cursor1.GetString("Apartados"));
                        continue;
                    case 37:
                        state = 40;
                        if (_cursor1.GetString("Dolares") != null) {
                            state = 39;
                        }
                        continue;
                    case 39:
                        state = 40;
                        _dolares = Double.parseDouble(_cursor1.GetString("Dolares"));
                        continue;
                    case 40:
                        state = 47;
                        if (_cursor1.GetString("NotaCredito") != null) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 43;
                        continue;
                    case 43:
                        state = 46;
                        // Credit and debit notes are kept only when positive and are also appended
                        // to _lv_montos; those rows last until the refresh at the end clears the
                        // list.
                        if (Double.parseDouble(_cursor1.GetString("NotaCredito")) > 0.0) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        state = 46;
                        _nc = Double.parseDouble(_cursor1.GetString("NotaCredito"));
                        parent._lv_montos.AddTwoLines(BA.ObjectToCharSequence("NotaCredito"),
                                BA.ObjectToCharSequence(_nc));
                        continue;
                    case 46:
                        state = 47;
                        continue;
                    case 47:
                        state = 54;
                        if (_cursor1.GetString("NotaDebito") != null) {
                            state = 49;
                        }
                        continue;
                    case 49:
                        state = 50;
                        continue;
                    case 50:
                        state = 53;
                        if (Double.parseDouble(_cursor1.GetString("NotaDebito")) > 0.0) {
                            state = 52;
                        }
                        continue;
                    case 52:
                        state = 53;
                        _nd = Double.parseDouble(_cursor1.GetString("NotaDebito"));
                        parent._lv_montos.AddTwoLines(BA.ObjectToCharSequence("NotaDebito"),
                                BA.ObjectToCharSequence(_nd));
                        continue;
                    case 53:
                        state = 54;
                        continue;
                    case 54:
                        state = 99;
                        continue;
                    case 55:
                        state = 56;
                        // Payment sums by method, counting only rows with Reversado '0'; they fill
                        // the Pagos_* columns and, added to the invoice sums, the Total* columns.
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select sum(Sinpe) as Sinpe,sum(Efectivo) as Efectivo,sum(Tarjeta) as Tarjeta, sum(Transferencia) as Transferencia from pagos where Caja='"
                                + varglobals._numcaja + "' and Reversado = '0'"));
                        continue;
                    case 56:
                        state = 72;
                        step75 = 1;
                        limit75 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 100;
                        continue;
                    case 58:
                        state = 59;
                        _cursor1.setPosition(_i);
                        continue;
                    case 59:
                        state = 62;
                        if (_cursor1.GetString("Tarjeta") != null) {
                            state = 61;
                        }
                        continue;
                    case 61:
                        state = 62;
                        _pagos_tarjeta = Double.parseDouble(_cursor1.GetString("Tarjeta"));
                        continue;
                    case 62:
                        state = 65;
                        if (_cursor1.GetString("Efectivo") != null) {
                            state = 64;
                        }
                        continue;
                    case 64:
                        state = 65;
                        _pagos_efectivo = Double.parseDouble(_cursor1.GetString("Efectivo"));
                        continue;
                    case 65:
                        state = 68;
                        if (_cursor1.GetString("Transferencia") != null) {
                            state = 67;
                        }
                        continue;
                    case 67:
                        state = 68;
                        _pagos_transferencia = Double.parseDouble(_cursor1.GetString("Transferencia"));
                        continue;
                    case 68:
                        state = 71;
                        if (_cursor1.GetString("Sinpe") != null) {
                            state = 70;
                        }
                        continue;
                    case 70:
                        state = 71;
                        _pagos_sinpe = Double.parseDouble(_cursor1.GetString("Sinpe"));
                        continue;
                    case 71:
                        state = 101;
                        continue;
                    case 72:
                        state = 73;
                        // Register notes by Tipo; Debito sets _ndc, Credito sets _ncc and other
                        // types are ignored.
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select sum(Monto) as Monto,Tipo from notascaja where Caja='"
                                + varglobals._numcaja + "' group by Tipo"));
                        continue;
                    case 73:
                        state = 87;
                        step91 = 1;
                        limit91 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 102;
                        continue;
                    case 75:
                        state = 76;
                        _cursor1.setPosition(_i);
                        continue;
                    case 76:
                        state = 86;
                        // Checked first because the equals calls below would throw on a NULL Tipo.
                        if (_cursor1.GetString("Tipo") != null) {
                            state = 78;
                        }
                        continue;
                    case 78:
                        state = 79;
                        continue;
                    case 79:
                        state = 82;
                        if (_cursor1.GetString("Tipo").equals("Debito")) {
                            state = 81;
                        }
                        continue;
                    case 81:
                        state = 82;
                        _ndc = Double.parseDouble(_cursor1.GetString("Monto"));
                        continue;
                    case 82:
                        state = 85;
                        if (_cursor1.GetString("Tipo").equals("Credito")) {
                            state = 84;
                        }
                        continue;
                    case 84:
                        state = 85;
                        _ncc = Double.parseDouble(_cursor1.GetString("Monto"));
                        continue;
                    case 85:
                        state = 86;
                        continue;
                    case 86:
                        state = 103;
                        continue;
                    case 87:
                        state = 88;
                        // Total of payments whose TipoPago contains neither Nota nor Reversa,
                        // saved in the Pagos column.
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select sum(Monto) as Monto from pagos where Caja='"
                                + varglobals._numcaja
                                + "' and TipoPago not like '%Nota%' and TipoPago not like '%Reversa%'"));
                        continue;
                    case 88:
                        state = 95;
                        step103 = 1;
                        limit103 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 104;
                        continue;
                    case 90:
                        state = 91;
                        _cursor1.setPosition(_i);
                        continue;
                    case 91:
                        state = 94;
                        if (_cursor1.GetString("Monto") != null) {
                            state = 93;
                        }
                        continue;
                    case 93:
                        state = 94;
                        // Also listed as a "Monto" row, which the refresh at the end clears.
                        parent._lv_montos.AddTwoLines(BA.ObjectToCharSequence("Monto"),
                                BA.ObjectToCharSequence(_cursor1.GetString("Monto")));
                        _pagosc = Double.parseDouble(_cursor1.GetString("Monto"));
                        continue;
                    case 94:
                        state = 105;
                        continue;
                    case 95:
                        state = -1;
                        _cursor1.Close();
                        _sql1 = new SQL();
                        // Opens the data database file by name in the safe directory; the true
                        // argument lets SQL create the file if it does not exist.
                        _sql1.Initialize(varglobals._getsafedir(ba), varglobals._nombrebd_datos, true);
                        // Writes all totals into the row of the current register. Setting Fin to
                        // today's date is what closes it, since _cajacheck only treats rows with
                        // Fin='0' as open. Ventas = Sinpe + transfer + cash + card invoice sums,
                        // without credit; each Total* column is the invoice sum plus the payment
                        // sum for that method, for example TotalEfectivo 10000 + 1500 = 11500.
                        // REfectivo repeats the MontoCierre text.
                        _sql1.ExecNonQuery("update caja set HoraCierre='" + DateTime.Time(DateTime.getNow())
                                + "',Fin='" + DateTime.Date(DateTime.getNow()) + "',MontoCierre='"
                                + parent._txt_monto_cierre.getText() + "',Tarjeta='" + BA.NumberToString(_tarjeta)
                                + "',Efectivo='" + BA.NumberToString(_efectivo) + "',Transferencia='"
                                + BA.NumberToString(_transferencia) + "',Sinpe='" + BA.NumberToString(_sinpe)
                                + "',Credito='" + BA.NumberToString(_credito) + "',Apartados='"
                                + BA.NumberToString(_apartados) + "',AbonosIniciales='"
                                + BA.NumberToString(_abonosapartado) + "',NotasDebitoCaja='" + BA.NumberToString(_ndc)
                                + "',NotasCreditoCaja='" + BA.NumberToString(_ncc) + "',Pagos='"
                                + BA.NumberToString(_pagosc) + "',REfectivo='" + parent._txt_monto_cierre.getText()
                                + "',RDatafono='" + parent._txt_monto_datafono.getText() + "',Ventas='"
                                + BA.NumberToString(_sinpe + _transferencia + _efectivo + _tarjeta)
                                + "',Pagos_Tarjeta='" + BA.NumberToString(_pagos_tarjeta) + "',Pagos_Efectivo='"
                                + BA.NumberToString(_pagos_efectivo) + "',Pagos_Transferencia='"
                                + BA.NumberToString(_pagos_transferencia) + "',Pagos_Sinpe='"
                                + BA.NumberToString(_pagos_sinpe) + "',TotalEfectivo='"
                                + BA.NumberToString(_efectivo + _pagos_efectivo) + "',TotalTransferencia='"
                                + BA.NumberToString(_transferencia + _pagos_transferencia) + "',TotalSinpe='"
                                + BA.NumberToString(_sinpe + _pagos_sinpe) + "',TotalTarjeta='"
                                + BA.NumberToString(_tarjeta + _pagos_tarjeta) + "',NotaCredito='"
                                + BA.NumberToString(_nc) + "',NotaDebito='" + BA.NumberToString(_nd) + "',Dolares='"
                                + BA.NumberToString(_dolares) + "' where Caja='" + varglobals._numcaja + "'");
                        // Printing and logging use the register number, so they run before
                        // _numcaja is cleared.
                        subscomunes._impresora_imprimir(ba, "Cierre", varglobals._numcaja, false);
                        subscomunes._addbitacora(ba, "Cierre de Caja #" + varglobals._numcaja, "Cierre Caja",
                                "Caja", "");
                        // Cleared before the refresh; _cajacheck sets it again only if a row still
                        // has Fin='0'.
                        varglobals._numcaja = "";
                        parent._cajacheck();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Caja Cerrada"), BA.ObjectToCharSequence("Caja"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        // The separate connection stays open until the message box is closed;
                        // state 106 then closes it.
                        state = 106;
                        return;
                    // Sets state but returns instead of continuing, so after an invalid entry the
                    // flow stops here and no query or update runs.
                    case 96:
                        state = 9;
                        return;
                    case 97:
                        state = 12;
                        return;
                    // States 98, 100, 102 and 104 test the four loops and 99, 101, 103 and 105
                    // advance _i; when a test fails control moves to the next query's state.
                    case 98:
                        state = 55;
                        if (step35 > 0 && _i <= limit35 || step35 < 0 && _i >= limit35) {
                            state = 15;
                        }
                        continue;
                    case 99:
                        state = 98;
                        _i += step35;
                        continue;
                    case 100:
                        state = 72;
                        if (step75 > 0 && _i <= limit75 || step75 < 0 && _i >= limit75) {
                            state = 58;
                        }
                        continue;
                    case 101:
                        state = 100;
                        _i += step75;
                        continue;
                    case 102:
                        state = 87;
                        if (step91 > 0 && _i <= limit91 || step91 < 0 && _i >= limit91) {
                            state = 75;
                        }
                        continue;
                    case 103:
                        state = 102;
                        _i += step91;
                        continue;
                    case 104:
                        state = 95;
                        if (step103 > 0 && _i <= limit103 || step103 < 0 && _i >= limit103) {
                            state = 90;
                        }
                        continue;
                    case 105:
                        state = 104;
                        _i += step103;
                        continue;
                    case 106:
                        state = -1;
                        _sql1.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * State machine for the notes button: a valid PIN and an open register lead to the NotaCajas
     * page; otherwise a message is shown and the flow ends once it closes.
     */
    public static class ResumableSub_btn_notas_Click extends BA.ResumableSub {
        caja parent;

        public ResumableSub_btn_notas_Click(caja parent) {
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
                        state = 12;
                        // The PIN check comes first, so without a valid PIN the register state is
                        // never looked at.
                        if (subscomunes._checkpin(ba)) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // An open register is recognised by a non-empty varglobals._numcaja, which
                        // _cajacheck sets.
                        if (varglobals._numcaja.length() > 0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        // Shows the page without waiting; the flow then ends through states 9 and
                        // 12.
                        b4xpages._showpage(ba, "NotaCajas");
                        continue;
                    case 8:
                        state = 9;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),
                                BA.ObjectToCharSequence("Caja Cerrada"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 13;
                        return;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 14;
                        return;
                    case 12:
                        state = -1;
                        continue;
                    // Return points after each message box; both lead to the end state.
                    case 13:
                        state = 9;
                        continue;
                    case 14:
                        state = 12;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
