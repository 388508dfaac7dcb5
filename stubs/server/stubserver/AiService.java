/*
 * Service stub, part 2: a stand-in for the AI service. POST ai/chat streams NDJSON pieces of an
 * answer that a plain stand-in "model" builds from the request (it restates and structures the
 * request text); POST ai/censor checks the text against a small blocked-word list.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AiService {

    /** Longest content ai/chat takes; longer gets code 413. */
    static final int MAX_CONTENT = 2000;
    static final List<String> BLOCKED = Arrays.asList("赌博", "毒品", "暴力", "色情", "诈骗", "枪支");

    private final Backend backend;

    AiService(Backend backend) {
        this.backend = backend;
    }

    void handle(HttpExchange ex, String path) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            StubServer.sendJson(ex, 405, Backend.answer(405, "POST only", null));
            return;
        }
        JsonObject body = StubServer.parseObject(StubServer.readBody(ex));
        switch (path) {
            case "/ai/chat":
                chat(ex, body);
                break;
            case "/ai/censor":
                censor(ex, body);
                break;
            default:
                StubServer.sendJson(ex, 404, Backend.answer(404, "no such call: " + path, null));
        }
    }

    private void censor(HttpExchange ex, JsonObject body) throws IOException {
        String text = StubServer.str(body, "text");
        if (text == null) {
            StubServer.sendJson(ex, 200, Backend.answer(400, "text missing", null));
            return;
        }
        StubServer.sendJson(ex, 200, Backend.ok(new com.google.gson.JsonPrimitive(censor(text))));
    }

    /** "合规", or "不合规" when the text holds a blocked word. */
    static String censor(String text) {
        for (String w : BLOCKED) {
            if (text.contains(w)) return "不合规";
        }
        return "合规";
    }

    private void chat(HttpExchange ex, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/x-ndjson; charset=utf-8");
        String content = StubServer.str(body, "content");
        String extra = StubServer.str(body, "extra");
        String error = null;
        int code = 0;
        if (backend.accountOf(ex.getRequestHeaders().getFirst("token")) == null) {
            code = 401;
            error = "请先登录";
        } else if (body == null) {
            code = 400;
            error = "bad request body";
        } else if (content == null || content.trim().isEmpty()) {
            code = 400;
            error = "content is empty";
        } else if (content.length() > MAX_CONTENT) {
            code = 413;
            error = "too long";
        }
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            if (error != null) {
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                o.addProperty("message", error);
                writeLine(os, o);
                return;
            }
            String whole = answer(content, extra);
            List<String> pieces = pieces(whole);
            for (int i = 0; i < pieces.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("status", i == 0 ? 0 : 1);
                o.addProperty("data", pieces.get(i));
                writeLine(os, o);
                pause();
            }
            JsonObject last = new JsonObject();
            last.addProperty("status", 2);
            last.addProperty("data", whole);
            writeLine(os, last);
        }
    }

    private static void writeLine(OutputStream os, JsonObject o) throws IOException {
        os.write((StubServer.GSON.toJson(o) + "\n").getBytes(StandardCharsets.UTF_8));
        os.flush();
    }

    private static void pause() {
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Splits the answer into at most ~40 pieces, in order. */
    static List<String> pieces(String whole) {
        int size = Math.max(8, (whole.length() + 39) / 40);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < whole.length(); i += size) {
            list.add(whole.substring(i, Math.min(whole.length(), i + size)));
        }
        return list;
    }

    /**
     * The stand-in model: restates the request, takes its clauses as points and sums them up.
     */
    static String answer(String content, String extra) {
        String text = content.trim().replaceAll("\\s+", " ");
        List<String> points = new ArrayList<>();
        for (String s : text.split("[。！？!?；;，,、\\n]+")) {
            String p = s.trim();
            if (!p.isEmpty() && points.size() < 6) points.add(shorten(p, 40));
        }
        if (points.isEmpty()) points.add(shorten(text, 40));
        String topic = points.get(0);
        StringBuilder sb = new StringBuilder();
        sb.append("您的问题是：“").append(shorten(text, 80)).append("”。\n");
        if (extra != null && !extra.trim().isEmpty()) {
            sb.append("（已结合补充信息：").append(shorten(extra.trim(), 40)).append("）\n");
        }
        sb.append("下面分点作答：\n");
        for (int i = 0; i < points.size(); i++) {
            sb.append(i + 1).append(". ").append(points.get(i)).append("：");
            if (i == 0) {
                sb.append("这是问题的核心，先明确目标、对象与范围，再展开具体内容。\n");
            } else if (i == points.size() - 1) {
                sb.append("作为补充要求一并考虑，并在结尾处呼应。\n");
            } else {
                sb.append("需要结合实际情况具体说明，列出要点与例子。\n");
            }
        }
        sb.append("总结：以上围绕“").append(topic).append("”整理出 ").append(points.size())
                .append(" 个要点，可按此顺序组织成文。");
        return sb.toString();
    }

    static String shorten(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max) + "…";
    }
}
