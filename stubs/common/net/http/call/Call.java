// Stands in for okhttputils' RequestCall (c.f.a.d.g_2) under the renamed name
// common.net.http.call.Call.
package common.net.http.call;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class Call extends c.f.a.d.g_2 {

    public Call(Request request) {
        super(request);
    }

    public Call tag(Object tag) {
        request = request.newBuilder().tag(tag).build();
        return this;
    }

    /** Runs the request on this thread. */
    public Response execute() throws IOException {
        return a((c.f.a.c.d_2) null).execute();
    }

    /** Cancels the request once it has been started. */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
