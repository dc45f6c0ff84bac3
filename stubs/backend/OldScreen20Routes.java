/*
 * Part of the backend stand-in (see BackendServer): the endpoints the other-version screens of
 * users, shop, web, rewards and account call (collections, ...), each doing the work on the
 * in-memory store. Paths are those api.ApiUrls builds.
 */
package backend;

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
    }
}
