// Stands in for Volley's VolleyError under the renamed name lib.core.net.ErrorResponse (subclass of
// its obfuscated name c.c.b.r).
package lib.core.net;

import com.android.volley.VolleyError;

public class ErrorResponse extends c.c.b.r {

    public ErrorResponse(VolleyError cause) {
        super(cause);
    }
}
