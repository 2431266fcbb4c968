/*
 * Implements a B4XPages page that lists receivable payments in a grid and lets the user search
 * them, reprint a receipt, export a report and reverse a payment. Tapping a grid cell stores the
 * payment number and payment type in _selpago and _seltipo, and the reprint and reversal flows
 * read those fields. When _selcxcview is set, the next reload narrows the list to one invoice.
 * Actions that show a dialog run as resumable state machines that pause on WaitFor and continue
 * when the message box result arrives. A reversal writes to the pagos, cxc and numconsecutivos
 * tables through the shared SQL handle and then reloads the grid.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class abonoscxc extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances of the page. It is filled by reflection on the first initialize and
     * reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance. A repeated call skips creation and only
        // re-runs the globals, which resets every field set up there.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.abonoscxc");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively; otherwise it is raised as an
        // event. Either path ends in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.abonoscxc.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public anotherdatepicker _txt_pagos_desde = null;
public anotherdatepicker _txt_pagos_hasta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_pagos_filtrar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_reversar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pagos_buscador = null;
public b4a.example.flexgrid _grid_pagos = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_pagos = null;
/**
 * Pago value (grid column 0) of the last tapped row. An empty string means nothing is selected,
 * and the reprint flow checks for that.
 */
public String _selpago = "";
/**
 * TipoPago value (grid column 8) of the last tapped row. The reversal flow refuses any type
 * containing Nota or Rever.
 */
public String _seltipo = "";
/**
 * When non-empty, the next reload lists only the payments for this invoice and then clears it, so
 * later reloads fall back to the search text.
 */
public String _selcxcview = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btn_exportar = null;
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

// Asks for confirmation and reprints the receipt of the selected payment.
public static class ResumableSub_btn_reimprimir_Click extends BA.ResumableSub {
    public ResumableSub_btn_reimprimir_Click(tech.dravomex.abonoscxc parent) {
        this.parent = parent;
    }
    tech.dravomex.abonoscxc parent;
    /**
     * Button code from the dialog. Only the positive code -1 (Imprimir) leads to printing.
     */
    int _result = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{


        // Each return after WaitFor suspends the sub, and the runtime calls resume again with the
        // dialog result in result[0]. State -1 ends the sub.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 10;
// An empty selection goes to the warning dialog instead of the print prompt.
if (parent._selpago.length()>0) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desean Imprimir el Recibo?"),BA.ObjectToCharSequence("Imprimir"),"Imprimir","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 4;
_result = (Integer) result[0];
this.state = 7;
// switchObjectToInt returns the position of the matching value, so case 0 means -1. Cancel, or any
// other code, goes to state 7 without printing.
switch (BA.switchObjectToInt((_result),-1)) {
case 0: {
this.state = 6;
break; }
}
if (true) break;

case 6:
this.state = 7;
parent._subscomunes._impresora_imprimir(ba,"Recibo",parent._selpago,Common.False);
if (true) break;

case 7:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Debe Seleccionar un Recibo"),BA.ObjectToCharSequence("Cobros"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
return;
          }
        }
    }
}
public String  _btn_exportar_click() throws Exception{
_generarexcelpagos();
return "";
}
public String  _btn_pagos_filtrar_click() throws Exception{
_recargargridpagos();
return "";
}

// Requires an open cash register and refuses credit notes and reversals before reversing the selected payment.
public static class ResumableSub_btn_reversar_Click extends BA.ResumableSub {
    public ResumableSub_btn_reversar_Click(tech.dravomex.abonoscxc parent) {
        this.parent = parent;
    }
    tech.dravomex.abonoscxc parent;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{


        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// An empty _numcaja means no register is open. The warning path returns from state 10 without
// being resumed again, so the reversal never runs.
if (parent._varglobals._numcaja.length()==0) { 
this.state = 3;
};
if (true) break;

case 3:
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Debe abrir caja para continuar"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
return;

case 4:
this.state = 9;
// Blocks credit notes, reversal entries (stored with TipoPago Reversion) and payments already
// flagged Reversado='1'. The flag is read from the database rather than the grid, so it reflects
// the latest write.
if (parent._seltipo.contains("Nota") || parent._seltipo.contains("Rever") || "1".equals(parent._varglobals._bd_getsqldatos(ba).ExecQuerySingleResult2("select Reversado from pagos where Pago=?",new String[]{parent._selpago}))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
Common.MsgboxAsync(BA.ObjectToCharSequence("Este Pago no puede ser reversado"),BA.ObjectToCharSequence("Caja Cerrada"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 9;
if (true) break;

case 8:
this.state = 9;
// Reached only when the register is open and none of the blocking conditions matched.
parent._reversarpago();
if (true) break;

case 9:
this.state = -1;
return;
          }
        }
    }
}
/**
 * Starts the reprint flow. A null result begins at state 0, and the method returns once the first
 * dialog is shown.
 */
public void  _btn_reimprimir_click() throws Exception{
ResumableSub_btn_reimprimir_Click rsub = new ResumableSub_btn_reimprimir_Click(this);
rsub.resume(ba, null);
}
public void  _btn_reversar_click() throws Exception{
ResumableSub_btn_reversar_Click rsub = new ResumableSub_btn_reversar_Click(this);
rsub.resume(ba, null);
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_txt_pagos_desde = new anotherdatepicker();
_txt_pagos_hasta = new anotherdatepicker();
_btn_pagos_filtrar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_reversar = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_pagos_buscador = new anywheresoftware.b4a.objects.EditTextWrapper();
_grid_pagos = new b4a.example.flexgrid();
_pn_pagos = new anywheresoftware.b4a.objects.PanelWrapper();
_selpago = "";
_seltipo = "";
_selcxcview = "";
_btn_exportar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("abonoscxc",ba);
// Eleven columns. Their order fixes the indices read in _grid_pagos_cellclick (0 = Pago, 8 =
// TipoPago) and the order of the values passed to _addrow.
_grid_pagos._setcolsname(new String[]{"Pago","Consecutivo","Factura","Cliente","Cedula","SaldoAnterior","Monto","Saldo","TipoPago","Clave","Reversado"});
// Widths are converted from dip. Reversado gets width 0, so its value stays in the row data but is
// not shown.
_grid_pagos._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),(int) (0)});
_grid_pagos._setcolstype(new int[]{_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring,_grid_pagos._typestring});
_grid_pagos._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
// The simplified mode hides the "Consecutivo" column.
if (_varglobals._simplificado==anywheresoftware.b4a.keywords.Common.True) { 
_grid_pagos._setcolwidth((int) (1),(int) (0));
 };
_b4xpages._settitle(ba,this,"Cobros Cuentas por Cobrar");
b4xpagesmanager._b4amenuitem _m = null;
_m = _b4xpages._addmenuitem(ba,this,"F1");
_m.AddToBar = anywheresoftware.b4a.keywords.Common.True;
// The menu icon is the given FontAwesome glyph drawn at size 20 in white by _fontawesometobitmap.
_m.Bitmap = _fontawesometobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c4))),(float) (20),(Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
return "";
}

// Builds the payments report filter and exports it after asking whether to open or send it.
public static class ResumableSub_GenerarExcelPagos extends BA.ResumableSub {
    public ResumableSub_GenerarExcelPagos(tech.dravomex.abonoscxc parent) {
        this.parent = parent;
    }
    tech.dravomex.abonoscxc parent;
    /**
     * Maps database column names to report headers. Pago is exported under the header #Recibo.
     */
    anywheresoftware.b4a.objects.collections.Map _mapcolumnas = null;
    anywheresoftware.b4a.objects.collections.List _listtotalizables = null;
    String _filtros = "";
    int _tipo = 0;
    int _result = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{


        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_mapcolumnas = new anywheresoftware.b4a.objects.collections.Map();
_mapcolumnas.Initialize();
_mapcolumnas.Put((Object)("Pago"),(Object)("#Recibo"));
_mapcolumnas.Put((Object)("Hora"),(Object)("Hora"));
_mapcolumnas.Put((Object)("Fecha"),(Object)("Fecha"));
_mapcolumnas.Put((Object)("Factura"),(Object)("Factura"));
_mapcolumnas.Put((Object)("CodCliente"),(Object)("CodCliente"));
_mapcolumnas.Put((Object)("Cliente"),(Object)("Cliente"));
_mapcolumnas.Put((Object)("Cedula"),(Object)("Cedula"));
_mapcolumnas.Put((Object)("TipoPago"),(Object)("TipoPago"));
_mapcolumnas.Put((Object)("SaldoAnterior"),(Object)("SaldoAnterior"));
_mapcolumnas.Put((Object)("Monto"),(Object)("Monto"));
_mapcolumnas.Put((Object)("Saldo"),(Object)("Saldo"));

if (true) break;

case 1:
this.state = 4;
// Clave and Consecutivo are exported only outside the simplified mode, which matches the grid
// hiding Consecutivo in that mode.
if (parent._varglobals._simplificado==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mapcolumnas.Put((Object)("Clave"),(Object)("Clave"));
_mapcolumnas.Put((Object)("Consecutivo"),(Object)("Consecutivo"));
 if (true) break;

case 4:
this.state = 5;
_listtotalizables = new anywheresoftware.b4a.objects.collections.List();
_listtotalizables.Initialize();
// Column indices passed to the exporter as the totalizable columns.
_listtotalizables.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{9,10}));
// The filter reads as (Cliente contains the text or Cedula equals it) and Fecha within the picker
// range, or Factura equals the text, or Pago equals it. An invoice or receipt number therefore
// matches regardless of date. Every inserted value passes through _literalsql. Dates go through
// DateTime.Date and follow the current global date format, which the grid reload and the reversal
// set to yyyy-MM-dd.
_filtros = "((Cliente like '%"+parent._literalsql(parent._txt_pagos_buscador.getText())+"%'  or Cedula = '"+parent._literalsql(parent._txt_pagos_buscador.getText())+"') And Fecha between '"+parent._literalsql(parent.__c.DateTime.Date(parent._txt_pagos_desde._getdate()))+"' and '"+parent._literalsql(parent.__c.DateTime.Date(parent._txt_pagos_hasta._getdate()))+"')  or Factura = '"+parent._literalsql(parent._txt_pagos_buscador.getText())+"' or Pago = '"+parent._literalsql(parent._txt_pagos_buscador.getText())+"'";
_tipo = (int) (0);
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Que desea realizar con el reporte?"),BA.ObjectToCharSequence("Cobros"),"Abrir","Cancelar","Enviar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,anywheresoftware.b4a.keywords.Common.False);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
// Positive (-1) opens the report, negative (-2) sends it, cancel (-3) skips it.
this.state = 12;
// Positions 0, 1 and 2 match -1, -2 and -3. A code that matches none of them leaves _tipo at its
// default 0, so the report is opened.
switch (BA.switchObjectToInt((_result),-1,-2,-3)) {
case 0: {
this.state = 7;
break; }
case 1: {
this.state = 9;
break; }
case 2: {
this.state = 11;
break; }
}
 if (true) break;

case 7:
this.state = 12;
_tipo = (int) (0);
 if (true) break;

case 9:
this.state = 12;
_tipo = (int) (1);
 if (true) break;

case 11:
this.state = 12;
_tipo = (int) (-1);
 if (true) break;

case 12:
this.state = 15;
// Only the cancel marker -1 skips the export; otherwise _tipo is passed as the last argument.
if (_tipo!=-1) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent._excelrapido._crearexcelbasico(ba,"ReportePagos","Pagos",_mapcolumnas,"pagos",_listtotalizables,_filtros,anywheresoftware.b4a.keywords.Common.False,_tipo);
 if (true) break;

case 15:
this.state = -1;
if (true) break;
}
}
    }
}
/**
 * Returns before the dialog is answered. The export happens later, when the sub resumes with the
 * result.
 */
public void  _generarexcelpagos() throws Exception{
ResumableSub_GenerarExcelPagos rsub = new ResumableSub_GenerarExcelPagos(this);
rsub.resume(ba, null);
}
// Doubles single quotes so the value stays inside a quoted SQL string literal.
private String _literalsql(String _valor) {
// A null value yields an empty string, so the filter compares against '' instead of failing. For
// example, O'Brien becomes O''Brien.
if (_valor == null) {
return "";
}
return _valor.replace("'", "''");
}
public String  _grid_pagos_cellclick(int _row,int _column) throws Exception{
// Stores the row's Pago and TipoPago whichever column was tapped.
_grid_pagos._selectrow(_row);
_selpago = BA.ObjectToString(_grid_pagos._getcellvalue(_row,(int) (0)));
_seltipo = BA.ObjectToString(_grid_pagos._getcellvalue(_row,(int) (8)));
return "";
}
/**
 * Runs innerInitialize and then returns this same instance.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _recargargridpagos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rutas = null;
int _i = 0;
// The grid is cleared before the query, so it shows only the new result set.
_grid_pagos._clearrows();
_rutas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Sets the global date format, which also applies to later DateTime.Date calls such as those in
// the export filter.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// A pending invoice from the receivables view takes precedence over the search text.
if (_selcxcview.length()>0) { 
// Uses an exact invoice match with no row cap.
_rutas.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select * from pagos where Factura=?",new String[]{_selcxcview})));
_selcxcview = "";
 }else {
// Searches with the box text: Cliente contains it, or Cedula, Factura or Pago equals it, capped at
// 50 rows. The date pickers are not used here. An empty box gives the pattern %%, which matches
// any non-null Cliente.
_rutas.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select * from pagos where (Cliente like ? or Cedula = ? or Factura = ? or Pago = ?)   limit 50",new String[]{"%"+_txt_pagos_buscador.getText()+"%",_txt_pagos_buscador.getText(),_txt_pagos_buscador.getText(),_txt_pagos_buscador.getText()})));
 };
{
final int step9 = 1;
// An empty cursor gives a limit of -1, so the loop body never runs.
final int limit9 = (int) (_rutas.getRowCount()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_rutas.setPosition(_i);
// Reversed payments keep all their values, but the client name is shown with the prefix
// (REVERSADO).
if ((_rutas.GetString("Reversado")).equals("1")) { 
_grid_pagos._addrow(new Object[]{(Object)(_rutas.GetString("Pago")),(Object)(_rutas.GetString("Consecutivo")),(Object)(_rutas.GetString("Factura")),(Object)("(REVERSADO) "+_rutas.GetString("Cliente")),(Object)(_rutas.GetString("Cedula")),(Object)(_rutas.GetString("SaldoAnterior")),(Object)(_rutas.GetString("Monto")),(Object)(_rutas.GetString("Saldo")),(Object)(_rutas.GetString("TipoPago")),(Object)(_rutas.GetString("Clave")),(Object)(_rutas.GetString("Reversado"))},anywheresoftware.b4a.keywords.Common.True);
 }else {
_grid_pagos._addrow(new Object[]{(Object)(_rutas.GetString("Pago")),(Object)(_rutas.GetString("Consecutivo")),(Object)(_rutas.GetString("Factura")),(Object)(_rutas.GetString("Cliente")),(Object)(_rutas.GetString("Cedula")),(Object)(_rutas.GetString("SaldoAnterior")),(Object)(_rutas.GetString("Monto")),(Object)(_rutas.GetString("Saldo")),(Object)(_rutas.GetString("TipoPago")),(Object)(_rutas.GetString("Clave")),(Object)(_rutas.GetString("Reversado"))},anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
_rutas.Close();
return "";
}
// Marks the selected payment as reversed, restores the invoice balance and records a reversal entry.
public String  _reversarpago() throws Exception{
String _numero = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _numerocon = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rutas = null;
int _i = 0;
double _saldoanterior = 0;
_numero = "";
_numerocon = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The reversal row's Fecha comes from DateTime.Date, so the format is fixed to yyyy-MM-dd first.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_numerocon.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery("Select Cobros from numconsecutivos")));
{
final int step6 = 1;
final int limit6 = (int) (_numerocon.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
// Every pass reads row 0, so _numero ends as that row's Cobros plus one; for example, 41 gives 42.
// NumberFormat2 with 0 decimals and no grouping keeps it a plain integer string. If the table has
// no rows, _numero stays empty.
_numerocon.setPosition((int) (0));
_numero = anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_numerocon.GetString("Cobros"))+1),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
 }
};
_numerocon.Close();
_rutas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The payment rows are read before the Reversado flag is set, and the loop below works from this
// cursor.
_rutas.setObject((android.database.Cursor)(_varglobals._bd_getsqldatos(ba).ExecQuery2("select * from pagos where Pago=?",new String[]{_selpago})));
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update pagos set Reversado='1' where Pago=?",Common.ArrayToList(new Object[]{_selpago}));
{
final int step15 = 1;
final int limit15 = (int) (_rutas.getRowCount()-1);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_rutas.setPosition(_i);
// The invoice balance before the reversal, kept so the inserted row can record both the before and
// after values.
_saldoanterior = Double.parseDouble(_varglobals._bd_getsqldatos(ba).ExecQuerySingleResult2("select Saldo from cxc where factura=?",new String[]{_rutas.GetString("Factura")}));
// Adds the reversed amount back to the invoice. For example, Saldo 300 and Monto 200 leave Saldo
// 500, and the inserted row stores SaldoAnterior 300 and Saldo 500.
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update cxc set Saldo=Saldo+? where Factura=?",Common.ArrayToList(new Object[]{_rutas.GetString("Monto"),_rutas.GetString("Factura")}));
// TipoPago and Tipo are fixed to Reversion, which makes btn_reversar refuse this entry later.
// Every row from the cursor gets the same new number _numero and the current register.
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into pagos (Pago,Fecha,Hora ,Factura ,Monto ,CodCliente ,Cliente ,Cedula ,TipoPago ,Tipo ,SaldoAnterior ,Saldo, Clave,Consecutivo,Caja) values "+"(?,?,?,?,?,?,?,?,'Reversion','Reversion',?,?,?,?,?)",Common.ArrayToList(new Object[]{_numero,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_rutas.GetString("Factura"),_rutas.GetString("Monto"),_rutas.GetString("CodCliente"),_rutas.GetString("Cliente"),_rutas.GetString("Cedula"),BA.NumberToString(_saldoanterior),BA.NumberToString(Double.parseDouble(_rutas.GetString("Monto"))+_saldoanterior),_rutas.GetString("Clave"),_rutas.GetString("Consecutivo"),_varglobals._numcaja}));
 }
};
// Saves the number used, so the next reversal counts on from it.
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set Cobros=?",Common.ArrayToList(new Object[]{_numero}));
_rutas.Close();
// Reloads the grid so the reversed payment shows its (REVERSADO) label.
_recargargridpagos();
return "";
}
/**
 * Date changes trigger nothing. The grid reload uses only the search text, and the date range is
 * applied only in the export filter.
 */
public String  _txt_desde_datechanged(long _date) throws Exception{
return "";
}
public String  _txt_hasta_datechanged(long _date) throws Exception{
return "";
}
/**
 * Reloads on every text change, so each keystroke runs a new query.
 */
public String  _txt_pagos_buscador_textchanged(String _old,String _new) throws Exception{
_recargargridpagos();
return "";
}
// Renders a FontAwesome glyph centered on a 32dip bitmap.
public B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(String _text,float _textsize,Object _textcolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XCanvas _xcvs = null;
B4XViewWrapper.B4XFont _fnt = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
B4XViewWrapper.B4XBitmapWrapper _cvsbmp = null;
_xui = new B4XViewWrapper.XUI();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject()));
// The panel fixes a 32x32 dip target, and the canvas draws onto the panel at that size.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_xcvs = new anywheresoftware.b4a.objects.B4XCanvas();
_xcvs.Initialize((B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.getObject()));
_fnt = _xui.CreateFontAwesome(_textsize);
_r = _xcvs.MeasureText(_text,_fnt);
// The CENTER alignment centres the text horizontally. The y value is the baseline: centreY -
// height/2 - top puts the measured box in the middle. For example, top -15 and height 20 give a
// baseline of centreY + 5.
_xcvs.DrawText(ba,_text,_xcvs.getTargetRect().getCenterX(),(int) (_xcvs.getTargetRect().getCenterY()-_r.getHeight()/(double)2-_r.getTop()),_fnt,(int)(BA.ObjectToNumber(_textcolor)),BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_cvsbmp = new B4XViewWrapper.B4XBitmapWrapper();
_cvsbmp = _xcvs.CreateBitmap();
// The canvas is released after CreateBitmap, because the bitmap to return has already been taken
// from it.
_xcvs.Release();
return _cvsbmp;
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception{
// Sets the sender before dispatching, so the called sub can read it.
BA.senderHolder.set(_sender);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(_method, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) _args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Target of the msgbox_result event. The waiting resumable subs receive the result through
 * WaitFor, so the body has nothing to do.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
