/*
 * Gives a RelativeLayout a pressed look: while the layout is enabled, pressing sets alpha 0.6 and
 * releasing sets 1.0. setPressed picks the value and changeChildAlpha applies it, to the layout
 * itself until addExcludeChild is first called, and afterwards to each direct child not in the
 * exclude list.
 */
package com.baidu.homework.common.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * RelativeLayout提供pressed状态
 */
public class StateRelativeLayout extends RelativeLayout {
    /**
     * Patch hook checked at the top of each method; when the proxy reports the call as handled,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<View> mExcludeViews = null;

    public StateRelativeLayout(Context context) {
        super(context);
    }

    public StateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{pressed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 17066, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)  return;
        super.setPressed(pressed);

        // When disabled, super still records the pressed state but no alpha changes.
        if(isEnabled()) {
            if (pressed) {
                changeChildAlpha(0.6f);
            } else {
                changeChildAlpha(1.0f);
            }
        }
    }

    private void changeChildAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 17067, new Class[]{Float.TYPE}, Void.TYPE).isSupported)  return;
        int len = getChildCount();
        // With no exclude list, the layout's own alpha is set, which fades every child at once;
        // once a list exists, only children are changed and the layout keeps its alpha.
        if(mExcludeViews == null) {
            setAlpha(alpha);
            return;
        }
        for(int i=0; i<len; ++i) {
            View child = getChildAt(i);
            if(mExcludeViews.contains(child)) {
                continue;
            }
            getChildAt(i).setAlpha(alpha);
        }
    }

    public void addExcludeChild(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 17068, new Class[]{View.class}, Void.TYPE).isSupported)  return;
        if(mExcludeViews == null) {
            mExcludeViews = new LinkedList<>();
        }

        // Duplicates are kept, and the list is matched with List.contains against direct children
        // only.
        mExcludeViews.add(child);
    }
}
