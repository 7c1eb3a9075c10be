/*
 * Holds the static accessors that the feed scroll listener calls with a null helper, plus an init
 * that sets a static flag on its first call.
 */
package com.baidu.homework.activity.newhomepage.a_home.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 说明：列表滑动帮助类
 */

public class FeedRVScrollHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every caller shares one flag, and no code here sets it back to false.
     */
    private static boolean initialized;

    public static void init(String tabTag, int targetPosition, int targetTopMargin, int contentType) {
        if (!initialized) {
            initialized = true;
        }
    }

    static int access$7600(FeedRVScrollHelper helper) {
        throw null;
    }

    static int access$7700(FeedRVScrollHelper helper) {
        throw null;
    }

    static int access$8200(FeedRVScrollHelper helper) {
        throw null;
    }

    static int access$8300(FeedRVScrollHelper helper) {
        throw null;
    }

    static int access$8400(FeedRVScrollHelper helper, int value) {
        throw null;
    }

    static int access$8500(FeedRVScrollHelper helper, int value) {
        throw null;
    }
}
