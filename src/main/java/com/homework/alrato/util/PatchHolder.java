/*
 * Holds only a static patch hook, null until something assigns it.
 */
package com.homework.alrato.util;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
