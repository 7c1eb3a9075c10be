/*
 * Runs the keepScreenOn action with different params and reads back only the keep-screen-on bit of
 * the activity's window, so each result is either that flag's value or 0.
 */
package com.dradenor.parent.activity.web.actions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.WindowManager;

import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's "keepScreenOn" action: 1 keeps the page's screen on, anything else lets it go off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeepScreenOnActionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private int keepScreenFlag(JSONObject params) throws Exception {
        HybridActionManager.getInstance().getWebAction(null, "keepScreenOn").onAction(activity, params, null);
        return activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    @Test
    public void oneKeepsTheScreenOn() throws Exception {
        // The value is passed as the string "1", and the action takes it as turning the flag on.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                keepScreenFlag(new JSONObject().put("keepScreen", "1")));
    }

    @Test
    public void anyOtherValueOrNoneLetsTheScreenGoOff() throws Exception {
        // The flag is set again before each call, so a 0 result proves the action cleared it; a
        // missing keepScreen key is handled the same as a value of 2.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(0, keepScreenFlag(new JSONObject().put("keepScreen", 2)));

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(0, keepScreenFlag(new JSONObject()));
    }
}
