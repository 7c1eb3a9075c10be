/*
 * Describes the appeal-status request and its reply. Input.buildInput makes a request model with
 * no parameters, getParams hands over an empty map and toString gives the full URL. The outer
 * class receives the reply's appeal id, status and deny reason, which stay empty or 0 when the
 * reply lacks them.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the user's account appeal stands, and why it was denied if it was.
 */
public class SessionUserAppealStatus implements Serializable {
    public String appealId = "";
    public int appealStatus = 0;
    public String denyReason = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so requests are made only through buildInput.
         */
        private Input() {
            __aClass = SessionUserAppealStatus.class;
            __url = "/session/user/appealstatus";
            __pid = "saas-passport";
            __method = 1;
        }

        public static Input buildInput() {
            // When an installed Robust patch handles this method, result.isSupported is true and
            // its result is returned instead of the code below; every method here opens with the
            // same check.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 90151,
                    new Class[]{}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90152,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A new empty map is built on each call because the endpoint takes no parameters.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90153,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Nothing follows the "?" since there are no query parameters.
            return NetworkConfig.resolveAddress(__pid) + "/session/user/appealstatus?";
        }
    }
}
