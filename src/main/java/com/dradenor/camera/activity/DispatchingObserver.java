/*
 * Lifecycle observer that forwards each changed value to one of two targets, chosen by a kind code
 * fixed at construction. Kind 0 casts the target to PhotoCropSDKActivity and the value to
 * CorrectState. Any other kind treats the target as an ActionResultCallback and invokes it with
 * the raw value.
 */
package com.dradenor.camera.activity;

import androidx.lifecycle.Observer;

import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectResultActivity;
import com.dradenor.camera.util.CorrectState;
import com.dradenor.parent.activity.web.actions.ActionResultCallback;

import kotlin.jvm.functions.Function1;

public final class DispatchingObserver implements Observer {
    // Selects which target this observer forwards changes to.
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second here, the reverse of the field order.
     */
    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                PhotoCropSDKActivity.onCorrectStateChanged((PhotoCropSDKActivity) this.target, (CorrectState) value);
                return;
            default:
                ActionResultCallback actionResultCallback = (ActionResultCallback) this.target;
                // When the PatchProxy redirect reports the call as supported, the callback is
                // skipped entirely and nothing is forwarded.
                if (PatchProxy.proxy(new Object[]{actionResultCallback, value}, null, CorrectResultActivity.changeQuickRedirect, true, 39796, new Class[]{Function1.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                actionResultCallback.invoke(value);
                return;
        }
    }
}
