/*
 * Click listener held by CompChMidColUnitAdapter. It asks the adapter's activity to load its data
 * again, passing the flags false, true, false, false to requestData.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshClickListener implements View.OnClickListener {

    public final CompChMidColUnitAdapter adapter;

    public RefreshClickListener(CompChMidColUnitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 611, new Class[]{View.class}, Void.TYPE).isSupported) return;
        CompChMidColUnitActivity activity = adapter.activity;
        // The request is sent only when TextAndPageChecks.e returns true for the activity;
        // otherwise the click is ignored.
        if (androidx.collection.TextAndPageChecks.e(activity)) activity.requestData(false, true, false, false);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
