/*
 * Opens and closes the full-screen dialog of "VIPFECommonWebAlertView" through its action. ask
 * looks the action up by name on each call and passes webUrl with a show flag and a null callback.
 * openDialog asks with show 1 and asserts that the latest dialog is showing. Later steps close
 * that dialog either through another ask with show 0 or through the action's onActivityResult.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page's "VIPFECommonWebAlertView" action: show 1 opens a full-screen dialog on the page it names;
 * show 0, or any activity result, closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipCommonPrivilegeActionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private WebAction ask(int show) throws Exception {
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "VIPFECommonWebAlertView");
        action.onAction(activity, new JSONObject().put("webUrl", "https://example.com/vip").put("show", show), null);
        return action;
    }

    private Dialog openDialog() throws Exception {
        ask(1);
        // getLatestDialog gives the dialog shown last, here the one this ask just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showOpensTheNamedPageInADialog() throws Exception {
        Dialog dialog = openDialog();

        // The dialog's web view is found by resource id; its shadow records the last URL it
        // loaded.
        HybridWebView page = dialog.findViewById(0x7f0918e1);
        assertEquals("https://example.com/vip", shadowOf(page.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void showZeroClosesTheDialogThatAnotherCallOpened() throws Exception {
        Dialog dialog = openDialog();

        // A separate lookup and call with show 0 closes the dialog an earlier call opened.
        ask(0);

        assertFalse(dialog.isShowing());
    }

    @Test
    public void anActivityResultClosesTheDialog() throws Exception {
        Dialog dialog = openDialog();

        HybridActionManager.getInstance().getWebAction(null, "VIPFECommonWebAlertView")
                .onActivityResult(activity, null, 1, Activity.RESULT_CANCELED, null);

        assertFalse(dialog.isShowing());
    }
}
