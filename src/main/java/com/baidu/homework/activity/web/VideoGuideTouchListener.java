/*
 * Dismisses the video play guide on the first touch. The touched view is removed from the guide
 * layer, and the VIDEO_PLAY_GUIDE preference is set to true to record that the guide was shown.
 */
package com.baidu.homework.activity.web;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 视频引导图触摸监听器
 * 当触摸事件发生时，移除引导图并设置已展示视频引导图
 */
public final class VideoGuideTouchListener implements View.OnTouchListener {
    // 热修复重定向变量
    public static ChangeQuickRedirect changeQuickRedirect;
    // 引导图层
    public final FrameLayout guideLayer;

    /**
     * 触摸事件监听器
     * @param view 触摸的View
     * @param motionEvent 触摸事件
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 热修复补丁已处理时直接返回其结果
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 13522, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        // A patched handler's boolean decides whether the event is consumed, and both the removal
        // and the preference write are skipped.
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // 移除引导图
        guideLayer.removeView(view);
        // 设置已展示视频引导图
        PreferenceUtils2.setBoolean(WebPreference.VIDEO_PLAY_GUIDE, true);
        // 返回true表示消费该触摸事件
        return true;
    }

    /**
     * 构造函数
     *
     * @param frameLayout 引导图层
     */
    public VideoGuideTouchListener(FrameLayout frameLayout) {
        // The view passed to onTouch must be a child of this layer, or removeView has no visible
        // effect while the preference is still set.
        this.guideLayer = frameLayout;
    }
}
