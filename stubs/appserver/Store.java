// Stands in for the app's real server (which can't be had here): the data it keeps. Seed data comes
// from /appserver/seed.json on the class path; everything the calls create stays in memory while
// it runs.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final Pattern RELATIVE = Pattern.compile("@([+-]\\d+)(?:\\|(.+))?");

    final String root;
    final JsonObject seed;
    final List<JsonObject> categories, types, counselors, evaluations, coupons, users, orders, records,
            userCoupons, orderMessages, follows, seeks;
    final List<JsonObject> sysMessages = new ArrayList<>(), feedback = new ArrayList<>(),
            reports = new ArrayList<>(), payments = new ArrayList<>(), templates = new ArrayList<>(),
            devices = new ArrayList<>();
    /** The last verification code issued per phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by the name they are served under (/files/<name>). */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();

    Store(String root) {
        this.root = root;
        InputStream seedFile = Store.class.getResourceAsStream("/appserver/seed.json");
        if (seedFile == null) {
            throw new IllegalStateException("/appserver/seed.json is not on the class path");
        }
        try (Reader in = new InputStreamReader(seedFile, StandardCharsets.UTF_8)) {
            seed = resolve(JsonParser.parseReader(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categories = list("categories");
        types = list("types");
        counselors = list("counselors");
        evaluations = list("evaluations");
        coupons = list("coupons");
        users = list("users");
        orders = list("orders");
        records = list("records");
        userCoupons = list("user_coupons");
        orderMessages = list("order_messages");
        follows = list("follows");
        seeks = list("seeks");
        for (JsonObject u : users) {
            deliverSystemMessages(u);
        }
    }

    /** Seed strings "/files/x" and "/pages/x" become URLs of this server; "@-3" and "@+30|yyyy.MM.dd" become dates. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolve(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/files/") || v.startsWith("/pages/")) {
                return new JsonPrimitive(root + v.substring(1));
            }
            Matcher m = RELATIVE.matcher(v);
            if (m.matches()) {
                LocalDateTime t = LocalDateTime.now().plusDays(Integer.parseInt(m.group(1)));
                return new JsonPrimitive(t.format(m.group(2) == null ? TIME : DateTimeFormatter.ofPattern(m.group(2))));
            }
        }
        return e;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    // ---- small JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        BigDecimal v = money(s(o, k));
        return v == null ? 0 : v.intValue();
    }

    static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String fmt(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], j(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) {
            if (!v.isEmpty() && s(o, k).equals(v)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> where(List<JsonObject> l, String k, String v) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            if (s(o, k).equals(v)) {
                r.add(o);
            }
        }
        return r;
    }

    static boolean contains(JsonObject o, String arrayKey, String v) {
        JsonArray a = o.getAsJsonArray(arrayKey);
        return a != null && a.contains(new JsonPrimitive(v));
    }

    /** Newest first: by numeric lc_id, descending. */
    static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject o) -> n(o, "lc_id")).reversed());
        return l;
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String newId(List<JsonObject> l, String k) {
        int max = 0;
        for (JsonObject o : l) {
            max = Math.max(max, n(o, k));
        }
        return String.valueOf(max + 1);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String orderNo(String id) {
        return "LC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
    }

    static String today() {
        return LocalDateTime.now().format(DAY);
    }

    String randomText(int len, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) {
            b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return b.toString();
    }

    // ---- users ----

    JsonObject user(String id) {
        return find(users, "user_id", id);
    }

    JsonObject userByPhone(String phone) {
        return find(users, "lc_tel", phone);
    }

    /** The avatar of a user who has not set one: the default URL the app knows (MineFragment, MinePersonalActivity). */
    static final String DEFAULT_AVATAR = "http://server.example/3g/templates/default/images/member_avatar.png";

    JsonObject newUser(String phone, String password) {
        String id = newId(users, "user_id");
        JsonObject u = o("user_id", id, "lc_tel", phone, "password", password, "lc_name", "", "lc_sex", "",
                "lc_birthday", "", "lc_img", DEFAULT_AVATAR, "lc_content", "", "if_push", "1",
                "grade", "1", "uuid", "user_" + id, "uuid_password", randomText(10, "abcdefghijkmnpqrstuvwxyz23456789"),
                "qq_openid", "", "wx_openid", "", "reg_id", "", "balance", "0", "lc_add_time", now());
        users.add(u);
        deliverSystemMessages(u);
        return u;
    }

    /** Each user gets a copy of the seed's system messages, so read state is kept per copy. */
    private void deliverSystemMessages(JsonObject u) {
        for (JsonElement e : seed.getAsJsonArray("system_messages")) {
            JsonObject t = e.getAsJsonObject();
            sysMessages.add(o("lc_id", newId(sysMessages, "lc_id"), "user_id", s(u, "user_id"),
                    "lc_title", s(t, "lc_title"), "lc_jianjie", s(t, "lc_jianjie"), "lc_content", s(t, "lc_content"),
                    "lc_type", s(t, "lc_type"), "coupons", t.get("coupons"), "lc_datetime", s(u, "lc_add_time"), "if_read", "0"));
        }
    }

    static String displayName(JsonObject u) {
        String name = s(u, "lc_name");
        String tel = s(u, "lc_tel");
        return !name.isEmpty() ? name : tel.length() >= 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    static BigDecimal balance(JsonObject u) {
        BigDecimal b = money(s(u, "balance"));
        return b == null ? BigDecimal.ZERO : b;
    }

    String issueCode(String phone) {
        String code = randomText(6, "0123456789");
        codes.put(phone, code);
        return code;
    }

    void addRecord(String userId, String type, BigDecimal amount, String orderId) {
        records.add(o("lc_id", newId(records, "lc_id"), "user_id", userId, "lc_type", type, "lc_price", fmt(amount),
                "order_id", orderId, "lc_datetime", now()));
    }

    void orderMessage(String userId, String text) {
        orderMessages.add(o("lc_id", newId(orderMessages, "lc_id"), "user_id", userId, "type", "1",
                "lc_jianjie", text, "lc_datetime", now(), "if_read", "0"));
    }

    // ---- counsellors ----

    JsonObject counselor(String id) {
        return find(counselors, "lc_id", id);
    }

    /** Online first, then busy, then offline; higher grade first within each. */
    static List<JsonObject> ranked(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject c) -> s(c, "lc_status"))
                .thenComparing(Comparator.comparingInt((JsonObject c) -> n(c, "grade")).reversed())
                .thenComparingInt(c -> n(c, "lc_id")));
        return l;
    }

    /** A counsellor's evaluations, newest first. */
    List<JsonObject> evaluationsOf(String counselorId) {
        List<JsonObject> l = where(evaluations, "counselor_id", counselorId);
        l.sort(Comparator.comparing((JsonObject e) -> s(e, "lc_datetime")).thenComparingInt(e -> n(e, "lc_id")).reversed());
        return l;
    }

    static int count(List<JsonObject> evals, String level) {
        return where(evals, "lc_level", level).size();
    }

    static String praiseRate(List<JsonObject> evals) {
        return evals.isEmpty() ? "100" : String.valueOf(count(evals, "1") * 100 / evals.size());
    }

    /** Average of one rating (1-5) over the evaluations; 5 without any. */
    static BigDecimal average(List<JsonObject> evals, String... keys) {
        if (evals.isEmpty()) {
            return BigDecimal.valueOf(5);
        }
        int sum = 0;
        for (JsonObject e : evals) {
            for (String k : keys) {
                sum += n(e, k);
            }
        }
        return BigDecimal.valueOf(sum).divide(BigDecimal.valueOf((long) evals.size() * keys.length), 1, RoundingMode.HALF_UP);
    }

    static String praiseScore(List<JsonObject> evals) {
        return average(evals, "speed_id", "attitude_id", "degree_id", "effect_id").toPlainString();
    }

    static int minutes(JsonObject order) {
        return (n(order, "chat_secs") + 59) / 60;
    }

    /** Total call minutes: the seed's figure plus the calls held here. */
    int callMinutes(JsonObject c) {
        int m = n(c, "lm_time");
        for (JsonObject o : where(orders, "counselor_id", s(c, "lc_id"))) {
            m += minutes(o);
        }
        return m;
    }

    int orderNumber(JsonObject c) {
        int m = n(c, "order_number");
        for (JsonObject o : where(orders, "counselor_id", s(c, "lc_id"))) {
            m += s(o, "pay_time").isEmpty() ? 0 : 1;
        }
        return m;
    }

    int followNumber(JsonObject c) {
        return n(c, "follow_number") + where(follows, "counselor_id", s(c, "lc_id")).size();
    }

    JsonObject follow(String userId, String counselorId) {
        for (JsonObject f : where(follows, "user_id", userId)) {
            if (s(f, "counselor_id").equals(counselorId)) {
                return f;
            }
        }
        return null;
    }

    // ---- orders, coupons ----

    JsonObject evaluationOf(JsonObject order) {
        return find(evaluations, "order_id", s(order, "lc_id"));
    }

    /** A finished order may be evaluated for 7 days: "1" yes, "2" too late or not evaluable. */
    static String overtime(JsonObject order) {
        if (!"2".equals(s(order, "lc_zt"))) {
            return "2";
        }
        String done = s(order, "finish_time");
        return done.isEmpty() || LocalDateTime.parse(done, TIME).plusDays(7).isAfter(LocalDateTime.now()) ? "1" : "2";
    }

    static String stateTitle(JsonObject order) {
        switch (s(order, "lc_zt")) {
            case "1": return "待付款";
            case "2": return "待评价";
            case "3": return "已完成";
            case "4": return "咨询中";
            case "5": return "3".equals(s(order, "refund_status")) ? "退款失败" : "1".equals(s(order, "refund_status")) ? "退款中" : "已退款";
            default: return "已取消";
        }
    }

    static String duration(JsonObject order) {
        int secs = n(order, "chat_secs");
        return (secs / 60) + "分" + (secs % 60) + "秒";
    }

    JsonObject offer(String id) {
        return find(coupons, "lc_id", id);
    }

    static boolean expired(JsonObject userCoupon) {
        String end = s(userCoupon, "lc_use_endtime");
        return !end.isEmpty() && end.compareTo(today()) < 0;
    }

    JsonObject ownedCoupon(String userId, String offerId) {
        for (JsonObject c : where(userCoupons, "user_id", userId)) {
            if (s(c, "lc_cid").equals(offerId)) {
                return c;
            }
        }
        return null;
    }

    JsonObject grantCoupon(JsonObject u, JsonObject offer) {
        int days = n(offer, "days");
        LocalDateTime t = LocalDateTime.now();
        JsonObject c = o("lc_id", newId(userCoupons, "lc_id"), "lc_cid", s(offer, "lc_id"), "user_id", s(u, "user_id"),
                "lc_use_starttime", days > 0 ? t.format(DAY) : s(offer, "lc_use_starttime"),
                "lc_use_endtime", days > 0 ? t.plusDays(days).format(DAY) : s(offer, "lc_use_endtime"),
                "used", "0", "order_id", "");
        userCoupons.add(c);
        offer.addProperty("stock", n(offer, "stock") - 1);
        return c;
    }

    String save(String filename, byte[] data) {
        int dot = filename.lastIndexOf('.');
        String ext = dot >= 0 ? filename.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "") : ".jpg";
        String name = "up" + (uploads.size() + 1) + (ext.length() > 1 ? ext : ".jpg");
        uploads.put(name, data);
        return root + "files/" + name;
    }
}
