// Replacement on this machine for the login and licence server (electronica.example/newApp/auth/
// auth.php and updatekey.php, license.example/newApp/auth/authid.php): a stand-in that always
// refuses. auth.php answers an empty body, which the login page reads as "Credenciales Invalidas";
// the others answer 403, so the licence refresh keeps what data.inf already holds. electronica.example
// is also the invoicing middleware's host: FeServer hands its /newApp/auth/ paths to refuse.
package standin.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public final class LicenceServer {
    private LicenceServer() {
    }

    public static HttpServer start() throws IOException {
        HttpServer s = Loopback.start("license.example");
        s.createContext("/", LicenceServer::refuse);
        return s;
    }

    static void refuse(HttpExchange x) throws IOException {
        x.getRequestBody().readAllBytes();
        Loopback.answer(x, x.getRequestURI().getPath().endsWith("/auth.php") ? 200 : 403, "");
        x.close();
    }
}
