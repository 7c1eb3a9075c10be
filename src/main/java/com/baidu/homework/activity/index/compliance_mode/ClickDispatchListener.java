package com.baidu.homework.activity.index.compliance_mode;

import android.view.View;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import com.dradenor.imp.models.ComponentItem;
import com.dradenor.imp.module.PictureModule;
import com.dradenor.imp.module.action.ImpModuleActionManager;

public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * 0 dismisses the activity's dialog and reports 3 to the auth callback. Any other value hands
     * off to PictureModule, so first and second must then be the manager and the component item.
     */
    public final int switching_field;
    public final Object first;
    public final Object second;

    public ClickDispatchListener(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ZybBaseActivity activity = (ZybBaseActivity) obj2;
                AuthResultCallback authCallback = (AuthResultCallback) obj;
                if (!PatchProxy.proxy(new Object[]{activity, authCallback, view}, (Object) null, SingletonHolder.changeQuickRedirect, true, 3467, new Class[]{ZybBaseActivity.class, ResultCallback.class, View.class}, Void.TYPE).isSupported) {
                    activity.getDialogUtil().dismissDialog();
                    // Result 3 makes AuthResultCallback close the waiting dialog and open the
                    // authentication page.
                    authCallback.callback(3);
                    return;
                }
                return;
            default:
                PictureModule.c((ImpModuleActionManager) obj2, (ComponentItem) obj, view);
                return;
        }
    }
}
