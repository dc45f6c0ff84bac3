// Stands in for Fresco's ImagePipelineFactory (com.facebook.imagepipeline.core) under its
// obfuscated name: hands on to the real Fresco 1.13.0 factory.
package c.e.h.e;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class j {
    private final ImagePipelineFactory factory;

    private j(ImagePipelineFactory factory) {
        this.factory = factory;
    }

    /** getInstance */
    public static j g() {
        return new j(ImagePipelineFactory.getInstance());
    }

    /** getImagePipeline */
    public f_2 d() {
        return new f_2(factory.getImagePipeline());
    }
}
