/*
 * Declares only the changeQuickRedirect field and no other members.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import com.meituan.robust.ChangeQuickRedirect;

public final class UpdateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
}
