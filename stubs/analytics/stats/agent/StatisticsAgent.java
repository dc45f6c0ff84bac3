// Stands in for the Umeng analytics agent's onPause (readable alias of MobclickAgent.onPause;
// the resume counterpart is c.i.a.b_2.b). Nothing is sent: the pause is counted in the same
// local SharedPreferences file as the stand-in c.i.a.b_2 uses.
package analytics.stats.agent;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticsAgent {

    /** counts one page pause */
    public static synchronized void onPause(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_local_stats", 0);
        prefs.edit().putInt("pause", prefs.getInt("pause", 0) + 1).apply();
    }
}
