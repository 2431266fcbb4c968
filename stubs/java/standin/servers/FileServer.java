// Replacement on this machine for the vendor's file server (downloads.example, files.example,
// pos-vendor.example: version, release notes, notice, eula, articulos/clientes .sql): a plain static
// file server over stubs/data/files/, or over another folder that a caller names.
package standin.servers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FileServer {
    private static final Path ROOT = Loopback.DATA.resolve("files");

    private FileServer() {
    }

    public static HttpServer start() throws IOException {
        return start(ROOT);
    }

    public static HttpServer start(Path root) throws IOException {
        HttpServer s = Loopback.start("downloads.example", "files.example", "pos-vendor.example");
        s.createContext("/", Loopback.handle(x -> {
            Path p = root.resolve(x.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(p))
                Loopback.answer(x, 200, Files.readAllBytes(p));
            else
                Loopback.answer(x, 404, "");
        }));
        return s;
    }
}
