/*
 * Service stub: one loopback HTTP server standing in for the three services the app talks to,
 * none of which can be reached here: the app's backend (Backend), the AI chat/review service
 * (AiService) and the PPT service (PptService, paths under /api/ppt/v2). It keeps its state in
 * memory. Tests start it on a free port; `java stubserver.StubServer [port]` runs it on 8848.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stub server. `new StubServer(0).start()` takes a free port; getUrl() gives its address.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;

    private final Backend backend = new Backend();
    private final AiService ai = new AiService(backend);
    private final PptService ppt = new PptService(backend, this::getUrl);

    public StubServer(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        // A pool, so a streamed chat answer does not hold up other requests.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** "http://127.0.0.1:PORT" of the running server. */
    public synchronized String getUrl() {
        if (server == null) throw new IllegalStateException("stub server not started");
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Backend getBackend() {
        return backend;
    }

    public PptService getPpt() {
        return ppt;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/ppt/v2/") || path.startsWith("/files/") || path.equals("/test/lastOutline")) {
                ppt.handle(ex, path);
            } else if (path.startsWith("/ai/")) {
                ai.handle(ex, path);
            } else {
                backend.handle(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                JsonObject o = new JsonObject();
                o.addProperty("code", 500);
                o.addProperty("message", "stub error: " + e);
                sendJson(ex, 500, o);
            } catch (IOException ignored) {
                // the answer was already under way
            }
        } finally {
            ex.close();
        }
    }

    // ---- helpers shared by the three parts ----

    static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The body as a JSON object, or null when it is none. */
    static JsonObject parseObject(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(i == 0 ? 1 + RANDOM.nextInt(9) : RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomAlnum(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    /** Starts the stub on 8848 (or args[0]) and blocks. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8848;
        StubServer s = new StubServer(port);
        s.start();
        System.out.println("Service stub (backend, AI, PPT) listening on " + s.getUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
