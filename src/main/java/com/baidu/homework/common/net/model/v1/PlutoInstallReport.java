/*
 * Describes a request with no parameters to the install-report path of the Pluto publish service.
 * Callers get an Input from buildInput, whose constructor fills the class, path, pid and method
 * fields held by InputBase, and each method first lets a Robust hot patch supply its result.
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

public class PlutoInstallReport implements Serializable {

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            // If a Robust patch is registered for this method, its map replaces the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15584,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            // The request has no parameters, so an empty mutable map is returned.
            Map<String, Object> apiRequestGet = new HashMap<>();
            return apiRequestGet;
        }

        /**
         * Private, so instances come only from buildInput.
         */
        private Input() {
            super();
            __aClass = PlutoInstallReport.class;
            __url = "/pluto/publish/installreport";
            __pid = "userinfra";
            __method = 1;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15585,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            // Joins the host resolved from the pid with the path; nothing follows the question
            // mark because there are no parameters.
            return NetworkConfig.resolveAddress(__pid) + "/pluto/publish/installreport" + "?";
        }

        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15586,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }

            return new Input();
        }

    }

}
