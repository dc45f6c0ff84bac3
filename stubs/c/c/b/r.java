// Stands in for Volley's VolleyError under its obfuscated name c.c.b.r.
package c.c.b;

import com.android.volley.VolleyError;

public class r extends VolleyError {

    public r(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
