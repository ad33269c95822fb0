/*
 * Stands in for the app's backend server: the dzcx_ck JSON API that Retrofit reaches through
 * ServerHostHolder (DataConfig, DevMenuHelper.URL_KEY), the moving-order hosts (moving.example,
 * orders.example, api.example port 12015, pointed at 127.0.0.1 by build/hosts) and an upload URL.
 * One HTTP server on 127.0.0.1 (and the same routes over TLS on port 12015: serveTls) routes every
 * POST by path (doubled slashes collapsed), unwraps the app's {"body":...,"head":{...}} envelope
 * and answers {"success":..,"msg":..,...} from state kept in memory. Static config (cities,
 * dictionary, ads, catalogues) comes from backend-data.json next to this file. The route tables
 * are in AccountRoutes, OrderRoutes and MoneyRoutes.
 */
package com.torretro.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    static final Gson GSON = new Gson();
    static final String DATA = "backend-data.json";
    /** A 1x1 white PNG. */
    static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

    interface Handler {
        JsonObject handle(Req r);
    }

    /** Thrown by a handler: answered as {"success":code,"msg":message}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: the payload ("body"), the head and the raw bytes (uploads). */
    static final class Req {
        final BackendServer srv;
        final JsonObject b, head;
        final byte[] raw;

        Req(BackendServer srv, JsonObject b, JsonObject head, byte[] raw) {
            this.srv = srv;
            this.b = b;
            this.head = head;
            this.raw = raw;
        }

        String s(String k) { return BackendServer.s(b, k); }
        double d(String k) { return BackendServer.d(b, k); }
        int i(String k) { return BackendServer.i(b, k); }

        /** The caller's phone: the body's own phone keys first, then head.phone. */
        String phone() {
            for (String k : new String[]{"phone", "customerPhone", "complaintPhone", "phones"})
                if (!s(k).isEmpty()) return s(k);
            return BackendServer.s(head, "phone");
        }

        User user() { return srv.user(phone()); }

        JsonObject order() { return srv.order(s("orderId").isEmpty() ? s("id") : s("orderId")); }
    }

    /** A customer: the profile echoed as UserBean, and what the server keeps beside it. */
    static final class User {
        final String phone;
        final JsonObject p = new JsonObject();
        String password, token;
        double balance, coins, points;
        long validAt;
        JsonObject auth = new JsonObject(), autoShare = new JsonObject();
        final List<JsonObject> coupons = new ArrayList<>(), coinLog = new ArrayList<>(), pointLog = new ArrayList<>(),
                balanceLog = new ArrayList<>(), contacts = new ArrayList<>(), titles = new ArrayList<>(),
                invoices = new ArrayList<>(), messages = new ArrayList<>(), complaints = new ArrayList<>(),
                feedback = new ArrayList<>(), alarms = new ArrayList<>();
        final Set<String> readNotices = new HashSet<>(), seenCoupons = new HashSet<>();
        final List<Long> cancels = new ArrayList<>();

        User(String phone) { this.phone = phone; }
    }

    final HttpServer http;
    private HttpsServer https;
    final JsonObject data;
    /** Length of one dispatch/trip stage (ms): an order moves 0 → 1 → 14 → 11 → 12 → 8 on this clock. */
    long step = Long.getLong("backend.stepMs", 15000);
    boolean verbose;
    private long seq = 1000;
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>(), payments = new HashMap<>();
    final List<JsonObject> moving = new ArrayList<>(), events = new ArrayList<>();
    /** Every path served, in order (as routed: doubled slashes collapsed, no leading slash). */
    private final List<String> served = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> once = new HashMap<>();
    final Random random = new Random();

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        data = JsonParser.parseString(readData().replace("${base}", baseUrl())).getAsJsonObject();
        AccountRoutes.install(this);
        OrderRoutes.install(this);
        MoneyRoutes.install(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Base URL for Retrofit (ends with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Also answers over TLS on this port, for the moving-order hosts' https URLs, with the key in -Dbackend.keystore. */
    public void serveTls(int port) throws IOException {
        char[] password = "stand-in".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        https.createContext("/", this::serve);
        https.start();
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
    }

    /** The paths served so far, in order. */
    public List<String> served() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    /** The "event" of each analytics event received so far, in order. */
    public synchronized List<String> eventNames() {
        return events.stream().map(e -> s(e, "event")).collect(Collectors.toList());
    }

    /** Test code only: the next call to this path gets this envelope (a code this stand-in has no case for, e.g. too many devices). */
    public void answerOnce(String path, String envelope) {
        synchronized (once) {
            once.put(path, JsonParser.parseString(envelope).getAsJsonObject());
        }
    }

    /** The SMS code last issued to this phone (what the text message would carry). */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    /**
     * Test set-up: a special-car ride this customer took earlier, now ended and paid (fare collected by the driver),
     * made through the order routes as the app's calls would; returns its order id.
     */
    public synchronized String pastTrip(String phone) {
        String id = trip(phone);
        advance(id, TRIP.length);
        routes.get("dzcx_ck/m/pay/carUserCollection").handle(new Req(this, obj("orderId", id), new JsonObject(), null));
        return id;
    }

    /** Test set-up: a special-car ride this customer has just called (dispatching, its clock started); returns its order id. */
    public synchronized String trip(String phone) {
        JsonObject b = obj("phone", phone, "businessType", 1, "orderType", 0, "carType", "0", "chargeType", 2, "forPeopleCallCar", 0, "payMethod", 0,
                "startAddr", obj("addr", "人民广场", "lat", 31.2304, "lon", 121.4737), "endAddr", obj("addr", "虹桥火车站", "lat", 31.1945, "lon", 121.3205));
        return s(o(routes.get("dzcx_ck/m/v1/order/newOrder").handle(new Req(this, b, new JsonObject(), null)), "data"), "orderId");
    }

    /**
     * Test set-up: this customer sent the ID photos a clock step ago (verified now), and, if a contact is given, has
     * that emergency contact; made through the routes as the app's calls would.
     */
    public synchronized void verified(String phone, String contactPhone) {
        routes.get("dzcx_ck/nm/user/customerAuth").handle(new Req(this, obj("phone", phone), new JsonObject(), null));
        user(phone).validAt -= step;
        if (contactPhone != null)
            routes.get("dzcx_ck/m/userinfo/addContactInfo").handle(new Req(this, obj("phone", phone, "conectName", "李四", "conectPhone", contactPhone), new JsonObject(), null));
    }

    /** Test check: the order as the detail route answers it. */
    public synchronized JsonObject orderDetail(String orderId) {
        return o(routes.get("dzcx_ck/m/v1/order/detail").handle(new Req(this, obj("orderId", orderId), new JsonObject(), null)), "data");
    }

    /** Test set-up: moves the order's clock on by this many stages (0 → 1 → 14 → 11 → 12 → 8), as if that time had passed. */
    public synchronized void advance(String orderId, int stages) {
        JsonObject o = orders.get(orderId);
        o.addProperty("t0", o.get("t0").getAsLong() - stages * step);
    }

    /**
     * Test set-up: this customer's complaint on the order (as the complaint route takes it; image = picture URLs or
     * null), already answered if asked (made one clock step ago); returns its id.
     */
    public synchronized int complaint(String phone, String orderId, String text, String image, boolean answered) {
        routes.get("dzcx_ck/m/order/complaint").handle(new Req(this, obj("phone", phone, "orderId", orderId,
                "complaintDescription", text, "complaintImage", image), new JsonObject(), null));
        JsonObject c = users.get(phone).complaints.get(0);
        if (answered) c.addProperty("t", c.get("t").getAsLong() - step);
        return i(c, "id");
    }

    /** The alarms (one-tap police call, SMS alarm) this customer has sent, as received. */
    public synchronized List<String> alarms(String phone) {
        return users.get(phone).alarms.stream().map(JsonObject::toString).collect(Collectors.toList());
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 12016);
        s.serveTls(12015);
        s.verbose = true;
        System.out.println("backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private String readData() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(DATA)) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/com/torretro/stub/backend", DATA)), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        byte[] in = readAll(ex.getRequestBody());
        synchronized (served) {
            served.add(path);
        }
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        Handler h = routes.get(path);
        if ("GET".equals(ex.getRequestMethod()) && (files.containsKey(path) || path.startsWith("files/") && path.matches(".*\\.(png|apk)"))) {
            // uploads as stored; the pictures the static config names (ad, car icon ...) and the update package (no build
            // of a newer app here, so the app's package check refuses it) as a plain placeholder
            out = files.containsKey(path) ? files.get(path) : PLACEHOLDER_PNG;
            type = "application/octet-stream";
        } else {
            JsonObject res;
            synchronized (once) {
                res = once.remove(path);
            }
            if (res == null && h == null) {
                status = 404;
                res = obj("success", "404", "msg", "no endpoint " + path);
            } else if (res == null) {
                try {
                    JsonElement e = in.length == 0 ? null : parseOrNull(new String(in, StandardCharsets.UTF_8));
                    JsonObject env = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    String newest = System.getProperty("backend.newestVersion", ""), ver = s(o(env, "head"), "ver");
                    boolean forced = Boolean.getBoolean("backend.forceUpdate");
                    // an older app is told to update: a forced update (st 0) on every call, a normal one (st 1: it may
                    // wait) on the app's start, so that the app goes on once the user has chosen to wait
                    boolean start = path.equals("dzcx_ck/nm/analytics/event") && "startapp".equals(s(o(env, "body"), "event"));
                    if (!newest.isEmpty() && !ver.isEmpty() && older(ver, newest) && (forced || start))
                        res = obj("success", forced ? "99" : "98", "msg", "发现新版本" + newest, "dec", "新版本" + newest + "已发布",
                                "st", forced ? 0 : 1, "ul", baseUrl() + "files/cx_ckd-" + newest + ".apk");
                    else synchronized (this) {
                        res = h.handle(new Req(this, o(env, "body"), o(env, "head"), in));
                    }
                } catch (Fail f) {
                    res = obj("success", f.code, "msg", f.getMessage());
                } catch (RuntimeException x) {
                    x.printStackTrace();
                    res = obj("success", "500", "msg", String.valueOf(x));
                }
            }
            if (verbose) System.out.println(path + " " + (in.length < 2000 ? new String(in, StandardCharsets.UTF_8) : "") + "\n  -> " + res);
            out = res.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Whether dotted version a is older than b (1.9 before 1.10). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            long p = part(x, k), q = part(y, k);
            if (p != q) return p < q;
        }
        return false;
    }

    private static long part(String[] version, int k) {
        String digits = k < version.length ? version[k].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static JsonElement parseOrNull(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- state lookups shared by the route tables ----

    String nextId() {
        return String.valueOf(++seq);
    }

    /** The user with this phone, created on first sight (as the first SMS login would). */
    User user(String phone) {
        if (phone == null || phone.isEmpty()) throw new Fail("-1", "请先登录");
        User u = users.get(phone);
        if (u == null) {
            u = new User(phone);
            users.put(phone, u);
            JsonObject city = arr(data, "cities").get(0).getAsJsonObject();
            JsonObject fresh = o(data, "newUser");
            put(u.p, "phone", phone, "id", nextId(), "name", "", "nickName", "", "headPic", "", "city", s(city, "area"),
                    "cityId", i(city, "id"), "locationCity", s(city, "area"), "level", 1, "collectAddress", new JsonObject(),
                    "industryLabel", "", "industryTypeTrue", new JsonArray(), "industryList", arr(data, "industries"),
                    "preferenceLabel", "", "preferenceList", arr(data, "preferences"), "preferenceListTrue", new JsonArray(),
                    "validStatus", "0");
            u.balance = d(fresh, "balance");
            u.coins = d(fresh, "coins");
            log(u.balanceLog, "新用户礼包", u.balance);
            log(u.coinLog, "新用户礼包", u.coins);
            u.points = d(fresh, "points");
            log(u.pointLog, "注册奖励", u.points);
            for (JsonElement c : arr(fresh, "coupons")) addCoupon(u, c.getAsJsonObject());
            message(u, "欢迎使用", s(fresh, "welcome"));
        }
        return u;
    }

    JsonObject order(String id) {
        JsonObject o = orders.get(id);
        if (o == null) throw new Fail("1", "订单不存在");
        tick(o);
        return o;
    }

    void addCoupon(User u, JsonObject template) {
        long now = now();
        JsonObject c = template.deepCopy();
        put(c, "id", Integer.parseInt(nextId()), "startDate", now, "endDate", now + 86400000L * Math.max(1, i(template, "days")), "state", 0);
        u.coupons.add(c);
    }

    void message(User u, String title, String text) {
        u.messages.add(0, obj("id", nextId(), "title", title, "description", text, "body", text, "createDate", now(),
                "date", now(), "whetherRead", false));
    }

    /** Ledger line: points use type 0 gain / 1 spend, coins and balance use symbol 0 gain / 1 spend. */
    static void log(List<JsonObject> ledger, String name, double amount) {
        ledger.add(0, obj("name", name, "money", money(Math.abs(amount)), "points", (int) Math.abs(amount), "symbol", amount < 0 ? 1 : 0,
                "type", amount < 0 ? 1 : 0, "createDate", now()));
    }

    static final int[] TRIP = {0, 1, 14, 11, 12, 8};

    /** Moves an order along the dispatch/trip clock (field "t0" = start of the clock). */
    void tick(JsonObject o) {
        if (!o.has("t0")) return;
        int k = (int) Math.min(TRIP.length - 1, (now() - o.get("t0").getAsLong()) / step);
        o.addProperty("status", TRIP[k]);
        if (k == TRIP.length - 1) {
            o.remove("t0");
            User u = user(s(o, "customerPhone"));
            if (o.has("paid")) finish(o, u);
            else message(u, "行程已结束", "您的行程已结束，请支付车费 " + s(o, "totalPrice") + " 元");
        }
    }

    /** A paid trip at its end: done (2), points earned. */
    void finish(JsonObject o, User u) {
        o.addProperty("status", 2);
        o.addProperty("finishDate", now());
        int pts = (int) d(o, "totalPrice");
        u.points += pts;
        log(u.pointLog, "行程积分", pts);
    }

    /** Seconds / fraction into the current clock stage (1 when the clock has stopped). */
    double stageFraction(JsonObject o) {
        return o.has("t0") ? ((now() - o.get("t0").getAsLong()) % step) / (double) step : 1;
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Adds key/value pairs (null values skipped); returns the object. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k + 1 < kv.length; k += 2)
            if (kv[k + 1] != null)
                o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    /** Success envelope with top-level fields. */
    static JsonObject ok(Object... kv) {
        return put(obj("success", "0", "msg", "操作成功"), kv);
    }

    /** Success envelope carrying the fields of a stored object at the top level. */
    static JsonObject okWith(JsonObject fields) {
        JsonObject r = ok();
        fields.entrySet().forEach(e -> r.add(e.getKey(), e.getValue().deepCopy()));
        return r;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** A page of a list: pageNum (1-based) of pageSum rows (default 10). */
    static JsonArray page(List<JsonObject> list, JsonObject b) {
        int size = i(b, "pageSum") > 0 ? i(b, "pageSum") : 10, num = Math.max(1, i(b, "pageNum"));
        return array(list.stream().skip((long) (num - 1) * size).limit(size).collect(Collectors.toList()));
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        return list.stream().filter(x -> s(x, "id").equals(id)).findFirst().orElseThrow(() -> new Fail("1", "记录不存在"));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return now();
        }
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
