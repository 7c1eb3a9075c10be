package com.syronix.imp.splash;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 视频父布局的点击事件. Used when clickarea is 1. Taps anywhere on the video's container go to the
 * shared item listener, with the container as the clicked view.
 */
public final class ParentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View.OnClickListener listener;

    public ParentClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39055, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the click with the clicked view; a null listener makes the click a no-op.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
