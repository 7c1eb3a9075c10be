// Stand-in for the device identifier SDK (com.bun.miitmdid, not served by any registry): there is no
// identifier service on this device, so the permission for it is denied at once.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.Collections;

public final class MdidSdkHelper {
    public static final String PERMISSION_OAID = "com.asus.msa.SupplementaryDID.ACCESS";

    private MdidSdkHelper() {
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) listener.onDenied(Collections.singletonList(PERMISSION_OAID));
    }
}
