/*
 * Stand-in for the app's backend (NetworkConfig.BASE_URL() and the H5 pages), which can't be had here: a small HTTP
 * server on this machine with only the endpoints the app calls. Accounts, SMS codes, coupons, pay orders, feedback and
 * the action log are kept in memory; the catalogue (scenes, banners, background music, voices, templates, languages,
 * plans) comes from catalogue.json beside this file. SMS delivery is a sign-in service: the code is printed on the
 * console instead. Carrier (type=3) and WeChat (type=5) logins are refused, since their stand-ins vouch for no one.
 * Pay orders are made and stay unpaid: nothing here marks a user VIP by paying.
 * Speech synthesis (/voice/synthetic, then the speech service's task poll at /rest/v1/tts/async, the address the setting
 * sq.record.tts gives the app) is made with espeak-ng, its background music mixed in with ffmpeg. Word and PDF exports
 * are made with Apache POI and PDFBox, with the Chinese font of Debian's fonts-wqy-microhei. The cloud storage's form
 * upload (the Qiniu SDK's multipart POST of token, key and file) is taken on a second, TLS port (the SDK only speaks
 * HTTPS; uploadHost() is the address for the setting sq.record.upload, trustOwnCertificate() makes this JVM trust it),
 * checked against the upload tokens that /voice/getkey signs, and kept; /home/share links to the kept file.
 * No package here translates: /home/translation answers the text itself, marked untranslated.
 * Start it with `mvn -B -q exec:java@backend` (see README); tests start it in-process.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class BackendStandIn {

    /** Requests that carry a signstr over their other fields (CommonHttpRequestParams.sortMapByValues). */
    private static final Set<String> SIGNED = Set.of("/home/sendcode", "/login/login", "/mine/feedback", "/home/voice-list",
            "/home/text-list", "/pay/pay", "/voice/getkey", "/home/share", "/voice/synthetic", "/home/translation");
    /** The PDF export's font, Chinese and Latin: WenQuanYi Micro Hei, from Debian's fonts-wqy-microhei collection. */
    private static final File PDF_FONT = new File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc");
    private static final String KEYSTORE_PASSWORD = "standin";
    private static final String UPLOAD_ACCESS_KEY = "standin";
    private static final Pattern SENTENCE = Pattern.compile("[^。！？!?；;\\n]+[。！？!?；;]*");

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

    /** A task of /voice/synthetic: running until its audio (or its error) is set. */
    private static class SpeechTask {
        final String requestId;
        volatile JsonArray sentences;
        volatile File audio;
        volatile String error;

        SpeechTask(String requestId) {
            this.requestId = requestId;
        }
    }

    /** One part of a multipart/form-data body. */
    private static class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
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
    private final Set<String> nlsTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, SpeechTask> speechTasks = new ConcurrentHashMap<>();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final byte[] uploadSecret = new byte[20];
    /** Kept uploads: storage key to the name of the file under /media/. */
    private final Map<String, String> uploads = new ConcurrentHashMap<>();
    private final File keyStore;
    private final HttpsServer uploadServer;

    private BackendStandIn(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mediaDir = Files.createTempDirectory("backend-media").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        random.nextBytes(uploadSecret);
        keyStore = new File(mediaDir, "upload-host.p12");
        run(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "upload",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD);
        uploadServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? 0 : port + 1), 0);
        uploadServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        uploadServer.createContext("/", this::handleUpload);
        uploadServer.start();
    }

    private SSLContext sslContext() throws IOException {
        try (FileInputStream in = new FileInputStream(keyStore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 takes a free one). */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The cloud storage's up host (host:port, TLS) for the setting sq.record.upload. */
    public String uploadHost() {
        return "127.0.0.1:" + uploadServer.getAddress().getPort();
    }

    /** Makes this JVM's TLS clients trust the up host's self-made certificate, in place of the default trust store. */
    public void trustOwnCertificate() {
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public void stop() {
        server.stop(0);
        uploadServer.stop(0);
        workers.shutdownNow();
    }

    public Account account(String phone) {
        return accountsByPhone.get(phone);
    }

    /** Test-only: the phone's account, made ahead of its first login so a test can mark it VIP on this side. */
    public Account register(String phone) {
        return accountsByPhone.computeIfAbsent(phone, p -> new Account(String.valueOf(nextUid++), p));
    }

    /** The SMS code last sent to a phone and not yet used, as its console line shows it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("backend stand-in listening on " + backend.baseUrl() + ", up host " + backend.uploadHost()
                + " (trust store " + backend.keyStore + ", password " + KEYSTORE_PASSWORD + ")");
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
        } catch (RuntimeException | IOException | Error e) {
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
                token.addProperty("Id", randomId());
                nlsTokens.add(token.get("Id").getAsString());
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
                String drawn = couponsDrawn.contains(couponKey(exchange, user)) ? catalogue.getAsJsonObject("coupon").get("id").getAsString() : null;
                JsonArray coupons = new JsonArray();
                for (JsonElement coupon : catalogue.getAsJsonArray("memberCoupons")) {
                    if (coupon.getAsJsonObject().get("coupon_id").getAsString().equals(drawn)) {
                        coupons.add(coupon);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("coupon", coupons);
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
                    // The sign is only the MD5 of the order number. WeChat Pay signs the sorted
                    // request fields together with the merchant key, so a client that checks it
                    // that way finds it wrong.
                    wx.addProperty("sign", md5(orderNo));
                    reply(exchange, 1, "ok", wx);
                } else {
                    reply(exchange, 1, "ok", gson.toJsonTree("out_trade_no=" + orderNo + "&vip_id=" + params.get("vipId")));
                }
                return;
            }
            case "/voice/synthetic": {
                if (params.getOrDefault("text", "").trim().isEmpty()) {
                    reply(exchange, 0, "合成文本为空", null);
                    return;
                }
                String taskId = randomId();
                SpeechTask task = new SpeechTask(randomId());
                speechTasks.put(taskId, task);
                workers.execute(() -> synthesize(taskId, task, params));
                JsonObject data = new JsonObject();
                data.addProperty("task_id", taskId);
                data.addProperty("request_id", task.requestId);
                reply(exchange, 1, "ok", data);
                return;
            }
            case "/rest/v1/tts/async":
                pollSpeechTask(exchange, params);
                return;
            case "/office/doc":
            case "/office/pdf": {
                Part file = multipart(exchange).get("file");
                if (file == null) {
                    reply(exchange, 0, "没有文件", null);
                    return;
                }
                String name = "office-" + randomId() + (path.equals("/office/doc") ? ".docx" : ".pdf");
                if (path.equals("/office/doc")) {
                    writeDocx(file.text(), new File(mediaDir, name));
                } else {
                    writePdf(file.text(), new File(mediaDir, name));
                }
                reply(exchange, 1, "ok", gson.toJsonTree(baseUrl() + "/media/" + name));
                return;
            }
            case "/voice/getkey": {
                if (params.getOrDefault("apikey", "").isEmpty()) {
                    reply(exchange, 0, "apikey 为空", null);
                    return;
                }
                JsonObject data = new JsonObject();
                data.addProperty("token", uploadToken());
                reply(exchange, 1, "ok", data);
                return;
            }
            case "/home/share": {
                String media = uploads.get(params.getOrDefault("key", ""));
                if (media == null) {
                    reply(exchange, 0, "文件不存在", null);
                    return;
                }
                JsonObject data = new JsonObject();
                data.addProperty("url", baseUrl() + "/media/" + media);
                reply(exchange, 1, "ok", data);
                return;
            }
            case "/home/translation": {
                String content = params.getOrDefault("content", "");
                JsonObject data = new JsonObject();
                data.addProperty("WordCount", String.valueOf(content.length()));
                data.addProperty("Translated", "[未翻译] " + content);
                reply(exchange, 1, "ok", data);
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

    /** Banner art is a plain solid picture; the rest are files under mediaDir (see mediaFile). */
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
        File file = mediaFile(name);
        if (!file.exists()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String extension = name.substring(name.lastIndexOf('.') + 1);
        send(exchange, 200, Map.of("mp3", "audio/mpeg", "wav", "audio/wav", "pdf", "application/pdf",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                .getOrDefault(extension, "application/octet-stream"), Files.readAllBytes(file.toPath()));
    }

    /** A file under /media/; music and voice samples are made on first use with ffmpeg and espeak-ng. */
    private synchronized File mediaFile(String name) throws IOException {
        File file = new File(mediaDir, name.replace("/", "_"));
        if (!file.exists() && name.endsWith(".mp3")) {
            String base = name.substring(0, name.length() - 4);
            if (base.startsWith("bgm-")) {
                run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                        "sine=frequency=" + (220 + Math.abs(base.hashCode()) % 440) + ":duration=8", file.getPath());
            } else if (base.startsWith("voice-")) {
                File wav = new File(mediaDir, base + ".wav");
                run("espeak-ng", "-v", espeakVoice(base.substring("voice-".length())), "-w", wav.getPath(),
                        "你好，欢迎使用文字转语音。");
                run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.getPath(), file.getPath());
            }
        }
        return file;
    }

    /**
     * The app's voices are the catalogue's; each speaks with espeak-ng's Mandarin voice (cmn) and a variant of its own:
     * those of a category titled 女 (female) a female variant, the others a male one, in list order.
     */
    private String espeakVoice(String code) {
        for (JsonElement category : catalogue.getAsJsonArray("voiceCategories")) {
            String id = category.getAsJsonObject().get("id").getAsString();
            JsonArray voices = listOf("voices", id);
            for (int i = 0; i < voices.size(); i++) {
                if (voices.get(i).getAsJsonObject().get("code").getAsString().equals(code)) {
                    boolean female = category.getAsJsonObject().get("title").getAsString().contains("女");
                    return female ? "cmn+f" + (i % 5 + 1) : "cmn+m" + (i % 7 + 1);
                }
            }
        }
        return "cmn";
    }

    /**
     * Speaks the text sentence by sentence with espeak-ng (volume and speech_rate on the app's 0-10 scales, 10 and 5 by
     * default), so each sentence's times are known; puts text_delay seconds of silence before the speech and bg_delay
     * seconds after it, and mixes the chosen background music (bg_music, at bg_music_voice out of 10) under the whole.
     */
    private void synthesize(String taskId, SpeechTask task, Map<String, String> form) {
        try {
            File dir = Files.createTempDirectory(mediaDir.toPath(), "tts-").toFile();
            String voice = espeakVoice(form.get("voice"));
            String amplitude = String.valueOf(number(form.get("volume"), 10) * 10);
            String wordsPerMinute = String.valueOf(80 + number(form.get("speech_rate"), 5) * 19);
            long textDelay = number(form.get("text_delay"), 0) * 1000L;
            ByteArrayOutputStream speech = new ByteArrayOutputStream();
            AudioFormat format = null;
            JsonArray sentences = new JsonArray();
            Matcher matcher = SENTENCE.matcher(form.get("text"));
            for (int i = 0; matcher.find(); i++) {
                String text = matcher.group().trim();
                if (text.isEmpty()) {
                    continue;
                }
                File textFile = new File(dir, i + ".txt");
                File wav = new File(dir, i + ".wav");
                Files.write(textFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
                run("espeak-ng", "-v", voice, "-a", amplitude, "-s", wordsPerMinute, "-w", wav.getPath(),
                        "-f", textFile.getPath());
                try (AudioInputStream in = AudioSystem.getAudioInputStream(wav)) {
                    format = in.getFormat();
                    JsonObject sentence = new JsonObject();
                    sentence.addProperty("text", text);
                    sentence.addProperty("begin_time", textDelay + millis(speech.size(), format));
                    speech.write(in.readAllBytes());
                    sentence.addProperty("end_time", textDelay + millis(speech.size(), format));
                    sentences.add(sentence);
                }
            }
            if (format == null) {
                throw new IOException("no sentence to speak");
            }
            ByteArrayOutputStream padded = new ByteArrayOutputStream();
            padded.write(new byte[silence(textDelay, format)]);
            speech.writeTo(padded);
            padded.write(new byte[silence(number(form.get("bg_delay"), 0) * 1000L, format)]);
            File voiceOnly = new File(dir, "speech.wav");
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(padded.toByteArray()), format,
                    padded.size() / format.getFrameSize()), AudioFileFormat.Type.WAVE, voiceOnly);
            File audio = new File(mediaDir, "tts-" + taskId + ".wav");
            String music = form.getOrDefault("bg_music", "");
            if (music.isEmpty()) {
                Files.copy(voiceOnly.toPath(), audio.toPath());
            } else {
                String ownMedia = baseUrl() + "/media/";
                String source = music.startsWith(ownMedia) ? mediaFile(music.substring(ownMedia.length())).getPath() : music;
                run("ffmpeg", "-y", "-loglevel", "error", "-i", voiceOnly.getPath(), "-stream_loop", "-1", "-i", source,
                        "-filter_complex", "[1:a]volume=" + number(form.get("bg_music_voice"), 5) / 10.0
                                + "[music];[0:a][music]amix=inputs=2:duration=first:normalize=0",
                        "-ar", String.valueOf((int) format.getSampleRate()), "-ac", "1", audio.getPath());
                if (!audio.exists()) {
                    throw new IOException("ffmpeg mixed no audio from " + music);
                }
            }
            task.sentences = sentences;
            task.audio = audio;
        } catch (IOException | UnsupportedAudioFileException | RuntimeException e) {
            e.printStackTrace();
            task.error = String.valueOf(e);
        }
    }

    private static long millis(int bytes, AudioFormat format) {
        return (long) (bytes / format.getFrameSize() * 1000L / format.getFrameRate());
    }

    private static int silence(long millis, AudioFormat format) {
        return (int) (format.getFrameRate() * millis / 1000) * format.getFrameSize();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * The speech service's task poll, answered as the speech service does and the app reads it: error_code 20000000 and
     * data.audio_address null while the task runs, then the audio's address and the sentences with their times (ms).
     */
    private void pollSpeechTask(HttpExchange exchange, Map<String, String> params) throws IOException {
        SpeechTask task = speechTasks.get(params.getOrDefault("task_id", ""));
        JsonObject body = new JsonObject();
        JsonObject data = new JsonObject();
        // Any id that /voice/get-token handed out passes here for as long as this server runs,
        // whatever ExpireTime it was given. The speech service refuses a token once it has
        // expired. The appkey that the service also requires is never read here.
        if (!nlsTokens.contains(params.getOrDefault("token", ""))) {
            body.addProperty("error_code", 40000001);
            body.addProperty("error_message", "The token is invalid");
        } else if (task == null) {
            body.addProperty("error_code", 40000004);
            body.addProperty("error_message", "No such task");
        } else if (task.error != null) {
            body.addProperty("error_code", 50000000);
            body.addProperty("error_message", task.error);
        } else {
            body.addProperty("error_code", 20000000);
            body.addProperty("error_message", task.audio == null ? "RUNNING" : "SUCCESS");
            body.addProperty("request_id", task.requestId);
            data.addProperty("task_id", params.get("task_id"));
            data.add("audio_address", task.audio == null ? JsonNull.INSTANCE
                    : new JsonPrimitive(baseUrl() + "/media/" + task.audio.getName()));
            if (task.audio != null) {
                data.add("sentences", task.sentences);
            }
        }
        body.add("data", data);
        send(exchange, 200, "application/json; charset=utf-8",
                new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void writeDocx(String text, File out) throws IOException {
        try (XWPFDocument document = new XWPFDocument(); OutputStream stream = new FileOutputStream(out)) {
            for (String line : text.split("\\r?\\n")) {
                document.createParagraph().createRun().setText(line);
            }
            document.write(stream);
        }
    }

    /** A4 pages; lines wrap at the page width between any two characters (Chinese has no spaces to break at). */
    private static void writePdf(String text, File out) throws IOException {
        if (!PDF_FONT.exists()) {
            throw new IllegalStateException("no Chinese font at " + PDF_FONT + ": install Debian's fonts-wqy-microhei");
        }
        float fontSize = 12;
        float leading = 18;
        float margin = 56;
        PDRectangle size = PDRectangle.A4;
        try (PDDocument document = new PDDocument(); TrueTypeCollection fonts = new TrueTypeCollection(PDF_FONT)) {
            PDType0Font font = PDType0Font.load(document, fonts.getFontByName("WenQuanYiMicroHei"), true);
            List<String> lines = new ArrayList<>();
            for (String paragraph : text.replace("\t", "    ").split("\\r?\\n")) {
                StringBuilder line = new StringBuilder();
                float lineWidth = 0;
                for (int i = 0; i < paragraph.length(); i += Character.charCount(paragraph.codePointAt(i))) {
                    String character = new String(Character.toChars(paragraph.codePointAt(i)));
                    float width;
                    try {
                        width = font.getStringWidth(character) / 1000 * fontSize;
                    } catch (IllegalArgumentException noGlyph) {
                        character = "?";
                        width = font.getStringWidth(character) / 1000 * fontSize;
                    }
                    if (lineWidth + width > size.getWidth() - 2 * margin && line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                        lineWidth = 0;
                    }
                    line.append(character);
                    lineWidth += width;
                }
                lines.add(line.toString());
            }
            int linesPerPage = (int) ((size.getHeight() - 2 * margin) / leading);
            for (int first = 0; first < lines.size(); first += linesPerPage) {
                PDPage page = new PDPage(size);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(font, fontSize);
                    content.setLeading(leading);
                    content.newLineAtOffset(margin, size.getHeight() - margin - fontSize);
                    for (String line : lines.subList(first, Math.min(first + linesPerPage, lines.size()))) {
                        content.showText(line);
                        content.newLine();
                    }
                    content.endText();
                }
            }
            document.save(out);
        }
    }

    /** A storage upload token as the cloud storage makes them: access key, HMAC-SHA1 signature, put policy (base64url). */
    private String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "recordings");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encodedPolicy = Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return UPLOAD_ACCESS_KEY + ":" + uploadSignature(encodedPolicy) + ":" + encodedPolicy;
    }

    private String uploadSignature(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean validUploadToken(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(UPLOAD_ACCESS_KEY) || !parts[1].equals(uploadSignature(parts[2]))) {
            return false;
        }
        JsonObject policy = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    /** The up host: the cloud storage's form upload as the Qiniu SDK sends it (multipart token, key, crc32, file). */
    private void handleUpload(HttpExchange exchange) throws IOException {
        try {
            Map<String, Part> form = multipart(exchange);
            Part token = form.get("token");
            Part file = form.get("file");
            JsonObject body = new JsonObject();
            int status;
            if (token == null || file == null || !validUploadToken(token.text())) {
                status = 401;
                body.addProperty("error", "bad token");
            } else if (form.containsKey("crc32") && !form.get("crc32").text().equals(String.valueOf(crc32(file.data)))) {
                status = 406;
                body.addProperty("error", "crc32 not match");
            } else {
                // The hash in the answer is the file's MD5 in hex, and it also becomes the key
                // when the form names none. The cloud storage answers with its own SHA-1 based
                // etag of the file instead, so neither value matches what the real service gives
                // for the same bytes.
                String hash = md5(file.data);
                String key = form.containsKey("key") ? form.get("key").text() : hash;
                String name = file.fileName == null ? "" : file.fileName;
                String media = "share-" + key.replaceAll("[^\\w.-]", "_")
                        + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                // An upload under a key already kept overwrites the file and repoints the key
                // without error. With a scope naming only the bucket, as uploadToken makes it, the
                // cloud storage refuses a second upload under an existing key when the content
                // differs.
                Files.write(new File(mediaDir, media).toPath(), file.data);
                uploads.put(key, media);
                System.out.println("[backend] upload " + key + " (" + file.data.length + " bytes)");
                status = 200;
                body.addProperty("hash", hash);
                body.addProperty("key", key);
            }
            exchange.getResponseHeaders().set("X-Reqid", randomId());
            send(exchange, status, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** The parts of a multipart/form-data request body, by name. */
    private static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        Map<String, Part> parts = new HashMap<>();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!boundary.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
            int headersStart = at + delimiter.length + 2;
            int dataStart = indexOf(body, headersEnd, headersStart);
            int next = dataStart < 0 ? -1 : indexOf(body, delimiter, dataStart);
            if (next < 0) {
                break;
            }
            String headers = new String(body, headersStart, dataStart - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Part(fileName.find() ? fileName.group(1) : null,
                        Arrays.copyOfRange(body, dataStart + 4, next - 2)));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private String randomId() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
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
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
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
