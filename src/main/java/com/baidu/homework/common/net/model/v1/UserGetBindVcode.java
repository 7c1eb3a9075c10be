/*
 * Describes the request that sends a verification code to a phone number before it is bound. Input
 * holds only the phone, and buildInput is its sole creator. The constructor fixes the path and
 * names UserGetBindVcode as the response class. getParams supplies the phone as the single map
 * entry, and toString appends it URL-encoded to the base URL.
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
 * 绑定手机号获取验证码
 */
public class UserGetBindVcode implements Serializable{

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String phone;
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15860,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            return params;
        }

        /**
         * Sets the same __method value as UserBindPhone.Input; only the path, the response class
         * and the parameters differ.
         */
        private Input(String phone) {
            this.__aClass = UserGetBindVcode.class;
            this.__url = "/napi/user/phonevcode";
            this.__method = 1;
            this.phone = phone;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15861,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // For example, phone 13800000000 yields base +
            // /napi/user/phonevcode?&phone=13800000000. URL encoding leaves digits unchanged, so
            // it only alters other characters.
            return ServerConfig.getBaseUrl() + "/napi/user/phonevcode" + "?" + "&phone=" + StringUtils.urlEncode(phone);
        }

        
        public static Input buildInput( String phone) {
            // This static call passes null as the target and true as the static flag, unlike the
            // instance methods.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 15862,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( phone);
        }
    }
}
