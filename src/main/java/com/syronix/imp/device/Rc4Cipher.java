/*
 * Implements the RC4 stream cipher over byte arrays. encrypt rebuilds the 256-byte state from the
 * key through resetKey and initBox, then crypt XORs the input with the keystream while advancing
 * the two indices memPos and length. Because the state is reset on every encrypt call, calls are
 * independent, and decrypting is the same operation with the same key.
 */
package com.syronix.imp.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Rc4Cipher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Permutation state; it is allocated on the first key setup and reused after that.
     */
    private byte[] box = null;
    private byte[] key = null;
    /**
     * The second RC4 index; memPos is the first.
     */
    private int length = 0;
    private int memPos = 0;

    public Rc4Cipher(String str) {
        this.key = str.getBytes();
    }

    // XORs the input with the RC4 keystream
    private void crypt(byte[] bArr, int i, int i2, byte[] bArr2, int i3) {
        boolean z = true;
        if (PatchProxy.proxy(new Object[]{bArr, new Integer(i), new Integer(i2), bArr2, new Integer(i3)}, this, changeQuickRedirect, false, 27594, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, byte[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Bounds check: the offset plus the count must fit in the input, and the output start plus
        // the count must fit in the output. Otherwise a RuntimeException is thrown before any byte
        // is written.
        if (i + i2 > bArr.length) {
            z = false;
        }
        if (!z) {
            throw new RuntimeException("input buffer too short");
        }
        if (i3 + i2 > bArr2.length) {
            z = false;
        }
        if (!z) {
            throw new RuntimeException("output buffer too short");
        }
        for (int i4 = 0; i4 < i2; i4++) {
            this.memPos = (this.memPos + 1) & 255;
            // box holds signed bytes, but masking the sum with 255 still gives the right index. A
            // stored -1 (byte 255) plus length 1 gives 0 & 255 = 0, the same as (255 + 1) mod 256.
            int i5 = (this.box[this.memPos] + this.length) & 255;
            this.length = i5;
            byte[] bArr4 = this.box;
            byte b = bArr4[i5];
            bArr4[i5] = bArr4[this.memPos];
            this.box[this.memPos] = b;
            // The keystream byte is masked to 0..255 before the XOR, and the result is cast back
            // to a byte.
            bArr2[i4 + i3] = (byte) (bArr[i4 + i] ^ (this.box[(this.box[this.memPos] + this.box[i5]) & 255] & 255));
        }
    }

    // RC4 key scheduling
    private void initBox(byte[] bArr) {
        // Both indices restart at 0, so the keystream begins from its start for the new key.
        this.memPos = 0;
        this.length = 0;
        if (this.box == null) {
            this.box = new byte[256];
        }
        for (int i = 0; i < 256; i++) {
            this.box[i] = (byte) i;
        }
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < 256; i4++) {
            // The key is read cyclically through i3; a 3-byte key is read at positions 0, 1, 2, 0,
            // 1, 2 across the 256 steps.
            i2 = ((bArr[i3] & 255) + this.box[i4] + i2) & 255;
            byte[] bArr2 = this.box;
            byte b = bArr2[i4];
            bArr2[i4] = bArr2[i2];
            this.box[i2] = b;
            i3 = (i3 + 1) % bArr.length;
        }
    }

    private void resetKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initBox(this.key);
    }

    public byte[] encrypt(byte[] bArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bArr}, this, changeQuickRedirect, false, 27596, new Class[]{byte[].class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // Resetting first makes each call encrypt from the start of the keystream, so the output
        // is as long as the input and is the same each time for the same input.
        resetKey();
        byte[] bArr2 = new byte[bArr.length];
        crypt(bArr, 0, bArr.length, bArr2, 0);
        return bArr2;
    }
}
