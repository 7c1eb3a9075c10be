/*
 * Handles the result of a collection request for an AbstractSearchV2Activity. The result arrives
 * as a Pair2 of two strings. The pair goes into the activity's queryIdMap, then the second string
 * is passed to the web listener. If the activity allows it and that string is non-empty, the
 * collect state is refreshed. These steps run in that order after a PatchProxy hook on the
 * activity, which can take over the whole handling.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.base.Pair2;

public final class SearchCollectionCallback
implements ResultCallback {
    public final AbstractSearchV2Activity activity;
    public final ChangeCollectionAction.OnWebCollectionResultListener listener;

    public SearchCollectionCallback(AbstractSearchV2Activity abstractSearchV2Activity, ChangeCollectionAction.OnWebCollectionResultListener onWebCollectionResultListener) {
        this.activity = abstractSearchV2Activity;
        this.listener = onWebCollectionResultListener;
    }

    @Override
    public final void callback(Object object) {
        // Any object other than a Pair2 fails here with ClassCastException, as do non-string
        // elements in the casts below.
        Pair2 pair = (Pair2) object;
        AbstractSearchV2Activity activity = this.activity;
        ChangeCollectionAction.OnWebCollectionResultListener listener = this.listener;
        if (PatchProxy.proxy(new Object[]{listener, pair}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7217, new Class[]{ChangeCollectionAction.OnWebCollectionResultListener.class, Pair2.class}, Void.TYPE).isSupported) {
            return;
        }
        String key = (String) pair.getFirst();
        String value = (String) pair.getSecond();
        // The value is stored in queryIdMap only while the activity has a search result and no
        // patch handles the hook.
        if (!PatchProxy.proxy(new Object[]{key, value}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7169, new Class[]{String.class, String.class}, Void.TYPE).isSupported && activity.searchResult != null) {
            activity.queryIdMap.put(key, value);
        }
        // A null listener is allowed and only skips the notification.
        if (listener != null) {
            listener.collectionResultListener((String) pair.getSecond());
        }
        // The refresh needs both isCollectRefreshEnabled and a second value that is neither null
        // nor empty.
        if (activity.isCollectRefreshEnabled() && !TextUtils.isEmpty((CharSequence) pair.getSecond())) {
            activity.refreshCollectState();
        }
    }

}
