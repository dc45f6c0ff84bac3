/*
 * Part of the backend stand-in (see BackendServer): the hospital chat's websocket
 * (/msg/chat/one2one/websocket on the chat host, plain ws on port 80), on Java-WebSocket's server.
 * A connection opens with a chat token from /api/user/prvmsgtoken and its user id. Commands are
 * the app's MsgCommandObject JSON: "dialog" (the user's conversations), "message" (stored, answered
 * with its id and relayed to the other side's connections as "newMessage"), "history" (a page
 * older than lastId), "miss" (all newer than lastId), "read" and "logout". Messages live in the
 * store's "chatMsgs". Port 80 also carries the plain http server: a small front reads each
 * connection's request head and hands the connection on to one or the other.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the chat websocket behind a front socket on the given address. listen starts this server on
 * a free port, waits until onStart releases the latch, then accepts connections. Each connection
 * gets a daemon thread that reads bytes up to the blank line ending the request head. If the head
 * holds "upgrade: websocket" in any case, the thread sends the connection on to the chat port, and
 * otherwise to the http port. It then pipes both directions until one ends and closes both
 * sockets. onOpen accepts only the chat path with a token that ChatRoutes.tokenOf matches to the
 * userid parameter, and it stores that id on the connection. onMessage ignores connections without
 * that id, handles the command under the store's lock, and answers with the command's type and
 * cmId. The answer carries code -1 for an unknown type or for a message it cannot store. dropAll
 * closes every open connection with code 1001.
 */
final class ChatSocket extends WebSocketServer {

    /** The chat server listening, once started. */
    private static ChatSocket running;

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatSocket(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        setDaemon(true);
        setReuseAddr(true);
    }

    /** Listens on the address (port 80), handing websocket upgrades to the chat and the rest to the http server. */
    static void listen(InetSocketAddress address, InetSocketAddress http, Store store) throws Exception {
        ChatSocket chat = new ChatSocket(new InetSocketAddress(address.getAddress(), 0), store);
        chat.start();
        chat.started.await();
        running = chat;
        InetSocketAddress socket = new InetSocketAddress(address.getAddress(), chat.getPort());
        ServerSocket front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(address);
        daemon(() -> {
            while (true) {
                Socket client = front.accept();
                daemon(() -> handOn(client, http, socket));
            }
        });
    }

    /** Closes every chat socket, as a server that starts again would: the clients then sign in anew. */
    static void dropAll() {
        if (running != null) {
            for (WebSocket conn : running.getConnections()) {
                conn.close(1001, "server restarted");
            }
        }
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // the connection ended
            }
        }, "chat-front");
        thread.setDaemon(true);
        thread.start();
    }

    /** Reads the request head, then pipes the connection to the server it asks for. */
    private static void handOn(Socket client, InetSocketAddress http, InetSocketAddress socket) throws IOException {
        InputStream in = client.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (!head.toString(StandardCharsets.ISO_8859_1).contains("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                client.close();
                return;
            }
            head.write(b);
        }
        boolean upgrade = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("upgrade: websocket");
        Socket server = new Socket(http.getAddress(), (upgrade ? socket : http).getPort());
        server.getOutputStream().write(head.toByteArray());
        daemon(() -> pipe(server.getInputStream(), client.getOutputStream(), client, server));
        pipe(in, server.getOutputStream(), client, server);
    }

    private static void pipe(InputStream in, OutputStream out, Socket a, Socket b) throws IOException {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } finally {
            a.close();
            b.close();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = new LinkedHashMap<>();
        String descriptor = handshake.getResourceDescriptor();
        if (!descriptor.startsWith("/msg/chat/one2one/websocket")) {
            conn.close(1008, "no such socket");
            return;
        }
        for (String pair : descriptor.substring(descriptor.indexOf('?') + 1).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        long userid;
        try {
            userid = Long.parseLong(query.get("userid"));
        } catch (NumberFormatException e) {
            userid = -1;
        }
        if (!ChatRoutes.tokenOf(store, query.get("token"), userid)) {
            conn.close(1008, "invalid token");
            return;
        }
        conn.setAttachment(userid);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Long me = conn.getAttachment();
        if (me == null) {
            return;
        }
        JSONObject command = JSON.parseObject(text);
        String type = command.getString("type");
        JSONObject content = command.getString("commandContent") == null ? new JSONObject()
                : JSON.parseObject(command.getString("commandContent"));
        JSONObject message = content.getJSONObject("message");
        JSONObject page = content.getJSONObject("page");
        long peer = message == null ? 0 : message.getLongValue("toUserid");
        long lastId = page == null || page.getString("lastId") == null ? 0 : Long.parseLong(page.getString("lastId"));
        JSONObject reply = new JSONObject();
        reply.put("type", type);
        reply.put("cmId", command.getLongValue("cmId"));
        reply.put("time", System.currentTimeMillis());
        reply.put("code", 0);
        synchronized (store) {
            JSONArray all = store.list("chatMsgs");
            if ("dialog".equals(type)) {
                Map<Long, JSONObject> dialogs = new LinkedHashMap<>();
                for (JSONObject msg : conversation(all, me, 0)) {
                    long other = msg.getLongValue("userid") == me ? msg.getLongValue("toUserid") : msg.getLongValue("userid");
                    JSONObject dialog = dialogs.computeIfAbsent(other, k -> {
                        JSONObject d = new JSONObject();
                        d.put("userid", me);
                        d.put("toUserid", other);
                        d.put("prvmsgId", msg.getLongValue("prvmsgId"));
                        d.put("lastMessage", msg.getJSONObject("content"));
                        d.put("updateTime", msg.getLongValue("createTime"));
                        return d;
                    });
                    boolean unread = msg.getLongValue("toUserid") == me && !msg.getBooleanValue("read");
                    dialog.put("unRead", dialog.getIntValue("unRead") + (unread ? 1 : 0));
                }
                reply.put("commandContent", JSON.toJSONString(new ArrayList<>(dialogs.values())));
            } else if ("message".equals(type)) {
                if (message == null || message.getJSONObject("content") == null || ChatRoutes.user(store, peer) == null) {
                    reply.put("code", -1);
                } else {
                    long id = 1;
                    for (Object item : all) {
                        id = Math.max(id, ((JSONObject) item).getLongValue("prvmsgId") + 1);
                    }
                    message.put("prvmsgId", String.valueOf(id));
                    message.put("userid", me);
                    message.put("createTime", System.currentTimeMillis() / 1000);
                    message.remove("status");
                    all.add(message);
                    reply.put("commandContent", String.valueOf(id));
                    JSONObject relay = new JSONObject();
                    relay.put("type", "newMessage");
                    relay.put("cmId", command.getLongValue("cmId"));
                    relay.put("code", 0);
                    relay.put("commandContent", message.toJSONString());
                    for (WebSocket other : getConnections()) {
                        if (Long.valueOf(peer).equals(other.getAttachment())) {
                            other.send(relay.toJSONString());
                        }
                    }
                }
            } else if ("history".equals(type) || "miss".equals(type)) {
                boolean older = "history".equals(type);
                JSONArray shown = new JSONArray();
                for (JSONObject msg : conversation(all, me, peer)) {
                    long id = msg.getLongValue("prvmsgId");
                    if (older ? (lastId == 0 || id < lastId) && shown.size() < page.getIntValue("pageSize") : id > lastId) {
                        shown.add(msg);
                    }
                }
                reply.put("commandContent", shown.toJSONString());
            } else if ("read".equals(type)) {
                for (JSONObject msg : conversation(all, me, peer)) {
                    if (msg.getLongValue("toUserid") == me) {
                        msg.put("read", true);
                    }
                }
            } else if (!"logout".equals(type)) {
                reply.put("code", -1);
            }
        }
        conn.send(reply.toJSONString());
    }

    /** The chat messages between the user and the peer (any, for 0), newest first. */
    private static List<JSONObject> conversation(JSONArray all, long me, long peer) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : all) {
            JSONObject msg = (JSONObject) item;
            long from = msg.getLongValue("userid");
            long to = msg.getLongValue("toUserid");
            if ((from == me && (peer == 0 || to == peer)) || (to == me && (peer == 0 || from == peer))) {
                found.add(msg);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("prvmsgId"), a.getLongValue("prvmsgId")));
        return found;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
