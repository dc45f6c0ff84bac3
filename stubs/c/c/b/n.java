// Stands in for Volley's Response under its obfuscated name c.c.b.n: a_2 = Response.ErrorListener.
package c.c.b;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import core.common.net.ErrorResponse;

public final class n {

    private n() {
    }

    /** Response.ErrorListener: a(r) is onErrorResponse. */
    public interface a_2 extends Response.ErrorListener {

        void a(r error);

        /** Hands the error on as a core.common.net.ErrorResponse, which is every name of it. */
        @Override
        default void onErrorResponse(VolleyError error) {
            a(error instanceof ErrorResponse ? (ErrorResponse) error : new ErrorResponse(error));
        }
    }
}
