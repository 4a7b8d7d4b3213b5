/*
 * Stand-in for the app's backend, which cannot be had: a small in-memory HTTP server (JDK
 * com.sun.net.httpserver + Gson) answering the endpoints of http/HttpApi.java and the OA calls of
 * HttpConnect.kt. Replies use the envelope the beans read, {"result": ...}; errors answer HTTP 400
 * (401 without a valid token) with {"result":{"errmsg": ...}}, the shape CommonUtilsKt.processHttpError
 * reads. What the app sends is kept per user (access token) and returned on the next read.
 * SMS codes are printed to stdout and kept for tests (smsCode / smsCodes).
 * Runs in-process (StubServer.start(port), url(), stop()) or on its own: java server.StubServer [port]
 * (class path: these classes, gson, and zxing core for the QR code images).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int DEFAULT_PORT = 8765;

    /** One endpoint: turns a request into the value placed under "result". */
    public interface Handler {
        Object handle(Req req);
    }

    /** A reply that is not a success: status and the errmsg the app shows. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Fail(String msg) {
            this(400, msg);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Writes the answers: the stand-in's own pictures, named by path (img/...), go out as its full URLs, which the app loads. */
    private final Gson answers = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .registerTypeAdapter(String.class, new TypeAdapter<String>() {
                @Override
                public void write(JsonWriter out, String v) throws IOException {
                    out.value(v != null && v.startsWith("img/") ? url() + v : v);
                }

                @Override
                public String read(JsonReader in) throws IOException {
                    return in.nextString();
                }
            }).create();

    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> smsLog = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> lastCodes = Collections.synchronizedMap(new HashMap<String, String>());
    private HttpServer http;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        Account.register(s);
        Prophecy.register(s);
        People.register(s);
        Planner.register(s);
        Insight.register(s);
        Member.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Every SMS sent, oldest first, as "phone code". */
    public List<String> smsCodes() {
        synchronized (smsLog) {
            return new ArrayList<>(smsLog);
        }
    }

    /** The last code sent to a phone, or null. */
    public String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** For tests only: the bytes uploaded under a key through the Qiniu stand-in, or null. */
    public byte[] uploaded(String key) {
        synchronized (store) {
            return store.files.get(key);
        }
    }

    /** For tests only (nothing in the app can do it): unlocks a baby's analysis as a completed payment would. */
    public void unlockBaby(int babyId) {
        for (User u : store.users) {
            for (Map<String, Object> b : u.t("babies")) {
                if (Store.i(b.get("id")) == babyId) {
                    b.put("unlocked", true);
                }
            }
        }
    }

    /** For tests only (the operator's part, after a postage payment the app cannot make): ships a user's level gift. */
    public void shipGift(int userId, String rewardKey, String company, String number) {
        User u = store.need(userId);
        Map<String, Object> d = Member.delivery(u, rewardKey);
        if (d == null) {
            d = Store.map("id", store.nextId(), "user_id", userId, "reward_key", rewardKey, "name", "", "phone", "",
                    "city", "", "address", "");
            u.t("deliveries").add(d);
        }
        d.put("status", 2);
        d.put("delivery_company", company);
        d.put("delivery_number", number);
    }

    /** For tests only (a postage payment the app cannot make): the user's level gift then waits to be sent. */
    public void payPostage(int userId, String rewardKey) {
        Member.delivery(store.need(userId), rewardKey).put("status", 1);
    }

    /** For tests only (nothing in the app can do it): marks an order paid, as a completed payment would; it waits for a reader (status 1). */
    public void payOrder(String orderSn) {
        for (User u : store.users) {
            for (Map<String, Object> o : u.t("orders")) {
                if (orderSn.equals(o.get("order_sn"))) {
                    o.put("pay_amount", o.get("order_amount"));
                    o.put("order_status", 1);
                }
            }
        }
    }

    /** For tests only (an operator's part): runs a membership campaign with these fields, or none (null). */
    public void campaign(Map<String, Object> data) {
        store.campaign = data;
    }

    /** For tests only (what a completed paper purchase grants; the pay stand-ins never complete one): adds letter papers. */
    public void letterPapers(int userId, int count) {
        User u = store.need(userId);
        u.p.put("paper_count", u.num("paper_count") + count);
    }

    /** For tests only (what invitees' purchases earn): adds to a user's withdrawable commission. */
    public void commission(int userId, double amount) {
        User u = store.need(userId);
        u.p.put("commission", ((Number) u.p.get("commission")).doubleValue() + amount);
    }

    /** For tests only (what the server's tasks and rewards grant): changes a user's credits, with a line in the credit log. */
    public void credit(int userId, int delta, String remark) {
        store.need(userId).addCredit(delta, remark);
    }

    /** For tests only (a release's part): the version the update check answers, or the app's own (null). */
    public void latestVersion(String version) {
        latestVersion = version;
    }

    volatile String latestVersion;

    /** For tests only (a release's part): the reward each user is told of once after updating, or none (null). */
    public void versionReward(String message) {
        versionReward = message;
    }

    volatile String versionReward;

    /** For tests only (an operator's part): the home page's banner adverts (title, image, url, content), or none (null). */
    public void homeAdverts(List<Map<String, Object>> ads) {
        homeAdverts = ads;
    }

    volatile List<Map<String, Object>> homeAdverts;

    void sendSms(String phone, String code) {
        smsLog.add(phone + " " + code);
        lastCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
    }

    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    void get(String path, Handler h) {
        on("GET", path, h);
    }

    void post(String path, Handler h) {
        on("POST", path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            Req req = new Req(this, ex);
            Handler h = routes.get(req.method + " " + req.path);
            if (h == null && req.method.equals("GET") && !req.path.startsWith("/api/") && !req.path.startsWith("/oa/")) {
                page(ex, req);
                return;
            }
            if (h == null) {
                throw new Fail(404, "接口不存在: " + req.method + " " + req.path);
            }
            Object result;
            synchronized (store) {
                result = h.handle(req);
            }
            // the OA server's replies (OaBaseBean) carry their payload under "data" at the top
            // so do the Qiniu stand-in's upload answers ({"key":...,"hash":...})
            body = req.path.startsWith("/oa/") || req.path.startsWith("/qiniu/") ? result : Store.map("result", result);
        } catch (Fail f) {
            status = f.status;
            body = Store.map("result", Store.map("errmsg", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Store.map("result", Store.map("errmsg", "服务器错误: " + e));
        }
        byte[] out = answers.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * What the app fetches outside the API: a file the Qiniu stand-in keeps (/qiniu/KEY), a picture
     * (/img/..., a plain one of its own for each path), else a web page it opens (home, agreement,
     * share links): a plain page naming what was asked.
     */
    private void page(HttpExchange ex, Req req) throws IOException {
        byte[] file;
        synchronized (store) {
            file = req.path.startsWith("/qiniu/") ? store.files.get(req.path.substring(7)) : null;
        }
        if (file != null || req.path.startsWith("/img/")) {
            send(ex, "image/png", file != null ? file : Img.plain(req.path));
            return;
        }
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(req.path).append("</title></head><body><h1>").append(req.path).append("</h1><ul>");
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            sb.append("<li>").append(e.getKey()).append(": ").append(e.getValue()).append("</li>");
        }
        if (req.user != null) {
            sb.append("<p>").append(req.user.name()).append("</p>");
        }
        send(ex, "text/html; charset=utf-8", sb.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: query, form fields and JSON body read alike; the user found by its token. */
    public static class Req {
        final StubServer server;
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        final byte[] body;
        final String token;
        final User user;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            parseForm(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            // a file's bytes (the Qiniu stand-in's upload) are kept in body only
            String text = type.contains("octet-stream") ? "" : new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || type.contains("json")) {
                if (!text.isEmpty()) {
                    try {
                        JsonElement e = new JsonParser().parse(text);
                        if (e.isJsonObject()) {
                            json = e.getAsJsonObject();
                        }
                    } catch (RuntimeException e) {
                        throw new Fail("请求体不是JSON");
                    }
                }
            } else {
                parseForm(text);
            }
            token = token(ex);
            user = server.store.byToken(token);
            // the app names a file it uploaded through the Qiniu stand-in on a CDN host of its own: the
            // stand-in serves that file itself (/qiniu/KEY), so it keeps its own URL for it
            params.replaceAll((k, v) -> served(v));
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (!served(v).equals(v)) {
                    e.setValue(new com.google.gson.JsonPrimitive(served(v)));
                }
            }
        }

        private String served(String v) {
            String key = v.substring(v.lastIndexOf('/') + 1);
            synchronized (server.store) {
                return v.startsWith("http") && server.store.files.containsKey(key) ? server.url() + "qiniu/" + key : v;
            }
        }

        private String token(HttpExchange ex) {
            String t = ex.getRequestHeaders().getFirst("Authorization");
            if (t != null) {
                return t.startsWith("Bearer ") ? t.substring(7).trim() : t.trim();
            }
            for (String h : new String[]{"access-token", "access_token", "token"}) {
                if (ex.getRequestHeaders().getFirst(h) != null) {
                    return ex.getRequestHeaders().getFirst(h);
                }
            }
            return str("access_token");
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException e) {
                    throw new Fail("参数编码错误");
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        }

        public boolean has(String k) {
            String v = str(k);
            return v != null && !v.isEmpty();
        }

        /** A value from the query, the form or the top level of the JSON body (as text), or null. */
        public String str(String k) {
            if (params.containsKey(k)) {
                return params.get(k);
            }
            JsonElement e = json.get(k);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String str(String k, String def) {
            String v = str(k);
            return v == null ? def : v;
        }

        /** A required text field: missing or empty answers the app's error shape. */
        public String need(String k) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("缺少参数: " + k);
            }
            return v.trim();
        }

        public int num(String k, int def) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数不是数字: " + k);
            }
        }

        public int needNum(String k) {
            need(k);
            return num(k, 0);
        }

        /** The signed-in user; without a valid token the app's error path (401). */
        public User user() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        public Store store() {
            return server.store;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = start(port);
        System.out.println("[stub-server] listening on " + s.url());
    }
}
