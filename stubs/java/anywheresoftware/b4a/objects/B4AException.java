// Stand-in for the B4A runtime's B4AException (absent, served by no registry): the wrapper that
// LastException returns.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        Exception e = getObjectOrNull();
        if (e == null)
            return "";
        return e.toString();
    }
}
