/*
 * Runs a page that collects electronic purchase documents from a mailbox and lists them in a grid
 * so the user can classify each one. It then records each document in the local database and
 * answers it with a response message. Loading goes from _btn_cargar_click through
 * ResumableSub_btnxml_Click, which sets up the downloader. ResumableSub_XMLDescargaRealizada, when
 * its flag is true, starts ResumableSub_CORREO_XML, which skips documents whose Clave is already
 * in validaciones and adds the rest through _agregarrow. Validation always works on grid row 0,
 * chaining btn_validar_Click, ValidaDocumento and EnviarHacienda through the EnvioRealizado and
 * CorrectoValidado events, with the shared _parserx and _listexe as working state.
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
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class driven by the B4A runtime: resumable subs suspend on WaitFor and are resumed by
 * events, and SubDelegator lets callSub answer two event names without reflection.
 */
public class validaciones extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name to Method table shared by every instance; the first instance to run innerInitialize
     * fills it and later instances reuse the cached table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Supplier Cedula to EsCompra value, loaded from proveedor in _b4xpage_created and extended in
     * ValidaDocumento; compared with a row's Validacion to decide whether an EsCompra update is
     * queued.
     */
    public Map _mapiscompra = null;
    /**
     * Cedulas already present in proveedor; ValidaDocumento appends a supplier as soon as it
     * queues its INSERT, so later documents from the same supplier in this session do not queue a
     * second one.
     */
    public List _listproveedores = null;
    public String _filters = "";
    public Map _mapfacturas = null;
    /**
     * One row per pending document, with the column order set in _b4xpage_created. ValidaDocumento
     * reads only row 0, and btn_validar_Click removes row 0 after each document, so the grid works
     * as a queue.
     */
    public flexgrid _gridvalidaciones = null;
    /**
     * SQL statements for the document being validated: ValidaDocumento re-initializes the list and
     * appends to it, and EnviarHacienda appends three more and runs the whole list as one database
     * batch.
     */
    public List _listexe = null;
    /**
     * Parser holding the XML currently in focus. _agregarrow, _gridvalidaciones_celllongclick and
     * ValidaDocumento each reload it, so the getters return data from whichever of them ran last.
     */
    public feparser _parserx = null;
    /**
     * Mail client; btnxml_Click configures it and starts the download, and CORREO_XML reads the
     * resulting document list from it and deletes items already validated.
     */
    public xmldownloader _xmldownloader1 = null;
    public ButtonWrapper _btn_validar = null;
    public ButtonWrapper _btn_cargar = null;
    public SpinnerWrapper _sp_cantidad = null;
    public PanelWrapper _pn_validacion = null;
    public ProgressBarWrapper _pb_valid = null;
    public PanelWrapper _pn_load = null;
    public PanelWrapper _pn_detalle = null;
    public flexgrid _griddetalle = null;
    public ButtonWrapper _btn_salir_detalle = null;
    /**
     * Tipo values from tipo_gastos joined with "','", e.g. types A, B and C give A','B','C;
     * _agregarrow copies the whole string into column 9 of every new row.
     */
    public String _listtipogastos = "";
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
        // The BA wrapper is built only when this instance has none yet, so repeated _initialize
        // calls keep the same BA and event target.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "tech.dravomex.validaciones");
            // Sub lookup by reflection happens once per class; afterwards the static htSubs is
            // handed to every new BA through the constructor above.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is requested through
        // raiseEvent2 under the name class_globals, so field setup runs in both modes before the
        // page is used.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", validaciones.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Appends one grid row for a document. An empty origen means the XML came from mail: the
     * parser is loaded from it and the row is tagged Correo. Any other origen keeps whatever
     * _parserx already holds and tags the row Manual. Columns 5, 6 and 9 receive the choice
     * strings for the grid's list columns, and column 8 keeps the XML that ValidaDocumento later
     * reparses.
     */
    public String _agregarrow(String origen, String xml) throws Exception {
        if (origen.equals("")) {
            _parserx._initialize(ba, xml);
        }
        ButtonWrapper btnCategoria = new ButtonWrapper();
        btnCategoria.Initialize(ba, "btn_cat_gasto");
        btnCategoria.setText(BA.ObjectToCharSequence("Categoria de Gasto"));
        btnCategoria.setVisible(true);
        // Fifteen cells, one per column name set in _b4xpage_created; each is overwritten below
        // before the row is added.
        Object[] fila = new Object[15];
        for (int i = 0; i < 15; i++) {
            fila[i] = new Object();
        }
        // Only the first 10 characters of the print-formatted emission date are shown; substring
        // throws if the parser returns a shorter string.
        fila[0] = _parserx._getfechaemision_printformat().substring(0, 10);
        fila[1] = _parserx._getemisor().Identificacion.Nombre.replace("'", "");
        fila[2] = _parserx._getnumeroconsecutivo();
        // The total is formatted with at least one integer digit, up to two decimals, no forced
        // decimals and no grouping, so "1500.00" becomes "1500".
        fila[3] = Common.NumberFormat2(Double.parseDouble(_parserx._gettotalcomprobante()), 1, 2, 0, false);
        fila[4] = _parserx._gettipocomprobante().Nombre;
        // Credit and debit notes get the single choice Nota. Every other document type offers the
        // four classifications that ValidaDocumento branches on: Compra, Gasto, Gasto a crédito,
        // and the excluded expense choice, which queues no expense row.
        if (!_parserx._gettipocomprobante().Nombre.equals("NOTA CREDITO ELECTRONICA")
                && !_parserx._gettipocomprobante().Nombre.equals("NOTA DEBITO ELECTRONICA")) {
            fila[5] = "Compra,Gasto,Gasto a cr\u00e9dito,Gasto (No Incluir en cartera de gastos)";
        } else {
            fila[5] = "Nota";
        }
        // Estado choices; ValidaDocumento treats RECHAZADO specially, and EnviarHacienda maps each
        // of the three values to a message type and counter column.
        fila[6] = "ACEPTADO,ACEPTADO_PARCIAL,RECHAZADO";
        Common.LogImpl("534471998", _parserx._gettipocambio(), 0);
        Common.LogImpl("534471999", _parserx._getcodigomoneda(), 0);
        // Origen only labels the row; no validation step reads column 7.
        if (origen.equals("")) {
            fila[7] = "Correo";
        } else {
            fila[7] = "Manual";
        }
        // The stored XML has every "=2E" sequence replaced by "."; ValidaDocumento and the
        // long-click detail view both reparse this text from column 8.
        fila[8] = xml.replace("=2E", ".");
        // Column 9 receives the whole expense-type list. Columns 10 to 12 receive fixed defaults
        // that ValidaDocumento writes into gastos as Categoria, Detalle and Hora respectively.
        fila[9] = _listtipogastos;
        fila[10] = "Bodega";
        fila[11] = "Gastos";
        fila[12] = "Gastos Administrativos";
        fila[13] = _parserx._getclave();
        fila[14] = "";
        // the last reference of the document is the one kept
        int lastRef = _parserx._getlistreferencias().getSize() - 1;
        for (int i = 0; i <= lastRef; i++) {
            fila[14] = ((documentoelectronico._referencia) _parserx._getlistreferencias().Get(i)).Numero.replace("'", "");
        }
        // The row goes to the end of the grid, so documents are validated in the order they were
        // added.
        _gridvalidaciones._addrow(fila, true);
        return "";
    }

    /**
     * Runs once when the page is created. It loads the layout, sets names, widths, alignments and
     * types on both grids, and fills the page-size spinner. It also creates the mail folder and
     * loads the supplier cache and expense-type list from the database.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("validaciones", ba);
        // _class_globals only constructs these collections; Initialize here makes them usable, so
        // _class_globals has to have run before this method.
        _listproveedores.Initialize();
        _mapiscompra.Initialize();
        _mapfacturas.Initialize();
        // This column order is the contract behind every index used elsewhere: 5 Validacion, 6
        // Estado, 8 XML, 10 to 12 expense defaults, 13 Clave, 14 Ref.
        _gridvalidaciones._setcolsname(new String[]{"Fecha", "Proveedor", "Consecutivo", "Monto", "Tipo", "Validacion",
                "Estado", "Origen", "XML", "Tipo Gasto", "", "", "Cuenta", "Clave", "Ref"});
        // Phones get fixed dip widths for every column, including Monto.
        if (varglobals._istelefono) {
            _gridvalidaciones._setcolswidth(new int[]{Common.DipToCurrent(100), Common.DipToCurrent(200),
                    Common.DipToCurrent(150), Common.DipToCurrent(150), Common.DipToCurrent(100),
                    Common.DipToCurrent(150), Common.DipToCurrent(150), Common.DipToCurrent(100),
                    Common.DipToCurrent(150), Common.DipToCurrent(100)});
        } else {
            // On larger screens the Monto column takes 75% of the screen width minus 650dip. For
            // example, 1200px at density 1 gives 900 - 650 = 250px.
            _gridvalidaciones._setcolswidth(new int[]{Common.DipToCurrent(100), Common.DipToCurrent(200),
                    Common.DipToCurrent(150), Common.PerXToCurrent(75.0F, ba) - Common.DipToCurrent(650),
                    Common.DipToCurrent(100), Common.DipToCurrent(150), Common.DipToCurrent(150),
                    Common.DipToCurrent(100), Common.DipToCurrent(150), Common.DipToCurrent(100)});
        }
        _gridvalidaciones._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER",
                "CENTER", "CENTER", "CENTER", "CENTER", "CENTER"});
        // Columns 5, 6 and 9 are list columns, matching the choice strings _agregarrow puts in
        // them; the rest hold plain text.
        int[] colTypes = new int[]{_gridvalidaciones._typestring, _gridvalidaciones._typestring,
                _gridvalidaciones._typestring, _gridvalidaciones._typestring, _gridvalidaciones._typestring,
                _gridvalidaciones._typelist, _gridvalidaciones._typelist, _gridvalidaciones._typestring,
                _gridvalidaciones._typestring, _gridvalidaciones._typelist, _gridvalidaciones._typestring,
                _gridvalidaciones._typestring, _gridvalidaciones._typestring};
        _gridvalidaciones._setcolstype(colTypes);
        _griddetalle._setcolsname(new String[]{"Cod", "Articulo", "Cantidad", "Unitario", "Descuento", "IV", "Total",
                "CodMoneda", "Moneda", "Tipo_Cambio", "Tarifa"});
        // In the detail grid, Articulo takes the full screen width minus 650dip, and the other
        // columns are fixed.
        _griddetalle._setcolswidth(new int[]{Common.DipToCurrent(100),
                Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(650), Common.DipToCurrent(100),
                Common.DipToCurrent(100), Common.DipToCurrent(100), Common.DipToCurrent(100), Common.DipToCurrent(150),
                Common.DipToCurrent(100), Common.DipToCurrent(150), Common.DipToCurrent(100), Common.DipToCurrent(100)});
        // hidden columns
        _gridvalidaciones._setcolwidth(8, 0);
        // A width of 0 hides a column but keeps its value readable through _getcellvalue, which
        // ValidaDocumento relies on for the XML, expense defaults, Clave and Ref.
        _gridvalidaciones._setcolwidth(10, 0);
        _gridvalidaciones._setcolwidth(11, 0);
        _gridvalidaciones._setcolwidth(12, 0);
        _gridvalidaciones._setcolwidth(13, 0);
        _gridvalidaciones._setcolwidth(14, 0);
        // Column 9 is given a raw 300 rather than a DipToCurrent value like the other widths.
        _gridvalidaciones._setcolwidth(9, 300);
        // These are the page sizes offered as the download limit; btnxml_Click parses the selected
        // text as a number.
        _sp_cantidad.Add(BA.NumberToString(10));
        _sp_cantidad.Add(BA.NumberToString(25));
        _sp_cantidad.Add(BA.NumberToString(100));
        _sp_cantidad.Add(BA.NumberToString(250));
        _sp_cantidad.Add(BA.NumberToString(400));
        // Creates a mail folder under the directory returned by varglobals._getsafedir.
        File.MakeDir(varglobals._getsafedir(ba), "mail");
        // DateTime's format is global state. yyyy-MM-dd is set here and reset at several points in
        // the validation flow, because ValidaDocumento switches briefly to a date-time pattern and
        // DateTime.Date output depends on it.
        DateTime.setDateFormat("yyyy-MM-dd");
        // The supplier cache is read only when empty. GROUP BY Cedula leaves one row per Cedula,
        // so the list holds each supplier once and the map one EsCompra value per supplier.
        if (_listproveedores.getSize() == 0) {
            SQL.ResultSetWrapper rsProveedores = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    varglobals._bd_getsqldatos(ba).ExecQuery("SELECT Cedula,EsCompra from proveedor group by Cedula"));
            while (rsProveedores.NextRow()) {
                _listproveedores.Add(rsProveedores.GetString("Cedula"));
                _mapiscompra.Put(rsProveedores.GetString("Cedula"), rsProveedores.GetString("EsCompra"));
            }
            rsProveedores.Close();
        }
        // The first Tipo is taken as is, and each later one is appended after "','". For example,
        // the types A and B give A','B.
        SQL.ResultSetWrapper rsTipoGastos = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery("SELECT * from tipo_gastos"));
        while (rsTipoGastos.NextRow()) {
            if (_listtipogastos.length() == 0) {
                _listtipogastos = rsTipoGastos.GetString("Tipo");
                continue;
            }
            _listtipogastos = _listtipogastos + "','" + rsTipoGastos.GetString("Tipo");
        }
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    public String _btn_aplica_gasto_click() throws Exception {
        return "";
    }

    /**
     * Swaps the grid panel for the loading panel before the download starts. pn_validacion comes
     * back at the end of CORREO_XML, or after the connection-error message in
     * XMLDescargaRealizada.
     */
    public String _btn_cargar_click() throws Exception {
        _pn_validacion.setVisible(false);
        _pn_load.setVisible(true);
        _btnxml_click();
        return "";
    }

    public String _btn_carpeta_click() throws Exception {
        return "";
    }

    public String _btn_cat_gasto_click() throws Exception {
        return "";
    }

    public String _btn_cerrar_gasto_click() throws Exception {
        return "";
    }

    /**
     * Hides the progress bar and shows the detail panel; the detail grid keeps whatever the last
     * long-click loaded.
     */
    public String _btn_det_click() throws Exception {
        _pb_valid.setVisible(false);
        _pn_detalle.setVisible(true);
        return "";
    }

    public String _btn_guardar_click() throws Exception {
        return "";
    }

    /**
     * Returns from the detail view to the grid panel without changing either grid.
     */
    public String _btn_salir_detalle_click() throws Exception {
        _pn_detalle.setVisible(false);
        _pn_validacion.setVisible(true);
        return "";
    }

    public String _btn_validaciones_click() throws Exception {
        b4xpages._showpage(ba, "ReporteValidaciones");
        return "";
    }

    /**
     * Starts the resumable flow. This method returns at the first WaitFor, while the state object
     * keeps running on later events.
     */
    public void _btn_validar_click() throws Exception {
        new ResumableSub_btn_validar_Click(this).resume(ba, null);
    }

    public void _btnxml_click() throws Exception {
        new ResumableSub_btnxml_Click(this).resume(ba, null);
    }

    /**
     * Allocates a new wrapper for each UI and data field. Lists and maps are only constructed
     * here, not initialized, until _b4xpage_created calls Initialize on them.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _mapiscompra = new Map();
        _listproveedores = new List();
        _filters = "";
        _mapfacturas = new Map();
        _gridvalidaciones = new flexgrid();
        _listexe = new List();
        _parserx = new feparser();
        _xmldownloader1 = new xmldownloader();
        _btn_validar = new ButtonWrapper();
        _btn_cargar = new ButtonWrapper();
        _sp_cantidad = new SpinnerWrapper();
        _pn_validacion = new PanelWrapper();
        _pb_valid = new ProgressBarWrapper();
        _pn_load = new PanelWrapper();
        _pn_detalle = new PanelWrapper();
        _griddetalle = new flexgrid();
        _btn_salir_detalle = new ButtonWrapper();
        _listtipogastos = "";
        return "";
    }

    public String _cmbvalorval_selectedindexchanged(int index, Object value) throws Exception {
        return "";
    }

    /**
     * Starts the resumable mail-list flow; like the other resumable starters it returns at the
     * first wait.
     */
    public void _correo_xml() throws Exception {
        new ResumableSub_CORREO_XML(this).resume(ba, null);
    }

    /**
     * Arguments are the row's XML, its Estado choice (ACEPTADO, ACEPTADO_PARCIAL or RECHAZADO) and
     * the supplier's e-mail, which becomes the message recipient outside the "stag" case.
     */
    public void _enviarhacienda(String xml, String estadoValidacion, String correo) throws Exception {
        new ResumableSub_EnviarHacienda(this, xml, estadoValidacion, correo).resume(ba, null);
    }

    public String _gridvalidaciones_cellclick(int row, int col) throws Exception {
        return "";
    }

    /**
     * Shows the lines of the long-clicked document in the detail grid. The row's XML is reparsed
     * into the shared _parserx, replacing whatever document it held, and each summary line becomes
     * one detail row.
     */
    public String _gridvalidaciones_celllongclick(int row, int col) throws Exception {
        _parserx._initialize(ba, BA.ObjectToString(_gridvalidaciones._getcellvalue(row, 8)));
        _pn_detalle.setVisible(true);
        _pn_validacion.setVisible(false);
        _griddetalle._clearrows();
        // A line with no summaries gives -1 here and leaves the detail grid empty after
        // _clearrows.
        int lastLinea = _parserx._getlistresumeneslineas().getSize() - 1;
        String codigo = "";
        // The code shown for a line is the last entry of its Codigos. A line without codes reuses
        // the previous line's value, because codigo is declared outside the loop.
        for (int i = 0; i <= lastLinea; i++) {
            lineadetalle._resumen resumen = (lineadetalle._resumen) _parserx._getlistresumeneslineas().Get(i);
            int lastCodigo = resumen.Codigos.getSize() - 1;
            for (int j = 0; j <= lastCodigo; j++) {
                lineadetalle._codigolinea codigoLinea = (lineadetalle._codigolinea) resumen.Codigos.Get(j);
                Common.LogImpl("535520524", codigoLinea.Codigo, 0);
                codigo = codigoLinea.Codigo;
                // tipoCodigo only feeds the log; a null Tipo is logged as "0".
                String tipoCodigo = codigoLinea.Tipo.Tipo == null ? BA.NumberToString(0) : codigoLinea.Tipo.Tipo;
                Common.LogImpl("535520531", codigoLinea.Tipo.Tipo, 0);
                Common.LogImpl("535520532", tipoCodigo, 0);
            }
            // Tarifa is "0" for every line when the document's total tax is exactly the string
            // "0"; otherwise each line shows its own percentage.
            String tarifa = _parserx._gettotalimpuesto().equals(BA.NumberToString(0)) ? BA.NumberToString(0)
                    : BA.NumberToString(resumen.CodigoTarifa.Porcentaje);
            _griddetalle._addrow(new Object[]{codigo, resumen.Nombre.replace("'", " ").replace("\\", ""),
                    resumen.Cantidad, Common.NumberFormat2(Double.parseDouble(resumen.Unitario), 1, 2, 0, false),
                    Common.NumberFormat2(Double.parseDouble(resumen.Descuento), 1, 2, 0, false),
                    Common.NumberFormat2(Double.parseDouble(resumen.IV), 1, 2, 0, false),
                    Common.NumberFormat2(Double.parseDouble(resumen.Total), 1, 2, 0, false),
                    _parserx._getcodigomoneda(), _parserx._gettipocambio(), tarifa}, true);
        }
        return "";
    }

    /**
     * Returns this instance so callers can chain on the initialized object.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Converts a value to text and doubles each single quote so it can sit inside a single-quoted
     * SQL literal, e.g. O'Neil becomes O''Neil. Some names are instead stripped of quotes with
     * replace before concatenation.
     */
    private static String sqlText(Object value) {
        return BA.ObjectToString(value).replace("'", "''");
    }

    /**
     * Maps an identification code to the TipoCedula text stored in proveedor: "02" to
     * CEDULA_JURIDICA, "01" to CEDULA_FISICA, "03" to DIMEX and "04" to NITE. Any other code calls
     * Common.ExitApplication and then returns "".
     */
    public String _tipoced(String tipo) throws Exception {
        switch (BA.switchObjectToInt(tipo, "02", "01", "03", "04")) {
            case 0:
                return "CEDULA_JURIDICA";
            case 1:
                return "CEDULA_FISICA";
            case 2:
                return "DIMEX";
            case 3:
                return "NITE";
            default:
                Common.ExitApplication();
                return "";
        }
    }

    public String _tv_documentos_selectedrowchanged(int row, Object[] values) throws Exception {
        // Only logs: row -1 produces no output, and otherwise either the row index or the text
        // ennull is logged.
        if (row != -1) {
            if (values == null) {
                Common.LogImpl("535127301", "ennull", 0);
            } else {
                Common.LogImpl("535127303", BA.NumberToString(row), 0);
            }
        }
        return "";
    }

    public void _validadocumento() throws Exception {
        new ResumableSub_ValidaDocumento(this).resume(ba, null);
    }

    /**
     * Turns current/total into a percentage for pb_valid, e.g. 3 of 12 gives 25.0 and progress 25.
     * With total 0 the double division yields Infinity, or NaN when current is also 0; the int
     * cast turns these into Integer.MAX_VALUE or 0.
     */
    public String _verificandocorreo(int total, int current) throws Exception {
        double porcentaje = (double) current / (double) total * 100.0;
        _pb_valid.setProgress((int) porcentaje);
        Common.LogImpl("534865155", "Porcentaje " + Common.NumberFormat2(porcentaje, 1, 2, 0, false), 0);
        return "";
    }

    public String _vnueva_validacion_resize(double width, double height) throws Exception {
        return "";
    }

    /**
     * The success flag is copied into the state object and read by its first decision step.
     */
    public void _xmldescargarealizada(boolean success) throws Exception {
        new ResumableSub_XMLDescargaRealizada(this, success).resume(ba, null);
    }

    /**
     * Direct dispatch for runtime calls. It stores the sender first so Sender is available inside
     * the sub, then matches only B4XPAGE_CREATED and VERIFICANDOCORREO through BA.fastSubCompare.
     * Every other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "VERIFICANDOCORREO")) {
            // Arguments arrive as boxed Numbers, so intValue works whether the caller passed an
            // Integer or a Double.
            return _verificandocorreo(((Number) args[0]).intValue(), ((Number) args[1]).intValue());
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * These empty bodies carry the names of the events the resumable subs wait on:
     * correctovalidado, enviorealizado, msgbox_result, msj_savedocument, sql_nonquerycomplete,
     * sqlval_querycomplete and xml_obtenidos.
     */
    public void _correctovalidado() throws Exception {}

    public void _enviorealizado() throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    public void _msj_savedocument(boolean success, String response) throws Exception {}

    public void _sql_nonquerycomplete(boolean success) throws Exception {}

    public void _sqlval_querycomplete(boolean success, SQL.ResultSetWrapper rs) throws Exception {}

    public void _xml_obtenidos() throws Exception {}

    /**
     * State machine for the validate button. It asks for confirmation, then processes the grid one
     * document at a time, always from row 0. It waits for CorrectoValidado before removing that
     * row and moving on.
     */
    public static class ResumableSub_btn_validar_Click extends BA.ResumableSub {
        public ResumableSub_btn_validar_Click(validaciones parent) {
            this.parent = parent;
        }

        validaciones parent;
        /**
         * Dialog answer from result[0], compared with DialogResponse_Positive.
         */
        int _result = 0;
        /**
         * Last row index, captured once before the loop; rows removed during the loop do not
         * change the iteration count.
         */
        int _limit = 0;
        int _i = 0;
        int limitFilas;
        int stepFilas;

        /**
         * Each case is one step. A step that calls WaitFor sets the state to resume at and
         * returns, and the runtime later calls resume again with the event arguments in result.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // A null bitmap is wrapped as the dialog icon; the dialog offers Si as the
                        // positive button, No as the negative one and no cancel text.
                        CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                        Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea validar los documentos en pantalla?"),
                                BA.ObjectToCharSequence("Validaciones"), "Si", "", "No", icon, ba, false);
                        // Suspends until msgbox_result fires; state 9 then reads the answer from
                        // result[0].
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        _result = (Integer) result[0];
                        break;

                    case 1:
                        this.state = 8;
                        // Any answer other than Si leads to state 8, ending the sub without
                        // touching the grid or showing the progress dialog.
                        if (_result == parent._xui.DialogResponse_Positive) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        DateTime.setDateFormat("yyyy-MM-dd");
                        // For example, 3 rows give _limit 2, so the loop runs for _i = 0, 1 and 2.
                        // Each pass takes the document from row 0 after the previous one was
                        // removed. An empty grid gives -1, and the loop is skipped.
                        _limit = parent._gridvalidaciones._getrowcount() - 1;
                        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Validando"), true);
                        break;

                    case 4:
                        this.state = 7;
                        // stepFilas is fixed at 1, so only the ascending half of the loop test in
                        // state 10 ever applies.
                        stepFilas = 1;
                        limitFilas = _limit;
                        _i = 0;
                        this.state = 10;
                        break;

                    case 10:
                        this.state = 7;
                        if ((stepFilas > 0 && _i <= limitFilas) || (stepFilas < 0 && _i >= limitFilas)) {
                            this.state = 6;
                        }
                        break;

                    case 11:
                        this.state = 10;
                        _i = _i + stepFilas;
                        break;

                    case 6:
                        this.state = 11;
                        // _validadocumento returns as soon as its own state machine suspends.
                        // Waiting on correctovalidado keeps this loop from starting the next row
                        // until ValidaDocumento raises CorrectoValidado.
                        parent._validadocumento();
                        Common.WaitFor("correctovalidado", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        // the validated document is always the first row
                        this.state = 11;
                        // Removing the finished row shifts the next pending document into row 0,
                        // where ValidaDocumento reads it on the next pass.
                        parent._gridvalidaciones._removerow(0);
                        break;

                    case 7:
                        this.state = 8;
                        // Hides the progress dialog and restores the global date format once every
                        // captured row has been processed.
                        Common.ProgressDialogHide();
                        DateTime.setDateFormat("yyyy-MM-dd");
                        break;

                    case 8:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Configures the mail downloader from the stored POP settings, then starts fetching up to the
     * number of messages selected in the spinner.
     */
    public static class ResumableSub_btnxml_Click extends BA.ResumableSub {
        public ResumableSub_btnxml_Click(validaciones parent) {
            this.parent = parent;
        }

        validaciones parent;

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
                        this.state = 6;
                        // Port "110" forces SSL off, and any other port uses the stored _is_ssl
                        // flag. Both branches pass the same remaining settings and this page as
                        // the callback target.
                        if (varglobals._mailportpop.equals("110")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        parent._xmldownloader1._initialize(ba, varglobals._mailserverpop, varglobals._mailportpop,
                                varglobals._mailcustompop, varglobals._mailclavepop, false, varglobals._cedula,
                                varglobals._id_electronica, parent);
                        break;

                    case 5:
                        this.state = 6;
                        parent._xmldownloader1._initialize(ba, varglobals._mailserverpop, varglobals._mailportpop,
                                varglobals._mailcustompop, varglobals._mailclavepop, varglobals._is_ssl,
                                varglobals._cedula, varglobals._id_electronica, parent);
                        break;

                    case 6:
                        this.state = -1;
                        // The spinner text is parsed as a double and truncated, so "250" sets a
                        // limit of 250.
                        parent._xmldownloader1._setlimit((int) (Double.parseDouble(parent._sp_cantidad.getSelectedItem())));
                        parent._xmldownloader1._descargararchivos();
                        // Waits for xml_obtenidos; once it fires, the sub ends without further
                        // work.
                        Common.WaitFor("xml_obtenidos", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Refills the grid from the downloader's document list. A document whose Clave already appears
     * in validaciones is deleted from the mail list and skipped; every other one becomes a grid
     * row through _agregarrow. The grid panel is shown once the list is exhausted.
     */
    public static class ResumableSub_CORREO_XML extends BA.ResumableSub {
        public ResumableSub_CORREO_XML(validaciones parent) {
            this.parent = parent;
        }

        validaciones parent;
        /**
         * Replaced by the downloader's list once xml_obtenidos has fired.
         */
        List _lista = null;
        int _i = 0;
        int limitCorreos;
        int stepCorreos;
        xmldownloader._xmlcorreo _xml_correo = null;
        boolean _isvalidado = false;
        /**
         * Sender object returned by ExecQueryAsync; passing it to WaitFor lets only this query's
         * completion resume the sub.
         */
        Object _senderfilter = null;
        boolean _success = false;
        SQL.ResultSetWrapper _rs = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _lista = new List();
                        // Rows from an earlier load are cleared before the list is requested, so
                        // the grid shows only the current download.
                        parent._gridvalidaciones._clearrows();
                        parent._xmldownloader1._listaasync();
                        Common.WaitFor("xml_obtenidos", ba, this, null);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 1;
                        // Sleep(0) yields once to the message loop before the list is read.
                        Common.Sleep(ba, this, 0);
                        this.state = 19;
                        return;
                    case 19:
                        this.state = 1;
                        _lista.Initialize();
                        _lista = parent._xmldownloader1._obtenerlista();
                        break;

                    case 1:
                        this.state = 17;
                        stepCorreos = 1;
                        // An empty list gives a limit of -1, so the loop is skipped and only the
                        // panel is shown.
                        limitCorreos = _lista.getSize() - 1;
                        _i = 0;
                        this.state = 20;
                        break;

                    case 20:
                        this.state = 17;
                        if ((stepCorreos > 0 && _i <= limitCorreos) || (stepCorreos < 0 && _i >= limitCorreos)) {
                            this.state = 3;
                        }
                        break;

                    case 21:
                        this.state = 20;
                        _i = _i + stepCorreos;
                        break;

                    case 3: {
                        this.state = 4;
                        _xml_correo = (xmldownloader._xmlcorreo) (_lista.Get(_i));
                        Common.LogImpl("534406479", "ya validada" + _xml_correo.Clave, 0);
                        _isvalidado = false;
                        List args = new List();
                        args.Initialize();
                        args.Add(BA.ObjectToString(_xml_correo.Clave));
                        // Parameterized existence check on Clave; LIMIT 1 because only the
                        // presence of a row matters.
                        _senderfilter = varglobals._bd_getsqldatos(ba).ExecQueryAsync(ba, "SQLval",
                                "SELECT Clave from validaciones where Clave=? limit 1", args);
                        Common.WaitFor("sqlval_querycomplete", ba, this, _senderfilter);
                        this.state = 22;
                        return;
                    }
                    case 22:
                        this.state = 4;
                        // The query event delivers the success flag and the result set, in that
                        // order.
                        _success = (Boolean) result[0];
                        _rs = (SQL.ResultSetWrapper) result[1];
                        break;

                    case 4:
                        this.state = 13;
                        // A failed query goes to state 12, which only logs LastException.
                        // _isvalidado stays false, and the document is still added to the grid.
                        if (_success) {
                            this.state = 6;
                        } else {
                            this.state = 12;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 10;
                        // Only the first NextRow result is checked. State 9 continues straight to
                        // 10, so _rs is closed after at most one row.
                        if (_rs.NextRow()) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        // already validated: drop it from the mailbox list
                        this.state = 7;
                        _isvalidado = true;
                        // _deletexmlcorreo receives the mail item's ID, not its Clave.
                        parent._xmldownloader1._deletexmlcorreo(_xml_correo.ID);
                        Common.LogImpl("534406488", "ya validada" + _xml_correo.Clave, 0);
                        Common.LogImpl("534406489", "ya validada" + _xml_correo.NombreComercialProveedor, 0);
                        Common.LogImpl("534406490", "ya validada" + _xml_correo.NombreProveedor, 0);
                        this.state = 10;
                        break;

                    case 10:
                        this.state = 13;
                        _rs.Close();
                        break;

                    case 12:
                        this.state = 13;
                        Common.LogImpl("534406496", BA.ObjectToString(Common.LastException(ba)), 0);
                        break;

                    case 13:
                        this.state = 16;
                        if (!_isvalidado) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 16;
                        // Any new row enables the validate button; it is not disabled again
                        // anywhere in this class.
                        parent._btn_validar.setEnabled(true);
                        // An empty origen makes _agregarrow parse this XML into _parserx and tag
                        // the row as Correo.
                        parent._agregarrow("", _xml_correo.XML);
                        break;

                    case 16:
                        this.state = 21;
                        break;

                    case 17:
                        this.state = -1;
                        // Reached once the loop ends, including when the list was empty.
                        parent._pn_validacion.setVisible(true);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds and sends the response message for the current document. On success it runs all of
     * _listexe as one database batch and raises EnvioRealizado. On failure it handles the NOPAID
     * and DUP responses instead.
     */
    public static class ResumableSub_EnviarHacienda extends BA.ResumableSub {
        public ResumableSub_EnviarHacienda(validaciones parent, String _xml, String _estado_validacion, String _correo) {
            this.parent = parent;
            this._xml = _xml;
            this._estado_validacion = _estado_validacion;
            this._correo = _correo;
        }

        validaciones parent;
        String _xml;
        String _estado_validacion;
        String _correo;
        /**
         * Response-message builder created per call; its completion arrives as
         * msj_savedocument(success, response).
         */
        mensajerespuesta _msj = null;
        SQL.CursorWrapper _cr1 = null;
        int _i = 0;
        int limitActividades;
        int stepActividades;
        /**
         * numconsecutivos column chosen from the Estado: Aceptados, Parciales or Rechazados.
         */
        String _nombrec = "";
        SQL.ResultSetWrapper _cursor1 = null;
        /**
         * Next consecutive number as text; it stays "" if numconsecutivos has no rows.
         */
        String _n = "";
        int limitConsecutivos;
        int stepConsecutivos;
        int limitSentencias;
        int stepSentencias;
        boolean _success = false;
        String _response = "";
        Object _senderfilter = null;

        /**
         * Same suspension scheme as the other subs, with four waits: the message save, each
         * partial batch, the final batch and the failure dialogs.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _msj = new mensajerespuesta();
                        // Initialized with the MSJ event prefix, this page as target and the
                        // stored electronic id; sending is unblocked before any other setting.
                        _msj._initialize(ba, "MSJ", parent, varglobals._id_electronica);
                        _msj._bloquearenvio(false);
                        _msj._setserver("electronica.example", "8861");
                        break;

                    case 1:
                        this.state = 6;
                        // Ids containing "stag" use the fixed address set in state 3; any other id
                        // uses the supplier e-mail passed in.
                        if (varglobals._id_electronica.contains("stag")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        _msj._setcorreoenvio("pruebas@correo.example");
                        break;

                    case 5:
                        this.state = 6;
                        _msj._setcorreoenvio(_correo);
                        break;

                    case 6:
                        this.state = 7;
                        _msj._setsucursal(BA.NumberToString(varglobals._sucursalfe));
                        _msj._setpuntoventa(BA.NumberToString(varglobals._puntoventafe));
                        // The received XML is loaded after branch and point of sale and before the
                        // activity code, message type and number are set.
                        _msj._cargar(_xml);
                        _cr1 = new SQL.CursorWrapper();
                        // One row per distinct CodActividad in the articulos table.
                        _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba)
                                .ExecQuery("select CodActividad from articulos group by CodActividad"));
                        break;

                    case 7:
                        this.state = 10;
                        stepActividades = 1;
                        // _setcodigoactividad is called once per distinct code, in cursor order.
                        // With no articles the loop is skipped and no code is set.
                        limitActividades = _cr1.getRowCount() - 1;
                        _i = 0;
                        this.state = 57;
                        break;

                    case 57:
                        this.state = 10;
                        if ((stepActividades > 0 && _i <= limitActividades)
                                || (stepActividades < 0 && _i >= limitActividades)) {
                            this.state = 9;
                        }
                        break;

                    case 58:
                        this.state = 57;
                        _i = _i + stepActividades;
                        break;

                    case 9:
                        this.state = 58;
                        _cr1.setPosition(_i);
                        _msj._setcodigoactividad(_cr1.GetString("CodActividad"));
                        break;

                    case 10:
                        this.state = 11;
                        _cr1.Close();
                        _nombrec = "";
                        break;

                    case 11:
                        this.state = 20;
                        // The three known Estado values each select a counter column and message
                        // type. Any other value leads to state 19, which ends the application.
                        switch (BA.switchObjectToInt(_estado_validacion, "ACEPTADO", "ACEPTADO_PARCIAL", "RECHAZADO")) {
                            case 0:
                                this.state = 13;
                                break;
                            case 1:
                                this.state = 15;
                                break;
                            case 2:
                                this.state = 17;
                                break;
                            default:
                                this.state = 19;
                                break;
                        }
                        break;

                    case 13:
                        this.state = 20;
                        _nombrec = "Aceptados";
                        _msj._setmensaje(tipomensaje._aceptado(ba));
                        _msj._setdetallemensaje("Aceptaci\u00f3n del documento");
                        break;

                    case 15:
                        this.state = 20;
                        _nombrec = "Parciales";
                        _msj._setmensaje(tipomensaje._aceptado_parcial(ba));
                        _msj._setdetallemensaje("Aceptaci\u00f3n parcial del documento");
                        break;

                    case 17:
                        this.state = 20;
                        _nombrec = "Rechazados";
                        _msj._setmensaje(tipomensaje._rechazado(ba));
                        _msj._setdetallemensaje("ingresar motivo del rechazo");
                        break;

                    case 19:
                        this.state = 20;
                        Common.ExitApplication();
                        break;

                    case 20:
                        this.state = 21;
                        _cursor1 = new SQL.ResultSetWrapper();
                        _cursor1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("Select " + _nombrec + " from numconsecutivos"));
                        break;

                    case 21:
                        this.state = 24;
                        stepConsecutivos = 1;
                        limitConsecutivos = _cursor1.getRowCount() - 1;
                        _i = 0;
                        this.state = 59;
                        break;

                    case 59:
                        this.state = 24;
                        if ((stepConsecutivos > 0 && _i <= limitConsecutivos)
                                || (stepConsecutivos < 0 && _i >= limitConsecutivos)) {
                            this.state = 23;
                        }
                        break;

                    case 60:
                        this.state = 59;
                        _i = _i + stepConsecutivos;
                        break;

                    case 23:
                        this.state = 60;
                        _cursor1.setPosition(0);
                        // Every iteration reads row 0, so _n is the first row's value plus one,
                        // formatted without decimals: "41" becomes "42".
                        _n = Common.NumberFormat2(Double.parseDouble(_cursor1.GetString(_nombrec)) + 1.0, 1, 0, 0, false);
                        break;

                    case 24:
                        this.state = 25;
                        _cursor1.Close();
                        // The number and the current time go into _msj before _generardocumento;
                        // this sub then waits for msj_savedocument.
                        _msj._setnumerocomprobante(_n);
                        _msj._setfechaemision(DateTime.getNow());
                        _msj._generardocumento();
                        Common.WaitFor("msj_savedocument", ba, this, null);
                        this.state = 61;
                        return;
                    case 61:
                        this.state = 25;
                        _success = (Boolean) result[0];
                        _response = (String) result[1];
                        break;

                    case 25:
                        this.state = 56;
                        if (_success) {
                            this.state = 27;
                        } else {
                            this.state = 49;
                        }
                        break;

                    case 27:
                        this.state = 28;
                        // Three statements are appended after those ValidaDocumento queued. They
                        // store the receptor consecutive for this Clave, move the counter column
                        // to _n, and mark the factdetValida lines of this Clave with TipoDoc 1.
                        parent._listexe.Add("update validaciones set ConsVal='" + sqlText(_msj._getconsecutivoreceptor())
                                + "' where Clave='" + sqlText(parent._parserx._getclave()) + "'");
                        parent._listexe.Add("UPDATE `numconsecutivos` SET `" + _nombrec + "`= '" + _n + "'");
                        DateTime.setDateFormat("yyyy-MM-dd");
                        parent._listexe.Add("UPDATE `factdetValida` SET `TipoDoc`='1' WHERE `Clave`='"
                                + sqlText(parent._parserx._getclave()) + "'");
                        break;

                    case 28:
                        this.state = 39;
                        stepSentencias = 1;
                        // The limit is taken after the three additions, so the batch covers
                        // ValidaDocumento's statements and these.
                        limitSentencias = parent._listexe.getSize() - 1;
                        _i = 0;
                        this.state = 62;
                        break;

                    case 62:
                        this.state = 39;
                        if ((stepSentencias > 0 && _i <= limitSentencias)
                                || (stepSentencias < 0 && _i >= limitSentencias)) {
                            this.state = 30;
                        }
                        break;

                    case 63:
                        this.state = 62;
                        _i = _i + stepSentencias;
                        break;

                    case 30:
                        this.state = 31;
                        // Each statement is added as plain SQL text, with a List wrapping null as
                        // its argument list.
                        varglobals._bd_getsqldatos(ba).AddNonQueryToBatch(BA.ObjectToString(parent._listexe.Get(_i)),
                                (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                        Common.LogImpl("534340935", BA.ObjectToString(parent._listexe.Get(_i)), 0);
                        break;

                    case 31:
                        // flush the batch every 30 statements
                        this.state = 38;
                        // Because _i starts at 0, the first flush happens after one statement,
                        // then at indexes 30, 60 and so on. For example, 45 statements flush at
                        // index 0 (one statement), at 30 (statements 1 to 30) and in state 39 (31
                        // to 44).
                        if (_i % 30 == 0) {
                            this.state = 33;
                        }
                        break;

                    case 33:
                        this.state = 34;
                        // ExecNonQueryBatch runs asynchronously; the returned sender ties the wait
                        // to this batch.
                        _senderfilter = varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        this.state = 64;
                        return;
                    case 64:
                        this.state = 34;
                        _success = (Boolean) result[0];
                        Common.LogImpl("534340939", "NonQuery: " + BA.ObjectToString(_success), 0);
                        break;

                    case 34:
                        this.state = 37;
                        // A failed partial batch is only logged, and the loop continues with the
                        // remaining statements.
                        if (!_success) {
                            this.state = 36;
                        }
                        break;

                    case 36:
                        this.state = 37;
                        Common.LogImpl("534340941", Common.LastException(ba).getMessage(), 0);
                        break;

                    case 37:
                        this.state = 38;
                        break;

                    case 38:
                        this.state = 63;
                        break;

                    case 39:
                        this.state = 40;
                        // Final flush for whatever was added after the last in-loop flush;
                        // _success is overwritten with its result.
                        _senderfilter = varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        this.state = 65;
                        return;
                    case 65:
                        this.state = 40;
                        _success = (Boolean) result[0];
                        break;

                    case 40:
                        this.state = 43;
                        if (!_success) {
                            this.state = 42;
                        }
                        break;

                    case 42:
                        this.state = 43;
                        break;

                    case 43:
                        this.state = 44;
                        Common.LogImpl("534340952", "NonQuery: " + BA.ObjectToString(_success), 0);
                        break;

                    case 44:
                        this.state = 47;
                        if (!_success) {
                            this.state = 46;
                        }
                        break;

                    case 46:
                        this.state = 47;
                        Common.LogImpl("534340954", Common.LastException(ba).getMessage(), 0);
                        break;

                    case 47:
                        this.state = 56;
                        // Raised only on this success path; it resumes ValidaDocumento, which is
                        // waiting on enviorealizado.
                        Common.CallSubDelayed(ba, parent, "EnvioRealizado");
                        break;

                    case 49:
                        this.state = 50;
                        // Failure path: the progress dialog is hidden first, whatever the response
                        // text.
                        Common.ProgressDialogHide();
                        break;

                    case 50:
                        this.state = 55;
                        // Responses other than NOPAID and DUP keep state 55 and end without a
                        // message.
                        switch (BA.switchObjectToInt(_response, "NOPAID", "DUP")) {
                            case 0:
                                this.state = 52;
                                break;
                            case 1:
                                this.state = 54;
                                break;
                        }
                        break;

                    case 52:
                        this.state = 55;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Su Mensualidad esta morosa"),
                                BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 66;
                        return;
                    case 66:
                        this.state = 55;
                        break;

                    case 54:
                        // duplicated consecutive: skip it so the next attempt uses a new number
                        this.state = 55;
                        // For example, _n "42" stores "43" in the counter column, so the next
                        // attempt reads 43 in state 23 and computes 44.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("UPDATE `numconsecutivos` SET `" + _nombrec + "`= '"
                                + BA.NumberToString(Double.parseDouble(_n) + 1.0) + "'");
                        // Hides the loading panel and restores the date format before asking the
                        // user to retry.
                        parent._pn_load.setVisible(false);
                        DateTime.setDateFormat("yyyy-MM-dd");
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Desconexion, favor presionar de nuevo el boton Procesar Documentos"),
                                BA.ObjectToCharSequence(""), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 67;
                        return;
                    case 67:
                        this.state = 55;
                        break;

                    case 55:
                        this.state = 56;
                        break;

                    case 56:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Turns the document in grid row 0 into SQL statements in _listexe. Depending on column 5
     * (Validacion) and column 6 (Estado), these cover supplier registration, payables, line
     * details, the purchase summary, the expense and the validation record. It then calls
     * _enviarhacienda, waits for EnvioRealizado and raises CorrectoValidado. States 11 to 27 form
     * a try block whose exceptions land in state 27.
     */
    public static class ResumableSub_ValidaDocumento extends BA.ResumableSub {
        public ResumableSub_ValidaDocumento(validaciones parent) {
            this.parent = parent;
        }

        validaciones parent;
        /**
         * True when the Estado is RECHAZADO. Then only the supplier INSERT, the EsCompra updates
         * and a zero-amount validaciones row are queued.
         */
        boolean _isrechazo = false;
        /**
         * _fechafactura is the invoice date as yyyy-MM-dd text, and _fechapparseada the same
         * instant in ticks as text, used for due-date arithmetic.
         */
        String _fechafactura = "";
        String _fechapparseada = "";
        String _fechaparser = "";
        String _nombrecomercial = "";
        String _cedula = "";
        /**
         * Credit days parsed from the document; 0 for cash sales, non-numeric terms and any
         * exception while parsing.
         */
        int _plazocredito = 0;
        String _pcp = "";
        SQL.ResultSetWrapper _rsinfocompras = null;
        /**
         * Set when infocompras already has this Factura and Cedula. It turns the summary INSERT
         * into UPDATEs and suppresses the Compra payable.
         */
        boolean _infoexisteentabla = false;
        String _aux = "";
        /**
         * Per-rate totals: _tN sums line Total and _ttivaN sums line IV for rate N%, where 05
         * stands for 0.5%. The gravado and exento fields sum quantity times unit price and the
         * discounts.
         */
        double _t1 = 0;
        double _t2 = 0;
        double _t4 = 0;
        double _t8 = 0;
        double _t13 = 0;
        double _t05 = 0;
        double _texento = 0;
        double _tgravado = 0;
        double _tdesexento = 0;
        double _tdesgravado = 0;
        double _ttiva1 = 0;
        double _ttiva2 = 0;
        double _ttiva4 = 0;
        double _ttiva8 = 0;
        double _ttiva13 = 0;
        double _ttiva05 = 0;
        String _valcabys = "";
        String _codigoarticulo = "";
        int _i = 0;
        int limitLineas;
        int stepLineas;
        lineadetalle._resumen _r = null;
        int _j = 0;
        int limitCodigos;
        int stepCodigos;
        lineadetalle._codigolinea _cod1 = null;
        String _cod2 = "";
        String _tarif = "";
        String _codtarif = "";
        String _codimpu = "";
        double _tc = 0;
        double _tg = 0;
        String _campos = "";

        /**
         * States are visited in numeric jumps, and the try/catch around the switch lets catchState
         * redirect an exception to a recovery step.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            DateTime.setDateFormat("yyyy-MM-dd");
                            // Clears statements left from the previous document before anything is
                            // queued for this one.
                            parent._listexe.Initialize();
                            // The hidden XML column of row 0 is reparsed, so this document
                            // replaces whatever _parserx held.
                            parent._parserx._initialize(ba, BA.ObjectToString(parent._gridvalidaciones._getcellvalue(0, 8)));
                            _isrechazo = false;
                            Common.LogImpl("534275339", BA.ObjectToString(parent._gridvalidaciones._getcellvalue(0, 6)), 0);
                            break;

                        case 1:
                            this.state = 4;
                            // Only the exact text RECHAZADO in the Estado cell counts as a
                            // rejection.
                            if (parent._gridvalidaciones._getcellvalue(0, 6).equals("RECHAZADO")) {
                                this.state = 3;
                            }
                            break;

                        case 3:
                            this.state = 4;
                            _isrechazo = true;
                            break;

                        case 4:
                            this.state = 5;
                            Common.LogImpl("534275344", "Validando: " + parent._parserx._getclave(), 0);
                            Common.LogImpl("534275345", "Proveedor: " + parent._parserx._getemisor().Identificacion.Numero, 0);
                            _fechafactura = "";
                            _fechapparseada = "";
                            _fechaparser = parent._parserx._getfechaemision_printformat();
                            break;

                        case 5:
                            this.state = 10;
                            // A 10-character date is treated as yyyy-MM-dd. Anything else is
                            // parsed with the yyyy-MM-dd'T'HH:mm:ss pattern and reformatted, after
                            // which the global format is back at yyyy-MM-dd.
                            if (_fechaparser.length() == 10) {
                                this.state = 7;
                            } else {
                                this.state = 9;
                            }
                            break;

                        case 7:
                            this.state = 10;
                            DateTime.setDateFormat("yyyy-MM-dd");
                            _fechapparseada = BA.NumberToString(DateTime.DateParse(_fechaparser));
                            _fechafactura = _fechaparser;
                            break;

                        case 9:
                            this.state = 10;
                            DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            _fechapparseada = BA.NumberToString(DateTime.DateParse(_fechaparser));
                            DateTime.setDateFormat("yyyy-MM-dd");
                            // The ticks string is parsed back to a double and cast to long for
                            // DateTime.Date.
                            _fechafactura = DateTime.Date((long) (Double.parseDouble(_fechapparseada)));
                            break;

                        case 10:
                            this.state = 11;
                            _nombrecomercial = "";
                            _cedula = parent._parserx._getemisor().Identificacion.Numero;
                            _plazocredito = 0;
                            break;

                        case 11:
                            this.state = 28;
                            // catchState 27 makes any exception while reading the credit term
                            // resume at state 27 instead of leaving resume.
                            this.catchState = 27;
                            this.state = 13;
                            break;

                        case 13:
                            this.state = 14;
                            this.catchState = 27;
                            break;

                        case 14:
                            this.state = 25;
                            if (parent._parserx._getcondicionventa().Nombre.equals("CREDITO")) {
                                this.state = 16;
                            } else {
                                this.state = 24;
                            }
                            break;

                        case 16:
                            this.state = 17;
                            // Strips unit words and spaces: "30 dias" gives "30", "45 días" gives
                            // "45" and "60d" gives "60". Anything still not numeric yields 0.
                            _pcp = parent._parserx._getplazocredito().replace("dias", "").replace("d\u00edas", "").replace(" ", "")
                                    .replace("d", "");
                            break;

                        case 17:
                            this.state = 22;
                            if (Common.IsNumber(_pcp)) {
                                this.state = 19;
                            } else {
                                this.state = 21;
                            }
                            break;

                        case 19:
                            this.state = 22;
                            // A decimal term is truncated, so "30.5" gives 30.
                            _plazocredito = (int) (Double.parseDouble(_pcp));
                            break;

                        case 21:
                            this.state = 22;
                            _plazocredito = 0;
                            break;

                        case 22:
                            this.state = 25;
                            break;

                        case 24:
                            this.state = 25;
                            _plazocredito = 0;
                            break;

                        case 25:
                            this.state = 28;
                            break;

                        case 27:
                            this.state = 28;
                            // catchState is cleared so later exceptions propagate out of resume.
                            this.catchState = 0;
                            _plazocredito = 0;
                            break;

                        case 28:
                            this.state = 29;
                            this.catchState = 0;
                            _nombrecomercial = parent._parserx._getemisor().NombreComercial;
                            break;

                        case 29:
                            this.state = 32;
                            // An empty, null or "-" commercial name falls back to the legal name
                            // without single quotes.
                            if (_nombrecomercial == null || _nombrecomercial.length() == 0 || _nombrecomercial.equals("-")) {
                                this.state = 31;
                            }
                            break;

                        case 31:
                            this.state = 32;
                            _nombrecomercial = parent._parserx._getemisor().Identificacion.Nombre.replace("'", "");
                            break;

                        case 32:
                            this.state = 35;
                            // IndexOf returns -1 only for a Cedula neither loaded at start nor
                            // added earlier in this session.
                            if (parent._listproveedores.IndexOf((Object) (parent._parserx._getemisor().Identificacion.Numero)) == -1) {
                                this.state = 34;
                            }
                            break;

                        case 34:
                            // unknown supplier: register it
                            this.state = 35;
                            // Telefono is converted with NumberToString and Simplificado is set to
                            // 0. _tipoced ends the application for any identification code other
                            // than 01 to 04.
                            parent._listexe.Add((Object) ("INSERT INTO `proveedor` (TipoCedula,Cedula,Telefono,Proveedor,NombreComercial,Correo,Direccion,CodActividad,Simplificado) VALUES ('" + parent._tipoced(parent._parserx._getemisor().Identificacion.Tipo.Tipo) + "', '" + parent._parserx._getemisor().Identificacion.Numero.replace("'", "") + "', '" + BA.NumberToString(parent._parserx._getemisor().Telefono.Telefono) + "', '" + parent._parserx._getemisor().Identificacion.Nombre.replace("'", "") + "','" + sqlText(parent._parserx._getemisor().NombreComercial) + "', '" + sqlText(parent._parserx._getemisor().CorreoElectronico) + "', '" + sqlText(parent._parserx._getemisor().Ubicacion.OtrasSenas) + "', '" + sqlText(parent._parserx._getcodactividad()) + "', '" + BA.NumberToString(0) + "')"));
                            // Caching the supplier immediately keeps a later document from the
                            // same Cedula from queueing the INSERT again before the batch runs.
                            parent._mapiscompra.Put((Object) (parent._parserx._getemisor().Identificacion.Numero), (Object) (0));
                            parent._listproveedores.Add((Object) (parent._parserx._getemisor().Identificacion.Numero));
                            break;

                        case 35:
                            this.state = 44;
                            // Notes skip the infocompras lookup, so _infoexisteentabla stays false
                            // for them.
                            if (parent._parserx._gettipocomprobante().Nombre.equals((Object) ("NOTA CREDITO ELECTRONICA")) || parent._parserx._gettipocomprobante().Nombre.equals((Object) ("NOTA DEBITO ELECTRONICA"))) {
                                this.state = 37;
                            } else {
                                this.state = 39;
                            }
                            break;

                        case 37:
                            this.state = 44;
                            Common.LogImpl("534275399", "Es Nota", 0);
                            break;

                        case 39:
                            this.state = 40;
                            _rsinfocompras = new SQL.ResultSetWrapper();
                            _infoexisteentabla = false;
                            // Looks for an earlier purchase record with the same Factura, taken
                            // from the document's consecutive, and the same Cedula.
                            _rsinfocompras = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    varglobals._bd_getsqldatos(ba).ExecQuery2(
                                            "SELECT * from infocompras where Factura=? and Cedula=? limit 1",
                                            new String[]{BA.ObjectToString(parent._parserx._getnumeroconsecutivo()),
                                                    BA.ObjectToString(_cedula)}));
                            break;

                        case 40:
                            this.state = 43;
                            // Any matching row sets the flag; LIMIT 1 means the loop runs at most
                            // once.
                            if (_rsinfocompras.NextRow()) {
                                this.state = 42;
                            }
                            break;

                        case 42:
                            this.state = 40;
                            _infoexisteentabla = true;
                            break;

                        case 43:
                            this.state = 44;
                            _rsinfocompras.Close();
                            break;

                        case 44:
                            this.state = 45;
                            DateTime.setDateFormat("yyyy-MM-dd");
                            break;

                        case 45:
                            this.state = 65;
                            // Rejected documents skip every payable and purchase statement and go
                            // straight to the totals.
                            if (_isrechazo) {
                                this.state = 47;
                            } else {
                                this.state = 49;
                            }
                            break;

                        case 47:
                            this.state = 65;
                            break;

                        case 49:
                            this.state = 50;
                            break;

                        case 50:
                            this.state = 53;
                            // Gasto a crédito always queues a payable, whatever the sale
                            // condition, with a plazo that may be 0.
                            if (parent._gridvalidaciones._getcellvalue(0, 5).equals((Object) ("Gasto a cr\u00e9dito"))) {
                                this.state = 52;
                            }
                            break;

                        case 52:
                            // due date = invoice date + credit days
                            this.state = 53;
                            _aux = _fechapparseada;
                            // Due date in ticks is emission ticks plus days times 86,400,000 ms,
                            // so 30 days adds 2,592,000,000. The int times long product is
                            // computed in long.
                            _aux = BA.NumberToString(Double.parseDouble(_fechapparseada) + (_plazocredito * 86400000L));
                            // The Factura key is consecutive-Cedula. Total and Saldo both start at
                            // the document total; Fecha is the invoice date, Hora the current time
                            // and Tipo the Validacion choice.
                            parent._listexe.Add("INSERT INTO `cxp` (Factura,Plazo,Vence,Clave,Consecutivo,Total,Saldo,Fecha,Hora,CodCliente,Nombre,Cedula,Tipo)  VALUES ('"
                                    + sqlText(parent._parserx._getnumeroconsecutivo()) + "-"
                                    + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "', '"
                                    + BA.NumberToString(_plazocredito) + "', '"
                                    + DateTime.Date((long) Double.parseDouble(_aux)) + "', '"
                                    + sqlText(parent._parserx._getclave()) + "', '" + sqlText(parent._parserx._getnumeroconsecutivo())
                                    + "', '" + sqlText(parent._parserx._gettotalcomprobante()) + "', '"
                                    + sqlText(parent._parserx._gettotalcomprobante()) + "', '" + sqlText(_fechafactura) + "','"
                                    + DateTime.Time(DateTime.getNow()) + "', '"
                                    + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "', '" + sqlText(_nombrecomercial) + "', '"
                                    + sqlText(_cedula) + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 5)) + "');");
                            break;

                        case 53:
                            this.state = 64;
                            // A purchase already in infocompras gets no new payable here; state
                            // 121 updates the existing rows instead.
                            if (!_infoexisteentabla) {
                                this.state = 55;
                            }
                            break;

                        case 55:
                            this.state = 56;
                            break;

                        case 56:
                            this.state = 63;
                            if (parent._gridvalidaciones._getcellvalue(0, 5).equals((Object) ("Compra"))) {
                                this.state = 58;
                            }
                            break;

                        case 58:
                            this.state = 59;
                            break;

                        case 59:
                            this.state = 62;
                            // For Compra a payable is queued only when the sale condition is
                            // CREDITO, using the same due-date rule as state 52.
                            if (parent._parserx._getcondicionventa().Nombre.equals("CREDITO")) {
                                this.state = 61;
                            }
                            break;

                        case 61:
                            this.state = 62;
                            _aux = _fechapparseada;
                            _aux = BA.NumberToString(Double.parseDouble(_fechapparseada) + (_plazocredito * 86400000L));
                            parent._listexe.Add("INSERT INTO `cxp` (Factura,Plazo,Vence,Clave,Consecutivo,Total,Saldo,Fecha,Hora,CodCliente,Nombre,Cedula,Tipo)  VALUES ('"
                                    + sqlText(parent._parserx._getnumeroconsecutivo()) + "-"
                                    + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "', '"
                                    + BA.NumberToString(_plazocredito) + "', '"
                                    + DateTime.Date((long) Double.parseDouble(_aux)) + "', '"
                                    + sqlText(parent._parserx._getclave()) + "', '" + sqlText(parent._parserx._getnumeroconsecutivo())
                                    + "', '" + sqlText(parent._parserx._gettotalcomprobante()) + "', '"
                                    + sqlText(parent._parserx._gettotalcomprobante()) + "', '" + sqlText(_fechafactura) + "','"
                                    + DateTime.Time(DateTime.getNow()) + "', '"
                                    + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "', '" + sqlText(_nombrecomercial) + "', '"
                                    + sqlText(_cedula) + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 5)) + "');");
                            break;

                        case 62:
                            this.state = 63;
                            break;

                        case 63:
                            this.state = 64;
                            break;

                        case 64:
                            this.state = 65;
                            break;

                        case 65:
                            this.state = 66;
                            _t1 = 0;
                            _t2 = 0;
                            _t4 = 0;
                            _t8 = 0;
                            _t13 = 0;
                            _t05 = 0;
                            _texento = 0;
                            _tgravado = 0;
                            _tdesexento = 0;
                            _tdesgravado = 0;
                            _ttiva1 = 0;
                            _ttiva2 = 0;
                            _ttiva4 = 0;
                            _ttiva8 = 0;
                            _ttiva13 = 0;
                            _ttiva05 = 0;
                            _valcabys = "";
                            _codigoarticulo = "";
                            break;

                        case 66:
                            this.state = 109;
                            stepLineas = 1;
                            // The loop runs once per summary line; a document without lines leaves
                            // every total at 0.
                            limitLineas = parent._parserx._getlistresumeneslineas().getSize() - 1;
                            _i = 0;
                            this.state = 174;
                            break;

                        case 174:
                            this.state = 109;
                            if ((stepLineas > 0 && _i <= limitLineas) || (stepLineas < 0 && _i >= limitLineas)) {
                                this.state = 68;
                            }
                            break;

                        case 175:
                            this.state = 174;
                            _i = _i + stepLineas;
                            break;

                        case 68:
                            this.state = 69;
                            _r = new lineadetalle._resumen();
                            _r = (lineadetalle._resumen) (parent._parserx._getlistresumeneslineas().Get(_i));
                            break;

                        case 69:
                            this.state = 78;
                            stepCodigos = 1;
                            limitCodigos = _r.Codigos.getSize() - 1;
                            _j = 0;
                            this.state = 176;
                            break;

                        case 176:
                            this.state = 78;
                            if ((stepCodigos > 0 && _j <= limitCodigos) || (stepCodigos < 0 && _j >= limitCodigos)) {
                                this.state = 71;
                            }
                            break;

                        case 177:
                            this.state = 176;
                            _j = _j + stepCodigos;
                            break;

                        case 71:
                            this.state = 72;
                            _cod1 = new lineadetalle._codigolinea();
                            _cod2 = "";
                            _cod1 = (lineadetalle._codigolinea) (_r.Codigos.Get(_j));
                            Common.LogImpl("534275486", _cod1.Codigo, 0);
                            // _codigoarticulo ends as the last code of the line, and keeps the
                            // previous line's code when a line has none.
                            _codigoarticulo = _cod1.Codigo;
                            break;

                        case 72:
                            this.state = 77;
                            // A null code type is logged as "0"; the value is only logged.
                            if (_cod1.Tipo.Tipo == null) {
                                this.state = 74;
                            } else {
                                this.state = 76;
                            }
                            break;

                        case 74:
                            this.state = 77;
                            _cod2 = BA.NumberToString(0);
                            break;

                        case 76:
                            this.state = 77;
                            _cod2 = _cod1.Tipo.Tipo;
                            break;

                        case 77:
                            this.state = 177;
                            Common.LogImpl("534275493", _cod1.Tipo.Tipo, 0);
                            Common.LogImpl("534275494", _cod2, 0);
                            break;

                        case 78:
                            this.state = 97;
                            // A line with IV above 0 counts as taxed, and IV of 0 or less as
                            // exempt. For example, Cantidad 2, Unitario 500 and IV 130 at 13% add
                            // 1000 to _tgravado, 130 to _ttiva13 and the line Total to _t13.
                            if (Double.parseDouble(_r.IV) > 0) {
                                this.state = 80;
                            } else {
                                this.state = 96;
                            }
                            break;

                        case 80:
                            this.state = 81;
                            _tgravado = (_tgravado + (Double.parseDouble(_r.Cantidad) * Double.parseDouble(_r.Unitario)));
                            _tdesgravado = (_tdesgravado + Double.parseDouble(_r.Descuento));
                            break;

                        case 81:
                            // totals per VAT rate
                            this.state = 94;
                            // The line's percentage is matched as a double. Values other than 1,
                            // 4, 2, 8, 13 and 0.5 match no case, so the line still adds to
                            // _tgravado but to no per-rate total.
                            switch (BA.switchObjectToInt(_r.CodigoTarifa.Porcentaje, Double.parseDouble("1"), Double.parseDouble("4"), Double.parseDouble("2"), Double.parseDouble("8"), Double.parseDouble("13"), Double.parseDouble("0.5"))) {
                                case 0:
                                    this.state = 83;
                                    break;
                                case 1:
                                    this.state = 85;
                                    break;
                                case 2:
                                    this.state = 87;
                                    break;
                                case 3:
                                    this.state = 89;
                                    break;
                                case 4:
                                    this.state = 91;
                                    break;
                                case 5:
                                    this.state = 93;
                                    break;
                            }
                            break;

                        case 83:
                            this.state = 94;
                            _ttiva1 = (_ttiva1 + Double.parseDouble(_r.IV));
                            _t1 = (_t1 + Double.parseDouble(_r.Total));
                            break;

                        case 85:
                            this.state = 94;
                            _ttiva4 = (_ttiva4 + Double.parseDouble(_r.IV));
                            _t4 = (_t4 + Double.parseDouble(_r.Total));
                            break;

                        case 87:
                            this.state = 94;
                            _ttiva2 = (_ttiva2 + Double.parseDouble(_r.IV));
                            _t2 = (_t2 + Double.parseDouble(_r.Total));
                            break;

                        case 89:
                            this.state = 94;
                            _ttiva8 = (_ttiva8 + Double.parseDouble(_r.IV));
                            _t8 = (_t8 + Double.parseDouble(_r.Total));
                            break;

                        case 91:
                            this.state = 94;
                            _ttiva13 = (_ttiva13 + Double.parseDouble(_r.IV));
                            _t13 = (_t13 + Double.parseDouble(_r.Total));
                            break;

                        case 93:
                            this.state = 94;
                            _ttiva05 = (_ttiva05 + Double.parseDouble(_r.IV));
                            _t05 = (_t05 + Double.parseDouble(_r.Total));
                            break;

                        case 94:
                            this.state = 97;
                            break;

                        case 96:
                            this.state = 97;
                            _tdesexento = (_tdesexento + Double.parseDouble(_r.Descuento));
                            _texento = (_texento + (Double.parseDouble(_r.Cantidad) * Double.parseDouble(_r.Unitario)));
                            break;

                        case 97:
                            this.state = 98;
                            _valcabys = _r.Codigocabys;
                            _tarif = "";
                            _codtarif = "";
                            _codimpu = "";
                            break;

                        case 98:
                            this.state = 103;
                            // A total tax of exactly "0" sets the rate, rate code and tax code to
                            // "0" for every line; otherwise they come from the line.
                            if (parent._parserx._gettotalimpuesto().equals(BA.NumberToString(0))) {
                                this.state = 100;
                            } else {
                                this.state = 102;
                            }
                            break;

                        case 100:
                            this.state = 103;
                            _tarif = BA.NumberToString(0);
                            _codtarif = BA.NumberToString(0);
                            _codimpu = BA.NumberToString(0);
                            break;

                        case 102:
                            this.state = 103;
                            _tarif = BA.NumberToString(_r.CodigoTarifa.Porcentaje);
                            _codtarif = _r.CodigoTarifa.Cod;
                            _codimpu = _r.TipoImp.Tipo;
                            break;

                        case 103:
                            this.state = 108;
                            if (_isrechazo) {
                                this.state = 105;
                            } else {
                                this.state = 107;
                            }
                            break;

                        case 105:
                            this.state = 108;
                            break;

                        case 107:
                            this.state = 108;
                            // One detail row per line for accepted documents. CodBarra, Costo,
                            // Estado and TipoDoc start at 0, and EnviarHacienda later sets TipoDoc
                            // to 1 for this Clave. Referencia holds the Validacion choice, and the
                            // currency code fills both CodMoneda and Moneda.
                            parent._listexe.Add((Object) ("INSERT INTO `factdetvalida` (`Fecha`,`Cedula`, `Proveedor`, `Cod`, `CodBarra`, `Articulo`, `Cantidad`, `Unitario`, `Costo`, `Descuento`,`IV`,`Total`, `Consecutivo`, `Clave`, `TipoDocumento`, `Estado`, `CodMoneda`, `Moneda`, `Tipo_Cambio`, `CodImpuesto`,`CodTarifa`, `Tarifa`, `TipoDoc`,`Referencia`,`TVenta`,`cabys`) VALUES ('" + sqlText(_fechafactura) + "', '" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "', '" + _nombrecomercial.replace("'", " ") + "', '" + sqlText(_codigoarticulo) + "', '0', '" + _r.Nombre.replace("'", " ").replace("\\", "") + "', '" + sqlText(_r.Cantidad) + "', '" + sqlText(_r.Unitario) + "', '0', '" + sqlText(_r.Descuento) + "', '" + sqlText(_r.IV) + "', '" + sqlText(_r.Total) + "', '" + sqlText(parent._parserx._getnumeroconsecutivo()) + "', '" + sqlText(parent._parserx._getclave()) + "', '" + sqlText(parent._parserx._gettipocomprobante().Nombre) + "', '0', '" + sqlText(parent._parserx._getcodigomoneda()) + "', '" + sqlText(parent._parserx._getcodigomoneda()) + "', '" + sqlText(parent._parserx._gettipocambio()) + "', '" + sqlText(_codimpu) + "', '" + sqlText(_codtarif) + "', '" + sqlText(_tarif) + "', '0','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 5)) + "','" + sqlText(parent._parserx._getcondicionventa().Nombre) + "','" + sqlText(_valcabys) + "')"));
                            break;

                        case 108:
                            this.state = 175;
                            break;

                        case 109:
                            this.state = 126;
                            if (_isrechazo) {
                                this.state = 111;
                            } else {
                                this.state = 113;
                            }
                            break;

                        case 111:
                            this.state = 126;
                            break;

                        case 113:
                            this.state = 114;
                            break;

                        case 114:
                            this.state = 125;
                            // Notes get neither an infocompras INSERT nor an UPDATE; their lines
                            // and validation record are still queued.
                            if (parent._parserx._gettipocomprobante().Nombre.equals((Object) ("NOTA CREDITO ELECTRONICA")) || parent._parserx._gettipocomprobante().Nombre.equals((Object) ("NOTA DEBITO ELECTRONICA"))) {
                                this.state = 116;
                            } else {
                                this.state = 118;
                            }
                            break;

                        case 116:
                            this.state = 125;
                            Common.LogImpl("534275555", "Es Nota", 0);
                            break;

                        case 118:
                            this.state = 119;
                            break;

                        case 119:
                            this.state = 124;
                            if (_infoexisteentabla) {
                                this.state = 121;
                            } else {
                                this.state = 123;
                            }
                            break;

                        case 121:
                            this.state = 124;
                            // For an existing purchase, only its Consecutivo and Clave and the
                            // matching cxp Clave are updated; stored amounts are left as they are.
                            parent._listexe.Add((Object) ("UPDATE `infocompras` SET `Consecutivo`='" + sqlText(parent._parserx._getnumeroconsecutivo()) + "',`Clave`='" + sqlText(parent._parserx._getclave()) + "' WHERE Factura='" + sqlText(parent._parserx._getnumeroconsecutivo()) + "' and Cedula='" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "'"));
                            parent._listexe.Add((Object) ("UPDATE `cxp` SET `Clave` = '" + sqlText(parent._parserx._getclave()) + "' WHERE Factura='" + sqlText(parent._parserx._getnumeroconsecutivo()) + "' and Cedula='" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "'"));
                            break;

                        case 123:
                            this.state = 124;
                            // The new purchase summary carries the totals accumulated over the
                            // lines. Tipo holds the Validacion choice, and the note columns start
                            // at 0.
                            parent._listexe.Add((Object) ("INSERT INTO `infocompras` (`Factura` , `Fecha_Ingreso` , `Hora_Ingreso` , `Fecha`  , `Cedula` , `Proveedor` , `Total` , `Nota_credito` , `Nota_debito` , `Tipo` , `CodMoneda` , `Moneda` , `Tipo_Cambio` , `Consecutivo`, `Clave`, `GravadoDescuento`,`GravadoTotal`,`ExentoDescuento`,`ExentoTotal`,`IVA1`,`IVA2`,`IVA4`,`IVA8`,`IVA13`, IVA0P5,`T1`,`T2`,`T4`,`T8`,`T13`,`T0P5`) VALUES ('" + sqlText(parent._parserx._getnumeroconsecutivo()) + "','" + DateTime.Date(DateTime.getNow()) + "','" + DateTime.Time(DateTime.getNow()) + "','" + sqlText(_fechafactura) + "','" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "','" + _nombrecomercial.replace("\"", "").replace("'", "") + "', '" + sqlText(parent._parserx._gettotalcomprobante()) + "','0','0','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 5)) + "','" + sqlText(parent._parserx._getcodigomoneda()) + "', '" + sqlText(parent._parserx._getcodigomoneda()) + "', '" + sqlText(parent._parserx._gettipocambio()) + "','" + sqlText(parent._parserx._getnumeroconsecutivo()) + "', '" + sqlText(parent._parserx._getclave()) + "', '" + BA.NumberToString(_tdesgravado) + "', '" + BA.NumberToString(_tgravado) + "', '" + BA.NumberToString(_tdesexento) + "', '" + BA.NumberToString(_texento) + "', '" + BA.NumberToString(_ttiva1) + "', '" + BA.NumberToString(_ttiva2) + "', '" + BA.NumberToString(_ttiva4) + "', '" + BA.NumberToString(_ttiva8) + "', '" + BA.NumberToString(_ttiva13) + "', '" + BA.NumberToString(_ttiva05) + "', '" + BA.NumberToString(_t1) + "', '" + BA.NumberToString(_t2) + "', '" + BA.NumberToString(_t4) + "', '" + BA.NumberToString(_t8) + "', '" + BA.NumberToString(_t13) + "', '" + BA.NumberToString(_t05) + "');"));
                            break;

                        case 124:
                            this.state = 125;
                            break;

                        case 125:
                            this.state = 126;
                            break;

                        case 126:
                            this.state = 150;
                            if (_isrechazo) {
                                this.state = 128;
                            } else {
                                this.state = 130;
                            }
                            break;

                        case 128:
                            this.state = 150;
                            break;

                        case 130:
                            this.state = 131;
                            // tipocambio is parsed before the currency check, so it must be
                            // numeric even for CRC documents; CRC then overrides _tc to 1.
                            _tc = Double.parseDouble(parent._parserx._gettipocambio());
                            break;

                        case 131:
                            this.state = 134;
                            if (parent._parserx._getcodigomoneda().equals((Object) ("CRC"))) {
                                this.state = 133;
                            }
                            break;

                        case 133:
                            this.state = 134;
                            _tc = 1;
                            break;

                        case 134:
                            this.state = 149;
                            // Only Gasto and Gasto a crédito queue an expense row. Compra, the
                            // excluded expense choice and Nota fall to state 148, which only logs.
                            switch (BA.switchObjectToInt(parent._gridvalidaciones._getcellvalue(0, 5), "Gasto", "Gasto a cr\u00e9dito")) {
                                case 0:
                                    this.state = 136;
                                    break;
                                case 1:
                                    this.state = 142;
                                    break;
                                default:
                                    this.state = 148;
                                    break;
                            }
                            break;

                        case 136:
                            this.state = 137;
                            _tg = 0;
                            _tg = Double.parseDouble(parent._parserx._gettotalcomprobante());
                            break;

                        case 137:
                            this.state = 140;
                            if (parent._parserx._getcodigomoneda().equals("CRC") == false) {
                                this.state = 139;
                            }
                            break;

                        case 139:
                            this.state = 140;
                            // A foreign-currency total is converted, so a total of 100 at exchange
                            // rate 520 gives a Monto of 52000.
                            _tg = (_tg * Double.parseDouble(parent._parserx._gettipocambio()));
                            break;

                        case 140:
                            this.state = 149;
                            // Categoria, Detalle and Hora come from hidden columns 10, 11 and 12.
                            // Fecha is the first 10 characters of the emission date, and
                            // TipoCambio is _tc.
                            parent._listexe.Add((Object) ("INSERT INTO `gastos` (`Factura`, Cedula, `Proveedor`, `Detalle`, `Monto`, `Fecha`, Hora, `Categoria`,`Clave`,`Consecutivo`,`Moneda`,`TipoCambio`,`Origen`,`IVA`,`Descuento`) VALUES ('" + sqlText(parent._parserx._getnumeroconsecutivo()) + "', '" + sqlText(_cedula) + "', '" + parent._parserx._getemisor().Identificacion.Nombre.replace("'", "") + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 11)) + "', '" + BA.NumberToString(_tg) + "', '" + sqlText(parent._parserx._getfechaemision_printformat().substring(0, 10)) + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 12)) + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 10)) + "', '" + sqlText(parent._parserx._getclave()) + "', '" + sqlText(parent._parserx._getnumeroconsecutivo()) + "', '" + sqlText(parent._parserx._getcodigomoneda()) + "', '" + BA.NumberToString(_tc) + "', 'Validacion', '" + sqlText(parent._parserx._gettotalimpuesto()) + "', '" + sqlText(parent._parserx._gettotaldescuentos()) + "');"));
                            break;

                        case 142:
                            this.state = 143;
                            _tg = 0;
                            _tg = Double.parseDouble(parent._parserx._gettotalcomprobante());
                            break;

                        case 143:
                            this.state = 146;
                            if (parent._parserx._getcodigomoneda().equals("CRC") == false) {
                                this.state = 145;
                            }
                            break;

                        case 145:
                            this.state = 146;
                            // Same conversion as state 139; the credit-expense row differs from
                            // the plain one only in which branch queued it.
                            _tg = (_tg * Double.parseDouble(parent._parserx._gettipocambio()));
                            break;

                        case 146:
                            this.state = 149;
                            parent._listexe.Add((Object) ("INSERT INTO `gastos` (`Factura`, Cedula, `Proveedor`, `Detalle`, `Monto`, `Fecha`, Hora, `Categoria`,`Clave`,`Consecutivo`,`Moneda`,`TipoCambio`,`Origen`,`IVA`,`Descuento`) VALUES ('" + sqlText(parent._parserx._getnumeroconsecutivo()) + "', '" + sqlText(_cedula) + "', '" + parent._parserx._getemisor().Identificacion.Nombre.replace("'", "") + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 11)) + "', '" + BA.NumberToString(_tg) + "', '" + sqlText(parent._parserx._getfechaemision_printformat().substring(0, 10)) + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 12)) + "', '" + sqlText(parent._gridvalidaciones._getcellvalue(0, 10)) + "', '" + sqlText(parent._parserx._getclave()) + "', '" + sqlText(parent._parserx._getnumeroconsecutivo()) + "', '" + sqlText(parent._parserx._getcodigomoneda()) + "', '" + BA.NumberToString(_tc) + "', 'Validacion', '" + sqlText(parent._parserx._gettotalimpuesto()) + "', '" + sqlText(parent._parserx._gettotaldescuentos()) + "');"));
                            break;

                        case 148:
                            this.state = 149;
                            Common.LogImpl("534275592", "No Es ninguno", 0);
                            break;

                        case 149:
                            this.state = 150;
                            break;

                        case 150:
                            this.state = 151;
                            DateTime.setDateFormat("yyyy-MM-dd");
                            // Column list shared by both validaciones inserts; values are matched
                            // to it by position.
                            _campos = "`Fecha`,`Proveedor`,`Cedula`,`Consecutivo`,`Clave`,`TipoDocumento`,`Descuento`,`IV`,`Monto`,`Moneda`,`Tipo_cambio`,`Estado`,`Tipo`,`Dias_credito`,`Movimiento`,`ConsVal`,`ClaveVal`,`NumeroAprobacion`,`Fecha_Factura`,GravadoDescuento,GravadoTotal,ExentoDescuento,ExentoTotal,IVA1,IVA2,IVA4,IVA8,IVA13,T1,T2,T4,T8,T13,referencia,IVA05,T05,CondicionVenta,IngresadaCompra";
                            break;

                        case 151:
                            this.state = 156;
                            if (_isrechazo) {
                                this.state = 153;
                            } else {
                                this.state = 155;
                            }
                            break;

                        case 153:
                            this.state = 156;
                            // Rejected documents keep identity, Estado, Validacion, term and
                            // reference, but every amount, currency and per-rate field is written
                            // as 0.
                            parent._listexe.Add((Object) ("INSERT INTO validaciones (" + _campos + ") values ('" + DateTime.Date(DateTime.getNow()) + "','" + parent._parserx._getemisor().Identificacion.Nombre.replace("'", "") + "','" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "','" + sqlText(parent._parserx._getnumeroconsecutivo()) + "','" + sqlText(parent._parserx._getclave()) + "','" + sqlText(parent._parserx._gettipocomprobante().Nombre) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','1','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 6)) + "','" + BA.NumberToString(_plazocredito) + "','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 5)) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','9','" + sqlText(parent._parserx._getfechaemision_printformat().substring(0, 10)) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 14)) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "')"));
                            break;

                        case 155:
                            this.state = 156;
                            // In this mapping the literal '1' goes to Estado, the grid Estado
                            // (column 6) to Tipo and the Validacion (column 5) to Movimiento. The
                            // literal '9' goes to NumeroAprobacion and column 14 to referencia.
                            parent._listexe.Add((Object) ("INSERT INTO validaciones (" + _campos + ") values ('" + DateTime.Date(DateTime.getNow()) + "','" + parent._parserx._getemisor().Identificacion.Nombre.replace("'", "") + "','" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "','" + sqlText(parent._parserx._getnumeroconsecutivo()) + "','" + sqlText(parent._parserx._getclave()) + "','" + sqlText(parent._parserx._gettipocomprobante().Nombre) + "','" + sqlText(parent._parserx._gettotaldescuentos()) + "','" + sqlText(parent._parserx._gettotalimpuesto()) + "','" + sqlText(parent._parserx._gettotalcomprobante()) + "','" + sqlText(parent._parserx._getcodigomoneda()) + "','" + sqlText(parent._parserx._gettipocambio()) + "','1','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 6)) + "','" + BA.NumberToString(_plazocredito) + "','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 5)) + "','" + BA.NumberToString(0) + "','" + BA.NumberToString(0) + "','9','" + sqlText(parent._parserx._getfechaemision_printformat().substring(0, 10)) + "','" + BA.NumberToString(_tdesgravado) + "','" + BA.NumberToString(_tgravado) + "','" + BA.NumberToString(_tdesexento) + "','" + BA.NumberToString(_texento) + "','" + BA.NumberToString(_ttiva1) + "','" + BA.NumberToString(_ttiva2) + "','" + BA.NumberToString(_ttiva4) + "','" + BA.NumberToString(_ttiva8) + "','" + BA.NumberToString(_ttiva13) + "','" + BA.NumberToString(_t1) + "','" + BA.NumberToString(_t2) + "','" + BA.NumberToString(_t4) + "','" + BA.NumberToString(_t8) + "','" + BA.NumberToString(_t13) + "','" + sqlText(parent._gridvalidaciones._getcellvalue(0, 14)) + "','" + BA.NumberToString(_ttiva05) + "','" + BA.NumberToString(_t05) + "','" + sqlText(parent._parserx._getcondicionventa().Nombre) + "','" + BA.NumberToString(0) + "')"));
                            break;

                        case 156:
                            this.state = 173;
                            // A supplier loaded or added this session is in the map. Compra
                            // expects EsCompra "1" and every other choice expects "0"; an update
                            // is queued only when the cached value differs.
                            if (parent._mapiscompra.ContainsKey((Object) (parent._parserx._getemisor().Identificacion.Numero))) {
                                this.state = 158;
                            }
                            break;

                        case 158:
                            this.state = 159;
                            break;

                        case 159:
                            this.state = 172;
                            if (parent._gridvalidaciones._getcellvalue(0, 5).equals((Object) ("Compra"))) {
                                this.state = 161;
                            } else {
                                this.state = 167;
                            }
                            break;

                        case 161:
                            this.state = 162;
                            break;

                        case 162:
                            this.state = 165;
                            if (parent._mapiscompra.Get((Object) (parent._parserx._getemisor().Identificacion.Numero)).equals((Object) ("1")) == false) {
                                this.state = 164;
                            }
                            break;

                        case 164:
                            this.state = 165;
                            parent._listexe.Add((Object) ("update proveedor set EsCompra='1' where Cedula='" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "'"));
                            break;

                        case 165:
                            this.state = 172;
                            break;

                        case 167:
                            this.state = 168;
                            break;

                        case 168:
                            this.state = 171;
                            if (parent._mapiscompra.Get((Object) (parent._parserx._getemisor().Identificacion.Numero)).equals((Object) ("0")) == false) {
                                this.state = 170;
                            }
                            break;

                        case 170:
                            this.state = 171;
                            parent._listexe.Add((Object) ("update proveedor set EsCompra='0' where Cedula='" + sqlText(parent._parserx._getemisor().Identificacion.Numero) + "'"));
                            break;

                        case 171:
                            this.state = 172;
                            break;

                        case 172:
                            this.state = 173;
                            break;

                        case 173:
                            this.state = -1;
                            // Hands off to EnviarHacienda with the row's XML, Estado and supplier
                            // e-mail; the batch containing every statement queued above runs
                            // there.
                            parent._enviarhacienda(BA.ObjectToString(parent._gridvalidaciones._getcellvalue(0, 8)), BA.ObjectToString(parent._gridvalidaciones._getcellvalue(0, 6)), parent._parserx._getemisor().CorreoElectronico);
                            Common.WaitFor("enviorealizado", ba, this, null);
                            this.state = 178;
                            return;
                        case 178:
                            this.state = -1;
                            // The delayed call lets this sub finish before btn_validar_Click
                            // resumes and removes row 0.
                            Common.CallSubDelayed(ba, parent, "CorrectoValidado");
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Outside the try block catchState is 0, and the exception leaves resume.
                    // Inside it, the exception is stored as LastException and execution moves to
                    // catchState.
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
     * Reacts to the download result. Success starts CORREO_XML; failure shows a connection error
     * and, once it is dismissed, swaps the loading panel back for the grid panel.
     */
    public static class ResumableSub_XMLDescargaRealizada extends BA.ResumableSub {
        public ResumableSub_XMLDescargaRealizada(validaciones parent, boolean _success) {
            this.parent = parent;
            this._success = _success;
        }

        validaciones parent;
        boolean _success;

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
                        this.state = 6;
                        if (_success) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        // On success pn_load stays visible here, and CORREO_XML shows
                        // pn_validacion when it finishes.
                        parent._correo_xml();
                        break;

                    case 5:
                        this.state = 6;
                        // The wait keeps the panels unchanged until the user closes the message.
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Imposible Conectarse al Correo"),
                                BA.ObjectToCharSequence("Error"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 6;
                        parent._pn_load.setVisible(false);
                        parent._pn_validacion.setVisible(true);
                        break;

                    case 6:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
