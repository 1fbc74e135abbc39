/*
 * Part of the server stand-in (see ShopServer): the in-memory state. Every top-level array of the
 * seed file becomes a table of JsonObjects (users, goods, stores, categories, cart, orders,
 * addresses, ...); other top-level entries (home, chat, ...) are settings. "{BASE}" in the seed
 * text is replaced by the server's own http://127.0.0.1:PORT.
 * The seed is read from the system property "shop.seed", else stubs/standin/server/seed.json
 * under the working directory, else the class path resource /standin/server/seed.json.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Db {
    final String base;
    final JsonObject settings = new JsonObject();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** token -> user_id */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile -> last SMS code */
    final Map<String, String> sms = new HashMap<>();
    /** uploaded files by stored name */
    final Map<String, Req.Upload> uploads = new LinkedHashMap<>();
    /** billing stand-in: payments succeed only when a test sets this */
    boolean paid;
    final SecureRandom random = new SecureRandom();
    private int seq;

    private Db(String base) {
        this.base = base;
    }

    static Db load(String base) throws IOException {
        String text = readSeed();
        Db db = new Db(base);
        JsonObject root = JsonParser.parseString(text.replace("{BASE}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) db.tables.put(e.getKey(), J.objs(e.getValue().getAsJsonArray()));
            else db.settings.add(e.getKey(), e.getValue());
        }
        return db;
    }

    private static String readSeed() throws IOException {
        String prop = System.getProperty("shop.seed");
        File f = new File(prop != null && !prop.isEmpty() ? prop : "stubs/standin/server/seed.json");
        if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        InputStream in = Db.class.getResourceAsStream("/standin/server/seed.json");
        if (in == null) throw new IOException("seed not found: " + f.getAbsolutePath() + " (set -Dshop.seed=...)");
        try {
            return new String(ShopServer.readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    List<JsonObject> t(String name) {
        List<JsonObject> l = tables.get(name);
        if (l == null) tables.put(name, l = new ArrayList<>());
        return l;
    }

    JsonObject find(String table, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : t(table)) if (J.eq(o, key, value)) return o;
        return null;
    }

    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (J.eq(o, key, value)) out.add(o);
        return out;
    }

    /** The user's row of table whose key is value, or null. */
    JsonObject own(String table, String uid, String key, Object value) {
        for (JsonObject o : where(table, "user_id", uid)) if (J.eq(o, key, value)) return o;
        return null;
    }

    /** Adds a row with the next free numeric id in idKey. */
    JsonObject insert(String table, String idKey, JsonObject row) {
        long max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, J.l(o, idKey));
        row.addProperty(idKey, max + 1);
        t(table).add(row);
        return row;
    }

    /** Seconds. Read through java.time so that a host which fakes System.currentTimeMillis (Robolectric) leaves it real. */
    static long now() {
        return millis() / 1000;
    }

    static long millis() {
        return java.time.Instant.now().toEpochMilli();
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An order number like 202612181130451234. */
    String newSn() {
        seq = (seq + 1) % 100;
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(millis())) + String.format("%02d%02d", seq, random.nextInt(100));
    }

    JsonObject userByToken(String token) {
        String uid = token == null || token.isEmpty() ? null : tokens.get(token);
        return uid == null ? null : find("users", "user_id", uid);
    }

    String login(JsonObject user) {
        String token = newToken();
        tokens.put(token, J.s(user, "user_id"));
        user.addProperty("last_login", now());
        return token;
    }

    /** Checks and consumes the SMS code sent to mobile. */
    boolean checkSms(String mobile, String code) {
        String sent = sms.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        sms.remove(mobile);
        return true;
    }

    // ---------------------------------------------------------------- goods and specs

    JsonObject goods(Object id) {
        return find("goods", "goods_id", id);
    }

    JsonObject store(Object id) {
        return find("stores", "store_id", id);
    }

    /** The spec price row of goods by item_id, or null. */
    JsonObject specPrice(JsonObject goods, String itemId) {
        for (JsonObject p : J.objs(J.a(goods, "spec_goods_price"))) if (J.eq(p, "item_id", itemId)) return p;
        return null;
    }

    boolean hasSpecs(JsonObject goods) {
        return J.a(goods, "spec_goods_price").size() > 0;
    }

    /** "颜色:黑色 内存:128G" for a key like "1_4". */
    String keyName(JsonObject goods, String key) {
        StringBuilder sb = new StringBuilder();
        for (String id : key.split("_")) {
            for (JsonObject spec : J.objs(J.a(goods, "specs"))) {
                for (JsonObject item : J.objs(J.a(spec, "items"))) {
                    if (J.eq(item, "id", id)) {
                        if (sb.length() > 0) sb.append(' ');
                        sb.append(J.s(spec, "name")).append(':').append(J.s(item, "item"));
                    }
                }
            }
        }
        return sb.toString();
    }

    /** Price of goods with item (spec row) or the goods' own price. */
    double price(JsonObject goods, String itemId) {
        JsonObject p = specPrice(goods, itemId);
        return p != null ? J.d(p, "price") : J.d(goods, "shop_price");
    }

    int stock(JsonObject goods, String itemId) {
        JsonObject p = specPrice(goods, itemId);
        return p != null ? J.i(p, "store_count") : J.i(goods, "store_count");
    }

    /** Takes n off the stock of goods (and its spec row), adds n to its sales. */
    void sell(JsonObject goods, String itemId, int n) {
        JsonObject p = specPrice(goods, itemId);
        if (p != null) p.addProperty("store_count", J.i(p, "store_count") - n);
        goods.addProperty("store_count", J.i(goods, "store_count") - n);
        goods.addProperty("sales_sum", J.i(goods, "sales_sum") + n);
    }

    /** The user's address by id, else the default one, else the first, else null. */
    JsonObject address(String uid, String id) {
        JsonObject a = id == null || id.isEmpty() || "null".equals(id) ? null : find("addresses", "address_id", id);
        if (a != null && J.eq(a, "user_id", uid)) return a;
        JsonObject first = null;
        for (JsonObject x : where("addresses", "user_id", uid)) {
            if (J.i(x, "is_default") == 1) return x;
            if (first == null) first = x;
        }
        return first;
    }

    /** A user's wallet entry by code (cardPay, goldPay, ...), or null. */
    JsonObject property(String uid, String code) {
        return own("property", uid, "code", code);
    }

    void logProperty(String uid, String code, double value, String action, String desc, String orderSn) {
        insert("property_log", "property_log_id", J.o("user_id", Integer.parseInt(uid), "code", code, "value", J.money(value),
                "action", action, "desc", desc, "order_sn", orderSn, "change_time", String.valueOf(now())));
    }

    /** Stores an upload and returns its URL http://127.0.0.1:PORT/uploads/NAME. */
    String saveUpload(Req.Upload u) {
        String clean = (u.filename == null || u.filename.isEmpty() ? "file" : u.filename).replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (uploads.size() + 1) + "_" + clean;
        uploads.put(name, u);
        return base + "/uploads/" + name;
    }
}
