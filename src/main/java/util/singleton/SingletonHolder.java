/*
 * Provides one shared SingletonHolder created lazily. InstanceHolder.getInstance reads a
 * synchronized Lazy whose factory builds the object on first access, so every later call gets that
 * same instance.
 */
package util.singleton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final InstanceHolder holder;
    @NotNull
    public static final Object lazyInstance;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // SYNCHRONIZED mode makes concurrent first calls run the factory only once, and
        // LazyInstanceFactory type 0 is the branch that creates a SingletonHolder.
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInstanceFactory(0));
        holder = new InstanceHolder();
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public InstanceHolder() {
        }

        @NotNull
        public final SingletonHolder getInstance() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7782, new Class[0], SingletonHolder.class);
            if (proxyResult.isSupported) {
                return (SingletonHolder) proxyResult.result;
            }
            Object lazy = SingletonHolder.lazyInstance;
            // The field is typed Object, so it is cast back to Lazy before its value is read.
            return (SingletonHolder) ((Lazy) lazy).getValue();
        }
    }
}
