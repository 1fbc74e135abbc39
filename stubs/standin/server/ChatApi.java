/*
 * Part of the server stand-in (see ShopServer): the customer-service REST API that KefuHttpClient
 * and KefuPolling call (POST/GET /v1/imgateway/messages, MediaFiles upload, tenant welcome), and the
 * agent's side: POST /stub/agent/reply (visitor, text, optional service) queues a reply that the
 * visitor's next poll receives; GET /stub/agent/messages lists every message held.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class ChatApi extends Api {

    ChatApi(Db db) {
        super(db);
    }

    @Override
    void register(ShopServer s) {
        s.path("POST", "/v1/imgateway/messages", (r, ex) -> {
            ShopServer.send(ex, 200, receive(r));
            return true;
        });
        s.path("GET", "/v1/imgateway/messages", (r, ex) -> {
            ShopServer.send(ex, 200, poll(r));
            return true;
        });
        s.path("POST", "*/MediaFiles", (r, ex) -> {
            ShopServer.send(ex, 200, upload(r));
            return true;
        });
        s.path("GET", "/v1/tenantapi/welcome", (r, ex) -> {
            ShopServer.send(ex, 200, "text/plain; charset=utf-8", J.s(chat(), "welcome").getBytes(StandardCharsets.UTF_8));
            return true;
        });
        s.path("POST", "/stub/agent/reply", (r, ex) -> {
            JsonObject in = r.contentType.startsWith("application/json") ? JsonParser.parseString(r.bodyText()).getAsJsonObject() : null;
            String visitor = in != null ? J.s(in, "visitor") : r.p("visitor"), service = in != null ? J.s(in, "service") : r.p("service");
            String text = in != null ? J.s(in, "text") : r.p("text");
            if (text.isEmpty()) ShopServer.send(ex, 400, J.o("status", "FAIL", "error", "text is empty"));
            else {
                JsonObject m = reply(db, visitor, service, text);
                ShopServer.send(ex, m == null ? 404 : 200, m == null ? J.o("status", "FAIL", "error", "no visitor has written yet") : m);
            }
            return true;
        });
        s.path("GET", "/stub/agent/messages", (r, ex) -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : db.t("chat_messages"))
                if (!r.has("visitor") || J.eq(m, "from", r.p("visitor")) || J.eq(m, "to", r.p("visitor"))) out.add(m);
            ShopServer.send(ex, 200, out);
            return true;
        });
    }

    private JsonObject chat() {
        return db.settings.getAsJsonObject("chat");
    }

    /** A visitor's message: {from, to, bodies[{type, msg|url..}], originType, orgName, appName, ext}. */
    private JsonObject receive(Req r) {
        JsonObject in;
        try {
            in = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            return J.o("status", "FAIL", "errorCode", "im_routeway_partner_004", "error", "bad json");
        }
        JsonArray bodies = J.a(in, "bodies");
        if (J.s(in, "from").isEmpty() || J.s(in, "to").isEmpty()) return J.o("status", "FAIL", "errorCode", "im_routeway_partner_001");
        if (bodies.size() == 0 || !bodies.get(0).isJsonObject()) return J.o("status", "FAIL", "errorCode", "im_routeway_partner_004");
        JsonObject ext = in.has("ext") && in.get("ext").isJsonObject() ? in.getAsJsonObject("ext") : new JsonObject();
        db.insert("chat_messages", "id", J.o("msg_id", db.newToken(), "direction", "visitor", "from", J.s(in, "from"), "to", J.s(in, "to"),
                "body", bodies.get(0), "ext", ext, "orgName", J.s(in, "orgName"), "appName", J.s(in, "appName"),
                "timestamp", Db.millis(), "delivered", true));
        return J.o("status", "OK");
    }

    /** The agent's messages to visitorEasemobId from easemobId not yet fetched (each is handed out once). */
    private JsonObject poll(Req r) {
        String visitor = r.p("visitorEasemobId"), service = r.p("easemobId");
        JsonArray entities = new JsonArray();
        for (JsonObject m : db.t("chat_messages")) {
            if (!"agent".equals(J.s(m, "direction")) || m.get("delivered").getAsBoolean() || !J.eq(m, "to", visitor)) continue;
            if (!service.isEmpty() && !J.eq(m, "from", service)) continue;
            m.addProperty("delivered", true);
            JsonObject body = m.getAsJsonObject("body").deepCopy();
            body.addProperty("timestamp", m.get("timestamp").getAsLong());
            JsonArray bodies = new JsonArray();
            bodies.add(body);
            entities.add(J.o("from", J.s(m, "from"), "to", J.s(m, "to"), "timestamp", m.get("timestamp").getAsLong(), "bodies", bodies, "ext", m.get("ext")));
        }
        return J.o("status", "OK", "entities", entities);
    }

    private JsonObject upload(Req r) {
        Req.Upload u;
        if (!r.files.isEmpty()) u = r.files.get(0);
        else {
            u = new Req.Upload();
            u.data = r.body;
            u.contentType = r.contentType;
            String[] parts = r.path.split("/");
            u.filename = "chat-" + (parts.length > 2 ? parts[parts.length - 2] : "file") + "-" + (db.uploads.size() + 1);
        }
        if (u.data == null || u.data.length == 0) return J.o("status", "FAIL", "error", "empty file");
        String url = db.saveUpload(u);
        String name = url.substring(url.lastIndexOf('/') + 1);
        return J.o("status", "OK", "fileName", name, "url", "/uploads/" + name, "size", u.data.length);
    }

    /**
     * Queues an agent's text for a visitor (null/empty = the last visitor who wrote) from service
     * (null/empty = the number that visitor last wrote to). Returns the stored message, or null.
     */
    static JsonObject reply(Db db, String visitor, String service, String text) {
        List<JsonObject> all = db.t("chat_messages");
        for (int n = all.size() - 1; n >= 0 && (visitor == null || visitor.isEmpty() || service == null || service.isEmpty()); n--) {
            JsonObject m = all.get(n);
            if (!"visitor".equals(J.s(m, "direction"))) continue;
            if (visitor == null || visitor.isEmpty()) visitor = J.s(m, "from");
            if ((service == null || service.isEmpty()) && J.eq(m, "from", visitor)) service = J.s(m, "to");
        }
        if (visitor == null || visitor.isEmpty() || service == null || service.isEmpty()) return null;
        JsonObject chat = db.settings.getAsJsonObject("chat");
        String id = db.newToken();
        JsonObject ext = J.o("msgId", id, "weichat", J.o("msgId", id, "agent", J.o("userNickname", J.s(chat, "agent_name"), "avatar", J.s(chat, "agent_avatar"))));
        return db.insert("chat_messages", "id", J.o("msg_id", id, "direction", "agent", "from", service, "to", visitor,
                "body", J.o("type", "txt", "msg", text), "ext", ext, "timestamp", Db.millis(), "delivered", false));
    }
}
