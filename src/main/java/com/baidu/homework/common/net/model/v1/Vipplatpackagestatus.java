/*
 * Models the purchase-status query: Vipplatpackagestatus holds the returned isBuy flag, and its
 * nested Input carries serviceId, itemId, sid and tid. An Input is made only by buildInput, whose
 * private constructor fixes the path, a host key and the method code. getParams and toString then
 * render the same four values as a parameter map and as a URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 查询购买状态
 */
public class Vipplatpackagestatus implements Serializable {
    /**
     * 是否已购买
     */
    public int isBuy = 0;

    public static class Input extends InputBase {
        public int serviceId;
        public int itemId;
        public String sid;
        public String tid;
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15734, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map<String, Object>) proxy.result;
            }
            // The int ids are autoboxed to Integer. sid and tid go in unencoded and may be null,
            // since HashMap accepts null values.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("serviceId", serviceId);
            map.put("itemId", itemId);
            map.put("sid", sid);
            map.put("tid", tid);
            return map;
        }


        private Input(int serviceId, int itemId, String sid, String tid) {
            __aClass = Vipplatpackagestatus.class;
            __url = "/vipplat/search/packagestatus";
            // __pid picks the host, because toString resolves it with NetworkConfig.resolveAddress(__pid)
            // and not the default host. Set it before any URL is built.
            __pid = "vip";
            __method = 1;
            this.serviceId = serviceId;
            this.itemId = itemId;
            this.sid = sid;
            this.tid = tid;
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15735, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Only the two strings are URL-encoded, and the ints print as decimals. For example,
            // serviceId 5 and itemId 12 give "?&serviceId=5&itemId=12&sid=" followed by the
            // encoded sid.
            return NetworkConfig.resolveAddress(__pid) + "/vipplat/search/packagestatus?&serviceId=" + serviceId + "&itemId=" + itemId + "&sid=" + StringUtils.urlEncode(sid) + "&tid=" + StringUtils.urlEncode(tid);
        }

        /**
         * This is the sole way to build an Input, since the constructor is private. The ints are
         * boxed for the patch check before the plain constructor runs.
         */
        public static Input buildInput(int serviceId, int itemId, String sid, String tid) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(serviceId), new Integer(itemId), sid, tid}, null, changeQuickRedirect, true, 15736, new Class[]{int.class, int.class, String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(serviceId, itemId, sid, tid);
        }
    }
}
