// Stands in for Fresco's ScalingUtils.ScaleType constants (com.facebook.drawee.drawable) under their
// obfuscated names; the values are the real Fresco 1.13.0 scale types.
package c.e.f.e;

import com.facebook.drawee.drawable.ScalingUtils;

public final class q {
    public static final ScalingUtils.ScaleType a = ScalingUtils.ScaleType.FIT_XY;
    public static final ScalingUtils.ScaleType c_4 = ScalingUtils.ScaleType.FIT_CENTER;
    public static final ScalingUtils.ScaleType f = ScalingUtils.ScaleType.CENTER_INSIDE;
    public static final ScalingUtils.ScaleType g = ScalingUtils.ScaleType.CENTER_CROP;
    public static final ScalingUtils.ScaleType h = ScalingUtils.ScaleType.FOCUS_CROP;

    private q() {
    }
}
