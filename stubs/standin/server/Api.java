/*
 * Part of the server stand-in (see ShopServer): base of the handler groups, with the shop API's
 * envelope {"status","msg","result"} (status 1 = success, 0 = refused, -101 = not logged in).
 */
package standin.server;

import com.google.gson.JsonObject;

abstract class Api {
    static final int PAGE = 10;
    final Db db;

    Api(Db db) {
        this.db = db;
    }

    abstract void register(ShopServer s);

    static JsonObject status(int status, String msg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("result", J.el(result));
        return o;
    }

    static JsonObject ok(Object result) {
        return status(1, "操作成功", result);
    }

    static JsonObject ok(String msg, Object result) {
        return status(1, msg, result);
    }

    static JsonObject fail(String msg) {
        return status(0, msg, null);
    }
}
