// Stand-in for the dateutils code module of the DateUtils library (absent, served by no registry): the
// project holds it only as a module field and calls none of its members.
package b4a.example;

/**
 * Unlike the real DateUtils module, which offers functions such as PeriodBetween and SetDate, this
 * one has only the process-globals hook.
 */
public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
