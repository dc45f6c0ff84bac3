// Stands in for Fresco's ImageRequestBuilder (com.facebook.imagepipeline.request) under its
// obfuscated name: a thin holder of the real Fresco 1.13.0 builder.
package c.e.h.l;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class c_2 {
    private final ImageRequestBuilder builder;

    private c_2(ImageRequestBuilder builder) {
        this.builder = builder;
    }

    /** newBuilderWithSource */
    public static c_2 a(Uri uri) {
        return new c_2(ImageRequestBuilder.newBuilderWithSource(uri));
    }

    /** setProgressiveRenderingEnabled */
    public c_2 a(boolean enabled) {
        builder.setProgressiveRenderingEnabled(enabled);
        return this;
    }

    /** setResizeOptions */
    public c_2 a(ResizeOptions resizeOptions) {
        builder.setResizeOptions(resizeOptions);
        return this;
    }

    /** setPostprocessor */
    public c_2 a(Postprocessor postprocessor) {
        builder.setPostprocessor(postprocessor);
        return this;
    }

    /** build */
    public ImageRequest a() {
        return builder.build();
    }
}
