// Stands in for OkHttp's Response (d.c0) under the renamed name network.HttpResponse.
package network;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpResponse extends d.c0 {

    public HttpResponse(Response response) {
        super(response);
    }

    public boolean isSuccessful() {
        return f();
    }

    public ResponseBody body() {
        return response.body();
    }
}
