// Stand-in for every outside server the app calls: one local HTTPS server on 127.0.0.1:443 (plain HTTP on :80) dispatching on the Host header.
package com.lanravio.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts once per JVM. Robolectric may load this class in more than one class loader, so the
 * running instance publishes its hooks as a JDK Function in the system properties and every copy
 * of this class calls the hooks through it.
 */
public final class StubServers {
    private static final String KEY = "com.lanravio.stubs.hooks";
    static final Gson GSON = new Gson();
    static final Object LOCK = new Object();

    static Backend backend;
    static TikTok tiktok;
    static Social social;
    static long clockOffset;
    static boolean paymentsAccepted;
    static final List<Map<String, String>> requests = new ArrayList<>();

    private StubServers() {
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stub servers listening on 127.0.0.1:443 and :80");
        Thread.currentThread().join();
    }

    /** Starts the servers unless they already run in this JVM. */
    public static synchronized void start() {
        if (System.getProperties().get(KEY) != null) {
            return;
        }
        RuntimeException[] failure = new RuntimeException[1];
        // Server threads inherit the daemon flag of the thread that creates them, so they never keep the JVM alive.
        Thread t = new Thread(() -> {
            try {
                bind();
            } catch (Exception e) {
                failure[0] = new IllegalStateException("stub servers failed to start", e);
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        System.getProperties().put(KEY, (Function<Object[], Object>) StubServers::hook);
    }

    private static void bind() throws Exception {
        load();
        String dir = System.getProperty("stubs.dir", "stubs");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(dir + "/stub.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        serve(https);
        try {
            serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50));
        } catch (BindException e) {
            System.err.println("stub servers: port 80 is taken, http:// pages are not served");
        }
    }

    private static void serve(HttpServer server) {
        server.createContext("/", StubServers::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Restores every store to its data files and clears the clock shift, the payments switch and the request log. */
    public static void reset() {
        call("reset");
    }

    /** Plays the part of TikTok user {@code follower} following {@code followee} in the TikTok app. */
    public static boolean tiktokFollow(String follower, String followee) {
        return call("follow", follower, followee) == null;
    }

    /** Plays the part of TikTok user {@code follower} unfollowing {@code followee} in the TikTok app. */
    public static boolean tiktokUnfollow(String follower, String followee) {
        return call("unfollow", follower, followee) == null;
    }

    /** Moves the backend's clock forward, e.g. to the next day's check-in or the next leaderboard week. */
    public static void advanceClock(long millis) {
        call("clock", millis);
    }

    /** Takes the app online or offline for every user, as the operators do while a version is in review. */
    public static void setOnline(boolean online) {
        call("online", online);
    }

    /** Test-only: while true, the backend accepts the Google Play receipts and PayPal checkouts that the app sends, and delivers their offers. */
    public static void setPaymentsAccepted(boolean accepted) {
        call("paid", accepted);
    }

    /** Every request received so far: method, host, path, query and body. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> requests() {
        return (List<Map<String, String>>) call("requests");
    }

    @SuppressWarnings("unchecked")
    private static Object call(Object... args) {
        start();
        return ((Function<Object[], Object>) System.getProperties().get(KEY)).apply(args);
    }

    private static Object hook(Object[] a) {
        synchronized (LOCK) {
            switch ((String) a[0]) {
                case "reset":
                    load();
                    return null;
                case "follow":
                    return tiktok.follow((String) a[1], (String) a[2]);
                case "unfollow":
                    return tiktok.unfollow((String) a[1], (String) a[2]);
                case "paid":
                    paymentsAccepted = (Boolean) a[1];
                    return null;
                case "online":
                    backend.settings.addProperty("online", (Boolean) a[1]);
                    return null;
                case "clock":
                    clockOffset += (Long) a[1];
                    backend.rollWeek();
                    return null;
                default:
                    return new ArrayList<>(requests);
            }
        }
    }

    private static void load() {
        synchronized (LOCK) {
            clockOffset = 0;
            paymentsAccepted = false;
            requests.clear();
            tiktok = new TikTok(data("tiktok"));
            social = new Social(data("social"));
            backend = new Backend(data("backend"));
        }
    }

    static JsonObject data(String name) {
        try (Reader r = new FileReader(System.getProperty("stubs.dir", "stubs") + "/data/" + name + ".json", StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex);
            synchronized (LOCK) {
                Map<String, String> log = new LinkedHashMap<>();
                log.put("method", r.method);
                log.put("host", r.host);
                log.put("path", r.path);
                log.put("query", ex.getRequestURI().getRawQuery());
                log.put("body", r.body);
                requests.add(Collections.unmodifiableMap(log));
                res = route(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.json(500, Backend.fail(500, "Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        res.headers.forEach((k, v) -> {
            for (String line : v.split("\n")) {
                ex.getResponseHeaders().add(k, line);
            }
        });
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private static Res route(Req r) {
        if (r.path.endsWith(".png")) {
            return Pages.png(r.path);
        }
        if (r.host.endsWith("tiktok.com")) {
            return tiktok.handle(r);
        }
        if (r.host.endsWith("instagram.com") || r.host.endsWith("facebook.com")) {
            return social.handle(r);
        }
        if (r.host.equals("www.paypal.com") || r.path.equals("/v1/paypal/cancel") || r.path.equals("/v1/paypal/success")) {
            return Pages.paypal(r);
        }
        if (r.path.startsWith("/v1/")) {
            return backend.handle(r);
        }
        return Pages.page(r.path);
    }

    /** One request: query pairs in order, form fields, a JSON body, and all of them as flat params. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final String body;
        final List<String[]> query = new ArrayList<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    query.add(new String[]{decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1))});
                }
            }
            if (body.trim().startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
            } else if (body.contains("=") && !body.contains("{")) {
                for (String pair : body.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                    }
                }
            }
            query.forEach(p -> params.put(p[0], p[1]));
            params.putAll(form);
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String p(String key) {
            return params.getOrDefault(key, "");
        }

        JsonObject obj(String key) {
            return json.has(key) && json.get(key).isJsonObject() ? json.getAsJsonObject(key) : new JsonObject();
        }
    }

    /** One answer. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, Object o) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Res html(int status, String html) {
            return new Res(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Res redirect(String url) {
            Res r = new Res(302, "text/html; charset=utf-8", new byte[0]);
            r.headers.put("Location", url);
            return r;
        }
    }
}
