/*
 * Shows the saved word-search history inside WordSearchNewActivity. onAttach casts the host to
 * that activity, onCreateView inflates the layout, binds the views and builds the adapter with its
 * click handlers, and onActivityCreated gives the activity's historyItems list to the adapter and
 * sets visibility. The fragment stores the activity's list reference, not a copy, so it holds
 * whatever recordHistory has put there. The adapter built in onCreateView must exist before
 * onActivityCreated sets its items.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ui.ToastUtil;
import talmenia.WordHistoricalRecord;

import java.util.List;

public class WordSearchQueryRecordFragment extends BaseFragment {
    // Robust hotfix hook: when a patch is loaded, PatchProxy may run it instead of the method body.
    public static ChangeQuickRedirect changeQuickRedirect;
    public WordHistoricalListAdapter adapter;
    public LinearLayout clearContainer;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public ToastUtil toastUtil;
    public RelativeLayout viewHistoricalRecord;
    /**
     * Set in onAttach by a cast, so a host of any other type throws ClassCastException.
     */
    public WordSearchNewActivity activity;
    public List<WordHistoricalRecord.WordItem> historyItems;

    // Shows the list when there is history; otherwise hides it and shows the empty view unless firstShow is set
    public final void updateVisibility(boolean firstShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(firstShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14804, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<WordHistoricalRecord.WordItem> list = this.historyItems;
        // A null list counts as empty. With firstShow true and no history, the empty view, the
        // header and the list are all hidden, so nothing shows until a call with false.
        if (list == null || list.size() <= 0) {
            if (!firstShow) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
            this.viewHistoricalRecord.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.viewHistoricalRecord.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14803, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // The same list object the activity holds, not a copy.
        this.historyItems = this.activity.historyItems;
        // On first show, empty history hides the empty view too.
        updateVisibility(true);
        this.adapter.items = this.historyItems;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 14800, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        this.activity = (WordSearchNewActivity) activity;
        this.toastUtil = new ToastUtil();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 14801, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = layoutInflater.inflate(R.layout.fragment_word_search_query, viewGroup, false);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14802, new Class[]{View.class}, Void.TYPE).isSupported) {
            return view;
        }
        this.clearContainer = view.findViewById(R.id.ll_clear_container);
        this.emptyView = view.findViewById(R.id.v_word_sug_empty);
        this.recyclerView = view.findViewById(R.id.rv_word_search_historical_record);
        this.viewHistoricalRecord = view.findViewById(R.id.word_search_historical_record_container);
        WordHistoricalListAdapter wordHistoricalListAdapter = new WordHistoricalListAdapter();
        // Uses the activity set in onAttach, which runs before onCreateView.
        wordHistoricalListAdapter.inflater = LayoutInflater.from(this.activity);
        this.adapter = wordHistoricalListAdapter;
        // The clear handler and the item-click handler both receive this fragment.
        this.clearContainer.setOnClickListener(new WordSearchClearClickListener(this));
        this.adapter.listener = new WordSearchHistoryClickHandler(this);
        return view;
    }
}
