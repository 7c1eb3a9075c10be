/*
 * Adapts one wrapped object to three callback interfaces, and only the Huawei task failure path
 * does any work. onFailure casts the target to HWProvider and passes it, with the exception, to
 * HWProvider.a. The close-click and area-selected callbacks throw UnsupportedOperationException,
 * so an instance can be registered only as an OnFailureListener.
 */
package com.baidu.homework.activity.web.actions;

import com.baidu.homework.activity.user.SchoolPickerHelper;
import com.bun.miitmdid.provider.huawei.HWProvider;
import com.huawei.hmf.tasks.OnFailureListener;

import ui.dialog.CloseListener;

// Shared adapter: the wrapped target's type depends on which interface the instance is used through.
public final class CallbackWrapper implements SchoolPickerHelper.AreaSelectedCallback, CloseListener, OnFailureListener {
    /**
     * Must be an HWProvider whenever onFailure runs, or the cast there throws ClassCastException.
     */
    public final Object target;

    public CallbackWrapper(Object target) {
        this.target = target;
    }

    @Override // ui.dialog.CloseListener
    public void onCloseClick() {
        throw new UnsupportedOperationException("kept inline in ImpNaActivity's cancel-pay sheet (its CloseListener)");
    }

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        HWProvider.a((HWProvider) this.target, exc);
    }

    @Override // com.baidu.homework.activity.user.SchoolPickerHelper.AreaSelectedCallback
    public void onAreaSelected(String str, String str2, String str3, int i, int i2, int i3) {
        throw new UnsupportedOperationException("kept inline in ZybLocationPopAction.onAction (its area callback)");
    }
}
