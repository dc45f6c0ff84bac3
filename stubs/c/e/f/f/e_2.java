// Stands in for Fresco's RoundingParams (com.facebook.drawee.generic) under its obfuscated name:
// the real Fresco 1.13.0 class with the obfuscated setter names handing on to the real ones.
package c.e.f.f;

import com.facebook.drawee.generic.RoundingParams;

public class e_2 extends RoundingParams {
    /** fromCornersRadius */
    public static e_2 c(float radius) {
        e_2 params = new e_2();
        params.setCornersRadius(radius);
        return params;
    }

    /** setRoundAsCircle */
    public e_2 a(boolean roundAsCircle) {
        setRoundAsCircle(roundAsCircle);
        return this;
    }

    /** setBorder */
    public e_2 a(int color, float width) {
        setBorder(color, width);
        return this;
    }

    /** setCornersRadii */
    public e_2 a(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        return this;
    }
}
