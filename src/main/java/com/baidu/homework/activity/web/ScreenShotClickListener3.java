/*
 * Handles the fourth share button of WebScreenShotActivity. It tracks the click with code "3",
 * reads the screenshot file while a waiting dialog is up, then shares the file through
 * shareToWeibo. ScreenShotShareListener3 gets the result and tracks success under the same code.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import ui.ToastUtil;

public final class ScreenShotClickListener3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final com.baidu.homework.activity.web.WebScreenShotActivity activity;

    public ScreenShotClickListener3(com.baidu.homework.activity.web.WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13579, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.activity.trackDakaClick("3");
            ToastUtil dialogUtil = this.activity.dialogUtil;
            if (!PatchProxy.proxy(new Object[0], this.activity, com.baidu.homework.activity.web.WebScreenShotActivity.changeQuickRedirect, false, 13562, new Class[0], Void.TYPE).isSupported) {
                dialogUtil.showWaitingDialog(this.activity, "", true);
                // Here the dialog covers only getScreenshotFile. It is dismissed before
                // shareToWeibo runs, whereas the other share buttons dismiss it after their share
                // call returns.
                File file = this.activity.getScreenshotFile();
                dialogUtil.dismissWaitingDialog();
                ShareUtilsFacade.shareToWeibo(this.activity, file, "webcreenshot", new ScreenShotShareListener3(this.activity));
            }
        }
    }
}
