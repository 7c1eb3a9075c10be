// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdkbqt, not served by any registry): its math
// helper: f() rounds to the nearest int, halves away from zero.
package com.baidu.oauth.sdkbqt.auth;

public final class k_2 {
    private k_2() {
    }

    public static int f(float value) {
        return (int) (value + (value < 0.0f ? -0.5f : 0.5f));
    }
}
