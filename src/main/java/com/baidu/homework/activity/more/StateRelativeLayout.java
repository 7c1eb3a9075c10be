/*
 * A RelativeLayout that fades on press, with optional exclusions. Without exclusions, the layout
 * itself goes to 0.6 and back to 1. Once addExcludeChild has been called, only the non-excluded
 * direct children are faded and the layout's own alpha stays put. Press changes while disabled do
 * not touch alpha.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class StateRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until addExcludeChild runs. That choice switches changeChildAlpha from
     * whole-layout to per-child fading.
     */
    private List<View> mExcludeViews;

    public StateRelativeLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    public StateRelativeLayout(Context context) {
        super(context);
    }

    private void changeChildAlpha(float alpha){
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this,
                changeQuickRedirect, false, 4232, new Class[]{Float.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        int count=getChildCount();
        if (mExcludeViews==null) {
            setAlpha(alpha);
            return;
        }
        // Only direct children are looked at, so excluding a grandchild does nothing. Each
        // non-excluded child gets the fixed alpha, replacing its own.
        for (int i=0; i<count; ++i) {
            View child = getChildAt(i);
            if (!mExcludeViews.contains(child)) {
                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    /**
     * Register exclusions before the first press. After the list exists, release restores children
     * only and never the layout's own alpha.
     */
    public void addExcludeChild(View childView) {
        if (PatchProxy.proxy(new Object[]{childView}, this, changeQuickRedirect, false, 4233,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mExcludeViews==null) {
            mExcludeViews=new LinkedList<>();
        }
        mExcludeViews.add(childView);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4231, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // The pressed state is still passed to super before the enabled check, so drawables react
        // even when alpha does not.
        super.setPressed(pressed);

        // 不可用状态下不改变透明度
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
