/*
 * Builds the logout request for "/session/submit/logout" under pid "saas-passport". It carries no
 * fields, so getParams returns an empty map and toString hands only the pid, the path literal and
 * a fresh builder to UrlIntentHelper.b. Creation still goes through buildInput so the patch hook
 * can step in.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Sessionlogout implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput() {
            // Empty Object and Class arrays describe the no-argument signature to the hook.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 18510, new Class[]{}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input();
        }

        private Input() {
            __aClass = Sessionlogout.class;
            __url = "/session/submit/logout";
            __pid = "saas-passport";
            __method = 1;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18508, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Empty, but still a new mutable map on each call, so entries a caller adds do not
            // carry over.
            HashMap<String, Object> params = new HashMap<>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18509, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // The path literal ends at "?" with no "&", because no key follows.
            StringBuilder __urlBuilder = new StringBuilder();
            return UrlIntentHelper.b(__pid, "/session/submit/logout?", __urlBuilder);
        }
    }
}
