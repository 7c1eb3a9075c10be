package com.homework.alrato.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Answer of the ad compliance check that AdComplianceManager requests at a cold start: filter 1
 * means the aggregator's ads may not be shown. The request's path is not known in this build (no
 * file names it), so the Input carries none.
 */
public class ComplianceFilter implements Serializable, INoProguard {
    public int filter;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String appId;
        public String channel;

        public Input(String appId, String channel) {
            __method = 1;
            __aClass = ComplianceFilter.class;
            this.appId = appId;
            this.channel = channel;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("appId", appId);
            map.put("channel", channel);
            return map;
        }
    }
}
