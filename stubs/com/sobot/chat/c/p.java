// Stand-in for the Sobot customer-service SDK (obfuscated com.sobot.chat.c.p): holds the shared
// chat-file manager, field a, also returned by a().
package com.sobot.chat.c;

import com.sobot.chat.d.a_2;

public class p {

    public static a_2 a;

    public static a_2 a() {
        return a;
    }
}
