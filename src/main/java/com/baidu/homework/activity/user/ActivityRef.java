/*
 * Keeps a final reference to a UserSchoolChooseActivity; the code here gives it no other behavior.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;

public final class ActivityRef {
    public final UserSchoolChooseActivity activity;

    public ActivityRef(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
