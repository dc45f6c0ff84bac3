package com.velderex.beauteous;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application as the tests run it: Robolectric gives the app no native library folder,
 * so SoLoader (which Fresco starts) is put in its test mode first; the rest of onCreate is the app's.
 */
public class TestBeauteousApplication extends BeauteousApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
