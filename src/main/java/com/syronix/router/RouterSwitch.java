/*
 * Provides one shared switch that tells callers whether router loading should be delayed. The
 * current body always answers false unless a patch supplies another value. The shared object comes
 * from the nested holder when the class initializes, and getInstance returns it after two patch
 * checks.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;

public final class RouterSwitch {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final Companion companion = new Companion();
    @NotNull
    public static final RouterSwitch instance = InstanceHolder.instance;

    @NotNull
    public static final RouterSwitch getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41233, new Class[0], RouterSwitch.class);
        if (proxy.isSupported) {
            return (RouterSwitch) proxy.result;
        }
        // The second patch hook sits on the companion and gets its own chance to supply the
        // instance before the stored one is returned.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], RouterSwitch.companion, Companion.changeQuickRedirect, false, 41234, new Class[0], RouterSwitch.class);
        if (proxy2.isSupported) {
            return (RouterSwitch) proxy2.result;
        }
        return instance;
    }

    public RouterSwitch() {
        System.currentTimeMillis();
    }

    /**
     * The JvmName annotation fixes the name that Java callers see.
     */
    @JvmName(name = "isDelayingLoadRouter")
    public final boolean isDelayingLoadRouter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41232, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Default answer: router loading is not delayed.
        return false;
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built once when the holder class initializes; the outer instance field copies this
         * reference.
         */
        @NotNull
        public static final RouterSwitch instance = new RouterSwitch();
    }

    /**
     * Holds only the patch hook that getInstance uses for its second check.
     */
    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
