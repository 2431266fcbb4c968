/*
 * Runs the purchase-entry page, which turns received supplier invoices into stock purchases. A
 * grid lists unentered electronic invoices from validaciones. Picking one loads the supplier
 * (_prov_ced and the supplier names), then the invoice header (_clave, _consecutivo), then
 * _checkdetalle. That call rebuilds the comprastemp staging table from factdetvalida lines,
 * matching each line to an article through a SHA-256 key looked up in vinculos. Lines with no
 * match are linked by hand in the linking panel: each link is stored in vinculos, its staging rows
 * are rewritten, and the grid is redrawn from the table. Saving copies the staged rows into
 * compras, updates article cost and price, posts inventory movements in batches and marks the
 * invoice as entered.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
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
 * Page class whose views and state all live in instance fields. It implements SubDelegator so the
 * runtime can hand event names to callSub instead of looking each one up.
 */
public class compras extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static cache of this class's event methods, shared by every instance and filled once by the
     * first innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ButtonWrapper _btn_filtar_proveedor = null;
    /**
     * Supplier identity set by _cargarproveedor and cleared by _limpiar. _prov_ced filters invoice
     * searches and earlier purchase costs, and is part of every line's link key, so it must be set
     * before an invoice is loaded.
     */
    public String _prov_ced = "";
    public String _prov_proveedor = "";
    public String _prov_nombre = "";
    public ListViewWrapper _lv_prov = null;
    public IME _ime = null;
    public IME _ime2 = null;
    public IME _ime3 = null;
    public EditTextWrapper _txt_proveedor = null;
    /**
     * Toggle shared by all three IME action handlers. A search runs only when it is true on entry,
     * and each handler flips it, so without varglobals._controlmanual every second action triggers
     * a search.
     */
    public boolean _doubleh = false;
    public ListViewWrapper _lv_facturas = null;
    public EditTextWrapper _txt_buscador_numero = null;
    public ButtonWrapper _btn_quitar_factura = null;
    public anotherdatepicker _txt_fecha = null;
    /**
     * Invoice number and key loaded by _cargarfactura. _clave selects the detail lines and marks
     * the invoice as entered on save; both are written into every staging row.
     */
    public String _consecutivo = "";
    public String _clave = "";
    public SpinnerWrapper _sp_tipo = null;
    public flexgrid _fg_recientes = null;
    public LabelWrapper _lb_vinculos = null;
    public LabelWrapper _lb_cambios = null;
    public LabelWrapper _lb_lineas = null;
    public ButtonWrapper _btn_guardar = null;
    public flexgrid _fg_compra = null;
    public ButtonWrapper _btn_verificar = null;
    public PanelWrapper _pn_compra = null;
    public PanelWrapper _pn_comprasbase = null;
    public ListViewWrapper _lv_articulos_vinculo = null;
    public LabelWrapper _lb_vinculado = null;
    public EditTextWrapper _txt_cantidad_vinculo = null;
    public EditTextWrapper _txt_descuentocosto = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_aplicadescuento = null;
    /**
     * CodVinculo hash of the grid row being linked, read from hidden column 14. It is the key for
     * deleting and inserting vinculos rows and for updating every staging row that shares the
     * link.
     */
    public String _codvinculoseleccionado = "";
    /**
     * Staging-table id of the clicked grid row (hidden column 1). It is the row whose
     * CostoEnFactura feeds the new link's cost and price.
     */
    public String _id_factura = "";
    /**
     * Columns of the vinculos row for _codvinculoseleccionado, loaded by _loadvinculo, with every
     * value kept as a string.
     */
    public Map _mapvinculo = null;
    public PanelWrapper _pn_vincular = null;
    public ButtonWrapper _btn_actualizar_vinculo = null;
    public ButtonWrapper _btn_eliminarvinculo = null;
    public EditTextWrapper _txt_busqueda_vinculo = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_cantidad_vinculo = null;
    public LabelWrapper _lb_en_factura = null;
    public PanelWrapper _pn_valores = null;
    public b4xinputtemplate _inputdata = null;
    public b4xdialog _dialog = null;
    /**
     * Manual price overrides typed in the grid, keyed by CodVinculo. _checkdetalle uses an entry
     * in place of its computed price. The map is emptied only when an invoice is picked from the
     * recent grid.
     */
    public Map _mapprecios = null;
    public Map _mapcostos = null;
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
     * Builds the BA only on the first call and caches the event-method table in htSubs for later
     * instances. It then runs class_globals so every wrapper field exists before the layout binds
     * views to them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.compras");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is called by reflection with a null argument; otherwise it
        // is raised as an event, and both paths reach _class_globals.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", compras.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs each time the page is shown. It hides both drop-down lists, restyles their rows, and
     * reloads the recent invoices so invoices entered or received meanwhile are reflected.
     */
    public String _b4xpage_appear() throws Exception {
        _lv_facturas.setVisible(__c.False);
        _lv_prov.setVisible(__c.False);
        _lv_facturas.getTwoLinesLayout().SecondLabel.setTextColor(__c.Colors.Yellow);
        _lv_prov.getTwoLinesLayout().SecondLabel.setTextColor(__c.Colors.Yellow);
        _lv_prov.getTwoLinesLayout().Label.setTextSize((float) (12));
        _lv_prov.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
        _recargarrecientes();
        return "";
    }

    /**
     * Starts the close-request machine and returns its wrapper; the page closes only when the sub
     * finishes with true.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the back action. Each resume loops over states until it returns, and -1
     * marks the finished sub. It unwinds one panel level per request: linking panel to purchase
     * panel, purchase panel to base, and only then lets the page close.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        compras parent;

        public ResumableSub_B4XPage_CloseRequest(compras parent) {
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
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 10;
                        // The linking panel is checked first because it sits on top of the
                        // purchase panel; closing it reloads the grid so link changes show, and
                        // false keeps the page open.
                        if (parent._pn_vincular.getVisible()) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 10;
                        parent._pn_vincular.setVisible(false);
                        parent._pn_compra.setVisible(true);
                        parent._recargarcompra();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 5:
                        this.state = 6;
                        break;
                    case 6:
                        this.state = 9;
                        // With only the purchase panel open, the base panel is restored and false
                        // again cancels the close.
                        if (parent._pn_compra.getVisible()) {
                            this.state = 8;
                        }
                        break;
                    case 8:
                        this.state = 9;
                        parent._pn_compra.setVisible(false);
                        parent._pn_comprasbase.setVisible(true);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = -1;
                        // No inner panel was open, so true lets the page close.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Must run before any other handler. LoadLayout binds the view fields named in the "compras"
     * layout, and the three IME objects get event prefixes IME, IME2 and IME3 so Enter in each
     * text field reaches the matching _imeN_handleaction. The recent grid is given six columns,
     * the purchase grid is styled, and the price maps are created.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        _root.LoadLayout("compras", ba);
        _dialog._initialize(ba, _root);
        _dialog._title = "Compras";
        _ime.Initialize("IME");
        _ime2.Initialize("IME2");
        _ime3.Initialize("IME3");
        _ime.AddHandleActionEvent((EditText) (_txt_proveedor.getObject()), ba);
        _ime2.AddHandleActionEvent((EditText) (_txt_buscador_numero.getObject()), ba);
        _ime3.AddHandleActionEvent((EditText) (_txt_busqueda_vinculo.getObject()), ba);
        // Spinner entries for the invoice payment condition; _cargarfactura disables the spinner
        // once an invoice is loaded.
        _sp_tipo.Add("CONTADO");
        _sp_tipo.Add("CREDITO");
        _sp_tipo.Add("OTROS");
        _inputdata._initialize(ba);
        _fg_recientes._setcolsname(new String[]{"Consecutivo", "Fecha", "Proveedor", "Monto", "Clave", "Cedula"});
        // Clave and Cedula get zero width, so they stay in each row without showing;
        // _fg_recientes_cellclick reads them as columns 4 and 5.
        _fg_recientes._setcolswidth(new int[]{__c.DipToCurrent((int) (120)), __c.DipToCurrent((int) (120)), __c.DipToCurrent((int) (300)), __c.DipToCurrent((int) (100)), __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0))});
        _fg_recientes._setcolstype(new int[]{_fg_recientes._typestring, _fg_recientes._typestring, _fg_recientes._typestring, _fg_recientes._typestring, _fg_recientes._typestring, _fg_recientes._typestring});
        _fg_recientes._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER"});
        _gridstyles();
        _mapprecios.Initialize();
        _mapcostos.Initialize();
        return "";
    }

    /**
     * Rewrites the current link with the form's quantity, discount and checkbox values for the
     * article already held in _mapvinculo under "Cod". When validation passes,
     * _crearvinculoarticulo finishes before returning, because its success path never waits, so
     * the message appears after the rewrite.
     */
    public void _btn_actualizar_vinculo_click() throws Exception {
        ResumableSub_btn_actualizar_vinculo_Click rsub = new ResumableSub_btn_actualizar_vinculo_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Two-state machine: state 0 does the work and shows a message, and the msgbox_result event
     * resumes it into state 1, which ends it.
     */
    public static class ResumableSub_btn_actualizar_vinculo_Click extends BA.ResumableSub {
        compras parent;

        public ResumableSub_btn_actualizar_vinculo_Click(compras parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        // _mapvinculo must already hold the link, which _fg_compra_cellclick
                        // ensures through _loadvinculo; the staging row id passes as _idarticulo.
                        parent._crearvinculoarticulo(BA.ObjectToString(parent._mapvinculo.Get((Object) ("Cod"))), parent._id_factura, parent._txt_cantidad_vinculo.getText(), parent._txt_descuentocosto.getText(), parent._chk_aplicadescuento.getChecked());
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Vinculo Actualizado"), BA.ObjectToCharSequence("Compras"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks for confirmation, then deletes the selected link and returns its staging rows to the
     * unlinked state.
     */
    public void _btn_eliminarvinculo_click() throws Exception {
        ResumableSub_btn_eliminarvinculo_Click rsub = new ResumableSub_btn_eliminarvinculo_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * _result keeps the dialog answer across the suspension. State 5 receives it from
     * msgbox_result, and state 6 runs only after the "Vinculo Eliminado" box has been dismissed.
     */
    public static class ResumableSub_btn_eliminarvinculo_Click extends BA.ResumableSub {
        compras parent;
        int _result = 0;

        public ResumableSub_btn_eliminarvinculo_Click(compras parent) {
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
                        Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Eliminar el vinculo?"), BA.ObjectToCharSequence("Compras"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        _result = (Integer) result[0];
                        break;
                    case 1:
                        this.state = 4;
                        // Only the "Si" button gives DialogResponse_Positive; "No" or cancelling
                        // skips to state 4 and changes nothing.
                        if (_result == parent._xui.DialogResponse_Positive) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from vinculos where CodVinculo='" + parent._codvinculoseleccionado + "'");
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Vinculo Eliminado"), BA.ObjectToCharSequence("Compras"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 4;
                        // Every staging row carrying this CodVinculo is reset: Cod is emptied and
                        // Articulo is restored from the invoice name NombreIncluido. The grid then
                        // shows "Agregar Vinculo" for them, and _guardarcompra refuses to save
                        // while any Cod is empty.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("update comprastemp set Cod='',CodBarra='',Articulo=NombreIncluido,PrecioAnt='0',PrecioAct='0' where CodVinculo='" + parent._codvinculoseleccionado + "'");
                        // Resets the linking form to its defaults (discount 0, quantity 1, both
                        // boxes unchecked) and unlocks the article search so a new article can be
                        // chosen.
                        parent._pn_valores.setVisible(false);
                        parent._txt_descuentocosto.setText(BA.ObjectToCharSequence("0"));
                        parent._txt_cantidad_vinculo.setText(BA.ObjectToCharSequence("1"));
                        parent._chk_aplicadescuento.setChecked(false);
                        parent._chk_cantidad_vinculo.setChecked(false);
                        parent._lb_vinculos.setVisible(true);
                        parent._txt_busqueda_vinculo.setEnabled(true);
                        parent._recargarcompra();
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

    public String _btn_filtar_proveedor_click() throws Exception {
        return "";
    }

    /**
     * Starts the save and returns at once; the resumable sub finishes on later events.
     */
    public String _btn_guardar_click() throws Exception {
        _guardarcompra();
        return "";
    }

    /**
     * Returns the page to the invoice-selection state: header fields are emptied and unlocked, the
     * recent grid shows again and Verificar is disabled. _limpiar then drops the supplier and
     * invoice state. comprastemp is left untouched until the next _checkdetalle or a save.
     */
    public String _btn_quitar_factura_click() throws Exception {
        _txt_proveedor.setText(BA.ObjectToCharSequence(""));
        _txt_buscador_numero.setText(BA.ObjectToCharSequence(""));
        _txt_proveedor.setEnabled(__c.True);
        _txt_buscador_numero.setEnabled(__c.True);
        _btn_quitar_factura.setVisible(__c.False);
        _btn_verificar.setEnabled(__c.False);
        _fg_recientes._getbase().setVisible(__c.True);
        _sp_tipo.setEnabled(__c.True);
        _txt_fecha._setenable(__c.True);
        _recargarrecientes();
        _limpiar();
        return "";
    }

    /**
     * Rebuilds the purchase grid from comprastemp before showing the panel, so it reflects the
     * latest _checkdetalle and link edits.
     */
    public String _btn_verificar_click() throws Exception {
        _recargarcompra();
        _pn_compra.setVisible(__c.True);
        return "";
    }

    /**
     * Fills the supplier list with up to 100 suppliers whose Proveedor or NombreComercial contains
     * the text. For "agro" both parameters become "%agro%", and empty text matches every supplier
     * up to the limit. Each item carries the Cedula as its value for _lv_prov_itemclick.
     */
    public String _buscarproveedor(String _buscarparametro) throws Exception {
        SQL.CursorWrapper _results = null;
        int _i = 0;
        _lv_prov.Clear();
        _results = new SQL.CursorWrapper();
        _results = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery2("select * from proveedor where Proveedor like ? or NombreComercial like ? limit 100",
                        new String[]{"%" + _buscarparametro + "%", "%" + _buscarparametro + "%"}));
        // With no rows the limit is -1 and the loop body never runs, leaving the list empty.
        final int limit5 = _results.getRowCount() - 1;
        for (_i = 0; _i <= limit5; _i++) {
            _results.setPosition(_i);
            _lv_prov.AddTwoLines2(BA.ObjectToCharSequence(_results.GetString("Proveedor")), BA.ObjectToCharSequence(_results.GetString("NombreComercial")), (Object) (_results.GetString("Cedula")));
        }
        _results.Close();
        return "";
    }

    /**
     * Fills the article list from the link search box: descriptions containing the text, or an
     * exact barcode match, capped at 150. Each item's value is the article Cod, which
     * _lv_articulos_vinculo_itemclick links. Empty search text matches every description.
     */
    public String _cargararticulosvinculos() throws Exception {
        SQL.CursorWrapper _results = null;
        int _i = 0;
        _lv_articulos_vinculo.getTwoLinesLayout().Label.setTextColor(__c.Colors.Yellow);
        _lv_articulos_vinculo.getTwoLinesLayout().SecondLabel.setTextColor(__c.Colors.White);
        _results = new SQL.CursorWrapper();
        _lv_articulos_vinculo.Clear();
        _results = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where Descripcion like ? or CodBarra = ? limit 150",
                        new String[]{"%" + _txt_busqueda_vinculo.getText() + "%", _txt_busqueda_vinculo.getText()}));
        final int limit7 = _results.getRowCount() - 1;
        for (_i = 0; _i <= limit7; _i++) {
            _results.setPosition(_i);
            _lv_articulos_vinculo.AddTwoLines2(BA.ObjectToCharSequence(_results.GetString("CodBarra")), BA.ObjectToCharSequence(_results.GetString("Descripcion")), (Object) (_results.GetString("Cod")));
        }
        _results.Close();
        return "";
    }

    /**
     * Loads the header of one invoice for the current supplier; the query filters on _prov_ced, so
     * _cargarproveedor must run first. With several matching rows the last one's date, Clave and
     * Consecutivo remain. With none, _clave and _consecutivo keep their old values. The spinner
     * and date are locked afterwards.
     */
    public String _cargarfactura(String _consecutivobusqueda) throws Exception {
        SQL.CursorWrapper _cursor1 = null;
        int _i = 0;
        _txt_buscador_numero.setText(BA.ObjectToCharSequence(_consecutivobusqueda));
        _txt_buscador_numero.setEnabled(__c.False);
        _btn_quitar_factura.setVisible(__c.True);
        // The date format is global to the app; yyyy-MM-dd is needed here for DateParse of
        // Fecha_Factura and also shapes later DateTime.Date strings, such as the Fecha written by
        // _checkdetalle.
        DateTime.setDateFormat("yyyy-MM-dd");
        _cursor1 = new SQL.CursorWrapper();
        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery2("select * from validaciones where Cedula = ? and Consecutivo = ? limit 10", new String[]{_prov_ced, _consecutivobusqueda}));
        final int limit6 = _cursor1.getRowCount() - 1;
        for (_i = 0; _i <= limit6; _i++) {
            _cursor1.setPosition(_i);
            _txt_fecha._setdate(DateTime.DateParse(_cursor1.GetString("Fecha_Factura")));
            _sp_tipo.IndexOf(_cursor1.GetString("CondicionVenta"));
            _clave = _cursor1.GetString("Clave");
            _consecutivo = _cursor1.GetString("Consecutivo");
        }
        _cursor1.Close();
        _sp_tipo.setEnabled(__c.False);
        _txt_fecha._setenable(__c.False);
        return "";
    }

    /**
     * Looks up the supplier by exact Cedula, stores its three identity fields and shows
     * "NombreComercial - Proveedor" in the field. If nothing matches, the fields keep their
     * earlier values, but the text field is still disabled.
     */
    public String _cargarproveedor(String _cedulab) throws Exception {
        SQL.CursorWrapper _cursorprov = null;
        int _i = 0;
        _cursorprov = new SQL.CursorWrapper();
        _cursorprov = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery2("select * from proveedor where Cedula = ?", new String[]{_cedulab}));
        final int limit3 = _cursorprov.getRowCount() - 1;
        for (_i = 0; _i <= limit3; _i++) {
            _cursorprov.setPosition(_i);
            _prov_ced = _cursorprov.GetString("Cedula");
            _prov_proveedor = _cursorprov.GetString("Proveedor");
            _prov_nombre = _cursorprov.GetString("NombreComercial");
            _txt_proveedor.setText(BA.ObjectToCharSequence(_prov_nombre + " - " + _prov_proveedor));
        }
        _cursorprov.Close();
        _txt_proveedor.setEnabled(__c.False);
        return "";
    }

    /**
     * Rebuilds the staging table for the invoice with this Clave and runs until the batch insert
     * has completed.
     */
    public void _checkdetalle(String _clavefactura) throws Exception {
        ResumableSub_CheckDetalle rsub = new ResumableSub_CheckDetalle(this, _clavefactura);
        rsub.resume(ba, null);
    }

    /**
     * Fields hold state across the suspension at the batch insert. The t* and ttiva* values are
     * gross amount and tax per tariff, _verificadas counts linked lines, and _listexe collects one
     * 48-value row per invoice line before anything is inserted.
     */
    public static class ResumableSub_CheckDetalle extends BA.ResumableSub {
        compras parent;
        String _clavefactura;
        int limit37;
        int step37;
        int limit132;
        int step132;
        int _verificadas = 0;
        int _faltantes = 0;
        SQL.CursorWrapper _crvinculos = null;
        SQL.CursorWrapper _crvalidacion = null;
        SQL.CursorWrapper _crart = null;
        String _codvin = "";
        List _listexe = null;
        String _cod = "";
        String _codbarra = "";
        String _descripcion = "";
        double _costoant = 0;
        double _precioant = 0;
        double _precioact = 0;
        double _costoact = 0;
        double _factorcosto = 0;
        double _porcentajedescuentof = 0;
        double _cantidadvinculo = 0;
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
        int _bono = 0;
        int _i = 0;
        Object _senderfilter = null;
        boolean _success = false;

        public ResumableSub_CheckDetalle(compras parent, String _clavefactura) {
            this.parent = parent;
            this._clavefactura = _clavefactura;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // State 0 also empties comprastemp, so staged rows from any earlier
                        // invoice, including their manual links, are dropped before the new lines
                        // are built.
                        _verificadas = 0;
                        _faltantes = 0;
                        _crvinculos = new SQL.CursorWrapper();
                        _crvalidacion = new SQL.CursorWrapper();
                        _crvalidacion = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery2("select * from factdetvalida where Clave = ?", new String[]{_clavefactura}));
                        _crart = new SQL.CursorWrapper();
                        _codvin = "";
                        _listexe = new List();
                        _cod = "";
                        _codbarra = "";
                        _descripcion = "";
                        _costoant = 0;
                        _precioant = 0;
                        _precioact = 0;
                        _costoact = 0;
                        _factorcosto = 1;
                        _porcentajedescuentof = 0;
                        _cantidadvinculo = 1;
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
                        _listexe.Initialize();
                        _bono = 0;
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from comprastemp");
                        break;
                    case 1:
                        this.state = 48;
                        this.step37 = 1;
                        // First loop over invoice lines (states 60/61). With zero lines the limit
                        // is -1, state 60 goes straight to 48, and an empty batch is run.
                        this.limit37 = _crvalidacion.getRowCount() - 1;
                        _i = 0;
                        this.state = 60;
                        break;
                    case 3:
                        // Per-line reset. The tariff and tax buckets are zeroed for each line, so
                        // each staged row carries only its own line's amount in the bucket of its
                        // tariff and zero in the rest. The discount factor restarts at 1, meaning
                        // no discount.
                        this.state = 4;
                        _precioact = 0;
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
                        _codvin = "";
                        _cod = "";
                        _codbarra = "";
                        _descripcion = "";
                        _costoant = 0;
                        _precioant = 0;
                        _porcentajedescuentof = 1;
                        _cantidadvinculo = 1;
                        _crvalidacion.setPosition(_i);
                        // Link key: SHA-256 of the invoice article code, the invoice article name
                        // and the supplier Cedula, concatenated. For "A1", "ARROZ" and "3101" the
                        // hashed text is "A1ARROZ3101", so the same supplier line on a later
                        // invoice finds the same link.
                        _codvin = _crvalidacion.GetString("Cod") + _crvalidacion.GetString("Articulo") + _crvalidacion.GetString("Cedula");
                        _codvin = parent._sha256(_codvin);
                        _crvinculos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select * from vinculos where CodVinculo='" + _codvin + "'"));
                        _descripcion = _crvalidacion.GetString("Articulo");
                        break;
                    case 4:
                        this.state = 11;
                        // Only exactly one vinculos row counts as linked. With none, or with
                        // duplicates, Cod stays empty, the line is counted as missing and it is
                        // staged unlinked.
                        if (_crvinculos.getRowCount() == 1) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _crvinculos.setPosition(0);
                        break;
                    case 7:
                        this.state = 10;
                        if ((_crvinculos.GetString("AplicaDescuento")).equals("1")) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        // Turns a percentage into a multiplier: Descuento "10" gives (100 - 10) /
                        // 100 = 0.9.
                        _porcentajedescuentof = (100 - Double.parseDouble(_crvinculos.GetString("Descuento"))) / (double) 100;
                        break;
                    case 10:
                        this.state = 11;
                        // CostoAnt comes from the link's stored Costo, and Conversion is the
                        // number of article units per invoice unit, used below to divide the
                        // invoice unit price.
                        _costoant = Double.parseDouble(_crvinculos.GetString("Costo"));
                        _verificadas = _verificadas + 1;
                        _cod = _crvinculos.GetString("Cod");
                        _cantidadvinculo = Double.parseDouble(_crvinculos.GetString("Conversion"));
                        break;
                    case 11:
                        this.state = 14;
                        // Only a linked line reads its article. The article's barcode and
                        // description replace the invoice name, and its current Precio becomes
                        // PrecioAnt.
                        if (_cod.length() > 0) {
                            this.state = 13;
                        }
                        break;
                    case 13:
                        this.state = 14;
                        _crart = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos where Cod='" + _cod + "'"));
                        _crart.setPosition(0);
                        _codbarra = _crart.GetString("CodBarra");
                        _descripcion = _crart.GetString("Descripcion");
                        _precioant = Double.parseDouble(_crart.GetString("Precio"));
                        _crart.Close();
                        break;
                    case 14:
                        this.state = 15;
                        // Cost per article unit: Unitario 1200 with Conversion 12 gives 100.
                        // Unlinked lines use a conversion of 1.
                        _costoact = Double.parseDouble(_crvalidacion.GetString("Unitario")) / _cantidadvinculo;
                        break;
                    case 15:
                        this.state = 20;
                        // When a previous cost exists, the new price keeps the old markup:
                        // PrecioAnt 150 over CostoAnt 100 gives 1.5, and CostoActual 100 × 0.9 ×
                        // 1.5 = 135. With no previous cost the factor is 1, so the price is the
                        // discounted cost and no division by zero happens.
                        if (_costoant > 0) {
                            this.state = 17;
                        } else {
                            this.state = 19;
                        }
                        break;
                    case 17:
                        this.state = 20;
                        _factorcosto = _precioant / _costoant;
                        _precioact = _costoact * _porcentajedescuentof * _factorcosto;
                        break;
                    case 19:
                        this.state = 20;
                        _factorcosto = 1;
                        _precioact = _costoact * _porcentajedescuentof;
                        break;
                    case 20:
                        this.state = 23;
                        // A price the user typed for this link replaces the computed one, so
                        // re-running the check keeps manual overrides until the map is reset.
                        if (parent._mapprecios.ContainsKey((Object) (_codvin))) {
                            this.state = 22;
                        }
                        break;
                    case 22:
                        this.state = 23;
                        _precioact = BA.ObjectToNumber(parent._mapprecios.Get((Object) (_codvin)));
                        break;
                    case 23:
                        this.state = 28;
                        // Lines with a Total of zero or less are flagged Bono 1; any positive
                        // Total gives 0.
                        if (Double.parseDouble(_crvalidacion.GetString("Total")) > 0) {
                            this.state = 25;
                        } else {
                            this.state = 27;
                        }
                        break;
                    case 25:
                        this.state = 28;
                        _bono = 0;
                        break;
                    case 27:
                        this.state = 28;
                        _bono = 1;
                        break;
                    case 28:
                        this.state = 47;
                        // A positive IV puts the line's gross amount (Cantidad × Unitario) and its
                        // discount into the taxed totals and then into a tariff bucket. Otherwise
                        // they go into the exempt totals.
                        if (Double.parseDouble(_crvalidacion.GetString("IV")) > 0) {
                            this.state = 30;
                        } else {
                            this.state = 46;
                        }
                        break;
                    case 30:
                        this.state = 31;
                        _tgravado = _tgravado + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        _tdesgravado = _tdesgravado + Double.parseDouble(_crvalidacion.GetString("Descuento"));
                        break;
                    case 31:
                        this.state = 44;
                        // switchObjectToInt returns the position of the Tarifa text in the list
                        // "1", "4", "2", "8", "13", "0.5"; position 1 is "4" and position 2 is
                        // "2". An unlisted rate returns -1, goes to state 44 and fills no bucket.
                        switch (BA.switchObjectToInt(_crvalidacion.GetString("Tarifa"), "1", "4", "2", "8", "13", "0.5")) {
                            case 0:
                                this.state = 33;
                                break;
                            case 1:
                                this.state = 35;
                                break;
                            case 2:
                                this.state = 37;
                                break;
                            case 3:
                                this.state = 39;
                                break;
                            case 4:
                                this.state = 41;
                                break;
                            case 5:
                                this.state = 43;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 33:
                        this.state = 44;
                        _ttiva1 = _ttiva1 + Double.parseDouble(_crvalidacion.GetString("IV"));
                        _t1 = _t1 + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        break;
                    case 35:
                        this.state = 44;
                        _ttiva4 = _ttiva4 + Double.parseDouble(_crvalidacion.GetString("IV"));
                        _t4 = _t4 + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        break;
                    case 37:
                        this.state = 44;
                        _ttiva2 = _ttiva2 + Double.parseDouble(_crvalidacion.GetString("IV"));
                        _t2 = _t2 + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        break;
                    case 39:
                        this.state = 44;
                        _ttiva8 = _ttiva8 + Double.parseDouble(_crvalidacion.GetString("IV"));
                        _t8 = _t8 + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        break;
                    case 41:
                        this.state = 44;
                        _ttiva13 = _ttiva13 + Double.parseDouble(_crvalidacion.GetString("IV"));
                        _t13 = _t13 + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        break;
                    case 43:
                        this.state = 44;
                        _ttiva05 = _ttiva05 + Double.parseDouble(_crvalidacion.GetString("IV"));
                        _t05 = _t05 + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        break;
                    case 44:
                        this.state = 47;
                        break;
                    case 46:
                        this.state = 47;
                        _tdesexento = _tdesexento + Double.parseDouble(_crvalidacion.GetString("Descuento"));
                        _texento = _texento + (Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario")));
                        break;
                    case 47:
                        this.state = 61;
                        // One row per line, in exactly the column order of the insert below, 48
                        // values. id is the 1-based line number as a string. CodVinculo and
                        // Consecutivo each appear twice, matching the repeated column names. Total
                        // is Cantidad × Unitario and SubTotal is Total + IV - Descuento: 2 × 50
                        // with Total 100, IV 13 and Descuento 10 gives 100 and 103.
                        _listexe.Add((Object) (new Object[]{
                                BA.NumberToString(_i + 1), parent._prov_ced, parent._prov_nombre,
                                DateTime.Date(DateTime.getNow()), DateTime.Time(DateTime.getNow()),
                                _crvalidacion.GetString("Cod"), _cod, _codbarra, _descripcion,
                                _crvalidacion.GetString("Cantidad"), _crvalidacion.GetString("Descuento"),
                                _crvalidacion.GetString("IV"), BA.NumberToString(_precioant),
                                BA.NumberToString(_precioact), BA.NumberToString(_costoant),
                                BA.NumberToString(_costoact), _crvalidacion.GetString("CodImpuesto"),
                                _crvalidacion.GetString("CodTarifa"), _crvalidacion.GetString("Tarifa"),
                                _codvin, BA.NumberToString(_bono), _crvalidacion.GetString("cabys"),
                                _crvalidacion.GetString("Articulo"), BA.NumberToString(_ttiva1),
                                BA.NumberToString(_ttiva2), BA.NumberToString(_ttiva4),
                                BA.NumberToString(_ttiva05), BA.NumberToString(_ttiva8),
                                BA.NumberToString(_ttiva13), BA.NumberToString(_t1),
                                BA.NumberToString(_t2), BA.NumberToString(_t4),
                                BA.NumberToString(_t05), BA.NumberToString(_t8),
                                BA.NumberToString(_t13), BA.NumberToString(_tgravado),
                                BA.NumberToString(_tdesgravado), BA.NumberToString(_texento),
                                BA.NumberToString(_tdesexento),
                                BA.NumberToString(Double.parseDouble(_crvalidacion.GetString("Cantidad")) * Double.parseDouble(_crvalidacion.GetString("Unitario"))),
                                BA.NumberToString(Double.parseDouble(_crvalidacion.GetString("Total")) + Double.parseDouble(_crvalidacion.GetString("IV")) - Double.parseDouble(_crvalidacion.GetString("Descuento"))),
                                _codvin, BA.NumberToString(_porcentajedescuentof),
                                _crvalidacion.GetString("Unitario"), BA.NumberToString(_cantidadvinculo),
                                parent._consecutivo, parent._clave, parent._consecutivo}));
                        break;
                    case 48:
                        this.state = 51;
                        this.step132 = 1;
                        // Second loop (states 62/63) queues one parameterised insert per collected
                        // row; nothing is written until the batch runs.
                        this.limit132 = _listexe.getSize() - 1;
                        _i = 0;
                        this.state = 62;
                        break;
                    case 50:
                        this.state = 63;
                        varglobals._bd_getsqldatos(ba).AddNonQueryToBatch("insert into comprastemp (id,Cedula,Proveedor,Fecha,Hora,CodIncluido,Cod,CodBarra,Articulo,Cantidad,Descuento,IVA,PrecioAnt,PrecioAct,CostoAnt,CostoActual,CodImpuesto,CodTarifa,Tarifa,CodVinculo,Bono,Cabys,NombreIncluido,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,GravadoDescuento,Exento,ExentoDescuento,Total,SubTotal,CodVinculo,PorcentajeCosto,CostoEnFactura,CantidadVinculo,Consecutivo,Clave,Factura) VALUES("
                                + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                Common.ArrayToList((Object[]) _listexe.Get(_i)));
                        break;
                    case 51:
                        this.state = 52;
                        // ExecNonQueryBatch runs the queued statements as one transaction in the
                        // background and returns a sender object; passing it to WaitFor makes only
                        // this batch's completion event resume the sub.
                        _senderfilter = varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        this.state = 64;
                        return;
                    case 64:
                        this.state = 52;
                        _success = (Boolean) result[0];
                        Common.LogImpl("560096719", "NonQuery: " + BA.ObjectToString(_success), 0);
                        break;
                    case 52:
                        this.state = 55;
                        // A failed batch is only logged, with the last exception's message; the
                        // labels below are still updated and the grid is not reloaded here.
                        if (!_success) {
                            this.state = 54;
                        }
                        break;
                    case 54:
                        this.state = 55;
                        Common.LogImpl("560096721", Common.LastException(ba).getMessage(), 0);
                        break;
                    case 55:
                        this.state = 56;
                        // Missing links = lines - linked lines: 10 lines with 7 linked shows "3
                        // Vinculos Faltantes". Any shortfall disables Guardar; nothing here
                        // enables it, which is left to _recargarcompra.
                        _faltantes = _crvalidacion.getRowCount() - _verificadas;
                        parent._lb_lineas.setText(BA.ObjectToCharSequence(BA.NumberToString(_crvalidacion.getRowCount()) + " Lineas Encontradas"));
                        parent._lb_vinculos.setText(BA.ObjectToCharSequence(BA.NumberToString(_faltantes) + " Vinculos Faltantes"));
                        _crvalidacion.Close();
                        break;
                    case 56:
                        this.state = 59;
                        if (_faltantes > 0) {
                            this.state = 58;
                        }
                        break;
                    case 58:
                        this.state = 59;
                        parent._btn_guardar.setEnabled(false);
                        break;
                    case 59:
                        this.state = -1;
                        break;
                    case 60:
                        this.state = 48;
                        if ((this.step37 > 0 && _i <= this.limit37) || (this.step37 < 0 && _i >= this.limit37)) {
                            this.state = 3;
                        }
                        break;
                    case 61:
                        this.state = 60;
                        _i = _i + this.step37;
                        break;
                    case 62:
                        this.state = 51;
                        if ((this.step132 > 0 && _i <= this.limit132) || (this.step132 < 0 && _i >= this.limit132)) {
                            this.state = 50;
                        }
                        break;
                    case 63:
                        this.state = 62;
                        _i = _i + this.step132;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The discount box is editable only while "aplica descuento" is checked.
     */
    public String _chk_aplicadescuento_checkedchange(boolean _checked) throws Exception {
        if (_checked) {
            _txt_descuentocosto.setEnabled(__c.True);
        } else {
            _txt_descuentocosto.setEnabled(__c.False);
        }
        return "";
    }

    /**
     * Checking the quantity box enables the quantity and also checks the discount box, whose own
     * change event then enables the discount field. Unchecking restores the quantity to 1 (one
     * invoice unit per article unit) and unchecks the discount box, disabling its field too.
     */
    public String _chk_cantidad_vinculo_checkedchange(boolean _checked) throws Exception {
        if (_checked) {
            _txt_cantidad_vinculo.setEnabled(__c.True);
            _chk_aplicadescuento.setChecked(__c.True);
        } else {
            _txt_cantidad_vinculo.setText(BA.ObjectToCharSequence(1));
            _txt_cantidad_vinculo.setEnabled(__c.False);
            _chk_aplicadescuento.setChecked(__c.False);
        }
        return "";
    }

    /**
     * Creates empty wrappers for every field, run by innerInitialize before the layout is loaded;
     * LoadLayout later attaches the real views to the wrappers named in the layout.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _btn_filtar_proveedor = new ButtonWrapper();
        _prov_ced = "";
        _prov_proveedor = "";
        _prov_nombre = "";
        _lv_prov = new ListViewWrapper();
        _ime = new IME();
        _ime2 = new IME();
        _ime3 = new IME();
        _txt_proveedor = new EditTextWrapper();
        _doubleh = false;
        _lv_facturas = new ListViewWrapper();
        _txt_buscador_numero = new EditTextWrapper();
        _btn_quitar_factura = new ButtonWrapper();
        _txt_fecha = new anotherdatepicker();
        _consecutivo = "";
        _clave = "";
        _sp_tipo = new SpinnerWrapper();
        _fg_recientes = new flexgrid();
        _lb_vinculos = new LabelWrapper();
        _lb_cambios = new LabelWrapper();
        _lb_lineas = new LabelWrapper();
        _btn_guardar = new ButtonWrapper();
        _fg_compra = new flexgrid();
        _btn_verificar = new ButtonWrapper();
        _pn_compra = new PanelWrapper();
        _pn_comprasbase = new PanelWrapper();
        _lv_articulos_vinculo = new ListViewWrapper();
        _lb_vinculado = new LabelWrapper();
        _txt_cantidad_vinculo = new EditTextWrapper();
        _txt_descuentocosto = new EditTextWrapper();
        _chk_aplicadescuento = new CompoundButtonWrapper.CheckBoxWrapper();
        _codvinculoseleccionado = "";
        _id_factura = "";
        _mapvinculo = new Map();
        _pn_vincular = new PanelWrapper();
        _btn_actualizar_vinculo = new ButtonWrapper();
        _btn_eliminarvinculo = new ButtonWrapper();
        _txt_busqueda_vinculo = new EditTextWrapper();
        _chk_cantidad_vinculo = new CompoundButtonWrapper.CheckBoxWrapper();
        _lb_en_factura = new LabelWrapper();
        _pn_valores = new PanelWrapper();
        _inputdata = new b4xinputtemplate();
        _dialog = new b4xdialog();
        _mapprecios = new Map();
        _mapcostos = new Map();
        return "";
    }

    /**
     * Creates or replaces the link for _codvinculoseleccionado, pointing it at article _cod.
     * _idarticulo is the staging row id, and _conversion, _descuento and _aplicadescuento come
     * from the form. Callers do not wait: when validation passes it completes before returning,
     * and otherwise it suspends on a message box.
     */
    public void _crearvinculoarticulo(String _cod, String _idarticulo, String _conversion, String _descuento, boolean _aplicadescuento) throws Exception {
        ResumableSub_CrearVinculoArticulo rsub = new ResumableSub_CrearVinculoArticulo(this, _cod, _idarticulo, _conversion, _descuento, _aplicadescuento);
        rsub.resume(ba, null);
    }

    /**
     * _costoenfactura becomes the link's Costo. catchState chooses where an exception goes: 9
     * while reading earlier purchases, and 0 elsewhere, which rethrows.
     */
    public static class ResumableSub_CrearVinculoArticulo extends BA.ResumableSub {
        compras parent;
        String _cod;
        String _idarticulo;
        String _conversion;
        String _descuento;
        boolean _aplicadescuento;
        String _codincluido = "";
        String _nombreenfactura = "";
        SQL.CursorWrapper _cursor1 = null;
        String _codbarra = "";
        String _articuloart = "";
        double _costoenfactura = 0;
        int _i = 0;
        int _errorcode = 0;
        int limit10;
        int step10;
        int limit20;
        int step20;
        int limit34;
        int step34;

        public ResumableSub_CrearVinculoArticulo(compras parent, String _cod, String _idarticulo, String _conversion, String _descuento, boolean _aplicadescuento) {
            this.parent = parent;
            this._cod = _cod;
            this._idarticulo = _idarticulo;
            this._conversion = _conversion;
            this._descuento = _descuento;
            this._aplicadescuento = _aplicadescuento;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            _codincluido = "";
                            _nombreenfactura = "";
                            _cursor1 = new SQL.CursorWrapper();
                            _articuloart = "";
                            _codbarra = "";
                            _costoenfactura = 0;
                            break;
                        case 1:
                            this.state = 10;
                            // An error while reading earlier purchases jumps to state 9, which
                            // logs and carries on with whatever cost was read so far.
                            this.catchState = 9;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 4;
                            this.catchState = 9;
                            _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    varglobals._bd_getsqldatos(ba).ExecQuery2("select Costo from compras where Cedula = ? and Cod = ? order by id desc", new String[]{parent._prov_ced, _cod}));
                            break;
                        case 4:
                            this.state = 7;
                            this.step10 = 1;
                            this.limit10 = _cursor1.getRowCount() - 1;
                            _i = 0;
                            this.state = 55;
                            break;
                        case 6:
                            this.state = 56;
                            _cursor1.setPosition(_i);
                            _costoenfactura = Double.parseDouble(_cursor1.GetString("Costo"));
                            break;
                        case 7:
                            this.state = 10;
                            _cursor1.Close();
                            break;
                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            Common.LogImpl("560555282", "1", 0);
                            break;
                        case 10:
                            this.state = 23;
                            this.catchState = 0;
                            // Without a non-zero earlier cost, the cost comes from the staged
                            // invoice line, optionally reduced by the discount.
                            if (_costoenfactura == 0) {
                                this.state = 12;
                            }
                            break;
                        case 12:
                            this.state = 13;
                            _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    varglobals._bd_getsqldatos(ba).ExecQuery("select * from comprastemp where id='" + _idarticulo + "'"));
                            break;
                        case 13:
                            this.state = 22;
                            this.step20 = 1;
                            this.limit20 = _cursor1.getRowCount() - 1;
                            _i = 0;
                            this.state = 57;
                            break;
                        case 15:
                            this.state = 16;
                            _cursor1.setPosition(_i);
                            _codincluido = _cursor1.GetString("CodIncluido");
                            _nombreenfactura = _cursor1.GetString("Articulo");
                            break;
                        case 16:
                            this.state = 21;
                            if (_aplicadescuento) {
                                this.state = 18;
                            } else {
                                this.state = 20;
                            }
                            break;
                        case 18:
                            this.state = 21;
                            Common.LogImpl("560555292", BA.NumberToString((100 - Double.parseDouble(_descuento)) / (double) 100), 0);
                            // CostoEnFactura 1000 with discount "15" gives 1000 × 0.85 = 850.
                            _costoenfactura = Double.parseDouble(_cursor1.GetString("CostoEnFactura")) * ((100 - Double.parseDouble(_descuento)) / (double) 100);
                            break;
                        case 20:
                            this.state = 21;
                            _costoenfactura = Double.parseDouble(_cursor1.GetString("CostoEnFactura"));
                            break;
                        case 21:
                            this.state = 58;
                            break;
                        case 22:
                            this.state = 23;
                            _cursor1.Close();
                            break;
                        case 23:
                            this.state = 24;
                            // Reads the chosen article's description and barcode for the link row;
                            // with no matching article both stay empty.
                            _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos where Cod='" + _cod + "'"));
                            break;
                        case 24:
                            this.state = 27;
                            this.step34 = 1;
                            this.limit34 = _cursor1.getRowCount() - 1;
                            _i = 0;
                            this.state = 59;
                            break;
                        case 26:
                            this.state = 60;
                            _cursor1.setPosition(_i);
                            _articuloart = _cursor1.GetString("Descripcion");
                            _codbarra = _cursor1.GetString("CodBarra");
                            break;
                        case 27:
                            this.state = 28;
                            _cursor1.Close();
                            _errorcode = 0;
                            break;
                        case 28:
                            this.state = 39;
                            // The discount is validated from the text field itself; a non-numeric
                            // value sets error code 1 and skips the range check.
                            if (Common.IsNumber(parent._txt_descuentocosto.getText())) {
                                this.state = 30;
                            } else {
                                _errorcode = 1;
                            }
                            break;
                        case 30:
                            this.state = 31;
                            break;
                        case 31:
                            // the discount must be between 0 and 99
                            this.state = 38;
                            if (Double.parseDouble(parent._txt_descuentocosto.getText()) < 0
                                    || Double.parseDouble(parent._txt_descuentocosto.getText()) > 99) {
                                this.state = 36;
                            }
                            break;
                        case 36:
                            this.state = 37;
                            _errorcode = 1;
                            break;
                        case 37:
                            this.state = 38;
                            break;
                        case 38:
                            this.state = 39;
                            break;
                        case 39:
                            this.state = 42;
                            // A quantity of exactly "0" in the field is turned into 1 before the
                            // quantity check.
                            if ((parent._txt_cantidad_vinculo.getText()).equals("0")) {
                                this.state = 41;
                            }
                            break;
                        case 41:
                            this.state = 42;
                            parent._txt_cantidad_vinculo.setText(BA.ObjectToCharSequence("1"));
                            break;
                        case 42:
                            this.state = 47;
                            // If subscomunes._checknumero99999 rejects the quantity text, error
                            // code 2 is set. It is checked after the discount, so when both are
                            // invalid only "Cantidad Invalida" is shown.
                            if (subscomunes._checknumero99999(ba, parent._txt_cantidad_vinculo.getText())) {
                                this.state = 44;
                            } else {
                                this.state = 46;
                            }
                            break;
                        case 44:
                            this.state = 47;
                            break;
                        case 46:
                            this.state = 47;
                            _errorcode = 2;
                            break;
                        case 47:
                            this.state = 54;
                            switch (_errorcode) {
                                case 0:
                                    this.state = 49;
                                    break;
                                case 1:
                                    this.state = 51;
                                    break;
                                case 2:
                                    this.state = 53;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 49:
                            this.state = 54;
                            // Delete then insert replaces any existing link with the same key, so
                            // vinculos holds at most one row per key from this path, which
                            // _checkdetalle needs to treat the line as linked.
                            varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from vinculos where CodVinculo='" + parent._codvinculoseleccionado + "'");
                            varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into vinculos (CodEnFactura,CodVinculo,CodBarra,Cod,Articulo,Costo,Conversion,Descuento,AplicaDescuento,NombreFactura,Cedula) values(?,?,?,?,?,?,?,?,?,?,?)",
                                    Common.ArrayToList(new Object[]{_codincluido, parent._codvinculoseleccionado, _codbarra, _cod, _articuloart,
                                            BA.NumberToString(_costoenfactura), _conversion, _descuento,
                                            BA.NumberToString(subscomunes._booltoint(ba, _aplicadescuento)), _nombreenfactura, parent._prov_nombre}));
                            // Order matters: _loadvinculo refills _mapvinculo from the row just
                            // written, and _updatenuevovinculo reads that map to reprice the
                            // staging rows and redraw the grid.
                            parent._loadvinculo();
                            parent._updatenuevovinculo();
                            // With the link saved, the value panel is shown and the article search
                            // and list are locked until the link is deleted.
                            parent._pn_valores.setVisible(true);
                            parent._txt_busqueda_vinculo.setEnabled(false);
                            parent._lv_articulos_vinculo.setEnabled(false);
                            break;
                        case 51:
                            this.state = 54;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Descuento Invalido"), BA.ObjectToCharSequence("Compras"), ba);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            this.state = 61;
                            return;
                        case 53:
                            this.state = 54;
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Cantidad Invalida"), BA.ObjectToCharSequence("Compras"), ba);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            this.state = 62;
                            return;
                        case 54:
                            this.state = -1;
                            break;
                        case 55:
                            this.state = 7;
                            if ((this.step10 > 0 && _i <= this.limit10) || (this.step10 < 0 && _i >= this.limit10)) {
                                this.state = 6;
                            }
                            break;
                        case 56:
                            this.state = 55;
                            _i = _i + this.step10;
                            break;
                        case 57:
                            this.state = 22;
                            if ((this.step20 > 0 && _i <= this.limit20) || (this.step20 < 0 && _i >= this.limit20)) {
                                this.state = 15;
                            }
                            break;
                        case 58:
                            this.state = 57;
                            _i = _i + this.step20;
                            break;
                        case 59:
                            this.state = 27;
                            if ((this.step34 > 0 && _i <= this.limit34) || (this.step34 < 0 && _i >= this.limit34)) {
                                this.state = 26;
                            }
                            break;
                        case 60:
                            this.state = 59;
                            _i = _i + this.step34;
                            break;
                        case 61:
                            this.state = 54;
                            break;
                        case 62:
                            this.state = 54;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0 there is no handler and the exception propagates.
                    // Otherwise the machine jumps to the handler state, with the exception stored
                    // for LastException.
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
     * Grid click handler with two actions. A click in the button column opens the linking panel
     * for that row. A click in column 9 (PrecioActual) of a linked row asks for a manual price.
     */
    public void _fg_compra_cellclick(int _row, int _col) throws Exception {
        ResumableSub_fg_compra_CellClick rsub = new ResumableSub_fg_compra_CellClick(this, _row, _col);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_fg_compra_CellClick extends BA.ResumableSub {
        compras parent;
        int _row;
        int _col;
        boolean _isvinculado = false;
        EditTextWrapper _et1 = null;
        int _result = 0;

        public ResumableSub_fg_compra_CellClick(compras parent, int _row, int _col) {
            this.parent = parent;
            this._row = _row;
            this._col = _col;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _isvinculado = false;
                        break;
                    case 1:
                        this.state = 4;
                        // A row counts as linked when column 2 (CodSistema, filled from CodBarra)
                        // is not empty.
                        if (!parent._fg_compra._getcellvalue(_row, (int) (2)).equals("")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _isvinculado = true;
                        break;
                    case 4:
                        this.state = 24;
                        if (parent._fg_compra._gettypecol(_col) == parent._fg_compra._typebutton) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        parent._pn_vincular.setVisible(true);
                        parent._txt_busqueda_vinculo.setText(BA.ObjectToCharSequence(""));
                        // Hidden columns give the row's link key (14) and staging id (1); both
                        // must be set before _loadvinculo and any link change.
                        parent._codvinculoseleccionado = BA.ObjectToString(parent._fg_compra._getcellvalue(_row, (int) (14)));
                        parent._id_factura = BA.ObjectToString(parent._fg_compra._getcellvalue(_row, (int) (1)));
                        break;
                    case 7:
                        this.state = 23;
                        // An existing link fills the form from _mapvinculo and locks the article
                        // search. Without one, the form gets defaults and the article list is
                        // loaded with the emptied search text, which matches up to 150 articles.
                        if (parent._loadvinculo()) {
                            this.state = 9;
                        } else {
                            this.state = 22;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        parent._lv_articulos_vinculo.setEnabled(false);
                        parent._txt_busqueda_vinculo.setEnabled(false);
                        parent._pn_valores.setVisible(true);
                        break;
                    case 10:
                        this.state = 15;
                        // A conversion other than "1" is shown in an editable quantity field;
                        // exactly "1" shows a locked quantity of 1.
                        if (!parent._mapvinculo.Get((Object) ("Conversion")).equals("1")) {
                            this.state = 12;
                        } else {
                            this.state = 14;
                        }
                        break;
                    case 12:
                        this.state = 15;
                        parent._txt_cantidad_vinculo.setText(BA.ObjectToCharSequence(parent._mapvinculo.Get((Object) ("Conversion"))));
                        parent._txt_cantidad_vinculo.setEnabled(true);
                        parent._chk_aplicadescuento.setChecked(true);
                        break;
                    case 14:
                        this.state = 15;
                        parent._txt_cantidad_vinculo.setEnabled(false);
                        parent._txt_cantidad_vinculo.setText(BA.ObjectToCharSequence(1));
                        parent._chk_aplicadescuento.setChecked(false);
                        break;
                    case 15:
                        this.state = 20;
                        // AplicaDescuento is stored as a number; subscomunes._inttobool converts
                        // it to decide whether the stored discount is shown and editable or reset
                        // to 0.
                        if (subscomunes._inttobool(ba, (int) (BA.ObjectToNumber(parent._mapvinculo.Get((Object) ("AplicaDescuento")))))) {
                            this.state = 17;
                        } else {
                            this.state = 19;
                        }
                        break;
                    case 17:
                        this.state = 20;
                        parent._txt_descuentocosto.setText(BA.ObjectToCharSequence(parent._mapvinculo.Get((Object) ("Descuento"))));
                        parent._chk_aplicadescuento.setChecked(true);
                        parent._txt_descuentocosto.setEnabled(true);
                        break;
                    case 19:
                        this.state = 20;
                        parent._txt_descuentocosto.setEnabled(false);
                        parent._chk_aplicadescuento.setChecked(false);
                        parent._txt_descuentocosto.setText(BA.ObjectToCharSequence(0));
                        break;
                    case 20:
                        this.state = 23;
                        parent._lb_vinculado.setText(BA.ObjectToCharSequence("(" + BA.ObjectToString(parent._mapvinculo.Get((Object) ("CodBarra"))) + ") " + BA.ObjectToString(parent._mapvinculo.Get((Object) ("Articulo")))));
                        parent._lb_en_factura.setText(BA.ObjectToCharSequence(parent._mapvinculo.Get((Object) ("NombreFactura"))));
                        break;
                    case 22:
                        this.state = 23;
                        parent._txt_cantidad_vinculo.setEnabled(false);
                        parent._txt_cantidad_vinculo.setText(BA.ObjectToCharSequence(1));
                        parent._chk_aplicadescuento.setChecked(false);
                        parent._txt_descuentocosto.setEnabled(false);
                        parent._chk_aplicadescuento.setChecked(false);
                        parent._txt_descuentocosto.setText(BA.ObjectToCharSequence(0));
                        parent._lv_articulos_vinculo.setEnabled(true);
                        parent._txt_busqueda_vinculo.setEnabled(true);
                        parent._pn_valores.setVisible(false);
                        parent._cargararticulosvinculos();
                        break;
                    case 23:
                        this.state = 24;
                        break;
                    case 24:
                        this.state = 37;
                        if (_col == 9 && _isvinculado) {
                            this.state = 26;
                        }
                        break;
                    case 26:
                        this.state = 27;
                        parent._inputdata._lbltitle.setText(BA.ObjectToCharSequence("Ingrese el nuevo Precio"));
                        _et1 = new EditTextWrapper();
                        _et1 = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) (parent._inputdata._textfield1.getObject()));
                        // signed decimal numbers
                        _et1.setInputType(12290);
                        parent._inputdata._text = "";
                        // Shows the input template with Aplicar and Cancelar and suspends until
                        // the dialog's complete event delivers the xui response in result[0].
                        Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._inputdata, "Aplicar", "", "Cancelar"));
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 27;
                        _result = (Integer) result[0];
                        break;
                    case 27:
                        this.state = 36;
                        if (_result == parent._xui.DialogResponse_Positive) {
                            this.state = 29;
                        }
                        break;
                    case 29:
                        this.state = 30;
                        break;
                    case 30:
                        this.state = 35;
                        if (Common.IsNumber(parent._inputdata._text)) {
                            this.state = 32;
                        } else {
                            this.state = 34;
                        }
                        break;
                    case 32:
                        this.state = 35;
                        // The absolute value is used, so "-135" becomes 135. It is stored in
                        // _mapprecios under the row's CodVinculo, so later checks keep it, and it
                        // is written to this staging row by id; the grid is then redrawn.
                        parent._mapprecios.Put(parent._fg_compra._getcellvalue(_row, (int) (14)), (Object) (Common.Abs(Double.parseDouble(parent._inputdata._text))));
                        Common.LogImpl("560948546", BA.ObjectToString(parent._fg_compra._getcellvalue(_row, (int) (0))), 0);
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("update comprastemp set PrecioAct='" + BA.NumberToString(Common.Abs(Double.parseDouble(parent._inputdata._text))) + "' where id='" + BA.ObjectToString(parent._fg_compra._getcellvalue(_row, (int) (1))) + "'");
                        parent._recargarcompra();
                        break;
                    case 34:
                        this.state = 35;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Debe ingresar un monto valido"), BA.ObjectToCharSequence("Compras"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 39;
                        return;
                    case 39:
                        this.state = 35;
                        break;
                    case 35:
                        this.state = 36;
                        break;
                    case 36:
                        this.state = 37;
                        break;
                    case 37:
                        this.state = -1;
                        Common.LogImpl("560948557", BA.NumberToString(_col), 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Order matters: _cargarproveedor sets _prov_ced, which _cargarfactura's query needs. The
     * override maps are reset so prices from another invoice do not carry over, and _checkdetalle
     * then stages the lines for the hidden Clave column.
     */
    public String _fg_recientes_cellclick(int _row, int _col) throws Exception {
        _lv_facturas.setVisible(__c.False);
        _lv_prov.setVisible(__c.False);
        _fg_recientes._selectrow(_row);
        _fg_recientes._getbase().setVisible(__c.False);
        _btn_verificar.setEnabled(__c.True);
        _cargarproveedor(BA.ObjectToString(_fg_recientes._getcellvalue(_row, (int) (5))));
        _cargarfactura(BA.ObjectToString(_fg_recientes._getcellvalue(_row, (int) (0))));
        _mapprecios.Initialize();
        _mapcostos.Initialize();
        _checkdetalle(BA.ObjectToString(_fg_recientes._getcellvalue(_row, (int) (4))));
        return "";
    }

    /**
     * Fifteen columns. Column 0 is the link button tested by _fg_compra_cellclick. Columns 1
     * (staging id) and 14 (CodVinculo) have zero width, so they are hidden but still read on
     * click.
     */
    public String _gridstyles() throws Exception {
        _fg_compra._setcolsname(new String[]{"Vinculo", "N#", "CodSistema", "CodFactura", "Nombre", "Cantidad", "CostoAnterior", "CostoActual", "PrecioAnt", "PrecioActual", "IVA", "Descuento", "Subtotal", "Total", "CodVinculo"});
        _fg_compra._setcolswidth(new int[]{__c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (300)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (150)), __c.DipToCurrent((int) (0))});
        _fg_compra._setcolstype(new int[]{_fg_compra._typebutton, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring, _fg_compra._typestring});
        _fg_compra._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER", "CENTER"});
        return "";
    }

    /**
     * Starts the save; the resumable sub continues through two batch completions and the message
     * boxes.
     */
    public void _guardarcompra() throws Exception {
        ResumableSub_GuardarCompra rsub = new ResumableSub_GuardarCompra(this);
        rsub.resume(ba, null);
    }

    /**
     * _cursor1 is reused: first to test for unlinked rows, then to read all staged rows, and it is
     * closed on both the success and failure paths.
     */
    public static class ResumableSub_GuardarCompra extends BA.ResumableSub {
        compras parent;
        SQL.CursorWrapper _cursor1 = null;
        List _listc = null;
        int _i = 0;
        Object _senderfilter = null;
        boolean _success = false;
        int limit9;
        int step9;
        int limit17;
        int step17;

        public ResumableSub_GuardarCompra(compras parent) {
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
                        _cursor1 = new SQL.CursorWrapper();
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select * from comprastemp where Cod=''"));
                        break;
                    case 1:
                        this.state = 14;
                        if (0 == _cursor1.getRowCount()) {
                            this.state = 3;
                        } else {
                            this.state = 13;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _cursor1 = new SQL.CursorWrapper();
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select * from comprastemp"));
                        // Copies every staged row into compras in one insert-select, leaving out
                        // id so compras assigns its own. It runs on its own, before the batches
                        // below.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("insert into compras (Cedula,Proveedor,Fecha,Hora,CodIncluido,Cod,CodBarra,Articulo,Cantidad,Descuento,IVA,PrecioAnt,PrecioAct,CostoAnt,CostoActual,CodImpuesto,CodTarifa,Tarifa,CodVinculo,Bono,Cabys,NombreIncluido,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,GravadoDescuento,Exento,ExentoDescuento,Total,SubTotal,CodVinculo,PorcentajeCosto,CostoEnFactura,CantidadVinculo,Consecutivo,Clave,Factura) select Cedula,Proveedor,Fecha,Hora,CodIncluido,Cod,CodBarra,Articulo,Cantidad,Descuento,IVA,PrecioAnt,PrecioAct,CostoAnt,CostoActual,CodImpuesto,CodTarifa,Tarifa,CodVinculo,Bono,Cabys,NombreIncluido,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,GravadoDescuento,Exento,ExentoDescuento,Total,SubTotal,CodVinculo,PorcentajeCosto,CostoEnFactura,CantidadVinculo,Consecutivo,Clave,Factura from comprastemp");
                        _listc = new List();
                        _listc.Initialize();
                        break;
                    case 4:
                        this.state = 7;
                        this.step9 = 1;
                        this.limit9 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        this.state = 15;
                        break;
                    case 6:
                        this.state = 16;
                        _cursor1.setPosition(_i);
                        // For each staged row, queues an update of the article's Costo and Precio
                        // to the staged CostoActual and PrecioAct, and collects the inventory
                        // statements built by subscomunes._inventario_movimiento. The stock
                        // quantity is Cantidad × CantidadVinculo: 5 boxes × 12 gives "+" 60.
                        varglobals._bd_getsqldatos(ba).AddNonQueryToBatch("UPDATE articulos set Costo=?, Precio=? where Cod=?",
                                Common.ArrayToList(new Object[]{_cursor1.GetString("CostoActual"), _cursor1.GetString("PrecioAct"), _cursor1.GetString("Cod")}));
                        _listc.AddAll(subscomunes._inventario_movimiento(ba, DateTime.Date(DateTime.getNow()), DateTime.Time(DateTime.getNow()), _cursor1.GetString("Cod"), _cursor1.GetString("CodBarra"), _cursor1.GetString("Articulo"), "+", BA.NumberToString(Double.parseDouble(_cursor1.GetString("Cantidad")) * Double.parseDouble(_cursor1.GetString("CantidadVinculo"))), "Compras", "Ingreso de Compra", parent._prov_ced, parent._prov_nombre));
                        break;
                    case 7:
                        this.state = 8;
                        _senderfilter = varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 8;
                        _success = (Boolean) result[0];
                        Common.LogImpl("560751892", "NonQuery: " + BA.ObjectToString(_success), 0);
                        // A failed article-update batch jumps to state 23, so the inventory batch
                        // and the invoice flags are skipped.
                        if (!_success) {
                            this.state = 23;
                            break;
                        }
                        break;
                    case 8:
                        this.state = 11;
                        this.step17 = 1;
                        this.limit17 = _listc.getSize() - 1;
                        _i = 0;
                        this.state = 18;
                        break;
                    case 10:
                        this.state = 19;
                        // Each collected entry is run as plain SQL text with a null argument list,
                        // all inside one batch.
                        varglobals._bd_getsqldatos(ba).AddNonQueryToBatch(BA.ObjectToString(_listc.Get(_i)),
                                (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                        break;
                    case 11:
                        this.state = 14;
                        _senderfilter = varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 14;
                        _success = (Boolean) result[0];
                        Common.LogImpl("560751900", "NonQuery: " + BA.ObjectToString(_success), 0);
                        if (!_success) {
                            this.state = 23;
                            break;
                        }
                        // Runs only after both batches succeed. Flagging IngresadaCompra removes
                        // the invoice from _recargarrecientes, which lists only rows with '0'. The
                        // staging table is then cleared and the form reset.
                        varglobals._bd_getsqldatos(ba).ExecNonQuery2("update validaciones set IngresadaCompra='1' where Clave=?", Common.ArrayToList(new Object[]{parent._clave}));
                        varglobals._bd_getsqldatos(ba).ExecNonQuery2("update infocompras set Ingresada='1' where Clave=?", Common.ArrayToList(new Object[]{parent._clave}));
                        varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from comprastemp");
                        _cursor1.Close();
                        parent._btn_quitar_factura_click();
                        parent._recargarrecientes();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Compra Guardada"), BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 14;
                        break;
                    case 13:
                        this.state = 14;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Faltan Lineas por Vincular"), BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 14;
                        break;
                    // Failure path: closes the cursor, reports the error, and ends through state
                    // 22 once the box is dismissed.
                    case 23:
                        _cursor1.Close();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("No se pudo guardar la compra"), BA.ObjectToCharSequence("Aviso"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 22;
                        return;
                    case 14:
                        this.state = -1;
                        break;
                    case 15:
                        this.state = 7;
                        if ((this.step9 > 0 && _i <= this.limit9) || (this.step9 < 0 && _i >= this.limit9)) {
                            this.state = 6;
                        }
                        break;
                    case 16:
                        this.state = 15;
                        _i = _i + this.step9;
                        break;
                    case 18:
                        this.state = 11;
                        if ((this.step17 > 0 && _i <= this.limit17) || (this.step17 < 0 && _i >= this.limit17)) {
                            this.state = 10;
                        }
                        break;
                    case 19:
                        this.state = 18;
                        _i = _i + this.step17;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Enter in the supplier field. Starting from false, the first action only sets _doubleh and
     * the second searches and clears it; with varglobals._controlmanual set every action searches.
     * Returning true keeps the keyboard open.
     */
    public boolean _ime_handleaction() throws Exception {
        if (varglobals._controlmanual) {
            _doubleh = varglobals._controlmanual;
        }
        if (_doubleh) {
            _doubleh = __c.False;
            __c.LogImpl("559244552", "Prov", 0);
            _buscarproveedor(_txt_proveedor.getText());
            _lv_prov.setVisible(__c.True);
        } else {
            _doubleh = __c.True;
        }
        return __c.True;
    }

    /**
     * Enter in the invoice-number field lists invoices for the selected supplier, so a supplier
     * must be chosen first; the typed number itself is not used in the query.
     */
    public boolean _ime2_handleaction() throws Exception {
        if (varglobals._controlmanual) {
            _doubleh = varglobals._controlmanual;
        }
        if (_doubleh) {
            _doubleh = __c.False;
            _searchfact(_prov_ced);
        } else {
            _doubleh = __c.True;
        }
        return __c.True;
    }

    /**
     * Enter in the link search box reloads the article list with the same every-second-action
     * rule, since _doubleh is shared with the other two handlers.
     */
    public boolean _ime3_handleaction() throws Exception {
        if (varglobals._controlmanual) {
            _doubleh = varglobals._controlmanual;
        }
        if (_doubleh) {
            _doubleh = __c.False;
            _cargararticulosvinculos();
        } else {
            _doubleh = __c.True;
        }
        return __c.True;
    }

    /**
     * Entry point for creating the page object; returns the instance so it can be used right away.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    /**
     * Clears supplier and invoice state and resets both counters to zero; the grids and
     * comprastemp are left as they are.
     */
    public String _limpiar() throws Exception {
        _prov_ced = "";
        _prov_proveedor = "";
        _prov_nombre = "";
        _consecutivo = "";
        _clave = "";
        _lb_lineas.setText(BA.ObjectToCharSequence("0" + " Lineas Encontradas"));
        _lb_vinculos.setText(BA.ObjectToCharSequence("0" + " Vinculos Faltantes"));
        return "";
    }

    /**
     * Loads the link for _codvinculoseleccionado into _mapvinculo and returns true when at least
     * one row exists. With several rows the last one's values remain. The map is emptied first, so
     * a missing link leaves it empty, and the article list is cleared in either case.
     */
    public boolean _loadvinculo() throws Exception {
        SQL.CursorWrapper _cursorv = null;
        int _i = 0;
        boolean _succes = false;
        _mapvinculo.Initialize();
        _cursorv = new SQL.CursorWrapper();
        _lv_articulos_vinculo.Clear();
        _cursorv = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery("select * from vinculos where CodVinculo = '" + _codvinculoseleccionado + "'"));
        _succes = false;
        final int limit7 = _cursorv.getRowCount() - 1;
        for (_i = 0; _i <= limit7; _i++) {
            _cursorv.setPosition(_i);
            _mapvinculo.Put((Object) ("CodBarra"), (Object) (_cursorv.GetString("CodBarra")));
            _mapvinculo.Put((Object) ("Cod"), (Object) (_cursorv.GetString("Cod")));
            _mapvinculo.Put((Object) ("Articulo"), (Object) (_cursorv.GetString("Articulo")));
            _mapvinculo.Put((Object) ("Costo"), (Object) (_cursorv.GetString("Costo")));
            _mapvinculo.Put((Object) ("Conversion"), (Object) (_cursorv.GetString("Conversion")));
            _mapvinculo.Put((Object) ("Descuento"), (Object) (_cursorv.GetString("Descuento")));
            _mapvinculo.Put((Object) ("AplicaDescuento"), (Object) (_cursorv.GetString("AplicaDescuento")));
            _mapvinculo.Put((Object) ("NombreFactura"), (Object) (_cursorv.GetString("NombreFactura")));
            _mapvinculo.Put((Object) ("Cedula"), (Object) (_cursorv.GetString("Cedula")));
            _succes = __c.True;
        }
        _cursorv.Close();
        return _succes;
    }

    /**
     * Clicking an article asks whether to link it to the selected line; _value is the article Cod
     * placed there by _cargararticulosvinculos.
     */
    public void _lv_articulos_vinculo_itemclick(int _position, Object _value) throws Exception {
        ResumableSub_lv_articulos_vinculo_ItemClick rsub = new ResumableSub_lv_articulos_vinculo_ItemClick(this, _position, _value);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_lv_articulos_vinculo_ItemClick extends BA.ResumableSub {
        compras parent;
        int _position;
        Object _value;
        String _articuloart = "";
        SQL.CursorWrapper _cursor1 = null;
        int _i = 0;
        int _result = 0;
        int limit4;
        int step4;

        public ResumableSub_lv_articulos_vinculo_ItemClick(compras parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _articuloart = "";
                        _cursor1 = new SQL.CursorWrapper();
                        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos where Cod='" + BA.ObjectToString(_value) + "'"));
                        break;
                    case 1:
                        this.state = 4;
                        this.step4 = 1;
                        this.limit4 = _cursor1.getRowCount() - 1;
                        _i = 0;
                        this.state = 9;
                        break;
                    case 3:
                        this.state = 10;
                        _cursor1.setPosition(_i);
                        _articuloart = _cursor1.GetString("Descripcion");
                        break;
                    case 4:
                        this.state = 5;
                        _cursor1.Close();
                        Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea vincular este producto a esta linea? (" + _articuloart + ")"), BA.ObjectToCharSequence("Compras"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 5;
                        _result = (Integer) result[0];
                        break;
                    case 5:
                        this.state = 8;
                        if (_result == parent._xui.DialogResponse_Positive) {
                            this.state = 7;
                        }
                        break;
                    case 7:
                        this.state = 8;
                        // The current form values are passed as the link's conversion and
                        // discount, so they should be set before confirming.
                        parent._crearvinculoarticulo(BA.ObjectToString(_value), parent._id_factura, parent._txt_cantidad_vinculo.getText(), parent._txt_descuentocosto.getText(), parent._chk_aplicadescuento.getChecked());
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Vinculo Creado"), BA.ObjectToCharSequence("Compras"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 8;
                        break;
                    case 8:
                        this.state = -1;
                        break;
                    case 9:
                        this.state = 4;
                        if ((this.step4 > 0 && _i <= this.limit4) || (this.step4 < 0 && _i >= this.limit4)) {
                            this.state = 3;
                        }
                        break;
                    case 10:
                        this.state = 9;
                        _i = _i + this.step4;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public String _lv_facturareciente_itemclick(int _position, Object _value) throws Exception {
        return "";
    }

    /**
     * _cargarfactura sets _clave, which _checkdetalle then uses, so the two calls must stay in
     * this order. The manual price map is not reset on this path.
     */
    public String _lv_facturas_itemclick(int _position, Object _value) throws Exception {
        _btn_verificar.setEnabled(__c.True);
        _lv_facturas.setVisible(__c.False);
        _fg_recientes._getbase().setVisible(__c.False);
        _cargarfactura(BA.ObjectToString(_value));
        _checkdetalle(_clave);
        return "";
    }

    /**
     * _value is the supplier Cedula stored by _buscarproveedor.
     */
    public String _lv_prov_itemclick(int _position, Object _value) throws Exception {
        _lv_prov.setVisible(__c.False);
        _cargarproveedor(BA.ObjectToString(_value));
        return "";
    }

    /**
     * Redraws the purchase grid from comprastemp. Guardar is enabled first and disabled again if
     * any row is unlinked; those rows are painted white on red. NumberFormat2 with at most 2 and
     * at least 0 decimals and no grouping turns 1234.567 into "1234.57" and 90 into "90".
     */
    public String _recargarcompra() throws Exception {
        SQL.CursorWrapper _crientes = null;
        int _i = 0;
        String _texto = "";
        _fg_compra._clearrows();
        _crientes = new SQL.CursorWrapper();
        DateTime.setDateFormat("yyyy-MM-dd");
        _crientes = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery("select * from comprastemp"));
        _btn_guardar.setEnabled(__c.True);
        final int limit6 = _crientes.getRowCount() - 1;
        for (_i = 0; _i <= limit6; _i++) {
            _crientes.setPosition(_i);
            _texto = "";
            if ((_crientes.GetString("Cod")).equals("")) {
                _texto = "Agregar Vinculo";
            } else {
                _texto = "Modificar Vinculo";
            }
            // Cantidad shows article units (Cantidad × CantidadVinculo: 5 × 12 = 60), and
            // CostoActual is shown after the discount factor: 100 × 0.9 = 90.
            _fg_compra._addrow(new Object[]{(Object) (_texto), (Object) (_crientes.GetString("id")), (Object) (_crientes.GetString("CodBarra")), (Object) (_crientes.GetString("CodIncluido")), (Object) (_crientes.GetString("Articulo")), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("Cantidad")) * Double.parseDouble(_crientes.GetString("CantidadVinculo"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("CostoAnt"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("CostoActual")) * Double.parseDouble(_crientes.GetString("PorcentajeCosto"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("PrecioAnt"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("PrecioAct"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("IVA"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("Descuento"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("SubTotal"))), 1, (int) (2), (int) (0), __c.False)), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("Total"))), 1, (int) (2), (int) (0), __c.False)), (Object) (_crientes.GetString("CodVinculo"))}, (boolean) (__c.False));
            if ((_texto).equals("Agregar Vinculo")) {
                _btn_guardar.setEnabled(__c.False);
            }
            if ((_texto).equals("Agregar Vinculo")) {
                _fg_compra._setrowcustomize(_i, __c.Colors.White, __c.Colors.Red, B4XViewWrapper.XUI.CreateDefaultFont((float) (11)));
            }
        }
        _fg_compra._invalidate();
        _crientes.Close();
        return "";
    }

    /**
     * Lists invoices not yet entered whose TipoDocumento is FACTURA ELECTRONICA, with Monto
     * formatted with grouping separators. Clave and Cedula go into the hidden columns.
     */
    public String _recargarrecientes() throws Exception {
        SQL.CursorWrapper _crientes = null;
        int _i = 0;
        _fg_recientes._clearrows();
        _crientes = new SQL.CursorWrapper();
        DateTime.setDateFormat("yyyy-MM-dd");
        _crientes = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery("select * from validaciones where IngresadaCompra='0' and TipoDocumento='FACTURA ELECTRONICA'"));
        final int limit5 = _crientes.getRowCount() - 1;
        for (_i = 0; _i <= limit5; _i++) {
            _crientes.setPosition(_i);
            _fg_recientes._addrow(new Object[]{(Object) (_crientes.GetString("Consecutivo")), (Object) (_crientes.GetString("Fecha")), (Object) (_crientes.GetString("Proveedor")), (Object) (__c.NumberFormat2((double) (Double.parseDouble(_crientes.GetString("Monto"))), 1, (int) (2), (int) (0), __c.True)), (Object) (_crientes.GetString("Clave")), (Object) (_crientes.GetString("Cedula"))}, __c.False);
        }
        _crientes.Close();
        _fg_recientes._invalidate();
        return "";
    }

    /**
     * Lists up to 10 invoices for the cedula, whether already entered or not; each item's value is
     * its Consecutivo for _lv_facturas_itemclick. An empty cedula matches only rows with an empty
     * Cedula.
     */
    public String _searchfact(String _buscarcedula) throws Exception {
        SQL.CursorWrapper _cursor1 = null;
        int _i = 0;
        _lv_facturas.Clear();
        _cursor1 = new SQL.CursorWrapper();
        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery2("select * from validaciones where Cedula = ? limit 10", new String[]{_buscarcedula}));
        final int limit5 = _cursor1.getRowCount() - 1;
        for (_i = 0; _i <= limit5; _i++) {
            _cursor1.setPosition(_i);
            _lv_facturas.AddTwoLines2(BA.ObjectToCharSequence(_cursor1.GetString("Consecutivo")), BA.ObjectToCharSequence("Monto: " + __c.NumberFormat2((double) (Double.parseDouble(_cursor1.GetString("Monto"))), 1, (int) (2), (int) (0), __c.True)), (Object) (_cursor1.GetString("Consecutivo")));
        }
        _cursor1.Close();
        _lv_facturas.setVisible(__c.True);
        return "";
    }

    /**
     * Hashes the UTF-8 bytes of the text with SHA-256 and returns 64 lowercase hex characters, so
     * equal inputs always give the same link key.
     */
    public String _sha256(String _codigo) throws Exception {
        CipherWrapper.MessageDigestWrapper _resumen = null;
        ByteConverter _conv = null;
        _resumen = new CipherWrapper.MessageDigestWrapper();
        _conv = new ByteConverter();
        return _conv.HexFromBytes(_resumen.GetMessageDigest(_conv.StringToBytes(_codigo, "UTF8"), "SHA-256")).toLowerCase();
    }

    /**
     * Losing focus hides the invoice list so it does not stay over the form.
     */
    public String _txt_buscador_numero_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus == __c.False) {
            _lv_facturas.setVisible(__c.False);
        }
        return "";
    }

    public String _txt_fecha_datechanged(long _newdate) throws Exception {
        return "";
    }

    public String _txt_proveedor_textchanged(String oldtext, String newtext) throws Exception {
        return "";
    }

    /**
     * Reprices the staged rows of the current link. c1 is the id row's CostoEnFactura, reduced
     * when the link applies a discount. The markup is the article's Precio over the link's Costo.
     * The new price is c1 / Conversion × markup: 1200 × 0.9 = 1080, 1080 / 12 = 90, 150 / 100 =
     * 1.5, giving 135.
     */
    public String _updatenuevovinculo() throws Exception {
        SQL.CursorWrapper _cupdate = null;
        SQL.CursorWrapper _cursor1 = null;
        double _c1 = 0;
        double _p1 = 0;
        double _precio = 0;
        double _factorsistema = 0;
        int _i = 0;
        int _j = 0;
        _cupdate = new SQL.CursorWrapper();
        _cursor1 = new SQL.CursorWrapper();
        _cupdate = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba).ExecQuery("select * from comprastemp where id='" + _id_factura + "'"));
        final int limit5 = _cupdate.getRowCount() - 1;
        for (_i = 0; _i <= limit5; _i++) {
            _cupdate.setPosition(_i);
            if ((_mapvinculo.Get((Object) ("AplicaDescuento"))).equals("1")) {
                _c1 = Double.parseDouble(_cupdate.GetString("CostoEnFactura")) * ((100 - BA.ObjectToNumber(_mapvinculo.Get((Object) ("Descuento")))) / (double) 100);
            } else {
                _c1 = Double.parseDouble(_cupdate.GetString("CostoEnFactura"));
            }
            _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos where Cod='" + BA.ObjectToString(_mapvinculo.Get((Object) ("Cod"))) + "'"));
            final int limit17 = _cursor1.getRowCount() - 1;
            for (_j = 0; _j <= limit17; _j++) {
                _cursor1.setPosition(_j);
                _precio = Double.parseDouble(_cursor1.GetString("Precio"));
            }
            _cursor1.Close();
        }
        _cupdate.Close();
        // The markup is rounded to 8 decimals without grouping so the string parses back as a
        // number: 2/3 becomes 0.66666667.
        _factorsistema = Double.parseDouble(__c.NumberFormat2(_precio / BA.ObjectToNumber(_mapvinculo.Get((Object) ("Costo"))), 1, 8, 0, false));
        _p1 = _c1 / BA.ObjectToNumber(_mapvinculo.Get((Object) ("Conversion"))) * _factorsistema;
        // Rows are matched by CodVinculo, not by id, so every line of the invoice with the same
        // key gets the article, the link's Costo as CostoAnt, and the new prices; CostoActual is
        // left unchanged.
        varglobals._bd_getsqldatos(ba).ExecNonQuery2("update comprastemp set Cod=?,CodBarra=?,Articulo=?,CostoAnt=?,PrecioAnt=?,PrecioAct=? where CodVinculo=?",
                Common.ArrayToList(new Object[]{BA.ObjectToString(_mapvinculo.Get((Object) ("Cod"))), BA.ObjectToString(_mapvinculo.Get((Object) ("CodBarra"))), BA.ObjectToString(_mapvinculo.Get((Object) ("Articulo"))), BA.ObjectToString(_mapvinculo.Get((Object) ("Costo"))), BA.NumberToString(_precio), BA.NumberToString(_p1), _codvinculoseleccionado}));
        _recargarcompra();
        return "";
    }

    /**
     * Only B4XPAGE_CREATED is dispatched here directly; every other name returns SubNotFound and
     * is left to the runtime's own lookup through htSubs.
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
     * Empty methods named after the events passed to WaitFor; the results of those events reach
     * the waiting resumable subs through their resume arguments.
     */
    public void _complete(int result) throws Exception {}

    public void _msgbox_result() throws Exception {}

    public void _sql_nonquerycomplete(boolean success) throws Exception {}
}
