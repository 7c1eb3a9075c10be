/*
 * A Task whose work closes the given GradleUxcTipsPopup, so the popup is dismissed whenever the
 * task runner calls work.
 */
package com.baidu.homework.activity.user.util;

import com.baidu.homework.activity.user.widget.GradleUxcTipsPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

/**
 * 年级Uxc提示框关闭任务
 */
public final class GradeWorkTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradleUxcTipsPopup view;

    public GradeWorkTask(GradleUxcTipsPopup v) { view = v; }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // view is set only in the constructor; a null popup throws NullPointerException here.
        view.dismiss();
    }
}
