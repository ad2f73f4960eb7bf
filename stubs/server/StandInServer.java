// Stands in for the platform's server (API at BASE_URL, web pages at ROUTE_URL) on this machine.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every API call is a POST to any path with form field API=&lt;path&gt; and data=&lt;JSON&gt;; it answers
 * {"error":"0","message":...,"data":...}. GET serves uploads, placeholder images and the web pages.
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final WebPages web;
    private final Map<String, Api.Handler> handlers = new HashMap<>();
    private final Map<String, List<String>> sent = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = Store.fromSeed();
        web = new WebPages(store);
        AppApi.register(handlers);
        HomeApi.register(handlers);
        ShopApi.register(handlers);
        MineApi.register(handlers);
        PayApi.register(handlers);
        HeadlineApi.register(handlers);
        MerchantApi.register(handlers);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
    }

    /** Starts on the port (0 = a free one). */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" (Api.ROUTE_URL; Api.BASE_URL is baseUrl() + "api"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The code drawn on the last captcha image (a person reads it off the picture). */
    public String lastCaptcha() {
        synchronized (store) {
            return store.lastCaptcha;
        }
    }

    /** The SMS code last sent to a mobile, or null (a person reads it off the phone). */
    public String lastSms(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** The app version client/app/info offers (android_version); the update check downloads when it is newer. */
    public void setAppVersion(String versionName) {
        synchronized (store) {
            store.app.addProperty("android_version", versionName);
        }
    }

    /** The "data" JSON of each call to an API path so far, oldest first (what a server log shows). */
    public List<String> sent(String api) {
        synchronized (store) {
            return new ArrayList<>(sent.getOrDefault(api, new ArrayList<>()));
        }
    }

    /** The fee client/v4/extend/extend/create puts on a new promoter order. */
    public void setPromoterFee(String amount) {
        synchronized (store) {
            store.extend.addProperty("amount", amount);
        }
    }

    /**
     * JSON of a table as it stands: members, addresses, orders, logs, headlines, comments,
     * applications, withdrawals, uploads (names).
     */
    public String dump(String table) {
        synchronized (store) {
            switch (table) {
                case "members":
                    return gson.toJson(store.members);
                case "addresses":
                    return gson.toJson(store.addresses);
                case "orders":
                    return gson.toJson(store.orders);
                case "logs":
                    return gson.toJson(store.logs);
                case "headlines":
                    return gson.toJson(store.headlines);
                case "comments":
                    return gson.toJson(store.comments);
                case "applications":
                    return gson.toJson(store.applications);
                case "withdrawals":
                    return gson.toJson(store.withdrawals);
                case "uploads":
                    JsonArray names = new JsonArray();
                    for (String name : store.uploads.keySet()) {
                        names.add(name);
                    }
                    return gson.toJson(names);
                default:
                    return "null";
            }
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StandInServer server = start(port);
        System.out.println("stand-in server: " + server.baseUrl() + " (API: " + server.baseUrl() + "api)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String base = baseFor(ex);
            if ("GET".equals(method) || "HEAD".equals(method)) {
                WebPages.Page page;
                synchronized (store) {
                    page = web.serve(ex.getRequestURI(), ex.getRequestHeaders().getFirst("Cookie"), base);
                }
                send(ex, page.status, page.contentType, page.bytes, null);
                return;
            }
            if (!"POST".equals(method)) {
                sendJson(ex, Api.error("405", "不支持的请求方式"), null);
                return;
            }
            Form form = Form.parse(ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            String path = form.get("API") == null ? "" : form.get("API").trim();
            Call call = new Call(path, form, base, store, ex.getRequestHeaders().getFirst("Cookie"));
            JsonObject answer;
            synchronized (store) {
                sent.computeIfAbsent(path, k -> new ArrayList<>()).add(form.get("data"));
                answer = dispatch(call);
            }
            if (call.binary != null) {
                send(ex, 200, call.binaryType, call.binary, call.setCookie);
            } else {
                sendJson(ex, answer, call.setCookie);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, Api.error("500", "服务器繁忙，请稍后再试"), null);
        } finally {
            ex.close();
        }
    }

    private JsonObject dispatch(Call call) {
        Api.Handler handler = handlers.get(call.path);
        if (handler == null) {
            return Api.error("404", "未知接口: " + call.path);
        }
        try {
            return handler.handle(call);
        } catch (Api.Refused refused) {
            return Api.error(refused.code, refused.getMessage());
        }
    }

    /** Base URL as the client addressed this server, so the URLs in answers reach it back. */
    private String baseFor(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            return baseUrl();
        }
        return "http://" + host + "/";
    }

    private void sendJson(HttpExchange ex, JsonObject answer, String setCookie) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8), setCookie);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String setCookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", setCookie);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.flush();
        }
    }
}
