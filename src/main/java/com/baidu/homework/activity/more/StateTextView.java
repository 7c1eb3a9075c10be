/*
 * A TextView that fades to 60% opacity while pressed and returns to full opacity once released.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public StateTextView(Context context) {
        super(context);
    }


    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4234, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        // Both values are absolute. An alpha set on this view beforehand is lost after the first
        // press change.
        if (pressed) setAlpha((float) 0.6);
        else setAlpha((float) 1);
    }
}
