/*
 * Builds and posts an inventory adjustment from one page. The user finds an article by code,
 * barcode or description search, then adds a line of type "+", "-" or "=" to the temporary table
 * detajustetemp, which the grid shows. Lines can be deleted one at a time or all together.
 * Processing assigns the next adjustment number, runs the stock movement statements, writes a
 * header to infoajuste, copies the lines to detajuste and empties the temporary table. State
 * passes between the handlers through fields: _searcharticulos fills _maparticulo, the buttons set
 * _tipo before calling _agregarlinea, and a grid click sets _indexdelete.
 */
package tech.dravomex;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class that the framework drives by sub name, through callSub or the reflected htSubs table;
 * _initialize must run before any other sub.
 */
public class ajusteinventario extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Name-to-method table shared by all instances; the first instance fills it by reflection and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance, but the globals step below runs on every
        // call, so calling _initialize again replaces every view and state field with a fresh
        // object.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.ajusteinventario");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
             
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.ajusteinventario.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Only static members of Common (True, False, WaitFor, MsgboxAsync) are reached through this
  * field, and Java resolves those through the declared type even while the field is null.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public ButtonWrapper _btn_menos = null;
public ButtonWrapper _btn_mas = null;
/**
 * Eight-column grid set up in _agregarestilos; column 0 holds the detajustetemp rowid that a cell
 * click reads back.
 */
public b4a.example.flexgrid _gridinventario = null;
public EditTextWrapper _txt_busqueda = null;
public EditTextWrapper _txt_cant = null;
public EditTextWrapper _txt_cod = null;
/**
 * Three IME objects with event prefixes "IME", "IME2" and "IMELock"; in the shown code only
 * _imelock is attached to the edit fields.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.IME _imebig = null;
public anywheresoftware.b4a.objects.IME _imelock = null;
/**
 * Column name to string value for the article last found by _searcharticulos; AgregarLinea reads
 * Cod, CodBarra, Descripcion and Costo from it.
 */
public anywheresoftware.b4a.objects.collections.Map _maparticulo = null;
/**
 * Quantity as text, the way it is stored in detajustetemp.Cantidad.
 */
public String _cant = "";
/**
 * Rowid of the selected grid line; an empty string means no line is selected.
 */
public String _indexdelete = "";
/**
 * Toggle shared by both action handlers, so that each call alternates between ignoring the event
 * and handling it.
 */
public boolean _doubleh = false;
public anywheresoftware.b4a.objects.ListViewWrapper _lv_busqueda_articulos = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_tipo_ajuste = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_cierre = null;
/**
 * Adjustment kind of the next line: "+" add, "-" subtract, "=" counted stock.
 */
public String _tipo = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btn_limpiar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_procesar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_eliminar_linea = null;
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
 * Scanner path: if the scanned code matches an article, a line is added with the _tipo left by the
 * last button press. The code field is cleared whether or not the article was found.
 */
public String  _agregarconlector() throws Exception{
if (_searcharticulos(_txt_cod.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_cant = BA.NumberToString(1);
_agregarlinea();
_txt_cod.setText(BA.ObjectToCharSequence(""));
 }else {
_txt_cod.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Captions join a text and a single glyph through _createcs. The grid gets eight columns. Width
 * example for the description column: 75% of an 800 px screen is 600 px, and at density 1 this
 * leaves 600 - 350 = 250 px.
 */
public String  _agregarestilos() throws Exception{
_btn_eliminar_linea.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Eliminar Linea",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d)))).getObject()));
_btn_mas.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Sumar",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf067)))).getObject()));
_btn_menos.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Restar",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf068)))).getObject()));
_btn_limpiar.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Limpiar Pantalla",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf06d)))).getObject()));
_btn_procesar.setText(BA.ObjectToCharSequence(_subscomunes._createcs(ba,"Procesar Ajuste",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf288)))).getObject()));
_lv_busqueda_articulos.getTwoLinesLayout().Label.setTextSize((float) (11));
_lv_busqueda_articulos.getTwoLinesLayout().SecondLabel.setTextSize((float) (11));
_lv_busqueda_articulos.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The number of names must match the eight values that _recargargridinventario passes to each
// _addrow, in the same order.
_gridinventario._setcolsname(new String[]{"RowID","Cod","Cod","Descripcion","Cantidad","Tipo","Antes","Despues"});
_gridinventario._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
_gridinventario._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
// Width 0 hides rowid and Cod, so they travel with each row without being shown.
_gridinventario._setcolwidth((int) (0),(int) (0));
_gridinventario._setcolwidth((int) (1),(int) (0));
_gridinventario._setrowsheight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
return "";
}
/**
 * Runs as a resumable sub and returns to the caller at its first wait, so the caller's following
 * lines can run before the line is stored.
 */
public void  _agregarlinea() throws Exception{
ResumableSub_AgregarLinea rsub = new ResumableSub_AgregarLinea(this);
rsub.resume(ba, null);
}
/**
 * State machine: each case sets the next state and breaks back into the loop. A wait stores the
 * state and returns, and the next resume continues from it. State -1 ends the sub.
 */
public static class ResumableSub_AgregarLinea extends BA.ResumableSub {
public ResumableSub_AgregarLinea(tech.dravomex.ajusteinventario parent) {
this.parent = parent;
}
tech.dravomex.ajusteinventario parent;
/**
 * Locals are kept as fields so that their values survive the return at a wait.
 */
double _stock = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crinvent = null;
int _i = 0;
String _r = "";
String _f = "";
String _h = "";
int step9;
int limit9;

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
this.state = 6;
// A typed quantity that subscomunes._checknumero99999 accepts is used as is; otherwise the
// quantity falls back to 1.
if (subscomunes._checknumero99999(ba,parent._txt_cant.getText())) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._cant = parent._txt_cant.getText();
if (true) break;

case 5:
this.state = 6;
parent._cant = BA.NumberToString(1);
if (true) break;

case 6:
this.state = 7;
_stock = 0;
_crinvent = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Stock is read again from the database for the Cod held in _maparticulo, so _searcharticulos must
// have loaded the map beforehand. With no matching row, _stock stays 0.
_crinvent = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery2("Select Stock from articulos where Cod=?", new String[]{BA.ObjectToString(parent._maparticulo.Get((Object)("Cod")))}));
if (true) break;

case 7:
this.state = 10;
step9 = 1;
// Cases 26, 9 and 27 form the row loop. With zero rows the limit is -1 and the body never runs; if
// several rows came back, the last one read would set _stock.
limit9 = (int) (_crinvent.getRowCount()-1);
_i = (int) (0) ;
this.state = 26;
if (true) break;

case 9:
this.state = 27;
_crinvent.setPosition(_i);
_stock = (double)(Double.parseDouble(_crinvent.GetString("Stock")));
 if (true) break;

case 10:
this.state = 17;
// The stock check applies only to subtractions, and only when varglobals._facturanegativo is
// False.
if (parent._tipo.equals("-") && parent._varglobals._facturanegativo==parent.__c.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// Example: stock 3, quantity "5" gives 3 < 5, so the warning is shown and state 28 ends the sub
// without writing a line.
if (_stock<(double)(Double.parseDouble(parent._cant))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Inventario Insuficiente"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 28;
return;
case 28:
this.state = -1;
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
_r = "";
 if (true) break;

case 18:
// "+" adds the quantity, "-" subtracts it and "=" sets the counted stock
this.state = 25;
// Example with stock 10 and quantity 4: "+" gives "14.0"-style text from NumberToString, "-" gives
// 6, and "=" stores "4" as typed. Any other _tipo leaves _r as "".
switch (BA.switchObjectToInt(parent._tipo,"+","-","=")) {
case 0: {
this.state = 20;
break;
}
case 1: {
this.state = 22;
break;
}
case 2: {
this.state = 24;
break;
}
}
;
 if (true) break;

case 20:
this.state = 25;
_r = BA.NumberToString(_stock+(double)(Double.parseDouble(parent._cant)));
 if (true) break;

case 22:
this.state = 25;
_r = BA.NumberToString(_stock-(double)(Double.parseDouble(parent._cant)));
 if (true) break;

case 24:
this.state = 25;
_r = parent._cant;
 if (true) break;

case 25:
this.state = -1;
// The date format is set on the shared DateTime state before Date formats the day; the hour is
// stored as a bare number.
DateTime.setDateFormat("yyyy-MM-dd");
_f = DateTime.Date(DateTime.getNow());
_h = BA.NumberToString(DateTime.GetHour(DateTime.getNow()));
// The article's earlier line is removed first, so each Cod has at most one temporary line and a
// new entry replaces it. Example: "+2" then "+3" for the same article leaves one line with
// Cantidad 3.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("delete from detajustetemp where cod=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(parent._maparticulo.Get((Object)("Cod")))}));
// Ajuste is stored as 0 until _guardar stamps the real number. CostoTotal is Costo times quantity,
// for example 2.5 × 4 = 10. Motivo is the spinner item selected at the moment the line is added.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("Insert into detajustetemp (Fecha,Hora,Ajuste,Cod,CodBarra,Articulo,Costo,CostoTotal,Cantidad,Tipo,Motivo,Anterior,Actual) values (?,?,?,?,?,?,?,?,?,?,?,?,?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_f,_h,BA.NumberToString(0),BA.ObjectToString(parent._maparticulo.Get((Object)("Cod"))),BA.ObjectToString(parent._maparticulo.Get((Object)("CodBarra"))),BA.ObjectToString(parent._maparticulo.Get((Object)("Descripcion"))),BA.ObjectToString(parent._maparticulo.Get((Object)("Costo"))),BA.NumberToString(BA.ObjectToNumber(parent._maparticulo.Get((Object)("Costo")))*Double.parseDouble(parent._cant)),parent._cant,parent._tipo,BA.ObjectToString(parent._sp_tipo_ajuste.getSelectedItem()),BA.NumberToString(_stock),_r}));
// After the grid reloads, both inputs are cleared and focus returns to the code field, ready for
// the next scan.
parent._recargargridinventario();
parent._txt_cod.setText(BA.ObjectToCharSequence(""));
parent._txt_cant.setText(BA.ObjectToCharSequence(""));
parent._txt_cod.RequestFocus();
 if (true) break;

case 26:
this.state = 10;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 9;
if (true) break;

case 27:
this.state = 26;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

        }
    }
}
}
/**
 * Reloads on every appearance so that the grid reflects the current contents of detajustetemp.
 */
public String  _b4xpage_appear() throws Exception{
_recargargridinventario();
return "";
}
/**
 * The layout must load first so that the view fields are bound before tags, IME handlers and
 * spinner items are set on them. The tags "Busqueda", "Cod" and "Cant" are what the action
 * handlers compare against.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("AjusteInventario",ba);
_maparticulo.Initialize();
_b4xpages._settitle(ba,this,"Ajuste de Inventario");
_ime.Initialize("IME");
_imebig.Initialize("IME2");
_imelock.Initialize("IMELock");
_txt_busqueda.setTag((Object)("Busqueda"));
_txt_cod.setTag((Object)("Cod"));
_txt_cant.setTag((Object)("Cant"));
_imelock.AddHandleActionEvent((android.widget.EditText)(_txt_cant.getObject()),ba);
_imelock.AddHandleActionEvent((android.widget.EditText)(_txt_cod.getObject()),ba);
_imelock.AddHandleActionEvent((android.widget.EditText)(_txt_busqueda.getObject()),ba);
_sp_tipo_ajuste.Add("AJUSTE INVENTARIO");
_sp_tipo_ajuste.Add("PRODUCTO DAÑADO");
_sp_tipo_ajuste.Add("VENCIMIENTO");
_sp_tipo_ajuste.Add("REGALIA");
_sp_tipo_ajuste.Add("PERDIDA");
_sp_tipo_ajuste.Add("MALA MALIPULACIÓN");
_sp_tipo_ajuste.Add("ROEDORES");
// Index 0 makes "AJUSTE INVENTARIO" the default reason.
_sp_tipo_ajuste.setSelectedIndex((int) (0));
// Lines left in the temporary table from an earlier session get Anterior refreshed from the
// current stock, and Actual is recomputed for "+" and "-"; "=" lines keep their counted Actual.
// Example: stock now 12 on a "-" line of 2 gives Anterior 12 and Actual 10.
_varglobals._bd_getsqldatos(ba).ExecNonQuery("UPDATE detajustetemp SET Anterior=(Select articulos.Stock FROM articulos WHERE  detajustetemp.Cod=articulos.Cod);");
_varglobals._bd_getsqldatos(ba).ExecNonQuery("UPDATE detajustetemp SET Actual=Cantidad+Anterior where Tipo='+'");
_varglobals._bd_getsqldatos(ba).ExecNonQuery("UPDATE detajustetemp SET Actual=Anterior-Cantidad where Tipo='-'");
_agregarestilos();
_recargargridinventario();
return "";
}
/**
 * Deletes the selected line after a yes/no prompt; with no selection it does nothing.
 */
public void  _btn_eliminar_linea_click() throws Exception{
ResumableSub_btn_eliminar_linea_Click rsub = new ResumableSub_btn_eliminar_linea_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_eliminar_linea_Click extends BA.ResumableSub {
public ResumableSub_btn_eliminar_linea_Click(tech.dravomex.ajusteinventario parent) {
this.parent = parent;
}
tech.dravomex.ajusteinventario parent;
int _result = 0;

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
this.state = 10;
if ((parent._indexdelete).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
 if (true) break;

case 5:
this.state = 6;
// The result arrives in result[0] when the dialog closes, and is compared with the positive
// response below.
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea esta LINEA de ajuste?"),BA.ObjectToCharSequence("Ajustes Inventario"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 6;
_result = (Integer) result[0];
if (true) break;

case 6:
this.state = 9;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
// The rowid comes from grid column 0 by way of _gridinventario_cellclick. The selection is cleared
// afterwards so that a second press finds _indexdelete empty.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("delete from detajustetemp where rowid=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._indexdelete}));
parent._recargargridinventario();
parent._indexdelete = "";
parent._gridinventario._clearselection();
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

        }
    }
}
}
/**
 * Empties the whole temporary table only after two separate confirmations; answering "No" to
 * either one ends the sub without changes.
 */
public void  _btn_limpiar_click() throws Exception{
ResumableSub_btn_limpiar_Click rsub = new ResumableSub_btn_limpiar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_limpiar_Click extends BA.ResumableSub {
public ResumableSub_btn_limpiar_Click(tech.dravomex.ajusteinventario parent) {
this.parent = parent;
}
tech.dravomex.ajusteinventario parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea eliminar TODOS los datos de ajuste?"),BA.ObjectToCharSequence("Ajustes Inventario"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 8;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Esto borrara TODO lo ingresado, ¿desea continuar?"),BA.ObjectToCharSequence("Ajustes Inventario"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Removes every pending line, which also re-enables the closing-count checkbox once the grid
// reloads empty.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from detajustetemp");
parent._recargargridinventario();
parent._indexdelete = "";
parent._gridinventario._clearselection();
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

        }
    }
}
}
/**
 * When _chk_cierre is checked, the button records a counted value ("=") instead of adding ("+").
 * In both cases the article must exist, and the lookup also loads _maparticulo, which AgregarLinea
 * reads.
 */
public void  _btn_mas_click() throws Exception{
ResumableSub_btn_mas_Click rsub = new ResumableSub_btn_mas_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_mas_Click extends BA.ResumableSub {
public ResumableSub_btn_mas_Click(tech.dravomex.ajusteinventario parent) {
this.parent = parent;
}
tech.dravomex.ajusteinventario parent;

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
this.state = 18;
if (parent._chk_cierre.getChecked()==parent.__c.True) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (parent._searcharticulos(parent._txt_cod.getText())==parent.__c.False) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Articulo No Existe"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 9;
 if (true) break;

case 8:
this.state = 9;
// _tipo must be set before _agregarlinea, because AgregarLinea reads it to choose the stock check
// and the result formula.
parent._tipo = "=";
parent._agregarlinea();
 if (true) break;

case 9:
this.state = 18;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (parent._searcharticulos(parent._txt_cod.getText())==parent.__c.False) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Articulo No Existe"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 17;
 if (true) break;

case 16:
this.state = 17;
parent._tipo = "+";
parent._agregarlinea();
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
if (true) break;

        }
    }
}
}
/**
 * Subtracts regardless of _chk_cierre, after the same existence check as the add button.
 */
public void  _btn_menos_click() throws Exception{
ResumableSub_btn_menos_Click rsub = new ResumableSub_btn_menos_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_menos_Click extends BA.ResumableSub {
public ResumableSub_btn_menos_Click(tech.dravomex.ajusteinventario parent) {
this.parent = parent;
}
tech.dravomex.ajusteinventario parent;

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
this.state = 6;
if (parent._searcharticulos(parent._txt_cod.getText())==parent.__c.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Articulo No Existe"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
 if (true) break;

case 5:
this.state = 6;
parent._tipo = "-";
parent._agregarlinea();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

        }
    }
}
}
/**
 * Refuses to process when the grid has no rows; otherwise it asks for confirmation and then runs
 * _guardar synchronously.
 */
public void  _btn_procesar_click() throws Exception{
ResumableSub_btn_procesar_Click rsub = new ResumableSub_btn_procesar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_procesar_Click extends BA.ResumableSub {
public ResumableSub_btn_procesar_Click(tech.dravomex.ajusteinventario parent) {
this.parent = parent;
}
tech.dravomex.ajusteinventario parent;
int _result = 0;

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
this.state = 10;
if (parent._gridinventario._getrowcount()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe almenos ingresar una linea"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 10;
if (true) break;

case 5:
this.state = 6;
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea Procesar este Ajuste?"),BA.ObjectToCharSequence("Ajustes Inventario"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 6;
_result = (Integer) result[0];
if (true) break;

case 6:
this.state = 9;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._guardar();
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

        }
    }
}
}
/**
 * Shows up to 100 active articles whose description contains the text; % and _ typed by the user
 * act as LIKE wildcards. Each item shows "(CodBarra) Descripcion" over the stock with up to 3
 * decimals and no grouping, for example "Existencias: 1234.5", and carries Cod as the value that
 * the item click reads.
 */
public String  _busquedaarticuloslv(String _texto) throws Exception{
SQL.CursorWrapper _crbusqueda = null;
int _x = 0;
_lv_busqueda_articulos.Clear();
_lv_busqueda_articulos.setVisible(Common.True);
_crbusqueda = new SQL.CursorWrapper();
_crbusqueda = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where Descripcion like ? and Activo='1' limit 100", new String[]{"%"+_texto+"%"}));
for (_x = 0; _x <= _crbusqueda.getRowCount()-1; _x++) {
_crbusqueda.setPosition(_x);
_lv_busqueda_articulos.AddTwoLines2(BA.ObjectToCharSequence("("+_crbusqueda.GetString("CodBarra")+") "+_crbusqueda.GetString("Descripcion")),BA.ObjectToCharSequence("Existencias: "+Common.NumberFormat2(Double.parseDouble(_crbusqueda.GetString("Stock")),(int) (1),(int) (3),(int) (0),Common.False)),(Object)(_crbusqueda.GetString("Cod")));
 }
_crbusqueda.Close();
_txt_busqueda.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Shows a message from a sub queued with CallSubDelayed2, so that the dialog opens after the
 * action event that requested it has returned.
 */
public void  _callmessagenoasync(String _msg) throws Exception{
ResumableSub_CallMessageNoAsync rsub = new ResumableSub_CallMessageNoAsync(this,_msg);
rsub.resume(ba, null);
}
public static class ResumableSub_CallMessageNoAsync extends BA.ResumableSub {
public ResumableSub_CallMessageNoAsync(tech.dravomex.ajusteinventario parent,String _msg) {
this.parent = parent;
this._msg = _msg;
}
tech.dravomex.ajusteinventario parent;
String _msg;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Aviso"),ba);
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
 * Empty handler; the checkbox state is read directly by the add button and set by
 * _recargargridinventario.
 */
public String  _chk_cierre_checkedchange(boolean _checked) throws Exception{
return "";
}
/**
 * Creates fresh wrappers for the views and resets the state fields; the module reference fields
 * are not assigned here.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_btn_menos = new ButtonWrapper();
_btn_mas = new ButtonWrapper();
_gridinventario = new b4a.example.flexgrid();
_txt_busqueda = new EditTextWrapper();
_txt_cant = new EditTextWrapper();
_txt_cod = new EditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_imebig = new anywheresoftware.b4a.objects.IME();
_imelock = new anywheresoftware.b4a.objects.IME();
_maparticulo = new anywheresoftware.b4a.objects.collections.Map();
_cant = "";
_indexdelete = "";
_doubleh = false;
_lv_busqueda_articulos = new anywheresoftware.b4a.objects.ListViewWrapper();
_sp_tipo_ajuste = new anywheresoftware.b4a.objects.SpinnerWrapper();
_chk_cierre = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_tipo = "";
_btn_limpiar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_procesar = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_eliminar_linea = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * "NO" means keep the current text. When varglobals._activarlector is False and the target is the
 * quantity field, a successful lookup pre-fills "1" and selects it, so that typing replaces it.
 * Reached by name as "Focus" through callSub.
 */
public String  _focus(EditTextWrapper _x,String _setdetext) throws Exception{
if ((_setdetext).equals("NO") == false) { 
_x.setText(BA.ObjectToCharSequence(_setdetext));
 };
if (_varglobals._activarlector==anywheresoftware.b4a.keywords.Common.False && (_x.getTag()).equals((Object)("Cant"))) { 
if (_searcharticulos(_txt_cod.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_txt_cant.setText(BA.ObjectToCharSequence("1"));
_txt_cant.SelectAll();
 };
 };
_x.RequestFocus();
return "";
}
/**
 * Loads every column of the article row into _maparticulo as strings, keyed by column name. It is
 * only reached from _searcharticulos after a Cod has been found, and it reads row 0.
 */
public String  _getarticulo(String _cod) throws Exception{
SQL.CursorWrapper _crinventario = null;
int _i = 0;
_crinventario = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crinventario = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from articulos where cod=?", new String[]{_cod}));
_crinventario.setPosition((int) (0));
_maparticulo.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_crinventario.getColumnCount()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_maparticulo.Put((Object)(_crinventario.GetColumnName(_i)),(Object)(_crinventario.GetString(_crinventario.GetColumnName(_i))));
 }
};
_crinventario.Close();
return "";
}
/**
 * Selecting a cell selects its row and remembers that row's rowid, from hidden column 0, for the
 * delete button.
 */
public String  _gridinventario_cellclick(int _row,int _column) throws Exception{
_gridinventario._selectrow(_row);
_indexdelete = BA.ObjectToString(_gridinventario._getcellvalue(_row,(int) (0)));
return "";
}
/**
 * Posts the pending adjustment. The next number is numconsecutivos.AjusteInventario plus one,
 * without decimals or grouping: 41 becomes "42". If that table has no rows, the number stays "".
 * The order of steps matters: lines are stamped, movements run, header and detail rows are
 * written, the temporary table is emptied, and the counter is stored last.
 */
public String  _guardar() throws Exception{
String _i = "";
String _f = "";
String _h = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _crajuste = null;
int _y = 0;
anywheresoftware.b4a.objects.collections.List _ql = null;
int _x = 0;
int _q = 0;
double _costototal = 0;
DateTime.setDateFormat("yyyy-MM-dd");
_f = DateTime.Date(DateTime.getNow());
_h = BA.NumberToString(DateTime.GetHour(DateTime.getNow()));
_crajuste = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crajuste = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("Select AjusteInventario from numconsecutivos"));
_i = "";
{
final int step4 = 1;
final int limit4 = (int) (_crajuste.getRowCount()-1);
_y = (int) (0) ;
for (;(step4 > 0 && _y <= limit4) || (step4 < 0 && _y >= limit4) ;_y = ((int)(0 + _y + step4))  ) {
_crajuste.setPosition((int) (0));
_i = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_crajuste.GetString("AjusteInventario"))+1,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
 }
};
_crajuste.Close();
// Every temporary line receives the same adjustment number before the lines are read back and
// copied.
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update detajustetemp set Ajuste=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_i}));
_crajuste = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select * from detajustetemp"));
_ql = new anywheresoftware.b4a.objects.collections.List();
_ql.Initialize();
{
final int step16 = 1;
final int limit16 = (int) (_crajuste.getRowCount()-1);
_x = (int) (0) ;
for (;(step16 > 0 && _x <= limit16) || (step16 < 0 && _x >= limit16) ;_x = ((int)(0 + _x + step16))  ) {
_crajuste.setPosition(_x);
// _inventario_movimiento returns a list of SQL statements per line, built from the line's Cod,
// Tipo, Cantidad and adjustment number plus the current date and time; they are collected here and
// executed in order below. CostoTotal is summed across all lines for the header.
_ql.AddAll(_subscomunes._inventario_movimiento(ba,DateTime.Date(DateTime.getNow()),DateTime.Time(DateTime.getNow()),_crajuste.GetString("Cod"),_crajuste.GetString("CodBarra"),_crajuste.GetString("Articulo"),_crajuste.GetString("Tipo"),_crajuste.GetString("Cantidad"),"Ajuste de Inventario",_crajuste.GetString("Ajuste"),"",""));
_costototal = _costototal+Double.parseDouble(_crajuste.GetString("CostoTotal"));
 }
};
for (_q = 0; _q <= _ql.getSize()-1; _q++) {
_varglobals._bd_getsqldatos(ba).ExecNonQuery(BA.ObjectToString(_ql.Get(_q)));
 }
_crajuste.Close();
// The header takes the reason currently selected in the spinner, which can differ from the Motivo
// stored on individual lines.
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("Insert into infoajuste (Fecha,Hora,Ajuste,Motivo,CostoTotal) values(?,?,?,?,?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_f,_h,_i,BA.ObjectToString(_sp_tipo_ajuste.getSelectedItem()),BA.NumberToString(_costototal)}));
// select * depends on detajustetemp having these thirteen columns in this same order.
_varglobals._bd_getsqldatos(ba).ExecNonQuery("Insert into detajuste (Fecha,Hora,Ajuste,Cod,CodBarra,Articulo,Costo,CostoTotal,Cantidad,Tipo,Motivo,Anterior,Actual) select * from detajustetemp");
_varglobals._bd_getsqldatos(ba).ExecNonQuery("delete from detajustetemp");
_varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set AjusteInventario=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_i}));
_recargargridinventario();
return "";
}
/**
 * Example with controlmanual False and _doubleh False: the first event only sets the flag, and the
 * second handles the event and clears it. The flag is shared with _imelock_handleaction, so events
 * from both IMEs alternate together. Returns True in every branch.
 */
public boolean  _ime2_handleaction() throws Exception{
// Only every second action event is handled, unless controlmanual is set
if (_varglobals._controlmanual==anywheresoftware.b4a.keywords.Common.True) { 
_doubleh = _varglobals._controlmanual;
 };
if (_doubleh) { 
_doubleh = anywheresoftware.b4a.keywords.Common.False;
// For the code field: a found article queues Focus on the quantity field with "1"; a missing one
// queues the warning and clears the code. Both queued calls run after this handler returns.
if (((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(Common.Sender(ba)))).getTag().equals((Object)("Cod"))) { 
if (_searcharticulos(_txt_cod.getText())==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"Focus",(Object)(_txt_cant),(Object)("1"));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"CallMessageNoAsync",(Object)("Este Articulo No existe"));
_txt_cod.setText(BA.ObjectToCharSequence(""));
 };
 };
 }else {
_doubleh = anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Uses the same alternation as _ime2_handleaction. On a handled event, the search field runs the
 * description search and the quantity field hides the keyboard; for the code field no further
 * action is taken.
 */
public boolean  _imelock_handleaction() throws Exception{
EditTextWrapper _sender = null;
anywheresoftware.b4a.keywords.Common.LogImpl("547579137","BBBUUSSS000",0);
// Only every second action event is handled, unless controlmanual is set
if (_varglobals._controlmanual==anywheresoftware.b4a.keywords.Common.True) { 
_doubleh = _varglobals._controlmanual;
 };
if (_doubleh) { 
_doubleh = anywheresoftware.b4a.keywords.Common.False;
_sender = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(Common.Sender(ba)));
if (_sender.getTag().equals((Object)("Busqueda"))) { 
_busquedaarticuloslv(_txt_busqueda.getText());
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_sender.getTag().equals((Object)("Cant"))) { 
_imelock.HideKeyboard(ba);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
_sender.getTag().equals((Object)("Cod"));
return anywheresoftware.b4a.keywords.Common.True;
 }else {
_doubleh = anywheresoftware.b4a.keywords.Common.True;
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * Returns the instance so that the caller can chain the call.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * The value is the Cod stored by _busquedaarticuloslv. An active match copies its barcode into the
 * code field, sets quantity 1 selected and focused; _maparticulo is loaded later, when a button
 * searches that barcode. With no match the fields stay unchanged. The list is hidden either way.
 */
public String  _lv_busqueda_articulos_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crbusqueda = null;
int _x = 0;
_crbusqueda = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crbusqueda = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where Cod = ? and Activo='1'", new String[]{BA.ObjectToString(_value)}));
{
final int step5 = 1;
final int limit5 = (int) (_crbusqueda.getRowCount()-1);
_x = (int) (0) ;
for (;(step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5) ;_x = ((int)(0 + _x + step5))  ) {
_crbusqueda.setPosition(_x);
_txt_cod.setText(BA.ObjectToCharSequence(_crbusqueda.GetString("CodBarra")));
_txt_cant.setText(BA.ObjectToCharSequence(1));
_txt_cant.RequestFocus();
_txt_cant.SelectAll();
 }
};
_crbusqueda.Close();
_lv_busqueda_articulos.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Empty sub matching the "msgbox_result" event name that the WaitFor calls wait on.
 */
public void  _msgbox_result() throws Exception{
}
/**
 * Rebuilds the grid from detajustetemp, newest first by rowid and capped at 1000 rows, formatting
 * Cantidad with up to 3 decimals.
 */
public String  _recargargridinventario() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
String _pulso = "";
boolean _hayfilas = false;
int _r = 0;
_gridinventario._clearrows();
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
DateTime.setDateFormat("yyyy-MM-dd");
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery("select *,rowid  from detajustetemp order by rowid  desc limit 1000"));
for (_r = 0; _r <= _cr.getRowCount()-1; _r++) {
_cr.setPosition(_r);
// Since rows come in descending rowid order, _pulso ends as the Tipo of the oldest row shown, and
// stays "" when there are none.
_pulso = _cr.GetString("Tipo");
_gridinventario._addrow(new Object[]{(Object)(_cr.GetString("rowid")),(Object)(_cr.GetString("Cod")),(Object)(_cr.GetString("CodBarra")),(Object)(_cr.GetString("Articulo")),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cr.GetString("Cantidad")),(int) (1),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)),(Object)(_cr.GetString("Tipo")),(Object)(_cr.GetString("Anterior")),(Object)(_cr.GetString("Actual"))},anywheresoftware.b4a.keywords.Common.True);
_hayfilas = true;
 }
// The closing-count mode can only be changed while the adjustment is empty
if (_hayfilas) { 
_chk_cierre.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk_cierre.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The checkbox is only ever switched on here, when the oldest shown line is a counted "=" line; it
// is not cleared when other types are found.
if ((_pulso).equals("=")) { 
_chk_cierre.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_cr.Close();
return "";
}
/**
 * Matches the text against CodBarra or Cod and keeps the first hit. The map is cleared first, so a
 * failed search leaves _maparticulo empty. Returns True only when a row came back, after the full
 * article has been loaded. Example: a barcode belonging to the article with Cod "A1" loads A1's
 * row.
 */
public boolean  _searcharticulos(String _cod) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crsearch = null;
int _x = 0;
boolean _r = false;
_r = anywheresoftware.b4a.keywords.Common.False;
_maparticulo.Clear();
_crsearch = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crsearch = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _varglobals._bd_getsqldatos(ba).ExecQuery2("select Cod from articulos where CodBarra=? or Cod=? limit 1", new String[]{_cod,_cod}));
{
final int step5 = 1;
final int limit5 = (int) (_crsearch.getRowCount()-1);
_x = (int) (0) ;
for (;(step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5) ;_x = ((int)(0 + _x + step5))  ) {
_crsearch.setPosition((int) (0));
_r = anywheresoftware.b4a.keywords.Common.True;
 }
};
if (_r==anywheresoftware.b4a.keywords.Common.True) { 
_getarticulo(_crsearch.GetString("Cod"));};
_crsearch.Close();
if (true) return _r;
return false;
}

/**
 * Dispatches the two subs that are called by name in upper case, B4XPAGE_CREATED and FOCUS, the
 * latter reached by CallSubDelayed3 "Focus". The sender is stored first so that Sender works
 * inside them. Every other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "FOCUS"))
	return _focus((EditTextWrapper) args[0], (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
}
