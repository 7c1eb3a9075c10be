/*
 * Runs the status-bar action through the shared action manager against a Robolectric activity and
 * reads back which of the two full-screen window flags are set. Each test first sets the opposite
 * flag, so the assertion shows a change and not just a flag that was already there.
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

/** A page's "app_ks_configStatusBar" action: 1 hides the status bar (full screen), 0 shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigStatusBarActionTest {
    private static final int FULL = WindowManager.LayoutParams.FLAG_FULLSCREEN;
    private static final int NOT_FULL = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private int screenFlags(Object hideStatusBar) throws Exception {
        HybridActionManager.getInstance().getWebAction(null, "app_ks_configStatusBar")
                .onAction(activity, new JSONObject().put("hideStatusBar", hideStatusBar), null);
        // Keeps only the two full-screen bits, so other flags the window carries don't affect the
        // comparison; with just FULL set, the result is FULL.
        return activity.getWindow().getAttributes().flags & (FULL | NOT_FULL);
    }

    @Test
    public void oneHidesTheStatusBar() throws Exception {
        // Because the mask covers both flags, a result equal to FULL also shows that the action
        // cleared NOT_FULL.
        activity.getWindow().addFlags(NOT_FULL);

        assertEquals(FULL, screenFlags(1));
    }

    @Test
    public void zeroShowsTheStatusBar() throws Exception {
        activity.getWindow().addFlags(FULL);

        assertEquals(NOT_FULL, screenFlags(0));
    }

    @Test
    public void otherValuesLeaveTheWindowAsItIs() throws Exception {
        activity.getWindow().addFlags(FULL);

        // Neither 2 nor a string counts as 1 or 0, so the FULL set beforehand stays and NOT_FULL
        // is not added.
        assertEquals(FULL, screenFlags(2));
        assertEquals(FULL, screenFlags("hide"));
    }
}
