/*
 * A FrameLayout whose direct children fade to 60% while it is pressed and return to full alpha on
 * release. The layout's own alpha is not changed. Views passed to addExcludeChild are skipped and
 * keep whatever alpha they have. The enabled state is not checked, so a disabled layout still
 * fades.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class StateFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use. Null means that no child is excluded.
     */
    private List<View> mExcludeViews;

    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFrameLayout(Context context) {
        super(context);
    }

    private void changeChildAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this,
                changeQuickRedirect, false, 4225, new Class[]{Float.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        // Each child gets an absolute alpha. A child that had 0.5 becomes 0.6 while pressed and
        // 1.0 after release. Membership uses List.contains.
        for (int i=0; i<count; ++i) {
            View child = getChildAt(i);
            if (null == mExcludeViews
                    || !mExcludeViews.contains(child)) {
                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    public void addExcludeChild(View childView) {
        if (PatchProxy.proxy(new Object[]{childView}, this, changeQuickRedirect, false, 4226,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entries are never removed. A view stays excluded even if it is later moved out of this
        // layout and back in.
        if (null == mExcludeViews) {
            mExcludeViews = new LinkedList<View>();
        }
        mExcludeViews.add(childView);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4224,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        if (pressed) {
            changeChildAlpha(0.6F);
        } else {
            changeChildAlpha(1.0F);
        }
    }
}
