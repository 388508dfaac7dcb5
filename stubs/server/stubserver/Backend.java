/*
 * Service stub, part 1: a stand-in for the app's backend (accounts, config, products, orders,
 * use counts), kept in memory. POST with JSON bodies; every answer is
 * {"code":0,"message":"","data":...}, a non-zero code on failure. Header `token` names the
 * session that user/login handed out. Billing answers unpaid: only POST test/orderPaid (a test's
 * own call) marks an order PAID, REFUNDED or CLOSED.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    static final String FEATURE_AI_TOOL = "AI_TOOL";

    static class Account {
        String userName;
        String password;
        final Map<String, Integer> useCounts = new HashMap<>();
    }

    static class Product {
        final String sku, name;
        final int price, originalPrice;

        Product(String sku, String name, int price, int originalPrice) {
            this.sku = sku;
            this.name = name;
            this.price = price;
            this.originalPrice = originalPrice;
        }
    }

    static class Order {
        String orderNo, sku, payType, status;
        int price;
        Account account;
    }

    private final Map<String, Account> byOneClickToken = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    /** Every PPT appId the config has handed out, with its secret. */
    private final Map<String, String> pptSecrets = new HashMap<>();
    private final List<Product> products = new ArrayList<>();
    private final String merchantKey = StubServer.randomHex(16);
    private final String partnerId = StubServer.randomDigits(10);
    private final String alipayAppId = "2021" + StubServer.randomDigits(12);
    private int nextUser = 100001;
    private int nextOrder = 1;

    Backend() {
        config.put("FREE_TRIALS", "0");
        config.put("AITOOL_PPT_APPID", StubServer.randomHex(4));
        config.put("AITOOL_PPT_SECRET", StubServer.randomHex(16));
        config.put("wxappId", "wx" + StubServer.randomHex(8));
        config.put("disableAlipay", "false");
        pptSecrets.put(config.get("AITOOL_PPT_APPID"), config.get("AITOOL_PPT_SECRET"));
        products.add(new Product("vip_month", "月度会员", 2990, 5990));
        products.add(new Product("vip_quarter", "季度会员", 6990, 17970));
        products.add(new Product("vip_year", "年度会员", 19990, 71880));
    }

    /** The secret of a PPT appId that the config handed out, or null. */
    synchronized String pptSecret(String appId) {
        return appId == null ? null : pptSecrets.get(appId);
    }

    /** The account of a session token, or null. */
    synchronized Account accountOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Test helper: the current config (what the next login hands out). */
    public synchronized Map<String, String> getConfig() {
        return new LinkedHashMap<>(config);
    }

    /** Test helper, same as POST test/config: sets config values for later logins. */
    public synchronized Map<String, String> setConfig(Map<String, String> values) {
        config.putAll(values);
        pptSecrets.put(config.get("AITOOL_PPT_APPID"), config.get("AITOOL_PPT_SECRET"));
        return getConfig();
    }

    /** Test helper, same as POST test/orderPaid. Returns false for an unknown order or status. */
    public synchronized boolean setOrderStatus(String orderNo, String status) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null || !isPayStatus(status)) return false;
        o.status = status;
        return true;
    }

    void handle(HttpExchange ex, String path) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            StubServer.sendJson(ex, 405, answer(405, "POST only", null));
            return;
        }
        JsonObject body = StubServer.parseObject(StubServer.readBody(ex));
        if (body == null) body = new JsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        StubServer.sendJson(ex, 200, route(path.replaceAll("^/+", ""), body, token));
    }

    private synchronized JsonObject route(String path, JsonObject body, String token) {
        switch (path) {
            case "user/login":
                return login(StubServer.str(body, "oneClickToken"));
            case "test/config": {
                Map<String, String> values = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    values.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
                return ok(StubServer.GSON.toJsonTree(setConfig(values)));
            }
            case "test/orderPaid": {
                String orderNo = StubServer.str(body, "orderNo");
                String status = StubServer.str(body, "status");
                if (status == null) status = "PAID";
                if (!isPayStatus(status)) return answer(400, "unknown status " + status, null);
                if (!setOrderStatus(orderNo, status)) return answer(404, "订单不存在", null);
                return ok(orderStatusJson(orders.get(orderNo)));
            }
            default:
                break;
        }
        Account account = accountOf(token);
        if (account == null) return answer(401, "请先登录", null);
        switch (path) {
            case "user/features":
                return ok(StubServer.GSON.toJsonTree(features(account)));
            case "product/list":
                return productList(StubServer.str(body, "feature"));
            case "order/confirm":
                return confirmOrder(account, body, false);
            case "order/wxConfirm":
                return confirmOrder(account, body, true);
            case "order/status": {
                Order o = orders.get(String.valueOf(StubServer.str(body, "orderNo")));
                if (o == null || o.account != account) return answer(404, "订单不存在", null);
                return ok(orderStatusJson(o));
            }
            case "function/useCount": {
                String function = StubServer.str(body, "function");
                if (function == null || function.isEmpty()) return answer(400, "function missing", null);
                return ok(StubServer.GSON.toJsonTree(account.useCounts.getOrDefault(function, 0)));
            }
            case "function/addFreeUseCount": {
                String function = StubServer.str(body, "function");
                if (function == null || function.isEmpty()) return answer(400, "function missing", null);
                int n = account.useCounts.getOrDefault(function, 0) + 1;
                account.useCounts.put(function, n);
                return ok(StubServer.GSON.toJsonTree(n));
            }
            default:
                return answer(404, "no such call: " + path, null);
        }
    }

    private JsonObject login(String oneClickToken) {
        if (oneClickToken == null || oneClickToken.trim().isEmpty()) {
            return answer(400, "一键登录凭证为空", null);
        }
        Account a = byOneClickToken.get(oneClickToken);
        if (a == null) {
            a = new Account();
            a.userName = "u" + (nextUser++);
            a.password = StubServer.randomAlnum(10);
            byOneClickToken.put(oneClickToken, a);
        }
        String token = StubServer.randomHex(16);
        sessions.put(token, a);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userName", a.userName);
        data.addProperty("password", a.password);
        data.add("userFeatures", StubServer.GSON.toJsonTree(features(a)));
        data.add("config", StubServer.GSON.toJsonTree(config));
        return ok(data);
    }

    /** AI_TOOL while the user has a PAID order. */
    private List<String> features(Account a) {
        List<String> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.account == a && "PAID".equals(o.status)) {
                list.add(FEATURE_AI_TOOL);
                break;
            }
        }
        return list;
    }

    private JsonObject productList(String feature) {
        JsonArray arr = new JsonArray();
        if (FEATURE_AI_TOOL.equals(feature)) {
            for (Product p : products) arr.add(productJson(p));
        }
        return ok(arr);
    }

    private JsonObject productJson(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("sku", p.sku);
        o.addProperty("name", p.name);
        o.addProperty("price", p.price);
        o.addProperty("originalPrice", p.originalPrice);
        o.addProperty("checked", false);
        return o;
    }

    private JsonObject confirmOrder(Account account, JsonObject dto, boolean wx) {
        String sku = StubServer.str(dto, "sku");
        Product product = null;
        for (Product p : products) if (p.sku.equals(sku)) product = p;
        if (product == null) return answer(404, "商品不存在", null);
        String price = StubServer.str(dto, "price");
        if (price != null && !price.equals(String.valueOf(product.price))) {
            return answer(400, "商品价格已变化，请刷新", null);
        }
        String wantType = wx ? "WXPAY_APP" : "ALIPAY_APP";
        String payType = StubServer.str(dto, "payType");
        if (payType != null && !payType.equals(wantType)) return answer(400, "支付方式不符: " + payType, null);
        if (wx && config.getOrDefault("wxappId", "").isEmpty()) return answer(400, "微信支付未开通", null);
        if (!wx && "true".equals(config.get("disableAlipay"))) return answer(400, "支付宝支付未开通", null);

        Order o = new Order();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", nextOrder++);
        o.sku = sku;
        o.price = product.price;
        o.payType = wantType;
        o.status = "PENDING";
        o.account = account;
        orders.put(o.orderNo, o);

        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.orderNo);
        data.addProperty("paymentData", wx ? wxPaymentData(o) : alipayPaymentData(o, product));
        return ok(data);
    }

    /** Alipay's app-pay order string: sorted, signed fields, values URL-encoded. */
    private String alipayPaymentData(Order o, Product p) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.orderNo);
        biz.addProperty("total_amount", String.format(Locale.US, "%d.%02d", o.price / 100, o.price % 100));
        biz.addProperty("subject", p.name);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> f = new TreeMap<>();
        f.put("app_id", alipayAppId);
        f.put("biz_content", biz.toString());
        f.put("charset", "utf-8");
        f.put("method", "alipay.trade.app.pay");
        f.put("sign_type", "HMAC-SHA256");
        f.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        f.put("version", "1.0");
        String sign = Base64.getEncoder().encodeToString(hmacSha256(merchantKey, join(f)));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        sb.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8));
        return sb.toString();
    }

    /** WeChat's app-pay fields, signed HMAC-SHA256 (sorted k=v&...&key=KEY, upper-case hex). */
    private String wxPaymentData(Order o) {
        Map<String, String> f = new TreeMap<>();
        f.put("appid", config.get("wxappId"));
        f.put("partnerid", partnerId);
        f.put("prepayid", "wx" + o.orderNo + StubServer.randomHex(4));
        f.put("package", "Sign=WXPay");
        f.put("noncestr", StubServer.randomHex(16));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] mac = hmacSha256(merchantKey, join(f) + "&key=" + merchantKey);
        StringBuilder hex = new StringBuilder();
        for (byte b : mac) hex.append(String.format("%02X", b));
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) json.addProperty(e.getKey(), e.getValue());
        json.addProperty("sign", hex.toString());
        return json.toString();
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private static byte[] hmacSha256(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPayStatus(String s) {
        return "PENDING".equals(s) || "PAID".equals(s) || "REFUNDED".equals(s) || "CLOSED".equals(s);
    }

    private static JsonObject orderStatusJson(Order o) {
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.orderNo);
        data.addProperty("payStatus", o.status);
        return data;
    }

    static JsonObject ok(JsonElement data) {
        return answer(0, "", data);
    }

    static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
