/*
 * Service stub, part 3: a stand-in for the PPT service (paths under /api/ppt/v2, answers
 * {flag, code, desc, data}). It checks the appId/timestamp/signature headers against the secret
 * the backend's config hands out, lists its own small template list, builds outlines from the
 * query or the uploaded document's text and reports build progress over a few polls. Rendering
 * is a renderer's job: the file behind pptUrl is a plain-text stand-in listing the slides.
 * It also serves the template cover PNGs it generates (/files/cover/ID.png) and the test hook
 * GET /test/lastOutline (the outline that createPptByOutline last received).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PptService {

    static final String BASE = "/api/ppt/v2";
    /** Polls of /progress until a build is done. */
    static final int POLLS_TO_DONE = 3;

    static class Template {
        final String id, style, color, industry;
        final int rgb;

        Template(String id, String style, String color, String industry, int rgb) {
            this.id = id;
            this.style = style;
            this.color = color;
            this.industry = industry;
            this.rgb = rgb;
        }
    }

    static class Task {
        String sid, templateId, language, title, errMsg;
        JsonObject outline;
        int polls;
    }

    /** An uploaded form: its text fields and the file part, if any. */
    static class Form {
        final Map<String, String> fields = new HashMap<>();
        byte[] file;
        String fileName;

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }
    }

    private final Backend backend;
    private final Supplier<String> url;
    private final List<Template> templates = new ArrayList<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<String, byte[]> pngCache = new HashMap<>();
    private JsonElement lastOutline = JsonNull.INSTANCE;

    PptService(Backend backend, Supplier<String> url) {
        this.backend = backend;
        this.url = url;
        templates.add(new Template("202401001", "简约", "白色", "教育培训", 0xE8EEF4));
        templates.add(new Template("202401002", "简约", "绿色", "医疗健康", 0x5DBB7A));
        templates.add(new Template("202401003", "商务", "蓝色", "金融商务", 0x2F5DA8));
        templates.add(new Template("202401004", "商务", "灰色", "企业办公", 0x5A6270));
        templates.add(new Template("202401005", "卡通", "橙色", "教育培训", 0xF5A04A));
        templates.add(new Template("202401006", "中国风", "红色", "文化艺术", 0xB22A2A));
        templates.add(new Template("202401007", "中国风", "绿色", "政务党建", 0x3E7D5A));
        templates.add(new Template("202401008", "科技", "紫色", "科技互联网", 0x5B3FC4));
    }

    /** Test helper, same as GET /test/lastOutline: the outline createPptByOutline last received. */
    public synchronized JsonElement getLastOutline() {
        return lastOutline;
    }

    void handle(HttpExchange ex, String path) throws IOException {
        if (path.equals("/test/lastOutline")) {
            StubServer.sendJson(ex, 200, getLastOutline());
            return;
        }
        if (path.startsWith("/files/")) {
            serveFile(ex, path);
            return;
        }
        String call = path.substring(BASE.length());
        boolean get = call.equals("/progress");
        if (!ex.getRequestMethod().equals(get ? "GET" : "POST")) {
            StubServer.sendJson(ex, 405, answer(405, (get ? "GET" : "POST") + " only", null));
            return;
        }
        JsonObject denied = checkSignature(ex);
        if (denied != null) {
            StubServer.sendJson(ex, 200, denied);
            return;
        }
        byte[] body = StubServer.readBody(ex);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject answer;
        synchronized (this) {
            switch (call) {
                case "/template/list":
                    answer = templateList(StubServer.parseObject(body));
                    break;
                case "/create":
                    answer = create(parseForm(contentType, body));
                    break;
                case "/createOutline":
                    answer = createOutline(parseForm(contentType, body), false);
                    break;
                case "/createOutlineByDoc":
                    answer = createOutline(parseForm(contentType, body), true);
                    break;
                case "/createPptByOutline":
                    answer = createPptByOutline(StubServer.parseObject(body));
                    break;
                case "/progress":
                    answer = progress(query(ex, "sid"));
                    break;
                default:
                    answer = answer(404, "no such call: " + call, null);
            }
        }
        StubServer.sendJson(ex, 200, answer);
    }

    /** Null when the headers are right, else the answer telling what is wrong. */
    private JsonObject checkSignature(HttpExchange ex) {
        String appId = ex.getRequestHeaders().getFirst("appId");
        String ts = ex.getRequestHeaders().getFirst("timestamp");
        String signature = ex.getRequestHeaders().getFirst("signature");
        if (isEmpty(appId) || isEmpty(ts) || isEmpty(signature)) {
            return answer(10001, "缺少鉴权头 appId/timestamp/signature", null);
        }
        String secret = backend.pptSecret(appId);
        if (secret == null) return answer(10002, "appId 无效", null);
        if (!signature.equals(signature(appId, secret, ts))) return answer(10003, "签名校验失败", null);
        return null;
    }

    /** Base64(HmacSHA1(key = secret, data = lowercase hex MD5(appId + ts))). */
    static String signature(String appId, String secret, String ts) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((appId + ts).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02x", b));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(hex.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- calls ----

    private JsonObject templateList(JsonObject req) {
        if (req == null) req = new JsonObject();
        String style = StubServer.str(req, "style");
        String color = StubServer.str(req, "color");
        String industry = StubServer.str(req, "industry");
        int pageNum = intOr(StubServer.str(req, "pageNum"), 1);
        int pageSize = intOr(StubServer.str(req, "pageSize"), 10);
        List<Template> hits = new ArrayList<>();
        for (Template t : templates) {
            if (matches(style, t.style) && matches(color, t.color) && matches(industry, t.industry)) hits.add(t);
        }
        JsonArray records = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * Math.max(1, pageSize));
        for (int i = from; i < hits.size() && i < from + pageSize; i++) records.add(templateJson(hits.get(i)));
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", hits.size());
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        return ok(data);
    }

    private static boolean matches(String filter, String value) {
        return isEmpty(filter) || filter.equals("全部") || filter.equals(value);
    }

    private JsonObject templateJson(Template t) {
        String base = url.get() + "/files/cover/" + t.id;
        JsonObject images = new JsonObject();
        images.addProperty("titleCoverImage", base + ".png");
        images.addProperty("titleCoverImageLarge", base + ".png");
        images.addProperty("catalogueImage", base + "-catalogue.png");
        images.addProperty("chapterImage", base + "-chapter.png");
        images.addProperty("contentImage", base + "-content.png");
        images.addProperty("endImage", base + "-end.png");
        JsonObject o = new JsonObject();
        o.addProperty("templateIndexId", t.id);
        o.addProperty("pageCount", 6);
        o.addProperty("type", "system");
        o.addProperty("color", t.color);
        o.addProperty("industry", t.industry);
        o.addProperty("style", t.style);
        o.addProperty("payType", "free");
        o.addProperty("detailImage", images.toString());
        return o;
    }

    /** The template of an id: the first one when the id is empty, null when it is unknown. */
    private Template template(String id) {
        if (isEmpty(id)) return templates.get(0);
        for (Template t : templates) if (t.id.equals(id)) return t;
        return null;
    }

    private JsonObject create(Form form) {
        Template t = template(form.get("templateId"));
        if (t == null) return answer(20002, "模板不存在: " + form.get("templateId"), null);
        Task task = newTask(t.id, form.get("language"));
        String text = form.get("query");
        if (form.file != null) {
            text = documentText(form.file, fileName(form));
            if (text == null) task.errMsg = "无法读取文档内容: " + fileName(form);
        }
        if (task.errMsg == null) {
            task.outline = buildOutline(text, fallbackTitle(form), task.language);
            if (task.outline == null) task.errMsg = "query 与 file 均为空，无法生成";
        }
        task.title = task.outline == null ? "" : StubServer.str(task.outline, "title");
        JsonObject data = new JsonObject();
        data.addProperty("sid", task.sid);
        data.addProperty("title", task.title);
        data.addProperty("coverImgSrc", url.get() + "/files/cover/" + t.id + ".png");
        return ok(data);
    }

    private JsonObject createOutline(Form form, boolean byDoc) {
        String text = form.get("query");
        if (byDoc) {
            if (form.file == null) return answer(20003, "缺少文档 file", null);
            text = documentText(form.file, fileName(form));
            if (text == null) return answer(20004, "无法读取文档内容: " + fileName(form), null);
        }
        JsonObject outline = buildOutline(text, fallbackTitle(form), form.get("language"));
        if (outline == null) return answer(20001, byDoc ? "文档内容为空" : "query 为空，无法生成大纲", null);
        Task task = newTask("", form.get("language"));
        task.outline = outline;
        task.title = StubServer.str(outline, "title");
        JsonObject data = new JsonObject();
        data.addProperty("sid", task.sid);
        data.add("outline", outline);
        return ok(data);
    }

    private JsonObject createPptByOutline(JsonObject req) {
        if (req == null) return answer(400, "请求体不是 JSON", null);
        JsonElement outline = req.get("outline");
        // The outline may come as an object or as a JSON string.
        if (outline != null && outline.isJsonPrimitive()) {
            try {
                outline = JsonParser.parseString(outline.getAsString());
            } catch (RuntimeException e) {
                // kept as the string; the build below fails on it
            }
        }
        lastOutline = outline == null ? JsonNull.INSTANCE : outline;
        Template t = template(StubServer.str(req, "templateId"));
        if (t == null) return answer(20002, "模板不存在: " + StubServer.str(req, "templateId"), null);
        Task task = newTask(t.id, StubServer.str(req, "language"));
        task.errMsg = checkOutline(outline);
        if (task.errMsg == null) {
            task.outline = outline.getAsJsonObject();
            task.title = StubServer.str(task.outline, "title");
        }
        JsonObject data = new JsonObject();
        data.addProperty("sid", task.sid);
        data.addProperty("coverImgSrc", url.get() + "/files/cover/" + t.id + ".png");
        return ok(data);
    }

    /** Why an outline cannot be built, or null. */
    private static String checkOutline(JsonElement outline) {
        if (outline == null || !outline.isJsonObject()) return "大纲为空或格式错误";
        JsonObject o = outline.getAsJsonObject();
        if (isEmpty(StubServer.str(o, "title"))) return "大纲缺少标题";
        JsonElement chapters = o.get("chapters");
        if (chapters == null || !chapters.isJsonArray() || chapters.getAsJsonArray().size() == 0) {
            return "大纲没有章节";
        }
        int i = 1;
        for (JsonElement c : chapters.getAsJsonArray()) {
            if (!c.isJsonObject() || isEmpty(StubServer.str(c.getAsJsonObject(), "chapterTitle"))) {
                return "第" + i + "章缺少标题";
            }
            i++;
        }
        return null;
    }

    private JsonObject progress(String sid) {
        Task task = sid == null ? null : tasks.get(sid);
        if (task == null || task.templateId.isEmpty()) return answer(20005, "sid 不存在: " + sid, null);
        task.polls++;
        JsonObject data = new JsonObject();
        if (task.errMsg != null) {
            data.addProperty("pptStatus", "build_failed");
            data.addProperty("errMsg", task.errMsg);
            data.add("pptUrl", JsonNull.INSTANCE);
            data.addProperty("totalPages", 0);
            data.addProperty("donePages", 0);
            return ok(data);
        }
        int total = slides(task).size();
        boolean done = task.polls >= POLLS_TO_DONE;
        data.addProperty("pptStatus", done ? "done" : "building");
        data.add("errMsg", JsonNull.INSTANCE);
        if (done) {
            data.addProperty("pptUrl", url.get() + "/files/ppt/" + task.sid + ".pptx");
        } else {
            data.add("pptUrl", JsonNull.INSTANCE);
        }
        data.addProperty("totalPages", total);
        data.addProperty("donePages", done ? total : total * task.polls / POLLS_TO_DONE);
        return ok(data);
    }

    private Task newTask(String templateId, String language) {
        Task task = new Task();
        task.sid = StubServer.randomHex(16);
        task.templateId = templateId;
        task.language = isEmpty(language) ? "cn" : language;
        tasks.put(task.sid, task);
        return task;
    }

    // ---- served files ----

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Matcher cover = Pattern.compile("^/files/cover/([^/-]+)(?:-([a-z]+))?\\.png$").matcher(path);
        Matcher ppt = Pattern.compile("^/files/ppt/([0-9a-f]+)\\.pptx$").matcher(path);
        byte[] bytes = null;
        String type = null;
        synchronized (this) {
            if (cover.matches()) {
                Template t = template(cover.group(1));
                if (t != null) {
                    String part = cover.group(2) == null ? "cover" : cover.group(2);
                    bytes = pngCache.computeIfAbsent(t.id + "-" + part, k -> png(160, 90, t.rgb, part.hashCode()));
                    type = "image/png";
                }
            } else if (ppt.matches()) {
                Task task = tasks.get(ppt.group(1));
                if (task != null && task.errMsg == null && !task.templateId.isEmpty() && task.polls >= POLLS_TO_DONE) {
                    bytes = standInFile(task).getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                }
            }
        }
        if (bytes == null) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(ex, 200, type, bytes);
        }
    }

    /** The slides of a task's outline: cover, contents, one per chapter, end. */
    private static List<String> slides(Task task) {
        boolean en = "en".equals(task.language);
        JsonObject o = task.outline;
        List<String> slides = new ArrayList<>();
        String sub = StubServer.str(o, "subTitle");
        slides.add((en ? "Cover: " : "封面：") + StubServer.str(o, "title") + (isEmpty(sub) ? "" : "\n    " + sub));
        StringBuilder toc = new StringBuilder(en ? "Contents:" : "目录：");
        StringBuilder chapters = new StringBuilder();
        int i = 1;
        for (JsonElement c : o.getAsJsonArray("chapters")) {
            String title = StubServer.str(c.getAsJsonObject(), "chapterTitle");
            toc.append("\n    ").append(i).append(". ").append(title);
            StringBuilder s = new StringBuilder((en ? "Chapter " : "章节 ") + i + (en ? ": " : "：") + title);
            JsonElement contents = c.getAsJsonObject().get("chapterContents");
            if (contents != null && contents.isJsonArray()) {
                for (JsonElement item : contents.getAsJsonArray()) {
                    String line = item.isJsonObject() ? StubServer.str(item.getAsJsonObject(), "chapterTitle")
                            : item.isJsonPrimitive() ? item.getAsString() : null;
                    if (!isEmpty(line)) s.append("\n    - ").append(line);
                }
            }
            chapters.append('\u0000').append(s);
            i++;
        }
        slides.add(toc.toString());
        for (String s : chapters.toString().split("\u0000")) if (!s.isEmpty()) slides.add(s);
        slides.add(en ? "End: Thank you" : "结束页：谢谢观看");
        return slides;
    }

    private String standInFile(Task task) {
        Template t = template(task.templateId);
        List<String> slides = slides(task);
        StringBuilder sb = new StringBuilder();
        sb.append("PPT stand-in (plain text, not rendered slides)\n");
        sb.append("template: ").append(t.id).append(" (").append(t.style).append('/').append(t.industry)
                .append("), language: ").append(task.language).append(", pages: ").append(slides.size()).append("\n\n");
        for (int i = 0; i < slides.size(); i++) {
            sb.append(task.language.equals("en") ? "Page " : "第").append(i + 1)
                    .append(task.language.equals("en") ? " " : "页 ").append(slides.get(i)).append("\n");
        }
        return sb.toString();
    }

    /** A small PNG: the template colour with a lighter band whose place depends on the part. */
    static byte[] png(int w, int h, int rgb, int variant) {
        try {
            int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
            int bandTop = h / 3 + Math.floorMod(variant, h / 3);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                boolean band = y >= bandTop && y < bandTop + h / 6;
                for (int x = 0; x < w; x++) {
                    raw.write(band ? (r + 255) / 2 : r);
                    raw.write(band ? (g + 255) / 2 : g);
                    raw.write(band ? (b + 255) / 2 : b);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a});
            ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h);
            ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- outline building (the stand-in of the service's model) ----

    private static final Pattern MD = Pattern.compile("^(#{1,6})\\s*(.+)$");
    private static final Pattern CN_CHAPTER = Pattern.compile("^第[一二三四五六七八九十百0-9]+[章节部分篇][、.．:：\\s]*(.*)$");
    private static final Pattern CN_NUM = Pattern.compile("^[一二三四五六七八九十]+[、.．]\\s*(.+)$");
    private static final Pattern SUB_NUM = Pattern.compile("^\\d+[.．]\\d+[.．、]?\\s*(.+)$");
    private static final Pattern PAREN_NUM = Pattern.compile("^[（(]\\d+[）)]\\s*(.+)$");
    private static final Pattern NUM = Pattern.compile("^\\d+[.．、)）]\\s*(.+)$");
    private static final Pattern BULLET = Pattern.compile("^[-*•·]\\s*(.+)$");

    /**
     * The outline of a text: headed lines (markdown #, 第X章, 一、, 1., 1.1, bullets) give the
     * title, chapters and their points; a short one-line text is taken as a topic; other prose is
     * split into sentences grouped into chapters. Null when the text is empty.
     */
    static JsonObject buildOutline(String text, String fallbackTitle, String language) {
        if (text == null || text.trim().isEmpty()) return null;
        boolean en = "en".equals(language);
        List<int[]> levels = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int mdTitles = 0;
        for (String raw : text.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            int level = 0;
            String body = line;
            Matcher m;
            if ((m = MD.matcher(line)).matches()) {
                level = m.group(1).length();
                body = m.group(2);
                if (level == 1) mdTitles++;
            } else if ((m = CN_CHAPTER.matcher(line)).matches()) {
                level = 2;
                body = m.group(1).isEmpty() ? line : m.group(1);
            } else if ((m = SUB_NUM.matcher(line)).matches() || (m = PAREN_NUM.matcher(line)).matches()
                    || (m = BULLET.matcher(line)).matches()) {
                level = 3;
                body = m.group(1);
            } else if ((m = CN_NUM.matcher(line)).matches() || (m = NUM.matcher(line)).matches()) {
                level = 2;
                body = m.group(1);
            }
            levels.add(new int[]{level});
            lines.add(body.trim());
        }
        String title = null;
        String subTitle = "";
        // A single markdown "#" line is the title, not a chapter.
        if (mdTitles == 1) {
            for (int i = 0; i < lines.size(); i++) {
                if (levels.get(i)[0] == 1) {
                    title = lines.get(i);
                    lines.remove(i);
                    levels.remove(i);
                    break;
                }
            }
        }
        int chapterLevel = Integer.MAX_VALUE;
        for (int[] l : levels) if (l[0] > 0) chapterLevel = Math.min(chapterLevel, l[0]);
        int chapterCount = 0;
        for (int[] l : levels) if (l[0] == chapterLevel) chapterCount++;

        JsonArray chapters = new JsonArray();
        if (chapterCount >= 2) {
            JsonObject current = null;
            for (int i = 0; i < lines.size(); i++) {
                int level = levels.get(i)[0];
                String body = lines.get(i);
                if (level == chapterLevel) {
                    current = chapter(shorten(body, 30));
                    chapters.add(current);
                } else if (current == null) {
                    if (title == null) title = body;
                    else if (subTitle.isEmpty()) subTitle = shorten(body, 40);
                } else if (current.getAsJsonArray("chapterContents").size() < 8) {
                    current.getAsJsonArray("chapterContents").add(chapter(shorten(body, 60)));
                }
            }
        } else if (lines.size() == 1 && lines.get(0).length() <= 40 && sentences(lines.get(0)).size() <= 1) {
            String topic = lines.get(0).replaceAll("[。！？!?.，,；;\\s]+$", "");
            if (title == null) title = topic;
            subTitle = en ? "Prepared by the AI assistant" : "AI 智能生成";
            String[][] plan = en ? new String[][]{
                    {"Overview of " + topic, "Definition and meaning", "Background and history"},
                    {"Current situation", "Where things stand", "Problems and challenges"},
                    {"Key points of " + topic, "Core elements", "Typical cases"},
                    {"How to put it into practice", "Steps", "Safeguards"},
                    {"Summary and outlook", "Main conclusions", "Next steps"}}
                    : new String[][]{
                    {topic + "概述", topic + "的定义与内涵", topic + "的背景与发展"},
                    {topic + "的现状分析", "当前现状", "存在的问题与挑战"},
                    {topic + "的核心要点", "关键要素", "典型案例"},
                    {topic + "的实施路径", "实施步骤", "保障措施"},
                    {"总结与展望", "主要结论", "未来展望"}};
            for (String[] p : plan) {
                JsonObject c = chapter(p[0]);
                for (int i = 1; i < p.length; i++) c.getAsJsonArray("chapterContents").add(chapter(p[i]));
                chapters.add(c);
            }
        } else {
            List<String> sentences = sentences(String.join("\n", lines));
            if (title == null) title = shortTitle(sentences.get(0), 20);
            List<String> rest = sentences.size() > 2 ? sentences.subList(1, sentences.size()) : sentences;
            int groups = Math.min(5, Math.max(1, (rest.size() + 2) / 3));
            int per = (rest.size() + groups - 1) / groups;
            for (int g = 0; g < groups; g++) {
                List<String> part = rest.subList(Math.min(rest.size(), g * per), Math.min(rest.size(), (g + 1) * per));
                if (part.isEmpty()) continue;
                String head = shortTitle(part.get(0), 18);
                JsonObject c = chapter(head);
                for (int i = 0; i < part.size(); i++) {
                    if (i == 0 && head.equals(part.get(0))) continue;
                    c.getAsJsonArray("chapterContents").add(chapter(shorten(part.get(i), 60)));
                }
                chapters.add(c);
            }
        }
        if (title == null || title.isEmpty()) {
            title = !isEmpty(fallbackTitle) ? fallbackTitle
                    : chapters.size() > 0 ? StubServer.str(chapters.get(0).getAsJsonObject(), "chapterTitle") : "";
        }
        JsonObject outline = new JsonObject();
        outline.addProperty("title", shorten(title, 40));
        outline.addProperty("subTitle", subTitle);
        outline.add("chapters", chapters);
        return outline;
    }

    private static JsonObject chapter(String title) {
        JsonObject c = new JsonObject();
        c.addProperty("chapterTitle", title);
        c.add("chapterContents", new JsonArray());
        return c;
    }

    private static List<String> sentences(String text) {
        List<String> list = new ArrayList<>();
        for (String s : text.split("[。！？!?；;\\n]+")) {
            String t = s.trim();
            if (!t.isEmpty()) list.add(t);
        }
        if (list.isEmpty()) list.add(text.trim());
        return list;
    }

    /** A sentence cut to its first clause, at most max characters. */
    private static String shortTitle(String sentence, int max) {
        String first = sentence.split("[，,：:]")[0].trim();
        return shorten(first.isEmpty() ? sentence : first, max);
    }

    private static String shorten(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max);
    }

    // ---- documents and forms ----

    /** The text of an uploaded document (.docx, or plain text in UTF-8/GB18030); null if unreadable. */
    static String documentText(byte[] bytes, String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".docx")) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                ZipEntry e;
                while ((e = zip.getNextEntry()) != null) {
                    if (e.getName().equals("word/document.xml")) {
                        String xml = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                        StringBuilder sb = new StringBuilder();
                        for (String para : xml.split("</w:p>")) {
                            Matcher m = Pattern.compile("<w:t(?:\\s[^>]*)?>([^<]*)</w:t>").matcher(para);
                            StringBuilder line = new StringBuilder();
                            while (m.find()) line.append(unescapeXml(m.group(1)));
                            if (line.length() > 0) sb.append(line).append('\n');
                        }
                        return sb.length() == 0 ? null : sb.toString();
                    }
                }
            } catch (IOException ex) {
                return null;
            }
            return null;
        }
        for (byte b : bytes) if (b == 0) return null; // binary, not text
        for (Charset cs : new Charset[]{StandardCharsets.UTF_8, Charset.forName("GB18030")}) {
            try {
                String s = cs.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
                if (s.startsWith("\uFEFF")) s = s.substring(1);
                return s.trim().isEmpty() ? null : s;
            } catch (CharacterCodingException ignored) {
                // try the next charset
            }
        }
        return null;
    }

    private static String unescapeXml(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String fileName(Form form) {
        return !isEmpty(form.get("fileName")) ? form.get("fileName") : form.fileName;
    }

    /** The document's name without extension, when the text gives no title. */
    private static String fallbackTitle(Form form) {
        String name = fileName(form);
        if (isEmpty(name)) return null;
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A multipart/form-data, urlencoded or JSON body as a form. */
    static Form parseForm(String contentType, byte[] body) {
        Form form = new Form();
        String ct = contentType == null ? "" : contentType;
        if (ct.startsWith("multipart/")) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (!bm.find()) return form;
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int contentEnd = Math.max(headerEnd + 4, next - 2); // drop the CRLF before the delimiter
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, contentEnd);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        form.file = content;
                        form.fileName = file.group(1);
                    } else {
                        form.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        } else {
            JsonObject o = StubServer.parseObject(body);
            if (o != null) {
                for (String key : o.keySet()) {
                    String v = StubServer.str(o, key);
                    if (v != null) form.fields.put(key, v);
                }
            }
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static int intOr(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static JsonObject ok(JsonElement data) {
        return answer(0, "success", data);
    }

    static JsonObject answer(int code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", code == 0);
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        o.add("data", data);
        return o;
    }
}
