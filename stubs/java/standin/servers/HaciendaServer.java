// Replacement on this machine for the tax authority's public look-ups (api.hacienda.go.cr): the
// dollar rate with today's date, taxpayers by id (/fe/ae) and exonerations (/fe/ex), answered from
// its own small data files in stubs/data/hacienda/; anything else is not found.
package standin.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.json.JSONObject;

public final class HaciendaServer {
    private static final Path DIR = Loopback.DATA.resolve("hacienda");

    private HaciendaServer() {
    }

    public static HttpServer start() throws IOException {
        HttpServer s = Loopback.start("api.hacienda.go.cr");
        s.createContext("/indicadores/tc/dolar", Loopback.handle(x -> {
            JSONObject rate = new JSONObject(Files.readString(DIR.resolve("dolar.json")));
            rate.getJSONObject("compra").put("fecha", LocalDate.now().toString());
            rate.getJSONObject("venta").put("fecha", LocalDate.now().toString());
            Loopback.answer(x, 200, rate.toString());
        }));
        s.createContext("/fe/ae", Loopback.handle(x -> file(x, "ae", Loopback.query(x, "identificacion"))));
        s.createContext("/fe/ex", Loopback.handle(x -> file(x, "ex", Loopback.query(x, "autorizacion"))));
        return s;
    }

    private static void file(HttpExchange x, String kind, String id) throws IOException {
        Path p = DIR.resolve(kind).resolve(id + ".json");
        if (id.matches("[\\w-]+") && Files.isRegularFile(p))
            Loopback.answer(x, 200, Files.readAllBytes(p));
        else
            Loopback.answer(x, 404, "{\"code\":404,\"status\":\"Not Found\"}");
    }
}
