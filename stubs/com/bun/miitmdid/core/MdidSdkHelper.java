// Stand-in for the device identifier SDK (com.bun.miitmdid, not served by any registry): there is no
// identifier service on this device, so the permission for it is denied at once, no certificate is
// taken and every identifier lookup is refused with INIT_ERROR_DEVICE_NOSUPPORT (the listener is not called).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.Collections;

public final class MdidSdkHelper {
    public static final String PERMISSION_OAID = "com.asus.msa.SupplementaryDID.ACCESS";

    private MdidSdkHelper() {
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) listener.onDenied(Collections.singletonList(PERMISSION_OAID));
    }

    /** Returns whether the certificate was taken; without the service none is. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    /** Starts a lookup; returns an InfoCode. Only OK and DELAY mean the listener will be told. */
    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        return InfoCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
