/*
 * Makes the list's empty state paint the first child of its empty-state widget with the common
 * secondary background colour. It does this after the parent class has built the state view, so
 * that its colour wins. If the lookup, cast or colour change throws, the exception is swallowed
 * and the default look stays.
 */
package com.baidu.homework.feature.home.components.feed;

import android.content.Context;
import android.view.View;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.empty.UxcEmptyView;

import app.display2.ListStateView;

public final class FeedEmptyHolder extends ListStateView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedEmptyHolder(Context context, View view, View.OnClickListener onClickListener) {
        super(context, view, onClickListener);
    }

    @Override
    public final void initStateView(View view) {
        // When PatchProxy reports the call as supported, the whole body is skipped, including the
        // parent's setup.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22433, new Class[]{View.class}, Void.TYPE).isSupported) {
            super.initStateView(view);
            try {
                // A null root view or a missing empty_state id leaves the widget null, so no
                // colour is applied.
                UxcEmptyView uxcEmptyView = view != null ? (UxcEmptyView) view.findViewById(R.id.empty_state) : null;
                if (uxcEmptyView != null) {
                    View childAt = uxcEmptyView.getChildAt(0);
                    if (childAt != null) {
                        childAt.setBackgroundColor(context.getResources().getColor(R.color.common_bg_2));
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
