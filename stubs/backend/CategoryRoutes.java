/*
 * Part of the backend stand-in (see BackendServer): the article areas (categories) the category
 * article list shows, each a head (title, description, cover, a collection's labels) and its
 * diaries a page at a time, from the store's "areas". Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CategoryRoutes {

    private CategoryRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // an area's head, without its list of diaries
        server.route("/api/area/(\\d+)", call -> {
            synchronized (store) {
                JSONObject area = area(store, call.group(1));
                if (area == null) {
                    return Store.fail(-200, "该分类不存在");
                }
                JSONObject head = (JSONObject) area.clone();
                head.remove("gids");
                return Store.ok(head);
            }
        });

        // an area's diaries in the area's order, a page at a time
        server.route("/api/area/(\\d+)/articles/(\\d+)", call -> {
            synchronized (store) {
                JSONObject area = area(store, call.group(1));
                if (area == null) {
                    return Store.fail(-200, "该分类不存在");
                }
                List<Object> rows = new ArrayList<>();
                for (Object gid : area.getJSONArray("gids")) {
                    for (Object group : store.list("articleGroups")) {
                        if (((JSONObject) group).getLongValue("gid") == ((Number) gid).longValue()) {
                            rows.add(group);
                        }
                    }
                }
                return Store.ok(Store.page(rows, call.groups[2]));
            }
        });
    }

    private static JSONObject area(Store store, long areaId) {
        for (Object row : store.list("areas")) {
            if (((JSONObject) row).getLongValue("areaId") == areaId) {
                return (JSONObject) row;
            }
        }
        return null;
    }
}
