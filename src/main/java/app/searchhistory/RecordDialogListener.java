/*
 * Handles the buttons of the delete-history confirmation dialog. The left button only closes it;
 * the right one logs a statistics event, closes it and starts deletion through DeleteRecordsTask.
 */
package app.searchhistory;

import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import recordstat.RecordStatistics;
import ui.ToastUtil;

/**
 * 搜索历史删除弹窗监听事件
 */
public final class RecordDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseRecordFragment fragment;

    public RecordDialogListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12471, new Class[0],
                void.class).isSupported) {
        } else {
            fragment.dialogManager.dismissDialog();
        }
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12472, new Class[0],
                void.class).isSupported) {
        } else {
            // Each block guarded by PatchProxy runs only when no installed patch replaces that
            // method. Here that is the RecordStatistics event and, below, the fragment's delete
            // routine.
            if (!PatchProxy.proxy(new Object[0], null, RecordStatistics.changeQuickRedirect, true, 12317,
                    new Class[0], void.class).isSupported) {
                StatisticsLogger.logEvent("F64_012_2");
            }
            fragment.dialogManager.dismissDialog();
            // 删除搜索记录
            if (!PatchProxy.proxy(new Object[0], fragment, BaseRecordFragment.changeQuickRedirect, false, 12456,
                    new Class[0], void.class).isSupported) {
                // The waiting dialog is shown only while the fragment is added, yet the task
                // starts either way; DeleteRecordsTask.onPostExecute dismisses it.
                if (fragment.isAdded()) {
                    fragment.dialogManager.showWaitingDialog(fragment.activity, fragment.getResString(2131821028));
                }
                // The two null arguments are ignored by doInBackground, which reads the records
                // from the fragment.
                new DeleteRecordsTask(fragment).execute(null, null);
            }
        }
    }
}
