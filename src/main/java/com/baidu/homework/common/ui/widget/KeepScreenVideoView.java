/*
 * Plays video while keeping the screen awake only during playback: start and resume switch the
 * keep-screen-on flag on, and pause and stopPlayback switch it off. Each override sets the flag
 * before it delegates to the parent player.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带有屏幕常亮功能的播放视频VideoView
 */
public class KeepScreenVideoView extends ScaleVideoView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KeepScreenVideoView(Context context) {
        super(context);
    }

    public KeepScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the flag here lets the display sleep while playback is paused.
        setKeepScreenOn(false);
        super.pause();
    }

    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setKeepScreenOn(true);
        super.resume();
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // start and resume both set the flag, so playback that begins by either call keeps the
        // display awake.
        setKeepScreenOn(true);
        super.start();
    }

    @Override
    public void stopPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setKeepScreenOn(false);
        super.stopPlayback();
    }

}
