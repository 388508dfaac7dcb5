package com.evronia.coiosa.ppt;

import com.evronia.coiosa.base.BaseApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ly.tool.net.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the PPT service. Every call is blocking (run it off the main thread), signed with
 * the appId/timestamp/signature headers, and answers the response body as a String.
 */
public class ApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private final String baseUrl;
    /** The call running last, so a screen can cancel it. */
    public Call call;

    /** The base URL goes through HttpUtils.mapUrl, so it points at the configured server. */
    public ApiClient(String baseUrl) {
        String mapped = HttpUtils.mapUrl(baseUrl);
        this.baseUrl = mapped.endsWith("/") ? mapped.substring(0, mapped.length() - 1) : mapped;
    }

    /** POST /template/list: templates of a style, colour and industry ("全部" = any). */
    public String getTemplateList(String appId, String ts, String signature, String style, String color,
                                  String industry) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("style", style);
        body.addProperty("color", color);
        body.addProperty("industry", industry);
        body.addProperty("pageNum", 1);
        body.addProperty("pageSize", 30);
        return execute(post("/template/list", appId, ts, signature, RequestBody.create(body.toString(), JSON)));
    }

    /**
     * POST /create: builds a PPT at once from a text or, when file is given, a document, with the
     * picked template (BaseApplication.appTheme) and language.
     */
    public String createPPTDocImmediate(String appId, String ts, String signature, String query, File file)
            throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("query", query == null ? "" : query);
        if (file != null) {
            form.addFormDataPart("file", file.getName(), RequestBody.create(file, OCTET));
            form.addFormDataPart("fileName", file.getName());
        }
        form.addFormDataPart("templateId", nonNull(BaseApplication.Companion.getAppTheme()));
        form.addFormDataPart("language", nonNull(BaseApplication.Companion.getPptLanguage()));
        return execute(post("/create", appId, ts, signature, form.build()));
    }

    /** POST /createOutline: the outline of a topic or text. */
    public String createOutline(String appId, String ts, String signature, String query) throws IOException {
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("query", query == null ? "" : query)
                .addFormDataPart("language", nonNull(BaseApplication.Companion.getPptLanguage()))
                .build();
        return execute(post("/createOutline", appId, ts, signature, form));
    }

    /** POST /createOutlineByDoc: the outline of a document. */
    public String createOutlineByDoc(String appId, String ts, String signature, File file, String query)
            throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            form.addFormDataPart("file", file.getName(), RequestBody.create(file, OCTET));
            form.addFormDataPart("fileName", file.getName());
        }
        form.addFormDataPart("query", query == null ? "" : query);
        form.addFormDataPart("language", nonNull(BaseApplication.Companion.getPptLanguage()));
        return execute(post("/createOutlineByDoc", appId, ts, signature, form.build()));
    }

    /** POST /createPptByOutline: builds the PPT from an (edited) outline given as JSON. */
    public String createPptByOutline(String appId, String ts, String signature, String query, String outlineJson,
                                     String templateId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("query", query == null ? "" : query);
        body.add("outline", parseOrString(outlineJson));
        body.addProperty("templateId", nonNull(templateId));
        return execute(post("/createPptByOutline", appId, ts, signature, RequestBody.create(body.toString(), JSON)));
    }

    /** GET /progress?sid=: the build state of a PPT. */
    public String checkProgress(String appId, String ts, String signature, String sid) throws IOException {
        Request request = signed(new Request.Builder(), appId, ts, signature)
                .url(baseUrl + "/progress?sid=" + URLEncoder.encode(nonNull(sid), "UTF-8"))
                .get()
                .build();
        return execute(request);
    }

    private Request post(String path, String appId, String ts, String signature, RequestBody body) {
        return signed(new Request.Builder(), appId, ts, signature).url(baseUrl + path).post(body).build();
    }

    private static Request.Builder signed(Request.Builder builder, String appId, String ts, String signature) {
        return builder.header("appId", nonNull(appId))
                .header("timestamp", nonNull(ts))
                .header("signature", nonNull(signature));
    }

    private String execute(Request request) throws IOException {
        call = HttpUtils.client().newCall(request);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (body == null) throw new IOException("empty response, HTTP " + response.code());
            return body.string();
        }
    }

    /** The outline as a JSON value; text that is no JSON is sent as a string. */
    private static JsonElement parseOrString(String json) {
        try {
            if (json != null) return JsonParser.parseString(json);
        } catch (RuntimeException ignored) {
            // sent as it is
        }
        return new JsonPrimitive(json == null ? "" : json);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
