// Stands in for Volley's Request under the renamed name core.common.network.Request (subclass of
// lib.core.net.Request and c.c.b.l).
package core.common.network;

import com.android.volley.Response;

public abstract class Request<T> extends lib.core.net.Request<T> {

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
