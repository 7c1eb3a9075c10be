/*
 * Decides whether a one-time guide dialog (task code 10007) can be shown on the index screen, and
 * shows it. The guide's state is a single preference flag: canShow reads it and show2 sets it.
 * show2 then requests the user's last browse record and hands this task to both the success and
 * the error handler. getTaskListener reads the inherited listener field through a static method,
 * so code outside the class can reach it given a task instance.
 */
package app.index.recent;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.activity.index.dialog.DialogTaskFinishListener;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SearchBrowseLastRecord;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class FenvivoGuideDialogTask extends DialogTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FenvivoGuideDialogTask() {
        super(10007);
    }

    // Static accessor for the inherited task listener field.
    public static final DialogTaskFinishListener getTaskListener(FenvivoGuideDialogTask task) {
        // Each method first asks Robust's PatchProxy for a redirect under its own constant; if the
        // redirect supports the call, its result is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 22497, new Class[]{FenvivoGuideDialogTask.class}, DialogTaskFinishListener.class);
        if (result.isSupported) {
            return (DialogTaskFinishListener) result.result;
        }
        // Returns the listener inherited from DialogTask as it currently stands.
        return task.listener;
    }

    // Marks the guide as shown, then loads the last browse record.
    @Override
    public final void show2(@NotNull IndexActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22490, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is written before the request goes out, so canShow returns false from now on
        // even if the request fails or the dialog never appears.
        PreferenceUtils2.setBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG, true);
        // Both handlers receive this task, so the success path and the error path each act on the
        // same task instance.
        NetRequest.request(activity, SearchBrowseLastRecord.Input.buildInput(), new BrowseRecordResponse(activity, this), new BrowseRecordErrorResponse(this));
    }

    // The guide is offered only until it has been shown once.
    @Override
    public final boolean canShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22489, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true while the stored flag reads false, and false once show2 has set it.
        return !PreferenceUtils2.getBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG);
    }
}
