/*
 * Runs when the system grants the requested permissions and passes true to the PermissionRequest2
 * callback, unless a patch registered on PermissionRequest2's redirect takes the call first.
 */
package com.baidu.homework.activity.search.core;

import app.permission3.PermissionRequest2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.Action;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Grant branch of a PermissionRequest2: the system granted the permissions, so the request's
 * callback receives true.
 */
public final class PermissionGrantedAction implements Action<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PermissionRequest2 request;

    public PermissionGrantedAction(PermissionRequest2 request) {
        this.request = request;
    }

    @Override
    public final void onAction(List<String> permissions) {
        PermissionRequest2 request = this.request;
        // The proxy is called as a static call, with a null target and the request and permission
        // list as arguments; when a patch supports it, the patch replaces the whole body and the
        // callback is not called here.
        if (!PatchProxy.proxy(new Object[]{request, permissions}, null, PermissionRequest2.changeQuickRedirect,
                true, 16010, new Class[]{PermissionRequest2.class, List.class}, void.class).isSupported) {
            Function1 resultCallback = request.callback;
            if (resultCallback != null) {
                resultCallback.invoke(Boolean.TRUE);
            }
        }
    }
}
