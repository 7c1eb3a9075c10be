/*
 * Provides a RecyclerView whose touch handling can be switched off. While enableScroll is false,
 * both dispatchTouchEvent and onTouchEvent return false without calling super, so neither the list
 * nor its children react to the gesture. Per Android's touch rules, a view that refuses
 * ACTION_DOWN gets no further events of that gesture, so parents handle it instead. The flag
 * starts true and can be changed at any time through setEnableScroll.
 */
package com.baidu.homework.activity.article.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EnableScrollRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean enableScroll = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 36, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean enableScroll = this.enableScroll;
        // The returned value here is always false.
        if (!enableScroll) {
            return enableScroll;
        }
        // Exceptions thrown while the RecyclerView dispatches the event are swallowed rather than
        // crashing the touch pipeline.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            // This returns true, marking the event as consumed, unless setEnableScroll(false) was
            // called during the failed dispatch.
            return this.enableScroll;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 37, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean enableScroll = this.enableScroll;
        if (!enableScroll) {
            return enableScroll;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public EnableScrollRecycleView(Context context) {
        super(context);
    }

    public EnableScrollRecycleView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EnableScrollRecycleView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
