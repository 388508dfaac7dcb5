/*
 * Stand-in for the PPT service (/api/ppt/v2, answers {flag, code, desc, data}): signature check
 * against the backend's config, own templates and their covers, outlines from a query or a plain-text
 * document, build progress over a few polls and a plain-text stand-in of each built PPT.
 */
package stubserver;

import static java.nio.charset.StandardCharsets.*;
import static stubserver.StubServer.*;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PptService {

    static final String BASE = "/api/ppt/v2";
    /** Polls of /progress until a build is done. */
    static final int POLLS_TO_DONE = 3;
    /** id, style, color, industry, cover colour. */
    private static final String[][] TEMPLATES = {
            {"202401001", "简约", "白色", "教育培训", "E8EEF4"},
            {"202401002", "简约", "绿色", "医疗健康", "5DBB7A"},
            {"202401003", "商务", "蓝色", "金融商务", "2F5DA8"},
            {"202401004", "商务", "灰色", "企业办公", "5A6270"},
            {"202401005", "卡通", "橙色", "教育培训", "F5A04A"},
            {"202401006", "中国风", "红色", "文化艺术", "B22A2A"},
            {"202401007", "中国风", "绿色", "政务党建", "3E7D5A"},
            {"202401008", "科技", "紫色", "科技互联网", "5B3FC4"}};
    /** Headed lines: markdown #, 第X章, 一、, 1. (not 1.1). */
    private static final Pattern HEAD =
            Pattern.compile("^(?:#+|第\\S{1,3}[章节篇]|[一二三四五六七八九十]+、|\\d+[.、](?!\\d))[\\s:：、.]*(.+)$");

    /** A build: failed when errMsg is set, else done after POLLS_TO_DONE polls. */
    static class Task {
        String sid = randomHex(16), errMsg;
        String[] template;
        JsonObject outline;
        int polls;
    }

    private final Backend backend;
    private final Supplier<String> url;
    private final Map<String, Task> tasks = new HashMap<>();
    private JsonElement lastOutline = JsonNull.INSTANCE;

    PptService(Backend backend, Supplier<String> url) {
        this.backend = backend;
        this.url = url;
    }

    /** Test hook: the outline createPptByOutline last received. */
    public synchronized JsonElement getLastOutline() {
        return lastOutline;
    }

    synchronized void handle(HttpExchange ex, String path, byte[] body) throws Exception {
        if (path.startsWith("/files/")) {
            serveFile(ex, path);
            return;
        }
        String appId = ex.getRequestHeaders().getFirst("appId");
        String secret = backend.pptSecret(appId);
        String call = path.replace(BASE, "");
        JsonObject req = json(body);
        JsonElement answer;
        if (secret == null) {
            answer = pptReply(10002, "appId 无效", null);
        } else if (!signature(appId, secret, ex.getRequestHeaders().getFirst("timestamp"))
                .equals(ex.getRequestHeaders().getFirst("signature"))) {
            answer = pptReply(10003, "签名校验失败", null);
        } else if (call.equals("/template/list")) {
            answer = templateList(req);
        } else if (call.equals("/createPptByOutline")) {
            lastOutline = Objects.requireNonNullElse(req.get("outline"), JsonNull.INSTANCE);
            String error = checkOutline(lastOutline);
            answer = build(str(req, "templateId"), error == null ? lastOutline.getAsJsonObject() : null, error);
        } else if (call.equals("/progress")) {
            String q = Objects.toString(ex.getRequestURI().getRawQuery(), "");
            answer = progress(URLDecoder.decode(q.replaceFirst("^(.*&)?sid=([^&]*).*$", "$2"), UTF_8));
        } else if (call.matches("/create(Outline|OutlineByDoc)?")) {
            answer = create(multipart(ex.getRequestHeaders().getFirst("Content-Type"), body), call.equals("/create"));
        } else {
            answer = pptReply(404, "no such call: " + call, null);
        }
        sendJson(ex, answer);
    }

    /** Base64(HmacSHA1(key = secret, data = lowercase hex MD5(appId + ts))). */
    static String signature(String appId, String secret, String ts) throws Exception {
        String md5 = hex(MessageDigest.getInstance("MD5").digest((appId + ts).getBytes(UTF_8)));
        return Base64.getEncoder().encodeToString(hmac("HmacSHA1", secret, md5));
    }

    /** The templates of a style, colour and industry (empty or "全部": any). */
    private JsonObject templateList(JsonObject req) {
        List<Object> records = new ArrayList<>();
        for (String[] t : TEMPLATES) {
            if (any(str(req, "style"), t[1]) && any(str(req, "color"), t[2]) && any(str(req, "industry"), t[3])) {
                records.add(Map.of("templateIndexId", t[0], "style", t[1], "color", t[2], "industry", t[3],
                        "detailImage", GSON.toJson(Map.of("titleCoverImage", cover(t)))));
            }
        }
        return pptOk(Map.of("records", records, "total", records.size()));
    }

    private static boolean any(String filter, String value) {
        return isEmpty(filter) || filter.equals("全部") || filter.equals(value);
    }

    private String cover(String[] template) {
        return url.get() + "/files/cover/" + template[0] + ".png";
    }

    /** /createOutline and /createOutlineByDoc answer the outline; /create starts a build at once. */
    private JsonObject create(Map<String, String> form, boolean build) {
        String file = form.get("file"), name = form.getOrDefault("fileName", "");
        String text = file == null ? form.get("query") // documents: plain UTF-8 text (.txt, .md)
                : name.matches("(?i).*\\.(txt|md)") ? new String(file.getBytes(ISO_8859_1), UTF_8).replace("\uFEFF", "")
                : null;
        JsonObject outline = buildOutline(text, name.replaceFirst("\\.[^.]*$", ""));
        String error = outline != null ? null : file == null ? "query 为空，无法生成" : "无法读取文档内容（仅支持纯文本）: " + name;
        if (build) return build(form.get("templateId"), outline, error);
        return error != null ? pptReply(20001, error, null) : pptOk(Map.of("sid", randomHex(16), "outline", outline));
    }

    /** Why an outline cannot be built (no title, no chapters or an untitled one), or null. */
    private static String checkOutline(JsonElement outline) {
        try {
            JsonArray chapters = outline.getAsJsonObject().getAsJsonArray("chapters");
            for (JsonElement c : chapters) if (isEmpty(str(c.getAsJsonObject(), "chapterTitle"))) return "章节缺少标题";
            return isEmpty(str(outline.getAsJsonObject(), "title")) || chapters.isEmpty() ? "大纲缺少标题或章节" : null;
        } catch (RuntimeException e) { // no object or no chapters array
            return "大纲为空或格式错误";
        }
    }

    /** Starts a build with a template (the first one when none is given). */
    private JsonObject build(String templateId, JsonObject outline, String errMsg) {
        String[] t = Arrays.stream(TEMPLATES).filter(x -> isEmpty(templateId) || x[0].equals(templateId))
                .findFirst().orElse(null);
        if (t == null) return pptReply(20002, "模板不存在: " + templateId, null);
        Task task = new Task();
        task.template = t;
        task.outline = outline;
        task.errMsg = errMsg;
        tasks.put(task.sid, task);
        return pptOk(Map.of("sid", task.sid, "title", outline == null ? "" : str(outline, "title"),
                "coverImgSrc", cover(t)));
    }

    /** building for the first polls, then done with pptUrl; build_failed with errMsg. */
    private JsonObject progress(String sid) {
        Task task = tasks.get(sid);
        if (task == null) return pptReply(20005, "sid 不存在: " + sid, null);
        task.polls++;
        boolean done = task.errMsg == null && task.polls >= POLLS_TO_DONE;
        int total = task.outline == null ? 0 : task.outline.getAsJsonArray("chapters").size() + 3;
        JsonObject data = new JsonObject();
        data.addProperty("pptStatus", task.errMsg != null ? "build_failed" : done ? "done" : "building");
        data.addProperty("pptUrl", done ? url.get() + "/files/ppt/" + task.sid + ".pptx" : null);
        data.addProperty("errMsg", task.errMsg);
        data.addProperty("totalPages", total);
        data.addProperty("donePages", done ? total : total * task.polls / POLLS_TO_DONE);
        return pptOk(data);
    }

    /** Serves /files/cover/ID.png (in the template's colour) and /files/ppt/SID.pptx once built. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        for (String[] t : TEMPLATES) {
            if (path.equals("/files/cover/" + t[0] + ".png")) {
                BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 160 * 90; i++) img.setRGB(i % 160, i / 160, Integer.parseInt(t[4], 16));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                send(ex, 200, "image/png", out.toByteArray());
                return;
            }
        }
        Task task = tasks.get(path.replaceAll("^/files/ppt/|\\.pptx$", ""));
        if (task != null && task.errMsg == null && task.polls >= POLLS_TO_DONE) {
            send(ex, 200, "text/plain; charset=utf-8", standIn(task).getBytes(UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    /** The stand-in of a built PPT: its pages as text (cover, contents, a page per chapter, end). */
    private static String standIn(Task task) {
        StringBuilder toc = new StringBuilder(), pages = new StringBuilder();
        int page = 3;
        for (JsonElement c : task.outline.getAsJsonArray("chapters")) {
            String title = str(c.getAsJsonObject(), "chapterTitle");
            toc.append("\n    ").append(page - 2).append(". ").append(title);
            pages.append("\n第").append(page++).append("页 章节：").append(title);
            JsonElement points = c.getAsJsonObject().get("chapterContents");
            for (JsonElement p : points instanceof JsonArray ? points.getAsJsonArray() : new JsonArray()) {
                if (p.isJsonObject()) pages.append("\n    - ").append(str(p.getAsJsonObject(), "chapterTitle"));
            }
        }
        return "PPT stand-in (plain text, not rendered slides), template " + task.template[0] + "\n\n第1页 封面："
                + str(task.outline, "title") + "\n    " + str(task.outline, "subTitle") + "\n第2页 目录：" + toc + pages
                + "\n第" + page + "页 结束页：谢谢观看\n";
    }

    /**
     * The outline of a text, null when it is empty: two or more headed lines make the chapters and
     * the lines under them their points; a short one-line text is a topic with generated chapters;
     * other text is split into sentences grouped into chapters.
     */
    static JsonObject buildOutline(String text, String fallbackTitle) {
        List<String> lines = new ArrayList<>();
        for (String l : text == null ? new String[0] : text.split("\n")) if (!l.isBlank()) lines.add(l.trim());
        if (lines.isEmpty()) return null;
        String first = lines.get(0), title = null, subTitle = "";
        // the first line is the title unless it is a chapter heading
        boolean titled = !HEAD.matcher(first).matches() || first.matches("#[^#].*");
        List<String> rest = titled ? lines.subList(1, lines.size()) : lines;
        JsonArray chapters = new JsonArray();
        if (rest.stream().filter(l -> HEAD.matcher(l).matches()).count() >= 2) {
            if (titled) title = first.replaceFirst("^#\\s*", "");
            JsonObject chapter = null;
            for (String l : rest) {
                Matcher m = HEAD.matcher(l);
                if (m.matches()) chapters.add(chapter = chapter(cut(m.group(1), 30)));
                else if (chapter != null) chapter.getAsJsonArray("chapterContents").add(chapter(cut(l, 60)));
            }
        } else if (lines.size() == 1 && first.length() <= 40 && !first.matches(".*[。！？!?；;].+")) {
            title = first.replaceAll("[。！？!?；;]$", "");
            subTitle = "AI 智能生成";
            for (String c : new String[]{"%s概述,定义与内涵,背景与发展", "%s的现状分析,当前现状,问题与挑战",
                    "%s的核心要点,关键要素,典型案例", "%s的实施路径,实施步骤,保障措施", "总结与展望,主要结论,未来展望"}) {
                String[] p = c.replace("%s", title).split(",");
                chapters.add(chapter(p[0], p[1], p[2]));
            }
        } else {
            List<String> s = new ArrayList<>();
            for (String x : String.join("\n", lines).split("[。！？!?；;\\n]+")) if (!x.isBlank()) s.add(x.trim());
            if (s.isEmpty()) s.add(first);
            title = cut(s.get(0).split("[，,：:]")[0], 20);
            if (s.size() > 2) s = s.subList(1, s.size());
            int per = Math.max(3, (s.size() + 4) / 5); // at most five chapters
            for (int i = 0; i < s.size(); i += per) {
                JsonObject c = chapter(cut(s.get(i).split("[，,：:]")[0], 18));
                for (String x : s.subList(i, Math.min(s.size(), i + per))) {
                    if (!x.equals(str(c, "chapterTitle"))) c.getAsJsonArray("chapterContents").add(chapter(cut(x, 60)));
                }
                chapters.add(c);
            }
        }
        if (isEmpty(title)) {
            title = isEmpty(fallbackTitle) ? str(chapters.get(0).getAsJsonObject(), "chapterTitle") : fallbackTitle;
        }
        JsonObject outline = new JsonObject();
        outline.addProperty("title", cut(title, 40));
        outline.addProperty("subTitle", subTitle);
        outline.add("chapters", chapters);
        return outline;
    }

    /** {chapterTitle, chapterContents}: a chapter with its points. */
    private static JsonObject chapter(String title, String... points) {
        JsonObject c = new JsonObject();
        c.addProperty("chapterTitle", title);
        JsonArray contents = new JsonArray();
        for (String p : points) contents.add(chapter(p));
        c.add("chapterContents", contents);
        return c;
    }

    /** The parts of a multipart/form-data body by name (file parts as ISO-8859-1 text). */
    static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> form = new HashMap<>();
        String boundary = Pattern.quote("\r\n--" + Objects.toString(contentType, "").replaceFirst(".*boundary=", ""));
        Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=)?.*?\r\n\r\n(.*?)" + boundary, Pattern.DOTALL)
                .matcher(new String(body, ISO_8859_1));
        while (m.find()) {
            form.put(m.group(1), m.group(2) != null ? m.group(3) : new String(m.group(3).getBytes(ISO_8859_1), UTF_8));
        }
        return form;
    }

    static JsonObject pptOk(Object data) {
        return pptReply(0, "success", data);
    }

    /** {flag, code, desc, data}. */
    static JsonObject pptReply(int code, String desc, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", code == 0);
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }
}
