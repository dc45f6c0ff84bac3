// Stands in for Volley's Response.Listener under the renamed name core.common.net.callback.ResponseListener
// (extends its obfuscated name c.c.b.n.b_2).
package core.common.net.callback;

public interface ResponseListener<T> extends c.c.b.n.b_2<T> {

    @Override
    void onResponse(T response);

    @Override
    default void a(T response) {
        onResponse(response);
    }
}
