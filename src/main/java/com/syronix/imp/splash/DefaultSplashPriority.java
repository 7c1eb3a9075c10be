/*
 * Supplies a fixed splash priority of 0 through an overridable getPriority method.
 */
package com.syronix.imp.splash;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 默认的开屏优先级
 */
public class DefaultSplashPriority {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 默认优先级为 0 */
    public int getPriority() {
        return 0;
    }
}
