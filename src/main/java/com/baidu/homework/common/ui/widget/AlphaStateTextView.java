/*
 * A TextView that dims to 60% opacity while pressed and returns to full opacity when released.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AlphaStateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlphaStateTextView(Context context) {
        super(context);
    }

    public AlphaStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19952, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The super call comes first so the standard pressed and drawable state update before the
        // alpha changes.
        super.setPressed(pressed);

        // Alpha is set on every pressed change, so any alpha applied elsewhere is overwritten on
        // the next press or release.
        if (pressed) {
            setAlpha(0.6F);
        } else {
            setAlpha(1.0F);
        }
    }

}
