// Stands in for okhttputils' GetBuilder (no registry serves okhttputils) under its obfuscated name
// c.f.a.b.a_2: a GET with the params in the query string.
package c.f.a.b;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class a_2 extends c_2<a_2> {

    /** build */
    @Override
    public c.f.a.d.g_2 a() {
        return new c.f.a.d.g_2(buildRequest());
    }

    protected Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return newRequestBuilder(urlBuilder.build().toString()).get().build();
    }
}
