// Shared part of the replacements on this machine for the outside HTTP servers: an HTTP server on a
// loopback port chosen at start that registers the hosts it stands for in standin.Hosts, and the
// small request and answer helpers they use.
package standin.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.Hosts;

final class Loopback {
    /** The replacements' own data files and the vendor's static files. */
    static final Path DATA = Paths.get("stubs", "data");

    interface Handler {
        void handle(HttpExchange x) throws Exception;
    }

    private Loopback() {
    }

    static HttpServer start(String... hosts) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.start();
        for (String host : hosts)
            Hosts.put(host, s.getAddress().getPort());
        return s;
    }

    /** A request that cannot be read (bad payload, Base64, JSON or XML) is answered 400 with the reason. */
    static HttpHandler handle(Handler h) {
        return x -> {
            try {
                h.handle(x);
            } catch (Exception e) {
                answer(x, 400, e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                x.close();
            }
        };
    }

    static void answer(HttpExchange x, int code, String body) throws IOException {
        answer(x, code, body.getBytes(StandardCharsets.UTF_8));
    }

    static void answer(HttpExchange x, int code, byte[] body) throws IOException {
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** The value of a query or form field, or "" when absent. */
    static String field(String encoded, String name) {
        for (String pair : (encoded == null ? "" : encoded).split("&"))
            if (pair.startsWith(name + "="))
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        return "";
    }

    static String query(HttpExchange x, String name) {
        return field(x.getRequestURI().getRawQuery(), name);
    }
}
