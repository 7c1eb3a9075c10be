/*
 * Seeds the MallStatsData preferences with a pvid and the time it was saved, runs
 * getMallStatsData, and reads the pvid from the callback's answer. Each test sets both keys itself
 * before asking.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A page's "getMallStatsData" action: it answers the kept mall pvid while it is under 12 hours old. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetMallStatsDataActionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    /**
     * The same private preferences file the action reads. commit writes synchronously, so the
     * values are stored before the action runs.
     */
    private final SharedPreferences store = activity.getSharedPreferences("MallStatsData", Context.MODE_PRIVATE);

    private String ask() throws Exception {
        JSONObject[] answer = new JSONObject[1];
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "getMallStatsData");
        action.onAction(activity, new JSONObject(), new HybridWebView.JsCallback("onStats", null) {
            @Override
            public void call(JSONObject result) {
                answer[0] = result;
            }
        });
        // Read straight after onAction, so the action must call back synchronously; otherwise
        // answer[0] is still null here.
        return answer[0].getString("pvid");
    }

    @Test
    public void aRecentPvidIsAnswered() throws Exception {
        store.edit().putString("pvid", "pv-1").putLong("lastPvidTime", System.currentTimeMillis()).commit();

        assertEquals("pv-1", ask());
    }

    @Test
    public void aPvidOlderThanTwelveHoursIsClearedAndAnsweredEmpty() throws Exception {
        // One hour past the twelve-hour limit: 13 × 3,600,000 = 46,800,000 ms before now.
        long thirteenHoursAgo = System.currentTimeMillis() - Duration.ofHours(13).toMillis();
        store.edit().putString("pvid", "pv-1").putLong("lastPvidTime", thirteenHoursAgo).commit();

        assertEquals("", ask());
        // Clearing writes empty values rather than removing the keys: pvid is read back as the
        // empty string and the time as 0, not the defaults.
        assertEquals("", store.getString("pvid", null));
        assertEquals(0L, store.getLong("lastPvidTime", -1L));
    }
}
