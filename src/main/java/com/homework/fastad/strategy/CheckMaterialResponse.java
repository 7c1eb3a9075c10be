/*
 * Delivers the server's material-check result to a MaterialCheckCallback, calling it once per
 * response. onResponse casts the payload and hands it to handleResponse. When the payload is null,
 * handleResponse substitutes the model given at construction, with a reason text set on it.
 */
package com.homework.fastad.strategy;

import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.model.CheckMaterialModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ad.alrato.MaterialCheckCallback;

/**
 * description 校验素材回调
 */
public final class CheckMaterialResponse extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback model, used only when the response body is null; it is mutated directly rather than
     * copied.
     */
    public final CheckMaterialModel model;
    public final MaterialCheckCallback callback;

    public CheckMaterialResponse(CheckMaterialModel checkMaterialModel, MaterialCheckCallback materialCheckCallback) {
        this.model = checkMaterialModel;
        this.callback = materialCheckCallback;
    }

    private void handleResponse(CheckMaterialModel checkMaterialModel) {
        // The body runs only when PatchProxy reports that no patch handled the call.
        if (!PatchProxy.proxy(new Object[]{checkMaterialModel}, this, changeQuickRedirect, false, 30048, new Class[]{CheckMaterialModel.class}, Void.TYPE).isSupported) {
            if (checkMaterialModel == null) {
                CheckMaterialModel checkMaterialModel2 = this.model;
                checkMaterialModel2.checkReason = "checkMaterial response is null";
                this.callback.callback(checkMaterialModel2);
                return;
            }
            // A non-null response is passed on as received, so the fallback model and its
            // checkReason stay untouched.
            this.callback.callback(checkMaterialModel);
        }
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 30049, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A payload that is not a CheckMaterialModel throws ClassCastException before the callback
        // runs.
        handleResponse((CheckMaterialModel) obj);
    }
}
