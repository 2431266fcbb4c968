/*
 * Accumulates validation errors for document fields and reports them. The validators return a
 * checked or replaced value and, on a failure, call _adderror, which appends a _derror record to
 * _errorstack and clears _isvalid. In the shown code, only _class_globals sets _isvalid back to
 * true. _initialize must run before any validator, because it creates and initializes the list and
 * takes the report folder from the starter module. _isdocumentvalid then writes the numbered
 * report through _generrorreport when any error was recorded.
 */
package tech.dravomex;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class exceptionhandler extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "tech.dravomex.exceptionhandler");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tech.dravomex.exceptionhandler.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One recorded failure: the message code, the offending value and the name of the calling routine.
 */
public static class _derror{
public boolean IsInitialized;
public String Message;
public String SubCall;
public String value;
public void Initialize() {
IsInitialized = true;
Message = "";
value = "";
SubCall = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public boolean _isvalid = false;
public anywheresoftware.b4a.objects.collections.List _errorstack = null;
public String _dirsafe = "";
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
 * Every call appends, so repeated failures for the same field are kept as separate entries.
 */
public String  _adderror(String _msg,String _value,String _sub) throws Exception{
exceptionhandler._derror _d = null;
_d = new exceptionhandler._derror();
_d.Message = _msg;
_d.value = _value;
_d.SubCall = _sub;
_errorstack.Add((Object)(_d));
_isvalid = __c.False;
return "";
}
public String  _class_globals() throws Exception{
_isvalid = __c.True;
_errorstack = new anywheresoftware.b4a.objects.collections.List();
_dirsafe = "";
return "";
}
public String  _fillwithzeros(String _value,int _len) throws Exception{
int _i = 0;
// Pads on the left only; e.g. "42" with length 5 gives v = 3 and returns "00042", while a value
// already at or over the length comes back unchanged.
if (_value.length()<_len) { 
int _v = (int) (_len-_value.length());
{
final int step4 = 1;
final int limit4 = _v;
_i = (int) (1) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_value = "0"+_value;
 }
};
 };
return _value;
}
public String  _generrorreport() throws Exception{
String _s = "";
int _max = 0;
int _i = 0;
exceptionhandler._derror _d = null;
_s = "";
// With an empty list _max is -1, the loop is skipped and an empty report is written.
_max = (int) (_errorstack.getSize()-1);
{
final int step2 = 1;
final int limit2 = _max;
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_d = (exceptionhandler._derror)(_errorstack.Get(_i));
// Each entry is a block such as "------1-----" followed by Error, Sub and Value lines, each ended
// with a carriage return.
_s = _s+"------"+BA.NumberToString((_i+1))+"-----"+BA.ObjectToString(__c.Chr(13));
_s = _s+"Error: "+_d.Message+BA.ObjectToString(__c.Chr(13));
_s = _s+"Sub: "+_d.SubCall+BA.ObjectToString(__c.Chr(13));
_s = _s+"Value: "+_d.value+BA.ObjectToString(__c.Chr(13));
_s = _s+"------------"+BA.ObjectToString(__c.Chr(13));
 }
};
// Overwrites the same file on every call, so only the latest report survives.
__c.File.WriteString(_dirsafe,"errorstackelectronica.txt",_s);
__c.LogImpl("569533710",_s,0);
return _s;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, whose globals step replaces _errorstack with a new list and resets
// _dirsafe to empty.
_errorstack.Initialize();
_dirsafe = tech.dravomex.starter._securefedir;
return "";
}
public boolean  _isdocumentvalid() throws Exception{
// Each call made while invalid regenerates and rewrites the report.
if (_isvalid==__c.False) { 
_generrorreport();
 };
return _isvalid;
}
public boolean  _validate_email(String _email) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = __c.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+=?^_.{|}~-]+(?:\\.[a-z0-9!#$%&'*+=?^_{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email);
if (_m.Find()) { 
return __c.True;
 }else {
return __c.False;
 }
}
public String  _validatenumber(String _sub,String _value,tech.dravomex.documentoelectronico._nformat _d) throws Exception{
String _int = "";
try { 
if (__c.IsNumber(_value)) { 
_int = "";
// When both limits are zero the value skips formatting and _int stays empty, which also skips the
// length check below. Casting to int truncates toward zero and keeps a minus sign, so "-12.5"
// yields "-12", three characters checked against MaxInt; values beyond the int range saturate to
// "2147483647".
if (_d.MaxInt>0 || _d.MaxDecimal>0) { 
// integer part, truncated, to check the number of integer digits
_int = BA.NumberToString((int) (Double.parseDouble(_value)));
if (_int.length()<=_d.MaxInt) { 
// With MaxDecimal 2, "123.456" becomes "123.46": at least one integer digit, up to two decimals,
// no grouping.
_value = __c.NumberFormat2((double)(Double.parseDouble(_value)),(int) (1),_d.MaxDecimal,(int) (0),__c.False);
 }else {
_value = BA.NumberToString(0);
_adderror(tech.dravomex.errorhandler._e_valueoverflow,_value,_sub);
 };
 };
 }else {
_value = BA.NumberToString(0);
_adderror(tech.dravomex.errorhandler._e_nonnumber,_value,_sub);
 };
// The decimal point is ignored here, so "123.46" counts as five characters; the error is recorded
// but the value is still returned.
if (_int.length()>0 && _value.replace(".","").length()>_d.MaxLen) { 
_adderror(tech.dravomex.errorhandler._e_valueoverflow,_value,_sub);
 };
// Padding counts the decimal point, so "123.46" with MaxLen 8 becomes "00123.46".
return (_d.Fill ? _fillwithzeros(_value,_d.MaxLen) : _value);
 } 
       catch (Exception e20) {
			// Any exception yields "0" without recording an error, so _isvalid is left as it was.
			ba.setLastException(e20);
return BA.NumberToString(0);
 }
}
public String  _validatestring(String _sub,String _value,int _len,boolean _required,boolean _isemail) throws Exception{
// Checks run in the order length, required, email, and the first failure returns "" with one
// error.
if (_value.length()>_len) { 
_adderror(tech.dravomex.errorhandler._e_valueoverflow,_value,_sub);
return "";
 }else {
if (_required) { 
if (_value.length()==0) { 
_adderror(tech.dravomex.errorhandler._e_valueisempty,_value,_sub);
return "";
 };
 };
// An empty value with _isemail set fails the pattern and is reported as non-mail even when it is
// not required.
if (_isemail) { 
if (_validate_email(_value)==__c.False) { 
_adderror(tech.dravomex.errorhandler._e_nonmail,_value,_sub);
return "";
 };
 };
 };
return _value;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No routine is dispatched by name; every call returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
