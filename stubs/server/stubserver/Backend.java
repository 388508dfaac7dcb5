/*
 * Stand-in for the app's backend: accounts from the one-click token, login data and config,
 * features, products, orders and use counts, kept in memory. POST JSON in, {code, message, data}
 * out; header `token` names the session. Billing answers unpaid: only a test marks an order paid.
 */
package stubserver;

import static java.nio.charset.StandardCharsets.*;
import static stubserver.StubServer.*;

import com.google.gson.*;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class Backend {

    record Account(String userName, String password, Map<String, Integer> useCounts) {
    }

    /** Serialized as the order status: {orderNo, payStatus}. */
    static class Order {
        String orderNo, payStatus = "PENDING";
        transient Account account;
    }

    /** The products (prices in fen); they grant AI_TOOL. */
    record Product(String sku, String name, int price, int originalPrice, boolean checked) {
    }

    private static final List<Product> PRODUCTS = List.of(new Product("vip_month", "月度会员", 2990, 5990, false),
            new Product("vip_quarter", "季度会员", 6990, 17970, false),
            new Product("vip_year", "年度会员", 19990, 71880, false));

    private final Map<String, Account> byOneClickToken = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final String merchantKey = randomHex(16);
    private final String partnerId = String.valueOf(1_000_000_000L + RANDOM.nextInt(900_000_000));
    private final String alipayAppId = String.format("2021%012d", Math.floorMod(RANDOM.nextLong(), 1_000_000_000_000L));
    private int nextUser = 100001;
    private int nextOrder = 1;

    Backend() {
        setConfig(Map.of("FREE_TRIALS", "0", "AITOOL_PPT_APPID", randomHex(4), "AITOOL_PPT_SECRET", randomHex(16),
                "wxappId", "wx" + randomHex(8), "disableAlipay", "false"));
    }

    /** The PPT secret of the configured appId. */
    synchronized String pptSecret(String appId) {
        return config.get("AITOOL_PPT_APPID").equals(appId) ? config.get("AITOOL_PPT_SECRET") : null;
    }

    synchronized Account accountOf(String token) {
        return sessions.get(token);
    }

    /** Test hook (a test's own call only): config values handed out at later logins. */
    public synchronized Map<String, String> setConfig(Map<String, String> values) {
        config.putAll(values);
        return new LinkedHashMap<>(config);
    }

    /** Test hook (a test's own call only; billing never pays): false for an unknown order or status. */
    public synchronized boolean setOrderStatus(String orderNo, String status) {
        Order o = orders.get(orderNo);
        if (o == null || !String.valueOf(status).matches("PENDING|PAID|REFUNDED|CLOSED")) return false;
        o.payStatus = status;
        return true;
    }

    synchronized JsonObject route(String path, JsonObject body, String token) {
        String orderNo = str(body, "orderNo");
        String function = str(body, "function");
        if (path.equals("user/login")) return login(str(body, "oneClickToken"));
        Account a = sessions.get(token);
        if (a == null) return reply(401, "请先登录", null);
        Order order = orders.get(orderNo);
        switch (path) {
            case "user/features":
                return ok(features(a));
            case "product/list":
                return ok("AI_TOOL".equals(str(body, "feature")) ? PRODUCTS : List.of());
            case "order/confirm":
            case "order/wxConfirm":
                return confirm(a, str(body, "sku"), path.equals("order/wxConfirm"));
            case "order/status":
                return order == null || order.account != a ? reply(404, "订单不存在", null) : ok(order);
            case "function/useCount":
                return ok(a.useCounts().getOrDefault(function, 0));
            case "function/addFreeUseCount":
                return ok(a.useCounts().merge(function, 1, Integer::sum));
            default:
                return reply(404, "no such call: " + path, null);
        }
    }

    /** Registers or finds the account of a one-click token and opens a session. */
    private JsonObject login(String oneClickToken) {
        if (isEmpty(oneClickToken)) return reply(400, "一键登录凭证为空", null);
        Account a = byOneClickToken.computeIfAbsent(oneClickToken,
                k -> new Account("u" + nextUser++, randomHex(5), new HashMap<>()));
        String token = randomHex(16);
        sessions.put(token, a);
        return ok(Map.of("token", token, "userName", a.userName(), "password", a.password(),
                "userFeatures", features(a), "config", config));
    }

    /** AI_TOOL while the user has a PAID order. */
    private List<String> features(Account a) {
        return orders.values().stream().anyMatch(o -> o.account == a && o.payStatus.equals("PAID"))
                ? List.of("AI_TOOL") : List.of();
    }

    /** A PENDING order; paymentData: Alipay's order string or WeChat's pay request JSON, signed. */
    private JsonObject confirm(Account a, String sku, boolean wx) {
        Product p = PRODUCTS.stream().filter(x -> x.sku().equals(sku)).findFirst().orElse(null);
        if (p == null) return reply(404, "商品不存在", null);
        Order o = new Order();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        o.account = a;
        orders.put(o.orderNo, o);
        Map<String, String> f = new TreeMap<>();
        if (wx) {
            f.put("appid", config.get("wxappId"));
            f.put("partnerid", partnerId);
            f.put("prepayid", "wx" + o.orderNo + randomHex(4));
            f.put("package", "Sign=WXPay");
            f.put("noncestr", randomHex(16));
            f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            f.put("app_id", alipayAppId);
            f.put("biz_content", GSON.toJson(Map.of("out_trade_no", o.orderNo, "subject", p.name(),
                    "total_amount", BigDecimal.valueOf(p.price(), 2).toString(), "product_code", "QUICK_MSECURITY_PAY")));
            f.put("charset", "utf-8");
            f.put("method", "alipay.trade.app.pay");
            f.put("sign_type", "HMAC-SHA256");
            f.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            f.put("version", "1.0");
        }
        f.put("sign", hex(hmac("HmacSHA256", merchantKey, join(f, false) + "&key=" + merchantKey)).toUpperCase());
        return ok(Map.of("orderNo", o.orderNo, "paymentData", wx ? GSON.toJson(f) : join(f, true)));
    }

    /** Sorted k=v&... (values URL-encoded when asked). */
    private static String join(Map<String, String> sorted, boolean encode) {
        return sorted.entrySet().stream()
                .map(e -> e.getKey() + "=" + (encode ? URLEncoder.encode(e.getValue(), UTF_8) : e.getValue()))
                .collect(Collectors.joining("&"));
    }
}
