/*
 * Pairs a request for one planId with the reply shape that follows it: an rid plus a planContent
 * list of PlanContentItem entries. buildInput wraps the long planId, getParams maps it, and
 * toString appends it to the AppConfig host. Each of these gives way to a Robust patch result when
 * PatchProxy reports one.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsPlanList implements Serializable {
    public long rid = 0;
    /**
     * Empty, not null, on a fresh instance, so its size can be read without a null check.
     */
    public List<PlanContentItem> planContent = new ArrayList();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/sports/plan/list";
        public long planId;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33514, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("planId", Long.valueOf(this.planId));
            return hashMap;
        }

        private Input(long planId) {
            this.__aClass = SportsPlanList.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.planId = planId;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33515, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // With planId 42, the result is the host followed by /sports/plan/list?&planId=42.
            return AppConfig.getHost(this.__pid) + URL + "?&planId=" + this.planId;
        }

        public static Input buildInput(long planId) {
            // The long is boxed into a Long and described with Long.TYPE, so the patch sees the
            // primitive signature.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(planId)}, null, changeQuickRedirect, true, 33516, new Class[]{Long.TYPE}, Input.class);
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(planId);
        }
    }

    /**
     * Describes one plan entry. Strings default to empty, and every numeric field, all of them
     * longs, defaults to zero.
     */
    public static class PlanContentItem implements Serializable {
        public String name = "";
        public long bestRecord = 0;
        public String video = "";
        public String voice = "";
        public long time = 0;
        public long count = 0;
        public long restTime = 0;
        public long type = 0;
    }
}
