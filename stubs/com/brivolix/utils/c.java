// Stand-in for the video renderer's EGL factory (the renderer is not available): a creates a shared
// context handle.
package com.brivolix.utils;

public final class c {
    private c() {
    }

    public static EglBase a() {
        EglBase.Context context = new EglBase.Context() {
        };
        return () -> context;
    }
}
