/*
 * Supplies Glide with a connectivity monitor factory that, unless patched, returns a monitor doing
 * nothing, so image requests are not tied to network changes. Two static checks report whether the
 * device runs below Android M under a Huawei or Honor brand; build never calls them.
 */
package imageloader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DeviceConnectivityMonitorFactory implements ConnectivityMonitorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final ConnectivityMonitor build(@NonNull Context context, @NonNull ConnectivityMonitor.ConnectivityListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 17711, new Class[]{Context.class, ConnectivityMonitor.ConnectivityListener.class}, ConnectivityMonitor.class);
        if (result.isSupported) {
            return (ConnectivityMonitor) result.result;
        }
        // A fresh no-op monitor is built on each call and the listener argument is discarded, so
        // Glide never hears of connectivity changes.
        return new NoOpConnectivityMonitor();
    }

    public static boolean isHuaweiOrHonorBelowM() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17709, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // API 23 and above returns false whatever the brand; for example an HONOR device on API 22
        // returns true, and the same device on API 23 returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return false;
        }
        return isHuaweiOrHonor();
    }

    private static boolean isHuaweiOrHonor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17710, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (Build.BRAND == null) {
            return false;
        }
        // Lowercased substring match, so "HUAWEI" and "Honor" both match, as would any brand
        // containing either word.
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }
}
