/*
 * Callback that, for a positive value, makes the activity's search suggestion view visible again
 * when the top view's search box holds text; zero or negative values do nothing.
 */
package com.baidu.homework.index.indexsearch;

import android.text.TextUtils;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearButtonCallback implements IntegerCallback<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IndexSearchActivity activity;

    public ClearButtonCallback(IndexSearchActivity indexSearchActivity) {
        this.activity = indexSearchActivity;
    }

    @Override // com.baidu.homework.index.indexsearch.IntegerCallback
    public final void onValue(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 24439, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null num throws NullPointerException here.
        int i = num.intValue();
        Class cls = Integer.TYPE;
        // This second Robust check uses the unboxed int signature with id 24438; a patch or a
        // value of 0 or less stops here, e.g. 3 goes on but 0 returns.
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 24438, new Class[]{cls}, Void.TYPE).isSupported || i <= 0) {
            return;
        }
        IndexSearchActivity indexSearchActivity = this.activity;
        // The suggestions came back: show their list again, but only while the search box has text
        if (!TextUtils.isEmpty(indexSearchActivity.getTopView().getCurrentContent())) {
            indexSearchActivity.getSearchSugView().setVisibility(View.VISIBLE);
        }
    }
}
