/*
 * Builds the request that uploads one ad hit-log string. create fills in the product id, method,
 * header, content and one of two URL paths. getParams supplies the request fields as content plus
 * the shared strategy parameters, and toString renders the same data as one query URL. Every
 * method first hands the call to PatchProxy and, when the result is supported, returns that result
 * instead of running its own body.
 */
package com.homework.alrato.model;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.alrato.strategy.StrategyRequestParams;
import com.homework.alrato.util.AdCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;


import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReportAdxLogModel implements Serializable, INoProguard {
    public static final class AdxLogRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;

        public static AdxLogRequest create(int adxHitLogType, String hitLogContent) {
            // The proxy array lists the content first and the type second, the reverse of the
            // parameter order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{hitLogContent, adxHitLogType}, null,
                    changeQuickRedirect, true, 29783, new Class[]{String.class, int.class}, AdxLogRequest.class);
            if (result.isSupported) {
                return (AdxLogRequest) result.result;
            }
            AdxLogRequest model = new AdxLogRequest();
            model.__aClass = String.class;
            model.__pid = "alrato";
            model.__method = 1;
            model.addHeader("tzf", "1");
            // Example: create(1, "x") targets /adxmonitor/log/hit, while create(0, "x") and
            // create(2, "x") target /adxlog/log/hit.
            model.content = hitLogContent;
            // type 1 goes to the monitor endpoint, everything else to the plain log endpoint
            if (adxHitLogType == 1) {
                model.__url = "/adxmonitor/log/hit";
            } else {
                model.__url = "/adxlog/log/hit";
            }
            return model;
        }

        @Override
        public final Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29781,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            final Map<String, Object> params = new HashMap<>();
            // A null content is stored as a null value, which HashMap accepts.
            params.put("content", content);
            // The strategy parameters are added after content, so a strategy key named content
            // would replace the log text.
            params.putAll(StrategyRequestParams.build());

            return params;
        }

        @Override
        public final String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29782,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(__url);
            // The literal ?& leaves an empty first field before content, and only the content is
            // URL-encoded here; AdCodeUtils appends the strategy pairs.
            sb.append("?&content=");
            sb.append(StringUtils.urlEncode(content));
            // StrategyRequestParams.build() is called again here, so the URL and getParams each
            // get their own set of strategy parameters.
            AdCodeUtils.appendParams(sb, StrategyRequestParams.build());
            return sb.toString();
        }
    }

}
