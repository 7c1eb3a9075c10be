/*
 * Describes a request that reports a content string to the /adxmonitor/log/hit path with __pid
 * "alrato", and it can only be built through HitLogRequest.create. getParams and toString both add
 * the strategy parameters from StrategyRequestParams.build to the content value, one as a map and
 * the other as an encoded query string. Each method defers to PatchProxy when it reports support.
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

public class ReportLogModel implements INoProguard, Serializable {

    /**
     * 封装请求类型
     */
    public static class HitLogRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The field initializer for content runs before this body, so a null argument leaves
         * content null.
         */
        private HitLogRequest(String content) {
            this.__aClass = com.homework.alrato.model.ReportLogModel.class;
            this.__pid =  "alrato";
            this.__method = 1;
            this.__url = "/adxmonitor/log/hit";

            this.content = content;
        }

        String content = "";

        public static HitLogRequest create(String content) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 20456, new Class[]{String.class}, HitLogRequest.class);
            if (patchProxyResult.isSupported) {
                return (HitLogRequest) patchProxyResult.result;
            }
            return new HitLogRequest(content);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20454, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("content", this.content);
            // The strategy parameters are added after content, so a "content" key among them would
            // replace it.
            map.putAll(StrategyRequestParams.build());
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20455, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            // The address resolved for __pid is followed by the same path as __url, then
            // "?&content=" with the encoded content. AdCodeUtils.appendParams then adds the
            // strategy parameters to the builder.
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/adxmonitor/log/hit");
            sb.append("?");
            sb.append("&content=" + StringUtils.urlEncode((content)));
            AdCodeUtils.appendParams(sb, StrategyRequestParams.build());
            return sb.toString();
        }

    }
}
