// Stands in, under the obfuscated name g.a.b.a_2, for a WebSocket client with connect/read
// timeouts, headers and automatic reconnection; the socket itself is Java-WebSocket's
// WebSocketClient. The callbacks run on the main thread.
package g.a.b;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public abstract class a_2 {

    private final URI uri;
    private final Map<String, String> headers = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int connectTimeout;
    private int readTimeout;
    private long reconnectInterval = -1;
    private WebSocketClient client;
    private volatile boolean closed;

    public a_2(URI uri) {
        this.uri = uri;
    }

    /** setConnectTimeout, in milliseconds */
    public void a(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** setReadTimeout, in milliseconds: a connection silent for longer is dropped */
    public void b(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /** addHeader */
    public void a(String key, String value) {
        headers.put(key, value);
    }

    /** enableAutomaticReconnection: reconnect this long after an error */
    public void a(long waitTimeBeforeReconnection) {
        this.reconnectInterval = waitTimeBeforeReconnection;
    }

    /** connect; does nothing while connected */
    public void b() {
        closed = false;
        if (client != null && client.isOpen()) {
            return;
        }
        client = new Client(uri, headers, connectTimeout);
        if (readTimeout > 0) {
            // The read timeout becomes Java-WebSocket's ping-based lost-connection check in whole
            // seconds (2500 ms gives 2, and anything under 1000 gives 1), whereas the imitated
            // client uses it as the socket read timeout in milliseconds.
            client.setConnectionLostTimeout(Math.max(1, readTimeout / 1000));
        }
        client.connect();
    }

    /** send a text message; dropped while not connected */
    public void b(String text) {
        if (client != null && client.isOpen()) {
            client.send(text);
        }
    }

    /** close */
    public void a() {
        closed = true;
        if (client != null) {
            client.close();
        }
    }

    /** onOpen */
    public abstract void d();

    /** onTextReceived */
    public abstract void a(String text);

    /** onBinaryReceived */
    public abstract void a(byte[] data);

    /** onPingReceived */
    public abstract void b(byte[] data);

    /** onPongReceived */
    public abstract void c(byte[] data);

    /** onException */
    public abstract void a(Exception e);

    /** onCloseReceived */
    public abstract void c();

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        return data;
    }

    /**
     * Each callback is posted to the main looper here, whereas the imitated client calls its
     * callbacks directly on its own background reader thread.
     */
    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private final class Client extends WebSocketClient {

        Client(URI uri, Map<String, String> headers, int connectTimeout) {
            super(uri, new Draft_6455(), headers, connectTimeout);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            a_2.this.post(new Runnable() {
                @Override
                public void run() {
                    a_2.this.d();
                }
            });
        }

        @Override
        public void onMessage(final String message) {
            a_2.this.post(new Runnable() {
                @Override
                public void run() {
                    a_2.this.a(message);
                }
            });
        }

        @Override
        public void onMessage(ByteBuffer buffer) {
            final byte[] data = bytes(buffer);
            a_2.this.post(new Runnable() {
                @Override
                public void run() {
                    a_2.this.a(data);
                }
            });
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata frame) {
            super.onWebsocketPing(conn, frame);
            final byte[] data = bytes(frame.getPayloadData());
            a_2.this.post(new Runnable() {
                @Override
                public void run() {
                    a_2.this.b(data);
                }
            });
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata frame) {
            final byte[] data = bytes(frame.getPayloadData());
            a_2.this.post(new Runnable() {
                @Override
                public void run() {
                    a_2.this.c(data);
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            a_2.this.post(new Runnable() {
                @Override
                public void run() {
                    a_2.this.c();
                }
            });
        }

        @Override
        public void onError(final Exception ex) {
            a_2.this.post(new Runnable() {
                @Override
                public void run() {
                    a_2.this.a(ex);
                    if (!closed && reconnectInterval >= 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!closed) {
                                    a_2.this.b();
                                }
                            }
                        }, reconnectInterval);
                    }
                }
            });
        }
    }
}
