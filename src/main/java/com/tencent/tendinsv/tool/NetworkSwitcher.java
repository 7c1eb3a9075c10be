/*
 * Switches the device's network from a shared singleton callback, under conditions. When the
 * delayed callback fires, it checks that cellular data is enabled, Wi-Fi is connected and the APK
 * bundles libShanYCore.so for one of the device's ABIs, then calls
 * NetworkSwitchUtils.switchNetwork. Every failure is logged and swallowed, so onDelay never
 * throws.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.tencent.tendinsv.utils.Logger2;
import com.tencent.tendinsv.utils.NetworkState;
import com.tencent.tendinsv.utils.NetworkSwitchUtils;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NetworkSwitcher extends DelayCallback {
    /**
     * Volatile so the double-checked locking below never publishes a half-built instance.
     */
    private static volatile NetworkSwitcher instance;

    public static DelayCallback getInstance() {
        if (instance == null) {
            synchronized (NetworkSwitcher.class) {
                // Re-checked under the lock so two racing threads cannot both construct one.
                if (instance == null) {
                    instance = new NetworkSwitcher();
                }
            }
        }
        return instance;
    }

    // Looks for the native core library in the APK for each supported ABI.
    private ZipEntry findSoEntry(ZipFile zipFile) {
        if (getSupportedAbis() != null && getSupportedAbis().length > 0) {
            // Entries are tried in the device's ABI preference order, so the first ABI with a
            // matching library wins.
            for (String abi : getSupportedAbis()) {
                ZipEntry entry = zipFile.getEntry("lib/" + abi + "/libShanYCore.so");
                Logger2.trace("NetworkNSVLogger", "getZipEntry cupABI", abi);
                if (entry != null) {
                    Logger2.trace("NetworkNSVLogger", "getZipEntry exist cupABI", abi);
                    return entry;
                }
            }
        }
        return null;
    }

    private String[] getSupportedAbis() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS;
        }
        // Older platforms expose only a primary and secondary ABI, tried in that order.
        return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
    }

    @Override
    public void onDelay(Context context, long whichTransport) {
        try {
            // Short-circuiting means the APK is opened only when both network conditions already
            // hold.
            if (NetworkState.isCellularEnabled(context) && NetworkState.isWifiConnected(context) && isSoFileExist(context)) {
                try {
                    NetworkSwitchUtils.switchNetwork(context);
                    Logger2.debug("NetworkNSVLogger", "switchNetwork s.n");
                } catch (Throwable e) {
                    Logger2.debug("NetworkNSVLogger", "switchNetwork Exception", e);
                }
            }
        } catch (Throwable e) {
            Logger2.debug("NetworkNSVLogger", "switchNetwork check Exception", e);
        }
    }

    public boolean isSoFileExist(Context context) {
        // Stays true unless sourceDir is missing or no library entry is found.
        boolean result = true;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null || appInfo.sourceDir == null) {
                result = false;
            } else {
                ZipFile zipFile = new ZipFile(appInfo.sourceDir);
                try {
                    if (findSoEntry(zipFile) == null) {
                        Logger2.debug("NetworkNSVLogger", "not exist soFile");
                        result = false;
                    }
                } finally {
                    // Closed in finally so the APK handle is released even if the lookup throws.
                    try {
                        zipFile.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return result;
        } catch (Exception localException) {
            Logger2.debug("NetworkNSVLogger", "isExistSoFile  Exception", localException);
            // Any failure to open or read the APK counts as the library being absent.
            return false;
        }
    }
}
