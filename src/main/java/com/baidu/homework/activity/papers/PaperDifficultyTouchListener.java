/*
 * Forwards every touch it receives to the activity's pager through dispatchTouchEvent and returns
 * the pager's answer. Touches on the attached view are therefore handled as if they had landed on
 * the pager, unless a patch supplies the result instead.
 */
package com.baidu.homework.activity.papers;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PaperDifficultyTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDifficultyChooseActivity activity;

    public PaperDifficultyTouchListener(PaperDifficultyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 5541, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.activity.pager.dispatchTouchEvent(event);
    }
}
