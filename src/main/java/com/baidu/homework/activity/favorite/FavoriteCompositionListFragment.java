/*
 * A fragment that lists favourited compositions page by page, using the same lifecycle as the
 * question list: cached root view, first page requested on view creation, and every change made to
 * dataList through updateList. A tap opens the composition's detail screen for a result. When that
 * screen returns RESULT_OK with a deletePosition, the row is removed. A long press, offered only
 * inside CompositionChineseMaterialActivity, opens a confirmation dialog before a favourite is
 * deleted.
 */
package com.baidu.homework.activity.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.FeedRecyclerPullView;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.composition.CompositionChineseMaterialActivity;
import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.activity.favorite.adapter.FavoriteCompositionListAdapter;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Comparticlefollowlist;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class FavoriteCompositionListFragment extends BaseFragment implements CustomRecyclerView.OnItemClickListener, CustomRecyclerView.OnItemLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public FavoriteCompositionListAdapter adapter;
    /**
     * Shared with the adapter through updateList; click handlers index into it, so positions must
     * match the adapter's rows.
     */
    public final ArrayList dataList = new ArrayList();
    public final int pageSize = 10;
    public FeedRecyclerPullView pullView;
    public CustomRecyclerView recyclerView;
    public View rootView;
    /**
     * Page index used by onCreateView's initial request.
     */
    public int pageIndex = 0;
    /**
     * Marks that the view was built, enabling reuse of rootView on later onCreateView calls.
     */
    public boolean isViewCreated = false;

    @Override // com.baidu.homework.common.ui.list.CustomRecyclerView.OnItemLongClickListener
    public final void onItemLongClick(int i, View view) {
        // The patch check runs first; then the position must be within dataList before the item is
        // read, so an out-of-range long press does nothing.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 2852, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && i >= 0 && i < this.dataList.size()) {
            // Deletion by long press is offered only when the host is
            // CompositionChineseMaterialActivity; in any other host the gesture is ignored.
            if (getActivity() == null || !(getActivity() instanceof CompositionChineseMaterialActivity)) {
                return;
            }
            Comparticlefollowlist.ListItem listItem = (Comparticlefollowlist.ListItem) this.dataList.get(i);
            // A second patch check, this time with the chosen item and its position.
            if (PatchProxy.proxy(new Object[]{listItem, new Integer(i)}, this, changeQuickRedirect, false, 2854, new Class[]{Comparticlefollowlist.ListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Ask for confirmation before removing the item from the favorites
            ToastUtil toastUtil = new ToastUtil();
            // The dialog's click listener is given the dialog helper, the item and its row index,
            // with "取消" (cancel) and "确认" (confirm) as the two button labels.
            toastUtil.showDialog(getActivity(), null, "取消", "确认", new DeleteFollowClickListener(this, toastUtil, listItem, i), "确认要删除所选的收藏吗？");
        }
    }

    public final void loadPage(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2848, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The page index and page size of 10 are passed together with the two further fixed
        // arguments 1 and 0L.
        Comparticlefollowlist.Input buildInput = Comparticlefollowlist.Input.buildInput(i, this.pageSize, 1, 0L);
        // The load listener is given the page index it belongs to, and this.activity must already
        // be set by onAttach.
        NetRequest.request(this.activity, buildInput, new CompositionLoadListener(this, i), new CompositionErrorListener(this));
    }

    public final void updateEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2853, new Class[0], Void.TYPE).isSupported || getActivity() == null || !(getActivity() instanceof CompositionChineseMaterialActivity)) {
            return;
        }
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 2857, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        // The request code is not checked, so any RESULT_OK result carrying deletePosition removes
        // a row.
        if (getActivity() == null || i2 != -1) {
            return;
        }
        // The position comes back from the detail screen started in onItemClick; a missing extra
        // gives -1, so nothing is removed and the adapter is only refreshed.
        updateList(intent.getIntExtra("deletePosition", -1), false);
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2846, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 2845, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The cached root is removed from its previous parent before reuse, and on this path no
        // new request or statistics event is made.
        if (this.rootView != null && !isDetached() && this.isViewCreated) {
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            return this.rootView;
        }
        this.isViewCreated = true;
        getArguments().getInt("INPUT_TYPE");
        // The view is inflated without attaching, because the framework adds the returned view to
        // the container.
        this.rootView = layoutInflater.inflate(R.layout.job_fragment_account_home_work, viewGroup, false);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2847, new Class[0], Void.TYPE).isSupported) {
            this.pullView = this.rootView.findViewById(R.id.light_recycler_view);
            TextView textView = this.rootView.findViewById(R.id.feed_empty_hint);
            this.pullView.setFootViewNoMoreHint("到底啦，回顶部下拉刷新试试~");
            CustomRecyclerView recyclerView = this.pullView.getRecyclerView();
            this.recyclerView = recyclerView;
            // 2 is View.OVER_SCROLL_NEVER.
            recyclerView.setOverScrollMode(2);
            FavoriteCompositionListAdapter favoriteCompositionListAdapter = new FavoriteCompositionListAdapter();
            favoriteCompositionListAdapter.items = new ArrayList();
            // The adapter is given the activity saved in onAttach as its context.
            favoriteCompositionListAdapter.context = this.activity;
            favoriteCompositionListAdapter.inflater = LayoutInflater.from(this.activity);
            this.adapter = favoriteCompositionListAdapter;
            this.recyclerView.setAdapter(favoriteCompositionListAdapter);
            // The fragment handles both taps and long presses for every row.
            this.recyclerView.setOnItemClickListener(this);
            this.recyclerView.setOnItemLongClickListener(this);
            VerticalLayoutManager verticalLayoutManager = new VerticalLayoutManager(getActivity(), 1, false);
            verticalLayoutManager.setSmoothScrollbarEnabled(true);
            this.recyclerView.setLayoutManager(verticalLayoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            View view = new View(getActivity());
            // A 5 dp white footer gives spacing under the last item.
            view.setMinimumHeight(DisplayUtils.dpToPx(5.0f));
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.global_theme_white));
            this.recyclerView.addFooterView(view);
            // Pull-down is disabled; further pages come through CompositionLoadMoreListener.
            this.pullView.setCanPullDown(false);
            this.pullView.setOnUpdateListener(new CompositionLoadMoreListener(this));
        }
        // Prepared with 10, the same value as pageSize, before the first page is requested.
        this.pullView.prepareLoad(10);
        loadPage(this.pageIndex);
        StatisticsLogger.logEvent("MYFAVORITE_CNCOMPOSITION_CLICK");
        return this.rootView;
    }

    @Override // com.baidu.homework.common.ui.list.CustomRecyclerView.OnItemClickListener
    public final void onItemClick(View view, int i) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 2851, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions outside dataList, for example footer rows, are ignored.
        if (i < 0 || i >= this.dataList.size()) {
            return;
        }
        // Opens the detail screen with request code 0, passing the item id and a one-based
        // position: tapping the first row (i = 0) sends 1.
        startActivityForResult(CompositionDetailActivity.createIntent(getActivity(), ((Comparticlefollowlist.ListItem) this.dataList.get(i)).id, "", i + 1, 0, 0, ""), 0);
    }

    /**
     * z true empties the list; otherwise only an in-range index is removed, and the adapter is
     * refreshed either way. Example with 4 rows: i = 3 removes the last row, while i = -1 changes
     * nothing.
     */
    public final void updateList(int i, boolean z) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2856, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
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
        // When the list is empty, the pull view shows favorite_listEmpty as a custom state and is
        // refreshed with true as its first argument.
        if (arrayList.isEmpty()) {
            updateEmptyState();
            ListStateView.SwitchViewBuilder customStateView = this.pullView.getLayoutSwitchViewUtil().customStateView();
            customStateView.text = this.activity.getResources().getString(R.string.favorite_listEmpty);
            customStateView.apply();
            FeedRecyclerPullView feedRecyclerPullView = this.pullView;
            feedRecyclerPullView.refresh(arrayList.isEmpty(), false, false);
        }
    }
}
