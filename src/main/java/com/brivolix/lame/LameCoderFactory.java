/*
 * Each call returns a new LameCoder, which needs init before encoding.
 */
package com.brivolix.lame;

/**
 * Makes MP3 encoders.
 */
public final class LameCoderFactory {
    private LameCoderFactory() {
    }

    public static LameCoder createLameCoder() {
        return new LameCoder();
    }
}
