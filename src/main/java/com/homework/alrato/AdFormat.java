/*
 * Lists the five ad formats; each value carries a fixed integer code from 1 to 5, returned by
 * getCode.
 */
package com.homework.alrato;

/**
 * 开屏: 1
 * Banner横幅: 2
 * 插屏: 3
 * 流内: 4
 * 激励: 5
 */
public enum AdFormat {
    SPLASH(1),
    BANNER(2),
    INTERSTITIAL(3),
    FLOW(4),
    REWARD(5);

    private final int code;

    AdFormat(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
