package tech.dravomex;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Sales screen. In nota mode it works on the dev* tables instead of the factura* ones. The table
 * names are concatenated into every query, so they must come only from _initialize.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Map _maparticulo = null;
    public b4xfloattextfield _txt_cant = null;
    public b4xfloattextfield _txt_cod = null;
    public EditTextWrapper _txt_search = null;
    public double _cant = 0.0;
    public LabelWrapper _lb_total = null;
    public LabelWrapper _lb_cliente = null;
    public EditTextWrapper _txt_descuento = null;
    public ButtonWrapper _btn_aprobar_nombre = null;
    public ButtonWrapper _btn_cliente = null;
    public ButtonWrapper _btn_add_cliente = null;
    public EditTextWrapper _txt_tranferencia = null;
    public EditTextWrapper _txt_nombre_tiquete = null;
    public EditTextWrapper _txt_efectivo = null;
    public EditTextWrapper _txt_tarjeta = null;
    public EditTextWrapper _txt_sinpe = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
    public procesarelectronica _objprocesarelectronica = null;
    public String _nf = "";
    public boolean _doubleh = false;
    public ListViewWrapper _lv_busqueda_articulos = null;
    public EditTextWrapper _txt_efectivo_dolares = null;
    public int _bonoflag = 0;
    public List _listaexo = null;
    public boolean _modonota = false;
    public String _temptable = "";
    public String _dettable = "";
    public String _inftable = "";
    public String _referencianotafactura = "";
    public String _referencianotaclave = "";
    public Reflection _re = null;
    public Map _mapzonas = null;
    public ListViewWrapper _lv_new = null;
    public ListViewWrapper _lv_facturado = null;

    /**
     * Two-state resumable sub. State 0 shows the message and suspends; state 1 runs when
     * msgbox_result arrives and ends the sub with state -1.
     */
    public static class ResumableSub_Msg_CabysExo extends BA.ResumableSub {
        public ResumableSub_Msg_CabysExo(tech.dravomex.facturacion parent) {
            this.parent = parent;
        }
        tech.dravomex.facturacion parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{


            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este Articulo no esta autorizado en su exoneracion"), BA.ObjectToCharSequence("Aviso"), ba);
                        // resume returns here, so the caller carries on before the dialog is
                        // dismissed. The framework calls resume again later with state 1.
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;

                        if (true) break;
                }
            }
        }
    }
    public static class ResumableSub_Msg_CabysMed extends BA.ResumableSub {
        public ResumableSub_Msg_CabysMed(tech.dravomex.facturacion parent) {
            this.parent = parent;
        }
        tech.dravomex.facturacion parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{


            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Datos faltantes (FormaFarma)"), BA.ObjectToCharSequence("Aviso"), ba);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;

                        if (true) break;
                }
            }
        }
    }
    public static class ResumableSub_Msg_IsServicio extends BA.ResumableSub {
        public ResumableSub_Msg_IsServicio(tech.dravomex.facturacion parent) {
            this.parent = parent;
        }
        tech.dravomex.facturacion parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{


            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este producto posee un cabys de servicio y no puede ser mercacia, favor modificar en articulos"), BA.ObjectToCharSequence("Aviso"), ba);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;

                        if (true) break;
                }
            }
        }
    }

    /**
     * Always returns true, whichever tag the sender has.
     */
    public boolean _imelock_handleaction() throws Exception {
        Common.LogImpl("519988481", "BBBUUSSS000", 0);
        // While manual control is on, the flag is forced true on every call, so every call is
        // handled instead of every other one.
        if (varglobals._controlmanual) {
            _doubleh = varglobals._controlmanual;
        }
        // Only every other call is handled; the calls in between just re-arm the flag
        if (_doubleh) {
            _doubleh = false;
            EditTextWrapper sender = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) Common.Sender(ba));
            Common.LogImpl("519988489", BA.ObjectToString(sender.getTag()) + " 1454", 0);
            if (sender.getTag().equals("BusquedaClientes")) {
                Common.LogImpl("519988491", "BBBUUSSS", 0);
                _buscarclientes(sender.getText());
            }
            // Only this branch returns early; the customer and discount branches fall through to
            // the final return.
            if (sender.getTag().equals("Busqueda")) {
                if (varglobals._facturacionbigmode) {
                    _busquedaarticuloslv(sender.getText());
                } else {
                    // In the small layout the typed text is ignored and the grid reloads with an
                    // empty filter.
                    _recargargridarticulos("");
                }
                return true;
            }
            if (sender.getTag().equals("Descuento")) {
                // Trimmed first so that surrounding spaces do not make IsNumber reject a valid
                // value.
                _txt_descuento.setText(BA.ObjectToCharSequence(_txt_descuento.getText().trim()));
                if (!Common.IsNumber(_txt_descuento.getText())) {
                    _txt_descuento.setText(BA.ObjectToCharSequence(0));
                }
                // the discount is a percentage between 0 and 100
                if (Double.parseDouble(_txt_descuento.getText()) > 100.0
                        || Double.parseDouble(_txt_descuento.getText()) < 0.0) {
                    _txt_descuento.setText(BA.ObjectToCharSequence(0));
                }
                // Queued rather than called directly, so CheckDesc runs after this event has
                // returned and sees the corrected text.
                Common.CallSubDelayed(ba, this, "CheckDesc");
            }
        } else {
            _doubleh = true;
        }
        return true;
    }

    /**
     * innerInitialize must run first because the map, list and page object are still null until it
     * has run.
     */
    public Object _initialize(BA ba, boolean isNota) throws Exception {
        innerInitialize(ba);
        _mapzonas.Initialize();
        _objprocesarelectronica._initialize(this.ba);
        // A nota screen and an invoice screen register under different page names, so their
        // processing pages are kept apart.
        if (isNota) {
            b4xpages._addpage(this.ba, "ProcesarElectronicaNota", _objprocesarelectronica);
        } else {
            b4xpages._addpage(this.ba, "ProcesarElectronica", _objprocesarelectronica);
        }
        _listaexo.Initialize();
        _modonota = isNota;
        _temptable = "facturatemp";
        _dettable = "facturadet";
        _inftable = "facturainfo";
        _referencianotafactura = "";
        _referencianotaclave = "";
        if (isNota) {
            _temptable = "devtemp";
            _dettable = "devdet";
            _inftable = "devinfo";
        }
        return this;
    }

    public String _lb_cliente_click() throws Exception {
        _txt_nombre_tiquete.setText(BA.ObjectToCharSequence(""));
        _lb_cliente.setVisible(false);
        _txt_nombre_tiquete.setVisible(true);
        _btn_aprobar_nombre.setVisible(true);
        _btn_cliente.setVisible(false);
        return "";
    }

    /**
     * Puts the whole total on cash and zeroes every other payment method. This does nothing while
     * the layaway box is checked, and the same holds for the other payment labels.
     */
    public String _lb_efectivo_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        // Copies the label text as displayed, in whatever format _lb_total shows.
        _txt_efectivo.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        _txt_sinpe.setText(BA.ObjectToCharSequence(0));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
        return "";
    }

    public String _lb_rest_busqueda_click() throws Exception {
        _txt_search_enterpressed();
        return "";
    }

    public String _lb_sinpe_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        _txt_efectivo.setText(BA.ObjectToCharSequence(0));
        _txt_sinpe.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
        return "";
    }

    public String _lb_tarjeta_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        _txt_efectivo.setText(BA.ObjectToCharSequence(0));
        _txt_sinpe.setText(BA.ObjectToCharSequence(0));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(0));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        return "";
    }

    public String _lb_tranferencia_click() throws Exception {
        if (_chk_apartado.getChecked()) {
            return "";
        }
        _txt_efectivo_dolares.setText(BA.ObjectToCharSequence(0));
        _txt_efectivo.setText(BA.ObjectToCharSequence(0));
        _txt_sinpe.setText(BA.ObjectToCharSequence(0));
        _txt_tranferencia.setText(BA.ObjectToCharSequence(_lb_total.getText()));
        _txt_tarjeta.setText(BA.ObjectToCharSequence(0));
        return "";
    }

    public String _loadnewsepara() throws Exception {
        _lv_new.Clear();
        // red price line, black article line
        _lv_new.getTwoLinesLayout().SecondLabel.setTextColor(-65536);
        _lv_new.getTwoLinesLayout().Label.setTextColor(-16777216);
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery("select *,rowid from " + _temptable + " where NF='Separa' order by DateF desc"));
        // Each item's value is the row's rowid, which the item click handlers use as the key for
        // their update.
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            // Prices use grouping and up to two decimals, for example 1234.5 shows as "1,234.5" in
            // an English locale.
            _lv_new.AddTwoLines2(BA.ObjectToCharSequence(cursor.GetString("Articulo")),
                    BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(cursor.GetString("Precio")), 1, 2,
                    0, true)), cursor.GetString("rowid"));
        }
        cursor.Close();
        return "";
    }

    /**
     * Rebuilds the lines of the invoice named in varglobals._modoreemplazofactura, adding one line
     * per stored row.
     */
    public String _loadreemplazo() throws Exception {
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_fact_getsqldatos(ba)
                .ExecQuery2("select * from " + _dettable + " where Factura=?",
                new String[]{BA.ObjectToString(varglobals._modoreemplazofactura)}));
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            // _cant, _bonoflag, the price and the discount field are all set before
            // _agregarlinea(false) runs, and they are set again for each row.
            _cant = Double.parseDouble(cursor.GetString("Cantidad"));
            _getarticulo(cursor.GetString("CodArticulo"));
            // Bono is parsed as a double and then truncated, so "1.0" becomes 1.
            _bonoflag = (int) Double.parseDouble(cursor.GetString("Bono"));
            // The stored price is put after the article lookup, right before the line is added.
            _maparticulo.Put("Precio", cursor.GetString("Precio"));
            // The customer and the payment mode are read only from the first row, so all rows are
            // taken to belong to the same customer and payment type.
            if (row == 0) {
                _getcliente(cursor.GetString("CodCliente"));
                if (cursor.GetString("Tipo").equals("Credito")) {
                    // Both checkboxes are disabled in either case, so the user cannot change the
                    // payment type of a replaced invoice.
                    _chk_credito.setEnabled(false);
                    _chk_credito.setChecked(false);
                    _chk_apartado.setEnabled(false);
                    _chk_apartado.setChecked(false);
                } else {
                    _chk_credito.setEnabled(false);
                    _chk_credito.setChecked(true);
                    _chk_apartado.setEnabled(false);
                    _chk_apartado.setChecked(false);
                }
            }
            _txt_descuento.setText(BA.ObjectToCharSequence(cursor.GetString("PorcentajeDescuento")));
            _agregarlinea(false);
        }
        cursor.Close();
        // The customer buttons are locked so that the replacement keeps the original customer.
        _btn_cliente.setEnabled(false);
        _btn_add_cliente.setEnabled(false);
        return "";
    }

    public String _loadsepara() throws Exception {
        _lv_facturado.Clear();
        // red price line, black article line
        _lv_facturado.getTwoLinesLayout().SecondLabel.setTextColor(-65536);
        _lv_facturado.getTwoLinesLayout().Label.setTextColor(-16777216);
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery2("select *,rowid from " + _temptable + " where NF=?"
                + " and NF<>'Separa' order by DateF desc", new String[]{_nf}));
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            _lv_facturado.AddTwoLines2(BA.ObjectToCharSequence(cursor.GetString("Articulo")),
                    BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(cursor.GetString("Precio")), 1, 2,
                    0, true)), cursor.GetString("rowid"));
        }
        cursor.Close();
        return "";
    }

    public String _lv_busqueda_articulos_itemclick(int position, Object value) throws Exception {
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                varglobals._bd_getsqldatos(ba)
                .ExecQuery2("select * from articulos where Cod = ?", new String[]{BA.ObjectToString(value)}));
        // When no article matches, the code and quantity fields keep their previous contents.
        int last = cursor.getRowCount() - 1;
        for (int row = 0; row <= last; row++) {
            cursor.setPosition(row);
            _txt_cod._settext(cursor.GetString("CodBarra"));
            // The quantity defaults to 1 for the chosen article.
            _txt_cant._settext(BA.NumberToString(1));
        }
        cursor.Close();
        if (!varglobals._modorestaurante) {
            // With manual pricing the quantity is cleared so that the user types it in. In
            // restaurant mode no field takes focus.
            if (varglobals._activarpreciomanual) {
                _txt_cant._settext("");
                _txt_cant._requestfocusandshowkeyboard();
            } else {
                _txt_cant._requestfocusandshowkeyboard();
            }
        }
        _lv_busqueda_articulos.setVisible(false);
        return "";
    }

    public String _lv_facturado_itemclick(int position, Object value) throws Exception {
        List args = new List();
        args.Initialize();
        args.Add(BA.ObjectToString(value));
        // moves the line to the "Separa" list, keeping its previous NF in Separa
        varglobals._bd_getsqldatos(ba)
                .ExecNonQuery2("update " + _temptable + " set Separa=NF,NF='Separa' where rowid=?", args);
        // Both lists are reloaded because the update moves the row from one list to the other.
        _loadnewsepara();
        _loadsepara();
        return "";
    }

    public String _lv_new_itemclick(int position, Object value) throws Exception {
        List args = new List();
        args.Initialize();
        args.Add(BA.ObjectToString(value));
        // restores the line's NF from Separa
        varglobals._bd_getsqldatos(ba)
                .ExecNonQuery2("update " + _temptable + " set NF=Separa,Separa='' where rowid=?", args);
        _loadnewsepara();
        _loadsepara();
        return "";
    }

    public void _msg_cabysexo() throws Exception {
        // Returns when the sub first suspends, that is as soon as the dialog opens. The other
        // _msg_ methods below behave the same way.
        new ResumableSub_Msg_CabysExo(this).resume(ba, null);
    }

    public void _msg_cabysmed() throws Exception {
        new ResumableSub_Msg_CabysMed(this).resume(ba, null);
    }

    public void _msg_isservicio() throws Exception {
        new ResumableSub_Msg_IsServicio(this).resume(ba, null);
    }

    public void _msg_isservicio2() throws Exception {
        new ResumableSub_Msg_IsServicio2(this).resume(ba, null);
    }

    public void _msg_sinexistencias() throws Exception {
        new ResumableSub_Msg_SinExistencias(this).resume(ba, null);
    }

    // key codes 66 and 160 are Enter and numpad Enter; action 0 is key down, 1 is key up
    public boolean _onkey(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        // Any key other than Enter, or any key while manual control is on, returns false so the
        // view still handles it.
        if (keyCode != 66 && keyCode != 160 || varglobals._controlmanual) {
            Common.LogImpl("519267598", "noStop", 0);
            return false;
        }
        // Enter queues CodHandler on key down, while numpad Enter queues it on both key down and
        // key up. The key is consumed in every case, so the view never sees Enter.
        if (action == 0 || keyCode == 160 && action == 1) {
            Common.LogImpl("519267592", "CodHandler", 0);
            // Queued so the handler runs after the key event has finished.
            Common.CallSubDelayed(ba, this, "CodHandler");
        }
        return true;
    }

    public boolean _onkey1(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        String eventText = BA.ObjectToString(keyEvent);
        boolean consumed = false;
        Common.LogImpl("519529729", eventText, 0);
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        Common.LogImpl("519529732", BA.NumberToString(action), 0);
        if ((keyCode == 66 || keyCode == 160) && !varglobals._controlmanual) {
            consumed = true;
            if (action == 0 || keyCode == 160 && action == 1) {
                // The quantity is trimmed before CantHandler reads it.
                _txt_cant._settext(_txt_cant._gettext().trim());
                Common.CallSubDelayed(ba, this, "CantHandler");
            }
        }
        return consumed;
    }

    public boolean _onkey2(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        Common.LogImpl("519595266", BA.ObjectToString(keyEvent), 0);
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        Common.LogImpl("519595269", BA.NumberToString(action), 0);
        // This is the negated Enter test. The key is left unconsumed when it is not Enter, when
        // manual control is on, or when the action is neither key down nor a numpad key up.
        if (keyCode != 66 && keyCode != 160 || varglobals._controlmanual
                || action != 0 && (keyCode != 160 || action != 1)) {
            return false;
        }
        Common.CallSubDelayed(ba, this, "PrecioHandler");
        Common.LogImpl("519595273", BA.ObjectToString(viewTag), 0);
        return true;
    }

    public boolean _onkey3(Object viewTag, int keyCode, Object keyEvent) throws Exception {
        _re.Target = keyEvent;
        int action = (int) BA.ObjectToNumber(_re.RunMethod("getAction"));
        if (keyCode != 66 && keyCode != 160 || varglobals._controlmanual) {
            Common.LogImpl("519333137", "noStop", 0);
            return false;
        }
        if (action == 0 || keyCode == 160 && action == 1) {
            // Restaurant mode reloads the grid without a filter, while other modes search with the
            // typed text.
            if (varglobals._modorestaurante) {
                _recargargridarticulos("");
            } else {
                _busquedaarticuloslv(_txt_search.getText());
            }
        }
        return true;
    }

    public String _pn_grid_clientes_click() throws Exception {
        return "";
    }

    public String _pn_grid_lineas_click() throws Exception {
        return "";
    }

    public void _preciohandler() throws Exception {
        new ResumableSub_PrecioHandler(this).resume(ba, null);
    }
}
