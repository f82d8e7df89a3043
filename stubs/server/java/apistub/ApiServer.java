/*
 * Stand-in for the app's API server, which can't be had here (see README).
 * A small working replacement on the JDK's HTTP server and Gson, bound to 127.0.0.1 only: it loads
 * stubs/server/data.json into memory, computes every answer from that store and the request, and the
 * app's writes change the store. Each part of the API registers its endpoints in its own *Api class.
 * Tests start it in-process with ApiServer.start(); `main` runs it on its own.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** The port that res/values/strings.xml (url_server, test_url_server2) points at. */
    public static final int PORT = 8787;
    public static final File ROOT = new File(System.getProperty("apistub.root", "stubs/server"));

    private static ApiServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The whole store: the data file's top-level arrays, changed in place by the app's writes. */
    public final JsonObject store;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final HttpServer http;

    /** One request: its method, path, query and form (or multipart text) params, raw body and type. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public byte[] body;
        public String contentType;

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    /** Answers a request: a JsonElement or any object (sent as JSON), a String (sent as is), or a File. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private ApiServer(int port) throws IOException {
        store = JsonParser.parseString(new String(Files.readAllBytes(new File(ROOT, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // the app asks several things at once (Volley, image loaders, raw threads): answer each on its own thread
        http.setExecutor(Executors.newCachedThreadPool());
        route("/picture/", req -> new File(ROOT, req.path.substring(1)));
        UserApi.register(this);
        MainApi.register(this);
        HomeApi.register(this);
        NewsApi.register(this);
        LiveApi.register(this);
        DataApi.register(this);
        ToolsApi.register(this);
        http.start();
    }

    /** Starts the stand-in on PORT once for this class loader and returns it. */
    public static synchronized ApiServer start() throws IOException {
        if (instance == null) {
            instance = new ApiServer(PORT);
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API stand-in on http://127.0.0.1:" + PORT + "/");
    }

    /** Registers a handler for a path; a path ending in "/" takes every path under it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public JsonArray array(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** The next free "id" in a store array. */
    public int nextId(String name) {
        int max = 0;
        for (JsonElement e : array(name)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The element of a store array whose field equals the value (compared as text), or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Page pageIndex (0-based) of a list, pageSize items a page. */
    public static JsonArray page(JsonArray list, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = pageIndex * pageSize; i >= 0 && i < list.size() && i < (pageIndex + 1) * pageSize; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    public static int totalPage(JsonArray list, int pageSize) {
        return (list.size() + pageSize - 1) / pageSize;
    }

    /** The stand-in's today plus a day offset (a fixture's "day"), as yyyy-MM-dd. */
    public static String date(int dayOffset) {
        return LocalDate.now().plusDays(dayOffset).toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            req.body = readAll(ex.getRequestBody());
            if (req.contentType == null || req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            Handler handler = routes.get(req.path);
            for (String p = req.path; handler == null && p.lastIndexOf('/') > 0; ) {
                p = p.substring(0, p.lastIndexOf('/'));
                handler = routes.get(p + "/");
            }
            Object out;
            synchronized (store) {
                out = handler == null ? null : handler.handle(req);
            }
            if (out instanceof File && !((File) out).isFile()) {
                out = null;
            }
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof File) {
                send(ex, 200, ((File) out).getName().endsWith(".png") ? "image/png" : "application/octet-stream",
                        Files.readAllBytes(((File) out).toPath()));
            } else if (out instanceof String) {
                send(ex, 200, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
