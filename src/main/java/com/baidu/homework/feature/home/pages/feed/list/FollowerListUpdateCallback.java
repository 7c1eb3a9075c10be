/*
 * Handles the result of a full reload of DHPFollowerFragment's follower list. On error, an empty
 * list shows state 4; otherwise the loaded rows stay and only feedCallback.onHide() runs. On
 * success, pageStyle -1 shows state 3. A style different from the one last applied rebuilds the
 * RecyclerView's layout manager, decoration and scroll listener: style 2 gets a staggered
 * two-column grid and any other style a vertical list. The fragment's items are then replaced,
 * pushed to the adapter and state 2 or 3 is shown. A log event and a toast may follow, depending
 * on needStat.
 */
package com.baidu.homework.feature.home.pages.feed.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display2.DisplayUtils;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.feature.home.components.feed.DGridSpaceItemDecoration;
import com.baidu.homework.feature.home.components.feed.ExpandStaggeredGridLayoutManager;
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;
import stats.LoginManager;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class FollowerListUpdateCallback implements HomeFeedRepository.FeedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DHPFollowerFragment fragment;
    /**
     * When true, a successful reload logs FA4_033 and shows a no-updates toast, but only for a
     * logged-in user on a resumed fragment that is visible.
     */
    public final boolean needStat;

    public FollowerListUpdateCallback(DHPFollowerFragment fragment, boolean z) {
        this.fragment = fragment;
        this.needStat = z;
    }

    @Override
    public final void onError(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 23214, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        DHPFollowerFragment fragment = this.fragment;
        // State 4 is shown only when nothing is loaded. With items present the existing list is
        // kept.
        if (fragment.items.size() == 0) {
            fragment.showState(4);
            return;
        }
        FeedItemAdapter feedItemAdapter = fragment.feedCallback;
        if (feedItemAdapter != null) {
            feedItemAdapter.onHide();
        }
    }

    @Override
    public final void onSuccess(HomeFeedRepository.FollowerData data) {
        DHPFollowerFragment listFragment = this.fragment;
        // These locals alias the fragment's own objects, so the changes below act directly on
        // fragment state.
        final DGridSpaceItemDecoration decoration = listFragment.gridSpaceDecoration;
        final FollowerItemDecoration followerItemDecoration = listFragment.followerItemDecoration;
        ArrayList<HomeFeedRepository.FollowerItemBean> followerItems = listFragment.items;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 23213, new Class[]{HomeFeedRepository.FollowerData.class}, Void.TYPE).isSupported) {
            return;
        }
        List<HomeFeedRepository.FollowerItemBean> newItems = data.list;
        int i = data.pageStyle;
        // pageStyle -1 shows state 3 and leaves the list, the layout and lastPosition untouched.
        if (i == -1) {
            listFragment.showState(3);
            return;
        }
        // lastPosition holds the last applied pageStyle. The layout is rebuilt only when the style
        // changes; an unchanged style keeps the current manager, decorations and listeners.
        if (listFragment.lastPosition != i) {
            RecyclerView recyclerView = listFragment.recyclerView;
            if (recyclerView != null) {
                // Both decorations are removed before the new style is set up, so the other
                // style's spacing is never left attached.
                recyclerView.removeItemDecoration(followerItemDecoration);
            }
            RecyclerView recyclerView2 = listFragment.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.removeItemDecoration(decoration);
            }
            // If either of the two PatchProxy checks on the fragment reports a patch, the built-in
            // grid setup is skipped.
            if (i == 2) {
                // Staggered two-column layout with grid spacing
                if (!PatchProxy.proxy(new Object[]{listFragment}, null, DHPFollowerFragment.changeQuickRedirect, true, 23205, new Class[]{DHPFollowerFragment.class}, Void.TYPE).isSupported
                        && !PatchProxy.proxy(new Object[0], listFragment, DHPFollowerFragment.changeQuickRedirect, false, 23195, new Class[0], Void.TYPE).isSupported) {
                    ExpandStaggeredGridLayoutManager manager = new ExpandStaggeredGridLayoutManager(2, 1);
                    manager.setGapStrategy(0);
                    RecyclerView recyclerView3 = listFragment.recyclerView;
                    if (recyclerView3 != null) {
                        recyclerView3.setLayoutManager(manager);
                    }
                    RecyclerView recyclerView4 = listFragment.recyclerView;
                    if (recyclerView4 != null) {
                        recyclerView4.setItemAnimator(null);
                    }
                    RecyclerView recyclerView5 = listFragment.recyclerView;
                    if (recyclerView5 != null) {
                        recyclerView5.setAnimation(null);
                    }
                    // The 5 dp spacing is written onto the shared decoration before it is added.
                    decoration.spacing = DisplayUtils.dpToPx(5.0F);
                    RecyclerView recyclerView6 = listFragment.recyclerView;
                    if (recyclerView6 != null) {
                        recyclerView6.addItemDecoration(decoration);
                    }
                    RecyclerView recyclerView7 = listFragment.recyclerView;
                    if (recyclerView7 != null) {
                        recyclerView7.addOnScrollListener(new RecRecyclerScrollListener(listFragment, manager));
                    }
                }
            } else if (!PatchProxy.proxy(new Object[]{listFragment}, null, DHPFollowerFragment.changeQuickRedirect, true, 23206, new Class[]{DHPFollowerFragment.class}, Void.TYPE).isSupported
                    && !PatchProxy.proxy(new Object[0], listFragment, DHPFollowerFragment.changeQuickRedirect, false, 23196, new Class[0], Void.TYPE).isSupported) {
                // Vertical linear layout with follower item decoration
                LinearLayoutManager manager = new LinearLayoutManager(listFragment.getContext(), 1, false);
                RecyclerView recyclerView3 = listFragment.recyclerView;
                if (recyclerView3 != null) {
                    recyclerView3.setLayoutManager(manager);
                }
                RecyclerView recyclerView4 = listFragment.recyclerView;
                if (recyclerView4 != null) {
                    recyclerView4.setItemAnimator(null);
                }
                RecyclerView recyclerView5 = listFragment.recyclerView;
                if (recyclerView5 != null) {
                    recyclerView5.setAnimation(null);
                }
                RecyclerView recyclerView6 = listFragment.recyclerView;
                if (recyclerView6 != null) {
                    recyclerView6.addItemDecoration(followerItemDecoration);
                }
                RecyclerView recyclerView7 = listFragment.recyclerView;
                if (recyclerView7 != null) {
                    recyclerView7.addOnScrollListener(new FollowRecyclerScrollListener(listFragment, manager));
                }
            }
            // Recorded after the rebuild, so the next response with the same style skips it.
            listFragment.lastPosition = i;
        }
        // The list is cleared even when the new page is empty, so an empty result ends in state 3
        // below.
        followerItems.clear();
        if (!newItems.isEmpty()) {
            followerItems.addAll(newItems);
        }
        DFeedFollowerAdapter feedAdapter2 = listFragment.adapter;
        if (feedAdapter2 != null) {
            ArrayList<HomeFeedRepository.FollowerItemBean> followerItems2 = followerItems;
            Object[] objArr = {followerItems2};
            ChangeQuickRedirect changeQuickRedirect2 = DFeedFollowerAdapter.changeQuickRedirect;
            Class[] clsArr = new Class[1];
            clsArr[0] = List.class;
            // The adapter's rows are replaced only when the list is non-empty. With an empty
            // result the adapter keeps its old rows while the fragment shows state 3.
            if (!PatchProxy.proxy(objArr, feedAdapter2, changeQuickRedirect2, false, 23292, clsArr, Void.TYPE).isSupported && followerItems2 != null && !followerItems2.isEmpty()) {
                feedAdapter2.items.clear();
                feedAdapter2.items.addAll(followerItems2);
                feedAdapter2.notifyDataSetChanged();
            }
        }
        if (followerItems.size() == 0) {
            listFragment.showState(3);
        } else {
            listFragment.showState(2);
        }
        // All four conditions must hold. isResumed and getUserVisibleHint keep the log and the
        // toast from firing for a fragment that is off screen.
        if (this.needStat && LoginManager.getInstance().isLoggedIn() && listFragment.isResumed() && listFragment.getUserVisibleHint()) {
            StatKt.log("FA4_033", "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b());
            ToastUtil.showToast("暂无内容更新");
        }
    }
}
