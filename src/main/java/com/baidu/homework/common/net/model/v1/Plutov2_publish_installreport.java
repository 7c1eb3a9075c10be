/*
 * Describes a request to /plutov2/publish/installreport under pid "userinfra" that sends no
 * parameters. The nested Input sets the target class, path, pid and method code through fields
 * inherited from InputBase, and has no fields of its own. Each of its three methods first asks
 * PatchProxy for a result and returns that result, without running the local body, when the proxy
 * reports it supported.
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

public class Plutov2_publish_installreport implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so buildInput is the only way to get an Input.
         */
        private Input() {
            __aClass = Plutov2_publish_installreport.class;
            this.__url = "/plutov2/publish/installreport";
            this.__pid = "userinfra";
            this.__method = 1;
        }

        public static Input buildInput() {
            // Static call, so the target is null and the static flag is true; a new Input is built
            // when the proxy reports no support.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18280, new Class[0], Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input();
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18278, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new empty map is returned on each call, so changes one caller makes do not carry
            // into later calls.
            return new HashMap();
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18279, new Class[0], String.class);
            // The path ends at '?' with nothing after it, since this request has no values to add.
            return proxy.isSupported ? (String) proxy.result : UrlIntentHelper.b(this.__pid, "/plutov2/publish/installreport?", new StringBuilder());
        }
    }
}
