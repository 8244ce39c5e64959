// Stand-in for the app's own server (which no one can reach from here): answers the calls of the
// app's Api in memory, on 127.0.0.1. It prints the verify codes it "sends", keeps users, tokens and
// profiles, counts likes, shares and punch cards, ranks and sums the lock records it is sent, keeps
// rooms and their members and each user's synced rows, serves lock backgrounds it draws and the
// files uploaded to it, and tells the newest release of the app (publishVersion) and the settings
// the app refreshes from it. A gift code is refused and no order is ever paid.
package com.velnetec.offscreen.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class StubServer {

    private static final long ONLINE_MS = 120_000L;
    private static final int BG_COUNT = 12;
    private static final int PAGE = 18;
    private static final String[][] WORDS = {
            {"Well begun is half done.", "Aristotle"},
            {"The secret of getting ahead is getting started.", "Mark Twain"},
            {"Lost time is never found again.", "Benjamin Franklin"},
            {"It always seems impossible until it is done.", "Nelson Mandela"},
            {"Do one thing at a time.", "Proverb"}};
    private static final String[][] PRICES = {{"月卡", "", "12"}, {"年卡", "推荐", "68"}, {"永久", "", "128"}};

    // The newest release of the app, as the update check is told; a test may publish another.
    private static volatile int newestVersionCode = 100;
    private static volatile String newestVersionName = "1.0";
    private static volatile String newestVersionDescription = "";
    // Each release's notes, by version code, as the config hands them on.
    private static final Map<String, Object> releaseNotes = new TreeMap<>();

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Set<Integer>> wordStars = new HashMap<>();
    private final Map<Integer, Integer> wordShares = new HashMap<>();
    private final List<PunchCard> punchCards = new ArrayList<>();
    private final Set<Long> shared = new HashSet<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Integer> denyReports = new TreeMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 1;
    private long nextId = 1;
    private long lastSyncTime;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the app's setting takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Publishes a new release of the app. */
    public static void publishVersion(int code, String name, String description) {
        newestVersionCode = code;
        newestVersionName = name;
        newestVersionDescription = description;
        releaseNotes.put(String.valueOf(code), description);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.getUrl());
    }

    private static final class User {
        int id;
        String phone = "", username = "", avatar = "", gender = "", word = "", unlockPwd = "";
        String qq, wx, sina, huawei, brand = "", model = "";
        long created, lastOnline;
        final Map<Long, JsonObject> histories = new LinkedHashMap<>();
        final Map<String, Map<Long, JsonObject>> synced = new HashMap<>();
    }

    private static final class PunchCard {
        long id, time;
        int userId, style, lockNumber, goOnDays;
        long length, totalLength;
        String word, imgUrl;
        final Set<Integer> stars = new HashSet<>();
    }

    private static final class Room {
        long id, created;
        int type;
        String name, cover;
        final Set<Integer> members = new HashSet<>();
    }

    private static final class Order {
        String id, title;
        int userId, price;
        boolean paid;
        long time;
    }

    private static final class Reply extends RuntimeException {
        final int code;

        Reply(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/bg/") || path.startsWith("/cos/")) {
                files(ex, path);
                return;
            }
            Map<String, String> p = params(ex);
            Object data;
            synchronized (this) {
                data = route(ex, path.substring(1), p);
            }
            send(ex, 200, "application/json", json(200, "", data));
        } catch (Reply r) {
            send(ex, 200, "application/json", json(r.code, r.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json", json(500, String.valueOf(e), null));
        }
    }

    private byte[] json(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            p.put("body", new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            q = (q == null ? "" : q + "&") + new String(body, StandardCharsets.UTF_8);
        }
        if (q != null) {
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        p.put("host", "http://" + ex.getRequestHeaders().getFirst("Host"));
        for (String h : new String[]{"token", "brand", "model"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            p.put("header." + h, v == null ? "" : v);
        }
        return p;
    }

    // The settings the server decides: no debug build, no star-VIP promotion, the login in the
    // app's own task, and every release's notes.
    private Map<String, Object> config() {
        Map<String, Object> c = new LinkedHashMap<>(releaseNotes);
        c.putAll(map("debugMode", false, "starvip", false, "popularizeMode", false, "lkjefpoijggfhjs", false));
        return c;
    }

    private Object route(HttpExchange ex, String path, Map<String, String> p) {
        switch (path) {
            case "user/verifyCode": return sendCode(p);
            case "user/verifyLogin": return verifyLogin(p);
            case "user/socialLogin": return socialLogin(p);
            case "app/version": return map("versionCode", newestVersionCode, "versionName", newestVersionName,
                    "description", newestVersionDescription);
            case "app/config": return config();
        }
        User u = user(p);
        switch (path) {
            case "user/state": return state(u);
            case "user/info": return info(u);
            case "user/bindQq": u.qq = bind(p.get("uid"), 1, u); return null;
            case "user/bindWx": u.wx = bind(p.get("uid"), 2, u); return null;
            case "user/bindSina": u.sina = bind(p.get("uid"), 3, u); return null;
            case "user/unbindQq": u.qq = null; return null;
            case "user/unbindWx": u.wx = null; return null;
            case "user/unbindSina": u.sina = null; return null;
            case "user/nickname": u.username = required(p, "username"); return null;
            case "user/gender": u.gender = required(p, "gender"); return null;
            case "user/word": u.word = p.getOrDefault("word", ""); return null;
            case "user/avatar": u.avatar = required(p, "avatar"); return null;
            case "user/bindPhone": return bindPhone(u, p);
            case "user/delete": return deleteUser(u);
            case "vip/duihuanma": throw new Reply(40001, "兑换码无效");
            case "vip/money": return money();
            case "order/alipay": return alipayOrder(order(u, p));
            case "order/wx": return wxOrder(order(u, p));
            case "order/paid": return paid(u);
            case "order/history": return history(u);
            case "word": return word(u, p);
            case "word/star": return starWord(u, p);
            case "word/share": wordShares.merge(wordId(p), 1, Integer::sum); return null;
            case "punchCard/msg": return punchCardMsg(u, p);
            case "punchCard": return punchCard(u, p);
            case "punchCards": return punchCards(u, p);
            case "punchCard/star": return starPunchCard(u, p);
            case "rank/myTrend": return myTrend(u, p);
            case "rank/top": return top(p);
            case "rank/trend": return trend();
            case "rank/lockLength": return lockLength(u);
            case "room/joined": return joinedRooms(u);
            case "room/list": return roomList(u, p);
            case "room/create": return createRoom(u, p);
            case "lockBgs": return lockBgs(p);
            case "lock/unlockPwd": u.unlockPwd = required(p, "pwd"); return map("unlockPwd", u.unlockPwd);
            case "lock/deny": return deny(p);
            case "lock/online": u.lastOnline = System.currentTimeMillis(); return null;
            case "sync/history": return histories(u, p);
            case "sync/white":
                return "GET".equals(ex.getRequestMethod()) ? pull(u, "white", p) : update(u, "white", p,
                        new String[]{"tomatoIndexId", "scheduleIndexId", "pkg", "mainActivity"}, new String[]{"maxLen", "trend"});
            case "sync/appLimit":
                return "GET".equals(ex.getRequestMethod()) ? pull(u, "appLimit", p) : update(u, "appLimit", p,
                        new String[]{"appPkg"}, new String[]{"ifAllDay", "startTime", "endTime", "limitLength", "trend"});
            case "sync/fast":
            case "sync/tomato":
            case "sync/schedule":
                return "GET".equals(ex.getRequestMethod()) ? pull(u, path.substring(5), p) : updateRow(u, path.substring(5), p);
        }
        throw new Reply(404, "no such call: " + path);
    }

    // Users and sign-in

    private User user(Map<String, String> p) {
        String token = p.get("header.token");
        if (token.isEmpty()) throw new Reply(20002, "请先登录");
        User u = tokens.get(token);
        if (u == null) throw new Reply(20003, "登录已失效，请重新登录");
        if (!p.get("header.brand").isEmpty()) u.brand = p.get("header.brand");
        if (!p.get("header.model").isEmpty()) u.model = p.get("header.model");
        return u;
    }

    private static String required(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Reply(40000, "缺少参数 " + key);
        return v;
    }

    private Object sendCode(Map<String, String> p) {
        String phone = required(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Reply(40000, "手机号格式不对");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("verify code for " + phone + " by " + ("2".equals(p.get("type")) ? "voice" : "SMS") + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Reply(40003, "验证码错误");
        codes.remove(phone);
    }

    private User newUser(String name, Map<String, String> p) {
        User u = new User();
        u.id = nextUserId++;
        u.username = name;
        u.avatar = p.get("host") + "/bg/" + (1 + u.id % BG_COUNT) + ".png";
        u.unlockPwd = String.format("%06d", random.nextInt(1_000_000));
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    private Object login(User u, boolean created) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.values().removeIf(t -> t == u);
        tokens.put(token, u);
        Map<String, Object> m = state(u);
        m.put("token", token);
        m.put("type", created ? 1 : 0);
        return m;
    }

    private Object verifyLogin(Map<String, String> p) {
        String phone = required(p, "phone");
        checkCode(phone, p.get("code"));
        User u = users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        boolean created = u == null;
        if (created) {
            u = newUser("用户" + phone.substring(phone.length() - 4), p);
            u.phone = phone;
        }
        return login(u, created);
    }

    private static String account(User u, int type) {
        switch (type) {
            case 1: return u.qq;
            case 2: return u.wx;
            case 3: return u.sina;
            case 4: return u.huawei;
        }
        throw new Reply(40000, "未知平台");
    }

    private Object socialLogin(Map<String, String> p) {
        int type = Integer.parseInt(required(p, "type"));
        String uid = required(p, "uid");
        User u = users.values().stream().filter(x -> uid.equals(account(x, type))).findFirst().orElse(null);
        boolean created = u == null;
        if (created) {
            u = newUser(p.getOrDefault("username", ""), p);
            if (!p.getOrDefault("avatar", "").isEmpty()) u.avatar = p.get("avatar");
            u.gender = p.getOrDefault("gender", "");
            if (type == 1) u.qq = uid;
            if (type == 2) u.wx = uid;
            if (type == 3) u.sina = uid;
            if (type == 4) u.huawei = uid;
        }
        return login(u, created);
    }

    private String bind(String uid, int type, User u) {
        if (uid == null || uid.isEmpty()) throw new Reply(40000, "缺少参数 uid");
        for (User x : users.values()) {
            if (x != u && uid.equals(account(x, type))) throw new Reply(40004, "该账号已绑定其他用户");
        }
        return uid;
    }

    private Object bindPhone(User u, Map<String, String> p) {
        String phone = required(p, "phone");
        checkCode(phone, p.get("code"));
        for (User x : users.values()) {
            if (x != u && phone.equals(x.phone)) throw new Reply(40004, "该手机号已绑定其他用户");
        }
        u.phone = phone;
        return null;
    }

    private Object deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(t -> t == u);
        rooms.values().forEach(r -> r.members.remove(u.id));
        return null;
    }

    private static Map<String, Object> state(User u) {
        Map<String, Object> m = map("userId", u.id, "username", u.username, "vipState", 0, "unlockPwd", u.unlockPwd);
        m.put("avatar", u.avatar);
        m.put("vipEndTime", "");
        return m;
    }

    private static Object info(User u) {
        Map<String, Object> m = map("avatar", u.avatar, "username", u.username, "gender", u.gender, "word", u.word);
        m.put("mobile", !u.phone.isEmpty());
        m.put("mobileNumber", u.phone);
        m.put("qq", u.qq != null);
        m.put("wx", u.wx != null);
        m.put("sina", u.sina != null);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // VIP and orders: orders are made, none is ever paid

    private static Object money() {
        List<Object> list = new ArrayList<>();
        for (String[] m : PRICES) list.add(map("title", m[0], "text", m[1], "currentPrice", Integer.parseInt(m[2])));
        return map("selectIndex", 1, "notifyForever", true, "moneyList", list);
    }

    private Order order(User u, Map<String, String> p) {
        Order o = new Order();
        if (p.containsKey("fine")) {
            o.price = Integer.parseInt(p.get("fine"));
            if (o.price <= 0) throw new Reply(40000, "金额有误");
            o.title = "罚金解锁 " + o.price + "元";
        } else {
            String price = required(p, "price");
            String[] m = null;
            for (String[] x : PRICES) if (x[2].equals(price)) m = x;
            if (m == null) throw new Reply(40000, "价格有误");
            o.price = Integer.parseInt(price);
            o.title = "VIP " + m[0];
        }
        o.id = "O" + System.currentTimeMillis() + (nextId++);
        o.userId = u.id;
        o.time = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    private static Object alipayOrder(Order o) {
        try {
            // A real Alipay order string also carries the app id and a signature; this one holds
            // only the trade number, amount and subject.
            return map("order", "out_trade_no=" + o.id + "&total_amount=" + o.price + "&subject="
                    + URLEncoder.encode(o.title, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object wxOrder(Order o) {
        String nonce = Long.toHexString(random.nextLong());
        String time = String.valueOf(o.time / 1000);
        Map<String, Object> m = map("appId", "stub", "partnerId", "stub", "prepayId", o.id, "packageValue", "Sign=WXPay");
        m.put("nonceStr", nonce);
        m.put("timeStamp", time);
        // The sign is the Java hash code of id, nonce and time, not a WeChat Pay signature made
        // with the merchant's key, and the app and partner ids are the fixed word stub.
        m.put("sign", Integer.toHexString((o.id + nonce + time).hashCode()));
        return m;
    }

    private Object paid(User u) {
        if (orders.stream().noneMatch(o -> o.userId == u.id && o.paid)) throw new Reply(40002, "没有已支付的订单");
        return null;
    }

    private Object history(User u) {
        return orders.stream().filter(o -> o.userId == u.id)
                .map(o -> map("orderId", o.id, "title", o.title, "price", o.price, "paid", o.paid, "time", o.time))
                .collect(Collectors.toList());
    }

    // The word of the day, its likes and shares

    private int today() {
        return LocalDate.now(zone).getDayOfYear() % WORDS.length;
    }

    private static int wordId(Map<String, String> p) {
        int id = Integer.parseInt(required(p, "id"));
        if (id < 0 || id >= WORDS.length) throw new Reply(40000, "没有这句话");
        return id;
    }

    private int online() {
        long now = System.currentTimeMillis();
        return (int) users.values().stream().filter(x -> now - x.lastOnline < ONLINE_MS).count();
    }

    private Object word(User u, Map<String, String> p) {
        int id = today();
        Set<Integer> stars = wordStars.getOrDefault(id, new HashSet<>());
        Map<String, Object> m = map("wellKnowWordRepositoryId", id, "isStar", stars.contains(u.id), "star", stars.size(),
                "share", wordShares.getOrDefault(id, 0));
        m.put("hasJoinedDays", ChronoUnit.DAYS.between(day(u.created), LocalDate.now(zone)) + 1);
        m.put("onlineNumber", online());
        m.put("word", WORDS[id][0]);
        m.put("author", WORDS[id][1]);
        m.put("imgUrl", p.get("host") + "/bg/" + (1 + id % BG_COUNT) + ".png");
        return m;
    }

    /** A like is taken back by the same user's second one. */
    private Object starWord(User u, Map<String, String> p) {
        Set<Integer> stars = wordStars.computeIfAbsent(wordId(p), k -> new HashSet<>());
        if (!stars.remove(u.id)) stars.add(u.id);
        return null;
    }

    // Lock records: rankings, trends, totals and punch cards

    private LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(zone).toLocalDate();
    }

    private static long seconds(JsonObject h) {
        return h.get("trueTimeLength").getAsLong() / 1000;
    }

    private Object histories(User u, Map<String, String> p) {
        JsonArray list = new JsonParser().parse(p.getOrDefault("body", "[]")).getAsJsonArray();
        for (JsonElement e : list) {
            JsonObject h = e.getAsJsonObject();
            u.histories.put(h.get("startTime").getAsLong(), h);
        }
        return null;
    }

    private Map<User, Long> dayTotals(LocalDate d) {
        Map<User, Long> totals = new LinkedHashMap<>();
        for (User x : users.values()) {
            long sum = x.histories.values().stream().filter(h -> day(h.get("startTime").getAsLong()).equals(d))
                    .mapToLong(StubServer::seconds).sum();
            if (sum > 0) totals.put(x, sum);
        }
        return totals.entrySet().stream().sorted(Map.Entry.<User, Long>comparingByValue().reversed())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
    }

    private static Object detail(User x, long length) {
        return map("username", x.username, "length", length, "brand", x.brand, "avatar", x.avatar, "vipState", 0);
    }

    private Object top(Map<String, String> p) {
        LocalDate d = LocalDate.now(zone).plusDays(Integer.parseInt(p.getOrDefault("day", "0")));
        return dayTotals(d).entrySet().stream().limit(20).map(e -> detail(e.getKey(), e.getValue())).collect(Collectors.toList());
    }

    private Object myTrend(User u, Map<String, String> p) {
        LocalDate d = LocalDate.now(zone).plusDays(Integer.parseInt(p.getOrDefault("day", "0")));
        List<User> ranked = new ArrayList<>(dayTotals(d).keySet());
        return map("myTrendNo", ranked.contains(u) ? ranked.indexOf(u) + 1 : 1000);
    }

    /** Today's locks, newest first. */
    private Object trend() {
        LocalDate d = LocalDate.now(zone);
        List<Object[]> rows = new ArrayList<>();
        for (User x : users.values()) {
            for (JsonObject h : x.histories.values()) {
                if (day(h.get("startTime").getAsLong()).equals(d) && seconds(h) > 0) rows.add(new Object[]{x, h});
            }
        }
        rows.sort(Comparator.comparingLong(r -> -((JsonObject) r[1]).get("startTime").getAsLong()));
        return rows.stream().limit(50).map(r -> detail((User) r[0], seconds((JsonObject) r[1]))).collect(Collectors.toList());
    }

    private long daySeconds(User u, LocalDate d) {
        return u.histories.values().stream().filter(h -> day(h.get("startTime").getAsLong()).equals(d))
                .mapToLong(StubServer::seconds).sum();
    }

    private Object lockLength(User u) {
        LocalDate monday = LocalDate.now(zone).with(DayOfWeek.MONDAY).minusWeeks(1);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 14; i++) list.add((int) daySeconds(u, monday.plusDays(i)));
        return list;
    }

    private int goOnDays(User u) {
        Set<LocalDate> days = lockDays(u);
        int n = 0;
        for (LocalDate d = LocalDate.now(zone); days.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    private Set<LocalDate> lockDays(User u) {
        return u.histories.values().stream().map(h -> day(h.get("startTime").getAsLong())).collect(Collectors.toSet());
    }

    private long totalSeconds(User u) {
        return u.histories.values().stream().mapToLong(StubServer::seconds).sum();
    }

    private Object punchCardMsg(User u, Map<String, String> p) {
        Map<String, Object> m = map("lockNumber", u.histories.size(), "imgUrl", p.get("host") + "/bg/" + (1 + today() % BG_COUNT) + ".png",
                "goOnLock", goOnDays(u), "totalLength", totalSeconds(u));
        m.put("shareCount", shared.size());
        return m;
    }

    private Object punchCard(User u, Map<String, String> p) {
        PunchCard c = new PunchCard();
        c.id = nextId++;
        c.userId = u.id;
        c.time = System.currentTimeMillis();
        c.length = Long.parseLong(required(p, "length")) / 1000;
        c.word = p.getOrDefault("word", "");
        c.imgUrl = p.get("host") + "/bg/" + (1 + today() % BG_COUNT) + ".png";
        int hour = Instant.ofEpochMilli(c.time).atZone(zone).getHour();
        c.style = hour >= 5 && hour < 9 ? 1 : hour >= 21 || hour < 5 ? 2 : 0;
        c.lockNumber = u.histories.size();
        c.goOnDays = goOnDays(u);
        c.totalLength = totalSeconds(u);
        punchCards.add(c);
        if (Boolean.parseBoolean(p.get("share"))) shared.add(c.id);
        return null;
    }

    private Object punchCards(User u, Map<String, String> p) {
        long ageId = Long.parseLong(p.getOrDefault("ageId", String.valueOf(Long.MAX_VALUE)));
        boolean mine = Boolean.parseBoolean(p.get("mine"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Object> list = new ArrayList<>();
        for (int i = punchCards.size() - 1; i >= 0 && list.size() < 20; i--) {
            PunchCard c = punchCards.get(i);
            User x = users.get(c.userId);
            if (c.id >= ageId || x == null || (mine && x != u)) continue;
            Map<String, Object> m = map("avatar", x.avatar, "brand", x.brand, "goOnDays", c.goOnDays, "imgUrl", c.imgUrl);
            m.put("isStar", c.stars.contains(u.id));
            m.put("length", c.length);
            m.put("lockNumber", c.lockNumber);
            m.put("model", x.model);
            m.put("starCount", c.stars.size());
            m.put("style", c.style);
            m.put("totalLength", c.totalLength);
            m.put("userId", x.id);
            m.put("username", x.username);
            m.put("vipState", 0);
            m.put("word", c.word);
            m.put("punchCardId", c.id);
            m.put("punchCardTime", f.format(new Date(c.time)));
            list.add(m);
        }
        return map("punchCards", list);
    }

    private Object starPunchCard(User u, Map<String, String> p) {
        long id = Long.parseLong(required(p, "punchCardId"));
        PunchCard c = punchCards.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Reply(40000, "没有这张卡"));
        if (!c.stars.remove(u.id)) c.stars.add(u.id);
        return null;
    }

    // Study rooms

    private long levelCount(Room r) {
        return r.members.stream().map(users::get).filter(x -> x != null).mapToLong(this::totalSeconds).sum();
    }

    private int roomOnline(Room r) {
        long now = System.currentTimeMillis();
        return (int) r.members.stream().map(users::get).filter(x -> x != null && now - x.lastOnline < ONLINE_MS).count();
    }

    private Map<String, Object> room(Room r, User u) {
        int online = roomOnline(r);
        Map<String, Object> m = map("hasLock", online > 0, "roomId", r.id, "roomOnlineNumbers", online, "roomName", r.name);
        m.put("roomCoverUrl", r.cover);
        m.put("isJoined", r.members.contains(u.id));
        m.put("levelCount", levelCount(r));
        return m;
    }

    private Object joinedRooms(User u) {
        List<Object> list = new ArrayList<>();
        List<Room> all = new ArrayList<>(rooms.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Room r = all.get(i);
            if (r.members.contains(u.id)) {
                list.add(map("roomId", r.id, "roomName", r.name, "roomOnlineNumbers", roomOnline(r), "roomCoverUrl", r.cover));
            }
        }
        return list;
    }

    /** Type 100: all by level; 101: all, newest first; else that kind by level. */
    private Object roomList(User u, Map<String, String> p) {
        int type = Integer.parseInt(required(p, "type"));
        boolean more = "1".equals(p.get("mode"));
        long lastId = Long.parseLong(p.getOrDefault("lastRoomId", "0"));
        long lastLevel = Long.parseLong(p.getOrDefault("lastLevelCount", "0"));
        Map<Room, Long> level = new HashMap<>();
        rooms.values().forEach(r -> level.put(r, levelCount(r)));
        Comparator<Room> byId = Comparator.comparingLong(r -> -r.id);
        Comparator<Room> order = type == 101 ? byId : Comparator.<Room>comparingLong(r -> -level.get(r)).thenComparing(byId);
        return rooms.values().stream()
                .filter(r -> type == 100 || type == 101 || r.type == type)
                .filter(r -> !more || (type == 101 ? r.id < lastId
                        : level.get(r) < lastLevel || (level.get(r) == lastLevel && r.id < lastId)))
                .sorted(order).limit(PAGE).map(r -> room(r, u)).collect(Collectors.toList());
    }

    private Object createRoom(User u, Map<String, String> p) {
        Room r = new Room();
        r.id = nextId++;
        r.name = required(p, "roomName");
        r.type = Integer.parseInt(p.getOrDefault("type", "6"));
        r.cover = p.getOrDefault("roomCoverUrl", "");
        if (r.cover.isEmpty()) r.cover = p.get("host") + "/bg/" + (1 + r.id % BG_COUNT) + ".png";
        r.created = System.currentTimeMillis();
        r.members.add(u.id);
        rooms.put(r.id, r);
        return room(r, u);
    }

    // The lock: backgrounds and reports of blocked pages

    private Object lockBgs(Map<String, String> p) {
        long cursor = Long.parseLong(p.getOrDefault("cursor", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(p.getOrDefault("count", "20"));
        List<Object> list = new ArrayList<>();
        for (long id = Math.min(cursor - 1, BG_COUNT); id >= 1 && list.size() < count; id--) {
            list.add(map("imgId", id, "imgUrl", p.get("host") + "/bg/" + id + ".png"));
        }
        return list;
    }

    private Object deny(Map<String, String> p) {
        String key = required(p, "pkgName") + "/" + p.getOrDefault("activityName", "");
        int n = denyReports.merge(key, 1, Integer::sum);
        System.out.println("blocked page reported (" + n + "): " + p.getOrDefault("appName", "") + " " + key);
        return null;
    }

    // Sync: each user's rows by uuid, with a version and the time they last changed

    private long syncTime() {
        lastSyncTime = Math.max(System.currentTimeMillis(), lastSyncTime + 1);
        return lastSyncTime;
    }

    private Object pull(User u, String table, Map<String, String> p) {
        long since = Long.parseLong(p.getOrDefault("syncTime", "0"));
        return u.synced.getOrDefault(table, new HashMap<>()).values().stream()
                .filter(r -> r.get("syncTime").getAsLong() > since)
                .sorted(Comparator.comparingLong(r -> r.get("syncTime").getAsLong())).collect(Collectors.toList());
    }

    private Object update(User u, String table, Map<String, String> p, String[] strings, String[] values) {
        JsonObject r = new JsonObject();
        r.addProperty("uuid", Long.parseLong(required(p, "uuid")));
        for (String k : strings) r.addProperty(k, p.getOrDefault(k, ""));
        for (String k : values) {
            String v = p.getOrDefault(k, "0");
            if ("true".equals(v) || "false".equals(v)) r.addProperty(k, Boolean.parseBoolean(v));
            else r.addProperty(k, Long.parseLong(v));
        }
        r.addProperty("syncState", Integer.parseInt(p.getOrDefault("syncState", "0")));
        r.addProperty("version", Integer.parseInt(p.getOrDefault("version", "0")));
        return store(u, table, r);
    }

    // A plan row sent whole: kept without the phone's own id
    private Object updateRow(User u, String table, Map<String, String> p) {
        JsonObject r = new JsonParser().parse(p.getOrDefault("body", "{}")).getAsJsonObject();
        r.remove("id");
        if (!r.has("uuid") || r.get("uuid").getAsLong() == 0) throw new Reply(40000, "缺少参数 uuid");
        return store(u, table, r);
    }

    // The row takes the place of the one with its uuid, one version past both, changed now
    private JsonObject store(User u, String table, JsonObject r) {
        Map<Long, JsonObject> rows = u.synced.computeIfAbsent(table, k -> new LinkedHashMap<>());
        JsonObject old = rows.get(r.get("uuid").getAsLong());
        r.addProperty("version", Math.max(r.has("version") ? r.get("version").getAsInt() : 0,
                old == null ? 0 : old.get("version").getAsInt()) + 1);
        r.addProperty("syncTime", syncTime());
        rows.put(r.get("uuid").getAsLong(), r);
        return r;
    }

    // Files: lock backgrounds drawn here, and what the cloud-upload stand-in puts

    private void files(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/cos/") && "PUT".equals(ex.getRequestMethod())) {
            byte[] body = read(ex.getRequestBody());
            synchronized (this) {
                files.put(path, body);
            }
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] body;
        synchronized (this) {
            body = files.get(path);
        }
        if (body == null && path.matches("/bg/\\d+\\.png")) {
            body = background(Integer.parseInt(path.replaceAll("\\D", "")));
        }
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", body);
        }
    }

    /** A plain background: one colour per id, round the colour wheel. */
    private static byte[] background(int id) throws IOException {
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id / (float) BG_COUNT, 0.5f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
