/*
 * Task whose work dismisses the GradleUxcTipsPopup it was built with. The popup is captured at
 * construction, and dismissal is skipped only when PatchProxy reports the work call as supported.
 */
package com.baidu.homework.common.login.core;

import com.baidu.homework.activity.user.widget.GradleUxcTipsPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

public final class WidgetWorkTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradleUxcTipsPopup widget;

    public WidgetWorkTask(GradleUxcTipsPopup gradleUxcTipsPopup) {
        this.widget = gradleUxcTipsPopup;
    }

    @Override
    public final void work() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17006, new Class[0], Void.TYPE).isSupported) {
            this.widget.dismiss();
        }
    }
}
