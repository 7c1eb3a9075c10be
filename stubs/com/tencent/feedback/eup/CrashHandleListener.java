// Stand-in for the crash reporting SDK (com.tencent.bugly / feedback, not served by any registry): told when a
// crash is being handled, to add data or keep a record of it. The stand-in handles no crashes.
package com.tencent.feedback.eup;

public interface CrashHandleListener {
    String getCrashExtraMessage(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack,
                                int nativeSiCode, long crashTime);

    byte[] getCrashExtraData(boolean isNativeCrashed, String crashType, String crashAddress, String crashStack,
                             int nativeSiCode, long crashTime);

    void onCrashHandleStart(boolean isNativeCrashed, String crashType);

    boolean onCrashHandleEnd(boolean isNativeCrashed);

    boolean onCrashSaving(boolean isNativeCrashed, String crashType, String crashMsg, String crashAddress,
                          String crashStack, int nativeSiCode, long crashTime, String userId, String deviceId,
                          String crashUuid, String processName);
}
