/*
 * Refreshes the activity's answer bar when the popup it listens to is dismissed, unless the
 * PatchProxy call reports the call as handled.
 */
package com.baidu.homework.activity.midario;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MidaRioDismissListener2 implements PopupWindow.OnDismissListener {
    public final MidaRioActivity activity;

    public MidaRioDismissListener2(MidaRioActivity midaRioActivity) {
        this.activity = midaRioActivity;
    }

    @Override
    public final void onDismiss() {
        MidaRioActivity midaRioActivity = this.activity;
        Object[] objArr = {midaRioActivity};
        ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
        Class[] clsArr = {MidaRioActivity.class};
        // A true isSupported means a patch handled the call instead, so updateAnswerBar is
        // skipped.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 9973, clsArr, Void.TYPE).isSupported) {
            midaRioActivity.updateAnswerBar();
        }
    }
}
