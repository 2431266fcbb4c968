// Stand-in for the B4A runtime's ObjectWrapper (absent, served by no registry): a wrapper around
// one Android or Java object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    T getObjectOrNull();
    void setObject(T object);
    boolean IsInitialized();
}
