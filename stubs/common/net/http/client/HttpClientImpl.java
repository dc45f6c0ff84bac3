// Stands in for okhttputils' GetBuilder (c.f.a.b.a_2) under the renamed name
// common.net.http.client.HttpClientImpl.
package common.net.http.client;

import java.util.Map;

import common.net.http.call.Call;

public class HttpClientImpl extends c.f.a.b.a_2 implements HttpClient<HttpClientImpl> {

    @Override
    public HttpClientImpl url(String url) {
        a(url);
        return this;
    }

    @Override
    public HttpClientImpl addHeaders(Map<String, String> headers) {
        a(headers);
        return this;
    }

    public HttpClientImpl addParam(String key, String value) {
        a(key, value);
        return this;
    }

    public Call build() {
        return new Call(buildRequest());
    }
}
