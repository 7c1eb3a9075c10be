package com.baidu.homework.common.utils;

import android.content.Context;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program through the WeChat SDK. The outcome is reported as a state: 2 sent,
 * 1 WeChat missing, 3 the request was refused; states 1 and 3 come with a reason.
 */
public final class WxMiniProgramHelper {
    private WxMiniProgramHelper() {
    }

    public interface LaunchCallback {
        void onResult(Pair<Integer, String> result);
    }

    /** miniProgramType is the SDK's release/test/preview type; the path may carry a query. */
    public static void launchMiniProgramWithCallback(Context context, String appId, String userName, String path,
                                                     int miniProgramType, int handlesUrlScheme, String extData,
                                                     LaunchCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        Pair<Integer, String> result;
        if (!api.isWXAppInstalled()) {
            result = new Pair<>(1, "WeChat is not installed");
        } else {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = miniProgramType;
            req.extData = extData;
            result = api.sendReq(req) ? new Pair<>(2, null) : new Pair<>(3, "WeChat refused the request");
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static boolean launchMiniProgram(Context context, String appId, String userName, String path,
                                            int miniProgramType, int handlesUrlScheme, String extData) {
        final boolean[] sent = new boolean[1];
        launchMiniProgramWithCallback(context, appId, userName, path, miniProgramType, handlesUrlScheme, extData,
                result -> sent[0] = result.first == 2);
        return sent[0];
    }

    public static String encode(String text) {
        return StringUtils.urlEncode(text);
    }
}
