/*
 * Runs show_alert with a title, a message and only a right button title, lets the main looper run,
 * then inspects the latest dialog's views by their resource ids.
 */
package com.dradenor.parent.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page's "show_alert" action: the app's alert dialog with the page's message and buttons; with one
 * button title the other button goes and the one left gets a fixed width.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowAlertActionTest {
    @Test
    public void aSingleButtonAlertShowsTheMessageAndAFixedWidthButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HybridActionManager.getInstance().getWebAction(null, "show_alert").onAction(activity,
                new JSONObject().put("alert_title", "T").put("alert_msg", "M").put("right_btn_title", "OK"), null);
        // Runs any posted main-thread work, so a dialog the action posts instead of showing
        // directly is up before it is looked up.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(com.baidu.homework.R.id.iknow_alert_dialog_content_message);
        assertEquals("M", message.getText().toString());
        TextView right = dialog.findViewById(com.baidu.homework.R.id.iknow_alert_dialog_button2);
        assertEquals("OK", right.getText().toString());
        // 130 is in dp: it is multiplied by the screen density and rounded, so at density 1.5 the
        // expected width is 195 px.
        assertEquals(Math.round(130 * activity.getResources().getDisplayMetrics().density), right.getLayoutParams().width);
    }
}
