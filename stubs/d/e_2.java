// Stands in for OkHttp's Call (okhttp3.Call) under its obfuscated name d.e_2.
package d;

public class e_2 {

    private final okhttp3.Call call;

    public e_2(okhttp3.Call call) {
        this.call = call;
    }
}
