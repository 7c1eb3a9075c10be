/*
 * Returns the MD5 digest of a byte array as a string. The patch redirect gets the first chance to
 * supply the result; otherwise the work goes to MD5Util.byteToMd5 with false as its second
 * argument.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.utlis.MD5Util;

public final class Md5Hasher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String computeMd5(byte[] content) {
        Object[] objArr = {content, (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, redirect, true, 26936, new Class[]{byte[].class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return MD5Util.byteToMd5(content, false);
    }
}
