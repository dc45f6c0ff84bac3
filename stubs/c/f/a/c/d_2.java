// Stands in for okhttputils' StringCallback (no registry serves okhttputils) under its obfuscated
// name c.f.a.c.d_2. Every method runs on the main thread.
package c.f.a.c;

import okhttp3.Call;
import okhttp3.Request;

public abstract class d_2 {

    /** onBefore: the request is about to be sent */
    public void a(Request request) {
    }

    /** onError */
    public abstract void a(Call call, Exception e);

    /** onResponse: the body of a successful reply, as a String */
    public abstract void a(Object response);
}
