/*
 * Passes every argument unchanged to WxMiniProgramHelper, which reports the outcome to the
 * callback as a state code with an optional reason.
 */
package com.baidu.homework.common.utils;

import android.content.Context;

/**
 * The mini program launcher under the name these callers use; see WxMiniProgramHelper.
 */
public final class WeChatMiniProgramLauncher {
    private WeChatMiniProgramLauncher() {
    }

    public static void launchMiniProgramWithCallback(Context context, String appId, String userName, String path,
                                                     int miniProgramType, int handlesUrlScheme, String extData,
                                                     WxMiniProgramHelper.LaunchCallback callback) {
        // The callback runs before this call returns and is skipped when it is null.
        WxMiniProgramHelper.launchMiniProgramWithCallback(context, appId, userName, path, miniProgramType,
                handlesUrlScheme, extData, callback);
    }
}
