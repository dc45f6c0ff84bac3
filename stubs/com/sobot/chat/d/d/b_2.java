// Stand-in for the Sobot customer-service SDK (obfuscated com.sobot.chat.d.d.b_2): feature switches,
// on unless the app turns them off.
package com.sobot.chat.d.d;

public class b_2 {

    public static boolean b = true;
    public static boolean c = true;
    public static boolean d = true;
    public static boolean e = true;
    public static boolean f = true;
    public static boolean g = true;
}
