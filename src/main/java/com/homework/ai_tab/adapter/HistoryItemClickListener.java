/*
 * One click listener serves two adapters, chosen by which constructor built it. Type 0 serves the
 * pop touch menu and hands the clicked position and its menu item to the menu's listener. Type 1
 * serves text search records: after checking the position and the activity, it fires the history
 * callback and opens the record. Each branch first offers the call to its own adapter's hot-fix
 * redirect and does nothing more when a patch handles it.
 */
package com.homework.ai_tab.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskTextRecordAdapter;
import com.meituan.robust.PatchProxy;
import kotlin.Unit;
import app.callback4.SearchRecordActions;
import app.searchrecord.SearchRecordCopier;

import java.util.List;

public final class HistoryItemClickListener implements View.OnClickListener {
    /**
     * 0 for a pop touch menu adapter, 1 for a text record adapter; onClick casts adapter by this
     * value, so the two must match.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    // Click on an item of the pop touch menu
    public HistoryItemClickListener(PopTouchMenuAdapter adapter, int position) {
        this.type = 0;
        this.adapter = adapter;
        this.position = position;
    }

    // Click on a text search record
    public HistoryItemClickListener(int position, UserAskTextRecordAdapter adapter) {
        this.type = 1;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                PopTouchMenuAdapter menuAdapter = (PopTouchMenuAdapter) adapter;
                if (!PatchProxy.proxy(new Object[]{menuAdapter, new Integer(position), v}, null,
                        PopTouchMenuAdapter.changeQuickRedirect, true, 26359,
                        new Class[]{PopTouchMenuAdapter.class, int.class, View.class}, void.class).isSupported) {
                    PopTouchMenuAdapter.OnTouchMenuItemClickListener listener = menuAdapter.getListener();
                    if (listener != null) {
                        listener.onItemClick(position, menuAdapter.menuItems.get(position));
                    }
                }
            }
            break;
            // Every type other than 0 lands here; only the second constructor produces one.
            default: {
                UserAskTextRecordAdapter recordAdapter = (UserAskTextRecordAdapter) adapter;
                // A negative position is rejected together with the patch check, before the
                // records list is read.
                if (!PatchProxy.proxy(new Object[]{new Integer(position), recordAdapter, v}, null,
                        UserAskTextRecordAdapter.changeQuickRedirect, true, 12413,
                        new Class[]{int.class, UserAskTextRecordAdapter.class, View.class}, void.class).isSupported
                        && position >= 0) {
                    List<SearchRecordCopier> records = recordAdapter.getRecords();
                    // An empty list or a position past the end ends the click quietly, e.g.
                    // position 3 with 3 records.
                    if (!records.isEmpty() && position < records.size()) {
                        Activity activity = recordAdapter.getContext();
                        if (activity != null) {
                            SearchRecordCopier record = records.get(position);
                            // Records in remove mode do not open
                            if (!record.inRemoveState) {
                                // The history callback fires before the record opens, and only for
                                // records that do open.
                                recordAdapter.getHistoryCallback().call(Unit.INSTANCE);
                                SearchRecordActions.openRecord(record, activity, recordAdapter.getFromPage(), recordAdapter.getQueryStr());
                            }
                        }
                    }
                }
            }
            break;
        }
    }
}
