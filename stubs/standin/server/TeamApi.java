/*
 * Part of the server stand-in (see ShopServer): group buying (Team endpoints, whose envelopes carry
 * info / spec / data / detail beside status and msg). A group ("found") has an initiator, members,
 * a size and an end time; addOrder starts a group or joins one and makes an unpaid team order.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


/**
 * Serves the group-buying routes from the in-memory Db tables teams, founds, goods, users and
 * orders, and builds each reply as a JsonObject. The constructor gives each seeded group that has
 * no end time a start of now and an end at least 60 seconds later. A group counts as open only
 * while its status is 1, more than a second remains, and the initiator plus its members are still
 * fewer than need. openGroups lists only open groups, and addOrder joins only open ones. addOrder
 * records the group change first, then inserts an order with prom_type 6 that carries the group's
 * found_id; teamOrder finds these orders again for order and orderInfo, and orderInfo with act
 * submit_order rewrites their amounts and address. The static paid hook sets a group's status to 2
 * once it is full.
 */
final class TeamApi extends Api {

    TeamApi(Db db) {
        super(db);
        for (JsonObject f : db.t("founds")) {
            if (!f.has("found_end_time")) {
                f.addProperty("found_time", Db.now());
                f.addProperty("found_end_time", Db.now() + Math.max(60, J.l(f, "expires_in")));
            }
        }
    }

    @Override
    void register(ShopServer s) {
        s.route("Team/info", false, this::info);
        s.route("Team/ajaxTeamFound", false, this::openGroups);
        s.route("Team/addOrder", true, this::addOrder);
        s.route("Team/found", false, this::found);
        s.route("Team/order", true, this::order);
        s.route("Team/getOrderInfo", true, this::orderInfo);
    }

    private JsonObject team(Req r) {
        JsonObject t = r.has("team_id") ? db.find("teams", "team_id", r.p("team_id")) : null;
        return t != null ? t : db.find("teams", "goods_id", r.p("goods_id"));
    }

    private static int joined(JsonObject f) {
        return 1 + J.a(f, "members").size();
    }

    private static long remainingMs(JsonObject f) {
        return Math.max(0, J.l(f, "found_end_time") - Db.now()) * 1000;
    }

    private static boolean open(JsonObject f) {
        return J.i(f, "status") == 1 && remainingMs(f) > 1000 && joined(f) < J.i(f, "need");
    }

    private String teamPrice(JsonObject team, String itemId) {
        for (JsonObject it : J.objs(J.a(team, "items"))) if (J.eq(it, "item_id", itemId)) return J.s(it, "team_price");
        return J.a(team, "items").size() > 0 ? J.s(J.objs(J.a(team, "items")).get(0), "team_price") : "0.00";
    }

    private JsonObject info(Req r) {
        JsonObject t = team(r);
        JsonObject g = t == null ? null : db.goods(J.s(t, "goods_id"));
        if (g == null) return fail("拼团活动不存在");
        JsonArray images = new JsonArray(), specs = new JsonArray(), prices = new JsonArray(), items = new JsonArray();
        for (int n = 0; n < J.a(g, "images").size(); n++) images.add(J.o("image_url", J.a(g, "images").get(n).getAsString(), "goods_id", J.i(g, "goods_id")));
        for (JsonObject spec : J.objs(J.a(g, "specs"))) {
            JsonArray list = new JsonArray();
            for (JsonObject it : J.objs(J.a(spec, "items"))) list.add(J.o("id", J.i(it, "id"), "spec_id", J.i(spec, "id"), "item", J.s(it, "item")));
            specs.add(J.o("id", J.i(spec, "id"), "name", J.s(spec, "name"), "spec_item", list));
        }
        for (JsonObject p : J.objs(J.a(g, "spec_goods_price"))) {
            JsonObject o = p.deepCopy();
            o.addProperty("key_name", db.keyName(g, J.s(p, "key")));
            o.addProperty("goods_id", J.i(g, "goods_id"));
            prices.add(o);
        }
        for (JsonObject it : J.objs(J.a(t, "items")))
            items.add(J.o("team_id", J.i(t, "team_id"), "goods_id", J.i(g, "goods_id"), "item_id", J.i(it, "item_id"), "team_price", J.s(it, "team_price"), "sales_sum", J.i(t, "sales_sum")));
        JsonObject goods = J.pick(g, "goods_id", "goods_name", "goods_remark", "store_id", "shop_price", "market_price", "store_count", "sales_sum",
                "virtual_sales_sum", "original_img", "video", "goods_3d", "mobile_content", "is_own_shop");
        goods.add("goods_images", images);
        goods.add("spec", specs);
        goods.add("spec_goods_price", prices);
        JsonObject team = J.pick(t, "team_id", "goods_id", "act_name", "team_type", "needer", "time_limit", "buy_limit", "share_title", "share_desc", "share_img", "sales_sum", "status");
        team.addProperty("goods_name", J.s(g, "goods_name"));
        team.addProperty("shop_price", J.s(g, "shop_price"));
        team.addProperty("market_price", J.s(g, "market_price"));
        team.addProperty("team_price", teamPrice(t, ""));
        team.addProperty("price", teamPrice(t, ""));
        team.addProperty("store_id", J.i(g, "store_id"));
        team.addProperty("front_status_desc", J.i(t, "status") == 1 ? "拼团进行中" : "活动已结束");
        team.add("team_goods_item", items);
        team.add("goods", goods);
        boolean collect = db.own("collect_goods", r.uid(), "goods_id", J.s(g, "goods_id")) != null;
        return ok(J.o("collect", collect ? 1 : 0, "store", new GoodsApi(db).storeJson(db.store(J.s(g, "store_id")), r.uid()), "team", team));
    }

    private JsonObject openGroups(Req r) {
        JsonArray items = new JsonArray();
        for (JsonObject f : db.where("founds", "goods_id", r.p("goods_id"))) {
            if (!open(f)) continue;
            JsonObject u = db.find("users", "user_id", J.s(f, "user_id"));
            items.add(J.o("teamId", J.s(f, "found_id"), "name", J.s(u, "nickname"), "headUrl", J.s(u, "head_pic"), "requiredCount", J.i(f, "need"),
                    "joinedCount", joined(f), "remaining", remainingMs(f), "active", true));
        }
        return envelope(1, "获取成功", "spec", J.o("name", "正在拼团", "count", items.size(), "items", items));
    }

    private static JsonObject envelope(int status, String msg, String key, JsonObject body) {
        JsonObject o = status(status, msg, null);
        o.remove("result");
        o.add(key, body);
        return o;
    }

    /** Starts a group (no found_id) or joins one, and makes an unpaid team order. */
    private JsonObject addOrder(Req r) {
        JsonObject t = db.find("teams", "goods_id", r.p("goods_id"));
        JsonObject g = db.goods(r.p("goods_id"));
        if (t == null || g == null || J.i(t, "status") != 1) return fail("拼团活动不存在或已结束");
        String item = r.p("item_id");
        if (db.hasSpecs(g) && db.specPrice(g, item) == null) return fail("请选择商品规格");
        int num = r.i("goods_num", 1);
        if (num < 1 || num > db.stock(g, item)) return fail("商品库存不足");
        if (num > J.i(t, "buy_limit") && J.i(t, "buy_limit") > 0) return fail("超出限购数量");
        JsonObject f;
        String sn = db.newSn();
        if (r.has("found_id")) {
            f = db.find("founds", "found_id", r.p("found_id"));
            if (f == null || !open(f)) return fail("该团已结束或已满员");
            if (J.eq(f, "user_id", r.uid())) return fail("不能参加自己发起的团");
            for (JsonObject m : J.objs(J.a(f, "members"))) if (J.eq(m, "user_id", r.uid())) return fail("您已参加该团");
            f.getAsJsonArray("members").add(J.o("user_id", Integer.parseInt(r.uid()), "order_sn", sn, "join_time", Db.now()));
        } else {
            f = db.insert("founds", "found_id", J.o("team_id", J.i(t, "team_id"), "goods_id", J.i(g, "goods_id"), "item_id", item,
                    "user_id", Integer.parseInt(r.uid()), "order_sn", sn, "need", J.i(t, "needer"), "status", 1, "members", new JsonArray(),
                    "found_time", Db.now(), "found_end_time", Db.now() + J.l(t, "time_limit")));
        }
        JsonObject store = db.store(J.s(g, "store_id"));
        double price = J.parse(teamPrice(t, item)) * num, ship = CartApi.shipping(store, price);
        JsonObject spec = db.specPrice(g, item);
        JsonArray goods = new JsonArray();
        goods.add(J.o("rec_id", OrderApi.maxRecId(db) + 1, "goods_id", J.i(g, "goods_id"), "goods_name", J.s(g, "goods_name"), "goods_num", num,
                "goods_price", teamPrice(t, item), "item_id", item, "spec_key", J.s(spec, "key"), "spec_key_name", spec == null ? "" : db.keyName(g, J.s(spec, "key")),
                "original_img", J.s(g, "original_img"), "is_comment", 0));
        JsonObject addr = db.address(r.uid(), null);
        JsonObject o = J.o("order_sn", sn, "master_order_sn", sn, "user_id", Integer.parseInt(r.uid()), "store_id", J.i(g, "store_id"),
                "order_status", 0, "pay_status", 0, "shipping_status", 0, "goods_price", J.money(price), "shipping_price", J.money(ship),
                "total_amount", J.money(price + ship), "order_amount", J.money(price + ship), "add_time", Db.now(), "pay_time", "", "pay_name", "",
                "user_note", "", "shipping_name", "", "invoice_no", "", "prom_type", 6, "prom_id", J.i(t, "team_id"), "found_id", J.i(f, "found_id"),
                "address_id", addr == null ? "" : J.s(addr, "address_id"), "goods", goods);
        setAddress(o, addr);
        db.insert("orders", "order_id", o);
        return envelope(1, "下单成功", "info", J.o("id", J.s(o, "order_id"), "orderSn", sn, "title", J.s(t, "act_name")));
    }

    private void setAddress(JsonObject order, JsonObject addr) {
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "province_name", "city_name", "district_name", "address"})
            order.addProperty(k, J.s(addr, k));
        order.addProperty("address_id", J.s(addr, "address_id"));
    }

    private JsonObject found(Req r) {
        JsonObject f = r.has("id") ? db.find("founds", "found_id", r.p("id")) : null;
        if (f == null && r.has("order_sn")) {
            JsonObject o = db.find("orders", "order_sn", r.p("order_sn"));
            if (o != null) f = db.find("founds", "found_id", J.s(o, "found_id"));
        }
        if (f == null) return fail("拼团不存在");
        JsonObject t = db.find("teams", "team_id", J.s(f, "team_id")), g = db.goods(J.s(f, "goods_id"));
        JsonObject u = db.find("users", "user_id", J.s(f, "user_id"));
        JsonObject spec = db.specPrice(g, J.s(f, "item_id"));
        JsonArray skus = new JsonArray();
        skus.add(J.o("specs", spec == null ? "" : db.keyName(g, J.s(spec, "key")), "skuId", J.s(f, "item_id")));
        JsonObject group = J.o("goods", J.o("goodsId", J.s(g, "goods_id"), "goodsName", J.s(g, "goods_name"),
                        "detail", J.o("imagePath", J.s(g, "original_img"), "skus", skus)),
                "groupSize", J.i(f, "need"), "joinedCount", joined(f), "remainingTime", remainingMs(f), "initiatorId", J.s(f, "user_id"),
                "initiatorName", J.s(u, "nickname"), "initiatorSign", "团长", "headImage", J.s(u, "head_pic"), "price", teamPrice(t, J.s(f, "item_id")));
        JsonArray members = new JsonArray();
        for (JsonObject m : J.objs(J.a(f, "members"))) {
            JsonObject mu = db.find("users", "user_id", J.s(m, "user_id"));
            members.add(J.o("userId", J.s(m, "user_id"), "name", J.s(mu, "nickname"), "sign", "", "headImage", J.s(mu, "head_pic"), "avatarUrl", J.s(mu, "head_pic")));
        }
        return envelope(1, "获取成功", "detail", J.o("group", group, "members", members));
    }

    /** The user's team order by order id or sn, else the latest unpaid one. */
    private JsonObject teamOrder(Req r, String... keys) {
        JsonObject latest = null;
        for (JsonObject o : db.where("orders", "user_id", r.uid())) {
            if (J.i(o, "prom_type") != 6) continue;
            for (String k : keys) if (r.has(k) && (J.eq(o, "order_sn", r.p(k)) || J.eq(o, "order_id", r.p(k)))) return o;
            if (J.i(o, "pay_status") == 0 && J.i(o, "order_status") == 0) latest = o;
        }
        return latest;
    }

    private JsonObject order(Req r) {
        JsonObject o = teamOrder(r, "order_sn");
        if (o == null) return fail("订单不存在");
        JsonObject addr = db.address(r.uid(), r.has("address_id") ? r.p("address_id") : J.s(o, "address_id"));
        JsonObject s = db.store(J.s(o, "store_id"));
        return envelope(1, "获取成功", "data", J.o("shop", J.o("shopId", J.s(o, "store_id")),
                "address", addr == null ? new JsonObject() : UserApi.addressJson(addr), "shopDetail", J.o("shopName", J.s(s, "store_name"))));
    }

    /** act "": previews the team order with goods_num and address; act submit_order also saves them. */
    private JsonObject orderInfo(Req r) {
        JsonObject o = teamOrder(r, "order_id", "order_sn");
        if (o == null || J.i(o, "pay_status") != 0 || J.i(o, "order_status") != 0) return fail("订单不存在或已支付");
        JsonObject t = db.find("teams", "team_id", J.s(o, "prom_id"));
        JsonObject line = J.objs(J.a(o, "goods")).get(0);
        JsonObject g = db.goods(J.s(line, "goods_id"));
        int num = r.i("goods_num", J.i(line, "goods_num"));
        if (num < 1 || num > db.stock(g, J.s(line, "item_id"))) return fail("商品库存不足");
        double price = J.parse(teamPrice(t, J.s(line, "item_id"))) * num;
        double ship = CartApi.shipping(db.store(J.s(o, "store_id")), price);
        boolean submit = "submit_order".equals(r.p("act"));
        JsonObject addr = db.address(r.uid(), r.p("address_id"));
        if (submit) {
            if (addr == null || !J.eq(addr, "address_id", r.p("address_id"))) return fail("请选择收货地址");
            line.addProperty("goods_num", num);
            o.addProperty("goods_price", J.money(price));
            o.addProperty("shipping_price", J.money(ship));
            o.addProperty("total_amount", J.money(price + ship));
            o.addProperty("order_amount", J.money(price + ship));
            o.addProperty("user_note", r.p("user_note"));
            setAddress(o, addr);
        }
        JsonObject goodsInfo = J.o("goodsImage", J.o("imagePath", J.s(line, "original_img")), "goodsName", J.s(line, "goods_name"),
                "specs", J.s(line, "spec_key_name"), "price", J.s(line, "goods_price"), "num", num);
        return envelope(1, submit ? "提交成功" : "获取成功", "data", J.o("orderInfo", J.o("freight", J.money(ship), "payPrice", J.money(price + ship),
                "orderSn", J.s(o, "order_sn")), "goodsInfo", goodsInfo, "payList", J.money(price + ship)));
    }

    /** After a team order is paid: a full group succeeds. */
    static void paid(Db db, JsonObject order) {
        if (J.i(order, "prom_type") != 6) return;
        JsonObject f = db.find("founds", "found_id", J.s(order, "found_id"));
        if (f != null && joined(f) >= J.i(f, "need")) f.addProperty("status", 2);
    }
}
