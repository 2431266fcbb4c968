// Stand-in for the B4A runtime's B4AClass (absent, served by no registry): the base of the classes
// written in B4A; each instance holds its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        @Override
        public BA getBA() {
            return ba;
        }

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }

        public BA getActivityBA() {
            return ba.getActivityBA();
        }
    }
}
