// Stand-in for the app's server: serves the agreement list and the version config from data files and stores each feedback.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data dir: agreements.json (the agreement list), config/KEY.json (the config asked for by
 * configKey), pages/ (the agreement pages). Each feedback is appended to STORE/feedback.jsonl.
 * Usage: java -cp target/classes stubs.server.AppServer [port] [data dir] [store dir]
 */
public class AppServer {
    private static final Pattern CONFIG_KEY = Pattern.compile("\"configKey\"\\s*:\\s*\"(\\w+)\"");

    private final Path data;
    private final Path store;
    private HttpServer server;

    public AppServer(Path data, Path store) {
        this.data = data;
        this.store = store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        Path store = args.length > 2 ? Paths.get(args[2]) : data.resolve("store");
        new AppServer(data, store).start(port);
        System.out.println("AppServer on http://127.0.0.1:" + port + "/");
    }

    /** Starts on 127.0.0.1:port (0 for a free port) and returns this. */
    public AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = "application/json; charset=utf-8";
        String reply;
        if (path.equals("/protocol/list")) {
            reply = answer(200, "success", Files.readString(data.resolve("agreements.json")));
        } else if (path.equals("/config/get")) {
            Matcher key = CONFIG_KEY.matcher(body);
            Path file = key.find() ? data.resolve("config/" + key.group(1) + ".json") : null;
            reply = file != null && Files.exists(file)
                    ? answer(200, "success", Files.readString(file))
                    : answer(404, "no such config", "null");
        } else if (path.equals("/feedback/add")) {
            Files.createDirectories(store);
            Files.writeString(store.resolve("feedback.jsonl"), body.replace("\n", " ") + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            reply = answer(200, "success", "\"反馈成功\"");
        } else if (path.matches("/pages/\\w+\\.html") && Files.exists(data.resolve(path.substring(1)))) {
            type = "text/html; charset=utf-8";
            reply = Files.readString(data.resolve(path.substring(1)));
        } else {
            reply = answer(404, "not found", "null");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data + "}";
    }
}
