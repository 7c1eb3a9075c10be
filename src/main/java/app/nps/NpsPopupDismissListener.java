/*
 * Popup-window dismiss handler that calls reportUtil.clearDismissState, unless a hot patch takes
 * the call first.
 */
package app.nps;

import android.widget.PopupWindow;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.baidu.homework.common.utils.nps.NpsConfigListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NpsPopupDismissListener implements PopupWindow.OnDismissListener {
    public final NPSReportNewUtil reportUtil;

    public NpsPopupDismissListener(NPSReportNewUtil reportUtil) {
        this.reportUtil = reportUtil;
    }

    @Override
    public final void onDismiss() {
        Object[] objArr = new Object[1];
        objArr[0] = this.reportUtil;
        // Unlike the other NPS listeners, the patch lookup here reads NpsConfigListener's
        // redirect, while the declared argument type is still NPSReportNewUtil.
        ChangeQuickRedirect changeQuickRedirect = NpsConfigListener.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = NPSReportNewUtil.class;
        // Let an installed Robust hot patch take over
        if (!PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect, true, 21633, clsArr, Void.TYPE).isSupported) {
            this.reportUtil.clearDismissState();
        }
    }
}
