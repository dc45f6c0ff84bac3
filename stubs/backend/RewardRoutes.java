/*
 * Part of the backend stand-in (see BackendServer): rewards of an agent (a user who invites
 * others): the balance, monthly settlements, the invited users and their orders, the withdrawals.
 * Each row of "subUsers", "subOrders" and "monthlySettles" names its agent; "agents" holds each
 * agent's balance and red packet; a withdrawal takes the whole balance.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class RewardRoutes {

    private RewardRoutes() {
    }

    static void register(BackendServer server, Store store) {
        server.route("/api440/ebiz/dyrs/my", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-103, "请先登录");
            }
            JSONObject agent = agent(store, user);
            int orders = rows(store, "subOrders", user).size();
            int subs = rows(store, "subUsers", user).size();
            JSONObject account = new JSONObject();
            account.put("balanceCent", agent.getIntValue("balanceCent"));
            account.put("balance", agent.getIntValue("balanceCent") / 100f);
            JSONObject num = new JSONObject();
            num.put("totalIncomeCent", agent.getIntValue("totalIncomeCent"));
            num.put("totalIncome", agent.getIntValue("totalIncomeCent") / 100f);
            num.put("unsettledIncomeCent", agent.getIntValue("unsettledIncomeCent"));
            num.put("unsettledIncome", agent.getIntValue("unsettledIncomeCent") / 100f);
            num.put("totalOrderNum", orders);
            num.put("totalSubNum", subs);
            JSONObject obj = new JSONObject();
            obj.put("userid", user.getLongValue("userid"));
            obj.put("dyrType", agent.getIntValue("dyrType"));
            obj.put("account", account);
            obj.put("num", num);
            obj.put("pkg", agent.getJSONObject("pkg"));
            return Store.ok(obj);
        });

        server.route("/api/ebiz/dyrs/my/monthlysettles/(\\d+)", call -> {
            JSONObject user = store.user(call);
            return user == null ? Store.fail(-103, "请先登录")
                    : Store.ok(Store.page(rows(store, "monthlySettles", user), call.groups[1]));
        });
        server.route("/api/ebiz/dyrs/my/subusers/(\\d+)", call -> {
            JSONObject user = store.user(call);
            return user == null ? Store.fail(-103, "请先登录")
                    : Store.ok(Store.page(rows(store, "subUsers", user), call.groups[1]));
        });
        // orders of invited users: by year and month, and by status when asked; settled ones alone
        server.route("/api/ebiz/dyrs/my/(suborders|settledorders)/(\\d+)", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-103, "请先登录");
            }
            JSONArray found = new JSONArray();
            for (JSONObject order : rows(store, "subOrders", user)) {
                boolean match = call.groups[1].equals("suborders") || order.getBooleanValue("settled");
                for (String field : new String[] {"year", "month", "status"}) {
                    String wanted = call.param(field);
                    match &= wanted == null || wanted.equals(order.getString(field));
                }
                if (match) {
                    found.add(order);
                }
            }
            return Store.ok(Store.page(found, call.groups[2]));
        });

        // the card last withdrawn to; for a cash-back (type backCash), the card last given for one
        server.route("/api/ebiz/account/mycard", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-103, "请先登录");
            }
            if ("backCash".equals(call.param("type"))) {
                return Store.ok(OrderRoutes.cashbackCard(store, user));
            }
            return Store.ok(agent(store, user).getJSONObject("card"));
        });
        // a withdrawal takes the whole balance, to the stored card (cardId) or to the one given
        server.route("/api/ebiz/account/withdraws", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-103, "请先登录");
            }
            synchronized (store) {
                JSONObject agent = agent(store, user);
                JSONObject card = agent.getJSONObject("card");
                String cardId = call.body.getString("cardId");
                if (cardId != null) {
                    if (card == null || !cardId.equals(card.getString("cardId"))) {
                        return Store.fail(-1, "银行卡信息有误");
                    }
                } else {
                    for (String field : new String[] {"name", "account", "bankName", "bankAddress"}) {
                        if (call.body.getString(field) == null || call.body.getString(field).trim().isEmpty()) {
                            return Store.fail(-1, "请填写完整的银行卡信息");
                        }
                    }
                    card = new JSONObject();
                    card.put("cardId", "card" + user.getLongValue("userid") + "-" + store.list("withdrawals").size());
                    for (String field : new String[] {"name", "account", "bankName", "bankAddress"}) {
                        card.put(field, call.body.getString(field));
                    }
                }
                int cents = agent.getIntValue("balanceCent");
                if (cents <= 0) {
                    return Store.fail(-2, "没有可提现的余额");
                }
                agent.put("card", card);
                agent.put("balanceCent", 0);
                String account = card.getString("account");
                JSONObject withdrawal = new JSONObject();
                withdrawal.put("agent", user.getLongValue("userid"));
                withdrawal.put("money", String.format("%.2f", cents / 100f));
                withdrawal.put("bankDesc", card.getString("bankName") + "(" + account.substring(Math.max(0, account.length() - 4)) + ")");
                withdrawal.put("status", 0);
                withdrawal.put("createTime", System.currentTimeMillis() / 1000);
                store.list("withdrawals").add(0, withdrawal);
                return Store.ok(withdrawal);
            }
        });
        server.route("/api/ebiz/account/withdraws/(\\d+)", call -> {
            JSONObject user = store.user(call);
            return user == null ? Store.fail(-103, "请先登录")
                    : Store.ok(Store.page(rows(store, "withdrawals", user), call.groups[1]));
        });
    }

    /** The user's agent record; a user not yet an agent gets an empty one. */
    private static JSONObject agent(Store store, JSONObject user) {
        synchronized (store) {
            for (Object item : store.list("agents")) {
                if (((JSONObject) item).getLongValue("agent") == user.getLongValue("userid")) {
                    return (JSONObject) item;
                }
            }
            JSONObject agent = new JSONObject();
            agent.put("agent", user.getLongValue("userid"));
            store.list("agents").add(agent);
            return agent;
        }
    }

    private static java.util.List<JSONObject> rows(Store store, String list, JSONObject user) {
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        synchronized (store) {
            for (Object item : store.list(list)) {
                if (((JSONObject) item).getLongValue("agent") == user.getLongValue("userid")) {
                    rows.add((JSONObject) item);
                }
            }
        }
        return rows;
    }
}
