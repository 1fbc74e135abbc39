/*
 * Part of the server stand-in (see ShopServer): order lists and details, cancel and confirm,
 * logistics, reviews (multipart with photos) and refunds (multipart with photos, list, details,
 * the buyer's return courier).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderApi extends Api {

    OrderApi(Db db) {
        super(db);
    }

    @Override
    void register(ShopServer s) {
        s.route("Order/getOrderList", true, this::list);
        s.route("Order/order_detail", true, this::detail);
        s.route("Order/order_confirm", true, this::confirm);
        s.route("Order/cancel_order", true, this::cancel);
        s.route("Order/express", true, this::express);
        s.route("User/add_comment", true, this::addComment);
        s.route("Order/return_goods", true, this::applyRefund);
        s.route("Order/return_goods_list", true, this::refunds);
        s.route("Order/return_goods_info", true, this::refundInfo);
        s.route("Order/returnLogistics", true, this::returnLogistics);
    }

    /** WAITPAY, WAITSEND, WAITRECEIVE, WAITCCOMMENT (as the app spells it), FINISH, CANCEL. */
    static String state(JsonObject o) {
        int os = J.i(o, "order_status"), ps = J.i(o, "pay_status"), ss = J.i(o, "shipping_status");
        if (os == 3 || os == 5) return "CANCEL";
        if (os == 4) return "FINISH";
        if (os == 2) {
            for (JsonObject g : J.objs(J.a(o, "goods"))) if (J.i(g, "is_comment") == 0) return "WAITCCOMMENT";
            return "FINISH";
        }
        if (ps == 0) return "WAITPAY";
        if (ss == 0) return "WAITSEND";
        return "WAITRECEIVE";
    }

    private static String stateText(String state) {
        switch (state) {
            case "WAITPAY": return "待支付";
            case "WAITSEND": return "待发货";
            case "WAITRECEIVE": return "待收货";
            case "WAITCCOMMENT": return "待评价";
            case "CANCEL": return "已取消";
            default: return "已完成";
        }
    }

    static int maxRecId(Db db) {
        int max = 0;
        for (JsonObject o : db.t("orders")) for (JsonObject g : J.objs(J.a(o, "goods"))) max = Math.max(max, J.i(g, "rec_id"));
        return max;
    }

    private JsonObject refundOf(String recId) {
        JsonObject last = null;
        for (JsonObject f : db.where("refunds", "rec_id", recId)) last = f;
        return last;
    }

    /** An order as OrderBean; inDetail sends return_goods "" when there is none, as order_detail does. */
    JsonObject orderJson(JsonObject o, boolean inDetail) {
        JsonObject out = o.deepCopy();
        out.remove("goods");
        out.addProperty("order_id", J.s(o, "order_id"));
        String state = state(o);
        out.addProperty("order_status_detail", stateText(state));
        JsonObject s = db.store(J.s(o, "store_id"));
        out.add("store", J.pick(s, "store_id", "store_name", "store_logo", "store_avatar", "store_qq", "store_phone", "store_free_price"));
        JsonArray goods = new JsonArray();
        for (JsonObject g : J.objs(J.a(o, "goods"))) {
            JsonObject x = g.deepCopy();
            x.addProperty("order_id", J.s(o, "order_id"));
            x.addProperty("goods_id", J.s(g, "goods_id"));
            x.addProperty("goods_num", J.s(g, "goods_num"));
            JsonObject f = refundOf(J.s(g, "rec_id"));
            if (f != null) {
                x.add("return_goods", J.o("id", J.s(f, "id"), "status", J.i(f, "status"), "type", J.s(f, "type"), "rec_id", J.s(f, "rec_id")));
                x.addProperty("return_id", J.i(f, "id"));
            }
            else if (inDetail) x.addProperty("return_goods", "");
            goods.add(x);
        }
        out.add("order_goods", goods);
        JsonArray delivery = new JsonArray();
        if (!J.s(o, "invoice_no").isEmpty())
            delivery.add(J.o("id", J.s(o, "order_id"), "order_id", J.s(o, "order_id"), "order_sn", J.s(o, "order_sn"),
                    "shipping_code", J.s(o, "shipping_code"), "shipping_name", J.s(o, "shipping_name"), "invoice_no", J.s(o, "invoice_no")));
        out.add("delivery", delivery);
        boolean canReturn = "WAITSEND".equals(state) || "WAITRECEIVE".equals(state) || "WAITCCOMMENT".equals(state);
        out.add("order_button", J.o("pay_btn", "WAITPAY".equals(state) ? 1 : 0, "cancel_btn", "WAITPAY".equals(state) ? 1 : 0,
                "receive_btn", "WAITRECEIVE".equals(state) ? 1 : 0, "shipping_btn", J.i(o, "shipping_status"),
                "comment_btn", "WAITCCOMMENT".equals(state) ? 1 : 0, "return_btn", canReturn ? 1 : 0, "return_overdue", 0));
        return out;
    }

    private JsonObject list(Req r) {
        String type = r.p("type");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : db.where("orders", "user_id", r.uid()))
            if (type.isEmpty() || "0".equals(type) || "ALL".equalsIgnoreCase(type) || state(o).equalsIgnoreCase(type)) orders.add(o);
        orders.sort(Comparator.comparingLong((JsonObject o) -> -J.l(o, "add_time")).thenComparingInt(o -> -J.i(o, "order_id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : J.page(orders, r.i("p", 0), 0, PAGE)) out.add(orderJson(o, false));
        return ok(J.arr(out));
    }

    /** The user's order by id, else by order_sn / sn, else by master_order_sn. */
    private JsonObject find(Req r, String idKey) {
        for (JsonObject o : db.where("orders", "user_id", r.uid())) {
            if (r.has(idKey) && J.eq(o, "order_id", r.p(idKey))) return o;
            for (String k : new String[]{"order_sn", "sn"})
                if (r.has(k) && (J.eq(o, "order_sn", r.p(k)) || J.eq(o, "master_order_sn", r.p(k)))) return o;
        }
        return null;
    }

    private JsonObject detail(Req r) {
        JsonObject o = find(r, "id");
        return o == null ? fail("订单不存在") : ok(orderJson(o, true));
    }

    private JsonObject confirm(Req r) {
        JsonObject o = find(r, "id");
        if (o == null) return fail("订单不存在");
        if (!"WAITRECEIVE".equals(state(o))) return fail("该订单当前不能确认收货");
        o.addProperty("order_status", 2);
        o.addProperty("confirm_time", String.valueOf(Db.now()));
        return ok("确认收货成功", null);
    }

    private JsonObject cancel(Req r) {
        JsonObject o = find(r, "id");
        if (o == null) return fail("订单不存在");
        if (!"WAITPAY".equals(state(o))) return fail("该订单当前不能取消");
        o.addProperty("order_status", 3);
        for (JsonObject g : J.objs(J.a(o, "goods"))) {
            JsonObject goods = db.goods(J.s(g, "goods_id"));
            if (goods != null) db.sell(goods, J.s(g, "item_id"), -J.i(g, "goods_num"));
        }
        return ok("订单已取消", null);
    }

    private JsonObject express(Req r) {
        JsonObject o = find(r, "order_id");
        String no = r.has("invoice_no") ? r.p("invoice_no") : J.s(o, "invoice_no");
        JsonObject e = no.isEmpty() ? null : db.find("express", "invoice_no", no);
        if (e == null) return fail("暂无物流信息");
        JsonArray data = new JsonArray();
        for (JsonObject t : J.objs(J.a(e, "traces"))) data.add(J.o("time", J.s(t, "time"), "ftime", J.s(t, "time"), "context", J.s(t, "context")));
        boolean signed = o != null && J.i(o, "order_status") >= 2;
        return ok(J.o("nu", no, "com", J.s(e, "com"), "state", signed ? "3" : "0", "state_desc", signed ? "已签收" : "运输中",
                "status", "200", "ischeck", signed ? "1" : "0", "data", data));
    }

    private JsonObject orderGoods(JsonObject order, String recId) {
        for (JsonObject g : J.objs(J.a(order, "goods"))) if (J.eq(g, "rec_id", recId)) return g;
        return null;
    }

    private JsonObject addComment(Req r) {
        JsonObject o = find(r, "order_id");
        if (o == null) return fail("订单不存在");
        JsonObject g = orderGoods(o, r.p("rec_id"));
        if (g == null) return fail("订单商品不存在");
        if (!"WAITCCOMMENT".equals(state(o)) || J.i(g, "is_comment") == 1) return fail("该商品当前不能评价");
        if (r.p("content").isEmpty()) return fail("请填写评价内容");
        List<String> imgs = new ArrayList<>();
        for (Req.Upload u : r.files) imgs.add(db.saveUpload(u));
        db.insert("comments", "comment_id", J.o("goods_id", J.i(g, "goods_id"), "user_id", Integer.parseInt(r.uid()), "order_id", J.i(o, "order_id"),
                "rec_id", J.i(g, "rec_id"), "content", r.p("content"), "goods_rank", r.i("goods_rank", 5), "deliver_rank", r.i("deliver_rank", 5),
                "service_rank", r.i("service_rank", 5), "add_time", Db.now(), "img", imgs, "spec_key_name", J.s(g, "spec_key_name"),
                "is_anonymous", r.i("is_anonymous", 0), "is_show", 1));
        g.addProperty("is_comment", 1);
        if ("FINISH".equals(state(o))) o.addProperty("order_status", 4);
        return ok("评价成功", null);
    }

    // ---------------------------------------------------------------- refunds

    private JsonObject applyRefund(Req r) {
        JsonObject order = null, g = null;
        for (JsonObject o : db.where("orders", "user_id", r.uid())) if ((g = orderGoods(o, r.p("rec_id"))) != null) {
            order = o;
            break;
        }
        if (order == null) return fail("订单商品不存在");
        if (J.i(order, "pay_status") != 1 || J.i(order, "order_status") == 3) return fail("该订单当前不能申请售后");
        JsonObject old = refundOf(r.p("rec_id"));
        if (old != null && J.i(old, "status") >= 0 && J.i(old, "status") != 5) return fail("该商品已申请售后，请勿重复提交");
        if (r.p("describe").isEmpty()) return fail("请选择退款原因");
        int num = r.i("goods_num", J.i(g, "goods_num"));
        if (num < 1 || num > J.i(g, "goods_num")) return fail("退货数量不正确");
        List<String> imgs = new ArrayList<>();
        for (Req.Upload u : r.files) imgs.add(db.saveUpload(u));
        JsonObject f = db.insert("refunds", "id", J.o("rec_id", J.i(g, "rec_id"), "order_id", J.i(order, "order_id"), "order_sn", J.s(order, "order_sn"),
                "goods_id", J.i(g, "goods_id"), "user_id", Integer.parseInt(r.uid()), "store_id", J.i(order, "store_id"), "type", r.i("type", 0),
                "status", 0, "reason", r.p("reason"), "describe", r.p("describe"), "evidence", String.join(",", imgs), "goods_num", String.valueOf(num),
                "refund_money", J.money(num * J.d(g, "goods_price")), "refund_deposit", "0.00", "refund_integral", "0",
                "is_receive", r.p("is_receive"), "consignee", r.p("consignee"), "mobile", r.p("mobile"), "remark", "",
                "addtime", String.valueOf(Db.now()), "refund_time", ""));
        return ok("申请已提交，等待商家处理", J.o("id", J.s(f, "id")));
    }

    private JsonObject refunds(Req r) {
        List<JsonObject> all = db.where("refunds", "user_id", r.uid());
        List<JsonObject> newest = new ArrayList<>();
        for (JsonObject f : all) newest.add(0, f);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : J.page(newest, r.i("p", 0), 0, PAGE)) {
            JsonObject order = db.find("orders", "order_id", J.s(f, "order_id"));
            JsonObject g = orderGoods(order, J.s(f, "rec_id"));
            out.add(J.o("id", J.i(f, "id"), "status", J.i(f, "status"), "type", J.i(f, "type"), "order_id", J.s(f, "order_id"),
                    "order_sn", J.s(f, "order_sn"), "goods_num", J.s(f, "goods_num"), "refund_money", J.s(f, "refund_money"), "addtime", J.s(f, "addtime"),
                    "goods_name", J.o("store_name", J.s(db.store(J.s(f, "store_id")), "store_name"), "goods_name", J.s(g, "goods_name"),
                            "original_img", J.s(g, "original_img"))));
        }
        return ok(J.arr(out));
    }

    private JsonObject refundInfo(Req r) {
        JsonObject f = db.find("refunds", "id", r.p("id"));
        if (f == null || !J.eq(f, "user_id", r.uid())) return fail("售后记录不存在");
        JsonObject order = db.find("orders", "order_id", J.s(f, "order_id"));
        JsonObject g = orderGoods(order, J.s(f, "rec_id"));
        JsonObject rg = f.deepCopy();
        rg.addProperty("id", J.s(f, "id"));
        return ok(J.o("return_goods", rg, "order_goods", J.o("goods_name", J.s(g, "goods_name"), "spec_key_name", J.s(g, "spec_key_name"),
                "goods_price", J.s(g, "goods_price"), "goods_num", J.s(g, "goods_num"), "goods", J.o("original_img", J.s(g, "original_img")))));
    }

    /** The buyer's return courier, once the merchant has agreed (status 1). */
    private JsonObject returnLogistics(Req r) {
        JsonObject f = db.find("refunds", "id", r.p("id"));
        if (f == null || !J.eq(f, "user_id", r.uid())) return fail("售后记录不存在");
        if (r.p("express_name").isEmpty() || r.p("express_sn").isEmpty()) return fail("请填写物流公司和单号");
        if (J.i(f, "status") != 1 && J.i(f, "status") != 2) return fail("商家尚未同意退货");
        f.add("delivery", J.o("express_name", r.p("express_name"), "express_sn", r.p("express_sn"), "express_fee", "0.00",
                "express_time", String.valueOf(Db.now())));
        f.addProperty("status", 2);
        return ok("提交成功", null);
    }

    /** The merchant's side (tests only): sets a refund's status; 5 = refunded. */
    static boolean review(Db db, int id, int status, String remark) {
        JsonObject f = db.find("refunds", "id", id);
        if (f == null) return false;
        f.addProperty("status", status);
        if (remark != null) f.addProperty("remark", remark);
        if (status == 5) f.addProperty("refund_time", String.valueOf(Db.now()));
        return true;
    }
}
