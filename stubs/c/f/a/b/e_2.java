// Stands in for okhttputils' PostStringBuilder with a JSON body (no registry serves okhttputils)
// under its obfuscated name c.f.a.b.e_2.
package c.f.a.b;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class e_2 extends c_2<e_2> {

    private String content;

    /** content */
    public e_2 a(JSONObject json) {
        content = json.toString();
        return this;
    }

    /** build */
    @Override
    public c.f.a.d.g_2 a() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        return new c.f.a.d.g_2(newRequestBuilder(url).post(body).build());
    }
}
