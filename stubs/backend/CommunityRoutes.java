/*
 * Part of the backend stand-in (see BackendServer): the community endpoints (boards, article group
 * lists, article groups with their articles and comments, collect, tags), each doing the work on
 * the in-memory store. Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // community tab: the board strip, its banner and blocks, and the three tabs of groups
        server.route("/api4/board/listall", call -> {
            JSONObject obj = new JSONObject();
            obj.put("listData", boards(store));
            return Store.ok(obj);
        });
        server.route("/api420/snsindex", call -> Store.ok(store.object("snsIndex")));
        // the blocks' lists: groups by doctors' accounts, or by VIP (crowned: approved ordinary) users, newest first
        server.route("/api/snsindex/(doctorgroups|vipgroups)/(\\d+)", call -> {
            boolean doctors = call.groups[1].equals("doctorgroups");
            List<JSONObject> rows = sorted(groups(store, null), "publishTime");
            rows.removeIf(group -> {
                JSONObject writer = ChatRoutes.user(store, group.getJSONObject("user").getLongValue("userid"));
                return writer == null || (doctors ? writer.getIntValue("type") != 3
                        : writer.getIntValue("type") != 1 || writer.getIntValue("approve") != 1);
            });
            return Store.ok(Store.page(rows, call.groups[2]));
        });
        server.route("/api2/articlegroup/listhot/(\\d+)", call -> Store.ok(Store.page(
                sorted(groups(store, null), "viewNum"), call.groups[1])));
        server.route("/api2/articlegroup/listnewest/(\\d+)", call -> Store.ok(Store.page(
                sorted(groups(store, null), "publishTime"), call.groups[1])));
        server.route("/api2/articlegroup/listhighlight/(\\d+)", call -> Store.ok(Store.page(
                groups(store, store.list("highlights")), call.groups[1])));

        // community list: a page of boards; a board's groups by tab: 1 latest, 2 diaries, 3 highlighted
        server.route("/api/boards/(\\d+)", call -> Store.ok(Store.page(boards(store), call.groups[1])));
        server.route("/api2/board/(\\d+)/list/(\\d+)", call -> {
            JSONArray gids = null;
            for (Object board : boards(store)) {
                if (((JSONObject) board).getLongValue("bid") == call.group(1)) {
                    gids = ((JSONObject) board).getJSONArray("gids");
                }
            }
            if (gids == null) {
                return Store.fail(-200, "该圈子不存在");
            }
            List<JSONObject> rows = sorted(groups(store, gids), "publishTime");
            String tab = String.valueOf(call.param("tab"));
            rows.removeIf(group -> tab.equals("2") ? group.getIntValue("type") != 1
                    : tab.equals("3") && group.getIntValue("ishighlight") != 1);
            return Store.ok(Store.page(rows, call.groups[2]));
        });

        // welfare activities, each with its group
        server.route("/api2/activity/list/(\\d+)", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object item : store.list("welfareActivities")) {
                JSONObject activity = (JSONObject) ((JSONObject) item).clone();
                activity.put("articleGroup", group(store, activity.getLongValue("gid")));
                rows.add(activity);
            }
            return Store.ok(Store.page(rows, call.groups[1]));
        });

        // lists by type: diaries (type 1 groups) and questions (type 2), newest first
        server.route("/api2/articlegroup/(beautify|question)/list/(\\d+)", call -> {
            int type = call.groups[1].equals("beautify") ? 1 : 2;
            List<JSONObject> rows = sorted(groups(store, null), "publishTime");
            rows.removeIf(group -> group.getIntValue("type") != type);
            return Store.ok(Store.page(rows, call.groups[2]));
        });

        // the signed-in user's own groups by type: diaries, posts, questions
        server.route("/api2/articlegroup/(beautify|general|question)/my/(\\d+)", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-100, "请先登录");
            }
            int type = call.groups[1].equals("beautify") ? 1 : call.groups[1].equals("general") ? 3 : 2;
            List<JSONObject> rows = sorted(groups(store, null), "publishTime");
            rows.removeIf(group -> group.getIntValue("type") != type
                    || group.getJSONObject("user").getLongValue("userid") != user.getLongValue("userid"));
            return Store.ok(Store.page(rows, call.groups[2]));
        });

        // a product item's tabs of groups, each with the url of its pages, and those pages
        server.route("/api/product/items/(\\d+)/tabs", call -> {
            JSONObject item = productItem(store, call.group(1));
            if (item == null) {
                // an item with no tabs of its own: the older product tab screen's tabs by kind
                return OldScreen20Routes.itemTabs(store, call);
            }
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < item.getJSONArray("tabs").size(); i++) {
                JSONObject tab = item.getJSONArray("tabs").getJSONObject(i);
                JSONObject row = new JSONObject();
                row.put("tabName", tab.getString("tabName"));
                row.put("groupNum", tab.getJSONArray("gids").size());
                row.put("url", "https://" + call.host + call.path + "/" + i + "/{pn}");
                tabs.add(row);
            }
            JSONObject head = new JSONObject();
            head.put("itemId", item.getLongValue("itemId"));
            head.put("itemName", item.getString("itemName"));
            JSONObject obj = new JSONObject();
            obj.put("item", head);
            obj.put("listData", tabs);
            return Store.ok(obj);
        });
        server.route("/api/product/items/(\\d+)/tabs/(\\d+)/(\\d+)", call -> {
            JSONObject item = productItem(store, call.group(1));
            if (item == null || call.group(2) >= item.getJSONArray("tabs").size()) {
                return Store.fail(-200, "该项目不存在");
            }
            JSONArray gids = item.getJSONArray("tabs").getJSONObject((int) call.group(2)).getJSONArray("gids");
            return Store.ok(Store.page(sorted(groups(store, gids), "publishTime"), call.groups[3]));
        });

        // a tag with the tags it carries, and its groups newest first
        server.route("/api/tag/(\\d+)", call -> {
            JSONObject tag = tag(store, call.group(1));
            return tag == null ? Store.fail(-200, "该标签不存在") : Store.ok(tag);
        });
        server.route("/api/articlegroup/tag/(\\d+)/(\\d+)", call -> {
            JSONObject tag = tag(store, call.group(1));
            if (tag == null) {
                return Store.fail(-200, "该标签不存在");
            }
            return Store.ok(Store.page(sorted(groups(store, tag.getJSONArray("gids")), "publishTime"), call.groups[2]));
        });

        // an article group: the group and a page of its articles; a gone group answers -200
        server.route("/api430/articlegroup/(\\d+)/list/(\\d+)", call -> {
            JSONObject group = group(store, call.group(1));
            if (group == null) {
                return Store.fail(-200, "该日记不存在或已被删除");
            }
            List<Object> articles = new ArrayList<>();
            for (Object article : store.list("articles")) {
                if (((JSONObject) article).getLongValue("gid") == call.group(1)) {
                    articles.add(article);
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("articleGroup", group);
            obj.put("articles", Store.page(articles, call.groups[2]).get("listData"));
            // the older diary sequence reads the same page as listData
            obj.put("listData", obj.getJSONArray("articles"));
            return Store.ok(obj);
        });
        // a group's counts
        server.route("/api/articlegroup/(\\d+)/num", call -> {
            JSONObject group = group(store, call.group(1));
            return group == null ? Store.fail(-200, "该日记不存在或已被删除") : Store.ok(group.getJSONObject("articleGroupNum"));
        });
        // the comments on a group, newest first, "size" a page
        server.route("/api220/commentbyarticlegroup/(\\d+)/list/desc/(\\d+)", call -> {
            List<Object> comments = new ArrayList<>();
            for (Object comment : store.list("comments")) {
                if (((JSONObject) comment).getJSONObject("articleGroup").getLongValue("gid") == call.group(1)
                        && ((JSONObject) comment).getLongValue("aid") == 0) {
                    comments.add(comment);
                }
            }
            int size = call.param("size") == null ? Store.PAGE_SIZE : Integer.parseInt(call.param("size"));
            int from = Math.min(comments.size(), (int) (call.group(2) - 1) * size);
            JSONObject obj = new JSONObject();
            obj.put("listData", new JSONArray(comments.subList(from, Math.min(comments.size(), from + size))));
            obj.put("pn", call.group(2));
            return Store.ok(obj);
        });
        // one article with its group, and the comments on it, newest first
        server.route("/api2/articles/(\\d+)", call -> {
            JSONObject article = article(store, call.group(1));
            if (article == null) {
                return Store.fail(-200, "该日记不存在或已被删除");
            }
            JSONObject copy = (JSONObject) article.clone();
            copy.put("articleGroup", group(store, article.getLongValue("gid")));
            return Store.ok(copy);
        });
        server.route("/api220/commentbyarticle/(\\d+)/list/(\\d+)", call -> {
            List<Object> comments = new ArrayList<>();
            for (Object comment : store.list("comments")) {
                if (((JSONObject) comment).getLongValue("aid") == call.group(1)) {
                    comments.add(comment);
                }
            }
            JSONObject obj = Store.page(comments, call.groups[2]);
            obj.put("pn", call.group(2));
            // the older note screen asks for a next page while hasNext is 1
            obj.put("hasNext", Store.page(comments, String.valueOf(call.group(2) + 1)).getJSONArray("listData").isEmpty() ? 0 : 1);
            return Store.ok(obj);
        });
        // a jump to one comment: the pages up to the one holding it, and that page's number
        server.route("/api220/comment/(skip|skipbyarticle)/(\\d+)/(?:desc/)?(\\d+)", call -> {
            List<Object> comments = new ArrayList<>();
            int at = 0;
            for (Object item : store.list("comments")) {
                JSONObject comment = (JSONObject) item;
                if (call.groups[1].equals("skip") ? comment.getJSONObject("articleGroup").getLongValue("gid") == call.group(2)
                        && comment.getLongValue("aid") == 0 : comment.getLongValue("aid") == call.group(2)) {
                    at = comment.getLongValue("cid") == call.group(3) ? comments.size() : at;
                    comments.add(comment);
                }
            }
            int page = at / Store.PAGE_SIZE + 1;
            JSONObject obj = new JSONObject();
            obj.put("listData", new JSONArray(comments.subList(0, Math.min(comments.size(), page * Store.PAGE_SIZE))));
            obj.put("pn", page);
            return Store.ok(obj);
        });
        // a comment on an article, by the signed-in user
        server.route("/api2/comment/article/(\\d+)/publish", call -> articleComment(store, call, call.group(1)));

        // a floor: one comment, a page of its replies, a jump to one reply, and a new reply
        server.route("/api220/comments/(\\d+)", call -> {
            if ("POST".equals(call.method)) {
                // the older note screen posts a new floor of article aid to this path
                return articleComment(store, call, call.group(1));
            }
            JSONObject comment = comment(store, call.group(1));
            if (comment == null) {
                return Store.fail(-200, "该评论已被删除");
            }
            // its replies come by the page, below
            JSONObject floor = (JSONObject) comment.clone();
            floor.put("subComments", new JSONArray());
            return Store.ok(floor);
        });
        server.route("/api220/comment(?:byparent/(\\d+)/list|/skipbyparent/(\\d+))/(\\d+)", call -> {
            boolean skip = call.groups[1] == null;
            JSONObject comment = comment(store, Long.parseLong(skip ? call.groups[2] : call.groups[1]));
            if (comment == null && !skip) {
                // a floor of the older screens
                return OldScreenRoutes.floorReplies(store, Long.parseLong(call.groups[1]), call.groups[3]);
            }
            if (comment == null) {
                return Store.fail(-200, "该评论已被删除");
            }
            JSONArray replies = comment.getJSONArray("subComments");
            int page = (int) call.group(3);
            for (int i = 0; skip && i < replies.size(); i++) {
                page = replies.getJSONObject(i).getLongValue("cid") == call.group(3) ? i / Store.PAGE_SIZE + 1 : page;
            }
            JSONObject obj = skip ? new JSONObject() : Store.page(replies, call.groups[3]);
            if (skip) {
                obj.put("listData", new JSONArray(replies.subList(0, Math.min(replies.size(), page * Store.PAGE_SIZE))));
            }
            obj.put("pn", page);
            return Store.ok(obj);
        });
        // commodities shown under a group: the home feed's recommended stocks, less the group's own
        server.route("/api/articlegroup/(\\d+)/recommendstocks/(\\d+)", call -> {
            List<Object> stocks = new ArrayList<>();
            for (Object stock : store.object("index").getJSONArray("recommendStocks")) {
                if (!String.valueOf(((JSONObject) stock).get("stockId")).equals(call.param("exceptStocks"))) {
                    stocks.add(stock);
                }
            }
            return Store.ok(Store.page(stocks, call.groups[2]));
        });

        // collect and uncollect a group: kept per signed-in user
        server.route("/api2/articlegroup/(\\d+)/(stow|unstow)", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-100, "请先登录");
            }
            if (group(store, call.group(1)) == null) {
                return Store.fail(-200, "该日记不存在或已被删除");
            }
            synchronized (store) {
                JSONArray stows = store.list("stows");
                stows.removeIf(stow -> ((JSONObject) stow).getLongValue("userid") == user.getLongValue("userid")
                        && ((JSONObject) stow).getLongValue("gid") == call.group(1));
                if (call.groups[2].equals("stow")) {
                    JSONObject stow = new JSONObject();
                    stow.put("userid", user.getLongValue("userid"));
                    stow.put("gid", call.group(1));
                    stows.add(stow);
                }
            }
            return Store.ok(null);
        });

        // all the signed-in user's collected groups and stocks, by id
        server.route("/api300/my/allstow", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-100, "请先登录");
            }
            JSONObject obj = new JSONObject();
            obj.put("articleGroups", new JSONArray());
            obj.put("stocks", new JSONArray());
            synchronized (store) {
                for (Object stow : store.list("stows")) {
                    if (((JSONObject) stow).getLongValue("userid") == user.getLongValue("userid")) {
                        obj.getJSONArray("articleGroups").add(((JSONObject) stow).getLongValue("gid"));
                    }
                }
                for (Object stow : store.list("stockStows")) {
                    if (((JSONObject) stow).getLongValue("userid") == user.getLongValue("userid")) {
                        obj.getJSONArray("stocks").add(((JSONObject) stow).getLongValue("stockId"));
                    }
                }
            }
            return Store.ok(obj);
        });

        // deleting a comment: only its writer may
        server.route("/api2/comment/(\\d+)/delete", call -> {
            JSONObject user = store.user(call);
            synchronized (store) {
                for (Object item : store.list("comments")) {
                    JSONObject comment = (JSONObject) item;
                    if (comment.getLongValue("cid") != call.group(1)) {
                        continue;
                    }
                    JSONObject writer = comment.getJSONObject("user");
                    if (user == null || writer == null || writer.getLongValue("userid") != user.getLongValue("userid")) {
                        return Store.fail(-1, "只能删除自己的评论");
                    }
                    store.list("comments").remove(comment);
                    JSONObject group = group(store, comment.getJSONObject("articleGroup").getLongValue("gid"));
                    JSONObject num = group == null ? null : group.getJSONObject("articleGroupNum");
                    if (num != null) {
                        num.put("commentNum", Math.max(0, num.getIntValue("commentNum") - 1));
                    }
                    return Store.ok(null);
                }
                // a reply under a comment
                for (Object item : store.list("comments")) {
                    JSONArray replies = ((JSONObject) item).getJSONArray("subComments");
                    for (Object sub : replies == null ? new JSONArray() : replies) {
                        JSONObject reply = (JSONObject) sub;
                        if (reply.getLongValue("cid") == call.group(1)) {
                            JSONObject writer = reply.getJSONObject("user");
                            if (user == null || writer == null || writer.getLongValue("userid") != user.getLongValue("userid")) {
                                return Store.fail(-1, "只能删除自己的评论");
                            }
                            replies.remove(reply);
                            return Store.ok(null);
                        }
                    }
                }
            }
            return Store.fail(-200, "该评论已被删除");
        });
    }

    /** A comment on an article (a new floor), by the signed-in user. */
    static JSONObject articleComment(Store store, BackendServer.Call call, long aid) {
        JSONObject user = store.user(call);
        JSONObject article = article(store, aid);
        if (user == null) {
            return Store.fail(-100, "请先登录");
        }
        if (article == null) {
            return Store.fail(-200, "该日记不存在或已被删除");
        }
        synchronized (store) {
            JSONArray comments = store.list("comments");
            long cid = 9001;
            int floor = 1;
            for (Object item : comments) {
                cid = Math.max(cid, ((JSONObject) item).getLongValue("cid") + 1);
                floor += ((JSONObject) item).getLongValue("aid") == aid ? 1 : 0;
            }
            JSONObject comment = new JSONObject();
            comment.put("cid", cid);
            comment.put("aid", aid);
            comment.put("floor", floor);
            comment.put("content", call.body.getString("content"));
            comment.put("createTime", System.currentTimeMillis() / 1000);
            JSONArray photoes = call.body.getJSONArray("photoes");
            comment.put("photoes", photoes == null ? new JSONArray() : photoes);
            comment.put("user", user);
            JSONObject parent = new JSONObject();
            parent.put("gid", article.getLongValue("gid"));
            comment.put("articleGroup", parent);
            comment.put("subComments", new JSONArray());
            JSONObject replies = new JSONObject();
            replies.put("commentNum", 0);
            comment.put("commentNum", replies);
            comments.add(0, comment);
            JSONObject num = article.getJSONObject("articleNum");
            num.put("commentNum", num.getIntValue("commentNum") + 1);
            return Store.ok(comment);
        }
    }

    static JSONObject article(Store store, long aid) {
        for (Object article : store.list("articles")) {
            if (((JSONObject) article).getLongValue("aid") == aid) {
                return (JSONObject) article;
            }
        }
        return null;
    }

    static JSONObject comment(Store store, long cid) {
        for (Object comment : store.list("comments")) {
            if (((JSONObject) comment).getLongValue("cid") == cid) {
                return (JSONObject) comment;
            }
        }
        return null;
    }

    static JSONObject productItem(Store store, long itemId) {
        for (Object item : store.list("productItems")) {
            if (((JSONObject) item).getLongValue("itemId") == itemId) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    static JSONObject tag(Store store, long tId) {
        for (Object tag : store.list("tags")) {
            if (((JSONObject) tag).getLongValue("tId") == tId) {
                return (JSONObject) tag;
            }
        }
        return null;
    }

    static JSONObject group(Store store, long gid) {
        for (Object group : store.list("articleGroups")) {
            if (((JSONObject) group).getLongValue("gid") == gid) {
                return (JSONObject) group;
            }
        }
        return null;
    }

    /** The groups (all, or those whose ids are listed, in that order), highlighted ones marked, with their last comment's time. */
    static List<JSONObject> groups(Store store, JSONArray gids) {
        List<JSONObject> groups = new ArrayList<>();
        if (gids == null) {
            for (Object group : store.list("articleGroups")) {
                groups.add((JSONObject) group);
            }
        } else {
            for (Object gid : gids) {
                JSONObject group = group(store, ((Number) gid).longValue());
                if (group != null) {
                    groups.add(group);
                }
            }
        }
        for (JSONObject group : groups) {
            group.put("ishighlight", store.list("highlights").contains(group.getIntValue("gid")) ? 1 : 0);
            // the time of its last comment, or of its publishing when it has none
            long last = group.getLongValue("publishTime");
            for (Object comment : store.list("comments")) {
                if (((JSONObject) comment).getJSONObject("articleGroup").getLongValue("gid") == group.getLongValue("gid")) {
                    last = Math.max(last, ((JSONObject) comment).getLongValue("createTime"));
                }
            }
            group.put("commentTime", last);
        }
        return groups;
    }

    /** Largest first, by a field of the group or of its numbers. */
    static List<JSONObject> sorted(List<JSONObject> groups, String field) {
        groups.sort(Comparator.comparingLong((JSONObject group) -> group.containsKey(field)
                ? group.getLongValue(field) : group.getJSONObject("articleGroupNum").getLongValue(field)).reversed());
        return groups;
    }

    /** The boards, each with its count of groups. */
    static JSONArray boards(Store store) {
        JSONArray boards = store.list("boards");
        for (Object item : boards) {
            JSONObject board = (JSONObject) item;
            board.getJSONObject("boardNum").put("groupNum", board.getJSONArray("gids").size());
        }
        return boards;
    }
}
