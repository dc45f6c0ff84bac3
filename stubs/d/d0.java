// Stands in for OkHttp's ResponseBody under an obfuscated name (what d.c0.a() returns).
package d;

import java.io.IOException;
import java.io.InputStream;

public class d0 {

    private final okhttp3.ResponseBody body;

    public d0(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** string */
    public String s() throws IOException {
        return body.string();
    }

    /** byteStream */
    public InputStream o() {
        return body.byteStream();
    }
}
