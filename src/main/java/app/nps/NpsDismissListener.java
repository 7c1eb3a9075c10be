/*
 * When the dialog is dismissed, this reports status 1 to the report util's status listener, unless
 * a hot patch handles the call first. The patch lookup is static against NPSReportNewUtil's
 * redirect, with the util and the dialog as its arguments.
 */
package app.nps;

import android.content.DialogInterface;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NpsDismissListener implements DialogInterface.OnDismissListener {
    public final NPSReportNewUtil reportUtil;

    public NpsDismissListener(NPSReportNewUtil reportUtil) {
        this.reportUtil = reportUtil;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Object[] objArr = new Object[2];
        objArr[0] = this.reportUtil;
        objArr[1] = dialog;
        ChangeQuickRedirect changeQuickRedirect = NPSReportNewUtil.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = NPSReportNewUtil.class;
        clsArr[1] = DialogInterface.class;
        // Let an installed Robust hot patch take over
        if (!PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect, true, 21605, clsArr, Void.TYPE).isSupported) {
            // The status listener is read at dismiss time, not when the listener is built, so a
            // listener set later still gets the call.
            NPSReportNewUtil.StatusListener listener = this.reportUtil.statusListener;
            // When no status listener is set, the dismissal is dropped without effect.
            if (listener != null) {
                listener.dialogStatus(1);
            }
        }
    }
}
