/*
 * Mutable holder for one int, zero until set, shared through SharedStateHolder.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;

public final class SessionState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int value;
}
