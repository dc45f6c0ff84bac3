// Stands in for OkHttp's Request (okhttp3.Request, a final class) under its obfuscated name d.z.
package d;

public class z {

    private final okhttp3.Request request;

    public z(okhttp3.Request request) {
        this.request = request;
    }
}
