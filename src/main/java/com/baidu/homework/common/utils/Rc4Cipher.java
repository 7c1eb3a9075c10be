/*
 * Applies the RC4 stream cipher with a key fixed at construction. crypt rebuilds the state from
 * the key through initState on every call, then XORs the input with the keystream in process. The
 * same key therefore gives the same keystream each time, and calling crypt on its own output
 * returns the original bytes. sBox, indexI and indexJ belong to the instance, so concurrent crypt
 * calls on one instance share and overwrite them.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Rc4Cipher {

      public static ChangeQuickRedirect changeQuickRedirect;

      public byte[] key = null;

      public byte[] sBox = null;

      public int indexJ = 0;

      public int indexI = 0;

      public Rc4Cipher(final String key) {
          // Key bytes come from the platform default charset.
          this.key = key.getBytes();
      }

      public final byte[] crypt(final byte[] input) {
          PatchProxyResult proxy = PatchProxy.proxy(new Object[] {input}, this, changeQuickRedirect, false, 21195, new Class[] {byte[].class}, byte[].class);
          if (proxy.isSupported) {
              return (byte[]) proxy.result;
          }
          initState();
          final int length;
          byte[] output = new byte[length = input.length];
          process(length, input, output);
          return output;
      }

      public final void initState() {
          Class[] paramTypes = new Class[0];
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21194, paramTypes, Void.TYPE).isSupported) {
              return;
          }
          indexI = 0;
          indexJ = 0;
          // The 256-byte box is allocated once and refilled with 0 to 255 on every call.
          if (sBox == null) {
              sBox = new byte[256];
          }
          for (int i = 0; i < 256; i++) {
              sBox[i] = (byte) i;
          }
          int j = 0;
          for (int i = 0, k = 0; i < 256; i++) {
              // Key scheduling: + binds before &, so the whole sum is masked. sBox holds signed
              // bytes, yet the mask still gives the right index mod 256. For example, key byte 5,
              // entry 200 stored as -56 and k 100 give 49, the same as (5+200+100)&0xFF.
              k = (key[j] & 0xFF) + sBox[i] + k & 0xFF;
              byte temp = sBox[i];
              sBox[i] = sBox[k];
              sBox[k] = temp;
              // The key repeats in a cycle, so a 3-byte key is used as bytes 0, 1, 2, 0, 1, and so
              // on across the 256 steps.
              j++;
              j %= key.length;
          }
      }

      public final void process(final int length, final byte[] input, final byte[] output) {
          if (PatchProxy.proxy(new Object[] {input, new Integer(0), new Integer(length), output, new Integer(0)}, this, changeQuickRedirect, false, 21193, new Class[] {byte[].class, Integer.TYPE, Integer.TYPE, byte[].class, Integer.TYPE}, Void.TYPE).isSupported) {
              return;
          }
          // The length is checked against both buffers before any byte is written.
          if (length > input.length) {
              throw new RuntimeException("input buffer too short");
          }
          if (length > output.length) {
              throw new RuntimeException("output buffer too short");
          }
          for (int i = 0; i < length; i++) {
              // For each byte: advance i, add sBox[i] to j, swap the two entries, then XOR the
              // input with the entry at their sum. Masking keeps every index in 0 to 255.
              indexI = 0xFF & indexI + 1;
              byte iValue = sBox[indexI];
              indexJ = 0xFF & indexJ + iValue;
              sBox[indexI] = sBox[indexJ];
              sBox[indexJ] = iValue;
              byte iJValue = sBox[0xFF & sBox[indexI] + iValue];
              output[i] = (byte) (input[i] ^ iJValue);
          }
      }
}
