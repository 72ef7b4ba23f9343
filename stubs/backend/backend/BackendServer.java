/*
 * Replacement for the app's servers, which can't be had here: the backend (add_user.php,
 * otp_verify.php, get_ads.php, get_news.php and the images they name) and the update host
 * (get_version.php). It is not part of the app. It runs on a loopback port as the HTTP proxy that
 * the app's requests go through (the JVM's http.proxyHost/http.proxyPort), so the app's URLs stay
 * as they are; https requests reach it through a CONNECT tunnel (https.proxyHost/https.proxyPort)
 * and a TLS certificate for backend.example that it makes at start and that this JVM trusts. The
 * login (add_user.php, otp_verify.php) is served over https only. Answers come from the JSON files
 * in its data folder, read at each request, and from the OTPs it issues; an OTP is not answered
 * but sent as a text message, which here is the file sms/<mobile number> in the data folder.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {
    private final Path dataDir;
    private final HttpServer server;
    private final HttpsServer httpsServer;
    private final ServerSocket tunnel;
    private final KeyStore keyStore;
    private final SecureRandom random = new SecureRandom();
    /** The OTP issued to each mobile number and not used yet. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();

    /** Starts serving dataDir on the loopback port given, or on a free one with port 0. */
    public BackendServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        keyStore = makeKeyStore();
        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(true)));
        httpsServer.createContext("/", this::handle);
        httpsServer.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    Thread connection = new Thread(() -> tunnel(client));
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's http and https requests at this server, and trusts its certificate. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext(false).getSocketFactory());
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** A key and a self-signed certificate for backend.example, made by the JDK's keytool. */
    private static KeyStore makeKeyStore() throws IOException {
        Path file = Files.createTempDirectory("backend-tls").resolve("backend.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend.example", "-ext", "SAN=dns:backend.example", "-storetype", "PKCS12",
                "-keystore", file.toString(), "-storepass", "backend", "-keypass", "backend")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                store.load(in, "backend".toCharArray());
            }
            return store;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The server's TLS context, with the key, or a client's, trusting the certificate. */
    private SSLContext sslContext(boolean server) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            if (server) {
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(keyStore, "backend".toCharArray());
                context.init(keys.getKeyManagers(), null, null);
            } else {
                KeyStore trusted = KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
                trusted.setCertificateEntry("backend", keyStore.getCertificate("backend"));
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(trusted);
                context.init(null, trust.getTrustManagers(), null);
            }
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a proxy's CONNECT, then passes the bytes both ways between the app and the https server. */
    private void tunnel(Socket client) {
        try (Socket app = client; Socket https = new Socket(InetAddress.getLoopbackAddress(), httpsServer.getAddress().getPort())) {
            InputStream in = app.getInputStream();
            // The CONNECT request's head ends with an empty line.
            for (int last4 = 0, b; last4 != 0x0d0a0d0a; last4 = last4 << 8 | b) {
                if ((b = in.read()) < 0) {
                    return;
                }
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> copy(https, app));
            back.setDaemon(true);
            back.start();
            copy(app, https);
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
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
            if (path.equals("/add_user.php") || path.equals("/otp_verify.php")) {
                if (!(exchange instanceof HttpsExchange)) {
                    sendJson(exchange, 403, answer("1", "The login takes https"));
                    return;
                }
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
        Path sms = dataDir.resolve("sms");
        Files.createDirectories(sms);
        Files.write(sms.resolve(mobile), ("Your OTP is " + otp).getBytes(StandardCharsets.UTF_8));
        sendJson(exchange, 200, answer("0", "OTP sent to " + mobile));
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
