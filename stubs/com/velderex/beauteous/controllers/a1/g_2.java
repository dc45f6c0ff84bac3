// Stands in for Fresco's Fresco.newDraweeControllerBuilder() (com.facebook.drawee.backends.pipeline)
// under its obfuscated name: hands on to the real Fresco 1.13.0 entry point.
package com.velderex.beauteous.controllers.a1;

import com.facebook.drawee.backends.pipeline.Fresco;

public class g_2 {
    /** newDraweeControllerBuilder */
    public static d_2 b() {
        return new d_2(Fresco.newDraweeControllerBuilder());
    }
}
