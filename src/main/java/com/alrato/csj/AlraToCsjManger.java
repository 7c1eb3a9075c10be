/*
 * Initializes the ad SDK at most once per process and hands out its ad manager. initCsjSDK builds
 * the SDK config from the account id returned by AlraToStrategyConfig for "csj" and from app
 * settings, then starts the SDK and reports the result to the listener. A successful start sets a
 * static flag, so later init calls report success at once. getADManger returns the SDK's manager
 * and can first ask for permissions; it should follow a successful init.
 */
package com.alrato.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.homework.alrato.AlraToSDK;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.BiddingInitListener;

/**
 * 穿山甲 SDK 初始化与 AdManager 获取
 */
public class AlraToCsjManger {
    /**
     * Set only in the start success callback, so after a failed or throwing init the next call
     * tries again from scratch.
     */
    private static boolean isInitSuccess = false;
    /**
     * Read only while the config is built, so it must be assigned before the first successful
     * init; later changes have no effect.
     */
    public  static TTCustomController controller = null;
    /**
     * Checked on every getADManger call, not at init time.
     */
    public static boolean csjAskPermission = false;

    public static void initCsjSDK(final BiddingInitListener initCallback) {
        // Repeat calls after success skip the SDK and report success to the new listener straight
        // away.
        if (isInitSuccess) {
            if (initCallback != null) {
                initCallback.success();
            }
            return;
        }

        try {
            String appId = AlraToStrategyConfig.getInstance().getAdnAccountId("csj");
            AlraToLog.logInfo("[穿山甲] 开始初始化SDK:" + appId);

            int[] directDownloadNetworkType = new int[]{4};
            TTAdConfig config = new TTAdConfig.Builder().appId(appId).useTextureView(true)
                    .appName(AlraToSDK.getAppName()).allowShowNotify(true).debug(AlraToSDK.getDebug())
                    .directDownloadNetworkType(directDownloadNetworkType)
                    .supportMultiProcess(false)
                    .customController(controller)
                    .build();

            TTAdSdk.init(AlraToSDK.getContext(), config);
            // The listener is told the result asynchronously from the SDK callback, not when this
            // method returns.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    isInitSuccess = true;
                    AlraToLog.logInfo("穿山甲 sdk init success");
                    if (initCallback != null) {
                        initCallback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    AlraToLog.logInfo("穿山甲 sdk init fail:" + code + ":" + msg);
                    if (initCallback != null) {
                        initCallback.fail(code, msg);
                    }
                }
            });
        } catch (Throwable e) {
            // Any exception thrown while building the config or starting the SDK reaches the
            // listener as failure code 9916 instead of propagating.
            if (initCallback != null) {
                initCallback.fail(9916, "穿山甲sdk初始化异常");
            }

            AlraToLog.logError("穿山甲 sdk 初始化异常");
            e.printStackTrace();
        }
    }

    /**
     * 获取穿山甲AdManger
     */
    public static TTAdManager getADManger(Activity activity) {
        TTAdManager mTTAdManager = null;
        try {
            mTTAdManager = TTAdSdk.getAdManager();
            // The manager is assigned before this request, so if the permission request throws,
            // the manager is still returned.
            if (csjAskPermission) {  //申请部分权限
                mTTAdManager.requestPermissionIfNecessary(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Null only when getAdManager itself throws.
        return mTTAdManager;
    }
}
