// Stand-in for the device identifier SDK (com.bun.miitmdid, not served by any registry): the codes
// MdidSdkHelper.InitSdk returns.
package com.bun.miitmdid.core;

public final class InfoCode {
    public static final int INIT_INFO_RESULT_OK = 1008610;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_INFO_RESULT_DELAY = 1008614;

    private InfoCode() {
    }
}
