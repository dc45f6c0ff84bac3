// Stands in for OkHttp's Response (okhttp3.Response, a final class) under its obfuscated name
// d.c0, handing each call on to the real response.
package d;

public class c0 {

    protected final okhttp3.Response response;

    public c0(okhttp3.Response response) {
        this.response = response;
    }

    /** body */
    public d0 a() {
        return new d0(response.body());
    }

    /** code */
    public int c() {
        return response.code();
    }

    /** isSuccessful */
    public boolean f() {
        return response.isSuccessful();
    }
}
