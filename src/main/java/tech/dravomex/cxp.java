/*
 * Shows an accounts-receivable screen as a B4XPage: it lists rows of the cxp table in a flexgrid,
 * lets the user check invoices of one customer, and records a payment spread over them. Every
 * filter (search text, date range, Apartado radio, canceled checkbox) leads to _recargargridcxp,
 * which rebuilds the grid and the overdue and current totals. Checking a row runs
 * ResumableSub_ReadTotal, which stores the payable total in the Tag of _lb_total_pagar and enables
 * the payment controls. ResumableSub_btn_cobrar_Click reads that Tag, updates saldo, writes pagos
 * rows and bumps the payment counter, then reloads the grid; ResumableSub_GenerarExcelCXP hands a
 * column map and SQL filter to excelrapido.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Event subs are found by name through htSubs and callSub; the ResumableSub classes below keep
 * their locals as fields so they can pause on a dialog and carry on in a later resume call.
 */
public class cxp extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: filled once from the first instance's BA in innerInitialize and
     * reused after that.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Its twelve columns are set in _b4xpage_created, and other code reads them by index: 0 check,
     * 1 Factura, 2 Consecutivo, 5 Cedula, 6 Cliente, 8 Saldo, 9 CodCliente, 10 Clave.
     */
    public flexgrid _tb_cobros = null;
    public EditTextWrapper _txt_buscador = null;
    /**
     * The visible text is formatted with grouping, so the raw numeric total is kept in the Tag;
     * _txt_monto_textchanged and the charge flow compare against the Tag, and _recargargridcxp
     * resets it to 0.
     */
    public LabelWrapper _lb_total_pagar = null;
    public SpinnerWrapper _sp_pago = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_apartado = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_credito = null;
    public EditTextWrapper _txt_monto = null;
    public PanelWrapper _pn_cobros = null;
    public ButtonWrapper _btn_cobrar = null;
    public LabelWrapper _lb_resta = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_canceladas = null;
    public anotherdatepicker _txt_hasta = null;
    public anotherdatepicker _txt_desde = null;
    public LabelWrapper _lb_vencidas = null;
    public LabelWrapper _lb_total_vencidas = null;
    public LabelWrapper _lb_aldia = null;
    public LabelWrapper _lb_total_aldia = null;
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
     * The BA is created only on the first call, so a second _initialize keeps it. _class_globals
     * still runs every time and recreates the field wrappers: by reflection in shell mode,
     * otherwise through raiseEvent2.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "tech.dravomex.cxp");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cxp.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        _root.LoadLayout("cxp", ba);
        // Indices 1, 9 and 10 (Factura, CodCliente, Clave) get width 0 but stay in the row data,
        // and the payment flow reads them by index.
        _tb_cobros._setcolsname(new String[]{"Check", "Factura", "Consecutivo", "Fecha", "Vence", "Cedula", "Cliente",
                "Total", "Saldo", "CodCliente", "Clave", "Ver Pagos"});
        _tb_cobros._setcolswidth(new int[]{Common.DipToCurrent(50), 0, Common.DipToCurrent(150),
                Common.DipToCurrent(150), Common.DipToCurrent(100), Common.DipToCurrent(180), Common.DipToCurrent(150),
                Common.DipToCurrent(100), Common.DipToCurrent(120), 0, 0, Common.DipToCurrent(120)});
        _tb_cobros._setcolstype(new int[]{_tb_cobros._typecheck, _tb_cobros._typestring, _tb_cobros._typestring,
                _tb_cobros._typestring, _tb_cobros._typestring, _tb_cobros._typestring, _tb_cobros._typestring,
                _tb_cobros._typestring, _tb_cobros._typestring, _tb_cobros._typestring, _tb_cobros._typestring,
                _tb_cobros._typebutton});
        _tb_cobros._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER",
                "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER"});
        b4xpages._settitle(ba, this, "Cuentas por Cobrar");
        // The selected entry is stored verbatim as TipoPago in each pagos row, so renaming one
        // changes what gets saved.
        _sp_pago.Add("Efectivo");
        _sp_pago.Add("Tarjeta");
        _sp_pago.Add("Transferencia");
        _sp_pago.Add("Sinpe");
        // Loads the grid once with the pickers' starting dates before any filter event fires.
        _recargargridcxp();
        b4xpagesmanager._b4amenuitem _menuitem = b4xpages._addmenuitem(ba, this, "F1");
        _menuitem.AddToBar = Common.True;
        // The bar button's bitmap comes from _fontawesometobitmap, drawn at 20 in white.
        _menuitem.Bitmap = _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xF1C4)), (float) (20),
                Common.Colors.White);
        return "";
    }

    /**
     * Any menu tag opens the AbonosCXC page; the tag is not checked.
     */
    public String _b4xpage_menuclick(String _tag) throws Exception {
        b4xpages._showpage(ba, "AbonosCXC");
        return "";
    }

    public void _btn_cobrar_click() throws Exception {
        // Starts the charge state machine. The call returns once the first dialog is shown, and
        // the rest runs in later resume calls.
        ResumableSub_btn_cobrar_Click rsub = new ResumableSub_btn_cobrar_Click(this);
        rsub.resume(ba, null);
    }

    public String _btn_exportar_cxc_click() throws Exception {
        // Also asynchronous. It uses the current search text and date range but not the Apartado
        // or canceled filters.
        _generarexcelcxp();
        return "";
    }

    public String _btn_filtrar_click() throws Exception {
        _recargargridcxp();
        return "";
    }

    public String _btn_pagos_click() throws Exception {
        return "";
    }

    public String _btn_pagos_filtrar_click() throws Exception {
        return "";
    }

    public String _btn_pagos_filtrar_longclick() throws Exception {
        return "";
    }

    /**
     * Unchecked lists only rows with Saldo>0; checked also lists settled invoices.
     */
    public String _chk_canceladas_checkedchange(boolean _checked) throws Exception {
        _recargargridcxp();
        return "";
    }

    /**
     * Gives each view field a fresh wrapper; innerInitialize calls it before the layout is loaded.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _tb_cobros = new flexgrid();
        _txt_buscador = new EditTextWrapper();
        _lb_total_pagar = new LabelWrapper();
        _sp_pago = new SpinnerWrapper();
        _rb_apartado = new CompoundButtonWrapper.RadioButtonWrapper();
        _rb_credito = new CompoundButtonWrapper.RadioButtonWrapper();
        _txt_monto = new EditTextWrapper();
        _pn_cobros = new PanelWrapper();
        _btn_cobrar = new ButtonWrapper();
        _lb_resta = new LabelWrapper();
        _chk_canceladas = new CompoundButtonWrapper.CheckBoxWrapper();
        _txt_hasta = new anotherdatepicker();
        _txt_desde = new anotherdatepicker();
        _lb_vencidas = new LabelWrapper();
        _lb_total_vencidas = new LabelWrapper();
        _lb_aldia = new LabelWrapper();
        _lb_total_aldia = new LabelWrapper();
        return "";
    }

    /**
     * Draws one FontAwesome glyph into a bitmap sized by a throwaway panel of 32x32 dip. The
     * canvas is measured, drawn, turned into a bitmap and released. _color goes through
     * ObjectToNumber, so any numeric color value works. This method also replaces _xui with a new
     * XUI.
     */
    public B4XViewWrapper.B4XBitmapWrapper _fontawesometobitmap(String _text, float _fontsize, Object _color) throws Exception {
        PanelWrapper _p = null;
        B4XCanvas _cvs = null;
        B4XViewWrapper.B4XFont _fnt = null;
        B4XCanvas.B4XRect _r = null;
        B4XViewWrapper.B4XBitmapWrapper _bw = null;
        _xui = new B4XViewWrapper.XUI();
        _p = new PanelWrapper();
        _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) (_xui.CreatePanel(ba, "").getObject()));
        _p.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())));
        _fnt = _xui.CreateFontAwesome(_fontsize);
        // The measured top is relative to the baseline and negative. On a canvas whose center is
        // 16, a height of 20 and a top of -15 put the baseline at 16 - 10 + 15 = 21, so the glyph
        // spans 6 to 26.
        _r = _cvs.MeasureText(_text, _fnt);
        // the glyph is centered vertically on the canvas using the measured text bounds
        _cvs.DrawText(ba, _text, _cvs.getTargetRect().getCenterX(),
                (int) (_cvs.getTargetRect().getCenterY() - _r.getHeight() / (double) 2 - _r.getTop()), _fnt,
                (int) (BA.ObjectToNumber(_color)), BA.getEnumFromString(Paint.Align.class, "CENTER"));
        _bw = new B4XViewWrapper.B4XBitmapWrapper();
        _bw = _cvs.CreateBitmap();
        // Release comes after CreateBitmap, so the bitmap is taken before the canvas is freed.
        _cvs.Release();
        return _bw;
    }

    public void _generarexcelcxp() throws Exception {
        // Starts the export state machine, which waits on a three-button dialog before calling
        // excelrapido.
        ResumableSub_GenerarExcelCXP rsub = new ResumableSub_GenerarExcelCXP(this);
        rsub.resume(ba, null);
    }

    public Object _initialize(BA ba) throws Exception {
        // Returns this so the caller can use the initialized object directly.
        innerInitialize(ba);
        return this;
    }

    /**
     * Either radio reloads the grid on any change. Only _rb_apartado adds a filter, so with credit
     * chosen every Tipo is listed.
     */
    public String _rb_apartado_checkedchange(boolean _checked) throws Exception {
        _recargargridcxp();
        return "";
    }

    public String _rb_credito_checkedchange(boolean _checked) throws Exception {
        _recargargridcxp();
        return "";
    }

    public void _readtotal() throws Exception {
        // Asynchronous: if a customer-mismatch dialog appears, the caller carries on before the
        // total is final.
        ResumableSub_ReadTotal rsub = new ResumableSub_ReadTotal(this);
        rsub.resume(ba, null);
    }

    /**
     * Rebuilds the grid from at most 100 cxp rows and recounts current versus overdue invoices. It
     * first resets the payable total and disables the charge button, because every rebuilt row
     * starts unchecked and any earlier selection is lost.
     */
    public String _recargargridcxp() throws Exception {
        String _filtro = "";
        SQL.CursorWrapper _datos = null;
        String _consecutivo = "";
        int _i = 0;
        int _aldia = 0;
        int _vencidas = 0;
        double _total_aldia = 0;
        double _total_vencidas = 0;
        // The yyyy-MM-dd format is needed both to format the two picker dates for BETWEEN and to
        // parse the Vence strings in the loop. It is set twice in this method.
        DateTime.setDateFormat("yyyy-MM-dd");
        _lb_total_pagar.setText(BA.ObjectToCharSequence("0"));
        _lb_total_pagar.setTag(0);
        _btn_cobrar.setEnabled(Common.False);
        _tb_cobros._clearrows();
        _datos = new SQL.CursorWrapper();
        DateTime.setDateFormat("yyyy-MM-dd");
        _filtro = "";
        // Both fragments start with " and", so they extend the fixed WHERE clause; the typed
        // search text never enters _filtro.
        if (_rb_apartado.getChecked() == Common.True) {
            _filtro = _filtro + " and Tipo='Apartado' ";
        }
        if (_chk_canceladas.getChecked() == Common.False) {
            _filtro = _filtro + " and Saldo>0 ";
        }
        // The search text is bound three times: as a substring of Nombre and as an exact Cedula or
        // Factura. For example, "ana" matches Nombre "Mariana" but matches Cedula only if it is
        // exactly "ana". Fecha is compared against yyyy-MM-dd strings.
        _datos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery2("select * from cxp where (Nombre like ? or Cedula = ? or Factura = ?)  and Fecha between ? and ?"
                + _filtro + " limit 100", new String[]{"%" + _txt_buscador.getText() + "%", _txt_buscador.getText(),
                _txt_buscador.getText(), DateTime.Date(_txt_desde._getdate()), DateTime.Date(_txt_hasta._getdate())}));
        // When varglobals._simplificado is true, the Factura column fills the Consecutivo slot.
        // The grid's column 2, and the Consecutivo saved with each payment, then come from
        // Factura.
        _consecutivo = "Consecutivo";
        if (varglobals._simplificado == Common.True) {
            _consecutivo = "Factura";
        }
        // With zero rows the limit is -1 and the loop body never runs, so the counts and totals
        // stay 0.
        int rowsLimit = _datos.getRowCount() - 1;
        for (_i = 0; _i <= rowsLimit; _i++) {
            _datos.setPosition(_i);
            // Every row starts unchecked with "Ver Pagos" as the button text. Values are stored as
            // strings and converted again wherever they are used as numbers.
            _tb_cobros._addrow(new Object[]{Common.False, _datos.GetString("Factura"), _datos.GetString(_consecutivo),
                    _datos.GetString("Fecha"), _datos.GetString("Vence"), _datos.GetString("Cedula"),
                    _datos.GetString("Nombre"), _datos.GetString("Total"), _datos.GetString("Saldo"),
                    _datos.GetString("CodCliente"), _datos.GetString("Clave"), "Ver Pagos"}, Common.True);
            // overdue rows are highlighted and counted apart from the ones still within term
            if (DateTime.DateParse(_datos.GetString("Vence")) < DateTime.getNow()) {
                // DateParse gives midnight of the Vence day, so an invoice due today already
                // counts as overdue. For example, at 10:00 a Vence of today's date takes this
                // branch. Only column 1 of the row is recolored.
                _tb_cobros._setcellcustomize(_i, 1, Common.Colors.Red, Common.Colors.White,
                        _xui.CreateDefaultFont((float) (12)));
                _vencidas = _vencidas + 1;
                // parseDouble throws on an empty or non-numeric Saldo, which stops the reload
                // partway through the rows.
                _total_vencidas = _total_vencidas + Double.parseDouble(_datos.GetString("Saldo"));
            } else {
                _aldia = _aldia + 1;
                _total_aldia = _total_aldia + Double.parseDouble(_datos.GetString("Saldo"));
            }
        }
        _lb_aldia.setText(BA.ObjectToCharSequence(_aldia));
        // At most two decimals, with grouping: 1234.5 shows as 1,234.5 and 1000 as 1,000.
        _lb_total_aldia.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_total_aldia, 1, 2, 0, Common.True)));
        _lb_vencidas.setText(BA.ObjectToCharSequence(_vencidas));
        _lb_total_vencidas.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_total_vencidas, 1, 2, 0, Common.True)));
        _datos.Close();
        return "";
    }

    /**
     * switchObjectToInt returns the position of the match: 0 for the check type, 1 for the button
     * type. Any other column gives -1 and does nothing. A check click recomputes the whole total
     * rather than adjusting for one row, and the button opens AbonosCXC without passing the row.
     */
    public String _tb_cobros_cellclick(int _rowid, int _colid) throws Exception {
        switch (BA.switchObjectToInt(_tb_cobros._gettypecol(_colid), _tb_cobros._typecheck, _tb_cobros._typebutton)) {
            case 0: {
                _readtotal();
                break;
            }
            case 1: {
                b4xpages._showpage(ba, "AbonosCXC");
                break;
            }
        }
        return "";
    }

    public String _txt_buscador_textchanged(String _old, String _new) throws Exception {
        // Every keystroke reruns the query and rebuilds the whole grid.
        _recargargridcxp();
        return "";
    }

    public String _txt_desde_datechanged(long _date) throws Exception {
        return "";
    }

    public String _txt_hasta_datechanged(long _date) throws Exception {
        return "";
    }

    /**
     * Compares the typed amount with the numeric Tag set by ReadTotal. With a Tag of 250, typing
     * 100 shows 150 and typing 300 shows the warning; text that is not a number shows "?".
     */
    public String _txt_monto_textchanged(String _old, String _new) throws Exception {
        if (Common.IsNumber(_new) == Common.True) {
            if (Double.parseDouble(_new) > BA.ObjectToNumber(_lb_total_pagar.getTag())) {
                _lb_resta.setText(BA.ObjectToCharSequence("DIGITE MONTO MENOR"));
            } else {
                _lb_resta.setText(BA.ObjectToCharSequence(Common.NumberFormat(BA.ObjectToNumber(_lb_total_pagar.getTag())
                        - Double.parseDouble(_txt_monto.getText()), 1, 2)));
            }
        } else {
            _lb_resta.setText(BA.ObjectToCharSequence("?"));
        }
        return "";
    }

    public String _txt_pagos_buscador_enterpressed() throws Exception {
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender for later Sender lookups, then handles B4XPAGE_CREATED directly; every
        // other name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * This is the empty target of the WaitFor("msgbox_result") calls; the dialog result reaches
     * the waiting sub as result[0] in its resume.
     */
    public void _msgbox_result() throws Exception {
    }

    /**
     * Charges an amount against the checked invoices as a state machine. Each case sets the next
     * state; cases that show a dialog return after WaitFor and continue in a matching post-dialog
     * case, and state -1 ends the sub. The checks run in this order: open register, confirmation,
     * numeric amount, amount not above the Tag total. A failed check shows its message and stops
     * without writing anything.
     */
    public static class ResumableSub_btn_cobrar_Click extends BA.ResumableSub {
        int consecutivosLimit;
        int rowsLimit;
        int consecutivosStep;
        int rowsStep;
        /**
         * Holds the confirmation result; only DialogResponse.POSITIVE ("Si") lets the charge go
         * on.
         */
        int _response = 0;
        SQL.CursorWrapper _consecutivos = null;
        int _i = 0;
        /**
         * One payment number is shared by every pagos row written in a charge and saved back to
         * numconsecutivos at the end. It stays empty if numconsecutivos has no rows.
         */
        String _consecutivo = "";
        /**
         * _aplicar is what goes to the current row, and _falta is what is left of the typed
         * amount.
         */
        double _aplicar = 0;
        double _falta = 0;
        String _tipo = "";
        cxp parent;

        public ResumableSub_btn_cobrar_Click(cxp parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        // a cash register must be open before charging
                        if ((varglobals._numcaja).equals("")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),
                                BA.ObjectToCharSequence("Caja Cerrada"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        // The post-dialog case returns, so closing this message ends the charge.
                        this.state = 34;
                        return;
                    case 4: {
                        this.state = 5;
                        // This formatting only affects the text of the confirmation. A non-numeric
                        // amount is shown as typed and is rejected only after the user confirms.
                        String _montotexto = parent._txt_monto.getText();
                        if (Common.IsNumber(_montotexto)) {
                            _montotexto = Common.NumberFormat(Double.parseDouble(_montotexto), 1, 2);
                        }
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Desea aplicar este monto a las facturas seleccionadas? ("
                                        + _montotexto + ")"), BA.ObjectToCharSequence("Eliminar"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), ba, Common.False);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 35;
                        return;
                    }
                    case 5:
                        this.state = 8;
                        // Any response other than POSITIVE returns without touching the database.
                        if (_response != DialogResponse.POSITIVE) {
                            this.state = 7;
                        }
                        break;
                    case 7:
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 11;
                        if (Common.IsNumber(parent._txt_monto.getText()) == Common.False) {
                            this.state = 10;
                        }
                        break;
                    case 10:
                        this.state = 11;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("El monto debe ser un numero valido"),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 36;
                        return;
                    case 11:
                        this.state = 12;
                        // Negative amounts are turned positive, so typing -50 charges 50.
                        parent._txt_monto.setText(BA.ObjectToCharSequence(Common.Abs(Double.parseDouble(parent._txt_monto.getText()))));
                        break;
                    case 12:
                        this.state = 15;
                        // An amount equal to the total passes: with a Tag of 250, an amount of 250
                        // goes on.
                        if (BA.ObjectToNumber(parent._lb_total_pagar.getTag()) < Double.parseDouble(parent._txt_monto.getText())) {
                            this.state = 14;
                        }
                        break;
                    case 14:
                        this.state = 15;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("El monto a pagar no puede ser mayor a las facturas a cancelar"),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 37;
                        return;
                    case 15:
                        this.state = 16;
                        DateTime.setDateFormat("yyyy-MM-dd");
                        _consecutivos = new SQL.CursorWrapper();
                        // The loop below walks every row of numconsecutivos, but each pass reads
                        // position 0, so the result is the first row's Pagos plus one.
                        _consecutivos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("Select Pagos from numconsecutivos"));
                        break;
                    case 16:
                        this.state = 19;
                        consecutivosStep = 1;
                        consecutivosLimit = _consecutivos.getRowCount() - 1;
                        _i = 0;
                        this.state = 38;
                        break;
                    case 18:
                        this.state = 39;
                        // next payment number
                        _consecutivos.setPosition(0);
                        // No decimals and no grouping: Pagos "41" gives "42", and 999 gives "1000"
                        // rather than "1,000".
                        _consecutivo = Common.NumberFormat2(Double.parseDouble(_consecutivos.GetString("Pagos")) + 1, 1, 0, 0,
                                Common.False);
                        break;
                    case 19:
                        this.state = 20;
                        _consecutivos.Close();
                        _aplicar = 0;
                        // _falta starts as the full amount and is used up row by row below.
                        _falta = Double.parseDouble(parent._txt_monto.getText());
                        _tipo = "Abono";
                        break;
                    case 20:
                        this.state = 33;
                        rowsStep = 1;
                        // _i is reused from the counter loop and reset to 0 here.
                        rowsLimit = parent._tb_cobros._getrowcount() - 1;
                        _i = 0;
                        this.state = 40;
                        break;
                    case 22:
                        this.state = 23;
                        break;
                    case 23:
                        this.state = 32;
                        // Only checked rows take part, in grid order; unchecked rows go straight
                        // to the next index.
                        if (BA.ObjectToBoolean(parent._tb_cobros._getcellvalue(_i, 0)) == Common.True) {
                            this.state = 25;
                        }
                        break;
                    case 25:
                        this.state = 26;
                        break;
                    case 26:
                        this.state = 31;
                        // the remaining amount covers this invoice completely or only partially
                        if (BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i, 8)) <= _falta) {
                            this.state = 28;
                        } else {
                            this.state = 30;
                        }
                        break;
                    case 28:
                        this.state = 31;
                        _tipo = "Cancelacion";
                        // Example: an amount of 150 over checked rows whose column 8 holds 100 and
                        // then 80. The first row is settled with 100 applied, leaving 50, and the
                        // second takes the Abono branch with 50 applied. The remainder flows
                        // through checked rows in grid order.
                        _falta = _falta - BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i, 8));
                        _aplicar = BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i, 8));
                        // A settled invoice gets saldo '0' by its Factura (column 1), so every cxp
                        // row with that Factura is updated.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxp set saldo='0' where factura=?",
                                Common.ArrayToList(new Object[]{BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 1))}));
                        break;
                    case 30:
                        this.state = 31;
                        _tipo = "Abono";
                        _aplicar = _falta;
                        _falta = 0;
                        // A partial payment subtracts _aplicar from saldo and sets _falta to 0.
                        // Any later checked row with a positive saldo then lands here again with
                        // _aplicar 0 and gets a pagos row of 0.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxp set saldo=saldo-" + BA.NumberToString(_aplicar)
                                        + " where factura=?",
                                Common.ArrayToList(new Object[]{BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 1))}));
                        break;
                    case 31:
                        this.state = 32;
                        // One pagos row per checked invoice. SaldoAnterior is the grid's Saldo and
                        // Saldo is that minus _aplicar: 80 with 50 applied records 80 and 30. Date
                        // and time are taken at insert in the yyyy-MM-dd format set above, and
                        // Caja comes from varglobals._numcaja.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into pagos (Pago,Hora,Fecha ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Caja) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                Common.ArrayToList(new Object[]{_consecutivo, DateTime.Time(DateTime.getNow()),
                                        DateTime.Date(DateTime.getNow()),
                                        BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 1)),
                                        BA.NumberToString(_aplicar),
                                        BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 9)),
                                        BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 6)),
                                        BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 5)),
                                        parent._sp_pago.getSelectedItem(), _tipo,
                                        BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 8)),
                                        BA.NumberToString(BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i, 8)) - _aplicar),
                                        BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 10)),
                                        BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 2)),
                                        varglobals._numcaja}));
                        break;
                    case 32:
                        this.state = 41;
                        break;
                    case 33:
                        this.state = -1;
                        // Saves the new number, reloads the grid (every row unchecked) and reruns
                        // ReadTotal, which then finds a total of 0 and disables the amount field,
                        // button and spinner.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("update numconsecutivos set Pagos='" + _consecutivo + "'");
                        parent._recargargridcxp();
                        parent._readtotal();
                        break;
                    case 34:
                        this.state = 4;
                        return;
                    case 35:
                        this.state = 5;
                        _response = (Integer) result[0];
                        break;
                    case 36:
                        this.state = 11;
                        return;
                    case 37:
                        this.state = 15;
                        return;
                    case 38:
                        this.state = 19;
                        // Only step 1 is used, so the test reduces to _i <= limit; zero rows jump
                        // straight to state 19.
                        if ((consecutivosStep > 0 && _i <= consecutivosLimit) || (consecutivosStep < 0 && _i >= consecutivosLimit)) {
                            this.state = 18;
                        }
                        break;
                    case 39:
                        this.state = 38;
                        _i += consecutivosStep;
                        break;
                    case 40:
                        this.state = 33;
                        if ((rowsStep > 0 && _i <= rowsLimit) || (rowsStep < 0 && _i >= rowsLimit)) {
                            this.state = 22;
                        }
                        break;
                    case 41:
                        this.state = 40;
                        _i += rowsStep;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds an export request from a column map, the totalizable indices and a SQL filter string.
     * It then asks whether to open or send the report and calls excelrapido._crearexcelbasico
     * unless the user cancels.
     */
    public static class ResumableSub_GenerarExcelCXP extends BA.ResumableSub {
        Map _mapcolumnas = null;
        List _listtotalizables = null;
        String _filtros = "";
        int _tipo = 0;
        int _result = 0;
        cxp parent;

        public ResumableSub_GenerarExcelCXP(cxp parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Keys and values are the same column names, passed unchanged to
                        // excelrapido.
                        _mapcolumnas = new Map();
                        _mapcolumnas.Initialize();
                        _mapcolumnas.Put("Factura", "Factura");
                        _mapcolumnas.Put("Cedula", "Cedula");
                        _mapcolumnas.Put("CodCliente", "CodCliente");
                        _mapcolumnas.Put("Nombre", "Nombre");
                        _mapcolumnas.Put("Fecha", "Fecha");
                        _mapcolumnas.Put("Hora", "Hora");
                        _mapcolumnas.Put("Tipo", "Tipo");
                        _mapcolumnas.Put("Total", "Total");
                        _mapcolumnas.Put("Saldo", "Saldo");
                        break;
                    case 1:
                        this.state = 4;
                        // Clave and Consecutivo are exported only when varglobals._simplificado is
                        // false.
                        if (varglobals._simplificado == Common.False) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _mapcolumnas.Put("Clave", "Clave");
                        _mapcolumnas.Put("Consecutivo", "Consecutivo");
                        break;
                    case 4: {
                        this.state = 5;
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        // Indices 7 and 8 are passed as the totalizable list.
                        _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8}));
                        // Doubling single quotes keeps the typed text inside the quoted literals
                        // of the filter: O'Neil becomes O''Neil.
                        String _busqueda = parent._txt_buscador.getText().replace("'", "''");
                        // The Factura test is ORed outside the date parentheses, so a Factura
                        // match is exported whatever its date. Cedula is tested both as a
                        // substring and exactly, and Nombre as a substring. Unlike the grid query,
                        // there is no Saldo or Tipo condition and no 100-row limit.
                        _filtros = "((Cedula like '%" + _busqueda + "%'  or Nombre like '%" + _busqueda
                                + "%'  or Cedula = '" + _busqueda + "') And Fecha between '"
                                + DateTime.Date(parent._txt_desde._getdate()) + "' and '"
                                + DateTime.Date(parent._txt_hasta._getdate()) + "')  or Factura = '"
                                + _busqueda + "'";
                        // 0 also stays in place if the result matches none of the three codes.
                        _tipo = 0;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea realizar con el reporte?"),
                                BA.ObjectToCharSequence("Ajustes Inventario"), "Abrir", "Cancelar", "Enviar",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), ba, Common.False);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 16;
                        return;
                    }
                    case 5:
                        this.state = 12;
                        // -1 open ("Abrir"), -2 send ("Enviar"), -3 cancel
                        switch (BA.switchObjectToInt(_result, -1, -2, -3)) {
                            case 0:
                                this.state = 7;
                                break;
                            case 1:
                                this.state = 9;
                                break;
                            case 2:
                                this.state = 11;
                                break;
                        }
                        break;
                    case 7:
                        this.state = 12;
                        _tipo = 0;
                        break;
                    case 9:
                        this.state = 12;
                        _tipo = 1;
                        break;
                    case 11:
                        this.state = 12;
                        _tipo = -1;
                        break;
                    case 12:
                        this.state = 15;
                        // -1 marks cancel and skips the export; 0 and 1 are passed as the last
                        // argument of _crearexcelbasico.
                        if (_tipo != -1) {
                            this.state = 14;
                        }
                        break;
                    case 14:
                        this.state = 15;
                        excelrapido._crearexcelbasico(ba, "ReporteCXP", "CXP", _mapcolumnas, "cxp", _listtotalizables,
                                _filtros, Common.False, _tipo);
                        break;
                    case 15:
                        this.state = -1;
                        break;
                    case 16:
                        this.state = 5;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Recomputes the amount due from column 8 (Saldo) of the checked rows, allowing only one customer at a
     * time.
     */
    public static class ResumableSub_ReadTotal extends BA.ResumableSub {
        int rowsLimit;
        int rowsStep;
        /**
         * Empty means no checked row has been accepted yet; the first accepted row sets it.
         */
        String _cedula = "";
        double _total = 0;
        int _i = 0;
        cxp parent;

        public ResumableSub_ReadTotal(cxp parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _cedula = "";
                        _total = 0;
                        break;
                    case 1:
                        this.state = 23;
                        rowsStep = 1;
                        // Walks every row once. A row whose Saldo text is "0" is unchecked first;
                        // a row that is still checked is then accepted or rejected by its Cedula.
                        rowsLimit = parent._tb_cobros._getrowcount() - 1;
                        _i = 0;
                        this.state = 30;
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 7;
                        // Only the exact text "0" matches here, so a column 8 value such as "0.00"
                        // stays checkable.
                        if (BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 8)).equals(BA.NumberToString(0))) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        parent._tb_cobros._setcellvalue(_i, 0, Common.False);
                        break;
                    case 7:
                        this.state = 22;
                        if (BA.ObjectToBoolean(parent._tb_cobros._getcellvalue(_i, 0)) == Common.True) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = 21;
                        // If the first checked row has an empty Cedula, _cedula stays empty. The
                        // next checked row is then treated as the first and replaces it without a
                        // mismatch check.
                        if (_cedula.length() > 0) {
                            this.state = 12;
                        } else {
                            this.state = 20;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 18;
                        // only invoices of the same customer may be selected together
                        if ((_cedula).equals(BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 5)))) {
                            this.state = 15;
                        } else {
                            this.state = 17;
                        }
                        break;
                    case 15:
                        this.state = 18;
                        _total = _total + BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i, 8));
                        break;
                    case 17:
                        this.state = 18;
                        // The mismatched row is unchecked before the message, so it is left out of
                        // the total. After the dialog, state 32 rejoins the loop at the next row
                        // instead of stopping.
                        parent._tb_cobros._setcellvalue(_i, 0, Common.False);
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Debe seleccionar factura de un mismo cliente o cedula"),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 32;
                        return;
                    case 18:
                        this.state = 21;
                        break;
                    case 20:
                        this.state = 21;
                        _cedula = BA.ObjectToString(parent._tb_cobros._getcellvalue(_i, 5));
                        _total = _total + BA.ObjectToNumber(parent._tb_cobros._getcellvalue(_i, 8));
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = 31;
                        break;
                    case 23:
                        this.state = 24;
                        // The label gets the grouped text and the Tag the raw number: 1250.5 shows
                        // as 1,250.5 and the Tag holds 1250.5.
                        parent._lb_total_pagar.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_total, 1, 2, 0, Common.True)));
                        parent._lb_total_pagar.setTag(_total);
                        break;
                    case 24:
                        this.state = 29;
                        // A total of 0 also results when no row is checked, which disables amount
                        // entry, the charge button and the spinner. Both branches clear the amount
                        // and the remaining-balance label.
                        if (_total > 0) {
                            this.state = 26;
                        } else {
                            this.state = 28;
                        }
                        break;
                    case 26:
                        this.state = 29;
                        parent._lb_resta.setText(BA.ObjectToCharSequence(""));
                        parent._txt_monto.setText(BA.ObjectToCharSequence(""));
                        parent._txt_monto.setEnabled(Common.True);
                        parent._btn_cobrar.setEnabled(Common.True);
                        parent._sp_pago.setEnabled(Common.True);
                        break;
                    case 28:
                        this.state = 29;
                        parent._lb_resta.setText(BA.ObjectToCharSequence(""));
                        parent._txt_monto.setText(BA.ObjectToCharSequence(""));
                        parent._txt_monto.setEnabled(Common.False);
                        parent._btn_cobrar.setEnabled(Common.False);
                        parent._sp_pago.setEnabled(Common.False);
                        break;
                    case 29:
                        this.state = -1;
                        break;
                    case 30:
                        this.state = 23;
                        // Zero rows give a limit of -1 and go straight to writing a total of 0.
                        if ((rowsStep > 0 && _i <= rowsLimit) || (rowsStep < 0 && _i >= rowsLimit)) {
                            this.state = 3;
                        }
                        break;
                    case 31:
                        this.state = 30;
                        _i += rowsStep;
                        break;
                    case 32:
                        this.state = 18;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
