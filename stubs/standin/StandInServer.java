// Stand-in for the two servers the app talks to (the remote config and the app list): a small
// HTTP server on 127.0.0.1 that answers from config.json and apps.json in stubs/standin/ (read
// relative to the working directory, the project root under Maven).
//   GET  .../config.json               -> config.json
//   POST .../index.php/api/getappdata  {"devid","packname"} -> {"payload": apps.json[packname]}
//        (400 without devid or packname, 404 for an unknown packname)
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {
    private static final Path DATA = Paths.get("stubs", "standin");

    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    public static StandInServer start() throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        StandInServer standIn = new StandInServer(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("GET") && path.endsWith("/config.json")) {
                send(exchange, 200, Files.readAllBytes(DATA.resolve("config.json")));
            } else if (method.equals("POST") && path.endsWith("/index.php/api/getappdata")) {
                appData(exchange);
            } else {
                sendError(exchange, 404, "not found");
            }
        } catch (IOException | RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void appData(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !isString(body.get("devid")) || !isString(body.get("packname"))) {
            sendError(exchange, 400, "devid and packname are required");
            return;
        }
        String apps = new String(Files.readAllBytes(DATA.resolve("apps.json")), StandardCharsets.UTF_8);
        JsonElement entry = JsonParser.parseString(apps).getAsJsonObject()
                .get(body.get("packname").getAsString());
        if (entry == null) {
            sendError(exchange, 404, "unknown packname");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("payload", entry);
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isString(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        send(exchange, status, error.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
