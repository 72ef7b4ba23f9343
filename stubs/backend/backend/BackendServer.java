/*
 * Replacement for the app's servers, which can't be had here: the backend (add_user.php,
 * otp_verify.php, get_ads.php, get_news.php and the images they name) and the update host
 * (get_version.php). It is not part of the app. It runs on a loopback port as the HTTP proxy that
 * the app's requests go through (the JVM's http.proxyHost/http.proxyPort), so the app's URLs stay
 * as they are. Answers come from the JSON files in its data folder, read at each request, and from
 * the OTPs it issues.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private final Path dataDir;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** The OTP issued to each mobile number and not used yet. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();

    /** Starts serving dataDir on the loopback port given, or on a free one with port 0. */
    public BackendServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's plain-http requests at this server. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Through a proxy the request names the whole URL; only its path and query count here.
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/images/")) {
                Path file = dataDir.resolve("images").resolve(path.substring("/images/".length()));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    sendJson(exchange, 404, answer("1", "Not found"));
                }
                return;
            }
            switch (path) {
                case "/add_user.php":
                    addUser(exchange, query);
                    break;
                case "/otp_verify.php":
                    verifyOtp(exchange, query);
                    break;
                case "/get_version.php":
                    getVersion(exchange, query);
                    break;
                case "/get_ads.php":
                    sendJson(exchange, 200, select("ads.json", query.get("date"), query.get("admin_id"), null));
                    break;
                case "/get_news.php":
                    sendJson(exchange, 200, select("news.json", null, null, query.get("category")));
                    break;
                default:
                    sendJson(exchange, 404, answer("1", "Not found"));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, answer("1", String.valueOf(e.getMessage())));
        }
    }

    private void addUser(HttpExchange exchange, Map<String, String> query) throws IOException {
        String mobile = query.get("mobile");
        if (mobile == null || !mobile.matches("\\d{10,}")) {
            sendJson(exchange, 400, answer("1", "Please enter a valid mobile number"));
            return;
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        JsonObject body = answer("0", "OTP sent to " + mobile);
        body.addProperty("otp", otp);
        sendJson(exchange, 200, body);
    }

    private void verifyOtp(HttpExchange exchange, Map<String, String> query) throws IOException {
        String mobile = query.get("mobile");
        String otp = query.get("otp");
        if (mobile == null || otp == null || !otp.equals(otps.get(mobile))) {
            sendJson(exchange, 401, answer("1", "Invalid OTP"));
            return;
        }
        otps.remove(mobile);
        sendJson(exchange, 200, answer("0", "Login successful"));
    }

    private void getVersion(HttpExchange exchange, Map<String, String> query) throws IOException {
        String radioName = query.get("radio_name");
        JsonObject body = answer("1", "Unknown radio");
        body.addProperty("version_id", "");
        body.addProperty("version", "");
        for (JsonElement element : readArray("versions.json")) {
            JsonObject version = element.getAsJsonObject();
            if (version.get("radio_name").getAsString().equals(radioName)) {
                body = answer("0", "Success");
                body.add("version_id", version.get("version_id"));
                body.add("version", version.get("version"));
            }
        }
        body.addProperty("radio_name", radioName);
        sendJson(exchange, 200, body);
    }

    /**
     * The entries of a data file that match what is given: an admin's posts whose run from..to
     * holds the date (yyyy-MM-dd), or the news of a category.
     */
    private JsonArray select(String file, String date, String adminId, String category) {
        JsonArray result = new JsonArray();
        for (JsonElement element : readArray(file)) {
            JsonObject entry = element.getAsJsonObject();
            boolean matches = category != null
                    ? category.equals(entry.get("category").getAsString())
                    : date != null && adminId != null
                    && adminId.equals(entry.get("admin_id").getAsString())
                    && date.compareTo(entry.get("from").getAsString()) >= 0
                    && date.compareTo(entry.get("to").getAsString()) <= 0;
            if (matches) {
                result.add(entry);
            }
        }
        return result;
    }

    private JsonArray readArray(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }

    private static JsonObject answer(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("ResponseCode", code);
        body.addProperty("ResponseMessage", message);
        return body;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
