/*
 * Records the ASL_002 statistics event each time the attached dialog is dismissed, unless the
 * patch hook shared with FeedbackDialog takes over the call.
 */
package lorbenix;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class DismissLogger implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if(PatchProxy.proxy(new Object[]{dialogInterface}, null, FeedbackDialog.changeQuickRedirect, true, 14545, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        
        StatisticsLogger.logEvent("ASL_002");
    }

}
