package com.velderex.beauteous;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.utils.AppUtils;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app's Application as the tests run it: Robolectric gives the app no native library folder,
 * so SoLoader (which Fresco starts) is put in its test mode first; the rest of onCreate is the app's.
 * Fresco's default pipeline keeps fetched image bytes in native memory, which needs its native
 * library; here the same pipeline keeps them in Java memory (Fresco's own option for that).
 */
public class TestBeauteousApplication extends BeauteousApplication {

    @Override
    public void onCreate() {
        // each test is a new start of the app: no tap behind the app's half-second tap guard yet
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        // and no chat yet: the last test's socket is closed (dropped first, so it starts no reconnect)
        ChatManager chat = ReflectionHelpers.getStaticField(ChatManager.class, "instance");
        g.a.b.a_2 socket = chat == null ? null : ReflectionHelpers.getField(chat, "socket");
        if (socket != null) {
            ReflectionHelpers.setField(chat, "socket", null);
            socket.a();
        }
        ReflectionHelpers.setStaticField(ChatManager.class, "instance", null);
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}
