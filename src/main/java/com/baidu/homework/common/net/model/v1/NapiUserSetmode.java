/*
 * Builds the /napi/user/setmode request, which sends a single int homeworkUserMode; the outer
 * class holds no response data. buildInput is the only way to create an Input from outside,
 * getParams returns the value as a one-entry map, and toString writes it after the path. Each
 * Input method runs its own body only when PatchProxy returns no patched result.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NapiUserSetmode implements Serializable {



    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int homeworkUserMode;

        /**
         * Accepts any int; nothing here limits homeworkUserMode to a set of values.
         */
        private Input(int homeworkUserMode) {
            __aClass = NapiUserSetmode.class;
            __url = "/napi/user/setmode";
            __pid = "napi";
            __method = 1;
            this.homeworkUserMode = homeworkUserMode;
        }

        /**
         * Boxes the mode into Integer for PatchProxy, then builds a new Input when no patch
         * answers.
         */
        public static Input buildInput(int homeworkUserMode) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(homeworkUserMode)}, null, changeQuickRedirect, true, 18164, new Class[]{Integer.TYPE}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(homeworkUserMode);
        }

        /**
         * The int is autoboxed to Integer under the key homeworkUserMode in a new HashMap.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18162, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("homeworkUserMode", homeworkUserMode);
            return urlParams;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18163, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/napi/user/setmode?&homeworkUserMode=", sb);
            sb.append(homeworkUserMode);

            // The value is an int, so toString finishes the builder directly; a mode of 2 leaves
            // the string ending in homeworkUserMode=2.
            return sb.toString();
        }
    }
}
