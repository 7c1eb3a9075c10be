/*
 * An ImageView that gives touch feedback by fading itself. While pressed it draws at 60% opacity,
 * and on release it returns to full opacity.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChangeBgStateImageView extends ImageView {
    /**
     * Robust hot-patch hook. When a patch for a method is set here, PatchProxy runs it, reports
     * isSupported, and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChangeBgStateImageView(Context context) {
        super(context);
    }

    public ChangeBgStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChangeBgStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
     public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4208, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);

        // The alpha is absolute, not relative to the current value. Any alpha set elsewhere is
        // replaced by 0.6 or 1 on each press change.
        if (pressed) setAlpha((float) 0.6);
        else setAlpha((float) 1);

    }
}
