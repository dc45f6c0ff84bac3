// Stand-in for the Sobot customer-service SDK (obfuscated com.sobot.chat.d.a.d_2): f() initialises a
// part of the chat SDK; with no chat service here there is nothing to initialise.
package com.sobot.chat.d.a;

public class d_2 {

    public static void f() {
    }
}
