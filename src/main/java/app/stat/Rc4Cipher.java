/*
 * Encrypts or decrypts a byte array with RC4. Each transform call reruns key scheduling from the
 * key field, which resets both indices and the 256-byte state, and then XORs the input with a
 * fresh keystream. Because the state is rebuilt on each call, the same key and input always give
 * the same output, and applying transform twice restores the input. Each stage first asks
 * PatchProxy whether a Robust hot patch replaces it.
 */
package app.stat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Rc4Cipher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] key;
    public int keyIndex;
    public byte[] state;
    public int streamIndex;

    public final byte[] transform(byte[] input) {
        Class[] paramTypes = {byte[].class};
        Object[] args = {input};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = byte[].class;
        // If a patch handles the whole method, its result is returned and none of the cipher code
        // below runs.
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 39376, paramTypes, returnType);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // RC4 key scheduling
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39375, new Class[0], Void.TYPE).isSupported) {
            // The key must be non-null and non-empty, because the loop below indexes it at keyPos
            // and wraps keyPos modulo its length.
            byte[] keyBytes = this.key;
            this.streamIndex = 0;
            this.keyIndex = 0;
            // The state array is allocated once and then reused, so the permutation from the
            // previous call is overwritten here.
            if (this.state == null) {
                this.state = new byte[256];
            }
            int i = 0;
            while (i < 256) {
                this.state[i] = (byte) i;
                i++;
            }
            int keyPos = 0;
            int j = 0;
            i = 0;
            while (i < 256) {
                byte[] box = this.state;
                byte swap = box[i];
                // The key byte is masked with 255 so that a signed byte such as -1 counts as 255,
                // and the final mask keeps j in the range 0..255 even when swap is negative.
                j = ((keyBytes[keyPos] & 255) + swap + j) & 255;
                box[i] = box[j];
                box[j] = swap;
                // keyPos wraps around, so a 5-byte key is cycled 51 full times plus one byte over
                // the 256 steps.
                keyPos = (keyPos + 1) % keyBytes.length;
                i++;
            }
        }
        int length = input.length;
        byte[] output = new byte[length];
        Class[] paramTypes2 = {byte[].class, Integer.TYPE, Integer.TYPE, byte[].class, Integer.TYPE};
        Object[] args2 = {input, Integer.valueOf(0), Integer.valueOf(length), output, Integer.valueOf(0)};
        ChangeQuickRedirect redirect2 = changeQuickRedirect;
        Class returnType2 = Void.TYPE;
        if (!PatchProxy.proxy(args2, this, redirect2, false, 39374, paramTypes2, returnType2).isSupported) {
            if (length > input.length) {
                throw new RuntimeException("input buffer too short");
            } else if (length > output.length) {
                throw new RuntimeException("output buffer too short");
            } else {
                // RC4 keystream, XORed with the input
                int n = 0;
                while (n < length) {
                    // Key scheduling reset streamIndex and keyIndex to 0, so the keystream of each
                    // call starts from its beginning.
                    this.streamIndex = (this.streamIndex + 1) & 255;
                    byte[] box = this.state;
                    byte swap = box[this.streamIndex];
                    this.keyIndex = (this.keyIndex + swap) & 255;
                    box[this.streamIndex] = box[this.keyIndex];
                    box[this.keyIndex] = swap;
                    // The two state bytes are added as signed values, and the mask maps the sum
                    // back into 0..255. For example, -2 + 3 gives index 1.
                    output[n] = (byte) (box[(box[this.streamIndex] + swap) & 255] ^ input[n]);
                    n++;
                }
            }
        }
        // args2[3] is the output array that the loop filled.
        return (byte[]) args2[3];
    }
}
