/*
 * Stand-in for the app's backend (NetworkConfig.BASE_URL() and the H5 pages), which can't be had here: a small HTTP
 * server on this machine with only the endpoints the app calls. Accounts, SMS codes, coupons, pay orders, feedback and
 * the action log are kept in memory; the catalogue (scenes, banners, background music, voices, templates, languages,
 * plans) comes from catalogue.json beside this file. SMS delivery is a sign-in service: the code is printed on the
 * console instead. Carrier (type=3) and WeChat (type=5) logins are refused, since their stand-ins vouch for no one.
 * Pay orders are made and stay unpaid: nothing here marks a user VIP by paying.
 * Start it with `mvn -B -q exec:java@backend` (see README); tests start it in-process.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class BackendStandIn {

    /** Requests that carry a signstr over their other fields (CommonHttpRequestParams.sortMapByValues). */
    private static final Set<String> SIGNED = Set.of("/home/sendcode", "/login/login", "/mine/feedback", "/home/voice-list",
            "/home/text-list", "/pay/pay", "/voice/getkey", "/home/share", "/voice/synthetic", "/home/translation");

    public static class Account {
        public final String uid;
        public final String phone;
        public String token;
        public String vip = "1";
        public long vipEndSeconds;

        Account(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }
    }

    private final HttpServer server;
    private final JsonObject catalogue;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> smsSentAt = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    private final Map<String, Long> couponOffers = new ConcurrentHashMap<>();
    private final Set<String> couponsDrawn = ConcurrentHashMap.newKeySet();
    public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> actionLog = Collections.synchronizedList(new ArrayList<>());
    private final File mediaDir;
    private int nextUid = 1000;

    private BackendStandIn(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mediaDir = Files.createTempDirectory("backend-media").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 takes a free one). */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Account account(String phone) {
        return accountsByPhone.get(phone);
    }

    /** The SMS code last sent to a phone and not yet used, as its console line shows it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("backend stand-in listening on " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())
                    && !String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/media/")) {
                sendMedia(exchange, path.substring("/media/".length()));
                return;
            }
            if (catalogue.getAsJsonObject("pages").has(path.substring(1))) {
                JsonArray page = catalogue.getAsJsonObject("pages").getAsJsonArray(path.substring(1));
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + page.get(0).getAsString()
                        + "</title></head><body><h1>" + page.get(0).getAsString() + "</h1><p>" + page.get(1).getAsString()
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (SIGNED.contains(path) && !signed(params)) {
                reply(exchange, 0, "签名错误", null);
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            Account user = token == null ? null : accountsByToken.get(token);
            route(exchange, path, params, user);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> params, Account user) throws IOException {
        switch (path) {
            case "/home/sendcode": {
                String phone = params.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    reply(exchange, 0, "手机号格式错误", null);
                    return;
                }
                Long sentAt = smsSentAt.get(phone);
                if (sentAt != null && System.currentTimeMillis() - sentAt < 60_000) {
                    reply(exchange, -1, "验证码发送太频繁，请稍后再试", null);
                    return;
                }
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(phone, code);
                smsSentAt.put(phone, System.currentTimeMillis());
                System.out.println("[backend] SMS code for " + phone + ": " + code);
                reply(exchange, 1, "发送成功", null);
                return;
            }
            case "/login/login": {
                if (!"2".equals(params.get("type"))) {
                    reply(exchange, 0, "该登录方式无法验证", null);
                    return;
                }
                String phone = params.getOrDefault("phone", "");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(params.get("code"))) {
                    reply(exchange, 0, "验证码错误", null);
                    return;
                }
                smsCodes.remove(phone);
                Account account = accountsByPhone.computeIfAbsent(phone, p -> new Account(String.valueOf(nextUid++), p));
                if (account.token != null) {
                    accountsByToken.remove(account.token);
                }
                account.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                accountsByToken.put(account.token, account);
                reply(exchange, 1, "登录成功", userData(account));
                return;
            }
            case "/home/my-info":
                if (user == null) {
                    reply(exchange, 0, "请先登录", null);
                } else {
                    reply(exchange, 1, "ok", userData(user));
                }
                return;
            case "/login/login-out":
                if (user != null) {
                    accountsByToken.remove(user.token);
                    user.token = null;
                }
                reply(exchange, user == null ? 0 : 1, user == null ? "请先登录" : "已退出登录", null);
                return;
            case "/login/release":
                if (user != null) {
                    accountsByToken.remove(user.token);
                    accountsByPhone.remove(user.phone);
                }
                reply(exchange, user == null ? 0 : 1, user == null ? "请先登录" : "账号已注销", null);
                return;
            case "/voice/get-token": {
                JsonObject token = new JsonObject();
                long now = System.currentTimeMillis();
                token.addProperty("Id", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
                token.addProperty("request_time", now);
                token.addProperty("effective_time", 86400);
                token.addProperty("ExpireTime", now / 1000 + 86400);
                reply(exchange, 1, "ok", token);
                return;
            }
            case "/home/get-language":
                reply(exchange, 1, "ok", catalogue.get("scenes"));
                return;
            case "/home/banner":
                reply(exchange, 1, "ok", banners(params.getOrDefault("type", "1")));
                return;
            case "/home/bg-music":
                reply(exchange, 1, "ok", withMediaUrls(catalogue.getAsJsonArray("bgms")));
                return;
            case "/home/voice-template":
                reply(exchange, 1, "ok", catalogue.get("voiceCategories"));
                return;
            case "/home/text-template":
                reply(exchange, 1, "ok", catalogue.get("templateCategories"));
                return;
            case "/home/voice-list":
                reply(exchange, 1, "ok", withMediaUrls(listOf("voices", params.get("id"))));
                return;
            case "/home/text-list":
                reply(exchange, 1, "ok", listOf("templates", params.get("id")));
                return;
            case "/home/translation-list":
                reply(exchange, 1, "ok", catalogue.get("languages"));
                return;
            case "/Coupon/get-coupon": {
                String key = couponKey(exchange, user);
                JsonObject coupon = catalogue.getAsJsonObject("coupon");
                long seconds = coupon.get("seconds").getAsLong();
                long offered = couponOffers.computeIfAbsent(key, k -> System.currentTimeMillis());
                long left = seconds - (System.currentTimeMillis() - offered) / 1000;
                JsonObject result = coupon.deepCopy();
                result.remove("seconds");
                result.addProperty("down_time", String.valueOf(Math.max(left, 0)));
                JsonObject data = new JsonObject();
                data.addProperty("flag", !couponsDrawn.contains(key) && left > 0 ? "2" : "1");
                data.add("result", result);
                reply(exchange, 1, "ok", data);
                return;
            }
            case "/coupon/draw": {
                String key = couponKey(exchange, user);
                boolean known = catalogue.getAsJsonObject("coupon").get("id").getAsString().equals(params.get("coupon_id"));
                if (known) {
                    couponsDrawn.add(key);
                }
                reply(exchange, known ? 1 : 0, known ? "领取成功" : "优惠券不存在", null);
                return;
            }
            case "/account/get-member-info": {
                JsonObject data = new JsonObject();
                data.add("coupon", catalogue.get("memberCoupons"));
                data.add("banner", banners("2"));
                data.add("info", catalogue.get("memberInfo"));
                reply(exchange, 1, "ok", data);
                return;
            }
            case "/pay/pay": {
                if (user == null) {
                    reply(exchange, 0, "请先登录", null);
                    return;
                }
                String type = params.get("type");
                String orderNo = System.currentTimeMillis() + "" + random.nextInt(1000);
                Map<String, String> order = new HashMap<>();
                order.put("order", orderNo);
                order.put("uid", user.uid);
                order.put("type", type);
                order.put("vipId", params.get("vipId"));
                order.put("status", "unpaid");
                orders.add(order);
                System.out.println("[backend] pay order " + order);
                if ("2".equals(type)) {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appid", "standin");
                    wx.addProperty("partnerid", "standin");
                    wx.addProperty("prepayid", orderNo);
                    wx.addProperty("noncestr", Long.toHexString(random.nextLong()));
                    wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("sign", md5(orderNo));
                    reply(exchange, 1, "ok", wx);
                } else {
                    reply(exchange, 1, "ok", gson.toJsonTree("out_trade_no=" + orderNo + "&vip_id=" + params.get("vipId")));
                }
                return;
            }
            case "/mine/feedback":
                keep(feedback, "feedback", params);
                reply(exchange, 1, "提交成功", null);
                return;
            case "/action/log":
                keep(actionLog, "action", params);
                reply(exchange, 1, "ok", null);
                return;
            default:
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject userData(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("token", account.token);
        data.addProperty("uid", account.uid);
        data.addProperty("vip", account.vip);
        data.addProperty("phone", account.phone);
        data.addProperty("nickname", "");
        data.addProperty("vip_end_time", String.valueOf(account.vipEndSeconds));
        return data;
    }

    private String couponKey(HttpExchange exchange, Account user) {
        return user != null ? "uid:" + user.uid : "device:" + exchange.getRequestHeaders().getFirst("devicenumber");
    }

    private JsonArray listOf(String name, String id) {
        JsonObject lists = catalogue.getAsJsonObject(name);
        return id != null && lists.has(id) ? lists.getAsJsonArray(id) : new JsonArray();
    }

    private JsonArray banners(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement banner : catalogue.getAsJsonArray("banners")) {
            if (banner.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(banner);
            }
        }
        return withMediaUrls(list);
    }

    /** Catalogue paths under /media/ become this server's own addresses. */
    private JsonArray withMediaUrls(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            String path = copy.get("path").getAsString();
            if (path.startsWith("/")) {
                copy.addProperty("path", baseUrl() + path);
            }
            list.add(copy);
        }
        return list;
    }

    private void keep(List<Map<String, String>> list, String what, Map<String, String> params) {
        Map<String, String> entry = new TreeMap<>(params);
        entry.remove("signstr");
        list.add(entry);
        System.out.println("[backend] " + what + " " + entry);
    }

    /** Banner art is a plain solid picture; music and voice samples are made with ffmpeg and espeak-ng. */
    private void sendMedia(HttpExchange exchange, String name) throws IOException {
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(name.hashCode() | 0x404040));
            g.fillRect(0, 0, 640, 240);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
            return;
        }
        File file = new File(mediaDir, name.replace("/", "_"));
        if (!file.exists() && name.endsWith(".mp3")) {
            String base = name.substring(0, name.length() - 4);
            if (base.startsWith("bgm-")) {
                run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                        "sine=frequency=" + (220 + Math.abs(base.hashCode()) % 440) + ":duration=8", file.getPath());
            } else if (base.startsWith("voice-")) {
                File wav = new File(mediaDir, base + ".wav");
                run("espeak-ng", "-v", "cmn", "-w", wav.getPath(), "你好，欢迎使用文字转语音。");
                run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.getPath(), file.getPath());
            }
        }
        if (!file.exists()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static void run(String... command) throws IOException {
        try {
            new ProcessBuilder(command).inheritIO().start().waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The check CommonHttpRequestParams.sortMapByValues signs for: the other fields, sorted, empty ones left out. */
    private static boolean signed(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("signstr") && !entry.getValue().isEmpty()) {
                joined.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (joined.length() == 0) {
            joined.append('&');
        }
        return md5(joined.toString()).equalsIgnoreCase(params.getOrDefault("signstr", ""));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private void reply(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
