/*
 * Public entry for starting initialization and toggling debug logging. initSdk uses SdkCore's
 * short init form, so channel is empty and init time is 0.
 */
package app.sdk;

import android.content.Context;

import app.print.callback.InitStatusCallback;
import app.print.support.PrintLog;

/**
 * 对外基础方法
 *
 * @see SdkCore 内置
 */
public class SdkFacade extends SdkGuard {

    /**
     * 异步
     * <p>
     * 1. 发起网络请求，获取鉴权 Token
     * 2. 从服务器获取设备名称列表
     */
    public static void initSdk(Context context, InitStatusCallback callback) {
        SdkCore.init(context, callback);
    }

    public static void setDebugMode(boolean debugMode) {
        PrintLog.setDebugEnabled(debugMode);
    }

}
