// Stand-in for parts of the ad SDK's support library (com.byazt, not served by any registry): its library
// loader: l() loads a native library by name, throwing UnsatisfiedLinkError when there is none.
package com.byazt.jw;

public final class dd_2 {
    private dd_2() {
    }

    public static void l(String libName) {
        System.loadLibrary(libName);
    }
}
