/*
 * Thin writer for AB test parameters. putParam stores into the static AbTestGlobals.params map, so
 * every ParamStore instance writes to the same entries.
 */
package abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParamStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final ParamLock lock = new ParamLock();
    @NotNull
    public final AbTestFacade source;

    public final void putParam(@NotNull String key, @Nullable String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 25620, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // A repeated key overwrites its earlier value, and a null value is stored as a mapping
            // to null, since HashMap permits null values.
            AbTestGlobals.params.put(key, value);
        }
    }

    public ParamStore(AbTestFacade source) {
        this.source = source;
    }

    public final static class ParamLock {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ParamLock() {
        }
    }
}
