package com.baidu.homework.base;

/**
 * The app's facts for the hybrid layer.
 */
public class InitApplication {

    public static String getCuid() {
        return BaseApplication.getCuid();
    }
}
