package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.meituan.robust.PatchProxy;

import java.util.List;

/* Shared click listener; caseId selects which call site it serves. */
public final class FollowerImageClickListener implements View.OnClickListener {
    public final Object $fisrtClickListener;
    public final Object $secondClickListener;
    public final int caseId;

    /**
     * caseId 0 expects a FollowerImageHolder as obj and a List as obj2. A mismatched pair throws
     * ClassCastException on the first click, not at construction.
     */
    public FollowerImageClickListener(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.$fisrtClickListener = obj;
        this.$secondClickListener = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.$secondClickListener;
        Object obj2 = this.$fisrtClickListener;
        switch (i) {
            case 0:
                FollowerImageHolder followerImageHolder = (FollowerImageHolder) obj2;
                List list = (List) obj;
                if (!PatchProxy.proxy(new Object[]{followerImageHolder, list, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23455, new Class[]{FollowerImageHolder.class, List.class, View.class}, Void.TYPE).isSupported) {
                    // This opens the preview at index 0. Every list element must be a String, or
                    // toArray throws ArrayStoreException.
                    followerImageHolder.openImagePreview(0, (String[]) list.toArray(new String[0]));
                }
                return;
            // Other values were the word page's English audio click; that view handles its own
            // clicks, so nothing builds them here.
        }
    }
}
