/*
 * Click listener whose action is picked by switching_field, with two untyped payloads cast per
 * case. For 0, first must be a ZybBaseActivity and second an AuthResultCallback. The click closes
 * the activity's dialog, then reports outcome 3, and that callback then opens authentication under
 * request code 11009.
 */
package com.baidu.homework.activity.index.compliance_mode;

import android.view.View;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * 0 dismisses the activity's dialog and reports 3 to the auth callback. The picture click that
     * any other value named stands inline in PictureModule.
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
                // The check is keyed on SingletonHolder's redirect and receives the activity, the
                // callback and the view; a supported patch skips both the dismissal and the
                // callback.
                if (!PatchProxy.proxy(new Object[]{activity, authCallback, view}, (Object) null, SingletonHolder.changeQuickRedirect, true, 3467, new Class[]{ZybBaseActivity.class, ResultCallback.class, View.class}, Void.TYPE).isSupported) {
                    activity.getDialogUtil().dismissDialog();
                    authCallback.callback(3);
                    return;
                }
                return;
            default:
                // Any value other than 0 throws on click, so the constructor may only be given 0.
                throw new UnsupportedOperationException("the picture click stands inline in PictureModule.initDataAndView (its click lambda)");
        }
    }
}
