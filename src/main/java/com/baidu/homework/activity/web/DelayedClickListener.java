package com.baidu.homework.activity.web;

import android.view.View;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击后交给 doDelayClick 延迟执行
 */
public final class DelayedClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final VideoPlayActivity activity;

    public DelayedClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13535, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click does nothing right away; togglePlayPause runs only when doDelayClick invokes
        // this callback.
        activity.doDelayClick(new ResultCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void callback(Object returnObject) {
                // A patch can also replace the callback body, and then togglePlayPause is not
                // called.
                if (PatchProxy.proxy(new Object[]{returnObject}, this, changeQuickRedirect, false, 13536, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.togglePlayPause();
            }
        });
    }
}
