/*
 * Part of the backend stand-in (see BackendServer): the endpoints the app calls, each doing the
 * work on the in-memory store. Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Routes {

    private Routes() {
    }

    static void register(BackendServer server, Store store) {
        // start-up: configuration, update check, splash ad, home feed
        server.route("/api/loaddata", call -> Store.ok(store.object("loaddata")));
        server.route("/maddog/1\\.html", call -> Store.ok(null));
        server.route("/api/index/startAd", call -> Store.ok(store.object("startAd")));
        server.route("/api500/index", call -> Store.ok(store.object("index")));
        server.route("/api/index/group/experiences/(\\d+)",
                call -> Store.ok(Store.page(store.list("articleGroups"), call.groups[1])));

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
        server.route("/files/([^/]+)", call -> store.file(call.groups[1]));
    }
}
