/*
 * Appends each request parameter to a shared builder as key=value& with the value URL-encoded,
 * skipping keys that are in the common-key set. A skipped key produces only log output, and only
 * when AppContext.isDebug() is true.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.PatchProxy;

import diagnostics.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 将参数以 key=value& 形式拼接到请求串，跳过与公共参数重复的键
 */
public final class UrlParamAppender implements ParamsConsumer<HashMap<String, String>> {

    public final Set field$commonKeys;

    public final StringBuilder field$builder;

    public final String field$url;

    public UrlParamAppender(Set commonKeys, StringBuilder builder, String url) {
        this.field$commonKeys = commonKeys;
        this.field$builder = builder;
        this.field$url = url;
    }

    @Override
    public final void appendParams(HashMap<String, String> params) {
        Logger2 logger = NetRequest.logger;
        Set commonKeys = this.field$commonKeys;
        StringBuilder builder = this.field$builder;
        String url = this.field$url;
        // The hook gets null where the list-based variant passes its parameter list. If the hook
        // handles the call, nothing is appended.
        if (PatchProxy.proxy(new Object[]{commonKeys, builder, null, url, params}, null, NetRequest.changeQuickRedirect, true, 17166,
                new Class[]{Set.class, StringBuilder.class, ArrayList.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // Iteration follows the map's order, which is unspecified for a HashMap. For example, keys
        // a and b, neither common, add a=…&b=…& in either order, always leaving a trailing '&'.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            if (!commonKeys.contains(key)) {
                String value = entry.getValue();
                builder.append(key);
                builder.append("=");
                builder.append(StringUtils.urlEncode(value));
                builder.append("&");
                continue;
            }
            // 与公共参数重复的键只在调试时输出日志
            if (AppContext.isDebug()) {
                // This is logged once per duplicate key, and each time the entire passed map is
                // dumped, not only the common entries.
                logger.errorFormat("Request url:%s, parameter (%s) is duplicate with common parameters.", url, key);
                StringBuilder mapBuilder = new StringBuilder("Common Parameters Map:\n");
                for (Map.Entry<String, String> mapEntry : params.entrySet()) {
                    mapBuilder.append(mapEntry.getKey()).append("=").append(mapEntry.getValue());
                    mapBuilder.append("\n");
                }
                logger.error(mapBuilder.toString());
            }
        }
    }
}
