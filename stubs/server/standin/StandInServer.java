package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server, which can't be had: the JDK's HTTP server on a loopback port,
 * reached through the JVM's standard proxy settings (http.proxyHost, http.proxyPort), so MAPI's
 * hosts stay as they are. Its state lives in memory, seeded from seed.json beside this file; each
 * area's class (Hub, ...) answers its paths from that state. Every reply is
 * {"ret","err_msg","error_type","data"} with strings for scalars: ret "1" on success, "0" with
 * err_msg when it refuses, and error_type "need_login" when the request carries no known session.
 */
public class StandInServer {

    /** One answer to one path. */
    public interface Api {
        JsonElement answer(Call call) throws Refused;
    }

    /** Thrown by an Api to refuse a request with the message the app shows. */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    /** One request: its JSON `data`, the logged-in account, and the uploaded files. */
    public static class Call {
        public JsonObject data = new JsonObject();
        public JsonObject user;
        public final Map<String, byte[]> files = new HashMap<>();
        String token;
        boolean newSession;

        public String str(String key) throws Refused {
            String value = opt(key, "");
            if (value.isEmpty()) {
                throw new Refused("缺少参数 " + key);
            }
            return value;
        }

        public String opt(String key, String fallback) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? fallback : e.getAsString();
        }
    }

    static final String SEED = "stubs/server/standin/seed.json";
    static final String COOKIE = "zmkft";

    public final JsonObject store;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private StandInServer() throws IOException {
        store = new JsonParser().parse(resolveDates(new String(Files.readAllBytes(Paths.get(SEED)),
                StandardCharsets.UTF_8))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        Hub.register(this);
        Lessons.register(this);
        Clients.register(this);
        Calls.register(this);
        Stats.register(this);
        Reviews.register(this);
        Circle.register(this);
    }

    /** Starts a fresh server and points the JVM's HTTP proxy at it. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        // No pooled connection may outlive the server it was opened to.
        System.setProperty("http.keepAlive", "false");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the answer to a path below the host, such as "baby/api/zmkft/reg/". */
    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** The same, for a path that needs no session. */
    public void openRoute(String path, Api api) {
        route(path, api);
        open.put(path, true);
    }

    /** Stores image bytes and returns the url they are served at. */
    public String putImage(byte[] bytes) {
        String name = "img/" + (images.size() + 1) + ".jpg";
        images.put(name, bytes);
        return "http://m.api.example/" + name;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] body = readAll(ex.getRequestBody());
        if (images.containsKey(path)) {
            reply(ex, images.get(path), "image/jpeg");
            return;
        }
        Api api = routes.get(path);
        if (api == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Call call = new Call();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String json = type.startsWith("multipart/") ? readParts(type, body, call) : formField(body);
        if (json != null) {
            JsonElement parsed = new JsonParser().parse(json);
            if (parsed.isJsonObject() && parsed.getAsJsonObject().get("data") != null
                    && parsed.getAsJsonObject().get("data").isJsonObject()) {
                call.data = parsed.getAsJsonObject().getAsJsonObject("data");
            }
        }
        call.token = cookie(ex.getRequestHeaders().getFirst("Cookie"));
        call.user = call.token == null ? null : sessions.get(call.token);
        JsonObject out = new JsonObject();
        synchronized (this) {
            if (call.user == null && !open.containsKey(path)) {
                put(out, "0", "请先登录", "need_login", new JsonObject());
            } else {
                try {
                    JsonElement data = api.answer(call);
                    put(out, "1", "", "", data);
                } catch (Refused r) {
                    put(out, "0", r.getMessage(), "", new JsonObject());
                }
            }
        }
        if (call.newSession) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + call.token + "; Path=/");
        }
        reply(ex, out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** Opens a session for the account; the reply then sets its cookie. */
    String login(Call call, JsonObject account) {
        call.token = UUID.randomUUID().toString().replace("-", "");
        call.newSession = true;
        sessions.put(call.token, account);
        return call.token;
    }

    private static void put(JsonObject out, String ret, String msg, String errorType, JsonElement data) {
        out.addProperty("ret", ret);
        out.addProperty("err_msg", msg);
        out.addProperty("error_type", errorType);
        out.add("data", data);
    }

    private static void reply(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && COOKIE.equals(kv[0])) {
                return kv[1];
            }
        }
        return null;
    }

    private static String formField(byte[] body) throws IOException {
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && "data".equals(URLDecoder.decode(kv[0], "UTF-8"))) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    /** Splits a multipart body: the part named "data" is returned, the others kept as files. */
    private static String readParts(String type, byte[] body, Call call) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String json = null;
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if ("data".equals(name.group(1))) {
                json = new String(bytes, StandardCharsets.UTF_8);
            } else {
                call.files.put(name.group(1), bytes);
            }
        }
        return json;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** "@N" in the seed stands for the day N days from today, so the seed never ages. */
    private static String resolveDates(String seed) {
        Matcher m = Pattern.compile("\"@(-?\\d+)").matcher(seed);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, "\"" + day(Integer.parseInt(m.group(1))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** yyyy-MM-dd of the day `offset` days from today. */
    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // Small helpers for the areas' answers, all scalars as strings.

    public JsonArray list(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject need(String name, String key, String value) throws Refused {
        JsonObject found = find(name, key, value);
        if (found == null) {
            throw new Refused("没有找到 " + key + "=" + value);
        }
        return found;
    }

    /** The next free numeric id of a list's key, as a string. */
    public String nextId(String name, String key) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), key)));
        }
        return String.valueOf(max + 1);
    }

    public static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(keyValues[i], new JsonPrimitive(keyValues[i + 1]));
        }
        return o;
    }

    /** A copy of the object's string fields named in keys. */
    public static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, s(from, key));
        }
        return o;
    }

    /** True if day (yyyy-MM-dd...) falls in [start, end]; an empty bound is open. */
    public static boolean inRange(String day, String start, String end) {
        String d = day.length() >= 10 ? day.substring(0, 10) : day;
        return (start.isEmpty() || d.compareTo(pad(start)) >= 0) && (end.isEmpty() || d.compareTo(pad(end)) <= 0);
    }

    /** "2016-3-1" → "2016-03-01", as the app sends dates unpadded. */
    public static String pad(String date) {
        String[] p = date.trim().split("[-/ ]");
        if (p.length < 3) {
            return date;
        }
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }
}
