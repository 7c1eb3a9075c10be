// Stand-in for the device identifier SDK (com.bun.miitmdid, not served by any registry): told the
// outcome of the identifier permission request.
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] permissions);

    void onDenied(List<String> permissions);

    void onAskAgain(List<String> permissions);
}
