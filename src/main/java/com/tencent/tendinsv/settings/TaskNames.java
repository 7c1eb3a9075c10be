/*
 * Holds two mutable flags and the string names of task and logger units, which other code reads by
 * name.
 */
package com.tencent.tendinsv.settings;

public class TaskNames {
    /**
     * Both flags start false and are non-final, so any class may set them.
     */
    public static boolean enabled = false;
    public static boolean initialized = false;

    public static final String EXCEPTION_TASK = "ExceptionNSVTask";
    public static final String ACTIVITY_LIFECYCLE_TASK = "ActivityLifecycleNSVTask";
    public static final String PROCESS_LOGGER = "ProcessNSVLogger";
    public static final String NETWORK_LOGGER = "NetworkNSVLogger";
    public static final String CHECK_PERMISSION_TASK = "CheckPermissionNSVTask";

    public static final String CHECK_AUTH_ENABLE_TASK = "CheckAuthEnableNSVTask";

    public static final String PRE_FETCH_DNS_TASK = "PreFetchDnsNSVTask";
    public static final String LOG_INFO_DNS_TASK = "LogInfoDnsNSVTask";

}
