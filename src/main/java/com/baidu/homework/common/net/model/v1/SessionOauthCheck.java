/*
 * Describes a request to /session/oauth/checkstatus that carries a single type value, plus an
 * outer class whose oauthList starts as an empty ArrayList. Input follows the same pattern as the
 * other session requests: buildInput creates it, getParams yields a one-entry map and toString
 * renders the full URL. Each method first defers to PatchProxy when a patch is present.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionOauthCheck implements Serializable {
    
    
    /**
     * Initialised to an empty list, so code reading it gets an empty list rather than null until
     * something replaces it.
     */
    public List<Object> oauthList = new ArrayList<Object>();
    
    
    
    public static class Input extends InputBase {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        
        public String type;
        
        private Input(String type) {
            __aClass = SessionOauthCheck.class;
            __url = "/session/oauth/checkstatus";
            __pid = "saas-passport";
            __method = 1;
            this.type = type;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15741,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("type", type);
            return params;
        }
        
        
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15742,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            
            // The host part comes from NetworkConfig.resolveAddress with the saas-passport pid set
            // in the constructor. Changing __pid therefore changes the host but not the path.
            return NetworkConfig.resolveAddress(__pid) + "/session/oauth/checkstatus?&type=" + StringUtils.urlEncode(type);
        }
        
        public static Input buildInput(String type) {
            // The only argument is type, so both arrays have one entry. The private constructor
            // runs only when no patch supports this call.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 15743,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            
            return new Input(type);
        }

    }

}
