/*
 * Part of the backend stand-in (see BackendServer): its data, in memory, seeded from
 * backend/seed.json. What a request writes, the next read shows.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Store {

    /** Rows a list page holds; a page past the end has an empty listData. */
    public static final int PAGE_SIZE = 10;

    /** Where the upload host serves stored files (see Routes). */
    static final String FILES = "https://up.qbox.me/files/";

    private final JSONObject data;
    private final Map<String, List<JSONObject>> received = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Session id (the "sid" cookie) to the signed-in user's id. */
    private final Map<String, Long> sessions = new HashMap<>();

    private Store(JSONObject data) {
        this.data = data;
    }

    static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            Store store = new Store(JSON.parseObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8)));
            store.seedPictures(store.data);
            return store;
        }
    }

    /** Serves each picture the seed data links to ({url, w, h} under /files/) as a plain image of that size: pink (#F4B6C2), or its rgb. */
    private void seedPictures(Object node) throws IOException {
        if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                seedPictures(item);
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            String url = object.getString("url");
            int w = object.getIntValue("w");
            int h = object.getIntValue("h");
            if (url != null && url.startsWith(FILES) && w > 0 && h > 0) {
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(new Color(Integer.parseInt((String) object.getOrDefault("rgb", "F4B6C2"), 16)));
                graphics.fillRect(0, 0, w, h);
                graphics.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", out);
                files.put(url.substring(FILES.length()), out.toByteArray());
            }
            for (Object value : object.values()) {
                seedPictures(value);
            }
        }
    }

    /** Puts the data back to what seed.json holds, dropping what requests stored, kept or signed in. */
    synchronized void reseed() throws IOException {
        Store seeded = seeded();
        data.clear();
        data.putAll(seeded.data);
        received.clear();
        files.clear();
        files.putAll(seeded.files);
        sessions.clear();
    }

    public synchronized JSONObject object(String name) {
        return data.getJSONObject(name);
    }

    public synchronized JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** Keeps what a fire-and-forget call sent (stat reports, logs, push tokens). */
    public synchronized void receive(String kind, JSONObject record) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
    }

    public synchronized List<JSONObject> received(String kind) {
        return new ArrayList<>(received.getOrDefault(kind, new ArrayList<>()));
    }

    /** Opens a session for a seeded user: the value of the "sid" cookie that the app then sends. */
    public synchronized String signIn(long userid) {
        String sid = java.util.UUID.randomUUID().toString();
        sessions.put(sid, userid);
        return sid;
    }

    /** Closes the session the request carries. */
    public synchronized void signOut(BackendServer.Call call) {
        if (call.session != null) {
            sessions.remove(call.session);
        }
    }

    /** The user whose session the request carries, or null for none (or one not opened here). */
    public synchronized JSONObject user(BackendServer.Call call) {
        Long userid = call.session == null ? null : sessions.get(call.session);
        for (Object user : list("users")) {
            if (userid != null && ((JSONObject) user).getLongValue("userid") == userid) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public static JSONObject ok(Object obj) {
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("message", "ok");
        reply.put("obj", obj);
        reply.put("now", System.currentTimeMillis() / 1000);
        return reply;
    }

    public static JSONObject fail(int code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    /** Page 1 is the first; a missing or unreadable page number counts as 1. */
    public static JSONObject page(List<?> rows, String page) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        int from = Math.min(rows.size(), (number - 1) * PAGE_SIZE);
        JSONObject obj = new JSONObject();
        obj.put("listData", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)))));
        return obj;
    }
}
