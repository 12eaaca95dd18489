/*
 * Stand-in for the app's backend (".../xingtan/api/"), which can't be had here: a small HTTP server
 * (com.sun.net.httpserver) on 127.0.0.1 with in-memory state. Tests and the start command run it in-process;
 * start() points the app at it through the JVM property "xingtan.api".
 *
 * Every answer is the envelope the app parses: {"success":"true"|"false","status":int,"msg":String,"obj":...}.
 * An endpoint that acts for a user and gets no known "token" header answers success "false", status 501, on which
 * the app logs the user out. Each area registers its paths in its own *Api class (install()).
 */
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The context path every app URL lives under. */
    public static final String API_PATH = "/xingtan/api/";
    public static final int OK = 200;
    public static final int FAIL = 400;
    public static final int SESSION_INVALID = 501;

    /** What an endpoint does with one request; returns the value to send (see {@link Reply}). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String baseUrl;

    private BackendServer() {
    }

    /** Registers an endpoint; path is relative to {@link #API_PATH}, e.g. "user/login". */
    public static void route(String path, boolean needsUser, Handler handler) {
        ROUTES.put(path, new Route(needsUser, handler));
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port), once per JVM, and sets the system property
     * "xingtan.api" to its base URL, which it returns.
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            Store.get();
            AccountApi.install();
            StartupApi.install();
            ContactsApi.install();
            RedPacketApi.install();
            WalletApi.install();
            VipApi.install();
            SettingsApi.install();
            ImApi.install();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext(API_PATH, BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
        }
        System.setProperty("xingtan.api", baseUrl);
        return baseUrl;
    }

    public static synchronized String start() throws IOException {
        return start(Integer.getInteger("xingtan.api.port", 0));
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Runs the stand-in on its own: prints its base URL and the SMS codes it sends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("backend stand-in at " + start(port));
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API_PATH.length());
        Object result;
        int httpCode = 200;
        try {
            Call call = new Call(exchange, path, readAll(exchange.getRequestBody()));
            Route route = ROUTES.get(path);
            if (route == null && path.startsWith("qiniu/file/")) {
                route = ROUTES.get("qiniu/file/");
            }
            if (route == null) {
                httpCode = 404;
                result = Reply.fail(404, "no such endpoint: " + path);
            } else if (route.needsUser && call.user() == null) {
                result = Reply.fail(SESSION_INVALID, "登录已失效,请重新登录");
            } else {
                synchronized (Store.get()) {
                    result = route.handler.handle(call);
                }
            }
        } catch (Reply.Failure f) {
            result = Reply.fail(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            httpCode = 500;
            result = Reply.fail(500, String.valueOf(e));
        }
        byte[] bytes;
        String type = "application/json;charset=utf-8";
        if (result instanceof Reply.Raw) {
            Reply.Raw raw = (Reply.Raw) result;
            httpCode = raw.httpCode;
            type = raw.contentType;
            bytes = raw.body;
        } else {
            bytes = JSON.toJSONString(result, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpCode, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The JSON body of a request as an object (empty when none). */
    static JSONObject parseBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            return new JSONObject();
        }
        return JSON.parseObject(text);
    }
}
