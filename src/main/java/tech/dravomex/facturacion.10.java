package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import it.norvatro.xnGrid.b4aGrid;

public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public b4aGrid _gridarticulos = null;
    public b4aGrid _gridfacturados = null;
    public b4aGrid _gridclientes = null;
    public Map _maparticulo = null;
    public EditTextWrapper _txt_search = null;
    public PanelWrapper _pn_base = null;
    public PanelWrapper _pn_base_cliente = null;
    public EditTextWrapper _txt_search_clientes = null;
    public PanelWrapper _pn_procesar = null;
    public ButtonWrapper _btn_procesar = null;
    public EditTextWrapper _txt_tranferencia = null;
    public EditTextWrapper _txt_efectivo = null;
    public EditTextWrapper _txt_tarjeta = null;
    public EditTextWrapper _txt_sinpe = null;
    public String _nf = "";
    public boolean _inprocess = false;
    public ListViewWrapper _lv_busqueda_articulos = null;
    public EditTextWrapper _txt_efectivo_dolares = null;
    public Phone.PhoneWakeState _pws = null;
    public comboboxplusl _sp_zonas = null;

    public boolean _searcharticulos(String _p, boolean _autoadd) throws Exception {
        SQL.CursorWrapper _d = null;
        boolean _found = false;

        // The article map is cleared even when nothing is found, so a failed search leaves no
        // previous article behind.
        _maparticulo.Clear();
        // The grid is emptied only for list searches, so a direct add does not disturb the visible
        // results.
        if (_autoadd == false) {
            _gridarticulos.RowsDelete();
        }
        _d = new SQL.CursorWrapper();
        Common.LogImpl("521168139", "Busqueda: " + (_p), 0);
        // Trimming happens after the log line, so the log shows the raw input. The exact-match
        // parameters need the trimmed value.
        _p = _p.trim();
        if (_autoadd) {
            // Direct add takes only an exact barcode or code match among active articles, never a
            // description match. Limit 1 means at most one row.
            _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from articulos where (CodBarra=? or Cod=?) and Activo='1' limit 1",
                            new String[]{_p, _p}));
        } else {
            _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from articulos where (CodBarra=? or Cod=? or Descripcion like ?) and Activo='1'",
                            new String[]{_p, _p, "%" + _p + "%"}));
        }

        for (int i = 0; i <= _d.getRowCount() - 1; i++) {
            _d.setPosition(i);
            if (_autoadd == false) {
                _gridarticulos.RowAppend(new String[]{_d.GetString("Cod"),
                            _d.GetString("CodBarra"), _d.GetString("Descripcion"), Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, false)});

            }

            _found = true;
        }
        // when adding directly, the cursor is left on the last matched row
        if (_autoadd && _found) {
            _getarticulo(_d.GetString("Cod"));
        }
        _d.Close();
        if (_autoadd == false) {
            _gridarticulos.setMultiselect(false);
            _gridarticulos.GridCreate2(false);
        }
        // True when at least one active article matched.
        return _found;
    }

    public String _searchclientes(String _p) throws Exception {
        SQL.CursorWrapper _d = null;

        _gridclientes.RowsDelete();
        _d = new SQL.CursorWrapper();
        _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from clientes where Telefono=? or Cedula=? or Cliente like ?",
                        new String[]{_p, _p, "%" + _p + "%"}));
        for (int i = 0; i <= _d.getRowCount() - 1; i++) {
            _d.setPosition(i);
            _gridclientes.RowAppend(new String[]{_d.GetString("Cod"),
                        _d.GetString("Cliente"), _d.GetString("Telefono"), _d.GetString("Cedula")});
        }
        _d.Close();
        // a numeric search with a single match selects that client directly
        if (Common.IsNumber(_p)) {
            if (_d.getRowCount() == 1) {
                // Column 0 of row 0 holds the client's Cod.
                _getcliente(_gridclientes.GetValue(0, 0));
                _btn_close_clientes_click();

            }

        }
        // The search box is cleared after every search, whatever the result.
        _txt_search_clientes.setText(BA.ObjectToCharSequence(""));
        _gridclientes.setMultiselect(false);
        _gridclientes.GridCreate2(false);

        return "";
    }

    public String _sp_fact1_itemclick(int _index, Object _value) throws Exception {
        // Only indexes 0 to 2 map to F1 to F3. Any other index leaves the current NF and the grid
        // unchanged.
        switch ((int) Double.parseDouble((BA.NumberToString(_index)))) {
            case (int) 0:
                _nf = "F1";
                _recargargridfacturado();
                break;
            case (int) 1:
                _nf = "F2";
                _recargargridfacturado();
                break;
            case (int) 2:
                _nf = "F3";
                _recargargridfacturado();
                break;
        }

        return "";
    }

    public String _sp_tipo_itemclick(int _index, Object _value) throws Exception {
        return "";
    }

    public String _sp_zonas_closed() throws Exception {
        _btn_procesar.setVisible(true);
        return "";
    }

    public String _sp_zonas_opened() throws Exception {
        SQL.CursorWrapper _db = null;

        // On phones the process button is hidden while the list is open, and _sp_zonas_closed
        // shows it again.
        if (varglobals._istelefono) {
            _btn_procesar.setVisible(false);

        }

        // Every zone is first reset to color 3, so a zone whose pending lines are gone loses its
        // highlight.
        for (int i = 0; i <= _sp_zonas._getitems().getSize() - 1; i++) {

            _sp_zonas._setitemcolor(i, 3);

        }

        // highlight the zones that have pending invoice lines
        _db = new SQL.CursorWrapper();
        _db = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                (varglobals._bd_getsqldatos(ba)).ExecQuery("select NF from facturatemp group by NF"));
        for (int i = 0; i <= _db.getRowCount() - 1; i++) {
            _db.setPosition(i);
            // An NF in facturatemp that is not among the listed zones gives index -1 and is
            // skipped.
            if (_sp_zonas._getindex(_db.GetString("NF")) != Double.parseDouble("-1")) {

                _sp_zonas._setitemcolor(_sp_zonas._getindex(_db.GetString("NF")), 1);

            }
        }

        return "";
    }

    public String _sp_zonas_selected(int _index, String _value) throws Exception {

        // The zone value becomes the current NF before the billed grid and client are reloaded.
        _nf = _value;
        _recargargridfacturado();
        _reloadcliente();
        if (varglobals._modozonas) {
            _btn_procesar.setVisible(true);
        }

        return "";
    }

    public String _txt_cant_enterpressed() throws Exception {

        // Enter in the quantity field is handled only outside restaurant mode, with the reader off
        // and manual control on.
        if (varglobals._modorestaurante == false && (varglobals._activarlector) == false && (varglobals._controlmanual)) {
            _canthandler();
        }

        return "";
    }

    public String _txt_cant_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_cod_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public String _txt_cod_onkeyshortcut(String _keycode, String _additionalinfo) throws Exception {

        Common.LogImpl("519136513", _keycode, 0);

        return "";
    }

    public String _txt_descuento_enterpressed() throws Exception {
        return "";
    }

    public String _txt_efectivo_dolares_focuschanged(boolean _hasfocus) throws Exception {

        // Gaining focus empties the field, so typing replaces the amount instead of appending to
        // it.
        if (_hasfocus) {
            _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(""));
        }

        return "";
    }

    public String _txt_efectivo_focuschanged(boolean _hasfocus) throws Exception {

        if (_hasfocus) {
            _txt_efectivo.setText(BA.ObjectToCharSequence(""));
        }
        return "";
    }

    public String _txt_precio_enterpressed() throws Exception {

        if (varglobals._controlmanual) {
            _preciohandler();
        }

        return "";
    }

    public String _txt_search_enterpressed() throws Exception {

        if (varglobals._controlmanual) {
            // Big mode searches into the floating list view. Otherwise the article grid is
            // reloaded with an empty filter.
            if (varglobals._facturacionbigmode) {
                _lv_busqueda_articulos.setVisible(true);
                _busquedaarticuloslv(_txt_search.getText());
            } else {
                _recargargridarticulos("");
            }
        }

        return "";
    }

    public String _txt_search_focuschanged(boolean _hasfocus) throws Exception {

        // Losing focus hides the floating result list and re-enables the billed grid.
        if (!(_hasfocus)) {
            _lv_busqueda_articulos.setVisible(false);
            _gridfacturados.setEnabled(true);
        }

        return "";
    }

    public String _txt_search_textchanged(String _old, String _new) throws Exception {
        // Live search on each keystroke runs only in restaurant mode and reads the box text rather
        // than _new. At most 150 active articles are shown.
        if (varglobals._modorestaurante) {
            SQL.CursorWrapper _d = null;

            _gridarticulos.RowsDelete();
            _d = new SQL.CursorWrapper();
            _d = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    (varglobals._bd_getsqldatos(ba)).ExecQuery2("select * from articulos where (Descripcion like ? or Linea=? or Cod=? or CodBarra=?) and Activo='1' limit 150",
                            new String[]{"%" + _txt_search.getText() + "%", _txt_search.getText(), _txt_search.getText(), _txt_search.getText()}));

            if (varglobals._modorestaurante) {

                for (int i = 0; i <= _d.getRowCount() - 1; i++) {
                    _d.setPosition(i);
                    // The Precio and Stock columns must parse as numbers, or building the row
                    // throws.
                    _gridarticulos.RowAppend(new String[]{_d.GetString("Cod"),
                                _d.GetString("CodBarra"), (_d.GetString("Descripcion")) + "\n(" + (_d.GetString("CodBarra")) + ") - " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, true) + "\nStock: " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Stock")), 0, 2, 0, false), Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, false) + "\nCant: " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Stock")), 0, 2, 0, false)});
                }
            } else {

                for (int i = 0; i <= _d.getRowCount() - 1; i++) {
                    _d.setPosition(i);
                    _gridarticulos.RowAppend(new String[]{_d.GetString("Cod"),
                                _d.GetString("CodBarra"), (_d.GetString("Descripcion")) + "\n(" + (_d.GetString("CodBarra")) + ")", Common.NumberFormat2(Double.parseDouble(_d.GetString("Precio")), 0, 2, 0, false) + "\nStock: " + Common.NumberFormat2(Double.parseDouble(_d.GetString("Stock")), 0, 2, 0, false)});
                }
            }
            _d.Close();
            _gridarticulos.setMultiselect(false);
            _gridarticulos.GridCreate2(false);
        }

        return "";
    }

    public String _txt_sinpe_focuschanged(boolean _hasfocus) throws Exception {

        if (_hasfocus) {
            _txt_sinpe.setText(BA.ObjectToCharSequence(""));
        }

        return "";
    }

    public String _txt_tarjeta_focuschanged(boolean _hasfocus) throws Exception {

        if (_hasfocus) {
            _txt_tarjeta.setText(BA.ObjectToCharSequence(""));
        }

        return "";
    }

    public String _txt_tranferencia_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _txt_tranferencia.setText(BA.ObjectToCharSequence(""));
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it. Names other than
        // these three return SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "CANTHANDLER")) {
            return _canthandler();
        } else if (BA.fastSubCompare(sub, "CODHANDLER")) {
            return _codhandler();
        } else if (BA.fastSubCompare(sub, "FOCUS")) {
            return _focus((EditTextWrapper) args[0], (String) args[1]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _msgbox_result(int _result) throws Exception {
    }

    public void _inputlist_result(int _index) throws Exception {
    }

    public void _jobdone(final httpjob _job) throws Exception {
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(tech.dravomex.facturacion parent) {
            this.parent = parent;
        }
        tech.dravomex.facturacion parent;
        int _result = 0;

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            // This is a state machine: each pass runs one step and sets the next state, so states
            // must not be renumbered without updating every jump to them.
            while (true) {
                switch (state) {
                    case -1: {
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
                        return;
                    }
                    case 0: {
                        state = 1;
                        continue;
                    }
                    case 1:
                        // client panel open: close it instead of leaving
                        this.state = 4;
                        // The tag is compared as text, so the tag must be set to exactly 1 or 0
                        // for this check to match. The client panel is checked before the payment
                        // panel, so it closes first if both are open.
                        if (BA.ObjectToString(parent._pn_base_cliente.getTag()).equals(BA.NumberToString(1))) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        parent._pn_base.SetLayoutAnimated((int) (250), (int) (0), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_base_cliente.SetLayoutAnimated((int) (250), anywheresoftware.b4a.keywords.Common.PerXToCurrent(200, ba), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_base_cliente.setTag((Object)(0));
                        parent._txt_search_clientes.setEnabled(false);
                        // Returning false keeps the page open. The panel slides off to the right
                        // (x at 200% of width) and its tag is reset, so the next close request
                        // skips this branch.
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        // payment panel open: close it instead of leaving
                        this.state = 7;
                        if (BA.ObjectToString(parent._pn_procesar.getTag()).equals(BA.NumberToString(1))) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        parent._pn_base.SetLayoutAnimated((int) (250), (int) (0), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_procesar.SetLayoutAnimated((int) (250), anywheresoftware.b4a.keywords.Common.PerXToCurrent(200, ba), (int) (0), anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
                        parent._pn_procesar.setTag((Object)(0));
                        // Closing the payment panel also clears the in-process flag, so a later
                        // processing attempt is not blocked.
                        parent._inprocess = parent.__c.False;
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
                        return;
                    case 7:
                        this.state = 8;
                        anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea Salir?"), BA.ObjectToCharSequence("Aviso"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)), ba, false);
                        // Execution suspends here. Because state is set to 14 after WaitFor, the
                        // resume picks up the dialog result in state 14 and only then branches in
                        // state 8.
                        anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 14;
                        return;
                    case 8:
                        this.state = 13;
                        if (_result== anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }
                        continue;
                    case 10:
                        this.state = 13;
                        // The partial wake lock is released only on a confirmed exit. Cancelling
                        // keeps it held.
                        parent._pws.ReleasePartialLock();
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.__c.True);
                        return;
                    case 12:
                        this.state = 13;
                         /*Cancel close*/ 
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
                        return;
                    case 13:
                        this.state = -1;
                        continue;
                    case 14:
                        this.state = 8;
                        // The dialog result arrives as the first resume argument and must be
                        // stored before state 8 compares it with POSITIVE.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
