/*
 * Service stub: one loopback HTTP server standing in for the app's backend (Backend), the AI
 * service (here: ai/chat, ai/censor) and the PPT service (PptService), state kept in memory.
 * Tests start it on a free port; `java stubserver.StubServer [port]` runs it on 8848.
 */
package stubserver;

import static java.nio.charset.StandardCharsets.*;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The stub server: `new StubServer(0).start()` takes a free port, getUrl() gives its address. */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Longest ai/chat content; longer gets code 413. */
    static final int MAX_CONTENT = 2000;
    static final List<String> BLOCKED = List.of("赌博", "毒品", "暴力", "色情", "诈骗", "枪支");

    private final int port;
    private HttpServer server;
    private final Backend backend = new Backend();
    private final PptService ppt = new PptService(backend, this::getUrl);

    public StubServer(int port) {
        this.port = port;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool()); // a streamed chat answer holds up no other request
        server.createContext("/", this::dispatch);
        server.start();
    }

    public synchronized String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Backend getBackend() {
        return backend;
    }

    public PptService getPpt() {
        return ppt;
    }

    private void dispatch(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith(PptService.BASE) || path.startsWith("/files/")) {
                ppt.handle(ex, path, body);
            } else if (path.equals("/ai/chat")) {
                chat(ex, json(body));
            } else if (path.equals("/ai/censor")) {
                String text = Objects.toString(str(json(body), "text"), "");
                sendJson(ex, ok(BLOCKED.stream().anyMatch(text::contains) ? "不合规" : "合规"));
            } else {
                sendJson(ex, backend.route(path.substring(1), json(body), ex.getRequestHeaders().getFirst("token")));
            }
        } catch (Exception e) {
            e.printStackTrace(); // the client sees the connection close
        } finally {
            ex.close();
        }
    }

    /** ai/chat: NDJSON pieces (status 0, then 1), status 2 with the whole answer; a {code, message} line on failure. */
    private void chat(HttpExchange ex, JsonObject body) throws Exception {
        String content = Objects.toString(str(body, "content"), "").trim();
        int code = backend.accountOf(ex.getRequestHeaders().getFirst("token")) == null ? 401
                : content.isEmpty() ? 400 : content.length() > MAX_CONTENT ? 413 : 0;
        ex.getResponseHeaders().set("Content-Type", "application/x-ndjson; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            if (code != 0) {
                line(os, reply(code, code == 401 ? "请先登录" : code == 400 ? "content is empty" : "too long", null));
                return;
            }
            String whole = answer(content, str(body, "extra"));
            int size = Math.max(8, whole.length() / 40 + 1);
            for (int i = 0; i < whole.length(); i += size) {
                String piece = whole.substring(i, Math.min(whole.length(), i + size));
                line(os, Map.of("status", i == 0 ? 0 : 1, "data", piece));
                Thread.sleep(15);
            }
            line(os, Map.of("status", 2, "data", whole));
        }
    }

    private static void line(OutputStream os, Object o) throws IOException {
        os.write((GSON.toJson(o) + "\n").getBytes(UTF_8));
        os.flush();
    }

    /** The stand-in language model: restates the request and takes its clauses as points. */
    static String answer(String content, String extra) {
        StringBuilder sb = new StringBuilder("关于“" + cut(content, 80) + "”"
                + (extra == null || extra.isBlank() ? "" : "（补充：" + cut(extra.trim(), 40) + "）") + "，分点作答：\n");
        int n = 0;
        for (String p : content.split("[。！？!?；;，,、\\n]+")) {
            if (!p.isBlank() && n < 6) {
                sb.append(++n).append(". ").append(cut(p.trim(), 40)).append("：结合实际情况具体说明，列出要点与例子。\n");
            }
        }
        return sb.append("总结：以上 ").append(n).append(" 个要点可按此顺序组织成文。").toString();
    }

    // ---- helpers shared by the three parts ----

    /** The body as a JSON object (empty when it is none). */
    static JsonObject json(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) { // no JSON object
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String cut(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max);
    }

    /** A backend / AI answer: {code, message, data}. */
    static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return reply(0, "", data);
    }

    static void sendJson(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static String hex(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static byte[] hmac(String algorithm, String key, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), algorithm));
            return mac.doFinal(data.getBytes(UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stub on 8848 (or args[0]) and blocks. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8848);
        s.start();
        System.out.println("Service stub (backend, AI, PPT) listening on " + s.getUrl());
        Thread.currentThread().join();
    }
}
