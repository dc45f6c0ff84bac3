/*
 * Part of the backend stand-in (see BackendServer): the endpoints the older diary detail
 * (BeautifyDetailActivity) calls beyond the community's and the older note detail's (deleting an
 * article), doing the work on the in-memory store. Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

final class BeautifyDetailRoutes {

    private BeautifyDetailRoutes() {
    }

    static void register(BackendServer server, Store store) {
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
