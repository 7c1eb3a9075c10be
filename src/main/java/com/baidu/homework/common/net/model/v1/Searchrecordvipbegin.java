/*
 * Describes a parameterless request to the search-browse path
 * "/search/browse/searchrecordvipbegin", with Searchrecordvipbegin as its response type. Callers
 * get an Input from buildInput, which fills the inherited path, response class and method fields;
 * getParams and toString then describe the request.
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

public class Searchrecordvipbegin implements Serializable {

    public Searchrecordvipbegin() {
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            // Each method first offers the call to PatchProxy with its own numeric id; when the
            // result reports isSupported, that result is returned and the body below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15722, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // The request sends no parameters, so this map is empty unless the proxy answers.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        /**
         * Private, so instances come only from buildInput; the path set here matches the one
         * toString builds.
         */
        private Input() {
            this.__aClass = Searchrecordvipbegin.class;
            this.__url = "/search/browse/searchrecordvipbegin";
            this.__method = 1;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15723, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The string always ends in "?" even though no query parameters follow.
            String baseUrl = ServerConfig.getBaseUrl() + "/search/browse/searchrecordvipbegin?";
            return baseUrl;
        }

        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15724, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }
    }
}
