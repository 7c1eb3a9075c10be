/*
 * Declares only the Robust patch redirect field and has no methods or other state.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChainStatHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
}
