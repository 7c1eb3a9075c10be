/*
 * XORs every byte of an array with 0x10 in place, behind a PatchProxy check. XOR is its own
 * inverse, so running decodeBytes twice on the same array restores the original bytes.
 */
package app.util4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ByteXorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] decodeBytes(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 41034, new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        return xorBytes(bytes);
    }

    public static byte[] xorBytes(byte[] bytes) {
        // Null input gives null. The caller's array is changed and returned, not copied; for
        // example, 0x41 becomes 0x51.
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                // 逐字节异或 0x10，原地修改
                bytes[i] = (byte) (bytes[i] ^ 0x10);
            }

            return bytes;
        }

        return null;
    }
}
