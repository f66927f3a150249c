package standin.backend;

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

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend HTTP API (the server behind api/ApiService): a JDK HttpServer on
 * 127.0.0.1 that decrypts requests the way DataEncryptInterceptor encrypts them (the private half
 * of the pair whose public half is assets/RSA.txt), keeps its data in memory, starting from the
 * seed files standin/seed/&lt;area&gt;.json, and answers in the envelope BaseObserver reads:
 * {"status":200,"messages":"成功","data":...}.
 *
 * Seed users (seed/core.json, passwords as typed on the login screen):
 *   13800000001 / 123456  张三    plain user, one treatment plan due today
 *   13800000002 / 123456  李医生  roles 销售成员, 营销团队管理员, 专家
 *
 * Area handlers are classes standin.backend.&lt;Area&gt;Api with {@code static void register(Backend b)}
 * that call {@link #route}; the ones named in {@link #APIS} are registered when they exist.
 * Seed strings "@today", "@today+N", "@today-N" become dates (yyyy-MM-dd) and "@url/x" becomes
 * url() + "x" when the seed is loaded. Collection "images" ({name, color}) makes solid PNG files
 * served at /files/&lt;name&gt;; collection "pages" ({name, title, body}) is served at
 * /pages/&lt;name&gt;.html.
 */
public class Backend {
    // Status codes, the same numbers as the app's NetUtil
    public static final int SUCCESS = 200;
    public static final int FAILURE = 30000001;
    public static final int DATE_EMPTY = 30000002;
    public static final int PRAM_ERR = 30000003;
    public static final int SYSTEM_ERR = 30000005;
    public static final int PASSWORD_ERR = 30010003;
    public static final int LOGIN_OVERTIME = 111114;

    static final String[] AREAS = {"core", "account", "home", "mine", "device", "cure", "inner"};
    static final String[] APIS = {"Core", "Account", "Home", "Mine", "Device", "Cure", "Inner"};

    /** One endpoint: returns the envelope's data, or throws ApiException for a business error. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    private static final Base64.Decoder B64 = Base64.getMimeDecoder();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> issuedCodes = new ConcurrentHashMap<>();
    private final Map<String, String> validCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final PrivateKey privateKey;
    private final HttpServer server;
    private final ExecutorService executor;

    private Backend(int port) throws IOException, GeneralSecurityException {
        privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(B64.decode(resource("/standin/rsa_private.txt").trim())));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    public static Backend start() {
        return start(0);
    }

    /** Starts on the given port (0 = any free port) with fresh data from the seed. */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            for (String api : APIS) {
                try {
                    Class.forName("standin.backend." + api + "Api").getDeclaredMethod("register", Backend.class).invoke(null, b);
                } catch (ClassNotFoundException e) {
                    // that area has no handlers yet
                }
            }
            b.reset();
            b.server.start();
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The data, live: tests may read and change it (e.g. data().set("appVersion", 1, "versionCode", 16)). */
    public Store data() {
        return store;
    }

    /** Back to the seed: data, files, tokens and SMS codes. Routes stay. */
    public void reset() {
        synchronized (store) {
            store.clear();
            tokens.clear();
            accessTokens.clear();
            issuedCodes.clear();
            validCodes.clear();
            files.clear();
            for (String area : AREAS) {
                String text = resource("/standin/seed/" + area + ".json");
                if (text != null) {
                    store.merge(substitute(JsonParser.parseString(text)).getAsJsonObject());
                }
            }
            files.put("app.apk", "stand-in apk\n".getBytes(StandardCharsets.UTF_8));
            for (JsonObject image : store.all("images")) {
                files.put(image.get("name").getAsString(), png(image.get("color").getAsString()));
            }
        }
    }

    public void route(String path, Handler handler) {
        if (routes.putIfAbsent(normalise(path), handler) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    /** As Retrofit resolves an ApiService path against the base URL: trimmed, rooted. */
    static String normalise(String path) {
        path = path.trim();
        return path.startsWith("/") ? path : "/" + path;
    }

    // ---- what a person would receive elsewhere, and sessions ----

    /** The last SMS code issued for this phone, or null. */
    public String smsCode(String phone) {
        return issuedCodes.get(phone);
    }

    String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        issuedCodes.put(phone, code);
        validCodes.put(phone, code);
        return code;
    }

    /** True once for the code last issued to this phone. */
    boolean useSmsCode(String phone, String code) {
        return code != null && validCodes.remove(phone, code);
    }

    /** A fresh token for the user, as login gives it; tests may use it as the app's "token". */
    public String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    String issueAccessToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, userId);
        return token;
    }

    /** Ends every session of the user this token belongs to. */
    public void revokeTokens(String token) {
        Integer userId = token == null ? null : tokens.get(token);
        if (userId != null) {
            tokens.values().removeIf(userId::equals);
            accessTokens.values().removeIf(userId::equals);
        }
    }

    public JsonObject userOfToken(String token) {
        Integer userId = token == null ? null : tokens.get(token);
        return userId == null ? null : store.get("users", userId);
    }

    public JsonObject userOfAccessToken(String token) {
        Integer userId = token == null ? null : accessTokens.get(token);
        return userId == null ? null : store.get("users", userId);
    }

    // ---- files ----

    /** Keeps the bytes under /files/name and returns their URL. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return url() + "files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public Set<String> fileNames() {
        return files.keySet();
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/pages/")) {
                page(ex, path.substring("/pages/".length()));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path.substring("/files/".length()));
                if (data == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(new Request(this, ex));
                }
                answer.addProperty("status", SUCCESS);
                answer.addProperty("messages", "成功");
                answer.add("data", gson.toJsonTree(data));
            } catch (ApiException e) {
                answer.addProperty("status", e.status);
                answer.addProperty("messages", e.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
                answer.addProperty("status", SYSTEM_ERR);
                answer.addProperty("messages", "系统异常");
                answer.add("data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void page(HttpExchange ex, String name) throws IOException {
        JsonObject page = store.find("pages", "name", name.replaceFirst("\\.html$", ""));
        if (page == null) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = escape(page.get("title").getAsString());
        String body = page.has("body") ? escape(page.get("body").getAsString()) : "";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Body := AES(original) as DataEncryptInterceptor sends it, AesKey := RSA(Base64 AES key). */
    byte[] decrypt(String aesKeyHeader, String body) throws GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        String aesKey = new String(rsa.doFinal(B64.decode(aesKeyHeader.trim())), StandardCharsets.UTF_8);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(B64.decode(aesKey.trim()), "AES"));
        return aes.doFinal(B64.decode(body.trim()));
    }

    // ---- seed ----

    private static String resource(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            if (in == null) return null;
            StringBuilder sb = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            char[] buf = new char[4096];
            for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
            return sb.toString();
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private JsonElement substitute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(substitute(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, substitute(array.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("@today")) {
                String days = s.substring("@today".length()).replace("+", "");
                return new JsonPrimitive(LocalDate.now().plusDays(days.isEmpty() ? 0 : Integer.parseInt(days)).toString());
            }
            if (s.startsWith("@url/")) return new JsonPrimitive(url() + s.substring("@url/".length()));
        }
        return e;
    }

    private static byte[] png(String color) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        }
        return IdCardPhotos.png(image);
    }
}
