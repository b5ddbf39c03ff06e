/*
 * Stand-in for the app's backend, which can't be had: a small working replacement on the JDK's HTTP
 * server, in memory, seeded from seed.json. It checks each request's sign and login token, keeps and
 * changes its state, and answers in the app's envelope {status, data, error_msg}. Each area of the app
 * registers its endpoints in a class of its own (see register below).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StubServer {
    /** The app's setting that points it at a server (HHConfig.SERVER_SETTING). */
    public static final String SETTING = "hh.server";
    /** The sign key shared with the app. */
    static final String APP_SECRET = "c5f2e8a1d94b47e3";

    private static StubServer sInstance;

    public final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Login token -> doctor uuid. */
    private final Map<String, Long> sessions = new HashMap<>();
    /** The whole state, as the seed gives it and the requests change it. */
    public JsonObject db;

    public interface Handler {
        Object handle(Call call);
    }

    /** An answer with another status than 200. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Bytes sent as they are, outside the envelope (files). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    /** Starts the server once per process on a free port of 127.0.0.1 and points the app at it. */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            try {
                sInstance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SETTING, sInstance.url());
        return sInstance;
    }

    private StubServer() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Each area's endpoints. */
    private void register() {
        AgoraRoutes.register(this);
        CallRoutes.register(this);
        AccountRoutes.register(this);
        UserRoutes.register(this);
        ExpertRoutes.register(this);
        MediaRoutes.register(this);
        DicomRoutes.register(this);
        ConsultationRoutes.register(this);
        PatientRoutes.register(this);
        InsuranceRoutes.register(this);
        FormRoutes.register(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the seed: state, sessions and the endpoints (a test may have replaced one). */
    public synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
        register();
    }

    /**
     * An endpoint by its path after the server type's prefix (/orderapp, /familyapp...). An open one
     * needs no sign and no token.
     */
    public void route(String path, boolean open, Handler handler) {
        routes.put(path, new Route(open, handler));
    }

    /** Signs the doctor of that phone in and returns the new login token. */
    public synchronized String session(String phone) {
        JsonObject doctor = find("doctors", "phone", phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, doctor.get("uuid").getAsLong());
        return token;
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    /** The first element of the array whose field has that value, or null. */
    public JsonObject find(String array, String field, String value) {
        for (JsonElement e : db.getAsJsonArray(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonArray all(String array) {
        if (!db.has(array)) {
            db.add(array, new JsonArray());
        }
        return db.getAsJsonArray(array);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sign the app must have put on these parameters. */
    static String sign(Map<String, String> params) {
        StringBuilder link = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (link.length() > 0) link.append('&');
            link.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(link + APP_SECRET);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // The endpoint is the path itself or what follows its first segments (the type's prefix).
            String p = path;
            Route route = routes.get(p);
            while (route == null && p.indexOf('/', 1) > 0) {
                p = p.substring(p.indexOf('/', 1));
                route = routes.get(p);
            }
            if (route == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(this, exchange, parseQuery(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()));
            Object data;
            try {
                synchronized (this) {
                    if (!route.open) {
                        if (!sign(call.params).equals(call.params.get("sign"))) {
                            throw new Failure(403, "签名校验失败");
                        }
                        Long uuid = sessions.get(exchange.getRequestHeaders().getFirst("token"));
                        if (uuid == null) {
                            throw new Failure(401, "登录已失效，请重新登录");
                        }
                        call.doctor = find("doctors", "uuid", String.valueOf(uuid));
                    }
                    data = route.handler.handle(call);
                }
            } catch (Failure f) {
                sendEnvelope(exchange, f.status, null, f.getMessage());
                return;
            }
            if (data instanceof Raw) {
                send(exchange, 200, ((Raw) data).type, ((Raw) data).bytes);
            } else {
                sendEnvelope(exchange, 200, data, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendEnvelope(HttpExchange exchange, int status, Object data, String error) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.add("data", gson.toJsonTree(data));
        envelope.addProperty("error_msg", error);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
