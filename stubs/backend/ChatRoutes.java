/*
 * Part of the backend stand-in (see BackendServer): the message centre (categories with unread
 * counts, comment/system/trade messages, private-message dialogs), the tab badge's unread counts,
 * private messages between two users, and the hospital chat's token, unread count and nickname
 * look-up (the chat itself runs over the websocket in ChatSocket). Reading a list marks what it
 * shows as read.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the message centre, the unread counts, private messages and the chat token routes from
 * the store's lists, with most handlers holding the store's lock while they read or change it.
 * Messages in "messages" are picked by msgType through CATEGORIES and by touserid, newest first.
 * Private messages in "prvmsgs" pass through privateMessages, which drops any whose id is at or
 * below the lastId that a "deletedDialogs" record saved for this user and peer, so deleting a
 * dialog hides only what existed then. A dialog id joins the two user ids with the smaller first
 * (users 7 and 3 give "3-7"), and a new private message takes one more than the highest stored id.
 * Showing a message list, or a page of private messages sent to the user, sets their read flag,
 * which the unread counts then skip. ChatSocket also calls tokenOf and user.
 */
final class ChatRoutes {

    /** The message-centre categories (dialogType 0, 1, 2) and the msgType values each holds. */
    static final int[][] CATEGORIES = {{4, 6, 8}, {7}, {10}};

    private ChatRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // the message centre: one entry per category holding messages, then the private dialogs
        server.route("/api330/message/dialogs/(\\d+)", call -> {
            JSONObject me = store.user(call);
            if (me == null) {
                return Store.fail(-103, "请先登录");
            }
            synchronized (store) {
                JSONArray categories = new JSONArray();
                for (int type = 0; type < CATEGORIES.length && call.group(1) == 1; type++) {
                    List<JSONObject> messages = messages(store, me, CATEGORIES[type]);
                    if (!messages.isEmpty()) {
                        JSONObject category = new JSONObject();
                        category.put("dialogType", type);
                        category.put("num", unread(messages));
                        category.put("message", messages.get(0));
                        categories.add(category);
                    }
                }
                Map<Long, JSONObject> dialogs = new LinkedHashMap<>();
                for (JSONObject msg : privateMessages(store, me.getLongValue("userid"), 0)) {
                    long peer = peer(msg, me);
                    JSONObject dialog = dialogs.get(peer);
                    if (dialog == null) {
                        dialog = new JSONObject();
                        dialog.put("dialogId", dialogId(me.getLongValue("userid"), peer));
                        dialog.put("userid", me.getLongValue("userid"));
                        dialog.put("user", me);
                        dialog.put("toUserid", peer);
                        dialog.put("toUser", user(store, peer));
                        dialog.put("prvmsg", msg);
                        dialog.put("createTime", msg.getLongValue("createTime"));
                        dialogs.put(peer, dialog);
                    }
                    boolean unread = msg.getLongValue("toUserid") == me.getLongValue("userid") && !msg.getBooleanValue("read");
                    dialog.put("num", dialog.getIntValue("num") + (unread ? 1 : 0));
                }
                JSONObject obj = new JSONObject();
                obj.put("dialogMsgs", categories);
                obj.put("dialogPrvmsgs", Store.page(new ArrayList<>(dialogs.values()), call.groups[1]).get("listData"));
                return Store.ok(obj);
            }
        });

        // the unread counts of the tab badge: comment and system messages, trade messages, private messages
        server.route("/api330/my/message/num", call -> {
            JSONObject me = store.user(call);
            if (me == null) {
                return Store.fail(-103, "请先登录");
            }
            synchronized (store) {
                int prvmsgNum = 0;
                for (JSONObject msg : privateMessages(store, me.getLongValue("userid"), 0)) {
                    prvmsgNum += msg.getLongValue("toUserid") == me.getLongValue("userid") && !msg.getBooleanValue("read") ? 1 : 0;
                }
                JSONObject obj = new JSONObject();
                obj.put("msgNum", unread(messages(store, me, CATEGORIES[0])) + unread(messages(store, me, CATEGORIES[1])));
                obj.put("tradeMsgNum", unread(messages(store, me, CATEGORIES[2])));
                obj.put("prvmsgNum", prvmsgNum);
                return Store.ok(obj);
            }
        });

        // deleting a dialog hides its messages so far from this user (the other side keeps them)
        server.route("/api/prvmsg/dailog/(\\d+)/([^/]+)/delete", call -> {
            JSONObject me = store.user(call);
            if (me == null) {
                return Store.fail(-103, "请先登录");
            }
            synchronized (store) {
                long peer = call.group(1);
                if (!dialogId(me.getLongValue("userid"), peer).equals(call.groups[2])) {
                    return Store.fail(-1, "会话不存在");
                }
                long lastId = 0;
                for (JSONObject msg : privateMessages(store, me.getLongValue("userid"), peer)) {
                    lastId = Math.max(lastId, msg.getLongValue("prvmsgId"));
                }
                JSONObject deleted = new JSONObject();
                deleted.put("userid", me.getLongValue("userid"));
                deleted.put("toUserid", peer);
                deleted.put("lastId", lastId);
                store.list("deletedDialogs").add(deleted);
                return Store.ok(null);
            }
        });

        // the three message lists, newest first
        String[] lists = {"/api/message/commentmsgs/(\\d+)", "/api350/message/sysmsgs/(\\d+)", "/api/message/trademsgs/(\\d+)"};
        for (int i = 0; i < lists.length; i++) {
            final int[] kinds = CATEGORIES[i];
            server.route(lists[i], call -> {
                JSONObject me = store.user(call);
                if (me == null) {
                    return Store.fail(-103, "请先登录");
                }
                synchronized (store) {
                    JSONObject obj = Store.page(messages(store, me, kinds), call.groups[1]);
                    for (Object msg : obj.getJSONArray("listData")) {
                        ((JSONObject) msg).put("read", true);
                    }
                    return Store.ok(obj);
                }
            });
        }

        // private messages with one user: a page older than lastId (0: the newest), or all newer
        server.route("/api/prvmsg/(list|listnew)/(\\d+)/(\\d+)", call -> {
            JSONObject me = store.user(call);
            if (me == null) {
                return Store.fail(-103, "请先登录");
            }
            synchronized (store) {
                boolean newer = call.groups[1].equals("listnew");
                long lastId = call.group(3);
                JSONArray shown = new JSONArray();
                for (JSONObject msg : privateMessages(store, me.getLongValue("userid"), call.group(2))) {
                    long id = msg.getLongValue("prvmsgId");
                    if ((newer ? id > lastId : lastId == 0 || id < lastId) && (newer || shown.size() < Store.PAGE_SIZE)) {
                        shown.add(msg);
                        if (msg.getLongValue("toUserid") == me.getLongValue("userid")) {
                            msg.put("read", true);
                        }
                    }
                }
                return Store.ok(shown);
            }
        });

        server.route("/api/prvmsg/publish", call -> {
            JSONObject me = store.user(call);
            if (me == null) {
                return Store.fail(-103, "请先登录");
            }
            JSONObject body = call.body;
            JSONObject to = user(store, body.getLongValue("toUserid"));
            int type = body.getIntValue("type");
            JSONObject photo = body.getJSONObject("photo");
            if (to == null || to.getLongValue("userid") == me.getLongValue("userid")) {
                return Store.fail(-1, "用户不存在");
            }
            if (type == 1 ? body.getString("content") == null || body.getString("content").trim().isEmpty()
                    : type != 2 || photo == null || photo.getString("url") == null) {
                return Store.fail(-1, "消息不能为空");
            }
            synchronized (store) {
                JSONArray all = store.list("prvmsgs");
                long id = 1;
                for (Object item : all) {
                    id = Math.max(id, ((JSONObject) item).getLongValue("prvmsgId") + 1);
                }
                JSONObject msg = new JSONObject();
                msg.put("prvmsgId", id);
                msg.put("type", type);
                msg.put("content", type == 1 ? body.getString("content") : null);
                msg.put("photo", type == 2 ? photo : null);
                msg.put("createTime", System.currentTimeMillis() / 1000);
                msg.put("userid", me.getLongValue("userid"));
                msg.put("user", me);
                msg.put("toUserid", to.getLongValue("userid"));
                msg.put("toUser", to);
                all.add(msg);
                return Store.ok(msg);
            }
        });

        // the hospital chat: a token for the websocket, the unread count it holds, user names
        server.route("/api/user/prvmsgtoken", call -> {
            JSONObject me = store.user(call);
            if (me == null) {
                return Store.fail(-103, "请先登录");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            JSONObject record = new JSONObject();
            record.put("token", token);
            record.put("userid", me.getLongValue("userid"));
            store.list("chatTokens").add(record);
            return Store.ok(token);
        });
        server.route("/msg/unreadMessage/count", call -> {
            long userid;
            try {
                userid = Long.parseLong(String.valueOf(call.param("userId")));
            } catch (NumberFormatException e) {
                return Store.fail(-1, "userId");
            }
            if (!tokenOf(store, call.param("token"), userid)) {
                return Store.fail(-401, "token无效");
            }
            int count = 0;
            synchronized (store) {
                for (Object item : store.list("chatMsgs")) {
                    JSONObject msg = (JSONObject) item;
                    count += msg.getLongValue("toUserid") == userid && !msg.getBooleanValue("read") ? 1 : 0;
                }
            }
            return Store.ok(count);
        });
        server.route("/api/user/nickName", call -> {
            JSONArray found = new JSONArray();
            for (String id : String.valueOf(call.param("userids")).split(",")) {
                JSONObject user = id.matches("\\d+") ? user(store, Long.parseLong(id)) : null;
                if (user != null) {
                    found.add(user);
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("listData", found);
            return Store.ok(obj);
        });
    }

    /** Whether the chat token was given to that user. */
    static boolean tokenOf(Store store, String token, long userid) {
        synchronized (store) {
            for (Object item : store.list("chatTokens")) {
                JSONObject record = (JSONObject) item;
                if (record.getString("token").equals(token) && record.getLongValue("userid") == userid) {
                    return true;
                }
            }
            return false;
        }
    }

    static JSONObject user(Store store, long userid) {
        for (Object user : store.list("users")) {
            if (((JSONObject) user).getLongValue("userid") == userid) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    static String dialogId(long a, long b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private static long peer(JSONObject msg, JSONObject me) {
        long from = msg.getLongValue("userid");
        return from == me.getLongValue("userid") ? msg.getLongValue("toUserid") : from;
    }

    /** The user's messages of those kinds, newest first. */
    private static List<JSONObject> messages(Store store, JSONObject me, int[] kinds) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : store.list("messages")) {
            JSONObject msg = (JSONObject) item;
            for (int kind : kinds) {
                if (msg.getIntValue("msgType") == kind && msg.getLongValue("touserid") == me.getLongValue("userid")) {
                    found.add(msg);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return found;
    }

    private static int unread(List<JSONObject> messages) {
        int count = 0;
        for (JSONObject msg : messages) {
            count += msg.getBooleanValue("read") ? 0 : 1;
        }
        return count;
    }

    /** Private messages of the user (with one peer, or any for 0) not in a dialog deleted since, newest first, with both users. */
    private static List<JSONObject> privateMessages(Store store, long me, long peer) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : store.list("prvmsgs")) {
            JSONObject msg = (JSONObject) item;
            long from = msg.getLongValue("userid");
            long to = msg.getLongValue("toUserid");
            long other = from == me ? to : to == me ? from : -1;
            if (other < 0 || (peer != 0 && other != peer)) {
                continue;
            }
            boolean deleted = false;
            for (Object record : store.list("deletedDialogs")) {
                JSONObject d = (JSONObject) record;
                deleted |= d.getLongValue("userid") == me && d.getLongValue("toUserid") == other
                        && msg.getLongValue("prvmsgId") <= d.getLongValue("lastId");
            }
            if (!deleted) {
                msg.put("user", user(store, from));
                msg.put("toUser", user(store, to));
                found.add(msg);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("prvmsgId"), a.getLongValue("prvmsgId")));
        return found;
    }
}
