/*
 * Handles a click on the init screen by counting a newcomer-chain statistic and then opening the
 * privacy dialog. The dialog gets a PrivacyAgreeCallback built from the same container, launch
 * task and activity captured at construction. A hotfix patch can take over the whole click, and
 * then neither step runs.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.init.InitActivityLaunchTask;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.meituan.robust.PatchProxy;

public final class InitActivityClickListener implements View.OnClickListener {
    public final InitActivity activity;
    public final ViewGroup container;
    public final InitActivityLaunchTask initHelper;

    /**
     * Argument order (container, task, activity) differs from the field order, so callers must
     * pass them in the order declared here.
     */
    public InitActivityClickListener(ViewGroup cl, InitActivityLaunchTask initHelper, InitActivity ac) {
        this.activity = ac;
        this.container = cl;
        this.initHelper = initHelper;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{activity, container, initHelper, v}, null,
                PrivacyDialogHelper.changeQuickRedirect, true, 15903,
                new Class[]{Activity.class, ViewGroup.class, InitTask.class, View.class}, void.class).isSupported) {
            return;
        }
        // Counted before the dialog is shown, so the statistic records the click even if showing
        // the dialog then throws.
        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBQ_002_2);
        PrivacyDialogLauncher.show(0, activity, new PrivacyAgreeCallback(container, initHelper, activity));
    }
}
