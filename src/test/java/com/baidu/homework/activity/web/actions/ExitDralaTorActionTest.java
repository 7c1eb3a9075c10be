/*
 * Calls the exitDralaTor action on a fully set-up bare Activity with empty params, then reads the
 * finish flag and the result code through Robolectric's shadow.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's "exitDralaTor" action: the page closes and tells its caller so with result 107. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExitDralaTorActionTest {

    @Test
    public void thePageClosesWithResult107() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No callback is passed, so the only answer is the activity's finish and its result code.
        HybridActionManager.getInstance().getWebAction(null, "exitDralaTor").onAction(activity, new JSONObject(), null);

        assertTrue(activity.isFinishing());
        assertEquals(107, shadowOf(activity).getResultCode());
    }
}
