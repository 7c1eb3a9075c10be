/*
 * Logs a failed launcher-icon config request; it writes no preference, so whatever config was
 * stored earlier stays.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;

/**
 * 启动页图标配置接口错误监听器
 */
public final class LauncherIconErrorListener extends NetRequest.ErrorListener {

    @Override public final void onErrorResponse(NetException error) {
        // 请求失败时沿用本地缓存
        DebugLogger.log("LauncherIcon", "请求失败，沿用本地缓存判定");
    }
}
