// Stands in for okhttputils' RequestCall (no registry serves okhttputils) under its obfuscated
// name c.f.a.d.g_2: runs a built request on the shared OkHttp client.
package c.f.a.d;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class g_2 {

    protected Request request;
    protected Call call;
    private long timeout;

    public g_2(Request request) {
        this.request = request;
    }

    /** timeout in milliseconds for connect, read and write */
    public g_2 a(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /** buildCall */
    public Call a(c.f.a.c.d_2 callback) {
        OkHttpClient client = c.f.a.a_2.c().getClient();
        // One timeout value is applied to connect, read and write alike, whereas okhttputils sets
        // each of the three separately.
        if (timeout > 0) {
            client = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        call = client.newCall(request);
        return call;
    }

    /** execute: runs the request on this thread */
    public Response b() throws IOException {
        return a((c.f.a.c.d_2) null).execute();
    }

    /** execute(callback): runs the request in the background, the callback on the main thread */
    public void b(final c.f.a.c.d_2 callback) {
        final Handler handler = c.f.a.a_2.c().getHandler();
        final Call call = a(callback);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(request);
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(handler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // okhttputils first reports a cancelled call as an error; this stub goes
                    // straight to the status check and does not test for cancellation.
                    if (!response.isSuccessful()) {
                        sendError(handler, callback, call,
                                new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a((Object) body);
                        }
                    });
                } catch (IOException e) {
                    sendError(handler, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(Handler handler, final c.f.a.c.d_2 callback, final Call call, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(call, e);
            }
        });
    }
}
