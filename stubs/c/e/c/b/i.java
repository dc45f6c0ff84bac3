// Stands in for Fresco's UiThreadImmediateExecutorService (com.facebook.common.executors) under its
// obfuscated name: hands on to the real Fresco 1.13.0 executor.
package c.e.c.b;

import com.facebook.common.executors.UiThreadImmediateExecutorService;

public class i {
    /** getInstance */
    public static UiThreadImmediateExecutorService b() {
        return UiThreadImmediateExecutorService.getInstance();
    }
}
