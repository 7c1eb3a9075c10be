package com.baidu.mobads.sdk.api;

/**
 * Stand-in for the ad SDK's permission switches (the SDK is not in this build): keeps what
 * the app allows.
 */
public class MobadsPermissionSettings {
    private static boolean storage;
    private static boolean readDeviceId;
    private static boolean location;
    private static boolean appList;

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceId = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }
}
