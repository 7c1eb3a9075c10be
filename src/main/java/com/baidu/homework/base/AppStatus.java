package com.baidu.homework.base;

/**
 * Whether the app has finished starting in this process.
 */
public class AppStatus {

    public static boolean isInitialized() {
        return BaseApplication.getInstance().initCompleted();
    }
}
