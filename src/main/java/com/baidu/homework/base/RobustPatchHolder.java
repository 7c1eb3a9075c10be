/*
 * Holds only a static patch redirect field and no other members.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;

public final class RobustPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
