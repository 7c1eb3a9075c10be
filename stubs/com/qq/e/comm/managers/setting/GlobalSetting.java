// Stand-in for the ad network SDK (com.qq.e, not served by any registry): settings are kept, not sent.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static boolean collectAppInstallStatus = true;
    private static int personalizedState;
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        if (info != null) privacyInfo.putAll(info);
    }
}
