/*
 * Holds a single static patch-redirect hook and nothing else.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder2 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
