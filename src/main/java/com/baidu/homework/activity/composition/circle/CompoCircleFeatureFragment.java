/*
 * Shows the featured-composition feed in a pull view that loads pages of 15 and has 40dp section
 * headers. The wiring matches the attention feed: a CircleFeedItemContract2 reports to the
 * CompoCircleFeatureAdapter's listener, which forwards item actions to a CircleFeedHelper. The
 * first page is requested at the end of initContentView with no login check. Each request carries
 * the grade category from CircleRequestParams and is handled by FeatureListCallback or
 * FeatureErrorCallback on this fragment. A returned "deletePosition" makes the helper refresh that
 * item.
 */
package com.baidu.homework.activity.composition.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.composition.listener.CircleFeedItem;
import app.composition.listener.FeatureErrorCallback;
import app.composition.listener.FeatureListAdapter;
import app.composition.listener.FeatureListCallback;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.composition.CircleRequestParams;
import com.baidu.homework.activity.composition.SectionDecoration;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompCircleGoodList;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;

import java.util.ArrayList;

public class CompoCircleFeatureFragment extends CircleBaseTitleFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CompoCircleFeatureAdapter adapter;
    public CircleFeedHelper presenter;
    /**
     * 0 for a fresh load, and 15 more for each load-more.
     */
    public int pageOffset = 0;
    public CircleFeedItemContract2 dataManager = null;
    public long lastRefreshTime = 0;
    public final ArrayList<com.baidu.homework.activity.composition.CompositionItem> pendingItems = new ArrayList<>();
    public final ArrayList<CircleFeedItem> items = new ArrayList<>();

    @Override
    public final boolean isHeaderShown() {
        // A Robust patch that supports this call replaces the body and returns its own value.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.recyclerView == null) {
            return false;
        }
        int count = this.recyclerView.getAdapter().getItemCount();
        // If the list is hidden or has at most one item, the method returns true without checking
        // the scroll position.
        if (this.recyclerView.getVisibility() == View.VISIBLE && count > 1) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // The header counts as shown only when the first item is visible and its top is
                // exactly the 40dp header height from the decoration below.
                if (position == 0 && this.recyclerView.getChildAt(position).getTop() - DisplayUtils.dpToPx(40.0f) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1251, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initContentView(inflater, container, savedInstanceState);
        this.pullView.setFootViewNoMoreHint("已看完所有文章，明天再来吧");
        // With pull-down off, the first load is started directly at the end of this method.
        this.pullView.setCanPullDown(false);
        this.dataManager = new CircleFeedItemContract2(((BaseActivity) getActivity()).getDialogUtil());
        this.adapter = new CompoCircleFeatureAdapter(this, this.dataManager);
        // The adapter is created first so its listener can receive item changes from the data
        // manager.
        this.dataManager.callback = this.adapter.feedItemListener;
        this.presenter = new CircleFeedHelper(getActivity(), 1);
        // Until this assignment, the adapter's listener drops item actions.
        this.adapter.presenter = this.presenter;
        this.recyclerView.setAdapter(this.adapter);
        // A patch can replace just the decoration setup. Otherwise a FeatureListAdapter bound to
        // this fragment supplies the headers.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1252, new Class[0], Void.TYPE).isSupported) {
            FeatureListAdapter adapter = new FeatureListAdapter(this);
            SectionDecoration.SectionDecorationFactory f = SectionDecoration.SectionDecorationFactory.create(adapter);
            f.decoration.headerHeight = DisplayUtils.dpToPx(40.0f);
            f.decoration.rightMargin = DisplayUtils.dpToPx(3.0f);
            this.recyclerView.addItemDecoration(f.decoration);
        }
        this.pullView.setOnUpdateListener(new RecyclerPullView.PullRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRefresh(boolean isLoadMore) {
                if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1257, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                CompoCircleFeatureFragment.this.loadFeatureList(isLoadMore);
            }
        });
        // This feed loads right away, logged in or not.
        loadFeatureList(false);
    }

    public final void loadFeatureList(final boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1253, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, a fresh load uses offset 0, and each load-more adds 15, giving 15, then 30.
        // The offset changes before the request is sent.
        if (!isLoadMore) {
            this.pageOffset = 0;
        } else {
            this.pageOffset += 15;
        }
        // The arguments are a page size of 15, the current offset, the grade category, and 0.
        CompCircleGoodList.Input input = CompCircleGoodList.Input.buildInput(15, this.pageOffset, CircleRequestParams.getGradeCategory(), 0);
        NetRequest.request(getActivity(), input, new FeatureListCallback(this), new FeatureErrorCallback(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1255, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The extra is -1 when the returned intent lacks it.
            int deletePosition = data.getIntExtra("deletePosition", -1);
            // -1, or any index at or beyond items.size(), is skipped.
            if (deletePosition != -1 && deletePosition < this.items.size()) {
                CircleFeedItem item = this.items.get(deletePosition);
                if (item != null) {
                    // Unlike the attention feed, no statistics event is logged before the refresh.
                    this.presenter.fetchItemDetail(item, deletePosition, this.adapter.feedItemListener);
                }
            }
        }
    }
}
