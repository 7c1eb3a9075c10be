/*
 * Forwards each call to one shared DralaTorJump_Impl created when the class loads, printing and
 * swallowing any Exception it throws so callers never see a failure.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.dradenor.practice.wrapper.DralaTorJump_Impl;

/**
 * Static entry points to the paper result pages; failures are logged and ignored.
 */
public class PracticeResultWrapperNew{
    /**
     * Created once at class load and shared by all three methods, so calls from different
     * activities use the same instance.
     */
    private static DralaTorJump_Impl api = new DralaTorJump_Impl();


    public static void gotoPage(Activity activity, int page) {
        if (api != null) {
            try {
                api.gotoPage(activity, page);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void startNoramlResult(Activity activity, String id, int type) {
        if (api != null) {
            try {
                api.startNoramlResult(activity, id, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startNormalResultForResult(Activity activity, String id, int type, int requestCode) {
        if (api != null) {
            try {
                api.startNormalResultForResult(activity, id, type, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
