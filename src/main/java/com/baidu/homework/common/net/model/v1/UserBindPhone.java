/*
 * Describes the phone-binding request. UserBindPhone.Input carries a verification code and a phone
 * number, and it can only be created through buildInput because its constructor is private.
 * getParams returns both values as a map. toString renders them URL-encoded onto the base URL and
 * path. The constructor names UserBindPhone as the response class through __aClass, and that
 * class's wealth field starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机号绑定
 */
public class UserBindPhone implements Serializable{
    public int wealth = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String vcode;
        public String phone;
        
        @Override
        public Map<String, Object> getParams() {
            // Each method first asks PatchProxy whether the call is redirected. When
            // result.isSupported is true, the redirected value is returned and the local body is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15853,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A null vcode or phone is stored as a null value, since HashMap accepts null values.
            Map<String, Object> params = new HashMap<>();
            params.put("vcode", vcode);
            params.put("phone", phone);
            return params;
        }

        /**
         * No __pid is set here, unlike most requests in this package. toString therefore builds
         * its URL from ServerConfig.getBaseUrl() rather than from NetworkConfig.resolveAddress.
         */
        private Input(String vcode, String phone) {
            this.__aClass = UserBindPhone.class;
            this.__url = "/napi/user/phonebind";
            this.__method = 1;
            this.vcode = vcode;
            this.phone = phone;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15854,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The query begins with "?&" because the first pair also carries a leading ampersand.
            // For example, vcode 1234 and phone 13800000000 give base +
            // /napi/user/phonebind?&vcode=1234&phone=13800000000.
            return ServerConfig.getBaseUrl() + "/napi/user/phonebind" + "?" + "&vcode=" + StringUtils.urlEncode(vcode) + "&phone=" + StringUtils.urlEncode(phone);
        }

        
        public static Input buildInput( String vcode, String phone) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{vcode, phone}, null, changeQuickRedirect, true, 15855,
                    new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( vcode, phone);
        }
    }
}
