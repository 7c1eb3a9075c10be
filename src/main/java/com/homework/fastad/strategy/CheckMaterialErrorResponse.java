/*
 * Handles a failed material-check request by writing a fixed network-error reason into the
 * CheckMaterialModel given at construction and passing that same object to the
 * MaterialCheckCallback.
 */
package com.homework.fastad.strategy;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.model.CheckMaterialModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ad.alrato.MaterialCheckCallback;

public final class CheckMaterialErrorResponse extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CheckMaterialModel model;
    public final MaterialCheckCallback callback;

    public CheckMaterialErrorResponse(CheckMaterialModel checkMaterialModel, MaterialCheckCallback materialCheckCallback) {
        this.model = checkMaterialModel;
        this.callback = materialCheckCallback;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 30050, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The model is changed in place, so any other holder of this object sees the new
        // checkReason; the NetException itself is not inspected.
        CheckMaterialModel checkMaterialModel = this.model;
        checkMaterialModel.checkReason = "checkMaterial server is net error";
        this.callback.callback(checkMaterialModel);
    }
}
