// Stands in for Fresco's ImagePipelineFactory (com.facebook.imagepipeline.core) under the renamed name
// image.engine.pipeline.core.ImagePipeline: getInstance() and getPipeline() hand on to the real
// Fresco 1.13.0 factory and its ImagePipeline.
package image.engine.pipeline.core;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class ImagePipeline {
    private static final ImagePipeline INSTANCE = new ImagePipeline();

    public static ImagePipeline getInstance() {
        return INSTANCE;
    }

    /** ImagePipelineFactory.getImagePipeline */
    public com.facebook.imagepipeline.core.ImagePipeline getPipeline() {
        return ImagePipelineFactory.getInstance().getImagePipeline();
    }
}
