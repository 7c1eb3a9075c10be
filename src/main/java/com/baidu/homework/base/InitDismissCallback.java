/*
 * Runs as a ResultCallback when the user accepts the agreement shown over the splash. It recolours
 * and hides the splash container. If PrivacyDialogHelper still reports that agreement is needed,
 * it stores the agreement flag and runs the application's deferred onCreateInit. It then always
 * calls the launch task, so launching continues in both cases.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.InitActivityLaunchTask;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.PatchProxy;

/**
 * 同意协议，隐藏闪屏的回调
 */
public final class InitDismissCallback implements ResultCallback {

    public final ViewGroup container;
    public final InitActivity activity;
    public final InitActivityLaunchTask initListener;


    public InitDismissCallback(ViewGroup splashContainer, InitActivityLaunchTask initListener, InitActivity activity) {
        this.container = splashContainer;
        this.activity = activity;
        this.initListener = initListener;
    }


    @Override
    public void callback(Object data) {
        // The Boolean is only passed to PatchProxy. The rest of the method does not read it.
        Boolean result = (Boolean) data;
        if (PatchProxy.proxy(new Object[]{this.container, this.activity, this.initListener, result}, null, PrivacyDialogHelper.changeQuickRedirect, true, 15904,
                new Class[]{ViewGroup.class, Activity.class, InitLaunchListener.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.container.setBackgroundColor(this.activity.getResources().getColor(2131101110));
        // View.GONE, so the splash container is hidden and takes no layout space.
        this.container.setVisibility(View.GONE);
        // The agreement value "1" is written before onCreateInit runs. When no agreement is
        // needed, both steps are skipped.
        if (PrivacyDialogHelper.needsPermissionAgreement()) {
            PreferenceHelper.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
            BaseApplication.getInstance().onCreateInit();
        }
        // Reached whenever PatchProxy does not handle the call, whether or not agreement was
        // needed.
        this.initListener.call();
    }
}
