/*
 * A network response listener that casts the response to FeedbackData unless its redirect has
 * handled the call. A response of any other type throws ClassCastException, while a null response
 * passes the cast.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnloadResponseCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3701, new Class[]{Object.class}, Void.TYPE).isSupported) {
            FeedbackData feedbackData = (FeedbackData) obj;
        }
    }
}
