/*
 * Handles actions on the VIP popup image. Both the main action (onCancel here) and the close
 * button dismiss the popup through the task's dialogHost and report the task finished with true.
 * Only the main action then navigates and logs a click event. An empty URL sends a user who is not
 * logged in to login, and any other URL opens in ZybWebActivity after AppEnvironment.toH5Url
 * converts it.
 */
package com.baidu.homework.activity.index.dialog;

import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.DialogFactory;
import ui.dialog.ImageListener;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class VipPopupListener implements ImageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IndexActivity activity;
    public final VipPresentDialog dialog;
    public final String url;

    public VipPopupListener(VipPresentDialog dialog, String url, IndexActivity activity) {
        this.dialog = dialog;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissing and finishing come before any navigation, so the task already counts as
        // finished when the next screen starts.
        DialogTask dialogTask = this.dialog;
        DialogFactory dialogHost = dialogTask.dialogHost;
        if (dialogHost != null) {
            dialogHost.dismissDialog();
        }
        DialogTaskFinishListener dialogTaskFinishListener = dialogTask.listener;
        if (dialogTaskFinishListener != null) {
            dialogTaskFinishListener.onTaskFinished(dialogTask, true);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the login
        // branch.
        String strUrl = this.url;
        // without a link the popup asks the user to log in
        if (TextUtils.isEmpty(strUrl)) {
            // A logged-in user with no link gets no navigation, and the popup simply closes.
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().startLoginActivity(this.activity, 1001);
            }
        } else {
            this.activity.startActivity(ZybWebActivity.createIntent(this.activity, AppEnvironment.toH5Url(strUrl)));
        }
        // The event is logged for every main-action tap, whichever branch ran.
        StatisticsLogger.logEvent("zybjzb_vippop_click");
    }

    @Override
    public final void onLoadImageSuccess() {
    }

    @Override
    public final void onCloseClick() {
        // Closing only dismisses and finishes, with no navigation and no event.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3836, new Class[0], Void.TYPE).isSupported) {
            DialogTask dialogTask = this.dialog;
            DialogFactory dialogHost = dialogTask.dialogHost;
            if (dialogHost != null) {
                dialogHost.dismissDialog();
            }
            DialogTaskFinishListener dialogTaskFinishListener = dialogTask.listener;
            if (dialogTaskFinishListener != null) {
                dialogTaskFinishListener.onTaskFinished(dialogTask, true);
            }
        }
    }
}
