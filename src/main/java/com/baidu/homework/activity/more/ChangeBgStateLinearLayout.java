/*
 * A LinearLayout that fades the whole row, children included, to 60% opacity while pressed and
 * back to full opacity on release.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChangeBgStateLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChangeBgStateLinearLayout(Context context) {
        super(context);
    }

    public ChangeBgStateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The boolean is handed to the patch as a Byte of 1 or 0. A patch that reports isSupported
        // replaces the rest of this method.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4209, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // super runs first, so the pressed drawable state is updated before the alpha changes.
        super.setPressed(pressed);
        if (pressed) setAlpha((float) 0.6);
        else setAlpha((float) 1);
    }
}
