/*
 * Hashes a byte array with MD5Util.toMd5, its flag set to true, after checking for a patch
 * redirect; a null array or a thrown exception yields an empty string.
 */
package app.search.cache2;

import com.baidu.android.common.security.MD5Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Md5Helper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 计算字节数组的MD5哈希值
     *
     * @param data 待计算的字节数组
     * @return MD5哈希字符串
     */
    public static String md5Of(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{data, new Byte((byte) 1)},
                null,
                changeQuickRedirect,
                true,
                9582,
                new Class[]{byte[].class, Boolean.TYPE},
                String.class
        );
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String result = "";
        if (data != null) {
            try {
                result = MD5Util.toMd5(data, true);
            } catch (Exception e) {
                // The exception is printed and swallowed, so callers cannot tell a failure from
                // null input, as both give "".
                e.printStackTrace();
                return result;
            }
        }
        return result;
    }
}
