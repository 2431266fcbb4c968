/*
 * Drives a purchase report page. When the page is created it loads a layout, sets up a nine-column
 * grid and fills it from the infocompras table, filtered by the search text and a date range. It
 * also shows the sum of Total and the number of rows whose Ingresada is "0". The grid's base view
 * tag carries the selected row index, or "" when nothing is selected: cell clicks set it, and
 * reloading or annulling clears it. Annulling asks for confirmation, then deletes the purchase's
 * rows from compras and sets Ingresada='1' on its infocompras row. Exporting builds a column map
 * and a filter and passes them to the excel helper in a mode picked from a three-button dialog.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can dispatch B4XPAGE_CREATED by name. The method table
 * htSubs, filled once from this class, lets BA raise events such as class_globals.
 */
public class reportecompras extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the reflection scan of this class's methods runs only for the first instance
     * whose BA is created, and every later instance reuses the same table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * The base view tag of this grid doubles as selection state: it holds a row index after a
     * click on a non-detail cell, and "" otherwise.
     */
    public flexgrid _gridcompras = null;
    public EditTextWrapper _txt_busqueda_factura = null;
    /**
     * Both date pickers are turned into text with DateTime.Date. The reload sets yyyy-MM-dd first,
     * while the export uses whatever DateTime format is current at that moment.
     */
    public anotherdatepicker _txt_hasta = null;
    public anotherdatepicker _txt_desde = null;
    public ButtonWrapper _btn_filtrar = null;
    /**
     * Set by _recargargridcompras to the formatted sum of Total over the loaded rows, while
     * _lb_ingresar gets the count of rows whose Ingresada is "0".
     */
    public LabelWrapper _lb_total = null;
    public LabelWrapper _lb_ingresar = null;
    public ButtonWrapper _btn_anular = null;
    public ButtonWrapper _btn_exportar = null;
    /**
     * Nothing in this class assigns these module references. _varglobals._bd_getsqldatos is also
     * called through the class name, so it is static, and Java binds a static member without
     * reading the null field it is called through.
     */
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
     * Creates the BA event context only while ba is still null, so repeated calls keep the first
     * context. Then class_globals runs, either directly by reflection in shell mode or as a raised
     * event otherwise, so the view fields exist before _b4xpage_created uses them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.reportecompras");

            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            getClass().getMethod("_class_globals", reportecompras.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Returns as soon as the flow reaches its confirmation dialog. The query, delete and update
     * run later when the dialog answers, so callers cannot assume the purchase is gone on return.
     */
    public void _anularcompra(final String _cedula, final String _consecutivo,
        final String _proveedor) throws Exception {
        new ResumableSub_AnularCompra(this, _cedula, _consecutivo, _proveedor).resume(ba, null);
    }

    /**
     * State machine for the annul flow. State 0 shows the dialog, 9 reads the answer, 1 tests it,
     * 3 queries the lines, 4, 10, 6 and 11 loop over them, 7 deletes and updates, and 8 ends.
     * Values live in fields because locals would not survive the return made while waiting.
     */
    public static class ResumableSub_AnularCompra extends BA.ResumableSub {
        public ResumableSub_AnularCompra(reportecompras parent, String _cedula,
            String _consecutivo, String _proveedor) {
            this.parent = parent;
            this._cedula = _cedula;
            this._consecutivo = _consecutivo;
            this._proveedor = _proveedor;
        }
        reportecompras parent;
        String _cedula;
        String _consecutivo;
        String _proveedor;
        /**
         * Stays 0 until state 9 copies the button code. Only the positive response leads into the
         * database steps.
         */
        int _result = 0;
        SQL.CursorWrapper _cursor1 = null;
        List _listexe = null;
        int _i = 0;
        /**
         * Loop bounds kept in fields across states. With zero rows limit6 is -1, so the test in
         * state 10 fails at once, the body is skipped, and state 7 still runs the delete and
         * update.
         */
        int limit6;
        int step6;

        /**
         * Called first with a null result and again by the framework after each WaitFor. Every
         * call keeps switching states until one returns to wait or state -1 ends the flow.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Passes "" as the cancel caption, so the dialog offers Si as positive and
                        // No as negative.
                        parent.__c.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea eliminar TODOS los datos de ajuste?"), BA.ObjectToCharSequence("Ajustes Inventario"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (parent.__c.Null)), ba, false);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        // The next resume continues at state 9, with the pressed button's code as
                        // the first element of result.
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        _result = ((Number) result[0]).intValue();
                        if (true) break;

                    case 1:
                        this.state = 8;
                        // Any answer other than positive goes straight to state 8 and ends without
                        // touching the database.
                        if (_result == parent._xui.DialogResponse_Positive) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _cursor1 = new SQL.CursorWrapper();
                        // Reads every compras line stored under the given Cedula and Consecutivo.
                        // These are the same two keys the delete and update in state 7 use.
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                parent._varglobals._bd_getsqldatos(ba).ExecQuery2("select * from compras where Cedula=? and Consecutivo=?",
                                new String[]{_cedula, _consecutivo}));
                        _listexe = new List();
                        _listexe.Initialize();
                        // This format decides the text DateTime.Date produces for each movement
                        // built in state 6.
                        parent.__c.DateTime.setDateFormat("yyyy-MM-dd");
                        if (true) break;

                    case 4:
                        this.state = 7;
                        step6 = 1;
                        // Example: a cursor with 3 rows gives limit6 = 2, so _i takes 0, 1 and 2
                        // before state 10 sends control to state 7.
                        limit6 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        this.state = 10;
                        if (true) break;

                    case 6:
                        this.state = 11;
                        _cursor1.setPosition(_i);
                        // Each line yields one movement built from its CodBarra and Articulo with
                        // the current date and time. The movement is labelled with the purchase
                        // number, cedula and provider, and its wrapped object is added to
                        // _listexe.
                        _listexe.Add(parent._subscomunes._inventario_movimiento(ba, parent.__c.DateTime.Date(parent.__c.DateTime.getNow()), parent.__c.DateTime.Time(parent.__c.DateTime.getNow()), _cursor1.GetString("CodBarra"), _cursor1.GetString("Articulo"), "-", _cursor1.GetString("Articulo"), _cursor1.GetString("CodBarra"), "Reporte de Compras", "Anulacion de Compra " + _consecutivo, _cedula, _proveedor).getObject());
                        if (true) break;

                    case 7:
                        this.state = 8;
                        // The cursor is released before the rows it read are deleted.
                        _cursor1.Close();
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("delete from compras where Cedula=? and Consecutivo=?",
                                parent.__c.ArrayToList(new Object[]{_cedula, _consecutivo}));
                        // The header row in infocompras is kept; only its Ingresada flag changes
                        // to '1'.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update infocompras set Ingresada='1' where Cedula=? and Consecutivo=?",
                                parent.__c.ArrayToList(new Object[]{_cedula, _consecutivo}));
                        // Clearing the tag drops the selection, so the next Anular press asks for
                        // a row again. The grid itself is not reloaded here.
                        parent._gridcompras._getbase().setTag((Object) (""));
                        if (true) break;

                    case 8:
                        this.state = -1;
                        if (true) break;

                    case 10:
                        // loop condition of the row iteration
                        this.state = 7;
                        // With step6 fixed at 1 only the first clause can hold. State 6 runs the
                        // body and state 11 advances _i by one.
                        if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 6;
                        if (true) break;

                    case 11:
                        this.state = 10;
                        _i = _i + step6;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Loads the layout, titles the page, gives the grid its column names, widths and types, sets
     * the button captions, and ends with the first load of the grid.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        _root.LoadLayout("compras_reporte", ba);
        b4xpages._settitle(ba, this, "Reporte de Compras");
        _gridcompras._setcolsname(new String[]{"Fecha", "Factura", "Cedula", "Proveedor", "Total", "Nota_credito", "Nota_debito", "Ingresada", "Ver Detalle"});
        _gridcompras._setcolswidth(new int[]{__c.DipToCurrent(200), __c.DipToCurrent(250), __c.DipToCurrent(100), __c.DipToCurrent(200), __c.DipToCurrent(150)});
        // The ninth column is a button column. _gridcompras_cellclick treats column index 8 as the
        // request to open the detail view.
        _gridcompras._setcolstype(new int[]{_gridcompras._typestring, _gridcompras._typestring, _gridcompras._typestring, _gridcompras._typestring, _gridcompras._typestring, _gridcompras._typestring, _gridcompras._typestring, _gridcompras._typestring, _gridcompras._typebutton});
        _gridcompras._getbase().setTag((Object) (""));
        // The helpers pair each caption text with an icon character. The numeric code points are
        // passed as they stand.
        _btn_filtrar.setText(BA.ObjectToCharSequence(subscomunes._createcs(ba, "Filtrar", BA.ObjectToString(__c.Chr(61442))).getObject()));
        _btn_exportar.setText(BA.ObjectToCharSequence(subscomunes._createcsmaterial(ba, "Exportar", BA.ObjectToString(__c.Chr(58052))).getObject()));
        _btn_anular.setText(BA.ObjectToCharSequence(subscomunes._createcsmaterial(ba, "Anular", BA.ObjectToString(__c.Chr(59691))).getObject()));
        _recargargridcompras();
        return "";
    }

    /**
     * Runs as a resumable sub because the no-selection path waits for a message box to close.
     */
    public void _btn_anular_click() throws Exception {
        new ResumableSub_btn_anular_Click(this).resume(ba, null);
    }

    public static class ResumableSub_btn_anular_Click extends BA.ResumableSub {
        public ResumableSub_btn_anular_Click(reportecompras parent) {
            this.parent = parent;
        }
        reportecompras parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        if (true) break;

                    case 1:
                        // the grid tag holds the selected row, or "" when nothing is selected
                        this.state = 6;
                        if (!(parent._gridcompras._getbase().getTag()).equals((Object) (""))) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        if (true) break;

                    case 3:
                        this.state = 6;
                        // Cedula, purchase number and provider come from columns 2, 1 and 3 of the
                        // selected row, in that order for _anularcompra's parameters. The tag is
                        // converted back to an int for each read.
                        parent._anularcompra(BA.ObjectToString(parent._gridcompras._getcellvalue((int) (BA.ObjectToNumber(parent._gridcompras._getbase().getTag())), 2)), BA.ObjectToString(parent._gridcompras._getcellvalue((int) (BA.ObjectToNumber(parent._gridcompras._getbase().getTag())), 1)), BA.ObjectToString(parent._gridcompras._getcellvalue((int) (BA.ObjectToNumber(parent._gridcompras._getbase().getTag())), 3)));
                        if (true) break;

                    case 5:
                        this.state = 6;
                        // Waiting keeps the sub alive until the box is dismissed; state 7 then
                        // just ends.
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe seleccionar una compra"), BA.ObjectToCharSequence("Compras"), ba);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 6;
                        if (true) break;

                    case 6:
                        this.state = -1;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Returns before the user chooses what to do with the report, because _generarexcel waits on a
     * dialog.
     */
    public String _btn_exportar_click() throws Exception {
        _generarexcel();
        return "";
    }

    /**
     * Reloads with the current search text and dates, then sets column 0 (Fecha) to width 0, which
     * hides it after a filter.
     */
    public String _btn_filtrar_click() throws Exception {
        _recargargridcompras();
        _gridcompras._setcolwidth(0, 0);
        return "";
    }

    /**
     * Runs from innerInitialize before any page event, so every view field is a non-null wrapper
     * by the time the layout is loaded.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _gridcompras = new flexgrid();
        _txt_busqueda_factura = new EditTextWrapper();
        _txt_hasta = new anotherdatepicker();
        _txt_desde = new anotherdatepicker();
        _btn_filtrar = new ButtonWrapper();
        _lb_total = new LabelWrapper();
        _lb_ingresar = new LabelWrapper();
        _btn_anular = new ButtonWrapper();
        _btn_exportar = new ButtonWrapper();
        return "";
    }

    /**
     * Starts the export flow; the dialog answer is handled later in ResumableSub_GenerarExcel.
     */
    public void _generarexcel() throws Exception {
        new ResumableSub_GenerarExcel(this).resume(ba, null);
    }

    /**
     * Builds the export description (columns, totalled columns, filter) and asks what to do with
     * the report. It then maps the answer to a mode and calls the excel helper unless the user
     * cancelled.
     */
    public static class ResumableSub_GenerarExcel extends BA.ResumableSub {
        public ResumableSub_GenerarExcel(reportecompras parent) {
            this.parent = parent;
        }
        reportecompras parent;
        /**
         * Keys are infocompras column names and values are header captions. Counting from 0 in
         * insertion order, indices 6 to 18 cover Total through IVA0P5, every entry after
         * Consecutivo.
         */
        Map _mapcolumnas = null;
        List _listtotalizables = null;
        String _filtros = "";
        int _tipo = 0;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _mapcolumnas = new Map();
                        _mapcolumnas.Initialize();
                        _mapcolumnas.Put((Object) ("Fecha"), (Object) ("Fecha"));
                        _mapcolumnas.Put((Object) ("Factura"), (Object) ("Factura"));
                        _mapcolumnas.Put((Object) ("Cedula"), (Object) ("Cedula"));
                        _mapcolumnas.Put((Object) ("Proveedor"), (Object) ("Proveedor"));
                        _mapcolumnas.Put((Object) ("Clave"), (Object) ("Clave"));
                        _mapcolumnas.Put((Object) ("Consecutivo"), (Object) ("Consecutivo"));
                        _mapcolumnas.Put((Object) ("Total"), (Object) ("Total"));
                        _mapcolumnas.Put((Object) ("Nota_credito"), (Object) ("Notas Credito"));
                        _mapcolumnas.Put((Object) ("Nota_debito"), (Object) ("Notas Debito"));
                        _mapcolumnas.Put((Object) ("GravadoDescuento"), (Object) ("Gravado Descuento"));
                        _mapcolumnas.Put((Object) ("GravadoTotal"), (Object) ("Gravado"));
                        _mapcolumnas.Put((Object) ("ExentoDescuento"), (Object) ("Exento Descuento"));
                        _mapcolumnas.Put((Object) ("ExentoTotal"), (Object) ("Exento"));
                        _mapcolumnas.Put((Object) ("IVA1"), (Object) ("1%"));
                        _mapcolumnas.Put((Object) ("IVA2"), (Object) ("2%"));
                        _mapcolumnas.Put((Object) ("IVA4"), (Object) ("4%"));
                        _mapcolumnas.Put((Object) ("IVA8"), (Object) ("8%"));
                        _mapcolumnas.Put((Object) ("IVA13"), (Object) ("13%"));
                        _mapcolumnas.Put((Object) ("IVA0P5"), (Object) ("0.5%"));
                        _listtotalizables = new List();
                        _listtotalizables.Initialize();
                        _listtotalizables.AddAll(parent.__c.ArrayToList(new int[]{6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18}));
                        // the search text is embedded in the filter, so its quotes are escaped
                        _filtros = "((Proveedor like '%" + parent._txt_busqueda_factura.getText().replace("'", "''") + "%'  or Cedula = '" + parent._txt_busqueda_factura.getText().replace("'", "''") + "') and Fecha between '" + parent.__c.DateTime.Date(parent._txt_desde._getdate()) + "' and '" + parent.__c.DateTime.Date(parent._txt_hasta._getdate()) + "' ) or Consecutivo = '" + parent._txt_busqueda_factura.getText().replace("'", "''") + "'";
                        _tipo = 0;
                        // Abrir is the positive button, Cancelar the cancel button and Enviar the
                        // negative one. State 1 maps them to modes 0, -1 and 1.
                        parent.__c.Msgbox2Async(BA.ObjectToCharSequence("\u00bfQue desea realizar con el reporte?"), BA.ObjectToCharSequence("Ajustes Inventario"), "Abrir", "Cancelar", "Enviar",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (parent.__c.Null)), ba, false);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 1;
                        _result = ((Number) result[0]).intValue();
                        if (true) break;

                    case 1:
                        this.state = 8;
                        // switchObjectToInt returns the position of the matching value. An answer
                        // matching none goes to state 8 with _tipo still 0, so it opens the report
                        // just as Abrir would.
                        switch (BA.switchObjectToInt(_result, parent._xui.DialogResponse_Positive, parent._xui.DialogResponse_Negative, parent._xui.DialogResponse_Cancel)) {
                            case 0: {
                                this.state = 3;
                                if (true) break;
                            }
                            case 1: {
                                this.state = 5;
                                if (true) break;
                            }
                            case 2: {
                                this.state = 7;
                                if (true) break;
                            }
                        }
                        if (true) break;

                    case 3:
                        this.state = 8;
                        _tipo = 0;
                        if (true) break;

                    case 5:
                        this.state = 8;
                        _tipo = 1;
                        if (true) break;

                    case 7:
                        this.state = 8;
                        _tipo = -1;
                        if (true) break;

                    case 8:
                        this.state = 11;
                        if (true) break;

                    case 11:
                        // -1 means the export was cancelled
                        this.state = 13;
                        if (_tipo != -1) {
                            this.state = 12;
                        }
                        if (true) break;

                    case 12:
                        this.state = 13;
                        // Mode 0 comes from Abrir and mode 1 from Enviar. The data source is the
                        // infocompras table restricted by _filtros.
                        parent._excelrapido._crearexcelbasico(ba, "ReporteCompras", "Compras", _mapcolumnas, "infocompras", _listtotalizables, _filtros, parent.__c.False, _tipo);
                        if (true) break;

                    case 13:
                        this.state = -1;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Column 8 (Ver Detalle) opens the detail viewer. Any other column selects the row and stores
     * its index in the grid tag for Anular to use.
     */
    public String _gridcompras_cellclick(int _row, int _col) throws Exception {
        if (_col == 8) {
            varglobals._datosvisor.Initialize();
            varglobals._datosvisor.Put((Object) ("Tabla"), (Object) ("compras"));
            // Initialize empties the shared map before the three entries are put, so no keys from
            // an earlier use remain. The filter matches Consecutivo against the value in column 1
            // (Factura) and Cedula against column 2.
            varglobals._datosvisor.Put((Object) ("Filtro"), (Object) ("Consecutivo='" + BA.ObjectToString(_gridcompras._getcellvalue(_row, 1)) + "' and Cedula='" + BA.ObjectToString(_gridcompras._getcellvalue(_row, 2)) + "'"));
            varglobals._datosvisor.Put((Object) ("Columnas"), (Object) (new String[]{"Cedula", "Proveedor", "Fecha", "Hora", "CodIncluido", "Cod", "CodBarra", "Articulo", "Cantidad", "Descuento", "IVA", "PrecioAnt", "PrecioAct", "CostoAnt", "CostoActual", "CodImpuesto", "CodTarifa", "Tarifa", "CodVinculo", "Bono", "Cabys", "NombreIncluido"}));
            b4xpages._showpage(ba, "VisorDetalles");
        } else {
            _gridcompras._selectrow(_row);
            // The tag holds an Integer, which the Anular handler turns back into a row number with
            // ObjectToNumber.
            _gridcompras._getbase().setTag((Object) (_row));
        }
        return "";
    }

    /**
     * Returns this instance once innerInitialize has run, so the caller receives the ready object.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Reloads from infocompras. Rows match when the search text is contained in Proveedor or
     * equals Cedula within the date range, or when it equals Consecutivo whatever the dates, with
     * at most 1000 rows in ROWID order.
     */
    public String _recargargridcompras() throws Exception {
        _gridcompras._clearrows();
        SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
        // Setting yyyy-MM-dd before DateTime.Date fixes the text of the two dates compared with
        // Fecha in the between clause.
        __c.DateTime.setDateFormat("yyyy-MM-dd");
        _cursor = new SQL.CursorWrapper();
        // Values are bound as parameters, so the search text needs no quote escaping here. With an
        // empty search the like pattern is %%, which matches every non-null Proveedor within the
        // date range.
        _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cursor, varglobals._bd_getsqldatos(ba).ExecQuery2("select * from infocompras where ((Proveedor like ?  or Cedula = ?) and Fecha between ? and ? ) or Consecutivo = ? order by ROWID limit 1000",
                new String[]{"%" + _txt_busqueda_factura.getText() + "%", _txt_busqueda_factura.getText(), __c.DateTime.Date(_txt_desde._getdate()), __c.DateTime.Date(_txt_hasta._getdate()), _txt_busqueda_factura.getText()}));
        double _totales = 0;
        // purchases not yet entered into inventory
        int _ingresar = 0;
        {
            final int step7 = 1;
            final int limit7 = _cursor.getRowCount() - 1;
            // Example: an empty result gives limit7 = -1, the body never runs, and the labels show
            // a total of 0 and a count of 0.
            for (int _i = 0; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = _i + step7) {
                _cursor.setPosition(_i);
                String _ingresa;
                // Only the exact text "0" counts as not entered. Any other value shows as Si and
                // is left out of the count.
                if (_cursor.GetString("Ingresada").equals("0")) {
                    _ingresa = "No";
                    _ingresar = _ingresar + 1;
                } else {
                    _ingresa = "Si";
                }
                // Money columns are parsed with Double.parseDouble and formatted with at most 2
                // decimals and grouping, so 1234.5 shows as 1,234.5 where commas group digits.
                // Text that does not parse throws NumberFormatException and stops the reload.
                _gridcompras._addrow((Object[]) (new String[]{_cursor.GetString("Fecha"), _cursor.GetString("Factura"), _cursor.GetString("Cedula"), _cursor.GetString("Proveedor"), __c.NumberFormat2(Double.parseDouble(_cursor.GetString("Total")), 1, 2, 0, __c.True), __c.NumberFormat2(Double.parseDouble(_cursor.GetString("Nota_credito")), 1, 2, 0, __c.True), __c.NumberFormat2(Double.parseDouble(_cursor.GetString("Nota_debito")), 1, 2, 0, __c.True), _ingresa, "Ver Detalle"}), false);
                // The sum is taken from the raw cursor text, not from the formatted cell, so
                // grouping separators never reach parseDouble.
                _totales = _totales + Double.parseDouble(_cursor.GetString("Total"));
            }
        }
        _lb_total.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_totales, 1, 2, 0, __c.True)));
        _lb_ingresar.setText(BA.ObjectToCharSequence(_ingresar));
        _gridcompras._invalidate();
        _cursor.Close();
        // An earlier selection index could point at a row that no longer holds the same purchase,
        // so the tag is reset after every reload.
        _gridcompras._getbase().setTag((Object) (""));
        return "";
    }

    /**
     * Enter reloads with the typed text and then clears the box, so a later Filtrar or export runs
     * with an empty search.
     */
    public String _txt_busqueda_factura_enterpressed() throws Exception {
        _recargargridcompras();
        _txt_busqueda_factura.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    /**
     * Changing a date does not reload; the new range applies on the next Filtrar, Enter or export.
     */
    public String _txt_desde_datechanged(long _value) throws Exception {
        return "";
    }

    /**
     * Same as the start date: the new end date takes effect on the next reload or export.
     */
    public String _txt_hasta_datechanged(long _value) throws Exception {
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty handler carrying the name of the msgbox_result event that the WaitFor calls in the
     * resumable subs wait on.
     */
    public void _msgbox_result(int _result) throws Exception {
    }
}
