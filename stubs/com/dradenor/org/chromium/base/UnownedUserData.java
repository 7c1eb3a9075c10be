package com.dradenor.org.chromium.base;

/**
 * Stand-in for the Chromium base library that the repackaged Cronet engine carries (the engine is
 * not rebuilt, see org.chromium.net here): data kept by an UnownedUserDataHost, told when the host
 * lets it go.
 */
public interface UnownedUserData {
    default void onDetachedFromHost(UnownedUserDataHost host) {
    }
}
