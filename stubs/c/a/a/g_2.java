// Stands in for fastjson's TypeReference under its obfuscated name c.a.a.g_2.
package c.a.a;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;

public class g_2<T> extends TypeReference<T> {

    protected g_2() {
        super();
    }

    /** getType */
    public Type a() {
        return getType();
    }
}
