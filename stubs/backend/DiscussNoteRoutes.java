/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the older note and diary detail
 * screens (DiscussNoteDetailActivity, BeautifyDetailActivity) beyond those it shares with the article pages (CommunityRoutes: the note, its floors, a new
 * floor), each doing the work on the in-memory store. Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class DiscussNoteRoutes {

    private DiscussNoteRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // only the floors one user wrote on an article, in the order of all its floors
        server.route("/api220/commentbyarticle/(\\d+)/user/(\\d+)/list/(\\d+)", call -> {
            synchronized (store) {
                JSONArray rows = new JSONArray();
                for (Object item : store.list("comments")) {
                    JSONObject comment = (JSONObject) item;
                    if (comment.getLongValue("aid") == call.group(1)
                            && comment.getJSONObject("user").getLongValue("userid") == call.group(2)) {
                        rows.add(comment);
                    }
                }
                JSONObject reply = OldScreenRoutes.listPage(rows, call.groups[3]);
                reply.getJSONObject("obj").put("pn", call.group(3));
                return reply;
            }
        });
    }
}
