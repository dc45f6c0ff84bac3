// Stands in for Volley's Request under its obfuscated name c.c.b.l (com.android.volley.Request).
package c.c.b;

import com.android.volley.Response;

public abstract class l<T> extends com.android.volley.Request<T> {

    /** Request.Priority under its obfuscated name. */
    public enum b_2 {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    private com.android.volley.Request.Priority priority = com.android.volley.Request.Priority.NORMAL;

    public l(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** setTag */
    public com.android.volley.Request<?> c(String tag) {
        return setTag(tag);
    }

    /** setShouldCache */
    public com.android.volley.Request<?> a(boolean shouldCache) {
        return setShouldCache(shouldCache);
    }

    /** setPriority */
    public com.android.volley.Request<?> a(b_2 priority) {
        this.priority = com.android.volley.Request.Priority.valueOf(priority.name());
        return this;
    }

    @Override
    public com.android.volley.Request.Priority getPriority() {
        return priority;
    }
}
