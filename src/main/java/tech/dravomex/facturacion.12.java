package tech.dravomex;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import it.norvatro.xnGrid.b4aGrid;

public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public b4aGrid _gridfacturados = null;
public Map _maparticulo = null;
public double _cant = 0.0;
public PanelWrapper _pn_base = null;
public String _nf = "";
public EditTextWrapper _txtcantbot = null;
public int _bonoflag = 0;
public Map _mapzonas = null;
public PanelWrapper _pn_base_separa = null;
public comboboxplusl _sp_zonas = null;
public subscomunes _subscomunes = null;
public varglobals _varglobals = null;

public static class ResumableSub_botonera_click extends BA.ResumableSub {
public ResumableSub_botonera_click(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;
ButtonWrapper _button1 = null;
Object[] _obj = null;
EditTextWrapper _txtbot = null;
String _aux = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
// the button's tag holds the key text and the target EditText
_button1 = new ButtonWrapper();
_button1 = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(ba)));
_obj = (Object[])(_button1.getTag());
_txtbot = new EditTextWrapper();
_txtbot = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_obj[(int) (1)]));
_aux = "";
_aux = BA.ObjectToString(_obj[(int) (0)]);
if (true) break;

case 1:
//if
this.state = 4;
// Pressing "Separa" while the zone list already shows "Separa" leaves split mode instead of
// entering it. The list's tag holds the zone to return to.
if ((_aux.equals("Separa") && parent._sp_zonas._getselectedvalue().equals("Separa"))) { 
this.state = 3;
;}
if (true) break;

case 3:
//C
this.state = 4;
// leave split mode: move the separated lines back to their zone
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update facturatemp set NF=Separa,Separa='' where Separa <>'' and Separa <> '0'");
parent._sp_zonas._setselectedindex(parent._sp_zonas._getindex(BA.ObjectToString(parent._sp_zonas._tag)));
parent._nf = BA.ObjectToString(parent._sp_zonas._tag);
// The selection moves back to the saved zone before the "Separa" entry is removed, so it never
// rests on the removed item.
parent._sp_zonas._removeitemat(parent._sp_zonas._getindex("Separa"));
parent._sp_zonas._setenabled(Common.True);
// reload clients
parent._reloadcliente();
parent._recargargridfacturado();
return;

case 4:
//if
this.state = 7;
// With no article selected (the map has no "Cod"), every key except "Separa" is ignored, including
// "C" and digits.
if (parent._maparticulo.ContainsKey((Object)("Cod"))==Common.False && _aux.equals("Separa")==Common.False) { 
this.state = 6;
;}
if (true) break;

case 6:
//C
this.state = 7;
return;

case 7:
//select
this.state = 67;
// "C" clears, "Separa" opens split mode, "B" adds a bonus line and "+" adds a normal line. Any
// other key is typed into the field.
switch (BA.switchObjectToInt(_aux,"C","Separa","B","+")) {
case 0: {
this.state = 9;
;
 break; }
case 1: {
this.state = 11;
;
 break; }
case 2: {
this.state = 17;
;
 break; }
case 3: {
this.state = 38;
;
 break; }
default: {
this.state = 56;
;
 break; }
}
if (true) break;

case 9:
//C
this.state = 67;
_txtbot.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//if
this.state = 15;
// Split mode opens only when the grid has more than one row.
if (parent._gridfacturados.getRowCount()>1) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
parent._pn_base_separa.setVisible(Common.True);
// Slides the main panel two screen widths to the left so the split panel takes its place.
parent._pn_base.setLeft(-Common.PerXToCurrent((float) (200),ba));
// Lines left from an earlier split go back to their zone before the split lists load.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery("update facturatemp set NF=Separa,Separa='' where Separa <>'' and Separa <> '0'");
parent._loadsepara();
parent._loadnewsepara();
 if (true) break;

case 15:
//C
this.state = 67;
;
 if (true) break;

case 17:
//C
this.state = 18;
// ask before adding the line as a bonus
Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfDesea bonificar "+parent._txtcantbot.getText()+" unidades de "+BA.ObjectToString(parent._maparticulo.Get((Object)("Descripcion")))+"?"),BA.ObjectToCharSequence("Bono"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 68;
return;

case 68:
//C
this.state = 18;
_result = (Integer) result[0];
;
if (true) break;

case 18:
//if
this.state = 21;
// Any answer but "Si" leaves the invoice unchanged.
if (_result!=DialogResponse.POSITIVE) { 
this.state = 20;
;}if (true) break;

case 20:
//C
this.state = 21;
return;

case 21:
//if
this.state = 24;
// Non-numeric text is cleared, so the empty-text branch below adds one unit.
if (Common.IsNumber(_txtbot.getText())==Common.False) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 24;
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 24:
//if
this.state = 31;
if (Common.IsNumber(_txtbot.getText())) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
if (true) break;

case 27:
//if
this.state = 30;
// Anything above 100000 is cleared and the user is warned. The cleared field then takes the
// empty-text branch, so one unit is still added.
if (Double.parseDouble(_txtbot.getText())>100000.0) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
_txtbot.setText(BA.ObjectToCharSequence(""));
Common.MsgboxAsync(BA.ObjectToCharSequence("Cantidad invalida"),BA.ObjectToCharSequence("Titulo"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 69;
return;

case 69:
//C
this.state = 30;
if (true) break;

case 30:
//C
this.state = 31;
if (true) break;

case 31:
//if
this.state = 36;
// Empty text means a quantity of 1. Otherwise the quantity is parsed from _txtcantbot.
if (_txtbot.getText().length()>0) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
//C
this.state = 36;
parent._cant = (double)(Double.parseDouble(parent._txtcantbot.getText()));
// Set before _agregarlinea so the new line is recorded as a bonus.
parent._bonoflag = (int) (Double.parseDouble("1"));
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 35:
//C
this.state = 36;
parent._bonoflag = (int) (Double.parseDouble("1"));
parent._cant = 1;
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 36:
//C
this.state = 67;
;
 if (true) break;

case 38:
//C
this.state = 39;
if (true) break;

case 39:
//if
this.state = 42;
// Same checks as the bonus path: non-numeric or over 100000 is cleared, and empty adds one unit.
if (Common.IsNumber(_txtbot.getText())==Common.False) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 42:
//if
this.state = 49;
if (Common.IsNumber(_txtbot.getText())) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
if (true) break;

case 45:
//if
this.state = 48;
if (Double.parseDouble(_txtbot.getText())>100000.0) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 48;
_txtbot.setText(BA.ObjectToCharSequence(""));
Common.MsgboxAsync(BA.ObjectToCharSequence("Cantidad invalida"),BA.ObjectToCharSequence("Titulo"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 70;
return;

case 70:
//C
this.state = 48;
if (true) break;

case 48:
//C
this.state = 49;
if (true) break;

case 49:
//if
this.state = 54;
if (_txtbot.getText().length()>0) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
//C
this.state = 54;
parent._cant = (double)(Double.parseDouble(parent._txtcantbot.getText()));
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 53:
//C
this.state = 54;
parent._cant = 1;
parent._agregarlinea(Common.False);
_txtbot.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 54:
//C
this.state = 67;
;
 if (true) break;

case 56:
//C
this.state = 57;
if (true) break;

case 57:
//if
this.state = 66;
// A "." is appended only when the text has none yet. Any other key is appended as it is.
if ((_obj[0]).equals((Object)("."))) { 
this.state = 59;
}else 
{this.state = 65;
;}if (true) break;

case 59:
//C
this.state = 60;
if (true) break;

case 60:
//if
this.state = 63;
// only one decimal point allowed
if (_txtbot.getText().contains(".")==Common.False) { 
this.state = 62;
}if (true) break;

case 62:
//C
this.state = 63;
_txtbot.setText(BA.ObjectToCharSequence(_txtbot.getText()+BA.ObjectToString(_obj[(int) (0)])));
 if (true) break;

case 63:
//C
this.state = 66;
if (true) break;

case 65:
//C
this.state = 66;
_txtbot.setText(BA.ObjectToCharSequence(_txtbot.getText()+BA.ObjectToString(_obj[(int) (0)])));
 if (true) break;

case 66:
//C
this.state = 67;
;
 if (true) break;

case 67:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_btn_cajon_Click extends BA.ResumableSub {
public ResumableSub_btn_cajon_Click(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// A wrong PIN shows a notice and ends the routine without asking about the drawer.
if (parent._subscomunes._checkpin(ba)==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pin Invalido"),BA.ObjectToCharSequence("Aviso"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 9;
return;

case 9:
//C
this.state = 4;
return;

case 4:
//C
this.state = 5;
Common.Msgbox2Async(BA.ObjectToCharSequence("Desea Abrir el cajon de dinero"),BA.ObjectToCharSequence("Aviso"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;

case 10:
//C
this.state = 5;
_result = (Integer) result[0];
;
if (true) break;

case 5:
//if
this.state = 8;
// Only "Si" goes on to open the drawer.
if (_result!=DialogResponse.POSITIVE) { 
this.state = 7;
;}if (true) break;

case 7:
//C
this.state = 8;
return;

case 8:
//C
this.state = -1;
;
// opens the cash drawer through the printer
parent._subscomunes._impresora_imprimir(ba,"Cajon","0",Common.False);
if (true) break;

            }
        }
    }
}
public static class ResumableSub_btn_cambiarmesa_Click extends BA.ResumableSub {
public ResumableSub_btn_cambiarmesa_Click(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;
List _options = null;
BA.IterableList keys;
int keyIndex,keyCount;
String _k = "";
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 16;
// Moving to another zone needs at least one line in the grid and is refused while in the "Separa"
// zone.
if (parent._gridfacturados.getRowCount()>0 && parent._nf.equals("Separa")==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_options = new List();
_options.Initialize();
if (true) break;

case 4:
//for
this.state = 11;
// The key list and its index live in fields so the loop can be carried across state changes. Each
// pass goes through state 17 and then state 18.
keys = parent._mapzonas.Keys();
keyIndex = 0;
keyCount = keys.getSize();
this.state = 17;
if (true) break;

case 17:
//C
this.state = 11;
if (keyIndex < keyCount) {
this.state = 6;
_k = BA.ObjectToString(keys.Get(keyIndex));
}
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// every zone except the current one is a destination
if ((_k).equals(parent._nf)==Common.False) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
_options.Add((Object)(_k));
 if (true) break;

case 10:
//C
this.state = 18;
;
if (true) break;

case 18:
//C
this.state = 17;
keyIndex++;
if (true) break;

case 11:
//C
this.state = 12;
Common.InputListAsync(_options,BA.ObjectToCharSequence("Trasladar A:"),0,ba,true);
Common.WaitFor("inputlist_result", ba, this, null);
this.state = 19;
return;

case 19:
//C
this.state = 12;
_index = (Integer) result[0];
;
if (true) break;

case 12:
//if
this.state = 15;
// Cancel changes nothing. Any other result is an index into _options.
if (_index!=DialogResponse.CANCEL) { 
this.state = 14;
;}if (true) break;

case 14: {
//C
this.state = 15;
Common.LogImpl("526607628","Trasladar A: "+BA.ObjectToString(_options.Get(_index)),0);
List args = new List();
args.Initialize();
// Parameter order matches the placeholders: the destination zone first, then the zone the lines
// come from.
args.Add((Object)(BA.ObjectToString(_options.Get(_index))));
args.Add((Object)(parent._sp_zonas._getselectedvalue()));
// Moves every line of the current zone. Lines already in the destination stay there, so the two
// zones merge.
parent._varglobals._bd_getsqldatos(ba).ExecNonQuery2("update facturatemp set NF=? where NF=?", args);
// The zone list and _nf follow the lines before the grid reloads, so the grid shows the moved
// lines.
parent._sp_zonas._setselectedindex(parent._sp_zonas._getindex(BA.ObjectToString(_options.Get(_index))));
parent._nf = BA.ObjectToString(_options.Get(_index));
parent._recargargridfacturado();
 if (true) break;
}

case 15:
//C
this.state = 16;
;
if (true) break;

case 16:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
