/*
 * Stand-in for the shop's servers, which can't be had here: the shop API (/index.php?m=..&c=..&a=..,
 * envelope {"status","msg","result"}), the card service (cbaData envelope), the Team endpoints and the
 * customer-service REST API (/v1/imgateway/messages, MediaFiles, welcome). One small loopback HTTP
 * server; all state lives in memory (see Db), seeded from seed.json, and every answer is computed from it.
 * Its payment endpoints are a billing stand-in: they answer unpaid unless a test calls setPaymentPaid(true).
 * The customer-service agent's side is the endpoint POST /stub/agent/reply (or agentReply(..)).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ShopServer {

    /** One route of the shop API: c/a (lower case) to a handler. */
    interface Route {
        JsonObject run(Req r) throws Exception;
    }

    /** Handler for a raw path (card service, chat, files): returns a body already written or null for 404. */
    interface PathRoute {
        boolean run(Req r, HttpExchange ex) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static volatile ShopServer current;

    private final HttpServer http;
    final Db db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final List<String[]> pathKeys = new ArrayList<>();
    private final List<PathRoute> pathRoutes = new ArrayList<>();

    private ShopServer(HttpServer http, Db db) {
        this.http = http;
        this.db = db;
        new UserApi(db).register(this);
        new GoodsApi(db).register(this);
        new CartApi(db).register(this);
        new OrderApi(db).register(this);
        new WalletApi(db).register(this);
        new TeamApi(db).register(this);
        new ChatApi(db).register(this);
        new FileApi(db).register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded afresh. */
    public static synchronized ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        final ShopServer s = new ShopServer(http, Db.load(base));
        http.createContext("/", ex -> s.handle(ex));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        current = s;
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT (no trailing slash). */
    public String getBaseUrl() {
        return db.base;
    }

    public void stop() {
        http.stop(0);
        if (current == this) current = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer s = start(port);
        System.out.println("shop stand-in listening on " + s.getBaseUrl() + " (port " + s.getPort() + ")");
        System.out.println("seed user " + UserApi.SEED_HINT);
    }

    // ---------------------------------------------------------------- test hooks (tests only)

    private static Db db() {
        ShopServer s = current;
        if (s == null) throw new IllegalStateException("no shop stand-in is running");
        return s.db;
    }

    /** The next call of c/a (e.g. "Goods/getGoodsComment") answers HTTP status httpStatus (e.g. 500), once; a server fault. */
    public static void failNext(String ca, int httpStatus) {
        db();
        failing.put(ca.toLowerCase(), httpStatus);
    }

    private static final Map<String, Integer> failing = new java.util.concurrent.ConcurrentHashMap<>();

    /** The last SMS code sent to mobile by send_validate_code, or null. */
    public static String lastSmsCode(String mobile) {
        Db db = db();
        synchronized (db) {
            return db.sms.get(mobile);
        }
    }

    /** Billing stand-in switch: false (default) = every payment answers unpaid; true = payments succeed. */
    public static void setPaymentPaid(boolean paid) {
        Db db = db();
        synchronized (db) {
            db.paid = paid;
        }
    }

    /** The agent's side: sends text to the visitor (chat user name; null = the last visitor who wrote). */
    public static JsonObject agentReply(String visitor, String text) {
        Db db = db();
        synchronized (db) {
            return ChatApi.reply(db, visitor, null, text);
        }
    }

    /** The merchant's side of a refund: sets its status (1 agreed, -1 refused, 5 refunded). */
    public static boolean reviewRefund(int refundId, int status, String remark) {
        Db db = db();
        synchronized (db) {
            return OrderApi.review(db, refundId, status, remark);
        }
    }

    /** A deep copy of one state table: users, orders, cart, addresses, chat_messages, cards, property, property_log, refunds, founds, ... (seed.json names them). */
    public static List<JsonObject> table(String name) {
        Db db = db();
        synchronized (db) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.t(name)) out.add(o.deepCopy());
            return out;
        }
    }

    /** Puts a copy of row in place of the table's row with the same idKey (appended when none); returns the row replaced, or null. */
    public static JsonObject putRow(String name, String idKey, JsonObject row) {
        Db db = db();
        synchronized (db) {
            List<JsonObject> t = db.t(name);
            for (int i = 0; i < t.size(); i++) {
                if (J.eq(t.get(i), idKey, J.s(row, idKey))) return t.set(i, row.deepCopy());
            }
            t.add(row.deepCopy());
            return null;
        }
    }

    // ---------------------------------------------------------------- routing

    void route(String ca, boolean login, Route r) {
        routes.put(ca.toLowerCase(), r);
        needsLogin.put(ca.toLowerCase(), login);
    }

    /** A raw route: method ("*" = any) and path prefix (or suffix when it starts with '*'). */
    void path(String method, String pathPattern, PathRoute r) {
        pathKeys.add(new String[]{method, pathPattern});
        pathRoutes.add(r);
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = Req.parse(ex);
            synchronized (db) {
                String c = r.query("c"), a = r.query("a");
                if (!c.isEmpty() && !a.isEmpty()) {
                    String key = (c + "/" + a).toLowerCase();
                    Route route = routes.get(key);
                    Integer fault = failing.remove(key);
                    if (fault != null) {
                        send(ex, fault, Api.fail("server fault " + fault));
                        return;
                    }
                    if (route == null) {
                        send(ex, 404, Api.fail("no such api: " + key));
                        return;
                    }
                    r.user = db.userByToken(r.p("token"));
                    if (r.user == null && needsLogin.get(key)) {
                        send(ex, 200, Api.status(-101, "登录已失效，请重新登录", null));
                        return;
                    }
                    JsonObject answer;
                    try {
                        answer = route.run(r);
                    } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                        answer = Api.fail("参数格式错误: " + e.getMessage()); // a malformed JSON or number parameter
                    }
                    send(ex, 200, answer);
                    return;
                }
                for (int i = 0; i < pathKeys.size(); i++) {
                    String[] k = pathKeys.get(i);
                    boolean m = k[0].equals("*") || k[0].equalsIgnoreCase(r.method);
                    boolean p = k[1].startsWith("*") ? r.path.endsWith(k[1].substring(1)) : r.path.startsWith(k[1]);
                    if (m && p && pathRoutes.get(i).run(r, ex)) return;
                }
                send(ex, 404, Api.fail("not found: " + r.path));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, Api.fail("server error: " + t));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
