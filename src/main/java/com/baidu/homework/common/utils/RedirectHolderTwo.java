/*
 * Holds one static ChangeQuickRedirect slot for patch redirection, with no behaviour.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

// ---------------redirect class define---------------
public final class RedirectHolderTwo {
    public static ChangeQuickRedirect changeQuickRedirect;
}
