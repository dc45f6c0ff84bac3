// Stands in for okhttputils' request builder (c.f.a.b.c_2) under the renamed name
// common.net.http.client.HttpClient.
package common.net.http.client;

import java.util.Map;

public interface HttpClient<T> {

    T url(String url);

    T addHeaders(Map<String, String> headers);
}
