/*
 * Describes one request to the /session/oauth/bind path of the passport service: a nested Input
 * holds five values, getParams turns them into a parameter map, and toString renders the same
 * values as a full URL. Every public method first asks the Robust PatchProxy whether a patch
 * replaces it. It falls back to the shown body only when the returned result is not supported.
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

public class SessionOauthBind implements Serializable {
    
    
    public static class Input extends InputBase {
        
        /**
         * Shared by all Input instances and passed to each PatchProxy.proxy call below. The shown
         * bodies run whenever the proxy reports no supported replacement.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        
        public String type;
        
        public String code;
        
        public String ouid;
        
        public String accessToken;
        
        public long expireTime;
        
        /**
         * Private, so instances come only from buildInput, which a patch can intercept. It fixes
         * the endpoint path, the "saas-passport" pid that toString passes to NetworkConfig.resolveAddress,
         * and __method before copying the arguments.
         */
        private Input(String type, String code, String ouid, String accessToken, long expireTime) {
            __aClass = SessionOauthBind.class;
            __url = "/session/oauth/bind";
            __pid = "saas-passport";
            __method = 1;
            this.type = type;
            this.code = code;
            this.ouid = ouid;
            this.accessToken = accessToken;
            this.expireTime = expireTime;
        }
        
        @Override
        public Map<String, Object> getParams() {
            // The argument and type arrays are empty because getParams takes no parameters. False
            // marks an instance method, with this as the target.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15738,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("type", type);
            params.put("code", code);
            params.put("ouid", ouid);
            params.put("accessToken", accessToken);
            // The primitive expireTime is autoboxed to a Long here, so anything reading the map
            // gets a Long rather than an Integer or a String.
            params.put("expireTime", expireTime);
            return params;
        }
        
        
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15739,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            
            // The four strings go through StringUtils.urlEncode, while the long is appended as-is
            // because its decimal digits need no escaping. With expireTime 3600 the URL ends in
            // &expireTime=3600.
            return NetworkConfig.resolveAddress(__pid) + "/session/oauth/bind?&type=" + StringUtils.urlEncode(type)
                +"&code=" + StringUtils.urlEncode(code)
                +"&ouid=" + StringUtils.urlEncode(ouid)
                +"&accessToken=" + StringUtils.urlEncode(accessToken)
                +"&expireTime=" + expireTime;
        }
        
        public static Input buildInput(String type, String code, String ouid, String accessToken, long expireTime) {
            // This is a static call, so the target is null and true is passed. expireTime is boxed
            // into a Long for the argument array, while long.class in the type array keeps the
            // primitive signature; both arrays must match the parameter list in order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type, code, ouid, accessToken, new Long(expireTime)}, null,
                    changeQuickRedirect, true, 15740,
                    new Class[]{String.class, String.class, String.class, String.class, long.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            
            return new Input(type, code, ouid, accessToken, expireTime);
        }

    }

}
