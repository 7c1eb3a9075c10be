package com.baidu.homework.base;

import android.app.Application;

import com.dradenor.privacy.ContextHolder;

/**
 * Setup of the ":remote" process, which runs no startup tasks of its own: only the application
 * context the privacy layer reads from.
 */
public class RemoteProcessInit {

    public static void init(Application application) {
        ContextHolder.installAppContext(application);
    }
}
