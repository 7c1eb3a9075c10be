/*
 * Describes a request to /session/user/sendphonetoken that carries a phone string and a numeric
 * tokenType; the outer class declares no fields of its own. Input is built only through
 * buildInput. Its getParams and toString expose the same two values as a map and as a URL query,
 * and each method first gives PatchProxy the chance to return a patched result.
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

public class SessionSendPhoneToken implements Serializable {
    
    
    
    public static class Input extends InputBase {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        
        public String phone;
        
        public long tokenType;
        
        private Input(String phone, long tokenType) {
            __aClass = SessionSendPhoneToken.class;
            __url = "/session/user/sendphonetoken";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.tokenType = tokenType;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15747,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            // tokenType is autoboxed to a Long in the map.
            params.put("tokenType", tokenType);
            return params;
        }
        
        
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15748,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            
            // phone is URL-encoded but tokenType is appended directly. With tokenType 2 the URL
            // ends in &tokenType=2.
            return NetworkConfig.resolveAddress(__pid) + "/session/user/sendphonetoken?&phone=" + StringUtils.urlEncode(phone)
                +"&tokenType=" + tokenType;
        }
        
        public static Input buildInput(String phone, long tokenType) {
            // The long is boxed with new Long for the argument array, while long.class keeps the
            // primitive parameter type. True and a null target mark this as a static call.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, new Long(tokenType)}, null, changeQuickRedirect, true,
                    15749, new Class[]{String.class, long.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            
            return new Input(phone, tokenType);
        }

    }

}
