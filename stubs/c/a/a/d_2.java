// Stands in for fastjson's JSONException under its obfuscated name c.a.a.d_2; c.a.a.a_2 throws it.
package c.a.a;

import com.alibaba.fastjson.JSONException;

public class d_2 extends JSONException {

    public d_2(JSONException cause) {
        super(cause.getMessage(), cause);
    }
}
