/*
 * Describes a request to /search/browse/lastrecord that takes no parameters; its response holds a
 * sid, a query type, a pid, query content and a picture size. buildInput creates the Input,
 * getParams yields an empty map, and toString builds its text from the pid and path alone. Each
 * method returns a Robust patch's result instead when PatchProxy reports that one applies.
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

public class SearchBrowseLastRecord implements Serializable {
    /**
     * Response fields start as "" or 0, so a freshly made record holds no null strings.
     */
    public String sid = "";
    public String queryType = "";
    public String pid = "";
    public String queryContent = "";
    public int width = 0;
    public int height = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Input() {
            this.__aClass = SearchBrowseLastRecord.class;
            this.__url = "/search/browse/lastrecord";
            this.__pid = "search";
            this.__method = 1;
        }

        public static Input buildInput() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 18392, new Class[0], Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18390, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new empty map is returned on every call, since the request sends no keys, so a
            // caller that adds entries does not affect later calls.
            return new HashMap();
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18391, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // The path ends at "?" with no key pairs, and the builder is passed in empty.
            return UrlIntentHelper.b(this.__pid, "/search/browse/lastrecord?", sb);
        }
    }

}
