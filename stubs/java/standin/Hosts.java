// Stand-in setting (no outside servers can be reached here): maps each host that the code names to
// a server on this machine, from the system property standin.hosts ("host=127.0.0.1:port,...")
// and from the servers that register themselves with put.
package standin;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class Hosts {
    private static final ConcurrentHashMap<String, String> registered = new ConcurrentHashMap<>();

    private Hosts() {
    }

    public static void put(String host, int port) {
        registered.put(host.toLowerCase(Locale.ROOT), "127.0.0.1:" + port);
    }

    /** "address:port" of the server for the host, or the host itself when it is not mapped. */
    public static String resolve(String host, int defaultPort) {
        String key = host.toLowerCase(Locale.ROOT);
        String to = registered.get(key);
        for (String entry : System.getProperty("standin.hosts", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().toLowerCase(Locale.ROOT).equals(key))
                to = entry.substring(eq + 1).trim();
        }
        if (to == null)
            return host;
        return to.contains(":") ? to : to + ":" + defaultPort;
    }
}
