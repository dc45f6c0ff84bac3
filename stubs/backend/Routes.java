/*
 * Part of the backend stand-in (see BackendServer): the endpoints the app calls, each doing the
 * work on the in-memory store. Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Routes {

    private Routes() {
    }

    static void register(BackendServer server, Store store) {
        // start-up: configuration, update check, splash ad, home feed (its diaries: see HomeRoutes)
        server.route("/api/loaddata", call -> Store.ok(store.object("loaddata")));
        server.route("/maddog/1\\.html", call -> Store.ok(null));
        // the update check: the version the store offers (appVersion), when newer than the app's (v)
        server.route("/api/version", call -> {
            JSONObject latest = store.object("appVersion");
            String v = String.valueOf(call.param("v"));
            boolean newer = latest != null && (!v.matches("\\d+") || latest.getIntValue("versionCode") > Integer.parseInt(v));
            return Store.ok(newer ? latest : null);
        });
        server.route("/api/index/startAd", call -> Store.ok(store.object("startAd")));
        server.route("/api500/index", call -> Store.ok(store.object("index")));

        // a report on a diary: the group must exist and the reason be one of the screen's four
        server.route("/api2/report", call -> {
            long gid = call.body.getLongValue("gid");
            int type = call.body.getIntValue("type");
            boolean found = false;
            for (Object group : store.list("articleGroups")) {
                found |= ((JSONObject) group).getLongValue("gid") == gid;
            }
            if (!found) {
                return Store.fail(-200, "该日记不存在或已被删除");
            }
            if (type < 0 || type > 3) {
                return Store.fail(-1, "请选择举报原因");
            }
            JSONObject report = new JSONObject();
            report.put("gid", gid);
            report.put("type", type);
            report.put("content", call.body.getString("content"));
            store.list("reports").add(report);
            return Store.ok(null);
        });

        // hospital and doctor database sync: the changes after the last one the app has
        server.route("/api/syncdata/hosdoc/(\\d+)", call -> {
            JSONArray changes = new JSONArray();
            for (Object item : store.list("hosdoc")) {
                if (((JSONObject) item).getLongValue("id") > call.group(1)) {
                    changes.add(item);
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("listData", changes);
            return Store.ok(obj);
        });

        // stats, logs and push tokens: kept as sent
        server.route("/api/report/form/data", call -> {
            store.receive("statReports", new JSONObject((Map) call.params));
            return Store.ok(null);
        });
        server.route("/api/accesslog", call -> {
            JSONObject record = new JSONObject((Map) call.params);
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                record.put(file.getKey(), new String(file.getValue(), java.nio.charset.StandardCharsets.UTF_8));
            }
            store.receive("accessLogs", record);
            return Store.ok(null);
        });
        server.route("/api/message/xinge/report", call -> {
            store.receive("pushTokens", new JSONObject((Map) call.params));
            return Store.ok(null);
        });

        // image upload: a token, the upload host, the upload itself and the stored file
        server.route("/api/image/uptoken", call -> {
            String token = UUID.randomUUID().toString();
            store.list("uploadTokens").add(token);
            JSONObject obj = new JSONObject();
            obj.put("uptoken", token);
            return Store.ok(obj);
        });
        server.route("/api/image/uploadimgdomain", call -> Store.ok("https://up.qbox.me"));
        server.route("/", call -> {
            // an unknown token asks the app for a new one; the retry through the upload domain has none
            String token = call.param("token");
            if ((token != null && !store.list("uploadTokens").contains(token)) || call.files.isEmpty()) {
                call.status = token != null ? 401 : 200;
                JSONObject reply = new JSONObject();
                reply.put("error", token != null ? "bad token" : "no file");
                return reply;
            }
            byte[] content = call.files.values().iterator().next();
            String name = UUID.randomUUID() + ".jpg";
            store.putFile(name, content);
            JSONObject pic = new JSONObject();
            pic.put("url", Store.FILES + name);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
            pic.put("w", image == null ? 0 : image.getWidth());
            pic.put("h", image == null ? 0 : image.getHeight());
            JSONObject reply = new JSONObject();
            reply.put("obj", pic);
            return reply;
        });
        // a stored file; NAME.SIZE.EXT (BitmapUtil.addSizeSuffix) is the image host's copy of NAME.EXT scaled to SIZE wide
        server.route("/files/([^/]+)", call -> {
            Matcher sized = Pattern.compile("(.+)\\.(\\d+)(\\.[^.]+)").matcher(call.groups[1]);
            byte[] file = store.file(call.groups[1]);
            if (file != null) {
                return file;
            }
            byte[] original = sized.matches() ? store.file(sized.group(1) + sized.group(3)) : null;
            BufferedImage image = original == null ? null : ImageIO.read(new ByteArrayInputStream(original));
            if (image == null) {
                call.status = 404;
                return "";
            }
            int width = Integer.parseInt(sized.group(2));
            int height = Math.max(1, image.getHeight() * width / image.getWidth());
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            scaled.createGraphics().drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(scaled, "jpg", out);
            return out.toByteArray();
        });

        // comments: a comment on an article group, with its uploaded pictures (newest first)
        server.route("/api2/comment/articlegroup/(\\d+)/publish", call -> {
            synchronized (store) {
                JSONObject group = null;
                for (Object item : store.list("articleGroups")) {
                    if (((JSONObject) item).getLongValue("gid") == call.group(1)) {
                        group = (JSONObject) item;
                    }
                }
                if (group == null) {
                    return Store.fail(-200, "该帖子已被删除");
                }
                JSONArray comments = store.list("comments");
                long cid = 9001;
                int floor = 1;
                for (Object item : comments) {
                    JSONObject other = (JSONObject) item;
                    cid = Math.max(cid, other.getLongValue("cid") + 1);
                    if (other.getJSONObject("articleGroup").getLongValue("gid") == call.group(1)) {
                        floor++;
                    }
                }
                JSONObject comment = new JSONObject();
                comment.put("cid", cid);
                comment.put("floor", floor);
                comment.put("content", call.body.getString("content"));
                comment.put("user", store.user(call));
                comment.put("createTime", System.currentTimeMillis() / 1000);
                JSONArray photoes = call.body.getJSONArray("photoes");
                comment.put("photoes", photoes == null ? new JSONArray() : photoes);
                comment.put("touser", call.body.getJSONObject("touser"));
                comment.put("user", store.user(call));
                comment.put("referArticleGroup", call.body.getJSONObject("referArticleGroup"));
                JSONObject parent = new JSONObject();
                parent.put("gid", call.group(1));
                comment.put("articleGroup", parent);
                JSONObject commentNum = new JSONObject();
                commentNum.put("commentNum", 0);
                comment.put("commentNum", commentNum);
                comment.put("subComments", new JSONArray());
                comments.add(0, comment);
                JSONObject num = group.getJSONObject("articleGroupNum");
                if (num != null) {
                    num.put("commentNum", num.getIntValue("commentNum") + 1);
                }
                return Store.ok(comment);
            }
        });

        AccountRoutes.register(server, store);
        RewardRoutes.register(server, store);
        ChatRoutes.register(server, store);
        CommunityRoutes.register(server, store);
        OldScreenRoutes.register(server, store);
        ShopRoutes.register(server, store);
        UserRoutes.register(server, store);
        PublishRoutes.register(server, store);
        HomeRoutes.register(server, store);
        OrderRoutes.register(server, store);
        OldScreen20Routes.register(server, store);
        CategoryRoutes.register(server, store);
        BeautifyDetailRoutes.register(server, store);
        DiscussNoteRoutes.register(server, store);
    }
}
