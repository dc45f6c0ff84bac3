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
