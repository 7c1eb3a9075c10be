/*
 * Asynchronous startup task that creates the SDK instance for the application, sets the share app
 * ids on the share config and sets the login source.
 */
package com.baidu.homework.launchtasks;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.share.ShareConfigProvider;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.tauth.Tencent;

public class TencentInstanceTask extends LaunchTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TencentInstanceTask() {
        super("TencentInstanceTask");
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19829, new Class[0], Void.TYPE).isSupported) {
            // Any Throwable, including a missing SDK class, is printed and swallowed, so the
            // remaining steps in the try are skipped but startup continues.
            try {
                Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getApplication());
                ShareConfigProvider.getShareConfig().setQqAppId("YOUR_QQ_APP_ID").setWechatAppId("YOUR_WECHAT_APP_ID");
                LoginManager.getInstance().setSource("YOUR_LOGIN_SOURCE_KEY");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
