package tech.dravomex;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class facturacion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public Map _maparticulo = null;
public b4xfloattextfield _txt_cant = null;
public b4xfloattextfield _txt_cod = null;
public b4xfloattextfield _txt_precio = null;
public double _cant = 0.0;


/**
 * Shows a warning box and waits for msgbox_result before finishing. The four Msg_ classes below
 * follow the same pattern and differ only in their text.
 */
public static class ResumableSub_Msg_CabysExo extends BA.ResumableSub {

public ResumableSub_Msg_CabysExo(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este Articulo no esta autorizado en su exoneracion"),BA.ObjectToCharSequence("Aviso"),_ba);
                // Registers this sub to resume on msgbox_result. The return that follows gives
                // control back, and state 1 then ends the sub.
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_CabysMed extends BA.ResumableSub {

public ResumableSub_Msg_CabysMed(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Datos faltantes (FormaFarma)"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_IsServicio extends BA.ResumableSub {

public ResumableSub_Msg_IsServicio(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este producto posee un cabys de servicio y no puede ser mercacia, favor modificar en articulos"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_IsServicio2 extends BA.ResumableSub {

public ResumableSub_Msg_IsServicio2(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Este producto posee un cabys de Mercancia y no puede ser Servicio, favor modificar en articulos"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
public static class ResumableSub_Msg_SinExistencias extends BA.ResumableSub {

public ResumableSub_Msg_SinExistencias(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Inventario Insuficiente"),BA.ObjectToCharSequence("Aviso"),_ba);
                parent.__c.WaitFor("msgbox_result", _ba, this, null);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
              
            }
        }
        
    }
}
/**
 * Validates the price and quantity fields, adds one line, then resets the entry form for the next
 * item.
 */
public static class ResumableSub_PrecioHandler extends BA.ResumableSub {

public ResumableSub_PrecioHandler(tech.dravomex.facturacion parent) {
this.parent = parent;
}
tech.dravomex.facturacion parent;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                // The 100 ms pause runs before any field is read. Case 11 resumes at state 1.
                parent.__c.Sleep(_ba,this,100);
                this.state = 11;
                return;
            case 1:
                this.state = 4;
                // A null text would throw here rather than count as empty.
                if ((parent._txt_precio._gettext()).length()==0) { 
                    this.state = 3;
                }if (true) break;
                
            // Cases 3 and 6 have no break, so after filling a field they fall through into the
            // next check.
            case 3:
                // an empty price falls back to the value kept in the tag
                this.state = 4;
                parent._txt_precio._settext(BA.ObjectToString(parent._txt_precio._tag));
            case 4:
                this.state = 7;
                if (parent._txt_cant._gettext().equals("")) { 
                    this.state = 6;
                }if (true) break;
                
            case 6:
                this.state = 7;
                // An empty quantity defaults to one unit, so it parses below as 1.0.
                parent._txt_cant._settext("1");
            case 7:
                this.state = 10;
                // A non-numeric quantity stops the sub without adding a line. The fields and the
                // article map stay as typed so the user can correct them.
                if (!parent.__c.IsNumber(parent._txt_cant._gettext())) { 
                    this.state = 9;
                }if (true) break;
                
            case 9:
                this.state = 10;
                return;
            case 10:
                this.state = -1;
                // This parse follows the IsNumber check, and _cant is set before _agregarlinea is
                // called.
                parent._cant = (double)(Double.parseDouble(parent._txt_cant._gettext()));
                parent._agregarlinea(false);
                // The map and the fields are cleared only after the line is added. Focus then
                // returns to the code field for the next scan or entry.
                parent._maparticulo.Clear();
                parent._txt_cod._settext("");
                parent._txt_cant._settext("");
                parent._txt_precio._settext("");
                parent._txt_cod._requestfocusandshowkeyboard();
                break;
            case 11:
                // resumed after the sleep
                this.state = 1;
                break;
              
            }
        }
        
    }
}
}
