// Stands in for Volley's VolleyError under the renamed name core.common.net.ErrorResponse; the
// error listeners deliver this type, so it is every name of the error at once.
package core.common.net;

import com.android.volley.VolleyError;

public class ErrorResponse extends lib.core.net.ErrorResponse {

    public ErrorResponse(VolleyError cause) {
        super(cause);
    }
}
