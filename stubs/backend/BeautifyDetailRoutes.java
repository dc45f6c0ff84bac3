/*
 * Part of the backend stand-in (see BackendServer): the endpoints the older diary detail
 * (BeautifyDetailActivity) calls beyond the community's (an article's floors by its owner only,
 * and deleting an article), each doing the work on the in-memory store. Paths are those
 * api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BeautifyDetailRoutes {

    private BeautifyDetailRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // the floors of an article written by one user, in the order of all its floors
        server.route("/api220/commentbyarticle/(\\d+)/user/(\\d+)/list/(\\d+)", call -> {
            synchronized (store) {
                List<Object> floors = new ArrayList<>();
                for (Object item : store.list("comments")) {
                    JSONObject comment = (JSONObject) item;
                    if (comment.getLongValue("aid") == call.group(1)
                            && comment.getJSONObject("user").getLongValue("userid") == call.group(2)) {
                        floors.add(comment);
                    }
                }
                JSONObject obj = Store.page(floors, call.groups[3]);
                obj.put("pn", call.group(3));
                return Store.ok(obj);
            }
        });

        // deleting an article: only its writer may; its floors go with it
        server.route("/api2/article/(\\d+)/delete", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-100, "请先登录");
            }
            synchronized (store) {
                JSONObject article = CommunityRoutes.article(store, call.group(1));
                if (article == null) {
                    return Store.fail(-200, "该日记不存在或已被删除");
                }
                if (article.getJSONObject("user").getLongValue("userid") != user.getLongValue("userid")) {
                    return Store.fail(-1, "只能删除自己的日记");
                }
                store.list("articles").remove(article);
                store.list("comments").removeIf(comment -> ((JSONObject) comment).getLongValue("aid") == call.group(1));
                return Store.ok(null);
            }
        });
    }
}
