/*
 * Part of the server stand-in (see ShopServer): the cart, checkout (cart2 prices, cart3 previews
 * and submits orders) and payment. Payment is a billing stand-in: it answers unpaid unless a test
 * has called ShopServer.setPaymentPaid(true).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi extends Api {

    /** One line of a checkout: a cart row, or the goods of a buy-now. */
    static final class Line {
        JsonObject goods, cart;
        String itemId;
        int num;
    }

    CartApi(Db db) {
        super(db);
    }

    @Override
    void register(ShopServer s) {
        s.route("Cart/addCart", true, this::addCart);
        s.route("Cart/cartList", false, this::cartList); // a guest has an empty cart
        s.route("Cart/delCart", true, this::delCart);
        s.route("Cart/cart2", true, this::cart2);
        s.route("Cart/cart3", true, this::cart3);
        s.route("Payment/payment", true, this::payTypes);
        s.route("Payment/unitedPay", true, this::unitedPay);
        s.route("payment/balancePay", true, this::balancePay);
    }

    private JsonObject addCart(Req r) {
        JsonObject g = db.goods(r.p("goods_id"));
        if (g == null) return fail("商品不存在或已下架");
        String item = r.p("item_id");
        if ("0".equals(item) || "null".equals(item)) item = "";
        if (db.hasSpecs(g) && db.specPrice(g, item) == null) return fail("请选择商品规格");
        if (!db.hasSpecs(g)) item = "";
        int num = r.i("goods_num", 1);
        if (num < 1) return fail("购买数量不能小于1");
        JsonObject line = null;
        for (JsonObject c : db.where("cart", "user_id", r.uid()))
            if (J.eq(c, "goods_id", J.s(g, "goods_id")) && J.eq(c, "item_id", item)) line = c;
        int total = num + (line == null ? 0 : J.i(line, "goods_num"));
        if (total > db.stock(g, item)) return fail("商品库存不足");
        if (line == null) {
            db.insert("cart", "id", J.o("user_id", Integer.parseInt(r.uid()), "goods_id", J.i(g, "goods_id"), "item_id", item,
                    "goods_num", num, "selected", 1, "add_time", Db.now()));
        } else {
            line.addProperty("goods_num", total);
            line.addProperty("selected", 1);
        }
        return ok("加入购物车成功", null);
    }

    /** A cart row as CartListBean. */
    private JsonObject lineJson(Line l) {
        JsonObject g = l.goods;
        JsonObject spec = db.specPrice(g, l.itemId);
        return J.o("id", l.cart == null ? 0 : J.i(l.cart, "id"), "goods_id", J.s(g, "goods_id"), "item_id", l.itemId.isEmpty() ? 0 : Integer.parseInt(l.itemId),
                "goods_name", J.s(g, "goods_name"), "goods_price", J.money(db.price(g, l.itemId)), "market_price", J.s(g, "market_price"),
                "spec_key", J.s(spec, "key"), "spec_key_name", spec == null ? "" : db.keyName(g, J.s(spec, "key")),
                "original_img", J.s(g, "original_img"), "goods_num", l.num, "store_count", db.stock(g, l.itemId),
                "selected", l.cart == null ? 1 : J.i(l.cart, "selected"), "store_id", J.s(g, "store_id"));
    }

    List<Line> cartLines(String uid, boolean selectedOnly) {
        List<Line> out = new ArrayList<>();
        for (JsonObject c : db.where("cart", "user_id", uid)) {
            JsonObject g = db.goods(J.s(c, "goods_id"));
            if (g == null || (selectedOnly && J.i(c, "selected") != 1)) continue;
            Line l = new Line();
            l.goods = g;
            l.cart = c;
            l.itemId = J.s(c, "item_id");
            l.num = J.i(c, "goods_num");
            out.add(l);
        }
        return out;
    }

    /** Lines grouped by store, in the order of their first line. */
    private Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> m = new LinkedHashMap<>();
        for (Line l : lines) {
            String sid = J.s(l.goods, "store_id");
            if (!m.containsKey(sid)) m.put(sid, new ArrayList<Line>());
            m.get(sid).add(l);
        }
        return m;
    }

    private JsonObject cartList(Req r) {
        String data = r.p("cart_form_data");
        if (!data.isEmpty() && !"null".equals(data)) {
            List<JsonObject> changes = J.objs(JsonParser.parseString(data).getAsJsonArray());
            for (JsonObject ch : changes) {
                JsonObject c = db.find("cart", "id", J.s(ch, "cartID"));
                if (c == null || !J.eq(c, "user_id", r.uid())) return fail("购物车商品不存在");
                int num = ch.has("goodsNum") ? J.i(ch, "goodsNum") : J.i(c, "goods_num");
                if (num < 1) return fail("购买数量不能小于1");
                JsonObject g = db.goods(J.s(c, "goods_id"));
                if (g == null || num > db.stock(g, J.s(c, "item_id"))) return fail("商品库存不足");
            }
            for (JsonObject ch : changes) {
                JsonObject c = db.find("cart", "id", J.s(ch, "cartID"));
                if (ch.has("goodsNum")) c.addProperty("goods_num", J.i(ch, "goodsNum"));
                if (ch.has("selected")) c.addProperty("selected", J.i(ch, "selected") == 1 ? 1 : 0);
            }
        }
        JsonArray stores = new JsonArray();
        int selectedNum = 0;
        double fee = 0;
        for (Map.Entry<String, List<Line>> e : byStore(cartLines(r.uid(), false)).entrySet()) {
            JsonObject s = db.store(e.getKey());
            JsonArray lines = new JsonArray();
            for (Line l : e.getValue()) {
                lines.add(lineJson(l));
                if (J.i(l.cart, "selected") == 1) {
                    selectedNum += l.num;
                    fee += l.num * db.price(l.goods, l.itemId);
                }
            }
            stores.add(J.o("store_id", e.getKey(), "store_name", J.s(s, "store_name"), "store_logo", J.s(s, "store_logo"), "cartList", lines));
        }
        return ok(J.o("storeList", stores, "total_price", J.o("selected_num", selectedNum, "total_fee", J.money(fee))));
    }

    private JsonObject delCart(Req r) {
        List<String> ids = r.list("ids");
        int n = 0;
        for (JsonObject c : db.where("cart", "user_id", r.uid())) {
            if (ids.contains(J.s(c, "id"))) {
                db.t("cart").remove(c);
                n++;
            }
        }
        return n == 0 ? fail("购物车商品不存在") : ok("删除成功", null);
    }

    /** The lines of a checkout: the one goods of a buy-now, else the cart's selected lines; a String is an error. */
    private Object checkoutLines(Req r) {
        if ("buy_now".equals(r.p("action"))) {
            Line l = new Line();
            l.goods = db.goods(r.p("goods_id"));
            if (l.goods == null) return "商品不存在或已下架";
            l.itemId = db.hasSpecs(l.goods) ? r.p("item_id") : "";
            if (db.hasSpecs(l.goods) && db.specPrice(l.goods, l.itemId) == null) return "请选择商品规格";
            l.num = r.i("goods_num", 1);
            List<Line> one = new ArrayList<>();
            one.add(l);
            return one;
        }
        List<Line> lines = cartLines(r.uid(), true);
        return lines.isEmpty() ? "购物车没有选中的商品" : lines;
    }

    private String checkStock(List<Line> lines) {
        for (Line l : lines) {
            if (l.num < 1) return "购买数量不能小于1";
            if (l.num > db.stock(l.goods, l.itemId)) return J.s(l.goods, "goods_name") + " 库存不足";
        }
        return null;
    }

    static double shipping(JsonObject store, double goodsTotal) {
        double free = J.d(store, "store_free_price");
        return free > 0 && goodsTotal >= free ? 0 : J.d(store, "shipping_fee");
    }

    private static double goodsTotal(Db db, List<Line> lines) {
        double t = 0;
        for (Line l : lines) t += l.num * db.price(l.goods, l.itemId);
        return t;
    }

    @SuppressWarnings("unchecked")
    private JsonObject cart2(Req r) {
        Object got = checkoutLines(r);
        if (got instanceof String) return fail((String) got);
        List<Line> lines = (List<Line>) got;
        JsonObject addr = db.address(r.uid(), r.p("address_id"));
        JsonArray stores = new JsonArray();
        double total = 0;
        int num = 0;
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            JsonObject s = db.store(e.getKey());
            JsonArray list = new JsonArray();
            int storeNum = 0;
            for (Line l : e.getValue()) {
                JsonObject line = lineJson(l);
                line.add("goods", J.o("goods_id", J.i(l.goods, "goods_id"), "original_img", J.s(l.goods, "original_img"),
                        "store_count", db.stock(l.goods, l.itemId))); // the confirm screen's goods rows read goods.original_img
                list.add(line);
                storeNum += l.num;
            }
            double goods = goodsTotal(db, e.getValue());
            double ship = shipping(s, goods);
            total += goods;
            num += storeNum;
            stores.add(J.o("store_id", e.getKey(), "store_name", J.s(s, "store_name"), "store_logo", J.s(s, "store_logo"), "cartList", list,
                    "store_goods_price", J.money(goods), "shipping_price", J.money(ship), "store_total_price", J.money(goods + ship), "cartGoodsTotalNum", storeNum));
        }
        JsonObject user = UserApi.userJson(r.user, "");
        return ok(J.o("addressList", addr == null ? new JsonObject() : UserApi.addressJson(addr), "userInfo", user,
                "storeShippingCartList", stores, "storeCartTotalPrice", J.money(total), "cartGoodsTotalNum", num));
    }

    /** act order_price: prices the checkout; act submit_order: makes one order per store and empties those cart lines. */
    @SuppressWarnings("unchecked")
    private JsonObject cart3(Req r) {
        Object got = checkoutLines(r);
        if (got instanceof String) return fail((String) got);
        List<Line> lines = (List<Line>) got;
        String err = checkStock(lines);
        if (err != null) return fail(err);
        boolean submit = "submit_order".equals(r.p("act"));
        JsonObject addr = db.address(r.uid(), r.p("address_id"));
        if (submit && (addr == null || !J.eq(addr, "address_id", r.p("address_id")))) return fail("请选择收货地址");
        Map<String, String> notes = new LinkedHashMap<>();
        String data = r.p("cart_form_data");
        if (submit && data.startsWith("["))
            for (JsonObject n : J.objs(JsonParser.parseString(data).getAsJsonArray())) notes.put(J.s(n, "store_id"), J.s(n, "user_note"));
        String master = submit ? "M" + db.newSn() : "";
        JsonArray info = new JsonArray();
        double goodsAll = 0, shipAll = 0;
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            JsonObject s = db.store(e.getKey());
            double goods = goodsTotal(db, e.getValue()), ship = shipping(s, goods);
            goodsAll += goods;
            shipAll += ship;
            JsonObject pay = J.o("store_id", e.getKey(), "store_goods_price", J.money(goods), "shipping_price", J.money(ship),
                    "store_order_amount", J.money(goods + ship));
            if (submit) pay.addProperty("order_sn", makeOrder(r, master, e.getValue(), s, addr, goods, ship, notes.get(e.getKey())));
            info.add(pay);
        }
        return ok(submit ? "提交订单成功" : "计算成功", J.o("store_list_pay_info", info, "goods_price", J.money(goodsAll), "shipping_price", J.money(shipAll),
                "total_amount", J.money(goodsAll + shipAll), "order_amount", J.money(goodsAll + shipAll), "master_order_sn", master));
    }

    private String makeOrder(Req r, String master, List<Line> lines, JsonObject store, JsonObject addr, double goods, double ship, String note) {
        String sn = db.newSn();
        JsonArray items = new JsonArray();
        int rec = OrderApi.maxRecId(db);
        for (Line l : lines) {
            JsonObject j = lineJson(l);
            items.add(J.o("rec_id", ++rec, "goods_id", J.i(l.goods, "goods_id"), "goods_name", J.s(j, "goods_name"), "goods_num", l.num,
                    "goods_price", J.s(j, "goods_price"), "item_id", l.itemId, "spec_key", J.s(j, "spec_key"), "spec_key_name", J.s(j, "spec_key_name"),
                    "original_img", J.s(j, "original_img"), "is_comment", 0));
            db.sell(l.goods, l.itemId, l.num);
            if (l.cart != null) db.t("cart").remove(l.cart);
        }
        JsonObject o = J.o("order_sn", sn, "master_order_sn", master, "user_id", Integer.parseInt(r.uid()), "store_id", J.i(store, "store_id"),
                "order_status", 0, "pay_status", 0, "shipping_status", 0, "goods_price", J.money(goods), "shipping_price", J.money(ship),
                "total_amount", J.money(goods + ship), "order_amount", J.money(goods + ship), "add_time", Db.now(), "pay_time", "", "pay_name", "",
                "pay_code", "", "user_note", note == null ? "" : note, "shipping_name", "", "invoice_no", "", "prom_type", 0, "goods", items);
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "province_name", "city_name", "district_name", "address"})
            o.add(k, addr.get(k) == null ? J.el("") : addr.get(k));
        db.insert("orders", "order_id", o);
        return sn;
    }

    // ---------------------------------------------------------------- payment

    /** The user's orders named by master_order_sn / order_sn / order_id. */
    private List<JsonObject> payOrders(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("orders", "user_id", r.uid())) {
            boolean hit = (r.has("master_order_sn") && J.eq(o, "master_order_sn", r.p("master_order_sn")))
                    || (r.has("order_sn") && J.eq(o, "order_sn", r.p("order_sn")))
                    || (r.has("order_id") && J.eq(o, "order_id", r.p("order_id")));
            if (hit) out.add(o);
        }
        return out;
    }

    private JsonObject payTypes(Req r) {
        List<JsonObject> orders = payOrders(r);
        if (orders.isEmpty()) return fail("订单不存在");
        if (unpaid(orders).isEmpty()) return fail("订单已支付或已取消");
        return ok(J.arr(db.t("payments")));
    }

    private static List<JsonObject> unpaid(List<JsonObject> orders) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (J.i(o, "pay_status") == 0 && J.i(o, "order_status") == 0) out.add(o);
        return out;
    }

    private JsonObject unitedPay(Req r) {
        List<JsonObject> orders = unpaid(payOrders(r));
        if (orders.isEmpty()) return fail("订单不存在或已支付");
        String code = r.p("paycode");
        JsonObject type = db.find("payments", "code", code);
        if (type == null) return fail("不支持的支付方式");
        // Unlike a real WeChat Pay or Alipay flow, where the payment provider confirms a payment
        // later, this stub never contacts a provider. It marks the orders paid at once when
        // db.paid is set and otherwise leaves them unpaid. The payinfo fields it returns are fixed
        // placeholder strings, not an order signed by a provider.
        if ("appWeixinPay".equals(code) || "appAliPay".equals(code)) {
            // an order for the payment SDK; the order stays unpaid unless a test set payments to succeed
            String sn = J.s(orders.get(0), "order_sn");
            if (db.paid) markPaid(orders, type, r.uid(), null);
            return ok(J.o("payinfo", J.o("appid", "stub-app", "partnerid", "stub-partner", "prepayid", "stub-prepay-" + sn,
                    "noncestr", db.newToken().substring(0, 16), "timestamp", String.valueOf(Db.now()), "sign", "stub-sign",
                    "alipay", "stub-alipay-order=" + sn)));
        }
        return payFromBalance(r, orders, type, db.property(r.uid(), code));
    }

    private JsonObject balancePay(Req r) {
        List<JsonObject> orders = unpaid(payOrders(r));
        if (orders.isEmpty()) return fail("订单不存在或已支付");
        return payFromBalance(r, orders, J.o("code", "balance", "name", "余额支付"), null);
    }

    /** Pays from a wallet entry (or the user's money when account is null), after the pay password. */
    private JsonObject payFromBalance(Req r, List<JsonObject> orders, JsonObject type, JsonObject account) {
        String pwd = J.s(r.user, "paypwd");
        if (pwd.isEmpty()) return fail("请先设置支付密码");
        if (!pwd.equals(r.p("password"))) return fail("支付密码错误");
        double amount = 0;
        for (JsonObject o : orders) amount += J.d(o, "order_amount");
        double have = account == null ? J.d(r.user, "user_money") : J.d(account, "value");
        if (have + 1e-9 < amount) return fail(J.s(type, "name") + "余额不足");
        // Even when the balance covers the amount, this stub refuses the payment while db.paid is
        // false. Whether a balance payment goes through therefore depends on the test switch set
        // through ShopServer.setPaymentPaid, not only on the funds.
        if (!db.paid) return fail("支付未完成，请稍后在订单中查看");
        if (account == null) r.user.addProperty("user_money", J.money(have - amount));
        else {
            account.addProperty("value", J.money(have - amount));
            account.addProperty("change_time", String.valueOf(Db.now()));
        }
        markPaid(orders, type, r.uid(), account);
        return ok("支付成功", null);
    }

    private void markPaid(List<JsonObject> orders, JsonObject type, String uid, JsonObject account) {
        for (JsonObject o : orders) {
            o.addProperty("pay_status", 1);
            o.addProperty("pay_time", String.valueOf(Db.now()));
            o.addProperty("pay_code", J.s(type, "code"));
            o.addProperty("pay_name", J.s(type, "name"));
            if (account != null) db.logProperty(uid, J.s(account, "code"), -J.d(o, "order_amount"), "orderPay", "订单支付", J.s(o, "order_sn"));
            TeamApi.paid(db, o);
        }
    }
}
