/*
 * One click listener shared by several kinds of view. The type chosen at construction selects
 * which cast and which action run, so the target passed in must match that type or the cast throws
 * ClassCastException.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.view.View;

import com.baidu.homework.activity.user.base.BaseVerifyCodeView;
import com.baidu.homework.activity.user.user_tab.func.UFListFunctionsView;
import com.homework.alrato.common.tool.AppInfoLayout;
import com.meituan.robust.PatchProxy;

// 按 type 把点击分发给 target
public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DispatchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 closes the phone-submit dialog through the session's dialog helper, 1 resets a
        // verify-code timer, 2 forwards to the app info layout, and any value without its own case
        // goes to the functions view's coin click.
        switch (this.type) {
            case 0:
                {
                    AdPhoneSubmitView submitView = (AdPhoneSubmitSession) this.target;
                    if (!PatchProxy.proxy(new Object[]{submitView, view}, null, AdPhoneSubmitView.changeQuickRedirect, true, 4944, new Class[]{AdPhoneSubmitView.class, View.class}, Void.TYPE).isSupported) {
                        submitView.getDialogHelper().dismissDialog();
                    }
                    return;
                }
            case 1:
                ((BaseVerifyCodeView) this.target).handleResetTimer(view);
                return;
            case 2:
                AppInfoLayout.onInfoClick((AppInfoLayout) target, view);
                return;
            case 3:
                throw new UnsupportedOperationException("type 3 stands inline in ImpNaPayViewXiFu (btnSmallPayView's click lambda)");
            default:
                ((UFListFunctionsView) target).onCoinClick(view);
        }
    }
}
