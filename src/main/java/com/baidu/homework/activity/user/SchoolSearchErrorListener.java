/*
 * On a failed target-school search it clears the results on UserSetTargetSchoolActivity and shows
 * a toast with the error code's message. A Robust patch may take over the handler.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

// 搜索失败时的反馈功能
public final class SchoolSearchErrorListener extends NetRequest.ErrorListener {
    public final UserSetTargetSchoolActivity activity;

    public SchoolSearchErrorListener(UserSetTargetSchoolActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11044, new Class[]{NetException.class}, Void.TYPE).isSupported)
            return;

        // Results are cleared first, so old matches are not left on screen next to the error.
        activity.clearResults();
        // The toast text is the message of e.getErrorCode().
        ToastUtil.showToast(activity, 0, e.getErrorCode().message);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
