/*
 * Sends blocking, signed HTTP requests to the PPT service. The constructor fixes the base URL.
 * Each public method builds a JSON or multipart body, or a GET URL, and goes through post to send.
 * send adds the appId, timestamp and signature headers, stores the call in call, runs it and
 * answers the whole body text. Multipart requests also carry the app-wide language, and the
 * document call also carries the app theme as templateId.
 */
package com.evronia.coiosa.ppt;

import com.evronia.coiosa.base.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/**
 * Client of the PPT service: blocking signed calls answering the response body.
 */
public class ApiClient {

    /**
     * The content type used for the JSON bodies of the template list and outline-to-PPT calls.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The base URL is stored without trailing slashes, so every path below starts with one.
     */
    private final String baseUrl;
    /** The call running last, so a screen can cancel it. */
    public Call call;

    /**
     * The URL first passes through HttpUtils.mapUrl. Trailing slashes are then removed, so
     * "host/api//" becomes "host/api" and joining "/create" gives a single slash.
     */
    public ApiClient(String baseUrl) {
        this.baseUrl = HttpUtils.mapUrl(baseUrl).replaceAll("/+$", "");
    }

    /** POST /template/list ("全部" = any). */
    public String getTemplateList(String appId, String ts, String signature, String style, String color,
                                  String industry) throws IOException {
        // Only the first page of up to 30 templates is asked for. The three filters are sent as
        // given.
        JsonObject body = new JsonObject();
        body.addProperty("style", style);
        body.addProperty("color", color);
        body.addProperty("industry", industry);
        body.addProperty("pageNum", 1);
        body.addProperty("pageSize", 30);
        // The body is serialised as JSON text with UTF-8 charset.
        return post("/template/list", appId, ts, signature, RequestBody.create(body.toString(), JSON));
    }

    /** POST /create: the PPT of a text or document. */
    public String createPPTDocImmediate(String appId, String ts, String signature, String query, File file)
            throws IOException {
        // The document form gets one extra part: templateId, taken from the app's theme value. A
        // null theme becomes an empty string.
        return post("/create", appId, ts, signature, form(query, file)
                .addFormDataPart("templateId", nonNull(BaseApplication.Companion.getAppTheme())).build());
    }

    /** POST /createOutline. */
    public String createOutline(String appId, String ts, String signature, String query) throws IOException {
        // With no file, the form carries only query and language.
        return post("/createOutline", appId, ts, signature, form(query, null).build());
    }

    /** POST /createOutlineByDoc. */
    public String createOutlineByDoc(String appId, String ts, String signature, File file, String query)
            throws IOException {
        // The file part is added by form, so the file is read when the request body is written.
        return post("/createOutlineByDoc", appId, ts, signature, form(query, file).build());
    }

    /** POST /createPptByOutline. */
    public String createPptByOutline(String appId, String ts, String signature, String query, String outlineJson,
                                     String templateId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("query", nonNull(query));
        // The outline text is parsed into a JSON tree, so it is sent as a nested value rather than
        // an escaped string. Malformed JSON throws from the parser before any request is made.
        body.add("outline", JsonParser.parseString(nonNull(outlineJson)));
        body.addProperty("templateId", nonNull(templateId));
        return post("/createPptByOutline", appId, ts, signature, RequestBody.create(body.toString(), JSON));
    }

    /** GET /progress. */
    public String checkProgress(String appId, String ts, String signature, String sid) throws IOException {
        // The sid is URL-encoded before it is appended. The builder's default method is GET, since
        // no body is set.
        return send(new Request.Builder().url(baseUrl + "/progress?sid=" + URLEncoder.encode(nonNull(sid), "UTF-8")),
                appId, ts, signature);
    }

    /**
     * query and language are always present. A file adds both the file content and a separate
     * fileName part holding its name.
     */
    private static MultipartBody.Builder form(String query, File file) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("query", nonNull(query))
                .addFormDataPart("language", nonNull(BaseApplication.Companion.getPptLanguage()));
        if (file != null) {
            form.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                    .addFormDataPart("fileName", file.getName());
        }
        return form;
    }

    private String post(String path, String appId, String ts, String signature, RequestBody body) throws IOException {
        // All POST calls share this path and signing.
        return send(new Request.Builder().url(baseUrl + path).post(body), appId, ts, signature);
    }

    /**
     * call is replaced on every send, so only the latest request can be cancelled through it.
     * execute blocks the current thread until the response arrives, and throws IOException on
     * failure or cancellation.
     */
    private String send(Request.Builder request, String appId, String ts, String signature) throws IOException {
        call = HttpUtils.client().newCall(request.header("appId", nonNull(appId)).header("timestamp", nonNull(ts))
                .header("signature", nonNull(signature)).build());
        // The try block closes the response after the body is read. The body is returned whatever
        // the HTTP status.
        try (Response response = call.execute()) {
            return response.body().string();
        }
    }

    /**
     * Null values become empty strings before they go into headers, form parts or JSON.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
