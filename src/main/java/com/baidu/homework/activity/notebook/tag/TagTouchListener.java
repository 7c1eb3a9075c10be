/*
 * Turns raw touches on a tag view into clicks. It calls the wrapped listener on ACTION_UP and dims
 * the view to 0.6 alpha while pressed. Returning true consumes every event, so the view's own
 * touch handling, including normal click dispatch and focus on touch, does not run.
 */
package com.baidu.homework.activity.notebook.tag;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TagTouchListener implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final View.OnClickListener listener;

    public TagTouchListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 5175, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The click fires on every ACTION_UP, even when the finger has slid off the view; a
        // cancelled gesture only restores alpha.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onClick(v);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Alpha is restored on ACTION_UP or ACTION_CANCEL, so a press that ends any other way
            // stays dimmed.
            v.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1.0f);
        }
        return true;
    }
}
