/*
 * A text view that handles every touch itself and reports each event as consumed, so it keeps the
 * whole gesture. A down presses the view, and an up or a cancel releases it. On an up, if
 * setEffective has set isEffective to true, the flag is cleared, isReleased is set and the pending
 * long-press runnable is removed; if the flag is false, the up returns right after releasing.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.display2.DisplayUtils;
import diagnostics.Logger2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TouchTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    AnalysisRepository mTouchCheckListener;
    private Runnable mLongPressRunnable;
    private int longTime = 500;
    /**
     * Set by an up that follows setEffective(true); the long-press runnable reads it.
     */
    boolean isReleased;
    boolean isEffective = false;
    private Logger2 mLog = Logger2.forTag("TouchTextView");
    public boolean changeJudgeArea = false;

    public interface AnalysisRepository {
    }

    public TouchTextView(Context context) {
        super(context, null);
    }

    /**
     * Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Every branch returns true,
     * including moves, so this view receives the rest of each gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20586, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DisplayUtils.dpToPx(55.0f);
        getWidth();
        switch (event.getAction()) {
            case 0:
                setPressed(true);
                return true;
            case 1:
                setPressed(false);
                this.mLog.debug("---------dispatchTouchEvent--ACTION_UP--isEffective=" + this.isEffective);
                if (!this.isEffective) {
                    // the touch check listener is never set, so nothing is notified here
                    return true;
                }
                this.isReleased = true;
                // Clearing the flag means a later up only releases the view, until
                // setEffective(true) is called again.
                this.isEffective = false;
                removeCallbacks(this.mLongPressRunnable);
                return true;
            case 3:
                setPressed(false);
                // the touch check listener is never set, so nothing is notified here
                return true;
            default:
                return true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 20587, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.setVisibility(visibility);
        }
    }

    public void setOnTouchCheckListener(AnalysisRepository listener) {
    }

    /**
     * Must be called with true before an up if that up is to mark the view released.
     */
    public void setEffective(boolean isEffective) {
        this.isEffective = isEffective;
    }

    public void setLongTime(int longTime) {
        this.longTime = longTime;
    }

    /**
     * Only this constructor creates mLongPressRunnable; the one-argument constructor leaves it
     * null.
     */
    public TouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mLongPressRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20588, new Class[0], Void.TYPE).isSupported && !TouchTextView.this.isReleased) {
                    return;
                }
            }
        };
    }
}
