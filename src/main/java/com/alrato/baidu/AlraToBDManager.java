/*
 * Starts the Baidu ad SDK, using the app id that the strategy config holds for "baidu", and
 * reports the outcome to an optional listener. The static isInitSuccess flag is set only in the
 * SDK's success callback. Once it is set, later calls skip setup and report success at once. A
 * failed or still-pending start leaves the flag false, so the next call runs the whole setup
 * again. The SDK permission switches are applied right after init(). Storage follows
 * hasStoragePermission, so callers must set that field before initializing.
 */
package com.alrato.baidu;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.homework.alrato.AlraToSDK;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.BiddingInitListener;

public class AlraToBDManager {
    /**
     * Never reset to false, not even after a later failure.
     */
    private static boolean isInitSuccess = false;
    /**
     * Read only during a setup attempt; after a successful start the early return skips the
     * permission calls, so later changes have no effect.
     */
    public static boolean hasStoragePermission = false;
    
    public static RequestParameters requestParams;
    
    public static void initBaiduSDK() {
        // Same as the listener form, but nobody is told the outcome.
        initBaiduSDK(null);
    }

    /** initCallback, when given, hears whether the SDK started. */
    public static void initBaiduSDK(BiddingInitListener initCallback) {
        // Already started: answer at once instead of building a second config.
        if (isInitSuccess) {
            if (initCallback != null) {
                initCallback.success();
            }
            return;
        }
        try {
            String bdAppId = AlraToStrategyConfig.getInstance().getAdnAccountId("baidu");
            AlraToLog.logInfo("[AlraToBDManager] 开始初始化SDK:" + bdAppId);
            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppName(AlraToSDK.getAppName())
                    .setAppsid(bdAppId)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .setDebug(AlraToSDK.getDebug())
                    .setWXAppid(AlraToSDK.getWxAppId())
                    .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                        @Override
                        public void success() {
                            isInitSuccess = true;
                            AlraToLog.logInfo("百度SDK初始化成功");
                            if (initCallback != null) {
                                initCallback.success();
                            }
                        }
    
                        @Override
                        public void fail() {
                            AlraToLog.logError("百度SDK初始化失败");
                            if (initCallback != null) {
                                initCallback.fail(9916, "百度SDK初始化失败");
                            }
                        }
                    })
                    .build(AlraToSDK.getContext());
            // The result arrives later through the listener above, not from this call.
            bdAdConfig.init();
            MobadsPermissionSettings.setPermissionStorage(hasStoragePermission);
            MobadsPermissionSettings.setPermissionReadDeviceID(false); // 不读取设备信息
            MobadsPermissionSettings.setPermissionLocation(false); // 不允许获取地理位置信息
            MobadsPermissionSettings.setPermissionAppList(false); // 不允许获取 App 应用列表信息
            
        } catch (Throwable e) {
            // Any Throwable from building or init() is reported as 9916; String.valueOf turns a
            // null message into the text "null".
            if (initCallback != null) {
                initCallback.fail(9916, String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
        }
    }
    
}
