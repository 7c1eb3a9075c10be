package com.baidu.homework.base;

import android.app.Application;

/**
 * The application, for code that has no context of its own.
 */
public class ContextHolder {

    public static Application getContext() {
        return BaseApplication.getApplication();
    }

    public static Application getAppContext() {
        return BaseApplication.getApplication();
    }
}
