/*
 * Runnable that, when no Robust patch claims it, fetches every entry from CacheHolder.instance and
 * reads the count without keeping it.
 */
package abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CacheTrimTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25607, new Class[0], Void.TYPE).isSupported) {
            CacheHolder.instance.getAll().size();
        }
    }
}
