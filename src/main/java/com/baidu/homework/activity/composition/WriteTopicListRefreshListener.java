/*
 * Pull-to-refresh callback for CompositionWriteTopicListActivity. Unless a Robust patch takes the
 * call, each refresh reloads the search results.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WriteTopicListRefreshListener implements RecyclerPullView.PullRefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionWriteTopicListActivity activity;

    public WriteTopicListRefreshListener(CompositionWriteTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(boolean fromPull) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromPull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1045, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only the pull flag varies; the other three arguments are always false, true, false, the
        // same as in ChMidColRefreshListener.
        activity.loadSearchResults(fromPull, false, true, false);
    }

}
