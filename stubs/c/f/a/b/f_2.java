// Stands in for okhttputils' PostStringBuilder (no registry serves okhttputils) under its
// obfuscated name c.f.a.b.f_2; the one caller posts JSON text, so it goes as JSON.
package c.f.a.b;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class f_2 extends c_2<f_2> {

    private String content;

    /** content */
    public f_2 b(String content) {
        this.content = content;
        return this;
    }

    /** build */
    @Override
    public c.f.a.d.g_2 a() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        return new c.f.a.d.g_2(newRequestBuilder(url).post(body).build());
    }
}
