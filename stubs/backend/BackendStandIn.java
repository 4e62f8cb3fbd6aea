// Stand-in for the app's own backend (base path /lpcp) and AMap's IP-location web service (/v3/ip), which cannot be had here.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import cn.smssdk.SMSSDK;

/**
 * In-memory HTTP server on 127.0.0.1. Answers {"code","msg","data"} (always HTTP 200) under /lpcp,
 * and AMap's shape at /v3/ip. Methods below stand for what another device or an operator does.
 */
public class BackendStandIn {
    public static final String BASE = "/lpcp";
    private static final String[] TEST_PHONES = {"10000000001", "10000000002"};
    private static BackendStandIn instance;

    private static final class User { String id, phone; boolean paid; }
    private static final class Share { String id, observerId, observedId; boolean consented; }
    private static final class Token { String userId; boolean expired; }

    private final HttpServer server;
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> points = new HashMap<>();
    private final Map<String, JSONObject> latest = new HashMap<>();
    private final Map<String, Integer> uploadRequests = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, String[]> ipTable = new HashMap<>();
    private int nextUserId, nextShareId;

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        reset();
    }

    /** Starts the one server of this JVM (port from System property "backend.port", default any free port). */
    public static synchronized BackendStandIn start() {
        return start(Integer.getInteger("backend.port", 0));
    }

    /** As start(); the port is used only when no server runs yet. */
    public static synchronized BackendStandIn start(int port) {
        if (instance == null) {
            try {
                BackendStandIn b = new BackendStandIn(port);
                // Started from a daemon thread so that the dispatcher thread does not keep the JVM alive.
                Thread t = new Thread(b.server::start);
                t.setDaemon(true);
                t.start();
                t.join();
                instance = b;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("app.baseUrl", instance.baseUrl());
        System.setProperty("app.ipLocationUrl", "http://127.0.0.1:" + instance.port() + "/v3/ip?key=standin");
        return instance;
    }

    public void stop() {
        synchronized (BackendStandIn.class) {
            server.stop(0);
            if (instance == this) instance = null;
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + BASE; }

    /** Clears all state; the IP table goes back to the shipped one. */
    public synchronized void reset() {
        usersByPhone.clear(); tokens.clear(); shares.clear(); points.clear(); latest.clear();
        uploadRequests.clear(); feedback.clear(); lastParams.clear(); ipTable.clear();
        nextUserId = 10001;
        nextShareId = 1;
        InputStream in = BackendStandIn.class.getResourceAsStream("/backend/ip-locations.tsv");
        if (in == null) return;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (f.length >= 3 && !line.startsWith("#")) ipTable.put(f[0].trim(), new String[]{f[1].trim(), f[2].trim()});
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- what another device, an operator or a test does ----

    /** Creates the user as a first login would (no token); returns the id (the existing one if registered). */
    public synchronized String registerUser(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.phone = phone;
            usersByPhone.put(phone, u);
        }
        return u.id;
    }

    public synchronized boolean userExists(String phone) { return usersByPhone.containsKey(phone); }

    /** The observed side consents to the observer's pending request (one is made if none is pending). */
    public synchronized void consent(String observerPhone, String observedPhone) {
        User observer = mustUser(observerPhone), observed = mustUser(observedPhone);
        Share s = findShare(observer.id, observed.id);
        if (s == null) s = newShare(observer.id, observed.id);
        s.consented = true;
    }

    /** That user's phone uploads a location. */
    public synchronized void upload(String phone, double lat, double lng, long time) {
        storeLocation(mustUser(phone).id, lat, lng, null, null, time, null);
    }

    public synchronized void setPaid(String phone, boolean paid) { mustUser(phone).paid = paid; }

    /** The token of the user's latest login that is still valid, or null. */
    public synchronized String tokenOf(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) return null;
        for (Map.Entry<String, Token> e : tokens.entrySet())
            if (e.getValue().userId.equals(u.id) && !e.getValue().expired) return e.getKey();
        return null;
    }

    /** How many accepted /location/2/req/upload requests asked for that user. */
    public synchronized int uploadRequests(String observedId) { return uploadRequests.getOrDefault(observedId, 0); }

    /** Stored feedback contents, oldest first. */
    public synchronized List<String> feedback() {
        List<String> out = new ArrayList<>();
        for (Map<String, String> f : feedback) out.add(f.get("content"));
        return out;
    }

    public synchronized void setIpLocation(String ip, String province, String city) { ipTable.put(ip, new String[]{province, city}); }

    public synchronized void removeIpLocation(String ip) { ipTable.remove(ip); }

    /** Params (query + form/JSON body) of the last request to a path such as "/app/config" or "/v3/ip"; null if none. */
    public synchronized Map<String, String> lastParams(String path) {
        if (path.startsWith(BASE + "/")) path = path.substring(BASE.length());
        Map<String, String> p = lastParams.get(path);
        return p == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(p));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.contains("json")) {
                    Object json = JSON.parse(text);
                    if (json instanceof JSONObject)
                        for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet())
                            params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                } else {
                    parseForm(text, params);
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            synchronized (this) {
                if (path.equals("/v3/ip") && ex.getRequestMethod().equals("GET")) {
                    lastParams.put(path, params);
                    answer = ipLookup(params, ip);
                } else if (path.startsWith(BASE + "/")) {
                    String p = path.substring(BASE.length());
                    answer = route(ex.getRequestMethod(), p, params, token);
                    if (answer != NOT_FOUND) lastParams.put(p, params);
                } else {
                    answer = NOT_FOUND;
                }
            }
        } catch (RuntimeException e) {
            answer = resp(500, "服务器错误：" + e, null);
        }
        byte[] out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static final JSONObject NOT_FOUND = resp(404, "Not Found", null);

    private Object route(String method, String path, Map<String, String> p, String token) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        switch (path) {
            case "/app/config":
                if (!post) return NOT_FOUND;
                JSONObject cfg = new JSONObject(true);
                cfg.put("payEnabled", true);
                cfg.put("charge", true);
                cfg.put("checkNotification", true);
                cfg.put("smsAppKey", null);
                return ok(cfg);
            case "/login/app/phone":
                return post ? loginByPhone(p.get("username"), p.get("code")) : NOT_FOUND;
            case "/login/app/token":
            case "/check/token/valid":
            case "/feedback/add":
            case "/friend/share/add":
            case "/friend/share/observed/list":
            case "/friend/share/delete":
            case "/location/latest":
            case "/location/record/list":
            case "/location/2/req/upload":
            case "/location/upload":
            case "/logout":
            case "/user/delete":
            case "/app/service/contact/list":
                break;
            default:
                return NOT_FOUND;
        }
        boolean postOnly = path.equals("/login/app/token") || path.equals("/feedback/add")
                || path.equals("/location/2/req/upload") || path.equals("/location/upload");
        if (postOnly ? !post : !(get || (post && path.equals("/location/latest")))) return NOT_FOUND;
        Token t = token == null ? null : tokens.get(token);
        if (t == null) return resp(402, "token无效", null);
        if (t.expired) return resp(401, "登录已过期", null);
        User me = userById(t.userId);
        switch (path) {
            case "/login/app/token":
                return ok(loginData(token, false, me));
            case "/check/token/valid":
                return ok(null);
            case "/feedback/add": {
                if (isEmpty(p.get("content"))) return resp(400, "内容不能为空", null);
                Map<String, String> f = new HashMap<>();
                f.put("userId", me.id);
                f.put("content", p.get("content"));
                f.put("version", p.get("version"));
                f.put("channel", p.get("channel"));
                feedback.add(f);
                return ok(null);
            }
            case "/friend/share/add": {
                User other = usersByPhone.get(p.get("username"));
                if (other == null) return resp(307, "该用户未注册", null);
                if (other == me) return resp(400, "不能添加自己", null);
                if (findShare(me.id, other.id) == null) newShare(me.id, other.id);
                return ok(null);
            }
            case "/friend/share/observed/list": {
                JSONArray list = new JSONArray();
                list.add(observed("self-" + me.id, me));
                for (Share s : shares.values())
                    if (s.consented && s.observerId.equals(me.id)) list.add(observed(s.id, userById(s.observedId)));
                return ok(list);
            }
            case "/friend/share/delete": {
                Share s = shares.get(p.get("id"));
                if (s == null || !(s.observerId.equals(me.id) || s.observedId.equals(me.id))) return resp(404, "未找到该好友", null);
                shares.remove(s.id);
                return ok(null);
            }
            case "/location/latest": {
                String target = p.get("observedId");
                if (!canSee(me.id, target)) return resp(404, "未找到该好友", null);
                return ok(latest.get(target));
            }
            case "/location/record/list": {
                String target = p.get("targetUserId");
                if (!canSee(me.id, target)) return resp(404, "未找到该好友", null);
                long start, end;
                int size;
                try {
                    start = p.get("startTime") == null ? Long.MIN_VALUE : Long.parseLong(p.get("startTime"));
                    end = p.get("endTime") == null ? Long.MAX_VALUE : Long.parseLong(p.get("endTime"));
                    size = p.get("size") == null ? Integer.MAX_VALUE : Integer.parseInt(p.get("size"));
                } catch (NumberFormatException e) {
                    return resp(400, "参数错误", null);
                }
                JSONArray records = new JSONArray();
                for (JSONObject pt : points.getOrDefault(target, Collections.emptyList())) {
                    long time = pt.getLongValue("time");
                    if (records.size() < size && start <= time && time <= end) records.add(pt);
                }
                JSONObject data = new JSONObject(true);
                data.put("records", records);
                return ok(data);
            }
            case "/location/2/req/upload": {
                String target = p.get("observedId");
                if (!canSee(me.id, target)) return resp(404, "未找到该好友", null);
                uploadRequests.merge(target, 1, Integer::sum);
                return ok(null);
            }
            case "/location/upload":
                try {
                    storeLocation(me.id, Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")),
                            isEmpty(p.get("accuracy")) ? null : Float.valueOf(p.get("accuracy")),
                            isEmpty(p.get("speed")) ? null : Float.valueOf(p.get("speed")),
                            isEmpty(p.get("time")) ? System.currentTimeMillis() : Long.parseLong(p.get("time")),
                            p.get("address"));
                } catch (NumberFormatException | NullPointerException e) {
                    return resp(400, "参数错误", null);
                }
                return ok(null);
            case "/logout":
                t.expired = true;
                return ok(null);
            case "/user/delete":
                usersByPhone.remove(me.phone);
                tokens.values().removeIf(x -> x.userId.equals(me.id));
                shares.values().removeIf(s -> s.observerId.equals(me.id) || s.observedId.equals(me.id));
                points.remove(me.id);
                latest.remove(me.id);
                return ok(null);
            default: { // "/app/service/contact/list"
                JSONObject c = new JSONObject(true);
                c.put("email", "service@app.example");
                JSONArray list = new JSONArray();
                list.add(c);
                return ok(list);
            }
        }
    }

    private Object loginByPhone(String phone, String code) {
        String expected = isTestPhone(phone) ? System.getProperty("backend.testCode", "123456")
                : isEmpty(phone) ? null : SMSSDK.issuedCode(phone);
        if (isEmpty(code) || !code.equals(expected)) return resp(400, "验证码错误", null);
        boolean register = !usersByPhone.containsKey(phone);
        registerUser(phone);
        User u = usersByPhone.get(phone);
        for (Token old : tokens.values()) if (old.userId.equals(u.id)) old.expired = true;
        Token t = new Token();
        t.userId = u.id;
        String token = UUID.randomUUID().toString();
        tokens.put(token, t);
        return ok(loginData(token, register, u));
    }

    private JSONObject ipLookup(Map<String, String> p, String remoteIp) {
        JSONObject o = new JSONObject(true);
        o.put("status", "1");
        o.put("info", "OK");
        o.put("infocode", "10000");
        if (isEmpty(p.get("key"))) { // AMap refuses a call without a key
            o.put("status", "0");
            o.put("info", "INVALID_USER_KEY");
            o.put("infocode", "10001");
            return o;
        }
        String[] place = ipTable.get(isEmpty(p.get("ip")) ? remoteIp : p.get("ip"));
        o.put("province", place == null ? "[]" : place[0]);
        o.put("city", place == null ? "[]" : place[1]);
        return o;
    }

    // ---- helpers ----

    private JSONObject loginData(String token, boolean register, User u) {
        JSONObject info = new JSONObject(true);
        info.put("id", u.id);
        info.put("nickname", "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4)));
        info.put("vip", u.paid);
        JSONObject d = new JSONObject(true);
        d.put("token", token);
        d.put("register", register);
        d.put("userInfo", info);
        return d;
    }

    private JSONObject observed(String id, User u) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("observedId", u.id);
        o.put("observedUsername", u.phone);
        o.put("location", latest.get(u.id));
        return o;
    }

    private void storeLocation(String userId, double lat, double lng, Float accuracy, Float speed, long time, String address) {
        JSONObject pt = new JSONObject(true);
        pt.put("userId", userId);
        pt.put("lat", lat);
        pt.put("lng", lng);
        pt.put("time", time);
        List<JSONObject> list = points.computeIfAbsent(userId, k -> new ArrayList<>());
        list.add(pt);
        list.sort((a, b) -> Long.compare(a.getLongValue("time"), b.getLongValue("time")));
        JSONObject cur = latest.get(userId);
        if (cur == null || cur.getLongValue("time") <= time) {
            JSONObject l = new JSONObject(true);
            l.putAll(pt);
            l.put("accuracy", accuracy);
            l.put("speed", speed);
            l.put("address", address);
            latest.put(userId, l);
        }
    }

    private boolean canSee(String me, String target) {
        if (me.equals(target)) return true;
        for (Share s : shares.values())
            if (s.consented && s.observerId.equals(me) && s.observedId.equals(target)) return true;
        return false;
    }

    private Share findShare(String observerId, String observedId) {
        for (Share s : shares.values())
            if (s.observerId.equals(observerId) && s.observedId.equals(observedId)) return s;
        return null;
    }

    private Share newShare(String observerId, String observedId) {
        Share s = new Share();
        s.id = String.valueOf(nextShareId++);
        s.observerId = observerId;
        s.observedId = observedId;
        shares.put(s.id, s);
        return s;
    }

    private User userById(String id) {
        for (User u : usersByPhone.values()) if (u.id.equals(id)) return u;
        return null;
    }

    private User mustUser(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("not registered: " + phone);
        return u;
    }

    private static boolean isTestPhone(String phone) {
        for (String t : TEST_PHONES) if (t.equals(phone)) return true;
        return false;
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private static JSONObject ok(Object data) { return resp(0, "成功", data); }

    private static JSONObject resp(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (isEmpty(raw)) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
