/*
 * Runs one page of the app that lists, searches, creates and edits rows of the articulos table,
 * and fills that table on first use from a downloaded SQL script. Each long-running task is a
 * ResumableSub state machine: resume() steps through numbered states, returns when it must wait
 * for a message box, HTTP job, batch insert or timer, and is resumed by the framework with the
 * event's result. Page creation builds the grids and spinners, then waits for GetActividad to
 * raise EndActividad. The load button chains CargarArticulos, DownloadAndTrackProgress with
 * TrackProgress, and ArticulosLoad, which report completion through the Complete and EndLoad
 * events. Editing state lives in shared fields: _editando and _codeditando choose update or
 * insert, the new-button tag "1" blocks grid selection, and _databitacora keeps the previous
 * values for the audit text.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.flexgrid;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The framework creates this class through _initialize and calls _b4xpage_created once with the
 * root view. It reaches the event subs below by name, through the htSubs table.
 */
public class articulos extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-method table shared by all instances of the class. loadHtSubs fills it the first
     * time innerInitialize runs, and later instances reuse it when they build their BA.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Imports articulos.sql into an empty articulos table in batches. It then gives rows without
     * an Activo value the value '1', stores the highest numeric Cod as the article counter, and
     * rebuilds the categories. It raises EndLoad whether or not it imported anything, so a sub
     * waiting on endload is always resumed.
     */
    public static class ResumableSub_ArticulosLoad extends BA.ResumableSub {
        public ResumableSub_ArticulosLoad(articulos parent) {
            this.parent = parent;
        }
        articulos parent;

        SQL.CursorWrapper _cr1 = null;
        String _arts = "";
        String[] _components = null;
        int _i = 0;
        Object _senderfilter = null;
        boolean _success = false;
        /**
         * These are the loop bounds of the statement loop. They are fields because the loop is
         * suspended partway through at each flush and must keep its values between resume calls.
         */
        int step8;
        int limit8;

        /**
         * Each call runs states in a loop until a wait returns or state -1 ends the sub. The
         * framework calls resume again with the awaited event's parameters in result, which the
         * receiving state unpacks.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _cr1 = new SQL.CursorWrapper();
                        // This is a one-row probe: only whether any article exists matters, so
                        // limit 1 is enough for the emptiness test that follows.
                        _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos limit 1"));
                        break;

                    case 1:
                        this.state = 26;
                        // When articles already exist, state 25 goes straight to raising EndLoad
                        // and nothing is imported.
                        if (_cr1.getRowCount() == 0) {
                            this.state = 3;
                        } else {
                            this.state = 25;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // The progress dialog stays up after this sub ends. CargarArticulos hides
                        // it once it is resumed by EndLoad.
                        parent.__c.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Cargando Articulos"), parent.__c.False);
                        _arts = File.ReadString(parent._varglobals._getsafedir(ba), "articulos.sql");
                        _components = new String[0];
                        Arrays.fill(_components, "");
                        // Each semicolon in the script starts a new piece, so the script must not
                        // contain semicolons inside values. Whatever follows the last semicolon is
                        // also queued as a piece.
                        _components = Regex.Split(";", _arts);
                        break;

                    case 4:
                        this.state = 15;
                        step8 = 1;
                        // The loop runs _i from 0 to length-1 inclusive. For an empty split result
                        // limit8 is -1, so state 27 goes straight to the final flush in state 15.
                        limit8 = _components.length - 1;
                        _i = 0;
                        this.state = 27;
                        break;

                    case 6:
                        this.state = 7;
                        // The statement is only queued here. Nothing reaches the database until
                        // ExecNonQueryBatch runs in state 9 or 15. The null list means the
                        // statement binds no arguments.
                        parent._varglobals._bd_getsqldatos(ba).AddNonQueryToBatch(_components[_i], (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent.__c.Null));
                        break;

                    case 7:
                        // the batch is flushed every 100 statements
                        this.state = 14;
                        // Because 0 % 100 is 0, the first flush carries statement 0 alone. With
                        // 250 pieces the flushes carry 1 statement, then 100 (1 to 100), then 100
                        // (101 to 200), and the final flush in state 15 carries the remaining 49.
                        if (_i % 100 == 0) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        // The returned object is used as the sender filter, so the wait below
                        // resumes only on the completion event of this batch.
                        _senderfilter = parent._varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        parent.__c.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        // On resume, state 29 reads the success flag from result[0] and logs it.
                        // State 10 then acts on that flag.
                        this.state = 29;
                        return;

                    case 10:
                        this.state = 13;
                        // A failed batch is logged with the last exception's message and the loop
                        // carries on with the next statements. Nothing is rolled back in this sub.
                        if (!_success) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        parent.__c.LogImpl("529425685", parent.__c.LastException(ba).getMessage(), 0);
                        break;

                    case 13:
                        this.state = 14;
                        // Logs the index reached after each flush, which traces how far the import
                        // has gone.
                        parent.__c.LogImpl("529425688", BA.NumberToString(_i), 0);
                        break;

                    case 14:
                        this.state = 28;
                        break;

                    case 15:
                        this.state = 16;
                        // Flushes whatever is still queued after the last multiple of 100. It runs
                        // even when the loop queued nothing.
                        _senderfilter = parent._varglobals._bd_getsqldatos(ba).ExecNonQueryBatch(ba, "SQL");
                        parent.__c.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
                        this.state = 30;
                        return;

                    case 16:
                        this.state = 19;
                        if (!_success) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        parent.__c.LogImpl("529425699", parent.__c.LastException(ba).getMessage(), 0);
                        break;

                    case 19:
                        this.state = 20;
                        // Imported rows with no Activo become active. The grid's '(INAC)' marker
                        // tests for '0', so it does not apply to them.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update articulos set Activo='1' where Activo is null");
                        // Cod is cast to a number so the maximum is numeric. For codes '9' and
                        // '10', a text comparison would pick '9', while the cast picks 10.
                        _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("select max(Cast(Cod as NUMBER)) as MC from articulos limit 1"));
                        break;

                    case 20:
                        this.state = 23;
                        // An aggregate without GROUP BY yields exactly one row, so the counter
                        // update in state 22 follows every import.
                        if (_cr1.getRowCount() == 1) {
                            this.state = 22;
                        }
                        break;

                    case 22:
                        this.state = 23;
                        _cr1.setPosition(0);
                        // The maximum is written as text into numconsecutivos.Articulos, the
                        // column that _getconsecutivo reads and adds one to.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update numconsecutivos set Articulos='" + _cr1.GetString("MC") + "'");
                        break;

                    case 23:
                        this.state = 26;
                        _cr1.Close();
                        // Rebuilding categories after the import lets _loadcategorias seed
                        // categorias from the newly imported Linea values if that table is still
                        // empty.
                        parent._loadcategorias();
                        break;

                    case 25:
                        this.state = 26;
                        break;

                    case 26:
                        this.state = -1;
                        // CallSubDelayed queues EndLoad through the message loop, so the waiting
                        // sub resumes only after this sub has fully returned.
                        parent.__c.CallSubDelayed(ba, parent, "EndLoad");
                        break;

                    case 27:
                        this.state = 15;
                        // This loop test covers both step directions. With step8 fixed at 1, only
                        // the ascending half applies.
                        if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) {
                            this.state = 6;
                        }
                        break;

                    case 28:
                        this.state = 27;
                        // Advances the index and returns to the loop test in state 27.
                        _i = _i + step8;
                        break;

                    case 29:
                        this.state = 10;
                        _success = (Boolean) result[0];
                        parent.__c.LogImpl("529425683", "NonQuery: " + BA.ObjectToString(_success), 0);
                        break;

                    case 30:
                        this.state = 16;
                        _success = (Boolean) result[0];
                        parent.__c.LogImpl("529425697", "NonQuery: " + BA.ObjectToString(_success), 0);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Decides whether the page may close. An open CABYS or pharmaceutical-form panel is slid away
     * and the close is refused with False. Only when neither panel is visible does it return True.
     * The panels are checked in order, so only one is dismissed per close request.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(articulos parent) {
            this.parent = parent;
        }
        articulos parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        // Visibility, not position, drives this test. _btn_close_cabys_click and
                        // the CABYS cell click slide the panel off without clearing Visible, so
                        // the next close request still takes this branch and returns False once.
                        if (parent._pn_base_cabys.getVisible()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // A left of 200%x puts the panel a full screen width past the right edge.
                        // The article panel goes back to 0,0 at full size over the same 250 ms.
                        parent._pn_base_cabys.SetLayoutAnimated(250, parent.__c.PerXToCurrent(200.0F, ba), 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        parent._pb_base_articulos.SetLayoutAnimated(250, 0, 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        parent._pn_base_cabys.setVisible(parent.__c.False);
                        // Returning inside the branch skips both the form-panel check and the
                        // final True.
                        parent.__c.ReturnFromResumableSub(this, parent.__c.False);
                        return;

                    case 4:
                        this.state = 7;
                        if (parent._pn_forma.getVisible()) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        parent._pn_forma.SetLayoutAnimated(250, parent.__c.PerXToCurrent(200.0F, ba), 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        parent._pb_base_articulos.SetLayoutAnimated(250, 0, 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        parent._pn_forma.setVisible(parent.__c.False);
                        parent.__c.ReturnFromResumableSub(this, parent.__c.False);
                        return;

                    case 7:
                        this.state = -1;
                        parent.__c.ReturnFromResumableSub(this, parent.__c.True);
                        return;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the page once: it loads the layouts, sets up the three grids and the spinners, and
     * registers keyboard actions. It then locks the form, fills the article grid and loads
     * categories. Finally it keeps a progress dialog up until GetActividad raises EndActividad.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(articulos parent, B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }
        articulos parent;
        B4XViewWrapper _root1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        parent._root = _root1;
                        parent._root.LoadLayout("articulos", ba);
                        // The width is set before LoadLayout, so the datos_articulo layout is
                        // built inside a panel as wide as the screen.
                        parent._sv_datos.getPanel().setWidth(parent.__c.PerXToCurrent(100.0F, ba));
                        parent._sv_datos.getPanel().LoadLayout("datos_articulo", ba);
                        // The panel height comes from the loaded layout: it ends 5dip below the
                        // bottom of btn_clear. For example, a button at top 900 and height 60 on a
                        // density-1 screen gives a panel 965 pixels tall.
                        parent._sv_datos.getPanel().setHeight(parent._btn_clear.getTop() + parent._btn_clear.getHeight() + parent.__c.DipToCurrent(5));
                        // The pharmaceutical-form database must be opened before
                        // _loadcategoriasfarma, which queries it immediately. The False argument
                        // means the file is not created if it is missing.
                        parent._sqlfarma.Initialize(parent._varglobals._getsafedir(ba), "formafarma.db", parent.__c.False);
                        parent._loadcategoriasfarma();
                        parent._databitacora.Initialize();
                        // Column 0 carries the internal Cod and has width 0, so it is hidden but
                        // still returned by _getcellrow. _tb_articulos_cellclick reads it as the
                        // key for editing. The description column takes the width left after
                        // 220dip for the two other visible columns.
                        parent._tb_articulos._setcolsname(new String[]{"Cod", "Cod", "Articulo", "Monto"});
                        parent._tb_articulos._setcolswidth(new int[]{0, parent.__c.DipToCurrent(100), parent._tb_articulos._getbase().getWidth() - parent.__c.DipToCurrent(220), parent.__c.DipToCurrent(120)});
                        parent._tb_articulos._setcolstype(new int[]{parent._tb_articulos._typestring, parent._tb_articulos._typestring, parent._tb_articulos._typestring, parent._tb_articulos._typestring});
                        parent._tb_articulos._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER", "CENTER"});
                        parent._tb_articulos._setrowsheight(parent.__c.DipToCurrent(60));
                        // The CABYS grid gives the description half the screen less 5dip.
                        // _searchcabys fills its rows in the order code, description, tax.
                        parent._tb_cabys._setcolsname(new String[]{"Cabys", "Descripcion", "IVA"});
                        parent._tb_cabys._setcolswidth(new int[]{parent.__c.DipToCurrent(140), parent.__c.PerXToCurrent(50.0F, ba) - parent.__c.DipToCurrent(5), parent.__c.DipToCurrent(60)});
                        parent._tb_cabys._setcolstype(new int[]{parent._tb_articulos._typestring, parent._tb_articulos._typestring, parent._tb_articulos._typestring});
                        parent._tb_cabys._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER"});
                        parent._tb_forma._setcolsname(new String[]{"Cod", "Descripcion"});
                        parent._tb_forma._setcolswidth(new int[]{parent.__c.DipToCurrent(140), parent.__c.PerXToCurrent(70.0F, ba) - parent.__c.DipToCurrent(145)});
                        parent._tb_forma._setcolstype(new int[]{parent._tb_articulos._typestring, parent._tb_articulos._typestring, parent._tb_articulos._typestring});
                        parent._tb_forma._setcolsalignment(new String[]{"CENTER", "CENTER", "CENTER"});
                        // Starts empty here; GetActividad fills it.
                        parent._listactividades.Initialize();
                        // This is the same normalization as after an import, so older rows without
                        // Activo load as active.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update articulos set Activo='1' where Activo is null");
                        // Registering these fields sends their keyboard action key to
                        // _ime_handleaction.
                        parent._ime.AddHandleActionEvent((EditText) parent._txt_codigo.getObject(), ba);
                        parent._ime.AddHandleActionEvent((EditText) parent._txt_articulo.getObject(), ba);
                        parent._ime.AddHandleActionEvent((EditText) parent._txt_costo.getObject(), ba);
                        parent._ime.AddHandleActionEvent((EditText) parent._txt_monto.getObject(), ba);
                        parent._ime.AddHandleActionEvent((EditText) parent._txt_buscador_articulos.getObject(), ba);
                        // _ime_handleaction switches on these tags to choose the next field.
                        // 'Monto' matches none of its cases, so the action key on the price field
                        // does not move focus.
                        parent._txt_codigo.setTag("Cod");
                        parent._txt_articulo.setTag("Articulo");
                        parent._txt_costo.setTag("Costo");
                        parent._txt_monto.setTag("Monto");
                        parent._txt_buscador_articulos.setTag("Busqueda");
                        // The save code and _loadeditar compare against these spinner texts
                        // literally. Changing a label breaks its mapping to tax codes or to the
                        // Medida value.
                        parent._sp_tipo.Add("MERCANCIA");
                        parent._sp_tipo.Add("SERVICIO");
                        parent._sp_tarifa.Add("Tarifa 0%");
                        parent._sp_tarifa.Add("Tarifa reducida 1%");
                        parent._sp_tarifa.Add("Tarifa reducida 2%");
                        parent._sp_tarifa.Add("Tarifa reducida 4%");
                        parent._sp_tarifa.Add("Tarifa reducida 0.5%");
                        parent._sp_tarifa.Add("Tarifa general 13%");
                        // The page starts in browse mode: inputs are locked, only the new-article
                        // button is enabled, and the grid shows the latest articles.
                        parent._lockall();
                        parent._clearb();
                        parent._txt_buscador_articulos_enterpressed();
                        parent._loadcategorias();
                        parent._txt_visor.setVisible(parent.__c.False);
                        // The dialog covers the page until GetActividad raises EndActividad, which
                        // resumes this sub in state 1.
                        parent.__c.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Cargando"), parent.__c.False);
                        parent._getactividad();
                        // The null sender filter accepts EndActividad from any caller.
                        parent.__c.WaitFor("endactividad", ba, this, null);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        parent.__c.ProgressDialogHide();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Deletes every article and category after the user confirms with a time-based PIN. A wrong
     * PIN or Cancel ends the sub without any message.
     */
    public static class ResumableSub_btn_clear_Click extends BA.ResumableSub {
        public ResumableSub_btn_clear_Click(articulos parent) {
            this.parent = parent;
        }
        articulos parent;
        InputDialog _dialog = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _dialog = new InputDialog();
                        _dialog.setInputType(1);
                        _dialog.setInput("");
                        break;

                    case 1:
                        this.state = 8;
                        // Show blocks until the dialog closes and returns the button pressed. Only
                        // ELIMINAR, the positive button, leads on to the PIN check.
                        if (_dialog.Show("PIN", "Aviso", "ELIMINAR", "Cancelar", "", ba, (Bitmap) parent.__c.Null) == DialogResponse.POSITIVE) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    case 4:
                        // the PIN is a fixed prefix followed by twice the day of month and twice the hour
                        this.state = 7;
                        // For example, on day 15 at hour 9 the doubled values are 30 and 18, so
                        // the input must be the prefix followed by '3018'. GetHour runs from 0 to
                        // 23, so hour 23 contributes '46'.
                        if (_dialog.getInput().equals("PIN_PREFIX" + BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow()) * 2) + BA.NumberToString(DateTime.GetHour(DateTime.getNow()) * 2))) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        // Both tables are emptied with no confirmation beyond the PIN. The grid
                        // refresh that follows finds no rows and shows the load button again.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from articulos");
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from categorias");
                        parent._txt_buscador_articulos_enterpressed();
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Eliminado"), BA.ObjectToCharSequence("Aviso"), ba);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 9;
                        return;

                    case 7:
                        this.state = 8;
                        break;

                    case 8:
                        this.state = -1;
                        break;

                    case 9:
                        this.state = 7;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Validates the form, maps the tax spinner to codes, and either updates the row keyed by
     * _codeditando or inserts a new one. It then returns the page to browse mode. Invalid input
     * only shows _texterror and leaves the form open for correction.
     */
    public static class ResumableSub_btn_guardar_articulos_Click extends BA.ResumableSub {
        public ResumableSub_btn_guardar_articulos_Click(articulos parent) {
            this.parent = parent;
        }
        articulos parent;
        int _iv = 0;
        String _codtarifa = "";
        String _codimpuesto = "";
        String _tarifa = "";
        String _medida = "";
        int _relleno = 0;
        String _bittext = "";
        String _codigonuevo = "";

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
                        this.state = 8;
                        // A save needs a selected activity code. If the spinner has no selection
                        // and no items, the fixed default code is added first, then index 0 is
                        // selected.
                        if (parent._sp_codactividad.getSelectedIndex() == -1) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    case 4:
                        this.state = 7;
                        if (parent._sp_codactividad.getSize() == 0) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        parent._sp_codactividad.Add("552005");
                        break;

                    case 7:
                        this.state = 8;
                        parent._sp_codactividad.setSelectedIndex(0);
                        break;

                    case 8:
                        this.state = 66;
                        // _check_info also rewrites fields (the CABYS text and the sanitary data)
                        // before any value is read for the database.
                        if (parent._check_info()) {
                            this.state = 10;
                        } else {
                            this.state = 65;
                        }
                        break;

                    case 10:
                        this.state = 11;
                        break;

                    case 11:
                        this.state = 22;
                        // Simplified mode discards the loaded activity codes. After Clear the
                        // spinner is empty with no selection, so states 14 to 20 always add the
                        // default code and select it.
                        if (parent._varglobals._simplificado) {
                            this.state = 13;
                        }
                        break;

                    case 13:
                        this.state = 14;
                        parent._sp_codactividad.Clear();
                        break;

                    case 14:
                        this.state = 21;
                        if (parent._sp_codactividad.getSelectedIndex() == -1) {
                            this.state = 16;
                        }
                        break;

                    case 16:
                        this.state = 17;
                        break;

                    case 17:
                        this.state = 20;
                        if (parent._sp_codactividad.getSize() == 0) {
                            this.state = 19;
                        }
                        break;

                    case 19:
                        this.state = 20;
                        parent._sp_codactividad.Add("552005");
                        break;

                    case 20:
                        this.state = 21;
                        parent._sp_codactividad.setSelectedIndex(0);
                        break;

                    case 21:
                        this.state = 22;
                        break;

                    case 22:
                        this.state = 23;
                        // These are explicit defaults. If the tarifa spinner shows none of the six
                        // known texts, no case below matches and these empty codes with IV 0 are
                        // saved.
                        _iv = 0;
                        _codtarifa = "";
                        _codimpuesto = "";
                        _tarifa = "";
                        _medida = "";
                        break;

                    case 23:
                        this.state = 36;
                        // The index of the matching text picks the branch. For example, 'Tarifa
                        // general 13%' is index 5 and leads to state 35, giving IV 1, CodTarifa
                        // '08', CodImpuesto '01' and Tarifa '13'. Only the 0% rate sets IV to 0
                        // and CodImpuesto to '10'.
                        switch (BA.switchObjectToInt(parent._sp_tarifa.getSelectedItem(), "Tarifa 0%", "Tarifa reducida 1%", "Tarifa reducida 2%", "Tarifa reducida 4%", "Tarifa reducida 0.5%", "Tarifa general 13%")) {
                            case 0:
                                this.state = 25;
                                break;
                            case 1:
                                this.state = 27;
                                break;
                            case 2:
                                this.state = 29;
                                break;
                            case 3:
                                this.state = 31;
                                break;
                            case 4:
                                this.state = 33;
                                break;
                            case 5:
                                this.state = 35;
                                break;
                        }
                        break;

                    case 25:
                        this.state = 36;
                        _iv = 0;
                        _codtarifa = "01";
                        _codimpuesto = "10";
                        _tarifa = "0";
                        break;

                    case 27:
                        this.state = 36;
                        _iv = 1;
                        _codtarifa = "02";
                        _codimpuesto = "01";
                        _tarifa = "1";
                        break;

                    case 29:
                        this.state = 36;
                        _iv = 1;
                        _codtarifa = "03";
                        _codimpuesto = "01";
                        _tarifa = "2";
                        break;

                    case 31:
                        this.state = 36;
                        _iv = 1;
                        _codtarifa = "04";
                        _codimpuesto = "01";
                        _tarifa = "4";
                        break;

                    case 33:
                        this.state = 36;
                        _iv = 1;
                        _codtarifa = "09";
                        _codimpuesto = "01";
                        _tarifa = "0.5";
                        break;

                    case 35:
                        this.state = 36;
                        _iv = 1;
                        _codtarifa = "08";
                        _codimpuesto = "01";
                        _tarifa = "13";
                        break;

                    case 36:
                        this.state = 41;
                        // Any type other than MERCANCIA (in this spinner, SERVICIO) is stored with
                        // Medida 'Sp'.
                        if (parent._sp_tipo.getSelectedItem().equals("MERCANCIA")) {
                            this.state = 38;
                        } else {
                            this.state = 40;
                        }
                        break;

                    case 38:
                        this.state = 41;
                        _medida = "Unidad";
                        break;

                    case 40:
                        this.state = 41;
                        _medida = "Sp";
                        break;

                    case 41:
                        this.state = 42;
                        _relleno = 0;
                        break;

                    case 42:
                        this.state = 45;
                        if (parent._cb_articulorelleno.getChecked()) {
                            this.state = 44;
                        }
                        break;

                    case 44:
                        this.state = 45;
                        _relleno = 1;
                        break;

                    case 45:
                        this.state = 46;
                        parent.__c.LogImpl("528377159", parent._sp_codactividad.getSelectedItem(), 0);
                        break;

                    case 46:
                        this.state = 63;
                        // The edit button sets _editando, and a save or cancel clears it. It is
                        // the only value that separates update from insert.
                        if (parent._editando) {
                            this.state = 48;
                        } else {
                            this.state = 56;
                        }
                        break;

                    case 48:
                        this.state = 49;
                        break;

                    case 49:
                        this.state = 54;
                        if (parent._varglobals._simplificado) {
                            this.state = 51;
                        } else {
                            this.state = 53;
                        }
                        break;

                    case 51:
                        this.state = 54;
                        // The activity code is a literal here, so 17 values fill the 17
                        // placeholders in SET order, ending with _codeditando for the WHERE
                        // clause. Adding a column means changing the SQL and this list together.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update articulos set CodBarra=?,Descripcion=?,IV=?,Precio=?,Medida=?,Tipo=?,CodImpuesto=?,CodTarifa=?,Tarifa=?,Codigocabys=?,CodActividad='552005',Relleno=?,Linea=?,Costo=?,Activo=?,FormaFarma=?,RegistroSanitario=?  where Cod=?",
                                buildArgs(parent._txt_codigo.getText(), parent._txt_articulo.getText(), BA.NumberToString(_iv),
                                        parent._txt_monto.getText(), _medida, parent._sp_tipo.getSelectedItem(), _codimpuesto,
                                        _codtarifa, _tarifa, parent._txt_codigocabys.getText(), BA.NumberToString(_relleno),
                                        parent._sp_categoria.getSelectedItem(), parent._txt_costo.getText(),
                                        BA.NumberToString(parent._subscomunes._booltoint(ba, parent._chk_activo.getChecked())),
                                        BA.ObjectToString(parent._lb_formafarma.getTag()),
                                        parent._txt_registro_sanitario.getText(), parent._codeditando));
                        break;

                    case 53:
                        this.state = 54;
                        // Same as the simplified update, but the selected activity code is bound
                        // as the eleventh value, giving 18 values for 18 placeholders.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update articulos set CodBarra=?,Descripcion=?,IV=?,Precio=?,Medida=?,Tipo=?,CodImpuesto=?,CodTarifa=?,Tarifa=?,Codigocabys=?,CodActividad=?,Relleno=?,Linea=?,Costo=?,Activo=?,FormaFarma=?,RegistroSanitario=?  where Cod=?",
                                buildArgs(parent._txt_codigo.getText(), parent._txt_articulo.getText(), BA.NumberToString(_iv),
                                        parent._txt_monto.getText(), _medida, parent._sp_tipo.getSelectedItem(), _codimpuesto,
                                        _codtarifa, _tarifa, parent._txt_codigocabys.getText(),
                                        parent._sp_codactividad.getSelectedItem(), BA.NumberToString(_relleno),
                                        parent._sp_categoria.getSelectedItem(), parent._txt_costo.getText(),
                                        BA.NumberToString(parent._subscomunes._booltoint(ba, parent._chk_activo.getChecked())),
                                        BA.ObjectToString(parent._lb_formafarma.getTag()),
                                        parent._txt_registro_sanitario.getText(), parent._codeditando));
                        break;

                    case 54:
                        this.state = 63;
                        // The text-changed handler has an empty body, so this call changes
                        // nothing. The grid is refreshed in state 63.
                        parent._txt_buscador_articulos_textchanged(BA.NumberToString(0), BA.NumberToString(0));
                        parent._editando = parent.__c.False;
                        _bittext = "";
                        // Each _detbit call receives the field name, the old value captured by
                        // _loadeditar in _databitacora, and the value being saved. The results are
                        // concatenated into the audit detail. The barcode is reported under
                        // 'Codigo' but read from the 'CodBarra' key, and CodActividad is captured
                        // but not compared.
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Descripcion", BA.ObjectToString(parent._databitacora.Get("Descripcion")), parent._txt_articulo.getText());
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Tipo", BA.ObjectToString(parent._databitacora.Get("Tipo")), parent._sp_tipo.getSelectedItem());
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Costo", BA.ObjectToString(parent._databitacora.Get("Costo")), parent._txt_costo.getText());
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Precio", BA.ObjectToString(parent._databitacora.Get("Precio")), parent._txt_monto.getText());
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "CodTarifa", BA.ObjectToString(parent._databitacora.Get("CodTarifa")), _codtarifa);
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Codigocabys", BA.ObjectToString(parent._databitacora.Get("Codigocabys")), parent._txt_codigocabys.getText());
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Tarifa", BA.ObjectToString(parent._databitacora.Get("Tarifa")), _tarifa);
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Linea", BA.ObjectToString(parent._databitacora.Get("Linea")), parent._sp_categoria.getSelectedItem());
                        _bittext = _bittext + parent._subscomunes._detbit(ba, "Codigo", BA.ObjectToString(parent._databitacora.Get("CodBarra")), parent._txt_codigo.getText());
                        // The audit entry names the article by its new description and barcode.
                        parent._subscomunes._addbitacora(ba, "Edito articulo " + parent._txt_articulo.getText() + " - " + parent._txt_codigo.getText(), "Edito Articulo", "Articulos", _bittext);
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Articulo Editado"), BA.ObjectToCharSequence("Aviso"), ba);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        // After the message box is dismissed, state 67 joins the common cleanup in
                        // state 63.
                        this.state = 67;
                        return;

                    case 56:
                        this.state = 57;
                        // The new internal key is the current time in milliseconds, a dash, and
                        // Rnd(1, 5000), which yields 1 to 4999. Two inserts in the same
                        // millisecond differ only in the random part. The numconsecutivos counter
                        // is not used.
                        _codigonuevo = BA.NumberToString(DateTime.getNow());
                        _codigonuevo = _codigonuevo + "-" + BA.NumberToString(parent.__c.Rnd(1, 5000));
                        break;

                    case 57:
                        this.state = 62;
                        if (parent._varglobals._simplificado) {
                            this.state = 59;
                        } else {
                            this.state = 61;
                        }
                        break;

                    case 59:
                        this.state = 62;
                        // Values follow the _campos order: Costo first, then the new Cod, the
                        // barcode, the description and so on. The thirteenth column, CodActividad,
                        // is the literal in the VALUES list, so 17 values fill the 17
                        // placeholders.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO articulos (" + parent._campos + ") values(?,?,?,?,?,?,?,?,?,?,?,?,'552005',?,?,?,?,?)",
                                buildArgs(parent._txt_costo.getText(), _codigonuevo, parent._txt_codigo.getText(),
                                        parent._txt_articulo.getText(), BA.NumberToString(_iv), parent._txt_monto.getText(),
                                        _medida, parent._sp_tipo.getSelectedItem(), _codimpuesto,
                                        _codtarifa, _tarifa, parent._txt_codigocabys.getText(), BA.NumberToString(_relleno),
                                        parent._sp_categoria.getSelectedItem(),
                                        BA.NumberToString(parent._subscomunes._booltoint(ba, parent._chk_activo.getChecked())),
                                        BA.ObjectToString(parent._lb_formafarma.getTag()),
                                        parent._txt_registro_sanitario.getText()));
                        break;

                    case 61:
                        this.state = 62;
                        // All 18 columns are bound in _campos order, with the selected activity
                        // code in position 13.
                        parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO articulos (" + parent._campos + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                buildArgs(parent._txt_costo.getText(), _codigonuevo, parent._txt_codigo.getText(),
                                        parent._txt_articulo.getText(), BA.NumberToString(_iv), parent._txt_monto.getText(),
                                        _medida, parent._sp_tipo.getSelectedItem(), _codimpuesto,
                                        _codtarifa, _tarifa, parent._txt_codigocabys.getText(),
                                        parent._sp_codactividad.getSelectedItem(), BA.NumberToString(_relleno),
                                        parent._sp_categoria.getSelectedItem(),
                                        BA.NumberToString(parent._subscomunes._booltoint(ba, parent._chk_activo.getChecked())),
                                        BA.ObjectToString(parent._lb_formafarma.getTag()),
                                        parent._txt_registro_sanitario.getText()));
                        break;

                    case 62:
                        this.state = 63;
                        parent._txt_buscador_articulos_textchanged(BA.NumberToString(0), BA.NumberToString(0));
                        // A new article is audited without field details; only edits carry the
                        // _detbit comparison.
                        parent._subscomunes._addbitacora(ba, "Crea Articulo " + parent._txt_codigo.getText() + " - " + parent._txt_articulo.getText(), "Crear Articulo", "Articulos", "");
                        break;

                    case 63:
                        this.state = 66;
                        // Setting the tag back to '0' lets grid clicks through again; _unlockall
                        // had set it to '1' to block them.
                        parent._btn_nuevo_articulos.setTag("0");
                        parent._lockall();
                        parent._clearb();
                        // Reloads the grid with the current search text so the saved row appears.
                        parent._recargargridarticulos();
                        parent._txt_buscador_articulos.setEnabled(parent.__c.True);
                        break;

                    case 65:
                        this.state = 66;
                        // _texterror holds every rule that failed, each ended with a carriage
                        // return, as gathered by _check_info.
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._texterror), BA.ObjectToCharSequence("Aviso"), ba);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 68;
                        return;

                    case 66:
                        this.state = -1;
                        break;

                    case 67:
                        this.state = 63;
                        break;

                    case 68:
                        this.state = 66;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fills an empty article table. It downloads the script file and waits for Complete from
     * DownloadAndTrackProgress, then runs ArticulosLoad and waits for EndLoad. After that it hides
     * the progress dialog and reloads the grid. If articles already exist, it only hides the load
     * button.
     */
    public static class ResumableSub_CargarArticulos extends BA.ResumableSub {
        public ResumableSub_CargarArticulos(articulos parent) {
            this.parent = parent;
        }
        articulos parent;
        SQL.CursorWrapper _cr1 = null;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _cr1 = new SQL.CursorWrapper();
                        _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos limit 1"));
                        break;

                    case 1:
                        this.state = 10;
                        if (_cr1.getRowCount() == 0) {
                            this.state = 3;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent.__c.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Descargando"), parent.__c.False);
                        // _job1 is initialized with this page as its target, but this sub starts
                        // no request on it.
                        parent._job1._initialize(ba, "j", parent);
                        // The file name is _varglobals._cedula plus '.sql'. Waiting on the
                        // returned ResumableSubWrapper resumes state 11 with that sub's return
                        // value, the download's success flag, in result[0].
                        parent.__c.WaitFor("complete", ba, this, parent._downloadandtrackprogress("https://files.example/newApp/data/articulos/" + parent._varglobals._cedula + ".sql"));
                        this.state = 11;
                        return;

                    case 4:
                        this.state = 7;
                        // A failed download ends here. DownloadAndTrackProgress has already hidden
                        // the dialog and shown its own message.
                        if (_success) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        parent._articulosload();
                        parent.__c.WaitFor("endload", ba, this, null);
                        this.state = 12;
                        return;

                    case 7:
                        this.state = 10;
                        break;

                    case 9:
                        this.state = 10;
                        // Rows already exist, so there is nothing to load. The button stays hidden
                        // until a grid refresh finds no rows.
                        parent._btn_load.setVisible(parent.__c.False);
                        break;

                    case 10:
                        this.state = -1;
                        break;

                    case 11:
                        this.state = 4;
                        _success = (Boolean) result[0];
                        break;

                    case 12:
                        this.state = 7;
                        parent.__c.ProgressDialogHide();
                        parent._txt_buscador_articulos_enterpressed();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Downloads a URL into articulos.sql while TrackProgress shows a percentage. It needs the
     * HttpUtils2 task id of its job, because that id names the temp file of the partial download.
     * It polls the service's task map until the job appears, then starts the tracker and waits for
     * JobDone. It returns the job's success flag to the sub waiting for Complete.
     */
    public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {
        public ResumableSub_DownloadAndTrackProgress(articulos parent, String _url) {
            this.parent = parent;
            this._url = _url;
        }
        articulos parent;
        String _url;
        httpjob _j = null;
        Map _tasktojob = null;
        int _taskid = 0;
        int _id = 0;
        boolean[] _b = null;
        File.OutputStreamWrapper _out = null;
        int groupLen11;
        int index11;
        BA.IterableList group11;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _j = new httpjob();
                        _j._initialize(ba, "", parent);
                        _j._download(_url);
                        _tasktojob = new Map();
                        // Keeps a reference to the service's task-id-to-job map; the loop below
                        // searches its keys for this job.
                        _tasktojob = parent._httputils2service._taskidtojob;
                        break;

                    case 1:
                        this.state = 4;
                        // The map is only usable once it is initialized. Until then the sub loops
                        // with a 30 ms sleep on each pass, logging every time.
                        if (!parent._httputils2service._taskidtojob.IsInitialized()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 1;
                        parent.__c.LogImpl("529491206", "Waiting for HttpUtils2Service to be ready.", 0);
                        parent.__c.Sleep(ba, this, 30);
                        this.state = 23;
                        return;

                    case 4:
                        this.state = 5;
                        _taskid = 0;
                        break;

                    case 5:
                        this.state = 16;
                        // _taskid stays 0 until the job is found. Each full pass over the keys
                        // that misses ends with a 10 ms sleep and another pass, because the job
                        // may not be in the map yet.
                        if (_taskid == 0) {
                            this.state = 7;
                        }
                        break;

                    case 7:
                        this.state = 8;
                        break;

                    case 8:
                        this.state = 15;
                        group11 = _tasktojob.Keys();
                        index11 = 0;
                        groupLen11 = group11.getSize();
                        this.state = 24;
                        break;

                    case 10:
                        this.state = 11;
                        break;

                    case 11:
                        this.state = 14;
                        // The match is by job identity: the same httpjob object stored under some
                        // task id.
                        if (_tasktojob.Get(_id).equals(_j)) {
                            this.state = 13;
                        }
                        break;

                    case 13:
                        this.state = 14;
                        // Setting state 15 right afterwards leaves the key loop at once. State 15
                        // still sleeps 10 ms before state 5 sees the non-zero id and moves on to
                        // state 16.
                        _taskid = _id;
                        this.state = 15;
                        break;

                    case 14:
                        this.state = 25;
                        break;

                    case 15:
                        this.state = 5;
                        parent.__c.Sleep(ba, this, 10);
                        this.state = 26;
                        return;

                    case 16:
                        this.state = 17;
                        // A one-element array serves as the stop flag shared with TrackProgress.
                        // Both subs hold the same array, so setting _b[0] in state 22 ends the
                        // tracker's loop.
                        _b = new boolean[]{false};
                        parent._trackprogress(_j, _b, _taskid);
                        // Filtering on _j resumes only on this job's JobDone, which passes the job
                        // back in result[0].
                        parent.__c.WaitFor("jobdone", ba, this, _j);
                        this.state = 27;
                        return;

                    case 17:
                        this.state = 22;
                        if (_j._success) {
                            this.state = 19;
                        } else {
                            this.state = 21;
                        }
                        break;

                    case 19:
                        this.state = 22;
                        _out = new File.OutputStreamWrapper();
                        // False means no append, so any earlier articulos.sql is overwritten.
                        _out = File.OpenOutput(parent._varglobals._getsafedir(ba), "articulos.sql", parent.__c.False);
                        // Copies the whole response body into the file before the stream is
                        // closed. ArticulosLoad reads the file under this same name.
                        File.Copy2(_j._getinputstream().getObject(), _out.getObject());
                        _out.Close();
                        break;

                    case 21:
                        this.state = 22;
                        parent.__c.ProgressDialogHide();
                        parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Imposible Obtener Archivo"), BA.ObjectToCharSequence(parent.__c.False), ba);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 28;
                        return;

                    case 22:
                        this.state = -1;
                        // stop the TrackProgress sub
                        _b[0] = parent.__c.True;
                        _j._release();
                        parent.__c.LogImpl("529491236", "complete", 0);
                        // This boolean is what CargarArticulos receives in result[0] when its
                        // Complete wait ends, on success and failure alike.
                        parent.__c.ReturnFromResumableSub(this, _j._success);
                        return;

                    case 23:
                        this.state = 1;
                        break;

                    case 24:
                        this.state = 15;
                        if (index11 < groupLen11) {
                            this.state = 10;
                            _id = (int) BA.ObjectToNumber(group11.Get(index11));
                        }
                        break;

                    case 25:
                        this.state = 24;
                        index11++;
                        break;

                    case 26:
                        this.state = 5;
                        break;

                    case 27:
                        this.state = 17;
                        _j = (httpjob) result[0];
                        break;

                    case 28:
                        this.state = 22;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Moves focus to a field after a short pause. _ime_handleaction reaches it through
     * CallSubDelayed3, so it always starts after the action event has returned.
     */
    public static class ResumableSub_Focus extends BA.ResumableSub {
        public ResumableSub_Focus(articulos parent, EditTextWrapper _obj, String _text) {
            this.parent = parent;
            this._obj = _obj;
            this._text = _text;
        }
        articulos parent;
        EditTextWrapper _obj;
        String _text;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The 200 ms sleep hands control back to the message loop, so the focus
                        // change happens after the current key action has been handled.
                        parent.__c.Sleep(ba, this, 200);
                        this.state = 5;
                        return;

                    case 1:
                        this.state = 4;
                        // Text is only written into an empty field of a new article; while
                        // editing, loaded values are left alone. Every call in this class passes
                        // an empty string, so this branch only selects the empty contents.
                        if (!parent._editando && _obj.getText().length() == 0) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _obj.setText(BA.ObjectToCharSequence(_text));
                        _obj.SelectAll();
                        break;

                    case 4:
                        this.state = -1;
                        _obj.RequestFocus();
                        break;

                    case 5:
                        this.state = 1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the list for the activity spinner, trying in turn a cached actividades.inf, the
     * remote activity service queried with _varglobals._cedula, one more remote attempt, and
     * finally the distinct CodActividad values already stored on articles. It ends by selecting
     * index 0 and raising EndActividad, which B4XPage_Created waits for.
     */
    public static class ResumableSub_GetActividad extends BA.ResumableSub {
        public ResumableSub_GetActividad(articulos parent) {
            this.parent = parent;
        }
        articulos parent;
        httpjob _job = null;
        JSONParser _json1 = null;
        Map _m = null;
        List _l = null;
        int _i = 0;
        SQL.CursorWrapper _cr1 = null;
        int step14;
        int limit14;
        int step46;
        int limit46;
        int step59;
        int limit59;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            break;

                        case 1:
                            this.state = 30;
                            // Without a cache file the service is queried inside a try region.
                            // With one, state 29 reads the file and no request is made.
                            if (!File.Exists(parent._varglobals._getsafedir(ba), "actividades.inf")) {
                                this.state = 3;
                            } else {
                                this.state = 29;
                            }
                            break;

                        case 3:
                            this.state = 4;
                            break;

                        case 4:
                            this.state = 27;
                            // catchState 22 makes any exception in states 6 to 20 jump to the
                            // cache fallback instead of propagating. The catch block at the end of
                            // resume applies it.
                            this.catchState = 22;
                            this.state = 6;
                            break;

                        case 6:
                            this.state = 7;
                            this.catchState = 22;
                            _job = new httpjob();
                            _job._initialize(ba, "EX", parent);
                            _job._download("https://api.hacienda.go.cr/fe/ae?identificacion=" + parent._varglobals._cedula);
                            _job._getrequest().setTimeout(5000);
                            // The null filter lets the first JobDone raised after this point
                            // resume the sub, and result[0] supplies that job.
                            parent.__c.WaitFor("jobdone", ba, this, null);
                            this.state = 60;
                            return;

                        case 7:
                            this.state = 20;
                            // On failure nothing is added, so the list stays empty and state 30
                            // makes one more request.
                            if (_job._success) {
                                this.state = 9;
                            } else {
                                this.state = 19;
                            }
                            break;

                        case 9:
                            this.state = 10;
                            parent.__c.LogImpl("527787273", _job._getstring(), 0);
                            _json1 = new JSONParser();
                            _json1.Initialize(_job._getstring());
                            _m = new Map();
                            _m = _json1.NextObject();
                            _l = new List();
                            // The response must be a JSON object whose 'actividades' member is a
                            // list of objects carrying 'estado' and 'codigo'.
                            _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("actividades"));
                            break;

                        case 10:
                            this.state = 17;
                            step14 = 1;
                            limit14 = _l.getSize() - 1;
                            _i = 0;
                            this.state = 61;
                            break;

                        case 12:
                            this.state = 13;
                            _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _l.Get(_i));
                            break;

                        case 13:
                            this.state = 16;
                            // Only activities with estado 'A' are kept. For a list of three
                            // entries where two have 'A', two codes are added.
                            if (_m.Get("estado").equals("A")) {
                                this.state = 15;
                            }
                            break;

                        case 15:
                            this.state = 16;
                            parent._listactividades.Add(_m.Get("codigo"));
                            break;

                        case 16:
                            this.state = 62;
                            break;

                        case 17:
                            this.state = 20;
                            // The collected codes are cached in actividades.inf so later page
                            // creations skip the request. An empty list is written too, in which
                            // case the next start reads an empty cache and reaches the retry in
                            // state 30.
                            File.WriteList(parent._varglobals._getsafedir(ba), "actividades.inf", parent._listactividades);
                            parent._sp_codactividad.AddAll(parent._listactividades);
                            break;

                        case 19:
                            this.state = 20;
                            break;

                        case 20:
                            this.state = 27;
                            break;

                        case 22:
                            this.state = 23;
                            // catchState 0 restores normal propagation before the fallback runs,
                            // so a failure while reading the cache is thrown to the caller.
                            this.catchState = 0;
                            break;

                        case 23:
                            this.state = 26;
                            // If a cache file exists after a failed request, its codes are used.
                            // Otherwise the list stays empty and state 30 retries.
                            if (File.Exists(parent._varglobals._getsafedir(ba), "actividades.inf")) {
                                this.state = 25;
                            }
                            break;

                        case 25:
                            this.state = 26;
                            parent._listactividades = File.ReadList(parent._varglobals._getsafedir(ba), "actividades.inf");
                            parent._sp_codactividad.AddAll(parent._listactividades);
                            break;

                        case 26:
                            this.state = 27;
                            break;

                        case 27:
                            this.state = 30;
                            this.catchState = 0;
                            break;

                        case 29:
                            this.state = 30;
                            parent._listactividades = File.ReadList(parent._varglobals._getsafedir(ba), "actividades.inf");
                            parent._sp_codactividad.AddAll(parent._listactividades);
                            break;

                        case 30:
                            this.state = 47;
                            // This second network attempt, outside the try region, is made
                            // whenever the first attempt and the cache both produced no codes.
                            if (parent._listactividades.getSize() == 0) {
                                this.state = 32;
                            }
                            break;

                        case 32:
                            this.state = 33;
                            _job = new httpjob();
                            _job._initialize(ba, "EX", parent);
                            _job._download("https://api.hacienda.go.cr/fe/ae?identificacion=" + parent._varglobals._cedula);
                            _job._getrequest().setTimeout(5000);
                            parent.__c.WaitFor("jobdone", ba, this, null);
                            this.state = 63;
                            return;

                        case 33:
                            this.state = 46;
                            if (_job._success) {
                                this.state = 35;
                            } else {
                                this.state = 45;
                            }
                            break;

                        case 35:
                            this.state = 36;
                            parent.__c.LogImpl("527787310", _job._getstring(), 0);
                            _json1 = new JSONParser();
                            _json1.Initialize(_job._getstring());
                            _m = new Map();
                            _m = _json1.NextObject();
                            _l = new List();
                            _l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("actividades"));
                            break;

                        case 36:
                            this.state = 43;
                            step46 = 1;
                            limit46 = _l.getSize() - 1;
                            _i = 0;
                            this.state = 64;
                            break;

                        case 38:
                            this.state = 39;
                            _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _l.Get(_i));
                            break;

                        case 39:
                            this.state = 42;
                            if (_m.Get("estado").equals("A")) {
                                this.state = 41;
                            }
                            break;

                        case 41:
                            this.state = 42;
                            parent._listactividades.Add(_m.Get("codigo"));
                            break;

                        case 42:
                            this.state = 65;
                            break;

                        case 43:
                            this.state = 46;
                            File.WriteList(parent._varglobals._getsafedir(ba), "actividades.inf", parent._listactividades);
                            parent._sp_codactividad.AddAll(parent._listactividades);
                            break;

                        case 45:
                            this.state = 46;
                            break;

                        case 46:
                            this.state = 47;
                            break;

                        case 47:
                            this.state = 54;
                            // Last resort: the codes already used by articles, skipping '0'. With
                            // no articles the list stays empty.
                            if (parent._listactividades.getSize() == 0) {
                                this.state = 49;
                            }
                            break;

                        case 49:
                            this.state = 50;
                            _cr1 = new SQL.CursorWrapper();
                            _cr1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("select CodActividad from articulos where CodActividad <> '0' group by CodActividad"));
                            break;

                        case 50:
                            this.state = 53;
                            step59 = 1;
                            limit59 = _cr1.getRowCount() - 1;
                            _i = 0;
                            this.state = 66;
                            break;

                        case 52:
                            this.state = 67;
                            _cr1.setPosition(_i);
                            parent._listactividades.Add(_cr1.GetString("CodActividad"));
                            break;

                        case 53:
                            this.state = 54;
                            break;

                        case 54:
                            this.state = 59;
                            // Simplified mode ignores the list and offers only the fixed default
                            // code.
                            if (parent._varglobals._simplificado) {
                                this.state = 56;
                            } else {
                                this.state = 58;
                            }
                            break;

                        case 56:
                            this.state = 59;
                            parent._sp_codactividad.Add("552005");
                            break;

                        case 58:
                            this.state = 59;
                            parent._sp_codactividad.AddAll(parent._listactividades);
                            break;

                        case 59:
                            this.state = -1;
                            // Selecting index 0 makes the first code the default for new articles.
                            // EndActividad then lets B4XPage_Created hide its progress dialog.
                            parent._sp_codactividad.setSelectedIndex(0);
                            parent.__c.CallSubDelayed(ba, parent, "EndActividad");
                            break;

                        case 60:
                            this.state = 7;
                            _job = (httpjob) result[0];
                            break;

                        case 61:
                            this.state = 17;
                            if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) {
                                this.state = 12;
                            }
                            break;

                        case 62:
                            this.state = 61;
                            _i = _i + step14;
                            break;

                        case 63:
                            this.state = 33;
                            _job = (httpjob) result[0];
                            break;

                        case 64:
                            this.state = 43;
                            if ((step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46)) {
                                this.state = 38;
                            }
                            break;

                        case 65:
                            this.state = 64;
                            _i = _i + step46;
                            break;

                        case 66:
                            this.state = 53;
                            if ((step59 > 0 && _i <= limit59) || (step59 < 0 && _i >= limit59)) {
                                this.state = 52;
                            }
                            break;

                        case 67:
                            this.state = 66;
                            _i = _i + step59;
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions raised while catchState is non-zero are stored as LastException,
                    // and the next loop pass continues from that state. With catchState 0 they
                    // propagate to whoever called resume.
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
     * Asks whether to use the clicked CABYS row. On 'Si' it copies the row's code into the form,
     * slides the article panel back, and sets whether sanitary registration and pharmaceutical
     * form can be entered.
     */
    public static class ResumableSub_tb_cabys_CellClick extends BA.ResumableSub {
        public ResumableSub_tb_cabys_CellClick(articulos parent, int _row, int _col) {
            this.parent = parent;
            this._row = _row;
            this._col = _col;
        }
        articulos parent;
        int _row;
        int _col;
        Object[] _row1 = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent._tb_cabys._selectrow(_row);
                        // _row1 holds code, description and tax as added by _searchcabys. Index 1
                        // is shown in the question and index 0 is copied into the form.
                        _row1 = parent._tb_cabys._getcellrow(_row);
                        parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea usar este CABYS? " + BA.ObjectToString(_row1[1])), BA.ObjectToCharSequence("Aviso"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null), ba, parent.__c.False);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 11;
                        return;

                    case 1:
                        this.state = 10;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._txt_codigocabys.setText(BA.ObjectToCharSequence(_row1[0]));
                        parent._pb_base_articulos.SetLayoutAnimated(250, 0, 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        parent._pn_base_cabys.SetLayoutAnimated(250, parent.__c.PerXToCurrent(200.0F, ba), 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        break;

                    case 4:
                        this.state = 9;
                        // A medicine CABYS code enables the sanitary registration field and the
                        // form button; any other code disables both.
                        if (!parent._subscomunes._ismedicamento(ba, parent._txt_codigocabys.getText())) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        parent._txt_registro_sanitario.setEnabled(parent.__c.False);
                        parent._btn_forma.setEnabled(parent.__c.False);
                        break;

                    case 8:
                        this.state = 9;
                        parent._txt_registro_sanitario.setEnabled(parent.__c.True);
                        parent._btn_forma.setEnabled(parent.__c.True);
                        break;

                    case 9:
                        this.state = 10;
                        break;

                    case 10:
                        this.state = -1;
                        // The keyboard is hidden whether or not the row was accepted.
                        parent._ime.HideKeyboard(ba);
                        break;

                    case 11:
                        this.state = 1;
                        _result = (Integer) result[0];
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same confirmation flow for the pharmaceutical-form grid. The chosen code goes into the
     * label's tag and its name into the label text.
     */
    public static class ResumableSub_tb_forma_CellClick extends BA.ResumableSub {
        public ResumableSub_tb_forma_CellClick(articulos parent, int _row, int _col) {
            this.parent = parent;
            this._row = _row;
            this._col = _col;
        }
        articulos parent;
        int _row;
        int _col;
        Object[] _row1 = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent._tb_forma._selectrow(_row);
                        _row1 = parent._tb_forma._getcellrow(_row);
                        parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea usar esta Forma? " + BA.ObjectToString(_row1[1])), BA.ObjectToCharSequence("Aviso"), "Si", "", "No",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null), ba, parent.__c.False);
                        parent.__c.WaitFor("msgbox_result", ba, this, null);
                        this.state = 5;
                        return;

                    case 1:
                        this.state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._lb_formafarma.setText(BA.ObjectToCharSequence(_row1[1]));
                        // Saving writes the tag, not the text, to FormaFarma, and _check_info
                        // requires the tag to be at least 2 characters long for medicines.
                        parent._lb_formafarma.setTag(_row1[0]);
                        parent._pb_base_articulos.SetLayoutAnimated(250, 0, 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        parent._pn_forma.SetLayoutAnimated(250, parent.__c.PerXToCurrent(200.0F, ba), 0, parent.__c.PerXToCurrent(100.0F, ba), parent.__c.PerYToCurrent(100.0F, ba));
                        break;

                    case 4:
                        this.state = -1;
                        // Clearing the search box resets the filter for the next time the panel
                        // opens.
                        parent._txt_search_forma.setText(BA.ObjectToCharSequence(""));
                        parent._ime.HideKeyboard(ba);
                        break;

                    case 5:
                        this.state = 1;
                        _result = (Integer) result[0];
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Polls once a second while _stop[0] is false and shows the download's percentage in the
     * progress dialog. DownloadAndTrackProgress sets the flag once its job has finished.
     */
    public static class ResumableSub_TrackProgress extends BA.ResumableSub {
        public ResumableSub_TrackProgress(articulos parent, httpjob _j, boolean[] _stop, int _taskid) {
            this.parent = parent;
            this._j = _j;
            this._stop = _stop;
            this._taskid = _taskid;
        }
        articulos parent;
        httpjob _j;
        boolean[] _stop;
        int _taskid;
        long _totallength = 0L;
        long _size = 0L;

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
                        this.state = 8;
                        if (!_stop[0]) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    case 4:
                        this.state = 7;
                        // No temp file exists until the job has opened its output stream, so the
                        // percentage is only computed after that.
                        if (_j._out.IsInitialized()) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        _totallength = _j._response.getContentLength();
                        // Progress is measured as the size of the HttpUtils2 temp file named after
                        // the task id, compared with the length the response declares.
                        _size = File.Size(parent._httputils2service._tempfolder, BA.NumberToString(_taskid));
                        parent.__c.LogImpl("529556741", BA.NumberToString(_size) + ", " + BA.NumberToString(_totallength), 0);
                        // With 512000 of 2048000 bytes written, the dialog shows '25%'. The cast
                        // truncates, so 99.9 shows as 99.
                        parent.__c.ProgressDialogShow2(ba, BA.ObjectToCharSequence(BA.NumberToString((int) ((double) _size / (double) _totallength * 100.0)) + "%"), parent.__c.False);
                        break;

                    case 7:
                        this.state = 1;
                        parent.__c.Sleep(ba, this, 1000);
                        this.state = 9;
                        return;

                    case 8:
                        this.state = -1;
                        // Logs the last measured sizes once the stop flag is seen.
                        parent.__c.LogImpl("529556746", BA.NumberToString(_size) + ", " + BA.NumberToString(_totallength), 0);
                        break;

                    case 9:
                        this.state = 1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public EditTextWrapper _txt_codigo = null;
    public EditTextWrapper _txt_articulo = null;
    public SpinnerWrapper _sp_tipo = null;
    public SpinnerWrapper _sp_tarifa = null;
    public EditTextWrapper _txt_monto = null;
    public EditTextWrapper _txt_codigocabys = null;
    public CompoundButtonWrapper.CheckBoxWrapper _cb_articulorelleno = null;
    public EditTextWrapper _txt_buscador_articulos = null;
    /**
     * Article grid; column 0 holds the hidden internal Cod.
     */
    public flexgrid _tb_articulos = null;
    /**
     * True from the edit button until a save or cancel. On save it chooses update over insert, and
     * it stops Focus from writing text into empty fields.
     */
    public boolean _editando = false;
    /**
     * Internal Cod of the row last clicked in the grid. It is the key for _loadeditar and for the
     * update's WHERE clause.
     */
    public String _codeditando = "";
    /**
     * Its tag also serves as a mode flag: '1' while a form is open (set by _unlockall) and '0'
     * after a save or cancel. Grid clicks are ignored while it is '1'.
     */
    public ButtonWrapper _btn_nuevo_articulos = null;
    public ButtonWrapper _btn_guardar_articulos = null;
    public ButtonWrapper _btn_editar_articulos = null;
    public ButtonWrapper _btn_cancelar_articulos = null;
    /**
     * Column list for inserts. Its order fixes the order of the values passed by the save code.
     */
    public String _campos = "";
    /**
     * Only ever set to False in this class.
     */
    public boolean _issingle = false;
    public ButtonWrapper _btn_cabys = null;
    public ButtonWrapper _btn_actividad = null;
    public PanelWrapper _pb_base_articulos = null;
    public PanelWrapper _pn_base_cabys = null;
    public flexgrid _tb_cabys = null;
    public EditTextWrapper _txt_search_cabys = null;
    /**
     * Activity codes gathered by GetActividad; also written to and read from actividades.inf.
     */
    public List _listactividades = null;
    /**
     * Messages from the latest _check_info call, shown when a save fails.
     */
    public String _texterror = "";
    public SpinnerWrapper _sp_codactividad = null;
    public SpinnerWrapper _sp_categoria = null;
    public EditTextWrapper _txt_costo = null;
    public ButtonWrapper _btn_add_cat = null;
    public IME _ime = null;
    /**
     * Alternating flag in _ime_handleaction that lets only every second action event act.
     */
    public boolean _doubleh = false;
    public httpjob _job1 = null;
    public ButtonWrapper _btn_load = null;
    public ButtonWrapper _btn_clear = null;
    /**
     * Snapshot of the row's values taken by _loadeditar, compared with the form on save to build
     * the audit detail.
     */
    public Map _databitacora = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_activo = null;
    public LabelWrapper _txt_visor = null;
    public EditTextWrapper _txt_registro_sanitario = null;
    public ScrollViewWrapper _sv_datos = null;
    /**
     * Maps each pharmaceutical-form code to its name; loaded once from formafarma.db.
     */
    public Map _mapfarma = null;
    public LabelWrapper _lb_forma = null;
    public flexgrid _tb_forma = null;
    public EditTextWrapper _txt_search_forma = null;
    public PanelWrapper _pn_forma = null;
    /**
     * Separate database holding the formafama table, opened in B4XPage_Created.
     */
    public SQL _sqlfarma = null;
    /**
     * Shows the chosen form's name; its tag holds the form code that is saved.
     */
    public LabelWrapper _lb_formafarma = null;
    public ButtonWrapper _btn_forma = null;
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
     * Creates this instance's BA on the first call and fills the shared htSubs only once. It then
     * runs _class_globals, by reflection in shell mode and as the class_globals event otherwise.
     * That call creates every view wrapper and resets the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "tech.dravomex.articulos");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", articulos.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    // Wraps the values as the argument list of a parameterized statement.
    private static List buildArgs(Object... values) {
        // The list must be initialized before Add. A call with no values returns an initialized,
        // empty list.
        List args = new List();
        args.Initialize();
        for (Object value : values) {
            args.Add(value);
        }
        return args;
    }

    /**
     * _ime only exists after innerInitialize has run _class_globals, so this order matters. The
     * 'IME' prefix sends its events to _ime_handleaction.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _ime.Initialize("IME");
        return this;
    }

    /**
     * Starts the import state machine. Control returns here as soon as it first waits, and EndLoad
     * signals that it has finished.
     */
    public void _articulosload() throws Exception {
        ResumableSub_ArticulosLoad rsub = new ResumableSub_ArticulosLoad(this);
        rsub.resume(ba, null);
    }

    /**
     * Runs each time the page is shown, so categories added on the Categorias page appear in the
     * spinner on return.
     */
    public String _b4xpage_appear() throws Exception {
        _loadcategorias();
        return "";
    }

    /**
     * Returns the running sub in a wrapper, so the page framework can wait for its boolean: True
     * lets the page close, False keeps it open.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this, _root1);
        rsub.resume(ba, null);
    }

    /**
     * Has an empty body. The lock helpers still enable and disable the button.
     */
    public String _btn_actividad_click() throws Exception {
        return "";
    }

    public String _btn_add_cat_click() throws Exception {
        _b4xpages._showpage(ba, "Categorias");
        return "";
    }

    /**
     * Slides the article panel one screen to the left and the CABYS panel in from the right, both
     * over 250 ms.
     */
    public String _btn_cabys_click() throws Exception {
        _pn_base_cabys.setVisible(__c.True);
        _pb_base_articulos.SetLayoutAnimated(250, -__c.PerXToCurrent(100.0F, ba), 0, __c.PerXToCurrent(100.0F, ba), __c.PerYToCurrent(100.0F, ba));
        _pn_base_cabys.SetLayoutAnimated(250, 0, 0, __c.PerXToCurrent(100.0F, ba), __c.PerYToCurrent(100.0F, ba));
        return "";
    }

    /**
     * Leaves the form without saving: it locks the inputs, restores the browse-mode buttons,
     * clears the mode tag and _editando, and refills the grid.
     */
    public String _btn_cancelar_articulos_click() throws Exception {
        _lockall();
        _clearb();
        _txt_buscador_articulos.setEnabled(__c.True);
        _btn_nuevo_articulos.setTag("0");
        _editando = __c.False;
        _recargargridarticulos();
        return "";
    }

    public void _btn_clear_click() throws Exception {
        ResumableSub_btn_clear_Click rsub = new ResumableSub_btn_clear_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Slides the panels back without hiding the CABYS panel, unlike the close request, which also
     * sets Visible to False.
     */
    public String _btn_close_cabys_click() throws Exception {
        _pb_base_articulos.SetLayoutAnimated(250, 0, 0, __c.PerXToCurrent(100.0F, ba), __c.PerYToCurrent(100.0F, ba));
        _pn_base_cabys.SetLayoutAnimated(250, __c.PerXToCurrent(200.0F, ba), 0, __c.PerXToCurrent(100.0F, ba), __c.PerYToCurrent(100.0F, ba));
        return "";
    }

    /**
     * Depends on _codeditando having been set by a grid click, which is what enables this button.
     * The grid is emptied and disabled while editing, and _recargargridarticulos refills it after
     * a save or cancel.
     */
    public String _btn_editar_articulos_click() throws Exception {
        _tb_articulos._getbase().setEnabled(__c.False);
        _txt_buscador_articulos.setEnabled(__c.False);
        _tb_articulos._clearrows();
        _editando = __c.True;
        _loadeditar();
        _unlockall();
        _cleara();
        return "";
    }

    /**
     * Opens the form-selection panel with an empty search box, sliding the article panel out to
     * the left.
     */
    public String _btn_forma_click() throws Exception {
        _pn_forma.setVisible(__c.True);
        _txt_search_forma.setText(BA.ObjectToCharSequence(""));
        _pb_base_articulos.SetLayoutAnimated(250, -__c.PerXToCurrent(100.0F, ba), 0, __c.PerXToCurrent(100.0F, ba), __c.PerYToCurrent(100.0F, ba));
        _pn_forma.SetLayoutAnimated(250, 0, 0, __c.PerXToCurrent(100.0F, ba), __c.PerYToCurrent(100.0F, ba));
        return "";
    }

    public void _btn_guardar_articulos_click() throws Exception {
        ResumableSub_btn_guardar_articulos_Click rsub = new ResumableSub_btn_guardar_articulos_Click(this);
        rsub.resume(ba, null);
    }

    public String _btn_load_click() throws Exception {
        _cargararticulos();
        return "";
    }

    /**
     * Clears the main inputs and opens the form. _editando stays False, so the next save inserts.
     * Tax, type, CABYS and the sanitary fields keep whatever they last held.
     */
    public String _btn_nuevo_articulos_click() throws Exception {
        _txt_monto.setText(BA.ObjectToCharSequence(""));
        _txt_articulo.setText(BA.ObjectToCharSequence(""));
        _txt_codigo.setText(BA.ObjectToCharSequence(""));
        _sp_codactividad.setSelectedIndex(0);
        _sp_categoria.setSelectedIndex(0);
        _cb_articulorelleno.setChecked(__c.False);
        _txt_costo.setText(BA.ObjectToCharSequence(""));
        _txt_buscador_articulos.setEnabled(__c.False);
        _unlockall();
        _cleara();
        _txt_codigo.RequestFocus();
        return "";
    }

    public void _cargararticulos() throws Exception {
        ResumableSub_CargarArticulos rsub = new ResumableSub_CargarArticulos(this);
        rsub.resume(ba, null);
    }

    /**
     * Returns whether the form can be saved and adds one message per failed rule to _texterror, so
     * all problems are reported together. It also rewrites fields: it strips '.0' from the CABYS
     * code, fills a default CABYS in simplified mode, and clears the sanitary data of non-medicine
     * articles.
     */
    public boolean _check_info() throws Exception {
        boolean _valid = false;
        _texterror = "";
        _valid = __c.True;
        if (_varglobals._simplificado == __c.False) {
            if (_txt_codigo.getText().equals("")) {
                _texterror = _texterror + "El Codigo no puede estar vacio, " + BA.ObjectToString(__c.Chr(13));
                _valid = __c.False;
            }
            // Every '.0' is removed. For example, '1234567890123.0' becomes the 13-digit
            // '1234567890123'.
            _txt_codigocabys.setText(BA.ObjectToCharSequence(_txt_codigocabys.getText().replace(".0", "")));
        }
        // Full mode requires exactly 13 characters; simplified mode skips the length check.
        if (_varglobals._simplificado == __c.False && _txt_codigocabys.getText().length() != 13) {
            if (_varglobals._simplificado == __c.False) {
                _texterror = _texterror + "El Codigo CABYS es incorrecto " + BA.ObjectToString(__c.Chr(13));
                _valid = __c.False;
            }
        }
        if (_varglobals._simplificado == __c.True && _txt_codigocabys.getText().length() == 0) {
            _txt_codigocabys.setText(BA.ObjectToCharSequence("6331000000000"));
        }
        // The name must have between 1 and 100 characters.
        if (_txt_articulo.getText().length() > 100 || _txt_articulo.getText().length() < 1) {
            _texterror = _texterror + "El Articulo necesita un nombre valido, " + BA.ObjectToString(__c.Chr(13));
            _valid = __c.False;
        }
        // The price must be numeric and at most 99999999. Both '100000000' and 'abc' fail with the
        // same message.
        if (__c.IsNumber(_txt_monto.getText())) {
            if ((double) (0 + Double.parseDouble(_txt_monto.getText())) > 99999999) {
                _texterror = _texterror + "Precio Invalido, " + BA.ObjectToString(__c.Chr(13));
                _valid = __c.False;
            }
        } else {
            _texterror = _texterror + "Precio Invalido, " + BA.ObjectToString(__c.Chr(13));
            _valid = __c.False;
        }
        if (__c.IsNumber(_txt_costo.getText())) {
            if ((double) (0 + Double.parseDouble(_txt_costo.getText())) > 99999999) {
                _texterror = _texterror + "Costo Invalido, " + BA.ObjectToString(__c.Chr(13));
                _valid = __c.False;
            }
        } else {
            _texterror = _texterror + "Costo Invalido, " + BA.ObjectToString(__c.Chr(13));
            _valid = __c.False;
        }
        // For medicine codes in full mode, a form code of at least two characters and a sanitary
        // registration are required. A missing registration returns False at once, after its
        // message is added.
        if (_subscomunes._ismedicamento(ba, _txt_codigocabys.getText())) {
            if (_varglobals._simplificado == __c.False) {
                if (BA.ObjectToString(_lb_formafarma.getTag()).length() < 2) {
                    _texterror = _texterror + "Falta FormaFarma, " + BA.ObjectToString(__c.Chr(13));
                    _valid = __c.False;
                }
                if (_txt_registro_sanitario.getText().length() == 0 && _varglobals._simplificado == __c.False) {
                    _texterror = _texterror + "Falta Registro Sanitario, " + BA.ObjectToString(__c.Chr(13));
                    return __c.False;
                }
            }
        } else {
            // Non-medicine articles have their sanitary registration and form cleared, so the save
            // writes empty values for them.
            _txt_registro_sanitario.setText(BA.ObjectToCharSequence(""));
            _lb_formafarma.setTag("");
            _lb_formafarma.setText(BA.ObjectToCharSequence(""));
        }
        return _valid;
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _txt_codigo = new EditTextWrapper();
        _txt_articulo = new EditTextWrapper();
        _sp_tipo = new SpinnerWrapper();
        _sp_tarifa = new SpinnerWrapper();
        _txt_monto = new EditTextWrapper();
        _txt_codigocabys = new EditTextWrapper();
        _cb_articulorelleno = new CompoundButtonWrapper.CheckBoxWrapper();
        _txt_buscador_articulos = new EditTextWrapper();
        _tb_articulos = new flexgrid();
        _editando = false;
        _codeditando = "";
        _btn_nuevo_articulos = new ButtonWrapper();
        _btn_guardar_articulos = new ButtonWrapper();
        _btn_editar_articulos = new ButtonWrapper();
        _btn_cancelar_articulos = new ButtonWrapper();
        // This order matches the VALUES lists in the save code.
        _campos = "Costo,Cod,CodBarra,Descripcion,IV,Precio,Medida,Tipo,CodImpuesto,CodTarifa,Tarifa,Codigocabys,CodActividad,Relleno,Linea,Activo,FormaFarma,RegistroSanitario";
        _issingle = false;
        _btn_cabys = new ButtonWrapper();
        _btn_actividad = new ButtonWrapper();
        _pb_base_articulos = new PanelWrapper();
        _pn_base_cabys = new PanelWrapper();
        _tb_cabys = new flexgrid();
        _txt_search_cabys = new EditTextWrapper();
        _listactividades = new List();
        _texterror = "";
        _sp_codactividad = new SpinnerWrapper();
        _sp_categoria = new SpinnerWrapper();
        _txt_costo = new EditTextWrapper();
        _btn_add_cat = new ButtonWrapper();
        _ime = new IME();
        _doubleh = false;
        _job1 = new httpjob();
        _btn_load = new ButtonWrapper();
        _btn_clear = new ButtonWrapper();
        _databitacora = new Map();
        _chk_activo = new CompoundButtonWrapper.CheckBoxWrapper();
        _txt_visor = new LabelWrapper();
        _txt_registro_sanitario = new EditTextWrapper();
        _sv_datos = new ScrollViewWrapper();
        _mapfarma = new Map();
        _lb_forma = new LabelWrapper();
        _tb_forma = new flexgrid();
        _txt_search_forma = new EditTextWrapper();
        _pn_forma = new PanelWrapper();
        _sqlfarma = new SQL();
        _lb_formafarma = new LabelWrapper();
        _btn_forma = new ButtonWrapper();
        return "";
    }

    /**
     * Form mode: only save and cancel are usable.
     */
    public String _cleara() throws Exception {
        _btn_cancelar_articulos.setEnabled(__c.True);
        _btn_editar_articulos.setEnabled(__c.False);
        _btn_nuevo_articulos.setEnabled(__c.False);
        _btn_guardar_articulos.setEnabled(__c.True);
        return "";
    }

    /**
     * Browse mode: the grid is enabled and only the new button is usable. A grid click enables the
     * edit button later.
     */
    public String _clearb() throws Exception {
        _tb_articulos._getbase().setEnabled(__c.True);
        _btn_cancelar_articulos.setEnabled(__c.False);
        _btn_editar_articulos.setEnabled(__c.False);
        _btn_nuevo_articulos.setEnabled(__c.True);
        _btn_guardar_articulos.setEnabled(__c.False);
        return "";
    }

    /**
     * Returns the running sub in a wrapper, so callers can wait for its Complete event and read
     * the success flag.
     */
    public Common.ResumableSubWrapper _downloadandtrackprogress(String _url) throws Exception {
        ResumableSub_DownloadAndTrackProgress rsub = new ResumableSub_DownloadAndTrackProgress(this, _url);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public void _focus(EditTextWrapper _obj, String _text) throws Exception {
        ResumableSub_Focus rsub = new ResumableSub_Focus(this, _obj, _text);
        rsub.resume(ba, null);
    }

    public void _getactividad() throws Exception {
        ResumableSub_GetActividad rsub = new ResumableSub_GetActividad(this);
        rsub.resume(ba, null);
    }

    /**
     * Reads the counter stored by ArticulosLoad and returns it plus one, with no decimals or
     * grouping; a stored '57' gives '58'. Parsing throws if the column holds no number.
     */
    public String _getconsecutivo() throws Exception {
        return __c.NumberFormat2(Double.parseDouble(_varglobals._bd_getsqldatos(ba).ExecQuerySingleResult("select Articulos from numconsecutivos")) + 1.0, 1, 0, 0, __c.False);
    }

    /**
     * With manual control on, _doubleh is forced True, so every action event acts. Otherwise the
     * first event only arms the flag and the second one acts.
     */
    public boolean _ime_handleaction() throws Exception {
        if (_varglobals._controlmanual == __c.True) {
            _doubleh = _varglobals._controlmanual;
        }
        // acts only on every second action event, unless manual control is on
        if (_doubleh == __c.True) {
            _doubleh = __c.False;
            // The sender's tag, set in B4XPage_Created, chooses the next field: code to name, name
            // to cost, cost to price. The search box runs the search, clears itself and keeps
            // focus. Focus moves through CallSubDelayed3, so it happens after this event returns.
            switch (BA.switchObjectToInt(((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) __c.Sender(ba))).getTag(), "Cod", "Articulo", "Costo", "Busqueda")) {
                case 0:
                    __c.CallSubDelayed3(ba, this, "Focus", _txt_articulo, "");
                    break;
                case 1:
                    __c.CallSubDelayed3(ba, this, "Focus", _txt_costo, "");
                    break;
                case 2:
                    __c.CallSubDelayed3(ba, this, "Focus", _txt_monto, "");
                    break;
                case 3:
                    _txt_buscador_articulos_enterpressed();
                    _txt_buscador_articulos.setText(BA.ObjectToCharSequence(""));
                    __c.CallSubDelayed3(ba, this, "Focus", _txt_buscador_articulos, "");
                    break;
            }
            // Both paths return True, which consumes the action.
            return __c.True;
        }
        _doubleh = __c.True;
        return __c.True;
    }

    /**
     * Makes sure the categorias table exists and seeds it once from article lines. It then refills
     * the category spinner with 'DESCONOCIDA' first and restores the selection saved in the
     * spinner's tag.
     */
    public String _loadcategorias() throws Exception {
        SQL.CursorWrapper _cr = null;
        int _i = 0;
        _varglobals._bd_getsqldatos(ba).ExecNonQuery("CREATE TABLE If Not EXISTS categorias (Categoria VARCHAR Not Null DEFAULT 0,Nombre VARCHAR Not Null DEFAULT 0)");
        _cr = new SQL.CursorWrapper();
        _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select * from categorias"));
        // Seeding only happens while categorias is empty. Each distinct Linea gets code 10000 plus
        // its position, so three lines become 10000, 10001 and 10002.
        if (_cr.getRowCount() == 0) {
            _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select Linea from articulos group by Linea"));
            {
                final int step4 = 1;
                final int limit4 = _cr.getRowCount() - 1;
                for (_i = 0; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = _i + step4) {
                    _cr.setPosition(_i);
                    _varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into categorias (Categoria,Nombre) values (?,?)",
                            buildArgs(BA.NumberToString(10000 + _i), _cr.GetString("Linea")));
                }
            }
        }
        // Index 0 is always 'DESCONOCIDA', so any stored index refers to this list with that entry
        // first.
        _sp_categoria.Clear();
        _sp_categoria.Add("DESCONOCIDA");
        _sp_categoria.AddAll(_subscomunes._cargaspinner(ba, "categorias", "Nombre"));
        try {
            // _loadeditar stores the selected index in the tag. Any exception while restoring it
            // is recorded and logged as 'No Cat'.
            if (__c.Not(_sp_categoria.getTag().equals(""))) {
                _sp_categoria.setSelectedIndex((int) BA.ObjectToNumber(_sp_categoria.getTag()));
            }
        } catch (Exception e18) {
            ba.setLastException(e18);
            __c.LogImpl("527721750", "No Cat", 0);
        }
        return "";
    }

    /**
     * Maps each form code to its name for _loadeditar, which only shows a stored FormaFarma when
     * this map contains its code.
     */
    public String _loadcategoriasfarma() throws Exception {
        SQL.CursorWrapper _cr = null;
        int _i = 0;
        _mapfarma.Initialize();
        _cr = new SQL.CursorWrapper();
        _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqlfarma.ExecQuery("select * from formafama"));
        {
            final int step3 = 1;
            final int limit3 = _cr.getRowCount() - 1;
            for (_i = 0; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = _i + step3) {
                _cr.setPosition(_i);
                _mapfarma.Put(_cr.GetString("cod"), _cr.GetString("nombre"));
            }
        }
        return "";
    }

    /**
     * Fills the form from the article whose Cod equals _codeditando and records its current values
     * in _databitacora for the audit comparison on save. If several rows share the Cod, the last
     * one wins. If none match, the form keeps its previous contents.
     */
    public String _loadeditar() throws Exception {
        SQL.CursorWrapper _cr = null;
        int _i = 0;
        _cr = new SQL.CursorWrapper();
        DateTime.setDateFormat("yyyy-MM-dd");
        _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where Cod=?", new String[]{_codeditando}));
        {
            final int step6 = 1;
            final int limit6 = _cr.getRowCount() - 1;
            for (_i = 0; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = _i + step6) {
                _cr.setPosition(_i);
                _txt_codigo.setText(BA.ObjectToCharSequence(_cr.GetString("CodBarra")));
                _txt_articulo.setText(BA.ObjectToCharSequence(_cr.GetString("Descripcion")));
                __c.LogImpl("528311561", _cr.GetString("CodActividad"), 0);
                // IndexOf gives -1 for a code that is not in the spinner, leaving no selection.
                // The block further down then falls back to index 0.
                _sp_codactividad.setSelectedIndex(_sp_codactividad.IndexOf(_cr.GetString("CodActividad")));
                _txt_monto.setText(BA.ObjectToCharSequence(_cr.GetString("Precio")));
                _txt_costo.setText(BA.ObjectToCharSequence(_cr.GetString("Costo")));
                _sp_tipo.setSelectedIndex(_sp_tipo.IndexOf(_cr.GetString("Tipo")));
                _txt_registro_sanitario.setText(BA.ObjectToCharSequence(_cr.GetString("RegistroSanitario")));
                // A stored form code is shown only if the form map knows it. An empty code clears
                // the label text and the registration.
                if (_cr.GetString("FormaFarma").length() > 0) {
                    if (_mapfarma.ContainsKey(_cr.GetString("FormaFarma"))) {
                        _lb_formafarma.setTag(_cr.GetString("FormaFarma"));
                        _lb_formafarma.setText(BA.ObjectToCharSequence(_mapfarma.Get(_cr.GetString("FormaFarma"))));
                    }
                } else {
                    _lb_formafarma.setText(BA.ObjectToCharSequence(""));
                    _txt_registro_sanitario.setText(BA.ObjectToCharSequence(""));
                }
                // Resetting to -1 first means an unknown Linea leaves no selection rather than the
                // previous one.
                _sp_categoria.setSelectedIndex(-1);
                _sp_categoria.setSelectedIndex(_sp_categoria.IndexOf(_cr.GetString("Linea")));
                // The tag keeps the index so _loadcategorias can reselect it after rebuilding the
                // spinner.
                _sp_categoria.setTag(_sp_categoria.getSelectedIndex());
                try {
                    if (_sp_codactividad.getSelectedIndex() == -1) {
                        _sp_codactividad.setSelectedIndex(0);
                    }
                } catch (Exception e42) {
                    ba.setLastException(e42);
                    __c.LogImpl("528311587", "544", 0);
                }
                // Activo is parsed as a number first, so a stored '1.0' is accepted as well as
                // '1'.
                _chk_activo.setChecked(_subscomunes._inttobool(ba, (int) Double.parseDouble(_cr.GetString("Activo"))));
                __c.LogImpl("528311590", _cr.GetString("Activo"), 0);
                // Cleared before filling, so only this row's values are left for the audit
                // comparison.
                _databitacora.Clear();
                _databitacora.Put("Descripcion", _cr.GetString("Descripcion"));
                _databitacora.Put("Precio", _cr.GetString("Precio"));
                _databitacora.Put("Costo", _cr.GetString("Costo"));
                _databitacora.Put("CodActividad", _cr.GetString("CodActividad"));
                _databitacora.Put("CodTarifa", _cr.GetString("CodTarifa"));
                _databitacora.Put("Tarifa", _cr.GetString("Tarifa"));
                _databitacora.Put("Tipo", _cr.GetString("Tipo"));
                _databitacora.Put("Codigocabys", _cr.GetString("Codigocabys"));
                _databitacora.Put("Linea", _cr.GetString("Linea"));
                _databitacora.Put("CodBarra", _cr.GetString("CodBarra"));
                if (_cr.GetString("Relleno").equals("1")) {
                    _cb_articulorelleno.setChecked(__c.True);
                } else {
                    _cb_articulorelleno.setChecked(__c.False);
                }
                _txt_codigocabys.setText(BA.ObjectToCharSequence(_cr.GetString("Codigocabys")));
                _sp_tipo.setSelectedIndex(_sp_tipo.IndexOf(_cr.GetString("Tipo")));
                // This reverses the save mapping: each stored CodTarifa selects the spinner text
                // that produces it, e.g. '08' selects 'Tarifa general 13%'. An unknown code leaves
                // the spinner as it was.
                switch (BA.switchObjectToInt(_cr.GetString("CodTarifa"), "01", "02", "03", "04", "09", "08")) {
                    case 0:
                        _sp_tarifa.setSelectedIndex(_sp_tarifa.IndexOf("Tarifa 0%"));
                        break;
                    case 1:
                        _sp_tarifa.setSelectedIndex(_sp_tarifa.IndexOf("Tarifa reducida 1%"));
                        break;
                    case 2:
                        _sp_tarifa.setSelectedIndex(_sp_tarifa.IndexOf("Tarifa reducida 2%"));
                        break;
                    case 3:
                        _sp_tarifa.setSelectedIndex(_sp_tarifa.IndexOf("Tarifa reducida 4%"));
                        break;
                    case 4:
                        _sp_tarifa.setSelectedIndex(_sp_tarifa.IndexOf("Tarifa reducida 0.5%"));
                        break;
                    case 5:
                        _sp_tarifa.setSelectedIndex(_sp_tarifa.IndexOf("Tarifa general 13%"));
                        break;
                }
            }
        }
        _cr.Close();
        return "";
    }

    /**
     * Disables every input of the form. _clearb or _cleara sets the mode buttons separately.
     */
    public String _lockall() throws Exception {
        _btn_add_cat.setEnabled(__c.False);
        _btn_actividad.setEnabled(__c.False);
        _btn_cabys.setEnabled(__c.False);
        _txt_codigo.setEnabled(__c.False);
        _txt_articulo.setEnabled(__c.False);
        _sp_tipo.setEnabled(__c.False);
        _sp_tarifa.setEnabled(__c.False);
        _txt_monto.setEnabled(__c.False);
        _sp_categoria.setEnabled(__c.False);
        _txt_costo.setEnabled(__c.False);
        _btn_forma.setEnabled(__c.False);
        _txt_registro_sanitario.setEnabled(__c.False);
        _sp_codactividad.setEnabled(__c.False);
        _txt_codigocabys.setEnabled(__c.False);
        _cb_articulorelleno.setEnabled(__c.False);
        _chk_activo.setEnabled(__c.False);
        return "";
    }

    /**
     * Gives the message-box event a sub to target. The waits on msgbox_result receive the event
     * themselves.
     */
    public void _msgbox_result() throws Exception {
    }

    /**
     * Refills the article grid from the search text: up to 100 of the newest articles whose
     * description contains it. For a numeric search it also puts the article with that exact
     * barcode at the top. The load button is shown whenever the last query run found nothing.
     */
    public String _recargargridarticulos() throws Exception {
        SQL.CursorWrapper _cr = null;
        int _i = 0;
        String _agrega = "";
        SQL.CursorWrapper _cr2 = null;
        int _i2 = 0;
        // Single quotes are stripped from the search box itself because its text is placed between
        // quotes in the queries below.
        _txt_buscador_articulos.setText(BA.ObjectToCharSequence(_txt_buscador_articulos.getText().replace("'", "")));
        _tb_articulos._clearrows();
        _cr = new SQL.CursorWrapper();
        DateTime.setDateFormat("yyyy-MM-dd");
        // Ordering by rowid descending lists the most recently inserted rows first.
        _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos where Descripcion like '%" + _txt_buscador_articulos.getText() + "%' order by rowid desc limit 100"));
        {
            final int step5 = 1;
            final int limit5 = _cr.getRowCount() - 1;
            for (_i = 0; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = _i + step5) {
                _cr.setPosition(_i);
                _agrega = "";
                // Inactive rows get '(INAC)' in front of the description shown in the grid; the
                // stored description is unchanged.
                if (_cr.GetString("Activo").equals("0")) {
                    _agrega = "(INAC)";
                }
                _tb_articulos._addrow(new Object[]{_cr.GetString("Cod"), _cr.GetString("CodBarra"), _agrega + _cr.GetString("Descripcion"), _cr.GetString("Precio")}, __c.False);
            }
        }
        if (_cr.getRowCount() == 0) {
            _btn_load.setVisible(__c.True);
        } else {
            _btn_load.setVisible(__c.False);
        }
        _cr.Close();
        // A numeric search also looks up an exact barcode. That row is inserted at position 0
        // without the inactive marker, even if it is already listed. The load-button visibility is
        // then decided by this lookup alone.
        if (__c.IsNumber(_txt_buscador_articulos.getText())) {
            _cr2 = new SQL.CursorWrapper();
            _cr2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select * from articulos where CodBarra = '" + _txt_buscador_articulos.getText() + "' limit 1"));
            {
                final int step16 = 1;
                final int limit16 = _cr2.getRowCount() - 1;
                for (_i2 = 0; (step16 > 0 && _i2 <= limit16) || (step16 < 0 && _i2 >= limit16); _i2 = _i2 + step16) {
                    _cr2.setPosition(_i2);
                    _tb_articulos._addrowat(0, new Object[]{_cr2.GetString("Cod"), _cr2.GetString("CodBarra"), _cr2.GetString("Descripcion"), _cr2.GetString("Precio")}, __c.False);
                }
            }
            if (_cr2.getRowCount() == 0) {
                _btn_load.setVisible(__c.True);
            } else {
                _btn_load.setVisible(__c.False);
            }
            _cr2.Close();
        }
        _tb_articulos._invalidate();
        return "";
    }

    /**
     * Lists up to 100 CABYS entries whose description contains the search box text or whose code
     * equals it exactly. The text is read from the box; _filtro is only logged.
     */
    public String _searchcabys(String _filtro) throws Exception {
        SQL.CursorWrapper _cr = null;
        int _i = 0;
        Object[] _row1 = null;
        __c.LogImpl("528835841", _filtro, 0);
        _issingle = __c.False;
        _cr = new SQL.CursorWrapper();
        _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_cabys_getsqldatos(ba).ExecQuery2("select * from cabysfull where desc9 like ? or cat9=? limit 100",
                new String[]{"%" + _txt_search_cabys.getText() + "%", _txt_search_cabys.getText()}));
        _tb_cabys._clearrows();
        {
            final int step6 = 1;
            final int limit6 = _cr.getRowCount() - 1;
            for (_i = 0; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = _i + step6) {
                _cr.setPosition(_i);
                _row1 = new Object[3];
                for (int i0 = 0; i0 < _row1.length; i0++) {
                    _row1[i0] = new Object();
                }
                _row1[0] = _cr.GetString("cat9");
                _row1[1] = _cr.GetString("desc9");
                _row1[2] = _cr.GetString("impuesto");
                _tb_cabys._addrow(_row1, __c.True);
            }
        }
        _cr.Close();
        return "";
    }

    /**
     * Does nothing while a form is open. Otherwise it selects the row, takes the hidden Cod from
     * column 0, loads that article into the form and enables the edit button.
     */
    public String _tb_articulos_cellclick(int _row, int _col) throws Exception {
        if (_btn_nuevo_articulos.getTag().equals("1")) {
            return "";
        }
        _tb_articulos._selectrow(_row);
        _codeditando = BA.ObjectToString(_tb_articulos._getcellrow(_row)[0]);
        _loadeditar();
        _btn_editar_articulos.setEnabled(__c.True);
        return "";
    }

    public void _tb_cabys_cellclick(int _row, int _col) throws Exception {
        ResumableSub_tb_cabys_CellClick rsub = new ResumableSub_tb_cabys_CellClick(this, _row, _col);
        rsub.resume(ba, null);
    }

    public void _tb_forma_cellclick(int _row, int _col) throws Exception {
        ResumableSub_tb_forma_CellClick rsub = new ResumableSub_tb_forma_CellClick(this, _row, _col);
        rsub.resume(ba, null);
    }

    public void _trackprogress(httpjob _j, boolean[] _b, int _taskid) throws Exception {
        ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(this, _j, _b, _taskid);
        rsub.resume(ba, null);
    }

    /**
     * _txt_visor mirrors the focused field in a visible label while the field has focus. When
     * focus leaves, the label is hidden and its text emptied. The other field handlers below do
     * the same.
     */
    public String _txt_articulo_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _txt_visor.setText(BA.ObjectToCharSequence(_txt_articulo.getText()));
        } else {
            _txt_visor.setText(BA.ObjectToCharSequence(""));
        }
        _txt_visor.setVisible(_hasfocus);
        return "";
    }

    /**
     * Keeps the mirror label in step with typing.
     */
    public String _txt_articulo_textchanged(String _old, String _new) throws Exception {
        _txt_visor.setText(BA.ObjectToCharSequence(_new));
        return "";
    }

    /**
     * Refreshes the grid, empties the name field and hides the keyboard.
     */
    public String _txt_buscador_articulos_enterpressed() throws Exception {
        _recargargridarticulos();
        _txt_articulo.setText(BA.ObjectToCharSequence(""));
        _ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Has an empty body, so the save code's calls to it change nothing.
     */
    public String _txt_buscador_articulos_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public String _txt_codigo_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _txt_visor.setText(BA.ObjectToCharSequence(_txt_codigo.getText()));
        } else {
            _txt_visor.setText(BA.ObjectToCharSequence(""));
        }
        _txt_visor.setVisible(_hasfocus);
        return "";
    }

    public String _txt_codigo_textchanged(String _old, String _new) throws Exception {
        _txt_visor.setText(BA.ObjectToCharSequence(_new));
        return "";
    }

    public String _txt_costo_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _txt_visor.setText(BA.ObjectToCharSequence(_txt_costo.getText()));
        } else {
            _txt_visor.setText(BA.ObjectToCharSequence(""));
        }
        _txt_visor.setVisible(_hasfocus);
        return "";
    }

    public String _txt_costo_textchanged(String _old, String _new) throws Exception {
        _txt_visor.setText(BA.ObjectToCharSequence(_new));
        return "";
    }

    public String _txt_monto_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _txt_visor.setText(BA.ObjectToCharSequence(_txt_monto.getText()));
        } else {
            _txt_visor.setText(BA.ObjectToCharSequence(""));
        }
        _txt_visor.setVisible(_hasfocus);
        return "";
    }

    public String _txt_monto_textchanged(String _old, String _new) throws Exception {
        _txt_visor.setText(BA.ObjectToCharSequence(_new));
        return "";
    }

    public String _txt_registro_sanitario_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _txt_visor.setText(BA.ObjectToCharSequence(_txt_registro_sanitario.getText()));
        } else {
            _txt_visor.setText(BA.ObjectToCharSequence(""));
        }
        _txt_visor.setVisible(_hasfocus);
        return "";
    }

    public String _txt_registro_sanitario_textchanged(String _old, String _new) throws Exception {
        _txt_visor.setText(BA.ObjectToCharSequence(_new));
        return "";
    }

    public String _txt_search_cabys_enterpressed() throws Exception {
        _searchcabys(_txt_search_cabys.getText());
        return "";
    }

    /**
     * Filters the form grid by name substring on every keystroke. Quotes are removed from the
     * typed text before it goes into the query. An empty text lists every form.
     */
    public String _txt_search_forma_textchanged(String _old, String _new) throws Exception {
        SQL.CursorWrapper _cr = null;
        int _i = 0;
        _tb_forma._clearrows();
        _cr = new SQL.CursorWrapper();
        _cr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqlfarma.ExecQuery("select * from formafama where nombre like '%" + _new.replace("'", "") + "%'"));
        {
            final int step3 = 1;
            final int limit3 = _cr.getRowCount() - 1;
            for (_i = 0; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = _i + step3) {
                _cr.setPosition(_i);
                _tb_forma._addrow(new Object[]{_cr.GetString("cod"), _cr.GetString("nombre")}, __c.False);
            }
        }
        _tb_forma._invalidate();
        _cr.Close();
        return "";
    }

    /**
     * Opens the form for input and sets the new-button tag to '1', which blocks grid clicks until
     * a save or cancel. Sanitary registration and the form button stay disabled unless the current
     * CABYS code is a medicine.
     */
    public String _unlockall() throws Exception {
        _btn_nuevo_articulos.setTag("1");
        _chk_activo.setEnabled(__c.True);
        _btn_add_cat.setEnabled(__c.True);
        _btn_actividad.setEnabled(__c.True);
        _btn_cabys.setEnabled(__c.True);
        _txt_codigo.setEnabled(__c.True);
        _txt_articulo.setEnabled(__c.True);
        _btn_forma.setEnabled(__c.True);
        _sp_tipo.setEnabled(__c.True);
        _txt_registro_sanitario.setEnabled(__c.True);
        _sp_tarifa.setEnabled(__c.True);
        _txt_monto.setEnabled(__c.True);
        _sp_categoria.setEnabled(__c.True);
        _txt_costo.setEnabled(__c.True);
        _sp_codactividad.setEnabled(__c.True);
        _cb_articulorelleno.setEnabled(__c.True);
        if (_subscomunes._ismedicamento(ba, _txt_codigocabys.getText()) == __c.False) {
            _txt_registro_sanitario.setEnabled(__c.False);
            _btn_forma.setEnabled(__c.False);
        }
        return "";
    }

    /**
     * Records the sender for Sender and returns SubNotFound, which leaves the event to be
     * dispatched through htSubs.
     */
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Complete, EndActividad, EndLoad, JobDone and SQL batch completion are received by the
     * WaitFor calls in the resumable subs. These empty subs only give those events a name to
     * resolve.
     */
    public void _complete(boolean _success) throws Exception {
    }

    public void _endactividad() throws Exception {
    }

    public void _endload() throws Exception {
    }

    public void _jobdone(httpjob _job) throws Exception {
    }

    public void _sql_nonquerycomplete(boolean _success) throws Exception {
    }
}
