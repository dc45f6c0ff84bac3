// Stands in, under the obfuscated name c.i.a.b_2, for the Umeng analytics agent (MobclickAgent):
// a(config) = start, a(boolean) = catch uncaught exceptions, a(Context, eventId) = onEvent,
// b(Context) = onResume. Nothing is sent anywhere: events and page resumes are counted in the
// app's own SharedPreferences file "umeng_local_stats".
package c.i.a;

import android.content.Context;
import android.content.SharedPreferences;

public class b_2 {

    static final String PREFS = "umeng_local_stats";

    /** start-up configuration: app key and channel */
    public static class b_3 {
        final Context context;
        final String appKey;
        final String channel;

        public b_3(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    static b_3 config;
    static boolean catchUncaughtExceptions = true;

    /** start with the given configuration */
    public static void a(b_3 conf) {
        config = conf;
        conf.context.getSharedPreferences(PREFS, 0).edit()
                .putString("appKey", conf.appKey)
                .putString("channel", conf.channel)
                .apply();
    }

    /** whether the agent catches uncaught exceptions */
    public static void a(boolean catchExceptions) {
        catchUncaughtExceptions = catchExceptions;
    }

    /** counts one occurrence of the event */
    public static void a(Context context, String eventId) {
        increment(context, "event_" + eventId);
    }

    /** counts one page resume */
    public static void b(Context context) {
        increment(context, "resume");
    }

    static synchronized void increment(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
