/*
 * Click handler for CompositionDetailActivity that runs the activity's share action, unless a
 * Robust patch handles the click first.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DetailClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionDetailActivity activity;

    public DetailClickListener(CompositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 783, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Nothing from the clicked view is used, so any view with this listener shares the same
        // article.
        activity.share();
    }

}
