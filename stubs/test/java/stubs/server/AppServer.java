// Stand-in replacement for the app's server, which can't be had here.
// Used by the tests and by the launcher; it speaks the app's JSON protocol on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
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
import java.util.concurrent.Executors;

/**
 * Answers /feedback, /videos and /event; every answer is {"code":..,"msg":..,"data":..}.
 * /partial sends a body cut short.
 */
public final class AppServer {
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    /** Feedback received, each map holding "content" and "contact". */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();

    /** The video list that /videos serves by pages; tests fill it. */
    public final List<String> videos = new CopyOnWriteArrayList<>();

    /** Analytics events received, each map holding "event" and "params". */
    public final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

    /**
     * Starts on 127.0.0.1 with a free port.
     */
    public AppServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Base URL with a trailing slash.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/feedback")) {
            Map<String, String> form = parseForm(body);
            boolean complete = form.containsKey("content") && form.containsKey("contact");
            if (complete) {
                feedback.add(form);
            }
            reply(ex, complete ? 200 : 400, null);
        } else if (path.equals("/videos")) {
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            int size = Integer.parseInt(query.get("pageSize"));
            List<String> all = new ArrayList<>(videos);
            int from = Math.min((Integer.parseInt(query.get("page")) - 1) * size, all.size());
            reply(ex, 200, encodeNested(gson.toJson(all.subList(from, Math.min(from + size, all.size())))));
        } else if (path.equals("/event")) {
            Map<String, Object> event = gson.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
            events.add(event);
            reply(ex, 200, null);
        } else if (path.equals("/partial")) {
            // Announces more bytes than it sends, as a connection lost mid-download.
            ex.sendResponseHeaders(200, 4096);
            ex.getResponseBody().write(new byte[16]);
            ex.getResponseBody().flush();
            ex.close();
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    /**
     * The protocol's encoding, undone by StringDecoder.decodeNested: base64, then 66 filler
     * characters at every step, then base64 again.
     */
    static String encodeNested(String text) {
        Base64.Encoder base64 = Base64.getEncoder();
        String inner = base64.encodeToString(text.getBytes(StandardCharsets.UTF_8));
        int step = (int) Math.ceil(inner.length() / 66.0);
        StringBuilder filled = new StringBuilder();
        int next = 0;
        for (int pos = 0; pos < inner.length() + 66; pos++) {
            filled.append(pos % step == 0 && pos / step < 66 ? '#' : inner.charAt(next++));
        }
        return base64.encodeToString(filled.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private void reply(HttpExchange ex, int code, Object data) throws IOException {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("code", code);
        root.put("msg", code == 200 ? "ok" : "bad request");
        root.put("data", data);
        byte[] bytes = gson.toJson(root).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
