/*
 * Models the picture reply (pid, width, height, url) and an Input for it that takes no arguments.
 * buildInput creates the Input with a fixed path and method code. getParams returns an empty map,
 * and toString gives the base url followed by the path and a trailing question mark. Each of these
 * methods yields to a Robust patch when one is supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址:/napi/ajax/picture
 */
public class Picture implements Serializable {
    public String pid = "";
    public int width = 0;
    public int height = 0;
    public String url = "";

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * No __pid is assigned, and toString takes its prefix from ServerConfig.getBaseUrl().
         */
        private Input() {
            this.__aClass = Picture.class;
            this.__url = "/napi/ajax/picture";
            this.__method = 1;
        }

        public static Input buildInput() {
            // With no arguments, an empty Object array and an empty Class array are passed. The
            // static flag is true and the receiver is null.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18243,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18241,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new empty map is made per call, so a caller that fills it does not alter the next
            // result.
            Map<String, Object> map = new HashMap<String, Object>();
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18242,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Nothing follows the question mark, which matches the empty parameter map.
            sb.append(ServerConfig.getBaseUrl()).append("/napi/ajax/picture?");

            return sb.toString();
        }
    }
}
