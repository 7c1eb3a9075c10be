/*
 * A Button that shows its pressed state by fading to 60% opacity, then returns to full opacity on
 * release.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StateButton extends Button{
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4220, new Class[]{Boolean.TYPE},
                 Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        // The fixed alpha replaces any alpha the button had. It is applied after super has updated
        // the pressed drawable state.
        if (pressed) setAlpha((float) 0.6);
        else setAlpha((float) 1);
    }
}
