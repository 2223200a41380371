// Stand-in replacement for the app's server, which can't be had here.
// Used by the tests and by a launcher; it speaks the same JSON protocol on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small HTTP server answering /feedback, /videos and /event like the app's server.
 */
public final class AppServer {
    /** Number of filler characters {@code StringDecoder.decodeNested} removes. */
    private static final int FILLERS = 66;
    private static final String FILLER_CHARS = "VeERTbXBpTWpWdFNXcHdk";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Feedback received, each map holding "content" and "contact". */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();

    /** Videos served by /videos; tests fill it. */
    public final List<String> videos = new CopyOnWriteArrayList<>();

    /** Analytics events received, each map holding "event" and "params". */
    public final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

    private HttpServer server;
    private ExecutorService executor;

    public AppServer() {
    }

    /**
     * Starts on 127.0.0.1 with a free port.
     */
    public AppServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * Base URL with trailing slash, e.g. "http://127.0.0.1:1234/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(method) && "/feedback".equals(path)) {
                onFeedback(ex);
            } else if ("GET".equals(method) && "/videos".equals(path)) {
                onVideos(ex);
            } else if ("POST".equals(method) && "/event".equals(path)) {
                onEvent(ex);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (IllegalArgumentException e) {
            reply(ex, 400, "bad request", null);
        } finally {
            ex.close();
        }
    }

    private void onFeedback(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(body(ex));
        String content = form.get("content");
        String contact = form.get("contact");
        if (content == null || contact == null) {
            String missing = content == null && contact == null ? "content and contact"
                    : content == null ? "content" : "contact";
            reply(ex, 400, "missing " + missing, null);
            return;
        }
        Map<String, String> item = new HashMap<>();
        item.put("content", content);
        item.put("contact", contact);
        feedback.add(item);
        reply(ex, 200, "ok", null);
    }

    private void onVideos(HttpExchange ex) throws IOException {
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        long page;
        long size;
        try {
            page = Long.parseLong(query.get("page"));
            size = Long.parseLong(query.get("pageSize"));
        } catch (NumberFormatException e) {
            page = 0;
            size = 0;
        }
        if (page < 1 || size < 1) {
            reply(ex, 400, "bad page or pageSize", null);
            return;
        }
        List<String> all = new ArrayList<>(videos);
        long from = Math.min((page - 1) * size, all.size());
        long to = Math.min(from + size, all.size());
        List<String> slice = all.subList((int) from, (int) to);
        reply(ex, 200, "ok", encodeNested(gson.toJson(slice)));
    }

    private void onEvent(HttpExchange ex) throws IOException {
        JsonObject json;
        try {
            json = JsonParser.parseString(body(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null || !json.has("event") || json.get("event").isJsonNull()) {
            reply(ex, 400, "missing event", null);
            return;
        }
        Map<String, Object> params = json.has("params") && json.get("params").isJsonObject()
                ? gson.fromJson(json.get("params"), new TypeToken<Map<String, Object>>() { }.getType())
                : new LinkedHashMap<>();
        Map<String, Object> item = new HashMap<>();
        item.put("event", json.get("event").getAsString());
        item.put("params", params);
        events.add(item);
        reply(ex, 200, "ok", null);
    }

    /**
     * Inverse of {@code StringDecoder.decodeNested}: base64, 66 fillers every step, base64.
     */
    static String encodeNested(String text) {
        Base64.Encoder b64 = Base64.getEncoder();
        String inner = b64.encodeToString(text.getBytes(StandardCharsets.UTF_8));
        int n = inner.length();
        int step = (int) Math.ceil(n / (double) FILLERS);
        StringBuilder filled = new StringBuilder(n + FILLERS);
        int next = 0;
        for (int pos = 0; pos < n + FILLERS; pos++) {
            if (pos % step == 0 && pos / step < FILLERS) {
                filled.append(FILLER_CHARS.charAt((pos / step) % FILLER_CHARS.length()));
            } else {
                filled.append(inner.charAt(next++));
            }
        }
        return b64.encodeToString(filled.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Parses "a=1&b=2" (URL-encoded, UTF-8); null gives an empty map. */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("code", code);
        root.put("msg", msg);
        root.put("data", data);
        byte[] bytes = gson.toJson(root)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
