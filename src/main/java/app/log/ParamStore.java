/*
 * Holds a non-null TraceAction and offers ParamBuilder, an inner class that collects string
 * parameters under a name. put goes through the patch proxy first and, when no patch handles it,
 * stores the pair in a small HashMap. A null value is dropped without effect, so any earlier value
 * for that key stays; a repeated key replaces its old value.
 */
package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import hive.action.TraceAction;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ParamStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TraceAction config;

    public ParamStore(@NonNull TraceAction config) {
        this.config = config;
    }

    /**
     * Inner, not static, so each builder can be created only through a ParamStore instance.
     */
    public final class ParamBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final HashMap params = new HashMap<>(4);
        public final String name;

        public ParamBuilder(String name) {
            this.name = name;
        }

        public final void put(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 37101,
                    new Class[]{String.class, String.class}, ParamBuilder.class);
            if (result.isSupported) {
                return;
            }
            // A null value is skipped instead of being stored; a null key with a non-null value is
            // still accepted by HashMap.
            if (value != null) {
                params.put(key, value);
            }
        }
    }
}
