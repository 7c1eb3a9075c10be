/*
 * A value type with no fields whose equality, hash and text are all constants. Any two AnnoBean
 * instances compare equal, share one hash code and print the same fixed description of a module,
 * runtime, version and model.
 */
package anno;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnoBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnnoBean() {
    }

    public AnnoBean(int i) {
    }

    public boolean equals(@Nullable Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33625, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // There is no state to compare, so any AnnoBean counts as equal.
            return obj instanceof AnnoBean;
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33624, new Class[0], Integer.TYPE);
        // The hash is a constant expression, which keeps it consistent with an equals that ignores
        // state.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ((-133517771 * 31 + 3050020) * 31 + 45746997) * 31 + 1;
    }

    @NotNull
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33623, new Class[0], String.class);
        // The same literal string is returned for every instance.
        return proxy.isSupported ? (String) proxy.result : "AnnoBean(moduleName=knowledge_oaid_cert, runtimeName=cert, runtimeVersion=0.0.1, model=1)";
    }
}
