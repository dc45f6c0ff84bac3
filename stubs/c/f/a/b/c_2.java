// Stands in for okhttputils' OkHttpRequestBuilder (no registry serves okhttputils) under its
// obfuscated name c.f.a.b.c_2: url, headers and params shared by the request builders.
package c.f.a.b;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class c_2<T extends c_2> {

    protected String url;
    protected Map<String, String> headers;
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    /** url */
    @SuppressWarnings("unchecked")
    public T a(String url) {
        this.url = url;
        return (T) this;
    }

    /** headers */
    @SuppressWarnings("unchecked")
    public T a(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    /** addParams */
    @SuppressWarnings("unchecked")
    public T a(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    /** build */
    public abstract c.f.a.d.g_2 a();

    /** A request builder on the url with the headers set. */
    protected Request.Builder newRequestBuilder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder;
    }
}
