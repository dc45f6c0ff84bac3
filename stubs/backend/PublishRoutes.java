/*
 * Part of the backend stand-in (see BackendServer): publishing. A signed-in user's diaries, a new
 * diary's operation, posting an article (a new diary or note, or one more entry of a group), a
 * diary's project info, a hospital's doctors, and replies to comments and articles. Paths are
 * those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // a new diary's operation: its items (from the app's item list) and date
        server.route("/api2/articlegroup/beautify/add", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-100, "请先登录");
                }
                JSONArray ids = call.body.getJSONArray("itemIds");
                JSONArray items = new JSONArray();
                for (Object known : store.object("loaddata").getJSONObject("items").getJSONArray("data")) {
                    if (ids != null && ids.contains(((JSONObject) known).getInteger("itemId"))) {
                        items.add(known);
                    }
                }
                if (items.isEmpty() || call.body.getIntValue("date") == 0) {
                    return Store.fail(-1, "请选择项目和手术时间");
                }
                JSONObject operation = new JSONObject();
                operation.put("opid", 7001 + store.list("operations").size());
                operation.put("operationTime", call.body.getIntValue("date"));
                operation.put("items", items);
                operation.put("orderId", call.body.getString("orderId"));
                operation.put("userid", user.getLongValue("userid"));
                store.list("operations").add(operation);
                return Store.ok(operation);
            }
        });

        // an article: into the group it names (gid 0 names none), else into the diary of its operation, else a new note group
        server.route("/api2/article/publish", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-100, "请先登录");
                }
                String content = call.body.getString("content");
                if (content == null || content.trim().isEmpty()) {
                    return Store.fail(-1, "内容不能为空");
                }
                int type = call.body.getIntValue("type");
                JSONObject beauty = call.body.getJSONObject("articleBeauty");
                JSONObject named = call.body.getJSONObject("articleGroup");
                // the older diary preview names its diary in the day's details it sends
                JSONObject beautify = call.body.getJSONObject("beautify");
                if (named == null) {
                    named = beautify;
                }
                if (named != null && named.getLongValue("gid") == 0) {
                    named = null;
                }
                JSONObject operation = null;
                for (Object item : store.list("operations")) {
                    if (beauty != null && ((JSONObject) item).getLongValue("opid") == beauty.getLongValue("opid")) {
                        operation = (JSONObject) item;
                    }
                }
                JSONObject group = null;
                for (Object item : store.list("articleGroups")) {
                    JSONObject other = (JSONObject) item;
                    if (named != null ? other.getLongValue("gid") == named.getLongValue("gid")
                            : operation != null && other.getJSONObject("operation") != null
                                    && other.getJSONObject("operation").getLongValue("opid") == operation.getLongValue("opid")) {
                        group = other;
                    }
                }
                if (named != null && group == null) {
                    return Store.fail(-200, "该日记不存在或已被删除");
                }
                if (type == 1 && beauty != null && operation == null && group == null) {
                    return Store.fail(-1, "该项目不存在");
                }
                long now = System.currentTimeMillis() / 1000;
                JSONArray photoes = call.body.getJSONArray("photoes");
                if (group == null) {
                    long gid = 5001;
                    for (Object item : store.list("articleGroups")) {
                        gid = Math.max(gid, ((JSONObject) item).getLongValue("gid") + 1);
                    }
                    group = new JSONObject();
                    group.put("gid", gid);
                    group.put("type", type);
                    String title = call.body.getString("title");
                    if (operation != null) {
                        StringBuilder names = new StringBuilder();
                        for (Object item : operation.getJSONArray("items")) {
                            names.append(names.length() == 0 ? "" : "、").append(((JSONObject) item).getString("itemName"));
                        }
                        title = names + "日记";
                        group.put("operation", operation);
                    }
                    group.put("title", title);
                    group.put("summary", content);
                    group.put("content", content);
                    group.put("user", user);
                    group.put("createTime", now);
                    group.put("photoes", new JSONArray());
                    JSONObject num = new JSONObject();
                    num.put("articleNum", 0);
                    num.put("commentNum", 0);
                    num.put("viewNum", 0);
                    group.put("articleGroupNum", num);
                    store.list("articleGroups").add(0, group);
                }
                group.put("publishTime", now);
                if (photoes != null && !photoes.isEmpty()) {
                    group.put("photoes", photoes);
                }
                JSONObject num = group.getJSONObject("articleGroupNum");
                num.put("articleNum", num.getIntValue("articleNum") + 1);
                JSONObject article = new JSONObject();
                article.put("aid", 8001 + store.list("articles").size());
                article.put("type", type);
                article.put("title", call.body.getString("title"));
                article.put("content", content);
                article.put("createTime", now);
                article.put("userid", user.getLongValue("userid"));
                // its diary and counts, as the diary's pages and the comment routes read them
                article.put("gid", group.getLongValue("gid"));
                JSONObject articleNum = new JSONObject();
                articleNum.put("commentNum", 0);
                articleNum.put("pageCount", 1);
                article.put("articleNum", articleNum);
                article.put("user", user);
                article.put("photoes", photoes == null ? new JSONArray() : photoes);
                article.put("articleBeauty", beauty);
                article.put("beautify", beautify);
                JSONObject parent = new JSONObject();
                parent.put("gid", group.getLongValue("gid"));
                article.put("articleGroup", parent);
                store.list("articles").add(0, article);
                return Store.ok(article);
            }
        });

        // a diary's project info: its operation's hospital, doctor, price and before-photos, by the owner
        server.route("/api2/articlegroup/beautify/(\\d+)/operation/update", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-100, "请先登录");
                }
                for (Object item : store.list("articleGroups")) {
                    JSONObject group = (JSONObject) item;
                    JSONObject operation = group.getJSONObject("operation");
                    // the older diary preview names the diary itself
                    if (operation != null && operation.getLongValue("opid") == call.group(1)
                            || group.getLongValue("gid") == call.group(1)) {
                        if (group.getJSONObject("user").getLongValue("userid") != user.getLongValue("userid")) {
                            return Store.fail(-1, "只能修改自己的日记");
                        }
                        if (operation == null) {
                            operation = new JSONObject();
                            group.put("operation", operation);
                        }
                        for (String field : new String[] {"hospital", "doctor", "price", "beforePhotoes"}) {
                            if (call.body.containsKey(field)) {
                                operation.put(field, call.body.get(field));
                            }
                        }
                        return Store.ok(null);
                    }
                }
                return Store.fail(-200, "该日记不存在或已被删除");
            }
        });

        // a reply to a comment: added to its sub-comments (a floor of the older screens: see OldScreenRoutes)
        server.route("/api2/comment/comment/(\\d+)/publish", call -> {
            synchronized (store) {
                JSONObject user = store.user(call);
                if (user == null) {
                    return Store.fail(-100, "请先登录");
                }
                JSONObject target = null;
                for (Object item : store.list("comments")) {
                    if (((JSONObject) item).getLongValue("cid") == call.group(1)) {
                        target = (JSONObject) item;
                    }
                }
                if (target == null) {
                    return OldScreenRoutes.floorReply(store, user, call);
                }
                long cid = 9001;
                for (Object item : store.list("comments")) {
                    cid = Math.max(cid, ((JSONObject) item).getLongValue("cid") + 1);
                    for (Object sub : ((JSONObject) item).getJSONArray("subComments")) {
                        cid = Math.max(cid, ((JSONObject) sub).getLongValue("cid") + 1);
                    }
                }
                JSONObject reply = new JSONObject();
                reply.put("cid", cid);
                reply.put("content", call.body.getString("content"));
                reply.put("createTime", System.currentTimeMillis() / 1000);
                reply.put("user", user);
                reply.put("touser", call.body.getJSONObject("touser"));
                JSONArray photoes = call.body.getJSONArray("photoes");
                reply.put("photoes", photoes == null ? new JSONArray() : photoes);
                reply.put("subComments", new JSONArray());
                reply.put("parentId", target.getLongValue("cid"));
                target.getJSONArray("subComments").add(reply);
                JSONObject num = target.getJSONObject("commentNum");
                num.put("commentNum", num.getIntValue("commentNum") + 1);
                return Store.ok(reply);
            }
        });
    }
}
