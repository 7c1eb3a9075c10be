package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;

import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter;
import com.baidu.homework.activity.web.WebTaskRunnable;
import com.meituan.robust.PatchProxy;

// Runs one of several delayed actions, chosen by caseIndex.
public final class CorrectDelayedAction implements Runnable {
    /**
     * Picks the delayed action and the type target is cast to; indexes other than 0 to 3 run the
     * feed adapter removal.
     */
    public final int caseIndex;
    public final Object target;

    public CorrectDelayedAction(Object obj, int index) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                {
                    NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) this.target;
                    if (!PatchProxy.proxy(new Object[]{activity}, null, NewV2CorrectSearchActivity.changeQuickRedirect,
                            true, 7602, new Class[]{NewV2CorrectSearchActivity.class}, void.class).isSupported) {
                        activity.onDelayedRefresh();
                    }
                    return;
                }
            case 1:
            case 2:
                // Case 1 was the HLS playlist tracker's posted refresh (HLS is not rebuilt in the
                // player stand-in) and case 2 the camera view's display listener, which calls a
                // compiler-made accessor that source can't name; nothing posts either.
                return;
            case 3:
                // Stands inline in SliceVideoView (its hideRunnable).
                throw new UnsupportedOperationException("SliceVideoView posts its hide itself");
            default:
                {
                    DFeedListAdapter adapter = (DFeedListAdapter) this.target;
                    if (!PatchProxy.proxy(new Object[]{adapter}, null, DFeedListAdapter.changeQuickRedirect, true,
                            23338, new Class[]{DFeedListAdapter.class}, void.class).isSupported) {
                        // Removing index 0 and then notifying removal at 0 keeps the adapter data
                        // and RecyclerView positions in step; items must not be empty here.
                        adapter.items.remove(0);
                        adapter.notifyItemRemoved(0);
                        // The follow-up goes to the list the adapter fills, the view the removal
                        // was posted on.
                        View rootView = adapter.getMPresenter().getRecyclerView();
                        // Without a root view the follow-up task is never scheduled.
                        if (rootView != null) {
                            // Posted, not run directly, so the task runs on a later turn of the
                            // view's message queue, after this removal.
                            rootView.post(new WebTaskRunnable(adapter, 9));
                        }
                    }
                    return;
                }
        }
    }
}
