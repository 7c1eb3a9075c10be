/*
 * Relative layout that takes touches only in a strip along its bottom edge. The strip is 56 dp
 * tall, or 100 px in the layout editor, and both constructors set its height. Touches above the
 * strip return false, so this view does not consume them.
 */
package com.baidu.homework.activity.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;

public class ClickAreaRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int clickableHeight;

    public ClickAreaRelativeLayout(Context context) {
        super(context);
        this.clickableHeight = isInEditMode() ? 100 : DisplayUtils.dpToPx(56.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] args = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {MotionEvent.class};
        Class returnType = Boolean.TYPE;
        // When PatchProxy reports the call as handled (isSupported), its boxed Boolean is returned
        // and the rest of the method is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 3270, paramTypes, returnType);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the bottom clickableHeight pixels react to touches; a press that leaves that area is cancelled
        if (motionEvent.getY() < ((float) (getHeight() - this.clickableHeight))) {
            if (isPressed()) {
                // Action 3 is ACTION_CANCEL. Passing it to the superclass clears the pressed
                // state, so a finger that slides out of the strip cannot later fire a click.
                motionEvent.setAction(3);
                super.onTouchEvent(motionEvent);
            }
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public ClickAreaRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.clickableHeight = isInEditMode() ? 100 : DisplayUtils.dpToPx(56.0f);
    }
}
