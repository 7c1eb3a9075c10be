/*
 * Works like the plain appender: each parameter whose key is not in the common-key set goes into
 * the shared builder as key=value& with an encoded value. Duplicate keys are only logged, and only
 * when AppContext.isDebug() is true. When a parameter list is supplied, each appended pair is also
 * recorded there as key=value with the raw, unencoded value.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.PatchProxy;

import diagnostics.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 将参数以 key=value& 形式拼接到请求串，跳过与公共参数重复的键；参数列表不为空时同时记录原始键值
 */
public final class UrlParamListAppender implements ParamsConsumer<HashMap<String, String>> {
    /**
     * This list may be null, in which case only the builder is filled.
     */
    public final ArrayList paramList;

    public final Set field$commonKeys;

    public final StringBuilder field$builder;

    public final InputBase field$inputBase;

    public UrlParamListAppender(Set commonKeys, StringBuilder builder, ArrayList paramList, InputBase inputBase) {
        this.field$commonKeys = commonKeys;
        this.field$builder = builder;
        this.paramList = paramList;
        this.field$inputBase = inputBase;
    }

    @Override
    public final void appendParams(HashMap<String, String> params) {
        Logger2 logger = NetRequest.logger;
        Set commonKeys = this.field$commonKeys;
        StringBuilder builder = this.field$builder;
        ArrayList paramList = this.paramList;
        InputBase inputBase = this.field$inputBase;
        // If the patch hook handles the call, neither the builder nor the list changes.
        if (PatchProxy.proxy(new Object[]{commonKeys, builder, paramList, inputBase, params}, null, NetRequest.changeQuickRedirect, true, 17167,
                new Class[]{Set.class, StringBuilder.class, ArrayList.class, InputBase.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            if (!commonKeys.contains(key)) {
                String value = entry.getValue();
                builder.append(key);
                builder.append("=");
                builder.append(StringUtils.urlEncode(value));
                builder.append("&");
                if (paramList != null) {
                    // The list entry uses the original value, so for a value that needs encoding,
                    // the list and the builder hold different text for the same pair. Both follow
                    // the same map order.
                    paramList.add(key + "=" + value);
                }
                continue;
            }
            // 与公共参数重复的键只在调试时输出日志
            if (AppContext.isDebug()) {
                // The InputBase fills the url slot of this message through its string form.
                logger.errorFormat("Request url:%s, parameter (%s) is duplicate with common parameters.", inputBase, key);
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
