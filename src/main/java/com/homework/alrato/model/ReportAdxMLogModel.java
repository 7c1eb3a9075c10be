/*
 * Describes one request that reports a content string to the hit-logging path. AdxHitLog is built
 * only through create, whose private constructor fills the InputBase fields and stores the
 * content. getParams then returns that content merged with the strategy parameters, while toString
 * renders the host, the path and the same values as one query string. Every method first asks
 * PatchProxy whether a Robust patch handles the call and, if one does, returns the patch's result
 * instead of running its own body.
 */
package com.homework.alrato.model;

import com.baidu.homework.base.HostConfig;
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

public class ReportAdxMLogModel implements Serializable, INoProguard {

    public static class AdxHitLog extends InputBase {
        // Robust hotfix redirect hook
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so create is the only way in; hitPath is read here once, so reassigning it
         * later does not change __url of objects already built, although toString reads it again
         * on each call.
         */
        private AdxHitLog(String content) {
            __aClass = ReportAdxMLogModel.class;
            __url = hitPath;
            __pid = "alrato";
            __method = 1;

            this.content = content;
        }

        public static AdxHitLog create(String content) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 26433,
                    new Class[]{String.class}, AdxHitLog.class);
            if (result.isSupported) {
                return (AdxHitLog) result.result;
            }
            return new AdxHitLog(content);
        }

        /**
         * The constructor always replaces this empty default, so a null passed to create stays
         * null.
         */
        String content = "";

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26431,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            // Added after content, so a strategy parameter also named content would replace it in
            // the map.
            params.putAll(StrategyRequestParams.build());
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26432,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(HostConfig.getHost(__pid)).append(hitPath);
            sb.append("?");
            sb.append("&content=").append(StringUtils.urlEncode(content));
            AdCodeUtils.appendParams(sb, StrategyRequestParams.build());
            return sb.toString();
        }

        public static String hitPath = "/adxmonitor/log/hit";
    }
}
