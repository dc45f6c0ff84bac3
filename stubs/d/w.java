// Stands in for OkHttp's OkHttpClient under its obfuscated name d.w; d.w.b_2 is
// OkHttpClient.Builder (both final or not subclassable in okhttp3, so they hold the real ones).
package d;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class w {

    private final OkHttpClient client;

    public w(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient client() {
        return client;
    }

    public static final class b_2 {

        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** addInterceptor */
        public b_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** build */
        public w a() {
            return new w(builder.build());
        }
    }
}
