/*
 * Reports whether the device has a connected active network, using the ConnectivityManager system
 * service.
 */
package app.util4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

/**
 * 判断是否有可用网络
 */
public final class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41050, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A null context, a missing ConnectivityManager, no active network, or a caught exception
        // all fall through to false, so callers get false rather than an exception.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        // An active network that is still connecting reports false here.
                        return mNetworkInfo.isConnected();
                    }
                }
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        return false;
    }
}
