/*
 * Connects the GDT ad SDK to the GroMore custom-adapter framework as a network configuration. The
 * framework calls initializeADN, which logs the given config and then initializes GDT on a pool
 * thread before reporting success. The version getters return the integrated GDT SDK version and a
 * fixed adapter version. initializeADN, its background task and getNetworkSdkVersion each first
 * ask PatchProxy whether a hot patch replaces their body.
 */
package com.dradenor.custom.gdt;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.dradenor.ad.AdLogger;
import com.dradenor.custom.ThreadUtils;

import java.util.Map;

public class GdtZybConfig extends GMCustomAdapterConfiguration {
    private static final String TAG = "GdtZybConfig";
    /**
     * Passed to every PatchProxy check in this class, where the patch library looks up replacement
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 初始化ADN的sdk
     */
    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        // When a patch handles this call, the whole original body is skipped, including the log
        // and the init task.
        if (PatchProxy.proxy(new Object[]{context, gmCustomInitConfig, map}, this, changeQuickRedirect, false, 31706, new Class[]{Context.class, GMCustomInitConfig.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AdLogger.log(gmCustomInitConfig.toString());
        // Initialization runs off the calling thread, so the framework learns of success
        // asynchronously, after this method has already returned.
        ThreadUtils.runOnThreadPool(() -> {
            if (PatchProxy.proxy(new Object[]{context, gmCustomInitConfig}, this, changeQuickRedirect, false, 31708, new Class[]{Context.class, GMCustomInitConfig.class}, Void.TYPE).isSupported) {
                return;
            }
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            GDTAdSdk.init(context, gmCustomInitConfig.getAppId());
            GlobalSetting.setPersonalizedState(1);
            // Reached only if GDTAdSdk.init returns without throwing; no failure is ever reported
            // from here.
            callInitSuccess();
        });
    }


    /**
     * ADN的sdk的版本号
     */
    @Override
    public String getNetworkSdkVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31707, new Class[0], String.class);
        // A patched result is cast to String and returned in place of the SDK's own version.
        if (result.isSupported) {
            return (String) result.result;
        }
        return SDKStatus.getIntegrationSDKVersion();
    }


    /**
     * 适配器的版本号
     */
    @Override
    public String getAdapterSdkVersion() {
        // A fixed literal, independent of the GDT SDK version.
        return "1.0.0";
    }

}
