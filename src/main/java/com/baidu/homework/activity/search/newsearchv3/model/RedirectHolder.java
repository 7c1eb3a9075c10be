package com.baidu.homework.activity.search.newsearchv3.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the static patch hook and no instance state.
 */
public final class RedirectHolder {
    // Hook for Robust hot-fix patches
    public static ChangeQuickRedirect changeQuickRedirect;
}
