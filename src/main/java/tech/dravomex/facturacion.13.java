package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Billing screen class. Each Click handler that waits on a dialog is a resumable sub whose resume
 * runs a state machine, where state -1 means finished.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public Map _maparticulo = null;
public Map _mapcliente = null;
public PanelWrapper _pn_base = null;
public PanelWrapper _pn_base_cliente = null;
public LabelWrapper _lb_cliente = null;
public EditTextWrapper _txt_descuento = null;
public EditTextWrapper _txt_search_clientes = null;
public ButtonWrapper _btn_cliente = null;
public ButtonWrapper _btn_add_cliente = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
public String _nf = "";
public String _nombretiquete = "";
public EditTextWrapper _txt_email_copia = null;
public String _temptable = "";
public String _comentario = "";
public comboboxplusl _sp_zonas = null;
public subscomunes _subscomunes = null;
public varglobals _varglobals = null;
public static class ResumableSub_btn_clear_Click extends BA.ResumableSub {
public ResumableSub_btn_clear_Click(facturacion parent) {
this.parent = parent;
}
facturacion parent;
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
//if
this.state = 12;
// The PIN check gates the whole clear; when it fails the state jumps to 12 and nothing is asked or
// deleted.
if (parent._subscomunes._checkpin(ba)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea eliminar el contenido facturado?"),BA.ObjectToCharSequence("Eliminar"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
// WaitFor suspends here; resume is called again in state 13 with the dialog result in result[0].
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
//if
this.state = 11;
// Only the Yes answer clears; any other answer leaves the lines and the comment as they are.
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._comentario = "";
if (true) break;

case 7:
//if
this.state = 10;
if (parent._varglobals._modoreemplazo) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// In replacement mode the F9 rows go first and nf is reset to F1, so the general delete below then
// clears the F1 rows too.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("Delete from "+parent._temptable+" where NF='F9'");
parent._varglobals._modoreemplazo = false;
parent._varglobals._modoreemplazofactura = "0";
parent._varglobals._modoreemplazoclave = "0";
parent._nf = "F1";
parent._btn_cliente.setEnabled(true);
parent._btn_add_cliente.setEnabled(true);
if (true) break;

case 10:
this.state = 11;
// Runs in both modes: deletes every temp row of the current nf, resets the client to code 0 and
// reloads the grid.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("Delete from "+parent._temptable+" where NF=?", Common.ArrayToList(new Object[]{parent._nf}));
parent._getcliente(BA.NumberToString(0));
parent._chk_credito.setChecked(false);
parent._recargargridfacturado();
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = -1;
if (true) break;

default:
break;
}
}
}
}
public static class ResumableSub_btn_clear_sel_cliente_Click extends BA.ResumableSub {
public ResumableSub_btn_clear_sel_cliente_Click(facturacion parent) {
this.parent = parent;
}
facturacion parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea remover el cliente selecionado?"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._nombretiquete = "";
// Restores the cash-customer defaults: code 0, cedula "0", no exoneration. Descuento and Plazo are
// stored in maparticulo, not mapcliente.
parent._mapcliente.Put((Object)("Cod"),(Object)(0));
parent._mapcliente.Put((Object)("Cliente"),(Object)("Cliente Contado"));
parent._mapcliente.Put((Object)("Cedula"),(Object)("0"));
parent._maparticulo.Put((Object)("Descuento"),(Object)("0"));
parent._maparticulo.Put((Object)("Plazo"),(Object)("0"));
parent._mapcliente.Put((Object)("N_Exo"),(Object)("0"));
parent._mapcliente.Put((Object)("TipoExo"),(Object)(""));
parent._lb_cliente.setText(BA.ObjectToCharSequence("CLIENTE CONTADO"));
parent._txt_descuento.setText(BA.ObjectToCharSequence(0));
parent._chk_credito.setEnabled(false);
parent._txt_email_copia.setText(BA.ObjectToCharSequence(""));
parent._txt_email_copia.setEnabled(false);
parent._chk_credito.setChecked(false);
// Only rows of the current nf not yet invoiced (Factura='0') take the cash-customer values.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set CodCliente=?, Cedula=?,Cliente=? where NF=? and Factura='0'", Common.ArrayToList(new Object[]{BA.ObjectToString(parent._mapcliente.Get((Object)("Cod"))), BA.ObjectToString(parent._mapcliente.Get((Object)("Cedula"))), BA.ObjectToString(parent._mapcliente.Get((Object)("Cliente"))), parent._nf}));
parent._btn_close_clientes_click();
// Slides the main panel back to full screen and moves the client panel off to the right.
parent._pn_base.SetLayoutAnimated((int) (250),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
parent._pn_base_cliente.SetLayoutAnimated((int) (250),Common.PerXToCurrent((float) (200),ba),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
parent._txt_search_clientes.setEnabled(false);
if (true) break;

case 4:
this.state = -1;
if (true) break;

default:
break;
}
}
}
}
public static class ResumableSub_btn_comanda_Click extends BA.ResumableSub {
public ResumableSub_btn_comanda_Click(facturacion parent) {
this.parent = parent;
}
facturacion parent;
int _result = 0;
SQL.CursorWrapper _cursor1 = null;
int _i = 0;
String _n = "";
SQL.ResultSetWrapper _cr1 = null;
boolean _iscomanda = false;
int step6;
int limit6;
int step16;
int limit16;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Imprimir esta comanda?"),BA.ObjectToCharSequence("Imprimir"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 15;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_cursor1 = new SQL.CursorWrapper();
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Comandas from numconsecutivos"));
if (true) break;

case 4:
//for
this.state = 7;
step6 = 1;
// The limit is rowCount-1, but every pass reads row 0, so each pass yields the same number: the
// first row's Comandas plus one, with no grouping or decimals (e.g. "41" gives "42"). With no
// rows, _n stays "".
limit6 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 6:
this.state = 18;
_cursor1.setPosition(0);
// parseDouble throws if Comandas does not hold a number.
_n = Common.NumberFormat2(Double.parseDouble(_cursor1.GetString("Comandas")) + 1.0, 1, 0, 0, false);
if (true) break;
case 17:
this.state = 7;
if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) this.state = 6;
if (true) break;
case 18:
this.state = 17;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 7:
this.state = 8;
_cursor1.Close();
// Tags this nf's pending lines (Comanda='0') with the new number; the query below then selects
// exactly those lines.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update facturatemp set Comanda=? where NF=? and Comanda='0'", Common.ArrayToList(new Object[]{_n, parent._nf}));
_cr1 = new SQL.ResultSetWrapper();
_cr1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+parent._temptable+" where NF=? and Comanda=? order by DateF desc", new String[]{parent._nf, _n}));
// Sets the date format for the whole app, so DateTime.Date writes fecha as yyyy-MM-dd.
DateTime.setDateFormat("yyyy-MM-dd");
_iscomanda = false;
if (true) break;

case 8:
//for
this.state = 11;
step16 = 1;
limit16 = (int) (_cr1.getRowCount()-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 10:
this.state = 20;
_cr1.setPosition(_i);
// values are bound as parameters so quotes in article names cannot break the statement
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into comandas (numero,articulo,cantidad,fecha,hora,impresa,zona) values(?,?,?,?,?,?,?)", Common.ArrayToList(new Object[]{_n, _cr1.GetString("Articulo"), _cr1.GetString("Cantidad"), DateTime.Date(DateTime.getNow()), DateTime.Time(DateTime.getNow()), BA.NumberToString(0), parent._sp_zonas._getselectedvalue()}));
_iscomanda = true;
if (true) break;
case 19:
this.state = 11;
if (step16 > 0 && _i <= limit16 || step16 < 0 && _i >= limit16) this.state = 10;
if (true) break;
case 20:
this.state = 19;
_i = ((int)(0 + _i + step16)) ;
if (true) break;

case 11:
//if
this.state = 14;
// The counter is saved and the comanda printed only when at least one line was inserted, so an
// empty order never uses up a number.
if (_iscomanda) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update numconsecutivos set Comandas=?", Common.ArrayToList(new Object[]{_n}));
parent._recargargridfacturado();
parent._subscomunes._impresora_imprimir(ba,"Comanda",_n,false);
if (true) break;

case 14:
this.state = 15;
_cr1.Close();
if (true) break;

case 15:
this.state = -1;
if (true) break;

default:
break;
}
}
}
}
}
