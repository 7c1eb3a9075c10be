/*
 * Deletes the search records held by a BaseRecordFragment off the main thread, then updates that
 * fragment on the main thread. doInBackground cleans up per-record storage and removes the rows in
 * one batch. onPostExecute closes the waiting dialog that RecordDialogListener opened, toasts the
 * outcome and, on success, reloads and redraws the list and notifies the tab listener.
 */
package app.searchhistory;

import android.os.AsyncTask;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.search.cache.SearchRecordCache;
import ui.ToastUtil;

import java.util.ArrayList;

/**
 * 删除搜索记录
 */
public final class DeleteRecordsTask extends AsyncTask<Object, Void, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseRecordFragment<?, ?> fragment;

    public DeleteRecordsTask(BaseRecordFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean doInBackground(Object... objects) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false,
                12473, new Class[]{Object[].class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            ArrayList<String> sids = new ArrayList<>();
            // For each record, the cached file (by pid) and the H5 storage entries (by sid) are
            // removed before the table delete. With three records that means three of each and one
            // batch delete of three keys.
            for (SearchRecordModel record : fragment.searchRecords) {
                sids.add(record.sid);
                SearchRecordCache.deleteUnreferencedFile(record.pid);
                SearchRecordCache.removeH5StorageEntries(record.sid);
            }
            if (!sids.isEmpty()) {
                return SearchRecordTable.deleteByPrimaryKeySet(sids);
            }
            // An empty record list deletes nothing and still reports success.
            return true;
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 12474,
                new Class[]{Boolean.class}, void.class).isSupported) {
        } else {
            super.onPostExecute(success);
            // With no activity, the task returns before touching the dialog or showing any toast.
            if (fragment.activity == null) {
                return;
            }
            fragment.dialogManager.dismissWaitingDialog();
            if (!success) {
                ToastUtil.showToast(fragment.activity, R.string.del_record_failed);
                return;
            }

            ToastUtil.showToast(fragment.activity, R.string.del_record_success);
            fragment.loadRecords(false);
            fragment.refreshView();
            if (fragment.tabActionListener != null) {
                fragment.tabActionListener.onTabSelected();
            }
        }
    }
}
