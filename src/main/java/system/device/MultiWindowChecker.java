/*
 * Detects split-screen mode by searching the string form of the application's current
 * configuration for either of two vendor-specific markers.
 */
package system.device;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 判断是否在分屏模式下
 */
public final class MultiWindowChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isMultiWindowMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21563, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Depends only on the configuration's text. Any configuration whose text contains neither
        // marker reads as not split.
        String configuration = BaseApplication.getApplication().getResources().getConfiguration().toString();
        return configuration.contains("hwMultiwindow-magic") || configuration.contains("hw-magic-windows");
    }
}
