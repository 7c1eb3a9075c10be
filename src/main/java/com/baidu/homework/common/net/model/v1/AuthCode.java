/*
 * Describes one request and its response. The nested Input carries a phone number to the path
 * /cube/api/fromapp/authCode, and the outer class holds the message string that the response fills
 * in. Callers get an Input only through buildInput, because the constructor is private. getParams
 * exposes the phone as the only request parameter, and toString renders the same call as a query
 * string. Each Input method first offers its call to the Robust PatchProxy and returns the patch's
 * result when that result is supported; otherwise it runs the body shown.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AuthCode implements Serializable {

    /**
     * Starts as an empty string, not null.
     */
    public String message = "";


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 获取授权码
        private Input(String phone) {
            // Sets the inherited InputBase fields for the response class, path, pid and method
            // code 1. The path here must match the literal repeated in toString.
            this.__aClass = AuthCode.class;
            this.__url = "/cube/api/fromapp/authCode";
            this.__pid = "cube";
            this.__method = 1;
            this.phone = phone;
        }

        public String phone;

        public static Input buildInput(String phone) {
            // A static call, so the owner argument is null and the static flag is true. If a patch
            // handles the call, the Input it returns replaces the normal construction.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 17829,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(phone);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17827,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // A null phone is stored as a null value, since HashMap accepts null values.
            map.put("phone", this.phone);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17828,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder();
            // Helpers assemble the query text: first the pid and the path with the phone key
            // already attached, then the phone value. The string comes from the last helper.
            StringHelper.appendEncoded(__pid, "/cube/api/fromapp/authCode?&phone=", s);
            return RatingBundleReader.appendConverted(phone, s);
        }
    }


}
