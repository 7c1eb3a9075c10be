package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.CalendarContract;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's "app_ks_jumpCalendar" action: it opens the calendar app on a new all-day event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumpCalendarActionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private int jump() throws Exception {
        // The -1 start means "callback never ran". optInt also falls back to -1 when "jumpResult"
        // is missing, so neither case can pass as 0 or 1.
        int[] answer = {-1};
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "app_ks_jumpCalendar");
        // eventDate is a string of seconds. The begin time asserted below is 1700000000 × 1000 =
        // 1700000000000 milliseconds.
        action.onAction(activity, new JSONObject().put("eventName", "Maths test").put("eventDate", "1700000000"),
                new HybridWebView.JsCallback("onJump", null) {
                    @Override
                    public void call(JSONObject result) {
                        answer[0] = result.optInt("jumpResult", -1);
                    }
                });
        return answer[0];
    }

    @Test
    public void theCalendarAppOpensOnTheEventAtItsTime() throws Exception {
        ComponentName calendarApp = new ComponentName("com.example.calendar", "com.example.calendar.EditEvent");
        IntentFilter newEvent = new IntentFilter(Intent.ACTION_INSERT);
        newEvent.addCategory(Intent.CATEGORY_DEFAULT);
        // The scheme and the calendar authority are needed for the filter to match the data URI
        // Events.CONTENT_URI; an action and category alone would not resolve a URI-bearing intent.
        newEvent.addDataScheme("content");
        newEvent.addDataAuthority(CalendarContract.AUTHORITY, null);
        // The activity must be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(calendarApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(calendarApp, newEvent);

        assertEquals(1, jump());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, started.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, started.getData());
        assertEquals("Maths test", started.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(1700000000000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void withNoCalendarAppThePageIsToldItFailed() throws Exception {
        // With no matching activity the action answers 0 and starts nothing.
        assertEquals(0, jump());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
