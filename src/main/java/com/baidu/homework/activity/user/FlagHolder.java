/*
 * A mutable boolean box that callers can share and change by reference.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;

public final class FlagHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean flag;
}
