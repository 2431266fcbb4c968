package tech.dravomex;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import it.norvatro.xnGrid.b4aGrid;

/**
 * Billing screen: fills the article, category, client and billed-line grids from the local
 * database and keeps the total, discount and tax labels in step with the temp table rows of the
 * open account _nf.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public b4aGrid _gridarticulos = null;
public b4aGrid _gridlineas = null;
public b4aGrid _gridfacturados = null;
public b4aGrid _gridclientes = null;
public Map _mapcliente = null;
public EditTextWrapper _txt_search = null;
public LabelWrapper _lb_total = null;
public LabelWrapper _lb_descuento = null;
public LabelWrapper _lb_cliente = null;
public IME _ime = null;
public String _cclienteload = "";
public String _nf = "";
public String _nombretiquete = "";
public LabelWrapper _lb_iva = null;
public ButtonWrapper _btn_c_1 = null;
public ButtonWrapper _btn_c_2 = null;
public ButtonWrapper _btn_c_3 = null;
public String _temptable = "";
public b4xsignature _b4xsignature1 = null;
/**
 * An empty _linea means free-text search over description, line, code and barcode, capped at 150
 * rows. A given line lists all its active articles with no cap.
 */
public String  _recargargridarticulos(String _linea) throws Exception{
SQL.CursorWrapper _cur1 = null;
int _i = 0;
// Old rows are deleted first and GridCreate2 runs after all appends. Without the delete, a reload
// would stack rows on the previous ones.
_gridarticulos.RowsDelete();
_cur1 = new SQL.CursorWrapper();
// with a line given, list its articles; otherwise search by the text box
if (_linea.length()>0) { 
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where Linea=? and Activo='1'", new String[]{_linea}));
 }else {
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select * from articulos where (Descripcion like ? or Linea=? or Cod=? or CodBarra=?) and Activo='1' limit 150", new String[]{"%"+_txt_search.getText()+"%",_txt_search.getText(),_txt_search.getText(),_txt_search.getText()}));
 };
if (varglobals._modorestaurante) { 
{
final int step27 = 1;
final int limit27 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
_cur1.setPosition(_i);
// Precio and Stock must parse as numbers, or Double.parseDouble throws and the grid stays half
// filled.
_gridarticulos.RowAppend(new String[]{_cur1.GetString("Cod"),_cur1.GetString("CodBarra"),_cur1.GetString("Descripcion")+"\n("+_cur1.GetString("CodBarra")+") - "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Precio")),0,2,0,true)+"\nStock: "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Stock")),0,2,0,false),Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Precio")),0,2,0,false)+"\nCant: "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Stock")),0,2,0,false)});
 }
};
 }else {
{
final int step30 = 1;
final int limit30 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30)) ) {
_cur1.setPosition(_i);
_gridarticulos.RowAppend(new String[]{_cur1.GetString("Cod"),_cur1.GetString("CodBarra"),_cur1.GetString("Descripcion")+"\n("+_cur1.GetString("CodBarra")+")",Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Precio")),0,2,0,false)+"\nStock: "+Common.NumberFormat2(Double.parseDouble(_cur1.GetString("Stock")),0,2,0,false)});
 }
};
 };
_cur1.Close();
_gridarticulos.setMultiselect(Common.False);
_gridarticulos.GridCreate2(Common.False);
// The search box is cleared only after a text search, so the query above has already read it.
if (_linea.length()==0) { 
_txt_search.setText(BA.ObjectToCharSequence(""));
 };
_ime.HideKeyboard(ba);
return "";
}
/**
 * Lists only the first 100 clients, in the order the database returns them.
 */
public String  _recargargridclientes() throws Exception{
SQL.CursorWrapper _cur1 = null;
int _i = 0;
_gridclientes.RowsDelete();
_cur1 = new SQL.CursorWrapper();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery("select * from clientes limit 100"));
{
final int step3 = 1;
final int limit3 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cur1.setPosition(_i);
_gridclientes.RowAppend(new String[]{_cur1.GetString("Cod"),_cur1.GetString("Cliente"),_cur1.GetString("Telefono"),_cur1.GetString("Cedula")});
 }
};
_cur1.Close();
_gridclientes.setMultiselect(Common.False);
_gridclientes.GridCreate2(Common.False);
return "";
}
public String  _recargargridfacturado() throws Exception{
CSBuilder _s = null;
String _exo = "";
SQL.CursorWrapper _cur2 = null;
double _totalf = 0;
double _totaldescuento = 0;
double _iva = 0;
String _des = "";
String _c1 = "";
String _c2 = "";
String _c3 = "";
int _i = 0;
// Replacement mode always works on account F9, whatever _nf held before.
if (varglobals._modoreemplazo) { 
_nf = "F9";
 };
_s = new CSBuilder().Initialize();
_s.Color(Colors.Red).Size((int) (6)).Append(BA.ObjectToCharSequence("Hellos World!")).PopAll();
_gridfacturados.RowsDelete();
_cur2 = new SQL.CursorWrapper();
// The table name is joined into the SQL because a placeholder can only bind values. NF is bound as
// a parameter.
_cur2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+_temptable+" where NF=? order by DateF desc", new String[]{_nf}));
_totalf = 0;
_totaldescuento = 0;
_iva = 0;
_des = "";
{
final int step16 = 1;
final int limit16 = (int) (_cur2.getRowCount()-1);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_cur2.setPosition(_i);
_exo = "";
_des = "";
if (Double.parseDouble(_cur2.GetString("IVAExo"))>0) { 
_exo = "(EXO)";};
if (Double.parseDouble(_cur2.GetString("Descuento"))>0) { 
_des = " - %D:"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("PorcentajeDescuento")),1,2,0,true);};
if (varglobals._facturacionbigmode) { 
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo"),Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true),_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 }else if(varglobals._modorestaurante) { 
if (varglobals._modozonas) { 
// lines already sent to the kitchen are marked with " !"
if (_cur2.GetString("Comanda").equals("0")) { 
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true)+_des,_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 }else {
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+" !"+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true)+_des,_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 };
 }else {
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true)+_des,_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 };
 }else {
_gridfacturados.RowAppend(new String[]{_cur2.GetString("rowid"),_cur2.GetString("CodArticulo"),_exo+_cur2.GetString("Articulo")+"\n"+Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Precio")),1,2,0,true),_cur2.GetString("Cantidad"),Common.NumberFormat2((Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV")))-Double.parseDouble(_cur2.GetString("Descuento")),0,2,0,true)});
 };
// bonus lines are not added to the totals
if (_cur2.GetString("Bono").equals("0")) { 
// Line total is Total + IV - Descuento - IVAExo + OtrosCargos. For example, 100 + 13 - 10 - 13 + 0
// = 90. The grid column shows only Total + IV - Descuento.
_totalf = _totalf+Double.parseDouble(_cur2.GetString("Total"))+Double.parseDouble(_cur2.GetString("IV"))-Double.parseDouble(_cur2.GetString("Descuento"))-Double.parseDouble(_cur2.GetString("IVAExo"))+Double.parseDouble(_cur2.GetString("OtrosCargos"));
_totaldescuento = _totaldescuento+Double.parseDouble(_cur2.GetString("Descuento"));
_iva = _iva+Double.parseDouble(_cur2.GetString("IV"))-Double.parseDouble(_cur2.GetString("IVAExo"));
 };
// Rows come newest first, so after the loop this holds the client of the oldest row.
_cclienteload = _cur2.GetString("CodCliente");
 }
};
_cur2.Close();
_lb_total.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_totalf,(int) (0),(int) (2),(int) (0),Common.False)));
_lb_descuento.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_totaldescuento,(int) (0),(int) (2),(int) (0),Common.False)));
_lb_iva.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_iva,(int) (0),(int) (2),(int) (0),Common.False)));
_gridfacturados.setMultiselect(Common.False);
_gridfacturados.GridCreate2(Common.False);
// The padded zero stays on a button whose account has no rows. Values of NF other than F1, F2 and
// F3 are ignored by the switch.
_c1 = "         0";
_c2 = "         0";
_c3 = "         0";
if (varglobals._modorestaurante) { 
// totals of the open accounts F1, F2 and F3
_cur2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery("select sum(total+iv-descuento) as Total,NF from "+_temptable+" group by NF order by DateF desc"));
{
final int step84 = 1;
final int limit84 = (int) (_cur2.getRowCount()-1);
for (_i = (int) (0) ; (step84 > 0 && _i <= limit84) || (step84 < 0 && _i >= limit84); _i = ((int)(0 + _i + step84)) ) {
_cur2.setPosition(_i);
switch (BA.switchObjectToInt(_cur2.GetString("NF"),"F1","F2","F3")) {
case 0:
_c1 = Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Total")),(int) (0),(int) (2),(int) (0),Common.True);
break;
case 1:
_c2 = Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Total")),(int) (0),(int) (2),(int) (0),Common.True);
break;
case 2:
_c3 = Common.NumberFormat2(Double.parseDouble(_cur2.GetString("Total")),(int) (0),(int) (2),(int) (0),Common.True);
break;
}
;
 }
};
 };
// Phones get a 12-size number instead of 24. The same builder is re-initialized for each button,
// so the texts don't pile up.
if (varglobals._modorestaurante) { 
if (varglobals._istelefono) { 
_btn_c_1.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (12)).Append(BA.ObjectToCharSequence("1     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c1)).PopAll().getObject()));
_btn_c_2.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (12)).Append(BA.ObjectToCharSequence("2     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c2)).PopAll().getObject()));
_btn_c_3.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (12)).Append(BA.ObjectToCharSequence("3     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c3)).PopAll().getObject()));
 }else {
_btn_c_1.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("1     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c1)).PopAll().getObject()));
_btn_c_2.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("2     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c2)).PopAll().getObject()));
_btn_c_3.setText(BA.ObjectToCharSequence(_s.Initialize().Color(Colors.White).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (24)).Append(BA.ObjectToCharSequence("3     ")).Size((int) (8)).Append(BA.ObjectToCharSequence(_c3)).PopAll().getObject()));
 };
 };
return "";
}
public String  _recargargridlineas() throws Exception{
SQL.CursorWrapper _cur1 = null;
int _i = 0;
_gridlineas.RowsDelete();
_cur1 = new SQL.CursorWrapper();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery("select * from categorias order by Nombre"));
{
final int step3 = 1;
final int limit3 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cur1.setPosition(_i);
_gridlineas.RowAppend(new String[]{_cur1.GetString("Nombre")});
 }
};
_cur1.Close();
_gridlineas.setMultiselect(Common.False);
_gridlineas.GridCreate2(Common.False);
return "";
}
/**
 * Loads the client of the first row of account _nf. An empty account falls back to client "0".
 */
public String  _reloadcliente() throws Exception{
SQL.CursorWrapper _cur1 = null;
int _st = 0;
int _i = 0;
_cur1 = new SQL.CursorWrapper();
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("select *,rowid from "+_temptable+" where NF=? limit 1", new String[]{_nf}));
_st = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// The query is limited to 1 row, so position 0 is the only row read.
_cur1.setPosition((int) (0));
if (_i==0) { 
// This runs before the ticket-name override, so the name written below is the last value set on
// the label and on "Cliente".
_getcliente(_cur1.GetString("CodCliente"));
// a cash sale with a custom name on the ticket
if (_cur1.GetString("CodCliente").equals(BA.NumberToString(0)) && (_cur1.GetString("Cliente").equals("Cliente Contado")==false)) { 
_nombretiquete = _cur1.GetString("Cliente");
_lb_cliente.setText(BA.ObjectToCharSequence(_cur1.GetString("Cliente")));
_mapcliente.Put((Object)("Cliente"),(Object)(_nombretiquete));
 };
_st = (int) (1);
 };
 }
};
_cur1.Close();
// _st stays 0 only when the account had no rows.
if (_st==0) { 
_getcliente(BA.NumberToString(0));};
return "";
}
/**
 * Returns false only when the article's stock is below the quantity already in the temp table plus
 * the new quantity, and negative billing is off. With stock 5, 3 already billed and 3 more asked,
 * 5 < 6 gives false.
 */
public boolean  _revisarexistencias(String _cod,double _cantidad) throws Exception{
SQL.CursorWrapper _cur1 = null;
double _suma = 0;
int _i = 0;
int _j = 0;
SQL.CursorWrapper _cur2 = null;
double _cant = 0;
_cur1 = new SQL.CursorWrapper();
_cur2 = new SQL.CursorWrapper();
// There is no NF filter, so units held in every open account count against stock. With no matching
// rows SUM yields null, which the null check below turns into 0.
_cur1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("Select Sum(Cantidad) as Cantidad from "+_temptable+" where CodArticulo=?", new String[]{_cod}));
_suma = 0;
{
final int step3 = 1;
final int limit3 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cur1.setPosition(_i);
if (_cur1.GetString("Cantidad")!= null) { 
_suma = Double.parseDouble(_cur1.GetString("Cantidad"));};
 }
};
_cur2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), varglobals._bd_getsqldatos(ba).ExecQuery2("Select Stock from articulos where Cod=?", new String[]{_cod}));
// An unknown code leaves stock at 0, so any quantity is refused unless negative billing is
// allowed.
_cant = 0;
{
final int step12 = 1;
final int limit12 = (int) (_cur2.getRowCount()-1);
for (_j = (int) (0) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12)) ) {
_cur2.setPosition(_j);
_cant = Double.parseDouble(_cur2.GetString("Stock"));
 }
};
// not enough stock, unless selling into negative stock is allowed
if (_cant<_suma+_cantidad && varglobals._facturanegativo==Common.False) { 
return Common.False;
 }else {
return Common.True;
 }
}
/**
 * Does nothing unless something was drawn. The signature is stored as Base64 text under the
 * invoice number in the signatures database, not the data one.
 */
public String  _savesig(String _factura) throws Exception{
String _base64text = "";
if (_b4xsignature1._getissignature()) { 
// The title is set before the bitmap is read.
_b4xsignature1._title("Signature: "+Common.SmartStringFormatter("datetime",(Object)(DateTime.getNow())),Colors.Black,(float) (20),Common.True);
// The image is resized to 350 by 350, with the last flag passed as true.
_base64text = new StringUtils().EncodeBase64(_imagetobytes(_b4xsignature1._bitmap().Resize((int) (350),(int) (350),Common.True)));
varglobals._bd_sig_getsqldatos(ba).ExecNonQuery2("insert into signatures (Factura,Firma) values(?,?)", Common.ArrayToList(new Object[]{(Object)(_factura),(Object)(_base64text)}));
Common.LogImpl("525559061","Base64 Text: "+Common.SmartStringFormatter("",(Object)(_base64text)),0);
// Cleared after saving so the next invoice starts with an empty pad.
_b4xsignature1._clear();
 };
return "";
}
}
