package com.gartavik.banana.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (Constant.BASE_URL): a small HTTP server on this machine that keeps
 * devices, users, tokens, SMS codes, voices, uploads, clone tasks, plans, orders, time and events in
 * memory and answers the app's requests from them. Start it with {@link #start()}; the app finds it
 * through the system property banana.base.url. Nothing is paid by itself: only a test's own call
 * ({@link #makeMember}, {@link #giveTime}, {@link #giveVoiceSlots}, {@link #payOrder}) makes a user a member or
 * gives time or voice slots.
 */
public class Backend {

    /** Where the app looks for its backend (the app reads the same setting). */
    public static final String BASE_URL = System.getProperty("banana.base.url", "http://localhost:18080/");

    private static Backend instance;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    /** Every request the app made, oldest first. */
    public final List<Call> requests = Collections.synchronizedList(new ArrayList<>());
    /** Analytics events as {event_name, event_type, event_params}. */
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    /** Paths (below the base url or an outside host's root), or their beginnings, whose service a test took down: they answer 503. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    final Map<String, Device> devices = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> blobs = new ConcurrentHashMap<>();
    private int nextId = 1000;

    public static synchronized Backend start() {
        if (instance == null) {
            instance = new Backend();
            instance.listen();
            OutsideHosts.start(instance);
        }
        return instance;
    }

    /** Forgets all users, devices and records, as a fresh server would. */
    public synchronized void reset() {
        requests.clear();
        events.clear();
        down.clear();
        devices.clear();
        sessions.clear();
        users.clear();
        smsCodes.clear();
        blobs.clear();
        AccountRoutes.reset(this);
        VoiceRoutes.reset(this);
        PayRoutes.reset(this);
        TranslateRoutes.reset(this);
        InfoRoutes.reset(this);
    }

    private void listen() {
        route("user/device/api/init", this::init);
        route("user/mobile/api/user_info", call -> userInfo(call.user()));
        route("user/account/api/data_point", call -> events.add(Map.of("event_name", call.need("event_name"),
                "event_type", call.need("event_type"), "event_params", call.form.getOrDefault("event_params", ""))));
        AccountRoutes.register(this);
        VoiceRoutes.register(this);
        PayRoutes.register(this);
        TranslateRoutes.register(this);
        InfoRoutes.register(this);
        try {
            URI base = URI.create(BASE_URL);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(base.getHost()), base.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        // Each exchange on a thread of its own: a reply that a test holds (synchronized on this backend)
        // does not keep the server from taking, and recording, the next request.
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---------------------------------------------------------------------------------------------
    // Test hooks: the only ways to pay.

    /** Makes the user a member for this many days (-1: for ever). */
    public synchronized void makeMember(User user, int days) {
        user.memberDays = days;
    }

    /** Adds seconds of time to the user's balance. */
    public synchronized void giveTime(User user, long seconds) {
        user.gold += seconds;
    }

    /** Adds voices the user may create (besides a paid order, the only way to get them). */
    public synchronized void giveVoiceSlots(User user, int slots) {
        user.voiceSlots += slots;
    }

    /** Marks an order paid and credits what its plan gives. */
    public synchronized void payOrder(String orderNo) {
        PayRoutes.pay(this, orderNo);
    }

    /** The numbers of the orders the user created, oldest first. */
    public synchronized List<String> orders(User user) {
        return PayRoutes.orderNos(user);
    }

    /** The SMS code last sent to this number (no SMS is sent). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user the given app token belongs to, or null. */
    public User userOfToken(String token) {
        Session session = sessions.get(token);
        return session == null ? null : users.get(session.userId);
    }

    /** The requests made to one path, oldest first. */
    public List<Call> requests(String path) {
        List<Call> list = new ArrayList<>();
        synchronized (requests) {
            for (Call call : requests) {
                if (call.path.equals(path)) {
                    list.add(call);
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // Device and user.

    private Object init(Call call) {
        Device device = devices.computeIfAbsent(call.deviceId, id -> new Device());
        device.ids.putAll(call.form);
        device.ids.remove("_t_");
        Map<String, Object> data = new LinkedHashMap<>();
        String token = userOfToken(call.header("X-Token")) != null ? call.header("X-Token") : device.token;
        User user = token == null ? null : userOfToken(token);
        if (user != null) {
            device.token = token;
            data.put("token", map("token", token, "secret", sessions.get(token).secret));
        }
        data.put("is_third", user != null);
        data.put("is_member_validity", user != null && user.isMember());
        data.put("voice_count", user == null ? 0 : VoiceRoutes.ownVoices(this, user));
        data.put("whisper_url", BASE_URL + "speech/transcribe");
        data.put("kefu", "support@mail.example");
        data.put("qq", "10000");
        data.put("user_agreement_url", BASE_URL + "page/user_agreement.html");
        data.put("privacy_agreement_url", BASE_URL + "page/privacy.html");
        data.put("course_url", BASE_URL + "page/course.html");
        data.put("video_course_url", BASE_URL + "page/course_video.html");
        data.put("clone_default_text", "今天天气很好，我们一起去公园散步吧。");
        data.put("introduction", InfoRoutes.introduction());
        return data;
    }

    Map<String, Object> userInfo(User user) {
        return map("account", user.account, "nickname", user.nickname, "mobile", user.mobile,
                "validity_day", String.valueOf(user.memberDays),
                "is_member", user.isMember() ? "y" : "n",
                "is_member_validity", user.isMember() ? "1" : "0",
                "gold", user.gold);
    }

    /** Logs the device in as this user: a new token and secret. */
    Map<String, Object> login(Call call, User user) {
        String[] session = signIn(user);
        devices.computeIfAbsent(call.deviceId, id -> new Device()).token = session[0];
        return map("token", map("token", session[0], "secret", session[1]));
    }

    /** A new session of the user: {token, secret}, as a login hands them to the app. */
    public synchronized String[] signIn(User user) {
        Session session = new Session();
        session.userId = user.id;
        session.secret = hex(16);
        String token = hex(16);
        sessions.put(token, session);
        return new String[]{token, session.secret};
    }

    public synchronized User newUser() {
        User user = new User();
        user.id = nextId++;
        user.account = String.valueOf(10000000 + user.id);
        user.nickname = "用户" + user.id;
        users.put(user.id, user);
        return user;
    }

    synchronized int nextId() {
        return nextId++;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    // ---------------------------------------------------------------------------------------------
    // Blobs: upload slots taken by PUT and served back by GET.

    /** A url the app may PUT a file to, and GET it back from. */
    String slot(String name) {
        return BASE_URL + "blob/" + name;
    }

    byte[] blob(String url) {
        return url == null ? null : blobs.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Serves the picture as a JPEG blob of this name; its url. */
    String jpeg(String name, BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        blobs.put(name, out.toByteArray());
        return slot(name);
    }

    /** Serves a square of the colour, this many pixels wide, as a JPEG blob of this name; its url. */
    String square(String name, int size, Color color) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        return jpeg(name, image);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP.

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(this, exchange);
        requests.add(call);
        try {
            if (isDown(call, exchange)) {
                return;
            }
            if (call.path.startsWith("blob/")) {
                String name = call.path.substring(5);
                if (call.method.equals("PUT")) {
                    if (!VoiceRoutes.takesUpload(name, call.body)) {
                        send(exchange, 400, "text/plain", new byte[0]);
                        return;
                    }
                    blobs.put(name, call.body);
                    send(exchange, 200, "text/plain", new byte[0]);
                } else {
                    byte[] data = blobs.get(name);
                    send(exchange, data == null ? 404 : 200, name.endsWith(".jpg") ? "image/jpeg" : "audio/mpeg",
                            data == null ? new byte[0] : data);
                }
                return;
            }
            if (call.path.startsWith("page/")) {
                send(exchange, 200, "text/html; charset=utf-8", ("<html><body><h1>" + call.path.substring(5)
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (call.path.equals("speech/transcribe")) {
                send(exchange, 200, "application/json", gson.toJson(map("text", Speech.transcribe(call.body,
                        call.query.get("language")))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = routes.get(call.path);
            Map<String, Object> reply;
            if (handler == null) {
                reply = map("code", 404, "msg", "no such api", "data", null);
            } else if (!call.signed()) {
                reply = map("code", 403, "msg", "签名错误", "data", null);
            } else {
                try {
                    Object data;
                    synchronized (this) {
                        data = handler.handle(call);
                    }
                    reply = map("code", 200, "msg", "ok", "data", data);
                } catch (ApiError e) {
                    reply = map("code", e.code, "msg", e.getMessage(), "data", null);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers 503, as a service that is down, when a test took the call's path down; whether it did. */
    boolean isDown(Call call, HttpExchange exchange) throws IOException {
        if (down.stream().noneMatch(call.path::startsWith)) {
            return false;
        }
        send(exchange, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
        return true;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------------
    // Records.

    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path below the base url, headers, query, form fields and raw body. */
    public static class Call {
        final Backend backend;
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        final String deviceId;

        Call(Backend backend, HttpExchange exchange) throws IOException {
            this.backend = backend;
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getPath().substring(1);
            query = parseForm(uri.getRawQuery());
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            body = readAll(exchange.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            form = type.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
            deviceId = headers.getOrDefault("x-deviceid", "");
        }

        public String header(String name) {
            return headers.getOrDefault(name.toLowerCase(), "");
        }

        /** X-Sign = md5(token + secret + X-Time), the secret being the one issued with the token. */
        boolean signed() {
            if (!headers.containsKey("x-sign")) {
                return true;
            }
            Session session = backend.sessions.get(header("X-Token"));
            String secret = session == null ? "" : session.secret;
            return md5(header("X-Token") + secret + header("X-Time")).equals(header("X-Sign"));
        }

        /** The logged-in user of this request; code 412 when there is none. */
        User user() throws ApiError {
            User user = backend.userOfToken(header("X-Token"));
            if (user == null) {
                throw new ApiError(412, "未登录");
            }
            return user;
        }

        String need(String key) throws ApiError {
            String value = form.get(key);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "缺少参数 " + key);
            }
            return value;
        }
    }

    static class Device {
        final Map<String, String> ids = new ConcurrentHashMap<>();
        String token;
    }

    static class Session {
        int userId;
        String secret;
    }

    /** A user of the app. Membership and time change only through the test hooks and paid orders. */
    public static class User {
        public int id;
        public String account;
        public String nickname;
        public String mobile = "";
        String qqOpenid;
        String wechatOpenid;
        /** Days of membership left; 0 none, -1 for ever. */
        int memberDays;
        /** Seconds of time left. */
        public long gold;
        /** Voices this user may still create. */
        int voiceSlots;

        boolean isMember() {
            return memberDays != 0;
        }
    }
}
