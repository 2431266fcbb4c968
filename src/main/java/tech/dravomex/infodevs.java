/*
 * Drives a B4XPages screen that lists credit and debit notes from the devinfo table between two
 * picked dates, totals them by sale condition, and acts on the row the user last clicked.
 * _fg_facturas_cellclick copies that row into _rowdata, and nearly every action reads its cells:
 * index 0 for the shown number, 12 for Factura and 14 for Clave. Long actions run as ResumableSub
 * state machines that return at each Wait For and are later resumed with the event's values in
 * result. DescargarXML is the shared step behind the PDF, rejection and resend actions, and it
 * ends by raising FinishPDF, which those callers wait for.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

public class infodevs extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance: the first innerInitialize fills it through
     * loadHtSubs, and later instances pass the already filled map straight to their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Main grid of 15 columns; the cell indexes used elsewhere follow the name array in
     * _b4xpage_created, so 12 is Factura, 13 the Ver Detalle button and 14 Clave.
     */
    public flexgrid _fg_facturas = null;
    /**
     * Cells of the selected row, taken from _fg_facturas._getcellrow in _fg_facturas_cellclick. It
     * starts as an empty array, so every action that reads _rowdata[12] or _rowdata[14] relies on
     * a row having been clicked first; the options button is enabled in that same click handler.
     */
    public Object[] _rowdata = null;
    /**
     * Date range pickers; their dates, formatted as yyyy-MM-dd, bound every listing, export and
     * state refresh on this page.
     */
    public anotherdatepicker _txt_hasta = null;
    public anotherdatepicker _txt_desde = null;
    public flexgrid _fg_detalle = null;
    /**
     * Visibility of _pn_detalle, _pn_cobros and _pn_opciones is set by the click handlers and
     * unwound one layer per back press in ResumableSub_B4XPage_CloseRequest.
     */
    public PanelWrapper _pn_detalle = null;
    public PanelWrapper _pn_cobros = null;
    /**
     * Totals written by _btn_filtrar_click; _lb_total always shows the sum of the credit and cash
     * figures.
     */
    public LabelWrapper _lb_total = null;
    public LabelWrapper _lb_credito = null;
    public LabelWrapper _lb_contado = null;
    public ButtonWrapper _btn_reimprimir = null;
    /**
     * Page object registered under ProcesarElectronicaDev by _initialize; the contingency loop
     * reuses this single instance for every pending note, setting _numdoc and _tipo on it before
     * each send.
     */
    public procesarelectronica _objprocesarelectronica = null;
    public PanelWrapper _pn_opciones = null;
    /**
     * Labels filled from the selected row; the _lb_consecutivo text is the document number later
     * passed to _descargarxml, and _lb_razon receives the rejection reason parsed from the tax
     * response.
     */
    public LabelWrapper _lb_cliente = null;
    public LabelWrapper _lb_consecutivo = null;
    public LabelWrapper _lb_factura = null;
    public LabelWrapper _lb_razon = null;
    public ButtonWrapper _btn_opciones = null;
    public ButtonWrapper _btn_verificarestado = null;
    public ButtonWrapper _btn_reenviar = null;
    public ButtonWrapper _btn_ver_rechazo = null;
    public ButtonWrapper _btn_pdf = null;
    public ButtonWrapper _btn_contingencias = null;
    public ButtonWrapper _btn_reemplazar = null;
    /**
     * Free-text search; when it is not empty _btn_filtrar_click matches it against several columns
     * and then clears it.
     */
    public EditTextWrapper _txt_busqueda_factura = null;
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
     * Binds a BA context to this instance once, then creates the field objects by running
     * class_globals. In shell mode that sub is called through reflection; otherwise it is raised
     * as an event. This must finish before anything reads the wrapper fields, which is why
     * _initialize calls it first.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            // The BA is created only when none exists, so a second _initialize call keeps the same
            // context.
            this.ba = new BA(ba, this, htSubs, "tech.dravomex.infodevs");
            // Only the first instance scans the class for subs; because htSubs is static, the scan
            // runs once per class load.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", infodevs.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Opens a PDF in an external viewer. The file is first copied under the same name into the
     * provider's shared folder, because _setfileuriasintentdata is then given only that file name,
     * and the copy is what sits in the provider's folder.
     */
    public String _abrirarchivopdf(String dir, String fileName) throws Exception {
        File.Copy(dir, fileName, starter._provider._sharedfolder, fileName);
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.VIEW", "");
        starter._provider._setfileuriasintentdata(intent, fileName);
        intent.SetType("application/pdf");
        Common.StartActivity(ba, intent.getObject());
        return "";
    }

    /**
     * Runs every time the page is shown: it reloads the grid from the current pickers, reconnects
     * the printer through subscomunes and, in simplified mode, hides the six buttons that act on
     * the electronic document. Reloading here means changes made on other pages, such as a
     * replacement, show up on return.
     */
    public String _b4xpage_appear() throws Exception {
        _btn_filtrar_click();
        subscomunes._impresora_vincular(ba);
        // Nothing in this page sets these buttons visible again, so once simplified mode hides
        // them they stay hidden while the page lives.
        if (varglobals._simplificado) {
            _btn_ver_rechazo.setVisible(false);
            _btn_verificarestado.setVisible(false);
            _btn_reenviar.setVisible(false);
            _btn_pdf.setVisible(false);
            _btn_contingencias.setVisible(false);
            _btn_reemplazar.setVisible(false);
        }
        return "";
    }

    /**
     * Back handling for the page: a ResumableSub whose boolean result tells B4XPages whether the
     * page may close. It is resumed once at once, then wrapped so the framework can wait for its
     * return value.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Sets up both grids after the layout is loaded. The date format is set first because
     * DateTime.Date on this page must produce yyyy-MM-dd text to compare with the fecha column.
     * Each column array must hold one entry per column name: 15 for the notes grid and 12 for the
     * detail grid.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        DateTime.setDateFormat("yyyy-MM-dd");
        // Loading the layout binds the designer views to the fields of the same name, so the grid
        // calls below must come after it.
        _root.LoadLayout("info_devs", ba);
        // Column order defines the indexes used throughout: 0 shown number, 2 client, 12 Factura,
        // 13 the Ver Detalle button, 14 Clave. _btn_filtrar_click builds its row arrays in exactly
        // this order.
        _fg_facturas._setcolsname(new String[]{"Consecutivo", "Fecha", "Cliente", "Total", "NotaCredito", "NotaDebito",
                "Moneda", "TipoDocumento", "EstadoDGT", "Aplicada A", "CondicionVenta", "Estado", "Factura",
                "Ver Detalle", "Clave"});
        // Columns 11 (Estado) and 14 (Clave) get width 0, so they are invisible yet still hold
        // values that _getcellrow returns, which is how actions read the Clave of the selected
        // note.
        _fg_facturas._setcolswidth(new int[]{Common.DipToCurrent(240), Common.DipToCurrent(120),
                Common.DipToCurrent(300), Common.DipToCurrent(100), Common.DipToCurrent(100), Common.DipToCurrent(100),
                Common.DipToCurrent(100), Common.DipToCurrent(150), Common.DipToCurrent(100), Common.DipToCurrent(120),
                Common.DipToCurrent(150), 0, Common.DipToCurrent(75), Common.DipToCurrent(150), 0});
        // Column 13 is the only button column; _fg_facturas_cellclick treats a click on column 13
        // as a request for the detail panel.
        _fg_facturas._setcolstype(new int[]{_fg_facturas._typestring, _fg_facturas._typestring,
                _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring,
                _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring,
                _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typebutton,
                _fg_facturas._typestring});
        _fg_facturas._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER",
                "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER"});
        // Detail columns follow the devdet fields read in _cargardetalle, with the stored IV field
        // shown under the IVA heading.
        _fg_detalle._setcolsname(new String[]{"CodBarra", "Articulo", "Cantidad", "Unitario", "Descuento",
                "PorcentajeDescuento", "Costo", "IVA", "Total", "Ganancia", "Tarifa", "Cabys"});
        _fg_detalle._setcolswidth(new int[]{Common.DipToCurrent(120), Common.DipToCurrent(320), Common.DipToCurrent(75),
                Common.DipToCurrent(100), Common.DipToCurrent(100), Common.DipToCurrent(150), Common.DipToCurrent(100),
                Common.DipToCurrent(120), Common.DipToCurrent(150), Common.DipToCurrent(150), Common.DipToCurrent(150),
                Common.DipToCurrent(150)});
        _fg_detalle._setcolstype(new int[]{_fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring,
                _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring,
                _fg_facturas._typestring, _fg_facturas._typestring, _fg_facturas._typestring});
        _fg_detalle._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER",
                "CENTER", "CENTER", "CENTER", "CENTER", "CENTER"});
        // Hide NotaCredito, NotaDebito and EstadoDGT
        _fg_facturas._setcolwidth(4, 0);
        _fg_facturas._setcolwidth(5, 0);
        // EstadoDGT stays in the row data but its column is hidden; the state is shown instead by
        // the colour of the first cell.
        _fg_facturas._setcolwidth(8, 0);
        return "";
    }

    public String _btn_anular_click() throws Exception {
        return "";
    }

    /**
     * Starts the accounting report flow and returns at once; the dialog, reports and mail continue
     * in ResumableSub_CorreoContabilidad after this handler has returned.
     */
    public String _btn_conta_click() throws Exception {
        _correocontabilidad();
        return "";
    }

    /**
     * Sends every note in the date range still marked Enviada='0', one at a time, through the
     * ProcesarElectronicaDev page.
     */
    public void _btn_contingencias_click() throws Exception {
        new ResumableSub_btn_contingencias_Click(this).resume(ba, null);
    }

    /**
     * Exports the date range to a spreadsheet after asking whether to open or send it.
     */
    public String _btn_exportar_click() throws Exception {
        _generarexcelcxc();
        return "";
    }

    /**
     * Reloads _fg_facturas from devinfo for the picked range, optionally narrowed by the search
     * text, and recomputes the credit, cash and total labels. It is the common refresh: page
     * appear, Enter in the search box, a finished status check and a finished state refresh all
     * call it.
     */
    public String _btn_filtrar_click() throws Exception {
        // Clearing first keeps repeated calls from stacking rows from earlier queries.
        _fg_facturas._clearrows();
        // The date format is process-wide and set in several places, so it is reset here;
        // yyyy-MM-dd strings sort in calendar order, which the text comparison in BETWEEN relies
        // on.
        DateTime.setDateFormat("yyyy-MM-dd");
        SQL.CursorWrapper cursor;
        // With search text the query still keeps the date range and adds four alternatives:
        // Factura equal to the text, Consecutivo ending with it, Cliente containing it, or Cedula
        // equal to it. For example a search for 125 matches a Consecutivo ending in 125 and any
        // client whose name contains 125.
        if (_txt_busqueda_factura.getText().length() > 0) {
            SQL sql = varglobals._bd_fact_getsqldatos(ba);
            String desde = DateTime.Date(_txt_desde._getdate());
            String hasta = DateTime.Date(_txt_hasta._getdate());
            String busqueda = _txt_busqueda_factura.getText();
            cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    sql.ExecQuery2("select * from devinfo where (fecha between ? and ?) and (Factura=?"
                    + " or Consecutivo like ? or Cliente like ? or Cedula=?)",
                    new String[]{desde, hasta, busqueda, "%" + busqueda, "%" + busqueda + "%", busqueda}));
            // The box is cleared after the search, so the next refresh, such as on page appear,
            // lists the whole range again.
            _txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
        } else {
            // Without search text only the date range applies.
            SQL sql = varglobals._bd_fact_getsqldatos(ba);
            String desde = DateTime.Date(_txt_desde._getdate());
            cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    sql.ExecQuery("select * from devinfo where fecha between '" + desde + "' and '"
                    + DateTime.Date(_txt_hasta._getdate()) + "'"));
        }
        // Simplified mode shows the Factura number in the first column instead of Consecutivo.
        // That first cell later becomes _lb_consecutivo and _rowdata[0], so the document number
        // used for status checks and downloads follows this choice.
        String campoNumero;
        if (varglobals._simplificado) {
            campoNumero = "Factura";
        } else {
            campoNumero = "Consecutivo";
        }
        // An empty result gives lastRow -1, the loop does not run, and all three labels show 0.00.
        int lastRow = cursor.getRowCount() - 1;
        double contado = 0.0;
        double credito = 0.0;
        String tipoPago = "";
        for (int row = 0; row <= lastRow; row++) {
            cursor.setPosition(row);
            // TipoPago is read as four one-character flags, position 0 for cash, 1 SINPE, 2
            // transfer and 3 card, each set when it holds '1'; for instance 1010 adds EFECTIVO and
            // TRANSFERNCIA. The value needs at least four characters, since a shorter one makes
            // charAt throw and stops the whole refresh.
            if (cursor.GetString("TipoPago").charAt(0) == BA.ObjectToChar("1")) {
                tipoPago = tipoPago + " EFECTIVO ";
            }
            if (cursor.GetString("TipoPago").charAt(1) == BA.ObjectToChar("1")) {
                tipoPago = tipoPago + " SINPE ";
            }
            if (cursor.GetString("TipoPago").charAt(2) == BA.ObjectToChar("1")) {
                tipoPago = tipoPago + " TRANSFERNCIA ";
            }
            if (cursor.GetString("TipoPago").charAt(3) == BA.ObjectToChar("1")) {
                tipoPago = tipoPago + " TARJETA ";
            }
            // Exactly one of three row shapes is added: an annulled note keeps its Total but gets
            // Anulada before the client, a replaced note (Enviada 3) gets Reemplazada and a Total
            // of 0, and any other note is shown as stored. Ref_Factura fills the Aplicada A
            // column.
            if (cursor.GetString("Estado").equals("Anulada")) {
                // NumberFormat2 with 1, 2, 2, true gives at least one integer digit, exactly two
                // decimals and grouping, so 1234.5 becomes 1,234.50. Total, NotaCredito and
                // NotaDebito must parse as numbers; an empty or non-numeric value makes
                // parseDouble throw.
                _fg_facturas._addrow(new Object[]{cursor.GetString(campoNumero), cursor.GetString("Fecha"),
                        "Anulada - " + cursor.GetString("Cliente"),
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("Total")), 1, 2, 2, true),
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("NotaCredito")), 1, 2, 2, true),
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("NotaDebito")), 1, 2, 2, true),
                        cursor.GetString("Moneda"), cursor.GetString("TipoDocumento"), cursor.GetString("EstadoDGT"),
                        cursor.GetString("Ref_Factura"), cursor.GetString("CondicionVenta"),
                        cursor.GetString("Estado"), cursor.GetString("Factura"), "Ver Detalle",
                        cursor.GetString("Clave")}, false);
            } else if (cursor.GetString("Enviada").equals("3")) {
                // Here the Total cell holds the integer 0 instead of a formatted amount.
                _fg_facturas._addrow(new Object[]{cursor.GetString(campoNumero), cursor.GetString("Fecha"),
                        "Reemplazada - " + cursor.GetString("Cliente"), 0,
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("NotaCredito")), 1, 2, 2, true),
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("NotaDebito")), 1, 2, 2, true),
                        cursor.GetString("Moneda"), cursor.GetString("TipoDocumento"), cursor.GetString("EstadoDGT"),
                        cursor.GetString("Ref_Factura"), cursor.GetString("CondicionVenta"),
                        cursor.GetString("Estado"), cursor.GetString("Factura"), "Ver Detalle",
                        cursor.GetString("Clave")}, false);
            } else {
                _fg_facturas._addrow(new Object[]{cursor.GetString(campoNumero), cursor.GetString("Fecha"),
                        cursor.GetString("Cliente"),
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("Total")), 1, 2, 2, true),
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("NotaCredito")), 1, 2, 2, true),
                        Common.NumberFormat2(Double.parseDouble(cursor.GetString("NotaDebito")), 1, 2, 2, true),
                        cursor.GetString("Moneda"), cursor.GetString("TipoDocumento"), cursor.GetString("EstadoDGT"),
                        cursor.GetString("Ref_Factura"), cursor.GetString("CondicionVenta"),
                        cursor.GetString("Estado"), cursor.GetString("Factura"), "Ver Detalle",
                        cursor.GetString("Clave")}, false);
            }
            // Color the first cell by the state at the tax authority
            switch (BA.switchObjectToInt(cursor.GetString("EstadoDGT"), "Aceptado", "Rechazado", "Enviada",
                    "Verificada", "Recibida", "Guardado")) {
                // Maps the state to a colour for cell 0: index 0 Aceptado in green, 1 Rechazado in
                // red, 2 to 5 (Enviada, Verificada, Recibida, Guardado) in blue, and any other
                // value, including an empty one, in black. The loop index works as the grid row
                // because the grid was cleared and rows are added in cursor order.
                case 0:
                    _fg_facturas._setcellcustomize(row, 0, _xui.Color_ARGB(255, 63, 176, 7), 0,
                            _xui.CreateDefaultBoldFont(14.0F));
                    break;
                case 1:
                    _fg_facturas._setcellcustomize(row, 0, Common.Colors.Red, 0, _xui.CreateDefaultBoldFont(14.0F));
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    _fg_facturas._setcellcustomize(row, 0, Common.Colors.Blue, 0, _xui.CreateDefaultBoldFont(14.0F));
                    break;
                default:
                    _fg_facturas._setcellcustomize(row, 0, Common.Colors.Black, 0, _xui.CreateDefaultBoldFont(14.0F));
                    break;
            }
            // Replaced notes are left out of the totals, while annulled ones still count. Only the
            // exact value Credito counts as credit; every other condition is added to cash. For
            // example rows of 100 Credito, 50 Contado and 30 replaced give credit 100, cash 50 and
            // total 150.
            if (!cursor.GetString("Enviada").equals("3")) {
                if (cursor.GetString("CondicionVenta").equals("Credito")) {
                    credito += Double.parseDouble(cursor.GetString("Total"));
                } else {
                    contado += Double.parseDouble(cursor.GetString("Total"));
                }
            }
        }
        // The total is the sum of the two running figures, so it always equals credit plus cash as
        // shown.
        _lb_total.setText(BA.ObjectToCharSequence(Common.NumberFormat2(credito + contado, 1, 2, 2, true)));
        _lb_credito.setText(BA.ObjectToCharSequence(Common.NumberFormat2(credito, 1, 2, 2, true)));
        _lb_contado.setText(BA.ObjectToCharSequence(Common.NumberFormat2(contado, 1, 2, 2, true)));
        // Redraws the grid once after all rows have been added.
        _fg_facturas._invalidate();
        // The cursor is closed only after the last read and the labels are set.
        cursor.Close();
        return "";
    }

    /**
     * Opening the options panel hides _pn_cobros; ResumableSub_B4XPage_CloseRequest shows it again
     * when the user goes back.
     */
    public String _btn_opciones_click() throws Exception {
        _pn_opciones.setVisible(true);
        _pn_cobros.setVisible(false);
        return "";
    }

    public void _btn_pdf_click() throws Exception {
        new ResumableSub_btn_pdf_Click(this).resume(ba, null);
    }

    public void _btn_reemplazar_click() throws Exception {
        new ResumableSub_btn_reemplazar_Click(this).resume(ba, null);
    }

    public void _btn_reenviar_click() throws Exception {
        new ResumableSub_btn_reenviar_Click(this).resume(ba, null);
    }

    /**
     * Asks for confirmation, then pulls states from the remote service for the picked range; see
     * ResumableSub_ReloadEstados.
     */
    public String _btn_refrescar_estados_click() throws Exception {
        _reloadestados();
        return "";
    }

    public void _btn_reimprimir_click() throws Exception {
        new ResumableSub_btn_reimprimir_Click(this).resume(ba, null);
    }

    public void _btn_ver_rechazo_click() throws Exception {
        new ResumableSub_btn_ver_rechazo_Click(this).resume(ba, null);
    }

    public void _btn_verificarestado_click() throws Exception {
        new ResumableSub_btn_verificarestado_Click(this).resume(ba, null);
    }

    /**
     * Fills the detail grid with the devdet lines whose Factura equals cell 12 of the selected
     * row, so it must run after _fg_facturas_cellclick has set _rowdata. The amount fields must
     * parse as numbers; Cantidad, PorcentajeDescuento, Tarifa and Cabys are shown as stored.
     */
    public String _cargardetalle() throws Exception {
        DateTime.setDateFormat("yyyy-MM-dd");
        _fg_detalle._clearrows();
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_fact_getsqldatos(ba)
                .ExecQuery("select * from devdet where Factura='" + BA.ObjectToString(_rowdata[12]) + "'"));
        int lastRow = cursor.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            cursor.setPosition(row);
            _fg_detalle._addrow(new Object[]{cursor.GetString("CodBarra"), cursor.GetString("Articulo"),
                    cursor.GetString("Cantidad"),
                    Common.NumberFormat2(Double.parseDouble(cursor.GetString("Unitario")), 1, 2, 2, true),
                    Common.NumberFormat2(Double.parseDouble(cursor.GetString("Descuento")), 1, 2, 2, true),
                    cursor.GetString("PorcentajeDescuento"),
                    Common.NumberFormat2(Double.parseDouble(cursor.GetString("Costo")), 1, 2, 2, true),
                    Common.NumberFormat2(Double.parseDouble(cursor.GetString("IV")), 1, 2, 2, true),
                    Common.NumberFormat2(Double.parseDouble(cursor.GetString("Total")), 1, 2, 2, true),
                    Common.NumberFormat2(Double.parseDouble(cursor.GetString("Ganancia")), 1, 2, 2, true),
                    cursor.GetString("Tarifa"), cursor.GetString("Cabys")}, false);
        }
        _fg_detalle._invalidate();
        return "";
    }

    /**
     * Creates the field objects as default, uninitialized wrappers; the layout loaded in
     * _b4xpage_created later binds the designer views to the view fields. It runs from
     * innerInitialize, before _initialize touches _objprocesarelectronica.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _fg_facturas = new flexgrid();
        // _rowdata starts as a zero-length array, so the fill loop never runs.
        int length = (_rowdata = new Object[0]).length;
        for (int i = 0; i < length; i++) {
            _rowdata[i] = new Object();
        }
        _txt_hasta = new anotherdatepicker();
        _txt_desde = new anotherdatepicker();
        _fg_detalle = new flexgrid();
        _pn_detalle = new PanelWrapper();
        _pn_cobros = new PanelWrapper();
        _lb_total = new LabelWrapper();
        _lb_credito = new LabelWrapper();
        _lb_contado = new LabelWrapper();
        _btn_reimprimir = new ButtonWrapper();
        _objprocesarelectronica = new procesarelectronica();
        _pn_opciones = new PanelWrapper();
        _lb_cliente = new LabelWrapper();
        _lb_consecutivo = new LabelWrapper();
        _lb_factura = new LabelWrapper();
        _lb_razon = new LabelWrapper();
        _btn_opciones = new ButtonWrapper();
        _btn_verificarestado = new ButtonWrapper();
        _btn_reenviar = new ButtonWrapper();
        _btn_ver_rechazo = new ButtonWrapper();
        _btn_pdf = new ButtonWrapper();
        _btn_contingencias = new ButtonWrapper();
        _btn_reemplazar = new ButtonWrapper();
        _txt_busqueda_factura = new EditTextWrapper();
        return "";
    }

    /**
     * Emails the previous month's accounting spreadsheets; the work happens in
     * ResumableSub_CorreoContabilidad.
     */
    public void _correocontabilidad() throws Exception {
        new ResumableSub_CorreoContabilidad(this).resume(ba, null);
    }

    /**
     * Downloads the tax response and the signed XML for the electronic id joined to consecutivo,
     * builds the PDF and, when sendMail is true, mails everything to mail. Callers wait for
     * FinishPDF, which DescargarXML raises on every path that does not throw.
     */
    public void _descargarxml(String consecutivo, boolean sendMail, String mail) throws Exception {
        new ResumableSub_DescargarXML(this, consecutivo, sendMail, mail).resume(ba, null);
    }

    /**
     * Shares a PDF with another app through a SEND intent. As in _abrirarchivopdf, the file is
     * copied into the provider folder under the same name before the URI is set.
     */
    public String _enviararchivopdf(String dir, String fileName) throws Exception {
        File.Copy(dir, fileName, starter._provider._sharedfolder, fileName);
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SEND", "");
        starter._provider._setfileuriasintentdata(intent, fileName);
        intent.SetType("application/pdf");
        // Flag 1 is Android's FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
        // the content URI.
        intent.setFlags(1);
        Common.StartActivity(ba, intent.getObject());
        return "";
    }

    /**
     * Handles any cell click: selects the row, copies its cells into _rowdata, shows number,
     * Factura and client in the labels and enables the options button. Only column 13 also opens
     * the detail and cobros panels and loads the lines.
     */
    public String _fg_facturas_cellclick(int row, int column) throws Exception {
        Common.LogImpl("538600705", BA.NumberToString(row), 0);
        _fg_facturas._selectrow(row);
        // _rowdata is replaced, not updated, so every later action works on this row until another
        // one is clicked; rowData and _rowdata are the same array.
        Object[] rowData = _rowdata = _fg_facturas._getcellrow(row);
        _lb_consecutivo.setText(BA.ObjectToCharSequence(rowData[0]));
        _lb_factura.setText(BA.ObjectToCharSequence(_rowdata[12]));
        _lb_cliente.setText(BA.ObjectToCharSequence(_rowdata[2]));
        _btn_opciones.setEnabled(true);
        // Column 13 is the "Ver Detalle" button
        if (column == 13) {
            Common.LogImpl("538600717", "VerDetalle", 0);
            _pn_detalle.setVisible(true);
            _pn_cobros.setVisible(true);
            // Runs after _rowdata is set above, which _cargardetalle reads for the Factura number.
            _cargardetalle();
        }
        return "";
    }

    public void _generarexcelcxc() throws Exception {
        new ResumableSub_GenerarExcelCXC(this).resume(ba, null);
    }

    /**
     * Order matters: innerInitialize creates this.ba, which the page object then needs for its own
     * initialize and for registration. Returns this instance so the caller can keep it.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _objprocesarelectronica._initialize(this.ba);
        // The name registered here is the one the contingency flow passes to _showpage.
        b4xpages._addpage(this.ba, "ProcesarElectronicaDev", _objprocesarelectronica);
        return this;
    }

    public String _lb_razon_click() throws Exception {
        return "";
    }

    public String _lb_total_click() throws Exception {
        return "";
    }

    /**
     * Shows the rejection reason from a tax response XML. The XML is turned into a map with
     * xml2map, and the DetalleMensaje text under MensajeHacienda goes to _lb_razon with one fixed
     * notice sentence removed. Any exception while parsing or reading is caught, stored as the
     * last exception, and the label then reads No hay motivo de rechazo.
     */
    public String _parserespuestarechazo(String xml) throws Exception {
        try {
            xml2map parser = new xml2map();
            parser._initialize(ba);
            Map map = parser._parse(xml);
            Map mensaje = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) map.Get("MensajeHacienda"));
            Common.LogImpl("539583750", BA.ObjectToString(mensaje.Get("DetalleMensaje")), 0);
            // replace removes that sentence wherever it appears and keeps all text around it, so
            // the rest of the reason still shows.
            _lb_razon.setText(BA.ObjectToCharSequence(BA.ObjectToString(mensaje.Get("DetalleMensaje"))
                    .replace("Estimado obligado tributario los datos suministrados en provincia, cant\u00f3n y distrito del 'emisor' no concuerdan con la informaci\u00f3n registrada en la Direcci\u00f3n General de Tributaci\u00f3n, favor proceder actualizar sus datos",
                    "")));
        } catch (Exception e) {
            ba.setLastException(e);
            _lb_razon.setText(BA.ObjectToCharSequence("No hay motivo de rechazo"));
            Common.LogImpl("539583754", "No hay rechazo", 0);
        }
        return "";
    }

    public void _reloadestados() throws Exception {
        new ResumableSub_ReloadEstados(this).resume(ba, null);
    }

    /**
     * Resends a document by mail; the arguments come from the XML parsed in DescargarXML, and
     * isDebug switches the subject and body to the test wording.
     */
    public void _sendmail(String correoEnvio, String clave, String nombreEmisor, String nombreReceptor, String emisor,
            String receptor, String tipoDocumento, boolean isDebug, String total) throws Exception {
        new ResumableSub_SendMail(this, correoEnvio, clave, nombreEmisor, nombreReceptor, emisor, receptor,
                tipoDocumento, isDebug, total).resume(ba, null);
    }

    /**
     * Enter runs the same filter as the button, so the search text is applied and then cleared.
     */
    public String _txt_busqueda_factura_enterpressed() throws Exception {
        _btn_filtrar_click();
        return "";
    }

    /**
     * Changing a date does not refresh the list; the new range applies on the next filter, state
     * refresh, export or contingency run.
     */
    public String _txt_desde_datechanged(long date) throws Exception {
        return "";
    }

    public String _txt_hasta_datechanged(long date) throws Exception {
        return "";
    }

    public boolean _validate_email(String email) throws Exception {
        if (Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",
                email).Find()) {
            return true;
        }
        return false;
    }

    /**
     * Fast dispatch covers only B4XPAGE_CREATED; any other sub name returns SubNotFound and is
     * left to the framework's own lookup.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    // Event signatures awaited with Wait For
    public void _contisend() throws Exception {}

    /**
     * FinishPDF is raised by DescargarXML through CallSubDelayed; the waiting resumable sub
     * receives it, so the body stays empty.
     */
    public void _finishpdf() throws Exception {}

    /**
     * Completion of an httpjob; the finished job arrives in result[0] of the waiting sub.
     */
    public void _jobdone(httpjob job) throws Exception {}

    /**
     * Dialog answer; the response code arrives as an Integer in result[0].
     */
    public void _msgbox_result(int result) throws Exception {}

    /**
     * Raised by minpdf when the PDF is done, with its success flag.
     */
    public void _pdf_complete(boolean success) throws Exception {}

    /**
     * Raised after an SMTP send, with the success flag; waits filter on the object returned by
     * Send.
     */
    public void _smtp_messagesent(boolean success) throws Exception {}

    /**
     * Raised when a batch of queued SQL statements finishes, with the success flag.
     */
    public void _sql_nonquerycomplete(boolean success) throws Exception {}

    /**
     * Back press unwinds one layer at a time: if the options panel is open it is hidden and cobros
     * shown; else if the detail panel is open it is hidden and cobros shown; each of these returns
     * false so the page stays. Only with neither panel open does it return true. Example: with
     * options and detail open, the first back hides options, the second hides detail, the third
     * closes the page.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        infodevs parent;

        public ResumableSub_B4XPage_CloseRequest(infodevs parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 4;
                        // State 4, the detail check, is reached directly when the options panel is
                        // already hidden.
                        if (parent._pn_opciones.getVisible()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._pn_opciones.setVisible(false);
                        parent._pn_cobros.setVisible(true);
                        // Returning false keeps the page open; hiding the panel is the whole
                        // effect of this back press.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        state = 7;
                        if (parent._pn_detalle.getVisible()) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        parent._pn_cobros.setVisible(true);
                        parent._pn_detalle.setVisible(false);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 7:
                        state = -1;
                        // Neither panel is open, so closing is allowed.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sends each pending note in the range in turn. The cursor, index and loop bounds are fields
     * rather than locals because resume returns at each Wait For and is later re-entered at the
     * saved state. State 11 tests _i against limit3, 3 positions the cursor, 4 to 9 set the
     * document and type and start the send, 13 runs after ContiSend, and 12 advances _i.
     */
    public static class ResumableSub_btn_contingencias_Click extends BA.ResumableSub {
        int limit3;
        int step3;
        SQL.CursorWrapper _cursor1 = null;
        int _i = 0;
        infodevs parent;

        public ResumableSub_btn_contingencias_Click(infodevs parent) {
            this.parent = parent;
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
                            // Only rows with Enviada='0' inside the picked range are selected.
                            SQL sql = varglobals._bd_fact_getsqldatos(ba);
                            String desde = DateTime.Date(parent._txt_desde._getdate());
                            _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    sql.ExecQuery("select * from devinfo where fecha between '" + desde + "' and '"
                                    + DateTime.Date(parent._txt_hasta._getdate()) + "' and Enviada='0'"));
                            break;
                        }
                    case 1:
                        state = 10;
                        step3 = 1;
                        // limit3 is the last row index; with no rows it is -1 and state 11 goes
                        // straight to the end state 10.
                        limit3 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        state = 11;
                        break;
                    case 3:
                        state = 4;
                        _cursor1.setPosition(_i);
                        // _numdoc is the Factura of the current row, set on the shared page object
                        // before _send2 runs.
                        parent._objprocesarelectronica._numdoc = _cursor1.GetString("Factura");
                        break;
                    case 4:
                        // Only the exact text NOTA CREDITO selects the credit-note type; any other
                        // TipoDocumento, including an empty one, is sent as a debit note.
                        if (_cursor1.GetString("TipoDocumento").equals("NOTA CREDITO")) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        break;
                    case 6:
                        state = 9;
                        parent._objprocesarelectronica._tipo = tipocomprobante._nota_credito_electronica(ba);
                        break;
                    case 8:
                        state = 9;
                        parent._objprocesarelectronica._tipo = tipocomprobante._nota_debito_electronica(ba);
                        break;
                    case 9:
                        state = 12;
                        // The page is shown, reset with _init, then asked to send with this page
                        // as the target for its callback. The flow then stops until a ContiSend
                        // event reaches this page; only then is the next row started, so sends
                        // never overlap.
                        b4xpages._showpage(ba, "ProcesarElectronicaDev");
                        parent._objprocesarelectronica._init();
                        parent._objprocesarelectronica._send2(parent);
                        Common.WaitFor("contisend", ba, this, null);
                        state = 13;
                        return;
                    case 10:
                        state = -1;
                        break;
                    case 11:
                        state = 10;
                        // Generic loop test; step3 is fixed at 1, so it reduces to _i <= limit3.
                        if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                            state = 3;
                        }
                        break;
                    case 12:
                        state = 11;
                        _i += step3;
                        break;
                    case 13:
                        state = 12;
                        Common.LogImpl("539780367", "111", 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks whether to open or share the note's PDF; Abrir is the positive button and Enviar the
     * negative one, and Cancelar or any other result ends the flow. Both branches rebuild the PDF
     * through _descargarxml, wait for FinishPDF, then open or share pdf/<Clave>.pdf from the safe
     * dir, where Clave is _rowdata[14].
     */
    public static class ResumableSub_btn_pdf_Click extends BA.ResumableSub {
        int _result = 0;
        infodevs parent;

        public ResumableSub_btn_pdf_Click(infodevs parent) {
            this.parent = parent;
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
                            // A null bitmap is wrapped as the icon, so the dialog shows no image.
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea realizar con el PDF?"),
                                    BA.ObjectToCharSequence("Informe de Notas"), "Abrir", "Cancelar", "Enviar", icon, ba,
                                    false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 7;
                            return;
                        }
                    case 1:
                        state = 6;
                        // Index 0 is the positive response and 1 the negative; the default case
                        // leaves state 6, which ends the sub.
                        switch (BA.switchObjectToInt(_result, B4XViewWrapper.XUI.DialogResponse_Positive,
                                B4XViewWrapper.XUI.DialogResponse_Negative)) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        state = 6;
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Verificando"), false);
                        // sendMail is false, so DescargarXML only downloads and builds files; the
                        // number it uses is the one shown in _lb_consecutivo.
                        parent._descargarxml(parent._lb_consecutivo.getText(), false, "");
                        Common.WaitFor("finishpdf", ba, this, null);
                        state = 8;
                        return;
                    case 5:
                        state = 6;
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Verificando"), false);
                        parent._descargarxml(parent._lb_consecutivo.getText(), false, "");
                        Common.WaitFor("finishpdf", ba, this, null);
                        state = 9;
                        return;
                    case 6:
                        state = -1;
                        break;
                    case 7:
                        state = 1;
                        // The dialog's response arrives as an Integer in result[0] and is then
                        // matched in state 1.
                        _result = (Integer) result[0];
                        break;
                    case 8:
                        state = 6;
                        Common.ProgressDialogHide();
                        // The file name comes from the grid's Clave cell, while DescargarXML names
                        // its files from the Clave parsed out of the XML, so both must match for
                        // the file to be found.
                        parent._abrirarchivopdf(varglobals._getsafedir(ba) + "/pdf",
                                BA.ObjectToString(parent._rowdata[14]) + ".pdf");
                        break;
                    case 9:
                        state = 6;
                        Common.ProgressDialogHide();
                        parent._enviararchivopdf(varglobals._getsafedir(ba) + "/pdf",
                                BA.ObjectToString(parent._rowdata[14]) + ".pdf");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts replacement of a rejected note. It looks for one devinfo row with the selected
     * Factura that is not replaced (Enviada other than 3) and whose EstadoDGT is Rechazado. If
     * found, it sets the replacement globals, clears devtemp rows with NF 9, shows the Facturacion
     * page and calls _loadreemplazo; if none, it shows a notice and ends.
     */
    public static class ResumableSub_btn_reemplazar_Click extends BA.ResumableSub {
        int limit2;
        int step2;
        SQL.ResultSetWrapper _rsclaves = null;
        int _i = 0;
        infodevs parent;

        public ResumableSub_btn_reemplazar_Click(infodevs parent) {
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
                        // limit 1 means the loop in states 8, 3 and 9 runs at most once.
                        _rsclaves = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                varglobals._bd_fact_getsqldatos(ba)
                                .ExecQuery("Select * from devinfo where Factura='"
                                + BA.ObjectToString(parent._rowdata[12])
                                + "' and Enviada<>'3' and EstadoDGT='Rechazado' limit 1"));
                        break;
                    case 1:
                        state = 4;
                        step2 = 1;
                        limit2 = _rsclaves.getRowCount() - 1;
                        _i = 0;
                        state = 8;
                        break;
                    case 3:
                        state = 9;
                        _rsclaves.setPosition(_i);
                        // The three globals are set before the page switch and the _loadreemplazo
                        // call, so they are already in place when that code runs.
                        varglobals._modoreemplazo = true;
                        varglobals._modoreemplazofactura = BA.ObjectToString(parent._rowdata[12]);
                        varglobals._modoreemplazoclave = BA.ObjectToString(parent._rowdata[14]);
                        // This delete goes through _bd_getsqldatos, a different connection from
                        // the _bd_fact_getsqldatos used for devinfo.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("Delete from devtemp where NF='9'");
                        b4xpages._showpage(ba, "Facturacion");
                        ((facturacion) varglobals._modoreemplazoobj)._loadreemplazo();
                        break;
                    case 4:
                        state = 7;
                        // Checked after the loop: no matching row means the note is not rejected
                        // or was already replaced, and the user is told so.
                        if (_rsclaves.getRowCount() == 0) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Esta Nota no esta rechazada o ya fue Anulada"),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 10;
                        return;
                    case 7:
                        state = -1;
                        break;
                    case 8:
                        state = 4;
                        if (step2 > 0 && _i <= limit2 || step2 < 0 && _i >= limit2) {
                            state = 3;
                        }
                        break;
                    case 9:
                        state = 8;
                        _i += step2;
                        break;
                    case 10:
                        state = 7;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Resends a note by mail after confirmation. The destination is prefilled from the client
     * record: CodCliente is read from devinfo and, unless it is 0, that client's Correo is looked
     * up. The user can edit it in a modal InputDialog; a valid address triggers _descargarxml with
     * mail sending on, while an invalid one shows a notice and ends without asking again.
     */
    public static class ResumableSub_btn_reenviar_Click extends BA.ResumableSub {
        int limit11;
        int limit19;
        int step11;
        int step19;
        int _result = 0;
        String _cc = "";
        SQL.CursorWrapper _crenvio = null;
        List _listinv = null;
        int _i = 0;
        InputDialog _dialog = null;
        infodevs parent;

        public ResumableSub_btn_reenviar_Click(infodevs parent) {
            this.parent = parent;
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
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea Reenviar esta Nota?"),
                                    BA.ObjectToCharSequence("Aviso"), "Si", "", "No", icon, ba, false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 26;
                            return;
                        }
                    case 1:
                        state = 4;
                        // Any answer but Si ends the flow here; the return leaves the sub and
                        // nothing resumes it.
                        if (_result != DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 5;
                        _cc = "";
                        _crenvio = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_fact_getsqldatos(ba)
                                .ExecQuery("select * from devinfo where Factura='"
                                + BA.ObjectToString(parent._rowdata[12]) + "'"));
                        _listinv = new List();
                        _listinv.Initialize();
                        break;
                    case 5:
                        state = 8;
                        step11 = 1;
                        limit11 = _crenvio.getRowCount() - 1;
                        _i = 0;
                        state = 27;
                        break;
                    case 7:
                        state = 28;
                        _crenvio.setPosition(_i);
                        // With several matching rows the last one's CodCliente wins, since each
                        // pass overwrites _cc.
                        _cc = _crenvio.GetString("CodCliente");
                        break;
                    case 8:
                        state = 15;
                        // The comparison is with the text 0; for that code the client lookup is
                        // skipped.
                        if (!_cc.equals(BA.NumberToString(0))) {
                            state = 10;
                        }
                        break;
                    case 10:
                        state = 11;
                        // _crenvio is reassigned to the client cursor; the Close in state 15
                        // closes whichever cursor it holds at that point.
                        _crenvio = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba)
                                .ExecQuery("select * from clientes where Cod='" + _cc + "'"));
                        _listinv = new List();
                        _listinv.Initialize();
                        break;
                    case 11:
                        state = 14;
                        step19 = 1;
                        limit19 = _crenvio.getRowCount() - 1;
                        _i = 0;
                        state = 29;
                        break;
                    case 13:
                        state = 30;
                        _crenvio.setPosition(_i);
                        // _cc is overwritten by the client's Correo, so from here it holds an
                        // address rather than a client code; if no client row matches it keeps the
                        // code.
                        _cc = _crenvio.GetString("Correo");
                        break;
                    case 14:
                        state = 15;
                        break;
                    case 15:
                        state = 16;
                        _crenvio.Close();
                        _dialog = new InputDialog();
                        _dialog.setInputType(1);
                        _dialog.setInput(_cc);
                        break;
                    case 16:
                        {
                            state = 25;
                            // InputDialog.Show blocks until the user answers and returns the
                            // button pressed; only Enviar, the positive button, continues.
                            int response = _dialog.Show("Ingrese un correo destino", "Envio", "Enviar", "Cancelar", "",
                                    ba, (Bitmap) Common.Null);
                            if (response == DialogResponse.POSITIVE) {
                                state = 18;
                            }
                            break;
                        }
                    case 18:
                        state = 19;
                        break;
                    case 19:
                        // The email regex is applied to the edited text, not to the prefilled
                        // value.
                        if (parent._validate_email(_dialog.getInput())) {
                            state = 21;
                        } else {
                            state = 23;
                        }
                        break;
                    case 21:
                        state = 24;
                        _cc = _dialog.getInput();
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Verificando"), false);
                        // sendMail is true, so DescargarXML calls _sendmail with _cc after writing
                        // the files, then raises FinishPDF, which ends this wait. The progress
                        // dialog can close before the mail has gone out, since _sendmail runs as
                        // its own resumable sub.
                        parent._descargarxml(parent._lb_consecutivo.getText(), true, _cc);
                        Common.WaitFor("finishpdf", ba, this, null);
                        state = 31;
                        return;
                    case 23:
                        state = 24;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Correo Invalido"),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 32;
                        return;
                    case 24:
                        state = 25;
                        break;
                    case 25:
                        state = -1;
                        break;
                    case 26:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    case 27:
                        state = 8;
                        if (step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) {
                            state = 7;
                        }
                        break;
                    case 28:
                        state = 27;
                        _i += step11;
                        break;
                    case 29:
                        state = 14;
                        if (step19 > 0 && _i <= limit19 || step19 < 0 && _i >= limit19) {
                            state = 13;
                        }
                        break;
                    case 30:
                        state = 29;
                        _i += step19;
                        break;
                    case 31:
                        state = 24;
                        Common.ProgressDialogHide();
                        break;
                    case 32:
                        state = 24;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Confirms and reprints the selected note through subscomunes._impresora_imprimir, with the
     * document kind Nota and the Factura number from _rowdata[12]. Only the positive response
     * prints; Cancelar or any other result ends the flow.
     */
    public static class ResumableSub_btn_reimprimir_Click extends BA.ResumableSub {
        int _result = 0;
        infodevs parent;

        public ResumableSub_btn_reimprimir_Click(infodevs parent) {
            this.parent = parent;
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
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea Reimprimir el Documento?"),
                                    BA.ObjectToCharSequence("Informe de Notas"), "Imprimir", "Cancelar", "", icon, ba,
                                    false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 5;
                            return;
                        }
                    case 1:
                        state = 4;
                        // switchObjectToInt with one candidate returns 0 only for the positive
                        // response and -1 for anything else.
                        if (BA.switchObjectToInt(_result, B4XViewWrapper.XUI.DialogResponse_Positive) == 0) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        subscomunes._impresora_imprimir(ba, "Nota", BA.ObjectToString(parent._rowdata[12]), false);
                        break;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fetches the documents so the rejection reason shows: DescargarXML writes it into _lb_razon
     * via _parserespuestarechazo, and this sub only keeps the progress dialog up until FinishPDF
     * arrives.
     */
    public static class ResumableSub_btn_ver_rechazo_Click extends BA.ResumableSub {
        infodevs parent;

        public ResumableSub_btn_ver_rechazo_Click(infodevs parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Verificando"), false);
                        parent._descargarxml(parent._lb_consecutivo.getText(), false, "");
                        Common.WaitFor("finishpdf", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.ProgressDialogHide();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Queries the status service for the selected document and reports the state in a message. A
     * successful reply shorter than 25 characters is taken as the state text; longer replies and
     * failed requests leave it empty. Only Aceptado and Rechazado are written back to devinfo for
     * the row's Factura, and the list is reloaded after the message is dismissed.
     */
    public static class ResumableSub_btn_verificarestado_Click extends BA.ResumableSub {
        String _estado = "";
        httpjob _job = null;
        infodevs parent;

        public ResumableSub_btn_verificarestado_Click(infodevs parent) {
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
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Verificando"), false);
                        _estado = "";
                        _job = new httpjob();
                        _job._initialize(ba, "XZX", parent);
                        // The document id is the electronic id, a hyphen and _rowdata[0], the
                        // number shown in the first column.
                        _job._download("http://invoicing.example:8861/status?doc="
                                + varglobals._id_electronica + "-" + BA.ObjectToString(parent._rowdata[0]));
                        Common.WaitFor("jobdone", ba, this, null);
                        state = 13;
                        return;
                    case 1:
                        state = 12;
                        if (_job._success) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 11;
                        // 25 characters is the cut-off between a bare state word and any other
                        // body; a reply such as Procesando is shown, while a longer body is not
                        // and the message ends with an empty state.
                        if (_job._getstring().length() < 25) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        _estado = _job._getstring();
                        break;
                    case 7:
                        state = 10;
                        if (_estado.equals("Aceptado") || _estado.equals("Rechazado")) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        // Values are bound as parameters of ExecNonQuery2, and the update matches
                        // every devinfo row with that Factura.
                        varglobals._bd_fact_getsqldatos(ba)
                                .ExecNonQuery2("update devinfo set EstadoDGT=? where Factura=?",
                                Common.ArrayToList(new Object[]{_job._getstring(),
                                BA.ObjectToString(parent._rowdata[12])}));
                        _estado = _job._getstring();
                        break;
                    case 10:
                        state = 11;
                        break;
                    case 11:
                        state = 12;
                        break;
                    case 12:
                        state = -1;
                        Common.ProgressDialogHide();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Esta Nota esta en el estado: " + _estado),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 14;
                        return;
                    case 13:
                        state = 1;
                        _job = (httpjob) result[0];
                        break;
                    case 14:
                        state = -1;
                        // Reloads the grid so the new state colour shows; this only runs once the
                        // message has been dismissed.
                        parent._btn_filtrar_click();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Collects the accountant's address, builds two spreadsheets for the previous calendar month
     * and mails them. The address is prefilled from the file CC in the safe dir and written back
     * when valid; cancel or an invalid address hides the progress dialog and ends without a
     * message. After the send, success stores the current time in lastreport and failure logs the
     * last exception.
     */
    public static class ResumableSub_CorreoContabilidad extends BA.ResumableSub {
        InputDialog _dialog = null;
        String _cc = "";
        List _listtotalizables = null;
        int _y = 0;
        int _m = 0;
        String _ma = "";
        String _filtros = "";
        String _path1 = "";
        Map _mapcolumnas = null;
        String _filtros1 = "";
        String _path2 = "";
        SMTPWrapper _stmp = null;
        String _body = "";
        Object _sf = null;
        boolean _success = false;
        infodevs parent;

        public ResumableSub_CorreoContabilidad(infodevs parent) {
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
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Procesando"), false);
                        _dialog = new InputDialog();
                        _dialog.setInputType(1);
                        break;
                    case 1:
                        // The saved address is reused as the prefill, so it only has to be typed
                        // once.
                        if (File.Exists(varglobals._getsafedir(ba), "CC")) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        _dialog.setInput(File.ReadString(varglobals._getsafedir(ba), "CC"));
                        break;
                    case 5:
                        state = 6;
                        _dialog.setInput("");
                        break;
                    case 6:
                        state = 7;
                        _cc = "";
                        break;
                    case 7:
                        {
                            // The dialog is modal; Show returns only after a button is pressed.
                            int response = _dialog.Show("Correo Contador", "Aviso", "Enviar", "Cancelar", "", ba,
                                    (Bitmap) Common.Null);
                            if (response == DialogResponse.POSITIVE) {
                                state = 9;
                            } else {
                                state = 17;
                            }
                            break;
                        }
                    case 9:
                        state = 10;
                        _cc = _dialog.getInput();
                        break;
                    case 10:
                        if (parent._validate_email(_cc)) {
                            state = 12;
                        } else {
                            state = 14;
                        }
                        break;
                    case 12:
                        state = 15;
                        File.WriteString(varglobals._getsafedir(ba), "CC", _cc);
                        break;
                    case 14:
                        state = 15;
                        // An invalid address ends the flow without telling the user; the return
                        // abandons the sub with the saved file left unchanged.
                        Common.ProgressDialogHide();
                        return;
                    case 15:
                        state = 18;
                        break;
                    case 17:
                        state = 18;
                        Common.ProgressDialogHide();
                        return;
                    case 18:
                        state = 19;
                        DateTime.setDateFormat("yyyy-MM-dd");
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8}));
                        _y = DateTime.GetYear(DateTime.getNow());
                        // Report on the previous month
                        _m = DateTime.GetMonth(DateTime.getNow()) - 1;
                        _ma = "";
                        break;
                    case 19:
                        state = 22;
                        // Month 0 means the current month is January, so the report covers
                        // December of the previous year: _y is decreased and _m set to 12.
                        if (_m == 0) {
                            state = 21;
                        }
                        break;
                    case 21:
                        state = 22;
                        _y--;
                        _m = 12;
                        break;
                    case 22:
                        state = 47;
                        // Maps month numbers 1 to 12 to their Spanish names for subject and body;
                        // after the January adjustment every value reaching here is in that range.
                        switch (_m) {
                            case 1:
                                state = 24;
                                break;
                            case 2:
                                state = 26;
                                break;
                            case 3:
                                state = 28;
                                break;
                            case 4:
                                state = 30;
                                break;
                            case 5:
                                state = 32;
                                break;
                            case 6:
                                state = 34;
                                break;
                            case 7:
                                state = 36;
                                break;
                            case 8:
                                state = 38;
                                break;
                            case 9:
                                state = 40;
                                break;
                            case 10:
                                state = 42;
                                break;
                            case 11:
                                state = 44;
                                break;
                            case 12:
                                state = 46;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 24:
                        state = 47;
                        _ma = "Enero";
                        break;
                    case 26:
                        state = 47;
                        _ma = "Febrero";
                        break;
                    case 28:
                        state = 47;
                        _ma = "Marzo";
                        break;
                    case 30:
                        state = 47;
                        _ma = "Abril";
                        break;
                    case 32:
                        state = 47;
                        _ma = "Mayo";
                        break;
                    case 34:
                        state = 47;
                        _ma = "Junio";
                        break;
                    case 36:
                        state = 47;
                        _ma = "Julio";
                        break;
                    case 38:
                        state = 47;
                        _ma = "Agosto";
                        break;
                    case 40:
                        state = 47;
                        _ma = "Septiembre";
                        break;
                    case 42:
                        state = 47;
                        _ma = "Octubre";
                        break;
                    case 44:
                        state = 47;
                        _ma = "Noviembre";
                        break;
                    case 46:
                        state = 47;
                        _ma = "Diciembre";
                        break;
                    case 47:
                        {
                            state = 48;
                            // The filter runs from day 01 to day 31 of the month, with the month
                            // padded to two digits, so month 3 gives -03-01 and -03-31. As text,
                            // day 31 bounds every month, since for example day 28 of month 02
                            // still sorts below 02-31.
                            _filtros = "(Fecha between '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0)
                                    + "-01' and '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0) + "-31')";
                            // The sales report is built by _crearexcelventas, and its returned
                            // path is attached to the mail later.
                            _path1 = excelrapido._crearexcelventas(ba, "ReporteContable", "Contable", _filtros, true, 0);
                            // Each validations column maps to a header of the same name.
                            _mapcolumnas = new Map();
                            _mapcolumnas.Initialize();
                            _mapcolumnas.Put("Fecha_Factura", "Fecha_Factura");
                            _mapcolumnas.Put("Fecha", "Fecha");
                            _mapcolumnas.Put("Proveedor", "Proveedor");
                            _mapcolumnas.Put("Cedula", "Cedula");
                            _mapcolumnas.Put("Consecutivo", "Consecutivo");
                            _mapcolumnas.Put("Clave", "Clave");
                            _mapcolumnas.Put("TipoDocumento", "TipoDocumento");
                            _mapcolumnas.Put("Descuento", "Descuento");
                            _mapcolumnas.Put("IV", "IV");
                            _mapcolumnas.Put("Monto", "Monto");
                            _mapcolumnas.Put("Moneda", "Moneda");
                            _mapcolumnas.Put("Tipo_cambio", "Tipo_cambio");
                            _mapcolumnas.Put("Estado", "Estado");
                            _mapcolumnas.Put("Tipo", "Tipo");
                            _mapcolumnas.Put("Dias_credito", "Dias_credito");
                            _mapcolumnas.Put("Movimiento", "Movimiento");
                            _mapcolumnas.Put("GravadoDescuento", "GravadoDescuento");
                            _mapcolumnas.Put("GravadoTotal", "GravadoTotal");
                            _mapcolumnas.Put("ExentoDescuento", "ExentoDescuento");
                            _mapcolumnas.Put("ExentoTotal", "ExentoTotal");
                            _mapcolumnas.Put("IVA1", "IVA1");
                            _mapcolumnas.Put("IVA2", "IVA2");
                            _mapcolumnas.Put("IVA4", "IVA4");
                            _mapcolumnas.Put("IVA8", "IVA8");
                            _mapcolumnas.Put("IVA13", "IVA13");
                            _mapcolumnas.Put("T1", "T1");
                            _mapcolumnas.Put("T2", "T2");
                            _mapcolumnas.Put("T4", "T4");
                            _mapcolumnas.Put("T8", "T8");
                            _mapcolumnas.Put("T13", "T13");
                            _mapcolumnas.Put("IVA05", "IVA05");
                            _mapcolumnas.Put("T05", "T05");
                            _mapcolumnas.Put("CondicionVenta", "CondicionVenta");
                            // The totalizable list is rebuilt with positions 7 to 9 and 16 to 31
                            // and passed to _crearexcelbasico together with the column map.
                            _listtotalizables = new List();
                            _listtotalizables.Initialize();
                            _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8, 9, 16, 17, 18, 19, 20, 21, 22,
                                    23, 24, 25, 26, 27, 28, 29, 30, 31}));
                            // The same month window, now on Fecha_Factura and without the
                            // parentheses used in the sales filter.
                            _filtros1 = "Fecha_Factura between '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0)
                                    + "-01' and '" + BA.NumberToString(_y) + "-" + Common.NumberFormat(_m, 2, 0) + "-31'";
                            _path2 = excelrapido._crearexcelbasico(ba, "ReporteValidaciones", "Validaciones",
                                    _mapcolumnas, "validaciones", _listtotalizables, _filtros1, true, 0);
                            _stmp = new SMTPWrapper();
                            // The port setting is a string parsed through Double and cut to int,
                            // so 465 stays 465 and a non-numeric value throws before any mail is
                            // built.
                            _stmp.Initialize(varglobals._mailserverpop_envios,
                                    (int) Double.parseDouble(varglobals._mailportpop_envios),
                                    varglobals._mailcustompop_envios, varglobals._mailclavepop_envios, "smtp");
                            // This flow always uses SSL, unlike ResumableSub_SendMail, which
                            // switches to STARTTLS on port 587.
                            _stmp.setUseSSL(true);
                            _stmp.setHtmlBody(true);
                            _stmp.getTo().Add(_cc);
                            _body = File.ReadString(File.getDirAssets(), "emailconta.html");
                            // '=' is rewritten to '=3D', the quoted-printable escape for '=',
                            // before the placeholders are filled, so the substituted names and
                            // month are not rewritten.
                            _body = _body.replace("=", "=3D");
                            // String.replace is case-sensitive, so (COMENTARIO) is cleared here
                            // while (Comentario) is filled with the fixed text below.
                            _body = _body.replace("(COMENTARIO)", "");
                            _stmp.setBody(_body.replace("(Emisor)", varglobals._nombre)
                                    .replace("(CedEmisor)", varglobals._cedula).replace("(Mes)", _ma)
                                    .replace("(Comentario)", "Se adjunta reporte de ventas, notas, validaciones"));
                            _stmp.setSubject("Reporte Contable " + varglobals._cedula + " - " + _ma);
                            _stmp.AddAttachment("", _path1);
                            _stmp.AddAttachment("", _path2);
                            // Send returns a sender object; the Wait For filters on it, so only
                            // this message's MessageSent resumes the sub.
                            _sf = _stmp.Send(ba);
                            Common.WaitFor("smtp_messagesent", ba, this, _sf);
                            state = 54;
                            return;
                        }
                    case 48:
                        if (_success) {
                            state = 50;
                        } else {
                            state = 52;
                        }
                        break;
                    case 50:
                        state = 53;
                        // lastreport holds the send time in DateTime ticks and is written only on
                        // success.
                        File.WriteString(varglobals._getsafedir(ba), "lastreport",
                                BA.NumberToString(DateTime.getNow()));
                        break;
                    case 52:
                        state = 53;
                        // On failure the reason comes from the last exception recorded by the
                        // framework.
                        Common.LogImpl("540108174", Common.LastException(ba).getMessage(), 0);
                        break;
                    case 53:
                        state = -1;
                        Common.ProgressDialogHide();
                        break;
                    case 54:
                        state = 48;
                        _success = (Boolean) result[0];
                        Common.LogImpl("540108170", "Correo: Enviado " + BA.ObjectToString(_success), 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fetches two Base64 documents for the id from the invoicing service: the tax response and the
     * signed XML. The signed XML is parsed with feparser into the map minpdf needs, the PDF is
     * generated, and then both XMLs and a copy of the PDF are written to tempdownload, where
     * _sendmail takes its attachments from. Finally FinishPDF is raised for the waiting caller.
     */
    public static class ResumableSub_DescargarXML extends BA.ResumableSub {
        String _iddoc = "";
        String _v = "";
        String _dataxml = "";
        String _resdataxml = "";
        httpjob _job = null;
        StringUtils _su = null;
        byte[] _b1 = null;
        feparser _parse = null;
        Map _pdfdata = null;
        minpdf _pdf = null;
        boolean _success = false;
        infodevs parent;
        String _consecutivo;
        boolean _sendmailn;
        String _mail;

        public ResumableSub_DescargarXML(infodevs parent, String consecutivo, boolean sendMail, String mail) {
            this.parent = parent;
            _consecutivo = consecutivo;
            _sendmailn = sendMail;
            _mail = mail;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // _v and _iddoc hold the same id: the electronic id, a hyphen and
                                // the consecutivo.
                                _v = _iddoc = varglobals._id_electronica + "-" + _consecutivo;
                                // Both folders are created before any file is written to them.
                                File.MakeDir(varglobals._getsafedir(ba), "tempdownload");
                                File.MakeDir(varglobals._getsafedir(ba), "pdf");
                                _dataxml = "";
                                _resdataxml = "";
                                break;
                            case 1:
                                // catchState 9 makes any exception in states 3 to 7 jump to state
                                // 9 instead of ending the sub, so a missing tax response does not
                                // stop the signed XML download.
                                catchState = 9;
                                state = 3;
                                break;
                            case 3:
                                // Response from the tax authority
                                state = 4;
                                catchState = 9;
                                _job = new httpjob();
                                _job._initialize(ba, "", parent);
                                // Response download; on success the body is Base64 text, decoded
                                // and read as UTF-8 into _resdataxml.
                                _job._download("http://invoicing.example:8861/response?doc=" + _v);
                                Common.WaitFor("jobdone", ba, this, null);
                                state = 29;
                                return;
                            case 4:
                                state = 7;
                                // A failed download leaves _resdataxml empty and goes on to state
                                // 7.
                                if (_job._success) {
                                    state = 6;
                                }
                                break;
                            case 6:
                                state = 7;
                                _su = new StringUtils();
                                _b1 = _su.DecodeBase64(_job._getstring());
                                _resdataxml = Common.BytesToString(_b1, 0, _b1.length, "UTF-8");
                                break;
                            case 7:
                                state = 10;
                                _job._release();
                                break;
                            case 9:
                                state = 10;
                                catchState = 0;
                                // Reached only through the catch block; it logs and continues with
                                // the signed XML.
                                Common.LogImpl("539387162", "Sin validas", 0);
                                break;
                            case 10:
                                // Signed document
                                state = 11;
                                // catchState 0 from here on: later exceptions are rethrown by the
                                // catch block and end the sub, and FinishPDF is then never raised.
                                catchState = 0;
                                _job = new httpjob();
                                _job._initialize(ba, "", parent);
                                _job._download("http://invoicing.example:8861/xml?doc=" + _v);
                                Common.WaitFor("jobdone", ba, this, null);
                                state = 30;
                                return;
                            case 11:
                                state = 27;
                                // If the signed XML cannot be fetched, no PDF or files are
                                // produced and the flow jumps to state 27, which still raises
                                // FinishPDF so the caller's wait ends.
                                if (_job._success) {
                                    state = 13;
                                }
                                break;
                            case 13:
                                state = 14;
                                _su = new StringUtils();
                                _b1 = _su.DecodeBase64(_job._getstring());
                                _dataxml = Common.BytesToString(_b1, 0, _b1.length, "UTF-8");
                                _job._release();
                                _parse = new feparser();
                                _parse._initialize(ba, _dataxml);
                                _pdfdata = new Map();
                                _pdfdata.Initialize();
                                _pdfdata.Put("emisor", _parse._getemisor());
                                break;
                            case 14:
                                // The three confirmation types (accept, partial accept, reject)
                                // set mensaje true; any other type, including the notes, sets it
                                // false.
                                switch (BA.switchObjectToInt(_parse._gettipocomprobante().Tipo,
                                        tipocomprobante._confirm_acept_comprobante_electronico(ba).Tipo,
                                        tipocomprobante._confirm_acept_parcial_comprobante_electronico(ba).Tipo,
                                        tipocomprobante._confirm_rechazo_comprobante_electronico(ba).Tipo)) {
                                    case 0:
                                        state = 16;
                                        break;
                                    case 1:
                                        state = 18;
                                        break;
                                    case 2:
                                        state = 20;
                                        break;
                                    default:
                                        state = 22;
                                        break;
                                }
                                break;
                            case 16:
                                state = 23;
                                _pdfdata.Put("mensaje", true);
                                break;
                            case 18:
                                state = 23;
                                _pdfdata.Put("mensaje", true);
                                break;
                            case 20:
                                state = 23;
                                _pdfdata.Put("mensaje", true);
                                break;
                            case 22:
                                state = 23;
                                _pdfdata.Put("mensaje", false);
                                break;
                            case 23:
                                state = 24;
                                _pdfdata.Put("receptor", _parse._getreceptor());
                                _pdfdata.Put("tipo", _parse._gettipocomprobante());
                                _pdfdata.Put("condicion", _parse._getcondicionventa());
                                _pdfdata.Put("fecha", _parse._getfechaemision_rcf3339());
                                _pdfdata.Put("lineas", _parse._getlistresumeneslineas().getObject());
                                _pdfdata.Put("clave", _parse._getclave());
                                _pdfdata.Put("cambio", _parse._gettipocambio());
                                _pdfdata.Put("moneda", _parse._getcodigomoneda());
                                _pdfdata.Put("consecutivo", _parse._getnumeroconsecutivo());
                                _pdfdata.Put("medios", _parse._getlistamediospago().getObject());
                                _pdfdata.Put("plazo", _parse._getplazocredito());
                                _pdfdata.Put("otros", _parse._getotros().getObject());
                                _pdfdata.Put("referencias", _parse._getlistreferencias().getObject());
                                _pdfdata.Put("PathFile", varglobals._getsafedir(ba));
                                _pdfdata.Put("otroscargos", _parse._getotroscargos().getObject());
                                // The version is passed as fixed text to minpdf along with the
                                // parsed fields.
                                _pdfdata.Put("version", "4.4");
                                _pdf = new minpdf();
                                // minpdf gets this page as its callback target; its pdf_complete
                                // event is filtered on the _pdf object.
                                _pdf._initialize(ba, _pdfdata, parent, false);
                                _pdf._generar();
                                Common.WaitFor("pdf_complete", ba, this, _pdf);
                                // After pdf_complete the sub resumes in state 31, which writes the
                                // files, and only then continues to the mail check in state 24.
                                state = 31;
                                return;
                            case 24:
                                state = 27;
                                if (_sendmailn) {
                                    state = 26;
                                }
                                break;
                            case 26:
                                state = 27;
                                // Mail is sent only after state 31 has written ACH_<clave>.xml,
                                // <clave>.xml and <clave>.pdf into tempdownload, the three files
                                // _sendmail attaches. isDebug is true when the electronic id
                                // contains stag.
                                parent._sendmail(_mail, _parse._getclave(), _parse._getemisor().Identificacion.Nombre,
                                        _parse._getreceptor().Identificacion.Nombre,
                                        _parse._getemisor().Identificacion.Numero,
                                        _parse._getreceptor().Identificacion.Numero, _parse._gettipocomprobante().Tipo,
                                        varglobals._id_electronica.contains("stag"), _parse._gettotalcomprobante());
                                break;
                            case 27:
                                state = 28;
                                // Raised through CallSubDelayed, so FinishPDF reaches the waiting
                                // caller after this resume returns; _sendmail runs on its own and
                                // may still be sending.
                                Common.CallSubDelayed(ba, parent, "FinishPDF");
                                break;
                            case 28:
                                state = -1;
                                break;
                            case 29:
                                state = 4;
                                // The finished job arrives in result[0] and replaces the one
                                // created in state 3.
                                _job = (httpjob) result[0];
                                break;
                            case 30:
                                state = 11;
                                _job = (httpjob) result[0];
                                break;
                            case 31:
                                state = 24;
                                _success = (Boolean) result[0];
                                Common.LogImpl("539387232", BA.ObjectToString(_success), 0);
                                Common.LogImpl("539387233", _parse._getclave(), 0);
                                // The copy expects <clave>.pdf already in the pdf folder and
                                // places it in tempdownload next to the two XML files.
                                File.MakeDir(varglobals._getsafedir(ba), "pdf");
                                File.MakeDir(File.getDirDefaultExternal(), "pdf");
                                File.WriteString(varglobals._getsafedir(ba) + "/tempdownload",
                                        _parse._getclave() + ".xml", _dataxml);
                                File.Copy(varglobals._getsafedir(ba) + "/pdf", _parse._getclave() + ".pdf",
                                        varglobals._getsafedir(ba) + "/tempdownload", _parse._getclave() + ".pdf");
                                // The response is saved even when empty, so ACH_<clave>.xml always
                                // exists for the mail attachments.
                                File.WriteString(varglobals._getsafedir(ba) + "/tempdownload",
                                        "ACH_" + _parse._getclave() + ".xml", _resdataxml);
                                // _lb_razon is refreshed from the tax response on every run that
                                // reaches here, not only for rejected notes.
                                parent._parserespuestarechazo(_resdataxml);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception propagates; otherwise it is recorded as the
                    // last exception and the loop resumes at catchState, here state 9.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Asks what to do with the spreadsheet and calls _crearexcelventas with mode 0 for Abrir
     * (positive) or 1 for Enviar (negative); Cancelar sets -1 and nothing is generated.
     */
    public static class ResumableSub_GenerarExcelCXC extends BA.ResumableSub {
        List _listtotalizables = null;
        String _filtros = "";
        int _tipo = 0;
        int _result = 0;
        infodevs parent;

        public ResumableSub_GenerarExcelCXC(infodevs parent) {
            this.parent = parent;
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
                            _listtotalizables = new List();
                            _listtotalizables.Initialize();
                            _listtotalizables.AddAll(Common.ArrayToList(new int[]{7, 8}));
                            String desde = DateTime.Date(parent._txt_desde._getdate());
                            // The filter covers the pickers' range, wrapped in parentheses.
                            _filtros = "(Fecha between '" + desde + "' and '" + DateTime.Date(parent._txt_hasta._getdate())
                                    + "')";
                            // _tipo starts at 0, so a response matching none of the three buttons
                            // opens the report.
                            _tipo = 0;
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea realizar con el reporte?"),
                                    BA.ObjectToCharSequence("Informe de Notas"), "Abrir", "Cancelar", "Enviar", icon, ba,
                                    false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 12;
                            return;
                        }
                    case 1:
                        state = 8;
                        switch (BA.switchObjectToInt(_result, B4XViewWrapper.XUI.DialogResponse_Positive,
                                B4XViewWrapper.XUI.DialogResponse_Negative, B4XViewWrapper.XUI.DialogResponse_Cancel)) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                            case 2:
                                state = 7;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        state = 8;
                        _tipo = 0;
                        break;
                    case 5:
                        state = 8;
                        _tipo = 1;
                        break;
                    case 7:
                        state = 8;
                        _tipo = -1;
                        break;
                    case 8:
                        state = 11;
                        if (_tipo != -1) {
                            state = 10;
                        }
                        break;
                    case 10:
                        state = 11;
                        excelrapido._crearexcelventas(ba, "ReporteContable", "Contable", _filtros, false, _tipo);
                        break;
                    case 11:
                        state = -1;
                        break;
                    case 12:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Pulls document states for the picked range from the invoicing service and writes them
     * locally in batches. The request posts JSON with usuariofiltro, fechaini and fechafinal, and
     * the reply is a JSON array of objects with tipo_documento, estado and clave. States 2 and 3
     * become Aceptado and Rechazado; others are skipped. Invoices and tickets update facturainfo
     * only when their clave is among the local pending ones; notes update devinfo by clave without
     * that check.
     */
    public static class ResumableSub_ReloadEstados extends BA.ResumableSub {
        int limit43;
        int limit48;
        int step43;
        int step48;
        int _result = 0;
        JSONParser.JSONGenerator _json1 = null;
        Map _map1 = null;
        String _mapkey = "";
        String _mapvalue = "";
        String _link1 = "";
        httpjob _job = null;
        httpjob _job1 = null;
        String _textresponse = "";
        JSONParser _jsonp1 = null;
        List _l1 = null;
        List _listclaves = null;
        SQL.ResultSetWrapper _rsclaves = null;
        int _i = 0;
        String _tipodocest = "";
        Map _m1 = null;
        String _estado = "";
        Object _senderfilter = null;
        boolean _success = false;
        infodevs parent;

        public ResumableSub_ReloadEstados(infodevs parent) {
            this.parent = parent;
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
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea actualizar estados?"),
                                    BA.ObjectToCharSequence("Estados"), "Si", "Cancelar", "No", icon, ba, false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 56;
                            return;
                        }
                    case 1:
                        state = 4;
                        // Only Si continues; Cancelar and No both return here and nothing resumes
                        // the sub.
                        if (_result != DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        {
                            state = 5;
                            Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Actualizando.."), false);
                            DateTime.setDateFormat("yyyy-MM-dd");
                            _json1 = new JSONParser.JSONGenerator();
                            _map1 = new Map();
                            _mapkey = "";
                            _mapvalue = "";
                            _link1 = "https://invoicing.example/newApp/func/estados.php";
                            _map1.Initialize();
                            _mapvalue = varglobals._id_electronica;
                            _mapkey = "usuariofiltro";
                            _map1.Put("usuariofiltro", _mapvalue);
                            // The generator is re-initialized after each Put on the same map;
                            // ToString at the end reflects all three keys.
                            _json1.Initialize(_map1);
                            _mapvalue = DateTime.Date(parent._txt_desde._getdate());
                            _mapkey = "fechaini";
                            _map1.Put("fechaini", _mapvalue);
                            _json1.Initialize(_map1);
                            _mapvalue = DateTime.Date(parent._txt_hasta._getdate());
                            _mapkey = "fechafinal";
                            _map1.Put("fechafinal", _mapvalue);
                            _json1.Initialize(_map1);
                            _job = new httpjob();
                            _job._initialize(ba, "Login", parent);
                            // The JSON text is encoded as ISO-8859-1 bytes for the POST body.
                            _job._postbytes(_link1, _json1.ToString().getBytes("ISO-8859-1"));
                            Common.WaitFor("jobdone", ba, this, null);
                            state = 57;
                            return;
                        }
                    case 5:
                        state = 55;
                        // _job1 is the completed job from result[0]; on failure the sub goes to
                        // state 55, releases the jobs and hides progress without touching the
                        // database or the grid.
                        if (_job1._success) {
                            state = 7;
                        }
                        break;
                    case 7:
                        {
                            state = 8;
                            _textresponse = "";
                            _textresponse = _job1._getstring();
                            _jsonp1 = new JSONParser();
                            _l1 = new List();
                            _jsonp1.Initialize(_textresponse);
                            Common.LogImpl("539845935", _textresponse, 0);
                            // NextArray expects the top level of the reply to be a JSON array; any
                            // other shape throws and ends the sub.
                            _l1 = _jsonp1.NextArray();
                            Common.LogImpl("539845937", BA.NumberToString(_l1.getSize()), 0);
                            _listclaves = new List();
                            _listclaves.Initialize();
                            SQL sql = varglobals._bd_fact_getsqldatos(ba);
                            String desde = DateTime.Date(parent._txt_desde._getdate());
                            // Local claves still pending: not Aceptado, Enviada 1, inside the
                            // range. This list is consulted only for invoices and tickets.
                            _rsclaves = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    sql.ExecQuery("Select Clave from facturainfo where EstadoDGT <> 'Aceptado' and Enviada='1' and fecha between '"
                                    + desde + "' and '" + DateTime.Date(parent._txt_hasta._getdate()) + "'"));
                            break;
                        }
                    case 8:
                        state = 11;
                        step43 = 1;
                        // First loop, through states 58, 10 and 59: every Clave from the result
                        // set is copied into _listclaves.
                        limit43 = _rsclaves.getRowCount() - 1;
                        _i = 0;
                        state = 58;
                        break;
                    case 10:
                        state = 59;
                        _rsclaves.setPosition(_i);
                        _listclaves.Add(_rsclaves.GetString("Clave"));
                        break;
                    case 11:
                        state = 12;
                        _tipodocest = "";
                        break;
                    case 12:
                        state = 54;
                        step48 = 1;
                        // Second loop over the remote entries; _i is reused and reset to 0 here.
                        limit48 = _l1.getSize() - 1;
                        _i = 0;
                        state = 60;
                        break;
                    case 14:
                        state = 15;
                        _m1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _l1.Get(_i));
                        _estado = "";
                        break;
                    case 15:
                        state = 24;
                        // Codes 01 to 04 map to Factura, Nota debito, Nota Credito and Tiquete;
                        // the names are switched on again in state 32 to pick the table.
                        switch (BA.switchObjectToInt(_m1.Get("tipo_documento"), "01", "02", "03", "04")) {
                            case 0:
                                state = 17;
                                break;
                            case 1:
                                state = 19;
                                break;
                            case 2:
                                state = 21;
                                break;
                            case 3:
                                state = 23;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 17:
                        state = 24;
                        _tipodocest = "Factura";
                        break;
                    case 19:
                        state = 24;
                        _tipodocest = "Nota debito";
                        break;
                    case 21:
                        state = 24;
                        _tipodocest = "Nota Credito";
                        break;
                    case 23:
                        state = 24;
                        _tipodocest = "Tiquete";
                        break;
                    case 24:
                        state = 29;
                        // Only estado 2 and 3 produce a state; any other value leaves _estado
                        // empty and state 29 skips the update and the batch check.
                        switch (BA.switchObjectToInt(_m1.Get("estado"), "2", "3")) {
                            case 0:
                                state = 26;
                                break;
                            case 1:
                                state = 28;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 26:
                        state = 29;
                        _estado = "Aceptado";
                        break;
                    case 28:
                        state = 29;
                        _estado = "Rechazado";
                        break;
                    case 29:
                        state = 53;
                        if (_estado.length() > 0) {
                            state = 31;
                        }
                        break;
                    case 31:
                        state = 32;
                        break;
                    case 32:
                        state = 49;
                        switch (BA.switchObjectToInt(_tipodocest, "Factura", "Tiquete", "Nota debito", "Nota Credito")) {
                            case 0:
                                state = 34;
                                break;
                            case 1:
                                state = 40;
                                break;
                            case 2:
                                state = 46;
                                break;
                            case 3:
                                state = 48;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 34:
                        state = 35;
                        break;
                    case 35:
                        state = 38;
                        // IndexOf compares the clave from the JSON with the stored strings, so an
                        // entry updates facturainfo only if its clave is among the local pending
                        // ones.
                        if (_listclaves.IndexOf(_m1.Get("clave")) != -1) {
                            state = 37;
                        }
                        break;
                    case 37:
                        state = 38;
                        // Updates are queued with AddNonQueryToBatch and only run when
                        // ExecNonQueryBatch is called.
                        varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch(
                                "UPDATE `facturainfo` SET `EstadoDGT`=? WHERE Clave=?",
                                Common.ArrayToList(new Object[]{_estado, BA.ObjectToString(_m1.Get("clave"))}));
                        break;
                    case 38:
                        state = 49;
                        break;
                    case 40:
                        state = 41;
                        break;
                    case 41:
                        state = 44;
                        if (_listclaves.IndexOf(_m1.Get("clave")) != -1) {
                            state = 43;
                        }
                        break;
                    case 43:
                        state = 44;
                        varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch(
                                "UPDATE `facturainfo` SET `EstadoDGT`=? WHERE Clave=?",
                                Common.ArrayToList(new Object[]{_estado, BA.ObjectToString(_m1.Get("clave"))}));
                        break;
                    case 44:
                        state = 49;
                        break;
                    case 46:
                        state = 49;
                        // Notes are updated by clave without checking _listclaves, since that list
                        // holds facturainfo claves only.
                        varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch(
                                "UPDATE `devinfo` SET `EstadoDGT`=? WHERE Clave=?",
                                Common.ArrayToList(new Object[]{_estado, BA.ObjectToString(_m1.Get("clave"))}));
                        break;
                    case 48:
                        state = 49;
                        varglobals._bd_fact_getsqldatos(ba).AddNonQueryToBatch(
                                "UPDATE `devinfo` SET `EstadoDGT`=? WHERE Clave=?",
                                Common.ArrayToList(new Object[]{_estado, BA.ObjectToString(_m1.Get("clave"))}));
                        break;
                    case 49:
                        // Run the batch every 50 entries
                        state = 52;
                        // The test uses the array index, so it fires at 0, 50, 100 and so on, and
                        // only for entries that produced a state; with 120 entries that all have
                        // states, flushes run at 0, 50 and 100, and the rest in state 54.
                        if (_i % 50 == 0) {
                            state = 51;
                        }
                        break;
                    case 51:
                        state = 52;
                        // ExecNonQueryBatch returns a sender object; waiting on it ties
                        // NonQueryComplete to this batch before the loop goes on.
                        _senderfilter = varglobals._bd_fact_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        state = 62;
                        return;
                    case 52:
                        state = 53;
                        break;
                    case 53:
                        state = 61;
                        break;
                    case 54:
                        state = 55;
                        // Final flush after the loop for any updates queued since the last flush.
                        _senderfilter = varglobals._bd_fact_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        state = 63;
                        return;
                    case 55:
                        state = -1;
                        _job1._release();
                        _job._release();
                        Common.ProgressDialogHide();
                        break;
                    case 56:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    case 57:
                        state = 5;
                        _job1 = (httpjob) result[0];
                        break;
                    case 58:
                        state = 11;
                        if (step43 > 0 && _i <= limit43 || step43 < 0 && _i >= limit43) {
                            state = 10;
                        }
                        break;
                    case 59:
                        state = 58;
                        _i += step43;
                        break;
                    case 60:
                        state = 54;
                        if (step48 > 0 && _i <= limit48 || step48 < 0 && _i >= limit48) {
                            state = 14;
                        }
                        break;
                    case 61:
                        state = 60;
                        _i += step48;
                        break;
                    case 62:
                        state = 52;
                        _success = (Boolean) result[0];
                        Common.LogImpl("539845998", "NonQuery: " + BA.ObjectToString(_success), 0);
                        break;
                    case 63:
                        state = 55;
                        _success = (Boolean) result[0];
                        Common.LogImpl("539846005", "NonQuery: " + BA.ObjectToString(_success), 0);
                        // The grid is reloaded only after the final batch completes, so the
                        // colours reflect the stored states.
                        parent._btn_filtrar_click();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds and sends the resend mail for one document from the email.html asset. Placeholders
     * are filled in a fixed order, the attachments are the three files DescargarXML wrote to
     * tempdownload for the clave, and the send result is logged.
     */
    public static class ResumableSub_SendMail extends BA.ResumableSub {
        String _nomenclatura = "";
        SMTPWrapper _stmp = null;
        String _body = "";
        Object _sf = null;
        boolean _success = false;
        infodevs parent;
        String _correoenvio;
        String _clave1;
        String _nombre_emisor;
        String _nombre_receptor;
        String _emisor;
        String _receptor;
        String _tipo_documento;
        boolean _isdebug;
        String _total1;

        public ResumableSub_SendMail(infodevs parent, String correoEnvio, String clave, String nombreEmisor,
                String nombreReceptor, String emisor, String receptor, String tipoDocumento, boolean isDebug,
                String total) {
            this.parent = parent;
            _correoenvio = correoEnvio;
            _clave1 = clave;
            _nombre_emisor = nombreEmisor;
            _nombre_receptor = nombreReceptor;
            _emisor = emisor;
            _receptor = receptor;
            _tipo_documento = tipoDocumento;
            _isdebug = isDebug;
            _total1 = total;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _nomenclatura = "";
                        _stmp = new SMTPWrapper();
                        _stmp.Initialize(varglobals._mailserverpop_envios,
                                (int) Double.parseDouble(varglobals._mailportpop_envios),
                                varglobals._mailcustompop_envios, varglobals._mailclavepop_envios, "smtp");
                        break;
                    case 1:
                        // Port 587 selects STARTTLS and every other port uses SSL; the comparison
                        // is on the raw setting text.
                        if (varglobals._mailportpop_envios.equals("587")) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        _stmp.setStartTLSMode(true);
                        break;
                    case 5:
                        state = 6;
                        _stmp.setUseSSL(true);
                        break;
                    case 6:
                        state = 7;
                        _stmp.setAuthMethod(SMTPWrapper.AUTH_LOGIN);
                        _stmp.setHtmlBody(true);
                        _stmp.getTo().Add(_correoenvio);
                        _body = File.ReadString(File.getDirAssets(), "email.html");
                        _body = _body.replace("(Clave)", _clave1).replace("(Fecha)", DateTime.Date(DateTime.getNow()))
                                .replace("(Emisor)", _nombre_emisor);
                        break;
                    case 7:
                        // Type 04, a ticket, carries no receptor here, so both receptor
                        // placeholders are cleared.
                        if (_tipo_documento.equals("04")) {
                            state = 9;
                        } else {
                            state = 11;
                        }
                        break;
                    case 9:
                        state = 12;
                        _body = _body.replace("(Receptor)", "");
                        _body = _body.replace("(CedReceptor)", "");
                        break;
                    case 11:
                        state = 12;
                        _body = _body.replace("(Receptor)", _nombre_receptor);
                        _body = _body.replace("(CedReceptor)", _receptor);
                        break;
                    case 12:
                        state = 13;
                        _body = _body.replace("(CedEmisor)", _emisor);
                        // '=' becomes '=3D' at this point, after names and ids are inserted, so
                        // '=' in those values is escaped too, while the type, test text and amount
                        // added later are not.
                        _body = _body.replace("=", "=3D");
                        break;
                    case 13:
                        state = 22;
                        // Codes 01 to 04 replace _tipo_documento with the full name used in body
                        // and subject; any other code is kept as it came.
                        switch (BA.switchObjectToInt(_tipo_documento, "01", "02", "03", "04")) {
                            case 0:
                                state = 15;
                                break;
                            case 1:
                                state = 17;
                                break;
                            case 2:
                                state = 19;
                                break;
                            case 3:
                                state = 21;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 15:
                        state = 22;
                        _nomenclatura = "FE";
                        _tipo_documento = "FACTURA ELECTRONICA";
                        break;
                    case 17:
                        state = 22;
                        _nomenclatura = "ND";
                        _tipo_documento = "NOTA DEBITO ELECTRONICA";
                        break;
                    case 19:
                        state = 22;
                        _nomenclatura = "NC";
                        _tipo_documento = "NOTA CREDITO ELECTRONICA";
                        break;
                    case 21:
                        state = 22;
                        _nomenclatura = "TE";
                        _tipo_documento = "TIQUETE ELECTRONICO";
                        break;
                    case 22:
                        state = 23;
                        _body = _body.replace("(Tipo)", _tipo_documento);
                        break;
                    case 23:
                        // isDebug adds a test notice to the body here and (PRUEBA) to the subject
                        // below.
                        if (_isdebug) {
                            state = 25;
                        } else {
                            state = 27;
                        }
                        break;
                    case 25:
                        state = 28;
                        _body = _body.replace("(Prueba)", "Este es un Documento de Prueba");
                        break;
                    case 27:
                        state = 28;
                        _body = _body.replace("(Prueba)", "");
                        break;
                    case 28:
                        state = 29;
                        _body = _body.replace("(Monto)", _total1);
                        break;
                    case 29:
                        if (_isdebug) {
                            state = 31;
                        } else {
                            state = 33;
                        }
                        break;
                    case 31:
                        state = 34;
                        _stmp.setSubject("(PRUEBA) Reenvio de " + _tipo_documento);
                        break;
                    case 33:
                        state = 34;
                        _stmp.setSubject("Reenvio de " + _tipo_documento);
                        break;
                    case 34:
                        state = 35;
                        _stmp.setBody(_body);
                        // Attachments come from tempdownload by clave; DescargarXML writes them in
                        // its state 31, before it calls this sub.
                        _stmp.AddAttachment(varglobals._getsafedir(ba) + "/tempdownload", "ACH_" + _clave1 + ".xml");
                        _stmp.AddAttachment(varglobals._getsafedir(ba) + "/tempdownload", _clave1 + ".xml");
                        _stmp.AddAttachment(varglobals._getsafedir(ba) + "/tempdownload", _clave1 + ".pdf");
                        _sf = _stmp.Send(ba);
                        Common.WaitFor("smtp_messagesent", ba, this, _sf);
                        state = 39;
                        return;
                    case 35:
                        state = 38;
                        // On failure the message of the last exception is logged; nothing is shown
                        // to the user.
                        if (!_success) {
                            state = 37;
                        }
                        break;
                    case 37:
                        state = 38;
                        Common.LogImpl("539714900", Common.LastException(ba).getMessage(), 0);
                        break;
                    case 38:
                        state = -1;
                        break;
                    case 39:
                        state = 35;
                        _success = (Boolean) result[0];
                        Common.LogImpl("539714898", "Correo Enviado: " + BA.ObjectToString(_success), 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
