package com.dradenor.org.chromium.base;

/**
 * Stand-in for the Chromium base library of the repackaged Cronet engine: only the posted detach
 * step that the app's merged runnables call.
 */
public class UnownedUserDataHost {
    /** Tells data that host has let it go. */
    public static void a(UnownedUserDataHost host, UnownedUserData data) {
        data.onDetachedFromHost(host);
    }
}
