// Stand-in for the QQ open SDK (com.tencent.open.utils.HttpUtils): calls to the QQ open API. There is
// no QQ open-API server behind this stand-in, so every call reports the network as unavailable.
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpUtils {

    private HttpUtils() {
    }

    public static JSONObject request(QQToken token, Context context, String graphPath, Bundle params, String httpMethod)
            throws IOException, JSONException, NetworkUnavailableException, HttpStatusException {
        throw new NetworkUnavailableException("QQ open API unavailable: " + graphPath);
    }

    public static void requestAsync(QQToken token, Context context, String graphPath, Bundle params, String httpMethod,
            IRequestListener listener) {
        listener.onNetworkUnavailableException(new NetworkUnavailableException("QQ open API unavailable: " + graphPath));
    }

    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
