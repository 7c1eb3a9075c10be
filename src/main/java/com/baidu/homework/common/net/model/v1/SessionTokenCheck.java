/*
 * Describes a request to /session/submit/tokencheck that sends one phone value, and an outer class
 * with two int fields, time and veri, that start at 0. buildInput creates the Input, and getParams
 * and toString turn the phone into a one-entry map or a URL. Each of them first asks PatchProxy
 * whether a patch supplies the result.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SessionTokenCheck implements Serializable {
    
    /**
     * Both ints default to 0, so a reader cannot tell an unset value from an explicit 0.
     */
    public int time = 0;
    
    public int veri = 0;
    
    
    
    public static class Input extends InputBase {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        
        public String phone;
        
        private Input(String phone) {
            __aClass = SessionTokenCheck.class;
            __url = "/session/submit/tokencheck";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15750,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            
            Map<String, Object> params = new HashMap<String, Object>();
            // The phone string is stored as given; a null phone becomes a null value, which
            // HashMap accepts.
            params.put("phone", phone);
            return params;
        }
        
        
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15751,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            
            // phone is a string, so unlike the numeric fields in the sibling requests it goes
            // through StringUtils.urlEncode. The host comes from resolveAddress for the
            // saas-passport pid.
            return NetworkConfig.resolveAddress(__pid) + "/session/submit/tokencheck?&phone=" + StringUtils.urlEncode(phone);
        }
        
        public static Input buildInput(String phone) {
            // The single phone argument fills one-entry argument and type arrays, and true with a
            // null target marks this as a static call.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 15752,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            
            return new Input(phone);
        }

    }

}
