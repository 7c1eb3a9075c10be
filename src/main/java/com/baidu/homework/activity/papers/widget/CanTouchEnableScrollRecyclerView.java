/*
 * Lets a list stop intercepting touch events from its children: while enableScroll is false,
 * onInterceptTouchEvent returns false, so the list never takes a touch stream away from a child to
 * scroll it. Its only setting is the flag, changed through setEnableScroll.
 */
package com.baidu.homework.activity.papers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CanTouchEnableScrollRecyclerView extends CustomRecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to true, so the list intercepts normally until setEnableScroll(false) is called.
     */
    boolean enableScroll = true;

    public CanTouchEnableScrollRecyclerView(Context context) {
        super(context);
    }

    public CanTouchEnableScrollRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // If a redirect installed in changeQuickRedirect reports the call as supported, its
        // boolean is returned and the code below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 5801, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this.enableScroll) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }
}
