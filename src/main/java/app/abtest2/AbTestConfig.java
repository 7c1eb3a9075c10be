/*
 * Bundles an optional Application with an initially empty string-to-string parameter map into one
 * configuration object; the static handleResult consists solely of a Robust PatchProxy.proxy call
 * with the config and source.
 */
package app.abtest2;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import abtest.AbTestSource;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AbTestConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public final Application application;
    @NotNull
    public final HashMap<String, String> paramMap;

    public AbTestConfig(@Nullable Application app) {
        this.application = app;
        this.paramMap = new HashMap<String, String>();
    }

    /**
     * Has no logic beyond the proxy call, and the proxy's result is discarded.
     */
    public final static void handleResult(AbTestConfig config, AbTestSource source) {
        PatchProxy.proxy(new Object[]{config, source}, null, changeQuickRedirect, true, 25662, new Class[]{AbTestConfig.class, AbTestSource.class}, Void.TYPE);
    }
}
