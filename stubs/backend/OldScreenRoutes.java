/*
 * Part of the backend stand-in (see BackendServer): the endpoints the older community and
 * publishing screens call (diary preview, diary sequence, floors, notes, replies, quotes), each
 * doing the work on the in-memory store. Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class OldScreenRoutes {

    private OldScreenRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // my replies: what the signed-in user wrote on articles' floors, each with what it answered
        server.route("/api/my/replies/(\\d+)", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-10, "请先登录");
                }
                JSONArray rows = new JSONArray();
                for (Object item : store.list("floorComments")) {
                    JSONObject comment = (JSONObject) item;
                    if (comment.getJSONObject("user").getLongValue("userid") != user.getLongValue("userid")) {
                        continue;
                    }
                    JSONObject row = new JSONObject();
                    JSONObject parent = find(store.list("floorComments"), "cid", comment.getLongValue("parentCid"));
                    row.put("type", parent == null ? 2 : 3);
                    row.put("comment", comment);
                    row.put("toComment", parent);
                    row.put("toArticle", find(store.list("articles"), "aid", comment.getLongValue("aid")));
                    rows.add(row);
                }
                return listPage(rows, call.groups[1]);
            }
        });

        // a diary and its owner
        server.route("/api2/articlegroup/(\\d+)", call -> {
            synchronized (store) {
                JSONObject group = find(store.list("articleGroups"), "gid", call.group(1));
                if (group == null) {
                    return Store.fail(-200, "该日记不存在或已被删除");
                }
                JSONObject obj = new JSONObject();
                obj.put("group", group);
                obj.put("user", group.getJSONObject("user"));
                return Store.ok(obj);
            }
        });

        // a project part's diaries ("partArticleGroups" names each part's article groups)
        server.route("/api2/articlegroup/all/listitem/(\\d+)/(\\d+)", call -> {
            synchronized (store) {
                JSONObject part = find(store.list("partArticleGroups"), "partId", call.group(1));
                JSONArray rows = new JSONArray();
                for (Object gid : part == null ? new JSONArray() : part.getJSONArray("gids")) {
                    JSONObject group = find(store.list("articleGroups"), "gid", ((Number) gid).longValue());
                    if (group != null) {
                        rows.add(group);
                    }
                }
                return listPage(rows, call.groups[2]);
            }
        });
    }

    /** A floor's replies of the older screens, oldest first (see CommunityRoutes' comment replies). */
    static JSONObject floorReplies(Store store, long cid, String page) {
        synchronized (store) {
            JSONArray rows = new JSONArray();
            for (Object item : store.list("floorComments")) {
                if (((JSONObject) item).getLongValue("parentCid") == cid) {
                    rows.add(item);
                }
            }
            return listPage(rows, page);
        }
    }

    /** A reply on a floor of the older screens, to the floor's author or to a user named in touser. */
    static JSONObject floorReply(Store store, JSONObject user, BackendServer.Call call) {
        JSONArray floors = store.list("floorComments");
        JSONObject floor = find(floors, "cid", call.group(1));
        if (floor == null) {
            return Store.fail(-200, "该评论已被删除");
        }
        String content = call.body.getString("content");
        if (content == null || content.trim().isEmpty()) {
            return Store.fail(-1, "请输入回复内容");
        }
        long cid = 8101;
        for (Object item : floors) {
            cid = Math.max(cid, ((JSONObject) item).getLongValue("cid") + 1);
        }
        Object touser = call.body.get("touser");
        if (touser instanceof String) {
            touser = com.alibaba.fastjson.JSON.parse((String) touser);
        }
        JSONObject reply = new JSONObject();
        reply.put("cid", cid);
        reply.put("parentCid", floor.getLongValue("cid"));
        reply.put("aid", floor.getLongValue("aid"));
        reply.put("content", content);
        reply.put("user", user);
        reply.put("touser", touser != null ? touser : floor.getJSONObject("user"));
        reply.put("createTime", System.currentTimeMillis() / 1000);
        floors.add(reply);
        JSONObject num = floor.getJSONObject("commentNum");
        if (num != null) {
            num.put("commentNum", num.getIntValue("commentNum") + 1);
        }
        return Store.ok(reply);
    }

    /** A page of rows as the older screens read it: listData, and hasNext 1 while more follow. */
    static JSONObject listPage(JSONArray rows, String page) {
        JSONObject obj = Store.page(rows, page);
        JSONObject next = Store.page(rows, String.valueOf(Integer.parseInt(page) + 1));
        obj.put("hasNext", next.getJSONArray("listData").isEmpty() ? 0 : 1);
        return Store.ok(obj);
    }

    /** The row of a list whose key holds the given id, or null. */
    static JSONObject find(JSONArray rows, String key, long id) {
        for (Object row : rows) {
            if (((JSONObject) row).getLongValue(key) == id) {
                return (JSONObject) row;
            }
        }
        return null;
    }
}
