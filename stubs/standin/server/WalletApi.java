/*
 * Part of the server stand-in (see ShopServer): wallet balances and records, cards and card
 * binding, the card service (envelope cbaData: card transactions, bound cards), real-name records
 * and contracts. The stand-in's review rule: an 18-digit ID number with a valid check digit is
 * approved at once (status 3); an uploaded liveness image sets live_status 3; a signed contract is status 3.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves the wallet, card, real-name and contract routes from the Db tables property,
 * property_log, cards, card_txns, autonym, contracts and user_contracts, and answers three raw
 * paths directly through ShopServer.send. A user with no wallet rows gets zero rows for that call,
 * one for each code in the table. bind gives a card with no owner to the caller when its password
 * matches, then credits its balance and points to the card codes or, for card_type 2, the gold
 * codes, and logs each nonzero credit. A stored value keeps its format: one that holds a dot stays
 * two-decimal money, and any other becomes a rounded whole number. Record lists come newest first
 * and page from 0, while the card-transaction path pages from 1 and compares its yyyyMMdd dates as
 * strings. realSubmit accepts a liveness image on its own only after identity data has been saved.
 */
final class WalletApi extends Api {

    WalletApi(Db db) {
        super(db);
    }

    @Override
    void register(ShopServer s) {
        s.route("Property/lists", true, r -> ok(J.arr(properties(r.uid()))));
        s.route("Property/propertyLog", true, this::records);
        s.route("UserCards/cardList", true, this::cards);
        s.route("UserCards/binding", true, this::bind);
        s.route("Autonym/info", true, this::realInfo);
        s.route("Autonym/submit", true, this::realSubmit);
        s.route("contract/myContract", true, this::myContracts);
        s.route("contract/contract", true, this::contract);
        s.route("contract/signing", true, this::sign);
        s.route("contract/updateContract", true, this::updateContract);
        s.path("POST", "*/wechat/ctqyByDate/para", (r, ex) -> {
            ShopServer.send(ex, 200, transactions(r));
            return true;
        });
        s.path("*", "/hbcaFaceGate/", (r, ex) -> {
            // the face verification service needs a licensed account; the stand-in refuses it, always
            ShopServer.send(ex, 200, J.o("status", 0, "msg", "人脸核验服务未授权", "errorCode", 403, "errorMsg", "face service licence refused"));
            return true;
        });
        s.path("POST", "*/custom/bindCardList/para", (r, ex) -> {
            JsonObject u = db.find("users", "mobile", r.p("loginId"));
            ShopServer.send(ex, 200, u == null ? status(0, "用户不存在", J.o("card", new JsonArray(), "property", new JsonArray()))
                    : ok(J.o("card", cardList(J.s(u, "user_id"), "", 0, 1000), "property", J.arr(properties(J.s(u, "user_id"))))));
            return true;
        });
    }

    /** The user's wallet entries; a user who holds none has each code that the table holds, at zero. */
    private List<JsonObject> properties(String uid) {
        List<JsonObject> out = new ArrayList<>(), held = db.where("property", "user_id", uid);
        if (held.isEmpty()) {
            Set<String> codes = new HashSet<>();
            for (JsonObject p : db.t("property")) {
                if (!codes.add(J.s(p, "code"))) continue;
                JsonObject zero = J.pick(p, "code", "status", "type");
                zero.addProperty("user_id", Integer.parseInt(uid));
                zero.addProperty("value", J.s(p, "value").contains(".") ? "0.00" : "0");
                zero.addProperty("freeze", J.s(p, "freeze").contains(".") ? "0.00" : "0");
                held.add(zero);
            }
        }
        for (JsonObject p : held) {
            JsonObject o = p.deepCopy();
            o.addProperty("change_time", J.s(p, "change_time"));
            o.addProperty("time", J.s(p, "change_time"));
            out.add(o);
        }
        return out;
    }

    /** code / action "all" (or empty) match everything; newest first; pages from 0. */
    private JsonObject records(Req r) {
        String code = r.p("code"), action = r.p("action");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : db.where("property_log", "user_id", r.uid()))
            if ((code.isEmpty() || "all".equals(code) || J.eq(l, "code", code)) && (action.isEmpty() || "all".equals(action) || J.eq(l, "action", action)))
                list.add(0, l);
        return ok(J.arr(J.page(list, r.i("p", 0), 0, PAGE)));
    }

    private JsonArray cardList(String uid, String type, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : db.where("cards", "user_id", uid))
            if (type.isEmpty() || J.eq(c, "card_type", type)) {
                JsonObject o = c.deepCopy();
                o.remove("password");
                list.add(o);
            }
        return J.arr(J.page(list, page, 0, size));
    }

    private JsonObject cards(Req r) {
        return ok(J.o("card", cardList(r.uid(), r.p("card_type"), r.i("p", 0), PAGE), "property", J.arr(properties(r.uid()))));
    }

    private JsonObject bind(Req r) {
        String numbers = r.p("numbers");
        if (numbers.isEmpty()) return fail("请输入卡号");
        if (r.p("password").isEmpty()) return fail("请输入卡密码");
        JsonObject c = db.find("cards", "numbers", numbers);
        if (c == null) return fail("卡号不存在");
        if (J.i(c, "user_id") != 0) return fail(J.eq(c, "user_id", r.uid()) ? "您已绑定该卡" : "该卡已被其他用户绑定");
        if (!J.eq(c, "password", r.p("password"))) return fail("卡密码错误");
        c.addProperty("user_id", Integer.parseInt(r.uid()));
        c.addProperty("phone", J.s(r.user, "mobile"));
        c.addProperty("update_time", String.valueOf(Db.now()));
        boolean gold = J.i(c, "card_type") == 2;
        credit(r.uid(), gold ? "goldPay" : "cardPay", J.d(c, "card_balance"), "绑卡充值");
        credit(r.uid(), gold ? "goldPointPay" : "cardPointPay", J.d(c, "points"), "绑卡赠送积分");
        return ok("绑定成功", null);
    }

    private void credit(String uid, String code, double value, String desc) {
        if (value == 0) return;
        JsonObject p = db.property(uid, code);
        if (p == null) p = db.insert("property", "property_id", J.o("user_id", Integer.parseInt(uid), "code", code, "value", "0.00", "freeze", "0.00", "status", 1));
        double sum = J.d(p, "value") + value;
        p.addProperty("value", J.s(p, "value").contains(".") ? J.money(sum) : String.valueOf(Math.round(sum)));
        p.addProperty("change_time", String.valueOf(Db.now()));
        db.logProperty(uid, code, value, "recharge", desc, "");
    }

    /** Card service: a card's transactions between dateFrom and dateTo (yyyyMMdd), pages from 1. */
    private JsonObject transactions(Req r) {
        String card = r.p("cardNo");
        boolean known = db.find("cards", "numbers", card) != null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : db.where("card_txns", "cardNo", card)) {
            String d = J.s(t, "txnDate");
            if ((r.p("dateFrom").isEmpty() || d.compareTo(r.p("dateFrom")) >= 0) && (r.p("dateTo").isEmpty() || d.compareTo(r.p("dateTo")) <= 0)) list.add(0, t);
        }
        int size = Math.max(1, r.i("pageSize", 20));
        List<JsonObject> page = "N".equalsIgnoreCase(r.p("isPager")) ? list : J.page(list, r.i("pageNo", 1), 1, size);
        int code = known ? 0 : 1;
        JsonObject codeMsg = J.o("code", code, "codeX", code, "msg", known ? "成功" : "卡号不存在");
        return J.o("cbaData", J.o("codeMsg", codeMsg, "totalCount", list.size(), "cardTxns", J.arr(page)));
    }

    // ---------------------------------------------------------------- real name

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int n = 0; n < 17; n++) sum += (id.charAt(n) - '0') * w[n];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private JsonObject realInfo(Req r) {
        JsonObject a = db.find("autonym", "user_id", r.uid());
        return a == null ? status(2, "尚未提交实名信息", null) : ok(a);
    }

    private JsonObject realSubmit(Req r) {
        JsonObject a = db.find("autonym", "user_id", r.uid());
        boolean identity = r.has("name") || r.has("id_card");
        if (identity) {
            if (r.p("name").isEmpty()) return fail("请填写真实姓名");
            if (!validIdCard(r.p("id_card"))) return fail("身份证号码格式不正确");
        } else if (r.files("live_img").isEmpty()) {
            return fail("请填写实名信息");
        } else if (a == null) {
            return fail("请先提交身份信息");
        }
        if (a == null) a = db.insert("autonym", "autonym_id", J.o("user_id", Integer.parseInt(r.uid()), "live_status", 0, "note", ""));
        if (identity) {
            a.addProperty("name", r.p("name"));
            a.addProperty("id_card", r.p("id_card").toUpperCase());
            a.addProperty("status", 3);
            a.addProperty("time", Db.now());
            a.addProperty("audit_time", Db.now());
        }
        for (String k : new String[]{"face_img", "national_img", "live_img"}) {
            List<Req.Upload> f = r.files(k);
            if (!f.isEmpty()) a.addProperty(k, db.saveUpload(f.get(0)));
        }
        if (!r.files("live_img").isEmpty()) a.addProperty("live_status", 3);
        return ok("提交成功", null);
    }

    // ---------------------------------------------------------------- contracts

    static JsonObject contractJson(JsonObject c) {
        JsonObject o = J.pick(c, "title", "content", "status", "code", "sign", "time", "change_time");
        o.addProperty("user_contract_id", J.s(c, "user_contract_id"));
        o.addProperty("user_id", J.s(c, "user_id"));
        return o;
    }

    private JsonObject myContracts(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.where("user_contracts", "user_id", r.uid())) out.add(contractJson(c));
        return ok(out);
    }

    private JsonObject contract(Req r) {
        JsonObject t = db.find("contracts", "code", r.p("code"));
        if (t == null) return fail("合同不存在");
        JsonObject o = t.deepCopy();
        JsonObject mine = db.own("user_contracts", r.uid(), "code", r.p("code"));
        o.addProperty("status", mine == null ? 0 : J.i(mine, "status"));
        return ok(o);
    }

    private JsonObject sign(Req r) {
        JsonObject t = db.find("contracts", "code", r.p("code"));
        if (t == null) return fail("合同不存在");
        List<Req.Upload> f = r.files("sign");
        if (f.isEmpty()) f = r.files;
        if (f.isEmpty()) return fail("请先签名");
        JsonObject c = ownContract(r.uid(), t);
        c.addProperty("sign", db.saveUpload(f.get(0)));
        c.addProperty("status", 3);
        c.addProperty("change_time", String.valueOf(Db.now()));
        return ok("签署成功", null);
    }

    /** The user's own record of contract t, made when he has none. */
    private JsonObject ownContract(String uid, JsonObject t) {
        JsonObject c = db.own("user_contracts", uid, "code", J.s(t, "code"));
        if (c == null) c = db.insert("user_contracts", "user_contract_id", J.o("user_id", Integer.parseInt(uid), "code", J.s(t, "code"),
                "title", J.s(t, "title"), "content", J.s(t, "content"), "hand_img", "", "time", String.valueOf(Db.now())));
        return c;
    }

    /** contract_id is the contracts table's id; the caller's own record of that contract is updated. */
    private JsonObject updateContract(Req r) {
        JsonObject t = db.find("contracts", "contract_id", r.p("contract_id"));
        if (t == null) return fail("合同不存在");
        List<Req.Upload> hand = r.files("hand_img"), content = r.files("content");
        if (hand.isEmpty()) return fail("请上传手持合同照片");
        JsonObject c = ownContract(r.uid(), t);
        c.addProperty("hand_img", db.saveUpload(hand.get(0)));
        if (!content.isEmpty()) c.addProperty("content", db.saveUpload(content.get(0)));
        c.addProperty("status", 3);
        c.addProperty("change_time", String.valueOf(Db.now()));
        return ok("提交成功", null);
    }
}
