// Stand-in for the device identifier SDK (com.bun.miitmdid, not served by any registry): the identifiers
// it found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();

    boolean isSupportRequestOAIDPermission();
}
