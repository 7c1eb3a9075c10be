/*
 * Shows a pull-to-load list of coin recharge records, 20 per page, each row giving a record's
 * date, time and amount. onCreate builds a CoinRecordLoader and gives it the activity, the
 * ListPullView, the page size and an empty ArrayList. It then attaches the pull listener and puts
 * a RecordAdapter over that same list before asking the loader for its first load. RecordAdapter
 * reads rows from the shared list and writes each RecordListItem into a ViewHolder2's three text
 * views. Most methods first ask PatchProxy whether a patch takes the call; if one does, they
 * return its result and skip their own body.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.CoinRecordList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudyCoinRechargeHistoryActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate; holds the item list, list view and adapter that the paging code works
     * on.
     */
    public CoinRecordLoader loader;

    /**
     * Builds the explicit Intent that starts this screen; a patch result, when present, replaces
     * it.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10810, new Class[]{Context.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : new Intent(context, StudyCoinRechargeHistoryActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A patch that handles onCreate replaces the whole setup, including the call to
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10811, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_study_coin_history);
        setTitleText("充值记录");
        ListPullView listView = findViewById(R.id.study_coin_history_list);
        // The loader's fields are set before any load, because the setup below reads pageSize and
        // the adapter is given the same items list.
        this.loader = new CoinRecordLoader();
        CoinRecordLoader coinRecordLoader = this.loader;
        ArrayList arrayList = new ArrayList();
        coinRecordLoader.items = arrayList;
        coinRecordLoader.activity = this;
        coinRecordLoader.listView = listView;
        coinRecordLoader.pageSize = 20;
        // Unless a patch handles it, this block tells the list view the page size, gives it the
        // pull listener and hands it the adapter.
        if (!PatchProxy.proxy(new Object[0], coinRecordLoader, ListLoader.changeQuickRedirect, false, 10656, new Class[0], Void.TYPE).isSupported) {
            listView.prepareLoad(coinRecordLoader.pageSize);
            listView.setOnUpdateListener(new RechargeHistoryPullListener(coinRecordLoader));
            CoinRecordLoader coinRecordLoader2 = this.loader;
            // The adapter is made only once; a loader that already has one keeps it.
            if (coinRecordLoader2.adapter == null) {
                // Creates the record adapter bound to the loader's item list
                PatchProxyResult adapterProxy = PatchProxy.proxy(new Object[]{this, arrayList}, coinRecordLoader2, CoinRecordLoader.changeQuickRedirect, false, 10820, new Class[]{Activity.class, List.class}, BaseAdapter.class);
                BaseAdapter adapter;
                if (adapterProxy.isSupported) {
                    adapter = (BaseAdapter) adapterProxy.result;
                } else {
                    RecordAdapter recordAdapter = new RecordAdapter(this, 2131494349);
                    if (!PatchProxy.proxy(new Object[]{arrayList}, recordAdapter, RecordAdapter.changeQuickRedirect, false, 10812, new Class[]{List.class}, Void.TYPE).isSupported) {
                        // The adapter holds the same ArrayList object as loader.items, so rows
                        // placed in that list are what getCount and getItem read.
                        recordAdapter.items = arrayList;
                        recordAdapter.notifyDataSetChanged();
                    }
                    adapter = recordAdapter;
                }
                coinRecordLoader2.adapter = adapter;
            }
            // Set even when an adapter already existed, so the list always shows the loader's
            // current adapter.
            listView.getListView().setAdapter(this.loader.adapter);
        }
        // Runs only after the list view and adapter are wired, so the first results have somewhere
        // to appear.
        this.loader.loadData(false);
    }

    /**
     * Adapter whose rows are CoinRecordList.RecordListItem values; the row layout is passed in by
     * resource id at construction.
     */
    public static final class RecordAdapter extends BaseListAdapter2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList items;

        @Override
        public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View view, int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 10814, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
            if (proxy.isSupported) {
                return (BaseListAdapter2.BaseViewHolder2) proxy.result;
            }
            ViewHolder2 viewHolder2 = new ViewHolder2();
            viewHolder2.dateText = view.findViewById(R.id.study_coin_date);
            viewHolder2.timeText = view.findViewById(R.id.study_coin_time);
            viewHolder2.feeText = view.findViewById(R.id.study_coin_content);
            return viewHolder2;
        }

        public RecordAdapter(Context context, int res) {
            super(context, res);
        }

        @Override
        public final void bindView(int position, BaseListAdapter2.BaseViewHolder2 vh, Object data) {
            if (!PatchProxy.proxy(new Object[]{new Integer(position), vh, data}, this, changeQuickRedirect, false, 10818, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
                CoinRecordList.RecordListItem item = (CoinRecordList.RecordListItem) data;
                if (!PatchProxy.proxy(new Object[]{new Integer(position), vh, item}, this, changeQuickRedirect, false, 10813, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, CoinRecordList.RecordListItem.class}, Void.TYPE).isSupported && item != null) {
                    ViewHolder2 viewHolder2 = (ViewHolder2) vh;
                    // recordTime is used as epoch milliseconds; both strings below are formatted
                    // in the device's default time zone.
                    Date date = new Date(item.recordTime);
                    String format = new SimpleDateFormat("yyyy/MM/dd").format(date);
                    String format2 = new SimpleDateFormat("HH:mm:ss").format(date);
                    // fee is in hundredths: a fee of 1234 becomes 12.34f and shows as "+ ¥12.34",
                    // and a fee of 5 shows as "+ ¥0.05".
                    String valueOf = "+ ¥".concat(String.format("%.2f", Float.valueOf(((float) item.fee) / 100.0f)));
                    viewHolder2.dateText.setText(format);
                    viewHolder2.timeText.setText(format2);
                    viewHolder2.feeText.setText(valueOf);
                }
            }
        }

        /**
         * Row holder filled once by onCreateViewHolder and reused by bindView.
         */
        public static final class ViewHolder2 implements BaseListAdapter2.BaseViewHolder2 {
            public TextView dateText;
            public TextView feeText;
            public TextView timeText;
        }

        @Override
        public final int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10815, new Class[0], Integer.TYPE);
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items == null ? 0 : this.items.size();
        }

        @Override
        public final Object getItem(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10817, new Class[]{Integer.TYPE}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            PatchProxyResult itemProxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10816, new Class[]{Integer.TYPE}, CoinRecordList.RecordListItem.class);
            return itemProxy.isSupported ? (CoinRecordList.RecordListItem) itemProxy.result : (CoinRecordList.RecordListItem) this.items.get(i);
        }
    }

    /**
     * Only the type parameters and the patch field are declared here; the fields that onCreate
     * sets come from ListLoader.
     */
    public static final class CoinRecordLoader extends ListLoader<CoinRecordList, CoinRecordList.RecordListItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
