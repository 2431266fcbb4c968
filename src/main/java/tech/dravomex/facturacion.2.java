package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Map _maparticulo = null;
    public Map _mapcliente = null;
    public b4xfloattextfield _txt_cod = null;
    public double _cant = 0;
    public b4xfloattextfield _txt_precio = null;
    public EditTextWrapper _txt_descuento = null;
    public IME _ime = null;
    public double _tipocambio = 0;
    public String _moneda = "";
    public String _nf = "";
    public int _bonoflag = 0;
    public List _listaexo = null;
    public String _temptable = "";
    public Map _mapzonas = null;
    public comboboxplusl _sp_zonas = null;
/**
 * Adds the current article as a line in the temp table, or raises the quantity of its matching
 * line. Returns false, with no line written, when the article map is empty, the discount is
 * invalid, a CAByS check fails or stock is short.
 */
public boolean  _agregarlinea(boolean _comanda) throws Exception{
int _indice = 0;
String _cabys = "";
String _codart = "";
String _art = "";
SQL.CursorWrapper _cur = null;
boolean _exo = false;
double _tarifa = 0;
double _precio = 0;
double _pd = 0;
double _porcentajedescuento = 0;
double _descuento = 0;
double _costo = 0;
double _iv = 0;
double _t01 = 0;
double _t02 = 0;
double _t04 = 0;
double _t08 = 0;
double _t13 = 0;
double _iva01 = 0;
double _iva02 = 0;
double _iva04 = 0;
double _iva08 = 0;
double _iva0p5 = 0;
double _iva13 = 0;
double _ported = 0;
double _t0p5 = 0;
double _ivaexo = 0;
int _bono = 0;
SQL.CursorWrapper _cur1 = null;
double _base = 0;
double _cantidad = 0;
boolean _nuevalinea = false;
double _gravadodescuento = 0;
double _gravado = 0;
double _exento = 0;
double _exentodescuento = 0;
double _total = 0;
double _ganancia = 0;
double _regimen10 = 0;
boolean _zona = false;
_indice = _maparticulo.getSize();
if (_indice==0) { 
return false;};
// Replacement mode forces the NF key to "F9", which both lookups and the written row use.
if (varglobals._modoreemplazo==Common.True) { 
_nf = "F9";};
// Any non-numeric or over-99 discount resets the field to 0 and aborts before anything is written.
if (Common.IsNumber(_txt_descuento.getText())==Common.False) { 
_txt_descuento.setText(BA.ObjectToCharSequence(0));return false;};
if ((double)(Double.parseDouble(_txt_descuento.getText()))>99) { 
_txt_descuento.setText(BA.ObjectToCharSequence(0));return false;};
// Fecha is written through DateTime.Date, so this format decides its text.
DateTime.setDateFormat("yyyy-MM-dd");
_moneda = varglobals._moneda;
_tipocambio = 0;
// Only USD and CRC set a rate. Any other currency leaves TipoCambio at 0.
switch (BA.switchObjectToInt(_moneda,"USD","CRC")) {
case 0:
_tipocambio = varglobals._tc_dolar;
 break;
case 1:
_tipocambio = 1;
 break;
}
;
_tarifa = (double)(Double.parseDouble(_gettarifa(BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa")))))) ;
_cabys = BA.ObjectToString(_maparticulo.Get((Object)("Codigocabys")));
// These CAByS checks run only outside the simplified regime.
if (varglobals._simplificado==Common.False) { 
if (_listaexo.getSize()>0) { 
// Only CAByS codes covered by the client's exemption are allowed
if (_listaexo.IndexOf(_maparticulo.Get((Object)("Codigocabys")))==-1) { 
_msg_cabysexo();
return false;
 };
 };
// A medicine CAByS code needs a pharmaceutical form.
if (subscomunes._ismedicamento(ba,BA.ObjectToString(_maparticulo.Get((Object)("Codigocabys"))))==Common.True && BA.ObjectToString(_maparticulo.Get((Object)("FormaFarma"))).length()==0) { 
_msg_cabysmed();
return false;
 };
// Keep the article type in line with its CAByS code
if (subscomunes._isservicio(ba,BA.ObjectToString(_maparticulo.Get((Object)("Codigocabys"))))==Common.True) { 
if ((_maparticulo.Get((Object)("Tipo"))).equals((Object)("SERVICIO")) == false) { 
// Written both to articulos and to the map, so the line inserted below carries the corrected Tipo.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update articulos set Tipo='SERVICIO' where Cod=?",Common.ArrayToList(new Object[]{BA.ObjectToString(_maparticulo.Get((Object)("Cod")))}));
_maparticulo.Put((Object)("Tipo"),(Object)("SERVICIO"));
 };
 }else {
if ((_maparticulo.Get((Object)("Tipo"))).equals((Object)("MERCANCIA")) == false) { 
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update articulos set Tipo='MERCANCIA' where Cod=?",Common.ArrayToList(new Object[]{BA.ObjectToString(_maparticulo.Get((Object)("Cod")))}));
_maparticulo.Put((Object)("Tipo"),(Object)("MERCANCIA"));
 };
 };
 };
_codart = BA.ObjectToString(_maparticulo.Get((Object)("Cod")));
_art = BA.ObjectToString(_maparticulo.Get((Object)("Descripcion")));
// Stock is checked for the quantity being added, before any change to the temp table.
if (_revisarexistencias(_codart,_cant)==Common.False) { 
_msg_sinexistencias();
_txt_cod._settext("");
return false;
 };
_exo = Common.False;
// Any N_Exo above 0 marks the client as exempt.
if (BA.ObjectToNumber(_mapcliente.Get((Object)("N_Exo")))>0) { 
_exo = Common.True;};
_cur = new SQL.CursorWrapper();
// Only the non-bonus line is looked up, so a bonus line never sets the price.
_cur.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from "+_temptable+" where CodArticulo=? and Bono=? and NF=?",new String[]{_codart,BA.NumberToString(0),_nf})));
// An existing line keeps the price it was billed with
if (_cur.getRowCount()>0 && varglobals._modozonas==Common.False) { 
_cur.setPosition((int) (0));
if ((_maparticulo.Get((Object)("IV"))).equals((Object)("1"))) { 
// The stored Unitario has tax removed, so it is grossed up with the row's own rate to undo the
// division below. Unitario 1000 at rate 13 gives Precio 1130, which becomes 1000 again.
_maparticulo.Put((Object)("Precio"),(Object)(Double.parseDouble(_cur.GetString("Unitario"))*(Double.parseDouble(_gettarifa(_cur.GetString("CodTarifa")))/(double)100+1)));
 }else {
_maparticulo.Put((Object)("Precio"),(Object)(_cur.GetString("Unitario")));
 };
 }else if(varglobals._activarpreciomanual==Common.True) { 
_txt_precio._settext(_cleartextnumero(_txt_precio._gettext()));
if (Common.IsNumber(_txt_precio._gettext())) { 
_maparticulo.Put((Object)("Precio"),(Object)(_txt_precio._gettext()));
 };
 };
_cur.Close();
// A discount of 10 becomes the fraction 0.1. The earlier checks limit it to numbers no greater
// than 99.
_porcentajedescuento = (double)(Double.parseDouble(_txt_descuento.getText()));
_descuento = (double)(Double.parseDouble(_txt_descuento.getText()))/(double)100;
if (_maparticulo.Get((Object)("IV")).equals((Object)("1"))) { 
// Price includes tax: take the tax out to get the unit price
_art = "*"+_art;
// Rounded to 2 decimals without grouping so the string parses back. 1000 at rate 13 gives 884.96.
_precio = (double)(Double.parseDouble(Common.NumberFormat2(BA.ObjectToNumber(_maparticulo.Get((Object)("Precio")))/(_tarifa/(double)100+1),(int) (1),(int) (2),(int) (0),Common.False)));
// Cost is kept to 4 decimals.
_costo = (double)(Double.parseDouble(Common.NumberFormat2(BA.ObjectToNumber(_maparticulo.Get((Object)("Costo"))),(int) (1),(int) (4),(int) (0),Common.False)));
if (_descuento==0) { 
_pd = 0;
 }else {
_pd = _descuento*_precio;
 };
_base = _precio-_pd;
_iv = _base*_tarifa/(double)100;
if (_exo==Common.True) { 
// Matched on the exact rate text. Each client exemption percentage is subtracted from the rate.
// With base 1000, rate 13 and PorcentajeExo13 4, _ported is 9, _ivaexo is 90, and IVA13 below gets
// 130 - 90 = 40. An unlisted rate leaves _ported equal to the rate.
switch (BA.switchObjectToInt(_gettarifa(BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa")))),"13","8","4","2","1","0.5")) {
case 0:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo13")));
 break;
case 1:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo8")));
 break;
case 2:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo4")));
 break;
case 3:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo2")));
 break;
case 4:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo1")));
 break;
case 5:
_ported = _tarifa-BA.ObjectToNumber(_mapcliente.Get((Object)("PorcentajeExo0P5")));
 break;
default:
_ported = _tarifa;
 break;
}
;
_ivaexo = (_ported/(double)100)*_base;
 }else {
_ported = 0;
_ivaexo = 0;
 };
 }else {
// Prices without the IV flag are used as they stand and carry no tax or exemption.
_precio = BA.ObjectToNumber(_maparticulo.Get((Object)("Precio")));
if (_descuento==0) { 
_pd = 0;
 }else {
_pd = _precio*_descuento;
 };
_costo = BA.ObjectToNumber(_maparticulo.Get((Object)("Costo")));
_ported = 0;
_ivaexo = 0;
_iv = 0;
 };
// The bonus flag is one-shot: it marks only this line and is cleared here.
if (_bonoflag==1) { 
_art = "(Bono) "+_art;
_bonoflag = (int) (0);
_bono = (int) (1);
 }else {
_bono = (int) (0);
 };
_cur1 = new SQL.CursorWrapper();
_cur1.setObject((android.database.Cursor)(varglobals._bd_getsqldatos(ba).ExecQuery2("Select * from "+_temptable+" where CodArticulo=? and NF=? and Bono=?",new String[]{_codart,_nf,BA.NumberToString(_bono)})));
// An existing line gets its quantity increased instead of a new line
if (_cur1.getRowCount()>0 && varglobals._modozonas==Common.False) { 
_cur1.setPosition((int) (0));
// Amounts below are recomputed for the full accumulated quantity, because the update overwrites
// the row rather than adding to it. In zones mode every call inserts a new row.
_cantidad = Double.parseDouble(_cur1.GetString("Cantidad"))+_cant;
_nuevalinea = Common.False;
 }else {
_cantidad = _cant;
_nuevalinea = Common.True;
 };
_cur1.Close();
// Per-unit values are scaled by quantity. Price 1000, a 10% discount and quantity 3 give _pd 300
// and _total 3000, and the rate bucket below then holds 2700.
_pd = _pd*_cantidad;
_costo = _costo*_cantidad;
DateTime.setDateFormat("yyyy-MM-dd");
_iv = _iv*_cantidad;
_ivaexo = _ivaexo*_cantidad;
_total = _cantidad*_precio;
_ganancia = _total-_costo-_pd;
// Bonus lines carry no price, discount, tax or total, while their cost is kept.
if (_bono==1) { 
_ganancia = -0.0;
_precio = 0;
_pd = 0;
_iv = 0;
_total = 0;
 };
// Gravado follows the tax before exemption, so an exempted line still counts as taxed.
if (_iv==0) { 
_gravado = 0;
_gravadodescuento = 0;
 }else {
_gravado = _total;
_gravadodescuento = _pd;
 };
// Each line fills exactly one rate bucket with its net amount (_total - _pd). A code matching none
// of the listed tariffs leaves all buckets and Exento at zero.
switch (BA.switchObjectToInt(_maparticulo.Get((Object)("CodTarifa")),codigotarifa._tarifa_0(ba).Cod,codigotarifa._tarifa_general(ba).Cod,codigotarifa._tarifa_reducida1(ba).Cod,codigotarifa._tarifa_reducida2(ba).Cod,codigotarifa._tarifa_reducida4(ba).Cod,codigotarifa._tarifa_reducida0punto5(ba).Cod,codigotarifa._transitorio_8(ba).Cod)) {
case 0:
_exento = _total;
_exentodescuento = _pd;
 break;
case 1:
_iva13 = _iv-_ivaexo;
_t13 = _total-_pd;
 break;
case 2:
_iva01 = _iv-_ivaexo;
_t01 = _total-_pd;
 break;
case 3:
_iva02 = _iv-_ivaexo;
_t02 = _total-_pd;
 break;
case 4:
_iva04 = _iv-_ivaexo;
_t04 = _total-_pd;
 break;
case 5:
_iva0p5 = _iv-_ivaexo;
_t0p5 = _total-_pd;
 break;
case 6:
_iva08 = _iv-_ivaexo;
_t08 = _total-_pd;
 break;
}
;
_zona = Common.False;
// In zones mode the zone flag comes from the combo tag when NF is "Separa", otherwise from the
// selected zone.
if (varglobals._modozonas==Common.True) { 
if ((_nf).equals("Separa")) { 
_zona = subscomunes._inttobool(ba,(int)(BA.ObjectToNumber(_mapzonas.Get((Object)(_sp_zonas._tag)))));
 }else {
_zona = subscomunes._inttobool(ba,(int)(BA.ObjectToNumber(_mapzonas.Get((Object)(_sp_zonas._getselectedvalue())))));
 };
 };
_regimen10 = 0;
// 10% service charge, never on bonus lines
if ((varglobals._agregar10per==Common.True || _zona==Common.True) && _bono==0) { 
// With base 1000, rate 13, a 10% discount and quantity 1, total is 1000, pd is 100 and iv is 117,
// so the charge is (1117 - 100) * 0.1 = 101.7.
_regimen10 = ((_total+_iv)-_pd-_ivaexo)*0.1;
 };
if (_nuevalinea) { 
// Column and placeholder order must match. TipoDocumento, SPI, TipoPago and CondicionVenta are
// literals in the SQL, so the bound list skips them, and Factura, Clave, Consecutivo and EstadoDGT
// start at 0.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into "+_temptable+"  (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,unitario,costo,iv,total,Factura,Descuento,PorcentajeDescuento,Precio,Ganancia,tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,SPI,TipoPago,CondicionVenta,NF, Medida, TipoArticulo,Exonerado , PorcentajeExo , IVAExo, CodActividad,DateF,Bono,OtrosCargos,Comanda,FormaFarma,RegistroSanitario,CodInstituExo,ArticuloExo,IncisoExo) values("+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,'TIQUETE_ELECTRONICO',?,'SPI','0101','Contado',"+"?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{DateTime.Date(DateTime.getNow()),BA.ObjectToString(_mapcliente.Get((Object)("Cod"))),BA.ObjectToString(_mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(_mapcliente.Get((Object)("Cedula"))),BA.ObjectToString(_maparticulo.Get((Object)("Cod"))),BA.ObjectToString(_maparticulo.Get((Object)("CodBarra"))),_art,BA.NumberToString(_cantidad),BA.NumberToString(_precio),BA.NumberToString(_costo),BA.NumberToString(_iv),BA.NumberToString(_total),BA.NumberToString(0.0),BA.NumberToString(_pd),BA.NumberToString(_porcentajedescuento),BA.ObjectToString(_maparticulo.Get((Object)("Precio"))),BA.NumberToString(_ganancia),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.ObjectToString(_maparticulo.Get((Object)("Unidad"))),BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa"))),BA.ObjectToString(_maparticulo.Get((Object)("CodImpuesto"))),BA.ObjectToString(_maparticulo.Get((Object)("Tarifa"))),_cabys,BA.NumberToString(_iva01),BA.NumberToString(_iva02),BA.NumberToString(_iva04),BA.NumberToString(_iva0p5),BA.NumberToString(_iva08),BA.NumberToString(_iva13),BA.NumberToString(_t01),BA.NumberToString(_t02),BA.NumberToString(_t04),BA.NumberToString(_t0p5),BA.NumberToString(_t08),BA.NumberToString(_t13),BA.NumberToString(_gravado),BA.NumberToString(_exento),BA.NumberToString(_gravadodescuento),BA.NumberToString(_exentodescuento),_moneda,BA.NumberToString(_tipocambio),BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(0),_nf,BA.ObjectToString(_maparticulo.Get((Object)("Medida"))),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.NumberToString(subscomunes._booltoint(ba,_exo)),BA.NumberToString(_ported),BA.NumberToString(_ivaexo),BA.ObjectToString(_maparticulo.Get((Object)("CodActividad"))),BA.NumberToString(DateTime.getNow()),BA.NumberToString(_bono),BA.NumberToString(_regimen10),BA.NumberToString(subscomunes._booltoint(ba,_comanda)),BA.ObjectToString(_maparticulo.Get((Object)("FormaFarma"))),BA.ObjectToString(_maparticulo.Get((Object)("RegistroSanitario"))),BA.ObjectToString(_mapcliente.Get((Object)("CodInstitucionExo"))),BA.ObjectToString(_mapcliente.Get((Object)("ArticuloExo"))),BA.ObjectToString(_mapcliente.Get((Object)("IncisoExo")))}));
 }else if(varglobals._modozonas==Common.True) { 
varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into "+_temptable+"  (Fecha,CodCliente,Cliente,Cedula,CodArticulo,CodBarra,Articulo,Cantidad,unitario,costo,iv,total,Factura,Descuento,PorcentajeDescuento,Precio,Ganancia,tipo,Unidad,CodTarifa,CodImpuesto,Tarifa,Cabys,IVA01,IVA02,IVA04,IVA0P5,IVA08,IVA13,T01,T02,T04,T0P5,T08,T13,Gravado,Exento,GravadoDescuento,ExentoDescuento,Moneda,TipoCambio,Clave,Consecutivo,TipoDocumento,EstadoDGT,SPI,TipoPago,CondicionVenta,NF, Medida, TipoArticulo,Exonerado , PorcentajeExo , IVAExo, CodActividad,DateF,Bono,OtrosCargos,Comanda,FormaFarma,RegistroSanitario,CodInstituExo,ArticuloExo,IncisoExo) values("+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?,?,?,"+"?,?,?,'TIQUETE_ELECTRONICO',?,'SPI','0101','Contado',"+"?,?,?,?,?,?,?,?,"+"?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{DateTime.Date(DateTime.getNow()),BA.ObjectToString(_mapcliente.Get((Object)("Cod"))),BA.ObjectToString(_mapcliente.Get((Object)("Cliente"))),BA.ObjectToString(_mapcliente.Get((Object)("Cedula"))),BA.ObjectToString(_maparticulo.Get((Object)("Cod"))),BA.ObjectToString(_maparticulo.Get((Object)("CodBarra"))),_art,BA.NumberToString(_cantidad),BA.NumberToString(_precio),BA.NumberToString(_costo),BA.NumberToString(_iv),BA.NumberToString(_total),BA.NumberToString(0.0),BA.NumberToString(_pd),BA.NumberToString(_porcentajedescuento),BA.ObjectToString(_maparticulo.Get((Object)("Precio"))),BA.NumberToString(_ganancia),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.ObjectToString(_maparticulo.Get((Object)("Unidad"))),BA.ObjectToString(_maparticulo.Get((Object)("CodTarifa"))),BA.ObjectToString(_maparticulo.Get((Object)("CodImpuesto"))),BA.ObjectToString(_maparticulo.Get((Object)("Tarifa"))),_cabys,BA.NumberToString(_iva01),BA.NumberToString(_iva02),BA.NumberToString(_iva04),BA.NumberToString(_iva0p5),BA.NumberToString(_iva08),BA.NumberToString(_iva13),BA.NumberToString(_t01),BA.NumberToString(_t02),BA.NumberToString(_t04),BA.NumberToString(_t0p5),BA.NumberToString(_t08),BA.NumberToString(_t13),BA.NumberToString(_gravado),BA.NumberToString(_exento),BA.NumberToString(_gravadodescuento),BA.NumberToString(_exentodescuento),_moneda,BA.NumberToString(_tipocambio),BA.NumberToString(0),BA.NumberToString(0),BA.NumberToString(0),_nf,BA.ObjectToString(_maparticulo.Get((Object)("Medida"))),BA.ObjectToString(_maparticulo.Get((Object)("Tipo"))),BA.NumberToString(subscomunes._booltoint(ba,_exo)),BA.NumberToString(_ported),BA.NumberToString(_ivaexo),BA.ObjectToString(_maparticulo.Get((Object)("CodActividad"))),BA.NumberToString(DateTime.getNow()),BA.NumberToString(_bono),BA.NumberToString(_regimen10),BA.NumberToString(subscomunes._booltoint(ba,_comanda)),BA.ObjectToString(_maparticulo.Get((Object)("FormaFarma"))),BA.ObjectToString(_maparticulo.Get((Object)("RegistroSanitario"))),BA.ObjectToString(_mapcliente.Get((Object)("CodInstitucionExo"))),BA.ObjectToString(_mapcliente.Get((Object)("ArticuloExo"))),BA.ObjectToString(_mapcliente.Get((Object)("IncisoExo")))}));
 }else {
// Rewrites every row with this article, NF and Bono. Columns such as Articulo, Fecha and Comanda
// keep the values from the first insert.
varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+_temptable+" set Cantidad=? ,unitario=?,costo=?,iv=?,total=?,Descuento=?,PorcentajeDescuento=?,Precio=?,IVA01=?,IVA02=?,IVA04=?,IVA0P5=?,IVA08=?,IVA13=?,T01=?,T02=?,T04=?,T0P5=?,T08=?,T13=?,Gravado=?,Exento=?,GravadoDescuento=?,ExentoDescuento=?,Exonerado=? , PorcentajeExo=? , IVAExo=?,DateF=?,OtrosCargos=?  where CodArticulo=? and NF=? and Bono=?",Common.ArrayToList(new Object[]{BA.NumberToString(_cantidad),BA.NumberToString(_precio),BA.NumberToString(_costo),BA.NumberToString(_iv),BA.NumberToString(_total),BA.NumberToString(_pd),BA.NumberToString(_porcentajedescuento),BA.ObjectToString(_maparticulo.Get((Object)("Precio"))),BA.NumberToString(_iva01),BA.NumberToString(_iva02),BA.NumberToString(_iva04),BA.NumberToString(_iva0p5),BA.NumberToString(_iva08),BA.NumberToString(_iva13),BA.NumberToString(_t01),BA.NumberToString(_t02),BA.NumberToString(_t04),BA.NumberToString(_t0p5),BA.NumberToString(_t08),BA.NumberToString(_t13),BA.NumberToString(_gravado),BA.NumberToString(_exento),BA.NumberToString(_gravadodescuento),BA.NumberToString(_exentodescuento),BA.NumberToString(subscomunes._booltoint(ba,_exo)),BA.NumberToString(_ported),BA.NumberToString(_ivaexo),BA.NumberToString(DateTime.getNow()),BA.NumberToString(_regimen10),_codart,_nf,BA.NumberToString(_bono)}));
 };
// The grid is reloaded only after the table write, so it shows the new totals.
_recargargridfacturado();
_ime.HideKeyboard(ba);
return true;
}
}
