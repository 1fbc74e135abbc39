/*
 * Part of the server stand-in (see ShopServer): SMS codes, logins (password, SMS code, third party),
 * the user's profile and passwords, and addresses.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the login, profile, password and address routes against the Db tables users, third and
 * addresses; db.sms holds the last code sent to each mobile, and db.login issues the token that
 * each login reply carries. sendCode stores a random six-digit code, which loginQueue in scene 8,
 * bindAccount, resetPassword and payPassword then check through db.checkSms. An SMS login or
 * binding with an unknown mobile creates the user with an empty password, and userJson reports
 * password and paypwd only as 0/1 flags. userInfo adds counts of the user's orders by state and of
 * collected goods, visits, cart rows and refunds. addressList puts a default address first. Saving
 * an address makes it the default when asked, or when it is the user's only address, and clears
 * the flag on the user's other addresses; deleting the default passes the flag to the first
 * remaining one.
 */
final class UserApi extends Api {
    static final String SEED_HINT = "13800138000 / abc12345 (pay password 123456)";

    UserApi(Db db) {
        super(db);
    }

    @Override
    void register(ShopServer s) {
        s.route("Api/send_validate_code", false, this::sendCode);
        s.route("Publics/loginQueue", false, this::loginQueue);
        s.route("User/login", false, r -> loginWithPassword(r.p("username"), r.p("password")));
        s.route("Publics/thirdLogin", false, this::thirdLogin);
        s.route("User/bindAccount", false, this::bindAccount);
        s.route("User/thirdList", true, this::thirdList);
        s.route("User/removeThird", true, this::removeThird);
        s.route("Publics/logout", true, this::logout);
        s.route("User/userInfo", true, r -> ok(userInfo(r.user, r.p("token"))));
        s.route("User/updateUserInfo", true, this::updateUserInfo);
        s.route("User/upload_headpic", true, this::uploadHead);
        s.route("User/password", false, this::resetPassword);
        s.route("User/paypwd", true, this::payPassword);
        s.route("User/getAddressList", true, this::addressList);
        s.route("User/addAddress", true, this::addAddress);
        s.route("User/del_address", true, this::delAddress);
    }

    static boolean isMobile(String m) {
        return m.matches("1\\d{10}");
    }

    private JsonObject sendCode(Req r) {
        String mobile = r.p("mobile");
        if (!isMobile(mobile)) return fail("手机号码格式不正确");
        JsonObject user = db.find("users", "mobile", mobile);
        String scene = r.p("scene");
        if (user == null && ("2".equals(scene) || "9".equals(scene))) return fail("该手机号未注册");
        String code = String.format("%06d", db.random.nextInt(1000000));
        db.sms.put(mobile, code);
        return ok("验证码已发送", null);
    }

    /** scene 1: passwd is the password; scene 8: passwd is the SMS code (a new mobile is registered). */
    private JsonObject loginQueue(Req r) {
        String account = r.p("account"), passwd = r.p("passwd");
        if ("8".equals(r.p("scene"))) {
            if (!isMobile(account)) return fail("手机号码格式不正确");
            if (!db.checkSms(account, passwd)) return fail("验证码错误或已失效");
            JsonObject user = db.find("users", "mobile", account);
            if (user == null) user = newUser(account, "", "用户" + account.substring(7));
            return loggedIn(user);
        }
        return loginWithPassword(account, passwd);
    }

    private JsonObject loginWithPassword(String account, String password) {
        JsonObject user = db.find("users", "mobile", account);
        if (user == null) return fail("账号不存在");
        if (password.isEmpty() || !J.eq(user, "password", password)) return fail("密码错误");
        return loggedIn(user);
    }

    private JsonObject newUser(String mobile, String headPic, String nickname) {
        return db.insert("users", "user_id", J.o("mobile", mobile, "password", "", "paypwd", "", "nickname", nickname, "head_pic", headPic,
                "sex", 0, "email", "", "user_money", "0.00", "frozen_money", "0.00", "pay_points", 0, "level", 1, "reg_time", Db.now(), "key", "k-" + mobile));
    }

    private JsonObject loggedIn(JsonObject user) {
        return ok("登录成功", userJson(user, db.login(user)));
    }

    /** The login fields of LoginBean/MeBean: password and paypwd are 0/1 flags. */
    static JsonObject userJson(JsonObject u, String token) {
        JsonObject o = J.pick(u, "user_id", "nickname", "head_pic", "mobile", "email", "sex", "user_money", "frozen_money", "pay_points",
                "level", "reg_time", "last_login", "key");
        o.addProperty("user_id", J.s(u, "user_id"));
        o.addProperty("password", J.s(u, "password").isEmpty() ? 0 : 1);
        o.addProperty("paypwd", J.s(u, "paypwd").isEmpty() ? 0 : 1);
        o.addProperty("mobile_validated", 1);
        o.addProperty("token", token);
        return o;
    }

    private JsonObject thirdLogin(Req r) {
        String from = "wxsession".equals(r.p("from")) ? "wx" : r.p("from");
        if (r.p("openid").isEmpty()) return fail("缺少openid");
        for (JsonObject t : db.where("third", "openid", r.p("openid"))) {
            if (J.eq(t, "oauth", from)) {
                JsonObject user = db.find("users", "user_id", J.s(t, "user_id"));
                if (user != null) return loggedIn(user);
            }
        }
        return status(-1, "请先绑定手机号", null);
    }

    private JsonObject bindAccount(Req r) {
        String mobile = r.p("mobile"), from = "wxsession".equals(r.p("from")) ? "wx" : r.p("from");
        // A signed-in user binding from the accounts screen sends no mobile: the account goes to that user.
        boolean toSignedIn = r.user != null && mobile.isEmpty();
        if (!toSignedIn && !isMobile(mobile)) return fail("手机号码格式不正确");
        if (r.p("openid").isEmpty()) return fail("缺少openid");
        if (!toSignedIn && !db.checkSms(mobile, r.p("code"))) return fail("验证码错误或已失效");
        JsonObject user = toSignedIn ? r.user : db.find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(mobile, r.p("head_pic"), r.p("name").isEmpty() ? "用户" + mobile.substring(7) : r.p("name"));
            user.addProperty("sex", r.i("gender", 0));
        }
        if (db.own("third", J.s(user, "user_id"), "oauth", from) != null) return fail("该手机号已绑定其他账号");
        db.insert("third", "tu_id", J.o("user_id", J.i(user, "user_id"), "oauth", from, "openid", r.p("openid"), "nickname", r.p("name")));
        return loggedIn(user);
    }

    private JsonObject thirdList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.where("third", "user_id", r.uid())) out.add(J.pick(t, "tu_id", "oauth", "nickname"));
        return ok(out);
    }

    private JsonObject removeThird(Req r) {
        JsonObject t = db.find("third", "tu_id", r.p("tu_id"));
        if (t == null || !J.eq(t, "user_id", r.uid())) return fail("绑定记录不存在");
        db.t("third").remove(t);
        return ok("解绑成功", null);
    }

    private JsonObject logout(Req r) {
        db.tokens.remove(r.p("token"));
        return ok("退出成功", null);
    }

    JsonObject userInfo(JsonObject u, String token) {
        String uid = J.s(u, "user_id");
        JsonObject o = userJson(u, token);
        int waitPay = 0, waitSend = 0, waitReceive = 0, uncomment = 0, orders = 0;
        for (JsonObject order : db.where("orders", "user_id", uid)) {
            orders++;
            String state = OrderApi.state(order);
            if ("WAITPAY".equals(state)) waitPay++;
            if ("WAITSEND".equals(state)) waitSend++;
            if ("WAITRECEIVE".equals(state)) waitReceive++;
            if ("WAITCCOMMENT".equals(state)) uncomment++;
        }
        o.addProperty("order_count", orders);
        o.addProperty("waitPay", waitPay);
        o.addProperty("waitSend", waitSend);
        o.addProperty("waitReceive", waitReceive);
        o.addProperty("uncomment_count", uncomment);
        o.addProperty("collect_count", db.where("collect_goods", "user_id", uid).size());
        o.addProperty("visit_count", db.where("visits", "user_id", uid).size());
        o.addProperty("cart_goods_num", db.where("cart", "user_id", uid).size());
        o.addProperty("return_count", db.where("refunds", "user_id", uid).size());
        JsonObject autonym = db.find("autonym", "user_id", uid);
        o.add("autonym", autonym == null ? null : J.pick(autonym, "autonym_id", "user_id", "name", "id_card", "status", "live_status", "note", "time"));
        JsonArray contracts = new JsonArray();
        for (JsonObject c : db.where("user_contracts", "user_id", uid)) contracts.add(WalletApi.contractJson(c));
        o.add("contract", contracts);
        return o;
    }

    private JsonObject updateUserInfo(Req r) {
        if (r.has("nickname")) {
            if (r.p("nickname").length() > 20) return fail("昵称不能超过20个字");
            r.user.addProperty("nickname", r.p("nickname"));
        }
        if (r.has("sex")) r.user.addProperty("sex", r.i("sex", 0));
        return ok("修改成功", null);
    }

    private JsonObject uploadHead(Req r) {
        List<Req.Upload> files = r.files("head_pic");
        if (files.isEmpty()) files = r.files;
        if (files.isEmpty()) return fail("请选择头像");
        String url = db.saveUpload(files.get(0));
        r.user.addProperty("head_pic", url);
        return ok("上传成功", J.o("head_pic", url));
    }

    private JsonObject resetPassword(Req r) {
        String mobile = r.has("phone") ? r.p("phone") : r.p("mobile");
        JsonObject user = db.find("users", "mobile", mobile);
        if (user == null) return fail("该手机号未注册");
        if (r.p("password").length() < 6) return fail("密码至少6位");
        if (!db.checkSms(mobile, r.p("code"))) return fail("验证码错误或已失效");
        user.addProperty("password", r.p("password"));
        return ok("密码已重置", null);
    }

    private JsonObject payPassword(Req r) {
        String pwd = r.p("payword");
        if (!pwd.matches("\\d{6}")) return fail("支付密码须为6位数字");
        if (!db.checkSms(J.s(r.user, "mobile"), r.p("code"))) return fail("验证码错误或已失效");
        r.user.addProperty("paypwd", pwd);
        return ok("支付密码设置成功", null);
    }

    // ---------------------------------------------------------------- addresses

    static JsonObject addressJson(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("address_id", J.s(a, "address_id"));
        o.addProperty("user_id", J.s(a, "user_id"));
        return o;
    }

    private JsonObject addressList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : db.where("addresses", "user_id", r.uid())) list.add(J.i(a, "is_default") == 1 ? 0 : list.size(), addressJson(a));
        return ok(J.arr(list));
    }

    private JsonObject addAddress(Req r) {
        if (r.p("consignee").isEmpty()) return fail("请填写收货人");
        if (!isMobile(r.p("mobile"))) return fail("请填写正确的手机号");
        if (r.p("province").isEmpty() || r.p("city").isEmpty()) return fail("请选择所在地区");
        if (r.p("address").isEmpty()) return fail("请填写详细地址");
        JsonObject a;
        String id = r.p("address_id");
        if (id.isEmpty() || "0".equals(id)) {
            a = db.insert("addresses", "address_id", J.o("user_id", Integer.parseInt(r.uid())));
        } else {
            a = db.find("addresses", "address_id", id);
            if (a == null || !J.eq(a, "user_id", r.uid())) return fail("地址不存在");
        }
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address", "zipcode"})
            if (r.params.containsKey(k)) a.addProperty(k, r.p(k));
        for (String k : new String[]{"province", "city", "district"})
            if (r.params.containsKey(k + "_name")) a.addProperty(k + "_name", r.p(k + "_name"));
            else if (!a.has(k + "_name")) a.addProperty(k + "_name", "");
        boolean def = r.i("is_default", 0) == 1 || db.where("addresses", "user_id", r.uid()).size() == 1;
        if (def) for (JsonObject x : db.where("addresses", "user_id", r.uid())) x.addProperty("is_default", 0);
        a.addProperty("is_default", def ? 1 : J.i(a, "is_default"));
        return ok("保存成功", addressJson(a));
    }

    private JsonObject delAddress(Req r) {
        JsonObject a = db.find("addresses", "address_id", r.p("id"));
        if (a == null || !J.eq(a, "user_id", r.uid())) return fail("地址不存在");
        db.t("addresses").remove(a);
        if (J.i(a, "is_default") == 1) {
            List<JsonObject> rest = db.where("addresses", "user_id", r.uid());
            if (!rest.isEmpty()) rest.get(0).addProperty("is_default", 1);
        }
        return ok("删除成功", null);
    }
}
