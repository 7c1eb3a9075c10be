/*
 * Describes one request to the video-card exchange endpoint and its response: the outer class
 * holds the returned status, and the nested Input carries tid and videoType. Callers get an Input
 * only through buildInput, whose private constructor fixes the path and method. getParams and
 * toString then give the same two values as a parameter map and as a full URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频卡兑换
 */
public class Activity_videocardexchange implements Serializable {
    /**
     * 状态
     */
    public int status = 0;

    public static class Input extends InputBase {
        public String tid;
        public long videoType;
        public Map<String, Object> getParams() {
            // When a patch registered through changeQuickRedirect supports this method, its result
            // is returned and the body is skipped. The same guard opens every method in these
            // files.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14952, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map<String, Object>) proxy.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // The keys match the query names in toString. videoType is autoboxed to a Long, and a
            // null tid is stored as a null value.
            map.put("tid", tid);
            map.put("videoType", videoType);
            return map;
        }


        private Input(String tid, long videoType) {
            __aClass = Activity_videocardexchange.class;
            __url = "/vipplat/activity/videocardexchange";
            __method = 1;
            this.tid = tid;
            this.videoType = videoType;
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14953, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The request is built on ServerConfig's base address. Only tid is URL-encoded;
            // videoType is appended as a decimal, so videoType 3 ends the URL with "&videoType=3".
            return ServerConfig.getBaseUrl() + "/vipplat/activity/videocardexchange?&tid=" + StringUtils.urlEncode(tid) + "&videoType=" + videoType;
        }

        public static Input buildInput(String tid, long videoType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tid, new Long(videoType)}, null, changeQuickRedirect, true, 14954, new Class[]{String.class, long.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(tid, videoType);
        }
    }
}
