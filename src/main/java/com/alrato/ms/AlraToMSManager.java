/*
 * Initializes the ad SDK and guards it with a static flag: the first call that gets through
 * AdSdk.init sets isInitSuccess, and later calls return at once. Every adapter here calls
 * initMSSDK before loading or before building a bidding token. A failed attempt leaves the flag
 * false, so the next call tries again. The app id is the account id the strategy config holds for
 * "meishu".
 */
package com.alrato.ms;

import com.homework.alrato.AlraToSDK;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.homework.alrato.util.AlraToLog;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;

/**
 * 美数SDK管理
 */
public class AlraToMSManager {
    /**
     * Read only while building the config, so it must be assigned before the first successful
     * initMSSDK call; a value set later never reaches the SDK.
     */
    public static MSAdConfig.CustomController mMSCustomController;
    private static boolean isInitSuccess;

    public static void initMSSDK() {
        // 优先判断是否已经初始化成功
        if (isInitSuccess) {
            return;
        }
        try {
            String appId = AlraToStrategyConfig.getInstance().getAdnAccountId("meishu");
            AlraToLog.logDebug("[AlraToMSManager] 开始初始化SDK:" + appId);
            MSAdConfig config = new MSAdConfig.Builder()
                    .appId(appId)
                    .enableDebug(AlraToSDK.getDebug())
                    // 设置下载模式
                    .downloadConfirm(1)
                    .enableOaid(true)
                    // 是否开启通知显示
                    .enableNotify(false)
                    .customController(mMSCustomController)
                    .build();

            AdSdk.init(AlraToSDK.getContext(), config);
            // Set only after AdSdk.init returns normally; any Throwable from the config lookup or
            // init is printed and leaves the flag false.
            isInitSuccess = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getMSSdkInfo(String token) {
        return AdSdk.getAdManager().getSDKInfo(token);
    }

}
