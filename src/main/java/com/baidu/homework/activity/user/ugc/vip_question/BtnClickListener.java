/*
 * Forwards a button click to the owning VipQuestionPanel's privilegeAction callback, unless a
 * Robust hot patch registered for this method handles the call first.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BtnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionPanel host;

    public BtnClickListener(VipQuestionPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12805, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The panel's privilegeAction is read without a null check, so it must be set before any
        // click arrives.
        host.privilegeAction.onBtnClick();
    }
}
