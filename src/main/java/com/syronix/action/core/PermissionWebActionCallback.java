/*
 * Bridges two callback interfaces onto one stored target object and casts that target differently
 * on each path. onAction casts it to AbsPermissionWebAction and hands the result, as a List, to
 * that class's static onPermissionResult. onClick casts it to FlowActivitySupplier and invokes it
 * unless the patch proxy reports that it handled the call.
 */
package com.syronix.action.core;

import com.alrato.baidu.half.flow.FlowActivitySupplier;
import com.homework.fastad.common.tool.AdAgreementTextBinder;
import com.meituan.robust.PatchProxy;

import java.util.List;

import kotlin.jvm.functions.Function0;

import com.homework.fastad.common.tool.AdViewBinder;
import com.yanzhenjie.permission.Action;

public final class PermissionWebActionCallback implements Action, AdAgreementTextBinder.ClickAction {
    /**
     * Only one of the two methods fits a given target; calling the other throws
     * ClassCastException.
     */
    public final Object target;

    public PermissionWebActionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onAction(Object result) {
        AbsPermissionWebAction.onPermissionResult((AbsPermissionWebAction) target, (List) result);
    }

    @Override
    public void onClick() {
        FlowActivitySupplier supplier = (FlowActivitySupplier) this.target;
        // Robust hot-patch redirect
        if (PatchProxy.proxy(new Object[]{supplier}, null, AdViewBinder.changeQuickRedirect, true, 28766, new Class[]{Function0.class},
                void.class).isSupported) {
            // A supported patch has replaced the body, so the supplier must not run as well.
            return;
        }
        supplier.invoke();
    }
}
