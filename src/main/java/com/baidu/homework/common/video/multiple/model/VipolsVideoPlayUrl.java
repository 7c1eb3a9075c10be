/*
 * Describes a request to the /vipols/video/playurl endpoint together with the response fields
 * videoUrl and playType. buildInput wraps a tid in an Input, whose constructor fills the base
 * request settings: the response class, the path, pid "vip" and method 0. getParams returns the
 * tid as its only parameter, and toString builds the full URL from the base URL for that pid. Each
 * of these three methods first asks PatchProxy and returns the patched result when it is
 * supported.
 */
package com.baidu.homework.common.video.multiple.model;

import com.baidu.homework.base.UrlHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VipolsVideoPlayUrl implements Serializable {

    public String videoUrl = "";
    public long playType = 0L;

    public static class Input extends InputBase {

        public static final String URL = "/vipols/video/playurl";

        public static ChangeQuickRedirect changeQuickRedirect;
        public String tid;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18911,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> args = new HashMap<>();
            // A null tid is stored as a null value, because HashMap accepts null values.
            args.put("tid", tid);
            return args;
        }

        /**
         * The constructor is private, so code outside this class must create an Input through
         * buildInput.
         */
        private Input(String tid) {
            this.__aClass = VipolsVideoPlayUrl.class;
            this.__url = URL;
            this.__pid = "vip";
            this.__method = 0;

            this.tid = tid;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18912,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The host comes from the "vip" pid set in the constructor.
            String url = UrlHelper.getBaseUrl(this.__pid);
            url += URL;
            url += "?";
            // The tid is URL-encoded here, while getParams passes it raw.
            url += "&tid=" + UrlEncoder.urlEncode(this.tid);
            return url;
        }

        public static Input buildInput(String tid) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tid}, null, changeQuickRedirect, true, 18913,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(tid);
        }
    }
}
