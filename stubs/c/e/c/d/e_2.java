// Stands in for Fresco's Preconditions (com.facebook.common.internal) under its obfuscated name:
// hands on to the real Fresco 1.13.0 class.
package c.e.c.d;

import com.facebook.common.internal.Preconditions;

public class e_2 {
    /** checkArgument */
    public static void a(boolean expression) {
        Preconditions.checkArgument(expression);
    }
}
