/*
 * Confirms the research survey by logging a stat event with the session and task ids captured when
 * the dialog was built, then dismissing that dialog. showResearchDialog passes empty strings for
 * both ids when the activity is not a search activity.
 */
package evaluate;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.Statistics;

public final class StatEventClickListener implements View.OnClickListener {

    public final String sessionId;
    public final String taskId;
    public final Dialog dialog;

    public StatEventClickListener(String sessionId, String taskId, Dialog dialog) {
        this.sessionId = sessionId;
        this.taskId = taskId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A patch on EvaluateDialogs.changeQuickRedirect can replace both the logging and the
        // dismiss.
        if (PatchProxy.proxy(
                new Object[]{sessionId, taskId, dialog, v}, null,
                EvaluateDialogs.changeQuickRedirect, true, 13443,
                new Class[]{String.class, String.class, Dialog.class, View.class}, Void.TYPE
        )
                .isSupported) {
            return;
        }

        Statistics.INSTANCE.onNlogStatEvent("PS_N73_0_2", new String[]{"mSid", sessionId, "tid", taskId});
        dialog.dismiss();
    }
}
