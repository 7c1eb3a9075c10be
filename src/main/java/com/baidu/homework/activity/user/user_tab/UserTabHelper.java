package com.baidu.homework.activity.user.user_tab;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The hot-fix hook of the user tab's deferred restart (IndexDeferredRunnable re-runs the tab
 * fragment's onStart unless a patch takes the step over).
 */
public final class UserTabHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserTabHelper() {
    }
}
