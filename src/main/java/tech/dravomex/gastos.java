/*
 * Runs an expense entry page. When created, it loads the layout, fills the currency spinner with
 * CRC and USD and builds the provider grid. Each time it appears, it resets the currency and
 * refills the expense-type spinner from tipo_gastos. The search button slides a panel with the
 * grid over the form; choosing a row copies that provider back into the form and hides the panel,
 * as does a close request while the panel is shown. Saving checks for duplicates, requires a
 * provider, validates the fields, inserts one gastos row and clears the form, with
 * _cedprovseleccionado and _errors carrying state between these steps.
 */
package tech.dravomex;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class gastos extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Handles a close request as a state machine. State 1 checks whether the provider panel is
	 * visible. State 3 hides that panel, shows the expense panel and returns False, so only the
	 * panel closes and the page stays open. State 4 returns True, which lets the page close.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(tech.dravomex.gastos parent) {
			this.parent = parent;
		}
		tech.dravomex.gastos parent;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this,null);return;

				case 0:
					this.state = 1;
					break;

                case 1:
                    this.state = 4;
                    if (parent._pn_base_proveedor.getVisible()) {
                        this.state = 3;
                    }
                    break;

                case 3:
                    // provider list is open: close it instead of the page
                    this.state = 4;
                    parent._pn_base_proveedor.setLeft(0);
                    // Setting Left to 0 and then to 100%x leaves the panel parked past the right
                    // edge of the screen.
                    parent._pn_base_proveedor.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba));
                    parent._pn_base_proveedor.setVisible(anywheresoftware.b4a.keywords.Common.False);
                    parent._pn_gasto.setVisible(anywheresoftware.b4a.keywords.Common.True);
                    Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
                    return;

                case 4:
                    this.state = -1;
                    Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
                    return;
            }
        }
    }
	}

    /**
     * Table of this class's subs, loaded by the first instance in innerInitialize; being static,
     * it is then shared by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs ;
public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_tipo = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_moneda = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_monto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_descripcion = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_factura = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_proveedor = null;
public tech.dravomex.anotherdatepicker _txt_fecha = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_buscar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_guardar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_grid_proveedores = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_search_proveedores = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_base_proveedor = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_gasto = null;
/**
 * Cedula of the provider chosen in the grid. Empty means none is chosen, which blocks saving, and
 * it is reset to empty after each successful save.
 */
public String _cedprovseleccionado = "";
public it.norvatro.xnGrid.b4aGrid _gridproveedores = null;
/**
 * Messages collected by _checkdatos and shown after "Datos Invalidos" when validation fails; it is
 * cleared at the start of each check.
 */
public String _errors = "";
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
	 * Creates the BA only when this instance has none. It then runs _class_globals to build the
	 * fields, directly by reflection in shell mode and otherwise by raising the class_globals
	 * event.
	 */
	private void innerInitialize(final anywheresoftware.b4a.BA _ba) throws Exception{
		if (ba == null) {
			ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "tech.dravomex.gastos");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", gastos.class).invoke(this, new Object[] {null});
		}
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
	@Override
	public Object callSub(String _sub, Object sender, Object[] _args) throws Exception {
		BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is dispatched by name here; any other sub name gets SubNotFound.
        if (anywheresoftware.b4a.BA.fastSubCompare(_sub, "B4XPAGE_CREATED"))
				return _b4xpage_created((B4XViewWrapper) _args[0]);
			else
				return BA.SubDelegator.SubNotFound;
			}

public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs2 = null;
// Index 0 is CRC, because _b4xpage_created adds CRC first, so every appearance resets the currency
// to CRC.
_sp_moneda.setSelectedIndex((int) (0));
// Cleared first so the types are not duplicated when the page appears again; the list is then
// refilled from the Tipo column of every tipo_gastos row.
_sp_tipo.Clear();
_rs2 = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs2 = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery("SELECT * from tipo_gastos"));
while (_rs2.NextRow()) {
_sp_tipo.Add(_rs2.GetString("Tipo"));
 }
;
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
// Starts the state machine immediately; the returned wrapper lets the caller wait for its True or
// False result.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("gastos",ba);
_b4xpages._settitle(ba,this,"Gastos");
_sp_moneda.Add("CRC");
_sp_moneda.Add("USD");
_gridloadproveedores();
return "";
}
public String  _btn_buscar_click() throws Exception{
_pn_gasto.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Moves the panel to the right edge and then to 0, so it ends covering the form; the grid is then
// reloaded using the current search text.
_pn_base_proveedor.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_pn_base_proveedor.setLeft((int) (0));
_pn_base_proveedor.setVisible(anywheresoftware.b4a.keywords.Common.True);
_recargargridproveedores();
return "";
}
public void  _btn_guardar_click() throws Exception{
ResumableSub_btn_guardar_Click rsub = new ResumableSub_btn_guardar_Click(this);rsub.resume(ba, null);
}
/**
 * Saves an expense as a state machine. States 1, 20, 3 and 21 loop over the gastos rows with the
 * chosen Cedula and invoice, setting _existe when there is at least one. States 6 and 9 show a
 * message and end the sub once it is dismissed, so a duplicate or a missing provider stops the
 * save. States 11 and 13 pick the exchange rate, and state 14 branches to the insert (16) or to
 * the error message (18).
 */
public static class ResumableSub_btn_guardar_Click extends BA.ResumableSub {
public ResumableSub_btn_guardar_Click(tech.dravomex.gastos parent) {
this.parent = parent;
}
tech.dravomex.gastos parent;
int limit3;
int step3;
boolean _existe = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
double _tc = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_existe = Common.False;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Runs before the provider check, so when no provider is chosen the query looks for rows with an
// empty Cedula.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select * from gastos where Cedula=? and Factura=?", new String[]{parent._cedprovseleccionado, parent._txt_factura.getText()}));
break;

case 1:
this.state = 20;
step3 = 1;
// For a cursor with 0 rows limit3 is -1, so the loop body never runs and _existe stays False.
limit3 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
break;

case 20:
this.state = 4;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
break;

case 3:
// any matching row means the expense is already recorded
this.state = 21;
_cursor.setPosition(_i);
_existe = Common.True;
break;

case 21:
this.state = 20;
_i = ((int)(0 + _i + step3)) ;
break;

case 4:
this.state = 7;
if (_existe) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.MsgboxAsync(BA.ObjectToCharSequence("Este gasto ya existe"),BA.ObjectToCharSequence("Gasto"),ba);
// Suspends here until the msgbox_result event arrives, then resumes in state 22.
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 22;
return;

case 22:
this.state = 7;
// Returning without setting a new state ends the save after the duplicate message, so nothing is
// inserted.
return;

case 7:
this.state = 10;
if (parent._cedprovseleccionado.length()==0) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Debe Seleccionar un Proveedor"),BA.ObjectToCharSequence("Gasto"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 23;
return;

case 23:
this.state = 10;
// Same as the duplicate case: after the missing-provider message the save ends without reaching
// validation.
return;

case 10:
this.state = 11;
// The exchange rate defaults to 1 for CRC; any other selected currency, here USD, takes
// varglobals._tc_dolar.
_tc = 1;
break;

case 11:
this.state = 14;
if ((parent._sp_moneda.getSelectedItem().equals(BA.ObjectToString("CRC"))) == false) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
_tc = varglobals._tc_dolar;
break;

case 14:
this.state = 19;
// _checkdatos also strips quotes from and trims the invoice and description, and makes the amount
// positive, so the insert below stores the cleaned values.
if (parent._checkdatos()) { 
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 19;
// Sets the global date format so DateTime.Date writes Fecha as year-month-day text. Hora is the
// current time in whatever time format is active.
DateTime.setDateFormat("yyyy-MM-dd");
// The twelve parameters follow the column list in order. Clave and Consecutivo are stored as "0",
// TipoCambio is _tc (for example "1" for CRC), and Origen is written as the literal 'Manual'.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("INSERT INTO `gastos` (`Factura`, Cedula, `Proveedor`, `Detalle`, `Monto`, `Fecha`, Hora, `Categoria`,`Clave`,`Consecutivo`,`Moneda`,`TipoCambio`,`Origen`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Manual');", Common.ArrayToList(new Object[]{parent._txt_factura.getText(), parent._cedprovseleccionado, parent._lb_proveedor.getText(), parent._txt_descripcion.getText(), parent._txt_monto.getText(), DateTime.Date(parent._txt_fecha._getdate()), DateTime.Time(DateTime.getNow()), parent._sp_tipo.getSelectedItem(), BA.NumberToString(0), BA.NumberToString(0), parent._sp_moneda.getSelectedItem(), BA.NumberToString(_tc)}));
// Clears the provider and the text fields so the next expense starts empty; the date, currency and
// type keep their current selection.
parent._lb_proveedor.setText(BA.ObjectToCharSequence(""));
parent._cedprovseleccionado = "";
parent._txt_factura.setText(BA.ObjectToCharSequence(""));
parent._txt_monto.setText(BA.ObjectToCharSequence(""));
parent._txt_descripcion.setText(BA.ObjectToCharSequence(""));
Common.MsgboxAsync(BA.ObjectToCharSequence("Gasto Guardado"),BA.ObjectToCharSequence("Gasto"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;

case 24:
this.state = 19;
break;

case 18:
this.state = 19;
// _errors keeps its trailing comma, for example "Datos Invalidos, Numero de Factura Faltante, "
// when only the invoice is missing.
Common.MsgboxAsync(BA.ObjectToCharSequence("Datos Invalidos, "+parent._errors),BA.ObjectToCharSequence("Error"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 25;
return;

case 25:
this.state = 19;
break;

case 19:
this.state = -1;
break;

            }
        }
    }
}
public String  _btn_tipo_click() throws Exception{
_b4xpages._showpage(ba,"TipoGasto");
return "";
}
/**
 * Returns True only when the invoice and description are non-empty after cleaning and the amount
 * is numeric. Each failed check sets the result to False and appends its message to _errors, so
 * every problem is reported at once. A valid amount is rewritten as its absolute value, for
 * example "-25.5" becomes 25.5.
 */
public boolean  _checkdatos() throws Exception{
boolean _resultado = false;
// Quotes are removed and spaces trimmed before the length checks, so a value made only of quotes
// and spaces counts as empty.
_txt_descripcion.setText(BA.ObjectToCharSequence(_txt_descripcion.getText().replace("'","").trim()));
_txt_factura.setText(BA.ObjectToCharSequence(_txt_factura.getText().replace("'","").trim()));
_resultado = __c.True;
_errors = "";
if (_txt_factura.getText().length()==0) { 
_resultado = __c.False;
_errors = _errors+"Numero de Factura Faltante, ";
 };
if (__c.IsNumber(_txt_monto.getText())) { 
_txt_monto.setText(BA.ObjectToCharSequence(__c.Abs((double)(Double.parseDouble(_txt_monto.getText())))));
 }else {
_resultado = __c.False;
_errors = _errors+" Monto Invalido, ";
 };
if (_txt_descripcion.getText().length()==0) { 
_resultado = __c.False;
_errors = _errors+" Descripcion Invalida, ";
 };
return _resultado;
}
/**
 * Creates new wrappers for every view field and resets both strings. The view wrappers are bound
 * to the actual views when LoadLayout runs in _b4xpage_created.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_sp_tipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp_moneda = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_monto = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_descripcion = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_factura = new anywheresoftware.b4a.objects.EditTextWrapper();
_lb_proveedor = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fecha = new tech.dravomex.anotherdatepicker();
_btn_buscar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_guardar = new anywheresoftware.b4a.objects.ButtonWrapper();
_pn_grid_proveedores = new anywheresoftware.b4a.objects.PanelWrapper();
_txt_search_proveedores = new anywheresoftware.b4a.objects.EditTextWrapper();
_pn_base_proveedor = new anywheresoftware.b4a.objects.PanelWrapper();
_pn_gasto = new anywheresoftware.b4a.objects.PanelWrapper();
_cedprovseleccionado = "";
_gridproveedores = new it.norvatro.xnGrid.b4aGrid();
_errors = "";
return "";
}
/**
 * Configures the provider grid: colours, row and header sizes, four columns and its placement in
 * _pn_grid_proveedores, at 60% of the screen width and full panel height. It then fills the grid
 * through _recargargridproveedores.
 */
public String  _gridloadproveedores() throws Exception{
it.norvatro.xnGrid.b4aGridCol[]  _cols = null;
int _cw = 0;
_gridproveedores.Initialize(ba,"GridProveedores");
_gridproveedores.setRowHeight(__c.DipToCurrent((int) (60)));
_gridproveedores.setRowEvenColor(__c.Colors.ARGB((int) (255),(int) (237),(int) (231),(int) (246)));
_gridproveedores.setRowOddColor(__c.Colors.White);
_gridproveedores.setHeaderHeight(__c.DipToCurrent((int) (60)));
_gridproveedores.setHeaderTextSize((float) (16));
_gridproveedores.setRowTextSize((float) (16));
_gridproveedores.setHeaderColor(__c.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridproveedores.setHeaderTextColor(__c.Colors.White);
_gridproveedores.setRowTextColor(__c.Colors.ARGB((int) (255),(int) (48),(int) (49),(int) (77)));
_gridproveedores.setHeaderTypeface(__c.Typeface.DEFAULT_BOLD);
_gridproveedores.setSelectedOddColor(__c.Colors.ARGB((int) (255),(int) (240),(int) (229),(int) (0)));
_gridproveedores.setSelectedEvenColor(__c.Colors.ARGB((int) (255),(int) (240),(int) (229),(int) (0)));
// _cw is 60% of the screen width and serves as both the grid width and the base for the provider
// column width.
_cw = __c.PerXToCurrent((float) (60),ba);
_cols = new it.norvatro.xnGrid.b4aGridCol[(int) (5)];
{
int d0 = _cols.length;
for (int i0 = 0;i0 < d0;i0++) {
_cols[i0] = new it.norvatro.xnGrid.b4aGridCol();
}
}
;
// Column 0 has width 0, so this Cedula is hidden, but _gridproveedores_select still reads it by
// index 0.
_cols[(int) (0)].Initialize2("Cedula","cod",(int) (0),__c.Gravity.CENTER);
_gridproveedores.ColAppend(_cols[(int) (0)]);
// The provider column gets _cw minus 350 dip; for example, with _cw at 600 px and a scale of 1, it
// is 250 px wide.
_cols[(int) (1)].Initialize2("Proveedor","cli",(int) (_cw-__c.DipToCurrent((int) (350))),__c.Gravity.CENTER);
_gridproveedores.ColAppend(_cols[(int) (1)]);
_cols[(int) (2)].Initialize2("Telefono","tel",__c.DipToCurrent((int) (150)),__c.Gravity.CENTER);
_gridproveedores.ColAppend(_cols[(int) (2)]);
_cols[(int) (3)].Initialize2("Cedula","ced",__c.DipToCurrent((int) (50)),__c.Gravity.CENTER);
_gridproveedores.ColAppend(_cols[(int) (3)]);
_pn_grid_proveedores.AddView((android.view.View)(_gridproveedores.getObject()),__c.DipToCurrent((int) (0)),__c.PerYToCurrent((float) (0),ba),_cw,__c.PerYToCurrent((float) (100),ba));
_gridproveedores.setMultiselect(__c.False);
_gridproveedores.GridCreate2(__c.False);
_recargargridproveedores();
return "";
}
/**
 * Runs the row-selection flow; the work happens in the resumable sub below.
 */
public void  _gridproveedores_select() throws Exception{
ResumableSub_GridProveedores_select rsub = new ResumableSub_GridProveedores_select(this);rsub.resume(ba, null);
}
/**
 * Sleeps 50 ms, so the selected row is read after the current select event has returned. It then
 * copies the hidden Cedula (column 0) into _cedprovseleccionado and the "Proveedor -
 * NombreComercial" text (column 1) into _lb_proveedor. Finally it parks the panel off screen and
 * shows the form again.
 */
public static class ResumableSub_GridProveedores_select extends BA.ResumableSub {
public ResumableSub_GridProveedores_select(tech.dravomex.gastos parent) {
this.parent = parent;
}
tech.dravomex.gastos parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
Common.Sleep(ba,this,(int) (50));
this.state = 1;
return;

case 1:
this.state = -1;
parent._cedprovseleccionado = parent._gridproveedores.GetValue(parent._gridproveedores.getRowSelected(),(int) (0));
parent._lb_proveedor.setText(BA.ObjectToCharSequence(parent._gridproveedores.GetValue(parent._gridproveedores.getRowSelected(),(int) (1))));
parent._pn_base_proveedor.setLeft((int) (0));
parent._pn_base_proveedor.setLeft(Common.PerXToCurrent((float) (100),ba));
parent._pn_base_proveedor.setVisible(Common.False);
parent._pn_gasto.setVisible(Common.True);
break;

            }
        }
    }
}
/**
 * Builds the instance through innerInitialize and returns it.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public void  _msgbox_result() throws Exception{
}
/**
 * Rebuilds the grid from proveedor rows whose name contains the search text, returning at most 50
 * rows. RowsDelete runs first so the results replace the old rows. An empty search gives the
 * pattern "%%", which matches every non-null name.
 */
public String  _recargargridproveedores() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_gridproveedores.RowsDelete();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select * from proveedor where Proveedor like ? or Proveedor like ? limit 50", new String[]{"%"+_txt_search_proveedores.getText()+"%", "%"+_txt_search_proveedores.getText()+"%"}));
{
final int step2 = 1;
final int limit2 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_c.setPosition(_i);
// Row values follow the column order: hidden Cedula, name joined with the trade name, phone, and
// Cedula again.
_gridproveedores.RowAppend(new String[]{_c.GetString("Cedula"),_c.GetString("Proveedor")+" - "+_c.GetString("NombreComercial"),_c.GetString("Telefono"),_c.GetString("Cedula")});
 }
};
_c.Close();
_gridproveedores.setMultiselect(__c.False);
// Redraws the grid after the rows have been appended.
_gridproveedores.GridCreate2(__c.False);
return "";
}
public String  _txt_fecha_datechanged(long _newdate) throws Exception{
return "";
}
public String  _txt_search_proveedores_enterpressed() throws Exception{
// Reloads before clearing, because the reload reads the search text; the box is emptied afterwards
// so the next search starts blank.
_recargargridproveedores();
_txt_search_proveedores.setText(BA.ObjectToCharSequence(""));
return "";
}
}
