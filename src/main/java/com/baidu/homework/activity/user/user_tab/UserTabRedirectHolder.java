/*
 * Holds only a static Robust patch hook field and nothing else.
 */
package com.baidu.homework.activity.user.user_tab;

import com.meituan.robust.ChangeQuickRedirect;

public final class UserTabRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
