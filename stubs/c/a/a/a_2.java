// Stands in for fastjson's JSON (com.alibaba.fastjson.JSON) under its obfuscated name c.a.a.a_2.
package c.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.List;

public final class a_2 {

    private a_2() {
    }

    /** toJSONString */
    public static String a(Object object) {
        try {
            return JSON.toJSONString(object);
        } catch (JSONException e) {
            throw new d_2(e);
        }
    }

    /** parseObject(text, type) */
    public static <T> T a(String text, Type type) {
        try {
            return JSON.parseObject(text, type);
        } catch (JSONException e) {
            throw new d_2(e);
        }
    }

    /** parseArray(text, clazz) */
    public static <T> List<T> a(String text, Class<T> clazz) {
        try {
            return JSON.parseArray(text, clazz);
        } catch (JSONException e) {
            throw new d_2(e);
        }
    }

    /** parseObject(text, clazz) */
    public static <T> T b(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (JSONException e) {
            throw new d_2(e);
        }
    }
}
