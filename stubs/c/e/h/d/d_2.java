// Stands in for Fresco's ResizeOptions (com.facebook.imagepipeline.common) under its obfuscated
// name: the real Fresco 1.13.0 class.
package c.e.h.d;

import com.facebook.imagepipeline.common.ResizeOptions;

public class d_2 extends ResizeOptions {
    public d_2(int width, int height) {
        super(width, height);
    }
}
