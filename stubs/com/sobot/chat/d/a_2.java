// Stand-in for the Sobot customer-service SDK (obfuscated com.sobot.chat.d.a_2): the chat's file
// manager over a directory. a(), b(), c(), d() set it up and e() releases it; with no chat service
// here there is nothing to set up or release.
package com.sobot.chat.d;

import android.content.Context;

public class a_2 {

    public a_2(Context context, String directory) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
