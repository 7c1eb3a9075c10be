/*
 * Debounces taps through one static timestamp. Each check compares the current time with
 * lastClickTime and then overwrites it. isRepeatClick and isDoubleClick therefore share state, and
 * a call to either one resets the window for both.
 */
package gartatia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ClickTimer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true when called again within 1000 ms of the previous check.
     */
    public static boolean isRepeatClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21715, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long timeInMillis = System.currentTimeMillis();
        // Example: checks at 10000 ms and 11000 ms differ by exactly 1000, which still counts as a
        // repeat because the test is inclusive.
        boolean z = timeInMillis - lastClickTime <= 1000;
        lastClickTime = timeInMillis;
        return z;
    }

    /**
     * Starts at 0, so the first check in a process returns false.
     */
    public static long lastClickTime;

    /**
     * Returns true when called again within 500 ms of the previous check.
     */
    public static boolean isDoubleClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21716, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long timeInMillis = System.currentTimeMillis();
        boolean z = timeInMillis - lastClickTime <= 500;
        lastClickTime = timeInMillis;
        return z;
    }

}
