/*
 * A ConstraintLayout that fades on press and can keep chosen children at their own alpha. Until
 * addExcludeChild is first called, the whole layout fades to 0.6 and back to 1. After that, the
 * layout's own alpha is left alone, and each direct child not in the exclude list gets the alpha
 * instead. Press changes while disabled leave alpha unchanged.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class StateConstraintLayout extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first exclusion. Whether it is null decides between fading the whole layout
     * and fading children one by one.
     */
    private List<View> mExcludeViews;

    public StateConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateConstraintLayout(Context context) {
        super(context);
    }

    private void changeChildAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 4222,
                new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        if (mExcludeViews == null) {
            setAlpha(alpha);
            return;
        }
        // Only direct children are visited, so excluding a deeper view has no effect. Membership
        // is tested with List.contains.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!mExcludeViews.contains(child)) {
                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    /**
     * Call this before the layout is pressed. Once the list exists, later press changes act only
     * on children. A view added twice behaves as if added once.
     */
    public void addExcludeChild(View childView) {
        if (PatchProxy.proxy(new Object[]{childView}, this, changeQuickRedirect, false, 4223,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == mExcludeViews) {
            mExcludeViews = new LinkedList<>();
        }
        mExcludeViews.add(childView);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4221,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        // super.setPressed still runs while disabled, so the pressed drawable state changes even
        // though alpha does not.
        if (!isEnabled()) {
            return;
        }
        if (pressed) {
            changeChildAlpha(0.6F);
        } else {
            changeChildAlpha(1.0F);
        }
    }
}
