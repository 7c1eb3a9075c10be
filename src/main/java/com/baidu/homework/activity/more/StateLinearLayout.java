package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Linear layout that dims its children while pressed, like StateFrameLayout.
 */
public class StateLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4227,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        float alpha = pressed ? 0.6F : 1.0F;
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).setAlpha(alpha);
        }
    }
}
