/*
 * Shows the rows of the bitacora table in a grid page and exports them to Excel. Rows are filtered
 * by a date range and by text found in the detail or the reason. When the page is created, the
 * layout is loaded and the grid columns are set. _recargargridbitacora then queries the table
 * through the SQL handle from varglobals and fills the grid; the Filtrar button and Enter in the
 * search box run the same reload. A cell click copies that row's Detallado value into the detail
 * button's Tag, which the detail resumable sub shows in a message box. The Excel export asks in a
 * three-button dialog and passes a WHERE text built from the same controls to excelrapido.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bitacora extends B4AClass.ImplB4AClass implements BA.SubDelegator {

//DECLARACION DE OBJETOS

	private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * Eight columns; index 7, Detallado, holds the long detail that the detail button shows.
	 */
	public b4a.example.flexgrid _gridbitacora = null;
	public EditTextWrapper _txt_busqueda_factura = null;
	public tech.dravomex.anotherdatepicker _txt_hasta = null;
	public tech.dravomex.anotherdatepicker _txt_desde = null;
	public ButtonWrapper _btn_filtrar = null;
	public int _cierre = 0;
	/**
	 * Its Tag carries the Detallado text of the last clicked row between the cell click and the
	 * button click.
	 */
	public ButtonWrapper _btn_verdetalle = null;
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
     * The BA is built only once per instance. The static htSubs table is filled from this class by
     * reflection on the first instance and then shared by all later instances. Class globals run
     * in either branch, so the view and grid fields are created before any page event uses them.
     */
    private void innerInitialize(BA parentBA) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBA, this, htSubs, "tech.dravomex.bitacora");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", bitacora.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Loads the layout into the given root, sets the title and grid columns, labels the filter
     * button and fills the grid once. The Detallado column is not narrowed here, only in the
     * Filtrar click.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("reporte_bitacora", ba);
        b4xpages._settitle(ba, this, "Reporte de Bitacora");
        _gridbitacora._setcolsname(new String[]{"Fecha", "Hora", "Caja", "Motivo", "Detalle", "Admin", "Modulo",
                "Detallado"});
        _gridbitacora._setrowsheight(Common.DipToCurrent(60));
        _btn_filtrar.setText(BA.ObjectToCharSequence(subscomunes._createcs(ba, "Filtrar",
                BA.ObjectToString(Character.valueOf(Common.Chr(61442)))).getObject()));
        _recargargridbitacora();
        return "";
    }

    public String _btn_excel_click() throws Exception {
        _generarexcelvalid();
        return "";
    }

    /**
     * Reloads first and then sets widths. The array gives widths for columns 0 to 4 only, and
     * column 7 is set on its own.
     */
    public String _btn_filtrar_click() throws Exception {
        _recargargridbitacora();
        _gridbitacora._setcolswidth(new int[]{Common.DipToCurrent(100), Common.DipToCurrent(100),
                Common.DipToCurrent(100), Common.DipToCurrent(125), Common.DipToCurrent(175)});
        // la columna "Detallado" queda oculta
        _gridbitacora._setcolwidth(7, 0);
        return "";
    }

    public void _btn_verdetalle_click() throws Exception {
        new ResumableSub_btn_verdetalle_Click(this).resume(ba, null);
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _gridbitacora = new flexgrid();
        _txt_busqueda_factura = new EditTextWrapper();
        _txt_hasta = new anotherdatepicker();
        _txt_desde = new anotherdatepicker();
        _btn_filtrar = new ButtonWrapper();
        _cierre = 0;
        _btn_verdetalle = new ButtonWrapper();
        return "";
    }

    public void _generarexcelvalid() throws Exception {
        new ResumableSub_GenerarExcelValid(this).resume(ba, null);
    }

    /**
     * Shows the detail button only when the clicked row has non-empty Detallado text. A row with
     * an empty value hides the button, so it cannot show the detail of a row clicked earlier.
     */
    public String _gridbitacora_cellclick(int row, int column) throws Exception {
        _gridbitacora._selectrow(row);
        _btn_verdetalle.setTag(_gridbitacora._getcellvalue(row, 7));
        if (BA.ObjectToString(_btn_verdetalle.getTag()).length() > 0) {
            _btn_verdetalle.setVisible(true);
        } else {
            _btn_verdetalle.setVisible(false);
        }
        return "";
    }

    public Object _initialize(BA parentBA) throws Exception {
        innerInitialize(parentBA);
        return this;
    }

    /**
     * Rebuilds the grid from scratch on each call. Clearing first keeps repeated filters from
     * stacking rows.
     */
    public String _recargargridbitacora() throws Exception {
        _gridbitacora._clearrows();
        // The format is set on the shared DateTime, so later DateTime.Date calls use it too,
        // including the Excel filter. Zero-padded year-month-day text sorts in the same order as
        // the dates, which lets BETWEEN compare text, as long as fecha is stored in the same form.
        DateTime.setDateFormat("yyyy-MM-dd");
        SQL bd = varglobals._bd_getsqldatos(ba);
        String desde = DateTime.Date(_txt_desde._getdate());
        String hasta = DateTime.Date(_txt_hasta._getdate());
        // Typing caja gives %caja%. An empty box gives %%, which matches every row whose detalle
        // or motivo is not null.
        String busqueda = "%" + _txt_busqueda_factura.getText() + "%";
        // consulta parametrizada con el rango de fechas y el texto de busqueda
        SQL.CursorWrapper curblogs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                bd.ExecQuery2("select * from bitacora where (fecha between ? and ?) and (detalle like ? or motivo like ?)",
                        new String[]{desde, hasta, busqueda, busqueda}));
        // With zero rows, last is -1 and the loop body never runs.
        int last = curblogs.getRowCount() - 1;
        for (int i = 0; i <= last; i++) {
            curblogs.setPosition(i);
            // Cells are read by column name in the order of the grid headers, so Detallado lands
            // in column 7, where the cell click reads it.
            _gridbitacora._addrow((Object[]) new String[]{curblogs.GetString("fecha"), curblogs.GetString("hora"),
                    curblogs.GetString("caja"), curblogs.GetString("motivo"), curblogs.GetString("detalle"),
                    curblogs.GetString("admin"), curblogs.GetString("modulo"), curblogs.GetString("detallado")}, true);
        }
        // Closed only after the loop, because the grid copies each value out of the cursor as it
        // goes.
        curblogs.Close();
        return "";
    }

    /**
     * The grid keeps the filtered rows, but the box is cleared, so the next Filtrar click searches
     * with empty text.
     */
    public String _txt_busqueda_factura_enterpressed() throws Exception {
        _recargargridbitacora();
        _txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    public String _txt_desde_datechanged(long date) throws Exception {
        return "";
    }

    public String _txt_hasta_datechanged(long date) throws Exception {
        return "";
    }

    /**
     * Only B4XPAGE_CREATED is dispatched here. Every other name returns the SubNotFound marker.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _msgbox_result() throws Exception {}

    // muestra el detalle guardado en el Tag del boton y espera a que se cierre el mensaje
    public static class ResumableSub_btn_verdetalle_Click extends BA.ResumableSub {
        /**
         * The page whose button Tag is read when the sub runs.
         */
        bitacora parent;

        public ResumableSub_btn_verdetalle_Click(bitacora parent) {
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
                        break;
                    case 1:
                        state = 4;
                        // Checks the Tag again at run time, so an empty value ends the sub without
                        // a dialog.
                        if (BA.ObjectToString(parent._btn_verdetalle.getTag()).length() > 0) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(parent._btn_verdetalle.getTag()),
                                BA.ObjectToCharSequence("Detalle"), ba);
                        // Suspends until the message box closes. State 5 is where the next resume
                        // call continues, and it then goes to 4 and ends.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 4;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // pregunta que hacer con el reporte y genera el Excel de la bitacora segun la respuesta
    public static class ResumableSub_GenerarExcelValid extends BA.ResumableSub {
        /**
         * Maps grid header names to the column names used for the export. Detallado is left out,
         * so the export has seven columns.
         */
        Map _mapcolumnas = null;
        /**
         * Left empty, so no column is passed to the export as totalizable.
         */
        List _listtotalizables = null;
        /**
         * The WHERE text for the export. It is built by hand because the export takes a string
         * rather than query parameters.
         */
        String _filtros = "";
        /**
         * 0 for Abrir, 1 for Enviar and -1 for Cancelar. It is passed on unchanged as the export
         * mode.
         */
        int _tipo = 0;
        int _result = 0;
        bitacora parent;

        public ResumableSub_GenerarExcelValid(bitacora parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        state = 1;
                        _mapcolumnas = new Map();
                        _mapcolumnas.Initialize();
                        // The grid headers are set again before the export, with the same names
                        // used when the page was created.
                        parent._gridbitacora._setcolsname(new String[]{"Fecha", "Hora", "Caja", "Motivo", "Detalle",
                                "Admin", "Modulo", "Detallado"});
                        _mapcolumnas.Put("Fecha", "Fecha");
                        _mapcolumnas.Put("Hora", "Hora");
                        _mapcolumnas.Put("Caja", "Caja");
                        _mapcolumnas.Put("Motivo", "Motivo");
                        _mapcolumnas.Put("Detalle", "Detalle");
                        _mapcolumnas.Put("Admin", "Admin");
                        _mapcolumnas.Put("Modulo", "Modulo");
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        String desde = DateTime.Date(parent._txt_desde._getdate());
                        // Doubling each single quote keeps a quote typed in the search box from
                        // ending the SQL literal. For example, O'Neil becomes O''Neil.
                        String busqueda = parent._txt_busqueda_factura.getText().replace("'", "''");
                        // Uses the same date range and the same detalle/motivo match as the grid
                        // query, so the export covers the rows on screen, provided the search box
                        // has not been cleared since.
                        _filtros = " (fecha between '" + desde + "' and '"
                                + DateTime.Date(parent._txt_hasta._getdate()) + "') and (detalle like '%"
                                + busqueda + "%' or motivo like '%"
                                + busqueda + "%')";
                        _tipo = 0;
                        CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                        Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea realizar con el reporte?"),
                                BA.ObjectToCharSequence("Bitacora"), "Abrir", "Cancelar", "Enviar", icon, ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        // State 12 runs when the dialog closes; it stores the answer and then goes
                        // to state 1.
                        state = 12;
                        return;
                    }
                    case 1: {
                        state = 8;
                        // respuestas del dialogo: positiva (-1), negativa (-2), cancelar (-3)
                        switch (BA.switchObjectToInt(_result, -1, -2, -3)) {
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
                    }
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
                        // Only the -1 value from Cancelar skips the export. Both 0 and 1 reach
                        // state 10.
                        if (_tipo != -1) {
                            state = 10;
                        }
                        break;
                    case 10:
                        state = 11;
                        excelrapido._crearexcelbasico(ba, "ReporteBitacora", "Bitacora", _mapcolumnas, "bitacora",
                                _listtotalizables, _filtros, false, _tipo);
                        break;
                    case 11:
                        state = -1;
                        break;
                    case 12:
                        state = 1;
                        // The first element of the resume result is the button code returned by
                        // Msgbox2Async.
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
