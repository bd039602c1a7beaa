// Stand-in for the app catalog server, which can't be had here: a small HTTP server on this
// machine (JDK only). GET /splash_1/<appCode> answers with the data file <appCode>.json from
// stubs/server/data, or 404 for an unknown code; GET /diversity/images/<name> answers with the
// PNG images/<name> of that folder, or 404 for a name it lacks; POST /register records the package
// name that an install sends and prints it. Run it with: java stubs/server/catalog/CatalogServer.java [port]
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds only to the loopback address and starts serving in the constructor, so port() gives the
 * real port when 0 is passed, and stop() ends the server at once. Each handler checks the path
 * tail against a word-character pattern before reading a file. Every reply goes through answer,
 * which sends a fixed length and closes the body. The registrations list is synchronized because
 * handlers add to it.
 */
public class CatalogServer {

    public static final int DEFAULT_PORT = 8321;
    public final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final Path data;

    public CatalogServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/splash_1/", this::splash);
        server.createContext("/diversity/images/", this::icon);
        server.createContext("/register", this::register);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void splash(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/splash_1/".length());
        Path file = data.resolve(code + ".json");
        if (!code.matches("\\w+") || !Files.isRegularFile(file)) {
            answer(exchange, 404, "unknown app code");
            return;
        }
        answer(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/diversity/images/".length());
        Path file = data.resolve("images").resolve(name);
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(file)) {
            answer(exchange, 404, "unknown icon");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        answer(exchange, 200, Files.readAllBytes(file));
    }

    private void register(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.startsWith("package_name=")) {
                String name = URLDecoder.decode(pair.substring("package_name=".length()), "UTF-8");
                registrations.add(name);
                System.out.println("registered " + name);
                answer(exchange, 200, "ok");
                return;
            }
        }
        answer(exchange, 400, "no package_name");
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        answer(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        CatalogServer server = new CatalogServer(port, Paths.get("stubs/server/data"));
        System.out.println("catalog stand-in on http://localhost:" + server.port() + "/");
    }
}
