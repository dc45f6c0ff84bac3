/*
 * Stand-in for the app's backend, which can't be had here: a small working server on this machine.
 * It answers the hosts named in api.ApiUrls (https on 443; the test chat host and the chat socket on
 * plain http, port 80) and the image upload host, keeping its data in memory, seeded from
 * backend/seed.json. Replies follow the app's conventions: HTTP 200, {code, message, obj}, code 0 on
 * success, lists ending on an empty obj.listData, times in Unix seconds, the session in a cookie.
 * The JVM is pointed at it by -Djdk.net.hosts.file (every host name to 127.0.0.1) and a trust store
 * holding its certificate, both made by the build; the app's code is unchanged.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    /** One request: path captures, merged query/form/JSON parameters, uploaded files, the session. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final String[] groups;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final JSONObject body;
        public String session;
        /** The HTTP status sent back: 200 unless the handler says otherwise. */
        public int status = 200;

        Call(String method, String host, String path, String[] groups, Map<String, String> params,
                Map<String, byte[]> files, JSONObject body, String session) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.groups = groups;
            this.params = params;
            this.files = files;
            this.body = body;
            this.session = session;
        }

        public String param(String name) {
            return params.get(name);
        }

        public long group(int index) {
            return Long.parseLong(groups[index]);
        }
    }

    /** Answers one route; the returned object is sent as JSON (a String as it is). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final Pattern pattern;
        final Handler handler;

        Route(Pattern pattern, Handler handler) {
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static BackendServer running;

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    /** While set, every request gets HTTP 503, as from a server down for maintenance. */
    private volatile boolean unavailable;

    private BackendServer(Store store) {
        this.store = store;
        Routes.register(this, store);
    }

    /** Starts the server once for this JVM (later calls return the running one). */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            BackendServer server = new BackendServer(Store.seeded());
            server.listen();
            running = server;
        }
        return running;
    }

    /** start(), with the data back to the seed: a test class begins from seed.json whatever the ones before it stored. */
    public static synchronized BackendServer startFresh() throws Exception {
        BackendServer server = start();
        server.store.reseed();
        // the chat tokens went with the data: open chat sockets go too
        ChatSocket.dropAll();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend listening on " + InetAddress.getByName("m.app-host.example").getHostAddress() + ":443 (https) and :80 (http)");
    }

    /** Takes the server down (every request answered HTTP 503) or brings it back. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** Adds a route: a regular expression over the path; its groups reach the handler. */
    public void route(String pathPattern, Handler handler) {
        routes.add(new Route(Pattern.compile(pathPattern), handler));
    }

    private void listen() throws Exception {
        // the address the hosts file gives the app's hosts (loopback)
        InetAddress loopback = InetAddress.getByName("m.app-host.example");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        // port 80 is ChatSocket's front: it hands plain http on to this server, the chat websocket to its own
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            servers.add(server);
        }
        ChatSocket.listen(new InetSocketAddress(loopback, 80), http.getAddress(), store);
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("backend.keystore", "target/backend/server.p12");
        char[] password = System.getProperty("backend.keystore.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (unavailable) {
                send(exchange, 503, "text/plain", "Service Unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (!matcher.matches()) {
                    continue;
                }
                String[] groups = new String[matcher.groupCount() + 1];
                for (int i = 0; i <= matcher.groupCount(); i++) {
                    groups[i] = matcher.group(i);
                }
                Call call = read(exchange, path, groups);
                String before = call.session;
                Object result;
                String text;
                // one call at a time on the store, so no list is written out while another call changes it
                synchronized (store) {
                    result = route.handler.handle(call);
                    // an object met twice (a user on a diary and on its article) is written out again, not as a "$ref" the app reads as null
                    text = result instanceof String ? (String) result : result instanceof byte[] ? null
                            : JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
                }
                if (call.session != null && !call.session.equals(before)) {
                    exchange.getResponseHeaders().add("Set-Cookie", "sid=" + call.session + "; Path=/");
                }
                if (result instanceof byte[]) {
                    send(exchange, call.status, "application/octet-stream", (byte[]) result);
                } else {
                    send(exchange, call.status, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            send(exchange, 200, "application/json;charset=utf-8",
                    JSON.toJSONString(Store.fail(-404, "no such api: " + path)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 200, "application/json;charset=utf-8",
                    JSON.toJSONString(Store.fail(-500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Call read(HttpExchange exchange, String path, String[] groups) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JSONObject body = new JSONObject();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] data = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (data.length > 0) {
            if (type.startsWith("multipart/")) {
                Multipart.parse(data, type, params, files);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(data, StandardCharsets.UTF_8), params);
            } else {
                String text = new String(data, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    body = JSON.parseObject(text);
                    for (Map.Entry<String, Object> entry : body.entrySet()) {
                        params.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                } else {
                    parseForm(text, params);
                }
            }
        }
        String session = null;
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("sid")) {
                        session = pair[1];
                    }
                }
            }
        }
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        return new Call(exchange.getRequestMethod(), host, path, groups, params, files, body, session);
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
