/*
 * Describes a parameterless request to /session/submit/relogin, and an outer class with a zybuss
 * string that defaults to empty. Because Input carries no values, getParams returns an empty map
 * and toString produces the resolved address plus the path and a trailing question mark. Each
 * method, like buildInput, first lets PatchProxy substitute a patched result.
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

public class SessionReLogin implements Serializable {
    
    /**
     * Starts as the empty string rather than null, so it is never null unless something later
     * assigns null.
     */
    public String zybuss = "";
    
    
    
    public static class Input extends InputBase {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        
        private Input() {
            __aClass = SessionReLogin.class;
            __url = "/session/submit/relogin";
            __pid = "saas-passport";
            __method = 1;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15744,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            
            // Each call returns a fresh, empty HashMap, so a caller that adds entries does not
            // affect later calls.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }
        
        
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15745,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            
            // Ends with a bare question mark because there are no query values to append.
            return NetworkConfig.resolveAddress(__pid) + "/session/submit/relogin?";
        }
        
        public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15746,
                    new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            
            return new Input();
        }

    }

}
