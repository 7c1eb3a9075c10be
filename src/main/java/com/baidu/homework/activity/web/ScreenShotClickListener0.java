/*
 * Handles the first share button of WebScreenShotActivity. It tracks the click with code "0", then
 * shares the activity's screenshot file through shareToWxFriend, with a waiting dialog shown
 * before the call and dismissed once it returns. The share result goes to
 * ScreenShotShareListener0, which tracks success under the same code.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ScreenShotClickListener0 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final com.baidu.homework.activity.web.WebScreenShotActivity activity;

    public ScreenShotClickListener0(com.baidu.homework.activity.web.WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13576, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.trackDakaClick("0");
            ToastUtil dialogUtil = this.activity.dialogUtil;
            // This inner check uses the activity's own redirect, so a patch of the activity's
            // share step can replace the dialog and share calls while the click above is still
            // tracked.
            if (!PatchProxy.proxy(new Object[0], this.activity, com.baidu.homework.activity.web.WebScreenShotActivity.changeQuickRedirect, false, 13565, new Class[0], Void.TYPE).isSupported) {
                dialogUtil.showWaitingDialog(this.activity, "", true);
                ShareUtilsFacade.shareToWxFriend(this.activity, this.activity.getScreenshotFile(), "webcreenshot", "", new ScreenShotShareListener0(this.activity));
                dialogUtil.dismissWaitingDialog();
            }
        }
    }
}
