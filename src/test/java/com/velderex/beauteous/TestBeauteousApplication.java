package com.velderex.beauteous;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

/**
 * The app's Application as the tests run it: Robolectric gives the app no native library folder,
 * so SoLoader (which Fresco starts) is put in its test mode first, and Fresco, once the app has set
 * it up, keeps images in Java memory instead of its native library's; the rest of onCreate is the app's.
 */
public class TestBeauteousApplication extends BeauteousApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        ImagePipelineConfig.Builder images = ImagePipelineConfig.newBuilder(this);
        images.experiment().setNativeCodeDisabled(true);
        Fresco.shutDown();
        Fresco.initialize(this, images.build());
    }
}
