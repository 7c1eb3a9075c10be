/*
 * Carries only a static ChangeQuickRedirect field, left unassigned in this class.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class RobustPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
