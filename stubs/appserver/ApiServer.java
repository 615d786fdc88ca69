// Stands in for the app's real server (which can't be had here): a small HTTP server on loopback
// that answers the app's POSTs under /interface/ (index.php?action=..., wxpay.php, zfbpay.php) from
// the data Store keeps, and serves the files it stores under /files/ and its web pages under /pages/.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static appserver.Store.fmt;
import static appserver.Store.money;
import static appserver.Store.n;
import static appserver.Store.o;
import static appserver.Store.s;

public final class ApiServer {
    /** Page size of the lists the app pages without saying a size. */
    static final int PAGE_SIZE = 5;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store st;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        st = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        server.createContext("/interface/", this::api);
        server.createContext("/files/", this::file);
        server.createContext("/pages/", this::page);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return st.root + "interface/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP ----

    /** A refused request: answered with error_code 1 and the message as result. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final class Req {
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final List<Object[]> files = new ArrayList<>(); // {part name, file name, bytes}

        void add(String k, String v) {
            fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        String s(String k) {
            List<String> v = fields.get(k);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new Fail("缺少参数 " + k);
            }
            return v;
        }

        int i(String k, int dflt) {
            String v = s(k);
            try {
                return v.isEmpty() ? dflt : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + k + " 不正确");
            }
        }
    }

    private void api(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new Fail("请使用 POST");
            }
            String path = ex.getRequestURI().getPath().substring("/interface/".length());
            Req query = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            Req r = new Req();
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) {
                parseMultipart(body, b.group(1), r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            String action = path.equals("wxpay.php") ? "wxpay" : path.equals("zfbpay.php") ? "zfbpay"
                    : path.equals("index.php") ? query.s("action") : "";
            if (action.isEmpty()) {
                throw new Fail("未知接口");
            }
            synchronized (st) {
                answer = answer(action, r);
            }
        } catch (Fail f) {
            answer = o("error_code", 1, "result", f.getMessage());
        } catch (RuntimeException e) {
            answer = o("error_code", 1, "result", "请求错误：" + e);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data;
        synchronized (st) {
            data = st.uploads.get(name);
        }
        if (data == null && name.matches("[A-Za-z0-9_.-]+")) {
            InputStream in = ApiServer.class.getResourceAsStream("/appserver/files/" + name);
            data = in == null ? null : readAll(in);
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, data);
        }
    }

    private void page(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/pages/".length()).replace(".html", "");
        JsonElement p = st.seed.getAsJsonObject("pages").get(key);
        if (p == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = s(p.getAsJsonObject(), "title");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + s(p.getAsJsonObject(), "body") + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int k; (k = i.read(buf)) > 0; ) {
                out.write(buf, 0, k);
            }
            return out.toByteArray();
        }
    }

    private static void parseForm(String text, Req r) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (!k.isEmpty()) {
                r.add(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past "--boundary\r\n"
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.add(new Object[]{name.group(1), file.group(1), data});
                } else {
                    r.add(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int k = 0; k < b.length; k++) {
                if (a[i + k] != b[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- answers ----

    /** {"error_code":0,"result":"操作成功", ...kv}; a "result" pair replaces the message. */
    private static JsonObject ok(Object... kv) {
        JsonObject a = o("error_code", 0, "result", "操作成功");
        for (Map.Entry<String, JsonElement> e : o(kv).entrySet()) {
            a.add(e.getKey(), e.getValue());
        }
        return a;
    }

    private JsonObject user(Req r, String key) {
        JsonObject u = st.user(r.need(key));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private JsonObject counselor(String id) {
        JsonObject c = st.counselor(id);
        if (c == null) {
            throw new Fail("咨询师不存在");
        }
        return c;
    }

    private JsonObject order(String id) {
        JsonObject o = Store.find(st.orders, "lc_id", id);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private JsonObject ownOrder(JsonObject u, String id) {
        JsonObject o = order(id);
        if (!s(o, "user_id").equals(s(u, "user_id"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static String phone(Req r) {
        String p = r.need("mobile");
        if (!p.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return p;
    }

    /** openid column for type_id 1 (WeChat) or 2 (QQ). */
    private static String openKey(Req r) {
        String t = r.need("type_id");
        if (!t.equals("1") && !t.equals("2")) {
            throw new Fail("参数 type_id 不正确");
        }
        return t.equals("1") ? "wx_openid" : "qq_openid";
    }

    private static int page(Req r) {
        return Math.max(1, r.i("page", 1));
    }

    private static JsonObject loginData(JsonObject u) {
        return o("user_id", s(u, "user_id"), "uuid", s(u, "uuid"), "uuid_password", s(u, "uuid_password"),
                "user_name", Store.displayName(u), "user_avatar", s(u, "lc_img"));
    }

    private static JsonObject codeAnswer(String code) {
        return ok("status", 1, "result", "验证码已发送", "data", o("msgcode", code));
    }

    /** A counsellor as the lists show one (Ask, MasterList, search results). */
    private JsonObject brief(JsonObject c) {
        List<JsonObject> evals = st.evaluationsOf(s(c, "lc_id"));
        JsonArray last = new JsonArray();
        for (JsonObject e : Store.page(evals, 1, 3)) {
            last.add(o("evaluate_content", s(e, "lc_content"), "lc_img", s(e, "lc_img")));
        }
        return o("lc_id", s(c, "lc_id"), "lc_img", s(c, "lc_img"), "lc_name", s(c, "lc_name"), "lc_content", s(c, "lc_content"),
                "lc_status", s(c, "lc_status"), "label_list", c.get("label_list"), "evaluate_list", last,
                "evaluate_number", String.valueOf(evals.size()), "praise_rate", Store.praiseRate(evals),
                "praise_score", Store.praiseScore(evals), "grade", n(c, "grade"), "lm_time", st.callMinutes(c),
                "price", s(c, "price"), "uuid", s(c, "uuid"));
    }

    private JsonArray briefs(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject c : l) {
            a.add(brief(c));
        }
        return a;
    }

    private static JsonObject evaluationItem(JsonObject e) {
        return o("user_id", s(e, "user_id"), "lc_img", s(e, "lc_img"), "lc_name", s(e, "lc_name"), "lc_level", s(e, "lc_level"),
                "lc_content", s(e, "lc_content"), "lc_datetime", s(e, "lc_datetime"));
    }

    private static JsonArray evaluationItems(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject e : l) {
            a.add(evaluationItem(e));
        }
        return a;
    }

    private JsonArray services(JsonObject c, int page, int size) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("services")) {
            l.add(e.getAsJsonObject());
        }
        JsonArray a = new JsonArray();
        for (JsonObject x : Store.page(l, page, size)) {
            a.add(x);
        }
        return a;
    }

    private List<JsonObject> counselorsWhere(String categoryId, String typeId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.counselors) {
            if ((categoryId.isEmpty() || Store.contains(c, "categories", categoryId))
                    && (typeId.isEmpty() || Store.contains(c, "types", typeId))) {
                l.add(c);
            }
        }
        return Store.ranked(l);
    }

    /** An order as the order tabs show it (OrderListResult). */
    private JsonObject orderItem(JsonObject o) {
        JsonObject c = st.counselor(s(o, "counselor_id"));
        return o("lc_id", s(o, "lc_id"), "is_chat", s(o, "is_chat"), "grade", c == null ? "0" : s(c, "grade"),
                "order_no", s(o, "order_no"), "counselor_id", s(o, "counselor_id"),
                "counselor_name", c == null ? s(o, "service_title") : s(c, "lc_name"), "service_title", s(o, "service_title"),
                "counselor_img", c == null ? st.root + "files/category.png" : s(c, "lc_img"), "lc_price", s(o, "lc_price"),
                "zt_title", Store.stateTitle(o), "if_overtime", Store.overtime(o), "lc_zt", s(o, "lc_zt"),
                "lc_status", s(o, "refund_status").isEmpty() ? s(o, "lc_zt") : s(o, "refund_status"),
                "lc_add_time", s(o, "lc_add_time"), "lc_level", s(o, "lc_level"), "is_comment", s(o, "is_comment"),
                "lc_type", s(o, "lc_type"));
    }

    /** A refunded order (OrderBackResult / OrderBackDetailResult). */
    private JsonObject refundItem(JsonObject o) {
        JsonObject c = st.counselor(s(o, "counselor_id"));
        return o("lc_id", s(o, "lc_id"), "lc_status", s(o, "refund_status"), "grade", c == null ? "0" : s(c, "grade"),
                "lc_add_time", s(o, "lc_add_time"), "lc_price", s(o, "lc_price"), "counselor_id", s(o, "counselor_id"),
                "counselor_name", c == null ? "" : s(c, "lc_name"), "service_title", s(o, "service_title"),
                "counselor_img", c == null ? "" : s(c, "lc_img"), "uuid", c == null ? "" : s(c, "uuid"),
                "zt_title", Store.stateTitle(o));
    }

    private static String evaluationLevel(String level, int stars) {
        return level.equals("1") || level.equals("2") || level.equals("3") ? level : stars >= 4 ? "1" : stars == 3 ? "2" : "3";
    }

    private static int rating(Req r, String k) {
        int v = r.i(k, 5);
        return v < 1 || v > 5 ? 5 : v;
    }

    /** Marks an order paid with the given amount and tells the user. */
    private void markPaid(JsonObject o, String payWay, BigDecimal paid, BigDecimal discount, JsonObject coupon) {
        o.addProperty("pay_time", Store.now());
        o.addProperty("pay_way", payWay);
        o.addProperty("transaction_id", "BAL" + System.currentTimeMillis() + s(o, "lc_id"));
        o.addProperty("discount_price", discount.intValue());
        o.addProperty("lc_zt", "2");
        o.addProperty("finish_time", Store.now());
        if (coupon != null) {
            coupon.addProperty("used", "1");
            coupon.addProperty("order_id", s(o, "lc_id"));
        }
        st.addRecord(s(o, "user_id"), "2", paid, s(o, "lc_id"));
        st.orderMessage(s(o, "user_id"), "订单" + s(o, "order_no") + "已支付 " + fmt(paid) + " 元，期待您的评价。");
    }

    /**
     * The payment service's notice that the last WeChat/Alipay payment asked for an order went
     * through. Those services are not rebuilt, so only a test's own call makes a payment succeed.
     */
    public synchronized void paymentNotice(String orderNo) {
        JsonObject o = Store.find(st.orders, "order_no", orderNo);
        JsonObject p = null;
        for (JsonObject x : st.payments) {
            p = o != null && s(x, "order_id").equals(s(o, "lc_id")) ? x : p;
        }
        if (p == null || !"1".equals(s(o, "lc_zt")) || !"unpaid".equals(s(p, "status"))) {
            throw new IllegalStateException("no unpaid payment for order " + orderNo);
        }
        p.addProperty("status", "paid");
        String way = s(p, "channel").equals("wx") ? "1" : "2";
        if (!"1".equals(s(o, "lc_type"))) {
            JsonObject coupon = Store.find(st.userCoupons, "lc_id", s(p, "coupon_id"));
            markPaid(o, way, money(s(p, "amount")), money(s(o, "lc_price")).subtract(money(s(p, "amount"))), coupon);
            return;
        }
        JsonObject u = st.user(s(o, "user_id"));
        u.addProperty("balance", fmt(Store.balance(u).add(money(s(o, "recharge")))));
        for (String k : new String[]{"pay_time", "finish_time"}) {
            o.addProperty(k, Store.now());
        }
        o.addProperty("pay_way", way);
        o.addProperty("transaction_id", (way.equals("1") ? "WX" : "ALI") + System.currentTimeMillis() + s(o, "lc_id"));
        o.addProperty("lc_zt", "3");
        st.addRecord(s(u, "user_id"), "1", money(s(o, "recharge")), s(o, "lc_id"));
    }

    private static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject answer(String action, Req r) {
        switch (action) {
            // ---- start, account ----
            case "kuaishou_activation": {
                st.devices.add(o("device_mark", r.s("device_mark"), "lc_datetime", Store.now()));
                return ok("status", 1);
            }
            case "register_yzm": {
                String phone = phone(r);
                if (st.userByPhone(phone) != null) {
                    return ok("status", 2, "result", "手机号已存在");
                }
                return codeAnswer(st.issueCode(phone));
            }
            case "bind_yzm":
                return codeAnswer(st.issueCode(phone(r)));
            case "find_yzm": {
                String phone = phone(r);
                if (st.userByPhone(phone) == null) {
                    return ok("status", 2, "result", "手机号不存在");
                }
                String code = st.issueCode(phone);
                st.codes.put("find_yzm:" + phone, code);
                return codeAnswer(code);
            }
            case "register_user": {
                String phone = phone(r);
                String password = r.need("password");
                if (st.userByPhone(phone) != null) {
                    return ok("status", 2, "result", "手机号已存在");
                }
                JsonObject u = st.newUser(phone, password);
                u.addProperty("device_mark", r.s("device_mark"));
                return ok("status", 1, "result", "注册成功", "data", loginData(u));
            }
            case "login_user": {
                String phone = phone(r);
                JsonObject u = st.userByPhone(phone);
                String password = r.s("password");
                String code = r.s("checkcode");
                // Code login takes its code from register_yzm, which issues codes only to new phones: a right code signs the phone up.
                if (u == null && password.isEmpty() && !code.isEmpty() && code.equals(st.codes.get(phone))) {
                    u = st.newUser(phone, "");
                }
                if (u == null) {
                    return ok("status", 4, "result", "手机号不存在");
                }
                if (password.isEmpty() ? code.isEmpty() || !code.equals(st.codes.get(phone)) : !password.equals(s(u, "password"))) {
                    return ok("status", 2, "result", password.isEmpty() ? "验证码错误" : "密码错误");
                }
                if (password.isEmpty()) {
                    st.codes.remove(phone);
                }
                u.addProperty("device_mark", r.s("device_mark"));
                return ok("status", 1, "result", "登录成功", "data", loginData(u));
            }
            case "find_password": {
                String phone = phone(r);
                JsonObject u = st.userByPhone(phone);
                if (u == null) {
                    return ok("status", 4, "result", "手机号不存在");
                }
                String password = r.need("password");
                String confirm = r.s("confirm_password");
                if (!st.codes.containsKey("find_yzm:" + phone)) {
                    return ok("status", 3, "result", "请先获取验证码");
                }
                if (!confirm.equals(password)) {
                    return ok("status", 2, "result", "两次密码不一致");
                }
                u.addProperty("password", password);
                st.codes.remove("find_yzm:" + phone);
                return ok("status", 1, "result", "密码已重置");
            }
            case "verification_open": {
                JsonObject u = Store.find(st.users, openKey(r), r.need("openid"));
                return u == null ? ok("status", 2, "result", "未绑定手机号") : ok("status", 1, "result", "登录成功", "data", loginData(u));
            }
            case "bind_tel": {
                String key = openKey(r);
                String openid = r.need("openid");
                JsonObject u = Store.find(st.users, key, openid);
                if (u == null) {
                    String phone = phone(r);
                    String password = r.need("password");
                    u = st.userByPhone(phone);
                    if (u == null) {
                        u = st.newUser(phone, password);
                    } else if (!password.equals(s(u, "password"))) {
                        throw new Fail("密码错误");
                    } else if (!s(u, key).isEmpty()) {
                        throw new Fail("手机号已被绑定");
                    }
                    u.addProperty(key, openid);
                    u.addProperty("device_mark", r.s("device_mark"));
                }
                return ok("status", 1, "result", "绑定成功", "data", loginData(u));
            }
            case "grant_open": {
                String key = openKey(r);
                String openid = r.need("openid");
                JsonObject u = user(r, "user_id");
                JsonObject other = Store.find(st.users, key, openid);
                if ((other != null && other != u) || (!s(u, key).isEmpty() && !s(u, key).equals(openid))) {
                    return ok("status", 2, "result", "该账号已经被绑定过");
                }
                u.addProperty(key, openid);
                return ok("status", 1, "result", "绑定成功");
            }
            case "member_info": {
                JsonObject u = user(r, "user_id");
                return ok("status", 1, "data", o("user_show", o("lc_img", s(u, "lc_img"), "lc_name", s(u, "lc_name"),
                        "lc_sex", s(u, "lc_sex"), "lc_content", s(u, "lc_content"), "if_push", s(u, "if_push"),
                        "grade", s(u, "grade"), "lc_birthday", s(u, "lc_birthday"), "lc_tel", s(u, "lc_tel"),
                        "wx_name", s(u, "wx_openid").isEmpty() ? 2 : 1, "qq_name", s(u, "qq_openid").isEmpty() ? 2 : 1)));
            }
            case "update_avatar": {
                JsonObject u = user(r, "user_id");
                for (Object[] f : r.files) {
                    if ("file".equals(f[0])) {
                        String url = st.save((String) f[1], (byte[]) f[2]);
                        u.addProperty("lc_img", url);
                        return ok("status", 1, "result", "头像已更新", "data", o("lc_img", url));
                    }
                }
                throw new Fail("缺少图片");
            }
            case "update_password": {
                JsonObject u = user(r, "user_id");
                String password = r.need("new_password");
                if (!r.s("old_password").equals(s(u, "password"))) {
                    return ok("status", 2, "result", "原密码不正确");
                }
                if (!password.equals(r.s("confirm_password"))) {
                    return ok("status", 3, "result", "两次密码不一致");
                }
                u.addProperty("password", password);
                return ok("status", 1, "result", "密码已修改");
            }
            case "update_yzm": {
                user(r, "user_id");
                String phone = phone(r);
                if (st.userByPhone(phone) != null) {
                    return ok("status", 2, "result", "手机号已被绑定");
                }
                return codeAnswer(st.issueCode(phone));
            }
            case "update_mobile": {
                JsonObject u = user(r, "user_id");
                String phone = phone(r);
                if (st.userByPhone(phone) != null) {
                    return ok("status", 2, "result", "手机号已被绑定");
                }
                if (!st.codes.containsKey(phone)) {
                    return ok("status", 3, "result", "请先获取验证码");
                }
                st.codes.remove(phone);
                u.addProperty("lc_tel", phone);
                return ok("status", 1, "result", "手机号已修改");
            }
            case "update_name": {
                JsonObject u = user(r, "user_id");
                u.addProperty("lc_name", r.need("username"));
                return ok("status", 1, "result", "昵称已修改");
            }
            case "update_sex": {
                JsonObject u = user(r, "user_id");
                String sex = r.need("lc_sex");
                if (!sex.equals("1") && !sex.equals("2")) {
                    throw new Fail("参数 lc_sex 不正确");
                }
                u.addProperty("lc_sex", sex);
                return ok("status", 1);
            }
            case "update_birthday": {
                JsonObject u = user(r, "user_id");
                String birthday = r.need("lc_birthday");
                if (!birthday.matches("\\d{4}-\\d{1,2}(-\\d{1,2})?")) {
                    throw new Fail("参数 lc_birthday 不正确");
                }
                boolean completing = s(u, "lc_birthday").isEmpty();
                u.addProperty("lc_birthday", birthday);
                // Completing the profile earns the profile coupon (lc_type 4) once.
                JsonObject offer = Store.find(st.coupons, "lc_type", "4");
                if (completing && offer != null && n(offer, "stock") > 0 && st.ownedCoupon(s(u, "user_id"), s(offer, "lc_id")) == null) {
                    st.grantCoupon(u, offer);
                    return ok("status", 1, "coupon_tan", 1, "data", o("price", s(offer, "lc_price")));
                }
                return ok("status", 1, "coupon_tan", 0, "data", o("price", ""));
            }
            case "update_push": {
                JsonObject u = user(r, "user_id");
                String push = r.need("if_push");
                if (!push.equals("1") && !push.equals("2")) {
                    throw new Fail("参数 if_push 不正确");
                }
                u.addProperty("if_push", push);
                return ok("status", 1);
            }
            case "update_rid": {
                JsonObject u = user(r, "id");
                u.addProperty("reg_id", r.s("reg_id"));
                u.addProperty("reg_type", r.s("lc_type"));
                return ok("status", 1);
            }
            case "update_exit": {
                String reg = r.s("reg_id");
                for (JsonObject u : st.users) {
                    if (!reg.isEmpty() && reg.equals(s(u, "reg_id"))) {
                        u.addProperty("reg_id", "");
                    }
                }
                return ok("status", 1, "result", "已退出");
            }
            case "unset_user": {
                JsonObject u = user(r, "user_id");
                st.users.remove(u);
                st.follows.removeIf(f -> s(f, "user_id").equals(s(u, "user_id")));
                st.codes.remove(s(u, "lc_tel"));
                return ok("status", 1, "result", "账号已注销");
            }
            case "member_ordernum": {
                JsonObject u = user(r, "user_id");
                int unpaid = 0, uncommented = 0, refunding = 0, finished = 0;
                for (JsonObject o : Store.where(st.orders, "user_id", s(u, "user_id"))) {
                    unpaid += "1".equals(s(o, "lc_zt")) ? 1 : 0;
                    uncommented += "1".equals(Store.overtime(o)) ? 1 : 0;
                    refunding += "1".equals(s(o, "refund_status")) ? 1 : 0;
                    finished += "3".equals(s(o, "lc_zt")) ? 1 : 0;
                }
                return ok("status", 1, "data", o("unpay_number", unpaid, "uncomment_number", uncommented,
                        "refund_number", refunding, "finish_number", finished));
            }

            // ---- home, ask, counsellors ----
            case "index": {
                JsonObject u = st.user(r.s("user_id"));
                JsonArray types = new JsonArray();
                for (JsonObject cat : st.categories) {
                    JsonArray list = new JsonArray();
                    for (JsonObject c : Store.page(counselorsWhere(s(cat, "c_id"), ""), 1, 4)) {
                        list.add(o("lc_id", s(c, "lc_id"), "lc_img", s(c, "lc_img"), "lc_name", s(c, "lc_name"), "lc_content", s(c, "lc_content")));
                    }
                    types.add(o("c_id", s(cat, "c_id"), "c_pic", s(cat, "c_pic"), "c_title", s(cat, "c_title"), "counselor_list", list));
                }
                boolean newcomer = u == null;
                if (u != null) {
                    newcomer = true;
                    for (JsonObject o : Store.where(st.orders, "user_id", s(u, "user_id"))) {
                        newcomer &= s(o, "pay_time").isEmpty();
                    }
                }
                JsonObject profileCoupon = Store.find(st.coupons, "lc_type", "4");
                boolean tan = u != null && s(u, "lc_birthday").isEmpty() && profileCoupon != null
                        && st.ownedCoupon(s(u, "user_id"), s(profileCoupon, "lc_id")) == null;
                JsonObject home = st.seed.getAsJsonObject("home");
                return ok("status", 1, "data", o("banner_list", st.seed.get("banners"), "news_list", st.seed.get("news"),
                        "type_list", types, "if_discount", newcomer ? 1 : 0, "discount_pic", s(home, "discount_pic"),
                        "lc_content", s(home, "lc_content"), "lc_title", s(home, "lc_title"), "coupon_tan", tan ? "1" : "0",
                        "coupon_pic", s(home, "coupon_pic"), "zixun_pic", s(home, "zixun_pic")));
            }
            case "consult_list": {
                JsonArray cats = new JsonArray();
                for (JsonObject cat : st.categories) {
                    cats.add(o("c_id", s(cat, "c_id"), "c_img", s(cat, "c_pic"), "c_title", s(cat, "c_title")));
                }
                return ok("status", 1, "data", o("notice_list", st.seed.get("notices"), "banner_list", st.seed.get("banners"),
                        "category_list", cats, "type_list", st.seed.get("types")));
            }
            case "consult_list_more": {
                List<JsonObject> l = counselorsWhere("", r.need("type_id"));
                return ok("status", 1, "data", o("counselor_list", briefs(Store.page(l, page(r), PAGE_SIZE))));
            }
            case "type_list":
            case "type_list_more": {
                String cid = r.s("c_id");
                JsonArray tabs = new JsonArray();
                for (JsonObject t : st.types) {
                    if (!counselorsWhere(cid, s(t, "type_id")).isEmpty()) {
                        tabs.add(o("type_id", s(t, "type_id"), "lc_title", s(t, "lc_title")));
                    }
                }
                List<JsonObject> l = counselorsWhere(cid, r.s("type_id"));
                int p = action.equals("type_list") ? 1 : page(r);
                return ok("status", 1, "data", o("c_id", cid, "type_list", tabs, "counselor_list", briefs(Store.page(l, p, PAGE_SIZE))));
            }
            case "search_index": {
                JsonArray l = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("search_suggestions")) {
                    l.add(o("lc_title", e.getAsString()));
                }
                return ok("status", 1, "data", o("search_list", l));
            }
            case "search_list": {
                String q = r.need("search_name");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : st.counselors) {
                    StringBuilder text = new StringBuilder(s(c, "lc_name") + s(c, "lc_content") + s(c, "label_list") + s(c, "services"));
                    for (JsonObject cat : st.categories) {
                        text.append(Store.contains(c, "categories", s(cat, "c_id")) ? s(cat, "c_title") : "");
                    }
                    for (JsonObject t : st.types) {
                        text.append(Store.contains(c, "types", s(t, "type_id")) ? s(t, "lc_title") : "");
                    }
                    if (text.toString().contains(q)) {
                        l.add(c);
                    }
                }
                return ok("status", 1, "data", o("counselor_list", briefs(Store.ranked(l))));
            }
            case "counselor_detail": {
                JsonObject c = st.counselor(r.s("id"));
                if (c == null) {
                    return ok("status", 2, "result", "咨询师不存在", "data", o("if_exist", 2));
                }
                JsonObject u = st.user(r.s("user_id"));
                String id = s(c, "lc_id");
                List<JsonObject> evals = st.evaluationsOf(id);
                JsonArray pics = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("pics")) {
                    pics.add(o("lc_pic", e.getAsString()));
                }
                int userMinutes = 0;
                if (u != null) {
                    for (JsonObject o : Store.where(st.orders, "user_id", s(u, "user_id"))) {
                        userMinutes += s(o, "counselor_id").equals(id) ? Store.minutes(o) : 0;
                    }
                }
                JsonObject detail = o("order_number", String.valueOf(st.orderNumber(c)), "lc_img", s(c, "lc_img"),
                        "lc_name", s(c, "lc_name"), "lc_status", s(c, "lc_status"), "lc_content", s(c, "lc_content"),
                        "lc_id", n(c, "lc_id"), "follow_number", String.valueOf(st.followNumber(c)),
                        "evaluate_number", String.valueOf(evals.size()), "praise_rate", Store.praiseRate(evals),
                        "good_number", String.valueOf(Store.count(evals, "1")), "center_number", String.valueOf(Store.count(evals, "2")),
                        "bad_number", String.valueOf(Store.count(evals, "3")), "uuid", s(c, "uuid"), "uuid_password", "",
                        "praise_score", Store.praiseScore(evals),
                        "speed_id", Store.average(evals, "speed_id").setScale(0, RoundingMode.HALF_UP).toPlainString(),
                        "attitude_id", Store.average(evals, "attitude_id").setScale(0, RoundingMode.HALF_UP).toPlainString(),
                        "degree_id", Store.average(evals, "degree_id").setScale(0, RoundingMode.HALF_UP).toPlainString(),
                        "effect_id", Store.average(evals, "effect_id").setScale(0, RoundingMode.HALF_UP).toPlainString(),
                        "settled_date", s(c, "settled_date"), "grade", n(c, "grade"), "lm_time", st.callMinutes(c),
                        "if_follow", u != null && st.follow(s(u, "user_id"), id) != null ? 1 : 0,
                        "evaluate_count", evals.size(), "service_count", c.getAsJsonArray("services").size(),
                        "pics_list", pics, "evaluate_list", evaluationItems(Store.page(evals, 1, 3)),
                        "service_list", services(c, 1, 3));
                return ok("status", 1, "data", o("price", s(c, "price"), "detail", detail,
                        "if_lm", "1".equals(s(c, "lc_status")) ? 1 : 0, "if_exist", 1, "lm_time", st.callMinutes(c),
                        "user_lm_time", userMinutes));
            }
            case "evaluate_other": {
                List<JsonObject> l = st.evaluationsOf(s(counselor(r.need("id")), "lc_id"));
                String level = r.s("type_id");
                if (!level.isEmpty()) {
                    l = Store.where(l, "lc_level", level);
                }
                return ok("status", 1, "data", o("evaluate_list", evaluationItems(Store.page(l, page(r), PAGE_SIZE))));
            }
            case "evaluate_more": {
                List<JsonObject> l = st.evaluationsOf(s(counselor(r.need("id")), "lc_id"));
                return ok("status", 1, "data", o("evaluate_list", evaluationItems(Store.page(l, page(r), PAGE_SIZE))));
            }
            case "service_more":
                return ok("status", 1, "data", o("service_list", services(counselor(r.need("id")), page(r), PAGE_SIZE)));
            case "update_follow": {
                JsonObject u = user(r, "user_id");
                String cid = s(counselor(r.need("counselor_id")), "lc_id");
                JsonObject f = st.follow(s(u, "user_id"), cid);
                if (f != null) {
                    st.follows.remove(f);
                    return ok("status", 1, "result", "取消关注");
                }
                st.follows.add(o("user_id", s(u, "user_id"), "counselor_id", cid));
                return ok("status", 1, "result", "关注成功");
            }
            case "follow_list": {
                JsonObject u = user(r, "user_id");
                JsonArray l = new JsonArray();
                for (JsonObject f : Store.where(st.follows, "user_id", s(u, "user_id"))) {
                    JsonObject c = st.counselor(s(f, "counselor_id"));
                    l.add(o("counselor_id", s(c, "lc_id"), "counselor_img", s(c, "lc_img"), "counselor_name", s(c, "lc_name"),
                            "grade", s(c, "grade"), "lc_status", s(c, "lc_status"), "uuid", s(c, "uuid")));
                }
                return ok("status", 1, "data", o("follow_list", l));
            }
            case "seek_notice": {
                JsonObject u = user(r, "user_id");
                String cid = s(counselor(r.need("counselor_id")), "lc_id");
                boolean seen = false;
                for (JsonObject x : Store.where(st.seeks, "user_id", s(u, "user_id"))) {
                    seen |= s(x, "counselor_id").equals(cid);
                }
                return ok("status", 1, "data", o("tan", seen ? "0" : "1", "notice", s(st.seed, "seek_notice")));
            }
            case "seek_add": {
                JsonObject u = user(r, "user_id");
                String cid = s(counselor(r.need("counselor_id")), "lc_id");
                boolean seen = false;
                for (JsonObject x : Store.where(st.seeks, "user_id", s(u, "user_id"))) {
                    seen |= s(x, "counselor_id").equals(cid);
                }
                if (!seen) {
                    st.seeks.add(o("user_id", s(u, "user_id"), "counselor_id", cid));
                }
                return ok("status", 1);
            }
            case "counselor_type_list": {
                JsonArray l = new JsonArray();
                for (JsonObject cat : st.categories) {
                    l.add(o("c_id", s(cat, "c_id"), "c_title", s(cat, "c_title")));
                }
                return ok("status", 1, "data", o("type_list", l));
            }
            case "mate_counselor": {
                String gender = r.s("gender");
                int least = r.i("chat_time", 0);
                JsonArray l = new JsonArray();
                for (JsonObject c : counselorsWhere(r.s("type_id"), "")) {
                    if ((gender.isEmpty() || gender.equals("0") || gender.equals(s(c, "lc_sex"))) && st.callMinutes(c) >= least) {
                        List<JsonObject> evals = st.evaluationsOf(s(c, "lc_id"));
                        l.add(o("lc_id", s(c, "lc_id"), "lc_img", s(c, "lc_img"), "lc_name", s(c, "lc_name"),
                                "order_number", String.valueOf(st.orderNumber(c)), "lm_time", st.callMinutes(c),
                                "praise_rate", Store.praiseRate(evals), "price", s(c, "price"), "lc_sex", s(c, "lc_sex"),
                                "grade", n(c, "grade"), "uuid", s(c, "uuid")));
                    }
                }
                return ok("status", 1, "data", o("num", l.size(), "list", l));
            }

            // ---- calls ----
            case "user_chat_num": {
                JsonObject u = user(r, "user_id");
                BigDecimal price = money(s(counselor(r.need("counselor_id")), "price"));
                long secs = price == null || price.signum() <= 0 ? 0
                        : Store.balance(u).multiply(BigDecimal.valueOf(60)).divide(price, 0, RoundingMode.DOWN).longValue();
                return ok("status", 1, "data", String.valueOf(secs));
            }
            case "add_chat_order": {
                JsonObject u = user(r, "user_id");
                JsonObject c = counselor(r.need("counselor_id"));
                BigDecimal price = money(s(c, "price"));
                if (price == null || Store.balance(u).compareTo(price) < 0) {
                    throw new Fail("余额不足，请先充值");
                }
                String id = Store.newId(st.orders, "lc_id");
                String no = Store.orderNo(id);
                String category = "";
                for (JsonObject cat : st.categories) {
                    category = category.isEmpty() && Store.contains(c, "categories", s(cat, "c_id")) ? s(cat, "c_title") : category;
                }
                st.orders.add(o("lc_id", id, "order_no", no, "user_id", s(u, "user_id"), "counselor_id", s(c, "lc_id"),
                        "lc_type", "0", "is_chat", "1", "service_title", "语音咨询", "type_title", category, "lc_price", "0",
                        "per_minute", s(c, "price"), "recharge", "", "lc_zt", "4", "lc_add_time", Store.now(), "pay_time", "",
                        "pay_way", "", "transaction_id", "", "discount_price", 0, "chat_secs", 0, "lm_end_time", "",
                        "finish_time", "", "is_comment", "0", "lc_level", "", "refund_status", "", "tui_time", ""));
                st.orderMessage(s(u, "user_id"), "您已发起与" + s(c, "lc_name") + "的语音咨询，订单号 " + no + "。");
                return ok("status", 1, "data", o("order_id", id, "order_no", no));
            }
            case "end_chat_order": {
                JsonObject o = order(r.need("order_id"));
                if (!"1".equals(s(o, "is_chat"))) {
                    throw new Fail("不是语音咨询订单");
                }
                if ("4".equals(s(o, "lc_zt"))) {
                    int secs = r.i("chat_time", 0);
                    if (secs < 0) {
                        throw new Fail("参数 chat_time 不正确");
                    }
                    o.addProperty("chat_secs", secs);
                    o.addProperty("lm_end_time", Store.now());
                    o.addProperty("end_type", r.s("type"));
                    o.addProperty("end_reason", r.s("status"));
                    o.addProperty("finish_time", Store.now());
                    JsonObject u = st.user(s(o, "user_id"));
                    BigDecimal cost = money(s(o, "per_minute")).multiply(BigDecimal.valueOf(Store.minutes(o)));
                    o.addProperty("lc_price", fmt(cost));
                    if (secs == 0) {
                        o.addProperty("lc_zt", "6");
                    } else if (u != null && Store.balance(u).compareTo(cost) >= 0) {
                        u.addProperty("balance", fmt(Store.balance(u).subtract(cost)));
                        markPaid(o, "3", cost, BigDecimal.ZERO, null);
                    } else {
                        o.addProperty("lc_zt", "1");
                        st.orderMessage(s(o, "user_id"), "语音咨询已结束，余额不足以支付 " + fmt(cost) + " 元，请尽快付款。");
                    }
                }
                return ok("status", 1, "data", s(o, "lc_id"));
            }
            case "shengwang_token2": {
                String channel = r.need("channelName");
                String uid = r.need("uid");
                return ok("status", 1, "data", "006" + md5(channel + "|" + uid + "|" + System.nanoTime()));
            }
            case "send_templates": {
                st.templates.add(o("type", r.s("type"), "id", r.s("id"), "send_id", r.s("send_id"), "lc_datetime", Store.now()));
                return ok("status", 1);
            }
            case "normal_language": {
                JsonArray l = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("normal_language")) {
                    l.add(o("lc_id", String.valueOf(l.size() + 1), "lc_content", e.getAsString()));
                }
                return ok("status", 1, "data", o("talk_list", l));
            }
            case "sensitive_list":
                return ok("status", 1, "data", o("word_list", st.seed.get("sensitive_words")));
            case "record_sensitive": {
                JsonObject u = user(r, "user_id");
                st.reports.add(o("user_id", s(u, "user_id"), "talk_id", r.s("talk_id"), "type_id", r.s("type_id"),
                        "text", r.need("text"), "lc_datetime", Store.now()));
                return ok("status", 1);
            }

            // ---- orders, evaluations ----
            case "order_list":
            case "order_more": {
                JsonObject u = user(r, "user_id");
                String type = String.valueOf(r.i("type_id", 1));
                if (!type.matches("[1-5]")) {
                    throw new Fail("参数 type_id 不正确");
                }
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : Store.where(st.orders, "user_id", s(u, "user_id"))) {
                    String zt = s(o, "lc_zt");
                    if (type.equals("1") || (type.equals("2") && zt.equals("1")) || (type.equals("3") && zt.equals("2"))
                            || (type.equals("4") && zt.equals("3")) || (type.equals("5") && !s(o, "refund_status").isEmpty())) {
                        l.add(o);
                    }
                }
                JsonArray items = new JsonArray();
                for (JsonObject o : Store.page(Store.newestFirst(l), action.equals("order_list") ? 1 : page(r), PAGE_SIZE)) {
                    items.add(type.equals("5") ? refundItem(o) : orderItem(o));
                }
                return ok("status", "1", "data", o("order_list", items));
            }
            case "order_detail": {
                JsonObject o = ownOrder(user(r, "user_id"), r.need("order_id"));
                JsonObject c = st.counselor(s(o, "counselor_id"));
                JsonObject e = st.evaluationOf(o);
                JsonObject comment = o("user_id", s(e, "user_id"), "user_name", s(e, "lc_name"), "user_avatar", s(e, "lc_img"),
                        "lc_level", s(e, "lc_level"), "lc_content", s(e, "lc_content"), "lc_datetime", s(e, "lc_datetime"));
                int discount = n(o, "discount_price");
                return ok("status", 1, "data", o("order_detail", o("lc_id", s(o, "lc_id"), "uuid", s(c, "uuid"),
                        "uuid_password", "", "counselor_id", s(o, "counselor_id"), "counselor_name", s(c, "lc_name"),
                        "counselor_status", s(c, "lc_status"), "discount_price", discount, "counselor_img", s(c, "lc_img"),
                        "lc_price", s(o, "lc_price"), "service_title", s(o, "service_title"), "type_title", s(o, "type_title"),
                        "is_chat", s(o, "is_chat"), "order_comment", comment, "lm_end_time", s(o, "lm_end_time"),
                        "lm_time", Store.duration(o), "grade", n(c, "grade"), "zt_title", Store.stateTitle(o),
                        "lc_add_time", s(o, "lc_add_time"), "if_discount", discount > 0 ? "1" : "0",
                        "dicount_price", String.valueOf(discount), "order_no", s(o, "order_no"), "lc_zt", s(o, "lc_zt"))));
            }
            case "refundorder_detail": {
                JsonObject o = order(r.need("order_id"));
                if (s(o, "refund_status").isEmpty()) {
                    throw new Fail("该订单没有退款");
                }
                return ok("status", 1, "data", o("order_detail", refundItem(o)));
            }
            case "is_pay_order": {
                JsonObject o = order(r.need("order_id"));
                if (!"1".equals(s(o, "lc_zt"))) {
                    throw new Fail("订单" + Store.stateTitle(o) + "，无需支付");
                }
                return ok("status", 1, "result", "订单待支付");
            }
            case "chat_evaluate_order": {
                JsonObject u = user(r, "user_id");
                String no = r.need("order_no");
                JsonObject o = Store.find(st.orders, "order_no", no);
                o = ownOrder(u, o == null ? no : s(o, "lc_id"));
                JsonObject c = st.counselor(s(o, "counselor_id"));
                return ok("status", 1, "data", o("lc_id", s(o, "lc_id"), "chat_time", Store.duration(o),
                        "counselor_id", s(o, "counselor_id"), "pay_price", s(o, "lc_price"), "lc_img", s(c, "lc_img")));
            }
            case "evaluate_order": {
                JsonObject u = user(r, "user_id");
                JsonObject o = ownOrder(u, r.need("order_id"));
                if (!"1".equals(Store.overtime(o))) {
                    return ok("status", 2, "result", "2".equals(s(o, "lc_zt")) ? "评价已超时" : "该订单不可评价");
                }
                int attitude = rating(r, "attitude_id");
                String level = evaluationLevel(r.s("level_id"), attitude);
                st.evaluations.add(o("lc_id", Store.newId(st.evaluations, "lc_id"), "counselor_id", s(o, "counselor_id"),
                        "order_id", s(o, "lc_id"), "user_id", s(u, "user_id"), "lc_name", Store.displayName(u),
                        "lc_img", s(u, "lc_img"), "lc_level", level, "lc_content", r.s("lc_content"), "lc_datetime", Store.now(),
                        "speed_id", String.valueOf(rating(r, "speed_id")), "attitude_id", String.valueOf(attitude),
                        "degree_id", String.valueOf(rating(r, "degree_id")), "effect_id", String.valueOf(rating(r, "effect_id")),
                        "edits", 0));
                o.addProperty("lc_zt", "3");
                o.addProperty("is_comment", "1");
                o.addProperty("lc_level", level);
                st.orderMessage(s(u, "user_id"), "订单" + s(o, "order_no") + "已评价，感谢您的反馈。");
                return ok("status", 1, "result", "评价成功");
            }
            case "evaluate_order_show": {
                JsonObject o = order(r.need("order_id"));
                JsonObject e = st.evaluationOf(o);
                if (e == null) {
                    throw new Fail("该订单还没有评价");
                }
                JsonObject c = st.counselor(s(o, "counselor_id"));
                return ok("status", 1, "data", o("lc_id", s(e, "lc_id"), "user_id", s(e, "user_id"), "order_no", s(o, "order_no"),
                        "counselor_id", s(o, "counselor_id"), "lc_datetime", s(e, "lc_datetime"), "lc_level", s(e, "lc_level"),
                        "lc_content", s(e, "lc_content"), "speed_id", s(e, "speed_id"), "attitude_id", s(e, "attitude_id"),
                        "degree_id", s(e, "degree_id"), "effect_id", s(e, "effect_id"), "is_num", s(e, "edits"),
                        "chat_time", Store.duration(o), "pay_price", s(o, "lc_price"), "is_chat", s(o, "is_chat"),
                        "nickname", s(c, "lc_name"), "lc_img", s(c, "lc_img")));
            }
            case "evaluate_order_show_up": {
                JsonObject o = order(r.need("order_id"));
                JsonObject e = st.evaluationOf(o);
                if (e == null) {
                    throw new Fail("该订单还没有评价");
                }
                int attitude = rating(r, "attitude_id");
                String level = r.s("level_id").matches("[123]") ? r.s("level_id") : s(e, "lc_level");
                for (String k : new String[]{"speed_id", "degree_id", "effect_id"}) {
                    e.addProperty(k, String.valueOf(rating(r, k)));
                }
                e.addProperty("attitude_id", String.valueOf(attitude));
                e.addProperty("lc_level", level);
                e.addProperty("lc_content", r.s("lc_content"));
                e.addProperty("lc_datetime", Store.now());
                e.addProperty("edits", n(e, "edits") + 1);
                o.addProperty("lc_level", level);
                return ok("status", 1, "result", "评价已修改");
            }
            case "delete_comment": {
                JsonObject o = order(r.need("order_id"));
                JsonObject e = st.evaluationOf(o);
                if (e == null || !s(e, "counselor_id").equals(r.s("counselor_id"))) {
                    return ok("status", 2, "result", "评价不存在");
                }
                st.evaluations.remove(e);
                o.addProperty("is_comment", "0");
                o.addProperty("lc_level", "");
                return ok("status", 1, "result", "评价已删除");
            }

            // ---- payment, wallet ----
            case "wxpay":
            case "zfbpay": {
                JsonObject o = order(r.need("order_id"));
                JsonObject u = st.user(s(o, "user_id"));
                if (!"1".equals(s(o, "lc_zt")) || u == null) {
                    if (action.equals("zfbpay")) {
                        throw new Fail("订单状态不正确");
                    }
                    return ok("status", "3", "result", "订单状态不正确", "ordersn", s(o, "order_no"));
                }
                BigDecimal due = money(s(o, "lc_price"));
                BigDecimal discount = BigDecimal.ZERO;
                JsonObject coupon = null;
                if (!r.s("cid").isEmpty()) {
                    coupon = Store.find(st.userCoupons, "lc_id", r.s("cid"));
                    JsonObject offer = coupon == null ? null : st.offer(s(coupon, "lc_cid"));
                    if (offer == null || !s(coupon, "user_id").equals(s(u, "user_id")) || "1".equals(s(coupon, "used"))
                            || Store.expired(coupon) || due.compareTo(money(s(offer, "min_price"))) < 0 || "1".equals(s(o, "lc_type"))) {
                        throw new Fail("优惠券不可用");
                    }
                    discount = money(s(offer, "lc_price")).min(due);
                    due = due.subtract(discount);
                }
                if (action.equals("wxpay") && "1".equals(r.s("type"))) { // balance
                    if ("1".equals(s(o, "lc_type"))) {
                        return ok("status", "3", "result", "充值订单不能用余额支付", "ordersn", s(o, "order_no"));
                    }
                    if (Store.balance(u).compareTo(due) < 0) {
                        return ok("status", "2", "result", "余额不足", "ordersn", s(o, "order_no"));
                    }
                    u.addProperty("balance", fmt(Store.balance(u).subtract(due)));
                    markPaid(o, "3", due, discount, coupon);
                    return ok("status", "1", "result", "支付成功", "ordersn", s(o, "order_no"));
                }
                // WeChat and Alipay are not rebuilt: the payment request is recorded and the order stays unpaid.
                String stamp = String.valueOf(System.currentTimeMillis() / 1000);
                String nonce = st.randomText(16, "abcdefghijklmnopqrstuvwxyz0123456789");
                JsonObject pay = st.seed.getAsJsonObject("pay");
                st.payments.add(o("order_id", s(o, "lc_id"), "channel", action.equals("wxpay") ? "wx" : "ali", "amount", fmt(due),
                        "coupon_id", r.s("cid"), "device_mark", r.s("device_mark"), "lc_datetime", Store.now(), "status", "unpaid"));
                if (action.equals("wxpay")) {
                    Map<String, String> arr = new TreeMap<>();
                    arr.put("appid", s(pay, "wx_appid"));
                    arr.put("partnerid", s(pay, "wx_partnerid"));
                    // The prepay id is built here from the time and the order id; WeChat Pay
                    // issues real prepay ids from its own unified-order call, so the app's WeChat
                    // client will not accept this one as a live payment.
                    arr.put("prepayid", "wx" + stamp + s(o, "lc_id"));
                    arr.put("package", "Sign=WXPay");
                    arr.put("noncestr", nonce);
                    arr.put("timestamp", stamp);
                    // The sign is the uppercased MD5 hex of TreeMap.toString(), e.g. "{appid=...,
                    // noncestr=..., ...}", with no merchant key in it. WeChat Pay's app signature
                    // is an MD5 over "key=value" pairs joined by '&' in key order with the
                    // merchant key appended, so WeChat would reject this sign.
                    arr.put("sign", md5(arr.toString()).toUpperCase());
                    JsonObject orderArr = new JsonObject();
                    arr.forEach(orderArr::addProperty);
                    return ok("status", "0", "result", "待支付", "ordersn", s(o, "order_no"), "order_arr", orderArr);
                }
                String biz = o("out_trade_no", s(o, "order_no"), "total_amount", fmt(due), "subject", s(o, "service_title"),
                        "product_code", "QUICK_MSECURITY_PAY").toString();
                Map<String, String> p = new TreeMap<>();
                p.put("app_id", s(pay, "ali_app_id"));
                p.put("biz_content", biz);
                p.put("charset", "utf-8");
                p.put("method", "alipay.trade.app.pay");
                p.put("sign_type", "RSA2");
                p.put("timestamp", Store.now());
                p.put("version", "1.0");
                StringBuilder info = new StringBuilder();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    info.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
                }
                // The sign is an MD5 hex of the map's toString() text and uses no private key,
                // although sign_type says RSA2. Alipay's app pay expects an RSA-SHA256 signature
                // made with the merchant's private key over the sorted, unencoded parameters, so
                // Alipay would refuse this order string.
                info.append("sign=").append(md5(p.toString()));
                return ok("result", "待支付", "ordersn", s(o, "order_no"), "info", info.toString());
            }
            case "my_wallet": {
                JsonObject u = user(r, "user_id");
                return ok("status", 1, "data", o("balance", fmt(Store.balance(u)), "notice", s(st.seed, "wallet_notice"),
                        "recharge_list", st.seed.get("recharge_presets")));
            }
            case "recharge_order": {
                JsonObject u = user(r, "user_id");
                BigDecimal price = money(r.s("lc_price"));
                BigDecimal credit = money(r.s("lc_recharge"));
                if (price == null || price.signum() <= 0) {
                    throw new Fail("输入金额不能为0");
                }
                boolean preset = false;
                for (JsonElement e : st.seed.getAsJsonArray("recharge_presets")) {
                    JsonObject x = e.getAsJsonObject();
                    preset |= money(s(x, "lc_price")).compareTo(price) == 0 && credit != null && money(s(x, "lc_recharge")).compareTo(credit) == 0;
                }
                if (!preset && (credit == null || credit.compareTo(price) != 0)) {
                    throw new Fail("充值金额不正确");
                }
                String id = Store.newId(st.orders, "lc_id");
                st.orders.add(o("lc_id", id, "order_no", Store.orderNo(id), "user_id", s(u, "user_id"),
                        "counselor_id", "", "lc_type", "1", "is_chat", "0", "service_title", "余额充值", "type_title", "充值",
                        "lc_price", fmt(price), "per_minute", "", "recharge", fmt(credit), "lc_zt", "1", "lc_add_time", Store.now(),
                        "pay_time", "", "pay_way", "", "transaction_id", "", "discount_price", 0, "chat_secs", 0, "lm_end_time", "",
                        "finish_time", "", "is_comment", "0", "lc_level", "", "refund_status", "", "tui_time", ""));
                return ok("status", 1, "data", id);
            }
            case "recharge_cost": {
                JsonObject u = user(r, "user_id");
                String type = r.s("lc_type");
                String month = r.s("month");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : Store.where(st.records, "user_id", s(u, "user_id"))) {
                    if ((type.isEmpty() || type.equals("0") || type.equals(s(x, "lc_type"))) && s(x, "lc_datetime").startsWith(month)) {
                        l.add(x);
                    }
                }
                JsonArray items = new JsonArray();
                for (JsonObject x : Store.page(Store.newestFirst(l), page(r), Math.max(1, r.i("perPage", 10)))) {
                    String t = s(x, "lc_type");
                    items.add(o("lc_id", s(x, "lc_id"), "lc_type", t, "lc_type_name", t.equals("1") ? "充值" : t.equals("2") ? "消费" : "退款",
                            "lc_datetime", s(x, "lc_datetime"), "lc_price", s(x, "lc_price")));
                }
                return ok("status", 1, "data", items);
            }
            case "recharge_detail": {
                JsonObject x = Store.find(st.records, "lc_id", r.need("lc_id"));
                if (x == null) {
                    throw new Fail("记录不存在");
                }
                JsonObject o = Store.find(st.orders, "lc_id", s(x, "order_id"));
                JsonObject c = st.counselor(s(o, "counselor_id"));
                BigDecimal price = money(s(o, "lc_price"));
                BigDecimal paid = price == null ? BigDecimal.ZERO : price.subtract(BigDecimal.valueOf(n(o, "discount_price")));
                return ok("status", 1, "data", o("lc_type", s(x, "lc_type"), "order_id", s(x, "order_id"), "pay_way", s(o, "pay_way"),
                        "lc_add_time", s(o, "lc_add_time"), "pay_time", s(o, "pay_time"), "transaction_id", s(o, "transaction_id"),
                        "lc_price", s(x, "lc_price"), "service_type_name", s(o, "service_title"), "user_img", s(c, "lc_img"),
                        "user_name", s(c, "lc_name"), "user_content", s(c, "lc_content"), "actual_price", fmt(paid),
                        "tui_time", s(o, "tui_time"), "grade", n(c, "grade")));
            }

            // ---- coupons ----
            case "coupon_list": {
                JsonObject u = user(r, "user_id");
                JsonObject msg = Store.find(st.sysMessages, "lc_id", r.s("msg_id"));
                JsonArray only = msg == null ? null : msg.getAsJsonArray("coupons");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : st.coupons) {
                    if (only == null || Store.contains(msg, "coupons", s(c, "lc_id"))) {
                        l.add(c);
                    }
                }
                int per = Math.max(1, r.i("perPage", 10));
                int p = page(r);
                JsonArray items = new JsonArray();
                for (JsonObject c : Store.page(l, p, per)) {
                    String status = st.ownedCoupon(s(u, "user_id"), s(c, "lc_id")) != null ? "2" : n(c, "stock") <= 0 ? "3"
                            : "4".equals(s(c, "lc_type")) && s(u, "lc_birthday").isEmpty() ? "4" : "1";
                    int days = n(c, "days");
                    items.add(o("lc_id", s(c, "lc_id"), "lc_title", s(c, "lc_title"), "lc_price", s(c, "lc_price"),
                            "lc_type", s(c, "lc_type"), "lc_type_name", s(c, "lc_type_name"),
                            "lc_use_starttime", days > 0 ? Store.today() : s(c, "lc_use_starttime"),
                            "lc_use_endtime", days > 0 ? LocalDateTime.now().plusDays(days).format(Store.DAY) : s(c, "lc_use_endtime"),
                            "lc_affect", s(c, "lc_affect"), "get_status", status, "show", "1"));
                }
                return ok("status", 1, "notice", s(st.seed, "coupon_notice"), "total", l.size(), "page", p, "perPage", per, "data", items);
            }
            case "get_coupon": {
                JsonObject u = user(r, "user_id");
                JsonObject offer = st.offer(r.need("lc_id"));
                if (offer == null) {
                    throw new Fail("优惠券不存在");
                }
                String refusal = st.ownedCoupon(s(u, "user_id"), s(offer, "lc_id")) != null ? "您已领取过该优惠券"
                        : n(offer, "stock") <= 0 ? "优惠券已被领完"
                        : "4".equals(s(offer, "lc_type")) && s(u, "lc_birthday").isEmpty() ? "请先完善个人资料" : null;
                if (refusal != null) {
                    return ok("status", 2, "result", refusal, "notice", refusal);
                }
                st.grantCoupon(u, offer);
                return ok("status", 1, "result", "领取成功", "notice", "领取成功");
            }
            case "my_coupon_list": {
                JsonObject u = user(r, "user_id");
                String type = String.valueOf(r.i("lc_type", 1));
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : Store.where(st.userCoupons, "user_id", s(u, "user_id"))) {
                    if (!"1".equals(s(c, "used")) && Store.expired(c) == type.equals("2")) {
                        l.add(c);
                    }
                }
                JsonArray items = new JsonArray();
                for (JsonObject c : Store.page(Store.newestFirst(l), page(r), Math.max(1, r.i("perPage", 10)))) {
                    JsonObject offer = st.offer(s(c, "lc_cid"));
                    items.add(o("lc_cid", s(c, "lc_cid"), "lc_id", s(c, "lc_id"), "lc_title", s(offer, "lc_title"),
                            "lc_price", s(offer, "lc_price"), "lc_type", s(offer, "lc_type"), "lc_type_name", s(offer, "lc_type_name"),
                            "lc_use_starttime", s(c, "lc_use_starttime"), "lc_use_endtime", s(c, "lc_use_endtime"),
                            "lc_affect", s(offer, "lc_affect")));
                }
                return ok("status", 1, "data", items);
            }

            // ---- messages ----
            case "system_message":
            case "order_message": {
                JsonObject u = user(r, "user_id");
                boolean sys = action.equals("system_message");
                List<JsonObject> l = Store.newestFirst(Store.where(sys ? st.sysMessages : st.orderMessages, "user_id", s(u, "user_id")));
                if (!sys) {
                    l = Store.where(l, "type", String.valueOf(r.i("type", 1)));
                }
                int unread = Store.where(l, "if_read", "0").size();
                String info = l.isEmpty() ? (sys ? "暂无系统消息" : "暂无订单消息") : s(l.get(0), sys ? "lc_title" : "lc_jianjie");
                return ok("status", 1, "data", o("message_info", info, "un_read", unread));
            }
            case "system_list": {
                JsonObject u = user(r, "user_id");
                JsonArray items = new JsonArray();
                for (JsonObject m : Store.newestFirst(Store.where(st.sysMessages, "user_id", s(u, "user_id")))) {
                    items.add(o("lc_id", s(m, "lc_id"), "lc_title", s(m, "lc_title"), "lc_jianjie", s(m, "lc_jianjie"),
                            "lc_datetime", s(m, "lc_datetime"), "if_read", s(m, "if_read"), "lc_type", s(m, "lc_type")));
                }
                return ok("status", 1, "data", o("message_list", items));
            }
            case "system_show": {
                JsonObject m = Store.find(st.sysMessages, "lc_id", r.need("id"));
                if (m == null) {
                    throw new Fail("消息不存在");
                }
                m.addProperty("if_read", "1");
                return ok("status", 1, "data", o("lc_title", s(m, "lc_title"), "lc_content", s(m, "lc_content"),
                        "lc_datetime", s(m, "lc_datetime")));
            }
            case "order_messagelist": {
                JsonObject u = user(r, "user_id");
                String type = String.valueOf(r.i("type", 1));
                JsonArray items = new JsonArray();
                for (JsonObject m : Store.newestFirst(Store.where(Store.where(st.orderMessages, "user_id", s(u, "user_id")), "type", type))) {
                    items.add(o("lc_jianjie", s(m, "lc_jianjie"), "lc_datetime", s(m, "lc_datetime")));
                    m.addProperty("if_read", "1");
                }
                return ok("status", 1, "data", o("message_list", items));
            }

            // ---- feedback, help, pages ----
            case "question_list": {
                JsonArray l = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("question_types")) {
                    l.add(o("lc_title", s(e.getAsJsonObject(), "lc_title"), "lc_id", s(e.getAsJsonObject(), "lc_id")));
                }
                return ok("status", 1, "data", o("question_list", l));
            }
            case "upload_more_pic": {
                List<String> urls = new ArrayList<>();
                for (Object[] f : r.files) {
                    urls.add(st.save((String) f[1], (byte[]) f[2]));
                }
                if (urls.isEmpty()) {
                    throw new Fail("缺少图片");
                }
                return ok("status", 1, "data", o("lc_pic", urls));
            }
            case "gbook_save": {
                JsonObject u = user(r, "user_id");
                String question = r.need("question_id");
                if (Store.find(list(st.seed.getAsJsonArray("question_types")), "lc_id", question) == null) {
                    throw new Fail("问题类型不存在");
                }
                List<String> pics = r.fields.getOrDefault("lc_pics[]", new ArrayList<>());
                st.feedback.add(o("user_id", s(u, "user_id"), "question_id", question, "lc_content", r.need("lc_content"),
                        "type_id", r.s("type_id"), "lc_pics", pics, "lc_datetime", Store.now()));
                return ok("status", 1, "result", "反馈成功");
            }
            case "server_help": {
                JsonArray groups = new JsonArray();
                for (JsonElement g : st.seed.getAsJsonArray("help")) {
                    JsonArray titles = new JsonArray();
                    for (JsonElement e : g.getAsJsonObject().getAsJsonArray("items")) {
                        titles.add(o("lc_id", s(e.getAsJsonObject(), "lc_id"), "lc_title", s(e.getAsJsonObject(), "lc_title")));
                    }
                    groups.add(o("c_title", s(g.getAsJsonObject(), "c_title"), "c_pic", s(g.getAsJsonObject(), "c_pic"), "title_res", titles));
                }
                return ok("status", 1, "data", groups);
            }
            case "server_help_detail": {
                String id = r.need("lc_id");
                for (JsonElement g : st.seed.getAsJsonArray("help")) {
                    JsonObject item = Store.find(list(g.getAsJsonObject().getAsJsonArray("items")), "lc_id", id);
                    if (item != null) {
                        return ok("status", 1, "data", o("lc_title", s(item, "lc_title"), "lc_content", s(item, "lc_content")));
                    }
                }
                return ok("status", 2, "result", "文章不存在");
            }
            case "platform_intro":
            case "about_us":
            case "download_page":
            case "user_agreement":
            case "privacy_policy":
                return ok("status", 1, "data", o("web_url", st.root + "pages/" + action + ".html"));
            case "share_info":
                return ok("status", 1, "data", st.seed.get("share"));
            case "invitation_user":
                return ok("status", 1, "data", st.seed.get("invite"));
            default:
                throw new Fail("未知接口：" + action);
        }
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }
}
