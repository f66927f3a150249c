package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in: one request as the app sends it, decoded. With header AesKey the body is
 * decrypted first and then read as JSON (@Body bean), multipart (an encrypted upload) or a form
 * (@Body FormBody); without it, multipart (uploads marked "file: true") or form. Query
 * parameters (@Query, repeated ones included) and text parts join the form fields.
 */
public class Request {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final Backend backend;
    public final String method;
    public final String path;
    private final HttpExchange exchange;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private JsonElement json;
    private String body = "";

    /** A multipart part: field name, file name (null for a text field), bytes. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    Request(Backend backend, HttpExchange ex) throws IOException, ApiException {
        this.backend = backend;
        this.exchange = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] data = ex.getRequestBody().readAllBytes();
        String type = header("Content-Type") == null ? "" : header("Content-Type");
        String aesKey = header("AesKey");
        if (aesKey != null) {
            try {
                data = backend.decrypt(aesKey, new String(data, StandardCharsets.ISO_8859_1));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new ApiException(Backend.SYSTEM_ERR, "请求数据解密失败");
            }
            // The encrypted body is always labelled JSON; what it was shows in its first bytes.
            String text = new String(data, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                type = "application/json";
            } else if (text.startsWith("--")) {
                type = "multipart/form-data; boundary=" + text.substring(2, text.indexOf('\n') < 0 ? text.length() : text.indexOf('\n')).trim();
            } else {
                type = "application/x-www-form-urlencoded";
            }
        }
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(data, m.group(1));
        } else {
            body = new String(data, StandardCharsets.UTF_8);
            if (type.startsWith("application/json")) {
                if (!body.trim().isEmpty()) json = JsonParser.parseString(body);
            } else {
                parseForm(body);
            }
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** First value of a form field, query parameter or text part; null when absent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    public List<String> params(String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    /** A field that must be given and not empty. */
    public String require(String name) throws ApiException {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(Backend.PRAM_ERR, "参数错误：缺少" + name);
        }
        return value.trim();
    }

    public int intParam(String name, int def) throws ApiException {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(Backend.PRAM_ERR, "参数错误：" + name);
        }
    }

    /** The JSON body (@Body bean), or null. */
    public JsonElement json() {
        return json;
    }

    /** The decoded body text (empty for multipart). */
    public String body() {
        return body;
    }

    public List<Part> parts() {
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) return p;
        }
        return null;
    }

    public String token() {
        return header("token");
    }

    /** The user of the token header; without one, the app's login-timeout error. */
    public JsonObject user() throws ApiException {
        JsonObject user = backend.userOfToken(token());
        if (user == null) throw new ApiException(Backend.LOGIN_OVERTIME, "登录超时,请重新登录");
        return user;
    }

    public int userId() throws ApiException {
        return user().get("id").getAsInt();
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] data, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(data, delimiter, start);
            int headEnd = indexOf(data, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + blank.length, Math.max(headEnd + blank.length, next - 2));
            String name = null, filename = null, contentType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line.substring(line.indexOf(':') + 1));
                    if (m.find()) name = m.group(1);
                    m = FILENAME.matcher(line);
                    if (m.find()) filename = m.group(1);
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                parts.add(new Part(name, filename, contentType, content));
                if (filename == null) add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] sought, int from) {
        outer:
        for (int i = from; i <= data.length - sought.length; i++) {
            for (int j = 0; j < sought.length; j++) {
                if (data[i + j] != sought[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
