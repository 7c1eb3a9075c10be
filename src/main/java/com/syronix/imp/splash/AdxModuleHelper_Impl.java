/*
 * Implements the two AdxModuleHelper operations of the splash ad module: a cache refresh and a
 * settings request. doRefreshADXCache first wipes the ADX screen cache directory once, based on a
 * stored data version. Then, only on Wi-Fi, it trims the saved cache and preloads the files listed
 * in the stored cache preference. requestSdkbl sends device, network and app details to the server
 * and leaves the reply to SdkblResponseListener, which stores the returned timeouts and intervals
 * in preferences.
 */
package com.syronix.imp.splash;

import android.os.Build;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxSdkbl;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import diagnostics.Logger2;

public class AdxModuleHelper_Impl extends AdxModuleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Clears the old ADX cache files once, then refreshes the saved ADX cache while on Wi-Fi
     */
    @Override
    public void doRefreshADXCache() {
        // When PatchProxy reports the call as supported, its result replaces the whole body; the
        // same guard opens each method in this class.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int savedCacheDataVersion = PreferenceHelper.getInt(SplashPreference.CACHE_DATA_VERSION);
        // A stored version below 1 means the old cache files may still be on disk; the block ends
        // by writing 1, so later calls skip the wipe.
        if (savedCacheDataVersion < 1) {
            // delete every file in the ADX screen cache directory
            if (!PatchProxy.proxy(new Object[0], null, AdxCacheUtils.changeQuickRedirect, true, 38934, new Class[0], Void.TYPE).isSupported) {
                File cacheDir = DirectoryManager.getDirectory(ADXCacheItem.DIR_ADX_SCREEN);
                if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
                    // listFiles can return null and may throw; the empty default and the null
                    // check below make both cases skip the loop.
                    File[] cacheFiles = new File[0];
                    try {
                        cacheFiles = cacheDir.listFiles();
                    } catch (Exception e) {
                        Logger2.forTag("ADX").errorWithCause(e, e.getMessage());
                    }
                    if (cacheFiles != null && cacheFiles.length > 0) {
                        for (File cacheFile : cacheFiles) {
                            if (cacheFile != null && cacheFile.exists()) {
                                cacheFile.delete();
                            }
                        }
                    }
                }
            }
            // Written even when the deletion block was skipped by its own proxy guard or some
            // delete calls returned false, so the wipe is not retried on later calls.
            PreferenceHelper.setInt(SplashPreference.CACHE_DATA_VERSION, 1);
        }
        // The version migration above runs on any network; trimming and preloading happen only on
        // Wi-Fi.
        if (!NetworkUtils.isWifiConnected2()) {
            return;
        }
        AdxCacheUtils.trimSavedCache();

        // Nothing is preloaded when no cache preference has been saved; otherwise normal entries
        // are passed on before low-priority ones.
        AdxCacheUtils.ADXCachePreference adxCachePreference = PreferenceHelper.getObject(SplashPreference.KEY_ADX_CACHE_DATA, AdxCacheUtils.ADXCachePreference.class);
        if (adxCachePreference != null) {
            AdxCacheUtils.preloadCacheFiles(adxCachePreference.normalCache);
            AdxCacheUtils.preloadCacheFiles(adxCachePreference.lowPriorityCache);
        }
    }

    /**
     * get adx parameters
     */
    @Override
    public void requestSdkbl(int requestSdkblCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestSdkblCode)}, this, changeQuickRedirect, false, 38951, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AdxSdkbl.Input input = AdxSdkbl.Input.buildInput(
                1,
                Build.BRAND,
                Build.MODEL,
                Build.VERSION.RELEASE,
                2,
                2,
                NetworkUtils.getNetworkType2(),
                AdxSplashUtils.getPNSType(),
                AppContext.getCuid(),
                AppContext.getVersionName(),
                AppContext.getVersionCode(), requestSdkblCode);
        // The reply goes to SdkblResponseListener; no error listener is passed.
        NetRequest.request(AppContext.context, input, new SdkblResponseListener(), null);
    }
}
