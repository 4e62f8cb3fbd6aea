// Stand-in for the app's own backend (base path /lpcp) and AMap's IP-location web service (/v3/ip), which cannot be had here.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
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

import cn.smssdk.SMSSDK;

/**
 * In-memory HTTP server on 127.0.0.1. Answers {"code","msg","data"} (always HTTP 200) under /lpcp,
 * and AMap's shape at /v3/ip. Methods below stand for what another device or an operator does.
 */
public class BackendStandIn {
    private static final String BASE = "/lpcp";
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
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, String[]> ipTable = new HashMap<>();
    private int nextUserId, nextShareId;

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        reset();
    }

    /** Starts the one server of this JVM on a free port and points the app at it. */
    public static synchronized BackendStandIn start() {
        if (instance == null) {
            try {
                BackendStandIn b = new BackendStandIn();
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
        String root = "http://127.0.0.1:" + instance.server.getAddress().getPort();
        System.setProperty("app.baseUrl", root + BASE);
        System.setProperty("app.ipLocationUrl", root + "/v3/ip?key=standin");
        return instance;
    }

    /** Clears all state; the IP table goes back to the shipped one. */
    public synchronized void reset() {
        usersByPhone.clear(); tokens.clear(); shares.clear(); points.clear(); latest.clear();
        uploadRequests.clear(); feedback.clear(); lastParams.clear(); ipTable.clear();
        nextUserId = 10001;
        nextShareId = 1;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("/backend/ip-locations.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.split("\t");
                ipTable.put(f[0], new String[]{f[1], f[2]});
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

    /** The observed side consents to the observer seeing them. */
    public synchronized void consent(String observerPhone, String observedPhone) {
        newShare(usersByPhone.get(observerPhone).id, usersByPhone.get(observedPhone).id).consented = true;
    }

    /** That user's phone uploads a location. */
    public synchronized void upload(String phone, double lat, double lng, long time) {
        storeLocation(usersByPhone.get(phone).id, lat, lng, null, null, time, null);
    }

    public synchronized void setPaid(String phone, boolean paid) { usersByPhone.get(phone).paid = paid; }

    /** The token of the user's latest login that is still valid, or null. */
    public synchronized String tokenOf(String phone) {
        User u = usersByPhone.get(phone);
        for (Map.Entry<String, Token> e : tokens.entrySet())
            if (e.getValue().userId.equals(u.id) && !e.getValue().expired) return e.getKey();
        return null;
    }

    /** How many /location/2/req/upload requests asked for that user. */
    public synchronized int uploadRequests(String observedId) { return uploadRequests.getOrDefault(observedId, 0); }

    /** Stored feedback contents, oldest first. */
    public synchronized List<String> feedback() { return feedback; }

    public synchronized void setIpLocation(String ip, String province, String city) { ipTable.put(ip, new String[]{province, city}); }

    public synchronized void removeIpLocation(String ip) { ipTable.remove(ip); }

    /** Params (query + form body) of the last request to a path such as "/app/config"; null if none. */
    public synchronized Map<String, String> lastParams(String path) { return lastParams.get(path); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Object answer;
        synchronized (this) {
            if (path.equals("/v3/ip")) {
                // The caller's address is used in every case; AMap's service locates an address
                // given in an ip parameter instead.
                answer = ipLookup(ex.getRemoteAddress().getAddress().getHostAddress());
            } else {
                String p = path.substring(BASE.length());
                lastParams.put(p, params);
                answer = route(p, params, ex.getRequestHeaders().getFirst("token"));
            }
        }
        byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/app/config":
                JSONObject cfg = new JSONObject(true);
                cfg.put("payEnabled", true);
                cfg.put("charge", true);
                cfg.put("checkNotification", true);
                return ok(cfg);
            case "/login/app/phone":
                return loginByPhone(p.get("username"), p.get("code"));
        }
        Token t = token == null ? null : tokens.get(token);
        if (t == null) return resp(402, "token无效", null);
        if (t.expired) return resp(401, "登录已过期", null);
        User me = userById(t.userId);
        switch (path) {
            case "/login/app/token":
                return ok(loginData(token, false, me));
            case "/check/token/valid":
                return ok(null);
            case "/feedback/add":
                feedback.add(p.get("content"));
                return ok(null);
            case "/friend/share/add": {
                User other = usersByPhone.get(p.get("username"));
                if (other == null) return resp(307, "该用户未注册", null);
                if (other == me) return resp(400, "不能添加自己", null);
                newShare(me.id, other.id);
                return ok(null);
            }
            case "/friend/share/observed/list": {
                JSONArray list = new JSONArray();
                list.add(observed("self-" + me.id, me));
                for (Share s : shares.values())
                    if (s.consented && s.observerId.equals(me.id)) list.add(observed(s.id, userById(s.observedId)));
                return ok(list);
            }
            case "/friend/share/delete":
                shares.remove(p.get("id"));
                return ok(null);
            case "/location/latest":
                return ok(latest.get(p.get("observedId")));
            case "/location/record/list": {
                long start = Long.parseLong(p.get("startTime")), end = Long.parseLong(p.get("endTime"));
                int size = Integer.parseInt(p.get("size"));
                JSONArray records = new JSONArray();
                for (JSONObject pt : points.getOrDefault(p.get("targetUserId"), Collections.emptyList())) {
                    long time = pt.getLongValue("time");
                    if (records.size() < size && start <= time && time <= end) records.add(pt);
                }
                JSONObject data = new JSONObject(true);
                data.put("records", records);
                return ok(data);
            }
            case "/location/2/req/upload":
                uploadRequests.merge(p.get("observedId"), 1, Integer::sum);
                return ok(null);
            case "/location/upload":
                storeLocation(me.id, Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")),
                        Float.valueOf(p.get("accuracy")), Float.valueOf(p.get("speed")),
                        Long.parseLong(p.get("time")), p.get("address"));
                return ok(null);
            case "/logout":
                t.expired = true;
                return ok(null);
            case "/user/delete":
                usersByPhone.remove(me.phone);
                tokens.values().removeIf(x -> x.userId.equals(me.id));
                shares.values().removeIf(s -> s.observerId.equals(me.id) || s.observedId.equals(me.id));
                return ok(null);
            case "/app/service/contact/list": {
                JSONObject c = new JSONObject(true);
                c.put("email", "service@app.example");
                JSONArray list = new JSONArray();
                list.add(c);
                return ok(list);
            }
            default:
                return resp(404, "Not Found", null);
        }
    }

    private Object loginByPhone(String phone, String code) {
        String expected = isTestPhone(phone) ? System.getProperty("backend.testCode", "123456") : SMSSDK.issuedCode(phone);
        if (!code.equals(expected)) return resp(400, "验证码错误", null);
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

    /**
     * Only status, province and city are returned and the key is not checked. AMap's IP location
     * service also returns fields such as info, infocode, adcode and rectangle, and answers status
     * 0 for an invalid key.
     */
    private JSONObject ipLookup(String remoteIp) {
        String[] place = ipTable.get(remoteIp);
        JSONObject o = new JSONObject(true);
        o.put("status", "1");
        o.put("province", place == null ? "[]" : place[0]);
        o.put("city", place == null ? "[]" : place[1]);
        return o;
    }

    // ---- helpers ----

    private JSONObject loginData(String token, boolean register, User u) {
        JSONObject info = new JSONObject(true);
        info.put("id", u.id);
        info.put("nickname", "用户" + u.phone.substring(u.phone.length() - 4));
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

    private static boolean isTestPhone(String phone) {
        for (String t : TEST_PHONES) if (t.equals(phone)) return true;
        return false;
    }

    private static JSONObject ok(Object data) { return resp(0, "成功", data); }

    private static JSONObject resp(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
