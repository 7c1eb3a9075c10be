/*
 * Holds only the static hot-patch redirect field and has no behaviour of its own.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
