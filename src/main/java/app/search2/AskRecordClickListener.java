/*
 * Click handler for one row of the crop-ask record list: after checking that the position is in
 * range, the adapter has an activity and the item is not being removed, it fires the adapter's
 * unload callback and opens the record.
 */
package app.search2;

import android.app.Activity;
import android.view.View;

import app.callback4.SearchRecordActions;
import app.searchrecord.SearchRecordCopier;

import com.baidu.homework.activity.user.searchhistory.update.adapter.UserCropAskRecordAdapter;
import com.meituan.robust.PatchProxy;

import kotlin.Unit;

import java.util.List;

public final class AskRecordClickListener implements View.OnClickListener {
    /**
     * Row index captured when the listener was built; it is checked against the current item list
     * on each click.
     */
    public final int position;
    public final UserCropAskRecordAdapter adapter;

    public AskRecordClickListener(int position, UserCropAskRecordAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        UserCropAskRecordAdapter adapter = this.adapter;
        if (!PatchProxy.proxy(new Object[]{new Integer(position), adapter, view}, null,
                UserCropAskRecordAdapter.changeQuickRedirect, true, 12423,
                new Class[]{int.class, UserCropAskRecordAdapter.class, View.class}, void.class).isSupported && position >= 0) {
            List<SearchRecordCopier> records = adapter.getItems();
            // A position that no longer fits the list is ignored: with three items, position 3
            // does nothing.
            if (!records.isEmpty() && position < records.size()) {
                Activity activity = adapter.getContext();
                if (activity != null) {
                    SearchRecordCopier item = records.get(position);
                    // Items being removed do not react to clicks
                    if (!item.inRemoveState) {
                        // The unload callback runs before the record is opened.
                        adapter.getUnloadCallback().call(Unit.INSTANCE);
                        SearchRecordActions.openRecord(item, activity, adapter.getFromPage(), adapter.getQuery());
                    }
                }
            }
        }
    }
}
