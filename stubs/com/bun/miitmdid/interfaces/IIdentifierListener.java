// Stand-in for the device identifier SDK (com.bun.miitmdid, not served by any registry): told the
// identifiers once they are known.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
