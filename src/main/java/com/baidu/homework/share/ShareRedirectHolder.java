/*
 * Static holder for a Robust ChangeQuickRedirect hook, left public so other code can assign it.
 */
package com.baidu.homework.share;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 仅用于热修复跳转
 */
public final class ShareRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
