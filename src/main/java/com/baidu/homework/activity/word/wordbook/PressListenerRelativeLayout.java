/*
 * Dims the layout to 60% opacity while pressed and drives a press-and-hold timer through its
 * listener. The listener is cast to PressStateListener, whose controller holds the handler and the
 * delayedPress field shared by successive presses. A press replaces any pending task with a new
 * one due in 500 ms; a release cancels it, clears delayedPress and posts a PressPostRunnable.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PressListenerRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be a PressStateListener or null; any other PressListener fails the cast in setPressed.
     */
    private PressListener mPressListener;

    public interface PressListener {
    }

    public PressListenerRelativeLayout(Context context) {
        super(context);
    }

    public PressListenerRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setPressListener(PressListener pressListener) {
        this.mPressListener = pressListener;
    }

    @Override
    public void setPressed(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15136, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The base pressed state is set first, and the alpha change always applies, even if
            // the listener's guard below is supported.
            super.setPressed(z);
            if (z) {
                setAlpha(0.6f);
            } else {
                setAlpha(1.0f);
            }
            if (this.mPressListener != null) {
                PressStateListener pressStateListener = (PressStateListener) this.mPressListener;
                PressDelayController controller = pressStateListener.controller;
                Handler handler = controller.handler;
                // This second guard, on the listener, can skip the timer handling on its own.
                if (!PatchProxy.proxy(new Object[]{this, new Byte(z ? (byte) 1 : 0)}, pressStateListener, PressStateListener.changeQuickRedirect, false, 15252, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    if (z) {
                        // 按下后延迟 500ms 触发长按
                        if (controller.delayedPress != null) {
                            // Removing the old task first keeps at most one pending task per
                            // controller, so two quick presses do not fire twice.
                            handler.removeCallbacks(controller.delayedPress);
                        }
                        // The new task captures this view and the listener's position at the
                        // moment of the press.
                        controller.delayedPress = controller.new DelayedPressRunnable(this, pressStateListener.position);
                        handler.postDelayed(controller.delayedPress, 500L);
                        return;
                    }
                    if (controller.delayedPress != null) {
                        handler.removeCallbacks(controller.delayedPress);
                    }
                    // Cleared so a word still loading for this press shows no popup.
                    controller.delayedPress = null;
                    // Release handling is posted to the handler rather than run inline, so it runs
                    // after setPressed returns.
                    handler.post(new PressPostRunnable(pressStateListener));
                }
            }
        }
    }
}
