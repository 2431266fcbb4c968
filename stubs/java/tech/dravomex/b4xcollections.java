// Stand-in for the b4xcollections code module of the B4X libraries (absent, served by no registry): the
// project holds it only as a module field and calls none of its members.
package tech.dravomex;

public class b4xcollections {
    public static String _process_globals() throws Exception {
        return "";
    }
}
