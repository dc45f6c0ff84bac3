// Stands in for Fresco's ImagePipeline (com.facebook.imagepipeline.core) under its obfuscated
// name: hands on to the real Fresco 1.13.0 pipeline.
package c.e.h.e;

import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class f_2 {
    private final ImagePipeline pipeline;

    f_2(ImagePipeline pipeline) {
        this.pipeline = pipeline;
    }

    /** isInBitmapMemoryCache */
    public boolean a(Uri uri) {
        return pipeline.isInBitmapMemoryCache(uri);
    }

    /** fetchDecodedImage */
    public DataSource<CloseableReference<CloseableImage>> a(ImageRequest request, Object callerContext) {
        return pipeline.fetchDecodedImage(request, callerContext);
    }

    /** fetchImageFromBitmapCache */
    public DataSource<CloseableReference<CloseableImage>> b(ImageRequest request, Object callerContext) {
        return pipeline.fetchImageFromBitmapCache(request, callerContext);
    }

    /** prefetchToBitmapCache */
    public DataSource<Void> c(ImageRequest request, Object callerContext) {
        return pipeline.prefetchToBitmapCache(request, callerContext);
    }
}
