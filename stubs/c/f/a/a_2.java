// Stands in for okhttputils' OkHttpUtils (no registry serves okhttputils) under its obfuscated
// name c.f.a.a_2: holds the shared OkHttp client and the main-thread handler the callbacks run on.
package c.f.a;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class a_2 {

    private static a_2 instance;

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private a_2(OkHttpClient client) {
        this.client = client;
    }

    /** initClient: later requests go through this client */
    public static a_2 a(OkHttpClient client) {
        instance = new a_2(client);
        return instance;
    }

    /** getInstance; a default client until initClient has run */
    public static a_2 c() {
        if (instance == null) {
            instance = new a_2(new OkHttpClient());
        }
        return instance;
    }

    /** postString builder for a JSON body */
    public static c.f.a.b.e_2 d() {
        return new c.f.a.b.e_2();
    }

    /** cancelTag: cancels the queued and running calls whose request carries this tag */
    public void a(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Handler getHandler() {
        return handler;
    }
}
