/*
 * Shows the attention feed, the compositions from followed users, in a pull view that loads pages
 * of 15 and has 40dp section headers. initContentView links a CircleFeedItemContract2, a
 * CompoCircleFeatureAdapter and a CircleFeedHelper. Item changes from the data manager reach the
 * adapter's feedItemListener, and item actions are passed on to the helper. Each request goes
 * through NetRequest with AttentionListCallback and AttentionErrorCallback built on this fragment.
 * A logged-out user sees a login prompt instead, and a successful login ends in LoginCallback
 * reloading the list from offset 0.
 */
package com.baidu.homework.activity.composition.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stats.LoginManager;
import app.composition.listener.AttentionErrorCallback;
import app.composition.listener.AttentionListAdapter;
import app.composition.listener.AttentionListCallback;
import app.composition.listener.CircleFeedItem;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.composition.SectionDecoration;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcircleuserfollowlist;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;
import app.display2.ListStateView;

import java.util.ArrayList;

public class CompoCircleAttentionFragment extends CircleBaseTitleFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CompoCircleFeatureAdapter adapter;
    public CircleFeedHelper presenter;
    /**
     * Start index of the last requested page: 0 for a fresh load, and 15 more for each load-more.
     */
    public int pageOffset = 0;
    public CircleFeedItemContract2 dataManager = null;
    public long lastRefreshTime = 0;
    public final ArrayList<com.baidu.homework.activity.composition.CompositionItem> pendingItems = new ArrayList<>();
    /**
     * Read by updateEmptyState to decide whether the list is empty, and by onActivityResult to
     * find the item at a returned position.
     */
    public final ArrayList<CircleFeedItem> items = new ArrayList<>();
    public Compcircleuserfollowlist request = new Compcircleuserfollowlist();

    @Override
    public final boolean isHeaderShown() {
        // When a Robust patch supports this call, its result is returned and the body below is
        // skipped. Every method here starts with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1233, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With no RecyclerView yet, no header is reported.
        if (this.recyclerView == null) {
            return false;
        }
        int count = this.recyclerView.getAdapter().getItemCount();
        // A hidden list, or one with at most one item, skips the scroll check and falls through to
        // return true.
        if (this.recyclerView.getVisibility() == View.VISIBLE && count > 1) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // True only while the first item is visible and its top sits exactly 40dp down,
                // the header height given to the section decoration below.
                if (position == 0 && this.recyclerView.getChildAt(position).getTop() - DisplayUtils.dpToPx(40.0f) == 0) {
                    return true;
                }
            }
            // Any other layout manager or scroll position counts as the header not being shown.
            return false;
        }
        return true;
    }

    @Override
    public final void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1225, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initContentView(inflater, container, savedInstanceState);
        this.pullView.setFootViewNoMoreHint("已看完所有文章，明天再来吧");
        this.dataManager = new CircleFeedItemContract2(((BaseActivity) getActivity()).getDialogUtil());
        // Pull-down is disabled, so the first page is requested directly at the end of this
        // method. The listener below handles the later loads.
        this.pullView.setCanPullDown(false);
        this.adapter = new CompoCircleFeatureAdapter(this, this.dataManager);
        // The adapter must exist before its listener can be handed to the data manager, which
        // reports item changes through it.
        this.dataManager.callback = this.adapter.feedItemListener;
        this.presenter = new CircleFeedHelper(getActivity(), 1);
        // The adapter's listener only forwards item actions while presenter is set. Until this
        // line, such actions are dropped.
        this.adapter.presenter = this.presenter;
        this.recyclerView.setAdapter(this.adapter);
        // This second patch check covers only the decoration setup, so a patch can replace that
        // step alone.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0], Void.TYPE).isSupported) {
            AttentionListAdapter adapter = new AttentionListAdapter(this);
            SectionDecoration.SectionDecorationFactory f = SectionDecoration.SectionDecorationFactory.create(adapter);
            // This 40dp header height is the same offset isHeaderShown subtracts from the first
            // child's top.
            f.decoration.headerHeight = DisplayUtils.dpToPx(40.0f);
            f.decoration.rightMargin = DisplayUtils.dpToPx(3.0f);
            this.recyclerView.addItemDecoration(f.decoration);
        }
        this.pullView.setOnUpdateListener(new RecyclerPullView.PullRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRefresh(boolean isLoadMore) {
                if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1234, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // false restarts paging at offset 0, and true moves on to the next page of 15.
                CompoCircleAttentionFragment.this.loadAttentionList(isLoadMore);
            }
        });
        // Logged-out users get the login prompt and no request is sent.
        if (LoginManager.getInstance().isLoggedIn()) {
            loadAttentionList(false);
        } else {
            updateEmptyState(false);
        }
    }

    public final void loadAttentionList(final boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1227, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, a fresh load uses offset 0, and two load-mores after it use 15 and then 30.
        // The offset changes before the request is sent.
        if (!isLoadMore) {
            this.pageOffset = 0;
        } else {
            this.pageOffset += 15;
        }
        // The saved last-update time is sent with each request, next to the offset and the page
        // size of 15.
        long lastTime = PreferenceHelper.getLong(CommonPreference.KEY_ATTENTION_UPDATE_LASTTIME);
        Compcircleuserfollowlist.Input input = Compcircleuserfollowlist.Input.buildInput(this.pageOffset, 15, lastTime);
        NetRequest.request(getActivity(), input, new AttentionListCallback(this), new AttentionErrorCallback(this));
    }

    /**
     * true shows the no-data text and refreshes the pull view with whether items is empty. false
     * shows the login prompt.
     */
    public final void updateEmptyState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1229, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasMore) {
            ListStateView.CustomState builder = this.pullView.getLayoutSwitchViewUtil().customStateView();
            builder.text = getActivity().getResources().getString(R.string.composition_attention_no_data);
            builder.apply();
            this.pullView.refresh(this.items.isEmpty(), false, false);
            return;
        }
        // Not logged in: show the login prompt
        ListStateView.CustomState builder = this.pullView.getLayoutSwitchViewUtil().customStateView();
        // The type is kept so the same view can be shown explicitly after apply.
        ListStateSwitcher.StateViewType stateViewType = builder.viewType = ListStateSwitcher.StateViewType.NO_LOGIN_VIEW;
        builder.text = getActivity().getResources().getString(R.string.composition_attention_login_hint);
        builder.firstText = "立即登录";
        // The click listener is registered on the no-login view before apply. A click runs
        // LoginClickListener, then checkLogin, then LoginCallback, which reloads from offset 0.
        this.pullView.getLayoutSwitchViewUtil().setViewOnClickListener(stateViewType, new LoginClickListener(this));
        builder.apply();
        this.pullView.getLayoutSwitchViewUtil().showView(stateViewType);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1232, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The position comes back from the opened activity under the key "deletePosition". A
            // missing extra gives -1.
            int deletePosition = data.getIntExtra("deletePosition", -1);
            // -1, or an index at or beyond items.size(), is ignored. For example, with 3 items a
            // returned 3 does nothing.
            if (deletePosition != -1 && deletePosition < this.items.size()) {
                CircleFeedItem item = this.items.get(deletePosition);
                if (item != null) {
                    StatisticsLogger.logEvent("COMPOSITION_ATTENTION_ITEM_CLICK");
                    // The helper refreshes this item. The listener passed here can redraw one row
                    // or save the item state through the presenter.
                    this.presenter.fetchItemDetail(item, deletePosition, this.adapter.feedItemListener);
                }
            }
        }
    }
}
