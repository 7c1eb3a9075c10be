/*
 * Handles the third share button of WebScreenShotActivity. It tracks the click with code "2", then
 * shares the screenshot file through shareToQQ, with a waiting dialog shown before the call and
 * dismissed after it returns. ScreenShotShareListener2 gets the result and tracks success with the
 * same code.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ScreenShotClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final com.baidu.homework.activity.web.WebScreenShotActivity activity;

    public ScreenShotClickListener2(com.baidu.homework.activity.web.WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13578, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.trackDakaClick("2");
            ToastUtil dialogUtil = this.activity.dialogUtil;
            // Guarded by the activity's redirect, not this listener's. Unlike shareToWxFriend and
            // shareToWxCircle, shareToQQ takes no second empty text argument.
            if (!PatchProxy.proxy(new Object[0], this.activity, com.baidu.homework.activity.web.WebScreenShotActivity.changeQuickRedirect, false, 13563, new Class[0], Void.TYPE).isSupported) {
                dialogUtil.showWaitingDialog(this.activity, "", true);
                ShareUtilsFacade.shareToQQ(this.activity, this.activity.getScreenshotFile(), "webcreenshot", new ScreenShotShareListener2(this.activity));
                dialogUtil.dismissWaitingDialog();
            }
        }
    }
}
