/*
 * TextView whose one change in behaviour is press feedback through alpha. setLineSpacing is
 * overridden only to pass through PatchProxy before it calls the parent unchanged.
 */
package com.homework.ai_tab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description: 自定义TextView，在按下状态改变时改变透明度
 */

public class StateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setLineSpacing(float add, float mult) {
        if (PatchProxy.proxy(new Object[]{add, mult}, this, changeQuickRedirect, false, 27573,
                new Class[]{float.class, float.class}, void.class).isSupported) {
            return;
        }
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setPressed(boolean pressed) {
        // The pressed flag is boxed as a Byte, 1 or 0, for PatchProxy.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27574,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The parent call comes first so TextView records the pressed state before alpha is
        // adjusted.
        super.setPressed(pressed);
        //状态转变时改变透明度。
        if (isEnabled()) {
            if (pressed) {
                // Alpha is 0.6 while enabled and pressed and 1.0 on release; a disabled view stays
                // at 1.0 whether pressed or not.
                this.setAlpha((float) 0.6);
            } else {
                this.setAlpha((float) 1.0);
            }
        } else {
            this.setAlpha(1.0f);
        }
    }
}
