/*
 * A TextView that drops to 60% opacity while pressed and returns to full opacity when released.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChangeBgStateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChangeBgStateTextView(Context context) {
        super(context);
    }

    public ChangeBgStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // A patch reporting isSupported takes over completely, and this method returns at once.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4211, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        // The alpha is set, not multiplied. A view that started at 0.5 ends at 1 after one press
        // and release.
        if (pressed)setAlpha((float) 0.6);
        else setAlpha((float) 1);



    }

}
