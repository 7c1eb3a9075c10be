package com.dradenor.oaid;

/**
 * The ids an OAID lookup gave, with the flags that tell whether the device supports the lookup,
 * limits it, and lets the app ask for the permission.
 */
public interface OaidResult {
    String getOAID();

    String getVAID();

    String getAAID();

    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();
}
