/*
 * Defines the "/plutov2/app/popstatus" request, which sends no parameters, and its reply of a
 * needPopup int and a tips string, which default to 0 and empty. buildInput creates the
 * parameterless Input, getParams returns an empty map, and toString hands the whole URL string to
 * one helper call.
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

public class PlutoAppPopstatus implements Serializable {
    public int needPopup = 0;

    public String tips = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Input() {

            this.__aClass = PlutoAppPopstatus.class;
            this.__url = "/plutov2/app/popstatus";
            this.__pid = "userinfra";
            this.__method = 1;
        }

        public static Input buildInput() {
            // The proxy receives empty argument and type arrays because buildInput takes no
            // parameters.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 18268, new Class[]{}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18266, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Empty, but new and mutable on every call, so entries a caller adds do not carry over
            // to later calls.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18267, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            // The builder starts empty, and the helper's return value is returned unchanged.
            return UrlIntentHelper.b(this.__pid, "/plutov2/app/popstatus?", sb);
        }
    }
}
