/*
 * A fragment that shows a paged list of favourited composition items in a pull-to-load recycler
 * view. onCreateView builds the view once and, on later calls, reuses the cached root. It then
 * requests the page at pageIndex through NetRequest, with a load listener and an error listener
 * that are given this fragment. updateList is the single place where the shared dataList is
 * changed and pushed to the adapter, including switching to an empty-state message. A result from
 * another activity can remove one row by its position.
 */
package com.baidu.homework.activity.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.FeedRecyclerPullView;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.composition.CompositionChineseMaterialActivity;
import com.baidu.homework.activity.favorite.adapter.FavoriteCompWriteListAdapter;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class FavoriteCompWriteListFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public FavoriteCompWriteListAdapter adapter;
    /**
     * The backing list for the adapter, which is handed this same instance by updateList; it is
     * changed only by clearing or by removing one index there.
     */
    public final ArrayList dataList = new ArrayList();
    /**
     * Number of rows asked for in each request built by loadPage.
     */
    public final int pageSize = 10;
    public FeedRecyclerPullView pullView;
    public CustomRecyclerView recyclerView;
    public View rootView;
    /**
     * Page index sent by onCreateView's initial loadPage call.
     */
    public int pageIndex = 0;
    /**
     * Set once the view has been inflated, so a later onCreateView can return the cached root
     * instead of rebuilding it.
     */
    public boolean isViewCreated = false;

    public final void loadPage(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2824, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The request carries both the page index and the fixed page size of 10.
        Compquestionfollowlist.Input buildInput = Compquestionfollowlist.Input.buildInput(i, this.pageSize);
        // The load listener receives i so the response can be tied to the page that was asked for.
        // this.activity comes from onAttach, so this must run after attachment.
        NetRequest.request(this.activity, buildInput, new CompWriteListLoadListener(this, i), new CompWriteListErrorListener(this));
    }

    public final void updateEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2827, new Class[0], Void.TYPE).isSupported || getActivity() == null || !(getActivity() instanceof CompositionChineseMaterialActivity)) {
            return;
        }
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 2831, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK; any other result code leaves the list untouched.
        if (getActivity() == null || i2 != -1) {
            return;
        }
        // A missing extra defaults to -1, which updateList treats as no removal but still
        // refreshes the adapter.
        updateList(intent.getIntExtra("deletePosition", -1), false);
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2822, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 2821, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A view can have only one parent, so the cached root is detached from its old container
        // before being returned. This path skips reloading and the statistics event.
        if (this.rootView != null && !isDetached() && this.isViewCreated) {
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            return this.rootView;
        }
        this.isViewCreated = true;
        getArguments().getInt("INPUT_TYPE");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.job_fragment_account_home_work, viewGroup, false);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2823, new Class[0], Void.TYPE).isSupported) {
            FeedRecyclerPullView feedRecyclerPullView = this.rootView.findViewById(R.id.light_recycler_view);
            this.pullView = feedRecyclerPullView;
            feedRecyclerPullView.setFootViewNoMoreHint("到底啦，回顶部下拉刷新试试~");
            CustomRecyclerView recyclerView = this.pullView.getRecyclerView();
            this.recyclerView = recyclerView;
            // 2 is View.OVER_SCROLL_NEVER, which turns off the edge glow.
            recyclerView.setOverScrollMode(2);
            FavoriteCompWriteListAdapter favoriteCompWriteListAdapter = new FavoriteCompWriteListAdapter();
            // The adapter's fields are filled in directly before it is attached to the recycler
            // view.
            favoriteCompWriteListAdapter.items = new ArrayList();
            favoriteCompWriteListAdapter.fragment = this;
            favoriteCompWriteListAdapter.inflater = LayoutInflater.from(getContext());
            this.adapter = favoriteCompWriteListAdapter;
            this.recyclerView.setAdapter(favoriteCompWriteListAdapter);
            VerticalLayoutManager verticalLayoutManager = new VerticalLayoutManager(getActivity(), 1, false);
            verticalLayoutManager.setSmoothScrollbarEnabled(true);
            this.recyclerView.setLayoutManager(verticalLayoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A 5 dp white view is added as a footer, giving spacing below the last row.
            View view = new View(getActivity());
            view.setMinimumHeight(DisplayUtils.dpToPx(5.0f));
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.global_theme_white));
            this.recyclerView.addFooterView(view);
            // Pull-down is turned off, so new pages come only through the load-more listener.
            this.pullView.setCanPullDown(false);
            this.pullView.setOnUpdateListener(new CompWriteListLoadMoreListener(this));
        }
        // Called with the same value, 10, as pageSize before the first request goes out.
        this.pullView.prepareLoad(10);
        loadPage(this.pageIndex);
        StatisticsLogger.logEvent("MYFAVORITE_CNCOMPOSITION_CLICK");
        return this.rootView;
    }

    /**
     * z true clears the whole list; otherwise index i is removed only if it is in range. Example
     * with 3 rows: i = 1 leaves 2 rows, while i = 5 or -1 leaves all 3, but the adapter is still
     * refreshed.
     */
    public final void updateList(int i, boolean z) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2830, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList arrayList = this.dataList;
        if (z) {
            arrayList.clear();
        } else if (i >= 0 && i < arrayList.size()) {
            arrayList.remove(i);
        }
        this.adapter.setItems(arrayList);
        this.adapter.notifyDataSetChanged();
        // When no rows remain, the pull view switches to a custom state showing the
        // favorite_listEmpty text.
        if (arrayList.isEmpty()) {
            updateEmptyState();
            ListStateView.SwitchViewBuilder customStateView = this.pullView.getLayoutSwitchViewUtil().customStateView();
            customStateView.text = this.activity.getResources().getString(R.string.favorite_listEmpty);
            customStateView.apply();
            FeedRecyclerPullView feedRecyclerPullView = this.pullView;
            // The first argument is always true here, because this branch is entered only when the
            // list is empty.
            feedRecyclerPullView.refresh(arrayList.isEmpty(), false, false);
        }
    }
}
