/*
 * TextView that dims to 60% alpha while pressed and returns to full alpha on release only when
 * enabled.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PaperStateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaperStateTextView(Context context) {
        super(context);
    }

    public PaperStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5576, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(0.6f);
        } else if (isEnabled()) {
            setAlpha(1.0f);
        }
    }
}
