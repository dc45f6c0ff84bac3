// Stands in for Volley's Response.Listener under the renamed name lib.core.net.response.ResponseListener
// (extends its obfuscated name c.c.b.n.b_2).
package lib.core.net.response;

public interface ResponseListener<T> extends c.c.b.n.b_2<T> {

    @Override
    void onResponse(T response);

    @Override
    default void a(T response) {
        onResponse(response);
    }
}
