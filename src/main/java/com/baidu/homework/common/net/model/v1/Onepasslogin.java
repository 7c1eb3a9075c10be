/*
 * Builds the one-key login request for the passport service and holds its reply. Input can only be
 * made through buildInput, because its constructor is private. The constructor fixes the reply
 * class, path, pid and method code, then stores the seven request values. getParams turns those
 * values into the request parameter map, and toString writes the same values, in the same order,
 * as a URL query. buildInput, getParams and toString each ask PatchProxy first and return the
 * patch's result when it is supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One-key login with the carrier token of the phone number: the session token of the user and
 * whether the account was just made.
 */
public class Onepasslogin implements Serializable {
    /**
     * Starts as an empty string, so it is not null before a reply fills it.
     */
    public String zybuss = "";
    /** 1 when the account was made by this login. */
    public int isNewUser = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String phone;
        public String accessToken;
        public String openId;
        public String deviceId;
        public String channel;
        public String unionId;
        public int youngsterStatus;

        /**
         * Sets the base fields before the request values: __aClass is the enclosing reply class,
         * and __url and __pid are the path and pid that toString also uses.
         */
        private Input(String phone, String accessToken, String openId, String deviceId, String channel, String unionId, int youngsterStatus) {
            this.__aClass = Onepasslogin.class;
            this.__url = "/session/user/onepasslogin";
            this.__pid = "saas-passport";
            this.__method = 1;
            this.phone = phone;
            this.accessToken = accessToken;
            this.openId = openId;
            this.deviceId = deviceId;
            this.channel = channel;
            this.unionId = unionId;
            this.youngsterStatus = youngsterStatus;
        }

        /**
         * youngsterStatus is boxed for PatchProxy's argument array, and Integer.TYPE in the class
         * array describes the int parameter. Without a supported patch, this just calls the
         * private constructor.
         */
        public static Input buildInput(String phone, String accessToken, String openId, String deviceId, String channel, String unionId, int youngsterStatus) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, accessToken, openId, deviceId, channel, unionId, new Integer(youngsterStatus)}, null, changeQuickRedirect, true, 18610, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(phone, accessToken, openId, deviceId, channel, unionId, youngsterStatus);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18611, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A null field is put into the map as a null value, and youngsterStatus goes in as a
            // boxed Integer. The HashMap keeps no key order.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            params.put("accessToken", accessToken);
            params.put("openId", openId);
            params.put("deviceId", deviceId);
            params.put("channel", channel);
            params.put("unionId", unionId);
            params.put("youngsterStatus", youngsterStatus);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18612, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // StringHelper starts the URL from __pid, the path and the first key. Each
            // appendEncodedPart call then gets one field together with the key of the field after
            // it, so moving one call shifts every key against its value. youngsterStatus is an int
            // and is appended last as plain digits.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/session/user/onepasslogin?&phone=", sb);
            PreferenceHelper.appendEncodedPart(this.phone, "&accessToken=", sb);
            PreferenceHelper.appendEncodedPart(this.accessToken, "&openId=", sb);
            PreferenceHelper.appendEncodedPart(this.openId, "&deviceId=", sb);
            PreferenceHelper.appendEncodedPart(this.deviceId, "&channel=", sb);
            PreferenceHelper.appendEncodedPart(this.channel, "&unionId=", sb);
            PreferenceHelper.appendEncodedPart(this.unionId, "&youngsterStatus=", sb);
            sb.append(this.youngsterStatus);
            return sb.toString();
        }
    }
}
