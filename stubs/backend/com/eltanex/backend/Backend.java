package com.eltanex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's REST server (stubs/backend): a small working replacement on 127.0.0.1
 * with in-memory state. Requests are {"header":…,"data":…} JSON posted to the app's endpoint paths;
 * answers are BaseResultEntity JSON {"code","message","data"}. The app reaches it through the
 * api.base.url system property. Each area's endpoints live in their own class (see the constructor).
 */
public final class Backend {
    /** The code BaseResultEntity.isSuccess() accepts. */
    public static final int OK = 200;

    /** What one endpoint does with a call: returns the answer's data, or throws a Refusal. */
    public interface Endpoint {
        Object handle(Call call) throws Refusal;
    }

    /** A refused call: the answer carries this code and message, and no data. */
    public static final class Refusal extends Exception {
        final int code;
        /** Data an answer may still carry with its code (the -2 login answer does). */
        Object data;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its data object and the caller's identity headers. */
    public static final class Call {
        public final JsonObject data;
        public final String authorization;
        /** The app's versionCode (its app-version header). */
        public final String appVersion;

        Call(JsonObject data, String authorization, String appVersion) {
            this.data = data;
            this.authorization = authorization;
            this.appVersion = appVersion;
        }

        public String text(String name) {
            JsonElement e = data.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int number(String name, int absent) {
            String s = text(name);
            return s == null || s.isEmpty() ? absent : (int) Double.parseDouble(s);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer server;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        AccountEndpoints.register(this);
        KeyEndpoints.register(this);
        KeyTenantEndpoints.register(this);
        MineEndpoints.register(this);
        NotifyEndpoints.register(this);
        RegisterEndpoints.register(this);
        HomeEndpoints.register(this);
    }

    /** Starts a fresh server on a free loopback port. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        return backend;
    }

    /** Starts a fresh server and points the app at it (the api.base.url setting). */
    public static Backend startForApp() throws IOException {
        Backend backend = start();
        System.setProperty("api.base.url", backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers what a path (without the leading '/', as the app's Retrofit services name it) does. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** What a path does now, so that a caller can wrap it. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring(1));
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            JsonElement body = JsonParser.parseString(read(exchange.getRequestBody()));
            JsonObject data = body.isJsonObject() && body.getAsJsonObject().has("data")
                    ? body.getAsJsonObject().getAsJsonObject("data") : new JsonObject();
            Object result;
            synchronized (store) {
                result = endpoint.handle(new Call(data, exchange.getRequestHeaders().getFirst("authorization"),
                        exchange.getRequestHeaders().getFirst("app-version")));
            }
            if (result instanceof byte[]) {
                send(exchange, "application/octet-stream", (byte[]) result);
                return;
            }
            answer.addProperty("code", OK);
            answer.addProperty("message", "成功");
            answer.add("data", GSON.toJsonTree(result));
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("message", refusal.getMessage());
            answer.add("data", GSON.toJsonTree(refusal.data));
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("message", "服务器错误: " + e);
        }
        send(exchange, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** An endpoint's byte[] result is a file download: sent as it is. */
    private static void send(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
