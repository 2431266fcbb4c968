/*
 * Records cash-box adjustment notes, each a credit or a debit, in the notascaja database table,
 * and lists them in a grid filtered by a date range. When the page is created it loads the
 * "notacaja" layout and sets up the grid's seven columns. Showing the page or pressing the notes
 * button reloads the grid from the two date pickers through _recargarnotas. The apply button runs
 * a resumable sub that asks for confirmation and then calls _aplicarnota, which takes the next
 * number from numconsecutivos, inserts the note and stores that number back. Every query goes
 * through the connection returned by varglobals._bd_getsqldatos.
 */
package tech.dravomex;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class notascaja extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	
	/**
	 * Shared by every instance: the first _initialize fills it through loadHtSubs, and later
	 * instances hand the same map to their BA.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA only the first time it runs for an instance. It then runs _class_globals, by
	 * reflection in shell mode or otherwise as the class_globals event, so the view fields are
	 * non-null before the page is used.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null){
				ba = new BA(_ba, this, htSubs, "tech.dravomex.notascaja");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", notascaja.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender before dispatching. Only B4XPAGE_CREATED is matched here; any other
		// name returns the SubNotFound marker.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub,"B4XPAGE_CREATED"))
			return _b4xpage_created((B4XViewWrapper) args[0]);
			return BA.SubDelegator.SubNotFound;
	}

	public Common __c = null;
	/**
	 * Holds the page root passed to _b4xpage_created; the layout is loaded into it.
	 */
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pn_ajuste_caja = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_aplicar_nota = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_descripcion_nota = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_debito = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_credito = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lb_dis_ajuste = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_monto_nota = null;
	/**
	 * Grid whose seven string columns are set in _b4xpage_created and whose rows are filled by
	 * _recargarnotas.
	 */
	public b4a.example.flexgrid _gridnotas = null;
	/**
	 * Its date is the lower bound of the Fecha range in _recargarnotas; _anotherdatepicker2 gives
	 * the upper bound.
	 */
	public tech.dravomex.anotherdatepicker _anotherdatepicker1 = null;
	public tech.dravomex.anotherdatepicker _anotherdatepicker2 = null;
	public b4a.example.dateutils _dateutils = null;
	/**
	 * Module references stay null here; this class calls those modules through static methods with
	 * ba instead.
	 */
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
;
	/**
	 * Does nothing, so changing a date does not refresh the grid until the page reappears or the
	 * notes button is pressed.
	 */
	public String  _anotherdatepicker1_datechanged(long _date) throws Exception{
return "";
	   
	}
	public String  _anotherdatepicker2_datechanged(long _date) throws Exception{
return "";
	   
	}
	/**
	 * Returns "Success" only after the row has been inserted and the counter updated. It returns
	 * "" when _checknumero rejects the amount, and in that case nothing is written and the fields
	 * keep their text.
	 */
	public String  _aplicarnota() throws Exception{
String _nuevonum = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _tama = 0;
int _i = 0;
String _tipo = "";
_nuevonum = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the stored counter. If the table has no rows, _tama becomes -1, the loop never runs and
// _nuevonum stays "".
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), tech.dravomex.varglobals._bd_getsqldatos(ba).ExecQuery("Select NotaCajas from numconsecutivos")));
_tama = (int) (_rs.getRowCount()-1);
{
final int step6 = 1;
final int limit7 = _tama;
_i = (int) (0) ;
// The loop runs once per returned row. For a stored value of "41", parseDouble gives 41.0 and
// adding 1 gives 42.0; NumberFormat2 then returns "42" (at least one integer digit, no decimals,
// no grouping). A value that is not numeric makes parseDouble throw.
for (;_i <= limit7 ;_i = _i + step6 ) {
_rs.setPosition((int) (0));
// next consecutive note number
_nuevonum = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_rs.GetString("NotaCajas"))+1.0,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
 }
};
// The cursor is closed before the insert; from here on the number is kept only in _nuevonum.
_rs.Close();
_tipo = "";
// The type is "Credito" only when the credit button is checked. In every other case, including
// neither button checked, it is "Debito".
if (_rb_credito.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_tipo = "Credito";
 }else {
_tipo = "Debito";
 };
if (tech.dravomex.subscomunes._checknumero(ba,_txt_monto_nota.getText())==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
_txt_descripcion_nota.setText(BA.ObjectToCharSequence(tech.dravomex.subscomunes._clearstring(ba,_txt_descripcion_nota.getText())));
// Makes DateTime.Date produce yyyy-MM-dd, the form _recargarnotas compares as text in BETWEEN. In
// this form text order matches date order.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// The insert takes its values as bound parameters: today's date and time, the new number, the raw
// amount text, the cleaned description, the type and the varglobals._numcaja box number.
tech.dravomex.varglobals._bd_getsqldatos(ba).ExecNonQuery2("insert into notascaja (Fecha ,Nota ,Monto,Hora,Descripcion ,Tipo, Caja) values (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_nuevonum,_txt_monto_nota.getText(),anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_txt_descripcion_nota.getText(),_tipo,BA.ObjectToString(tech.dravomex.varglobals._numcaja)}));
// The counter is updated only after the insert succeeds. If the insert throws, the counter stays
// where it was.
tech.dravomex.varglobals._bd_getsqldatos(ba).ExecNonQuery("update numconsecutivos set NotaCajas='"+_nuevonum+"'");
// Clears the inputs and reloads, so the new note appears when today falls inside the pickers'
// range.
_txt_monto_nota.setText(BA.ObjectToCharSequence(""));
_txt_descripcion_nota.setText(BA.ObjectToCharSequence(""));
_recargarnotas();
return "Success";
}
/**
 * Puts focus on the amount field and refreshes the grid each time the page is shown.
 */
public String  _b4xpage_appear() throws Exception{
_txt_monto_nota.RequestFocus();
_recargarnotas();
return "";
}
/**
 * Loads the layout before touching _gridnotas. The column order set here must match the value
 * order _recargarnotas passes to _addrow. DipToCurrent scales each width, for example 75 dip, to
 * the device density.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("notacaja",ba);
_gridnotas._setcolsname(new String[]{"Fecha","Hora","Nota","Descripcion","Monto","Tipo","Caja"});
_gridnotas._setcolswidth(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
_gridnotas._setcolstype(new int[]{_gridnotas._typestring,_gridnotas._typestring,_gridnotas._typestring,_gridnotas._typestring,_gridnotas._typestring,_gridnotas._typestring,_gridnotas._typestring});
_gridnotas._setcolsalignment(new String[]{"CENTER","CENTER","CENTER","CENTER","CENTER","CENTER","CENTER"});
return "";
}
/**
 * Starts the confirmation flow. Control returns to the caller as soon as the first dialog begins
 * waiting.
 */
public void  _btn_aplicar_nota_click() throws Exception{
ResumableSub_btn_aplicar_nota_Click rsub = new ResumableSub_btn_aplicar_nota_Click(this);
rsub.resume(ba, null);
}
/**
 * A state machine over the confirm-and-apply flow. Case 0 shows the Si/No dialog and waits,
 * resuming in case 9. Case 9 stores the answer and moves to case 1. Case 1 goes on to 3 and then 4
 * only on POSITIVE; any other answer goes to 8 and the flow ends. Case 4 calls _aplicarnota, and
 * only on "Success" does case 6 show the notice, wait, and finish through 10, 7 and 8.
 */
public static class ResumableSub_btn_aplicar_nota_Click extends BA.ResumableSub {
public ResumableSub_btn_aplicar_nota_Click(tech.dravomex.notascaja parent) {
this.parent = parent;
}
tech.dravomex.notascaja parent;
/**
 * Holds the dialog response that case 9 reads from result[0].
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// ask for confirmation and wait for the answer
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Aplicar esta nota a la caja?"),BA.ObjectToCharSequence("Nota"),"Si","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,false);
// Suspends this object until the msgbox_result event fires; resume then receives that event's
// arguments.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 9;
return;

case 1:
this.state = 8;
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
this.state = 3;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if ((parent._aplicarnota()).equals("Success")) { 
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Ajuste a Caja Aplicado"),BA.ObjectToCharSequence("Aviso"),ba);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

case 9:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 10:
this.state = 7;
if (true) break;
}
}
}
}
/**
 * Lets the user reload the grid after changing the date pickers.
 */
public String  _btn_notas_click() throws Exception{
_recargarnotas();
return "";
}
/**
 * Gives every view field and both date pickers non-null wrappers. innerInitialize runs it before
 * any page event.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pn_ajuste_caja = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_aplicar_nota = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_descripcion_nota = new anywheresoftware.b4a.objects.EditTextWrapper();
_rb_debito = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb_credito = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_lb_dis_ajuste = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_monto_nota = new anywheresoftware.b4a.objects.EditTextWrapper();
_gridnotas = new b4a.example.flexgrid();
_anotherdatepicker1 = new tech.dravomex.anotherdatepicker();
_anotherdatepicker2 = new tech.dravomex.anotherdatepicker();
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Clears the grid, then fills it with at most 150 notascaja rows whose Fecha text lies between the
 * two picker dates, both ends included. Each date is formatted as yyyy-MM-dd to match the stored
 * text.
 */
public String  _recargarnotas() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
int _tama = 0;
int _i = 0;
_gridnotas._clearrows();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rs2, tech.dravomex.varglobals._bd_getsqldatos(ba).ExecQuery("select Fecha ,Nota ,Monto,Hora,Descripcion ,Tipo, Caja from notascaja where Fecha between '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_anotherdatepicker1._getdate())+"' and '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_anotherdatepicker2._getdate())+"' limit 150")));
// If no rows match, the bound is -1 and the grid stays empty.
_tama = (int) (_rs2.getRowCount()-1);
{
final int step14 = 1;
final int limit15 = _tama;
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step14 ) {
_rs2.setPosition(_i);
_gridnotas._addrow(new Object[]{(Object)(_rs2.GetString("Fecha")),(Object)(_rs2.GetString("Hora")),(Object)(_rs2.GetString("Nota")),(Object)(_rs2.GetString("Descripcion")),(Object)(_rs2.GetString("Monto")),(Object)(_rs2.GetString("Tipo")),(Object)(_rs2.GetString("Caja"))},anywheresoftware.b4a.keywords.Common.True);
 }
};
_rs2.Close();
return "";
}
/**
 * Event target that WaitFor listens for; the dialog answer arrives through resume, not through
 * this method.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
