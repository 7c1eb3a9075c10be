package com.baidu.homework.base;

import android.app.Application;

/**
 * The application, for code that has no context of its own.
 */
public class AppHolder {

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }
}
