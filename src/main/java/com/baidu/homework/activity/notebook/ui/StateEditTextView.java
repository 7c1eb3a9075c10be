/*
 * An EditText that dims to 60% opacity while pressed and returns to full opacity when released.
 */
package com.baidu.homework.activity.notebook.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StateEditTextView extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateEditTextView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5274, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The superclass records the pressed state first, then alpha is set from the same flag, so
        // it follows every press change.
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(0.6f);
        } else {
            setAlpha(1.0f);
        }
    }

    public StateEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
