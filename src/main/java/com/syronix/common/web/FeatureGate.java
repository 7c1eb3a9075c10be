package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Subclasses alone decide whether the gate is open, since no default is given.
 */
public abstract class FeatureGate {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract boolean isEnabled();

    /**
     * For the render-process gate: whether the renderer crashed, which is what enables it.
     */
    public boolean didCrash() {
        return isEnabled();
    }
}
