/*
 * Wraps MD5Util.toMd5 so callers get a string and never an exception: a null array or any thrown
 * exception yields an empty string, and a result supplied by PatchProxy.proxy takes precedence.
 */
package com.baidu.homework.activity.search.bubble;

import com.baidu.android.common.security.MD5Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Md5Helper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toMd5(byte[] bArr, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr, new Byte(z ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 7871, new Class[]{byte[].class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (bArr != null) {
            try {
                return MD5Util.toMd5(bArr, z);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }
}
