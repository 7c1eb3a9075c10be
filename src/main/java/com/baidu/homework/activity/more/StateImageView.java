/*
 * An ImageView that fades to 60% opacity while pressed and is set back to full opacity on release.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StateImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateImageView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4227, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        // Runs after super.setPressed, so the pressed drawable is already selected when the fade
        // is applied. Any earlier alpha is replaced.
        if (pressed) setAlpha((float) 0.6);
        else setAlpha((float) 1);
    }
}
