// Stands in for OkHttp's Cookie (okhttp3.Cookie, a final class) under its obfuscated name d.l;
// d.l.b_2 is Cookie.Builder.
package d;

public class l {

    private final okhttp3.Cookie cookie;

    l(okhttp3.Cookie cookie) {
        this.cookie = cookie;
    }

    public static final class b_2 {

        private final okhttp3.Cookie.Builder builder = new okhttp3.Cookie.Builder();

        /** domain */
        public b_2 a(String domain) {
            builder.domain(domain);
            return this;
        }

        /** expiresAt */
        public b_2 a(long expiresAt) {
            builder.expiresAt(expiresAt);
            return this;
        }

        /** name */
        public b_2 b(String name) {
            builder.name(name);
            return this;
        }

        /** path */
        public b_2 c(String path) {
            builder.path(path);
            return this;
        }

        /** value */
        public b_2 d(String value) {
            builder.value(value);
            return this;
        }

        /** secure */
        public b_2 b() {
            builder.secure();
            return this;
        }

        /** build */
        public l a() {
            return new l(builder.build());
        }
    }
}
