/*
 * Dialog task with the fixed id 10011 whose show2 requests VIP present data with the input "home".
 * It keeps the request in flight so that release can cancel it. The response listener receives
 * this task and the activity, and the error listener receives this task.
 */
package com.baidu.homework.activity.index.dialog;

import android.app.Activity;

import com.android.volley.AppRequest;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vip_vipols_vip_present;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipPresentDialog extends DialogTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by show2 and null before it runs; each show2 call overwrites it, so release can cancel
     * only the latest request.
     */
    @Nullable
    public AppRequest<?> request;

    public VipPresentDialog() {
        super(10011);
    }

    @Override // com.baidu.homework.activity.index.dialog.DialogTask
    public final void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3830, new Class[0], Void.TYPE).isSupported) {
            // The base release runs first, and the pending request is cancelled after it.
            super.release();
            AppRequest<?> requestResult = this.request;
            // Null when show2 never ran or a patch handled it.
            if (requestResult != null) {
                requestResult.cancel();
            }
        }
    }

    @Override
    public final void show2(@NotNull IndexActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3828, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            // show2 returns once the request is queued; nothing is displayed here, and what
            // follows is left to the two listeners.
            this.request = NetRequest.request(activity, Vip_vipols_vip_present.Input.buildInput("home"), new VipPresentResponseListener(this, activity), new VipPresentRequestErrorListener(this));
        }
    }
}
