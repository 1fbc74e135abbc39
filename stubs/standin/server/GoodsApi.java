/*
 * Part of the server stand-in (see ShopServer): home page, categories, search, goods details and
 * reviews, stores, favourites (goods and stores), footprints and the app version.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class GoodsApi extends Api {

    GoodsApi(Db db) {
        super(db);
    }

    @Override
    void register(ShopServer s) {
        s.route("Index/block_index", false, this::home);
        s.route("Goods/goodsCategoryList", false, r -> ok(J.arr(db.t("categories"))));
        s.route("Goods/searchs", false, this::search);
        s.route("Goods/goodsInfo", false, this::goodsInfo);
        s.route("Goods/getGoodsComment", false, this::comments);
        s.route("app/getVersion", false, r -> ok(J.arr(db.t("versions"))));
        s.route("store/storeInfo", false, this::storeInfo);
        s.route("store/goodList", false, this::storeGoods);
        s.route("store/collectStore", true, this::collectStore);
        s.route("store/cancelCollect", true, r -> remove("collect_stores", "store_id", r.list("store_ids"), r));
        s.route("User/collectStoreList", true, this::storeCollections);
        s.route("goods/collectGoods", true, this::collectGoods);
        s.route("goods/cancelCollect", true, r -> remove("collect_goods", "goods_id", r.list("goods_id"), r));
        s.route("User/goodsCollectList", true, this::goodsCollections);
        s.route("User/visit_log", true, this::footprints);
        s.route("User/del_visit_log", true, r -> remove("visits", "visit_id", r.list("visit_id"), r));
    }

    /** A goods as GoodsBean (lists, home, search). */
    JsonObject card(JsonObject g) {
        JsonObject o = J.pick(g, "goods_name", "goods_remark", "shop_price", "market_price", "sales_sum", "virtual_sales_sum", "original_img",
                "is_own_shop", "is_hot", "is_new", "is_recommend", "store_count", "cat_id1", "cat_id2");
        o.addProperty("goods_id", J.s(g, "goods_id"));
        o.addProperty("comment_count", db.where("comments", "goods_id", J.s(g, "goods_id")).size());
        JsonObject st = db.store(J.s(g, "store_id"));
        o.add("store", J.o("store_id", J.s(g, "store_id"), "store_name", J.s(st, "store_name")));
        return o;
    }

    private JsonObject home(Req r) {
        JsonObject home = db.settings.getAsJsonObject("home");
        JsonArray banners = new JsonArray();
        for (JsonObject b : J.objs(J.a(home, "banners"))) banners.add(b);
        JsonArray tabs = new JsonArray();
        for (JsonObject t : J.objs(J.a(home, "tabs"))) {
            JsonArray goods = new JsonArray();
            for (int n = 0; n < J.a(t, "goods").size(); n++) {
                JsonObject g = db.goods(J.a(t, "goods").get(n).getAsString());
                if (g != null) goods.add(card(g));
            }
            tabs.add(J.o("tab_title", J.s(t, "tab_title"), "goods_list", goods));
        }
        JsonArray blocks = new JsonArray();
        blocks.add(J.o("block_type", 1, "order", 1, "name_show", "轮播", "nav", banners));
        blocks.add(J.o("block_type", 3, "order", 2, "name_show", "商品", "nav", tabs));
        return ok(J.o("is_search", 1, "blocks", blocks));
    }

    private boolean inCategory(JsonObject g, String cat) {
        return cat.isEmpty() || "0".equals(cat) || J.eq(g, "cat_id1", cat) || J.eq(g, "cat_id2", cat) || J.eq(g, "cat_id3", cat);
    }

    private JsonObject search(Req r) {
        String q = r.p("q").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : db.t("goods"))
            if (inCategory(g, r.p("cat_id")) && (q.isEmpty() || J.s(g, "goods_name").toLowerCase().contains(q) || J.s(g, "goods_remark").toLowerCase().contains(q)))
                found.add(g);
        sort(found, r.p("sort"), "asc".equalsIgnoreCase(r.p("asc")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : J.page(found, r.i("p", 0), 0, PAGE)) out.add(card(g));
        return ok(J.arr(out));
    }

    /** sort: sales, price, new, else the default order (recommended first, then id). */
    private void sort(List<JsonObject> list, String sort, final boolean asc) {
        Comparator<JsonObject> c;
        if ("sales".equals(sort)) c = Comparator.comparingInt(g -> -(J.i(g, "sales_sum") + J.i(g, "virtual_sales_sum")));
        else if ("price".equals(sort)) c = Comparator.comparingDouble(g -> asc ? J.d(g, "shop_price") : -J.d(g, "shop_price"));
        else if ("new".equals(sort)) c = Comparator.comparingLong(g -> -J.l(g, "on_time"));
        else c = Comparator.comparingInt((JsonObject g) -> -J.i(g, "is_recommend")).thenComparingInt(g -> J.i(g, "goods_id"));
        Collections.sort(list, c);
    }

    private JsonObject goodsInfo(Req r) {
        JsonObject g = db.goods(r.p("id"));
        if (g == null) return fail("商品不存在或已下架");
        g.addProperty("click_count", J.i(g, "click_count") + 1);
        String uid = r.uid();
        if (!uid.isEmpty()) {
            for (JsonObject v : db.where("visits", "user_id", uid)) if (J.eq(v, "goods_id", J.s(g, "goods_id"))) db.t("visits").remove(v);
            db.insert("visits", "visit_id", J.o("user_id", Integer.parseInt(uid), "goods_id", J.i(g, "goods_id"), "visittime", Db.now()));
        }
        JsonObject goods = card(g);
        goods.remove("store");
        goods.addProperty("goods_id", J.i(g, "goods_id"));
        for (String k : new String[]{"store_id", "video", "goods_3d", "cat_id3", "on_time", "mobile_content"}) goods.add(k, g.get(k));
        goods.addProperty("is_collect", collected("collect_goods", "goods_id", J.s(g, "goods_id"), uid) ? 1 : 0);
        goods.addProperty("collect_sum", db.where("collect_goods", "goods_id", J.s(g, "goods_id")).size());
        JsonArray gallery = new JsonArray();
        for (int n = 0; n < J.a(g, "images").size(); n++) gallery.add(J.o("image_url", J.a(g, "images").get(n).getAsString(), "type", 0));
        JsonArray specList = new JsonArray();
        for (JsonObject spec : J.objs(J.a(g, "specs"))) {
            JsonArray items = new JsonArray();
            for (JsonObject it : J.objs(J.a(spec, "items"))) items.add(J.o("item_id", J.i(it, "id"), "item", J.s(it, "item"), "src", ""));
            specList.add(J.o("spec_name", J.s(spec, "name"), "spec_list", items));
        }
        JsonArray prices = new JsonArray();
        for (JsonObject p : J.objs(J.a(g, "spec_goods_price"))) {
            JsonObject o = p.deepCopy();
            o.addProperty("goods_id", J.s(g, "goods_id"));
            o.addProperty("key_name", db.keyName(g, J.s(p, "key")));
            o.addProperty("store_id", J.i(g, "store_id"));
            prices.add(o);
        }
        JsonArray recommend = new JsonArray();
        for (JsonObject o : db.t("goods"))
            if (o != g && (J.eq(o, "cat_id1", J.s(g, "cat_id1")) || J.eq(o, "store_id", J.s(g, "store_id")))) recommend.add(card(o));
        JsonObject store = storeJson(db.store(J.s(g, "store_id")), uid), statistics = statistics(J.s(g, "goods_id"));
        JsonObject result = J.o("goods", goods, "gallery", gallery, "goods_attribute", J.a(g, "attributes"), "goods_spec_list", specList,
                "spec_goods_price", prices, "recommend_goods", recommend, "store", store, "statistics", statistics);
        goods.add("comment_statistics", statistics);
        return ok(result);
    }

    private JsonObject statistics(String goodsId) {
        int high = 0, center = 0, low = 0, img = 0;
        List<JsonObject> list = db.where("comments", "goods_id", goodsId);
        for (JsonObject c : list) {
            int rank = J.i(c, "goods_rank");
            if (rank >= 4) high++;
            else if (rank == 3) center++;
            else low++;
            if (J.a(c, "img").size() > 0) img++;
        }
        int total = Math.max(1, list.size());
        return J.o("total_sum", list.size(), "high_sum", high, "center_sum", center, "low_sum", low, "img_sum", img,
                "high_rate", list.isEmpty() ? 100 : high * 100 / total, "center_rate", center * 100 / total, "low_rate", low * 100 / total);
    }

    private JsonObject comments(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : db.where("comments", "goods_id", r.p("goods_id"))) if (J.i(c, "is_show") == 1) list.add(0, c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : J.page(list, r.i("p", 0), 0, PAGE)) {
            JsonObject o = c.deepCopy();
            JsonObject u = db.find("users", "user_id", J.s(c, "user_id"));
            boolean anon = J.i(c, "is_anonymous") == 1;
            o.addProperty("nickname", anon ? "匿名用户" : J.s(u, "nickname"));
            o.addProperty("head_pic", anon ? "" : J.s(u, "head_pic"));
            o.addProperty("add_time", J.s(c, "add_time"));
            o.addProperty("goods_rank", J.s(c, "goods_rank"));
            out.add(o);
        }
        return ok(J.arr(out));
    }

    // ---------------------------------------------------------------- stores

    JsonObject storeJson(JsonObject s, String uid) {
        JsonObject o = s.deepCopy();
        o.addProperty("store_id", J.s(s, "store_id"));
        o.addProperty("goods_count", db.where("goods", "store_id", J.s(s, "store_id")).size());
        o.addProperty("store_collect", db.where("collect_stores", "store_id", J.s(s, "store_id")).size());
        o.addProperty("is_collect", collected("collect_stores", "store_id", J.s(s, "store_id"), uid) ? 1 : 0);
        return o;
    }

    private boolean collected(String table, String key, String id, String uid) {
        return !uid.isEmpty() && db.own(table, uid, key, id) != null;
    }

    private JsonObject storeInfo(Req r) {
        JsonObject s = db.store(r.p("store_id"));
        if (s == null) return fail("店铺不存在");
        JsonObject info = storeJson(s, r.uid());
        return ok(J.o("user_collect", J.i(info, "is_collect"), "store_info", info));
    }

    /** type 1 all, 2 new, 3 hot; paged from 0. */
    private JsonObject storeGoods(Req r) {
        List<JsonObject> list = new ArrayList<>();
        int type = r.i("type", 1);
        for (JsonObject g : db.where("goods", "store_id", r.p("store_id")))
            if (type == 1 || (type == 2 && J.i(g, "is_new") == 1) || (type == 3 && J.i(g, "is_hot") == 1)) list.add(g);
        sort(list, type == 2 ? "new" : type == 3 ? "sales" : "", false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : J.page(list, r.i("p", 0), 0, PAGE)) out.add(card(g));
        return ok(J.arr(out));
    }

    private JsonObject toggle(Req r, String table, String key, String idKey, String id) {
        JsonObject c = db.own(table, r.uid(), key, id);
        if (c != null) {
            db.t(table).remove(c);
            return ok("已取消收藏", null);
        }
        db.insert(table, idKey, J.o("user_id", Integer.parseInt(r.uid()), key, Integer.parseInt(id), "add_time", Db.now()));
        return ok("收藏成功", null);
    }

    private JsonObject collectStore(Req r) {
        if (db.store(r.p("store_id")) == null) return fail("店铺不存在");
        return toggle(r, "collect_stores", "store_id", "log_id", r.p("store_id"));
    }

    private JsonObject collectGoods(Req r) {
        if (db.goods(r.p("goods_id")) == null) return fail("商品不存在");
        return toggle(r, "collect_goods", "goods_id", "collect_id", r.p("goods_id"));
    }

    /** Deletes the user's rows of table whose key is one of ids. */
    private JsonObject remove(String table, String key, List<String> ids, Req r) {
        if (ids.isEmpty()) return fail("请选择要删除的内容");
        int n = 0;
        for (JsonObject c : db.where(table, "user_id", r.uid())) {
            if (ids.contains(J.s(c, key))) {
                db.t(table).remove(c);
                n++;
            }
        }
        return n == 0 ? fail("没有可删除的内容") : ok("删除成功", null);
    }

    private static <T> List<T> newestFirst(List<T> l) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    private JsonObject storeCollections(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : J.page(newestFirst(db.where("collect_stores", "user_id", r.uid())), r.i("p", 1), 1, PAGE)) {
            JsonObject s = db.store(J.s(c, "store_id"));
            if (s == null) continue;
            out.add(J.o("store_id", J.s(s, "store_id"), "store_name", J.s(s, "store_name"), "store_logo", J.s(s, "store_logo"),
                    "store_collect", db.where("collect_stores", "store_id", J.s(s, "store_id")).size()));
        }
        return ok(J.arr(out));
    }

    private JsonObject goodsCollections(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : J.page(newestFirst(db.where("collect_goods", "user_id", r.uid())), r.i("p", 1), 1, PAGE)) {
            JsonObject g = db.goods(J.s(c, "goods_id"));
            if (g == null) continue;
            JsonObject o = J.pick(g, "goods_name", "shop_price", "original_img", "store_count", "cat_id3");
            o.addProperty("goods_id", J.s(g, "goods_id"));
            o.addProperty("collect_id", J.s(c, "collect_id"));
            o.addProperty("add_time", J.l(c, "add_time"));
            o.addProperty("is_on_sale", 1);
            out.add(o);
        }
        return ok(J.arr(out));
    }

    private JsonObject footprints(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : J.page(newestFirst(db.where("visits", "user_id", r.uid())), r.i("p", 1), 1, PAGE)) {
            JsonObject g = db.goods(J.s(v, "goods_id"));
            if (g == null) continue;
            JsonObject o = J.pick(g, "goods_name", "shop_price", "original_img", "cat_id3");
            o.addProperty("visit_id", J.s(v, "visit_id"));
            o.addProperty("goods_id", J.s(g, "goods_id"));
            o.addProperty("visit_time", J.l(v, "visittime"));
            o.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(J.l(v, "visittime") * 1000)));
            out.add(o);
        }
        return ok(J.arr(out));
    }
}
