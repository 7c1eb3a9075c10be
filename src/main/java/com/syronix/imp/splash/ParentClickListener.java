package com.syronix.imp.splash;

import android.view.View;

/**
 * 视频父布局的点击事件
 */
public final class ParentClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    public ParentClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click with the clicked view; a null listener makes the click a no-op.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
