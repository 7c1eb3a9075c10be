/*
 * Fetches the app configuration from /parentarith/app/config, which the response models as a list
 * of fonts, each with a name and a url. The request takes no parameters: buildInput consults
 * PatchProxy and otherwise returns a new Input, and getParams yields an empty map. toString ends
 * right after the question mark.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentarithAppConfig implements Serializable {
    
    public static class FontItem implements Serializable {
        
        public String name = "";
        public String url = "";
        
    }
    
    /**
     * Starts as an empty list on a new instance, so a reader sees zero fonts rather than null.
     */
    public List<FontItem> font = new ArrayList();
    
    public static class Input extends InputBase {
        
        public static final String URL = "/parentarith/app/config";
        public static ChangeQuickRedirect changeQuickRedirect;
        
        /**
         * Sets only the InputBase routing fields, because the request carries no state of its own.
         */
        private Input() {
            __aClass = ParentarithAppConfig.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
        }

        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50466, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50464, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Returns a new empty map on each call, since this request has no parameters.
            HashMap<String, Object> map = new HashMap<>();
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50465, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            // With nothing appended, the result ends in a bare "?", giving the pid's address + URL
            // + "?".
            sb.append("?");
            return sb.toString();
        }

    }
    
}
