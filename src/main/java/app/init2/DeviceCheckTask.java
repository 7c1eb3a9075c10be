/*
 * Startup task that preloads one or two layout views through ViewPreloader with the application
 * context, and skips all preloading when isFixHuaweiWebviewDisableDialog holds.
 */
package app.init2;

import android.os.Build;

import app.ranking.BaseTask;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.base.ViewPreloader;
import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DeviceCheckTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceCheckTask(String str) {
        super(str);
    }

    /**
     * True only when DeviceUtils.isSpecialDevice() holds and the OS is exactly API 25 (N_MR1), so
     * the same device on API 24 or 26 still preloads; a supported patch result replaces this
     * answer.
     */
    private boolean isFixHuaweiWebviewDisableDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24742, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return DeviceUtils.isSpecialDevice() && Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    @Override // app.ranking.BaseTask
    public void run() {
        // If a patch handles run, or the device check holds, neither view is preloaded.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24741, new Class[0], Void.TYPE).isSupported || isFixHuaweiWebviewDisableDialog()) {
            return;
        }
        ViewPreloader.preload(AppContextHolder.getContext(), 2131493598);
        // The second layout is preloaded only above API 23 (M), that is on API 24 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ViewPreloader.preload(AppContextHolder.getContext(), 2131493562);
        }
    }
}
