// Stands in for Volley's Request under the renamed name lib.core.net.Request (subclass of its
// obfuscated name c.c.b.l).
package lib.core.net;

import com.android.volley.Response;

public abstract class Request<T> extends c.c.b.l<T> {

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
