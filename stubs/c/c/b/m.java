// Stands in for Volley's RequestQueue under its obfuscated name c.c.b.m.
package c.c.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class m extends RequestQueue {

    public m(Cache cache, Network network) {
        super(cache, network);
    }

    /** add */
    public <T> Request<T> a(Request<T> request) {
        return add(request);
    }

    /** cancelAll(tag) */
    public void a(Object tag) {
        cancelAll(tag);
    }

    /** start */
    public void b() {
        start();
    }

    /** cancelAll(tag) */
    public void cancelRequests(String tag) {
        cancelAll(tag);
    }
}
