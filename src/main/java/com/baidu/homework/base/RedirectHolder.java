/*
 * Holds only a patch redirect field and has no behaviour.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
