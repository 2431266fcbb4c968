package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * This is the invoicing screen. It holds the invoiced-lines grid, the payment panel inputs, and
 * the flags for pre-invoice, note mode and processing state.
 */
public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public anywheresoftware.b4a.keywords.Common __c = null;
    public it.norvatro.xnGrid.b4aGrid _gridfacturados = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_total = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pn_base = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_cliente = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_descuento = null;
    public anywheresoftware.b4a.objects.IME _ime = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pn_procesar = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_tranferencia = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_efectivo = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_tarjeta = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_sinpe = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_credito = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_apartado = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_efectivo = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_vuelto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_tranferencia = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_sinpe = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_tarjeta = null;
    public boolean _inprocess = false;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_efectivo_dolares = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_total_dolares = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lb_abono = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_abono = null;
    public boolean _modonota = false;
    public double _limitenota = 0;
    public tech.dravomex.b4xsignature _b4xsignature1 = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_clearsig = null;
    public boolean _isprefactura = false;
    public tech.dravomex.subscomunes _subscomunes = null;
    public tech.dravomex.varglobals _varglobals = null;

/**
 * Validates the sale and opens the payment panel. It stops after a warning for an empty grid, the
 * monthly document limit, a layaway without a customer, or a note over its limit.
 */
public static class ResumableSub_btn_procesar_Click extends BA.ResumableSub {
	public ResumableSub_btn_procesar_Click(tech.dravomex.facturacion parent) {
		this.parent = parent;
	}
	tech.dravomex.facturacion parent;
	String _mm = "";
	anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rsclaves = null;
	int _cc = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    // This is a resumable state machine. Each "break" only leaves the switch, and the loop runs
    // the next state. A WaitFor followed by "return" suspends the sub until the dialog result
    // resumes it at the state set just before. State -1 ends it.
    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				this.state = 1;
				if (true) break;

			case 1:
				this.state = 4;
				// For a pre-invoice, layaway and credit are cleared before any later check reads
				// them. Those checks therefore always see both unchecked.
				if (parent._isprefactura) { 
					this.state = 3;
				}if (true) break;

			case 3:
				this.state = 4;
				parent._chk_apartado.setChecked(parent.__c.False);
				parent._chk_credito.setChecked(parent.__c.False);
				 if (true) break;

			case 4:
				this.state = 54;
				if (parent._gridfacturados.getRowCount()>0) { 
					this.state = 6;
				}else {
					this.state = 53;
				}if (true) break;

			case 6:
				this.state = 7;
				// This sets the process-wide date format to yyyy-MM-dd, which is the same shape as
				// the literal bounds in the query below.
				anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
				_mm = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
				 if (true) break;

			case 7:
				this.state = 10;
				// The month is padded to two digits (3 becomes "03") so the text bounds below keep
				// the yyyy-MM-dd shape and compare in date order.
				if (_mm.length()==1) { 
					this.state = 9;
				}if (true) break;

			case 9:
				this.state = 10;
				_mm = "0"+_mm;
				 if (true) break;

			case 10:
				this.state = 17;
				// The monthly document limit applies only when _limitefact is above zero and _key
				// is "1". Otherwise the count query is skipped entirely.
				if (parent._varglobals._limitefact>0 && parent._varglobals._key.equals(BA.NumberToString(1))) { 
					this.state = 12;
				}if (true) break;

			case 12:
				this.state = 13;
				_rsclaves = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
				// The month range is built as text from day 01 to day 31. Shorter months still
				// match, because no stored day compares above "31". Only the row count is kept,
				// and the cursor is closed right away.
				_rsclaves = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), (android.database.Cursor)(parent._varglobals._bd_fact_getsqldatos(ba).ExecQuery("Select Factura from facturainfo where Fecha between '"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"-"+_mm+"-01' and '"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"-"+_mm+"-31'")));
				_cc = _rsclaves.getRowCount();
				_rsclaves.Close();
				 if (true) break;

			case 13:
				this.state = 16;
				// The limit blocks once the count reaches it. With a limit of 50, the 51st
				// document of the month is refused.
				if (_cc>=parent._varglobals._limitefact) { 
					this.state = 15;
				}if (true) break;

			case 15:
				this.state = 16;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Ha llegado al limite documentos mensuales"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 55;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 55:
				// monthly limit reached: the sub ends once the message is closed
				this.state = 16;
				;
				return;

			case 16:
				this.state = 17;
				;
				 if (true) break;

			case 17:
				this.state = 28;
				// The signature pad is shown only for credit sales when _firmacredito is set, and
				// it is cleared each time it is shown. In every other case it is hidden and its
				// clear button is disabled.
				if (parent._chk_credito.getChecked()) { 
					this.state = 19;
				}else {
					this.state = 27;
				}if (true) break;

			case 19:
				this.state = 20;
				 if (true) break;

			case 20:
				this.state = 25;
				if (parent._varglobals._firmacredito) { 
					this.state = 22;
				}else {
					this.state = 24;
				}if (true) break;

			case 22:
				this.state = 25;
				parent._b4xsignature1._clear();
				parent._b4xsignature1._mbase.setVisible(parent.__c.True);
				parent._btn_clearsig.setEnabled(parent.__c.True);
				 if (true) break;

			case 24:
				this.state = 25;
				parent._b4xsignature1._mbase.setVisible(parent.__c.False);
				parent._btn_clearsig.setEnabled(parent.__c.False);
				 if (true) break;

			case 25:
				this.state = 28;
				;
				 if (true) break;

			case 27:
				this.state = 28;
				parent._b4xsignature1._mbase.setVisible(parent.__c.False);
				parent._btn_clearsig.setEnabled(parent.__c.False);
				 if (true) break;

			case 28:
				this.state = 29;
				parent._gridfacturados.SelectClear();
				 if (true) break;

			case 29:
				this.state = 34;
				// When not a layaway, cash is prefilled with the full total and dollar cash is
				// allowed. A layaway starts with zero cash and no dollar input.
				if (parent._chk_apartado.getChecked()==parent.__c.False) { 
					this.state = 31;
				}else {
					this.state = 33;
				}if (true) break;

			case 31:
				this.state = 34;
				parent._txt_efectivo.setText(BA.ObjectToCharSequence(parent._lb_total.getText()));
				parent._txt_efectivo_dolares.setEnabled(parent.__c.True);
				 if (true) break;

			case 33:
				this.state = 34;
				parent._txt_efectivo_dolares.setEnabled(parent.__c.False);
				parent._txt_efectivo.setText(BA.ObjectToCharSequence(0));
				 if (true) break;

			case 34:
				this.state = 35;
				parent._txt_efectivo_dolares.setText(BA.ObjectToCharSequence(""));
				parent._lb_vuelto.setText(BA.ObjectToCharSequence(0));
				parent._lb_vuelto.setTag((Object)(0));
				parent._txt_sinpe.setText(BA.ObjectToCharSequence(0));
				parent._txt_tranferencia.setText(BA.ObjectToCharSequence(0));
				parent._txt_tarjeta.setText(BA.ObjectToCharSequence(0));
				parent._inprocess = parent.__c.True;
				parent._lb_total_dolares.setText(BA.ObjectToCharSequence(Double.parseDouble(parent._lb_total.getText())/(double)parent._varglobals._tcc_dolar));
				// The dollar amount is formatted with at least one integer digit, at most two
				// decimals and no grouping. For example, 5350 / 530 = 10.0943 shows as "10.09",
				// and 5300 / 530 shows as "10".
				parent._lb_total_dolares.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(Double.parseDouble(parent._lb_total_dolares.getText()),(int) (1),(int) (2),(int) (0),parent.__c.False)));
				parent._lb_total_dolares.setText(BA.ObjectToCharSequence("$"+parent._lb_total_dolares.getText()));
				 if (true) break;

			case 35:
				this.state = 38;
				// A layaway must belong to a named customer. The default "CLIENTE CONTADO" label
				// is rejected.
				if (parent._chk_apartado.getChecked()==parent.__c.True && parent._lb_cliente.getText().equals("CLIENTE CONTADO")) { 
					this.state = 37;
				}if (true) break;

			case 37:
				this.state = 38;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El apartado debe llevar un nombre"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 56;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 56:
				// a layaway without a customer name: the sub ends once the message is closed
				this.state = 38;
				;
				return;

			case 38:
				this.state = 45;
				if (parent._modonota) { 
					this.state = 40;
				}if (true) break;

			case 40:
				this.state = 41;
				 if (true) break;

			case 41:
				this.state = 44;
				// Commas are removed before parsing, so a total of "12,500.00" compares as 12500
				// against _limitenota.
				if (parent._limitenota<Double.parseDouble(parent._lb_total.getText().replace(",",""))) { 
					this.state = 43;
				}if (true) break;

			case 43:
				this.state = 44;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("El monto de la nota exede el limite ("+BA.NumberToString(parent._limitenota)+")"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 57;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 57:
				// note amount over the limit: the sub ends once the message is closed
				this.state = 44;
				;
				return;

			case 44:
				this.state = 45;
				;
				 if (true) break;

			case 45:
				this.state = 46;
				parent._lb_abono.setVisible(parent.__c.False);
				parent._txt_abono.setVisible(parent.__c.False);
				parent._txt_abono.setEnabled(parent.__c.False);
				if (true) break;

			case 46:
				this.state = 51;
				// Credit and note mode take no payment now. All payment inputs are zeroed and
				// disabled, so no amount entered earlier survives.
				if (parent._chk_credito.getChecked()==parent.__c.True || parent._modonota==parent.__c.True) { 
					this.state = 48;
				}else {
					this.state = 50;
				}if (true) break;

			case 48:
				this.state = 51;
				parent._txt_efectivo.setText(BA.ObjectToCharSequence(0));
				parent._txt_sinpe.setText(BA.ObjectToCharSequence(0));
				parent._txt_tranferencia.setText(BA.ObjectToCharSequence(0));
				parent._txt_tarjeta.setText(BA.ObjectToCharSequence(0));
				parent._txt_abono.setText(BA.ObjectToCharSequence(0));
				parent._txt_efectivo_dolares.setEnabled(parent.__c.False);
				parent._lb_efectivo.setEnabled(parent.__c.False);
				parent._lb_sinpe.setEnabled(parent.__c.False);
				parent._lb_tranferencia.setEnabled(parent.__c.False);
				parent._lb_tarjeta.setEnabled(parent.__c.False);
				parent._txt_efectivo.setEnabled(parent.__c.False);
				parent._txt_sinpe.setEnabled(parent.__c.False);
				parent._txt_tranferencia.setEnabled(parent.__c.False);
				parent._txt_tarjeta.setEnabled(parent.__c.False);
				parent._txt_efectivo_dolares.setEnabled(parent.__c.False);
				 if (true) break;

			case 50:
				this.state = 51;
				parent._txt_efectivo.setEnabled(parent.__c.True);
				parent._txt_sinpe.setEnabled(parent.__c.True);
				parent._txt_tranferencia.setEnabled(parent.__c.True);
				parent._txt_tarjeta.setEnabled(parent.__c.True);
				parent._lb_efectivo.setEnabled(parent.__c.True);
				parent._lb_sinpe.setEnabled(parent.__c.True);
				parent._lb_tranferencia.setEnabled(parent.__c.True);
				parent._lb_tarjeta.setEnabled(parent.__c.True);
				 if (true) break;

			case 51:
				this.state = 54;
				// The panel tag is set to 1 whenever the payment panel is opened here. The base
				// panel then slides one full screen width to the left over 250 ms while the
				// payment panel slides in to x = 0.
				parent._pn_procesar.setTag((Object)(1));
				parent._pn_procesar.setVisible(parent.__c.True);
				parent._pn_base.SetLayoutAnimated((int) (250),-(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,ba));
				parent._pn_procesar.SetLayoutAnimated((int) (250),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,ba));
				 if (true) break;

			case 53:
				this.state = 54;
				// With an empty grid, the sub only warns and never opens the payment panel.
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Debe agregar almenos una linea"), BA.ObjectToCharSequence("Aviso"), ba);
				this.state = 58;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 58:
				this.state = 54;
				;
				if (true) break;

			case 54:
				this.state = -1;
				;
				 if (true) break;
            }
        }
    }
}
/**
 * Shows _msg under the "Aviso" title and finishes only after the dialog is closed, so a caller
 * waiting on it resumes after dismissal.
 */
public static class ResumableSub_CallMessageNoAsync extends BA.ResumableSub {
	public ResumableSub_CallMessageNoAsync(tech.dravomex.facturacion parent,String _msg) {
		this.parent = parent;
		this._msg = _msg;
	}
	tech.dravomex.facturacion parent;
	String _msg;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				this.state = 1;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_msg), BA.ObjectToCharSequence("Aviso"), ba);
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 1:
				this.state = -1;
				;
				 if (true) break;
            }
        }
    }
}
/**
 * If the PIN check fails, the discount is reset to 0 and the keyboard is hidden after the warning
 * is closed. When the PIN is accepted, nothing changes.
 */
public static class ResumableSub_CheckDesc extends BA.ResumableSub {
	public ResumableSub_CheckDesc(tech.dravomex.facturacion parent) {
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
				if (true) break;

			case 1:
				this.state = 4;
				if (tech.dravomex.subscomunes._checkpin(ba)==parent.__c.False) { 
					this.state = 3;
				}if (true) break;

			case 3:
				this.state = 4;
				parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"), BA.ObjectToCharSequence("Aviso"), ba);
				// The discount is reset while the warning is still open, before the dialog result
				// arrives.
				parent._txt_descuento.setText(BA.ObjectToCharSequence(0));
				this.state = 5;
				parent.__c.WaitFor("msgbox_result", ba, this, null);
				return;
			case 5:
				this.state = 4;
				parent._ime.HideKeyboard(ba);
				;
				 if (true) break;

			case 4:
				this.state = -1;
				;
				 if (true) break;
            }
        }
    }
}
}
