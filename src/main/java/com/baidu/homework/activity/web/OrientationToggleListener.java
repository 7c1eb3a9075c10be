/*
 * Switches the video activity between portrait and landscape on each click, and changes the
 * full-screen button image to match the new orientation.
 */
package com.baidu.homework.activity.web;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 处理横竖屏切换的事件
 */
public final class OrientationToggleListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final VideoPlayActivity activity;

    public OrientationToggleListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13537, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second patch check, keyed to the activity's own redirect field, can take over the
        // toggle body; when it does, neither the image nor the orientation changes.
        if (PatchProxy.proxy(new Object[0], activity, VideoPlayActivity.changeQuickRedirect, false, 13486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 竖屏切到横屏，否则切回竖屏，同时更新按钮图标
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.fullScreenImage.setImageResource(2131234659);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return;
        }
        // Any requested orientation other than portrait, such as landscape or unspecified, falls
        // through to here and is set to portrait.
        activity.fullScreenImage.setImageResource(2131234654);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
