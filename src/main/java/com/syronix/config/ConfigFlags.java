/*
 * Global mutable switches and a timeout, shared through public static fields.
 */
package com.syronix.config;

public class ConfigFlags {
    public static boolean enableTracking = false;
    public static boolean enableUpload = false;
    public static int timeoutMs = 1300;
}
