/*
 * A text view that drops to 60% opacity while pressed and returns to full opacity on release, but
 * only when enabled; a disabled view keeps whatever alpha it had.
 */
package com.dradenor.practice.paper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PaperStateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PaperStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperStateTextView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51711, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(0.6f);
        } else if (isEnabled()) {
            setAlpha(1);
        }
    }
}
