/*
 * Process-wide holder of two slots. Each getter reports -1 while its slot is set and 0 once it is
 * null. The single instance starts with both slots filled.
 */
package loadstate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LoadStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The instance is built while this nested class is initialized, which the JVM does once, on
     * first access, under its own lock.
     */
    public static final class SingletonHolder {
        public static final LoadStateHolder instance;

        static {
            LoadStateHolder loadStateHolder = new LoadStateHolder();
            loadStateHolder.firstSlot = new LoadSlot();
            loadStateHolder.secondSlot = new LoadSlot();
            instance = loadStateHolder;
        }
    }
    public LoadSlot firstSlot;
    public LoadSlot secondSlot;

    /**
     * Synchronized on the instance, so reads are ordered with any other synchronized access to the
     * slots.
     */
    public final synchronized int getFirstSlotState() {
        int i;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7092, new Class[0], Integer.TYPE);
        i = 0;
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.firstSlot != null) {
            i = -1;
        }
        return i;
    }

    public final synchronized int getSecondSlotState() {
        int i;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7093, new Class[0], Integer.TYPE);
        i = 0;
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.secondSlot != null) {
            i = -1;
        }
        return i;
    }
}
