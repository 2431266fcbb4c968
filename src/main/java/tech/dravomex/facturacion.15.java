package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Billing form. It holds the payment fields and the table names chosen per document type: invoice,
 * note or pre-invoice.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public Map _mapcliente = null;
    public LabelWrapper _lb_total = null;
    public EditTextWrapper _txt_tranferencia = null;
    public EditTextWrapper _txt_nombre_tiquete = null;
    public EditTextWrapper _txt_efectivo = null;
    public EditTextWrapper _txt_tarjeta = null;
    public EditTextWrapper _txt_sinpe = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
    public procesarelectronica _objprocesarelectronica = null;
    public String _nf = "";
    public EditTextWrapper _txt_abono = null;
    public boolean _modonota = false;
    public String _temptable = "";
    public String _dettable = "";
    public String _inftable = "";
    public String _tiponota = "";
    public boolean _isprefactura = false;
    public comboboxplusl _sp_zonas = null;
    public subscomunes _subscomunes = null;
    public varglobals _varglobals = null;
    public b4xpages _b4xpages = null;
    public tipocomprobante _tipocomprobante = null;

/**
 * Resumable save of the current document. Each case is one step, and returning after a WaitFor
 * pauses the sub until the dialog answer arrives.
 */
public static class ResumableSub_GuardarFactura extends BA.ResumableSub {
facturacion parent;
int limitNotas;
int stepNotas;
int limitProf;
int stepProf;
int limitPrefactura;
int stepPrefactura;
int limitFactura;
int stepFactura;
int _result = 0;
String _td = "";
SQL.CursorWrapper _cursor = null;
int _i = 0;
String _n = "";
int _prof;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
parent._ime_handleaction();
if (true) break;

case 1:
// a single payment above the total cancels the save
this.state = 4;
// Only card, SINPE and transfer are compared with the total. Cash is not, so cash above the total
// is accepted.
if (Double.parseDouble(parent._txt_tarjeta.getText())>Double.parseDouble(parent._lb_total.getText())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
if (Double.parseDouble(parent._txt_sinpe.getText())>Double.parseDouble(parent._lb_total.getText())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
return;

case 7:
this.state = 10;
if (Double.parseDouble(parent._txt_tranferencia.getText())>Double.parseDouble(parent._lb_total.getText())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
return;

case 10:
this.state = 11;
parent._temptable = "facturatemp";
parent._dettable = "facturadet";
parent._inftable = "facturainfo";
if (true) break;

case 11:
this.state = 14;
if (parent._modonota==parent.__c.True) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._temptable = "devtemp";
parent._dettable = "devdet";
parent._inftable = "devinfo";
if (true) break;

case 14:
this.state = 17;
// Checked after note mode, so a pre-invoice uses its own detail and info tables even when
// _modonota is set; facturatemp stays the table of pending lines.
if (parent._isprefactura) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
parent._temptable = "facturatemp";
parent._dettable = "prefactura_facturadet";
parent._inftable = "prefactura_facturainfo";
if (true) break;

case 17:
this.state = 20;
if (parent.__c.IsNumber(parent._txt_efectivo.getText())==parent.__c.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Empty or non-numeric amounts become 0 so the sums below can be parsed.
parent._txt_efectivo.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 20:
this.state = 23;
if (parent.__c.IsNumber(parent._txt_tarjeta.getText())==parent.__c.False) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._txt_tarjeta.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 23:
this.state = 26;
if (parent.__c.IsNumber(parent._txt_sinpe.getText())==parent.__c.False) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent._txt_sinpe.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 26:
this.state = 29;
if (parent.__c.IsNumber(parent._txt_tranferencia.getText())==parent.__c.False) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._txt_tranferencia.setText(BA.ObjectToCharSequence(0));
if (true) break;

case 29:
this.state = 40;
if (parent._isprefactura==parent.__c.False) { 
this.state = 31;
}else {
this.state = 39;
}if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
// _prof equal to 1 asks about, and numbers, a Prof document instead of a regular one.
if (_prof==Double.parseDouble("1")) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea guardar el documento (Prof)"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
if (true) break;

case 36:
this.state = 37;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea guardar el documento"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
if (true) break;

case 37:
this.state = 40;
if (true) break;

case 39:
this.state = 40;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Desea imprimir una prefactura"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
if (true) break;

case 40:
// wait for the answer to the confirmation dialog
this.state = 41;
// Execution pauses here and resumes in case 182, which stores the dialog answer in _result before
// case 41 tests it.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 182;
return;

case 41:
this.state = 181;
// Any answer other than Si ends the sub through state 181, which skips the reset of _isprefactura
// in case 180.
if (_result==DialogResponse.POSITIVE) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
// DateTime.DateFormat is shared across the process, so later date formatting elsewhere also uses
// yyyy-MM-dd.
DateTime.setDateFormat("yyyy-MM-dd");
_td = "";
if (true) break;

case 44:
this.state = 61;
if (parent._isprefactura==parent.__c.False) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 60;
if (parent._chk_apartado.getChecked()) { 
this.state = 49;
}else {
this.state = 55;
}if (true) break;

case 49:
this.state = 50;
_td = "Apartado";
// The deposit is the sum of the four payments; for example card 1000 + cash 500 + 0 + 0 gives
// 1500.
parent._txt_abono.setText(BA.ObjectToCharSequence(Double.parseDouble(parent._txt_tarjeta.getText())+Double.parseDouble(parent._txt_efectivo.getText())+Double.parseDouble(parent._txt_tranferencia.getText())+Double.parseDouble(parent._txt_sinpe.getText())));
if (true) break;

case 50:
this.state = 53;
// The deposit must stay strictly below the total, read with commas removed. A deposit equal to the
// total is rejected.
if (Double.parseDouble(parent._txt_abono.getText())>=Double.parseDouble(parent._lb_total.getText().replace(",",""))) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto del abono inicial debe ser menor al monto total"),BA.ObjectToCharSequence("Aviso"),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 183;
return;

case 53:
this.state = 60;
if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
// a short payment is only allowed on credit or in note mode
this.state = 59;
if (Double.parseDouble(parent._txt_tarjeta.getText())+Double.parseDouble(parent._txt_efectivo.getText())+Double.parseDouble(parent._txt_tranferencia.getText())+Double.parseDouble(parent._txt_sinpe.getText())<Double.parseDouble(parent._lb_total.getText())) { 
if (parent._chk_credito.getChecked()==parent.__c.False && parent._modonota==parent.__c.False) { 
this.state = 58;
}
}if (true) break;

case 58:
this.state = 59;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto desglozado debe ser igual o mayor al de la factura"),BA.ObjectToCharSequence("Aviso"),ba);
// This returns without waiting for the message, which ends the sub.
return;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
// next consecutive number for the document type
this.state = 94;
if (parent._modonota) { 
this.state = 63;
}else {
this.state = 69;
}if (true) break;

case 63:
this.state = 64;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Notas from numconsecutivos")));
if (true) break;

case 64:
this.state = 67;
this.stepNotas = 1;
// This loop runs _i from 0 to rows-1 with step 1. Case 184 tests the bound and case 185 advances
// _i.
this.limitNotas = _cursor.getRowCount()-1;
_i = 0;
this.state = 184;
if (true) break;

case 66:
this.state = 185;
_cursor.setPosition(0);
// Every pass reads row 0, so only the first row of numconsecutivos counts. NumberFormat2 with 0
// decimals and no grouping turns "41" into "42". With no rows the loop never runs and _n stays "".
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("Notas"))+1.0,1,0,0,parent.__c.False);
if (true) break;

case 67:
this.state = 94;
_cursor.Close();
if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
this.state = 93;
if (_prof==1) { 
this.state = 72;
}else {
this.state = 78;
}if (true) break;

case 72:
this.state = 73;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Prof from numconsecutivos")));
if (true) break;

case 73:
this.state = 76;
this.stepProf = 1;
this.limitProf = _cursor.getRowCount()-1;
_i = 0;
this.state = 186;
if (true) break;

case 75:
this.state = 187;
_cursor.setPosition(0);
// The prefix is stripped before parsing and added back, so "Prof41" becomes "Prof42".
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("Prof").replace("Prof",""))+1.0,1,0,0,parent.__c.False);
_n = "Prof"+_n;
if (true) break;

case 76:
this.state = 93;
_cursor.Close();
if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 92;
if (parent._isprefactura) { 
this.state = 81;
}else {
this.state = 87;
}if (true) break;

case 81:
this.state = 82;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select PreFactura from numconsecutivos")));
if (true) break;

case 82:
this.state = 85;
this.stepPrefactura = 1;
this.limitPrefactura = _cursor.getRowCount()-1;
_i = 0;
this.state = 188;
if (true) break;

case 84:
this.state = 189;
_cursor.setPosition(0);
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("PreFactura"))+1.0,1,0,0,parent.__c.False);
if (true) break;

case 85:
this.state = 92;
_cursor.Close();
if (true) break;

case 87:
this.state = 88;
_cursor = new SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(parent._varglobals._bd_getsqldatos(ba).ExecQuery("Select Factura from numconsecutivos")));
if (true) break;

case 88:
this.state = 91;
this.stepFactura = 1;
this.limitFactura = _cursor.getRowCount()-1;
_i = 0;
this.state = 190;
if (true) break;

case 90:
this.state = 191;
_cursor.setPosition(0);
_n = parent.__c.NumberFormat2(Double.parseDouble(_cursor.GetString("Factura"))+1.0,1,0,0,parent.__c.False);
if (true) break;

case 91:
this.state = 92;
_cursor.Close();
if (true) break;

case 92:
this.state = 93;
if (true) break;

case 93:
this.state = 94;
if (true) break;

case 94:
this.state = 105;
// _td is assigned in order: the base type here, then Apartado, then the note type. The last
// matching rule wins, so a note overrides Apartado.
if (parent._varglobals._simplificado) { 
this.state = 96;
}else {
this.state = 98;
}if (true) break;

case 96:
this.state = 105;
_td = "FACTURA";
if (true) break;

case 98:
this.state = 99;
if (true) break;

case 99:
this.state = 104;
if (BA.ObjectToString(parent._mapcliente.Get("Cod")).equals("0")) { 
this.state = 101;
}else {
this.state = 103;
}if (true) break;

case 101:
this.state = 104;
_td = "TIQUETE ELECTRONICO";
if (true) break;

case 103:
this.state = 104;
_td = "FACTURA ELECTRONICA";
if (true) break;

case 104:
this.state = 105;
if (true) break;

case 105:
this.state = 112;
if (parent._isprefactura==parent.__c.False) { 
this.state = 107;
}if (true) break;

case 107:
this.state = 108;
if (true) break;

case 108:
this.state = 111;
if (parent._chk_apartado.getChecked()) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_td = "Apartado";
if (true) break;

case 111:
this.state = 112;
if (true) break;

case 112:
this.state = 115;
if (parent._modonota) { 
this.state = 114;
}if (true) break;

case 114:
this.state = 115;
_td = parent._tiponota;
if (true) break;

case 115:
this.state = 116;
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set TipoDocumento=? where factura='0' and NF=?",parent.__c.ArrayToList(new Object[] {_td, parent._nf}));
// This must follow the TipoDocumento update because both updates match rows on factura='0'.
// Setting Factura first would leave no rows for the type update.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set Factura=? where factura='0' and NF=?",parent.__c.ArrayToList(new Object[] {_n, parent._nf}));
if (true) break;

case 116:
this.state = 180;
// Printing or sending happens only when _procesardocumento returns true. Otherwise the flow goes
// straight to resetting _isprefactura.
if (parent._procesardocumento(_n,_prof)) { 
this.state = 118;
}if (true) break;

case 118:
this.state = 119;
if (true) break;

case 119:
// electronic documents are sent, the rest only printed
this.state = 171;
if (!parent._varglobals._simplificado && !_td.equals("Apartado") && _prof!=Double.parseDouble("1") && !parent._isprefactura) { 
this.state = 139;
}else {
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
this.state = 137;
if (parent._isprefactura) { 
this.state = 124;
}else {
this.state = 126;
}if (true) break;

case 124:
this.state = 137;
parent._subscomunes._impresora_imprimir(ba,"PreFactura",_n,parent.__c.False);
if (true) break;

case 126:
this.state = 127;
if (true) break;

case 127:
this.state = 136;
if (parent._modonota) { 
this.state = 129;
}else {
this.state = 131;
}if (true) break;

case 129:
this.state = 136;
parent._subscomunes._impresora_imprimir(ba,"Nota",_n,parent.__c.False);
if (true) break;

case 131:
this.state = 132;
parent._subscomunes._impresora_imprimir(ba,"Factura",_n,parent.__c.False);
if (true) break;

case 132:
this.state = 135;
// The drawer opens only for a printed invoice paid partly in cash. Printed notes and pre-invoices
// never open it.
if (Double.parseDouble(parent._txt_efectivo.getText())>0.0) { 
this.state = 134;
}if (true) break;

case 134:
// cash payment opens the drawer
this.state = 135;
parent._subscomunes._impresora_imprimir(ba,"Cajon","0",parent.__c.False);
if (true) break;

case 135:
this.state = 136;
if (true) break;

case 136:
this.state = 137;
if (true) break;

case 137:
this.state = 171;
if (true) break;

case 139:
this.state = 140;
parent._objprocesarelectronica._numdoc = _n;
if (true) break;

case 140:
this.state = 157;
if (parent._modonota) { 
this.state = 142;
}else {
this.state = 150;
}if (true) break;

case 142:
this.state = 143;
if (true) break;

case 143:
this.state = 148;
// Any note type other than "NOTA CREDITO" is sent as a debit note.
if (parent._tiponota.equals("NOTA CREDITO")) { 
this.state = 145;
}else {
this.state = 147;
}if (true) break;

case 145:
this.state = 148;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._nota_credito_electronica(ba);
if (true) break;

case 147:
this.state = 148;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._nota_debito_electronica(ba);
if (true) break;

case 148:
this.state = 157;
if (true) break;

case 150:
this.state = 151;
if (true) break;

case 151:
this.state = 156;
// This uses the same client rule as the label above: code "0" means a ticket.
if (BA.ObjectToString(parent._mapcliente.Get("Cod")).equals("0")) { 
this.state = 153;
}else {
this.state = 155;
}if (true) break;

case 153:
this.state = 156;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._tiquete_electronico(ba);
if (true) break;

case 155:
this.state = 156;
parent._objprocesarelectronica._tipo = parent._tipocomprobante._factura_electronica(ba);
if (true) break;

case 156:
this.state = 157;
if (true) break;

case 157:
this.state = 166;
if (parent._modonota) { 
this.state = 159;
}else {
this.state = 161;
}if (true) break;

case 159:
this.state = 166;
parent._b4xpages._showpage(ba,"ProcesarElectronicaNota");
if (true) break;

case 161:
this.state = 162;
parent._b4xpages._showpage(ba,"ProcesarElectronica");
if (true) break;

case 162:
this.state = 165;
if (Double.parseDouble(parent._txt_efectivo.getText())>0.0) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 165;
parent._subscomunes._impresora_imprimir(ba,"Cajon","0",parent.__c.False);
if (true) break;

case 165:
this.state = 166;
if (true) break;

case 166:
this.state = 167;
// _numdoc and _tipo are assigned above, so they are in place when _init and _send run.
parent._objprocesarelectronica._init();
parent._objprocesarelectronica._send();
if (true) break;

case 167:
this.state = 170;
if (parent._modonota) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
// In note mode this page is closed once the note has been sent.
parent._b4xpages._closepage(ba,parent);
if (true) break;

case 170:
this.state = 171;
if (true) break;

case 171:
this.state = 176;
if (parent._varglobals._modozonas && parent._nf.equals("Separa")) { 
this.state = 173;
}else {
this.state = 175;
}if (true) break;

case 173:
// leave the separated zone and go back to the original one
this.state = 176;
// Order matters here. The original zone is selected from _tag before the "Separa" item is removed,
// and _tag is copied into _nf before it is cleared.
parent._sp_zonas._setselectedindex(parent._sp_zonas._getindex(BA.ObjectToString(parent._sp_zonas._tag)));
parent._sp_zonas._setenabled(parent.__c.True);
parent._sp_zonas._removeitemat(parent._sp_zonas._getindex("Separa"));
parent._nf = BA.ObjectToString(parent._sp_zonas._tag);
parent._sp_zonas._tag = "";
parent._reloadcliente();
parent._recargargridfacturado();
if (true) break;

case 175:
this.state = 176;
parent._txt_nombre_tiquete.setText(BA.ObjectToCharSequence(""));
// Outside a separated zone, the form resets to client 0 with an empty ticket name.
parent._getcliente(BA.NumberToString(0));
if (true) break;

case 176:
this.state = 179;
if (parent._isprefactura) { 
this.state = 178;
}if (true) break;

case 178:
// a pre-invoice leaves the pending lines unbilled
this.state = 179;
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update "+parent._temptable+" set Factura=? where factura=? and NF=?",parent.__c.ArrayToList(new Object[] {BA.NumberToString(0), _n, parent._nf}));
if (true) break;

case 179:
this.state = 180;
// Cleared so the next save starts as a normal document. Case 180 clears it again on the path where
// _procesardocumento returns false.
parent._isprefactura = parent.__c.False;
if (true) break;

case 180:
this.state = 181;
parent._isprefactura = parent.__c.False;
if (true) break;

case 181:
this.state = -1;
if (true) break;

case 182:
this.state = 41;
_result = (Integer) result[0];
if (true) break;

case 183:
// an initial deposit not below the total stops the save
this.state = 53;
return;

case 184:
this.state = 67;
if ((stepNotas > 0 && _i <= limitNotas) || (stepNotas < 0 && _i >= limitNotas)) this.state = 66;
if (true) break;

case 185:
this.state = 184;
_i += stepNotas;
if (true) break;

case 186:
this.state = 76;
if ((stepProf > 0 && _i <= limitProf) || (stepProf < 0 && _i >= limitProf)) this.state = 75;
if (true) break;

case 187:
this.state = 186;
_i += stepProf;
if (true) break;

case 188:
this.state = 85;
if ((stepPrefactura > 0 && _i <= limitPrefactura) || (stepPrefactura < 0 && _i >= limitPrefactura)) this.state = 84;
if (true) break;

case 189:
this.state = 188;
_i += stepPrefactura;
if (true) break;

case 190:
this.state = 91;
if ((stepFactura > 0 && _i <= limitFactura) || (stepFactura < 0 && _i >= limitFactura)) this.state = 90;
if (true) break;

case 191:
this.state = 190;
_i += stepFactura;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
}
