/*
 * Generic base activity for screens that host a video view of type T. onCreate sets the content
 * from getLayoutResId, or from getContentView when that id is 0. It then disables swipe-back,
 * clears dark status-bar mode, creates the toast helper and calls the initParam and initView hooks
 * in that order. The pause, resume and destroy callbacks forward to mVideoView, and each forward
 * does nothing while it is null. Every patched method first offers the call to PatchProxy and
 * skips its own body when the proxy reports it handled it.
 */
package com.dradenor.sdk.player.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.utils.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.BaseVideoView;

import ui.ToastUtil;

public class BaseActivity<T extends BaseVideoView> extends ZybBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity mActivity;
    public ToastUtil mDialogUtil;
    /**
     * Left null by this class; a subclass must assign it before the lifecycle forwards reach any
     * player.
     */
    public T mVideoView;

    public View getContentView() {
        return null;
    }

    /**
     * A non-zero layout id takes priority over getContentView; when the id is 0 and the view is
     * null, no content is set at all.
     */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public Integer getStaticStatusBarColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52074, new Class[0], Integer.class);
        // Uses a fixed color resource unless the proxy returns its own color.
        return proxy.isSupported ? (Integer) proxy.result : Integer.valueOf(getResources().getColor(2131100245));
    }

    public void initParam() {
    }

    public void initView() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 52067, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        } else if (getContentView() != null) {
            setContentView(getContentView());
        }
        setSwapBackEnabled(false);
        StatusBarUtil.clearStatusBarDarkMode(this);
        // Assigned after setContentView and before the hooks, so subclasses can read mActivity and
        // mDialogUtil inside initParam and initView.
        this.mActivity = this;
        this.mDialogUtil = new ToastUtil();
        // Both hooks run after the content view is set, so views looked up in initView already
        // exist.
        initParam();
        initView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the player after the superclass has finished its own destroy handling.
        releaseVideo();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pauses playback together with the activity, and resumeVideo restarts it in onResume, so
        // playback follows whether the screen is in the foreground.
        pauseVideo();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        resumeVideo();
    }

    public void pauseVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        T t = this.mVideoView;
        if (t != null) {
            t.pause();
        }
    }

    public void releaseVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        T t = this.mVideoView;
        if (t != null) {
            t.release();
        }
    }

    public void resumeVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        T t = this.mVideoView;
        if (t != null) {
            t.resume();
        }
    }
}
