/*
 * Maps an input string to an output string through a holder object that must be set before the
 * first call. If no holder is set, the call throws. If one is set, a patch registered on the
 * holder's redirect can supply the result. Otherwise NetworkConfig.resolveAddress produces it.
 */
package jsonadapter;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.base.RobustPatchHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * String 解密的类
 */
public final class StringDecryptor {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before decrypt is called, or decrypt throws IllegalArgumentException.
     */
    public static RobustPatchHolder decryptor;

    public static String decrypt(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 17380, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Read into a local once, so the null check and the patch lookup below see the same
            // holder.
            RobustPatchHolder decryptor = StringDecryptor.decryptor;
            if (decryptor == null) {
                throw new IllegalArgumentException("you must implements IJtmDecryptor");
            }
            // This second patch check uses the holder's class-level redirect, with the holder as
            // the target, not this class's redirect.
            PatchProxyResult decryptResult = PatchProxy.proxy(new Object[]{string}, decryptor, RobustPatchHolder.changeQuickRedirect, false, 15785, new Class[]{String.class}, String.class);
            if (decryptResult.isSupported) {
                return (String) decryptResult.result;
            }
            return NetworkConfig.resolveAddress(string);
        }

    }
}
