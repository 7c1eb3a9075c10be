/*
 * Builds the request model for a hit log: HitLog.create wraps a content string, and the
 * constructor fills the inherited request fields. getParams returns the content plus the
 * StrategyRequestParams common parameters as a map, and toString renders the same data as a URL on
 * the host configured for the pid. Each method first returns PatchProxy's result when PatchProxy
 * reports support.
 */
package com.homework.alrato.model;

import com.baidu.homework.base.HostConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtil;
import com.homework.alrato.strategy.StrategyRequestParams;
import com.homework.alrato.util.AdCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReportAdxLLogModel implements INoProguard, Serializable {
    public static class HitLog extends InputBase {
        String content = "";
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22381, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Content goes in first, so a "content" key from the common parameters would replace
            // it.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("content", this.content);
            hashMap.putAll(StrategyRequestParams.build());
            return hashMap;
        }

        private HitLog(String content) {
            __aClass = ReportAdxLLogModel.class;
            // The static path is already set when any instance is built, so __url holds
            // "/adxlog/log/hit" unless path was reassigned earlier.
            __url = path;
            __pid = "alrato";
            __method = 1;
            this.content = content;
        }

        /**
         * Reassigning this changes the URL that toString prints for existing instances, but not
         * the __url they captured at construction.
         */
        public static String path = "/adxlog/log/hit";

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22382, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(HostConfig.getHost(__pid));
            sb.append(path);
            sb.append("?");
            sb.append("&content=");
            // Only the URL form is encoded here; getParams puts the raw content in its map.
            sb.append(StringUtil.urlEncode(content));
            //公参
            AdCodeUtils.appendParams(sb, StrategyRequestParams.build());
            return sb.toString();
        }

        /**
         * 创建Model
         */
        public static HitLog create(String content) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 22383, new Class[]{String.class}, HitLog.class);
            if (proxy.isSupported) {
                return (HitLog) proxy.result;
            }
            return new HitLog(content);
        }
    }
}
