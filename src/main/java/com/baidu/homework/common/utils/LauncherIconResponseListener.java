/*
 * Checks a launcher-icon config response and stores its raw JSON text in preferences only when it
 * parses into a valid ActivityIconConfig. A null response, an empty value, a null parse result or
 * a failed isValid each return early, so a stored config survives bad responses.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.baidu.homework.activity.search.newsearchv3.model.ConfigItem;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.dradenor.gson.GsonUtils;

/**
 * 启动页图标配置接口响应监听器
 */
public final class LauncherIconResponseListener extends NetRequest.ResponseListener<ConfigItem> {

    @Override
    public final void onResponse(ConfigItem response) {
        String value = (response != null) ? response.value : null;
        DebugLogger.log("LauncherIcon", "请求成功 value=" + value);
        if (TextUtils.isEmpty(value)) {
            // 其他情况不做处理，保留之前的缓存
            return;
        }
        LauncherIconUtil.ActivityIconConfig parsed = GsonUtils.fromJsonSafe(value, LauncherIconUtil.ActivityIconConfig.class);
        if (parsed == null || !parsed.isValid()) {
            // 非法结构，提示配置错误且保留原缓存
            DebugLogger.log("LauncherIcon", "配置非法，保留原缓存");
            return;
        }

        // 配置合法时，才写入本地缓存
        PreferenceHelper.setString(CommonPreference.KEY_ACTIVITY_ICON_CONFIG, value);
        DebugLogger.log("LauncherIcon", "配置已写入本地缓存");
    }
}
