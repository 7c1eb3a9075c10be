/*
 * Base fragment for the circle feed lists. initContentView wires up the pull-to-load view, its
 * recycler view and a footer spacer. updateListState later reports whether a list is empty to the
 * activity's scroll layout. The recyclerView and emptyListNotifier fields are shared state for
 * these steps, so initContentView must run before updateListState posts to recyclerView.
 * Subclasses supply isHeaderShown and inherit the fixed content layout.
 */
package com.baidu.homework.activity.composition.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.FeedRecyclerPullView;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.composition.RecycleScrollRelativeLayout;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.spin.ContentTagHelper;

import java.util.List;

import app.composition.listener.CircleFeedItem;
import app.display2.DisplayUtils;

public abstract class CircleBaseTitleFragment extends TitleFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the empty/non-empty result of updateListState; while it is null the delayed task
     * returns without doing anything.
     */
    public CircleTitleCallback emptyListNotifier;
    public FeedRecyclerPullView pullView;
    public TextView footerView;
    public CustomRecyclerView recyclerView;

    public abstract boolean isHeaderShown();

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_composition_circle_feed_list;
    }

    @Override
    public void initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the PatchProxy hook reports isSupported, the whole setup is skipped and none of the
        // fields below are assigned.
        if (PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1149, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        hideTitleBar(false);
        // contentLayout must already be inflated from getContentLayoutId, because pull_view and
        // footer are looked up inside it.
        this.pullView = this.contentLayout.findViewById(R.id.pull_view);
        this.footerView = this.contentLayout.findViewById(R.id.footer);
        this.pullView.setFootViewNoMoreHint("\u5230\u5e95\u5566\uff0c\u56de\u9876\u90e8\u4e0b\u62c9\u5237\u65b0\u8bd5\u8bd5~");
        this.recyclerView = this.pullView.getRecyclerView();
        // Mode 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll glow.
        this.recyclerView.setOverScrollMode(2);
        // Tags the activity's content view with the value 2
        Activity activity = getActivity();
        // The tag is written only when no patch takes over, the fragment has an activity and that
        // activity has an android.R.id.content view.
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(2)}, null, ContentTagHelper.changeQuickRedirect, true, 35414, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported && activity != null) {
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                contentView.setTag(2131493229, Integer.valueOf(2));
            }
        }
        this.pullView.prepareLoad(15);
        // The layout manager is created from getActivity(), so this setup depends on the fragment
        // being attached.
        VerticalLayoutManager verticalLayoutManager = new VerticalLayoutManager(getActivity(), 1, false);
        verticalLayoutManager.setSmoothScrollbarEnabled(true);
        this.recyclerView.setLayoutManager(verticalLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A plain view with a 5 dp minimum height and the line_color_bg color, added as the list
        // footer to act as a bottom spacer strip.
        View view = new View(getActivity());
        view.setMinimumHeight(DisplayUtils.dpToPx(5.0f));
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line_color_bg));
        this.recyclerView.addFooterView(view);
    }

    /**
     * A null list is ignored; an empty list reports empty = true.
     */
    public final void updateListState(final List<CircleFeedItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1151, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        // The task runs 200 ms later on the recycler view's queue and reads the list only then, so
        // changes made to the same list object within that delay are reflected.
        this.recyclerView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                CircleTitleCallback emptyStateCallback;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1152, new Class[0], Void.TYPE).isSupported || (emptyStateCallback = CircleBaseTitleFragment.this.emptyListNotifier) == null) {
                    return;
                }
                boolean empty = list.isEmpty();
                CompositionCircleTitleRunnable compositionCircleNewFragment = emptyStateCallback.runnable;
                // This patch check covers the callback's own step; if it is supported, the scroll
                // layout is not updated.
                if (PatchProxy.proxy(new Object[]{empty ? (byte) 1 : (byte) 0}, emptyStateCallback, CircleTitleCallback.changeQuickRedirect, false, 1284, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                CompositionCircleNewActivity compositionCircleNewActivity = compositionCircleNewFragment.activity;
                RecycleScrollRelativeLayout recycleScrollRelativeLayout = compositionCircleNewActivity.scrollLayout;
                // With no scroll layout on the activity, the result is dropped.
                if (recycleScrollRelativeLayout != null) {
                    // The top-view height is refreshed from the activity's content layout height
                    // before the empty flag is applied, so the layout sees the current height when
                    // it reacts to the flag.
                    recycleScrollRelativeLayout.refreshTopViewHeight(compositionCircleNewActivity.contentLayout.getHeight());
                    recycleScrollRelativeLayout.setListEmpty(empty);
                }
            }
        }, 200L);
    }
}
