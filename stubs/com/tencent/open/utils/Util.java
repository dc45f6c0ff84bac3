// Stand-in for the QQ open SDK (com.tencent.open.utils.Util): JSON parsing of QQ replies.
package com.tencent.open.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

    private Util() {
    }

    public static JSONObject parseJson(String response) throws JSONException {
        return new JSONObject(response);
    }
}
