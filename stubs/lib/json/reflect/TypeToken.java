// Stands in for a TypeToken under the renamed name lib.json.reflect.TypeToken; it is fastjson's
// TypeReference (through c.a.a.g_2), whose getType() gives the subclass's type argument.
package lib.json.reflect;

public class TypeToken<T> extends c.a.a.g_2<T> {

    protected TypeToken() {
        super();
    }
}
