package com.baidu.homework.base;

/**
 * Whether a link opened from outside must go through InitActivity first: the app has not finished
 * starting (privacy agreement and startup tasks) in this process.
 */
public class AppState {

    public static boolean isInitRequired() {
        return !BaseApplication.getInstance().initCompleted();
    }
}
