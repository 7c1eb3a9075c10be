/*
 * Holds only the static patch-redirect hook; it has no methods.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
