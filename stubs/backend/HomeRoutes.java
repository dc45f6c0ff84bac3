/*
 * Part of the backend stand-in (see BackendServer): the Home tab's card lists and its newcomer
 * gift, offered to a signed-out user as the main screen's popup. A verification code (the call the
 * real service would place) is kept in the store's "smsCodes" list, newest last, where a test
 * reads it; taking the gift checks it, signs the phone's user in (a new account for an unknown
 * phone) and adds the gift's coupons to the user's "wonCoupons", which the won-coupons endpoint
 * hands out once.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;


final class HomeRoutes {


    private HomeRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // the encyclopedia cards (the home feed's blocks), page by page
        server.route("/api/index/ymzl/(\\d+)",
                call -> Store.ok(Store.page(store.object("index").getJSONArray("ymzl"), call.groups[1])));

        // the home feed's diaries, or one effect's (effectId): a diary whose operation has one of the effect's items
        server.route("/api/index/group/experiences/(\\d+)", call -> {
            List<Object> rows = new ArrayList<>(store.list("articleGroups"));
            if (call.param("effectId") != null) {
                List<Object> itemIds = new ArrayList<>();
                for (Object effect : store.list("stockEffects")) {
                    if (((JSONObject) effect).getString("effectId").equals(call.param("effectId"))) {
                        for (Object item : ((JSONObject) effect).getJSONArray("items")) {
                            itemIds.add(((JSONObject) item).getLongValue("itemId"));
                        }
                    }
                }
                rows.removeIf(group -> {
                    JSONObject operation = ((JSONObject) group).getJSONObject("operation");
                    JSONArray items = operation == null ? null : operation.getJSONArray("items");
                    return items == null || items.stream().noneMatch(item -> itemIds.contains(((JSONObject) item).getLongValue("itemId")));
                });
            }
            return Store.ok(Store.page(rows, call.groups[1]));
        });

        // the newcomer popup a signed-out user is offered: the gift's block
        server.route("/api/user/home/popups/last", call -> {
            JSONObject popup = (JSONObject) store.object("newcomerGift").clone();
            popup.remove("coupons");
            return Store.ok(popup);
        });

        // the newcomer gift of a popup block (hid): the phone's newest login code signs its user in
        server.route("/api/user/popup/obtain", call -> {
            synchronized (store) {
                String phone = call.body.getString("loginCode");
                JSONObject newest = null;
                for (Object item : store.list("smsCodes")) {
                    JSONObject sent = (JSONObject) item;
                    if (sent.getString("phone").equals(phone) && sent.getString("purpose").equals("login")) {
                        newest = sent;
                    }
                }
                if (newest == null || newest.getBooleanValue("used")
                        || !newest.getString("code").equals(call.body.getString("checkCode"))) {
                    return Store.fail(-3, "验证码错误");
                }
                JSONObject gift = store.object("newcomerGift");
                if (gift.getLongValue("liId") != call.body.getLongValue("hid")) {
                    return Store.fail(-4, "活动已结束");
                }
                newest.put("used", true);
                JSONObject user = null;
                long userid = 1000;
                for (Object other : store.list("users")) {
                    userid = Math.max(userid, ((JSONObject) other).getLongValue("userid"));
                    if (phone.equals(((JSONObject) other).getString("loginCode"))) {
                        user = (JSONObject) other;
                    }
                }
                JSONObject result = new JSONObject();
                boolean taken = false;
                for (Object item : store.list("wonCoupons")) {
                    taken |= user != null && ((JSONObject) item).getLongValue("userid") == user.getLongValue("userid")
                            && ((JSONObject) item).getLongValue("hid") == gift.getLongValue("liId");
                }
                if (user == null) {
                    user = new JSONObject();
                    user.put("userid", userid + 1);
                    user.put("type", 1);
                    user.put("nickname", "用户" + phone.substring(7));
                    user.put("loginCode", phone);
                    user.put("mobile", phone);
                    user.put("createTime", System.currentTimeMillis() / 1000);
                    store.list("users").add(user);
                }
                if (taken) {
                    result.put("code", 1);
                    result.put("popStr", gift.getString("takenStr"));
                } else {
                    for (Object coupon : gift.getJSONArray("coupons")) {
                        JSONObject won = new JSONObject();
                        won.put("userid", user.getLongValue("userid"));
                        won.put("hid", gift.getLongValue("liId"));
                        won.put("coupon", coupon);
                        store.list("wonCoupons").add(won);
                    }
                    result.put("code", 0);
                    result.put("popStr", gift.getString("popStr"));
                }
                result.put("buttonStr", gift.getString("buttonStr"));
                call.session = store.signIn(user.getLongValue("userid"));
                JSONObject obj = new JSONObject();
                obj.put("user", user);
                obj.put("couponResult", result);
                return Store.ok(obj);
            }
        });

        // the coupons the user has won and not yet been shown
        server.route("/api/ebiz/coupons/my/won", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-100, "请先登录");
            }
            synchronized (store) {
                JSONArray coupons = new JSONArray();
                int bills = 0;
                for (Object item : store.list("wonCoupons")) {
                    JSONObject won = (JSONObject) item;
                    if (won.getLongValue("userid") == user.getLongValue("userid") && !won.getBooleanValue("shown")) {
                        won.put("shown", true);
                        coupons.add(won.getJSONObject("coupon"));
                        bills += won.getJSONObject("coupon").getIntValue("bills");
                    }
                }
                JSONObject obj = new JSONObject();
                obj.put("totalRows", coupons.size());
                obj.put("totalBills", bills);
                obj.put("listData", coupons);
                return Store.ok(obj);
            }
        });
    }
}
