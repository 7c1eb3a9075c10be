/*
 * A RelativeLayout that fades itself and everything inside it to 60% opacity while pressed, and
 * restores full opacity on release.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChangeBgStateRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChangeBgStateRelativeLayout(Context context) {
        super(context);
    }

    public ChangeBgStateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // If a patch handles this call, neither the pressed state nor the alpha is changed here.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4210, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        // Fixed values of 0.6 and 1 overwrite any alpha the layout was given before the press.
        if (pressed) setAlpha((float) 0.6);
        else setAlpha((float) 1);
    }

}
