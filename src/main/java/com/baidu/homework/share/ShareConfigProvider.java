/*
 * Gives other code the shared ShareConfig through one static getter; a patch registered with
 * PatchProxy can replace it, and otherwise it falls back to ShareConfig.getInstance().
 */
package com.baidu.homework.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShareConfig getShareConfig() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20169, new Class[0], ShareConfig.class);
        if (patchProxyResult.isSupported) {
            return (ShareConfig) patchProxyResult.result;
        }
        return ShareConfig.getInstance();
    }
}
