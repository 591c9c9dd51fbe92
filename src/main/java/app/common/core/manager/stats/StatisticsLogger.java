/*
 * Singleton that reports a named event to Umeng's MobclickAgent with the application context.
 * ShuaApplication.onCreate must have run first so that getContext is set.
 */
package app.common.core.manager.stats;

import com.solsavex.gzkc.ShuaApplication;
import com.umeng.analytics.MobclickAgent;

public class StatisticsLogger {
    private static StatisticsLogger instance;

    public static synchronized StatisticsLogger getInstance() {
        if (instance == null) {
            instance = new StatisticsLogger();
        }
        return instance;
    }

    public void onEvent(String eventId) {
        MobclickAgent.onEvent(ShuaApplication.getContext(), eventId);
    }
}
