/*
 * Part of the backend stand-in (see BackendServer): the endpoints the other-version screens of
 * users, shop, rewards and account call (collections, product tabs, doctor applications, invite
 * codes and invited friends), each doing the work on the in-memory store. Paths are those
 * api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class OldScreen20Routes {

    private OldScreen20Routes() {
    }

    static void register(BackendServer server, Store store) {
        // the groups the signed-in user collected, latest collected first
        server.route("/api/articlegroup/all/mystow/(\\d+)", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-10, "请先登录");
                }
                List<Object> rows = new ArrayList<>();
                for (Object stow : store.list("stows")) {
                    if (((JSONObject) stow).getLongValue("userid") == user.getLongValue("userid")) {
                        for (Object group : store.list("articleGroups")) {
                            if (((JSONObject) group).getLongValue("gid") == ((JSONObject) stow).getLongValue("gid")) {
                                rows.add(0, group);
                            }
                        }
                    }
                }
                return Store.ok(Store.page(rows, call.groups[1]));
            }
        });

        server.route("/api/product/items/(\\d+)/groups/(\\d+)/(\\d+)", call -> {
            JSONObject item = item(store, call.group(1));
            return item == null ? Store.fail(-200, "该项目不存在")
                    : Store.ok(Store.page(itemGroups(store, item, (int) call.group(2)), call.groups[3]));
        });

        // a doctor's application to join: every field is needed; kept for review
        server.route("/api/doctor/join", call -> {
            JSONObject application = new JSONObject();
            for (String key : new String[] {"name", "hospitalName", "position", "phone", "email"}) {
                String value = call.body.getString(key);
                if (value == null || value.trim().isEmpty()) {
                    return Store.fail(-1, "请填写全部信息");
                }
                application.put(key, value);
            }
            synchronized (store) {
                JSONObject user = store.user(call);
                application.put("type", call.body.getIntValue("type"));
                application.put("userid", user == null ? 0 : user.getLongValue("userid"));
                application.put("createTime", System.currentTimeMillis() / 1000);
                store.list("doctorJoins").add(application);
            }
            return Store.ok(new JSONObject());
        });

        // the friends the signed-in user invited, with the phone they signed in with, a page at a time
        server.route("/api/invite/friends/(\\d+)", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-103, "请先登录");
                }
                List<Object> friends = new ArrayList<>();
                for (Object row : store.list("subUsers")) {
                    JSONObject sub = (JSONObject) row;
                    if (sub.getLongValue("agent") == user.getLongValue("userid")) {
                        JSONObject friend = (JSONObject) sub.clone();
                        for (Object known : store.list("users")) {
                            if (((JSONObject) known).getLongValue("userid") == sub.getLongValue("userid")) {
                                friend.put("mobile", ((JSONObject) known).getString("loginCode"));
                            }
                        }
                        friends.add(friend);
                    }
                }
                JSONObject obj = new JSONObject();
                obj.put("friendsList", Store.page(friends, call.groups[1]).getJSONArray("listData"));
                return Store.ok(obj);
            }
        });

        // the signed-in user's invite code; a code given by a friend makes the user one of theirs
        server.route("/api/invite/code", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-103, "请先登录");
                }
                JSONObject obj = new JSONObject();
                obj.put("inviteCode", inviteCode(user));
                return Store.ok(obj);
            }
        });
        server.route("/api/invite/submit", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-103, "请先登录");
                }
                JSONObject inviter = null;
                for (Object known : store.list("users")) {
                    if (inviteCode((JSONObject) known).equals(call.body.getString("inviteCode"))) {
                        inviter = (JSONObject) known;
                    }
                }
                if (inviter == null || inviter == user) {
                    return Store.fail(-1, "邀请码无效");
                }
                for (Object sub : store.list("subUsers")) {
                    if (((JSONObject) sub).getLongValue("userid") == user.getLongValue("userid")) {
                        return Store.fail(-1, "你已经填写过邀请码");
                    }
                }
                JSONObject sub = new JSONObject();
                sub.put("agent", inviter.getLongValue("userid"));
                for (String key : new String[] {"userid", "nickname", "headUrl", "type", "sex", "level"}) {
                    sub.put(key, user.get(key));
                }
                sub.put("createTime", System.currentTimeMillis() / 1000);
                store.list("subUsers").add(sub);
                return Store.ok(new JSONObject());
            }
        });
    }

    /** A user's code: kept on the user, made from the user id the first time it is asked for. */
    private static String inviteCode(JSONObject user) {
        if (user.getString("inviteCode") == null) {
            user.put("inviteCode", String.format("MD%06d", user.getLongValue("userid")));
        }
        return user.getString("inviteCode");
    }

    private static JSONObject item(Store store, long itemId) {
        for (Object item : store.object("loaddata").getJSONObject("items").getJSONArray("data")) {
            if (((JSONObject) item).getLongValue("itemId") == itemId) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** The groups of a type whose title names the item, newest first. */
    private static List<Object> itemGroups(Store store, JSONObject item, int type) {
        List<Object> rows = new ArrayList<>();
        synchronized (store) {
            for (Object group : store.list("articleGroups")) {
                JSONObject row = (JSONObject) group;
                if (row.getIntValue("type") == type && row.getString("title").contains(item.getString("itemName"))) {
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("publishTime"), ((JSONObject) a).getLongValue("publishTime")));
        return rows;
    }    /** A product item's tabs (its diaries, its posts: the groups that name it), each with its count and the address of its list. */
    static JSONObject itemTabs(Store store, BackendServer.Call call) {
        JSONObject item = item(store, call.group(1));
        if (item == null) {
            return Store.fail(-200, "该项目不存在");
        }
        JSONArray tabs = new JSONArray();
        String[][] kinds = {{"1", "日记"}, {"3", "帖子"}};
        for (String[] kind : kinds) {
            JSONObject tab = new JSONObject();
            tab.put("tabName", kind[1]);
            tab.put("groupNum", itemGroups(store, item, Integer.parseInt(kind[0])).size());
            String url = "https://" + call.host + "/api/product/items/" + call.group(1) + "/groups/" + kind[0] + "/{pn}";
            tab.put("uri", url);
            tab.put("url", url);
            tabs.add(tab);
        }
        JSONObject obj = new JSONObject();
        obj.put("listData", tabs);
        obj.put("item", item);
        return Store.ok(obj);
    }
}
