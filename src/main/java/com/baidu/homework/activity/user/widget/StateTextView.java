/*
 * A TextView that gives press feedback by fading to 60% opacity while pressed and returning to
 * full opacity on release, but only while enabled. PatchProxy can take over the call before any of
 * this runs.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StateTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public StateTextView(Context context) {
        super(context);
    }

    public void setPressed(boolean pressed) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(pressed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13406, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.setPressed(pressed);
            // A disabled view keeps its current alpha, so one disabled while pressed stays at 0.6.
            if (isEnabled()) {
                if (pressed) {
                    setAlpha(0.6f);
                } else {
                    setAlpha(1.0f);
                }
            }
        }
    }
}
