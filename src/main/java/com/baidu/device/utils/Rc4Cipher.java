/*
 * Implements the RC4 stream cipher with a key fixed at construction. encrypt rebuilds the
 * permutation from the key before every call, so the keystream always restarts and the same input
 * gives the same output. Encrypting the ciphertext again restores the plaintext. sBox, i and j are
 * per-instance state changed by both key scheduling and crypt.
 */
package com.baidu.device.utils;

public class Rc4Cipher {
    private byte[] sBox = null;
    private int i = 0;
    private int j = 0;
    private byte[] key = null;

    public Rc4Cipher(String key) {
        this.key = key.getBytes();
    }

    // XORs the input with the RC4 keystream
    private void crypt(byte[] data, int start, int count, byte[] dest, int destStart) {
        int k;
        byte k1;
        // Both bounds are checked before any byte is written, so a short buffer leaves dest
        // untouched.
        if (start + count > data.length) {
            throw new RuntimeException("input buffer too short");
        } else if (destStart + count > dest.length) {
            throw new RuntimeException("output buffer too short");
        } else {
            for (int n = 0; n < count; ++n) {
                this.i = this.i + 1 & 255;
                this.j = this.j + this.sBox[this.i] & 255;
                k1 = this.sBox[this.i];
                this.sBox[this.i] = this.sBox[this.j];
                this.sBox[this.j] = k1;
                k = this.sBox[(this.sBox[this.i] + this.sBox[this.j] & 255)] ^ data[n + start];
                dest[n + destStart] = (byte) k;
            }

        }
    }

    // RC4 key scheduling
    private void initKeyState(byte[] key) {
        this.i = 0;
        this.j = 0;
        if (this.sBox == null) {
            this.sBox = new byte[256];
        }

        for (int n = 0; n < 256; ++n) {
            this.sBox[n] = (byte) n;
        }

        int n = 0;
        int k = 0;

        for (int k1 = 0; k1 < 256; ++k1) {
            // key[k] & 255 reads key bytes as unsigned, and k cycles through the key, so an empty
            // key throws ArrayIndexOutOfBoundsException here.
            n = (key[k] & 255) + this.sBox[k1] + n & 255;
            byte result = this.sBox[k1];
            this.sBox[k1] = this.sBox[n];
            this.sBox[n] = result;
            k++;
            k %= key.length;
        }

    }

    private void resetKeyState() {
        this.initKeyState(this.key);
    }

    public byte[] encrypt(byte[] data) {
        this.resetKeyState();
        byte[] result = new byte[data.length];
        this.crypt(data, 0, data.length, result, 0);
        return result;
    }
}
