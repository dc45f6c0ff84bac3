/*
 * Part of the backend stand-in (see BackendServer): accounts. Verification codes (the SMS or call
 * the real service would send) are kept in the store's "smsCodes" list, newest last, where a test
 * reads them; logins check them and open the session (the "sid" cookie). Passwords are kept as the
 * md5 hex the app sends, by phone, in "passwords".
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

final class AccountRoutes {

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // a code for the phone ("mn", Base64 as the app encodes it): login, register (bind) or reset
        server.route("/api/user/(login|reg|resetpwd)(sms|call)", call -> {
            String phone;
            try {
                phone = new String(Base64.getDecoder().decode(call.body.getString("mn")), StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                phone = "";
            }
            if (!phone.matches("1\\d{10}")) {
                return Store.fail(-1, "手机号码格式不正确");
            }
            if (call.groups[1].equals("resetpwd") && userByPhone(store, phone) == null) {
                return Store.fail(-2, "该手机号尚未注册");
            }
            JSONObject code = new JSONObject();
            code.put("phone", phone);
            code.put("purpose", call.groups[1]);
            code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.list("smsCodes").add(code);
            return Store.ok(null);
        });

        // login by code: an unknown phone gets a new account
        server.route("/api/user/codeLogin", call -> {
            String phone = call.body.getString("loginCode");
            if (!takeCode(store, phone, "login", call.body.getString("checkCode"))) {
                return Store.fail(-3, "验证码错误");
            }
            JSONObject user = userByPhone(store, phone);
            if (user == null) {
                user = new JSONObject();
                long userid = 1000;
                for (Object other : store.list("users")) {
                    userid = Math.max(userid, ((JSONObject) other).getLongValue("userid"));
                }
                user.put("userid", userid + 1);
                user.put("type", 1);
                user.put("nickname", "用户" + phone.substring(7));
                user.put("loginCode", phone);
                user.put("mobile", phone);
                user.put("createTime", System.currentTimeMillis() / 1000);
                store.list("users").add(user);
            }
            call.session = store.signIn(user.getLongValue("userid"));
            return Store.ok(user);
        });

        // login by password (md5 hex)
        server.route("/api/user/login", call -> {
            String phone = call.body.getString("loginCode");
            String password = store.object("passwords").getString(String.valueOf(phone));
            JSONObject user = userByPhone(store, phone);
            if (user == null || password == null || !password.equalsIgnoreCase(call.body.getString("password"))) {
                return Store.fail(-4, "手机号或密码错误");
            }
            call.session = store.signIn(user.getLongValue("userid"));
            return Store.ok(user);
        });

        // binding a phone to the signed-in account
        server.route("/api/user/bind", call -> {
            JSONObject user = store.user(call);
            String phone = call.body.getString("loginCode");
            if (user == null) {
                return Store.fail(-103, "请先登录");
            }
            if (!takeCode(store, phone, "reg", call.body.getString("checkCode"))) {
                return Store.fail(-3, "验证码错误");
            }
            JSONObject owner = userByPhone(store, phone);
            if (owner != null && owner != user) {
                return Store.fail(-5, "该手机号已绑定其他账号");
            }
            user.put("loginCode", phone);
            user.put("mobile", phone);
            return Store.ok(null);
        });

        // find password: the code is checked, then stands as the check code of the reset
        server.route("/api/user/resetpwd/check", call -> {
            String phone = call.body.getString("mn");
            String code = call.body.getString("checkCode");
            if (!hasCode(store, phone, "resetpwd", code)) {
                return Store.fail(-3, "验证码错误");
            }
            JSONObject obj = new JSONObject();
            obj.put("checkCode", code);
            return Store.ok(obj);
        });
        server.route("/api/user/resetpwd", call -> {
            // a signed-in user setting a password sends no phone and no code
            String phone = call.body.getString("loginCode");
            JSONObject user = store.user(call);
            boolean own = user != null && (phone == null || phone.isEmpty());
            phone = own ? user.getString("loginCode") : phone;
            if (!own && !takeCode(store, phone, "resetpwd", call.body.getString("checkCode"))) {
                return Store.fail(-3, "验证码错误");
            }
            store.object("passwords").put(phone, call.body.getString("password"));
            if (userByPhone(store, phone) != null) {
                userByPhone(store, phone).put("hasPassword", 1);
            }
            return Store.ok(null);
        });

        server.route("/api/user/logout", call -> {
            store.signOut(call);
            return Store.ok(null);
        });

        // the signed-in user's own page, and changes to it
        server.route("/api/my/personinfo/update", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-103, "请先登录");
            }
            String nickname = call.body.getString("nickname");
            if (nickname != null && nickname.trim().isEmpty()) {
                return Store.fail(-1, "昵称不能为空");
            }
            for (String field : new String[] {"nickname", "headUrl", "sex", "age", "province", "city"}) {
                if (call.body.containsKey(field)) {
                    user.put(field, call.body.get(field));
                }
            }
            return Store.ok(user);
        });
        // apps the settings recommend
        server.route("/api/index/adapps/(\\d+)", call -> Store.ok(Store.page(store.list("recommendApps"), call.groups[1])));
        server.route("/api/user/info/updatemobile", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-103, "请先登录");
            }
            String mobile = call.body.getString("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Store.fail(-1, "手机号码格式不正确");
            }
            user.put("mobile", mobile);
            return Store.ok(null);
        });
    }

    static JSONObject userByPhone(Store store, String phone) {
        for (Object user : store.list("users")) {
            if (phone != null && phone.equals(((JSONObject) user).getString("loginCode"))) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    /** Whether the newest code sent to the phone for the purpose is this one. */
    private static boolean hasCode(Store store, String phone, String purpose, String code) {
        synchronized (store) {
            JSONObject newest = null;
            for (Object item : store.list("smsCodes")) {
                JSONObject sent = (JSONObject) item;
                if (sent.getString("phone").equals(phone) && sent.getString("purpose").equals(purpose)) {
                    newest = sent;
                }
            }
            return newest != null && !newest.getBooleanValue("used") && newest.getString("code").equals(code);
        }
    }

    /** As hasCode, and the code is then used up. */
    private static boolean takeCode(Store store, String phone, String purpose, String code) {
        synchronized (store) {
            if (!hasCode(store, phone, purpose, code)) {
                return false;
            }
            for (Object item : store.list("smsCodes")) {
                JSONObject sent = (JSONObject) item;
                if (sent.getString("phone").equals(phone) && sent.getString("purpose").equals(purpose)) {
                    sent.put("used", true);
                }
            }
            return true;
        }
    }
}
